package dorlato.asn1;

import static dorlato.asn12.TestDer.integer;
import static dorlato.asn12.TestDer.seq;
import static dorlato.asn12.TestDer.tlv;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import dorlato.asn12.AlgorithmIdentifier2;
import dorlato.asn12.AlgorithmParams;
import dorlato.asn12.Amount;
import dorlato.asn12.Attribute2;
import dorlato.asn12.CertExtensionSet;
import dorlato.asn12.DateField;
import dorlato.asn12.ParametersValue;
import dorlato.asn12.SignedCertificate;
import dorlato.asn12.SimpleSequence;
import dorlato.asn12.SubjectPublicKeyInfo2;
import dorlato.asn12.TaggedWrapper;
import dorlato.asn12.TbsCertificate;
import dorlato.asn12.TestDer;
import dorlato.asn12.TimeValue;
import dorlato.asn12.Validity;
import dorlato.asn12.ValidityPeriod;
import dorlato.asn12.ValidityPeriod2;
import java.math.BigInteger;
import java.util.Date;
import java.util.Vector;
import org.junit.Test;

public class Asn1RulesTest {

    @Test
    public void shortAndLongFormLengthsRoundTrip() {
        for (int n : new int[] { 127, 200, 300 }) {
            byte[] content = new byte[n];
            content[n - 1] = 7;
            byte[] der = tlv(0x04, content);
            OctetString2 octets = new OctetString2("octets");
            octets.decode(der);
            assertArrayEquals(content, (byte[]) octets.getValue());
            assertArrayEquals(der, octets.encode());
        }
    }

    @Test
    public void implicitTaggedOptionalFieldsAreMatchedByTagAndAbsentOnesSkipped() {
        // [0] key identifier, [1] absent, [2] serial 300
        byte[] der = seq(tlv(0x80, TestDer.KEY_ID), tlv(0x82, new byte[] { 0x01, 0x2C }));
        Validity keyIdentifier = new Validity("authorityKeyIdentifier");
        keyIdentifier.decode(der);

        assertArrayEquals(TestDer.KEY_ID, (byte[]) keyIdentifier.getNotBeforeTime().getValue());
        assertEquals(0, ((Vector) keyIdentifier.getNotBefore().getValue()).size());
        assertEquals(BigInteger.valueOf(300), keyIdentifier.getNotAfter().getValue());
        assertArrayEquals(der, keyIdentifier.encode());
    }

    @Test
    public void explicitTagWrapsTheUniversalEncoding() {
        Asn1Integer tagged = new Asn1Integer("tagged");
        Asn1Integer plain = new Asn1Integer("plain");
        Asn1Sequence sequence = new Asn1Sequence("sequence");
        sequence.addComponent(tagged);
        tagged.setHeaderOffset(2);
        tagged.setTag((byte) 0x80);
        tagged.setLength(1);
        sequence.addComponent(plain);

        byte[] der = seq(tlv(0xA1, integer(5)), integer(-6));
        sequence.decode(der);

        assertEquals(BigInteger.valueOf(5), tagged.getValue());
        assertEquals(BigInteger.valueOf(-6), plain.getValue());
        assertArrayEquals(der, sequence.encode());
    }

    @Test
    public void setElementsOfOneTypeGoToSuccessiveChildren() {
        Asn1Integer first = new Asn1Integer("first");
        Asn1Integer second = new Asn1Integer("second");
        SetNode set = new SetNode("set");
        set.addChild(first);
        set.addChild(second);

        set.decode(tlv(0x31, integer(5), integer(7)));

        assertEquals(BigInteger.valueOf(5), first.getValue());
        assertEquals(BigInteger.valueOf(7), second.getValue());
    }

    @Test(expected = ArrayIndexOutOfBoundsException.class)
    public void lengthPastTheEndIsRejected() {
        new Asn1Integer("integer").decode(new byte[] { 0x02, 0x05, 0x01 });
    }

    @Test
    public void generalizedTimeKeepsADateValueAndIgnoresBytes() {
        Date date = new Date(0);
        assertEquals(date, new Asn1GeneralizedTime("time", date).getValue());
        assertNull(new Asn1GeneralizedTime("time", new byte[] { 1 }).getValue());
    }

    @Test
    public void utcTimeKeepsADateDefaultAndIgnoresBytes() {
        Date date = new Date(0);
        assertEquals(date, new UtcTime("time", date).getValue());
        assertNull(new UtcTime("time", new byte[] { 1 }).getValue());
    }

    @Test
    public void optionalIntegersWithoutAValueEncodeToNothing() {
        BigIntegerValue enumerated = new BigIntegerValue("enumerated");
        enumerated.setOptional(true);
        enumerated.setDecodedValue(BigInteger.ONE);
        Asn1Integer integer = new Asn1Integer("integer");
        integer.setOptional(true);
        assertNull(enumerated.encode());
        assertNull(integer.encode());
    }

    @Test
    public void bitStringKeepsItsUnusedBitCount() {
        byte[] der = { 0x03, 0x02, 0x07, (byte) 0x80 };
        BitString2 bits = new BitString2("bits");
        bits.decode(der);
        assertArrayEquals(der, bits.encode());
    }

    @Test(expected = ArrayIndexOutOfBoundsException.class)
    public void truncatedComponentOfASequenceOfIsRejected() {
        new Asn1SequenceOf("integers", Asn1Integer.class).decode(seq(integer(5), new byte[] { 0x02, 0x05, 0x01 }));
    }

    @Test
    public void algorithmIdentifierEncodesTheValuesSetAfterConstruction() {
        AlgorithmIdentifier2 id = new AlgorithmIdentifier2("id");
        id.getAlgorithm().decode(tlv(0x16, "a".getBytes()));
        id.getParameters().addComponent(new Asn1Integer("", "1"));
        id.encode();

        CertExtensionSet algorithm = new CertExtensionSet("algorithm");
        algorithm.decode(tlv(0x16, "b".getBytes()));
        Asn1SequenceOf parameters = new Asn1SequenceOf("parameters", Asn1Integer.class);
        parameters.addComponent(new Asn1Integer("", "2"));
        id.setAlgorithm(algorithm);
        id.setParameters(parameters);

        assertArrayEquals(seq(seq("b".getBytes()), seq(integer(2))), id.encode());
    }

    @Test
    public void validityPeriodEncodesADateSetAfterConstruction() {
        ValidityPeriod validity = new ValidityPeriod("validity");
        validity.getNotBefore().decode(tlv(0x13, "a".getBytes()));
        validity.getNotAfter().decode(tlv(0x13, "b".getBytes()));
        validity.encode();

        DateField notAfter = new DateField("notAfter");
        notAfter.decode(tlv(0x13, "c".getBytes()));
        validity.setNotAfter(notAfter);

        assertArrayEquals(seq(tlv(0xA0, "a".getBytes()), tlv(0xA1, "c".getBytes())), validity.encode());
    }

    @Test
    public void unsetOptionalVisibleStringIsLeftOut() {
        Asn1VisibleString visible = new Asn1VisibleString("visible");
        visible.setOptional(true);

        assertNull(visible.encode());
    }

    @Test
    public void algorithmParamsEncodesATimeSetAfterConstructionUnderItsTag() {
        AlgorithmParams params = new AlgorithmParams("params");
        params.setFirst(new UtcTime("first", new Date(0)));

        byte[] der = params.encode();
        byte[] first = params.getFirst().encode();

        assertEquals(0x80, first[0] & 0xff);
        assertArrayEquals(seq(first), der);
    }

    @Test
    public void attributeEncodesContentSetAfterAnEncode() {
        Attribute2 entry = new Attribute2("entry");
        entry.getContent().setValue(BigInteger.ONE);
        entry.getOid().setValue(new Date(0));
        entry.encode();

        Amount content = new Amount("content");
        content.setValue(BigInteger.valueOf(2));
        entry.setContent(content);

        assertArrayEquals(seq(integer(2), entry.getOid().encode()), entry.encode());
    }

    @Test
    public void subjectPublicKeyInfoEncodesParametersSetAfterConstruction() {
        SubjectPublicKeyInfo2 info = new SubjectPublicKeyInfo2("info");
        info.getAlgorithm().setOptional(true);
        info.getParameters().setValue(integer(5));

        ParametersValue parameters = new ParametersValue("parameters");
        parameters.setValue(integer(7));
        info.setParameters(parameters);

        assertArrayEquals(seq(integer(7)), info.encode());
    }

    @Test
    public void validityPeriod2EncodesATimeSetAfterConstruction() {
        ValidityPeriod2 period = new ValidityPeriod2("period");
        period.getStartTime().setValue("a".getBytes());

        TimeValue start = new TimeValue("start");
        start.setValue("c".getBytes());
        period.setStartTime(start);

        assertArrayEquals(seq(tlv(0x80, "c".getBytes())), period.encode());
    }

    @Test
    public void signedCertificateEncodesPartsSetAfterConstruction() {
        SignedCertificate signed = new SignedCertificate("signed");
        signed.decode(seq(tlv(0x81, "a".getBytes()), tlv(0x80, new byte[] { 5 })));

        TbsCertificate tbs = new TbsCertificate("tbs");
        tbs.decode(tlv(0x81, "b".getBytes()));
        TaggedWrapper signature = new TaggedWrapper("signature");
        signature.setValue(BigInteger.valueOf(6));
        signed.setTbsCertificate(tbs);
        signed.setSignatureValue(signature);

        assertArrayEquals(seq(tbs.encode(), tlv(0x80, new byte[] { 6 })), signed.encode());
    }

    @Test
    public void signedCertificateSequenceDecodesItsElements() {
        SimpleSequence sequence = new SimpleSequence("sequence");
        sequence.decode(seq(seq(tlv(0x81, "a".getBytes()), tlv(0x80, new byte[] { 5 }))));

        SignedCertificate element = (SignedCertificate) ((Vector) sequence.getValue()).elementAt(0);
        assertEquals(BigInteger.valueOf(5), element.getSignatureValue().getValue());
    }
}
