/*
 * Queries the tf_b_leave_deal table through Dbexecute and hands back either the row maps or one
 * filled LeavewordDealDAO. Bind values are collected by setParam into paramArray, and every select
 * then passes that same list on. insBy runs no statement: it wraps the table, the query and that
 * list into a one-element list, logs it and returns it, so execution happens elsewhere.
 */
package com.brilaria.dao.leavewordDealDAO;

import com.sys.dbm.Dbexecute;
import com.sys.log.Logger;
import com.brilaria.commen.commMethodMgr;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.beanutils.PropertyUtils;

public class LeavewordDealExt {
	LeavewordDealDAO leavedealDAO;
	Logger log = new Logger(this);
	ArrayList updArray = new ArrayList();
	/**
	 * Accumulated bind values; only setParam adds to this list and nothing in the class removes
	 * entries, so one instance carries its values into all later queries.
	 */
	ArrayList paramArray = new ArrayList();
	
	public LeavewordDealExt(){
		new LeavewordDealDAO();
	}
	
	/**
	 * Gives back the rows exactly as selBizQuery returns them, or null when there are none, never
	 * an empty list.
	 */
	public ArrayList selByList(String paramString){
		Dbexecute exec = new Dbexecute();
		ArrayList beanList = new ArrayList();
		exec.setStrTable("tf_b_leave_deal");
		exec.setStrQuery(paramString);
		exec.setParamList(paramArray);
		beanList = exec.selBizQuery();
		
		if(beanList.size()<=0)
		 	return null;
		else	
			return beanList;
	}
	
	/**
	 * Builds a fresh local entity on each call and fills it from every returned row in order, so
	 * later rows overwrite earlier ones: rows {a=1, b=x} then {a=2} leave a 2 and b "x".
	 */
	public LeavewordDealDAO selByInfo(String paramString){
		Dbexecute exec = new Dbexecute();
		commMethodMgr common = new commMethodMgr();
		Logger log = new Logger(this);
		ArrayList beanList = new ArrayList();
		
		//设置查询表
		exec.setStrTable("tf_b_leave_deal");
		//设置查询语句
		exec.setStrQuery(paramString);
		//设置查询参数
		exec.setParamList(paramArray);
		
		beanList = exec.selBizQuery();
		
	 	if(beanList.size()<=0){
		 	return null;
	 	}		
		else{
			LeavewordDealDAO leavedealDAO = new LeavewordDealDAO();
			//获得本类声明的所有字段
			Field[] fd = leavedealDAO.getClass().getDeclaredFields();
			//按字段名把查询结果填充到实体
			Iterator iterator = beanList.iterator();
			while (iterator.hasNext()) {
				HashMap map = (HashMap)iterator.next();						
                for(int i=0;i<=fd.length-1;i++){
                    if(map.containsKey(fd[i].getName())){
                		try {
	                		// Null column values are skipped, so such a field keeps the value from
	                		// an earlier row or its default.
	                		if(map.get(fd[i].getName())!=null){
								// Only String and Integer fields are filled; the value's toString
								// is used, so a numeric column becomes its text in a String field.
								if(fd[i].getType().getName()=="java.lang.String")
									PropertyUtils.setProperty(leavedealDAO, fd[i].getName(), map.get(fd[i].getName()).toString());
								else
							  		if(fd[i].getType().getName()=="java.lang.Integer"){
							  			// Text such as "7" becomes 7; anything non-numeric throws
							  			// NumberFormatException out of this method.
							  			Integer inter = new Integer(map.get(fd[i].getName()).toString());
							  			PropertyUtils.setProperty(leavedealDAO, fd[i].getName(), inter);
							  		}
	                		}
						} catch (InvocationTargetException e) {
		                    // A missing or inaccessible setter ends the load with an unchecked
		                    // exception; no partial entity is returned.
		                    throw new RuntimeException(e);
		                } catch (NoSuchMethodException e) {
		        			throw new RuntimeException(e);
		        		} catch (IllegalAccessException e) {
		        			throw new RuntimeException(e);
		        		}
                    }
                }	                       
			}
			return leavedealDAO;
		}	
	}

	
	public int selCount(String paramString){
		Dbexecute exec = new Dbexecute();
		return 0;
	}
	
	/**
	 * Appends one map per call with keys paramName and paramValue; duplicates are kept, and order
	 * follows the calls.
	 */
	public void setParam(String paramName,Object paramValue){
		//把参数名和参数值加入参数数组
		HashMap paramMap = new HashMap();		
		paramMap.put("paramName",paramName);
		paramMap.put("paramValue",paramValue);
		paramArray.add(paramMap);
	}
	
	/**
	 * No database access here. The returned map references the paramArray field itself, not a
	 * copy, under queryVarMap.
	 */
	public ArrayList insBy(String paramString){
		ArrayList paramArray = new ArrayList();
		HashMap paramMap = new HashMap();	
		paramMap.put("queryTable","tf_b_leave_deal");
		paramMap.put("queryString",paramString);
		paramMap.put("queryVarMap",this.paramArray);
		paramArray.add(paramMap);
		
		log.LOG_INFO("qInsBy............."+paramArray);
		return paramArray; 
	}
	
	/**
	 * Same as selByList with one argument, with startInt and endInt passed to selBizQuery to
	 * restrict the rows; no rows still means null.
	 */
	public ArrayList selByList(String paramString,int startInt, int endInt){
		Dbexecute exec = new Dbexecute();
		ArrayList beanList = new ArrayList();
		exec.setStrTable("tf_b_leave_deal");
		exec.setStrQuery(paramString);
		exec.setParamList(paramArray);
		beanList = exec.selBizQuery(startInt,endInt);
		
		if(beanList.size()<=0)
		 	return null;
		else	
			return beanList;
	}
}
