package com.selvetra.ks;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.kisa.KISAObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.Attribute;
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.CertificatePolicies;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.PolicyInformation;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.pkcs.PKCS8EncryptedPrivateKeyInfoBuilder;
import org.bouncycastle.pkcs.jcajce.JcePKCSPBEOutputEncryptorBuilder;

import java.math.BigInteger;
import java.nio.file.Files;
import java.io.File;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Date;

/** Certificates and encrypted keys made for the tests with BouncyCastle. */
public final class TestCerts {
	/**
	 * One key pair signs every certificate and is wrapped in every key, so all test certificates
	 * share a public key.
	 */
	public static final KeyPair KEYS = rsa();

	private static KeyPair rsa() {
		try {
			KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
			// 1024 bits keeps key generation fast in tests.
			g.initialize(1024);
			return g.generateKeyPair();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** A SHA256withRSA certificate valid from yesterday for the given days, with a policy. */
	public static byte[] cert(String issuer, String subject, long serial, int days, String policyOid) throws Exception {
		long now = System.currentTimeMillis();
		// notBefore lies two days back and notAfter lies `days` days ahead; with days = -1 the
		// certificate has already expired.
		JcaX509v3CertificateBuilder b = new JcaX509v3CertificateBuilder(new X500Name(issuer), BigInteger.valueOf(serial),
				new Date(now - 86400000L * 2), new Date(now + 86400000L * days), new X500Name(subject), KEYS.getPublic());
		b.addExtension(Extension.certificatePolicies, false,
				new CertificatePolicies(new PolicyInformation(new ASN1ObjectIdentifier(policyOid))));
		return b.build(new JcaContentSignerBuilder("SHA256withRSA").build(KEYS.getPrivate())).getEncoded();
	}

	/** The private key as PKCS#8 with a randomNum attribute. */
	public static byte[] privateKeyInfo(byte[] random) throws Exception {
		PrivateKeyInfo plain = PrivateKeyInfo.getInstance(KEYS.getPrivate().getEncoded());
		// randomNum is a BIT STRING inside a SET, under the OID the code under test reads.
		Attribute attr = new Attribute(new ASN1ObjectIdentifier("1.2.410.200004.10.1.1.3"), new DERSet(new DERBitString(random)));
		// The key is rebuilt with the same algorithm and key, plus the attribute set.
		return new PrivateKeyInfo(plain.getPrivateKeyAlgorithm(), plain.parsePrivateKey(), new DERSet(attr)).getEncoded();
	}

	/** PBES2 (PBKDF2) with SEED-CBC, as BouncyCastle writes it. */
	public static byte[] encryptedKey(byte[] privateKeyInfo, String password) throws Exception {
		// The BouncyCastle provider is passed explicitly because SEED-CBC is required.
		return new PKCS8EncryptedPrivateKeyInfoBuilder(PrivateKeyInfo.getInstance(privateKeyInfo))
				.build(new JcePKCSPBEOutputEncryptorBuilder(KISAObjectIdentifiers.id_seedCBC)
						.setProvider(new BouncyCastleProvider()).build(password.toCharArray()))
				.getEncoded();
	}

	/** A certificate folder with signCert.der and signPri.key. */
	public static KSCertificate stored(File dir, byte[] cert, byte[] key) throws Exception {
		// signCert.der and signPri.key are the file names the store tests look for.
		dir.mkdirs();
		Files.write(new File(dir, "signCert.der").toPath(), cert);
		Files.write(new File(dir, "signPri.key").toPath(), key);
		return new KSCertificate(cert, dir.getPath());
	}
}
