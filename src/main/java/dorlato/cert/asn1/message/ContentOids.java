package dorlato.cert.asn1.message;

import dorlato.cert.asn1.AlgorithmSpec;

/** Object identifiers of OCSP requests and responses. */
public class ContentOids
{
    /** The type of the bytes a response carries: the basic (signed) response, id-pkix-ocsp-basic. */
    public static final AlgorithmSpec DATA_OID = new AlgorithmSpec("1.3.6.1.5.5.7.48.1.1");

    /** The nonce extension of a request or response. */
    public static final AlgorithmSpec NONCE = new AlgorithmSpec("1.3.6.1.5.5.7.48.1.2");
} // ContentOids
