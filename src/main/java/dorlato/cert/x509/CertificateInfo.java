package dorlato.cert.x509;

import dorlato.cert.asn1.ASN1Sequence2;
import dorlato.cert.asn1.Asn1Parser;
import dorlato.cert.asn1.SignatureValue;

import java.io.ByteArrayInputStream;
import java.io.IOException;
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

    /** The key bits of the certificate's SubjectPublicKeyInfo (for RSA, the DER RSAPublicKey). */
    public byte[] getPublicKeyBytes() {
        try {
            ASN1Sequence2 keyInfo = ASN1Sequence2.fromObject(Asn1Parser.parse(certificate.getPublicKey().getEncoded()));
            return keyInfo.getObjectAt(1, SignatureValue.class).getBytes();
        } catch (IOException e) {
            throw new IllegalArgumentException(e.toString());
        }
    }
}
