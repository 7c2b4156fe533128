/*
 * Queries the tf_f_clicks table through Dbexecute. setParam appends named bind values to the
 * instance's paramArray, and each query method passes that list, the table name and the caller's
 * where text to Dbexecute. selByList returns the raw rows, or null when none match. selByInfo
 * copies matching row keys onto a new ClickDAO by reflection, and insBy only packages a statement
 * for a caller to run. paramArray is never emptied here, so parameters build up across calls on
 * one instance.
 */
package com.brilaria.dao.clickDAO;

import com.sys.dbm.Dbexecute;
import com.sys.log.Logger;
import com.brilaria.commen.commMethodMgr;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.beanutils.PropertyUtils;

public class ClickExt extends ClickDAO{
	ClickDAO clickDao = new ClickDAO();
	Logger log = new Logger(this);
	ArrayList updArray = new ArrayList();
	/**
	 * Shared by all query methods; each entry is a map with "paramName" and "paramValue" keys.
	 */
	ArrayList paramArray = new ArrayList();

	public ArrayList selByList(String strWhere) {
		Dbexecute exec = new Dbexecute();
		ArrayList lstResult = new ArrayList();
		exec.setStrTable("tf_f_clicks");
		exec.setStrQuery(strWhere);
		exec.setParamList(paramArray);
		lstResult = exec.selBizQuery();
		// Null, not an empty list, signals that no rows matched.
		if (lstResult.size() <= 0) 
			return null;
		return lstResult;
	}

	public ClickDAO selByInfo(String strWhere) {
		Dbexecute exec = new Dbexecute();
		commMethodMgr comMtd = new commMethodMgr();
		Logger logger = new Logger(this);
		ArrayList lstResult = new ArrayList();
		ClickDAO click = null;
		
		exec.setStrTable("tf_f_clicks");
		exec.setStrQuery(strWhere);
		exec.setParamList(paramArray);
		lstResult = exec.selBizQuery();
		if(lstResult.size() <= 0)  
			return null;
		click = new ClickDAO();
		// ClickDAO's declared field names serve as the row keys to look up, so a field is filled
		// only when the result has a key spelled exactly the same.
		Field[] f = (Field[])click.getClass().getDeclaredFields();
		HashMap<Object, Object> m = null;
		// Rows are applied in turn onto one object, so the last row with a non-null value for a
		// key wins.
		for (Iterator<?> localIterator = lstResult.iterator(); localIterator
				.hasNext();) {
			m = (HashMap<Object, Object>) localIterator.next();
			for (int i = 0; i <= f.length - 1; i++) {
				if(m.containsKey(f[i].getName())){
					try {
						if(m.get(f[i].getName())!=null){
							if(f[i].getType().getName() == "java.lang.String"){
								PropertyUtils.setProperty(click, f[i].getName(), m.get(f[i].getName()).toString());
							}else if(f[i].getType().getName() == "java.lang.Integer"){
								Integer integer = new Integer(m.get(f[i].getName()).toString());
								PropertyUtils.setProperty(click, f[i].getName(), integer);
							}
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
		return click;
	}

	public int selCount(String strWhere) {
		Dbexecute exec = new Dbexecute();
		return 0;
	}

	public void setParam(String paramName, Object param) { 
		HashMap m = new HashMap();
		m.put("paramName", paramName);
		m.put("paramValue", param);		
		paramArray.add(m);
	}

	/**
	 * Builds a one-element list without executing anything; the list holds a map with the table
	 * name, the statement text and the live paramArray reference.
	 */
	public ArrayList insBy(String string) {
		ArrayList arrayList = new ArrayList();
		HashMap m = new HashMap();
		m.put("queryTable", "tf_f_clicks");
		m.put("queryString", string);
		m.put("queryVarMap", paramArray);
		arrayList.add(m);
		return arrayList;
	}

	public ArrayList selByList(String strWhere, int count, int second) {
		Dbexecute exec = new Dbexecute();
		ArrayList lstResult = new ArrayList();
		exec.setStrTable("tf_f_clicks");
		exec.setStrQuery(strWhere);
		exec.setParamList(paramArray);
		// count and second go to selBizQuery unchanged, and an empty result again yields null.
		lstResult = exec.selBizQuery(count, second);
		if (lstResult.size() <= 0) 
			return null;
		return lstResult;
	}
}
