/*
 * Checks a login request carried in a Buffers object that serves as both input and output. The
 * public CheckLogin compares the two captcha fields and hashes the password with MD5. It then uses
 * USER_CLASS to pick one of two private checks, which look the user up by name in zl_admin_user or
 * zl_users. Each check compares the stored hash ignoring case, rejects state "1", and on success
 * writes IP, id, name, role and type into SESSION_* fields flagged as session fields. Those checks
 * write through the outBuffer field, so CheckLogin must assign it before calling them.
 */
package com.brilaria.user;

import com.sys.buffer.Buffers;
import com.sys.dbm.DbexecuteDAO;
import com.sys.dbm.Dbtable;
import com.sys.exp.ApplicationException;
import com.sys.log.Logger;
import com.brilaria.commen.MD5;
import com.brilaria.commen.config;

import java.util.Map;

public class UserCheck {
	Dbtable tradeQuery;

	Logger log = new Logger(this); // 加入日志对象
	Buffers inBuffer, outBuffer;

	public UserCheck() {
		tradeQuery = new Dbtable();
	}

	public void setTradeQuery(Dbtable tradeQuery) {
		this.tradeQuery = tradeQuery;
	}

	public Dbtable getTradeQuery() {
		return tradeQuery;
	}

	public void setOutBuffer(Buffers outBuffer) {
		this.outBuffer = outBuffer;
	}

	public Buffers getOutBuffer() {
		return outBuffer;
	}

	/**
	 * 登录校验主方法
	 * @param outBuffer
	 */
	public void CheckLogin(Buffers outBuffer) {
		log.LOG_INFO("进入CheckLogin方法...");
		int result = -1;
		// Both fields point at the same buffer, and the private checks write RESULT_INFO and
		// session values through this.outBuffer.
		this.outBuffer = outBuffer;
		inBuffer = outBuffer;
		config TradeConfig = new config();
		TradeConfig.init();
		String name = outBuffer.getString("USER_NAME").trim();
		String passwd = outBuffer.getString("PASSWD").trim();
		String ip= inBuffer.getString("IPADDR").trim();

		String userRand = outBuffer.getString("USERRAND").trim();//用户第一次输入的校验码
		String randomCode = outBuffer.getString("RANDOMCODE").trim();//上传的校验码
		// Only this hash reaches the lookup methods, where it is compared with the stored passwd
		// column ignoring case.
		String md5 = new MD5().getMD5(passwd.getBytes());
		String USER_CLASS = outBuffer.getString("USER_CLASS").trim();	//login users class tag ,1:administrators or 2:sales
		
		System.out.println("userrand="+userRand+"randomcode="+randomCode);
			//验证码校验
			if (userRand.equalsIgnoreCase(randomCode)){
			// Reached only when the typed captcha equals the uploaded one ignoring case, so "ab3K"
			// matches "AB3k".
			try {
				// "1" checks the admin table and "2" the member table; any other value leaves
				// result at -1, and the request is reported as failed with RESULT_LOGIN_CODE -1.
				if(USER_CLASS.equals("1")){//管理员登录
				result = this.CheckLogin(name, md5,ip);
				}else if(USER_CLASS.equals("2")){//商家登录
					result=this.CheckLoginMember(name, md5,ip);
				}
			} catch (ApplicationException e) {
				// A database error is only logged; result keeps -1, so the branch below reports a
				// failed login.
				log.LOG_INFO(e.getMessage());
			}

			// Nonzero codes are 9 for an unknown name, 11 for a wrong password, 12 for state "1",
			// or -1 as above; RESULT_INFO keeps whatever message the check set.
			if (result != 0) {
				outBuffer.setInt("RESULT_LOGIN_CODE", result);
				outBuffer.setInt("RESULT_CODE", -1);
			} else {
				outBuffer.setInt("RESULT_CODE", 0);
				outBuffer.setString("RESULT_INFO", "业务处理成功！");
			}		
		
			}else {
				
				// On a captcha mismatch no lookup runs and RESULT_LOGIN_CODE is not set.
				outBuffer.setInt("RESULT_CODE", -1);
				outBuffer.setString("RESULT_INFO","校验码输入错误，请返回重新输入！");
			}
		log.LOG_INFO("退出CheckLogin方法...");
	}

	/**
	 * 校验用户
	 * 
	 * @param name
	 * @param passwd
	 * @return int 返回码
	 * @throws ApplicationException
	 */
	private int CheckLogin(String name, String passwd,String ip)
			throws ApplicationException {
		// Columns absent from the row stay empty strings, so a null passwd compares as "" and
		// fails against any hash.
		String user_id = "", user_state = "", user_type = "", role_id = "",userpasswd = "";
		// Backslashes and single quotes in the name are doubled so it stays inside the quoted
		// literal.
		String sql = "SELECT user_id,user_state,passwd,user_type,role_id FROM zl_admin_user where user_name='"
				+ name.replace("\\", "\\\\").replace("'", "''") + "'";

		DbexecuteDAO dbDAO = new DbexecuteDAO();
		Map map = dbDAO.selBizObject(sql);

		// A null or empty row means no user has that name, giving code 9.
		if (map != null && !map.isEmpty()) {
			if (map.get("user_id") != null) {
				user_id = map.get("user_id").toString();
			}
			if (map.get("role_id") != null) {
				role_id = map.get("role_id").toString();
			}
			if (map.get("user_state") != null) {
				user_state = map.get("user_state").toString();
			}
			if (map.get("user_type") != null) {
				user_type = map.get("user_type").toString();
			}
			if (map.get("passwd") != null) {
				userpasswd = map.get("passwd").toString();
			}

			// The password is checked before the state, so a blocked account with a wrong password
			// reports 11, not 12.
			if (!userpasswd.trim().equalsIgnoreCase(passwd)) {
				outBuffer.setString("RESULT_INFO", "用户密码错误！");
				return 11;
			}

			if (user_state.equals("1")) {
				outBuffer.setString("RESULT_INFO", "用户已禁用！");
				return 12;
			}
			// Session values are written only after both checks pass, and each key is then flagged
			// with setSessionField.
			outBuffer.setString("SESSION_IP", ip);
			outBuffer.setString("SESSION_USER_ID", user_id);
			outBuffer.setString("SESSION_USER_NAME", name);
			outBuffer.setString("SESSION_ROLE_ID", role_id);
			outBuffer.setString("SESSION_USER_TYPE", user_type);
			outBuffer.setSessionField("SESSION_IP");
			outBuffer.setSessionField("SESSION_USER_ID");
			outBuffer.setSessionField("SESSION_USER_NAME");
			outBuffer.setSessionField("SESSION_ROLE_ID");
			outBuffer.setSessionField("SESSION_USER_TYPE");
			return 0;

		} else {
			outBuffer.setString("RESULT_INFO", "用户名不存在!");
			return 9;
		}
	}

	/**
	 * 商家登录校验
	 * @param name
	 * @param passwd
	 * @return
	 * @throws ApplicationException
	 */
	private int CheckLoginMember(String name, String passwd,String ip)
			throws ApplicationException {
		
		// Same flow as the admin check but against zl_users, which has no role or type columns.
		String user_id = "", user_state = "",userpasswd = "";
		String sql = "SELECT user_id,user_state,passwd FROM zl_users where user_name='"
				+ name.replace("\\", "\\\\").replace("'", "''") + "'";

		DbexecuteDAO dbDAO = new DbexecuteDAO();
		Map map = dbDAO.selBizObject(sql);

		if (map != null && !map.isEmpty()) {
			if (map.get("user_id") != null) {
				user_id = map.get("user_id").toString();
			}		
			if (map.get("user_state") != null) {
				user_state = map.get("user_state").toString();
			}		
			if (map.get("passwd") != null) {
				userpasswd = map.get("passwd").toString();
			}

			if (!userpasswd.trim().equalsIgnoreCase(passwd)) {
				outBuffer.setString("RESULT_INFO", "用户密码错误！");
				return 11;
			}

			if (user_state.equals("1")) {
				outBuffer.setString("RESULT_INFO", "用户已冻结！");
				return 12;
			}
			
			// Role and type are set to empty strings so that both login kinds fill the same five
			// session keys.
			outBuffer.setString("SESSION_IP", ip);
			outBuffer.setString("SESSION_USER_ID", user_id);
			outBuffer.setString("SESSION_USER_NAME", name);
			outBuffer.setString("SESSION_ROLE_ID", "");
			outBuffer.setString("SESSION_USER_TYPE", "");
			outBuffer.setSessionField("SESSION_IP");
			outBuffer.setSessionField("SESSION_USER_ID");
			outBuffer.setSessionField("SESSION_USER_NAME");
			outBuffer.setSessionField("SESSION_ROLE_ID");
			outBuffer.setSessionField("SESSION_USER_TYPE");
			return 0;

		} else {
			outBuffer.setString("RESULT_INFO", "用户名不存在!");
			return 9;
		}
	}
}
