package dorlato.encoding2;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The 32-byte random of a hello message: a four-byte value (the GMT time) and 28 bytes.
 */
class Packet implements Writable
{
  /**
   * The first four bytes of the random, written big-endian.
   */
  final int flag;
  private final byte[] randomBytes;

  /**
   * randomBytes is not checked; write and getBytes give 32 bytes only when it holds 28.
   */
  Packet(int flag, byte[] randomBytes)
  {
    this.flag = flag;
    this.randomBytes = randomBytes;
  }

  static Packet read(InputStream in) throws IOException
  {
    DataInputStream din = new DataInputStream(in);
    int flag = din.readInt();
    byte[] bytes = new byte[28];
    din.readFully(bytes);
    return new Packet(flag, bytes);
  }

  public void write(OutputStream output) throws IOException
  {
    output.write(flag >>> 24 & 0xff);
    output.write(flag >>> 16 & 0xff);
    output.write(flag >>> 8 & 0xff);
    output.write(flag & 0xff);
    output.write(randomBytes);
  }

  /** The encoded random, as it enters the key derivation. */
  byte[] getBytes()
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream(32);
    try
      {
        write(out);
      }
    catch (IOException e)
      {
        // ByteArrayOutputStream does not throw IOException, so this is not reached.
        throw new Error(e.toString());
      }
    return out.toByteArray();
  }
}
