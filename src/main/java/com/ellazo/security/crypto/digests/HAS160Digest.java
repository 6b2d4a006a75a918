/*
 * Computes a 20-byte digest by chaining five 32-bit words through a compression step over 16
 * little-endian words per block. processWord copies caller bytes into inputBuffer, compresses each
 * time the buffer fills, and advances inputBufferOffset and plainTextLength. doFinal appends a
 * 0x80 byte, zeros and the bit length, compresses the last one or two blocks, writes the chain
 * words out little-endian and resets. hasBuffer is the state carried from block to block, and
 * reset restores it and clears the counters.
 */
package com.ellazo.security.crypto.digests;

import com.stealien.StringTable;

public class HAS160Digest extends GeneralDigest {
    private static final int DIGEST_LENGTH = 20;
    /**
     * Holds bytes not yet compressed; its size comes from getByteLength(), and since doDecodeBlock
     * reads X[0] to X[15] that length must be at least 64.
     */
    private byte[] inputBuffer;
    /**
     * Count of bytes waiting in inputBuffer; doFinal briefly sets it negative so that later
     * padding writes land at the start of the buffer.
     */
    private int inputBufferOffset;
    /**
     * Total bytes fed in so far; doFinal multiplies it by 8 for the length field.
     */
    private long plainTextLength;
    private int[] hasBuffer;

    public HAS160Digest() {
        this.inputBuffer = new byte[this.getByteLength()];
        this.inputBufferOffset = 0;
        this.plainTextLength = 0;
        this.hasBuffer = new int[5];
        this.hasBuffer[0] = 1732584193;
        this.hasBuffer[1] = -271733879;
        this.hasBuffer[2] = -1732584194;
        this.hasBuffer[3] = 271733878;
        this.hasBuffer[4] = -1009589776;
        // reset also zeroes both counters and resets the superclass, so a fresh instance starts
        // from the same state as a reused one.
        this.reset();
    }

    /**
     * Clones the buffer and chain words so the copy and the source can be updated independently
     * afterwards.
     */
    public HAS160Digest(HAS160Digest digest) {
        super(digest);
        this.inputBuffer = digest.inputBuffer.clone();
        this.inputBufferOffset = digest.inputBufferOffset;
        this.plainTextLength = digest.plainTextLength;
        this.hasBuffer = digest.hasBuffer.clone();
    }

    // Round step: state[e] gets rotated state[a] plus the round function and word; state[b] is rotated afterwards.
    private static void FF(int[] state, int a, int b, int c, int d, int e, int x, int s) {
        state[e] += ROTL(state[a], s) + (state[c] & state[b] | state[d] & ~state[b]) + x;
        state[b] = ROTL(state[b], 10);
    }

    /**
     * Second-round step: XOR of the three words plus a fixed additive constant, with state[b]
     * rotated by 17 instead of 10.
     */
    private static void GG(int[] state, int a, int b, int c, int d, int e, int x, int s) {
        state[e] += ROTL(state[a], s) + (state[c] ^ state[b] ^ state[d]) + x + 1518500249;
        state[b] = ROTL(state[b], 17);
    }

    /**
     * Third-round step: state[c] XOR (state[b] OR NOT state[d]) with its own constant, then
     * state[b] rotated by 25.
     */
    private static void HH(int[] state, int a, int b, int c, int d, int e, int x, int s) {
        state[e] += ROTL(state[a], s) + (state[c] ^ (~state[d] | state[b])) + x + 1859775393;
        state[b] = ROTL(state[b], 25);
    }

    /**
     * Fourth-round step reuses GG's XOR function but subtracts a constant and rotates state[b] by
     * 30.
     */
    private static void II(int[] state, int a, int b, int c, int d, int e, int x, int s) {
        state[e] += ROTL(state[a], s) + (state[c] ^ state[b] ^ state[d]) + x - 1894007588;
        state[b] = ROTL(state[b], 30);
    }

    /**
     * Every shift used here lies between 5 and 30, so both shift amounts stay inside 0 to 31.
     */
    private static int ROTL(int value, int shift) {
        return value << shift | value >>> 32 - shift;
    }

    /**
     * Packs bytes little-endian into words, rounding the word count up: bytes 01 02 03 04 become
     * 0x04030201, and a final partial word keeps zeros in its high bytes. Adding acts like OR
     * because each byte lands in its own 8 bits.
     */
    private static final int[] bytesToInts(byte[] bytes, int offset, int length) {
        int[] ints = new int[(length + 3) / 4];

        for (int i = 0; i < length; ++i) {
            ints[i / 4] += (bytes[i + offset] & 255) << i % 4 * 8;
        }

        return ints;
    }

    /**
     * Runs 80 steps, 20 each of FF, GG, HH and II, on a copy of the chain words, then adds the
     * result back into buffer word by word. Instead of moving values, each step shifts the index
     * roles by one position, so the pattern repeats every five steps. Every fifth step feeds the
     * XOR of four message words instead of a single word, and each round orders the single words
     * differently.
     */
    private static void doDecodeBlock(int[] buffer, int[] X) {
        int[] work = new int[5];
        System.arraycopy(buffer, 0, work, 0, 5);
        FF(work, 0, 1, 2, 3, 4, X[8] ^ X[9] ^ X[10] ^ X[11], 5);
        FF(work, 4, 0, 1, 2, 3, X[0], 11);
        FF(work, 3, 4, 0, 1, 2, X[1], 7);
        FF(work, 2, 3, 4, 0, 1, X[2], 15);
        FF(work, 1, 2, 3, 4, 0, X[3], 6);
        FF(work, 0, 1, 2, 3, 4, X[12] ^ X[13] ^ X[14] ^ X[15], 13);
        FF(work, 4, 0, 1, 2, 3, X[4], 8);
        FF(work, 3, 4, 0, 1, 2, X[5], 14);
        FF(work, 2, 3, 4, 0, 1, X[6], 7);
        FF(work, 1, 2, 3, 4, 0, X[7], 12);
        FF(work, 0, 1, 2, 3, 4, X[0] ^ X[1] ^ X[2] ^ X[3], 9);
        FF(work, 4, 0, 1, 2, 3, X[8], 11);
        FF(work, 3, 4, 0, 1, 2, X[9], 8);
        FF(work, 2, 3, 4, 0, 1, X[10], 15);
        FF(work, 1, 2, 3, 4, 0, X[11], 6);
        FF(work, 0, 1, 2, 3, 4, X[4] ^ X[5] ^ X[6] ^ X[7], 12);
        FF(work, 4, 0, 1, 2, 3, X[12], 9);
        FF(work, 3, 4, 0, 1, 2, X[13], 14);
        FF(work, 2, 3, 4, 0, 1, X[14], 5);
        FF(work, 1, 2, 3, 4, 0, X[15], 13);
        GG(work, 0, 1, 2, 3, 4, X[11] ^ X[14] ^ X[1] ^ X[4], 5);
        GG(work, 4, 0, 1, 2, 3, X[3], 11);
        GG(work, 3, 4, 0, 1, 2, X[6], 7);
        GG(work, 2, 3, 4, 0, 1, X[9], 15);
        GG(work, 1, 2, 3, 4, 0, X[12], 6);
        GG(work, 0, 1, 2, 3, 4, X[7] ^ X[10] ^ X[13] ^ X[0], 13);
        GG(work, 4, 0, 1, 2, 3, X[15], 8);
        GG(work, 3, 4, 0, 1, 2, X[2], 14);
        GG(work, 2, 3, 4, 0, 1, X[5], 7);
        GG(work, 1, 2, 3, 4, 0, X[8], 12);
        GG(work, 0, 1, 2, 3, 4, X[3] ^ X[6] ^ X[9] ^ X[12], 9);
        GG(work, 4, 0, 1, 2, 3, X[11], 11);
        GG(work, 3, 4, 0, 1, 2, X[14], 8);
        GG(work, 2, 3, 4, 0, 1, X[1], 15);
        GG(work, 1, 2, 3, 4, 0, X[4], 6);
        GG(work, 0, 1, 2, 3, 4, X[15] ^ X[2] ^ X[5] ^ X[8], 12);
        GG(work, 4, 0, 1, 2, 3, X[7], 9);
        GG(work, 3, 4, 0, 1, 2, X[10], 14);
        GG(work, 2, 3, 4, 0, 1, X[13], 5);
        GG(work, 1, 2, 3, 4, 0, X[0], 13);
        HH(work, 0, 1, 2, 3, 4, X[4] ^ X[13] ^ X[6] ^ X[15], 5);
        HH(work, 4, 0, 1, 2, 3, X[12], 11);
        HH(work, 3, 4, 0, 1, 2, X[5], 7);
        HH(work, 2, 3, 4, 0, 1, X[14], 15);
        HH(work, 1, 2, 3, 4, 0, X[7], 6);
        HH(work, 0, 1, 2, 3, 4, X[8] ^ X[1] ^ X[10] ^ X[3], 13);
        HH(work, 4, 0, 1, 2, 3, X[0], 8);
        HH(work, 3, 4, 0, 1, 2, X[9], 14);
        HH(work, 2, 3, 4, 0, 1, X[2], 7);
        HH(work, 1, 2, 3, 4, 0, X[11], 12);
        HH(work, 0, 1, 2, 3, 4, X[12] ^ X[5] ^ X[14] ^ X[7], 9);
        HH(work, 4, 0, 1, 2, 3, X[4], 11);
        HH(work, 3, 4, 0, 1, 2, X[13], 8);
        HH(work, 2, 3, 4, 0, 1, X[6], 15);
        HH(work, 1, 2, 3, 4, 0, X[15], 6);
        HH(work, 0, 1, 2, 3, 4, X[0] ^ X[9] ^ X[2] ^ X[11], 12);
        HH(work, 4, 0, 1, 2, 3, X[8], 9);
        HH(work, 3, 4, 0, 1, 2, X[1], 14);
        HH(work, 2, 3, 4, 0, 1, X[10], 5);
        HH(work, 1, 2, 3, 4, 0, X[3], 13);
        II(work, 0, 1, 2, 3, 4, X[15] ^ X[10] ^ X[5] ^ X[0], 5);
        II(work, 4, 0, 1, 2, 3, X[7], 11);
        II(work, 3, 4, 0, 1, 2, X[2], 7);
        II(work, 2, 3, 4, 0, 1, X[13], 15);
        II(work, 1, 2, 3, 4, 0, X[8], 6);
        II(work, 0, 1, 2, 3, 4, X[11] ^ X[6] ^ X[1] ^ X[12], 13);
        II(work, 4, 0, 1, 2, 3, X[3], 8);
        II(work, 3, 4, 0, 1, 2, X[14], 14);
        II(work, 2, 3, 4, 0, 1, X[9], 7);
        II(work, 1, 2, 3, 4, 0, X[4], 12);
        II(work, 0, 1, 2, 3, 4, X[7] ^ X[2] ^ X[13] ^ X[8], 9);
        II(work, 4, 0, 1, 2, 3, X[15], 11);
        II(work, 3, 4, 0, 1, 2, X[10], 8);
        II(work, 2, 3, 4, 0, 1, X[5], 15);
        II(work, 1, 2, 3, 4, 0, X[0], 6);
        II(work, 0, 1, 2, 3, 4, X[3] ^ X[14] ^ X[9] ^ X[4], 12);
        II(work, 4, 0, 1, 2, 3, X[11], 9);
        II(work, 3, 4, 0, 1, 2, X[6], 14);
        II(work, 2, 3, 4, 0, 1, X[1], 5);
        II(work, 1, 2, 3, 4, 0, X[12], 13);
        buffer[0] += work[0];
        buffer[1] += work[1];
        buffer[2] += work[2];
        buffer[3] += work[3];
        buffer[4] += work[4];
    }

    /**
     * Unpacks each word little-endian into four bytes, the reverse of bytesToInts; the five chain
     * words give the 20 output bytes.
     */
    private static final byte[] intsToBytes(int[] ints) {
        int length = ints.length * 4;
        byte[] bytes = new byte[length];

        for (int i = 0; i < length; ++i) {
            bytes[i] = (byte) (ints[i / 4] >>> (i % 4) * 8 & 255);
        }

        return bytes;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        HAS160Digest copy = new HAS160Digest();
        copy.inputBufferOffset = this.inputBufferOffset;
        copy.plainTextLength = this.plainTextLength;
        System.arraycopy(this.hasBuffer, 0, copy.hasBuffer, 0, 5);
        System.arraycopy(this.inputBuffer, 0, copy.inputBuffer, 0, this.getByteLength());

        return copy;
    }

    @Override
    public int doFinal(byte[] out, int outOff) {

        // Picks how many bytes, the 0x80 marker plus zeros, bring the total to 56 mod 64, leaving
        // 8 bytes for the length. A result of 0 or less spills into a second block: 60 bytes
        // buffered gives -4, then 60.
        int padLength = 56 - (int) (this.plainTextLength & 63);
        if (padLength <= 0) {
            padLength += 64;
        }

        this.inputBuffer[this.inputBufferOffset] = -128;
        int pos;
        // When the marker and padding do not fit, the current block is zero-filled after the
        // marker and compressed, and the offset becomes -pos so the remaining padding indices
        // start at 0. With 60 bytes buffered, pos is 4, bytes 61 to 63 are zeroed, and the loop
        // below then writes indices 0 to 55.
        if (this.inputBufferOffset + padLength > this.getByteLength()) {
            pos = this.getByteLength() - this.inputBufferOffset;

            for (int j = 1; j < pos; ++j) {
                this.inputBuffer[this.inputBufferOffset + j] = 0;
            }

            int[] words = bytesToInts(this.inputBuffer, 0, this.getByteLength());
            doDecodeBlock(this.hasBuffer, words);
            this.inputBufferOffset = -pos;
        } else {
            // The padding fits in this block, so zeros start one past the marker.
            pos = 1;
        }

        for (int j = pos; j < padLength; ++j) {
            this.inputBuffer[this.inputBufferOffset + j] = 0;
        }

        // The offset now points at the length field, which sits at 56 in both paths (3 + 53, or -4
        // + 60).
        this.inputBufferOffset += padLength;
        long bitLength = this.plainTextLength * 8;
        // The bit length is stored least significant byte first.
        for (pos = 0; pos < 8; ++pos) {
            this.inputBuffer[this.inputBufferOffset + pos] = (byte) (bitLength >>> (pos * 8) & 255L);
        }

        int[] words = bytesToInts(this.inputBuffer, 0, this.getByteLength());
        doDecodeBlock(this.hasBuffer, words);
        byte[] digest = intsToBytes(this.hasBuffer);
        // out must have 20 bytes free from outOff; the reset then readies the instance for a new
        // message.
        System.arraycopy(digest, 0, out, outOff, digest.length);
        this.reset();
        return 20;
    }

    @Override
    public String getAlgorithmName() {
        return StringTable.getString(7405);
    }

    @Override
    public int getDigestSize() {
        return 20;
    }

    @Override
    protected void processBlock() {
    }

    @Override
    protected void processLength(long bitLength) {
    }

    /**
     * Consumes every byte from inOff to the end of buffer. While the remaining data can fill the
     * rest of inputBuffer, it tops the buffer up, compresses it and restarts at offset 0; leftover
     * bytes stay buffered. With 64-byte blocks, 10 bytes buffered and 130 supplied: 54 bytes
     * complete one block, 64 complete another, and 12 remain at offset 12.
     */
    @Override
    protected void processWord(byte[] buffer, int inOff) {
        int dataLeftToProcess;
        int partialBlockSize;
        int offsetInInputBlocks;
        int bufferPosition;
        for (offsetInInputBlocks = 0, partialBlockSize = dataLeftToProcess = buffer.length - inOff; dataLeftToProcess >= this.getByteLength() - this.inputBufferOffset; dataLeftToProcess -= bufferPosition) {
            bufferPosition = this.getByteLength() - this.inputBufferOffset;
            System.arraycopy(buffer, offsetInInputBlocks + inOff, this.inputBuffer, this.inputBufferOffset, bufferPosition);
            int[] words = bytesToInts(this.inputBuffer, 0, this.getByteLength());
            doDecodeBlock(this.hasBuffer, words);
            this.inputBufferOffset = 0;
            offsetInInputBlocks += bufferPosition;
        }
        System.arraycopy(buffer, offsetInInputBlocks + inOff, this.inputBuffer, this.inputBufferOffset, dataLeftToProcess);
        this.inputBufferOffset += dataLeftToProcess;
        // The whole input length is added once, not once per block.
        this.plainTextLength += partialBlockSize;
    }

    @Override
    public void reset() {
        super.reset();
        this.inputBufferOffset = 0;
        this.plainTextLength = 0;
        this.hasBuffer[0] = 1732584193;
        this.hasBuffer[1] = -271733879;
        this.hasBuffer[2] = -1732584194;
        this.hasBuffer[3] = 271733878;
        this.hasBuffer[4] = -1009589776;
    }
}
