/*
 * Builds, sends and checks one request of tag 19 for a user, carrying the nonces and an optional
 * session key or private key given through the setters, then tells listeners it succeeded with a
 * null result. A connection must be set before execute is called.
 */
package com.sg.welleza.api.cmp2.cmd;

import com.ellazo.security.asn1.cmp.PKIMessage;
import com.sg.welleza.api.cmp.CMPConnection;
import com.sg.welleza.api.crmf.RequestBuilder;
import com.sg.welleza.api.cmp2.impl.CMPCommand;
import com.sg.welleza.api.cmp.CMPException;
import com.sg.welleza.api.cmp2.impl.PKIMessageParser;
import com.sg.welleza.api.cmp2.impl.PKIMessageType;
import com.sg.welleza.api.cmp.UserInfo;
import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.exception.SGException;
import com.sg.welleza.api.key.SGPrivateKey;
import com.stealien.const_;

import java.io.IOException;
import java.util.HashMap;

/**
 * CMP confirm command
 * 
 */
public class Confirm extends Command implements CMPCommand, PKIMessageType {

	public static final int FROM_USER = 0;

	public static final int FROM_CA = 1;

	private CMPConnection conn = null;

	private UserInfo userInfo;

	private byte[] sessionKey;

	private SGPrivateKey privateKey;

	private byte[] senderNonce;

	private byte[] recipNonce;

	public Confirm(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	public void execute() throws CMPException {
		if (this.conn == null)
			throw new IllegalStateException(const_.S4(9788));

		HashMap params = new HashMap();
		// The session key and private key are added only when set, so the builder finds no entry
		// for them rather than a null value.
		if (this.sessionKey != null)
			params.put(const_.S4(9784), this.sessionKey);
		if (this.privateKey != null)
			params.put(const_.S4(9785), this.privateKey);
		// Both nonces are always put, even when null, since HashMap accepts null values.
		params.put(const_.S4(9786), this.senderNonce);
		params.put(const_.S4(9787), this.recipNonce);

		PKIMessage req = RequestBuilder
				.getInstance(19,
						this.userInfo).getRequest(params);

		try {
			byte[] reqBytes = req.getDEREncoded();
			byte[] resBytes = this.conn.sendAndReceive(reqBytes);

			PKIMessageParser parser = new PKIMessageParser(this.userInfo);
			// The parser is given the request before parsing so the response can be checked
			// against it.
			parser.setRequestMessage(req);
			parser.parse(resBytes);
			parser.verify();

			// This IllegalStateException is unchecked and none of the handlers below catch it, so
			// it reaches the caller unwrapped rather than as a CMPException.
			if (parser.getBody().getTagNo() != 19)
				throw new IllegalStateException("Invalid Response TagNo="
						+ parser.getBody().getTagNo());

		} catch (IOException e) {
			throw new CMPException(e);
		} catch (SGCryptoException e) {
			throw new CMPException(e);
		} catch (SGException e) {
			throw new CMPException(e);
		}
		// Reached only after the exchange and checks pass; listeners receive null, just as
		// getResult always returns null.
		this.eventOnSuccess(null);
	}

	public void setConnection(CMPConnection conn) {
		this.conn = conn;
	}

	public void setPrivateKey(SGPrivateKey key) {
		this.privateKey = key;
	}

	public void setRecipNonce(byte[] nonce) {
		this.recipNonce = nonce;
	}

	public void setSenderNonce(byte[] nonce) {
		this.senderNonce = nonce;
	}

	public void setSessionKey(byte[] sessionKey) {
		this.sessionKey = sessionKey;
	}

	public Object getResult() {
		return null;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}
}
