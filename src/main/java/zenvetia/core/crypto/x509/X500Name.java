/*
 * Represents an X.500 distinguished name as an ASN.1 Sequence of RDN objects, which are also kept
 * in the rdns list. It is built from a decoded Sequence, from DER bytes, or from a string split on
 * a separator into type=value pieces. Equality compares the strings returned by getName, which
 * joins the RDN names from the last list entry to the first.
 */
package zenvetia.core.crypto.x509;

import com.stealien.const_;

import java.io.IOException;
import java.security.Principal;
import java.util.StringTokenizer;
import java.util.Vector;

import zenvetia.core.crypto.asn1.Asn1;
import zenvetia.core.crypto.asn1.Asn1Exception;
import zenvetia.core.crypto.asn1.Sequence;

// Referenced classes of package zenvetia.core.crypto.x509:
//            RDN

public class X500Name extends Sequence
    implements Principal
{

    private Vector rdns;

    public X500Name(Object obj)
        throws Asn1Exception
    {
        rdns = new Vector();
        if(!(obj instanceof Sequence))
            throw new Asn1Exception(const_.S5(13597));
        Sequence sequence = (Sequence)obj;
        doDecode(sequence.encode());
        Vector vector = sequence.getComponents();
        for(int i = 0; i < vector.size(); i++)
            rdns.addElement(new RDN(vector.elementAt(i)));

    }

    public X500Name(String name)
        throws IOException
    {
        rdns = new Vector();
        String separator = const_.S5(13598);
        StringTokenizer stringtokenizer = new StringTokenizer(name, separator, false);
        // An empty name, or one made only of separators, makes this first nextToken throw
        // NoSuchElementException.
        String firstToken = stringtokenizer.nextToken();
        StringBuffer stringbuffer = new StringBuffer(firstToken);
        // a token without '=' belongs to the value of the previous RDN
        while(stringtokenizer.hasMoreTokens()) 
        {
            String token = stringtokenizer.nextToken();
            // For example, the tokens CN=a, b, O=c give the RDN strings "CN=a" + separator + "b"
            // and "O=c".
            if(token.indexOf('=') == -1)
            {
                stringbuffer.append(separator);
                stringbuffer.append(token);
            } else
            {
                rdns.addElement(new RDN(stringbuffer.toString()));
                stringbuffer = new StringBuffer(token);
            }
        }
        rdns.addElement(new RDN(stringbuffer.toString()));
        // rdns keeps the string's order, while the encoded sequence gets the RDNs last to first.
        for(int i = rdns.size(); i > 0; i--)
            addComponent((RDN)rdns.elementAt(i - 1));

    }

    public X500Name(byte encoded[])
        throws Asn1Exception
    {
        rdns = new Vector();
        doDecode(encoded);
        for(int i = 0; i < components.size(); i++)
            rdns.addElement(new RDN(((Asn1)components.elementAt(i)).encode()));

    }

    public boolean equals(Object obj)
    {
        if(obj != null)
            try
            {
                X500Name x500name = (X500Name)obj;
                // Names compare equal by their getName text alone, so two names whose text comes
                // out the same are equal.
                if(getName().equals(x500name.getName()))
                    return true;
            }
            catch(ClassCastException classcastexception)
            {
                return false;
            }
        return false;
    }

    public String getName()
    {
        StringBuffer stringbuffer = new StringBuffer();
        // Walks rdns backwards and puts the separator between names, but not after the last one.
        for(int i = rdns.size(); i > 0; i--)
        {
            stringbuffer.append(((RDN)rdns.elementAt(i - 1)).getName());
            if(i > 1)
                stringbuffer.append(const_.S5(13599));
        }

        return stringbuffer.toString();
    }

    public Vector getRDNs()
    {
        return rdns;
    }

    public int hashCode()
    {
        return 42;
    }
}
