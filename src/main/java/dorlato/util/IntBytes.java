package dorlato.util;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Conversion utility between int and byte array.
 *
 */
public class IntBytes {

    /**
     * Converts an integer to 4 bytes in network order
     */
    public static byte[] toBytes( int value) {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.putInt(value);
        // Changing the order after putInt has no effect on the bytes; ByteBuffer is big-endian by
        // default anyway.
        buffer.order( ByteOrder.BIG_ENDIAN);
        return buffer.array();
    }

    /**
     * Converts the trailing (up to) 4 byte from an array into an integer.
     * If the array is less than 4 bytes, it will assume missing leading positions to be equal to 0.
     */
    public static int readTrailingInt( byte[] bs) {
        // This buffer is never used; the wrapped array below gives the result.
        ByteBuffer buffer = ByteBuffer.allocate(4);
        byte[] lastIntBytes = new byte[4];
        for( int i=0; i<4; i++) {
            // Short arrays are left-padded with zeros: {1, 2} reads as 0x00000102 = 258.
            if( bs.length + i < 4) {
                lastIntBytes[i] = 0;
            } else {
                lastIntBytes[i] = bs[bs.length+i-4];
            }
        }
        ByteBuffer wrap = ByteBuffer.wrap(lastIntBytes);
        wrap.order( ByteOrder.BIG_ENDIAN);
        return wrap.getInt();
    }

}
