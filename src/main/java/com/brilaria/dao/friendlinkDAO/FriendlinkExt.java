/*
 * Reads and prepares statements for the zl_friend_link table through Dbexecute. Callers add bind
 * values with setParam, which appends name/value maps to paramArray. selByList passes the table,
 * condition text and that list to a new Dbexecute and returns its rows. selByInfo copies row
 * values into a fresh FriendlinkDAO through its setters. insBy executes nothing and only packages
 * the table, statement and parameter list. Nothing here removes entries from paramArray, so each
 * parameter stays attached to all later calls on the same instance.
 */
package com.brilaria.dao.friendlinkDAO;

import com.sys.dbm.Dbexecute;
import com.sys.log.Logger;
import com.brilaria.commen.commMethodMgr;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * 说明:友情链接管理的扩展DAO类
 *
 */
public class FriendlinkExt extends FriendlinkDAO{
	FriendlinkDAO daoEntity = new FriendlinkDAO();
	Logger log = new Logger(this);
	//保存待更新的表值
	ArrayList updArray = new ArrayList();
	//构建参数数组值
	ArrayList paramArray = new ArrayList();

	/**
	 * 根据条件查询友情链接表记录
	 * @param SqlWhere 条件
	 * @return 返回结果集，无记录时返回null
	 */
	public ArrayList selByList(String SqlWhere){
		//数据库执行引擎
		Dbexecute dbm = new Dbexecute();
		//临时存放数据的变量
		ArrayList tempList = new ArrayList();
		//设置表名
		dbm.setStrTable("zl_friend_link");
		//设置条件信息
		dbm.setStrQuery(SqlWhere);
		//设置变量属性
		dbm.setParamList(paramArray);
		//执行查询语句
		tempList = dbm.selBizQuery();
		//判断动态数组大小
		if (tempList.size()<=0) {
			return null;
		} else {
			return tempList;
		}
	}
	
	/**
	 * 根据条件查询友情链接表中的信息
	 * @param linkid 条件
	 * @return 返回查询到的友情链接信息，无记录时返回null
	 */
	public FriendlinkDAO selByInfo(String linkid){
		//构建数据库实体引擎
		Dbexecute dbm = new Dbexecute();
		//临时存放数据的变量
		ArrayList tempList = new ArrayList();
		commMethodMgr comMod = new commMethodMgr();
		Logger log = new Logger(this);
		//构建实体表
		FriendlinkDAO dao = new FriendlinkDAO();
		//设置表名
		dbm.setStrTable("zl_friend_link");
		//设置条件信息
		dbm.setStrQuery(linkid);
		dbm.setParamList(paramArray);
		//执行查询语句
		tempList = dbm.selBizQuery();
		//判断动态数组大小
		if (tempList.size()<=0) {
			return null;
		} else {
			// A plain FriendlinkDAO is filled rather than this subclass, so getDeclaredFields
			// returns the entity's own fields instead of daoEntity, log and the lists declared
			// here.
			Object thisDao = dao;
            //模拟反射类
            Field[] fields = thisDao.getClass().getDeclaredFields();
            //准备Map环节，循环列表
            for (Object object : tempList) {
                // Rows are applied in order, and each one overwrites what earlier rows set. With
                // two rows where only the first sets one column and both set another, the result
                // keeps the first row's value for the former and the second row's value for the
                // latter.
                HashMap tmpMap = (HashMap) object;
                //注入集合中的字段数据
                for (int i = 0 ;i<=  fields.length-1; i++){
                    //是否包含存在该字段，如果包含则进行赋值
                    if (tmpMap.containsKey(fields[i].getName())) {
                        // PropertyUtils writes through the public setter, so a field without one
                        // raises NoSuchMethodException. That exception and the other two
                        // reflection failures are rethrown unchecked and end the lookup.
                        try {   //不为空则进行注入
                            if (!(tmpMap.get(fields[i].getName())==null)) {
                                if (fields[i].getType().getName() == "java.lang.String") {
                                    PropertyUtils.setProperty(thisDao,fields[i].getName(),tmpMap.get(fields[i].getName()).toString());
                                } else if (fields[i].getType().getName() == "java.lang.Integer") {
                                    // Integer fields are parsed from the value's text, so "12"
                                    // becomes 12, while "1a" throws a NumberFormatException that
                                    // these catches do not handle. Fields of any other type stay
                                    // unset.
                                    Integer tmpInt =new Integer(tmpMap.get(fields[i].getName()).toString());
                                    PropertyUtils.setProperty(thisDao,fields[i].getName(),tmpInt);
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
			return dao;
		}
	}
	
	/**
	 * 统计数量，当前固定返回0
	 * @param id 条件
	 * @return 返回数量信息
	 */
	public int selCount(String id) {
		Dbexecute statement = new Dbexecute();
		int selCount = 0;
		return selCount;
	}

	@SuppressWarnings("unchecked")
	public void setParam(String paramName, Object paraValue) {
		Map map = new HashMap();
		map.put("paramName", paramName);
		map.put("paramValue", paraValue);
		// Entries keep their call order and are reused by every later query or insBy on this
		// object.
		paramArray.add(map);
	}
	
	/**
	 * 构建友情链接表的执行语句信息
	 * @param sqlWhere 执行语句
	 * @return 包含表名、语句和参数的列表
	 */
	@SuppressWarnings("unchecked")
	public ArrayList insBy(String sqlWhere) {
		ArrayList tempArray = new ArrayList();
		Map temp1 = new HashMap();
		temp1.put("queryTable","zl_friend_link");
		temp1.put("queryString", sqlWhere);
		// The live paramArray is stored, not a copy, so setParam calls made after insBy also
		// change the returned parameter list.
		temp1.put("queryVarMap", paramArray);
		tempArray.add(temp1);
		return tempArray;
	}

	/**
	 * Same flow as the one-argument selByList, except that startNum and endNum go unchanged to the
	 * ranged selBizQuery.
	 */
	public ArrayList selByList(String SqlWhere, int startNum, int endNum) {
		//数据库执行引擎
		Dbexecute dbm = new Dbexecute();
		//临时存放数据的变量
		ArrayList tempList = new ArrayList();
		//设置表名
		dbm.setStrTable("zl_friend_link");
		//设置条件信息
		dbm.setStrQuery(SqlWhere);
		//设置变量属性
		dbm.setParamList(paramArray);
		//执行查询语句
		tempList = dbm.selBizQuery(startNum,endNum);
		//判断动态数组大小
		if (tempList.size()<=0) {
			return null;
		} else {
			return tempList;
		}
	}
}
