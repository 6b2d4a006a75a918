package zenvetia.core.provider.rsa.sig;

import java.security.NoSuchAlgorithmException;

import zenvetia.core.crypto.asn1.Asn1Exception;
import zenvetia.core.crypto.asn1.Null;
import zenvetia.core.crypto.asn1.OctetString;
import zenvetia.core.crypto.asn1.Oid;
import zenvetia.core.crypto.asn1.Sequence;
import zenvetia.core.provider.oid.OID;

/**
 * EMSA-PKCS1-v1_5 (RFC 8017, 9.2): 0x00 0x01 0xFF.. 0x00 followed by the DER DigestInfo of the
 * digest.
 */
public class EMSA_PKCS1_V1_5 {
	private final String digestOid;

	private EMSA_PKCS1_V1_5(String digestOid) {
		this.digestOid = digestOid;
	}

	/** For the digest of that name ("SHA-256" or "SHA256"). */
	public static EMSA_PKCS1_V1_5 getInstance(String digestAlgorithm) throws NoSuchAlgorithmException {
		// Hyphens are dropped so "SHA-256" finds the table's "SHA256" entry.
		String oid = digestAlgorithm == null ? null : OID.getAlgOid(digestAlgorithm.replace("-", ""));
		if (oid == null) {
			throw new NoSuchAlgorithmException("no digest OID for " + digestAlgorithm);
		}
		return new EMSA_PKCS1_V1_5(oid);
	}

	/** The encoded message of emLen octets for the digest. */
	public byte[] encode(byte[] digest, int emLen) throws Asn1Exception {
		Sequence alg = new Sequence();
		alg.addComponent(new Oid(digestOid));
		// The algorithm parameters are an explicit NULL, not omitted.
		alg.addComponent(new Null());
		Sequence digestInfo = new Sequence();
		digestInfo.addComponent(alg);
		digestInfo.addComponent(new OctetString(digest));
		byte[] t = digestInfo.encode();
		// The 11 covers 0x00 0x01, at least eight 0xFF octets and the 0x00 separator. SHA-256's
		// 51-octet DigestInfo needs an emLen of at least 62.
		if (emLen < t.length + 11) {
			throw new Asn1Exception("intended encoded message length too short");
		}
		// em[0] and the separator before the DigestInfo stay 0 from array initialization.
		byte[] em = new byte[emLen];
		em[1] = 0x01;
		// Fills from index 2 up to the separator at emLen - t.length - 1.
		for (int i = 2; i < emLen - t.length - 1; i++) {
			em[i] = (byte) 0xff;
		}
		System.arraycopy(t, 0, em, emLen - t.length, t.length);
		return em;
	}
}
