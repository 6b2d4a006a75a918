package dorlato.encoding2;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Something that can write itself to a stream.
 */
interface Writable
{
  /**
   * Implementations may write part of their data before an IOException.
   */
  void write(OutputStream output) throws IOException;
}
