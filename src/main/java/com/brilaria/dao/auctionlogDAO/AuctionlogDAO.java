/*
 * Holds one auction log row as six private String fields with unchecked getters and setters; unset
 * fields read null.
 */
package com.brilaria.dao.auctionlogDAO;

/**
 * Row bean for zl_auction_log, filled by AuctionlogExt.selByInfo by field name.
 */
public class AuctionlogDAO {

	private String info_id;
	private String auction_id;
	private String user_id;
	/**
	 * bid_price is text, so comparing two values as strings ranks 100 below 99; parse them before
	 * comparing amounts.
	 */
	private String bid_price;
	private String bid_state;
	/**
	 * bid_time is a plain string with no format enforced.
	 */
	private String bid_time;

	public String getInfo_id() {
		return info_id;
	}

	public void setInfo_id(String info_id) {
		this.info_id = info_id;
	}

	public String getAuction_id() {
		return auction_id;
	}

	public void setAuction_id(String auction_id) {
		this.auction_id = auction_id;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getBid_price() {
		return bid_price;
	}

	public void setBid_price(String bid_price) {
		this.bid_price = bid_price;
	}

	public String getBid_state() {
		return bid_state;
	}

	public void setBid_state(String bid_state) {
		this.bid_state = bid_state;
	}

	public String getBid_time() {
		return bid_time;
	}

	public void setBid_time(String bid_time) {
		this.bid_time = bid_time;
	}
}
