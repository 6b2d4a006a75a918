/*
 * Builds a CMP PKIConfirm message that echoes nonces from an earlier exchange. getRequest needs
 * both nonces in params and swaps them into sender and recipient position. It protects the message
 * either with a password MAC or, when only a private key is supplied, with an RSA signature.
 */
package com.sg.welleza.api.crmf.impl;

import com.ellazo.security.asn1.DERTaggedObject;
import com.ellazo.security.asn1.cmp.PKIBody;
import com.ellazo.security.asn1.cmp.PKIConfirmContent;
import com.ellazo.security.asn1.cmp.PKIMessage;
import com.ellazo.security.asn1.pkcs.PKCSObjectIdentifiers;
import com.sg.welleza.api.cmp.CMPException;
import com.sg.welleza.api.cmp.PKIMessageBuilder;
import com.sg.welleza.api.cmp.UserInfo;
import com.sg.welleza.api.crmf.RequestBuilder;
import com.sg.welleza.api.exception.SGException;
import com.sg.welleza.api.key.SGPrivateKey;
import com.sg.welleza.common.util.StringUtils;
import com.stealien.StringTable;

import java.security.InvalidKeyException;
import java.util.Date;
import java.util.Map;

@SuppressWarnings({"unused", "unchecked"})
public class PKICONF extends RequestBuilder {

	public PKICONF(UserInfo userInfo) {
		super(userInfo);
	}

	@Override
	public PKIMessage getRequest(Map params) throws CMPException {
		String priKeyKey = StringTable.getString(10075);
		String DN = StringTable.getString(10076);
		
		// Both nonces are required; a null map or a missing nonce ends in
		// IllegalArgumentException.
		if (params != null && params.get(StringTable.getString(10077)) != null && params.get(StringTable.getString(10078)) != null) {
			// The builder's auth code comes from the bytes in params, turned into text by
			// StringUtils.bin2str and lower-cased, not from userInfo.
			PKIMessageBuilder pmb = new PKIMessageBuilder(userInfo.getReferNumber(), StringUtils.bin2str((byte[])params.get(StringTable.getString(10079))).toLowerCase());
			PKIMessage pm = null;
			
			try {
				
				pmb.setSender(DN);
				pmb.setRecipient(DN);
				pmb.setMessageTime(new Date());
				// The nonces are reversed: the value under one key becomes the sender nonce and
				// the other becomes the recipient nonce.
				pmb.setSenderNonce((byte[])params.get(StringTable.getString(10078)));
				pmb.setRecipientNonce((byte[])params.get(StringTable.getString(10077)));
				// Explicit tag 19 with an empty PKIConfirmContent makes up the whole body.
				pmb.setBody(PKIBody.getInstance(new DERTaggedObject(true, 19, new PKIConfirmContent())));
				/***************************************************************************************
				 * PbeMAC 으로 Generate
				 **************************************************************************************/
				if (params.get(StringTable.getString(10079)) != null) {
					pmb.setSenderKID(userInfo.getAuthCode().getBytes());
					pmb.setProtectionAlg(PKCSObjectIdentifiers.id_PasswordBasedMAC);
				// 서명 Generate...
				} else if (params.get(priKeyKey) != null) {
					pmb.setSenderKID("".getBytes());
					pmb.setProtectionAlg(PKCSObjectIdentifiers.sha1WithRSAEncryption);
					pm = pmb.generate((SGPrivateKey)params.get(priKeyKey));
					return pm;
				} else {
					pmb.setSenderKID(userInfo.getAuthCode().getBytes());
					pmb.setProtectionAlg(PKCSObjectIdentifiers.id_PasswordBasedMAC);
				}
				pm = pmb.generate(true);
			} catch (SGException e) {
				throw new CMPException(e);
			} catch (InvalidKeyException e) {
				throw new CMPException(e);
			}
			
			return pm;
		} else {
			throw new IllegalArgumentException(StringTable.getString(10080));
		}
	}

}
