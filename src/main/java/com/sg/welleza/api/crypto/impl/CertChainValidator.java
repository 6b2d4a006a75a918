package com.sg.welleza.api.crypto.impl;

import com.sg.welleza.api.exception.CertValidatorException;
import com.sg.welleza.api.exception.SGCertificateException;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.impl.NPKICertificate;
import com.stealien.const_;

public class CertChainValidator {

    /**
     * Returns true only when each certificate names the next certificate as issuer and is verified
     * by the next certificate's key, until a next certificate names itself as issuer. Any entry that is
     * not an NPKICertificate throws ClassCastException. An empty array skips the loop and returns
     * true.
     */
    protected boolean validator(SGCertificate[] certChain) throws CertValidatorException
    {
        for (int i = 0, certSize = certChain.length; i < certSize; ) {
            SGCertificate cert1 = certChain[i];
            NPKICertificate npkicert1 = (NPKICertificate) cert1;

            // The certificate at the current position must have an issuer DN equal to the next
            // certificate's subject DN, or the chain is rejected with false.
            if (i + 1 < certSize && !npkicert1.getIssuerDN().equals(((NPKICertificate) certChain[i + 1]).getSubjectDN())) {
                return false;
            }

            i++;
            // A certificate with no successor cannot be verified, so a one-element chain returns
            // false.
            if (i == certSize) {
                return false;
            }

            SGCertificate cert2 = certChain[i];
            NPKICertificate npkicert2 = (NPKICertificate) cert2;

            if (!npkicert1.checkValidity())
            {
                String subjectDN = const_.S4(10238)+npkicert1.getSubjectDN();
                throw new CertValidatorException(const_.S4(10239), subjectDN);
            }

            try {
                // Certificate i is checked against the public key of certificate i + 1.
                if (!npkicert1.verify(npkicert2.getPublicKey())) {
                    // This is caught just below and wrapped, so callers only ever see
                    // CertValidatorException.
                    throw new SGCertificateException("ReDownload");
                }
            }
            catch (SGCertificateException e) {
                throw new CertValidatorException(const_.S4(10237), e);
            }

            // A self-issued successor ends the walk and yields true.
            if (npkicert2.getSubjectDN().equals(npkicert2.getIssuerDN())) {
                break;
            }

            if (i == certSize) {
                throw new CertValidatorException(const_.S4(10235), const_.S4(10236));
            }
        } // for

        return true;
    }
}
