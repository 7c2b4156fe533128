/*
 * Holds one tf_f_productattr row as seven String fields with plain getters and setters; nothing is
 * converted or checked, so an unset field reads as null.
 */
package com.brilaria.dao.newproductattrDAO;

/**
 * Row bean for tf_f_productattr, filled by NewProductattrExt.selByInfo by field name.
 */
public class NewProductAttrDAO {

	private String product_id;
	private String product_class;
	private String remark;
	private String attr_id;
	private String attr_name;
	/**
	 * Every value here, attr_value included, is a String; a caller that wants a number or a date
	 * from it must parse it and handle null.
	 */
	private String attr_value;
	/**
	 * This class gives rsrv_str1 no meaning, and the value is stored and returned as set.
	 */
	private String rsrv_str1;

	public String getProduct_id() {
		return product_id;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

	public String getProduct_class() {
		return product_class;
	}

	public void setProduct_class(String product_class) {
		this.product_class = product_class;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getAttr_id() {
		return attr_id;
	}

	public void setAttr_id(String attr_id) {
		this.attr_id = attr_id;
	}

	public String getAttr_name() {
		return attr_name;
	}

	public void setAttr_name(String attr_name) {
		this.attr_name = attr_name;
	}

	public String getAttr_value() {
		return attr_value;
	}

	public void setAttr_value(String attr_value) {
		this.attr_value = attr_value;
	}

	public String getRsrv_str1() {
		return rsrv_str1;
	}

	public void setRsrv_str1(String rsrv_str1) {
		this.rsrv_str1 = rsrv_str1;
	}
}
