/*
 * Builds a CMP general message whose body carries one InfoTypeAndValue naming a fixed object
 * identifier. The message is addressed from and to a fixed name taken from the string table.
 * getRequest is the only entry point and ignores its params map. It relies on the UserInfo handed
 * to the constructor for the refer number, the auth code and, when present, the signing
 * certificate.
 */
package com.sg.welleza.api.crmf.impl;

import com.ellazo.security.asn1.ASN1EncodableVector;
import com.ellazo.security.asn1.DERObjectIdentifier;
import com.ellazo.security.asn1.DERSequence;
import com.ellazo.security.asn1.DERTaggedObject;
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

@SuppressWarnings({"unused", "unchecked"})
public class GEMM extends RequestBuilder {

	public GEMM(UserInfo userInfo) {
		super(userInfo);
	}
	
	@Override
	public PKIMessage getRequest(Map params) throws CMPException {
		String DN = StringTable.getString(10053);
		
		PKIMessageBuilder pmb = new PKIMessageBuilder(userInfo.getReferNumber(), userInfo.getAuthCode());
		PKIMessage pm = null;
		
		try {
			
			/* Projects specified CMP Message Contents */
			ASN1EncodableVector itavTypes = new ASN1EncodableVector();
			
			// Passing null leaves the info value absent, so only the type goes out.
			itavTypes.add( new InfoTypeAndValue(new DERObjectIdentifier("1.3.6.1.5.5.7.4.1"), null) );
			
			GenMsgContent ir = GenMsgContent.getInstance(new DERSequence(itavTypes));
			
			pmb.setSender(DN);
			pmb.setRecipient(DN);
			// When the user already holds a signing certificate, the sender is set again from it
			// and the key id becomes the bytes of its serial-number string. Otherwise the key id
			// is the refer number's bytes in the platform default charset.
			if (userInfo.getSignCert() != null) {
				pmb.setSender(userInfo.getSignCert());
				pmb.setSenderKID(userInfo.getSignCert().getSerialNumber().getBytes());
			} else {
				pmb.setSenderKID(userInfo.getReferNumber().getBytes());
			}
			pmb.setMessageTime(null);
			// Explicit tag 21 selects the general-message arm of the PKIBody choice, which is
			// where GenMsgContent belongs.
			pmb.setBody(PKIBody.getInstance(new DERTaggedObject(true, 21, ir)));
			
			/***************************************************************************************
			 * PbeMAC 으로 Generate		
			 **************************************************************************************/
			pm = pmb.generate(true);
		} catch (SGException e) {
			throw new CMPException(e);
		} catch (InvalidKeyException e) {
			throw new CMPException(e);
		}
		
		return pm;
	}
}
