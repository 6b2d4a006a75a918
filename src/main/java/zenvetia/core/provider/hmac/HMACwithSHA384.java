/*
 * Binds HMACwithAnyCore to the ZenveTia SHA-384 digest with a 48-byte MAC; the SHA-384 block size
 * of 128 bytes matches blockLen.
 */
package zenvetia.core.provider.hmac;

import zenvetia.core.javax.crypto.MessageDigest;
import zenvetia.core.provider.ZenveTia;

public class HMACwithSHA384 extends HMACwithAnyCore {
	public HMACwithSHA384() {
    try {
      md = MessageDigest.getInstance("SHA-384", ZenveTia.getProviderName());
      L  = 48;
    } catch (Exception e) {
      e.printStackTrace();
    }
	}
}
