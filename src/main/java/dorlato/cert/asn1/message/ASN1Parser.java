package dorlato.cert.asn1.message;

import dorlato.cert.asn1.ASN1Element;
import dorlato.cert.asn1.ASN1Sequence2;
import dorlato.cert.asn1.ASN1UTCTime;
import dorlato.cert.asn1.x509.ExtensionsSet;

/**
 * One certificate's response: SEQUENCE { certID, certStatus, thisUpdate, nextUpdate [0]
 * EXPLICIT OPTIONAL, singleExtensions [1] EXPLICIT OPTIONAL }.
 */
public class ASN1Parser extends ASN1Sequence2
{
    public ASN1Parser(CertIdentifier certId, AlgorithmChoice status, ASN1UTCTime thisUpdate,
                      ASN1UTCTime nextUpdate, ExtensionsSet extensions)
    {
        // Fields follow SingleResponse order; nextUpdate and extensions get the EXPLICIT tags [0]
        // and [1].
        super(certId, status, thisUpdate, ASN1Element.tagged(true, 0, nextUpdate),
              ASN1Element.tagged(true, 1, extensions));
    } // construct
} // ASN1Parser
