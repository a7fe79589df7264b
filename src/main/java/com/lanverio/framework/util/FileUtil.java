/*
 * Creates objects from class names by reflection; callers get null for any failure, including a
 * constructor that throws.
 */
package com.lanverio.framework.util;

/**
 * 
 * @desc    클래스/파일 유틸
 */
public class FileUtil {

	/**
	 * Makes a new instance by the no-argument constructor. Returns null when the class can't be
	 * found or made.
	 */
	public static Object newInstance(String className) {
		try {
			return Class.forName(className).getDeclaredConstructor().newInstance();
		} catch(Exception e) {
			return null;
		}
	}
}
