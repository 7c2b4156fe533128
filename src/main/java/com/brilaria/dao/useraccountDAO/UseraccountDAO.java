/*
 * Holds one account record as thirteen String fields, each with a getter and setter that store and
 * return the value untouched. Amounts and dates stay as text, so any arithmetic, ordering or
 * formatting is done by callers after parsing, and a field never set reads back as null.
 */
package com.brilaria.dao.useraccountDAO;

/**
 * Row bean for zl_user_account, filled by its Ext's selByInfo by field name.
 */
public class UseraccountDAO {

	private String account_id;
	private String user_id;
	private String user_name;
	private String type;
	/**
	 * Kept as text, so a value such as "12.50" keeps its exact digits; new BigDecimal("12.50")
	 * keeps both decimals when parsed, whereas a double parse may not be exact.
	 */
	private String money;
	private String user_remark;
	private String pay_type;
	private String state;
	/**
	 * A String in whatever format the filler supplied; ordering two of them as text only matches
	 * time order when both use the same fixed-width, year-first format.
	 */
	private String in_date;
	/**
	 * These three admin fields sit apart from user_id and user_name, so one bean carries a second
	 * user id and name that the setters never keep in step with the first.
	 */
	private String admin_remark;
	private String admin_user_name;
	private String admin_user_id;
	private String admin_date;

	public String getAccount_id() {
		return account_id;
	}

	public void setAccount_id(String account_id) {
		this.account_id = account_id;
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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getUser_remark() {
		return user_remark;
	}

	public void setUser_remark(String user_remark) {
		this.user_remark = user_remark;
	}

	public String getPay_type() {
		return pay_type;
	}

	public void setPay_type(String pay_type) {
		this.pay_type = pay_type;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getIn_date() {
		return in_date;
	}

	public void setIn_date(String in_date) {
		this.in_date = in_date;
	}

	public String getAdmin_remark() {
		return admin_remark;
	}

	public void setAdmin_remark(String admin_remark) {
		this.admin_remark = admin_remark;
	}

	public String getAdmin_user_name() {
		return admin_user_name;
	}

	public void setAdmin_user_name(String admin_user_name) {
		this.admin_user_name = admin_user_name;
	}

	public String getAdmin_user_id() {
		return admin_user_id;
	}

	public void setAdmin_user_id(String admin_user_id) {
		this.admin_user_id = admin_user_id;
	}

	public String getAdmin_date() {
		return admin_date;
	}

	public void setAdmin_date(String admin_date) {
		this.admin_date = admin_date;
	}
}
