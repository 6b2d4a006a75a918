package dorlato.certificate;

import dorlato.cert.asn1.ASN1Element;
import dorlato.cert.asn1.ASN1Sequence2;
import dorlato.cert.asn1.AlgorithmSpec;
import dorlato.cert.asn1.Asn1Parser;
import dorlato.cert.asn1.JceProvider;
import dorlato.cert.asn1.SignatureValue;
import dorlato.cert.asn1.message.CertificateEntry;
import dorlato.cert.asn1.x509.CipherEngine;
import dorlato.cert.asn1.x509.ExtensionsSet;
import dorlato.cert.asn1.x509.GeneralName;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds an OCSP request: SEQUENCE { tbsRequest SEQUENCE { requestorName [1] EXPLICIT
 * OPTIONAL, requestList SEQUENCE OF Request, requestExtensions [2] EXPLICIT OPTIONAL },
 * optionalSignature [0] EXPLICIT OPTIONAL }.
 */
public class OcspRequestGenerator
{
    /**
     * Requests stay in the order they were added; that order is the requestList order.
     */
    private final List<CertificateEntry> requests = new ArrayList<CertificateEntry>();
    private GeneralName requestorName;
    private ExtensionsSet requestExtensions;

    public void addRequest(CertId certId)
    {
        // Each entry carries no single-request extensions.
        requests.add(new CertificateEntry(certId.getNode(), null));
    } // addRequest

    public void setRequestorName(GeneralName name)
    {
        requestorName = name;
    } // setRequestorName

    public void setRequestExtensions(ExtensionsSet extensions)
    {
        requestExtensions = extensions;
    } // setRequestExtensions

    private ASN1Sequence2 tbsRequest()
    {
        // requestorName and requestExtensions may still be null here; the order follows the
        // tbsRequest layout.
        return ASN1Sequence2.of(ASN1Element.tagged(true, 1, requestorName),
                                ASN1Sequence2.of(requests.toArray(new ASN1Element[0])),
                                ASN1Element.tagged(true, 2, requestExtensions));
    } // tbsRequest

    public OcspRequest generate()
    {
        // Unsigned, so no requestor name is required.
        return new OcspRequest(tbsRequest(), requests, null);
    } // generate

    /** A request signed with the key, the chain (if any) going with the signature. */
    public OcspRequest generate(String algorithm, PrivateKey key, X509Certificate chain[],
                                String provider) throws CertificateException2
    {
        // Checked before any signing work, since a signed request must name its requestor.
        if(requestorName == null)
            throw new CertificateException2("a signed request needs a requestor name");
        ASN1Sequence2 tbs = tbsRequest();
        // An unknown name throws IllegalArgumentException, which the catch below does not wrap.
        AlgorithmSpec alg = AlgorithmRegistry.lookup(algorithm);
        try
        {
            Signature signature = Signature.getInstance(alg.getId(), provider);
            signature.initSign(key);
            // The signature is over this tbs DER. The same tbs object goes into the result, so the
            // signed bytes are the encoded ones.
            signature.update(tbs.getEncoded());
            List<ASN1Element> certs = new ArrayList<ASN1Element>();
            // A null chain counts as no certificates.
            for(int i = 0; chain != null && i < chain.length; i++)
                certs.add(Asn1Parser.parse(chain[i].getEncoded()));
            // With no certificates the [0] certs field is passed as null.
            ASN1Sequence2 signed = ASN1Sequence2.of(new CipherEngine(alg, new JceProvider()),
                new SignatureValue(signature.sign()), certs.isEmpty() ? null
                : ASN1Element.tagged(true, 0, ASN1Sequence2.of(certs.toArray(new ASN1Element[0]))));
            return new OcspRequest(tbs, requests, signed);
        } // try
        catch(GeneralSecurityException | IOException e)
        {
            // Provider, key and encoding failures are wrapped, with the cause kept.
            throw new CertificateException2("cannot sign the request: " + e, e);
        }
    } // generate
} // OcspRequestGenerator
