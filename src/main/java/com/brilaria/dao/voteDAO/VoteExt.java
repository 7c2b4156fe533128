/*
 * Data access for the zl_vote table through Dbexecute. setParam appends named parameters to the
 * instance-wide paramArray, which selByList, its paged overload, selByInfo and insBy all pass
 * along. selByInfo maps query result rows onto a new VoteDAO by reflection, setting each String or
 * Integer field whose name appears as a non-null key. insBy only packages the statement, table and
 * parameters for another component to execute.
 */
package com.brilaria.dao.voteDAO;

import com.sys.dbm.Dbexecute;
import com.sys.log.Logger;
import com.brilaria.commen.commMethodMgr;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.beanutils.PropertyUtils;

public class VoteExt extends VoteDAO
{
	// Fields
	VoteDAO daoEntity = new VoteDAO();
	Logger log = new Logger(this);
	@SuppressWarnings("unchecked")
	ArrayList updArray = new ArrayList();
	/**
	 * Never emptied here, so parameters from one call remain for the next call on the same
	 * instance.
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
		dbexecute.setStrTable("zl_vote");
		dbexecute.setStrQuery(sql);
		dbexecute.setParamList(paramArray);
		retArray = dbexecute.selBizQuery();
		// 没有纪录则返回空对象
		if (retArray.size() <= 0)
		{
			// No matching rows yields null, so callers must check before iterating.
			return null;
		}
		return retArray;
	}
	
	/**
	 * 查询对象实体信息
	 */
	@SuppressWarnings("unchecked")
	public VoteDAO selByInfo(String sql)
	{

		Dbexecute dbexecute = new Dbexecute();
		commMethodMgr comMgr = new commMethodMgr();
		Logger log = new Logger(this);
		ArrayList retArray = new ArrayList();
		dbexecute.setStrTable("zl_vote");
		dbexecute.setStrQuery(sql);
		dbexecute.setParamList(paramArray);
		retArray = dbexecute.selBizQuery();
		// 没有纪录则返回空对象
		if (retArray.size() <= 0)
		{
			return null;
		}
		// The declared fields of VoteDAO decide which result keys are copied; any other key is
		// skipped.
		VoteDAO dao = new VoteDAO();
		// 取得dao的所有字段;
		Field[] fields = dao.getClass().getDeclaredFields();
		// 对数据库返回的HashMap进行解析
		for (Object objMap : retArray)
		{

			// All rows write into one dao, so with several rows the last non-null value per column
			// wins.
			HashMap map= (HashMap)objMap;
			// 检查map中的所有健与VoteDAO中是否相同,如包含则则赋值
			for (int i = 0; i <= fields.length - 1; i++)
			{
				if (map.containsKey(fields[i].getName()))
				{
					// 使用属性Api 给bean的属性赋值
					try
					{
						if (map.get(fields[i].getName()) != null)
						{
							if (fields[i].getType().getName() == "java.lang.String")
							{
								PropertyUtils.setProperty(dao, fields[i]
										.getName(), map.get(fields[i].getName()).toString());
							}
							else if (fields[i].getType().getName() == "java.lang.Integer")
							{

								// Integer fields are parsed from the text form, so "7" becomes 7,
								// while a non-numeric value throws NumberFormatException out of
								// this method.
								Integer integer_temp = new Integer(map.get(fields[i]
										.getName()).toString());
								PropertyUtils.setProperty(dao, fields[i]
										.getName(), integer_temp);
							}
						}
					}
					catch (InvocationTargetException e)
					{
						// Reflection failures, such as a field without a public setter, are
						// rethrown unchecked.
						throw new RuntimeException(e);
					}
					catch (NoSuchMethodException e)
					{
						throw new RuntimeException(e);
					}
					catch (IllegalAccessException e)
					{
						throw new RuntimeException(e);
					}
				}
			}

		}
		return dao;
	}
	
	/**
	 * 查询数量
	 */
	public int selCount(String sql)
	{
		int count = 0;
		Dbexecute dbexecute = new Dbexecute();
		return count;
	}
	/**
	 * 参数绑定方法
	 */
	public void setParam(String objKey, Object objValue)
	{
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
		hashSql.put("queryTable", "zl_vote");
		hashSql.put("queryString", strUpdateString);
		// The descriptor shares paramArray, so later setParam calls alter it too.
		hashSql.put("queryVarMap", paramArray);
		listSql.add(hashSql);
		return listSql;
	}
	/**
	 * 查询分页
	 */
	@SuppressWarnings("unchecked")
	public ArrayList selByList(String sql,int id, int eid)
	{
		Dbexecute dbexecute = new Dbexecute();
		ArrayList retArray = new ArrayList();
		dbexecute.setStrTable("zl_vote");
		dbexecute.setStrQuery(sql);
		dbexecute.setParamList(paramArray);
		// id and eid go straight to Dbexecute's paged query; null again on no rows.
		retArray = dbexecute.selBizQuery(id,eid);
		// 没有纪录则返回空对象
		if (retArray.size() <= 0)
		{
			return null;
		}
		return retArray;
	}
}
