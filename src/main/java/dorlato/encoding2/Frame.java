package dorlato.encoding2;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A hello extension: a two-byte kind, then two-byte-length data.
 */
final class Frame implements Writable
{
  private final FrameKind kind;
  private final byte[] data;

  Frame(FrameKind kind, byte[] data)
  {
    this.kind = kind;
    this.data = data;
  }

  static Frame read(InputStream in) throws IOException
  {
    DataInputStream din = new DataInputStream(in);
    FrameKind kind = FrameKind.forCode(din.readUnsignedShort());
    // The length is unsigned, 0 to 65535 bytes.
    byte[] data = new byte[din.readUnsignedShort()];
    din.readFully(data);
    return new Frame(kind, data);
  }

  public void write(OutputStream out) throws IOException
  {
    // OutputStream.write keeps only the low eight bits, so each pair gives a big-endian two-byte
    // value.
    out.write(kind.getCode() >>> 8);
    out.write(kind.getCode() & 0xff);
    // Data over 65535 bytes would keep only the low 16 bits of its length.
    out.write(data.length >>> 8);
    out.write(data.length & 0xff);
    out.write(data);
  }

  int length()
  {
    // Four header bytes plus the data, matching what write emits.
    return 4 + data.length;
  }

  FrameKind getKind()
  {
    return kind;
  }

  byte[] getData()
  {
    return data;
  }

  /**
   * Extension kinds: 0 server name, 1 maximum fragment length, 6 trusted CA keys, 7 certificate
   * type; others get their own instance.
   */
  static final class FrameKind
  {
    static final FrameKind CODE_0 = new FrameKind(0);
    static final FrameKind CODE_1 = new FrameKind(1);
    static final FrameKind CODE_6 = new FrameKind(6);
    static final FrameKind CODE_7 = new FrameKind(7);

    private final int code;

    private FrameKind(int code)
    {
      this.code = code;
    }

    static FrameKind forCode(int code)
    {
      switch (code)
        {
        case 0: return CODE_0;
        case 1: return CODE_1;
        case 6: return CODE_6;
        case 7: return CODE_7;
        // Unknown codes get a fresh instance, so only the four named kinds compare by reference.
        default: return new FrameKind(code);
        }
    }

    int getCode()
    {
      return code;
    }

    public String toString()
    {
      return "extension(" + code + ")";
    }
  }
}
