/*
 * Builds the general-message request that asks the server for four kinds of information.
 * getRequest fills a PKIMessageBuilder keyed by the user's reference number and auth code, then
 * sets the header fields. It wraps getMsgContent in body tag 21 and protects the result with a
 * password-based MAC; the params map is not read. SGException and InvalidKeyException are rethrown
 * as CMPException.
 */
package com.sg.welleza.api.cmp2.crmf;

import com.ellazo.security.asn1.DEREncodableVector;
import com.ellazo.security.asn1.DERSequence;
import com.ellazo.security.asn1.DERTaggedObject;
import com.ellazo.security.asn1.cmp.CMPObjectIdentifiers;
import com.ellazo.security.asn1.cmp.GenMsgContent;
import com.ellazo.security.asn1.cmp.InfoTypeAndValue;
import com.ellazo.security.asn1.cmp.PKIBody;
import com.ellazo.security.asn1.cmp.PKIMessage;
import com.sg.welleza.api.cmp.CMPException;
import com.sg.welleza.api.cmp.PKIMessageBuilder;
import com.sg.welleza.api.cmp.UserInfo;
import com.sg.welleza.api.crmf.RequestBuilder;
import com.sg.welleza.api.exception.SGException;
import com.stealien.StringTable;

import java.security.InvalidKeyException;
import java.util.Map;
import java.util.Random;

/**
 * CR GEMM Request Builder
 */
public class GEMM extends RequestBuilder {
	
	/**
	 * 생성자 
	 * @param userInfo 사용자정보
	 */
	public GEMM(final UserInfo userInfo) {
		super(userInfo);
	}
	
	// @see com.sg.welleza.api.cmp2.crmf.RequestBuilder#getRequest(java.util.Map)
	@SuppressWarnings("rawtypes")
	@Override
	public PKIMessage getRequest(final Map params) throws CMPException {
		String name = StringTable.getS(9803);
		byte[] nonce = new byte[20];
		Random rand = new Random();
		rand.nextBytes(nonce);
        
		PKIMessageBuilder pkiBuilder = new PKIMessageBuilder(userInfo.getReferNumber(), userInfo.getAuthCode());
		try {
			pkiBuilder.setSender(name);
			pkiBuilder.setRecipient(name);
			pkiBuilder.setSenderNonce(newNonce());
			
			// With a sign certificate, the sender set from the name is replaced by the certificate
			// and the key ID becomes the bytes of its serial-number string; otherwise the
			// reference number bytes serve as the key ID.
			if(userInfo.getSignCert() != null) {
				pkiBuilder.setSender(userInfo.getSignCert());
				pkiBuilder.setSenderKID(userInfo.getSignCert().getSerialNumber().getBytes());
			} else {
				pkiBuilder.setSenderKID(userInfo.getReferNumber().getBytes());
			}
			
			pkiBuilder.setMessageTime(null);
			// 21: general message
			pkiBuilder.setBody(PKIBody.getInstance(new DERTaggedObject(true, 21, getMsgContent())));
			return pkiBuilder.generate(CMPObjectIdentifiers.passwordBasedMac);
		} 
		catch (SGException e) 	{ throw new CMPException(e); } 
		catch (InvalidKeyException e) { throw new CMPException(e); }
	}
	
	GenMsgContent getMsgContent() {
		// Each of the four info types is added with a null value, asking the server to supply it,
		// and the entries keep this order in the sequence.
		DEREncodableVector contents = new DEREncodableVector();
		
		// id-it (id-it-caProtEncCert / signKeyPairTypes / encKeyPairTypes / preferredSymAlg)
		contents.add(new InfoTypeAndValue(CMPObjectIdentifiers.it_caProtEncCert, null));
		contents.add(new InfoTypeAndValue(CMPObjectIdentifiers.it_signKeyPairTypes, null));
		contents.add(new InfoTypeAndValue(CMPObjectIdentifiers.it_encKeyPairTypes, null));
		contents.add(new InfoTypeAndValue(CMPObjectIdentifiers.it_preferredSymAlg, null));
		
		return GenMsgContent.getInstance(new DERSequence(contents));
	}
}
