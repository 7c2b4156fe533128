/*
 * Queries the tf_f_account table through Dbexecute and returns raw row lists or one AccountDAO
 * bean filled by reflection. Parameters added through setParam pile up in paramArray, which is
 * never cleared here and is read by each query and by insBy. Set parameters before a query, and
 * reuse an instance only when the old parameters should still apply. Empty results give null.
 */
package com.brilaria.dao.acctDAO;

import com.sys.dbm.Dbexecute;
import com.sys.log.Logger;
import com.brilaria.commen.commMethodMgr;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.beanutils.PropertyUtils;

public class AccountExt extends AccountDAO {
	AccountDAO accountDAO=new AccountDAO();
	Logger log=new Logger(this);
	ArrayList updArray=new ArrayList();
	/**
	 * Parameter maps with the keys paramName and paramValue, in the order added, used by every
	 * call on this instance.
	 */
	ArrayList paramArray=new ArrayList();
	
	

	public ArrayList selByList(String strSql) {
		Dbexecute dbexec=new Dbexecute();
		ArrayList retArray=new ArrayList();
		dbexec.setStrTable("tf_f_account");
		dbexec.setStrQuery(strSql);
		dbexec.setParamList(this.paramArray);
		retArray=dbexec.selBizQuery();
		// Callers get null, not an empty list, when nothing matches.
		if (retArray.size()<=0){
			return null;
		}
		return retArray;
	};
	
	public AccountDAO selByInfo(String strSql){
		Dbexecute dbexec=new Dbexecute();
		commMethodMgr comMethod=new commMethodMgr();
		Logger log=new Logger(this);
        ArrayList rows=new ArrayList();
		String value="";
		dbexec.setStrTable("tf_f_account");
		dbexec.setStrQuery(strSql);
		dbexec.setParamList(this.paramArray);
		rows=dbexec.selBizQuery();
		if (rows.size()<=0){
			return null;
		}
		AccountDAO DAO=new AccountDAO();
		// Matches only fields declared on AccountDAO itself; since all of them are String, every
		// matched non-null value is copied through toString.
		Field[] fields=DAO.getClass().getDeclaredFields();
		// copy each matching column into the bean property of the same name
		for (Iterator<java.util.HashMap> iter = rows.iterator(); iter.hasNext();) {
			// With several rows, each one overwrites the same bean, so the last row's non-null
			// values remain.
			HashMap dataSet = (HashMap) iter.next();
			
			for (int i=0;i<=fields.length-1;i++){
				if (dataSet.containsKey(fields[i].getName())){
					try {
						if (dataSet.get(fields[i].getName())!=null){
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
	
	public void setParam(String strParamName,Object objParamValue){
		HashMap ParamSet=new HashMap();
		ParamSet.put("paramName", strParamName);
		ParamSet.put("paramValue", objParamValue);
		this.paramArray.add(ParamSet);
	};
	
	/**
	 * Executes nothing; returns one map holding the table, the SQL and the paramArray reference,
	 * so later setParam calls still show up in it.
	 */
	public ArrayList insBy(String strSql){
		ArrayList insArray=new ArrayList();
		HashMap updSet=new HashMap();
		updSet.put("queryTable","tf_f_account");
		updSet.put("queryString",strSql);
		updSet.put("queryVarMap",this.paramArray);
		insArray.add(updSet);
		return insArray;
	};
	


}
