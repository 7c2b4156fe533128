/*
 * Holds one admin user row as eleven String fields whose getters and setters neither check nor
 * convert values; unset fields read null.
 */
package com.brilaria.dao.adminuserDAO;

/**
 * Row bean for zl_admin_user, filled by field name.
 */
public class AdminuserDAO {

	private String user_id;
	private String user_name;
	private String user_state;
	private String user_type;
	private String email;
	/**
	 * passwd is stored exactly as given. The bean neither hashes nor compares it, so any hashing
	 * must be done by the caller before setPasswd.
	 */
	private String passwd;
	private String role_id;
	/**
	 * last_login and in_date are strings, so no time arithmetic is possible without parsing them
	 * first.
	 */
	private String last_login;
	/**
	 * last_ip is free text; no address format is checked.
	 */
	private String last_ip;
	private String publish_user_id;
	private String in_date;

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

	public String getUser_state() {
		return user_state;
	}

	public void setUser_state(String user_state) {
		this.user_state = user_state;
	}

	public String getUser_type() {
		return user_type;
	}

	public void setUser_type(String user_type) {
		this.user_type = user_type;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPasswd() {
		return passwd;
	}

	public void setPasswd(String passwd) {
		this.passwd = passwd;
	}

	public String getRole_id() {
		return role_id;
	}

	public void setRole_id(String role_id) {
		this.role_id = role_id;
	}

	public String getLast_login() {
		return last_login;
	}

	public void setLast_login(String last_login) {
		this.last_login = last_login;
	}

	public String getLast_ip() {
		return last_ip;
	}

	public void setLast_ip(String last_ip) {
		this.last_ip = last_ip;
	}

	public String getPublish_user_id() {
		return publish_user_id;
	}

	public void setPublish_user_id(String publish_user_id) {
		this.publish_user_id = publish_user_id;
	}

	public String getIn_date() {
		return in_date;
	}

	/**
	 * Stores the value unchanged, null included, as every setter in this bean does.
	 */
	public void setIn_date(String in_date) {
		this.in_date = in_date;
	}
}
