/*
 * Wraps a parsed name record, built from a stream, a string or DER bytes, and exposes it as a
 * Principal. The stream and byte constructors turn parse failures into IllegalArgumentException
 * carrying the IOException text. The record is transient: serialization writes its encoded bytes,
 * and reading rebuilds the record from them before any other method uses it.
 */
package dorlato.encoding2;

import com.stealien.const_;

import java.io.IOException;
import java.io.InputStream;
import java.io.NotActiveException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.security.Principal;

public final class DistinguishedName implements Principal, Serializable
{
  private static final long SERIAL_ID = -500463348111345721L;
  private transient KeyValueRecord parsed;
  
  public static final String FORMAT_RFC2253  = "RFC2253"; 
  
  public static final String FORMAT_RFC1779  = "RFC1779";
  
  public static final String FORMAT_CANONICAL = "CANONICAL";
  
  public DistinguishedName(final InputStream input)
  {
    try
    {
      this.parsed = new KeyValueRecord(input);
    }
    catch (IOException e)
    {
      throw new IllegalArgumentException(e.toString());
    }
  }
  
  public DistinguishedName(final String ascii)
  {
    if (ascii == null)
      throw new NullPointerException();
    this.parsed = new KeyValueRecord(ascii);
  }
  
  public DistinguishedName(final byte[] derEncoding)
  {
    try
    {
      this.parsed = new KeyValueRecord(derEncoding);
    }
    catch (IOException e)
    {
      throw new IllegalArgumentException(e.toString());
    }
  }
  
  private void readFrom(ObjectInputStream input) 
    throws IOException, NotActiveException, ClassNotFoundException
  {
    // Expects exactly the single byte array that writeTo wrote.
    final byte[] encoded = (byte[])input.readObject();
    this.parsed = new KeyValueRecord(encoded);
  }

  private void writeTo(ObjectOutputStream output) throws IOException
  {
    output.writeObject(parsed.toBytes());
  }

  private void readObject(ObjectInputStream input)
    throws IOException, ClassNotFoundException
  {
    readFrom(input);
  }

  private void writeObject(ObjectOutputStream output) throws IOException
  {
    writeTo(output);
  }
  
  public String format(final String format)
  {
    // Names are matched case-insensitively against three fixed strings; a null format throws
    // NullPointerException.
    if (format.equalsIgnoreCase(const_.S1(2296)))
      return parsed.formatCompact();
    else if (format.equalsIgnoreCase(const_.S1(2297)))
      return parsed.formatHeader();
    else if (format.equalsIgnoreCase(const_.S1(2298)))
      return parsed.getCanonicalForm();
    else
    {
      throw new IllegalArgumentException
      (new StringBuilder(const_.S1(2299))
         .append(format).toString());
    }
  }

  /**
   * Returns the encoded form of the name.
   */
  public byte[] getEncoded()
  {
    return parsed.toBytes();
  }
  
  public boolean equals(Object other)
  {
    // Returns false for null or another type.
    if (!(other instanceof DistinguishedName))
      return false;
    final DistinguishedName that = (DistinguishedName)other;
    // Equality rests on the record alone, matching hashCode below.
    return that.parsed.equals(this.parsed);
  }

  public int hashCode()
  {
    return parsed.hashCode();
  }

  public String getName()
  {
    // Always passes the same fixed format name, so the result is one of the three forms that
    // format offers.
    return format(const_.S1(2300));
  }
}
