/*
 * Holds one zl_payment row as eleven String fields, each behind a getter and setter that store and
 * return the reference unchanged; unset fields read as null.
 */
package com.brilaria.dao.paymentDAO;

/**
 * Row bean for zl_payment, filled by its Ext's selByInfo by field name.
 */
public class PaymentDAO {

	private String pay_id;
	private String pay_code;
	private String pay_name;
	private String pay_desc;
	private String pay_account;
	/**
	 * passwd is an ordinary String field like the rest, and getPasswd returns it exactly as
	 * stored.
	 */
	private String passwd;
	/**
	 * hand_fare is text, so any arithmetic needs it parsed first, with null and non-numeric values
	 * handled by the caller.
	 */
	private String hand_fare;
	/**
	 * is_cod, is_online and enabled are Strings, not booleans, so callers compare them against the
	 * text values the table holds, and they must treat null as unset rather than false.
	 */
	private String is_cod;
	private String is_online;
	private String enabled;
	private String user_id;

	public String getPay_id() {
		return pay_id;
	}

	public void setPay_id(String pay_id) {
		this.pay_id = pay_id;
	}

	public String getPay_code() {
		return pay_code;
	}

	public void setPay_code(String pay_code) {
		this.pay_code = pay_code;
	}

	public String getPay_name() {
		return pay_name;
	}

	public void setPay_name(String pay_name) {
		this.pay_name = pay_name;
	}

	public String getPay_desc() {
		return pay_desc;
	}

	public void setPay_desc(String pay_desc) {
		this.pay_desc = pay_desc;
	}

	public String getPay_account() {
		return pay_account;
	}

	public void setPay_account(String pay_account) {
		this.pay_account = pay_account;
	}

	public String getPasswd() {
		return passwd;
	}

	public void setPasswd(String passwd) {
		this.passwd = passwd;
	}

	public String getHand_fare() {
		return hand_fare;
	}

	public void setHand_fare(String hand_fare) {
		this.hand_fare = hand_fare;
	}

	public String getIs_cod() {
		return is_cod;
	}

	public void setIs_cod(String is_cod) {
		this.is_cod = is_cod;
	}

	public String getIs_online() {
		return is_online;
	}

	public void setIs_online(String is_online) {
		this.is_online = is_online;
	}

	public String getEnabled() {
		return enabled;
	}

	public void setEnabled(String enabled) {
		this.enabled = enabled;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
}
