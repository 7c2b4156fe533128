/*
 * Runs SQL against the zl_account_record table through Dbexecute and returns raw row lists or one
 * AccountrecordDAO bean filled by reflection. setParam adds parameters to paramArray, which each
 * query reads when it is called, so parameters have to be set first. The list is never cleared
 * here, so a reused instance sends old parameters again. insBy only packages the table, SQL and
 * parameters for a caller to run. Queries with no rows give null.
 */
package com.brilaria.dao.accountrecordDAO;

import com.sys.dbm.Dbexecute;
import com.sys.log.Logger;
import com.brilaria.commen.commMethodMgr;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.beanutils.PropertyUtils;

public class AccountrecordExt extends AccountrecordDAO {
	AccountrecordDAO daoEntity=new AccountrecordDAO();
	Logger log=new Logger(this);
	ArrayList updArray=new ArrayList();
	/**
	 * Bind parameter maps (keys paramName and paramValue) in the order they were added, shared by
	 * every query on this instance.
	 */
	ArrayList paramArray=new ArrayList();
	
	

	public ArrayList selByList(String strSql) {
		Dbexecute dbexec=new Dbexecute();
		ArrayList retArray=new ArrayList();
		dbexec.setStrTable("zl_account_record");
		dbexec.setStrQuery(strSql);
		dbexec.setParamList(this.paramArray);
		retArray=dbexec.selBizQuery();
		// No rows gives null instead of an empty list.
		if (retArray.size()<=0){
			return null;
		}
		return retArray;
	};
	
	public AccountrecordDAO selByInfo(String strSql){
		Dbexecute dbexec=new Dbexecute();
		commMethodMgr comMethod=new commMethodMgr();
		Logger log=new Logger(this);
        ArrayList rows=new ArrayList();
		String value="";
		dbexec.setStrTable("zl_account_record");
		dbexec.setStrQuery(strSql);
		dbexec.setParamList(this.paramArray);
		rows=dbexec.selBizQuery();
		if (rows.size()<=0){
			return null;
		}
		AccountrecordDAO DAO=new AccountrecordDAO();
		// Only fields declared directly on AccountrecordDAO count, and a column is copied only
		// when its map key equals a field name exactly.
		Field[] fields=DAO.getClass().getDeclaredFields();
		// copy each matching column into the bean property of the same name
		for (Iterator<java.util.HashMap> iter = rows.iterator(); iter.hasNext();) {
			// Every row is written into the one bean, so the last row's non-null values overwrite
			// those of earlier rows.
			HashMap dataSet = (HashMap) iter.next();
			
			for (int i=0;i<=fields.length-1;i++){
				if (dataSet.containsKey(fields[i].getName())){
					try {
						// A null value is skipped, so the property keeps whatever it held before.
						if (dataSet.get(fields[i].getName())!=null){
							// String fields get toString of the value and Integer fields parse it,
							// e.g. "7" gives 7, while non-integer text throws
							// NumberFormatException; other field types are ignored.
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
	 * Each call adds a new entry, even when the name repeats.
	 */
	public void setParam(String strParamName,Object objParamValue){
		HashMap ParamSet=new HashMap();
		ParamSet.put("paramName", strParamName);
		ParamSet.put("paramValue", objParamValue);
		this.paramArray.add(ParamSet);
	};
	
	/**
	 * Builds a one-map list holding the table, the SQL and the live paramArray reference, and
	 * executes nothing.
	 */
	public ArrayList insBy(String strSql){
		ArrayList insArray=new ArrayList();
		HashMap updSet=new HashMap();
		updSet.put("queryTable","zl_account_record");
		updSet.put("queryString",strSql);
		updSet.put("queryVarMap",this.paramArray);
		insArray.add(updSet);
		return insArray;
	};
	
	/**
	 * Behaves like selByList(String), but passes t and p on to selBizQuery(t,p).
	 */
	public ArrayList selByList(String strSql,int t,int p) {
		Dbexecute dbexec=new Dbexecute();
		ArrayList retArray=new ArrayList();
		
		dbexec.setStrTable("zl_account_record");
		dbexec.setStrQuery(strSql);
		dbexec.setParamList(this.paramArray);
		retArray=dbexec.selBizQuery(t,p);
		if (retArray.size()<=0){
			return null;
		}
		return retArray;
	};

}
