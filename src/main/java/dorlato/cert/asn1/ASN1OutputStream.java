package dorlato.cert.asn1;

import java.io.OutputStream;

/** The same DER writer under the name that CertId uses. */
public class ASN1OutputStream extends Asn1Writer
{
    public ASN1OutputStream(OutputStream out)
    {
        super(out);
    } // construct
} // ASN1OutputStream
