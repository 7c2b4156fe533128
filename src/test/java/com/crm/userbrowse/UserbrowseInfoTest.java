/*
 * Exercises the browse log against the live database: two entries are logged, then counted and
 * listed by a search mark. One is updated through a Buffers request, and both are deleted with a
 * pipe-joined id list. Entry ids are not chosen here; they are read from the listed rows.
 * RESULT_CODE reports 0 on success and -1 for a delete with no ids.
 */
package com.crm.userbrowse;

import static org.junit.Assert.assertEquals;

import com.sys.buffer.Buffers;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;

public class UserbrowseInfoTest {

	@Test
	public void logUpdateDeleteBrowseActions() throws Exception {
		// The mark goes into each description so that the count and the list match only this run's
		// two entries.
		String mark = "view" + System.nanoTime();
		UserbrowseInfo info = new UserbrowseInfo();
		info.addGoodsBrowse("u1", "Ann", mark + " goods 1", "10.0.0.1");
		info.addGoodsBrowse("u2", "Bob", mark + " goods 2", "10.0.0.2");
		assertEquals(2, info.getUserBrowse(mark));
		// The one-argument getUserBrowse returns a count; this form returns page 1 at ten rows a
		// page.
		ArrayList rows = info.getUserBrowse(1, 10, mark);
		assertEquals(2, rows.size());
		String a = (String) ((HashMap) rows.get(0)).get("action_id");
		String b = (String) ((HashMap) rows.get(1)).get("action_id");

		Buffers update = new Buffers();
		update.setString("ACTION_ID", a);
		update.setString("USER_ID", "u3");
		update.setString("USER_NAME", "Cid");
		update.setString("ACTION_DESC", mark + " goods 3");
		update.setString("IP", "10.0.0.3");
		update.setString("IN_DATE", "2026-01-02 03:04:05");
		info.updateUserbrowseInfo(update);
		assertEquals(0, update.getInt("RESULT_CODE"));
		HashMap row = info.getUserbrowseInfoByPk(a);
		assertEquals("Cid", row.get("user_name"));
		assertEquals("10.0.0.3", row.get("ip"));

		Buffers delete = new Buffers();
		delete.setString("ACTION_ID", a + "|" + b);
		info.delUBInfoById(delete);
		assertEquals(0, delete.getInt("RESULT_CODE"));
		assertEquals(0, info.getUserBrowse(mark));

		Buffers empty = new Buffers();
		info.delUBInfoById(empty);
		assertEquals(-1, empty.getInt("RESULT_CODE"));
	}
}
