/*
 * Starts an embedded Jetty server with the cookie filter in front of every path and TradeServlet
 * mounted twice. /trade takes any request code, while /guest gets an init list of allowed codes.
 * Tests post URL-encoded forms, read back the status and the RESULT_CODE lines of the answer, then
 * check the database directly for the rows and log entries the requests left. The session cookie
 * from one answer is kept in a static field, so a later request can act as the signed-in user.
 * Rows the tests create are keyed by nanosecond ids and deleted before each test ends.
 */
package com.sys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brilaria.commen.cookiesMgr;
import com.sys.dbm.DbexecuteDAO;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Scanner;

import javax.servlet.DispatcherType;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The trade servlet and the cookie filter, joined as web.xml joins them, in an embedded Jetty. */
public class TradeServletTest {

	/**
	 * Shared by all tests: started once before any of them and stopped after all.
	 */
	static Server server;

	/**
	 * Filled in by start with the port that was actually bound.
	 */
	static String base;

	/** The session cookie that the last answer set, if any. */
	static String sessionCookie;

	@BeforeClass
	public static void start() throws Exception {
		// Port 0 lets the OS choose a free port, which is read back below.
		server = new Server(0);
		// Sessions are on so a sign-in can carry over to later requests through the session
		// cookie.
		ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
		// The filter runs only on requests arriving from clients, not on forwards or includes.
		context.addFilter(cookiesMgr.class, "/*", EnumSet.of(DispatcherType.REQUEST));
		context.addServlet(TradeServlet.class, "/trade");
		ServletHolder guest = context.addServlet(TradeServlet.class, "/guest");
		// Only these codes run on /guest; any other code gets RESULT_CODE=-1, as the failure test
		// shows.
		guest.setInitParameter("trades", "0123,0609,0610,0631");
		server.setHandler(context);
		server.start();
		base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
	}

	@AfterClass
	public static void stop() throws Exception {
		server.stop();
	}

	/** Posts the form with the session cookies; the response code, then the body or the redirect. */
	static String post(String path, String cookies, String... form) throws Exception {
		HttpURLConnection con = (HttpURLConnection) new URL(base + path).openConnection();
		// Redirects are not followed, so the filter's 302 and its Location can be checked.
		con.setInstanceFollowRedirects(false);
		con.setDoOutput(true);
		if (cookies != null) {
			con.setRequestProperty("Cookie", cookies);
		}
		StringBuilder body = new StringBuilder();
		for (int i = 0; i < form.length; i += 2) {
			// Names are written as given; only the values are URL-encoded.
			body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
		}
		try (OutputStream out = con.getOutputStream()) {
			out.write(body.toString().getBytes("UTF-8"));
		}
		// Reading a header sends the request. Only the name=value part of a Set-Cookie header is
		// kept, before its first semicolon.
		if (con.getHeaderField("Set-Cookie") != null) {
			sessionCookie = con.getHeaderField("Set-Cookie").split(";")[0];
		}
		if (con.getResponseCode() == 302) {
			return "302 " + con.getHeaderField("Location");
		}
		try (Scanner in = new Scanner(con.getInputStream(), "UTF-8")) {
			// With \A as the delimiter, next() returns the whole body as one token, so the result
			// is the status, a space, then the body.
			return con.getResponseCode() + " " + in.useDelimiter("\\A").next();
		}
	}

	@Test
	public void addAndDeleteAreaThroughTheServlet() throws Exception {
		String parent = "T" + System.nanoTime();
		String user = "U" + System.nanoTime();
		// The filter takes the user and client address from these cookies; without them the
		// request is redirected, as the sign-in test shows.
		String cookies = "SESSION_USER_ID=" + user + "; SESSION_IP=127.0.0.1";
		String answer = post("/trade", cookies, "TRADE_TYPE_CODE", "0201", "AREA_NAME", "Harbour",
				"UP_AREA_ID", parent, "AREA_LEVEL", "1", "AREA_SORT", "1");
		// The message argument prints the whole answer when the check fails.
		assertTrue(answer, answer.startsWith("200 RESULT_CODE=0\n"));

		DbexecuteDAO db = new DbexecuteDAO();
		HashMap row = db.selBizObject("select area_id,user_id from zl_area where up_area_id='" + parent + "'");
		assertEquals(user, row.get("user_id"));
		// The add call left exactly one log row for this user, with result 0 and the address from
		// the cookie.
		ArrayList logs = db.selBizQuery("select oper_obj,oper_result,ip from zl_logs where user_id='" + user + "'");
		assertEquals(1, logs.size());
		assertEquals("0", ((HashMap) logs.get(0)).get("oper_result"));
		assertEquals("127.0.0.1", ((HashMap) logs.get(0)).get("ip"));

		answer = post("/trade", cookies, "TRADE_TYPE_CODE", "0203", "AREA_ID", (String) row.get("area_id"));
		assertTrue(answer, answer.startsWith("200 RESULT_CODE=0\n"));
		assertEquals(0, db.selBizQuery("select area_id from zl_area where up_area_id='" + parent + "'").size());
		// The delete adds a second log row for the same user.
		assertEquals(2, db.selBizQuery("select trade_id from zl_logs where user_id='" + user + "'").size());
		db.executeSql("delete from zl_logs where user_id='" + user + "'");
	}

	@Test
	public void unknownCodeAndVisitorsPathAnswerFailure() throws Exception {
		String cookies = "SESSION_USER_ID=tester; SESSION_IP=127.0.0.1";
		// An unknown code still answers status 200, with RESULT_CODE=-1 rather than an HTTP error.
		assertTrue(post("/trade", cookies, "TRADE_TYPE_CODE", "9999").startsWith("200 RESULT_CODE=-1\n"));
		// The visitors' path runs only the codes it lists.
		assertTrue(post("/guest", null, "TRADE_TYPE_CODE", "0203", "AREA_ID", "x").startsWith("200 RESULT_CODE=-1\n"));
	}

	@Test
	public void registrationAnswersTheNewCustomerForTheUser() throws Exception {
		String name = "g" + System.nanoTime();
		String answer = post("/guest", null, "TRADE_TYPE_CODE", "0610", "CUST_NAME", name, "CUST_STATE", "0");
		assertTrue(answer, answer.startsWith("200 RESULT_CODE=0\n"));
		// Pulls the CUST_ID line out of the multi-line answer; (?s) lets .* cross newlines.
		String custId = answer.replaceAll("(?s).*\nCUST_ID=([^\n]*)\n.*", "$1");
		answer = post("/guest", null, "TRADE_TYPE_CODE", "0609", "CUST_ID", custId, "USER_NAME", name,
				"PASSWD", "secret", "USERRAND", "a", "RANDOMCODE", "a");
		// The second answer must give a USER_ID line but no CUST_ID line.
		assertTrue(answer, answer.startsWith("200 RESULT_CODE=0\n") && !answer.contains("CUST_ID="));
		String userId = answer.replaceAll("(?s).*\nUSER_ID=([^\n]*)\n.*", "$1");

		DbexecuteDAO db = new DbexecuteDAO();
		assertEquals(custId, db.selBizObject("select cust_id from tf_f_user where user_id='" + userId + "'").get("cust_id"));
		assertEquals(name, db.selBizObject("select cust_name from tf_f_customer where cust_id='" + custId + "'").get("cust_name"));
		db.executeSql("delete from tf_f_user where user_id='" + userId + "'");
		db.executeSql("delete from tf_f_customer where cust_id='" + custId + "'");
		// Guest calls leave log rows with an empty user id, so they are removed by request code.
		db.executeSql("delete from zl_logs where user_id='' and trade_type_code in ('0609','0610')");
	}

	@Test
	public void filterSendsTradeWithoutUserToSignIn() throws Exception {
		String answer = post("/trade", null, "TRADE_TYPE_CODE", "0201");
		// With no session cookie the filter answers 302 to the sign-in page instead of running the
		// request.
		assertTrue(answer, answer.startsWith("302 ") && answer.endsWith("/include/signin.html"));
	}

	@Test
	public void loginSessionOutlastsAnotherCookie() throws Exception {
		String name = "a" + System.nanoTime();
		String user = "U" + System.nanoTime();
		// A signed-in user first creates an admin account, which then signs in through /guest;
		// that answer sets the cookie that post keeps.
		String answer = post("/trade", "SESSION_USER_ID=" + user + "; SESSION_IP=127.0.0.1", "TRADE_TYPE_CODE", "0614",
				"USER_NAME", name, "PASSWD", "secret", "USER_STATE", "0", "USER_TYPE", "1", "EMAIL", name + "@shop.test");
		assertTrue(answer, answer.startsWith("200 RESULT_CODE=0\n"));
		answer = post("/guest", null, "TRADE_TYPE_CODE", "0123", "USER_NAME", name, "PASSWD", "secret",
				"USER_CLASS", "1", "USERRAND", "a", "RANDOMCODE", "a", "IPADDR", "127.0.0.1");
		assertTrue(answer, answer.startsWith("200 RESULT_CODE=0\n"));
		// A cookie of another kind beside the session keeps the signed-in user.
		answer = post("/trade", sessionCookie + "; lang=zh", "TRADE_TYPE_CODE", "9999");
		// RESULT_CODE=-1 here, rather than a redirect, shows the filter let the request through to
		// the servlet.
		assertTrue(answer, answer.startsWith("200 RESULT_CODE=-1\n"));

		DbexecuteDAO db = new DbexecuteDAO();
		// The admin's id is generated by the code under test, so it is looked up by name for
		// cleanup.
		String adminId = (String) db.selBizObject("select user_id from zl_admin_user where user_name='" + name + "'").get("user_id");
		db.executeSql("delete from zl_admin_user where user_id='" + adminId + "'");
		db.executeSql("delete from zl_logs where user_id in ('" + user + "','" + adminId + "')");
	}
}
