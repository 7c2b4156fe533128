/*
 * Holds one zl_promotion row as thirteen String fields, with one getter and setter each that pass
 * references through unchanged; nothing is parsed or checked, so unset fields read as null.
 */
package com.brilaria.dao.promotionDAO;

/**
 * Row bean for zl_promotion, filled by PromotionExt.selByInfo by field name.
 */
public class PromotionDAO {

	private String pro_id;
	private String pro_name;
	/**
	 * start_date and end_date are plain text, with no check that one comes before the other; a
	 * caller testing whether a promotion is current must parse both.
	 */
	private String start_date;
	private String end_date;
	private String user_level;
	private String pro_type;
	private String id_attr;
	/**
	 * up_price and down_price are Strings, and nothing here ensures that one is above the other;
	 * compared as text, "100" is less than "20", so parse them before comparing.
	 */
	private String up_price;
	private String down_price;
	private String pro_model;
	/**
	 * pro_value is text whatever pro_model holds; this class keeps no link between the two, so a
	 * caller must parse pro_value itself.
	 */
	private String pro_value;
	private String user_id;
	private String in_date;

	public String getPro_id() {
		return pro_id;
	}

	public void setPro_id(String pro_id) {
		this.pro_id = pro_id;
	}

	public String getPro_name() {
		return pro_name;
	}

	public void setPro_name(String pro_name) {
		this.pro_name = pro_name;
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

	public String getUser_level() {
		return user_level;
	}

	public void setUser_level(String user_level) {
		this.user_level = user_level;
	}

	public String getPro_type() {
		return pro_type;
	}

	public void setPro_type(String pro_type) {
		this.pro_type = pro_type;
	}

	public String getId_attr() {
		return id_attr;
	}

	public void setId_attr(String id_attr) {
		this.id_attr = id_attr;
	}

	public String getUp_price() {
		return up_price;
	}

	public void setUp_price(String up_price) {
		this.up_price = up_price;
	}

	public String getDown_price() {
		return down_price;
	}

	public void setDown_price(String down_price) {
		this.down_price = down_price;
	}

	public String getPro_model() {
		return pro_model;
	}

	public void setPro_model(String pro_model) {
		this.pro_model = pro_model;
	}

	public String getPro_value() {
		return pro_value;
	}

	public void setPro_value(String pro_value) {
		this.pro_value = pro_value;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getIn_date() {
		return in_date;
	}

	public void setIn_date(String in_date) {
		this.in_date = in_date;
	}
}
