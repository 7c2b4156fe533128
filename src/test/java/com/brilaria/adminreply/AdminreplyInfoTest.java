/*
 * Checks AdminreplyInfo against the database: two replies are added to separate messages, read
 * back by message id, one is updated by reply id, and both are deleted by a |-separated list of
 * message ids. A delete with no message id must report -1. The tag prefix keeps ids unique across
 * runs.
 */
package com.brilaria.adminreply;

import static org.junit.Assert.assertEquals;

import com.sys.buffer.Buffers;

import org.junit.Test;

public class AdminreplyInfoTest {

	private Buffers reply(String replyId, String messId, String content) {
		Buffers buf = new Buffers();
		buf.setString("REPLY_ID", replyId);
		buf.setString("MESS_ID", messId);
		buf.setString("REPLY_CONTENT", content);
		// The author comes from SESSION_ fields; SESSION_USER_NAME is read back as user_name.
		buf.setString("SESSION_USER_ID", "admin");
		buf.setString("SESSION_USER_NAME", "Admin");
		return buf;
	}

	@Test
	public void addUpdateDeleteReplies() throws Exception {
		String tag = "p" + System.nanoTime();
		AdminreplyInfo info = new AdminreplyInfo();
		Buffers first = reply(tag + "r1", tag + "m1", "Thanks");
		info.addAdminreplyInfo(first);
		assertEquals(0, first.getInt("RESULT_CODE"));
		Buffers second = reply(tag + "r2", tag + "m2", "Shipped");
		info.addAdminreplyInfo(second);
		assertEquals(0, second.getInt("RESULT_CODE"));
		assertEquals("Thanks", info.getReplyNameByMessId(tag + "m1").get("reply_content"));
		assertEquals("Admin", info.getReplyNameByMessId(tag + "m2").get("user_name"));

		// The update is keyed on REPLY_ID with an empty MESS_ID, yet the reply of message m2 must
		// change.
		Buffers update = reply(tag + "r2", "", "Delivered");
		info.updateAdminreplyInfo(update);
		assertEquals(0, update.getInt("RESULT_CODE"));
		assertEquals("Delivered", info.getReplyNameByMessId(tag + "m2").get("reply_content"));

		// no message id given
		Buffers none = reply("", "", "");
		info.delAdminreplyInfoByPk(none);
		assertEquals(-1, none.getInt("RESULT_CODE"));

		Buffers delete = reply("", tag + "m1|" + tag + "m2", "");
		info.delAdminreplyInfoByPk(delete);
		assertEquals(0, delete.getInt("RESULT_CODE"));
		// A message with no reply gives an empty map, so size is 0.
		assertEquals(0, info.getReplyNameByMessId(tag + "m1").size());
		assertEquals(0, info.getReplyNameByMessId(tag + "m2").size());
	}
}
