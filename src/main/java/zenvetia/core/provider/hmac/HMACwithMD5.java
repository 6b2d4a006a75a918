/*
 * Selects the MD5 digest from the ZenveTia provider and sets a 16-byte MAC length for the
 * inherited HMAC code.
 */
package zenvetia.core.provider.hmac;

import zenvetia.core.javax.crypto.MessageDigest;
import zenvetia.core.provider.ZenveTia;

public final class HMACwithMD5 extends HMACwithAnyMD {

  public HMACwithMD5()  {
    try {
      md = MessageDigest.getInstance("MD5", ZenveTia.getProviderName());
      L  = 16;
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
