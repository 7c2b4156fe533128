/*
 * Reads rows of tf_f_shopcar through Dbexecute and packages insert requests for the same table,
 * with every call sharing one bind-parameter list. Callers add parameters with setParam, then call
 * selByList, selByInfo or insBy, and each of these passes paramArray along with the given where
 * string. selByInfo folds the returned row maps into a fresh ShopcarDAO by matching map keys to
 * field names.
 */
package com.brilaria.dao.shopcarDAO;

import com.sys.dbm.Dbexecute;
import com.sys.log.Logger;
import com.brilaria.commen.commMethodMgr;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.beanutils.PropertyUtils;

public class ShopcarExt extends ShopcarDAO {
	private static final long serialVersionUID = 1L;
	ShopcarDAO shoporderDao = new ShopcarDAO();
	Logger log = new Logger(this);
	ArrayList updArray = new ArrayList();
	/**
	 * Each entry is a map with keys paramName and paramValue, kept in setParam order. Entries are
	 * only appended, so every later query or insert on this instance still carries all earlier
	 * parameters.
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
		ArrayList UserinfoDAOList = new ArrayList();
		dbex.setStrTable("tf_f_shopcar");
		dbex.setStrQuery(whereStr);
		dbex.setParamList(paramArray);
		UserinfoDAOList = dbex.selBizQuery();
		if (UserinfoDAOList.size() <= 0)
			UserinfoDAOList = null;
		return UserinfoDAOList;
	}
	public ArrayList selByList(String whereStr, int page, int pagenum) {
		Dbexecute dbex = new Dbexecute();
		ArrayList UserinfoDAOList = new ArrayList();
		dbex.setStrTable("tf_f_shopcar");
		dbex.setStrQuery(whereStr);
		dbex.setParamList(paramArray);
		UserinfoDAOList = dbex.selBizQuery(page, pagenum);
		if (UserinfoDAOList.size() <= 0)
			UserinfoDAOList = null;
		return UserinfoDAOList;
	}

	/**
	 * 综合说明：按条件查询一笔记录
	 * 
	 * @param whereStr
	 *            String
	 * @return ShopcarDAO，无记录时为 null
	 */
	public ShopcarDAO selByInfo(String whereStr) {
		Dbexecute dbex = new Dbexecute();
		commMethodMgr acctmethod = new commMethodMgr();
		Logger log = new Logger(this);
		ArrayList tbList = new ArrayList();

		dbex.setStrTable("tf_f_shopcar");
		dbex.setStrQuery(whereStr);
		dbex.setParamList(paramArray);
		tbList = dbex.selBizQuery();
		if (tbList.size() <= 0) { // 无记录
			return null;
		}

		// 组包返回数据
		ShopcarDAO sreasonDAO = new ShopcarDAO();
		// Only fields declared on ShopcarDAO itself are matched, and only String or Integer ones
		// receive values, so fields of other types keep their defaults.
		Field fields[] = sreasonDAO.getClass().getDeclaredFields();
		// All rows are applied to the one object. With two rows, the second row's non-null values
		// overwrite the first's, and the first row's values remain only where the second has null
		// or no key.
		for (Iterator it = tbList.iterator(); it.hasNext();) {
			HashMap item = (HashMap) it.next();
			for (int J = 0; J <= fields.length - 1; J++) {
				Field field = fields[J];
				if (item.containsKey(field.getName())) {
					try {
						if (item.get(field.getName()) != null) {
							if (field.getType().getName() == "java.lang.String") {
								PropertyUtils.setProperty(sreasonDAO, field
										.getName(), item.get(field.getName())
										.toString());
							} else if (field.getType().getName() == "java.lang.Integer") {
								// The value is converted through its text, so a Long 7 becomes
								// Integer 7, while text such as 7.5 throws NumberFormatException,
								// which nothing here catches.
								Integer tmpInt = new Integer(item.get(
										field.getName()).toString());
								PropertyUtils.setProperty(sreasonDAO, field
										.getName(), tmpInt);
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
		return sreasonDAO;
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
		insmap.put("queryTable", "tf_f_shopcar");
		insmap.put("queryString", whereStr);
		// The map stores the paramArray reference itself, so setParam calls made after insBy still
		// change the returned request.
		insmap.put("queryVarMap", paramArray);
		insArray.add(insmap);
		return insArray;
	}
}
