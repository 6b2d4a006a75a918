/*
 * Selects the SHA-224 digest from the ZenveTia provider and sets a 28-byte MAC length for the
 * inherited HMAC code.
 */
package zenvetia.core.provider.hmac;

import zenvetia.core.javax.crypto.MessageDigest;
import zenvetia.core.provider.ZenveTia;

public class HMACwithSHA224 extends HMACwithAnyMD {
	public HMACwithSHA224() {
    try {
      md = MessageDigest.getInstance("SHA-224", ZenveTia.getProviderName());
      L  = 28;
    } catch (Exception e) {
      e.printStackTrace();
    }
	}
}
