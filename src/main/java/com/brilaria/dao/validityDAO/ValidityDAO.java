/*
 * Serializable bean holding one tf_f_validity record as plain String properties: identifiers, a
 * note type, a state, an approval remark, ten spare text slots and operator details.
 * ValidityExt.selByInfo fills a fresh instance by reflection. It matches each declared field name
 * to a key of a query result map and calls the matching setter. Because every field is a String,
 * each matched non-null column is stored as its toString() text.
 */
package com.brilaria.dao.validityDAO;

import java.io.Serializable;

public class ValidityDAO implements Serializable {
	/**
	 * Static long, so the reflective copy in ValidityExt.selByInfo passes over it: its type is
	 * neither String nor Integer.
	 */
	private static final long serialVersionUID = -8612793421338086256L;
	// Fields
	private String cust_id;// 机构代码
	private String trade_id;// 证券代码
	private String quo_id;// 价格编号
	private String info_type;// 备注内容
	private String info_state;// 状态
	private String audit_desc;// 审批意见
	// 开放字段
	private String rsrv_str1;
	/**
	 * The spare slots rsrv_str1 to rsrv_str10 are filled only when the query returns columns with
	 * exactly these names.
	 */
	private String rsrv_str2;
	private String rsrv_str3;
	private String rsrv_str4;
	private String rsrv_str5;
	private String rsrv_str6;
	private String rsrv_str7;
	private String rsrv_str8;
	private String rsrv_str9;
	private String rsrv_str10;
	// 操作信息
	private String oper_date;// 操作时间
	private String oper_user_id;// 操作者
	/**
	 * Set by reflection like the others whenever the result map carries a remark key.
	 */
	private String remark;
	 
	/*************************** getter and setter *******************************************************/
	public String getAudit_desc() {
		return audit_desc;
	}

	/**
	 * Setter names follow the underscored field names, since PropertyUtils derives the setter from
	 * a name like audit_desc; renaming a field without its accessor pair makes the reflective copy
	 * fail with NoSuchMethodException.
	 */
	public void setAudit_desc(String audit_desc) {
		this.audit_desc = audit_desc;
	}

	public String getCust_id() {
		return cust_id;
	}

	public void setCust_id(String cust_id) {
		this.cust_id = cust_id;
	}

	public String getInfo_state() {
		return info_state;
	}

	public void setInfo_state(String info_state) {
		this.info_state = info_state;
	}

	public String getInfo_type() {
		return info_type;
	}

	public void setInfo_type(String info_type) {
		this.info_type = info_type;
	}

	public String getOper_date() {
		return oper_date;
	}

	public void setOper_date(String oper_date) {
		this.oper_date = oper_date;
	}

	public String getOper_user_id() {
		return oper_user_id;
	}

	public void setOper_user_id(String oper_user_id) {
		this.oper_user_id = oper_user_id;
	}

	public String getQuo_id() {
		return quo_id;
	}

	public void setQuo_id(String quo_id) {
		this.quo_id = quo_id;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getRsrv_str1() {
		return rsrv_str1;
	}

	public void setRsrv_str1(String rsrv_str1) {
		this.rsrv_str1 = rsrv_str1;
	}

	public String getRsrv_str10() {
		return rsrv_str10;
	}

	public void setRsrv_str10(String rsrv_str10) {
		this.rsrv_str10 = rsrv_str10;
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

	public String getRsrv_str4() {
		return rsrv_str4;
	}

	public void setRsrv_str4(String rsrv_str4) {
		this.rsrv_str4 = rsrv_str4;
	}

	public String getRsrv_str5() {
		return rsrv_str5;
	}

	public void setRsrv_str5(String rsrv_str5) {
		this.rsrv_str5 = rsrv_str5;
	}

	public String getRsrv_str6() {
		return rsrv_str6;
	}

	public void setRsrv_str6(String rsrv_str6) {
		this.rsrv_str6 = rsrv_str6;
	}

	public String getRsrv_str7() {
		return rsrv_str7;
	}

	public void setRsrv_str7(String rsrv_str7) {
		this.rsrv_str7 = rsrv_str7;
	}

	public String getRsrv_str8() {
		return rsrv_str8;
	}

	public void setRsrv_str8(String rsrv_str8) {
		this.rsrv_str8 = rsrv_str8;
	}

	public String getRsrv_str9() {
		return rsrv_str9;
	}

	public void setRsrv_str9(String rsrv_str9) {
		this.rsrv_str9 = rsrv_str9;
	}

	public String getTrade_id() {
		return trade_id;
	}

	public void setTrade_id(String trade_id) {
		this.trade_id = trade_id;
	}

}
