package dorlato.crypto.digest;

/**
 * A message digest: feed bytes, then digest() gives the hash and starts over.
 */
public interface Digest extends Cloneable {
    String name();

    int getDigestSize();

    int getBlockSize();

    void update(byte b);

    void update(byte[] in, int offset, int length);

    /**
     * Returns the hash and leaves the digest empty, ready for a new message.
     */
    byte[] digest();

    void reset();

    Object clone();
}
