/*
 * Holds one user record as sixteen String fields, each with a getter and setter that store and
 * return the value unchanged. Credentials, contact details and level are all plain text with no
 * checking, so every rule about format, length or allowed values lives outside this bean, and any
 * field never set reads back as null.
 */
package com.brilaria.dao.usersDAO;

/**
 * Row bean for zl_users, filled by field name.
 */
public class UsersDAO {

	private String user_id;
	private String user_name;
	private String email;
	/**
	 * Stored and returned exactly as set; the bean does not transform this value.
	 */
	private String passwd;
	/**
	 * A String, so comparing levels numerically needs parsing: as text "10" is less than "9".
	 */
	private String user_level;
	private String sex;
	/**
	 * The accessors getBrithday and setBrithday follow this field name letter for letter, so
	 * renaming the field means renaming both accessors and every caller together.
	 */
	private String brithday;
	private String msn;
	private String qq;
	private String office_phone;
	private String home_phone;
	private String cellphone;
	private String user_state;
	private String passwd_question;
	private String passwd_answer;
	/**
	 * A second user id held beside user_id; the setters keep the two independent.
	 */
	private String publish_user_id;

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

	public String getUser_level() {
		return user_level;
	}

	public void setUser_level(String user_level) {
		this.user_level = user_level;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getBrithday() {
		return brithday;
	}

	public void setBrithday(String brithday) {
		this.brithday = brithday;
	}

	public String getMsn() {
		return msn;
	}

	public void setMsn(String msn) {
		this.msn = msn;
	}

	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public String getOffice_phone() {
		return office_phone;
	}

	public void setOffice_phone(String office_phone) {
		this.office_phone = office_phone;
	}

	public String getHome_phone() {
		return home_phone;
	}

	public void setHome_phone(String home_phone) {
		this.home_phone = home_phone;
	}

	public String getCellphone() {
		return cellphone;
	}

	public void setCellphone(String cellphone) {
		this.cellphone = cellphone;
	}

	public String getUser_state() {
		return user_state;
	}

	public void setUser_state(String user_state) {
		this.user_state = user_state;
	}

	public String getPasswd_question() {
		return passwd_question;
	}

	public void setPasswd_question(String passwd_question) {
		this.passwd_question = passwd_question;
	}

	public String getPasswd_answer() {
		return passwd_answer;
	}

	public void setPasswd_answer(String passwd_answer) {
		this.passwd_answer = passwd_answer;
	}

	public String getPublish_user_id() {
		return publish_user_id;
	}

	public void setPublish_user_id(String publish_user_id) {
		this.publish_user_id = publish_user_id;
	}
}
