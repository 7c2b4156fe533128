/*
 * Plain bean holding one zl_care_record row as strings, with a getter and setter per field.
 * CarerecordExt.selByInfo fills it by matching row-map keys to these field names and calling the
 * setters, so a renamed field or setter stops being filled from its column.
 */
package com.crm.dao.carerecordDAO;

public class CarerecordDAO {
	private String info_id;
	private String care_name;
	private String care_desc;
	private String care_type;
	private String user_id_attr;
	private String user_name_attr;
	/**
	 * Kept as a String, so the date arrives in whatever form the row value's toString gives.
	 */
	private String in_date;
	public String getInfo_id() {
		return info_id;
	}
	public void setInfo_id(String info_id) {
		this.info_id = info_id;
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
	public String getUser_id_attr() {
		return user_id_attr;
	}
	public void setUser_id_attr(String user_id_attr) {
		this.user_id_attr = user_id_attr;
	}
	public String getUser_name_attr() {
		return user_name_attr;
	}
	public void setUser_name_attr(String user_name_attr) {
		this.user_name_attr = user_name_attr;
	}
	public String getIn_date() {
		return in_date;
	}
	public void setIn_date(String in_date) {
		this.in_date = in_date;
	}
}
