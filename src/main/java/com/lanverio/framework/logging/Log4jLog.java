/*
 * Adapts the Log interface to a log4j Logger chosen by name or class. trace and the id-tagged
 * error put the log id into the text. SQLExceptions are also logged with their vendor error code.
 */
package com.lanverio.framework.logging;

import java.sql.SQLException;

import org.apache.log4j.Logger;

public class Log4jLog implements Log {

	private Logger logger = null;

	/**
	 * This constructor leaves logger null, so any logging call on such an instance throws
	 * NullPointerException.
	 */
	public Log4jLog() {}

	public Log4jLog(String name) {
		logger = Logger.getLogger(name);
	}

	public Log4jLog(Class clazz) {
		logger = Logger.getLogger(clazz);
	}

	public void trace(String logid, Object message) {
		logger.info("[LOGID:" + logid + "]" + message);
	}

	public void info(Object message) {
		logger.info(message);
	}

	public void debug(Object message) {
		logger.debug(message);
	}

	public void error(Object message) {
		// An SQLException is logged twice: first as its SQL code and message, then again as the
		// object itself.
		if (message instanceof SQLException) {
			SQLException e = (SQLException)message;
			StringBuffer buf = new StringBuffer();
			buf.append("SQLCode:").append(e.getErrorCode()).append("\n").append(e.getMessage());
			logger.error(buf.toString());
		}
		logger.error(message);
	}

	public void error(Object message, String logid) {
		// For an SQLException an "[SQL]" entry is written first. The "[FAX]" entry below is always
		// written as well.
		if (message instanceof SQLException) {
			SQLException e = (SQLException)message;
			StringBuffer buf = new StringBuffer();
			buf.append("[SQL]:").append(logid).append("\n")
				.append("SQLCode:").append(e.getErrorCode()).append("\n")
				.append(e.getMessage());
			logger.error(buf.toString());
		}

		// message may be a Throwable or plain text
		String text = (message instanceof Throwable) ? ((Throwable)message).getMessage() : String.valueOf(message);
		StringBuffer buf = new StringBuffer();
		buf.append("[FAX]:").append(logid).append("\n").append(text);
		logger.error(buf.toString());
	}

	public void fatal(Object message) {
		logger.fatal(message);
	}

	public void warn(Object message) {
		logger.warn(message);
	}

	public void error(String message, Throwable throwable) {
		logger.error(message, throwable);
	}
	
	public String logid() {
		// The id is the current time in milliseconds followed directly by a random double, with no
		// separator between them.
		return System.currentTimeMillis() + "" + Math.random();
	}
}
