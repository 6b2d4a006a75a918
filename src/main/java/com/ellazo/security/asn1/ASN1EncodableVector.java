package com.ellazo.security.asn1;

/** The elements of a SEQUENCE or SET being built. */
public class ASN1EncodableVector extends DEREncodableVector {
}
