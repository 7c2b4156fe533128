/*
 * Carries one attribute record as eight String fields, each stored and returned unchanged by its
 * getter and setter. No field is typed, checked or defaulted, so every value, including ids and
 * flags, reaches callers as text or null, exactly as last set.
 */
package com.brilaria.dao.typeattrDAO;

/**
 * Row bean for zl_type_attr, filled by TypeattrExt.selByInfo by field name.
 */
public class TypeattrDAO {

	private String attr_id;
	private String attr_name;
	private String type_id;
	private String attr_state;
	private String attr_value;
	/**
	 * Kept as text, so sorting beans on it in Java compares strings, where "10" sorts before "9";
	 * numeric order needs Integer.parseInt first.
	 */
	private String attr_order;
	private String is_must;
	private String user_id;

	public String getAttr_id() {
		return attr_id;
	}

	public void setAttr_id(String attr_id) {
		this.attr_id = attr_id;
	}

	public String getAttr_name() {
		return attr_name;
	}

	public void setAttr_name(String attr_name) {
		this.attr_name = attr_name;
	}

	public String getType_id() {
		return type_id;
	}

	public void setType_id(String type_id) {
		this.type_id = type_id;
	}

	public String getAttr_state() {
		return attr_state;
	}

	public void setAttr_state(String attr_state) {
		this.attr_state = attr_state;
	}

	public String getAttr_value() {
		return attr_value;
	}

	public void setAttr_value(String attr_value) {
		this.attr_value = attr_value;
	}

	public String getAttr_order() {
		return attr_order;
	}

	public void setAttr_order(String attr_order) {
		this.attr_order = attr_order;
	}

	public String getIs_must() {
		return is_must;
	}

	public void setIs_must(String is_must) {
		this.is_must = is_must;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
}
