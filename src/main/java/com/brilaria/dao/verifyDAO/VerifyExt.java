/*
 * Data access for tf_f_verify through Dbexecute. Parameters bound with setParam accumulate in
 * paramArray and are handed to every later query and to the descriptor built by insBy.
 */
package com.brilaria.dao.verifyDAO;

import com.sys.dbm.Dbexecute;
import com.sys.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;

public class VerifyExt extends VerifyDAO
{
	private static final long serialVersionUID = 5069278066016533273L;
	VerifyDAO verifyDao = new VerifyDAO();
	Logger log = new Logger(this);
	@SuppressWarnings("unchecked")
	ArrayList updArray = new ArrayList();
	/**
	 * Shared by every call on this instance and not cleared here.
	 */
	@SuppressWarnings("unchecked")
	ArrayList paramArray = new ArrayList();
	/**
	 * 简单查询方法
	 */
	@SuppressWarnings("unchecked")
	public ArrayList selByList(String sql)
	{
		Dbexecute dbexecute = new Dbexecute();
		ArrayList retArray = new ArrayList();
		dbexecute.setStrTable("tf_f_verify");
		dbexecute.setStrQuery(sql);
		dbexecute.setParamList(paramArray);
		retArray = dbexecute.selBizQuery();
		// 没有纪录则返回空对象
		if (retArray.size() <= 0)
		{
			// Empty results come back as null, not an empty list.
			return null;
		}
		return retArray;
	}
	/**
	 * 查询分页
	 */
	@SuppressWarnings("unchecked")
	public ArrayList selByList(String sql,int id, int eid)
	{
		Dbexecute dbexecute = new Dbexecute();
		ArrayList retArray = new ArrayList();
		dbexecute.setStrTable("tf_f_verify");
		dbexecute.setStrQuery(sql);
		dbexecute.setParamList(paramArray);
		retArray = dbexecute.selBizQuery(id,eid);
		// 没有纪录则返回空对象
		if (retArray.size() <= 0)
		{
			return null;
		}
		return retArray;
	}
	/**
	 * 参数绑定方法
	 */
	public void setParam(String objKey, Object objValue)
	{
		// Entries keep call order; a repeated name is added again.
		HashMap mapValue = new HashMap();
		mapValue.put("paramName", objKey);
		mapValue.put("paramValue", objValue);
		paramArray.add(mapValue);
	}
	/**
	 * 创建方法
	 */
	@SuppressWarnings("unchecked")
	public ArrayList insBy(String strUpdateString)
	{
		// 封装更新SQL
		ArrayList listSql = new ArrayList();
		HashMap hashSql = new HashMap();
		hashSql.put("queryTable", "tf_f_verify");
		hashSql.put("queryString", strUpdateString);
		hashSql.put("queryVarMap", paramArray);
		listSql.add(hashSql); 
		// Logs the whole descriptor, including bound parameter values, before returning it.
		log.LOG_INFO("Sql=" + listSql);
		return listSql;
	}
}
