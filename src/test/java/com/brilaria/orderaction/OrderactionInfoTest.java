/*
 * Checks OrderactionInfo, the log of order actions, against two real orders created through
 * OrderinfoInfo and removed in a finally block. A pay action with METHOD 2 over both ids writes
 * one log row per order, taking the order's other statuses from the order row. Those rows are then
 * read, updated, found by paged search and deleted by their trade ids. An unknown METHOD is
 * expected to log nothing and to set RESULT_CODE -1.
 */
package com.brilaria.orderaction;

import static org.junit.Assert.assertEquals;

import com.brilaria.orderinfo.OrderinfoInfo;
import com.sys.buffer.Buffers;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;

public class OrderactionInfoTest {

	/**
	 * Builds an action request for one id or several '|'-joined order ids, always with pay status
	 * 2 and admin as the acting user.
	 */
	private Buffers action(String orders, String method) {
		Buffers buf = new Buffers();
		buf.setString("ORDER_ID", orders);
		buf.setString("METHOD", method);
		buf.setString("PAY_STATUS", "2");
		buf.setString("ACTION_NOTE", "paid");
		buf.setString("SESSION_USER_ID", "admin");
		return buf;
	}

	@Test
	public void logUpdateDeleteOrderActions() throws Exception {
		String n = "" + System.nanoTime();
		String a = "A" + n, b = "B" + n;
		OrderinfoInfo orders = new OrderinfoInfo();
		for (String id : new String[] { a, b }) {
			Buffers order = new Buffers();
			order.setString("ORDER_ID", id);
			order.setString("SESSION_USER_ID", "U" + n);
			orders.addOrderinfoInfo(order);
			assertEquals(0, order.getInt("RESULT_CODE"));
		}
		try {
			OrderactionInfo info = new OrderactionInfo();
			// method 2 logs the new pay status with the order's other two statuses
			Buffers paid = action(a + "|" + b, "2");
			info.addOrderactionInfo(paid);
			assertEquals(0, paid.getInt("RESULT_CODE"));
			ArrayList list = info.getOAInfoByOrderId(a);
			assertEquals(1, list.size());
			HashMap row = (HashMap) list.get(0);
			assertEquals("2", row.get("pay_status"));
			assertEquals("0", row.get("order_status"));
			assertEquals("admin", row.get("user_id"));
			String ta = (String) row.get("trade_id");
			// Each order got its own log row with its own trade id; both are kept for the update
			// and the final delete.
			String tb = (String) ((HashMap) info.getOAInfoByOrderId(b).get(0)).get("trade_id");

			Buffers update = action(a, "");
			update.setString("TRADE_ID", ta);
			update.setString("USER_ID", "boss");
			update.setString("ORDER_STATUS", "1");
			update.setString("SHIPPING_STATUS", "0");
			update.setString("IN_DATE", "2026-01-02 03:04:05");
			info.updateOrderactionInfo(update);
			assertEquals(0, update.getInt("RESULT_CODE"));
			// The row is re-read by its trade id to confirm that USER_ID in the update request
			// replaced the logged admin.
			assertEquals("boss", info.getOrderactionInfoByPk(ta).get("user_id"));
			// the paged search finds the action by its order and status
			ArrayList page = info.getAllByPage(1, 10, "1", a, "", "");
			assertEquals(1, page.size());
			assertEquals(ta, ((HashMap) page.get(0)).get("trade_id"));

			// an unknown method logs nothing
			Buffers wrong = action(a, "9");
			info.addOrderactionInfo(wrong);
			assertEquals(-1, wrong.getInt("RESULT_CODE"));

			Buffers delete = new Buffers();
			delete.setString("TRADE_ID", ta + "|" + tb);
			info.delOrderactionInfoByPk(delete);
			assertEquals(0, delete.getInt("RESULT_CODE"));
			assertEquals(0, info.getOAInfoByOrderId(a).size());
		} finally {
			Buffers delete = new Buffers();
			delete.setString("ORDER_ID", a + "|" + b);
			// Runs even when an assertion fails, so the two orders never outlive the test.
			orders.delOrderInfoById(delete);
		}
	}
}
