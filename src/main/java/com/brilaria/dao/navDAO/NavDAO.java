/*
 * Mutable bean for one zl_nav row: navigation id, name, show flag, sort order, open-new flag, link
 * URL and type, all held as Strings. NavExt.selByInfo fills it by matching these field names to
 * result-map keys and calling the setters, so renaming a field or dropping a setter breaks that
 * copy.
 */
package com.brilaria.dao.navDAO;

public class NavDAO {
	private String nav_id;

	private String nav_name;

	private String ifshow;

	private String sort_order;

	private String opennew;

	private String link_url;

	private String nav_type;

	/**
	 * Accessors pass values through unchanged; null is stored and returned as is.
	 */
	public String getNav_id() {
		return nav_id;
	}

	public void setNav_id(String nav_id) {
		this.nav_id = nav_id;
	}

	public String getNav_name() {
		return nav_name;
	}

	public void setNav_name(String nav_name) {
		this.nav_name = nav_name;
	}

	public String getIfshow() {
		return ifshow;
	}

	public void setIfshow(String ifshow) {
		this.ifshow = ifshow;
	}

	public String getSort_order() {
		return sort_order;
	}

	public void setSort_order(String sort_order) {
		this.sort_order = sort_order;
	}

	public String getOpennew() {
		return opennew;
	}

	public void setOpennew(String opennew) {
		this.opennew = opennew;
	}

	public String getLink_url() {
		return link_url;
	}

	public void setLink_url(String link_url) {
		this.link_url = link_url;
	}

	public String getNav_type() {
		return nav_type;
	}

	public void setNav_type(String nav_type) {
		this.nav_type = nav_type;
	}

}
