package zenvetia.core.crypto.x509.ext;

import static org.junit.Assert.assertEquals;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.x509.Extension;
import org.junit.Test;

import zenvetia.core.crypto.asn1.Asn1;

public class InhibitAnyPolicyTest {

	@Test
	public void readsTheSkipCertsInteger() throws Exception {
		byte[] ext = new Extension(Extension.inhibitAnyPolicy, true, new ASN1Integer(2).getEncoded()).getEncoded();

		assertEquals(2, new InhibitAnyPolicy(Asn1.decode(ext)).getInhibitAnyPolicy());
	}
}
