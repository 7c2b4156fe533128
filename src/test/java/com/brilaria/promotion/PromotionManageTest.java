/*
 * Tests PromotionManage with two promotions named after a nanoTime tag, so getCounter and getInfo
 * filtered by the tag see only them. After adding and listing, the first promotion is renamed. It
 * is then given today's date as both start and end, which should place it among the current
 * promotions. Both are then deleted in one batch. An ALL_PRO_ID holding only a separator is
 * expected to fail with RESULT_CODE -1.
 */
package com.brilaria.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.sys.buffer.Buffers;
import com.sys.dbm.DbexecuteDAO;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;

public class PromotionManageTest {

	/**
	 * Builds a full promotion request; START_DATE and END_DATE may be overwritten before the
	 * request is reused.
	 */
	private Buffers promotion(String name) {
		Buffers buf = new Buffers();
		buf.setString("PRO_NAME", name);
		buf.setString("START_DATE", "2026-01-01");
		buf.setString("END_DATE", "2026-12-31");
		buf.setString("USER_LEVEL", "1");
		buf.setString("PRO_TYPE", "0");
		buf.setString("UP_PRICE", "100");
		buf.setString("DOWN_PRICE", "10");
		buf.setString("PRO_MODEL", "0");
		buf.setString("PRO_VALUE", "5");
		buf.setString("SESSION_USER_ID", "tester");
		return buf;
	}

	@Test
	public void addListUpdateDeletePromotions() throws Exception {
		String tag = "p" + System.nanoTime();
		PromotionManage manage = new PromotionManage();
		for (String name : new String[] { tag + " spring", tag + " summer" }) {
			Buffers add = promotion(name);
			manage.addInfo(add);
			assertEquals(0, add.getInt("RESULT_CODE"));
		}
		assertEquals(2, manage.getCounter(tag));
		ArrayList list = manage.getInfo(1, 10, tag);
		String firstId = (String) ((HashMap) list.get(0)).get("pro_id");
		String secondId = (String) ((HashMap) list.get(1)).get("pro_id");

		Buffers update = promotion(tag + " autumn");
		update.setString("PRO_ID", firstId);
		manage.updateInfo(update);
		assertEquals(0, update.getInt("RESULT_CODE"));
		// getInfo by id returns a list whose single row holds the update; in_date is expected to
		// be filled.
		HashMap row = (HashMap) manage.getInfo(firstId).get(0);
		assertEquals(tag + " autumn", row.get("pro_name"));
		assertNotNull(row.get("in_date"));

		// a promotion of today only is among the current ones
		String today = (String) new DbexecuteDAO().selBizObject("select curdate() as d").get("d");
		update.setString("START_DATE", today);
		update.setString("END_DATE", today);
		manage.updateInfo(update);
		boolean current = false;
		// Every returned row is scanned for the first id, since other current promotions may
		// already exist in the database.
		for (Object r : manage.getThisInfo(1, manage.getThisInfo())) {
			current |= firstId.equals(((HashMap) r).get("pro_id"));
		}
		assertTrue(current);

		Buffers delete = new Buffers();
		delete.setString("ALL_PRO_ID", firstId + "|" + secondId);
		manage.deleteInfo(delete);
		assertEquals(0, delete.getInt("RESULT_CODE"));
		assertEquals(0, manage.getCounter(tag));
	}

	@Test
	public void deleteWithoutIdFails() {
		Buffers delete = new Buffers();
		// A lone '|' carries no usable id.
		delete.setString("ALL_PRO_ID", "|");
		new PromotionManage().deleteInfo(delete);
		assertEquals(-1, delete.getInt("RESULT_CODE"));
	}
}
