package dorlato.asn12;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import dorlato.asn1.StringNode;
import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.security.cert.CertificateFactory;
import java.security.cert.X509CRL;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Vector;
import org.junit.Test;

public class CertificateStructuresTest {

    /** The string value of the first attribute of the first RDN of a name. */
    private static String firstValue(Shade name) {
        // A Name is a SEQUENCE of RDN SETs; TestDer.name puts CN in the first RDN and O in the
        // second.
        RelativeDistinguishedName rdn = (RelativeDistinguishedName) ((Vector) name.getValue()).elementAt(0);
        AttributeTypeAndValue2 atv = (AttributeTypeAndValue2) ((Vector) rdn.getValue()).elementAt(0);
        StringNode s = new StringNode("value");
        // The attribute value is kept as raw DER and must be decoded on its own.
        s.decode((byte[]) atv.getValue4().getValue());
        return (String) s.getValue();
    }

    @Test
    public void decodesCertificateFields() throws Exception {
        byte[] der = TestDer.certificate();
        X509Certificate jdk = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(der));

        Certificate2 cert = new Certificate2();
        cert.decode(der);
        CertificateBody tbs = cert.getTbsCertificate();

        // INTEGER 2 in the version field means an X.509 v3 certificate.
        assertEquals(BigInteger.valueOf(2), tbs.getVersion().getValue());
        assertEquals(jdk.getSerialNumber(), tbs.getSerial().getValue());
        assertEquals("Test CA", firstValue(tbs.getIssuer()));
        assertEquals("Leaf", firstValue(tbs.getSubject()));
        assertEquals(2, ((Vector) tbs.getSubject().getValue()).size());
        // In Validity, getSignature holds notBefore and getAlgorithmId holds notAfter, as the JDK
        // parse confirms.
        assertEquals(jdk.getNotBefore(), tbs.getValidity().getSignature().getValue());
        assertEquals(jdk.getNotAfter(), tbs.getValidity().getAlgorithmId().getValue());

        byte[] spki = jdk.getPublicKey().getEncoded();
        byte[] keyBits = (byte[]) tbs.getPublicKey().getSignatureValue().getValue();
        // The key BIT STRING is the last field of the SubjectPublicKeyInfo, so its bytes are the
        // tail of the JDK encoding.
        assertArrayEquals(Arrays.copyOfRange(spki, spki.length - keyBits.length, spki.length), keyBits);
        // The value matches the JDK's bare signature, i.e. without the leading unused-bits byte
        // that TestDer.signed writes.
        assertArrayEquals(jdk.getSignature(), (byte[]) cert.getSignatureAlgorithm().getValue());

        // getSignatureBits holds the extension list here.
        Vector extensions = (Vector) tbs.getSignatureBits().getValue();
        assertEquals(2, extensions.size());
        Extension2 basic = (Extension2) extensions.elementAt(0);
        Extension2 keyId = (Extension2) extensions.elementAt(1);
        assertEquals(Boolean.TRUE, basic.getValue3().getValue());
        // subjectKeyIdentifier carries no BOOLEAN, so it reads as the default FALSE.
        assertEquals(Boolean.FALSE, keyId.getValue3().getValue());
        Index id = new Index("keyIdentifier");
        // extnValue wraps a second OCTET STRING, which Index decodes to the 20-byte key id.
        id.decode((byte[]) keyId.getCritical().getValue());
        assertArrayEquals(TestDer.KEY_ID, (byte[]) id.getValue());
    }

    @Test
    public void encodesDecodedCertificateToSameBytes() throws Exception {
        byte[] der = TestDer.certificate();
        Certificate2 cert = new Certificate2();
        cert.decode(der);

        assertArrayEquals(der, cert.encode());
        byte[] tbs = cert.getTbsCertificate().encode();
        // The certificate is over 255 bytes, so its outer header is 30 82 LL LL: four bytes ahead
        // of the TBS part.
        assertArrayEquals(Arrays.copyOfRange(der, 4, 4 + tbs.length), tbs);
    }

    @Test
    public void decodesCrlFieldsAndRevokedEntries() throws Exception {
        byte[] der = TestDer.crl();
        X509CRL jdk = (X509CRL) CertificateFactory.getInstance("X.509").generateCRL(new ByteArrayInputStream(der));

        CertificateList crl = new CertificateList();
        crl.decode(der);
        TbsCertificate2 tbs = crl.getTbsCertificate();

        // The CRL version INTEGER 1 (v2) sits in getSerialNumber.
        assertEquals(BigInteger.ONE, tbs.getSerialNumber().getValue());
        assertEquals("Test CA", firstValue(tbs.getIssuer()));
        assertEquals(jdk.getThisUpdate(), tbs.getNotBefore().getValue());
        assertEquals(jdk.getNextUpdate(), tbs.getNotAfter().getValue());
        Vector revoked = (Vector) tbs.getPublicKeyBits().getValue();
        assertEquals(2, revoked.size());
        Attribute2 second = (Attribute2) revoked.elementAt(1);
        assertEquals(BigInteger.valueOf(300), second.getContent().getValue());
        // getContent holds the revoked serial and getOid its revocation date.
        assertEquals(jdk.getRevokedCertificate(BigInteger.valueOf(300)).getRevocationDate(), second.getOid().getValue());
        assertArrayEquals(jdk.getSignature(), (byte[]) crl.getSignatureValue().getValue());
    }
}
