/*
 * Adds two replies to one message with LeavedealInfo and reads them back for one user, first as a
 * full page and then one row per page. The finally block removes the replies by the message id.
 */
package com.brilaria.leavewordDeal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sys.buffer.Buffers;
import com.sys.dbm.DbexecuteDAO;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;

public class LeavedealInfoTest {

	/**
	 * Every reply is made by user u1, the user the list is later queried for.
	 */
	private Buffers reply(String leaveId, String title) {
		Buffers buf = new Buffers();
		buf.setString("LEAVE_ID", leaveId);
		buf.setString("REPLY_TITLE", title);
		buf.setString("REPLY_CONTENT", "Sent today");
		buf.setString("SESSION_USER_ID", "u1");
		return buf;
	}

	@Test
	public void replyToLeaveWords() throws Exception {
		String tag = "d" + System.nanoTime();
		LeavedealInfo info = new LeavedealInfo();
		Buffers first = reply(tag, "Re: price");
		info.addLeavedeal(first);
		assertEquals(0, first.getInt("RESULT_CODE"));
		Buffers second = reply(tag, "Re: price again");
		info.addLeavedeal(second);
		assertEquals(0, second.getInt("RESULT_CODE"));
		try {
			ArrayList list = info.getReplyListById(1, 10, "u1", tag);
			assertEquals(2, list.size());
			String tradeId = (String) ((HashMap) list.get(0)).get("trade_id");
			assertEquals(tag, info.genOneleavewords(tradeId).get("leave_id"));
			// Page 2 with one row per page holds just the second reply.
			assertEquals(1, info.getReplyListById(2, 1, "u1", tag).size());
			// no reply for another user
			assertNull(info.getReplyListById(1, 10, "u2", tag));
		} finally {
			new DbexecuteDAO().executeSql("delete from tf_b_leave_deal where leave_id='" + tag + "'");
		}
	}
}
