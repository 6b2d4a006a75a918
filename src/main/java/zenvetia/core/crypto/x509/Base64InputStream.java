package zenvetia.core.crypto.x509;

import com.stealien.const_;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * Decodes base64 read between a text header and footer.
 */
public class Base64InputStream extends FilterInputStream {
  private byte[] headerBytes = null;
  private byte[] footerBytes = null;
  // decoded bytes of the last group that did not fit the caller's buffer
  private byte[] rest = new byte[0];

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
    int pad = 0;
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
      if(data[i] == 61) { // '=' padding
        b[i] = 0;
        pad++;
      } else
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

    return pad == 0 ? tgt : Arrays.copyOf(tgt, Math.max(0, 3 - pad));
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
    // Bytes of a group that do not fit are kept for the next read.
    while (index < bytes.length) {
      if (rest.length > 0) {
        int n = Math.min(rest.length, bytes.length - index);
        System.arraycopy(rest,0,bytes,index,n);
        rest = Arrays.copyOfRange(rest, n, rest.length);
        index += n;
        continue;
      }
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
      rest = fromBase64(b);
    }
    return index;
  }
}
