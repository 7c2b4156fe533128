package com.brilaria.chat;

/**
 * One chat message held by ChatMain: its text and the time it was sent.
 */
public class Message {

	private String message;//聊天内容
	private String in_date;//发送时间

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getIn_date() {
		return in_date;
	}

	public void setIn_date(String in_date) {
		this.in_date = in_date;
	}
}
