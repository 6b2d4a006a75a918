/*
 * Converts between raw bytes and a ContentInfo-like structure built on Toolbar: a content-type OID
 * paired with content wrapped in an explicit [0] tag (0xa0). encodeContentInfo writes the shortest
 * DER length header in front of the data. decodeContentInfo reads that header back and returns the
 * OID together with the unwrapped content.
 */
package dorlato.tool;

import dorlato.asn1.RawNode;
import dorlato.ui.AlgorithmOid;
import dorlato.ui.Toolbar;

import com.stealien.const_;

public class P7Context {

	/**
	 * Decodes a PKCS#7 ContentInfo
	 * 
	 * @return An Object[] { (String) oid contentType, (byte[]) content }
	 */
	public static Object[] decodeContentInfo(byte[] raw) {
		Toolbar enc = new Toolbar(const_.S2(3624));
		enc.decode(raw);
		String contentType = (String) enc.getMenu().getValue();
		byte[] data = (byte[]) enc.getStatus().getValue();
		int size = 0;
		int prefixSize = 2;
		// data[0] is the 0xa0 tag, so data[1] is the first length byte, either the short-form
		// length or 0x80 plus the number of length bytes that follow.
		int dataWithPrefixLength = data[1] & 0xFF;
		// long form lengths: read the length bytes that follow the length-of-length byte
		switch (dataWithPrefixLength) {
		// Worked example: header a0 82 01 2c enters at case 0x82, which reads 0x01 from index 2.
		// The fall-through to 0x81 then reads 0x2c from index 3, so size = 0x012c = 300.
		case 0x84:
			size = (size << 8) | (data[2] & 0xFF);
			prefixSize = 3;
			// fall through
		case 0x83:
			size = (size << 8) | (data[prefixSize++] & 0xFF);
			// fall through
		case 0x82:
			size = (size << 8) | (data[prefixSize++] & 0xFF);
			// fall through
		case 0x81:
			size = (size << 8) | (data[prefixSize++] & 0xFF);
			break;
		default:
			if (dataWithPrefixLength > 0x84) {
				throw new UnsupportedOperationException(const_.S2(3625));
			}
			size = dataWithPrefixLength;
		}
		byte[] dataWithoutPrefix = new byte[size];
		// The content is copied from the end of data rather than from just after the header, which
		// relies on nothing following the content.
		System.arraycopy(data, data.length - size, dataWithoutPrefix, 0, size);
		return new Object[] { contentType, dataWithoutPrefix };
	}
	
	/**
	 * For example, 200 bytes of data get the header a0 81 c8, making a 203-byte array, while 300
	 * bytes get a0 82 01 2c.
	 */
	public static byte[] encodeContentInfo(String oid, byte[] data) {
		Toolbar enc = new Toolbar(const_.S2(3626));
		enc.setMenu(new AlgorithmOid(const_.S2(3627), oid));
		int length = data.length;
		byte[] prefix;
		if (length < 0x80) {
			int dataWithPrefixLength = length + 2;
			prefix = new byte[dataWithPrefixLength];
			prefix[0] = (byte) 0xa0;
			prefix[1] = (byte) length;
		} else if (length < 0x100) {
			int dataWithPrefixLength = length + 3;
			prefix = new byte[dataWithPrefixLength];
			prefix[0] = (byte) 0xa0;
			prefix[1] = (byte) 0x81;
			prefix[2] = (byte) length;
		} else if (length < 0x10000) {
			int dataWithPrefixLength = length + 4;
			prefix = new byte[dataWithPrefixLength];
			prefix[0] = (byte) 0xa0;
			prefix[1] = (byte) 0x82;
			prefix[2] = (byte) (length >>> 8);
			prefix[3] = (byte) length;
		} else if (length < 0x1000000) {
			int dataWithPrefixLength = length + 5;
			prefix = new byte[dataWithPrefixLength];
			prefix[0] = (byte) 0xa0;
			prefix[1] = (byte) 0x83;
			prefix[2] = (byte) (length >>> 16);
			prefix[3] = (byte) (length >>> 8);
			prefix[4] = (byte) length;
		} else {
			int dataWithPrefixLength = length + 6;
			prefix = new byte[dataWithPrefixLength];
			prefix[0] = (byte) 0xa0;
			prefix[1] = (byte) 0x84;
			prefix[2] = (byte) (length >>> 24);
			prefix[3] = (byte) (length >>> 16);
			prefix[4] = (byte) (length >>> 8);
			prefix[5] = (byte) length;
		}
		// The data fills the tail of the array, directly after the tag and length bytes.
		System.arraycopy(data, 0, prefix, prefix.length - length, length);
		RawNode node = new RawNode(const_.S2(3628));
		node.setValue(prefix);
		enc.setStatus(node);
		return enc.encode();
	}
}
