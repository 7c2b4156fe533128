/*
 * Reads and writes rows of the zl_user_account table, whose columns cover account, user, type,
 * money, pay type, state and admin review fields. Each write path takes a Buffers request and
 * copies its fields into a UseraccountDAO or local strings. It hands them to a typed overload that
 * binds named :V parameters on a UseraccountExt and runs the resulting statement through the
 * shared tradeQuery. The wrapper then writes RESULT_CODE and RESULT_INFO back into that same
 * buffer. Reads build SQL text directly, escaping string values with escapeSql, and use a new
 * DbexecuteDAO per call; getAllByPage and getTotalByCondition share one filter scheme for paged
 * listings.
 */
package com.brilaria.useraccount;

import com.sys.buffer.Buffers;
import com.sys.dbm.DbexecuteDAO;
import com.sys.dbm.Dbtable;
import com.sys.exp.ApplicationException;
import com.sys.log.Logger;
import com.brilaria.commen.commMethodMgr;
import com.brilaria.dao.useraccountDAO.UseraccountDAO;
import com.brilaria.dao.useraccountDAO.UseraccountExt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

/**
 * 充值支出功能
 *
 */
public class UseraccountInfo {
	Logger log;
	/**
	 * Each buffer-taking method sets this to the same object as outBuffer, so request fields are
	 * read from, and results written to, one Buffers instance.
	 */
	Buffers inBuffer;
	Buffers outBuffer;
	/**
	 * Runs every insert, update and delete issued here; it is built in the constructor and can be
	 * replaced through setTradeQuery, which redirects all later writes.
	 */
	Dbtable tradeQuery;
	commMethodMgr commen;

	/**
	 * 构造函数
	 */
	public UseraccountInfo() {
		log = new Logger(this);
		tradeQuery = new Dbtable();
		commen = new commMethodMgr();
	}

	public void setOutBuffer(Buffers outBuffer) {
		this.outBuffer = outBuffer;
	}

	public Buffers getOutBuffer() {
		return outBuffer;
	}

	public void setTradeQuery(Dbtable tradeQuery) {
		this.tradeQuery = tradeQuery;
	}

	public Dbtable getTradeQuery() {
		return tradeQuery;
	}

	ArrayList queryResult = new ArrayList();

	public ArrayList getQueryResult() {
		return queryResult;
	}

	public void setQueryResult(ArrayList queryResult) {
		this.queryResult = queryResult;
	}

	// 转义SQL字符串中的单引号
	private static String escapeSql(String value) {
		// Backslashes are doubled, then single quotes are doubled, so O'Brien becomes O''Brien and
		// a\b becomes a\\b inside a quoted literal; null comes back as null, which string
		// concatenation then turns into the text null.
		return value == null ? null : value.replace("\\", "\\\\").replace("'", "''");
	}

	// ***************************************************************
	// @MethodName: add UseraccountInfo
	// @Description: 添加充值支出信息
	// @Return: null
	// ***************************************************************
	public void addUseraccountInfo(Buffers outBuffer) {
		log.LOG_INFO("enter addUseraccountInfo method...");
		this.outBuffer = outBuffer;
		inBuffer = outBuffer;
		// Starts at -1 so that an ApplicationException, which skips the assignment below, still
		// reports failure.
		int result = -1;
		// 添加充值支出信息
		UseraccountDAO useraccount = new UseraccountDAO();
		// Buffer values are copied unchanged, with no validation or conversion, so MONEY and the
		// dates reach the statement as strings.
		useraccount.setAccount_id(outBuffer.getString("ACCOUNT_ID"));// 账户ID
		useraccount.setUser_id(outBuffer.getString("USER_ID"));// 用户ID
		useraccount.setUser_name(outBuffer.getString("USER_NAME"));// 用户姓名
		useraccount.setType(outBuffer.getString("TYPE"));// 类型
		useraccount.setMoney(outBuffer.getString("MONEY"));// 金额
		useraccount.setUser_remark(outBuffer.getString("USER_REMARK"));// 客户备注
		useraccount.setPay_type(outBuffer.getString("PAY_TYPE"));// 付款类型
		useraccount.setState(outBuffer.getString("STATE"));// 状态
		useraccount.setIn_date(outBuffer.getString("IN_DATE"));// 入账时间
		useraccount.setAdmin_remark(outBuffer.getString("ADMIN_REMARK"));// 管理员备注
		useraccount.setAdmin_user_name(outBuffer.getString("ADMIN_USER_NAME"));// 管理员
		useraccount.setAdmin_user_id(outBuffer.getString("ADMIN_USER_ID"));// 管理员ID
		useraccount.setAdmin_date(outBuffer.getString("ADMIN_DATE"));// 管理员审核时间
		try {
			result = addUseraccountInfo(useraccount);
		} catch (ApplicationException e) {
			log.LOG_INFO(e.getMessage());
		}
		// Only 0 means success, and the typed overload returns 0 whenever executeBy does not
		// throw.
		if (result != 0) {
			this.outBuffer.setInt("RESULT_CODE", -1);
			this.outBuffer.setString("RESULT_INFO", "Business Process Failed!");
		} else {
			this.outBuffer.setInt("RESULT_CODE", 0);
			this.outBuffer.setString("RESULT_INFO", "Business Process Succeed!");
		}
		log.LOG_INFO("enter addUseraccountInfo method...");
	}

	/**
	 * Binds all thirteen columns, ACCOUNT_ID included, and runs the INSERT_BY_ALL statement
	 * produced by insBy; any ApplicationException reaches the caller, and every normal exit
	 * returns 0.
	 */
	public int addUseraccountInfo(UseraccountDAO useraccount) throws ApplicationException {
		UseraccountExt useraccountExt = new UseraccountExt();
		useraccountExt.setParam(":VACCOUNT_ID", useraccount.getAccount_id());
		useraccountExt.setParam(":VUSER_ID", useraccount.getUser_id());
		useraccountExt.setParam(":VUSER_NAME", useraccount.getUser_name());
		useraccountExt.setParam(":VTYPE", useraccount.getType());
		useraccountExt.setParam(":VMONEY", useraccount.getMoney());
		useraccountExt.setParam(":VUSER_REMARK", useraccount.getUser_remark());
		useraccountExt.setParam(":VPAY_TYPE", useraccount.getPay_type());
		useraccountExt.setParam(":VSTATE", useraccount.getState());
		useraccountExt.setParam(":VIN_DATE", useraccount.getIn_date());
		useraccountExt.setParam(":VADMIN_REMARK", useraccount.getAdmin_remark());
		useraccountExt.setParam(":VADMIN_USER_NAME", useraccount.getAdmin_user_name());
		useraccountExt.setParam(":VADMIN_USER_ID", useraccount.getAdmin_user_id());
		useraccountExt.setParam(":VADMIN_DATE", useraccount.getAdmin_date());
		tradeQuery.executeBy(useraccountExt.insBy("INSERT_BY_ALL"));
		return 0;
	}

	// ***************************************************************
	// @MethodName: update UseraccountInfo
	// @Description: 修改充值支出信息
	// @Return: null
	// ***************************************************************
	public void updateUseraccountInfo(Buffers outBuffer) {
		log.LOG_INFO("enter updateUseraccountInfo method...");
		this.outBuffer = outBuffer;
		inBuffer = outBuffer;
		int result = -1;
		// 修改充值支出信息
		UseraccountDAO useraccount = new UseraccountDAO();
		useraccount.setAccount_id(outBuffer.getString("ACCOUNT_ID"));// 账户ID
		useraccount.setUser_id(outBuffer.getString("USER_ID"));// 用户ID
		useraccount.setUser_name(outBuffer.getString("USER_NAME"));// 用户姓名
		useraccount.setType(outBuffer.getString("TYPE"));// 类型
		useraccount.setMoney(outBuffer.getString("MONEY"));// 金额
		useraccount.setUser_remark(outBuffer.getString("USER_REMARK"));// 客户备注
		useraccount.setPay_type(outBuffer.getString("PAY_TYPE"));// 付款类型
		useraccount.setState(outBuffer.getString("STATE"));// 状态
		useraccount.setIn_date(outBuffer.getString("IN_DATE"));// 入账时间
		useraccount.setAdmin_remark(outBuffer.getString("ADMIN_REMARK"));// 管理员备注
		useraccount.setAdmin_user_name(outBuffer.getString("ADMIN_USER_NAME"));// 管理员
		useraccount.setAdmin_user_id(outBuffer.getString("ADMIN_USER_ID"));// 管理员ID
		useraccount.setAdmin_date(outBuffer.getString("ADMIN_DATE"));// 管理员审核时间
		try {
			// Same field copy and result convention as the add path; only the statement name
			// differs in the overload.
			result = updateUseraccountInfo(useraccount);

		} catch (ApplicationException e) {
			log.LOG_INFO(e.getMessage());
		}
		if (result != 0) {
			this.outBuffer.setInt("RESULT_CODE", -1);
			this.outBuffer.setString("RESULT_INFO", "Business Process Failed!");
		} else {
			this.outBuffer.setInt("RESULT_CODE", 0);
			this.outBuffer.setString("RESULT_INFO", "Business Process Succeed!");
		}
		log.LOG_INFO("end updateUseraccountInfo...");
	}

	/**
	 * Binds the same thirteen parameters as the insert and runs UPDATE_ALL, so every column is
	 * bound from whatever the buffer held for it, null included.
	 */
	public int updateUseraccountInfo(UseraccountDAO useraccount) throws ApplicationException {
		UseraccountExt useraccountExt = new UseraccountExt();
		useraccountExt.setParam(":VACCOUNT_ID", useraccount.getAccount_id());
		useraccountExt.setParam(":VUSER_ID", useraccount.getUser_id());
		useraccountExt.setParam(":VUSER_NAME", useraccount.getUser_name());
		useraccountExt.setParam(":VTYPE", useraccount.getType());
		useraccountExt.setParam(":VMONEY", useraccount.getMoney());
		useraccountExt.setParam(":VUSER_REMARK", useraccount.getUser_remark());
		useraccountExt.setParam(":VPAY_TYPE", useraccount.getPay_type());
		useraccountExt.setParam(":VSTATE", useraccount.getState());
		useraccountExt.setParam(":VIN_DATE", useraccount.getIn_date());
		useraccountExt.setParam(":VADMIN_REMARK", useraccount.getAdmin_remark());
		useraccountExt.setParam(":VADMIN_USER_NAME", useraccount.getAdmin_user_name());
		useraccountExt.setParam(":VADMIN_USER_ID", useraccount.getAdmin_user_id());
		useraccountExt.setParam(":VADMIN_DATE", useraccount.getAdmin_date());
		tradeQuery.executeBy(useraccountExt.insBy("UPDATE_ALL"));
		return 0;
	}

	// ***************************************************************
	// @MethodName: delete UseraccountInfoByPk
	// @Description: 根据ID删除充值支出信息
	// @Return: null
	// ***************************************************************
	public void delUseraccountInfoByPk(Buffers outBuffer) {
		log.LOG_INFO("start delUseraccountInfoByPk method ...");
		this.outBuffer = outBuffer;
		inBuffer = outBuffer;
		int result = -1;
		try {
			// ACCOUNT_ID may hold several ids joined by |, for example A1|A2|A3, which issues
			// three separate deletes.
			String ids = outBuffer.getString("ACCOUNT_ID");// 账户ID
			StringTokenizer st = new StringTokenizer(ids, "|");
			while (st.hasMoreTokens()) {
				ids = (String) st.nextToken();
				// result reflects only the last id deleted; if an earlier delete throws, the loop
				// stops and the ids before it have already been sent to executeBy.
				result = delUseraccountInfoByPk(ids);
			}
		} catch (Exception e) {
			// Catches any Exception, so a null ACCOUNT_ID, which makes the StringTokenizer
			// constructor throw, is reported as failure; an empty string yields no tokens, leaves
			// result at -1 and also reports failure.
			result = -1;
			log.LOG_INFO(e.getMessage());
		}
		if (result != 0) {
			this.outBuffer.setInt("RESULT_CODE", -1);
			this.outBuffer.setString("RESULT_INFO", "Business Process Failed!");
		} else {
			this.outBuffer.setInt("RESULT_CODE", 0);
			this.outBuffer.setString("RESULT_INFO", "Business Process Succeed!");
		}
		log.LOG_INFO("end delUseraccountInfoByPk method ...");
	}

	/**
	 * Deletes one row through DELETE_BY_PK, binding only the account id.
	 */
	public int delUseraccountInfoByPk(String account_id) throws ApplicationException {
		UseraccountExt useraccountExt = new UseraccountExt();
		useraccountExt.setParam(":VACCOUNT_ID", account_id);
		tradeQuery.executeBy(useraccountExt.insBy("DELETE_BY_PK"));
		return 0;
	}

	// ***************************************************************
	// @MethodName: query total UseraccountInfo
	// @Description: 查询充值支出所有信息总数
	// @Return: int
	// ***************************************************************
	public int getUseraccountInfoTotal() {
		int rs = 0;
		StringBuffer sb = new StringBuffer();
		sb.append("select count(*) as counts from zl_user_account");
		DbexecuteDAO dbexecu = new DbexecuteDAO();
		HashMap rsMap = (HashMap) dbexecu.selBizObject(sb.toString());
		// A missing counts value leaves the total at 0.
		if (rsMap.get("counts") != null) {
			rs = Integer.parseInt(rsMap.get("counts").toString());
		}
		return rs;
	}

	public ArrayList getUseraccountInfoAll() {
		DbexecuteDAO dbexecu = new DbexecuteDAO();
		// Returns every row unpaged and unfiltered.
		ArrayList rs = dbexecu.selBizQuery("select account_id,user_id,user_name,type,money,user_remark,pay_type,state,in_date,admin_remark,admin_user_name,admin_user_id,admin_date from zl_user_account");
		return rs;
	}

	public HashMap getUseraccountInfoByPk(String account_id) throws ApplicationException {
		StringBuffer sql = new StringBuffer();
		sql.append("select account_id,user_id,user_name,type,money,user_remark,pay_type,state,in_date,admin_remark,admin_user_name,admin_user_id,admin_date from zl_user_account ");
		// The id is embedded as a quoted literal, so it goes through escapeSql first.
		sql.append("where account_id='" + escapeSql(account_id) + "'");
		DbexecuteDAO dbexecu = new DbexecuteDAO();
		HashMap rs = (HashMap) dbexecu.selBizObject(sql.toString());
		return rs;
	}

	/*
	 * 查询所有通过分页
	 * 
	 */
	public ArrayList getAllByPage(int offset, int cnt, String userName, String type, String paytype, String state) {
		// Turns a 1-based page number into a row offset: page 3 with cnt 10 gives offset 20, and
		// pages 0 and 1 both give 0.
		if (offset == 0) {
			offset = 0;
		} else {
			offset = (offset - 1) * cnt;
		}
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT account_id,user_id,user_name,type,money,user_remark,pay_type,state,in_date,admin_remark,admin_user_name,admin_user_id,admin_date FROM zl_user_account where ");
		ArrayList rs = new ArrayList();
		// Each filter must be non-null, because equals is called on it; an empty string means the
		// filter is left out.
		if (!userName.equals("")) {
			// instr(...) > 0 matches names containing the trimmed text anywhere; the other three
			// filters are not trimmed and must match exactly.
			sql.append(" instr(user_name ," + "'" + escapeSql(userName.trim()) + "')" + " > 0 and ");
		}
		if (!type.equals("")) {
			sql.append(" type = '" + escapeSql(type) + "' and ");
		}
		if (!paytype.equals("")) {
			sql.append(" pay_type = '" + escapeSql(paytype) + "' and ");
		}
		if (!state.equals("")) {
			sql.append(" state = '" + escapeSql(state) + "' and ");
		}
		// 结尾条件，承接前面的 and
		sql.append(" 1+1 order by in_date desc");
		// Rows come back newest in_date first, and offset and cnt are handed to selBizQuery to
		// select the page.
		DbexecuteDAO dbexecu = new DbexecuteDAO();
		rs = dbexecu.selBizQuery(sql.toString(), offset, cnt);
		return rs;
	}

	/*
	 * 获得查询的总条数
	 */
	public int getTotalByCondition(String userName, String type, String paytype, String state) {
		int rs = 0;
		StringBuffer sql = new StringBuffer();
		// Builds the same where clause as getAllByPage without ordering or paging, so the two must
		// change together or the total will not match the pages shown.
		sql.append("SELECT count(*) as counts FROM zl_user_account where ");
		if (!userName.equals("")) {
			sql.append(" instr(user_name ," + "'" + escapeSql(userName.trim()) + "')" + " > 0 and ");
		}
		if (!type.equals("")) {
			sql.append(" type = '" + escapeSql(type) + "' and ");
		}
		if (!paytype.equals("")) {
			sql.append(" pay_type = '" + escapeSql(paytype) + "' and ");
		}
		if (!state.equals("")) {
			sql.append(" state = '" + escapeSql(state) + "' and ");
		}
		// Closes the trailing and left by the last filter, and forms the whole where clause when
		// no filter is set.
		sql.append(" 1+1 ");
		DbexecuteDAO dbexecu = new DbexecuteDAO();
		HashMap rsMap = (HashMap) dbexecu.selBizObject(sql.toString());
		if (rsMap.get("counts") != null) {
			rs = Integer.parseInt(rsMap.get("counts").toString());
		}
		return rs;
	}

	/*
	 * 根据ID修改状态
	 * 
	 */
	public void updateStateByPK(Buffers outBuffer) {
		log.LOG_INFO("进入updateStateByPK方法...");
		this.outBuffer = outBuffer;
		inBuffer = outBuffer;
		int result = -1;
		// Only the id and the new state are read; other buffer fields are ignored on this path.
		String account_id = outBuffer.getString("ACCOUNT_ID");
		String state = outBuffer.getString("STATE");
		try {
			result = updateStateByPK(account_id, state);
		} catch (ApplicationException e) {
			log.LOG_INFO(e.getMessage());
		}
		if (result != 0) {
			this.outBuffer.setInt("RESULT_CODE", -1);
			// Uses the same RESULT_CODE convention as the other wrappers, but RESULT_INFO here is
			// Chinese text rather than the English strings used elsewhere.
			this.outBuffer.setString("RESULT_INFO", "业务处理失败！");
		} else {
			this.outBuffer.setInt("RESULT_CODE", 0);
			this.outBuffer.setString("RESULT_INFO", "业务处理成功！");
		}
		log.LOG_INFO("退出updateStateByPK方法...");
	}

	public int updateStateByPK(String account_id, String state) throws ApplicationException {
		UseraccountExt useraccountExt = new UseraccountExt();
		useraccountExt.setParam(":VACCOUNT_ID", account_id);
		useraccountExt.setParam(":VSTATE", state);
		// Binds just the id and state and runs UPDATE_STATE_BY_PK.
		tradeQuery.executeBy(useraccountExt.insBy("UPDATE_STATE_BY_PK"));
		return 0;
	}

	/*
	 * 管理员修改状态及备注
	 * 
	 */
	public void updateByAdmin(Buffers outBuffer) {
		log.LOG_INFO("进入updateByAdmin方法...");
		this.outBuffer = outBuffer;
		inBuffer = outBuffer;
		int result = -1;
		String account_id = outBuffer.getString("ACCOUNT_ID");
		String adminRemark = outBuffer.getString("ADMIN_REMARK");
		String adminUserName = outBuffer.getString("ADMIN_USER_NAME");
		String adminUserId = outBuffer.getString("ADMIN_USER_ID");
		String state = outBuffer.getString("STATE");
		try {
			// The arguments are all strings passed by position, so the order id, state, remark,
			// name, id must match the overload; the compiler would not catch a swap.
			result = updateByAdmin(account_id, state, adminRemark, adminUserName, adminUserId);
		} catch (ApplicationException e) {
			log.LOG_INFO(e.getMessage());
		}
		if (result != 0) {
			this.outBuffer.setInt("RESULT_CODE", -1);
			this.outBuffer.setString("RESULT_INFO", "业务处理失败！");
		} else {
			this.outBuffer.setInt("RESULT_CODE", 0);
			this.outBuffer.setString("RESULT_INFO", "业务处理成功！");
		}
		log.LOG_INFO("退出updateByAdmin方法...");
	}

	/**
	 * Binds id, state and three admin fields and runs UPDATE_BY_ADMIN; ADMIN_DATE is not bound on
	 * this path.
	 */
	public int updateByAdmin(String account_id, String state, String adminRemark, String adminUserName, String adminUserId) throws ApplicationException {
		UseraccountExt useraccountExt = new UseraccountExt();
		useraccountExt.setParam(":VACCOUNT_ID", account_id);
		useraccountExt.setParam(":VSTATE", state);
		useraccountExt.setParam(":VADMIN_REMARK", adminRemark);
		useraccountExt.setParam(":VADMIN_USER_NAME", adminUserName);
		useraccountExt.setParam(":VADMIN_USER_ID", adminUserId);
		tradeQuery.executeBy(useraccountExt.insBy("UPDATE_BY_ADMIN"));
		return 0;
	}
}
