/*
 * Builds fixed group parameter sets once, at class load, from hex constants and hands them out by
 * bit size. getParams and lookupParams return the same shared GroupParams instance for a matching
 * size and null for any other size.
 */
package dorlato.util;

import com.stealien.const_;

import java.math.BigInteger;

/**
 * Class for accessing commonly used sets of parameters.
 */
public final class StandardParams {

    private static final GroupParams PARAMS_768;
    private static final GroupParams PARAMS_1024;
    private static final GroupParams PARAMS_1536;
    private static final GroupParams PARAMS_512;
    private static final GroupParams PARAMS_EXTRA;
    private static final GroupParams PARAMS_2048;
    private static final GroupParams PARAMS_4096;

    static {
        // all parameter sets share the same generator
        String generatorHex;
        // generatorHex is assigned inside this first constructor call and reused by every later
        // set, so this set must stay first. A constant that is not valid hex throws
        // NumberFormatException and makes class initialisation fail.
        PARAMS_768 = new GroupParams( 
            new BigInteger( const_.S2(3898), 16 ),
            new BigInteger( const_.S2(3899), 16 ),
            new BigInteger( generatorHex = const_.S2(3900), 16 ) );
        PARAMS_1024 = new GroupParams( 
            new BigInteger( const_.S2(3901), 16 ),
            new BigInteger( const_.S2(3902), 16 ),
            new BigInteger( generatorHex, 16 ) );
        PARAMS_1536 = new GroupParams( 
            new BigInteger( const_.S2(3903), 16 ),
            new BigInteger( const_.S2(3904), 16 ),
            new BigInteger( generatorHex, 16 ) );
        // This set and the ones after it are built without a subgroup order.
        PARAMS_512 = new GroupParams( 
            new BigInteger( const_.S2(3905), 16 ),
            null,
            new BigInteger( generatorHex, 16 ) );
        PARAMS_EXTRA = new GroupParams( 
            new BigInteger( const_.S2(3906), 16 ),
            null,
            new BigInteger( generatorHex, 16 ) );
        PARAMS_2048 = new GroupParams( 
            new BigInteger( const_.S2(3907), 16 ),
            null,
            new BigInteger( generatorHex, 16 ) );
        PARAMS_4096 = new GroupParams( 
            new BigInteger( const_.S2(3908), 16 ),
            null,
            new BigInteger( generatorHex, 16 ) );
    }

    /**
     * Looks up group params from a commonly known set.
     * @param bits The number of bits.
     * @return A GroupParams object or null if no known params exist for the bit size.
     */
    public static GroupParams getParams(int bits) {
        // Gives the same result as lookupParams for every size.
        return lookupParams(bits);
    }

    /**
     * Matches exact sizes only, so 1000 or 2047 returns null rather than the nearest set.
     */
    public static GroupParams lookupParams(int bits) {
        switch ( bits) {
            case 512:
                return PARAMS_512;
            case 768:
                return PARAMS_768;
            case 1024:
                return PARAMS_1024;
            case 1536:
                return PARAMS_1536;
            case 2048:
                return PARAMS_2048;
            case 4096:
                return PARAMS_4096;
            default:
                return null;
        }
    }
}
