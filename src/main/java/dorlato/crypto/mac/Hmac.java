package dorlato.crypto.mac;

import dorlato.crypto.digest.Digest;

import java.security.InvalidKeyException;
import java.util.Map;

/**
 * HMAC (RFC 2104) over any Digest. The key comes under KEY_MATERIAL_PROPERTY; a key longer than
 * the digest's block is hashed first. TRUNCATED_SIZE_PROPERTY may shorten the output.
 */
public class Hmac extends AbstractMac {
    private byte[] opadKey;
    private Digest inner;
    private int truncatedSize;

    public Hmac(final Digest engine) {
        super(engine == null ? "hmac" : "hmac-" + engine.name(), engine);
        this.truncatedSize = this.macSize;
    }

    @Override
    public void init(final Map parameters) throws InvalidKeyException {
        byte[] key = (byte[]) parameters.get(KEY_MATERIAL_PROPERTY);
        if (key == null) {
            throw new InvalidKeyException("no key material");
        }
        Integer size = (Integer) parameters.get(TRUNCATED_SIZE_PROPERTY);
        // Without the property the full digest size is used. A larger value never lengthens the
        // output, because doFinal only cuts.
        truncatedSize = size == null ? macSize : size.intValue();
        int blockSize = engine.getBlockSize();
        // A key longer than one block is first hashed. For example, a 100-byte key under sha-256
        // (block 64) becomes 32 bytes. Shorter keys are zero-padded by the fresh arrays.
        if (key.length > blockSize) {
            engine.reset();
            engine.update(key, 0, key.length);
            key = engine.digest();
        }
        byte[] ipad = new byte[blockSize];
        opadKey = new byte[blockSize];
        System.arraycopy(key, 0, ipad, 0, key.length);
        System.arraycopy(key, 0, opadKey, 0, key.length);
        for (int i = 0; i < blockSize; i++) {
            ipad[i] ^= 0x36;
            opadKey[i] ^= 0x5c;
        }
        // The inner digest is primed with the key XOR ipad and kept as a clone. Each reset
        // restarts from it without hashing the key block again.
        engine.reset();
        engine.update(ipad, 0, blockSize);
        inner = (Digest) engine.clone();
    }

    @Override
    public void reset() {
        if (inner != null) {
            engine = (Digest) inner.clone();
        } else {
            engine.reset();
        }
    }

    @Override
    public boolean isInitialised() {
        return engine != null;
    }

    @Override
    public byte[] doFinal() {
        if (inner == null) {
            throw new IllegalStateException("no key");
        }
        // digest() also empties the engine, so the outer hash starts fresh with the opad key
        // followed by the inner hash.
        byte[] innerHash = engine.digest();
        engine.update(opadKey, 0, opadKey.length);
        engine.update(innerHash, 0, innerHash.length);
        byte[] mac = engine.digest();
        // The engine is reset to the primed inner state before returning, ready for the next
        // message.
        reset();
        if (truncatedSize < mac.length) {
            byte[] cut = new byte[truncatedSize];
            System.arraycopy(mac, 0, cut, 0, truncatedSize);
            return cut;
        }
        return mac;
    }

    @Override
    public Object clone() {
        Hmac copy = new Hmac((Digest) engine.clone());
        // opadKey is only ever replaced by init, never written afterwards, so the copy may share
        // the array.
        copy.opadKey = opadKey;
        copy.inner = inner == null ? null : (Digest) inner.clone();
        copy.truncatedSize = truncatedSize;
        return copy;
    }
}
