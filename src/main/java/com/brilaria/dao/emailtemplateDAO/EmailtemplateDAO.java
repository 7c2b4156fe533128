/*
 * Holds one email template row as seven private String fields with unchecked getters and setters;
 * unset fields read null.
 */
package com.brilaria.dao.emailtemplateDAO;

/**
 * Row bean for zl_email_template, filled by field name.
 */
public class EmailtemplateDAO {

	private String temp_id;
	/**
	 * temp_code and temp_id are separate strings, and the bean keeps neither one unique.
	 */
	private String temp_code;
	private String temp_name;
	private String email_title;
	/**
	 * email_type is free text with no set of allowed values.
	 */
	private String email_type;
	/**
	 * email_content holds the whole body as one string; no substitution or escaping happens here.
	 */
	private String email_content;
	private String user_id;

	public String getTemp_id() {
		return temp_id;
	}

	public void setTemp_id(String temp_id) {
		this.temp_id = temp_id;
	}

	public String getTemp_code() {
		return temp_code;
	}

	public void setTemp_code(String temp_code) {
		this.temp_code = temp_code;
	}

	public String getTemp_name() {
		return temp_name;
	}

	public void setTemp_name(String temp_name) {
		this.temp_name = temp_name;
	}

	public String getEmail_title() {
		return email_title;
	}

	public void setEmail_title(String email_title) {
		this.email_title = email_title;
	}

	public String getEmail_type() {
		return email_type;
	}

	public void setEmail_type(String email_type) {
		this.email_type = email_type;
	}

	public String getEmail_content() {
		return email_content;
	}

	public void setEmail_content(String email_content) {
		this.email_content = email_content;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
}
