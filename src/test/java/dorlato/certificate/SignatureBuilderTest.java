package dorlato.certificate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import dorlato.asn12.TestDer;
import dorlato.cert.asn1.ASN1Element;
import dorlato.cert.asn1.ASN1Sequence2;
import dorlato.cert.asn1.Asn1Parser;
import dorlato.cert.asn1.message.CertificateStructure;
import dorlato.cert.asn1.message.ContentOids;
import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.util.encoders.Hex;
import org.junit.Test;

public class SignatureBuilderTest {
    static final Date PRODUCED = new Date(1767323045000L); // 2026-01-02 03:04:05 UTC

    /** A response on three certificates: good, revoked (reason 1) and unknown, with a nonce. */
    static SignedCertificate response(X509Certificate issuer) throws Exception {
        SignatureBuilder builder = new SignatureBuilder(TestDer.KEYS.getPublic());
        builder.addSigner(new CertId(CertId.SHA1_OID, issuer, BigInteger.valueOf(7), "SUN"), null);
        // Only this entry carries revocation data: Date(0) and 1 become time 700101000000Z and
        // reason 1 in the expected bytes below.
        builder.addSignerWithDates(new CertId(CertId.SHA1_OID, issuer, BigInteger.valueOf(8), "SUN"),
                new CertificateValidity(new Date(0), 1), PRODUCED, null, null);
        builder.addSigner(new CertId(CertId.SHA1_OID, issuer, BigInteger.valueOf(9), "SUN"), new PlainSigner());
        builder.setExtensions(OcspRequestTest.extensions(ContentOids.NONCE, new byte[] { 9, 9 }, false));
        return builder.sign("SHA256WITHRSA", TestDer.KEYS.getPrivate(), new X509Certificate[] { issuer }, PRODUCED, "SunRsaSign");
    }

    @Test
    public void signedResponseNamesTheResponderKeyAndGivesEachStatus() throws Exception {
        X509Certificate issuer = OcspRequestTest.issuer();
        SignedCertificate resp = response(issuer);
        assertTrue(resp.verifySignature(TestDer.KEYS.getPublic(), "SunRsaSign"));
        // The certificates given to sign come back from the response.
        assertEquals(issuer, resp.getCertificates("SUN")[0]);
        assertArrayEquals(new byte[] { 9, 9 }, resp.getExtensions().getExtension(ContentOids.NONCE).getValue().getBytes());

        ASN1Sequence2 tbs = CertificateStructure.fromObject(Asn1Parser.parse(resp.getEncoded())).getTbs();
        // version 0 is the DEFAULT and left out: responderID [2] (SHA-1 of the key bits), producedAt, responses
        byte[] keyBits = SubjectPublicKeyInfo.getInstance(TestDer.KEYS.getPublic().getEncoded()).getPublicKeyData().getBytes();
        ASN1Element byKey = tbs.getObjectAt(0, ASN1Element.class);
        // 0xA2 is the constructed [2] tag, the form in which the responder is named by key hash.
        assertEquals(0xA2, byKey.getTag());
        assertArrayEquals(MessageDigest.getInstance("SHA-1").digest(keyBits), byKey.getInner().getContent());
        // producedAt reads back as PRODUCED in the two-digit-year form.
        assertEquals("260102030405Z", new String(tbs.getObjectAt(1, ASN1Element.class).getContent()));
        Set<String> statuses = new HashSet<>();
        // A set makes the check independent of entry order; element 1 of each single response is
        // its status.
        for (ASN1Element single : Collections.list(tbs.getObjectAt(2, ASN1Sequence2.class).getEntries()))
            statuses.add(Hex.toHexString(((ASN1Sequence2) single).getObjectAt(1, ASN1Element.class).getEncoded()));
        // good [0] NULL, unknown [2] NULL, revoked [1] { time, [0] EXPLICIT reason }
        assertEquals(new HashSet<>(java.util.Arrays.asList("8000", "8200", "a114170d3730303130313030303030305aa003020101")), statuses);
    }

    @Test
    public void envelopeCarriesTheSignedResponseOrOnlyAStatus() throws Exception {
        SignedCertificate resp = response(OcspRequestTest.issuer());
        // MODE_NONE gives status 0 together with the response body.
        Envelope sent = new MessageFactory().wrap(MessageFactory.MODE_NONE, resp);
        Envelope read = new Envelope(new ByteArrayInputStream(sent.getEncoded()));
        assertEquals(0, read.getStatus());
        assertArrayEquals(resp.getEncoded(), ((SignedCertificate) read.getResponseObject()).getEncoded());

        Envelope refused = new Envelope(new ByteArrayInputStream(
                new MessageFactory().wrap(MessageFactory.MODE_TIMESTAMP, null).getEncoded()));
        assertEquals(MessageFactory.MODE_TIMESTAMP, refused.getStatus());
        assertNull(refused.getResponseObject());
    }
}
