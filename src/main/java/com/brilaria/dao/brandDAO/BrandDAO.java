/*
 * Holds one brand row as eight private String fields whose getters and setters pass values through
 * unchanged; unset fields read null.
 */
package com.brilaria.dao.brandDAO;

/**
 * Row bean for zl_brand, filled by BrandExt.selByInfo by field name.
 */
public class BrandDAO {

	private String brand_id;
	private String brand_name;
	/**
	 * brand_logo is only a string; the bean holds no image data and checks no path.
	 */
	private String brand_logo;
	private String brand_desc;
	/**
	 * site_url is accepted without any URL check.
	 */
	private String site_url;
	/**
	 * sort_order is text, so string order puts 10 before 9.
	 */
	private String sort_order;
	/**
	 * is_show is a string flag, and any value is accepted.
	 */
	private String is_show;
	private String user_id;

	public String getBrand_id() {
		return brand_id;
	}

	public void setBrand_id(String brand_id) {
		this.brand_id = brand_id;
	}

	public String getBrand_name() {
		return brand_name;
	}

	public void setBrand_name(String brand_name) {
		this.brand_name = brand_name;
	}

	public String getBrand_logo() {
		return brand_logo;
	}

	public void setBrand_logo(String brand_logo) {
		this.brand_logo = brand_logo;
	}

	public String getBrand_desc() {
		return brand_desc;
	}

	public void setBrand_desc(String brand_desc) {
		this.brand_desc = brand_desc;
	}

	public String getSite_url() {
		return site_url;
	}

	public void setSite_url(String site_url) {
		this.site_url = site_url;
	}

	public String getSort_order() {
		return sort_order;
	}

	public void setSort_order(String sort_order) {
		this.sort_order = sort_order;
	}

	public String getIs_show() {
		return is_show;
	}

	public void setIs_show(String is_show) {
		this.is_show = is_show;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
}
