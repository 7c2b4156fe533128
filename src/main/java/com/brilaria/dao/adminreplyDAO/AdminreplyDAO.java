/*
 * Carries one reply as five private String fields with unchecked getters and setters; a field
 * stays null until it is set.
 */
package com.brilaria.dao.adminreplyDAO;

/**
 * Row bean for zl_admin_reply, filled by field name.
 */
public class AdminreplyDAO {

	private String reply_id;
	/**
	 * mess_id is stored as text, and nothing here checks that it matches an existing row.
	 */
	private String mess_id;
	private String reply_content;
	private String user_name;
	private String user_id;

	public String getReply_id() {
		return reply_id;
	}

	public void setReply_id(String reply_id) {
		this.reply_id = reply_id;
	}

	public String getMess_id() {
		return mess_id;
	}

	public void setMess_id(String mess_id) {
		this.mess_id = mess_id;
	}

	public String getReply_content() {
		return reply_content;
	}

	public void setReply_content(String reply_content) {
		this.reply_content = reply_content;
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
}
