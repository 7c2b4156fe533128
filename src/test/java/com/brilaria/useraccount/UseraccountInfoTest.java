/*
 * Checks UseraccountInfo by adding two account entries for one per-run user name, with different
 * TYPE values. It filters them, changes the state of one, records an admin review on the other,
 * fully updates the first and then deletes both. RESULT_CODE reports each outcome, with -1 for a
 * refused request.
 */
package com.brilaria.useraccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.sys.buffer.Buffers;

import java.util.HashMap;

import org.junit.Test;

public class UseraccountInfoTest {

	/**
	 * Builds an add or update request; the caller chooses ACCOUNT_ID, and USER_ID is derived as
	 * "U" + id.
	 */
	private Buffers account(String id, String name, String type) {
		Buffers buf = new Buffers();
		buf.setString("ACCOUNT_ID", id);
		buf.setString("USER_ID", "U" + id);
		buf.setString("USER_NAME", name);
		buf.setString("TYPE", type);
		buf.setString("MONEY", "100");
		buf.setString("USER_REMARK", "top up");
		buf.setString("PAY_TYPE", "bank");
		buf.setString("STATE", "0");
		return buf;
	}

	@Test
	public void addListReviewUpdateDeleteAccounts() throws Exception {
		String n = "" + System.nanoTime();
		String name = "N" + n;
		UseraccountInfo info = new UseraccountInfo();
		Buffers first = account("A1" + n, name, "0");
		info.addUseraccountInfo(first);
		assertEquals(0, first.getInt("RESULT_CODE"));
		Buffers second = account("A2" + n, name, "1");
		info.addUseraccountInfo(second);
		assertEquals(0, second.getInt("RESULT_CODE"));

		// With only the name given both rows list; the second filter of getTotalByCondition
		// matches TYPE, so "1" finds only the second account.
		assertEquals(2, info.getAllByPage(1, 10, name, "", "", "").size());
		assertEquals(1, info.getTotalByCondition(name, "1", "", ""));

		Buffers state = new Buffers();
		state.setString("ACCOUNT_ID", "A1" + n);
		state.setString("STATE", "1");
		info.updateStateByPK(state);
		assertEquals(0, state.getInt("RESULT_CODE"));
		// The fourth filter matches STATE, so after this change only the first account has state
		// "1".
		assertEquals(1, info.getTotalByCondition(name, "", "", "1"));

		Buffers review = new Buffers();
		review.setString("ACCOUNT_ID", "A2" + n);
		review.setString("STATE", "2");
		review.setString("ADMIN_REMARK", "ok");
		review.setString("ADMIN_USER_NAME", "Boss");
		review.setString("ADMIN_USER_ID", "admin");
		// The review sets the admin fields, and admin_date is expected to be filled in even though
		// the request carries no date.
		info.updateByAdmin(review);
		assertEquals(0, review.getInt("RESULT_CODE"));
		HashMap row = info.getUseraccountInfoByPk("A2" + n);
		assertEquals("Boss", row.get("admin_user_name"));
		assertNotNull(row.get("admin_date"));

		Buffers update = account("A1" + n, name, "0");
		update.setString("MONEY", "80");
		// A full update needs IN_DATE as well; MONEY goes from 100 to 80 and reads back as "80".
		update.setString("IN_DATE", "2026-01-02 03:04:05");
		info.updateUseraccountInfo(update);
		assertEquals(0, update.getInt("RESULT_CODE"));
		assertEquals("80", info.getUseraccountInfoByPk("A1" + n).get("money"));

		Buffers delete = new Buffers();
		// Both ids are joined with "|" in the same ACCOUNT_ID field used for single-row calls.
		delete.setString("ACCOUNT_ID", "A1" + n + "|A2" + n);
		info.delUseraccountInfoByPk(delete);
		assertEquals(0, delete.getInt("RESULT_CODE"));
		assertEquals(0, info.getTotalByCondition(name, "", "", ""));
	}

	@Test
	public void deleteWithoutIdFails() {
		Buffers delete = new Buffers();
		// An empty ACCOUNT_ID is expected to be refused with -1.
		delete.setString("ACCOUNT_ID", "");
		new UseraccountInfo().delUseraccountInfoByPk(delete);
		assertEquals(-1, delete.getInt("RESULT_CODE"));
	}
}
