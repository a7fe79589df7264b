/*
 * Reads framework.properties from the resource folder under the framework.home system property
 * once, on the first getInstance call, and hands every caller that same Configuration.
 * framework.home must therefore be set before that first call, because the file is never read
 * again.
 */
package com.lanverio.framework.configuration;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

/**
 * 
 * @desc    framework.home/resource/framework.properties 를 한번만 읽어 Configuration 으로 제공
 */
public class ConfigurationFactory {

	private static ConfigurationFactory instance;

	private Configuration configuration;

	/**
	 * A file that can't be read leaves the configuration empty, so every key reads as null.
	 */
	private ConfigurationFactory() {
		Properties props = new Properties();
		try {
			// With framework.home unset, the path becomes null/resource/framework.properties,
			// relative to the working directory.
			String homeDir = System.getProperty("framework.home");
			InputStream in = new FileInputStream(homeDir + "/resource/framework.properties");
			props.load(in);
			in.close();
		} catch(Exception e) {
		}
		configuration = new Configuration(props);
	}

	public static ConfigurationFactory getInstance() {
		// The outer check skips the lock once the instance exists; the inner one stops two threads
		// that both saw null from building two factories.
		if (instance == null) {
			synchronized (ConfigurationFactory.class) {
				if (instance == null) {
					instance = new ConfigurationFactory();
				}
			}
		}
		return instance;
	}

	public Configuration getConfiguration() {
		return configuration;
	}
}
