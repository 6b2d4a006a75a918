package dorlato.asn12;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;

/**
 * Hand-assembled DER for the tests: elements, and a signed certificate, CRL and SignedData.
 */
public final class TestDer {
    private TestDer() {}

    /**
     * Lengths use DER forms: below 128 one byte, then 0x81 nn, then 0x82 hh ll (300 gives 82 01
     * 2C); contents over 65535 bytes are not covered.
     */
    public static byte[] tlv(int tag, byte[]... parts) {
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        for (byte[] p : parts) content.write(p, 0, p.length);
        int n = content.size();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(tag);
        if (n < 0x80) {
            out.write(n);
        } else if (n < 0x100) {
            out.write(0x81); out.write(n);
        } else {
            // write(int) keeps only the low 8 bits, so n >> 8 and n give the high and low byte.
            out.write(0x82); out.write(n >> 8); out.write(n);
        }
        out.write(content.toByteArray(), 0, n);
        return out.toByteArray();
    }

    public static byte[] seq(byte[]... parts) { return tlv(0x30, parts); }

    /**
     * toByteArray gives the minimal two's complement, e.g. 128 becomes 00 80.
     */
    public static byte[] integer(long v) { return tlv(0x02, BigInteger.valueOf(v).toByteArray()); }

    public static byte[] oid(int... arcs) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The first two arcs share one byte, e.g. 1.2 gives 0x2A; this assumes 40 * a + b is below
        // 128.
        out.write(arcs[0] * 40 + arcs[1]);
        for (int i = 2; i < arcs.length; i++) {
            int v = arcs[i];
            // Base-128 with the high bit set on all but the last byte: 113549 gives 86 F7 0D, and
            // an arc of 0 gives a single 00.
            int shift = 28;
            while (shift > 0 && (v >>> shift) == 0) shift -= 7;
            for (; shift > 0; shift -= 7) out.write(0x80 | ((v >>> shift) & 0x7f));
            out.write(v & 0x7f);
        }
        return tlv(0x06, out.toByteArray());
    }

    public static byte[] utf8(String s) { return tlv(0x0C, s.getBytes(java.nio.charset.StandardCharsets.UTF_8)); }

    /** Name with one CN attribute and one O attribute. */
    public static byte[] name(String cn, String org) {
        return seq(tlv(0x31, seq(oid(2, 5, 4, 3), utf8(cn))), tlv(0x31, seq(oid(2, 5, 4, 10), utf8(org))));
    }

    /**
     * sha256WithRSAEncryption with NULL parameters (05 00).
     */
    public static final byte[] SHA256_RSA = seq(oid(1, 2, 840, 113549, 1, 1, 11), new byte[] { 5, 0 });
    public static final byte[] KEY_ID = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20 };
    /** basicConstraints (critical, cA) and subjectKeyIdentifier. */
    public static final byte[] EXTENSIONS = seq(
            seq(oid(2, 5, 29, 19), new byte[] { 1, 1, (byte) 0xFF }, tlv(0x04, seq(new byte[] { 1, 1, (byte) 0xFF }))),
            seq(oid(2, 5, 29, 14), tlv(0x04, tlv(0x04, KEY_ID))));

    /**
     * One key pair serves every test, both to sign and to verify.
     */
    public static final KeyPair KEYS = keys();

    private static KeyPair keys() {
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(1024);
            return g.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static byte[] signed(byte[] tbs) throws Exception {
        Signature s = Signature.getInstance("SHA256withRSA");
        s.initSign(KEYS.getPrivate());
        s.update(tbs);
        byte[] sig = s.sign();
        // A BIT STRING's content starts with the number of unused bits, which is 0 here.
        byte[] bits = new byte[sig.length + 1];
        System.arraycopy(sig, 0, bits, 1, sig.length);
        return seq(tbs, SHA256_RSA, tlv(0x03, bits));
    }

    /** A v3 certificate, serial 0x0123456789ABCDEF, valid 2025-01-01 to 2035-01-01. */
    public static byte[] certificate() throws Exception {
        // The [0] EXPLICIT version 2 marks a v3 certificate, validity uses UTCTime (0x17), and [3]
        // wraps the extensions.
        byte[] tbs = seq(tlv(0xA0, integer(2)), integer(0x0123456789ABCDEFL), SHA256_RSA,
                name("Test CA", "Dorlato"),
                seq(tlv(0x17, "250101000000Z".getBytes()), tlv(0x17, "350101000000Z".getBytes())),
                name("Leaf", "Dorlato"), KEYS.getPublic().getEncoded(), tlv(0xA3, EXTENSIONS));
        return signed(tbs);
    }

    /** A v2 CRL with two revoked serials (7 and 300) and no extensions. */
    public static byte[] crl() throws Exception {
        byte[] revoked = seq(seq(integer(7), tlv(0x17, "250601000000Z".getBytes())),
                seq(integer(300), tlv(0x17, "250602000000Z".getBytes())));
        // Version 1 marks a v2 CRL; the revoked entries and the CRL carry no extensions.
        byte[] tbs = seq(integer(1), SHA256_RSA, name("Test CA", "Dorlato"),
                tlv(0x17, "250701000000Z".getBytes()), tlv(0x17, "250801000000Z".getBytes()), revoked);
        return signed(tbs);
    }
}
