package dorlato.util;

import com.stealien.const_;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;

/**
 * A 2's complement aware output stream writer
 */
public class BigIntegerWriter {

    private final OutputStream _out;

    public BigIntegerWriter( OutputStream out) {
        _out = out;
    }

    public void flush() throws IOException {
        _out.flush();
    }

    public void writeInteger( BigInteger num) throws IOException {
        byte[] data = num.toByteArray();
        // A 16-bit count of the two's complement bytes comes first; a longer form throws.
        short length = (short) data.length;
        if (length != data.length) {
            throw new IOException( const_.S2(3894));
        }
        _out.write(length >> 8);
        _out.write(length);
        _out.write(data);
    }

    public void close() throws IOException {
        _out.close();
    }

}
