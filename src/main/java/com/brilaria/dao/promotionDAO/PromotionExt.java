/*
 * Runs zl_promotion queries through Dbexecute and builds insert descriptors, all sharing one
 * instance parameter list that setParam appends to. selByList returns raw row maps, or null when
 * nothing matches. selByInfo merges the rows into one PromotionDAO by matching map keys to that
 * class's declared field names. insBy runs nothing; it only packages table, statement and
 * parameters for a caller to execute. A query's parameters must be set with setParam before that
 * query method is called.
 */
package com.brilaria.dao.promotionDAO;

import com.sys.dbm.Dbexecute;
import com.sys.log.Logger;
import com.brilaria.commen.commMethodMgr;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.beanutils.PropertyUtils;

public class PromotionExt extends PromotionDAO {
	PromotionDAO daoEntity = new PromotionDAO();
	Logger log = new Logger(this);

	ArrayList updArray = new ArrayList();
	/**
	 * Bind parameters as maps with keys paramName and paramValue, in insertion order; entries are
	 * only ever appended, so they stay for later calls on this instance.
	 */
	ArrayList paramArray = new ArrayList();

	public ArrayList selByList(String sQuery) {
		Dbexecute dbExecute = new Dbexecute();
		ArrayList sysUser = new ArrayList();
		dbExecute.setStrTable("zl_promotion");
		dbExecute.setStrQuery(sQuery);
		dbExecute.setParamList(paramArray);
		ArrayList arrReturn = dbExecute.selBizQuery();
		int iCount = (arrReturn.size());
		// No rows gives null, not an empty list, so callers must check for null.
		if (iCount <= 0) {
			sysUser = null;
		} else {
			sysUser = arrReturn;
		}
		return sysUser;
	}

	public PromotionDAO selByInfo(String sQuery) {
		Dbexecute dbExecute = new Dbexecute();
		commMethodMgr methodMgr = new commMethodMgr();
		Logger log = new Logger(this);
		ArrayList arrReturn = new ArrayList();

		dbExecute.setStrTable("zl_promotion");
		dbExecute.setStrQuery(sQuery);
		dbExecute.setParamList(paramArray);
		arrReturn = dbExecute.selBizQuery();
		PromotionDAO u = null;
		int iCount = (arrReturn.size());
		if (iCount <= 0)
			u = null;
		else {
			PromotionDAO info = new PromotionDAO();
			Field fiel[] = info.getClass().getDeclaredFields();
			// 按字段名把查询结果的列值写入实体
			Iterator itr = arrReturn.iterator();
			// Every row is written onto the same object, so later rows overwrite earlier ones
			// field by field: a field set to "a" by the first row and "b" by the second ends as
			// "b".
			while (itr.hasNext()) {
				HashMap tmpHash = (HashMap) itr.next();
				for (int i = 0; i <= fiel.length - 1; i++) {
					if (tmpHash.containsKey(fiel[i].getName())) {
						try {
							// Null values are skipped, keeping whatever an earlier row set.
							if (tmpHash.get(fiel[i].getName()) != null) {

								if (fiel[i].getType().getName() == "java.lang.String") {
									PropertyUtils.setProperty(info, fiel[i].getName(), tmpHash.get(fiel[i].getName())
											.toString());
								} else if (fiel[i].getType().getName() == "java.lang.Integer") {
									// Parses the text, so "12" becomes 12; non-numeric text throws
									// NumberFormatException, which is not caught here.
									Integer iinteger = new Integer(tmpHash.get(fiel[i].getName()).toString());
									PropertyUtils.setProperty(info, fiel[i].getName(), iinteger);
								}
							}
						} catch (InvocationTargetException e) {
							// Reflection failures from PropertyUtils, such as a missing setter,
							// are rethrown unchecked.
							throw new RuntimeException(e);
						} catch (NoSuchMethodException e) {
							throw new RuntimeException(e);
						} catch (IllegalAccessException e) {
							throw new RuntimeException(e);
						}
					}
				}

			}

			u = info;
		}
		return u;
	}

	/**
	 * 根据查询条件得到总数(尚未实现,固定返回0)
	 * 
	 * @param sQuery
	 * @return
	 */
	public int selCount(String sQuery) {
		Dbexecute dbExecute = new Dbexecute();
		return 0;
	}

	/**
	 * 设定参数
	 */
	public void setParam(String strParamName, Object objParamValue) {
		HashMap tmpHash = new HashMap();
		tmpHash.put("paramName", strParamName);
		tmpHash.put("paramValue", objParamValue);
		paramArray.add(tmpHash);
	}

	/**
	 * 生成插入语句及参数
	 * 
	 * @param sQueryString
	 * @return
	 */
	public ArrayList insBy(String sQueryString) {
		// The map holds the paramArray reference itself, so setParam calls made after insBy still
		// show in the returned descriptor.
		ArrayList uptArray = new ArrayList();
		HashMap uptMap = new HashMap();
		uptMap.put("queryTable", "zl_promotion");
		uptMap.put("queryString", sQueryString);
		uptMap.put("queryVarMap", paramArray);

		uptArray.add(uptMap);
		return uptArray;
	}

	/**
	 * iStart and iCount go unchanged to selBizQuery; an empty result is null here as well.
	 */
	public ArrayList selByList(String sQuery, int iStart, int iCount) {
		Dbexecute dbExecute = new Dbexecute();
		ArrayList sysUser = new ArrayList();
		dbExecute.setStrTable("zl_promotion");
		dbExecute.setStrQuery(sQuery);
		dbExecute.setParamList(paramArray);
		ArrayList arrReturn = dbExecute.selBizQuery(iStart, iCount);
		int i = (arrReturn.size());
		if (i <= 0) {
			sysUser = null;
		} else {
			sysUser = arrReturn;
		}
		return sysUser;
	}

}
