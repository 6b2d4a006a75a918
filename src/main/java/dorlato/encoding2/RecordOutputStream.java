package dorlato.encoding2;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes records of one content type: each write becomes one or more records (type, version,
 * length, protected fragment) of at most the maximum fragment length.
 */
final class RecordOutputStream extends OutputStream
{
  private final OutputStream out;
  private final Flag type;
  private final RecordState state;

  RecordOutputStream(OutputStream out, Flag type, RecordState state)
  {
    this.out = out;
    this.type = type;
    this.state = state;
  }

  public void write(int b) throws IOException
  {
    write(new byte[] { (byte) b }, 0, 1);
  }

  public void write(byte[] b, int off, int len) throws IOException
  {
    // Locking the shared output stream keeps records written through other streams on it from
    // interleaving.
    synchronized (out)
      {
        // Because this is a do-while, a zero-length write still sends one empty record.
        do
          {
            int n = Math.min(len, state.getMaxFragmentLength());
            byte[] fragment = state.encrypt(b, off, n, type);
            byte[] v = state.version.getEncoded();
            // The length field is the protected size, which can exceed the fragment limit by the
            // MAC and the padding.
            byte[] header = { (byte) type.getCode(), v[0], v[1], (byte) (fragment.length >>> 8), (byte) fragment.length };
            out.write(header);
            out.write(fragment);
            off += n;
            len -= n;
          }
        while (len > 0);
        out.flush();
      }
  }

  public void flush() throws IOException
  {
    out.flush();
  }
}
