package com.ellazo.security.x509;

import java.security.InvalidAlgorithmParameterException;
import java.security.cert.CertSelector;
import java.security.cert.PKIXBuilderParameters;
import java.security.cert.PKIXParameters;
import java.util.Set;

/** Extended PKIX parameters for building a path to the target the selector names. */
public class ExtendedPKIXBuilderParameters extends ExtendedPKIXParameters {
	private int maxPathLength = 5;

	public ExtendedPKIXBuilderParameters(Set trustAnchors, CertSelector target) throws InvalidAlgorithmParameterException {
		super(trustAnchors);
		setTargetCertConstraints(target);
	}

	/** A copy of params with no stores added yet. */
	public static ExtendedPKIXParameters getInstance(PKIXParameters params) {
		try {
			ExtendedPKIXBuilderParameters p = new ExtendedPKIXBuilderParameters(params.getTrustAnchors(),
					params.getTargetCertConstraints());
			p.setDate(params.getDate());
			p.setInitialPolicies(params.getInitialPolicies());
			p.setRevocationEnabled(params.isRevocationEnabled());
			p.setExplicitPolicyRequired(params.isExplicitPolicyRequired());
			p.setPolicyMappingInhibited(params.isPolicyMappingInhibited());
			p.setAnyPolicyInhibited(params.isAnyPolicyInhibited());
			p.setCertPathCheckers(params.getCertPathCheckers());
			p.setSigProvider(params.getSigProvider());
			p.setPolicyQualifiersRejected(params.getPolicyQualifiersRejected());
			p.setCertStores(params.getCertStores());
			if (params instanceof PKIXBuilderParameters) {
				p.maxPathLength = ((PKIXBuilderParameters) params).getMaxPathLength();
			}
			return p;
		} catch (InvalidAlgorithmParameterException e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}
	}

	public int getMaxPathLength() {
		return maxPathLength;
	}
}
