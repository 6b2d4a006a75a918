/*
 * Implements a 16-round Feistel block cipher on 16-byte blocks as a BlockCipher subclass. coreInit
 * checks the key's algorithm name. It then has seedkey expand the first 16 encoded key bytes into
 * 32 round-key words for the chosen direction. seedkey builds these words by repeatedly rotating
 * four 32-bit key words and passing sums of them through an S-box based G step. coreCrypt then
 * sends one block at a time through bytesToInts, seed (which calls SeedRound sixteen times) and
 * intsToBytes. The S-box tables and round constants are static and shared; the direction flag and
 * key arrays belong to each instance and are set by coreInit, which must run before any block is
 * processed.
 */
package zenvetia.core.provider.cipher;

import com.stealien.const_;

import java.security.InvalidKeyException;
import java.security.Key;

/**
 * Each instance holds one direction flag and two schedules, so an instance serves one key and
 * direction at a time; calling coreInit again rebuilds only the schedule for the new direction and
 * switches the flag.
 */
public final class SEED extends BlockCipher {
    /**
     * Block length in bytes; coreCrypt copies exactly this many bytes, and bytesToInts packs them
     * into four big-endian 32-bit words for seed.
     */
    private static final int BLOCK_SIZE = 16;

    /**
     * Round count; with two 32-bit key words per round it sizes each schedule at 32 ints, and seed
     * makes one SeedRound call per round.
     */
    private static final int ROUNDS = 16;
    private static final int KEY_LENGTH = 16;

    /**
     * Set by coreInit and read by coreCrypt to choose decryptBlock or encryptBlock, so it always
     * names the schedule that the last coreInit call filled.
     */
    private boolean decrypt;

    /**
     * Round keys in round order: entries 2r and 2r+1 belong to round r. This array is filled only
     * when coreInit runs with decrypt false.
     */
    private int[] encryptKeys = new int[ROUNDS * 2];
    /**
     * Holds the same pairs as encryptKeys with the rounds in reverse order: round 0 sits at 30..31
     * and round 15 at 0..1. This lets seed run unchanged for decryption. Filled only when coreInit
     * runs with decrypt true.
     */
    private int[] decryptKeys = new int[ROUNDS * 2];

    /**
     * One constant per round, indexed by round number 0 to 15. Each is subtracted from the A+C sum
     * and added to the B−D difference when that round's two key words are formed.
     */
    private static int[] keyScheduleConstants = {
            0x9e3779b9, 0x3c6ef373, 0x78dde6e6, 0xf1bbcdcc,
            0xe3779b99, 0xc6ef3733, 0x8dde6e67, 0x1bbcdccf,
            0x3779b99e, 0x6ef3733c, 0xdde6e678, 0xbbcdccf1,
            0x779b99e3, 0xef3733c6, 0xde6e678d, 0xbcdccf1b
    };

    /**
     * Four 256-entry lookup tables filled by the static initializer. Every G step in this class
     * XORs sBox0 at bits 0..7 of a word, sBox1 at bits 8..15, sBox2 at bits 16..23 and sBox3 at
     * bits 24..31.
     */
    private static int[] sBox0;
    private static int[] sBox1;
    private static int[] sBox2;
    private static int[] sBox3;

    // Rotates the A||B key halves right by 8 bits and derives the round keys for the given round.
    private void EncRoundKeyUpdate0(int[] key, long[] keyA, long[] keyB, long[] keyC, long[] keyD, int round, boolean direction) {
        // A must be saved first because the new B takes its top byte from the old low byte of A.
        // Example: A=0x11223344 and B=0x55667788 become A=0x88112233 and B=0x44556677.
        long constA = keyA[0];
        // Only bits 0..31 of each holder count. The int mask 0xff000000 widens to a long with
        // every high bit set, so bits above 31 can be carried along. Every later use either masks
        // them off or reads only bytes 0 to 3, so the low word stays a correct rotation.
        keyA[0] = keyA[0] >>> 8 & 0xffffff | keyB[0] << 24 & 0xff000000;
        keyB[0] = constA << 24 & 0xff000000 | keyB[0] >>> 8 & 0xffffff;
        long kcon;
        // Either branch gives kcon the same low 32 bits as the constant, and only those bits reach
        // the lookups below, because t0 and t1 are read one byte at a time from bits 0..31.
        if (keyScheduleConstants[round] < 0)
            kcon = (keyScheduleConstants[round] & 0x7fffffff) | 0x80000000;
        else
            kcon = (long) keyScheduleConstants[round];
        // Computes A + C − constant and B + constant − D in 64 bits. Reading only bits 0..31 turns
        // this into arithmetic modulo 2^32; for example, a sum of 0xFFFFFFFF and 2 leaves
        // 0x00000001 in the low word.
        long t0 = keyA[0] + keyC[0] - kcon;
        long t1 = keyB[0] + kcon - keyD[0];
        // When direction is true, round r's pair goes to 2r and 2r+1. Otherwise it is mirrored to
        // 30−2r for the first word and 31−2r for the second, so round 3 lands at 24 and 25 instead
        // of 6 and 7.
        if (direction) {
            // G of t0 is one S-box lookup per byte, XORed together. The (short) cast leaves each
            // 0..255 index unchanged.
            key[round * 2] = sBox0[(short) (t0 & 0xff)] ^ sBox1[(short) ((t0 >>> 8) & 0xff)] ^
                    sBox2[(short) ((t0 >>> 16) & 0xff)] ^ sBox3[(short) ((t0 >>> 24) & 0xff)];
            key[round * 2 + 1] = sBox0[(short) (t1 & 0xff)] ^ sBox1[(short) ((t1 >>> 8) & 0xff)] ^
                    sBox2[(short) ((t1 >>> 16) & 0xff)] ^ sBox3[(short) ((t1 >>> 24) & 0xff)];
        } else {
            // The first word still precedes the second inside the mirrored pair, which is the
            // order seed expects when it loads key[2r] and key[2r+1].
            key[31 - (round * 2 + 1)] = sBox0[(short) (t0 & 0xff)] ^ sBox1[(short) ((t0 >>> 8) & 0xff)] ^
                    sBox2[(short) ((t0 >>> 16) & 0xff)] ^ sBox3[(short) ((t0 >>> 24) & 0xff)];
            key[31 - round * 2] = sBox0[(short) (t1 & 0xff)] ^ sBox1[(short) ((t1 >>> 8) & 0xff)] ^
                    sBox2[(short) ((t1 >>> 16) & 0xff)] ^ sBox3[(short) ((t1 >>> 24) & 0xff)];
        }
    }

    // Rotates the C||D key halves left by 8 bits and derives the round keys for the given round.
    private void EncRoundKeyUpdate1(int[] key, long[] keyA, long[] keyB, long[] keyC, long[] keyD, int round, boolean direction) {
        // C is saved because the new D takes its low byte from the old top byte of C. Example:
        // C=0x11223344 and D=0x55667788 become C=0x22334455 and D=0x66778811.
        long constC = keyC[0];
        // As in EncRoundKeyUpdate0, 0xff (in the update of D) and 0xffffff00 widen so that only
        // the low word is a clean rotation; bits above 31 never reach a lookup.
        keyC[0] = keyC[0] << 8 & 0xffffff00 | keyD[0] >>> 24 & 0xff;
        keyD[0] = constC >>> 24 & 0xff | keyD[0] << 8 & 0xffffff00;
        long kcon;
        if (keyScheduleConstants[round] < 0)
            kcon = (keyScheduleConstants[round] & 0x7fffffff) | 0x80000000;
        else
            kcon = (long) keyScheduleConstants[round];
        // These are the same key-word formulas as in EncRoundKeyUpdate0; only the rotated pair of
        // words differs, which is why seedkey alternates the two methods.
        long t0 = keyA[0] + keyC[0] - kcon;
        long t1 = keyB[0] + kcon - keyD[0];
        // Uses the same placement rule as EncRoundKeyUpdate0: forward order when direction is
        // true, mirrored slots 30−2r and 31−2r otherwise.
        if (direction) {
            key[round * 2] = sBox0[(short) (t0 & 0xff)] ^ sBox1[(short) ((t0 >>> 8) & 0xff)] ^
                    sBox2[(short) ((t0 >>> 16) & 0xff)] ^ sBox3[(short) ((t0 >>> 24) & 0xff)];
            key[round * 2 + 1] = sBox0[(short) (t1 & 0xff)] ^ sBox1[(short) ((t1 >>> 8) & 0xff)] ^
                    sBox2[(short) ((t1 >>> 16) & 0xff)] ^ sBox3[(short) ((t1 >>> 24) & 0xff)];
        } else {
            key[31 - (round * 2 + 1)] = sBox0[(short) (t0 & 0xff)] ^ sBox1[(short) ((t0 >>> 8) & 0xff)] ^
                    sBox2[(short) ((t0 >>> 16) & 0xff)] ^ sBox3[(short) ((t0 >>> 24) & 0xff)];
            key[31 - round * 2] = sBox0[(short) (t1 & 0xff)] ^ sBox1[(short) ((t1 >>> 8) & 0xff)] ^
                    sBox2[(short) ((t1 >>> 16) & 0xff)] ^ sBox3[(short) ((t1 >>> 24) & 0xff)];
        }
    }

    // One Feistel round: the F function of (l2, l3) and the round key is XORed into (l0, l1).
    private static void SeedRound(int[] l0, int[] l1, int[] l2, int[] l3, int[] key) {

        int z, t1, t2, t3;
        long s0, s1;
        // With the source half written as R0=l2[0] and R1=l3[0], and the round key as K0, K1, z
        // starts as R0 ^ K0. xz keeps this value as an unsigned-looking long for the addition
        // after the first G step.
        z = l2[0] ^ key[0];
        long xz = z;
        // The widening only affects bits above 31, which the later int cast discards, so xz
        // contributes exactly the 32 bits of z to the sum.
        if (z < 0)
            xz = (long) (z & 0x7fffffff) | 0x80000000;
        // z now holds (R0^K0) ^ (R1^K1), the input to the first G step.
        z ^= l3[0] ^ key[1];
        // First G step: one lookup per byte of z, XORed together.
        t1 = sBox0[(short) (z & 0xff)] ^ sBox1[(short) ((z >>> 8) & 0xff)] ^
                sBox2[(short) ((z >>> 16) & 0xff)] ^ sBox3[(short) ((z >>> 24) & 0xff)];
        // dub keeps the first G output because it is used in two additions: with xz here and with
        // the second G output below.
        long dub = t1;
        if (t1 < 0)
            dub = (long) (t1 & 0x7fffffff) | 0x80000000;
        // Adds R0^K0 to the first G output. The cast to int keeps only the low 32 bits, so this is
        // addition modulo 2^32; for example, 0xFFFFFFFF plus 2 becomes 1.
        long t1dub = xz;
        t1dub += dub;
        t1 = (int) t1dub;

        // Second G step, applied to that sum.
        t1 = sBox0[(short) (t1 & 0xff)] ^ sBox1[(short) ((t1 >>> 8) & 0xff)] ^
                sBox2[(short) ((t1 >>> 16) & 0xff)] ^ sBox3[(short) ((t1 >>> 24) & 0xff)];

        long dub2 = t1;
        if (t1 < 0)
            dub2 = (long) (t1 & 0x7fffffff) | 0x80000000;

        // Adds the first and second G outputs modulo 2^32 to form the input of the third G step.
        t1dub = dub + dub2;
        t2 = (int) t1dub;

        // Third G step; its output becomes the right word of the round function's result.
        t2 = sBox0[(short) (t2 & 0xff)] ^ sBox1[(short) ((t2 >>> 8) & 0xff)] ^
                sBox2[(short) ((t2 >>> 16) & 0xff)] ^ sBox3[(short) ((t2 >>> 24) & 0xff)];

        long dub3 = t2;
        if (t2 < 0)
            dub3 = (long) (t2 & 0x7fffffff) | 0x80000000;

        // The left word of the result is the second G output plus the third, modulo 2^32. The
        // right word t3 is the third output alone.
        t1 = (int) (dub2 + dub3);
        t3 = (int) dub3;
        // XORs the result into the other half. The arrays are shared with seed, so the caller sees
        // the new l0 and l1. The long temporaries change nothing, because only the low 32 bits are
        // stored back.
        s0 = l0[0];
        s0 ^= t1;
        l0[0] = (int) s0;
        s1 = l1[0];
        s1 ^= t3;
        l1[0] = (int) s1;
    }

    /**
     * Packs len bytes starting at src[srcoff] into big-endian ints, rounding the word count up.
     * Sixteen bytes give four words, and src must hold srcoff+len bytes.
     */
    private static final int[] bytesToInts(byte[] src, int srcoff, int len) {
        int[] ints = new int[(len + 3) / 4];
        for (int i = 0; i < len; i++)
            ints[i / 4] += (src[i + srcoff] & 0xff) << ((3 - i) % 4) * 8;
        return ints;
    }

    /**
     * Reverses bytesToInts: it writes dst.length bytes, taking byte i from word i/4 with the same
     * masked shift. src therefore needs at least ceil(dst.length/4) words, or indexing fails.
     */
    private static final void intsToBytes(int[] src, byte[] dst) {
        for (int i = 0; i < dst.length; i++)
            dst[i] = (byte) ((src[i / 4] >>> ((3 - i) % 4) * 8) & 0xff);
    }

    /**
     * Runs one block of four words through sixteen rounds, using key words 2r and 2r+1 in round r.
     * Passing the mirrored schedule undoes the transform, because each round only XORs a value
     * computed from the other half.
     */
    private static int[] seed(int[] data, int[] key) {
        // One-element arrays let SeedRound rewrite a half in place. temp is reused to pass each
        // round's two key words, so its contents are replaced before every call.
        int[] l0 = new int[1];
        int[] l1 = new int[1];
        int[] l2 = new int[1];
        int[] l3 = new int[1];
        int[] temp = new int[2];

        // (l0, l1) takes the first eight bytes of the block and (l2, l3) the last eight.
        l0[0] = data[0];
        l1[0] = data[1];
        l2[0] = data[2];
        l3[0] = data[3];
        temp[0] = key[0];
        temp[1] = key[1];
        // Odd-numbered calls update (l0,l1) from (l2,l3), and even-numbered calls swap those
        // roles. The halves therefore trade places logically without being copied.
        SeedRound(l0, l1, l2, l3, temp);
        temp[0] = key[2];
        temp[1] = key[3];
        SeedRound(l2, l3, l0, l1, temp);
        temp[0] = key[4];
        temp[1] = key[5];
        SeedRound(l0, l1, l2, l3, temp);
        temp[0] = key[6];
        temp[1] = key[7];
        SeedRound(l2, l3, l0, l1, temp);
        temp[0] = key[8];
        temp[1] = key[9];
        SeedRound(l0, l1, l2, l3, temp);
        temp[0] = key[10];
        temp[1] = key[11];
        SeedRound(l2, l3, l0, l1, temp);
        temp[0] = key[12];
        temp[1] = key[13];
        SeedRound(l0, l1, l2, l3, temp);
        temp[0] = key[14];
        temp[1] = key[15];
        SeedRound(l2, l3, l0, l1, temp);
        temp[0] = key[16];
        temp[1] = key[17];
        SeedRound(l0, l1, l2, l3, temp);
        temp[0] = key[18];
        temp[1] = key[19];
        SeedRound(l2, l3, l0, l1, temp);
        temp[0] = key[20];
        temp[1] = key[21];
        SeedRound(l0, l1, l2, l3, temp);
        temp[0] = key[22];
        temp[1] = key[23];
        SeedRound(l2, l3, l0, l1, temp);
        temp[0] = key[24];
        temp[1] = key[25];
        SeedRound(l0, l1, l2, l3, temp);
        temp[0] = key[26];
        temp[1] = key[27];
        SeedRound(l2, l3, l0, l1, temp);
        temp[0] = key[28];
        temp[1] = key[29];
        SeedRound(l0, l1, l2, l3, temp);
        temp[0] = key[30];
        temp[1] = key[31];
        SeedRound(l2, l3, l0, l1, temp);
        // The sixteenth call updated (l2,l3), and that half is emitted first with no further swap.
        // This ordering is what lets this same routine, given mirrored key pairs, return the
        // original block.
        return new int[]{l2[0], l3[0], l0[0], l1[0]};
    }

    /**
     * Expands a raw key into a 32-word schedule. Round 0 is computed here from the unrotated
     * words; rounds 1 to 15 alternate the two update methods, each of which rotates before
     * deriving its pair. Only rawKey[0..15] is read: a shorter array throws
     * ArrayIndexOutOfBoundsException, and any bytes past 15 are ignored.
     */
    private void seedkey(byte[] rawKey, boolean direction, int[] destKey) {
        long t0 = 0;
        long t1 = 0;
        // One-element long holders let the update methods rotate A, B, C and D in place across
        // calls. Holding the words in longs keeps the values read as unsigned 32-bit numbers
        // before any masking.
        long[] keyA = new long[1];
        long[] keyB = new long[1];
        long[] keyC = new long[1];
        long[] keyD = {0};
        keyC[0] = 0;
        keyB[0] = 0;
        keyA[0] = 0;
        // Builds four big-endian words: A from bytes 0..3, B from 4..7, C from 8..11 and D from
        // 12..15. For example, bytes 01 02 03 04 give A=0x01020304. The "| 0" has no effect.
        for (int i = 0; i < 4; i++) {
            long temp = (rawKey[i] & 0xff) | 0;
            keyA[0] <<= 8;
            temp = keyA[0] | temp;
            keyA[0] = temp;
            temp = (rawKey[i + 4] & 0xff) | 0;
            keyB[0] <<= 8;
            temp = keyB[0] | temp;
            keyB[0] = temp;
            temp = (rawKey[i + 8] & 0xff) | 0;
            keyC[0] <<= 8;
            temp = keyC[0] | temp;
            keyC[0] = temp;
            temp = (rawKey[i + 12] & 0xff) | 0;
            keyD[0] <<= 8;
            temp = keyD[0] | temp;
            keyD[0] = temp;
        }
        long kcon;
        // Round 0's constant, widened the same way as in the update methods; only its low 32 bits
        // affect the key words.
        if (keyScheduleConstants[0] < 0) {
            kcon = (long) (keyScheduleConstants[0] & 0x7fffffff) | 0x80000000;
        } else
            kcon = (long) keyScheduleConstants[0];

        // Round 0 uses the words before any rotation. B − D + constant equals the B + constant − D
        // used in later rounds, modulo 2^32.
        t0 = keyA[0] + keyC[0] - kcon;
        t1 = keyB[0] - keyD[0] + kcon;
        // A true direction fills entries 0 and 1; otherwise round 0 goes to the mirrored slots 30
        // and 31, matching the placement in the update methods.
        if (direction) {
            destKey[0] = (sBox0[(short) (t0 & 0xff)] ^ sBox1[(short) ((t0 >>> 8) & 0xff)] ^
                    sBox2[(short) ((t0 >>> 16) & 0xff)] ^ sBox3[(short) ((t0 >>> 24) & 0xff)]);
            destKey[1] = (sBox0[(short) (t1 & 0xff)] ^ sBox1[(short) ((t1 >>> 8) & 0xff)] ^
                    sBox2[(short) ((t1 >>> 16) & 0xff)] ^ sBox3[(short) ((t1 >>> 24) & 0xff)]);
        } else {
            destKey[30] = (sBox0[(short) (t0 & 0xff)] ^ sBox1[(short) ((t0 >>> 8) & 0xff)] ^
                    sBox2[(short) ((t0 >>> 16) & 0xff)] ^ sBox3[(short) ((t0 >>> 24) & 0xff)]);
            destKey[31] = (sBox0[(short) (t1 & 0xff)] ^ sBox1[(short) ((t1 >>> 8) & 0xff)] ^
                    sBox2[(short) ((t1 >>> 16) & 0xff)] ^ sBox3[(short) ((t1 >>> 24) & 0xff)]);
        }

        // The order matters. Each call starts from the words as the previous call left them, so
        // swapping or skipping a call changes every later round key. Odd rounds rotate A||B right
        // and even rounds rotate C||D left.
        EncRoundKeyUpdate0(destKey, keyA, keyB, keyC, keyD, 1, direction);
        EncRoundKeyUpdate1(destKey, keyA, keyB, keyC, keyD, 2, direction);
        EncRoundKeyUpdate0(destKey, keyA, keyB, keyC, keyD, 3, direction);
        EncRoundKeyUpdate1(destKey, keyA, keyB, keyC, keyD, 4, direction);
        EncRoundKeyUpdate0(destKey, keyA, keyB, keyC, keyD, 5, direction);
        EncRoundKeyUpdate1(destKey, keyA, keyB, keyC, keyD, 6, direction);
        EncRoundKeyUpdate0(destKey, keyA, keyB, keyC, keyD, 7, direction);
        EncRoundKeyUpdate1(destKey, keyA, keyB, keyC, keyD, 8, direction);
        EncRoundKeyUpdate0(destKey, keyA, keyB, keyC, keyD, 9, direction);
        EncRoundKeyUpdate1(destKey, keyA, keyB, keyC, keyD, 10, direction);
        EncRoundKeyUpdate0(destKey, keyA, keyB, keyC, keyD, 11, direction);
        EncRoundKeyUpdate1(destKey, keyA, keyB, keyC, keyD, 12, direction);
        EncRoundKeyUpdate0(destKey, keyA, keyB, keyC, keyD, 13, direction);
        EncRoundKeyUpdate1(destKey, keyA, keyB, keyC, keyD, 14, direction);
        EncRoundKeyUpdate0(destKey, keyA, keyB, keyC, keyD, 15, direction);
    }

    /**
     * Hands BlockCipher the value of const_.S5(14218) and the 16-byte block size. Both schedules
     * stay unfilled until coreInit runs.
     */
    public SEED() {
        super(const_.S5(14218), BLOCK_SIZE);
    }

    @Override
    protected void coreCrypt(byte[] input, int inOffset, byte[] output, int outOffset) {
        // Handles exactly one block: it copies 16 bytes from input at inOffset into scratch,
        // transforms them there, and copies 16 bytes to output at outOffset. If either array is
        // too short for its offset, System.arraycopy throws IndexOutOfBoundsException. Using temp
        // as both source and destination works, because the block methods read all input into ints
        // before writing.
        byte[] temp = new byte[BLOCK_SIZE];
        System.arraycopy(input, inOffset, temp, 0, BLOCK_SIZE);
        // The direction comes from the last coreInit call, which filled only the schedule that
        // matches it.
        if (decrypt)
            decryptBlock(temp, temp);
        else
            encryptBlock(temp, temp);
        System.arraycopy(temp, 0, output, outOffset, BLOCK_SIZE);
    }

    @Override
    protected void coreInit(Key key, boolean decrypt) throws InvalidKeyException {
        // Rejects a key whose getAlgorithm() differs from const_.S5(14219) by throwing
        // InvalidKeyException with text from const_.S5(14220). A null algorithm name makes this
        // call throw NullPointerException instead.
        if (!key.getAlgorithm().equals(const_.S5(14219)))
            throw new InvalidKeyException(const_.S5(14220));
        // seedkey reads the first 16 bytes of this encoding. Fewer than 16 bytes make it throw,
        // and extra bytes are ignored.
        byte[] encodedKey = key.getEncoded();
        // The flag is stored before the schedule is built. Only this direction's schedule is
        // rebuilt; the other array keeps whatever an earlier call left in it.
        this.decrypt = decrypt;
        if (!decrypt)
            seedkey(encodedKey, true, encryptKeys);
        else
            seedkey(encodedKey, false, decryptKeys);
    }

    /**
     * Decrypts one block from in into out using the mirrored schedule. in is fully converted to
     * ints before out is written, so both may be the same array. out must be exactly 16 bytes
     * long, because intsToBytes writes out.length bytes from only four words.
     */
    protected void decryptBlock(byte[] in, byte[] out) {
        intsToBytes(seed(bytesToInts(in, 0, BLOCK_SIZE), decryptKeys), out);
    }

    /**
     * Works like decryptBlock but uses the forward schedule, with the same 16-byte requirement on
     * b and the same tolerance for in and b being one array.
     */
    protected void encryptBlock(byte[] in, byte b[]) {
        intsToBytes(seed(bytesToInts(in, 0, BLOCK_SIZE), encryptKeys), b);
    }

    static {
        // Runs once when the class loads, after keyScheduleConstants is set, so all four tables
        // are filled before any instance can build a schedule or process a block. Each table holds
        // 256 words indexed by one byte value.
        sBox0 = new int[256];
        sBox0[0] = 696885672;
        sBox0[1] = 92635524;
        sBox0[2] = 382128852;
        sBox0[3] = 331600848;
        sBox0[4] = 340021332;
        sBox0[5] = 487395612;
        sBox0[6] = 747413676;
        sBox0[7] = 621093156;
        sBox0[8] = 491606364;
        sBox0[9] = 54739776;
        sBox0[10] = 403181592;
        sBox0[11] = 504238620;
        sBox0[12] = 289493328;
        sBox0[13] = 1020063996;
        sBox0[14] = 181060296;
        sBox0[15] = 591618912;
        sBox0[16] = 671621160;
        sBox0[17] = 71581764;
        sBox0[18] = 536879136;
        sBox0[19] = 495817116;
        sBox0[20] = 549511392;
        sBox0[21] = 583197408;
        sBox0[22] = 147374280;
        sBox0[23] = 386339604;
        sBox0[24] = 629514660;
        sBox0[25] = 261063564;
        sBox0[26] = 50529024;
        sBox0[27] = 994800504;
        sBox0[28] = 999011256;
        sBox0[29] = 318968592;
        sBox0[30] = 314757840;
        sBox0[31] = 785310444;
        sBox0[32] = 809529456;
        sBox0[33] = 210534540;
        sBox0[34] = 1057960764;
        sBox0[35] = 680042664;
        sBox0[36] = 839004720;
        sBox0[37] = 500027868;
        sBox0[38] = 919007988;
        sBox0[39] = 876900468;
        sBox0[40] = 751624428;
        sBox0[41] = 361075092;
        sBox0[42] = 185271048;
        sBox0[43] = 390550356;
        sBox0[44] = 474763356;
        sBox0[45] = 457921368;
        sBox0[46] = 1032696252;
        sBox0[47] = 16843008;
        sBox0[48] = 604250148;
        sBox0[49] = 470552604;
        sBox0[50] = 860058480;
        sBox0[51] = 411603096;
        sBox0[52] = 268439568;
        sBox0[53] = 214745292;
        sBox0[54] = 851636976;
        sBox0[55] = 432656856;
        sBox0[56] = 738992172;
        sBox0[57] = 667411428;
        sBox0[58] = 843215472;
        sBox0[59] = 58950528;
        sBox0[60] = 462132120;
        sBox0[61] = 297914832;
        sBox0[62] = 109478532;
        sBox0[63] = 164217288;
        sBox0[64] = 541089888;
        sBox0[65] = 272650320;
        sBox0[66] = 595829664;
        sBox0[67] = 734782440;
        sBox0[68] = 218956044;
        sBox0[69] = 914797236;
        sBox0[70] = 512660124;
        sBox0[71] = 256852812;
        sBox0[72] = 931640244;
        sBox0[73] = 441078360;
        sBox0[74] = 113689284;
        sBox0[75] = 944271480;
        sBox0[76] = 646357668;
        sBox0[77] = 302125584;
        sBox0[78] = 797942700;
        sBox0[79] = 365285844;
        sBox0[80] = 557932896;
        sBox0[81] = 63161280;
        sBox0[82] = 881111220;
        sBox0[83] = 21053760;
        sBox0[84] = 306336336;
        sBox0[85] = 1028485500;
        sBox0[86] = 227377548;
        sBox0[87] = 134742024;
        sBox0[88] = 521081628;
        sBox0[89] = 428446104;
        sBox0[91] = 420024600;
        sBox0[92] = 67371012;
        sBox0[93] = 323179344;
        sBox0[94] = 935850996;
        sBox0[95] = 566354400;
        sBox0[96] = 1036907004;
        sBox0[97] = 910586484;
        sBox0[98] = 789521196;
        sBox0[99] = 654779172;
        sBox0[100] = 813740208;
        sBox0[101] = 193692552;
        sBox0[102] = 235799052;
        sBox0[103] = 730571688;
        sBox0[104] = 578986656;
        sBox0[105] = 776888940;
        sBox0[106] = 327390096;
        sBox0[107] = 223166796;
        sBox0[108] = 692674920;
        sBox0[109] = 1011642492;
        sBox0[110] = 151585032;
        sBox0[111] = 168428040;
        sBox0[112] = 1066382268;
        sBox0[113] = 802153452;
        sBox0[114] = 868479984;
        sBox0[115] = 96846276;
        sBox0[116] = 126321540;
        sBox0[117] = 335810580;
        sBox0[118] = 1053750012;
        sBox0[119] = 608460900;
        sBox0[120] = 516870876;
        sBox0[121] = 772678188;
        sBox0[122] = 189481800;
        sBox0[123] = 436867608;
        sBox0[124] = 101057028;
        sBox0[125] = 553722144;
        sBox0[126] = 726360936;
        sBox0[127] = 642146916;
        sBox0[128] = 33686016;
        sBox0[129] = 902164980;
        sBox0[130] = 310547088;
        sBox0[131] = 176849544;
        sBox0[132] = 202113036;
        sBox0[133] = 864269232;
        sBox0[134] = 1045328508;
        sBox0[135] = 281071824;
        sBox0[136] = 977957496;
        sBox0[137] = 122110788;
        sBox0[138] = 377918100;
        sBox0[139] = 633725412;
        sBox0[140] = 637936164;
        sBox0[141] = 8421504;
        sBox0[142] = 764256684;
        sBox0[143] = 533713884;
        sBox0[144] = 562143648;
        sBox0[145] = 805318704;
        sBox0[146] = 923218740;
        sBox0[147] = 781099692;
        sBox0[148] = 906375732;
        sBox0[149] = 352653588;
        sBox0[150] = 570565152;
        sBox0[151] = 940060728;
        sBox0[152] = 885321972;
        sBox0[153] = 663200676;
        sBox0[154] = 88424772;
        sBox0[155] = 206323788;
        sBox0[156] = 25264512;
        sBox0[157] = 701096424;
        sBox0[158] = 75792516;
        sBox0[159] = 394761108;
        sBox0[160] = 889532724;
        sBox0[161] = 197903304;
        sBox0[162] = 248431308;
        sBox0[163] = 1007431740;
        sBox0[164] = 826372464;
        sBox0[165] = 285282576;
        sBox0[166] = 130532292;
        sBox0[167] = 160006536;
        sBox0[168] = 893743476;
        sBox0[169] = 1003222008;
        sBox0[170] = 449499864;
        sBox0[171] = 952692984;
        sBox0[172] = 344232084;
        sBox0[173] = 424235352;
        sBox0[174] = 42107520;
        sBox0[175] = 80003268;
        sBox0[176] = 1070593020;
        sBox0[177] = 155795784;
        sBox0[178] = 956903736;
        sBox0[179] = 658989924;
        sBox0[180] = 12632256;
        sBox0[181] = 265274316;
        sBox0[182] = 398971860;
        sBox0[183] = 948482232;
        sBox0[184] = 252642060;
        sBox0[185] = 244220556;
        sBox0[186] = 37896768;
        sBox0[187] = 587408160;
        sBox0[188] = 293704080;
        sBox0[189] = 743202924;
        sBox0[190] = 466342872;
        sBox0[191] = 612671652;
        sBox0[192] = 872689716;
        sBox0[193] = 834793968;
        sBox0[194] = 138952776;
        sBox0[195] = 46318272;
        sBox0[196] = 793731948;
        sBox0[197] = 1024274748;
        sBox0[198] = 755835180;
        sBox0[199] = 4210752;
        sBox0[200] = 1049539260;
        sBox0[201] = 1041117756;
        sBox0[202] = 1015853244;
        sBox0[203] = 29475264;
        sBox0[204] = 713728680;
        sBox0[205] = 982168248;
        sBox0[206] = 240009804;
        sBox0[207] = 356864340;
        sBox0[208] = 990589752;
        sBox0[209] = 483184860;
        sBox0[210] = 675831912;
        sBox0[211] = 1062171516;
        sBox0[212] = 478974108;
        sBox0[213] = 415813848;
        sBox0[214] = 172638792;
        sBox0[215] = 373707348;
        sBox0[216] = 927429492;
        sBox0[217] = 545300640;
        sBox0[218] = 768467436;
        sBox0[219] = 105267780;
        sBox0[220] = 897954228;
        sBox0[221] = 722150184;
        sBox0[222] = 625303908;
        sBox0[223] = 986379000;
        sBox0[224] = 600040416;
        sBox0[225] = 965325240;
        sBox0[226] = 830583216;
        sBox0[227] = 529503132;
        sBox0[228] = 508449372;
        sBox0[229] = 969535992;
        sBox0[230] = 650568420;
        sBox0[231] = 847426224;
        sBox0[232] = 822161712;
        sBox0[233] = 717939432;
        sBox0[234] = 760045932;
        sBox0[235] = 525292380;
        sBox0[236] = 616882404;
        sBox0[237] = 817950960;
        sBox0[238] = 231588300;
        sBox0[239] = 143163528;
        sBox0[240] = 369496596;
        sBox0[241] = 973746744;
        sBox0[242] = 407392344;
        sBox0[243] = 348442836;
        sBox0[244] = 574775904;
        sBox0[245] = 688464168;
        sBox0[246] = 117900036;
        sBox0[247] = 855847728;
        sBox0[248] = 684253416;
        sBox0[249] = 453710616;
        sBox0[250] = 84214020;
        sBox0[251] = 961114488;
        sBox0[252] = 276861072;
        sBox0[253] = 709517928;
        sBox0[254] = 705307176;
        sBox0[255] = 445289112;

        // sBox1 is indexed by bits 8..15 in every G step, in the key schedule and in SeedRound
        // alike.
        sBox1 = new int[256];
        sBox1[0] = 943196208;
        sBox1[1] = -399980320;
        sBox1[2] = 741149985;
        sBox1[3] = -1540979038;
        sBox1[4] = -871379005;
        sBox1[5] = -601960750;
        sBox1[6] = -1338801229;
        sBox1[7] = -1204254544;
        sBox1[8] = -1406169181;
        sBox1[9] = 1612726368;
        sBox1[10] = 1410680145;
        sBox1[11] = -1006123069;
        sBox1[12] = 1141130304;
        sBox1[13] = 1815039843;
        sBox1[14] = 1747667811;
        sBox1[15] = 1478183763;
        sBox1[16] = -1073495101;
        sBox1[17] = 1612857954;
        sBox1[18] = 808649523;
        sBox1[19] = -1271560783;
        sBox1[20] = 673777953;
        sBox1[21] = -1608482656;
        sBox1[22] = -534592798;
        sBox1[23] = -1540913245;
        sBox1[24] = -804011053;
        sBox1[25] = -1877900911;
        sBox1[26] = 269549841;
        sBox1[27] = 67503618;
        sBox1[28] = 471600144;
        sBox1[29] = -1136882512;
        sBox1[30] = 875955762;
        sBox1[31] = 1208699715;
        sBox1[32] = -332410909;
        sBox1[33] = -2012706688;
        sBox1[34] = 1814842464;
        sBox1[35] = -1473738592;
        sBox1[36] = 337053459;
        sBox1[37] = -1006320448;
        sBox1[38] = 336987666;
        sBox1[39] = -197868304;
        sBox1[40] = -1073560894;
        sBox1[41] = 1141196097;
        sBox1[42] = -534658591;
        sBox1[43] = -736704814;
        sBox1[44] = 1010765619;
        sBox1[45] = 1010634033;
        sBox1[46] = -1945203070;
        sBox1[47] = -1743222640;
        sBox1[48] = 673712160;
        sBox1[49] = 1276005954;
        sBox1[50] = -197736718;
        sBox1[51] = 1010699826;
        sBox1[52] = -1541044831;
        sBox1[53] = -130430479;
        sBox1[54] = 202181889;
        sBox1[55] = -601894957;
        sBox1[56] = -669464368;
        sBox1[57] = 673909539;
        sBox1[58] = 1680229986;
        sBox1[59] = 2017086066;
        sBox1[60] = 606537507;
        sBox1[61] = 741281571;
        sBox1[62] = -265174543;
        sBox1[63] = 1882342002;
        sBox1[64] = 1073889858;
        sBox1[65] = -736836400;
        sBox1[66] = 1073824065;
        sBox1[67] = -1073692480;
        sBox1[68] = 1882407795;
        sBox1[69] = 1680295779;
        sBox1[70] = -1406366560;
        sBox1[71] = -2012509309;
        sBox1[72] = -197670925;
        sBox1[73] = -1406300767;
        sBox1[74] = -2147450752;
        sBox1[75] = 471797523;
        sBox1[76] = -938816830;
        sBox1[77] = 741084192;
        sBox1[78] = -1473607006;
        sBox1[79] = 875824176;
        sBox1[80] = -804076846;
        sBox1[81] = 134941443;
        sBox1[82] = -332476702;
        sBox1[83] = -399914527;
        sBox1[84] = 1545424209;
        sBox1[85] = -1810594672;
        sBox1[86] = 404228112;
        sBox1[87] = -130496272;
        sBox1[88] = 1410811731;
        sBox1[89] = -1406234974;
        sBox1[90] = 134744064;
        sBox1[91] = -1006254655;
        sBox1[92] = 269681427;
        sBox1[93] = -871510591;
        sBox1[94] = -2079947134;
        sBox1[95] = -1204188751;
        sBox1[96] = -62926861;
        sBox1[97] = 2084392305;
        sBox1[98] = -1073626687;
        sBox1[99] = 808517937;
        sBox1[100] = -197802511;
        sBox1[101] = -2012575102;
        sBox1[102] = 1747602018;
        sBox1[103] = -1338932815;
        sBox1[104] = -804142639;
        sBox1[105] = 538968096;
        sBox1[106] = -736639021;
        sBox1[107] = 131586;
        sBox1[108] = 539099682;
        sBox1[109] = 67372032;
        sBox1[110] = 1747470432;
        sBox1[111] = 1882276209;
        sBox1[112] = 67569411;
        sBox1[113] = -669266989;
        sBox1[114] = -1675784815;
        sBox1[115] = -1743156847;
        sBox1[116] = 1612792161;
        sBox1[117] = -1136750926;
        sBox1[118] = -467220766;
        sBox1[119] = 1478052177;
        sBox1[120] = -602026543;
        sBox1[121] = 1343308113;
        sBox1[122] = -1877966704;
        sBox1[123] = -602092336;
        sBox1[124] = -1743091054;
        sBox1[125] = -1608285277;
        sBox1[126] = -1473541213;
        sBox1[127] = -804208432;
        sBox1[128] = -2147384959;
        sBox1[129] = 202313475;
        sBox1[130] = 1141327683;
        sBox1[131] = 404359698;
        sBox1[132] = -534527005;
        sBox1[133] = -332608288;
        sBox1[134] = -1945268863;
        sBox1[135] = -1136685133;
        sBox1[136] = -1810463086;
        sBox1[137] = 2017151859;
        sBox1[138] = 1545358416;
        sBox1[139] = -1608351070;
        sBox1[140] = -1608416863;
        sBox1[141] = 1612923747;
        sBox1[142] = 539165475;
        sBox1[143] = 1275940161;
        sBox1[144] = -938948416;
        sBox1[145] = -1675719022;
        sBox1[146] = -1675850608;
        sBox1[147] = 943327794;
        sBox1[148] = 202116096;
        sBox1[149] = 741215778;
        sBox1[150] = -1204122958;
        sBox1[151] = 1814974050;
        sBox1[152] = -1675653229;
        sBox1[153] = 1478117970;
        sBox1[154] = -265108750;
        sBox1[155] = -1877835118;
        sBox1[156] = -265042957;
        sBox1[157] = 1208568129;
        sBox1[158] = 2016954480;
        sBox1[159] = -871576384;
        sBox1[160] = 336921873;
        sBox1[161] = -130298893;
        sBox1[162] = 1882210416;
        sBox1[163] = 1949648241;
        sBox1[164] = 2084523891;
        sBox1[165] = 875889969;
        sBox1[166] = 269484048;
        sBox1[167] = 197379;
        sBox1[168] = 1680098400;
        sBox1[169] = 1814908257;
        sBox1[170] = -1006188862;
        sBox1[171] = 1949582448;
        sBox1[172] = -736770607;
        sBox1[173] = -1271626576;
        sBox1[174] = -399848734;
        sBox1[175] = 134809857;
        sBox1[176] = 1949714034;
        sBox1[177] = 404293905;
        sBox1[178] = -62992654;
        sBox1[179] = 1073758272;
        sBox1[180] = 269615634;
        sBox1[181] = -534724384;
        sBox1[182] = -1136816719;
        sBox1[183] = 67437825;
        sBox1[184] = -130364686;
        sBox1[185] = 65793;
        sBox1[186] = -265240336;
        sBox1[187] = 673843746;
        sBox1[188] = 1545490002;
        sBox1[189] = -1473672799;
        sBox1[190] = 1410745938;
        sBox1[191] = 1073955651;
        sBox1[192] = -2080012927;
        sBox1[193] = 336856080;
        sBox1[194] = -2012640895;
        sBox1[195] = -1743025261;
        sBox1[196] = -1338998608;
        sBox1[197] = -467286559;
        sBox1[198] = 1208502336;
        sBox1[199] = 2017020273;
        sBox1[200] = -1810397293;
        sBox1[201] = -63124240;
        sBox1[202] = 471731730;
        sBox1[203] = -2147319166;
        sBox1[204] = 539033889;
        sBox1[205] = -1945334656;
        sBox1[206] = 404425491;
        sBox1[207] = 1545555795;
        sBox1[208] = 1949779827;
        sBox1[209] = 1410614352;
        sBox1[210] = -1338867022;
        sBox1[211] = 471665937;
        sBox1[212] = 606405921;
        sBox1[213] = 1276071747;
        sBox1[215] = 1141261890;
        sBox1[216] = -332542495;
        sBox1[217] = 1477986384;
        sBox1[218] = 1343373906;
        sBox1[219] = -399782941;
        sBox1[220] = 2084458098;
        sBox1[221] = -669332782;
        sBox1[222] = -938882623;
        sBox1[223] = -63058447;
        sBox1[224] = 808452144;
        sBox1[225] = -1810528879;
        sBox1[226] = 1680164193;
        sBox1[227] = 1010568240;
        sBox1[228] = -1271494990;
        sBox1[229] = -467352352;
        sBox1[230] = -1204057165;
        sBox1[231] = 2084326512;
        sBox1[232] = 202247682;
        sBox1[233] = 1343242320;
        sBox1[234] = 943262001;
        sBox1[235] = 606471714;
        sBox1[236] = 808583730;
        sBox1[237] = -2080078720;
        sBox1[238] = 1747536225;
        sBox1[239] = -1877769325;
        sBox1[240] = 876021555;
        sBox1[241] = -467154973;
        sBox1[242] = 606340128;
        sBox1[243] = -1541110624;
        sBox1[244] = -938751037;
        sBox1[245] = 1343439699;
        sBox1[246] = 134875650;
        sBox1[247] = -2079881341;
        sBox1[248] = -669398575;
        sBox1[249] = 1275874368;
        sBox1[250] = -2147253373;
        sBox1[251] = -1945137277;
        sBox1[252] = -871444798;
        sBox1[253] = 943393587;
        sBox1[254] = 1208633922;
        sBox1[255] = -1271429197;

        // sBox2 is indexed by bits 16..23 of each G input.
        sBox2 = new int[256];
        sBox2[0] = -1582814839;
        sBox2[1] = -2122054267;
        sBox2[2] = -757852474;
        sBox2[3] = -741338173;
        sBox2[4] = 1347687492;
        sBox2[5] = 287055117;
        sBox2[6] = -1599329140;
        sBox2[7] = 556016901;
        sBox2[8] = 1364991309;
        sBox2[9] = 1128268611;
        sBox2[10] = 270014472;
        sBox2[11] = 303832590;
        sBox2[12] = 1364201793;
        sBox2[13] = -251904820;
        sBox2[14] = -1027077430;
        sBox2[15] = 1667244867;
        sBox2[16] = 539502600;
        sBox2[17] = 1078199364;
        sBox2[18] = 538976256;
        sBox2[19] = -1852039795;
        sBox2[20] = -522182464;
        sBox2[21] = -488627518;
        sBox2[22] = -1060632376;
        sBox2[23] = 320083719;
        sBox2[24] = -1583078011;
        sBox2[25] = -2087972977;
        sBox2[26] = 50332419;
        sBox2[27] = 1937259339;
        sBox2[28] = -1279771765;
        sBox2[29] = 319820547;
        sBox2[30] = -758115646;
        sBox2[31] = -487838002;
        sBox2[32] = 1886400576;
        sBox2[33] = -2138305396;
        sBox2[34] = 859586319;
        sBox2[35] = -1599592312;
        sBox2[36] = 842019330;
        sBox2[37] = -774103603;
        sBox2[38] = -218876218;
        sBox2[39] = 1886663748;
        sBox2[40] = -521392948;
        sBox2[41] = -1852566139;
        sBox2[42] = 50858763;
        sBox2[43] = 1398019911;
        sBox2[44] = 1348213836;
        sBox2[45] = 1398283083;
        sBox2[46] = -1313063539;
        sBox2[47] = 16777473;
        sBox2[48] = 539239428;
        sBox2[49] = 270277644;
        sBox2[50] = 1936732995;
        sBox2[51] = -1869080440;
        sBox2[52] = 269488128;
        sBox2[53] = -1060369204;
        sBox2[54] = -219139390;
        sBox2[55] = -774366775;
        sBox2[56] = 539765772;
        sBox2[57] = -471586873;
        sBox2[58] = 1919955522;
        sBox2[59] = -2088762493;
        sBox2[60] = -1818748021;
        sBox2[61] = -774893119;
        sBox2[62] = -2105276794;
        sBox2[63] = -1043854903;
        sBox2[64] = 1616912448;
        sBox2[65] = 1347424320;
        sBox2[66] = -1549786237;
        sBox2[67] = -471323701;
        sBox2[68] = 17566989;
        sBox2[69] = -1296812410;
        sBox2[70] = -1835262322;
        sBox2[71] = 1129058127;
        sBox2[72] = -1280034937;
        sBox2[73] = 1381505610;
        sBox2[74] = -1027340602;
        sBox2[75] = 1886926920;
        sBox2[76] = -1566300538;
        sBox2[77] = 303043074;
        sBox2[78] = -1548996721;
        sBox2[79] = -774629947;
        sBox2[80] = 1633689921;
        sBox2[81] = -1010826301;
        sBox2[82] = -1330367356;
        sBox2[83] = 1094713665;
        sBox2[84] = 1380979266;
        sBox2[85] = 1903967565;
        sBox2[86] = -2121527923;
        sBox2[87] = 526344;
        sBox2[88] = 320610063;
        sBox2[89] = -1852302967;
        sBox2[91] = 286791945;
        sBox2[92] = 263172;
        sBox2[93] = 1397756739;
        sBox2[94] = -202098745;
        sBox2[95] = -505404991;
        sBox2[96] = -235127347;
        sBox2[97] = 1920218694;
        sBox2[98] = 590098191;
        sBox2[99] = 589571847;
        sBox2[100] = -1330630528;
        sBox2[101] = -2088236149;
        sBox2[102] = 34344462;
        sBox2[103] = -1549259893;
        sBox2[104] = -1566563710;
        sBox2[105] = 1651256910;
        sBox2[106] = -1819274365;
        sBox2[107] = 1095503181;
        sBox2[108] = 1634216265;
        sBox2[109] = 1887190092;
        sBox2[110] = 17303817;
        sBox2[111] = 34081290;
        sBox2[112] = -1279508593;
        sBox2[113] = -471060529;
        sBox2[114] = -202361917;
        sBox2[115] = -1044118075;
        sBox2[116] = -2088499321;
        sBox2[117] = 269751300;
        sBox2[118] = -218349874;
        sBox2[119] = 1617175620;
        sBox2[120] = -757326130;
        sBox2[121] = 573320718;
        sBox2[122] = 1128794955;
        sBox2[123] = 303569418;
        sBox2[124] = 33818118;
        sBox2[125] = 555753729;
        sBox2[126] = 1667771211;
        sBox2[127] = 1650730566;
        sBox2[128] = 33554946;
        sBox2[129] = -235653691;
        sBox2[130] = -1836051838;
        sBox2[131] = -2105013622;
        sBox2[132] = 789516;
        sBox2[133] = -1280298109;
        sBox2[134] = 1920745038;
        sBox2[135] = -791670592;
        sBox2[136] = 1920481866;
        sBox2[137] = 1128531783;
        sBox2[138] = -1835788666;
        sBox2[139] = -505141819;
        sBox2[140] = 572794374;
        sBox2[141] = -2139094912;
        sBox2[142] = -1582551667;
        sBox2[143] = -740548657;
        sBox2[144] = -1583341183;
        sBox2[145] = 808464384;
        sBox2[146] = 859059975;
        sBox2[147] = -1565774194;
        sBox2[148] = 842282502;
        sBox2[149] = 286528773;
        sBox2[150] = 572531202;
        sBox2[151] = 808990728;
        sBox2[152] = -252431164;
        sBox2[153] = -1549523065;
        sBox2[154] = 1094976837;
        sBox2[155] = 1078725708;
        sBox2[156] = -2122317439;
        sBox2[157] = -504878647;
        sBox2[158] = -2138831740;
        sBox2[159] = -1819011193;
        sBox2[160] = 825505029;
        sBox2[161] = -1010299957;
        sBox2[162] = -1026814258;
        sBox2[163] = 809253900;
        sBox2[164] = 1903178049;
        sBox2[165] = 286265601;
        sBox2[166] = -1010563129;
        sBox2[167] = -2121791095;
        sBox2[168] = 1903441221;
        sBox2[169] = -201835573;
        sBox2[170] = -757589302;
        sBox2[171] = -252167992;
        sBox2[172] = -1869343612;
        sBox2[173] = 1364728137;
        sBox2[174] = -2105539966;
        sBox2[175] = -1060895548;
        sBox2[176] = -201572401;
        sBox2[177] = 1095240009;
        sBox2[178] = 825768201;
        sBox2[179] = 1667508039;
        sBox2[180] = -1061158720;
        sBox2[181] = -1010036785;
        sBox2[182] = -741075001;
        sBox2[183] = -1330104184;
        sBox2[184] = 51121935;
        sBox2[185] = -2104750450;
        sBox2[186] = 1111491138;
        sBox2[187] = 589308675;
        sBox2[188] = -1852829311;
        sBox2[189] = 1617701964;
        sBox2[190] = -740811829;
        sBox2[191] = -1599855484;
        sBox2[192] = 808727556;
        sBox2[193] = -235916863;
        sBox2[194] = 1078462536;
        sBox2[195] = -1027603774;
        sBox2[196] = 1668034383;
        sBox2[197] = 826031373;
        sBox2[198] = 556543245;
        sBox2[199] = 1077936192;
        sBox2[200] = -1296286066;
        sBox2[201] = 842808846;
        sBox2[202] = -1329841012;
        sBox2[203] = -1044381247;
        sBox2[204] = -1566037366;
        sBox2[205] = -1296549238;
        sBox2[206] = 1112280654;
        sBox2[207] = 1364464965;
        sBox2[208] = 859323147;
        sBox2[209] = -790881076;
        sBox2[210] = 1617438792;
        sBox2[211] = 1937522511;
        sBox2[212] = -1868817268;
        sBox2[213] = -791144248;
        sBox2[214] = 1112017482;
        sBox2[215] = 1381242438;
        sBox2[216] = 1936996167;
        sBox2[217] = -1600118656;
        sBox2[218] = -504615475;
        sBox2[219] = 1111754310;
        sBox2[220] = -1313589883;
        sBox2[221] = 589835019;
        sBox2[222] = 1633953093;
        sBox2[223] = -218613046;
        sBox2[224] = -471850045;
        sBox2[225] = -1313326711;
        sBox2[226] = -1313853055;
        sBox2[227] = -1818484849;
        sBox2[228] = 1381768782;
        sBox2[229] = -235390519;
        sBox2[230] = -488364346;
        sBox2[231] = -1297075582;
        sBox2[232] = 825241857;
        sBox2[233] = -488101174;
        sBox2[234] = 1634479437;
        sBox2[235] = 1398546255;
        sBox2[236] = -521919292;
        sBox2[237] = -252694336;
        sBox2[238] = -1043591731;
        sBox2[239] = -2138568568;
        sBox2[240] = 303306246;
        sBox2[241] = 842545674;
        sBox2[242] = 1347950664;
        sBox2[243] = -791407420;
        sBox2[244] = 1650467394;
        sBox2[245] = 556280073;
        sBox2[246] = 50595591;
        sBox2[247] = 858796803;
        sBox2[248] = -521656120;
        sBox2[249] = 320346891;
        sBox2[250] = 17040645;
        sBox2[251] = 1903704393;
        sBox2[252] = -1869606784;
        sBox2[253] = 1650993738;
        sBox2[254] = 573057546;
        sBox2[255] = -1835525494;


        // sBox3 is indexed by the top byte, bits 24..31, read with >>> 24 so the sign bit never
        // affects the index.
        sBox3 = new int[256];
        sBox3[0] = 137377848;
        sBox3[1] = -924784600;
        sBox3[2] = 220277805;
        sBox3[3] = -2036161498;
        sBox3[4] = -809251825;
        sBox3[5] = -825041890;
        sBox3[6] = -2085375949;
        sBox3[7] = -2001684424;
        sBox3[8] = -1885098961;
        sBox3[9] = 1080057888;
        sBox3[10] = 1162957845;
        sBox3[11] = -943471609;
        sBox3[12] = 1145062404;
        sBox3[13] = 1331915823;
        sBox3[14] = 1264805931;
        sBox3[15] = 1263753243;
        sBox3[16] = -1010581501;
        sBox3[17] = 1113743394;
        sBox3[18] = 53686323;
        sBox3[19] = -2051951563;
        sBox3[20] = 153167913;
        sBox3[21] = -2136956896;
        sBox3[22] = -1025318878;
        sBox3[23] = -2019318745;
        sBox3[24] = -1009528813;
        sBox3[25] = -2121166831;
        sBox3[26] = 17895441;
        sBox3[27] = 100795398;
        sBox3[28] = 202382364;
        sBox3[29] = -1934574532;
        sBox3[30] = 103953462;
        sBox3[31] = 1262700555;
        sBox3[32] = -807146449;
        sBox3[33] = -2004842488;
        sBox3[34] = 1281387564;
        sBox3[35] = -2002737112;
        sBox3[36] = 118690839;
        sBox3[37] = -993999868;
        sBox3[38] = 101848086;
        sBox3[39] = -990841804;
        sBox3[40] = -1027424254;
        sBox3[41] = 1161905157;
        sBox3[42] = -1042161631;
        sBox3[43] = -959261674;
        sBox3[44] = 255015999;
        sBox3[45] = 221330493;
        sBox3[46] = -1904047090;
        sBox3[47] = -2003789800;
        sBox3[48] = 136325160;
        sBox3[49] = 1312967694;
        sBox3[50] = -957156298;
        sBox3[51] = 238173246;
        sBox3[52] = -2053004251;
        sBox3[53] = -906889159;
        sBox3[54] = 218172429;
        sBox3[55] = -808199137;
        sBox3[56] = -925837288;
        sBox3[57] = 186853419;
        sBox3[58] = 1180853286;
        sBox3[59] = 1249015866;
        sBox3[60] = 119743527;
        sBox3[61] = 253963311;
        sBox3[62] = -1041108943;
        sBox3[63] = 1114796082;
        sBox3[64] = 1111638018;
        sBox3[65] = -992947180;
        sBox3[66] = 1094795265;
        sBox3[67] = -1061109760;
        sBox3[68] = 1131638835;
        sBox3[69] = 1197696039;
        sBox3[70] = -1935627220;
        sBox3[71] = -1954314229;
        sBox3[72] = -940313545;
        sBox3[73] = -1918784467;
        sBox3[74] = -2139062272;
        sBox3[75] = 252910623;
        sBox3[76] = -893204470;
        sBox3[77] = 203435052;
        sBox3[78] = -1969051606;
        sBox3[79] = 70267956;
        sBox3[80] = -1026371566;
        sBox3[81] = 184748043;
        sBox3[82] = -823989202;
        sBox3[83] = -907941847;
        sBox3[84] = 1297177629;
        sBox3[85] = -2070899692;
        sBox3[86] = 135272472;
        sBox3[87] = -923731912;
        sBox3[88] = 1196643351;
        sBox3[89] = -1901941714;
        sBox3[90] = 134219784;
        sBox3[91] = -977157115;
        sBox3[92] = 51580947;
        sBox3[93] = -842937331;
        sBox3[94] = -2038266874;
        sBox3[95] = -1984841671;
        sBox3[96] = -806093761;
        sBox3[97] = 1299283005;
        sBox3[98] = -1044267007;
        sBox3[99] = 20000817;
        sBox3[100] = -973999051;
        sBox3[101] = -1971156982;
        sBox3[102] = 1247963178;
        sBox3[103] = -2119061455;
        sBox3[104] = -1043214319;
        sBox3[105] = 2105376;
        sBox3[106] = -942418921;
        sBox3[107] = 33685506;
        sBox3[108] = 35790882;
        sBox3[109] = 67109892;
        sBox3[110] = 1214277672;
        sBox3[111] = 1097953329;
        sBox3[112] = 117638151;
        sBox3[113] = -875309029;
        sBox3[114] = -1919837155;
        sBox3[115] = -1986947047;
        sBox3[116] = 1096900641;
        sBox3[117] = -1900889026;
        sBox3[118] = -958208986;
        sBox3[119] = 1230067737;
        sBox3[120] = -841884643;
        sBox3[121] = 1095847953;
        sBox3[122] = -2138009584;
        sBox3[123] = -858727396;
        sBox3[124] = -1970104294;
        sBox3[125] = -2086428637;
        sBox3[126] = -1952208853;
        sBox3[127] = -1060057072;
        sBox3[128] = -2122219519;
        sBox3[129] = 251857935;
        sBox3[130] = 1195590663;
        sBox3[131] = 168957978;
        sBox3[132] = -1008476125;
        sBox3[133] = -857674708;
        sBox3[134] = -1920889843;
        sBox3[135] = -1884046273;
        sBox3[136] = -2037214186;
        sBox3[137] = 1265858619;
        sBox3[138] = 1280334876;
        sBox3[139] = -2103271390;
        sBox3[140] = -2120114143;
        sBox3[141] = 1130586147;
        sBox3[142] = 52633635;
        sBox3[143] = 1296124941;
        sBox3[144] = -926889976;
        sBox3[145] = -1902994402;
        sBox3[146] = -1936679908;
        sBox3[147] = 171063354;
        sBox3[148] = 201329676;
        sBox3[149] = 237120558;
        sBox3[150] = -1967998918;
        sBox3[151] = 1315073070;
        sBox3[152] = -1886151649;
        sBox3[153] = 1246910490;
        sBox3[154] = -1024266190;
        sBox3[155] = -2104324078;
        sBox3[156] = -1007423437;
        sBox3[157] = 1229015049;
        sBox3[158] = 1215330360;
        sBox3[159] = -859780084;
        sBox3[160] = 85005333;
        sBox3[161] = -873203653;
        sBox3[162] = 1081110576;
        sBox3[163] = 1165063221;
        sBox3[164] = 1332968511;
        sBox3[165] = 87110709;
        sBox3[166] = 1052688;
        sBox3[167] = 50528259;
        sBox3[168] = 1147167780;
        sBox3[169] = 1298230317;
        sBox3[170] = -960314362;
        sBox3[171] = 1148220468;
        sBox3[172] = -976104427;
        sBox3[173] = -2068794316;
        sBox3[174] = -891099094;
        sBox3[175] = 151062537;
        sBox3[176] = 1181905974;
        sBox3[177] = 152115225;
        sBox3[178] = -822936514;
        sBox3[179] = 1077952512;
        sBox3[180] = 34738194;
        sBox3[181] = -1059004384;
        sBox3[182] = -1917731779;
        sBox3[183] = 83952645;
        sBox3[184] = -890046406;
        sBox3[185] = 16842753;
        sBox3[186] = -1057951696;
        sBox3[187] = 170010666;
        sBox3[188] = 1314020382;
        sBox3[189] = -1985894359;
        sBox3[190] = 1179800598;
        sBox3[191] = 1128480771;
        sBox3[192] = -2055109627;
        sBox3[193] = 68162580;
        sBox3[194] = -1987999735;
        sBox3[195] = -1953261541;
        sBox3[196] = -2135904208;
        sBox3[197] = -975051739;
        sBox3[198] = 1212172296;
        sBox3[199] = 1232173113;
        sBox3[200] = -2020371433;
        sBox3[201] = -856622020;
        sBox3[202] = 236067870;
        sBox3[203] = -2105376766;
        sBox3[204] = 18948129;
        sBox3[205] = -1937732596;
        sBox3[206] = 185800731;
        sBox3[207] = 1330863135;
        sBox3[208] = 1198748727;
        sBox3[209] = 1146115092;
        sBox3[210] = -2102218702;
        sBox3[211] = 219225117;
        sBox3[212] = 86058021;
        sBox3[213] = 1329810447;
        sBox3[215] = 1178747910;
        sBox3[216] = -840831955;
        sBox3[217] = 1213224984;
        sBox3[218] = 1112690706;
        sBox3[219] = -874256341;
        sBox3[220] = 1316125758;
        sBox3[221] = -892151782;
        sBox3[222] = -910047223;
        sBox3[223] = -839779267;
        sBox3[224] = 3158064;
        sBox3[225] = -2054056939;
        sBox3[226] = 1164010533;
        sBox3[227] = 204487740;
        sBox3[228] = -2035108810;
        sBox3[229] = -991894492;
        sBox3[230] = -1951156165;
        sBox3[231] = 1282440252;
        sBox3[232] = 235015182;
        sBox3[233] = 1079005200;
        sBox3[234] = 154220601;
        sBox3[235] = 102900774;
        sBox3[236] = 36843570;
        sBox3[237] = -2071952380;
        sBox3[238] = 1231120425;
        sBox3[239] = -2087481325;
        sBox3[240] = 120796215;
        sBox3[241] = -941366233;
        sBox3[242] = 69215268;
        sBox3[243] = -2069847004;
        sBox3[244] = -876361717;
        sBox3[245] = 1129533459;
        sBox3[246] = 167905290;
        sBox3[247] = -2021424121;
        sBox3[248] = -908994535;
        sBox3[249] = 1279282188;
        sBox3[250] = -2088534013;
        sBox3[251] = -1887204337;
        sBox3[252] = -826094578;
        sBox3[253] = 187906107;
        sBox3[254] = 1245857802;
        sBox3[255] = -2018266057;
    }
}
