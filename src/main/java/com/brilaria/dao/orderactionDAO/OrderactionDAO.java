/*
 * Holds one zl_order_action row as eight String fields with plain accessors; no conversion or
 * check happens, so unset fields read as null.
 */
package com.brilaria.dao.orderactionDAO;

/**
 * Row bean for zl_order_action, filled by its Ext's selByInfo by field name.
 */
public class OrderactionDAO {

	private String trade_id;
	private String order_id;
	private String user_id;
	/**
	 * order_status, shipping_status and pay_status are three independent Strings; setting one
	 * changes neither of the others, so a caller recording a change must set each field it means
	 * to change.
	 */
	private String order_status;
	private String shipping_status;
	private String pay_status;
	private String action_note;
	/**
	 * in_date is kept as text, in whatever format the caller stored.
	 */
	private String in_date;

	public String getTrade_id() {
		return trade_id;
	}

	public void setTrade_id(String trade_id) {
		this.trade_id = trade_id;
	}

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getOrder_status() {
		return order_status;
	}

	public void setOrder_status(String order_status) {
		this.order_status = order_status;
	}

	public String getShipping_status() {
		return shipping_status;
	}

	public void setShipping_status(String shipping_status) {
		this.shipping_status = shipping_status;
	}

	public String getPay_status() {
		return pay_status;
	}

	public void setPay_status(String pay_status) {
		this.pay_status = pay_status;
	}

	public String getAction_note() {
		return action_note;
	}

	public void setAction_note(String action_note) {
		this.action_note = action_note;
	}

	public String getIn_date() {
		return in_date;
	}

	public void setIn_date(String in_date) {
		this.in_date = in_date;
	}
}
