/*
 * Lists goods newest first from zl_goods, always limited to rows with is_del=0 and enabled=0, with
 * optional substring filters on category, brand and recommendation attributes plus an optional
 * has-attachment filter, paged through DbexecuteDAO.
 */
package com.zendaVan.impleIntf;

import com.sys.dbm.DbexecuteDAO;
import com.zendaVan.interf.GoodsInterf;

import java.util.ArrayList;

/**
 * <p>
 * Description:跟商品信息相关的接口实现类
 * </p>
 */
public class GoodsImpl implements GoodsInterf {

	/**
	 * 转义SQL字符串字面量中的特殊字符
	 */
	private static String escapeSql(String value) {
		if (value == null)
			return null;
		return value.replace("\\", "\\\\").replace("'", "''");
	}

	/**
	 * 根据品类属性获取商品
	 * 
	 * @return
	 */
	@Override
	public ArrayList getGoodsInfo(int pageNo, int size, String catAttr,
			String brandAttr, String recomType, String hasAttach) {
		StringBuffer sbuf = new StringBuffer();
		sbuf.append("select goods_id info_id,goods_name title,title_color,title_style,shop_price,market_price,simple_desc,in_date from zl_goods where  is_del=0 and enabled=0 and ");
		// Each clause is added only for a non-empty argument and ends in and, completed by the
		// 1=1; a null argument throws here. instr is a substring test, so catAttr 12 also matches
		// an attribute string containing 123.
		if (!catAttr.equals(""))
			sbuf.append(" instr(cat_attr,'" + escapeSql(catAttr) + "') > 0 and ");
		if (!brandAttr.equals(""))
			sbuf.append(" instr(brand_attr,'" + escapeSql(brandAttr) + "') > 0 and ");
		if (!recomType.equals(""))
			sbuf.append(" instr(recom_type,'" + escapeSql(recomType) + "')>0 and ");
		if (!hasAttach.equals(""))
			sbuf.append(" goods_id in (select attach_root_id from zl_attach ) and ");
		sbuf.append(" 1=1 order by in_date desc ");
		return new DbexecuteDAO().selBizQuery(sbuf.toString(), pageNo, size);
	}

}
