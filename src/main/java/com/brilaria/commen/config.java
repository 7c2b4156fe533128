package com.brilaria.commen;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Properties;

/**
 * The settings, read from config.properties on the classpath.
 */
public class config {

	private Properties props = new Properties();

	public void init() {
		try (Reader r = new InputStreamReader(
				config.class.getResourceAsStream("/config.properties"), "UTF-8")) {
			props.load(r);
		} catch (Exception e) {
			throw new IllegalStateException("config.properties not readable", e);
		}
	}

	/** The setting, or "" when it is not set. */
	public String getString(String key) {
		if (props.isEmpty()) {
			init();
		}
		return props.getProperty(key, "").trim();
	}
}
