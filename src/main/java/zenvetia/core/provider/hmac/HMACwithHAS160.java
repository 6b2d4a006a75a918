/*
 * Selects the HAS160 digest from the ZenveTia provider and sets a 20-byte MAC length for the
 * inherited HMAC code.
 */
package zenvetia.core.provider.hmac;

import zenvetia.core.javax.crypto.MessageDigest;
import zenvetia.core.provider.ZenveTia;

public final class HMACwithHAS160 extends HMACwithAnyMD {

  public HMACwithHAS160()  {
    try {
      md = MessageDigest.getInstance("HAS160", ZenveTia.getProviderName());
      L  = 20;
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
