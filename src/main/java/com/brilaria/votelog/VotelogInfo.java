/*
 * Records and maintains rows of zl_vote_log, one per vote cast from an IP address. The add entry
 * point reads VOTE_ID and IP_ADDR from a Buffers, generates a log id through GenTradeId and asks
 * getExist whether that IP already logged that vote today. It inserts a new row through VotelogExt
 * and the shared Dbtable only when getExist returns false. Update and batch-delete entry points
 * follow the same read, execute and report pattern, writing RESULT_CODE and RESULT_INFO back into
 * the buffer they were given. Lookups, counts and paging build SQL text with escaped values and
 * run it through a fresh DbexecuteDAO.
 */
package com.brilaria.votelog;

import com.sys.buffer.Buffers;
import com.sys.dbm.DbexecuteDAO;
import com.sys.dbm.Dbtable;
import com.sys.exp.ApplicationException;
import com.sys.log.Logger;
import com.brilaria.commen.commMethodMgr;
import com.brilaria.dao.votelogDAO.VotelogDAO;
import com.brilaria.dao.votelogDAO.VotelogExt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

public class VotelogInfo {
	Logger log;
	Buffers inBuffer;
	Buffers outBuffer;
	/**
	 * Runs the insert, update and delete statements built by VotelogExt, and can be replaced
	 * through setTradeQuery.
	 */
	Dbtable tradeQuery;
	commMethodMgr commen;
	ArrayList queryResult = new ArrayList();

	public VotelogInfo() {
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
		// Doubles backslashes and single quotes, e.g. O'Neil becomes O''Neil; a null is returned
		// as null and appears as the text null in the built SQL.
		if (value == null) {
			return null;
		}
		return value.replace("\\", "\\\\").replace("'", "''");
	}

	public void add(Buffers outBuffer) {
		log.LOG_INFO("enter add method...");
		this.outBuffer = outBuffer;
		inBuffer = outBuffer;

		// A fresh id is generated on every call before the duplicate check, so it goes unused when
		// the vote is refused.
		String aLogId = commen.GenTradeId();

		String aVoteId = (String) outBuffer.getString("VOTE_ID");

		String aIpAddr = (String) outBuffer.getString("IP_ADDR");

		int busi_rs = -1;
		// This already-voted text is reported for every failure of add, including a caught
		// ApplicationException, not only a duplicate vote.
		String vote_failed_info="您今天已经投过票了";
		try {
			VotelogDAO aVotelog = new VotelogDAO();
			aVotelog.setLog_id(aLogId);
			aVotelog.setVote_id(aVoteId);
			aVotelog.setIp_addr(aIpAddr);
			//判断该 IP 今天是否已对该投票投过票
			if (getExist(aIpAddr,aVoteId)) {
				busi_rs=-1;
			} else {
				busi_rs = add(aVotelog);
			}
		} catch (ApplicationException e) {
			log.LOG_INFO(e.getMessage());
		}

		if (busi_rs != 0) {
			this.outBuffer.setInt("RESULT_CODE", -1);// 业务失败
			this.outBuffer.setString("RESULT_INFO", vote_failed_info);
		} else {
			this.outBuffer.setInt("RESULT_CODE", 0);// 业务成功
			this.outBuffer.setString("RESULT_INFO", "业务处理成功！");
		}
		log.LOG_INFO("add...");
	}

	/**
	 * Returns 0 once executeBy completes; no log date is bound here, unlike in update.
	 */
	public int add(VotelogDAO aVotelog) throws ApplicationException {
		VotelogExt aVotelogExt = new VotelogExt();

		aVotelogExt.setParam(":VLOG_ID", aVotelog.getLog_id());

		aVotelogExt.setParam(":VVOTE_ID", aVotelog.getVote_id());

		aVotelogExt.setParam(":VIP_ADDR", aVotelog.getIp_addr());

		tradeQuery.executeBy(aVotelogExt.insBy("INSERT_BY_ALL"));
		return 0;
	}

	public void update(Buffers outBuffer) {
		log.LOG_INFO("enter update method...");
		this.outBuffer = outBuffer;
		inBuffer = outBuffer;
		String aLogId = (String) outBuffer.getString("LOG_ID");

		String aVoteId = (String) outBuffer.getString("VOTE_ID");

		String aIpAddr = (String) outBuffer.getString("IP_ADDR");

		// The log date is passed on exactly as the string found in the buffer.
		String aLogDate = (String) outBuffer.getString("LOG_DATE");

		int busi_rs = -1;
		try {
			VotelogDAO aVotelog = new VotelogDAO();

			aVotelog.setLog_id(aLogId);

			aVotelog.setVote_id(aVoteId);

			aVotelog.setIp_addr(aIpAddr);

			aVotelog.setLog_date(aLogDate);
			busi_rs = update(aVotelog);
		} catch (ApplicationException e) {
			log.LOG_INFO(e.getMessage());
		}

		if (busi_rs != 0) {
			this.outBuffer.setInt("RESULT_CODE", -1);// 业务失败
			this.outBuffer.setString("RESULT_INFO", "业务处理失败！");
		} else {
			this.outBuffer.setInt("RESULT_CODE", 0);// 业务成功
			this.outBuffer.setString("RESULT_INFO", "业务处理成功！");
		}
		log.LOG_INFO("end update...");
	}

	public int update(VotelogDAO aVotelog) throws ApplicationException {

		VotelogExt aVotelogExt = new VotelogExt();

		aVotelogExt.setParam(":VLOG_ID", aVotelog.getLog_id());

		aVotelogExt.setParam(":VVOTE_ID", aVotelog.getVote_id());

		aVotelogExt.setParam(":VIP_ADDR", aVotelog.getIp_addr());

		aVotelogExt.setParam(":VLOG_DATE", aVotelog.getLog_date());

		tradeQuery.executeBy(aVotelogExt.insBy("UPDATE_ALL"));
		return 0;
	}

	/**
	 * 
	 * @param log_id
	 * @return HashMap
	 * @throws ApplicationException
	 */
	public HashMap getByPK(String log_id) throws ApplicationException {
		DbexecuteDAO dao = new DbexecuteDAO();
		String StrSql = "select log_id,vote_id,ip_addr,log_date from zl_vote_log where log_id='"
				+ escapeSql(log_id) + "'";
		HashMap query_result = (HashMap) dao.selBizObject(StrSql);
		return query_result;
	}
	
	/**
	 * 
	 * @param ip_addr
	 * @param vote_id
	 * @return boolean
	 * @throws ApplicationException
	 */
	public boolean getExist(String ip_addr,String vote_id) throws ApplicationException {
		DbexecuteDAO dao = new DbexecuteDAO();
		// Matches rows for the same vote and IP whose log_date falls on today's calendar date, so
		// a row logged yesterday does not block a vote today.
		String StrSql = "select log_id from zl_vote_log where vote_id='"
				+ escapeSql(vote_id) + "' and ip_addr='"+escapeSql(ip_addr)+"' and DATE(NOW())=DATE(log_date)";
		ArrayList query_result = dao.selBizQuery(StrSql);
		// A null or empty result list means no vote today and yields false.
		if (query_result!=null&&query_result.size()>0) {
			return true;
		}else{
			return false;
		}
		
	}

	/**
	 * 
	 * @param log_id
	 * @return int
	 */
	public int deleteByPK(String log_id) throws ApplicationException {
		VotelogExt aVotelogExt = new VotelogExt();

		// Deletes a single row keyed by log id and returns 0 once executeBy completes.
		aVotelogExt.setParam(":VLOG_ID", log_id);

		tradeQuery.executeBy(aVotelogExt.insBy("DELETE_BY_PK"));

		return 0;
	}

	public void batchDelByPKs(Buffers outBuffer) {

		log.LOG_INFO("start batchDelByPKs method ...");
		this.outBuffer = outBuffer;
		inBuffer = outBuffer;
		int busi_rs = -1;
		try {
			String pks = (String) outBuffer.getString("PKS");

			// PKS holds log ids joined by '|'; an empty string yields no tokens and leaves busi_rs
			// at -1, and a null value makes the constructor throw, so both report failure.
			StringTokenizer inputs = new StringTokenizer(pks, "|");
			while (inputs.hasMoreTokens()) {
				String pk = (String) inputs.nextToken();
				busi_rs = deleteByPK(pk);
			}

		} catch (Exception e) {
			busi_rs = -1;
			log.LOG_INFO(e.getMessage());
		}

		if (busi_rs != 0) {
			this.outBuffer.setInt("RESULT_CODE", -1);// 业务失败
			this.outBuffer.setString("RESULT_INFO", "业务处理失败！");
		} else {
			this.outBuffer.setInt("RESULT_CODE", 0);// 业务成功
			this.outBuffer.setString("RESULT_INFO", "业务处理成功！");
		}
		log.LOG_INFO("end batchDelByPKs method ...");
	}

	public int getTotal() {
		DbexecuteDAO dao = new DbexecuteDAO();
		int count = 0;
		String StrSql = "select count(*) as counts from zl_vote_log";
		HashMap hs = (HashMap) dao.selBizObject(StrSql);
		// Reads the aliased counts column, leaving 0 when it is missing.
		if (hs.get("counts") != null) {
			count = Integer.parseInt(hs.get("counts").toString());
		}
		return count;
	}

	/**
	 * 
	 * @return ArrayList
	 */
	public ArrayList getAll() {
		DbexecuteDAO dao = new DbexecuteDAO();
		String StrSql = "select log_id,vote_id,ip_addr,log_date from zl_vote_log";
		ArrayList query_result = dao.selBizQuery(StrSql);
		return query_result;
	}

	/**
	 * 
	 * @param currPage
	 *            当前页
	 * @param pageSize
	 *            每页显示的记录数
	 * @return ArrayList 返回结果集
	 */
	public ArrayList getAllByPage(int currPage, int pageSize) {
		int startIdx = 0, endIdx = 0;
		// A currPage of 1 or below starts at offset 0, while currPage 2 with pageSize 15 starts at
		// offset 15.
		if (currPage > 1) {
			startIdx = (currPage - 1) * pageSize;
		} else {
			startIdx = 0;
		}
		DbexecuteDAO dao = new DbexecuteDAO();
		String StrSql = "select log_id,vote_id,ip_addr,log_date from zl_vote_log";
		// The offset and page size are passed to selBizQuery along with a query that has no
		// filter.
		ArrayList query_result = dao.selBizQuery(StrSql, startIdx, pageSize);
		return query_result;
	}
}
