/*
 * Represents one relative distinguished name as an ASN.1 SET OF attribute type-value pairs. It can
 * be built from an already decoded set, from its DER bytes, or from a single "type=value" string.
 * Each constructor fills rdnComponents with AttributeTypeAndValue objects, while the inherited
 * components hold the elements that encode() writes. RDNs are ordered by the first component's
 * type, looked up in the static orderedTypes table. The string constructor leaves encodedRDN null.
 */
package zenvetia.core.crypto.x509;

import com.stealien.const_;

import java.io.IOException;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import zenvetia.core.crypto.asn1.Asn1;
import zenvetia.core.crypto.asn1.Asn1Exception;
import zenvetia.core.crypto.asn1.SetOf;

// Referenced classes of package zenvetia.core.crypto.x509:
//            AttributeTypeAndValue

public class RDN extends SetOf
    implements Comparable
{
    /**
     * Maps an attribute type string to the key that compareTo sorts by; it is filled only in the
     * static initializer and only read afterwards.
     */
    private static Hashtable orderedTypes;
    private Vector rdnComponents;
    private byte encodedRDN[];

    public RDN(Object object)
        throws Asn1Exception
    {
        rdnComponents = new Vector();
        if(!(object instanceof SetOf))
            throw new Asn1Exception(const_.S5(13584));
        SetOf setof = (SetOf)object;
        // Decoding the set's own encoding fills this object's inherited components, so encode() on
        // this RDN writes the same set.
        doDecode(setof.encode());
        encodedRDN = setof.encode();
        Vector vector = setof.getComponents();
        for(int i = 0; i < vector.size(); i++)
            rdnComponents.addElement(new AttributeTypeAndValue(vector.elementAt(i)));

    }

    public RDN(String text)
        throws IOException
    {
        rdnComponents = new Vector();
        try
        {
            // Only the first two tokens are read; a string with no '=' or no value makes nextToken
            // throw, and the catch turns that into an IOException.
            StringTokenizer stringtokenizer = new StringTokenizer(text, "=", false);
            String type = stringtokenizer.nextToken().trim();
            String value = stringtokenizer.nextToken().trim();
            AttributeTypeAndValue attributetypeandvalue = new AttributeTypeAndValue(type, value);
            rdnComponents.addElement(attributetypeandvalue);
            // The pair goes into rdnComponents, which getName and compareTo use, and also into the
            // ASN.1 set that encode() writes.
            addComponent(attributetypeandvalue);
        }
        catch(Exception exception)
        {
            throw new IOException(exception.getMessage());
        }
    }

    public RDN(byte encoded[])
        throws Asn1Exception
    {
        rdnComponents = new Vector();
        encodedRDN = encoded;
        doDecode(encoded);
        // components was filled by doDecode just above, so each pair is rebuilt from its own
        // element's encoding.
        for(int i = 0; i < components.size(); i++)
            rdnComponents.addElement(new AttributeTypeAndValue(((Asn1)components.elementAt(i)).encode()));

    }

    private String getTypeOrder()
    {
        // Precondition: at least one component, since next() on an empty list throws
        // NoSuchElementException; for a multi-valued RDN only the first component's type counts.
        java.util.Iterator iterator = rdnComponents.iterator();
        AttributeTypeAndValue attributetypeandvalue = (AttributeTypeAndValue)iterator.next();
        // A type with no name gives null too, as Hashtable.get(null) would throw.
        String type = attributetypeandvalue.getType();
        return type == null ? null : (String)orderedTypes.get(type);
    }

    public int compareTo(Object obj)
    {
        // A type that has no entry in orderedTypes gives null here; such RDNs sort after the
        // known types and are equal to each other.
        String order = getTypeOrder();
        String otherOrder = ((RDN)obj).getTypeOrder();
        if(order == null || otherOrder == null)
            return order == null ? (otherOrder == null ? 0 : 1) : -1;
        return order.compareTo(otherOrder);
    }

    public byte[] getEncodedRDN()
    {
        return encodedRDN;
    }

    public String getName()
    {
        StringBuffer stringbuffer = new StringBuffer();
        for(int i = 0; i < rdnComponents.size(); i++)
            stringbuffer.append(((AttributeTypeAndValue)rdnComponents.elementAt(i)).getName());

        return stringbuffer.toString();
    }

    public Vector getRDNComponents()
    {
        return rdnComponents;
    }

    static 
    {
        orderedTypes = new Hashtable();
        orderedTypes.put(const_.S5(13570), const_.S5(13571));
        orderedTypes.put(const_.S5(13572), const_.S5(13573));
        orderedTypes.put(const_.S5(13574), const_.S5(13575));
        orderedTypes.put(const_.S5(13576), const_.S5(13577));
        orderedTypes.put(const_.S5(13578), const_.S5(13579));
        orderedTypes.put(const_.S5(13580), const_.S5(13581));
        orderedTypes.put(const_.S5(13582), const_.S5(13583));
    }
}
