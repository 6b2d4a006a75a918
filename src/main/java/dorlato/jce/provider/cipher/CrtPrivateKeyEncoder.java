package dorlato.jce.provider.cipher;

import dorlato.jce.provider.rsa.CrtPrivateKey;

/**
 * The bytes that AbstractBlockCipher.wrap encrypts for a CrtPrivateKey: its own encoding, which
 * the CrtPrivateKey(byte[]) constructor reads back in unwrap.
 */
final class CrtPrivateKeyEncoder
{
  private final CrtPrivateKey key;

  CrtPrivateKeyEncoder(CrtPrivateKey key)
  {
    this.key = key;
  }

  byte[] encode()
  {
    // Must stay the form CrtPrivateKey(byte[]) reads, or unwrap cannot rebuild the key.
    return key.getEncoded();
  }
}
