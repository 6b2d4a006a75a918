package dorlato.crypto.digest;

/**
 * Base of digests written here that work on fixed-size blocks: it buffers input, hands each full
 * block to processBlock, and on digest() appends padMessage, reads digestState and starts over.
 */
public abstract class BlockDigest implements Cloneable {
    protected final String name;
    protected final int hashSize;
    protected final int blockSize;
    protected long byteCount;
    protected byte[] buffer;

    protected BlockDigest(String name, int hashSize, int blockSize) {
        this.name = name;
        this.hashSize = hashSize;
        this.blockSize = blockSize;
        this.buffer = new byte[blockSize];
        // This runs from the constructor, before any subclass field initialisers.
        reset();
    }

    public String name() {
        return name;
    }

    public int getDigestSize() {
        return hashSize;
    }

    public int getBlockSize() {
        return blockSize;
    }

    public void update(byte b) {
        // The slot is taken from the count before it is incremented. Filling the last slot hands
        // the whole block to processBlock, and the buffer is then reused from slot zero.
        int i = (int) (byteCount % blockSize);
        byteCount++;
        buffer[i] = b;
        if (i == blockSize - 1) {
            processBlock(buffer, 0);
        }
    }

    public void update(byte[] in, int offset, int length) {
        for (int i = 0; i < length; i++) {
            update(in[offset + i]);
        }
    }

    public byte[] digest() {
        // The padding is asked for before it is fed, so it sees the true message length. It must
        // bring the count to a whole number of blocks, or the last bytes are never processed.
        byte[] tail = padMessage();
        update(tail, 0, tail.length);
        byte[] result = digestState();
        // The count and buffer start afresh, and reset restores the chaining state, so the next
        // message begins clean.
        byteCount = 0;
        buffer = new byte[blockSize];
        reset();
        return result;
    }

    protected abstract void processBlock(byte[] in, int offset);

    /** Sets the chaining state to its starting value. */
    protected abstract void reset();

    protected abstract byte[] digestState();

    protected abstract byte[] padMessage();

    public abstract boolean selfTest();

    @Override
    public abstract Object clone();
}
