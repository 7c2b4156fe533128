package com.brilaria.commen;

/**
 * Text replacement for page templates.
 */
public class StrReplace {

	/** str with every occurrence of from replaced by to, both taken literally. */
	public static String replace(String str, String from, String to) {
		return str.replace(from, to);
	}
}
