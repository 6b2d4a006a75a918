package dorlato.cert.asn1.x509;

import dorlato.cert.asn1.ASN1Sequence2;

import java.util.Collections;

/** An X.509 Certificate SEQUENCE, as parsed, carried in another structure. */
public class CertificateHolder extends ASN1Sequence2
{
    public CertificateHolder(ASN1Sequence2 certificate)
    {
        // Copies the parsed entries, in order, into a new sequence.
        super(Collections.list(certificate.getEntries()));
    } // construct
} // CertificateHolder
