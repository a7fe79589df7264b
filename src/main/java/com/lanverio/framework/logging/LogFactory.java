/*
 * Chooses and caches the process-wide LogFactory. It creates the class named by
 * framework.logging.factory through FileUtil.newInstance, and the static getLog helpers go through
 * that instance. The cache check is not synchronized, so concurrent first calls may each build a
 * factory, and the last assignment is kept.
 */
package com.lanverio.framework.logging;

import com.lanverio.framework.Constants;
import com.lanverio.framework.configuration.Configuration;
import com.lanverio.framework.configuration.ConfigurationFactory;
import com.lanverio.framework.util.FileUtil;

public abstract class LogFactory implements Constants {

	private static LogFactory instance = null;

	protected LogFactory() {}

	public abstract Log getLogInstance(String name);

	public abstract Log getLogInstance(Class clazz);

	public static LogFactory getInstance() {
		if (instance != null) {
			return instance;
		}

		Configuration config = ConfigurationFactory.getInstance().getConfiguration();
		String factoryClass = config.getString("framework.logging.factory");
		LogFactory factory = (LogFactory)FileUtil.newInstance(factoryClass);

		// A null result falls back to Log4jFactory. A non-null object that is not a LogFactory
		// fails the cast above with ClassCastException.
		if (factory == null) {
			factory = (LogFactory)FileUtil.newInstance("com.lanverio.framework.logging.Log4jFactory");
		}
		instance = factory;
		return factory;
	}

	public static Log getLog(String name) {
		return getInstance().getLogInstance(name);
	}

	public static Log getLog(Class clazz) {
		return getInstance().getLogInstance(clazz);
	}
}
