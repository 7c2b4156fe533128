/*
 * Holds one relation record as three String fields, each with a getter and setter that store and
 * return the value unchanged.
 */
package com.crm.dao.relationguDAO;

/**
 * Row bean for zl_relation_gu, filled by RelationguExt.selByInfo by field name.
 */
public class RelationguDAO {

	private String relation_id;
	private String group_id;
	private String user_id;

	public String getRelation_id() {
		return relation_id;
	}

	public void setRelation_id(String relation_id) {
		this.relation_id = relation_id;
	}

	public String getGroup_id() {
		return group_id;
	}

	public void setGroup_id(String group_id) {
		this.group_id = group_id;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
}
