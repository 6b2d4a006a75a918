package dorlato.cert.asn1.message;

import dorlato.cert.asn1.ASN1Element;
import dorlato.cert.asn1.ASN1Sequence2;
import dorlato.cert.asn1.x509.ExtensionsSet;

/** An OCSP Request: SEQUENCE { reqCert CertID, singleRequestExtensions [0] EXPLICIT Extensions OPTIONAL }. */
public class CertificateEntry extends ASN1Sequence2
{
    private final CertIdentifier certIdentifier;
    private final ExtensionsSet extensions;

    public CertificateEntry(CertIdentifier certIdentifier, ExtensionsSet extensions)
    {
        // reqCert comes first; the extensions are wrapped EXPLICIT [0].
        super(certIdentifier, ASN1Element.tagged(true, 0, extensions));
        this.certIdentifier = certIdentifier;
        this.extensions = extensions;
    } // construct

    public CertIdentifier getCertIdentifier()
    {
        return certIdentifier;
    } // getCertIdentifier

    public ExtensionsSet getExtensions()
    {
        return extensions;
    } // getExtensions
} // CertificateEntry
