package dorlato.cert.asn1.message;

import dorlato.cert.asn1.ASN1Element;
import dorlato.cert.asn1.ASN1Sequence2;
import dorlato.cert.asn1.ASN1UTCTime;
import dorlato.cert.asn1.x509.PathLength;

/** A revoked status: SEQUENCE { time, reason [0] EXPLICIT OPTIONAL }. */
public class ValidityEncoding extends ASN1Sequence2
{
    public ValidityEncoding(ASN1UTCTime time, PathLength reason)
    {
        // time comes first; the optional reason is wrapped EXPLICIT [0].
        super(time, ASN1Element.tagged(true, 0, reason));
    } // construct
} // ValidityEncoding
