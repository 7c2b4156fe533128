/*
 * Holds one zl_good_type row as six String fields, with one getter and setter each; the accessors
 * copy references in and out with no checks, so an unset field reads as null.
 */
package com.brilaria.dao.goodTypeDAO;

/**
 * Row bean for zl_good_type, filled by GoodTypeExt.selByInfo by field name.
 */
public class GoodTypeDAO {

	private String type_id;
	private String type_name;
	private String type_state;
	/**
	 * type_order is kept as text like every field here; compared as a String, "10" comes before
	 * "2", so parse it before ordering by number.
	 */
	private String type_order;
	private String type_desc;
	private String user_id;

	public String getType_id() {
		return type_id;
	}

	public void setType_id(String type_id) {
		this.type_id = type_id;
	}

	public String getType_name() {
		return type_name;
	}

	public void setType_name(String type_name) {
		this.type_name = type_name;
	}

	public String getType_state() {
		return type_state;
	}

	public void setType_state(String type_state) {
		this.type_state = type_state;
	}

	public String getType_order() {
		return type_order;
	}

	public void setType_order(String type_order) {
		this.type_order = type_order;
	}

	public String getType_desc() {
		return type_desc;
	}

	public void setType_desc(String type_desc) {
		this.type_desc = type_desc;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
}
