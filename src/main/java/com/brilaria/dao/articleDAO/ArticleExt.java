/*
 * Runs queries against zl_article through Dbexecute, returning row maps, a paged slice, or one
 * ArticleDAO bean copied from those maps by reflection. Callers add bind values with setParam,
 * then run one query. Each query method passes paramArray to Dbexecute and then swaps in a new
 * empty list. insBy does not swap the list, so its descriptor can still gain parameters until the
 * next query runs.
 */
package com.brilaria.dao.articleDAO;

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
public class ArticleExt extends ArticleDAO {
	ArticleDAO daoEntity = new ArticleDAO();

	Logger log = new Logger(this);

	ArrayList updArray = new ArrayList();

	/**
	 * Bind parameters in setParam call order. Each query on this instance uses them and then
	 * starts a fresh list, so the next query needs its own setParam calls.
	 */
	ArrayList paramArray = new ArrayList();

	// 自定义的查询，返回一个list
	public ArrayList selByList(String whereSub) {
		Dbexecute dbexecute = new Dbexecute();
		ArrayList selectlist = new ArrayList();
		dbexecute.setStrTable("zl_article");
		dbexecute.setStrQuery(whereSub);
		dbexecute.setParamList(paramArray);
		selectlist = dbexecute.selBizQuery();
		// Reassigning rather than clearing leaves the list already given to Dbexecute intact for
		// that call.
		this.paramArray = new ArrayList();
		// No rows gives null rather than an empty list, and the parameters are already gone by
		// this point.
		if (selectlist.size() <= 0) {
			return null;
		} else {
			return selectlist;
		}

	}

	// 自定义的查询，返回一个object
	public ArticleDAO selByInfo(String whereSub) {
		Dbexecute dbexecute = new Dbexecute();
		commMethodMgr cmm = new commMethodMgr();
		Logger log = new Logger(this);
		ArrayList selectlist = new ArrayList();
		dbexecute.setStrTable("zl_article");
		dbexecute.setStrQuery(whereSub);
		dbexecute.setParamList(paramArray);
		selectlist = dbexecute.selBizQuery();
		this.paramArray = new ArrayList();
		if (selectlist.size() <= 0) {
			return null;
		}
		// Only ArticleDAO's own declared fields are filled, and only for columns whose keys match
		// a field name exactly.
		ArticleDAO topic = new ArticleDAO();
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

								// The text of the value is parsed, so "3" or a numeric 3 both give
								// 3. Non-integer text throws an uncaught NumberFormatException.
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
	 * Leaves paramArray in place, so the returned map shares it with any setParam calls made
	 * before the next query. That query then installs a new list and leaves the descriptor's list
	 * as it was.
	 */
	public ArrayList insBy(String insql) {
		ArrayList sqlArray = new ArrayList();

		HashMap hm = new HashMap();
		hm.put("queryTable", "zl_article");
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
		dbexecute.setStrTable("zl_article");
		dbexecute.setStrQuery(sql);
		dbexecute.setParamList(paramArray);
		// Paging is delegated to Dbexecute's two-argument selBizQuery, and the parameter list is
		// replaced right after.
		selectlist = dbexecute.selBizQuery(pageNum, pageSize);
		this.paramArray = new ArrayList();
		if (selectlist.size() <= 0) {
			return null;
		} else {
			return selectlist;
		}
		
	}
}
