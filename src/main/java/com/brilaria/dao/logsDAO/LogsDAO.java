/*
 * Holds one zl_logs row as seven String fields, with one getter and setter each; the accessors do
 * no conversion or checks, so an unset field reads as null.
 */
package com.brilaria.dao.logsDAO;

/**
 * Row bean for zl_logs, filled by LogsExt.selByInfo by field name.
 */
public class LogsDAO {

	private String trade_id;//交易流水
	private String trade_type_code;//业务类型编码
	private String user_id;//操作工号
	private String oper_obj;//操作对象
	private String oper_result;//操作结果
	/**
	 * Under JavaBeans naming, getIP and setIP give the property name "IP", not "iP".
	 * Decapitalising leaves a name unchanged when its first two letters are both upper case.
	 */
	private String IP;//IP地址
	/**
	 * oper_date is text, so its format is set by whoever fills the bean.
	 */
	private String oper_date;//业务操作时间

	public String getTrade_id() {
		return trade_id;
	}

	public void setTrade_id(String trade_id) {
		this.trade_id = trade_id;
	}

	public String getTrade_type_code() {
		return trade_type_code;
	}

	public void setTrade_type_code(String trade_type_code) {
		this.trade_type_code = trade_type_code;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getOper_obj() {
		return oper_obj;
	}

	public void setOper_obj(String oper_obj) {
		this.oper_obj = oper_obj;
	}

	public String getOper_result() {
		return oper_result;
	}

	public void setOper_result(String oper_result) {
		this.oper_result = oper_result;
	}

	public String getIP() {
		return IP;
	}

	public void setIP(String IP) {
		this.IP = IP;
	}

	public String getOper_date() {
		return oper_date;
	}

	public void setOper_date(String oper_date) {
		this.oper_date = oper_date;
	}
}
