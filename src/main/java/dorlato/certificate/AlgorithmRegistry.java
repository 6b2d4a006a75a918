package dorlato.certificate;

import dorlato.cert.asn1.AlgorithmSpec;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/** The signature algorithms a response or request may be signed with, by name. */
public class AlgorithmRegistry
{
    /**
     * Insertion order is kept, so names() lists the algorithms in the order they are put below.
     */
    private static final Map<String, String> OIDS = new LinkedHashMap<String, String>();

    static
    {
        OIDS.put("SHA1WITHRSA", "1.2.840.113549.1.1.5");
        OIDS.put("SHA224WITHRSA", "1.2.840.113549.1.1.14");
        OIDS.put("SHA256WITHRSA", "1.2.840.113549.1.1.11");
        OIDS.put("SHA384WITHRSA", "1.2.840.113549.1.1.12");
        OIDS.put("SHA512WITHRSA", "1.2.840.113549.1.1.13");
        OIDS.put("SHA1WITHDSA", "1.2.840.10040.4.3");
        OIDS.put("SHA1WITHECDSA", "1.2.840.10045.4.1");
        OIDS.put("SHA256WITHECDSA", "1.2.840.10045.4.3.2");
        OIDS.put("SHA384WITHECDSA", "1.2.840.10045.4.3.3");
        OIDS.put("SHA512WITHECDSA", "1.2.840.10045.4.3.4");
    }

    /** The object identifier of a signature algorithm, named in any case. */
    public static AlgorithmSpec lookup(String name)
    {
        // Keys are all upper case, so the name is folded with the root locale. A locale-dependent
        // fold could miss a key.
        String oid = OIDS.get(name.toUpperCase(Locale.ROOT));
        if(oid == null)
            throw new IllegalArgumentException("unknown signature algorithm " + name);
        return new AlgorithmSpec(oid);
    } // lookup

    /**
     * Gives upper-case names in the order they were registered.
     */
    public static Iterator names()
    {
        return OIDS.keySet().iterator();
    } // names
} // AlgorithmRegistry
