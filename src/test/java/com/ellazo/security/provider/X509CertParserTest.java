package com.ellazo.security.provider;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.ellazo.security.asn1.x509.X509Name;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.security.cert.X509Certificate;

import org.junit.Test;

import zenvetia.core.crypto.TestPki;

/** The certificate reader the PKCS #7 code casts the issuer of to X509Name. */
public class X509CertParserTest {

	@Test
	public void readsACertificateWhoseNamesAreX509Names() throws Exception {
		byte[] der = TestPki.certificate(BigInteger.TEN);
		X509CertParser parser = new X509CertParser();
		parser.engineInit(new ByteArrayInputStream(der));
		X509Certificate cert = (X509Certificate) parser.engineRead();

		// Re-encoding must give back the parsed bytes unchanged.
		assertArrayEquals(der, cert.getEncoded());
		assertEquals(BigInteger.TEN, cert.getSerialNumber());
		// The cast throws ClassCastException unless the issuer is an X509Name.
		assertEquals("CN=Test CA,O=Test,C=KR", ((X509Name) cert.getIssuerDN()).toString(true));
		// Throws if the signature does not check under the test CA's public key.
		cert.verify(TestPki.keys().getPublic());
	}
}
