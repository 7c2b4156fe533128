/*
 * Sends account-recovery mail: sendLoginName looks up the login name for an email address and
 * mails it, and sendLoginPasswd mails a new six-character password and then stores its MD5 hash
 * for the given user. Both methods load a template from zl_email_template and fill its
 * placeholders. They copy SMTP settings from config into the shared MailInfo field and hand it to
 * SendMail, choosing text or HTML by the template's email_type. Each returns the string "1" only
 * when a send succeeded, and "0" otherwise, including when any exception is caught.
 */
package com.brilaria.mail;

import com.sys.dbm.DbexecuteDAO;
import com.brilaria.commen.MD5;
import com.brilaria.commen.RandomID;
import com.brilaria.commen.config;

import java.util.HashMap;
import java.util.Map;

//找回登陆名或找回登陆密码邮件发送
public class DealLostNameOrPasswd {
	/**
	 * The MailInfo instance is reused across calls; each send method sets the subject, content,
	 * server, credentials and recipients again, so values from a previous call are overwritten.
	 */
	DbexecuteDAO exe = new DbexecuteDAO(); // 数据库服务
	MailInfo mailinfo = new MailInfo(); // 发送内容封装类
	SendMail send = new SendMail(); // 发送工具类

	// 转义SQL字符串中的反斜杠和单引号
	private static String escapeSql(String value) {
		if (value == null) {
			return null;
		}
		// Backslashes are doubled before quotes are doubled, so the quotes added by the second
		// step are not escaped again; for example O'Brien becomes O''Brien.
		return value.replace("\\", "\\\\").replace("'", "''");
	}

	public String sendLoginName(String email) {
		String result="0";
		try {
		String sql = "SELECT user_name FROM zl_users WHERE email='" + escapeSql(email)+ "'";
		Map map = exe.selBizObject(sql);
		String user_name = "";
		// When the lookup yields no user_name value, the name placeholder below is replaced by an
		// empty string.
		if(map.get("user_name") != null){
			user_name = map.get("user_name").toString();
		}
		//发送电子邮件
		String sql1 = "SELECT *FROM zl_email_template WHERE temp_code='{ForgetNameTemplate}'";
		Map data_map = new HashMap();
		data_map = exe.selBizObject(sql1);
		String email_type = "";
		String email_content = "";
		if(data_map.get("email_type") != null){
			email_type = data_map.get("email_type").toString();
		}
		if(data_map.get("email_content") != null){
			email_content = data_map.get("email_content").toString();
		}
		config config = new config();
		config.init();
		String title = config.getString("WEBTITLE");
		String subjectEN = title+"-获取登录名!";
		// 设置邮件主题
		mailinfo.setSubject(subjectEN);
		String contentEN = email_content;
		contentEN = contentEN.replace("{#MAIL:USERNAME#}",user_name);// 替换用户名
		mailinfo.setContent(contentEN);
		// 邮件服务器
		mailinfo.setMailServerHost(config.getString("SMTP"));
		mailinfo.setMailServerPort(config.getString("SMTPPORT"));
		mailinfo.setValidate(true);
		// 邮箱用户名和密码
		mailinfo.setUserName(config.getString("SMTPUSER"));
		mailinfo.setPassword(config.getString("SMTPPWD"));
		// 邮箱地址
		mailinfo.setFromAddress(config.getString("SMTPADDR"));
		// 设置收件人
		String[] recipients = { email };
		mailinfo.setToAddress(recipients);
		// Only email_type values "0" and "1" send anything; any other value, including the empty
		// default, leaves result at "0".
		if (email_type.equals("0")) {// 纯文本
			if (send.sendTextMail(mailinfo)) {// 发送文体格式
				result="1";
			}
		}
		if (email_type.equals("1")) {// HTML
			if (send.sendHtmlMail(mailinfo)) {// 发送html格式
				result="1";
			}
		}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	public String sendLoginPasswd(String user_name,String email) {
		String result="0";
		try {
		//发送电子邮件
		String sql1 = "SELECT *FROM zl_email_template WHERE temp_code='{ForgetPasswdTemplate}'";
		Map data_map = new HashMap();
		data_map = exe.selBizObject(sql1);
		String email_type = "";
		String email_content = "";
		if(data_map.get("email_type") != null){
			email_type = data_map.get("email_type").toString();
		}
		if(data_map.get("email_content") != null){
			email_content = data_map.get("email_content").toString();
		}
		config config = new config();
		config.init();
		MD5 md5 = new MD5();
		// The plain six-character password goes into the mail, while only its MD5 hash is written
		// to zl_users.
		String newPasswd = RandomID.GenTradeId();
		newPasswd = newPasswd.substring(0,6);
		String passMD5 = md5.getMD5(newPasswd.getBytes());
		String title = config.getString("WEBTITLE");
		String subjectEN = title+"-获取密码!";
		// 设置邮件主题
		mailinfo.setSubject(subjectEN);
		String contentEN = email_content;
		contentEN = contentEN.replace("{#MAIL:RANDOMPW#}",newPasswd);// 替换随机密码
		String log_lins = config.getString("LOGOLINK")+"/include/signin.html";
		contentEN = contentEN.replace("{#MAIL:LOGIN#}",log_lins);// 登录页面
		mailinfo.setContent(contentEN);
		// 邮件服务器
		mailinfo.setMailServerHost(config.getString("SMTP"));
		mailinfo.setMailServerPort(config.getString("SMTPPORT"));
		mailinfo.setValidate(true);
		// 邮箱用户名和密码
		mailinfo.setUserName(config.getString("SMTPUSER"));
		mailinfo.setPassword(config.getString("SMTPPWD"));
		// 邮箱地址
		mailinfo.setFromAddress(config.getString("SMTPADDR"));
		// 设置收件人
		String[] recipients = { email };
		mailinfo.setToAddress(recipients);
		if (email_type.equals("0")) {// 纯文本
			//发送纯文本内容
			if (!send.sendTextMail(mailinfo)) {// 发送文体格式
				return result;
			}
			String sql = "update zl_users set passwd='" + passMD5 + "' where user_name='" + escapeSql(user_name) + "'";
			exe.executeSql(sql);			
			result="1";
		}
		if (email_type.equals("1")) {// HTML
			//发送html内容
			if (!send.sendHtmlMail(mailinfo)) {// 发送html格式
				return result;
			}
			String sql = "update zl_users set passwd='" + passMD5 + "' where user_name='" + escapeSql(user_name) + "'";
			exe.executeSql(sql);	
			result="1";
		}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
