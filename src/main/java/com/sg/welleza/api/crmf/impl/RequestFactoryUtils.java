/*
 * Supplies the signature-based proof of possession used by every CRMF certificate request here,
 * plus the raw signing helper it relies on. generateProofOfPossession assembles the signed input
 * and signs its DER encoding through doSign. It then wraps the result as the signature choice of
 * ProofOfPossession.
 */
package com.sg.welleza.api.crmf.impl;

import com.ellazo.security.asn1.ASN1EncodableVector;
import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.DERBitString;
import com.ellazo.security.asn1.DERSequence;
import com.ellazo.security.asn1.DERTaggedObject;
import com.ellazo.security.asn1.crmf.POPOSigningKey;
import com.ellazo.security.asn1.crmf.POPOSigningKeyInput;
import com.ellazo.security.asn1.crmf.ProofOfPossession;
import com.ellazo.security.asn1.x509.AlgorithmIdentifier;
import com.ellazo.security.asn1.x509.GeneralName;
import com.sg.welleza.api.crypto.SGSigner;
import com.sg.welleza.api.exception.SGException;
import com.sg.welleza.api.key.SGKeyPair;
import com.stealien.StringTable;

import java.io.IOException;

import zenvetia.core.provider.rsa.RSAPublicKey;

@SuppressWarnings({"unused", "unchecked"})
public class RequestFactoryUtils {

	/**
	 * 	데이터를 서명한다.
	 * @param kp		- <code>SGKeyPair</code>
	 * @param data		- byte[]
	 * @return 서명값
	 */
	public static byte[] doSign(SGKeyPair kp, byte[] data) throws SGException {
		// Handles both zenvetia provider keys and standard JCA RSA keys; any other key type fails
		// the second cast with ClassCastException.
		boolean isSignKey =  (kp.getPublic() instanceof RSAPublicKey);
		String[] algTemp = {
				StringTable.getString(10083),
				StringTable.getString(10084)
		};
		// Moduli above 1024 bits take the first table algorithm: a 2048-bit key picks algTemp[0],
		// while a 1024-bit key picks algTemp[1].
		String alg = (isSignKey ? ((RSAPublicKey)kp.getPublic()).getModulus().bitLength() > 1024 ? algTemp[0] : algTemp[1] 
		                        : ((java.security.interfaces.RSAPublicKey)kp.getPublic()).getModulus().bitLength() > 1024 ? algTemp[0] : algTemp[1]);
		SGSigner signer = new SGSigner(alg);
		signer.init(kp.getPrivate());
		signer.update(data);
		
		return signer.sign();
	}
	
	/*
	 *  ProofOfPossession 생성
	 */
	public static ProofOfPossession generateProofOfPossession(SGKeyPair signKey) throws IOException, SGException {
		ASN1EncodableVector popoVec = new ASN1EncodableVector();
		
		/* ProofofPossession Generation */
   		GeneralName gn = new GeneralName(1, StringTable.getString(10085));	// rfc822Name
   		
		// An implicit [0] around an rfc822Name from the string table, followed by the
		// SubjectPublicKeyInfo reparsed from the key's encoding, forms the signed input.
		popoVec.add(new DERTaggedObject(false, 0, gn));
		popoVec.add(ASN1Object.fromByteArray(signKey.getPublic().getEncoded()));
		POPOSigningKeyInput signKeyInput = POPOSigningKeyInput.getInstance(new DERSequence(popoVec));
		ASN1EncodableVector popoInput = new ASN1EncodableVector();
		popoInput.add(new DERTaggedObject(false, 0, signKeyInput));								// GeneralName, 공개키

		// 키 길이에 따라 서명 알고리즘을 다르게 사용한다.
		String[] algTemp = {
				StringTable.getString(10086),
				StringTable.getString(10087)
		};
		// The advertised AlgorithmIdentifier uses the same 1024-bit threshold as doSign. Both
		// string-table pairs must therefore list the larger-key algorithm first, so the identifier
		// matches the signature actually made.
		if (signKey.getPublic() instanceof zenvetia.core.provider.rsa.RSAPublicKey) {
			popoInput.add(new AlgorithmIdentifier((((RSAPublicKey)signKey.getPublic()).getModulus().bitLength() > 1024 ? algTemp[0] : algTemp[1])));
		} else {
			popoInput.add(new AlgorithmIdentifier((((java.security.interfaces.RSAPublicKey)signKey.getPublic()).getModulus().bitLength() > 1024 ? algTemp[0] : algTemp[1])));
		}

		// The signature covers the DER encoding of the input alone, not the tagged wrapper added
		// above.
		popoInput.add(new DERBitString(doSign(signKey, signKeyInput.getDEREncoded())));	// toBeSignedData
		
		POPOSigningKey popoSigningKey = POPOSigningKey.getInstance(new DERSequence(popoInput));

		// Implicit tag 1 marks this as the signature arm of ProofOfPossession.
		return ProofOfPossession.getInstance(new DERTaggedObject(false, 1, popoSigningKey));
	}
	
}
