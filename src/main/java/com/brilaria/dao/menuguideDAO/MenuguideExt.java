/*
 * Reads td_b_menuguide through Dbexecute and returns either raw row maps or a filled MenuguideDAO.
 * Callers first register bind values with setParam, which appends to this instance's paramArray.
 * Each query method then hands that same list to Dbexecute along with a query string the caller
 * supplies. Entries are never removed, so parameters pile up across calls on one instance. insBy
 * runs nothing; it only packs the table name, query string and parameter list into a map.
 */
package com.brilaria.dao.menuguideDAO;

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
 * selByInfo fills a new MenuguideDAO, not the fields this instance inherits.
 */
public class MenuguideExt extends MenuguideDAO
{
	MenuguideDAO menuguideDao = new MenuguideDAO();
	
	Logger log = new  Logger(this);
	/**
	 * 放入要更新的实体
	 */
	ArrayList updArray = new ArrayList();
	/**
	 * Holds maps keyed paramName and paramValue, in setParam call order; every query passes this
	 * same list by reference.
	 */
	ArrayList paramArray = new ArrayList();
	
	public ArrayList selByList(String pWhere)
	{
		Dbexecute d = new Dbexecute();
		ArrayList rev = new ArrayList();
		d.setStrTable("td_b_menuguide");
		d.setStrQuery(pWhere);
		d.setParamList(paramArray);
		rev = d.selBizQuery();
		// An empty result gives null rather than an empty list, so callers must check for null.
		if(rev.size() <= 0)
			return null;
		return rev;		
	}
	
	public MenuguideDAO selByInfo(String pWhere)
	{
		Dbexecute d = new Dbexecute();
		commMethodMgr commMethod = new commMethodMgr();
		Logger log = new  Logger(this);
		
		ArrayList rev = new ArrayList();
		d.setStrTable("td_b_menuguide");
		d.setStrQuery(pWhere);
		d.setParamList(paramArray);
		rev = d.selBizQuery();
		if(rev.size() <= 0)
			return null;
		else
		{
			MenuguideDAO daoEntity = new MenuguideDAO();
			// getDeclaredFields covers only fields declared in MenuguideDAO itself, which are all
			// private Strings; they are written through public setters.
			Field[] fd = daoEntity.getClass().getDeclaredFields();
			// Every row is copied into the same bean, so a later non-null column overwrites an
			// earlier one. For example, rows with note_name A and then B yield B.
			for(Iterator iter = rev.iterator(); iter.hasNext();)
			{
				HashMap hm = (HashMap)iter.next();
				for (int i = 0;i <= fd.length -1 ;i++ )
				{
					if(hm.containsKey(fd[i].getName()))
					{
						try
						{
							// Null column values are skipped, which leaves whatever an earlier row
							// set, or null.
							if(hm.get(fd[i].getName()) != null)
							{
								if(fd[i].getType().getName() == "java.lang.String")
								{
									// Values go through toString, so a numeric column arrives as
									// its decimal text.
									PropertyUtils.setProperty(daoEntity,fd[i].getName()  , hm.get(fd[i].getName()).toString() );
								}
								else if(fd[i].getType().getName() == "java.lang.Integer")
								{
									Integer a = new Integer(hm.get(fd[i].getName()).toString()); 
									PropertyUtils.setProperty(daoEntity,fd[i].getName()  , a );
								}
							}
						}
						catch (InvocationTargetException e) {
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
	

	public int selCount(String pWhere)
	{
		Dbexecute d = new Dbexecute();

		return 0;
	}
	
	public void setParam(String key ,Object value)
	{
		// Each call adds a new entry, so calling twice with the same key keeps both.
		HashMap map = new HashMap();
		map.put("paramName",key);
		map.put("paramValue",value);
		this.paramArray.add(map);
	}

	
	public ArrayList insBy(String pWhere)
	{
		ArrayList rev = new ArrayList();
		HashMap map = new HashMap();
		// The returned list holds one map whose queryVarMap is the live paramArray, so setParam
		// calls made after insBy still show up in it.
		map.put("queryTable","td_b_menuguide");
		map.put("queryString",pWhere);
		map.put("queryVarMap",paramArray);
		rev.add(map);
		return rev;
	}

	/**
	 * Works like selByList(String) but passes Iint and pSize to the two-argument selBizQuery; an
	 * empty result also returns null.
	 */
	public ArrayList selByList(String pWhere, int Iint, int pSize) {
		Dbexecute d = new Dbexecute();
		ArrayList rev = new ArrayList();
		d.setStrTable("td_b_menuguide");
		d.setStrQuery(pWhere);
		d.setParamList(paramArray);
		rev = d.selBizQuery(Iint,pSize);
		if(rev.size() <= 0)
			return null;
		return rev;	
	}

}
