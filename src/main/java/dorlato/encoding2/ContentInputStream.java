package dorlato.encoding2;

import java.io.IOException;
import java.io.InputStream;

import javax.net.ssl.SSLProtocolException;

/**
 * The bytes of the records of one content type, read through the record layer.
 */
final class ContentInputStream extends InputStream
{
  private final RecordInput in;
  private final Flag type;

  ContentInputStream(RecordInput in, Flag type)
  {
    this.in = in;
    this.type = type;
  }

  public int read() throws IOException
  {
    byte[] b = new byte[1];
    // & 0xff returns 0 to 255, keeping -1 for end of stream only.
    return read(b, 0, 1) < 0 ? -1 : b[0] & 0xff;
  }

  public int read(byte[] b, int off, int len) throws IOException
  {
    // A zero length returns 0 without touching the record layer, as InputStream requires.
    if (len == 0) return 0;
    int n = in.read(b, off, len, type);
    // 0 from the record layer means the next record has another type. That is raised as an error
    // rather than returned, because callers would take 0 as no progress.
    if (n == 0) throw new SSLProtocolException("record of another type where " + type + " was expected");
    return n;
  }

  public int available() throws IOException
  {
    return in.available(type);
  }
}
