package zenvetia.core.crypto.x509;

import com.stealien.const_;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes base64 read between a text header and footer.
 */
public class Base64InputStream extends FilterInputStream {
  private byte[] headerBytes = null;
  private byte[] footerBytes = null;

  public Base64InputStream(InputStream sourceStream, String header, String footer) {
    super(sourceStream);
    // With a null header nothing is skipped and footerBytes stays null, so only end of stream ends
    // decoding.
    if (header == null) return;

    try {
      // -- update header/footer objects
      headerBytes = header.getBytes();

      // -- strip out header
      while ((sourceStream.available() > 0) && (sourceStream.read() != headerBytes[0]))
          ;
      // Only the first header byte is matched; the rest of the header is skipped by length,
      // without being checked.
      sourceStream.read(new byte[headerBytes.length]);
      footerBytes = footer.getBytes();
    } catch (Exception e) {
      System.out.println(e.toString());
    } // -- catch
  } // -- public constructor    
    

  // -- decodes one group of 4 base64 characters into 3 bytes
  private static final byte[] fromBase64 (byte[] data) {
    byte[] tgt = new byte[3];

    int[] b = new int[4];
    for(int i = 0; i < 4; i++)
      if(data[i] > 96) { // lowercase letter -> 26..51
        int x = data[i];
        // Lowercase letters: 'a' (97) minus 71 gives 26.
        x = x - 71;
        b[i] = x;
      } else
      if(data[i] > 64) { // uppercase letter -> 0..25
        int x = data[i];
        x = x - 65;
        b[i] = x;
      }
      else
      if(data[i] > 47) { // digit -> 52..61
        int x = data[i];
        // Digits: '0' (48) plus 4 gives 52.
        x = x + 4;
        b[i] = x;
      }
      else
      if(data[i] == 43) { // '+'
        b[i] = 62;
      } else
      if(data[i] == 47) // '/'
        b[i] = 63;

    tgt[0] =  (byte)(((b[0] & 0xFF) << 2) | ((b[1] & 0xFF) >> 4));
    tgt[1] =  (byte)(((b[1] & 0xFF) << 4) | ((b[2] & 0xFF) >> 2));
    tgt[2] =  (byte)(((b[2] & 0xFF) << 6) | (b[3] & 0xFF));

    return tgt;
  }

  @Override
  public int available () throws IOException {
    // Estimates decoded size at about four fifths of the raw bytes available.
    return (in.available() * 4) / 5;
  }

  @Override
  public int read (byte[] bytes) throws IOException {
    int index = 0;
    byte[] b = new byte[4];
    // Writes 3 bytes per group, so bytes.length should be a multiple of 3 or the copy can
    // overflow.
    while (index < bytes.length) {
      for(int i = 0; i < 4; ) {
        int c = in.read();
        if (c == -1) {
          if (i > 0)
            throw new IOException(const_.S5(13561));
          return index;
        } else if ((footerBytes != null) && (c == footerBytes[0])) {
          // -- skip rest of footer bytes;
          // -- only check for first byte
          in.skip(footerBytes.length);
          return index;
        } else if((c >= 43) && (c <= 122)) {
          b[i] = (byte)c;
          i++;
        }
      }
      byte[] xcpy = fromBase64(b);
      System.arraycopy(xcpy,0,bytes,index,xcpy.length);
      index += 3;
    }
    return index;
  }
}
