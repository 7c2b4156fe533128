/*
 * Checks WholesaleManage by creating a goods row with GoodsInfo and adding two wholesale rules for
 * it. The rules are then listed, counted, disabled together, one is updated, and both are deleted.
 * The goods row is removed at the end. Wholesale rows refer to the goods through GOOD_ID, and
 * listing joins in the goods name as good_name.
 */
package com.brilaria.wholesale;

import static org.junit.Assert.assertEquals;

import com.brilaria.goods.GoodsInfo;
import com.sys.buffer.Buffers;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;

public class WholesaleManageTest {

	@Test
	public void addListEnableUpdateDeleteWholesale() throws Exception {
		String tag = "w" + System.nanoTime();
		// The goods must exist before the rules that name it; CAT_ATTR holds the tag category
		// followed by "|,", and the same category is queried below.
		Buffers goods = new Buffers();
		goods.setString("GOODS_ID", tag);
		goods.setString("GOODS_NAME", tag + " rice");
		goods.setString("CAT_ATTR", tag + "cat|,");
		goods.setString("SHOP_PRICE", "8.00");
		goods.setString("GOODS_NUM", "100");
		goods.setString("WARN_NUM", "1");
		new GoodsInfo().add(goods);
		assertEquals(0, goods.getInt("RESULT_CODE"));

		WholesaleManage manage = new WholesaleManage();
		// Each pass adds one rule for level "1", enabled, differing only in PRICES.
		for (String prices : new String[] { "10:9.5", "100:9" }) {
			Buffers add = new Buffers();
			add.setString("GOOD_ID", tag);
			add.setString("USER_LEVEL", "1");
			add.setString("PRICES", prices);
			add.setString("ENABLED", "1");
			add.setString("SESSION_USER_ID", "tester");
			manage.addInfo(add);
			assertEquals(0, add.getInt("RESULT_CODE"));
		}
		assertEquals(2, manage.getCounter(tag));
		ArrayList list = manage.getInfo(1, 10, tag);
		assertEquals(tag + " rice", ((HashMap) list.get(0)).get("good_name"));
		String first = (String) ((HashMap) list.get(0)).get("act_id");
		String second = (String) ((HashMap) list.get(1)).get("act_id");
		// While both rules are enabled, getGoodsSize for the category and tag is expected to be 0.
		assertEquals(0, manage.getGoodsSize(tag + "cat", tag));

		Buffers enable = new Buffers();
		// Both rule ids are joined with "|" in ALL_ACT_ID.
		enable.setString("ALL_ACT_ID", first + "|" + second);
		enable.setString("ENABLED", "0");
		manage.modifyEnabled(enable);
		assertEquals(0, enable.getInt("RESULT_CODE"));
		// After both rules are set to "0", getGoods returns two rows for the category and tag.
		assertEquals(2, manage.getGoods(tag + "cat", tag, 1, 10).size());

		Buffers update = new Buffers();
		update.setString("ACT_ID", first);
		update.setString("GOOD_ID", tag);
		update.setString("PRICES", "50:8");
		update.setString("ENABLED", "1");
		manage.updateInfo(update);
		assertEquals(0, update.getInt("RESULT_CODE"));
		// getInfo with a single act id returns a list holding that one rule, now with the new
		// PRICES.
		assertEquals("50:8", ((HashMap) manage.getInfo(first).get(0)).get("prices"));
		assertEquals(1, manage.getGoodsSize(tag + "cat", tag));

		Buffers delete = new Buffers();
		delete.setString("ALL_ACT_ID", first + "|" + second);
		manage.deleteInfo(delete);
		assertEquals(0, delete.getInt("RESULT_CODE"));
		assertEquals(0, manage.getCounter(tag));
		// The goods row is deleted directly by its id.
		new GoodsInfo().deleteByPK(tag);
	}

	@Test
	public void deleteWithoutIdFails() {
		Buffers delete = new Buffers();
		// A field holding only "|" carries no id and is expected to be refused with -1.
		delete.setString("ALL_ACT_ID", "|");
		new WholesaleManage().deleteInfo(delete);
		assertEquals(-1, delete.getInt("RESULT_CODE"));
	}
}
