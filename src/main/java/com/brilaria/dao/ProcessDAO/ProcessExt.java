/*
 * Runs SQL against the tf_f_category table through Dbexecute and returns either a list of raw rows
 * or one ProcessDAO bean filled by reflection. Bind parameters pile up in paramArray through
 * setParam, so they must be added before a query method is called. Nothing in this class ever
 * clears that list, so a reused instance sends every earlier parameter too. insBy runs nothing; it
 * wraps the table, SQL and parameter list for a caller to run. A query that finds no rows gives
 * null, not an empty list.
 */
package com.brilaria.dao.ProcessDAO;

import com.sys.dbm.Dbexecute;
import com.sys.log.Logger;
import com.brilaria.commen.commMethodMgr;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.beanutils.PropertyUtils;

public class ProcessExt extends ProcessDAO {
	private static final long serialVersionUID = -8073990380401158190L;
	ProcessDAO procDao=new ProcessDAO();
	Logger log=new Logger(this);
	ArrayList updArray=new ArrayList();
	/**
	 * Bind parameters kept in the order they were added and passed to every query of this
	 * instance; each entry is a map with the keys paramName and paramValue.
	 */
	ArrayList paramArray=new ArrayList();
	
	

	public ArrayList selByList(String strSql) {
		Dbexecute dbexec=new Dbexecute();
		ArrayList retArray=new ArrayList();
		dbexec.setStrTable("tf_f_category");
		dbexec.setStrQuery(strSql);
		dbexec.setParamList(this.paramArray);
		retArray=dbexec.selBizQuery();
		// Zero rows gives null, so callers must check for null before they iterate.
		if (retArray.size()<=0){
			return null;
		}
		return retArray;
	};
	
	public ProcessDAO selByInfo(String strSql){
		Dbexecute dbexec=new Dbexecute();
		commMethodMgr comMethod=new commMethodMgr();
		Logger log=new Logger(this);
        ArrayList rows=new ArrayList();
		String value="";
		dbexec.setStrTable("tf_f_category");
		dbexec.setStrQuery(strSql);
		dbexec.setParamList(this.paramArray);
		rows=dbexec.selBizQuery();
		if (rows.size()<=0){
			return null;
		}
		ProcessDAO DAO=new ProcessDAO();
		// getDeclaredFields returns only the fields ProcessDAO declares itself; a column is copied
		// only when its key equals a field name exactly, case included.
		Field[] fields=DAO.getClass().getDeclaredFields();
		// copy each matching column into the bean property of the same name
		for (Iterator<java.util.HashMap> iter = rows.iterator(); iter.hasNext();) {
			// Each row writes into the same bean, so with several rows the last row's non-null
			// values win and earlier values stay only where later rows hold null.
			HashMap dataSet = (HashMap) iter.next();
			
			for (int i=0;i<=fields.length-1;i++){
				if (dataSet.containsKey(fields[i].getName())){
					try {
						// A null column value leaves the property unchanged.
						if (dataSet.get(fields[i].getName())!=null){
							// String fields take the value's toString, and Integer fields parse
							// that text, so "42" becomes 42 and non-integer text throws
							// NumberFormatException; fields of any other type are skipped.
							if(fields[i].getType().getName()=="java.lang.String"){
								value=dataSet.get(fields[i].getName()).toString();
								PropertyUtils.setProperty(DAO, fields[i].getName(), value);
								
							}else if(fields[i].getType().getName()=="java.lang.Integer"){
								Integer intValue=new Integer(dataSet.get(fields[i].getName()).toString());
								PropertyUtils.setProperty(DAO, fields[i].getName(), intValue);
							}
						}
							
					} catch (IllegalAccessException e) {
						throw new RuntimeException(e);
					} catch (InvocationTargetException e) {
						throw new RuntimeException(e);
					} catch (NoSuchMethodException e) {
						throw new RuntimeException(e);
					}
				}
			}		
		}
		return DAO;
	};
	
	
	public int selCount(String strSql){
		Dbexecute dbexec=new Dbexecute();

		return 0;
	};
	
	/**
	 * Appends a parameter and never replaces one, so two calls with the same name leave two
	 * entries.
	 */
	public void setParam(String strParamName,Object objParamValue){
		HashMap ParamSet=new HashMap();
		ParamSet.put("paramName", strParamName);
		ParamSet.put("paramValue", objParamValue);
		this.paramArray.add(ParamSet);
	};
	
	/**
	 * Touches no database; the one map holds the table, the SQL and the paramArray reference
	 * itself, so setParam calls made later also show up in it.
	 */
	public ArrayList insBy(String strSql){
		ArrayList insArray=new ArrayList();
		HashMap updSet=new HashMap();
		updSet.put("queryTable","tf_f_category");
		updSet.put("queryString",strSql);
		updSet.put("queryVarMap",this.paramArray);
		insArray.add(updSet);
		return insArray;
	};
	
	/**
	 * Same as the one-argument selByList, except t and p are handed on to selBizQuery(t,p).
	 */
	public ArrayList selByList(String strSql,int t,int p) {
		Dbexecute dbexec=new Dbexecute();
		ArrayList retArray=new ArrayList();
		
		dbexec.setStrTable("tf_f_category");
		dbexec.setStrQuery(strSql);
		dbexec.setParamList(this.paramArray);
		retArray=dbexec.selBizQuery(t,p);
		if (retArray.size()<=0){
			return null;
		}
		return retArray;
	};

}
