/*
 * Maintains the zl_relation_gu rows that link users to user groups, and builds lists, counts and
 * HTML fragments from them. The add, update and delete methods that take a Buffers copy fields
 * from the buffer into a RelationguDAO and call their typed overload. That overload binds named
 * parameters on a RelationguExt and runs a named statement through the shared tradeQuery. The same
 * buffer then receives RESULT_CODE and RESULT_INFO. Query methods build SQL text with quoted
 * values passed through sqlEscape, and run it on a new DbexecuteDAO for each call.
 */
package com.crm.relationgu;

import com.crm.dao.relationguDAO.RelationguDAO;
import com.crm.dao.relationguDAO.RelationguExt;
import com.crm.usergroup.UsergroupInfo;
import com.sys.buffer.Buffers;
import com.sys.dbm.DbexecuteDAO;
import com.sys.dbm.Dbtable;
import com.sys.exp.ApplicationException;
import com.sys.log.Logger;
import com.brilaria.commen.commMethodMgr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

public class RelationguInfo
{
	Logger log;
	
	Buffers inBuffer;
	
	/**
	 * Replaced by the incoming buffer on every buffer-driven call, so result codes are written
	 * into the caller's own buffer.
	 */
	Buffers outBuffer;
	
	/**
	 * Runs every statement built by RelationguExt; setTradeQuery lets a caller supply a different
	 * Dbtable.
	 */
	Dbtable tradeQuery;

	commMethodMgr commen;
	
	ArrayList queryResult = new ArrayList();
	/* 其他业务对象 */
	UsergroupInfo ugInfo = new UsergroupInfo();
	
	/**
	 * outBuffer stays null until a buffer-driven method or setOutBuffer assigns it.
	 */
	public RelationguInfo()
	{     
		log = new Logger(this);
		tradeQuery  = new Dbtable();
		commen = new commMethodMgr();
	}
	
	/* 转义拼入SQL字符串字面量的值 */
	private static String sqlEscape(String value)
	{
		if (value == null) return null;
		// Backslashes are doubled and then single quotes, so a\b'c becomes a\\b''c; a null input
		// comes back as null and concatenates as the text null.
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
	 * Reads RELATION_ID, GROUP_ID and USER_ID from the buffer and reports RESULT_CODE 0 on success
	 * or -1 on failure.
	 */
	public void addRelationguInfo(Buffers bfArray)
	{
		log.LOG_INFO("enter addRelationguInfo method...");
		
		this.outBuffer = bfArray;
		this.inBuffer = bfArray;
		// Starts at -1 so that a caught ApplicationException leaves it nonzero and failure is
		// reported.
		int ret =  -1;
		RelationguDAO bizdao = new RelationguDAO();
		bizdao.setRelation_id(bfArray.getString("RELATION_ID"));
		String strGroupId = bfArray.getString("GROUP_ID");
		// The stored group id is whatever ugInfo.getAbsGroupId returns for the buffer's GROUP_ID,
		// not the raw value.
		bizdao.setGroup_id(ugInfo.getAbsGroupId(strGroupId));
		bizdao.setUser_id(bfArray.getString("USER_ID"));
		
		try
		{
			ret = addRelationguInfo(bizdao);
		}
		catch(ApplicationException bue)
		{
			// Only ApplicationException is caught; any other exception propagates and no
			// RESULT_CODE is written.
			log.LOG_INFO(bue.getMessage());
		} 
		 
		// The typed overload returns 0 whenever it does not throw, so ret is nonzero only after an
		// ApplicationException.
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
		
		log.LOG_INFO("enter addRelationguInfo method...");	
	}
	 
	/**
	 * Binds :VRELATION_ID, :VGROUP_ID and :VUSER_ID, then executes the INSERT_BY_ALL statement;
	 * returns 0 or throws.
	 */
	public int addRelationguInfo(RelationguDAO In) throws ApplicationException
	{
		//add zl_relation_gu
		RelationguExt relationExt = new RelationguExt();
		relationExt.setParam(":VRELATION_ID",In.getRelation_id());
		relationExt.setParam(":VGROUP_ID",In.getGroup_id());
		relationExt.setParam(":VUSER_ID",In.getUser_id());
		tradeQuery.executeBy(relationExt.insBy("INSERT_BY_ALL"));
		return 0; 
	} 

	/**
	 * Same field mapping and result reporting as addRelationguInfo, but the typed overload runs
	 * UPDATE_ALL.
	 */
	public void updateRelationguInfo(Buffers bfArray)		
	{
		log.LOG_INFO("enter updateRelationguInfo method...");
		
		this.outBuffer = bfArray;
		this.inBuffer = bfArray;
		int ret =  -1;
		RelationguDAO bizdao = new RelationguDAO();
		bizdao.setRelation_id(bfArray.getString("RELATION_ID"));
		String strGroupId = bfArray.getString("GROUP_ID");
		bizdao.setGroup_id(ugInfo.getAbsGroupId(strGroupId));
		bizdao.setUser_id(bfArray.getString("USER_ID"));
		
		try
		{
			ret = updateRelationguInfo(bizdao);
		}
		catch(ApplicationException bue)
		{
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
		log.LOG_INFO("end updateRelationguInfo...");
	}
	
	public int updateRelationguInfo(RelationguDAO In) throws ApplicationException		
	{
		RelationguExt relationExt = new RelationguExt();
		relationExt.setParam(":VRELATION_ID",In.getRelation_id());
		relationExt.setParam(":VGROUP_ID",In.getGroup_id());
		relationExt.setParam(":VUSER_ID",In.getUser_id());
		tradeQuery.executeBy(relationExt.insBy("UPDATE_ALL"));
		return 0;
	}
	
	/**
	 * USER_ID holds pipe-separated user ids; "u1|u2|u3" runs three separate deletes, and an
	 * exception partway leaves the earlier deletes done.
	 */
	public void delRelationguInfoByPk(Buffers bfArray)
	{
		log.LOG_INFO("start delRelationguInfoByPk method ...");
		
		this.outBuffer = bfArray;
		this.inBuffer = bfArray;
		int ret =  -1;

		try
		{ 
			String ids = bfArray.getString("USER_ID"); 
			StringTokenizer st = new StringTokenizer(ids,"|");		
			// An empty USER_ID yields no tokens, so ret stays -1 and failure is reported; a null
			// USER_ID makes StringTokenizer throw, which the catch turns into failure.
			while( st.hasMoreTokens() )
			{  
				String strID = st.nextToken();
				ret = delRelationguInfoByPk(strID);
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

		log.LOG_INFO("end delRelationguInfoByPk method ...");
	}
	
	/**
	 * Binds only :VUSER_ID, so the row chosen by DELETE_BY_PK is selected by user id.
	 */
	public int delRelationguInfoByPk(String strPk) throws ApplicationException
	{ 
		RelationguExt relationExt = new RelationguExt();
		relationExt.setParam(":VUSER_ID",strPk);
		tradeQuery.executeBy(relationExt.insBy("DELETE_BY_PK"));
		return 0;		
	} 
	
    /**
     * 功能：获取用户与用户组关联关系的总数
     */
    public int getRelationguInfoTotal()
    {
		int total=0;
		String qSql = "select count(*) as counts from zl_relation_gu";
		DbexecuteDAO exeDAO = new DbexecuteDAO(); 
		HashMap map=(HashMap)exeDAO.selBizObject(qSql);
		// The count comes back under the alias counts; the total stays 0 when that key is absent.
		if(map.get("counts")!=null)total =Integer.parseInt(map.get("counts").toString());
		return total;    	
    }
    
    /**
     * 功能：获取所有用户与用户组的关联关系
     */
	public ArrayList getRelationguInfoAll()
	{ 
		// Returns every relation row with no paging.
		String sql = "select relation_id,group_id,user_id from zl_relation_gu";	
		DbexecuteDAO exeDAO = new DbexecuteDAO();
		return exeDAO.selBizQuery(sql);
	}

	/* 根据用户组id查询关联关系表中的记录 */
	public HashMap getRelationguInfoByPk(String strPk)throws ApplicationException
	{
		StringBuffer strSql = new StringBuffer();
		strSql.append("select relation_id,group_id,user_id ");
		// strPk is matched against group_id, not relation_id.
		strSql.append("from zl_relation_gu where group_id='" + sqlEscape(strPk) + "'");
		DbexecuteDAO exeDAO = new DbexecuteDAO();
		return (HashMap)exeDAO.selBizObject(strSql.toString());
	}

	/*调整成员 用户中心的条件查询 */
	public ArrayList getAllByPage(int PageNum, int PageSize, String typeState, String typeName, String startDate, String endDate){
		int selpagenum = PageNum;
		int selpagesize = PageSize;
		// Page numbers 0 and 1 both map to offset 0; page 3 with size 10 gives offset (3-1)*10 =
		// 20.
		if (selpagenum == 0) {
			selpagenum = 0;
		} else {
			selpagenum = (selpagenum - 1) * selpagesize;
		}
		
		StringBuffer strSql = new StringBuffer();
		strSql.append("SELECT *FROM tableName where ");
		ArrayList selValues = new ArrayList();
		// An empty typeState restricts results to states '0' and '1'; otherwise only the exact
		// state matches.
		if (!typeState.equals("")) {
			strSql.append(" type_state= '" + sqlEscape(typeState) + "' and ");
		}else{
			strSql.append(" (type_state= '0' or type_state = '1') and ");
		}
		if (!typeName.equals("")) {
			// instr(...)>0 is a substring match on the trimmed name.
			strSql.append(" instr(type_name ,'" + sqlEscape(typeName.trim()) + "')>0 and ");
		}
		if (!startDate.equals("")) {
			// TO_DAYS compares whole days, so both date bounds include their entire day.
			strSql.append(" TO_DAYS(in_date) >= TO_DAYS('" + sqlEscape(startDate.trim()) + "') and ");
		}
		if (!endDate.equals("")) {
			strSql.append(" TO_DAYS(in_date) <= TO_DAYS('" + sqlEscape(endDate.trim()) + "') and ");
		}
		// Every filter ends with "and", so the always-true 1+1 closes the WHERE clause; with no
		// optional filters it reads "where (type_state= '0' or type_state = '1') and 1+1".
		strSql.append(" 1+1 order by in_date desc"); 
		DbexecuteDAO exeDao = new DbexecuteDAO();
		return exeDao.selBizQuery(strSql.toString(), selpagenum, selpagesize);
	}
	
	/* 调整成员 获取用户列表*/
	public String getUserToSelelet(){
		// Lists only users that have no row in zl_relation_gu.
		String sql = "SELECT user_id,user_name FROM zl_users WHERE user_id NOT IN (SELECT user_id FROM zl_relation_gu)";
		ArrayList alba = new ArrayList();
		DbexecuteDAO exeDao = new DbexecuteDAO();
		alba = exeDao.selBizQuery(sql);
		
		String htmlstr = "";
		for(Iterator it = alba.iterator(); it.hasNext();){
			String user_id = "",user_name = "",flg = "";
			HashMap hmpTmp = (HashMap)it.next();
			if(hmpTmp.get("user_id") != null)  user_id = hmpTmp.get("user_id").toString();
			if(hmpTmp.get("user_name") != null)  user_name = hmpTmp.get("user_name").toString();
			
			// Emits one option per user with user_id as its value and user_name as its text; an
			// empty result gives an empty string.
			htmlstr += "<option value=" + user_id + "  " + flg + ">" + user_name + "</option>";
		}
		return htmlstr;
	}
	
	/**
	 * 功能：根据用户组id查询某一组内的所有用户，且仅返回当前用户的id和姓名
	 * @param strGroupId
	 * @return
	 */
	public ArrayList getUserByGroupId(String strGroupId){
		// Joins on user_id so each relation row of the group comes back with the user's name.
		String sql = "select r.user_id,u.user_name from zl_relation_gu r,zl_users u where r.group_id='" + sqlEscape(strGroupId) + "' and r.user_id = u.user_id";
		return new DbexecuteDAO().selBizQuery(sql);
	}	
	
	/**
	 * 功能：生成组内用户列表的html
	 * @param strGroupId
	 * @return
	 */
	public String getGroupUsersById(String strGroupId){
		String htmlStr = "";
		ArrayList userArr = getUserByGroupId(strGroupId);
		if(userArr != null && userArr.size() > 0){
			for(int i = 0; i < userArr.size(); i++){
				HashMap hmpTmp = (HashMap)userArr.get(i);
				String s1="";
				String s2="";
				if(null != hmpTmp){
					if(null != hmpTmp.get("user_id")){
						s1=hmpTmp.get("user_id").toString();
					}
					if(null != hmpTmp.get("user_name")){
						s2=hmpTmp.get("user_name").toString();
					}
					// Each user becomes an li whose id is the user id, with the name in a span.
					htmlStr += "<li id='" + s1 + "'><span class='text'>" + s2 + "</span></li>";
				}
			}
		}else{
			// With no users the result is one hidden li with an empty id rather than an empty
			// string.
			htmlStr = "<li id='' style='display:none;'></li>";
		}
		
		return htmlStr;
	}
	
	/* relation related */
	/* 调整某一用户所属的用户组 update relation zl_relation_gu*/
	public void adjustUserToGroup(String strUserId, String strGroupId){
		// Updates every relation row of the user, so a user listed in two groups ends up with both
		// rows pointing at strGroupId.
		String strSql = "UPDATE zl_relation_gu SET group_id = '" + sqlEscape(strGroupId) + "' WHERE user_id = '" + sqlEscape(strUserId) + "'";
		DbexecuteDAO exeDao = new DbexecuteDAO();
		exeDao.executeSql(strSql);
	}
	
	/* 将用户从原来组中删除 delete fromeGroup zl_relation_gu*/
	public void deleteFromGroup(String strUserId, String strGroupId){
		// Deletes only the row matching both ids; the user's other group rows remain.
		String strSql = "delete from zl_relation_gu where group_id = '" + sqlEscape(strGroupId) + "' and user_id = '" + sqlEscape(strUserId) + "'";
		DbexecuteDAO exeDao = new DbexecuteDAO();
		exeDao.executeSql(strSql);
	}

	/**
	 * 功能：根据用户id查询出该用户所在的组的名称
	 * @param strUserId
	 * @return
	 */
	public String getGroupnameByUserid(String strUserId){
		String strSql = "SELECT ug.group_name FROM zl_usergroup ug,zl_relation_gu gu " +
						"WHERE gu.group_id=ug.group_id AND gu.user_id='" + sqlEscape(strUserId) + "'";
		// A user may belong to several groups; names are joined with commas, such as "A,B", and no
		// groups gives "".
		String groupNames = "";   /* 组名可能多样*/
		ArrayList alba = new DbexecuteDAO().selBizQuery(strSql);
		if(null != alba && alba.size() > 0){
			for(int i = 0; i < alba.size(); i++){
				HashMap hmpTmp = (HashMap) alba.get(i);
				String strGroupName = "";
				if(hmpTmp.get("group_name") != null) strGroupName = hmpTmp.get("group_name").toString();
				// The comma is added after every name except the last.
				if(i != alba.size()-1) groupNames += strGroupName + ",";
				else groupNames += strGroupName;
			}
		}
		return groupNames;
	}
	
	/**
	 * 功能：根据uid查询gid
	 * @param strUserId
	 * @return
	 * @throws ApplicationException 
	 */
	public String getGroupidByUserid(String strUserId) throws ApplicationException{
		String strSql = "select group_id from zl_relation_gu where user_id='" + sqlEscape(strUserId) + "'";
		DbexecuteDAO exeDao = new DbexecuteDAO();
		// Reads a single row, so only one group_id is returned even if the user has several.
		HashMap hmpTmp = (HashMap)exeDao.selBizObject(strSql);
		String strGroupId = "";
		// Returns "" when no row or no group_id is found.
		if(null != hmpTmp && null != hmpTmp.get("group_id"))  strGroupId = hmpTmp.get("group_id").toString();
		return strGroupId;
	}
	/**
	 * 功能：获取用户组成员列表信息
	 * @param 页码
	 * @param 页面容量
	 * return 用户列表
	 */
	public ArrayList getGroupUsersList(int iPage, int pageSize, String userName){
		// Lists users that belong to at least one group. iPage is a 1-based page number, turned
		// into a row offset as getAllByPage does.
		String queryUser = "SELECT user_id,user_name,sex,reg_date FROM zl_users WHERE user_id IN (SELECT DISTINCT user_id FROM zl_relation_gu) and ";
		// An optional substring filter on user_name.
		if(!userName.equals("")){
			queryUser += "instr(user_name,'" + sqlEscape(userName) + "')>0 and ";
		}
		// Closes the trailing "and" with an always-true term, as in getAllByPage.
		queryUser += "1+1";
		return new DbexecuteDAO().selBizQuery(queryUser,iPage==0?0:(iPage-1)*pageSize,pageSize);
	}
	/**
	 * 功能：获取组成员总数，结合分页查询使用
	 * @param userName
	 * @return  总数
	 */
	public int getGroupUsersTotal(String userName) {
		// Uses the same filter as getGroupUsersList, so this total matches the rows being paged
		// there.
		String queryUserCount = "SELECT count(*) as count FROM zl_users WHERE user_id IN (SELECT DISTINCT user_id FROM zl_relation_gu) and ";
		if(!userName.equals("")){
			queryUserCount += "instr(user_name,'" + sqlEscape(userName) + "')>0 and ";
		}
		queryUserCount += "1+1";
		HashMap obj=(HashMap)new DbexecuteDAO().selBizObject(queryUserCount);
		int totalCount=0;
		// The count comes back under the alias count; a missing value yields 0.
		if(obj.get("count")!=null)totalCount=Integer.parseInt(obj.get("count").toString());
		return totalCount;
	}
}
