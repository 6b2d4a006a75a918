package com.sg.welleza.api.crypto;

import static org.junit.Assert.fail;

import com.sg.welleza.api.SGAPI;
import com.sg.welleza.api.TestPki;
import com.sg.welleza.api.exception.CertValidatorException;
import com.sg.welleza.api.key.impl.NPKICertificate;

import java.security.KeyPair;
import java.util.ArrayList;

import org.junit.Test;

/** The rules SGCertValidator applies before a validation method runs. */
public class SGCertValidatorTest {

    @Test
    public void rejectsEmptyPathsWrongParametersAndUnknownTypes() throws Exception {
        SGAPI.init();
        KeyPair ca = TestPki.rsa();
        NPKICertificate cert = new NPKICertificate(TestPki.certificate("CN=User", TestPki.rsa().getPublic(), "CN=CA", ca, 9, "1.2.3"));

        try {
            // An empty certificate path is refused with CertValidatorException.
            new SGCertValidator(SGCertValidator.TYPE_OCSP).validate(new ArrayList());
            fail("empty path validated");
        } catch (CertValidatorException expected) {
        }

        SGCertValidator ocsp = new SGCertValidator(SGCertValidator.TYPE_OCSP);
        // An OCSP validator given CRL parameters refuses to validate.
        ocsp.init(new CRLValidateParameter());
        try {
            ocsp.validate(cert);
            fail("OCSP ran with CRL settings");
        } catch (CertValidatorException expected) {
        }

        try {
            // IVS fails with IllegalStateException rather than CertValidatorException.
            new SGCertValidator(SGCertValidator.TYPE_IVS).validate(cert);
            fail("IVS validation is not offered");
        } catch (IllegalStateException expected) {
        }
    }
}
