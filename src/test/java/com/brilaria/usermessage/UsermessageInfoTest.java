/*
 * Checks UsermessageInfo by adding two messages for one per-run user, counting and finding them by
 * user and by title and type. It marks one as answered, edits the other and deletes both in one
 * call. Adding takes the user from the SESSION_ fields, while the full update takes USER_ID and
 * USER_NAME directly.
 */
package com.brilaria.usermessage;

import static org.junit.Assert.assertEquals;

import com.sys.buffer.Buffers;

import java.util.HashMap;

import org.junit.Test;

public class UsermessageInfoTest {

	private Buffers message(String id, String user, String title) {
		Buffers buf = new Buffers();
		buf.setString("MESS_ID", id);
		buf.setString("MESS_TITLE", title);
		// The content holds angle brackets so the read-back below can show how they are stored.
		buf.setString("MESS_CONTENT", "Where is my <parcel>?");
		buf.setString("M_TYPE", "1");
		buf.setString("SESSION_USER_ID", user);
		buf.setString("SESSION_USER_NAME", "Ann");
		return buf;
	}

	@Test
	public void addAnswerUpdateDeleteMessages() throws Exception {
		String tag = "s" + System.nanoTime();
		UsermessageInfo info = new UsermessageInfo();
		Buffers first = message(tag + "1", tag, tag + " late");
		info.addUsermessageInfo(first);
		assertEquals(0, first.getInt("RESULT_CODE"));
		Buffers second = message(tag + "2", tag, tag + " broken");
		info.addUsermessageInfo(second);
		assertEquals(0, second.getInt("RESULT_CODE"));
		assertEquals(2, info.getMesInfoTotal(tag));
		assertEquals(2, info.getMgsInfoByUserId(1, 10, tag).size());
		// Searching by the title "… late" with type "1" finds one of the two messages.
		assertEquals(1, info.getMsgSumByPage(tag + " late", "1"));
		HashMap row = info.getUserMsgInfoById(tag + "1");
		// The stored content is expected to have lost "<" but kept ">".
		assertEquals("Where is my parcel>?", row.get("mess_content"));
		// A new message starts with is_back "0"; updateIsBack, given only MESS_ID, sets it to "1".
		assertEquals("0", row.get("is_back"));

		Buffers back = new Buffers();
		back.setString("MESS_ID", tag + "1");
		info.updateIsBack(back);
		assertEquals("1", info.getUserMsgInfoById(tag + "1").get("is_back"));

		Buffers update = new Buffers();
		update.setString("MESS_ID", tag + "2");
		update.setString("MESS_TITLE", tag + " fixed");
		// The update uses MESS_TYPE where adding used M_TYPE, and also needs IN_DATE.
		update.setString("MESS_TYPE", "2");
		update.setString("IS_BACK", "1");
		update.setString("USER_ID", tag);
		update.setString("USER_NAME", "Ann");
		update.setString("IN_DATE", "2026-01-02 03:04:05");
		info.updateUsermessageInfo(update);
		assertEquals(0, update.getInt("RESULT_CODE"));
		assertEquals(1, info.getMsgByPage(1, 10, tag + " fixed", "2").size());

		// no id given
		Buffers none = new Buffers();
		info.delUsermessageInfoById(none);
		assertEquals(-1, none.getInt("RESULT_CODE"));

		Buffers delete = new Buffers();
		// Several ids go in MESS_ID, joined with "|".
		delete.setString("MESS_ID", tag + "1|" + tag + "2");
		info.delUsermessageInfoById(delete);
		assertEquals(0, delete.getInt("RESULT_CODE"));
		assertEquals(0, info.getMesInfoTotal(tag));
	}
}
