/*
 * Runs queries on the tf_b_productclass table through Dbexecute and returns either the raw row
 * list or one filled product object. Callers first add named values with setParam, which go into
 * the instance-wide paramArray. Each later selByList, selByInfo or insBy call passes that same
 * list on, and nothing here empties it, so values build up across calls on one instance. selByInfo
 * copies matching columns onto a fresh AddProductDAO using reflection and bean setters, while
 * insBy only packs the statement into a map for other code to run.
 */
package com.brilaria.dao.addproductDAO;

import com.sys.dbm.Dbexecute;
import com.sys.log.Logger;
import com.brilaria.commen.commMethodMgr;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.beanutils.PropertyUtils;

public class AddProductExt extends com.brilaria.dao.addproductDAO.AddProductDAO
{
	AddProductDAO addproductDAO = new AddProductDAO();	//数据对象
	Logger log=new Logger(this);			//日志对象
	ArrayList updArray = new ArrayList();
	/**
	 * 变量数组，预定义的查询中的变量
	 */
	ArrayList paramArray=new ArrayList();

	/**
	 * Gives Dbexecute the query and the current parameters, then returns its rows, or null rather
	 * than an empty list when no row comes back.
	 */
	public ArrayList selByList(String strQuery){
		Dbexecute dbexe=new Dbexecute();
		ArrayList vwResult = new ArrayList();
		dbexe.setStrTable("tf_b_productclass");
		dbexe.setStrQuery(strQuery);
		dbexe.setParamList(paramArray);
		vwResult=dbexe.selBizQuery();
		if(vwResult.size()<=0)
			return null;
		
		return vwResult;
	}

	public AddProductDAO selByInfo(String strQuery){
		Dbexecute dbexe=new Dbexecute();
		commMethodMgr comm = new commMethodMgr();
		Logger log=new Logger(this);
		ArrayList vwResult = new ArrayList();
		dbexe.setStrTable("tf_b_productclass");
		dbexe.setStrQuery(strQuery);
		dbexe.setParamList(paramArray);
		
		vwResult=dbexe.selBizQuery();
		
		if(vwResult.size()<=0){
			return null;
		}
		AddProductDAO retour=new AddProductDAO();
		Field[] fields;
		// Only fields declared in AddProductDAO itself are listed, so inherited fields are never
		// matched against columns.
		fields=retour.getClass().getDeclaredFields();
		// Rows are read in order and each match overwrites the field, so with two rows the object
		// keeps the second row's non-null values.
		for(int i=0;i<=vwResult.size()-1;i++){
			HashMap vwResult0 = (HashMap) vwResult.get(i);
			for(int j=0;j<=fields.length-1;j++){
				if(vwResult0.containsKey(fields[j].getName())){
					try{
						// A null column leaves the field as it was.
						if(vwResult0.get(fields[j].getName())!=null){
							if(fields[j].getType().getName()=="java.lang.String"){
								PropertyUtils.setProperty(retour,fields[j].getName(), vwResult0.get(fields[j].getName()).toString());
							}
							else if(fields[j].getType().getName()=="java.lang.Integer"){
								// The value is read as text and then parsed, so a numeric 42
								// becomes Integer 42, while text such as "4.5" throws
								// NumberFormatException.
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
		// Each call appends a new name/value map, so a repeated name adds a second entry instead
		// of replacing the first.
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
		// Nothing is executed here: the single map holds the table, the statement and the
		// paramArray object itself, so later setParam calls still show up in it.
		ArrayList vwResult = new ArrayList();
		HashMap updOne = new HashMap();
		updOne.put("queryTable", "tf_b_productclass");
		updOne.put("queryString", strQueryWord);
		updOne.put("queryVarMap", paramArray);
		vwResult.add(updOne);
		return vwResult;
	}
	
	
	/**
	 * Works like the one-argument form but passes star and last to the ranged selBizQuery of
	 * Dbexecute.
	 */
	public ArrayList selByList(String strQuery,int star,int last){
		Dbexecute dbexe=new Dbexecute();
		ArrayList vwResult = new ArrayList();
		dbexe.setStrTable("tf_b_productclass");
		dbexe.setStrQuery(strQuery);
		dbexe.setParamList(paramArray);
		vwResult=dbexe.selBizQuery(star,last);
		if(vwResult.size()<=0)
			return null;
		
		return vwResult;
	}	
}
