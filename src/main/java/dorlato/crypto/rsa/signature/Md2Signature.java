package dorlato.crypto.rsa.signature;

import com.stealien.const_;

/**
 * <p>
 * Signs MD2 digests using RSA with PKCS#1 v1.5 padding.
 * </p>
 */
public class Md2Signature extends RsaSignature {

    /**
     * The DER-encoded DigestInfo prefix for MD2.
     */
    private static final byte[] md2Prefix = new byte[]{
        0x30, 0x20, 0x30, 0x0c, 0x06, 0x08, 0x2a, (byte) 0x86, 0x48, (byte) 0x86,
        (byte) 0xf7, 0x0d, 0x02, 0x02, 0x05, 0x00, 0x04, 0x10
    };

    /**
     * Create an Md2Signature object
     */
    public Md2Signature() {
        super(const_.S1(2868));
    }

    @Override
    protected byte[] digestInfoPrefix() {
        // The shared static array is returned without copying, so callers must never modify it.
        return md2Prefix;
    }

}
