package zenvetia.core.crypto.util;

import java.security.MessageDigest;

import zenvetia.core.crypto.asn1.Asn1;
import zenvetia.core.crypto.asn1.Oid;

/** Known-answer checks of the provider's own code, for a build that runs them at start-up. */
public class SelfTest {

	/** DER OBJECT IDENTIFIER round trip and the platform's SHA-1 of "abc". */
	public static boolean testAll() {
		try {
			String id = "1.2.840.113549.1.1.11";
			// The dotted string must survive encode and decode unchanged.
			if (!((Oid) Asn1.decode(new Oid(id).encode())).getOid().equals(id)) {
				return false;
			}
			byte[] d = MessageDigest.getInstance("SHA-1").digest("abc".getBytes("US-ASCII"));
			// The well-known SHA-1 answer for "abc". Any exception above counts as a failed test.
			return Hex.toHexString(d).equals("a9993e364706816aba3e25717850c26c9cd0d89d");
		} catch (Exception e) {
			return false;
		}
	}
}
