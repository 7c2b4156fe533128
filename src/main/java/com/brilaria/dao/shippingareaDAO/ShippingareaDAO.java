/*
 * Plain bean for one shipping-area record, keeping every column as a String: id, area name, the
 * owning shipping method's id, fare rules, cash-on-delivery surcharge, origin marker and creation
 * time. Getters and setters mirror the snake_case field names so that ShippingareaExt.selByInfo
 * can fill the bean by matching row-map keys. No method here parses or validates values.
 */
package com.brilaria.dao.shippingareaDAO;

public class ShippingareaDAO {

	/*
	 *主键
	 */
	private String shipping_area_id;
	/*
	 *配送区域名称
	 */
	private String shipping_area_name;
	/*
	 *配送方式id
	 */
	private String shipping_id;
	/*
	 *运费计算方式（0表示：按配送货物总重量计算；1表示：按配送的货物总件计算）
	 */
	private String cal_type;
	/*
	 *一份商品的运费
	 */
	private String one_fare;
	/*
	 *首重量/首件的费用
	 */
	private String first_fare;
	/*
	 *续重量/续件的费用
	 */
	private String con_fare;
	/*
	 *配送区域满多少免运费
	 */
	private String free_fare;
	/*
	 *货到付款时的手续费
	 */
	private String arrive_fare;
	/*
	 *0系统自带,1添加的
	 */
	private String area_attr;
	/*
	 *创建时间
	 */
	private String in_date;
	public String getShipping_area_id(){
	    return this.shipping_area_id;
	}
	public void setShipping_area_id(String shipping_area_id){
	    this.shipping_area_id=shipping_area_id;
	}
	public String getShipping_area_name(){
	    return this.shipping_area_name;
	}
	public void setShipping_area_name(String shipping_area_name){
	    this.shipping_area_name=shipping_area_name;
	}
	public String getShipping_id(){
	    return this.shipping_id;
	}
	public void setShipping_id(String shipping_id){
	    // Links the area to a zl_shipping row through its shipping_id; nothing here checks that
	    // the row exists.
	    this.shipping_id=shipping_id;
	}
	public String getCal_type(){
	    return this.cal_type;
	}
	public void setCal_type(String cal_type){
	    // Stored as given; whether the fare is charged by weight or by piece is decided by whoever
	    // reads this value.
	    this.cal_type=cal_type;
	}
	public String getOne_fare(){
	    return this.one_fare;
	}
	public void setOne_fare(String one_fare){
	    // Fare fields are strings, so callers must convert them to numbers before computing a
	    // charge.
	    this.one_fare=one_fare;
	}
	public String getFirst_fare(){
	    return this.first_fare;
	}
	public void setFirst_fare(String first_fare){
	    this.first_fare=first_fare;
	}
	public String getCon_fare(){
	    return this.con_fare;
	}
	public void setCon_fare(String con_fare){
	    this.con_fare=con_fare;
	}
	public String getFree_fare(){
	    return this.free_fare;
	}
	public void setFree_fare(String free_fare){
	    // Holds only the threshold; no comparison with an order total is made here.
	    this.free_fare=free_fare;
	}
	public String getArrive_fare(){
	    return this.arrive_fare;
	}
	public void setArrive_fare(String arrive_fare){
	    this.arrive_fare=arrive_fare;
	}
	public String getArea_attr(){
	    return this.area_attr;
	}
	public void setArea_attr(String area_attr){
	    this.area_attr=area_attr;
	}
	public String getIn_date(){
	    return this.in_date;
	}
	public void setIn_date(String in_date){
	    this.in_date=in_date;
	}
}
