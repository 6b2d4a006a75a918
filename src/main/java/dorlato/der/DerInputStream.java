package dorlato.der;

import java.io.IOException;

/**
 * Reads DER elements (tag, definite length, contents) one after the other from a byte array.
 */
public class DerInputStream {

    private final byte[] data;
    private int position;

    public DerInputStream(byte[] data) {
        this.data = data;
    }

    /**
     * Reads a tag and its length and returns the length; the position is then at the contents.
     */
    public int readLength() throws IOException {
        // Only the first byte is taken as the tag.
        next();
        int first = next();
        if (first < 0x80) {
            return first;
        }
        int count = first & 0x7f;
        // The indefinite form (0x80) and lengths of more than four bytes are refused. For example,
        // 0x82 0x01 0x00 reads as 256.
        if (count == 0 || count > 4) {
            throw new IOException("unsupported length form: " + first);
        }
        int length = 0;
        for (int i = 0; i < count; i++) {
            length = (length << 8) | next();
        }
        // Four length bytes with the top bit set wrap to a negative int.
        if (length < 0) {
            throw new IOException("length out of range");
        }
        return length;
    }

    /**
     * Reads the next whole element and returns its bytes, header included.
     */
    public byte[] readBytes() throws IOException {
        int start = position;
        int length = readLength();
        // The length is compared with the bytes left, not added to position, so a huge length
        // cannot overflow the check.
        if (length > data.length - position) {
            throw new IOException("element runs past the end of the data");
        }
        position += length;
        byte[] element = new byte[position - start];
        System.arraycopy(data, start, element, 0, element.length);
        return element;
    }

    private int next() throws IOException {
        if (position >= data.length) {
            throw new IOException("end of data");
        }
        return data[position++] & 0xff;
    }
}
