/*
 * Holds one record as three String fields, each with a getter and setter that store and return the
 * value unchanged.
 */
package com.crm.dao.usercrDAO;

/**
 * Row bean for zl_user_cr, filled by UsercrExt.selByInfo by field name.
 */
public class UsercrDAO {

	private String info_id;
	private String user_id;
	private String cat_attr;

	public String getInfo_id() {
		return info_id;
	}

	public void setInfo_id(String info_id) {
		this.info_id = info_id;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getCat_attr() {
		return cat_attr;
	}

	public void setCat_attr(String cat_attr) {
		this.cat_attr = cat_attr;
	}
}
