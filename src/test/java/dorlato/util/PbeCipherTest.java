package dorlato.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import dorlato.asn12.TestDer;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.security.KeyStore;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.junit.BeforeClass;
import org.junit.Test;

public class PbeCipherTest {
    static final char[] PASSWORD = "secret".toCharArray();

    @BeforeClass
    public static void provider() {
        // BC is registered only once, however many test classes run in the same JVM.
        if (Security.getProvider("BC") == null) Security.addProvider(new BouncyCastleProvider());
    }

    /** A PKCS#12 file with one key entry, as BouncyCastle writes it (BER, indefinite lengths). */
    static byte[] berPfx() throws Exception {
        Certificate cert = CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(TestDer.certificate()));
        KeyStore store = KeyStore.getInstance("PKCS12", "BC");
        // A null stream initializes an empty store, which setKeyEntry requires.
        store.load(null, null);
        store.setKeyEntry("key", TestDer.KEYS.getPrivate(), PASSWORD, new Certificate[] { cert });
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        store.store(out, PASSWORD);
        return out.toByteArray();
    }

    @Test
    public void pfxIsRewrittenInDerWithAMacTheJdkAccepts() throws Exception {
        byte[] der = PbeCipher.encryptEnvelope(berPfx(), PASSWORD, "BC");
        // Re-encoding the output as DER gives the same bytes, so the output is already DER.
        assertArrayEquals(ASN1Primitive.fromByteArray(der).getEncoded(ASN1Encoding.DER), der);
        KeyStore jdk = KeyStore.getInstance("PKCS12", "SUN");
        // The SUN provider is used so the MAC is verified by an implementation other than the one
        // that wrote the input.
        jdk.load(new ByteArrayInputStream(der), PASSWORD); // checks the MAC
        assertArrayEquals(TestDer.KEYS.getPrivate().getEncoded(), jdk.getKey("key", PASSWORD).getEncoded());
    }

    @Test
    public void berInputComesOutAsItsDer() throws Exception {
        byte[] ber = berPfx();
        // A 0x80 length byte right after the outer tag means indefinite length, so the input
        // really is BER.
        assertEquals((byte) 0x80, ber[1]);
        assertArrayEquals(ASN1Primitive.fromByteArray(ber).getEncoded(ASN1Encoding.DER), PbeCipher.encodeEnvelope(ber));
    }
}
