/*
 * Runs the client side of a certificate exchange with one server host and port, using packet
 * encoding and decoding methods inherited from IcrpProtocolCodec. Each of import1, import2,
 * export1 and export2 builds a request packet, opens a new SessionBuffer, writes the packet, reads
 * the reply through readResponse and closes the session. Failures come back as entries in the
 * returned Hashtable rather than as exceptions, with a status code and its translated message.
 * import1 generates and stores the session key and key parts that import2 resends and readResponse
 * decrypts with, so import1 must run before import2.
 */
package com.selvetra.icrp;

import android.content.Context;

import com.selvetra.ks.KSCertificate;
import com.selvetra.ks.KSCertificateManager;
import com.selvetra.ks.KSException;
import com.selvetra.ks.KSTranslator;
import com.selvetra.ks.KSUtil;
import com.selvetra.ks.KSX509Util;
import com.selvetra.ks.SessionBuffer;
import com.selvetra.ks.SessionException;
import com.stealien.const_;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Hashtable;

/**
 * 
 * KSICR Protocol Class 
 * - 서버로 데이터 전송/수신 을 담당한다.
 *
 */

public class KSICRProtocol extends IcrpProtocolCodec {
	
	public static final String ver = "2.1.0";
	
	/**
	 * Encoded by import1 from freshly generated keys and sent in both the import1 and import2
	 * requests; it stays null until import1 has run.
	 */
	private byte[] sessionKey = null;
	
	/**
	 * Set by import1 from the generated key result and copied into its response when the status
	 * prefix check passes.
	 */
	public String userRandomValue = null;
	
	/**
	 * Key parts B and C are replaced by import1, and readResponse passes both to decryptPayload
	 * for every reply it decrypts, export replies included.
	 */
	private byte[] keyPartB = new byte[16];
	private byte[] keyPartC = new byte[16];
	
	/**
	 * Never null after construction: a null argument becomes a five-byte zero array. It is sent in
	 * the import1, import2 and export2 packets.
	 */
	private byte[] clientInfo = null;
	
	private String host = null;
	private int port = 0;

	// TCP Socket Channel
	SessionBuffer importSession1 = null;
	/**
	 * Each session field holds the connection from the latest call of its step and is overwritten
	 * by the next call; close() closes whichever are non-null.
	 */
	SessionBuffer importSession2 = null;
	SessionBuffer exportSession = null;
	
	public KSICRProtocol(String host,  int port) 
	{
		// Delegates with a five-byte zero client info array, the same value a null argument
		// yields.
		this(host, port, new byte[5]);
	}
	
	public KSICRProtocol(String host,  int port, byte[] clientInfo)
	{
		// Host Name, Port, Client Info 만 저장한다
		this.host = host;
		this.port = port;
		
		if((clientInfo == null))
		{
			this.clientInfo = new byte[5];
		}
		else
		{
			this.clientInfo = clientInfo;
		}
	}

	/**
	 * Unlike the other constructors, this also sets the inherited hashFlag, which export2 reads to
	 * choose packet type 2 or 3 instead of 0 or 1.
	 */
	public KSICRProtocol(String host, int port, byte[] clientInfo, boolean _hashFlag)
	{
		// Host Name, Port, Client Info, HashFlag 만 저장한다
		this.host = host;
		this.port = port;
		
		hashFlag = _hashFlag;
		
		if((clientInfo == null))
		{
			this.clientInfo = new byte[5];
		}
		else
		{
			this.clientInfo = clientInfo;
		}
	}

	// 생성자 -- END

	
	///////////////// Socket 관련 /////////////////
	private Hashtable<String, Object> readResponse( SessionBuffer session) {
		// MSK and MEK are the keys for status and message. The rest are the status codes used on a
		// read failure (RCME), an unaccepted prefix (ALBS), a bad length (APIS), a
		// KSICRProtocolException while unpacking (MAPE), or a KSException while decrypting (DEDE).
		String ALBS = const_.S3(8757);
		String APIS = const_.S3(8758);
		String MEK = const_.S3(8759); // 리턴값 메세지 키값
		String RCME = const_.S3(8760);
		String DEDE = const_.S3(8761);
		String MAPE = const_.S3(8762);
		String MSK = const_.S3(8763); // 리턴값 메세지 상태값

		Hashtable<String, Object> payload = new Hashtable<String, Object>();
		
		// 전송받은 전체 데이터를 저장하는 Response
		byte[] bodyResponse = null;
		
		// 길이를 저장하는 버퍼
		byte[] lenResponse = new byte[44];

		// The reply arrives in two reads: a fixed 44-byte header holding the prefix and body
		// length, then a body of exactly that length.
		try {
			session.readHeader(lenResponse);
		} catch (IOException e) {
			payload.put(MSK, RCME);
			e.printStackTrace();
			payload.put(MEK, KSUtil.getTranslator().TranslateICRPErrorMessage(RCME));
			return payload;
		}
		
		// Any prefix outside the four accepted values ends parsing before the body is read.
		String prefix = getPrefixString(lenResponse);
		
		if(
				(!prefix.equals(const_.S3(8764))) &&
				(!prefix.equals(const_.S3(8765))) &&
				(!prefix.equals(const_.S3(8766))) &&
				(!prefix.equals(const_.S3(8767)))
		) {
			payload.put(MSK, ALBS);
			KSTranslator trans = KSUtil.getTranslator();
			payload.put(MEK, trans.TranslateICRPErrorMessage(ALBS));
			return payload;
		}
		
		// 길이버퍼를 통해 바디의 길이를 가져온다
		int netLen;
		try {
			// 첫번째 버퍼를 통해 길이를 구한다
			netLen = getBodyLength(lenResponse);
		} catch (KSICRProtocolException e1) {
			e1.printStackTrace();
			payload.put(MSK, APIS);
			KSTranslator trans = KSUtil.getTranslator();
			payload.put(MEK, trans.TranslateICRPErrorMessage(APIS));
			return payload;
		}
		
		// 실제 BODY 데이터 받기
		bodyResponse = new byte[netLen];
		// Status and message are read from the raw body before any decryption, so they are present
		// even when decryption is skipped.
		try {
			session.readBody(bodyResponse);
		} catch (IOException e) {
			payload.put(MSK, RCME);
			e.printStackTrace();
			payload.put(MEK, KSUtil.getTranslator().TranslateICRPErrorMessage(RCME));
			return payload;
		}
		
		// 응답 PACKET 에서 메세지 부분(String) 뽑기
		String respMsg = getStringField(bodyResponse);
		
		// 응답 PACKET 에서 상태 부분 뽑기
		String status = getFirstBlockString(bodyResponse);
		
		// 메세지 저장
		payload.put(MSK, status);
		payload.put(MEK, respMsg);
		
		// 정상 응답이면 수신내용을 복호화한다
		if( prefix.equals(const_.S3(8765)) ) {
			// Only a reply with prefix S3(8765) and one of two status values is decrypted. The
			// first status yields data and certificate blocks; the second also yields an auth data
			// block and an auth certificate block.
			if (status.equals(const_.S3(8768))) {
				try {
					// All blocks are extracted before any put. A failure therefore stores none of
					// them and replaces the status and message with MAPE or DEDE.
					byte[] res = decryptPayload(bodyResponse, keyPartB, keyPartC);
					byte[] data = unwrapShortBlock(res);
					byte[] certByte = getSecondBlock(res);
					payload.put(const_.S3(8770), data);
					payload.put(const_.S3(8769), certByte);
				} catch (KSICRProtocolException e1) {
					e1.printStackTrace();
					payload.put(MSK, MAPE);
					KSTranslator trans = KSUtil.getTranslator();
					payload.put(MEK, trans.TranslateICRPErrorMessage(MAPE));
				} catch (KSException e) {
					e.printStackTrace();
					payload.put(MSK, DEDE);
					KSTranslator trans = KSUtil.getTranslator();
					payload.put(MEK, trans.TranslateICRPErrorMessage(DEDE));
				}
			}
			else if (status.equals(const_.S3(8771))) {
				try {
					byte[] res = decryptPayload(bodyResponse, keyPartB, keyPartC);
					byte[] data = unwrapShortBlock(res);
					byte[] certByte = getSecondBlock(res);
					byte[] authData = getThirdBlock(res);
					byte[] authCert = getFourthBlock(res);
					payload.put( const_.S3(8770), data);
					payload.put( const_.S3(8769), certByte);
					payload.put( const_.S3(8772), authData);
					payload.put( const_.S3(8773), authCert);
				} catch (KSICRProtocolException e) {
					e.printStackTrace();
					payload.put(MSK, MAPE);
					KSTranslator trans = KSUtil.getTranslator();
					payload.put(MEK, trans.TranslateICRPErrorMessage(MAPE));
				} catch (KSException e) {
					e.printStackTrace();
					payload.put(MSK, DEDE);
					KSTranslator trans = KSUtil.getTranslator();
					payload.put(MEK, trans.TranslateICRPErrorMessage(DEDE));
				}
			}
		}
		
		// Every path returns a table holding at least the MSK and MEK entries.
		return payload;
	}
	
	/**
	 * Builds the same status-and-message shape under its own keys; import1 uses it for
	 * packet-building and connection failures.
	 */
	private Hashtable<String, Object> makeErrorResult(String errorCode) {
		Hashtable<String, Object> payload = new Hashtable<String, Object>();
		payload.put(const_.S3(8774), errorCode);
		KSTranslator trans = KSUtil.getTranslator();
		payload.put(const_.S3(8775), trans.TranslateICRPErrorMessage(errorCode));
		return payload;
	}
	
	// 모든 Socket 채널닫기
	public void close()
	{
		// The sessions close in a fixed order inside one try. A SessionException from one of them
		// skips the closes after it and is swallowed.
		try {
			if(importSession1 != null) importSession1.close();
			if(importSession2 != null) importSession2.close();
			if(exportSession != null) exportSession.close();
		} catch (SessionException e) {
			// 닫기 실패는 무시한다.
		}
	}

	///////////////// EXPORT 관련 /////////////////
	
	// 두 데이터를 묶어 서명 패킷으로 전송하는 메소드
	public Hashtable<String, Object> export1(byte[] export_sign, byte[] export_Encrypt, String dn) {
		// Packs the signature and encrypted data into two blocks and wraps them in an S1 signed
		// packet for dn. It then sends the packet on a new export session and returns the parsed
		// reply; each failing stage returns its own status code.
		String MEK = const_.S3(8776); // 리턴값 메세지 키값
		String MSK = const_.S3(8777); // 리턴값 메세지 상태값
		
		Hashtable<String, Object> res = new Hashtable<String, Object>();

		// 두 데이터를 하나로 묶는다.
		byte[] tmp = packTwoBlocks(export_sign, export_Encrypt);

		// 실제 전송할 패킷 생성하여 전송
		byte[] exportPacket;
		try {
			exportPacket = buildSignedPacket("S1", dn, tmp);
		} catch (KSICRProtocolException e) {
			String errorCode = const_.S3(8781);

			res.put(MSK, errorCode);
			res.put(MEK, KSUtil.getTranslator().TranslateICRPErrorMessage(errorCode));
			
			return res;
		} catch (KSException e) {
			e.printStackTrace();
			String errorCode = const_.S3(8780);

			res.put(MSK, errorCode);
			res.put(MEK, KSUtil.getTranslator().TranslateICRPErrorMessage(errorCode));
			
			return res;
		} 
		
		try {
			// A new connection per call replaces any earlier exportSession.
			exportSession = new SessionBuffer(host, port);
		} catch (SessionException e1) {
			e1.printStackTrace();
			String errorCode = const_.S3(8779);

			res.put(MSK, errorCode);
			res.put(MEK, KSUtil.getTranslator().TranslateICRPErrorMessage(errorCode));
			
			return res;
		}
		
		// 인증서 서명패킷 전송
		try {
			exportSession.write(exportPacket);
		} catch (IOException e) {
			e.printStackTrace();
			String errorCode = const_.S3(8778);
			res.put(MSK, errorCode);
			res.put(MEK, KSUtil.getTranslator().TranslateICRPErrorMessage(errorCode));
			
			// On a write failure the session is closed before returning.
			try {exportSession.close();}catch(SessionException e3){}
			return res;
		}
		
		// 서버 응답 수신
		Hashtable<String, Object> exportResponse = readResponse(exportSession);
	
		try {
			exportSession.close();
		} catch (SessionException e) {
			// transport close 시의 에러는 무시한다.
		}
		
		// The reply is returned exactly as readResponse built it, whether it reports success or an
		// error.
		return exportResponse;
	}
	
	// 쌍키를 전송하는 메소드
	public Hashtable<String, Object> export2(KSCertificate kscert, String dn) {
		// kscert - 인증서,개인키,km인증서,km키
		String charsetName = const_.S3(8782);
		// Collects the signing certificate and private key, plus the KM certificate and key when
		// present, and packs them. It encrypts them into a packet carrying the certificate's
		// subject DN and sends it the same way export1 does.
		String MEK = const_.S3(8783); // 리턴값 메세지 키값
		String MSK = const_.S3(8784); // 리턴값 메세지 상태값
		
		int encAlgo;
		
		Hashtable<String, Object> res = new Hashtable<String, Object>();
		
		byte[] sign_cert = kscert.getCertByteArray();
		
		byte[] sign_pri = KSCertificateManager.getPri(kscert);
		
		byte[] km_cert ;
		byte[] km_key ;
		byte[] tmp;
		
		// 패킷 유형: KM 인증서가 없으면 0(hashFlag 이면 2), 있으면 1(hashFlag 이면 3)
		if (KSCertificateManager.getKmCert(kscert) == null) {
			
			tmp = packTwoBlocks(sign_cert, sign_pri);

			if( hashFlag ) encAlgo = 2;
			else encAlgo = 0;
		}
		else
		{ 
			// The KM certificate is fetched again here; the first call only tested it for null.
			km_cert = KSCertificateManager.getKmCert(kscert);
			km_key = KSCertificateManager.getKmPri(kscert);
			
			tmp = packFourBlocks(sign_cert, sign_pri, km_cert, km_key);

			if( hashFlag ) encAlgo = 3;
			else encAlgo = 1;
		}

		// 실제 전송할 패킷 생성하여 전송
		byte[] exportPacket;
		try {
			// 패킷암호화 및 생성
			try {
				// The subject DN is turned into bytes with the platform default charset, decoded
				// as charsetName, then re-encoded as charsetName for the packet.
				String d = new String(kscert.getSubjectDn().getBytes(), charsetName) ;
				exportPacket = buildEncryptedPacket( const_.S3(8785), dn, clientInfo, encAlgo, d.getBytes( charsetName ), tmp);
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
				exportPacket = null;
			}
		} catch (KSICRProtocolException e1) {
			String errorCode = const_.S3(8789);

			res.put(MSK, errorCode);
			res.put(MEK, KSUtil.getTranslator().TranslateICRPErrorMessage(errorCode));
			return res;
		} catch (KSException e1) {
			String errorCode = const_.S3(8788);

			res.put(MSK, errorCode);
			res.put(MEK, KSUtil.getTranslator().TranslateICRPErrorMessage(errorCode));
			
			return res;
		}
		
		try {
			// Connection, write and read follow export1, with each failure mapped to its own S3
			// status code.
			exportSession = new SessionBuffer(host, port);
		} catch (SessionException e1) {
			String errorCode = const_.S3(8787);

			res.put(MSK, errorCode);
			res.put(MEK, KSUtil.getTranslator().TranslateICRPErrorMessage(errorCode));
			
			return res;
		}
		
		// 인증서 서명패킷 전송
		try {
			exportSession.write(exportPacket);
		} catch (IOException e) {
			e.printStackTrace();
			String errorCode = const_.S3(8786);
			res.put(MSK, errorCode);
			res.put(MEK, KSUtil.getTranslator().TranslateICRPErrorMessage(errorCode));
			
			try {exportSession.close();}catch(SessionException e3){}
			return res;
		}
		
		// 서버 응답 수신
		Hashtable<String, Object> exportResponse = readResponse(exportSession);
	
		try {
			exportSession.close();
		} catch (SessionException e) {
			// transport close 시의 에러는 무시한다.
		}
		
		return exportResponse;
	}

	/**
	 * 서명용인증서 파일을 읽어 byte[] 형식으로 리턴하는 메소드.
	 *
	 * @param cn
	 *            common name
	 * @return cert file
	 * @throws KSICRProtocolException
	 */
	public byte[] getCert(String cn) throws KSICRProtocolException 
	{
		// An IOException is only printed. Whether it comes from that or from a null read, a null
		// result becomes a KSICRProtocolException.
		byte[] res = null; 
		
		try {
			res = KSUtil.readFile( KSUtil.makeSignCertFilePath(cn) );
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		if( res == null ) throw new KSICRProtocolException(); // 반드시읽어야 함 예외 전파.
		
		return res;
	}

	/**
	 * 개인키 파일을 읽어 byte[] 형식으로 리턴하는 메소드.
	 *
	 * @param cn
	 *            common name
	 * @return key file
	 * @throws KSICRProtocolException
	 */
	public byte[] getKey(String cn) throws KSICRProtocolException 
	{
		// Follows the same path as getCert, reading the private key file built from cn.
		byte[] res = null; 
		
		try {
			res = KSUtil.readFile( KSUtil.makeKeyFilePath(cn) );
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		if( res == null ) throw new KSICRProtocolException(); // 반드시읽어야 함 예외 전파.
		
		return res;
	}

	///////////////// IMPORT 관련 /////////////////
	public Hashtable<String, Object> import1() 
	{
		// MSK holds the reply status, which is read back after readResponse to decide whether the
		// exchange succeeded.
		String MSK = const_.S3(8790); // 리턴값 메세지 상태값
		
		Hashtable<String, Object> res = new Hashtable<String, Object>();
		
		// 랜덤키 생성
		Hashtable<String, Object> keyResult = generateKeys();
		
		// 세션 키 인코딩
		sessionKey = getEncodedKey(keyResult);

		// 클라이언트에서 생성된 랜덤난수 값을 저장한다.
		userRandomValue = (String) keyResult.get(const_.S3(8791));
		
		// These must be stored before readResponse runs, since it decrypts the reply with keyPartB
		// and keyPartC.
		keyPartC = (byte[]) keyResult.get(const_.S3(8792));
		keyPartB = (byte[]) keyResult.get(const_.S3(8793));
		
		// import 요청 패킷 생성
		byte[] requestBuf = null;
		// The plain request packet carries the encoded session key and clientInfo.
		try
		{
			// 패킷 생성
			requestBuf = buildPlainPacket(const_.S3(8794), sessionKey, clientInfo);
		}
		catch(KSICRProtocolException e)
		{
			return makeErrorResult(const_.S3(8800));
		}
		
		try {
			importSession1 = new SessionBuffer(host, port);
		} catch (SessionException e1) {
			return makeErrorResult(const_.S3(8799));
		}
		
		try {
			importSession1.write(requestBuf);
		} catch (IOException e) {
			// A write failure builds the result inline and closes the session before returning.
			String errorCode = const_.S3(8797);
			res.put(MSK, errorCode);
			res.put(const_.S3(8798), KSUtil.getTranslator().TranslateICRPErrorMessage(errorCode));
			
			try {importSession1.close();}catch(SessionException e3){}
			return res;
		}
		
		// 서버 응답 수신
		Hashtable<String, Object> importResponse = readResponse(importSession1);
		// This is the status readResponse stored, so error codes it set also pass through the
		// prefix check below.
		String status = (String) importResponse.get(MSK);
		// 키 생성 실패시 응답을 그대로 돌려준다
		String prefix = status.substring(0, 2);
		// Only the first two characters of the status are compared; any other prefix closes the
		// session and returns the reply unchanged.
		if(!prefix.equals(const_.S3(8795)))
		{
			try {importSession1.close();}catch(SessionException e7){}
			return importResponse;
		}
		
		// On success the client random value is added, so the caller receives it with the reply.
		importResponse.put(const_.S3(8796), userRandomValue);
		
		try {
			importSession1.close();
		} catch (SessionException e1) {
		}
		
		return importResponse;
	}
	
	public Hashtable<String, Object> import2() 
	{
		// Resends the sessionKey stored by import1, under a different request type and on a
		// separate session; before import1 runs, sessionKey is still null.
		String MEK = const_.S3(8801); // 리턴값 메세지 키값
		String MSK = const_.S3(8802); // 리턴값 메세지 상태값
		Hashtable<String, Object> res = new Hashtable<String, Object>();

		// import 요청 패킷 생성
		byte[] requestBuf = null;
		try {
			// 패킷 생성
			requestBuf = buildPlainPacket(const_.S3(8803), sessionKey, clientInfo);
		} catch (KSICRProtocolException e1) {
			String responseCode = const_.S3(8807);
			res.put(MSK, responseCode);
			res.put(MEK, KSUtil.getTranslator().TranslateICRPErrorMessage( responseCode ));
			
			return res;
		}
		
		
		try {
			importSession2 = new SessionBuffer(host, port);
		} catch (SessionException e1) {
			String responseCode = const_.S3(8806);
			res.put(MSK, responseCode);
			res.put(MEK, KSUtil.getTranslator().TranslateICRPErrorMessage( responseCode ));
			return res;
		}
		
		try {
			importSession2.write(requestBuf);
		} catch (IOException e) {
			String responseCode = const_.S3(8805);
			res.put(MSK, responseCode);
			res.put(MEK, KSUtil.getTranslator().TranslateICRPErrorMessage(responseCode));
			
			// A write failure closes the session before the error result is returned.
			try {importSession2.close();} catch (SessionException e7) { e7.printStackTrace(); }
			return res;
		}
		
		// 서버 응답 수신
		Hashtable<String, Object> importResponse = readResponse(importSession2);
		String status = (String) importResponse.get(MSK);
		// 실패 응답은 그대로 돌려준다
		String prefix = status.substring(0, 1);
		// Unlike import1, only the first character of the status is checked. Both branches close
		// the session and return the same reply.
		if(!prefix.equals(const_.S3(8804)))
		{
			try {importSession2.close();}catch(SessionException e7){}
			return importResponse;
		}
		
		try {
			importSession2.close();
		} catch (SessionException e1) {
		}

		return importResponse;
	}

	/**
	 * Both two-buffer overloads delegate directly to KSCertificateManager.
	 */
	public boolean saveCertAndKey(String strCn, byte[] _certBuf, byte[] _keyBuf, Context context) throws IOException {
		return KSCertificateManager.saveCertAndKey( strCn, _certBuf, _keyBuf, context );
	}
	
	public boolean saveCertAndKey(byte[] _certBuf, byte[] _keyBuf, Context context) throws IOException{
		return KSCertificateManager.saveCertAndKey( _certBuf, _keyBuf, context );
	}
	
	/**
	 * Parses the signing certificate first; a parse failure returns false without saving anything.
	 * When isKoreanRootCa is true, only the signing pair is saved and the ENC buffers are ignored;
	 * otherwise both pairs are saved together.
	 */
	public boolean saveCertAndKey(byte[] _certBuf_SIGN, byte[] _keyBuf_SIGN, byte[] _certBuf_ENC, byte[] _keyBuf_ENC, Context context) throws IOException{
		
		KSX509Util signer = null;
		try {
			signer = new KSX509Util(_certBuf_SIGN);
		} catch (KSException e) {
			e.printStackTrace();
			return false;
		}
		
		if( signer.isKoreanRootCa() == true ) {
			return KSCertificateManager.saveCertAndKey( _certBuf_SIGN, _keyBuf_SIGN, context);
		}
		else {
			return KSCertificateManager.saveCertAndKey_Sign_Km(_certBuf_SIGN, _keyBuf_SIGN, _certBuf_ENC, _keyBuf_ENC, context);
		}
	}
	
}
