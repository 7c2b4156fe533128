/*
 * Queries and prepares statements for the zl_good_attr table. Bind values added with setParam
 * accumulate in paramArray. Both selByList overloads and selByInfo give that list, the table name
 * and the condition text to a new Dbexecute. selByInfo then writes matching row values into a
 * fresh GoodattrDAO through PropertyUtils. insBy packages the same three items without running
 * them. Parameters are never cleared here, so they carry over to every later call on this
 * instance.
 */
package com.brilaria.dao.goodattrDAO;

import com.sys.dbm.Dbexecute;
import com.sys.log.Logger;
import com.brilaria.commen.commMethodMgr;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;

public class GoodattrExt extends GoodattrDAO {
	GoodattrDAO daoEntity = new GoodattrDAO();
	Logger log = new Logger(this);
	//保存待更新的表值
	ArrayList updArray = new ArrayList();
	//构建参数数组值
	ArrayList paramArray = new ArrayList();
	
	/**
	 * 根据条件查询商品属性表记录
	 * @param SqlWhere 条件
	 * @return 返回结果集，无记录时返回null
	 */
	public ArrayList selByList(String SqlWhere){
		
		Dbexecute dbm = new Dbexecute();
		ArrayList tempList = new ArrayList();
		dbm.setStrTable("zl_good_attr");
		dbm.setStrQuery(SqlWhere);
		// Every parameter set so far on this object goes with the query, including those added for
		// earlier calls.
		dbm.setParamList(paramArray);
		tempList = dbm.selBizQuery();
		if (tempList.size()<=0) {
			return null;
		} else {
			return tempList;
		}
	}
	
	/**
	 * 根据条件查询商品属性表的信息
	 * @param SqlWhere 条件
	 * @return 返回查询到的商品属性信息，无记录时返回null
	 */
	public GoodattrDAO selByInfo(String SqlWhere){
		Dbexecute dbm = new Dbexecute();
		commMethodMgr comMod = new commMethodMgr();
		Logger log = new Logger(this);
		ArrayList tempList = new ArrayList();
		//构建商品属性Dao
		GoodattrDAO dao = new GoodattrDAO();
		dbm.setStrTable("zl_good_attr");
		dbm.setStrQuery(SqlWhere);
		dbm.setParamList(paramArray);
		tempList = dbm.selBizQuery();
		if (tempList.size()<=0) {
			return null;
		} else {
			// Using a plain GoodattrDAO limits the candidate fields to the entity's own, so this
			// subclass's log and lists are never matched.
			Object thisDao = dao;
            //模拟反射类
            Field[] fields = thisDao.getClass().getDeclaredFields();
            //准备Map环节，循环列表
            for (Object object : tempList) {
                // Rows are cast to HashMap and processed in order, so a field present in several
                // rows ends with the value from the last row where it was non-null.
                HashMap tmpMap = (HashMap) object;
                //注入集合中的字段数据
                for (int i = 0 ;i<=  fields.length-1; i++){
                    //是否包含存在该字段，如果包含则进行赋值
                    if (tmpMap.containsKey(fields[i].getName())) {
                        try {   //不为空则进行注入
                            // A null value is skipped instead of written, so it cannot erase data
                            // from an earlier row.
                            if (!(tmpMap.get(fields[i].getName())==null)) {
                                if (fields[i].getType().getName() == "java.lang.String") {
                                    PropertyUtils.setProperty(thisDao,fields[i].getName(),tmpMap.get(fields[i].getName()).toString());
                                } else if (fields[i].getType().getName() == "java.lang.Integer") {
                                    // Text such as "15" becomes 15, but a non-numeric value throws
                                    // NumberFormatException, which is not among the caught types.
                                    Integer tmpInt =new Integer(tmpMap.get(fields[i].getName()).toString());
                                    PropertyUtils.setProperty(thisDao,fields[i].getName(),tmpInt);
                                }
                            }
                        } catch (InvocationTargetException e) {
                            // A missing or inaccessible setter surfaces as one of these checked
                            // exceptions and is rethrown unchecked, ending the lookup.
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
	}
	
	/**
	 * 统计商品属性的数量，当前固定返回0
	 * @param id 条件
	 * @return 返回数量信息
	 */
	public int selCount(String id) {
		Dbexecute statement = new Dbexecute();
		int selCount = 0;
		return selCount;
	}

	@SuppressWarnings("unchecked")
	public void setParam(String paramName, Object paraValue) {
		Map map = new HashMap();
		map.put("paramName", paramName);
		map.put("paramValue", paraValue);
		// Entries accumulate in call order, and duplicates by name are kept.
		paramArray.add(map);
	}

	@SuppressWarnings("unchecked")
	public ArrayList insBy(String sqlWhere) {
		ArrayList tempArray = new ArrayList();
		Map temp1 = new HashMap();
		temp1.put("queryTable","zl_good_attr");
		temp1.put("queryString", sqlWhere);
		// paramArray is put in by reference, so later additions appear in the returned map as
		// well.
		temp1.put("queryVarMap", paramArray);
		tempArray.add(temp1);
		return tempArray;
	}

	public ArrayList selByList(String SqlWhere, int startNum, int endNum) {
		Dbexecute dbm = new Dbexecute();
		ArrayList tempList = new ArrayList();
		dbm.setStrTable("zl_good_attr");
		dbm.setStrQuery(SqlWhere);
		dbm.setParamList(paramArray);
		// startNum and endNum pass through untouched; what they select is decided by the ranged
		// selBizQuery.
		tempList = dbm.selBizQuery(startNum,endNum);
		if (tempList.size()<=0) {
			return null;
		} else {
			return tempList;
		}
	}
}
