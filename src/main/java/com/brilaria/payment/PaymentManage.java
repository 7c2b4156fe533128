/*
 * Manages payment-method rows in table zl_payment. It offers filtered paged lists, totals,
 * single-row lookups and HTML option lists, plus add, update, delete and disable actions. Reads
 * build SQL text, pass every caller value through escapeSql, and run it on a new DbexecuteDAO.
 * Writes bind named parameters on a PaymentExt and run the statement it yields through the shared
 * tradeQuery. Each Buffers-based action reads its request fields from the buffer it is given,
 * calls the typed overload of the same name, and writes RESULT_CODE and RESULT_INFO back into that
 * same buffer.
 */
package com.brilaria.payment;

import com.sys.buffer.Buffers;
import com.sys.dbm.DbexecuteDAO;
import com.sys.dbm.Dbtable;
import com.sys.exp.ApplicationException;
import com.sys.log.Logger;
import com.brilaria.commen.commMethodMgr;
import com.brilaria.dao.paymentDAO.PaymentDAO;
import com.brilaria.dao.paymentDAO.PaymentExt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PaymentManage
{
	/**
	 * Executor for every write statement (add, update, delete, disable); reads never use it.
	 * setTradeQuery replaces the one made in the constructor.
	 */
	Dbtable tradeQuery;
	Logger log;
	Buffers inBuffer;    //输入Buffer
	Buffers outBuffer;   //输出Buffer
	ArrayList queryResult = new ArrayList();
	
	public PaymentManage()
	{
		// The logger is bound to this instance and records entry to each Buffers-based action and
		// any ApplicationException message.
		log = new Logger(this);
		tradeQuery = new Dbtable();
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
	
	// 转义SQL字符串中的单引号
	private static String escapeSql(String value)
	{
		// Backslashes are doubled first and quotes second, so the backslashes produced by doubling
		// are not processed again; O'Brien becomes O''Brien and a\b becomes a\\b. Null passes
		// through unchanged.
		return value == null ? null : value.replace("\\", "\\\\").replace("'", "''");
	}
	
	// 转义HTML特殊字符
	private static String escapeHtml(String value)
	{
		if (value == null) {
			return null;
		}
		// Presized to the input length; each escaped character only makes the output longer.
		StringBuffer sb = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			// Each character is copied or replaced on its own, so "<A&B>" becomes
			// "&lt;A&amp;B&gt;".
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
	
	/***************************************
	 * 根据输入条件分页显示支付方式信息
	 *************************************** 
	 */
	public ArrayList getInfo(int page,int pSize,String payName,String payDesc) throws ApplicationException
	{
		int start=0;
		int end=0;
		// Page 0 and page 1 both start at offset 0. With page=3 and pSize=20, start=40 and end=20,
		// so end always holds the page size, not a last row.
		if(page==0){
			start=0;
			end=pSize;
		}else{
			start=(page-1)*pSize;
			end=pSize;
		}
		StringBuffer strSql = new StringBuffer();

		// Each non-empty filter appends a clause ending in "and", and the closing "1=1" completes
		// the WHERE clause. With no filters it reads "where 1=1".
		strSql.append("select * from zl_payment where");
		// payName and payDesc must be non-null; pass "" to skip a filter. The filter value is
		// trimmed, but the emptiness test is not, so "  " still adds a clause that matches an
		// empty string.
		if(!payName.equals("")){
			strSql.append(" instr(pay_name,'"+escapeSql(payName.trim())+"') > 0 and ");
		}
		if(!payDesc.equals("")){
			strSql.append(" instr(pay_desc,'"+escapeSql(payDesc.trim())+"') > 0 and ");
		}	
		strSql.append(" 1=1 ORDER BY in_date");
		// The offset and the page size go to selBizQuery as separate arguments; the ORDER BY on
		// in_date keeps pages in a stable order.
		return new DbexecuteDAO().selBizQuery(strSql.toString(),start,end);
	}
	
	/***************************************
	 * 根据输入条件查找支付方式信息的总条数
	 *************************************** 
	 */
	public int getCounter(String payName,String payDesc) throws ApplicationException
	{
		StringBuffer strSql = new StringBuffer();
		// Uses the same filter clauses as the paged getInfo, so the total matches the rows that
		// paging walks through.
		strSql.append("select count(*) as ct from zl_payment where");
		if(!payName.equals("")){
			strSql.append(" instr(pay_name,'"+escapeSql(payName.trim())+"') > 0 and ");
		}
		if(!payDesc.equals("")){
			strSql.append(" instr(pay_desc,'"+escapeSql(payDesc.trim())+"') > 0 and ");
		}	
		strSql.append(" 1=1 ");
		int result=0;
		Map rowMap = new HashMap();
		rowMap = new DbexecuteDAO().selBizObject(strSql.toString());
        // If the row has no ct value, the method returns 0; otherwise the value's text form must
        // parse as an int.
        if(rowMap.get("ct")!=null)
        {
        	result=Integer.parseInt(rowMap.get("ct").toString());
        	System.out.println(result);
        }
		return result;
	}
	
	/**********************
	 * 根据支付方式Id显示支付方式信息
	 ********************** 
	 */
	public ArrayList getInfo(String payId) throws ApplicationException
	{
		StringBuffer strSql = new StringBuffer();
		// Returns the matching rows as a list, so an unknown id gives an empty result rather than
		// an exception.
		strSql.append("select * from zl_payment where pay_id='"+escapeSql(payId)+"'");
		return new DbexecuteDAO().selBizQuery(strSql.toString());
	}
	
	/**********************
	 * 添加支付方式信息
	 ********************** 
	 */
	public void addInfo(Buffers outBuffer)
	{
		log.LOG_INFO("进入addInfo方法...");
		this.outBuffer = outBuffer;
		commMethodMgr MethodMgr = new commMethodMgr();
		// A new id is generated for every add; any PAY_ID already in the buffer is ignored.
		String payId = MethodMgr.GenTradeId();
		String payCode = outBuffer.getString("PAY_CODE");
		String payName = outBuffer.getString("PAY_NAME");
		String payDesc = outBuffer.getString("PAY_DESC");
		String payAccount = outBuffer.getString("PAY_ACCOUNT");
		String passwd = outBuffer.getString("PASSWD");
		String handFare = outBuffer.getString("HAND_FARE");
		String isCod = outBuffer.getString("IS_COD");
		String isOnline = outBuffer.getString("IS_ONLINE");
		String enabled = outBuffer.getString("ENABLED");
		// The acting user comes from the session field, not from a form field.
		String user_id = outBuffer.getString("SESSION_USER_ID");
		
		PaymentDAO paydao = new PaymentDAO();
		paydao.setPay_id(payId);
		paydao.setPay_code(payCode);
		paydao.setPay_name(payName);
		paydao.setPay_desc(payDesc);
		paydao.setPay_account(payAccount);
		paydao.setPasswd(passwd);
		paydao.setHand_fare(handFare);
		paydao.setIs_cod(isCod);
		paydao.setIs_online(isOnline);
		paydao.setEnabled(enabled);
		paydao.setUser_id(user_id);
		// The result starts at -1, so an ApplicationException leaves it unchanged and the buffer
		// reports failure.
		int result = -1;
		try
		{
			result = this.addInfo(paydao);
		}
		catch(ApplicationException ae)
		{
			log.LOG_INFO(ae.getMessage());
		}
		if (result!=0)
		{
			this.outBuffer.setInt("RESULT_CODE", -1);
			this.outBuffer.setString("RESULT_INFO","业务处理失败！");
		}
		else
		{
			this.outBuffer.setInt("RESULT_CODE", 0);
			this.outBuffer.setString("RESULT_INFO","业务处理成功！");
		}
	}
	
	/**
	 * Returns 0 whenever executeBy does not throw, so callers learn of a failure only through the
	 * exception.
	 */
	public int addInfo(PaymentDAO paydao) throws ApplicationException
	{
		PaymentExt payExt = new PaymentExt();
		payExt.setParam(":VPAY_ID", paydao.getPay_id());
		payExt.setParam(":VPAY_CODE", paydao.getPay_code());
		payExt.setParam(":VPAY_NAME", paydao.getPay_name());
		payExt.setParam(":VPAY_DESC", paydao.getPay_desc());
		payExt.setParam(":VPAY_ACCOUNT", paydao.getPay_account());
		payExt.setParam(":VPASSWD", paydao.getPasswd());
		payExt.setParam(":VHAND_FARE", paydao.getHand_fare());
		payExt.setParam(":VIS_COD", paydao.getIs_cod());
		payExt.setParam(":VIS_ONLINE", paydao.getIs_online());
		payExt.setParam(":VENABLED", paydao.getEnabled());
		payExt.setParam(":VUSER_ID", paydao.getUser_id());
		// The statement is chosen by the key "ADD_INFO" and filled from the eleven parameters set
		// above.
		tradeQuery.executeBy(payExt.insBy("ADD_INFO"));		
		return 0;
	}
	/**
	 * 修改支付方式信息
	 */
	public void updateInfo(Buffers outBuffer)
	{
		log.LOG_INFO("进入updateInfo方法...");
		this.outBuffer = outBuffer;
		// Unlike the add action, the update keeps the caller's PAY_ID, which identifies the row
		// the UPDATE_BY_KEY statement targets.
		String payId = outBuffer.getString("PAY_ID");
		String payCode = outBuffer.getString("PAY_CODE");
		String payName = outBuffer.getString("PAY_NAME");
		String payDesc = outBuffer.getString("PAY_DESC");
		String payAccount = outBuffer.getString("PAY_ACCOUNT");
		String passwd = outBuffer.getString("PASSWD");
		String handFare = outBuffer.getString("HAND_FARE");
		String isCod = outBuffer.getString("IS_COD");
		String isOnline = outBuffer.getString("IS_ONLINE");
		String enabled = outBuffer.getString("ENABLED");
		String user_id = outBuffer.getString("SESSION_USER_ID");
		PaymentDAO paydao = new PaymentDAO();
		paydao.setPay_id(payId);
		paydao.setPay_code(payCode);
		paydao.setPay_name(payName);
		paydao.setPay_desc(payDesc);
		paydao.setPay_account(payAccount);
		paydao.setPasswd(passwd);
		paydao.setHand_fare(handFare);
		paydao.setIs_cod(isCod);
		paydao.setIs_online(isOnline);
		paydao.setEnabled(enabled);
		paydao.setUser_id(user_id);
		int result = -1;
		try
		{
			result = this.updateInfo(paydao);
		}
		catch(ApplicationException ae)
		{
			log.LOG_INFO(ae.getMessage());
		}
		if (result!=0)
		{
			this.outBuffer.setInt("RESULT_CODE", -1);
			this.outBuffer.setString("RESULT_INFO","业务处理失败！");
		}
		else
		{
			this.outBuffer.setInt("RESULT_CODE", 0);
			this.outBuffer.setString("RESULT_INFO","业务处理成功！");
		}
	}
	
	public int updateInfo(PaymentDAO paydao) throws ApplicationException
	{
		PaymentExt payExt = new PaymentExt();
		payExt.setParam(":VPAY_ID", paydao.getPay_id());
		payExt.setParam(":VPAY_CODE", paydao.getPay_code());
		payExt.setParam(":VPAY_NAME", paydao.getPay_name());
		payExt.setParam(":VPAY_DESC", paydao.getPay_desc());
		payExt.setParam(":VPAY_ACCOUNT", paydao.getPay_account());
		payExt.setParam(":VPASSWD", paydao.getPasswd());
		payExt.setParam(":VHAND_FARE", paydao.getHand_fare());
		payExt.setParam(":VIS_COD", paydao.getIs_cod());
		payExt.setParam(":VIS_ONLINE", paydao.getIs_online());
		payExt.setParam(":VENABLED", paydao.getEnabled());
		payExt.setParam(":VUSER_ID", paydao.getUser_id());
		// Binds the same eleven parameters as the add action but runs the "UPDATE_BY_KEY"
		// statement.
		tradeQuery.executeBy(payExt.insBy("UPDATE_BY_KEY"));		
		return 0;
	}
	
	/**
	 * 删除支付方式信息
	 */
	public void deleteInfo(Buffers outBuffer)
	{
		log.LOG_INFO("进入deleteInfo方法...");
		this.outBuffer = outBuffer;
		this.inBuffer = outBuffer;
		int result = -1;
		// ALL_PAY_ID must be present; it holds one or more ids joined by "|".
		String all_pay_id = outBuffer.getString("ALL_PAY_ID");
		// A single DAO is reused, and its pay_id is overwritten before each delete call.
		PaymentDAO salDao = new PaymentDAO();
		// The pipe is escaped because split takes a regular expression; "A|B|C" yields A, B and C.
		String payIds[] = all_pay_id.split("\\|");
		// A later successful delete sets result back to 0, so this flag records any earlier
		// failure. Processing continues after a failed id, and the flag forces the overall result
		// to -1.
		boolean failed = false;
		if(payIds.length>0){
			for(int i=0;i<payIds.length;i++){
				salDao.setPay_id(payIds[i]);
				try
				{
					result = this.deleteInfo(salDao);
				}
				catch(ApplicationException ae)
				{
					log.LOG_INFO(ae.getMessage());
					failed = true;
				}
			}
			if(failed){
				result = -1;
			}
			
		}
		
		if (result!=0)
		{
			this.outBuffer.setInt("RESULT_CODE", -1);
			this.outBuffer.setString("RESULT_INFO","业务处理失败！");
		}
		else
		{
			this.outBuffer.setInt("RESULT_CODE", 0);
			this.outBuffer.setString("RESULT_INFO","业务处理成功！");
		}
		log.LOG_INFO("退出DeleteSaleInfo方法...");
	}
	
	public int deleteInfo(PaymentDAO salDao) throws ApplicationException
	{
		PaymentExt payExt = new PaymentExt();
		payExt.setParam(":VPAY_ID", salDao.getPay_id());
		// Only :VPAY_ID is bound, so the "DELETE_BY_KEY" statement selects its row by id alone.
		tradeQuery.executeBy(payExt.insBy("DELETE_BY_KEY"));		
		return 0;
	}
	
	/**
	 * 将支付方式的状态变为不可用
	 */
	public void enabledToUnable(Buffers outBuffer)
	{
		log.LOG_INFO("进入deleteInfo方法...");
		this.outBuffer = outBuffer;
		this.inBuffer = outBuffer;
		int result = -1;
		// Only PAY_ID is read; every other value written comes from the typed overload.
		String payId = outBuffer.getString("PAY_ID");
		PaymentDAO payDao = new PaymentDAO();
		payDao.setPay_id(payId);
		try
		{
			result = this.enabledToUnable(payDao);
		}
		catch(ApplicationException ae)
		{
			log.LOG_INFO(ae.getMessage());
		}
		
		if (result!=0)
		{
			this.outBuffer.setInt("RESULT_CODE", -1);
			this.outBuffer.setString("RESULT_INFO","业务处理失败！");
		}
		else
		{
			this.outBuffer.setInt("RESULT_CODE", 0);
			this.outBuffer.setString("RESULT_INFO","业务处理成功！");
		}
		log.LOG_INFO("退出enabledToUnable方法...");
	}
	
	public int enabledToUnable(PaymentDAO payDao) throws ApplicationException
	{
		PaymentExt payExt = new PaymentExt();
		payExt.setParam(":VPAY_ID", payDao.getPay_id());
		// Clears the account and password, sets the hand fare to 0 and sets enabled to 1. The list
		// builders below query enabled='0', so a disabled row no longer appears in them.
		payExt.setParam(":VPAY_ACCOUNT", "");
		payExt.setParam(":VPASSWD", "");
		payExt.setParam(":VHAND_FARE", 0);
		payExt.setParam(":VENABLED", 1);
		tradeQuery.executeBy(payExt.insBy("UNABLE_BY_KEY"));		
		return 0;
	}
	
	public ArrayList getEnableInfo(String enabled) throws ApplicationException
	{
		StringBuffer strSql = new StringBuffer();
		// Returns only the four columns that the option lists and fee display need.
		strSql.append("select pay_id,pay_name,pay_desc,hand_fare from zl_payment where enabled='"+escapeSql(enabled)+"'");
		return new DbexecuteDAO().selBizQuery(strSql.toString());
	}
	
	/***********************************
	 * 根据支付方式Id获取支付方式描述
	 ***********************************/
	public String getPayinfoById(String payId) throws ApplicationException
	{
		String strsql = "select pay_desc from zl_payment where pay_id='"+escapeSql(payId)+"'";
		String pay_desc = "" ;
		
		DbexecuteDAO dbDao =new DbexecuteDAO() ;
		HashMap m = new HashMap();
		// The cast requires selBizObject to return a HashMap; any other Map type throws
		// ClassCastException.
		m=(HashMap) dbDao.selBizObject(strsql);
	
		// A missing row or a null column gives "" instead of null.
		if( m.get("pay_desc") != null ){
			pay_desc = m.get("pay_desc").toString();
		}
		return pay_desc;
	}
	
	/**
	 * 根据pay_id，获取付款方式的所有信息
	 */
	public HashMap getPayAllinfoById(String payId) throws ApplicationException
	{
		// Returns the whole column-to-value map of the row without checking it.
		String strsql = "select * from zl_payment where pay_id='"+escapeSql(payId)+"'";
		DbexecuteDAO dbDao =new DbexecuteDAO() ;
		HashMap m = new HashMap();
		m=(HashMap) dbDao.selBizObject(strsql);
		return m;
	}
	
	/***********************************
	 * 根据支付方式Id获取支付方式名称
	 ***********************************/
	public String getPaynameById(String payId) throws ApplicationException
	{
		String strsql = "select pay_name from zl_payment where pay_id='"+escapeSql(payId)+"'";
		String pay_name = "" ;
		
		DbexecuteDAO dbDao =new DbexecuteDAO() ;
		HashMap m = new HashMap();
		m=(HashMap) dbDao.selBizObject(strsql);
		
		if( m.get("pay_name") != null ){
			pay_name = m.get("pay_name").toString();
		}
		return pay_name;
	}
	
	/***************************************
	 * 获取所有可用支付方式下拉列表，选中指定的支付方式
	 *************************************** 
	 */
	public String getPaySel(String pay_id) throws ApplicationException
	{
		// "0" is the enabled value that the option lists treat as available.
		ArrayList result = getEnableInfo("0");
		HashMap rowMap = new HashMap();
		String option="";
		String selected="";
		String pay_code="";
		String pay_name="";
		
		for(Iterator tt=result.iterator();tt.hasNext();)
		{
			rowMap = (HashMap)tt.next();
			pay_name="";
			selected = "";
			if( rowMap.get("pay_id") != null ){
				pay_code=rowMap.get("pay_id").toString();
			}
			if( rowMap.get("pay_name") != null ){
				pay_name=rowMap.get("pay_name").toString();
			}
			// pay_id must be non-null. For rows P1 and P2 with pay_id "P2", only the P2 option
			// gets the selected attribute.
			if(pay_id.equals(pay_code)){
				selected = "selected";
			}
            
			// Both the value and the label are HTML-escaped, giving output such as <option
			// value="P2"  selected>Name</option>; the result is the concatenated options with no
			// surrounding select tag.
			option+="<option value=\""+escapeHtml(pay_code)+"\"  "+selected+">"+escapeHtml(pay_name)+"</option>";
		}
		return option;
	}
	
	/***************************************
	 * 获取所有可用的支付方式下拉列表
	 *************************************** 
	 */
	public String getPaytypeToSelect() throws ApplicationException{
		HashMap res = new HashMap();
		String options = "";
		ArrayList pMethodList = new ArrayList();
		pMethodList = getEnableInfo("0");
		
		// With no enabled rows the method returns "", so the caller gets an empty option list.
		if(null != pMethodList && pMethodList.size()>0){

			String pay_id = "";
			String pay_name = "";
			
			
			for(int i=0;i<pMethodList.size();i++){
				res = (HashMap)pMethodList.get(i);
				pay_name = "";
				if(null != res.get("pay_id")){		
					pay_id = res.get("pay_id").toString();
				}
				
				if(null != res.get("pay_name")){
					pay_name = res.get("pay_name").toString();
				}
				
				// Same markup as getPaySel without a selected option; the first option is the one
				// a browser shows until the user changes it.
				options += ("<option value=\""+escapeHtml(pay_id)+"\">"+escapeHtml(pay_name)+"</option>");
			}
		}	
		return options;
	}

}
