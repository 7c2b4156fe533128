/*
 * Runs tf_f_property_u queries through Dbexecute and builds insert descriptors, sharing one
 * instance parameter list that setParam appends to. Each selByList, selByInfo and insBy call
 * passes that list on. The two selByList variants return raw row maps, or null when nothing
 * matches. selByInfo copies map values into a new PropertyuDAO wherever a key equals a declared
 * field name. insBy executes nothing; it only bundles table, statement and parameters for a
 * caller. A query's parameters must be set before that query is called.
 */
package com.brilaria.dao.propertyuDAO;

import com.sys.dbm.Dbexecute;
import com.sys.log.Logger;
import com.brilaria.commen.commMethodMgr;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.beanutils.PropertyUtils;

public class PropertyuExt extends PropertyuDAO{
	PropertyuDAO propertyuDAO = new PropertyuDAO();
	Logger log = new Logger(this); 

	ArrayList updArray= new ArrayList();
	/**
	 * Bind parameters in insertion order, each a map of paramName and paramValue; nothing in this
	 * class removes entries.
	 */
	ArrayList paramArray = new ArrayList();

public ArrayList selByList(String sQuery){
    Dbexecute dbExecute = new Dbexecute();
    ArrayList sysUser = new ArrayList();
    dbExecute.setStrTable("tf_f_property_u");
    dbExecute.setStrQuery(sQuery);
    dbExecute.setParamList(paramArray);
    ArrayList arrReturn = dbExecute.selBizQuery();
    int iCount = (arrReturn.size());
    // An empty result is returned as null rather than an empty list.
    if(iCount <= 0){
    	sysUser = null;
    }else{
    	sysUser = arrReturn;
    }
    return sysUser;
}

public ArrayList selByList(String sQuery,int iStart,int iCount){
    Dbexecute dbExecute = new Dbexecute();
    ArrayList sysUser = new ArrayList();
    dbExecute.setStrTable("tf_f_property_u");
    dbExecute.setStrQuery(sQuery);
    dbExecute.setParamList(paramArray);
    // iStart and iCount are handed unchanged to selBizQuery.
    ArrayList arrReturn = dbExecute.selBizQuery(iStart,iCount);
    int i = (arrReturn.size());
    if(i <= 0){
    	sysUser = null;
    }else{
    	sysUser = arrReturn;
    }
    return sysUser;
}

public PropertyuDAO selByInfo(String sQuery){
	Dbexecute dbExecute = new Dbexecute();
	 commMethodMgr methodMgr = new commMethodMgr();
	 Logger log = new Logger(this);
	ArrayList arrReturn = new ArrayList();
	
	dbExecute.setStrTable("tf_f_property_u");
    dbExecute.setStrQuery(sQuery);
    dbExecute.setParamList(paramArray);
	arrReturn = dbExecute.selBizQuery();
	PropertyuDAO u = null;
	int iCount = (arrReturn.size());
	
    if(iCount <= 0)
    	u = null;
    else{
    	PropertyuDAO info = new PropertyuDAO();
    	Field fiel[] = (Field[])info.getClass().getDeclaredFields();
    	// 按字段名把查询结果的列值写入实体
    	Iterator itr = arrReturn.iterator();
    	// All rows land on the same object in order, so with two rows giving user_id "1" then "2"
    	// the result holds "2".
    	while(itr.hasNext()){
    		HashMap tmpHash = (HashMap) itr.next();
    		for(int i =0;i<=fiel.length -1 ;i++){
    				if( tmpHash.containsKey(fiel[i].getName())){
        				try {
        					// A null value leaves the field as it was, so it cannot erase an
        					// earlier row's value.
        					if(tmpHash.get(fiel[i].getName()) != null){
	        					if(fiel[i].getType().getName() == "java.lang.String"){
	        						PropertyUtils.setProperty(info,fiel[i].getName(),tmpHash.get(fiel[i].getName()).toString());
	        					}else if(fiel[i].getType().getName() == "java.lang.Integer"){
	        						// Every PropertyuDAO field is a String or the static long
	        						// serialVersionUID, so this branch never fires for this
	        						// entity.
	        						Integer iinteger = new Integer(tmpHash.get(fiel[i].getName()).toString());
	        						PropertyUtils.setProperty(info,fiel[i].getName(),iinteger);
	        					}
        					}
							
        				} catch (InvocationTargetException e) {
        					// Reflection failures from PropertyUtils are rethrown unchecked with
        					// the original exception as cause.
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
    // Repeated names are not merged: two calls with the same name leave two entries.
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
    uptMap.put("queryTable","tf_f_property_u");
    uptMap.put("queryString",sQueryString);
    // The stored list is paramArray itself, not a copy, so later setParam calls change this
    // descriptor too.
    uptMap.put("queryVarMap",paramArray);
    
    uptArray.add(uptMap);
    return uptArray;
}



public void test(){
}

}
