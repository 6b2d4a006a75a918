package dorlato.certificate;

import dorlato.cert.asn1.ASN1Element;
import dorlato.cert.asn1.ASN1Sequence2;
import dorlato.cert.asn1.SignatureValue;
import dorlato.cert.asn1.message.CertificateEntry;
import dorlato.cert.asn1.x509.CipherEngine;

import java.security.GeneralSecurityException;
import java.security.PublicKey;
import java.security.Signature;
import java.util.List;

/** An OCSP request as OcspRequestGenerator builds it; its DER is getEncoded(). */
public class OcspRequest extends ASN1Sequence2
{
    private final ASN1Sequence2 tbs;
    private final List<CertificateEntry> requests;
    private final ASN1Sequence2 signature;

    /**
     * Only the generator builds one. A null signature marks an unsigned request.
     */
    OcspRequest(ASN1Sequence2 tbs, List<CertificateEntry> requests, ASN1Sequence2 signature)
    {
        super(tbs, ASN1Element.tagged(true, 0, signature));
        this.tbs = tbs;
        this.requests = requests;
        this.signature = signature;
    } // construct

    public boolean isSigned()
    {
        return signature != null;
    } // isSigned

    public boolean verify(PublicKey key, String provider) throws GeneralSecurityException
    {
        // An unsigned request has nothing to check, so this throws rather than returning false.
        if(signature == null)
            throw new CertificateException2("the request is not signed");
        CipherEngine alg = CipherEngine.fromObject(signature.getObjectAt(0, ASN1Element.class));
        // The algorithm is the one named in the request, looked up by its OID in the given
        // provider.
        Signature verifier = Signature.getInstance(alg.getAlgorithm().getId(), provider);
        verifier.initVerify(key);
        // The signature covers only the DER of tbsRequest, not the outer sequence.
        verifier.update(tbs.getEncoded());
        return verifier.verify(signature.getObjectAt(1, SignatureValue.class).getBytes());
    } // verify

    public CertExtensions[] getRequestList()
    {
        // Builds a new wrapper for each entry on every call, in request order.
        CertExtensions list[] = new CertExtensions[requests.size()];
        for(int i = 0; i < list.length; i++)
            list[i] = new CertExtensions(requests.get(i));
        return list;
    } // getRequestList
} // OcspRequest
