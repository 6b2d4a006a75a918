/*
 * Validates certificates or certificate paths by building a fresh validator back end
 * (CertValidatorSPI) on every call. In OCSP mode the certificate's type is ignored. In CRL mode
 * the certificate's type string selects either NPKICertValidator or a class loaded reflectively by
 * name. Call init first: the stored parameter is passed to each new back end before its validate
 * runs. The byte-array overloads parse the bytes into a certificate first, and the list and array
 * overloads choose the back end from the first element only.
 */
package com.sg.welleza.api.crypto;

import com.sg.welleza.api.crypto.impl.NPKICertValidator;
import com.sg.welleza.api.crypto.impl.OCSPCertValidator;
import com.sg.welleza.api.exception.CertValidatorException;
import com.sg.welleza.api.exception.SGException;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.SGCertificateFactory;
import com.sg.welleza.api.key.impl.NPKICertificate;
import com.stealien.const_;

import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.List;

public class SGCertValidator {
	public static final short TYPE_CRL = 0;
	public static final short TYPE_OCSP = 1;
	public static final short TYPE_IVS = 2;
	
	private ValidateParameter param = null;
	/**
	 * The default mode is CRL. getSPI throws IllegalStateException for any mode other than
	 * TYPE_OCSP or TYPE_CRL, and that includes TYPE_IVS.
	 */
	private short validationType = TYPE_CRL;

	public SGCertValidator() {
	}
	
	public SGCertValidator(short validationType) {
		this.validationType = validationType;
	}
	
	/**
	 * The class needs a public constructor that takes an SGCertificate. Any failure, including a
	 * class that is not a CertValidatorSPI, returns null instead of throwing.
	 */
	static CertValidatorSPI getInstance(Class clazz, SGCertificate sgCert) {
		try {
			Constructor constructor = clazz.getConstructor(new Class[]{ SGCertificate.class });
			return (CertValidatorSPI)constructor.newInstance(new Object[] { sgCert });
		} catch (Exception e) {
			return null;
		}
	}
	
	static CertValidatorSPI getInstance(String className, SGCertificate sgCert) {
		try {
			return getInstance(Class.forName(className), sgCert);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * A new back end is built on each call, so no validator state carries over from one validate
	 * call to the next.
	 */
	private CertValidatorSPI getSPI(SGCertificate sgCert) {
		if(validationType == TYPE_OCSP) {
			return new OCSPCertValidator();
		} else if(validationType == TYPE_CRL) {		
			if(sgCert.getType().equals(const_.S4(10106))) {
				NPKICertificate nCert = (NPKICertificate)sgCert;
				return new NPKICertValidator();
			} else if(sgCert.getType().equals(const_.S4(10107))) {
					return getInstance(const_.S4(10108), sgCert);
			} else {
				throw new IllegalStateException(const_.S4(10109) + sgCert.getType());
			}
		} else {
			throw new IllegalStateException(const_.S4(10110) + validationType + const_.S4(10111));
		}
	}
	
	/**
	 * The parameter is only stored here. Each later validate call passes it, unchanged and
	 * possibly null, to the back end it creates.
	 */
	public void init(ValidateParameter param) throws CertValidatorException {		
		this.param = param;	
	}

	public void validate(SGCertificate sgCert) throws CertValidatorException {
		CertValidatorSPI spi = getSPI(sgCert);
		
		spi.init(param);
		
		spi.validate(sgCert);
	}
	
	/**
	 * The first element decides the back end for the whole path, and every element is expected to
	 * be an SGCertificate.
	 */
	public void validate(List certPath) throws CertValidatorException {
		if(certPath.size() < 1) throw new CertValidatorException(const_.S4(10112));
		
		SGCertificate sgCert = (SGCertificate)certPath.get(0);
		CertValidatorSPI spi = getSPI(sgCert);
		
		spi.init(param);
		
		spi.validate(certPath);
	}
	
	/**
	 * The bytes are parsed with the default certificate factory, and any SGException is rethrown
	 * as CertValidatorException.
	 */
	public void validate(byte[] bytes) throws CertValidatorException {
		try {
			SGCertificate sgCert = SGCertificateFactory.getInstance().generateCertificate(bytes);	
			this.validate(sgCert);
		} catch (SGException e) {
			throw new CertValidatorException(e);
		}
	}
	
	public void validate(byte[] bytes, String type) throws CertValidatorException {
		try {
			SGCertificate sgCert = SGCertificateFactory.getInstance(type).generateCertificate(bytes);	
			this.validate(sgCert);
		} catch (SGException e) {
			throw new CertValidatorException(e);
		}
	}
	
	/**
	 * Arrays.asList wraps the array without copying it, so the back end sees the certificates in
	 * the caller's order.
	 */
	public void validate(SGCertificate[] certPath) throws CertValidatorException {
		if(certPath == null || certPath.length < 1) throw new CertValidatorException(const_.S4(10113));
		
		SGCertificate sgCert = certPath[0];
		CertValidatorSPI spi = getSPI(sgCert);
		
		spi.init(param);
		
		spi.validate(Arrays.asList(certPath));
	}
}
