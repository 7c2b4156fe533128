/*
 * Tests the recycle-bin GoodsInfo, whose counts and pages see goods marked IS_DEL 1. Goods are
 * binned through the shop's GoodsInfo. They are restored either by update with IS_DEL "0" or by
 * caozuo with CAOZUO "0", and then removed for good with detelegoodsinfo. The tag from
 * System.nanoTime() limits counts to this run's rows.
 */
package com.brilaria.goodsRecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sys.buffer.Buffers;

import org.junit.Test;

public class GoodsInfoTest {

	/**
	 * Adds a goods row straight into the bin, IS_DEL "1", through the shop's GoodsInfo and asserts
	 * that the add succeeded.
	 */
	private void binned(String id, String name) {
		Buffers buf = new Buffers();
		buf.setString("GOODS_ID", id);
		buf.setString("GOODS_NAME", name);
		buf.setString("SHOP_PRICE", "9.90");
		buf.setString("GOODS_NUM", "1");
		buf.setString("WARN_NUM", "0");
		buf.setString("IS_DEL", "1");
		new com.brilaria.goods.GoodsInfo().add(buf);
		assertEquals(0, buf.getInt("RESULT_CODE"));
	}

	@Test
	public void restoreAndEmptyRecycleBin() throws Exception {
		String tag = "r" + System.nanoTime();
		binned(tag + "a", tag + " cup");
		binned(tag + "b", tag + " mug");
		GoodsInfo info = new GoodsInfo();
		assertEquals(2, info.getCounter(tag));
		assertEquals(2, info.getgoodsbyname(1, 10, tag).size());

		Buffers restore = new Buffers();
		restore.setString("GOODS_ID", tag + "a");
		restore.setString("IS_DEL", "0");
		info.update(restore);
		assertEquals(0, restore.getInt("RESULT_CODE"));
		// Only goods b is still counted in the bin.
		assertEquals(1, info.getCounter(tag));
		// The bin's pages hold binned goods only.
		boolean binned = false;
		for (Object row : info.getAllByPage(1, 1000)) {
			assertEquals("1", ((java.util.HashMap) row).get("is_del"));
			// Records whether goods b shows up on the bin page.
			binned |= (tag + "b").equals(((java.util.HashMap) row).get("goods_id"));
		}
		assertTrue(binned);

		// CAOZUO 0 restores without an IS_DEL: the goods is back in the shop's list
		Buffers caozuo = new Buffers();
		caozuo.setString("GOODS_ID", tag + "b");
		caozuo.setString("CAOZUO", "0");
		info.caozuo(caozuo);
		assertEquals(0, caozuo.getInt("RESULT_CODE"));
		assertEquals(0, info.getCounter(tag));
		// The shop's GoodsManage now counts both restored goods.
		assertEquals(2, new com.brilaria.goods.GoodsManage().getCounter(tag, "", "", "", ""));

		Buffers empty = new Buffers();
		empty.setString("ALL_GOODS_ID", tag + "a|" + tag + "b");
		info.detelegoodsinfo(empty);
		assertEquals(0, empty.getInt("RESULT_CODE"));
		// This check goes through the shop's GoodsInfo, because the bin count was already zero
		// before the delete.
		assertEquals(0, new com.brilaria.goods.GoodsInfo().getCounter(tag));
	}

	@Test
	public void emptyWithoutIdsFails() {
		Buffers empty = new Buffers();
		// An empty ALL_GOODS_ID must give -1.
		empty.setString("ALL_GOODS_ID", "");
		new GoodsInfo().detelegoodsinfo(empty);
		assertEquals(-1, empty.getInt("RESULT_CODE"));
	}
}
