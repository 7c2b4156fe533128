/*
 * Runs queries on the zl_auction table through Dbexecute and fills AuctionDAO beans from the rows.
 * setParam adds bind values to paramArray, and the select methods and insBy all pass that same
 * list on. Parameters are never removed here, so they accumulate across calls on one instance and
 * must be added before the query that needs them. selByInfo maps columns to properties by
 * reflection, and insBy only wraps the statement for execution elsewhere.
 */
package com.brilaria.dao.auctionDAO;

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
 * 拍卖表
 */
public class AuctionExt extends AuctionDAO{
		
	AuctionDAO daoEntity = new AuctionDAO();
	Logger log = new Logger(this);
	ArrayList updArray = new ArrayList();
	ArrayList paramArray = new ArrayList();
	public ArrayList selByList(String query){
		Dbexecute dbe = new Dbexecute();
		ArrayList list = new ArrayList();
		dbe.setStrTable("zl_auction");
		dbe.setStrQuery(query);
		dbe.setParamList(this.paramArray);
		list = dbe.selBizQuery();
		// When nothing matches, the caller gets null instead of an empty list.
		if(list.size()>0){
			return list;
		}else {
			return null;
		}
	}
	
	public AuctionDAO selByInfo(String query){
		Dbexecute dbe = new Dbexecute();
		commMethodMgr cmg = new commMethodMgr();
		Logger log = new Logger(this);
		ArrayList list = new ArrayList();
		dbe.setStrTable("zl_auction");
		dbe.setStrQuery(query);
		dbe.setParamList(this.paramArray);
		list = dbe.selBizQuery();
		if(list.size()>0){
			AuctionDAO dao = new AuctionDAO();
			// getDeclaredFields covers only AuctionDAO's own fields, and a column is copied only
			// when its key matches a field name exactly.
			Field field[] = dao.getClass().getDeclaredFields();
			// Each row overwrites the same bean, so when several rows match, the last non-null
			// value for a column is kept.
			for(Iterator rsit=list.iterator();rsit.hasNext();){
				HashMap map = (HashMap)rsit.next();
				for(int i=0;i<=field.length-1;i++){
					if(map.containsKey(field[i].getName())){
						try{
							// A null column leaves the field unset.
							if(map.get(field[i].getName())!=null){
								if(field[i].getType().getName() =="java.lang.String"){
									PropertyUtils.setProperty(dao, field[i].getName(), map.get(field[i].getName()).toString());
								}else if(field[i].getType().getName() =="java.lang.Integer"){
									// Text such as "7" becomes Integer 7, while non-numeric text
									// raises NumberFormatException, which escapes these catches.
									Integer tmp=new Integer(map.get(field[i].getName()).toString());
									PropertyUtils.setProperty(dao, field[i].getName(), tmp);
								}
							}
						}catch(InvocationTargetException e){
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
		this.paramArray.add(params);
	}
	
	public ArrayList insBy(String query){
		ArrayList insList = new ArrayList();
		HashMap map = new HashMap();
		map.put("queryTable", "zl_auction");
		map.put("queryString", query);
		// This is the live paramArray, so later setParam calls show up in the returned entry too.
		map.put("queryVarMap", this.paramArray);
		insList.add(map);
		return insList;
	}
	
	/**
	 * Identical to the one-argument selByList apart from handing start and limit to Dbexecute.
	 */
	public ArrayList selByList(String query,int start,int limit){
		Dbexecute dbe = new Dbexecute();
		ArrayList list = new ArrayList();
		dbe.setStrTable("zl_auction");
		dbe.setStrQuery(query);
		dbe.setParamList(this.paramArray);
		list = dbe.selBizQuery(start,limit);
		if(list.size()>0){
			return list;
		}else {
			return null;
		}
	}
	
}
