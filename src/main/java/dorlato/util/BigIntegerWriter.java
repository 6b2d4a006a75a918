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
        // Takes the first two bytes of the two's complement form; a value with fewer than two
        // bytes throws ArrayIndexOutOfBoundsException.
        short length = (short) (data[0] << 8 | data[1]);
        if (length != 0) {
            throw new IOException( const_.S2(3894));
        }
        // Only reached when the first two bytes are zero, and those two bytes are left out of the
        // output.
        _out.write(data, 2, data.length - 2);
    }

    public void close() throws IOException {
        _out.close();
    }

}
