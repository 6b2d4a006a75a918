package zenvetia.core.crypto.util;

/** Base64 (RFC 4648), by the platform's encoder. */
public class Base64 {

	public static String encode(byte[] data) {
		// Standard alphabet, with padding and no line breaks.
		return java.util.Base64.getEncoder().encodeToString(data);
	}
}
