package dorlato.cert.asn1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import dorlato.cert.asn1.algorithm.CipherEngine;
import dorlato.cert.asn1.algorithm.DecryptingCipher;
import dorlato.cert.asn1.content.PbeParameters;
import dorlato.cert.asn1.message.CertificateStructure;
import java.io.EOFException;
import java.io.IOException;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.util.encoders.Hex;
import org.junit.Test;

public class DerRulesTest {
    @Test
    public void objectIdentifiersRoundTripAndMalformedOnesAreRefused() throws Exception {
        // 2.999 makes the first byte 1079, which needs several bytes; 39 is the largest second arc
        // under root 0; the last arc is 2^64, too big for a long.
        for (String id : new String[] { "1.2.840.113549.1.1.11", "2.999.3", "0.39", "1.3.6.1.4.1.18446744073709551616" }) {
            AlgorithmSpec oid = new AlgorithmSpec(id);
            assertArrayEquals(new ASN1ObjectIdentifier(id).getEncoded(), oid.getEncoded());
            assertEquals(id, ((AlgorithmSpec) Asn1Parser.parse(oid.getEncoded())).getId());
        }
        // These are refused: a single arc, a second arc above 39 under root 1, a root above 2, and
        // a negative arc.
        for (String id : new String[] { "1", "1.40", "3.1", "1.2.-3" })
            assertThrows(IllegalArgumentException.class, () -> new AlgorithmSpec(id));
        // The last byte has its high bit set, so the second arc never ends.
        assertThrows(IOException.class, () -> Asn1Parser.parse(Hex.decode("06022a86")));
    }

    @Test
    public void lengthsTakeTheShortestFormAndBerIsReadIntoDer() throws Exception {
        assertArrayEquals(Hex.decode("0481c8"), java.util.Arrays.copyOf(new OctetStringData(new byte[200]).getEncoded(), 3));
        assertArrayEquals(Hex.decode("0482012c"), java.util.Arrays.copyOf(new OctetStringData(new byte[300]).getEncoded(), 4));
        ASN1Element big = Asn1Parser.parse(new OctetStringData(new byte[300]).getEncoded());
        assertEquals(300, ((OctetStringData) big).getOctets().length);
        // indefinite lengths, a constructed OCTET STRING and a SET out of order
        byte[] ber = Hex.decode("3080" + "24800401aa0401bb0000" + "31800201020201010000" + "0000");
        assertArrayEquals(Hex.decode("300c" + "0402aabb" + "3106020101020102"), Asn1Parser.parse(ber).getEncoded());
    }

    @Test
    public void badInputIsRefused() {
        // A length of 5 with only two bytes left.
        assertThrows(EOFException.class, () -> Asn1Parser.parse(Hex.decode("0405aabb")));
        // An indefinite SEQUENCE with no end-of-contents octets.
        assertThrows(EOFException.class, () -> Asn1Parser.parse(Hex.decode("30800401aa")));
        // NULL must have zero length.
        assertThrows(IOException.class, () -> Asn1Parser.parse(Hex.decode("05010000")));
        // Bytes left over after one complete element.
        assertThrows(IOException.class, () -> Asn1Parser.parse(Hex.decode("020100" + "0500")));
        assertThrows(IOException.class, () -> Asn1Parser.parse(Hex.decode("1f2100")));
        // An INTEGER needs at least one content byte.
        assertThrows(IOException.class, () -> Asn1Parser.parse(Hex.decode("0200")));
        assertThrows(IllegalArgumentException.class, () -> CertificateStructure.fromObject(new OctetStringData(new byte[1])));
        // A SEQUENCE holding only one INTEGER is too short for a CertificateStructure.
        assertThrows(IllegalArgumentException.class,
                () -> CertificateStructure.fromObject(Asn1Parser.parse(Hex.decode("3003020101"))));
    }

    @Test
    public void tagsWrapAndDefaultValuesAreLeftOut() throws Exception {
        ASN1Element nul = new JceProvider();
        // EXPLICIT wraps the whole NULL (a1 02 05 00); IMPLICIT replaces its tag (82 00), and a
        // SEQUENCE stays constructed (a0).
        assertArrayEquals(Hex.decode("a1020500"), ASN1Element.tagged(true, 1, nul).getEncoded());
        assertArrayEquals(Hex.decode("8200"), ASN1Element.tagged(false, 2, nul).getEncoded());
        assertArrayEquals(Hex.decode("a0020500"), ASN1Element.tagged(false, 0, ASN1Sequence2.of(nul)).getEncoded());
        DecryptingCipher mac = new DecryptingCipher(new CipherEngine(new AlgorithmSpec("1.3.14.3.2.26"), nul), new byte[] { 7 });
        // An iteration count of 1 is the DEFAULT and is left out, leaving two elements.
        assertEquals(2, ((ASN1Sequence2) Asn1Parser.parse(new PbeParameters(mac, new byte[] { 1 }, 1).getEncoded())).size());
        PbeParameters read = PbeParameters.fromObject(Asn1Parser.parse(new PbeParameters(mac, new byte[] { 1 }, 2048).getEncoded()));
        assertEquals(2048, read.getIterationCount().intValue());
        assertEquals("1.3.14.3.2.26", read.getDigest().getAlgorithmId().getAlgorithmSpec().getId());
    }
}
