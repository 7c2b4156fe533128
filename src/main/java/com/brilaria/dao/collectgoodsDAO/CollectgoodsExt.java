/*
 * Reads rows from the zl_collect_goods table and packages insert statements for it, using
 * Dbexecute. Callers register bound values with setParam, which appends them to the instance's
 * paramArray. Each query method hands that same list to Dbexecute, and insBy embeds it by
 * reference, so values must be set before the call that needs them. The list is not reset here, so
 * a reused instance still holds earlier entries. selByInfo copies result rows onto a new
 * CollectgoodsDAO by matching column keys to its declared field names.
 */
package com.brilaria.dao.collectgoodsDAO;

import com.sys.dbm.Dbexecute;
import com.sys.log.Logger;
import com.brilaria.commen.commMethodMgr;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * 
 * @ClassName: CollectgoodsExt
 * @Description: 收藏夹扩展类
 * 
 */
public class CollectgoodsExt extends CollectgoodsDAO {

	CollectgoodsDAO daoEntity = new CollectgoodsDAO();
	Logger log = new Logger(this);
	ArrayList updArray = new ArrayList();
	/**
	 * Each element is a map with keys paramName and paramValue, kept in the order setParam was
	 * called.
	 */
	ArrayList paramArray = new ArrayList();

	public ArrayList selByList(String strWhere) {
		Dbexecute dbex = new Dbexecute();
		ArrayList arrayList = new ArrayList();
		String strTable = "zl_collect_goods";

		dbex.setStrTable(strTable);
		dbex.setStrQuery(strWhere);
		dbex.setParamList(paramArray);
		arrayList = dbex.selBizQuery();
		// An empty result comes back as null, not as an empty list, so callers must check for null
		// before iterating.
		if (arrayList.size() <= 0) {
			return null;
		} else {
			return arrayList;
		}

	}

	public CollectgoodsDAO selByInfo(String strWhere) {
		Dbexecute dbex = new Dbexecute();
		commMethodMgr cm = new commMethodMgr();
		Logger log = new Logger(this);
		ArrayList arrayList = new ArrayList();
		String strTable = "zl_collect_goods";

		dbex.setStrTable(strTable);
		dbex.setStrQuery(strWhere);
		dbex.setParamList(paramArray);
		arrayList = dbex.selBizQuery();
		CollectgoodsDAO adao = new CollectgoodsDAO();
		if (arrayList.size() <= 0) {
			return null;
		} else {
			Map tmpMap = new HashMap();
			// Only fields declared on CollectgoodsDAO itself count. A row key with no matching
			// field is ignored, and a null value leaves the field as it was.
			Field[] fldArray = adao.getClass().getDeclaredFields();
			// All rows are written into the same object, so when several rows match, the last
			// row's value wins for each column it contains.
			for (Iterator iterator = arrayList.iterator(); iterator.hasNext();) {
				tmpMap = (HashMap) iterator.next();
				for (int i = 0; i <= (fldArray.length - 1); i++) {
					if (tmpMap.containsKey(fldArray[i].getName())) {
						try {
							if (tmpMap.get(fldArray[i].getName()) != null) {
								if (fldArray[i].getType().getName() == "java.lang.String") {
									PropertyUtils.setProperty(adao, fldArray[i].getName(),
											tmpMap.get(fldArray[i].getName()).toString());
								} else if (fldArray[i].getType().getName() == "java.lang.Integer") {
									// The value is parsed from its string form: "12" becomes 12,
									// while "12.0" throws NumberFormatException, which the catches
									// below do not handle.
									Integer Integer = new Integer(tmpMap.get(fldArray[i].getName()).toString());
									PropertyUtils.setProperty(adao, fldArray[i].getName(), Integer);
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
			return adao;
		}

	}

	public int selCount(String strWhere) {
		Dbexecute dbex = new Dbexecute();
		return 0;
	}

	public void setParam(String paramName, Object paramValue) {
		Map paramMap = new HashMap();
		paramMap.put("paramName", paramName);
		paramMap.put("paramValue", paramValue);
		paramArray.add(paramMap);
	}

	/**
	 * Nothing is executed here; the table, the statement and the live paramArray are packed into a
	 * one-map list.
	 */
	public ArrayList insBy(String strInsert) {
		ArrayList arrayList = new ArrayList();
		Map insMap = new HashMap();
		insMap.put("queryTable", "zl_collect_goods");
		insMap.put("queryString", strInsert);
		insMap.put("queryVarMap", paramArray);
		arrayList.add(insMap);
		return arrayList;
	}

	public ArrayList selByList(String strWhere, int iStart, int iOffset) {
		Dbexecute dbex = new Dbexecute();
		ArrayList arrayList = new ArrayList();
		String strTable = "zl_collect_goods";

		dbex.setStrTable(strTable);
		dbex.setStrQuery(strWhere);
		dbex.setParamList(paramArray);

		// The paging bounds go to Dbexecute unchanged; a page with no rows also yields null.
		arrayList = dbex.selBizQuery(iStart, iOffset);

		if (arrayList.size() <= 0) {
			return null;
		} else {
			return arrayList;
		}
	}

}
