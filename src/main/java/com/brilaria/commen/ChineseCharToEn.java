package com.brilaria.commen;

/**
 * Chinese characters to Latin letters for page names; ParseLoop only creates it.
 */
public class ChineseCharToEn {
}
