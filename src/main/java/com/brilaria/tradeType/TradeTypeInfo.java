package com.brilaria.tradeType;

import com.sys.dbm.Dbexecute;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The trade type table zl_trade_type: the name, class and method of each trade type code.
 */
public class TradeTypeInfo {

	/** The row of the code (trade_type_name, class_name, method_name), or null when unknown. */
	public HashMap getTradeType(String tradeTypeCode) {
		Dbexecute dbexecute = new Dbexecute();
		dbexecute.setStrTable("zl_trade_type");
		dbexecute.setStrQuery("SEL_BY_CODE");
		dbexecute.setParamList(Dbexecute.param(":VTRADE_TYPE_CODE", tradeTypeCode));
		ArrayList rows = dbexecute.selBizQuery();
		return rows.isEmpty() ? null : (HashMap) rows.get(0);
	}

	/** The name of the trade type, or "" when the code is unknown. */
	public String getOneTradeName(String tradeTypeCode) {
		HashMap row = getTradeType(tradeTypeCode);
		return row == null || row.get("trade_type_name") == null ? "" : row.get("trade_type_name").toString();
	}
}
