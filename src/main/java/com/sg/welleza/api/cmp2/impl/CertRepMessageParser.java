/*
 * Parses a CMP certificate response, collecting one certificate per response and, when present, a
 * decrypted private key. parse runs the inherited status check on each CertResponse and then calls
 * getCertificate. getCertificate first decrypts any enclosed private key with the signing key. It
 * then returns either the plain certificate's DER bytes or the encrypted certificate decrypted
 * with the KM key. decrypt recovers a symmetric key with RSA and chooses SEED, AES or DES from the
 * algorithm identifiers. Results are read through the getters after parse returns.
 */
package com.sg.welleza.api.cmp2.impl;

import com.ellazo.security.asn1.ASN1Encodable;
import com.ellazo.security.asn1.ASN1OctetString;
import com.ellazo.security.asn1.cmp.CertRepMessage;
import com.ellazo.security.asn1.cmp.CertResponse;
import com.ellazo.security.asn1.cmp.CertifiedKeyPair;
import com.ellazo.security.asn1.crmf.EncryptedValue;
import com.ellazo.security.asn1.kisa.KISAObjectIdentifiers;
import com.ellazo.security.asn1.oid.NISTObjectIdentifiers;
import com.ellazo.security.asn1.pkcs.PKCSObjectIdentifiers;
import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.exception.SGException;
import com.sg.welleza.api.key.SGPrivateKey;
import com.stealien.const_;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CertRepMessageParser extends CertRepMessageCommon {
	/**
	 * Overwritten for each response that carries a private key, so with several responses the last
	 * one wins.
	 */
	protected byte[] kmPriKeyBytes;
	protected byte[] symmKey;
	/**
	 * Never cleared, so repeated parse calls append to the same list.
	 */
	protected List certs = new ArrayList();
	protected byte[] caPubs = null;
	protected SGPrivateKey signPriKey;
	protected SGPrivateKey kmPriKey;

	public CertRepMessageParser(SGPrivateKey _signPriKey, SGPrivateKey _kmPriKey) throws IOException {
		signPriKey = _signPriKey;
		kmPriKey = _kmPriKey;
	}

	byte[] decrypt(EncryptedValue value, SGPrivateKey priKey) throws SGException {
		if (value.getEncValue() == null) {
			throw new IllegalStateException(const_.S4(9917));
		}
		// Reset so the field reflects only this call; getSessionKey returns whatever the most
		// recent decrypt left here.
		symmKey = null;
		if (value.getKeyAlg() != null) {
			if (value.getKeyAlg().getObjectId().equals(PKCSObjectIdentifiers.rsaEncryption)) {
				symmKey = CipherFuncs.decryptRSA(priKey, value.getEncSymmKey().getBytes());
			}
		} else {
			// An absent key algorithm is handled the same as RSA.
			symmKey = CipherFuncs.decryptRSA(priKey, value.getEncSymmKey().getBytes());
		}

		if (value.getSymmAlg() != null) {
			ASN1OctetString so = ASN1OctetString.getInstance(value.getSymmAlg().getParameters());
			// This fixed IV is used when the symmetric algorithm parameters are not an octet
			// string.
			byte[] iv = const_.S4(9915).getBytes();
			if (so != null) {
				iv = so.getOctets();
			}
			if (value.getSymmAlg().getObjectId().equals(KISAObjectIdentifiers.id_seedCBC)) {
				return CipherFuncs.decryptSEED_CBC(symmKey, iv, value.getEncValue().getBytes());
			} else if (value.getSymmAlg().getObjectId().equals(NISTObjectIdentifiers.id_aes128_CBC)
					|| value.getSymmAlg().getObjectId().equals(NISTObjectIdentifiers.id_aes192_CBC)
					|| value.getSymmAlg().getObjectId().equals(NISTObjectIdentifiers.id_aes256_CBC)) {
				return CipherFuncs.decryptAES_CBC(symmKey, iv, value.getEncValue().getBytes());
			} else {
				throw new SGCryptoException(const_.S4(9916) 
						+ value.getSymmAlg().getObjectId().getId());
			}
		} else {
			// With no symmetric algorithm given, DES in OFB mode is used with the same fixed IV.
			return CipherFuncs.decryptDES_OFB
				(symmKey, const_.S4(9915).getBytes(), value.getEncValue().getBytes());
		}
	}

	public byte[] getCaPubs() {
		return caPubs;
	}

	public byte[] getCertificate(CertifiedKeyPair ckPair) throws SGCryptoException, SGException {
		// Runs before the certificate is extracted, so a failing key decryption aborts even when
		// the certificate itself is in plain form.
		setEncPrivateKey(ckPair);
		if (ckPair.getCertOrEncCert().getCertificate() != null) {
			return ckPair.getCertOrEncCert().getCertificate().getX509v3PKCert().getDEREncoded();
		} else {
			EncryptedValue encCert = ckPair.getCertOrEncCert().getEncryptedCert();
			if (encCert == null) {
				throw new IllegalStateException(const_.S4(9918));
			}
			return decrypt(encCert, kmPriKey);
		}
	}

	public List getCertificates() {
		return certs;
	}

	public byte[] getKMPrivateKey() {
		return kmPriKeyBytes;
	}

	public byte[] getSessionKey() {
		return symmKey;
	}

	public void parse(ASN1Encodable aobj) throws SGCryptoException, SGException, IOException {
		CertRepMessage msg = CertRepMessage.getInstance(aobj);
		caPubs = msg.getCaPubsBytes();
		CertResponse[] resps = msg.getResponse();
		for (int i=0; i<resps.length; i++) {
			checkPKIStatusInfo(resps[i].getStatus());
			// A rejected status throws before this line, ending the loop while certificates from
			// earlier responses stay in the list.
			certs.add(getCertificate(resps[i].getCertifiedKeyPair()));
		}
	}

	void setEncPrivateKey(CertifiedKeyPair ckPair) throws SGException {
		if (ckPair.getPrivateKey() != null) {
			// The enclosed private key is decrypted with the signing key, while encrypted
			// certificates use the KM key.
			kmPriKeyBytes = decrypt(ckPair.getPrivateKey(), signPriKey);
		}
	}

}
