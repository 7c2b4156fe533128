/*
 * Reads the zl_nav table through Dbexecute, using a query string from the caller and bind
 * parameters collected by setParam. selByList returns the raw row maps. selByInfo copies matching
 * columns into a NavDAO through its setters. paramArray belongs to the instance and is never
 * cleared, so each query sees every parameter set so far.
 */
package com.brilaria.dao.navDAO;

import com.sys.dbm.Dbexecute;
import com.sys.log.Logger;
import com.brilaria.commen.commMethodMgr;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * The query methods build fresh NavDAO objects; the fields this instance inherits stay unset.
 */
public class NavExt extends NavDAO {
	NavDAO daoEntity = new NavDAO();

	Logger log = new Logger(this);

	ArrayList updArray = new ArrayList();

	/**
	 * Entries are maps with paramName and paramValue keys, kept in the order they were added.
	 */
	ArrayList paramArray = new ArrayList();

	public ArrayList selByList(String pWhere) {
		Dbexecute d = new Dbexecute();
		ArrayList rev = new ArrayList();
		d.setStrTable("zl_nav");
		d.setStrQuery(pWhere);
		d.setParamList(paramArray);
		rev = d.selBizQuery();
		// Returns null, not an empty list, when no rows match.
		if (rev.size() <= 0)
			return null;
		return rev;
	}

	public NavDAO selByInfo(String pWhere) {
		Dbexecute d = new Dbexecute();
		commMethodMgr commMethod = new commMethodMgr();
		Logger log = new Logger(this);

		ArrayList rev = new ArrayList();
		d.setStrTable("zl_nav");
		d.setStrQuery(pWhere);
		d.setParamList(paramArray);
		rev = d.selBizQuery();
		if (rev.size() <= 0)
			return null;
		else {
			NavDAO daoEntity = new NavDAO();
			// Only fields declared directly in NavDAO are considered, and a field is set only when
			// a row map has a key with exactly its name.
			Field[] fd = daoEntity.getClass().getDeclaredFields();
			// All rows write into one bean, so with two rows whose nav_name is X and then Y the
			// result holds Y.
			for (Iterator iter = rev.iterator(); iter.hasNext();) {
				HashMap hm = (HashMap) iter.next();
				for (int i = 0; i <= fd.length - 1; i++) {
					if (hm.containsKey(fd[i].getName())) {
						try {
							// A null column leaves the field as it was, so it keeps an earlier
							// row's value or stays null.
							if (hm.get(fd[i].getName()) != null) {
								if (fd[i].getType().getName() == "java.lang.String") {
									PropertyUtils.setProperty(daoEntity,
											fd[i].getName(), hm.get(
													fd[i].getName()).toString());
								} else if (fd[i].getType().getName() == "java.lang.Integer") {
									Integer a = new Integer(hm
											.get(fd[i].getName()).toString());
									PropertyUtils.setProperty(daoEntity,
											fd[i].getName(), a);
								}
							}
						} catch (InvocationTargetException e) {
							// Any reflection failure becomes a RuntimeException and stops the copy
							// partway.
							throw new RuntimeException(e);
						} catch (NoSuchMethodException e) {
							throw new RuntimeException(e);
						} catch (IllegalAccessException e) {
							throw new RuntimeException(e);
						}
					}
				}
			}
			return daoEntity;
		}
	}

	public int selCount(String pWhere) {
		Dbexecute d = new Dbexecute();

		return 0;
	}

	public void setParam(String key, Object value) {
		// Duplicate keys are not merged; each call appends another map.
		HashMap map = new HashMap();
		map.put("paramName", key);
		map.put("paramValue", value);
		this.paramArray.add(map);
	}

	public ArrayList insBy(String pWhere) {
		ArrayList rev = new ArrayList();
		HashMap map = new HashMap();
		map.put("queryTable", "zl_nav");
		map.put("queryString", pWhere);
		// Stores the live paramArray, so the map reflects later setParam calls too.
		map.put("queryVarMap", paramArray);
		rev.add(map);
		return rev;
	}

	/**
	 * Same as selByList(String) but with Iint and pSize passed to the two-argument selBizQuery;
	 * empty results give null.
	 */
	public ArrayList selByList(String pWhere, int Iint, int pSize) {
		Dbexecute d = new Dbexecute();
		ArrayList rev = new ArrayList();
		d.setStrTable("zl_nav");
		d.setStrQuery(pWhere);
		d.setParamList(paramArray);
		rev = d.selBizQuery(Iint, pSize);
		if (rev.size() <= 0)
			return null;
		return rev;
	}

}
