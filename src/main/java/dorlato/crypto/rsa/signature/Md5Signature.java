package dorlato.crypto.rsa.signature;

import com.stealien.const_;

/**
 * <p>
 * Signs MD5 digests using RSA with PKCS#1 v1.5 padding.
 * </p>
 */
public class Md5Signature extends RsaSignature {

    /**
     * The DER-encoded DigestInfo prefix for MD5.
     */
    private static final byte[] md5Prefix = new byte[]{
        0x30, 0x20, 0x30, 0x0c, 0x06, 0x08, 0x2a, (byte) 0x86, 0x48, (byte) 0x86,
        (byte) 0xf7, 0x0d, 0x02, 0x05, 0x05, 0x00, 0x04, 0x10
    };

    /**
     * Create an Md5Signature object
     */
    public Md5Signature() {
        super(const_.S1(2867));
    }

    @Override
    protected byte[] digestInfoPrefix() {
        // Returned without a copy. Every instance shares this array, so it must stay unchanged.
        return md5Prefix;
    }

}
