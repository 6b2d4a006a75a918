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
import zenvetia.core.crypto.asn1.Asn1;
import zenvetia.core.crypto.asn1.Explicit;
import zenvetia.core.crypto.asn1.OctetString;
import zenvetia.core.crypto.asn1.Oid;
import zenvetia.core.crypto.asn1.Sequence;

public class X509CertImplTest {

	@Test
	public void parsesAndVerifiesACertificate() throws Exception {
		byte[] der = TestPki.certificate(BigInteger.valueOf(0x1234567));
		X509CertImpl cert = new X509CertImpl(der);

		assertEquals(3, cert.getVersion());
		assertEquals(BigInteger.valueOf(0x1234567), cert.getSerialNumber());
		assertEquals("SHA256withRSA", cert.getSigAlgName());
		assertEquals(((RSAPublicKey) TestPki.keys().getPublic()).getModulus(),
				((RSAPublicKey) cert.getPublicKey()).getModulus());
		cert.verify(TestPki.keys().getPublic());
		assertEquals(-1, cert.getBasicConstraints());
	}

	@Test
	public void readsTheRevokedEntriesOfACrl() throws Exception {
		X509CRLImpl crl = new X509CRLImpl(TestPki.crl(BigInteger.valueOf(7), BigInteger.valueOf(9)));

		crl.verify(TestPki.keys().getPublic());
		assertEquals(2, crl.getVersion());
		assertNotNull(crl.getRevokedCertificate(BigInteger.valueOf(9)));
		assertNull(crl.getRevokedCertificate(BigInteger.valueOf(8)));
		assertTrue(crl.isRevoked(new X509CertImpl(TestPki.certificate(BigInteger.valueOf(7)))));
		assertFalse(crl.isRevoked(new X509CertImpl(TestPki.certificate(BigInteger.valueOf(8)))));
	}

	/**
	 * der (a certificate or CRL) with one critical extension added under [tag] to its to-be-signed
	 * part; the signature no longer verifies.
	 */
	private static byte[] withCriticalExtension(byte[] der, int tag, String oid, byte[] value) throws Exception {
		Sequence signed = (Sequence) Asn1.decode(der);
		Sequence tbs = (Sequence) signed.getComponents().elementAt(0);
		Sequence ext = new Sequence();
		ext.addComponent(new Oid(oid));
		ext.addComponent(new zenvetia.core.crypto.asn1.Boolean(true));
		ext.addComponent(new OctetString(value));
		Sequence exts = new Sequence();
		exts.addComponent(ext);
		Explicit tagged = new Explicit((byte) 0x80, tag);
		tagged.addComponent(exts);
		tbs.addComponent(tagged);
		Sequence out = new Sequence();
		for (Object o : signed.getComponents()) {
			out.addComponent((Asn1) o);
		}
		return out.encode();
	}

	@Test
	public void reportsOnlyTheCriticalExtensionsItDoesNotParse() throws Exception {
		byte[] cert = TestPki.certificate(BigInteger.ONE);
		Sequence policy = new Sequence();
		policy.addComponent(new Oid("1.2.410.200004.5.2.1.2"));
		Sequence policies = new Sequence();
		policies.addComponent(policy);
		byte[] unknown = { 0x05, 0x00 };
		assertFalse(new X509CertImpl(withCriticalExtension(cert, 3, "2.5.29.32", policies.encode()))
				.hasUnsupportedCriticalExtension());
		assertTrue(new X509CertImpl(withCriticalExtension(cert, 3, "1.2.3.4", unknown)).hasUnsupportedCriticalExtension());
		assertTrue(new X509CRLImpl(withCriticalExtension(TestPki.crl(BigInteger.ONE), 0, "1.2.3.4", unknown))
				.hasUnsupportedCriticalExtension());
	}
}
