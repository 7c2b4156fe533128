/*
 * Reads rows of table tf_f_productattr through Dbexecute and returns them either as the raw row
 * list or merged into one NewProductAttrDAO. It also builds an insert/update descriptor for that
 * table without running it. Values given to setParam are stored in the instance's paramArray,
 * which every query method and insBy pass on, so setParam calls must come before the call that
 * uses them. Nothing shown ever clears that list.
 */
package com.brilaria.dao.newproductattrDAO;

import com.sys.dbm.Dbexecute;
import com.sys.log.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.beanutils.PropertyUtils;

public class NewProductattrExt extends NewProductAttrDAO {

	NewProductAttrDAO productattrDAO = new NewProductAttrDAO();

	Logger log = new Logger(this);
	ArrayList updArray = new ArrayList();
	/**
	 * Ordered {paramName, paramValue} maps, appended by setParam and handed as is to Dbexecute or
	 * to insBy.
	 */
	ArrayList paramArray = new ArrayList();

	public NewProductattrExt() {
		super();
	}	
	
	public ArrayList selByList(String querys) {
		Dbexecute dbexecute = new Dbexecute();				
		ArrayList voTobjectList=new ArrayList();
		dbexecute.setStrTable("tf_f_productattr");
		dbexecute.setStrQuery(querys);			
		dbexecute.setParamList(paramArray);
		voTobjectList =dbexecute.selBizQuery();			

		// An empty result gives null, not an empty list, so callers must check for null before
		// iterating.
		if(voTobjectList.size() <=0){
			return  null;
		}
		
		return voTobjectList;
	}

	public NewProductAttrDAO selByInfo(String querys) {
		Dbexecute dbexecute = new Dbexecute();
		ArrayList voTobjectList=new ArrayList();
		dbexecute.setStrTable("tf_f_productattr");
		dbexecute.setStrQuery(querys);			
		dbexecute.setParamList(paramArray);
		voTobjectList =dbexecute.selBizQuery();		
		if(voTobjectList.size() <=0){	
			return  null;
		}
		
		NewProductAttrDAO productattrDAO=new NewProductAttrDAO();		
		// getDeclaredFields covers only fields declared on NewProductAttrDAO itself, so inherited
		// fields are never filled.
		Field[] dfs = productattrDAO.getClass().getDeclaredFields(); 	// 获得vo类的所有属性

		// copy each non-null column whose key matches a field name onto the entity
		for (Iterator it = voTobjectList.iterator(); it.hasNext(); ) {
			HashMap voDaoObject = (HashMap)it.next();
			for(int i=0;i<=dfs.length-1;i++) {							
				if(voDaoObject.containsKey(dfs[i].getName())) {
					try {
						// Null columns are skipped and later rows overwrite earlier ones: rows
						// {name:"a"} then {name:"b"} leave "b", but a null in the second row keeps
						// "a".
						if(voDaoObject.get(dfs[i].getName())==null){
							continue;
						}
						if(dfs[i].getType().getName()=="java.lang.String"){
							PropertyUtils.setProperty(productattrDAO,dfs[i].getName(),voDaoObject.get(dfs[i].getName()).toString());
						}else if(dfs[i].getType().getName()=="java.lang.Integer"){
							// The column's text is parsed, so "12" becomes 12 while "12.0" throws
							// NumberFormatException.
							Integer inte=new Integer(voDaoObject.get(dfs[i].getName()).toString());
							PropertyUtils.setProperty(productattrDAO,dfs[i].getName(),inte );
					     }
					} catch (InvocationTargetException e) {
						throw new RuntimeException(e);
					} catch (NoSuchMethodException e) {
						throw new RuntimeException(e);
					} catch (IllegalAccessException e) {
						throw new RuntimeException(e);
					}
				}
			}
		}  
		return productattrDAO;
	}


	// counting is not implemented; always returns 0
	public  int selCount(String query){
		Dbexecute dbexecute = new Dbexecute();
		int rowCount = 0;
		return rowCount;
	}



	public void setParam(String parname, Object paramobj) {
		HashMap paramMap = new HashMap();
		paramMap.put("paramName", parname);
		paramMap.put("paramValue", paramobj);
		paramArray.add(paramMap);
	}

	/**
	 * The returned one-element list holds the table, the query and the paramArray reference
	 * itself, so a later setParam call also changes this queryVarMap.
	 */
	public ArrayList insBy(String query) {
		ArrayList updArray = new ArrayList();
		HashMap updmap = new HashMap();
		updmap.put("queryTable","tf_f_productattr");
		updmap.put("queryString", query);
		updmap.put("queryVarMap", paramArray);
		updArray.add(updmap);
		return updArray;
	}
}
