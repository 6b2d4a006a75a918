package zenvetia.core.crypto.pkcs7;

import com.stealien.const_;

import java.util.Set;

import zenvetia.core.crypto.asn1.Asn1;
import zenvetia.core.crypto.asn1.Asn1Exception;
import zenvetia.core.crypto.asn1.Explicit;
import zenvetia.core.crypto.asn1.Integer;
import zenvetia.core.crypto.asn1.OctetString;
import zenvetia.core.crypto.asn1.Sequence;
import zenvetia.core.crypto.asn1.SetOf;
import zenvetia.core.crypto.x509.AlgorithmId;
import zenvetia.core.provider.oid.OID;

/**
 * Implement a class for encoding the signer info
 */
public final class SignerInfo extends Sequence {

	// the sig version
	private int version = 1;

	// the issuer id
	private IssuerAndSerialNumber issuer;

	// the digest algorithm
	private AlgorithmId digestAlgo;

	// the signed attributes
	private SignedAttributes signedAtts;

	// the signature algorithm
	private AlgorithmId signatureAlgo;

	// the enciphered digest
	private byte[] signature;

	// message digest attribute in signedAtts
	private byte[] signedAttrsMessageDigestValue;

	/**
	 * Components in order: version 1, issuer, digest algorithm, optional [0] signed attributes,
	 * signature algorithm, then the signature octets.
	 */
	public SignerInfo(IssuerAndSerialNumber issuer, AlgorithmId digestAlgo,
			Set signedAttrSet, String signatureAlgorithm, byte[] signature) {
		try {
			// add the version
			addComponent(new Integer(1));

			// add in the issuer id
			this.issuer = issuer;
			addComponent(issuer);

			// add in the digest alg
			this.digestAlgo = digestAlgo;
			addComponent(digestAlgo);

			// tag the signed attributes as context-specific [0]
			if (null == signedAttrSet)
				signedAtts = null;
			else {
				signedAtts = new SignedAttributes(signedAttrSet);
				// The decoder reads the signed attributes back from this tagged position.
				signedAtts.setTagNumber(0);
				signedAtts.setTagClass((byte) 0x80);
				addComponent(signedAtts);
			}

			// add the signature algorithm
			if (signatureAlgorithm.equals("SHA-1/DSA")) {
				this.signatureAlgo = new AlgorithmId(OID
						.getAlgOid(signatureAlgorithm), false);
			} else {
				this.signatureAlgo = new AlgorithmId(OID
						.getAlgOid(signatureAlgorithm), false);
			}

			addComponent(this.signatureAlgo);

			// and the signature
			this.signature = signature;
			addComponent(new OctetString(signature));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// a version 3 encoding may come with or without the issuer id,
	// so both layouts are tried

	public SignerInfo(byte[] encodedSig) throws Asn1Exception {

		// decode the sig data
		doDecode(encodedSig);

		// get the version
		version = ((Integer) components.elementAt(0)).getInt();

		// Version 3 first tries the layout with the issuer at index 1. If any Asn1Exception is
		// thrown, everything is reread one index lower, with no issuer. Other versions use the
		// component count: 6 means signed attributes are present, 5 means none, and any other
		// count throws. Only version 3 extracts the message digest value; otherwise it stays null.
		if (version == 3) {

			// The message digest path is signed attributes, then the second attribute, then its
			// value SET, then the first value as an OctetString. This depends on the attribute's
			// position, not its type.
			try {
				// get the issuer id
				issuer = new IssuerAndSerialNumber(((Asn1) components
						.elementAt(1)).encode());

				// and the digest algorithm
				digestAlgo = new AlgorithmId(((Asn1) components.elementAt(2))
						.encode());

				// get the signed atts
				signedAtts = new SignedAttributes(((Asn1) components.elementAt(
						3)).encode());

				// and parse the message digest value

				signedAttrsMessageDigestValue = ((OctetString) ((SetOf) ((Sequence) ((Explicit) components
						.elementAt(3)).getComponents().elementAt(1))
						.getComponents().elementAt(1)).getComponents()
						.elementAt(0)).getBytes();

				// and the signature algorithm
				signatureAlgo = new AlgorithmId(((Asn1) components.elementAt(4))
						.encode());

				// and finally, the encrypted digest
				signature = ((OctetString) components.elementAt(5)).getBytes();
			} catch (Asn1Exception a1) {

				// no issuer id

				// and the digest algorithm
				digestAlgo = new AlgorithmId(((Asn1) components.elementAt(1))
						.encode());

				// get the signed atts
				signedAtts = new SignedAttributes(((Asn1) components.elementAt(
						2)).encode());

				// Same position-based path as above, one index lower.
				signedAttrsMessageDigestValue = ((OctetString) ((SetOf) ((Sequence) ((Explicit) components
						.elementAt(2)).getComponents().elementAt(1))
						.getComponents().elementAt(1)).getComponents()
						.elementAt(0)).getBytes();

				// and the signature algorithm
				signatureAlgo = new AlgorithmId(((Asn1) components.elementAt(3))
						.encode());

				// and finally, the encrypted digest
				signature = ((OctetString) components.elementAt(4)).getBytes();
			}
		} else if (components.size() == 6) { // normal
			// get the issuer id
			issuer = new IssuerAndSerialNumber(((Asn1) components.elementAt(1))
					.encode());

			// and the digest algorithm
			digestAlgo = new AlgorithmId(((Asn1) components.elementAt(2))
					.encode());

			// get the signed attributes
			signedAtts = new SignedAttributes(((Asn1) components.elementAt(3))
					.encode());

			// and the signature algorithm
			signatureAlgo = new AlgorithmId(((Asn1) components.elementAt(4))
					.encode());

			// and finally, the encrypted digest
			signature = ((OctetString) components.elementAt(5)).getBytes();
		} else if (components.size() == 5) { // normal no SignedAttribute

			// get the issuer id
			issuer = new IssuerAndSerialNumber(((Asn1) components.elementAt(1))
					.encode());

			// and the digest algorithm
			digestAlgo = new AlgorithmId(((Asn1) components.elementAt(2))
					.encode());

			// and the signature algorithm
			signatureAlgo = new AlgorithmId(((Asn1) components.elementAt(3))
					.encode());

			// and finally, the encrypted digest
			signature = ((OctetString) components.elementAt(4)).getBytes();

		} else {

			// did not know what type of encoding
			throw new Asn1Exception(const_.S5(13412));
		}
	}

	// get digest algorithm name in string format
	public String getDigestAlgorithm() {
		// The name comes from the OID table lookup, not from the encoding.
		return OID.getAlgName(digestAlgo.getOid());
	}

	public IssuerAndSerialNumber getIssuerAndSerialNumber() {
		return issuer;
	}

	// get signature bytes
	public byte[] getSignature() {
		return signature;
	}

	// get signature algorithm
	public String getSignatureAlgorithm() {
		return OID.getAlgName(signatureAlgo.getOid());
	}

	// get the signed attributes
	public Set getSignedAttributes() {
		// Returns null when the signer carries no signed attributes.
		if (null != signedAtts)
			return signedAtts.getAttributes();
		else
			return null;
	}

	public byte[] getSignedAttrsMessageDigestValue() {
		return signedAttrsMessageDigestValue;
	}

	// get the to be signed data
	public byte[] getToBeSigned() {
		// Returns the encoded signed attributes, or null when there are none.
		if (null != signedAtts)
			return signedAtts.encode();
		else
			return null;
	}

	// get the version
	public int getVersion() {
		return version;
	}
}
