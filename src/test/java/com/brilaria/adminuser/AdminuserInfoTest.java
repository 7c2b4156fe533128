/*
 * Checks AdminuserInfo against the database. Two administrators whose names share a unique prefix
 * are added, their ids are read back, and the stored password is compared with its MD5. Then the
 * email and password are updated, a role and a state are changed, and the two are deleted in one
 * batch. Batch updates and deletes take ids joined by |, and an empty id must give RESULT_CODE -1.
 */
package com.brilaria.adminuser;

import static org.junit.Assert.assertEquals;

import com.brilaria.commen.MD5;
import com.sys.buffer.Buffers;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class AdminuserInfoTest {

	private Buffers admin(String name) {
		Buffers buf = new Buffers();
		buf.setString("USER_NAME", name);
		buf.setString("USER_STATE", "0");
		buf.setString("USER_TYPE", "1");
		buf.setString("EMAIL", name + "@shop.test");
		buf.setString("PASSWD", "secret");
		buf.setString("ROLE_ID", "R1");
		buf.setString("PUBLISH_USER_ID", "admin");
		return buf;
	}

	@Test
	public void addUpdateDeleteAdministrators() throws Exception {
		// Both names start with tag, so the name filter below is expected to match exactly these
		// two.
		String tag = "a" + System.nanoTime();
		AdminuserInfo info = new AdminuserInfo();
		Buffers first = admin(tag + "a");
		info.addAdminuserInfo(first);
		assertEquals(0, first.getInt("RESULT_CODE"));
		Buffers second = admin(tag + "b");
		info.addAdminuserInfo(second);
		assertEquals(0, second.getInt("RESULT_CODE"));
		assertEquals(2, info.getUserNumber(tag));
		assertEquals(2, info.getUserListByAll(1, 10, tag).size());
		// The ids are read back because the add does not return them.
		String idA = (String) ((HashMap) info.getUserListByAll(1, 10, tag + "a").get(0)).get("user_id");
		String idB = (String) ((HashMap) info.getUserListByAll(1, 10, tag + "b").get(0)).get("user_id");
		// The stored passwd must equal the MD5 text of the password given.
		String md5 = new MD5().getMD5("secret".getBytes());
		assertEquals(md5, info.getByPK(idA).get("passwd"));

		// no password given: only the email changes
		Buffers update = new Buffers();
		update.setString("USER_ID", idA);
		update.setString("EMAIL", "new@shop.test");
		// An empty PASSWD leaves the stored hash as it was; only the email changes.
		update.setString("PASSWD", "");
		info.updateAdminuserInfo(update);
		assertEquals("new@shop.test", info.getAdminEmailById(idA));
		assertEquals(md5, info.getByPK(idA).get("passwd"));
		update.setString("PASSWD", "other");
		info.updateAdminuserInfo(update);
		assertEquals(new MD5().getMD5("other".getBytes()), info.getByPK(idA).get("passwd"));

		Buffers role = new Buffers();
		role.setString("USER_ID", idB);
		role.setString("ROLE_ID", "R2");
		info.updateAdminRole(role);
		assertEquals("R2", info.getadminInfoById(idB).get("role_id"));

		Buffers state = new Buffers();
		// Both ids in one field, separated by |, must get the new state.
		state.setString("USER_ID", idA + "|" + idB);
		state.setString("STATE_CODE", "1");
		info.updateAdminState(state);
		assertEquals("1", info.getByPK(idB).get("user_state"));

		// no id given
		Buffers none = new Buffers();
		none.setString("USER_ID", "");
		// An empty USER_ID deletes nothing and reports -1.
		info.batchDelByPKs(none);
		assertEquals(-1, none.getInt("RESULT_CODE"));

		Buffers delete = new Buffers();
		delete.setString("USER_ID", idA + "|" + idB);
		info.batchDelByPKs(delete);
		assertEquals(0, delete.getInt("RESULT_CODE"));
		// A count of zero for the prefix shows that both administrators were deleted.
		assertEquals(0, info.getUserNumber(tag));
	}
}
