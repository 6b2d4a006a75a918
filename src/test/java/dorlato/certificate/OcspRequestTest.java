package dorlato.certificate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import dorlato.asn12.TestDer;
import dorlato.cert.asn1.AlgorithmSpec;
import dorlato.cert.asn1.Asn1Parser;
import dorlato.cert.asn1.OctetStringData;
import dorlato.cert.asn1.message.CertificateEntry;
import dorlato.cert.asn1.message.ContentOids;
import dorlato.cert.asn1.x509.DistinguishedName;
import dorlato.cert.asn1.x509.Extension2;
import dorlato.cert.asn1.x509.ExtensionsSet;
import dorlato.cert.asn1.x509.GeneralName;
import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.Vector;
import org.bouncycastle.asn1.ocsp.OCSPRequest;
import org.bouncycastle.asn1.ocsp.Request;
import org.bouncycastle.asn1.ocsp.TBSRequest;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.junit.Test;

public class OcspRequestTest {
    /**
     * The TestDer certificate serves as issuer, and its key is TestDer.KEYS.
     */
    static X509Certificate issuer() throws Exception {
        return (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(TestDer.certificate()));
    }

    /**
     * Takes triples of (oid, value bytes, critical flag); a count that is not a multiple of 3
     * fails on the index.
     */
    static ExtensionsSet extensions(Object... oidValueCritical) {
        Vector oids = new Vector(), values = new Vector();
        for (int i = 0; i < oidValueCritical.length; i += 3) {
            oids.add(oidValueCritical[i]);
            values.add(new Extension2((Boolean) oidValueCritical[i + 2], new OctetStringData((byte[]) oidValueCritical[i + 1])));
        }
        return new ExtensionsSet(oids, values);
    }

    @Test
    public void signedRequestForACertIdCarriesItsExtensionsAndVerifies() throws Exception {
        X509Certificate issuer = issuer();
        CertId id = new CertId(CertId.SHA1_OID, issuer, BigInteger.valueOf(7), "SUN");
        MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
        // The issuer name hash covers the DER of the issuer certificate's subject name.
        assertArrayEquals(sha1.digest(issuer.getSubjectX500Principal().getEncoded()), id.getHashBytes());
        // The key hash covers only the BIT STRING contents, not the whole SubjectPublicKeyInfo.
        byte[] keyBits = SubjectPublicKeyInfo.getInstance(issuer.getPublicKey().getEncoded()).getPublicKeyData().getBytes();
        assertArrayEquals(sha1.digest(keyBits), id.getKeyBytes());

        byte[] nonce = { 1, 2, 3, 4, 5, 6, 7, 8 };
        OcspRequestGenerator gen = new OcspRequestGenerator();
        gen.setRequestorName(new GeneralName(new DistinguishedName("CN=Requester, O=Dorlato")));
        gen.setRequestExtensions(extensions(ContentOids.NONCE, nonce, false));
        gen.addRequest(id);
        OcspRequest req = gen.generate("SHA256withRSA", TestDer.KEYS.getPrivate(), new X509Certificate[] { issuer }, "SunRsaSign");

        // This verifies because the issuer certificate holds KEYS' public key, the pair used to
        // sign.
        assertTrue(req.verify(TestDer.KEYS.getPublic(), "SunRsaSign"));
        assertEquals(id, req.getRequestList()[0].getIssuerId());
        // BouncyCastle reads the DER as an OCSP request
        OCSPRequest read = OCSPRequest.getInstance(req.getEncoded());
        TBSRequest tbs = read.getTbsRequest();
        assertEquals(new X500Name("CN=Requester, O=Dorlato"), X500Name.getInstance(tbs.getRequestorName().getName()));
        Request one = Request.getInstance(tbs.getRequestList().getObjectAt(0));
        assertEquals(BigInteger.valueOf(7), one.getReqCert().getSerialNumber().getValue());
        assertArrayEquals(id.getKeyBytes(), one.getReqCert().getIssuerKeyHash().getOctets());
        assertArrayEquals(nonce, tbs.getRequestExtensions().getExtension(
                new org.bouncycastle.asn1.ASN1ObjectIdentifier(ContentOids.NONCE.getId())).getExtnValue().getOctets());
        // The one certificate passed to generate travels in the optional signature.
        assertEquals(1, read.getOptionalSignature().getCerts().size());
    }

    @Test
    public void unsignedRequestIsNotSignedAndEqualCertIdsMatch() throws Exception {
        OcspRequestGenerator gen = new OcspRequestGenerator();
        gen.addRequest(new CertId(CertId.SHA1_OID, issuer(), BigInteger.TEN, "SUN"));
        // generate() with no arguments yields an unsigned request.
        OcspRequest req = gen.generate();
        assertFalse(req.isSigned());
        assertEquals(new CertId(CertId.SHA1_OID, issuer(), BigInteger.TEN, "SUN"), req.getRequestList()[0].getIssuerId());
        // Only the serial differs, and that is enough to make the CertIds unequal.
        assertFalse(new CertId(CertId.SHA1_OID, issuer(), BigInteger.ONE, "SUN").equals(req.getRequestList()[0].getIssuerId()));
        assertNull(OCSPRequest.getInstance(req.getEncoded()).getOptionalSignature());
    }

    @Test
    public void singleExtensionsAreSortedByCriticalityAndGivenAsOctetStringDer() throws Exception {
        ExtensionsSet set = extensions(new AlgorithmSpec("1.2.3"), new byte[] { (byte) 0xAA, (byte) 0xBB }, true,
                new AlgorithmSpec("1.2.4"), new byte[] { 1 }, false);
        // read back from DER, the flags survive; the DEFAULT (non-critical) BOOLEAN is left out
        ExtensionsSet read = ExtensionsSet.fromObject(Asn1Parser.parse(set.getEncoded()));
        CertId id = new CertId(CertId.SHA1_OID, issuer(), BigInteger.ONE, "SUN");
        CertExtensions ext = new CertExtensions(new CertificateEntry(id.getNode(), read));
        assertEquals(Collections.singleton("1.2.3"), ext.getCriticalExtensionOIDs());
        assertEquals(Collections.singleton("1.2.4"), ext.getNonCriticalExtensionOIDs());
        assertTrue(ext.hasUnsupportedCriticalExtension());
        // The value comes back wrapped as OCTET STRING DER (04 02 AA BB), not as bare bytes.
        assertArrayEquals(new byte[] { 4, 2, (byte) 0xAA, (byte) 0xBB }, ext.getExtensionValue("1.2.3"));
        // An OID that is not present gives null.
        assertNull(ext.getExtensionValue("1.2.5"));
        // 30 16 holds 22 bytes: 13 for 1.2.3 with 01 01 ff, and 9 for 1.2.4, which has no BOOLEAN.
        assertArrayEquals(org.bouncycastle.util.encoders.Hex.decode(
                "3016" + "300b06022a030101ff0402aabb" + "300706022a04040101"), read.getEncoded());
    }
}
