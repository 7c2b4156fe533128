/*
 * Checks the user-to-category records against the live database. Two records are added, read by
 * user and by key, counted and paged while matching zl_user_cat rows exist, then updated and
 * deleted by a pipe-joined key list. RESULT_CODE reports 0 on success and -1 for a delete with no
 * keys.
 */
package com.crm.usercr;

import static org.junit.Assert.assertEquals;

import com.sys.buffer.Buffers;
import com.sys.dbm.DbexecuteDAO;

import org.junit.Test;

public class UsercrInfoTest {

	/**
	 * CAT_ATTR holds several category ids joined by pipes and comes back unchanged from
	 * getcatattrByUserid.
	 */
	private Buffers cr(String id, String user, String cats) {
		Buffers buf = new Buffers();
		buf.setString("INFO_ID", id);
		buf.setString("USER_ID", user);
		buf.setString("CAT_ATTR", cats);
		return buf;
	}

	@Test
	public void addUpdateDeleteUserCategories() throws Exception {
		String a = "R" + System.nanoTime();
		String b = a + "b";
		UsercrInfo info = new UsercrInfo();
		Buffers first = cr(a, a + "u1", "k1|k2");
		info.addUsercrInfo(first);
		assertEquals(0, first.getInt("RESULT_CODE"));
		Buffers second = cr(b, a + "u2", "k3");
		info.addUsercrInfo(second);
		assertEquals(0, second.getInt("RESULT_CODE"));
		assertEquals("k1|k2", info.getcatattrByUserid(a + "u1"));
		assertEquals(a + "u2", info.getUsercrInfoByPk(b).get("user_id"));
		DbexecuteDAO db = new DbexecuteDAO();
		// Both category rows carry the run id as their name, one for each test user, and counting
		// by that name finds both users.
		db.executeSql("insert into zl_user_cat(cat_id,cat_name,user_id) values('" + a + "','" + a + "','" + a
				+ "u1'),('" + b + "','" + a + "','" + a + "u2')");
		// Page 2, one row a page, is the second of the two users.
		assertEquals(2, info.getUsersTotal(a));
		assertEquals(1, info.getUsersList(2, 1, a).size());
		// These category rows exist only for the count and page checks.
		db.executeSql("delete from zl_user_cat where cat_id in ('" + a + "','" + b + "')");

		Buffers update = cr(a, a + "u1", "k4");
		info.updateUsercrInfo(update);
		assertEquals(0, update.getInt("RESULT_CODE"));
		assertEquals("k4", info.getcatattrByUserid(a + "u1"));

		Buffers delete = new Buffers();
		delete.setString("INFO_ID", a + "|" + b);
		info.delUsercrInfoByPk(delete);
		assertEquals(0, delete.getInt("RESULT_CODE"));
		// A user whose record is gone gives an empty string.
		assertEquals("", info.getcatattrByUserid(a + "u2"));

		Buffers empty = new Buffers();
		info.delUsercrInfoByPk(empty);
		assertEquals(-1, empty.getInt("RESULT_CODE"));
	}
}
