/*
 * Runs SubByInterval once over care rows that the test inserts with enabled '0', one dated
 * tomorrow and the rest yesterday. Due cares are expected to be switched to '1' and logged in
 * zl_care_record; type '1' cares also send mail, captured by a local IsolatedGreenMail server. The
 * second test runs without a mail server and expects a type '1' care to stay untouched. Every
 * inserted row carries a tag prefix and is removed in finally.
 */
package com.crm.carelistener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brilaria.mail.IsolatedGreenMail;
import com.sys.dbm.DbexecuteDAO;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class SubByIntervalTest {

	/**
	 * JUnit makes a new instance for each test method, so each test gets its own tag.
	 */
	private DbexecuteDAO db = new DbexecuteDAO();

	private String tag = "c" + System.nanoTime();

	private void care(String id, String type, long dayOffset, String users) {
		// The start date is dayOffset days from now, at 86400000 ms per day, formatted as a day
		// with no time, so -1 is yesterday and 1 is tomorrow.
		String start = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + dayOffset * 86400000L));
		// Inserts a care named after its id, with enabled '0' and the user ids joined by "|".
		db.executeSql("insert into zl_user_care(care_id,care_name,care_desc,care_type,start_date,enabled,user_id_attr) values('"
				+ tag + id + "','" + tag + id + "','Happy birthday','" + type + "','" + start + "','0','" + users + "')");
	}

	private String enabled(String id) {
		return (String) db.selBizObject("select enabled from zl_user_care where care_id='" + tag + id + "'").get("enabled");
	}

	@Test
	public void marksDueCaresRecordsThemAndMailsTypeOne() throws Exception {
		IsolatedGreenMail mail = new IsolatedGreenMail().start();
		try {
			for (int i = 1; i <= 2; i++) {
				db.executeSql("insert into zl_users(user_id,user_name,email) values('" + tag + "u" + i + "','name" + i
						+ "','" + tag + i + "@shop.test')");
			}
			// Two cares are due: a mailing care for both users and a type '0' care for one. The
			// third care starts tomorrow and must be left alone.
			care("mail", "1", -1, tag + "u1|" + tag + "u2");
			care("mark", "0", -1, tag + "u1");
			care("later", "1", 1, tag + "u1");

			new SubByInterval().run();

			assertEquals("1", enabled("mail"));
			assertEquals("1", enabled("mark"));
			assertEquals("0", enabled("later"));
			// The record lists the recipients' names, each followed by "|".
			assertEquals("name1|name2|", db.selBizObject("select user_name_attr from zl_care_record where care_name='"
					+ tag + "mail'").get("user_name_attr"));
			assertEquals(1, db.selBizQuery("select info_id from zl_care_record where care_name='" + tag + "mark'").size());
			assertEquals(0, db.selBizQuery("select info_id from zl_care_record where care_name='" + tag + "later'").size());

			// Waits up to 5000 ms for two messages, one for each user address.
			assertTrue((Boolean) mail.call("waitForIncomingEmail", 5000L, 2));
			Set to = new HashSet();
			for (int i = 0; i < mail.count(); i++) {
				// Each subject is "Shop" followed by the care name.
				assertEquals("Shop" + tag + "mail", mail.received(i).getSubject());
				for (Object address : mail.received(i).getAllRecipients()) {
					to.add(address.toString());
				}
			}
			// Recipients from every message are gathered into one set, so the check holds however
			// the mails are split; the set is printed on failure.
			assertTrue(to.toString(), to.contains(tag + "1@shop.test") && to.contains(tag + "2@shop.test"));
		} finally {
			// The mail server is stopped before the rows are deleted, even when an assertion
			// fails.
			mail.call("stop");
			db.executeSql("delete from zl_user_care where care_id like '" + tag + "%'");
			db.executeSql("delete from zl_care_record where care_name like '" + tag + "%'");
			db.executeSql("delete from zl_users where user_id like '" + tag + "%'");
		}
	}

	@Test
	public void keepsTypeOneCareWhenMailFails() throws Exception {
		// no mail server runs: the care stays unmarked and unrecorded for a later run
		try {
			db.executeSql("insert into zl_users(user_id,user_name,email) values('" + tag + "u1','name1','" + tag + "1@shop.test')");
			care("fail", "1", -1, tag + "u1");

			new SubByInterval().run();

			// A failed send leaves enabled at '0' and writes no record.
			assertEquals("0", enabled("fail"));
			assertEquals(0, db.selBizQuery("select info_id from zl_care_record where care_name='" + tag + "fail'").size());
		} finally {
			db.executeSql("delete from zl_user_care where care_id like '" + tag + "%'");
			db.executeSql("delete from zl_users where user_id like '" + tag + "%'");
		}
	}
}
