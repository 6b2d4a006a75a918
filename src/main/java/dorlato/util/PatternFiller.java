/*
 * Zero-fills a byte range from a static 500-byte block, and for longer ranges keeps doubling the
 * filled prefix by copying it onto itself; fill covers the whole array.
 */
package dorlato.util;

public class PatternFiller {

    private static final int BLOCK_SIZE = 500;

    // zero-filled source block
    private static byte[] pattern = new byte[BLOCK_SIZE];

    public static void fill( byte[] input) {
        fillRange( input, 0, input.length);
    }

    public static void fillRange( byte[] input, int begin, int length) {
        int size = BLOCK_SIZE;
        if( length > BLOCK_SIZE) {
            System.arraycopy(pattern, 0, input, begin, BLOCK_SIZE);
            // For length 1200: copy 500 from the block, then copy 500 more, then the last 200.
            int half = length / 2;
            while (size < length) {
                System.arraycopy(input, begin, input, begin + size,
                    (size <= half) ? size : length - size);
                size += size;
            }
        } else {
            System.arraycopy(pattern, 0, input, begin, length);
        }

    }

}
