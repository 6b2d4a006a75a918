/*
 * Converts an SGCertificate into a standard X509Certificate by feeding its encoded bytes through a
 * CertificateFactory from the KICA provider; a null certificate yields null instead of an
 * exception.
 */
package com.sg.welleza.api.crypto.impl;

import com.ellazo.security.KICAProvider;
import com.sg.welleza.api.key.SGCertificate;
import com.stealien.const_;

import java.io.ByteArrayInputStream;
import java.security.NoSuchProviderException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class CertPathUtil {

    public X509Certificate getX509Certificate(SGCertificate cert) throws CertificateException, NoSuchProviderException
    {
        if ( cert == null) {
            return null;
        }

        String providerName = KICAProvider.PROVIDER_NAME;
        // The certificate type comes from a const_ string, and a provider that is not registered
        // raises NoSuchProviderException to the caller.
        CertificateFactory cf = CertificateFactory.getInstance(const_.S4(10240), providerName);
        ByteArrayInputStream inStream = new ByteArrayInputStream(cert.getEncoded());
        return (X509Certificate) cf.generateCertificate(inStream);
    }

}
