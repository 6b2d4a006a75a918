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
import com.stealien.StringTable;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * CR Key-Update Request
 */
public class KeyUpdate extends Command implements CMPCommand, PKIMessageType {
	
	/* Sender */
	public static final int FROM_CA     = 1;
	public static final int FROM_USER   = 0;
	
	// request
	private UserInfo userInfo;
	private CMPConnection conn;
	private SGCertificate issuerCert;
	
	/**
	 * Defaults used when the setters are not called: key generation position 0 and no key backup.
	 */
	private int    keyGenPosition = 0;
	private boolean keyBackup     = false;
	
	// response
	private SGCertificate kmCert;     // KM certificate
	private SGCertificate signCert;   // Sign certificate
	private byte[]            caPubs;     // CA certificate
	
	/**
	 * 생성자
	 * @param userInfo 사용자정보
	 */
	public KeyUpdate(UserInfo userInfo) {
		this.userInfo = userInfo;
	}
	
	/**
	 * Key-Update Request 를 수행한다.<br>
	 *  - 사전에 setIssuerCert, setConnection 메소드를 수행해야 한다.<br>
	 *  - execute 수행 결과는 내부변수에 저장된다. (Viewing execution result with getCaPubs(), getSignCert(), getKmCert())
	 * @throws CMPException cmp특화 예외
	 */
	@Override
	public void execute() throws CMPException {
		// Only the connection is checked up front. Without it, nothing is built or sent.
		if(conn == null) throw new IllegalStateException(StringTable.getS(9793));
		
		try {
			Map<String, Object> params = new HashMap<String, Object>();
			// Parameters go in as strings: a position of 1 becomes "1" and a backup flag of true
			// becomes "true".
			params.put("keyGenPosition", "" + keyGenPosition);
			params.put("keyBackup", Boolean.toString(keyBackup));
			params.put("issuerCert", issuerCert);
			
			// 1. make cmp-message
			PKIMessage pkiMessage = RequestBuilder.getInstance(7, userInfo).getRequest(params);
			byte[] response = conn.sendAndReceive(pkiMessage.getDEREncoded());
			
			// 2. parsing
			PKIMessageParser pkiMessageParser = new PKIMessageParser(userInfo);
			pkiMessageParser.setIssuerCert(issuerCert);
			pkiMessageParser.setRequestMessage(pkiMessage);
			pkiMessageParser.parse(response);
			
			// 3. verify
			pkiMessageParser.verify();
			// Body tag 8 is the CMP key-update response. Any other tag is rejected before the
			// certificate response is parsed.
			if(pkiMessageParser.getBody().getTagNo() != 8) throw new IllegalStateException("Invalid Response TagNo=" + pkiMessageParser.getBody().getTagNo());
			
			// The KM private key is passed only when a KM key pair exists. Otherwise null is
			// passed, for a sign-only update.
			CertRepMessageParser crmfParser = new CertRepMessageParser( 
					userInfo.getSignKeyPair().getPrivate(), 
					userInfo.getKmKeyPair() != null ? userInfo.getKmKeyPair().getPrivate() : null);
			crmfParser.parse(pkiMessageParser.getBody().getBody());
			
			// 4. verify 
			pkiMessageParser.verify();
			
			// 5. output 
			int certSize = crmfParser.getCertificates().size();
			this.caPubs = crmfParser.getCaPubs();
			// The first returned certificate is taken as the sign certificate and a second, if
			// present, as the KM certificate. An empty list makes get(0) throw.
			this.signCert = SGCertificateFactory.getInstance().generateCertificate((byte[]) crmfParser.getCertificates().get(0));
			if(certSize > 1) this.kmCert = SGCertificateFactory.getInstance().generateCertificate((byte[]) crmfParser.getCertificates().get(1));
			
			// 6. set event output
			HashMap<String, Object> eventParams = new HashMap<String, Object>();
			eventParams.put("signCert", this.signCert);
			if(certSize > 1) eventParams.put("kmCert", this.kmCert);
			eventParams.put("caPubs", this.caPubs);
			// Listeners are notified before the confirmation is sent. They receive the
			// certificates even if the confirm step then fails.
			eventOnSuccess(eventParams);
			
			// 7. confirm
			Confirm confirm = new Confirm(userInfo);
			confirm.setConnection(conn);
			// The nonces are swapped. The response's recipNonce becomes the confirm's senderNonce,
			// and the response's senderNonce becomes its recipNonce.
			confirm.setSenderNonce(pkiMessageParser.getHeader().getRecipNonce().getOctets());
			confirm.setRecipNonce(pkiMessageParser.getHeader().getSenderNonce().getOctets());
			confirm.setPrivateKey(userInfo.getSignPriKey());
			confirm.execute();
		} 
		catch (IOException  e) { throw new CMPException(e); } 
		catch (SGCryptoException e) { throw new CMPException(e); } 
		catch (SGException e) { throw new CMPException(e); }
	}
	
	/**
	 * Response (CA Certificate) 를 확인한다.
	 * @return CA 인증서 
	 */
	public byte[] getCaPubs() {
		return this.caPubs;
	}
	
	/**
	 * Response (Key-Mangement Certificate) 를 확인한다.
	 * @return 암복호화 인증서 객체
	 */
	public SGCertificate getKmCert() {
		return this.kmCert;
	}
	
	/**
	 * Response (Sign Certificate) 를 확인한다.
	 * @return 서명 인증서 객체
	 */
	public SGCertificate getSignCert() {
		return this.signCert;
	}
	
	
	/**
	 * 통신 설정
	 * @param conn CMPConnection
	 */
	public void setConnection(CMPConnection conn) {
		this.conn = conn;
	}
	
	
	/**
	 * CA-Certificate 설정
	 * @param issuerCert CA 인증서
	 */
	public void setIssuerCert(SGCertificate issuerCert) {
		this.issuerCert = issuerCert;
	}
	
	/**
	 * 암/복호화 키페어 백업 설정
	 * @param keyBackup true or false
	 */
	public void setKeyBackup(boolean keyBackup) {
		this.keyBackup = keyBackup;
	}

	/**
	 * 키 생성위치 설정
	 * @param keyGenPosition USER or CA
	 */
	public void setKeyGenPosition(int keyGenPosition) {
		this.keyGenPosition = keyGenPosition;
	}
	
	/**
	 * 사용자정보 설정
	 * @param userInfo 사용자 정보
	 */
	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

}
