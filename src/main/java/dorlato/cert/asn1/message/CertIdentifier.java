package dorlato.cert.asn1.message;

import dorlato.cert.asn1.ASN1Element;
import dorlato.cert.asn1.ASN1Sequence2;
import dorlato.cert.asn1.IntegerValue;
import dorlato.cert.asn1.OctetStringData;
import dorlato.cert.asn1.x509.CipherEngine;

/**
 * An OCSP CertID: SEQUENCE { hashAlgorithm AlgorithmIdentifier, issuerNameHash OCTET STRING,
 * issuerKeyHash OCTET STRING, serialNumber INTEGER }.
 */
public class CertIdentifier extends ASN1Sequence2
{
    private final CipherEngine hashAlgorithm;
    private final OctetStringData issuerNameHash;
    private final OctetStringData issuerKeyHash;
    private final IntegerValue serialNumber;

    public CertIdentifier(CipherEngine hashAlgorithm, OctetStringData issuerNameHash,
                          OctetStringData issuerKeyHash, IntegerValue serialNumber)
    {
        // The order is fixed by CertID: hash algorithm, the two issuer hashes, then the serial
        // number.
        super(hashAlgorithm, issuerNameHash, issuerKeyHash, serialNumber);
        this.hashAlgorithm = hashAlgorithm;
        this.issuerNameHash = issuerNameHash;
        this.issuerKeyHash = issuerKeyHash;
        this.serialNumber = serialNumber;
    } // construct

    public CipherEngine getHashAlgorithm()
    {
        return hashAlgorithm;
    } // getHashAlgorithm

    public OctetStringData getIssuerNameHash()
    {
        return issuerNameHash;
    } // getIssuerNameHash

    public OctetStringData getIssuerKeyHash()
    {
        return issuerKeyHash;
    } // getIssuerKeyHash

    public IntegerValue getSerialNumber()
    {
        return serialNumber;
    } // getSerialNumber

    /** The element that identifies the certificate: equal CertIDs have equal DER. */
    public ASN1Element getIdentity()
    {
        // Returns the whole CertID, so a match needs the same hash algorithm and hashes as well as
        // the serial; two issuers can share a serial number.
        return this;
    } // getIdentity
} // CertIdentifier
