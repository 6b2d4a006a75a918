package com.sg.welleza.api.pkcs7;

import java.nio.ByteBuffer;

/**
 * The file layout of SGP7FileEncoder and SGP7FileDecoder: a header region of empty.length bytes
 * (a 4-byte big-endian length and the PKCS#7 structure) followed by the processed content, and the
 * buffers both copy through.
 */
public abstract class FileCommon {
	/** The header region, written first as zeros and overwritten at the end. */
	protected static final byte[] empty = new byte[8192];

	/** Chunks of content read from a file. */
	protected ByteBuffer readBuffer = ByteBuffer.allocate(10000);

	/** Holds one write: a processed chunk, the header region or the PKCS#7 structure. */
	protected ByteBuffer writeBuffer = ByteBuffer.allocate(65536);

	/** Puts the bytes in the buffer, ready to be written. */
	protected static ByteBuffer copyValue(byte[] data, ByteBuffer buffer) {
		// Clearing first drops any earlier write; data longer than the capacity throws
		// BufferOverflowException.
		buffer.clear();
		buffer.put(data);
		// Flip so the write that follows takes exactly data.length bytes.
		buffer.flip();
		return buffer;
	}

	/** Takes what was read into the buffer out into the array. */
	protected static int readValue(ByteBuffer buffer, byte[] dest) {
		// Fills the whole array, so dest must be no longer than what was read.
		return readValue(buffer, dest, 0, dest.length);
	}

	protected static int readValue(ByteBuffer buffer, byte[] dest, int offset, int len) {
		// Expects the buffer just filled by a read; fewer than len bytes throws
		// BufferUnderflowException.
		buffer.flip();
		buffer.get(dest, offset, len);
		return len;
	}
}
