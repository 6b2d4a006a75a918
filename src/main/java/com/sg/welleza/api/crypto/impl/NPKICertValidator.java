/*
 * Validates an X.509 certificate, or a chain whose first element is the target, by building a PKIX
 * certification path to a trust anchor. The constructor takes settings from the global
 * CryptoConfig, and init may then overwrite every one of them from a CRLValidateParameter. Each
 * public validate call builds a CertPathCollector from the LDAP and cache settings and has it
 * download certificates and CRLs. It then matches the target by subject and calls the
 * package-private validate(selector, collector), which feeds what was collected to a PKIX
 * CertPathBuilder. A successful build stores the path for getCertPath, and every failure is
 * rethrown as CertValidatorException.
 */
package com.sg.welleza.api.crypto.impl;

import com.ellazo.crypto.config.CertValidation;
import com.ellazo.crypto.config.CryptoConfig;
import com.ellazo.security.KICAProvider;
import com.ellazo.security.certpath.CertPathCollector;
import com.ellazo.security.certpath.CollectorParameter;
import com.ellazo.security.certpath.exception.NoSuchStoreException;
import com.ellazo.security.certpath.store.X509CollectionStoreParameters;
import com.ellazo.security.x509.ExtendedPKIXBuilderParameters;
import com.ellazo.security.x509.ExtendedPKIXParameters;
import com.ellazo.security.x509.X509Store;
import com.sg.welleza.api.crypto.CRLValidateParameter;
import com.sg.welleza.api.crypto.CertValidatorSPI;
import com.sg.welleza.api.crypto.ValidateParameter;
import com.sg.welleza.api.exception.CertValidatorException;
import com.sg.welleza.api.key.SGCertificate;
import com.stealien.const_;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.cert.CertPath;
import java.security.cert.CertPathBuilder;
import java.security.cert.CertPathBuilderException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.PKIXBuilderParameters;
import java.security.cert.PKIXCertPathBuilderResult;
import java.security.cert.TrustAnchor;
import java.security.cert.X509CertSelector;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * <code>NPKICertValidator</code>는 공동인증서의 인증서 경로를 검증하는 클래스이다.
 * 
 */
public class NPKICertValidator implements CertValidatorSPI {
	/**
	 * Result of the last successful build; null until one succeeds, and left unchanged when a
	 * later build throws.
	 */
	private CertPath path;

	private boolean initialPolicyMappingInhibit = false;

	private boolean initialExplcitPolicy = false;

	private boolean initialAnyPolicyInhibit = false;

	/**
	 * Passed unchanged to setInitialPolicies on every build.
	 */
	private Set initialPolicySet = null;

	/**
	 * Used only when cacheUse is true and the path is non-null.
	 */
	private String cachePath = const_.S4(10344);

	private boolean cacheUse = false;

	/**
	 * On by default, so revocation checking stays enabled unless the config or init turns it off.
	 */
	private boolean revocationEnabled = true;

	/**
	 * When null, the collector gets neither an LDAP address nor a port.
	 */
	private String address = null;

	/**
	 * Default LDAP port, applied only together with a non-null address.
	 */
	private int port = 389;

	/**
	 * Anchors parsed by init; while null, builds use the default trust anchor set instead.
	 */
	private HashSet trustAnchor = null;

	public NPKICertValidator() {
		// Config is copied only when both the singleton and its CertValidation section exist;
		// otherwise the field defaults above stay.
		if (CryptoConfig.getInstance() != null && CryptoConfig.getInstance().getCertValidation() != null) {
			CertValidation conf = CryptoConfig.getInstance().getCertValidation();
			initialAnyPolicyInhibit = conf.isAnyPolicyInhibited();
			initialPolicyMappingInhibit = conf.isPolicyMappingInhibited();
			initialExplcitPolicy = conf.isExplicitPolicyRequired();
			revocationEnabled = conf.isRevocationEnabled();
			initialPolicySet = new HashSet(conf.getInitialPolicies());
			cachePath = conf.getCachePath();
			cacheUse = conf.isCacheEnabled();
			address = conf.getLdapAddress();
			port = conf.getLdapPort();
		}
	}

	public CertPath getCertPath() {
		return path;
	}

	/**
	 * Creates a new collector for each validation, so nothing downloaded earlier is carried over
	 * between calls.
	 */
	CertPathCollector getCertPathCollector() throws NoSuchProviderException, NoSuchStoreException {
		CollectorParameter collectParam = new CollectorParameter();

		if (address != null) {
			collectParam.setLdapAddress(address);
			collectParam.setLdapPort(port);
		}

		if (cacheUse == true && cachePath != null) {
			collectParam.setCachePath(cachePath);
		}

		return new CertPathCollector(collectParam);
	}

	/**
	 * Returns the anchors set by init if there are any, otherwise the shared default anchors.
	 */
	Set getTrustAnchors(CertPathCollector collector) {
		if (this.trustAnchor != null) {
			return this.trustAnchor;
		} else {
			return DefaultTrustAnchor.getInstance().getTrustAnchors();
		}
	}

	/**
	 * 검증 모듈이 가져야 할 설정 정보를 지정한다.
	 * 
	 * @param param 검증에 필요한 데이터를 담고 있는 검증 파라미터 객체
	 * @throws CertValidatorException 검증 파라미터가 잘못되면 발생한다.
	 */
	@Override
	public void init(ValidateParameter param) throws CertValidatorException {
		// A null parameter keeps the current settings.
		if (param == null) {
			return;
		}

		// Any other parameter type fails with the unchecked IllegalArgumentException, not
		// CertValidatorException.
		if (!(param instanceof CRLValidateParameter)) {
			throw new IllegalArgumentException(const_.S4(10345));
		}

		CRLValidateParameter validateParam = (CRLValidateParameter) param;
		// Every setting is overwritten, including a null address, replacing what the constructor
		// read from the config.
		this.address = validateParam.getAddress();
		this.port = validateParam.getPort();

		this.initialAnyPolicyInhibit = validateParam.isInitialAnyPolicyInhibit();
		this.initialExplcitPolicy = validateParam.isInitialExplcitPolicy();
		this.initialPolicyMappingInhibit = validateParam.isInitialPolicyMappingInhibit();
		this.initialPolicySet = validateParam.getInitialPolicySet();
		this.revocationEnabled = validateParam.isRevocationEnabled();
		this.cacheUse = validateParam.getCacheUse();
		this.cachePath = validateParam.getCachePath();

		try {
			// Anchors are replaced only for a non-empty list; a null or empty list keeps the
			// previous anchors or the default.
			if (validateParam.getTrustAnchor() != null && validateParam.getTrustAnchor().size() > 0) {
				CertificateFactory cf = CertificateFactory.getInstance("X.509", KICAProvider.PROVIDER_NAME);
				this.trustAnchor = new HashSet();
				Iterator iterator = validateParam.getTrustAnchor().iterator();
				while (iterator.hasNext()) {
					// Each SGCertificate is re-encoded and parsed by the provider's X.509 factory,
					// then wrapped as an anchor with no name constraints.
					X509Certificate x509cert = (X509Certificate) cf.generateCertificate(new ByteArrayInputStream(((SGCertificate) iterator.next())
							.getEncoded()));
					trustAnchor.add(new TrustAnchor(x509cert, null));
				}
			}
		} catch (CertificateException e) {
			throw new CertValidatorException(e);
		} catch (NoSuchProviderException e) {
			throw new CertValidatorException(e);
		}

	}

	/**
	 * X509Certificate를 사용하여 유효성 검사를 실시한다.
	 * 
	 * @param cert 검증할 인증서
	 * @throws CertValidatorException 검증시 예외 발생
	 */
	@Override
	public void validate(SGCertificate cert) throws CertValidatorException {
		try {
			X509Certificate x509cert = cert.getX509Certificate();
			CertPathCollector collector = getCertPathCollector();

			// Collection must happen before the build, because validate(selector, collector) reads
			// the collector's chain and CRLs.
			collector.downloadCertPath(0, x509cert);

			// The selector matches on the encoded subject name only, so any collected certificate
			// with the same subject can be taken as the target.
			X509CertSelector selector = new X509CertSelector();
			selector.setSubject(x509cert.getSubjectX500Principal().getEncoded());
			validate(selector, collector);
		} catch (NoSuchProviderException e) {
			throw new CertValidatorException(const_.S4(10349), e);
		} catch (NoSuchStoreException e) {
			throw new CertValidatorException(const_.S4(10348), e);
		} catch (CertPathBuilderException e) {
			throw new CertValidatorException(const_.S4(10347), e);
		} catch (IOException e) {
			throw new CertValidatorException(const_.S4(10346), e);
		}
	}

	void validate(X509CertSelector selector, CertPathCollector collector) throws CertValidatorException {
		try {
			// The PKIXBuilderParameters constructor throws InvalidAlgorithmParameterException for
			// an empty anchor set, which is reported below with the generic message.
			ExtendedPKIXParameters params = ExtendedPKIXBuilderParameters.getInstance(new PKIXBuilderParameters(getTrustAnchors(collector), selector));

			params.setAdditionalLocationsEnabled(false);
			params.setAnyPolicyInhibited(initialAnyPolicyInhibit);
			params.setExplicitPolicyRequired(initialExplcitPolicy);
			params.setPolicyMappingInhibited(initialPolicyMappingInhibit);
			params.setInitialPolicies(initialPolicySet);
			// Validity is judged at the current time on every call.
			params.setDate(new Date());
			params.setRevocationEnabled(revocationEnabled);

			// The downloaded certificates and CRLs become in-memory collection stores for the
			// builder.
			params.addStore(X509Store.getInstance("CERTIFICATE/COLLECTION", new X509CollectionStoreParameters(collector.getCertificateChain())));
			params.addStore(X509Store.getInstance("CRL/COLLECTION", new X509CollectionStoreParameters(collector.getCRLs())));

			CertPathBuilder builder = CertPathBuilder.getInstance("PKIX", "KICA");
			PKIXCertPathBuilderResult builderresult = (PKIXCertPathBuilderResult) builder.build(params);
			path = builderresult.getCertPath();
		} catch (NoSuchProviderException e) {
			throw new CertValidatorException(const_.S4(10350), e);
		} catch (NoSuchAlgorithmException e) {
			throw new CertValidatorException(const_.S4(10350), e);
		} catch (NoSuchStoreException e) {
			throw new CertValidatorException(const_.S4(10350), e);
		} catch (InvalidAlgorithmParameterException e) {
			throw new CertValidatorException(const_.S4(10350), e);
		} catch (CertPathBuilderException e) {
			// The builder's own message is appended so the reason for the path failure reaches the
			// caller.
			throw new CertValidatorException(new StringBuilder(const_.S4(10351)).append(e.getMessage())
					.toString(), e);
		}
	}

	@Override
	public void validate(List chain) throws CertValidatorException {
		// Every element must be an SGCertificate, or the cast throws ClassCastException before any
		// collection starts.
		List x509certs = new ArrayList(chain.size());

		for (int i = 0; i < chain.size(); i++) {
			x509certs.add(((SGCertificate) chain.get(i)).getX509Certificate());
		}

		try {
			CertPathCollector collector = getCertPathCollector();

			collector.downloadCertPath(x509certs);

			X509CertSelector selector = new X509CertSelector();
			// The first element is the target; an empty list fails here with
			// IndexOutOfBoundsException, which is not wrapped.
			selector.setSubject(((X509Certificate) x509certs.get(0)).getSubjectX500Principal().getEncoded());
			validate(selector, collector);
		} catch (NoSuchProviderException e) {
			throw new CertValidatorException(const_.S4(10355), e);
		} catch (NoSuchStoreException e) {
			throw new CertValidatorException(const_.S4(10354), e);
		} catch (CertPathBuilderException e) {
			throw new CertValidatorException(const_.S4(10353), e);
		} catch (IOException e) {
			throw new CertValidatorException(const_.S4(10352), e);
		}
	}
}
