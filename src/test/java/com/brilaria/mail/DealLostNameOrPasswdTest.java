/*
 * Checks that DealLostNameOrPasswd mails a forgotten login name and a new password, using a
 * GreenMail SMTP server started in its own class loader by IsolatedGreenMail. Before each test the
 * two templates are deleted and a user row is seeded. After each test the server stops and both
 * are removed. The test shows that nothing goes out without a template, that the password mail
 * holds six digits whose MD5 is stored, and that a refused address leaves the password unchanged.
 */
package com.brilaria.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brilaria.commen.MD5;
import com.sys.dbm.DbexecuteDAO;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class DealLostNameOrPasswdTest {

	/**
	 * The two template codes as an SQL list for the setup and cleanup deletes.
	 */
	private static final String CODES = "('{ForgetNameTemplate}','{ForgetPasswdTemplate}')";

	private IsolatedGreenMail mail;

	/**
	 * Calls a GreenMail method by name, because its classes belong to the isolated loader and
	 * can't be referenced directly.
	 */
	private Object call(String name, Object... args) throws Exception {
		return mail.call(name, args);
	}

	private MimeMessage received(int i) throws Exception {
		return mail.received(i);
	}

	private DbexecuteDAO db = new DbexecuteDAO();

	/**
	 * Per-run tag used as the user id, as the start of the login name and in the mail address.
	 */
	private String tag = "n" + System.nanoTime();

	@Before
	public void start() throws Exception {
		mail = new IsolatedGreenMail().start();
		db.executeSql("delete from zl_email_template where temp_code in " + CODES);
		db.executeSql("insert into zl_users(user_id,user_name,email,passwd) values('" + tag + "','" + tag
				+ "name','" + tag + "@shop.test','x')");
	}

	@After
	public void stop() throws Exception {
		call("stop");
		db.executeSql("delete from zl_email_template where temp_code in " + CODES);
		db.executeSql("delete from zl_users where user_id='" + tag + "'");
	}

	@Test
	public void mailsLoginNameAndNewPassword() throws Exception {
		// no template yet: nothing is sent
		assertEquals("0", new DealLostNameOrPasswd().sendLoginName(tag + "@shop.test"));
		assertEquals(0, ((Object[]) call("getReceivedMessages")).length);

		db.executeSql("insert into zl_email_template(temp_id,temp_code,email_type,email_content) values"
				+ "('" + tag + "1','{ForgetNameTemplate}','0','Your name: {#MAIL:USERNAME#}'),"
				+ "('" + tag + "2','{ForgetPasswdTemplate}','1','<p>pw={#MAIL:RANDOMPW#} at {#MAIL:LOGIN#}</p>')");
		// sendLoginName returns "1" once the template exists, where it returned "0" before.
		assertEquals("1", new DealLostNameOrPasswd().sendLoginName(tag + "@shop.test"));
		assertEquals("1", new DealLostNameOrPasswd().sendLoginPasswd(tag + "name", tag + "@shop.test"));
		// Waits up to 5000 ms for two messages to arrive.
		assertTrue((Boolean) call("waitForIncomingEmail", 5000L, 2));
		MimeMessage name = received(0);
		assertEquals(tag + "@shop.test", name.getAllRecipients()[0].toString());
		// The username placeholder is filled with the login name, and email_type "0" arrives as a
		// plain string body.
		assertEquals("Your name: " + tag + "name", ((String) name.getContent()).trim());

		// The password template has email_type "1" and arrives as multipart, with the HTML in its
		// first part.
		String html = (String) ((MimeMultipart) received(1).getContent()).getBodyPart(0).getContent();
		// The random-password placeholder becomes six digits and the login placeholder becomes the
		// sign-in page address the pattern expects.
		Matcher m = Pattern.compile("pw=(\\d{6}) at http://localhost:8080/include/signin.html").matcher(html);
		assertTrue(html, m.find());
		// The stored password is the MD5 of the mailed digits, so the mail and the database agree.
		assertEquals(new MD5().getMD5(m.group(1).getBytes()),
				db.selBizObject("select passwd from zl_users where user_id='" + tag + "'").get("passwd"));

		// an address the mail library refuses: nothing is sent, so the password stays
		assertEquals("0", new DealLostNameOrPasswd().sendLoginPasswd(tag + "name", "no address"));
		assertEquals(new MD5().getMD5(m.group(1).getBytes()),
				db.selBizObject("select passwd from zl_users where user_id='" + tag + "'").get("passwd"));
	}
}
