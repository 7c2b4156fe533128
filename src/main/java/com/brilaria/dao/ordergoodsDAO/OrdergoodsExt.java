/*
 * Fetches rows of table zl_order_goods through Dbexecute, as the full list, as a range through
 * selBizQuery(i,j), or merged into one OrdergoodsDAO. The same table is used for the descriptor
 * that insBy returns without executing anything. Every call reads the instance's paramArray,
 * filled by setParam in call order, so bind values have to be set first. The list is never
 * emptied, so a reused instance carries all earlier values. Entity fields are matched to row keys
 * by exact name, and only String and Integer fields are copied.
 */
package com.brilaria.dao.ordergoodsDAO;

import com.sys.dbm.Dbexecute;
import com.sys.log.Logger;
import com.brilaria.commen.commMethodMgr;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.beanutils.PropertyUtils;

public class OrdergoodsExt extends OrdergoodsDAO {

	OrdergoodsDAO daoEntity = new OrdergoodsDAO();	
	Logger log = new Logger(this);
	ArrayList updArray = new ArrayList();
	/**
	 * Accumulated {paramName, paramValue} maps shared by the query methods and insBy.
	 */
	ArrayList paramArray = new ArrayList();

	public OrdergoodsExt() {
		super();
	}	
	
	public ArrayList selByList(String querys) {
		Dbexecute dbexecute = new Dbexecute();				
		ArrayList voTobjectList=new ArrayList();
		dbexecute.setStrTable("zl_order_goods");
		dbexecute.setStrQuery(querys);			
		dbexecute.setParamList(paramArray);
		voTobjectList =dbexecute.selBizQuery();			

		// Null, rather than an empty list, signals no rows.
		if(voTobjectList.size() <=0){
			return  null;
		}
		
		return voTobjectList;
	}

	public OrdergoodsDAO selByInfo(String querys) {
		Dbexecute dbexecute = new Dbexecute();
		commMethodMgr commMthd = new commMethodMgr();
		Logger log = new Logger(this);		
		ArrayList voTobjectList=new ArrayList();		
		dbexecute.setStrTable("zl_order_goods");
		dbexecute.setStrQuery(querys);	
		dbexecute.setParamList(paramArray);
		voTobjectList =dbexecute.selBizQuery();		
		if(voTobjectList.size() <=0){	
			return  null;
		}
		
		OrdergoodsDAO daoEntity=new OrdergoodsDAO();		
		// Fields inherited by OrdergoodsDAO are not returned here and so are never set.
		Field[] dfs = daoEntity.getClass().getDeclaredFields(); 	// 获得vo类的所有属性
	
		// copy each non-null column whose key matches a field name onto the entity
		for (Iterator it = voTobjectList.iterator(); it.hasNext(); ) {
			HashMap voDaoObject = (HashMap)it.next();
			for(int i=0;i<=dfs.length-1;i++) {							
				if(voDaoObject.containsKey(dfs[i].getName())) {
					try {
						// Skipping nulls means a later row only overrides values it actually has.
						// The last non-null value per field wins.
						if(voDaoObject.get(dfs[i].getName())==null){
							continue;
						}
						if(dfs[i].getType().getName()=="java.lang.String"){
							PropertyUtils.setProperty(daoEntity,dfs[i].getName(),voDaoObject.get(dfs[i].getName()).toString());
						}else if(dfs[i].getType().getName()=="java.lang.Integer"){
							// Conversion through toString: "42" becomes 42, while "42.0" or ""
							// throws NumberFormatException.
							Integer inte=new Integer(voDaoObject.get(dfs[i].getName()).toString());
							PropertyUtils.setProperty(daoEntity,dfs[i].getName(),inte );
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
		return daoEntity;
	}


	// counting is not implemented; always returns 0
	public  int selCount(String query){
		Dbexecute dbexecute = new Dbexecute();
		int rowCount = 0;
		return rowCount;
	}



	public void setParam(String parname, Object paramobj) {
		HashMap paramMap = new HashMap();
		paramMap.put("paramName", parname);
		paramMap.put("paramValue", paramobj);
		paramArray.add(paramMap);
	}

	/**
	 * Only builds a one-map list. queryVarMap shares paramArray, so later setParam calls also
	 * change it.
	 */
	public ArrayList insBy(String query) {
		ArrayList updArray = new ArrayList();
		HashMap updmap = new HashMap();
		updmap.put("queryTable","zl_order_goods");
		updmap.put("queryString", query);
		updmap.put("queryVarMap", paramArray);
		updArray.add(updmap);
		return updArray;
	}

	/**
	 * Ranged form of selByList: i and j are handed to selBizQuery(i,j) unchanged, and an empty
	 * result is null.
	 */
	public ArrayList selByList(String query, int i, int j) {
		Dbexecute dbexecute = new Dbexecute();				
		ArrayList voTobjectList=new ArrayList();

		dbexecute.setStrTable("zl_order_goods");
		dbexecute.setStrQuery(query);			
		dbexecute.setParamList(paramArray);
		voTobjectList =dbexecute.selBizQuery(i,j);			
		if(voTobjectList.size() <=0){
			return  null;
		}	
		return voTobjectList;
	}

}
