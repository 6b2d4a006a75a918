package dorlato.cert.asn1;

import java.util.ArrayList;
import java.util.List;

/** A SET OF, its elements in DER order (by their encodings). */
public class DerSet extends ASN1Sequence2
{
    public DerSet(EntryList entries)
    {
        this(entries.items);
    } // construct

    DerSet(List<ASN1Element> items)
    {
        super(0x31, sorted(items));
    } // construct

    private static List<ASN1Element> sorted(List<ASN1Element> items)
    {
        // Sorts a copy, so the caller's list keeps its order.
        List<ASN1Element> copy = new ArrayList<ASN1Element>(items);
        copy.sort((a, b) -> compare(a.getEncoded(), b.getEncoded()));
        return copy;
    } // sorted

    // octet by octet, unsigned; a prefix comes first
    private static int compare(byte a[], byte b[])
    {
        // The mask compares octets unsigned; without it 0x80 would sort before 0x01.
        for(int i = 0; i < Math.min(a.length, b.length); i++)
            if(a[i] != b[i])
                return (a[i] & 0xff) - (b[i] & 0xff);
        return a.length - b.length;
    } // compare
} // DerSet
