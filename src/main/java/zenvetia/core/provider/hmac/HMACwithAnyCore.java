/*
 * Computes HMAC over a digest that subclasses supply by setting md and the MAC length L. Init
 * folds the key into inner and outer pads for a 128-byte block. Updates feed the inner pad lazily
 * before the first data, and doFinal hashes the inner digest under the outer pad.
 */
package zenvetia.core.provider.hmac;

import com.stealien.const_;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Arrays;

import zenvetia.core.javax.crypto.MacSpi;
import zenvetia.core.javax.crypto.MessageDigest;

public  class HMACwithAnyCore extends MacSpi {
  protected MessageDigest md;
  protected int blockLen = 128;
  protected int L;
  protected byte[] k_ipad;
  protected byte[] k_opad;
  /**
   * True while no data has gone into md since init, reset or doFinal; it tells update to feed
   * k_ipad first.
   */
  protected boolean first;

  public HMACwithAnyCore() { super(); }

  protected byte[] engineDoFinal() {
    // With no update since init, the inner hash covers only k_ipad. Otherwise first is set back so
    // that the next update begins with k_ipad again.
    if(first) md.update(k_ipad);
    else  first = true;

    try {
      byte[] intValue = md.digest();
      md.update(k_opad);
      md.update(intValue);

      return md.digest();
    }catch (Exception e) { e.printStackTrace(); }
    return null;
  }

  protected int engineGetMacLength() {
    return L;
  }

  protected void engineInit(Key key, AlgorithmParameterSpec spec) throws InvalidKeyException, InvalidAlgorithmParameterException {
    k_ipad  = new  byte[blockLen];
    k_opad  = new  byte[blockLen];
    md.reset();
    first  = true;

    if (spec != null) {
      throw new InvalidAlgorithmParameterException(const_.S5(14260));
    }
    byte[] keyBytes = key.getEncoded();

    if (keyBytes == null || keyBytes.length == 0) {
      throw new InvalidKeyException(const_.S5(14259));
    }
    // Keys longer than a block are hashed first, so a 200-byte key under SHA-512 becomes 64 bytes
    // and is then zero-padded to 128.
    if (keyBytes.length > blockLen) {
      byte[] t = md.digest(keyBytes);
      Arrays.fill(keyBytes, (byte) 0);
      keyBytes = t;
    }

    byte b;
    for (int i = 0; i < blockLen; i++) {
      if (i < keyBytes.length) b = keyBytes[i];
      else  b = 0;
      k_ipad[i]  = (byte) (b ^ 0x36);
      k_opad[i]  = (byte) (b ^ 0x5C);
    }

    // Wipes the key copy once the pads hold it.
    Arrays.fill(keyBytes, (byte) 0);

    engineReset();
  }

  protected void engineReset() {
    if (!first) {
      md.reset();
      first = true;
    }
  }

  protected void engineUpdate(byte input) {
    if(first) {
      md.update(k_ipad);
      first = false;
    }
    md.update(input);
  }

  protected void engineUpdate(byte[] input, int offset, int len) {
    if(first) {
      md.update(k_ipad);
      first = false;
    }
    md.update(input, offset, len);
  }
}
