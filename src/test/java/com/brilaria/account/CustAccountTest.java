/*
 * Checks CustAccount against the database. It adds two accounts for one customer, sets a new bank
 * on all of that customer's accounts, adds a server account for a second customer, and expects a
 * refund reusing that account id to fail. Ids carry System.nanoTime so runs do not collide. The
 * finally deletes both customers' rows from tf_f_account even when an assertion fails.
 */
package com.brilaria.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sys.buffer.Buffers;
import com.sys.dbm.DbexecuteDAO;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;

public class CustAccountTest {

	/**
	 * Only CUST_ID and BANK_ID vary between calls; the other fields are fixed.
	 */
	private Buffers account(String cust, String bank) {
		Buffers buf = new Buffers();
		buf.setString("USER_ID", "tester");
		buf.setString("CUST_ID", cust);
		buf.setString("RSRV_STR1", "0");
		buf.setString("ACCOUNT_NAME", "Main");
		buf.setString("CONTRACT_NO", "C1");
		buf.setString("BANK_CODE", "BC");
		buf.setString("BANK_ID", bank);
		return buf;
	}

	@Test
	public void addUpdateAndListAccounts() {
		String n = "" + System.nanoTime();
		String cust = "C" + n;
		String other = "O" + n;
		CustAccount acct = new CustAccount();
		try {
			Buffers first = account(cust, "B1");
			acct.addCustAccount(first);
			assertEquals(0, first.getInt("RESULT_CODE"));
			Buffers second = account(cust, "B2");
			acct.addCustAccount(second);
			assertEquals(0, second.getInt("RESULT_CODE"));
			assertEquals(2, acct.getBankAllByCustId(cust).size());
			// The expected value is 1 even though the customer has two accounts.
			assertEquals(1, CustAccount.getExistAccount(cust));

			// a customer with accounts gets the new bank on all of them
			Buffers bank = new Buffers();
			// addAccount takes the customer and user from SESSION_ fields, the form TradeServlet
			// copies from the session.
			bank.setString("SESSION_CUST_ID", cust);
			bank.setString("SESSION_USER_ID", "tester");
			bank.setString("ACCOUNT_NAME", "Main");
			bank.setString("BANK_ID", "B3");
			acct.addAccount(bank);
			assertEquals(0, bank.getInt("RESULT_CODE"));
			assertEquals("B3", acct.getBankIdByCustId(cust));
			assertEquals(2, acct.getBankAllByCustId(cust).size());

			Buffers server = new Buffers();
			server.setString("VALUE_NUM", "50");
			server.setString("OBJ_CUST_ID", other);
			server.setString("ACCOUNT_ID", "A" + n);
			acct.addServerAccount(server);
			assertEquals(0, server.getInt("RESULT_CODE"));
			ArrayList others = acct.getBankAllByCustId(other);
			// The amount comes back as the text "50" because rows reads every column as a string.
			assertEquals("50", ((HashMap) others.get(0)).get("account_money"));
			boolean listed = false;
			// The whole list is scanned because no row order is assumed.
			for (Object row : acct.getALLByCustId()) {
				listed |= other.equals(((HashMap) row).get("cust_id"));
			}
			assertTrue(listed);

			// the same account id a second time fails
			Buffers refund = new Buffers();
			refund.setString("VALUE_NUM", "5");
			refund.setString("OBJ_CUST_ID", other);
			refund.setString("ACCOUNT_ID", "A" + n);
			acct.addRefundAccount(refund);
			// The reused ACCOUNT_ID makes the refund fail with RESULT_CODE -1.
			assertEquals(-1, refund.getInt("RESULT_CODE"));
		} finally {
			new DbexecuteDAO().executeSql("delete from tf_f_account where cust_id in ('" + cust + "','" + other + "')");
		}
	}
}
