/*
 * Manages admin user accounts in zl_admin_user: creation, profile, password, role and state
 * updates, deletion, and paged or single-row reads. Buffer-driven methods read request fields from
 * one Buffers object, call an int overload that binds :V parameters into an AdminuserExt and runs
 * a named statement on the shared Dbtable, and then write RESULT_CODE and RESULT_INFO back into
 * that same buffer. Passwords are passed through MD5.getMD5 before they are stored. Read methods
 * build SQL text with escapeSql applied to string values and run it on a new DbexecuteDAO.
 */
package com.brilaria.adminuser;

import com.sys.buffer.Buffers;
import com.sys.dbm.DbexecuteDAO;
import com.sys.dbm.Dbtable;
import com.sys.exp.ApplicationException;
import com.sys.log.Logger;
import com.brilaria.commen.MD5;
import com.brilaria.commen.commMethodMgr;
import com.brilaria.dao.adminuserDAO.AdminuserDAO;
import com.brilaria.dao.adminuserDAO.AdminuserExt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

@SuppressWarnings( { "unchecked", "unchecked", "unchecked", "unchecked",
		"unchecked", "unchecked", "unchecked", "unchecked", "unchecked" })
public class AdminuserInfo {
	Logger log;
	// Both buffer fields are set to the buffer each buffer-driven method receives, so input fields
	// and the result share one object.
	Buffers inBuffer;
	Buffers outBuffer;
	// Executes every write in this class; setTradeQuery can replace the instance created by the
	// constructor.
	Dbtable tradeQuery;
	commMethodMgr commen;
	
	// Reachable only through its getter and setter; nothing in this class fills it.
	ArrayList queryResult = new ArrayList();
	
	public AdminuserInfo() {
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
		// Backslashes are doubled first, then single quotes, so "it's" becomes "it''s" inside the
		// quoted literal.
		return value.replace("\\", "\\\\").replace("'", "''");
	}
	
	public void addAdminuserInfo(Buffers outBuffer) {
		log.LOG_INFO("enter addAdminuserInfo method...");
		this.outBuffer = outBuffer;
		this.inBuffer = outBuffer;
		
		commMethodMgr getm = new commMethodMgr();// 公用方法
		// The new row's user id comes from GenTradeId, not from the buffer.
		String strTimeStamp = getm.GenTradeId();
		
		String strUserName = outBuffer.getString("USER_NAME");
		String strUserState = outBuffer.getString("USER_STATE");
		String strUserType = outBuffer.getString("USER_TYPE");
		String strEmail = outBuffer.getString("EMAIL");
		String strPasswd = outBuffer.getString("PASSWD");
		String strRoleId = outBuffer.getString("ROLE_ID");
		String strLastLogin = outBuffer.getString("LAST_LOGIN");
		String strLastIp = outBuffer.getString("LAST_IP");
		String strPublishUserId = outBuffer.getString("PUBLISH_USER_ID");
		String strInDate = outBuffer.getString("IN_DATE");
		MD5 m=new MD5();
		// Hashing happens before the try, so an exception here leaves the method without setting
		// RESULT_CODE.
		strPasswd=m.getMD5(strPasswd.getBytes());		
		int iReturn = -1;//定义返回值
		
			try{
				//定义所有变量
				//bean实例化
				AdminuserDAO adminuserDAO = new  AdminuserDAO();
				
				adminuserDAO.setUser_id(strTimeStamp);
				adminuserDAO.setUser_name(strUserName);
				adminuserDAO.setUser_state(strUserState);
				adminuserDAO.setUser_type(strUserType);
				adminuserDAO.setEmail(strEmail);
				adminuserDAO.setPasswd(strPasswd);
				adminuserDAO.setRole_id(strRoleId);
				adminuserDAO.setLast_login(strLastLogin);
				adminuserDAO.setLast_ip(strLastIp);
				adminuserDAO.setPublish_user_id(strPublishUserId);
				adminuserDAO.setIn_date(strInDate);
				iReturn  = addAdminuserInfo(adminuserDAO);
				
			}catch(ApplicationException e){
				log.LOG_INFO(e.getMessage());
			}
			
			// Any non-zero iReturn, including the initial -1 left by a caught exception, is
			// reported as RESULT_CODE -1.
			if(iReturn != 0){
				this.outBuffer.setInt("RESULT_CODE", -1);
				this.outBuffer.setString("RESULT_INFO","业务处理失败！");
			}else{
				this.outBuffer.setInt("RESULT_CODE", 0);
				this.outBuffer.setString("RESULT_INFO","业务处理成功！");
			}
		
		log.LOG_INFO("addAdminuserInfo...");			
	}
	
	public int addAdminuserInfo(AdminuserDAO adminuserDAO) throws ApplicationException{
		//对应表结构创建dao对象
		AdminuserExt adminuserExt = new AdminuserExt();
		adminuserExt.setParam(":VUSER_ID", adminuserDAO.getUser_id());
		adminuserExt.setParam(":VUSER_NAME", adminuserDAO.getUser_name());
		adminuserExt.setParam(":VUSER_STATE", adminuserDAO.getUser_state());
		adminuserExt.setParam(":VUSER_TYPE", adminuserDAO.getUser_type());
		adminuserExt.setParam(":VEMAIL", adminuserDAO.getEmail());
		adminuserExt.setParam(":VPASSWD", adminuserDAO.getPasswd());
		adminuserExt.setParam(":VROLE_ID", adminuserDAO.getRole_id());
		adminuserExt.setParam(":VLAST_LOGIN", adminuserDAO.getLast_login());
		adminuserExt.setParam(":VLAST_IP", adminuserDAO.getLast_ip());
		adminuserExt.setParam(":VPUBLISH_USER_ID", adminuserDAO.getPublish_user_id());
		adminuserExt.setParam(":VIN_DATE", adminuserDAO.getIn_date());
		
		//执行数据插入操作
		tradeQuery.executeBy(adminuserExt.insBy("INSERT_BY_ALL"));
		
		// Always 0; a failed insert is signalled only by ApplicationException.
		return 0;
	}
	
	public void updateAdminuserInfo(Buffers outBuffer) {
		log.LOG_INFO("enter updateAdminuserInfo method...");
		this.outBuffer = outBuffer;
		this.inBuffer = outBuffer;

		String strUserId = outBuffer.getString("USER_ID");
		
		String strEmail = outBuffer.getString("EMAIL");
		String strPasswd = outBuffer.getString("PASSWD");
		String strRoleId = "";
		MD5 m=new MD5();
		int iReturn = -1;//定义返回值
		try{
			// An empty PASSWD keeps the stored hash by taking the two-argument update; a non-empty
			// one is hashed and written with UPDATE_ALL_PASSWD.
			if(!strPasswd.equals("")){
				strPasswd=m.getMD5(strPasswd.getBytes());
				iReturn  = updateAdminuserInfo(strUserId,strEmail,strPasswd);
			}else{
				iReturn  = updateAdminuserInfo(strUserId,strEmail);
			}
			 
		}catch(ApplicationException e){
			log.LOG_INFO(e.getMessage());
		}
		if(iReturn != 0){
			this.outBuffer.setInt("RESULT_CODE", -1);
			this.outBuffer.setString("RESULT_INFO","业务处理失败！");
		}else{
			this.outBuffer.setInt("RESULT_CODE", 0);
			this.outBuffer.setString("RESULT_INFO","业务处理成功！");
		}
		log.LOG_INFO("end updateAdminuserInfo...");			
	}
	
	public int updateAdminuserInfo(String strUserId, String strEmail, String strPasswd) throws ApplicationException{
		AdminuserExt adminuserExt = new AdminuserExt();
		adminuserExt.setParam(":VUSER_ID", strUserId);
		adminuserExt.setParam(":VEMAIL", strEmail);
		adminuserExt.setParam(":VPASSWD", strPasswd);
		//执行数据库操作
		tradeQuery.executeBy(adminuserExt.insBy("UPDATE_ALL_PASSWD"));
		return 0;
	}
	
	public int updateAdminuserInfo(String strUserId, String strEmail) throws ApplicationException{
		AdminuserExt adminuserExt = new AdminuserExt();
		adminuserExt.setParam(":VUSER_ID", strUserId);
		adminuserExt.setParam(":VEMAIL", strEmail);
		
		//执行数据库操作
		tradeQuery.executeBy(adminuserExt.insBy("UPDATE_ALL_NOPASSWD"));
		return 0;
	}
	//根据主键查询信息
	public HashMap getByPK(String strUserId ) throws ApplicationException
	{
		HashMap resMap = new HashMap();
		// Selects the passwd column too, so the returned map carries the stored hash.
		String sql = "select user_id,user_name,user_state,user_type,email,passwd,role_id,last_login,last_ip,publish_user_id,in_date from zl_admin_user where user_id='" + escapeSql(strUserId) + "'";
		DbexecuteDAO dao = new DbexecuteDAO();
		resMap = (HashMap)dao.selBizObject(sql);
		
		return resMap;
	}
	//根据user_id来获得用户名
	public String getUsernameById(String user_id) throws ApplicationException{
		Map hm=new HashMap();
		String sql="select user_name from zl_admin_user where user_id='"+escapeSql(user_id)+"'";
		DbexecuteDAO dao=new DbexecuteDAO();
		hm=dao.selBizObject(sql);
		String user_name="";
		// Returns "" when the result has no user_name value.
		if(hm.get("user_name")!=null)
			user_name=hm.get("user_name").toString();		
		return user_name;
	}
	
	public String getAdminEmailById(String user_id) throws ApplicationException{
		Map hm = new HashMap();
		String sql = "select email from zl_admin_user where user_id='" + escapeSql(user_id) + "'";
		DbexecuteDAO dao = new DbexecuteDAO();
		hm = dao.selBizObject(sql);
		String email = "";
		// Returns "" when the result has no email value.
		if(hm.get("email") != null)
			email = hm.get("email").toString();
		return email;
	}
	
	//根据主键删除信息
	public int deleteByPK(String strUserId) throws ApplicationException{
		
		AdminuserExt adminuserExt = new AdminuserExt();
		// Deletes by user id only; returns 0 unless executeBy throws.
		adminuserExt.setParam(":VUSER_ID", strUserId);
		
		//执行数据库操作
		tradeQuery.executeBy(adminuserExt.insBy("DELETE_BY_PK"));
		
		return 0;
	}
	
	//批量根据主键删除信息
	public void batchDelByPKs(Buffers outBuffer) {
		log.LOG_INFO("start batchDelByPKs method ...");
		this.outBuffer = outBuffer;
		this.inBuffer = outBuffer;
		
		int iReturn = -1;//定义返回值
		try{
			String strId = outBuffer.getString("USER_ID");
			
			// Splits the pipe-separated USER_ID and deletes each id in turn, so "u1|u2" runs two
			// deletes; an empty string yields no tokens and leaves iReturn at -1, reporting
			// failure.
			StringTokenizer st = new StringTokenizer(strId,"|");
			while(st.hasMoreTokens()){
				strId = st.nextToken();
				
				iReturn  = deleteByPK(strId);//调用删除方法
			}
		}catch(Exception e){
			// The broad catch also covers a null USER_ID from StringTokenizer; deletes already run
			// before the error stay applied.
			iReturn = -1;
			log.LOG_INFO(e.getMessage());
		}
		if(iReturn != 0){
			this.outBuffer.setInt("RESULT_CODE", -1);
			this.outBuffer.setString("RESULT_INFO","业务处理失败！");
		}else{
			this.outBuffer.setInt("RESULT_CODE", 0);
			this.outBuffer.setString("RESULT_INFO","业务处理成功！");
		}
		log.LOG_INFO("end batchDelByPKs method ...");
	}
	
	//查询系统中数据的总数
	public int getTotal(){
		String sql ="select count(*) as counts from zl_admin_user";
		HashMap resmap = new HashMap();
		DbexecuteDAO dao = new DbexecuteDAO();
		resmap=(HashMap)dao.selBizObject(sql);
		int count=0;
		if(resmap.get("counts")!=null)
			count=Integer.parseInt(resmap.get("counts").toString());
		return count;
	}
	
	//查询管理员列表
	 public ArrayList getAll()
	 {
	 	String sql="select user_id,user_name,user_state,user_type,email,passwd,role_id,last_login,last_ip,publish_user_id,in_date from zl_admin_user";
	 	DbexecuteDAO dao=new DbexecuteDAO();
	 	
	 	return dao.selBizQuery(sql);
	 }
	 
	//查询管理员列表(分页)
	 public ArrayList getAllByPage(int iPage, int iPageNum)
	 {
	 	int iFirst = 0;//起始记录数
		int iEnd = 0;//结束记录数
		if(iPage > 1){
			// Offset of the first row: iPage 4 with iPageNum 20 gives 60; iPage 1 or below starts
			// at 0.
			iFirst = (iPage-1)*iPageNum;
		}else
			iFirst = 0;

	 	String sql="select user_id,user_name,user_state,user_type,email,passwd,role_id,last_login,last_ip,publish_user_id,in_date from zl_admin_user";
	 	DbexecuteDAO dao=new DbexecuteDAO();
	 	
	 	// selBizQuery receives the offset and page size separately rather than in the SQL text.
	 	return dao.selBizQuery(sql,iFirst,iPageNum);
	 }
	 //查询管理员信息
	 public Map getadminInfoById(String user_id) {
		  String sql="select * from zl_admin_user where user_id='"+escapeSql(user_id)+"'";
		  DbexecuteDAO dao=new DbexecuteDAO();
		  return dao.selBizObject(sql);
	 }
	 
	 //获得管理员分页列表
	 public ArrayList getListByPage(int iPage, int iPageNum,String strPassword,String strStartLogin,String strEndLogin,String list_ids)
	 {
	 	int iFirst = 0;//起始记录数
		int iEnd = 0;//结束记录数
		if(iPage > 1){
			iFirst = (iPage-1)*iPageNum;
		}else
			iFirst = 0;

	 	// Only the paging arguments affect this query; the password, login-range and list_ids
	 	// parameters are not read.
	 	String sql="select user_id,user_name,last_login,in_date,email from zl_admin_user";
	 	DbexecuteDAO dao=new DbexecuteDAO();
	 	
	 	return dao.selBizQuery(sql,iFirst,iPageNum);
	 }
	
	public ArrayList getuserInfoById(String user_id){
		StringBuffer sbBuffer = new StringBuffer("select * from zl_admin_user where user_id='");
		sbBuffer.append(escapeSql(user_id));
		sbBuffer.append("'");
		ArrayList result = new ArrayList();
		result = new DbexecuteDAO().selBizQuery(sbBuffer.toString());
		// Returns null, not an empty list, when no row matches.
		if(null !=result && result.size() >0){
			return result;
		}else{
			return null;
		}
	}
	/**
	 *管理员列表显示
	 */
	
	public ArrayList getUserListByAll(int iPage, int iPageNum, String user_name) throws ApplicationException 
	{
		
		int variable=0;
		if(iPage==0)variable=0;
		else variable=(iPage-1)*iPageNum;
		StringBuffer sb=new StringBuffer();
		sb.append("select * from zl_admin_user where ");
		if(!user_name.equals(""))
		{
			// Matches any user_name that contains the escaped text.
			sb.append("instr(user_name,'"+escapeSql(user_name)+"') > 0 and ");
		}
		// The always-true 1+1 absorbs the trailing "and" left by the optional filter.
		sb.append( " 1+1 order by in_date desc");
		// Paging is written into the SQL as "limit offset,count", e.g. "limit 15,15", instead of
		// being passed to selBizQuery.
		sb.append(" limit "+variable+","+iPageNum);
		DbexecuteDAO dao=new DbexecuteDAO();
		ArrayList array=dao.selBizQuery(sb.toString());
		return array;
	}
	
	/**
	 *管理员列表显示总数
	 */
	public int getUserNumber(String user_name) throws ApplicationException
	{
		StringBuffer sb=new StringBuffer();
		sb.append("select count(*) as ct from zl_admin_user where ");
		if(!user_name.equals(""))
		{
			// Uses the same name filter as getUserListByAll, so this count matches the rows that
			// listing pages through.
			sb.append("instr(user_name,'"+escapeSql(user_name)+"') > 0 and ");
		}
		// 1=1 completes the clause whether or not the name filter was appended.
		sb.append(" 1=1 ");
		Map ct=new HashMap();
		DbexecuteDAO dao=new DbexecuteDAO();
		ct=dao.selBizObject(sb.toString());
		int total=0;
		if(null!=ct.get("ct"))
			total=Integer.parseInt(ct.get("ct").toString());
		return total;
	}
	
	public void updateAdminRole(Buffers outBuffer) {
		log.LOG_INFO("enter updateAdminRole method...");
		this.outBuffer = outBuffer;
		this.inBuffer = outBuffer;
		String strUserId = outBuffer.getString("USER_ID");
		String roleId = outBuffer.getString("ROLE_ID");
		
		int iReturn = -1;//定义返回值
		try{
			// Only ApplicationException is caught here; any other exception leaves the method
			// before RESULT_CODE is set.
			iReturn  = updateAdminRole(strUserId,roleId);
		}catch(ApplicationException e){
			log.LOG_INFO(e.getMessage());
		}
		if(iReturn != 0){
			this.outBuffer.setInt("RESULT_CODE", -1);
			this.outBuffer.setString("RESULT_INFO","业务处理失败！");
		}else{
			this.outBuffer.setInt("RESULT_CODE", 0);
			this.outBuffer.setString("RESULT_INFO","业务处理成功！");
		}
		log.LOG_INFO("end updateAdminuserInfo...");
	}
	
	public int updateAdminRole(String strUserId, String roleId) throws ApplicationException {
		AdminuserExt adminuserExt = new AdminuserExt();
		adminuserExt.setParam(":VUSER_ID", strUserId);
		adminuserExt.setParam(":VROLE_ID", roleId);
		
		//执行数据库操作
		tradeQuery.executeBy(adminuserExt.insBy("UPDATE_ADMIN_ROLE"));
		return 0;
	}
	
	
	public void updateAdminState(Buffers outBuffer) {
		log.LOG_INFO("enter updateAdminRole method...");
		this.inBuffer = outBuffer;
		this.outBuffer = outBuffer;

		// One state code is applied to every id listed in USER_ID.
		String stateCode = outBuffer.getString("STATE_CODE");
		
		int iReturn = -1;//定义返回值
		try{
			String strIds = outBuffer.getString("USER_ID");
			// Pipe-separated ids are updated one by one, so "u1|u2" runs two updates; only
			// ApplicationException is caught, so a null USER_ID leaves the method before
			// RESULT_CODE is set.
			StringTokenizer st = new StringTokenizer(strIds,"|");
			while(st.hasMoreTokens()){
				String tmp = st.nextToken();
				iReturn  = updateAdminState(tmp,stateCode);//调用状态更新方法
			}
		}catch(ApplicationException e){
			// Forces failure even when earlier ids in the list were already updated.
			iReturn = -1;
			log.LOG_INFO(e.getMessage());
		}
		if(iReturn != 0){
			this.outBuffer.setInt("RESULT_CODE", -1);
			this.outBuffer.setString("RESULT_INFO","业务处理失败！");
		}else{
			this.outBuffer.setInt("RESULT_CODE", 0);
			this.outBuffer.setString("RESULT_INFO","业务处理成功！");
		}
		log.LOG_INFO("end updateAdminuserInfo...");
	}
	
	public int updateAdminState(String userId, String stateCode) throws ApplicationException {
		AdminuserExt adminuserExt = new AdminuserExt();
		adminuserExt.setParam(":VUSER_ID", userId);
		// Binds the state under :VSTATE_CODE; returns 0 unless executeBy throws.
		adminuserExt.setParam(":VSTATE_CODE", stateCode);
		
		//执行数据库操作
		tradeQuery.executeBy(adminuserExt.insBy("UPDATE_ADMIN_STATE"));
		return 0;
	}

}
