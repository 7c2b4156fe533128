/*
 * Runs SQL through Dbexecute and returns the rows either as a list or copied into one StoreDAO
 * bean. Parameters are queued with setParam beforehand. Both query methods pass the same
 * paramArray, so each query sees every parameter added to this instance so far.
 */
package com.brilaria.dao.parallDAO;

import com.sys.dbm.Dbexecute;
import com.sys.log.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.beanutils.PropertyUtils;

public class StoreExt extends StoreDAO{
	
	Logger log = new Logger(this) ;
	ArrayList updArray = new ArrayList() ;
	ArrayList paramArray = new ArrayList();	

	
	public ArrayList selByList(String strQuery) {
		 Dbexecute exeBiz = new Dbexecute() ;
		 ArrayList arrayReturn = new ArrayList() ;
		 
		 exeBiz.setStrTable("commen") ;
		 exeBiz.setStrQuery(strQuery) ;
		 exeBiz.setParamList(paramArray) ;
	     arrayReturn = exeBiz.selBizQuery() ;
		
	     // An empty result gives null, not an empty list, so callers must check for null.
	     if(arrayReturn.size() <= 0) return null ;
		return arrayReturn;
	}


	public StoreDAO selByInfo(String strQuery) {
		 Dbexecute exeBiz = new Dbexecute() ;
		 StoreDAO daoEntity = new StoreDAO() ;
		 
		 ArrayList arrayReturn = new ArrayList() ;
		 
		 exeBiz.setStrTable("commmen") ;
		 exeBiz.setStrQuery(strQuery) ;
		 exeBiz.setParamList(paramArray) ;
	     arrayReturn = exeBiz.selBizQuery() ;
		 if(arrayReturn.size() <= 0) return null ;
			
	     // Only fields declared in StoreDAO itself are matched, and a column is copied only when
	     // its key equals a field name.
	     Field[] field = daoEntity.getClass().getDeclaredFields() ;
	     
         Iterator itr = arrayReturn.iterator();
         // Every row writes into the same bean, so with several rows the last non-null value for
         // each field wins.
         while (itr.hasNext()) {
          HashMap mapTemp = (HashMap)itr.next();
          for(int i=0 ;i<=field.length-1;i++) {
           if(mapTemp.containsKey(field[i].getName())) {
		     try{
			
		      // A null value leaves the field unchanged, and only String and Integer fields are
		      // ever set.
		      if(mapTemp.get(field[i].getName())!=null)
		      if(field[i].getType().getName()=="java.lang.String"){
			    PropertyUtils.setProperty(daoEntity, field[i].getName(), mapTemp.get(field[i].getName()).toString());
		      }
		      else if(field[i].getType().getName()=="java.lang.Integer"){
			   // Text such as "7" becomes 7, while non-numeric text throws a NumberFormatException
			   // that propagates to the caller.
			   Integer x = new Integer(mapTemp.get(field[i].getName()).toString());
			   PropertyUtils.setProperty(daoEntity, field[i].getName(), x);
			   }
			 }catch(InvocationTargetException e) {
			 throw new RuntimeException(e) ;
			 }catch(NoSuchMethodException e) {
			 throw new RuntimeException(e) ;
		     }catch(IllegalAccessException e) {
		     throw new RuntimeException(e) ;
		   }
           }
		}
	  }
	 return daoEntity ;
	}


	public int selCount(String strQuery) {
		return 0;
	}
	public void setParam(String varName , Object obTemp) {
		HashMap mapKey = new HashMap() ;
		mapKey.put("paramName",varName) ;
		mapKey.put("paramValue",obTemp) ;
		paramArray.add(mapKey) ;
	}
}
