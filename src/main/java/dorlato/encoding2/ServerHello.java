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
 * server_hello: version, random, session id, the chosen suite and compression method, and
 * optional extensions.
 */
final class ServerHello implements Handshake.Body
{
  private final ProtocolVersion version;
  private final Packet random;
  private final byte[] sessionId;
  private final CipherSuite suite;
  private final SingleByteValue compression;
  private final List extensions;

  ServerHello(ProtocolVersion version, Packet random, byte[] sessionId, CipherSuite suite,
              SingleByteValue compression, List extensions)
  {
    this.version = version;
    this.random = random;
    this.sessionId = sessionId;
    this.suite = suite;
    this.compression = compression;
    this.extensions = extensions;
  }

  static ServerHello read(InputStream in) throws IOException
  {
    ProtocolVersion version = ProtocolVersion.read(in);
    Packet random = Packet.read(in);
    byte[] sessionId = Handshake.readVector(in, 1);
    CipherSuite suite = CipherSuite.read(in);
    SingleByteValue compression = SingleByteValue.read(in);
    // null means no extension block was present, as distinct from an empty block.
    List extensions = null;
    // Any bytes left after the compression method must be an extension block; from Handshake.read
    // the stream is a ByteArrayInputStream, so available() is the count left.
    if (in.available() > 0)
      {
        InputStream e = new ByteArrayInputStream(Handshake.readVector(in, 2));
        extensions = new ArrayList();
        while (e.available() > 0) extensions.add(Frame.read(e));
      }
    return new ServerHello(version, random, sessionId, suite, compression, extensions);
  }

  /**
   * The stored version is written; the v argument is not used.
   */
  public void write(OutputStream out, ProtocolVersion v) throws IOException
  {
    out.write(version.getEncoded());
    random.write(out);
    Handshake.writeVector(out, sessionId, 1);
    out.write(suite.getEncoded());
    out.write(compression.toBytes());
    // null writes no block; an empty list writes a zero-length block, two zero bytes.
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

  CipherSuite getCipherSuite()
  {
    return suite;
  }

  SingleByteValue getCompressionMethod()
  {
    return compression;
  }

  List getExtensions()
  {
    return extensions;
  }

  public String toString()
  {
    return "ServerHello " + version + " suite=" + suite + " session=" + DerEncoding.toHex(sessionId);
  }
}
