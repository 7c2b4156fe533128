/*
 * Serializable bean that holds one row of td_b_menuguide as String properties: subsystem, menu and
 * parameter codes, a page id, a name and a description, a link URL and ten spare text columns.
 * MenuguideExt.selByInfo fills it by matching each declared field name to a column key in a result
 * map and then calling the matching setter.
 */
package com.brilaria.dao.menuguideDAO;

import java.io.Serializable;

/**
 * Field names double as the column keys for the reflective copy in MenuguideExt, so renaming a
 * field stops that column from being copied. Each field also needs a public setter, because
 * PropertyUtils.setProperty goes through it; a missing setter makes the copy throw
 * NoSuchMethodException, which selByInfo rethrows unchecked.
 */
public class MenuguideDAO implements Serializable
{
 //	子系统编号
 private String subsys_code; 
 //	菜单编号
 private String menu_id; 
 //	参数序列
 private String param_code; 
 //	页面id
 private String  bpm_id; 
 //	功能描述
 private String note_name;
 //	详细说明
 private String note_desc;
 //	预留字段1
 private String rsrv_str1;
 //	预留字段2
 private String rsrv_str2;
 //	预留字段3
 private String rsrv_str3;
 //	预留字段4
 private String rsrv_str4;
 //	预留字段5
 private String rsrv_str5;
 //	预留字段6
 private String rsrv_str6;
 //	预留字段7
 private String rsrv_str7;
 //	预留字段8
 private String rsrv_str8;
 //	预留字段9
 private String rsrv_str9;
 //	预留字段10
 private String rsrv_str10;
 //	链接地址
 private String link_url;
 
 
 
/**
 * Accessors store and return values unchanged, including null, with no trimming or validation.
 */
public String getBpm_id() {
	return bpm_id;
}
public void setBpm_id(String bpm_id) {
	this.bpm_id = bpm_id;
}
public String getLink_url() {
	return link_url;
}
public void setLink_url(String link_url) {
	this.link_url = link_url;
}
public String getMenu_id() {
	return menu_id;
}
public void setMenu_id(String menu_id) {
	this.menu_id = menu_id;
}
public String getNote_desc() {
	return note_desc;
}
public void setNote_desc(String note_desc) {
	this.note_desc = note_desc;
}
public String getNote_name() {
	return note_name;
}
public void setNote_name(String note_name) {
	this.note_name = note_name;
}
public String getParam_code() {
	return param_code;
}
public void setParam_code(String param_code) {
	this.param_code = param_code;
}

/**
 * The spare columns appear here in name order, so rsrv_str10 comes between 1 and 2. Order has no
 * effect on mapping, since each field is looked up by its name.
 */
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
public String getSubsys_code() {
	return subsys_code;
}
public void setSubsys_code(String subsys_code) {
	this.subsys_code = subsys_code;
}


}
