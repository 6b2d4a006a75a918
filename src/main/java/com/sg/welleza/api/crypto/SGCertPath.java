/*
 * Downloads certificate chains and issuer certificates through one collector that the constructor
 * builds from the global crypto configuration, with the option of overriding the LDAP address and
 * port. Both download methods read that shared collector and turn each X509Certificate they get
 * back into an NPKICertificate by parsing its DER encoding again. Checked failures are wrapped in
 * CertPathBuilderException, except in the no-argument constructor, which cannot declare them and
 * throws IllegalStateException.
 */
package com.sg.welleza.api.crypto;

import com.ellazo.crypto.config.CertValidation;
import com.ellazo.crypto.config.CryptoConfig;
import com.ellazo.security.KICAProvider;
import com.ellazo.security.certpath.CertPathCollector;
import com.ellazo.security.certpath.CollectorParameter;
import com.ellazo.security.certpath.exception.NoSuchStoreException;
import com.sg.welleza.api.exception.SGCertificateException;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.impl.NPKICertificate;

import java.io.ByteArrayInputStream;
import java.security.NoSuchProviderException;
import java.security.cert.CertPathBuilderException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SGCertPath {
	private CertPathCollector collector = null;
	
	public SGCertPath() {
		try {
			// Setup errors become IllegalStateException carrying only the original message,
			// because this constructor declares no checked exceptions.
			collector = new CertPathCollector(getDefaultParameter());
		} catch (NoSuchProviderException e) {
			throw new IllegalStateException(e.getMessage());
		} catch (NoSuchStoreException e) {
			throw new IllegalStateException(e.getMessage());
		}
	}

	public SGCertPath(String ldapAddress, int ldapPort) throws CertPathBuilderException {
		// The configured defaults are kept, including the cache path when caching is enabled, and
		// only the LDAP target is replaced by the arguments.
		CollectorParameter param = getDefaultParameter();
		param.setLdapAddress(ldapAddress);
		param.setLdapPort(ldapPort);
		
		try {
			collector = new CertPathCollector(param);
		} catch (NoSuchProviderException e) {
			throw new CertPathBuilderException(e);
		} catch (NoSuchStoreException e) {
			throw new CertPathBuilderException(e);
		}
	}
	
	public static List getLdapAttribute(String host, int port, String attr, String[] objectClass) {
		return null;
	}
	
	public List getCertficateChain(SGCertificate cert) throws CertPathBuilderException {
		try {
			// Each element of the collector's list is cast to X509Certificate, so an element of
			// any other type ends with ClassCastException. The result keeps the collector's order.
			List r = collector.downloadCertPath(1, cert.getX509Certificate());
			List rs = new ArrayList();
			for(Iterator it = r.iterator();it.hasNext();) {
				X509Certificate nx = (X509Certificate)it.next();
				// Parsing the encoded bytes again gives callers SGCertificate objects, and an
				// encoding or parse failure surfaces as CertPathBuilderException.
				rs.add(new NPKICertificate(nx.getEncoded()));
			}
			return rs;
		} catch (CertificateEncodingException e) {
			throw new CertPathBuilderException(e);
		} catch (SGCertificateException e) {
			throw new CertPathBuilderException(e);
		}
	}
	
	/**
	 * If there is no config instance or no validation section, the parameter is returned with the
	 * collector's own defaults. The cache path is copied only when caching is enabled.
	 */
	CollectorParameter getDefaultParameter() {
		CollectorParameter param = new CollectorParameter();
		if(CryptoConfig.getInstance() != null) {
			if(CryptoConfig.getInstance().getCertValidation() != null) {
				CertValidation val = CryptoConfig.getInstance().getCertValidation();
				param.setLdapAddress(val.getLdapAddress()); 
				param.setLdapPort(val.getLdapPort());
				if(val.isCacheEnabled()) {
					param.setCachePath(val.getCachePath());
				}
			}
		}
		
		return param;
	}
	
	public SGCertificate getIssuerCert(SGCertificate cert) throws CertPathBuilderException {
		try {
			return new NPKICertificate(collector.downloadIssuerCert(cert.getX509Certificate()).getEncoded());
		} catch (CertificateEncodingException e) {
			throw new CertPathBuilderException(e);
		} catch (SGCertificateException e) {
			throw new CertPathBuilderException(e);
		}
	}
	
	X509Certificate getKICACertificate(SGCertificate cert) throws CertPathBuilderException {
		try {
			// The certificate's encoding is parsed again with the provider named by
			// KICAProvider.PROVIDER_NAME, so the result is that provider's X509Certificate. If
			// that provider is not registered, a NoSuchProviderException is thrown and wrapped.
			CertificateFactory fac = CertificateFactory.getInstance("X.509", KICAProvider.PROVIDER_NAME);
			return (X509Certificate)fac.generateCertificate(new ByteArrayInputStream(cert.getX509Certificate().getEncoded()));
		} catch (CertificateException e) {
			throw new CertPathBuilderException(e);
		} catch (NoSuchProviderException e) {
			throw new CertPathBuilderException(e);
		}
	}
}
