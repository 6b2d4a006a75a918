/*
 * Shared contract: getData yields plain bytes, and clear overwrites them afterwards.
 */
package com.dalronia.securedata;

import com.selvetra.ks.KSException;

public interface ProtectedData {
	byte[] getData() throws KSException;

	void clear();
}
