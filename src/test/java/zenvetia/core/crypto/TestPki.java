package zenvetia.core.crypto;

import com.ellazo.security.asn1.ASN1EncodableVector;
import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.DERBitString;
import com.ellazo.security.asn1.DEREncodable;
import com.ellazo.security.asn1.DERInteger;
import com.ellazo.security.asn1.DERNull;
import com.ellazo.security.asn1.DERObjectIdentifier;
import com.ellazo.security.asn1.DERSequence;
import com.ellazo.security.asn1.DERTaggedObject;
import com.ellazo.security.asn1.DERUTCTime;
import com.ellazo.security.asn1.x509.AlgorithmIdentifier;
import com.ellazo.security.asn1.x509.X509Name;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.Signature;
import java.util.Date;

/** Certificates and CRLs made in the tests: DER built here, signed with the platform's SHA256withRSA. */
public final class TestPki {
	public static final String ISSUER = "CN=Test CA,O=Test,C=KR";
	private static KeyPair keys;

	private TestPki() {
	}

	/**
	 * The key pair is made once and shared; every certificate and CRL here is signed with it, so
	 * tests verify against keys().getPublic().
	 */
	public static synchronized KeyPair keys() throws Exception {
		if (keys == null) {
			KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
			g.initialize(1024);
			keys = g.generateKeyPair();
		}
		return keys;
	}

	static AlgorithmIdentifier sha256WithRsa() {
		// The sha256WithRSAEncryption identifier, with the explicit NULL parameters that RSA
		// algorithm identifiers carry.
		return new AlgorithmIdentifier(new DERObjectIdentifier("1.2.840.113549.1.1.11"), new DERNull());
	}

	public static byte[] sign(byte[] data, PrivateKey key) throws Exception {
		Signature s = Signature.getInstance("SHA256withRSA");
		s.initSign(key);
		s.update(data);
		return s.sign();
	}

	/**
	 * This is the outer X.509 shape for both certificates and CRLs: SEQUENCE { tbs, algorithm, BIT
	 * STRING signature }. The signature covers the DER of tbs.
	 */
	private static byte[] signed(DERSequence tbs) throws Exception {
		ASN1EncodableVector v = new ASN1EncodableVector();
		v.add(tbs);
		v.add(sha256WithRsa());
		v.add(new DERBitString(sign(tbs.getEncoded(), keys().getPrivate())));
		return new DERSequence(v).getEncoded();
	}

	/** A self-signed v3 certificate of the test key, valid for a day either side of now. */
	public static byte[] certificate(BigInteger serial) throws Exception {
		ASN1EncodableVector validity = new ASN1EncodableVector();
		// notBefore is one day (86400000 ms) back and notAfter one day ahead, so the certificate
		// is current whenever a test reads it.
		validity.add(new DERUTCTime(new Date(System.currentTimeMillis() - 86400000L)));
		validity.add(new DERUTCTime(new Date(System.currentTimeMillis() + 86400000L)));
		ASN1EncodableVector v = new ASN1EncodableVector();
		// [0] INTEGER 2 encodes version v3, because the stored value is the version minus one.
		v.add(new DERTaggedObject(0, new DERInteger(2)));
		v.add(new DERInteger(serial));
		v.add(sha256WithRsa());
		v.add(new X509Name(ISSUER));
		v.add(new DERSequence(validity));
		// The subject equals the issuer, and the signing key is the certified key, which makes the
		// certificate self-signed.
		v.add(new X509Name(ISSUER));
		v.add(ASN1Object.fromByteArray(keys().getPublic().getEncoded()));
		return signed(new DERSequence(v));
	}

	/** A v2 CRL of the test CA that revokes the given serial numbers. */
	public static byte[] crl(BigInteger... revoked) throws Exception {
		ASN1EncodableVector entries = new ASN1EncodableVector();
		for (BigInteger serial : revoked) {
			ASN1EncodableVector e = new ASN1EncodableVector();
			e.add(new DERInteger(serial));
			e.add(new DERUTCTime(new Date()));
			entries.add(new DERSequence(e));
		}
		ASN1EncodableVector v = new ASN1EncodableVector();
		// INTEGER 1 encodes CRL version v2. There is no nextUpdate and there are no extensions.
		v.add(new DERInteger(1));
		v.add(sha256WithRsa());
		v.add(new X509Name(ISSUER));
		v.add(new DERUTCTime(new Date()));
		v.add(new DERSequence(entries));
		return signed(new DERSequence(v));
	}

	public static DEREncodable der(byte[] encoding) throws Exception {
		return ASN1Object.fromByteArray(encoding);
	}
}
