package com.selvetra.ks;

import java.util.Base64;

/**
 * PEM text to DER: the Base64 body between the BEGIN and END lines.
 */
public class KSPem {
	public static byte[] decode(String pem) throws KSException {
		int begin = pem.indexOf("-----BEGIN");
		int end = pem.indexOf("-----END");
		// Only the first BEGIN and the first END marker count, and END must come after BEGIN.
		if (begin < 0 || end < begin) {
			throw new KSException(-101);
		}
		// The body starts after the newline that ends the BEGIN line. A BEGIN line without a
		// newline before END is rejected.
		int bodyStart = pem.indexOf('\n', begin);
		if (bodyStart < 0 || bodyStart > end) {
			throw new KSException(-101);
		}
		try {
			// The MIME decoder skips line breaks and other characters outside the Base64 alphabet,
			// so wrapped bodies decode as one.
			return Base64.getMimeDecoder().decode(pem.substring(bodyStart + 1, end));
		} catch (IllegalArgumentException e) {
			throw new KSException(-101);
		}
	}
}
