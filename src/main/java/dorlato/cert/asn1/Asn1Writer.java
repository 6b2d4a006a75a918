package dorlato.cert.asn1;

import java.io.IOException;
import java.io.OutputStream;

/** Writes elements to a stream in DER. */
public class Asn1Writer
{
    private final OutputStream out;

    public Asn1Writer(OutputStream out)
    {
        this.out = out;
    } // construct

    public void writeObject(ASN1Element element) throws IOException
    {
        // Writes the whole encoding in one call; the stream is neither flushed nor closed here.
        out.write(element.getEncoded());
    } // writeObject
} // Asn1Writer
