/*
 * Holds one advertisement row as thirteen private String fields. Each getter and setter stores and
 * returns its value unchanged, so unset fields read null.
 */
package com.brilaria.dao.advparaDAO;

/**
 * Row bean of AdvinfoExt (zl_advinfo), filled by AdvinfoExt.selByInfo by field name: the fields
 * AdvinfoInfo binds. AdvparaExt extends it too.
 */
public class AdvparaDAO {

	private String adv_id;//广告编号
	private String adv_title;//广告标题
	private String pos_id;//广告位置
	private String adv_src;//广告来源
	private String adv_text;//广告文字
	/**
	 * start_date and end_date are separate strings. Nothing here checks that the start comes
	 * before the end, or that either one parses as a date.
	 */
	private String start_date;//开始日期
	private String end_date;//结束日期
	/**
	 * adv_url is kept as text with no URL check, so any string, empty or malformed, is accepted.
	 */
	private String adv_url;//链接地址
	private String contact;//联系人
	private String contact_info;//联系方式
	/**
	 * cust_id and user_id are plain strings; the bean does not check that they refer to existing
	 * rows.
	 */
	private String cust_id;//客户号
	private String user_id;//用户号
	private String remark;//备注

	public String getAdv_id() {
		return adv_id;
	}

	public void setAdv_id(String adv_id) {
		this.adv_id = adv_id;
	}

	public String getAdv_title() {
		return adv_title;
	}

	public void setAdv_title(String adv_title) {
		this.adv_title = adv_title;
	}

	public String getPos_id() {
		return pos_id;
	}

	public void setPos_id(String pos_id) {
		this.pos_id = pos_id;
	}

	public String getAdv_src() {
		return adv_src;
	}

	public void setAdv_src(String adv_src) {
		this.adv_src = adv_src;
	}

	public String getAdv_text() {
		return adv_text;
	}

	public void setAdv_text(String adv_text) {
		this.adv_text = adv_text;
	}

	public String getStart_date() {
		return start_date;
	}

	public void setStart_date(String start_date) {
		this.start_date = start_date;
	}

	public String getEnd_date() {
		return end_date;
	}

	public void setEnd_date(String end_date) {
		this.end_date = end_date;
	}

	public String getAdv_url() {
		return adv_url;
	}

	public void setAdv_url(String adv_url) {
		this.adv_url = adv_url;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getContact_info() {
		return contact_info;
	}

	public void setContact_info(String contact_info) {
		this.contact_info = contact_info;
	}

	public String getCust_id() {
		return cust_id;
	}

	public void setCust_id(String cust_id) {
		this.cust_id = cust_id;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getRemark() {
		return remark;
	}

	/**
	 * Stores remark as given; passing null stores null.
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}
}
