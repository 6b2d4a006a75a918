package dorlato.certificate;

import java.security.cert.CertificateException;

/**
 * Raised when a certificate or a certificate message cannot be built, parsed or encoded.
 */
public class CertificateException2 extends CertificateException {

    public CertificateException2(String message) {
        super(message);
    }

    /**
     * Keeps the cause, so a security or IO failure underneath stays in the stack trace.
     */
    public CertificateException2(String message, Throwable cause) {
        super(message, cause);
    }
}
