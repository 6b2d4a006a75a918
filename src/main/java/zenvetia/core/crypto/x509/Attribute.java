/*
 * Models an attribute as a SEQUENCE of an OID type and a SET OF values, built either from a type
 * string plus values or decoded from bytes. The inner AttributeValues keeps a Vector beside its
 * set components, so getValues returns the values in the order they were added or decoded.
 */
package zenvetia.core.crypto.x509;

import java.util.Vector;

import zenvetia.core.crypto.asn1.Asn1;
import zenvetia.core.crypto.asn1.Asn1Exception;
import zenvetia.core.crypto.asn1.Oid;
import zenvetia.core.crypto.asn1.Sequence;
import zenvetia.core.crypto.asn1.SetOf;

public class Attribute extends Sequence {

    String type;
    AttributeValues attributeValues;

    protected class AttributeValues extends SetOf {
        private Vector values;

        /**
         * The Vector is kept by reference, so later changes by the caller show through getValues,
         * but they add nothing to the components set up here.
         */
        protected AttributeValues(Vector values) {
            this.values = values;
            for (int i=0; i<values.size(); i++)
                addComponent((Asn1)values.elementAt(i));
        }
        
        protected AttributeValues(byte[] b) throws Asn1Exception {
            doDecode(b);
            values = new Vector();
            for (int i=0; i<components.size(); i++)
                values.addElement((Asn1)components.elementAt(i));
        }
    }

    
    /** constructor */
    public Attribute(String type, Vector values) {
        this.type = type;
        addComponent(new Oid(type));
        addComponent(attributeValues = new AttributeValues(values));
    }

    /**
     * constructor.  use this constructor for encoding a
     * single value to be stored
     */
    public Attribute(String type, Asn1 value) {
        Vector hack_out = new Vector();
        hack_out.addElement(value);
        this.type = type;
        addComponent(new Oid(type));
        addComponent(attributeValues = new AttributeValues(hack_out));
    }

    /** constructor for decoding content bytes of an Attribute. */
    public Attribute(byte[] b) throws Asn1Exception {
        doDecode(b);
        this.type = ((Oid)(components.elementAt(0))).getOid();
        // The second decoded component is encoded again and parsed as a SET OF, so that its
        // elements land in the values Vector.
        attributeValues = new AttributeValues(
                                              ((Asn1)components.elementAt(1)).encode());
    }

    public String getType() { return type; }

    public Vector getValues() { return attributeValues.values; }
}
