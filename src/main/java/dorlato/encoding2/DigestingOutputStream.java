package dorlato.encoding2;

import dorlato.crypto.digest.Digest;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Feeds every byte written to both handshake digests.
 */
final class DigestingOutputStream extends FilterOutputStream
{
  private final Digest first;
  private final Digest second;

  DigestingOutputStream(OutputStream out, Digest first, Digest second)
  {
    super(out);
    this.first = first;
    this.second = second;
  }

  public void write(int b) throws IOException
  {
    // The digests are updated before the write, so bytes whose write fails are still counted.
    first.update((byte) b);
    second.update((byte) b);
    out.write(b);
  }

  /**
   * Overriding this avoids FilterOutputStream's per-byte path. Each byte is digested once and
   * forwarded in one call.
   */
  public void write(byte[] b, int off, int len) throws IOException
  {
    first.update(b, off, len);
    second.update(b, off, len);
    out.write(b, off, len);
  }
}
