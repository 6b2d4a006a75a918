/*
 * Checks one certificate's revocation status over OCSP and throws CertValidatorException when the
 * certificate cannot be shown to be good. validate drives the flow: getOCSPRequest, through
 * getTBSRequest and getRequest, builds a request with a CertID and a random nonce and may sign it.
 * downloadResponse then picks a server URL and calls doPost. The reply is parsed as a basic
 * response and passes verifySignature, a chain check, a responder authority check, isValidNonce
 * and verifyCertStatus in that order. Fields such as requestNonce and revokedInfos are written
 * while the request is built or checked and read by later steps, so init must run before validate.
 */
package com.sg.welleza.api.crypto.impl;

import com.ellazo.security.asn1.ASN1EncodableVector;
import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.ASN1Sequence;
import com.ellazo.security.asn1.DERBitString;
import com.ellazo.security.asn1.DERInteger;
import com.ellazo.security.asn1.DEROctetString;
import com.ellazo.security.asn1.DERSequence;
import com.ellazo.security.asn1.ocsp.BasicOCSPResponse;
import com.ellazo.security.asn1.ocsp.CertID;
import com.ellazo.security.asn1.ocsp.OCSPObjectIdentifiers;
import com.ellazo.security.asn1.ocsp.OCSPRequest;
import com.ellazo.security.asn1.ocsp.OCSPResponse;
import com.ellazo.security.asn1.ocsp.Request;
import com.ellazo.security.asn1.ocsp.RevokedInfo;
import com.ellazo.security.asn1.ocsp.Signature;
import com.ellazo.security.asn1.ocsp.SingleResponse;
import com.ellazo.security.asn1.ocsp.TBSRequest;
import com.ellazo.security.asn1.x509.AlgorithmIdentifier;
import com.ellazo.security.asn1.x509.GeneralName;
import com.ellazo.security.asn1.x509.X509Extension;
import com.ellazo.security.asn1.x509.X509Extensions;
import com.ellazo.security.asn1.x509.X509Name;
import com.sg.welleza.api.crypto.CertValidatorSPI;
import com.sg.welleza.api.crypto.OCSPValidateParameter;
import com.sg.welleza.api.crypto.SGBase64;
import com.sg.welleza.api.crypto.SGFile;
import com.sg.welleza.api.crypto.SGMessageDigest;
import com.sg.welleza.api.crypto.SGRandom;
import com.sg.welleza.api.crypto.SGSignVerifier;
import com.sg.welleza.api.crypto.SGSigner;
import com.sg.welleza.api.crypto.ValidateParameter;
import com.sg.welleza.api.exception.CertValidatorException;
import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.SGCertificateFactory;
import com.sg.welleza.api.key.SGPrivateKey;
import com.sg.welleza.api.key.impl.NPKICertificate;
import com.stealien.const_;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.List;
import java.util.Set;
import java.util.Vector;

/**
 * CertValidatorSPI implementation whose instance fields carry the parameter, the last nonce and
 * the recorded bad statuses from one step of validate to the next.
 */
public class OCSPCertValidator2 implements CertValidatorSPI {
	
	/**
	 * Number of random bytes put in each request's nonce extension; isValidNonce compares the
	 * response nonce against these same bytes.
	 */
	static final int NONCE_LENGTH = 16;
	
	/**
	 * Public constants pairing an issuer distinguished name with an OCSP server URL; names ending
	 * in _TEST hold the test-issuer counterpart.
	 */
	public static final String CROSSCERT_ISSUER_DN = "cn=CrossCert Certificate Authority,ou=AccreditedCA,o=CrossCert,c=KR"; 

	public static final String CROSSCERT_ISSUER_DN_TEST = "cn=OCSPServer,ou=licensedCA,o=CrossCert,c=KR";

	public static final String CROSSCERT_SERVER_URL = "http://ocsp1.crosscert.com:14203/OCSPServer";
	
	public static final String CROSSCERT_SERVER_URL_TEST = "http://ocsp1.crosscert.com:14203/OCSPServer";
	
	public static final String KICA_GATWAY_SERVER_URL = "http://ocsp.zenvetia.com:4505/OCSPServer";
	
	public static final String YESSIGN_ISSUER_DN = "cn=yessignCA,ou=AccreditedCA,o=yessign,c=kr";
	
	public static final String YESSIGN_SERVER_URL = "http://ocsp.yessign.org:4612";
	
	public static final String YESSIGN_ISSUER_DN_TEST = "cn=yessignCA-OCSP,ou=LicensedCA,o=yessign,c=kr";
	
	public static final String YESSIGN_SERVER_URL_TEST = "http://203.0.113.21:4612/";
	
	public static final String KICA_ISSUER_DN = "cn=zenveTia CA2,ou=AccreditedCA,o=KICA,c=KR";
	
	public static final String KICA_SERVER_URL = "http://ocsp.zenvetia.com:9020/OCSPServer";
	
	public static final String KICA_ISSUER_DN_TEST = "cn=zenveTia CA,ou=licensedCA,o=KICA,c=KR";
	
	public static final String KICA_SERVER_URL_TEST = "http://ocsp.zenvetia.com:9020/OCSPServer";
	
	public static final String KICA_ISSUER_DN_Mobile = "cn=zenveTia MobileCA,ou=AccreditedCA,o=KICA,c=KR";
	
	public static final String KICA_SERVER_URL_Mobile = "http://ocsp3.zenvetia.com:9040/OCSPServer";
	
	public static final String NCASIGN_ISSUER_DN = "cn=NCASignCA,ou=AccreditedCA,o=NCASign,c=KR";
	
	public static final String NCASIGN_SERVER_URL = "http://ocsp.nca.or.kr:14203/OCSPServer";
	
	public static final String NCASIGN_ISSUER_DN_TEST = "cn=OCSP TESTCA1,ou=licensedCA,o=NCASign,c=KR";
	
	public static final String NCASIGN_SERVER_URL_TEST = "http://ocsp.nca.or.kr:14203/OCSPServer";
	
	public static final String TRADESIGN_ISSUER_DN = "cn= TradeSignCA,ou=AccreditedCA,o=TradeSign,c=KR";
	
	public static final String TRADESIGN_SERVER_URL = "http://ocsp.tradesign.net:80/OCSPServer";
	
	public static final String DALRONIA_ISSUER_DN = "cn=DalroNia CA,ou=AccreditedCA,o=DalroNia,c=KR";
	
	public static final String DALRONIA_SERVER_URL = "http://ocsp.dalronia.com";
	
	public static final String DALRONIA_ISSUER_DN_TEST = "cn=DalroNia Test CA,ou=LicensedCA,o=DalroNia,c=KR";
	
	public static final String DALRONIA_SERVER_URL_TEST = "http://203.0.113.20/cgi-bin/vacgi.cgi";
	
	/**
	 * Appending File.separator lets a file name be joined to this directory path directly.
	 */
	protected String certCrlDirName = const_.S4(10445) + File.separator;

	/**
	 * Set by setKicaGatewayOcspServer, which also resets Ocspserver_url to an empty string.
	 */
	protected boolean isOcspserver = false;
	protected String Ocspserver_url = "";
	/**
	 * When true, downloadResponse uses one fixed endpoint for every issuer, but only after the
	 * parameter and the AIA extension give no URL.
	 */
	boolean istest = false;
	/**
	 * Starts from a const_ lookup; setTestOcsp replaces it with the caller's URL.
	 */
	String TEST_KICA_GATWAY_SERVER_URL = const_.S4(10446);
	
	/**
	 * Holds 4 * 1000, that is 4000; setTimeout stores its argument unchanged.
	 */
	private int timeout = 4 * 1000;
	
	protected Set SingleResponses;
    protected String statusInfo;
    /**
     * Digest of the DER-encoded issuer name of the last certificate passed to getRequest; each
     * call overwrites it.
     */
    private byte [] issuerNameHash = null;
    /**
     * Random bytes of the last request built by getTBSRequest, or null before any request exists;
     * isValidNonce accepts a response without a nonce only while this is null.
     */
    private byte [] requestNonce = null;
	
    /**
     * When a single response has no nextUpdate, its thisUpdate, shifted by ADDHOUR, may lag the
     * current time by at most this many minutes.
     */
    public static final int INTERVAL_MINUTE = 10;
	/**
	 * Hours added to every parsed thisUpdate and nextUpdate before they are compared with the
	 * local clock.
	 */
	public static final int ADDHOUR = 9;
    
	
    /**
     * RevokedCertInfo entries appended by verifyCertStatus for each request whose status is not
     * good; validate reports the entry at index 0.
     */
    private Vector revokedInfos = new Vector();

    /**
     * Set by init; supplies the optional server URL and the optional request-signing certificate
     * and key. If init was never called, validate fails on its first read of this field and wraps
     * that exception in a CertValidatorException.
     */
    private OCSPValidateParameter validateParam;
    
	/**
	 * Compares the arrays element by element; different lengths give false and two empty arrays
	 * give true. A null argument throws NullPointerException, which isValidNonce catches and turns
	 * into false.
	 */
	protected static boolean equals(byte[] res, byte[] ret)
	{
		if (res.length != ret.length) {
			return false;
		} else {
			for (int i = 0; i < res.length; i++) {
				if (res[i] != ret[i])
					return false;
			}
		}
		return true;
	}

	/**
	 * Sends a GET to url with a query string computed from the Base64 and URL-encoded request and
	 * returns the body. The buffer is sized by Content-Length, so a missing length (-1) or a
	 * longer body throws, and that error is wrapped like any other.
	 */
	byte[] doGet(String url, byte[] logbyte) throws CertValidatorException{

		HttpURLConnection con = null;

		try {
			String temp = URLEncoder.encode(SGBase64.encode(logbyte));
			con = (HttpURLConnection) new URL(url + "?" + temp.length()).openConnection();
			con.setRequestMethod("GET");
			con.setDoInput(true);

			// getResponseCode is what sends the request; any status other than 200 becomes an
			// exception carrying the server's message.
			int rc = con.getResponseCode();

			if (rc != HttpURLConnection.HTTP_OK) {
				throw new CertValidatorException("POST Error : " + con.getResponseMessage() );
			}

			InputStream inpStream = con.getInputStream();
			int len = con.getContentLength();
			byte [] respData = new byte[len];
			int nIndex = 0;
			int readInt;
			while ((readInt = inpStream.read()) != -1) {
				respData[nIndex++] = (byte)readInt;

			}
			return respData;
		} catch (ConnectException ce) {
			// Failure to reach the host gives a message naming the URL. Every other failure,
			// including the non-200 exception thrown above, is caught by the next clause and
			// wrapped again with a generic message.
			throw new CertValidatorException(url +" connection timeout.", ce);
		} catch (Exception e) {
			throw new CertValidatorException("While got Response, an error occurred.", e );
		} finally {
			try {
				// Disconnecting in finally releases the connection on success and on failure;
				// errors here are dropped so they cannot replace the result or the first
				// exception.
				if (con != null) con.disconnect();
			} catch (Exception ignore) {
				
			}
		}

	}	// doget
	
	/**
	 * Posts the DER-encoded request with content type application/ocsp-request and returns the raw
	 * response body. It uses the same Content-Length buffer and the same exception wrapping as
	 * doGet.
	 */
	byte[] doPost(String url, byte[] logbyte) throws CertValidatorException{
		
		HttpURLConnection con = null;

		try {
			con = (HttpURLConnection) new URL(url).openConnection();
			con.setDoOutput(true);
			con.setDoInput(true);
			con.setRequestMethod("POST");
			con.setRequestProperty("content-type", "application/ocsp-request");
			
			
			// The body must be written before getResponseCode, which completes the request and
			// reads the status.
			OutputStream out = con.getOutputStream();
			out.write(logbyte);
			out.flush();

			int rc = con.getResponseCode();

			if (rc != HttpURLConnection.HTTP_OK) {
				throw new CertValidatorException("POST Error : " + con.getResponseMessage());
			}

			InputStream inpStream = con.getInputStream();
			int len = con.getContentLength();
			byte [] respData = new byte[len];
			int nIndex = 0;
			int readInt;
			while ((readInt = inpStream.read()) != -1) {
				respData[nIndex++] = (byte)readInt;

			}
			return respData;
		} catch (ConnectException ce) {
			throw new CertValidatorException(url +" connection timeout.", ce);
		} catch (Exception e) {
			throw new CertValidatorException("While got OCSP Response, an error occurred.", e);
		} finally {
			try {
				if (con != null) con.disconnect();
			} catch (Exception ignore) {
				
			}
		}

	}

	/**
	 * Returns the raw response for the encoded request logbyte. The URL comes from the parameter,
	 * else the AIA extension, else the issuer DN table. An issuer outside the table throws before
	 * any network use.
	 */
	protected byte[] downloadResponse(SGCertificate userCert, byte[] logbyte)
			throws IOException, CertValidatorException {
		String url = validateParam.getURL();
		
		// 파라미터에 URL이 없으면 인증서의 AIA, 그 다음 발급자 DN으로 서버를 정한다
		if(null == url)
		{
			url = userCert.getExtension().getAuthorityInfoAccess();
			if(url == null)
			{
				String issuer = userCert.getIssuerDN();
				
				// This test is checked before any issuer comparison, so in test mode the issuer DN
				// is never consulted.
				if (this.istest) {
					url = const_.S4(10447);
					
				} else if( issuer.equals(const_.S4(10448)) )
				{
					url = const_.S4(10449);
				}
				else if( issuer.equals(const_.S4(10450)) )
					url = const_.S4(10451);
				else if( issuer.equals(const_.S4(10452)) )
					url = const_.S4(10453);
				else if( issuer.equals(const_.S4(10454)) )
				{
					url = const_.S4(10455);
				}
				else if( issuer.equals(const_.S4(10456)) )
				{
					url = const_.S4(10457);
				}
				else if( issuer.equals(const_.S4(10458)) )
					url = const_.S4(10459);
				else if( issuer.equals(const_.S4(10460)) )
					url = const_.S4(10461);
				
				
				else
					throw new CertValidatorException(const_.S4(10462));
			}
		}
		
		// 접두어가 없는 주소에는 접두어를 붙인다
		if (url.indexOf(const_.S4(10463) ) == -1)
			url = const_.S4(10463) + url;

		// Prints the final URL to standard output before the request is sent.
		System.out.println(const_.S4(10464) + url);
		
		// 파일로 ocsp request 데이터 저장
		SGFile.writeBytes(logbyte, const_.S4(10465));
		
		
		// Only the POST path is used to fetch responses here.
		return doPost(url, logbyte);
	}

	/**
	 * Builds the request and signs it only when ocspKey is non-null. When a key is given, certs
	 * must be non-empty and ocspCert non-null, because both are read while signing. Without a key
	 * the request carries no signature.
	 */
	OCSPRequest getOCSPRequest(SGCertificate[] certs, SGCertificate ocspCert,
			 SGPrivateKey ocspKey) throws SGCryptoException, IOException {
		TBSRequest tbsReq = getTBSRequest(certs, ocspCert);

		// creating the signature
		Signature signature = null;
		if (ocspKey != null) {
			SGSigner signer = null;
			AlgorithmIdentifier sigAlgId;
			// Algorithm choice follows the signature algorithm name of the first certificate being
			// checked. A case-insensitive match selects a named signer and its matching
			// identifier; otherwise the default SGSigner and the other identifier are used.
			if (certs[0].getSigAlgName().equalsIgnoreCase(const_.S4(10466)) ) {
				sigAlgId = new AlgorithmIdentifier(const_.S4(10467));
				signer = new SGSigner(const_.S4(10466));
			} else {
				sigAlgId = new AlgorithmIdentifier(const_.S4(10468));
				signer = new SGSigner();
			}
			signer.init(ocspKey, ocspCert);
			// The signature covers exactly the DER encoding of tbsReq, which is not changed
			// afterwards, so the signed bytes match what is sent.
			signer.update(tbsReq.getEncoded());

			DERBitString bitSig = new DERBitString(signer.sign());

			ASN1EncodableVector vec = new ASN1EncodableVector();
			// The attached chain holds only ocspCert, re-parsed from its encoding into an ASN.1
			// object.
			vec.add(ASN1Object.fromByteArray(ocspCert.getEncoded()));

			DERSequence chain = new DERSequence(vec);
	
			signature = new Signature(sigAlgId, bitSig, chain);
			
			return new OCSPRequest(tbsReq, signature);
		}
		return new OCSPRequest(tbsReq, null);

	} //getOCSPRequest

	/**
	 * Builds one CertID from the hash of the issuer's encoded X.500 name, the certificate's
	 * authority key identifier and its serial number, and stores the name hash in the field as a
	 * side effect. A cert that is not an NPKICertificate throws ClassCastException. The serial
	 * goes through Integer.parseInt: "12345" becomes 12345, but non-decimal text or a value above
	 * 2147483647 throws NumberFormatException.
	 */
	Request getRequest(SGCertificate cert ) throws SGCryptoException {
		NPKICertificate certObj = (NPKICertificate)cert;
		
		SGMessageDigest hashAlg = new SGMessageDigest(const_.S4(10469));
		
		hashAlg.update(cert.getX509Certificate().getIssuerX500Principal().getEncoded());

		issuerNameHash = hashAlg.digest();
		AlgorithmIdentifier hashAlgorithm = new AlgorithmIdentifier(const_.S4(10470));
		// The local variable shadows the field, so this.issuerNameHash names the digest computed
		// above.
		DEROctetString issuerNameHash = new DEROctetString(this.issuerNameHash);
		// The issuer key hash slot is filled with the authority key identifier bytes taken from
		// the certificate, not with a freshly computed key hash.
		DEROctetString issuerKeyHash = new DEROctetString(certObj.getExtension().getAuthorityKeyIdentifier());
		DERInteger serialNumber = new DERInteger( Integer.parseInt( cert.getSerialNumber() ) );

		return new Request(new CertID(hashAlgorithm, issuerNameHash, issuerKeyHash, serialNumber), null);

	} //getRequest

	/**
	 * Puts ocspCert's subject as requestor name when present, adds one Request per certificate in
	 * array order, and attaches a nonce extension. Each call draws a new nonce into requestNonce,
	 * replacing the previous one.
	 */
	TBSRequest getTBSRequest(SGCertificate[] certs, SGCertificate ocspCert) throws SGCryptoException {		
		GeneralName name = null;
		if (ocspCert != null) {
			name = new GeneralName(new X509Name(true, ocspCert.getSubjectDN()));
		}

		// doing the requests for each certificate
		//
		ASN1EncodableVector requestList = new ASN1EncodableVector();

		for (int i = 0; i < certs.length; i++) {
			requestList.add(getRequest(certs[i]));
		}
		DERSequence requests = new DERSequence(requestList);

		// and the nonce extension
		//
		Vector oids = new Vector();
		Vector vals = new Vector();

		oids.addElement(OCSPObjectIdentifiers.id_pkix_ocsp_nonce);

		this.requestNonce = SGRandom.generateRandom(NONCE_LENGTH);
		// The nonce is wrapped twice, an inner octet string inside the extension's octet string
		// value, and the extension is non-critical. isValidNonce unwraps the inner level before
		// comparing.
		vals.addElement(new X509Extension(false, new DEROctetString(
				new DEROctetString(this.requestNonce))));
		X509Extensions extensions = new X509Extensions(oids, vals);

		return new TBSRequest(name, requests, extensions);

	} //getTBSRequest

	/**
	 * Overload for callers that already hold an OCSP parameter, so no type check is needed.
	 */
	public void init(OCSPValidateParameter parameter) throws CertValidatorException {
		this.validateParam = parameter;
	}
	
	@Override
	public void init(ValidateParameter parameter) throws CertValidatorException {
		// Any other parameter type is rejected and validateParam keeps its previous value.
		if(!(parameter instanceof OCSPValidateParameter))
			throw new CertValidatorException(const_.S4(10471));
		else{
			this.validateParam = (OCSPValidateParameter)parameter;
		}
	}
	
	/**
	 * True only when the responder certificate's extended key usage lists 1.3.6.1.5.5.7.3.9, the
	 * OCSP-signing purpose. A certificate without that extension yields a null list and so false.
	 * The extension read below discards its result, but anything it throws becomes a
	 * CertValidatorException.
	 */
	protected boolean isCorrectResponder(SGCertificate respCert) throws CertValidatorException {
		List extKeyUsage = null;
        try {
        	respCert.getExtension().getExtKeyUsage();
        	extKeyUsage = respCert.getX509Certificate().getExtendedKeyUsage();
		} catch (Exception e) {
			throw new CertValidatorException(const_.S4(10472), e);
		}
        
        try {
			// Writes the responder certificate to test/ocsp_cert.der; a write failure is only
			// printed and does not change the result.
			SGFile.writeBytes(respCert.getEncoded(), "test/ocsp_cert.der" );
		} catch (IOException e) {
			e.printStackTrace();
		}
        
        return extKeyUsage != null && extKeyUsage.contains("1.3.6.1.5.5.7.3.9");
    } //isCorrectResponder
	
	/**
	 * With a nextUpdate the two-time check applies; without one, thisUpdate must lie within
	 * INTERVAL_MINUTE of now. Parse errors from timeCheck are not caught here and reach validate.
	 */
	protected boolean isTimeCorrect(SingleResponse response) {
        String thisUpdate = response.getThisUpdate().getTime();
        String nextUpdate = null;
        
        if (response.getNextUpdate() != null) {
        	nextUpdate = response.getNextUpdate().getTime();
        }
        
        if(nextUpdate == null)
        {
        	if (!timeCheck(thisUpdate, INTERVAL_MINUTE))
        		return false; 
        }
        else
        {
        	if (!timeCheck(thisUpdate, nextUpdate)) {
                 return false; 
            }
        }
            
        return true;
    }	// isTimeCorrect

	/**
	 * Reads the nonce extension from the response data. Without it, the response is valid only if
	 * no nonce was sent. Any exception, such as absent response extensions or a malformed value,
	 * gives false.
	 */
	protected boolean isValidNonce( BasicOCSPResponse resp )
	{
		try {
			X509Extensions    ext = resp.getTbsResponseData().getResponseExtensions();
			X509Extension     extValue = ext.getExtension(OCSPObjectIdentifiers.id_pkix_ocsp_nonce);
			
			if (extValue == null) {
				return (this.requestNonce == null);
			}

			// Unwraps the inner octet string placed by getTBSRequest, so its contents compare
			// directly with requestNonce.
			DEROctetString str = DEROctetString.getInstance(ASN1Object.fromByteArray(extValue.getValue().getOctets()));
			
		    if (equals(this.requestNonce,str.getOctets())) {
		    	return true;
		    }
		} catch (Exception ignore) {}

	    return false;

	} //isValidNonce

	public void setKicaGatewayOcspServer(boolean isOcspserver){
		this.isOcspserver = isOcspserver;
		this.Ocspserver_url = "";
	}
		
	public void setTestOcsp(boolean istest, String url){
		this.istest = istest;
		this.TEST_KICA_GATWAY_SERVER_URL = url;
	}

	
	/**
	 * The value is stored as given, with no unit conversion.
	 */
	public void setTimeout( int second )
	{
		timeout = second;
	}
	
	/**
	 * Strips the characters matched by two const_ patterns, then reads yyyyMMddHHmmss when 14
	 * characters remain and yyyyMMddHHmm with seconds 0 otherwise. Text shorter than 12 characters
	 * or containing non-digits throws. Example with interval 10: a shifted thisUpdate of 10:00
	 * fails at 10:11, since now minus 10 minutes is 10:01, but passes at 10:09.
	 */
	protected boolean timeCheck(String thisUpdate, int interval) {
		
		thisUpdate = thisUpdate.replaceAll(const_.S4(10473), "");

		thisUpdate = thisUpdate.replaceAll(const_.S4(10474), "");    

		Calendar cal = Calendar.getInstance();

		if (thisUpdate.length() == 14) {
			int year = Integer.parseInt(thisUpdate.substring(0, 4));
			int month = Integer.parseInt(thisUpdate.substring(4, 6));
			int day = Integer.parseInt(thisUpdate.substring(6, 8));
			int hour = Integer.parseInt(thisUpdate.substring(8, 10));
			int minute = Integer.parseInt(thisUpdate.substring(10, 12));
			int second = Integer.parseInt(thisUpdate.substring(12, 14));
			// Calendar months start at zero, hence month - 1.
			cal.set(year, month - 1, day, hour, minute, second);
		} else {
			int year = Integer.parseInt(thisUpdate.substring(0, 4));
			int month = Integer.parseInt(thisUpdate.substring(4, 6));
			int day = Integer.parseInt(thisUpdate.substring(6, 8));
			int hour = Integer.parseInt(thisUpdate.substring(8, 10));
			int minute = Integer.parseInt(thisUpdate.substring(10, 12));
			cal.set(year, month - 1, day, hour, minute, 0);
		}

		// 갱신시간+추가시간을 현재 시스템 시간과 비교한다.
		cal.add(Calendar.HOUR, ADDHOUR); // 9시간을 더함
		// Despite its name, this holds the current time, moved back by interval minutes on the
		// next line.
		Calendar nextCal = Calendar.getInstance(); // 현재 클라이언트시간

		nextCal.add(Calendar.MINUTE, -interval); // 현재시간 -interval 분
		if (nextCal.after(cal)) {
			return false;
		}
		return true;
	} //timeCheck

	/**
	 * Parses both times the same way as the single-time check, then fails when thisUpdate is later
	 * than nextUpdate or when now is past nextUpdate. Shifting both by ADDHOUR keeps their order,
	 * so the shift only affects the comparison with now. Example: a shifted nextUpdate of 15:00
	 * fails at 15:30.
	 */
	protected boolean timeCheck(String thisUpdate, String nextUpdate){
		thisUpdate = thisUpdate.replaceAll(const_.S4(10475), "");
		thisUpdate = thisUpdate.replaceAll(const_.S4(10476), "");
		nextUpdate = nextUpdate.replaceAll(const_.S4(10475), "");
		nextUpdate = nextUpdate.replaceAll(const_.S4(10476), "");

		Calendar cal = Calendar.getInstance();
		Calendar nextCal = Calendar.getInstance();

		if (thisUpdate.length() == 14) {
			int year = Integer.parseInt(thisUpdate.substring(0, 4));
			int month = Integer.parseInt(thisUpdate.substring(4, 6));
			int day = Integer.parseInt(thisUpdate.substring(6, 8));
			int hour = Integer.parseInt(thisUpdate.substring(8, 10));
			int minute = Integer.parseInt(thisUpdate.substring(10, 12));
			int second = Integer.parseInt(thisUpdate.substring(12, 14));

			cal.set(year, month - 1, day, hour, minute, second);
		} else {
			int year = Integer.parseInt(thisUpdate.substring(0, 4));
			int month = Integer.parseInt(thisUpdate.substring(4, 6));
			int day = Integer.parseInt(thisUpdate.substring(6, 8));
			int hour = Integer.parseInt(thisUpdate.substring(8, 10));
			int minute = Integer.parseInt(thisUpdate.substring(10, 12));

			cal.set(year, month - 1, day, hour, minute, 0);
		}
		
		if (nextUpdate.length() == 14) {
			int year = Integer.parseInt(nextUpdate.substring(0, 4));
			int month = Integer.parseInt(nextUpdate.substring(4, 6));
			int day = Integer.parseInt(nextUpdate.substring(6, 8));
			int hour = Integer.parseInt(nextUpdate.substring(8, 10));
			int minute = Integer.parseInt(nextUpdate.substring(10, 12));
			int second = Integer.parseInt(nextUpdate.substring(12, 14));

			nextCal.set(year, month - 1, day, hour, minute, second);
		} else {
			int year = Integer.parseInt(nextUpdate.substring(0, 4));
			int month = Integer.parseInt(nextUpdate.substring(4, 6));
			int day = Integer.parseInt(nextUpdate.substring(6, 8));
			int hour = Integer.parseInt(nextUpdate.substring(8, 10));
			int minute = Integer.parseInt(nextUpdate.substring(10, 12));

			nextCal.set(year, month - 1, day, hour, minute, 0);
		}

		// 갱신시간+추가시간을 현재 시스템 시간과 비교한다.
		cal.add(Calendar.HOUR, ADDHOUR); // 9시간을 더함
		nextCal.add(Calendar.HOUR, ADDHOUR); // 9시간을 더함

		Calendar nowCal = Calendar.getInstance(); // 현재 클라이언트시간

		if (cal.after(nextCal)) {
			return false; // thisUpdate가 nextUpdate보다 늦음
		}
		else if(nowCal.after(nextCal)){
			return false; // nextUpdate가 지남
		}
		return true;
	} //timeCheck

	@Override
	public void validate(SGCertificate userCert) throws CertValidatorException {
		// The single certificate is wrapped in a one-element array because request building takes
		// a list of certificates.
		SGCertificate[] certs = new SGCertificate[1];
		
		certs[0] = userCert;
		
		OCSPRequest ocspRequest = null;
		try {
			ocspRequest = getOCSPRequest(certs, validateParam.getOcspCertificate(), validateParam.getOscpPrivateKey());
		} catch (Exception e) {
			throw new CertValidatorException( e );
		}
		
		byte[] reqData = null;
		try {
			reqData = ocspRequest.getEncoded();
		} catch (IOException e) {
			throw new CertValidatorException( e );
		}

		byte[] respData = null;
		
		try	{
			// A CertValidatorException from URL selection or the transfer is rethrown unchanged so
			// its message survives; other failures are wrapped.
			respData = downloadResponse(userCert, reqData);
		} catch (CertValidatorException e)	{
			throw e;
		} catch (Exception e)	{
			throw new CertValidatorException( e );
		}
		
		BasicOCSPResponse r;
		try {
			// The raw response is written to test/ocsp_resp.der and its length printed before
			// parsing.
			SGFile.writeBytes(respData, "test/ocsp_resp.der");
			System.out.println( "respData.length=" + respData.length);
			OCSPResponse resp = OCSPResponse.getInstance(ASN1Object.fromByteArray(respData));
			
			// basic 응답 이외의 타입은 거부한다
			if( !resp.getResponseBytes().getResponseType().equals(OCSPObjectIdentifiers.id_pkix_ocsp_basic ) )
			{
				throw new CertValidatorException( "Invalid OCSP Response, ResponseType: " + resp.getResponseBytes().getResponseType().getId() );
			}

			// The basic response is itself DER inside the response bytes' octet string, so it is
			// parsed a second time. Any exception in this block, including the type rejection
			// above, is rewrapped with the message at the catch.
			r = BasicOCSPResponse.getInstance(ASN1Object.fromByteArray(resp.getResponseBytes().getResponse().getOctets()));
		} catch (Exception e) {
			throw new CertValidatorException(const_.S4(10477), e);
		}
		
		try {
			// The signature is checked first because it also yields the response's certificates,
			// which the chain and authority checks then use.
			SGCertificate[] respCertList = verifySignature(r);
		    if (respCertList == null) {
				throw new CertValidatorException("A digital signature of response message is wrong.");
		    }
		    CertChainValidator chainValidator = new CertChainValidator();
		    if(!chainValidator.validator(respCertList))
		    {
		    	throw new CertValidatorException("Failed in certificate verification of OCSP server.");
		    }
		    
		    SGCertificate responderCert = respCertList[0];
		    // The responder is accepted when its subject DN equals the checked certificate's
		    // issuer DN as an exact string, or else when its extended key usage allows OCSP
		    // signing.
		    boolean responderIsIssuer = responderCert.getSubjectDN() != null
		    		&& responderCert.getSubjectDN().equals(userCert.getIssuerDN());
		    if (!responderIsIssuer && !isCorrectResponder(responderCert)) {
				throw new CertValidatorException("generated message from respondents without authority.");
		    } 
		    
		    if (!isValidNonce(r)) {
				throw new CertValidatorException("Random number of request and response does not agreement.");
		    }
		    
		    if (!verifyCertStatus(ocspRequest, r)) {
		    	// The message comes from the first entry in revokedInfos.
		    	throw new CertValidatorException(((RevokedCertInfo)revokedInfos.get(0)).toString());
		    }
		} catch (CertValidatorException e) {
			throw e;
		} catch (Exception e) {
			throw new CertValidatorException( e );
		}

	}

	/**
	 * Only the first element is validated. A null list returns without any check, and an empty
	 * list throws IndexOutOfBoundsException, which is not wrapped.
	 */
	@Override
	public void validate(List userCertChain)
			throws CertValidatorException {

		if(userCertChain == null)
			return;
		
		validate((SGCertificate)userCertChain.get(0));
		
	}
	
	/**
	 * For each requested CertID, scans every single response for an equal CertID and records an
	 * entry for each bad status. It returns true only when revokedInfos holds no entry at all
	 * after the scan.
	 */
	protected boolean verifyCertStatus(OCSPRequest ocspRequest, BasicOCSPResponse response) throws CertValidatorException {
		Enumeration en = ocspRequest.getTbsRequest().getRequestList().getObjects();

		while (en.hasMoreElements()) {
			Request req = (Request) en.nextElement();
			CertID reqCertID = req.getReqCert();

			Enumeration er = response.getTbsResponseData().getResponses().getObjects();
			boolean found = false;

			while(er.hasMoreElements()) {

				SingleResponse sr = SingleResponse.getInstance(er.nextElement());

				// Equality covers all four CertID fields, so the response must echo exactly the
				// hash algorithm, name hash, key hash and serial that getRequest produced.
				if (sr.getCertID().equals(reqCertID)) {
					found = true;
					if (!isTimeCorrect(sr)) {
						
						revokedInfos.add(new RevokedCertInfo("" + reqCertID.getSerialNumber().getValue(), const_.S4(10478), sr.getThisUpdate().getTime()));
						
						// A stale response is recorded and scanning goes on with found already
						// true, so a later good match stops the scan but does not remove this
						// entry.
						continue;
					}
					
					// Tag numbers follow the OCSP CertStatus choice: 0 good, 1 revoked, 2 unknown;
					// any other tag throws.
					if (sr.getCertStatus().getTagNo() == 0) {
						// good
						break;
					} else if (sr.getCertStatus().getTagNo() == 1) {
						RevokedInfo ri = RevokedInfo.getInstance(sr.getCertStatus().getStatus());
						
						revokedInfos.add( new RevokedCertInfo( "" + reqCertID.getSerialNumber().getValue(), ri.getRevocationReason().toString(), ri.getRevocationTime().getTime() ) );
						
					} else if (sr.getCertStatus().getTagNo() == 2){
						revokedInfos.add( new RevokedCertInfo( "" + reqCertID.getSerialNumber().getValue(), const_.S4(10479), "" ) );
						
					} else {
						throw new CertValidatorException(const_.S4(10480) + sr.getCertStatus().getTagNo());
					}
				} // if

			} // while2

			// A request with no matching single response is recorded with the same reason as an
			// unknown status.
			if (!found) {
				revokedInfos.add( new RevokedCertInfo( "" + reqCertID.getSerialNumber().getValue(), const_.S4(10479), "" ) );
			}
			
		} // while1

		
		if (revokedInfos.size() == 0) {
			return true;
		}
        
		return false;
	} //verifyCertStatus
	/**
	 * Turns every certificate in the response into an SGCertificate and verifies the signature
	 * over the DER-encoded response data with the first one. It returns the whole list on success
	 * and null on mismatch. An empty certificate sequence makes the read of certList[0] throw,
	 * which validate wraps.
	 */
	protected SGCertificate[] verifySignature(BasicOCSPResponse resp)throws Exception {
		byte[] message = resp.getTbsResponseData().getEncoded();

		ASN1Sequence certs = resp.getCerts();
		certs.getObjects();

		SGCertificate x509 = null;
		SGCertificate[] certList = new SGCertificate[certs.size()];
		
		for(int i = 0; i < certs.size(); i++)
		{
			x509 = SGCertificateFactory.getInstance().generateCertificate(certs.getObjectAt(i).getDERObject().getEncoded());
			certList[i] = x509;
		}
		

		byte[] sign = resp.getSignature().getBytes();

		SGSignVerifier signVerifier = new SGSignVerifier();
		
		signVerifier.init(certList[0]);
		signVerifier.update(message);

		if (signVerifier.verify(sign))
			return certList;
		else
			return null;
	} // verifySignature
	
	
	/**
	 * Starts a thread that connects and polls it every 100 ms until timeout milliseconds have
	 * passed. With 4000, the loop body runs for i from 0 to 4000 in steps of 100, 41 times, before
	 * ConnectException is thrown; the connecting thread keeps running after that.
	 */
	public static class TimedConnection {
		/***
		 * 연결 쓰레드를 가진 객체를 만들고, 주어진 연결을 맺는다. 연결에 성공하면 바로 반환하고, 시간이 초과되면 ConnectException을 던진다.
		 */
		public TimedConnection(HttpURLConnection conn, int timeout)
				throws ConnectException {
			ConnectionThread connTh = new ConnectionThread(conn);
			connTh.start();
			boolean connected = false;
			int i = 0;
			do {
				// The flag is checked at the top of the next pass, so a connection detected inside
				// the window returns one iteration later.
				if (connected) {
					return;
				}
				if (connTh.isConnected()) {
					connected = true;
				} else {
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {

					}
				}
				i += 100;
			} while (i <= timeout);
			throw new ConnectException(const_.S4(10444));
		}
		
		/**
		 * Runs the blocking connect off the caller's thread so the constructor can give up after
		 * the timeout.
		 */
		private class ConnectionThread extends Thread {
			private HttpURLConnection _conn = null;
			private boolean _is_connected = false;

			public ConnectionThread(HttpURLConnection conn) {
				_conn = conn;
			}

			public boolean isConnected() {
				return _is_connected;
			}

			@Override
			public void run() {
				try {
					_conn.connect();
					// The flag is set only after connect returns normally; an IOException leaves
					// it false, so the poller waits until the timeout.
					_is_connected = true;
				} catch (IOException e) {

				}
			}

		} // end Class ConnectionThread
		
	} // end Class TimedConnection

	
	/**
	 * Holds one bad-status record as strings; validate uses toString as its exception message.
	 */
	class RevokedCertInfo {
		String serialNumber;
		String revokedReason;
		String revokedTime;
		
		RevokedCertInfo(String ser, String reason, String time) {
			this.serialNumber = ser;
			this.revokedReason = reason;
			this.revokedTime = time;
		}
		
		public String getRevokedReason() {
			return this.revokedReason;
		}
		
		public String getRevokedTime() {
			return this.revokedTime;
		}
		
		public String getSerialNumber() {
			return this.serialNumber;
		}
		
		@Override
		public String toString() {
			// Entries for unknown or unmatched certificates are created with an empty time, so
			// this branch leaves the time out of the message.
			if (this.revokedTime == null || this.revokedTime.length() < 1) {
				return const_.S4(10440) + this.serialNumber + const_.S4(10443) + this.revokedReason;
			}
			else {
				return const_.S4(10440) + this.serialNumber + const_.S4(10441) + this.revokedTime + const_.S4(10442) + this.revokedReason;
			}
		}
		
	} // class RevokedCertInfo
	
} //class OCSPCertValidator2
