package zenvetia.core.crypto.x509;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Principal;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.CRLException;
import java.security.cert.Certificate;
import java.security.cert.X509CRL;
import java.security.cert.X509CRLEntry;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import zenvetia.core.crypto.asn1.Asn1;
import zenvetia.core.crypto.asn1.Asn1Exception;
import zenvetia.core.crypto.asn1.BitString;
import zenvetia.core.crypto.asn1.Explicit;
import zenvetia.core.crypto.asn1.Sequence;
import zenvetia.core.crypto.asn1.UTCTime;
import zenvetia.core.provider.oid.OID;

/**
 * An X.509 CRL read from its DER encoding: CertificateList ::= SEQUENCE { tbsCertList,
 * signatureAlgorithm, signatureValue }; TBSCertList ::= SEQUENCE { version OPTIONAL, signature,
 * issuer, thisUpdate, nextUpdate OPTIONAL, revokedCertificates OPTIONAL, crlExtensions [0]
 * OPTIONAL }.
 */
public class X509CRLImpl extends X509CRL {
	private final byte[] encoded;
	private final byte[] tbsCertList;
	private final AlgorithmId sigAlg;
	private final byte[] signature;
	private int version = 1;
	private final X500Name issuer;
	private final String thisUpdate;
	private String nextUpdate;
	private final Vector<X509CRLEntryImpl> revoked = new Vector<X509CRLEntryImpl>();
	private Extensions extensions;

	public X509CRLImpl(byte[] encoded) throws Asn1Exception {
		Asn1 crl = Asn1.decode(encoded);
		if (!(crl instanceof Sequence) || ((Sequence) crl).getComponents().size() != 3) {
			throw new Asn1Exception("not an X.509 CRL");
		}
		Vector c = ((Sequence) crl).getComponents();
		this.encoded = crl.encode();
		Sequence tbs = (Sequence) c.elementAt(0);
		this.tbsCertList = tbs.encode();
		this.sigAlg = new AlgorithmId(c.elementAt(1));
		this.signature = ((BitString) c.elementAt(2)).getBytes();
		Vector t = tbs.getComponents();
		int i = 0;
		if (t.elementAt(0) instanceof zenvetia.core.crypto.asn1.Integer) {
			version = ((zenvetia.core.crypto.asn1.Integer) t.elementAt(i++)).getInt() + 1;
		}
		i++; // signature, as in signatureAlgorithm
		issuer = new X500Name(t.elementAt(i++));
		thisUpdate = ((UTCTime) t.elementAt(i++)).getTime();
		if (i < t.size() && t.elementAt(i) instanceof UTCTime) {
			nextUpdate = ((UTCTime) t.elementAt(i++)).getTime();
		}
		if (i < t.size() && t.elementAt(i) instanceof Sequence) {
			Vector r = ((Sequence) t.elementAt(i++)).getComponents();
			for (int j = 0; j < r.size(); j++) {
				revoked.add(new X509CRLEntryImpl(((Asn1) r.elementAt(j)).encode()));
			}
		}
		if (i < t.size() && t.elementAt(i) instanceof Explicit) {
			extensions = new Extensions(((Explicit) t.elementAt(i)).getComponent());
		}
	}

	public byte[] getEncoded() throws CRLException {
		return encoded.clone();
	}

	public void verify(PublicKey key) throws CRLException, NoSuchAlgorithmException, InvalidKeyException,
			NoSuchProviderException, SignatureException {
		verify(Signature.getInstance(getSigAlgName()), key);
	}

	public void verify(PublicKey key, String sigProvider) throws CRLException, NoSuchAlgorithmException,
			InvalidKeyException, NoSuchProviderException, SignatureException {
		verify(Signature.getInstance(getSigAlgName(), sigProvider), key);
	}

	private void verify(Signature s, PublicKey key) throws InvalidKeyException, SignatureException {
		s.initVerify(key);
		s.update(tbsCertList);
		if (!s.verify(signature)) {
			throw new SignatureException("CRL signature does not verify");
		}
	}

	public int getVersion() {
		return version;
	}

	public Principal getIssuerDN() {
		return issuer;
	}

	public Date getThisUpdate() {
		return Validity.getDate(thisUpdate);
	}

	public Date getNextUpdate() {
		return nextUpdate == null ? null : Validity.getDate(nextUpdate);
	}

	public X509CRLEntry getRevokedCertificate(BigInteger serialNumber) {
		for (X509CRLEntryImpl e : revoked) {
			if (e.getSerialNumber().equals(serialNumber)) {
				return e;
			}
		}
		return null;
	}

	/** The entries, or null when the list has none. */
	public Set getRevokedCertificates() {
		return revoked.isEmpty() ? null : new HashSet<X509CRLEntry>(revoked);
	}

	public byte[] getTBSCertList() {
		return tbsCertList.clone();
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

	public String toString() {
		return "X.509 CRL, issuer " + issuer.getName() + ", " + revoked.size() + " revoked";
	}

	/** Whether the list names the certificate's serial number (its issuer is not compared). */
	public boolean isRevoked(Certificate cert) {
		return cert instanceof X509Certificate
				&& getRevokedCertificate(((X509Certificate) cert).getSerialNumber()) != null;
	}

	/**
	 * Supported are the CRL extensions ExtensionFactory parses: issuer alternative name, CRL
	 * number, issuing distribution point and authority key identifier.
	 */
	public boolean hasUnsupportedCriticalExtension() {
		for (Object oid : getCriticalExtensionOIDs()) {
			if (!java.util.Arrays.asList("2.5.29.18", "2.5.29.20", "2.5.29.28", "2.5.29.35").contains(oid)) {
				return true;
			}
		}
		return false;
	}

	public Set getCriticalExtensionOIDs() {
		return extensions == null ? Collections.emptySet() : extensions.getCriticalOIDs();
	}

	public Set getNonCriticalExtensionOIDs() {
		return extensions == null ? Collections.emptySet() : extensions.getNonCriticalOIDs();
	}

	public byte[] getExtensionValue(String oid) {
		Extension ext = extensions == null ? null : extensions.getExtension(oid);
		return ext == null ? null : ext.getExtnValue();
	}
}
