/*
 * Produces random HMAC secret keys. Init calls may replace the random source and the key size in
 * bits, and generation fills keyLength / 8 random bytes into an HMACSecretKey.
 */
package zenvetia.core.provider.hmac;

import com.stealien.const_;

import java.security.InvalidAlgorithmParameterException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import zenvetia.core.javax.crypto.KeyGeneratorSpi;
import zenvetia.core.javax.crypto.SecretKey;

public class HMACKeyGenerator extends KeyGeneratorSpi {

  private int keyLength = 128;
  private SecureRandom random = new SecureRandom();

  protected SecretKey engineGenerateKey() {
    if (random == null) {
      throw new IllegalStateException(const_.S5(14243));
    }
    // The byte count is the bit size divided by 8 and truncated, so the default 128 gives 16 bytes
    // and a keysize of 100 gives 12.
    byte [] tempKey = new byte[keyLength / 8];
    random.nextBytes(tempKey);
    return new HMACSecretKey(tempKey);
  }

  protected void engineInit(int keysize, SecureRandom random) {
    this.random   = random;
    this.keyLength = keysize;
  }

  protected void engineInit(SecureRandom random) {
    this.random = random;
  }

  protected void engineInit(AlgorithmParameterSpec params, SecureRandom random)
  throws InvalidAlgorithmParameterException {
    throw  new InvalidAlgorithmParameterException(const_.S5(14244));
  }
}
