package zenvetia.core.crypto.x509;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RDNTest {

	@Test
	public void comparesRdnsWhoseTypesAreNotInTheOrderTable() throws Exception {
		// an attribute type with a name, and one without
		assertEquals(0, new RDN("CN=a").compareTo(new RDN("1.2.3.4=b")));
	}
}
