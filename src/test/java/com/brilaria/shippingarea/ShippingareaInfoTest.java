/*
 * Checks ShippingareaInfo by adding two areas under one shipping id and finding them by name and
 * by region code. It then updates one area and deletes both through a "|"-joined key list. Success
 * is read from RESULT_CODE in each request Buffers, with -1 for a refused one. The shipping id is
 * a per-run value, so every search below is scoped to rows this run created.
 */
package com.brilaria.shippingarea;

import static org.junit.Assert.assertEquals;

import com.sys.buffer.Buffers;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;

public class ShippingareaInfoTest {

	/**
	 * Builds an add or update request with fixed fare values; AREA_ATTR is a list of region codes,
	 * each followed by "|", as in "11|12|".
	 */
	private Buffers area(String shippingId, String name, String areas) {
		Buffers buf = new Buffers();
		buf.setString("SHIPPING_AREA_NAME", name);
		buf.setString("SHIPPING_ID", shippingId);
		buf.setString("CAL_TYPE", "0");
		buf.setString("ONE_FARE", "5");
		buf.setString("FIRST_FARE", "8");
		buf.setString("CON_FARE", "2");
		buf.setString("FREE_FARE", "100");
		buf.setString("ARRIVE_FARE", "0");
		buf.setString("AREA_ATTR", areas);
		return buf;
	}

	@Test
	public void addSearchUpdateDeleteAreas() throws Exception {
		String ship = "S" + System.nanoTime();
		ShippingareaInfo info = new ShippingareaInfo();
		Buffers first = area(ship, "North", "11|12|");
		info.addshipareainfo(first);
		assertEquals(0, first.getInt("RESULT_CODE"));
		Buffers second = area(ship, "South", "44|45|");
		info.addshipareainfo(second);
		assertEquals(0, second.getInt("RESULT_CODE"));

		// Empty name and region filters leave only the shipping id, so both areas match; the
		// partial name "Nor" matches only North.
		ArrayList list = info.getareabyname(1, 10, "", "", ship);
		assertEquals(2, list.size());
		assertEquals(2, info.getCounter("", "", ship));
		assertEquals(1, info.getCounter("Nor", "", ship));
		// The region filter "45" matches only South, whose AREA_ATTR holds 44 and 45.
		ArrayList south = info.getareabyname(1, 10, "", "45", ship);
		assertEquals(1, south.size());
		String southId = (String) ((HashMap) south.get(0)).get("shipping_area_id");
		String northId = (String) ((HashMap) info.getareabyname(1, 10, "North", "", ship).get(0))
				.get("shipping_area_id");

		// The update replaces both the name and the whole region list, here growing it from two
		// codes to three.
		Buffers update = area(ship, "South-East", "44|45|46|");
		update.setString("SHIPPING_AREA_ID", southId);
		info.updateshipareainfo(update);
		assertEquals(0, update.getInt("RESULT_CODE"));
		HashMap row = info.getByPK(southId);
		assertEquals("South-East", row.get("shipping_area_name"));
		assertEquals("44|45|46|", row.get("area_attr"));

		Buffers delete = new Buffers();
		// Batch deletion reads its ids from PKS, joined with "|".
		delete.setString("PKS", northId + "|" + southId);
		info.batchDelByPKs(delete);
		assertEquals(0, delete.getInt("RESULT_CODE"));
		assertEquals(0, info.getCounter("", "", ship));
	}

	@Test
	public void batchDeleteWithoutIdsFails() {
		Buffers buf = new Buffers();
		// An empty PKS is expected to be refused with -1.
		buf.setString("PKS", "");
		new ShippingareaInfo().batchDelByPKs(buf);
		assertEquals(-1, buf.getInt("RESULT_CODE"));
	}
}
