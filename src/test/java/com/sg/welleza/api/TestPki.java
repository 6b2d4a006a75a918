package com.sg.welleza.api;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import javax.security.auth.x500.X500Principal;

/** Keys and X.509 certificates made in the tests (DER written here, signed SHA256withRSA). */
public final class TestPki {
    private TestPki() {}

    public static KeyPair rsa() throws Exception {
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
        g.initialize(1024);
        return g.generateKeyPair();
    }

    /**
     * Writes a DER TLV with a definite length: short form below 128, long form otherwise. For 200
     * bytes, toByteArray gives 00 C8, the sign byte is dropped, and the length becomes 81 C8.
     */
    public static byte[] tlv(int tag, byte[]... parts) {
        ByteArrayOutputStream v = new ByteArrayOutputStream();
        for (byte[] p : parts) v.write(p, 0, p.length);
        byte[] value = v.toByteArray();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(tag);
        if (value.length < 0x80) {
            out.write(value.length);
        } else {
            byte[] len = BigInteger.valueOf(value.length).toByteArray();
            int off = len[0] == 0 ? 1 : 0;
            out.write(0x80 | (len.length - off));
            out.write(len, off, len.length - off);
        }
        out.write(value, 0, value.length);
        return out.toByteArray();
    }

    /**
     * The first two arcs share one byte (1.2 becomes 42), so arcs[0] * 40 + arcs[1] must stay
     * below 128. Each later arc is base-128, high bit set on all but the last group: 840 becomes
     * 86 48.
     */
    static byte[] oid(int... arcs) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(arcs[0] * 40 + arcs[1]);
        for (int i = 2; i < arcs.length; i++) {
            int a = arcs[i];
            int n = 0;
            // n counts the 7-bit groups in front of the final one.
            for (int t = a; t >= 0x80; t >>>= 7) n++;
            for (int s = n; s > 0; s--) out.write(0x80 | ((a >>> (7 * s)) & 0x7f));
            out.write(a & 0x7f);
        }
        return tlv(0x06, out.toByteArray());
    }

    private static byte[] time(Date d) {
        // UTCTime has a two-digit year and is formatted in UTC with a trailing Z.
        SimpleDateFormat f = new SimpleDateFormat("yyMMddHHmmss'Z'");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return tlv(0x17, f.format(d).getBytes());
    }

    /**
     * A v3 certificate of subject for the key, issued (signed) by issuerKey; with a subject key
     * identifier, an authority key identifier (the issuer key's) and one certificate policy.
     */
    public static byte[] certificate(String subject, PublicKey key, String issuer, KeyPair issuerKeys, long serial, String policyArcs) throws Exception {
        // The AlgorithmIdentifier carries NULL parameters (05 00).
        byte[] sha256WithRsa = tlv(0x30, oid(1, 2, 840, 113549, 1, 1, 11), new byte[] {5, 0});
        long now = System.currentTimeMillis();
        // Both key identifiers hash the whole SubjectPublicKeyInfo, so a certificate's AKI equals
        // its issuer's SKI.
        byte[] ski = MessageDigest.getInstance("SHA-1").digest(key.getEncoded());
        byte[] aki = MessageDigest.getInstance("SHA-1").digest(issuerKeys.getPublic().getEncoded());
        String[] parts = policyArcs.split("\\.");
        int[] arcs = new int[parts.length];
        for (int i = 0; i < arcs.length; i++) arcs[i] = Integer.parseInt(parts[i]);
        // [3] holds the extensions, and each extnValue is an OCTET STRING around the encoded
        // value. The AKI keyIdentifier is [0] implicit, and the policies are a SEQUENCE of one
        // PolicyInformation.
        byte[] extensions = tlv(0xa3, tlv(0x30,
                tlv(0x30, oid(2, 5, 29, 14), tlv(0x04, tlv(0x04, ski))),
                tlv(0x30, oid(2, 5, 29, 35), tlv(0x04, tlv(0x30, tlv(0x80, aki)))),
                tlv(0x30, oid(2, 5, 29, 32), tlv(0x04, tlv(0x30, tlv(0x30, oid(arcs)))))));
        byte[] tbs = tlv(0x30,
                tlv(0xa0, tlv(0x02, new byte[] {2})),
                tlv(0x02, BigInteger.valueOf(serial).toByteArray()),
                sha256WithRsa,
                new X500Principal(issuer).getEncoded(),
                tlv(0x30, time(new Date(now - 3600_000L)), time(new Date(now + 365L * 86400_000L))),
                new X500Principal(subject).getEncoded(),
                key.getEncoded(),
                extensions);
        // The leading 0 in the BIT STRING is the count of unused bits.
        return tlv(0x30, tbs, sha256WithRsa, tlv(0x03, new byte[] {0}, sign(issuerKeys.getPrivate(), tbs)));
    }

    private static byte[] sign(PrivateKey key, byte[] data) throws Exception {
        Signature s = Signature.getInstance("SHA256withRSA");
        s.initSign(key);
        s.update(data);
        return s.sign();
    }
}
