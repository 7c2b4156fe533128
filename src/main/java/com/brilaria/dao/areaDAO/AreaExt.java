/*
 * Runs queries against zl_area through Dbexecute, giving back row maps, a page of them, or one
 * AreaDAO bean filled by reflection. setParam appends bind values to a shared paramArray that
 * every query and insBy pass along. The class never resets that list, so earlier parameters remain
 * for later calls on the same instance.
 */
package com.brilaria.dao.areaDAO;

import com.sys.dbm.Dbexecute;
import com.sys.log.Logger;
import com.brilaria.commen.commMethodMgr;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * 数据库操作类
 */
public class AreaExt extends AreaDAO {
	AreaDAO daoEntity = new AreaDAO();

	Logger log = new Logger(this);

	ArrayList updArray = new ArrayList();

	/**
	 * List of {paramName, paramValue} maps in setParam call order. The same object reaches
	 * Dbexecute and insBy's descriptor.
	 */
	ArrayList paramArray = new ArrayList();

	// 自定义的查询，返回一个list
	public ArrayList selByList(String whereSub) {
		Dbexecute dbexecute = new Dbexecute();
		ArrayList selectlist = new ArrayList();
		dbexecute.setStrTable("zl_area");
		dbexecute.setStrQuery(whereSub);
		dbexecute.setParamList(paramArray);
		selectlist = dbexecute.selBizQuery();
		if (selectlist.size() <= 0) {
			// An empty result is reported as null instead of an empty list.
			return null;
		} else {
			return selectlist;
		}

	}

	// 自定义的查询，返回一个object
	public AreaDAO selByInfo(String whereSub) {
		Dbexecute dbexecute = new Dbexecute();
		commMethodMgr cmm = new commMethodMgr();
		Logger log = new Logger(this);
		ArrayList selectlist = new ArrayList();
		dbexecute.setStrTable("zl_area");
		dbexecute.setStrQuery(whereSub);
		dbexecute.setParamList(paramArray);
		selectlist = dbexecute.selBizQuery();
		if (selectlist.size() <= 0) {
			return null;
		}
		// Columns are matched against AreaDAO's declared fields by exact name. Columns without a
		// matching field, and inherited fields, are ignored.
		AreaDAO topic = new AreaDAO();
		// 得到model类的所有属性，并放在一个数组里面
		Field[] fields = topic.getClass().getDeclaredFields();
		// 给model类的属性赋值
		for (HashMap trMap : (ArrayList<HashMap>) selectlist) {
			int i = 0;
			for (i = 0; i <= fields.length - 1; i++) {
				if (!trMap.containsKey((Object) (fields[i].getName()))) {
					continue;
				} else {
					try {
						if (trMap.get(fields[i].getName()) != null) {
							if (fields[i].getType().getName() == "java.lang.String") {
								PropertyUtils.setProperty(topic, fields[i]
										.getName(), trMap.get(
										(fields[i].getName())).toString());

							} else if (fields[i].getType().getName() == "java.lang.Integer") {

								// Parsing the value's text turns "42" or a numeric 42 into 42.
								// Non-integer text throws NumberFormatException, which none of the
								// catches handles.
								Integer int1 = new Integer(trMap.get(
										(fields[i].getName())).toString());
								PropertyUtils
										.setProperty(topic, fields[i]
												.getName(), (Integer) int1);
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
		return topic;
	}

	// 计数查询，目前始终返回0
	public int selCount(String countsql) {
		Dbexecute dbexecute = new Dbexecute();
		int i = 0;

		return i;
	}

	// 为jdbc提供参数，add为param，add1为值
	public void setParam(String add, Object add1) {
		HashMap hm = new HashMap();
		hm.put("paramName", add);
		hm.put("paramValue", add1);
		this.paramArray.add(hm);
	}

	/**
	 * Prepares, but does not run, an insert descriptor for zl_area. The stored paramArray is the
	 * live list, so parameters added later still appear in it.
	 */
	public ArrayList insBy(String insql) {
		ArrayList sqlArray = new ArrayList();

		HashMap hm = new HashMap();
		hm.put("queryTable", "zl_area");
		hm.put("queryString", insql);
		hm.put("queryVarMap", this.paramArray);
		sqlArray.add(hm);

		return sqlArray;
	}
	
	/**
	 * 为分页控制提供的ArrayList.
	 * @param sql
	 * @param pageNum
	 * @param pageSize
	 */
	public ArrayList selByList(String sql, int pageNum, int pageSize){
		Dbexecute dbexecute = new Dbexecute();
		ArrayList selectlist = new ArrayList();
		dbexecute.setStrTable("zl_area");
		dbexecute.setStrQuery(sql);
		dbexecute.setParamList(paramArray);
		// Paging is done by Dbexecute's two-argument selBizQuery. An empty page still returns
		// null.
		selectlist = dbexecute.selBizQuery(pageNum, pageSize);
		if (selectlist.size() <= 0) {
			return null;
		} else {
			return selectlist;
		}
		
	}
}
