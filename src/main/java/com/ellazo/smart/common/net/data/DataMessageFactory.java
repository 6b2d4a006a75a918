package com.ellazo.smart.common.net.data;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Reads fields off a stream.
 */
public class DataMessageFactory {
	private static final DataMessageFactory instance = new DataMessageFactory();

	/** Longest field accepted, so a bad length cannot exhaust memory. */
	static final int MAX_LENGTH = 16 * 1024 * 1024;

	public static DataMessageFactory getInstance() {
		return instance;
	}

	public DataMessage getDataMessage(DataInputStream in) throws IOException {
		int length = in.readInt();
		// Checked before allocating: 16 MiB, or 16,777,216 bytes, is the most one field may claim.
		if (length < 0 || length > MAX_LENGTH) throw new IOException("bad field length " + length);
		byte[] content = new byte[length];
		// Blocks until the whole field arrives, and throws EOFException if the stream ends first.
		in.readFully(content);
		return new DataMessage(content);
	}
}
