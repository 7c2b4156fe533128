/*
 * Checks AccountrecordInfo against the database: two records added for one unique user, then
 * listed, counted, updated, read back by key and deleted together. A second check expects a delete
 * with no ids to report -1.
 */
package com.brilaria.accountrecord;

import static org.junit.Assert.assertEquals;

import com.sys.buffer.Buffers;

import java.util.HashMap;

import org.junit.Test;

public class AccountrecordInfoTest {

	private Buffers record(String id, String user, String money) {
		Buffers buf = new Buffers();
		buf.setString("RECORD_ID", id);
		buf.setString("USER_ID", user);
		buf.setString("USER_NAME", "Ann");
		buf.setString("I_TYPE", "0");
		buf.setString("M_TYPE", "1");
		buf.setString("MONEY", money);
		buf.setString("INTEGRAL", "10");
		buf.setString("REMARK", "r");
		buf.setString("ADMIN_USER_ID", "admin");
		return buf;
	}

	@Test
	public void addListUpdateDeleteRecords() throws Exception {
		String n = "" + System.nanoTime();
		String user = "U" + n;
		AccountrecordInfo info = new AccountrecordInfo();
		Buffers first = record("R1" + n, user, "20");
		info.addAccountrecordInfo(first);
		assertEquals(0, first.getInt("RESULT_CODE"));
		Buffers second = record("R2" + n, user, "30");
		info.addAccountrecordInfo(second);
		assertEquals(0, second.getInt("RESULT_CODE"));

		// Both records must come back in one page of ten and be counted for that user.
		assertEquals(2, info.getAccount(1, 10, user).size());
		assertEquals(2, info.getCounter(user));

		Buffers update = record("R1" + n, user, "25");
		// An explicit IN_DATE must be read back as the same text.
		update.setString("IN_DATE", "2026-01-02 03:04:05");
		info.updateAccountrecordInfo(update);
		assertEquals(0, update.getInt("RESULT_CODE"));
		HashMap row = info.getAccountrecordInfoByPk("R1" + n);
		assertEquals("25", row.get("money"));
		assertEquals("2026-01-02 03:04:05", row.get("in_date"));

		Buffers delete = new Buffers();
		// Several ids are passed in one field, separated by |.
		delete.setString("all_record_id", "R1" + n + "|R2" + n);
		info.delAccountrecordInfoByPk(delete);
		assertEquals(0, delete.getInt("RESULT_CODE"));
		// A count of zero shows that both ids were deleted.
		assertEquals(0, info.getCounter(user));
	}

	@Test
	public void deleteWithoutIdFails() {
		Buffers delete = new Buffers();
		// An empty id list leaves RESULT_CODE at -1 instead of 0.
		delete.setString("all_record_id", "");
		new AccountrecordInfo().delAccountrecordInfoByPk(delete);
		assertEquals(-1, delete.getInt("RESULT_CODE"));
	}
}
