package dorlato.encoding2;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;

/**
 * The temporary 512-bit RSA key pair an export suite's server signs and sends; made once.
 */
final class EphemeralRsaKeys
{
  /**
   * The pair is made on first use, then shared by every caller while the class stays loaded.
   */
  private static KeyPair pair;

  private EphemeralRsaKeys()
  {
  }

  /**
   * Synchronized, so concurrent first calls still create only one pair.
   */
  static synchronized KeyPair generateKeyPair()
  {
    if (pair == null)
      {
        try
          {
            KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
            // 512 bits is the key size the export suites allow.
            kpg.initialize(512);
            pair = kpg.generateKeyPair();
          }
        catch (NoSuchAlgorithmException e)
          {
            // RSA key generation is required on every Java platform, so its absence counts as an
            // internal error.
            throw new InternalError(e.toString());
          }
      }
    return pair;
  }
}
