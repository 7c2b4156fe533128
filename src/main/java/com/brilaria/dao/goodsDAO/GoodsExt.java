/*
 * Reads and prepares statements for the zl_goods table. Values added with setParam build up in
 * paramArray. Both selByList overloads and selByInfo pass that list to a new Dbexecute along with
 * the table name and condition text. selByInfo then copies the returned rows into a fresh GoodsDAO
 * through its setters. insBy only packages the table, statement and live parameter list for
 * execution elsewhere. paramArray is never emptied here, so using one instance per statement keeps
 * earlier bindings out of later queries.
 */
package com.brilaria.dao.goodsDAO;

import com.sys.dbm.Dbexecute;
import com.sys.log.Logger;
import com.brilaria.commen.commMethodMgr;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;

public class GoodsExt extends GoodsDAO {
	GoodsDAO daoEntity = new GoodsDAO();
	Logger log = new Logger(this);
	//保存待更新的表值
	ArrayList updArray = new ArrayList();
	//构建参数数组值
	ArrayList paramArray = new ArrayList();
	
	/**
	 * 根据条件查询商品表记录
	 * @param SqlWhere 条件
	 * @return 返回结果集，无记录时返回null
	 */
	public ArrayList selByList(String SqlWhere){

		Dbexecute dbm = new Dbexecute();
		ArrayList tempList = new ArrayList();
		dbm.setStrTable("zl_goods");
		dbm.setStrQuery(SqlWhere);
		dbm.setParamList(paramArray);
		tempList = dbm.selBizQuery();
		if (tempList.size()<=0) {
			return null;
		} else {
			return tempList;
		}
	}
	
	/**
	 * 根据条件查询商品表的信息
	 * @param SqlWhere 条件
	 * @return 返回查询到的商品信息，无记录时返回null
	 */
	public GoodsDAO selByInfo(String SqlWhere){

		Dbexecute dbm = new Dbexecute();
		commMethodMgr comMod = new commMethodMgr();
		Logger log = new Logger(this);
		ArrayList tempList = new ArrayList();
		//构建商品Dao
		GoodsDAO dao = new GoodsDAO();
		dbm.setStrTable("zl_goods");
		dbm.setStrQuery(SqlWhere);
		dbm.setParamList(paramArray);
		tempList = dbm.selBizQuery();
		if (tempList.size()<=0) {
			return null;
		} else {
			// Reflecting on a plain GoodsDAO makes the candidates exactly its declared String
			// columns, such as goods_id and goods_name, and not this subclass's fields.
			Object thisDao = dao;
            //模拟反射类
            Field[] fields = thisDao.getClass().getDeclaredFields();
            //准备Map环节，循环列表
            for (Object object : tempList) {
                // Trace with the rows {goods_id=1, goods_name=Pen} then {goods_id=2,
                // goods_name=null}: goods_id ends as "2" and goods_name stays "Pen", because later
                // rows overwrite earlier ones and nulls are skipped.
                HashMap tmpMap = (HashMap) object;
                //注入集合中的字段数据
                for (int i = 0 ;i<=  fields.length-1; i++){
                    //是否包含存在该字段，如果包含则进行赋值
                    if (tmpMap.containsKey(fields[i].getName())) {
                        try {   //不为空则进行注入
                            if (!(tmpMap.get(fields[i].getName())==null)) {
                                // Every GoodsDAO field is a String, so each matching value is
                                // stored as its toString text; an integer 3 becomes "3".
                                if (fields[i].getType().getName() == "java.lang.String") {
                                    PropertyUtils.setProperty(thisDao,fields[i].getName(),tmpMap.get(fields[i].getName()).toString());
                                } else if (fields[i].getType().getName() == "java.lang.Integer") {
                                    Integer tmpInt =new Integer(tmpMap.get(fields[i].getName()).toString());
                                    PropertyUtils.setProperty(thisDao,fields[i].getName(),tmpInt);
                                }
                            }
                        } catch (InvocationTargetException e) {
                            // PropertyUtils failures, such as NoSuchMethodException when a setter
                            // is missing, are rethrown unchecked and end the lookup.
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
	 * 统计商品的数量，当前固定返回0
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
		// Appends in call order, and each entry persists for all later calls on this object.
		paramArray.add(map);
	}
	
	@SuppressWarnings("unchecked")
	public ArrayList insBy(String sqlWhere) {
		ArrayList tempArray = new ArrayList();
		Map temp1 = new HashMap();
		temp1.put("queryTable","zl_goods");
		temp1.put("queryString", sqlWhere);
		// paramArray is stored by reference, so later setParam calls show up in the returned map
		// too.
		temp1.put("queryVarMap", paramArray);
		tempArray.add(temp1);
		return tempArray;
	}

	public ArrayList selByList(String SqlWhere, int startNum, int endNum) {
		Dbexecute dbm = new Dbexecute();
		ArrayList tempList = new ArrayList();
		dbm.setStrTable("zl_goods");
		dbm.setStrQuery(SqlWhere);
		dbm.setParamList(paramArray);
		// startNum and endNum go unchanged to the ranged selBizQuery, which decides how they
		// select rows.
		tempList = dbm.selBizQuery(startNum,endNum);
		if (tempList.size()<=0) {
			return null;
		} else {
			return tempList;
		}
	}
}
