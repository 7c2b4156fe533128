/*
 * Runs AreaInfo through a full cycle under a fresh parent id. Two child areas are added, listed
 * with and without a name filter, counted and mapped by parent; then one is renamed and both are
 * deleted together. The test does not choose the area ids: it recovers them from getAreaByParent,
 * which maps each id to its name. The update and the delete therefore depend on that lookup.
 */
package com.brilaria.area;

import static org.junit.Assert.assertEquals;

import com.sys.buffer.Buffers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class AreaInfoTest {

	/**
	 * Every area made here sits at level 2 under the given parent; only the name and sort value
	 * vary.
	 */
	private Buffers area(String name, String parent, String sort) {
		Buffers buf = new Buffers();
		buf.setString("AREA_NAME", name);
		buf.setString("UP_AREA_ID", parent);
		buf.setString("AREA_LEVEL", "2");
		buf.setString("AREA_SORT", sort);
		buf.setString("SESSION_USER_ID", "tester");
		return buf;
	}

	@Test
	public void addListUpdateDeleteAreas() throws Exception {
		String parent = "P" + System.nanoTime();
		AreaInfo info = new AreaInfo();
		Buffers first = area("East", parent, "1");
		info.addAreaInfo(first);
		assertEquals(0, first.getInt("RESULT_CODE"));
		Buffers second = area("West", parent, "2");
		info.addAreaInfo(second);
		assertEquals(0, second.getInt("RESULT_CODE"));

		ArrayList list = info.getAreaList("", parent, 1, 10);
		assertEquals(2, list.size());
		// West, added second and given the higher sort value, is expected at the head of the list.
		assertEquals("West", ((HashMap) list.get(0)).get("area_name"));
		// The partial name "Ea" matches only East, so the name filter matches on part of the name.
		assertEquals(1, info.getAreaList("Ea", parent, 1, 10).size());
		assertEquals(2, info.getAreaCount("", parent));

		Map byParent = info.getAreaByParent(parent);
		assertEquals(2, byParent.size());
		String eastId = null;
		String westId = null;
		// Any id whose name is not East is taken as West, which holds because exactly two rows
		// share this parent.
		for (Object id : byParent.keySet()) {
			if ("East".equals(byParent.get(id))) {
				eastId = (String) id;
			} else {
				westId = (String) id;
			}
		}

		Buffers update = area("North", parent, "3");
		update.setString("AREA_ID", eastId);
		update.setString("USER_ID", "tester");
		// The update also carries USER_ID and IN_DATE, fields the add does not set.
		update.setString("IN_DATE", "2026-01-02 03:04:05");
		info.updateArraInfo(update);
		assertEquals(0, update.getInt("RESULT_CODE"));
		assertEquals("North", info.getAreaNameById(eastId));
		assertEquals(parent, info.getUpAreaId(eastId));
		assertEquals("North", ((HashMap) info.getinfo("", eastId, 1, 10).get(0)).get("area_name"));

		Buffers delete = new Buffers();
		// Ids joined with "|" delete both rows in one call, after which the parent has no children
		// left.
		delete.setString("AREA_ID", eastId + "|" + westId);
		info.DeleteAreaInfo(delete);
		assertEquals(0, delete.getInt("RESULT_CODE"));
		assertEquals(0, info.getAreaByParent(parent).size());
	}

	@Test
	public void deleteWithoutIdFails() {
		Buffers delete = new Buffers();
		delete.setString("AREA_ID", "");
		new AreaInfo().DeleteAreaInfo(delete);
		assertEquals(-1, delete.getInt("RESULT_CODE"));
	}
}
