/*
 * Holds one category record as seven String fields with plain getters and setters. Level and date
 * stay as text, and the upward link is a bare string, so walking a hierarchy takes further lookups
 * by callers.
 */
package com.crm.dao.usercatDAO;

/**
 * Row bean for zl_user_cat, filled by UsercatExt.selByInfo by field name.
 */
public class UsercatDAO {

	private String cat_id;
	private String cat_name;
	/**
	 * Text: as strings "10" sorts before "2", so numeric ordering needs parsing.
	 */
	private String cat_level;
	/**
	 * Only a String is kept here, no linked bean; nothing stops it naming this record's own
	 * cat_id.
	 */
	private String up_cat_id;
	private String cat_desc;
	private String user_id;
	private String in_date;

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

	public String getCat_level() {
		return cat_level;
	}

	public void setCat_level(String cat_level) {
		this.cat_level = cat_level;
	}

	public String getUp_cat_id() {
		return up_cat_id;
	}

	public void setUp_cat_id(String up_cat_id) {
		this.up_cat_id = up_cat_id;
	}

	public String getCat_desc() {
		return cat_desc;
	}

	public void setCat_desc(String cat_desc) {
		this.cat_desc = cat_desc;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getIn_date() {
		return in_date;
	}

	public void setIn_date(String in_date) {
		this.in_date = in_date;
	}
}
