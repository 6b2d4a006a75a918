/*
 * Splits a delimited response into hex-decoded random bytes, taken from the first token, and a
 * certificate string, taken from the second.
 */
package com.sg.welleza.api.cmp.cgi;

import com.ellazo.security.asn1.encoders.Hex;
import com.stealien.const_;

import java.util.StringTokenizer;

/**
 * Parses a response holding a random value and a certificate string.
 */
public class RandomAndCertResponse {

	private String certString;
	private byte[] random;

	public RandomAndCertResponse(String response) {
		certString = "";
		StringTokenizer st = new StringTokenizer(response, const_.S4(9650));
		// Input with fewer than two tokens fails here with the whole response in the message, and
		// tokens after the second are ignored.
		if (st.countTokens() < 2)
			throw new RuntimeException(const_.S4(9651) + response);
		random = SGCgiConnection.str2bin(st.nextToken());
		certString = st.nextToken();
	}

	public String getCertString() {
		return certString;
	}

	public byte[] getRandom() {
		return random;
	}

	@Override
	public String toString() {
		// The random bytes are shown as hex again, and a null field prints as empty.
		return const_.S4(9652)
				+ (random == null ? "" : new String(Hex.encode(random)))
				+ const_.S4(9653) + (certString == null ? "" : certString);
	}
}
