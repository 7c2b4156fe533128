/*
 * Runs queries on the tf_b_productattr table through Dbexecute and returns either the row list or
 * one filled product-attribute object. Named values added with setParam go into the instance-wide
 * paramArray, which every selByList, selByInfo and insBy call passes on. Nothing here clears that
 * list, so one instance keeps all of its earlier parameters. selByInfo maps column names onto the
 * declared fields of a new AddProductAttrDAO through PropertyUtils, and insBy returns a descriptor
 * map instead of running a statement.
 */
package com.brilaria.dao.addproductattrDAO;

import com.sys.dbm.Dbexecute;
import com.sys.log.Logger;
import com.brilaria.commen.commMethodMgr;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.beanutils.PropertyUtils;

public class AddProductAttrExt extends com.brilaria.dao.addproductattrDAO.AddProductAttrDAO
{
	AddProductAttrDAO addproductattrDAO = new AddProductAttrDAO();	//数据对象
	Logger log=new Logger(this);			//日志对象
	ArrayList updArray = new ArrayList();
	/**
	 * 变量数组，预定义的查询中的变量
	 */
	ArrayList paramArray=new ArrayList();

	/**
	 * Returns the rows from Dbexecute, or null when the query matches nothing, so callers must
	 * check for null before iterating.
	 */
	public ArrayList selByList(String strQuery){
		Dbexecute dbexe=new Dbexecute();
		ArrayList vwResult = new ArrayList();
		dbexe.setStrTable("tf_b_productattr");
		dbexe.setStrQuery(strQuery);
		dbexe.setParamList(paramArray);
		vwResult=dbexe.selBizQuery();
		if(vwResult.size()<=0)
			return null;
		
		return vwResult;
	}

	public AddProductAttrDAO selByInfo(String strQuery){
		Dbexecute dbexe=new Dbexecute();
		commMethodMgr comm = new commMethodMgr();
		Logger log=new Logger(this);
		ArrayList vwResult = new ArrayList();
		dbexe.setStrTable("tf_b_productattr");
		dbexe.setStrQuery(strQuery);
		dbexe.setParamList(paramArray);
		
		vwResult=dbexe.selBizQuery();
		
		if(vwResult.size()<=0){
			return null;
		}
		AddProductAttrDAO retour=new AddProductAttrDAO();
		Field[] fields;
		// Only fields declared directly on AddProductAttrDAO take part; a column that matches no
		// field name is ignored.
		fields=retour.getClass().getDeclaredFields();
		// Every row is applied in turn, so for several rows the last non-null value for each
		// column is the one kept.
		for(int i=0;i<=vwResult.size()-1;i++){
			HashMap vwResult0 = (HashMap) vwResult.get(i);
			for(int j=0;j<=fields.length-1;j++){
				if(vwResult0.containsKey(fields[j].getName())){
					try{
						if(vwResult0.get(fields[j].getName())!=null){
							// String fields get the value's toString, Integer fields get a parsed
							// Integer, and fields of any other type stay unset.
							if(fields[j].getType().getName()=="java.lang.String"){
								PropertyUtils.setProperty(retour,fields[j].getName(), vwResult0.get(fields[j].getName()).toString());
							}
							else if(fields[j].getType().getName()=="java.lang.Integer"){
								// Parsing goes through the text form, so a value of 7 gives
								// Integer 7, while a non-integer text throws NumberFormatException
								// out of this method.
								java.lang.Integer INT1 = new java.lang.Integer(vwResult0.get(fields[j].getName()).toString());
								PropertyUtils.setProperty(retour,fields[j].getName(), INT1);
							}
						}
					}catch(InvocationTargetException e){
						throw new RuntimeException(e);
					}catch(NoSuchMethodException e1 ){   
						throw new RuntimeException(e1);
					}catch(IllegalAccessException e2 ){
						throw new RuntimeException(e2);
					}
				}
			}
		}
		return retour;
	}

	public int selCount(String strQuery){
		Dbexecute dbexe=new Dbexecute();
		int count=0;
		return count;
	}
	/**
	 * 查询设置条件
	 * @param paramNme 变量名称
	 * @param paramValue 变量值
	 */
	public void setParam(String paramNme,Object paramValue){
		// Appends a name/value pair. Order is kept, and duplicates are not merged.
		HashMap param=new HashMap();
		param.put("paramName", paramNme);
		param.put("paramValue", paramValue);
		paramArray.add(param);
	}
	
	/**
	 * 插入条目
	 * @param strQueryWord 条件
	 * @return 条目
	 */
	public ArrayList insBy(String strQueryWord){
		// Builds a one-item list holding a map with the table, the statement and a reference to
		// paramArray; running it is left to the caller.
		ArrayList vwResult = new ArrayList();
		HashMap updOne = new HashMap();
		updOne.put("queryTable", "tf_b_productattr");
		updOne.put("queryString", strQueryWord);
		updOne.put("queryVarMap", paramArray);
		vwResult.add(updOne);
		return vwResult;
	}
	
	
	/**
	 * Ranged form of selByList: star and last go unchanged to selBizQuery, and an empty result
	 * still gives null.
	 */
	public ArrayList selByList(String strQuery,int star,int last){
		Dbexecute dbexe=new Dbexecute();
		ArrayList vwResult = new ArrayList();
		dbexe.setStrTable("tf_b_productattr");
		dbexe.setStrQuery(strQuery);
		dbexe.setParamList(paramArray);
		vwResult=dbexe.selBizQuery(star,last);
		if(vwResult.size()<=0)
			return null;
		
		return vwResult;
	}	
}
