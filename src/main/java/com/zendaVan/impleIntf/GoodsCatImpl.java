/*
 * Reads shown categories (is_show='1') under a given parent from zl_category, ordered by
 * sort_order descending and paged through DbexecuteDAO; both methods run the same query.
 */
package com.zendaVan.impleIntf;

import com.sys.dbm.DbexecuteDAO;
import com.zendaVan.interf.GoodsCatInterf;

import java.util.ArrayList;

/**
 * <p>
 * Description:品类接口实现类
 * </p>
 */
public class GoodsCatImpl implements GoodsCatInterf {

	/**
	 * 转义SQL字符串字面量中的特殊字符
	 */
	private static String escapeSql(String value) {
		if (value == null)
			return null;
		return value.replace("\\", "\\\\").replace("'", "''");
	}

	/**
	 * 获取品类主分类
	 */
	@Override
	public ArrayList getGoodsCatInfo(int page, int size, String parentId) {
		String strSql = "SELECT cat_id,cat_name FROM zl_category WHERE is_show='1' and parent_id='" + escapeSql(parentId) + "' ORDER BY sort_order desc";
		return new DbexecuteDAO().selBizQuery(strSql, page, size);
	}

	/**
	 * 获取品类次分类
	 */
	@Override
	public ArrayList getGoodsSmallCatInfo(int page, int size, String parentId) {
		// Only the column aliases differ from getGoodsCatInfo, so these rows carry small_cat_id
		// and small_cat_name keys.
		String strSql = "SELECT cat_id small_cat_id,cat_name small_cat_name FROM zl_category WHERE is_show='1' and parent_id='" + escapeSql(parentId) + "' ORDER BY sort_order desc";
		return new DbexecuteDAO().selBizQuery(strSql, page, size);
	}

}
