package com.brilaria.commen;

/**
 * Ids for new rows.
 */
public class RandomID {

	public static String GenTradeId() {
		return commMethodMgr.GenTradeId();
	}
}
