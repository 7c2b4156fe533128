/*
 * Runs queries on the zl_user_care table through Dbexecute. It either returns the raw row list or
 * copies rows into a UsercareDAO bean by reflection. Bind parameters collect on the instance
 * through setParam and go to every later query and to insBy, so add them before running the
 * statement that needs them. insBy executes nothing; it only packages table, statement and
 * parameters.
 */
package com.crm.dao.usercareDAO;

import com.sys.dbm.Dbexecute;
import com.sys.log.Logger;
import com.brilaria.commen.commMethodMgr;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.beanutils.PropertyUtils;

public class UsercareExt extends UsercareDAO{
	UsercareDAO daoEntity = new UsercareDAO();
	Logger log = new Logger(this);
	ArrayList updArray = new ArrayList();
	/**
	 * Each entry is a map with paramName and paramValue keys. No method here removes entries, so
	 * parameters added for one query stay in place for the next query on the same instance.
	 */
	ArrayList paramArray = new ArrayList();
	public UsercareExt(){
	}
	/**
	 * 查询并返回ArrayList
	 * 
	 * @param	queryStr	String 	查询字符串
	 * @return		ArrayList	
	 */
	public ArrayList selByList(String queryStr){
		Dbexecute data= new Dbexecute();
       	ArrayList rArray = new ArrayList();
       	data.setStrTable("zl_user_care");
       	data.setStrQuery(queryStr);
       	data.setParamList(this.paramArray);
       	rArray = data.selBizQuery();
       	// No rows gives null rather than an empty list, so callers must null-check.
       	if(rArray.size()<=0){
       		return null;
       	}else{
       		return rArray;
       	}
    }
	/**
	 * 查询并返回一个实体
	 * 
	 * @param	queryStr	String 	查询字符串
	 * @return		UsercareDAO	
	 */
    public UsercareDAO selByInfo(String queryStr){
    	Dbexecute data = new Dbexecute();
    	commMethodMgr cMgr = new commMethodMgr();
    	Logger log = new Logger(this);
    	ArrayList rArray = new ArrayList();
    	data.setStrTable("zl_user_care");
    	data.setStrQuery(queryStr);
    	data.setParamList(this.paramArray);
    	rArray = data.selBizQuery();
    	if(rArray.size()<=0){
    		return null;
    	}else{
    		UsercareDAO newDao = new UsercareDAO();
    		Field[] daoFields = newDao.getClass().getDeclaredFields();    //得到属性数组
    		Iterator ier = rArray.iterator();
    		// Every row is written into the same bean in turn. With several rows, a later row's
    		// value overwrites an earlier one, but a null in a later row leaves the earlier value.
    		while (ier.hasNext()){
    			HashMap map = (HashMap)ier.next(); 
    			for(int i=0;i<=daoFields.length-1;i++){  
    				if(map.containsKey(daoFields[i].getName())){
    					try{
	   						if(map.get(daoFields[i].getName())!=null){
	   							// Only String and Integer fields are filled; fields of any other
	   							// type keep their defaults.
	   							if(daoFields[i].getType().getName()=="java.lang.String"){
	   								PropertyUtils.setProperty(newDao, daoFields[i].getName(), map.get(daoFields[i].getName()).toString());
	   							}else if(daoFields[i].getType().getName()=="java.lang.Integer"){
	   								// The value is parsed from its text, so a column value 42
	   								// becomes Integer 42. Text such as 4.5 throws
	   								// NumberFormatException, which is not caught here.
	   								Integer tmpInt = new Integer(map.get(daoFields[i].getName()).toString());	
	   								PropertyUtils.setProperty(newDao, daoFields[i].getName(), tmpInt);
	   							}
	   						}
	   					}catch (InvocationTargetException x) {
	                        throw new RuntimeException(x);
	                    } catch (NoSuchMethodException x) {
	                        throw new RuntimeException(x);
	                    } catch (IllegalAccessException x) {
	                        throw new RuntimeException(x);
	                    }
    				}
				}
			}
    		return newDao;
    	}
    }
    /**
   	 * 未实现，始终返回0
   	 * 
   	 * @param	queryStr	String 查询条件
   	 */
	public int selCount(String queryStr){
		Dbexecute data = new Dbexecute();
		return 0;
    }
	/**
	 * 设定动态变量
	 * 
	 * @param	sQueryVar	String
	 * @param	values		Object
	 */
	public void setParam(String sQueryVar,Object values){
		HashMap var = new HashMap();
		var.put("paramName",sQueryVar);
		var.put("paramValue",values);	
		// Appends rather than replaces, so setting one name twice leaves two entries.
		this.paramArray.add(var);
	}
	/**
	 * 生成插入或更新用的语句信息
	 * 
	 * @param	addQuery	String 语句
	 * @return	ArrayList	包含表名、语句和参数的列表
	 */
	public ArrayList insBy(String addQuery){
		ArrayList rArray = new ArrayList();
		HashMap tmpMap = new HashMap();
		tmpMap.put("queryTable","zl_user_care");
		tmpMap.put("queryString",addQuery);
		// The live list is stored, not a copy, so setParam calls made after insBy still appear in
		// the returned map.
		tmpMap.put("queryVarMap",this.paramArray);
		rArray.add(tmpMap);
		return rArray;
	}
	
	/**
	 * 查询并返回ArrayList
	 * 
	 * @param	queryStr	String 	查询字符串
	 * @return		ArrayList	
	 */
	public ArrayList selByList(String queryStr,int from,int step){
		Dbexecute data= new Dbexecute();
       	ArrayList rArray = new ArrayList();
       	data.setStrTable("zl_user_care");
       	data.setStrQuery(queryStr);
       	data.setParamList(this.paramArray);
       	// from and step are passed to selBizQuery unchanged; otherwise this matches the
       	// one-argument selByList.
       	rArray = data.selBizQuery(from,step);
       	if(rArray.size()<=0){
       		return null;
       	}else{
       		return rArray;
       	}
    }
}
