/*
 * Builds a small category tree in ArticlecatInfo: a top category with two children. It then checks
 * levels, the HTML option list, batch sorting, a rename, a move that carries a grandchild along,
 * and deleting the top together with its whole subtree. Levels count from 1 at the top, so a child
 * is at 2 and, after the move, the grandchild ends at 4.
 */
package com.brilaria.articlecat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sys.buffer.Buffers;

import org.junit.Test;

public class ArticlecatInfoTest {

	/**
	 * An empty parent makes the category a top-level one.
	 */
	private Buffers cat(String id, String name, String parent) {
		Buffers buf = new Buffers();
		buf.setString("CAT_ID", id);
		buf.setString("CAT_NAME", name);
		buf.setString("PARENT_ID", parent);
		buf.setString("SORT_ORDER", "1");
		buf.setString("IS_NAV_SHOW", "1");
		buf.setString("SESSION_USER_ID", "tester");
		return buf;
	}

	@Test
	public void addSortUpdateAndDeleteTree() throws Exception {
		long n = System.nanoTime();
		String top = "T" + n, c1 = "X" + n, c2 = "Y" + n;
		ArticlecatInfo info = new ArticlecatInfo();
		for (Buffers buf : new Buffers[] { cat(top, "Top", ""), cat(c1, "News", top), cat(c2, "Help", top) }) {
			info.addArticlecatInfo(buf);
			assertEquals(0, buf.getInt("RESULT_CODE"));
		}
		assertEquals(2, info.getParentIdCatLevel(c1));
		// getSelectCatAll returns option markup, and its second argument marks which option is
		// selected.
		String options = info.getSelectCatAll(top, c2);
		assertTrue(options.contains("News"));
		assertTrue(options.contains("value='" + c2 + "' selected"));

		Buffers sort = new Buffers();
		// Each entry is id,sort and entries are separated by "|"; an entry with no sort value,
		// here c2, sets its sort order to 0.
		sort.setString("SORT", c1 + ",5|" + c2);
		info.updateArticlecatSort(sort);
		assertEquals(0, sort.getInt("RESULT_CODE"));
		assertEquals("5", info.getArticlecatInfoByPk(c1).get("sort_order"));
		assertEquals("0", info.getArticlecatInfoByPk(c2).get("sort_order"));

		Buffers update = cat(c2, "Service", top);
		info.updateArticlecatInfo(update);
		assertEquals(0, update.getInt("RESULT_CODE"));
		assertEquals("Service", info.getCatnameById(c2));

		// Moving a category with a child under another one moves the child a level down too.
		Buffers move = cat(c2, "Service", c1);
		// Adds a grandchild under c2 just before the move. c2 then goes from level 2 to 3 under
		// c1, and its child from 3 to 4.
		info.addArticlecatInfo(cat("Z" + n, "Faq", c2));
		info.updateArticlecatInfo(move);
		assertEquals(0, move.getInt("RESULT_CODE"));
		assertEquals(4, info.getParentIdCatLevel("Z" + n));
		// getArticleList from the top still reaches the grandchild after the move.
		assertTrue(info.getArticleList(top, 1).contains("Faq"));

		Buffers delete = new Buffers();
		delete.setString("CAT_IDS", top);
		info.delArticlecatInfoByPk(delete);
		assertEquals(0, delete.getInt("RESULT_CODE"));
		// After the top is deleted, isNotDownCat on it returns false and a former child's name
		// reads as empty, showing the children went with it.
		assertFalse(info.isNotDownCat(top));
		assertEquals("", info.getCatnameById(c1));
	}

	@Test
	public void deleteWithoutIdFails() {
		Buffers delete = new Buffers();
		delete.setString("CAT_IDS", "");
		new ArticlecatInfo().delArticlecatInfoByPk(delete);
		assertEquals(-1, delete.getInt("RESULT_CODE"));
	}
}
