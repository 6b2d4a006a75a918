package dorlato.cert.asn1;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

/** A SEQUENCE; the structures of the subpackages extend it with their fields. */
public class ASN1Sequence2 extends ASN1Element
{
    private final List<ASN1Element> items;

    /** The fields in order; a null field is an absent OPTIONAL one. */
    protected ASN1Sequence2(ASN1Element... fields)
    {
        // Absent fields are dropped, so getObjectAt indexes count only the present ones.
        this(0x30, present(Arrays.asList(fields)));
    } // construct

    protected ASN1Sequence2(List<ASN1Element> items)
    {
        this(0x30, items);
    } // construct

    ASN1Sequence2(int tag, List<ASN1Element> items)
    {
        // The content bytes are fixed here from the items; the list itself is kept as passed.
        super(tag, join(items));
        this.items = items;
    } // construct

    private static List<ASN1Element> present(List<ASN1Element> fields)
    {
        List<ASN1Element> items = new ArrayList<ASN1Element>(fields);
        // Removes every null, not only the first.
        items.removeAll(Collections.singleton(null));
        return items;
    } // present

    private static byte[] join(List<ASN1Element> items)
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for(ASN1Element item : items)
            out.writeBytes(item.getEncoded());
        return out.toByteArray();
    } // join

    /** A SEQUENCE of the given fields, the null ones (absent OPTIONAL fields) left out. */
    public static ASN1Sequence2 of(ASN1Element... fields)
    {
        return new ASN1Sequence2(fields);
    } // of

    public static ASN1Sequence2 fromObject(Object obj)
    {
        // Also requires tag 0x30, since this class can carry other tags; null fails instanceof and
        // throws.
        if(obj instanceof ASN1Sequence2 && ((ASN1Sequence2) obj).getTag() == 0x30)
            return (ASN1Sequence2) obj;
        throw new IllegalArgumentException("not a SEQUENCE: " + obj);
    } // fromObject

    public Enumeration<ASN1Element> getEntries()
    {
        return Collections.enumeration(items);
    } // getEntries

    public int size()
    {
        return items.size();
    } // size

    /** Field index of a parsed structure, which must be of the given type. */
    public <T> T getObjectAt(int index, Class<T> type)
    {
        // A negative index passes this check and throws IndexOutOfBoundsException from get.
        if(index >= items.size() || !type.isInstance(items.get(index)))
            throw new IllegalArgumentException("field " + index + " is not a " + type.getSimpleName());
        return type.cast(items.get(index));
    } // getObjectAt
} // ASN1Sequence2
