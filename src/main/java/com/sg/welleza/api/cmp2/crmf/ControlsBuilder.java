package com.sg.welleza.api.cmp2.crmf;

import com.ellazo.security.asn1.ASN1EncodableVector;
import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.DERBitString;
import com.ellazo.security.asn1.DERInteger;
import com.ellazo.security.asn1.DERObjectIdentifier;
import com.ellazo.security.asn1.DERSequence;
import com.ellazo.security.asn1.crmf.AttributeTypeAndValue;
import com.ellazo.security.asn1.crmf.CertId;
import com.ellazo.security.asn1.crmf.Controls;
import com.ellazo.security.asn1.crmf.EncryptedKey;
import com.ellazo.security.asn1.crmf.EncryptedValue;
import com.ellazo.security.asn1.crmf.PKIArchiveOptions;
import com.ellazo.security.asn1.x509.GeneralName;
import com.ellazo.security.asn1.x509.X509Name;
import com.sg.welleza.api.cmp2.impl.CipherFuncs;
import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.exception.SGException;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.SGPrivateKey;
import com.stealien.StringTable;

import java.io.IOException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.util.Random;

/**
 * CR ControlsBuilder ASN1Object Builder
 */
public class ControlsBuilder {
	// CRMF Controls
	static final String id_pkix = "1.3.6.1.5.5.7";
    /**
     * Derived arcs: id_pkip is 1.3.6.1.5.5.7.5, id_regCtrl is 1.3.6.1.5.5.7.5.1 and id_regInfo is
     * 1.3.6.1.5.5.7.5.2.
     */
    static final String id_pkip = id_pkix + ".5";               // registration control
    static final String id_regCtrl = id_pkip + ".1";
    static final String id_regInfo = id_pkip + ".2";

    /**
     * The control OIDs below are read from the string table rather than built from id_regCtrl.
     */
    static final DERObjectIdentifier id_regToken = new DERObjectIdentifier(StringTable.getS(9795));
    static final DERObjectIdentifier id_authenticator = new DERObjectIdentifier(StringTable.getS(9796));
    static final DERObjectIdentifier id_pkiPublicationInfo = new DERObjectIdentifier(StringTable.getS(9797));
    static final DERObjectIdentifier id_pkiArchiveOptions = new DERObjectIdentifier(StringTable.getS(9798));
    static final DERObjectIdentifier id_oldCertID = new DERObjectIdentifier(StringTable.getS(9799));
    static final DERObjectIdentifier id_protocolEncrKey = new DERObjectIdentifier(StringTable.getS(9800));
    static final DERObjectIdentifier id_asciiPairs = new DERObjectIdentifier(StringTable.getS(9801));
    static final DERObjectIdentifier id_certReq = new DERObjectIdentifier(StringTable.getS(9802));
    
    /**
     * Attributes pile up across add calls until reset. Calling generate does not clear them, so a
     * second generate repeats everything added earlier.
     */
    private ASN1EncodableVector attributes;
	
	/**
	 * 생성자
	 */
	public ControlsBuilder() {
		attributes = new ASN1EncodableVector();
	}
	
	/**
	 * 이전인증서식별정보를 Controls Object 에 추가한다.
	 * @param oldCert 이전인증서
	 */
	public void addOldCertId(SGCertificate oldCert) {
        // 4: directoryName
        attributes.add(new AttributeTypeAndValue(id_oldCertID, 
    		new CertId(new GeneralName(4, new X509Name(true, oldCert.getIssuerDN())),
    				new DERInteger(Integer.parseInt(oldCert.getSerialNumber())))));
    }
	
	/**
	 * 암호화 개인키 백업 정보를 Controls Object 에 추가한다.
	 * @param signCert Sign Certificate
	 * @param priKey   암호화 개인키
	 * @throws SGCryptoException 암호화 실패
	 * @throws SGException 인증서 처리 실패
	 */
	public void addPkiArchiveOptions(SGCertificate signCert, SGPrivateKey priKey) throws SGCryptoException, SGException {
		byte[] encPriKey;
		// The key is 8 bytes, the DES key size used by the OFB encryption below.
		byte[] symmetricKey = new byte[8];
		
		// Encrypted Key generation
		Random rand = new SecureRandom();
		rand.nextBytes(symmetricKey);
    	// The private key is encrypted with the random key first. Only afterwards is symmetricKey
    	// overwritten with its RSA ciphertext under the sign certificate's public key.
    	encPriKey = priKey.getEncoded();
    	
    	// encrypt private key with the symmetric key, des algorithm
    	encPriKey = CipherFuncs.encryptDES_OFB(symmetricKey, encPriKey);
    	
    	// encrypt with the certificate public key, rsa algorithm
    	symmetricKey = CipherFuncs.encryptRSA(signCert.getX509Certificate().getPublicKey(), symmetricKey);
    	
    	// create encrypted key object
    	EncryptedValue encValue = new EncryptedValue(new DERBitString(symmetricKey), new DERBitString(encPriKey));
		// The RSA-wrapped key and the DES ciphertext travel together as one archive-options
		// control.
		attributes.add(new AttributeTypeAndValue(id_pkiArchiveOptions, new PKIArchiveOptions(new EncryptedKey(encValue))));
    }
	
	/**
	 * 서버 암호화 전용키를 Controls Object에 추가한다.  
	 * @param key 암호화 전용키
	 */
	public void addProtocolEncrKey(PublicKey key) {
		try {
			// The encoded public key is re-parsed into an ASN.1 object. A parse failure becomes an
			// IllegalStateException.
			attributes.add(new AttributeTypeAndValue(id_protocolEncrKey, ASN1Object.fromByteArray(key.getEncoded())));
		} catch (IOException e) {
			throw new IllegalStateException(e.toString());
		}
    }
	
	/**
	 * Controls Object 를 생성한다.
	 * @return Controls ASN1Object
	 */
	public Controls generate() {
        // All collected attributes are wrapped in one sequence, in the order they were added.
        return Controls.getInstance(new DERSequence(attributes));
    }
	
	/**
	 * 데이터 reset
	 */
	public void reset() {
		attributes = new ASN1EncodableVector();
	}
}
