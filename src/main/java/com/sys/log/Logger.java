package com.sys.log;

/**
 * Logs under the class name of the object that owns it.
 */
public class Logger {

	private java.util.logging.Logger logger;

	private String owner;

	public Logger(Object owner) {
		this.owner = owner.getClass().getName();
		logger = java.util.logging.Logger.getLogger(this.owner);
	}

	public void LOG_INFO(String msg) {
		logger.logp(java.util.logging.Level.INFO, owner, null, msg);
	}
}
