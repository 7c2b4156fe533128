/*
 * Serializable bean for one shopping-cart line: trade id, cart id, product id and name, unit
 * price, quantity and line price, all kept as strings. Accessor names match the snake_case fields
 * so ShopExt.selByInfo can fill the bean from query-row keys.
 */
package com.brilaria.dao.shopDAO;

import java.io.Serializable;

public class ShopDAO implements Serializable{

	private static final long serialVersionUID = 1L;

	/**主键**/
	private String trade_id;

	/**购物车id**/
	private String car_id;

	/**商品编号**/
	private String info_id;

	/**商品名称**/
	private String info_name;

	/**商品价格**/
	private String price;

	/**购买商品数量**/
	private String info_num;

	/**购物车中商品的价格=订单中商品的价格*购买商品数量**/
	private String info_price;

	
	public String getTrade_id() {
		return trade_id;
	}

	public void setTrade_id(String trade_id) {
		this.trade_id = trade_id;
	}

	public String getCar_id() {
		return car_id;
	}

	public void setCar_id(String car_id) {
		this.car_id = car_id;
	}

	public String getInfo_id() {
		return info_id;
	}

	public void setInfo_id(String info_id) {
		this.info_id = info_id;
	}

	public String getInfo_name() {
		return info_name;
	}

	public void setInfo_name(String info_name) {
		this.info_name = info_name;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getInfo_num() {
		return info_num;
	}

	public void setInfo_num(String info_num) {
		// Quantity is kept as text, and nothing here converts or checks it.
		this.info_num = info_num;
	}

	public String getInfo_price() {
		return info_price;
	}

	/**
	 * Stored as passed: nothing here multiplies price by info_num, so the caller must keep this
	 * consistent with those two fields.
	 */
	public void setInfo_price(String info_price) {
		this.info_price = info_price;
	}
}
