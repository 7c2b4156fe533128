/*
 * Holds one account row as text properties, with each private field paired with a getter and
 * setter. AccountExt.selByInfo fills an instance by matching result-map keys to these field names
 * through reflection and calling the matching setters. The field names, their String type and the
 * setter names together form that mapping, so renaming or retyping any of them changes which
 * columns get copied.
 */
package com.brilaria.dao.acctDAO;

public class AccountDAO {
	
	/**
	 * Field names must equal the column keys in query results, because AccountExt.selByInfo
	 * matches them by exact name.
	 */
	private String account_id;
	private String cust_id;
	private String account_name;
	private String bank_code;
	private String bank_id;
	private String contract_no;
	private String account_state;
	private String account_state_date;
	private String reg_date;
	private String account_class;
	private String user_id;
	private String end_date;
	/**
	 * Kept as a String, so AccountExt copies it through toString with no numeric parsing or
	 * rounding.
	 */
	private String account_money;
	private String default_tag;
	private String default_fee_tag;
    private String default_fee;
    private String late_fee;
    private String late_fee_tag;
    private String rsrv_str1;
    private String rsrv_str2;
	private String rsrv_str3;
	/**
	 * Declared as String, so AccountExt's Integer branch never applies here and the value arrives
	 * as text.
	 */
	private String rsrv_num1;
	private String rsrv_num2;
	/**
	 * Date-like columns are held as text too, in whatever form the result row's toString gives.
	 */
	private String oper_date;
	private String staff_id;
	private String remark;
	
	/**
	 * Accessors keep the underscore after the capitalised first letter, e.g. setAccount_class,
	 * which JavaBeans introspection maps back to the property account_class;
	 * PropertyUtils.setProperty in AccountExt finds setters this way, so new fields need setters
	 * in the same form.
	 */
	public String getAccount_class() {
		return account_class;
	}
	public void setAccount_class(String account_class) {
		this.account_class = account_class;
	}
	public String getAccount_id() {
		return account_id;
	}
	public void setAccount_id(String account_id) {
		this.account_id = account_id;
	}
	public String getAccount_money() {
		return account_money;
	}
	public void setAccount_money(String account_money) {
		this.account_money = account_money;
	}
	public String getAccount_name() {
		return account_name;
	}
	public void setAccount_name(String account_name) {
		this.account_name = account_name;
	}
	public String getAccount_state() {
		return account_state;
	}
	public void setAccount_state(String account_state) {
		this.account_state = account_state;
	}
	public String getAccount_state_date() {
		return account_state_date;
	}
	public void setAccount_state_date(String account_state_date) {
		this.account_state_date = account_state_date;
	}
	public String getBank_code() {
		return bank_code;
	}
	public void setBank_code(String bank_code) {
		this.bank_code = bank_code;
	}
	public String getBank_id() {
		return bank_id;
	}
	public void setBank_id(String bank_id) {
		this.bank_id = bank_id;
	}
	public String getContract_no() {
		return contract_no;
	}
	public void setContract_no(String contract_no) {
		this.contract_no = contract_no;
	}
	public String getCust_id() {
		return cust_id;
	}
	public void setCust_id(String cust_id) {
		this.cust_id = cust_id;
	}
	public String getDefault_fee() {
		return default_fee;
	}
	public void setDefault_fee(String default_fee) {
		this.default_fee = default_fee;
	}
	public String getDefault_fee_tag() {
		return default_fee_tag;
	}
	public void setDefault_fee_tag(String default_fee_tag) {
		this.default_fee_tag = default_fee_tag;
	}
	public String getDefault_tag() {
		return default_tag;
	}
	public void setDefault_tag(String default_tag) {
		this.default_tag = default_tag;
	}
	public String getEnd_date() {
		return end_date;
	}
	public void setEnd_date(String end_date) {
		this.end_date = end_date;
	}
	public String getLate_fee() {
		return late_fee;
	}
	public void setLate_fee(String late_fee) {
		this.late_fee = late_fee;
	}
	public String getLate_fee_tag() {
		return late_fee_tag;
	}
	public void setLate_fee_tag(String late_fee_tag) {
		this.late_fee_tag = late_fee_tag;
	}
	public String getOper_date() {
		return oper_date;
	}
	public void setOper_date(String oper_date) {
		this.oper_date = oper_date;
	}
	public String getReg_date() {
		return reg_date;
	}
	public void setReg_date(String reg_date) {
		this.reg_date = reg_date;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getRsrv_num1() {
		return rsrv_num1;
	}
	public void setRsrv_num1(String rsrv_num1) {
		this.rsrv_num1 = rsrv_num1;
	}
	public String getRsrv_num2() {
		return rsrv_num2;
	}
	public void setRsrv_num2(String rsrv_num2) {
		this.rsrv_num2 = rsrv_num2;
	}
	public String getRsrv_str1() {
		return rsrv_str1;
	}
	public void setRsrv_str1(String rsrv_str1) {
		this.rsrv_str1 = rsrv_str1;
	}
	public String getRsrv_str2() {
		return rsrv_str2;
	}
	public void setRsrv_str2(String rsrv_str2) {
		this.rsrv_str2 = rsrv_str2;
	}
	public String getRsrv_str3() {
		return rsrv_str3;
	}
	public void setRsrv_str3(String rsrv_str3) {
		this.rsrv_str3 = rsrv_str3;
	}
	public String getStaff_id() {
		return staff_id;
	}
	public void setStaff_id(String staff_id) {
		this.staff_id = staff_id;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	

}
