package com.sg.welleza.api.key.impl;

/**
 * A private key used through a named JCE provider.
 */
public class JCEWrapperPrivateKey extends RAWPrivateKey {
	private final String providerName;

	public JCEWrapperPrivateKey(java.security.PrivateKey privateKey, String providerName) {
		super(privateKey);
		this.providerName = providerName;
	}

	/**
	 * Overrides RAW so callers can tell this key apart and use getProviderName.
	 */
	@Override
	public String getKeyType() {
		return "JCE";
	}

	public String getProviderName() {
		return providerName;
	}
}
