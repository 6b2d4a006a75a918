/*
 * Binds the digest-and-RSA signature engine to a digest named by a string-table entry and supplies
 * a fixed 18-byte prefix that buildPaddedDigest writes just before the digest value. With this
 * prefix, checkKeySize needs a modulus of at least 21 bytes plus the digest length.
 * getDigestPrefix returns the shared array itself, so callers must not modify it.
 */
package dorlato.jce.provider.rsa;

import static com.stealien.StringTable.S2;

public class Md5RsaSignature extends DigestRsaSignature {
    static private final byte[] DIGEST_INFO_PREFIX;
    static {
        DIGEST_INFO_PREFIX = new byte[18];
        DIGEST_INFO_PREFIX[0] = 0x30;
        DIGEST_INFO_PREFIX[1] = 0x20;
        DIGEST_INFO_PREFIX[2] = 0x30;
        DIGEST_INFO_PREFIX[3] = 0x0C;
        DIGEST_INFO_PREFIX[4] = 0x06;
        DIGEST_INFO_PREFIX[5] = 0x08;
        DIGEST_INFO_PREFIX[6] = 0x2A;
        DIGEST_INFO_PREFIX[7] = (byte) 0x86;
        DIGEST_INFO_PREFIX[8] = (byte) 0x48;
        DIGEST_INFO_PREFIX[9] = (byte) 0x86;
        DIGEST_INFO_PREFIX[10] = (byte) 0xF7;
        DIGEST_INFO_PREFIX[11] = 0x0D;
        DIGEST_INFO_PREFIX[12] = 0x2;
        DIGEST_INFO_PREFIX[13] = 0x5;
        DIGEST_INFO_PREFIX[14] = 0x5;
        DIGEST_INFO_PREFIX[15] = 0;
        DIGEST_INFO_PREFIX[16] = 0x4;
        DIGEST_INFO_PREFIX[17] = 0x10;
    }

    public Md5RsaSignature() {
        super(S2(3368));
    }

    @Override
    protected byte[] getDigestPrefix() {
        return DIGEST_INFO_PREFIX;
    }
}
