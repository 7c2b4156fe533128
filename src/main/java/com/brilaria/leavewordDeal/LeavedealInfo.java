/*
 * Records replies to left messages in tf_b_leave_deal and reads them back. addLeavedeal(Buffers)
 * reads LEAVE_ID, REPLY_TITLE, REPLY_CONTENT and SESSION_USER_ID from the buffer and passes them
 * to addLeavedeal(String...). That method inserts the row through tradeQuery, and the buffer
 * method then writes RESULT_CODE and RESULT_INFO back into the same buffer. genOneleavewords and
 * getReplyListById query the table directly with SQL built from escaped strings.
 */
package com.brilaria.leavewordDeal;

import com.sys.buffer.Buffers;
import com.sys.dbm.DbexecuteDAO;
import com.sys.dbm.Dbtable;
import com.sys.exp.ApplicationException;
import com.sys.log.Logger;
import com.brilaria.commen.commMethodMgr;
import com.brilaria.dao.leavewordDealDAO.LeavewordDealExt;

import java.util.ArrayList;
import java.util.Map;

public class LeavedealInfo {

	Dbtable tradeQuery;
	Logger log;
	Buffers inBuffer,outBuffer;
	
	ArrayList queryResult = new ArrayList();
	
	public LeavedealInfo(){
		this.log = new Logger(this);
		this.tradeQuery = new Dbtable();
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

	public ArrayList getQueryResult() {
		return queryResult;
	}

	public void setQueryResult(ArrayList queryResult) {
		this.queryResult = queryResult;
	}
	
	//转义单引号和反斜杠，防止 SQL 注入
	private static String escapeSql(String value) {
		// Doubles every backslash and single quote so the value can sit inside a quoted SQL
		// literal, e.g. it's becomes it''s. Null comes back as null, which string concatenation
		// then writes into the SQL as the text null.
		if (value == null) {
			return null;
		}
		return value.replace("\\", "\\\\").replace("'", "''");
	}
	
	//用以查询某条留言的某条回复信息
	public Map genOneleavewords(String tradeId) throws ApplicationException{
		String sql = "select * from tf_b_leave_deal where trade_id='"+escapeSql(tradeId)+"' ";
		// Looks up the reply by the trade id that addLeavedeal generated for it; the result is a
		// single row as a map.
		Map onemap = new DbexecuteDAO().selBizObject(sql);
		return onemap;
	}
	
	/**
	 * 留言回复处理
	 * @param outBuffer
	 */
	public void addLeavedeal(Buffers outBuffer)
	{
		this.outBuffer = outBuffer;
		this.inBuffer = outBuffer;
		 
		// Starts at -1 so that an ApplicationException, which is only logged, leaves it non-zero
		// and the buffer reports failure.
		int _tag = -1;
		String leaveId = outBuffer.getString("LEAVE_ID");
		String replyTitle = outBuffer.getString("REPLY_TITLE");
		String replyContent = outBuffer.getString("REPLY_CONTENT");
		String userId = outBuffer.getString("SESSION_USER_ID");
		try{
			_tag = this.addLeavedeal(leaveId, replyTitle, replyContent, userId);
		}catch(ApplicationException ae)
		{
			log.LOG_INFO(ae.getMessage());
		}

		if(_tag!=0)
		 {
		 outBuffer.setInt("RESULT_CODE",-1);
		 outBuffer.setString("RESULT_INFO","业务处理失败！");
		 }else
		 {
		 outBuffer.setInt("RESULT_CODE",0);
		 outBuffer.setString("RESULT_INFO","业务处理成功！");
		 }
		
	}
	
	public int addLeavedeal(String leaveId, String replyTitle, String replyContent, String userId) throws ApplicationException
	{
		// Each reply gets a fresh trade id, the value genOneleavewords later searches by.
		String tradeId = new commMethodMgr().GenTradeId();
		
		LeavewordDealExt dal = new LeavewordDealExt();
		dal.setParam(":VTRADE_ID", tradeId);
		dal.setParam(":VLEAVE_ID", leaveId);
		dal.setParam(":VREPLY_TITLE", replyTitle);
		dal.setParam(":VREPLY_CONTENT", replyContent);
		// The reserved fields, in-date and remark are all bound as empty strings; the INS_BY_ALL
		// statement decides what is stored for them.
		dal.setParam(":VRSRV_STR1", "");
		dal.setParam(":VRSRV_STR2", "");
		dal.setParam(":VRSRV_STR3", "");
		dal.setParam(":VRSRV_STR4", "");
		dal.setParam(":VRSRV_STR5", "");
		dal.setParam(":VUSER_ID",userId);
		dal.setParam(":VIN_DATE","");
		dal.setParam(":VREMARK","");
		this.getTradeQuery().executeBy(dal.insBy("INS_BY_ALL"));
		// Returns 0 whenever executeBy does not throw, so failure is signalled only by
		// ApplicationException.
		return 0;
	}
	
	/**
	 * 查询某条留言的全部回复
	 * 
	 * @param pno
	 * @param psize
	 * @param userId
	 * @param leaveId
	 * @return 回复列表，无记录时为 null
	 */
	public ArrayList getReplyListById(int pno, int psize, String userId, String leaveId)
	{
		int st = 0;
		// Pages are 1-based: pno 0 or 1 starts at row 0, and pno 3 with psize 10 starts at row 20.
		if(pno > 1)
		{
			st = (pno -1)*psize;
		}
		
		String sql = "";
		sql = "select trade_id,reply_title,reply_content,in_date from tf_b_leave_deal where user_id='" + escapeSql(userId) + "' and leave_id='" + escapeSql(leaveId) + "' order by in_date desc";
		ArrayList srlist = new ArrayList();
		DbexecuteDAO b = new DbexecuteDAO();
		srlist = b.selBizQuery(sql, st, psize);
		
		// An empty page comes back as null rather than an empty list, so callers must check for
		// null.
		if(null != srlist && srlist.size() > 0)
		{
			return srlist;
		}else{
			return null;
		}
		
	}
}
