/*
 * Models PKCS #7 SignedData as an ASN.1 SEQUENCE: version, digest algorithm set, ContentInfo, an
 * optional certificate set tagged [0], an optional CRL set tagged [1] and the signer info set. One
 * constructor encodes these parts from caller-supplied sets. The other two decode an existing
 * structure and delegate the nested parts to CertificateSet, CRLSet and SignerInfo. While
 * decoding, the message digest attribute value from the signer infos is copied up, so callers can
 * read it without iterating signers.
 */
package zenvetia.core.crypto.pkcs7;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import zenvetia.core.crypto.asn1.Asn1;
import zenvetia.core.crypto.asn1.Asn1Exception;
import zenvetia.core.crypto.asn1.Constructed;
import zenvetia.core.crypto.asn1.Integer;
import zenvetia.core.crypto.asn1.OctetString;
import zenvetia.core.crypto.asn1.Sequence;
import zenvetia.core.crypto.asn1.SetOf;
import zenvetia.core.crypto.x509.AlgorithmId;
import zenvetia.core.provider.oid.OID;

/**
 * Implement a class for encoding the signed data to the PKCS #7 signed data
 * format
 */
public final class SignedData extends Sequence {

	// the version of the sig format
	private int version = 1;

	// the digest algorithms
	private Set digestAlgos;

	// the content information
	private ContentInfo contentInfo;

	// the set of certificate
	private Set certificates; // = null

	// the certificate revocation lists
	private Set crls;

	// and the signer identification
	private Set signerInfos;

	// the attributes message digest
	private byte[] signedAttrsMessageDigestValue;

	public SignedData(Set digestAlgos, ContentInfo contentInfo,
			Set certificates, Set crls, Set signerInfos) {

		// add the version
		addComponent(new Integer(1));

		// add the digest algorithms
		this.digestAlgos = digestAlgos;
		// Each entry is a fresh AlgorithmId built from the OID that the name table maps back from
		// the given algorithm's name, not the object passed in.
		SetOf digestAlgoSet = new SetOf();
		Iterator i = digestAlgos.iterator();
		while (i.hasNext()) {
			AlgorithmId digestAlgorithm = (AlgorithmId) i.next();
			String algName = OID.getAlgName(digestAlgorithm.getOid());
			AlgorithmId digestAlg = new AlgorithmId(OID.getAlgOid(algName));
			digestAlgoSet.addComponent(digestAlg);
		}
		addComponent(digestAlgoSet);

		// add the content info
		this.contentInfo = contentInfo;
		addComponent(contentInfo);

		// Both optional sets share this try, so a failure building the certificate set also skips
		// the CRL set; the exception is printed and encoding continues with the signer infos.
		try {
			// add the certs
			if (null != certificates) {
				this.certificates = certificates;
				CertificateSet certificateset = new CertificateSet(certificates);
				// Context-specific class with tag numbers 0 and 1 marks the certificate and CRL
				// sets; the decoding constructors test exactly these numbers to find them.
				certificateset.setTagNumber(0);
				certificateset.setTagClass((byte) 0x80);
				addComponent(certificateset);
			}

			// add the crls
			if (null != crls) {
				this.crls = crls;
				CRLSet crlset = new CRLSet(crls);
				crlset.setTagNumber(1);
				crlset.setTagClass((byte) 0x80);
				addComponent(crlset);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// and the signer infos
		this.signerInfos = signerInfos;
		// Signer infos are added in the set's iteration order.
		SetOf signerInfoSet = new SetOf();
		i = signerInfos.iterator();
		while (i.hasNext())
			signerInfoSet.addComponent((SignerInfo) i.next());
		addComponent(signerInfoSet);
	}

	/**
	 * The local vector shadows the inherited components field, so every read here comes from seq
	 * and this object's own components are not filled.
	 */
	public SignedData(Sequence seq) throws Asn1Exception {
		
		int signerIndex = 0;
		Vector components = seq.getComponents();
		// Index of the next component after ContentInfo; each optional tagged set found advances
		// it. With version, algorithms, content, [0] certs, [1] CRLs and signers it goes 3 to 4 to
		// 5. With only CRLs, element 3 has tag 1, so it goes 3 to 4.
		int signerInfoIndex = 3;

		// firstly, get the version
		version = ((Integer) components.elementAt(0)).getInt();

		// get the digest algorithms
		digestAlgos = new HashSet();

		Vector digestAlgSet = ((SetOf) components.elementAt(1)).getComponents();
		for (int x = 0; x < digestAlgSet.size(); x++)
			digestAlgos.add(new AlgorithmId(((Asn1) digestAlgSet.elementAt(x))
					.encode()));

		// get the content info
		contentInfo = new ContentInfo(((Asn1) components.elementAt(2)).encode());

		// get the certificates
		try {
			// A component that is not a Constructed throws ClassCastException, which is caught so
			// the index stays unchanged.
			if (((Constructed) components.elementAt(3)).getTagNumber() == 0) {
				certificates = (new CertificateSet( ((Asn1) components.elementAt(3)).encode())).getCerts();
				signerInfoIndex = 4;
			}
		} catch (ClassCastException ee) {
		}

		// get the crls, if any
		if (components.size() > signerInfoIndex) {

			try {
				if (((Constructed) components.elementAt(signerInfoIndex))
						.getTagNumber() == 1) {
					crls = (new CRLSet(((Asn1) components
							.elementAt(signerInfoIndex)).encode())).getCRLs();
					signerInfoIndex++;
				}
			} catch (ClassCastException ee) {
			}

			// get the signer infos
			signerInfos = new HashSet();
			// The component at the final index must be the signer SET OF; when nothing follows the
			// optional sets, the else branch sets an empty set.
			Vector signerSet = ((SetOf) components.elementAt(signerInfoIndex))
					.getComponents();
			for (; signerIndex < signerSet.size(); signerIndex++) {
				SignerInfo asi = new SignerInfo(((Asn1) signerSet
						.elementAt(signerIndex)).encode());
				
				signerInfos.add(asi);
				// When several signers carry a digest value, the one from the last signer in
				// encoded order is kept.
				if (asi.getSignedAttrsMessageDigestValue() != null) {
					signedAttrsMessageDigestValue = asi.getSignedAttrsMessageDigestValue();
				}
			}
		} else
			signerInfos = new HashSet();
	}

	/**
	 * Decodes into this object's own components, then reads them with the same layout rules as the
	 * Sequence constructor.
	 */
	public SignedData(byte[] encodedSignedData) throws Asn1Exception {

		doDecode(encodedSignedData);
		
		int signerIndex = 0;

		// firstly, get the version
		version = ((Integer) components.elementAt(0)).getInt();

		// get the digest algorithms
		digestAlgos = new HashSet();

		Vector digestAlgSet = ((SetOf) components.elementAt(1)).getComponents();
		for (int x = 0; x < digestAlgSet.size(); x++)
			digestAlgos.add(new AlgorithmId(((Asn1) digestAlgSet.elementAt(x))
					.encode()));

		// get the content info
		contentInfo = new ContentInfo(((Asn1) components.elementAt(2)).encode());

		// get the certificates
		int signerInfoIndex = 3;
		try {
			if (((Constructed) components.elementAt(3)).getTagNumber() == 0) {
				certificates = (new CertificateSet(((Asn1) components
						.elementAt(3)).encode())).getCerts();
				signerInfoIndex = 4;
			}
		} catch (ClassCastException e) {
			e.printStackTrace();
		}

		// get the crls, if any
		if (components.size() > signerInfoIndex) {

			try {
				if (((Constructed) components.elementAt(signerInfoIndex))
						.getTagNumber() == 1) {
					crls = (new CRLSet(((Asn1) components
							.elementAt(signerInfoIndex)).encode())).getCRLs();
					signerInfoIndex++;
				}
			} catch (ClassCastException ee) {
			}

			// get the signer infos
			signerInfos = new HashSet();
			Vector signerSet = ((SetOf) components.elementAt(signerInfoIndex))
					.getComponents();
			for (; signerIndex < signerSet.size(); signerIndex++) {
				SignerInfo asi = new SignerInfo(((Asn1) signerSet
						.elementAt(signerIndex)).encode());

				signerInfos.add(asi);
				if (asi.getSignedAttrsMessageDigestValue() != null) {
					signedAttrsMessageDigestValue = asi.getSignedAttrsMessageDigestValue();
				}
			}

		} else
			signerInfos = new HashSet();
	}

	public Set getCRLs() {
		return crls;
	}

	public Set getCertificates() {
		return certificates;
	}

	public ContentInfo getContentInfo() {
		return contentInfo;
	}

	public Set getDigestAlgorithm() {
		return digestAlgos;
	}

	public byte[] getSignedAttrsMessageDigestValue() {
		return signedAttrsMessageDigestValue;
	}

	/**
	 * Requires the content info to carry an OctetString; null content makes this call throw.
	 */
	public byte[] getSignedMessage() {
		return ((OctetString) contentInfo.getContent()).getContents();
	}

	public Set getSignerInfos() {
		return signerInfos;
	}

	public int getVersion() {
		return version;
	}
}
