/*
 * Runs the care-plan store through adding, counting, listing, updating, enabling and deleting
 * against the live database. Two plans share a search mark in their names, so getUserCare counts
 * and pages just those two. Each request Buffers gets RESULT_CODE back: 0 on success, and -1 for a
 * delete with no ids.
 */
package com.crm.usercare;

import static org.junit.Assert.assertEquals;

import com.sys.buffer.Buffers;

import java.util.HashMap;

import org.junit.Test;

public class UsercareInfoTest {

	private Buffers care(String id, String name, String type) {
		Buffers buf = new Buffers();
		buf.setString("CARE_ID", id);
		buf.setString("CARE_NAME", name);
		buf.setString("CARE_DESC", "Best wishes");
		buf.setString("CARE_TYPE", type);
		buf.setString("START_DATE", "2026-01-01");
		buf.setString("ENABLED", "0");
		buf.setString("USER_ID_ATTR", "u1|u2");
		// The session user is what getUCInfoByid later shows as user_id, while USER_ID_ATTR is
		// stored as given.
		buf.setString("SESSION_USER_ID", "tester");
		return buf;
	}

	@Test
	public void addUpdateMarkDeleteCares() throws Exception {
		// Nanosecond ids keep this run's plans apart from other rows in the shared database.
		String a = "C" + System.nanoTime();
		String b = a + "b";
		String mark = "care" + a;
		UsercareInfo info = new UsercareInfo();
		Buffers first = care(a, mark + " birthday", "1");
		info.addUsercareInfo(first);
		assertEquals(0, first.getInt("RESULT_CODE"));
		Buffers second = care(b, mark + " festival", "0");
		info.addUsercareInfo(second);
		assertEquals(0, second.getInt("RESULT_CODE"));
		assertEquals(2, info.getUserCare(mark));
		assertEquals(2, info.getUserCare(1, 10, mark).size());
		HashMap row = info.getUCInfoByid(a);
		assertEquals("u1|u2", row.get("user_id_attr"));
		assertEquals("tester", row.get("user_id"));

		Buffers update = care(a, mark + " new year", "2");
		info.updateUsercareInfo(update);
		assertEquals(0, update.getInt("RESULT_CODE"));
		assertEquals("2", info.getUCInfoByid(a).get("care_type"));

		Buffers state = new Buffers();
		state.setString("CARE_ID", a + "|" + b);
		state.setString("ENABLED", "1");
		// updateUCById sets ENABLED on every id in the pipe-joined list at once. The check reads
		// the second plan, which the earlier update did not touch.
		info.updateUCById(state);
		assertEquals(0, state.getInt("RESULT_CODE"));
		assertEquals("1", info.getUCInfoByid(b).get("enabled"));

		Buffers delete = new Buffers();
		delete.setString("CARE_ID", a + "|" + b);
		info.delUsercareInfoByPk(delete);
		assertEquals(0, delete.getInt("RESULT_CODE"));
		assertEquals(0, info.getUserCare(mark));

		Buffers empty = new Buffers();
		info.delUsercareInfoByPk(empty);
		assertEquals(-1, empty.getInt("RESULT_CODE"));
	}
}
