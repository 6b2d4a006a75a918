/*
 * Converts between HMACSecretKey objects and key specs. Generating accepts an HMACKeySpec
 * outright, or a SecretKeySpec whose algorithm equals an expected constant. Getting a spec and
 * translating a key both check the key's algorithm and format strings against constants before
 * copying its encoded bytes into a new spec or key.
 */
package zenvetia.core.provider.hmac;

import com.stealien.const_;

import java.security.InvalidKeyException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

import zenvetia.core.javax.crypto.SecretKey;
import zenvetia.core.javax.crypto.SecretKeyFactorySpi;
import zenvetia.core.javax.crypto.spec.HMACKeySpec;
import zenvetia.core.javax.crypto.spec.SecretKeySpec;

public final class HMACSecretKeyFactory extends SecretKeyFactorySpi {

  protected SecretKey engineGenerateSecret(KeySpec keySpec)
  throws InvalidKeySpecException {
    if (keySpec instanceof HMACKeySpec) {
      return new HMACSecretKey(((HMACKeySpec)keySpec).getKey());
    } else if (keySpec instanceof SecretKeySpec) {
      SecretKeySpec secretKeySpec = (SecretKeySpec)keySpec;

      // Only this algorithm name passes; any other SecretKeySpec, like any other spec type, ends
      // in the same exception.
      if (!secretKeySpec.getAlgorithm().equals(const_.S5(14248))) {
        throw new InvalidKeySpecException(const_.S5(14247));
      }
      return new HMACSecretKey(secretKeySpec.getEncoded());
    }
    throw new InvalidKeySpecException(const_.S5(14247));
  }

  protected KeySpec engineGetKeySpec(SecretKey key, Class keyClass)
  throws InvalidKeySpecException {
    if(!key.getAlgorithm().equals(const_.S5(14249))) {
      throw new InvalidKeySpecException(const_.S5(14254));
    }
    if(!key.getFormat().equals(const_.S5(14250))) {
      throw new InvalidKeySpecException(const_.S5(14253));
    }
    // The requested class is compared by its full name, so subclasses or lookalikes of the
    // expected class are rejected.
    if (!keyClass.getName().equals(const_.S5(14251))) {
      throw new InvalidKeySpecException(const_.S5(14252));
    }
    return new HMACKeySpec(key.getEncoded());
  }

  protected SecretKey engineTranslateKey(SecretKey key)
  throws InvalidKeyException {
    if(!key.getAlgorithm().equals(const_.S5(14255))) {
      throw new InvalidKeyException(const_.S5(14258));
    }
    if(!key.getFormat().equals(const_.S5(14256))) {
      throw new InvalidKeyException(const_.S5(14257));
    }
    return new HMACSecretKey(key.getEncoded());
  }
}
