/*
 * Works on favourites with CollectgoodsInfo after inserting two goods rows directly through
 * DbexecuteDAO. Those rows are removed in a finally block, so they go even when an assertion
 * fails. The test adds both goods for one member, sees a duplicate refused with -1 and a message,
 * lists and counts them, and changes one favourite's goods. It then shows that another member's
 * update and delete are refused before deleting both favourites. A request whose SESSION_USER_ID
 * names a different member gets -1 and leaves the stored row unchanged.
 */
package com.brilaria.collectgoods;

import static org.junit.Assert.assertEquals;

import com.sys.buffer.Buffers;
import com.sys.dbm.DbexecuteDAO;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;

public class CollectgoodsInfoTest {

	/**
	 * A favourite needs only the member and the goods id; its col_id is assigned on add and read
	 * back from the list.
	 */
	private Buffers collect(String user, String goods) {
		Buffers buf = new Buffers();
		buf.setString("SESSION_USER_ID", user);
		buf.setString("GOODS_ID", goods);
		return buf;
	}

	@Test
	public void collectListUpdateDeleteGoods() throws Exception {
		String n = "" + System.nanoTime();
		String user = "U" + n;
		DbexecuteDAO db = new DbexecuteDAO();
		// The goods ids carry the same nanoTime suffix as the member so they do not collide with
		// existing goods.
		db.executeSql("insert into zl_goods(goods_id,goods_name,shop_price) values('G1" + n + "','Tea','12.5')");
		db.executeSql("insert into zl_goods(goods_id,goods_name,shop_price) values('G2" + n + "','Cup','3')");
		try {
			CollectgoodsInfo info = new CollectgoodsInfo();
			Buffers first = collect(user, "G1" + n);
			info.add(first);
			assertEquals(0, first.getInt("RESULT_CODE"));
			Buffers second = collect(user, "G2" + n);
			info.add(second);
			assertEquals(0, second.getInt("RESULT_CODE"));
			// the same goods a second time is refused
			Buffers again = collect(user, "G1" + n);
			info.add(again);
			assertEquals(-1, again.getInt("RESULT_CODE"));
			assertEquals("您已经收藏此商品", again.getString("RESULT_INFO"));

			assertEquals(2, info.getTotal(user));
			ArrayList list = info.getAllByPage(1, 10, user);
			assertEquals(2, list.size());
			String a = (String) ((HashMap) list.get(0)).get("col_id");
			String b = (String) ((HashMap) list.get(1)).get("col_id");

			Buffers update = new Buffers();
			update.setString("SESSION_USER_ID", user);
			update.setString("COL_ID", a);
			update.setString("USER_ID", user);
			update.setString("GOODS_ID", "G2" + n);
			update.setString("IN_DATE", "2026-01-02 03:04:05");
			info.update(update);
			assertEquals(0, update.getInt("RESULT_CODE"));
			assertEquals("G2" + n, info.getByPK(a).get("goods_id"));

			// another member's update and delete leave the favourites in place
			Buffers foreign = collect("V" + n, "G1" + n);
			foreign.setString("COL_ID", a);
			info.update(foreign);
			assertEquals(-1, foreign.getInt("RESULT_CODE"));
			// The same buffer, still carrying the other member's session id, is reused for the
			// delete.
			foreign.setString("PKS", a);
			info.batchDelByPKs(foreign);
			assertEquals(-1, foreign.getInt("RESULT_CODE"));
			assertEquals("G2" + n, info.getByPK(a).get("goods_id"));

			Buffers delete = new Buffers();
			delete.setString("SESSION_USER_ID", user);
			// A trailing "|" leaves an empty last entry, and the delete still succeeds.
			delete.setString("PKS", a + "|" + b + "|");
			info.batchDelByPKs(delete);
			assertEquals(0, delete.getInt("RESULT_CODE"));
			assertEquals(0, info.getTotal(user));
		} finally {
			db.executeSql("delete from zl_goods where goods_id in ('G1" + n + "','G2" + n + "')");
		}
	}
}
