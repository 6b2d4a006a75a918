/*
 * Builds a CMP revocation request for the user's signing certificate and, if present, the
 * key-management certificate, both with the same reason. getRequest reads the reason from params
 * and builds the RevReqContent through generateRevReqContent and generateRevDetails. It then signs
 * the message with the user's signing private key.
 */
package com.sg.welleza.api.crmf.impl;

import com.ellazo.security.asn1.ASN1EncodableVector;
import com.ellazo.security.asn1.DERSequence;
import com.ellazo.security.asn1.DERTaggedObject;
import com.ellazo.security.asn1.cmp.PKIBody;
import com.ellazo.security.asn1.cmp.PKIMessage;
import com.ellazo.security.asn1.cmp.RevDetails;
import com.ellazo.security.asn1.cmp.RevReqContent;
import com.ellazo.security.asn1.pkcs.PKCSObjectIdentifiers;
import com.ellazo.security.asn1.x509.ReasonFlags;
import com.sg.welleza.api.cmp.CMPException;
import com.sg.welleza.api.cmp.PKIMessageBuilder;
import com.sg.welleza.api.cmp.UserInfo;
import com.sg.welleza.api.cmp2.crmf.CertTemplateBuilder;
import com.sg.welleza.api.crmf.RequestBuilder;
import com.sg.welleza.api.exception.SGException;
import com.sg.welleza.api.key.SGCertificate;
import com.stealien.StringTable;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.SecureRandom;
import java.util.Map;
import java.util.Random;

@SuppressWarnings({"unused", "unchecked"})
public class RR extends RequestBuilder {

	public RR(UserInfo userInfo) {
		super(userInfo);
	}

	RevDetails generateRevDetails(int certReqId, SGCertificate cert, int revokeReason) throws IOException,SGException {
		CertTemplateBuilder ctb = new CertTemplateBuilder();
		// The template names the certificate by serial only. Integer.parseInt accepts a decimal
		// string within int range and throws NumberFormatException otherwise.
		ctb.setSerialNumber(Integer.parseInt(cert.getSerialNumber()));
		ctb.generate();
		
		// No CRL entry extensions are sent, hence the null third argument.
		return new RevDetails(ctb.generate(), new ReasonFlags(revokeReason), null);
	}
	
	public RevReqContent generateRevReqContent(int revokeReason) throws IOException, SGException {
		// A signing certificate is mandatory; a key-management certificate only adds a second
		// entry.
		if (userInfo.getSignCert() == null) {
			throw new IllegalArgumentException(StringTable.getString(10081));
		}
		
		ASN1EncodableVector revDetails = new ASN1EncodableVector();
		revDetails.add(generateRevDetails(0, userInfo.getSignCert(), revokeReason));
		if (userInfo.getKmCert() != null) {
			revDetails.add(generateRevDetails(1, userInfo.getKmCert(), revokeReason));
		}
		
		return RevReqContent.getInstance(new DERSequence(revDetails));
	}
	
	@Override
	public PKIMessage getRequest(Map params) throws CMPException {
		byte[] nonce = new byte[128];
		Random rand = new SecureRandom();
		rand.nextBytes(nonce);
		
		// The value must be an Integer, not a String as in the other builders; when it is absent,
		// the default below applies.
		Integer reasonCode = (Integer)params.get(StringTable.getString(10082));
		if (reasonCode == null) {
			// With no reason in params, the code 64 is used and handed to ReasonFlags as is.
			reasonCode = new Integer(64);
		}
			
		// Built without a refer number or auth code, so this message is protected only by the
		// signature made in generate.
		PKIMessageBuilder pmb = new PKIMessageBuilder();
		PKIMessage pm = null;
		
		try {
			pmb.setSender(userInfo.getSignCert());
			pmb.setRecipient(" ");
			pmb.setProtectionAlg(PKCSObjectIdentifiers.sha1WithRSAEncryption);
			pmb.setSenderNonce(nonce);
			pmb.setBody(PKIBody.getInstance(new DERTaggedObject(true, 11, generateRevReqContent(reasonCode.intValue()))));
			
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
