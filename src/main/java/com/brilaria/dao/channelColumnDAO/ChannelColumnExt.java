/*
 * Queries the tf_b_channel table through Dbexecute and returns rows either as a list of maps or
 * copied into a ChannelColumnDAO bean. Callers first add named bind values with setParam, which
 * appends to the instance's paramArray. Each query method then passes that same list to Dbexecute,
 * together with the table name and the caller's where text. Nothing in the class empties
 * paramArray, so values added stay in place for every later query on the same instance.
 */
package com.brilaria.dao.channelColumnDAO;

import com.sys.dbm.Dbexecute;
import com.sys.log.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.beanutils.PropertyUtils;

public class ChannelColumnExt extends ChannelColumnDAO {
	
	ChannelColumnDAO addproductattrDAO = new ChannelColumnDAO();
	Logger log = new Logger(this);

	ArrayList updArray = new ArrayList();
	/**
	 * Each entry is a HashMap with keys "paramName" and "paramValue", kept in the order setParam
	 * was called.
	 */
	ArrayList paramArray = new ArrayList();
	public ArrayList selByList(String strWhere){
		Dbexecute exec = new Dbexecute();
		ArrayList lstResult = new ArrayList();
		exec.setStrTable("tf_b_channel");
		exec.setStrQuery(strWhere);
		exec.setParamList(paramArray);
		lstResult = exec.selBizQuery();
		// An empty result gives null rather than an empty list, so callers must check for null
		// before iterating.
		if(lstResult.size() <= 0)    //如果lstResult 的size为0,则没有记录返回
			return null;
		return lstResult;
	}
		
	public ChannelColumnDAO selByInfo(String strWhere) {
		Dbexecute exec = new Dbexecute();
		ArrayList lstResult = new ArrayList();
		ChannelColumnDAO channelcolumn = null;
		
		exec.setStrTable("tf_b_channel");
		exec.setStrQuery(strWhere);
		exec.setParamList(paramArray);
		lstResult = exec.selBizQuery();
		if(lstResult.size() <= 0)    //如果lstResult 的size为0,则没有记录返回
			return null;
		
		channelcolumn = new ChannelColumnDAO();
		// getDeclaredFields returns only the fields declared by ChannelColumnDAO itself, which are
		// exactly the bean's columns.
		Field[] f = (Field[])channelcolumn.getClass().getDeclaredFields();
		HashMap<Object, Object> m = null;
		// Every row is copied onto the same bean. With two rows, a column that is non-null in both
		// ends up with the second row's value, and a null in a later row leaves the earlier value
		// in place.
		for (Iterator<?> localIterator = lstResult.iterator(); localIterator
				.hasNext();) {
			m = (HashMap<Object, Object>) localIterator.next();
			for (int i = 0; i <= f.length - 1; i++) {
				if(m.containsKey(f[i].getName())){
					try {
						if(m.get(f[i].getName())!=null){
							// Only String and Integer fields are set. For Integer fields the
							// value's text is parsed, so "12" becomes 12, while non-numeric text
							// throws NumberFormatException, which is not caught here.
							if(f[i].getType().getName() == "java.lang.String"){
								PropertyUtils.setProperty(channelcolumn, f[i].getName(), m.get(f[i].getName()).toString());
							}else if(f[i].getType().getName() == "java.lang.Integer"){
								Integer integer = new Integer(m.get(f[i].getName()).toString());
								PropertyUtils.setProperty(channelcolumn, f[i].getName(), integer);
							}
						}
					} catch (InvocationTargetException e) {
						// Reflection failures, for example a field with no matching setter,
						// surface as an unchecked RuntimeException.
						throw new RuntimeException(e);
					} catch (NoSuchMethodException e) {
						throw new RuntimeException(e);
					} catch (IllegalAccessException e) {
						throw new RuntimeException(e);
					}
				}
			}
		}
		return channelcolumn;
	}

	public int selCount(String strWhere){
		Dbexecute exec = new Dbexecute();
		return 0;
	}
	
	public void setParam(String paramName,Object param) {
		HashMap m = new HashMap();
		m.put("paramName",paramName);
		m.put("paramValue",param);		
		paramArray.add(m);
	}
	/**
	 * Runs no query. It packages the table name, the given statement text and the current
	 * paramArray (the same list object, not a copy) into a one-element list for a caller to
	 * execute.
	 */
	public ArrayList insBy(String string){
		ArrayList arrayList = new ArrayList();
		HashMap m = new HashMap();
		m.put("queryTable", "tf_b_channel");
		m.put("queryString", string);
		m.put("queryVarMap", paramArray);
		arrayList.add(m);
		return arrayList ;
		}
	
	/**
	 * 查询自定义条件查询
	 */
	public ArrayList selByList(String strWhere,int count,int second){
		Dbexecute exec = new Dbexecute();
		ArrayList lstResult = new ArrayList();
		exec.setStrTable("tf_b_channel");
		exec.setStrQuery(strWhere);
		exec.setParamList(paramArray);
		// Works like the one-argument selByList, except that count and second are passed unchanged
		// to Dbexecute.selBizQuery.
		lstResult = exec.selBizQuery(count,second);
		if(lstResult.size() <= 0)    //如果lstResult 的size为0,则没有记录返回
			return null;
		return lstResult;
	}
}
