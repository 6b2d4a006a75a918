/*
 * Builds a key recovery request that carries the same certificate request messages as IR, under
 * body tag 9. getRequest reads the issuer certificate, key-generation position and backup flag
 * into the inherited fields before it calls generateCertReqMessages, so the KM request sees the
 * backup choice. Unlike IR, the sender nonce is 128 bytes from SecureRandom rather than the result
 * of newNonce.
 */
package com.sg.welleza.api.cmp2.crmf;

import com.ellazo.security.asn1.DERTaggedObject;
import com.ellazo.security.asn1.cmp.PKIBody;
import com.ellazo.security.asn1.cmp.PKIMessage;
import com.ellazo.security.asn1.pkcs.PKCSObjectIdentifiers;
import com.sg.welleza.api.cmp.CMPException;
import com.sg.welleza.api.cmp.PKIMessageBuilder;
import com.sg.welleza.api.cmp.UserInfo;
import com.sg.welleza.api.exception.SGException;
import com.sg.welleza.api.key.SGCertificate;
import com.stealien.StringTable;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.SecureRandom;
import java.util.Date;
import java.util.Map;
import java.util.Random;

/**
 * CR KRR Request Builder
 */
public class KRR extends IR {
	
	/**
	 * 생성자
	 * @param userInfo 사용자 정보
	 */
	public KRR(final UserInfo userInfo) {
		super(userInfo);
	}
	
	// @see com.sg.welleza.api.cmp2.crmf.RequestBuilder#getRequest(java.util.Map)
	@SuppressWarnings("rawtypes")
	@Override
	public PKIMessage getRequest(final Map params) throws CMPException {
		String name = StringTable.getS(9814);
		SGCertificate issuerCert = (SGCertificate)params.get(StringTable.getS(9815));
		
		String keyGenPositionKey = StringTable.getS(9816);
		// These inherited fields must be set here, before generateCertReqMessages runs, because
		// the KM request reads keyBackup from this object.
		keyGenPosition = params.get(keyGenPositionKey) == null ? 0     : Integer.parseInt((String)params.get(keyGenPositionKey));
        keyBackup      = params.get(StringTable.getS(9817)) == null ? false : Boolean.valueOf((String)params.get(StringTable.getS(9817)));
        
        byte[] nonce = new byte[128];
        Random rand = new SecureRandom();
        rand.nextBytes(nonce);
        
        PKIMessageBuilder pkiBuilder = new PKIMessageBuilder(userInfo.getReferNumber(), userInfo.getAuthCode());
		try {
			pkiBuilder.setSender(name);
			pkiBuilder.setRecipient(name);
			pkiBuilder.setMessageTime(new Date());
			pkiBuilder.setSenderKID(userInfo.getReferNumber().getBytes());
			pkiBuilder.setSenderNonce(nonce);
			// 9: key recovery request
			pkiBuilder.setBody(PKIBody.getInstance(new DERTaggedObject(true, 9, generateCertReqMessages(issuerCert))));
			// The message is protected with a password-based MAC keyed by the reference number and
			// auth code given to the builder.
			return pkiBuilder.generate(PKCSObjectIdentifiers.id_PasswordBasedMAC);
		} 
		catch (IOException e) { throw new CMPException(e); } 
		catch (SGException e) { throw new CMPException(e); } 
		catch (InvalidKeyException e) { throw new CMPException(e); }
	}

}
