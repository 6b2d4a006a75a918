package dorlato.encoding2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * client_hello: version, random, session id, the offered suites and compression methods, and
 * optional extensions.
 */
final class ClientHello implements Handshake.Body
{
  private final ProtocolVersion version;
  private final Packet random;
  private final byte[] sessionId;
  private final List suites;
  private final List compressionMethods;
  private final List extensions;

  ClientHello(ProtocolVersion version, Packet random, byte[] sessionId, List suites, List compressionMethods,
              List extensions)
  {
    this.version = version;
    this.random = random;
    this.sessionId = sessionId;
    this.suites = suites;
    this.compressionMethods = compressionMethods;
    this.extensions = extensions;
  }

  /**
   * Fields are read in wire order. Everything after the compression methods is taken as the
   * extensions block.
   */
  static ClientHello read(InputStream in) throws IOException
  {
    ProtocolVersion version = ProtocolVersion.read(in);
    Packet random = Packet.read(in);
    byte[] sessionId = Handshake.readVector(in, 1);
    // Suites are a vector with a two-byte length of two-byte codes; unknown codes still parse.
    InputStream s = new ByteArrayInputStream(Handshake.readVector(in, 2));
    List suites = new ArrayList();
    while (s.available() > 0) suites.add(CipherSuite.read(s));
    byte[] methods = Handshake.readVector(in, 1);
    List compression = new ArrayList();
    // Each compression method is a single byte, read from its own one-byte stream.
    for (int i = 0; i < methods.length; i++) compression.add(SingleByteValue.read(new ByteArrayInputStream(methods, i, 1)));
    List extensions = null;
    // This relies on in holding only this message's body. If nothing is left, extensions stays
    // null and write leaves the block out.
    if (in.available() > 0)
      {
        InputStream e = new ByteArrayInputStream(Handshake.readVector(in, 2));
        extensions = new ArrayList();
        while (e.available() > 0) extensions.add(Frame.read(e));
      }
    return new ClientHello(version, random, sessionId, suites, compression, extensions);
  }

  public void write(OutputStream out, ProtocolVersion v) throws IOException
  {
    out.write(version.getEncoded());
    random.write(out);
    Handshake.writeVector(out, sessionId, 1);
    ByteArrayOutputStream s = new ByteArrayOutputStream();
    for (Iterator it = suites.iterator(); it.hasNext();) s.write(((CipherSuite) it.next()).getEncoded());
    Handshake.writeVector(out, s.toByteArray(), 2);
    ByteArrayOutputStream c = new ByteArrayOutputStream();
    for (Iterator it = compressionMethods.iterator(); it.hasNext();) c.write(((SingleByteValue) it.next()).toBytes());
    Handshake.writeVector(out, c.toByteArray(), 1);
    // Null writes no extensions block, while an empty list writes a zero-length one. The two
    // differ on the wire.
    if (extensions != null)
      {
        ByteArrayOutputStream e = new ByteArrayOutputStream();
        for (Iterator it = extensions.iterator(); it.hasNext();) ((Frame) it.next()).write(e);
        Handshake.writeVector(out, e.toByteArray(), 2);
      }
  }

  ProtocolVersion getVersion()
  {
    return version;
  }

  Packet getRandom()
  {
    return random;
  }

  byte[] getSessionId()
  {
    return sessionId;
  }

  List getCipherSuites()
  {
    return suites;
  }

  List getCompressionMethods()
  {
    return compressionMethods;
  }

  List getExtensions()
  {
    return extensions;
  }

  public String toString()
  {
    return "ClientHello " + version + " suites=" + suites + " session=" + DerEncoding.toHex(sessionId);
  }
}
