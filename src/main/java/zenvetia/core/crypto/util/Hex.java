package zenvetia.core.crypto.util;

/** Lower-case hexadecimal. */
public class Hex {

	public static String toHexString(byte[] data) {
		StringBuilder sb = new StringBuilder(data.length * 2);
		for (byte b : data) {
			// Two digits per octet, high nibble first; forDigit gives lower-case letters.
			sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
		}
		return sb.toString();
	}
}
