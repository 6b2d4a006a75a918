/*
 * Holds a fixed-length bit string as a byte array plus a count of 0 to 7 unused trailing bits in
 * the last byte, with bits read most significant first. Every constructor copies the given range.
 * With the shift flag, right-aligned input is first moved left so the unused bits fall at the
 * tail. getBytes and toBits derive views from the stored bytes and keep them in transient caches,
 * which are rebuilt on demand after deserialization. equals, hashCode and compareTo all use the
 * stored bytes and the pad count.
 */
package dorlato.encoding2;

import com.stealien.const_;
import dorlato.util.ByteArrays;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.Arrays;

public class BitString2 implements Cloneable, Comparable, Serializable
{
  private final int padBits;
  private final byte[] bytes;
  /**
   * Holds the right-aligned form that getBytes returns; the shifting constructor fills it with the
   * copied input, which is already in that form.
   */
  private transient byte[] shifted;
  private transient boolean[] bits;
  
  public BitString2 (final byte[] fullBytes)
  {
    this (fullBytes, 0, fullBytes.length, 0, false);
  }
  
  public BitString2 (final byte[] fullBytes, final int padBits)
  {
    this (fullBytes, 0, fullBytes.length, padBits, false);
  }
  
  public BitString2 (final byte[] value, final int offset, 
		                 final int length)
  {
    this (value, offset, length, 0, false);
  }
  
  public BitString2 (final byte[] value, final int offset, 
		                 final int length, final int padBits)
  {
    this (value, offset, length, padBits, false);
  }
  
  public BitString2 (final byte[] value, final int offset, 
		                 final int length, final int padBits, 
		                 final boolean shift)
  {
    if (padBits < 0 || padBits > 7)
      throw new IllegalArgumentException();
    if (value == null)
      throw new NullPointerException();
    if (shift && padBits > 0)
    {
      // The value is moved left by padBits so the unused bits end up at the tail
      shifted = new byte[length];
      System.arraycopy(value, offset, shifted, 0, length);
      // The input is read as unsigned and the result is kept at exactly length bytes.
      bytes = ByteArrays.toFixedLengthBytes(new BigInteger(1, shifted).shiftLeft(padBits), length);
    }
    else
    {
      bytes = new byte[length];
      System.arraycopy(value, offset, bytes, 0, length);
    }
    this.padBits = padBits;
  }
  
  public BitString2 (final byte[] value, final int padBits, 
		                 final boolean shift)
  {
    this (value, 0, value.length, padBits, shift);
  }
  
  public boolean[] toBits()
  {
    if (bits == null)
    {
      // Example: bytes {0xA0} with 4 pad bits give length 4 and bits true, false, true, false; the
      // low four bits are never read.
      bits = new boolean[bitLength()];
      // Bit i lives in byte i / 8 at position 7 - i % 8, so the first bit is the high bit of byte
      // 0.
      int byteIndex = 0, bitIndex = 7;
      for (int i = 0; i < bits.length; i++)
      {
        final byte b = bytes[byteIndex];
        bits [i] = ((1 << bitIndex & b) != 0);
        if (--bitIndex < 0)
        {
          bitIndex = 7;
          byteIndex++;
        }
      }
    }
    return bits.clone();
  }
  
  public int getPadBits()
  {
    return padBits;
  }
  
  public byte[] getBytes()
  {
    if (padBits == 0)
    {
      return bytes.clone();
    }
    else
    {
      if (shifted == null)
        shifted = ByteArrays.toFixedLengthBytes(new BigInteger(1, bytes).shiftRight(padBits), bytes.length);
      return shifted.clone();
    }
  }
  
  public byte[] getRawBytes()
  {
    return bytes.clone();
  }
  
  public int bitLength()
  {
    // Example: 3 bytes with 4 pad bits give 24 - 4 = 20.
    return (bytes.length << 3) - padBits;
  }
  
  public Object clone()
  {
    try
    {
      // The copy shares the byte array and the cached arrays with this object; callers only ever
      // receive copies of them.
      return super.clone();
    }
    catch (CloneNotSupportedException e)
    {
      throw new InternalError(e.getMessage());
    }
  }
  
  public int compareTo(final Object o)
  {
    // Ordering is by byte count, then by pad count, then by the first differing byte compared as a
    // signed Java byte, so 0x80 sorts before 0x01; a non-BitString2 argument throws
    // ClassCastException.
    final BitString2 that = (BitString2)o;
    if (this.equals(that))
      return 0;
    else if (this.bytes.length != that.bytes.length)
      return this.bytes.length >= that.bytes.length ? 1 : -1;
    else if (this.padBits != that.padBits)
      return this.padBits >= that.padBits ? 1: -1;
    else
    {
      for (int i = 0; i < bytes.length; i++)
      {
        if (this.bytes[i] != that.bytes[i])
          return this.bytes[i] >= that.bytes[i] ? 1 : -1;
      }
      // Should never get here
      return 0;
    }
  }
  
  public boolean equals (final Object o)
  {
    if (this == o)
      return true;
    if (!(o instanceof BitString2))
      return false;
    final BitString2 that = (BitString2)o;
    if (this.bytes == that.bytes && this.padBits == that.padBits)
      return true;
    else if (this.padBits != that.padBits)
      return false;
    else
      return Arrays.equals(this.bytes, that.bytes);
  }
  
  public int hashCode()
  {
    // Uses the same two fields as equals, so equal strings hash alike.
    return 31 * padBits + Arrays.hashCode(bytes);
  }
  
  public String toString()
  {
    final StringBuffer buf = new StringBuffer();
    int byteIndex = 0;
    int bitIndex = 7;
    // Emits one character per bit, pad bits excluded, choosing one of two fixed strings by the
    // bit's value.
    for (int i = 0; i < bitLength(); i++)
    {
      final byte b = bytes[byteIndex];
      final int test = 1 << bitIndex;
      if ((b & test) != 0)
        buf.append(const_.S1(2192));
      else
        buf.append(const_.S1(2193));
      if (--bitIndex < 0)
      {
        bitIndex = 7;
        byteIndex++;
      }
    }
    return buf.toString();
  }
}
