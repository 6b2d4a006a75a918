/*
 * Turns parsed or encoded extensions into typed objects. Each getExtension overload first parses
 * the input as a plain Extension to read its identifier. It then builds the matching subclass from
 * the same input, or returns the plain Extension when no branch matches. The certificate overload
 * rebuilds an extension SEQUENCE from a JCA X509Certificate and sends it through the byte[]
 * overload.
 */
package zenvetia.core.crypto.x509;

import java.security.cert.X509Certificate;
import java.util.Set;

import zenvetia.core.crypto.asn1.Asn1;
import zenvetia.core.crypto.asn1.Asn1Exception;
import zenvetia.core.crypto.asn1.Oid;
import zenvetia.core.crypto.asn1.Sequence;
import zenvetia.core.crypto.x509.ext.AuthorityKeyIdentifier;
import zenvetia.core.crypto.x509.ext.BasicConstraints;
import zenvetia.core.crypto.x509.ext.CRLDistributionPoint;
import zenvetia.core.crypto.x509.ext.CRLNumber;
import zenvetia.core.crypto.x509.ext.CertificatePolicy;
import zenvetia.core.crypto.x509.ext.InhibitAnyPolicy;
import zenvetia.core.crypto.x509.ext.IssuerAltName;
import zenvetia.core.crypto.x509.ext.IssuingDistributionPoint;
import zenvetia.core.crypto.x509.ext.KeyUsage;
import zenvetia.core.crypto.x509.ext.NetscapeCertType;
import zenvetia.core.crypto.x509.ext.PolicyConstraints;
import zenvetia.core.crypto.x509.ext.SubjectAltName;
import zenvetia.core.crypto.x509.ext.SubjectKeyIdentifier;

public class ExtensionFactory {
    public static Extension getExtension(Object obj) throws Asn1Exception {
        try {
            Extension ext = new Extension(obj);
            // Each OID tested here selects the class constructed on the next line. This overload
            // knows PolicyConstraints and InhibitAnyPolicy, but not CRLNumber or
            // IssuingDistributionPoint.
            if (ext.getExtnID().equals("2.16.840.1.113730.1.1"))
                return new NetscapeCertType(obj);
            else if (ext.getExtnID().equals("2.5.29.19"))
                return new BasicConstraints(obj);
            else if (ext.getExtnID().equals("2.5.29.35"))
                return new AuthorityKeyIdentifier(obj);
            else if (ext.getExtnID().equals("2.5.29.14"))
                return new SubjectKeyIdentifier(obj);
            else if (ext.getExtnID().equals("2.5.29.15"))
                return new KeyUsage(obj);
            else if (ext.getExtnID().equals("2.5.29.18"))
                return new IssuerAltName(obj);
            else if (ext.getExtnID().equals("2.5.29.17"))
                return new SubjectAltName(obj);
            else if (ext.getExtnID().equals("2.5.29.32"))
                return new CertificatePolicy(obj);
            else if (ext.getExtnID().equals("2.5.29.31"))
                return new CRLDistributionPoint(obj);
            else if (ext.getExtnID().equals("2.5.29.36"))
                return new PolicyConstraints(obj);
            else if (ext.getExtnID().equals("2.5.29.54"))
                return new InhibitAnyPolicy(obj);
            else
                return ext;
        } catch (Asn1Exception e) {
            // Parsing failures from either the plain constructor or the subclass constructor reach
            // the caller unchanged.
            throw e;
        }
    }

    public static Extension getExtension(String oid, X509Certificate c) throws Asn1Exception {
        // Returns null when the certificate lacks the extension. getExtensionValue yields the DER
        // encoding of the OCTET STRING that wraps extnValue, and this is decoded and added below
        // as the value element.
        byte[] ext = c.getExtensionValue(oid);
        if (ext == null) return null;
                                   
        // Rebuilds the extension, adding the critical field when the certificate marks it
        // critical.
        Sequence seq = new Sequence();
        try {
            seq.addComponent(new Oid(oid));
            Set<String> critical = c.getCriticalExtensionOIDs();
            // getCriticalExtensionOIDs can return null, hence the null check before contains.
            if (critical != null && critical.contains(oid))
                seq.addComponent(new zenvetia.core.crypto.asn1.Boolean(true));
            seq.addComponent(Asn1.decode(ext));
        } catch(Asn1Exception e) {
            e.printStackTrace();
            return null;
        }
        return getExtension(seq.encode());
    }

    public static Extension getExtension(byte[] encodedValue) throws Asn1Exception {
        try {
            Extension ext = new Extension(encodedValue);
            // Same dispatch as the Object overload, but on encoded bytes. This one recognises
            // CRLNumber and IssuingDistributionPoint and not PolicyConstraints or
            // InhibitAnyPolicy, so the class returned depends on which overload is called.
            if (ext.getExtnID().equals("2.16.840.1.113730.1.1"))
                return new NetscapeCertType(encodedValue);
            else if (ext.getExtnID().equals("2.5.29.19"))
                return new BasicConstraints(encodedValue);
            else if (ext.getExtnID().equals("2.5.29.35"))
                return new AuthorityKeyIdentifier(encodedValue);
            else if (ext.getExtnID().equals("2.5.29.14"))
                return new SubjectKeyIdentifier(encodedValue);
            else if (ext.getExtnID().equals("2.5.29.15"))
                return new KeyUsage(encodedValue);
            else if (ext.getExtnID().equals("2.5.29.18"))
                return new IssuerAltName(encodedValue);
            else if (ext.getExtnID().equals("2.5.29.17"))
                return new SubjectAltName(encodedValue);
            else if (ext.getExtnID().equals("2.5.29.32"))
                return new CertificatePolicy(encodedValue);
            else if (ext.getExtnID().equals("2.5.29.31"))
                return new CRLDistributionPoint(encodedValue);
            else if (ext.getExtnID().equals("2.5.29.20"))
                return new CRLNumber(encodedValue);
            else if (ext.getExtnID().equals("2.5.29.28"))
                return new IssuingDistributionPoint(encodedValue);
            else
                return ext;
        } catch (Asn1Exception e) {
            throw e;
        }
    }
}
