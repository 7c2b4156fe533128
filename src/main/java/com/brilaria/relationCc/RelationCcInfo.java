/*
 * Manages friend relations stored as directed rows (cust_id, obj_cust_id) in tf_f_relation_cc.
 * addFriends checks each direction with ifExist and inserts a row for each direction that is
 * missing, so a friendship normally becomes two rows. DelFriends deletes rows by relation ids
 * joined with "|". getFriends lists, one page at a time, or counts the rows whose cust_id is the
 * given customer. Write results go back into the request buffer as RESULT_CODE and RESULT_INFO.
 */
package com.brilaria.relationCc;

import com.sys.buffer.Buffers;
import com.sys.dbm.DbexecuteDAO;
import com.sys.dbm.Dbtable;
import com.sys.exp.ApplicationException;
import com.sys.log.Logger;
import com.brilaria.commen.commMethodMgr;
import com.brilaria.dao.relationccDAO.RelationCcDAO;
import com.brilaria.dao.relationccDAO.RelationCcExt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

/*
 * 功能：好友关系信息管理
 */

public class RelationCcInfo
{
	/**
	 * Insert and delete statements run through this Dbtable; the constructor creates one, and the
	 * setter can replace it.
	 */
	Dbtable tradeQuery;

	Logger log;

	Buffers inBuffer,outBuffer;

	ArrayList queryResult = new ArrayList();

	public RelationCcInfo()
	{
		log = new Logger(this);
		tradeQuery = new Dbtable();
	}

	public void setTradeQuery(Dbtable tradeQuery)
	{
		this.tradeQuery = tradeQuery;
	}
	
	public Dbtable getTradeQuery()
	{
		return this.tradeQuery;
	}
	
	public void setOutBuffer(Buffers outBuffer)
	{
		this.outBuffer = outBuffer;
	}
	
	public Buffers getOutBuffer()
	{
		return this.outBuffer;
	}
	
	public ArrayList getQueryResult()
	{
		return queryResult;
	}
	
	public void setQueryResult(ArrayList queryResult)
	{
		this.queryResult = queryResult;
	}
	
	/**
	 * 转义SQL字符串字面量中的特殊字符
	 */
	private static String escapeSql(String value)
	{
		if (value == null) return null;
		return value.replace("\\", "\\\\").replace("'", "''");
	}
	
	/**
	 * 增加好友
	 */
	public void addFriends(Buffers inBuff)
	{
		String cust_id = "";
		String obj_cust_id ="";
		String user_id ="";
	
		
		log.LOG_INFO("进入addFriends方法...");
		
		outBuffer = inBuff;
		inBuffer = inBuff;

		
		// The owning customer and the acting user come from session fields; only the target
		// customer comes from OBJ_CUST_ID.
		cust_id = inBuff.getString("SESSION_CUST_ID");
		obj_cust_id = inBuff.getString("OBJ_CUST_ID");
		user_id = inBuff.getString("SESSION_USER_ID");
		
		int result = -1;
		String failInfo = "业务处理失败！";
		
		try 
		{
			RelationCcDAO dao = new RelationCcDAO();
			dao.setCust_id(cust_id);
			dao.setObj_cust_id(obj_cust_id);
			dao.setUser_id(user_id);
			 // ifExist returns true when no row exists yet, so this branch inserts the forward
			 // relation only if it is missing.
			 if (ifExist(cust_id,obj_cust_id)){
				
					result = addFriends(cust_id,obj_cust_id,user_id);
		
			 } else{
				 failInfo = "已经是您的商友，不要重复加入！";
			 }
			 // The reverse direction is checked and inserted separately. If A already lists B but
			 // B lacks A, the message becomes the duplicate text, but this insert sets result to 0
			 // and success is reported. If both rows exist, result stays -1 and the duplicate
			 // message is returned.
			 if (ifExist(obj_cust_id,cust_id)){
					result = addFriends(obj_cust_id,cust_id,user_id);
			}
			}
		catch (ApplicationException e) 
		{
			log.LOG_INFO(e.getMessage());
		}
		
		
		if (result!=0)
		{
			outBuffer.setInt("RESULT_CODE",-1);
			outBuffer.setString("RESULT_INFO",failInfo);
		}
		else
		{
			outBuffer.setInt("RESULT_CODE",0);
			outBuffer.setString("RESULT_INFO","业务处理成功！");
		}
		log.LOG_INFO("退出addFriends方法...");
	}
	/**
	 * 新增好友
	 * @param cust_id
	 * @param obj_cust_id
	 * @param user_id
	 * @return
	 * @throws ApplicationException
	 */
	public int addFriends(String cust_id,String obj_cust_id,String user_id) throws ApplicationException
	{
		// Each row gets its own generated relation id, so the two directions of one friendship
		// have different ids.
		String relation_id = new commMethodMgr().GenTradeId();
		RelationCcExt InsertFriends = new RelationCcExt();
		InsertFriends.setParam(":VRELATION_ID",relation_id);
		InsertFriends.setParam(":VCUST_ID",cust_id);
		InsertFriends.setParam(":VOBJ_CUST_ID",obj_cust_id);
    	// Both relation type and role code are fixed at "0" for rows made here.
    	InsertFriends.setParam(":VRELATION_TYPE" ,"0");
    	InsertFriends.setParam(":VROLE_CODE" ,"0");
    	InsertFriends.setParam(":VUSER_ID" ,user_id);
		
    	ArrayList sql = InsertFriends.insBy("INS_BY_FRIENDS");
		tradeQuery.executeBy(sql);
		return 0;
	}
	
	/**
	 * 关系不存在时返回true
	 */
	public boolean ifExist(String cust_id,String obj_cust_id) throws ApplicationException {
		Map cm=new HashMap();
		int ct = 0;
		// Counts rows in one direction only; the values are escaped before they are placed inside
		// quoted literals.
		cm = new DbexecuteDAO().selBizObject("select count(*) as ct from tf_f_relation_cc where cust_id = '"+escapeSql(cust_id)+"' and obj_cust_id = '"+escapeSql(obj_cust_id)+"'");
		if (cm.get("ct")!=null) {
			ct = Integer.parseInt(cm.get("ct").toString());
		}
		
		// A missing ct entry leaves the count at 0, which also reads as not existing.
		if (ct==0)
			return true;
		else
			return false;
	}
	/**
	 * 删除好友
	 */
	public void DelFriends(Buffers inBuff)
	{	
		String relation_id = "";
	
		log.LOG_INFO("进入DelFriends方法...");
		
		outBuffer = inBuff;
		inBuffer = inBuff;
		
		int result = -1;
		
		relation_id = inBuff.getString("RELATION_ID");
	
		try 
		{	
			String rationids = "";
			// StringTokenizer skips empty tokens, so "A||B" deletes only A and B; an empty
			// RELATION_ID runs no delete, result stays -1 and failure is reported.
			StringTokenizer st = new StringTokenizer(relation_id, "|");
			while (st.hasMoreTokens()) 
			{
				rationids = st.nextToken();
				// The try wraps the whole loop, so the first exception stops it and the ids after
				// it are not deleted.
				result = DelFriends(rationids);
				
			}
		}
		catch (ApplicationException e) 
		{
			result = -1;
			log.LOG_INFO(e.getMessage());
		}
		
		if (result!=0)
		{
			outBuffer.setInt("RESULT_CODE",-1);
			outBuffer.setString("RESULT_INFO","业务处理失败！");
		}
		else
		{
			outBuffer.setInt("RESULT_CODE",0);
			outBuffer.setString("RESULT_INFO","业务处理成功！");
		}	
		log.LOG_INFO("退出DelFriends方法...");
	}
	
	                  
	/**
	 * 删除好友
	 * @return
	 * @throws ApplicationException
	 */
	public int DelFriends(String relation_id) throws ApplicationException
	{
		RelationCcExt DelInfo = new RelationCcExt();
		DelInfo.setParam(":VRELATION_ID",relation_id);
		
    	ArrayList sql = DelInfo.insBy("DEL_BY_FRIENDS");
		tradeQuery.executeBy(sql);
		return 0;
	}
	/**
	 * 获取好友列表
	 * @return
	 */
	public ArrayList getFriends(int CurrentPage, int PageSize,String cust_id) throws ApplicationException{
		//分页
		int offset = 0; // 定义结果集开始的位置
		// With CurrentPage 2 and PageSize 15 the offset is 15; pages 0 and 1 both start at offset
		// 0.
		if (CurrentPage==0) offset=0;
		else 	
			offset = (CurrentPage - 1) * PageSize;
		//分页 完毕
		StringBuffer b=new StringBuffer();
		// Lists only the rows owned by cust_id, newest first, so each direction of a friendship
		// appears only in its owner's list.
		b.append("select * from tf_f_relation_cc"+
				" where cust_id = '"+escapeSql(cust_id)+"' order by in_date desc  ");
        return new DbexecuteDAO().selBizQuery(b.toString(),offset,PageSize);
	}
	/**
	 * 好友人数
	 * @return
	 */
	public int getFriends(String cust_id) throws ApplicationException{
		StringBuffer b=new StringBuffer();
		// Uses the same cust_id condition as the paged getFriends, so this total matches that
		// list.
		b.append("select count(*) as ct from tf_f_relation_cc"+
				" where cust_id = '"+escapeSql(cust_id)+"'");
        Map cm=new DbexecuteDAO().selBizObject(b.toString());     

		int ct = 0;
		if (cm.get("ct")!=null) {
			ct = Integer.parseInt(cm.get("ct").toString());
		}
		return ct;
	}	
}
