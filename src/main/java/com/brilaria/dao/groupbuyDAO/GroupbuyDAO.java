/*
 * Holds one zl_group_buy row as ten String fields, each reached through its own getter and setter,
 * which store and return the reference unchanged. No field is parsed or validated here, so dates,
 * amounts and counts arrive as the text given, and an unset field reads as null.
 */
package com.brilaria.dao.groupbuyDAO;

/**
 * Row bean for zl_group_buy, filled by GroupbuyExt.selByInfo by field name.
 */
public class GroupbuyDAO {

	private String group_id;
	private String goods_id;
	/**
	 * start_date and end_date are plain Strings; nothing here checks that start comes before end
	 * or fixes a format, so any comparison must parse both first.
	 */
	private String start_date;
	private String end_date;
	private String cau_money;
	/**
	 * limit_num is text, so a caller that needs a count must parse it and handle null or
	 * non-numeric values itself.
	 */
	private String limit_num;
	private String send_inter;
	private String price_rule;
	private String group_desc;
	private String user_id;

	public String getGroup_id() {
		return group_id;
	}

	public void setGroup_id(String group_id) {
		this.group_id = group_id;
	}

	public String getGoods_id() {
		return goods_id;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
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

	public String getCau_money() {
		return cau_money;
	}

	public void setCau_money(String cau_money) {
		this.cau_money = cau_money;
	}

	public String getLimit_num() {
		return limit_num;
	}

	public void setLimit_num(String limit_num) {
		this.limit_num = limit_num;
	}

	public String getSend_inter() {
		return send_inter;
	}

	public void setSend_inter(String send_inter) {
		this.send_inter = send_inter;
	}

	public String getPrice_rule() {
		return price_rule;
	}

	public void setPrice_rule(String price_rule) {
		this.price_rule = price_rule;
	}

	public String getGroup_desc() {
		return group_desc;
	}

	public void setGroup_desc(String group_desc) {
		this.group_desc = group_desc;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
}
