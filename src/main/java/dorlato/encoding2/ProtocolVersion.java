package dorlato.encoding2;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * An SSL/TLS protocol version: two bytes, major then minor. Known versions share instances, so
 * they compare by reference as well.
 */
final class ProtocolVersion implements Comparable
{
  static final ProtocolVersion SSL_3_0 = new ProtocolVersion(3, 0);
  static final ProtocolVersion TLS_1_0 = new ProtocolVersion(3, 1);
  static final ProtocolVersion MINIMUM = SSL_3_0;

  private final int major;
  private final int minor;

  private ProtocolVersion(int major, int minor)
  {
    this.major = major;
    this.minor = minor;
  }

  /**
   * Returns the shared instances for 3.0 and 3.1, so == comparisons elsewhere hold for versions
   * read from the wire.
   */
  static ProtocolVersion getInstance(int major, int minor)
  {
    if (major == 3 && minor == 0) return SSL_3_0;
    if (major == 3 && minor == 1) return TLS_1_0;
    return new ProtocolVersion(major, minor);
  }

  static ProtocolVersion read(InputStream in) throws IOException
  {
    int major = in.read();
    int minor = in.read();
    // Both bytes are read before the check, so a stream ending after one byte is also reported.
    if (major == -1 || minor == -1) throw new EOFException("end of stream in protocol version");
    return getInstance(major, minor);
  }

  byte[] getEncoded()
  {
    return new byte[] { (byte) major, (byte) minor };
  }

  int getMajor()
  {
    return major;
  }

  int getMinor()
  {
    return minor;
  }

  public int compareTo(Object o)
  {
    ProtocolVersion v = (ProtocolVersion) o;
    // Major first: 3.0 sorts before 3.1, and 2.0 before both.
    return major != v.major ? major - v.major : minor - v.minor;
  }

  public boolean equals(Object o)
  {
    // Compares numbers, so unshared instances of one version are also equal.
    return o instanceof ProtocolVersion && compareTo(o) == 0;
  }

  public int hashCode()
  {
    return major << 8 | minor;
  }

  public String toString()
  {
    if (this == SSL_3_0) return "SSLv3";
    if (this == TLS_1_0) return "TLSv1";
    return "Unsupported; major=" + major + " minor=" + minor;
  }
}
