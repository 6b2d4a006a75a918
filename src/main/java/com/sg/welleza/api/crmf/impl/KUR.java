/*
 * Builds a CMP key update request for a user who already holds certificates; each new key pair
 * gets a CertReqMsg whose controls name the certificate it replaces. getRequest stores the issuer
 * certificate from params. generateCertReqMessages then builds the signing request with id 0 and,
 * if present, the key-management request with id 1. The whole message is signed with the current
 * signing private key instead of a password MAC.
 */
package com.sg.welleza.api.crmf.impl;

import com.ellazo.security.asn1.ASN1EncodableVector;
import com.ellazo.security.asn1.DERInteger;
import com.ellazo.security.asn1.DERSequence;
import com.ellazo.security.asn1.DERTaggedObject;
import com.ellazo.security.asn1.cmp.PKIBody;
import com.ellazo.security.asn1.cmp.PKIMessage;
import com.ellazo.security.asn1.crmf.CertReqMessages;
import com.ellazo.security.asn1.crmf.CertReqMsg;
import com.ellazo.security.asn1.crmf.CertRequest;
import com.ellazo.security.asn1.crmf.CertTemplate;
import com.ellazo.security.asn1.crmf.Controls;
import com.ellazo.security.asn1.pkcs.PKCSObjectIdentifiers;
import com.sg.welleza.api.cmp.CMPException;
import com.sg.welleza.api.cmp.PKIMessageBuilder;
import com.sg.welleza.api.cmp.UserInfo;
import com.sg.welleza.api.cmp2.crmf.CertTemplateBuilder;
import com.sg.welleza.api.cmp2.crmf.ControlsBuilder;
import com.sg.welleza.api.crmf.RegInfoBuilder;
import com.sg.welleza.api.crmf.RequestBuilder;
import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.exception.SGException;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.SGKeyPair;
import com.stealien.StringTable;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.util.Date;
import java.util.Map;
import java.util.Random;

@SuppressWarnings({"unchecked", "unused"})
public class KUR extends RequestBuilder {
	
	// Set only by getRequest; read by generateCertReqMsg when it adds VID registration info.
	SGCertificate issuerCert;
	
	public KUR(UserInfo userInfo) {
		super(userInfo);
	}
	
	public CertReqMessages generateCertReqMessages() throws IOException, SGException {
		// CertReqMsg 생성.
		if (userInfo.getSignKeyPair() == null) {
			throw new IllegalArgumentException(StringTable.getString(10068));
		}
		
		
		ASN1EncodableVector crmfList = new ASN1EncodableVector();
		
		// CertReqId 에 0부터 순차적으로 1씩 증가하는 숫자를 넣는다.
		crmfList.add(this.generateCertReqMsg(0, userInfo.getSignKeyPair(), userInfo.getSignCert(), userInfo.getIdn()));

		if (userInfo.getKmKeyPair() != null) {
			// Id 1 makes generateCertReqMsg skip registration info for the key-management request.
			crmfList.add(this.generateCertReqMsg(1, userInfo.getKmKeyPair(), userInfo.getKmCert(), null));
		}
		
		return CertReqMessages.getInstance(new DERSequence(crmfList)); 
	}
	
	/*
	 * CRMF CertReqMsg를 생성한다.
	 */
	CertReqMsg generateCertReqMsg(int certReqId, SGKeyPair key, SGCertificate cert, String idn)
			throws IOException, SGException { 

		CertRequest certReq = new CertRequest();									// certReq 생성

		certReq.setCertReqId(new DERInteger(certReqId));							// 1 --> sign is always 0   
		certReq.setCertTemplate(generateCertTemplate(key.getPublic()));				// 1.1 --> CertTemplate Generate
		// Every request carries an old-certificate control built from cert, the user's current
		// certificate for the same key role.
		certReq.setControls(generateControls(cert));								// 1.2 --> controls Generate
		
		ASN1EncodableVector validPOPOList = new ASN1EncodableVector();
		validPOPOList.add(certReq);																		// 2 --> UnsignedData1
		validPOPOList.add(RequestFactoryUtils.generateProofOfPossession(key).getDERObject());							// 2.1 --> ProofofPossesion Generate

		// Registration info is considered only for id 0, the signing request. It holds a VID when
		// an idn is given and an HSM marker when the key type matches one of five string-table
		// entries, and it is omitted when the builder stays empty.
		if (certReqId == 0) {
			// RegInfo 생성.
			RegInfoBuilder builder = new RegInfoBuilder(); 
			if (idn != null) builder.addVID(userInfo, issuerCert, idn);
			if( key.getPrivate().getKeyType().equals(StringTable.getString(10069)) 
					|| key.getPrivate().getKeyType().equals(StringTable.getString(10070))
					|| key.getPrivate().getKeyType().equals(StringTable.getString(10071))
					|| key.getPrivate().getKeyType().equals(StringTable.getString(10072))
					|| key.getPrivate().getKeyType().equals(StringTable.getString(10073))) builder.addHSM();
			
			if (builder.size() > 0) validPOPOList.add(builder.generate());
		}
		
		return CertReqMsg.getInstance(new DERSequence(validPOPOList));
	}
	
	/*
	 * CertTemplate 생성
	 * 키페어의 공개키가 들어감
	 */
	CertTemplate generateCertTemplate(PublicKey publicKey) {
		
		CertTemplateBuilder builder = new CertTemplateBuilder();
		builder.setPublicKey(publicKey);
		
		return builder.generate();
	}

	/*
	 * Controls 를 생성한다.
	 */
	Controls generateControls(SGCertificate oldCert) throws SGCryptoException {
	
		ControlsBuilder ctrlBuilder = new ControlsBuilder();
		// The old certificate's identity is the only control added.
		ctrlBuilder.addOldCertId(oldCert);
		
		return ctrlBuilder.generate();
	}
	
	
	/**
	 * 사용자 정보의 KeyPair 와 인증서를 이용하여 KUR PKIMessage 를 생성한다.
	 */
	@Override
	public PKIMessage getRequest(Map params) throws CMPException {
		// Must be read before generateCertReqMessages runs, since the signing request's VID uses
		// it.
		issuerCert = (SGCertificate)params.get(StringTable.getString(10074));
		
		byte[] nonce = new byte[128];
		Random rand = new SecureRandom();
		rand.nextBytes(nonce);
		
		PKIMessageBuilder pmb = new PKIMessageBuilder(userInfo.getReferNumber(), userInfo.getAuthCode());
		PKIMessage pm = null;
		
		try {
			// The recipient is a single-space name rather than a table-driven DN. No sender key id
			// is set; the sender is identified by the signing certificate instead.
			pmb.setRecipient(" ");
			pmb.setMessageTime(new Date());
			pmb.setSender(userInfo.getSignCert());
			pmb.setProtectionAlg(PKCSObjectIdentifiers.sha1WithRSAEncryption);
			pmb.setSenderNonce(nonce);
			// Tag 7 selects the key-update-request arm of PKIBody.
			pmb.setBody(PKIBody.getInstance(new DERTaggedObject(7, generateCertReqMessages())));
			
			// Signing with userInfo's current private key replaces the password-MAC generate(true)
			// path that IR uses.
			pm = pmb.generate(userInfo.getSignPriKey());
		} catch (IOException e) {
			throw new CMPException(e);
		} catch (SGException e) {
			throw new CMPException(e);
		} catch (InvalidKeyException e) {
			throw new CMPException(e);
		}
		
		return pm;
	}

}
