/*
 * Tests GoodsIndexFiles, which builds a search index under the configured root path from goods
 * rows and answers lookups and searches from it. Before each test, three goods rows of one tagged
 * user are inserted and updateSelect rebuilds the index. After each test the rows go, and the
 * index folders this run created are deleted. Searches filter by that user so that only these
 * three rows appear.
 */
package com.brilaria.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brilaria.commen.config;
import com.sys.dbm.DbexecuteDAO;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class GoodsIndexFilesTest {

	/**
	 * One nanoTime value per test instance gives the goods ids base+1 to base+3 and the user id.
	 */
	private final long base = System.nanoTime();
	private final String user = "u" + base;
	/**
	 * The highest of the root, index and index/goods folders that did not exist before the test,
	 * or null when all of them existed.
	 */
	private File made;

	private void goods(long id, String name, String price) {
		new DbexecuteDAO().executeSql("insert into zl_goods (goods_id,goods_name,keywrods,shop_price,user_id,in_date,is_del,enabled)"
				+ " values ('" + id + "','" + name + "','lamp','" + price + "','" + user + "',now(),'0','0')");
	}

	@Before
	public void buildIndex() {
		config cfg = new config();
		cfg.init();
		// The topmost index folder this test creates, removed afterwards.
		for (String dir : new String[] {"", "index", "index/goods"}) {
			File f = new File(cfg.getString("mysqlbase.rootpath") + dir);
			// Checked from the root down, so the first missing folder is kept and everything under
			// it goes in clean.
			if (made == null && !f.exists()) made = f;
		}
		goods(base + 1, "Red table", "25.50");
		goods(base + 2, "Blue desk", "40.00");
		goods(base + 3, "Red chair", "300.00");
		new GoodsIndexFiles().updateSelect();
	}

	@After
	public void clean() {
		new DbexecuteDAO().executeSql("delete from zl_goods where user_id='" + user + "'");
		delete(made);
	}

	/**
	 * Depth-first: children are removed before their folder, since File.delete cannot remove a
	 * folder that still has entries.
	 */
	private void delete(File f) {
		if (f == null) return;
		File[] files = f.listFiles();
		if (files != null) for (File c : files) delete(c);
		f.delete();
	}

	private String ids(ArrayList list) {
		String s = "";
		for (Object m : list) s += ((Map) m).get("goods_id") + " ";
		return s.trim();
	}

	@Test
	public void indexHoldsTheGoodsRows() throws Exception {
		GoodsIndexFiles goods = new GoodsIndexFiles();
		Map one = goods.getOneGoods(String.valueOf(base + 1));
		assertEquals("Red table", one.get("goods_name"));
		// The price 25.50 is expected as its whole part padded to ten digits, 0000000025.
		assertEquals("0000000025", one.get("price_para"));
		assertEquals(14, one.get("in_date").toString().length());
		// An id with no goods row is expected to give an empty map, not null.
		assertTrue(goods.getOneGoods(String.valueOf(base + 9)).isEmpty());
	}

	@Test
	public void searchByWordAndByPriceRange() throws Exception {
		GoodsIndexFiles goods = new GoodsIndexFiles();
		// The stray "(" is one of the query characters the key filter drops.
		ArrayList red = goods.getGoodsInfo("", user, "", "", "", "", "red(", "", "", true, "shop_price", 1, 10);
		// Both red goods match; with true and shop_price, 300.00 is expected before 25.50.
		assertEquals((base + 3) + " " + (base + 1), ids(red));
		ArrayList range = goods.getGoodsInfo("", user, "", "", "20", "50", "", "", "", false, "shop_price", 1, 10);
		// With false, the 20 to 50 range gives 25.50 then 40.00, and the 300.00 goods falls
		// outside it.
		assertEquals((base + 1) + " " + (base + 2), ids(range));
		// 25.50 and 40.00 lie below 100: the list and the count give only the 300.00 goods
		assertEquals(String.valueOf(base + 3), ids(goods.getGoodsInfo("", user, "", "", "100", "400", "", "", "", false, "shop_price", 1, 10)));
		assertEquals(1, goods.getGoodsCount("", user, "", "", "100", "400", "", "", ""));
	}
}
