package zenvetia.core.crypto.x509;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.security.cert.X509Certificate;

import org.junit.Test;

import zenvetia.core.crypto.TestPki;

public class X509CertificateFactoryTest {

	@Test
	public void readsACertificateFromAStreamThatReportsOnlyPartAvailable() throws Exception {
		final byte[] der = TestPki.certificate(BigInteger.valueOf(5));
		ByteArrayInputStream in = new ByteArrayInputStream(der) {
			public synchronized int available() {
				return Math.min(super.available(), der.length / 2);
			}
		};
		X509Certificate cert = (X509Certificate) new X509CertificateFactory().engineGenerateCertificate(in);
		assertEquals(BigInteger.valueOf(5), cert.getSerialNumber());
	}
}
