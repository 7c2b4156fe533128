package com.brilaria.commen;

/**
 * Methods shared by the trades.
 */
public class commMethodMgr {

	private static long last;

	/** A new id on each call: the time in milliseconds, moved on past the last id given. */
	public static synchronized String GenTradeId() {
		last = Math.max(last + 1, System.currentTimeMillis());
		return String.valueOf(last);
	}
}
