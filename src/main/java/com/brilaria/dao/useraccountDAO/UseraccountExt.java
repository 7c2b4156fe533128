/*
 * Selects rows from zl_user_account through Dbexecute and assembles insert requests for it, all
 * drawing on one shared bind-parameter list. Parameters are added with setParam, after which
 * selByList, selByInfo or insBy pass paramArray with the given where string. selByInfo copies
 * values from the returned row maps into one new UseraccountDAO wherever a key equals a field
 * name.
 */
package com.brilaria.dao.useraccountDAO;

import com.sys.dbm.Dbexecute;
import com.sys.log.Logger;
import com.brilaria.commen.commMethodMgr;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.beanutils.PropertyUtils;

public class UseraccountExt extends UseraccountDAO {

	UseraccountDAO daoEntity = new UseraccountDAO();
	Logger log = new Logger(this);
	ArrayList updArray = new ArrayList();
	/**
	 * Each element maps paramName and paramValue, in the order setParam was called. Elements are
	 * never removed, so every query on this instance binds all parameters added so far.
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
		dbex.setStrTable("zl_user_account");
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
		dbex.setStrTable("zl_user_account");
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
	 * @return UseraccountDAO，无记录时为 null
	 */
	public UseraccountDAO selByInfo(String whereStr) {
		Dbexecute dbex = new Dbexecute();
		commMethodMgr acctmethod = new commMethodMgr();
		Logger log = new Logger(this);
		ArrayList tbList = new ArrayList();

		dbex.setStrTable("zl_user_account");
		dbex.setStrQuery(whereStr);
		dbex.setParamList(paramArray);
		tbList = dbex.selBizQuery();
		if (tbList.size() <= 0) {
			return null;
		}

		// 组包返回数据
		UseraccountDAO mytb = new UseraccountDAO();
		// Only fields UseraccountDAO declares directly are matched. Among them, only String and
		// Integer fields are written, and all others keep their default values.
		Field fds[] = mytb.getClass().getDeclaredFields();
		// Each row overwrites the same object. With rows R1 and R2, R2's non-null values take
		// precedence, and R1's values remain only where R2 is null or missing that key.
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
								// Conversion uses the value's text, so Long 5 becomes Integer 5,
								// but a value printing as 5.0 throws NumberFormatException, which
								// is not caught.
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
		insmap.put("queryTable", "zl_user_account");
		insmap.put("queryString", whereStr);
		// The shared paramArray is stored by reference, so later setParam calls alter the request
		// already returned.
		insmap.put("queryVarMap", paramArray);
		insArray.add(insmap);
		return insArray;
	}
}
