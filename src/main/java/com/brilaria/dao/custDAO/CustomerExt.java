package com.brilaria.dao.custDAO;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Statements on tf_f_customer. Parameters added through setParam stay in paramArray and go with every
 * statement this instance describes.
 */
public class CustomerExt extends CustomerDAO {

	ArrayList paramArray = new ArrayList();

	// 为jdbc提供参数，paramName为参数名，paramValue为值
	public void setParam(String paramName, Object paramValue) {
		HashMap hm = new HashMap();
		hm.put("paramName", paramName);
		hm.put("paramValue", paramValue);
		paramArray.add(hm);
	}

	/**
	 * Only describes the statement; Dbtable.executeBy runs it.
	 */
	public ArrayList insBy(String strSQL) {
		ArrayList queryList = new ArrayList();
		HashMap hm = new HashMap();
		hm.put("queryTable", "tf_f_customer");
		hm.put("queryString", strSQL);
		hm.put("queryVarMap", paramArray);
		queryList.add(hm);
		return queryList;
	}
}
