/*
 * Covers PaymentManage over two payment methods that share a nanoTime tag as their description, so
 * list and count calls filtered by that tag see only these two. The methods are added, listed,
 * counted, shown in a select list and updated. One is then disabled, and both are deleted in one
 * batch through ALL_PAY_ID. Once both are gone, a lookup of a deleted id is expected to give an
 * empty description.
 */
package com.brilaria.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sys.buffer.Buffers;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;

public class PaymentManageTest {

	/**
	 * PAY_DESC carries the tag used as the search filter; ENABLED starts at 0.
	 */
	private Buffers pay(String name, String desc) {
		Buffers buf = new Buffers();
		buf.setString("PAY_CODE", "code");
		buf.setString("PAY_NAME", name);
		buf.setString("PAY_DESC", desc);
		buf.setString("PAY_ACCOUNT", "acct");
		buf.setString("PASSWD", "pw");
		buf.setString("HAND_FARE", "2");
		buf.setString("IS_COD", "0");
		buf.setString("IS_ONLINE", "1");
		buf.setString("ENABLED", "0");
		buf.setString("SESSION_USER_ID", "tester");
		return buf;
	}

	@Test
	public void addListUpdateDisableDeletePayments() throws Exception {
		String tag = "D" + System.nanoTime();
		PaymentManage pm = new PaymentManage();
		Buffers first = pay("Bank", tag);
		pm.addInfo(first);
		assertEquals(0, first.getInt("RESULT_CODE"));
		Buffers second = pay("Post", tag);
		pm.addInfo(second);
		assertEquals(0, second.getInt("RESULT_CODE"));

		ArrayList list = pm.getInfo(1, 10, "", tag);
		assertEquals(2, list.size());
		assertEquals(2, pm.getCounter("", tag));
		// The first filter narrows by name within the tag, so only Post is counted.
		assertEquals(1, pm.getCounter("Post", tag));
		String bankId = (String) ((HashMap) list.get(0)).get("pay_id");
		String postId = (String) ((HashMap) list.get(1)).get("pay_id");
		// List order is not fixed, so the two ids are swapped when the first row is Post.
		if ("Post".equals(((HashMap) list.get(0)).get("pay_name"))) {
			String t = bankId;
			bankId = postId;
			postId = t;
		}
		// getPaySel is expected to mark the option of the given id as selected.
		assertTrue(pm.getPaySel(bankId).contains("selected>Bank</option>"));

		Buffers update = pay("Post office", tag);
		update.setString("PAY_ID", postId);
		pm.updateInfo(update);
		assertEquals(0, update.getInt("RESULT_CODE"));
		assertEquals("Post office", pm.getPaynameById(postId));
		assertEquals(tag, pm.getPayinfoById(postId));

		Buffers disable = new Buffers();
		disable.setString("PAY_ID", bankId);
		pm.enabledToUnable(disable);
		assertEquals(0, disable.getInt("RESULT_CODE"));
		HashMap bank = pm.getPayAllinfoById(bankId);
		// Disabling is expected to set enabled to 1, clear pay_account and drop the method from
		// getPaytypeToSelect.
		assertEquals("1", bank.get("enabled"));
		assertEquals("", bank.get("pay_account"));
		assertTrue(!pm.getPaytypeToSelect().contains(bankId));

		Buffers delete = new Buffers();
		delete.setString("ALL_PAY_ID", bankId + "|" + postId);
		pm.deleteInfo(delete);
		assertEquals(0, delete.getInt("RESULT_CODE"));
		assertEquals(0, pm.getCounter("", tag));
		// a missing id gives an empty description
		assertEquals("", pm.getPayinfoById(bankId));
	}
}
