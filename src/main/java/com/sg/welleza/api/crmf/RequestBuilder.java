package com.sg.welleza.api.crmf;

import com.ellazo.security.asn1.cmp.PKIMessage;
import com.sg.welleza.api.cmp.CMPException;
import com.sg.welleza.api.cmp.UserInfo;
import com.sg.welleza.api.crmf.impl.GEMM;
import com.sg.welleza.api.crmf.impl.IR;
import com.sg.welleza.api.crmf.impl.KRR;
import com.sg.welleza.api.crmf.impl.KUR;
import com.sg.welleza.api.crmf.impl.PKICONF;
import com.sg.welleza.api.crmf.impl.RR;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds the request PKIMessage of one CMP message type for a user.
 */
public abstract class RequestBuilder {
	/**
	 * The field is protected and not final, so a subclass may replace the user.
	 */
	protected UserInfo userInfo;

	protected RequestBuilder(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	/**
	 * The builder for a request type, by its PKIBody tag: 0 ir, 7 kur, 9 krr, 11 rr, 19 pkiconf,
	 * 21 genm.
	 */
	public static RequestBuilder getInstance(int type, UserInfo userInfo) {
		// Only request tags are accepted; response tags (1, 8, 10, 12, 22) and any other number
		// throw.
		switch (type) {
			case 0:		return new IR(userInfo);
			case 7:		return new KUR(userInfo);
			case 9:		return new KRR(userInfo);
			case 11:	return new RR(userInfo);
			case 19:	return new PKICONF(userInfo);
			case 21:	return new GEMM(userInfo);
			default:	throw new IllegalArgumentException("unsupported request type " + type);
		}
	}

	/** A fresh 128-byte sender nonce. */
	protected byte[] newNonce() {
		// A new SecureRandom is made on every call, so no generator state is shared between
		// builders.
		byte[] nonce = new byte[128];
		new SecureRandom().nextBytes(nonce);
		return nonce;
	}

	public PKIMessage getRequest() throws CMPException {
		// The subclass is called with an empty parameter map, so every entry it reads is absent
		// here.
		return getRequest(new HashMap());
	}

	public abstract PKIMessage getRequest(Map params) throws CMPException;
}
