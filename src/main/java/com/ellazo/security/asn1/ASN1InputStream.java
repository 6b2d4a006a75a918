package com.ellazo.security.asn1;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

/**
 * Reads DER objects one after another. BER is read too: indefinite lengths (constructed values
 * ended by two zero octets) and constructed OCTET STRINGs.
 */
public class ASN1InputStream {
	private final byte[] buf;
	private int pos;
	private final int limit;

	public ASN1InputStream(byte[] data) {
		this(data, 0, data.length);
	}

	public ASN1InputStream(InputStream in) throws IOException {
		this(readAll(in));
	}

	private ASN1InputStream(byte[] data, int offset, int limit) {
		this.buf = data;
		this.pos = offset;
		this.limit = limit;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] chunk = new byte[4096];
		// Reads to end of stream and holds the whole input in memory.
		for (int n; (n = in.read(chunk)) > 0;) {
			out.write(chunk, 0, n);
		}
		return out.toByteArray();
	}

	/** The next object, or null at the end of the data. */
	public ASN1Object readObject() throws IOException {
		if (pos >= limit) {
			return null;
		}
		ASN1Object obj = read();
		// End-of-contents octets are allowed only inside an indefinite-length value. Anywhere else
		// they are an error.
		if (obj == null) {
			throw new IOException("unexpected end-of-contents octets");
		}
		return obj;
	}

	private int next() throws IOException {
		if (pos >= limit) {
			throw new IOException("EOF found inside tag value.");
		}
		return buf[pos++] & 0xff;
	}

	/** Reads one element; null for end-of-contents octets. */
	private ASN1Object read() throws IOException {
		int identifier = next();
		int tagNo = identifier & 0x1f;
		// Tag numbers 31 and up use base-128 digits, with the high bit set on all but the last.
		// For example, 1f 81 00 gives 128.
		if (tagNo == 0x1f) {
			tagNo = 0;
			int b;
			do {
				b = next();
				// Checked before the shift, so tagNo never overflows an int.
				if (tagNo > (Integer.MAX_VALUE >>> 7)) {
					throw new IOException("tag number too large");
				}
				tagNo = (tagNo << 7) | (b & 0x7f);
			} while ((b & 0x80) != 0);
		}
		boolean constructed = (identifier & DEROutputStream.CONSTRUCTED) != 0;
		int length = readLength();

		// Identifier 0 with length 0 is end-of-contents. The null it returns is what stops the
		// indefinite-length loop.
		if (identifier == 0 && length == 0) {
			return null;
		}
		Vector<ASN1Object> elements = null;
		byte[] contents = null;
		// The children are read from this same stream up to end-of-contents, which leaves pos just
		// after it. Running out of data throws from next.
		if (length < 0) {
			if (!constructed) {
				throw new IOException("indefinite length primitive encoding");
			}
			elements = new Vector<ASN1Object>();
			for (ASN1Object obj; (obj = read()) != null;) {
				elements.add(obj);
			}
		} else {
			// An oversized length is refused, so reading never passes the buffer or the enclosing
			// value.
			if (length > limit - pos) {
				throw new IOException("length " + length + " exceeds the remaining " + (limit - pos) + " octets");
			}
			if (constructed) {
				elements = new Vector<ASN1Object>();
				// A view ending at this value keeps children from spilling into the next element.
				// It shares buf without copying it.
				ASN1InputStream in = new ASN1InputStream(buf, pos, pos + length);
				for (ASN1Object obj; (obj = in.readObject()) != null;) {
					elements.add(obj);
				}
			} else {
				contents = new byte[length];
				System.arraycopy(buf, pos, contents, 0, length);
			}
			pos += length;
		}
		return build(identifier & 0xc0, constructed, tagNo, contents, elements);
	}

	private int readLength() throws IOException {
		int length = next();
		// Short form: one octet below 0x80 is the length itself, for example 05 gives 5.
		if (length < 0x80) {
			return length;
		}
		int size = length & 0x7f;
		// 0x80 means indefinite length, returned as -1.
		if (size == 0) {
			return -1;
		}
		// At most four octets, so 82 01 00 gives 256. With four octets and the top bit set, the
		// result turns negative and is refused below.
		if (size > 4) {
			throw new IOException("DER length more than 4 bytes: " + size);
		}
		length = 0;
		for (int i = 0; i < size; i++) {
			length = (length << 8) | next();
		}
		if (length < 0) {
			throw new IOException("negative length");
		}
		return length;
	}

	private static ASN1Object build(int tagClass, boolean constructed, int tagNo, byte[] contents,
			Vector<ASN1Object> elements) throws IOException {
		// Application, context and private classes all become DERTaggedObject whatever their
		// number. The class bits arrive as 0x40, 0x80 or 0xc0.
		if (tagClass != 0) {
			return new DERTaggedObject(tagClass, tagNo, contents, elements);
		}
		if (constructed) {
			switch (tagNo) {
			case 0x10:
				return new DERSequence(elements, false);
			case 0x11:
				return new DERSet(elements, false);
			case 0x04:
				// The parts are joined into one primitive DEROctetString, so the BER form is lost.
				// Nested constructed parts were already joined when read.
				ByteArrayOutputStream octets = new ByteArrayOutputStream();
				for (ASN1Object e : elements) {
					if (!(e instanceof ASN1OctetString)) {
						throw new IOException("constructed OCTET STRING holds " + e.getClass().getName());
					}
					byte[] part = ((ASN1OctetString) e).getOctets();
					octets.write(part, 0, part.length);
				}
				return new DEROctetString(octets.toByteArray());
			// An unknown constructed universal tag throws, while an unknown primitive one becomes
			// DERUnknownTag.
			default:
				throw new IOException("unknown constructed universal tag " + tagNo);
			}
		}
		switch (tagNo) {
		case 0x02:
			return new DERInteger(contents, true);
		case 0x03:
			return DERBitString.fromContents(contents);
		case 0x04:
			return new DEROctetString(contents);
		case 0x05:
			// NULL must have empty contents.
			if (contents.length != 0) {
				throw new IOException("NULL with contents");
			}
			return new DERNull();
		case 0x06:
			return new DERObjectIdentifier(contents);
		case 0x13:
			return new DERPrintableString(contents);
		case 0x0a:
			return new DEREnumerated(contents);
		case 0x0c:
			return new DERUTF8String(contents);
		case 0x17:
			return new DERUTCTime(contents);
		case 0x18:
			return new DERGeneralizedTime(contents);
		case 0x10:
		case 0x11:
			throw new IOException("SEQUENCE or SET in primitive form");
		default:
			return new DERUnknownTag(tagNo, contents);
		}
	}
}
