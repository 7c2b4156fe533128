/*
 * Adds, updates, deletes and reads customer care records. Each Buffers method copies the request
 * fields into a CarerecordDAO and calls the overload of the same name. That overload binds named
 * parameters on a CarerecordExt and runs its named statement through tradeQuery, and the Buffers
 * method then writes RESULT_CODE and RESULT_INFO back into the same buffer. The query methods
 * instead build SQL text over zl_care_record for a new DbexecuteDAO, putting quoted input through
 * escapeSql.
 */
package com.crm.carerecord;

import com.crm.dao.carerecordDAO.CarerecordDAO;
import com.crm.dao.carerecordDAO.CarerecordExt;
import com.sys.buffer.Buffers;
import com.sys.dbm.DbexecuteDAO;
import com.sys.dbm.Dbtable;
import com.sys.exp.ApplicationException;
import com.sys.log.Logger;
import com.brilaria.commen.commMethodMgr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

/**  
 * 类名称：CarerecordInfo.java
 * 类描述：CarerecordInfo信息操作类
 */
public class CarerecordInfo{

	Logger log;
	/**
	 * inBuffer and outBuffer both end up as the buffer passed to the last add, update or delete
	 * call.
	 */
	Buffers inBuffer;
	Buffers outBuffer;

	/**
	 * Replaceable through setTradeQuery; the add, update and delete overloads all run their
	 * statements through it.
	 */
	Dbtable tradeQuery;//数据库操作类

	commMethodMgr commen;

	ArrayList queryResult = new ArrayList();

	public CarerecordInfo() {
		log = new Logger(this);
		tradeQuery = new Dbtable();
		commen = new commMethodMgr();
	}

	/**
	 * 类描述：设置外部的缓冲区
	 *
	 * @param outBuffer
	 * 用于其他类调用
	 */
	public void setOutBuffer(Buffers outBuffer){
		this.outBuffer = outBuffer ;
	}
	/**
	 * 类描述：得到外部的缓冲区
	 *
	 * @return 缓冲区
	 * 用于数据传输
	 */
	public Buffers getOutBuffer(){
		return this.outBuffer;
	}

	public void setTradeQuery(Dbtable query){
		this.tradeQuery = query ;
	}
	public Dbtable getTradeQuery(){
		return this.tradeQuery;
	}

	public ArrayList getQueryResult(){
		return this.queryResult;
	}

	public void setQueryResult(ArrayList queryResult){
		this.queryResult = queryResult ;
	}


	/**
	 * 类描述：添加CarerecordInfo信息
	 *
	 * @param outBuffer
	 * 插入一条CarerecordInfo信息
	 */
	public void addCarerecordInfo(Buffers outBuffer){

		log.LOG_INFO("enter addCarerecordInfo method...");
		this.outBuffer = outBuffer;
		this.inBuffer = outBuffer;

		// Stays -1 if the insert throws, which selects the failure branch below.
		int iResult = -1;
		CarerecordDAO carerecordDAO = new CarerecordDAO();
		// 初始化操作后台数据库的对象
		carerecordDAO.setInfo_id(outBuffer.getString("INFO_ID"));//主键
		carerecordDAO.setCare_name(outBuffer.getString("CARE_NAME"));
		carerecordDAO.setCare_desc(outBuffer.getString("CARE_DESC"));
		carerecordDAO.setCare_type(outBuffer.getString("CARE_TYPE"));
		carerecordDAO.setUser_id_attr(outBuffer.getString("USER_ID_ATTR"));
		carerecordDAO.setUser_name_attr(outBuffer.getString("USER_NAME_ATTR"));
		carerecordDAO.setIn_date(outBuffer.getString("IN_DATE"));
		// The overload returns 0 or throws, so RESULT_CODE is -1 only when an ApplicationException
		// is caught. Other exceptions leave this method before any result is written.
		try {
			//传递操作对象，对数据库进行操作，返回结果值
			iResult = this.addCarerecordInfo(carerecordDAO);
		} catch (ApplicationException e1) {
			log.LOG_INFO(e1.getMessage());
		}
		//判断是否操作成功
		if (iResult != 0) {
			//返回结果码
			this.outBuffer.setInt("RESULT_CODE", -1);
			//返回结果描述
			this.outBuffer.setString("RESULT_INFO", "Business Process Failed!");
		} else {
			//返回结果码
			this.outBuffer.setInt("RESULT_CODE", 0);
			//返回结果描述
			this.outBuffer.setString("RESULT_INFO", "Business Process Succeed!");
		}

		log.LOG_INFO("enter addCarerecordInfo method...");

	}

	/**
	 * 类描述：添加CarerecordInfo信息
	 *
	 * @param carerecordDAO
	 * @return 操作结果
	 * 插入一条CarerecordInfo信息
	 */
	public int addCarerecordInfo(CarerecordDAO carerecordDAO) throws ApplicationException{

		// Parameters such as :VINFO_ID are filled from the DAO, and INSERT_BY_ALL names the
		// statement to build. Any ApplicationException from these calls passes to the caller.
		CarerecordExt carerecordExt = new CarerecordExt();
		//设置插入参数
		carerecordExt.setParam(":VINFO_ID", carerecordDAO.getInfo_id());
		carerecordExt.setParam(":VCARE_NAME", carerecordDAO.getCare_name());
		carerecordExt.setParam(":VCARE_DESC", carerecordDAO.getCare_desc());
		carerecordExt.setParam(":VCARE_TYPE", carerecordDAO.getCare_type());
		carerecordExt.setParam(":VUSER_ID_ATTR", carerecordDAO.getUser_id_attr());
		carerecordExt.setParam(":VUSER_NAME_ATTR", carerecordDAO.getUser_name_attr());
		carerecordExt.setParam(":VIN_DATE", carerecordDAO.getIn_date());
		//执行插入操作
		tradeQuery.executeBy(carerecordExt.insBy("INSERT_BY_ALL"));
		// Reached only when no exception was thrown, so 0 means the statement ran.
		return 0;
	}

	/**
	 * 类描述：更新CarerecordInfo信息
	 *
	 * @param outBuffer
	 * 更新CarerecordInfo内容
	 */
	public void updateCarerecordInfo(Buffers outBuffer){

		log.LOG_INFO("enter updateCarerecordInfo method...");
		this.outBuffer = outBuffer;
		this.inBuffer = outBuffer;

		int iResult = -1;
		CarerecordDAO carerecordDAO = new CarerecordDAO();
		// 初始化操作后台数据库的对象
		carerecordDAO.setInfo_id(outBuffer.getString("INFO_ID"));//主键
		carerecordDAO.setCare_name(outBuffer.getString("CARE_NAME"));
		carerecordDAO.setCare_desc(outBuffer.getString("CARE_DESC"));
		carerecordDAO.setCare_type(outBuffer.getString("CARE_TYPE"));
		carerecordDAO.setUser_id_attr(outBuffer.getString("USER_ID_ATTR"));
		carerecordDAO.setUser_name_attr(outBuffer.getString("USER_NAME_ATTR"));
		carerecordDAO.setIn_date(outBuffer.getString("IN_DATE"));
		// As with add, the code is -1 only when the overload throws ApplicationException.
		try {
			//传递操作对象，对数据库进行操作，返回结果值
			iResult = this.updateCarerecordInfo(carerecordDAO);
		} catch (ApplicationException e1) {
			log.LOG_INFO(e1.getMessage());
		}
		//判断是否操作成功
		if (iResult != 0) {
			//返回结果码
			this.outBuffer.setInt("RESULT_CODE", -1);
			//返回结果描述
			this.outBuffer.setString("RESULT_INFO", "Business Process Failed!");
		} else {
			//返回结果码
			this.outBuffer.setInt("RESULT_CODE", 0);
			//返回结果描述
			this.outBuffer.setString("RESULT_INFO", "Business Process Succeed!");
		}

		log.LOG_INFO("end updateCarerecordInfo...");

	}

	/**
	 * 类描述：更新CarerecordInfo信息
	 *
	 * @param carerecordDAO
	 * @return 更新CarerecordInfo信息
	 */
	public int updateCarerecordInfo(CarerecordDAO carerecordDAO) throws ApplicationException{
		CarerecordExt carerecordExt = new CarerecordExt();
		carerecordExt.setParam(":VINFO_ID",carerecordDAO.getInfo_id());
		carerecordExt.setParam(":VCARE_NAME",carerecordDAO.getCare_name());
		carerecordExt.setParam(":VCARE_DESC",carerecordDAO.getCare_desc());
		carerecordExt.setParam(":VCARE_TYPE",carerecordDAO.getCare_type());
		carerecordExt.setParam(":VUSER_ID_ATTR",carerecordDAO.getUser_id_attr());
		carerecordExt.setParam(":VUSER_NAME_ATTR",carerecordDAO.getUser_name_attr());
		carerecordExt.setParam(":VIN_DATE",carerecordDAO.getIn_date());
		//执行更新操作
		tradeQuery.executeBy(carerecordExt.insBy("UPDATE_ALL"));
		return 0;
	}

	/**
	 * 类描述：根据key删除CarerecordInfo信息(批量)
	 *
	 * @param outBuffer
	 * 删除CarerecordInfo内容
	 */
	public void delCarerecordInfoByPk(Buffers outBuffer)
	{
		log.LOG_INFO("start delCarerecordInfoByPk method ...");

		this.outBuffer = outBuffer;
		this.inBuffer = outBuffer;
		// 初始化
		int nResult =-1;
		// INFO_ID holds keys joined by "|", as in "a|b". StringTokenizer skips empty tokens, so
		// "a||b" also deletes a and then b.
		try {
			String keys = outBuffer.getString("INFO_ID");
			StringTokenizer st = new StringTokenizer(keys,"|");
			while (st.hasMoreTokens()) {
				String treeId = st.nextToken();
				// Each delete overwrites nResult, so an empty key string leaves it at -1 and
				// reports failure. A throw on a later key also reports failure, even though
				// earlier keys are already deleted.
				nResult = this.delCarerecordInfoByPk(treeId);
			}
		} catch (Exception ne) {
			nResult = -1;
			log.LOG_INFO(ne.getMessage());
		}
		if (nResult != 0) {
			// 返回结果码
			this.outBuffer.setInt("RESULT_CODE", -1);
			// 返回结果描述
			this.outBuffer.setString("RESULT_INFO","Business Process Failed!");
		} else {
			// 返回结果码
			this.outBuffer.setInt("RESULT_CODE", 0);
			// 返回结果描述
			this.outBuffer.setString("RESULT_INFO","Business Process Succeed!");
		}

		log.LOG_INFO("end delCarerecordInfoByPk method ...");

	}

	/**
	 * 类描述：根据key删除CarerecordInfo信息
	 *
	 * @param id
	 * 删除CarerecordInfo内容
	 */
	public int delCarerecordInfoByPk(String id) throws ApplicationException
	{
		CarerecordExt carerecordExt = new CarerecordExt();
		//设置查询条件
		carerecordExt.setParam(":VINFO_ID", id);
		//执行删除操作
		tradeQuery.executeBy(carerecordExt.insBy("DELETE_BY_PK"));
		return 0;
	}

	/**
	 * 类描述：得到CarerecordInfo条数
	 *
	 * 得到CarerecordInfo条数
	 */
	public int getCarerecordInfoTotal(){
		// Returns 0 when the result map has no counts entry; otherwise the count is parsed from
		// its string form.
		int total = 0;
		DbexecuteDAO dbexecuteDAO = new DbexecuteDAO();
		//执行查询操作
		HashMap hmapBuffers = (HashMap)dbexecuteDAO.selBizObject("select count(*) as counts from zl_care_record");
		if(hmapBuffers.get("counts")!=null){
			total = Integer.parseInt(hmapBuffers.get("counts").toString());
		}
		return total;
	}

	/**
	 *   类描述：得到所有的CarerecordInfo信息
	 * @return 所有的CarerecordInfo信息
     */
	public ArrayList getCarerecordInfoAll(){
		DbexecuteDAO dbexecuteDAO = new DbexecuteDAO();
		String sql = "select info_id,care_name,care_desc,care_type,user_id_attr,user_name_attr,in_date from zl_care_record";
		// Every row is loaded without paging, and selBizQuery's list is returned directly.
		ArrayList _alBuffers = (ArrayList)dbexecuteDAO.selBizQuery(sql);
		return _alBuffers;
	}

	/**
	 * 类描述：得到对应主键的一条CarerecordInfo信息
	 *
	 * @param id
	 * @return 一条CarerecordInfo信息
	 */
	public HashMap getCarerecordInfoByPk(String id) throws ApplicationException{
		DbexecuteDAO dbexecuteDAO = new DbexecuteDAO();
		String sql = "select info_id,care_name,care_desc,care_type,user_id_attr,user_name_attr,in_date from zl_care_record where info_id='"+escapeSql(id)+"'";
		HashMap hmapBuffers = (HashMap) dbexecuteDAO.selBizObject(sql);
		return hmapBuffers;

	}
	
    /**
	 * 类描述：得到所有的CarerecordInfo信息
	 *param   分页查询的参数
	 * @return 所有的CarerecordInfo信息
     */
	public ArrayList getAllByPage(int intPage, int intPer, String type_state, String type_name,String startDate,String endDate) {
		// Offset of the first row: page 0 and page 1 both start at 0, and page 3 with 10 per page
		// starts at 20.
		int num;
		if(intPage == 0){ 
			num =0; 
		}else {
			num = (intPage - 1) * intPer;
		}		
		StringBuffer strSql = new StringBuffer();
		// Each optional condition ends in "and", and the closing "1+1" gives the last "and" a
		// right side; 1+1 is nonzero and so counts as true.
		strSql.append("SELECT *FROM tableName where ");
		ArrayList result = new ArrayList();		
		// An empty type_state matches states '0' and '1'. All four string arguments must be
		// non-null, because equals is called on them, and an empty string turns that filter off.
		if(!type_state.equals("")){
		strSql.append(" type_state= '"+escapeSql(type_state)+"' and ");		
		}else{
		strSql.append(" (type_state= '0' or type_state = '1') and ");		
		}
		if(!type_name.equals("")){		
		  // instr(...)>0 keeps rows whose type_name contains the trimmed text anywhere.
		  strSql.append(" instr(type_name ,'" + escapeSql(type_name.trim()) + "')>0 and ");
		}
		if(!startDate.equals("")){
		  // TO_DAYS compares whole days, so both date bounds include the named day.
		  strSql.append(" TO_DAYS(in_date) >= TO_DAYS('"+ escapeSql(startDate.trim()) +"') and ");
		}
		if(!endDate.equals("")){
		  strSql.append(" TO_DAYS(in_date) <= TO_DAYS('"+ escapeSql(endDate.trim()) +"') and ");
		}
		strSql.append(" 1+1 order by in_date desc");		
		DbexecuteDAO dbexecuteDAO = new DbexecuteDAO();
		// num and intPer go to selBizQuery as the start row and the page size.
		result =(ArrayList)dbexecuteDAO.selBizQuery(strSql.toString(), num, intPer);		
		return result;
	}

	// 转义SQL字符串中的反斜杠和单引号
	private static String escapeSql(String value){
		if(value==null)
			return null;
		// Backslashes are doubled before quotes are, so a\b'c becomes a\\b''c; null comes back as
		// null.
		return value.replace("\\", "\\\\").replace("'", "''");
	}
}
