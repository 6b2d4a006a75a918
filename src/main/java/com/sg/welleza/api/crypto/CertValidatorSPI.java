package com.sg.welleza.api.crypto;

import com.sg.welleza.api.exception.CertValidatorException;
import com.sg.welleza.api.key.SGCertificate;

import java.util.List;

/**
 * One certificate validation method (path and CRL, OCSP) behind SGCertValidator.
 */
public interface CertValidatorSPI {

	/**
	 * Each method expects its own kind of ValidateParameter.
	 */
	void init(ValidateParameter param) throws CertValidatorException;

	void validate(SGCertificate cert) throws CertValidatorException;

	/**
	 * The chain is a path given as a list of certificates.
	 */
	void validate(List chain) throws CertValidatorException;
}
