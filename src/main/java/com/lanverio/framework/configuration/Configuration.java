/*
 * Holds the Properties object it is given, not a copy, and reads its values as strings by key.
 */
package com.lanverio.framework.configuration;

import java.util.Properties;

/**
 * 
 * @desc    framework.properties 설정값
 */
public class Configuration {

	private Properties props;

	public Configuration(Properties props) {
		this.props = props;
	}

	/**
	 * Returns null when the key is not set.
	 */
	public String getString(String key) {
		return props.getProperty(key);
	}
}
