package dorlato.crypto.digest;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * A Digest run by the platform's message digest. getState gives the hash of the input so far
 * without ending it.
 */
public abstract class AbstractDigest implements Digest {
    private final String name;
    private final int blockSize;
    private MessageDigest engine;

    protected AbstractDigest(String name, String platformName, int blockSize) {
        this.name = name;
        this.blockSize = blockSize;
        // The platform name may differ from name. A missing algorithm is treated as an internal
        // error, not as a checked failure.
        try {
            engine = MessageDigest.getInstance(platformName);
        } catch (NoSuchAlgorithmException e) {
            throw new InternalError(platformName);
        }
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public int getDigestSize() {
        return engine.getDigestLength();
    }

    @Override
    public int getBlockSize() {
        return blockSize;
    }

    @Override
    public void update(byte b) {
        engine.update(b);
    }

    @Override
    public void update(byte[] in, int offset, int length) {
        engine.update(in, offset, length);
    }

    @Override
    public byte[] digest() {
        return engine.digest();
    }

    @Override
    public void reset() {
        engine.reset();
    }

    /**
     * The hash is taken on a clone, so the running digest keeps its input and can be fed further.
     */
    public byte[] getState() {
        return ((AbstractDigest) clone()).digest();
    }

    @Override
    public Object clone() {
        try {
            AbstractDigest copy = (AbstractDigest) super.clone();
            // The engine itself must be cloned too; otherwise both copies would share one
            // MessageDigest and digest() on either would reset the other.
            copy.engine = (MessageDigest) engine.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
    }
}
