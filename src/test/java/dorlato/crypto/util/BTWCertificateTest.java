package dorlato.crypto.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import dorlato.asn12.TestDer;
import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import org.junit.Test;

public class BTWCertificateTest {

    @Test
    public void certificateWithoutPoliciesHasNoPolicyName() throws Exception {
        X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(TestDer.certificate()));

        assertNull(new BTWCertificate(cert).getCertPolicy());
    }

    @Test
    public void certificateWithoutKeyUsageHasNoUsageNames() throws Exception {
        X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(TestDer.certificate()));

        assertEquals("", new BTWCertificate(cert).getKeyUsage());
    }
}
