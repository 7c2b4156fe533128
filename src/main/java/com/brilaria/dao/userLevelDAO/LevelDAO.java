/*
 * Holds one level record as eight String fields, each with a getter and setter that store and
 * return the value unchanged. Numeric-looking fields are text here, so every calculation happens
 * in callers after parsing, and an unset field reads back as null.
 */
package com.brilaria.dao.userLevelDAO;

/**
 * Row bean for zl_user_level, filled by field name.
 */
public class LevelDAO {

	private String level_id;
	private String level_name;
	private String inter_up;
	private String inter_down;
	/**
	 * Text, not a number: arithmetic needs parsing first, and a null or non-numeric value fails at
	 * that parse rather than in this setter.
	 */
	private String discount;
	private String remark;
	private String user_id;
	private String up_level;

	public String getLevel_id() {
		return level_id;
	}

	public void setLevel_id(String level_id) {
		this.level_id = level_id;
	}

	public String getLevel_name() {
		return level_name;
	}

	public void setLevel_name(String level_name) {
		this.level_name = level_name;
	}

	public String getInter_up() {
		return inter_up;
	}

	public void setInter_up(String inter_up) {
		this.inter_up = inter_up;
	}

	public String getInter_down() {
		return inter_down;
	}

	public void setInter_down(String inter_down) {
		this.inter_down = inter_down;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getUp_level() {
		return up_level;
	}

	public void setUp_level(String up_level) {
		this.up_level = up_level;
	}
}
