/*
 * Holds one product class row as nine private String fields whose getters and setters store and
 * return values unchanged; unset fields read null.
 */
package com.brilaria.dao.custProductclassDAO;

/**
 * Row bean for tf_b_productclass, filled by MyProductclassExt.selByInfo by field name.
 */
public class MyProductclassDAO {

	private String cust_id;
	/**
	 * class_id and up_class_id are linked only by value. Nothing here stops a class from naming
	 * itself or a missing row as its parent.
	 */
	private String class_id;
	private String class_name;
	/**
	 * class_level is text, so a string comparison orders 10 before 9.
	 */
	private String class_level;
	private String class_type;
	private String class_desc;
	/**
	 * enable_tag is a string flag; any value, empty included, is accepted.
	 */
	private String enable_tag;
	private String up_class_id;
	/**
	 * rsrv_str1 is stored and returned as given, with no format applied.
	 */
	private String rsrv_str1;

	public String getCust_id() {
		return cust_id;
	}

	public void setCust_id(String cust_id) {
		this.cust_id = cust_id;
	}

	public String getClass_id() {
		return class_id;
	}

	public void setClass_id(String class_id) {
		this.class_id = class_id;
	}

	public String getClass_name() {
		return class_name;
	}

	public void setClass_name(String class_name) {
		this.class_name = class_name;
	}

	public String getClass_level() {
		return class_level;
	}

	public void setClass_level(String class_level) {
		this.class_level = class_level;
	}

	public String getClass_type() {
		return class_type;
	}

	public void setClass_type(String class_type) {
		this.class_type = class_type;
	}

	public String getClass_desc() {
		return class_desc;
	}

	public void setClass_desc(String class_desc) {
		this.class_desc = class_desc;
	}

	public String getEnable_tag() {
		return enable_tag;
	}

	public void setEnable_tag(String enable_tag) {
		this.enable_tag = enable_tag;
	}

	public String getUp_class_id() {
		return up_class_id;
	}

	public void setUp_class_id(String up_class_id) {
		this.up_class_id = up_class_id;
	}

	public String getRsrv_str1() {
		return rsrv_str1;
	}

	public void setRsrv_str1(String rsrv_str1) {
		this.rsrv_str1 = rsrv_str1;
	}
}
