/*
 * Reads td_b_channel through named statements bound on a channel id: sibling channels unlimited,
 * child channels limited, and one channel's name. The rows come back as maps of text keyed by
 * column label.
 */
package com.zendaVan.impleIntf;

import com.sys.dbm.Dbexecute;
import com.zendaVan.interf.ChannelInterf;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * <p>
 * Description:栏目接口实现类
 * </p>
 */
public class ChannelImpl implements ChannelInterf {

	/**
	 * 获取同级栏目：与chid同一上级的栏目
	 */
	@Override
	public ArrayList getChInfoSelf(String chid) {
		Dbexecute dbm = new Dbexecute();
		dbm.setStrTable("td_b_channel");
		dbm.setStrQuery("SEL_SELF_BY_CH_ID");
		dbm.setParamList(Dbexecute.param(":VCH_ID", chid));
		// No limit clause, so every matching row is returned.
		return dbm.selBizQuery();
	}

	/**
	 * 获取子级栏目
	 */
	@Override
	public ArrayList getChInfoSon(String chid, int page, int size) {
		Dbexecute dbm = new Dbexecute();
		dbm.setStrTable("td_b_channel");
		dbm.setStrQuery("SEL_SON_BY_UP_CH_ID");
		dbm.setParamList(Dbexecute.param(":VUP_CH_ID", chid));
		return dbm.selBizQuery(page, size);
	}

	/**
	 * 根据栏目ID获取栏目名称，无此栏目时返回空串
	 */
	@Override
	public String getChNameByChId(String chid) {
		Dbexecute dbm = new Dbexecute();
		dbm.setStrTable("td_b_channel");
		dbm.setStrQuery("SEL_NAME_BY_CH_ID");
		dbm.setParamList(Dbexecute.param(":VCH_ID", chid));
		ArrayList list = dbm.selBizQuery();
		String chName = "";
		// Gives "" both when no row matches and when the first row's ch_name is null; the key must
		// match the column label exactly.
		if (list.size() > 0 && ((HashMap) list.get(0)).get("ch_name") != null)
			chName = ((HashMap) list.get(0)).get("ch_name").toString();
		return chName;
	}
}
