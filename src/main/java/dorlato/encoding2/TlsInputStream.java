package dorlato.encoding2;

import java.io.IOException;
import java.io.InputStream;

/**
 * A stream of decrypted content for the socket's user or its handshake. The user's stream
 * starts the handshake on first use; at the peer's close_notify it ends.
 */
final class TlsInputStream extends InputStream
{
  private final ContentInputStream in;
  private final TlsSocket socket;
  private final boolean checkHandshake;

  TlsInputStream(ContentInputStream in, TlsSocket socket)
  {
    this(in, socket, true);
  }

  TlsInputStream(ContentInputStream in, TlsSocket socket, boolean checkHandshake)
  {
    this.in = in;
    this.socket = socket;
    this.checkHandshake = checkHandshake;
  }

  /** Bytes left in the current record. */
  int pendingBytes() throws IOException
  {
    return in.available();
  }

  public int read() throws IOException
  {
    byte[] b = new byte[1];
    // Masks to 0..255, so a byte 0xff is not taken for -1, end of stream.
    return read(b, 0, 1) < 0 ? -1 : b[0] & 0xff;
  }

  public int read(byte[] b, int off, int len) throws IOException
  {
    if (checkHandshake) socket.checkHandshakeDone();
    try
      {
        return in.read(b, off, len);
      }
    catch (AlertException alert)
      {
        // This alert type ends the stream like end of input; any other alert goes to the caller.
        if (alert.getHeader().getType() == Header.MessageType.TYPE_0) return -1;
        throw alert;
      }
    catch (java.io.EOFException eof)
      {
        return -1;
      }
  }

  public int available() throws IOException
  {
    // The user's stream always reports 0; only the handshake's stream reports bytes left in the
    // current record.
    return checkHandshake ? 0 : in.available();
  }
}
