package com.sg.welleza.api.cmp2.impl;

import static com.sg.welleza.api.TestPki.tlv;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.ellazo.security.asn1.ASN1Object;
import com.sg.welleza.api.TestPki;

import java.security.KeyPair;

import org.junit.Before;
import org.junit.Test;

/**
 * The responses of issue and renewal (CertRepMessage) and of key recovery (KeyRecRepContent), as
 * Initialization, KeyUpdate and KeyRecovery read them.
 */
public class CertRepMessageParserTest {
    private static final byte[] GRANTED = tlv(0x30, tlv(0x02, new byte[] {0}));
    private byte[] caCert;
    private byte[] signCert;
    private byte[] kmCert;

    @Before
    public void setUp() throws Exception {
        KeyPair ca = TestPki.rsa();
        caCert = TestPki.certificate("CN=CA", ca.getPublic(), "CN=CA", ca, 1, "1.2.3");
        signCert = TestPki.certificate("CN=User", TestPki.rsa().getPublic(), "CN=CA", ca, 2, "1.2.3");
        kmCert = TestPki.certificate("CN=User", TestPki.rsa().getPublic(), "CN=CA", ca, 3, "1.2.3");
    }

    private static byte[] certResponse(int id, byte[] status, byte[] cert) {
        return tlv(0x30, tlv(0x02, new byte[] {(byte) id}), status, tlv(0x30, tlv(0xa0, cert)));
    }

    @Test
    public void readsIssuedCertificatesAndCaPubs() throws Exception {
        byte[] caPubs = tlv(0x30, caCert);
        byte[] ip = tlv(0x30, tlv(0xa1, caPubs), tlv(0x30, certResponse(0, GRANTED, signCert), certResponse(1, GRANTED, kmCert)));
        CertRepMessageParser p = new CertRepMessageParser(null, null);
        p.parse(ASN1Object.fromByteArray(ip));

        assertEquals(2, p.getCertificates().size());
        assertArrayEquals(signCert, (byte[]) p.getCertificates().get(0));
        assertArrayEquals(kmCert, (byte[]) p.getCertificates().get(1));
        assertArrayEquals(caPubs, p.getCaPubs());
    }

    @Test
    public void refusedRequestFails() throws Exception {
        byte[] rejection = tlv(0x30, tlv(0x02, new byte[] {2}));
        byte[] ip = tlv(0x30, tlv(0x30, certResponse(0, rejection, signCert)));
        try {
            new CertRepMessageParser(null, null).parse(ASN1Object.fromByteArray(ip));
            fail("rejection read as issued");
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void grantedWithModsIsIssued() throws Exception {
        byte[] grantedWithMods = tlv(0x30, tlv(0x02, new byte[] {1}));
        byte[] ip = tlv(0x30, tlv(0x30, certResponse(0, grantedWithMods, signCert)));
        CertRepMessageParser p = new CertRepMessageParser(null, null);
        p.parse(ASN1Object.fromByteArray(ip));

        assertArrayEquals(signCert, (byte[]) p.getCertificates().get(0));
    }

    @Test
    public void readsRecoveredCertificates() throws Exception {
        byte[] caPubs = tlv(0x30, caCert);
        byte[] krp = tlv(0x30, GRANTED, tlv(0xa0, signCert), tlv(0xa1, caPubs), tlv(0xa2, tlv(0x30, tlv(0x30, tlv(0xa0, kmCert)))));
        KeyRecRepContentParser p = new KeyRecRepContentParser(null, null);
        p.parse(ASN1Object.fromByteArray(krp));

        assertArrayEquals(signCert, (byte[]) p.getCertificates().get(0));
        assertArrayEquals(kmCert, (byte[]) p.getCertificates().get(1));
        assertArrayEquals(caPubs, p.getCaPubs());
    }
}
