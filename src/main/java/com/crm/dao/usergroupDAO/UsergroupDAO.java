/*
 * Holds one group record as seven String fields with plain getters and setters. Level and date are
 * text, and the upward link is only a string, so building or checking a hierarchy is left to
 * callers.
 */
package com.crm.dao.usergroupDAO;

/**
 * Row bean for zl_usergroup, filled by UsergroupExt.selByInfo by field name.
 */
public class UsergroupDAO {

	private String group_id;
	private String group_name;
	/**
	 * Text: as strings "10" sorts before "2", so numeric ordering needs parsing.
	 */
	private String group_level;
	/**
	 * Only a String is stored, no linked bean, and nothing checks that it differs from group_id.
	 */
	private String up_group_id;
	private String remark;
	private String user_id;
	private String in_date;

	public String getGroup_id() {
		return group_id;
	}

	public void setGroup_id(String group_id) {
		this.group_id = group_id;
	}

	public String getGroup_name() {
		return group_name;
	}

	public void setGroup_name(String group_name) {
		this.group_name = group_name;
	}

	public String getGroup_level() {
		return group_level;
	}

	public void setGroup_level(String group_level) {
		this.group_level = group_level;
	}

	public String getUp_group_id() {
		return up_group_id;
	}

	public void setUp_group_id(String up_group_id) {
		this.up_group_id = up_group_id;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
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
