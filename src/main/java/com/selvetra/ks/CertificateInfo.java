package com.selvetra.ks;

import java.math.BigInteger;
import java.util.List;

/**
 * The fields of a DER X.509 certificate that the store reads. A certificate that does not parse
 * throws KSException(-101).
 */
public class CertificateInfo {
	private static final byte[] SHA1_RSA = Asn1Util.encodeOid("1.2.840.113549.1.1.5");
	private static final byte[] SHA256_RSA = Asn1Util.encodeOid("1.2.840.113549.1.1.11");
	private static final byte[] POLICIES = Asn1Util.encodeOid("2.5.29.32");
	private static final byte[] SUBJECT_ALT_NAME = Asn1Util.encodeOid("2.5.29.17");

	/** The certificatePolicies extension's first policy: its OID and first qualifier's value. */
	public static class Policy {
		public byte[] oid;
		public byte[] qualifier;
	}

	/** The extensions the store reads; absent ones are null. */
	public static class Extensions {
		public Policy policy;
		/** The virtual ID (BIT STRING bits) of the subjectAltName identify-data, if any. */
		public byte[] vid;
	}

	public int version;
	public BigInteger serialNumber;
	public byte[] serialBytes;
	public String signatureAlgorithm;
	public String hashAlgorithm;
	public CertName issuer;
	public CertName subject;
	/** UTCTime text YYMMDDhhmmssZ. */
	public byte[] notBefore;
	public byte[] notAfter;
	public byte[] publicKeyOid;
	/** The subject public key (the BIT STRING's bits). */
	public byte[] publicKey;
	public Extensions extensions = new Extensions();

	public CertificateInfo() {
	}

	public CertificateInfo(byte[] der) throws KSException {
		try {
			List<Asn1Node> cert = Asn1Util.parseNode(der, 0).children();
			List<Asn1Node> tbs = cert.get(0).children();
			int i = 0;
			version = 1;
			if (tbs.get(0).type == 0xa0) {
				version = Asn1Util.parseNode(der, tbs.get(0).contentOffset).content()[0] + 1;
				i++;
			}
			serialBytes = tbs.get(i++).content();
			serialNumber = new BigInteger(serialBytes);
			i++; // the TBS copy of the signature algorithm
			issuer = readName(tbs.get(i++));
			List<Asn1Node> validity = tbs.get(i++).children();
			notBefore = utcText(validity.get(0));
			notAfter = utcText(validity.get(1));
			subject = readName(tbs.get(i++));
			List<Asn1Node> spki = tbs.get(i++).children();
			publicKeyOid = spki.get(0).children().get(0).content();
			byte[] bits = spki.get(1).content();
			publicKey = new byte[bits.length - 1];
			System.arraycopy(bits, 1, publicKey, 0, publicKey.length);
			for (; i < tbs.size(); i++) {
				if (tbs.get(i).type == 0xa3) {
					readExtensions(Asn1Util.parseNode(der, tbs.get(i).contentOffset));
				}
			}
			byte[] alg = cert.get(1).children().get(0).content();
			if (Asn1Util.matchPolicy(alg, SHA1_RSA) == 0) {
				signatureAlgorithm = "sha1RSA";
				hashAlgorithm = "SHA1";
			} else if (Asn1Util.matchPolicy(alg, SHA256_RSA) == 0) {
				signatureAlgorithm = "sha256RSA";
				hashAlgorithm = "SHA256";
			} else {
				signatureAlgorithm = "";
				hashAlgorithm = "";
			}
		} catch (RuntimeException e) {
			throw new KSException(-101);
		}
	}

	private static CertName readName(Asn1Node name) throws KSException {
		CertName result = new CertName();
		for (Asn1Node rdn : name.children()) {
			for (Asn1Node attribute : rdn.children()) {
				List<Asn1Node> pair = attribute.children();
				result.add(pair.get(0).content(), pair.get(1).content());
			}
		}
		return result;
	}

	// GeneralizedTime (tag 0x18) loses its century so both kinds read as YYMMDDhhmmssZ.
	private static byte[] utcText(Asn1Node time) {
		byte[] text = time.content();
		if (time.type == 0x18) {
			byte[] utc = new byte[text.length - 2];
			System.arraycopy(text, 2, utc, 0, utc.length);
			return utc;
		}
		return text;
	}

	private void readExtensions(Asn1Node sequence) throws KSException {
		for (Asn1Node extension : sequence.children()) {
			List<Asn1Node> parts = extension.children();
			byte[] oid = parts.get(0).content();
			Asn1Node value = parts.get(parts.size() - 1);
			Asn1Node inner = Asn1Util.parseNode(value.source, value.contentOffset);
			if (Asn1Util.matchPolicy(oid, POLICIES) == 0) {
				List<Asn1Node> info = inner.children().get(0).children();
				Policy policy = new Policy();
				policy.oid = info.get(0).content();
				if (info.size() > 1) {
					List<Asn1Node> qualifier = info.get(1).children().get(0).children();
					policy.qualifier = qualifier.get(qualifier.size() - 1).content();
				}
				extensions.policy = policy;
			} else if (Asn1Util.matchPolicy(oid, SUBJECT_ALT_NAME) == 0) {
				extensions.vid = findBitString(inner);
			}
		}
	}

	private static byte[] findBitString(Asn1Node node) throws KSException {
		if (node.type == 0x03) {
			byte[] bits = node.content();
			byte[] out = new byte[bits.length - 1];
			System.arraycopy(bits, 1, out, 0, out.length);
			return out;
		}
		if ((node.type & 0x20) == 0) {
			return null;
		}
		for (Asn1Node child : node.children()) {
			byte[] found = findBitString(child);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
