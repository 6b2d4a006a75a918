package com.ellazo.security;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import com.sg.welleza.api.TestPki;

import java.io.ByteArrayInputStream;
import java.security.KeyPair;
import java.security.cert.CertPathBuilder;
import java.security.cert.CertPathBuilderException;
import java.security.cert.CertPathValidatorException;
import java.security.cert.CertStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.CollectionCertStoreParameters;
import java.security.cert.PKIXBuilderParameters;
import java.security.cert.PKIXCertPathChecker;
import java.security.cert.TrustAnchor;
import java.security.cert.X509CertSelector;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.Collections;
import java.util.Set;

import org.junit.Test;

/** The KICA PKIX path builder on the caller's parameters. */
public class KICAProviderTest {

    @Test
    public void pathBuildRunsTheCallersPathCheckers() throws Exception {
        KeyPair caKeys = TestPki.rsa();
        KeyPair userKeys = TestPki.rsa();
        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        X509Certificate ca = (X509Certificate) cf.generateCertificate(new ByteArrayInputStream(
                TestPki.certificate("CN=Test CA,O=Test", caKeys.getPublic(), "CN=Test CA,O=Test", caKeys, 1, "1.2.3.4")));
        X509Certificate user = (X509Certificate) cf.generateCertificate(new ByteArrayInputStream(
                TestPki.certificate("CN=User,O=Test", userKeys.getPublic(), "CN=Test CA,O=Test", caKeys, 2, "1.2.3.4")));
        X509CertSelector target = new X509CertSelector();
        target.setCertificate(user);
        PKIXBuilderParameters params = new PKIXBuilderParameters(Collections.singleton(new TrustAnchor(ca, null)), target);
        params.setRevocationEnabled(false);
        params.addCertStore(CertStore.getInstance("Collection", new CollectionCertStoreParameters(Collections.singleton(user))));
        CertPathBuilder builder = CertPathBuilder.getInstance("PKIX", new KICAProvider());
        assertNotNull(builder.build(params));

        params.addCertPathChecker(new PKIXCertPathChecker() {
            public void init(boolean forward) {
            }

            public boolean isForwardCheckingSupported() {
                return false;
            }

            public Set<String> getSupportedExtensions() {
                return null;
            }

            public void check(Certificate cert, Collection<String> unresolvedCritExts) throws CertPathValidatorException {
                throw new CertPathValidatorException("refused by the caller's checker");
            }
        });
        try {
            builder.build(params);
            fail("the path was built past the caller's checker");
        } catch (CertPathBuilderException expected) {
        }
    }
}
