/*
 * Runs queries against the zl_shipping table and returns the results as lists of row maps or as
 * one ShippingDAO bean. Callers add bind values with setParam first. Every query method then
 * passes the instance's paramArray to a fresh Dbexecute. Nothing here clears that list, so values
 * stay in place for later calls on the same instance.
 */
package com.brilaria.dao.shippingDAO;

import com.sys.dbm.Dbexecute;
import com.sys.log.Logger;
import com.brilaria.commen.commMethodMgr;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.beanutils.PropertyUtils;

public class ShippingExt extends ShippingDAO {

	ShippingDAO daoEntity = new ShippingDAO();
	Logger log = new Logger(this);
	
	ArrayList updArray = new ArrayList();	//update汇集
	/**
	 * Holds maps with paramName and paramValue keys, in the order setParam added them.
	 */
	ArrayList paramArray = new ArrayList(); //参数Array

	public ArrayList selByList(String selString){
		Dbexecute db = new Dbexecute();
		ArrayList retList=new ArrayList();
		
		db.setStrTable("zl_shipping");
		db.setStrQuery(selString);
		db.setParamList(paramArray);
		retList=db.selBizQuery();
		
		// An empty result comes back as null, not as an empty list, so callers must null-check.
		if (retList.size()<=0){
			retList=null;
		}
		return retList;
	}
	
	public ShippingDAO selByInfo(String selString){
		Dbexecute db = new Dbexecute();
		commMethodMgr mthmgr=new commMethodMgr();
		Logger log=new Logger(this);

		ArrayList retList=new ArrayList();
		db.setStrTable("zl_shipping");
		db.setStrQuery(selString);
		db.setParamList(paramArray);
		retList=db.selBizQuery();
		
		if (retList.size()<=0){
			return null;
		}
		
		ShippingDAO daoData=new ShippingDAO();
		// Only fields declared on ShippingDAO are mapped, matched by name to the row map's keys,
		// e.g. key ship_name fills setShip_name.
		Field[] daoField=daoData.getClass().getDeclaredFields();
		// Rows are applied in turn to one bean, so with several rows each field keeps the last
		// non-null value seen.
		for(Iterator it = retList.iterator();it.hasNext();){
			HashMap map_val=(HashMap)it.next();
			for(int i=0;i<=daoField.length-1;i++){
				if (map_val.containsKey(daoField[i].getName())){
					try {
						// A null column is skipped and leaves the field null.
						if (map_val.get(daoField[i].getName())!=null){
							if (daoField[i].getType().getName()=="java.lang.String"){
								PropertyUtils.setProperty(daoData, daoField[i].getName(),map_val.get(daoField[i].getName()).toString());
							}else if (daoField[i].getType().getName()=="java.lang.Integer"){
								Integer objVal=new Integer(map_val.get(daoField[i].getName()).toString()); 
								PropertyUtils.setProperty(daoData, daoField[i].getName(), objVal);
							}
						}
					} catch (InvocationTargetException e) {
						// Reflection failures, such as a field without a matching setter, surface
						// as unchecked RuntimeException.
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

		paramArray.add(varMap);
	}

	/*
	 * insBy(String selString)用于修改
	 * */
	public ArrayList insBy(String selString){
		ArrayList updList=new ArrayList();
		HashMap varMap=new HashMap();
		

		varMap.put("queryTable", "zl_shipping");
		varMap.put("queryString", selString);
		// The list itself is stored, so later setParam calls still change these parameters.
		varMap.put("queryVarMap", paramArray);
		updList.add(varMap);
		
		return updList;
	}
	/*
	 * 分页*/
	public ArrayList selByList(String selString, int startNum, int pageSize) {
		Dbexecute db = new Dbexecute();
		ArrayList retList=new ArrayList();
		db.setStrTable("zl_shipping");
		db.setStrQuery(selString);
		db.setParamList(paramArray);
		retList=db.selBizQuery(startNum, pageSize);
		if (retList.size()<=0){
			retList=null;
		}
		return retList;
	}
}
