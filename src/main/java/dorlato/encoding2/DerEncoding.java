package dorlato.encoding2;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.math.BigInteger;

/**
 * Byte helpers of the TLS client: joining and cutting arrays, hex forms, unsigned big-endian
 * integers and the 32-bit GMT time of hello randoms.
 */
public final class DerEncoding
{
  private static final char[] HEX = "0123456789abcdef".toCharArray();

  private DerEncoding()
  {
  }

  public static byte[] concat(byte[] a, byte[] b)
  {
    // Neither array may be null.
    byte[] out = new byte[a.length + b.length];
    System.arraycopy(a, 0, out, 0, a.length);
    System.arraycopy(b, 0, out, a.length, b.length);
    return out;
  }

  public static byte[] subarray(byte[] a, int offset, int length)
  {
    byte[] out = new byte[length];
    System.arraycopy(a, offset, out, 0, length);
    return out;
  }

  /** The first length bytes. */
  public static byte[] truncate(byte[] a, int length)
  {
    return subarray(a, 0, length);
  }

  /** Seconds since 1970 (GMT), as the first four bytes of a hello random. */
  public static int gmtUnixTime()
  {
    // The cast keeps the low 32 bits, and the wire field is read as unsigned.
    return (int) (System.currentTimeMillis() / 1000L);
  }

  /** Big-endian magnitude without a sign byte. */
  public static byte[] toUnsignedBytes(BigInteger value)
  {
    byte[] b = value.toByteArray();
    // toByteArray adds a zero byte when the top bit is set: 255 gives 00 FF, which becomes FF.
    // Zero stays as a single 00 byte.
    if (b.length > 1 && b[0] == 0)
      return subarray(b, 1, b.length - 1);
    return b;
  }

  public static byte[] toUnsignedByteArray(BigInteger value)
  {
    return toUnsignedBytes(value);
  }

  public static String toHex(byte[] b)
  {
    StringBuilder s = new StringBuilder(b.length * 2);
    for (int i = 0; i < b.length; i++)
      s.append(HEX[(b[i] >>> 4) & 15]).append(HEX[b[i] & 15]);
    return s.toString();
  }

  public static String toHex(byte[] b, char separator)
  {
    StringBuilder s = new StringBuilder(b.length * 3);
    for (int i = 0; i < b.length; i++)
      {
        if (i > 0) s.append(separator);
        s.append(HEX[(b[i] >>> 4) & 15]).append(HEX[b[i] & 15]);
      }
    return s.toString();
  }

  public static String toHexString(byte[] b)
  {
    return format(b, "");
  }

  /** Hex lines of sixteen bytes, each starting with prefix. */
  public static String format(byte[] b, String prefix)
  {
    StringBuilder s = new StringBuilder();
    // 20 bytes give a line of 16 and a line of 4; an empty input gives "".
    for (int i = 0; i < b.length; i += 16)
      {
        s.append(prefix).append(toHex(subarray(b, i, Math.min(16, b.length - i)), ' ')).append('\n');
      }
    return s.toString();
  }

  /** A short form of an identifier for traces: its length and hex. */
  public static String describe(byte[] id)
  {
    return id == null ? "null" : id.length + ":" + toHex(id);
  }

  /**
   * Calls the named public method on each element and returns the results in an array of the
   * given element type.
   */
  public static Object mapArray(Object[] source, Class type, String method, Object[] args) throws Exception
  {
    Object out = Array.newInstance(type, source.length);
    for (int i = 0; i < source.length; i++)
      {
        // The method is looked up per element with no parameters, so args must be empty or null.
        // Each result must fit the given element type, or Array.set throws.
        Method m = source[i].getClass().getMethod(method, new Class[0]);
        Array.set(out, i, m.invoke(source[i], args));
      }
    return out;
  }
}
