/*
 * Manages email templates in the zl_email_template table: paged name searches with a matching
 * count, lookups by id or code, and insert, update and delete. Reads build SQL strings with values
 * escaped by quote and run them through a new DbexecuteDAO. Writes bind named :V parameters on an
 * EmailtemplateExt and run the statement through tradeQuery. Each Buffers entry point reads
 * request fields, copies them into an EmailtemplateDAO and calls its DAO overload. It then writes
 * RESULT_CODE and RESULT_INFO back onto the same buffer, which also becomes outBuffer.
 */
package com.brilaria.emailtemplate;

import com.sys.buffer.Buffers;
import com.sys.dbm.DbexecuteDAO;
import com.sys.dbm.Dbtable;
import com.sys.exp.ApplicationException;
import com.sys.log.Logger;
import com.brilaria.commen.commMethodMgr;
import com.brilaria.dao.emailtemplateDAO.EmailtemplateDAO;
import com.brilaria.dao.emailtemplateDAO.EmailtemplateExt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class EmailTemplateManage {
	/**
	 * Runs every insert, update and delete; the constructor creates it, and setTradeQuery can
	 * replace it before any write call.
	 */
	Dbtable tradeQuery;
	Logger log;
	Buffers inBuffer;
    Buffers outBuffer;
    ArrayList queryResult=new ArrayList();
    
    public EmailTemplateManage() {
    	log = new Logger(this);
    	tradeQuery = new Dbtable();
    }

	/**
	 * @param tradeQuery The tradeQuery to set.
	 */
	public void setTradeQuery(Dbtable tradeQuery) {
		this.tradeQuery = tradeQuery;
	}
	/**
	 * @return Returns the tradeQuery.
	 */
	public Dbtable getTradeQuery() {
		return tradeQuery;
	}
	/**
	 * @param outBuffer The outBuffer to set.
	 */
	public void setOutBuffer(Buffers outBuffer) {
		this.outBuffer = outBuffer;
	}
	/**
	 * @return Returns the outBuffer.
	 */
	public Buffers getOutBuffer() {
		return outBuffer;
	}
	/**
	 * @return Returns the queryResult.
	 */
	public ArrayList getQueryResult() {
		return queryResult;
	}
	/**
	 * @param queryResult The queryResult to set.
	 */
	public void setQueryResult(ArrayList queryResult) {
		this.queryResult = queryResult;
	}
	
	//转义SQL字符串中的单引号
	private static String quote(String value) {
		// Backslashes are doubled and single quotes doubled, so O'Brien becomes O''Brien and a\b
		// becomes a\\b; a null passes through and is concatenated into the SQL as the text null.
		return value == null ? null : value.replace("\\", "\\\\").replace("'", "''");
	}
	
	//按模板名称分页查询信息
	public ArrayList getInfo(int cPage,int iPageSize,String temp_name) throws ApplicationException{
		int startNum;

		// The row offset is zero-based, so pages 0 and 1 both start at row 0, and page 3 with 10
		// rows per page starts at row 20.
		if (cPage == 0) {
			startNum = 0;
		} else {
			startNum = cPage - 1;
			startNum = startNum * iPageSize;
		}
		StringBuffer strSql = new StringBuffer();
		strSql.append("select * ");
		strSql.append("from zl_email_template ");
		strSql.append("where");
		
		// A null temp_name throws NullPointerException here; any other value adds a substring
		// match on the trimmed name.
		if(!temp_name.equals("")){
			strSql.append(" instr(temp_name,'"+quote(temp_name.trim())+"') > 0 and ");
		}
		
		// Closes the where clause in both cases, since the optional filter ends with a dangling
		// and.
		strSql.append(" 1=1 ");
		strSql.append("ORDER BY in_date desc");
		DbexecuteDAO dbexecuteDAO = new DbexecuteDAO();
		ArrayList result = dbexecuteDAO.selBizQuery(strSql.toString(),startNum,iPageSize);
		return result;
	}
	
	/**
	 * Builds the same filter as the paged getInfo, without ordering, so the count matches the rows
	 * those pages walk through.
	 */
	public int getCounter(String temp_name) throws ApplicationException{
		StringBuffer strSql = new StringBuffer();
		strSql.append("select count(*) as ct ");
		strSql.append("from zl_email_template ");
		strSql.append("where");
		
		if(!temp_name.equals("")){
			strSql.append(" instr(temp_name,'"+quote(temp_name.trim())+"') > 0 and ");
		}
		
		strSql.append(" 1=1 ");
		int counter = 0;
		Map countMap = new HashMap();
		DbexecuteDAO dbexecuteDAO = new DbexecuteDAO();
		countMap=dbexecuteDAO.selBizObject(strSql.toString());
		// A missing ct column leaves the count at 0; otherwise the value is parsed from its string
		// form.
		if(null!=countMap.get("ct")){
			counter= Integer.parseInt(countMap.get("ct").toString());
			System.out.println(counter);	
		}
		return counter;
	}
	
	//根据主键查询信息
	public ArrayList getInfo(String temp_id) throws ApplicationException	{
		StringBuffer strSql = new StringBuffer();
		strSql.append("select * ");
		strSql.append("from zl_email_template ");
		strSql.append("where temp_id='"+quote(temp_id)+"'");
		
		DbexecuteDAO dbexecuteDAO = new DbexecuteDAO();
		ArrayList result = dbexecuteDAO.selBizQuery(strSql.toString());
		return result;
	}
	
	// 添加服务
	public void addInfo(Buffers inBuffer){
		log.LOG_INFO("进入addInfo方法...");
		
		String temp_id;	//邮件模板编号
		String temp_code;   //邮件模板代码
		String temp_name;   //邮件模板名称
		String email_title;   //邮件标题
		String email_type;   //邮件类型
		String email_content;   //邮件模板
				
		// Results are written onto the caller's own buffer object, which the caller reads back
		// after the call.
		outBuffer=inBuffer;
		
		commMethodMgr cMethodMgr=new commMethodMgr();
		// The new template id is always generated here; any TEMP_ID in the request is ignored on
		// insert.
		temp_id=cMethodMgr.GenTradeId();
		temp_code=inBuffer.getString("TEMP_CODE");
		temp_name=inBuffer.getString("TEMP_NAME");
		email_title=inBuffer.getString("EMAIL_TITLE");
		email_type=inBuffer.getString("EMAIL_TYPE");
		email_content=inBuffer.getString("EMAIL_CONTENT");
		
		String user_id=inBuffer.getString("SESSION_USER_ID");//session用户
		
		//把数据放入DAO
		EmailtemplateDAO dao=new EmailtemplateDAO();
		dao.setTemp_id(temp_id);
		dao.setTemp_code(temp_code);
		dao.setTemp_name(temp_name);
		dao.setEmail_title(email_title);
		dao.setEmail_type(email_type);
		dao.setEmail_content(email_content);
		dao.setUser_id(user_id);
		
		// Starts as failure, so an ApplicationException from the insert is logged and reported as
		// RESULT_CODE -1.
		int errorcode=-1;
		try {
			errorcode=addInfo(dao);
		} catch (ApplicationException e) {
			log.LOG_INFO(e.getMessage());
		}
		if (errorcode != 0) {
			outBuffer.setInt("RESULT_CODE", -1);
			outBuffer.setString("RESULT_INFO", "业务处理失败！");
		} else {
			outBuffer.setInt("RESULT_CODE", 0);
			outBuffer.setString("RESULT_INFO", "业务处理成功！");
		}
	}
	
	// 添加信息 dao
	public int addInfo(EmailtemplateDAO dao) throws ApplicationException {
		
		EmailtemplateExt ext = new EmailtemplateExt();
		
		//设置数据到Ext类
		ext.setParam(":VTEMP_ID", dao.getTemp_id());
		ext.setParam(":VTEMP_CODE", dao.getTemp_code());
		ext.setParam(":VTEMP_NAME", dao.getTemp_name());
		ext.setParam(":VEMAIL_TITLE", dao.getEmail_title());
		ext.setParam(":VEMAIL_TYPE", dao.getEmail_type());
		ext.setParam(":VEMAIL_CONTENT", dao.getEmail_content());
		ext.setParam(":VUSER_ID", dao.getUser_id());
		
		// The statement name ADD_INFO selects the insert, and the :V names set above supply its
		// values.
		tradeQuery.executeBy(ext.insBy("ADD_INFO"));
		return 0;
	}
	
	//修改Email模板
	public void updateInfo(Buffers inBuffer){
		log.LOG_INFO("进入updateInfo方法...");
		
		String temp_id;	//邮件模板编号   
		String email_title;   //邮件标题
		String email_type;   //邮件类型
		String email_content;   //邮件模板
				
		// Only the id, title, type, content and session user are read; template code and name are
		// not passed to the update.
		outBuffer=inBuffer;
		
		temp_id=inBuffer.getString("TEMP_ID");
		email_title=inBuffer.getString("EMAIL_TITLE");
		email_type=inBuffer.getString("EMAIL_TYPE");
		email_content=inBuffer.getString("EMAIL_CONTENT");
		
		String user_id=inBuffer.getString("SESSION_USER_ID");//session用户
		
		//把数据放入DAO
		EmailtemplateDAO dao=new EmailtemplateDAO();
		dao.setTemp_id(temp_id);
		dao.setEmail_title(email_title);
		dao.setEmail_type(email_type);
		dao.setEmail_content(email_content);
		dao.setUser_id(user_id);
		
		int errorcode=-1;
		try {
			errorcode=updateInfo(dao);
		} catch (ApplicationException e) {
			log.LOG_INFO(e.getMessage());
		}
		if (errorcode != 0) {
			outBuffer.setInt("RESULT_CODE", -1);
			outBuffer.setString("RESULT_INFO", "业务处理失败！");
		} else {
			outBuffer.setInt("RESULT_CODE", 0);
			outBuffer.setString("RESULT_INFO", "业务处理成功！");
		}
	}
	
	// 修改信息 dao
	public int updateInfo(EmailtemplateDAO dao) throws ApplicationException {
		//根据TEMP_ID更改	
		EmailtemplateExt ext = new EmailtemplateExt();
		
		//设置数据到Ext类
		ext.setParam(":VTEMP_ID", dao.getTemp_id());
		ext.setParam(":VEMAIL_TITLE", dao.getEmail_title());
		ext.setParam(":VEMAIL_TYPE", dao.getEmail_type());
		ext.setParam(":VEMAIL_CONTENT", dao.getEmail_content());
		ext.setParam(":VUSER_ID", dao.getUser_id());
		
		// UPDATE_BY_KEY uses :VTEMP_ID to choose the row, and the other bound fields supply its
		// new values.
		tradeQuery.executeBy(ext.insBy("UPDATE_BY_KEY"));
		return 0;
	}
	
	//删除模板信息
	public void deleteInfo(Buffers inBuffer)
	{
		log.LOG_INFO("进入deleteInfo方法...");
		outBuffer=inBuffer;
		this.inBuffer=inBuffer;
		int errorcode=-1;
		String temp_id="";
		
		//以"|"分隔的模板ID列表
		temp_id = inBuffer.getString("ALL_TEMP_ID");
		
		EmailtemplateDAO dao=new EmailtemplateDAO();

		// The ids are split on a literal pipe, and split drops trailing empty entries, so "a|b|"
		// yields the two ids a and b.
		String[] templist = temp_id.split("\\|");
		boolean failed=false;
		if (templist.length>0){
			//循环取出模板ID并进行删除
			for (int i=0;i<templist.length;i++){
				//设置模板ID
				dao.setTemp_id(templist[i]);
				try {
					// The same DAO is reused and only its temp_id changes; any failed delete
					// makes the reported result a failure.
					errorcode=deleteInfo(dao);
				} catch (ApplicationException e) {
					log.LOG_INFO(e.getMessage());
					failed=true;
				}
			}
		}
		// Each successful delete resets errorcode to 0, so without this flag an early failure
		// followed by a later success would be reported as success.
		if (failed){
			errorcode=-1;
		}
		

		if (errorcode!=0)
		{
			
			outBuffer.setInt("RESULT_CODE", -1);
			outBuffer.setString("RESULT_INFO","业务处理失败！");
			
		}
		else
		{
			outBuffer.setInt("RESULT_CODE", 0);
			outBuffer.setString("RESULT_INFO","业务处理成功！");
		}
		
		log.LOG_INFO("退出DeleteSaleInfo方法...");
	}
	//删除信息 dao
	public int deleteInfo(EmailtemplateDAO dao) throws ApplicationException
	{
		// Deletes are made one id at a time, each through its own DELETE_BY_KEY execution.
		EmailtemplateExt ext = new EmailtemplateExt();
		ext.setParam(":VTEMP_ID", dao.getTemp_id());
		tradeQuery.executeBy(ext.insBy("DELETE_BY_KEY"));
		return 0;
	}
	
	/**
	 * Returns the single matching row as a map from the DAO, cast to HashMap; if no template has
	 * this code, the result is whatever selBizObject returns for an empty query.
	 */
	public HashMap getETInfoByCode(String temp_code) throws ApplicationException {
		String strSql;
		strSql="select * from zl_email_template where temp_code='"+quote(temp_code)+"'";
		DbexecuteDAO dbexecuteDAO = new DbexecuteDAO();
		HashMap result = (HashMap) dbexecuteDAO.selBizObject(strSql);
		
		return result;
	}
}
