/*
 * Holds one tf_b_channel row as a plain bean of String fields, each with a getter and setter.
 * ChannelColumnExt.selByInfo fills an instance by reflection: it reads the fields declared by this
 * class, looks up each field's name as a key in a query result row, and sets the value through the
 * matching setter. Field names, row keys and setter names must therefore stay in step. Every field
 * here is a String, so each one goes through selByInfo's String branch.
 */
package com.brilaria.dao.channelColumnDAO;

public class ChannelColumnDAO {
	
	/**
	 * Each field name doubles as the result-row key read by ChannelColumnExt.selByInfo, so
	 * renaming a field stops that column from being copied into the bean.
	 */
	private String cust_id;//客户标识
	private String ch_id;//栏目代码
	private String ch_name;//栏目名称
	private String up_ch_id;//上级栏目代码
	private String ch_level;//栏目等级 1：一级栏目
	private String state_code;//状态代码 1000A：正常
	/**
	 * The change time is kept as plain text, and nothing in this class checks its format.
	 */
	private String state_code_date;//状态变更时间
	/**
	 * The display order is a String, so if these values are ever sorted as text, "10" comes before
	 * "9".
	 */
	private String show_no;//显示序号
	private String right_tag;//权限标志
	private String save_dir;//存储目录
	private String dir_pos;//存储目录定位方法
	private String cont_mod;//内容模式
	private String default_page;//默认页面
	private String ch_attr;//栏目属性
	private String index_temp;//栏目首页模板
	private String list_temp;//栏目列表模板
	private String article_temp;//栏目文章模板
	private String ch_img;//栏目图片地址
	private String list_type;//列表现实方式
	private String ch_key;//栏目关键字
	private String ch_desc;//栏目批注
	private String index_view;//栏目首页是否可以以栏目方式访问
	/**
	 * The ten reserved slots have no meaning in this class; each is filled like any other field
	 * when a row has a key of the same name.
	 */
	private String rsrv_str1;
	private String rsrv_str2;
	private String rsrv_str3;
	private String rsrv_str4;
	private String rsrv_str5;
	private String rsrv_str6;
	private String rsrv_str7;
	private String rsrv_str8;
	private String rsrv_str9;
	private String rsrv_str10;	
	private String in_date;//入网日期
	private String remark;//备注
	/**
	 * Accessor names follow the bean pattern that PropertyUtils resolves: property "article_temp"
	 * maps to setArticle_temp, because the introspector lowercases only the first letter of
	 * "Article_temp". A setter renamed out of this pattern makes selByInfo throw
	 * NoSuchMethodException, which it wraps in a RuntimeException.
	 */
	public String getArticle_temp() {
		return article_temp;
	}
	public void setArticle_temp(String article_temp) {
		this.article_temp = article_temp;
	}
	public String getCh_attr() {
		return ch_attr;
	}
	public void setCh_attr(String ch_attr) {
		this.ch_attr = ch_attr;
	}
	public String getCh_desc() {
		return ch_desc;
	}
	public void setCh_desc(String ch_desc) {
		this.ch_desc = ch_desc;
	}
	public String getCh_id() {
		return ch_id;
	}
	public void setCh_id(String ch_id) {
		this.ch_id = ch_id;
	}
	public String getCh_img() {
		return ch_img;
	}
	public void setCh_img(String ch_img) {
		this.ch_img = ch_img;
	}
	public String getCh_key() {
		return ch_key;
	}
	public void setCh_key(String ch_key) {
		this.ch_key = ch_key;
	}
	public String getCh_level() {
		return ch_level;
	}
	public void setCh_level(String ch_level) {
		this.ch_level = ch_level;
	}
	public String getCh_name() {
		return ch_name;
	}
	public void setCh_name(String ch_name) {
		this.ch_name = ch_name;
	}
	public String getCont_mod() {
		return cont_mod;
	}
	public void setCont_mod(String cont_mod) {
		this.cont_mod = cont_mod;
	}
	public String getDefault_page() {
		return default_page;
	}
	public void setDefault_page(String default_page) {
		this.default_page = default_page;
	}
	public String getDir_pos() {
		return dir_pos;
	}
	public void setDir_pos(String dir_pos) {
		this.dir_pos = dir_pos;
	}
	public String getIn_date() {
		return in_date;
	}
	public void setIn_date(String in_date) {
		this.in_date = in_date;
	}
	public String getIndex_temp() {
		return index_temp;
	}
	public void setIndex_temp(String index_temp) {
		this.index_temp = index_temp;
	}
	public String getIndex_view() {
		return index_view;
	}
	public void setIndex_view(String index_view) {
		this.index_view = index_view;
	}
	public String getList_temp() {
		return list_temp;
	}
	public void setList_temp(String list_temp) {
		this.list_temp = list_temp;
	}
	public String getList_type() {
		return list_type;
	}
	public void setList_type(String list_type) {
		this.list_type = list_type;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getRight_tag() {
		return right_tag;
	}
	public void setRight_tag(String right_tag) {
		this.right_tag = right_tag;
	}
	/**
	 * Accessors are ordered alphabetically, so rsrv_str10 sits between rsrv_str1 and rsrv_str2;
	 * order has no effect on reflection, which finds them by name.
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
	public String getSave_dir() {
		return save_dir;
	}
	public void setSave_dir(String save_dir) {
		this.save_dir = save_dir;
	}
	public String getShow_no() {
		return show_no;
	}
	public void setShow_no(String show_no) {
		this.show_no = show_no;
	}
	public String getState_code() {
		return state_code;
	}
	public void setState_code(String state_code) {
		this.state_code = state_code;
	}
	public String getState_code_date() {
		return state_code_date;
	}
	public void setState_code_date(String state_code_date) {
		this.state_code_date = state_code_date;
	}
	public String getUp_ch_id() {
		return up_ch_id;
	}
	public void setUp_ch_id(String up_ch_id) {
		this.up_ch_id = up_ch_id;
	}
	/**
	 * cust_id's accessors sit outside the alphabetical run, but PropertyUtils resolves them by
	 * name, so their placement does not matter.
	 */
	public String getCust_id() {
		return cust_id;
	}
	public void setCust_id(String cust_id) {
		this.cust_id = cust_id;
	}
	
}
