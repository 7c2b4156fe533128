/*
 * Runs queries on the zl_article_cat table through Dbexecute and maps the rows onto ArticlecatDAO
 * beans. setParam appends bind values to paramArray, and every query method and insBy read that
 * list. Nothing here clears paramArray, so values pile up for the life of the instance and must be
 * set before the query they serve. selByInfo copies matching columns onto bean properties by
 * reflection, while insBy only packages the statement for execution elsewhere.
 */
package com.brilaria.dao.articlecatDAO;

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
 * 系统信息分类表
 */
public class ArticlecatExt extends ArticlecatDAO{
		
	ArticlecatDAO daoEntity = new ArticlecatDAO();
	Logger log = new Logger(this);
	ArrayList updArray = new ArrayList();
	ArrayList paramArray = new ArrayList();
	public ArrayList selByList(String query){
		Dbexecute dbe = new Dbexecute();
		ArrayList list = new ArrayList();
		dbe.setStrTable("zl_article_cat");
		dbe.setStrQuery(query);
		dbe.setParamList(this.paramArray);
		list = dbe.selBizQuery();
		// An empty result gives null rather than an empty list, so callers must check for null.
		if(list.size()>0){
			return list;
		}else {
			return null;
		}
	}
	
	public ArticlecatDAO selByInfo(String query){
		Dbexecute dbe = new Dbexecute();
		commMethodMgr cmg = new commMethodMgr();
		Logger log = new Logger(this);
		ArrayList list = new ArrayList();
		dbe.setStrTable("zl_article_cat");
		dbe.setStrQuery(query);
		dbe.setParamList(this.paramArray);
		list = dbe.selBizQuery();
		if(list.size()>0){
			ArticlecatDAO dao = new ArticlecatDAO();
			// Only fields declared directly on ArticlecatDAO are read, and a column is copied only
			// when its map key equals a field name exactly.
			Field field[] = dao.getClass().getDeclaredFields();
			// Every row is applied to the same bean, so with several rows a later non-null value
			// overwrites an earlier one.
			for(Iterator rsit=list.iterator();rsit.hasNext();){
				HashMap map = (HashMap)rsit.next();
				for(int i=0;i<=field.length-1;i++){
					if(map.containsKey(field[i].getName())){
						try{
							if(map.get(field[i].getName())!=null){
								if(field[i].getType().getName() =="java.lang.String"){
									PropertyUtils.setProperty(dao, field[i].getName(), map.get(field[i].getName()).toString());
								}else if(field[i].getType().getName() =="java.lang.Integer"){
									// A column value of "12" becomes Integer 12, but non-numeric
									// text throws NumberFormatException, which none of the catches
									// below handle.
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
		map.put("queryTable", "zl_article_cat");
		map.put("queryString", query);
		// The map holds paramArray itself, so setParam calls made after insBy also change this
		// entry.
		map.put("queryVarMap", this.paramArray);
		insList.add(map);
		return insList;
	}
	
	/**
	 * Same as the one-argument form, except start and limit are passed on to Dbexecute.
	 */
	public ArrayList selByList(String query,int start,int limit){
		Dbexecute dbe = new Dbexecute();
		ArrayList list = new ArrayList();
		dbe.setStrTable("zl_article_cat");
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
