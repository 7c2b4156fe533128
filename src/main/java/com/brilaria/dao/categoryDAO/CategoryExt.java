/*
 * Runs reads against the zl_category table through Dbexecute and builds insert requests for it,
 * extending CategoryDAO. Query parameters are queued with setParam into the shared paramArray,
 * which every select and insBy call passes along and which nothing here ever empties, so
 * parameters queued for one query remain for the next on the same instance. Select methods return
 * raw row maps, or null when there are none, and selByInfo copies matching column values into a
 * new CategoryDAO through its setters.
 */
package com.brilaria.dao.categoryDAO;

import com.sys.dbm.Dbexecute;
import com.sys.log.Logger;
import com.brilaria.commen.commMethodMgr;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.beanutils.PropertyUtils;

public class CategoryExt extends CategoryDAO {
        
        CategoryDAO categoryDao = new CategoryDAO();
        Logger log =  new Logger(this);
        
        ArrayList updArray = new ArrayList();
        /**
         * Queued bind values in setParam order, each a map holding paramName and paramValue; the
         * same list serves every query method here.
         */
        ArrayList paramArray = new ArrayList();

        /**
         * Returns the row list as produced, or null instead of an empty list.
         */
        public ArrayList selByList(String strWhere){ 
                        Dbexecute doSelect = new Dbexecute();
                        ArrayList outFieldArray = new ArrayList();
                        doSelect.setStrTable("zl_category");
                        doSelect.setStrQuery(strWhere);
                        doSelect.setParamList(paramArray);
                        ArrayList varArray=doSelect.selBizQuery();
                        if(varArray.size()>0){
                        return varArray;
                        } else {
                        return null;
        }
        }
        
        public CategoryDAO selByInfo(String strWhere){ //resultMap == null说明没有需要的数据
                        Dbexecute doSelect = new Dbexecute();
        commMethodMgr commClass = new commMethodMgr();
        Logger rj100_log =  new Logger(this);
        ArrayList outFieldArray = new ArrayList();
        doSelect.setStrTable("zl_category");
        doSelect.setStrQuery(strWhere);
        doSelect.setParamList(paramArray);
        ArrayList varArray=doSelect.selBizQuery();
        if(varArray.size()<=0) return null;
       
        CategoryDAO returnEntity = new CategoryDAO();
        // Takes only fields declared directly on CategoryDAO, not inherited ones; a field is
        // filled when some row has a key exactly equal to its name and a non-null value.
        Field arrField[] = returnEntity.getClass().getDeclaredFields();
        // Rows are copied onto the one entity in turn, so when several rows match, the last
        // non-null value for each field wins.
        for(Iterator it=varArray.iterator();it.hasNext();){
        HashMap results = (HashMap)it.next();
        for(int i=0;i<=arrField.length-1;i++){
        if(results.containsKey(arrField[i].getName())){
        if (results.get(arrField[i].getName()) != null) {
            try {         
            // String fields receive the value's toString, Integer fields are parsed below, and
            // fields of any other type are left as they are.
            if(arrField[i].getType().getName()=="java.lang.String" ){
                         PropertyUtils.setProperty(returnEntity, arrField[i].getName(),results.get(arrField[i].getName()).toString());
            }else if(arrField[i].getType().getName()=="java.lang.Integer"){
            	// Parsing goes through the value's text, so "15" becomes 15 but "" or "1.0" throws
            	// NumberFormatException out of this method.
            	Integer crnCount = new Integer(results.get(arrField[i].getName()).toString());
            	PropertyUtils.setProperty(returnEntity, arrField[i].getName(), crnCount);
            }        
            } catch (InvocationTargetException e) {
			throw new RuntimeException(e);
			}
            catch (NoSuchMethodException ex) {
		    throw new RuntimeException(ex);
		    } 
	        catch (IllegalAccessException exc) {
		    throw new RuntimeException(exc);
		    }
	    }
        }
       }
     }
    return returnEntity;
        }
        
        public int selCount(String strWhere) {
        Dbexecute doSelect = new Dbexecute();
        int intSize = 0;
        return intSize;
    }
    /**
     * Call before the select or insBy it is for; values are appended, never replaced, so a name
     * set twice appears twice.
     */
    public void setParam(String fieldName,Object varText){
                //   set the Param value to arrary
                HashMap objParam = new HashMap();
                objParam.put("paramName", fieldName);
                objParam.put("paramValue",varText);
        this.paramArray.add(objParam);
        }
    
    /**
     * Executes nothing: wraps table name, statement text and the paramArray itself, not a copy, in
     * a map inside a one-element list, so later setParam calls show up in it too.
     */
    public ArrayList insBy(String rowQuery) {
        ArrayList arrInsert = new ArrayList();
        HashMap arrUpdate = new HashMap();
        arrUpdate.put("queryTable","zl_category");
        arrUpdate.put("queryString",rowQuery);
        arrUpdate.put("queryVarMap",this.paramArray);
        arrInsert.add(arrUpdate);
        return arrInsert;
    }
    
    /**
     * The one-argument selByList with beginIndex and endIndex passed to selBizQuery; an empty
     * result is still returned as null.
     */
    public ArrayList selByList(String strWhere,int beginIndex,int endIndex) {
        Dbexecute doSelect = new Dbexecute();
        ArrayList varArray = new ArrayList();
        doSelect.setStrTable("zl_category");
        doSelect.setStrQuery(strWhere);
        doSelect.setParamList(paramArray);
        varArray=doSelect.selBizQuery(beginIndex,endIndex);
        if(varArray.size()>0){
            return varArray;
       } else {
            return null;
      }
    }
        
}
