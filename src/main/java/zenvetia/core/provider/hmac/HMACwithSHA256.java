/*
 * Selects the SHA-256 digest from the ZenveTia provider and sets a 32-byte MAC length for the
 * inherited HMAC code.
 */
package zenvetia.core.provider.hmac;

import zenvetia.core.javax.crypto.MessageDigest;
import zenvetia.core.provider.ZenveTia;

public class HMACwithSHA256 extends HMACwithAnyMD {
	public HMACwithSHA256() {
    try {
      md = MessageDigest.getInstance("SHA-256", ZenveTia.getProviderName());
      L  = 32;
    } catch (Exception e) {
      e.printStackTrace();
    }
	}
}
