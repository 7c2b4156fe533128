/*
 * Runs queries on the zl_attach table through Dbexecute and fills AttachDAO beans from the rows.
 * Bind values are gathered by setParam into paramArray, which the two selByList forms, selByInfo
 * and insBy all read. Because nothing shown empties that list, every parameter added to an
 * instance stays bound for all of its later queries. insBy does not execute anything and returns
 * the table, statement and parameters as one map inside a list.
 */
package com.brilaria.dao.attachDAO;

import com.sys.dbm.Dbexecute;
import com.sys.log.Logger;
import com.brilaria.commen.commMethodMgr;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * 附件表
 */
public class AttachExt extends AttachDAO{
		
	AttachDAO daoEntity = new AttachDAO();
	Logger log = new Logger(this);
	ArrayList updArray = new ArrayList();
	ArrayList paramArray = new ArrayList();
	public ArrayList selByList(String query){
		Dbexecute dbe = new Dbexecute();
		ArrayList list = new ArrayList();
		dbe.setStrTable("zl_attach");
		dbe.setStrQuery(query);
		dbe.setParamList(this.paramArray);
		list = dbe.selBizQuery();
		// No rows yields null, not an empty list.
		if(list.size()>0){
			return list;
		}else {
			return null;
		}
	}
	
	public AttachDAO selByInfo(String query){
		Dbexecute dbe = new Dbexecute();
		commMethodMgr cmg = new commMethodMgr();
		Logger log = new Logger(this);
		ArrayList list = new ArrayList();
		dbe.setStrTable("zl_attach");
		dbe.setStrQuery(query);
		dbe.setParamList(this.paramArray);
		list = dbe.selBizQuery();
		if(list.size()>0){
			AttachDAO dao = new AttachDAO();
			// All fields declared on AttachDAO are Strings, so here only the String branch below
			// ever applies and columns such as RSRV_NUM4 are stored as text.
			Field field[] = dao.getClass().getDeclaredFields();
			// Rows are copied in turn onto one bean, so the last row's non-null values win.
			for(Iterator rsit=list.iterator();rsit.hasNext();){
				HashMap map = (HashMap)rsit.next();
				for(int i=0;i<=field.length-1;i++){
					if(map.containsKey(field[i].getName())){
						try{
							if(map.get(field[i].getName())!=null){
								if(field[i].getType().getName() =="java.lang.String"){
									// PropertyUtils finds the setter through JavaBeans naming, and
									// since names like ATTACH_ID start with two capitals the
									// property keeps the field's exact spelling.
									PropertyUtils.setProperty(dao, field[i].getName(), map.get(field[i].getName()).toString());
								}else if(field[i].getType().getName() =="java.lang.Integer"){
									Integer tmp=new Integer(map.get(field[i].getName()).toString());
									PropertyUtils.setProperty(dao, field[i].getName(), tmp);
								}
							}
						}catch(InvocationTargetException e){
							// A missing or failing setter surfaces as an unchecked exception.
							throw new RuntimeException(e);
						}catch(NoSuchMethodException e){
							throw new RuntimeException(e);
						}catch(IllegalAccessException e){
							throw new RuntimeException(e);
						}
					}
				}
			}
			return dao;
		}else {
			return null;
		}
	}
	
	public int selCount(String query){
		Dbexecute dbe = new Dbexecute();
		int count = 0;
		return count;
	}
		
	public void setParam(String pName,Object pValue){
		HashMap params = new HashMap();
		params.put("paramName", pName);
		params.put("paramValue", pValue);
		// For example, setParam("ATTACH_ID", "a1") appends {paramName="ATTACH_ID",
		// paramValue="a1"}.
		this.paramArray.add(params);
	}
	
	public ArrayList insBy(String query){
		ArrayList insList = new ArrayList();
		HashMap map = new HashMap();
		map.put("queryTable", "zl_attach");
		map.put("queryString", query);
		map.put("queryVarMap", this.paramArray);
		insList.add(map);
		return insList;
	}
	
	public ArrayList selByList(String query,int start,int limit){
		Dbexecute dbe = new Dbexecute();
		ArrayList list = new ArrayList();
		dbe.setStrTable("zl_attach");
		dbe.setStrQuery(query);
		dbe.setParamList(this.paramArray);
		// Same as the one-argument form, with start and limit passed through to Dbexecute.
		list = dbe.selBizQuery(start,limit);
		if(list.size()>0){
			return list;
		}else {
			return null;
		}
	}
	
}
