package dorlato.ui;

import static dorlato.asn12.TestDer.integer;
import static dorlato.asn12.TestDer.oid;
import static dorlato.asn12.TestDer.seq;
import static dorlato.asn12.TestDer.tlv;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import dorlato.asn12.Certificate2;
import dorlato.asn12.TestDer;
import java.math.BigInteger;
import java.util.Vector;
import org.junit.Test;

public class SignedDataTest {

    @Test
    public void decodesSignedDataContentCertificateAndSigner() throws Exception {
        // AlgorithmIdentifier for SHA-256, with NULL parameters (05 00).
        byte[] sha256 = seq(oid(2, 16, 840, 1, 101, 3, 4, 2, 1), new byte[] { 5, 0 });
        byte[] signature = { 9, 8, 7, 6, 5 };
        // The SignerInfo has version, issuer and serial, digest algorithm, RSA algorithm and
        // signature, with no authenticated attributes.
        byte[] signer = seq(integer(1), seq(TestDer.name("Test CA", "Dorlato"), integer(0x0123456789ABCDEFL)),
                sha256, seq(oid(1, 2, 840, 113549, 1, 1, 1), new byte[] { 5, 0 }), tlv(0x04, signature));
        // The fields are version, the digestAlgorithms SET, data content "hello" in [0],
        // certificates in [0], and the signerInfos SET.
        byte[] signedData = seq(integer(1), tlv(0x31, sha256),
                seq(oid(1, 2, 840, 113549, 1, 7, 1), tlv(0xA0, tlv(0x04, "hello".getBytes()))),
                tlv(0xA0, TestDer.certificate()), tlv(0x31, signer));
        byte[] contentInfo = seq(oid(1, 2, 840, 113549, 1, 7, 2), tlv(0xA0, signedData));

        Toolbar info = new Toolbar("contentInfo");
        info.decode(contentInfo);
        Chart data = new Chart("signedData");
        // The outer structure only yields the [0] content bytes, which are decoded again as the
        // signed data.
        data.decode((byte[]) info.getStatus().getValue());

        assertEquals(BigInteger.ONE, data.getText().getValue());
        assertEquals(1, ((Vector) data.getProperty().getValue()).size());
        assertArrayEquals("hello".getBytes(), (byte[]) data.getScroll().getSlot().getValue());
        Certificate2 cert = (Certificate2) ((Vector) data.getRatio().getValue()).elementAt(0);
        // The same serial is expected in the certificate and in the signer's issuer and serial,
        // tying the signer to that certificate.
        BigInteger serial = new BigInteger("0123456789ABCDEF", 16);
        assertEquals(serial, cert.getTbsCertificate().getSerial().getValue());
        Form signerInfo = (Form) ((Vector) data.getProperty2().getValue()).elementAt(0);
        assertEquals(serial, signerInfo.getCaption().getColor().getValue());
        assertArrayEquals(signature, (byte[]) signerInfo.getSlot().getValue());
    }
}
