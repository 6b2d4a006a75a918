package dorlato.cert.asn1.support;

import dorlato.cert.asn1.ASN1Element;
import dorlato.cert.asn1.ASN1Sequence2;
import dorlato.cert.asn1.Asn1Parser;

import java.io.IOException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;

/**
 * Reads a certificate's TBSCertificate and gives the DER of its subject name (the name that
 * an OCSP CertID hashes for the issuer's certificate).
 */
public class TbsExtractor
{
    private final ASN1Element subject;

    private TbsExtractor(ASN1Element subject)
    {
        this.subject = subject;
    } // construct

    public static TbsExtractor extract(X509Certificate cert)
        throws CertificateEncodingException, IOException
    {
        ASN1Sequence2 tbs = ASN1Sequence2.fromObject(Asn1Parser.parse(cert.getTBSCertificate()));
        // version [0] is optional; then serial, signature, issuer, validity, subject
        int first = tbs.getObjectAt(0, ASN1Element.class).getTag() == 0xA0 ? 1 : 0;
        return new TbsExtractor(tbs.getObjectAt(first + 4, ASN1Sequence2.class));
    } // extract

    public byte[] getTbs()
    {
        // Returns the DER of the subject name, not of the whole TBSCertificate.
        return subject.getEncoded();
    } // getTbs
} // TbsExtractor
