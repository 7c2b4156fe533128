/*
 * Describes one search condition, and each constructor fills only the fields its search type uses.
 * Getters return fields as stored, so fields the chosen constructor never set read back as null.
 */
package com.brilaria.searchModel;

/**
 * @name 查询条件
 * searchType 0为同一字段查询，1为范围查询 2为多个字段一个关键字查询
 */
public class SearchModel {

	String searchType;
	String fieldName;
	String fieldValue;
	String start_value;
	String end_value;
	String[] searchStr;

	/**
	 * Passing a bare null as the third argument fails to compile, because it matches both this
	 * constructor and the String[] one.
	 */
	public SearchModel(String searchType, String fieldName, String fieldValue) {
		this.searchType = searchType;
		this.fieldName = fieldName;
		this.fieldValue = fieldValue;
	}

	/**
	 * Leaves fieldValue and searchStr null; only the two bounds and the field name are set.
	 */
	public SearchModel(String searchType, String fieldName, String start_value, String end_value) {
		this.searchType = searchType;
		this.fieldName = fieldName;
		this.start_value = start_value;
		this.end_value = end_value;
	}

	/**
	 * Leaves fieldName and both bounds null; the field list comes in searchStr.
	 */
	public SearchModel(String searchType, String fieldValue, String[] searchStr) {
		this.searchType = searchType;
		this.fieldValue = fieldValue;
		this.searchStr = searchStr;
	}

	public String getSearchType() {
		return searchType;
	}

	public String getFieldName() {
		return fieldName;
	}

	public String getFieldValue() {
		return fieldValue;
	}

	public String getStart_value() {
		return start_value;
	}

	public String getEnd_value() {
		return end_value;
	}

	public String[] getSearchStr() {
		return searchStr;
	}
}
