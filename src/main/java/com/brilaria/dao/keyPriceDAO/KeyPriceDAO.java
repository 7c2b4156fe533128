/*
 * Holds one tf_f_key_price row as String fields, each with a getter and setter pair.
 * KeyPriceExt.selByInfo fills it by matching result-map keys to these field names and calling the
 * setters through PropertyUtils, so every field takes the String branch there.
 */
package com.brilaria.dao.keyPriceDAO;

public class KeyPriceDAO{
	/**
	 * Field names must stay identical to the bean property names taken from the accessors; for
	 * example, setTrade_id gives the property trade_id. Renaming only one side makes PropertyUtils
	 * throw NoSuchMethodException during selByInfo.
	 */
	public String trade_id;	
    public String key_location;
    public String key_price;
    /**
     * The ten rsrv_str fields follow the same rule; a row key such as rsrv_str10 is copied only
     * because a field with exactly that name exists.
     */
    public String rsrv_str1;
    public String rsrv_str2;
    public String rsrv_str3;
    public String rsrv_str4;
    public String rsrv_str5;
    public String rsrv_str6;
    public String rsrv_str7;
    public String rsrv_str8;
    public String rsrv_str9;
    public String rsrv_str10;
    public String in_date;
    public String remark;
	public String getIn_date() {
		return in_date;
	}
	public void setIn_date(String in_date) {
		this.in_date = in_date;
	}
	public String getKey_location() {
		return key_location;
	}
	public void setKey_location(String key_location) {
		this.key_location = key_location;
	}
	public String getKey_price() {
		return key_price;
	}
	public void setKey_price(String key_price) {
		this.key_price = key_price;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getRsrv_str1() {
		return rsrv_str1;
	}
	public void setRsrv_str1(String rsrv_str1) {
		this.rsrv_str1 = rsrv_str1;
	}
	public String getRsrv_str10() {
		return rsrv_str10;
	}
	public void setRsrv_str10(String rsrv_str10) {
		this.rsrv_str10 = rsrv_str10;
	}
	public String getRsrv_str2() {
		return rsrv_str2;
	}
	public void setRsrv_str2(String rsrv_str2) {
		this.rsrv_str2 = rsrv_str2;
	}
	public String getRsrv_str3() {
		return rsrv_str3;
	}
	public void setRsrv_str3(String rsrv_str3) {
		this.rsrv_str3 = rsrv_str3;
	}
	public String getRsrv_str4() {
		return rsrv_str4;
	}
	public void setRsrv_str4(String rsrv_str4) {
		this.rsrv_str4 = rsrv_str4;
	}
	public String getRsrv_str5() {
		return rsrv_str5;
	}
	public void setRsrv_str5(String rsrv_str5) {
		this.rsrv_str5 = rsrv_str5;
	}
	public String getRsrv_str6() {
		return rsrv_str6;
	}
	public void setRsrv_str6(String rsrv_str6) {
		this.rsrv_str6 = rsrv_str6;
	}
	public String getRsrv_str7() {
		return rsrv_str7;
	}
	public void setRsrv_str7(String rsrv_str7) {
		this.rsrv_str7 = rsrv_str7;
	}
	public String getRsrv_str8() {
		return rsrv_str8;
	}
	public void setRsrv_str8(String rsrv_str8) {
		this.rsrv_str8 = rsrv_str8;
	}
	public String getRsrv_str9() {
		return rsrv_str9;
	}
	public void setRsrv_str9(String rsrv_str9) {
		this.rsrv_str9 = rsrv_str9;
	}
	public String getTrade_id() {
		return trade_id;
	}
	/**
	 * selByInfo calls these setters reflectively for every non-null row value, so any logic added
	 * to a setter runs once for each copied row.
	 */
	public void setTrade_id(String trade_id) {
		this.trade_id = trade_id;
	}

}
