package com.ellazo.security.x509;

import java.security.InvalidAlgorithmParameterException;
import java.security.cert.PKIXParameters;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** PKIX parameters with the certificate and CRL stores a path may be built from. */
public class ExtendedPKIXParameters extends PKIXParameters {
	private final List<X509Store> stores = new ArrayList<X509Store>();
	/**
	 * Defaults to true, so searching is not limited to the added stores.
	 */
	private boolean additionalLocationsEnabled = true;

	public ExtendedPKIXParameters(Set trustAnchors) throws InvalidAlgorithmParameterException {
		super(trustAnchors);
	}

	public void addStore(X509Store store) {
		stores.add(store);
	}

	public List getStores() {
		// Returns a copy; changing the returned list neither adds nor removes stores.
		return new ArrayList<X509Store>(stores);
	}

	/** false: only the added stores are searched. */
	public void setAdditionalLocationsEnabled(boolean enabled) {
		this.additionalLocationsEnabled = enabled;
	}

	public boolean isAdditionalLocationsEnabled() {
		return additionalLocationsEnabled;
	}
}
