package com.sg.welleza.api.key;

import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.ASN1OctetString;
import com.ellazo.security.asn1.ASN1Sequence;
import com.ellazo.security.asn1.ASN1TaggedObject;
import com.ellazo.security.asn1.DERObjectIdentifier;
import com.ellazo.security.asn1.DEROctetString;
import com.ellazo.security.asn1.x509.AuthorityKeyIdentifier;
import com.ellazo.security.asn1.x509.PolicyInformation;
import com.ellazo.security.asn1.x509.SubjectKeyIdentifier;
import com.ellazo.security.asn1.x509.X509Extensions;

import java.io.IOException;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.List;

/**
 * Read access to the extensions of a certificate: each getter returns null when the certificate
 * does not carry the extension.
 */
public abstract class SGCertificateExtension {
	/** id-ad-ocsp, the access method of an OCSP responder in AuthorityInfoAccess */
	private static final String ID_AD_OCSP = "1.3.6.1.5.5.7.48.1";

	/** id-pe-authorityInfoAccess */
	private static final String ID_PE_AUTHORITY_INFO_ACCESS = "1.3.6.1.5.5.7.1.1";

	protected final X509Certificate x509Cert;

	protected SGCertificateExtension(X509Certificate x509Cert) {
		this.x509Cert = x509Cert;
	}

	/** The extension value with its OCTET STRING wrapping removed, parsed; null if absent. */
	private ASN1Object getExtensionObject(String oid) {
		// getExtensionValue gives the extnValue still wrapped as a DER OCTET STRING, or null when
		// the extension is absent.
		byte[] value = x509Cert.getExtensionValue(oid);
		if (value == null) {
			return null;
		}
		try {
			// Two parses are needed. The first reads the outer OCTET STRING; the second parses its
			// contents, which are the extension itself (for example, the SEQUENCE of
			// AccessDescription for AuthorityInfoAccess).
			return ASN1Object.fromByteArray(DEROctetString.getInstance(ASN1Object.fromByteArray(value)).getOctets());
		} catch (IOException e) {
			// The exception is unchecked so the getters need no throws clause; a malformed
			// extension surfaces as IllegalArgumentException.
			throw new IllegalArgumentException("bad extension " + oid + ": " + e.getMessage());
		}
	}

	/** The OCSP responder URL from the AuthorityInfoAccess extension. */
	public String getAuthorityInfoAccess() {
		ASN1Object aia = getExtensionObject(ID_PE_AUTHORITY_INFO_ACCESS);
		if (aia == null) {
			return null;
		}
		// The value is a SEQUENCE of AccessDescription { accessMethod OID, accessLocation
		// GeneralName }.
		ASN1Sequence descriptions = ASN1Sequence.getInstance(aia);
		for (int i = 0; i < descriptions.size(); i++) {
			ASN1Sequence description = ASN1Sequence.getInstance(descriptions.getObjectAt(i));
			String method = DERObjectIdentifier.getInstance(description.getObjectAt(0)).getId();
			ASN1TaggedObject location = ASN1TaggedObject.getInstance(description.getObjectAt(1));
			// GeneralName uniformResourceIdentifier [6] IA5String, implicitly tagged
			if (ID_AD_OCSP.equals(method) && location.getTagNo() == 6) {
				// The IA5String bytes are ASCII, so the default charset gives the URL unchanged.
				return new String(ASN1OctetString.getInstance(location, false).getOctets());
			}
		}
		return null;
	}

	public byte[] getAuthorityKeyIdentifier() {
		ASN1Object aki = getExtensionObject(X509Extensions.AuthorityKeyIdentifier.getId());
		return aki == null ? null : AuthorityKeyIdentifier.getInstance(aki).getKeyIdentifier();
	}

	/** The first extended key usage OID. */
	public String getExtKeyUsage() throws CertificateParsingException {
		List<String> usages = x509Cert.getExtendedKeyUsage();
		// getExtendedKeyUsage returns null when the extension is absent; when several usages are
		// present, only the first is returned.
		return usages == null || usages.isEmpty() ? null : usages.get(0);
	}

	/** The first policy identifier of the CertificatePolicies extension. */
	public String getPolicyOid() {
		ASN1Object policies = getExtensionObject(X509Extensions.CertificatePolicies.getId());
		// An empty policy sequence is treated like a missing extension.
		if (policies == null || ASN1Sequence.getInstance(policies).size() == 0) {
			return null;
		}
		return PolicyInformation.getInstance(ASN1Sequence.getInstance(policies).getObjectAt(0)).getPolicyIdentifier().getId();
	}

	public byte[] getSubjectKeyIdentifier() {
		ASN1Object ski = getExtensionObject(X509Extensions.SubjectKeyIdentifier.getId());
		return ski == null ? null : SubjectKeyIdentifier.getInstance(ski).getKeyIdentifier();
	}
}
