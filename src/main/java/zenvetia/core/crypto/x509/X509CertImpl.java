package zenvetia.core.crypto.x509;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Principal;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.security.spec.X509EncodedKeySpec;
import java.util.Collections;
import java.util.Date;
import java.util.Set;
import java.util.Vector;

import zenvetia.core.crypto.asn1.Asn1;
import zenvetia.core.crypto.asn1.Asn1Exception;
import zenvetia.core.crypto.asn1.BitString;
import zenvetia.core.crypto.asn1.Sequence;
import zenvetia.core.provider.oid.OID;
import zenvetia.core.provider.rsa.RSAPublicKey;

/**
 * An X.509 certificate read from its DER encoding: Certificate ::= SEQUENCE { tbsCertificate,
 * signatureAlgorithm, signatureValue BIT STRING }.
 */
public class X509CertImpl extends X509Certificate {
	private final byte[] encoded;
	private final TBSCertificate tbs;
	private final AlgorithmId sigAlg;
	private final byte[] signature;

	public X509CertImpl(byte[] encoded) throws Asn1Exception {
		Asn1 cert = Asn1.decode(encoded);
		if (!(cert instanceof Sequence) || ((Sequence) cert).getComponents().size() != 3) {
			throw new Asn1Exception("not an X.509 certificate");
		}
		Vector c = ((Sequence) cert).getComponents();
		this.encoded = cert.encode();
		this.tbs = new TBSCertificate(c.elementAt(0));
		this.sigAlg = new AlgorithmId(c.elementAt(1));
		this.signature = ((BitString) c.elementAt(2)).getBytes();
	}

	public void checkValidity() throws CertificateExpiredException, CertificateNotYetValidException {
		checkValidity(new Date());
	}

	public void checkValidity(Date date) throws CertificateExpiredException, CertificateNotYetValidException {
		if (date.before(getNotBefore())) {
			throw new CertificateNotYetValidException("not valid before " + getNotBefore());
		}
		if (date.after(getNotAfter())) {
			throw new CertificateExpiredException("expired on " + getNotAfter());
		}
	}

	public int getVersion() {
		return tbs.getVersion() + 1;
	}

	public BigInteger getSerialNumber() {
		return tbs.getSerialNumber();
	}

	public Principal getIssuerDN() {
		return tbs.getIssuer();
	}

	public Principal getSubjectDN() {
		return tbs.getSubject();
	}

	public Date getNotBefore() {
		return tbs.getValidity().getNotBefore();
	}

	public Date getNotAfter() {
		return tbs.getValidity().getNotAfter();
	}

	public byte[] getTBSCertificate() {
		return tbs.encode();
	}

	public byte[] getSignature() {
		return signature.clone();
	}

	public String getSigAlgName() {
		return OID.getAlgName(sigAlg.getOid());
	}

	public String getSigAlgOID() {
		return sigAlg.getOid();
	}

	public byte[] getSigAlgParams() {
		return null;
	}

	public boolean[] getIssuerUniqueID() {
		return null;
	}

	public boolean[] getSubjectUniqueID() {
		return null;
	}

	/** The key usage bits, or null without the extension. */
	public boolean[] getKeyUsage() {
		byte[] v = extensionValue("2.5.29.15");
		if (v == null) {
			return null;
		}
		try {
			byte[] bits = ((BitString) Asn1.decode(v)).getBytes();
			boolean[] usage = new boolean[Math.max(9, bits.length * 8)];
			for (int i = 0; i < bits.length * 8; i++) {
				usage[i] = (bits[i / 8] & (0x80 >>> (i % 8))) != 0;
			}
			return usage;
		} catch (Asn1Exception e) {
			return null;
		}
	}

	/** The path length constraint of a CA (Integer.MAX_VALUE when unbounded), else -1. */
	public int getBasicConstraints() {
		byte[] v = extensionValue("2.5.29.19");
		if (v == null) {
			return -1;
		}
		try {
			Vector c = ((Sequence) Asn1.decode(v)).getComponents();
			if (c.isEmpty() || !(c.elementAt(0) instanceof zenvetia.core.crypto.asn1.Boolean)
					|| !((zenvetia.core.crypto.asn1.Boolean) c.elementAt(0)).getTruth()) {
				return -1;
			}
			return c.size() > 1 ? ((zenvetia.core.crypto.asn1.Integer) c.elementAt(1)).getInt() : Integer.MAX_VALUE;
		} catch (Asn1Exception e) {
			return -1;
		}
	}

	public byte[] getEncoded() throws CertificateEncodingException {
		return encoded.clone();
	}

	public void verify(PublicKey key) throws CertificateException, NoSuchAlgorithmException, InvalidKeyException,
			NoSuchProviderException, SignatureException {
		verify(Signature.getInstance(getSigAlgName()), key);
	}

	public void verify(PublicKey key, String sigProvider) throws CertificateException, NoSuchAlgorithmException,
			InvalidKeyException, NoSuchProviderException, SignatureException {
		verify(Signature.getInstance(getSigAlgName(), sigProvider), key);
	}

	private void verify(Signature s, PublicKey key) throws InvalidKeyException, SignatureException {
		s.initVerify(key);
		s.update(getTBSCertificate());
		if (!s.verify(signature)) {
			throw new SignatureException("certificate signature does not verify");
		}
	}

	public String toString() {
		return "X.509 certificate, subject " + tbs.getSubject().getName() + ", issuer " + tbs.getIssuer().getName()
				+ ", serial " + tbs.getSerialNumber().toString(16);
	}

	/** An RSA key as this provider's RSAPublicKey; any other through the platform's KeyFactory. */
	public PublicKey getPublicKey() {
		SubjectPublicKeyInfo spki = tbs.getSubjectPubKeyInfo();
		try {
			String alg = OID.getAlgName(spki.getAlgorithmId().getOid());
			if ("RSA".equals(alg)) {
				return new RSAPublicKey(spki.getEncodedKey());
			}
			return KeyFactory.getInstance(alg != null ? alg : spki.getAlgorithmId().getOid())
					.generatePublic(new X509EncodedKeySpec(spki.encode()));
		} catch (Exception e) {
			throw new IllegalStateException("cannot read the public key: " + e.getMessage(), e);
		}
	}

	public boolean hasUnsupportedCriticalExtension() {
		// A critical extension is supported when ExtensionFactory parses it into one of its own
		// classes; one it leaves as a plain Extension is not.
		for (Object oid : getCriticalExtensionOIDs()) {
			if (tbs.getExtensions().getExtension((String) oid).getClass() == Extension.class) {
				return true;
			}
		}
		return false;
	}

	public Set getCriticalExtensionOIDs() {
		return tbs.getExtensions() == null ? Collections.emptySet() : tbs.getExtensions().getCriticalOIDs();
	}

	public Set getNonCriticalExtensionOIDs() {
		return tbs.getExtensions() == null ? Collections.emptySet() : tbs.getExtensions().getNonCriticalOIDs();
	}

	/** The extnValue OCTET STRING (DER) of the extension, or null. */
	public byte[] getExtensionValue(String oid) {
		Extension ext = tbs.getExtensions() == null ? null : tbs.getExtensions().getExtension(oid);
		return ext == null ? null : ext.getExtnValue();
	}

	private byte[] extensionValue(String oid) {
		return tbs.getExtensions() == null ? null : tbs.getExtensions().getValue(oid);
	}
}
