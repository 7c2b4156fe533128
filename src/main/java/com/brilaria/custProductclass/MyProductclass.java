/*
 * Manages a customer's product classes. The three buffer handlers (add, delete, update) read their
 * request fields from a Buffers object and run insert, delete or update statements. The statements
 * are named on MyProductclassExt and executed on tradeQuery. Each handler then writes RESULT_CODE
 * and RESULT_INFO back into that same buffer. Delete and update first check, through isOwnClass,
 * that each class id is among the classes listed for SESSION_CUST_ID. The read methods build SQL
 * with the customer id escaped, run it through DbexecuteDAO, and return rows as maps keyed by
 * column name, such as class_id and class_name.
 */
package com.brilaria.custProductclass;

import com.sys.buffer.Buffers;
import com.sys.dbm.DbexecuteDAO;
import com.sys.dbm.Dbtable;
import com.sys.exp.ApplicationException;
import com.sys.log.Logger;
import com.brilaria.commen.commMethodMgr;
import com.brilaria.dao.custProductclassDAO.MyProductclassDAO;
import com.brilaria.dao.custProductclassDAO.MyProductclassExt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 客户产品分类信息管理信息模型
 * 
 */
public class MyProductclass
{
	/**
	 * Executes every insert, delete and update here; the setter lets a caller replace it before a
	 * handler runs.
	 */
	Dbtable tradeQuery;
	
	Logger log;
	
	Buffers inBuffer;
	
	Buffers outBuffer;
		
	/**
	 * Only reached through its getter and setter; no query in this class fills it.
	 */
	ArrayList queryResult = new ArrayList();
	
	commMethodMgr comm;
		
	public MyProductclass()
	{	
		log = new Logger(this);
		comm = new commMethodMgr();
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
		return this.outBuffer;
	}
	
	public ArrayList getQueryResult()
	{
		return queryResult;
	}
	
	/**
	 * Returns a newly generated trade id, used as the id of each extra class created by
	 * addMyClass.
	 */
	public String getInfoId()
	{
    	 commMethodMgr comm = new commMethodMgr();  	 
		return comm.GenTradeId();
	}
	
	public void setQueryResult(ArrayList queryResult)
	{
		this.queryResult = queryResult;	
	}
	
	
	/**
	 * 取得产品分类 Select HTML
	 * @param cust_id
	 * @throws ApplicationException
	 */
	public String getSelectedByComm(String cust_id) throws ApplicationException
	{
		String infoHtml = "";
    	ArrayList dataList = this.getProductClassByCust(cust_id);
    	if (dataList != null && dataList.size() > 0)
    	{
    		for(int i = 0; i < dataList.size(); i++)
    		{
    			HashMap data = (HashMap)dataList.get(i);
    			// Both the value and the label are HTML-escaped, so a name such as a<b shows as
    			// text instead of breaking the markup.
    			String classId = escapeHtml(data.get("class_id").toString());
    			String className = escapeHtml(data.get("class_name").toString());
    			// Builds one option per row, in query order; an empty or null list yields the
    			// empty string.
    			infoHtml = infoHtml + "<option value=" + classId + ">" + className + "</option>";    			
    		}
    	}
    	
    	return infoHtml;
	}
	/**
	 * 添加产品分组
	 * @param outBuffer
	 */
	public void addMyClass(Buffers outBuffer)
	{
		int ret = -1;
		log.LOG_INFO("进入addClassInfo方法...");
		this.outBuffer = outBuffer;
		this.inBuffer = outBuffer;
		String className = outBuffer.getString("CLASS_NAME");
		// A comma-separated CLASS_NAME creates one class per name, so "A,B" leads to two inserts.
		String[] classNameArray = className.split(",");
		MyProductclassDAO dao = new MyProductclassDAO();
		dao.setCust_id(outBuffer.getString("SESSION_CUST_ID"));
		dao.setClass_id(outBuffer.getString("CLASS_ID"));
		dao.setClass_name(outBuffer.getString("CLASS_NAME"));
		dao.setClass_level(outBuffer.getString("CLASS_LEVEL"));
		dao.setClass_type(outBuffer.getString("CLASS_TYPE"));
		dao.setClass_desc(outBuffer.getString("CLASS_DESC"));
		dao.setEnable_tag(outBuffer.getString("ENABLE_TAG"));
		dao.setUp_class_id(outBuffer.getString("UP_CLASS_ID"));
		dao.setRsrv_str1("");
		try{
			for(int i = 0;i<classNameArray.length;i++){
				dao.setClass_name(classNameArray[i]);
				// The first name keeps CLASS_ID from the buffer, and each later name gets a
				// generated id; in the "A,B" case, B is inserted under a new id while the other
				// fields are shared.
				if(i>0) dao.setClass_id(getInfoId());
				// ret holds the result of the last insert only; any ApplicationException jumps out
				// of the loop and sets it to -1.
				ret = addMyClass(dao);	
			}
		}catch(ApplicationException e)
		{
			ret = -1;
			log.LOG_INFO(e.getMessage());
		}
		// Any value other than 0, including the starting -1 when nothing ran, is reported as
		// failure.
		if(ret !=0)
		{
			this.outBuffer.setInt("RESULT_CODE",-1);
			this.outBuffer.setString("RESULT_INFO","业务处理失败！");
		}else 
		{
			this.outBuffer.setInt("RESULT_CODE",0);
			this.outBuffer.setString("RESULT_INFO","业务处理成功！");
		}	
		
		log.LOG_INFO("退出addClassInfo方法...");
	}
	
	/**
	 * 添加新的分组
	 * @param dao MyProductclassDAO对象
	 * @return 0:处理成功
	 * @throws ApplicationException
	 */
	public int addMyClass(MyProductclassDAO dao) throws ApplicationException{
			
		MyProductclassExt ext=new MyProductclassExt();
		commMethodMgr comm = new commMethodMgr();
		comm.GenTradeId();
		ext.setParam(":VCLASS_LEVEL", dao.getClass_level());
		ext.setParam(":VCLASS_NAME", dao.getClass_name());
		ext.setParam(":VCLASS_TYPE", dao.getClass_type());
		ext.setParam(":VUP_CLASS_ID", dao.getUp_class_id());
		ext.setParam(":VENABLE_TAG", dao.getEnable_tag());		
		ext.setParam(":VCLASS_DESC", dao.getClass_desc());
		ext.setParam(":VCUST_ID", dao.getCust_id());
		ext.setParam(":VCLASS_ID", dao.getClass_id());
		ext.setParam(":VRSRV_STR1", "");
		ext.setParam(":VRSRV_STR2", "");
		ext.setParam(":VRSRV_STR3", "");
		ext.setParam(":VRSRV_STR4", "");
		ext.setParam(":VRSRV_STR5", "");
		ext.setParam(":VRSRV_STR6", "");
		ext.setParam(":VRSRV_STR7", "");
		ext.setParam(":VRSRV_STR8", "");
		ext.setParam(":VRSRV_STR9", "");
		ext.setParam(":VRSRV_STR10", "");
		ext.setParam(":VREMARK", "");
        // Every field of dao is bound, and all the reserved columns and the remark are bound as
        // empty strings, before the INS_BY_ALL statement runs.
        tradeQuery.executeBy(ext.insBy("INS_BY_ALL"));
        // Success is always 0 here, so an insert failure reaches the caller only as
        // ApplicationException.
        return 0;
}
	
	/**
	 * 删除数据库中的数据，结果写入 RESULT_CODE/RESULT_INFO
	 * @param outBuffer
	 */
	public void delByClassId(Buffers outBuffer)
	{
		int ret = -1;
		log.LOG_INFO("进入delByClassId方法...");
		this.outBuffer = outBuffer;
		this.inBuffer = outBuffer;
		String classId = outBuffer.getString("CLASS_ID");
		// The pipe is escaped because split takes a regex, where a bare | would match the empty
		// string; "7|9" yields the ids 7 and 9.
		String []arr = classId.split("\\|");
		try{
			if(arr.length>0){
				for (int i = 0;i<arr.length;i++){
					// Resetting ret before each id ensures that an id failing the ownership check
					// leaves -1 behind, not the previous success.
					ret = -1;
					// Stops at the first id not listed for the session customer, and the whole
					// request reports failure; deletes already run for earlier ids are not undone
					// here.
					if(!isOwnClass(outBuffer.getString("SESSION_CUST_ID"), arr[i])) break;
					ret = delByClassId(arr[i]);
				}
			}
				
		}catch(ApplicationException e)
		{
			log.LOG_INFO(e.getMessage());
		}
		if(ret !=0)
		{
			this.outBuffer.setInt("RESULT_CODE",-1);
			this.outBuffer.setString("RESULT_INFO","业务处理失败！");
		}else 
		{
			this.outBuffer.setInt("RESULT_CODE",0);
			this.outBuffer.setString("RESULT_INFO","业务处理成功！");
		}	
		log.LOG_INFO("退出delByClassId方法...");
	}
	/**
	 * 删除分组
	 * @param classId 分组ID
	 * @return 0:处理成功
	 * @throws ApplicationException
	 */
	public int delByClassId(String classId) throws ApplicationException{
		MyProductclassExt ext=new MyProductclassExt();
		ext.setParam(":VCLASS_ID", classId);
        // Runs DEL_PRODUCT_BY_ID for the single id bound above.
        tradeQuery.executeBy(ext.insBy("DEL_PRODUCT_BY_ID"));
        return 0;
	}
	
	/**
	 * 根据分组ID更新分组名称，结果写入 RESULT_CODE/RESULT_INFO
	 * @param outBuffer
	 */
	public void updateByClassId(Buffers outBuffer)
	{
		int ret = -1;
		log.LOG_INFO("进入updateByClassId方法...");
		this.outBuffer = outBuffer;
		this.inBuffer = outBuffer;
		String className = outBuffer.getString("CLASS_NAME");
		String classId = outBuffer.getString("CLASS_ID");
		try{
			// When the class is not the session customer's, ret stays -1 and failure is reported
			// without any update.
			if(isOwnClass(outBuffer.getString("SESSION_CUST_ID"), classId))
				ret = updateByClassId(className,classId);
		}catch(ApplicationException e)
		{
			log.LOG_INFO(e.getMessage());
		}
		if(ret !=0)
		{
			this.outBuffer.setInt("RESULT_CODE",-1);
			this.outBuffer.setString("RESULT_INFO","业务处理失败！");
		}else 
		{
			this.outBuffer.setInt("RESULT_CODE",0);
			this.outBuffer.setString("RESULT_INFO","业务处理成功！");
		}	
		
		log.LOG_INFO("退出updateByClassId方法...");
	}
	
	/**
	 * 修改指定分组
	 * @param className 分组名称
	 * @param classId 分组ID
	 * @return 0:处理成功
	 * @throws ApplicationException
	 */
	public int updateByClassId(String className,String classId) throws ApplicationException{
		MyProductclassExt ext=new MyProductclassExt();
		ext.setParam(":VCLASS_NAME", className);
        ext.setParam(":VCLASS_ID", classId);
        // Binds only the new name and the id for the UP_PRODUCT_BY_ALL statement.
        tradeQuery.executeBy(ext.insBy("UP_PRODUCT_BY_ALL"));
        return 0;
	}
	
	public ArrayList getClsById(String classId){
		ArrayList  result = new ArrayList();
		MyProductclassExt ext=new MyProductclassExt();
		ext.setParam(":VCLASS_ID", classId);
        result = ext.selByList("SEL_BY_CLASSID");
        // An empty result is turned into null, so callers must handle null, not an empty list.
        if(null!=result&&result.size()>0){
        	return result;
        }   
        return null;
	}
	
	/**
	 * 取得产品分组
	 * @param classId 产品分组ID
	 * @param custId 未使用
	 */
	private ArrayList getClsById(String classId,String custId){
		ArrayList  result = new ArrayList();
		MyProductclassExt ext=new MyProductclassExt();
		ext.setParam(":VCLASS_ID", classId);
        result = ext.selByList("SEL_BY_CLASSID");
        if(null!=result&&result.size()>0){
        	return result;
        }   
        return null;
	}
	
	/**
	 * 根据客户ID取得产品分组
	 * @param cust_id 客户ID
	 * @param pageno 页码
	 * @param lineCount 每页行数
	 */
	public ArrayList getProductClassByCust(String cust_id, int pageno, int lineCount)
	{
		int indexstart;
		// Pages are 1-based, with 0 treated like 1; for example, pageno 3 with lineCount 20 starts
		// at row 40.
		if (pageno == 0) 
			indexstart = 0;
		else indexstart = (pageno - 1) * lineCount;
		
		// The customer id is placed inside a quoted SQL literal, so it passes through escapeSql
		// first.
		String busi = "select * from tf_b_productclass where cust_id='" + escapeSql(cust_id)  +"'";
    	ArrayList arr = new ArrayList();
    	DbexecuteDAO dao = new DbexecuteDAO();
    	arr = dao.selBizQuery(busi,indexstart,lineCount);
    	return arr;		
	}
	
	/**
	 * 根据客户ID取得产品分组
	 * @param cust_id 客户ID
	 */
	public ArrayList getProductClassByCust(String cust_id)
	{
		String busi = "select * from tf_b_productclass where cust_id='" + escapeSql(cust_id)  +"'";
    	ArrayList arr = new ArrayList();
    	DbexecuteDAO dao = new DbexecuteDAO();
    	arr = dao.selBizQuery(busi);
    	return arr;		
	}
	
	/**
	 * 取得客户分组数量
	 * @param cust_id 客户ID
	 */
	public int getClassNumber(String cust_id)
	{
		String busi = "select count(*) as num from tf_b_productclass where cust_id='" + escapeSql(cust_id)  +"'";
    	Map map = new HashMap();
    	map = new DbexecuteDAO().selBizObject(busi);
    	// A missing num column gives 0; otherwise the count is parsed from its string form.
    	if (map.get("num") != null)
    		return Integer.parseInt(map.get("num").toString());
    	else
    		return 0;
	}
	
	/**
	 * 判断分组是否属于指定客户
	 */
	private boolean isOwnClass(String custId, String classId)
	{
		ArrayList dataList = this.getProductClassByCust(custId);
		// Reloads all of the customer's classes on every call, so a delete of n ids runs n such
		// queries.
		for(int i = 0; dataList != null && i < dataList.size(); i++)
		{
			HashMap data = (HashMap)dataList.get(i);
			// String.valueOf lets the column value match the id text whatever type the driver
			// returns; a null classId never matches.
			if (classId != null && classId.equals(String.valueOf(data.get("class_id"))))
				return true;
		}
		return false;
	}
	
	/**
	 * 转义 HTML 特殊字符
	 */
	private static String escapeHtml(String value)
	{
		// The ampersand is replaced first so that the entities added by the later replacements are
		// not escaped again.
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
	}
	
	/**
	 * 转义 SQL 字符串常量中的单引号
	 */
	private static String escapeSql(String value)
	{
		// Doubling each quote keeps the value inside the literal, so a'b becomes a''b, and
		// backslashes are doubled too; null passes through as null.
		return value == null ? null : value.replace("\\", "\\\\").replace("'", "''");
	}
}
