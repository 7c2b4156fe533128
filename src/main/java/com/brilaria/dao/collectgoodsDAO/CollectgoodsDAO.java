/*
 * Holds one row as four private String fields with unchecked getters and setters; unset fields
 * read null.
 */
package com.brilaria.dao.collectgoodsDAO;

/**
 * Row bean for zl_collect_goods, filled by its Ext's selByInfo by field name.
 */
public class CollectgoodsDAO {

	private String col_id;
	private String user_id;
	/**
	 * user_id and goods_id are kept as text, and nothing in the bean prevents the same pair from
	 * appearing in two beans.
	 */
	private String goods_id;
	private String in_date;

	public String getCol_id() {
		return col_id;
	}

	public void setCol_id(String col_id) {
		this.col_id = col_id;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getGoods_id() {
		return goods_id;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public String getIn_date() {
		return in_date;
	}

	public void setIn_date(String in_date) {
		this.in_date = in_date;
	}
}
