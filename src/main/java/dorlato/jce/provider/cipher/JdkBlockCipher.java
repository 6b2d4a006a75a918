package dorlato.jce.provider.cipher;

import dorlato.jce.provider.key.SecretKeyBytes;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * A block cipher whose block transform is the platform's cipher of that name in ECB without
 * padding; modes and padding stay with AbstractBlockCipher.
 */
abstract class JdkBlockCipher extends AbstractBlockCipher
{
  private final String platformName;
  private Cipher cipher;

  JdkBlockCipher(String platformName, int blockBytes)
  {
    super(platformName, blockBytes);
    this.platformName = platformName;
  }

  @Override
  void initKey(Key key, boolean encrypting) throws InvalidKeyException
  {
    // SecretKeyBytes give their raw bytes through WrappedKey; other keys use getEncoded, which may
    // return null.
    byte[] keyBytes = key instanceof SecretKeyBytes ? new WrappedKey((SecretKeyBytes) key).getRawBytes() : key.getEncoded();
    if (keyBytes == null) throw new InvalidKeyException("key has no encoding");
    try
      {
        // A new platform cipher for each key; ECB without padding makes each update a single block
        // transform.
        cipher = Cipher.getInstance(platformName + "/ECB/NoPadding");
        cipher.init(encrypting ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, platformName));
      }
    catch (GeneralSecurityException e)
      {
        throw new InvalidKeyException(e.toString());
      }
  }

  @Override
  void cryptBlock(byte[] in, int inOffset, byte[] out, int outOffset)
  {
    try
      {
        cipher.update(in, inOffset, getCipherBlockSize(), out, outOffset);
      }
    catch (GeneralSecurityException e)
      {
        // cryptBlock declares no checked exceptions, so a platform failure goes out unchecked.
        throw new IllegalArgumentException(e.toString());
      }
  }
}
