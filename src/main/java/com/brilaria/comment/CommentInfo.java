/*
 * Handles comment records in the zl_comment table for request handlers that exchange data through
 * a Buffers object. Each buffer method reads its fields from that object, calls an overload that
 * maps a CommentDAO or plain values onto CommentExt named parameters and runs a named statement
 * through tradeQuery, then writes RESULT_CODE and RESULT_INFO back. Those overloads return 0
 * whenever the statement runs without throwing. Read methods instead build SQL text with
 * escapeSql-quoted literals and run it through a fresh DbexecuteDAO. Paged reads take a 1-based
 * page number and a page size.
 */
package com.brilaria.comment;

import com.sys.buffer.Buffers;
import com.sys.dbm.DbexecuteDAO;
import com.sys.dbm.Dbtable;
import com.sys.exp.ApplicationException;
import com.sys.log.Logger;
import com.brilaria.commen.commMethodMgr;
import com.brilaria.dao.commentDAO.CommentDAO;
import com.brilaria.dao.commentDAO.CommentExt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class CommentInfo {

	Logger log;
	Buffers inBuffer;
	Buffers outBuffer;
	Dbtable tradeQuery;
	commMethodMgr commen;

	ArrayList queryResult = new ArrayList();

	public CommentInfo() {
		log = new Logger(this);
		tradeQuery = new Dbtable();
		commen = new commMethodMgr();
	}

	public void setOutBuffer(Buffers outBuffer) {
		this.outBuffer = outBuffer;
	}

	public Buffers getOutBuffer() {
		return this.outBuffer;
	}

	public void setTradeQuery(Dbtable tradeQuery) {
		this.tradeQuery = tradeQuery;
	}

	public Dbtable getTradeQuery() {
		return this.tradeQuery;
	}

	public ArrayList getQueryResult() {
		return this.queryResult;
	}

	public void setQueryResult(ArrayList queryResult) {
		this.queryResult = queryResult;
	}

	/**
	 * SQL字符串字面量转义（单引号加倍），null原样返回
	 */
	private static String escapeSql(String value) {
		// Backslashes are doubled, then single quotes are doubled, e.g. O'Brien becomes O''Brien,
		// so the value can sit inside the quoted literals built below.
		return value == null ? null : value.replace("\\", "\\\\").replace("'", "''");
	}

	/**
	 * 增加（校验验证码后写入评论）
	 * 
	 * @param outBuffer
	 *            请求及结果缓冲区
	 * @return 无
	 */
	public void add(Buffers outBuffer) {
		log.LOG_INFO("enter add method...");
		this.outBuffer = outBuffer;
		// Request fields are read from, and results written back into, the same buffer object.
		this.inBuffer = outBuffer;

		int result = -1;
		String commen_id = outBuffer.getString("COMMEN_ID");    				
		String link_id = outBuffer.getString("LINK_ID");                         		
		String commen_type = outBuffer.getString("COMMEN_TYPE");                 		
		// Every ">" is removed from the content before storage, e.g. "a>b" is stored as "ab".
		String com_content = outBuffer.getString("COM_CONTENT").replace(">","");    			
		String ip_addr = outBuffer.getString("IP_ADDR");                         		
		String is_display = outBuffer.getString("IS_DISPLAY");                   		
		String user_name = outBuffer.getString("SESSION_USER_NAME");                    			
		String user_id = outBuffer.getString("SESSION_USER_ID");                           		
		// Both codes are trimmed before comparing, so " ab12 " matches "ab12"; the comparison
		// stays case-sensitive.
		String checkCode = outBuffer.getString("CHECKCODE").trim();																								
		String randomCode = outBuffer.getString("RANDOMCODE").trim();
		// This default message is reported when the insert fails; it is replaced only when the
		// codes differ.
		String msg = "业务处理失败！";      				
		try {
			CommentDAO dao = new CommentDAO();
			dao.setCommen_id(commen_id);
			dao.setLink_id(link_id);
			dao.setCommen_type(commen_type);
			dao.setCom_content(com_content);
			dao.setIp_addr(ip_addr);
			dao.setIs_display(is_display);
			dao.setUser_name(user_name);
			dao.setUser_id(user_id);
			// The insert runs only on an exact match; otherwise result stays -1 and the mismatch
			// message is returned.
			if(checkCode.equals(randomCode)){
				result = add(dao);
			}else{
				msg = "验证码输入错误";
			}
			
		} catch (ApplicationException e) {
			log.LOG_INFO(e.getMessage());
		}

		// result becomes 0 only after add(dao) returns; an ApplicationException leaves it at -1.
		if (result != 0) {
			this.outBuffer.setInt("RESULT_CODE", -1);
			this.outBuffer.setString("RESULT_INFO", msg);
		} else {
			this.outBuffer.setInt("RESULT_CODE", 0);
			this.outBuffer.setString("RESULT_INFO", "业务处理成功！");
		}
		log.LOG_INFO("add...");
	}

	/**
	 * Maps the eight DAO fields onto the INSERT_BY_ALL statement. Failure reaches the caller only
	 * as an exception, never as a non-zero return.
	 */
	public int add(CommentDAO dao) throws ApplicationException {

		CommentExt ext = new CommentExt();
		ext.setParam(":VCOMMEN_ID", dao.getCommen_id()); //注释标识                    				
		ext.setParam(":VLINK_ID", dao.getLink_id()); //关联ID                           		
		ext.setParam(":VCOMMEN_TYPE", dao.getCommen_type()); //注释类型                  		
		ext.setParam(":VCOM_CONTENT", dao.getCom_content()); //内容                      			
		ext.setParam(":VIP_ADDR", dao.getIp_addr()); //IP地址                            		
		ext.setParam(":VIS_DISPLAY", dao.getIs_display()); //是否显示                   		
		ext.setParam(":VUSER_NAME", dao.getUser_name()); //用户名                         			
		ext.setParam(":VUSER_ID", dao.getUser_id()); //用户ID                              		

		tradeQuery.executeBy(ext.insBy("INSERT_BY_ALL"));
		return 0;
	}

	/**
	 * 修改
	 * 
	 * @param outBuffer
	 *            请求及结果缓冲区
	 * @return 无
	 */
	public void update(Buffers outBuffer) {
		log.LOG_INFO("enter update method...");
		this.outBuffer = outBuffer;
		this.inBuffer = outBuffer;

		int result = -1;
		String commen_id = outBuffer.getString("COMMEN_ID");   				
		String link_id = outBuffer.getString("LINK_ID");                         		
		String commen_type = outBuffer.getString("COMMEN_TYPE");                 		
		String com_content = outBuffer.getString("COM_CONTENT");                 		
		String ip_addr = outBuffer.getString("IP_ADDR");                         		
		String is_display = outBuffer.getString("IS_DISPLAY");                   		
		// Unlike add, the user fields come from USER_NAME and USER_ID, not the SESSION_ keys.
		String user_name = outBuffer.getString("USER_NAME");                     			
		String user_id = outBuffer.getString("USER_ID");                         		
		String in_date = outBuffer.getString("IN_DATE");                         		
		String admin_user = outBuffer.getString("ADMIN_USER");                   		
		String admin_email = outBuffer.getString("ADMIN_EMAIL");                 			
		String admin_con = outBuffer.getString("ADMIN_CON");                     			
		String admin_date = outBuffer.getString("ADMIN_DATE");                         

		try {
			CommentDAO dao = new CommentDAO();
			dao.setCommen_id(commen_id);
			dao.setLink_id(link_id);
			dao.setCommen_type(commen_type);
			dao.setCom_content(com_content);
			dao.setIp_addr(ip_addr);
			dao.setIs_display(is_display);
			dao.setUser_name(user_name);
			dao.setUser_id(user_id);
			dao.setIn_date(in_date);
			dao.setAdmin_user(admin_user);
			dao.setAdmin_email(admin_email);
			dao.setAdmin_con(admin_con);
			dao.setAdmin_date(admin_date);
			// Any ApplicationException from the update skips this assignment, leaving result at
			// -1.
			result = update(dao);
		} catch (ApplicationException e) {
			log.LOG_INFO(e.getMessage());
		}

		if (result != 0) {
			this.outBuffer.setInt("RESULT_CODE", -1);
			this.outBuffer.setString("RESULT_INFO", "业务处理失败！");
		} else {
			this.outBuffer.setInt("RESULT_CODE", 0);
			this.outBuffer.setString("RESULT_INFO", "业务处理成功！");
		}
		log.LOG_INFO("end update...");
	}

	/**
	 * 修改
	 * 
	 * @param dao
	 *            CommentDAO
	 * @return 0
	 */
	public int update(CommentDAO dao) throws ApplicationException {

		CommentExt ext = new CommentExt();
		ext.setParam(":VCOMMEN_ID", dao.getCommen_id()); //注释标识                    				
		ext.setParam(":VLINK_ID", dao.getLink_id());    //关联ID                           		
		ext.setParam(":VCOMMEN_TYPE", dao.getCommen_type());     //注释类型           		
		ext.setParam(":VCOM_CONTENT", dao.getCom_content());    //内容              			
		ext.setParam(":VIP_ADDR", dao.getIp_addr());       //IP地址                     		
		ext.setParam(":VIS_DISPLAY", dao.getIs_display());    //是否显示            		
		ext.setParam(":VUSER_NAME", dao.getUser_name());      //用户名                  			
		ext.setParam(":VUSER_ID", dao.getUser_id());         //用户ID                       		
		ext.setParam(":VIN_DATE", dao.getIn_date());        //评论日期                       		
		ext.setParam(":VADMIN_USER", dao.getAdmin_user());  //管理员用户名            		
		ext.setParam(":VADMIN_EMAIL", dao.getAdmin_email());//管理员邮箱                    			
		ext.setParam(":VADMIN_CON", dao.getAdmin_con());    //管理员回复              			
		ext.setParam(":VADMIN_DATE", dao.getAdmin_date());  //回复时间                

		// All thirteen fields, including both dates exactly as read from the buffer, are passed to
		// UPDATE_ALL.
		tradeQuery.executeBy(ext.insBy("UPDATE_ALL"));
		return 0;
	}

	/**
	 * 管理员回复
	 * 
	 * @param outBuffer
	 *            请求及结果缓冲区
	 * @return 无
	 */
	public void adminReply(Buffers outBuffer) {
		log.LOG_INFO("enter update method...");
		this.outBuffer = outBuffer;
		this.inBuffer = outBuffer;

		int result = -1;
		String commen_id = outBuffer.getString("COMMEN_ID");   				
		String admin_user = outBuffer.getString("ADMIN_USER");                   		
		String admin_email = outBuffer.getString("ADMIN_EMAIL");                 			
		String admin_con = outBuffer.getString("ADMIN_CON");
		try {
			CommentDAO dao = new CommentDAO();
			dao.setCommen_id(commen_id);
			dao.setAdmin_user(admin_user);
			dao.setAdmin_email(admin_email);
			dao.setAdmin_con(admin_con);
			// Only the id and three admin fields are passed; admin_date is not set by this path.
			result = adminReply(dao);
		} catch (ApplicationException e) {
			log.LOG_INFO(e.getMessage());
		}

		if (result != 0) {
			this.outBuffer.setInt("RESULT_CODE", -1);
			this.outBuffer.setString("RESULT_INFO", "业务处理失败！");
		} else {
			this.outBuffer.setInt("RESULT_CODE", 0);
			this.outBuffer.setString("RESULT_INFO", "业务处理成功！");
		}
		log.LOG_INFO("end update...");
	}

	/**
	 * 管理员回复
	 * 
	 * @param dao
	 *            CommentDAO
	 * @return 0
	 */
	public int adminReply(CommentDAO dao) throws ApplicationException {

		CommentExt ext = new CommentExt();
		ext.setParam(":VCOMMEN_ID", dao.getCommen_id()); //注释标识                    				
		ext.setParam(":VADMIN_USER", dao.getAdmin_user());  //管理员用户名            		
		ext.setParam(":VADMIN_EMAIL", dao.getAdmin_email());//管理员邮箱                    			
		ext.setParam(":VADMIN_CON", dao.getAdmin_con());    //管理员回复              			
       
		// UPDATE_ADMIN_REPLY receives just these four parameters.
		tradeQuery.executeBy(ext.insBy("UPDATE_ADMIN_REPLY"));
		return 0;
	}

	/**
	 * 修改是否显示
	 * 
	 * @param outBuffer
	 *            请求及结果缓冲区
	 * @return 无
	 */
	public void updateCommentDis(Buffers outBuffer) {
		log.LOG_INFO("enter update method...");
		this.outBuffer = outBuffer;
		this.inBuffer = outBuffer;

		int result = -1;
		String commen_id = outBuffer.getString("COMMEN_ID");   				
		String is_display = outBuffer.getString("IS_DISPLAY");                   		
		

		try {
			// No DAO is built here; the id and the display flag go straight to the overload.
			result = updateCommentDis(commen_id,is_display);
		} catch (ApplicationException e) {
			log.LOG_INFO(e.getMessage());
		}

		if (result != 0) {
			this.outBuffer.setInt("RESULT_CODE", -1);
			this.outBuffer.setString("RESULT_INFO", "业务处理失败！");
		} else {
			this.outBuffer.setInt("RESULT_CODE", 0);
			this.outBuffer.setString("RESULT_INFO", "业务处理成功！");
		}
		log.LOG_INFO("end update...");
	}

	/**
	 * 修改是否显示
	 * 
	 * @param commen_id
	 *            注释标识
	 * @param is_display
	 *            是否显示
	 * @return 0
	 */
	public int updateCommentDis(String commen_id,String is_display) throws ApplicationException {

		CommentExt ext = new CommentExt();
		ext.setParam(":VCOMMEN_ID", commen_id);        //注释标识            				           		    
		ext.setParam(":VIS_DISPLAY", is_display);    //是否显示            		            		           		

		// UPDATE_COMMENT_DIS receives only the id and the new is_display value.
		tradeQuery.executeBy(ext.insBy("UPDATE_COMMENT_DIS"));
		return 0;
	}
	/**
	 * 查询
	 * 
	 * @param commen_id
	 *            注释标识
	 * @return 业务实体
	 */
	public HashMap getByPK(String commen_id) throws ApplicationException {

		 // The id is embedded as a quoted literal after escapeSql, and the query selects all
		 // thirteen columns.
		 String sql = "select commen_id,link_id,commen_type,com_content," +
                     "ip_addr,is_display,user_name,user_id,in_date," +
                     "admin_user,admin_email,admin_con,admin_date " +
                     "from zl_comment where commen_id='"+escapeSql(commen_id)+"'";

		DbexecuteDAO db = new DbexecuteDAO();
		// The single-row result is cast to HashMap and returned unchanged.
		HashMap ret = (HashMap) db.selBizObject(sql);
		return ret;
	}

	/**
	 * 删除
	 * 
	 * @param commen_id
	 *            注释标识
	 * @return 0
	 */
	public int deleteByPK(String commen_id) throws ApplicationException {

		CommentExt ext = new CommentExt();
		ext.setParam(":VCOMMEN_ID", commen_id);//注释标识                    				

		// Runs DELETE_BY_PK with the id as its only parameter.
		tradeQuery.executeBy(ext.insBy("DELETE_BY_PK"));
		return 0;
	}

	/**
	 * 批量删除评论（PKS以"|"分隔）
	 * 
	 * @param outBuffer
	 *            请求及结果缓冲区
	 * @return none
	 */
	public void batchDelByPKs(Buffers outBuffer) {
		log.LOG_INFO("start batchDelByPKs method ...");

		this.outBuffer = outBuffer;
		this.inBuffer = outBuffer;
		int result = -1;
		try {
			String pks = outBuffer.getString("PKS");

			// StringTokenizer skips empty tokens, so "3||5|" deletes ids 3 and 5 only.
			StringTokenizer st = new StringTokenizer(pks, "|");
			while (st.hasMoreTokens()) {

				// result reflects the latest delete. An exception stops the loop, and deletes
				// already run are not reversed here.
				result = deleteByPK(st.nextToken());

			}

		} catch (Exception e) {
			result = -1;
			log.LOG_INFO(e.getMessage());
		}

		// An empty or separator-only PKS never enters the loop, leaves result at -1, and is
		// reported as failure.
		if (result != 0) {
			this.outBuffer.setInt("RESULT_CODE", -1);
			this.outBuffer.setString("RESULT_INFO", "业务处理失败！");
		} else {
			this.outBuffer.setInt("RESULT_CODE", 0);
			this.outBuffer.setString("RESULT_INFO", "业务处理成功！");
		}
		log.LOG_INFO("end batchDelByPKs method ...");
	}

	/**
	 * 获取总数
	 * 
	 * @param keyword
	 *            内容关键字，空串表示全部
	 * @return 总数
	 */
	public int getTotal(String keyword) {
		int total = 0;
		 String sql = "select count(*) as counts from zl_comment";
		 // An empty keyword counts every row. Otherwise only rows whose com_content contains the
		 // keyword are counted, through instr.
		 if(!keyword.equals("")){
			 sql = sql + " where instr(com_content,'"+ escapeSql(keyword) +"') > 0 ";
		 }

		DbexecuteDAO db = new DbexecuteDAO();
		HashMap ret = (HashMap) db.selBizObject(sql);
		// A null count leaves total at 0.
		if (ret.get("counts") != null) {
			total = Integer.parseInt(ret.get("counts").toString());
		}
		return total;
	}

	/**
	 * 查询所有信息
	 * 
	 * @param -
	 *            无
	 * @return 业务实体
	 */
	public ArrayList getAll() {

		// Returns every row with no paging or ordering.
		String sql = "select commen_id,link_id,commen_type,com_content," +
		             "ip_addr,is_display,user_name,user_id,in_date," +
		             "admin_user,admin_email,admin_con,admin_date from zl_comment";

		DbexecuteDAO db = new DbexecuteDAO();
		return db.selBizQuery(sql);

	}
	
	/**
	 * 分页查询所有信息
	 */
	public ArrayList getAllByPage(int startIndex, int pageSize, String keyword) {
		
		int start = 0;
		int end = 0;
		// startIndex is a 1-based page number: page 3 with size 10 gives offset 20. Page 1, 0 or a
		// negative page gives offset 0.
		if (startIndex > 1) {
			start = (startIndex-1) * pageSize;
		}else{
			start = 0;
		}
		
		String sql = "select commen_id,link_id,commen_type,com_content," +
                     "ip_addr,is_display,user_name,user_id,in_date," +
                     "admin_user,admin_email,admin_con,admin_date from zl_comment ";
        // The keyword filter matches the one in getTotal, so that count and these pages cover the
        // same rows.
        if(!keyword.equals("")){
        	sql = sql + " where instr(com_content,'"+ escapeSql(keyword) +"') > 0 ";
        }
        // Newest comments come first, which keeps page boundaries consistent between calls.
        sql = sql + " order by in_date desc ";

		DbexecuteDAO db = new DbexecuteDAO();
		// The offset and page size are handed to selBizQuery rather than written into the SQL.
		return db.selBizQuery(sql, start, pageSize);

	}

	/**
	 * 查询指定用户下面所有留言信息
	 * 
	 * @param user_id
	 *            用户ID
	 * @return 业务实体
	 */
	public ArrayList getCommentInfoByUserid(int startIndex, int pageSize, String user_id) {

		int start = 0;
		int end = 0;
		// Same offset rule as getAllByPage: page 2 with size 5 starts at row 5.
		if (startIndex > 1) {
			start = (startIndex-1) * pageSize;
		}else{
			start = 0;
		}
		
		// Rows are filtered on user_id only and returned newest first.
		String sql = "select commen_id,link_id,commen_type,com_content," +
		             "ip_addr,is_display,user_name,user_id,in_date," +
		             "admin_user,admin_email,admin_con,admin_date from zl_comment where user_id='" +
				      escapeSql(user_id) + "' order by in_date desc ";

		DbexecuteDAO db = new DbexecuteDAO();
		return db.selBizQuery(sql,start,pageSize);
	}
	
	/**
	 * 查询指定用户下面所有留言总数
	 * 
	 * @param user_id
	 *            用户ID
	 * @return 总数
	 */
	public int getCommentInfoByUserid(String user_id) {

		
		// Counts all rows for the user whatever their is_display value, matching the paged
		// overload.
		String sql = "select count(commen_id) as ct from zl_comment where user_id='" + escapeSql(user_id) + "'";

		DbexecuteDAO db = new DbexecuteDAO();
		Map map = db.selBizObject(sql);
		int total = 0;
		// A null count leaves total at 0.
		if(map.get("ct")!=null){
			total = Integer.parseInt(map.get("ct").toString());
		}
		return total;
	}	

	/**
	 * 查询指定关联下显示的评论总数
	 */
	public int getCommentByLinkId(String link_id) {
		int total = 0;
		 // Counts only rows for this link whose is_display equals 0.
		 String sql = "select count(commen_id) as counts from zl_comment where link_id = '" + escapeSql(link_id) +"'  and is_display=0 " ; 
		
		 DbexecuteDAO db = new DbexecuteDAO();
		HashMap ret = (HashMap) db.selBizObject(sql);
		if (ret.get("counts") != null) {
			total = Integer.parseInt(ret.get("counts").toString());
		}
		return total;
	}

	public ArrayList getCommentByLinkId(int startIndex,int pageSize,String link_id) {
		int start = 0;
		int end = 0;
		// Page 1 or lower starts at offset 0; page n starts at (n-1)*pageSize.
		if (startIndex > 1) {
			start = (startIndex-1) * pageSize;
		}else{
			start = 0;
		}
		
		// Uses the same is_display=0 filter as the count overload. link_id and is_display are left
		// out of the selected columns.
		String sql = "select commen_id,commen_type,com_content," +
			         "ip_addr,user_name,user_id,in_date," +
			         "admin_user,admin_email,admin_con,admin_date from zl_comment where link_id = '" + escapeSql(link_id) + "' " +
			         "and is_display=0 order by in_date desc ";

		DbexecuteDAO db = new DbexecuteDAO();
		// Returns at most pageSize rows starting at the computed offset.
		return db.selBizQuery(sql,start,pageSize);
	}
}
