/*
 * Plain bean holding one shipping-method record as strings: id, name, description,
 * cash-on-delivery flag, enabled flag and creation time. Each getter and setter keeps the field's
 * snake_case name, which ShippingExt.selByInfo relies on when it copies query-row keys onto the
 * bean through PropertyUtils.
 */
package com.brilaria.dao.shippingDAO;

public class ShippingDAO {

	/*
	 *主键
	 */
	private String shipping_id;
	/*
	 *配送方式名称
	 */
	private String ship_name;
	/*
	 *配送方式描述
	 */
	private String ship_desc;
	/*
	 *是否支持货到付款（Y可以，N不可以）
	 */
	private String is_pay;
	/*
	 *是否有效（0无效，1有效）
	 */
	private String is_enable;
	/*
	 *创建时间
	 */
	private String in_date;
	public String getShipping_id(){
	    return this.shipping_id;
	}
	public void setShipping_id(String shipping_id){
	    this.shipping_id=shipping_id;
	}
	public String getShip_name(){
	    return this.ship_name;
	}
	public void setShip_name(String ship_name){
	    this.ship_name=ship_name;
	}
	public String getShip_desc(){
	    return this.ship_desc;
	}
	public void setShip_desc(String ship_desc){
	    this.ship_desc=ship_desc;
	}
	public String getIs_pay(){
	    return this.is_pay;
	}
	public void setIs_pay(String is_pay){
	    this.is_pay=is_pay;
	}
	public String getIs_enable(){
	    return this.is_enable;
	}
	public void setIs_enable(String is_enable){
	    this.is_enable=is_enable;
	}
	public String getIn_date(){
	    return this.in_date;
	}
	public void setIn_date(String in_date){
	    this.in_date=in_date;
	}
}
