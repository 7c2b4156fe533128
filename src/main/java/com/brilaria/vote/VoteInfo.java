/*
 * Manages rows of the zl_vote table for a buffer-driven request layer. Each entry point that takes
 * a Buffers reads request fields from it, copies them into a VoteDAO and passes that to a typed
 * overload of the same name. The typed overload binds the values as named :V parameters on a
 * VoteExt and runs the statement that insBy builds for a key such as INSERT_BY_ALL through the
 * shared Dbtable. The entry point then writes RESULT_CODE 0 and a success text into the same
 * buffer, or -1 and a failure text when an ApplicationException was caught. Read queries instead
 * build SQL text with escaped string inputs and run it through a fresh DbexecuteDAO.
 */
package com.brilaria.vote;

import com.sys.buffer.Buffers;
import com.sys.dbm.DbexecuteDAO;
import com.sys.dbm.Dbtable;
import com.sys.exp.ApplicationException;
import com.sys.log.Logger;
import com.brilaria.commen.commMethodMgr;
import com.brilaria.dao.voteDAO.VoteDAO;
import com.brilaria.dao.voteDAO.VoteExt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class VoteInfo {
	Logger log;
	Buffers inBuffer;
	Buffers outBuffer;
	/**
	 * Runs every insert, update and delete statement built by VoteExt, and can be replaced through
	 * setTradeQuery.
	 */
	Dbtable tradeQuery;
	commMethodMgr commen;
	/**
	 * Starts as an empty list and is only read or replaced through its getter and setter in this
	 * class.
	 */
	ArrayList queryResult = new ArrayList();

	public VoteInfo() {
		log = new Logger(this);
		tradeQuery = new Dbtable();
		commen = new commMethodMgr();
	}

	/**
	 * @return Returns the outBuffer.
	 */
	public Buffers getOutBuffer() {
		return outBuffer;
	}

	/**
	 * @param outBuffer
	 *            The outBuffer to set.
	 */
	public void setOutBuffer(Buffers outBuffer) {
		this.outBuffer = outBuffer;
	}

	/**
	 * @return Returns the tradeQuery.
	 */
	public Dbtable getTradeQuery() {
		return tradeQuery;
	}

	/**
	 * @param tradeQuery
	 *            The tradeQuery to set.
	 */
	public void setTradeQuery(Dbtable tradeQuery) {
		this.tradeQuery = tradeQuery;
	}

	/**
	 * @return Returns the queryResult.
	 */
	public ArrayList getQueryResult() {
		return queryResult;
	}

	/**
	 * @param queryResult
	 *            The queryResult to set.
	 */
	public void setQueryResult(ArrayList queryResult) {
		this.queryResult = queryResult;
	}

	// 转义 SQL 字符串字面量中的特殊字符
	private static String escapeSql(String value) {
		// Doubles backslashes and single quotes so a value stays inside one quoted SQL literal,
		// e.g. O'Neil becomes O''Neil and a\b becomes a\\b. A null comes back as null, which
		// string concatenation turns into the text null inside the quotes.
		if (value == null) {
			return null;
		}
		return value.replace("\\", "\\\\").replace("'", "''");
	}

	// 增加
	public void addVoteInfo(Buffers outBuffer) {
		log.LOG_INFO("enter addVoteInfo method...");
		// The one buffer is both read for input and written with the result, and outBuffer keeps
		// the buffer of the latest call.
		this.outBuffer = outBuffer;
		inBuffer = outBuffer;
		// Stays -1 unless the typed overload returns normally, so a caught ApplicationException is
		// reported as failure.
		int busi_rs = -1;
		VoteDAO aVoteInfo = new VoteDAO();

		aVoteInfo.setVote_id((String) outBuffer.getString("VOTE_ID"));

		aVoteInfo.setVote_title((String) outBuffer.getString("VOTE_TITLE"));

		aVoteInfo.setStart_date((String) outBuffer.getString("START_DATE"));

		aVoteInfo.setEnd_date((String) outBuffer.getString("END_DATE"));

		aVoteInfo.setIs_multi((String) outBuffer.getString("IS_MULTI"));

		// A new vote always starts with a count of 0, and any VOTE_COUNT in the buffer is ignored
		// on this path.
		aVoteInfo.setVote_count((String) "0");

		aVoteInfo.setUser_id((String) outBuffer.getString("SESSION_USER_ID"));

		try {
			busi_rs = addVoteInfo(aVoteInfo);
		} catch (ApplicationException e) {
			log.LOG_INFO(e.getMessage());
		}

		if (busi_rs != 0) {
			this.outBuffer.setInt("RESULT_CODE", -1);// 业务失败
			this.outBuffer.setString("RESULT_INFO", "Business Process Failed!");
		} else {
			this.outBuffer.setInt("RESULT_CODE", 0);// 业务成功
			this.outBuffer.setString("RESULT_INFO", "Business Process Succeed!");
		}
		log.LOG_INFO("enter addVoteInfo method...");
	}

	/**
	 * Returns 0 whenever executeBy completes; errors reach the caller only as the thrown
	 * ApplicationException, which the buffer overload turns into RESULT_CODE -1.
	 */
	public int addVoteInfo(VoteDAO aVoteInfo) throws ApplicationException {
		VoteExt aVoteInfoExt = new VoteExt();

		aVoteInfoExt.setParam(":VVOTE_ID", aVoteInfo.getVote_id());

		aVoteInfoExt.setParam(":VVOTE_TITLE", aVoteInfo.getVote_title());

		aVoteInfoExt.setParam(":VSTART_DATE", aVoteInfo.getStart_date());

		aVoteInfoExt.setParam(":VEND_DATE", aVoteInfo.getEnd_date());

		aVoteInfoExt.setParam(":VIS_MULTI", aVoteInfo.getIs_multi());

		aVoteInfoExt.setParam(":VVOTE_COUNT", aVoteInfo.getVote_count());

		aVoteInfoExt.setParam(":VUSER_ID", aVoteInfo.getUser_id());

		// INSERT_BY_ALL selects the statement VoteExt builds from the seven parameters bound
		// above.
		tradeQuery.executeBy(aVoteInfoExt.insBy("INSERT_BY_ALL"));
		return 0;
	}

	// 修改
	public void updateVoteInfo(Buffers outBuffer) {

		log.LOG_INFO("enter updateVoteInfo method...");
		this.outBuffer = outBuffer;
		inBuffer = outBuffer;
		int busi_rs = -1;
		VoteDAO aVoteInfo = new VoteDAO();

		aVoteInfo.setVote_id((String) outBuffer.getString("VOTE_ID"));

		aVoteInfo.setVote_title((String) outBuffer.getString("VOTE_TITLE"));

		aVoteInfo.setStart_date((String) outBuffer.getString("START_DATE"));

		aVoteInfo.setEnd_date((String) outBuffer.getString("END_DATE"));

		aVoteInfo.setIs_multi((String) outBuffer.getString("IS_MULTI"));

		// Unlike the add path, the count is taken from the buffer and bound as :VVOTE_COUNT.
		aVoteInfo.setVote_count((String) outBuffer.getString("VOTE_COUNT"));

		aVoteInfo.setUser_id((String) outBuffer.getString("SESSION_USER_ID"));
		try {
			busi_rs = updateVoteInfo(aVoteInfo);
		} catch (ApplicationException e) {
			log.LOG_INFO(e.getMessage());
		}

		if (busi_rs != 0) {
			this.outBuffer.setInt("RESULT_CODE", -1);// 业务失败
			this.outBuffer.setString("RESULT_INFO", "Business Process Failed!");
		} else {
			this.outBuffer.setInt("RESULT_CODE", 0);// 业务成功
			this.outBuffer.setString("RESULT_INFO", "Business Process Succeed!");
		}
		log.LOG_INFO("end updateVoteInfo...");
	}

	public int updateVoteInfo(VoteDAO aVoteInfo) throws ApplicationException {

		VoteExt aVoteInfoExt = new VoteExt();

		aVoteInfoExt.setParam(":VVOTE_ID", aVoteInfo.getVote_id());

		aVoteInfoExt.setParam(":VVOTE_TITLE", aVoteInfo.getVote_title());

		aVoteInfoExt.setParam(":VSTART_DATE", aVoteInfo.getStart_date());

		aVoteInfoExt.setParam(":VEND_DATE", aVoteInfo.getEnd_date());

		aVoteInfoExt.setParam(":VIS_MULTI", aVoteInfo.getIs_multi());

		aVoteInfoExt.setParam(":VVOTE_COUNT", aVoteInfo.getVote_count());

		aVoteInfoExt.setParam(":VUSER_ID", aVoteInfo.getUser_id());

		// Like the add overload, this returns 0 whenever executeBy completes without throwing.
		tradeQuery.executeBy(aVoteInfoExt.insBy("UPDATE_ALL"));
		return 0;
	}

	// 删除

	public void delVoteInfoByPk(Buffers outBuffer) {

		log.LOG_INFO("start delVoteInfoByPk method ...");
		this.outBuffer = outBuffer;
		inBuffer = outBuffer;
		int busi_rs = -1;
		try {
			// VOTE_ID may hold several ids joined by '|', e.g. 3|7|9 runs three single-row deletes
			// in turn; empty tokens from || are skipped.
			String voteIds = outBuffer.getString("VOTE_ID");

			StringTokenizer inputs = new StringTokenizer(voteIds, "|");
			// An empty string yields no tokens, leaving busi_rs at -1 so the buffer reports
			// failure; a null value makes the StringTokenizer constructor throw, which the catch
			// below also reports as failure.
			while (inputs.hasMoreTokens()) {
				String voteId = (String) inputs.nextToken();
				busi_rs = delVoteInfoByPk(voteId);
			}
		} catch (Exception e) {
			busi_rs = -1;
			log.LOG_INFO(e.getMessage());
		}

		if (busi_rs != 0) {
			this.outBuffer.setInt("RESULT_CODE", -1);// 业务失败
			this.outBuffer.setString("RESULT_INFO", "Business Process Failed!");
		} else {
			this.outBuffer.setInt("RESULT_CODE", 0);// 业务成功
			this.outBuffer.setString("RESULT_INFO", "Business Process Succeed!");
		}
		log.LOG_INFO("end delVoteInfoByPk method ...");

	}

	public int delVoteInfoByPk(String vote_id) throws ApplicationException {
		VoteExt aVoteInfoExt = new VoteExt();

		aVoteInfoExt.setParam(":VVOTE_ID", vote_id);

		tradeQuery.executeBy(aVoteInfoExt.insBy("DELETE_BY_PK"));

		return 0;
	}

	// 查询

	public int getVoteInfoTotal() {
		DbexecuteDAO dao = new DbexecuteDAO();
		int count = 0;
		String StrSql = "select count(*) as counts from zl_vote";
		HashMap hs = (HashMap) dao.selBizObject(StrSql);
		// The count column is aliased counts so it can be read by that key, and a missing value
		// leaves the result at 0.
		if (hs.get("counts") != null) {
			count = Integer.parseInt(hs.get("counts").toString());
		}
		return count;
	}

	public ArrayList getVoteInfoAll() {
		DbexecuteDAO dao = new DbexecuteDAO();
		String StrSql = "select vote_id,vote_title,start_date,end_date,is_multi,vote_count,user_id,in_date from zl_vote";
		ArrayList query_result = dao.selBizQuery(StrSql);
		return query_result;
	}

	public HashMap getVoteInfoByPk(String vote_id) throws ApplicationException {
		DbexecuteDAO dao = new DbexecuteDAO();
		// Looks up one vote by id, with the id escaped so it stays inside the quoted literal.
		String StrSql = "select vote_title,start_date,end_date,is_multi,vote_count from zl_vote where vote_id='"
				+ escapeSql(vote_id) + "'";
		HashMap query_result = (HashMap) dao.selBizObject(StrSql);
		return query_result;
	}

	public ArrayList getVoteAllByPage(int currPage, int pageSize, String vote_title) {
		int startIdx;
		// Pages are 1-based: page 3 with pageSize 10 starts at offset 20, and page 0 is treated
		// like page 1, giving offset 0.
		if (currPage == 0) {
			startIdx = 0;
		} else {
			startIdx = (currPage - 1) * pageSize;
		}
		StringBuffer querybuf = new StringBuffer();
		querybuf.append("SELECT *");
		querybuf.append("FROM zl_vote where ");
		ArrayList query_result;
		query_result = new ArrayList();
		DbexecuteDAO dao;
		// vote_title must not be null, and an empty title skips the filter; instr(...)>0 keeps
		// rows whose title contains the trimmed text anywhere.
		if (!vote_title.equals("")) {

			querybuf.append(" instr(vote_title,'" + escapeSql(vote_title.trim()) + "')>0 and ");
		}
		// The closing 1+1 is a nonzero expression that MySQL treats as true, so the WHERE clause
		// is complete whether or not the title condition with its trailing and was appended.
		querybuf.append(" 1+1 order by in_date desc");
		dao = new DbexecuteDAO();
		query_result = dao.selBizQuery(querybuf.toString(), startIdx, pageSize);
		return query_result;
	}

	/**
	 * Builds the same WHERE clause as the paged overload, so this count matches the rows those
	 * pages can return for the same title.
	 */
	public int getVoteAllByPage(String vote_title) {
		int user_count = 0;
		StringBuffer querybuf = new StringBuffer();
		querybuf.append("SELECT count(*) as counts ");
		querybuf.append("FROM zl_vote where ");

		ArrayList query_result;
		query_result = new ArrayList();
		DbexecuteDAO dao;
		if (!vote_title.equals("")) {

			querybuf.append(" instr(vote_title,'" + escapeSql(vote_title.trim()) + "')>0 and ");
		}
		querybuf.append(" 1+1");
		dao = new DbexecuteDAO();
		HashMap user_q_result = (HashMap) dao.selBizObject(querybuf.toString());
		if (user_q_result.get("counts") != null) {
			user_count = Integer.parseInt(user_q_result.get("counts").toString());
		}
		return user_count;
	}

	public Map getIndexVote() {
		DbexecuteDAO dao = new DbexecuteDAO();
		// Keeps votes whose start_date is on or before today and whose end_date is on or after
		// today, comparing whole days via TO_DAYS, with the most recently inserted first.
		Map query_result = dao
				.selBizObject("SELECT vote_id,vote_title,is_multi,vote_count FROM zl_vote WHERE TO_DAYS(start_date) <= TO_DAYS(NOW()) AND TO_DAYS(end_date) >= TO_DAYS(NOW()) ORDER BY in_date desc ");

		return query_result;
	}

	public void updateVoteNum(Buffers outBuffer) {

		log.LOG_INFO("enter updateVoteInfo method...");
		this.outBuffer = outBuffer;
		inBuffer = outBuffer;
		int busi_rs = -1;

		String vote_id = outBuffer.getString("VOTE_ID");

		try {
			busi_rs = updateVoteNum(vote_id);
		} catch (ApplicationException e) {
			log.LOG_INFO(e.getMessage());
		}

		if (busi_rs != 0) {
			this.outBuffer.setInt("RESULT_CODE", -1);// 业务失败
			this.outBuffer.setString("RESULT_INFO", "Business Process Failed!");
		} else {
			this.outBuffer.setInt("RESULT_CODE", 0);// 业务成功
			this.outBuffer.setString("RESULT_INFO", "Business Process Succeed!");
		}
		log.LOG_INFO("end updateVoteInfo...");
	}

	public int updateVoteNum(String vote_id) throws ApplicationException {

		VoteExt aVoteInfoExt = new VoteExt();

		aVoteInfoExt.setParam(":VVOTE_ID", vote_id);

		// UPDATE_VOTE_NUM is run with only the vote id bound; it returns 0 once executeBy
		// completes.
		tradeQuery.executeBy(aVoteInfoExt.insBy("UPDATE_VOTE_NUM"));
		return 0;
	}
}
