/*
 * Runs a message through LeavewordsInfo from sending to deletion. It seeds a user and a customer
 * with DbexecuteDAO and has the visitor sign in while sending to two receivers. It then reads the
 * messages, marks them as dealt with, bins them and deletes them. Deletion is two-sided:
 * delLeavewords by the receiver keeps the row marked is_del "1", and delSendLeavewords by the
 * sender then removes it. The finally block deletes the seeded rows and the messages by customer
 * id even when an assertion fails.
 */
package com.brilaria.leaveWords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brilaria.commen.MD5;
import com.sys.buffer.Buffers;
import com.sys.dbm.DbexecuteDAO;

import java.util.HashMap;

import org.junit.Test;

public class LeavewordsInfoTest {

	/**
	 * GET_USER_NAME and PASSWD sign the visitor in, and the two codes differ only in case.
	 * GET_CUST_ID holds the pipe-joined receivers, and one message is sent to each.
	 */
	private Buffers words(String userName, String passwd, String receivers) {
		Buffers buf = new Buffers();
		buf.setString("GET_USER_NAME", userName);
		buf.setString("PASSWD", passwd);
		buf.setString("USERRAND", "k9");
		buf.setString("RANDOMCODE", "K9");
		buf.setString("CUST_TYPE", "0");
		buf.setString("GET_CUST_ID", receivers);
		buf.setString("TITLE", "Price list");
		buf.setString("CONTENT", "Please send it");
		buf.setString("WORD_TYPE", "1");
		buf.setString("WORD_STATE", "0");
		buf.setString("READ_TAG", "0");
		buf.setString("DEAL_TAG", "0");
		buf.setString("IS_DEL", "0");
		return buf;
	}

	/**
	 * Buffer for the calls that act on messages by TRADE_ID, which may hold several pipe-joined
	 * message ids. RECEIVE_RUBBISH is always "1".
	 */
	private Buffers trade(String tradeId) {
		Buffers buf = new Buffers();
		buf.setString("TRADE_ID", tradeId);
		buf.setString("RECEIVE_RUBBISH", "1");
		return buf;
	}

	@Test
	public void sendReadAnswerBinAndDeleteWords() throws Exception {
		String tag = "w" + System.nanoTime();
		DbexecuteDAO db = new DbexecuteDAO();
		// Seeds the user with the MD5 of "secret", the password the successful send uses.
		db.executeSql("insert into tf_f_user(user_id,user_name,cust_id,passwd) values('" + tag + "U','" + tag
				+ "','" + tag + "C','" + new MD5().getMD5("secret".getBytes()) + "')");
		db.executeSql("insert into tf_f_customer(cust_id,cust_name,contact_name,email) values('" + tag
				+ "C','Acme','Bob','bob@shop.test')");
		try {
			LeavewordsInfo info = new LeavewordsInfo();
			// a visitor whose password is wrong leaves nothing
			Buffers wrong = words(tag, "guess", tag + "R1");
			info.addleavewords(wrong);
			assertEquals(-1, wrong.getInt("RESULT_CODE"));
			// The failed send left no message for this customer.
			assertEquals(0, info.getSendSumById(tag + "C", "30"));

			// a visitor who signs in with the message sends one to each receiver
			Buffers send = words(tag, "secret", tag + "R1|" + tag + "R2");
			info.addleavewords(send);
			assertEquals(0, send.getInt("RESULT_CODE"));
			// A successful sign-in writes the user's session fields back into the buffer.
			assertEquals(tag + "U", send.getString("SESSION_USER_ID"));
			assertTrue(send.getSessionFields().contains("SESSION_CUST_ID"));
			assertEquals(2, info.getSendSumById(tag + "C", "30"));
			assertEquals(1, info.getReceiveSumById(tag + "R1", "1", "0", "", "30"));
			assertEquals(1, info.getNumByNotRead(tag + "R2"));
			HashMap row = (HashMap) info.getReceiveList(1, 10, tag + "R1", "1", "", "", "30").get(0);
			// The receiver's list row carries the sender's customer name.
			assertEquals("Acme", row.get("cust_name"));
			String id1 = (String) row.get("trade_id");
			String id2 = (String) ((HashMap) info.getReceiveList(1, 10, tag + "R2", "1", "", "", "30").get(0)).get("trade_id");

			// Reading a message is expected to set its read_tag to "1".
			assertEquals("1", info.readLeavewords(id1).get("read_tag"));
			info.updateDeal_tag(trade(id1));
			assertEquals("1", info.genOneleavewords(id1).get("deal_tag"));
			info.mvLeavewords(trade(id1 + "|" + id2));
			// After both messages are binned, R1 has one message in its bin and R2 has none left
			// in its list.
			assertEquals(1, info.getRubbishSum(tag + "R1"));
			assertEquals(0, info.getReceiveSumById(tag + "R2", "1", "", "", "30"));

			// the receiver deletes first: the row stays for the sender until the sender deletes too
			Buffers del = trade(id1 + "|" + id2);
			info.delLeavewords(del);
			assertEquals(0, del.getInt("RESULT_CODE"));
			assertEquals("1", info.genOneleavewords(id1).get("is_del"));
			info.delSendLeavewords(del);
			assertEquals(0, del.getInt("RESULT_CODE"));
			// Once the sender deletes as well, the row is gone.
			assertEquals(0, info.genOneleavewords(id2).size());
		} finally {
			db.executeSql("delete from tf_b_leavewords where cust_id='" + tag + "C'");
			db.executeSql("delete from tf_f_user where user_id='" + tag + "U'");
			db.executeSql("delete from tf_f_customer where cust_id='" + tag + "C'");
		}
	}
}
