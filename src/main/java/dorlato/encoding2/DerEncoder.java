package dorlato.encoding2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

/**
 * Writes a TlvElement in DER: tag, definite length, then the value by its type (Boolean,
 * BigInteger, null, byte[], BitString2, ObjectIdentifier, String, Date, or a List of elements
 * for a constructed one).
 */
final class DerEncoder
{
  private DerEncoder()
  {
  }

  /** Writes the element and returns the length of its contents. */
  static int writeValue(OutputStream out, TlvElement element) throws IOException
  {
    // The contents are built first, because their length has to be written before them.
    byte[] content = contents(element);
    out.write(element.getTag());
    writeLength(out, content.length);
    out.write(content);
    return content.length;
  }

  private static byte[] contents(TlvElement element) throws IOException
  {
    Object value = element.getValue();
    // The low five bits are the tag number: 12 is UTF8String, 30 is BMPString and 23 is UTCTime.
    // Other strings are single-byte, and other dates are GeneralizedTime.
    int tag = element.getTag() & 31;
    if (value == null) return new byte[0];
    // DER writes true as 0xFF.
    if (value instanceof Boolean) return new byte[] { (byte) (((Boolean) value).booleanValue() ? 0xff : 0) };
    // Two's complement as DER INTEGER needs, so 128 encodes as 00 80.
    if (value instanceof BigInteger) return ((BigInteger) value).toByteArray();
    if (value instanceof byte[]) return (byte[]) value;
    if (value instanceof BitString2)
      {
        BitString2 bits = (BitString2) value;
        byte[] raw = bits.getRawBytes();
        byte[] b = new byte[raw.length + 1];
        // The first content byte is the number of unused bits in the last byte.
        b[0] = (byte) bits.getPadBits();
        System.arraycopy(raw, 0, b, 1, raw.length);
        return b;
      }
    if (value instanceof ObjectIdentifier) return ((ObjectIdentifier) value).getEncoded();
    if (value instanceof String)
      {
        String s = (String) value;
        if (tag == 12) return s.getBytes("UTF-8");
        if (tag == 30) return s.getBytes("UTF-16BE");
        return s.getBytes("ISO-8859-1");
      }
    if (value instanceof Date)
      {
        SimpleDateFormat f = new SimpleDateFormat(tag == 23 ? "yyMMddHHmmss'Z'" : "yyyyMMddHHmmss'Z'");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format((Date) value).getBytes("ISO-8859-1");
      }
    if (value instanceof List)
      {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        // Nested elements go into a buffer first, so the outer length is known.
        for (Iterator it = ((List) value).iterator(); it.hasNext();) writeValue(b, (TlvElement) it.next());
        return b.toByteArray();
      }
    throw new EncodingException("cannot encode " + value.getClass().getName());
  }

  static void writeLength(OutputStream out, int length) throws IOException
  {
    // Lengths below 128 use one byte; above that, a count byte comes first. For example, 300 gives
    // 82 01 2C.
    if (length < 0x80)
      {
        out.write(length);
        return;
      }
    int n = 0;
    for (int l = length; l > 0; l >>>= 8) n++;
    out.write(0x80 | n);
    for (int i = n - 1; i >= 0; i--) out.write(length >>> (8 * i) & 0xff);
  }
}
