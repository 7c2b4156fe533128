package com.zendaVan.updateHtml;

import com.brilaria.commen.config;

/**
 * Settings of the static pages, from config.properties.
 */
public class Config {
	config conf = new config();
	/** Folder of the uploaded files and the written pages. */
	public String ecms_path = conf.getString("ecms_path");
	/** Image shown where a row has no picture. */
	public String default_img = conf.getString("default_img");
	/** Address of the site, the prefix of the links built. */
	public String logolink = conf.getString("LOGOLINK");
}
