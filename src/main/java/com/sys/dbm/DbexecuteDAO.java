package com.sys.dbm;

import com.sys.log.Logger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Runs literal SQL. Rows come back as HashMaps keyed by the column label, values as text.
 */
public class DbexecuteDAO {

	Logger log = new Logger(this);

	public ArrayList selBizQuery(String sql) {
		try {
			Connection con = new DbConnect().getConnection();
			try {
				return rows(con.prepareStatement(sql));
			} finally {
				con.close();
			}
		} catch (SQLException e) {
			throw new RuntimeException(e.getMessage() + ": " + sql, e);
		}
	}

	public ArrayList selBizQuery(String sql, int offset, int count) {
		return selBizQuery(sql + " limit " + offset + "," + count);
	}

	/** The first row, or an empty map when there is none. */
	public HashMap selBizObject(String sql) {
		ArrayList list = selBizQuery(sql);
		return list.isEmpty() ? new HashMap() : (HashMap) list.get(0);
	}

	/** Runs an update; the rows changed, or -1 when it fails. */
	public int executeSql(String sql) {
		try {
			Connection con = new DbConnect().getConnection();
			try {
				Statement st = con.createStatement();
				return st.executeUpdate(sql);
			} finally {
				con.close();
			}
		} catch (SQLException e) {
			log.LOG_INFO(e.getMessage() + ": " + sql);
			return -1;
		}
	}

	public int insBizQuery(String sql) {
		return executeSql(sql);
	}

	/** Runs a prepared select and reads every row. */
	static ArrayList rows(PreparedStatement ps) throws SQLException {
		ArrayList list = new ArrayList();
		ResultSet rs = ps.executeQuery();
		ResultSetMetaData md = rs.getMetaData();
		while (rs.next()) {
			HashMap row = new HashMap();
			for (int i = 1; i <= md.getColumnCount(); i++) {
				row.put(md.getColumnLabel(i), rs.getString(i));
			}
			list.add(row);
		}
		rs.close();
		ps.close();
		return list;
	}
}
