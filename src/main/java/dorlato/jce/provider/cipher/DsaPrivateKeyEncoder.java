package dorlato.jce.provider.cipher;

import dorlato.jce.provider.dsa.DsaPrivateKey;

/**
 * The bytes that AbstractBlockCipher.wrap encrypts for a DsaPrivateKey: the DER INTEGER of x.
 */
final class DsaPrivateKeyEncoder
{
  private final DsaPrivateKey key;

  DsaPrivateKeyEncoder(DsaPrivateKey key)
  {
    this.key = key;
  }

  byte[] encode()
  {
    // The wrapped bytes are exactly what the key's getEncoded returns.
    return key.getEncoded();
  }
}
