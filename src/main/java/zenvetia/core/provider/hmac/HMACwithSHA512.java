/*
 * Binds HMACwithAnyCore to the ZenveTia SHA-512 digest with a 64-byte MAC; the SHA-512 block size
 * of 128 bytes matches blockLen.
 */
package zenvetia.core.provider.hmac;

import zenvetia.core.javax.crypto.MessageDigest;
import zenvetia.core.provider.ZenveTia;

public class HMACwithSHA512 extends HMACwithAnyCore {
	public HMACwithSHA512() {
    try {
      md = MessageDigest.getInstance("SHA-512", ZenveTia.getProviderName());
      L  = 64;
    } catch (Exception e) {
      e.printStackTrace();
    }
	}
}
