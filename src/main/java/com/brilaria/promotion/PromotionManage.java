/*
 * Manages promotion rows in the zl_promotion table: paged keyword search with a matching count,
 * lookup by id, a paged list of promotions whose date range covers today, and insert, update and
 * delete. Each buffer-based write method reads request fields from a Buffers and copies them into
 * a PromotionDAO. It then calls an overload that binds them as named parameters on a PromotionExt,
 * builds the statement list for a key and runs it through tradeQuery. The result code and message
 * go back into the same buffer, which also becomes outBuffer. Read methods build SQL text directly
 * and run it through a new DbexecuteDAO on each call.
 */
package com.brilaria.promotion;

import com.sys.buffer.Buffers;
import com.sys.dbm.DbexecuteDAO;
import com.sys.dbm.Dbtable;
import com.sys.exp.ApplicationException;
import com.sys.log.Logger;
import com.brilaria.commen.commMethodMgr;
import com.brilaria.dao.promotionDAO.PromotionDAO;
import com.brilaria.dao.promotionDAO.PromotionExt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/*
 * 功能：促销活动管理
 */

public class PromotionManage
{
	/**
	 * All insert, update and delete statements run through this Dbtable; the constructor creates
	 * one, and setTradeQuery can replace it before any write call.
	 */
	Dbtable tradeQuery;

	Logger log;

	Buffers inBuffer,outBuffer;

	ArrayList queryResult = new ArrayList();

	public PromotionManage()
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
		// Backslashes are doubled first so the backslashes added for quotes are not doubled again;
		// single quotes become two quotes so the value stays inside the surrounding quoted
		// literal.
		return value.replace("\\", "\\\\").replace("'", "''");
	}
	
	/**
	 * 获取明细
	 * @return
	 * @throws ApplicationException
	 */
	public ArrayList getInfo(int CurrentPage, int PageSize,String pro_name) throws ApplicationException {
		//分页
		int offset = 0; // 定义结果集开始的位置
		// Pages are 1-based: with CurrentPage 3 and PageSize 10 the offset is 20, and pages 0 and
		// 1 both start at offset 0.
		if (CurrentPage==0) offset=0;
		else 	
			offset = (CurrentPage - 1) * PageSize;
		StringBuffer b=new StringBuffer();
		b.append("select * from zl_promotion where");
		// pro_name must not be null; an empty string drops the name filter, leaving "where 1=1".
		if (!pro_name.equals("")){
			b.append(" instr(pro_name,'"+ escapeSql(pro_name.trim())+"') > 0 and ");
		}
		// The trailing 1=1 closes either form of the clause: "where instr(...) > 0 and 1=1" when
		// filtering, or "where 1=1" when not.
		b.append(" 1=1 ORDER BY in_date desc");
        return new DbexecuteDAO().selBizQuery(b.toString(),offset,PageSize);
	}
	/**
	 * 获取总记录条数
	 * @return
	 * @throws ApplicationException
	 */
	public int getCounter(String pro_name) throws ApplicationException {
		StringBuffer b=new StringBuffer();
		// Builds the same where clause as the paged getInfo, so this total matches the rows that
		// paging walks through.
		b.append("select count(*) as ct from zl_promotion where");
		if (!pro_name.equals("")){
			b.append(" instr(pro_name,'"+ escapeSql(pro_name.trim())+"') > 0 and ");
		}
		b.append(" 1=1 ");
		int ct=0;
		Map cm=new HashMap();
		cm = new DbexecuteDAO().selBizObject(b.toString());
		// A result map without a ct entry leaves the count at 0.
		if (cm.get("ct")!=null) {
			ct = Integer.parseInt(cm.get("ct").toString());
		System.out.println(ct);
		}
		return ct;
	}
	
	/**
	 * 获取明细
	 * @return
	 * @throws ApplicationException
	 */
	public ArrayList getInfo(String pro_id) throws ApplicationException {
		
		StringBuffer b=new StringBuffer();
		b.append("select * from zl_promotion where pro_id='" + escapeSql(pro_id) +"'");
		return new DbexecuteDAO().selBizQuery(b.toString());
	}
	
	/**
	 * 增加促销比率
	 */
	public void addInfo(Buffers inBuff)
	{
		String pro_id = "";
		String pro_name = "";
		String start_date = "";
		String end_date = "";
		String user_level = "";
		String pro_type = "";
		String id_attr = "";
		String up_price = "";
		String down_price = "";
		String pro_model = "";
		String pro_value = "";
		String sessionUserId = "";
	
		log.LOG_INFO("进入addInfo方法...");
		
		// The response is written into the request buffer itself; the caller reads RESULT_CODE and
		// RESULT_INFO from the buffer it passed in.
		outBuffer = inBuff;
		
		// The promotion id is always generated here; any PRO_ID in the buffer is ignored on
		// insert.
		pro_id = new commMethodMgr().GenTradeId();
		pro_name = inBuff.getString("PRO_NAME");
		start_date = inBuff.getString("START_DATE");
		end_date = inBuff.getString("END_DATE");
		user_level = inBuff.getString("USER_LEVEL");
		pro_type = inBuff.getString("PRO_TYPE");
		if (inBuff.getString("ID_ATTR").equals("")){
			id_attr = "";
		}else{
			id_attr = inBuff.getString("ID_ATTR");
		}
		up_price = inBuff.getString("UP_PRICE");
		down_price = inBuff.getString("DOWN_PRICE");
		pro_model = inBuff.getString("PRO_MODEL");
		pro_value = inBuff.getString("PRO_VALUE");
		sessionUserId = inBuff.getString("SESSION_USER_ID");

		
		PromotionDAO prodaodae=new PromotionDAO();
		prodaodae.setPro_id(pro_id);
		prodaodae.setPro_name(pro_name);
		prodaodae.setStart_date(start_date);
		prodaodae.setEnd_date(end_date);
		prodaodae.setUser_level(user_level);
		prodaodae.setPro_type(pro_type);
		prodaodae.setId_attr(id_attr);
		prodaodae.setUp_price(up_price);
		prodaodae.setDown_price(down_price);
		prodaodae.setPro_model(pro_model);
		prodaodae.setPro_value(pro_value);
		prodaodae.setUser_id(sessionUserId);
		
		int result = -1;
		
		try {
			// result stays -1 when the insert throws, so an exception is reported as RESULT_CODE
			// -1 after the message is logged.
			result = addInfo(prodaodae);
		} catch (ApplicationException e) {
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
	}
	
	
	/**
	 * 新增促销活动
	 * @return
	 * @throws ApplicationException
	 */
	public int addInfo(PromotionDAO prodaodae) throws ApplicationException
	{
		PromotionExt InsertInfo = new PromotionExt();
		// Each placeholder name must match one used by the statement that the ADD_INFO key
		// selects.
		InsertInfo.setParam(":VPRO_ID",prodaodae.getPro_id());
		InsertInfo.setParam(":VPRO_NAME",prodaodae.getPro_name());
		InsertInfo.setParam(":VSTART_DATE",prodaodae.getStart_date());
		InsertInfo.setParam(":VEND_DATE",prodaodae.getEnd_date());     			  
		InsertInfo.setParam(":VUSER_LEVEL",prodaodae.getUser_level());
		InsertInfo.setParam(":VPRO_TYPE" ,prodaodae.getPro_type());
		InsertInfo.setParam(":VID_ATTR" ,prodaodae.getId_attr());
		InsertInfo.setParam(":VUP_PRICE" ,prodaodae.getUp_price());
    	InsertInfo.setParam(":VDOWN_PRICE" ,prodaodae.getDown_price());
    	InsertInfo.setParam(":VPRO_MODEL" ,prodaodae.getPro_model());
    	InsertInfo.setParam(":VPRO_VALUE" ,prodaodae.getPro_value());
    	InsertInfo.setParam(":VUSER_ID" ,prodaodae.getUser_id()); 
    	
		
    	ArrayList sql = InsertInfo.insBy("ADD_INFO");
		tradeQuery.executeBy(sql);
		// Returns 0 whenever insBy and executeBy both complete; any failure reaches the caller as
		// ApplicationException.
		return 0;
	}
	
	/**
	 * 修改促销活动
	 */
	public void updateInfo(Buffers inBuff)
	{	
		String pro_id = "";
		String pro_name = "";
		String start_date = "";
		String end_date = "";
		String user_level = "";
		String pro_type = "";
		String id_attr = "";
		String up_price = "";
		String down_price = "";
		String pro_model = "";
		String pro_value = "";
		String sessionUserId = "";
	
		log.LOG_INFO("进入updateInfo方法...");
		
		outBuffer = inBuff;
		
		// Unlike insert, the key comes from the request, so PRO_ID selects which row UPDATE_BY_KEY
		// changes.
		pro_id = inBuff.getString("PRO_ID");
		pro_name = inBuff.getString("PRO_NAME");
		start_date = inBuff.getString("START_DATE");
		end_date = inBuff.getString("END_DATE");
		user_level = inBuff.getString("USER_LEVEL");
		pro_type = inBuff.getString("PRO_TYPE");
		if (inBuff.getString("ID_ATTR").equals("")){
			id_attr = "";
		}else{
			id_attr = inBuff.getString("ID_ATTR");
		}
		up_price = inBuff.getString("UP_PRICE");
		down_price = inBuff.getString("DOWN_PRICE");
		pro_model = inBuff.getString("PRO_MODEL");
		pro_value = inBuff.getString("PRO_VALUE");
		String enabled = inBuff.getString("ENABLED");
		sessionUserId = inBuff.getString("SESSION_USER_ID");

		PromotionDAO prodao=new PromotionDAO();
		prodao.setPro_id(pro_id);
		prodao.setPro_name(pro_name);
		prodao.setStart_date(start_date);
		prodao.setEnd_date(end_date);
		prodao.setUser_level(user_level);
		prodao.setPro_type(pro_type);
		prodao.setId_attr(id_attr);
		prodao.setUp_price(up_price);
		prodao.setDown_price(down_price);
		prodao.setPro_model(pro_model);
		prodao.setPro_value(pro_value);
		prodao.setUser_id(sessionUserId);
		
		int result = -1;
		
		try {
			// As with insert, an exception leaves result at -1 and is reported as a failure.
			result = updateInfo(prodao);
		} catch (ApplicationException e) {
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
	}
	
	
	/**
	 * 修改促销活动
	 * @return
	 * @throws ApplicationException
	 */
	public int updateInfo(PromotionDAO prodao) throws ApplicationException {
		PromotionExt prmex=new PromotionExt();
		prmex.setParam(":VPRO_ID",prodao.getPro_id());
		prmex.setParam(":VPRO_NAME",prodao.getPro_name());
		prmex.setParam(":VSTART_DATE",prodao.getStart_date());
		prmex.setParam(":VEND_DATE",prodao.getEnd_date());     			  
		prmex.setParam(":VUSER_LEVEL",prodao.getUser_level());
		prmex.setParam(":VPRO_TYPE" ,prodao.getPro_type());
		prmex.setParam(":VID_ATTR" ,prodao.getId_attr());
		prmex.setParam(":VUP_PRICE" ,prodao.getUp_price());
    	prmex.setParam(":VDOWN_PRICE" ,prodao.getDown_price());
    	prmex.setParam(":VPRO_MODEL" ,prodao.getPro_model());
    	prmex.setParam(":VPRO_VALUE" ,prodao.getPro_value());
    	prmex.setParam(":VUSER_ID" ,prodao.getUser_id()); 
    	prmex.setParam(":VIN_DATE" ,prodao.getIn_date());

		// The UPDATE_BY_KEY statement receives the same twelve parameters as insert plus
		// :VIN_DATE.
		ArrayList sql = prmex.insBy("UPDATE_BY_KEY");
		tradeQuery.executeBy(sql);
		return 0;
	}
	/**
	 * 删除促销活动
	 */
	public void deleteInfo(Buffers inBuff)
	{	
		String pro_id = "";
	
		log.LOG_INFO("进入deleteInfo方法...");
		
		outBuffer = inBuff;
		inBuffer = inBuff;
		
		int result = -1;
		boolean failed = false;
		// ALL_PRO_ID holds several promotion ids joined by "|".
		String allproid = inBuff.getString("ALL_PRO_ID");
		
		PromotionDAO prodao=new PromotionDAO();
		
		// The bar is escaped because split takes a regex; "A|B|C" yields three deletes. An empty
		// ALL_PRO_ID still gives one empty element, so one delete runs with an empty id.
		String[] allitem = allproid.split("\\|");
		if (allitem.length>0){
			for(int i=0;i<allitem.length;i++){
				pro_id = allitem[i];
				
				// One PromotionDAO is reused for every id; only pro_id changes between iterations.
				prodao.setPro_id(pro_id);
				
				try {
					// A failing id is logged and the loop moves on to the rest; failed records
					// that any id threw, because result only holds the value from the last call.
					result = deleteInfo(prodao);
				} catch (ApplicationException e) {
					log.LOG_INFO(e.getMessage());
					failed = true;
				}
			}
		}		
		
		
		// Reports failure if any single delete threw, even when later ones succeeded.
		if (result!=0 || failed)
		{
			outBuffer.setInt("RESULT_CODE",-1);
			outBuffer.setString("RESULT_INFO","业务处理失败！");
		}
		else
		{
			outBuffer.setInt("RESULT_CODE",0);
			outBuffer.setString("RESULT_INFO","业务处理成功！");
		}	
		log.LOG_INFO("退出DeleteSaleInfo方法...");
	}
	
	
	/**
	 * 删除促销活动
	 * @return
	 * @throws ApplicationException
	 */
	public int deleteInfo(PromotionDAO prodao) throws ApplicationException {
		PromotionExt prmex=new PromotionExt();
		prmex.setParam(":VPRO_ID",prodao.getPro_id());

		ArrayList sql = prmex.insBy("DELETE_BY_KEY");
		tradeQuery.executeBy(sql);
		return 0;
	}
	/**
	 * 获取当前有效促销活动
	 * @return
	 * @throws ApplicationException
	 */
	public ArrayList getThisInfo(int CurrentPage, int PageSize) throws ApplicationException {
		//分页
		int offset = 0; // 定义结果集开始的位置
		if (CurrentPage==0) offset=0;
		else 	
			offset = (CurrentPage - 1) * PageSize;
		StringBuffer b=new StringBuffer();
		// TO_DAYS compares whole days, so the time of day is ignored: a promotion that starts and
		// ends today is listed for all of today.
		b.append("SELECT * FROM zl_promotion"+
				" WHERE  TO_DAYS(start_date)<=TO_DAYS(NOW())"+
				" AND TO_DAYS(end_date)>=TO_DAYS(NOW()) ORDER BY in_date desc");
        return new DbexecuteDAO().selBizQuery(b.toString(),offset,PageSize);
	}
	
	/**
	 * 获取当前有效促销活动总数
	 * @return
	 * @throws ApplicationException
	 */
	public int getThisInfo() throws ApplicationException {
		StringBuffer b=new StringBuffer();
		// Uses the same date condition as the paged getThisInfo, so this count is the total for
		// that list.
		b.append("SELECT count(pro_id) as ct FROM zl_promotion WHERE  TO_DAYS(start_date)<=TO_DAYS(NOW()) AND TO_DAYS(end_date)>=TO_DAYS(NOW()) ");
		int ct=0;
		Map cm=new HashMap();
		cm = new DbexecuteDAO().selBizObject(b.toString());
		if (cm.get("ct")!=null) {
			ct = Integer.parseInt(cm.get("ct").toString());
		}
		return ct;
	}
}
