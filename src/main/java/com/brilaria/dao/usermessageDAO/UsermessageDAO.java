/*
 * Holds one message record as eight String fields with plain getters and setters. Values are
 * stored as given, and because user_name and user_id are set separately, nothing here ensures that
 * they name the same user.
 */
package com.brilaria.dao.usermessageDAO;

/**
 * Row bean for zl_user_message, filled by field name.
 */
public class UsermessageDAO {

	private String mess_id;
	private String mess_title;
	private String mess_content;
	private String mess_type;
	private String is_back;
	/**
	 * Set independently of user_id; the bean never checks that the two agree.
	 */
	private String user_name;
	private String user_id;
	/**
	 * A String in the filler's format; compare as text only when the format is fixed-width and
	 * year-first.
	 */
	private String in_date;

	public String getMess_id() {
		return mess_id;
	}

	public void setMess_id(String mess_id) {
		this.mess_id = mess_id;
	}

	public String getMess_title() {
		return mess_title;
	}

	public void setMess_title(String mess_title) {
		this.mess_title = mess_title;
	}

	public String getMess_content() {
		return mess_content;
	}

	public void setMess_content(String mess_content) {
		this.mess_content = mess_content;
	}

	public String getMess_type() {
		return mess_type;
	}

	public void setMess_type(String mess_type) {
		this.mess_type = mess_type;
	}

	public String getIs_back() {
		return is_back;
	}

	public void setIs_back(String is_back) {
		this.is_back = is_back;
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
}
