package com.ellazo.security.asn1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ellazo.security.asn1.x509.X509Name;

import java.io.IOException;
import java.math.BigInteger;
import java.util.Date;

import javax.security.auth.x500.X500Principal;

import org.junit.Test;

public class DERCodecTest {

	private static byte[] bytes(int... b) {
		byte[] out = new byte[b.length];
		for (int i = 0; i < b.length; i++) {
			out[i] = (byte) b[i];
		}
		return out;
	}

	@Test
	public void primitivesHaveTheirDerForm() throws Exception {
		// 128 needs a leading 0x00 to keep the sign bit clear. -129 is ff 7f in two's complement.
		assertArrayEquals(bytes(0x02, 0x02, 0x00, 0x80), new DERInteger(128).getEncoded());
		assertArrayEquals(bytes(0x02, 0x02, 0xff, 0x7f), new DERInteger(-129).getEncoded());
		// The first octet 0x2a is 40*1 + 2. 840 and 113549 are written base-128 with the high bit
		// marking continuation: 86 48 and 86 f7 0d.
		assertArrayEquals(bytes(0x06, 0x06, 0x2a, 0x86, 0x48, 0x86, 0xf7, 0x0d),
				new DERObjectIdentifier("1.2.840.113549").getEncoded());
		// The first content octet is the count of unused trailing bits, here 3.
		assertArrayEquals(bytes(0x03, 0x02, 0x03, 0xf8), new DERBitString(bytes(0xf8), 3).getEncoded());
		// 2.999 makes a first subidentifier of 80 + 999 = 1079, which takes more than one octet.
		assertEquals("2.999.1", ((DERObjectIdentifier) ASN1Object.fromByteArray(new DERObjectIdentifier("2.999.1").getEncoded())).getId());
	}

	@Test
	public void aStructureDecodesToTheSameEncoding() throws Exception {
		ASN1EncodableVector v = new ASN1EncodableVector();
		v.add(new DERInteger(new BigInteger("123456789012345678901234567890")));
		v.add(new DERObjectIdentifier("1.2.410.200004.1.15"));
		v.add(new DEROctetString(new byte[] { 1, 2, 3 }));
		v.add(new DERNull());
		v.add(new DERPrintableString("KR"));
		v.add(new DERUTF8String("\ud64d\uae38\ub3d9"));
		v.add(new DERUTCTime(new Date(0)));
		// The two-argument form is explicit; the false argument on the next line makes the tag
		// implicit.
		v.add(new DERTaggedObject(0, new DERInteger(2)));
		v.add(new DERTaggedObject(false, 1, new DEROctetString(new byte[] { 9 })));
		byte[] der = new DERSequence(v).getEncoded();

		ASN1Sequence back = ASN1Sequence.getInstance(ASN1Object.fromByteArray(der));
		assertArrayEquals(der, back.getEncoded());
		assertEquals("700101000000Z", DERUTCTime.getInstance(back.getObjectAt(6)).getTime());
		assertEquals("\ud64d\uae38\ub3d9", ((DERUTF8String) back.getObjectAt(5)).getString());
		ASN1TaggedObject explicit = ASN1TaggedObject.getInstance(back.getObjectAt(7));
		assertTrue(explicit.isExplicit());
		assertEquals(BigInteger.valueOf(2), DERInteger.getInstance(explicit.getObject()).getValue());
		assertArrayEquals(new byte[] { 9 },
				ASN1OctetString.getInstance(ASN1TaggedObject.getInstance(back.getObjectAt(8)), false).getOctets());
	}

	@Test
	public void tagsAreWrittenExplicitImplicitAndInHighNumberForm() throws Exception {
		DERSequence inner = new DERSequence(new DERInteger(5));
		assertEquals(0xa0, new DERTaggedObject(0, inner).getEncoded()[0] & 0xff);
		byte[] implicit = new DERTaggedObject(false, 2, inner).getEncoded();
		// An implicit tag over a SEQUENCE keeps the constructed bit (0xa2) and holds the
		// sequence's contents directly.
		assertArrayEquals(bytes(0xa2, 0x03, 0x02, 0x01, 0x05), implicit);
		assertEquals(1, ASN1Sequence.getInstance(ASN1TaggedObject.getInstance(ASN1Object.fromByteArray(implicit)), false).size());

		byte[] high = new DERTaggedObject(false, 200, new DEROctetString(bytes(7))).getEncoded();
		// Tag 200 is above 30, so it uses the high form: 0x9f, then 200 as base-128, 0x81 0x48
		// (1*128 + 72).
		assertArrayEquals(bytes(0x9f, 0x81, 0x48, 0x01, 0x07), high);
		assertEquals(200, ASN1TaggedObject.getInstance(ASN1Object.fromByteArray(high)).getTagNo());
	}

	@Test
	public void longLengthsUseTheFewestOctets() throws Exception {
		byte[] e200 = new DEROctetString(new byte[200]).getEncoded();
		// 200 exceeds 127, so the length is 0x81 plus one octet. 300 = 0x012c needs 0x82 plus two.
		assertArrayEquals(bytes(0x04, 0x81, 0xc8), java.util.Arrays.copyOf(e200, 3));
		byte[] e300 = new DEROctetString(new byte[300]).getEncoded();
		assertArrayEquals(bytes(0x04, 0x82, 0x01, 0x2c), java.util.Arrays.copyOf(e300, 4));
		assertEquals(300, ((ASN1OctetString) ASN1Object.fromByteArray(e300)).getOctets().length);
	}

	@Test
	public void aSetIsSortedByEncodingAndBerIndefiniteLengthIsRead() throws Exception {
		ASN1EncodableVector v = new ASN1EncodableVector();
		v.add(new DEROctetString(bytes(1)));
		v.add(new DERInteger(1));
		// DER sorts a SET by encoding, so the INTEGER (0x02) comes before the OCTET STRING (0x04)
		// despite the order added.
		assertArrayEquals(bytes(0x31, 0x06, 0x02, 0x01, 0x01, 0x04, 0x01, 0x01), new DERSet(v).getEncoded());

		// An indefinite-length BER input, including a constructed OCTET STRING of "a" and "b",
		// re-encodes as definite DER with the octets joined.
		ASN1Object ber = ASN1Object.fromByteArray(bytes(0x30, 0x80, 0x02, 0x01, 0x07, 0x24, 0x80, 0x04, 0x01, 0x61, 0x04, 0x01, 0x62, 0x00, 0x00, 0x00, 0x00));
		assertArrayEquals(bytes(0x30, 0x07, 0x02, 0x01, 0x07, 0x04, 0x02, 0x61, 0x62), ber.getEncoded());
	}

	@Test
	public void badInputIsRejected() {
		// Cases include a length past the data, a five-octet length, indefinite length on a
		// primitive, an empty INTEGER, unused bits of 8, an OID cut mid-subidentifier and a tag
		// with no length.
		int[][] bad = { { 0x04, 0x05, 0x01, 0x02 }, { 0x04, 0x85, 1, 0, 0, 0, 0 }, { 0x04, 0x80, 0x01, 0x00, 0x00 },
				{ 0x30, 0x03, 0x00, 0x00, 0x05 }, { 0x02, 0x00 }, { 0x03, 0x01, 0x08 }, { 0x06, 0x01, 0x81 }, { 0x30 } };
		for (int[] b : bad) {
			try {
				ASN1Object.fromByteArray(bytes(b));
				fail("accepted " + java.util.Arrays.toString(b));
			} catch (IOException expected) {
			}
		}
	}

	@Test
	public void aNameReadsThePlatformsEncodingAndWritesItBack() throws Exception {
		// The multi-valued RDN OU+L must round-trip with its encoding unchanged.
		byte[] der = new X500Principal("CN=Hong Gildong,OU=Test+L=Seoul,O=Bank,C=KR").getEncoded();
		X509Name name = X509Name.getInstance(ASN1Object.fromByteArray(der));
		assertArrayEquals(der, name.getEncoded());
		assertEquals("CN=Hong Gildong,OU=Test+L=Seoul,O=Bank,C=KR", name.toString(true));
		assertArrayEquals(der, new X509Name("CN=Hong Gildong,OU=Test+L=Seoul,O=Bank,C=KR").getEncoded());
	}
}
