/*
 * Encodes and decodes a GeneralName as a context-tagged primitive holding an IA5String, for
 * RFC822NAME, DNSNAME and type 6.
 */
package zenvetia.core.crypto.x509;

import zenvetia.core.crypto.asn1.Asn1;
import zenvetia.core.crypto.asn1.Asn1Exception;
import zenvetia.core.crypto.asn1.IA5String;
import zenvetia.core.crypto.asn1.Primitive;

public class GeneralName extends Primitive {
    public static final int RFC822NAME = 1;
    public static final int DNSNAME = 2;
    private int type;
    private String name;

    // -- context-specific tag for the given name type
    private static final byte tagFor (int type) {
        // OR-ing in 0xFFFFFF80 sets the context-specific class bit, and the byte cast keeps the
        // low eight bits; for example, DNSNAME 2 gives 0x82.
        return (byte)(type | 0xFFFFFF80);
    }

    private static final Asn1 contentFor (int type, String name) {
        switch (type) {
        case RFC822NAME:
        case DNSNAME:
        case 6:
            return new IA5String(name);
        }
        // Any other type yields null content.
        return null;
    }
    
    private GeneralName(byte tag, Asn1 value) {
        super(tag, value);
    }

    public GeneralName(int type, String name) {
        this(tagFor(type), contentFor(type,name));

        this.type = type;
        this.name = name;
    }

    public GeneralName(byte[] encoded) throws Asn1Exception {
        doDecode(encoded);

        type = getTagNumber();
        // type comes from the decoded tag number, and name from the raw contents in the platform
        // default charset.
        name = new String(contents);
    }

    public String getName() { return name; }
    public int getType() { return type; }
}
