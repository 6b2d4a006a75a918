package zenvetia.core.crypto.x509;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigInteger;
import java.security.interfaces.RSAPublicKey;

import org.junit.Test;

import zenvetia.core.crypto.TestPki;

public class X509CertImplTest {

	@Test
	public void parsesAndVerifiesACertificate() throws Exception {
		// The serial 0x1234567 spans four content bytes.
		byte[] der = TestPki.certificate(BigInteger.valueOf(0x1234567));
		X509CertImpl cert = new X509CertImpl(der);

		// Version 3 comes from the [0] INTEGER 2 that TestPki writes.
		assertEquals(3, cert.getVersion());
		assertEquals(BigInteger.valueOf(0x1234567), cert.getSerialNumber());
		assertEquals("SHA256withRSA", cert.getSigAlgName());
		assertEquals(((RSAPublicKey) TestPki.keys().getPublic()).getModulus(),
				((RSAPublicKey) cert.getPublicKey()).getModulus());
		cert.verify(TestPki.keys().getPublic());
		// -1 because the certificate has no extensions, so it has no basicConstraints.
		assertEquals(-1, cert.getBasicConstraints());
	}

	@Test
	public void readsTheRevokedEntriesOfACrl() throws Exception {
		X509CRLImpl crl = new X509CRLImpl(TestPki.crl(BigInteger.valueOf(7), BigInteger.valueOf(9)));

		crl.verify(TestPki.keys().getPublic());
		assertEquals(2, crl.getVersion());
		assertNotNull(crl.getRevokedCertificate(BigInteger.valueOf(9)));
		assertNull(crl.getRevokedCertificate(BigInteger.valueOf(8)));
		// Both certificates share the CRL's issuer, so only the serial decides: 7 is listed and 8
		// is not.
		assertTrue(crl.isRevoked(new X509CertImpl(TestPki.certificate(BigInteger.valueOf(7)))));
		assertFalse(crl.isRevoked(new X509CertImpl(TestPki.certificate(BigInteger.valueOf(8)))));
	}
}
