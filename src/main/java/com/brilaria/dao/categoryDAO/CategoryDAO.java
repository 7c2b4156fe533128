/*
 * Holds one category row as twelve private String fields. Each getter and setter neither checks
 * nor converts its value, so unset fields read null.
 */
package com.brilaria.dao.categoryDAO;

/**
 * Row bean for zl_category, filled by CategoryExt.selByInfo by field name.
 */
public class CategoryDAO {

	private String cat_id;
	private String cat_name;
	private String cat_desc;
	private String keywords;
	/**
	 * parent_id links to the parent row only by value. Nothing guards against self-reference or a
	 * missing parent.
	 */
	private String parent_id;
	private String cat_level;
	/**
	 * sort_order and cat_level are strings, so a text comparison orders 10 before 9.
	 */
	private String sort_order;
	/**
	 * is_nav and is_show are free strings rather than booleans.
	 */
	private String is_nav;
	private String is_show;
	/**
	 * filter_attr and price_range are single strings that the bean never parses or splits. Their
	 * format is up to the code that writes and reads them.
	 */
	private String filter_attr;
	private String price_range;
	private String user_id;

	public String getCat_id() {
		return cat_id;
	}

	public void setCat_id(String cat_id) {
		this.cat_id = cat_id;
	}

	public String getCat_name() {
		return cat_name;
	}

	public void setCat_name(String cat_name) {
		this.cat_name = cat_name;
	}

	public String getCat_desc() {
		return cat_desc;
	}

	public void setCat_desc(String cat_desc) {
		this.cat_desc = cat_desc;
	}

	public String getKeywords() {
		return keywords;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	public String getParent_id() {
		return parent_id;
	}

	public void setParent_id(String parent_id) {
		this.parent_id = parent_id;
	}

	public String getCat_level() {
		return cat_level;
	}

	public void setCat_level(String cat_level) {
		this.cat_level = cat_level;
	}

	public String getSort_order() {
		return sort_order;
	}

	public void setSort_order(String sort_order) {
		this.sort_order = sort_order;
	}

	public String getIs_nav() {
		return is_nav;
	}

	public void setIs_nav(String is_nav) {
		this.is_nav = is_nav;
	}

	public String getIs_show() {
		return is_show;
	}

	public void setIs_show(String is_show) {
		this.is_show = is_show;
	}

	public String getFilter_attr() {
		return filter_attr;
	}

	public void setFilter_attr(String filter_attr) {
		this.filter_attr = filter_attr;
	}

	public String getPrice_range() {
		return price_range;
	}

	public void setPrice_range(String price_range) {
		this.price_range = price_range;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		// Stores the value unchanged, null included.
		this.user_id = user_id;
	}
}
