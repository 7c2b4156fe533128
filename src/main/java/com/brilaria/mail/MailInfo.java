/*
 * Collects everything needed to send one mail: server, credentials, sender, recipients, subject
 * and body. Callers fill it through setters, then getProperties turns host, port and the validate
 * flag into the Properties a JavaMail session is built from. The credentials are read separately,
 * through getUserName and getPassword.
 */
package com.brilaria.mail;

import java.util.Properties;

/**
 * 发送邮件所需的信息：服务器、认证、发件人、收件人、主题和内容
 */
public class MailInfo {
	private String mailServerHost;// 邮件服务器
	private String mailServerPort;// 端口
	private String fromAddress;// 发件人地址
	/**
	 * The getter returns this same array object, so a caller changing its elements changes this
	 * bean's recipients.
	 */
	private String[] toAddress;// 收件人地址
	private String userName;// 登录用户名
	private String password;// 登录密码
	/**
	 * Defaults to false, so getProperties reports "false" for authentication unless
	 * setValidate(true) is called.
	 */
	private boolean validate = false;// 是否需要身份认证
	private String subject;// 主题
	private String content;// 内容

	/**
	 * The session properties: server, port and whether to authenticate.
	 */
	public Properties getProperties() {
		// Properties extends Hashtable, which rejects null values, so calling this before both
		// host and port are set throws NullPointerException.
		Properties p = new Properties();
		p.put("mail.smtp.host", this.mailServerHost);
		p.put("mail.smtp.port", this.mailServerPort);
		// JavaMail reads mail.smtp.auth as the string "true" or "false", hence the conversion
		// rather than putting the boolean itself.
		p.put("mail.smtp.auth", validate ? "true" : "false");
		return p;
	}

	public String getMailServerHost() {
		return mailServerHost;
	}

	public void setMailServerHost(String mailServerHost) {
		this.mailServerHost = mailServerHost;
	}

	/**
	 * The port has no getter; it leaves this bean only through getProperties.
	 */
	public void setMailServerPort(String mailServerPort) {
		this.mailServerPort = mailServerPort;
	}

	public boolean isValidate() {
		return validate;
	}

	public void setValidate(boolean validate) {
		this.validate = validate;
	}

	public String getFromAddress() {
		return fromAddress;
	}

	public void setFromAddress(String fromAddress) {
		this.fromAddress = fromAddress;
	}

	public String[] getToAddress() {
		return toAddress;
	}

	public void setToAddress(String[] toAddress) {
		this.toAddress = toAddress;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
