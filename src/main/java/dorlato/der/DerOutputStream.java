package dorlato.der;

import java.io.ByteArrayOutputStream;

/**
 * A byte buffer that DER headers (tag and definite length) and contents are written into, with the
 * fixed DER fields that the encoders put into PKCS#7 structures.
 */
public class DerOutputStream extends ByteArrayOutputStream {

    /** INTEGER 0 */
    protected static final byte[] INTEGER_ZERO = { 0x02, 0x01, 0x00 };
    /** INTEGER 1 */
    protected static final byte[] INTEGER_ONE = { 0x02, 0x01, 0x01 };
    /** [0] { INTEGER 32 } */
    protected static final byte[] CONTEXT_0_INT_32 = { (byte) 0xA0, 0x03, 0x02, 0x01, 0x20 };
    /** OBJECT IDENTIFIER 1.2.840.113549.1.7.1 (data) */
    protected static final byte[] PKCS7_DATA_OID = pkcs7Oid(1);
    /** OBJECT IDENTIFIER 1.2.840.113549.1.7.3 (envelopedData) */
    protected static final byte[] PKCS7_ENVELOPED_DATA_OID = pkcs7Oid(3);
    /** OBJECT IDENTIFIER 1.2.840.113549.1.7.5 (digestedData) */
    protected static final byte[] PKCS7_DIGESTED_DATA_OID = pkcs7Oid(5);
    /** OBJECT IDENTIFIER 1.2.840.113549.1.7.6 (encryptedData) */
    protected static final byte[] PKCS7_ENCRYPTED_DATA_OID = pkcs7Oid(6);
    /** SEQUENCE { sha1 (1.3.14.3.2.26), NULL } */
    protected static final byte[] SHA1_ALGORITHM_ID = { 0x30, 0x09, 0x06, 0x05, 0x2B, 0x0E, 0x03, 0x02, 0x1A, 0x05, 0x00 };
    /** SEQUENCE { sha1WithRSAEncryption (1.2.840.113549.1.1.5) } */
    protected static final byte[] SHA1_WITH_RSA_ALGORITHM_ID = { 0x30, 0x0B, 0x06, 0x09, 0x2A, (byte) 0x86, 0x48,
            (byte) 0x86, (byte) 0xF7, 0x0D, 0x01, 0x01, 0x05 };
    /** SEQUENCE { sha1WithRSAEncryption (1.2.840.113549.1.1.5), NULL } */
    protected static final byte[] SHA1_WITH_RSA_NULL_ID = { 0x30, 0x0D, 0x06, 0x09, 0x2A, (byte) 0x86, 0x48,
            (byte) 0x86, (byte) 0xF7, 0x0D, 0x01, 0x01, 0x05, 0x05, 0x00 };
    /**
     * Head of SEQUENCE { seedCBC (1.2.410.200004.1.4), OCTET STRING iv }: the 16-byte IV with its
     * OCTET STRING header follows it.
     */
    protected static final byte[] SEED_ALGORITHM_ID = { 0x30, 0x1C, 0x06, 0x08, 0x2A, (byte) 0x83, 0x1A,
            (byte) 0x8C, (byte) 0x9A, 0x44, 0x01, 0x04 };
    /** OBJECT IDENTIFIER 1.2.410.200004.1.15 (pbeWithSHA1AndSEED-CBC) */
    protected static final byte[] SEED_HASH_ID = { 0x06, 0x08, 0x2A, (byte) 0x83, 0x1A, (byte) 0x8C, (byte) 0x9A,
            0x44, 0x01, 0x0F };
    /** OBJECT IDENTIFIER 2.16.840.1.113730 (Netscape) */
    protected static final byte[] NETSCAPE_ALGORITHM_OID = { 0x06, 0x07, 0x60, (byte) 0x86, 0x48, 0x01,
            (byte) 0x86, (byte) 0xF8, 0x42 };
    /** SET { SEQUENCE { sha1, NULL } }: the digest algorithms ahead of the content */
    protected static final byte[] CONTENT_TYPE_PREFIX = { 0x31, 0x0B, 0x30, 0x09, 0x06, 0x05, 0x2B, 0x0E, 0x03,
            0x02, 0x1A, 0x05, 0x00 };
    /** The digest algorithm field of a record: SEQUENCE { sha1, NULL } */
    protected static final byte[] FIXED_FIELD_BYTES = SHA1_ALGORITHM_ID;
    /** The signature algorithm closing a record: SEQUENCE { sha1WithRSAEncryption, NULL } */
    protected static final byte[] TAIL_SUFFIX = SHA1_WITH_RSA_NULL_ID;

    public DerOutputStream() {
        super();
    }

    public DerOutputStream(int size) {
        super(size);
    }

    /**
     * Eight fixed bytes of 1.2.840.113549.1.7 follow 06 09, then type as one final byte, so type
     * must stay below 128.
     */
    private static byte[] pkcs7Oid(int type) {
        return new byte[] { 0x06, 0x09, 0x2A, (byte) 0x86, 0x48, (byte) 0x86, (byte) 0xF7, 0x0D, 0x01, 0x07,
                (byte) type };
    }

    /**
     * Number of bytes a DER length field takes for the given content length.
     */
    private static int lengthSize(int length) {
        // For example, 127 takes one byte; 200 takes two (0x81 0xC8); 256 takes three (0x82 0x01
        // 0x00).
        if (length < 0x80) {
            return 1;
        }
        int n = 1;
        for (int rest = length; rest > 0; rest >>>= 8) {
            n++;
        }
        return n;
    }

    /**
     * Full size of an element (tag, length, contents) whose contents are length bytes.
     */
    public static int encodedSize(int length) {
        // Assumes a one-byte tag. For example, 300 content bytes give 1 + 3 + 300 = 304.
        return 1 + lengthSize(length) + length;
    }

    /**
     * Writes a tag byte and the DER definite length (short form below 128, else long form).
     */
    public void writeHeader(int tag, int length) {
        write(tag);
        if (length < 0x80) {
            write(length);
            return;
        }
        // Counts only the bytes after the first length byte, whose low bits carry that count.
        int bytes = lengthSize(length) - 1;
        write(0x80 | bytes);
        // Most significant byte first. Each write keeps only the low eight bits of its argument.
        for (int i = bytes - 1; i >= 0; i--) {
            write(length >>> (8 * i));
        }
    }

    public void writeHeader(byte tag, int length) {
        // Masked so that a byte such as (byte) 0xA0 passes as 160 rather than as a negative int.
        writeHeader(tag & 0xff, length);
    }
}
