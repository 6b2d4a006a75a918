package zenvetia.core.crypto.asn1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.math.BigInteger;

import org.junit.Test;

public class Asn1Test {

	@Test
	public void decodesNestedValuesAndEncodesThemBack() throws Exception {
		Sequence seq = new Sequence();
		seq.addComponent(new Oid("1.2.840.113549.1.1.11"));
		// -129 needs two content bytes (0xFF 0x7F), so the sign handling of negative integers is
		// exercised.
		seq.addComponent(new Integer(new BigInteger("-129")));
		Explicit tagged = new Explicit((byte) 0x80, 3);
		// 300 bytes forces long-form lengths (0x82 0x01 0x2C) here and in every enclosing element.
		tagged.addComponent(new OctetString(new byte[300]));
		seq.addComponent(tagged);
		byte[] der = seq.encode();

		Sequence back = (Sequence) Asn1.decode(der);
		assertEquals("1.2.840.113549.1.1.11", ((Oid) back.getComponents().elementAt(0)).getOid());
		assertEquals(-129, ((Integer) back.getComponents().elementAt(1)).getInt());
		Explicit t = (Explicit) back.getComponents().elementAt(2);
		assertEquals(3, t.getTagNumber());
		assertEquals(300, ((OctetString) t.getComponent()).getBytes().length);
		// Re-encoding must give back the input byte for byte.
		assertArrayEquals(der, back.encode());
	}

	@Test(expected = Asn1Exception.class)
	public void rejectsALengthPastTheData() throws Exception {
		// The SEQUENCE claims 5 content bytes, but only 3 follow.
		Asn1.decode(new byte[] { 0x30, 0x05, 0x02, 0x01, 0x01 });
	}
}
