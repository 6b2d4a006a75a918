package dorlato.util;

import dorlato.xcrypto.KatSecureRandom;

import com.stealien.const_;

/**
 * Helper class to safely wipe sensitive material.
 */
public class SecureWiper {

    /**
     * Overwrites the contents of the byte array seven times, each pass writing
     * random data, then a constant, then random data again.
     */
    public static void wipe( byte[] input) {

        int inputSize = input.length;

        // Each pass writes random bytes, then overwrites all bytes with the bitwise inverse of the
        // first random byte, then writes random bytes again.
        KatSecureRandom random = KatSecureRandom.create( const_.S2(3912));

        for( int pass=0; pass<7; pass++) {
            // random number
            random.nextBytes( input);
            // now constant
            input[0] = (byte) ~input[0];

            // Starts at 0, rewriting input[0] with itself, then copies it across the array.
            for( int i=0; i<inputSize; i++) {
                input[i] = input[0];
            }

            // another random
            random.nextBytes( input);
        }

    }


}
