/*
 * Builds statements on tf_f_news from named parameters that setParam appends to paramArray.
 * selByList and insBy both pass that whole list, so each statement binds every parameter set so
 * far on this instance. selByList runs a query at once, while insBy only describes one for a
 * caller to run.
 */
package com.brilaria.dao.newsDAO;

import com.sys.dbm.Dbexecute;
import com.sys.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 数据库操作类 (tf_f_news)
 */
public class NewsExt extends NewsDAO {

	Logger log = new Logger(this);

	ArrayList paramArray = new ArrayList();

	// 自定义的查询，返回一个list
	public ArrayList selByList(String whereSub) {
		Dbexecute dbexecute = new Dbexecute();
		ArrayList selectlist = new ArrayList();
		dbexecute.setStrTable("tf_f_news");
		dbexecute.setStrQuery(whereSub);
		dbexecute.setParamList(paramArray);
		selectlist = dbexecute.selBizQuery();
		// No rows gives null, not an empty list, so callers must check for null before using the
		// result.
		if (selectlist.size() <= 0) {
			return null;
		} else {
			return selectlist;
		}
	}

	// 为jdbc提供参数，add为param，add1为值
	public void setParam(String add, Object add1) {
		HashMap hm = new HashMap();
		hm.put("paramName", add);
		hm.put("paramValue", add1);
		this.paramArray.add(hm);
	}

	/**
	 * Only describes the statement and does not execute it.
	 */
	public ArrayList insBy(String insql) {
		ArrayList sqlArray = new ArrayList();

		HashMap hm = new HashMap();
		hm.put("queryTable", "tf_f_news");
		hm.put("queryString", insql);
		// The list itself is stored, not a copy, so later setParam calls also reach a description
		// already returned.
		hm.put("queryVarMap", this.paramArray);
		sqlArray.add(hm);

		return sqlArray;
	}
}
