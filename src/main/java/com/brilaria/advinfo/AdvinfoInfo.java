/*
 * Manages advertisement rows in the zl_advinfo table: adding, updating and deleting them, and
 * querying them by id, by position, by date window and by paged filters. Writes fill an AdvinfoExt
 * with parameters and run its named statement on the shared tradeQuery. Reads build SQL text with
 * escaped literals and run it on a new DbexecuteDAO for each call. The methods that take a Buffers
 * read request fields from it, call the matching typed method, keep the buffer in outBuffer and
 * write RESULT_CODE 0 or -1 with a message back into it.
 */
package com.brilaria.advinfo;

import com.sys.buffer.Buffers;
import com.sys.dbm.DbexecuteDAO;
import com.sys.dbm.Dbtable;
import com.sys.exp.ApplicationException;
import com.sys.log.Logger;
import com.brilaria.dao.advinfoDAO.AdvinfoExt;
import com.brilaria.dao.attachDAO.AttachExt;

import java.util.ArrayList;
import java.util.Map;
import java.util.StringTokenizer;

public class AdvinfoInfo {
	/**
	 * Executor for every insert, update and delete. The constructor creates one and setTradeQuery
	 * replaces it, so a caller can supply its own before any write.
	 */
	Dbtable tradeQuery;
	Logger log;
	Buffers inBuffer;
	/**
	 * Set by each method that takes a Buffers to the buffer it was given. Results are written into
	 * that same buffer, so the caller reads RESULT_CODE and RESULT_INFO from the object it passed
	 * in.
	 */
	Buffers outBuffer;
	ArrayList queryResult = new ArrayList();

	public AdvinfoInfo() {
		log = new Logger(this);
		tradeQuery = new Dbtable();
	}

	public void setTradeQuery(Dbtable tradeQuery) {
		this.tradeQuery = tradeQuery;
	}

	public Dbtable getTradeQuery() {
		return this.tradeQuery;
	}

	public void setOutBuffer(Buffers outBuffer) {
		this.outBuffer = outBuffer;
	}

	public Buffers getOutBuffer() {
		return this.outBuffer;
	}

	public ArrayList getQueryResult() {
		return queryResult;
	}

	public void setQueryResult(ArrayList queryResult) {
		this.queryResult = queryResult;
	}

	// Escapes a value for use inside a single-quoted SQL literal; null is passed through unchanged.
	private static String escapeSql(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("\\", "\\\\").replace("'", "''");
	}

	/**
	 * Reads the ad fields plus SESSION_USER_ID and REMARK from the buffer and inserts them. An
	 * ApplicationException is only logged; retVal then stays -1, so the buffer gets RESULT_CODE
	 * -1.
	 */
	public void addadvInfo(Buffers outBuffer) {
		log.LOG_INFO("进入addadvInfo方法...");
		this.outBuffer = outBuffer;
		String adv_id = outBuffer.getString("ADV_ID");
		String adv_title = outBuffer.getString("ADV_TITLE");
		String pos_id = outBuffer.getString("POS_ID");
		String adv_src = outBuffer.getString("ADV_SRC");
		String adv_text = outBuffer.getString("ADV_TEXT");
		String start_date = outBuffer.getString("START_DATE");
		String end_date = outBuffer.getString("END_DATE");
		String adv_url = outBuffer.getString("ADV_URL");
		String contact = outBuffer.getString("CONTACT");
		String contact_info = outBuffer.getString("CONTACT_INFO");
		String cust_id = outBuffer.getString("CUST_ID");
		String user_id = outBuffer.getString("SESSION_USER_ID");
		String remark = outBuffer.getString("REMARK");

		int retVal = -1;
		try {
			retVal = addadvInfo(adv_id, adv_title, pos_id, adv_src, adv_text,
					start_date, end_date, adv_url, contact, contact_info,
					cust_id, user_id, remark);
		} catch (ApplicationException e) {
			log.LOG_INFO(e.getMessage());
		}		
		if (retVal != 0) {
			this.outBuffer.setInt("RESULT_CODE", -1);
			this.outBuffer.setString("RESULT_INFO", "业务处理失败！");
		} else {
			this.outBuffer.setInt("RESULT_CODE", 0);
			this.outBuffer.setString("RESULT_INFO", "业务处理成功！");
		}
	}

	/**
	 * Binds each value to its :V-prefixed parameter and runs the AdvinfoExt statement named
	 * INS_BY_ALL. The method returns 0 only when executeBy did not throw; a failure leaves by
	 * exception instead of by return value.
	 */
	public int addadvInfo(String adv_id, String adv_title, String pos_id,
			String adv_src, String adv_text, String start_date,
			String end_date, String adv_url, String contact, String contact_info,
			String cust_id, String user_id, String remark) throws ApplicationException {
			
			AdvinfoExt advinfoExt = new AdvinfoExt();
			advinfoExt.setParam(":VADV_ID", adv_id);	
			advinfoExt.setParam(":VADV_TITLE", adv_title);
			advinfoExt.setParam(":VPOS_ID", pos_id);
			advinfoExt.setParam(":VADV_SRC", adv_src);
			advinfoExt.setParam(":VADV_TEXT", adv_text);
			advinfoExt.setParam(":VSTART_DATE", start_date);
			advinfoExt.setParam(":VEND_DATE", end_date);
			advinfoExt.setParam(":VADV_URL", adv_url);
			advinfoExt.setParam(":VCONTACT", contact);
			advinfoExt.setParam(":VCONTACT_INFO", contact_info);
			advinfoExt.setParam(":VCUST_ID", cust_id);
			advinfoExt.setParam(":VUSER_ID", user_id);
			advinfoExt.setParam(":VREMARK", remark);
			tradeQuery.executeBy(advinfoExt.insBy("INS_BY_ALL"));		
		
		return 0;
	}

	/**
	 * Follows the same flow as addadvInfo, but it reads neither SESSION_USER_ID nor REMARK, so the
	 * update binds only eleven parameters.
	 */
	public void updateadvInfo(Buffers outBuffer) {
		log.LOG_INFO("进入addadvparaInfo方法...");
		this.outBuffer = outBuffer;
		String adv_id = outBuffer.getString("ADV_ID");
		String adv_title = outBuffer.getString("ADV_TITLE");
		String pos_id = outBuffer.getString("POS_ID");
		String adv_src = outBuffer.getString("ADV_SRC");
		String adv_text = outBuffer.getString("ADV_TEXT");
		String start_date = outBuffer.getString("START_DATE");
		String end_date = outBuffer.getString("END_DATE");
		String adv_url = outBuffer.getString("ADV_URL");
		String contact = outBuffer.getString("CONTACT");
		String contact_info = outBuffer.getString("CONTACT_INFO");
		String cust_id = outBuffer.getString("CUST_ID");

		int retVal = -1;
		try {
			retVal = updateadvInfo(adv_id, adv_title, pos_id,adv_src,
					adv_text, start_date, end_date,adv_url, contact, contact_info,
					cust_id);
		} catch (ApplicationException e) {
			log.LOG_INFO(e.getMessage());
		}
		if (retVal != 0) {
			this.outBuffer.setInt("RESULT_CODE", -1);
			this.outBuffer.setString("RESULT_INFO", "业务处理失败！");
		} else {
			this.outBuffer.setInt("RESULT_CODE", 0);
			this.outBuffer.setString("RESULT_INFO", "业务处理成功！");
		}	
	}

	public int updateadvInfo(String adv_id, String adv_title, String pos_id,
			String adv_src, String adv_text, String start_date,
			String end_date, String adv_url, String contact, String contact_info,
			String cust_id) throws ApplicationException {

			AdvinfoExt advinfoExt = new AdvinfoExt();			
			advinfoExt.setParam(":VADV_ID", adv_id);	
			advinfoExt.setParam(":VADV_TITLE", adv_title);
			advinfoExt.setParam(":VPOS_ID", pos_id);
			advinfoExt.setParam(":VADV_SRC", adv_src);
			advinfoExt.setParam(":VADV_TEXT", adv_text);
			advinfoExt.setParam(":VSTART_DATE", start_date);
			advinfoExt.setParam(":VEND_DATE", end_date);
			advinfoExt.setParam(":VADV_URL", adv_url);
			advinfoExt.setParam(":VCONTACT", contact);
			advinfoExt.setParam(":VCONTACT_INFO", contact_info);
			advinfoExt.setParam(":VCUST_ID", cust_id);
			// insBy looks up a statement by name; the same call serves insert, update and delete.
			tradeQuery.executeBy(advinfoExt.insBy("UPDATE_BY_ALL"));	
		
		return 0;
	}
	
	public Map genOneAdvInfo(String advId) throws ApplicationException{
		
		StringBuffer sql = new StringBuffer();
		// escapeSql doubles quotes and backslashes, so an id of O'Neil is sent as 'O''Neil' inside
		// the literal.
		sql.append("select * from zl_advinfo where adv_id='"+escapeSql(advId)+"'");
				
		return new DbexecuteDAO().selBizObject(sql.toString());
	}
	
	public Map getEnddateByPosId(String posId) throws ApplicationException{
		
		StringBuffer sql = new StringBuffer();
		// The sort puts the latest end_date first; the returned map is whatever single result
		// selBizObject yields for this query.
		sql.append("select end_date from zl_advinfo where pos_id='"+escapeSql(posId)+"' order by end_date desc ");
		return new DbexecuteDAO().selBizObject(sql.toString());
	}
	
	public int getAdvinfoNum(String posId) throws ApplicationException{
		
		StringBuffer sql = new StringBuffer();
		int num =0;
		sql.append("select count(*) as ct from zl_advinfo where pos_id='"+escapeSql(posId)+"' ");
		Map m = new DbexecuteDAO().selBizObject(sql.toString());
		// A missing ct leaves the count at 0. Otherwise the value's text is parsed, so a ct of 3
		// gives 3.
		if(m.get("ct")!=null){
			num = Integer.parseInt(m.get("ct").toString());	
		}
		return num;
	}
	
	public Map getPlayingByPosId(String posId) throws ApplicationException{
		
		StringBuffer sql = new StringBuffer();
		// Compares dates without their time part and includes both ends, so an ad that starts and
		// ends today matches.
		sql.append("select * from zl_advinfo where pos_id='"+escapeSql(posId)+"' and date(start_date)<=date(now()) and date(end_date) >=date(now())");
		return new DbexecuteDAO().selBizObject(sql.toString());
	}
	
	public ArrayList getPassAdvByPosId(String posId,String date) throws ApplicationException{
		
		// An empty date compares against now(); any other value is the reference day, and a null
		// date throws NullPointerException. TO_DAYS compares whole days, so an ad ending on the
		// reference day is not counted as past.
		if(date.equals("")){
			return new DbexecuteDAO().selBizQuery("select * from zl_advinfo where pos_id='"+escapeSql(posId)+"'  and TO_DAYS(end_date) < TO_DAYS(now()) "
				+ "order by start_date asc ");
		}else{
			return new DbexecuteDAO().selBizQuery("select * from zl_advinfo where pos_id='"+escapeSql(posId)+"'  and TO_DAYS(end_date) < TO_DAYS('"+escapeSql(date)+"') "
				+ " order by start_date asc ");
		}	
	}
	
	public ArrayList getGoAdvByPosId(String posId,String date) throws ApplicationException{
		
		// Matches only ads starting strictly after the reference day, which is today when date is
		// empty. As above, a null date throws.
		if(date.equals("")){
			return new DbexecuteDAO().selBizQuery("select * from zl_advinfo where pos_id='"+escapeSql(posId)+"' and TO_DAYS(start_date) > TO_DAYS(now()) "
					+ "order by start_date asc ");
		}else{
			return new DbexecuteDAO().selBizQuery("select * from zl_advinfo where pos_id='"+escapeSql(posId)+"' and TO_DAYS(start_date) > TO_DAYS('"+escapeSql(date)+"') "
					+ " order by start_date asc ");
		}
		
	}
	
	/**
	 * ADV_ID may hold several ids separated by '|', so "7|9" deletes 7 and then 9. retVal keeps
	 * only the last call's result. An exception ends the loop after the earlier ids were already
	 * executed and sets -1. An empty ADV_ID yields no tokens, so retVal stays -1 and the buffer
	 * reports failure.
	 */
	public void deleteAdvInfo(Buffers outBuffer) {
		log.LOG_INFO("进入DeleteSaleInfo方法...");
		this.outBuffer = outBuffer;
		inBuffer = outBuffer;
		int retVal= -1;
		String adv_ids = outBuffer.getString("ADV_ID");
		try {
			StringTokenizer st = new StringTokenizer(adv_ids, "|");
			String adv_id="";
			while (st.hasMoreTokens())
			{ 
				adv_id = st.nextToken();

				retVal = deleteAdvInfo(adv_id);
			}		
		} catch (ApplicationException e) {
			retVal = -1;
			log.LOG_INFO(e.getMessage());
		}
		if (retVal != 0) {
			this.outBuffer.setInt("RESULT_CODE", -1);
			this.outBuffer.setString("RESULT_INFO", "业务处理失败！");
		} else {
			this.outBuffer.setInt("RESULT_CODE", 0);
			this.outBuffer.setString("RESULT_INFO", "业务处理成功！");
		}	
		log.LOG_INFO("退出DeleteSaleInfo方法...");
	}
	
	public int deleteAdvInfo(String advId) throws ApplicationException{
	
		int retVal= -1;

		AdvinfoExt advinfoExt = new AdvinfoExt();
		advinfoExt.setParam(":VADV_ID", advId);
		// Deletes the ad row first, then the attachments whose root id equals the ad id. Both
		// statements go through tradeQuery.
		tradeQuery.executeBy(advinfoExt.insBy("DEL_BY_ONE"));
		
		AttachExt attachExt = new AttachExt();
		attachExt.setParam(":VATTACH_ROOT_ID", advId);	
		tradeQuery.executeBy(attachExt.insBy("DELETE_BY_ROOT_ID"));
        retVal=0;
		return retVal;
	
	}

	public ArrayList genAdvinfo(int pageNo,int pageSize,String adv_title,String pos_id,String start_date_from,String start_date_to,String end_date_from,String end_date_to) throws ApplicationException{
      
		int start = 0;
		// pageNo is 1-based, and 0 is treated like 1. For pageNo 3 and pageSize 10, start is
		// (3-1)*10 = 20.
		if(pageNo == 0){
			start = 0;
		}else{
			start = (pageNo-1) * pageSize;
		}
		StringBuffer sql = new StringBuffer();
		// Each non-empty filter appends a condition ending in "and". The closing 1=1 absorbs that
		// trailing "and" and keeps the WHERE clause valid when no filter is set. With only
		// adv_title "sale" the query becomes: where instr(adv_title,'sale') > 0 and 1=1 order by
		// in_date desc. A null filter throws NullPointerException, so pass empty strings for
		// unused filters.
		sql.append("select * from zl_advinfo where ");
		if(!adv_title.equals("")){
			sql.append(" instr(adv_title,'"+escapeSql(adv_title)+"') > 0 and ");
		}
		if(!pos_id.equals("")){
			sql.append(" pos_id='"+escapeSql(pos_id)+"' and ");
		}
		if(!start_date_from.equals("")){
			sql.append(" TO_DAYS(start_date) >= TO_DAYS('"+escapeSql(start_date_from)+"') and ");
		}
		if(!start_date_to.equals("")){
			sql.append(" TO_DAYS(start_date) <= TO_DAYS('"+escapeSql(start_date_to)+"') and ");
		}
		if(!end_date_from.equals("")){
			sql.append(" TO_DAYS(end_date) >= TO_DAYS('"+escapeSql(end_date_from)+"') and ");
		}
		if(!end_date_to.equals("")){
			sql.append(" TO_DAYS(end_date) <= TO_DAYS('"+escapeSql(end_date_to)+"') and ");
		}
		
		sql.append(" 1=1 order by in_date desc ");
		// The row offset and the page size go to selBizQuery together with the SQL text.
		return new DbexecuteDAO().selBizQuery(sql.toString(),start,pageSize);
	}
	
	
	/**
	 * Counts the rows matching the same filters as the paged genAdvinfo, without paging or
	 * ordering. The two WHERE builders must stay identical, or the totals will disagree with the
	 * pages. A missing ct gives 0.
	 */
	public int genAdvinfo(String adv_title,String pos_id,String start_date_from,String start_date_to,String end_date_from,String end_date_to) throws ApplicationException{
      
		int result =0;
		StringBuffer sql = new StringBuffer();
		sql.append("select count(*) as ct from zl_advinfo where ");
		if(!adv_title.equals("")){
			sql.append(" instr(adv_title,'"+escapeSql(adv_title)+"') > 0 and ");
		}
		if(!pos_id.equals("")){
			sql.append(" pos_id='"+escapeSql(pos_id)+"' and ");
		}
		if(!start_date_from.equals("")){
			sql.append(" TO_DAYS(start_date) >= TO_DAYS('"+escapeSql(start_date_from)+"') and ");
		}
		if(!start_date_to.equals("")){
			sql.append(" TO_DAYS(start_date) <= TO_DAYS('"+escapeSql(start_date_to)+"') and ");
		}
		if(!end_date_from.equals("")){
			sql.append(" TO_DAYS(end_date) >= TO_DAYS('"+escapeSql(end_date_from)+"') and ");
		}
		if(!end_date_to.equals("")){
			sql.append(" TO_DAYS(end_date) <= TO_DAYS('"+escapeSql(end_date_to)+"') and ");
		}
		
		sql.append(" 1=1 ");
		Map map = new DbexecuteDAO().selBizObject(sql.toString());
		if(map.get("ct")!=null){
			result = Integer.parseInt(map.get("ct").toString());
		}	
		return result;
	}
	
}
