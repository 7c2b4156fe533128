/*
 * Holds one role record as five String fields, each with a plain getter and setter. Nothing is
 * checked or converted, so a setter keeps whatever it is given, null included, and ids come back
 * as text that callers must parse themselves.
 */
package com.brilaria.dao.roleDAO;

/**
 * Row bean for zl_role, filled by field name.
 */
public class RoleDAO {

	private String role_id;
	private String role_name;
	private String role_desc;
	private String menu_id_attr;
	private String user_id;

	public String getRole_id() {
		return role_id;
	}

	public void setRole_id(String role_id) {
		this.role_id = role_id;
	}

	public String getRole_name() {
		return role_name;
	}

	public void setRole_name(String role_name) {
		this.role_name = role_name;
	}

	public String getRole_desc() {
		return role_desc;
	}

	public void setRole_desc(String role_desc) {
		this.role_desc = role_desc;
	}

	public String getMenu_id_attr() {
		return menu_id_attr;
	}

	public void setMenu_id_attr(String menu_id_attr) {
		this.menu_id_attr = menu_id_attr;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
}
