/*
 * Reads and prepares writes for the zl_user_address table through Dbexecute, sharing one parameter
 * list per instance. setParam appends entries to paramArray, and every query and insBy hand that
 * same list along, so parameters must be set before the call that needs them and stay for later
 * calls on this instance. selByList returns raw row maps, selByInfo folds rows into one
 * UseraddressDAO, and insBy only packages SQL for execution elsewhere.
 */
package com.brilaria.dao.useraddressDAO;

import com.sys.dbm.Dbexecute;
import com.sys.log.Logger;
import com.brilaria.commen.commMethodMgr;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.beanutils.PropertyUtils;

public class UseraddressExt extends UseraddressDAO
{

	UseraddressDAO daoEntity = new UseraddressDAO();
	Logger log = new Logger(this);

	ArrayList updArray = new ArrayList();
	ArrayList paramArray = new ArrayList();


	/**
	 * Hands back Dbexecute's row maps unchanged, or null when no row matches, so callers test for
	 * null, not emptiness.
	 */
	public ArrayList selByList(String whereClause) {
		Dbexecute sqlExe = new Dbexecute();
		ArrayList emptyList = new ArrayList();
		sqlExe.setStrTable("zl_user_address");
		sqlExe.setStrQuery(whereClause);
		sqlExe.setParamList(paramArray);
		ArrayList resultList = sqlExe.selBizQuery();
		if(resultList.size()<=0)
			return null;
		return resultList;
	}


	/**
	 * Only fields declared directly on UseraddressDAO are considered, and each is written through
	 * its bean setter; a missing or failing setter becomes a RuntimeException.
	 */
	public UseraddressDAO selByInfo(String whereClause) {
		Dbexecute sqlExe = new Dbexecute();
		commMethodMgr commMgr = new commMethodMgr();
		Logger log = new Logger(this);
		ArrayList emptyList = new ArrayList();

		sqlExe.setStrTable("zl_user_address");
		sqlExe.setStrQuery(whereClause);
		sqlExe.setParamList(paramArray);
		ArrayList resultList = sqlExe.selBizQuery();
		if(resultList.size()<=0)
			return null;
		UseraddressDAO fieldDAO = new UseraddressDAO();
		HashMap hm = null;
		Field[] arrFields = fieldDAO.getClass().getDeclaredFields();
		// copy each row's column values onto the DAO fields of the same name
		Iterator iter = resultList.iterator();
		// Rows are applied in order to one object: if row 1 sets a String field to "a" and row 2
		// to "b", the result holds "b"; a null in row 2 keeps "a".
		while(iter.hasNext()) {
			hm = (HashMap)iter.next();
			for(int i = 0 ; i <= arrFields.length - 1; i++) {
				
				if(hm.containsKey(arrFields[i].getName())) {
					try {
						if(hm.get(arrFields[i].getName()) != null) {
							if(arrFields[i].getType().getName() == "java.lang.String")
								PropertyUtils.setProperty(fieldDAO, arrFields[i].getName(), hm.get(arrFields[i].getName()).toString());
							else if(arrFields[i].getType().getName() == "java.lang.Integer") {
								// Text "12" becomes 12; non-numeric text throws
								// NumberFormatException, which the catches below do not handle.
								Integer intEle = new Integer(hm.get(arrFields[i].getName()).toString());
								PropertyUtils.setProperty(fieldDAO, arrFields[i].getName(), intEle);
							}
						}
					}
					catch(InvocationTargetException e) {
						throw new RuntimeException(e);
					} catch (NoSuchMethodException e) {
						throw new RuntimeException(e);
					} catch (IllegalAccessException e) {
						throw new RuntimeException(e);
					}
					 
				}
			}
		}
		return fieldDAO;
	}


	public int selCount(String whereClause) {
	    Dbexecute myExe = new Dbexecute();
		return 0;
	}

	/**
	 * Setting one name twice keeps both entries, in call order.
	 */
	public void setParam(String paramName, Object paramValue) {
		HashMap hm = new HashMap();
		hm.put("paramName", paramName);
		hm.put("paramValue", paramValue);
		paramArray.add(hm);
	}


	/**
	 * Nothing runs here; the map holds paramArray itself, so later setParam calls show up in it.
	 */
	public ArrayList insBy(String strSQL) {
		ArrayList queryList = new ArrayList();
		HashMap hqupd = new HashMap();
		hqupd.put("queryTable", "zl_user_address");
		hqupd.put("queryString", strSQL);
		hqupd.put("queryVarMap", paramArray);
		queryList.add(hqupd);
		return queryList;
	}


	/**
	 * Same as the single-argument form but with startLine and pageSize passed to the paged query.
	 */
	public ArrayList selByList(String whereClause, int startLine,int pageSize) {
		Dbexecute sqlExe = new Dbexecute();
		ArrayList emptyList = new ArrayList();
		sqlExe.setStrTable("zl_user_address");
		sqlExe.setStrQuery(whereClause);
		sqlExe.setParamList(paramArray);
		ArrayList resultList = sqlExe.selBizQuery(startLine, pageSize);
		if(resultList.size()<=0)
			return null;
		return resultList;
	}

}
