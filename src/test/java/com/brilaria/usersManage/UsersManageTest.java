/*
 * Checks UsersManage by adding two members under a per-run name prefix, then listing, paging and
 * reading them back. It covers password checks, a profile update that keeps the old password, a
 * member's own password change, balance changes, a state change and deletion. Ids are resolved
 * from names with getUserIdByName, since adding does not hand them back. RESULT_CODE reports each
 * outcome.
 */
package com.brilaria.usersManage;

import static org.junit.Assert.assertEquals;

import com.sys.buffer.Buffers;

import java.util.HashMap;

import org.junit.Test;

public class UsersManageTest {

	/**
	 * Builds an add or update request for a level "1" member with state "0" and fixed password and
	 * security answer.
	 */
	private Buffers user(String name) {
		Buffers buf = new Buffers();
		buf.setString("USER_NAME", name);
		buf.setString("EMAIL", name + "@shop.test");
		buf.setString("PASSWD", "secret");
		buf.setString("USER_LEVEL", "1");
		buf.setString("USER_STATE", "0");
		buf.setString("PASSWD_QUESTION", "pet");
		buf.setString("PASSWD_ANSWER", "cat");
		buf.setString("SESSION_USER_ID", "admin");
		return buf;
	}

	@Test
	public void addUpdateAccountDeleteMembers() throws Exception {
		String tag = "m" + System.nanoTime();
		UsersManage manage = new UsersManage();
		Buffers first = user(tag + "a");
		manage.addUsers(first);
		assertEquals(0, first.getInt("RESULT_CODE"));
		Buffers second = user(tag + "b");
		manage.addUsers(second);
		assertEquals(0, second.getInt("RESULT_CODE"));
		// The fourth argument "1" matches the USER_LEVEL both members were given, so both are
		// listed.
		assertEquals(2, manage.getUsers(1, 10, tag, "1", "", "").size());
		assertEquals(2, manage.getCounter(tag, "", "", ""));
		// Page 2 with a page size of 1 returns the second of the two members.
		assertEquals(1, manage.getUsers(2, 1, tag, "", "", "").size());

		String idA = manage.getUserIdByName(tag + "a");
		String idB = manage.getUserIdByName(tag + "b");
		HashMap row = manage.getUserInfoById(idA);
		assertEquals("pet", row.get("passwd_question"));
		assertEquals("cat", row.get("passwd_answer"));
		// checkPasswd returns 1 when the plain text matches the stored password and 0 otherwise.
		assertEquals(1, manage.checkPasswd(idA, "secret"));
		assertEquals(0, manage.checkPasswd(idA, "wrong"));

		// an empty password keeps the old one
		Buffers update = user(tag + "c");
		update.setString("USER_ID", idA);
		update.setString("PASSWD", "");
		manage.updateUsers(update);
		assertEquals(0, update.getInt("RESULT_CODE"));
		// The name changes while the password stays, as the following check confirms.
		assertEquals(tag + "c", manage.getUserNameById(idA));
		assertEquals(1, manage.checkPasswd(idA, "secret"));

		Buffers password = new Buffers();
		password.setString("NEW_PASSWD", "fresh");
		password.setString("SESSION_USER_ID", idB);
		// updateMemberPassword picks the member from SESSION_USER_ID and takes the plain text from
		// NEW_PASSWD.
		manage.updateMemberPassword(password);
		assertEquals(1, manage.checkPasswd(idB, "fresh"));

		Buffers account = new Buffers();
		account.setString("USER_ID", idB);
		account.setString("INTEGRAL", "10");
		account.setString("MONEY", "5.5");
		account.setString("M_TYPE", "0");
		account.setString("I_TYPE", "1");
		manage.updateaccount(account);
		assertEquals(0, account.getInt("RESULT_CODE"));
		// MONEY "5.5" reads back with two decimals as "5.50".
		assertEquals("5.50", manage.getUsermoneyById(idB));
		// cents are kept on a large balance
		account.setString("MONEY", "1000000");
		manage.updateaccount(account);
		account.setString("MONEY", "0.01");
		manage.updateaccount(account);
		// Each call adds to the balance: 5.50 + 1000000 + 0.01 gives 1000005.51.
		assertEquals("1000005.51", manage.getUsermoneyById(idB));
		// With the last filter set to "0", only one of the two tagged members matches.
		assertEquals(1, manage.getUsers(1, 10, tag, "", "", "0").size());

		Buffers state = new Buffers();
		state.setString("ALL_USER_ID", idA + "|" + idB);
		state.setString("USER_STATE", "1");
		// stateUsers applies USER_STATE to every "|"-joined id in ALL_USER_ID.
		manage.stateUsers(state);
		assertEquals("1", manage.getUserInfoById(idB).get("user_state"));

		Buffers delete = new Buffers();
		delete.setString("ALL_USER_ID", idA + "|" + idB);
		manage.deleteUsers(delete);
		assertEquals(0, delete.getInt("RESULT_CODE"));
		assertEquals(0, manage.getCounter(tag, "", "", ""));
	}
}
