package dorlato.encoding2;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

/**
 * An RSA public key of another type, read as RSA from its X.509 encoding.
 */
public final class RsaPublicKeyAdapter implements RSAPublicKey
{
  private static final long serialVersionUID = 1L;

  private final RSAPublicKey key;

  public RsaPublicKeyAdapter(PublicKey key)
  {
    // An RSAPublicKey is used as it is; other keys are decoded again.
    if (key instanceof RSAPublicKey)
      {
        this.key = (RSAPublicKey) key;
        return;
      }
    try
      {
        // Rebuilds the key from its X.509 bytes through the platform RSA KeyFactory; a non-RSA
        // encoding fails here.
        this.key = (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(key.getEncoded()));
      }
    catch (GeneralSecurityException e)
      {
        throw new IllegalArgumentException("not an RSA public key: " + e.getMessage());
      }
  }

  public BigInteger getModulus()
  {
    return key.getModulus();
  }

  public BigInteger getPublicExponent()
  {
    return key.getPublicExponent();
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
