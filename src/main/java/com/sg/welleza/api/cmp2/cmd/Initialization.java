/*
 * Runs the initialization exchange that obtains a user's certificates. It sends a request of tag 0
 * built from the issuer certificate, key generation position and key backup flag, requires a
 * response of tag 1, and decodes the certificates and CA certificates in it. execute does the
 * whole exchange and then sends a Confirm on the same connection. execute_IRIP stops after
 * notifying listeners and returns the two parsers, which excute_Confirm later takes to send that
 * Confirm. The results are kept in fields for the getters and also passed to listeners in a map
 * keyed signCert, kmCert and caPubs.
 */
package com.sg.welleza.api.cmp2.cmd;

import com.ellazo.security.asn1.cmp.PKIMessage;
import com.sg.welleza.api.cmp.CMPConnection;
import com.sg.welleza.api.crmf.RequestBuilder;
import com.sg.welleza.api.cmp2.impl.CMPCommand;
import com.sg.welleza.api.cmp.CMPException;
import com.sg.welleza.api.cmp2.impl.CertRepMessageParser;
import com.sg.welleza.api.cmp2.impl.PKIMessageParser;
import com.sg.welleza.api.cmp2.impl.PKIMessageType;
import com.sg.welleza.api.cmp.UserInfo;
import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.exception.SGException;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.SGCertificateFactory;
import com.stealien.const_;

import java.io.IOException;
import java.util.HashMap;

/**
 * CMP initialization command
 * 
 * @see com.sg.welleza.api.cmp2.cmd.Confirm
 * 
 */
public class Initialization extends Command implements CMPCommand,
		PKIMessageType {

	private CMPConnection conn = null;

	private SGCertificate issuerCert;

	/**
	 * Defaults to FROM_USER (0) unless setKeyGenPosition changes it before execute.
	 */
	private int keyGenPosition = FROM_USER;

	private boolean keyBackup = false;

	public static final int FROM_USER = 0;

	public static final int FROM_CA = 1;

	private SGCertificate signCert;

	private SGCertificate kmCert;

	private byte[] caPubs;

	private UserInfo userInfo;

	/** Sends the confirm message for the parsers returned by execute_IRIP(). */
	public void excute_Confirm(Object[] objs) throws CMPException {

		try {
			PKIMessageParser parser = null;
			CertRepMessageParser cparser = null;

			// objs must be the two-element array from execute_IRIP, with the message parser at
			// index 0 and the certificate response parser at index 1; a shorter array or other
			// types throw an unchecked exception here.
			parser = (PKIMessageParser) objs[0];
			cparser = (CertRepMessageParser) objs[1];

			Confirm confirm = new Confirm(this.userInfo);
			confirm.setConnection(this.conn);

			// The nonces are crossed over: the response's recipient nonce becomes the confirm's
			// sender nonce and its sender nonce becomes the confirm's recipient nonce, tying the
			// confirm to that response.
			confirm.setSenderNonce(parser.getHeader().getRecipNonce()
					.getOctets());
			confirm
					.setRecipNonce(parser.getHeader().getSenderNonce()
							.getOctets());
			// The session key recovered while parsing the certificate response; Confirm passes it
			// to the builder only when it is non-null.
			confirm.setSessionKey(cparser.getSessionKey());

			confirm.execute();
		} catch (CMPException ce) {
			throw new CMPException(ce);
		}
	}

	public Initialization(UserInfo userInfo) {
	
		this.userInfo = userInfo;
	}

	/**
	 * 
	 * execute() 메소드는 초기화를 위한 명령을 수행한다.
	 * 
	 * 발급을 위한 <br/>
	 * genKeyPostion(Client/CA), <br/>
	 * keyBackup 여부 등의 정보를 설정해야 한다.
	 * 
	 * 
	 * @throws CMPException
	 *             RequestBuilder의 getRequest()에 전달하는 파라미터를 세팅하는 과정과
	 *             발급과정에서 오류 발생시 예외 발생
	 */
	public void execute() throws CMPException {

		if (this.conn == null)
			throw new IllegalStateException(const_.S4(9790));

		try {

			HashMap params = new HashMap();
			// issuerCert is put even when null. keyGenPosition is sent as a decimal string
			// (FROM_CA gives "1") and keyBackup as "true" or "false".
			params.put("issuerCert", this.issuerCert);
			params.put("keyGenPosition", "" + this.keyGenPosition);
			params.put("keyBackup", Boolean.toString(this.keyBackup));

			PKIMessage req = RequestBuilder.getInstance(
					0,
					this.userInfo).getRequest(params);

			byte[] reqBytes = req.getDEREncoded();
			byte[] resBytes = this.conn.sendAndReceive(reqBytes);

			PKIMessageParser parser = new PKIMessageParser(this.userInfo);
			// The issuer certificate is handed to the parser before parse and verify so the
			// response is checked against it.
			parser.setIssuerCert(this.issuerCert);
			parser.setRequestMessage(req);
			parser.parse(resBytes);
			parser.verify();

			if (parser.getBody().getTagNo() != 1)
				throw new IllegalStateException("Invalid Response TagNo="
						+ parser.getBody().getTagNo());

			CertRepMessageParser cparser = null;

			// Without a signing key pair, only the key-management private key is passed, with null
			// for the signing key. In both branches getKmKeyPair must be non-null, or a
			// NullPointerException is thrown.
			if (this.userInfo.getSignKeyPair() == null)
				cparser = new CertRepMessageParser(null, this.userInfo
						.getKmKeyPair().getPrivate());
			else
				cparser = new CertRepMessageParser(this.userInfo
						.getSignKeyPair().getPrivate(), this.userInfo
						.getKmKeyPair().getPrivate());

			cparser.parse(parser.getBody().getBody());
			parser.verify();

			// The first certificate always becomes signCert; an empty list makes get(0) throw an
			// unchecked exception.
			this.signCert = SGCertificateFactory.getInstance()
					.generateCertificate(
							(byte[]) cparser.getCertificates().get(0));

			// With two or more certificates, the second is kmCert. With exactly one and no signing
			// key pair, that single certificate is stored as both signCert and kmCert. Otherwise
			// kmCert is not assigned in this run.
			if (cparser.getCertificates().size() > 1)
				this.kmCert = SGCertificateFactory.getInstance()
						.generateCertificate(
								(byte[]) cparser.getCertificates().get(1));

			else if (cparser.getCertificates().size() == 1
					&& this.userInfo.getSignKeyPair() == null)
				this.kmCert = SGCertificateFactory.getInstance()
						.generateCertificate(
								(byte[]) cparser.getCertificates().get(0));

			this.caPubs = cparser.getCaPubs();

			HashMap map = new HashMap();
			map.put("signCert", this.signCert);
			map.put("kmCert", this.kmCert);
			map.put("caPubs", this.caPubs);

			// Listeners are notified before the Confirm is sent, so they already hold the
			// certificates if the Confirm then fails.
			this.eventOnSuccess(map);

			Confirm confirm = new Confirm(this.userInfo);
			confirm.setConnection(this.conn);

			// Same nonce crossing as in excute_Confirm.
			confirm.setSenderNonce(parser.getHeader().getRecipNonce()
					.getOctets());
			confirm
					.setRecipNonce(parser.getHeader().getSenderNonce()
							.getOctets());
			confirm.setSessionKey(cparser.getSessionKey());

			confirm.execute();

		} catch (IOException e) {
			throw new CMPException(e);
		} catch (SGCryptoException e) {
			throw new CMPException(e);
		} catch (SGException e) {
			throw new CMPException(e);
		}
	}

	/**
	 * Runs the initialization request/response exchange without confirming;
	 * returns the message parser and the certificate response parser.
	 */
	public Object[] execute_IRIP() throws CMPException {

		if (this.conn == null)
			throw new IllegalStateException(const_.S4(9791));

		try {

			Object[] objs = new Object[2];
			HashMap params = new HashMap();
			params.put("issuerCert", this.issuerCert);
			params.put("keyGenPosition", "" + this.keyGenPosition);
			params.put("keyBackup", Boolean.toString(this.keyBackup));

			PKIMessage req = RequestBuilder.getInstance(
					0,
					this.userInfo).getRequest(params);

			byte[] reqBytes = req.getDEREncoded();
			byte[] resBytes = this.conn.sendAndReceive(reqBytes);

			PKIMessageParser parser = new PKIMessageParser(this.userInfo);
			parser.setIssuerCert(this.issuerCert);
			parser.setRequestMessage(req);
			parser.parse(resBytes);
			parser.verify();

			if (parser.getBody().getTagNo() != 1)
				throw new IllegalStateException("Invalid Response TagNo="
						+ parser.getBody().getTagNo());

			CertRepMessageParser cparser = null;

			if (this.userInfo.getSignKeyPair() == null)
				cparser = new CertRepMessageParser(null, this.userInfo
						.getKmKeyPair().getPrivate());
			else
				cparser = new CertRepMessageParser(this.userInfo.getSignKeyPair()
						.getPrivate(), this.userInfo.getKmKeyPair().getPrivate());

			cparser.parse(parser.getBody().getBody());
			parser.verify();

			this.signCert = SGCertificateFactory.getInstance()
					.generateCertificate(
							(byte[]) cparser.getCertificates().get(0));

			// Unlike execute, a single returned certificate is never copied into kmCert here.
			if (cparser.getCertificates().size() > 1)
				this.kmCert = SGCertificateFactory.getInstance()
						.generateCertificate(
								(byte[]) cparser.getCertificates().get(1));

			this.caPubs = cparser.getCaPubs();

			HashMap map = new HashMap();
			map.put("signCert", this.signCert);
			map.put("kmCert", this.kmCert);
			map.put("caPubs", this.caPubs);

			this.eventOnSuccess(map);

			// The returned parsers carry the header nonces and session key that excute_Confirm
			// needs; calling it afterwards finishes the exchange that execute does in one step.
			objs[0] = parser;
			objs[1] = cparser;

			return objs;

		} catch (IOException e) {
			throw new CMPException(e);
		} catch (SGCryptoException e) {
			throw new CMPException(e);
		} catch (SGException e) {
			throw new CMPException(e);
		}
	}

	/** Accesor */
	public byte[] getCaPubs() {
		return this.caPubs;
	}

	/** Accesor */
	public SGCertificate getKmCert() {
		return this.kmCert;
	}

	/** Accesor */
	public SGCertificate getSignCert() {
		return this.signCert;
	}

	/** Accesor */
	public void setConnection(CMPConnection conn) {
		this.conn = conn;
	}

	/** Accesor */
	public void setIssuerCert(SGCertificate issuerCert) {
		this.issuerCert = issuerCert;
	}

	/** Accesor */
	public void setKeyBackup(boolean backup) {
		this.keyBackup = backup;
	}

	/** Accesor */
	public void setKeyGenPosition(int pos) {
		this.keyGenPosition = pos;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}
}
