/*
 * Runs queries against the zl_shipping_area table, returning row-map lists or a single
 * ShippingareaDAO bean. Bind values go in through setParam into paramArray, which every query
 * method hands to a new Dbexecute. Nothing in this class clears that list, so one instance carries
 * its parameters into each later call. insBy only packages a statement for a caller to run.
 */
package com.brilaria.dao.shippingareaDAO;

import com.sys.dbm.Dbexecute;
import com.sys.log.Logger;
import com.brilaria.commen.commMethodMgr;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.beanutils.PropertyUtils;

public class ShippingareaExt extends ShippingareaDAO {

	ShippingareaDAO daoEntity = new ShippingareaDAO();
	Logger log = new Logger(this);
	
	ArrayList updArray = new ArrayList();	//update汇集
	/**
	 * Ordered list of maps keyed paramName and paramValue, read by every query method.
	 */
	ArrayList paramArray = new ArrayList(); //参数Array

	public ArrayList selByList(String selString){
		Dbexecute db = new Dbexecute();
		ArrayList retList=new ArrayList();
		
		db.setStrTable("zl_shipping_area");
		db.setStrQuery(selString);
		db.setParamList(paramArray);
		retList=db.selBizQuery();
		
		// No rows yields null rather than an empty list.
		if (retList.size()<=0){
			retList=null;
		}
		return retList;
	}
	
	public ShippingareaDAO selByInfo(String selString){
		Dbexecute db = new Dbexecute();
		commMethodMgr mthmgr=new commMethodMgr();
		Logger log=new Logger(this);

		ArrayList retList=new ArrayList();
		db.setStrTable("zl_shipping_area");
		db.setStrQuery(selString);
		db.setParamList(paramArray);
		retList=db.selBizQuery();
		
		if (retList.size()<=0){
			return null;
		}
		
		ShippingareaDAO daoData=new ShippingareaDAO();
		// Reflects over ShippingareaDAO's own fields; a row key with no same-named field is
		// ignored.
		Field[] daoField=daoData.getClass().getDeclaredFields();
		// All rows write into the same bean, so for a field the last row with a non-null value
		// wins.
		for(Iterator it = retList.iterator();it.hasNext();){
			HashMap map_val=(HashMap)it.next();
			for(int i=0;i<=daoField.length-1;i++){
				if (map_val.containsKey(daoField[i].getName())){
					try {
						// Null values leave the field untouched.
						if (map_val.get(daoField[i].getName())!=null){
							if (daoField[i].getType().getName()=="java.lang.String"){
								PropertyUtils.setProperty(daoData, daoField[i].getName(),map_val.get(daoField[i].getName()).toString());
							}else if (daoField[i].getType().getName()=="java.lang.Integer"){
								// Integer-typed fields are parsed from the value's text, so
								// non-numeric text throws NumberFormatException.
								Integer objVal=new Integer(map_val.get(daoField[i].getName()).toString()); 
								PropertyUtils.setProperty(daoData, daoField[i].getName(), objVal);
							}
						}
					} catch (InvocationTargetException e) {
						// Checked reflection errors are rethrown unchecked, aborting the whole
						// mapping.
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
		

		varMap.put("queryTable", "zl_shipping_area");
		varMap.put("queryString", selString);
		// Stores the live paramArray reference, so parameters added afterward are included too.
		varMap.put("queryVarMap", paramArray);
		updList.add(varMap);
		
		return updList;
	}
	/*
	 * 分页*/
	public ArrayList selByList(String selString, int startNum, int pageSize) {
		Dbexecute db = new Dbexecute();
		ArrayList retList=new ArrayList();
		db.setStrTable("zl_shipping_area");
		db.setStrQuery(selString);
		db.setParamList(paramArray);
		retList=db.selBizQuery(startNum, pageSize);
		if (retList.size()<=0){
			retList=null;
		}
		return retList;
	}
}
