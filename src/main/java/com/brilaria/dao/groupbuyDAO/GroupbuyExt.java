/*
 * Reads zl_group_buy rows through Dbexecute and builds insert requests for it, and all calls on
 * one instance share a single bind-parameter list. Callers add values with setParam, then call
 * selByList, selByInfo or insBy, and each of these hands over that same list. selByInfo copies row
 * values onto a new GroupbuyDAO by matching map keys to its declared field names. When no rows
 * match, the result is null rather than an empty list.
 */
package com.brilaria.dao.groupbuyDAO;

import com.sys.log.Logger;
import com.brilaria.commen.commMethodMgr;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.beanutils.PropertyUtils;

public class GroupbuyExt extends GroupbuyDAO{
	 GroupbuyDAO daoEntity = new GroupbuyDAO();
		  Logger log = new Logger(this);
		  ArrayList updArray = new ArrayList();
		  /**
		   * Holds one map per setParam call, keyed paramName and paramValue; nothing here removes
		   * entries, so they stay with every later query on this object.
		   */
		  ArrayList paramArray = new ArrayList();		

		  public ArrayList selByList(String inWhere) {
			  com.sys.dbm.Dbexecute dbexecute=new com.sys.dbm.Dbexecute();
			  ArrayList retArray=new ArrayList();
			   
			  dbexecute.setStrTable("zl_group_buy");
			  dbexecute.setStrQuery(inWhere);
			  dbexecute.setParamList(this.paramArray);
			  retArray=dbexecute.selBizQuery();
			  if(retArray.size()<=0)
				  return null;
			  return retArray;
		   }
		  
		  public GroupbuyDAO selByInfo(String inWhere) {
			  com.sys.dbm.Dbexecute dbexecute=new com.sys.dbm.Dbexecute();
			  commMethodMgr commmethodmgr =  new commMethodMgr();
			  Logger log = new  Logger(this);
			  ArrayList retArray=new ArrayList();
			   
			  dbexecute.setStrTable("zl_group_buy");
			  dbexecute.setStrQuery(inWhere);
			  dbexecute.setParamList(this.paramArray);
			  retArray=dbexecute.selBizQuery();
			  if(retArray.size()<=0)
				  return null;
			  //获取
			  GroupbuyDAO dao=	new GroupbuyDAO();
			    Class rsCls = dao.getClass(); //得到表结构类
			    // Only fields declared in GroupbuyDAO itself are seen, and each is set through its
			    // bean setter; a field without a setter surfaces as a RuntimeException wrapping
			    // NoSuchMethodException.
			    Field[] fields = rsCls.getDeclaredFields();
			    Iterator   iter  =  retArray.iterator();  
				// All rows are written onto the one dao, so the last non-null value of each field
				// wins: a field read as 1 and then null stays 1, and read as 1 and then 2 it ends
				// as 2.
				while(iter.hasNext()) {
					HashMap itmpHm=(HashMap)iter.next();
					for(int i=0;i<=fields.length-1;i++){
						//判断是否存在
						if(itmpHm.containsKey(fields[i].getName())){
							try {
								if(itmpHm.get(fields[i].getName())==null)
									continue;
								//判断每个字段类型
								if(fields[i].getType().getName()=="java.lang.String"){
									PropertyUtils.setProperty(dao,fields[i].getName(),itmpHm.get(fields[i].getName()).toString());
								}else if(fields[i].getType().getName()=="java.lang.Integer"){
									// The value's text is parsed, so 42 gives Integer 42, while
									// 4.5 throws a NumberFormatException that nothing here
									// catches.
									Integer iv= new Integer(itmpHm.get(fields[i].getName()).toString());
									PropertyUtils.setProperty(dao,fields[i].getName(),iv);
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
			  
			  return dao;
		  }
		  
		   public int selCount(String inWhere) {
			   com.sys.dbm.Dbexecute dbexecute=new com.sys.dbm.Dbexecute();
			   return 0;
		   }
		   
		   public void setParam(String paramName, Object paramValue) {
			   HashMap hm =new HashMap();
			   hm.put("paramName", paramName);
			   hm.put("paramValue", paramValue);
			   this.paramArray.add(hm);
		   }
		   
		   /**
		    * Runs nothing; it returns a one-map list naming the table, the text and the parameter
		    * list itself, so setParam calls made later still change it.
		    */
		   public ArrayList insBy(String inQuery) {
			   ArrayList ret = new ArrayList();
				
				HashMap hp = new HashMap();
				
				hp.put("queryTable", "zl_group_buy");
				hp.put("queryString", inQuery);
				hp.put("queryVarMap", this.paramArray);
				ret.add(hp);	
				return ret;
		   }
		   
		   /**
		    * Passes cpInt and ccInt unchanged to selBizQuery(int,int) and otherwise behaves like
		    * the one-argument form, including returning null.
		    */
		   public ArrayList selByList(String inWhere,int cpInt,int ccInt) {
			  com.sys.dbm.Dbexecute dbexecute=new com.sys.dbm.Dbexecute();
			  ArrayList retArray=new ArrayList();
			   
			  dbexecute.setStrTable("zl_group_buy");
			  dbexecute.setStrQuery(inWhere);
			  dbexecute.setParamList(this.paramArray);
			  retArray=dbexecute.selBizQuery(cpInt,ccInt);
			  if(retArray.size()<=0)
				  return null;
			  return retArray;
		   }

	
}
