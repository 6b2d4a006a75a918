package dorlato.encoding2;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A stream of content to protect and send, for the socket's user (the handshake starts on first
 * use) or its handshake.
 */
final class TlsOutputStream extends OutputStream
{
  private final RecordOutputStream out;
  private final TlsSocket socket;
  private final boolean checkHandshake;

  TlsOutputStream(RecordOutputStream out, TlsSocket socket)
  {
    this(out, socket, true);
  }

  TlsOutputStream(RecordOutputStream out, TlsSocket socket, boolean checkHandshake)
  {
    this.out = out;
    this.socket = socket;
    this.checkHandshake = checkHandshake;
  }

  public void write(int b) throws IOException
  {
    write(new byte[] { (byte) b }, 0, 1);
  }

  public void write(byte[] b, int off, int len) throws IOException
  {
    // The user's stream makes sure the handshake is done before any content goes out; the
    // handshake's own stream skips this.
    if (checkHandshake) socket.checkHandshakeDone();
    out.write(b, off, len);
  }

  public void flush() throws IOException
  {
    // Flushes the record stream beneath this one.
    out.flush();
  }
}
