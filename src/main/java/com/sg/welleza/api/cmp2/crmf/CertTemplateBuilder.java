package com.sg.welleza.api.cmp2.crmf;

import com.ellazo.security.asn1.ASN1InputStream;
import com.ellazo.security.asn1.DERBitString;
import com.ellazo.security.asn1.DERInteger;
import com.ellazo.security.asn1.crmf.CertTemplate;
import com.ellazo.security.asn1.crmf.OptionalValidity;
import com.ellazo.security.asn1.x509.AlgorithmIdentifier;
import com.ellazo.security.asn1.x509.SubjectPublicKeyInfo;
import com.ellazo.security.asn1.x509.Time;
import com.ellazo.security.asn1.x509.X509Name;

import java.io.IOException;
import java.security.PublicKey;
import java.util.Date;

/**
 * CR CertTemplate ASN1Object Builder
 */
public class CertTemplateBuilder {
	
	/**
	 * A builder holds one template. Every setter changes it in place, and generate returns that
	 * same instance each time.
	 */
	private CertTemplate certTemp;
	
	/**
	 * 생성자
	 */
	public CertTemplateBuilder() {
		certTemp = new CertTemplate();
	}
	
	/**
	 * CertTemplate 객체를 생성한다.
	 * @return CertTemplate 객체
	 */
	public CertTemplate generate() {
		return certTemp;
	}
	
	/**
	 * 발급자DN 설정
	 * @param issuerDn 발급자DN 
	 */
	public void setIssuer(String issuerDn) {
		certTemp.setIssuer(new X509Name(issuerDn));
	}
	
	/**
	 * 발급자UID 설정
	 * @param issuerUid 발급자UID
	 */
	public void setIssuerUID(byte[] issuerUid) {
		certTemp.setIssuerUID(new DERBitString(issuerUid));
	}
	
	/**
	 * 공개키 설정
	 * @param publicKey 공개키
	 */
	public void setPublicKey(PublicKey publicKey) {
		try {
			// The key's encoded form is parsed back into a SubjectPublicKeyInfo. A parse failure
			// becomes an IllegalArgumentException that carries only the cause's message.
			certTemp.setPublicKey(SubjectPublicKeyInfo.getInstance(new ASN1InputStream(publicKey.getEncoded()).readObject()));
		} catch (IOException e) {
			throw new IllegalArgumentException(e.getMessage());
		}
	}
	
	/**
	 * 일련번호 설정
	 * @param serialNumber 일련번호
	 */
	public void setSerialNumber(int serialNumber) {
		// The serial number is taken as an int, so values above 2147483647 cannot be set through
		// this method.
		certTemp.setSerialNumber(new DERInteger(serialNumber));
	}
	
	/**
	 * 서명알고리즘 설정
	 * @param algOid 알고리즘 OID
	 */
	public void setSigningAlg(String algOid) {
		certTemp.setSigningAlg(new AlgorithmIdentifier(algOid));
	}
	
	/**
	 * 신청자DN 설정
	 * @param subject 신청자DN
	 */
	public void setSubject(String subject) {
		certTemp.setSubject(new X509Name(subject));
	}
	
	/**
	 * 신청자UID 설정
	 * @param subjectUid UID
	 */
	public void setSubjectUID(byte[] subjectUid) {
		certTemp.setSubjectUID(new DERBitString(subjectUid));
	}
	
	/**
	 * 유효기간 설정
	 * @param notBefore 유효기간 시작일
	 * @param notAfter 유효기간 종료일
	 */
	public void setValidity(Date notBefore, Date notAfter) {
		// Both ends of the validity are set together as one OptionalValidity. There is no way to
		// set only one end.
		certTemp.setValidity(new OptionalValidity(new Time(notBefore), new Time(notAfter)));
	}
	
	/**
	 * 버전 설정
	 * @param version 버전
	 */
	public void setVersion(int version) {
		certTemp.setVersion(new DERInteger(version));
	}
}
