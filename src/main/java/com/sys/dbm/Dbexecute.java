/*
 * Runs named selects: the SQL is looked up as table.NAME in statements.properties, each :V
 * placeholder becomes a ? bound by name from the parameter list, and the rows are read through
 * DbexecuteDAO.rows. Callers set the table, statement name and parameters, then call selBizQuery.
 * Each call opens its own connection and closes it. The properties are loaded once into a static
 * field shared by every instance. Dbtable reuses prepare on its own connection to run updates in
 * one transaction.
 */
package com.sys.dbm;

import com.sys.exp.ApplicationException;

import java.io.InputStreamReader;
import java.io.Reader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs a named select: statements.properties maps table.NAME to SQL with :VNAME placeholders,
 * bound by name from the parameter list (maps of paramName and paramValue).
 */
public class Dbexecute {

	/**
	 * Null until the first call to statement, which loads it.
	 */
	private static Properties statements;

	/**
	 * The matched name keeps its colon, so parameters must be named as in the SQL, e.g. ":VCH_ID".
	 */
	private static final Pattern PARAM = Pattern.compile(":V[A-Za-z0-9_]+");

	String strTable;

	String strQuery;

	/**
	 * Starts empty, so a statement without placeholders needs no setParamList and binds nothing.
	 */
	ArrayList paramList = new ArrayList();

	public void setStrTable(String strTable) {
		this.strTable = strTable;
	}

	public void setStrQuery(String strQuery) {
		this.strQuery = strQuery;
	}

	public void setParamList(ArrayList paramList) {
		this.paramList = paramList;
	}

	/** A parameter list of one value, in the form the Ext classes build with setParam. */
	public static ArrayList param(String name, Object value) {
		HashMap hm = new HashMap();
		hm.put("paramName", name);
		hm.put("paramValue", value);
		ArrayList list = new ArrayList();
		list.add(hm);
		return list;
	}

	public ArrayList selBizQuery() {
		return select("");
	}

	public ArrayList selBizQuery(int offset, int count) {
		// For example, 10 and 5 append " limit 10,5" to the statement's SQL, so that SQL must end
		// where a limit clause can follow.
		return select(" limit " + offset + "," + count);
	}

	private ArrayList select(String limit) {
		try {
			Connection con = new DbConnect().getConnection();
			try {
				// rows closes the result set and the statement; the finally closes the connection
				// even when the query throws.
				return DbexecuteDAO.rows(prepare(con, strTable, strQuery, paramList, limit));
			} finally {
				con.close();
			}
		} catch (SQLException e) {
			// SQL errors become unchecked and name the statement; a missing statement keeps the
			// ApplicationException message.
			throw new RuntimeException(strTable + "." + strQuery + ": " + e.getMessage(), e);
		} catch (ApplicationException e) {
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	/** The SQL of table.NAME with each placeholder bound to the last value set under its name. */
	static PreparedStatement prepare(Connection con, String table, String name, ArrayList params,
			String suffix) throws SQLException, ApplicationException {
		String sql = statement(table + "." + name);
		ArrayList names = new ArrayList();
		Matcher m = PARAM.matcher(sql);
		StringBuffer sb = new StringBuffer();
		// Names are listed in order of appearance, so a placeholder used twice takes two slots and
		// is bound twice.
		while (m.find()) {
			names.add(m.group());
			m.appendReplacement(sb, "?");
		}
		m.appendTail(sb);
		PreparedStatement ps = con.prepareStatement(sb.toString() + suffix);
		for (int i = 0; i < names.size(); i++) {
			Object value = null;
			// The loop does not stop at a match, so a later entry with the same name wins; a name
			// with no entry binds null.
			for (Object o : params) {
				HashMap hm = (HashMap) o;
				if (names.get(i).equals(hm.get("paramName"))) {
					value = hm.get("paramValue");
				}
			}
			// JDBC parameter indexes start at 1.
			ps.setObject(i + 1, value);
		}
		return ps;
	}

	static synchronized String statement(String key) throws ApplicationException {
		// Synchronized, so only one thread does the first load. If it fails, the field stays null
		// and the next call tries again.
		if (statements == null) {
			Properties p = new Properties();
			try (Reader r = new InputStreamReader(
					Dbexecute.class.getResourceAsStream("/statements.properties"), "UTF-8")) {
				p.load(r);
			} catch (Exception e) {
				// A missing resource fails here too, because InputStreamReader rejects a null
				// stream.
				throw new ApplicationException("statements.properties not readable", e);
			}
			statements = p;
		}
		String sql = statements.getProperty(key);
		if (sql == null) {
			throw new ApplicationException("no statement " + key);
		}
		return sql;
	}
}
