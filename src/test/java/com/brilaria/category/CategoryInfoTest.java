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
		Buffers top = category(tag + "a", tag + " home", "");
		info.addCategoryInfo(top);
		assertEquals(0, top.getInt("RESULT_CODE"));
		Buffers child = category(tag + "b", tag + " kitchen", tag + "a");
		info.addCategoryInfo(child);
		assertEquals(0, child.getInt("RESULT_CODE"));

		assertEquals("2", ((HashMap) info.getCategoryInfoById(tag + "b").get(0)).get("cat_level"));
		assertEquals(tag + "a|", info.getTreeUpId(tag + "b"));
		assertEquals(2, info.getCatNumber(tag, ""));

		Buffers sort = new Buffers();
		sort.setString("SORT", tag + "b,9|" + tag + "a");
		info.updateArticlecatSort(sort);
		assertEquals(0, sort.getInt("RESULT_CODE"));
		assertEquals(tag + " kitchen", ((HashMap) info.getCatListByAll(1, 10, tag, "").get(0)).get("cat_name"));

		Buffers update = category(tag + "b", tag + " garden", tag + "a");
		info.updateCategoryInfo(update);
		assertEquals(0, update.getInt("RESULT_CODE"));
		assertEquals(tag + " garden", info.getNameById(tag + "b"));

		Buffers delete = new Buffers();
		delete.setString("CAT_IDS", tag + "a");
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
