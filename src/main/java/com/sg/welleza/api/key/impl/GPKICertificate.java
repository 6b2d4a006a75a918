/*
 * Represents one GPKI certificate, parsed twice from the same DER bytes. The GPKI library parse
 * serves dates, names, key usage, serial number, policy and VID checks, and a KICA-provider
 * CertificateFactory parse serves the signature algorithm, version and extensions. The constructor
 * accepts DER or PEM, converts to DER and keeps those bytes for getEncoded and toString. Most
 * accessors rethrow GpkiApiException as IllegalStateException carrying only its message, while the
 * policy and user validation methods wrap it in SGCertificateException. The extension view is
 * built on first request and then cached.
 */
package com.sg.welleza.api.key.impl;

import com.gpki.gpkiapi.cert.X509Certificate;
import com.gpki.gpkiapi.crypto.PublicKey;
import com.gpki.gpkiapi.exception.GpkiApiException;
import com.ellazo.security.KICAProvider;
import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.ASN1Sequence;
import com.ellazo.security.asn1.DERInteger;
import com.ellazo.security.asn1.DERObjectIdentifier;
import com.ellazo.security.asn1.x509.SubjectPublicKeyInfo;
import com.sg.welleza.api.exception.SGCertificateException;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.SGCertificateExtension;
import com.sg.welleza.api.stream.PEMOutputStream;
import com.sg.welleza.common.util.Base64;
import com.sg.welleza.common.util.StringUtils;
import com.sg.welleza.common.util.TimeUtil;
import com.stealien.const_;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.NoSuchProviderException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.spec.DSAPublicKeySpec;
import java.security.spec.KeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.util.Date;
import java.util.StringTokenizer;

public class GPKICertificate implements SGCertificate {

	/**
	 * Compared with the key's algorithm OID in getPublicKeySpec to choose a DSA-style spec instead
	 * of an RSA spec.
	 */
	public static final DERObjectIdentifier id_kcdsa = new DERObjectIdentifier(const_.S4(10590));
	
    /**
     * GPKI library view of encodedBytes, readable by subclasses.
     */
    protected X509Certificate gpkiCert = null;
    /**
     * JCA view of the same bytes. It backs getSigAlgName, getVersion, getX509Certificate and the
     * extension object.
     */
    private java.security.cert.X509Certificate x509Cert = null;
    private byte[] encodedBytes = null;
    private SGCertificateExtension sgCertExtension = null;
    
    protected boolean mpki = false;
    
    /**
     * All parsing happens here, so any decode error fails construction.
     */
    public GPKICertificate(byte[] certData) throws SGCertificateException {
    	doDecode(certData);
    }
    
	private void doDecode(byte[] certData) throws SGCertificateException {
		// PEM is detected by comparing the first 27 bytes with a fixed header. Input shorter than
		// 27 bytes throws from arraycopy.
		if(isDER(certData)) {
			encodedBytes = certData;
		} else {
			String certStr = StringUtils.delCRLF(new String(certData));
			// Line breaks are removed before taking the text between the two markers, so Base64
			// receives one unbroken body.
			certStr = StringUtils.substring(certStr, const_.S4(10591), const_.S4(10592));
			encodedBytes = Base64.decode(certStr);
		}
		        
		try {
			// GPKI parsing runs first. If it fails, x509Cert is never built and the constructor
			// throws.
			this.gpkiCert = new X509Certificate(encodedBytes);			
            // Both parsers read the same encodedBytes, so the two views describe one certificate.
            this.x509Cert = (java.security.cert.X509Certificate)CertificateFactory.getInstance("X.509", KICAProvider.PROVIDER_NAME).generateCertificate(new ByteArrayInputStream(encodedBytes));
		} catch (GpkiApiException e) {
			throw new SGCertificateException(const_.S4(10593), e);
		} catch (CertificateException e) {
			throw new SGCertificateException(e);
		} catch (NoSuchProviderException e) {
			throw new SGCertificateException(e);
        }
	}
	
    private boolean isDER(byte[] certData)
    {
        boolean isDer       = true;
        byte[]  header      = new byte[27];
        System.arraycopy(certData, 0, header, 0, 27);

        if(StringUtils.equalsBinData(header, const_.S4(10594).getBytes()))
        {
            isDer = false;
        }
        
		return isDer;
    }
    
    /**
     * 인증서의 유효기간 여부를 체크한다.
     * 
     * @return boolean 만료되면 false, 아니면 true
     * @see com.sg.welleza.api.key.SGCertificate#checkValidity()
     */
    @Override
    public boolean checkValidity()  {
    	Date curDate = new java.util.Date();
    	
    	try {
	    	// Both bounds are inclusive. A current time exactly equal to notAfter or notBefore is
	    	// neither after nor before it, so the method returns true.
	    	if(curDate.after(gpkiCert.getNotAfter())) {
	    		return false;
	    	} else if(curDate.before(gpkiCert.getNotBefore())) {
	    		return false;
	    	} else {
	    		return true;
	    	}
    	} catch (GpkiApiException e) {
    		// Only the message is kept; the GpkiApiException cause is not attached.
    		throw new IllegalStateException(e.getMessage());
    	}
    }
    
	@Override
	@Deprecated
	public byte[] getCertVID() throws SGCertificateException, IOException  {
		// Always returns null; no VID is derived here.
		return null;
	}
	
	@Override
	@Deprecated
	public byte[] getCertVirtualID() throws SGCertificateException, IOException  {
		return null;
	}

	
	public X509Certificate getCertificateObject() {
		return this.gpkiCert;
	}
	
	/**
	 * 인증서의 Encoded를 리턴한다.
	 * 
	 * @return byte[] 인증서의 Encoded
	 * @see com.sg.welleza.api.key.SGCertificate#getEncoded()
	 */
	@Override
	public byte[] getEncoded()  {
		return encodedBytes;
	}
	
	/**
	 * 인증서의 유효기간 만료 일자를 얻는다.
	 * 
	 * @return String 인증서의 유효기간 만료 일자
	 * @see com.sg.welleza.api.key.SGCertificate#getEndDate()
	 */
	@Override
	public String getEndDate()  {
		try {
			return TimeUtil.getTime(gpkiCert.getNotAfter());
		} catch (GpkiApiException e) {
			throw new IllegalStateException(e.getMessage());
		}
	}
	
	/**
	 * 인증서의 확장 필드에 접근하는 인터페이스를 제공한다.
	 * 
	 * @return SGCertificateExtension 인증서의 확장 필드에 접근하는 인터페이스
	 * @see com.sg.welleza.api.key.SGCertificate#getExtension()
	 */
	@Override
	public SGCertificateExtension getExtension() {
		// Built once from x509Cert and cached, so every later call returns the same extension
		// object.
		if(sgCertExtension==null) {
			sgCertExtension = new GPKICertificateExtension(this.x509Cert);
		}
		return sgCertExtension;
	}
	
	/**
	 * 인증서 발급자의 DN을 리턴한다.
	 * 
	 * @return String 발급자의 DN
	 * @see com.sg.welleza.api.key.SGCertificate#getIssuerDN()
	 */
	@Override
	public String getIssuerDN() {
		try {
			return gpkiCert.getIssuerDN();
		} catch (GpkiApiException e) {
			throw new IllegalStateException(e.getMessage());
		}
	}
	
	/**
	 * 인증서에 명시된 공개키의 알고리즘 명을 얻는다.
	 * 
	 * @return String 공개키의 알고리즘 명
	 * @see com.sg.welleza.api.key.SGCertificate#getKeyAlgorithm()
	 */
	@Override
	public String getKeyAlgorithm() {
		// The algorithm name comes from the GPKI public key, not from x509Cert.
		return getPublicKey().getKeyAlg();
	}

	/**
	 * 인증서의 주체의 키 사용 목적을 얻는다.
	 * 
	 * @return boolean[] 키 사용 목적
	 * @see com.sg.welleza.api.key.SGCertificate#getKeyUsage()
	 */
	@Override
	public boolean[] getKeyUsage() {
		String keyUsageStr = null;
		try {
			keyUsageStr = gpkiCert.getKeyUsage();
		} catch (GpkiApiException e) {
			throw new IllegalStateException(e.getMessage());
		}
		
		// Nine slots, one per X.509 KeyUsage bit. Each recognized token sets one slot,
		// unrecognized tokens are skipped, and a repeated token only sets its slot again.
		boolean[] keyUsages = new boolean[9];
		
		StringTokenizer tokenizer = new StringTokenizer(keyUsageStr, const_.S4(10595));
		while(tokenizer.hasMoreTokens()) {
			// Tokens are trimmed, so spaces after a delimiter do not prevent a match.
			String token = tokenizer.nextToken().trim();
			if(token.equals(const_.S4(10596))) {
				keyUsages[0] = true;
			} else if(token.equals(const_.S4(10597))) {
				keyUsages[1] = true;
			} else if(token.equals(const_.S4(10598))) {
				keyUsages[2] = true;
			} else if(token.equals(const_.S4(10599))) {
				keyUsages[3] = true;
			} else if(token.equals(const_.S4(10600))) {
				keyUsages[4] = true;
			} else if(token.equals(const_.S4(10601))) {
				keyUsages[5] = true;
			} else if(token.equals(const_.S4(10602))) {
				keyUsages[6] = true;
			} else if(token.equals(const_.S4(10603))) {
				keyUsages[7] = true;
			} else if(token.equals(const_.S4(10604))) {
				keyUsages[8] = true;
			}
		}
		
		return keyUsages;
	}

	public String getPEMString(byte[] encoded) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		
		// The bytes are written through PEMOutputStream between the two fixed labels.
		PEMOutputStream out = new PEMOutputStream(bos, const_.S4(10605), const_.S4(10606));
		
		try {
			out.write(encoded);
			out.flush();
		} catch (IOException e) {
			throw new IllegalStateException(e.getMessage());
		}		
		
		// The buffer is decoded with the platform default charset.
		return bos.toString();
	}
		
	public PublicKey getPublicKey() {
		try {
			return gpkiCert.getSubjectPublicKeyInfo();
		} catch (GpkiApiException e) {
			throw new IllegalStateException(e.getMessage());
		}
	}

	public KeySpec getPublicKeySpec() throws SGCertificateException {
		try {
			// The GPKI key bytes are parsed again as a SubjectPublicKeyInfo to reach the raw
			// algorithm parameters and key bits.
			SubjectPublicKeyInfo spki = SubjectPublicKeyInfo.getInstance(ASN1Object.fromByteArray(getPublicKey().getKey()));
			
			// KCDSA keys carry p, q and g in the algorithm parameters and y as a DER INTEGER in
			// the key bits. These are passed to DSAPublicKeySpec in its (y, p, q, g) order.
			if(spki.getAlgorithmId().getObjectId().equals(id_kcdsa)) {
				ASN1Sequence sqn = ASN1Sequence.getInstance(spki.getAlgorithmId().getParameters());
				DERInteger p = DERInteger.getInstance(sqn.getObjectAt(0));
				DERInteger q = DERInteger.getInstance(sqn.getObjectAt(1));
				DERInteger g = DERInteger.getInstance(sqn.getObjectAt(2));
				DERInteger y = DERInteger.getInstance(spki.getPublicKey());
				
				return new DSAPublicKeySpec(y.getValue(), p.getValue(), q.getValue(), g.getValue());
			} else {
				// Any other algorithm is read as an RSA key: a sequence of modulus followed by
				// public exponent.
				ASN1Sequence sqn = ASN1Sequence.getInstance(spki.getPublicKey());
				
				DERInteger mod = DERInteger.getInstance(sqn.getObjectAt(0));
				DERInteger exp = DERInteger.getInstance(sqn.getObjectAt(1));
				
				return new RSAPublicKeySpec(mod.getValue(), exp.getValue());
			}
		} catch (IOException e) {
			throw new SGCertificateException(e);
		}
	}
	
	/**
	 * 인증서의 시리얼 번호를 얻는다.
	 *
	 * @return String 인증서의 시리얼 번호
	 * @see com.sg.welleza.api.key.SGCertificate#getSerialNumber()
	 */
	@Override
	public String getSerialNumber() {
		try {
			return gpkiCert.getSerialNumber().toString();
		} catch (GpkiApiException e) {
			throw new IllegalStateException(e.getMessage());
		}
	}

	@Override
	public String getSigAlgName() {
		return x509Cert.getSigAlgName();
	}
	
	/**
	 * 인증서의 유효 기간 시작 일자를 얻는다.
	 * 
	 * @return String 인증서의 유효 기간 시작 일자
	 * @see com.sg.welleza.api.key.SGCertificate#getStartDate()
	 */
	@Override
	public String getStartDate() {
		try {
			return TimeUtil.getTime(gpkiCert.getNotBefore());
		} catch (GpkiApiException e) {
			throw new IllegalStateException(e.getMessage());
		}
	}

	@Override
	public String getSubjectDN() {
        try {
			return gpkiCert.getSubjectDN();
		} catch (GpkiApiException e) {
			throw new IllegalStateException(e.getMessage());
		}
	}
	
	@Override
	public String getType() {
		return const_.S4(10607);
	}

	@Override
	public int getVersion() {
		// The version is taken from the JCA certificate, not from the GPKI one.
		return x509Cert.getVersion();
	}
	
	@Override
	public java.security.cert.X509Certificate getX509Certificate() {
		return this.x509Cert;
	}

	@Override
	public String toString() {		
		// Returns PEM text of the encoded certificate.
		return getPEMString(encodedBytes);
	}
	
	@Override
	public boolean validatePolicy(String policyOID) throws SGCertificateException {
		try {
			// Exact string comparison against the single policy string the GPKI library returns.
			return gpkiCert.getCertPolicy().equals(policyOID);
		} catch (GpkiApiException e) {
			throw new SGCertificateException(e);
		}
	}

	@Override
	public boolean validatePolicy(String[] policyOIDs)
			throws SGCertificateException {
		try
        {
			String policyOID = gpkiCert.getCertPolicy();
			
			// Returns on the first equal entry; an empty array yields false.
			for(int i=0; i<policyOIDs.length; i++) {
				if(policyOID.equals(policyOIDs[i])) return true;
			}
			return false;
		} catch (GpkiApiException e) {
			throw new SGCertificateException(e);
		}
	}
	
	@Override
	public void validateUser(String name, String vidCode) throws SGCertificateException {
		byte[] vid;
		try {
			// Any Base64 decoding failure becomes SGCertificateException with a fixed message and
			// no cause.
			vid = Base64.decode(vidCode);
		} catch (Exception e) {
			throw new SGCertificateException(const_.S4(10608));
		}

		// Forwards with a null attribute name; the byte-array overload performs the check.
		validateUser(name, vid, null);
	}

	@Override
	public void validateUser(String name, String vidCode, DERObjectIdentifier oid)
			throws SGCertificateException {
		byte[] vid;
		try {
			vid = Base64.decode(vidCode);
		} catch (Exception e) {
			throw new SGCertificateException(const_.S4(10609));
		}

		validateUser(name, vid, null);
	}

	@Override
	public void validateUser(String name, String vidCode, String attrName)
			throws SGCertificateException {
		byte[] vid;
		try {
			vid = Base64.decode(vidCode);
		} catch (Exception e) {
			throw new SGCertificateException(const_.S4(10610));
		}

		validateUser(name, vid, null);
	}

	@Override
	public void validateUser(String name, byte[] vidData, String attrName)
			throws SGCertificateException {
		try {
			// Name and VID bytes go to the GPKI library's verifyVID. A GpkiApiException is
			// rethrown as SGCertificateException with it as cause.
			gpkiCert.verifyVID(name, vidData);
		} catch (GpkiApiException e) {
			throw new SGCertificateException(e);
		}
	}

}
