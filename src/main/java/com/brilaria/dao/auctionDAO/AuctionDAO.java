/*
 * Holds one auction row as eleven private String fields, each set and read unchanged; a field
 * never set reads null.
 */
package com.brilaria.dao.auctionDAO;

/**
 * Row bean for zl_auction, filled by AuctionExt.selByInfo by field name.
 */
public class AuctionDAO {

	private String auction_id;
	private String auction_name;
	private String auction_desc;
	/**
	 * good_id links to a product only by value; no existence check is made here.
	 */
	private String good_id;
	/**
	 * start_date and end_date are independent strings, so the bean does not keep the start before
	 * the end.
	 */
	private String start_date;
	private String end_date;
	/**
	 * start_price, a_price, rate_price and margin are all text. No sum or comparison can be done
	 * on them without parsing, and a string comparison ranks 100 below 99.
	 */
	private String start_price;
	private String a_price;
	private String rate_price;
	private String margin;
	private String user_id;

	public String getAuction_id() {
		return auction_id;
	}

	public void setAuction_id(String auction_id) {
		this.auction_id = auction_id;
	}

	public String getAuction_name() {
		return auction_name;
	}

	public void setAuction_name(String auction_name) {
		this.auction_name = auction_name;
	}

	public String getAuction_desc() {
		return auction_desc;
	}

	public void setAuction_desc(String auction_desc) {
		this.auction_desc = auction_desc;
	}

	public String getGood_id() {
		return good_id;
	}

	public void setGood_id(String good_id) {
		this.good_id = good_id;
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

	public String getStart_price() {
		return start_price;
	}

	public void setStart_price(String start_price) {
		this.start_price = start_price;
	}

	public String getA_price() {
		return a_price;
	}

	public void setA_price(String a_price) {
		this.a_price = a_price;
	}

	public String getRate_price() {
		return rate_price;
	}

	public void setRate_price(String rate_price) {
		this.rate_price = rate_price;
	}

	public String getMargin() {
		return margin;
	}

	public void setMargin(String margin) {
		this.margin = margin;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		// Stores user_id as given, null included.
		this.user_id = user_id;
	}
}
