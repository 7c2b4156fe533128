/*
 * Holds one address record as eleven String fields, each with a getter and setter that pass the
 * value through untouched. Nothing is validated or normalised, so formats of mail, phone and
 * postal values are whatever the filler supplied.
 */
package com.brilaria.dao.useraddressDAO;

/**
 * Row bean for zl_user_address, filled by its Ext's selByInfo by field name.
 */
public class UseraddressDAO {

	private String addr_id;
	private String user_id;
	private String consignee;
	/**
	 * No format check: any string, empty or null, is stored as given.
	 */
	private String email;
	private String area_attr;
	private String address;
	/**
	 * Kept as text so leading zeros survive: "010020" stays "010020", whereas parsing it to an int
	 * would leave 10020.
	 */
	private String post_code;
	/**
	 * Phone numbers are text for the same reason: a leading "+" or "0" stays intact.
	 */
	private String tel;
	private String cellphone;
	private String sign_building;
	private String best_time;

	public String getAddr_id() {
		return addr_id;
	}

	public void setAddr_id(String addr_id) {
		this.addr_id = addr_id;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getConsignee() {
		return consignee;
	}

	public void setConsignee(String consignee) {
		this.consignee = consignee;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getArea_attr() {
		return area_attr;
	}

	public void setArea_attr(String area_attr) {
		this.area_attr = area_attr;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPost_code() {
		return post_code;
	}

	public void setPost_code(String post_code) {
		this.post_code = post_code;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getCellphone() {
		return cellphone;
	}

	public void setCellphone(String cellphone) {
		this.cellphone = cellphone;
	}

	public String getSign_building() {
		return sign_building;
	}

	public void setSign_building(String sign_building) {
		this.sign_building = sign_building;
	}

	public String getBest_time() {
		return best_time;
	}

	public void setBest_time(String best_time) {
		this.best_time = best_time;
	}
}
