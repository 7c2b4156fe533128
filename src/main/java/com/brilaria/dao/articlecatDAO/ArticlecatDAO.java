/*
 * Holds one article category row as nine private String fields with unchecked getters and setters;
 * unset fields read null.
 */
package com.brilaria.dao.articlecatDAO;

/**
 * Row bean for zl_article_cat, filled by ArticlecatExt.selByInfo by field name.
 */
public class ArticlecatDAO {

	private String cat_id;//分类编号
	private String cat_name;//分类名称
	/**
	 * parent_id ties a category to its parent only by value. No check here stops a category from
	 * naming itself or a missing row.
	 */
	private String parent_id;//父分类
	private String cat_level;//级别
	private String keywords;//关键字
	private String cat_desc;//描述
	/**
	 * sort_order is text, so a plain string comparison puts 10 before 9; numeric ordering needs
	 * parsing.
	 */
	private String sort_order;//排序
	/**
	 * is_nav_show is a string flag, so any value is accepted, empty included.
	 */
	private String is_nav_show;//是否在导航显示
	private String user_id;//用户号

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

	public String getKeywords() {
		return keywords;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	public String getCat_desc() {
		return cat_desc;
	}

	public void setCat_desc(String cat_desc) {
		this.cat_desc = cat_desc;
	}

	public String getSort_order() {
		return sort_order;
	}

	public void setSort_order(String sort_order) {
		this.sort_order = sort_order;
	}

	public String getIs_nav_show() {
		return is_nav_show;
	}

	public void setIs_nav_show(String is_nav_show) {
		this.is_nav_show = is_nav_show;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
}
