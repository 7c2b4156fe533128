/*
 * Runs CategoryInfo over a small tree. Adding a child sets its level one above its parent's, and
 * getTreeUpId lists the ancestors, each followed by "|". Sort values come from an id,sort list,
 * and moving the top under a new parent pushes the child from level 2 to 3. Deleting the new root
 * removes the whole subtree, after which getCategoryInfoById returns null rather than an empty
 * list.
 */
package com.brilaria.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sys.buffer.Buffers;

import java.util.HashMap;

import org.junit.Test;

public class CategoryInfoTest {

	private Buffers category(String id, String name, String parent) {
		Buffers buf = new Buffers();
		buf.setString("CAT_ID", id);
		buf.setString("CAT_NAME", name);
		buf.setString("PARENT_ID", parent);
		buf.setString("SORT_ORDER", "1");
		buf.setString("IS_NAV", "1");
		buf.setString("IS_SHOW", "1");
		buf.setString("SESSION_USER_ID", "tester");
		return buf;
	}

	@Test
	public void addTreeSortUpdateDeleteCategories() throws Exception {
		String tag = "c" + System.nanoTime();
		CategoryInfo info = new CategoryInfo();
		// An empty PARENT_ID makes a top-level category at level 1.
		Buffers top = category(tag + "a", tag + " home", "");
		info.addCategoryInfo(top);
		assertEquals(0, top.getInt("RESULT_CODE"));
		Buffers child = category(tag + "b", tag + " kitchen", tag + "a");
		info.addCategoryInfo(child);
		assertEquals(0, child.getInt("RESULT_CODE"));

		assertEquals("2", ((HashMap) info.getCategoryInfoById(tag + "b").get(0)).get("cat_level"));
		// With a single ancestor, the result is the parent id followed by one "|".
		assertEquals(tag + "a|", info.getTreeUpId(tag + "b"));
		assertEquals(2, info.getCatNumber(tag, ""));

		Buffers sort = new Buffers();
		// b gets sort value 9 and a is given none, and the kitchen category b is then expected
		// first in the listing.
		sort.setString("SORT", tag + "b,9|" + tag + "a");
		info.updateArticlecatSort(sort);
		assertEquals(0, sort.getInt("RESULT_CODE"));
		assertEquals(tag + " kitchen", ((HashMap) info.getCatListByAll(1, 10, tag, "").get(0)).get("cat_name"));

		Buffers update = category(tag + "b", tag + " garden", tag + "a");
		info.updateCategoryInfo(update);
		assertEquals(0, update.getInt("RESULT_CODE"));
		assertEquals(tag + " garden", info.getNameById(tag + "b"));

		// Moving the top under a new parent moves its child a level down too.
		info.addCategoryInfo(category(tag + "ap", tag + " house", ""));
		Buffers move = category(tag + "a", tag + " home", tag + "ap");
		info.updateCategoryInfo(move);
		assertEquals(0, move.getInt("RESULT_CODE"));
		assertEquals("3", ((HashMap) info.getCategoryInfoById(tag + "b").get(0)).get("cat_level"));
		// An id inside another one finds only its own row.
		assertEquals(1, info.getCatListById(tag + "a").size());

		Buffers delete = new Buffers();
		delete.setString("CAT_IDS", tag + "ap");
		info.DeleteCategoryInfo(delete);
		assertEquals(0, delete.getInt("RESULT_CODE"));
		assertNull(info.getCategoryInfoById(tag + "b"));
	}

	@Test
	public void deleteWithoutIdFails() {
		Buffers delete = new Buffers();
		delete.setString("CAT_IDS", "");
		new CategoryInfo().DeleteCategoryInfo(delete);
		assertEquals(-1, delete.getInt("RESULT_CODE"));
	}
}
