/*
 * Queries tf_f_key_price through Dbexecute and builds insert requests for it, and all calls on an
 * instance share one bind-parameter list. It extends KeyPriceDAO, yet selByInfo fills and returns
 * a separate new KeyPriceDAO rather than this object. When no rows match, the result is null.
 */
package com.brilaria.dao.keyPriceDAO;

import com.sys.log.Logger;
import com.brilaria.commen.commMethodMgr;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.beanutils.PropertyUtils;

public class KeyPriceExt extends KeyPriceDAO{
	
	 KeyPriceDAO keypricedao = new KeyPriceDAO();
	  Logger log = new Logger(this);
	  ArrayList updArray = new ArrayList();
	  /**
	   * setParam appends maps keyed paramName and paramValue here, and nothing in this class
	   * clears the list.
	   */
	  ArrayList paramArray = new ArrayList();	
	  
   public ArrayList selByList(String inWhere) {
	   com.sys.dbm.Dbexecute dbexecute=new com.sys.dbm.Dbexecute();
	   ArrayList retArray=new ArrayList();

	   dbexecute.setStrTable("tf_f_key_price");
	   dbexecute.setStrQuery(inWhere);
	   dbexecute.setParamList(this.paramArray);
	   retArray=dbexecute.selBizQuery();
	   if(retArray.size()<=0)
		   return null;
	   return retArray;
   }
   
   public KeyPriceDAO selByInfo(String inWhere) {
	   com.sys.dbm.Dbexecute dbexecute=new com.sys.dbm.Dbexecute();
	   commMethodMgr commmethodmgr =  new commMethodMgr();
	  Logger log = new  Logger(this);
	   ArrayList retArray=new ArrayList();
	   dbexecute.setStrTable("tf_f_key_price");
	   dbexecute.setStrQuery(inWhere);
	   dbexecute.setParamList(this.paramArray);
	   retArray=dbexecute.selBizQuery();
	   if(retArray.size()<=0)
		   return null;
	   //获取
	   KeyPriceDAO dto=	new KeyPriceDAO();
	    Class rsCls = dto.getClass(); //得到表结构类
	    // getDeclaredFields lists only KeyPriceDAO's own fields, and map keys must match them
	    // exactly because HashMap lookup is case-sensitive.
	    Field[] tFields = rsCls.getDeclaredFields();
	    Iterator   iter  =  retArray.iterator();  
		while(iter.hasNext()) {
			HashMap itmpHm=(HashMap)iter.next();
			for(int i=0;i<=tFields.length-1;i++){
				//判断是否存在
				if(itmpHm.containsKey(tFields[i].getName())){
					try {
						// Because nulls are skipped, a later row with a null column keeps the
						// earlier row's value instead of clearing it.
						if(itmpHm.get(tFields[i].getName())==null)
							continue;
						//判断每个字段类型
						if(tFields[i].getType().getName()=="java.lang.String"){
							PropertyUtils.setProperty(dto,tFields[i].getName(),itmpHm.get(tFields[i].getName()).toString());
						}else if(tFields[i].getType().getName()=="java.lang.Integer"){
							Integer iv= new Integer(itmpHm.get(tFields[i].getName()).toString());
							PropertyUtils.setProperty(dto,tFields[i].getName(),iv);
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
	   
	   return dto;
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
     * Only packages the request as one map with the table, the text and the live parameter list,
     * so setParam calls made after this still appear in it.
     */
    public ArrayList insBy(String inQuery) {
    	ArrayList ret = new ArrayList();
		
		HashMap hp = new HashMap();
		
		hp.put("queryTable", "tf_f_key_price");
		hp.put("queryString", inQuery);
		hp.put("queryVarMap", this.paramArray);
		ret.add(hp);		
		return ret;
    }
    
    /**
     * Passes cpInt and ccInt to selBizQuery untouched; an empty result yields null.
     */
    public ArrayList selByList(String inWhere,int cpInt,int ccInt) {
	   com.sys.dbm.Dbexecute dbexecute=new com.sys.dbm.Dbexecute();
	   ArrayList retArray=new ArrayList();	   
	   dbexecute.setStrTable("tf_f_key_price");
	   dbexecute.setStrQuery(inWhere);
	   dbexecute.setParamList(this.paramArray);	   
	   retArray=dbexecute.selBizQuery(cpInt,ccInt);
	   if(retArray.size()<=0)
		   return null;
	   return retArray;
   }

}
