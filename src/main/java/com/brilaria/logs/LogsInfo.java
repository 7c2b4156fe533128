/*
 * Writes, updates, deletes and searches operation-log rows in zl_logs, and stamps admin users'
 * last login. Buffer-facing methods read request fields from a Buffers object. They pass the
 * fields to an overload that binds parameters on LogsExt and runs a named statement through
 * tradeQuery. They then write RESULT_CODE and RESULT_INFO back into the same buffer. The query
 * methods instead build SQL strings, escaping every caller-supplied value with escapeSql, and run
 * them through DbexecuteDAO. The paged queries turn a 1-based page number and page size into a row
 * offset.
 */
package com.brilaria.logs;

import com.sys.buffer.Buffers;
import com.sys.dbm.DbexecuteDAO;
import com.sys.dbm.Dbtable;
import com.sys.exp.ApplicationException;
import com.sys.log.Logger;
import com.brilaria.commen.commMethodMgr;
import com.brilaria.dao.logsDAO.LogsDAO;
import com.brilaria.dao.logsDAO.LogsExt;
import com.brilaria.tradeType.TradeTypeInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * 对日志信息类的操作类
 *
 */
public class LogsInfo {
	Logger log;
	Buffers inBuffer,outBuffer;
	/**
	 * Runs the named insert, update and delete statements that LogsExt builds.
	 */
	Dbtable tradeQuery;
	/**
	 * Supplies the trade ids for new log rows.
	 */
	commMethodMgr commen;
  
    ArrayList queryResult = new ArrayList();
    
    public LogsInfo(){
    	this.log = new Logger(this);
    	this.tradeQuery = new Dbtable();
    	this.commen = new commMethodMgr();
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
	
	public ArrayList getQueryResult() {
		return queryResult;
	}

	public void setQueryResult(ArrayList queryResult) {
		this.queryResult = queryResult;
	}
	
	//转义单引号和反斜杠，防止 SQL 注入
	private static String escapeSql(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("\\", "\\\\").replace("'", "''");
	}
	
	public boolean isExistAdminuser(String memberid)
	{
		boolean isFlag = false;
		String sql = "select user_id from zl_admin_user where user_id='" + escapeSql(memberid) + "'";
		DbexecuteDAO db = new DbexecuteDAO();
		ArrayList datalist = db.selBizQuery(sql);
		// True as soon as at least one admin row matches the id; null or empty results count as
		// absent.
		if(datalist != null && datalist.size() > 0)
		{
			isFlag = true;
		}
		
		return isFlag;
	}
	
	public void updateAdminUserLogin(String memberid, String ip)
	{
		// Stores the caller's ip and the database's current time as this admin user's last login.
		String sql = "update zl_admin_user set last_ip='" + escapeSql(ip) + "',last_login=now() where user_id='" + escapeSql(memberid) + "'";
		DbexecuteDAO db = new DbexecuteDAO();
		db.executeSql(sql);
	}
	
	/**
	 * Method add.
	 * @param outBuffer
	 * @throws ApplicationException
	 */
	//-----------------------------------------------------------插入-----------------------------
	public void add(Buffers outBuffer) throws ApplicationException {
		
		log.LOG_INFO("enter add method...");
		this.outBuffer = outBuffer;
		this.inBuffer = outBuffer;
		// Stays -1 if inserting the log throws, so the buffer then reports failure.
		int _tag = -1;
		TradeTypeInfo ttinfo = new TradeTypeInfo();
		
		String tradeId = commen.GenTradeId();//交易流水
		String busiCode = outBuffer.getString("TRADE_TYPE_CODE");//业务编码
		String userId = outBuffer.getString("SESSION_USER_ID");//操作用户编码
		String oneTradeName = ttinfo.getOneTradeName(busiCode);
		// This is the outcome of the operation being logged. It is read before this method
		// overwrites RESULT_CODE below with the outcome of writing the log itself.
		String oper_result = String.valueOf(outBuffer.getInt("RESULT_CODE"));//操作结果
		String ip = outBuffer.getString("SESSION_IP");
		
		//检查用户是否存在与管理员表中
		if(busiCode.equals("0123"))//登录业务
		{
			boolean isExist = isExistAdminuser(userId);
			if(isExist){
				updateAdminUserLogin(userId, ip);
			}
		}
		
		try {
			LogsDAO dao = new LogsDAO();
			dao.setTrade_id(tradeId);
			dao.setTrade_type_code(busiCode);
			dao.setUser_id(userId);
			dao.setOper_obj(oneTradeName);
			dao.setOper_result(oper_result);
			dao.setIP(ip);
			
			_tag = add(dao);
		} catch (ApplicationException ae) {
			log.LOG_INFO(ae.getMessage());
		}

		if (_tag != 0) {
			outBuffer.setInt("RESULT_CODE", -1);
			outBuffer.setString("RESULT_INFO", "业务处理失败！");
		} else {
			this.outBuffer.setInt("RESULT_CODE", 0);
			this.outBuffer.setString("RESULT_INFO", "业务处理成功！");
		}
		log.LOG_INFO("add...");
	}

	/**
	 * Binds six fields; oper_date is not bound here, unlike in update, so the INSERT_BY_ALL
	 * statement decides the timestamp.
	 */
	public int add(LogsDAO dao) throws ApplicationException {
		LogsExt dal = new LogsExt();
		dal.setParam(":VTRADE_ID", dao.getTrade_id());
		dal.setParam(":VTRADE_TYPE_CODE", dao.getTrade_type_code());
		dal.setParam(":VUSER_ID", dao.getUser_id());
		dal.setParam(":VOPER_OBJ", dao.getOper_obj());
		dal.setParam(":VOPER_RESULT", dao.getOper_result());
		dal.setParam(":VIP", dao.getIP());
				
		// Returns 0 whenever executeBy does not throw; callers treat any other value as failure.
		this.getTradeQuery().executeBy(dal.insBy("INSERT_BY_ALL"));
		return 0;
	}
	//------------------------------------------------更新-----------------------------------
	/**
	 * Method update.
	 * 
	 * @param outBuffer
	 */
	public void update(Buffers outBuffer) {

		log.LOG_INFO("enter update method...");
		this.outBuffer = outBuffer;
		this.inBuffer = outBuffer;
		int _tag = -1;
		
		// Unlike add, every column, including the trade id and operation date, comes from the
		// buffer, so the caller must supply the existing TRADE_ID.
		String trade_id = outBuffer.getString("TRADE_ID");//交易流水
		String trade_type_code = outBuffer.getString("TRADE_TYPE_CODE");//业务类型编码
		String user_id = outBuffer.getString("USER_ID");//操作工号
		String oper_obj = outBuffer.getString("OPER_OBJ");//操作对象
		String oper_result = outBuffer.getString("OPER_RESULT");//操作结果
		String ip = outBuffer.getString("IP");
		String oper_date = outBuffer.getString("OPER_DATE");//业务操作时间
		
		try {
			LogsDAO dao = new LogsDAO();
			dao.setTrade_id(trade_id);
			dao.setTrade_type_code(trade_type_code);
			dao.setUser_id(user_id);
			dao.setOper_obj(oper_obj);
			dao.setOper_result(oper_result);
			dao.setIP(ip);
			dao.setOper_date(oper_date);
			
			_tag = update(dao);
		} catch (ApplicationException ae) {
			log.LOG_INFO(ae.getMessage());
		}

		if (_tag != 0) {
			outBuffer.setInt("RESULT_CODE", -1);
			outBuffer.setString("RESULT_INFO", "业务处理失败！");
		} else {
			this.outBuffer.setInt("RESULT_CODE", 0);
			this.outBuffer.setString("RESULT_INFO", "业务处理成功！");
		}
		log.LOG_INFO("end update...");
	}

	public int update(LogsDAO dao) throws ApplicationException {

		LogsExt dal = new LogsExt();
		dal.setParam(":VTRADE_ID", dao.getTrade_id());
		dal.setParam(":VTRADE_TYPE_CODE", dao.getTrade_type_code());
		dal.setParam(":VUSER_ID", dao.getUser_id());
		dal.setParam(":VOPER_OBJ", dao.getOper_obj());
		dal.setParam(":VOPER_RESULT", dao.getOper_result());
		dal.setParam(":VIP", dao.getIP());
		dal.setParam(":VOPER_DATE", dao.getOper_date());

		// Runs the statement named UPDATE_ALL with all seven bound fields, including VOPER_DATE.
		this.getTradeQuery().executeBy(dal.insBy("UPDATE_ALL"));
		
		return 0;
	}
	//-----------------------------------------------------------删除------------------------------------
	/**
	 * Method deleteByPK.
	 * @param pk
	 * @return int
	 */
	public int deleteByPK(String pk) throws ApplicationException
	{
		LogsExt ld = new LogsExt();
		ld.setParam(":VTRADE_ID", pk);
		this.getTradeQuery().executeBy(ld.insBy("DELETE_BY_PK"));

		return 0;
		}

	/**
	 * 按 "|" 分隔的主键批量删除日志
	 * @param outBuffer
	 */	
	public void batchDelByPKs(Buffers outBuffer) {
		log.LOG_INFO("start batchDelByPKs method ...");
		this.outBuffer = outBuffer;
		this.inBuffer = outBuffer;
		// Starts at -1, so an empty PKS value, with no tokens to delete, is reported as failure.
		int _tag = -1;
		try {
			String pks = outBuffer.getString("PKS");
			// StringTokenizer skips empty tokens, so "A||B" deletes A and B only; a null PKS
			// throws here and is caught as failure.
			StringTokenizer st = new StringTokenizer(pks, "|");
			while (st.hasMoreTokens()) {
				// Overwritten on each pass; since deleteByPK returns 0 or throws, a 0 here means
				// every token was deleted without an exception. Deletes issued before an exception
				// have already run.
				_tag = deleteByPK(st.nextToken());
			}
		} catch (Exception e) {
			_tag = -1;
			log.LOG_INFO(e.getMessage());
		}

		if (_tag != 0) {
			this.outBuffer.setInt("RESULT_CODE", -1);
			this.outBuffer.setString("RESULT_INFO", "业务处理失败！");
		} else {
			this.outBuffer.setInt("RESULT_CODE", 0);
			this.outBuffer.setString("RESULT_INFO", "业务处理成功！");
		}
		log.LOG_INFO("end batchDelByPKs method ...");
	}
	//------------------------------------------------------按主键查询----------------------------
	/**
	 * Method getByPK.
	 * @param id
	 * @return HashMap
	 * @throws ApplicationException
	 */
	public HashMap getByPK(String id) throws ApplicationException {
		DbexecuteDAO dh = new DbexecuteDAO();
		String sql = "select trade_id,trade_type_code,user_id,oper_obj,oper_result,ip,oper_date from zl_logs where trade_id='" + escapeSql(id) + "'";
		// The cast requires selBizObject to hand back a HashMap; any other Map type would throw
		// ClassCastException.
		HashMap hm = (HashMap) dh.selBizObject(sql);
		return hm;
	}

	
	//--------------------------------------------------------- query -------------------------------------
	/**
	 * Method getTotal.
	 * @return int
	 */
	public int getTotal()
	{
		DbexecuteDAO db = new DbexecuteDAO();
		String sql = "";
		sql = "select count(*) as counts from zl_logs";
		int totals = 0;
		HashMap hm = (HashMap) db.selBizObject(sql);
		// The count is read through toString and parsed, so any numeric type the driver returns
		// works; a missing counts key yields 0.
		if(hm.get("counts") != null)
		{
			String val = hm.get("counts").toString();
			totals = Integer.parseInt(val);
		}
		
		return totals;
	}
	
	/**
	 * Method getAll.
	 * @return ArrayList
	 */
	public ArrayList getAll()
	{
		String sql = "";
		sql = "select trade_id,trade_type_code,user_id,oper_obj,oper_result,ip,oper_date from zl_logs";
		DbexecuteDAO b = new DbexecuteDAO();
		ArrayList datalist = b.selBizQuery(sql);
		return datalist;
	}
	
	/**
	 * Method getAllByPage.
	 * @param pno
	 * @param psize
	 * @return ArrayList
	 */
	public ArrayList getAllByPage(int pno, int psize)
	{
		int st = 0;int end = 0;
		if(pno > 1)
		{
			// pno 1 or less starts at row 0; pno 4 with psize 20 starts at row 60.
			st = (pno -1)*psize;
		}
		
		String sql = "";
		sql = "select trade_id,trade_type_code,user_id,oper_obj,oper_result,ip,oper_date from zl_logs";
		DbexecuteDAO b = new DbexecuteDAO();
		ArrayList datalist = b.selBizQuery(sql, st, psize);
		return datalist;
	}
	
	/**
	 * 获取最近登录日期
	 * @param memberid
	 * @param tradecode
	 * @return
	 */
	public String getLoginDateByMemberid(String memberid, String tradecode)
	{
		String logindate = "";
		// Rows are ordered newest first; the oper_date in the returned map is used.
		String sql = "select oper_date from zl_logs where trade_type_code='" + escapeSql(tradecode) + "' and user_id='" + escapeSql(memberid) + "' order by oper_date desc";
		DbexecuteDAO db = new DbexecuteDAO();
		Map hm = db.selBizObject(sql);
		
		// An empty string is returned when no oper_date is present.
		if(hm.get("oper_date") != null)
		{
			logindate = hm.get("oper_date").toString();
		}
		
		return logindate;
	}
	
	/**
	 * @param pno
	 * @param psize
	 * @param username
	 * @param workorder
	 * @param startdate
	 * @param enddate
	 * @param realname
	 * @throws ApplicationException
	 */
	public ArrayList getRecordByUser(int pno, int psize, String username, String workorder, 
			String startdate, String enddate, String realname) throws ApplicationException
	{
		int st = 0;
		// pno 0 and pno 1 both start at row 0; pno 2 with psize 15 starts at row 15.
		if(pno == 0)
		{
			st = 0;
		}else{
			st = (pno - 1)*psize;
		}
		
		StringBuffer sbf = new StringBuffer();
		// Each optional filter ends with "and", so the fixed tail 1+1, a non-zero expression that
		// MySQL treats as true, closes the chain. With no filters, only the join condition
		// applies.
		sbf.append("select z.*,u.user_name from zl_logs z,zl_admin_user u where z.user_id = u.user_id and ");
		if(!username.equals(""))
		{
			// instr(...) > 0 is a substring match, e.g. username adm matches user_id admin01.
			sbf.append(" instr(z.user_id,'");
			sbf.append(escapeSql(username.trim()));
			sbf.append("') > 0  and  ");
		}
		
		if(!workorder.equals(""))
		{
			sbf.append(" instr(z.oper_obj,'");
			sbf.append(escapeSql(workorder.trim()));
			sbf.append("') > 0  and  ");
		}
		
		if(!startdate.equals(""))
		{
			// TO_DAYS compares whole calendar days, so the time of day is ignored and both date
			// bounds are inclusive.
			sbf.append(" TO_DAYS(z.oper_date) >= TO_DAYS('");
			sbf.append(escapeSql(startdate.trim()));
			sbf.append("') and ");
		}
		
		if(!enddate.equals(""))
		{
			sbf.append(" TO_DAYS(z.oper_date) <= TO_DAYS('");
			sbf.append(escapeSql(enddate.trim()));
			sbf.append("') and ");
		}
		
		if(!realname.equals(""))
		{
			// The real name must match exactly, unlike the substring matches on user id and
			// operation object.
			sbf.append(" u.user_name = '");
			sbf.append(escapeSql(realname.trim()));
			sbf.append("' and  ");
		}
		
		sbf.append(" 1+1 order by z.oper_date desc");

		String sql = sbf.toString();
		
		ArrayList datalist = new ArrayList();
		
		DbexecuteDAO db = new DbexecuteDAO();
		datalist = db.selBizQuery(sql, st, psize);
		
		return datalist;
	}
	
	/**
	 * 
	 * @param username
	 * @param workorder
	 * @param startdate
	 * @param enddate
	 * @param realname
	 * @return 符合条件的记录数
	 * @throws ApplicationException
	 */
	public int getRecordByUser(String username, String workorder, String startdate, String enddate, String realname) throws ApplicationException
	{
		Map recordMap = new HashMap();
		
		StringBuffer sbf = new StringBuffer();
		// Builds the same filter chain as the paged overload; the two must stay in step for this
		// total to match the pages it counts.
		sbf.append("select count(*) as ct from zl_logs z,zl_admin_user u where z.user_id = u.user_id and ");
		if(!username.equals(""))
		{
			sbf.append(" instr(z.user_id,'");
			sbf.append(escapeSql(username.trim()));
			sbf.append("') > 0  and  ");
		}
		
		if(!workorder.equals(""))
		{
			sbf.append(" instr(z.oper_obj,'");
			sbf.append(escapeSql(workorder.trim()));
			sbf.append("') > 0  and  ");
		}
		
		if(!startdate.equals(""))
		{
			sbf.append(" TO_DAYS(z.oper_date) >= TO_DAYS('");
			sbf.append(escapeSql(startdate.trim()));
			sbf.append("') and ");
		}
		
		if(!enddate.equals(""))
		{
			sbf.append(" TO_DAYS(z.oper_date) <= TO_DAYS('");
			sbf.append(escapeSql(enddate.trim()));
			sbf.append("') and ");
		}
		
		if(!realname.equals(""))
		{
			sbf.append(" u.user_name = '");
			sbf.append(escapeSql(realname.trim()));
			sbf.append("' and  ");
		}
		
		sbf.append(" 1+1 ");
		
		String sql = sbf.toString();
		
		int total = 0;
		
		DbexecuteDAO db = new DbexecuteDAO();
		recordMap = db.selBizObject(sql);
		
		// A missing ct yields 0; otherwise the count is parsed from its string form.
		if(recordMap.get("ct") != null)
		{
			String ct = recordMap.get("ct").toString();
			total = Integer.parseInt(ct);
		}
		
		return total;
	}
	
	
}
