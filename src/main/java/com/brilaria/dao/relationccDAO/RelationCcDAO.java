/*
 * Holds one tf_f_relation_cc row in private String fields reachable only through getters and
 * setters, which RelationCcExt.selByInfo uses through PropertyUtils to copy row values by matching
 * field names.
 */
package com.brilaria.dao.relationccDAO;

public class RelationCcDAO {

	private String relation_id;
	private String cust_id;
	private String obj_cust_id;
	private String relation_type;
	private String role_code;
	/**
	 * in_date is a String like the rest, so selByInfo stores the column's toString() text without
	 * any date conversion.
	 */
	private String in_date;
	private String user_id;

	public String getRelation_id() {
		return relation_id;
	}

	/**
	 * Setter names such as setRelation_id are what make bean property relation_id line up with the
	 * field name selByInfo passes in.
	 */
	public void setRelation_id(String relation_id) {
		this.relation_id = relation_id;
	}

	public String getCust_id() {
		return cust_id;
	}

	public void setCust_id(String cust_id) {
		this.cust_id = cust_id;
	}

	public String getObj_cust_id() {
		return obj_cust_id;
	}

	public void setObj_cust_id(String obj_cust_id) {
		this.obj_cust_id = obj_cust_id;
	}

	public String getRelation_type() {
		return relation_type;
	}

	public void setRelation_type(String relation_type) {
		this.relation_type = relation_type;
	}

	public String getRole_code() {
		return role_code;
	}

	public void setRole_code(String role_code) {
		this.role_code = role_code;
	}

	public String getIn_date() {
		return in_date;
	}

	public void setIn_date(String in_date) {
		this.in_date = in_date;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
}
