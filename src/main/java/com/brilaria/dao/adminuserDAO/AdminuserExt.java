/*
 * Runs queries on the zl_admin_user table through Dbexecute and returns either the raw row list or
 * a single AdminuserDAO built from it. setParam collects named values in the instance-wide
 * paramArray, which each later query hands to Dbexecute. The list is never reset here, so reusing
 * one instance carries old parameters forward. selByInfo fills the object by matching column names
 * to declared field names and calling bean setters, and insBy wraps a statement and its parameters
 * in a map without running it.
 */
package com.brilaria.dao.adminuserDAO;

import com.sys.dbm.Dbexecute;
import com.sys.log.Logger;
import com.brilaria.commen.commMethodMgr;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.beanutils.PropertyUtils;

public class AdminuserExt extends AdminuserDAO
{
	AdminuserDAO daoEntity=new AdminuserDAO();			//数据对象
	Logger log=new Logger(this);			//日志对象
	ArrayList updArray = new ArrayList();
	ArrayList paramArray=new ArrayList();
	
	/**
	 * 根据查询条件取到条目数组
	 * @param strQuery 查询条件
	 * @return 条目数组
	 */
	public ArrayList selByList(String strQuery){
		Dbexecute dbexe=new Dbexecute();
		ArrayList vwResult = new ArrayList();
		dbexe.setStrTable("zl_admin_user");
		dbexe.setStrQuery(strQuery);
		dbexe.setParamList(paramArray);
		// An empty result is turned into null, so callers cannot tell "no rows" apart from other
		// null results by size alone.
		vwResult=dbexe.selBizQuery();
		if(vwResult.size()<=0)
			return null;
		
		return vwResult;
	}
	
	/**
	 * 根据查询条件取到条目
	 * @param strQuery 查询条件
	 * @return 条目
	 */
	public AdminuserDAO selByInfo(String strQuery){
		Dbexecute dbexe=new Dbexecute();
		commMethodMgr comm = new commMethodMgr();
		Logger log=new Logger(this);
		ArrayList vwResult = new ArrayList();
		dbexe.setStrTable("zl_admin_user");
		dbexe.setStrQuery(strQuery);
		dbexe.setParamList(paramArray);
		vwResult=dbexe.selBizQuery();
		if(vwResult.size()<=0){
			return null;
		}
		AdminuserDAO retour=new AdminuserDAO();
		Field[] fields;
		// Matching uses only fields declared on AdminuserDAO, not those of its superclasses.
		fields=retour.getClass().getDeclaredFields();
		// Each row overwrites the fields it has non-null values for, so two matching rows leave
		// the object holding a mix that favours the later row.
		for(int i=0;i<=vwResult.size()-1;i++){
			HashMap vwResult0 = (HashMap) vwResult.get(i);
			for(int j=0;j<=fields.length-1;j++){
				if(vwResult0.containsKey(fields[j].getName())){
					try{
						if(vwResult0.get(fields[j].getName())!=null){
							// Only String and Integer fields are converted; a field of any other
							// type is skipped even when its column is present.
							if(fields[j].getType().getName()=="java.lang.String"){
								PropertyUtils.setProperty(retour,fields[j].getName(), vwResult0.get(fields[j].getName()).toString());
							}else if(fields[j].getType().getName()=="java.lang.Integer"){
								// Uses the text of the value, so 10 becomes Integer 10, while a
								// decimal or blank text raises NumberFormatException to the
								// caller.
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
	
	/**
	 * 根据查询条件取到数量
	 * @param strQuery 查询条件
	 * @return 数量
	 */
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
		// Appends a new pair each time; nothing checks for an earlier entry with the same name.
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
		// Returns a list with one descriptor map of table, statement and the live paramArray
		// reference; no database call happens here.
		ArrayList vwResult = new ArrayList();
		HashMap updOne = new HashMap();
		updOne.put("queryTable", "zl_admin_user");
		updOne.put("queryString", strQueryWord);
		updOne.put("queryVarMap", paramArray);
		vwResult.add(updOne);
		return vwResult;
	}
	
	
	/**
		 * 根据查询条件取到条目数组
		 * @param strQuery 查询条件
		 * @return 条目数组
		 */
	public ArrayList selByList(String strQuery,int star,int last){
		// Same flow as the single-argument form, but star and last are forwarded to the ranged
		// selBizQuery.
		Dbexecute dbexe=new Dbexecute();
		ArrayList vwResult = new ArrayList();
		dbexe.setStrTable("zl_admin_user");
		dbexe.setStrQuery(strQuery);
		dbexe.setParamList(paramArray);
		vwResult=dbexe.selBizQuery(star,last);
		if(vwResult.size()<=0)
			return null;
			
		return vwResult;
	}
}
