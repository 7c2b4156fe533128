/*
 * Holds one record as seven String fields, each with a getter and setter that store the value
 * unchanged. Price and flag values are text, so callers decide how to read them, and null means
 * never set.
 */
package com.brilaria.dao.wholesaleDAO;

/**
 * Row bean for zl_wholesale, filled by WholesaleExt.selByInfo by field name.
 */
public class WholesaleDAO {

	private String act_id;
	private String good_id;
	private String good_name;
	private String user_level;
	/**
	 * One String whatever it holds; the bean neither splits nor parses it.
	 */
	private String prices;
	/**
	 * A String rather than a boolean, so callers compare it against the stored values themselves;
	 * null is possible when unset.
	 */
	private String enabled;
	private String user_id;

	public String getAct_id() {
		return act_id;
	}

	public void setAct_id(String act_id) {
		this.act_id = act_id;
	}

	public String getGood_id() {
		return good_id;
	}

	public void setGood_id(String good_id) {
		this.good_id = good_id;
	}

	public String getGood_name() {
		return good_name;
	}

	public void setGood_name(String good_name) {
		this.good_name = good_name;
	}

	public String getUser_level() {
		return user_level;
	}

	public void setUser_level(String user_level) {
		this.user_level = user_level;
	}

	public String getPrices() {
		return prices;
	}

	public void setPrices(String prices) {
		this.prices = prices;
	}

	public String getEnabled() {
		return enabled;
	}

	public void setEnabled(String enabled) {
		this.enabled = enabled;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
}
