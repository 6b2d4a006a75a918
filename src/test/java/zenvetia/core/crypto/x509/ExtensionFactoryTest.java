package zenvetia.core.crypto.x509;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Date;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.junit.Test;

import zenvetia.core.crypto.TestPki;

public class ExtensionFactoryTest {

	@Test
	public void keepsTheCriticalFlagOfACertificateExtension() throws Exception {
		X500Name name = new X500Name(TestPki.ISSUER);
		JcaX509v3CertificateBuilder b = new JcaX509v3CertificateBuilder(name, BigInteger.ONE,
				new Date(System.currentTimeMillis() - 86400000L), new Date(System.currentTimeMillis() + 86400000L), name,
				TestPki.keys().getPublic());
		b.addExtension(new ASN1ObjectIdentifier("1.2.3.4"), true, DERNull.INSTANCE);
		X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(
				new ByteArrayInputStream(b.build(new JcaContentSignerBuilder("SHA256withRSA").build(TestPki.keys().getPrivate())).getEncoded()));

		assertTrue(ExtensionFactory.getExtension("1.2.3.4", cert).isCritical());
	}
}
