/*
 * Queries and stages writes for the tf_f_relation_uu table through Dbexecute. Bind values added
 * with setParam pile up in paramArray. Every query method passes that list to Dbexecute, and insBy
 * packs it with the table and statement for other code to run. Nothing clears the list, so values
 * carry into later calls on the same instance. The listing methods return row maps, while
 * selByInfo copies rows into a RelationuuDAO.
 */
package com.brilaria.dao.relationuuDAO;

import com.sys.dbm.Dbexecute;
import com.sys.log.Logger;
import com.brilaria.commen.commMethodMgr;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.beanutils.PropertyUtils;

public class RelationuuExt extends RelationuuDAO {
	RelationuuDAO relationuuDAO = new RelationuuDAO();
	Logger log = new Logger(this);
	ArrayList updArray = new ArrayList();
	/**
	 * Holds bind values as maps keyed paramName and paramValue, kept in the order setParam added
	 * them.
	 */
	ArrayList paramArray = new ArrayList();

	public ArrayList selByList(String condStr) {
		Dbexecute dbexecute = new Dbexecute();
		ArrayList result = new ArrayList();
		dbexecute.setStrTable("tf_f_relation_uu");
		dbexecute.setStrQuery(condStr);
		
		dbexecute.setParamList(paramArray);
		result = dbexecute.selBizQuery();
		// An empty result gives null rather than an empty list, so callers must check for null.
		if (result.size() <= 0) {
			return null;
		}
		return result;
	}
	
	public ArrayList selByList(String condStr, int pageSize, int pageNo) {
		Dbexecute dbexecute = new Dbexecute();
		ArrayList result = new ArrayList();
		dbexecute.setStrTable("tf_f_relation_uu");
		dbexecute.setStrQuery(condStr);
		
		dbexecute.setParamList(paramArray);
		result = dbexecute.selBizQuery(pageSize,pageNo);
		if (result.size() <= 0) {
			return null;
		}
		return result;
	}
	
	public RelationuuDAO selByInfo(String condStr) {
		Dbexecute dbexecute = new Dbexecute();
		commMethodMgr commmethod = new commMethodMgr();
		Logger log = new Logger(this);
		ArrayList result = new ArrayList();
		dbexecute.setStrTable("tf_f_relation_uu");
		dbexecute.setStrQuery(condStr);
		dbexecute.setParamList(paramArray);
		result = dbexecute.selBizQuery();
		if (result.size() <= 0) {
			return null;
		}
		RelationuuDAO relationuuDAO = new RelationuuDAO();
        HashMap tmpHash = new HashMap();
        // Only fields declared on RelationuuDAO itself are matched, by exact name against each row
        // map's keys.
        Field[] methodInfo = relationuuDAO.getClass()
		.getDeclaredFields();
        // copy each row's matching columns into the bean's String/Integer fields
        for (Iterator it = result.iterator(); it.hasNext();) {
            // Every row is applied in order to one bean. With several rows, a later non-null value
            // overwrites an earlier one, while a null leaves the earlier value in place.
            tmpHash = (HashMap) it.next();
            for (int j = 0; j <= methodInfo.length - 1; j++) {
                if (tmpHash
                        .containsKey(methodInfo[j].getName())) {
                	try {
						if(tmpHash.get(methodInfo[j]
								.getName())!=null){
						if(methodInfo[j].getType()
								.getName() == "java.lang.String")
						PropertyUtils.setProperty(relationuuDAO,methodInfo[j]
					       .getName(),tmpHash.get(methodInfo[j]
				       .getName()).toString());
						else if (methodInfo[j].getType()
								.getName() == "java.lang.Integer"){
							// An Integer field parses the value's text, so a non-numeric value
							// throws NumberFormatException, which is not caught here. Fields of
							// any other type stay unset.
							Integer intField = new Integer(tmpHash.get(methodInfo[j]
					       .getName()).toString());
							PropertyUtils.setProperty(relationuuDAO,methodInfo[j]
					       .getName(),intField);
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
		return relationuuDAO;
	}
	
	public int selCount(String condStr) {
		Dbexecute dbexecute = new Dbexecute();
		return 0;
	}

	public void setParam(String paramName, Object paramValue) {
		HashMap tmpMap = new HashMap();
		tmpMap.put("paramName", paramName);
		tmpMap.put("paramValue", paramValue);
		paramArray.add(tmpMap);
	}

	public ArrayList insBy(String str) {
		ArrayList result = new ArrayList();
		HashMap updMap = new HashMap();
		updMap.put("queryTable", "tf_f_relation_uu");
		updMap.put("queryString", str);
		
		// The list itself is stored, not a copy, so later setParam calls also change what the
		// returned map holds.
		updMap.put("queryVarMap", paramArray);
		result.add(updMap);
		return result;
	}

	public void test() {
	}
}
