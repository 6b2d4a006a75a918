/*
 * Computes an MD5 digest as a message digest engine, buffering input into 64-byte blocks and
 * folding each full block into a four-word state. engineUpdate fills inputBuffer and calls
 * doDecodeBlock whenever the buffer fills; doDecodeBlock unpacks the block with bytesToInts and
 * runs the round helpers in a fixed order. engineDigest pads the final partial block, appends the
 * bit length, writes the state out with intsToBytes and then resets everything, so one instance
 * can be reused for a new message.
 */
package zenvetia.core.provider.md;

import zenvetia.core.javax.crypto.MessageDigestSpi;

public final class MD5 extends MessageDigestSpi implements Cloneable {

    private static int blockSize = 64;

    /**
     * Holds the bytes of the current incomplete block; only the first inputBufferOffset bytes are
     * meaningful, and later bytes may be left over from earlier blocks.
     */
    private byte[] inputBuffer = new byte[blockSize];

    /**
     * Kept between 0 and 63 between calls and always equal to plainTextLength modulo 64, which
     * engineDigest relies on when placing its padding.
     */
    private int inputBufferOffset = 0;

    /**
     * Total bytes fed since the last reset; engineDigest turns it into the bit count it appends to
     * the last block.
     */
    private long plainTextLength = 0;

    /**
     * Running four-word state that each block adds into; its bytes, in little-endian word order,
     * are the final digest.
     */
    private int[] mdBuffer = new int[4];

    /**
     * Loads the fixed starting state, the same values doReset restores.
     */
    public MD5() {
        this.mdBuffer[0] = 1732584193;
        this.mdBuffer[1] = -271733879;
        this.mdBuffer[2] = -1732584194;
        this.mdBuffer[3] = 271733878;
    }

    /**
     * Each step computes buf[b] plus (buf[a] + f + src[k] + t) rotated left by s; passing register
     * indices instead of values lets the callers rotate which register is updated without moving
     * data.
     */
    private static void roundF(int[] buf, int[] src, int a, int b, int c, int d, int k, int s, int t) {
        buf[a] += (buf[c] & buf[b] | ~buf[b] & buf[d]) + src[k] + t;
        // Left rotation by s built from two shifts; the unsigned shift keeps the sign bit from
        // smearing in, and every caller passes s from 4 to 23.
        buf[a] = (buf[a] << s) | (buf[a] >>> (32 - s));
        buf[a] += buf[b];
    }

    private static void roundG(int[] buf, int[] src, int a, int b, int c, int d, int k, int s, int t) {
        buf[a] += (buf[b] & buf[d] | buf[c] & ~buf[d]) + src[k] + t;
        buf[a] = (buf[a] << s) | (buf[a] >>> (32 - s));
        buf[a] += buf[b];
    }

    private static void roundH(int[] buf, int[] src, int a, int b, int c, int d, int k, int s, int t) {
        buf[a] += (buf[b] ^ buf[c] ^ buf[d]) + src[k] + t;
        buf[a] = (buf[a] << s) | (buf[a] >>> (32 - s));
        buf[a] += buf[b];
    }

    private static void roundI(int[] buf, int[] src, int a, int b, int c, int d, int k, int s, int t) {
        buf[a] += (buf[c] ^ (buf[b] | ~buf[d])) + src[k] + t;
        buf[a] = (buf[a] << s) | (buf[a] >>> (32 - s));
        buf[a] += buf[b];
    }

    // Packs bytes into little-endian 32-bit words.
    private static final int[] bytesToInts(byte[] input, int inputOffset, int byteCount) {
        int[] output = new int[(byteCount + 3) / 4];
        for (int i = 0; i < byteCount; i++) {
            // The & 255 drops sign extension of negative bytes, and += is enough because the new
            // array starts at zero and each byte lands in its own 8 bits.
            output[i / 4] += (input[i + inputOffset] & 255) << ((i % 4) * 8);
        }
        return output;
    }

    // Runs the four MD5 rounds over one 16-word block and adds the result to the state.
    private static void doDecodeBlock(int[] buf, int[] src) {
        int i;
        int[] temp = new int[4];
        // The state from before this block is saved so it can be added back after all 64 steps, as
        // done at the end of this method.
        System.arraycopy(buf, 0, temp, 0, 4);
        roundF(buf, src, 0, 1, 2, 3, 0, 7, -680876936);
        roundF(buf, src, 3, 0, 1, 2, 1, 12, -389564586);
        roundF(buf, src, 2, 3, 0, 1, 2, 17, 606105819);
        roundF(buf, src, 1, 2, 3, 0, 3, 22, -1044525330);
        roundF(buf, src, 0, 1, 2, 3, 4, 7, -176418897);
        roundF(buf, src, 3, 0, 1, 2, 5, 12, 1200080426);
        roundF(buf, src, 2, 3, 0, 1, 6, 17, -1473231341);
        roundF(buf, src, 1, 2, 3, 0, 7, 22, -45705983);
        roundF(buf, src, 0, 1, 2, 3, 8, 7, 1770035416);
        roundF(buf, src, 3, 0, 1, 2, 9, 12, -1958414417);
        roundF(buf, src, 2, 3, 0, 1, 10, 17, -42063);
        roundF(buf, src, 1, 2, 3, 0, 11, 22, -1990404162);
        roundF(buf, src, 0, 1, 2, 3, 12, 7, 1804603682);
        roundF(buf, src, 3, 0, 1, 2, 13, 12, -40341101);
        roundF(buf, src, 2, 3, 0, 1, 14, 17, -1502002290);
        roundF(buf, src, 1, 2, 3, 0, 15, 22, 1236535329);
        roundG(buf, src, 0, 1, 2, 3, 1, 5, -165796510);
        roundG(buf, src, 3, 0, 1, 2, 6, 9, -1069501632);
        roundG(buf, src, 2, 3, 0, 1, 11, 14, 643717713);
        roundG(buf, src, 1, 2, 3, 0, 0, 20, -373897302);
        roundG(buf, src, 0, 1, 2, 3, 5, 5, -701558691);
        roundG(buf, src, 3, 0, 1, 2, 10, 9, 38016083);
        roundG(buf, src, 2, 3, 0, 1, 15, 14, -660478335);
        roundG(buf, src, 1, 2, 3, 0, 4, 20, -405537848);
        roundG(buf, src, 0, 1, 2, 3, 9, 5, 568446438);
        roundG(buf, src, 3, 0, 1, 2, 14, 9, -1019803690);
        roundG(buf, src, 2, 3, 0, 1, 3, 14, -187363961);
        roundG(buf, src, 1, 2, 3, 0, 8, 20, 1163531501);
        roundG(buf, src, 0, 1, 2, 3, 13, 5, -1444681467);
        roundG(buf, src, 3, 0, 1, 2, 2, 9, -51403784);
        roundG(buf, src, 2, 3, 0, 1, 7, 14, 1735328473);
        roundG(buf, src, 1, 2, 3, 0, 12, 20, -1926607734);
        roundH(buf, src, 0, 1, 2, 3, 5, 4, -378558);
        roundH(buf, src, 3, 0, 1, 2, 8, 11, -2022574463);
        roundH(buf, src, 2, 3, 0, 1, 11, 16, 1839030562);
        roundH(buf, src, 1, 2, 3, 0, 14, 23, -35309556);
        roundH(buf, src, 0, 1, 2, 3, 1, 4, -1530992060);
        roundH(buf, src, 3, 0, 1, 2, 4, 11, 1272893353);
        roundH(buf, src, 2, 3, 0, 1, 7, 16, -155497632);
        roundH(buf, src, 1, 2, 3, 0, 10, 23, -1094730640);
        roundH(buf, src, 0, 1, 2, 3, 13, 4, 681279174);
        roundH(buf, src, 3, 0, 1, 2, 0, 11, -358537222);
        roundH(buf, src, 2, 3, 0, 1, 3, 16, -722521979);
        roundH(buf, src, 1, 2, 3, 0, 6, 23, 76029189);
        roundH(buf, src, 0, 1, 2, 3, 9, 4, -640364487);
        roundH(buf, src, 3, 0, 1, 2, 12, 11, -421815835);
        roundH(buf, src, 2, 3, 0, 1, 15, 16, 530742520);
        roundH(buf, src, 1, 2, 3, 0, 2, 23, -995338651);
        roundI(buf, src, 0, 1, 2, 3, 0, 6, -198630844);
        roundI(buf, src, 3, 0, 1, 2, 7, 10, 1126891415);
        roundI(buf, src, 2, 3, 0, 1, 14, 15, -1416354905);
        roundI(buf, src, 1, 2, 3, 0, 5, 21, -57434055);
        roundI(buf, src, 0, 1, 2, 3, 12, 6, 1700485571);
        roundI(buf, src, 3, 0, 1, 2, 3, 10, -1894986606);
        roundI(buf, src, 2, 3, 0, 1, 10, 15, -1051523);
        roundI(buf, src, 1, 2, 3, 0, 1, 21, -2054922799);
        roundI(buf, src, 0, 1, 2, 3, 8, 6, 1873313359);
        roundI(buf, src, 3, 0, 1, 2, 15, 10, -30611744);
        roundI(buf, src, 2, 3, 0, 1, 6, 15, -1560198380);
        roundI(buf, src, 1, 2, 3, 0, 13, 21, 1309151649);
        roundI(buf, src, 0, 1, 2, 3, 4, 6, -145523070);
        roundI(buf, src, 3, 0, 1, 2, 11, 10, -1120210379);
        roundI(buf, src, 2, 3, 0, 1, 2, 15, 718787259);
        roundI(buf, src, 1, 2, 3, 0, 9, 21, -343485551);
        for (i = 0; i < 4; i++) {
            buf[i] = buf[i] + temp[i];
        }
    }

    private final void doReset() {
        // Only the counters and state are cleared; stale inputBuffer bytes stay but are
        // overwritten before they are read again because the offset returns to 0.
        this.inputBufferOffset = 0;
        this.plainTextLength = 0;
        this.mdBuffer[0] = 1732584193;
        this.mdBuffer[1] = -271733879;
        this.mdBuffer[2] = -1732584194;
        this.mdBuffer[3] = 271733878;
    }

    // Unpacks 32-bit words into little-endian bytes.
    private static final byte[] intsToBytes(int[] input) {
        byte[] output = new byte[(input.length * 4)];
        for (int i = 0; i < output.length; i++) {
            output[i] = (byte) ((input[i / 4] >>> ((i % 4) * 8)) & 255);
        }
        return output;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Builds a fresh instance and copies every field into it, so both objects can continue
        // hashing independently from the same point.
        MD5 m = new MD5();
        m.inputBufferOffset = this.inputBufferOffset;
        m.plainTextLength = this.plainTextLength;
        System.arraycopy(this.mdBuffer, 0, m.mdBuffer, 0, m.mdBuffer.length);
        System.arraycopy(this.inputBuffer, 0, m.inputBuffer, 0, blockSize);
        return m;
    }

    @Override
    protected byte[] engineDigest() {
        int paddingLength;
        int paddingWritten;
        int pos;
        // Picks padding so the data plus padding ends at byte 56 of a block, leaving 8 bytes for
        // the length. With 3 bytes hashed, 56 - 3 = 53 bytes of padding; with 60 bytes, 56 - 60 =
        // -4, so 60 bytes are used and the padding spills into a second block; with exactly 56
        // bytes, 0 becomes a full 64.
        int bytesNeededForPadding = 56 - (int) (this.plainTextLength & 63);
        if (bytesNeededForPadding <= 0) {
            paddingLength = bytesNeededForPadding + 64;
        } else {
            paddingLength = bytesNeededForPadding;
        }
        // Byte.MIN_VALUE is the single 1 bit followed by zeros that starts the padding; the offset
        // is always below 64 here, so the write fits.
        this.inputBuffer[this.inputBufferOffset] = Byte.MIN_VALUE;
        if (this.inputBufferOffset + paddingLength <= blockSize) {
            // The marker byte is the only padding written so far. Example with 3 bytes: 3 + 53 =
            // 56 fits, and the loop below zeroes indices 4 through 55.
            paddingWritten = 1;
        } else {
            // Padding overflows the block: fill up to byte 63 with zeros and hash that block. With
            // 60 bytes, indices 61 to 63 are zeroed and 4 padding bytes count as written.
            paddingWritten = blockSize - this.inputBufferOffset;
            for (pos = 1; pos < paddingWritten; pos++) {
                this.inputBuffer[this.inputBufferOffset + pos] = 0;
            }
            doDecodeBlock(this.mdBuffer, bytesToInts(this.inputBuffer, 0, blockSize));
            // A negative offset makes the following writes start at index 0 of the freshly emptied
            // buffer, since offset + pos runs from 0 upward.
            this.inputBufferOffset = -paddingWritten;
        }
        for (pos = paddingWritten; pos < paddingLength; pos++) {
            this.inputBuffer[this.inputBufferOffset + pos] = 0;
        }
        // The offset now lands on 56 in both branches, for example -4 + 60 with 60 bytes or 3 + 53
        // with 3 bytes.
        this.inputBufferOffset += paddingLength;
        // Bit length is taken from a long byte count, so the total is taken modulo 2^64 bits.
        long length = this.plainTextLength * 8;
        // Writes the bit length least significant byte first into bytes 56 to 63, completing the
        // last block.
        for (pos = 0; pos < 8; pos++) {
            this.inputBuffer[this.inputBufferOffset + pos] = (byte) ((length >>> (pos * 8)) & 255);
        }
        doDecodeBlock(this.mdBuffer, bytesToInts(this.inputBuffer, 0, blockSize));
        byte[] digestBits = intsToBytes(this.mdBuffer);
        // Resets after producing the digest so the instance starts a new message without an
        // explicit reset call.
        doReset();
        return digestBits;
    }

    @Override
    protected void engineReset() {
        doReset();
    }

    @Override
    protected void engineUpdate(byte input) {
        // Routes a single byte through the array path so the buffering and length counting live in
        // one place.
        engineUpdate(new byte[]{input}, 0, 1);
    }

    @Override
    protected void engineUpdate(byte[] input, int index, int len) {
        int totalLength = len;
        int fillBlankDigestData;
        int consumed = 0;
        // Uses >= so a buffer that becomes exactly full is hashed at once, keeping the offset
        // below 64. Example: offset 10 and 100 new bytes copy 54, hash a block, and leave 46
        // buffered at offset 46.
        while (len >= (blockSize - this.inputBufferOffset)) {
            fillBlankDigestData = blockSize - this.inputBufferOffset;
            System.arraycopy(input, consumed + index, this.inputBuffer, this.inputBufferOffset, fillBlankDigestData);
            doDecodeBlock(this.mdBuffer, bytesToInts(this.inputBuffer, 0, blockSize));
            len -= fillBlankDigestData;
            this.inputBufferOffset = 0;
            consumed += fillBlankDigestData;
        }
        System.arraycopy(input, consumed + index, this.inputBuffer, this.inputBufferOffset, len);
        this.inputBufferOffset += len;
        // Counts the whole call length once, after the loop has already reduced len to the
        // leftover part.
        this.plainTextLength += totalLength;
    }
}
