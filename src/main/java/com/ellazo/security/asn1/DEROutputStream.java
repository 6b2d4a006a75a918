package com.ellazo.security.asn1;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/** Collects DER encodings: identifier octets, definite length, contents. */
class DEROutputStream extends ByteArrayOutputStream {
	static final int CONSTRUCTED = 0x20;
	static final int CONTEXT = 0x80;

	/** flags: class and constructed bits of the identifier; tagNo: the tag number. */
	void writeEncoded(int flags, int tagNo, byte[] contents) {
		// Tag numbers below 31 fit in the identifier octet.
		if (tagNo < 31) {
			write(flags | tagNo);
		} else {
			write(flags | 0x1f);
			// An int tag needs at most five 7-bit groups; leading zero groups are skipped.
			// Example: tag 200 gives 1F 81 48.
			int shift = 28;
			while (shift > 0 && (tagNo >>> shift) == 0) {
				shift -= 7;
			}
			for (; shift > 0; shift -= 7) {
				write(0x80 | ((tagNo >>> shift) & 0x7f));
			}
			write(tagNo & 0x7f);
		}
		writeLength(contents.length);
		write(contents, 0, contents.length);
	}

	private void writeLength(int length) {
		// Short form for lengths under 128.
		if (length < 128) {
			write(length);
			return;
		}
		int size = 1;
		// Long form: 0x80 with the count, then big-endian length octets; 300 gives 82 01 2C.
		while ((length >>> (8 * size)) != 0 && size < 4) {
			size++;
		}
		write(0x80 | size);
		for (int i = size - 1; i >= 0; i--) {
			write(length >>> (8 * i));
		}
	}

	void writeObject(DEREncodable obj) throws IOException {
		// A null element throws instead of writing nothing.
		if (obj == null) {
			throw new IOException("null object in encoding");
		}
		obj.getDERObject().encode(this);
	}
}
