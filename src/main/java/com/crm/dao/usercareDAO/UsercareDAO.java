/*
 * Holds one care record as eight String fields, each with a getter and setter that store and
 * return the value unchanged. Flags and dates stay as text, and nothing is defaulted, so an unset
 * field reads back as null.
 */
package com.crm.dao.usercareDAO;

/**
 * Row bean for zl_user_care, filled by UsercareExt.selByInfo by field name.
 */
public class UsercareDAO {

	private String care_id;
	private String care_name;
	private String care_desc;
	private String care_type;
	private String start_date;
	/**
	 * A String rather than a boolean; callers compare it to the stored values themselves.
	 */
	private String enabled;
	/**
	 * One String beside user_id; the bean neither splits it nor keeps it consistent with user_id.
	 */
	private String user_id_attr;
	private String user_id;

	public String getCare_id() {
		return care_id;
	}

	public void setCare_id(String care_id) {
		this.care_id = care_id;
	}

	public String getCare_name() {
		return care_name;
	}

	public void setCare_name(String care_name) {
		this.care_name = care_name;
	}

	public String getCare_desc() {
		return care_desc;
	}

	public void setCare_desc(String care_desc) {
		this.care_desc = care_desc;
	}

	public String getCare_type() {
		return care_type;
	}

	public void setCare_type(String care_type) {
		this.care_type = care_type;
	}

	public String getStart_date() {
		return start_date;
	}

	public void setStart_date(String start_date) {
		this.start_date = start_date;
	}

	public String getEnabled() {
		return enabled;
	}

	public void setEnabled(String enabled) {
		this.enabled = enabled;
	}

	public String getUser_id_attr() {
		return user_id_attr;
	}

	public void setUser_id_attr(String user_id_attr) {
		this.user_id_attr = user_id_attr;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
}
