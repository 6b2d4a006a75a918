/*
 * Builds a CMP initialization request: one CertReqMsg for the user's signing key pair and, when a
 * key-management pair exists, a second one for it, wrapped in a password-MAC protected PKIMessage.
 * getRequest first copies the issuer certificate, key-generation position and backup flag out of
 * the params map into fields. generateCertReqMessages then reads userInfo and those fields to
 * build the requests, each with a proof of possession from RequestFactoryUtils. Calling
 * generateCertReqMessages without getRequest uses the defaults: no issuer certificate and no key
 * backup.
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
import com.ellazo.security.asn1.pkcs.PKCSObjectIdentifiers;
import com.sg.welleza.api.cmp.CMPException;
import com.sg.welleza.api.cmp.PKIMessageBuilder;
import com.sg.welleza.api.cmp.UserInfo;
import com.sg.welleza.api.cmp2.crmf.CertTemplateBuilder;
import com.sg.welleza.api.cmp2.crmf.ControlsBuilder;
import com.sg.welleza.api.crmf.RegInfoBuilder;
import com.sg.welleza.api.crmf.RequestBuilder;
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
public class IR extends RequestBuilder {
	
	// Set from params on every getRequest. It is also passed to RegInfoBuilder.addVID for the
	// signing request, so it is read even when no archiving is asked for.
	protected SGCertificate issuerCert;			// For case of keyArchiving
	
	// Parsed from params in getRequest; nothing in this class reads it after that.
	protected int keyGenPosition = 0;
	protected boolean keyBackup  = false;		// default 값은 '키 백업 안함'

	public IR(UserInfo userInfo) {
		super(userInfo);
	}

	/*
	 * CMP IR 에 들어갈 CertReqMessages 를 생성한다. 전자서명용 키에 대한 CertReqMsg 를 포함하며,
	 * 암호화용 키가 있으면 그에 대한 CertReqMsg 도 포함한다.
	 */
	public CertReqMessages generateCertReqMessages() throws IOException, SGException {
		// CertReqMsg 생성.
		if (userInfo.getSignKeyPair() == null) {
			// Thrown unchecked, so getRequest's catch blocks do not wrap it in CMPException.
			throw new IllegalArgumentException(StringTable.getString(10054));
		}
		
		ASN1EncodableVector crmfList = new ASN1EncodableVector();
		// The signing request always comes first and is the only one that gets the idn, which
		// drives the VID registration info; the key-management request gets null.
		crmfList.add(this.generateSignCertReqMsg(userInfo.getSignKeyPair(), userInfo.getIdn()));

		if (userInfo.getKmKeyPair() != null) {
			crmfList.add(this.generateKmCertReqMsg(userInfo.getKmKeyPair(), null));
		}
		
		return CertReqMessages.getInstance(new DERSequence(crmfList)); 
	}
	
	/*
	 * CertTemplate 생성
	 * 키페어의 공개키가 들어감
	 */
	CertTemplate generateCertTemplate(PublicKey publicKey) {
		// Only the public key goes into the template; no subject, serial or validity is set here.
		CertTemplateBuilder builder = new CertTemplateBuilder();
		builder.setPublicKey(publicKey);
		
		return builder.generate();
	}
	
	/*
	 * 암호화용 CertReqMsg 를 생성한다.
	 */
	CertReqMsg generateKmCertReqMsg(SGKeyPair kmKey, SGCertificate KeyGenCert) throws IOException,SGException {
		                                                                                                  
		CertRequest certReq = new CertRequest();														// CertReq 생성

		certReq.setCertReqId(new DERInteger(1));														// 1	 --> enc (signature is always 0)
		certReq.setCertTemplate(generateCertTemplate(kmKey.getPublic()));								// 1.2	 --> CertTemplate Generate
		
		// When backup is on, the key-management private key is packed into archive options
		// together with issuerCert from params. With backup off, this request carries no controls
		// at all.
		if (keyBackup == true) {
			ControlsBuilder ctrlBuilder = new ControlsBuilder();
			ctrlBuilder.addPkiArchiveOptions(issuerCert, kmKey.getPrivate());
			certReq.setControls(ctrlBuilder.generate());// 1.3
		}

		ASN1EncodableVector validPOPOList = new ASN1EncodableVector();
		validPOPOList.add(certReq);																		// 2	 --> UnsignedData1
		// The key-management pair also proves possession by signing, so doSign's RSA casts apply
		// to it as well.
		validPOPOList.add(RequestFactoryUtils.generateProofOfPossession(kmKey).getDERObject());							// 2.1	 --> ProofofPossesion Generate
 
		return CertReqMsg.getInstance(new DERSequence(validPOPOList));
	}
	 
	/* 
	 * 인증용 CertReqMsg 를 생성한다.
	 */
	CertReqMsg generateSignCertReqMsg(SGKeyPair signKey, String idn) throws IOException,SGException {

		CertRequest certReq = new CertRequest();																		// certReq 생성

		certReq.setCertReqId(new DERInteger(0));																		// 1	 --> sign is always 0
		certReq.setCertTemplate(generateCertTemplate(signKey.getPublic()));								// 1.1	 --> CertTemplate Generate
 
		ASN1EncodableVector validPOPOList = new ASN1EncodableVector();
		validPOPOList.add(certReq);																						// 2	 --> UnsignedData1
		validPOPOList.add(RequestFactoryUtils.generateProofOfPossession(signKey).getDERObject());							// 2.1	 --> ProofofPossesion Generate
 
		// RegInfo 생성.
		RegInfoBuilder builder = new RegInfoBuilder(); 
		// Registration info holds a VID entry when an idn is given, and an HSM marker when the
		// private key's type matches any of five string-table entries.
		if (idn != null) builder.addVID(userInfo, issuerCert, idn);
		if( signKey.getPrivate().getKeyType().equals(StringTable.getString(10055)) 
				|| signKey.getPrivate().getKeyType().equals(StringTable.getString(10056))
				|| signKey.getPrivate().getKeyType().equals(StringTable.getString(10057))
				|| signKey.getPrivate().getKeyType().equals(StringTable.getString(10058))
				|| signKey.getPrivate().getKeyType().equals(StringTable.getString(10059))) builder.addHSM();

		// An empty RegInfoBuilder adds nothing, leaving the sequence as just the request and its
		// proof.
		if (builder.size() > 0) validPOPOList.add(builder.generate());
		
		return CertReqMsg.getInstance(new DERSequence(validPOPOList));
	}
	
	/*
	 * 사용자 정보의 KeyPair 를 이용하여 IR PKIMessage 를 생성한다.
	 */
	@Override
	public PKIMessage getRequest(Map params) throws CMPException {
		String DN = StringTable.getString(10060);
		
		// A missing key yields a null issuer certificate; a value of another type throws
		// ClassCastException.
		issuerCert = (SGCertificate)params.get(StringTable.getString(10061));

		String keyGenKey = StringTable.getString(10062);
		// Absent means 0. A present value must be a numeric String, or Integer.parseInt throws a
		// NumberFormatException that is not caught here.
		keyGenPosition = (params.get(keyGenKey) == null ? 0 : Integer.parseInt((String)params.get(keyGenKey)));
		
		String keyBackupKey = StringTable.getString(10063);
		// Absent means false; Boolean.valueOf treats any text other than "true" (ignoring case) as
		// false.
		keyBackup = (params.get(keyBackupKey) == null ? false : Boolean.valueOf((String)params.get(keyBackupKey)).booleanValue());
		
		// 128 fresh random bytes per request serve as the sender nonce.
		byte[] nonce = new byte[128];
		Random rand = new SecureRandom();
		rand.nextBytes(nonce);
		
		PKIMessageBuilder pmb = new PKIMessageBuilder(userInfo.getReferNumber(), userInfo.getAuthCode());
		PKIMessage pm = null;
		
		try {
			pmb.setSender(DN);
			pmb.setRecipient(DN);
			pmb.setMessageTime(new Date());
			pmb.setProtectionAlg(PKCSObjectIdentifiers.id_PasswordBasedMAC);
			// The key id is the refer number's bytes in the platform default charset, the same
			// refer number the builder was constructed with.
			pmb.setSenderKID(userInfo.getReferNumber().getBytes());
			pmb.setSenderNonce(nonce);
			// Explicit tag 0 selects the initialization-request arm of PKIBody.
			pmb.setBody(PKIBody.getInstance(new DERTaggedObject(true, 0, generateCertReqMessages())));
			
			/***************************************************************************************
			 * PbeMAC 으로 Generate		
			 **************************************************************************************/
			pm = pmb.generate(true);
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
