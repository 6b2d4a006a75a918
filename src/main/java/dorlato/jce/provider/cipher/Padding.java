package dorlato.jce.provider.cipher;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;

/**
 * A padding scheme over a CipherMode. update passes whole blocks to the mode and keeps the rest;
 * when decrypting, the last whole block is also kept back so that doFinal can strip the padding.
 */
abstract class Padding
{
  private final CipherMode mode;
  private final byte[] buffer;
  private int buffered;
  private boolean decrypting;

  Padding(CipherMode mode)
  {
    this.mode = mode;
    this.buffer = new byte[mode.getBlockSize()];
  }

  static Padding getInstance(String name, CipherMode mode) throws NoSuchPaddingException
  {
    if ("None".equalsIgnoreCase(name) || "NoPadding".equalsIgnoreCase(name)) return new NoPadding(mode);
    if ("PKCS5".equalsIgnoreCase(name) || "PKCS5Padding".equalsIgnoreCase(name) || "PKCS7Padding".equalsIgnoreCase(name))
      return new Pkcs5Padding(mode);
    throw new NoSuchPaddingException(name);
  }

  /** Number of bytes that pad adds to a final part of the given length. */
  abstract int getPadLength(int length);

  /** Length of the data in the decrypted final blocks once the padding is taken off. */
  abstract int getUnpaddedLength(byte[] ibfr, int length) throws BadPaddingException;

  abstract byte[] pad(byte[] ibfr, int offset, int length) throws IllegalBlockSizeException;

  abstract byte[] unpad(byte[] ibfr, int length) throws IllegalBlockSizeException, BadPaddingException;

  int getBlockSize()
  {
    return mode.getBlockSize();
  }

  int getBufferedLength()
  {
    return buffered;
  }

  void init(boolean decrypt, Key key, AlgorithmParameterSpec params, SecureRandom random)
    throws InvalidKeyException, InvalidAlgorithmParameterException
  {
    mode.init(decrypt, key, params, random);
    decrypting = decrypt;
    buffered = 0;
  }

  AlgorithmParameterSpec getParameterSpec()
  {
    return mode.getParameterSpec();
  }

  byte[] getIV()
  {
    return mode.getIV();
  }

  int getOutputSize(int length)
  {
    int total = buffered + length;
    // When decrypting this is an upper bound, since the pad length is known only in doFinal.
    // Encrypting 20 bytes in 16-byte blocks adds 12 for PKCS5, giving 32.
    return decrypting ? total : total + getPadLength(total);
  }

  int update(byte[] in, int offset, int length, byte[] out, int outOffset) throws ShortBufferException
  {
    int bs = buffer.length;
    int total = buffered + length;
    int keep = total % bs;
    // When decrypting, a last whole block is held back for doFinal to unpad: 32 bytes in 16-byte
    // blocks passes 16 on and keeps 16.
    if (decrypting && keep == 0 && total > 0) keep = bs;
    int run = total - keep;
    // Checked before anything is copied or processed, so a short buffer leaves the held bytes
    // untouched.
    if (out.length - outOffset < run) throw new ShortBufferException();
    byte[] data = new byte[total];
    System.arraycopy(buffer, 0, data, 0, buffered);
    System.arraycopy(in, offset, data, buffered, length);
    mode.process(data, 0, run, out, outOffset);
    System.arraycopy(data, run, buffer, 0, keep);
    buffered = keep;
    return run;
  }

  int doFinal(byte[] in, int offset, int length, byte[] out, int outOffset)
    throws ShortBufferException, IllegalBlockSizeException, BadPaddingException
  {
    int done = update(in, offset, length, out, outOffset);
    int rest = buffered;
    // Cleared before the padding checks, so a failure below drops the held-back bytes.
    buffered = 0;
    byte[] last;
    if (decrypting)
      {
        // rest is 0, one whole block or a partial block here; a partial block means the ciphertext
        // length was not a multiple of the block size.
        if (rest % buffer.length != 0) throw new IllegalBlockSizeException("input is not a whole number of blocks");
        byte[] plain = new byte[rest];
        mode.process(buffer, 0, rest, plain, 0);
        last = unpad(plain, rest);
      }
    else
      {
        byte[] padded = pad(buffer, 0, rest);
        // A scheme that adds no bytes leaves a partial block when the input length is not a
        // multiple of the block size.
        if (padded.length % buffer.length != 0) throw new IllegalBlockSizeException("input is not a whole number of blocks");
        last = new byte[padded.length];
        mode.process(padded, 0, padded.length, last, 0);
      }
    if (out.length - outOffset - done < last.length) throw new ShortBufferException();
    System.arraycopy(last, 0, out, outOffset + done, last.length);
    return done + last.length;
  }

  /** PKCS#5: n bytes of value n, 1 to the block size, always added. */
  static final class Pkcs5Padding extends Padding
  {
    Pkcs5Padding(CipherMode mode)
    {
      super(mode);
    }

    @Override
    int getPadLength(int length)
    {
      // Always 1 to the block size: 16 bytes in 16-byte blocks get a whole extra block of 16.
      return getBlockSize() - length % getBlockSize();
    }

    @Override
    int getUnpaddedLength(byte[] ibfr, int length) throws BadPaddingException
    {
      // Empty decrypted input has no pad byte, and this scheme always adds at least one.
      if (length == 0) throw new BadPaddingException("no padding block");
      int n = ibfr[length - 1] & 0xff;
      // The check n > length refuses a claimed pad longer than the data.
      if (n < 1 || n > getBlockSize() || n > length) throw new BadPaddingException("bad padding length");
      for (int i = length - n; i < length; i++)
        if ((ibfr[i] & 0xff) != n) throw new BadPaddingException("bad padding bytes");
      return length - n;
    }

    @Override
    byte[] pad(byte[] ibfr, int offset, int length)
    {
      int n = getPadLength(length);
      byte[] ret = new byte[length + n];
      System.arraycopy(ibfr, offset, ret, 0, length);
      for (int i = length; i < ret.length; i++) ret[i] = (byte) n;
      return ret;
    }

    @Override
    byte[] unpad(byte[] ibfr, int length) throws BadPaddingException
    {
      byte[] ret = new byte[getUnpaddedLength(ibfr, length)];
      System.arraycopy(ibfr, 0, ret, 0, ret.length);
      return ret;
    }
  }
}
