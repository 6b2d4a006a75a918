package zenvetia.core.provider.hmac;

/** HMAC over a digest with a 64-byte block (MD5, SHA-1, SHA-224, SHA-256, HAS-160). */
public class HMACwithAnyMD extends HMACwithAnyCore {

	public HMACwithAnyMD() {
		super();
		// 64 is the HMAC block length in octets. It is set after super(), replacing any value the
		// core constructor gave.
		blockLen = 64;
	}
}
