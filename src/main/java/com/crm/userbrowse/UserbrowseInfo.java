/*
 * Records user actions in zl_user_browse and lets callers update, delete, count and page through
 * those records. addGoodsBrowse first checks information_schema for the table in the zl_b2c schema
 * and writes nothing when the table is absent. Otherwise it inserts a row with a generated action
 * id and the current local time. Update and delete copy buffer fields into a UserbrowseDAO or an
 * id, bind them on a UserbrowseExt, run a named statement through tradeQuery and write RESULT_CODE
 * and RESULT_INFO back into the same buffer. A paged listing and a count overload apply the same
 * action_desc filter.
 */
package com.crm.userbrowse;

import com.crm.dao.userbrowseDAO.UserbrowseDAO;
import com.crm.dao.userbrowseDAO.UserbrowseExt;
import com.sys.buffer.Buffers;
import com.sys.dbm.DbexecuteDAO;
import com.sys.dbm.Dbtable;
import com.sys.exp.ApplicationException;
import com.sys.log.Logger;
import com.brilaria.commen.commMethodMgr;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

public class UserbrowseInfo
{
	Logger log;
	
	Buffers inBuffer;
	
	/**
	 * Replaced by the incoming buffer on each buffer-driven call, so results land in the caller's
	 * buffer.
	 */
	Buffers outBuffer;
	
	/**
	 * Runs the statements built by UserbrowseExt; replaceable through setTradeQuery.
	 */
	Dbtable tradeQuery;

	commMethodMgr commen;
	
	ArrayList queryResult = new ArrayList();
				
	
	
	public UserbrowseInfo()
	{     
		log = new Logger(this);
		tradeQuery  = new Dbtable();
		commen = new commMethodMgr();
	}
	
	/* 转义拼入SQL字符串字面量的值 */
	private static String sqlEscape(String value)
	{
		if (value == null) return null;
		// Doubles backslashes and then single quotes, so it's becomes it''s; null stays null.
		return value.replace("\\", "\\\\").replace("'", "''");
	}
	
	public void setOutBuffer(Buffers outBuffer)
	{
		this.outBuffer = outBuffer;
	}
	
	public Buffers getOutBuffer()
	{
		return this.outBuffer;
	}
	
	public void setTradeQuery(Dbtable tradeQuery)
	{
		this.tradeQuery = tradeQuery;
	}
	
	public Dbtable getTradeQuery()
	{
		return this.tradeQuery;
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
	 * Inserts one action row; the caller's values are escaped, while the id and timestamp are
	 * generated here.
	 */
	public void addGoodsBrowse(String userId,String userName,String actionDesc,String ip) {
		DbexecuteDAO dbc=new DbexecuteDAO();
		//系统中不存在zl_user_browse表时不记录
		String sql="SELECT table_name FROM information_schema.tables WHERE table_schema='zl_b2c'";
		ArrayList ary=new DbexecuteDAO().selBizQuery(sql);
		// flag stays true, meaning the table was not found, unless a row named zl_user_browse
		// appears in the schema listing.
		boolean flag=true;
		for(Iterator it=ary.iterator();it.hasNext();) {
			String tablename="";
			HashMap hmp=(HashMap)it.next();
			if(hmp.get("table_name")!=null) tablename=hmp.get("table_name").toString();
			if(tablename.equals("zl_user_browse")) {
				flag=false;
				break;
			}
		}
		if(flag) {
			return ;
		}
		// The action id comes from commMethodMgr.GenTradeId rather than from the caller.
		String actionId=new commMethodMgr().GenTradeId();
		// Local time formatted as yyyy-MM-dd HH:mm:ss.
		String inDate=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format( new Date());   /*当前时间*/
		dbc.executeSql("insert into zl_user_browse(action_id,user_id,user_name,action_desc,ip,in_date) values('"+actionId+"','"+sqlEscape(userId)+"','"+sqlEscape(userName)+"','"+sqlEscape(actionDesc)+"','"+sqlEscape(ip)+"','"+inDate+"')");
	}
	
	/**
	 * Copies six buffer fields into a UserbrowseDAO; RESULT_CODE is 0 when the typed update
	 * returns without throwing, otherwise -1.
	 */
	public void updateUserbrowseInfo(Buffers bfArray)		
	{
		log.LOG_INFO("enter updateUserbrowseInfo method...");
		
		this.outBuffer = bfArray;
		this.inBuffer = bfArray;
		// Starts at -1 so a caught ApplicationException reports failure.
		int ret =  -1;
		UserbrowseDAO bizdao = new UserbrowseDAO();
		bizdao.setAction_id(bfArray.getString("ACTION_ID"));
		bizdao.setUser_id(bfArray.getString("USER_ID"));
		bizdao.setUser_name(bfArray.getString("USER_NAME"));
		bizdao.setAction_desc(bfArray.getString("ACTION_DESC"));
		bizdao.setIp(bfArray.getString("IP"));
		bizdao.setIn_date(bfArray.getString("IN_DATE"));
		
		try
		{
			ret = updateUserbrowseInfo(bizdao);
		}
		catch(ApplicationException bue)
		{
			// Only ApplicationException is caught here; other exceptions propagate without a
			// RESULT_CODE being set.
			log.LOG_INFO(bue.getMessage());
		} 
		
		if (ret != 0)
		{
			this.outBuffer.setInt("RESULT_CODE",-1);
			this.outBuffer.setString("RESULT_INFO","Business Process Failed!");
		}					
		else
		{
			this.outBuffer.setInt("RESULT_CODE",0);
			this.outBuffer.setString("RESULT_INFO","Business Process Succeed!");
		}
		log.LOG_INFO("end updateUserbrowseInfo...");
	}
	
	/**
	 * Binds all six fields and executes UPDATE_ALL; returns 0 or throws.
	 */
	public int updateUserbrowseInfo(UserbrowseDAO In) throws ApplicationException		
	{
		UserbrowseExt userbrowseExt0 = new UserbrowseExt();
		
		userbrowseExt0.setParam(":VACTION_ID",In.getAction_id());
		userbrowseExt0.setParam(":VUSER_ID",In.getUser_id());
		userbrowseExt0.setParam(":VUSER_NAME",In.getUser_name());
		userbrowseExt0.setParam(":VACTION_DESC",In.getAction_desc());
		userbrowseExt0.setParam(":VIP",In.getIp());
		userbrowseExt0.setParam(":VIN_DATE",In.getIn_date());
		
		tradeQuery.executeBy(userbrowseExt0.insBy("UPDATE_ALL"));
		return 0;
	}
	
	/**
	 * ACTION_ID holds pipe-separated ids, each deleted by its own call; "a|b" runs two deletes.
	 */
	public void delUBInfoById(Buffers bfArray)
	{
		log.LOG_INFO("start delUserbrowseInfoByPk method ...");
		
		this.outBuffer = bfArray;
		this.inBuffer = bfArray;
		int ret =  -1;

		try
		{ 
			String ids = bfArray.getString("ACTION_ID"); 
			StringTokenizer st = new StringTokenizer(ids,"|");		
			// An empty ACTION_ID means no deletes and ret stays -1, so failure is reported; a null
			// value throws inside the try and is reported the same way.
			while( st.hasMoreTokens() )
			{  
				String strID = st.nextToken();
				ret = delUBInfoById(strID);
			}
		}catch(Exception e){ret = -1; log.LOG_INFO(e.getMessage());}
		
		if (ret != 0)
		{
			this.outBuffer.setInt("RESULT_CODE",-1);
			this.outBuffer.setString("RESULT_INFO","Business Process Failed!");			
		}					
		else
		{
			this.outBuffer.setInt("RESULT_CODE",0);
			this.outBuffer.setString("RESULT_INFO","Business Process Succeed!");
		}	

		log.LOG_INFO("end delUserbrowseInfoByPk method ...");
	}
	
	public int delUBInfoById(String strPk) throws ApplicationException
	{
		UserbrowseExt userbrowseExt0 = new UserbrowseExt();
		// Binds only :VACTION_ID for DELETE_BY_PK.
		userbrowseExt0.setParam(":VACTION_ID",strPk);
		tradeQuery.executeBy(userbrowseExt0.insBy("DELETE_BY_PK"));
		return 0;		
	} 
    
    
    public int getUserbrowseInfoTotal()
    {
		int total=0;
		String qSql = "select count(*) as counts from zl_user_browse";
		DbexecuteDAO exeDAO = new DbexecuteDAO(); 
		HashMap map=(HashMap)exeDAO.selBizObject(qSql);
		// Unfiltered total under the alias counts; 0 when the key is missing.
		if(map.get("counts")!=null)total =Integer.parseInt(map.get("counts").toString());
		return total;    	
    }
    
	public ArrayList getUserbrowseInfoAll()
	{ 
		// Returns every row with no paging.
		String sql = "select action_id,user_id,user_name,action_desc,ip,in_date from zl_user_browse";	
		DbexecuteDAO exeDAO = new DbexecuteDAO();
		return exeDAO.selBizQuery(sql);
	} 
    
	public HashMap getUserbrowseInfoByPk(String strPk)throws ApplicationException
	{
		StringBuffer strSql = new StringBuffer();
		strSql.append("select action_id,user_id,user_name,action_desc,ip,in_date ");
		// Looks up one row by action_id with the escaped key inside quotes.
		strSql.append("from zl_user_browse where action_id='");
		strSql.append(sqlEscape(strPk));
		strSql.append("'");
		DbexecuteDAO exeDAO = new DbexecuteDAO();
		return (HashMap)exeDAO.selBizObject(strSql.toString());
	}  
	
	//查詢所有用戶行為的ActionDescribe
	public ArrayList getUserBrowse(int PageNum, int PageSize, String actionDesc){
		int selpagenum = PageNum;
		int selpagesize = PageSize;
		// Page 0 and page 1 both start at offset 0; page 2 with size 20 starts at offset 20.
		if (selpagenum == 0) {
			selpagenum = 0;
		} else {
			selpagenum = (selpagenum - 1) * selpagesize;
		}
		
		StringBuffer strSql = new StringBuffer();
		strSql.append("select action_id,user_id,user_name,action_desc,ip,in_date from zl_user_browse where ");
		ArrayList selValues = new ArrayList();
		// An optional substring match on the trimmed actionDesc; the always-true 1+1 closes the
		// trailing "and".
		if (!actionDesc.equals("")) {
			strSql.append(" instr(action_desc ,'" + sqlEscape(actionDesc.trim()) + "')>0 and ");
		}
		strSql.append(" 1+1 order by in_date desc"); 
		DbexecuteDAO exeDao = new DbexecuteDAO();
		return exeDao.selBizQuery(strSql.toString(), selpagenum, selpagesize);
	}
	
	//得到瀏覽總記錄行數
	public int getUserBrowse(String actionDesc){
		StringBuffer strSql = new StringBuffer();
		strSql.append("select count(action_id) as sum from zl_user_browse where ");
		ArrayList selValues = new ArrayList();
		if (!actionDesc.equals("")) {
			strSql.append(" instr(action_desc ,'" + sqlEscape(actionDesc.trim()) + "')>0 and ");
		}
		strSql.append(" 1+1"); 
		DbexecuteDAO exeDao = new DbexecuteDAO();
		HashMap obj = (HashMap) exeDao.selBizObject(strSql.toString());
		// The count comes back under the alias sum; 0 when it is absent.
		if (obj.get("sum") != null) {
			return Integer.parseInt(obj.get("sum").toString());
		}else return 0;
	}
}
