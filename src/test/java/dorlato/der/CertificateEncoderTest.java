package dorlato.der;

import static org.junit.Assert.assertArrayEquals;

import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.junit.Test;

public class CertificateEncoderTest {

    @Test
    public void signatureRecordEndsWithTheExtraField() throws Exception {
        byte[] extra = { 7, 8, 9 };
        byte[] der = new CertificateEncoder().encodeSignature(new byte[] { 1, 2 }, "20260102030405Z".getBytes(),
                new byte[] { 5 }, extra);

        ASN1Sequence record = ASN1Sequence.getInstance(der);
        ASN1TaggedObject last = (ASN1TaggedObject) record.getObjectAt(record.size() - 1);
        assertArrayEquals(extra, ASN1OctetString.getInstance(last, true).getOctets());
    }
}
