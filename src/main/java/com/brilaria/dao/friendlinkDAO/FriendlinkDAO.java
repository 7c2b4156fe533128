/*
 * Holds one zl_friend_link row as six String fields, each reached only through its own getter and
 * setter; nothing is checked or converted, so a field never set reads back as null.
 */
package com.brilaria.dao.friendlinkDAO;

/**
 * Row bean for zl_friend_link, filled by FriendlinkExt.selByInfo by field name.
 */
public class FriendlinkDAO {

	private String link_id;//链接编号
	private String link_name;//链接名称
	private String link_url;//链接地址
	private String link_logo;//链接图标
	/**
	 * The sort value is text, so if it is compared as a String, "10" comes before "9"; parse it
	 * before any numeric ordering.
	 */
	private String link_sort;//排序
	private String user_id;//用户号

	public String getLink_id() {
		return link_id;
	}

	public void setLink_id(String link_id) {
		this.link_id = link_id;
	}

	public String getLink_name() {
		return link_name;
	}

	public void setLink_name(String link_name) {
		this.link_name = link_name;
	}

	public String getLink_url() {
		return link_url;
	}

	public void setLink_url(String link_url) {
		this.link_url = link_url;
	}

	public String getLink_logo() {
		return link_logo;
	}

	public void setLink_logo(String link_logo) {
		this.link_logo = link_logo;
	}

	public String getLink_sort() {
		return link_sort;
	}

	public void setLink_sort(String link_sort) {
		this.link_sort = link_sort;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
}
