package com.ellazo.security.asn1.x509;

import com.ellazo.security.asn1.ASN1Encodable;
import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.ASN1OctetString;
import com.ellazo.security.asn1.DEROctetString;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** SubjectKeyIdentifier ::= OCTET STRING */
public class SubjectKeyIdentifier extends ASN1Encodable {
	private final byte[] keyIdentifier;

	/**
	 * The array is held as given, and getKeyIdentifier returns that same array.
	 */
	public SubjectKeyIdentifier(byte[] keyIdentifier) {
		this.keyIdentifier = keyIdentifier;
	}

	/** The SHA-1 of the key's BIT STRING value (RFC 5280, 4.2.1.2, method 1). */
	public SubjectKeyIdentifier(SubjectPublicKeyInfo spki) {
		// Takes a 20-byte SHA-1 of the BIT STRING's bytes. Every Java platform must provide SHA-1,
		// so the catch only covers a broken runtime.
		try {
			this.keyIdentifier = MessageDigest.getInstance("SHA-1").digest(spki.getPublicKeyData().getBytes());
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Accepts an instance, a SubjectPublicKeyInfo (hashed as above), or anything readable as an
	 * OCTET STRING.
	 */
	public static SubjectKeyIdentifier getInstance(Object obj) {
		if (obj == null || obj instanceof SubjectKeyIdentifier) {
			return (SubjectKeyIdentifier) obj;
		}
		if (obj instanceof SubjectPublicKeyInfo) {
			return new SubjectKeyIdentifier((SubjectPublicKeyInfo) obj);
		}
		return new SubjectKeyIdentifier(ASN1OctetString.getInstance(obj).getOctets());
	}

	public byte[] getKeyIdentifier() {
		return keyIdentifier;
	}

	public ASN1Object toASN1Object() {
		return new DEROctetString(keyIdentifier);
	}
}
