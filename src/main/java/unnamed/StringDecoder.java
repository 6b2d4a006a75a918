/*
 * Recovers strings from encoded data with a repeating four-byte XOR: each decodeStr or decodeBytes
 * method folds its int arguments into a fixed starting constant through rotations, wrapping
 * additions and XORs, then passes the resulting int to xorStringBytes or xorByteArray for the byte
 * work. The String variants go through charsets named by const_.S1 and declare
 * UnsupportedEncodingException, while the byte[] variants let that exception out unchecked through
 * rethrow. No fields exist, so calls share no state, but xorByteArray overwrites the array it
 * receives. The one-line methods near the end only forward to decodeBytes1 through decodeBytes12,
 * chosen by argument count and where the byte[] sits.
 */
package unnamed;

import com.stealien.const_;

import java.io.UnsupportedEncodingException;

// Each decoder derives a 32-bit key from its int arguments and XORs the data with it.
public class StringDecoder {

    /**
     * Only the step that adds calculated twice lets calculated into this key, so two values whose
     * doubles agree modulo 2^32 give the same key: calculated = 0 and calculated =
     * Integer.MIN_VALUE both contribute 0, since 2 * MIN_VALUE wraps to 0.
     */
    public static String decodeStr1(String encoded,
                                             int urlKey,
                                             int calculated) throws UnsupportedEncodingException {
        // In Java + and - bind tighter than ^, which binds tighter than |, so this is (constant -
        // urlKey) ^ urlKey; the XOR does not undo the subtraction, e.g. 0 - 1 = -1 and -1 ^ 1 =
        // -2.
        int v = -1559189867 - urlKey ^ urlKey;
        // Each v >>> n | v << (32 - n) rotates right by n, which equals a left rotation by 32 - n,
        // and v << n | v >>> (32 - n) rotates left by n. These four rotations follow each other
        // with nothing between, so they compose to one left rotation by 10 + 20 + 18 + 8 = 56,
        // which is 24 modulo 32.
        v = v >>> 22 | v << 10;
        v = v << 20 | v >>> 12;
        v = v << 18 | v >>> 14;
        v = v >>> 24 | v << 8;
        v = (v << 25 | v >>> 7) + urlKey;
        // Groups as ((rotl17(v) + 2 * calculated) ^ urlKey) - urlKey, where rotl means a left
        // rotation.
        v = ((v << 17 | v >>> 15) + calculated + calculated ^ urlKey) - urlKey;
        v = (v << 18 | v >>> 14) - urlKey;
        // The key is urlKey XOR (v rotated left by 25); altering any earlier step changes the
        // decoded output for every caller of this method.
        int key = urlKey ^ (v << 25 | v >>> 7);
        return xorStringBytes(encoded, key);
    }

    /**
     * Both urlKey and calculated enter the starting sum, so (1, 2) and (2, 1) give the same value
     * after the first step only; later, calculated is added twice in net and urlKey goes through
     * add, XOR and subtract triples.
     */
    public static String decodeStr2(int urlKey,
                                             String encoded,
                                             int calculated) throws UnsupportedEncodingException {
        int v = 1954524915 + urlKey + calculated;
        // Parsed as ((rotl26(v) + urlKey) ^ urlKey) - urlKey; the three operations do not cancel,
        // because the XOR sees the carries of the addition: with rotl26(v) = 0 and urlKey = 1 the
        // result is (1 ^ 1) - 1 = -1.
        v = ((v << 26 | v >>> 6) + urlKey ^ urlKey) - urlKey;
        // Reads as ((((rotl11(v) ^ calculated ^ urlKey) - urlKey) ^ calculated) - calculated) ^
        // urlKey; >>> 21 paired with << 11 is a left rotation by 11.
        v = (((v >>> 21 | v << 11) ^ calculated ^ urlKey) - urlKey ^ calculated) - calculated ^ urlKey;
        v = (v << 28 | v >>> 4) + calculated;
        // After rotating left by 7, + calculated - calculated + calculated + calculated adds
        // calculated twice in net; the cancelling pair is exact under wrapping arithmetic.
        v = (v >>> 25 | v << 7) + calculated - calculated + calculated + calculated;
        v = v >>> 3 | v << 29;
        // The right rotation by 3 just above and this left rotation by 23 compose to a left
        // rotation by 20, and the result is XORed with urlKey to give the key.
        int key = urlKey ^ (v << 23 | v >>> 9);
        return xorStringBytes(encoded, key);
    }

    /**
     * Unlike decodeStr1 and decodeStr2, the key is not XORed with urlKey at the end; it is the
     * mixed value rotated, so urlKey reaches it only through the inner XORs, additions and
     * subtraction.
     */
    public static String decodeStr3(int urlKey,
                                             int calculated,
                                             String encoded) throws UnsupportedEncodingException {
        int v = 0xe3077426 ^ urlKey ^ calculated;
        // The - calculated + calculated on the next step cancels exactly, so this rotation and the
        // next three form one pure chain: left by 25 + 1 + 21 + 23 = 70, which is 6 modulo 32,
        // before urlKey is subtracted.
        v = v << 25 | v >>> 7;
        v = (v >>> 31 | v << 1) - calculated + calculated;
        v = v << 21 | v >>> 11;
        v = (v << 23 | v >>> 9) - urlKey;
        // This and the following rotations, left by 1, 6, 29 and finally 9 (the >>> 23 | << 9
        // form), compose to a left rotation by 45, that is 13, applied before urlKey is XORed in.
        v = v >>> 31 | v << 1;
        v = v >>> 26 | v << 6;
        v = v << 29 | v >>> 3;
        v = ((v >>> 23 | v << 9) ^ urlKey) + calculated + urlKey;
        // Java uses only the low five bits of an int shift distance, so v << 32 is v << 0 and this
        // rotation leaves v unchanged; the step just adds calculated.
        v = (v >>> 0 | v << 32) + calculated;
        v = v >>> 20 | v << 12;
        v = v << 17 | v >>> 15;
        // The last three rotations, left by 12, 17 and 26, compose to 55, which is 23 modulo 32,
        // so the key is the value after the preceding addition rotated left by 23.
        int key = v << 26 | v >>> 6;
        return xorStringBytes(encoded, key);
    }

    /**
     * deCounter cancels in the first step and first counts where the second step subtracts it;
     * after that it is XORed in, added, XORed again and subtracted at the end.
     */
    public static String decodeStr4(String encoded,
                                             int urlKey,
                                             int calculated,
                                             int deCounter) throws UnsupportedEncodingException {
        // Parses as ((constant - calculated) ^ calculated) - urlKey with the deCounter pair
        // cancelling; for calculated = 0 the XOR is a no-op and the step is constant - urlKey.
        int v = (-658723569 - calculated ^ calculated) - urlKey + deCounter - deCounter;
        // v << 32 | v >>> 0 is v unchanged, so this step is (((v ^ calculated) + calculated) ^
        // calculated) + urlKey - deCounter.
        v = (((v << 32 | v >>> 0) ^ calculated) + calculated ^ calculated) + urlKey - deCounter;
        v = (v << 18 | v >>> 14) ^ urlKey;
        // Rotations left by 30, 7 (the >>> 25 | << 7 form) and 31 run back to back and compose to
        // 68, that is 4, before deCounter is XORed in.
        v = v << 30 | v >>> 2;
        v = v >>> 25 | v << 7;
        v = (v << 31 | v >>> 1) ^ deCounter;
        v = (v >>> 27 | v << 5) + deCounter;
        v = ((v >>> 19 | v << 13) ^ deCounter) + urlKey;
        // Rotates left by 15 (>>> 17 with << 15), then adds calculated twice and subtracts
        // deCounter and urlKey, all modulo 2^32.
        int key = (v >>> 17 | v << 15) + calculated + calculated - deCounter - urlKey;
        return xorStringBytes(encoded, key);
    }

    /**
     * deCounter cancels in every step except the last, so it changes the key only through a final
     * subtraction: raising deCounter by 1 lowers the key by exactly 1.
     */
    public static String decodeStr5(int urlKey,
                                             String encoded,
                                             int calculated,
                                             int deCounter) throws UnsupportedEncodingException {
        int v = -1245870784 - deCounter + deCounter + urlKey + calculated;
        // Rotations left by 20, 31 and 28 compose to 79, that is 15; the + calculated - calculated
        // after the third cancels.
        v = v << 20 | v >>> 12;
        v = v << 31 | v >>> 1;
        v = (v << 28 | v >>> 4) + calculated - calculated;
        // Since + binds tighter than ^, this is urlKey ^ (rotl2(v) + calculated), and the
        // deCounter pair after it cancels.
        v = (urlKey ^ (v >>> 30 | v << 2) + calculated) + deCounter - deCounter;
        // This and the next three rotations, left by 8, 14, 15 and 19, compose to 56, that is 24,
        // so the key is the previous value rotated left by 24 minus deCounter.
        v = v >>> 24 | v << 8;
        v = v >>> 18 | v << 14;
        v = v >>> 17 | v << 15;
        int key = (v << 19 | v >>> 13) - deCounter + deCounter - deCounter;
        return xorStringBytes(encoded, key);
    }

    /**
     * urlKey's only net effect on this key is one addition after the rotation by 11, because the
     * first step XORs it twice and the mixing step adds and subtracts it; deCounter is added,
     * XORed and added again.
     */
    public static String decodeStr6(int urlKey,
                                             int calculated,
                                             String encoded,
                                             int deCounter) throws UnsupportedEncodingException {
        // Reduces to constant + calculated: - deCounter + deCounter cancels and ^ urlKey ^ urlKey
        // undoes itself.
        int v = (-734371869 - deCounter + deCounter ^ urlKey ^ urlKey) + calculated;
        v = (v >>> 29 | v << 3) + deCounter;
        // Rotations left by 18 and 22 and then by 1 in the next step compose to 41, that is 9,
        // before deCounter is XORed in.
        v = v << 18 | v >>> 14;
        v = v << 22 | v >>> 10;
        // Groups as (((rotl1(v) ^ deCounter) + urlKey - urlKey) ^ calculated) + deCounter.
        v = (((v >>> 31 | v << 1) ^ deCounter) + urlKey - urlKey ^ calculated) + deCounter;
        // v >>> 32 is v >>> 0 because int shift distances are masked to five bits, so this
        // assignment keeps v as it is.
        v = v >>> 32 | v << 0;
        v = (v >>> 21 | v << 11) + deCounter + urlKey - deCounter;
        v = (v >>> 3 | v << 29) ^ calculated;
        v = (v << 17 | v >>> 15) - calculated;
        int key = v << 30 | v >>> 2;
        return xorStringBytes(encoded, key);
    }

    /**
     * urlKey appears in sums that partly cancel (net + urlKey, then - 2 * urlKey, then + urlKey),
     * then is XORed in and finally subtracted; calculated enters only through the first two XORs.
     */
    public static String decodeStr7(int urlKey,
                                             int calculated,
                                             int deCounter,
                                             String encoded) throws UnsupportedEncodingException {
        int v = 0x5b8c42a4 ^ calculated;
        // Reads as calculated ^ (rotl26(v) + urlKey + deCounter), since urlKey + urlKey - urlKey
        // nets to one urlKey and addition binds tighter than XOR.
        v = calculated ^ (v << 26 | v >>> 6) + urlKey + urlKey + deCounter - urlKey;
        // Left rotations by 21 and 22 compose to 43, that is 11, before 2 * urlKey and deCounter
        // are subtracted.
        v = v << 21 | v >>> 11;
        v = (v << 22 | v >>> 10) - urlKey - urlKey - deCounter;
        v = (v << 30 | v >>> 2) + urlKey;
        v = (v << 22 | v >>> 10) + deCounter;
        // Five pure rotations follow: left by 28, 5, 24 and 23, then right by 23; the last two
        // undo each other, leaving a left rotation by 57, that is 25, before urlKey is XORed in.
        v = v << 28 | v >>> 4;
        v = v >>> 27 | v << 5;
        v = v << 24 | v >>> 8;
        v = v << 23 | v >>> 9;
        v = (v >>> 23 | v << 9) ^ urlKey;
        int key = (v >>> 26 | v << 6) - urlKey;
        return xorStringBytes(encoded, key);
    }

    /**
     * The int named decrypted is XORed in at two steps, added once and subtracted once; urlKey is
     * added once and subtracted once at separate steps, so its effects do not cancel.
     */
    public static String decodeStr8(String encoded,
                                             int urlKey,
                                             int calculated,
                                             int deCounter,
                                             int decrypted) throws UnsupportedEncodingException {
        int v = -143797134 + calculated;
        v = (v << 17 | v >>> 15) + urlKey;
        v = (v >>> 17 | v << 15) ^ calculated;
        // Left rotations by 8, 7 and 17 total 32, a full turn, so these three rotations leave v
        // unchanged and only the subtraction and XOR at the end of the third take effect, giving
        // ((v - calculated - urlKey) ^ decrypted).
        v = v >>> 24 | v << 8;
        v = v >>> 25 | v << 7;
        v = (v << 17 | v >>> 15) - calculated - urlKey ^ decrypted;
        v = v >>> 31 | v << 1;
        v = ((v << 22 | v >>> 10) ^ decrypted ^ deCounter) + decrypted - calculated;
        // Reads as ((((rotl11(v) ^ calculated) - deCounter) ^ deCounter) - deCounter) + calculated
        // - decrypted; the - deCounter and ^ deCounter do not cancel, and neither do the two
        // calculated terms, which sit on opposite sides of a XOR.
        int key = (((v >>> 21 | v << 11) ^ calculated) - deCounter ^ deCounter) - deCounter + calculated - decrypted;
        return xorStringBytes(encoded, key);
    }

    /**
     * The final mixing step XORs both calculated and urlKey around the rotated value plus twice
     * decrypted, and two pure rotations follow it to form the key.
     */
    public static String decodeStr9(int urlKey,
                                             String encoded,
                                             int calculated,
                                             int deCounter,
                                             int decrypted) throws UnsupportedEncodingException {
        int v = 0xc00ca52 ^ calculated;
        // Groups as (((v rotated left by 15) - calculated) ^ deCounter) - urlKey; >>> 17 with <<
        // 15 is that left rotation.
        v = ((v >>> 17 | v << 15) - calculated ^ deCounter) - urlKey;
        v = ((v >>> 23 | v << 9) ^ urlKey) - decrypted;
        v = ((v >>> 30 | v << 2) + urlKey ^ calculated) + decrypted + deCounter;
        v = (v << 28 | v >>> 4) + urlKey;
        v = (v << 18 | v >>> 14) - deCounter;
        // A right rotation by 6 equals a left rotation by 26, so with the next step's left
        // rotation by 26 the pair composes to 52, that is 20, before urlKey is XORed in.
        v = v >>> 6 | v << 26;
        v = (v << 26 | v >>> 6) ^ urlKey;
        // Parses as urlKey ^ (calculated ^ (rotl23(v) + decrypted + decrypted)), because addition
        // binds tighter than XOR.
        v = urlKey ^ (calculated ^ (v << 23 | v >>> 9) + decrypted + decrypted);
        // Left rotations by 31 and 18 compose to 49, that is 17; the key is that rotation of the
        // previous value.
        v = v << 31 | v >>> 1;
        int key = v << 18 | v >>> 14;
        return xorStringBytes(encoded, key);
    }

    /**
     * Takes the same four ints as decodeStr8 and decodeStr9 in another order; decrypted and
     * deCounter enter in the first three steps, and the closing sums add calculated and deCounter
     * again.
     */
    public static String decodeStr10(int urlKey,
                                              int calculated,
                                              String encoded,
                                              int deCounter,
                                              int decrypted) throws UnsupportedEncodingException {
        int v = 2034779309 - decrypted - calculated + calculated;
        // The rotation by 32 and 0 leaves v as is, so this is (v + calculated + decrypted) ^
        // calculated.
        v = (v >>> 32 | v << 0) + calculated + decrypted ^ calculated;
        v = (v << 28 | v >>> 4) - decrypted + deCounter - urlKey + deCounter ^ calculated;
        v = (v << 31 | v >>> 1) + decrypted;
        // Rotations left by 9 and then 15 compose to 24; in the next step - urlKey + urlKey
        // cancels, leaving + calculated + deCounter.
        v = v >>> 23 | v << 9;
        v = (v >>> 17 | v << 15) + calculated - urlKey + urlKey + deCounter;
        // Net of the cancelling pairs (- decrypted + decrypted, - urlKey + urlKey) the key is
        // (rotl6(v) ^ urlKey) + calculated + deCounter.
        int key = ((v >>> 26 | v << 6) ^ urlKey) - decrypted - urlKey + calculated + decrypted + urlKey + deCounter;
        return xorStringBytes(encoded, key);
    }

    /**
     * urlKey is used in a single step, after the rotations by 30 and 24, where it is added inside
     * and XORed outside; the other three ints do all the earlier mixing.
     */
    public static String decodeStr11(int urlKey,
                                              int calculated,
                                              int deCounter,
                                              String encoded,
                                              int decrypted) throws UnsupportedEncodingException {
        int v = 0xe0ebb073 ^ deCounter;
        // The constant XOR deCounter is rotated left by 8 and decrypted added; the next step
        // rotates by 8 again and subtracts decrypted, which does not undo the addition because of
        // the rotation between.
        v = (v >>> 24 | v << 8) + decrypted;
        v = (v >>> 24 | v << 8) - decrypted ^ deCounter;
        // Left rotations by 10 and then 25 compose to 35, that is 3, before calculated is XORed
        // in.
        v = v >>> 22 | v << 10;
        v = (((v << 25 | v >>> 7) ^ calculated) + calculated ^ decrypted) + decrypted;
        // Right rotation by 2 is left rotation by 30; with the next step's left rotation by 24 it
        // composes to 54, that is 22.
        v = v >>> 2 | v << 30;
        // Reads as (urlKey ^ ((rotl24(v) + urlKey + calculated) ^ deCounter)) - deCounter.
        v = (urlKey ^ ((v << 24 | v >>> 8) + urlKey + calculated ^ deCounter)) - deCounter;
        // v >>> 32 | v << 0 equals v, so the key is the previous value as is.
        int key = v >>> 32 | v << 0;
        return xorStringBytes(encoded, key);
    }

    /**
     * urlKey is added at the start and at the end and subtracted twice between; deCounter is XORed
     * once and subtracted three times, and decrypted is XORed once and added once.
     */
    public static String decodeStr12(int urlKey,
                                              int calculated,
                                              int deCounter,
                                              int decrypted,
                                              String encoded) throws UnsupportedEncodingException {
        int v = -1005221458 + urlKey;
        v = ((v << 20 | v >>> 12) ^ deCounter) - deCounter;
        // Left rotations by 30, 19, 0 (the v << 32 | v >>> 0 form) and 31 compose to 80, that is
        // 16, before decrypted is XORed in.
        v = v << 30 | v >>> 2;
        v = v << 19 | v >>> 13;
        v = v << 32 | v >>> 0;
        v = ((v << 31 | v >>> 1) ^ decrypted) - calculated;
        v = (v >>> 18 | v << 14) + calculated - urlKey;
        v = v << 12 | v >>> 20;
        v = (v << 32 | v >>> 0) + decrypted - urlKey;
        v = (v >>> 17 | v << 15) - deCounter;
        // Left rotations by 23, 24 and 13 compose to 60, that is 28, and the key adds urlKey and
        // subtracts deCounter afterwards.
        v = v << 23 | v >>> 9;
        v = v << 24 | v >>> 8;
        int key = (v >>> 19 | v << 13) + urlKey - deCounter;
        return xorStringBytes(encoded, key);
    }

    /**
     * Same key-then-XOR pattern as the decodeStr methods, but the data is a byte[] handed to
     * xorByteArray, which overwrites encoded in place; calculated is subtracted from the constant
     * and mixed again after most rotations.
     */
    public static String decodeBytes1(byte[] encoded,
                                               int urlKey,
                                               int calculated) {
        int v = -499367298 - calculated;
        // Left rotations by 9 and 28 compose to 37, that is 5, before calculated is added.
        v = v >>> 23 | v << 9;
        v = (v << 28 | v >>> 4) + calculated;
        v = (v << 27 | v >>> 5) - calculated;
        v = (v >>> 17 | v << 15) - calculated;
        // A left and a right rotation by 19 cancel, and the next step's right rotation by 28
        // leaves a net left rotation by 4 before calculated is XORed in and urlKey added.
        v = v << 19 | v >>> 13;
        v = v >>> 19 | v << 13;
        v = ((v >>> 28 | v << 4) ^ calculated) + urlKey;
        v = ((v >>> 27 | v << 5) ^ calculated) - calculated;
        // Left rotations by 12 and 28 compose to 40, that is 8, before urlKey is XORed in.
        v = v >>> 20 | v << 12;
        v = (v << 28 | v >>> 4) ^ urlKey;
        // The key is (v rotated left by 13) - calculated + urlKey.
        int key = (v >>> 19 | v << 13) - calculated + urlKey;
        return xorByteArray(encoded, key);
    }

    /**
     * Three of the rotations here are by 32 and 0 and leave v unchanged, so the key comes from the
     * constant through one XOR layer, two real rotations and a few additions.
     */
    public static String decodeBytes2(int urlKey,
                                               byte[] encoded,
                                               int calculated) {
        int v = -563837799 - calculated ^ calculated ^ calculated;
        // After the identity rotation this is ((v - calculated) ^ calculated) - 2 * calculated,
        // since - c - c + c nets to - c before the XOR; the XOR pair on the step above already
        // cancelled.
        v = ((v << 32 | v >>> 0) - calculated - calculated + calculated ^ calculated) - calculated - calculated;
        // Left rotations by 24 and then 6 compose to 30; the next step then adds calculated and
        // subtracts urlKey before XORing urlKey.
        v = v << 24 | v >>> 8;
        v = (v >>> 26 | v << 6) + calculated - urlKey ^ urlKey;
        v = (v << 32 | v >>> 0) + urlKey;
        // This rotation is a no-op too, so the key is the preceding value, which already includes
        // the added urlKey.
        int key = v >>> 0 | v << 32;
        return xorByteArray(encoded, key);
    }

    /**
     * calculated and urlKey are each mixed at several steps; the start is constant - urlKey, as -
     * urlKey + urlKey - urlKey nets to one subtraction.
     */
    public static String decodeBytes3(int urlKey,
                                               int calculated,
                                               byte[] encoded) {
        int v = 1367611265 - urlKey + urlKey - urlKey;
        // Left rotations by 30, 1 and 9 compose to 40, that is 8, before urlKey is XORed in.
        v = v << 30 | v >>> 2;
        v = v >>> 31 | v << 1;
        v = ((v >>> 23 | v << 9) ^ urlKey) - calculated ^ urlKey;
        v = v >>> 25 | v << 7;
        v = (v << 32 | v >>> 0) + calculated;
        v = (v >>> 22 | v << 10) - calculated;
        v = (v << 24 | v >>> 8) + calculated - urlKey - urlKey;
        v = ((v << 27 | v >>> 5) ^ urlKey) - calculated;
        // Parses as (urlKey ^ (rotl13(v) + calculated)) ^ calculated, since + binds tighter than
        // ^; adding and then XORing calculated does not cancel.
        int key = urlKey ^ (v >>> 19 | v << 13) + calculated ^ calculated;
        return xorByteArray(encoded, key);
    }

    /**
     * deCounter only bookends part of the mixing: it is added to the constant and subtracted once
     * in the middle; calculated's first pair cancels, and the two closing rotations are no-ops.
     */
    public static String decodeBytes4(byte[] encoded,
                                               int urlKey,
                                               int calculated,
                                               int deCounter) {
        int v = 40969154 + deCounter;
        // + calculated - calculated cancels, so this step is only a left rotation by 24.
        v = (v << 24 | v >>> 8) + calculated - calculated;
        v = (v << 26 | v >>> 6) + calculated;
        // Left and right rotations by 18 undo each other, and the left rotations by 27 and 22 that
        // follow compose to 49, that is 17, before urlKey is added twice.
        v = v << 18 | v >>> 14;
        v = v >>> 18 | v << 14;
        v = v << 27 | v >>> 5;
        v = (v << 22 | v >>> 10) + urlKey + urlKey;
        v = (v << 19 | v >>> 13) - deCounter;
        v = (v >>> 11 | v << 21) - calculated - urlKey;
        v = (v >>> 4 | v << 28) + urlKey;
        // v << 0 | v >>> 32 and then v >>> 32 | v << 0 both return v, so the key is exactly the
        // value after the addition above.
        v = v << 0 | v >>> 32;
        int key = v >>> 32 | v << 0;
        return xorByteArray(encoded, key);
    }

    /**
     * deCounter cancels in the first step and later enters through subtraction and XOR; the
     * closing step adds and removes urlKey around an XOR.
     */
    public static String decodeBytes5(int urlKey,
                                               byte[] encoded,
                                               int calculated,
                                               int deCounter) {
        int v = 348907168 - deCounter + deCounter;
        v = (v << 31 | v >>> 1) + calculated;
        v = v << 18 | v >>> 14;
        // The first rotation here is a no-op; the step reads ((v - calculated - deCounter) ^
        // deCounter) ^ calculated.
        v = (v << 32 | v >>> 0) - calculated - deCounter ^ deCounter ^ calculated;
        // Left rotations by 13 and 17 compose to 30 before calculated is XORed in.
        v = v >>> 19 | v << 13;
        v = (v << 17 | v >>> 15) ^ calculated;
        // Net of the cancelling urlKey pair inside, this is ((((rotl13(v) ^ urlKey) - deCounter -
        // calculated) ^ deCounter) - urlKey.
        int key = (((v >>> 19 | v << 13) ^ urlKey) - urlKey - deCounter - calculated + urlKey ^ deCounter) - urlKey;
        return xorByteArray(encoded, key);
    }

    /**
     * calculated enters this key at one step only, where it is XORed around the rotated value plus
     * urlKey; every other step mixes urlKey and deCounter.
     */
    public static String decodeBytes6(int urlKey,
                                               int calculated,
                                               byte[] encoded,
                                               int deCounter) {
        int v = -167512658 + deCounter + urlKey;
        v = v >>> 31 | v << 1;
        v = (v << 18 | v >>> 14) + deCounter ^ deCounter;
        v = (v << 19 | v >>> 13) ^ urlKey;
        v = v >>> 28 | v << 4;
        // The rotation by 32 and 0 is a no-op, so after the left rotation by 4 above only the XOR
        // with deCounter applies; the same holds for the identity rotation in the next step.
        v = (v >>> 32 | v << 0) ^ deCounter;
        v = ((v << 32 | v >>> 0) + urlKey ^ deCounter) + deCounter;
        v = v << 18 | v >>> 14;
        // Left rotations by 18 and 28 compose to 46, that is 14; the step reads calculated ^
        // (rotated + urlKey).
        v = calculated ^ (v << 28 | v >>> 4) + urlKey;
        // Reads (rotl8(v) ^ deCounter) - deCounter + urlKey once + deCounter - deCounter cancels.
        int key = ((v >>> 24 | v << 8) ^ deCounter) + deCounter - deCounter - deCounter + urlKey;
        return xorByteArray(encoded, key);
    }

    /**
     * urlKey's only net effect is one late addition, since the other + urlKey - urlKey pair
     * cancels; calculated is subtracted twice from the constant and added or subtracted after most
     * rotations.
     */
    public static String decodeBytes7(int urlKey,
                                               int calculated,
                                               int deCounter,
                                               byte[] encoded) {
        int v = -1643244696 - calculated - calculated;
        v = (v << 23 | v >>> 9) ^ deCounter;
        // Reduces to (rotl27(v) ^ calculated) + calculated - deCounter, as the urlKey pair
        // cancels.
        v = ((v << 27 | v >>> 5) ^ calculated) + urlKey - urlKey + calculated - deCounter;
        v = (v >>> 7 | v << 25) + calculated;
        v = (v << 17 | v >>> 15) - calculated;
        v = (v >>> 22 | v << 10) + urlKey + calculated;
        // Left rotations by 15 and 27 compose to 42, that is 10; the key is that rotation of the
        // value after urlKey and calculated were added.
        v = v << 15 | v >>> 17;
        int key = v << 27 | v >>> 5;
        return xorByteArray(encoded, key);
    }

    /**
     * decrypted and urlKey each enter at one step only, decrypted by XOR after a rotation by 10
     * and urlKey by XOR around a rotated sum; calculated is added or subtracted after most
     * rotations.
     */
    public static String decodeBytes8(byte[] encoded,
                                               int urlKey,
                                               int calculated,
                                               int deCounter,
                                               int decrypted) {
        int v = 1647992410 + calculated;
        // Left rotations by 23 and 29 compose to 52, that is 20, before calculated is subtracted.
        v = v << 23 | v >>> 9;
        v = (v << 29 | v >>> 3) - calculated;
        v = (v >>> 19 | v << 13) + deCounter;
        // Parses as urlKey ^ (rotl23(v) - calculated + 2 * deCounter), since + and - bind tighter
        // than ^.
        v = urlKey ^ (v << 23 | v >>> 9) - calculated + deCounter + deCounter;
        // Left rotations by 29 and 13 compose to 42, that is 10, before calculated is added and
        // decrypted XORed in.
        v = v << 29 | v >>> 3;
        v = ((v >>> 19 | v << 13) + calculated ^ decrypted) + calculated;
        // A left rotation by 12 followed by a left rotation by 20 is a full turn, so these two
        // steps only add calculated.
        v = v >>> 20 | v << 12;
        v = (v << 20 | v >>> 12) + calculated;
        // Left rotations by 15 and 20 compose to 35, that is 3; the key then rotates left by 13
        // and subtracts deCounter.
        v = v >>> 17 | v << 15;
        v = (v << 20 | v >>> 12) - calculated;
        int key = (v >>> 19 | v << 13) - deCounter;
        return xorByteArray(encoded, key);
    }

    /**
     * The closing step wraps the value in an XOR with calculated, an addition of deCounter, an XOR
     * with decrypted and additions of deCounter and urlKey.
     */
    public static String decodeBytes9(int urlKey,
                                               byte[] encoded,
                                               int calculated,
                                               int deCounter,
                                               int decrypted) {
        int v = 594581237 - urlKey;
        v = (v << 17 | v >>> 15) - deCounter;
        // Left rotations by 7, 6 and 31 compose to 44, that is 12, before urlKey is added and
        // deCounter subtracted.
        v = v >>> 25 | v << 7;
        v = v >>> 26 | v << 6;
        v = (v << 31 | v >>> 1) + urlKey - deCounter;
        v = ((v >>> 17 | v << 15) ^ deCounter) - calculated;
        v = ((v >>> 31 | v << 1) ^ urlKey) - calculated ^ decrypted;
        v = (v >>> 17 | v << 15) ^ calculated;
        // Inside, - deCounter + deCounter cancels, so this is (((calculated ^ rotl3(v)) +
        // deCounter) ^ decrypted) + deCounter + urlKey.
        int key = ((calculated ^ (v >>> 29 | v << 3) - deCounter + deCounter) + deCounter ^ decrypted) + deCounter + urlKey;
        return xorByteArray(encoded, key);
    }

    /**
     * Longest of the byte decoders: runs of pure rotations alternate with additions, subtractions
     * and XORs of all four ints, ending in a left rotation by 21.
     */
    public static String decodeBytes10(int urlKey,
                                                int calculated,
                                                byte[] encoded,
                                                int deCounter,
                                                int decrypted) {
        int v = 0x744206c3 ^ calculated;
        // Pure rotation runs in this method and their net left rotation: 13 + 28 = 41 (9) here, 12
        // + 15 = 27 next, then 28 + 3 + 23 = 54 (22), 26 + 15 = 41 (9), 10 + 19 = 29 and 18 + 10 =
        // 28, each followed by its arithmetic.
        v = v >>> 19 | v << 13;
        v = (v << 28 | v >>> 4) ^ urlKey ^ deCounter;
        v = v >>> 20 | v << 12;
        v = (v >>> 17 | v << 15) - urlKey;
        v = v << 28 | v >>> 4;
        v = v >>> 29 | v << 3;
        v = (v << 23 | v >>> 9) - urlKey + decrypted - deCounter;
        v = v << 26 | v >>> 6;
        v = (v >>> 17 | v << 15) + urlKey - calculated - decrypted;
        v = v << 10 | v >>> 22;
        // Groups as ((rotl19(v) + deCounter) ^ deCounter) - decrypted; the add and XOR of
        // deCounter do not cancel.
        v = ((v << 19 | v >>> 13) + deCounter ^ deCounter) - decrypted;
        v = ((v << 30 | v >>> 2) - urlKey ^ urlKey) - deCounter;
        v = v << 18 | v >>> 14;
        v = ((v >>> 22 | v << 10) ^ urlKey) + urlKey;
        int key = v >>> 11 | v << 21;
        return xorByteArray(encoded, key);
    }

    /**
     * Shortest of the five-argument byte decoders; it starts from constant ^ calculated, since -
     * deCounter + deCounter cancels, and its later calculated terms partly cancel.
     */
    public static String decodeBytes11(int urlKey,
                                                int calculated,
                                                int deCounter,
                                                byte[] encoded,
                                                int decrypted) {
        int v = (0xe13d291f ^ calculated) - deCounter + deCounter;
        v = ((v << 32 | v >>> 0) - calculated ^ calculated) - calculated;
        // Left rotations by 3 and 12 compose to 15 before decrypted is added and calculated XORed.
        v = v >>> 29 | v << 3;
        v = ((v >>> 20 | v << 12) + decrypted ^ calculated) - decrypted + urlKey;
        // Reduces to ((decrypted ^ (rotl9(v) - deCounter)) ^ urlKey) + deCounter + urlKey, since +
        // calculated - calculated cancels.
        int key = ((decrypted ^ (v >>> 23 | v << 9) - deCounter) + calculated - calculated ^ urlKey) + deCounter + urlKey;
        return xorByteArray(encoded, key);
    }

    /**
     * urlKey enters at two steps, once added and once XORed together with deCounter; the key ends
     * with a left rotation by 17 and one more subtraction of calculated.
     */
    public static String decodeBytes12(int urlKey,
                                                int calculated,
                                                int deCounter,
                                                int decrypted,
                                                byte[] encoded) {
        int v = (0x74c3ac82 ^ deCounter) - calculated;
        v = (v << 24 | v >>> 8) - calculated + decrypted;
        v = ((v >>> 32 | v << 0) - calculated ^ decrypted) + urlKey;
        v = v >>> 28 | v << 4;
        v = (v >>> 24 | v << 8) - decrypted;
        v = (v >>> 9 | v << 23) ^ deCounter;
        // With the no-op rotation this is (urlKey ^ deCounter ^ v) + calculated.
        v = (urlKey ^ (deCounter ^ (v << 32 | v >>> 0))) + calculated;
        int key = (v << 17 | v >>> 15) - calculated;
        return xorByteArray(encoded, key);
    }

    // The same decoders under the names and call shapes the callers use (arity and place of the byte[]).

    public static String decode(byte[] e, int k1, int k2) { return decodeBytes1(e, k1, k2); }
    /**
     * Every method in this run takes (byte[], int, int) and returns decodeBytes1 of the same
     * arguments, so each one also overwrites the passed array in place; several share names with
     * methods below, and Java tells the overloads apart by the byte[] position and count of ints.
     */
    public static String decodeA(byte[] e, int k1, int k2) { return decodeBytes1(e, k1, k2); }
    public static String decodeBytesFirstOfThree(byte[] e, int k1, int k2) { return decodeBytes1(e, k1, k2); }
    public static String decodeBytesFirstTwoInts(byte[] e, int k1, int k2) { return decodeBytes1(e, k1, k2); }
    public static String decodeBytesIntInt(byte[] e, int k1, int k2) { return decodeBytes1(e, k1, k2); }
    public static String decodeBytesTwoKeys(byte[] e, int k1, int k2) { return decodeBytes1(e, k1, k2); }
    public static String decodeCompareMethodName(byte[] e, int k1, int k2) { return decodeBytes1(e, k1, k2); }
    public static String decodeDataTwoKeys(byte[] e, int k1, int k2) { return decodeBytes1(e, k1, k2); }
    public static String decodeEighth(byte[] e, int k1, int k2) { return decodeBytes1(e, k1, k2); }
    public static String decodeFirstOfThree(byte[] e, int k1, int k2) { return decodeBytes1(e, k1, k2); }
    public static String decodeHeadPair(byte[] e, int k1, int k2) { return decodeBytes1(e, k1, k2); }
    public static String decodeL(byte[] e, int k1, int k2) { return decodeBytes1(e, k1, k2); }
    public static String decodeLeading(byte[] e, int k1, int k2) { return decodeBytes1(e, k1, k2); }
    public static String decodeLeadingTwoKeys(byte[] e, int k1, int k2) { return decodeBytes1(e, k1, k2); }
    public static String decodeShort(byte[] e, int k1, int k2) { return decodeBytes1(e, k1, k2); }
    public static String decodeShortAt0(byte[] e, int k1, int k2) { return decodeBytes1(e, k1, k2); }
    public static String decodeString(byte[] e, int k1, int k2) { return decodeBytes1(e, k1, k2); }
    public static String decodeString2(byte[] e, int k1, int k2) { return decodeBytes1(e, k1, k2); }
    public static String decodeString7(byte[] e, int k1, int k2) { return decodeBytes1(e, k1, k2); }
    public static String decodeText(byte[] e, int k1, int k2) { return decodeBytes1(e, k1, k2); }
    public static String decodeToken(byte[] e, int k1, int k2) { return decodeBytes1(e, k1, k2); }
    public static String decodeTwoKeysDataFirst(byte[] e, int k1, int k2) { return decodeBytes1(e, k1, k2); }

    /**
     * Each method in this run takes (int, byte[], int) and forwards to decodeBytes2 unchanged;
     * names such as decode, decodeA and decodeString also exist for other shapes, so a call's
     * argument order alone picks the decoder.
     */
    public static String decode(int k1, byte[] e, int k2) { return decodeBytes2(k1, e, k2); }
    public static String decodeA(int k1, byte[] e, int k2) { return decodeBytes2(k1, e, k2); }
    public static String decodeB(int k1, byte[] e, int k2) { return decodeBytes2(k1, e, k2); }
    public static String decodeBuilderResultMethodName(int k1, byte[] e, int k2) { return decodeBytes2(k1, e, k2); }
    public static String decodeBytesSecond(int k1, byte[] e, int k2) { return decodeBytes2(k1, e, k2); }
    public static String decodeBytesSecondOfThree(int k1, byte[] e, int k2) { return decodeBytes2(k1, e, k2); }
    public static String decodeBytesSecondTwoInts(int k1, byte[] e, int k2) { return decodeBytes2(k1, e, k2); }
    public static String decodeC(int k1, byte[] e, int k2) { return decodeBytes2(k1, e, k2); }
    public static String decodeEntry(int k1, byte[] e, int k2) { return decodeBytes2(k1, e, k2); }
    public static String decodeIntBytesInt(int k1, byte[] e, int k2) { return decodeBytes2(k1, e, k2); }
    public static String decodeKeyBytesKey(int k1, byte[] e, int k2) { return decodeBytes2(k1, e, k2); }
    public static String decodeKeyDataKey(int k1, byte[] e, int k2) { return decodeBytes2(k1, e, k2); }
    public static String decodeKeysAroundData(int k1, byte[] e, int k2) { return decodeBytes2(k1, e, k2); }
    public static String decodeMethodName(int k1, byte[] e, int k2) { return decodeBytes2(k1, e, k2); }
    public static String decodeSecondOfThree(int k1, byte[] e, int k2) { return decodeBytes2(k1, e, k2); }
    public static String decodeShortAt1(int k1, byte[] e, int k2) { return decodeBytes2(k1, e, k2); }
    public static String decodeSplit(int k1, byte[] e, int k2) { return decodeBytes2(k1, e, k2); }
    public static String decodeSplitPair(int k1, byte[] e, int k2) { return decodeBytes2(k1, e, k2); }
    public static String decodeString(int k1, byte[] e, int k2) { return decodeBytes2(k1, e, k2); }
    public static String decodeString10(int k1, byte[] e, int k2) { return decodeBytes2(k1, e, k2); }
    public static String decodeString6(int k1, byte[] e, int k2) { return decodeBytes2(k1, e, k2); }
    public static String decodeString8(int k1, byte[] e, int k2) { return decodeBytes2(k1, e, k2); }
    public static String decodeThird(int k1, byte[] e, int k2) { return decodeBytes2(k1, e, k2); }
    public static String decodeTwoKeysDataSecond(int k1, byte[] e, int k2) { return decodeBytes2(k1, e, k2); }
    public static String decryptString(int k1, byte[] e, int k2) { return decodeBytes2(k1, e, k2); }

    /**
     * Shape (int, int, byte[]): every method here returns decodeBytes3 of the same arguments, with
     * the two ints passed as urlKey and calculated in that order.
     */
    public static String decipherString(int k1, int k2, byte[] e) { return decodeBytes3(k1, k2, e); }
    public static String decode(int k1, int k2, byte[] e) { return decodeBytes3(k1, k2, e); }
    public static String decodeB(int k1, int k2, byte[] e) { return decodeBytes3(k1, k2, e); }
    public static String decodeBytesLastOfThree(int k1, int k2, byte[] e) { return decodeBytes3(k1, k2, e); }
    public static String decodeC(int k1, int k2, byte[] e) { return decodeBytes3(k1, k2, e); }
    public static String decodeEleventh(int k1, int k2, byte[] e) { return decodeBytes3(k1, k2, e); }
    public static String decodeIntIntBytes(int k1, int k2, byte[] e) { return decodeBytes3(k1, k2, e); }
    public static String decodeIntsPair(int k1, int k2, byte[] e) { return decodeBytes3(k1, k2, e); }
    public static String decodeKey(int k1, int k2, byte[] e) { return decodeBytes3(k1, k2, e); }
    public static String decodeResultMethodName(int k1, int k2, byte[] e) { return decodeBytes3(k1, k2, e); }
    public static String decodeShortAt2(int k1, int k2, byte[] e) { return decodeBytes3(k1, k2, e); }
    public static String decodeString(int k1, int k2, byte[] e) { return decodeBytes3(k1, k2, e); }
    public static String decodeString11(int k1, int k2, byte[] e) { return decodeBytes3(k1, k2, e); }
    public static String decodeString4(int k1, int k2, byte[] e) { return decodeBytes3(k1, k2, e); }
    public static String decodeTailPair(int k1, int k2, byte[] e) { return decodeBytes3(k1, k2, e); }
    public static String decodeThirdOfThree(int k1, int k2, byte[] e) { return decodeBytes3(k1, k2, e); }
    public static String decodeTrailing(int k1, int k2, byte[] e) { return decodeBytes3(k1, k2, e); }
    public static String decodeTrailingTwoKeys(int k1, int k2, byte[] e) { return decodeBytes3(k1, k2, e); }
    public static String decodeTwoKeys(int k1, int k2, byte[] e) { return decodeBytes3(k1, k2, e); }
    public static String decodeTwoKeysBytes(int k1, int k2, byte[] e) { return decodeBytes3(k1, k2, e); }
    public static String decodeTwoKeysData(int k1, int k2, byte[] e) { return decodeBytes3(k1, k2, e); }
    public static String decodeTwoKeysDataLast(int k1, int k2, byte[] e) { return decodeBytes3(k1, k2, e); }
    public static String initialize(int k1, int k2, byte[] e) { return decodeBytes3(k1, k2, e); }

    /**
     * Shape (byte[], int, int, int): each forwards to decodeBytes4, passing the ints as urlKey,
     * calculated and deCounter; swapping int arguments gives a different key rather than an error.
     */
    public static String decode(byte[] e, int k1, int k2, int k3) { return decodeBytes4(e, k1, k2, k3); }
    public static String decodeBuilderMethodName(byte[] e, int k1, int k2, int k3) { return decodeBytes4(e, k1, k2, k3); }
    public static String decodeBytesFirst(byte[] e, int k1, int k2, int k3) { return decodeBytes4(e, k1, k2, k3); }
    public static String decodeBytesFirstOfFour(byte[] e, int k1, int k2, int k3) { return decodeBytes4(e, k1, k2, k3); }
    public static String decodeBytesFirstThreeInts(byte[] e, int k1, int k2, int k3) { return decodeBytes4(e, k1, k2, k3); }
    public static String decodeBytesIntIntInt(byte[] e, int k1, int k2, int k3) { return decodeBytes4(e, k1, k2, k3); }
    public static String decodeBytesThreeKeys(byte[] e, int k1, int k2, int k3) { return decodeBytes4(e, k1, k2, k3); }
    public static String decodeD(byte[] e, int k1, int k2, int k3) { return decodeBytes4(e, k1, k2, k3); }
    public static String decodeDataFirst(byte[] e, int k1, int k2, int k3) { return decodeBytes4(e, k1, k2, k3); }
    public static String decodeDataThreeKeys(byte[] e, int k1, int k2, int k3) { return decodeBytes4(e, k1, k2, k3); }
    public static String decodeFifth(byte[] e, int k1, int k2, int k3) { return decodeBytes4(e, k1, k2, k3); }
    public static String decodeFirstOfFour(byte[] e, int k1, int k2, int k3) { return decodeBytes4(e, k1, k2, k3); }
    public static String decodeHeadTriple(byte[] e, int k1, int k2, int k3) { return decodeBytes4(e, k1, k2, k3); }
    public static String decodeLeadingThreeKeys(byte[] e, int k1, int k2, int k3) { return decodeBytes4(e, k1, k2, k3); }
    public static String decodeLeadingTriple(byte[] e, int k1, int k2, int k3) { return decodeBytes4(e, k1, k2, k3); }
    public static String decodeMediumAt0(byte[] e, int k1, int k2, int k3) { return decodeBytes4(e, k1, k2, k3); }
    public static String decodeName(byte[] e, int k1, int k2, int k3) { return decodeBytes4(e, k1, k2, k3); }
    public static String decodeString2(byte[] e, int k1, int k2, int k3) { return decodeBytes4(e, k1, k2, k3); }
    public static String decodeString5(byte[] e, int k1, int k2, int k3) { return decodeBytes4(e, k1, k2, k3); }
    public static String decodeString8(byte[] e, int k1, int k2, int k3) { return decodeBytes4(e, k1, k2, k3); }
    public static String decodeThreeKeysDataFirst(byte[] e, int k1, int k2, int k3) { return decodeBytes4(e, k1, k2, k3); }
    public static String decodeValue(byte[] e, int k1, int k2, int k3) { return decodeBytes4(e, k1, k2, k3); }
    public static String unscrambleString(byte[] e, int k1, int k2, int k3) { return decodeBytes4(e, k1, k2, k3); }
    public static String decodeBytesThreeInts(byte[] e, int k1, int k2, int k3) { return decodeBytes4(e, k1, k2, k3); }

    /**
     * Shape (int, byte[], int, int): each forwards to decodeBytes5, the first int being urlKey and
     * the two after the array calculated and deCounter.
     */
    public static String decode(int k1, byte[] e, int k2, int k3) { return decodeBytes5(k1, e, k2, k3); }
    public static String decodeBytesSecondOfFour(int k1, byte[] e, int k2, int k3) { return decodeBytes5(k1, e, k2, k3); }
    public static String decodeBytesSecondThreeInts(int k1, byte[] e, int k2, int k3) { return decodeBytes5(k1, e, k2, k3); }
    public static String decodeC(int k1, byte[] e, int k2, int k3) { return decodeBytes5(k1, e, k2, k3); }
    public static String decodeE(int k1, byte[] e, int k2, int k3) { return decodeBytes5(k1, e, k2, k3); }
    public static String decodeFormat(int k1, byte[] e, int k2, int k3) { return decodeBytes5(k1, e, k2, k3); }
    public static String decodeIntBytesIntInt(int k1, byte[] e, int k2, int k3) { return decodeBytes5(k1, e, k2, k3); }
    public static String decodeKeyBytesTwoKeys(int k1, byte[] e, int k2, int k3) { return decodeBytes5(k1, e, k2, k3); }
    public static String decodeKeyDataTwoKeys(int k1, byte[] e, int k2, int k3) { return decodeBytes5(k1, e, k2, k3); }
    public static String decodeLayoutParamsSetterName(int k1, byte[] e, int k2, int k3) { return decodeBytes5(k1, e, k2, k3); }
    public static String decodeMediumAt1(int k1, byte[] e, int k2, int k3) { return decodeBytes5(k1, e, k2, k3); }
    public static String decodeSecondOfFour(int k1, byte[] e, int k2, int k3) { return decodeBytes5(k1, e, k2, k3); }
    public static String decodeSixth(int k1, byte[] e, int k2, int k3) { return decodeBytes5(k1, e, k2, k3); }
    public static String decodeSplitTriple(int k1, byte[] e, int k2, int k3) { return decodeBytes5(k1, e, k2, k3); }
    public static String decodeString3(int k1, byte[] e, int k2, int k3) { return decodeBytes5(k1, e, k2, k3); }
    public static String decodeString5(int k1, byte[] e, int k2, int k3) { return decodeBytes5(k1, e, k2, k3); }
    public static String decodeText(int k1, byte[] e, int k2, int k3) { return decodeBytes5(k1, e, k2, k3); }
    public static String decodeThreeKeysDataSecond(int k1, byte[] e, int k2, int k3) { return decodeBytes5(k1, e, k2, k3); }
    public static String decodeW(int k1, byte[] e, int k2, int k3) { return decodeBytes5(k1, e, k2, k3); }
    public static String unmaskString(int k1, byte[] e, int k2, int k3) { return decodeBytes5(k1, e, k2, k3); }

    public static String decode(int k1, int k2, byte[] e, int k3) { return decodeBytes6(k1, k2, e, k3); }
    public static String decodeA(int k1, int k2, byte[] e, int k3) { return decodeBytes6(k1, k2, e, k3); }
    public static String decodeBytesThird(int k1, int k2, byte[] e, int k3) { return decodeBytes6(k1, k2, e, k3); }
    public static String decodeBytesThirdOfFour(int k1, int k2, byte[] e, int k3) { return decodeBytes6(k1, k2, e, k3); }
    public static String decodeBytesThirdThreeInts(int k1, int k2, byte[] e, int k3) { return decodeBytes6(k1, k2, e, k3); }
    public static String decodeCentered(int k1, int k2, byte[] e, int k3) { return decodeBytes6(k1, k2, e, k3); }
    public static String decodeD(int k1, int k2, byte[] e, int k3) { return decodeBytes6(k1, k2, e, k3); }
    public static String decodeE(int k1, int k2, byte[] e, int k3) { return decodeBytes6(k1, k2, e, k3); }
    public static String decodeF(int k1, int k2, byte[] e, int k3) { return decodeBytes6(k1, k2, e, k3); }
    public static String decodeIntIntBytesInt(int k1, int k2, byte[] e, int k3) { return decodeBytes6(k1, k2, e, k3); }
    public static String decodeMediumAt2(int k1, int k2, byte[] e, int k3) { return decodeBytes6(k1, k2, e, k3); }
    public static String decodeMidTriple(int k1, int k2, byte[] e, int k3) { return decodeBytes6(k1, k2, e, k3); }
    public static String decodeSeventh(int k1, int k2, byte[] e, int k3) { return decodeBytes6(k1, k2, e, k3); }
    public static String decodeString11(int k1, int k2, byte[] e, int k3) { return decodeBytes6(k1, k2, e, k3); }
    public static String decodeString3(int k1, int k2, byte[] e, int k3) { return decodeBytes6(k1, k2, e, k3); }
    public static String decodeString5(int k1, int k2, byte[] e, int k3) { return decodeBytes6(k1, k2, e, k3); }
    public static String decodeThirdOfFour(int k1, int k2, byte[] e, int k3) { return decodeBytes6(k1, k2, e, k3); }
    public static String decodeThreeKeysDataThird(int k1, int k2, byte[] e, int k3) { return decodeBytes6(k1, k2, e, k3); }
    public static String decodeTwoKeysBytesKey(int k1, int k2, byte[] e, int k3) { return decodeBytes6(k1, k2, e, k3); }
    public static String decodeTwoKeysDataKey(int k1, int k2, byte[] e, int k3) { return decodeBytes6(k1, k2, e, k3); }
    public static String decodeValue(int k1, int k2, byte[] e, int k3) { return decodeBytes6(k1, k2, e, k3); }
    public static String revealString(int k1, int k2, byte[] e, int k3) { return decodeBytes6(k1, k2, e, k3); }

    /**
     * Shape (int, int, int, byte[]): each forwards to decodeBytes7; decodeBytesLast also appears
     * in the five-argument run, but the arity keeps the two apart.
     */
    public static String decode(int k1, int k2, int k3, byte[] e) { return decodeBytes7(k1, k2, k3, e); }
    public static String decodeBackgroundSetterName(int k1, int k2, int k3, byte[] e) { return decodeBytes7(k1, k2, k3, e); }
    public static String decodeBytesLast(int k1, int k2, int k3, byte[] e) { return decodeBytes7(k1, k2, k3, e); }
    public static String decodeBytesLastThreeInts(int k1, int k2, int k3, byte[] e) { return decodeBytes7(k1, k2, k3, e); }
    public static String decodeE(int k1, int k2, int k3, byte[] e) { return decodeBytes7(k1, k2, k3, e); }
    public static String decodeF(int k1, int k2, int k3, byte[] e) { return decodeBytes7(k1, k2, k3, e); }
    public static String decodeFourthOfFour(int k1, int k2, int k3, byte[] e) { return decodeBytes7(k1, k2, k3, e); }
    public static String decodeG(int k1, int k2, int k3, byte[] e) { return decodeBytes7(k1, k2, k3, e); }
    public static String decodeIntIntIntBytes(int k1, int k2, int k3, byte[] e) { return decodeBytes7(k1, k2, k3, e); }
    public static String decodeInts(int k1, int k2, int k3, byte[] e) { return decodeBytes7(k1, k2, k3, e); }
    public static String decodeKeyed(int k1, int k2, int k3, byte[] e) { return decodeBytes7(k1, k2, k3, e); }
    public static String decodeString(int k1, int k2, int k3, byte[] e) { return decodeBytes7(k1, k2, k3, e); }
    public static String decodeString2(int k1, int k2, int k3, byte[] e) { return decodeBytes7(k1, k2, k3, e); }
    public static String decodeString6(int k1, int k2, int k3, byte[] e) { return decodeBytes7(k1, k2, k3, e); }
    public static String decodeString8(int k1, int k2, int k3, byte[] e) { return decodeBytes7(k1, k2, k3, e); }
    public static String decodeSuffix(int k1, int k2, int k3, byte[] e) { return decodeBytes7(k1, k2, k3, e); }
    public static String decodeTailTriple(int k1, int k2, int k3, byte[] e) { return decodeBytes7(k1, k2, k3, e); }
    public static String decodeTenth(int k1, int k2, int k3, byte[] e) { return decodeBytes7(k1, k2, k3, e); }
    public static String decodeThreeKeys(int k1, int k2, int k3, byte[] e) { return decodeBytes7(k1, k2, k3, e); }
    public static String decodeThreeKeysBytes(int k1, int k2, int k3, byte[] e) { return decodeBytes7(k1, k2, k3, e); }
    public static String decodeThreeKeysDataLast(int k1, int k2, int k3, byte[] e) { return decodeBytes7(k1, k2, k3, e); }
    public static String decodeTrailingTriple(int k1, int k2, int k3, byte[] e) { return decodeBytes7(k1, k2, k3, e); }
    public static String decodeY(int k1, int k2, int k3, byte[] e) { return decodeBytes7(k1, k2, k3, e); }
    public static String restoreString(int k1, int k2, int k3, byte[] e) { return decodeBytes7(k1, k2, k3, e); }
    public static String decodeThreeIntsBytes(int k1, int k2, int k3, byte[] e) { return decodeBytes7(k1, k2, k3, e); }
    public static String unscramble(int k1, int k2, int k3, byte[] e) { return decodeBytes7(k1, k2, k3, e); }

    /**
     * Shape (byte[], int, int, int, int): each forwards to decodeBytes8, the fourth int landing in
     * its decrypted parameter.
     */
    public static String decode(byte[] e, int k1, int k2, int k3, int k4) { return decodeBytes8(e, k1, k2, k3, k4); }
    public static String decodeAlt(byte[] e, int k1, int k2, int k3, int k4) { return decodeBytes8(e, k1, k2, k3, k4); }
    public static String decodeBytesFirstFourInts(byte[] e, int k1, int k2, int k3, int k4) { return decodeBytes8(e, k1, k2, k3, k4); }
    public static String decodeBytesFirstOfFive(byte[] e, int k1, int k2, int k3, int k4) { return decodeBytes8(e, k1, k2, k3, k4); }
    public static String decodeBytesFourKeys(byte[] e, int k1, int k2, int k3, int k4) { return decodeBytes8(e, k1, k2, k3, k4); }
    public static String decodeDataFourKeys(byte[] e, int k1, int k2, int k3, int k4) { return decodeBytes8(e, k1, k2, k3, k4); }
    public static String decodeFirstOfFive(byte[] e, int k1, int k2, int k3, int k4) { return decodeBytes8(e, k1, k2, k3, k4); }
    public static String decodeFourKeysDataFirst(byte[] e, int k1, int k2, int k3, int k4) { return decodeBytes8(e, k1, k2, k3, k4); }
    public static String decodeFourth(byte[] e, int k1, int k2, int k3, int k4) { return decodeBytes8(e, k1, k2, k3, k4); }
    public static String decodeG(byte[] e, int k1, int k2, int k3, int k4) { return decodeBytes8(e, k1, k2, k3, k4); }
    public static String decodeH(byte[] e, int k1, int k2, int k3, int k4) { return decodeBytes8(e, k1, k2, k3, k4); }
    public static String decodeHeadQuad(byte[] e, int k1, int k2, int k3, int k4) { return decodeBytes8(e, k1, k2, k3, k4); }
    public static String decodeLeadingFourKeys(byte[] e, int k1, int k2, int k3, int k4) { return decodeBytes8(e, k1, k2, k3, k4); }
    public static String decodeLeadingQuad(byte[] e, int k1, int k2, int k3, int k4) { return decodeBytes8(e, k1, k2, k3, k4); }
    public static String decodeLogMethodName(byte[] e, int k1, int k2, int k3, int k4) { return decodeBytes8(e, k1, k2, k3, k4); }
    public static String decodeLongAt0(byte[] e, int k1, int k2, int k3, int k4) { return decodeBytes8(e, k1, k2, k3, k4); }
    public static String decodeString(byte[] e, int k1, int k2, int k3, int k4) { return decodeBytes8(e, k1, k2, k3, k4); }
    public static String decodeString1(byte[] e, int k1, int k2, int k3, int k4) { return decodeBytes8(e, k1, k2, k3, k4); }
    public static String decodeString9(byte[] e, int k1, int k2, int k3, int k4) { return decodeBytes8(e, k1, k2, k3, k4); }
    public static String decodeText(byte[] e, int k1, int k2, int k3, int k4) { return decodeBytes8(e, k1, k2, k3, k4); }
    public static String decodeVisibilitySetterName(byte[] e, int k1, int k2, int k3, int k4) { return decodeBytes8(e, k1, k2, k3, k4); }
    public static String decodeWord(byte[] e, int k1, int k2, int k3, int k4) { return decodeBytes8(e, k1, k2, k3, k4); }
    public static String recoverString(byte[] e, int k1, int k2, int k3, int k4) { return decodeBytes8(e, k1, k2, k3, k4); }
    public static String decodeBytesFourInts(byte[] e, int k1, int k2, int k3, int k4) { return decodeBytes8(e, k1, k2, k3, k4); }

    public static String decode(int k1, byte[] e, int k2, int k3, int k4) { return decodeBytes9(k1, e, k2, k3, k4); }
    public static String decodeBytesSecondFourInts(int k1, byte[] e, int k2, int k3, int k4) { return decodeBytes9(k1, e, k2, k3, k4); }
    public static String decodeBytesSecondOfFive(int k1, byte[] e, int k2, int k3, int k4) { return decodeBytes9(k1, e, k2, k3, k4); }
    public static String decodeClassName(int k1, byte[] e, int k2, int k3, int k4) { return decodeBytes9(k1, e, k2, k3, k4); }
    public static String decodeF(int k1, byte[] e, int k2, int k3, int k4) { return decodeBytes9(k1, e, k2, k3, k4); }
    public static String decodeFourKeysDataSecond(int k1, byte[] e, int k2, int k3, int k4) { return decodeBytes9(k1, e, k2, k3, k4); }
    public static String decodeH(int k1, byte[] e, int k2, int k3, int k4) { return decodeBytes9(k1, e, k2, k3, k4); }
    public static String decodeI(int k1, byte[] e, int k2, int k3, int k4) { return decodeBytes9(k1, e, k2, k3, k4); }
    public static String decodeIntBytesIntIntInt(int k1, byte[] e, int k2, int k3, int k4) { return decodeBytes9(k1, e, k2, k3, k4); }
    public static String decodeKeyBytesThreeKeys(int k1, byte[] e, int k2, int k3, int k4) { return decodeBytes9(k1, e, k2, k3, k4); }
    public static String decodeKeyDataThreeKeys(int k1, byte[] e, int k2, int k3, int k4) { return decodeBytes9(k1, e, k2, k3, k4); }
    public static String decodeKeyFirst(int k1, byte[] e, int k2, int k3, int k4) { return decodeBytes9(k1, e, k2, k3, k4); }
    public static String decodeLongAt1(int k1, byte[] e, int k2, int k3, int k4) { return decodeBytes9(k1, e, k2, k3, k4); }
    public static String decodeName(int k1, byte[] e, int k2, int k3, int k4) { return decodeBytes9(k1, e, k2, k3, k4); }
    public static String decodeRegex(int k1, byte[] e, int k2, int k3, int k4) { return decodeBytes9(k1, e, k2, k3, k4); }
    public static String decodeSecond(int k1, byte[] e, int k2, int k3, int k4) { return decodeBytes9(k1, e, k2, k3, k4); }
    public static String decodeSecondOfFive(int k1, byte[] e, int k2, int k3, int k4) { return decodeBytes9(k1, e, k2, k3, k4); }
    public static String decodeSplitQuad(int k1, byte[] e, int k2, int k3, int k4) { return decodeBytes9(k1, e, k2, k3, k4); }
    public static String decodeString1(int k1, byte[] e, int k2, int k3, int k4) { return decodeBytes9(k1, e, k2, k3, k4); }
    public static String decodeString4(int k1, byte[] e, int k2, int k3, int k4) { return decodeBytes9(k1, e, k2, k3, k4); }
    public static String decodeString7(int k1, byte[] e, int k2, int k3, int k4) { return decodeBytes9(k1, e, k2, k3, k4); }
    public static String decodeText(int k1, byte[] e, int k2, int k3, int k4) { return decodeBytes9(k1, e, k2, k3, k4); }
    public static String resolveString(int k1, byte[] e, int k2, int k3, int k4) { return decodeBytes9(k1, e, k2, k3, k4); }
    public static String decodeIntBytesThreeInts(int k1, byte[] e, int k2, int k3, int k4) { return decodeBytes9(k1, e, k2, k3, k4); }

    public static String decode(int k1, int k2, byte[] e, int k3, int k4) { return decodeBytes10(k1, k2, e, k3, k4); }
    public static String decodeB(int k1, int k2, byte[] e, int k3, int k4) { return decodeBytes10(k1, k2, e, k3, k4); }
    public static String decodeBytesThirdFourInts(int k1, int k2, byte[] e, int k3, int k4) { return decodeBytes10(k1, k2, e, k3, k4); }
    public static String decodeBytesThirdOfFive(int k1, int k2, byte[] e, int k3, int k4) { return decodeBytes10(k1, k2, e, k3, k4); }
    public static String decodeCenteredQuad(int k1, int k2, byte[] e, int k3, int k4) { return decodeBytes10(k1, k2, e, k3, k4); }
    public static String decodeD(int k1, int k2, byte[] e, int k3, int k4) { return decodeBytes10(k1, k2, e, k3, k4); }
    public static String decodeFourKeysDataThird(int k1, int k2, byte[] e, int k3, int k4) { return decodeBytes10(k1, k2, e, k3, k4); }
    public static String decodeJ(int k1, int k2, byte[] e, int k3, int k4) { return decodeBytes10(k1, k2, e, k3, k4); }
    public static String decodeLabel(int k1, int k2, byte[] e, int k3, int k4) { return decodeBytes10(k1, k2, e, k3, k4); }
    public static String decodeLongAt2(int k1, int k2, byte[] e, int k3, int k4) { return decodeBytes10(k1, k2, e, k3, k4); }
    public static String decodeMasked(int k1, int k2, byte[] e, int k3, int k4) { return decodeBytes10(k1, k2, e, k3, k4); }
    public static String decodeMidQuad(int k1, int k2, byte[] e, int k3, int k4) { return decodeBytes10(k1, k2, e, k3, k4); }
    public static String decodeSplitKeys(int k1, int k2, byte[] e, int k3, int k4) { return decodeBytes10(k1, k2, e, k3, k4); }
    public static String decodeString10(int k1, int k2, byte[] e, int k3, int k4) { return decodeBytes10(k1, k2, e, k3, k4); }
    public static String decodeString6(int k1, int k2, byte[] e, int k3, int k4) { return decodeBytes10(k1, k2, e, k3, k4); }
    public static String decodeThirdOfFive(int k1, int k2, byte[] e, int k3, int k4) { return decodeBytes10(k1, k2, e, k3, k4); }
    public static String decodeTokenAMessage(int k1, int k2, byte[] e, int k3, int k4) { return decodeBytes10(k1, k2, e, k3, k4); }
    public static String decodeTwoKeysBytesTwoKeys(int k1, int k2, byte[] e, int k3, int k4) { return decodeBytes10(k1, k2, e, k3, k4); }
    public static String decodeTwoKeysDataTwoKeys(int k1, int k2, byte[] e, int k3, int k4) { return decodeBytes10(k1, k2, e, k3, k4); }
    public static String expandString(int k1, int k2, byte[] e, int k3, int k4) { return decodeBytes10(k1, k2, e, k3, k4); }
    public static String decodeIntIntBytesIntInt(int k1, int k2, byte[] e, int k3, int k4) { return decodeBytes10(k1, k2, e, k3, k4); }
    public static String decrypt(int k1, int k2, byte[] e, int k3, int k4) { return decodeBytes10(k1, k2, e, k3, k4); }

    /**
     * Shape (int, int, int, byte[], int): each forwards to decodeBytes11, the int after the array
     * becoming decrypted.
     */
    public static String decode(int k1, int k2, int k3, byte[] e, int k4) { return decodeBytes11(k1, k2, k3, e, k4); }
    public static String decodeBytesFourth(int k1, int k2, int k3, byte[] e, int k4) { return decodeBytes11(k1, k2, k3, e, k4); }
    public static String decodeBytesFourthFourInts(int k1, int k2, int k3, byte[] e, int k4) { return decodeBytes11(k1, k2, k3, e, k4); }
    public static String decodeConcatMethodName(int k1, int k2, int k3, byte[] e, int k4) { return decodeBytes11(k1, k2, k3, e, k4); }
    public static String decodeE(int k1, int k2, int k3, byte[] e, int k4) { return decodeBytes11(k1, k2, k3, e, k4); }
    public static String decodeFourKeysDataFourth(int k1, int k2, int k3, byte[] e, int k4) { return decodeBytes11(k1, k2, k3, e, k4); }
    public static String decodeFourthOfFive(int k1, int k2, int k3, byte[] e, int k4) { return decodeBytes11(k1, k2, k3, e, k4); }
    public static String decodeG(int k1, int k2, int k3, byte[] e, int k4) { return decodeBytes11(k1, k2, k3, e, k4); }
    public static String decodeI(int k1, int k2, int k3, byte[] e, int k4) { return decodeBytes11(k1, k2, k3, e, k4); }
    public static String decodeIntIntIntBytesInt(int k1, int k2, int k3, byte[] e, int k4) { return decodeBytes11(k1, k2, k3, e, k4); }
    public static String decodeK(int k1, int k2, int k3, byte[] e, int k4) { return decodeBytes11(k1, k2, k3, e, k4); }
    public static String decodeKeysWithTrailingKey(int k1, int k2, int k3, byte[] e, int k4) { return decodeBytes11(k1, k2, k3, e, k4); }
    public static String decodeLateQuad(int k1, int k2, int k3, byte[] e, int k4) { return decodeBytes11(k1, k2, k3, e, k4); }
    public static String decodeLongAt3(int k1, int k2, int k3, byte[] e, int k4) { return decodeBytes11(k1, k2, k3, e, k4); }
    public static String decodeNinth(int k1, int k2, int k3, byte[] e, int k4) { return decodeBytes11(k1, k2, k3, e, k4); }
    public static String decodeStaticMethodName(int k1, int k2, int k3, byte[] e, int k4) { return decodeBytes11(k1, k2, k3, e, k4); }
    public static String decodeString(int k1, int k2, int k3, byte[] e, int k4) { return decodeBytes11(k1, k2, k3, e, k4); }
    public static String decodeString1(int k1, int k2, int k3, byte[] e, int k4) { return decodeBytes11(k1, k2, k3, e, k4); }
    public static String decodeString12(int k1, int k2, int k3, byte[] e, int k4) { return decodeBytes11(k1, k2, k3, e, k4); }
    public static String decodeString4(int k1, int k2, int k3, byte[] e, int k4) { return decodeBytes11(k1, k2, k3, e, k4); }
    public static String decodeThreeKeysBytesKey(int k1, int k2, int k3, byte[] e, int k4) { return decodeBytes11(k1, k2, k3, e, k4); }
    public static String decodeThreeKeysDataKey(int k1, int k2, int k3, byte[] e, int k4) { return decodeBytes11(k1, k2, k3, e, k4); }
    public static String decodeWithKey(int k1, int k2, int k3, byte[] e, int k4) { return decodeBytes11(k1, k2, k3, e, k4); }
    public static String extractString(int k1, int k2, int k3, byte[] e, int k4) { return decodeBytes11(k1, k2, k3, e, k4); }
    public static String decodeThreeIntsBytesInt(int k1, int k2, int k3, byte[] e, int k4) { return decodeBytes11(k1, k2, k3, e, k4); }

    /**
     * Shape (int, int, int, int, byte[]): each forwards to decodeBytes12; as with every run of
     * these forwarders, the result depends only on the arguments and the array is overwritten.
     */
    public static String decode(int k1, int k2, int k3, int k4, byte[] e) { return decodeBytes12(k1, k2, k3, k4, e); }
    public static String decodeBytesLast(int k1, int k2, int k3, int k4, byte[] e) { return decodeBytes12(k1, k2, k3, k4, e); }
    public static String decodeBytesLastFourInts(int k1, int k2, int k3, int k4, byte[] e) { return decodeBytes12(k1, k2, k3, k4, e); }
    public static String decodeBytesLastOfFive(int k1, int k2, int k3, int k4, byte[] e) { return decodeBytes12(k1, k2, k3, k4, e); }
    public static String decodeD(int k1, int k2, int k3, int k4, byte[] e) { return decodeBytes12(k1, k2, k3, k4, e); }
    public static String decodeF(int k1, int k2, int k3, int k4, byte[] e) { return decodeBytes12(k1, k2, k3, k4, e); }
    public static String decodeFifthOfFive(int k1, int k2, int k3, int k4, byte[] e) { return decodeBytes12(k1, k2, k3, k4, e); }
    public static String decodeFirst(int k1, int k2, int k3, int k4, byte[] e) { return decodeBytes12(k1, k2, k3, k4, e); }
    public static String decodeFourKeys(int k1, int k2, int k3, int k4, byte[] e) { return decodeBytes12(k1, k2, k3, k4, e); }
    public static String decodeFourKeysBytes(int k1, int k2, int k3, int k4, byte[] e) { return decodeBytes12(k1, k2, k3, k4, e); }
    public static String decodeFourKeysDataLast(int k1, int k2, int k3, int k4, byte[] e) { return decodeBytes12(k1, k2, k3, k4, e); }
    public static String decodeIntGetterName(int k1, int k2, int k3, int k4, byte[] e) { return decodeBytes12(k1, k2, k3, k4, e); }
    public static String decodeIntIntIntIntBytes(int k1, int k2, int k3, int k4, byte[] e) { return decodeBytes12(k1, k2, k3, k4, e); }
    public static String decodeK(int k1, int k2, int k3, int k4, byte[] e) { return decodeBytes12(k1, k2, k3, k4, e); }
    public static String decodeL(int k1, int k2, int k3, int k4, byte[] e) { return decodeBytes12(k1, k2, k3, k4, e); }
    public static String decodeString(int k1, int k2, int k3, int k4, byte[] e) { return decodeBytes12(k1, k2, k3, k4, e); }
    public static String decodeString12(int k1, int k2, int k3, int k4, byte[] e) { return decodeBytes12(k1, k2, k3, k4, e); }
    public static String decodeString3(int k1, int k2, int k3, int k4, byte[] e) { return decodeBytes12(k1, k2, k3, k4, e); }
    public static String decodeString9(int k1, int k2, int k3, int k4, byte[] e) { return decodeBytes12(k1, k2, k3, k4, e); }
    public static String decodeSymbol(int k1, int k2, int k3, int k4, byte[] e) { return decodeBytes12(k1, k2, k3, k4, e); }
    public static String decodeTailQuad(int k1, int k2, int k3, int k4, byte[] e) { return decodeBytes12(k1, k2, k3, k4, e); }
    public static String decodeTrailingFourKeys(int k1, int k2, int k3, int k4, byte[] e) { return decodeBytes12(k1, k2, k3, k4, e); }
    public static String decodeTrailingQuad(int k1, int k2, int k3, int k4, byte[] e) { return decodeBytes12(k1, k2, k3, k4, e); }
    public static String unpackString(int k1, int k2, int k3, int k4, byte[] e) { return decodeBytes12(k1, k2, k3, k4, e); }
    public static String decodeFourIntsBytes(int k1, int k2, int k3, int k4, byte[] e) { return decodeBytes12(k1, k2, k3, k4, e); }
    public static String deobfuscate(int k1, int k2, int k3, int k4, byte[] e) { return decodeBytes12(k1, k2, k3, k4, e); }

    /**
     * Splits urlKey into four bytes, lowest first, encodes str with the charset named by
     * const_.S1(18), XORs byte i with key byte i % 4 and decodes with the charset named by
     * const_.S1(19). Example: key 0x11223344 gives key bytes 0x44, 0x33, 0x22, 0x11, so data byte
     * 4 is XORed with 0x44 again.
     */
    public static String xorStringBytes(String str, int urlKey) throws UnsupportedEncodingException {
        byte[] bArr = new byte[4];
        bArr[0] = (byte) (urlKey & 255);
        // The & 255 mask keeps only the selected byte, so the sign extension of >> on a negative
        // key does not matter; the (byte) cast then stores it as a signed value.
        bArr[1] = (byte) ((urlKey >> 8) & 255);
        bArr[2] = (byte) ((urlKey >> 16) & 255);
        bArr[3] = (byte) ((urlKey >> 24) & 255);
        // getBytes(String) returns a new array, so str itself is untouched; an unknown charset
        // name throws UnsupportedEncodingException here or at the return, and a null str throws
        // NullPointerException.
        byte[] bArr2 = str.getBytes(const_.S1(18));
        for(int i = 0; i < bArr2.length; i++) {
            // XOR with the same byte twice restores the original, so running this byte step on its
            // own output with the same key reverses it; whether the String survives the round trip
            // also depends on the two charsets decoding those bytes.
            bArr2[i] = (byte) (bArr2[i] ^ bArr[i % 4]);
        }
        return new String(bArr2, const_.S1(19));
    }

    /**
     * Same four-byte XOR as xorStringBytes but on the caller's array: bArr is overwritten in place
     * before being decoded with the charset named by const_.S1(20), so after the call it no longer
     * holds the encoded bytes, and a second call on it with the same key restores them.
     */
    public static String xorByteArray(byte[] bArr, int iCookie) {
        // Catching Throwable and passing it to rethrow lets the UnsupportedEncodingException from
        // new String escape unchecked, which is why the decodeBytes methods need no throws clause;
        // a null bArr fails with NullPointerException at bArr.length and leaves the same way.
        try{
            byte[] bArr2 = new byte[4];
            bArr2[0] = (byte) (iCookie & 255);
            bArr2[1] = (byte) ((iCookie >> 8) & 255);
            bArr2[2] = (byte) ((iCookie >> 16) & 255);
            bArr2[3] = (byte) ((iCookie >> 24) & 255);
            for(int i = 0; i < bArr.length; i++) {
                bArr[i] = (byte) (bArr[i] ^ bArr2[i % 4]);
            }
            return new String(bArr, const_.S1(20));
        } catch(Throwable e) {
            throw rethrow(e);
        }
    }

    // Rethrows any throwable unchanged, checked or not.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type parameter is unchecked and erased at run time, so the original
        // object is thrown as is; the RuntimeException return type only lets callers write throw
        // rethrow(e) so the compiler sees the path end.
        throw (T) thrown;
    }
}
