/*
 * Recovers a user's keys and certificates. It sends a request of tag 9 built from the key
 * generation position, key backup flag and issuer certificate, requires a response of tag 10, and
 * decodes the body with both of the user's private keys. It stores the signing certificate,
 * key-management certificate and CA certificates for the getters, and listeners receive the same
 * three values in a map. Then a Confirm carrying the crossed-over nonces and the recovered session
 * key goes out on the same connection. A connection must be set before execute.
 */
package com.sg.welleza.api.cmp2.cmd;

import com.ellazo.security.asn1.cmp.PKIMessage;
import com.sg.welleza.api.cmp.CMPConnection;
import com.sg.welleza.api.crmf.RequestBuilder;
import com.sg.welleza.api.cmp2.impl.CMPCommand;
import com.sg.welleza.api.cmp.CMPException;
import com.sg.welleza.api.cmp2.impl.KeyRecRepContentParser;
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
 * CMP key recovery command
 * 
 * @see com.sg.welleza.api.cmp2.cmd.Confirm
 * 
 */
public class KeyRecovery extends Command implements CMPCommand, PKIMessageType {

	private CMPConnection conn;

	private SGCertificate issuerCert;

	private int keyGenPosition = FROM_USER;

	private boolean keyBackup = false;

	private UserInfo userInfo;

	public static final int FROM_USER = 0;

	public static final int FROM_CA = 1;

	private SGCertificate signCert;

	private SGCertificate kmCert;

	private byte[] caPubs;

	public KeyRecovery(UserInfo userInfo) {
	
		this.userInfo = userInfo;
	}

	/**
	 * 
	 * execute() 메소드는 키복구를 위한 명령을 수행한다.
	 * 
	 * 키복구를 위한 파라미터<br/>
	 * genKeyPostion(Client/CA), <br/>
	 * keyBackup 여부 등의 정보를 설정해야 한다.
	 * 
	 * 
	 * @throws CMPException
	 *             RequestBuilder의 getRequest()에 전달하는 파라미터를 세팅하는 과정과 키복구과정에서
	 *             오류 발생시 예외 발생
	 */
	public void execute() throws CMPException {

		if (this.conn == null)
			throw new IllegalStateException(const_.S4(9792));

		try {

			HashMap params = new HashMap();
			// keyGenPosition is sent as a decimal string (FROM_USER gives "0"), keyBackup as
			// "true" or "false", and issuerCert even when null.
			params.put("keyGenPosition", "" + this.keyGenPosition);
			params.put("keyBackup", Boolean.toString(this.keyBackup));
			params.put("issuerCert", this.issuerCert);

			PKIMessage req = RequestBuilder.getInstance(
					9,
					this.userInfo).getRequest(params);

			byte[] reqBytes = req.getDEREncoded();
			byte[] resBytes = this.conn.sendAndReceive(reqBytes);

			PKIMessageParser parser = new PKIMessageParser(this.userInfo);
			// The issuer certificate and request are set before parse and verify so the response
			// is checked against both.
			parser.setIssuerCert(this.issuerCert);
			parser.setRequestMessage(req);
			parser.parse(resBytes);
			parser.verify();

			// A wrong tag raises an unchecked IllegalStateException that the handlers below do not
			// wrap.
			if (parser.getBody().getTagNo() != 10)
				throw new IllegalStateException("Invalid Response TagNo="
						+ parser.getBody().getTagNo());

			// Both the signing and key-management key pairs must be set on the user info; if
			// either is null, a NullPointerException is thrown here.
			KeyRecRepContentParser kparser = new KeyRecRepContentParser(
					this.userInfo.getSignKeyPair().getPrivate(), this.userInfo
							.getKmKeyPair().getPrivate());
			kparser.parse(parser.getBody().getBody());
			parser.verify();

			this.caPubs = kparser.getCaPubs();
			// At least two certificates are required, with the signing certificate at index 0 and
			// the key-management certificate at index 1; fewer make get throw an unchecked
			// exception.
			this.signCert = SGCertificateFactory.getInstance()
					.generateCertificate(
							(byte[]) kparser.getCertificates().get(0));
			this.kmCert = SGCertificateFactory.getInstance()
					.generateCertificate(
							(byte[]) kparser.getCertificates().get(1));

			// Both subject DNs are written to standard output on every successful recovery.
			System.out.println(this.signCert.getSubjectDN());
			System.out.println(this.kmCert.getSubjectDN());

			HashMap map = new HashMap();
			map.put("signCert", this.signCert);
			map.put("kmCert", this.kmCert);
			map.put("caPubs", this.caPubs);

			// Listeners are notified before the Confirm is sent, so they already hold the
			// certificates if the Confirm then fails.
			this.eventOnSuccess(map);

			Confirm confirm = new Confirm(this.userInfo);
			confirm.setConnection(this.conn);

			// The response's recipient nonce becomes the confirm's sender nonce and its sender
			// nonce becomes the confirm's recipient nonce.
			confirm.setSenderNonce(parser.getHeader().getRecipNonce()
					.getOctets());
			confirm
					.setRecipNonce(parser.getHeader().getSenderNonce()
							.getOctets());
			// The session key recovered by the key recovery parser; Confirm passes it on only when
			// it is non-null.
			confirm.setSessionKey(kparser.getSessionKey());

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
	 * 
	 * @return 복구시 응답에 포함된 CA 인증서(caPubs)를 반환한다.
	 */
	public byte[] getCaPubs() {
		return this.caPubs;
	}

	/**
	 * 
	 * @return 복구시 발급해주는 인증서중 암호용 인증서를 반환한다.
	 */
	public SGCertificate getKmCert() {
		return this.kmCert;
	}

	/**
	 * 
	 * @return 복구시 발급해주는 인증서중 서명용 인증서를 반환한다.
	 */
	public SGCertificate getSignCert() {
		return this.signCert;
	}

	/**
	 * 
	 * @param conn
	 *            KeyRecovery 명령을 수행하기 위한 CMPConnection 객체를 설정한다.
	 */
	public void setConnection(CMPConnection conn) {
		this.conn = conn;
	}

	/**
	 * 
	 * @param cert
	 *            KeyRecovery 명령에서 사용되는 CA의 인증서를 설정한다.
	 */
	public void setIssuerCert(SGCertificate cert) {
		this.issuerCert = cert;
	}

	/**
	 * 
	 * @param backup
	 *            키백업 여부를 설정한다.
	 */
	public void setKeyBackup(boolean backup) {
		this.keyBackup = backup;
	}

	/**
	 * 
	 * @param pos
	 *            키생성 위치를 설정한다.
	 */
	public void setKeyGenPosition(int pos) {
		this.keyGenPosition = pos;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}
}
