/*
 * Builds the initialization request, body tag 0, with one certificate request message per key pair
 * the user holds. The sign pair gives request id 0 with proof of possession and optional
 * registration info. The KM pair gives id 1 with proof of possession and, when backup is on,
 * archive options. getRequest reads the issuer certificate, key position and backup flag from
 * params into fields before generating, and protects the message with a password-based MAC. KRR
 * reuses this generation under a different body tag.
 */
package com.sg.welleza.api.cmp2.crmf;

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
import com.ellazo.security.asn1.pkcs.PKCSObjectIdentifiers;
import com.sg.welleza.api.cmp.CMPException;
import com.sg.welleza.api.cmp.PKIMessageBuilder;
import com.sg.welleza.api.cmp.UserInfo;
import com.sg.welleza.api.crmf.RegInfoBuilder;
import com.sg.welleza.api.crmf.impl.RequestFactoryUtils;
import com.sg.welleza.api.crmf.RequestBuilder;
import com.sg.welleza.api.exception.SGException;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.SGKeyPair;
import com.stealien.StringTable;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.PublicKey;
import java.util.Date;
import java.util.Map;

/**
 * CR IR Request Builder
 */
public class IR extends RequestBuilder {
	
	protected int keyGenPosition = 0;
	/**
	 * Set only by getRequest and read by generateKmCertReqMsg; Boolean.valueOf turns "true" in any
	 * case into true and any other string into false.
	 */
	protected boolean keyBackup     = false;
	
	/**
	 * 생성자
	 * @param userInfo 사용자정보
	 */
	public IR(final UserInfo userInfo) {
		super(userInfo);
	}
	
	/**
	 * CertReqMessages Object를 생성한다.
	 * @param issuerCert 요청 메시지 생성에 사용할 인증서
	 * @return CertReqMessages ASN1Object
	 */
	public CertReqMessages generateCertReqMessages(final SGCertificate issuerCert) throws IOException, SGException {
		// At least one key pair is required; with both missing, IllegalArgumentException is
		// thrown, outside the CMPException wrapping in getRequest.
		if(userInfo.getSignKeyPair() == null && userInfo.getKmKeyPair() == null) 
			throw new IllegalArgumentException(StringTable.getS(9804));

		ASN1EncodableVector vector = new ASN1EncodableVector();
		// The sign request, if present, goes before the KM request, so with both pairs the
		// sequence holds ids 0 then 1.
		if(userInfo.getSignKeyPair() != null) vector.add(generateSignCertReqMsg(userInfo.getSignKeyPair(), userInfo.getIdn(), issuerCert));
		if(userInfo.getKmKeyPair() != null) vector.add(generateKmCertReqMsg(userInfo.getKmKeyPair(), issuerCert));
		
		return CertReqMessages.getInstance(new DERSequence(vector));
	}
	
	/**
	 * Only the public key is set, and every other template field stays empty.
	 */
	CertTemplate generateCertTemplate(PublicKey publicKey) {
		CertTemplateBuilder certTempBuilder = new CertTemplateBuilder();
		certTempBuilder.setPublicKey(publicKey); // mandatory
		return certTempBuilder.generate();
	}
	
	CertReqMsg generateKmCertReqMsg(SGKeyPair keyPair, SGCertificate issuerCert) throws IOException, SGException {
		CertRequest certReq = new CertRequest();
		
		// generate-cert-req
		certReq.setCertReqId(new DERInteger(1));
		certReq.setCertTemplate(generateCertTemplate(keyPair.getPublic()));
		
		// addPkiArchiveOptions encrypts the private key with DES-OFB under a fresh random 8-byte
		// key, then encrypts that key with the RSA public key of issuerCert, so issuerCert must be
		// given when backup is on.
		if(keyBackup){
			ControlsBuilder controlBuilder = new ControlsBuilder();
			controlBuilder.addPkiArchiveOptions(issuerCert, keyPair.getPrivate()); // mandatory
			certReq.setControls(controlBuilder.generate());
		}
		
		// generate-cert-req-msg
		ASN1EncodableVector vector = new ASN1EncodableVector();
		vector.add(certReq);
		vector.add(RequestFactoryUtils.generateProofOfPossession(keyPair).getDERObject());
		
		return CertReqMsg.getInstance(new DERSequence(vector));
	}
	
	CertReqMsg generateSignCertReqMsg(SGKeyPair keyPair, String idn, SGCertificate issuerCert) throws IOException, SGException {
		CertRequest certReq = new CertRequest();
		
		// generate-cert-req
		certReq.setCertReqId(new DERInteger(0));
		certReq.setCertTemplate(generateCertTemplate(keyPair.getPublic()));
		
		// generate-cert-req-msg
		ASN1EncodableVector vector = new ASN1EncodableVector();
		vector.add(certReq);
		vector.add(RequestFactoryUtils.generateProofOfPossession(keyPair).getDERObject());
		
		RegInfoBuilder builder = new RegInfoBuilder();
		
		// generate-vid-reg-info
		if(idn != null) builder.addVID(userInfo, issuerCert, idn);
		
		// generate hsm-reg-info for listed key types
		if(keyPair.getPrivate().getKeyType().equals(StringTable.getS(9805))
				|| keyPair.getPrivate().getKeyType().equals(StringTable.getS(9806))
				|| keyPair.getPrivate().getKeyType().equals(StringTable.getS(9807))
				|| keyPair.getPrivate().getKeyType().equals(StringTable.getS(9808))
				|| keyPair.getPrivate().getKeyType().equals(StringTable.getS(9809))) {
			builder.addHSM();
		}
		
		// The registration info element is added only when a VID or HSM entry was built; otherwise
		// the message holds just the request and the proof of possession.
		if(builder.size() > 0) {
			vector.add(builder.generate());
		}
		
		return CertReqMsg.getInstance(new DERSequence(vector));
	}
	
	// @see com.sg.welleza.api.cmp2.crmf.RequestBuilder#getRequest(java.util.Map)
	@SuppressWarnings("rawtypes")
	@Override
	public PKIMessage getRequest(final Map params) throws CMPException {
		String name = StringTable.getS(9810);
		
		SGCertificate issuerCert = (SGCertificate)params.get(StringTable.getS(9811));
		String keyGenPositionKey = StringTable.getS(9812);
		// The value must be a decimal string, so "1" gives 1. A missing entry gives 0, and a
		// non-number throws NumberFormatException, which is not caught.
		keyGenPosition = params.get(keyGenPositionKey) == null ? 0     : Integer.parseInt((String)params.get(keyGenPositionKey));
        keyBackup      = params.get(StringTable.getS(9813)) == null ? false : Boolean.valueOf((String)params.get(StringTable.getS(9813)));
        
        PKIMessageBuilder pkiBuilder = new PKIMessageBuilder(userInfo.getReferNumber(), userInfo.getAuthCode());
		try {
			pkiBuilder.setSender(name);
			pkiBuilder.setRecipient(name);
			pkiBuilder.setMessageTime(new Date());
			pkiBuilder.setSenderKID(userInfo.getReferNumber().getBytes());
			pkiBuilder.setSenderNonce(newNonce());
			// 0: initialization request
			pkiBuilder.setBody(PKIBody.getInstance(new DERTaggedObject(true, 0, generateCertReqMessages(issuerCert))));
			return pkiBuilder.generate(PKCSObjectIdentifiers.id_PasswordBasedMAC);
		} 
		catch (IOException e) { throw new CMPException(e); } 
		catch (SGException e) { throw new CMPException(e); } 
		catch (InvalidKeyException e) { throw new CMPException(e); }
	}

}
