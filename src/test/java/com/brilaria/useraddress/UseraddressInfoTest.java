/*
 * Checks UseraddressInfo by adding two addresses for one per-run user, counting and paging them
 * and rendering a selection list. It then updates one consignee and deletes both through PKS.
 * RESULT_CODE reports each outcome, with -1 for a refused request.
 */
package com.brilaria.useraddress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sys.buffer.Buffers;

import org.junit.Test;

public class UseraddressInfoTest {

	/**
	 * Builds an add or update request; the caller chooses ADDR_ID, and every other field except
	 * the consignee is fixed.
	 */
	private Buffers address(String id, String user, String consignee) {
		Buffers buf = new Buffers();
		buf.setString("ADDR_ID", id);
		buf.setString("USER_ID", user);
		buf.setString("CONSIGNEE", consignee);
		buf.setString("EMAIL", "a@b.c");
		buf.setString("AREA_ATTR", "11|");
		buf.setString("ADDRESS", "1 Main St");
		buf.setString("POST_CODE", "100000");
		buf.setString("TEL", "123");
		buf.setString("CELLPHONE", "456");
		buf.setString("SIGN_BUILDING", "Tower");
		buf.setString("BEST_TIME", "any");
		return buf;
	}

	@Test
	public void addListUpdateDeleteAddresses() throws Exception {
		String n = "" + System.nanoTime();
		String user = "U" + n;
		UseraddressInfo info = new UseraddressInfo();
		Buffers first = address("A1" + n, user, "Ann");
		info.adduseraddressinfo(first);
		assertEquals(0, first.getInt("RESULT_CODE"));
		Buffers second = address("A2" + n, user, "Bob");
		info.adduseraddressinfo(second);
		assertEquals(0, second.getInt("RESULT_CODE"));

		assertEquals(2, info.getTotal(user));
		assertEquals(2, info.getAllByPage(1, 10, user).size());
		// The markup has one option per address, with the given id marked selected and the
		// consignee as its label.
		assertTrue(info.getAddrBySelected(user, "A2" + n).contains("value=\"A2" + n + "\"  selected>Bob"));

		// The update is keyed by ADDR_ID and here changes only the consignee.
		Buffers update = address("A2" + n, user, "Bea");
		info.updateuseraddrinfo(update);
		assertEquals(0, update.getInt("RESULT_CODE"));
		assertEquals("Bea", info.getAddrById("A2" + n).get("consignee"));

		Buffers delete = new Buffers();
		// Ids for batch deletion go in PKS, joined with "|".
		delete.setString("PKS", "A1" + n + "|A2" + n);
		info.deteleaddrinfoByPKs(delete);
		assertEquals(0, delete.getInt("RESULT_CODE"));
		assertEquals(0, info.getTotal(user));
	}

	@Test
	public void deleteWithoutIdsFails() {
		Buffers delete = new Buffers();
		// An empty PKS is expected to be refused with -1.
		delete.setString("PKS", "");
		new UseraddressInfo().deteleaddrinfoByPKs(delete);
		assertEquals(-1, delete.getInt("RESULT_CODE"));
	}
}
