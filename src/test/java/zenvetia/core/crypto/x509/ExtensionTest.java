package zenvetia.core.crypto.x509;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ExtensionTest {

	@Test
	public void describesAnExtensionBuiltFromOidAndValue() throws Exception {
		String text = new Extension("2.5.29.19", new byte[] { 0x30, 0x00 }).toString();

		assertTrue(text, text.contains("2.5.29.19"));
	}
}
