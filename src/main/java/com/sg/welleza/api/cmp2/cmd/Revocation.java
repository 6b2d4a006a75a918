/*
 * Sends a certificate revocation request and checks the reply. execute builds the request through
 * RequestBuilder type 11 with the reason flag and sends its DER bytes over the connection. It
 * parses the reply against the issuer certificate and the sent message, verifies it and requires
 * body tag 12, then checks every status entry before raising the success event with no data. The
 * setters only store state, so they must be called before execute, and only a missing connection
 * is rejected up front.
 */
package com.sg.welleza.api.cmp2.cmd;

import com.ellazo.security.asn1.cmp.PKIMessage;
import com.ellazo.security.asn1.cmp.PKIStatusInfo;
import com.ellazo.security.asn1.cmp.RevRepContent;
import com.sg.welleza.api.cmp.CMPConnection;
import com.sg.welleza.api.crmf.RequestBuilder;
import com.sg.welleza.api.cmp2.impl.CMPCommand;
import com.sg.welleza.api.cmp.CMPException;
import com.sg.welleza.api.cmp2.impl.PKIMessageParser;
import com.sg.welleza.api.cmp2.impl.PKIMessageType;
import com.sg.welleza.api.cmp.PKIStatusInfoParser;
import com.sg.welleza.api.cmp.UserInfo;
import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.exception.SGException;
import com.sg.welleza.api.key.SGCertificate;
import com.stealien.StringTable;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * CR 폐기요청 
 */
public class Revocation extends Command implements CMPCommand, PKIMessageType {
	
	/* Sender */
	public static final int FROM_USER = 0;
	public static final int FROM_CA   = 1;
	
	// request
	private UserInfo userInfo;
	private CMPConnection conn;
	private SGCertificate issuerCert;
	
	/**
	 * Reason flag that is sent when setReason is never called; execute boxes it under the
	 * "ReasonFlag" parameter key.
	 */
	private int reasonFlag = 0x40;
	
	/**
	 * 생성자
	 * @param userInfo 사용자 정보
	 */
	public Revocation(UserInfo userInfo) {
		this.userInfo = userInfo;
	}
	
	/**
	 * 폐기 요청을 수행한다.<br>
	 *  사전에 setConnection, setIssuerCert 메소드를 호출해야 한다.
	 * @throws CMPException cmp특화예외
	 */
	@Override
	public void execute() throws CMPException {
		if(conn == null) throw new IllegalStateException(StringTable.getS(9794));
		
		try {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("ReasonFlag", new Integer(reasonFlag));
			
			// 1. make cmp-message
			PKIMessage pkiMessage = RequestBuilder.getInstance(11, userInfo).getRequest(params);
			byte[] response = conn.sendAndReceive(pkiMessage.getDEREncoded());
			
			// 2. parsing
			PKIMessageParser pkiMessageParser = new PKIMessageParser(userInfo);
			pkiMessageParser.setIssuerCert(issuerCert);
			// The parser gets the issuer certificate and the sent request before parse runs, so
			// both are in place when the reply is read.
			pkiMessageParser.setRequestMessage(pkiMessage);
			pkiMessageParser.parse(response);
			
			// 3. verify
			pkiMessageParser.verify();
			// Any body tag other than 12 throws IllegalStateException, which is not one of the
			// caught types and so reaches the caller unwrapped.
			if(pkiMessageParser.getBody().getTagNo() != 12) throw new IllegalStateException("Invalid Response TagNo=" + pkiMessageParser.getBody().getTagNo());
			
			// 4. parse-status-info 
			RevRepContent revRepContent = RevRepContent.getInstance(pkiMessageParser.getBody().getBody().getDERObject());
			PKIStatusInfo[] pkiStatus = revRepContent.getStatus();
			// Each status entry is checked in array order, and success is raised only if no check
			// throws; an empty status array passes with no checks at all.
			for(int i = 0; i < pkiStatus.length; i++) {
				PKIStatusInfoParser pkiStatusInfoParser = new PKIStatusInfoParser(pkiStatus[i]);
				pkiStatusInfoParser.verity();
			}
			
			// 5. set event output
			eventOnSuccess(null);
		} 
		catch (IOException  e) { throw new CMPException(e); } 
		catch (SGCryptoException e) { throw new CMPException(e); } 
		catch (SGException e) { throw new CMPException(e); }
	}
	
	/**
	 * 통신방법 설정
	 * @param conn CMPConnection 객체
	 */
	public void setConnection(CMPConnection conn) {
		this.conn = conn;
	}

	/**
	 * CA-Certificate 설정
	 * @param issuerCert CA인증서 
	 */
	public void setIssuerCert(SGCertificate issuerCert) {
		this.issuerCert = issuerCert;
	}

	/**
	 * 폐기사유 구분 설정
	 * @param reasonFlag 폐기사유 플래그
	 */
	public void setReason(int reasonFlag) {
		// Replaces the default flag, with no range check on the value.
		this.reasonFlag = reasonFlag;
	}

	/**
	 * 사용자정보 설정
	 * @param userInfo 사용자정보
	 */
	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}
}
