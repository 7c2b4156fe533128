/*
 * Reads and writes rows of zl_user_cr, which links an info_id key to a user_id and a cat_attr
 * value. Add, update and delete each come in two forms. One form takes a Buffers, copies its
 * fields into a UsercrDAO, calls the other form, and writes RESULT_CODE and RESULT_INFO back into
 * that same buffer. The other form binds named parameters on a UsercrExt and runs the statement
 * through tradeQuery. Read methods build SQL text, pass each string value through escapeSql, and
 * run it on a fresh DbexecuteDAO; each buffer-driven call replaces what the previous one left in
 * outBuffer and inBuffer.
 */
package com.crm.usercr;

import com.crm.dao.usercrDAO.UsercrDAO;
import com.crm.dao.usercrDAO.UsercrExt;
import com.sys.buffer.Buffers;
import com.sys.dbm.DbexecuteDAO;
import com.sys.dbm.Dbtable;
import com.sys.exp.ApplicationException;
import com.sys.log.Logger;
import com.brilaria.commen.commMethodMgr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

public class UsercrInfo {

	Logger log;
	/**
	 * Each buffer-driven method sets this to the same buffer as outBuffer.
	 */
	Buffers inBuffer;
	/**
	 * Each buffer-driven method points this at its argument and writes RESULT_CODE and RESULT_INFO
	 * into it.
	 */
	Buffers outBuffer;
	/**
	 * Runs the insert, update and delete statements built by UsercrExt; setTradeQuery replaces it
	 * for those three only, since the read methods make their own DbexecuteDAO.
	 */
	Dbtable tradeQuery;
	commMethodMgr commen;
	ArrayList queryResult = new ArrayList();

	public UsercrInfo() {
		log = new Logger(this);
		tradeQuery = new Dbtable();
		commen = new commMethodMgr();
	}

	public void setOutBuffer(Buffers outBuffer) {
		this.outBuffer = outBuffer;
	}

	public Buffers getOutBuffer() {
		return this.outBuffer;
	}

	public void setTradeQuery(Dbtable tradeQuery) {
		this.tradeQuery = tradeQuery;
	}

	public Dbtable getTradeQuery() {
		return this.tradeQuery;
	}

	public ArrayList getQueryResult() {
		return queryResult;
	}

	public void setQueryResult(ArrayList queryResult) {
		this.queryResult = queryResult;
	}

	/**
	 * 转义SQL字符串字面量中的反斜杠和单引号
	 */
	private static String escapeSql(String value) {
		// Null passes through, so string concatenation then writes the text null into the SQL.
		// Otherwise each backslash and each single quote is doubled, so it's becomes it''s and a\b
		// becomes a\\b.
		if (value == null) {
			return null;
		}
		return value.replace("\\", "\\\\").replace("'", "''");
	}

	/**
	 * 添加一笔记录
	 * 
	 * @param outBuffer
	 */
	public void addUsercrInfo(Buffers outBuffer) {
		log.LOG_INFO("enter addUsercrInfo method...");
		this.outBuffer = outBuffer;
		this.inBuffer = outBuffer;// 传入的参数
		// rc stays -1 unless the overload returns, so an ApplicationException is only logged and
		// then reported as RESULT_CODE -1.
		int rc = -1;
		UsercrDAO vo = new UsercrDAO();
		vo.setInfo_id(outBuffer.getString("INFO_ID"));
		vo.setUser_id(outBuffer.getString("USER_ID"));
		vo.setCat_attr(outBuffer.getString("CAT_ATTR"));

		try {
			rc = addUsercrInfo(vo);
		} catch (ApplicationException ex) {
			this.log.LOG_INFO(ex.getMessage());
		}
		if (rc != 0) {
			this.outBuffer.setInt("RESULT_CODE", -1);
			this.outBuffer.setString("RESULT_INFO", "Business Process Failed!");

		} else {
			this.outBuffer.setInt("RESULT_CODE", 0);
			this.outBuffer.setString("RESULT_INFO", "Business Process Succeed!");
		}
		log.LOG_INFO("enter addUsercrInfo method...");
	}

	/**
	 * 添加一笔记录
	 * 
	 * @param usercr
	 *            :值对象
	 * @return
	 * @throws ApplicationException
	 */
	public int addUsercrInfo(UsercrDAO usercr) throws ApplicationException {
		UsercrExt u = new UsercrExt();
		u.setParam(":VINFO_ID", usercr.getInfo_id());
		u.setParam(":VUSER_ID", usercr.getUser_id());
		u.setParam(":VCAT_ATTR", usercr.getCat_attr());
		// Returns 0 whenever executeBy completes, so a failing execution reaches the caller only
		// as an ApplicationException.
		this.tradeQuery.executeBy(u.insBy("INSERT_BY_ALL"));
		return 0;
	}

	/**
	 * 修改一笔记录
	 * 
	 * @param outBuffer
	 */
	public void updateUsercrInfo(Buffers outBuffer) {

		log.LOG_INFO("enter updateUsercrInfo method...");
		this.outBuffer = outBuffer;
		this.inBuffer = outBuffer;// 传入的参数
		int rc = -1;
		UsercrDAO vo = new UsercrDAO();
		vo.setInfo_id(outBuffer.getString("INFO_ID"));
		vo.setUser_id(outBuffer.getString("USER_ID"));
		vo.setCat_attr(outBuffer.getString("CAT_ATTR"));
		try {
			rc = updateUsercrInfo(vo);
		} catch (ApplicationException ex) {
			this.log.LOG_INFO(ex.getMessage());
		}
		if (rc != 0) {
			this.outBuffer.setInt("RESULT_CODE", -1);
			this.outBuffer.setString("RESULT_INFO", "Business Process Failed!");
		} else {
			this.outBuffer.setInt("RESULT_CODE", 0);
			this.outBuffer.setString("RESULT_INFO", "Business Process Succeed!");
		}
		log.LOG_INFO("end updateUsercrInfo...");
	}

	/**
	 * 修改一笔记录
	 * 
	 * @param usercr
	 *            :值对象
	 * @return
	 * @throws ApplicationException
	 */
	public int updateUsercrInfo(UsercrDAO usercr) throws ApplicationException {
		UsercrExt u = new UsercrExt();
		u.setParam(":VINFO_ID", usercr.getInfo_id());
		u.setParam(":VUSER_ID", usercr.getUser_id());
		u.setParam(":VCAT_ATTR", usercr.getCat_attr());
		// Same flow as the insert, with the statement named UPDATE_ALL bound to the same three
		// values.
		this.tradeQuery.executeBy(u.insBy("UPDATE_ALL"));
		return 0;
	}

	/**
	 * 删除
	 * 
	 * @param outBuffer
	 */
	public void delUsercrInfoByPk(Buffers outBuffer) {
		log.LOG_INFO("start delUsercrInfoByPk method ...");
		this.outBuffer = outBuffer;
		this.inBuffer = outBuffer;
		int rc = -1;

		try {
			String info_ids = outBuffer.getString("INFO_ID");
			// INFO_ID holds keys joined by "|", so "a|b|c" deletes three rows. StringTokenizer
			// skips empty pieces, so "a||b" deletes two. rc keeps only the last call's value, or -1 if any call throws. An
			// empty INFO_ID leaves rc at -1, which reports failure.
			StringTokenizer st = new StringTokenizer(info_ids, "|");
			while (st.hasMoreTokens()) {
				rc = delUsercrInfoByPk(st.nextToken());
			}
		} catch (Exception ex) {
			// Any Exception counts as failure here, but this method does not undo keys already
			// passed to delete before the failing one.
			rc = -1;
			this.log.LOG_INFO(ex.getMessage());
		}
		if (rc != 0) {
			this.outBuffer.setInt("RESULT_CODE", -1);
			this.outBuffer.setString("RESULT_INFO", "Business Process Failed!");

		} else {
			this.outBuffer.setInt("RESULT_CODE", 0);
			this.outBuffer.setString("RESULT_INFO", "Business Process Succeed!");
		}
		log.LOG_INFO("end delUsercrInfoByPk method ...");
	}

	/**
	 * 删除一笔记录
	 * 
	 * @param info_id
	 *            :主键
	 * @return
	 */
	public int delUsercrInfoByPk(String info_id) throws ApplicationException {
		UsercrExt u = new UsercrExt();
		u.setParam(":VINFO_ID", info_id);
		// Deletes only the row whose key is bound as :VINFO_ID.
		this.tradeQuery.executeBy(u.insBy("DELETE_BY_PK"));
		return 0;
	}

	/**
	 * 获取记录total
	 * 
	 * @return
	 */
	public int getUsercrInfoTotal() {
		int rc = 0;
		DbexecuteDAO ext = new DbexecuteDAO();
		HashMap hm = (HashMap) ext
				.selBizObject("select count(*) as counts from zl_user_cr");
		// A missing counts column leaves the total at 0.
		if (hm.get("counts") != null) {
			rc = Integer.parseInt(hm.get("counts").toString());
		}
		return rc;
	}

	/**
	 * 获取所有记录
	 * 
	 * @return
	 */
	public ArrayList getUsercrInfoAll() {
		DbexecuteDAO ext = new DbexecuteDAO();
		ArrayList al = ext
				.selBizQuery("select info_id,user_id,cat_attr from zl_user_cr");
		return al;
	}

	/**
	 * 根据主键获取相应记录
	 * 
	 * @param pk
	 *            :主键
	 * @return
	 * @throws ApplicationException
	 */
	public HashMap getUsercrInfoByPk(String pk) throws ApplicationException {
		// The key is quoted and escaped, so it is compared as text.
		String query_sql = "select info_id,user_id,cat_attr from zl_user_cr where info_id='"
				+ escapeSql(pk) + "'";
		DbexecuteDAO ext = new DbexecuteDAO();
		HashMap hm = (HashMap) ext.selBizObject(query_sql);
		return hm;
	}

	public ArrayList getAllByPage(int Page, int PageSize, String typestate,
			String typename, String StartDate, String EndDate) {
		int Page1 = 0;
		// Page 0 and Page 1 both start at offset 0; Page 3 with PageSize 10 gives offset 20.
		if (Page == 0) {
			Page1 = 0;
		} else {
			Page1 = (Page - 1) * PageSize;
		}
		StringBuffer buffer = new StringBuffer();
		buffer.append("SELECT *FROM tableName where ");
		ArrayList al = new ArrayList();
		// All four filter strings must be non-null. An empty string skips its filter, except
		// typestate, where empty restricts rows to type_state '0' or '1'.
		if (!typestate.equals("")) {
			buffer.append(" type_state= '" + escapeSql(typestate) + "' and ");
		} else {
			buffer.append(" (type_state= '0' or type_state = '1') and ");
		}
		if (!typename.equals("")) {
			buffer.append(" instr(type_name ,'" + escapeSql(typename.trim())
					+ "')>0 and ");
		}
		if (!StartDate.equals("")) {
			// TO_DAYS compares whole days, so any time of day in in_date or in the bounds is
			// ignored and both bounds are inclusive.
			buffer.append(" TO_DAYS(in_date) >= TO_DAYS('"
					+ escapeSql(StartDate.trim()) + "') and ");
		}
		if (!EndDate.equals("")) {
			buffer.append(" TO_DAYS(in_date) <= TO_DAYS('"
					+ escapeSql(EndDate.trim()) + "') and ");
		}
		buffer.append(" 1+1 order by in_date desc");// where中间的，所以在末尾要加上1+1

		DbexecuteDAO ext = new DbexecuteDAO();
		al = ext.selBizQuery(buffer.toString(), Page1, PageSize);
		return al;
	}
	
	/**
	 * 获取有属性记录的用户信息
	 * */
	//g检索所有建立属性的用户
	public ArrayList getUsersList(int page, int pageSize,String qcat_name) {
		// Lists zl_user_cat rows for users that have at least one zl_user_cr row, optionally
		// narrowed to those whose cat_name contains qcat_name, found through instr.
		String query_sql = "SELECT * FROM zl_user_cat" +
				" WHERE user_id IN" +
				" (SELECT DISTINCT user_id FROM zl_user_cr) and ";
		if (!qcat_name.equals("")) {
			query_sql += "instr(cat_name,'" + escapeSql(qcat_name) + "')>0 and ";
		}
		// The always-true term closes the chain of clauses that each end in "and".
		query_sql += "1+1";

		DbexecuteDAO ext = new DbexecuteDAO();
		// Turns the 1-based page number into a row offset, as getAllByPage does.
		ArrayList al = ext.selBizQuery(query_sql, page == 0 ? 0 : (page - 1) * pageSize, pageSize);
		return al;
	}
	
	//获取检索到用户的总数
	public int getUsersTotal(String qcat_name) {
		// Uses the same WHERE clause as getUsersList, so this count matches the rows that paging
		// walks through.
		String query_sql = "SELECT count(*) as count FROM zl_user_cat" +
				" WHERE user_id IN" +
				" (SELECT DISTINCT user_id FROM zl_user_cr) and ";
		if (!qcat_name.equals("")) {
			query_sql += "instr(cat_name,'" + escapeSql(qcat_name) + "')>0 and ";
		}
		query_sql += "1+1";

		DbexecuteDAO ext = new DbexecuteDAO();
		HashMap hm = (HashMap) ext.selBizObject(query_sql);
		if(hm.get("count")!=null){
			return Integer.parseInt(hm.get("count").toString());
		}
		
		return 0;
	}
	
	/**
	 * 根据用户id获得用户属性
	 * */
	public String getcatattrByUserid(String userid) throws ApplicationException {
		String query_sql = "select cat_attr from zl_user_cr where user_id='"
				+ escapeSql(userid) + "'";
		DbexecuteDAO ext = new DbexecuteDAO();
		HashMap hm = (HashMap) ext.selBizObject(query_sql);
		String catattr = "";
		// Returns "" when no row matches or cat_attr is null; if several rows share the user_id,
		// the value is from whichever row selBizObject returns.
		if (null != hm && null != hm.get("cat_attr")) {
			catattr = hm.get("cat_attr").toString();
		}

		return catattr;
	}

}
