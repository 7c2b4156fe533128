/*
 * Lists the areas under a given area through two zl_area statements. Both are bound on
 * :VUP_AREA_ID and limited by the two numbers given.
 */
package com.zendaVan.impleIntf;

import com.sys.dbm.Dbexecute;
import com.zendaVan.interf.AreainfoInterf;

import java.util.ArrayList;

/**
 * <p>
 * Description:地区接口实现类
 * </p>
 */
public class AreainfoImpl implements AreainfoInterf {

	/**
	 * 获取上级地区下的地区
	 */
	@Override
	public ArrayList getAreaByParentTag(String parentId, int page, int size) {
		Dbexecute dbm = new Dbexecute();
		dbm.setStrTable("zl_area");
		dbm.setStrQuery("SEL_BY_UP_AREA_ID");
		dbm.setParamList(Dbexecute.param(":VUP_AREA_ID", parentId));
		// page is passed as the row offset and size as the row count: 20 and 10 give limit 20,10.
		return dbm.selBizQuery(page, size);
	}

	/**
	 * 获取子地区，同getAreaByParentTag，字段别名为small_area_id、small_area_name
	 */
	@Override
	public ArrayList getSmallAreaByAreaCode(String areaCode, int page, int size) {
		Dbexecute dbm = new Dbexecute();
		dbm.setStrTable("zl_area");
		dbm.setStrQuery("SEL_SMALL_BY_UP_AREA_ID");
		dbm.setParamList(Dbexecute.param(":VUP_AREA_ID", areaCode));
		return dbm.selBizQuery(page, size);
	}
}
