package dorlato.encoding2;

import java.io.IOException;
import java.io.InputStream;

import javax.security.auth.x500.X500Principal;

/**
 * The parsed X.500 name behind DistinguishedName, held by the platform's X500Principal.
 */
final class KeyValueRecord
{
  private final X500Principal name;

  KeyValueRecord(InputStream input) throws IOException
  {
    try
    {
      name = new X500Principal(input);
    }
    catch (IllegalArgumentException e)
    {
      // Malformed encodings surface as IOException, like other read errors.
      throw new IOException(e.toString());
    }
  }

  /**
   * A malformed string throws IllegalArgumentException unchanged.
   */
  KeyValueRecord(String ascii)
  {
    name = new X500Principal(ascii);
  }

  KeyValueRecord(byte[] der) throws IOException
  {
    try
    {
      name = new X500Principal(der);
    }
    catch (IllegalArgumentException e)
    {
      throw new IOException(e.toString());
    }
  }

  byte[] toBytes()
  {
    return name.getEncoded();
  }

  String formatCompact()
  {
    return name.getName(X500Principal.RFC2253);
  }

  String formatHeader()
  {
    return name.getName(X500Principal.RFC1779);
  }

  String getCanonicalForm()
  {
    return name.getName(X500Principal.CANONICAL);
  }

  public boolean equals(Object o)
  {
    // Equality and hash follow X500Principal, so the principal decides whether two encodings name
    // the same entity.
    return o instanceof KeyValueRecord && ((KeyValueRecord) o).name.equals(name);
  }

  public int hashCode()
  {
    return name.hashCode();
  }
}
