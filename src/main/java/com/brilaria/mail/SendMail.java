/*
 * Builds and sends a MIME message from a MailInfo holder, either as plain text through the static
 * Transport.send or as a single UTF-8 HTML part through an explicitly connected SMTP transport.
 * Both methods create an authenticator only when validation is requested, set sender, recipients,
 * subject and date, and report success as a boolean. Any MessagingException, including one from a
 * malformed address, is printed and turned into false.
 */
package com.brilaria.mail;

import java.util.Date;
import java.util.Properties;

import javax.mail.Address;
import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

public class SendMail {
	public boolean sendTextMail(MailInfo mailInfo) {
			MyAuthenticator authenticator = null;
			Properties pro = mailInfo.getProperties();
			// 如果需要身份认证，则创建一个密码验证器
			if (mailInfo.isValidate()) {
				authenticator = new MyAuthenticator(mailInfo.getUserName(),mailInfo.getPassword());
			}
			// 根据邮件会话属性和密码验证器构造一个发送邮件的session
			Session sendMailSession = Session.getDefaultInstance(pro,authenticator);
			try {
				// 根据session创建一个邮件消息
				Message mailMessage = new MimeMessage(sendMailSession);
				// 创建邮件发送者地址
				Address from = new InternetAddress(mailInfo.getFromAddress());
				// 设置邮件消息的发送者
				mailMessage.setFrom(from);
				// 创建邮件的接收者地址，并设置到邮件消息中
				String[] vect = mailInfo.getToAddress(); 
				// An empty recipient array returns false before anything is sent.
				if(vect.length == 0){
					return false;
				}
				InternetAddress[] address = new InternetAddress[vect.length];
			    for(int i =0; i < vect.length; i++){
			    	address[i]  = new InternetAddress(vect[i]);
			    }
				mailMessage.setRecipients(Message.RecipientType.TO,address);
				// 设置邮件消息的主题
				mailMessage.setSubject(mailInfo.getSubject());
				// 设置邮件消息发送的时间
				mailMessage.setSentDate(new Date());
				// 设置邮件消息的主要内容
				String mailContent = mailInfo.getContent();
				// setText sends the content as a single text/plain body.
				mailMessage.setText(mailContent);
				// 发送邮件
				Transport.send(mailMessage);
				return true;
			} catch (MessagingException ex) {
				ex.printStackTrace();
			}
		return false;
	}
	public boolean sendHtmlMail(MailInfo mailInfo) {
		// 判断是否需要身份认证
		MyAuthenticator authenticator = null;
		Properties pro = mailInfo.getProperties();
		// 如果需要身份认证，则创建一个密码验证器
		if (mailInfo.isValidate()) {
			authenticator = new MyAuthenticator(mailInfo.getUserName(),mailInfo.getPassword());
		}
		// 根据邮件会话属性和密码验证器构造一个发送邮件的session
		Session sendMailSession = Session.getDefaultInstance(pro,authenticator);
		// 如果想看到所有命令程序之间的交互,将debug设置为true
		sendMailSession.setDebug(true);
		try {
			// 根据session创建一个邮件消息
			Message mailMessage = new MimeMessage(sendMailSession);
			// 创建邮件发送者地址
			Address from = new InternetAddress(mailInfo.getFromAddress());
			// 设置邮件消息的发送者
			mailMessage.setFrom(from);
			// 创建邮件的接收者地址，并设置到邮件消息中
			String[] vect = mailInfo.getToAddress(); 
			if(vect.length == 0){
				return false;
			}
			InternetAddress[] address = new InternetAddress[vect.length];
		    for(int i =0; i < vect.length; i++){
		    	address[i]  = new InternetAddress(vect[i]);
		    }
			mailMessage.setRecipients(Message.RecipientType.TO,address);
			// 设置邮件消息的主题
			mailMessage.setSubject(mailInfo.getSubject());
			// 设置邮件消息发送的时间
			mailMessage.setSentDate(new Date());
			// 设置邮件正文
			Multipart mainPart = new MimeMultipart();
			// The HTML text is wrapped as the only body part of a multipart, with an explicit
			// UTF-8 charset so non-ASCII content is encoded correctly.
			BodyPart html = new MimeBodyPart();
			html.setContent(mailInfo.getContent(), "text/html; charset=utf-8");
			mainPart.addBodyPart(html);
			// 将MiniMultipart对象设置为邮件内容
			mailMessage.setContent(mainPart);
			// 保存邮件
			mailMessage.saveChanges();
			//发送邮件
			Transport transport = sendMailSession.getTransport("smtp");
			// The transport connects with the host, user name and password from MailInfo directly,
			// whether or not an authenticator was created.
			transport.connect(mailInfo.getMailServerHost(),mailInfo.getUserName(),mailInfo.getPassword());
			// The finally block closes the connection even when sendMessage throws; the exception
			// still reaches the outer catch and yields false.
			try {
				transport.sendMessage(mailMessage,mailMessage.getAllRecipients());
			} finally {
				transport.close();
			}
			return true;
				
		} catch (MessagingException ex) {
			ex.printStackTrace();
		}
		return false;
	}
}
