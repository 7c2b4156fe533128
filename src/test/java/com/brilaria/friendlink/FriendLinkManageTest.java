/*
 * Exercises FriendLinkManage against the database through a full add, list, update and delete
 * cycle, and checks that an empty sort order is refused. Each link name carries a token built from
 * System.nanoTime(). The count and list calls filter on that token, so rows left in the table by
 * other runs don't change the expected counts. The test's assertions also pin down the list order
 * and the pipe-joined id list that the delete accepts.
 */
package com.brilaria.friendlink;

import static org.junit.Assert.assertEquals;

import com.sys.buffer.Buffers;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;

public class FriendLinkManageTest {

	/**
	 * Builds the buffer that addLink and updateLink read. The URL is derived from the name, so
	 * each link differs, and SESSION_USER_ID stands for the signed-in user.
	 */
	private Buffers link(String name, String sort) {
		Buffers buf = new Buffers();
		buf.setString("LINK_NAME", name);
		buf.setString("LINK_URL", "http://localhost/" + name);
		buf.setString("LINK_LOGO", "/img/logo.gif");
		buf.setString("LINK_SORT", sort);
		buf.setString("SESSION_USER_ID", "tester");
		return buf;
	}

	@Test
	public void addUpdateDeleteLinks() throws Exception {
		String token = "L" + System.nanoTime();
		FriendLinkManage manage = new FriendLinkManage();
		Buffers first = link(token + "b", "2");
		manage.addLink(first);
		assertEquals(0, first.getInt("RESULT_CODE"));
		Buffers second = link(token + "a", "1");
		manage.addLink(second);
		assertEquals(0, second.getInt("RESULT_CODE"));

		assertEquals(2, manage.getCounter(token, ""));
		ArrayList links = manage.getLink(1, 10, token, "");
		String idA = (String) ((HashMap) links.get(0)).get("link_id");
		String idB = (String) ((HashMap) links.get(1)).get("link_id");
		// The link added second, with sort "1", is expected first, so the list is ordered by
		// LINK_SORT and not by insertion.
		assertEquals(token + "a", ((HashMap) links.get(0)).get("link_name"));

		Buffers update = link(token + "c", "3");
		update.setString("LINK_ID", idA);
		manage.updateLink(update);
		assertEquals(0, update.getInt("RESULT_CODE"));
		assertEquals(token + "c", ((HashMap) manage.getLink(idA).get(0)).get("link_name"));

		Buffers delete = new Buffers();
		// Both ids go in one pipe-joined value, and the count of zero afterwards shows that both
		// rows are removed.
		delete.setString("all_link_id", idA + "|" + idB);
		manage.deleteLink(delete);
		assertEquals(0, delete.getInt("RESULT_CODE"));
		assertEquals(0, manage.getCounter(token, ""));
	}

	@Test
	public void emptySortOrderFails() throws Exception {
		String token = "L" + System.nanoTime();
		Buffers buf = link(token, "");
		new FriendLinkManage().addLink(buf);
		assertEquals(-1, buf.getInt("RESULT_CODE"));
		// The refused add must leave no row behind, not just report -1.
		assertEquals(0, new FriendLinkManage().getCounter(token, ""));
	}
}
