/*
 * Holds one browse record as six String fields with plain getters and setters, stored without any
 * checking.
 */
package com.crm.dao.userbrowseDAO;

/**
 * Row bean for zl_user_browse, filled by UserbrowseExt.selByInfo by field name.
 */
public class UserbrowseDAO {

	private String action_id;
	private String user_id;
	private String user_name;
	private String action_desc;
	/**
	 * Any string is accepted; no address format is checked.
	 */
	private String ip;
	/**
	 * A String in the filler's format; compare as text only when the format is fixed-width and
	 * year-first.
	 */
	private String in_date;

	public String getAction_id() {
		return action_id;
	}

	public void setAction_id(String action_id) {
		this.action_id = action_id;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getAction_desc() {
		return action_desc;
	}

	public void setAction_desc(String action_desc) {
		this.action_desc = action_desc;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getIn_date() {
		return in_date;
	}

	public void setIn_date(String in_date) {
		this.in_date = in_date;
	}
}
