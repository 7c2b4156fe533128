/*
 * Supplies a fixed user name and password to JavaMail: the constructor stores them, and the
 * session calls getPasswordAuthentication whenever it needs credentials.
 */
package com.brilaria.mail;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;

/**
 * 邮件服务器的用户名和密码认证
 */
public class MyAuthenticator extends Authenticator {
	String userName = null;
	String password = null;

	public MyAuthenticator(String username, String password) {
		this.userName = username;
		this.password = password;
	}

	protected PasswordAuthentication getPasswordAuthentication() {
		return new PasswordAuthentication(userName, password);
	}
}
