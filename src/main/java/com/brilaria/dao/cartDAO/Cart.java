/*
 * Holds one shopping-cart line: a goods id, name and attribute text, two unit prices, a quantity
 * and a date string. Both totals are worked out on each call from the quantity and a unit price,
 * so they track later setter changes.
 */
package com.brilaria.dao.cartDAO;

public class Cart {

	private String goods_id; 
	private String goods_name; 
	private String cat_attr;
	private float market_price;//卖场价
	private float shop_price;//商城价
	private int buy_num; 
	/**
	 * Never read or written here; getTotal_price computes its result instead of returning this
	 * field.
	 */
	private float total_price;
	private String in_date;
	
	public Cart(){
		
	}
	
	/**
	 * Sets every field except total_price, which needs no value since its getter computes the
	 * total.
	 */
	public Cart(String goods_id, String goods_name, String cat_attr, float market_price, float shop_price, int buy_num, String in_date){
		
		this.goods_id = goods_id;
		this.goods_name = goods_name;
		this.cat_attr = cat_attr;
		this.market_price = market_price;
		this.shop_price = shop_price;
		this.buy_num = buy_num;
		this.in_date = in_date;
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
	public String getCat_attr() {
		return cat_attr;
	}
	public void setCat_attr(String cat_attr) {
		this.cat_attr = cat_attr;
	}
	public float getMarket_price() {
		return market_price;
	}
	public void setMarket_price(float market_price) {
		this.market_price = market_price;
	}
	public float getShop_price() {
		return shop_price;
	}
	public void setShop_price(float shop_price) {
		this.shop_price = shop_price;
	}
	public int getBuy_num() {
		return buy_num;
	}
	public void setBuy_num(int buy_num) {
		this.buy_num = buy_num;
	}
	public float getTotal_price() {
		// Quantity times shop price, e.g. 3 items at 19.5 give 58.5; float arithmetic can leave
		// small rounding errors on other values.
		return buy_num * shop_price;
	}
	public String getIn_date() {
		return in_date;
	}
	public void setIn_date(String in_date) {
		this.in_date = in_date;
	}
	public float getMarketPrice() {
		// Quantity times market price, e.g. 3 at 25.0 give 75.0, for comparison with
		// getTotal_price.
		return buy_num * market_price;
	}
	 
	
}
