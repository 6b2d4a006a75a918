package dorlato.encoding2;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * finished: 12 bytes of verify data in TLS; the MD5 and SHA-1 hashes (16 and 20 bytes) in SSL 3.0.
 */
final class FinishedMessage implements Handshake.Body
{
  /**
   * Exactly one form is set: verifyData for TLS, or both hashes for SSL 3.0.
   */
  private final byte[] verifyData;
  private final byte[] firstHash;
  private final byte[] secondHash;

  FinishedMessage(byte[] verifyData)
  {
    this.verifyData = verifyData;
    this.firstHash = null;
    this.secondHash = null;
  }

  FinishedMessage(byte[] firstHash, byte[] secondHash)
  {
    this.verifyData = null;
    this.firstHash = firstHash;
    this.secondHash = secondHash;
  }

  static FinishedMessage read(InputStream in, ProtocolVersion version) throws IOException
  {
    DataInputStream din = new DataInputStream(in);
    // A reference comparison works because ProtocolVersion.getInstance always returns the shared
    // SSL 3.0 instance.
    if (version == ProtocolVersion.SSL_3_0)
      {
        byte[] md5 = new byte[16];
        byte[] sha = new byte[20];
        din.readFully(md5);
        din.readFully(sha);
        return new FinishedMessage(md5, sha);
      }
    byte[] data = new byte[12];
    din.readFully(data);
    return new FinishedMessage(data);
  }

  /**
   * The version is ignored; the form chosen at construction decides what is written.
   */
  public void write(OutputStream out, ProtocolVersion version) throws IOException
  {
    if (verifyData != null) out.write(verifyData);
    else
      {
        out.write(firstHash);
        out.write(secondHash);
      }
  }

  byte[] getVerifyData()
  {
    return verifyData;
  }

  byte[] getFirstHash()
  {
    return firstHash;
  }

  byte[] getSecondHash()
  {
    return secondHash;
  }
}
