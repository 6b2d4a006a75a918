/*
 * Lazily created singleton that passes property lookups and refreshes to the CryptoConfig
 * singleton, and fails at creation if that instance is null.
 */
package com.ellazo.crypto.config;

import com.stealien.StringTable;

public class SGCryptoConfig {
	private static SGCryptoConfig instance = null;

	private CryptoConfig	wrapper = null;

	private SGCryptoConfig() {
		// Throwing here keeps getInstance from caching a wrapper with no delegate.
		if( ( wrapper = CryptoConfig.getInstance() ) == null ) {
			throw new IllegalStateException(StringTable.S2(5079));
		}
	}

	public synchronized static SGCryptoConfig getInstance()
	{
		if(instance == null)
			instance = new SGCryptoConfig();
		return instance;
	}

	public String getProperty(String key)
	{
		return wrapper.getProperty(key);
	}

	public synchronized void refresh() throws Exception {
		wrapper.refresh();
	}
	
}
