package dorlato.cert.asn1.x509;

import dorlato.cert.asn1.ASN1Element;
import dorlato.cert.asn1.Asn1Parser;

import java.io.IOException;

import org.bouncycastle.asn1.x500.X500Name;

/** An X.500 Name, written as a string ("CN=..., O=..., C=..."); BouncyCastle reads the string. */
public class DistinguishedName extends ASN1Element
{
    public DistinguishedName(String name) throws IOException
    {
        // BouncyCastle parses the string and writes DER, which is read back as one element of this
        // package.
        super(Asn1Parser.parse(new X500Name(name).getEncoded()));
    } // construct
} // DistinguishedName
