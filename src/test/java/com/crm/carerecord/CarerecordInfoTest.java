/*
 * Runs the care-record store end to end against the live database: two records are added, read
 * back by key, one is updated and both are deleted in one call. Each call writes its outcome into
 * the request Buffers as RESULT_CODE: 0 on success, and -1 when a delete names no keys.
 */
package com.crm.carerecord;

import static org.junit.Assert.assertEquals;

import com.sys.buffer.Buffers;

import java.util.HashMap;

import org.junit.Test;

public class CarerecordInfoTest {

	/**
	 * Builds an add or update request in which only the id and name vary between calls.
	 */
	private Buffers record(String id, String name) {
		Buffers buf = new Buffers();
		buf.setString("INFO_ID", id);
		buf.setString("CARE_NAME", name);
		buf.setString("CARE_DESC", "desc of " + name);
		buf.setString("CARE_TYPE", "1");
		buf.setString("USER_ID_ATTR", "u1|u2");
		buf.setString("USER_NAME_ATTR", "Ann|Bob|");
		return buf;
	}

	@Test
	public void addUpdateDeleteCareRecords() throws Exception {
		// The nanosecond suffix keeps this run's keys apart from other rows in the shared
		// database.
		String a = "CR" + System.nanoTime();
		String b = a + "b";
		CarerecordInfo info = new CarerecordInfo();
		Buffers first = record(a, "Birthday");
		info.addCarerecordInfo(first);
		assertEquals(0, first.getInt("RESULT_CODE"));
		Buffers second = record(b, "Festival");
		info.addCarerecordInfo(second);
		assertEquals(0, second.getInt("RESULT_CODE"));
		HashMap row = info.getCarerecordInfoByPk(a);
		assertEquals("Birthday", row.get("care_name"));
		assertEquals("u1|u2", row.get("user_id_attr"));
		assertEquals("Festival", info.getCarerecordInfoByPk(b).get("care_name"));

		Buffers update = record(a, "New year");
		update.setString("IN_DATE", "2026-01-02 03:04:05");
		info.updateCarerecordInfo(update);
		assertEquals(0, update.getInt("RESULT_CODE"));
		row = info.getCarerecordInfoByPk(a);
		assertEquals("New year", row.get("care_name"));
		assertEquals("2026-01-02 03:04:05", row.get("in_date"));

		Buffers delete = new Buffers();
		// Both keys go in one field joined by a pipe, so a single call removes several records.
		delete.setString("INFO_ID", a + "|" + b);
		info.delCarerecordInfoByPk(delete);
		assertEquals(0, delete.getInt("RESULT_CODE"));
		// A key with no row gives back an empty map, not null.
		assertEquals(0, info.getCarerecordInfoByPk(b).size());

		Buffers empty = new Buffers();
		info.delCarerecordInfoByPk(empty);
		assertEquals(-1, empty.getInt("RESULT_CODE"));
	}
}
