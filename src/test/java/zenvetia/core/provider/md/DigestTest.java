package zenvetia.core.provider.md;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.security.MessageDigest;

import org.junit.Test;

import zenvetia.core.crypto.util.Hex;
import zenvetia.core.javax.crypto.MessageDigestSpi;

public class DigestTest {

	/** Feeds data in uneven pieces, so block boundaries fall inside updates. */
	private static byte[] digest(MessageDigestSpi md, byte[] data) {
		int off = 0;
		// Steps run 1, 4, 13, 40, 121 and on, so updates of uneven length straddle the 64-byte
		// block boundary.
		for (int step = 1; off < data.length; step = step * 3 + 1) {
			int n = Math.min(step, data.length - off);
			// Only MD5 and HAS160 are handled here; any other class fails the cast.
			if (md instanceof MD5) {
				((MD5) md).engineUpdate(data, off, n);
			} else {
				((HAS160) md).engineUpdate(data, off, n);
			}
			off += n;
		}
		return md instanceof MD5 ? ((MD5) md).engineDigest() : ((HAS160) md).engineDigest();
	}

	@Test
	public void md5MatchesThePlatform() throws Exception {
		// 0 pads only, and 55 is the longest input whose padding and length fit one block. 56
		// spills into a second block, and 64 fills one block exactly.
		for (int len : new int[] { 0, 55, 56, 64, 1000 }) {
			byte[] data = new byte[len];
			for (int i = 0; i < len; i++) {
				data[i] = (byte) (i * 31 + 7);
			}
			assertArrayEquals("length " + len, MessageDigest.getInstance("MD5").digest(data), digest(new MD5(), data));
		}
	}

	@Test
	public void has160GivesTheStandardValues() {
		assertEquals("307964ef34151d37c8047adec7ab50f4ff89762d", Hex.toHexString(digest(new HAS160(), new byte[0])));
		assertEquals("975e810488cf2a3d49838478124afce4b1c78804", Hex.toHexString(digest(new HAS160(), "abc".getBytes())));
	}
}
