/*
 * Holds one zl_good_attr row as five String fields, each with a plain getter and setter; goods_id
 * and type_id sit beside the attribute's id, name and value, nothing is validated, and unset
 * fields read as null.
 */
package com.brilaria.dao.goodattrDAO;

/**
 * Row bean for zl_good_attr, filled by GoodattrExt.selByInfo by field name.
 */
public class GoodattrDAO {

	private String goods_id;
	private String type_id;
	private String attr_id;
	private String attr_name;
	private String attr_value;

	public String getGoods_id() {
		return goods_id;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public String getType_id() {
		return type_id;
	}

	public void setType_id(String type_id) {
		this.type_id = type_id;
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
}
