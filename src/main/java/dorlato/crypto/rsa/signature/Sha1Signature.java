package dorlato.crypto.rsa.signature;

import com.stealien.const_;

/**
 * <p>
 * Signs SHA1 digests using RSA with PKCS#1 v1.5 padding.
 * </p>
 */
public class Sha1Signature extends RsaSignature {

    /**
     * The DER-encoded DigestInfo prefix for SHA-1.
     */
    private static final byte[] sha1Prefix = new byte[]{
            0x30, 0x21, 0x30, 0x09, 0x06, 0x05,
            0x2b, 0x0e, 0x03, 0x02, 0x1a, 0x05, 0x00, 0x04, 0x14
    };

    /**
     * Create an Sha1Signature object
     */
    public Sha1Signature() {
        super(const_.S1(2875));
    }

    @Override
    protected byte[] digestInfoPrefix() {
        // The same static array goes to every caller uncopied, so callers must treat it as
        // read-only.
        return sha1Prefix;
    }

}
