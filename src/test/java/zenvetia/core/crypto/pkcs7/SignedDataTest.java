package zenvetia.core.crypto.pkcs7;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.ellazo.security.asn1.DEROctetString;
import com.ellazo.security.asn1.DERSet;
import com.ellazo.security.asn1.cms.Attribute;
import com.ellazo.security.asn1.cms.CMSObjectIdentifiers;
import com.ellazo.security.asn1.cms.IssuerAndSerialNumber;
import com.ellazo.security.asn1.cms.SignerIdentifier;
import com.ellazo.security.asn1.cms.SignerInfo;
import com.ellazo.security.asn1.pkcs.PKCSObjectIdentifiers;
import com.ellazo.security.asn1.x509.AlgorithmIdentifier;
import com.ellazo.security.asn1.x509.X509Name;

import java.math.BigInteger;
import java.security.MessageDigest;

import org.junit.Test;

import zenvetia.core.crypto.TestPki;

public class SignedDataTest {

	@Test
	public void parsesTheSignerAndCrlsOfASignedData() throws Exception {
		byte[] content = "signed content".getBytes("UTF-8");
		byte[] digest = MessageDigest.getInstance("SHA-256").digest(content);
		AlgorithmIdentifier sha256 = new AlgorithmIdentifier("2.16.840.1.101.3.4.2.1");
		DERSet signedAttrs = new DERSet(new Attribute(PKCSObjectIdentifiers.pkcs_9_at_messageDigest,
				new DERSet(new DEROctetString(digest))));
		byte[] signature = TestPki.sign(signedAttrs.getEncoded(), TestPki.keys().getPrivate());
		SignerInfo signer = new SignerInfo(
				new SignerIdentifier(new IssuerAndSerialNumber(new X509Name(TestPki.ISSUER), BigInteger.ONE)), sha256,
				signedAttrs, new AlgorithmIdentifier(PKCSObjectIdentifiers.rsaEncryption), new DEROctetString(signature), null);
		com.ellazo.security.asn1.cms.SignedData sd = new com.ellazo.security.asn1.cms.SignedData(new DERSet(sha256),
				new com.ellazo.security.asn1.cms.ContentInfo(CMSObjectIdentifiers.data, new DEROctetString(content)),
				null, new DERSet(TestPki.der(TestPki.crl(BigInteger.TEN))), new DERSet(signer));

		SignedData parsed = new SignedData(sd.getEncoded());

		assertEquals(1, parsed.getVersion());
		assertEquals(1, parsed.getSignerInfos().size());
		zenvetia.core.crypto.pkcs7.SignerInfo si = (zenvetia.core.crypto.pkcs7.SignerInfo) parsed.getSignerInfos().iterator().next();
		assertEquals("SHA256", si.getDigestAlgorithm());
		assertEquals(BigInteger.ONE, si.getIssuerAndSerialNumber().getSerialNumber());
		assertArrayEquals(signature, si.getSignature());
		assertEquals(CMSObjectIdentifiers.data.getId(), parsed.getContentInfo().getContentType());
		assertEquals(1, parsed.getCRLs().size());
		((java.security.cert.X509CRL) parsed.getCRLs().iterator().next()).verify(TestPki.keys().getPublic());
	}

	@Test
	public void keepsTheSignerOfASignedDataWithoutCertificatesOrCrls() throws Exception {
		AlgorithmIdentifier sha256 = new AlgorithmIdentifier("2.16.840.1.101.3.4.2.1");
		SignerInfo signer = new SignerInfo(
				new SignerIdentifier(new IssuerAndSerialNumber(new X509Name(TestPki.ISSUER), BigInteger.ONE)), sha256,
				null, new AlgorithmIdentifier(PKCSObjectIdentifiers.rsaEncryption), new DEROctetString(new byte[] { 1, 2, 3 }), null);
		com.ellazo.security.asn1.cms.SignedData sd = new com.ellazo.security.asn1.cms.SignedData(new DERSet(sha256),
				new com.ellazo.security.asn1.cms.ContentInfo(CMSObjectIdentifiers.data, new DEROctetString(new byte[] { 7 })),
				null, null, new DERSet(signer));

		assertEquals(1, new SignedData(sd.getEncoded()).getSignerInfos().size());
		assertEquals(1, new SignedData((zenvetia.core.crypto.asn1.Sequence) zenvetia.core.crypto.asn1.Asn1.decode(sd.getEncoded()))
				.getSignerInfos().size());
	}
}
