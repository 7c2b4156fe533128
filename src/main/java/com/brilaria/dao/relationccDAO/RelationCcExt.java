/*
 * Runs tf_f_relation_cc queries through Dbexecute and builds insert descriptors, all sharing one
 * instance parameter list that setParam appends to. The selByList variants return raw row maps, or
 * null when nothing matches. selByInfo copies matching map values onto a new RelationCcDAO by
 * declared field name. insBy executes nothing: it bundles table, statement and parameter list into
 * a one-entry list, logs that list and returns it for a caller to run. A query's parameters must
 * be set before that query method is called.
 */
package com.brilaria.dao.relationccDAO;

import com.sys.dbm.Dbexecute;
import com.sys.log.Logger;
import com.brilaria.commen.commMethodMgr;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.beanutils.PropertyUtils;

public class RelationCcExt extends RelationCcDAO {

	RelationCcDAO repositorydao = new RelationCcDAO();
	
	Logger log = new Logger(this); 
	
	ArrayList updArray= new ArrayList();
	/**
	 * Bind parameters as paramName/paramValue maps in insertion order; this class only appends, so
	 * entries persist across calls on the instance.
	 */
	ArrayList paramArray = new ArrayList();

	public ArrayList selByList(String sQuery){
	    Dbexecute dbExecute = new Dbexecute();
	    ArrayList sysUser = new ArrayList();
	    dbExecute.setStrTable("tf_f_relation_cc");
	    dbExecute.setStrQuery(sQuery);
	    dbExecute.setParamList(paramArray);
	    ArrayList arrReturn = dbExecute.selBizQuery();
	    int iCount = (arrReturn.size());
	    // Returns null, not an empty list, when no rows come back.
	    if(iCount <= 0){
	    	sysUser = null;
	    }else{
	    	sysUser = arrReturn;
	    }
	    return sysUser;
	}

	public RelationCcDAO selByInfo(String sQuery){
		Dbexecute dbExecute = new Dbexecute();
		 commMethodMgr methodMgr = new commMethodMgr();
		 Logger log = new Logger(this);
		ArrayList arrReturn = new ArrayList();
		
		dbExecute.setStrTable("tf_f_relation_cc");
	    dbExecute.setStrQuery(sQuery);
	    dbExecute.setParamList(paramArray);
		arrReturn = dbExecute.selBizQuery();
		RelationCcDAO u = null;
		int iCount = (arrReturn.size());
		
	    if(iCount <= 0)
	    	u = null;
	    else{
	    	RelationCcDAO info = new RelationCcDAO();
	    	// Only fields declared on RelationCcDAO itself are considered, and a row key must
	    	// match the field name exactly.
	    	Field fiel[] = (Field[])info.getClass().getDeclaredFields();
	    	// 按字段名把查询结果的列值写入实体
	    	Iterator itr = arrReturn.iterator();
	    	// Rows are applied in order onto one object: with cust_id "A" in the first row and "B"
	    	// in the second, the result keeps "B".
	    	while(itr.hasNext()){
	    		HashMap tmpHash = (HashMap) itr.next();
	    		for(int i =0;i<=fiel.length -1 ;i++){
	    				if( tmpHash.containsKey(fiel[i].getName())){
	        				try {
	        					// Null values are skipped and leave any earlier value in place.
	        					if(tmpHash.get(fiel[i].getName()) != null){
		        					if(fiel[i].getType().getName() == "java.lang.String"){
		        						PropertyUtils.setProperty(info,fiel[i].getName(),tmpHash.get(fiel[i].getName()).toString());
		        					}else if(fiel[i].getType().getName() == "java.lang.Integer"){
		        						Integer iinteger = new Integer(tmpHash.get(fiel[i].getName()).toString());
		        						PropertyUtils.setProperty(info,fiel[i].getName(),iinteger);
		        					}
	        					}
								
	        				} catch (InvocationTargetException e) {
	        					// Reflection failures, such as a setter PropertyUtils cannot find,
	        					// are rethrown unchecked.
	        					throw new RuntimeException(e); 
							} catch (NoSuchMethodException e) {
	        					throw new RuntimeException(e); 
							} catch (IllegalAccessException e) {
	        					throw new RuntimeException(e); 
							}
	    				}
	    		}

	    	}

	    	u = info;
	    	}
		return u;
	}

	/**
	 * 根据查询条件得到总数(尚未实现,固定返回0)
	 * @param sQuery
	 * @return
	 */
	public int selCount(String sQuery){
	     Dbexecute dbExecute = new Dbexecute();
	     return 0;
	}

	/**
	 * 设定参数
	 */
	public void setParam(String strParamName,Object objParamValue){
	   
	    HashMap tmpHash = new HashMap();
	    tmpHash.put("paramName",strParamName);
	    tmpHash.put("paramValue",objParamValue);
	    paramArray.add(tmpHash);
	}

	/**
	 * 生成插入语句及参数
	 * @param sQueryString
	 * @return
	 */
	public ArrayList insBy(String sQueryString){
	    ArrayList uptArray = new ArrayList();
	    HashMap uptMap = new HashMap();
	    uptMap.put("queryTable","tf_f_relation_cc");
	    uptMap.put("queryString",sQueryString);
	    // paramArray goes in by reference, so setParam calls made afterwards still appear in this
	    // descriptor.
	    uptMap.put("queryVarMap",paramArray);
	    
	    uptArray.add(uptMap);
	    // The logged text includes the parameter values.
	    log.LOG_INFO("qInsBy............."+uptArray);
	    return uptArray;
	}
	
	public ArrayList selByList(String sQuery,int iStart,int iCount){
	    Dbexecute dbExecute = new Dbexecute();
	    ArrayList sysUser = new ArrayList();
	    dbExecute.setStrTable("tf_f_relation_cc");
	    dbExecute.setStrQuery(sQuery);
	    dbExecute.setParamList(paramArray);
	    // iStart and iCount pass unchanged to selBizQuery; an empty result is also null.
	    ArrayList arrReturn = dbExecute.selBizQuery(iStart,iCount);
	    int i = (arrReturn.size());
	    if(i <= 0){
	    	sysUser = null;
	    }else{
	    	sysUser = arrReturn;
	    }
	    return sysUser;
	}



	
}
