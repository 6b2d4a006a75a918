package zenvetia.core.crypto.x509;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import zenvetia.core.crypto.asn1.UTF8String;

public class AttributeTypeAndValueTest {

	@Test
	public void writesAValueWithAccentedLettersAsUtf8String() throws Exception {
		byte[] der = new AttributeTypeAndValue("2.5.4.3", "Caf\u00e9").encode();

		assertEquals(UTF8String.class, new AttributeTypeAndValue(der).getValueObject().getClass());
	}
}
