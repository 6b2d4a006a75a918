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
 * SignedAndEnvelopedData ::= SEQUENCE { version (1), recipientInfos SET, digestAlgorithms SET,
 * encryptedContentInfo, certificates [0] IMPLICIT SET OPTIONAL, crls [1] IMPLICIT SET OPTIONAL,
 * signerInfos SET } (PKCS #7).
 */
public class SignedAndEnvelopedData extends ASN1Encodable {
	private final DERInteger version;
	private final ASN1Set recipientInfos;
	private final ASN1Set digestAlgorithms;
	private final EncryptedContentInfo encryptedContentInfo;
	private final ASN1Set certificates;
	private final ASN1Set crls;
	private final ASN1Set signerInfos;

	/**
	 * The version is always 1 when building. certificates and crls may be null and are then left
	 * out of the encoding.
	 */
	public SignedAndEnvelopedData(ASN1Set recipientInfos, ASN1Set digestAlgorithms,
			EncryptedContentInfo encryptedContentInfo, ASN1Set certificates, ASN1Set crls, ASN1Set signerInfos) {
		this.version = new DERInteger(1);
		this.recipientInfos = recipientInfos;
		this.digestAlgorithms = digestAlgorithms;
		this.encryptedContentInfo = encryptedContentInfo;
		this.certificates = certificates;
		this.crls = crls;
		this.signerInfos = signerInfos;
	}

	/**
	 * Fields are read by position. The optional tagged sets can only sit between
	 * encryptedContentInfo and signerInfos.
	 */
	public SignedAndEnvelopedData(ASN1Sequence seq) {
		int i = 0;
		this.version = DERInteger.getInstance(seq.getObjectAt(i++));
		this.recipientInfos = ASN1Set.getInstance(seq.getObjectAt(i++));
		this.digestAlgorithms = ASN1Set.getInstance(seq.getObjectAt(i++));
		this.encryptedContentInfo = EncryptedContentInfo.getInstance(seq.getObjectAt(i++));
		ASN1Set certs = null;
		ASN1Set revs = null;
		// Consumes every tagged element after encryptedContentInfo. The first untagged element
		// that follows is taken as signerInfos.
		while (seq.getObjectAt(i) instanceof ASN1TaggedObject) {
			ASN1TaggedObject t = (ASN1TaggedObject) seq.getObjectAt(i++);
			if (t.getTagNo() == 0) {
				// The tags are implicit (false), matching toASN1Object, so the tagged object's
				// content is itself the SET.
				certs = ASN1Set.getInstance(t, false);
			} else {
				revs = ASN1Set.getInstance(t, false);
			}
		}
		this.certificates = certs;
		this.crls = revs;
		this.signerInfos = ASN1Set.getInstance(seq.getObjectAt(i));
	}

	public static SignedAndEnvelopedData getInstance(Object obj) {
		if (obj == null || obj instanceof SignedAndEnvelopedData) {
			return (SignedAndEnvelopedData) obj;
		}
		return new SignedAndEnvelopedData(ASN1Sequence.getInstance(obj));
	}

	public ASN1Set getRecipientInfos() {
		return recipientInfos;
	}

	public ASN1Set getDigestAlgorithms() {
		return digestAlgorithms;
	}

	public EncryptedContentInfo getEncryptedContentInfo() {
		return encryptedContentInfo;
	}

	public ASN1Set getCertificates() {
		return certificates;
	}

	public ASN1Set getSignerInfos() {
		return signerInfos;
	}

	/**
	 * The order of elements is fixed by the ASN.1 definition, and the parser relies on it.
	 * certificates must come before crls, and both come before signerInfos.
	 */
	public ASN1Object toASN1Object() {
		ASN1EncodableVector v = new ASN1EncodableVector();
		v.add(version);
		v.add(recipientInfos);
		v.add(digestAlgorithms);
		v.add(encryptedContentInfo);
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
