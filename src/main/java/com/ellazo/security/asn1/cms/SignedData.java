package com.ellazo.security.asn1.cms;

import com.ellazo.security.asn1.ASN1Encodable;
import com.ellazo.security.asn1.ASN1EncodableVector;
import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.ASN1Sequence;
import com.ellazo.security.asn1.ASN1Set;
import com.ellazo.security.asn1.ASN1TaggedObject;
import com.ellazo.security.asn1.DERInteger;
import com.ellazo.security.asn1.DERSequence;
import com.ellazo.security.asn1.DERTaggedObject;

/**
 * SignedData ::= SEQUENCE { version, digestAlgorithms SET, contentInfo ContentInfo, certificates
 * [0] IMPLICIT SET OPTIONAL, crls [1] IMPLICIT SET OPTIONAL, signerInfos SET }. Version 1 (PKCS
 * #7) unless a signer is named by key identifier, then 3.
 */
public class SignedData extends ASN1Encodable {
	private final DERInteger version;
	private final ASN1Set digestAlgorithms;
	private final ContentInfo contentInfo;
	private final ASN1Set certificates;
	private final ASN1Set crls;
	private final ASN1Set signerInfos;

	/**
	 * The version is worked out from the signers. For example, with two signers where one is named
	 * by key identifier, the version is 3; if all signers use issuer and serial number, it stays
	 * 1.
	 */
	public SignedData(ASN1Set digestAlgorithms, ContentInfo contentInfo, ASN1Set certificates, ASN1Set crls,
			ASN1Set signerInfos) {
		int v = 1;
		for (int i = 0; i < signerInfos.size(); i++) {
			// Each element is parsed through SignerInfo.getInstance, so a malformed signer fails
			// here, at construction.
			if (SignerInfo.getInstance(signerInfos.getObjectAt(i)).getSID().isTagged()) {
				v = 3;
			}
		}
		this.version = new DERInteger(v);
		this.digestAlgorithms = digestAlgorithms;
		this.contentInfo = contentInfo;
		this.certificates = certificates;
		this.crls = crls;
		this.signerInfos = signerInfos;
	}

	/**
	 * Fields are read by position. Any tagged elements after contentInfo are the optional
	 * certificate and CRL sets, and the next element is signerInfos.
	 */
	public SignedData(ASN1Sequence seq) {
		int i = 0;
		this.version = DERInteger.getInstance(seq.getObjectAt(i++));
		this.digestAlgorithms = ASN1Set.getInstance(seq.getObjectAt(i++));
		this.contentInfo = ContentInfo.getInstance(seq.getObjectAt(i++));
		ASN1Set certs = null;
		ASN1Set revs = null;
		while (seq.getObjectAt(i) instanceof ASN1TaggedObject) {
			ASN1TaggedObject t = (ASN1TaggedObject) seq.getObjectAt(i++);
			if (t.getTagNo() == 0) {
				certs = ASN1Set.getInstance(t, false);
			} else if (t.getTagNo() == 1) {
				revs = ASN1Set.getInstance(t, false);
			} else {
				// Only tags 0 and 1 are defined between contentInfo and signerInfos. Any other tag
				// stops the parse.
				throw new IllegalArgumentException("unknown tag value " + t.getTagNo());
			}
		}
		this.certificates = certs;
		this.crls = revs;
		this.signerInfos = ASN1Set.getInstance(seq.getObjectAt(i));
	}

	public static SignedData getInstance(Object obj) {
		if (obj == null || obj instanceof SignedData) {
			return (SignedData) obj;
		}
		return new SignedData(ASN1Sequence.getInstance(obj));
	}

	public ASN1Set getDigestAlgorithms() {
		return digestAlgorithms;
	}

	public ContentInfo getEncapContentInfo() {
		return contentInfo;
	}

	public ASN1Set getCertificates() {
		return certificates;
	}

	public ASN1Set getCRLs() {
		return crls;
	}

	public ASN1Set getSignerInfos() {
		return signerInfos;
	}

	/**
	 * The element order must match the parsing constructor: version, digestAlgorithms,
	 * contentInfo, [0], [1], signerInfos.
	 */
	public ASN1Object toASN1Object() {
		ASN1EncodableVector v = new ASN1EncodableVector();
		v.add(version);
		v.add(digestAlgorithms);
		v.add(contentInfo);
		if (certificates != null) {
			v.add(new DERTaggedObject(false, 0, certificates));
		}
		if (crls != null) {
			v.add(new DERTaggedObject(false, 1, crls));
		}
		v.add(signerInfos);
		return new DERSequence(v);
	}
}
