/*
 * Queries and prepares statements for the zl_good_type table. setParam collects bind values in
 * paramArray. The selByList overloads hand the table, condition and parameters to a new Dbexecute,
 * and selByInfo maps the returned rows onto a fresh GoodTypeDAO by field name. insBy only bundles
 * the table, statement text and parameter list into a one-map list for execution elsewhere.
 * paramArray is shared by every method, and the shown code only adds to it.
 */
package com.brilaria.dao.goodTypeDAO;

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
 * 类型: GoodTypeExt<br>
 * 说明: 商品类型分类的扩展DAO类
 *
 */
public class GoodTypeExt extends GoodTypeDAO {
	GoodTypeDAO areaDao = new GoodTypeDAO();
	Logger log = new Logger(this);
	//保存待更新的表值
	ArrayList updArray = new ArrayList();
	//构建参数数组值
	ArrayList paramArray = new ArrayList();
	
	/**
	 * 根据条件查询商品类型表记录
	 * @param SqlWhere 条件
	 * @return 返回结果集，无记录时返回null
	 */
	public ArrayList selByList(String SqlWhere){

		Dbexecute dbm = new Dbexecute();
		ArrayList tempList = new ArrayList();
		dbm.setStrTable("zl_good_type");
		dbm.setStrQuery(SqlWhere);
		// The instance-wide paramArray is passed, so values from every earlier setParam call on
		// this object are included.
		dbm.setParamList(paramArray);
		tempList = dbm.selBizQuery();
		if (tempList.size()<=0) {
			return null;
		} else {
			return tempList;
		}
	}
	
	/**
	 * 根据条件查询商品类型表的信息
	 * @param SqlWhere 条件
	 * @return 返回查询到的商品类型信息，无记录时返回null
	 */
	public GoodTypeDAO selByInfo(String SqlWhere){
		
		Dbexecute dbm = new Dbexecute();
		commMethodMgr comMod = new commMethodMgr();
		Logger log = new Logger(this);
		ArrayList tempList = new ArrayList();
		//构建商品类型Dao
		GoodTypeDAO dao = new GoodTypeDAO();
		dbm.setStrTable("zl_good_type");
		dbm.setStrQuery(SqlWhere);
		dbm.setParamList(paramArray);
		tempList = dbm.selBizQuery();
		if (tempList.size()<=0) {
			return null;
		} else {
			// Reflection runs on a plain GoodTypeDAO, so only the entity's declared fields are
			// candidates, not the fields this subclass adds.
			Object thisDao = dao;
            //模拟反射类
            Field[] fields = thisDao.getClass().getDeclaredFields();
            //准备Map环节，循环列表
            for (Object object : tempList) {
                // Each row must be a HashMap. Later rows overwrite fields set by earlier ones, so
                // with several rows each field ends with the last non-null value seen for it.
                HashMap tmpMap = (HashMap) object;
                //注入集合中的字段数据
                for (int i = 0 ;i<=  fields.length-1; i++){
                    //是否包含存在该字段，如果包含则进行赋值
                    if (tmpMap.containsKey(fields[i].getName())) {
                        try {   //不为空则进行注入
                            // A null column value never clears a field; the field keeps its
                            // earlier value or its default.
                            if (!(tmpMap.get(fields[i].getName())==null)) {
                                if (fields[i].getType().getName() == "java.lang.String") {
                                    PropertyUtils.setProperty(thisDao,fields[i].getName(),tmpMap.get(fields[i].getName()).toString());
                                } else if (fields[i].getType().getName() == "java.lang.Integer") {
                                    // The Integer is built from the value's text, so "7" gives 7,
                                    // and non-numeric text throws NumberFormatException outside
                                    // the catches. Types other than String and Integer are
                                    // skipped.
                                    Integer tmpInt =new Integer(tmpMap.get(fields[i].getName()).toString());
                                    PropertyUtils.setProperty(thisDao,fields[i].getName(),tmpInt);
                                }
                            }
                        } catch (InvocationTargetException e) {
                            // Reflection failures, such as a field with no public setter, become
                            // unchecked exceptions and abort the lookup.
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

	public int selCount(String id) {
		Dbexecute statement = new Dbexecute();
		//当前固定返回0
		int selCount = 0;
		return selCount;
	}

	@SuppressWarnings("unchecked")
	public void setParam(String paramName, Object paraValue) {
		Map map = new HashMap();
		map.put("paramName", paramName);
		map.put("paramValue", paraValue);
		// Each call adds one map with the keys paramName and paramValue. Adding the same name
		// twice keeps both entries.
		paramArray.add(map);
	}

	@SuppressWarnings("unchecked")
	public ArrayList insBy(String sqlWhere) {
		ArrayList tempArray = new ArrayList();
		Map temp1 = new HashMap();
		temp1.put("queryTable","zl_good_type");
		temp1.put("queryString", sqlWhere);
		// The stored list is paramArray itself, so it keeps changing with later setParam calls.
		temp1.put("queryVarMap", paramArray);
		tempArray.add(temp1);
		return tempArray;
	}

	public ArrayList selByList(String SqlWhere, int startNum, int endNum) {
		Dbexecute dbm = new Dbexecute();
		ArrayList tempList = new ArrayList();
		dbm.setStrTable("zl_good_type");
		dbm.setStrQuery(SqlWhere);
		dbm.setParamList(paramArray);
		// The bounds are forwarded unchanged to the ranged query, and an empty result becomes null
		// as in the unranged form.
		tempList = dbm.selBizQuery(startNum,endNum);
		if (tempList.size()<=0) {
			return null;
		} else {
			return tempList;
		}
	}
}
