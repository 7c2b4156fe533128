/*
 * Queries zl_type_attr through Dbexecute and builds insert requests for it, with one parameter
 * list shared by every call. Parameters go in through setParam before selByList, selByInfo or
 * insBy, and each of these hands paramArray over together with the caller's where string.
 * selByInfo turns the returned row maps into a single TypeattrDAO by copying values whose keys
 * equal field names.
 */
package com.brilaria.dao.typeattrDAO;

import com.sys.dbm.Dbexecute;
import com.sys.log.Logger;
import com.brilaria.commen.commMethodMgr;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.beanutils.PropertyUtils;

public class TypeattrExt extends TypeattrDAO {
	TypeattrDAO daoEntity = new TypeattrDAO();
	Logger log = new Logger(this);
	ArrayList updArray = new ArrayList();
	/**
	 * Holds maps keyed paramName and paramValue in the order setParam added them. Nothing removes
	 * entries, so parameters from earlier calls stay bound for later ones on the same instance.
	 */
	ArrayList paramArray = new ArrayList();

	/**
	 * 综合说明：按条件获取列表
	 * 
	 * @param whereStr
	 *            String
	 * @return ArrayList，无记录时为 null
	 */
	public ArrayList selByList(String whereStr) {
		Dbexecute dbex = new Dbexecute();
		ArrayList AcctParam = new ArrayList();
		dbex.setStrTable("zl_type_attr");
		dbex.setStrQuery(whereStr);
		dbex.setParamList(paramArray);
		AcctParam = dbex.selBizQuery();
		if (AcctParam.size() <= 0)
			AcctParam = null;
		return AcctParam;
	}
	public ArrayList selByList(String whereStr, int page, int pagenum) {
		Dbexecute dbex = new Dbexecute();
		ArrayList AcctParam = new ArrayList();
		dbex.setStrTable("zl_type_attr");
		dbex.setStrQuery(whereStr);
		dbex.setParamList(paramArray);
		AcctParam = dbex.selBizQuery(page, pagenum);
		if (AcctParam.size() <= 0)
			AcctParam = null;
		return AcctParam;
	}

	/**
	 * 综合说明：按条件查询一笔记录
	 * 
	 * @param whereStr
	 *            String
	 * @return TypeattrDAO，无记录时为 null
	 */
	public TypeattrDAO selByInfo(String whereStr) {
		Dbexecute dbex = new Dbexecute();
		commMethodMgr acctmethod = new commMethodMgr();
		Logger log = new Logger(this);
		ArrayList tbList = new ArrayList();

		dbex.setStrTable("zl_type_attr");
		dbex.setStrQuery(whereStr);
		dbex.setParamList(paramArray);
		tbList = dbex.selBizQuery();
		if (tbList.size() <= 0) {
			return null;
		}

		// 组包返回数据
		TypeattrDAO mytb = new TypeattrDAO();
		// Only TypeattrDAO's own declared fields count, not inherited ones, and a key must match a
		// field name exactly to be copied.
		Field fds[] = mytb.getClass().getDeclaredFields();
		// Every row writes into the same mytb, so the last row's non-null values win, while values
		// from earlier rows survive only where later rows lack the key or hold null.
		for (Iterator it = tbList.iterator(); it.hasNext();) {
			HashMap item = (HashMap) it.next();
			for (int J = 0; J <= fds.length - 1; J++) {
				Field field = fds[J];
				if (item.containsKey(field.getName())) {
					try {
						if (item.get(field.getName()) != null) {
							if (field.getType().getName() == "java.lang.String") {
								PropertyUtils.setProperty(mytb, field
										.getName(), item.get(field.getName())
										.toString());
							} else if (field.getType().getName() == "java.lang.Integer") {
								// Parsing goes through toString, so an Integer or Long 12 yields
								// 12, but a decimal such as 12.0 raises an uncaught
								// NumberFormatException.
								Integer tmpInt = new Integer(item.get(
										field.getName()).toString());
								PropertyUtils.setProperty(mytb, field.getName(),
										tmpInt);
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
		return mytb;
	}

	public int selCount(String wherestr) {
		Dbexecute dbex = new Dbexecute();
		int selectStr = 0;

		return selectStr;
	}

	public void setParam(String param, Object value) {
		HashMap paramItem = new HashMap();
		paramItem.put("paramName", param);
		paramItem.put("paramValue", value);
		paramArray.add(paramItem);
	}

	public ArrayList insBy(String whereStr) {
		ArrayList insArray = new ArrayList();

		HashMap insmap = new HashMap();
		insmap.put("queryTable", "zl_type_attr");
		insmap.put("queryString", whereStr);
		// The same paramArray object is stored, not a copy, so parameters added after insBy also
		// appear in the returned request.
		insmap.put("queryVarMap", paramArray);
		insArray.add(insmap);
		return insArray;
	}
}
