/*
 * Drives the goods tables through GoodsInfo and GoodsManage: adding, counting, searching by name,
 * updating, binning and deleting goods. A tag from System.nanoTime() sits in each id and name, so
 * counts only see this run's rows. The static goods helper builds the request buffer that both
 * tests share. The second test shows GoodsManage wrapping the category, adding a category with
 * CAOZUO 9 and moving goods to the bin with CAOZUO 0.
 */
package com.brilaria.goods;

import static org.junit.Assert.assertEquals;

import com.sys.buffer.Buffers;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;

public class GoodsInfoTest {

	/**
	 * Package-visible helper that fills every field add and update read. IS_DEL "0" keeps the
	 * goods in the shop's list rather than the bin.
	 */
	static Buffers goods(String id, String name, String num, String isDel) {
		Buffers buf = new Buffers();
		buf.setString("GOODS_ID", id);
		buf.setString("GOODS_NAME", name);
		buf.setString("CAT_ATTR", "cat1");
		buf.setString("SHOP_PRICE", "25.50");
		buf.setString("GOODS_NUM", num);
		buf.setString("WARN_NUM", "5");
		buf.setString("IS_DEL", isDel);
		buf.setString("ENABLED", "0");
		buf.setString("USER_ID", "tester");
		buf.setString("SESSION_USER_ID", "tester");
		return buf;
	}

	@Test
	public void addListUpdateDeleteGoods() throws Exception {
		String tag = "g" + System.nanoTime();
		GoodsInfo info = new GoodsInfo();
		Buffers first = goods(tag + "a", tag + " lamp", "10", "0");
		info.add(first);
		assertEquals(0, first.getInt("RESULT_CODE"));
		Buffers second = goods(tag + "b", tag + " desk", "3", "0");
		info.add(second);
		assertEquals(0, second.getInt("RESULT_CODE"));

		assertEquals(2, info.getCounter(tag));
		assertEquals(2, info.getgoodsbyname(1, 10, tag).size());
		// The price is expected back exactly as sent, "25.50", trailing zero included.
		assertEquals("25.50", info.getByPK(tag + "a").get("shop_price"));

		Buffers update = goods(tag + "a", tag + " table lamp", "12", "0");
		update.setString("IN_DATE", "2026-01-02 03:04:05");
		info.update(update);
		assertEquals(0, update.getInt("RESULT_CODE"));
		// The new name is read through GoodsManage, so the update made by GoodsInfo is visible to
		// the other class.
		assertEquals(tag + " table lamp", new GoodsManage().getGoodsnameById(tag + "a"));

		Buffers delete = new Buffers();
		// Both primary keys go in one pipe-joined PKS value.
		delete.setString("PKS", tag + "a|" + tag + "b");
		info.batchDelByPKs(delete);
		assertEquals(0, delete.getInt("RESULT_CODE"));
		assertEquals(0, info.getCounter(tag));
	}

	@Test
	public void manageAddMoveToBinAndDelete() throws Exception {
		String tag = "m" + System.nanoTime();
		GoodsManage manage = new GoodsManage();
		for (String id : new String[] { tag + "a", tag + "b" }) {
			Buffers add = goods(id, tag + " chair " + id, "4", "0");
			add.setString("ATTR_ID_ARR", "a1,Color,Red");
			manage.addInfo(add);
			assertEquals(0, add.getInt("RESULT_CODE"));
		}
		ArrayList list = manage.getInfo(1, 10, tag, "", "", "", "");
		assertEquals(2, list.size());
		// GoodsManage stores the category "cat1" as "cat1|,", the id followed by a pipe and a
		// comma.
		assertEquals("cat1|,", ((HashMap) list.get(0)).get("cat_attr"));
		assertEquals(2, manage.getCounter(tag, "", "", "", ""));

		// a category whose id ends the stored one is added as well
		Buffers addCat = new Buffers();
		addCat.setString("ALL_GOODS_ID", tag + "b");
		addCat.setString("CAOZUO", "9");
		addCat.setString("cat_attr_add", "at1");
		manage.caoZAoInfo(addCat);
		// The new category is put in front: "at1|," is followed by the old "cat1|,".
		assertEquals("at1|,cat1|,", manage.getGoodsById(tag + "b").get("cat_attr"));

		Buffers toBin = new Buffers();
		toBin.setString("ALL_GOODS_ID", tag + "a");
		toBin.setString("CAOZUO", "0");
		manage.caoZAoInfo(toBin);
		assertEquals(0, toBin.getInt("RESULT_CODE"));
		// After goods a is binned only goods b is counted, so getCounter leaves out binned goods.
		assertEquals(1, manage.getCounter(tag, "", "", "", ""));

		Buffers delete = new Buffers();
		delete.setString("ALL_GOODS_ID", tag + "a|" + tag + "b");
		manage.deleteInfo(delete);
		assertEquals(0, delete.getInt("RESULT_CODE"));
		// Counting by goods_name after deleteInfo finds nothing, so the rows are gone and not
		// merely binned.
		assertEquals(0, manage.getGoodsSumByCondition("goods_name", tag));
	}

	@Test
	public void batchDeleteWithoutIdsFails() {
		Buffers delete = new Buffers();
		// An empty PKS holds no key, so -1 is expected.
		delete.setString("PKS", "");
		new GoodsInfo().batchDelByPKs(delete);
		assertEquals(-1, delete.getInt("RESULT_CODE"));
	}
}
