package dorlato.certificate;

import dorlato.cert.asn1.ASN1Element;
import dorlato.cert.asn1.ASN1Sequence2;
import dorlato.cert.asn1.message.CertificateStructure;
import dorlato.cert.asn1.x509.ExtensionsSet;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A signed (basic) response: its data, the signature over them and the signer's certificates. */
public class SignedCertificate
{
    private final CertificateStructure structure;

    public SignedCertificate(CertificateStructure structure)
    {
        this.structure = structure;
    } // construct

    public byte[] getEncoded() throws IOException
    {
        return structure.getEncoded();
    } // getEncoded

    public X509Certificate[] getCertificates(String provider)
        throws IOException, GeneralSecurityException
    {
        List<X509Certificate> certs = new ArrayList<X509Certificate>();
        ASN1Sequence2 list = structure.getCertificates();
        // A response without a certificate list gives an empty array, never null.
        if(list != null)
        {
            // One factory serves the whole list; each entry is encoded to DER again and parsed on
            // its own.
            CertificateFactory cf = CertificateFactory.getInstance("X.509", provider);
            for(ASN1Element cert : Collections.list(list.getEntries()))
                certs.add((X509Certificate) cf.generateCertificate(
                    new ByteArrayInputStream(cert.getEncoded())));
        } // if
        // Certificates keep the order they have in the response.
        return certs.toArray(new X509Certificate[0]);
    } // getCertificates

    public boolean verifySignature(PublicKey key, String provider) throws GeneralSecurityException
    {
        // The algorithm is the one named in the response; the caller supplies the key and the
        // provider.
        Signature signature = Signature.getInstance(structure.getAlgorithm().getAlgorithm().getId(),
                                                    provider);
        signature.initVerify(key);
        // Only the tbs data are signed, not the outer structure.
        signature.update(structure.getTbs().getEncoded());
        return signature.verify(structure.getSignature().getBytes());
    } // verifySignature

    /** The response extensions ([1] after the responses), or null. */
    public ExtensionsSet getExtensions() throws IOException
    {
        ASN1Sequence2 tbs = structure.getTbs();
        ASN1Element last = tbs.getObjectAt(tbs.size() - 1, ASN1Element.class);
        // Extensions count only when tbs has four or more entries and the last is context tag [1]
        // constructed (0xA1); otherwise null.
        if(tbs.size() < 4 || last.getTag() != 0xA1)
            return null;
        // The explicit [1] wrapper is stripped before the extensions are parsed.
        return ExtensionsSet.fromObject(last.getInner());
    } // getExtensions
} // SignedCertificate
