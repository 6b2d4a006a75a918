package dorlato.encoding2;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * client_key_exchange with an RSA-encrypted pre-master secret: with a two-byte length in TLS,
 * bare in SSL 3.0.
 */
final class ClientKeyExchange implements Handshake.Body
{
  private final byte[] encrypted;

  ClientKeyExchange(byte[] encrypted)
  {
    this.encrypted = encrypted;
  }

  /**
   * The length is the whole handshake body. SSL 3.0 has no inner length, so the entire body is the
   * encrypted secret.
   */
  static ClientKeyExchange read(InputStream in, int length, ProtocolVersion version) throws IOException
  {
    if (version == ProtocolVersion.SSL_3_0)
      {
        byte[] b = new byte[length];
        new DataInputStream(in).readFully(b);
        return new ClientKeyExchange(b);
      }
    return new ClientKeyExchange(Handshake.readVector(in, 2));
  }

  public void write(OutputStream out, ProtocolVersion version) throws IOException
  {
    // This must mirror read: bare bytes for SSL 3.0, and a two-byte length for TLS.
    if (version == ProtocolVersion.SSL_3_0) out.write(encrypted);
    else Handshake.writeVector(out, encrypted, 2);
  }

  Object getEncoded()
  {
    return encrypted;
  }
}
