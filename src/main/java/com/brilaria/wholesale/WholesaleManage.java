/*
 * Manages wholesale offer rows in the zl_wholesale table: paged and counted name searches, a
 * lookup by id, and add, update, delete and enable/disable writes. Reads build SQL text with
 * escaped literals and run it through a fresh DbexecuteDAO. Writes fill a WholesaleDAO, copy its
 * fields into named WholesaleExt parameters and execute the chosen statement key on the shared
 * tradeQuery. Each write has a Buffers entry point that reads request keys, calls the matching
 * typed overload, and writes RESULT_CODE 0 or -1 with a message back into that same buffer.
 */
package com.brilaria.wholesale;

import com.sys.buffer.Buffers;
import com.sys.dbm.DbexecuteDAO;
import com.sys.dbm.Dbtable;
import com.sys.exp.ApplicationException;
import com.sys.log.Logger;
import com.brilaria.commen.commMethodMgr;
import com.brilaria.dao.wholesaleDAO.WholesaleDAO;
import com.brilaria.dao.wholesaleDAO.WholesaleExt;
import com.brilaria.goods.GoodsInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class WholesaleManage{
	/**
	 * Executes every write statement; the constructor creates one, and setTradeQuery can replace
	 * it before any write is called.
	 */
	Dbtable tradeQuery;
	Logger log=null;

	//------------>进出缓存对象
	Buffers inBuffer;
	/**
	 * Set to the argument of each Buffers-taking method, which then writes RESULT_CODE and
	 * RESULT_INFO into it, so the request buffer also carries the reply.
	 */
	Buffers outBuffer;
	
	ArrayList queryResult = new ArrayList() ;                             //用于存放查询后的结果

	public WholesaleManage(){
		log = new Logger(this);
		tradeQuery = new Dbtable() ;
	}
	
	public void setTradeQuery(Dbtable tradeQuery)
	{
		this.tradeQuery = tradeQuery;
	}
	public Dbtable getTradeQuery()
	{
		return tradeQuery;
	}
	
	public void setOutBuffer(Buffers outBuffer)
	{
		this.outBuffer = outBuffer;
	}
	public Buffers getOutBuffer()
	{
		return outBuffer;
	}
	
	public ArrayList getQueryResult() {
		return queryResult;
	}
	public void setQueryResult(ArrayList queryResult) {
		this.queryResult = queryResult;
	}

	/**
	 * 转义SQL字符串字面量中的特殊字符
	 * @param value
	 * @return
	 */
	private static String escapeSql(String value) {
		if (value == null)
			return null;
		// Doubles each backslash and each single quote, so O'Neil\x becomes O''Neil\\x inside a
		// quoted literal; null passes through and then concatenates into the SQL as the text null.
		return value.replace("\\", "\\\\").replace("'", "''");
	}

	/**
	 * 获得大宗商品 分页方式
	 * @param pageNo
	 * @param pageSize
	 * @param strWhere
	 * @return
	 * @throws ApplicationException
	 */
	public ArrayList getInfo(int pageNo,int pageSize,String strWhere) throws ApplicationException{
		int startIndex =0 ;
		// Pages are 1-based with 0 treated like 1: pageNo 3 and pageSize 10 give a start offset of
		// 20, while pageNo 0 or 1 give 0.
		if(pageNo == 0)
			startIndex =0 ;
		else
			startIndex = (pageNo-1)*pageSize ;
		StringBuffer sbf = new StringBuffer();
		sbf.append("select * from zl_wholesale where");
		// strWhere must not be null; an empty string skips the name filter, but a string of spaces
		// is not empty and is still added after trimming.
		if(!strWhere.equals(""))
			sbf.append(" instr(good_name,'"+escapeSql(strWhere.trim())+"') > 0 and ");
		// The trailing 1=1 completes the WHERE whether or not the filter clause, which ends in
		// and, was appended.
		sbf.append(" 1=1 ORDER BY in_date desc");
		return new DbexecuteDAO().selBizQuery(sbf.toString(),startIndex,pageSize);
	}

	/**
	 * 获得 大宗商品总数目
	 * @param strWhere
	 * @return
	 * @throws ApplicationException
	 */
	public int getCounter(String strWhere) throws ApplicationException{
		StringBuffer sbf = new StringBuffer() ;
		sbf.append("select count(*) as ct from zl_wholesale where");
		if(!strWhere.equals(""))
			sbf.append(" instr(good_name,'"+escapeSql(strWhere.trim())+"') > 0 and ");
		sbf.append(" 1=1 ");
		
		int iCounter = 0 ;
		Map map = new HashMap() ;
		map = new DbexecuteDAO().selBizObject(sbf.toString());
		// A missing ct column leaves the result at 0; otherwise its text is parsed as an int.
		if(map.get("ct")!=null){
			iCounter = Integer.parseInt(map.get("ct").toString()) ;
			System.out.println(iCounter) ;
		}
		return iCounter ;
	}

	/**获得单个大宗商品
	 * @param act_id 大宗商品ID
	 * @return
	 * @throws ApplicationException
	 */
	public ArrayList getInfo(String act_id) throws ApplicationException{
		StringBuffer sbf = new StringBuffer();
		// The id is escaped and quoted, and matching rows come back as a list rather than a single
		// map.
		sbf.append("select * from zl_wholesale where act_id='" + escapeSql(act_id) + "'");
		return new DbexecuteDAO().selBizQuery(sbf.toString());
	}

	/**
	 * 添加大宗商品
	 * @param outBuffer
	 */
	public void addInfo(Buffers outBuffer) {
		log.LOG_INFO("进入addInfo方法...");
		this.outBuffer = outBuffer;
		
		//主键，存表前自动生成
		String act_id = new commMethodMgr().GenTradeId() ;
		String good_id = outBuffer.getString("GOOD_ID");
		
		GoodsInfo goodsinfo = new GoodsInfo();
		HashMap map = null;
		try {
			// The goods name is copied from the goods record rather than the request; a lookup
			// exception sets the -1 reply and returns before any insert.
			map = goodsinfo.getByPK(good_id);
		} catch (ApplicationException e) {
			e.printStackTrace();
			this.outBuffer.setInt("RESULT_CODE", -1);
			this.outBuffer.setString("RESULT_INFO","业务处理失败！");
			return;
		}
		// A null lookup result or a missing goods_name entry ends in a NullPointerException here.
		String good_name=map.get("goods_name").toString();
		
		String user_level = outBuffer.getString("USER_LEVEL");	
		String prices = outBuffer.getString("PRICES");
		String enabled = outBuffer.getString("ENABLED");
		String user_id = outBuffer.getString("SESSION_USER_ID");
		
		WholesaleDAO wholesaleDAO = new WholesaleDAO();
		wholesaleDAO.setAct_id(act_id);
		wholesaleDAO.setGood_id(good_id);
		wholesaleDAO.setGood_name(good_name);
		wholesaleDAO.setUser_level(user_level);
		wholesaleDAO.setPrices(prices);
		wholesaleDAO.setEnabled(enabled);
		wholesaleDAO.setUser_id(user_id);
		
		// b starts at -1 so that an ApplicationException from the insert, which is only logged,
		// still produces the failure reply.
		int b = -1;
		try {
			b = addInfo(wholesaleDAO);
		} catch (ApplicationException e) {
			log.LOG_INFO(e.getMessage());
		}
		
		if (b != 0 ){
			this.outBuffer.setInt("RESULT_CODE", -1);
			this.outBuffer.setString("RESULT_INFO","业务处理失败！");
		}else{
			this.outBuffer.setInt("RESULT_CODE", 0);
			this.outBuffer.setString("RESULT_INFO","业务处理成功！");
		}
	}

	/**
	 * 添加大宗商品
	 * @param wholesaleDAO
	 * @return
	 * @throws ApplicationException
	 */
	public int addInfo(WholesaleDAO wholesaleDAO) throws ApplicationException
	{
		// Statement parameters are bound by name and the statement is picked by the ADD_INFO key;
		// 0 comes back whenever executeBy returns, so failure shows only as the exception.
		WholesaleExt ext = new WholesaleExt();
		ext.setParam(":VACT_ID", wholesaleDAO.getAct_id());
		ext.setParam(":VGOOD_ID", wholesaleDAO.getGood_id());
		ext.setParam(":VGOOD_NAME", wholesaleDAO.getGood_name());
		ext.setParam(":VUSER_LEVEL", wholesaleDAO.getUser_level());
		ext.setParam(":VPRICES", wholesaleDAO.getPrices());
		ext.setParam(":VENABLED", wholesaleDAO.getEnabled());
		ext.setParam(":VUSER_ID", wholesaleDAO.getUser_id());
		
		tradeQuery.executeBy(ext.insBy("ADD_INFO"));
		return 0;
	}

	/**
	 * 更新大宗商品
	 * @param outBuffer
	 */
	public void updateInfo(Buffers outBuffer) 
	{
		log.LOG_INFO("进入updateInfo方法...");
		this.outBuffer = outBuffer;
		
		// Unlike addInfo the key comes from the request, and the goods name is reloaded from the
		// goods record on every update.
		String act_id = outBuffer.getString("ACT_ID");
		String good_id = outBuffer.getString("GOOD_ID");
		
		GoodsInfo goodsinfo = new GoodsInfo();
		HashMap map = null;
		try {
			map = goodsinfo.getByPK(good_id);
		} catch (ApplicationException e) {
			e.printStackTrace();
			this.outBuffer.setInt("RESULT_CODE", -1);
			this.outBuffer.setString("RESULT_INFO","业务处理失败！");
			return;
		}
		String good_name=map.get("goods_name").toString();
		
		String user_level = outBuffer.getString("USER_LEVEL");	
		String prices = outBuffer.getString("PRICES");
		String enabled = outBuffer.getString("ENABLED");
		String user_id = outBuffer.getString("SESSION_USER_ID");
		
		WholesaleDAO wholesaleDAO = new WholesaleDAO();
		wholesaleDAO.setAct_id(act_id);
		wholesaleDAO.setGood_id(good_id);
		wholesaleDAO.setGood_name(good_name);
		wholesaleDAO.setUser_level(user_level);
		wholesaleDAO.setPrices(prices);
		wholesaleDAO.setEnabled(enabled);
		wholesaleDAO.setUser_id(user_id);
		
		int b = -1;
		try {
			b = updateInfo(wholesaleDAO);
		} catch (ApplicationException e) {
			log.LOG_INFO(e.getMessage());
		}
		
		if (b != 0 ){
			this.outBuffer.setInt("RESULT_CODE", -1);
			this.outBuffer.setString("RESULT_INFO","业务处理失败！");
		}else{
			this.outBuffer.setInt("RESULT_CODE", 0);
			this.outBuffer.setString("RESULT_INFO","业务处理成功！");
		}
	}

	/**
	 * 更新大宗商品
	 * @param wholesaleDAO
	 * @return
	 * @throws ApplicationException
	 */
	public int updateInfo(WholesaleDAO wholesaleDAO) throws ApplicationException
	{
		WholesaleExt ext = new WholesaleExt() ;
		ext.setParam(":VACT_ID", wholesaleDAO.getAct_id());
		ext.setParam(":VGOOD_ID", wholesaleDAO.getGood_id());
		ext.setParam(":VGOOD_NAME", wholesaleDAO.getGood_name());
		ext.setParam(":VUSER_LEVEL", wholesaleDAO.getUser_level());
		ext.setParam(":VPRICES", wholesaleDAO.getPrices());
		ext.setParam(":VENABLED", wholesaleDAO.getEnabled());
		ext.setParam(":VUSER_ID", wholesaleDAO.getUser_id());
		
		// Binds the same seven parameters as addInfo but runs the UPDATE_BY_KEY statement; returns
		// 0 unless an exception escapes.
		this.tradeQuery.executeBy(ext.insBy("UPDATE_BY_KEY"));
		return 0;
	}

	/**
	 * 删除大宗商品
	 * @param outBuffer
	 */
	public void deleteInfo(Buffers outBuffer) {
		log.LOG_INFO("进入deleteInfo方法...");
		this.outBuffer = outBuffer;
		this.inBuffer = outBuffer;
		int b= -1;
		boolean failed = false;
		// ALL_ACT_ID holds ids separated by |; a null value throws at the split below.
		String all_act_id = outBuffer.getString("ALL_ACT_ID");
		// One DAO is reused for the whole batch, only its act_id changing per id.
		WholesaleDAO wholesaleDAO = new WholesaleDAO();
		
		//循环删除
		String[] actid = all_act_id.split("\\|");
		if (actid.length > 0) {
			for(int i=0;i<actid.length;i++){
				wholesaleDAO.setAct_id(actid[i].toString());
				try {
					// b is overwritten on each pass; a failure on any id is also kept in
					// failed.
					b=deleteInfo(wholesaleDAO);
				} catch (ApplicationException e) {
					failed = true;
					log.LOG_INFO(e.getMessage());
				}
			}
		}	
		
		// Checking failed as well as b makes any failed id turn the whole reply into -1, even when
		// later ids succeed.
		if (b != 0 || failed){
			this.outBuffer.setInt("RESULT_CODE", -1);
			this.outBuffer.setString("RESULT_INFO","业务处理失败！");
		}else{
			this.outBuffer.setInt("RESULT_CODE", 0);
			this.outBuffer.setString("RESULT_INFO","业务处理成功！");
		}
		
		log.LOG_INFO("退出DeleteSaleInfo方法...");
	}

	/**
	 * 删除大宗商品
	 * @param wholesaleDAO
	 * @return
	 * @throws ApplicationException
	 */
	public int deleteInfo(WholesaleDAO wholesaleDAO) throws ApplicationException
	{
		WholesaleExt ext = new WholesaleExt() ;
		ext.setParam(":VACT_ID", wholesaleDAO.getAct_id());
		
		// Only the key is bound before the DELETE_BY_KEY statement runs.
		this.tradeQuery.executeBy(ext.insBy("DELETE_BY_KEY"));
		return 0;
	}

	/**
	 * 启用、停用大宗商品
	 * @param outBuffer
	 */
	public void modifyEnabled(Buffers outBuffer) {
		log.LOG_INFO("进入deleteInfo方法...");
		this.outBuffer = outBuffer;
		this.inBuffer = outBuffer;
		int b= -1;
		boolean failed = false;
		String all_act_id = outBuffer.getString("ALL_ACT_ID");
		String enabled = outBuffer.getString("ENABLED");
		WholesaleDAO wholesaleDAO = new WholesaleDAO();
		// ENABLED is read once and shared by every id, so all listed rows get the same value.
		wholesaleDAO.setEnabled(enabled);
	
		// Splitting, empty-list handling and failure reporting follow the same rules as
		// deleteInfo.
		String[] actid = all_act_id.split("\\|");
		if (actid.length > 0) {
			for(int i=0;i<actid.length;i++){
				wholesaleDAO.setAct_id(actid[i].toString());
				try {
					b=modifyEnabled(wholesaleDAO);
				} catch (ApplicationException e) {
					failed = true;
					log.LOG_INFO(e.getMessage());
				}
			}
		}	
		
		if (b != 0 || failed){
			this.outBuffer.setInt("RESULT_CODE", -1);
			this.outBuffer.setString("RESULT_INFO","业务处理失败！");
		}else{
			this.outBuffer.setInt("RESULT_CODE", 0);
			this.outBuffer.setString("RESULT_INFO","业务处理成功！");
		}
		
		log.LOG_INFO("退出DeleteSaleInfo方法...");
	}

	/**
	 * 启用、停用大宗商品
	 * @param wholesaleDAO
	 * @return
	 * @throws ApplicationException
	 */
	public int modifyEnabled(WholesaleDAO wholesaleDAO) throws ApplicationException
	{
		WholesaleExt ext = new WholesaleExt() ;
		
		ext.setParam(":VACT_ID", wholesaleDAO.getAct_id());
		ext.setParam(":VENABLED", wholesaleDAO.getEnabled());
		
		// Only key and flag are bound for the MODIFY_BY_KEY statement.
		this.tradeQuery.executeBy(ext.insBy("MODIFY_BY_KEY"));
		return 0;
	}
	
	/**获得 启用的相应的大宗商品列表 前台用
	 * @param strCatId  品类属性
	 * @param strGoodName
	 * @param pageno
	 * @param pageSize
	 * @return
	 */
	public ArrayList getGoods(String strCatId,String strGoodName,int pageno,int pageSize){
		// Same offset rule as getInfo: pageno 0 and 1 both start at 0, pageno 2 with pageSize 10
		// starts at 10.
		int iPageBegin = 0;
		if(pageno != 0)
        {
			iPageBegin = (pageno - 1)*pageSize;
        }
		
		// Joins each offer to its goods row; unlike getInfo, both the category and name filters
		// are always applied, and only offers with enabled = 0 are listed.
		String sql = "SELECT w.act_id,w.good_id,w.good_name,w.prices FROM zl_wholesale w,zl_goods g WHERE w.good_id = g.goods_id AND INSTR(g.cat_attr,'"+escapeSql(strCatId)+"') > 0" +
				" AND INSTR(w.good_name,'"+escapeSql(strGoodName)+"') > 0 AND w.enabled = 0";
		return new DbexecuteDAO().selBizQuery(sql,iPageBegin,pageSize) ;
	}

	/**获得大宗商品总数,前台用
	 * @param strCatId  品类属性
	 * @param strGoodName
	 * @return
	 */
	public int getGoodsSize(String strCatId,String strGoodName)
    {
		String sql = "SELECT count(*) as count FROM zl_wholesale w,zl_goods g WHERE w.good_id = g.goods_id AND INSTR(g.cat_attr,'"+escapeSql(strCatId)+"') > 0" +
				" AND INSTR(w.good_name,'"+escapeSql(strGoodName)+"') > 0 AND w.enabled = 0 ";
		HashMap map = (HashMap) new DbexecuteDAO().selBizObject(sql);
		// Returns 0 for a null map or a count of "0", otherwise the parsed count; the WHERE clause
		// matches getGoods, so counts and pages agree.
		if(null != map && !map.get("count").toString().equals("0"))
		{
			return Integer.parseInt(map.get("count").toString());
		}else
		{
			return 0;
		}
    }

}
