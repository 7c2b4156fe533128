/*
 * Holds one zl_order_goods row as nine String fields, with one getter and setter each that pass
 * references through unchanged; unset fields read as null.
 */
package com.brilaria.dao.ordergoodsDAO;

/**
 * Row bean for zl_order_goods, filled by its Ext's selByInfo by field name.
 */
public class OrdergoodsDAO {

	private String trade_id;
	private String order_id;
	private String goods_id;
	private String goods_name;
	/**
	 * stock_num and goods_num are text, so comparing the two needs both parsed first; compared as
	 * Strings, "10" is less than "9".
	 */
	private String stock_num;
	private String goods_num;
	/**
	 * Both prices are Strings, so money arithmetic needs parsing, for example new
	 * BigDecimal(shop_price), which throws on null or non-numeric text.
	 */
	private String market_price;
	private String shop_price;
	private String goods_attr;

	public String getTrade_id() {
		return trade_id;
	}

	public void setTrade_id(String trade_id) {
		this.trade_id = trade_id;
	}

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public String getGoods_id() {
		return goods_id;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}

	public String getStock_num() {
		return stock_num;
	}

	public void setStock_num(String stock_num) {
		this.stock_num = stock_num;
	}

	public String getGoods_num() {
		return goods_num;
	}

	public void setGoods_num(String goods_num) {
		this.goods_num = goods_num;
	}

	public String getMarket_price() {
		return market_price;
	}

	public void setMarket_price(String market_price) {
		this.market_price = market_price;
	}

	public String getShop_price() {
		return shop_price;
	}

	public void setShop_price(String shop_price) {
		this.shop_price = shop_price;
	}

	public String getGoods_attr() {
		return goods_attr;
	}

	public void setGoods_attr(String goods_attr) {
		this.goods_attr = goods_attr;
	}
}
