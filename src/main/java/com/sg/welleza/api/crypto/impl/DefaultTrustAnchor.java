/*
 * Loads trust anchors lazily from the certificate file paths listed in CryptoConfig's cert
 * validation settings, and hands them out as a set of TrustAnchor objects through a synchronized
 * singleton. When the config or its cert validation section is absent, the set stays the empty
 * modifiable HashSet; otherwise it is replaced by an unmodifiable view once loading ends.
 */
package com.sg.welleza.api.crypto.impl;

import com.ellazo.crypto.config.CryptoConfig;
import com.ellazo.security.KICAProvider;

import java.io.FileInputStream;
import java.io.IOException;
import java.security.NoSuchProviderException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class DefaultTrustAnchor {

    static DefaultTrustAnchor instance;

    Set trustAnchors=new HashSet();

    DefaultTrustAnchor() {

        //config안에 trust anchor정보를 설정해놓아야 한다.
        if(CryptoConfig.getInstance() != null &&
                CryptoConfig.getInstance().getCertValidation()!= null )
        {
            ArrayList anchorPaths=CryptoConfig.getInstance().getCertValidation().getTrustAnchors();
            for (int i = 0; i < anchorPaths.size(); i++) {
                String anchorPath = (String)anchorPaths.get(i);
                // A file that cannot be read or parsed is printed and skipped, so the set can hold
                // fewer anchors than configured paths; a missing provider instead aborts
                // construction with IllegalStateException.
                try {
                    FileInputStream is=new FileInputStream(anchorPath);

                    X509Certificate x509=(X509Certificate)
                            CertificateFactory.getInstance("X.509",
                                                           KICAProvider.PROVIDER_NAME).generateCertificate(is);

                    // Null name constraints are passed, so each anchor carries only its
                    // certificate.
                    trustAnchors.add(new TrustAnchor(x509, null));
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
                catch(NoSuchProviderException e1) {
                    throw new IllegalStateException(e1.getMessage());
                }
                catch (CertificateException e1) {
                    e1.printStackTrace();
                }
            }

            trustAnchors=Collections.unmodifiableSet(trustAnchors);
        }
    }

    public static synchronized DefaultTrustAnchor getInstance(){
        if(instance==null) instance=new DefaultTrustAnchor();
        return instance;
    }

    public Set getTrustAnchors()
    {
        return trustAnchors;
    }

}
