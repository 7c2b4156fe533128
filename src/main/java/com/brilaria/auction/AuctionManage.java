/*
 * Manages auction records in the zl_auction table. It offers paged, name-filtered listing, a
 * matching count, lookup by id, and insert, update and multi-id delete. Reads build literal SQL
 * with escaped inputs and run it through a new DbexecuteDAO. Writes fill an AuctionExt with named
 * parameters and run one of its named statements through the shared tradeQuery. The Buffers-based
 * overloads copy request fields into an AuctionDAO, call the matching DAO overload, catch and log
 * any ApplicationException, and report RESULT_CODE 0 or -1 in the same buffer.
 */
package com.brilaria.auction;

import com.sys.buffer.Buffers;
import com.sys.dbm.DbexecuteDAO;
import com.sys.dbm.Dbtable;
import com.sys.exp.ApplicationException;
import com.sys.log.Logger;
import com.brilaria.commen.commMethodMgr;
import com.brilaria.dao.auctionDAO.AuctionDAO;
import com.brilaria.dao.auctionDAO.AuctionExt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AuctionManage {
	/**
	 * Every insert, update and delete runs through this Dbtable; setTradeQuery can replace the one
	 * the constructor creates.
	 */
	Dbtable tradeQuery;
	Logger log;
	Buffers inBuffer;
	Buffers outBuffer;
	ArrayList queryResult = new ArrayList();
	
	public AuctionManage() {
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

	// Doubles single quotes so a value cannot break out of a quoted SQL literal
	private static String escapeSql(String value) {
		return value == null ? null : value.replace("\\", "\\\\").replace("'", "''");
	}
	
	public ArrayList getInfo(int pageIndex,int pageSize,String auctionName)
			throws ApplicationException {
		int start_pos;
		// Page indexes are 1-based, and 0 is treated like 1; for example, pageIndex 3 with
		// pageSize 10 gives start_pos 20, while 0 or 1 give 0.
		if (pageIndex == 0) {
			start_pos = 0;
		} else {
			start_pos = (pageIndex - 1) * pageSize;
		}

		StringBuffer sqlStr = new StringBuffer();
		sqlStr.append("select * from zl_auction where");
		
		// auctionName must not be null; an empty string skips the filter and lists every row.
		if(!auctionName.equals("")){
			// The trimmed, escaped name is matched as a substring with instr, and the trailing
			// "and" is closed by the 1=1 appended next.
			sqlStr.append(" instr(auction_name,'" + escapeSql(auctionName.trim()) + "') > 0 and ");
		}
		// 1=1 keeps the WHERE clause valid whether or not the filter was added; rows come newest
		// first by in_date.
		sqlStr.append( " 1=1 ORDER BY in_date desc");
		DbexecuteDAO dbDao = new DbexecuteDAO();
		// start_pos and pageSize are handed to selBizQuery so that only one page is fetched.
		ArrayList result = dbDao.selBizQuery(sqlStr.toString(),start_pos,pageSize);
		return result;
	}

	/**
	 * Builds the same filter as the paged getInfo, so the count matches the rows that paging walks
	 * through.
	 */
	public int getCounter(String auctionName) throws ApplicationException {
		StringBuffer sqlStr = new StringBuffer();
		sqlStr.append("select count(*) as ct from zl_auction where");
		
		if(!auctionName.equals("")){
			sqlStr.append(" instr(auction_name,'" + escapeSql(auctionName.trim()) + "') > 0 and ");
		}
		sqlStr.append( " 1=1 ");
		int  result = 0;
		HashMap info = new HashMap();
		DbexecuteDAO dbDao = new DbexecuteDAO();
		Map m = dbDao.selBizObject(sqlStr.toString());
		// If ct is absent, the count stays 0; otherwise its text is parsed as an int, so a
		// non-numeric value would throw NumberFormatException.
		if(m.get("ct") != null){
			result = Integer.parseInt(m.get("ct").toString());
			System.out.println(result);
		}
		return result;
	}
	
	public ArrayList getInfo(String auctionID) throws ApplicationException{
		StringBuffer sqlStr = new StringBuffer();
		sqlStr.append("select * from zl_auction where auction_id='"+escapeSql(auctionID)+"'");
		DbexecuteDAO dbDao = new DbexecuteDAO();
		ArrayList result = dbDao.selBizQuery(sqlStr.toString());

		return result;
	}
	
	public void addInfo(Buffers outBuffer) {
		log.LOG_INFO("进入addInfo方法...");
		
		this.outBuffer = outBuffer;
		
		// The id is generated here rather than read from the buffer, so any AUCTION_ID the caller
		// sends is ignored on insert.
		String vauction_id = new commMethodMgr().GenTradeId();
		// Each local holds the buffer field named in its getString key and goes to the setter for
		// that same field below; the local variable names do not describe the values.
		String vProject_name = outBuffer.getString("AUCTION_NAME");
		String vproject_status = outBuffer.getString("AUCTION_DESC");
		String vproject_remark = outBuffer.getString("GOOD_ID");
		String vloan_id = outBuffer.getString("START_DATE");
		String vloan_name = outBuffer.getString("END_DATE");
		String vproject_manager = outBuffer.getString("START_PRICE");
		String vproject_amount = outBuffer.getString("A_PRICE");
		String vrate_id = outBuffer.getString("RATE_PRICE");
		String vtenor_id = outBuffer.getString("MARGIN");
		String vuser_id = outBuffer.getString("SESSION_USER_ID");
		
		// Stays -1 if addInfo throws, which selects the failure result below.
		int vinsert_count = -1;
		AuctionDAO auctionDAO = new AuctionDAO();

		auctionDAO.setAuction_id(vauction_id);
		auctionDAO.setAuction_name(vProject_name);
		auctionDAO.setAuction_desc(vproject_status);
		auctionDAO.setGood_id(vproject_remark);
		auctionDAO.setStart_date(vloan_id);
		auctionDAO.setEnd_date(vloan_name);
		auctionDAO.setStart_price(vproject_manager);
		auctionDAO.setA_price(vproject_amount);
		auctionDAO.setRate_price(vrate_id);
		auctionDAO.setMargin(vtenor_id);
		auctionDAO.setUser_id(vuser_id);

		try {
			vinsert_count = addInfo(auctionDAO);
		} catch (ApplicationException e) {
			log.LOG_INFO(e.getMessage());
		}
		if (vinsert_count != 0) {
			this.outBuffer.setInt("RESULT_CODE", -1);
			this.outBuffer.setString("RESULT_INFO", "业务处理失败！");
		}
		else {
			this.outBuffer.setInt("RESULT_CODE", 0);
			this.outBuffer.setString("RESULT_INFO", "业务处理成功！");
		}
	}

	public int addInfo(AuctionDAO dao) throws ApplicationException {

		AuctionExt tradeExt = new AuctionExt();

		tradeExt.setParam(":VAUCTION_ID", dao.getAuction_id());
		tradeExt.setParam(":VAUCTION_NAME", dao.getAuction_name());
		tradeExt.setParam(":VAUCTION_DESC", dao.getAuction_desc());
		tradeExt.setParam(":VGOOD_ID", dao.getGood_id());
		tradeExt.setParam(":VSTART_DATE", dao.getStart_date());
		tradeExt.setParam(":VEND_DATE", dao.getEnd_date());
		tradeExt.setParam(":VSTART_PRICE", dao.getStart_price());
		tradeExt.setParam(":VA_PRICE", dao.getA_price());
		tradeExt.setParam(":VRATE_PRICE", dao.getRate_price());
		tradeExt.setParam(":VMARGIN", dao.getMargin());
		tradeExt.setParam(":VUSER_ID", dao.getUser_id());
		
		// Runs AuctionExt's ADD_INFO statement; the eleven :V parameter names above must match its
		// placeholders.
		this.tradeQuery.executeBy(tradeExt.insBy("ADD_INFO"));
		return 0;
	}
	
	public void updateInfo(Buffers outBuffer) {
		log.LOG_INFO("进入updateInfo方法...");
		
		this.outBuffer = outBuffer;
		
		// Unlike insert, update takes the key from AUCTION_ID in the buffer, so the caller must
		// supply it.
		String vauction_id = outBuffer.getString("AUCTION_ID");
		String vProject_name = outBuffer.getString("AUCTION_NAME");
		String vproject_status = outBuffer.getString("AUCTION_DESC");
		String vproject_remark = outBuffer.getString("GOOD_ID");
		String vloan_id = outBuffer.getString("START_DATE");
		String vloan_name = outBuffer.getString("END_DATE");
		String vproject_manager = outBuffer.getString("START_PRICE");
		String vproject_amount = outBuffer.getString("A_PRICE");
		String vrate_id = outBuffer.getString("RATE_PRICE");
		String vtenor_id = outBuffer.getString("MARGIN");
		String vuser_id = outBuffer.getString("SESSION_USER_ID");
		
		int vupdate_count = -1;
		AuctionDAO auctionDAO = new AuctionDAO();

		auctionDAO.setAuction_id(vauction_id);
		auctionDAO.setAuction_name(vProject_name);
		auctionDAO.setAuction_desc(vproject_status);
		auctionDAO.setGood_id(vproject_remark);
		auctionDAO.setStart_date(vloan_id);
		auctionDAO.setEnd_date(vloan_name);
		auctionDAO.setStart_price(vproject_manager);
		auctionDAO.setA_price(vproject_amount);
		auctionDAO.setRate_price(vrate_id);
		auctionDAO.setMargin(vtenor_id);
		auctionDAO.setUser_id(vuser_id);

		try {
			vupdate_count = updateInfo(auctionDAO);
		} catch (ApplicationException e) {
			log.LOG_INFO(e.getMessage());
		}
		if (vupdate_count != 0) {
			this.outBuffer.setInt("RESULT_CODE", -1);
			this.outBuffer.setString("RESULT_INFO", "业务处理失败！");
		}
		else {
			this.outBuffer.setInt("RESULT_CODE", 0);
			this.outBuffer.setString("RESULT_INFO", "业务处理成功！");
		}
	}

	public int updateInfo(AuctionDAO dao) throws ApplicationException {

		AuctionExt tradeExt = new AuctionExt();

		tradeExt.setParam(":VAUCTION_ID", dao.getAuction_id());
		tradeExt.setParam(":VAUCTION_NAME", dao.getAuction_name());
		tradeExt.setParam(":VAUCTION_DESC", dao.getAuction_desc());
		tradeExt.setParam(":VGOOD_ID", dao.getGood_id());
		tradeExt.setParam(":VSTART_DATE", dao.getStart_date());
		tradeExt.setParam(":VEND_DATE", dao.getEnd_date());
		tradeExt.setParam(":VSTART_PRICE", dao.getStart_price());
		tradeExt.setParam(":VA_PRICE", dao.getA_price());
		tradeExt.setParam(":VRATE_PRICE", dao.getRate_price());
		tradeExt.setParam(":VMARGIN", dao.getMargin());
		tradeExt.setParam(":VUSER_ID", dao.getUser_id());
		
		// UPDATE_BY_KEY binds the same eleven parameters as the insert, with :VAUCTION_ID serving
		// as the key.
		this.tradeQuery.executeBy(tradeExt.insBy("UPDATE_BY_KEY"));
		return 0;
	}
	
	public void deleteInfo(Buffers outBuffer) {
		log.LOG_INFO("进入deleteInfo方法...");

		this.outBuffer = outBuffer;
		// Both fields refer to the single buffer passed in.
		this.inBuffer = outBuffer;
		int vdelete_count = -1;
		boolean vany_failed = false;
		// Holds several ids joined by |, for example A1|A2; a null value would make the split
		// below throw.
		String vall_auction_id = outBuffer.getString("ALL_AUCTION_ID");
		// One AuctionDAO is reused, and its id is overwritten on each pass of the loop.
		AuctionDAO auctionDAO = new AuctionDAO();
		// split takes a regular expression, so the bar is escaped to be matched literally; A1|A2
		// becomes [A1, A2].
		String[] vinfo = vall_auction_id.split("\\|");
		if(vinfo.length>0){
			for(int i = 0;i<vinfo.length;i++){
				auctionDAO.setAuction_id(vinfo[i]);
				
				try {
					vdelete_count = deleteInfo(auctionDAO);
				} catch (ApplicationException e) {
					// A failure on one id does not stop the loop; the flag records it, because
					// vdelete_count alone reflects only the last call.
					vany_failed = true;
					log.LOG_INFO(e.getMessage());
				}
			}
		}
		// The result is failure if any id threw an exception, even when later ids were deleted.
		if (vdelete_count != 0 || vany_failed) {
			this.outBuffer.setInt("RESULT_CODE", -1);
			this.outBuffer.setString("RESULT_INFO", "业务处理失败！");
		}
		else {
			this.outBuffer.setInt("RESULT_CODE", 0);
			this.outBuffer.setString("RESULT_INFO", "业务处理成功！");
		}
		log.LOG_INFO("退出DeleteSaleInfo方法...");
	}
	
	public int deleteInfo(AuctionDAO dao) throws ApplicationException {
		AuctionExt tradeExt = new AuctionExt();
		
		tradeExt.setParam(":VAUCTION_ID", dao.getAuction_id());
		// Deletes one row through AuctionExt's DELETE_BY_KEY, keyed by :VAUCTION_ID.
		this.tradeQuery.executeBy(tradeExt.insBy("DELETE_BY_KEY"));
		return 0;
	}
	
}
