/*
 * Queries the zl_comment table and packages insert statements for it. Bound values are gathered
 * through setParam into the instance's paramArray. That one list is passed to Dbexecute by each
 * query method and embedded by reference in the result of insBy. Values must therefore be set
 * before the call that uses them, and they stay on the instance afterwards. selByInfo merges the
 * matched rows into a single CommentDAO, copying each value into the property whose name equals
 * its column key.
 */
package com.brilaria.dao.commentDAO;

import com.sys.dbm.Dbexecute;
import com.sys.log.Logger;
import com.brilaria.commen.commMethodMgr;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * 
 * @ClassName: CommentExt
 * @Description: 商品评论扩展类
 *
 */
public class CommentExt extends CommentDAO{
	
	CommentDAO daoEntity = new CommentDAO();
	Logger log = new Logger(this);
	ArrayList updArray = new ArrayList();
	/**
	 * Holds maps keyed paramName and paramValue, in setParam call order.
	 */
	ArrayList paramArray = new ArrayList();
	
	/**
	 * 
	 * @Title: selByList 
	 * @Description: 按条件查询评论列表
	 * @param @param strWhere
	 * @param @return
	 * @return ArrayList    返回类型 
	 */
	public ArrayList selByList(String strWhere){
		Dbexecute dbex = new Dbexecute();
		ArrayList arrayList = new ArrayList();
		String strTable = "zl_comment";
		
		dbex.setStrTable(strTable);
		dbex.setStrQuery(strWhere);
		dbex.setParamList(paramArray);
		arrayList = dbex.selBizQuery();
		// No rows yields null instead of an empty list.
		if(arrayList.size()<=0){
    	    return null;
		}else{
			return arrayList;
		}
		
	}
	
	/**
	 * 
	 * @Title: selByInfo 
	 * @Description: 按条件查询表单信息
	 * @param @param strWhere
	 * @param @return
	 * @return CommentDAO    返回类型 
	 */
	public CommentDAO selByInfo(String strWhere){		
		Dbexecute dbex = new Dbexecute();
		commMethodMgr cm = new commMethodMgr();
		Logger log = new Logger(this);
		ArrayList arrayList = new ArrayList();
		String strTable = "zl_comment";
		
		dbex.setStrTable(strTable);
		dbex.setStrQuery(strWhere);
		dbex.setParamList(paramArray);
		arrayList = dbex.selBizQuery();
		CommentDAO adao = new CommentDAO();
		if(arrayList.size()<=0){
    	    return null;
		}else{	
			Map tmpMap = new HashMap();
			// The fields come from a plain CommentDAO, not from this subclass, so the candidates
			// are exactly its thirteen String fields. Each matched non-null value is stored via
			// toString().
			Field[] fldArray = adao.getClass().getDeclaredFields();
	      	// All rows are folded into one object. If the condition matches several comments, each
	      	// column ends with the last row's value; for example, user_name "a" then "b" leaves
	      	// "b".
	      	for (Iterator iterator = arrayList.iterator(); iterator.hasNext();){
      	    	tmpMap = (HashMap)iterator.next();      	    	
      	        	for(int i=0;i<=(fldArray.length-1);i++){      	    
      	        		if(tmpMap.containsKey(fldArray[i].getName())){
	      	        		try {
	      	        			if(tmpMap.get(fldArray[i].getName())!=null){
	      	        				if(fldArray[i].getType().getName()=="java.lang.String"){
			      	        			PropertyUtils.setProperty(adao ,fldArray[i].getName(), tmpMap.get(fldArray[i].getName()).toString());
			      	        		}else if(fldArray[i].getType().getName()=="java.lang.Integer"){
			      	        			Integer Integer = new Integer(tmpMap.get(fldArray[i].getName()).toString());
			      	        			PropertyUtils.setProperty(adao ,fldArray[i].getName(),Integer);
			      	        		}
	      	        			}
		      	        		
							} catch (InvocationTargetException e) {
								// Reflection failures are rethrown unchecked and end the lookup,
								// for example a column key naming a field without a usable setter.
								throw new RuntimeException(e);
							} catch (NoSuchMethodException e) {
								throw new RuntimeException(e);
							} catch (IllegalAccessException e) {
								throw new RuntimeException(e);
							}
      	        		}
      	        	}
      	        

      	    }   	
	        return adao;
		}
		
	}
	
	
	public int selCount(String strWhere){
		Dbexecute dbex = new Dbexecute();
		
		return 0;
	}
	
	public void setParam(String paramName ,Object paramValue){
		Map paramMap = new HashMap();
		paramMap.put("paramName",paramName);
		paramMap.put("paramValue",paramValue);
		paramArray.add(paramMap);
	}
	
	/**
	 * Builds a one-element list without executing anything. Its map names the table, the statement
	 * and the current paramArray, which is the same list object, so later setParam calls still
	 * show in it.
	 */
	public ArrayList insBy(String strInsert){
		ArrayList arrayList = new ArrayList();
		Map insMap = new HashMap();
		insMap.put("queryTable", "zl_comment");
		insMap.put("queryString", strInsert);
		insMap.put("queryVarMap", paramArray);
		arrayList.add(insMap);
		return arrayList;
	}
	
	public ArrayList selByList(String strWhere,int iStart,int iOffset){
		Dbexecute dbex = new Dbexecute();
		ArrayList arrayList = new ArrayList();
		String strTable = "zl_comment";
		
		dbex.setStrTable(strTable);
		dbex.setStrQuery(strWhere);
		dbex.setParamList(paramArray);
		
		// The paging values pass through unchanged; an empty page also returns null.
		arrayList = dbex.selBizQuery(iStart,iOffset);
		
		if(arrayList.size()<=0){
    	    return null;
		}else{
			return arrayList;
		}
	}

}
