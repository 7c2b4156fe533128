package com.sys;

import com.brilaria.logs.LogsInfo;
import com.brilaria.tradeType.TradeTypeInfo;
import com.sys.buffer.Buffers;
import com.sys.log.Logger;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Runs a Buffers trade: the request parameters and the session's SESSION_* attributes go into a
 * Buffers, TRADE_TYPE_CODE is looked up in the trade type table, and that class's method is called
 * with the buffer. The fields the trade marked with setSessionField are copied into the session,
 * RESULT_CODE and RESULT_INFO are written as plain text, then one NAME=value line for each field the
 * trade set that the request did not carry (such as a new CUST_ID), and the trade is logged with LogsInfo.add.
 * The init-param "trades", where set, lists the only codes this mapping runs (the visitors' path).
 */
public class TradeServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	Logger log = new Logger(this);

	protected void doGet(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
		doPost(req, res);
	}

	protected void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
		req.setCharacterEncoding("UTF-8");
		HttpSession session = req.getSession(true);
		Buffers buf = new Buffers();
		for (Enumeration e = req.getParameterNames(); e.hasMoreElements();) {
			String name = (String) e.nextElement();
			if (!name.startsWith("SESSION_")) {
				buf.setString(name, req.getParameter(name));
			}
		}
		for (Enumeration e = session.getAttributeNames(); e.hasMoreElements();) {
			String name = (String) e.nextElement();
			if (name.startsWith("SESSION_") && session.getAttribute(name) != null) {
				buf.setString(name, session.getAttribute(name).toString());
			}
		}
		String code = buf.getString("TRADE_TYPE_CODE");
		HashMap tradeType = new TradeTypeInfo().getTradeType(code);
		String allowed = getInitParameter("trades");
		StringBuffer setFields = new StringBuffer();
		boolean known = tradeType != null && (allowed == null || Arrays.asList(allowed.split(",")).contains(code));
		if (!known) {
			buf.setInt("RESULT_CODE", -1);
			buf.setString("RESULT_INFO", "unknown trade type code: " + code);
		} else {
			run(tradeType, buf);
			for (Object name : buf.getSessionFields()) {
				session.setAttribute((String) name, buf.getString((String) name));
			}
			for (Object field : buf.getNames()) {
				String name = (String) field;
				if (!name.startsWith("SESSION_") && !name.equals("RESULT_CODE") && !name.equals("RESULT_INFO")
						&& req.getParameter(name) == null) {
					setFields.append(name).append('=').append(buf.getString(name)).append('\n');
				}
			}
		}
		int resultCode = buf.getInt("RESULT_CODE");
		String resultInfo = buf.getString("RESULT_INFO");
		if (known) {
			try {
				new LogsInfo().add(buf);
			} catch (Exception e) {
				log.LOG_INFO("trade " + code + " not logged: " + e.getMessage());
			}
		}
		res.setContentType("text/plain;charset=UTF-8");
		res.getWriter().print("RESULT_CODE=" + resultCode + "\nRESULT_INFO=" + resultInfo + "\n" + setFields);
	}

	private void run(HashMap tradeType, Buffers buf) {
		try {
			Class cls = Class.forName((String) tradeType.get("class_name"));
			cls.getMethod((String) tradeType.get("method_name"), Buffers.class).invoke(cls.newInstance(), buf);
		} catch (InvocationTargetException e) {
			fail(buf, e.getCause());
		} catch (Exception e) {
			fail(buf, e);
		}
	}

	private void fail(Buffers buf, Throwable e) {
		log.LOG_INFO(String.valueOf(e));
		buf.setInt("RESULT_CODE", -1);
		buf.setString("RESULT_INFO", String.valueOf(e.getMessage()));
	}
}
