/*
 * Lists friend links through the SEL_LINK_LIST statement, taking the first row rows from offset 0.
 */
package com.zendaVan.impleIntf;

import com.sys.dbm.Dbexecute;
import com.zendaVan.interf.LinkInterf;

import java.util.ArrayList;

/**
 * <p>
 * Description:友情链接接口实现类
 * </p>
 */
public class LinkImpl implements LinkInterf {

	/**
	 * 获取前row个友情链接，按排序号
	 * 
	 * @param row
	 *            ：获取条数
	 */
	@Override
	public ArrayList getLinkListByPage(String row) {
		Dbexecute dbm = new Dbexecute();
		dbm.setStrTable("zl_friend_link");
		dbm.setStrQuery("SEL_LINK_LIST");
		// A row value that is not a number throws NumberFormatException here.
		return dbm.selBizQuery(0, Integer.parseInt(row));
	}
}
