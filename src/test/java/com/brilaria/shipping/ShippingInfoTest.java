/*
 * Drives ShippingInfo through one full life cycle against its store: two shipping methods are
 * added, listed and counted by a name filter, then disabled together. They are then edited one at
 * a time and deleted together. Each call takes a Buffers of upper-case keys and reports back
 * through RESULT_CODE, where 0 is success and -1 is a refused request. Every name starts with a
 * per-run tag, so the filters match only rows made by this run.
 */
package com.brilaria.shipping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sys.buffer.Buffers;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;

public class ShippingInfoTest {

	/**
	 * Builds an add or update request with a fixed description and pay flag; IS_ENABLE starts at
	 * "1" and callers may override it.
	 */
	private Buffers ship(String name) {
		Buffers buf = new Buffers();
		buf.setString("SHIP_NAME", name);
		buf.setString("SHIP_DESC", "desc");
		buf.setString("IS_PAY", "0");
		buf.setString("IS_ENABLE", "1");
		return buf;
	}

	@Test
	public void addEnableUpdateDeleteShipping() throws Exception {
		String tag = "S" + System.nanoTime();
		ShippingInfo info = new ShippingInfo();
		Buffers first = ship(tag + "post");
		info.addshippingInfo(first);
		assertEquals(0, first.getInt("RESULT_CODE"));
		Buffers second = ship(tag + "express");
		info.addshippingInfo(second);
		assertEquals(0, second.getInt("RESULT_CODE"));

		// The tag is a prefix of both names, so this filter finds two rows, while tag + "post"
		// narrows the count to one.
		ArrayList list = info.getInfo(1, 10, tag);
		assertEquals(2, list.size());
		assertEquals(2, info.getCounter(tag));
		assertEquals(1, info.getCounter(tag + "post"));
		String a = (String) ((HashMap) list.get(0)).get("shipping_id");
		String b = (String) ((HashMap) list.get(1)).get("shipping_id");

		Buffers enable = new Buffers();
		// Several ids travel in one field, joined with "|", so one call changes both rows.
		enable.setString("SHIPPING_ID", a + "|" + b);
		enable.setString("IS_ENABLE", "0");
		info.updateStateinfo(enable);
		assertEquals(0, enable.getInt("RESULT_CODE"));
		// Both ids still appear in the selection markup after being disabled; only the id passed
		// to getShipSel carries the selected mark.
		assertTrue(info.getShipSel(a).contains("value=\"" + a + "\"  selected>"));
		assertTrue(info.getShipSel(a).contains("value=\"" + b + "\"  >"));

		Buffers update = ship(tag + "courier");
		update.setString("SHIPPING_ID", a);
		update.setString("IS_ENABLE", "1");
		info.updateshippingInfo(update);
		assertEquals(0, update.getInt("RESULT_CODE"));
		// The update is keyed by SHIPPING_ID and replaces the name, and IS_ENABLE "1" switches the
		// row back on.
		HashMap row = info.getshippingInfoByPK(a);
		assertEquals(tag + "courier", row.get("ship_name"));
		assertEquals("1", row.get("is_enable"));

		Buffers delete = new Buffers();
		delete.setString("ALL_SHIPPING_ID", a + "|" + b);
		// Deletion takes its "|"-joined ids from ALL_SHIPPING_ID rather than SHIPPING_ID.
		info.deleteshippingInfo(delete);
		assertEquals(0, delete.getInt("RESULT_CODE"));
		assertEquals(0, info.getCounter(tag));
	}

	@Test
	public void stateChangeWithoutIdFails() {
		Buffers buf = new Buffers();
		// An empty id is expected to be refused with -1 instead of matching nothing.
		buf.setString("SHIPPING_ID", "");
		buf.setString("IS_ENABLE", "0");
		new ShippingInfo().updateStateinfo(buf);
		assertEquals(-1, buf.getInt("RESULT_CODE"));
	}
}
