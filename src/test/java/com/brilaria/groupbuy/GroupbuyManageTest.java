/*
 * Checks GroupbuyManage on group-buy offers tied to one goods item. It first adds the goods
 * through GoodsInfo, since each listed offer is expected to carry that goods name. It then adds
 * two offers, updates one and deletes both, and removes the goods at the end. A delete without any
 * group id is checked to fail.
 */
package com.brilaria.groupbuy;

import static org.junit.Assert.assertEquals;

import com.brilaria.goods.GoodsInfo;
import com.sys.buffer.Buffers;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;

public class GroupbuyManageTest {

	/**
	 * Each offer has the same goods, dates, deposit and PRICE_RULE, a pipe-joined list of colon
	 * pairs. Only LIMIT_NUM differs between calls.
	 */
	private Buffers group(String goods, String limit) {
		Buffers buf = new Buffers();
		buf.setString("GOODS_ID", goods);
		buf.setString("START_DATE", "2026-01-01");
		buf.setString("END_DATE", "2026-02-01");
		buf.setString("CAU_MONEY", "20");
		buf.setString("LIMIT_NUM", limit);
		buf.setString("PRICE_RULE", "10:90|50:80");
		buf.setString("SESSION_USER_ID", "tester");
		return buf;
	}

	@Test
	public void addListUpdateDeleteGroupBuys() throws Exception {
		String tag = "gb" + System.nanoTime();
		Buffers goods = new Buffers();
		goods.setString("GOODS_ID", tag);
		goods.setString("GOODS_NAME", tag + " tea");
		goods.setString("SHOP_PRICE", "8.00");
		goods.setString("GOODS_NUM", "10");
		goods.setString("WARN_NUM", "1");
		new GoodsInfo().add(goods);
		assertEquals(0, goods.getInt("RESULT_CODE"));

		GroupbuyManage manage = new GroupbuyManage();
		for (String limit : new String[] { "10", "50" }) {
			Buffers add = group(tag, limit);
			manage.addInfo(add);
			assertEquals(0, add.getInt("RESULT_CODE"));
		}
		// Offers are counted by goods id, which is unique to this run.
		assertEquals(2, manage.getCounter(tag));
		ArrayList list = manage.getInfo(1, 10, tag);
		HashMap row = (HashMap) list.get(0);
		assertEquals(tag + " tea", row.get("goods_name"));
		String first = (String) row.get("group_id");
		String second = (String) ((HashMap) list.get(1)).get("group_id");

		Buffers update = group(tag, "99");
		update.setString("GROUP_ID", first);
		manage.updateInfo(update);
		assertEquals(0, update.getInt("RESULT_CODE"));
		// The updated LIMIT_NUM comes back as the string "99".
		assertEquals("99", ((HashMap) manage.getInfo(first).get(0)).get("limit_num"));

		Buffers delete = new Buffers();
		delete.setString("ALL_GROUP_ID", first + "|" + second);
		manage.deleteInfo(delete);
		assertEquals(0, delete.getInt("RESULT_CODE"));
		assertEquals(0, manage.getCounter(tag));
		// The goods row is removed only when every assertion before it passed.
		new GoodsInfo().deleteByPK(tag);
	}

	@Test
	public void deleteWithoutIdFails() {
		Buffers delete = new Buffers();
		// A lone pipe carries no group id, so -1 is expected.
		delete.setString("ALL_GROUP_ID", "|");
		new GroupbuyManage().deleteInfo(delete);
		assertEquals(-1, delete.getInt("RESULT_CODE"));
	}
}
