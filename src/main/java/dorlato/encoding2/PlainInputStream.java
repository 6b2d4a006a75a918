package dorlato.encoding2;

import java.io.FilterInputStream;
import java.io.InputStream;

/**
 * The socket's raw input, as read by the record layer.
 */
final class PlainInputStream extends FilterInputStream
{
  /**
   * Passes every call straight through; the type only marks the stream's role.
   */
  PlainInputStream(InputStream in)
  {
    super(in);
  }
}
