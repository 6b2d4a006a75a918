/*
 * Signs or verifies data by feeding every byte to two digests, then building or checking a padded
 * block that holds both digest values. A key must be set first through setupSign, setupVerify or
 * setPublicKey; each of these puts the object into signing or verifying mode and drops the other
 * key. sign pads the concatenated digests to the modulus length and applies the private key.
 * verify applies the public key and checks the block layout before comparing the digest bytes.
 */
package dorlato.encoding2;

import dorlato.crypto.digest.Digest;
import dorlato.crypto.digest.DigestRegistry;
import dorlato.crypto.signature.SignatureAlgorithm;
import dorlato.tool.RSA;

import com.stealien.const_;

import java.math.BigInteger;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
import java.util.Map;

/**
 * RSA signature over the concatenation of two digests, padded with
 * block type 1 before the private key operation.
 */
public final class RsaSignature implements SignatureAlgorithm
{
  private RSAPrivateKey privateKey;
  private RSAPublicKey publicKey;
  /**
   * At most one of the two flags is true; each key setter sets one and clears the other.
   */
  private boolean hasPublic = false;
  private boolean hasPrivate = false;
  private final Digest firstDigest;
  private final Digest secondDigest;
  private byte[] digestBytes;

  RsaSignature()
  {
    this (DigestRegistry.getInstance(const_.S1(2201)),
    	    DigestRegistry.getInstance(const_.S1(2202)));
  }
  
  RsaSignature(final Digest firstDigest, final Digest secondDigest)
  {
    this.firstDigest = firstDigest;
    this.secondDigest = secondDigest;
  }
  
  /**
   * Built this way there are no digests, so verify compares against the supplied bytes.
   */
  public RsaSignature(byte[] digestBytes)
  {
    firstDigest = null;
    secondDigest = null;
    this.digestBytes = digestBytes;
  }
  
  public final Object sign()
  {
    if (!hasPrivate)
      throw new IllegalStateException();
    // Modulus length in bytes, rounded up: a 1024-bit modulus gives 128.
    final int keyLength = (privateKey.getModulus().bitLength() + 7) >>> 3;
    final byte[] digest = 
      DerEncoding.concat(firstDigest.digest(),
                                secondDigest.digest());
    // The block needs 00, 01, at least eight FF bytes and a 00 separator, hence 11 bytes of
    // overhead.
    if (keyLength - 11 < digest.length)
      throw new IllegalArgumentException(const_.S1(2203));
    final byte[] temp = new byte[keyLength];
    temp [0] = 0x00;
    temp [1] = 0x01;
    // Example with 128 bytes and a 36-byte digest: FF fills indices 2 to 90, index 91 stays 0 as
    // the separator and the digest fills 92 to 127.
    for (int i = 2; i < keyLength - digest.length - 1; i++)
      temp[i] = (byte)0xFF;
    System.arraycopy(digest, 0, temp, keyLength - digest.length, digest.length);
    // The leading 00 keeps the BigInteger positive.
    final BigInteger sig =  RSA.sign(privateKey, new BigInteger(temp));
    return DerEncoding.toUnsignedBytes(sig);
  }

  public final void update(final byte b)
  {
    if (!this.hasPublic && !this.hasPrivate)
      throw new IllegalStateException();
    firstDigest.update(b);
    secondDigest.update(b);
  }
  
  public void setPublicKey(final PublicKey k) 
  {
    // A non-RSA key throws ClassCastException.
    publicKey = (RSAPublicKey)k;
	privateKey = null;
    hasPrivate = false;
    hasPublic = true;
  }
  
  @SuppressWarnings("unchecked")
  public final void setupSign(final Map args)
  {
    final PrivateKey k =  (PrivateKey)args.get(const_.S1(2204));
    if (k == null)
    {
      if (!this.hasPublic)
        throw new IllegalArgumentException(const_.S1(2205));
    }
    else
    {
      if (!(k instanceof RSAPrivateKey))
        throw new IllegalArgumentException(const_.S1(2206));
      // Switches to signing mode, dropping any public key set earlier.
      privateKey = (RSAPrivateKey)k;
  	  publicKey = null;
      hasPublic = false;
      hasPrivate = true;
    }
  }
  
  public final void update(final byte[] data, final int offset, final int length)
  {
    if (!this.hasPublic && !this.hasPrivate)
      throw new IllegalStateException();
    firstDigest.update(data, offset, length);
    secondDigest.update(data, offset, length);
  }
  
  public final boolean verify(final Object signatureBytes)
  {
    if (!this.hasPublic)
      throw new IllegalStateException();
    // Read as unsigned so that a signature with its top bit set is not taken as negative.
    BigInteger sig = new BigInteger(1, (byte[])signatureBytes);
    // Check the padding, then compare what follows with the expected digests.
    final int keyLength = (publicKey.getModulus().bitLength() + 7) >>> 3;
    final byte[] raw = 
      RSA.verify(publicKey, sig).toByteArray();
    int rawOffset = 0;
    int rawLength = raw.length;
    // toByteArray may add a 00 sign byte, making the array one byte longer than the modulus.
    if (rawLength > keyLength && raw[0] == 0)
    {
      rawOffset = 1;
      rawLength--;
    }
    if (rawLength > keyLength)
      throw new IllegalArgumentException(const_.S1(2208));
    final byte[] signedBytes = new byte[keyLength];
    // Right-aligns the value, restoring leading zero bytes that toByteArray drops; a block
    // starting 00 01 comes back one byte short and lands at index 1.
    System.arraycopy(raw, rawOffset, signedBytes, keyLength - rawLength, rawLength);
    if (keyLength < 2 || signedBytes[0] != 0 || signedBytes[1] != 1)
      throw new IllegalArgumentException(const_.S1(2208));
    // Computing the expected bytes resets both digests; each verify computes them afresh from the
    // data given since the last one.
    if (firstDigest != null)
      digestBytes = null;
    // Under the precomputed-bytes constructor the cached value is kept, so these are the supplied
    // bytes.
    final byte[] expected = getDigestBytes();
    final int separator = keyLength - expected.length - 1;
    // Requires at least eight FF bytes between index 2 and the separator; with 128 bytes and 36
    // digest bytes the separator is at index 91.
    if (separator < 10)
      return false;
    for (int i = 2; i < separator; i++)
    {
      // A bad padding byte throws, while a wrong separator or digest only returns false.
      if (signedBytes[i] != (byte)0xFF)
        throw new IllegalArgumentException(const_.S1(2207));
    }
    if (signedBytes[separator] != 0)
      return false;
    final byte[] recoveredDigestBytes =
      DerEncoding.subarray
      (signedBytes, separator + 1, expected.length);
    return Arrays.equals(recoveredDigestBytes, expected);
  }
  
  public final String name()
  {
    return const_.S1(2209);
  }
  
  @SuppressWarnings("unchecked")
  public final void setupVerify(final Map args)
  {
    final PublicKey k =  (PublicKey)args.get(const_.S1(2210));
    if (k == null)
    {
      if (!this.hasPrivate)
        throw new IllegalArgumentException(const_.S1(2211));
    }
    else
    {
      if (!(k instanceof RSAPublicKey))
        throw new IllegalArgumentException(const_.S1(2212));
      // Switches to verifying mode, dropping any private key.
      publicKey = (RSAPublicKey)k;
  	  privateKey = null;
      hasPrivate = false;
      hasPublic = true;
    }
  }

  /**
   * Reuses the value once computed, until the next verify computes it again from the current
   * digests.
   */
  public byte[] getDigestBytes()
  {
    if (digestBytes == null)
      digestBytes = DerEncoding.concat(firstDigest.digest(), 
                                              secondDigest.digest());
    return digestBytes;
  }
  
  /**
   * Cloning is not supported.
   */
  public Object clone()
  {
    throw new UnsupportedOperationException();
  }
}
