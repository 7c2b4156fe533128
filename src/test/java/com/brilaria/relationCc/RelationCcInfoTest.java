/*
 * Tests friend links in RelationCcInfo between customers named with a nanoTime tag. Adding a
 * friendship is expected to give each side a row, so a, with two friends, counts 2 and b counts 1.
 * Adding the same pair again from the other side fails with RESULT_CODE -1. The relation ids of
 * every row are then gathered and deleted in one call.
 */
package com.brilaria.relationCc;

import static org.junit.Assert.assertEquals;

import com.sys.buffer.Buffers;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;

public class RelationCcInfoTest {

	private Buffers friend(String cust, String other) {
		Buffers buf = new Buffers();
		buf.setString("SESSION_CUST_ID", cust);
		buf.setString("OBJ_CUST_ID", other);
		buf.setString("SESSION_USER_ID", "u1");
		return buf;
	}

	/**
	 * Joins each row's relation_id with a trailing '|', so several results can be concatenated
	 * straight into one delete list.
	 */
	private String ids(ArrayList rows) {
		StringBuffer sb = new StringBuffer();
		for (Object row : rows) {
			sb.append(((HashMap) row).get("relation_id")).append("|");
		}
		return sb.toString();
	}

	@Test
	public void addListDeleteFriends() throws Exception {
		String tag = "f" + System.nanoTime();
		RelationCcInfo info = new RelationCcInfo();
		Buffers first = friend(tag + "a", tag + "b");
		info.addFriends(first);
		assertEquals(0, first.getInt("RESULT_CODE"));
		Buffers second = friend(tag + "a", tag + "c");
		info.addFriends(second);
		assertEquals(0, second.getInt("RESULT_CODE"));
		// each side holds the other
		assertEquals(2, info.getFriends(tag + "a"));
		assertEquals(1, info.getFriends(tag + "b"));
		assertEquals(2, info.getFriends(1, 10, tag + "a").size());

		// already friends
		Buffers again = friend(tag + "b", tag + "a");
		info.addFriends(again);
		assertEquals(-1, again.getInt("RESULT_CODE"));
		assertEquals(1, info.getFriends(tag + "b"));

		Buffers delete = new Buffers();
		// Rows are gathered from a, b and c so that both sides of each link are deleted.
		delete.setString("RELATION_ID", ids(info.getFriends(1, 10, tag + "a")) + ids(info.getFriends(1, 10, tag + "b"))
				+ ids(info.getFriends(1, 10, tag + "c")));
		info.DelFriends(delete);
		assertEquals(0, delete.getInt("RESULT_CODE"));
		assertEquals(0, info.getFriends(tag + "a"));
		assertEquals(0, info.getFriends(tag + "c"));
	}
}
