/*
 * Reads rows from the tf_b_productclass table and packages inserts for it via Dbexecute, without
 * extending its row type. Values registered with setParam accumulate in paramArray. Every query
 * passes that list to Dbexecute, and insBy embeds it by reference. Because the list is not
 * cleared, a reused instance carries earlier parameters into later calls. selByInfo builds one
 * MyProductclassDAO from the result by matching column keys to that class's declared field names.
 */
package com.brilaria.dao.custProductclassDAO;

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
 * @ClassName: MyProductclassExt
 * @Description: 商品分类扩展类 
 *
 */
public class MyProductclassExt {
	
	MyProductclassDAO myProductclass = new MyProductclassDAO();
	Logger log = new Logger(this);
	ArrayList updArray = new ArrayList();
	/**
	 * Entries are maps with keys paramName and paramValue, appended in setParam call order.
	 */
	ArrayList paramArray = new ArrayList();
	
	/**
	 * 
	 * @Title: selByList 
	 * @Description: 按条件列表查询
	 * @param @param strWhere
	 * @param @return
	 * @return ArrayList    返回类型 
	 */
	public ArrayList selByList(String strWhere){
		Dbexecute dbex = new Dbexecute();
		ArrayList arrayList = new ArrayList();
		String strTable = "tf_b_productclass";
		
		dbex.setStrTable(strTable);
		dbex.setStrQuery(strWhere);
		dbex.setParamList(paramArray);
		arrayList = dbex.selBizQuery();
		// An empty result is reported as null, so callers must test for null before iterating.
		if(arrayList.size()<=0){
    	    return null;
		}else{
			return arrayList;
		}
		
	}
	
	/**
	 * 
	 * @Title: selByList 
	 * @Description: 按条件列表查询
	 * @param @param strWhere
	 * @param @param iStart
	 * @param @param iOffset
	 * @param @return
	 * @return ArrayList    返回类型 
	 */
	public ArrayList selByList(String strWhere,int iStart,int iOffset){
		Dbexecute dbex = new Dbexecute();
		ArrayList arrayList = new ArrayList();
		String strTable = "tf_b_productclass";
		
		dbex.setStrTable(strTable);
		dbex.setStrQuery(strWhere);
		dbex.setParamList(paramArray);
		// The two bounds are forwarded as given to the paged query of Dbexecute; zero rows again
		// gives null.
		arrayList = dbex.selBizQuery(iStart,iOffset);
		if(arrayList.size()<=0){
    	    return null;
		}else{
			return arrayList;
		}
		
	}
	
	/**
	 * 
	 * @Title: selByInfo 
	 * @Description: 按条件查询表信息
	 * @param @param strWhere
	 * @param @return
	 * @return MyProductclassDAO    返回类型 
	 */
	public MyProductclassDAO selByInfo(String strWhere){		
		Dbexecute dbex = new Dbexecute();
		commMethodMgr cm = new commMethodMgr();
		Logger log = new Logger(this);
		ArrayList arrayList = new ArrayList();
		String strTable = "tf_b_productclass";
		
		dbex.setStrTable(strTable);
		dbex.setStrQuery(strWhere);
		dbex.setParamList(paramArray);
		arrayList = dbex.selBizQuery();
		MyProductclassDAO adao = new MyProductclassDAO();
		if(arrayList.size()<=0){
    	    return null;
		}else{	
			Map tmpMap = new HashMap();
			// Only fields declared directly on MyProductclassDAO take part. Row keys with no
			// matching field, and null values, are skipped, leaving those properties as the new
			// instance had them.
			Field[] fldArray = adao.getClass().getDeclaredFields();
	      	// Every row is written into the same instance, so when several rows match, the last
	      	// row decides each column it contains.
	      	for (Iterator iterator = arrayList.iterator(); iterator.hasNext();){
      	    	tmpMap = (HashMap)iterator.next();      	    	
      	        	for(int i=0;i<=(fldArray.length-1);i++){      	    
      	        		if(tmpMap.containsKey(fldArray[i].getName())){
	      	        		try {
	      	        			if(tmpMap.get(fldArray[i].getName())!=null){
	      	        				if(fldArray[i].getType().getName()=="java.lang.String"){
			      	        			PropertyUtils.setProperty(adao ,fldArray[i].getName(), tmpMap.get(fldArray[i].getName()).toString());
			      	        		}else if(fldArray[i].getType().getName()=="java.lang.Integer"){
			      	        			// The value is parsed from its text: "7" becomes 7, while
			      	        			// "7.0" or an empty string throws NumberFormatException,
			      	        			// which is not among the catches below.
			      	        			Integer Integer = new Integer(tmpMap.get(fldArray[i].getName()).toString());
			      	        			PropertyUtils.setProperty(adao ,fldArray[i].getName(),Integer);
			      	        		}
	      	        			}
		      	        		
							} catch (InvocationTargetException e) {
								// Reflection errors, such as a field with no public setter for
								// PropertyUtils, are wrapped unchecked and end the call.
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
	
	/**
	 * 
	 * @Title: selCount 
	 * @Description: 查询条数
	 * @param @param strWhere
	 * @param @return
	 * @return int    返回类型 
	 */
	public int selCount(String strWhere){
		Dbexecute dbex = new Dbexecute();
		
		return 0;
	}
	
	/**
	 * 
	 * @Title: setParam 
	 * @Description: 设置参数
	 * @param @param paramName
	 * @param @param paramValue
	 * @return void    返回类型 
	 */
	public void setParam(String paramName ,Object paramValue){
		// Each call adds a new entry even if the name is already registered, so duplicates are
		// kept side by side.
		Map paramMap = new HashMap();
		paramMap.put("paramName",paramName);
		paramMap.put("paramValue",paramValue);
		paramArray.add(paramMap);
	}
	
	/**
	 * 
	 * @Title: insBy 
	 * @Description: 按条件插入数据方法
	 * @param @param strInsert 插入条件
	 * @param @return 返回表单插入list
	 * @return ArrayList    返回类型 
	 */
	public ArrayList insBy(String strInsert){
		// Nothing runs here. The caller gets a one-map list holding the table, the insert text and
		// the shared paramArray, so later setParam calls also change what this result carries.
		ArrayList arrayList = new ArrayList();
		Map insMap = new HashMap();
		insMap.put("queryTable", "tf_b_productclass");
		insMap.put("queryString", strInsert);
		insMap.put("queryVarMap", paramArray);
		arrayList.add(insMap);
		return arrayList;
	}

}
