/*
 * Queries the zl_vote_option table through Dbexecute and returns either raw row lists or a single
 * VoteoptionDAO bean populated by reflection. Bind values added with setParam pile up in
 * paramArray, and both select methods hand that entire list to Dbexecute on each call. insBy does
 * not execute anything: it wraps the table name, query text and parameter list into a descriptor
 * map for a caller to run.
 */
package com.brilaria.dao.voteoptionDAO;

import com.sys.dbm.Dbexecute;
import com.sys.log.Logger;
import com.brilaria.commen.commMethodMgr;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.beanutils.PropertyUtils;

public class VoteoptionExt extends VoteoptionDAO{
	public VoteoptionExt() {
	
	}
	VoteoptionDAO daoEntity = new VoteoptionDAO();
	Logger log= new Logger(this);
	ArrayList updArray = new ArrayList();
	ArrayList paramArray = new ArrayList();

	/**
	 * Returns null, not an empty list, when selBizQuery finds no rows, so callers must check for
	 * null.
	 */
	public ArrayList selByList(String queryString)
	{
		Dbexecute db = new Dbexecute();
		ArrayList retList  = new ArrayList();
		db.setStrTable("zl_vote_option"); 
		db.setStrQuery(queryString);
		db.setParamList(paramArray);
		
		retList = db.selBizQuery();
		
		if (retList.size() <= 0)
		{
			return null;
		}
		return retList;
	}
	
	/**
	 * Paging is delegated to selBizQuery(page, size), and a page with no rows also yields null.
	 */
	public ArrayList selByList(String queryString, int page, int size)
	{
		Dbexecute db = new Dbexecute();
		ArrayList retList  = new ArrayList();
		db.setStrTable("zl_vote_option"); 
		db.setStrQuery(queryString);
		db.setParamList(paramArray);

		
		retList = db.selBizQuery(page, size);
		
		if (retList.size() <= 0)
		{
			return null;
		}
		return retList;
	}
	public int selCount(String queryString)
	{
		int retCount  = 0;
		Dbexecute db = new Dbexecute();
		return retCount;
	}
	
	/**
	 * Each call adds another name/value map; a repeated name is not merged with the earlier entry.
	 */
	public void setParam(String paramName,Object paramValue)
	{
		HashMap param =new HashMap();
		param.put("paramName", paramName);
		param.put("paramValue", paramValue);
		paramArray.add(param);
	}

	public VoteoptionDAO selByInfo(String queryString)
	{
		Dbexecute db = new Dbexecute();
		commMethodMgr commM=new commMethodMgr();
		new Logger(this);
		ArrayList retList  = new ArrayList();
		db.setStrTable("zl_vote_option"); 
		db.setStrQuery(queryString);
		db.setParamList(paramArray);
		
		retList = db.selBizQuery();
		
		if (retList.size() <= 0)
		{
			return null;
		}
		
		VoteoptionDAO obj = new VoteoptionDAO();
		// getDeclaredFields sees only VoteoptionDAO's own fields, so inherited properties are
		// never filled.
		Field[] fields=obj.getClass().getDeclaredFields();
		
		Iterator itr = retList.iterator();
		// Every row is copied into the same bean, so for several rows the last non-null value of
		// each column remains.
		while(itr.hasNext())
		{
			HashMap map = (HashMap) itr.next();

			for(int j=0;j<=fields.length-1;j++)
			{
					//javaBean中的访问限制修饰符要设置成public或者有JavaBean规范所要求的setter、getter方法才能在实例中赋值
						if (map.containsKey(fields[j].getName())) {
							try{
								// Null column values are skipped, and fields typed other than
								// String or Integer are ignored.
								if (map.get(fields[j].getName())!=null){
									if (fields[j].getType().getName()=="java.lang.String")
									{	PropertyUtils.setProperty(obj,fields[j].getName(),map.get(fields[j].getName()).toString()); }
									
									if (fields[j].getType().getName()=="java.lang.Integer")
									{	
										// Built by parsing the text form, so a value such as 3.5
										// throws an uncaught NumberFormatException.
										Integer intConDate=new Integer(map.get(fields[j].getName()).toString());
										PropertyUtils.setProperty(obj,fields[j].getName(),intConDate);}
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
		
		return obj;
	}
	
	public ArrayList insBy(String queryString)
	{
		ArrayList myArray=new ArrayList();
		HashMap querysql =new HashMap();
		querysql.put("queryTable", "zl_vote_option");
		querysql.put("queryString", queryString); 
		// The same paramArray object is stored, not a snapshot, so later setParam calls change
		// this descriptor too.
		querysql.put("queryVarMap", paramArray);
		myArray.add(querysql);
		return myArray;
	}

}
