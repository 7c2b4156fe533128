/*
 * Tests the category tree kept by UsercatInfo against the live database. It checks levels, counts,
 * paging, the name path and child lookups, then moves and renames nodes, then deletes all three
 * categories at once. A mark built from the nanosecond id prefixes every name, so count and list
 * calls see only this run's rows. Each request Buffers gets RESULT_CODE back: 0 on success, and -1
 * for a delete with no ids.
 */
package com.crm.usercat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sys.buffer.Buffers;

import java.util.HashMap;

import org.junit.Test;

public class UsercatInfoTest {

	private Buffers cat(String id, String name, String parent) {
		Buffers buf = new Buffers();
		buf.setString("CAT_ID", id);
		buf.setString("CAT_NAME", name);
		buf.setString("UP_CAT_ID", parent);
		buf.setString("CAT_DESC", "desc");
		buf.setString("USER_ID", "tester");
		return buf;
	}

	@Test
	public void addUpdateDeleteCategories() throws Exception {
		String top = "K" + System.nanoTime();
		String child = top + "c";
		String mark = "cat" + top;
		UsercatInfo info = new UsercatInfo();
		Buffers first = cat(top, mark + "Top", "");
		info.addUsercatInfo(first);
		assertEquals(0, first.getInt("RESULT_CODE"));
		Buffers second = cat(child, mark + "Child", top);
		info.addUsercatInfo(second);
		assertEquals(0, second.getInt("RESULT_CODE"));

		// A category under a top-level one is at level 2.
		assertEquals(2, info.getParentIdCatLevel(child));
		assertEquals(2, info.getCatNumber(mark));
		assertEquals(2, info.getCatListByAll(1, 10, mark).size());
		// Looked up by the top id, the article list contains the child's name.
		assertTrue(info.getArticleList(top, 1).contains(mark + "Child"));
		// The ids are given child first, but the names come out top first, joined by -->.
		assertEquals(mark + "Top-->" + mark + "Child", info.getAbscatnameByIds(child + "|" + top));
		// An id inside another one finds only its own row.
		assertEquals(1, info.getCatListById(child).size());
		assertEquals(1, info.getCatListById(top).size());

		// Moving the top under a new parent moves its child a level down too.
		Buffers parent = cat(top + "p", mark + "Parent", "");
		info.addUsercatInfo(parent);
		Buffers move = cat(top, mark + "Top", top + "p");
		move.setString("IN_DATE", "2026-01-02 03:04:05");
		info.updateUsercatInfo(move);
		assertEquals(0, move.getInt("RESULT_CODE"));
		assertEquals(3, info.getParentIdCatLevel(child));
		// The child now shows up under the new parent as well.
		assertTrue(info.getArticleList(top + "p", 1).contains(mark + "Child"));

		Buffers update = cat(child, mark + "Renamed", "");
		update.setString("IN_DATE", "2026-01-02 03:04:05");
		info.updateUsercatInfo(update);
		assertEquals(0, update.getInt("RESULT_CODE"));
		HashMap row = (HashMap) info.getUsercatInfoByPk(child).get(0);
		assertEquals(mark + "Renamed", row.get("cat_name"));
		// An empty UP_CAT_ID makes the child top level again, so its level drops to 1; levels come
		// back as strings.
		assertEquals("1", row.get("cat_level"));

		Buffers delete = new Buffers();
		// This delete reads CAT_IDS, not CAT_ID as the add and update calls do.
		delete.setString("CAT_IDS", top + "|" + child + "|" + top + "p");
		info.delUsercatInfoByPk(delete);
		assertEquals(0, delete.getInt("RESULT_CODE"));
		assertEquals(0, info.getCatNumber(mark));

		Buffers empty = new Buffers();
		info.delUsercatInfoByPk(empty);
		assertEquals(-1, empty.getInt("RESULT_CODE"));
	}
}
