/*
 * A plain bean of thirteen String properties describing a comment, each with a getter and setter
 * pair. CommentExt.selByInfo fills it by reflection: it reads this class's declared field names
 * and calls PropertyUtils.setProperty with them. So every field name must equal a result column
 * key and have a public accessor pair named after it. Otherwise, when a row contains that column,
 * the setter lookup fails and is rethrown as a RuntimeException.
 */
package com.brilaria.dao.commentDAO;

/**
 * 
 * @ClassName: CommentDAO
 * @Description: 商品评论dao
 *
 */
public class CommentDAO {

	//商品评论流水号
	private String	 		commen_id	;
	//商品id
	private String 			link_id		;
	//商品评论分类(0:商品1：新闻评论)
	private String 			commen_type	;
	//商品评论内容
	private String 			com_content	;
	//IP地址
	private String 			ip_addr		;
	//是否显示(0:否1：是)
	private String 			is_display	;
	//用户姓名
	private String 		    user_name	;
	//用户id
	private String 		    user_id   	;
	//提交时间
	private String         	in_date		;
	//审核用户
	private String 			admin_user	;
	//审核邮箱地址
	private String			admin_email	;
	//审批意见
	private String 			admin_con	;
	//审核时间
	private String 			admin_date	;
	
	
	
	
	
	
	/**
	 * The accessor names follow the bean convention for underscore fields. For example,
	 * getCommen_id and setCommen_id are what PropertyUtils finds for the property name commen_id.
	 */
	public String getCommen_id() {
		return commen_id;
	}


	public void setCommen_id(String commen_id) {
		this.commen_id = commen_id;
	}


	public String getLink_id() {
		return link_id;
	}


	public void setLink_id(String link_id) {
		this.link_id = link_id;
	}


	public String getCommen_type() {
		return commen_type;
	}


	public void setCommen_type(String commen_type) {
		this.commen_type = commen_type;
	}


	public String getCom_content() {
		return com_content;
	}


	public void setCom_content(String com_content) {
		this.com_content = com_content;
	}


	public String getIp_addr() {
		return ip_addr;
	}


	public void setIp_addr(String ip_addr) {
		this.ip_addr = ip_addr;
	}


	public String getIs_display() {
		return is_display;
	}


	public void setIs_display(String is_display) {
		this.is_display = is_display;
	}


	public String getUser_name() {
		return user_name;
	}


	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}


	public String getUser_id() {
		return user_id;
	}


	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}


	public String getIn_date() {
		return in_date;
	}


	public void setIn_date(String in_date) {
		this.in_date = in_date;
	}


	public String getAdmin_user() {
		return admin_user;
	}


	public void setAdmin_user(String admin_user) {
		this.admin_user = admin_user;
	}


	public String getAdmin_email() {
		return admin_email;
	}


	public void setAdmin_email(String admin_email) {
		this.admin_email = admin_email;
	}


	public String getAdmin_con() {
		return admin_con;
	}


	public void setAdmin_con(String admin_con) {
		this.admin_con = admin_con;
	}


	public String getAdmin_date() {
		return admin_date;
	}


	public void setAdmin_date(String admin_date) {
		this.admin_date = admin_date;
	}


}
