/*
 * Adds, updates and deletes admin replies and reads them back from the zl_admin_reply table. Each
 * buffer-driven method reads request fields from one Buffers object, hands them to an overload
 * that binds named :V parameters into an AdminreplyExt and runs a named statement through the
 * shared Dbtable, then writes RESULT_CODE and RESULT_INFO into that same buffer. The overloads
 * return 0 whenever executeBy returns, so failure reaches the wrapper only as an exception. Read
 * methods instead build SQL text, pass string values through escapeSql, and run it on a new
 * DbexecuteDAO.
 */
package com.brilaria.adminreply;

import com.sys.buffer.Buffers;
import com.sys.dbm.DbexecuteDAO;
import com.sys.dbm.Dbtable;
import com.sys.exp.ApplicationException;
import com.sys.log.Logger;
import com.brilaria.commen.commMethodMgr;
import com.brilaria.dao.adminreplyDAO.AdminreplyDAO;
import com.brilaria.dao.adminreplyDAO.AdminreplyExt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

@SuppressWarnings("all")
public class AdminreplyInfo {
	Logger log;
	/**
	 * inBuffer and outBuffer are both set to the buffer passed to each buffer-driven method, so
	 * request fields and the result share one object.
	 */
	Buffers inBuffer;
	Buffers outBuffer;
	/**
	 * Runs every insert, update and delete in this class; reads use their own DbexecuteDAO
	 * instead.
	 */
	Dbtable tradeQuery;
	commMethodMgr commen;
	
	/**
	 * Exposed only through getQueryResult and setQueryResult; no method in this class fills it.
	 */
	ArrayList queryResult = new ArrayList();
	
	public AdminreplyInfo() {
		log = new Logger(this);
		tradeQuery = new Dbtable();
		commen = new commMethodMgr();
	}

	public void setOutBuffer(Buffers outBuffer){
		this.outBuffer = outBuffer;
	}
	public Buffers getOutBuffer(){
		return outBuffer;
	}
	public void setTradeQuery(Dbtable tradeQuery){
		this.tradeQuery = tradeQuery;
	}
	public Dbtable getTradeQuery(){
		return this.tradeQuery;
	}
	public ArrayList getQueryResult(){
		return queryResult;
	}
	public void setQueryResult(ArrayList queryResult){
		this.queryResult = queryResult;
	}
	
	//转义SQL字符串中的引号和反斜杠
	private static String escapeSql(String value){
		if(value == null)
			return null;
		// Doubles each backslash, then each single quote, so the value can sit inside a quoted SQL
		// literal: O'Brien becomes O''Brien and a\b becomes a\\b.
		return value.replace("\\", "\\\\").replace("'", "''");
	}
	
	//增加新保存，用来存储管理员回复信息(增加)
	public void addAdminreplyInfo(Buffers outBuffer) {
		log.LOG_INFO("enter addAdminreplyInfo method...");
		this.outBuffer = outBuffer;
		this.inBuffer = outBuffer;
		
		// Starting at -1 means an ApplicationException, which leaves this unassigned, is reported
		// as failure.
		int iReturn = -1;//定义返回值
		//定义所有变量
		AdminreplyDAO adminreplyDAO = new  AdminreplyDAO();
		
		adminreplyDAO.setReply_id(outBuffer.getString("REPLY_ID"));
		adminreplyDAO.setMess_id(outBuffer.getString("MESS_ID"));
		adminreplyDAO.setReply_content(outBuffer.getString("REPLY_CONTENT"));
		// Author name and id come from the session keys, not from request fields.
		adminreplyDAO.setUser_name(outBuffer.getString("SESSION_USER_NAME"));
		adminreplyDAO.setUser_id(outBuffer.getString("SESSION_USER_ID"));
		
		try{
			iReturn  = addAdminreplyInfo(adminreplyDAO);
			
		}catch(ApplicationException e){
			log.LOG_INFO(e.getMessage());
		}
		
		// Any non-zero value, including the initial -1, yields RESULT_CODE -1; only a completed
		// insert yields 0.
		if(iReturn != 0){
			this.outBuffer.setInt("RESULT_CODE", -1);
			this.outBuffer.setString("RESULT_INFO","Business Process Failed!");
		}else{
			this.outBuffer.setInt("RESULT_CODE", 0);
			this.outBuffer.setString("RESULT_INFO","Business Process Succeed!");
		}
		
		log.LOG_INFO("enter addAdminreplyInfo method...");			
	}
	
	public int addAdminreplyInfo(AdminreplyDAO adminreplyDAO) throws ApplicationException{
		
		AdminreplyExt adminreplyExt = new AdminreplyExt();
		adminreplyExt.setParam(":VREPLY_ID", adminreplyDAO.getReply_id());
		adminreplyExt.setParam(":VMESS_ID", adminreplyDAO.getMess_id());
		adminreplyExt.setParam(":VREPLY_CONTENT", adminreplyDAO.getReply_content());
		adminreplyExt.setParam(":VUSER_NAME", adminreplyDAO.getUser_name());
		adminreplyExt.setParam(":VUSER_ID", adminreplyDAO.getUser_id());
		
		//执行数据库操作
		tradeQuery.executeBy(adminreplyExt.insBy("INSERT_BY_ALL"));
		
		// Always 0; a failed executeBy surfaces as ApplicationException instead.
		return 0;
	}
	
	//修改新保存，用来存储管理员回复信息
	public void updateAdminreplyInfo(Buffers outBuffer) {
		log.LOG_INFO("enter updateAdminreplyInfo method...");
		this.outBuffer = outBuffer;
		this.inBuffer = outBuffer;
		
		int iReturn = -1;//定义返回值
		//定义所有变量
		AdminreplyDAO adminreplyDAO = new  AdminreplyDAO();
		// Unlike the add path, MESS_ID is neither read nor bound here.
		adminreplyDAO.setReply_id(outBuffer.getString("REPLY_ID"));
		adminreplyDAO.setReply_content(outBuffer.getString("REPLY_CONTENT"));
		adminreplyDAO.setUser_name(outBuffer.getString("SESSION_USER_NAME"));
		adminreplyDAO.setUser_id(outBuffer.getString("SESSION_USER_ID"));
		
		try{
			iReturn  = updateAdminreplyInfo(adminreplyDAO);
			
		}catch(ApplicationException e){
			log.LOG_INFO(e.getMessage());
		}
		
		if(iReturn != 0){
			this.outBuffer.setInt("RESULT_CODE", -1);
			this.outBuffer.setString("RESULT_INFO","Business Process Failed!");
		}else{
			this.outBuffer.setInt("RESULT_CODE", 0);
			this.outBuffer.setString("RESULT_INFO","Business Process Succeed!");
		}
		
		log.LOG_INFO("end updateAdminreplyInfo...");			
	}
	
	public int updateAdminreplyInfo(AdminreplyDAO adminreplyDAO) throws ApplicationException{
		
		AdminreplyExt adminreplyExt = new AdminreplyExt();
		adminreplyExt.setParam(":VREPLY_ID", adminreplyDAO.getReply_id());
		adminreplyExt.setParam(":VREPLY_CONTENT", adminreplyDAO.getReply_content());
		adminreplyExt.setParam(":VUSER_NAME", adminreplyDAO.getUser_name());
		adminreplyExt.setParam(":VUSER_ID", adminreplyDAO.getUser_id());
		
		//执行数据库操作
		tradeQuery.executeBy(adminreplyExt.insBy("UPDATE_ALL"));
		
		return 0;
	}
	
	//删除管理员回复留言信息(通过留言ID)
	public void delAdminreplyInfoByPk(Buffers outBuffer) {
		log.LOG_INFO("start delAdminreplyInfoByPk method ...");
		this.outBuffer = outBuffer;
		this.inBuffer = outBuffer;
		
		int iReturn = -1;//定义返回值
		try{
		String mess_id = outBuffer.getString("MESS_ID");
			
		// Splits the pipe-separated MESS_ID and deletes once per id, so "a|b" runs two deletes; an
		// empty string yields no tokens and leaves iReturn at -1, reporting failure.
		StringTokenizer st = new StringTokenizer(mess_id,"|");
		while(st.hasMoreTokens()){
			mess_id = st.nextToken();
			
			iReturn  = delAdminreplyInfoByPk(mess_id);//调用删除方法
		}
		}
		catch(Exception e){
			// A null MESS_ID makes StringTokenizer throw, and this broad catch turns that or any
			// mid-loop error into failure, though earlier deletes have already run.
			iReturn = -1;
			log.LOG_INFO(e.getMessage());
		}
		if(iReturn != 0){
			this.outBuffer.setInt("RESULT_CODE", -1);
			this.outBuffer.setString("RESULT_INFO","Business Process Failed!");
		}else{
			this.outBuffer.setInt("RESULT_CODE", 0);
			this.outBuffer.setString("RESULT_INFO","Business Process Succeed!");
		}
		log.LOG_INFO("end delAdminreplyInfoByPk method ...");
	}
	
	public int delAdminreplyInfoByPk(String mess_id) throws ApplicationException{
		
		AdminreplyExt adminreplyExt = new AdminreplyExt();
		// Only :VMESS_ID is bound, so DELETE_BY_PK is driven by the message id.
		adminreplyExt.setParam(":VMESS_ID", mess_id);
		
		//执行数据库操作
		tradeQuery.executeBy(adminreplyExt.insBy("DELETE_BY_PK"));
	
		return 0;
	}
	
	//查询系统现有数据的总数
	public int getAdminreplyInfoTotal(){
		String sql ="select count(*) as counts from zl_admin_reply";
		HashMap resmap = new HashMap();
		DbexecuteDAO dao = new DbexecuteDAO();
		resmap=(HashMap)dao.selBizObject(sql);
		int count=0;
		// Stays 0 when the counts column is absent.
		if(resmap.get("counts")!=null)
			count=Integer.parseInt(resmap.get("counts").toString());
		return count;
	}
	
	//获得全部回复信息
	 public ArrayList getAdminreplyInfoAll()
	 {
	 	String sql="select reply_id,mess_id,reply_content,user_name,user_id,in_date from zl_admin_reply";
	 	DbexecuteDAO dao=new DbexecuteDAO();
	 	
	 	return dao.selBizQuery(sql);
	 }
	//根据留言ID获得回复信息
	public HashMap getReplyNameByMessId(String mess_id )throws ApplicationException
	{
		HashMap resMap = new HashMap();
		String sql = "select reply_id,reply_content,user_name,in_date from zl_admin_reply where mess_id='" + escapeSql(mess_id) + "'";
		DbexecuteDAO dao = new DbexecuteDAO();
		resMap = (HashMap)dao.selBizObject(sql);
		
		return resMap;
	}
	
	//根据条件获取全部的留言
	 public ArrayList getAllByPage(int iPage, int iPageNum, String type_state,String type_name, String begin_time,String end_time )
	 {
		int variable=0;
		// Offset for the page: iPage 3 with iPageNum 10 gives (3-1)*10 = 20; page 0 and page 1
		// both start at 0.
		if(iPage==0)variable=0;
		else variable=(iPage-1)*iPageNum;
		StringBuffer sb=new StringBuffer();
		sb.append("SELECT *FROM tableName where ");
		ArrayList result=new ArrayList();
		// type_state为空，说明选全部用户类型
		if(!type_state.equals("")) { 
			sb.append(" type_state= '" + escapeSql(type_state) + "' and ");
		}
		else {
			// An empty type_state restricts to states 0 and 1 rather than dropping the condition.
			sb.append(" (type_state= '0' or type_state = '1') and ");
		}
		// type_name为空，表示不查询type_name
		if(!type_name.equals(""))  { 
			// instr(...)>0 matches any type_name containing the trimmed text as a substring.
			sb.append(" instr(type_name ,'" + escapeSql(type_name.trim()) + "')>0 and ");
		}
		if(!begin_time.equals("")) { 
			sb.append(" TO_DAYS(in_date) >= TO_DAYS('" + escapeSql(begin_time.trim()) + "') and ");
		}
		if(!end_time.equals("")) {
			sb.append(" TO_DAYS(in_date) <= TO_DAYS('" + escapeSql(end_time.trim()) + "') and ");
		}
		// Each condition above ends in "and", so the always-true 1+1 completes the clause even
		// when no filter was added.
		sb.append( " 1+1 order by in_date desc");

		// Offset and page size go to selBizQuery rather than into the SQL text.
		return new DbexecuteDAO().selBizQuery(sb.toString(),variable,iPageNum);
	}
}
