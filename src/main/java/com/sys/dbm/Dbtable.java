/*
 * Runs every statement of the list on one connection with auto-commit off, committing once after
 * the last statement. Any SQL or statement-lookup error rolls all of them back and is logged, then
 * thrown as an ApplicationException. The connection is closed in every case.
 */
package com.sys.dbm;

import com.sys.exp.ApplicationException;
import com.sys.log.Logger;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Runs the statements that an Ext's insBy describes (queryTable, queryString, queryVarMap), all
 * in one transaction.
 */
public class Dbtable {

	Logger log = new Logger(this);

	public void executeBy(ArrayList list) throws ApplicationException {
		Connection con = null;
		try {
			con = new DbConnect().getConnection();
			// With auto-commit off, no statement is kept until the commit below.
			con.setAutoCommit(false);
			for (Object o : list) {
				HashMap hm = (HashMap) o;
				Dbexecute.prepare(con, (String) hm.get("queryTable"), (String) hm.get("queryString"),
						(ArrayList) hm.get("queryVarMap"), "").executeUpdate();
			}
			con.commit();
		} catch (SQLException e) {
			// The SQLException is wrapped so callers only have to handle ApplicationException.
			rollback(con);
			log.LOG_INFO(e.getMessage());
			throw new ApplicationException(e.getMessage(), e);
		} catch (ApplicationException e) {
			rollback(con);
			log.LOG_INFO(e.getMessage());
			throw e;
		} finally {
			// con is still null when getConnection failed.
			if (con != null) {
				try {
					con.close();
				} catch (SQLException e) {
					log.LOG_INFO(e.getMessage());
				}
			}
		}
	}

	/**
	 * A failed rollback is only logged, so the original error is still the one thrown.
	 */
	private void rollback(Connection con) {
		try {
			if (con != null) {
				con.rollback();
			}
		} catch (SQLException e) {
			log.LOG_INFO(e.getMessage());
		}
	}
}
