package com.brilaria.dao.orderinfoDAO;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Named statements on zl_order_info. setParam only appends, so every statement described by insBy
 * on this instance binds all parameters set so far.
 */
public class OrderinfoExt extends OrderinfoDAO {

	ArrayList paramArray = new ArrayList();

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
		hm.put("queryTable", "zl_order_info");
		hm.put("queryString", insql);
		hm.put("queryVarMap", this.paramArray);
		sqlArray.add(hm);
		return sqlArray;
	}
}
