/*
 * Starts a GreenMail SMTP server inside a URLClassLoader with no parent, so neither its classes
 * nor the mail classes it loads are shared with the test. Objects from that loader are reached by
 * reflection through call. received turns each raw message into a MimeMessage of the test's own
 * loader with a fresh Session. start must run first, since it sets both fields that the other
 * methods use.
 */
package com.brilaria.mail;

import com.icegreen.greenmail.util.GreenMail;

import java.io.ByteArrayInputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Properties;

import javax.mail.Session;
import javax.mail.internet.MimeMessage;

/**
 * GreenMail on localhost:3025 (the SMTPPORT setting), in a class loader of its own: it reads each
 * message through the default mail session, which SendMail has already taken with its
 * authenticator in this JVM.
 */
public class IsolatedGreenMail {

	/**
	 * Parentless loader for the GreenMail, mail, activation and SLF4J classes, set by start.
	 */
	private ClassLoader loader;

	/**
	 * The GreenMail instance, typed Object because its class comes from loader.
	 */
	private Object mail;

	/**
	 * Location of the jar or folder a class was loaded from, used to build the isolated loader's
	 * path.
	 */
	private static URL jar(Class c) {
		return c.getProtectionDomain().getCodeSource().getLocation();
	}

	/**
	 * Matches on method name and argument count only and invokes the first public method found.
	 */
	public Object call(String name, Object... args) throws Exception {
		for (java.lang.reflect.Method m : mail.getClass().getMethods()) {
			if (m.getName().equals(name) && m.getParameterTypes().length == args.length) {
				return m.invoke(mail, args);
			}
		}
		throw new NoSuchMethodException(name);
	}

	public IsolatedGreenMail start() throws Exception {
		// With a null parent, classes resolve only from these four locations and not from the
		// test's class path.
		loader = new URLClassLoader(new URL[] { jar(GreenMail.class), jar(Session.class),
				jar(javax.activation.DataHandler.class), jar(org.slf4j.LoggerFactory.class) }, null);
		// ServerSetupTest.SMTP is read from the isolated loader so that its type fits the
		// GreenMail constructor loaded there.
		Object smtp = loader.loadClass("com.icegreen.greenmail.util.ServerSetupTest").getField("SMTP").get(null);
		mail = loader.loadClass("com.icegreen.greenmail.util.GreenMail")
				.getConstructor(loader.loadClass("com.icegreen.greenmail.util.ServerSetup")).newInstance(smtp);
		call("setUser", "shop@localhost", "shop", "shop");
		call("start");
		return this;
	}

	/**
	 * Number of messages received so far.
	 */
	public int count() throws Exception {
		return ((Object[]) call("getReceivedMessages")).length;
	}

	public MimeMessage received(int i) throws Exception {
		Object msg = ((Object[]) call("getReceivedMessages"))[i];
		// Fetches the message's raw text through the isolated GreenMailUtil, whose Part parameter
		// type must come from the same loader.
		String raw = (String) loader.loadClass("com.icegreen.greenmail.util.GreenMailUtil")
				.getMethod("getWholeMessage", loader.loadClass("javax.mail.Part")).invoke(null, msg);
		// Parsed again with a new Session of the test's loader, which leaves the default session
		// alone.
		return new MimeMessage(Session.getInstance(new Properties()), new ByteArrayInputStream(raw.getBytes("UTF-8")));
	}
}
