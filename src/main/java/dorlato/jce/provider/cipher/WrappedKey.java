/*
 * Subclass of SecretKeyBytes whose package-private getRawBytes returns getKeyData, letting this
 * package's ciphers read the key bytes.
 */
package dorlato.jce.provider.cipher;

import dorlato.jce.provider.key.SecretKeyBytes;

public
class WrappedKey extends SecretKeyBytes
{
  WrappedKey(SecretKeyBytes key)
  {
    super(key);
  }

  byte[] getRawBytes()
  {
    return getKeyData();
  }

  // Variables.
  // -------------------------------------------------------------------------

  SecretKeyBytes rawKey = null;

  private static final long serialVersionUID = -2239830713625051769L;
}
