/*
 * Holds one customer row as twenty-three private String fields. Each getter returns its field, and
 * each setter stores its argument without checks, so unset fields read null. CustomerExt extends
 * this class, so every field here also exists on the statement objects built there.
 */
package com.brilaria.dao.custDAO;

/**
 * Row bean for tf_f_customer, filled by field name.
 */
public class CustomerDAO {

	private String cust_name;
	private String cust_code;
	/**
	 * cust_rage, cust_supply and cust_stock are kept as text. Nothing here parses them, so a
	 * non-numeric value is stored as readily as a number.
	 */
	private String cust_rage;
	private String cust_supply;
	private String cust_stock;
	private String cust_type;
	/**
	 * client_status and cust_state are two separate string fields; the bean does not keep them
	 * consistent with each other.
	 */
	private String client_status;
	private String cust_state;
	private String business_addr;
	/**
	 * cust_key is a plain string with no format or uniqueness check.
	 */
	private String cust_key;
	private String main_product;
	private String class_attr;
	private String cust_desc;
	private String contact_name;
	/**
	 * sex is free text; no set of allowed values is enforced.
	 */
	private String sex;
	/**
	 * phone, fax and cellphone are strings, so leading zeros and separators survive as given; no
	 * number format is checked.
	 */
	private String phone;
	private String depart;
	private String jobs;
	private String fax;
	private String cellphone;
	private String area_attr;
	/**
	 * qq and email are stored unchecked, and an empty string and null are both accepted and stay
	 * distinct.
	 */
	private String qq;
	private String email;

	public String getCust_name() {
		return cust_name;
	}

	public void setCust_name(String cust_name) {
		this.cust_name = cust_name;
	}

	public String getCust_code() {
		return cust_code;
	}

	public void setCust_code(String cust_code) {
		this.cust_code = cust_code;
	}

	public String getCust_rage() {
		return cust_rage;
	}

	public void setCust_rage(String cust_rage) {
		this.cust_rage = cust_rage;
	}

	public String getCust_supply() {
		return cust_supply;
	}

	public void setCust_supply(String cust_supply) {
		this.cust_supply = cust_supply;
	}

	public String getCust_stock() {
		return cust_stock;
	}

	public void setCust_stock(String cust_stock) {
		this.cust_stock = cust_stock;
	}

	public String getCust_type() {
		return cust_type;
	}

	public void setCust_type(String cust_type) {
		this.cust_type = cust_type;
	}

	public String getClient_status() {
		return client_status;
	}

	public void setClient_status(String client_status) {
		this.client_status = client_status;
	}

	public String getCust_state() {
		return cust_state;
	}

	public void setCust_state(String cust_state) {
		this.cust_state = cust_state;
	}

	public String getBusiness_addr() {
		return business_addr;
	}

	public void setBusiness_addr(String business_addr) {
		this.business_addr = business_addr;
	}

	public String getCust_key() {
		return cust_key;
	}

	public void setCust_key(String cust_key) {
		this.cust_key = cust_key;
	}

	public String getMain_product() {
		return main_product;
	}

	public void setMain_product(String main_product) {
		this.main_product = main_product;
	}

	public String getClass_attr() {
		return class_attr;
	}

	public void setClass_attr(String class_attr) {
		this.class_attr = class_attr;
	}

	public String getCust_desc() {
		return cust_desc;
	}

	public void setCust_desc(String cust_desc) {
		this.cust_desc = cust_desc;
	}

	public String getContact_name() {
		return contact_name;
	}

	public void setContact_name(String contact_name) {
		this.contact_name = contact_name;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getDepart() {
		return depart;
	}

	public void setDepart(String depart) {
		this.depart = depart;
	}

	public String getJobs() {
		return jobs;
	}

	public void setJobs(String jobs) {
		this.jobs = jobs;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getCellphone() {
		return cellphone;
	}

	public void setCellphone(String cellphone) {
		this.cellphone = cellphone;
	}

	public String getArea_attr() {
		return area_attr;
	}

	public void setArea_attr(String area_attr) {
		this.area_attr = area_attr;
	}

	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		// Stores email as given. CustomerExt.setParam and insBy read no bean field, so setting
		// fields alone puts nothing into a statement.
		this.email = email;
	}
}
