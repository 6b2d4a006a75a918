package zenvetia.core.crypto.x509;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.math.BigInteger;
import java.util.Vector;

import org.junit.Test;

import zenvetia.core.crypto.asn1.Asn1;
import zenvetia.core.crypto.asn1.Sequence;
import zenvetia.core.crypto.asn1.UTCTime;

public class RevokedCertificateTest {

	/** An entry built by the class: serial, date and a reasonCode extension of keyCompromise (1). */
	private static byte[] entry() throws Exception {
		Vector extns = new Vector();
		extns.add(new Extension("2.5.29.21", new byte[] { 0x0a, 0x01, 0x01 }));
		return new RevokedCertificate(BigInteger.TEN, new UTCTime(0), new Extensions(extns)).encode();
	}

	@Test
	public void readsTheExtensionsAndReasonOfAParsedSequence() throws Exception {
		RevokedCertificate entry = new RevokedCertificate((Sequence) Asn1.decode(entry()));
		assertNotNull(entry.getCrlExtns());
		assertEquals("1", entry.getRevocationReasonCode());
	}

	@Test
	public void readsTheExtensionsAndReasonOfAnEncodedEntry() throws Exception {
		RevokedCertificate entry = new RevokedCertificate(entry());
		assertNotNull(entry.getCrlExtns());
		assertEquals("1", entry.getRevocationReasonCode());
	}
}
