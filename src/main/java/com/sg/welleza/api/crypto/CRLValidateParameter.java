package com.sg.welleza.api.crypto;

import java.util.List;
import java.util.Set;

/**
 * Path and CRL validation settings: the directory (LDAP) server for CRLs, the PKIX policy inputs,
 * the CRL cache and the trust anchors (certificates).
 */
public class CRLValidateParameter extends ValidateParameter {
	private String address;
	/**
	 * This is the standard LDAP port; setLdap replaces it together with the address.
	 */
	private int port = 389;
	private boolean initialAnyPolicyInhibit;
	private boolean initialExplcitPolicy;
	private boolean initialPolicyMappingInhibit;
	/**
	 * This stays null until setInitialPolicy is called.
	 */
	private Set initialPolicySet;
	/**
	 * Revocation checking is on unless setRevocationEnabled(false) is called.
	 */
	private boolean revocationEnabled = true;
	private boolean cacheUse;
	private String cachePath;
	private List trustAnchor;

	public String getAddress() {
		return address;
	}

	public String getCachePath() {
		return cachePath;
	}

	public boolean getCacheUse() {
		return cacheUse;
	}

	public Set getInitialPolicySet() {
		return initialPolicySet;
	}

	public int getPort() {
		return port;
	}

	public List getTrustAnchor() {
		return trustAnchor;
	}

	public boolean isInitialAnyPolicyInhibit() {
		return initialAnyPolicyInhibit;
	}

	public boolean isInitialExplcitPolicy() {
		return initialExplcitPolicy;
	}

	public boolean isInitialPolicyMappingInhibit() {
		return initialPolicyMappingInhibit;
	}

	public boolean isRevocationEnabled() {
		return revocationEnabled;
	}

	/**
	 * The path is stored even when cacheUse is false.
	 */
	public void setCache(boolean cacheUse, String cachePath) {
		this.cacheUse = cacheUse;
		this.cachePath = cachePath;
	}

	/**
	 * All four policy inputs are set together, so each call replaces every earlier value.
	 */
	public void setInitialPolicy(Set policySet, boolean explicitPolicy, boolean anyPolicyInhibit, boolean policyMappingInhibit) {
		this.initialPolicySet = policySet;
		this.initialExplcitPolicy = explicitPolicy;
		this.initialAnyPolicyInhibit = anyPolicyInhibit;
		this.initialPolicyMappingInhibit = policyMappingInhibit;
	}

	public void setLdap(String address, int port) {
		this.address = address;
		this.port = port;
	}

	public void setRevocationEnabled(boolean revocationEnabled) {
		this.revocationEnabled = revocationEnabled;
	}

	/** The trusted root certificates (SGCertificate). */
	public void setTrustAnchor(List trustAnchor) {
		// The list is stored as given, so later changes the caller makes to it show here.
		this.trustAnchor = trustAnchor;
	}
}
