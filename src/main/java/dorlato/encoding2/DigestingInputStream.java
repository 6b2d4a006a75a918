package dorlato.encoding2;

import dorlato.crypto.digest.Digest;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Feeds every byte read to both handshake digests.
 */
final class DigestingInputStream extends FilterInputStream
{
  private final Digest first;
  private final Digest second;

  DigestingInputStream(InputStream in, Digest first, Digest second)
  {
    super(in);
    this.first = first;
    this.second = second;
  }

  public int read() throws IOException
  {
    int b = in.read();
    // End of stream (-1) is not digested.
    if (b >= 0)
      {
        first.update((byte) b);
        second.update((byte) b);
      }
    return b;
  }

  public int read(byte[] b, int off, int len) throws IOException
  {
    int n = in.read(b, off, len);
    // Only the n bytes actually read are digested. skip goes straight to the wrapped stream, so
    // skipped bytes are not digested.
    if (n > 0)
      {
        first.update(b, off, n);
        second.update(b, off, n);
      }
    return n;
  }
}
