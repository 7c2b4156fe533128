package com.brilaria.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brilaria.commen.MD5;
import com.icegreen.greenmail.util.GreenMail;
import com.sys.dbm.DbexecuteDAO;

import java.io.ByteArrayInputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.mail.Session;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class DealLostNameOrPasswdTest {

	private static final String CODES = "('{ForgetNameTemplate}','{ForgetPasswdTemplate}')";

	/**
	 * GreenMail runs in a class loader of its own: it reads each message through the default mail
	 * session, which SendMail has already taken with its authenticator in this JVM.
	 */
	private ClassLoader loader;

	private Object mail;

	private Object call(String name, Object... args) throws Exception {
		for (java.lang.reflect.Method m : mail.getClass().getMethods()) {
			if (m.getName().equals(name) && m.getParameterTypes().length == args.length) {
				return m.invoke(mail, args);
			}
		}
		throw new NoSuchMethodException(name);
	}

	private MimeMessage received(int i) throws Exception {
		Object msg = ((Object[]) call("getReceivedMessages"))[i];
		String raw = (String) loader.loadClass("com.icegreen.greenmail.util.GreenMailUtil")
				.getMethod("getWholeMessage", loader.loadClass("javax.mail.Part")).invoke(null, msg);
		return new MimeMessage(Session.getInstance(new Properties()), new ByteArrayInputStream(raw.getBytes("UTF-8")));
	}

	private static URL jar(Class c) {
		return c.getProtectionDomain().getCodeSource().getLocation();
	}

	private DbexecuteDAO db = new DbexecuteDAO();

	private String tag = "n" + System.nanoTime();

	@Before
	public void start() throws Exception {
		loader = new URLClassLoader(new URL[] { jar(GreenMail.class), jar(Session.class),
				jar(javax.activation.DataHandler.class), jar(org.slf4j.LoggerFactory.class) }, null);
		Object smtp = loader.loadClass("com.icegreen.greenmail.util.ServerSetupTest").getField("SMTP").get(null);
		mail = loader.loadClass("com.icegreen.greenmail.util.GreenMail")
				.getConstructor(loader.loadClass("com.icegreen.greenmail.util.ServerSetup")).newInstance(smtp);
		call("setUser", "shop@localhost", "shop", "shop");
		call("start");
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
		assertEquals("1", new DealLostNameOrPasswd().sendLoginName(tag + "@shop.test"));
		assertEquals("1", new DealLostNameOrPasswd().sendLoginPasswd(tag + "name", tag + "@shop.test"));
		assertTrue((Boolean) call("waitForIncomingEmail", 5000L, 2));
		MimeMessage name = received(0);
		assertEquals(tag + "@shop.test", name.getAllRecipients()[0].toString());
		assertEquals("Your name: " + tag + "name", ((String) name.getContent()).trim());

		String html = (String) ((MimeMultipart) received(1).getContent()).getBodyPart(0).getContent();
		Matcher m = Pattern.compile("pw=(\\d{6}) at http://localhost:8080/include/signin.html").matcher(html);
		assertTrue(html, m.find());
		assertEquals(new MD5().getMD5(m.group(1).getBytes()),
				db.selBizObject("select passwd from zl_users where user_id='" + tag + "'").get("passwd"));
	}
}
