/*
 * Covers KeywordInfo: adding and paging keywords, updating one, raising a keyword's count with
 * addKeyword, and deleting by a pipe-joined id list. Every name carries a per-run tag so totals
 * see only this run's rows.
 */
package com.brilaria.keyword;

import static org.junit.Assert.assertEquals;

import com.sys.buffer.Buffers;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;

public class KeywordInfoTest {

	private Buffers keyword(String id, String name, String num) {
		Buffers buf = new Buffers();
		buf.setString("KEY_ID", id);
		buf.setString("KEY_NAME", name);
		buf.setString("NUM", num);
		return buf;
	}

	@Test
	public void addListUpdateDeleteKeywords() throws Exception {
		String tag = "kw" + System.nanoTime();
		KeywordInfo info = new KeywordInfo();
		Buffers first = keyword(tag + "a", tag + " shoes", "3");
		info.addKeywordInfo(first);
		assertEquals(0, first.getInt("RESULT_CODE"));
		Buffers second = keyword(tag + "b", tag + " hats", "7");
		info.addKeywordInfo(second);
		assertEquals(0, second.getInt("RESULT_CODE"));

		assertEquals(2, info.getKeywordInfoTotal(tag));
		ArrayList page = info.getAllByPage(1, 10, tag);
		// "hats" with NUM 7 comes before "shoes" with NUM 3, so a page is ordered by count,
		// highest first.
		assertEquals(tag + " hats", ((HashMap) page.get(0)).get("key_name"));

		Buffers update = keyword(tag + "a", tag + " boots", "9");
		info.updateKeywordInfo(update);
		assertEquals(0, update.getInt("RESULT_CODE"));
		assertEquals(tag + " boots", info.getKeywordInfoByPk(tag + "a").get("key_name"));

		info.addKeyword(tag + " boots");
		// addKeyword on an existing name raises its count by one, from 9 to 10.
		assertEquals("10", info.getKeywordInfoByPk(tag + "a").get("num"));
		// a new name with spaces around it is stored once
		info.addKeyword(" " + tag + " socks ");
		info.addKeyword(" " + tag + " socks ");
		// The total of three is the two tagged keywords plus a single socks row.
		assertEquals(3, info.getKeywordInfoTotal(tag));
		// addKeyword takes no id, so the socks row's id is read back by searching its name.
		String socks = (String) ((HashMap) info.getAllByPage(1, 10, tag + " socks").get(0)).get("key_id");

		Buffers delete = new Buffers();
		delete.setString("KEY_ID", tag + "a|" + tag + "b|" + socks);
		info.delKeywordInfoByPk(delete);
		assertEquals(0, delete.getInt("RESULT_CODE"));
		assertEquals(0, info.getKeywordInfoTotal(tag));
	}

	@Test
	public void deleteWithoutIdFails() {
		Buffers delete = new Buffers();
		delete.setString("KEY_ID", "");
		new KeywordInfo().delKeywordInfoByPk(delete);
		assertEquals(-1, delete.getInt("RESULT_CODE"));
	}
}
