/*
 * Cuts a slice of a byte array into a new array; a slice reaching past the end of src makes
 * arraycopy throw.
 */
package com.lanverio.framework.util;

/**
 * 
 * @desc    byte[] 처리 유틸
 */
public class ByteUtil {

	/**
	 * Returns a copy of length bytes of src starting at offset.
	 */
	public static byte[] getbytes(byte[] src, int offset, int length) {
		byte[] dest = new byte[length];
		System.arraycopy(src, offset, dest, 0, length);
		return dest;
	}
}
