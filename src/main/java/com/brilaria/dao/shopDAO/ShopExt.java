/*
 * Runs queries against the tf_f_shop table, returning row-map lists, a page of them, or one
 * ShopDAO bean. Bind values are queued with setParam in paramArray and given to a new Dbexecute on
 * each query. The list is never emptied here, so reusing an instance reuses earlier parameters.
 * insBy executes nothing; it returns the table, SQL and parameters for a caller to run.
 */
package com.brilaria.dao.shopDAO;

import com.sys.dbm.Dbexecute;
import com.sys.log.Logger;
import com.brilaria.commen.commMethodMgr;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.beanutils.PropertyUtils;

public class ShopExt extends ShopDAO {

	private static final long serialVersionUID = 1L;
	
	ShopDAO shoporderDao = new ShopDAO();
	Logger log = new Logger(this);
	
	ArrayList updArray = new ArrayList();	//update汇集
	/**
	 * Maps with paramName and paramValue keys, in setParam order, shared by all query methods.
	 */
	ArrayList paramArray = new ArrayList(); //参数Array

	public ArrayList selByList(String selString){
		Dbexecute db = new Dbexecute();
		ArrayList retList=new ArrayList();
		
		db.setStrTable("tf_f_shop");
		db.setStrQuery(selString);
		db.setParamList(paramArray);
		retList=db.selBizQuery();
		
		// Callers receive null, not an empty list, when no rows match.
		if (retList.size()<=0){
			retList=null;
		}
		return retList;
	}
	
	/*
	 * 分页*/
	public ArrayList selByList(String selString, int startNum, int pageSize) {
		Dbexecute db = new Dbexecute();
		ArrayList retList=new ArrayList();
		db.setStrTable("tf_f_shop");
		db.setStrQuery(selString);
		db.setParamList(paramArray);
		retList=db.selBizQuery(startNum, pageSize);
		if (retList.size()<=0){
			retList=null;
		}
		return retList;
	}
	
	
	public ShopDAO selByInfo(String selString){
		Dbexecute db = new Dbexecute();
		commMethodMgr mthmgr=new commMethodMgr();
		Logger log=new Logger(this);

		ArrayList retList=new ArrayList();
		db.setStrTable("tf_f_shop");
		db.setStrQuery(selString);
		db.setParamList(paramArray);
		retList=db.selBizQuery();
		
		if (retList.size()<=0){
			return null;
		}
		
		ShopDAO daoData=new ShopDAO();
		// Uses ShopDAO's declared fields and copies each row value whose key equals a field name.
		Field[] daoField=daoData.getClass().getDeclaredFields();
		// Each row overwrites the same bean, so multiple rows leave each field with the last
		// non-null value.
		for(Iterator it = retList.iterator();it.hasNext();){
			HashMap map_val=(HashMap)it.next();
			for(int i=0;i<=daoField.length-1;i++){
				if (map_val.containsKey(daoField[i].getName())){
					try {
						// Null columns are skipped, leaving that field null.
						if (map_val.get(daoField[i].getName())!=null){
							if (daoField[i].getType().getName()=="java.lang.String"){
								PropertyUtils.setProperty(daoData, daoField[i].getName(),map_val.get(daoField[i].getName()).toString());
							}else if (daoField[i].getType().getName()=="java.lang.Integer"){
								Integer objVal=new Integer(map_val.get(daoField[i].getName()).toString()); 
								PropertyUtils.setProperty(daoData, daoField[i].getName(), objVal);
							}
						}
					} catch (InvocationTargetException e) {
						// Reflection errors, such as a missing setter, are rethrown as
						// RuntimeException.
						throw new RuntimeException(e);
					} catch (NoSuchMethodException e) {
						throw new RuntimeException(e);
					} catch (IllegalAccessException e) {
						throw new RuntimeException(e);
					}
					
				}
			}
		}
		
		return daoData;
	}

	public int selCount(String selString){
		Dbexecute db = new Dbexecute();
		int iRet=0;

		return iRet;
	}
	
	public void setParam(String paramName, Object paramVal){
		HashMap varMap=new HashMap();
		varMap.put("paramName", paramName);
		varMap.put("paramValue", paramVal);

		// Appends; an earlier entry with the same name is kept, not replaced.
		paramArray.add(varMap);
	}

	/*
	 * insBy(String selString)用于修改
	 * */
	public ArrayList insBy(String selString){
		ArrayList updList=new ArrayList();
		HashMap varMap=new HashMap();
		

		varMap.put("queryTable", "tf_f_shop");
		varMap.put("queryString", selString);
		// Holds the same list object, so later setParam calls still change it.
		varMap.put("queryVarMap", paramArray);
		updList.add(varMap);
		
		return updList;
	}

}
