/*
 * Substitutes a default for null or empty strings; a string of only spaces is kept as it is.
 */
package com.lanverio.framework.util;

/**
 * 
 * @desc    문자열 유틸
 */
public class StringUtil {

	/**
	 * Returns def when value is null or empty.
	 */
	public static String nvl(String value, String def) {
		if (value == null || value.length() == 0) {
			return def;
		}
		return value;
	}
}
