package com.garlera.android.kartingtools.util;

import java.math.BigInteger;

public class HexaUtil {

	private static final char[] hexArray = "0123456789ABCDEF".toCharArray();
	
	/**
	 * Convert an array of byte into an array of boolean where each bit of each byte represent one boolean
	 * 
	 * @param bytes the bytes to convert
	 * @return an array of boolean with (size of byte array * 8) elements
	 */
	public static boolean[] byteArrayToBooleanArray(byte[] bytes) {
		// An empty input gives an empty result; a null input throws.
		boolean[] results = new boolean[bytes.length * 8];
		int index = 0;
		byte compareByte = (byte) 0x80;
		byte[] compareByteArray = new byte[] { (byte) 0x80, (byte) 0x40, (byte) 0x20, (byte) 0x10, (byte) 0x08, (byte) 0x04,
				(byte) 0x02, (byte) 0x01 };

		for (int i = 0; i < bytes.length; i++) {
			index = i * 8;
			for (int j = 0; j < 8; j++) {
				compareByte = compareByteArray[j];
				// Bit order is most significant first: byte 0xA0 gives
				// true,false,true,false,false,false,false,false.
				results[index] = (bytes[i] & compareByte) != 0;
				
				index++;
			} 
		}

		return results;
	}

	public static String byteArrayToHexString(byte[] bytes) {
		char[] hexChars = new char[bytes.length * 2];
		int v;
		for (int j = 0; j < bytes.length; j++) {
			// Masking with 0xFF turns a negative byte into 0..255 before the nibbles are split, so
			// 0xF3 gives "F3" and not a sign-extended index.
			v = bytes[j] & 0xFF;
			hexChars[j * 2] = hexArray[v >>> 4];
			hexChars[j * 2 + 1] = hexArray[v & 0x0F];
		}
		return new String(hexChars);
	}
	
	public static int byteArrayToInt(byte[] bytes) {
		// The bytes are read as a signed big-endian two's complement value, and only the low 32
		// bits are kept, so {0xFF} gives -1. An empty array throws.
		return new BigInteger(bytes).intValue();
	}

	public static byte getXorCheckByte(byte[] bytes) {
		byte value = 0x00;
		for (byte b : bytes) {
			value ^= b;
		}
		return value;
	}

	public static boolean isXorByteValid(byte[] bytes) {
		byte value = 0x00;
		// The last byte is the expected checksum, and every byte before it is XORed. An empty
		// array throws.
		for (int i = 0; i < bytes.length - 1; i++) {
			value ^= bytes[i];
		}
		return value == bytes[bytes.length - 1];
	}
}
