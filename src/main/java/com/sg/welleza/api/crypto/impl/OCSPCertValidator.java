/*
 * Checks a certificate's revocation status over OCSP: validate builds a request for the
 * certificate, POSTs it to a responder, and accepts the answer only after the response passes
 * status, type, signature, responder-chain, responder-purpose, nonce and per-certificate status
 * checks. The request is built through getOCSPRequest, getTBSRequest and getRequest. getTBSRequest
 * stores a fresh random nonce in requestNonce, which verifyNonce later compares, so a request must
 * be built before its response is checked. Responder address and authentication come from
 * CryptoConfig in the constructor and may be replaced by init. Status problems are gathered in
 * revokedInfos, and the first one becomes the thrown exception's message.
 */
package com.sg.welleza.api.crypto.impl;

import com.ellazo.crypto.config.CryptoConfig;
import com.ellazo.crypto.config.OcspValidation;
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
import com.ellazo.security.asn1.x509.KeyPurposeId;
import com.ellazo.security.asn1.x509.X509Extension;
import com.ellazo.security.asn1.x509.X509Extensions;
import com.ellazo.security.asn1.x509.X509Name;
import com.ellazo.security.util.OID;
import com.sg.welleza.api.crypto.CertValidatorSPI;
import com.sg.welleza.api.crypto.OCSPValidateParameter;
import com.sg.welleza.api.crypto.SGBase64;
import com.sg.welleza.api.crypto.SGCertValidator;
import com.sg.welleza.api.crypto.SGMessageDigest;
import com.sg.welleza.api.crypto.SGRandom;
import com.sg.welleza.api.crypto.SGSignVerifier;
import com.sg.welleza.api.crypto.SGSigner;
import com.sg.welleza.api.crypto.ValidateParameter;
import com.sg.welleza.api.exception.CertValidatorException;
import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.SGCertificateFactory;
import com.sg.welleza.api.key.SGKeyFactory;
import com.sg.welleza.api.key.SGPrivateKey;
import com.sg.welleza.api.key.impl.NPKICertificate;
import com.sg.welleza.common.util.SSLUtils;
import com.stealien.const_;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import javax.net.ssl.HttpsURLConnection;

public class OCSPCertValidator implements CertValidatorSPI {

	private int timeout = 4000;
    /**
     * Validates the certificate chain carried in an OCSP response, which establishes trust in the
     * responder before its answer is used.
     */
    private SGCertValidator certValidator = new SGCertValidator((short)0);
    private String connectionUrl = null;
    /**
     * Signing credentials and the basic-authentication pair below are used one way or the other:
     * init clears one pair when it sets the other, and doPost sends basic credentials only when
     * both signing fields are null.
     */
    private SGCertificate signingCert = null;
    private SGPrivateKey signingKey = null;

    private String loginId = null;
    private String loginPass = null;
    
    private OCSPValidateParameter validateParam;

    /**
     * Overwritten by each getRequest call with the digest of the most recent certificate's issuer
     * name.
     */
    private byte[] issuerNameHash = null;
	
	/**
	 * Regenerated by every getTBSRequest call; verifyNonce compares the response nonce against
	 * whatever value was stored last.
	 */
	private byte[] requestNonce = null;

    /**
     * Holds RevokedCertInfo entries added by verifyCertStatus; validate reports only element 0.
     */
    private Vector revokedInfos = new Vector();;
	
    /**
     * Maximum age, in minutes, allowed for a response's thisUpdate when the response gives no
     * nextUpdate.
     */
    public static final int INTERVAL_MINUTE = 10;
    
    /**
     * Hours added to every parsed response time before it is compared with the local clock.
     */
    public static final int ADDHOUR = 9;

    /**
     * Nonce size in bytes, passed to SGRandom.generateRandom.
     */
    static final int NONCE_LENGTH = 16;

    /**
     * Without a CryptoConfig instance or an OCSP section, the object keeps its field defaults,
     * with no URL and no credentials, until init supplies them.
     */
    public OCSPCertValidator() {
        if(CryptoConfig.getInstance() == null) {
        	return;
        }
        if(CryptoConfig.getInstance().getOcspValidation() == null) {
            return;
        }

		OcspValidation config = CryptoConfig.getInstance().getOcspValidation();
		
        this.timeout = config.getConnectionTimeout();
        this.connectionUrl = config.getConnectionUrl();

        // The authentication type chooses between loading a signing certificate and key by the
        // configured ID and setting basic-authentication credentials from the configuration; any
        // other type leaves both unset.
        if(config.getAuthenticationType().equals(const_.S4(10408))) {
            try {
				signingCert = SGCertificateFactory.getInstance().generateCertificate(config.getSignCertificateId(),0);
				signingKey = SGKeyFactory.getInstance().generatePrivate(config.getSignCertificateId(),0);
			} catch (SGCryptoException e) {
				// The checked SGCryptoException is rethrown as an unchecked IllegalStateException
				// that keeps the original as its cause, so a construction failure cannot go
				// unnoticed.
				IllegalStateException e0 = new IllegalStateException(e.toString());
	    		e0.initCause(e);
	    		throw e0;
			}

		}
		else if(config.getAuthenticationType().equals(const_.S4(10409))) {
			this.loginId = config.getPassword();
			this.loginPass = config.getPassword();
		}
    }
    
    /**
     * Expects a yyyyMMddHHmmss layout once the two patterns are removed, with the year at
     * characters 0-3, then two characters each for month, day, hour, minute and second. Fewer than
     * 14 characters throws StringIndexOutOfBoundsException.
     */
    private Calendar convertCalendar(String dateTime) {
	    dateTime = dateTime.replaceAll(const_.S4(10410),"");
	    dateTime = dateTime.replaceAll(const_.S4(10411),"");
	
		int year = Integer.parseInt(dateTime.substring(0,4));
	    // Calendar months start at zero, so "01" becomes 0.
	    int month = Integer.parseInt(dateTime.substring(4,6)) - 1;
	    int day = Integer.parseInt(dateTime.substring(6,8));
	    int hour =Integer.parseInt(dateTime.substring(8,10));
		int minute = Integer.parseInt(dateTime.substring(10,12));
		int second = Integer.parseInt(dateTime.substring(12,14));
		
	  	Calendar calendar = Calendar.getInstance();
		calendar.set(year,month,day,hour,minute,second);
	    
	    return calendar;
    }
    
    private byte[] doGet(String url, byte[] requestSource) throws CertValidatorException {
        String rUrl = url;
        HttpURLConnection httpConnection = null;
        
        try {
			String msg = rUrl + "?" + (URLEncoder.encode(SGBase64.encode(requestSource)).length());

			httpConnection = (HttpURLConnection)(new URL(msg)).openConnection();
			httpConnection.setRequestMethod("GET");
			httpConnection.setDoInput(true);
			
			if (httpConnection.getResponseCode() != 200 /* HttpURLConnection.HTTP_OK */) {
			    throw new CertValidatorException("POST Error : " + httpConnection.getResponseMessage());
			}

			InputStream in = httpConnection.getInputStream();
			byte[] keyBuffer = new byte[httpConnection.getContentLength()];
			
			int index = 0;
			int oneByte = in.read();
			while(oneByte != -1) {
				keyBuffer[index++] = (byte)oneByte;
				oneByte = in.read();
			}
			
			return keyBuffer;
		} catch (ConnectException ce) {
			throw new CertValidatorException(rUrl + " connection timeout.", ce);
		} catch (Exception e) {
			throw new CertValidatorException("While got Response, an error occurred.", e);
		}
		finally {
			if(httpConnection != null){
				try {
					httpConnection.disconnect();
				} catch (Exception e) {
				}
			}
		}
    }
    
    /**
     * Picks the responder URL in order: the URL in the validation parameter, then the
     * certificate's AuthorityInfoAccess value, then a lookup by issuer DN in the parameter. If
     * none is found, it throws.
     */
    private byte[] downloadResponse(SGCertificate certificate, byte[] requestBytes) throws IOException, CertValidatorException {
    	String url = validateParam.getURL();
    	
    	if(url == null) {
    		if(certificate.getExtension().getAuthorityInfoAccess() != null) {
    			url = certificate.getExtension().getAuthorityInfoAccess();
    		}
    		else if((url = validateParam.getURL(certificate.getIssuerDN())) == null) {
                throw new CertValidatorException(const_.S4(10412));
            }
    	}

		// If the URL does not contain the fixed marker, a fixed prefix is added to its front
		// before posting.
		if(url.indexOf(const_.S4(10413)) == -1) {
			url = const_.S4(10414) + url;
		}
		
		return doPost(url, requestBytes);
    }
    
    /**
     * Compares lengths first, then each byte. A null argument throws NullPointerException, which
     * verifyNonce catches and treats as a mismatch.
     */
    protected static boolean equals(byte[] x, byte[] y) {
        if (x.length != y.length){
        	return false;
        }

        for(int i = 0; i < x.length; i++) {
            if (x[i] != y[i]){
                return false;
            }
        }
        return true;
    }
    
    /**
     * Builds the TBSRequest first, so its nonce and requestor name exist even when the request
     * goes out unsigned. A signature is added only when both signingKey and signingCert are set.
     */
    private OCSPRequest getOCSPRequest(SGCertificate[] certs) throws SGCryptoException, IOException {
        TBSRequest tbsReq = getTBSRequest(certs, signingCert);

        if(signingKey == null || signingCert == null) {
            return new OCSPRequest(tbsReq, null);
        }
        
        AlgorithmIdentifier sigAlgId; 
        SGSigner signer;
        
        // The signature algorithm follows the first target certificate's algorithm: a match on the
        // named algorithm selects it for both the identifier and the signer, and anything else
        // uses the other identifier with the default signer.
        if(certs[0].getSigAlgName().equalsIgnoreCase(const_.S4(10415))) {
            sigAlgId = new AlgorithmIdentifier(const_.S4(10416));
            signer = new SGSigner(const_.S4(10415));
        }
        else {
        	sigAlgId = new AlgorithmIdentifier(const_.S4(10417));
        	signer = new SGSigner();
        }

        signer.init(signingKey, signingCert);
        signer.update(tbsReq.getEncoded());
        
        DERBitString sig = new DERBitString(signer.sign());

        DERSequence keyInfo = null;
        
        ASN1EncodableVector v = new ASN1EncodableVector();
        
        // The signer's certificate is placed in the Signature's certificate sequence so the
        // responder can verify the request with it.
        v.add(ASN1Object.fromByteArray(signingCert.getEncoded()));
        
        keyInfo = new DERSequence(v);
        
        return new OCSPRequest(tbsReq, new Signature(sigAlgId, sig, keyInfo));
    }
    
    /**
     * The argument must be an NPKICertificate, or the cast throws ClassCastException. The CertID
     * combines a digest of the DER-encoded issuer name, the certificate's authority key identifier
     * as the issuer key hash, and the serial number parsed as a decimal int.
     */
    private Request getRequest(SGCertificate cert) throws SGCryptoException {
    	NPKICertificate npCert = (NPKICertificate)cert;
    	SGMessageDigest digest = new SGMessageDigest(const_.S4(10418));
    	digest.update(npCert.getX509Certificate().getIssuerX500Principal().getEncoded());
    	issuerNameHash = digest.digest();
    	
    	AlgorithmIdentifier hashAlg = new AlgorithmIdentifier(const_.S4(10419));
        
    	DEROctetString issuerNameHashOcter = new DEROctetString(issuerNameHash);
        DEROctetString issuerKeyHash = new DEROctetString(((NPKICertificate)cert).getExtension().getAuthorityKeyIdentifier());
        DERInteger serialNumber = new DERInteger(Integer.parseInt(cert.getSerialNumber()));
        
        return new Request(new CertID(hashAlg, issuerNameHashOcter, issuerKeyHash, serialNumber), null);
    }
    
    /**
     * Maps the OCSPResponseStatus codes of RFC 6960 to messages. Code 4 is unassigned in that
     * standard, so it falls through to the default message along with any unknown value.
     */
    private static String getResponceStatusMessage(int status) {
        switch(status) {
	        case 0: return const_.S4(10426);
	        case 1: return const_.S4(10425);
	        case 2: return const_.S4(10424);
	        case 3: return const_.S4(10423);
	        case 5: return const_.S4(10422);
	        case 6: return const_.S4(10421);
        }
        return const_.S4(10420);
    }
    
    /**
     * The requestor name is included only when a signing certificate exists. Every certificate
     * gets one Request entry, and a single non-critical nonce extension is attached.
     */
    private TBSRequest getTBSRequest(SGCertificate[] certs, SGCertificate signingCert) throws SGCryptoException {
    	GeneralName requestorName = null;
        
        if(signingCert != null) {
        	requestorName = new GeneralName(new X509Name(true, signingCert.getSubjectDN()));
        }
        
        ASN1EncodableVector requestList = new ASN1EncodableVector();
        
        for(int i = 0; i < certs.length; i++) {
           requestList.add(getRequest(certs[i]));
        }
        
        DERSequence requestCol = new DERSequence(requestList);
        
        Vector oids   = new Vector();
        Vector values = new Vector();
        
        oids.addElement(OCSPObjectIdentifiers.id_pkix_ocsp_nonce);
        requestNonce = SGRandom.generateRandom(NONCE_LENGTH);
        // The nonce is wrapped in an octet string and then again as the extension value;
        // verifyNonce removes the same inner layer from the response.
        values.addElement(new X509Extension(false, new DEROctetString(new DEROctetString(requestNonce))));
		X509Extensions extensions = new X509Extensions( oids, values );
		
		return new TBSRequest(requestorName, requestCol, extensions);
    }
    
    /**
     * Both times are shifted by ADDHOUR before comparison. The result is false if thisUpdate lies
     * after nextUpdate or if the local clock has passed nextUpdate; otherwise it is true.
     */
    private boolean timeCheck(String thisUpdate, String nextUpdate) {
        String thisUpdateTmp = thisUpdate.replaceAll(const_.S4(10427), "");
        thisUpdateTmp = thisUpdateTmp.replaceAll(const_.S4(10428), "");

        String nextUpdateTmp = nextUpdate.replaceAll(const_.S4(10427), "");
        nextUpdateTmp = nextUpdateTmp.replaceAll(const_.S4(10428), "");
        
        Calendar thisUpdateC = convertCalendar(thisUpdateTmp);
        Calendar nextUpdateC = convertCalendar(nextUpdateTmp);
        
        thisUpdateC.add(Calendar.HOUR, ADDHOUR);
        nextUpdateC.add(Calendar.HOUR, ADDHOUR);
        Calendar clientUpdateC = Calendar.getInstance();

        if(thisUpdateC.after(nextUpdateC)) {
        	return false;
        }
        else if(clientUpdateC.after(nextUpdateC)) {
        	return false;
        }
        else {
        	return true;
        }
    }
    
    /**
     * A response without a nonce extension passes only if no nonce was sent. Any parsing error, or
     * a null requestNonce when the response does carry a nonce, ends in the catch and returns
     * false.
     */
    private boolean verifyNonce(BasicOCSPResponse basicResp) {
        try {
            X509Extension ext = basicResp.getTbsResponseData().getResponseExtensions().getExtension(OCSPObjectIdentifiers.id_pkix_ocsp_nonce);
            if (ext == null) {
                return requestNonce == null;
            }

            byte[] nonce = DEROctetString.getInstance(ASN1Object.fromByteArray(ext.getValue().getOctets())).getOctets();
            if(equals(requestNonce, nonce)) {
            	return true;
            }
            return false;
        }
        catch(Exception ex) {
            ; // do nothing
        }
        return false;
    }

    /**
     * Sends the DER request as the body of an application/ocsp-request POST and returns the raw
     * response bytes.
     */
    byte[] doPost(String url, byte[] requestSource) throws CertValidatorException {
        BufferedOutputStream os = null;
        BufferedInputStream bin = null;
        try {
	        HttpURLConnection httpConnection = (HttpURLConnection)(new URL(url)).openConnection();
	
			if (httpConnection instanceof HttpsURLConnection) {
				SSLUtils.setTrustManager((HttpsURLConnection)httpConnection);
			}
			
			httpConnection.setUseCaches(false);
			httpConnection.setDoOutput(true);
			httpConnection.setDoInput(true);
			httpConnection.setRequestMethod("POST");
			httpConnection.setRequestProperty("content-type", "application/ocsp-request");
			// Basic authentication is sent only for unsigned requests, and only when both the ID
			// and the password are present.
			if((signingCert == null && signingKey == null) && (loginId!=null && loginPass!=null)){
				httpConnection.setRequestProperty("Authorization", "Basic "+SGBase64.encode(loginId+":"+loginPass));
			}
	
			httpConnection.connect();
			httpConnection.setInstanceFollowRedirects(true);

			os = new BufferedOutputStream(httpConnection.getOutputStream(), 1024); 
			os.write(requestSource);
			os.flush();
			
			int statusCode = httpConnection.getResponseCode();

			// Any status other than 200 is rejected before the body is read.
			if(statusCode != HttpURLConnection.HTTP_OK){
				throw new CertValidatorException("Illegal response has returned. [code: "+httpConnection.getResponseCode()+
				                                  ", msg:"+httpConnection.getResponseMessage()+const_.S4(10429));
			}

			String contentType = httpConnection.getHeaderField("Content-Type");
			// The content type must equal application/ocsp-response exactly, so a value with extra
			// parameters is rejected as well.
			if (contentType == null || !contentType.equals("application/ocsp-response")) {
			    throw new CertValidatorException("Illegal content-type of the response. [content-type: "+contentType+const_.S4(10429));
			}

			byte[] keyBuffer = null;

			bin = new BufferedInputStream(httpConnection.getInputStream(), 1024);

			int contentLength = httpConnection.getContentLength();
			// The buffer is sized from the Content-Length header.
			keyBuffer = new byte[contentLength];

			int read = 0;
			// Reads until the buffer is full or the stream ends. For example, with a length of 100
			// and reads of 60 and 40, read reaches 100; the next call asks for 0 bytes, and the
			// read >= contentLength test then breaks the loop. An early end leaves the remaining
			// bytes zero.
			while (true){
				int readSize = bin.read(keyBuffer, read, contentLength - read);
				if (readSize == -1 || read >= contentLength) {
					break;
				}
				read += readSize;
			}

			return keyBuffer;
		} catch (ConnectException ce) {
			throw new CertValidatorException(url + " connection timeout.", ce);
		} catch (SocketException se) {
			throw new CertValidatorException("While got OCSP Response, an network error occurred.", se);
		} catch (Exception e) {
			throw new CertValidatorException("While got OCSP Response, an error occurred.", e);
		}
		finally {
			if(os != null)
				try {
					os.close();
				} catch(IOException ioe) {}
			if(bin != null)
				try {
					bin.close();
				} catch(IOException ioe) {}
		}
    }

	/**
	 * Only an OCSPValidateParameter is accepted. A non-null URL and a positive timeout override
	 * the constructor's values. Login type 1 selects request signing and clears the basic
	 * credentials, login type 2 does the reverse, and any other type keeps the current settings.
	 */
	public void init(ValidateParameter param) throws CertValidatorException {
        if(param instanceof OCSPValidateParameter == false) {
            throw new CertValidatorException(const_.S4(10430));
        }

        this.validateParam = (OCSPValidateParameter)param;
        
        if(this.validateParam.getURL() != null) {
            connectionUrl = validateParam.getURL();
        }
        if(this.validateParam.getTimeout() > 0) {
            timeout = validateParam.getTimeout();
        }
        if(this.validateParam.getLoginType() == 1) {
        	this.signingCert = this.validateParam.getOcspCertificate();
        	this.signingKey = this.validateParam.getOscpPrivateKey();

        	this.loginId = null;
        	this.loginPass = null;
        }
        else if(this.validateParam.getLoginType() == 2) {
        	this.signingCert = null;
        	this.signingKey = null;
        	
        	this.loginId = this.validateParam.getId();
        	this.loginPass = this.validateParam.getPassword();
        }

	}
	
	/**
	 * The responder qualifies only if its extended key usage string equals the OCSP-signing
	 * purpose OID. A null value throws NullPointerException here, outside the try.
	 */
	protected boolean isCorrectResponder(SGCertificate cert) throws CertValidatorException {
        String oid;
        try {
            oid = cert.getExtension().getExtKeyUsage();
        } catch (Exception e) {
            throw new CertValidatorException(const_.S4(10431), e);
        }

        if(!oid.equals(KeyPurposeId.id_kp_OCSPSigning.getId())) {
            return false;
        }

        return true;
    }
	
	/**
	 * With no nextUpdate, thisUpdate must be within INTERVAL_MINUTE of now; otherwise the
	 * thisUpdate/nextUpdate window check decides.
	 */
	protected boolean isTimeCorrect(SingleResponse singleResp) {
        String clientUpdateTime = singleResp.getThisUpdate().getTime();
        String serverUpdateTime = null;
        if(singleResp.getNextUpdate() != null) {
            serverUpdateTime = singleResp.getNextUpdate().getTime();
        }

        if(serverUpdateTime == null) {
            if(timeCheck(clientUpdateTime, INTERVAL_MINUTE)) {
                return true;
            }
        }
        else {
            if(timeCheck(clientUpdateTime, serverUpdateTime)) {
                return true;
            }
        }
        return false;
    }
	
	/**
	 * A 14-character value includes seconds; any other length uses the first 12 characters and
	 * sets seconds to 0. After the ADDHOUR shift, the time fails if it is older than
	 * intervalMinute. With an interval of 10, a time 11 minutes old fails and one 9 minutes old
	 * passes.
	 */
	protected boolean timeCheck(String dateTime, int intervalMinute) {
        dateTime = dateTime.replaceAll(const_.S4(10432),"");
        dateTime = dateTime.replaceAll(const_.S4(10433),"");
        Calendar calendar = Calendar.getInstance();

        if(dateTime.length() == 14) {
            calendar.set(Integer.parseInt(dateTime.substring(0,4)),
                          Integer.parseInt(dateTime.substring(4,6)) - 1,
                          Integer.parseInt(dateTime.substring(6,8)),
                          Integer.parseInt(dateTime.substring(8,10)),
                          Integer.parseInt(dateTime.substring(10,12)),
                          Integer.parseInt(dateTime.substring(12,14))
                        );
        }
        else {
            calendar.set(Integer.parseInt(dateTime.substring(0,4)),
                          Integer.parseInt(dateTime.substring(4,6)) - 1,
                          Integer.parseInt(dateTime.substring(6,8)),
                          Integer.parseInt(dateTime.substring(8,10)),
                          Integer.parseInt(dateTime.substring(10,12)),
                          0
                        );
        }
        
        calendar.add(Calendar.HOUR, ADDHOUR);// GMT+09:00
        
        Calendar nowCal = Calendar.getInstance();
        nowCal.add(Calendar.MINUTE, (-1)* intervalMinute);
        
        if(nowCal.after(calendar)) {
            return false;
        }
        
        return true;
    }

	/**
	 * Runs the checks in a fixed order: responseStatus must be 0 (successful), the type must be
	 * basic, the signature must verify against the first embedded certificate, that certificate's
	 * chain must validate, it must be an OCSP signer, the nonce must match, and every requested
	 * certificate's status must be acceptable. The first failure throws.
	 */
	public void validate(SGCertificate certificate) throws CertValidatorException {
		OCSPRequest ocspReq = null;
		try{
			ocspReq = getOCSPRequest(new SGCertificate[] { certificate });
		} catch (Exception e) {
			throw new CertValidatorException(e);
		}

		byte[] encoded = null;
		try {
			encoded = ocspReq.getEncoded();
		} catch (IOException e) {
			throw new CertValidatorException(e);
		}

		byte[] encResp = null;
		try {
			encResp = downloadResponse(certificate, encoded);
		} catch(CertValidatorException cve) {
			throw cve;
		} catch(Exception e) {
			throw new CertValidatorException(e);
		}

		OCSPResponse resp = null;
		int status = 0;
		try {
            resp = OCSPResponse.getInstance(ASN1Object.fromByteArray(encResp));
            status = resp.getResponseStatus().getValue().intValue();
		} catch (IOException e) {
			throw new CertValidatorException(const_.S4(10435), e);
		}

        if (status != 0) {
        	throw new CertValidatorException("Failed in certificate verification. [Response Message: "+getResponceStatusMessage(resp.getResponseStatus().getValue().intValue())+const_.S4(10434));
        }
        
        if(!resp.getResponseBytes().getResponseType().equals(OCSPObjectIdentifiers.id_pkix_ocsp_basic)) {
        	throw new CertValidatorException("Failed in certificate verification because the unknown response type has been responsed. [type: "+resp.getResponseBytes().getResponseType().getId()+const_.S4(10434));
        }
        
        BasicOCSPResponse basicResp = null;
        try {
            basicResp = BasicOCSPResponse.getInstance(ASN1Object.fromByteArray(resp.getResponseBytes().getResponse().getOctets()));
        } catch (IOException e) {
            throw new CertValidatorException(const_.S4(10435), e);
        }

        try {
        	SGCertificate[] certs = verifySignature(basicResp);
	        if (certs == null) {
	        	throw new CertValidatorException("A digital signature of response message is wrong.");
	        }
	
	        try {
	            certValidator.validate(certs);
	        } catch(CertValidatorException e) {
	        	throw new CertValidatorException("Failed in certificate verification of OCSP server.", e);
	        }
	        
	        if (!isCorrectResponder(certs[0])) {
	        	throw new CertValidatorException("generated message from respondents without authority.");
	        }
	        
	        if (!this.verifyNonce(basicResp)) {
	        	throw new CertValidatorException("Random number of request and response does not agreement.");
	        }
	        
	        if (!this.verifyCertStatus(ocspReq, basicResp)) {
	        	// The exception text is the first recorded problem, built by
	        	// RevokedCertInfo.toString.
	        	throw new CertValidatorException(((RevokedCertInfo)revokedInfos.get(0)).toString());
	        }
        }catch(CertValidatorException cve) {
        	throw cve;
        }catch(Exception e) {
			throw new CertValidatorException(e);
        }
	}

    /**
     * A null list returns without any check. Otherwise only element 0 is validated, and an empty
     * list throws IndexOutOfBoundsException.
     */
    public void validate(List certificates) throws CertValidatorException {
        if(certificates == null) {
            return;
        }

        validate((SGCertificate)certificates.get(0));
    }
        
    /**
     * Matches each requested CertID against every SingleResponse. A stale response is recorded
     * first; a good status (tag 0) ends the scan for that request; revoked (tag 1) is recorded
     * with its reason and time; unknown (tag 2) is recorded with an empty time; any other tag
     * throws. The result is true only when nothing has been recorded.
     */
    protected boolean verifyCertStatus(OCSPRequest ocspReq, BasicOCSPResponse resp) throws CertValidatorException {
        for(Enumeration i = ocspReq.getTbsRequest().getRequestList().getObjects(); i.hasMoreElements(); ) {
            Request request = (Request)i.nextElement();
            CertID reqCertID = request.getReqCert();
            for(Enumeration j = resp.getTbsResponseData().getResponses().getObjects(); j.hasMoreElements(); ) {
            	
                Object responseEntry = j.nextElement();

                SingleResponse singleResp = SingleResponse.getInstance(responseEntry);
                
                if(singleResp.getCertID().equals(reqCertID)) {
                    if(isTimeCorrect(singleResp) == false) {
                        revokedInfos.add(new RevokedCertInfo(""+reqCertID.getSerialNumber().getValue(), const_.S4(10436), singleResp.getThisUpdate().getTime()));
                    }
                    else if(singleResp.getCertStatus().getTagNo() == 0) {
                        break;
                    }
                    else if(singleResp.getCertStatus().getTagNo() == 1) {
                    	RevokedInfo info = RevokedInfo.getInstance(singleResp.getCertStatus().getStatus());
                        revokedInfos.add(new RevokedCertInfo(""+reqCertID.getSerialNumber().getValue(), info.getRevocationReason().toString(), info.getRevocationTime().getTime()));
                    }
                    else if(singleResp.getCertStatus().getTagNo() == 2) {
                        revokedInfos.add(new RevokedCertInfo(""+reqCertID.getSerialNumber().getValue(), const_.S4(10437), "")); 
                    }
                    else {
                        throw new CertValidatorException(const_.S4(10438)+singleResp.getCertStatus().getTagNo());
                    }
                }
            }
        }
        
        return (revokedInfos.size() == 0 ? true : false);
    }
    
    /**
     * Decodes the certificates embedded in the response, and the first one must have signed
     * tbsResponseData with the stated algorithm. An empty certificate list makes certs[0] throw,
     * and validate wraps that error. A failed verification throws, so a normal return always
     * carries the certificates.
     */
    protected SGCertificate[] verifySignature(BasicOCSPResponse responseObj) throws Exception {
    	byte[] tbsResponseData = responseObj.getTbsResponseData().getEncoded();

        ASN1Sequence      c = responseObj.getCerts();
        c.getObjects();

        SGCertificate[]   certs = new SGCertificate[c.size()];
        
        for (int i = 0; i < c.size(); i++)
        {
        	certs[i] = SGCertificateFactory.getInstance().generateCertificate(c.getObjectAt(i).getDERObject().getEncoded());
        }
        
        byte[]    signature = responseObj.getSignature().getBytes(); 
        SGSignVerifier verifier = new SGSignVerifier(OID.getAlgName(responseObj.getSignatureAlgorithm().getObjectId().getId()));
        verifier.init(certs[0]);
        verifier.update(tbsResponseData);
        if(!verifier.verify(signature)){
            throw new CertValidatorException(const_.S4(10439));
        }
        return certs;
    }
    
    /**
     * Holds one problem found for a requested certificate, keyed by its serial number as a decimal
     * string.
     */
    class RevokedCertInfo {
        String serialNumber;
        String revokedReason;
        String revokedTime;

        RevokedCertInfo(String serialNumber, String revokedReason, String revokedTime) {
            this.serialNumber = serialNumber;
            this.revokedReason = revokedReason;
            this.revokedTime = revokedTime;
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

        /**
         * An empty or null revocation time uses the shorter form, which holds only the serial
         * number and the reason.
         */
        public String toString() {
        	String tmp = const_.S4(10404);
        	if(revokedTime == null || revokedTime.length() < 1) {
        		return tmp+serialNumber+const_.S4(10407)+revokedReason;
        	}
        	else {
        		return tmp+serialNumber+const_.S4(10405)+revokedTime+const_.S4(10406)+revokedReason;
        	}
        }
    }
    
    /**
     * Starts connect() on a background thread and blocks the caller, polling every 100 ms, until
     * that thread reports success.
     */
    public static class TimedConnection {
        public TimedConnection(HttpURLConnection connection, int timeout)
            throws ConnectException {
        	ConnectionThread connThread = new ConnectionThread(connection);
        	connThread.start();
        	
        	boolean isConnected = false;
        	
        	while(!isConnected){
        		if (connThread.isConnected()) {
        			isConnected = true;
        		}
        		else {
        			try{
        				Thread.sleep(100);
        			}
        			catch(InterruptedException ie){
        				;
        			}
        		}
        	}
        }
           
        /**
         * The connected flag becomes true only after connect() returns normally. An IOException is
         * swallowed and the flag stays false.
         */
        private class ConnectionThread extends Thread {
            private HttpURLConnection _conn = null;
            private boolean _is_connected = false;
        
            public ConnectionThread(HttpURLConnection connection) {
                _conn = connection;
            }
        
            public boolean isConnected() {
                return _is_connected;
            }
        
			public void run() {
				try {
					_conn.connect();
					_is_connected = true;
				} catch (IOException e) {
					;
				}
			}
        }
    }
}
