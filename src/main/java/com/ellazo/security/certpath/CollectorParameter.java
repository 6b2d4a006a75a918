package com.ellazo.security.certpath;

/** Where CertPathCollector looks for issuer certificates and CRLs: an LDAP directory and a cache folder. */
public class CollectorParameter {
	/**
	 * A null address turns off every directory lookup; a null cachePath turns off caching.
	 */
	private String ldapAddress;
	/**
	 * 389 is the standard LDAP port, used unless setLdapPort is called.
	 */
	private int ldapPort = 389;
	private String cachePath;

	public void setLdapAddress(String ldapAddress) {
		this.ldapAddress = ldapAddress;
	}

	public void setLdapPort(int ldapPort) {
		this.ldapPort = ldapPort;
	}

	public void setCachePath(String cachePath) {
		this.cachePath = cachePath;
	}

	String getLdapAddress() {
		return ldapAddress;
	}

	int getLdapPort() {
		return ldapPort;
	}

	String getCachePath() {
		return cachePath;
	}
}
