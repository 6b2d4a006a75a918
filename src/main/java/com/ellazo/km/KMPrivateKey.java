/*
 * Handle holding only an alias; the key store's transform turns it into a usable private key, and
 * only this package can create one.
 */
package com.ellazo.km;

public class KMPrivateKey {
	private String alias = null;

	KMPrivateKey(String p) {
		this.alias = p;
	}

	public String getAlias() {
		return this.alias;
	}
}
