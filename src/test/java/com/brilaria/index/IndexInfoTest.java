/*
 * Registers customers and users through IndexInfo and checks the rows directly in tf_f_user and
 * tf_f_customer with DbexecuteDAO. addCustinfo runs before addUserInfo on the same buffer, because
 * the user row is expected to hold the CUST_ID that the first call leaves in the buffer. The check
 * code comparison is shown to ignore case, and a wrong code stores nothing.
 */
package com.brilaria.index;

import static org.junit.Assert.assertEquals;

import com.brilaria.commen.MD5;
import com.sys.buffer.Buffers;
import com.sys.dbm.DbexecuteDAO;

import java.util.Map;

import org.junit.Test;

public class IndexInfoTest {

	/**
	 * USERRAND holds the code the user typed and RANDOMCODE the code that was issued. The name is
	 * reused for the customer name and email, so each can be found by the tag.
	 */
	private Buffers register(String name, String code) {
		Buffers buf = new Buffers();
		buf.setString("USERRAND", code);
		buf.setString("RANDOMCODE", "AbC1");
		buf.setString("USER_NAME", name);
		buf.setString("PASSWD", "secret");
		buf.setString("USER_STATE", "0");
		buf.setString("USER_TYPE", "1");
		buf.setString("CUST_NAME", name + " Ltd");
		buf.setString("CUST_STATE", "0");
		buf.setString("EMAIL", name + "@shop.test");
		return buf;
	}

	@Test
	public void registerUsersAndCustomers() {
		String tag = "r" + System.nanoTime();
		DbexecuteDAO db = new DbexecuteDAO();
		IndexInfo info = new IndexInfo();
		Buffers first = register(tag + "a", "abc1");
		info.addCustinfo(first);
		assertEquals(0, first.getInt("RESULT_CODE"));
		info.addUserInfo(first);
		assertEquals(0, first.getInt("RESULT_CODE"));
		// An upper-case "ABC1" against "AbC1" still succeeds.
		Buffers second = register(tag + "b", "ABC1");
		info.addCustinfo(second);
		info.addUserInfo(second);
		assertEquals(0, second.getInt("RESULT_CODE"));

		Map user = db.selBizObject("select passwd,cust_id,remark from tf_f_user where user_id='"
				+ first.getString("USER_ID") + "'");
		// The password is stored as the MD5 digest of the plain text and not as typed.
		assertEquals(new MD5().getMD5("secret".getBytes()), user.get("passwd"));
		assertEquals(first.getString("CUST_ID"), user.get("cust_id"));
		Map cust = db.selBizObject("select cust_name,email from tf_f_customer where cust_id='"
				+ second.getString("CUST_ID") + "'");
		assertEquals(tag + "b Ltd", cust.get("cust_name"));
		assertEquals(2, db.selBizQuery("select user_id from tf_f_user where instr(user_name,'" + tag + "')>0").size());

		// a wrong check code registers nothing
		Buffers wrong = register(tag + "c", "zzzz");
		info.addUserInfo(wrong);
		assertEquals(-1, wrong.getInt("RESULT_CODE"));
		assertEquals(2, db.selBizQuery("select user_id from tf_f_user where instr(user_name,'" + tag + "')>0").size());

		// These deletes run only if every assertion passed, since they are not in a finally block.
		db.executeSql("delete from tf_f_user where instr(user_name,'" + tag + "')>0");
		db.executeSql("delete from tf_f_customer where instr(cust_name,'" + tag + "')>0");
	}
}
