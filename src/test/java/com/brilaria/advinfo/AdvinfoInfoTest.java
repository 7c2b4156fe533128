/*
 * Exercises AdvinfoInfo with two adverts that share a position id. They are added, counted, listed
 * and queried, then one is renamed and both are removed by a single pipe-joined delete. Each call
 * reports its outcome through RESULT_CODE in the same Buffers it was given, 0 on success and -1 on
 * failure. For that reason every step checks the field before the next query relies on it.
 */
package com.brilaria.advinfo;

import static org.junit.Assert.assertEquals;

import com.sys.buffer.Buffers;

import org.junit.Test;

public class AdvinfoInfoTest {

	/**
	 * Builds the request buffer that add and update take; only the id, position, title and the two
	 * date bounds vary between calls.
	 */
	private Buffers adv(String id, String pos, String title, String start, String end) {
		Buffers buf = new Buffers();
		buf.setString("ADV_ID", id);
		buf.setString("ADV_TITLE", title);
		buf.setString("POS_ID", pos);
		buf.setString("ADV_SRC", "/img/ad.gif");
		buf.setString("START_DATE", start);
		buf.setString("END_DATE", end);
		buf.setString("ADV_URL", "http://localhost/");
		buf.setString("SESSION_USER_ID", "tester");
		return buf;
	}

	@Test
	public void addUpdateDeleteAdverts() throws Exception {
		// The nanoTime suffix makes the position id new on each run, so the counts of 2 and 0 are
		// not disturbed by rows left behind by earlier runs.
		String pos = "S" + System.nanoTime();
		String now = pos + "a", later = pos + "b";
		AdvinfoInfo info = new AdvinfoInfo();
		Buffers first = adv(now, pos, "Playing", "2000-01-01", "2999-12-31");
		info.addadvInfo(first);
		assertEquals(0, first.getInt("RESULT_CODE"));
		Buffers second = adv(later, pos, "Coming", "2998-01-01", "2999-01-01");
		info.addadvInfo(second);
		assertEquals(0, second.getInt("RESULT_CODE"));

		assertEquals(2, info.getAdvinfoNum(pos));
		// The first advert's date range covers the present while the second starts far ahead, so
		// only the first is expected as playing and only the second as upcoming.
		assertEquals(now, info.getPlayingByPosId(pos).get("adv_id"));
		assertEquals(1, info.getGoAdvByPosId(pos, "").size());
		assertEquals(2, info.genAdvinfo(1, 10, "", pos, "", "", "", "").size());

		Buffers update = adv(later, pos, "Soon", "2998-01-01", "2999-01-01");
		info.updateadvInfo(update);
		assertEquals(0, update.getInt("RESULT_CODE"));
		assertEquals("Soon", info.genOneAdvInfo(later).get("adv_title"));

		Buffers delete = new Buffers();
		// Several ids go in one field, separated by "|".
		delete.setString("ADV_ID", now + "|" + later);
		info.deleteAdvInfo(delete);
		assertEquals(0, delete.getInt("RESULT_CODE"));
		assertEquals(0, info.getAdvinfoNum(pos));
	}

	@Test
	public void deleteWithoutIdFails() {
		Buffers delete = new Buffers();
		delete.setString("ADV_ID", "");
		new AdvinfoInfo().deleteAdvInfo(delete);
		assertEquals(-1, delete.getInt("RESULT_CODE"));
	}
}
