package com.sg.welleza.common.util;

/**
 * Base64 text of bytes (MIME style, 76-character lines, when line breaks are asked for) and back;
 * decoding skips line breaks and other non-alphabet characters.
 */
public class Base64 {

	public static byte[] decode(String text) {
		return java.util.Base64.getMimeDecoder().decode(text);
	}

	public static String encode(byte[] data) {
		return encode(data, false);
	}

	public static String encode(byte[] data, boolean lineBreak) {
		// Without line breaks the text is one line; MIME adds CRLF every 76 characters but none at
		// the end.
		return lineBreak ? java.util.Base64.getMimeEncoder().encodeToString(data) : java.util.Base64.getEncoder().encodeToString(data);
	}
}
