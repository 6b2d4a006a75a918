package dorlato.certificate;

import dorlato.cert.asn1.AlgorithmSpec;
import dorlato.cert.asn1.Asn1Writer;
import dorlato.cert.asn1.message.CertIdentifier;
import dorlato.cert.asn1.message.CertificateEntry;
import dorlato.cert.asn1.x509.Extension2;
import dorlato.cert.asn1.x509.ExtensionsSet;

import com.stealien.const_;

import java.io.ByteArrayOutputStream;
import java.security.cert.X509Extension;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

public class CertExtensions implements X509Extension
{
    private CertificateEntry certificate;

    public CertExtensions(CertificateEntry cert)
    {
        certificate = cert;
    } // construct

    private Set collectOids(boolean critical)
    {
        ExtensionsSet eSet = getExtensions();
        HashSet holder = new HashSet();
        if(eSet != null)
        {
            Enumeration oids = eSet.getOids();
            while(oids.hasMoreElements())
            {
                AlgorithmSpec oid = (AlgorithmSpec)
                    oids.nextElement();
                Extension2 extn = eSet.getExtension(oid);
                if(critical == extn.isCritical())
                    holder.add(oid.getId());
            } // while
        } // if
        return holder;
    } // collectOids

    public ExtensionsSet getExtensions()
    {
        return certificate.getExtensions();
    } // getExtensions

    public CertId getIssuerId()
    {
        CertIdentifier issuer = certificate.getCertIdentifier();
        return new CertId(issuer);
    } // getIssuerId

    public Set getCriticalExtensionOIDs()
    {
        return collectOids(true);
    } // getCriticalExtensionOIDs

    public byte[] getExtensionValue(String oid)
    {
        ExtensionsSet eSet = getExtensions();
        if(eSet == null )
            return null;
        Extension2 extn = eSet.getExtension(new AlgorithmSpec(oid));
        if(extn == null)
            return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Asn1Writer writer = new Asn1Writer(out);
        try
        {
            writer.writeObject(extn.getValue());
        } // try
        catch(Exception e)
        {
            throw new RuntimeException(const_.S1(1554) + e.toString());
        } // catch
        return out.toByteArray();
    } // getExtensionValue

    public Set getNonCriticalExtensionOIDs()
    {
        return collectOids(false);
    } // getNonCriticalExtensionOIDs

    public boolean hasUnsupportedCriticalExtension()
    {
        Set critical = getCriticalExtensionOIDs();
        return critical != null && !critical.isEmpty();
    } // hasUnsupportedCriticalExtension
} // CertExtensions
