/*
 * Holds one account record as ten private String fields, each with a plain getter and setter and
 * no checks. A field reads null until its setter runs.
 */
package com.brilaria.dao.accountrecordDAO;

/**
 * Row bean for zl_account_record, filled by its Ext's selByInfo by field name.
 */
public class AccountrecordDAO {

	private String record_id;
	private String user_id;
	private String user_name;
	private String i_type;
	private String m_type;
	/**
	 * money is kept as text, so nothing here rounds or parses it. Any arithmetic needs the caller
	 * to convert it first.
	 */
	private String money;
	/**
	 * integral is text as well, so the bean accepts any string, including an empty or non-numeric
	 * one.
	 */
	private String integral;
	private String remark;
	/**
	 * in_date is a plain string with no date type or format check, so the bean keeps whatever form
	 * it is given.
	 */
	private String in_date;
	private String admin_user_id;

	public String getRecord_id() {
		return record_id;
	}

	public void setRecord_id(String record_id) {
		this.record_id = record_id;
	}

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

	public String getI_type() {
		return i_type;
	}

	public void setI_type(String i_type) {
		this.i_type = i_type;
	}

	public String getM_type() {
		return m_type;
	}

	public void setM_type(String m_type) {
		this.m_type = m_type;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getIntegral() {
		return integral;
	}

	public void setIntegral(String integral) {
		this.integral = integral;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getIn_date() {
		return in_date;
	}

	public void setIn_date(String in_date) {
		this.in_date = in_date;
	}

	public String getAdmin_user_id() {
		return admin_user_id;
	}

	/**
	 * Like every setter here, this stores the value as given, null included.
	 */
	public void setAdmin_user_id(String admin_user_id) {
		this.admin_user_id = admin_user_id;
	}
}
