/*
 * Static helpers convert between bytes and Base64 or hex text and build random strings from a list
 * of tokens; the methods share no state and can be called in any order.
 */
package com.ellazo.smartweb.keypad_secure.utils;

import android.util.Base64;

import com.stealien.const_;

import java.util.Random;

/**
 * 가상 키패드와 관련된 문자열 처리용 클래스
 */
public class StringUtil {
	public static byte[] base64Decode(String base64)
	{
		return Base64.decode(base64, Base64.DEFAULT);
	}
	public static String base64Encode(byte[] byteArray) {
		return Base64.encodeToString(byteArray, Base64.DEFAULT);
	}
	/**
	 * Reads two characters per output byte, so for "1f" the digits 1 and 15 give (1 << 4) + 15 =
	 * 31; an odd length throws StringIndexOutOfBoundsException at charAt(i+1).
	 */
	public static byte[] hexDecode (String hex)
	{
		int l = hex.length();
		byte[] data = new byte[l /2];
		for (int i=0 ; i<l  ; i+=2)
		{
			data[i/2] = (byte)((Character.digit(hex.charAt(i), 16) << 4) + Character.digit(hex.charAt(i+1), 16));
		}
		return data;
	}

	public static String hexEncode(byte[] data)
	{
		StringBuilder sb = new StringBuilder();
		// Appends the formatted text of each byte in array order; an empty array gives an empty
		// string.
		for (byte b : data)
		{
			sb.append(String.format(const_.S3(8697), b));
		}
		return sb.toString();
	}
	/**
	 * 랜덤 문자열 생성기
	 */
	public static String randomString(int size) {
		StringBuffer sb = new StringBuffer();
		Random random = new Random();
		String sc[] = const_.S3(8698).split(const_.S3(8699));
		// Each of the size picks is uniform over the split tokens, repeats are allowed, and a size
		// of zero or less returns an empty string.
		for (int i = 0; i < size; i++) {
			sb.append(sc[random.nextInt(sc.length)]);
		}
		return sb.toString();
	}
}
