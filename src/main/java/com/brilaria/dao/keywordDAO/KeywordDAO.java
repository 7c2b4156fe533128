/*
 * Holds one zl_keyword row as three String fields with plain accessors; num is text too, so it
 * must be parsed before any arithmetic, and unset fields read as null.
 */
package com.brilaria.dao.keywordDAO;

/**
 * Row bean for zl_keyword, filled by KeywordExt.selByInfo by field name.
 */
public class KeywordDAO {

	private String key_id;
	private String key_name;
	private String num;

	public String getKey_id() {
		return key_id;
	}

	public void setKey_id(String key_id) {
		this.key_id = key_id;
	}

	public String getKey_name() {
		return key_name;
	}

	public void setKey_name(String key_name) {
		this.key_name = key_name;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}
}
