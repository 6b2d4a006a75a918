/*
 * Computes keyed MACs by wrapping a Digest with an inner and an outer key pad. Subclasses fix only
 * the digest name, block size and output size. init builds both pads from the raw key bytes and
 * then calls reset, which restarts the digest and feeds it the inner pad, so every update goes
 * into the inner hash. doFinal closes the inner hash, hashes the outer pad followed by that
 * result, and resets again so the next message uses the same key. init must run before the first
 * update, because only init primes the digest with key material.
 */
package dorlato.jce.provider.hmac;

import dorlato.xcrypto.CipherSpi;
import dorlato.xcrypto.Digest;

import static com.stealien.StringTable.S2;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

public class HmacEngine extends CipherSpi {
    private static final byte IPAD_VALUE = 0x36;
    private static final byte OPAD_VALUE = 0x5c;

    private final Digest digest;
    private final int blockSize, macSize;
    /**
     * Hold the key XORed with 0x36 and with 0x5c, each blockSize bytes long. Every init rewrites
     * them, and reset and doFinal read them.
     */
    private final byte[] innerPad, outerPad;

    /**
     * Only clone uses this, to build a copy around an already cloned digest and copied pads.
     */
    private HmacEngine(Digest digest, int blockSize, int macSize, byte[] innerPad, byte[] outerPad) {
        this.digest = digest;
        this.blockSize = blockSize;
        this.macSize = macSize;
        this.innerPad = innerPad;
        this.outerPad = outerPad;
    }

   /**
    * Looks up the digest by name and allocates zeroed pads of blockSize bytes. Any failure,
    * including a negative blockSize, becomes a RuntimeException that carries the algorithm name.
    */
   protected HmacEngine(String algorithm, int blockSize, int macSize) {
        super();

        Digest digest;
        try {
            digest = Digest.forAlgorithm(algorithm);
            this.digest = digest;
            this.blockSize = blockSize;
            this.macSize = macSize;
            this.innerPad = new byte[blockSize];
            this.outerPad = new byte[blockSize];
        } catch (Exception exception) {
            throw new RuntimeException(S2(3326) + algorithm);
        }
    }

    @Override
    protected final void update(byte input) {
        digest.update(input);
    }

    @Override
    protected final void init(Key key, AlgorithmParameterSpec spec) throws InvalidKeyException, InvalidAlgorithmParameterException {
        if (spec != null) {
            throw new InvalidAlgorithmParameterException(S2(3329));
        }

        // Only keys whose getFormat matches one fixed string are accepted, because the pads are
        // built from the getEncoded bytes.
        if (!key.getFormat().equals(S2(3327))) {
            throw new InvalidKeyException(S2(3328));
        }

        byte[] keySpec = key.getEncoded();
        int inner, outer;
        // keys longer than the block size are hashed first
        if (keySpec.length > blockSize) {
            // reset drops any half-fed message before the key is hashed. The copies below need the
            // digest output to fit within blockSize.
            digest.reset();
            keySpec = digest.digest(keySpec);
        }
        // Zeroing both pads first stops bytes of an earlier, longer key from surviving. A 20-byte
        // key with a 64-byte block leaves bytes 20..63 at 0, and the XOR loops turn them into 0x36
        // and 0x5c.
        for (inner = 0; inner < innerPad.length; ++inner) {
            outerPad[inner] = 0;
            innerPad[inner] = 0;
        }
        
        System.arraycopy(keySpec, 0, innerPad, 0, keySpec.length); 
        for (inner = 0; inner < innerPad.length; ++inner) {
            innerPad[inner] = (byte) (innerPad[inner] ^ IPAD_VALUE);
        }
        
        System.arraycopy(keySpec, 0, outerPad, 0, keySpec.length);
        for (outer = 0; outer < innerPad.length; ++outer) {
            outerPad[outer] = (byte) (outerPad[outer] ^ OPAD_VALUE);
        }
        // Primes the digest with the inner pad so that later updates start the inner hash.
        reset();
    }

    @Override
    protected final void update(byte[] input, int inputOffset, int inputLength) {
        digest.update(input, inputOffset, inputLength);
    }

    @Override
    protected final byte[] doFinal() {
        // Ends the inner hash over innerPad followed by the message.
        byte[] tempResult = digest.finishDigest();

        digest.reset();
        digest.update(outerPad);
        digest.update(tempResult);
        byte[] result = digest.finishDigest();
        // Primes the digest with innerPad again so the engine can take another message under the
        // same key.
        reset();
        return result;
    }

    @Override
    protected final int getOutputSize() {
        // Each subclass fixes this value; it is not read from the digest.
        return macSize;
    }

    @Override
    protected final void reset() {
        digest.reset();
        digest.update(innerPad);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // The cloned digest carries over any message already fed. The copied pads keep the copy
        // independent of later init calls on this engine.
        Digest digest = (Digest) this.digest.clone();
        return new HmacEngine(digest, blockSize, macSize, innerPad.clone(), outerPad.clone());
    }
}
