package dorlato.cert.asn1;

import java.util.ArrayList;
import java.util.List;

/** The elements gathered for a SEQUENCE or SET, in order. */
public class EntryList
{
    /**
     * Package-visible so DerSet can read it; elements stay in the order they were added.
     */
    final List<ASN1Element> items = new ArrayList<ASN1Element>();

    public void add(ASN1Element element)
    {
        items.add(element);
    } // add
} // EntryList
