/*
 * Formats the current moment, in the JVM's default time zone, as eight digits: year, then month,
 * then day.
 */
package com.lanverio.framework.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 
 * @desc    날짜/시간 유틸
 */
public class DateTimeUtil {

	/**
	 * Today's date as yyyyMMdd.
	 */
	public static String getDate() {
		return new SimpleDateFormat("yyyyMMdd").format(new Date());
	}
}
