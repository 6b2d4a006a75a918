package dorlato.cert.asn1.x509;

import dorlato.cert.asn1.ASN1Element;
import dorlato.cert.asn1.ASN1Sequence2;
import dorlato.cert.asn1.AlgorithmSpec;
import dorlato.cert.asn1.ParameterBlock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Extensions: SEQUENCE OF SEQUENCE { extnID OID, critical BOOLEAN DEFAULT FALSE,
 * extnValue OCTET STRING }, kept in their order.
 */
public class ExtensionsSet extends ASN1Sequence2
{
    /**
     * DER requires a true BOOLEAN to be the single octet FF.
     */
    private static final ASN1Element TRUE = new ASN1Element(0x01, new byte[] { (byte) 0xFF });
    /**
     * Insertion-ordered, so extensions are written in the order they were given or read.
     */
    private final Map<AlgorithmSpec, Extension2> extensions;

    /** The extensions, oids[i] (AlgorithmSpec) naming values[i] (Extension2). */
    public ExtensionsSet(Vector oids, Vector values)
    {
        this(toMap(oids, values));
    } // construct

    private ExtensionsSet(Map<AlgorithmSpec, Extension2> extensions)
    {
        super(encode(extensions));
        this.extensions = extensions;
    } // construct

    private static Map<AlgorithmSpec, Extension2> toMap(Vector oids, Vector values)
    {
        // Pairs oids with values by index, so the counts must agree; elements of other types throw
        // ClassCastException at the casts.
        if(oids.size() != values.size())
            throw new IllegalArgumentException("oids and values differ in number");
        Map<AlgorithmSpec, Extension2> map = new LinkedHashMap<AlgorithmSpec, Extension2>();
        for(int i = 0; i < oids.size(); i++)
            map.put((AlgorithmSpec) oids.get(i), (Extension2) values.get(i));
        return map;
    } // toMap

    private static List<ASN1Element> encode(Map<AlgorithmSpec, Extension2> extensions)
    {
        List<ASN1Element> items = new ArrayList<ASN1Element>();
        // Criticality is written only when true, since DER leaves out a DEFAULT FALSE.
        for(Map.Entry<AlgorithmSpec, Extension2> e : extensions.entrySet())
            items.add(ASN1Sequence2.of(e.getKey(), e.getValue().isCritical() ? TRUE : null,
                                       e.getValue().getValue()));
        return items;
    } // encode

    public static ExtensionsSet fromObject(Object obj)
    {
        Map<AlgorithmSpec, Extension2> map = new LinkedHashMap<AlgorithmSpec, Extension2>();
        Enumeration<ASN1Element> items = ASN1Sequence2.fromObject(obj).getEntries();
        while(items.hasMoreElements())
        {
            ASN1Sequence2 ext = ASN1Sequence2.fromObject(items.nextElement());
            // Two fields mean the BOOLEAN was left out, so the extension is not critical.
            boolean critical = ext.size() == 3 && ext.getObjectAt(1, ASN1Element.class).equals(TRUE);
            // The value is always the last field, whether or not criticality is present.
            map.put(ext.getObjectAt(0, AlgorithmSpec.class),
                    new Extension2(critical, ext.getObjectAt(ext.size() - 1, ParameterBlock.class)));
        } // while
        return new ExtensionsSet(map);
    } // fromObject

    public Enumeration getOids()
    {
        return Collections.enumeration(extensions.keySet());
    } // getOids

    public Extension2 getExtension(AlgorithmSpec oid)
    {
        // Null when no extension with that OID was given.
        return extensions.get(oid);
    } // getExtension
} // ExtensionsSet
