package com.zendaVan.updateHtml;

import com.brilaria.commen.config;

/**
 * The settings the page builders read: folder of the pages, default image, logo link.
 */
public class Config {
	public String ecms_path;
	public String default_img;
	public String logolink;

	public Config() {
		config cfg = new config();
		cfg.init();
		ecms_path = cfg.getString("ecms_path");
		default_img = cfg.getString("default_img");
		logolink = cfg.getString("LOGOLINK");
	}
}
