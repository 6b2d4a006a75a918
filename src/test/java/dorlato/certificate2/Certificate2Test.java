package dorlato.certificate2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import dorlato.asn12.TestDer;
import dorlato.certificate.CertificateException2;
import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import org.junit.Test;

public class Certificate2Test {

    @Test
    public void readsParsedCertificate() throws Exception {
        byte[] der = TestDer.certificate();
        X509Certificate jdk = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(der));

        Certificate2 cert = new Certificate2(der);

        // The version field as encoded, zero-based: 2 is X.509 v3, where the JDK's getVersion()
        // would give 3.
        assertEquals(2, cert.getVersion());
        assertEquals(jdk.getSerialNumber(), cert.getSerialNumber());
        assertEquals(jdk.getNotBefore(), cert.getNotBefore());
        assertEquals(jdk.getNotAfter(), cert.getNotAfter());
        // compareWithDate gives 0 for a date inside notBefore..notAfter and 1 for a date after
        // notAfter.
        assertEquals(0, cert.compareWithDate(new java.util.Date(jdk.getNotBefore().getTime() + 1000)));
        assertEquals(1, cert.compareWithDate(new java.util.Date(jdk.getNotAfter().getTime() + 1000)));
        byte[] spki = jdk.getPublicKey().getEncoded();
        byte[] key = cert.getPublicKey();
        // getPublicKey() is only the tail of the SubjectPublicKeyInfo, without the algorithm
        // header, so only that suffix is compared.
        assertArrayEquals(Arrays.copyOfRange(spki, spki.length - key.length, spki.length), key);
        assertArrayEquals(der, cert.getEncoded());
    }

    @Test(expected = CertificateException2.class)
    public void truncatedInputRaisesCertificateException() throws Exception {
        byte[] der = TestDer.certificate();
        // Half the encoding must fail as CertificateException2; any other exception fails the
        // test.
        new Certificate2(Arrays.copyOf(der, der.length / 2));
    }
}
