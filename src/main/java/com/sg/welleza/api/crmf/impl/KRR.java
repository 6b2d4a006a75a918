/*
 * Builds a CMP key-recovery request by reusing IR's CertReqMessages construction under a different
 * PKIBody tag. getRequest repeats IR's parameter handling with its own string-table keys and sets
 * the inherited issuerCert, keyGenPosition and keyBackup fields. It then protects the message with
 * a password MAC, just as IR does.
 */
package com.sg.welleza.api.crmf.impl;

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

@SuppressWarnings({"unused", "unchecked"})
public class KRR extends IR {

	public KRR(UserInfo userInfo) {
		super(userInfo);
	}
	
	@Override
	public PKIMessage getRequest(Map params) throws CMPException {
		String DN = StringTable.getString(10064);
		
		// The inherited fields must be set here, before generateCertReqMessages runs, because the
		// signing request's VID and the key-management archive options read them.
		issuerCert = (SGCertificate)params.get(StringTable.getString(10065));
		
		String keyGenKey = StringTable.getString(10066);
		keyGenPosition = (params.get(keyGenKey) == null ? 0 : Integer.parseInt((String)params.get(keyGenKey)));
		
		String keyBackupKey = StringTable.getString(10067);
		keyBackup = (params.get(keyBackupKey) == null ? false : Boolean.valueOf((String)params.get(keyBackupKey)).booleanValue());
 
		// Each call draws a new 128-byte sender nonce.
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
			pmb.setSenderKID(userInfo.getReferNumber().getBytes());
			pmb.setSenderNonce(nonce);
			// Explicit tag 9 selects the key-recovery-request arm of PKIBody; the content is the
			// same CertReqMessages an IR would carry.
			pmb.setBody(PKIBody.getInstance(new DERTaggedObject(true, 9, generateCertReqMessages())));
			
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
