package com.ellazo.smart.common.net.data;

/**
 * One field of a NetMessage: a run of bytes, sent as a 4-byte big-endian length and the bytes.
 */
public class DataMessage {
	private final byte[] content;

	/**
	 * Keeps the array as given; DataMessageGenerator passes a copy.
	 */
	DataMessage(byte[] content) {
		this.content = content;
	}

	public byte[] getContentBytes() {
		return content;
	}
}
