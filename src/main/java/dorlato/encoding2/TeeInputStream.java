package dorlato.encoding2;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies every byte read (or skipped) to a second stream.
 */
final class TeeInputStream extends FilterInputStream
{
  private final OutputStream copy;

  TeeInputStream(InputStream in, OutputStream copy)
  {
    super(in);
    this.copy = copy;
  }

  public int read() throws IOException
  {
    int b = in.read();
    // End of stream (-1) is not copied.
    if (b >= 0) copy.write(b);
    return b;
  }

  public int read(byte[] b, int off, int len) throws IOException
  {
    int n = in.read(b, off, len);
    if (n > 0) copy.write(b, off, n);
    return n;
  }

  public long skip(long n) throws IOException
  {
    // Skips at most 4096 bytes per call by reading them, so skipped bytes also reach the copy.
    byte[] buf = new byte[(int) Math.min(n, 4096)];
    int r = read(buf, 0, buf.length);
    return r < 0 ? 0 : r;
  }
}
