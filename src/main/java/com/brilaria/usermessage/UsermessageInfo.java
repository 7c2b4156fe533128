/*
 * Handles user message records. Each write method reads request fields from a Buffers into a
 * UsermessageDAO or an id. It then calls an int-returning worker that binds named parameters on a
 * UsermessageExt and runs a named statement through the shared tradeQuery, and finally writes
 * RESULT_CODE and RESULT_INFO back into the same buffer. Each read method instead builds SQL text
 * directly, quoting string inputs through escapeSql, and runs it on a new DbexecuteDAO, either as
 * a one-row map for counts and single records or as a page of rows.
 */
package com.brilaria.usermessage;

import com.sys.buffer.Buffers;
import com.sys.dbm.DbexecuteDAO;
import com.sys.dbm.Dbtable;
import com.sys.exp.ApplicationException;
import com.sys.log.Logger;
import com.brilaria.commen.commMethodMgr;
import com.brilaria.dao.usermessageDAO.UsermessageDAO;
import com.brilaria.dao.usermessageDAO.UsermessageExt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

public class UsermessageInfo {

	Logger log;
	Buffers inBuffer;
	Buffers outBuffer;
	/**
	 * Runs every named insert, update and delete statement; it is created in the constructor and
	 * can be replaced through setTradeQuery before any write method runs.
	 */
	Dbtable tradeQuery;
	commMethodMgr commen;
	
	/**
	 * Starts as an empty list; the shown code only hands it out and replaces it through the two
	 * accessors.
	 */
	ArrayList queryResult = new ArrayList();

public UsermessageInfo() {	
		
	  log = new Logger(this);		
		tradeQuery = new Dbtable();
		commen = new commMethodMgr();
}

public void setOutBuffer(Buffers out) {
  this.outBuffer = out;	
}

public Buffers getOutBuffer(){
  return outBuffer;
}

public void setTradeQuery(Dbtable dbTable){
  this.tradeQuery = dbTable;	
}

public Dbtable getTradeQuery(){
	return tradeQuery;
}

public ArrayList getQueryResult() {
  return queryResult;	
}

public void setQueryResult(ArrayList qResult) {
  this.queryResult = qResult;	
}


/** 转义SQL字符串字面量中的反斜杠和单引号 */
private static String escapeSql(String value) {
	if (value == null) {
		return null;
	}
	return value.replace("\\", "\\\\").replace("'", "''");
}


public void addUsermessageInfo(Buffers buffer) {
	/**加入用户信息 */
  log.LOG_INFO("enter addUsermessageInfo method...");

	// The request buffer is also the response buffer, so the result fields are added to the
	// caller's own object.
	this.outBuffer = buffer;
  this.inBuffer = buffer;
	// Starts at -1, so if the worker throws ApplicationException the code stays -1 and failure is
	// reported; only the worker's normal return of 0 reports success.
	int returnCode = -1;
  UsermessageDAO userDAO = new UsermessageDAO();
	userDAO.setMess_id(buffer.getString("MESS_ID"));
	// Every '<' is removed from title and content before storage, while the other fields are
	// stored as read.
	userDAO.setMess_title(buffer.getString("MESS_TITLE").replace("<",""));
	userDAO.setMess_content(buffer.getString("MESS_CONTENT").replace("<",""));
	userDAO.setMess_type(buffer.getString("M_TYPE"));
	// The owner comes from the session keys, not from request fields.
	userDAO.setUser_name(buffer.getString("SESSION_USER_NAME"));
	userDAO.setUser_id(buffer.getString("SESSION_USER_ID"));
	
	
	try {
	  returnCode = addUsermessageInfo(userDAO);
	}
	catch (ApplicationException ae) {
	   log.LOG_INFO(ae.getMessage());
	}
	
	if (returnCode != 0) {
		this.outBuffer.setInt("RESULT_CODE", -1);
		this.outBuffer.setString("RESULT_INFO", "Business Process Failed!");
	}
	else {
		this.outBuffer.setInt("RESULT_CODE", 0);
		this.outBuffer.setString("RESULT_INFO", "Business Process Succeed!");
	}
	log.LOG_INFO("enter addUsermessageInfo method...");

}


public int addUsermessageInfo(UsermessageDAO userDAO) throws ApplicationException {
  	
  int intReturn = 0;
	UsermessageExt op = new UsermessageExt();
	op.setParam(":VMESS_ID",userDAO.getMess_id());
	op.setParam(":VMESS_TITLE",userDAO.getMess_title());
	op.setParam(":VMESS_CONTENT",userDAO.getMess_content());
	op.setParam(":VMESS_TYPE",userDAO.getMess_type());
	// A new message always starts with IS_BACK set to "0"; updateIsBack later sets it to "1".
	op.setParam(":VIS_BACK","0");
	op.setParam(":VUSER_NAME",userDAO.getUser_name());
	op.setParam(":VUSER_ID",userDAO.getUser_id());
	// intReturn is never changed from 0, so a failed insert shows up only as the
	// ApplicationException from executeBy.
	tradeQuery.executeBy(op.insBy("INSERT_BY_ALL"));
	
  return intReturn;
	
}


public void updateUsermessageInfo(Buffers buffer) {
  /** 修改用户信息 */
	log.LOG_INFO("enter updateUsermessageInfo method...");

  this.outBuffer = buffer;
  this.inBuffer = buffer;
	int returnCode = -1;
  UsermessageDAO userDAO = new UsermessageDAO();
  userDAO.setMess_id(buffer.getString("MESS_ID"));
  userDAO.setMess_title(buffer.getString("MESS_TITLE"));
  userDAO.setMess_content(buffer.getString("MESS_CONTENT"));
  // Unlike the insert path, the type is read from MESS_TYPE rather than M_TYPE, and IS_BACK,
  // USER_NAME, USER_ID and IN_DATE all come from the request rather than the session.
  userDAO.setMess_type(buffer.getString("MESS_TYPE"));
  userDAO.setIs_back(buffer.getString("IS_BACK"));
  userDAO.setUser_name(buffer.getString("USER_NAME"));
  userDAO.setUser_id(buffer.getString("USER_ID"));
  userDAO.setIn_date(buffer.getString("IN_DATE"));
  
	
	try {
	  returnCode = updateUsermessageInfo(userDAO);
	}
	catch (ApplicationException ae) {
	   log.LOG_INFO(ae.getMessage());
	}
	
	if (returnCode != 0) {
		this.outBuffer.setInt("RESULT_CODE", -1);
		this.outBuffer.setString("RESULT_INFO", "Business Process Failed!");
	}
	else {
		this.outBuffer.setInt("RESULT_CODE", 0);
		this.outBuffer.setString("RESULT_INFO", "Business Process Succeed!");
	}
	
	log.LOG_INFO("end updateUsermessageInfo...");

}


public int updateUsermessageInfo(UsermessageDAO userDAO) throws ApplicationException {
  	
  int intReturn = 0;
	UsermessageExt op = new UsermessageExt();
	
	op.setParam(":VMESS_ID",userDAO.getMess_id());
	op.setParam(":VMESS_TITLE",userDAO.getMess_title());
	op.setParam(":VMESS_CONTENT",userDAO.getMess_content());
	op.setParam(":VMESS_TYPE",userDAO.getMess_type());
	op.setParam(":VIS_BACK",userDAO.getIs_back());
	op.setParam(":VUSER_NAME",userDAO.getUser_name());
	op.setParam(":VUSER_ID",userDAO.getUser_id());
	op.setParam(":VIN_DATE",userDAO.getIn_date());

	// UPDATE_ALL also binds IN_DATE, which the insert never sets.
	tradeQuery.executeBy(op.insBy("UPDATE_ALL"));
	
	return intReturn;
}


public void delUsermessageInfoById(Buffers buffer) {
	/**根据消息编号删除消息，多个编号以"|"分隔 */

	log.LOG_INFO("start delUsermessageInfoById method ...");

	this.outBuffer = buffer;  
  this.inBuffer = buffer;
	int returnCode = -1;
  String id="";
  
	try{
		id = buffer.getString("MESS_ID");
    
    // Deletes each pipe-separated id in turn; StringTokenizer skips empty tokens, so "12||15|"
    // deletes 12 and 15. returnCode keeps only the last delete's result, an exception stops the
    // loop with later ids untouched, and an empty MESS_ID yields no tokens, so returnCode stays -1
    // and failure is reported.
    StringTokenizer token = new StringTokenizer(id,"|");
    while(token.hasMoreTokens()){
      id = token.nextToken();
      
  		returnCode = delUsermessageInfoByPk(id);
			
    
    }
	}
	catch(Exception ae){
		// Catches any Exception here, not only ApplicationException, so errors from reading or
		// splitting MESS_ID also turn into a failure result.
		returnCode = -1;
		log.LOG_INFO(ae.getMessage());
	}
	
	if (returnCode != 0) {
		this.outBuffer.setInt("RESULT_CODE", -1);
		this.outBuffer.setString("RESULT_INFO", "Business Process Failed!");
	}
	else {
		this.outBuffer.setInt("RESULT_CODE", 0);
		this.outBuffer.setString("RESULT_INFO", "Business Process Succeed!");
	}
	
	log.LOG_INFO("end delUsermessageInfoByPk method ...");

}


public int delUsermessageInfoByPk(String id) throws ApplicationException {
  int intReturn = 0;
	UsermessageExt op = new UsermessageExt(); 
	op.setParam(":VMESS_ID",id);
	tradeQuery.executeBy(op.insBy("DELETE_BY_PK"));
	
	return intReturn;
}

/**
 * Counts the messages owned by user_id; a result map with no counts entry gives 0.
 */
public int getMesInfoTotal(String user_id){
	int counts=0;
	String sql="select count(*) as counts from zl_user_message where user_id='"+escapeSql(user_id)+"'";
	DbexecuteDAO db=new DbexecuteDAO();
	HashMap hm=(HashMap)db.selBizObject(sql);
	if(hm.get("counts")!=null){
		counts=Integer.parseInt(hm.get("counts").toString());
	}
	return counts;
}

public ArrayList getMgsInfoByUserId(int pageNum,int pageSize,String user_id) {
	int chunk;
	// Converts a 1-based page number into a row offset: pageNum 3 with pageSize 10 gives 20, and
	// pageNum 0 is treated like page 1 with offset 0.
	if(pageNum==0){
		chunk=0;
	}else{
		chunk=(pageNum - 1) * pageSize;
	}
	String sql="select mess_id,mess_title,mess_content,mess_type,is_back,in_date from zl_user_message where user_id='"+escapeSql(user_id)+"' order by in_date desc";
	DbexecuteDAO db=new DbexecuteDAO();
	// selBizQuery receives the offset and the page size as the row limit; rows come newest first
	// by in_date.
	ArrayList list=db.selBizQuery(sql,chunk,pageSize);
	return list;
}

/**
 * Returns the single record for mess_id as a map keyed by column name.
 */
public HashMap getUserMsgInfoById(String mess_id) throws ApplicationException{
	
	String sql="select mess_id,mess_title,mess_content,mess_type,is_back,user_name,user_id,in_date from zl_user_message where mess_id='"+escapeSql(mess_id)+"'";
	DbexecuteDAO db=new DbexecuteDAO();
	HashMap hm=(HashMap)db.selBizObject(sql);
	return hm;
}

public ArrayList getMsgByPage(int pageNum,int pageSize,String title,String start){
	int chunk;
	if(pageNum==0){
		chunk=0;
	}else{
	   chunk=(pageNum - 1) * pageSize;
	}
	StringBuffer sql=new StringBuffer();
	// Each optional filter appends its condition followed by "and", and the closing " 1+1" ends
	// that chain, so the clause stays well formed with zero, one or both filters; title "news"
	// alone gives where instr(mess_title ,'news')>0 and 1+1.
	sql.append("SELECT *FROM zl_user_message where ");
	ArrayList sqlList=new ArrayList();
	if(!title.equals("")){
		// instr greater than 0 matches titles that contain the trimmed text anywhere; an empty
		// title adds no filter.
		sql.append(" instr(mess_title ,'"+escapeSql(title.trim())+ "')>0 and ");
	}
	if(!start.equals("")){
		// start is compared for exact equality with mess_type after trimming.
		sql.append(" mess_type='"+escapeSql(start.trim())+ "' and ");
	}
	sql.append(" 1+1 order by in_date desc");
	DbexecuteDAO db=new DbexecuteDAO();
	
	ArrayList list=db.selBizQuery(sql.toString(),chunk,pageSize);
	return list;
}

public int getMsgSumByPage(String title,String start){
	StringBuffer sql=new StringBuffer();
	int counts=0;
	// Builds the same conditions as getMsgByPage, so this count matches the filtered list it pages
	// through.
	sql.append("SELECT count(*) as counts FROM zl_user_message where ");
	ArrayList sqlList=new ArrayList();
	if(!title.equals("")){
		sql.append(" instr(mess_title ,'"+escapeSql(title.trim())+ "')>0 and ");
	}
	if(!start.equals("")){
		sql.append(" mess_type='"+escapeSql(start.trim())+ "' and ");
	}
	sql.append(" 1+1");
	DbexecuteDAO db=new DbexecuteDAO();
	
	HashMap hm=(HashMap)db.selBizObject(sql.toString());
	if(hm.get("counts")!=null){
		counts=Integer.parseInt(hm.get("counts").toString());
	}
	
	return counts;
}

public void updateIsBack(Buffers buffer) {
  /** 将消息的IS_BACK标志设为1 */
	log.LOG_INFO("enter updateIsBack method...");

  this.outBuffer = buffer;
  this.inBuffer = buffer;
	int returnCode = -1;
	String mess_id=buffer.getString("MESS_ID");

	try {
	  returnCode = updateIsBack(mess_id);
	}
	catch (ApplicationException ae) {
	   log.LOG_INFO(ae.getMessage());
	}
	
	if (returnCode != 0) {
		this.outBuffer.setInt("RESULT_CODE", -1);
		this.outBuffer.setString("RESULT_INFO", "Business Process Failed!");
	}
	else {
		this.outBuffer.setInt("RESULT_CODE", 0);
		this.outBuffer.setString("RESULT_INFO", "Business Process Succeed!");
	}
	
	log.LOG_INFO("end updateUsermessageInfo...");

}

public int updateIsBack(String mess_id) throws ApplicationException {
  	
  int intReturn = 0;
	UsermessageExt op = new UsermessageExt();
	
	op.setParam(":VMESS_ID",mess_id);
	// Only mess_id and the flag are bound; UPDATE_IS_BACK sets IS_BACK to "1" for that one
	// message.
	op.setParam(":VIS_BACK","1");

	tradeQuery.executeBy(op.insBy("UPDATE_IS_BACK"));
	
	return intReturn;
}

public int getMesInfoTotal(){
	int counts=0;
	// Counts messages across all users with no filter.
	String sql="select count(*) as counts from zl_user_message";
	DbexecuteDAO db=new DbexecuteDAO();
	HashMap hm=(HashMap)db.selBizObject(sql);
	if(hm.get("counts")!=null){
		counts=Integer.parseInt(hm.get("counts").toString());
	}
	return counts;
}

public ArrayList getMgsInfoByUserId(int pageNum,int pageSize) {
	int chunk;
	if(pageNum==0){
		chunk=0;
	}else{
		chunk=(pageNum - 1) * pageSize;
	}
	// Same offset rule as the per-user version, but lists every user's messages and adds user_name
	// so rows can be told apart.
	String sql="select mess_id,mess_title,mess_content,mess_type,is_back,in_date,user_name from zl_user_message order by in_date desc";
	DbexecuteDAO db=new DbexecuteDAO();
	ArrayList list=db.selBizQuery(sql,chunk,pageSize);
	return list;
}

}
