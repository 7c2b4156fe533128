/*
 * Runs queries against the zl_keyword table through Dbexecute and returns either the raw rows or
 * one filled KeywordDAO. Callers first add bind values with setParam, which appends to the shared
 * paramArray. Every select then passes that same list to Dbexecute. insBy does not run anything:
 * it packages the table, the statement and that list for later execution.
 */
package com.brilaria.dao.keywordDAO;

import com.sys.dbm.Dbexecute;
import com.sys.log.Logger;
import com.brilaria.commen.commMethodMgr;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.beanutils.PropertyUtils;

public class KeywordExt  extends KeywordDAO{
	KeywordDAO daoEntity = new KeywordDAO();
	Logger log = new Logger(this);
	ArrayList updArray = new ArrayList();
	/**
	 * Bind values shared by every query on this instance; setParam only appends and nothing here
	 * clears it, so values added earlier are still passed to later queries.
	 */
	ArrayList paramArray = new ArrayList();
	
	public KeywordExt(){
	}
	
	/**
	 * Returns the list Dbexecute builds, each row a HashMap keyed by column name, or null instead
	 * of an empty list when nothing matches, so callers must check for null.
	 */
	public ArrayList selByList(String paramString){
		Dbexecute exec = new Dbexecute();
		ArrayList beanList = new ArrayList();
		exec.setStrTable("zl_keyword");
		exec.setStrQuery(paramString);
		exec.setParamList(paramArray);
		beanList = exec.selBizQuery();
		
		if(beanList.size()<=0)
		 	return null;
		else	
			return beanList;
	}
	
	/**
	 * Copies rows into one new KeywordDAO by matching map keys to the fields KeywordDAO declares
	 * itself, so inherited fields are not filled. Each row is applied in turn, so rows {x=a, n=1}
	 * then {x=b} give x "b" and n 1.
	 */
	public KeywordDAO selByInfo(String paramString){
		Dbexecute exec = new Dbexecute();
		commMethodMgr common = new commMethodMgr();
		Logger log = new Logger(this);
		ArrayList beanList = new ArrayList();
		
		//设置查询表
		exec.setStrTable("zl_keyword");
		//设置查询语句
		exec.setStrQuery(paramString);
		//设置查询参数
		exec.setParamList(paramArray);
		
		beanList = exec.selBizQuery();
		
	 	if(beanList.size()<=0){
		 	return null;
	 	}		
		else{
			KeywordDAO daoEntity = new KeywordDAO();
			//获得本类声明的所有字段
			Field[] fd = daoEntity.getClass().getDeclaredFields();
			//按字段名把查询结果填充到实体
			Iterator iterator = beanList.iterator();
			while (iterator.hasNext()) {
				HashMap map = (HashMap)iterator.next();						
                for(int i=0;i<=fd.length-1;i++){
                    // Keys must equal field names exactly; a null value leaves the field
                    // unchanged.
                    if(map.containsKey(fd[i].getName())){
                		try {
	                		if(map.get(fd[i].getName())!=null){
								// Only String and Integer fields are set; fields of any other type
								// are skipped even when the row holds a value.
								if(fd[i].getType().getName()=="java.lang.String")
									PropertyUtils.setProperty(daoEntity, fd[i].getName(), map.get(fd[i].getName()).toString());
								else
							  		if(fd[i].getType().getName()=="java.lang.Integer"){
							  			// Parses the text form, so 12 becomes Integer 12;
							  			// non-numeric text throws NumberFormatException, which
							  			// nothing here catches.
							  			Integer inter = new Integer(map.get(fd[i].getName()).toString());
							  			PropertyUtils.setProperty(daoEntity, fd[i].getName(), inter);
							  		}
	                		}
						} catch (InvocationTargetException e) {
		                    // Reflection failures, such as a field with no setter, surface as
		                    // unchecked exceptions and abort the whole load.
		                    throw new RuntimeException(e);
		                } catch (NoSuchMethodException e) {
		        			throw new RuntimeException(e);
		        		} catch (IllegalAccessException e) {
		        			throw new RuntimeException(e);
		        		}
                    }
                }	                       
			}
			return daoEntity;
		}	
	}

	
	public int selCount(String paramString){
		Dbexecute exec = new Dbexecute();
		return 0;
	}
	
	/**
	 * Each call appends a map with keys paramName and paramValue, so values keep the order of the
	 * calls; a repeated name is added again, not replaced.
	 */
	public void setParam(String paramName,Object paramValue){
		//把参数名和参数值加入参数数组
		HashMap paramMap = new HashMap();		
		paramMap.put("paramName",paramName);
		paramMap.put("paramValue",paramValue);
		paramArray.add(paramMap);
	}
	
	/**
	 * The local list shadows the field. The packaged map holds the paramArray field itself under
	 * queryVarMap, so later setParam calls change what it carries.
	 */
	public ArrayList insBy(String paramString){
		ArrayList paramArray = new ArrayList();
		HashMap paramMap = new HashMap();	
		paramMap.put("queryTable","zl_keyword");
		paramMap.put("queryString",paramString);
		paramMap.put("queryVarMap",this.paramArray);
		paramArray.add(paramMap);
		return paramArray; 
	}
	
	/**
	 * Like the one-argument selByList, but hands startInt and endInt to selBizQuery; an empty
	 * result still gives null.
	 */
	public ArrayList selByList(String paramString, int startInt, int endInt){
		Dbexecute exec = new Dbexecute();
		ArrayList beanList = new ArrayList();
		exec.setStrTable("zl_keyword");
		exec.setStrQuery(paramString);
		exec.setParamList(paramArray);
		beanList = exec.selBizQuery(startInt,endInt);
		
		if(beanList.size()<=0)
		 	return null;
		else	
			return beanList;
	}
}
