/*
 * Holds one user record as five String fields with a getter and setter each. The setters store
 * what they receive without checking or trimming, so an unset field reads back as null, and
 * callers have to parse numeric text themselves.
 */
package com.brilaria.dao.userDAO;

/**
 * Row bean for tf_f_user, filled by field name.
 */
public class UserDAO {

	private String user_name;
	private String cust_id;
	private String user_state;
	private String passwd;
	private String user_type;

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getCust_id() {
		return cust_id;
	}

	public void setCust_id(String cust_id) {
		this.cust_id = cust_id;
	}

	public String getUser_state() {
		return user_state;
	}

	public void setUser_state(String user_state) {
		this.user_state = user_state;
	}

	public String getPasswd() {
		return passwd;
	}

	public void setPasswd(String passwd) {
		this.passwd = passwd;
	}

	public String getUser_type() {
		return user_type;
	}

	public void setUser_type(String user_type) {
		this.user_type = user_type;
	}
}
