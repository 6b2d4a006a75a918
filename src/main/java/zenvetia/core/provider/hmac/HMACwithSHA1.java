/*
 * Selects the SHA-1 digest from the ZenveTia provider and sets a 20-byte MAC length for the
 * inherited HMAC code.
 */
package zenvetia.core.provider.hmac;

import zenvetia.core.javax.crypto.MessageDigest;
import zenvetia.core.provider.ZenveTia;

public final class HMACwithSHA1 extends HMACwithAnyMD {

  public HMACwithSHA1()  {
    try {
      md = MessageDigest.getInstance("SHA-1", ZenveTia.getProviderName());
      L  = 20;
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
