package dorlato.encoding2;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * An RSA private key of another type, read as RSA from its PKCS#8 encoding.
 */
public final class RsaPrivateKeyWrapper implements RSAPrivateKey
{
  private static final long serialVersionUID = 1L;

  private final RSAPrivateKey key;

  public RsaPrivateKeyWrapper(PrivateKey key)
  {
    // An RSAPrivateKey is used as it is; other keys are decoded again.
    if (key instanceof RSAPrivateKey)
      {
        this.key = (RSAPrivateKey) key;
        return;
      }
    try
      {
        // Rebuilds the key from its PKCS#8 bytes through the platform RSA KeyFactory; a non-RSA
        // encoding fails here.
        this.key = (RSAPrivateKey) KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(key.getEncoded()));
      }
    catch (GeneralSecurityException e)
      {
        throw new IllegalArgumentException("not an RSA private key: " + e.getMessage());
      }
  }

  public BigInteger getModulus()
  {
    return key.getModulus();
  }

  public BigInteger getPrivateExponent()
  {
    return key.getPrivateExponent();
  }

  /**
   * Always "RSA", whatever name the wrapped key reports.
   */
  public String getAlgorithm()
  {
    return "RSA";
  }

  public String getFormat()
  {
    return key.getFormat();
  }

  public byte[] getEncoded()
  {
    return key.getEncoded();
  }
}
