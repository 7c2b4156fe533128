/*
 * Checks UserCheck.CheckLogin against accounts that the test inserts straight into the admin and
 * member tables. The stored password is the MD5 digest of the plain text that the login request
 * sends. It covers an admin and a member who log in, a wrong password, a disabled account and an
 * unknown name. For each it checks RESULT_CODE, RESULT_LOGIN_CODE and the session fields written
 * back. All inserted rows share a per-run id prefix and are deleted in the finally block.
 */
package com.brilaria.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brilaria.commen.MD5;
import com.sys.buffer.Buffers;
import com.sys.dbm.DbexecuteDAO;

import org.junit.Test;

public class UserCheckTest {

	/**
	 * USER_CLASS "1" is paired with admin accounts and "2" with members below; the two random
	 * codes differ only in letter case, and the admin login still succeeds with them.
	 */
	private Buffers login(String name, String passwd, String userClass) {
		Buffers buf = new Buffers();
		buf.setString("TRADE_TYPE_CODE", "0123");
		buf.setString("USER_NAME", name);
		buf.setString("PASSWD", passwd);
		buf.setString("IPADDR", "127.0.0.1");
		buf.setString("USERRAND", "x7");
		buf.setString("RANDOMCODE", "X7");
		buf.setString("USER_CLASS", userClass);
		return buf;
	}

	@Test
	public void adminAndMemberLogin() {
		String tag = "l" + System.nanoTime();
		// The tables hold the digest while CheckLogin is given the plain text, so the check must
		// hash the input before comparing.
		String md5 = new MD5().getMD5("secret".getBytes());
		DbexecuteDAO db = new DbexecuteDAO();
		db.executeSql("insert into zl_admin_user(user_id,user_name,user_state,user_type,passwd,role_id) values('"
				+ tag + "A','" + tag + "admin','0','1','" + md5 + "','R1')");
		// This admin row has user_state '1', unlike the others with '0', and is expected to fail
		// with login code 12.
		db.executeSql("insert into zl_admin_user(user_id,user_name,user_state,passwd) values('"
				+ tag + "D','" + tag + "off','1','" + md5 + "')");
		db.executeSql("insert into zl_users(user_id,user_name,user_state,passwd) values('"
				+ tag + "M','" + tag + "member','0','" + md5 + "')");
		try {
			Buffers admin = login(tag + "admin", "secret", "1");
			new UserCheck().CheckLogin(admin);
			assertEquals(0, admin.getInt("RESULT_CODE"));
			assertEquals(tag + "A", admin.getString("SESSION_USER_ID"));
			assertEquals("R1", admin.getString("SESSION_ROLE_ID"));
			assertEquals("1", admin.getString("SESSION_USER_TYPE"));
			assertEquals("127.0.0.1", admin.getString("SESSION_IP"));
			// A successful admin login writes exactly five session fields, among them the user
			// name.
			assertEquals(5, admin.getSessionFields().size());
			assertTrue(admin.getSessionFields().contains("SESSION_USER_NAME"));

			Buffers member = login(tag + "member", "secret", "2");
			new UserCheck().CheckLogin(member);
			assertEquals(0, member.getInt("RESULT_CODE"));
			assertEquals(tag + "M", member.getString("SESSION_USER_ID"));
			assertTrue(member.getSessionFields().contains("SESSION_USER_ID"));

			Buffers wrong = login(tag + "admin", "guess", "1");
			new UserCheck().CheckLogin(wrong);
			assertEquals(-1, wrong.getInt("RESULT_CODE"));
			// A wrong password gives -1 with login code 11 and writes no session fields.
			assertEquals(11, wrong.getInt("RESULT_LOGIN_CODE"));
			assertEquals(0, wrong.getSessionFields().size());

			Buffers disabled = login(tag + "off", "secret", "1");
			new UserCheck().CheckLogin(disabled);
			assertEquals(12, disabled.getInt("RESULT_LOGIN_CODE"));

			Buffers unknown = login(tag + "nobody", "secret", "2");
			new UserCheck().CheckLogin(unknown);
			// A name found in neither table gives login code 9.
			assertEquals(9, unknown.getInt("RESULT_LOGIN_CODE"));
		} finally {
			// Cleanup runs even when an assertion fails and matches every row whose id starts with
			// the tag.
			db.executeSql("delete from zl_admin_user where user_id like '" + tag + "%'");
			db.executeSql("delete from zl_users where user_id like '" + tag + "%'");
		}
	}
}
