/*
 * Tests OrdergoodsInfo, which turns a list of goods ids into order line rows and copies name,
 * price and attributes from the goods tables. Each test inserts its own goods rows with nanoTime
 * ids and removes them in finally. The first test adds, reads, updates and deletes lines. The
 * second shows that a goods id with no goods row leaves name and price null instead of reusing the
 * previous line's values. The third expects RESULT_CODE -1 for an empty order id.
 */
package com.brilaria.ordergoods;

import static org.junit.Assert.assertEquals;

import com.sys.buffer.Buffers;
import com.sys.dbm.DbexecuteDAO;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;

public class OrdergoodsInfoTest {

	@Test
	public void addUpdateDeleteOrderGoods() throws Exception {
		String n = "" + System.nanoTime();
		String order = "O" + n, g1 = "G1" + n, g2 = "G2" + n;
		DbexecuteDAO db = new DbexecuteDAO();
		db.executeSql("insert into zl_goods(goods_id,goods_name,market_price,shop_price,goods_num) values('"
				+ g1 + "','Tea','15','12.5','40')");
		db.executeSql("insert into zl_goods(goods_id,goods_name,market_price,shop_price,goods_num) values('"
				+ g2 + "','Cup','4','0','9')");
		// Only the Tea gets an attribute row, which appears on its order line as "color:red,".
		db.executeSql("insert into zl_good_attr(goods_id,attr_name,attr_value) values('" + g1 + "','color','red')");
		try {
			OrdergoodsInfo info = new OrdergoodsInfo();
			Buffers add = new Buffers();
			add.setString("ORDER_ID", order);
			add.setString("GOODS_ID", g1 + "|" + g2);
			// one quantity for two goods: the second gets 0
			add.setString("GOODS_NUM", "2");
			info.addOrdergoodsInfo(add);
			assertEquals(0, add.getInt("RESULT_CODE"));

			ArrayList list = info.getOGInfoByOrderId(order);
			assertEquals(2, list.size());
			HashMap tea = (HashMap) list.get(0);
			HashMap cup = (HashMap) list.get(1);
			// Row order is not fixed, so the two rows are swapped when the first one is not the
			// Tea.
			if (!g1.equals(tea.get("goods_id"))) {
				tea = cup;
				cup = (HashMap) list.get(0);
			}
			assertEquals("Tea", tea.get("goods_name"));
			assertEquals("color:red,", tea.get("goods_attr"));
			assertEquals("2", tea.get("goods_num"));
			assertEquals("0", cup.get("goods_num"));
			assertEquals("0.00", cup.get("shop_price"));
			assertEquals(2, info.getGoodsByOrderId(order).size());

			Buffers update = new Buffers();
			update.setString("TRADE_ID", (String) cup.get("trade_id"));
			update.setString("ORDER_ID", order);
			update.setString("GOODS_ID", g2);
			update.setString("GOODS_NAME", "Mug");
			update.setString("GOODS_NUM", "3");
			info.updateOrdergoodsInfo(update);
			assertEquals(0, update.getInt("RESULT_CODE"));
			boolean mug = false;
			// The renamed line is looked for in every row, since row order is not fixed.
			for (Object row : info.getOGInfoByOrderId(order)) {
				mug |= "Mug".equals(((HashMap) row).get("goods_name"));
			}
			assertEquals(true, mug);

			Buffers delete = new Buffers();
			delete.setString("ORDER_ID", order);
			info.delOrderInfoById(delete);
			assertEquals(0, delete.getInt("RESULT_CODE"));
			assertEquals(0, info.getOGInfoByOrderId(order).size());
		} finally {
			// Goods and their attribute row are removed even if an assertion fails; the order
			// lines are deleted by the test itself.
			db.executeSql("delete from zl_goods where goods_id in ('" + g1 + "','" + g2 + "')");
			db.executeSql("delete from zl_good_attr where goods_id='" + g1 + "'");
		}
	}

	@Test
	public void unknownGoodsTakesNothingFromThePreviousLine() throws Exception {
		String n = "" + System.nanoTime();
		String order = "O" + n, g1 = "G1" + n;
		DbexecuteDAO db = new DbexecuteDAO();
		db.executeSql("insert into zl_goods(goods_id,goods_name,market_price,shop_price,goods_num) values('"
				+ g1 + "','Tea','15','12.5','40')");
		try {
			OrdergoodsInfo info = new OrdergoodsInfo();
			Buffers add = new Buffers();
			add.setString("ORDER_ID", order);
			// the second goods id is in no goods row
			add.setString("GOODS_ID", g1 + "|G9" + n);
			add.setString("GOODS_NUM", "1|1");
			info.addOrdergoodsInfo(add);
			ArrayList list = info.getOGInfoByOrderId(order);
			assertEquals(2, list.size());
			// Picks whichever of the two rows is not the known Tea.
			HashMap other = (HashMap) list.get(g1.equals(((HashMap) list.get(0)).get("goods_id")) ? 1 : 0);
			assertEquals(null, other.get("goods_name"));
			assertEquals(null, other.get("shop_price"));
		} finally {
			// This test never deletes its lines through OrdergoodsInfo, so they are removed here
			// directly.
			db.executeSql("delete from zl_order_goods where order_id='" + order + "'");
			db.executeSql("delete from zl_goods where goods_id='" + g1 + "'");
		}
	}

	@Test
	public void deleteWithoutOrderFails() {
		Buffers delete = new Buffers();
		delete.setString("ORDER_ID", "");
		new OrdergoodsInfo().delOrderInfoById(delete);
		assertEquals(-1, delete.getInt("RESULT_CODE"));
	}
}
