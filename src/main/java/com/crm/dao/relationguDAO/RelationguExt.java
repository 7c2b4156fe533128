/*
 * Runs queries against the zl_relation_gu table through Dbexecute and packages inserts for later
 * execution. setParam appends bind values to the instance's paramArray, and every selByList,
 * selByInfo and insBy call passes that same list on. Nothing here clears it, so values from
 * earlier calls stay attached to later statements on the same object. selByList returns the raw
 * row maps, while selByInfo copies row values into a new RelationguDAO by field name.
 */
package com.crm.dao.relationguDAO;

import com.sys.dbm.Dbexecute;
import com.sys.log.Logger;
import com.brilaria.commen.commMethodMgr;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.beanutils.PropertyUtils;

public class RelationguExt extends RelationguDAO{
	RelationguDAO daoEntity = new RelationguDAO();
	//日志以及消息输出提调用供类
	Logger log = new Logger(this);
	ArrayList updArray = new ArrayList();
	ArrayList paramArray = new ArrayList();
	
	/**
	 * 『selByList』方法描述：查询列表
	 * @param queryStr 　查询语句
	 * 参数类别：String
	*/
	public ArrayList selByList(String queryStr) {
		Dbexecute dbs = new Dbexecute();
		ArrayList alRet = new ArrayList();
		dbs.setStrTable("zl_relation_gu");
		dbs.setStrQuery(queryStr);
		dbs.setParamList(paramArray);
		alRet = dbs.selBizQuery();
		// Returns null rather than an empty list when no row matches, so callers must null-check.
		if(alRet.size()<= 0 )	{ 
			return null;
		}	
		return alRet;
	}
	
	/**
	 * 『selByList』方法描述：查询列表
	 * @param queryStr 　查询语句
	 * @param limitStart 　起始行
	 * @param limitRows 　行数
	 * 参数类别：String, int, int
	*/
	public ArrayList selByList(String queryStr, int limitStart, int limitRows) {
		Dbexecute dbs = new Dbexecute();
		ArrayList alRet = new ArrayList();
		dbs.setStrTable("zl_relation_gu");
		dbs.setStrQuery(queryStr);
		dbs.setParamList(paramArray);
		// limitStart and limitRows go to Dbexecute unchanged, with no range check here.
		alRet = dbs.selBizQuery(limitStart, limitRows);
		if(alRet.size()<= 0 )	{ 
			return null;
		}	
		return alRet;
	}
	
	
 	
	/**
	 * 『selByInfo』方法描述：查询单条记录的详细信息
	 * @param queryStr 　查询语句
	 * 参数类别：Entity[DAO]
	*/
	public RelationguDAO selByInfo(String queryStr) {
		Dbexecute dbs = new Dbexecute();
		commMethodMgr methodmgr = new commMethodMgr();
		Logger log = new Logger(this);
		ArrayList alRet = new ArrayList();
		
		dbs.setStrTable("zl_relation_gu");
		dbs.setStrQuery(queryStr);
		dbs.setParamList(paramArray);
		alRet = dbs.selBizQuery();
		if(alRet.size()<= 0 )	{ 
			return null;
		}
		//将结果集转化为VO。
		RelationguDAO upd_obj = new RelationguDAO();
		//获得当前DAO的变量
		Field[] ff = upd_obj.getClass().getDeclaredFields();		
		//循环记录集
		for (Iterator iter = alRet.iterator(); iter.hasNext();) {
			HashMap hm = (HashMap) iter.next();		
			//匹配数据结果集和upd_obj的映射。
			for(int tbv=0;tbv<=ff.length-1;tbv++){
				//如果存在相应的Key
				if(hm.containsKey(ff[tbv].getName())){
					try {					
						if(hm.get(ff[tbv].getName())!= null){
							// Only String and Integer fields are filled; a String field takes the
							// value's toString, so a numeric 5 becomes "5".
							if(ff[tbv].getType().getName().equals("java.lang.String")){
								//类型为字符串时。赋予变量为String的值。
								PropertyUtils.setProperty(upd_obj, ff[tbv].getName(),hm.get(ff[tbv].getName()).toString());
							}else if(ff[tbv].getType().getName().equals("java.lang.Integer")){
								//类型为Integer的值时。为对改数据进行强制转换。
								Integer fmNumBer =new Integer(hm.get(ff[tbv].getName()).toString());
								PropertyUtils.setProperty(upd_obj, ff[tbv].getName(),fmNumBer);
							}						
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
		return upd_obj;
	}
	
	/**
	 * 『selCount』方法描述：查询结果条数（未实现，始终返回0）
	 * @param queryStr 　查询语句
	 * 参数类别：int
	*/
	public int selCount(String queryStr) {
		Dbexecute dbs = new Dbexecute();
		int count = 0;
		return count;
	}
	
	/**
	 * 『setParam』方法描述：添加查询参数
	 * @param field 　表字段
	 * @param value 　输入值
	 * 参数类别：String
	*/
	public void setParam(String field,Object value){
		HashMap paramMap = new HashMap();
		paramMap.put("paramName", field);
		paramMap.put("paramValue" ,value);
		paramArray.add(paramMap);
	}
	
	/**
	 * 『insBy』方法描述：插入操作
	 * @param field 　插入语句
	 * 参数类别：ArrayList
	*/
	public ArrayList insBy(String field){
		// Nothing is executed here; the map holds the live paramArray, so later setParam calls
		// also change the returned entry.
		ArrayList insAry = new ArrayList();		
		HashMap saveMap = new HashMap();
		saveMap.put("queryTable", "zl_relation_gu");
		saveMap.put("queryString", field);
		saveMap.put("queryVarMap", paramArray);
		insAry.add(saveMap);
		return insAry;
	}
}
