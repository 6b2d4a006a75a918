package com.ellazo.security;

import com.ellazo.security.provider.X509CertParser;
import com.ellazo.security.util.StreamParsingException;
import com.ellazo.security.x509.ExtendedPKIXBuilderParameters;
import com.ellazo.security.x509.ExtendedPKIXParameters;
import com.ellazo.security.x509.X509Store;

import java.io.InputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.cert.CRL;
import java.security.cert.CRLException;
import java.security.cert.CertPathBuilder;
import java.security.cert.CertPathBuilderException;
import java.security.cert.CertPathBuilderResult;
import java.security.cert.CertPathBuilderSpi;
import java.security.cert.CertPathParameters;
import java.security.cert.CertStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateFactorySpi;
import java.security.cert.CollectionCertStoreParameters;
import java.security.cert.PKIXBuilderParameters;
import java.security.cert.PKIXParameters;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The "KICA" provider: an X.509 CertificateFactory whose certificates name their issuer and
 * subject with X509Name, and a PKIX CertPathBuilder that takes ExtendedPKIXParameters and builds
 * from their stores. Both run on the platform's X.509 and PKIX implementations.
 */
public class KICAProvider extends Provider {
	public static final String PROVIDER_NAME = "KICA";

	public KICAProvider() {
		super(PROVIDER_NAME, "1.0", "KICA X.509 certificate factory and PKIX path builder");
		put("CertificateFactory.X.509", CertFactory.class.getName());
		put("CertPathBuilder.PKIX", PathBuilder.class.getName());
	}

	public static final class CertFactory extends CertificateFactorySpi {

		public Certificate engineGenerateCertificate(InputStream in) throws CertificateException {
			X509CertParser parser = new X509CertParser();
			parser.engineInit(in);
			try {
				return (Certificate) parser.engineRead();
			} catch (StreamParsingException e) {
				throw new CertificateException(e.getMessage(), e);
			}
		}

		public Collection engineGenerateCertificates(InputStream in) throws CertificateException {
			List<Certificate> certs = new ArrayList<Certificate>();
			for (Object c : CertificateFactory.getInstance("X.509").generateCertificates(in)) {
				certs.add(new com.ellazo.security.provider.X509CertificateObject((java.security.cert.X509Certificate) c));
			}
			return certs;
		}

		public CRL engineGenerateCRL(InputStream in) throws CRLException {
			try {
				return CertificateFactory.getInstance("X.509").generateCRL(in);
			} catch (CertificateException e) {
				throw new CRLException(e.getMessage(), e);
			}
		}

		public Collection engineGenerateCRLs(InputStream in) throws CRLException {
			try {
				return CertificateFactory.getInstance("X.509").generateCRLs(in);
			} catch (CertificateException e) {
				throw new CRLException(e.getMessage(), e);
			}
		}
	}

	public static final class PathBuilder extends CertPathBuilderSpi {

		/** The stores of ExtendedPKIXParameters become CertStores of the platform's builder. */
		public CertPathBuilderResult engineBuild(CertPathParameters params)
				throws CertPathBuilderException, InvalidAlgorithmParameterException {
			PKIXParameters p = (PKIXParameters) params;
			PKIXBuilderParameters b = new PKIXBuilderParameters(p.getTrustAnchors(), p.getTargetCertConstraints());
			b.setDate(p.getDate());
			b.setInitialPolicies(p.getInitialPolicies());
			b.setRevocationEnabled(p.isRevocationEnabled());
			b.setExplicitPolicyRequired(p.isExplicitPolicyRequired());
			b.setPolicyMappingInhibited(p.isPolicyMappingInhibited());
			b.setAnyPolicyInhibited(p.isAnyPolicyInhibited());
			b.setCertStores(p.getCertStores());
			b.setCertPathCheckers(p.getCertPathCheckers());
			b.setSigProvider(p.getSigProvider());
			b.setPolicyQualifiersRejected(p.getPolicyQualifiersRejected());
			if (p instanceof ExtendedPKIXBuilderParameters) {
				b.setMaxPathLength(((ExtendedPKIXBuilderParameters) p).getMaxPathLength());
			} else if (p instanceof PKIXBuilderParameters) {
				b.setMaxPathLength(((PKIXBuilderParameters) p).getMaxPathLength());
			}
			try {
				if (p instanceof ExtendedPKIXParameters) {
					for (Object s : ((ExtendedPKIXParameters) p).getStores()) {
						b.addCertStore(CertStore.getInstance("Collection",
								new CollectionCertStoreParameters(((X509Store) s).getCollection())));
					}
				}
				return CertPathBuilder.getInstance("PKIX").build(b);
			} catch (NoSuchAlgorithmException e) {
				throw new CertPathBuilderException(e);
			}
		}
	}
}
