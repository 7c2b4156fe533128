/*
 * Reads and writes attachment records in the zl_attach table. Reads build a literal SQL string,
 * with inputs passed through escapeSql, and run it through a new DbexecuteDAO. Writes fill an
 * AttachExt with named parameters and run one of its named statements through the shared
 * tradeQuery. The Buffers-based overloads read request fields from the buffer, call the matching
 * AttachDAO overload, and write RESULT_CODE and RESULT_INFO back into that same buffer. Because
 * the DAO overloads return 0 whenever they finish, failure shows up only as an
 * ApplicationException.
 */
package com.brilaria.attach;

import com.sys.buffer.Buffers;
import com.sys.dbm.DbexecuteDAO;
import com.sys.dbm.Dbtable;
import com.sys.exp.ApplicationException;
import com.sys.log.Logger;
import com.brilaria.dao.attachDAO.AttachDAO;
import com.brilaria.dao.attachDAO.AttachExt;

import java.util.ArrayList;
import java.util.Map;

public class AttachManage {
	/**
	 * Every write goes through this Dbtable; the constructor creates one, and setTradeQuery lets a
	 * caller swap in its own before calling addInfo or deleteInfo.
	 */
	Dbtable tradeQuery;
	Logger log;
	Buffers inBuffer;
	Buffers outBuffer;
	/**
	 * Only touched through its getter and setter here; no query in this class fills it.
	 */
	ArrayList queryResult = new ArrayList();
	
	public AttachManage() {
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
		// Backslashes are doubled before quotes, so it's becomes it''s and a\b becomes a\\b; a
		// null stays null, and the caller's string concatenation then writes the letters null into
		// the literal.
		return value == null ? null : value.replace("\\", "\\\\").replace("'", "''");
	}
	
	public ArrayList getInfo(String attachRootId,String fileType) throws ApplicationException{
		// Both values are escaped and placed inside quoted literals; every matching row is
		// returned with all columns.
		String sqlStr = "select * from zl_attach where ATTACH_ROOT_ID='"+escapeSql(attachRootId)+"' and FILE_TYPE='"+escapeSql(fileType)+"'";
		DbexecuteDAO dbDao = new DbexecuteDAO();
		ArrayList result = dbDao.selBizQuery(sqlStr);

		return result;
	}
	
	public void addInfo(Buffers outBuffer) {
		log.LOG_INFO("进入addInfo方法...");
		
		this.outBuffer = outBuffer;
		
		String vattach_id = outBuffer.getString("ATTACH_ID");
		String vattach_root_id = outBuffer.getString("ATTACH_ROOT_ID");
		String vattach_name = outBuffer.getString("ATTACH_NAME");
		String vfile_type = outBuffer.getString("FILE_TYPE");
		String vfile_path = outBuffer.getString("FILE_PATH");
		String vuser_id = outBuffer.getString("SESSION_USER_ID");
		
		
		// Stays -1 when the overload throws, which sends control to the failure branch below.
		int vinsert_count = -1;
		AttachDAO attachDAO = new AttachDAO();

		attachDAO.setATTACH_ID(vattach_id);
		attachDAO.setATTACH_ROOT_ID(vattach_root_id);
		attachDAO.setATTACH_NAME(vattach_name);
		attachDAO.setFILE_TYPE(vfile_type);
		attachDAO.setFILE_PATH(vfile_path);
		attachDAO.setUSER_ID(vuser_id);

		try {
			// The exception is logged and not rethrown, so the caller learns the outcome only from
			// RESULT_CODE in the buffer.
			vinsert_count = addInfo(attachDAO);
		} catch (ApplicationException e) {
			log.LOG_INFO(e.getMessage());
		}
		// The overload returns 0 on every normal return, so a code of 0 here means no exception
		// was raised.
		if (vinsert_count != 0) {
			this.outBuffer.setInt("RESULT_CODE", -1);
			this.outBuffer.setString("RESULT_INFO", "业务处理失败！");
		}
		else {
			this.outBuffer.setInt("RESULT_CODE", 0);
			this.outBuffer.setString("RESULT_INFO", "业务处理成功！");
		}
	}

	public int addInfo(AttachDAO dao) throws ApplicationException {
		AttachExt tradeExt = new AttachExt();

		tradeExt.setParam(":VATTACH_ID", dao.getATTACH_ID());
		tradeExt.setParam(":VATTACH_ROOT_ID", dao.getATTACH_ROOT_ID());
		tradeExt.setParam(":VATTACH_NAME", dao.getATTACH_NAME());
		tradeExt.setParam(":VFILE_TYPE", dao.getFILE_TYPE());
		tradeExt.setParam(":VFILE_PATH", dao.getFILE_PATH());
		tradeExt.setParam(":VUSER_ID", dao.getUSER_ID());
		
		// Runs the ADD_INFO statement of AttachExt; the six :V names set above must match the
		// placeholders that statement uses.
		this.tradeQuery.executeBy(tradeExt.insBy("ADD_INFO"));
		return 0;
	}
	
	public void deleteInfo(Buffers outBuffer) {
		log.LOG_INFO("进入deleteInfo方法...");

		this.outBuffer = outBuffer;
		// Both fields now refer to the one buffer passed in, which serves as both request and
		// response.
		this.inBuffer = outBuffer;
		
		String vattach_id = outBuffer.getString("ATTACH_ID");
		int vdelete_count = -1;
		AttachDAO attachDAO = new AttachDAO();
		attachDAO.setATTACH_ID(vattach_id);
		try {
			vdelete_count = deleteInfo(attachDAO);
		} catch (ApplicationException e) {
			log.LOG_INFO(e.getMessage());
		}
		if (vdelete_count != 0) {
			this.outBuffer.setInt("RESULT_CODE", -1);
			this.outBuffer.setString("RESULT_INFO", "业务处理失败！");
		}
		else {
			this.outBuffer.setInt("RESULT_CODE", 0);
			this.outBuffer.setString("RESULT_INFO", "业务处理成功！");
		}
		log.LOG_INFO("退出DeleteSaleInfo方法...");
	}
	
	public int deleteInfo(AttachDAO dao) throws ApplicationException {
		AttachExt tradeExt = new AttachExt();
		
		tradeExt.setParam(":VATTACH_ID", dao.getATTACH_ID());
		this.tradeQuery.executeBy(tradeExt.insBy("DELETE_BY_KEY"));
		return 0;
	}
	
	/**
	 * Has no buffer wrapper, so any ApplicationException reaches the caller directly.
	 */
	public int deleteInfoByAttachRootId(String attachRootId) throws ApplicationException {
		AttachExt tradeExt = new AttachExt();
		
		tradeExt.setParam(":VATTACH_ROOT_ID", attachRootId);
		this.tradeQuery.executeBy(tradeExt.insBy("DELETE_BY_ROOT_ID"));
		return 0;
	}
	public String getFilePath(String attachRootId,String fileType) throws ApplicationException{
		String sqlStr = "select file_path from zl_attach where ATTACH_ROOT_ID='"+escapeSql(attachRootId)+"' and FILE_TYPE='"+escapeSql(fileType)+"'";
		DbexecuteDAO dbDao = new DbexecuteDAO();
		Map filePath = dbDao.selBizObject(sqlStr);
		String value="";
		// The lowercase key matches the selected column name; if no value comes back under it, the
		// method returns an empty string.
		if(filePath.get("file_path")!=null){
			value = filePath.get("file_path").toString();
		}
		return value;
	}
}
