package com.sg.welleza.api.crypto;

import com.sg.welleza.common.util.Base64;

/**
 * Base64 of bytes and text.
 */
public class SGBase64 {

	public static byte[] decode(String text) {
		// Decoding what encode gives returns the original bytes.
		return Base64.decode(text);
	}

	public static String encode(byte[] data) {
		return Base64.encode(data, false);
	}

	/** With lineBreak, the text is cut into 76-character lines. */
	public static String encode(byte[] data, boolean lineBreak) {
		return Base64.encode(data, lineBreak);
	}

	/** The text's bytes in the platform charset, Base64-encoded. */
	public static String encode(String text) {
		// Non-ASCII text encodes to different Base64 on platforms with another default charset.
		return Base64.encode(text.getBytes(), false);
	}
}
