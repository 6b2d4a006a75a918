package dorlato.jce.provider.cipher;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The AES block transform for AesCipher, run by the platform's AES in ECB without padding, one
 * 16-byte block at a time.
 */
final class AesEngine
{
  private final int keyBits;
  private byte[] key;
  private Cipher cipher;

  AesEngine(int keyBits)
  {
    this.keyBits = keyBits;
  }

  void setKey(byte[] key) throws InvalidKeyException
  {
    if (key.length * 8 != keyBits || (keyBits != 128 && keyBits != 192 && keyBits != 256))
      throw new InvalidKeyException("AES key must be 16, 24 or 32 bytes");
    this.key = key.clone();
  }

  void initEncrypt() throws InvalidKeyException
  {
    init(Cipher.ENCRYPT_MODE);
  }

  void initDecrypt() throws InvalidKeyException
  {
    init(Cipher.DECRYPT_MODE);
  }

  private void init(int mode) throws InvalidKeyException
  {
    try
      {
        cipher = Cipher.getInstance("AES/ECB/NoPadding");
        cipher.init(mode, new SecretKeySpec(key, "AES"));
      }
    catch (GeneralSecurityException e)
      {
        throw new InvalidKeyException(e.toString());
      }
  }

  void encryptBlock(byte[] in, int inOffset, byte[] out, int outOffset) throws InvalidKeyException
  {
    crypt(in, inOffset, out, outOffset);
  }

  void decryptBlock(byte[] in, int inOffset, byte[] out, int outOffset) throws InvalidKeyException
  {
    crypt(in, inOffset, out, outOffset);
  }

  private void crypt(byte[] in, int inOffset, byte[] out, int outOffset) throws InvalidKeyException
  {
    if (cipher == null) throw new InvalidKeyException("AES engine has no key");
    try
      {
        cipher.update(in, inOffset, 16, out, outOffset);
      }
    catch (GeneralSecurityException e)
      {
        throw new InvalidKeyException(e.toString());
      }
  }
}
