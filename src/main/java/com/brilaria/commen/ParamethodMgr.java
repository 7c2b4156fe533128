package com.brilaria.commen;

import com.sys.dbm.Dbexecute;

import java.util.ArrayList;

/**
 * Parameter lists kept in td_b_param: each row of one param_attr (e.g. "152", the navigation
 * categories) with its param_name, para_code1 and para_code2.
 */
public class ParamethodMgr {

	/** The rows of one param_attr (param_name, para_code1, para_code2), an empty list when none. */
	public ArrayList getallCompareInfoByPARAM_ATTR(String paramAttr) {
		Dbexecute dbexecute = new Dbexecute();
		dbexecute.setStrTable("td_b_param");
		dbexecute.setStrQuery("SEL_BY_PARAM_ATTR");
		dbexecute.setParamList(Dbexecute.param(":VPARAM_ATTR", paramAttr));
		return dbexecute.selBizQuery();
	}
}
