/*
 * Holds one tf_f_property_u row as public String fields with JavaBean getters and setters;
 * PropertyuExt.selByInfo fills it by copying each row-map value whose key equals a field name.
 */
package com.brilaria.dao.propertyuDAO;

import java.io.Serializable;

public class PropertyuDAO implements Serializable{
	
	/**
	 * Keeping this value fixed lets serialized instances stay readable after compatible class
	 * changes; as a static long it is never assigned by selByInfo, which only writes fields whose
	 * type is String or Integer.
	 */
	private static final long serialVersionUID = -4206170109126722209L;
		public void PropertyuDAO(){
		}
		
		/**
		 * Field names must equal the row-map keys exactly, case included, because selByInfo
		 * matches on getDeclaredFields names; a renamed field simply stops receiving its column.
		 */
		public String user_id;
		public String acct_id;
		public String property_type;
		public String property_value;
		public String count_unit;
		public String count_type;
		public String enable_tag;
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
		public String remark;
		
		/**
		 * PropertyUtils finds properties through these accessors: setAcct_id gives bean property
		 * acct_id, matching the field name selByInfo passes in. Renaming a setter to camel case
		 * would make setProperty throw NoSuchMethodException, which selByInfo rethrows unchecked.
		 */
		public String getAcct_id() {
			return acct_id;
		}
		public void setAcct_id(String acctId) {
			acct_id = acctId;
		}
		public String getCount_type() {
			return count_type;
		}
		public void setCount_type(String countType) {
			count_type = countType;
		}
		public String getCount_unit() {
			return count_unit;
		}
		public void setCount_unit(String countUnit) {
			count_unit = countUnit;
		}
		public String getEnable_tag() {
			return enable_tag;
		}
		public void setEnable_tag(String enableTag) {
			enable_tag = enableTag;
		}
		public String getProperty_type() {
			return property_type;
		}
		public void setProperty_type(String propertyType) {
			property_type = propertyType;
		}
		public String getProperty_value() {
			return property_value;
		}
		public void setProperty_value(String propertyValue) {
			property_value = propertyValue;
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
		public void setRsrv_str1(String rsrvStr1) {
			rsrv_str1 = rsrvStr1;
		}
		public String getRsrv_str10() {
			return rsrv_str10;
		}
		public void setRsrv_str10(String rsrvStr10) {
			rsrv_str10 = rsrvStr10;
		}
		public String getRsrv_str2() {
			return rsrv_str2;
		}
		public void setRsrv_str2(String rsrvStr2) {
			rsrv_str2 = rsrvStr2;
		}
		public String getRsrv_str3() {
			return rsrv_str3;
		}
		public void setRsrv_str3(String rsrvStr3) {
			rsrv_str3 = rsrvStr3;
		}
		public String getRsrv_str4() {
			return rsrv_str4;
		}
		public void setRsrv_str4(String rsrvStr4) {
			rsrv_str4 = rsrvStr4;
		}
		public String getRsrv_str5() {
			return rsrv_str5;
		}
		public void setRsrv_str5(String rsrvStr5) {
			rsrv_str5 = rsrvStr5;
		}
		public String getRsrv_str6() {
			return rsrv_str6;
		}
		public void setRsrv_str6(String rsrvStr6) {
			rsrv_str6 = rsrvStr6;
		}
		public String getRsrv_str7() {
			return rsrv_str7;
		}
		public void setRsrv_str7(String rsrvStr7) {
			rsrv_str7 = rsrvStr7;
		}
		public String getRsrv_str8() {
			return rsrv_str8;
		}
		public void setRsrv_str8(String rsrvStr8) {
			rsrv_str8 = rsrvStr8;
		}
		public String getRsrv_str9() {
			return rsrv_str9;
		}
		public void setRsrv_str9(String rsrvStr9) {
			rsrv_str9 = rsrvStr9;
		}
		public String getUser_id() {
			return user_id;
		}
		public void setUser_id(String userId) {
			user_id = userId;
		}
		
}
