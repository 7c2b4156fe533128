/*
 * Queries tf_b_infoclass through Dbexecute and builds insert requests for it. It holds an
 * InfoClassDAO field instead of extending that class. Bind values gathered by setParam travel with
 * every selByList, selByInfo and insBy call on the same object. selByInfo returns one InfoClassDAO
 * filled from the rows by reflection, or null when nothing matched.
 */
package com.brilaria.dao.infoclassDAO;

import com.sys.log.Logger;
import com.brilaria.commen.commMethodMgr;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.beanutils.PropertyUtils;

public class InfoClassExt {

	InfoClassDAO infoClassDAO = new InfoClassDAO();
	  Logger log = new Logger(this);
	  ArrayList updArray = new ArrayList();
	  /**
	   * Each setParam call appends here, and the list is handed to Dbexecute as it is, so only a
	   * fresh InfoClassExt starts a query with no earlier bind values.
	   */
	  ArrayList paramArray = new ArrayList();	
	  
   public ArrayList selByList(String inWhere) {
	   com.sys.dbm.Dbexecute dbexecute=new com.sys.dbm.Dbexecute();
	   ArrayList retArray=new ArrayList();	   
	   dbexecute.setStrTable("tf_b_infoclass");
	   dbexecute.setStrQuery(inWhere);
	   dbexecute.setParamList(this.paramArray);
	   retArray=dbexecute.selBizQuery();
	   if(retArray.size()<=0)
		   return null;
	   return retArray;
   }
   
   public InfoClassDAO selByInfo(String inWhere) {
	   com.sys.dbm.Dbexecute dbexecute=new com.sys.dbm.Dbexecute();
	   commMethodMgr commmethodmgr =  new commMethodMgr();
	   Logger log = new  Logger(this);
	   ArrayList retArray=new ArrayList();	   
	   dbexecute.setStrTable("tf_b_infoclass");
	   dbexecute.setStrQuery(inWhere);
	   dbexecute.setParamList(this.paramArray);
	   retArray=dbexecute.selBizQuery();
	   if(retArray.size()<=0)
		   return null;
	   //获取
	    InfoClassDAO dao=	new InfoClassDAO();
	    Class rsCls = dao.getClass(); //得到表结构类
	    Field[] fields = rsCls.getDeclaredFields();
	    Iterator   iter  =  retArray.iterator();  
		// Each row overwrites the same dao, and null values are skipped, so an earlier row's value
		// for that field survives: 5 and then null leaves 5.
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
     * Nothing runs here; the single map holds the table name, the text and the parameter list
     * itself, and the whole request is logged at info level before it is returned.
     */
    public ArrayList insBy(String inQuery) {
    	ArrayList ret = new ArrayList();
		
		HashMap hp = new HashMap();
		
		hp.put("queryTable", "tf_b_infoclass");
		hp.put("queryString", inQuery);
		hp.put("queryVarMap", this.paramArray);
		ret.add(hp);		
		log.LOG_INFO("qInsBy............."+ret);
		return ret;
    }
    
    /**
     * Follows the same flow as the one-argument selByList, with cpInt and ccInt passed unchanged
     * to selBizQuery.
     */
    public ArrayList selByList(String inWhere,int cpInt,int ccInt) {
	   com.sys.dbm.Dbexecute dbexecute=new com.sys.dbm.Dbexecute();
	   ArrayList retArray=new ArrayList();	   
	   dbexecute.setStrTable("tf_b_infoclass");
	   dbexecute.setStrQuery(inWhere);
	   dbexecute.setParamList(this.paramArray);
	   retArray=dbexecute.selBizQuery(cpInt,ccInt);
	   if(retArray.size()<=0)
		   return null;
	   return retArray;
   }
}
