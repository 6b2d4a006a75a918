package dorlato.cert.asn1.message;

import dorlato.cert.asn1.ASN1Element;
import dorlato.cert.asn1.ASN1Sequence2;
import dorlato.cert.asn1.ASN1UTCTime;
import dorlato.cert.asn1.DerSet;
import dorlato.cert.asn1.IntegerValue;
import dorlato.cert.asn1.x509.ExtensionsSet;

/**
 * The signed part of a response: SEQUENCE { version [0] EXPLICIT DEFAULT 0, responderID,
 * producedAt, responses, responseExtensions [1] EXPLICIT OPTIONAL }.
 */
public class TBSCertificate extends ASN1Sequence2
{
    public TBSCertificate(IntegerValue version, ASN1Element responderId, ASN1UTCTime producedAt,
                          DerSet responses, ExtensionsSet extensions)
    {
        // DER leaves out a field that holds its DEFAULT value
        super(ASN1Element.tagged(true, 0, version.getValue().signum() == 0 ? null : version),
              responderId, producedAt, responses, ASN1Element.tagged(true, 1, extensions));
    } // construct
} // TBSCertificate
