// Stand-in for the GPKI toolkit (another vendor's product): a parsed X.509 certificate,
// members called only. Parsing goes through java.security.cert; the identity check (VID) follows
// the Korean PKI rule VID = H(H(DER of SEQUENCE{PrintableString idn, BIT STRING random})).
package com.gpki.gpkiapi.cert;

import com.gpki.gpkiapi.crypto.PublicKey;
import com.gpki.gpkiapi.exception.GpkiApiException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public class X509Certificate {
    private static final String[] KEY_USAGES = {"digitalSignature", "nonRepudiation", "keyEncipherment",
        "dataEncipherment", "keyAgreement", "keyCertSign", "cRLSign", "encipherOnly", "decipherOnly"};
    /** otherName type of the identity data in subjectAltName */
    private static final String ID_IDENTIFY_DATA = "1.2.410.200004.10.1.1";

    private final java.security.cert.X509Certificate cert;

    public X509Certificate(byte[] der) throws GpkiApiException {
        try {
            cert = (java.security.cert.X509Certificate) CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(der));
        } catch (Exception e) {
            throw new GpkiApiException(e);
        }
    }

    /** The first certificate policy OID. */
    public String getCertPolicy() throws GpkiApiException {
        byte[] ext = cert.getExtensionValue("2.5.29.32");
        if (ext == null) {
            throw new GpkiApiException("no certificate policies");
        }
        byte[] policies = content(content(ext, 0), 0);
        return oid(content(policies, 0));
    }

    public String getIssuerDN() throws GpkiApiException {
        return cert.getIssuerX500Principal().getName();
    }

    /** The key usages set, by name, separated by ", ". */
    public String getKeyUsage() throws GpkiApiException {
        boolean[] usage = cert.getKeyUsage();
        List<String> names = new ArrayList<>();
        for (int i = 0; usage != null && i < usage.length && i < KEY_USAGES.length; i++) {
            if (usage[i]) {
                names.add(KEY_USAGES[i]);
            }
        }
        return String.join(", ", names);
    }

    public Date getNotAfter() throws GpkiApiException {
        return cert.getNotAfter();
    }

    public Date getNotBefore() throws GpkiApiException {
        return cert.getNotBefore();
    }

    public BigInteger getSerialNumber() throws GpkiApiException {
        return cert.getSerialNumber();
    }

    public String getSubjectDN() throws GpkiApiException {
        return cert.getSubjectX500Principal().getName();
    }

    public PublicKey getSubjectPublicKeyInfo() throws GpkiApiException {
        return new PublicKey(cert.getPublicKey().getEncoded(), cert.getPublicKey().getAlgorithm());
    }

    /** Returns normally only when the certificate's VID is the one made from idn and random. */
    public void verifyVID(String idn, byte[] random) throws GpkiApiException {
        try {
            Collection<List<?>> names = cert.getSubjectAlternativeNames();
            if (names != null) {
                for (List<?> name : names) {
                    if (((Integer) name.get(0)) == 0 && checkOtherName((byte[]) name.get(1), idn, random)) {
                        return;
                    }
                }
            }
        } catch (GpkiApiException e) {
            throw e;
        } catch (Exception e) {
            throw new GpkiApiException(e);
        }
        throw new GpkiApiException("VID does not match");
    }

    /** otherName { type-id, [0] { IdentifyData { realName, userInfos { { id-VID, VID { hashAlg, virtualID } } } } } } */
    private static boolean checkOtherName(byte[] otherName, String idn, byte[] random) throws Exception {
        if (!ID_IDENTIFY_DATA.equals(oid(content(otherName, 0)))) {
            return false;
        }
        byte[] identifyData = content(content(otherName, 1), 0);
        byte[] vidInfo = content(content(content(identifyData, 1), 0), 1);
        String hashOid = oid(content(content(vidInfo, 0), 0));
        byte[] virtualId = content(vidInfo, 1);
        // virtualID is an OCTET STRING, bare or inside an explicit [0]
        byte[] vid = virtualId[0] == 0x04 ? content(virtualId, 0) : content(content(virtualId, 0), 0);
        String hash = "2.16.840.1.101.3.4.2.1".equals(hashOid) ? "SHA-256" : "SHA-1";
        byte[] idnBytes = idn.getBytes(StandardCharsets.US_ASCII);
        byte[] bits = new byte[random.length + 1];
        System.arraycopy(random, 0, bits, 1, random.length);
        byte[] hashContent = tlv(0x30, concat(tlv(0x13, idnBytes), tlv(0x03, bits)));
        MessageDigest md = MessageDigest.getInstance(hash);
        return Arrays.equals(vid, md.digest(md.digest(hashContent)));
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] r = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, r, a.length, b.length);
        return r;
    }

    private static byte[] tlv(int tag, byte[] value) {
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

    /** The value of the index-th element inside a DER element (index 0 of a primitive: its value). */
    private static byte[] content(byte[] der, int index) {
        int[] pos = header(der, 0);
        int p = pos[0];
        int end = pos[0] + pos[1];
        if ((der[0] & 0x20) == 0) {
            return Arrays.copyOfRange(der, p, end);
        }
        for (int i = 0; p < end; i++) {
            int[] h = header(der, p);
            if (i == index) {
                return Arrays.copyOfRange(der, p, h[0] + h[1]);
            }
            p = h[0] + h[1];
        }
        throw new IllegalArgumentException("no element " + index);
    }

    /** {start of value, length} of the element at off */
    private static int[] header(byte[] der, int off) {
        int len = der[off + 1] & 0xff;
        int p = off + 2;
        if (len >= 0x80) {
            int n = len & 0x7f;
            len = 0;
            for (int i = 0; i < n; i++) {
                len = (len << 8) | (der[p++] & 0xff);
            }
        }
        return new int[] {p, len};
    }

    private static String oid(byte[] der) {
        byte[] v = Arrays.copyOfRange(der, header(der, 0)[0], der.length);
        StringBuilder sb = new StringBuilder();
        long value = 0;
        for (int i = 0; i < v.length; i++) {
            value = (value << 7) | (v[i] & 0x7f);
            if ((v[i] & 0x80) == 0) {
                if (sb.length() == 0) {
                    sb.append(value < 80 ? value / 40 : 2).append('.').append(value < 80 ? value % 40 : value - 80);
                } else {
                    sb.append('.').append(value);
                }
                value = 0;
            }
        }
        return sb.toString();
    }
}
