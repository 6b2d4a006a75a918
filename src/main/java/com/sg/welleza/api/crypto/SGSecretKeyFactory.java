/*
 * A single shared factory that creates SGSecretKey objects from random bytes, Key encodings or
 * byte arrays. It also converts keys to and from a DER sequence of tagged octet strings and
 * RSA-wraps the encoded form under a certificate. Tag 0 carries the key and tag 1 the IV. Absent
 * parts are left out on encoding and come back as null on decoding. Random keys come from the one
 * SGRandom the singleton owns.
 */
package com.sg.welleza.api.crypto;

import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.ASN1OctetString;
import com.ellazo.security.asn1.ASN1Sequence;
import com.ellazo.security.asn1.ASN1TaggedObject;
import com.ellazo.security.asn1.DEREncodableVector;
import com.ellazo.security.asn1.DEROctetString;
import com.ellazo.security.asn1.DERSequence;
import com.ellazo.security.asn1.DERTaggedObject;
import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.key.SGCertificate;
import com.stealien.const_;

import java.io.IOException;
import java.security.Key;

public class SGSecretKeyFactory {
private static SGSecretKeyFactory instance = null;
	
	private SGRandom random = new SGRandom();
	
	private SGSecretKeyFactory() {}
	
	/**
	 * Synchronizing the lazy creation keeps concurrent first calls from building two instances.
	 */
	public synchronized static SGSecretKeyFactory getInstance() {
		if(instance == null) instance = new SGSecretKeyFactory();
		
		return instance;
	}
	
	public SGSecretKey generate(int unit) throws SGCryptoException {
		// The key is created with a null IV.
		return this.generate(random.generate(unit), null);
	}

	public SGSecretKey generate(int klen, int ilen) {
		return this.generate(random.generate(klen), random.generate(ilen));
	}

	public SGSecretKey generate(Key key) {
		return this.generate(key.getEncoded(), null);
	}

	public SGSecretKey generate(Key key, byte[] iv) {
		return this.generate(key.getEncoded(), iv);
	}
	
	public SGSecretKey generate(byte[] keystripe) {
		return this.generate(keystripe, null);
	}
	
	public SGSecretKey generate(byte[] encoded, int index, int len) {
		byte[] key = new byte[len];
		// Copies len bytes starting at index; a range outside encoded throws
		// IndexOutOfBoundsException.
		System.arraycopy(encoded, index, key, 0, key.length);
		
		return this.generate(key);
	}
	
	public SGSecretKey generate(byte[] key, byte[] iv) {
		// Every generate overload ends here, and the arrays are stored without copying.
		return new SGSecretKey(key, iv);
	}
	
	public SGSecretKey translate(byte[] encoded) {
		byte[] key	= null;
		byte[] iv		= null;

		ASN1Sequence seq;
		try {
			seq = ASN1Sequence.getInstance(ASN1Object.fromByteArray(encoded));

			// Tags other than 0 and 1 are skipped, and a repeated tag overwrites the earlier
			// value: [0]k1, [0]k2 yields key k2.
			for (int i = 0; i < seq.size(); i++) {
				ASN1TaggedObject aso = ASN1TaggedObject.getInstance(seq.getObjectAt(i));

				if(aso.getTagNo() == 0) {
					key				= ASN1OctetString.getInstance(aso.getObject()).getOctets();
				} else if(aso.getTagNo() == 1) {
					iv				= ASN1OctetString.getInstance(aso.getObject()).getOctets();
				}
			}
		} catch(IOException e) {
			// Only parse IOExceptions are converted, with the cause message appended.
			throw new IllegalArgumentException(const_.S4(10190) + e.getMessage());
		}

		return new SGSecretKey(key, iv);
	}
	
	public byte[] translate(SGSecretKey key) {
		DEREncodableVector v = new DEREncodableVector();
		
		// The key is always added before the IV, so a key with both encodes as SEQUENCE { [0] key,
		// [1] iv }.
		if(key.getKey()	!= null)	v.add(new DERTaggedObject(0, new DEROctetString(key.getKey())));
		if(key.getIv()	!= null)	v.add(new DERTaggedObject(1, new DEROctetString(key.getIv())));

		DERSequence secretkey = new DERSequence(v);
		
		return secretkey.getDEREncoded();
	}
	
	public byte[] wrap(SGCertificate cert, SGSecretKey key) throws SGCryptoException {
		// The RSA implementation is chosen from the certificate type in init, and the whole DER
		// encoding is encrypted in one doFinal.
		SGRsaCipher cipher = new SGRsaCipher(const_.S4(10191));
		cipher.init(cert);

		return cipher.doFinal(this.translate(key));
	}
}
