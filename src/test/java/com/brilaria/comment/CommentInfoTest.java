/*
 * Adds two comments on a fresh link id through CommentInfo, hides one, posts an admin reply to the
 * other and deletes both. Each add sends CHECKCODE alongside RANDOMCODE. When they match the add
 * succeeds; when they differ it returns -1 with a message and stores nothing. The one-argument
 * getCommentByLinkId counts comments, and its count drops after IS_DISPLAY is set to 1, so
 * comments flagged 1 are left out.
 */
package com.brilaria.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.sys.buffer.Buffers;

import org.junit.Test;

public class CommentInfoTest {

	/**
	 * IS_DISPLAY starts at 0 for both comments, so each is counted at first.
	 */
	private Buffers comment(String id, String link, String text, String code) {
		Buffers buf = new Buffers();
		buf.setString("COMMEN_ID", id);
		buf.setString("LINK_ID", link);
		buf.setString("COMMEN_TYPE", "0");
		buf.setString("COM_CONTENT", text);
		buf.setString("IP_ADDR", "127.0.0.1");
		buf.setString("IS_DISPLAY", "0");
		buf.setString("SESSION_USER_NAME", "guest");
		buf.setString("SESSION_USER_ID", "u1");
		buf.setString("CHECKCODE", code);
		buf.setString("RANDOMCODE", "1234");
		return buf;
	}

	@Test
	public void addHideReplyDeleteComments() throws Exception {
		String link = "G" + System.nanoTime();
		String c1 = link + "a", c2 = link + "b";
		CommentInfo info = new CommentInfo();
		Buffers first = comment(c1, link, "Good", "1234");
		info.add(first);
		assertEquals(0, first.getInt("RESULT_CODE"));
		Buffers second = comment(c2, link, "Fine", "1234");
		info.add(second);
		assertEquals(0, second.getInt("RESULT_CODE"));
		assertEquals(2, info.getCommentByLinkId(link));
		// The three-argument overload returns a page of rows rather than a count.
		assertEquals(2, info.getCommentByLinkId(1, 10, link).size());

		Buffers hide = new Buffers();
		hide.setString("COMMEN_ID", c2);
		hide.setString("IS_DISPLAY", "1");
		info.updateCommentDis(hide);
		assertEquals(0, hide.getInt("RESULT_CODE"));
		assertEquals(1, info.getCommentByLinkId(link));

		Buffers reply = new Buffers();
		reply.setString("COMMEN_ID", c1);
		reply.setString("ADMIN_USER", "admin");
		reply.setString("ADMIN_CON", "Thanks");
		info.adminReply(reply);
		assertEquals(0, reply.getInt("RESULT_CODE"));
		assertEquals("Thanks", info.getByPK(c1).get("admin_con"));
		// The reply also stamps admin_date, which is checked only for presence.
		assertNotNull(info.getByPK(c1).get("admin_date"));

		Buffers delete = new Buffers();
		delete.setString("PKS", c1 + "|" + c2);
		info.batchDelByPKs(delete);
		assertEquals(0, delete.getInt("RESULT_CODE"));
		assertEquals(0, info.getCommentByLinkId(link));
	}

	@Test
	public void wrongCheckCodeIsRefused() {
		String link = "G" + System.nanoTime();
		CommentInfo info = new CommentInfo();
		Buffers buf = comment(link + "a", link, "Spam", "9999");
		info.add(buf);
		assertEquals(-1, buf.getInt("RESULT_CODE"));
		assertEquals("验证码输入错误", buf.getString("RESULT_INFO"));
		assertEquals(0, info.getCommentByLinkId(link));
	}
}
