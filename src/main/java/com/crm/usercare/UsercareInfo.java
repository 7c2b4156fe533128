/*
 * Creates, updates, deletes, re-flags and queries care records in table zl_user_care. Each
 * buffer-based entry method copies request fields into a UsercareDAO or a list of ids. It then
 * calls a typed overload, which binds named parameters on a UsercareExt and runs a named statement
 * through the shared Dbtable. Finally it writes RESULT_CODE and RESULT_INFO back into the same
 * buffer. The query methods build SQL text themselves and run it through a new DbexecuteDAO.
 */
package com.crm.usercare;

import com.crm.dao.usercareDAO.UsercareDAO;
import com.crm.dao.usercareDAO.UsercareExt;
import com.sys.buffer.Buffers;
import com.sys.dbm.DbexecuteDAO;
import com.sys.dbm.Dbtable;
import com.sys.exp.ApplicationException;
import com.sys.log.Logger;
import com.brilaria.commen.commMethodMgr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

public class UsercareInfo {
	Logger log;//写log文件

	/**
	 * Every buffer-based entry method sets this to the same object as outBuffer.
	 */
	Buffers inBuffer;// 上次提交的buffer
	Buffers outBuffer;//返回界面的buffer 

	// 在此处声明全局变量
	Dbtable tradeQuery;//执行查询操作，增删查改
	commMethodMgr commen;

	
	ArrayList queryResult;//查询到的结果集

	// 构造函数（初始化log对象、结果集、数据库操作对象、公用函数类）
	public UsercareInfo() {
		log = new Logger(this);
		queryResult= new ArrayList();
		// All insert, update and delete calls go through this one Dbtable, so replacing it with
		// setTradeQuery redirects them; the query methods use their own DbexecuteDAO instead.
		tradeQuery = new Dbtable();
		commen= new commMethodMgr();
	}

	// 设置outBuffer
	public void setOutBuffer(Buffers outBuffer) {
		this.outBuffer = outBuffer;
	}

	// 得到outbuffer的值
	public Buffers getOutBuffer() {
		return outBuffer;
	}
	
	
	 public void setTradeQuery(Dbtable tradeQuery) {
			this.tradeQuery = tradeQuery;
		}

		/**
		 * @return tradeQuery COMMENT 辅助处理
		 */
		public Dbtable getTradeQuery() {
			return tradeQuery;
		}

	/**
	 * @return queryResult COMMENT
	 */
	public ArrayList getQueryResult() {
		return queryResult;
	}

	/**
	 * @param queryResult
	 *            COMMENT 查询结果集
	 */
	public void setQueryResult(ArrayList queryResult) {
		this.queryResult = queryResult;
	}
	//增加用户关怀信息
	public void addUsercareInfo(Buffers objBufferIn) {
		log.LOG_INFO("enter addUsercareInfo method...");
		// The reply is written into the caller's own buffer, because outBuffer is pointed at the
		// request object.
		outBuffer = objBufferIn;
		inBuffer = objBufferIn;
		// Starting at -1 means a thrown ApplicationException leaves the reply marked as failed.
		int result = -1;
		
		UsercareDAO usercare= new UsercareDAO();
		usercare.setCare_id(outBuffer.getString("CARE_ID"));
		usercare.setCare_name(outBuffer.getString("CARE_NAME"));
		usercare.setCare_desc(outBuffer.getString("CARE_DESC"));
		usercare.setCare_type(outBuffer.getString("CARE_TYPE"));
		usercare.setStart_date(outBuffer.getString("START_DATE"));
		usercare.setEnabled(outBuffer.getString("ENABLED"));
		usercare.setUser_id_attr(outBuffer.getString("USER_ID_ATTR"));
		// The record's user id comes from SESSION_USER_ID, not from a USER_ID field in the
		// request.
		usercare.setUser_id(outBuffer.getString("SESSION_USER_ID"));
		try {
			// Only the exception message is logged; result keeps -1.
			result = this.addUsercareInfo(usercare);
		} catch (ApplicationException ex) {
			log.LOG_INFO(ex.getMessage());
		}
		
		// 如果结果非0，则设置错误代码
		if (result != 0) {
			outBuffer.setInt("RESULT_CODE", -1);
			outBuffer.setString("RESULT_INFO", "Business Process Failed!");
		} else {
			outBuffer.setInt("RESULT_CODE", 0);
			outBuffer.setString("RESULT_INFO", "Business Process Succeed!");
		}
		
		log.LOG_INFO("enter addUsercareInfo method...");
	}
	/**
	 * Returns 0 whenever executeBy returns normally, so the caller learns of a failure only
	 * through an exception.
	 */
	public int addUsercareInfo(UsercareDAO usercare) throws ApplicationException {
		UsercareExt users= new UsercareExt();
		
		//设置新增用户关怀的参数
		users.setParam(":VCARE_ID", usercare.getCare_id());
		users.setParam(":VCARE_NAME", usercare.getCare_name());
		users.setParam(":VCARE_DESC", (usercare.getCare_desc()));
		users.setParam(":VCARE_TYPE", usercare.getCare_type());
		users.setParam(":VSTART_DATE", usercare.getStart_date());
		users.setParam(":VENABLED", usercare.getEnabled());
		users.setParam(":VUSER_ID_ATTR", usercare.getUser_id_attr());
		users.setParam(":VUSER_ID", usercare.getUser_id());
		
		// The key INSERT_BY_ALL picks the statement inside UsercareExt, and the eight :V
		// parameters bound above fill it.
		tradeQuery.executeBy(users.insBy("INSERT_BY_ALL"));//执行新增操作"INSERT_BY_ALL"是变量名，对应sql语句

		return 0;
}
	
	//修改用户关怀信息
	public void updateUsercareInfo(Buffers objBufferIn) {
		log.LOG_INFO("enter updateUsercareInfo method...");
		outBuffer = objBufferIn;
		inBuffer = objBufferIn;
		int result = -1;
		
		UsercareDAO usercare= new UsercareDAO();
		usercare.setCare_id(outBuffer.getString("CARE_ID"));
		usercare.setCare_name(outBuffer.getString("CARE_NAME"));
		usercare.setCare_desc(outBuffer.getString("CARE_DESC"));
		usercare.setCare_type(outBuffer.getString("CARE_TYPE"));
		usercare.setStart_date(outBuffer.getString("START_DATE"));
		usercare.setEnabled(outBuffer.getString("ENABLED"));
		usercare.setUser_id_attr(outBuffer.getString("USER_ID_ATTR"));
		usercare.setUser_id(outBuffer.getString("SESSION_USER_ID"));
	
		
		try {
			result = this.updateUsercareInfo(usercare);
		} catch (ApplicationException ex) {
			log.LOG_INFO(ex.getMessage());
		}
		
		// 如果结果非0，则设置错误代码
		if (result != 0) {
			outBuffer.setInt("RESULT_CODE", -1);
			outBuffer.setString("RESULT_INFO", "Business Process Failed!");
		} else {
			outBuffer.setInt("RESULT_CODE", 0);
			outBuffer.setString("RESULT_INFO", "Business Process Succeed!");
		}
		log.LOG_INFO("end updateUsercareInfo...");

	}
	public int updateUsercareInfo(UsercareDAO usercare) throws ApplicationException {
		UsercareExt users= new UsercareExt();
		
		//设置修改用户关怀的参数
		users.setParam(":VCARE_ID", usercare.getCare_id());
		users.setParam(":VCARE_NAME", usercare.getCare_name());
		users.setParam(":VCARE_DESC", usercare.getCare_desc());
		users.setParam(":VCARE_TYPE", usercare.getCare_type());
		users.setParam(":VSTART_DATE", usercare.getStart_date());
		users.setParam(":VENABLED", usercare.getEnabled());
		users.setParam(":VUSER_ID_ATTR", usercare.getUser_id_attr());
		users.setParam(":VUSER_ID", usercare.getUser_id());
		
		// UPDATE_ALL takes the same eight parameters as the insert, including the session user id.
		tradeQuery.executeBy(users.insBy("UPDATE_ALL"));

		return 0;
}
	
	
	       //删除用户关怀信息
			public void delUsercareInfoByPk(Buffers objBufferIn) {
				// 1 定义界面、内部缓冲对象
				log.LOG_INFO("start delUsercareInfoByPk method ...");
				outBuffer = objBufferIn;
				inBuffer = objBufferIn;
				
				int result = -1;
				try {
					String os[] = new String[10];
					os[0]=outBuffer.getString("CARE_ID");
					// CARE_ID may hold several ids split by '|'. For example, "A1|B2" deletes A1
					// and then B2. An empty string gives no tokens, so result stays -1 and failure
					// is reported.
					StringTokenizer st = new StringTokenizer(os[0], "|");
				
					while (st.hasMoreTokens()) {
					
							String careId = st.nextToken();
							// result holds only the last id's outcome. If one id throws, ids
							// before it have already been passed to executeBy.
							result = delUsercareInfoByPk(careId);
					
					}

				} catch (Exception ex) {
					result = -1;
					log.LOG_INFO(ex.getMessage());
				}
		
				// 3 如果结果非0，则表明出现错误
				if (result != 0) {
					outBuffer.setInt("RESULT_CODE", -1);
					outBuffer.setString("RESULT_INFO", "Business Process Failed!");
				} else {
					outBuffer.setInt("RESULT_CODE", 0);
					outBuffer.setString("RESULT_INFO", "Business Process Succeed!");
				}
				log.LOG_INFO("end delUsercareInfoByPk method ...");
			}
			
			public int delUsercareInfoByPk (String careId) throws ApplicationException{
				UsercareExt users= new UsercareExt();
				
				//根据关怀编号删除用户关怀
				users.setParam(":VCARE_ID", careId);
				tradeQuery.executeBy(users.insBy("DELETE_BY_PK"));
				
				return 0;
			}
			
			//转义SQL字符串常量中的单引号
			private static String escapeSql(String value) {
				// Doubles backslashes and single quotes so the value can sit inside a quoted SQL
				// literal. For example, O'Brien becomes O''Brien, and null passes through
				// unchanged.
				return value == null ? null : value.replace("\\", "\\\\").replace("'", "''");
			}
			
			//查询用户关怀信息
			public HashMap getUCInfoByid(String careId) throws ApplicationException {
				String sqlWhere="";
				// If careId is null, escapeSql returns null and the string join writes the text
				// null, so the query compares care_id with 'null'.
				sqlWhere="select care_name,care_desc,care_type,start_date,enabled,user_id_attr,user_id,in_date from zl_user_care where care_id='" +escapeSql(careId)+ "'";
				//执行查询操作获取界面所需返回的数据
				DbexecuteDAO ds = new DbexecuteDAO();
				// selBizObject returns a single row as a map of column name to value.
				HashMap mps= (HashMap)ds.selBizObject(sqlWhere);

				return  mps;
			}
			
			//目前页，每次返回多少值
			//根据条件查用户关怀信息返回所有的查询数据
			public ArrayList getUserCare(int page,int pagesize,String  careName) {
				
				// Converts the page number to a zero-based row offset. Pages 0 and 1 both start at
				// 0, while page 3 with pagesize 20 starts at 40.
				int beginRow = (page == 0) ? 0: (page-1)*pagesize;

				StringBuffer sb = new StringBuffer();
				
				//查询基本的用户关怀信息
				sb.append("SELECT *FROM zl_user_care where ");
				ArrayList qureyResults= new ArrayList();
				
				
				// careName must not be null. An empty string applies no name filter; otherwise
				// instr>0 matches rows whose care_name contains the trimmed text.
				if (!careName.equals("")) {
					sb.append(" instr(care_name ,'"+escapeSql(careName.trim())+"')>0 and ");
				}
				
				// Each optional condition ends in "and", so this closing term completes the WHERE
				// clause. Newest rows come first.
				sb.append(" 1+1 order by in_date desc");
				DbexecuteDAO ds = new DbexecuteDAO();
			// The offset and page size are passed to selBizQuery, which returns at most pagesize
			// rows starting at beginRow.
			qureyResults=(ArrayList)ds.selBizQuery(sb.toString(),beginRow,pagesize);

				return qureyResults;
			}
			
			/**
			 * Builds the same name filter as the paged query, so this count gives the total that
			 * the pages divide up.
			 */
			public int getUserCare(String  careName) {
				StringBuffer sb = new StringBuffer();
				//查询用户关怀信息总条目
				sb.append("select count(care_id) as sum from zl_user_care where ");
				ArrayList qureyResults= new ArrayList();
				
				
				if (!careName.equals("")) {
					sb.append(" instr(care_name ,'"+escapeSql(careName.trim())+"')>0 and ");
				}
			
				sb.append(" 1+1");
				DbexecuteDAO ds = new DbexecuteDAO();
				HashMap qureyResult= (HashMap)ds.selBizObject(sb.toString());
				int rowCount=0;
				// A missing sum column yields 0; otherwise the value's text is parsed as an int.
				if(qureyResult.get("sum")!=null)
					{rowCount= Integer.parseInt(qureyResult.get("sum").toString());}

				return rowCount;
			}
			//查询所有的关怀id或者名称
			public ArrayList getUCInfoAll() {
				ArrayList strPlaBuf = new ArrayList();
				// Returns only rows whose enabled flag is '0', and has no paging.
				String q_sql = "select care_id,care_name,care_desc,care_type,start_date,user_id_attr from zl_user_care where enabled='0'";
				strPlaBuf = new DbexecuteDAO().selBizQuery(q_sql);
				
				return strPlaBuf;
			}
			
			//修改关怀状态
			public void updateUCById(Buffers objBufferIn) {
				// 1 定义界面、内部缓冲对象
				log.LOG_INFO("start delUsercareInfoByPk method ...");
				outBuffer = objBufferIn;
				inBuffer = objBufferIn;
				
				int result = -1;
				try {
					String os[] = new String[10];
					os[0]=outBuffer.getString("CARE_ID");
					// The single ENABLED value is applied to every id listed in CARE_ID.
					os[1]=outBuffer.getString("ENABLED");
					// Uses the same '|' id list as the delete: no ids leaves result at -1, and the
					// outcome of the last id sets the reply.
					StringTokenizer st = new StringTokenizer(os[0], "|");
				
					while (st.hasMoreTokens()) {
					
							String careId = st.nextToken();
							result = updateUCById(careId,os[1]);
					
					}

				} catch (Exception ex) {
					result = -1;
					log.LOG_INFO(ex.getMessage());
				}
		
				// 3 如果结果非0，则表明出现错误
				if (result != 0) {
					outBuffer.setInt("RESULT_CODE", -1);
					outBuffer.setString("RESULT_INFO", "Business Process Failed!");
				} else {
					outBuffer.setInt("RESULT_CODE", 0);
					outBuffer.setString("RESULT_INFO", "Business Process Succeed!");
				}
				log.LOG_INFO("end delUsercareInfoByPk method ...");
			}
			
			public int updateUCById (String careId,String enabled) throws ApplicationException{
				
				UsercareExt users= new UsercareExt();
				
				//修改关怀id对应的发送状态
				users.setParam(":VCARE_ID", careId);
				users.setParam(":VENABLED", enabled);
				// UPDATE_STATE binds only the id and the enabled flag; the other columns are not
				// passed.
				tradeQuery.executeBy(users.insBy("UPDATE_STATE"));

				return 0;
			}
	
			
		
}
