package com.sg.welleza.api.crypto.impl;

import static org.junit.Assert.assertTrue;

import com.sg.welleza.api.SGAPI;
import com.sg.welleza.api.TestPki;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.impl.NPKICertificate;

import java.security.KeyPair;

import org.junit.Test;

/** The chain check of the OCSP responder's certificates (OCSPCertValidator2). */
public class CertChainValidatorTest {

    @Test
    public void acceptsACertificateIssuedByTheNextOne() throws Exception {
        SGAPI.init();
        KeyPair ca = TestPki.rsa();
        NPKICertificate root = new NPKICertificate(TestPki.certificate("CN=CA", ca.getPublic(), "CN=CA", ca, 1, "1.2.3"));
        NPKICertificate responder = new NPKICertificate(TestPki.certificate("CN=OCSP", TestPki.rsa().getPublic(), "CN=CA", ca, 2, "1.2.3"));

        assertTrue(new CertChainValidator().validator(new SGCertificate[] {responder, root}));
    }
}
