package dorlato.cert.x509;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/** The parts of a certificate that a request names it by: serial, issuer and public key. */
public class CertificateInfo {
    private final X509Certificate certificate;

    public CertificateInfo(byte[] encoded) throws CertificateException {
        certificate = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(encoded));
    }

    public BigInteger getSerialNumber() {
        return certificate.getSerialNumber();
    }

    /** The issuer's distinguished name as RFC 2253 writes it. */
    public String getIssuerName() {
        return certificate.getIssuerX500Principal().getName();
    }

    /** The DER SubjectPublicKeyInfo of the certificate's key. */
    public byte[] getPublicKeyBytes() {
        return certificate.getPublicKey().getEncoded();
    }
}
