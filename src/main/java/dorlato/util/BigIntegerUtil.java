package dorlato.util;

import com.stealien.const_;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;

/**
 * A quick set of BigInteger util methods.
 */
public class BigIntegerUtil {

    private static final boolean DEBUG = false;

    private BigIntegerUtil() {
    }

    /**
     * Returns a String description of most relevant aspects of a BigInteger.
     * @param num The BigInteger.
     * @return A String description of the BigInteger.
     */
    public static String describe(BigInteger num) {
        return describe(num, "");
    }

    /**
     * Returns a String description of most relevant aspects of a BigInteger with a prefix
     * @param num The BigInteger.
     * @param prefix Prefix for each line.
     * @return A String description of the BigInteger.
     */
    public static String describe(BigInteger num, String prefix) {
        if (num == null) {
            return const_.S2(3887);
        }
        StringBuffer sb = new StringBuffer( 256);
        sb.append( prefix).append( const_.S2(3888)).append( num.bitLength()).append( const_.S2(3889))
            .append( prefix).append( const_.S2(3890)).append( (num.signum() == -1) ? const_.S2(3891)
                    : const_.S2(3892)).append( prefix)
            .append( const_.S2(3893)).append(
                    HexUtil.toColonHex( toUnsignedBytes( num))).append( '\n');
            
        return sb.toString();
    }

    /**
     * Reads in a BigInteger along with information necessary to easily reconstitute it.
     * @param bIn The InputStream to read from.
     * @return A BigInteger object.
     * @throws java.io.IOException if an error happens during reading.
     */
    public static BigInteger readFrom( InputStream bIn) throws IOException {
        int numBytes, msb, lsb;
        // If the stream has ended, read() returns -1, so both header reads give bogus lengths
        // instead of an error.
        msb = ( bIn.read() << 8);
        lsb = bIn.read();
        // The 16-bit header holds a bit length, rounded up to whole bytes: 9 bits gives (9 + 7) /
        // 8 = 2 bytes; a header of 0 gives an empty array and the value zero.
        numBytes = ((msb | lsb) + 7) / 8;
        byte[] bytes = new byte[ numBytes];
        // Reads until all numBytes bytes are filled, or fails if the stream ends first.
        new DataInputStream( bIn).readFully( bytes);
        // Signum 1 makes the bytes read as a non-negative magnitude, matching what writeTo writes
        // for non-negative values.
        return new BigInteger( 1, bytes); 
    }

    /**
     * Write a BigInteger.
     * @param number The BigInteger object to write.
     * @param bOut The OutputStream to write to.
     * @throws java.io.IOException if an error happens during writing.
     */
    public static void writeTo( BigInteger number, OutputStream bOut) throws IOException {

        // Only the low 16 bits of the bit length are stored, so values over 65535 bits do not
        // round-trip through readFrom.
        int numBits = number.bitLength();
        bOut.write( ( numBits >>> 8));
        bOut.write( ( numBits & 255));
        byte[] numBytes = toUnsignedBytes( number);
        if (numBits > 0)
            bOut.write( numBytes);
    }

    /**
     * Returns the two's complement bytes of a BigInteger without leading zero bytes,
     * keeping at least one byte.
     */
    public static byte[] toUnsignedBytes( BigInteger value) {
        // toByteArray adds a leading zero byte when the top bit of a positive value is set; the
        // loop below drops such bytes.
        byte[] original = value.toByteArray();
        int i = 0;
        // Stops one short of the end, so zero still yields a single zero byte.
        while ((original[ i] == 0) && (i < ( original.length - 1)))
            ++i;
        byte[] out = new byte[ original.length - i]; 
        System.arraycopy( original, i, out, 0, original.length - i);
        return out;
    }

}
