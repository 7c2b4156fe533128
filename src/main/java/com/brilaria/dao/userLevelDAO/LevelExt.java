/*
 * Looks up rows of zl_user_level through Dbexecute and prepares insert requests for that table,
 * with a single parameter list shared across calls. Each of selByList, selByInfo and insBy sends
 * paramArray with the supplied where string, so setParam must be called before them. selByInfo
 * maps the rows it gets back onto one new LevelDAO by field name.
 */
package com.brilaria.dao.userLevelDAO;

import com.sys.dbm.Dbexecute;
import com.sys.log.Logger;
import com.brilaria.commen.commMethodMgr;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.beanutils.PropertyUtils;

public class LevelExt extends LevelDAO {

	LevelDAO myDAO = new LevelDAO();
	Logger log = new Logger(this);
	ArrayList updArray = new ArrayList();
	/**
	 * Entries are maps with paramName and paramValue in call order. The list only grows, so one
	 * instance reused for several queries keeps sending all earlier parameters.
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
		dbex.setStrTable("zl_user_level");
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
		dbex.setStrTable("zl_user_level");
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
	 * @return LevelDAO，无记录时为 null
	 */
	public LevelDAO selByInfo(String whereStr) {
		Dbexecute dbex = new Dbexecute();
		commMethodMgr acctmethod = new commMethodMgr();
		Logger log = new Logger(this);
		ArrayList tbList = new ArrayList();

		dbex.setStrTable("zl_user_level");
		dbex.setStrQuery(whereStr);
		dbex.setParamList(paramArray);
		tbList = dbex.selBizQuery();
		if (tbList.size() <= 0) {
			return null;
		}

		// 组包返回数据
		LevelDAO mytb = new LevelDAO();
		// Fields inherited by LevelDAO are skipped, and only String and Integer fields are set;
		// any other field type is left untouched.
		Field fds[] = mytb.getClass().getDeclaredFields();
		// Rows are merged into one object in list order. For rows A then B, B's non-null values
		// replace A's, and A's values stay only where B has null or no matching key.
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
								// A row value of 3 as a Long or a String "3" both become Integer
								// 3, whereas "3.5" throws NumberFormatException out of this
								// method.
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
		insmap.put("queryTable", "zl_user_level");
		insmap.put("queryString", whereStr);
		// Holds a reference to paramArray, so the request reflects any setParam call made even
		// after insBy returns.
		insmap.put("queryVarMap", paramArray);
		insArray.add(insmap);
		return insArray;
	}
}
