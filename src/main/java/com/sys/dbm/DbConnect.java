package com.sys.dbm;

import com.brilaria.commen.config;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Opens a JDBC connection from the settings (db.url, db.user, db.password).
 */
public class DbConnect {

	public Connection getConnection() throws SQLException {
		config cfg = new config();
		cfg.init();
		return DriverManager.getConnection(cfg.getString("db.url"), cfg.getString("db.user"),
				cfg.getString("db.password"));
	}
}
