package dorlato.jce.provider.cipher;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.spec.IvParameterSpec;

/**
 * A block cipher mode over one AbstractBlockCipher: it keys the cipher and runs whole blocks
 * through it. ECB has no parameters; CBC chains on an IV that is given or drawn at random when
 * encrypting.
 */
abstract class CipherMode
{
  final AbstractBlockCipher cipher;
  boolean decrypting;

  CipherMode(AbstractBlockCipher cipher)
  {
    this.cipher = cipher;
  }

  static CipherMode getInstance(String name, AbstractBlockCipher cipher) throws NoSuchAlgorithmException
  {
    if ("ECB".equalsIgnoreCase(name)) return new Ecb(cipher);
    if ("CBC".equalsIgnoreCase(name)) return new Cbc(cipher);
    throw new NoSuchAlgorithmException(name);
  }

  int getBlockSize()
  {
    return cipher.getCipherBlockSize();
  }

  /** Both modes work on whole blocks only, so an unpadded final part is refused. */
  boolean isStrictPadding()
  {
    return true;
  }

  void init(boolean decrypt, Key key, AlgorithmParameterSpec params, SecureRandom random)
    throws InvalidKeyException, InvalidAlgorithmParameterException
  {
    decrypting = decrypt;
    cipher.initKey(key, !decrypt);
  }

  AlgorithmParameterSpec getParameterSpec()
  {
    return null;
  }

  byte[] getIV()
  {
    return null;
  }

  /** Runs length bytes (a whole number of blocks) from in to out. */
  abstract void process(byte[] in, int inOffset, int length, byte[] out, int outOffset);

  static final class Ecb extends CipherMode
  {
    Ecb(AbstractBlockCipher cipher)
    {
      super(cipher);
    }

    @Override
    void process(byte[] in, int inOffset, int length, byte[] out, int outOffset)
    {
      int bs = getBlockSize();
      for (int i = 0; i < length; i += bs)
        cipher.cryptBlock(in, inOffset + i, out, outOffset + i);
    }
  }

  static final class Cbc extends CipherMode
  {
    private byte[] iv;
    private byte[] chain;

    Cbc(AbstractBlockCipher cipher)
    {
      super(cipher);
    }

    @Override
    void init(boolean decrypt, Key key, AlgorithmParameterSpec params, SecureRandom random)
      throws InvalidKeyException, InvalidAlgorithmParameterException
    {
      int bs = getBlockSize();
      if (params instanceof IvParameterSpec)
        iv = ((IvParameterSpec) params).getIV();
      else if (params == null && !decrypt)
        {
          iv = new byte[bs];
          (random != null ? random : new SecureRandom()).nextBytes(iv);
        }
      else
        throw new InvalidAlgorithmParameterException("CBC needs an IvParameterSpec");
      if (iv.length != bs)
        throw new InvalidAlgorithmParameterException("IV length is not the block size");
      super.init(decrypt, key, params, random);
      chain = iv.clone();
    }

    @Override
    AlgorithmParameterSpec getParameterSpec()
    {
      return iv == null ? null : new IvParameterSpec(iv);
    }

    @Override
    byte[] getIV()
    {
      return iv == null ? null : iv.clone();
    }

    @Override
    void process(byte[] in, int inOffset, int length, byte[] out, int outOffset)
    {
      int bs = getBlockSize();
      byte[] block = new byte[bs];
      for (int i = 0; i < length; i += bs)
        {
          System.arraycopy(in, inOffset + i, block, 0, bs);
          if (decrypting)
            {
              byte[] next = block.clone();
              cipher.cryptBlock(block, 0, block, 0);
              for (int j = 0; j < bs; j++) block[j] ^= chain[j];
              chain = next;
            }
          else
            {
              for (int j = 0; j < bs; j++) block[j] ^= chain[j];
              cipher.cryptBlock(block, 0, block, 0);
              System.arraycopy(block, 0, chain, 0, bs);
            }
          System.arraycopy(block, 0, out, outOffset + i, bs);
        }
    }
  }
}
