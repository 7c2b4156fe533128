/*
 * Holds one area row as seven private String fields with unchecked getters and setters; unset
 * fields read null.
 */
package com.brilaria.dao.areaDAO;

/**
 * Row bean for zl_area, filled by AreaExt.selByInfo by field name.
 */
public class AreaDAO {

	private String area_id;//区划编码
	private String area_name;//区划名称
	/**
	 * up_area_id links an area to its parent only by value. Nothing here checks that the parent
	 * exists or that the links form no cycle.
	 */
	private String up_area_id;//父区划
	/**
	 * area_level and area_sort are strings, so a text comparison puts 10 before 9; numeric sorting
	 * needs parsing first.
	 */
	private String area_level;//等级
	private String area_sort;//区划排序
	private String user_id;//用户号
	private String in_date;//录入时间

	public String getArea_id() {
		return area_id;
	}

	public void setArea_id(String area_id) {
		this.area_id = area_id;
	}

	public String getArea_name() {
		return area_name;
	}

	public void setArea_name(String area_name) {
		this.area_name = area_name;
	}

	public String getUp_area_id() {
		return up_area_id;
	}

	public void setUp_area_id(String up_area_id) {
		this.up_area_id = up_area_id;
	}

	public String getArea_level() {
		return area_level;
	}

	public void setArea_level(String area_level) {
		this.area_level = area_level;
	}

	public String getArea_sort() {
		return area_sort;
	}

	public void setArea_sort(String area_sort) {
		this.area_sort = area_sort;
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
