package zenvetia.core.crypto.x509;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.util.Arrays;

import org.junit.Test;

public class Base64InputStreamTest {

	private static Base64InputStream stream(String base64) {
		return new Base64InputStream(new ByteArrayInputStream(base64.getBytes()), null, null);
	}

	@Test
	public void decodesAPaddedLastGroupToItsBytesOnly() throws Exception {
		byte[] buf = new byte[6];
		int n = stream("TWFuTWE=").read(buf);

		assertArrayEquals("ManMa".getBytes(), Arrays.copyOf(buf, n));
	}

	@Test
	public void readsIntoABufferShorterThanAGroup() throws Exception {
		Base64InputStream in = stream("TWFu");
		byte[] first = new byte[2];
		byte[] second = new byte[2];

		assertEquals(2, in.read(first));
		assertEquals(1, in.read(second));
		assertArrayEquals("Man".getBytes(), new byte[] { first[0], first[1], second[0] });
	}
}
