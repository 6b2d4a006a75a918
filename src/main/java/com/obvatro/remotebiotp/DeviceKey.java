/*
 * A mutable pair of key bytes and a key id; the constructor and setters store the given array
 * itself, so later changes to it show through getKeyBytes().
 */
package com.obvatro.remotebiotp;

public class DeviceKey {
	private byte[] keyBytes;
	private String keyId;

	public DeviceKey(byte[] keyBytes, String keyId) {
		this.keyBytes = keyBytes;
		this.keyId = keyId;
	}

	public void setKeyId(String keyId) {
		this.keyId = keyId;
	}

	public void setKeyBytes(byte[] keyBytes) {
		this.keyBytes = keyBytes;
	}

	public byte[] getKeyBytes() {
		return keyBytes;
	}

	public String getKeyId() {
		return keyId;
	}

}
