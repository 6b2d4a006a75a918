/*
 * Holds raw HMAC key bytes and keeps the caller's array without copying it. getEncoded returns
 * clones, while doFinal zeroes the held array in place, so later encodings are all zero.
 */
package zenvetia.core.provider.hmac;

import com.stealien.const_;

import zenvetia.core.javax.crypto.SecretKey;

public class HMACSecretKey implements SecretKey {
  private byte [] keyBytes;

  protected HMACSecretKey(byte [] bytes) {
    keyBytes = bytes;
  }

  public void doFinal() {
    int length = keyBytes.length;
    for (int i = 0; i < length; i ++ ) keyBytes[i] = 0x00;
  }

  public String getAlgorithm() {
    return new String(const_.S5(14245));
  }

  public byte[] getEncoded() {
    return keyBytes.clone();
  }

  public String getFormat() {
    return new String(const_.S5(14246));
  }
}
