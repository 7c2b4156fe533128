/*
 * Takes two orders of one user through OrderinfoInfo: placement, listing and counting, status
 * changes, payment, shipping, address, fee and invoice edits, a bank payment update by order
 * number, a delivery fee lookup and a batch delete. All ids carry one nanoTime value, so the
 * user's counts cover exactly the two orders made here. Most setters take ORDER_ID plus one value
 * field, built by ids, and several accept '|'-joined ids. The delivery fee check inserts its own
 * shipping rows and removes them in finally.
 */
package com.brilaria.orderinfo;

import static org.junit.Assert.assertEquals;

import com.sys.buffer.Buffers;
import com.sys.dbm.DbexecuteDAO;

import java.util.HashMap;

import org.junit.Test;

public class OrderinfoInfoTest {

	/**
	 * Fills every field an order needs; AREA_ATTR 11 is the area the delivery fee lookup matches
	 * later.
	 */
	static Buffers order(String id, String user, String ship) {
		Buffers buf = new Buffers();
		buf.setString("ORDER_ID", id);
		buf.setString("ORDER_NO", "NO" + id);
		buf.setString("SESSION_USER_ID", user);
		buf.setString("CONSIGNEE", "C" + id);
		buf.setString("AREA_ATTR", "11");
		buf.setString("ADDRESS", "1 Main St");
		buf.setString("SHIPPING_ID", ship);
		buf.setString("SHIPPING_NAME", "Post");
		buf.setString("PAY_ID", "P1");
		buf.setString("PAY_NAME", "Bank");
		buf.setString("GOODS_AMOUNT", "30");
		buf.setString("TOTAL_AMOUNT", "35");
		return buf;
	}

	/**
	 * Builds a two-field request: the id field, holding one id or several joined by '|', and the
	 * single value to set.
	 */
	private Buffers ids(String field, String ids, String valueField, String value) {
		Buffers buf = new Buffers();
		buf.setString(field, ids);
		buf.setString(valueField, value);
		return buf;
	}

	@Test
	public void placeChangeAndDeleteOrders() throws Exception {
		String n = "" + System.nanoTime();
		String user = "U" + n, a = "A" + n, b = "B" + n, ship = "S" + n;
		OrderinfoInfo info = new OrderinfoInfo();
		Buffers first = order(a, user, ship);
		info.addOrderinfoInfo(first);
		assertEquals(0, first.getInt("RESULT_CODE"));
		Buffers second = order(b, user, ship);
		info.addOrderinfoInfo(second);
		assertEquals(0, second.getInt("RESULT_CODE"));

		// getOderByUserId has two forms: with paging it returns the rows, and with just the user
		// it returns a count.
		assertEquals(2, info.getOderByUserId(1, 10, user).size());
		assertEquals(2, info.getOderByUserId(user));
		assertEquals(2, info.getOrderNumByUserId(user, 1));
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("pconsignee", "C" + a);
		// The pconsignee filter matches only order a's consignee, so one row and a sum of 1 are
		// expected.
		assertEquals(1, info.getOderInfoAll(1, 10, param).size());
		assertEquals(1, info.getOderInfoSum(param));
		assertEquals(1, info.getOderInfoSumByCondition("order_no", "NO" + b));

		Buffers state = ids("ORDER_ID", a + "|" + b, "ORDER_STATUS", "1");
		info.updateOrderState(state);
		assertEquals(0, state.getInt("RESULT_CODE"));
		assertEquals("1", info.getOrderStatus(b));
		info.updateShipStatus(ids("ORDER_ID", a, "SHIPPING_STATUS", "2"));
		assertEquals("2", info.getShippingStatus(a));
		info.updatePayStatus(ids("ORDER_ID", a, "PAY_STATUS", "2"));
		assertEquals("2", info.getPayStatus(a));

		Buffers pay = ids("ORDER_ID", a, "PAY_ID", "P2");
		pay.setString("PAY_NAME", "Card");
		info.updatePayment(pay);
		assertEquals("P2", info.getPayId(a));
		Buffers shipping = ids("ORDER_ID", a, "SHIPPING_ID", ship + "x");
		shipping.setString("SHIPPING_FEE", "7");
		info.updateShipping(shipping);
		assertEquals(ship + "x", info.getShippingId(a));
		Buffers addr = ids("ORDER_ID", b, "CONSIGNEE", "Bob");
		info.updateOrderAddrInfo(addr);
		Buffers fee = ids("ORDER_ID", b, "PAY_FEE", "1.5");
		fee.setString("DISCOUNT", "2");
		info.updateOrderFee(fee);
		Buffers invoice = ids("ORDER_ID", b, "INVOICE_TOP", "ACME");
		info.updateOrderInvoice(invoice);
		// This update finds the order by ORDER_NO instead of ORDER_ID and records PAY_MONEY as
		// paid_amount.
		Buffers bank = ids("ORDER_NO", "NO" + b, "PAY_MONEY", "35");
		bank.setString("PAY_STATUS", "2");
		info.updateOrderByBank(bank);
		assertEquals(0, bank.getInt("RESULT_CODE"));
		HashMap row = info.getOrderInfoById(b);
		assertEquals("Bob", row.get("consignee"));
		assertEquals("1.5", row.get("pay_fee"));
		assertEquals("ACME", row.get("invoice_top"));
		assertEquals("2", row.get("discount"));
		assertEquals("35", row.get("paid_amount"));
		assertEquals("2", row.get("pay_status"));

		// the delivery fee of an order's area on its shipping method
		DbexecuteDAO db = new DbexecuteDAO();
		db.executeSql("insert into zl_shipping(shipping_id,is_pay) values('" + ship + "','0')");
		// The area list "10|11|" contains the order's AREA_ATTR 11, which is how order b matches
		// this area and its one_fare of 6.
		db.executeSql("insert into zl_shipping_area(shipping_area_id,shipping_id,one_fare,area_attr) values('"
				+ ship + "','" + ship + "','6','10|11|')");
		try {
			assertEquals("6", info.getDeliverfee(ship, b).get("one_fare"));
		} finally {
			db.executeSql("delete from zl_shipping where shipping_id='" + ship + "'");
			db.executeSql("delete from zl_shipping_area where shipping_area_id='" + ship + "'");
		}

		Buffers delete = new Buffers();
		delete.setString("ORDER_ID", a + "|" + b);
		info.delOrderInfoById(delete);
		assertEquals(0, delete.getInt("RESULT_CODE"));
		// With both orders gone, the user's count drops to 0.
		assertEquals(0, info.getOderByUserId(user));
	}

	@Test
	public void deleteWithoutIdFails() {
		Buffers delete = new Buffers();
		delete.setString("ORDER_ID", "");
		new OrderinfoInfo().delOrderInfoById(delete);
		assertEquals(-1, delete.getInt("RESULT_CODE"));
	}
}
