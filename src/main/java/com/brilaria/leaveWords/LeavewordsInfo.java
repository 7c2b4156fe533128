/*
 * Serves a message board stored in table tf_b_leavewords: it posts messages, reads them, lists and
 * counts them per receiver or sender, and moves, flags or deletes them. Buffer-driven entry points
 * take one Buffers object that holds both request fields and reply fields. They split
 * pipe-separated IDs, call a per-ID worker, and write RESULT_CODE (0 or -1) and RESULT_INFO back
 * into that same buffer. Reads build SQL text with escaped literals and run it through a fresh
 * DbexecuteDAO. Inserts and flag updates go through the shared tradeQuery with named LeavewordsExt
 * statements. The 18-argument addleavewords writes into outBuffer, so a buffer must be set before
 * it runs, as addleavewords(Buffers) does.
 */
package com.brilaria.leaveWords;

import com.sys.buffer.Buffers;
import com.sys.dbm.DbexecuteDAO;
import com.sys.dbm.Dbtable;
import com.sys.exp.ApplicationException;
import com.sys.log.Logger;
import com.brilaria.commen.MD5;
import com.brilaria.commen.commMethodMgr;
import com.brilaria.dao.leavewordsDAO.LeavewordsExt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * 
 *@function:后台留言板
 */
public class LeavewordsInfo {
	/**
	 * Executes the named LeavewordsExt statements for inserts, flag updates and deletes;
	 * readLeavewords instead updates through DbexecuteDAO.
	 */
	Dbtable tradeQuery;// tf_b_leavewords表的相关操作对象
	Logger log;// 调用日志的相关对象
	/**
	 * Each buffer-driven method sets this to the same object as outBuffer, which it reads request
	 * fields from and writes replies to.
	 */
	Buffers inBuffer;// 入参
	Buffers outBuffer;// 出参
	ArrayList queryResult = new ArrayList();// 查询结果

	/**
	 * Each instance gets its own Logger and Dbtable; setTradeQuery can replace the Dbtable before
	 * any write.
	 */
	public LeavewordsInfo() {
		log = new Logger(this);
		tradeQuery = new Dbtable();
	}

	/**
	 * Replacing the executor changes where every later LeavewordsExt statement of this instance
	 * runs.
	 */
	public void setTradeQuery(Dbtable tradeQuery) {
		this.tradeQuery = tradeQuery;
	}

	public Dbtable getTradeQuery() {
		return tradeQuery;
	}

	/**
	 * The 18-argument addleavewords writes session IDs into this buffer, so a buffer must be set
	 * here or by a buffer-driven method before that method is called directly.
	 */
	public void setOutBuffer(Buffers outBuffer) {
		this.outBuffer = outBuffer;
	}

	public Buffers getOutBuffer() {
		return outBuffer;
	}

	public ArrayList getQueryResult() {
		return queryResult;
	}

	public void setQueryResult(ArrayList queryResult) {
		this.queryResult = queryResult;
	}

	// 转义SQL字符串字面量中的反斜杠和单引号
	private static String escapeSql(String value) {
		if (value == null) {
			return null;
		}
		// Backslashes are doubled, then quotes are doubled, so O'Neil\x becomes O''Neil\\x; the
		// result is only meant to sit between single quotes in the built SQL.
		return value.replace("\\", "\\\\").replace("'", "''");
	}

	/**
	 * 获取单个留言的详细内容
	 * 
	 * @param tradeIds
	 * @return Map
	 * @throws ApplicationException
	 */
	public Map genOneleavewords(String tradeIds) throws ApplicationException {
		// trade_id is matched as a quoted string; selBizObject yields one row as a map, and other
		// methods here read such maps by lower-case column names.
		String sql = "select * from tf_b_leavewords where trade_id='" + escapeSql(tradeIds) + "' ";
		Map rsMap = (new DbexecuteDAO()).selBizObject(sql);
		return rsMap;
	}

	/**
	 * 修改单个留言状态从未读到已读
	 * 
	 * @param tradeIds
	 * @return Map
	 * @throws ApplicationException
	 */
	public Map readLeavewords(String tradeIds) throws ApplicationException {
		// 判断该记录是否为未读在进行修改
		if (!getReadState(tradeIds).equals("")) {
			// Only an unread message (read_tag exactly "0") is updated; an empty state or any
			// other value falls through to a plain read.
			if (getReadState(tradeIds).equals("0")) {
				String sql = "update tf_b_leavewords set read_tag='1' where " + "trade_id = '" + escapeSql(tradeIds) + "'";
				(new DbexecuteDAO()).insBizQuery(sql);
				// Reading after the update makes the returned map show read_tag as 1.
				Map rsMap = genOneleavewords(tradeIds);
				return rsMap;
			} else {
				return genOneleavewords(tradeIds);
			}
		} else {
			return genOneleavewords(tradeIds);
		}
	}

	/**
	 * 获取该记录是否为未读
	 * 
	 * @param tradeId
	 * @return String
	 * @throws ApplicationException
	 */
	public String getReadState(String tradeId) throws ApplicationException {
		// Returns the raw read_tag text, so callers compare it against "0".
		String sql = "select read_tag from tf_b_leavewords where trade_id='" + escapeSql(tradeId) + "'";
		Map reMap = new HashMap();
		reMap = (new DbexecuteDAO()).selBizObject(sql);
		// When the map has no read_tag value, "" is returned, which readLeavewords treats as
		// nothing to update.
		if (null != reMap.get("read_tag")) {
			return reMap.get("read_tag").toString();
		} else {
			return "";
		}
	}

	/**
	 * 添加留言
	 */
	public void addleavewords(Buffers outBuffer) {
		// The same buffer carries both the request fields and the reply codes written below.
		this.outBuffer = outBuffer;
		inBuffer = outBuffer;
		// Stays -1 unless an insert runs, so every rejected login or code check ends with
		// RESULT_CODE -1.
		int result = -1;
		// 用户名
		String getUserName = outBuffer.getString("GET_USER_NAME");
		// 用户登陆密码
		String passwd = outBuffer.getString("PASSWD");
		// 用户输入验证码
		String inRand = outBuffer.getString("USERRAND").trim().toLowerCase();
		// 系统生成验证码
		String outRand = outBuffer.getString("RANDOMCODE").trim().toLowerCase();
		// 客户类型
		String custType = outBuffer.getString("CUST_TYPE");
		// 接受者ID
		String getCustIds = outBuffer.getString("GET_CUST_ID");
		// 留言父级ID
		String rootIds = outBuffer.getString("ROOT_ID");
		// 留言主题
		String title = outBuffer.getString("TITLE");
		// 留言内容
		String content = outBuffer.getString("CONTENT");
		// 留言类型
		String word_type = outBuffer.getString("WORD_TYPE");
		// 留言是否已读状态
		String readTag = outBuffer.getString("READ_TAG");
		// 留言是否已回复状态
		String dealTag = outBuffer.getString("DEAL_TAG");
		// 留言是否删除
		String isDel = outBuffer.getString("IS_DEL");
		// 留言审核状态
		String wordState = outBuffer.getString("WORD_STATE");
		// 从session中获得的客户ID
		String sess_Custid = outBuffer.getString("SESSION_CUST_ID");
		// 从session中获得的用户ID
		String sess_Userid = outBuffer.getString("SESSION_USER_ID");
		// 用户姓名
		String userName = outBuffer.getString("USER_NAME");
		// 电话
		String tel = outBuffer.getString("PHONE");
		// Email
		String email = outBuffer.getString("EMAIL");
		// 公司名称
		String companyName = outBuffer.getString("CUST_NAME");
		// 手机
		String mobphone = outBuffer.getString("CELLPHONE");

		MD5 md5 = new MD5();
		Map resultMap = new HashMap();

		DbexecuteDAO dbDao = new DbexecuteDAO();

		Map rsMap = new HashMap();

		// 返回的resultInfo
		String resultInfo = "";
		// 判断经过验证码是否相同、查询用户登陆名密码是否正确、验证客户类型并进行插入操作
		if (sess_Custid.equals("")) {
			// With no customer in the session, custType "0" senders must log in with user name and
			// password; other types post with the contact fields from the request as given.
			if (custType.equals("0")) {
				String sql = "select passwd,cust_id,user_id from tf_f_user where user_name='" + escapeSql(getUserName) + "'";
				rsMap = dbDao.selBizObject(sql);
				String userPass = "";
				String clientId = "";
				String userId = "";
				// Any column with no value in the map stays an empty string.
				if (null != rsMap.get("passwd")) {
					userPass = rsMap.get("passwd").toString();
				}
				if (null != rsMap.get("cust_id")) {
					clientId = rsMap.get("cust_id").toString();
				}
				if (null != rsMap.get("user_id")) {
					userId = rsMap.get("user_id").toString();
				}
				String sql2 = "";
				// 验证登陆名与密码
				if (!userPass.equals(md5.getMD5(passwd.getBytes()))) {
					// The stored password is compared with the MD5 of the typed one, and it is
					// checked before the code, so a wrong password is reported even when the code
					// is also wrong.
					this.outBuffer.setInt("RESULT_CODE", -1);
					resultInfo = "您的用户名密码输入不正确！";
				} else {
					if (!inRand.equals(outRand)) {
						this.outBuffer.setInt("RESULT_CODE", -1);
						resultInfo = "您的验证码输入不正确！";
					} else {
						// After both checks pass, the poster's contact fields are loaded from the
						// customer record and override the request values, but only where the
						// column is non-null.
						sql2 = "select email,contact_name,cust_name,phone,cellphone from tf_f_customer" + " where cust_id='" + escapeSql(clientId)
								+ "'";
						rsMap = dbDao.selBizObject(sql2);
						// 将查到的客户ID和用户ID作为留言者的ID
						sess_Custid = clientId;
						// The looked-up IDs become the sender IDs, and addleavewords later writes
						// them back as session fields.
						sess_Userid = userId;
						if (null != rsMap.get("contact_name")) {
							userName = rsMap.get("contact_name").toString();
						}
						if (null != rsMap.get("phone")) {
							tel = rsMap.get("phone").toString();
						}
						if (null != rsMap.get("email")) {
							email = rsMap.get("email").toString();
						}
						if (null != rsMap.get("cust_name")) {
							companyName = rsMap.get("cust_name").toString();
						}
						if (null != rsMap.get("cellphone")) {
							mobphone = rsMap.get("cellphone").toString();
						}
						result = insertSameLeave(result, rootIds, getCustIds, title, content, word_type, wordState, custType, sess_Custid,
								sess_Userid, userName, tel, email, companyName, mobphone, readTag, dealTag, isDel);
					}
				}
			} else {
				// Customer types other than "0" skip the login and code checks entirely.
				result = insertSameLeave(result, rootIds, getCustIds, title, content, word_type, wordState, custType, sess_Custid,
						sess_Userid, userName, tel, email, companyName, mobphone, readTag, dealTag, isDel);
			}
		} else {
			// A logged-in customer needs no password or code; request contact fields are replaced
			// by the customer's stored ones where present.
			String sql2 = "select email,contact_name,cust_name,phone,cellphone from tf_f_customer" + " where cust_id='"
					+ escapeSql(sess_Custid) + "'";
			rsMap = dbDao.selBizObject(sql2);
			if (null != rsMap.get("contact_name")) {
				userName = rsMap.get("contact_name").toString();
			}
			if (null != rsMap.get("phone")) {
				tel = rsMap.get("phone").toString();
			}
			if (null != rsMap.get("email")) {
				email = rsMap.get("email").toString();
			}
			if (null != rsMap.get("cust_name")) {
				companyName = rsMap.get("cust_name").toString();
			}
			if (null != rsMap.get("cellphone")) {
				mobphone = rsMap.get("cellphone").toString();
			}
			result = insertSameLeave(result, rootIds, getCustIds, title, content, word_type, wordState, custType, sess_Custid, sess_Userid,
					userName, tel, email, companyName, mobphone, readTag, dealTag, isDel);
		}

		// resultInfo is only set by the password and code checks; when an insert fails it stays
		// empty, so the reply carries -1 with an empty RESULT_INFO.
		if (result != 0) {
			this.outBuffer.setInt("RESULT_CODE", -1);
			this.outBuffer.setString("RESULT_INFO", resultInfo);
		} else {
			this.outBuffer.setInt("RESULT_CODE", 0);
			this.outBuffer.setString("RESULT_INFO", "业务处理成功！");
		}

		this.log.LOG_INFO("退出addleavewords方法...");

	}

	/*
	 * 添加留言
	 */
	public int insertSameLeave(int result, String rootIds, String getCustIds, String title, String content, String word_type,
			String wordState, String custType, String sess_Custid, String sess_Userid, String userName, String tel, String email,
			String companyName, String mobphone, String readManTag, String isReply, String isDel) {
		commMethodMgr mgr = new commMethodMgr();
		boolean failed = false;
		// With no root IDs or no receivers, each receiver gets a message with rootIds as given;
		// otherwise receivers and roots are paired by position. For "A|B" and "" two rows are
		// inserted, each with a fresh trade ID; for "A|B|C" and "R1|R2" only A with R1 and B with
		// R2 are inserted, since the loop stops at the shorter list.
		if (rootIds.equals("") || getCustIds.equals("")) {
			StringTokenizer tokenizer = new StringTokenizer(getCustIds, "|");
			String trade_id = "";
			// An empty getCustIds yields no tokens, so nothing is inserted and the incoming
			// result, -1 from addleavewords(Buffers), is returned.
			while (tokenizer.hasMoreTokens()) {
				trade_id = mgr.GenTradeId();
				String get_cust_id = tokenizer.nextToken();
				try {
					result = addleavewords(trade_id, get_cust_id, rootIds, title, content, word_type, 
							wordState, custType, sess_Custid, sess_Userid,
							userName, tel, email, companyName, mobphone,
							readManTag, isReply, isDel);
				} catch (ApplicationException e) {
					e.printStackTrace();
					// A failed insert is printed and recorded, and the loop goes on with the
					// remaining receivers; the method then reports -1 even if later inserts
					// succeeded.
					failed = true;
				}
			}
		} else {
			StringTokenizer tokenizer = new StringTokenizer(getCustIds, "|");
			StringTokenizer tk = new StringTokenizer(rootIds, "|");
			String trade_id = "";
			String cust_id = "";
			while (tokenizer.hasMoreTokens() && tk.hasMoreTokens()) {
				trade_id = mgr.GenTradeId();
				String rootId = tk.nextToken();
				String get_cust_id = tokenizer.nextToken();
				try {
					result = addleavewords(trade_id, get_cust_id, rootId, title, content, word_type, 
							wordState, custType, sess_Custid, sess_Userid,
							userName, tel, email, companyName, mobphone, readManTag, isReply, isDel);
				} catch (ApplicationException e) {
					e.printStackTrace();
					failed = true;
				}
			}
		}
		// Without a failure the last insert's result is returned, which is 0 whenever at least one
		// insert ran.
		return failed ? -1 : result;
	}

	// 添加留言
	public int addleavewords(String trade_id, String get_cust_id, String root_id, String title, String content, String word_type,
			String wordState, String custType, String sess_Custid, String sess_Userid, String userName, String tel, String email,
			String companyName, String mobphone, String readManTag, String isReply, String isDel) throws ApplicationException {
		// 创建后台留言板的实体BizObject
		LeavewordsExt wordsObj = new LeavewordsExt();
		// Each bind name maps one argument to the INS_BY_ALL insert; the caller generates a new
		// trade ID for each row.
		wordsObj.setParam(":VTRADE_ID", trade_id);
		// 设置接收者ID
		wordsObj.setParam(":VGET_CUST_ID", get_cust_id);
		// 设置留言父级ID
		wordsObj.setParam(":VROOT_ID", root_id);
		// 设置留言主题
		wordsObj.setParam(":VTITLE", title);
		// 设置留言内容
		wordsObj.setParam(":VCONTENT", content);
		// 设置留言类型
		wordsObj.setParam(":VWORD_TYPE", word_type);
		// 设置留言审核状态
		wordsObj.setParam(":VWORD_STATE", wordState);
		// 设置客户类型
		wordsObj.setParam(":VCUST_TYPE", custType);
		// 设置留言客户ID
		wordsObj.setParam(":VCUST_ID", sess_Custid);
		// 设置该客户的其中一个用户ID
		wordsObj.setParam(":VUSER_ID", sess_Userid);
		// 设置用户姓名
		wordsObj.setParam(":VUSER_NAME", userName);
		// 设置留言电话
		wordsObj.setParam(":VPHONE", tel);
		// 设置Email
		wordsObj.setParam(":VEMAIL", email);
		// 设置公司
		wordsObj.setParam(":VCUST_NAME", companyName);
		// 设置手机号
		wordsObj.setParam(":VCELLPHONE", mobphone);
		// 设置是否已读
		wordsObj.setParam(":VREAD_TAG", readManTag);
		// 设置是否回复
		wordsObj.setParam(":VDEAL_TAG", isReply);
		// 设置是否删除
		wordsObj.setParam(":VIS_DEL", isDel);
		// Any database error leaves as ApplicationException before the session fields are touched.
		tradeQuery.executeBy(wordsObj.insBy("INS_BY_ALL"));
		// Session IDs are written back after each insert, so a sender who logged in by name and
		// password stays known to the session; outBuffer must already be set.
		outBuffer.setString("SESSION_USER_ID", sess_Userid);
		outBuffer.setString("SESSION_CUST_ID", sess_Custid);
		outBuffer.setSessionField("SESSION_USER_ID");
		outBuffer.setSessionField("SESSION_CUST_ID");
		// Always 0 when reached; failures only show up as the exception.
		return 0;
	}

	/**
	 * 根据参数获取接收者留言列表
	 * 
	 * @param startPos
	 * @param pageSize
	 * @param custId
	 * @param wordType
	 * @param readState
	 * @param dealState
	 * @param theDay
	 * @return ArrayList
	 */
	public ArrayList getReceiveList(int startPos, int pageSize, String custId, String wordType, String readState, String dealState,
			String theDay) {
		int from = 0;
		// startPos is a 1-based page number: page 3 of size 10 starts at row 20, and 0 or 1 both
		// start at row 0.
		if (startPos > 1) {
			from = (startPos - 1) * pageSize;
		} else {
			from = 0;
		}
		StringBuffer sbSql = new StringBuffer();
		sbSql
				.append("select trade_id,title,cust_type,read_tag,deal_tag,user_name,cust_name,in_date");
		// Each optional filter ends with "and", so the fixed conditions appended last always close
		// the where clause.
		sbSql.append(" from tf_b_leavewords where get_cust_id='" + escapeSql(custId) + "' and word_type='" + escapeSql(wordType) + "' and ");
		// An empty readState or dealState drops that filter.
		if (!readState.equals("")) {
			sbSql.append(" read_tag = '" + escapeSql(readState) + "' and ");
		}
		if (!dealState.equals("")) {
			sbSql.append(" deal_tag = '" + escapeSql(dealState) + "' and ");
		}
		// datediff counts whole days from in_date to now, so theDay "7" keeps messages from today
		// back to six days ago; messages in the receiver's rubbish or flagged deleted are left
		// out.
		sbSql.append(" receive_rubbish = '0' and is_del = '0' and datediff(now(),in_date) < '" + escapeSql(theDay) + "' order by in_date desc ");
		ArrayList querySel = new ArrayList();
		querySel = (new DbexecuteDAO()).selBizQuery(sbSql.toString(), from,
				pageSize);
		// An empty page gives null rather than an empty list, so callers must check for null.
		if (null != querySel && querySel.size() > 0) {
			return querySel;
		} else {
			return null;
		}
	}

	/**
	 * 获取接收者留言数目
	 * 
	 * @param custId
	 * @return num 留言数
	 */
	public int getReceiveSumById(String custId, String wordType, String readState, String dealState, String theDay) {
		// Uses the same filters as getReceiveList, so the count matches the pages that method
		// returns.
		StringBuffer sbSql = new StringBuffer();
		sbSql.append("select count(*) as num from tf_b_leavewords where get_cust_id='" + escapeSql(custId) + "' and word_type='" + escapeSql(wordType)
				+ "' and ");
		if (!readState.equals("")) {
			sbSql.append(" read_tag = '" + escapeSql(readState) + "' and ");
		}
		if (!dealState.equals("")) {
			sbSql.append(" deal_tag = '" + escapeSql(dealState) + "' and ");
		}
		sbSql.append(" receive_rubbish = '0' and is_del = '0' and datediff(now(),in_date) < '" + escapeSql(theDay) + "' ");
		Map countMap = new HashMap();
		countMap = (new DbexecuteDAO()).selBizObject(sbSql.toString());
		if (null != countMap.get("num")) {
			// The count comes back as an object whose text is parsed; a missing num gives 0.
			return Integer.parseInt(countMap.get("num").toString());
		} else {
			return 0;
		}
	}

	/**
	 * 根据参数获取垃圾留言列表
	 * 
	 * @param startPos
	 * @param pageSize
	 * @param custId
	 * @return ArrayList
	 */
	public ArrayList getRubbishList(int startPos, int pageSize, String custId) {
		int from = 0;
		if (startPos > 1) {
			from = (startPos - 1) * pageSize;
		} else {
			from = 0;
		}
		// Lists the receiver's rubbish with no age limit, unlike the inbox list.
		String sSql = "select trade_id,title,cust_type,user_name,cust_name,in_date"
				+ " from tf_b_leavewords where get_cust_id='" + escapeSql(custId) + "'" + " and receive_rubbish = '1' and is_del = '0' order by in_date desc";
		ArrayList querySel = new ArrayList();
		querySel = (new DbexecuteDAO()).selBizQuery(sSql, from, pageSize);
		if (null != querySel && querySel.size() > 0) {
			return querySel;
		} else {
			return null;
		}

	}

	/**
	 * 获取垃圾留言数目
	 * 
	 * @param custId
	 * @return num 留言数
	 */
	public int getRubbishSum(String custId) {
		String sqlStr = "select count(*) as num from tf_b_leavewords" + " where get_cust_id='" + escapeSql(custId) + "'"
				+ " and receive_rubbish = '1' and is_del = '0'";
		Map countMap = new HashMap();
		countMap = (new DbexecuteDAO()).selBizObject(sqlStr);
		if (null != countMap.get("num")) {
			return Integer.parseInt(countMap.get("num").toString());
		} else {
			return 0;
		}
	}

	/**
	 * 根据参数获取发送留言列表
	 * 
	 * @param startPos
	 * @param pageSize
	 * @param custId
	 * @param theDay
	 * @return ArrayList
	 */
	public ArrayList getSendList(int startPos, int pageSize, String custId, String theDay) {
		int from = 0;
		if (startPos > 1) {
			from = (startPos - 1) * pageSize;
		} else {
			from = 0;
		}
		// Sent messages are matched on the sender's cust_id and hidden once send_rubbish is set;
		// is_del is not checked, so a message the receiver deleted still shows for the sender.
		String querySql = "select trade_id,get_cust_id,title,read_tag,deal_tag,in_date" + " from tf_b_leavewords where cust_id='" + escapeSql(custId)
				+ "'" + " and send_rubbish='0' and datediff(now(),in_date) < '" + escapeSql(theDay) + "' order by in_date desc";
		ArrayList querySel = new ArrayList();
		querySel = (new DbexecuteDAO()).selBizQuery(querySql, from,
				pageSize);
		if (null != querySel && querySel.size() > 0) {
			return querySel;
		} else {
			return null;
		}

	}

	/**
	 * 获取发送留言数目
	 * 
	 * @param custId
	 * @return num 留言数
	 */
	public int getSendSumById(String custId, String theDay) {
		String sqlStr = "select count(*) as num from tf_b_leavewords" + " where cust_id='" + escapeSql(custId) + "'"
				+ " and send_rubbish='0' and datediff(now(),in_date) < '" + escapeSql(theDay) + "'";
		Map countMap = new HashMap();
		countMap = (new DbexecuteDAO()).selBizObject(sqlStr);
		if (null != countMap.get("num")) {
			return Integer.parseInt(countMap.get("num").toString());
		} else {
			return 0;
		}
	}

	/**
	 * 移动到或从垃圾箱中移出
	 * 
	 * @param outBuffer
	 * @throws ApplicationException
	 */
	public void mvLeavewords(Buffers outBuffer) throws ApplicationException {
		this.outBuffer = outBuffer;
		inBuffer = outBuffer;
		int result = -1;
		String tradeIds = outBuffer.getString("TRADE_ID");
		// The same RECEIVE_RUBBISH value is applied to every listed trade ID, moving them all into
		// or out of the rubbish.
		String isRubbish = outBuffer.getString("RECEIVE_RUBBISH");
		StringTokenizer strTk = new StringTokenizer(tradeIds, "|");
		String trade_id = "";
		// For "a|b" two updates run; an empty TRADE_ID runs none, which leaves result at -1 and
		// gives a failure reply. A database error stops the loop and propagates with no reply
		// written.
		while (strTk.hasMoreTokens()) {
			trade_id = strTk.nextToken();
			result = mvLeavewords(trade_id, isRubbish);
		}
		// Only the last ID's result decides the reply.
		if (result != 0) {
			this.outBuffer.setInt("RESULT_CODE", -1);
			this.outBuffer.setString("RESULT_INFO", "业务处理失败！");
		} else {
			this.outBuffer.setInt("RESULT_CODE", 0);
			this.outBuffer.setString("RESULT_INFO", "业务处理成功！");
		}

	}

	/*
	 * 移动到或从垃圾箱中移出
	 */
	private int mvLeavewords(String tradeIds, String isRubbish) throws ApplicationException {
		// 创建后台留言板的实体BizObject
		LeavewordsExt wordsObj = new LeavewordsExt();
		wordsObj.setParam(":VTRADE_ID", tradeIds);
		wordsObj.setParam(":VRECEIVE_RUBBISH", isRubbish);
		// UPDATE_RECEIVE_RUBBISH_BY_ID takes the trade ID and the new flag.
		tradeQuery.executeBy(wordsObj.insBy("UPDATE_RECEIVE_RUBBISH_BY_ID"));
		return 0;

	}

	// 根据留言的ID删除记录
	public void delLeavewords(Buffers outBuffer) {
		this.outBuffer = outBuffer;
		inBuffer = outBuffer;
		int result = -1;
		String tradeIds = outBuffer.getString("TRADE_ID");
		try {
			StringTokenizer strTk = new StringTokenizer(tradeIds, "|");
			String trade_id = "";
			while (strTk.hasMoreTokens()) {
				trade_id = strTk.nextToken();
				// An exception stops the loop, so IDs after the failing one are not processed,
				// while earlier deletes stay done.
				result = delLeavewords(trade_id);
			}
		} catch (ApplicationException e) {
			// Errors are logged at info level and turn into a failure reply instead of
			// propagating.
			log.LOG_INFO(e.getMessage());
			result = -1;
		}
		
		if (result != 0) {
			this.outBuffer.setInt("RESULT_CODE", -1);
			this.outBuffer.setString("RESULT_INFO", "业务处理失败！");
		} else {
			this.outBuffer.setInt("RESULT_CODE", 0);
			this.outBuffer.setString("RESULT_INFO", "业务处理成功！");
		}
	}

	/*
	 * 根据留言的ID删除记录
	 */
	public int delLeavewords(String tradeIds) throws ApplicationException {
		// Receiver-side delete: DEL_BY_ID runs when the sender has already set send_rubbish to 1,
		// and UPDATE_IS_DEL_BY_ID runs when it is 0. Any other value runs nothing, yet the method
		// still returns 0.
		String isDel = genSend_rubbish(tradeIds);
		// 创建后台留言板的实体BizObject
		LeavewordsExt wordsObj = new LeavewordsExt();
		wordsObj.setParam(":VTRADE_ID", tradeIds);
		if (isDel.equals("1")) {
			tradeQuery.executeBy(wordsObj.insBy("DEL_BY_ID"));
		} else if (isDel.equals("0")) {
			tradeQuery.executeBy(wordsObj.insBy("UPDATE_IS_DEL_BY_ID"));
		}
		return 0;
	}

	// 根据留言的ID删除记录
	public void delSendLeavewords(Buffers outBuffer) {
		this.outBuffer = outBuffer;
		inBuffer = outBuffer;
		int result = -1;
		String tradeIds = outBuffer.getString("TRADE_ID");
		try {
			StringTokenizer strTk = new StringTokenizer(tradeIds, "|");
			String trade_id = "";
			while (strTk.hasMoreTokens()) {
				trade_id = strTk.nextToken();
				result = delSendLeavewords(trade_id);
			}
		} catch (ApplicationException e) {
			log.LOG_INFO(e.getMessage());
			result = -1;
		}
		if (result != 0) {
			this.outBuffer.setInt("RESULT_CODE", -1);
			this.outBuffer.setString("RESULT_INFO", "业务处理失败！");
		} else {
			this.outBuffer.setInt("RESULT_CODE", 0);
			this.outBuffer.setString("RESULT_INFO", "业务处理成功！");
		}
	}

	/*
	 * 根据留言的ID删除记录
	 */
	public int delSendLeavewords(String tradeIds) throws ApplicationException {
		// Sender-side mirror of delLeavewords: DEL_BY_ID runs when the receiver has already set
		// is_del to 1, and UPDATE_SEND_RUBBISH_BY_ID runs when it is 0.
		String isDel = genIs_del(tradeIds);
		// 创建后台留言板的实体BizObject
		LeavewordsExt wordsObj = new LeavewordsExt();
		wordsObj.setParam(":VTRADE_ID", tradeIds);
		if (isDel.equals("1")) {
			tradeQuery.executeBy(wordsObj.insBy("DEL_BY_ID"));
		} else if (isDel.equals("0")) {
			tradeQuery.executeBy(wordsObj.insBy("UPDATE_SEND_RUBBISH_BY_ID"));
		}
		return 0;
	}

	// 获取是否已删除
	private String genIs_del(String tradeId) {
		String sqlStr = "select is_del from tf_b_leavewords where trade_id='" + escapeSql(tradeId) + "'";
		Map rsMap = new HashMap();
		rsMap = (new DbexecuteDAO()).selBizObject(sqlStr);
		// Defaults to "0" when is_del has no value, so delSendLeavewords then takes the
		// flag-update branch.
		String sendRubbish = "0";
		if (null != rsMap.get("is_del")) {
			sendRubbish = rsMap.get("is_del").toString();
		}
		return sendRubbish;

	}

	// 获取是否是垃圾
	private String genReceive_rubbish(String tradeId) {
		String sqlStr = "select receive_rubbish from tf_b_leavewords where trade_id='" + escapeSql(tradeId) + "'";
		Map rsMap = new HashMap();
		rsMap = (new DbexecuteDAO()).selBizObject(sqlStr);
		// Defaults to "0" when the column has no value.
		String receiveRubbish = "0";
		if (null != rsMap.get("receive_rubbish")) {
			receiveRubbish = rsMap.get("receive_rubbish").toString();
		}
		return receiveRubbish;

	}

	// 获取是否是垃圾
	public String genSend_rubbish(String tradeId) {
		String sqlStr = "select send_rubbish from tf_b_leavewords where trade_id='" + escapeSql(tradeId) + "'";
		Map rsMap = new HashMap();
		rsMap = (new DbexecuteDAO()).selBizObject(sqlStr);
		// Defaults to "0", so delLeavewords then issues the flag update rather than DEL_BY_ID.
		String sendRubbish = "0";
		if (null != rsMap.get("send_rubbish")) {
			sendRubbish = rsMap.get("send_rubbish").toString();
		}
		return sendRubbish;

	}

	// 修改是否回复状态
	public void updateDeal_tag(Buffers outBuffer) throws ApplicationException {
		this.outBuffer = outBuffer;
		inBuffer = outBuffer;
		int result = -1;
		String tradeIds = outBuffer.getString("TRADE_ID");
		// TRADE_ID is passed whole, not split on "|", so it must hold a single ID.
		result = updateDeal_tag(tradeIds);
		if (result != 0) {
			this.outBuffer.setInt("RESULT_CODE", -1);
			this.outBuffer.setString("RESULT_INFO", "业务处理失败！");
		} else {
			this.outBuffer.setInt("RESULT_CODE", 0);
			this.outBuffer.setString("RESULT_INFO", "业务处理成功！");
		}

	}

	// 修改是否回复状态
	private int updateDeal_tag(String tradeIds) throws ApplicationException {
		// 创建后台留言板的实体BizObject
		LeavewordsExt wordsObj = new LeavewordsExt();
		wordsObj.setParam(":VTRADE_ID", tradeIds);
		// Only the trade ID is bound, so the new deal tag value comes from the statement itself.
		tradeQuery.executeBy(wordsObj.insBy("UPDATE_DEAL_TAG_BY_ID"));

		return 0;
	}

	// 修改是否已读状态
	public void updateRead_tag(Buffers outBuffer) throws ApplicationException {
		this.outBuffer = outBuffer;
		inBuffer = outBuffer;
		int result = -1;
		String tradeIds = outBuffer.getString("TRADE_ID");
		// TRADE_ID is passed whole, not split on "|", so it must hold a single ID.
		result = updateRead_tag(tradeIds);
		if (result != 0) {
			this.outBuffer.setInt("RESULT_CODE", -1);
			this.outBuffer.setString("RESULT_INFO", "业务处理失败！");
		} else {
			this.outBuffer.setInt("RESULT_CODE", 0);
			this.outBuffer.setString("RESULT_INFO", "业务处理成功！");
		}

	}

	// 修改是否已读状态
	public int updateRead_tag(String tradeIds) throws ApplicationException {
		this.log.LOG_INFO("调用updateRead_tag方法...");
		// 创建后台留言板的实体BizObject
		LeavewordsExt wordsObj = new LeavewordsExt();
		wordsObj.setParam(":VTRADE_ID", tradeIds);
		// Only the trade ID is bound, so the new read tag value comes from the statement itself.
		tradeQuery.executeBy(wordsObj.insBy("UPDATE_READ_TAG_BY_ID"));

		this.log.LOG_INFO("退出updateRead_tag方法...");
		return 0;
	}

	/****************************************************************************
	 * 获取某类别的留言数目
	 */
	public int getTypeNumById(String custId, String wordType) {
		// Uses != '1' rather than = '0', so rows whose is_del or receive_rubbish hold any value
		// other than 1 are counted; no date or read filter applies.
		String sqlStr = "select count(*) as num from tf_b_leavewords" + " where get_cust_id='" + escapeSql(custId) + "'"
				+ " and word_type='" + escapeSql(wordType) + "' and is_del != '1' and receive_rubbish != '1'";
		Map countMap = new HashMap();
		countMap = (new DbexecuteDAO()).selBizObject(sqlStr);
		if (null != countMap.get("num")) {
			return Integer.parseInt(countMap.get("num").toString());
		} else {
			return 0;
		}
	}

	/**
	 * 获取未读留言数目
	 */
	public int getNumByNotRead(String custId) {
		// Counts messages with word_state 0 that are unread and not deleted; rows in the
		// receiver's rubbish are still counted.
		String sqlStr = "select count(*) as num from tf_b_leavewords" + " where get_cust_id='" + escapeSql(custId) + "'"
				+ " and word_state ='0' and read_tag='0' and is_del='0' ";
		Map countMap = new HashMap();
		countMap = (new DbexecuteDAO()).selBizObject(sqlStr);
		if (null != countMap.get("num")) {
			return Integer.parseInt(countMap.get("num").toString());
		} else {
			return 0;
		}

	}

}
