package com.ellazo.security.asn1;

import java.io.IOException;
import java.util.Arrays;

/**
 * A structure with a DER form: subclasses give it as toASN1Object. Two structures are equal when
 * their DER encodings are.
 */
public abstract class ASN1Encodable implements DEREncodable {

	public abstract ASN1Object toASN1Object();

	public ASN1Object getDERObject() {
		return toASN1Object();
	}

	public byte[] getEncoded() throws IOException {
		DEROutputStream out = new DEROutputStream();
		out.writeObject(this);
		return out.toByteArray();
	}

	/** The DER encoding, or null when the structure cannot be encoded. */
	public byte[] getDEREncoded() {
		try {
			return getEncoded();
		} catch (IOException e) {
			// The encoding failure is dropped here; callers only see null.
			return null;
		}
	}

	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof DEREncodable)) {
			return false;
		}
		// Structures of different classes with the same DER bytes are equal. Two that both fail to
		// encode (null) are also equal.
		return Arrays.equals(getDEREncoded(), ((DEREncodable) o).getDERObject().getDEREncoded());
	}

	public int hashCode() {
		// Hashes the same bytes equals compares, so the two agree. It is 0 when encoding fails.
		return Arrays.hashCode(getDEREncoded());
	}
}
