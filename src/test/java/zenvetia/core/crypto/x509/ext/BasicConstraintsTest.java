package zenvetia.core.crypto.x509.ext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigInteger;

import org.bouncycastle.asn1.x509.Extension;
import org.junit.Test;

public class BasicConstraintsTest {
	private static byte[] extension(boolean ca) throws Exception {
		return new Extension(Extension.basicConstraints, true,
				new org.bouncycastle.asn1.x509.BasicConstraints(ca).getEncoded()).getEncoded();
	}

	@Test
	public void encodesAPathLengthOfZero() throws Exception {
		BasicConstraints outer = new BasicConstraints(extension(false));
		byte[] der = outer.new IBasicConstraints(true, 0).encode();

		assertEquals(BigInteger.ZERO,
				org.bouncycastle.asn1.x509.BasicConstraints.getInstance(der).getPathLenConstraint());
	}

	@Test
	public void decodesACaWithoutPathLength() throws Exception {
		assertTrue(new BasicConstraints(extension(true)).isCaCert());
	}
}
