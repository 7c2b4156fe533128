/*
 * Manages rows of the zl_users table for two kinds of caller: Buffers-based handlers and direct
 * helpers. Each handler reads named request values from a Buffers object, calls the typed method
 * of the same name, and writes RESULT_CODE (0 or -1) and RESULT_INFO back into that same object.
 * Writes pass named parameters through UsersExt and run a named statement on the shared
 * tradeQuery. Reads build SQL text, quoting every string value with escapeSql, and run it through
 * a new DbexecuteDAO. Passwords are stored and compared as MD5 hex from the MD5 helper, so every
 * path that writes or checks a password hashes it first.
 */
package com.brilaria.usersManage;

import com.sys.buffer.Buffers;
import com.sys.dbm.DbexecuteDAO;
import com.sys.dbm.Dbtable;
import com.sys.exp.ApplicationException;
import com.sys.log.Logger;
import com.brilaria.commen.MD5;
import com.brilaria.commen.commMethodMgr;
import com.brilaria.dao.usersDAO.UsersDAO;
import com.brilaria.dao.usersDAO.UsersExt;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class UsersManage {

	/**
	 * Executes every insert, update and delete statement in this class. It is created in the
	 * constructor and can be replaced through setTradeQuery before the handlers run.
	 */
	Dbtable tradeQuery;
	Logger log;
	/**
	 * outBuffer holds the request of the handler now running and also receives its result, because
	 * each handler overwrites it with its argument. inBuffer is only ever set to that same object.
	 */
	Buffers inBuffer,outBuffer;
	/**
	 * Starts as an empty list and is exposed only through its getter and setter; no query here
	 * fills it.
	 */
	ArrayList queryResult = new ArrayList();
	
	public UsersManage(){
		log=new Logger(this);
		tradeQuery = new Dbtable();
	}

	public void setTradeQuery(Dbtable tradeQuery) {
		this.tradeQuery = tradeQuery;
	}

	public Dbtable getTradeQuery() {
		return tradeQuery;
	}
	
	public void setOutBuffer(Buffers outBuffer) {
		this.outBuffer = outBuffer;
	}

	public Buffers getOutBuffer() {
		return outBuffer;
	}
	
	public ArrayList getQueryResult() {
		return queryResult;
	}

	public void setQueryResult(ArrayList queryResult) {
		this.queryResult = queryResult;
	}
	
	/**
	 * 转义SQL字符串字面量中的单引号
	 */
	private static String escapeSql(String value) {
		// Doubles each backslash first and then each single quote, so a value can sit inside '...'
		// in the SQL built below, e.g. O'Neil becomes O''Neil. The order matters: doing quotes
		// first would not change the result here, but backslashes must be doubled before any added
		// text could contain one. Null passes through as null.
		return value == null ? null : value.replace("\\", "\\\\").replace("'", "''");
	}
	
	/**
	 * 转义HTML中的特殊字符
	 */
	private static String escapeHtml(String value) {
		// Replaces & first so that the entities added by the later replacements are not escaped
		// again; e.g. <a&b> becomes &lt;a&amp;b&gt;.
		if (value == null) return null;
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&#39;");
	}
	
	/**
	 * 取出相应的用户信息
	 * @param startNo
	 * @param endNo
	 * @param userName
	 * @param level
	 * @param interMin
	 * @param interMax
	 * @return
	 * @throws ApplicationException
	 */
	public ArrayList getUsers(int startNo, int endNo, String userName, String level, String interMin, String interMax)
	    	throws ApplicationException{
		// Turns a 1-based page number into the row index passed to selBizQuery, with endNo used as
		// the page size: startNo 3 and endNo 10 give (3-1)*10 = 20. Page 0 and page 1 both start
		// at row 0.
		int nNum = -1;
		if(startNo == 0){
			nNum = 0;
		}else{
			nNum = (startNo-1)*endNo ;
		}
	 	StringBuffer sql = new StringBuffer();
	 	// Each optional filter appends its condition followed by "and", and the trailing "1=1"
	 	// closes the chain, so any mix of empty filters still gives valid SQL, e.g. "where 1=1"
	 	// when all four are empty.
	 	sql.append("select * from zl_users where");
	 	if(!userName.equals("")){
    		// Matches users whose name contains the trimmed text anywhere, as instr returns a
    		// position above 0 only when the text is found.
    		sql.append(" instr(user_name,'"+escapeSql(userName.trim())+"') > 0 and ");
    	}
	 	if(!level.equals("")){
    		// Numeric filters go through Integer.parseInt, so only digits reach the SQL, and a
    		// non-numeric value throws NumberFormatException to the caller instead of
    		// ApplicationException.
    		sql.append(" user_level="+Integer.parseInt(level)+" and ");
    	}
	 	if(!interMin.equals("")){
    		// Both bounds are strict: interMin 10 and interMax 20 keep users with user_inter 11
    		// through 19 when the values are whole numbers.
    		sql.append(" user_inter>"+Integer.parseInt(interMin)+" and ");
    	}
	 	if(!interMax.equals("")){
    		sql.append(" user_inter<"+Integer.parseInt(interMax)+" and ");
    	}
	 	// Newest registrations come first, and the page slice is taken in that order.
	 	sql.append(" 1=1 ORDER BY reg_date desc ");
	 	return new DbexecuteDAO().selBizQuery(sql.toString(), nNum, endNo);
	}
	
	/**
	 * 取出相应用户的信息总数
	 * @param userName
	 * @param level
	 * @param interMin
	 * @param interMax
	 * @return
	 * @throws ApplicationException
	 */
	public int getCounter(String userName, String level, String interMin, String interMax)
			throws ApplicationException{
	 	StringBuffer sql = new StringBuffer();
	 	// Uses the same four filters as the paged getUsers, so the count matches the rows those
	 	// pages can return; keep both in step when a filter changes.
	 	sql.append("select count(*) as ct from zl_users where");
	 	if(!userName.equals("")){
    		sql.append(" instr(user_name,'"+escapeSql(userName.trim())+"') > 0 and ");
    	}
	 	if(!level.equals("")){
    		sql.append(" user_level="+Integer.parseInt(level)+" and ");
    	}
	 	if(!interMin.equals("")){
    		sql.append(" user_inter>"+Integer.parseInt(interMin)+" and ");
    	}
	 	if(!interMax.equals("")){
    		sql.append(" user_inter<"+Integer.parseInt(interMax)+" and ");
    	}
	 	sql.append(" 1=1 ");
	 	int rtn = 0; 
	 	Map  lameInfor = new HashMap();
		lameInfor 		 = new DbexecuteDAO().selBizObject(sql.toString());
		// Returns 0 when the result has no ct value; otherwise the count is parsed from its text
		// form and echoed to standard output.
		if(lameInfor.get("ct")!= null){
	 		rtn = Integer.parseInt(lameInfor.get("ct").toString());
	 		System.out.println(rtn);
	 	}
		return rtn ;
	}
	
	/**
	 * 根据用户id取出用户的相关信息
	 * @param userId
	 * @return
	 * @throws ApplicationException
	 */
	public ArrayList getUsers(String userId) throws ApplicationException{
	 	StringBuffer sql = new StringBuffer();
	 	// Exact match on user_id; the result is a list that is empty when no row has this id.
	 	sql.append("select * from zl_users where user_id='"+escapeSql(userId)+"'");
	 	return new DbexecuteDAO().selBizQuery(sql.toString());
	}
	
	/**
	 * 添加信息
	 * @param buff
	 */
	public void addUsers(Buffers buff) {
    	// The user id comes from GenTradeId rather than from the request, and the password is
    	// MD5-hashed before it goes into the DTO. The typed addUsers therefore stores it
    	// unchanged.
    	log.LOG_INFO("进入addBrand方法...");
    	outBuffer = buff ;
    	//获取给定交易号
    	String USER_ID			   = new commMethodMgr().GenTradeId();
    	
    	MD5 md5=new MD5();
    	
    	//获得传递过来的值
    	String USER_NAME           = outBuffer.getString("USER_NAME");
		String EMAIL               = outBuffer.getString("EMAIL");
		String PASSWD              = md5.getMD5(outBuffer.getString("PASSWD").getBytes());
		String USER_LEVEL          = outBuffer.getString("USER_LEVEL");
		String SEX                 = outBuffer.getString("SEX");
		String BRITHDAY            = outBuffer.getString("BRITHDAY");
		String MSN                 = outBuffer.getString("MSN");
		String QQ                  = outBuffer.getString("QQ");
		String OFFICE_PHONE        = outBuffer.getString("OFFICE_PHONE");
		String HOME_PHONE          = outBuffer.getString("HOME_PHONE");
		String CELLPHONE           = outBuffer.getString("CELLPHONE");
		String USER_STATE          = outBuffer.getString("USER_STATE");
		String PASSWD_QUESTION     = outBuffer.getString("PASSWD_QUESTION");
		String PASSWD_ANSWER	   = outBuffer.getString("PASSWD_ANSWER");
		// The creating user is taken from SESSION_USER_ID, not from any field the form supplies.
		String PUBLISH_USER_ID     = outBuffer.getString("SESSION_USER_ID");
		UsersDAO dto = new UsersDAO(); 
		dto.setUser_id         (USER_ID );
		dto.setUser_name       (USER_NAME);	
		dto.setEmail           (EMAIL  ); 
		dto.setPasswd          (PASSWD  );  
		dto.setUser_level      (USER_LEVEL  );  
		dto.setSex             (SEX   ); 
		dto.setBrithday        (BRITHDAY  );  
		dto.setMsn             (MSN );   
		dto.setQq              (QQ  ); 
		dto.setOffice_phone    (OFFICE_PHONE  );   
		dto.setHome_phone      (HOME_PHONE  ); 
		dto.setCellphone       (CELLPHONE );  
		dto.setUser_state      (USER_STATE ); 
		dto.setPasswd_question (PASSWD_QUESTION  );   
		dto.setPasswd_answer   (PASSWD_ANSWER );   
		dto.setPublish_user_id (PUBLISH_USER_ID );                                        
		 
		int SuccessFlag =-1;
		try {
			// The typed method returns 0 whenever it finishes, so SuccessFlag stays -1 only when
			// it throws ApplicationException, which is logged here rather than rethrown.
			SuccessFlag=addUsers(dto);//添加会员信息
		} catch (ApplicationException e) {
			log.LOG_INFO(e.getMessage());
		}
		if(SuccessFlag != 0 ){
			this.outBuffer.setInt("RESULT_CODE",-1);
			this.outBuffer.setString("RESULT_INFO","业务处理失败！");
		}else{
			this.outBuffer.setInt("RESULT_CODE",0);
			this.outBuffer.setString("RESULT_INFO","业务处理成功！");
		}
    }
    
	/**
	 * 添加信息
	 * @param dto
	 * @return
	 * @throws ApplicationException
	 */
    public int addUsers(UsersDAO dto) throws ApplicationException {
    	UsersExt ext = new UsersExt();
    	// Parameter names must match the placeholders in the ADD_USERS statement. The MSN value is
    	// bound as :VMAN here and in updateUsers, while updateMemberUsers binds :VMSN.
    	ext.setParam(":VUSER_ID",dto.getUser_id());
    	ext.setParam(":VUSER_NAME",dto.getUser_name());
    	ext.setParam(":VEMAIL",dto.getEmail());
    	ext.setParam(":VPASSWD",dto.getPasswd());
    	ext.setParam(":VUSER_LEVEL",dto.getUser_level());
    	ext.setParam(":VSEX",dto.getSex());
    	ext.setParam(":VBRITHDAY",dto.getBrithday());
    	ext.setParam(":VMAN",dto.getMsn());
    	ext.setParam(":VQQ",dto.getQq());
    	ext.setParam(":VOFFICE_PHONE",dto.getOffice_phone());
    	ext.setParam(":VHOME_PHONE",dto.getHome_phone());
    	ext.setParam(":VCELLPHONE",dto.getCellphone());
    	ext.setParam(":VUSER_STATE",dto.getUser_state());
    	ext.setParam(":VPASSWD_QUESTION",dto.getPasswd_question());
    	ext.setParam(":VPASSWD_ANSWER",dto.getPasswd_answer());
    	ext.setParam(":VPUBLISH_USER_ID",dto.getPublish_user_id());
    	
		tradeQuery.executeBy(ext.insBy("ADD_USERS"));
		
		return 0;
    } 
    
    /**
     * 修改信息
     * @param ob
     */
    public void updateUsers(Buffers ob) {
    	// The password is passed through unhashed, because the typed updateUsers decides whether
    	// to hash it. MSN is read from the request key MAN here, while addUsers reads MSN.
    	log.LOG_INFO("进入updateMessage方法...");
    	outBuffer = ob ;
    	//获得传递过来的值
    	String PASSWD             = outBuffer.getString("PASSWD");
    	String USER_ID            = outBuffer.getString("USER_ID");
    	String USER_NAME          = outBuffer.getString("USER_NAME");
		String EMAIL              = outBuffer.getString("EMAIL");
		String USER_LEVEL         = outBuffer.getString("USER_LEVEL");
		String SEX                = outBuffer.getString("SEX");
		String BRITHDAY           = outBuffer.getString("BRITHDAY");
		String MAN                = outBuffer.getString("MAN");
		String QQ                 = outBuffer.getString("QQ");
		String OFFICE_PHONE       = outBuffer.getString("OFFICE_PHONE");
		String HOME_PHONE         = outBuffer.getString("HOME_PHONE");
		String CELLPHONE          = outBuffer.getString("CELLPHONE");
		String USER_STATE         = outBuffer.getString("USER_STATE");
		String PASSWD_QUESTION    = outBuffer.getString("PASSWD_QUESTION");
		String PASSWD_ANSWER	  = outBuffer.getString("PASSWD_ANSWER");
		String PUBLISH_USER_ID    = outBuffer.getString("SESSION_USER_ID");
		
		UsersDAO dto = new UsersDAO(); 
		dto.setUser_id         (USER_ID );
		dto.setUser_name       (USER_NAME);	
		dto.setEmail           (EMAIL  ); 
		dto.setPasswd          (PASSWD  );  
		dto.setUser_level      (USER_LEVEL  );  
		dto.setSex             (SEX   ); 
		dto.setBrithday        (BRITHDAY  );  
		dto.setMsn             (MAN );   
		dto.setQq              (QQ  ); 
		dto.setOffice_phone    (OFFICE_PHONE  );   
		dto.setHome_phone      (HOME_PHONE  ); 
		dto.setCellphone       (CELLPHONE );  
		dto.setUser_state      (USER_STATE ); 
		dto.setPasswd_question (PASSWD_QUESTION  );   
		dto.setPasswd_answer   (PASSWD_ANSWER );   
		dto.setPublish_user_id (PUBLISH_USER_ID );                                        
		 
		int SuccessFlag =-1;
		try {
			// As in addUsers, only an ApplicationException leads to RESULT_CODE -1; any runtime
			// exception leaves this method before the result is written.
			SuccessFlag=updateUsers(dto);//修改会员信息
		} catch (ApplicationException e) {
			log.LOG_INFO(e.getMessage());
		}
		if(SuccessFlag != 0 ){
			this.outBuffer.setInt("RESULT_CODE",-1);
			this.outBuffer.setString("RESULT_INFO","业务处理失败！");
		}else{
			this.outBuffer.setInt("RESULT_CODE",0);
			this.outBuffer.setString("RESULT_INFO","业务处理成功！");
		}
    	
    }
    
    /**
     * 修改会员资料
     * @param dto
     * @return
     * @throws ApplicationException
     */
    public int updateUsers(UsersDAO dto) throws ApplicationException {
    	UsersExt ext = new UsersExt();
    	String PASSWD		= dto.getPasswd();
    	MD5 md5 = new MD5();
    	//判断密码是否为空
        if (!PASSWD.equals("")){
        	PASSWD=md5.getMD5(PASSWD.getBytes());	
        }
    	
    	ext.setParam(":VUSER_ID",dto.getUser_id());
    	ext.setParam(":VUSER_NAME",dto.getUser_name());
    	ext.setParam(":VEMAIL",dto.getEmail());
    	ext.setParam(":VPASSWD",PASSWD);
    	ext.setParam(":VUSER_LEVEL",dto.getUser_level());
    	ext.setParam(":VSEX",dto.getSex());
    	ext.setParam(":VBRITHDAY",dto.getBrithday());
    	ext.setParam(":VMAN",dto.getMsn());
    	ext.setParam(":VQQ",dto.getQq());
    	ext.setParam(":VOFFICE_PHONE",dto.getOffice_phone());
    	ext.setParam(":VHOME_PHONE",dto.getHome_phone());
    	ext.setParam(":VCELLPHONE",dto.getCellphone());
    	ext.setParam(":VUSER_STATE",dto.getUser_state());
    	ext.setParam(":VPASSWD_QUESTION",dto.getPasswd_question());
    	ext.setParam(":VPASSWD_ANSWER",dto.getPasswd_answer());
    	ext.setParam(":VPUBLISH_USER_ID",dto.getPublish_user_id());
    	
    	//判断密码是否为空
        if (!PASSWD.equals("")){
    		tradeQuery.executeBy(ext.insBy("UPDATE_BY_USER_ID"));
        }else{
        	tradeQuery.executeBy(ext.insBy("UPDATE_BY_USER_ID_ON_PASSWORD"));
        }
		return 0;
    }
    
    /**
     * 删除
     * @param ob
     */
    public void deleteUsers(Buffers ob){
    	log.LOG_INFO("进入DeleteSaleInfo方法...");
    	//创建变量 接收数据
    	outBuffer = ob;
		// ALL_USER_ID holds ids joined by "|", e.g. "a|b|c" deletes three rows. split takes a
		// regex, so the bar is escaped. An empty string still yields one empty id and one delete
		// call.
		inBuffer = outBuffer;
		int reF = -1;
		boolean failed = false;
		
		
		String USER_ID   = outBuffer.getString("ALL_USER_ID");
		UsersDAO dto = new UsersDAO();
		String [] arrays = USER_ID.split("\\|");
		if(arrays.length >0)
		{
			for(int i = 0 ; i < arrays.length ; i++)
			{
				// One DTO is reused and only its id changes per pass. Each delete runs on its own,
				// so ids before a failing one stay deleted.
				dto.setUser_id(arrays[i]);
				try {
					reF = deleteUsers(dto); 
	    		} catch (ApplicationException e) {
	    			failed = true;
	    			log.LOG_INFO(e.getMessage());
	    		}
			}
		}
		
		// reF holds only the last call's return value, so the failed flag is what reports an
		// exception on any earlier id; either one gives RESULT_CODE -1.
		if(reF !=0 || failed){
			this.outBuffer.setInt("RESULT_CODE",-1);
			this.outBuffer.setString("RESULT_INFO","业务处理失败！");
		}else{
			this.outBuffer.setInt("RESULT_CODE",0);
			this.outBuffer.setString("RESULT_INFO","业务处理成功！");
		}
		log.LOG_INFO("退出DeleteSaleInfo方法...");
    }
    
    /**
     * 删除
     * @param dto
     * @return
     * @throws ApplicationException
     */
    public int deleteUsers(UsersDAO dto) throws ApplicationException {
    	UsersExt ext = new UsersExt();
    	ext.setParam(":VUSER_ID",dto.getUser_id());
		tradeQuery.executeBy(ext.insBy("DELETE_BY_USER_ID"));
		
		return 0;
    }
	
    /**
     * 更改会员状态
     * @param ob
     */
    public void stateUsers(Buffers ob){
    	log.LOG_INFO("进入DeleteSaleInfo方法...");

    	//创建变量 接收数据
		outBuffer = ob;
		// Same batch shape as deleteUsers: every id in ALL_USER_ID gets the single USER_STATE
		// value through CHAGE_STATE.
		inBuffer = outBuffer;
		int reF = -1;
		boolean failed = false;
		
		String USER_STATE = outBuffer.getString("USER_STATE");
		String USER_ID   = outBuffer.getString("ALL_USER_ID");
		UsersDAO dto = new UsersDAO();
		String [] arrays = USER_ID.split("\\|");
		if(arrays.length >0)
		{
			for(int i = 0 ; i < arrays.length ; i++)
			{
				dto.setUser_id(arrays[i]);
				try {
					reF = stateUsers(dto,USER_STATE); 
	    		} catch (ApplicationException e) {
	    			failed = true;
	    			log.LOG_INFO(e.getMessage());
	    		}
			}
		}
		
		// Returns -1 if any id threw ApplicationException; ids handled before the failure keep
		// their new state.
		if(reF !=0 || failed){
			this.outBuffer.setInt("RESULT_CODE",-1);
			this.outBuffer.setString("RESULT_INFO","业务处理失败！");
		}else{
			this.outBuffer.setInt("RESULT_CODE",0);
			this.outBuffer.setString("RESULT_INFO","业务处理成功！");
		}
		log.LOG_INFO("退出DeleteSaleInfo方法...");
    }
    
    /**
     * 更改会员状态
     *
     * @param dto
     * @param USER_STATE
     * @return
     * @throws ApplicationException
     */
    public int stateUsers(UsersDAO dto,String USER_STATE) throws ApplicationException {
    	UsersExt ext = new UsersExt();
    	ext.setParam(":VUSER_ID",dto.getUser_id());
    	ext.setParam(":VUSER_STATE",USER_STATE);
		tradeQuery.executeBy(ext.insBy("CHAGE_STATE"));
		
		return 0;
    }
	
    /**
     * 会员资料修改
     * @param ob
     */
    public void updateMemberUsers(Buffers ob){
    	log.LOG_INFO("进入updateMessage方法...");
    	// The row updated is the session user's own (SESSION_USER_ID). Name, level, state and
    	// password are not read, so this path cannot change them.
    	outBuffer = ob ;
    	//获得传递过来的值
    	String BRITHDAY            = outBuffer.getString("BRITHDAY");//生日
    	String SEX                 = outBuffer.getString("SEX");//性别
    	String EMAIL               = outBuffer.getString("EMAIL");//E-mail
    	String MSN                 = outBuffer.getString("MSN");//MSN
    	String QQ                  = outBuffer.getString("QQ");//QQ
		String OFFICE_PHONE        = outBuffer.getString("OFFICE_PHONE");//办公电话
		String HOME_PHONE          = outBuffer.getString("HOME_PHONE");//住宅电话
		String CELLPHONE           = outBuffer.getString("CELLPHONE");//手机
		String PASSWD_QUESTION     = outBuffer.getString("PASSWD_QUESTION");//密码提示问题
		String PASSWD_ANSWER	   = outBuffer.getString("PASSWD_ANSWER");//回答
		String USER_ID    	       = outBuffer.getString("SESSION_USER_ID");//user_id
		
		//	 返回的结果
		int SuccessFlag =-1;
		try {
			SuccessFlag=updateMemberUsers(BRITHDAY,SEX,EMAIL,MSN,QQ,OFFICE_PHONE,HOME_PHONE,CELLPHONE,PASSWD_QUESTION,PASSWD_ANSWER,USER_ID);//修改会员资料
		} catch (ApplicationException e) {
			log.LOG_INFO(e.getMessage());
		}
		if(SuccessFlag != 0 ){
			this.outBuffer.setInt("RESULT_CODE",-1);
			this.outBuffer.setString("RESULT_INFO","业务处理失败！");
		}else{
			this.outBuffer.setInt("RESULT_CODE",0);
			this.outBuffer.setString("RESULT_INFO","业务处理成功！");
		}
    	
    }
    
    /**
     * 会员资料修改 类似更新
     * @return
     * @throws ApplicationException
     */
    public int updateMemberUsers(String BRITHDAY,String SEX,String EMAIL,String MSN,String QQ,String OFFICE_PHONE,
    		String HOME_PHONE,String CELLPHONE,String PASSWD_QUESTION,String PASSWD_ANSWER,String USER_ID) throws ApplicationException {
    	UsersExt ext = new UsersExt();
    	// Only the profile fields bound here reach UPDATE_MEMBER_USERS, and MSN is bound as :VMSN,
    	// unlike the :VMAN used by the admin add and update.
    	ext.setParam(":VUSER_ID",USER_ID);
    	ext.setParam(":VEMAIL",EMAIL);
    	ext.setParam(":VSEX",SEX);
    	ext.setParam(":VBRITHDAY",BRITHDAY);
    	ext.setParam(":VMSN",MSN);
    	ext.setParam(":VQQ",QQ);
    	ext.setParam(":VOFFICE_PHONE",OFFICE_PHONE);
    	ext.setParam(":VHOME_PHONE",HOME_PHONE);
    	ext.setParam(":VCELLPHONE",CELLPHONE);
    	ext.setParam(":VPASSWD_QUESTION",PASSWD_QUESTION);
    	ext.setParam(":VPASSWD_ANSWER",PASSWD_ANSWER);
		tradeQuery.executeBy(ext.insBy("UPDATE_MEMBER_USERS"));
		
		return 0;
    }
	
    /**
     * 修改会员密码
     * @param ob
     */
    public void updateMemberPassword(Buffers ob) {
    	log.LOG_INFO("进入updateMessage方法...");
    	// Hashes the new password before storing and targets the session user, so members can only
    	// change their own password through this handler.
    	outBuffer = ob ;
    	//获得传递过来的值
    	
    	String NEW_PASSWD         = outBuffer.getString("NEW_PASSWD");//传过来的新密码
    	MD5 md5 = new MD5();
		NEW_PASSWD = md5.getMD5(NEW_PASSWD.getBytes());//密码加密
		String USER_ID    	       = outBuffer.getString("SESSION_USER_ID");//user_id
		//	 返回的结果
		int SuccessFlag =-1;
		try {
			SuccessFlag=updateMemberPassword(NEW_PASSWD,USER_ID);//修改会员密码
		} catch (ApplicationException e) {
			log.LOG_INFO(e.getMessage());
		}
		if(SuccessFlag != 0 ){
			this.outBuffer.setInt("RESULT_CODE",-1);
			this.outBuffer.setString("RESULT_INFO","业务处理失败！");
		}else{
			this.outBuffer.setInt("RESULT_CODE",0);
			this.outBuffer.setString("RESULT_INFO","业务处理成功！");
		}
    	
    }
    
    /**
     * 修改会员密码
     * @param ob
     */
    public void updateMemPassword(Buffers ob) {
    	log.LOG_INFO("updateMemPassword...");
    	// Same as updateMemberPassword except that the target comes from the request key USER_ID
    	// rather than SESSION_USER_ID, so any id the caller supplies is updated.
    	outBuffer = ob ;
    	//获得传递过来的值
    	
    	String NEW_PASSWD         = outBuffer.getString("NEW_PASSWD");//传过来的新密码
    	MD5 md5 = new MD5();
		NEW_PASSWD = md5.getMD5(NEW_PASSWD.getBytes());//密码加密
		String USER_ID    	       = outBuffer.getString("USER_ID");//user_id
		//	 返回的结果
		int SuccessFlag =-1;
		try {
			SuccessFlag=updateMemberPassword(NEW_PASSWD,USER_ID);//修改会员密码
		} catch (ApplicationException e) {
			log.LOG_INFO(e.getMessage());
		}
		if(SuccessFlag != 0 ){
			this.outBuffer.setInt("RESULT_CODE",-1);
			this.outBuffer.setString("RESULT_INFO","业务处理失败！");
		}else{
			this.outBuffer.setInt("RESULT_CODE",0);
			this.outBuffer.setString("RESULT_INFO","业务处理成功！");
		}
    	
    }
    
    /**
     * 修改会员密码
     * @param NEW_PASSWD
     * @param USER_ID
     * @return
     * @throws ApplicationException
     */
    public int updateMemberPassword(String NEW_PASSWD,String USER_ID) throws ApplicationException {
    	UsersExt ext = new UsersExt();
    	// Expects NEW_PASSWD to be already hashed; both handlers above hash it before calling.
    	ext.setParam(":VUSER_ID",USER_ID);
    	ext.setParam(":VNEW_PASSWD",NEW_PASSWD);
		tradeQuery.executeBy(ext.insBy("UPDATE_MEMBER_PASSWORD"));
		
		return 0;
    }
    
    /**
     * 判断密码是否正确
     * @param USER_ID
     * @param PASSWD
     */
    public int checkPasswd(String USER_ID,String PASSWD) throws ApplicationException {
    	// Returns 1 when the MD5 of the given plain password equals the stored value and 0
    	// otherwise.
    	String Sql = "select passwd from zl_users where user_id='"+escapeSql(USER_ID)+"'";
    	Map  map = new HashMap();
		map 		 = new DbexecuteDAO().selBizObject(Sql);
		// An unknown user_id leaves PASSWORD as "", so the result is 0 unless the hash of the
		// given password is itself empty.
		String PASSWORD="";
		
		if(map.get("passwd")!= null){
			PASSWORD = map.get("passwd").toString();
	 	}
		MD5 md5 = new MD5();
		PASSWD = md5.getMD5(PASSWD.getBytes());
		if(PASSWORD.equals(PASSWD)){
			return 1;
		}else{
			return 0;
		}
    } 
    
    
    /**
     * 根据会员ID，查询会员信息
     */
    public HashMap getUserInfoById(String USER_ID){
    	// Returns the first matching row as a column-name map, or whatever selBizObject yields
    	// when there is no match.
    	String Sql = "select * from zl_users where user_id='"+escapeSql(USER_ID)+"'";
	 	return (HashMap)new DbexecuteDAO().selBizObject(Sql);
    }
    
    /**
     * 根据会员姓名，查询会员Id
     */
    public String getUserIdByName(String USER_NAME){
    	// Exact name match; returns "" when no row has that name, so callers should test for the
    	// empty string rather than null.
    	String Sql = "select user_id from zl_users where user_name='"+escapeSql(USER_NAME)+"'";
    	HashMap map = (HashMap)new DbexecuteDAO().selBizObject(Sql);
    	String Id="";
    	if(map.get("user_id")!=null){
    		Id = map.get("user_id").toString();
    	}
    	return Id;
    	
    }
    
    /**
     * 更改帐户 积分和金额
     * @param ob
     */
    public void updateaccount(Buffers ob) {
    	log.LOG_INFO("进入updateMessage方法...");
    	outBuffer = ob ;
    	//获得传递过来的值
    	
    	String USER_ID    	       = outBuffer.getString("USER_ID");//user_id
    	String INTEGRAL	           = outBuffer.getString("INTEGRAL");    //积分  
    	String MONEY               = outBuffer.getString("MONEY");        //金额
    	String M_TYPE              = outBuffer.getString("M_TYPE");       //金额类型   1减，0加
    	String I_TYPE              = outBuffer.getString("I_TYPE");       //积分类型   1减，0加
    
		//	 返回的结果
		int SuccessFlag =-1;
		try {
			// INTEGRAL is parsed to float here, so a non-numeric value throws
			// NumberFormatException before the update starts. MONEY stays text and is parsed as
			// BigDecimal in the typed method. For both, type "0" adds and any other value
			// subtracts.
			SuccessFlag=updateaccount(USER_ID,Float.parseFloat(INTEGRAL),MONEY,M_TYPE,I_TYPE);//修改帐户积分和金额
		} catch (ApplicationException e) {
			log.LOG_INFO(e.getMessage());
		}
		if(SuccessFlag != 0 ){
			this.outBuffer.setInt("RESULT_CODE",-1);
			this.outBuffer.setString("RESULT_INFO","业务处理失败！");
		}else{
			this.outBuffer.setInt("RESULT_CODE",0);
			this.outBuffer.setString("RESULT_INFO","业务处理成功！");
		}
    	
    }
    
    
    /**
     * 帐户 积分和金额修改 类似更新
     * @return
     * @throws ApplicationException
     */
    public int updateaccount(String USER_ID,float INTEGRAL,String MONEY,String M_TYPE,String I_TYPE) throws ApplicationException {
    	UsersExt ext = new UsersExt();
    	 // 首先取出以前的相关数据
		BigDecimal OLD_MONEY = new BigDecimal(getUsermoneyById(USER_ID));
		BigDecimal AMOUNT = new BigDecimal(MONEY.trim());
		String MONEYID = (M_TYPE.equals("0") ? OLD_MONEY.add(AMOUNT) : OLD_MONEY.subtract(AMOUNT)).toPlainString();
		// Points go through float arithmetic in getInterById, so old 50 with INTEGRAL 10 and
		// I_TYPE "1" gives 40.0, stored as the text "40.0".
		float INTERID  = getInterById(USER_ID, I_TYPE, INTEGRAL); 
		
    	ext.setParam(":VUSER_ID",USER_ID);
    	ext.setParam(":VUSER_INTER",String.valueOf(INTERID));   //修改后的积分
    	ext.setParam(":VUSER_MONEY",String.valueOf(MONEYID));   //修改后的金额
		tradeQuery.executeBy(ext.insBy("UPDATE_USER_ACCOUNT_INS"));
		
		return 0;
    }
    
    /**
     * 根据会员ID    查出 金额，然后求出修改后的金额
     */
    public float getMoneyById(String USER_ID,String TYPE,float MONEY){
    	// Float version of the balance change: a missing user_money counts as 0, TYPE "0" adds
    	// MONEY and any other TYPE subtracts it; e.g. 30 with TYPE "1" and MONEY 45 gives -15.0.
    	String Sql = "select user_money from zl_users where user_id='"+escapeSql(USER_ID)+"'";
    	HashMap map = (HashMap)new DbexecuteDAO().selBizObject(Sql);
    	float Id=0;
    	float ID=0;
    	if(map.get("user_money")!=null){
    		Id = Float.parseFloat(map.get("user_money").toString());
    	}
    	if(TYPE.equals("0")){
    		
    		ID = Id + MONEY;
    		
    	}else{
    		
    		ID = Id - MONEY;
    	}
    	return ID;
    }
    
    /**
     * 根据会员ID    查出 积分，然后求出修改后的积分
     */
    public float getInterById(String USER_ID,String TYPE,float INTEGRAL){
    	// A missing user_inter counts as 0. TYPE "0" adds INTEGRAL and any other value subtracts
    	// it, with no lower limit, so the result can go negative.
    	String Sql = "select user_inter from zl_users where user_id='"+escapeSql(USER_ID)+"'";
    	HashMap map = (HashMap)new DbexecuteDAO().selBizObject(Sql);
    	float Id=0;
    	float ID=0;
    	if(map.get("user_inter")!=null){
    		Id = Float.parseFloat(map.get("user_inter").toString());
    	}
    	if(TYPE.equals("0")){
    		
    		ID = Id + INTEGRAL;
    		
    	}else{
    		
    		ID = Id - INTEGRAL;
    	}
    	return ID;
    }
    
    /**
     * 根据会员ID  查询会员的相关信息金额
     */
    public String getUsermoneyById(String USER_ID){
    	// Defaults to "0" so the BigDecimal built from it in updateaccount always has a number to
    	// parse when the row or column is missing.
    	String util =   "0";
    	String Sql = "select user_money from zl_users where user_id='"+escapeSql(USER_ID)+"'";
    	HashMap map = (HashMap)new DbexecuteDAO().selBizObject(Sql);
    	if(null != map && null!= map.get("user_money")){
    		util =  map.get("user_money").toString();
    	}
    	return util;
    }
    
    /**
     * 判断用户用户名和EMAIL是否一致
     */
     public String judgeUserEmail(String name ,String email ){
    	 String id = "";
    	 // Returns "1" only when one row has both this exact name and this exact email, otherwise
    	 // "0"; the answer is text, not a boolean.
    	 String Sql = "select user_id from zl_users where user_name='"+escapeSql(name)+"' and email='"+escapeSql(email)+"'";
     	 HashMap map = (HashMap)new DbexecuteDAO().selBizObject(Sql);
     	 if(null != map && null!= map.get("user_id")){
     		id =  map.get("user_id").toString();
     	 }
     	 if(!id.equals("")){
     		 return "1";
     	 }else{
     		 return "0";
     	 }
    	 
     }
     
     /**
      * 判断邮箱是否存在
      */
     public String ExcitsEmail(String email) {
    	 String id = "";
    	 // Returns "1" when any row already uses this email, otherwise "0".
    	 String Sql = "select user_id from zl_users where email='"+escapeSql(email)+"'";
     	 HashMap map = (HashMap)new DbexecuteDAO().selBizObject(Sql);
     	 if(null != map && null!= map.get("user_id")){
     		id =  map.get("user_id").toString();
     	 }
     	 if(!id.equals("")){
     		 return "1";
     	 }else{
     		 return "0";
     	 }
     }
     
     /**
      * 取出相应的用户信息
      * @param userName
      * @param level
      * @return
      */
     public ArrayList getUsersByNL(String userName, String level)    	{
  	 	StringBuffer sql = new StringBuffer();
  	 	// Lists id and name only, with the same name and level filters as getUsers and the same
  	 	// "1=1" closing, but with no paging and no ordering.
  	 	sql.append("select user_id,user_name from zl_users where ");
  	
	 	if(!userName.equals("")){
     		sql.append(" instr(user_name,'"+escapeSql(userName.trim())+"') > 0 and ");
     	}
	 	if(!level.equals("")){
     		sql.append(" user_level="+Integer.parseInt(level)+" and ");
     	}
	 
     	sql.append(" 1=1 ");
  	 	return new DbexecuteDAO().selBizQuery(sql.toString());
  	}
     
     public String getUserSelectByIds(String MAIN_USER_NAME)
     {
    	      //将一个字符串按照split()分离成一个数组
    	    String USER_ID[]=MAIN_USER_NAME.split("\\|");
    	    
    	    StringBuffer buffer = new StringBuffer();
    	    //取出数进行遍历
    	    for(int i = 0 ; i<USER_ID.length ; i ++)
    	    {
    	    	String str = USER_ID[i];
    	    	
    	    	String Sql = "SELECT user_name FROM zl_users where user_id='"+escapeSql(str)+"'";
    	    	HashMap map = (HashMap)new DbexecuteDAO().selBizObject(Sql);
    	    	// Ids with no matching row are skipped, so the output can have fewer options than
    	    	// input ids.
    	    	if(map!=null && map.size()>0){
    		    	String NAME="";
    		    	if(map.get("user_name")!=null)
    		    	{
    		    		NAME = map.get("user_name").toString();
    		    	}
    		    	
    		    	// Both the id and the name are HTML-escaped before going into the option
    		    	// markup; an id found with a null name gives an option with empty text.
    		    	buffer.append("<option value=\""+escapeHtml(str)+"\">"+escapeHtml(NAME)+"</option>");
    		    }
			 	
    	    }
    	    return buffer.toString();
     }
     
     /**
      * 根据用户Id  得到电子邮件地址
      */
     public String getEmailById(String USER_ID){
    	 String EMAIL = "";
    	 String Sql = "select email from zl_users where user_id='"+escapeSql(USER_ID)+"'";
     	 HashMap map = (HashMap)new DbexecuteDAO().selBizObject(Sql);
     	 if(null != map && null!= map.get("email")){
     		EMAIL =  map.get("email").toString();
     	 }
     	 return EMAIL;
     }
     
     /**
      * 根据用户Id  得到用户名称
      */
     public String getUserNameById(String USER_ID){
    	 // Returns "" when the row or its user_name is missing.
    	 String Sql = "select user_name from zl_users where user_id='"+escapeSql(USER_ID)+"'";
     	 HashMap map = (HashMap)new DbexecuteDAO().selBizObject(Sql);
     	
     	 String NAME="";
     	 if( map.get("user_name") !=null){
     		 NAME= map.get("user_name").toString();
     	 }
     	return NAME;
     }
     
     /**
      * 根据用户IDS  得到用户名称
      */
     public String getNameAttrById(String USER_IDS){
    	 
    	 StringBuffer buffer = new StringBuffer();
    	 // Keeps one output slot per input id and adds "|" after each, so "u1|u2" gives "n1|n2|"
    	 // with a trailing bar, and an unknown id gives an empty slot, e.g. "n1||".
    	 String USER_ID[]=USER_IDS.split("\\|");
    	 for(int i = 0 ; i<USER_ID.length ; i ++)
 	    {
 	    	String str = USER_ID[i];
 	    	String NAME=this.getUserNameById(str);
 	    	buffer.append(NAME+"|");
 	    }
    	 
     	return buffer.toString();
     }
     
}
