/*
 * Represents one type/value pair of a distinguished name as a SEQUENCE of an OID and a string
 * value. Two constructors decode an existing Sequence or its bytes and take the value text from
 * whichever of five string types holds it. The third builds the pair from a type and a text value
 * and picks the string type itself. Every constructor sets the lookup string alphaAndNum first,
 * and the getters render the pair with either the algorithm name or the dotted OID.
 */
package zenvetia.core.crypto.x509;

import com.stealien.const_;

import java.util.Vector;

import zenvetia.core.crypto.asn1.Asn1Exception;
import zenvetia.core.crypto.asn1.BMPString;
import zenvetia.core.crypto.asn1.IA5String;
import zenvetia.core.crypto.asn1.Oid;
import zenvetia.core.crypto.asn1.Primitive;
import zenvetia.core.crypto.asn1.PrintableString;
import zenvetia.core.crypto.asn1.Sequence;
import zenvetia.core.crypto.asn1.T61String;
import zenvetia.core.crypto.asn1.UTF8String;
import zenvetia.core.provider.oid.OID;

public class AttributeTypeAndValue extends Sequence {
    
    private String alphaAndNum;
    
    private String type;
    private Object asn1Obj;
    private String value;

    public AttributeTypeAndValue(Object obj) throws Asn1Exception {
        alphaAndNum = const_.S5(13555);
        if (!(obj instanceof Sequence))
            throw new Asn1Exception(const_.S5(13556));
        Sequence seq = (Sequence)obj;
        doDecode(seq.encode());
        Vector sequence = seq.getComponents();

        // -- initialize type
        type = ((Oid)sequence.elementAt(0)).getOid();

        // -- initialize value
        asn1Obj = sequence.elementAt(1);
        // value stays null when the second element is none of the five string types checked here,
        // while asn1Obj still holds that element.
        if (asn1Obj instanceof PrintableString) {
            value = (((PrintableString)sequence.elementAt(1))).getName();
        } else if (asn1Obj instanceof T61String) {
            value = (((T61String)sequence.elementAt(1))).getName();
        } else if (asn1Obj instanceof BMPString) {
            value = (((BMPString)sequence.elementAt(1))).getName();
        } else if (asn1Obj instanceof IA5String) {
            value = (((IA5String)sequence.elementAt(1))).getName();
        } else if (asn1Obj instanceof UTF8String) {
            value = (((UTF8String)sequence.elementAt(1))).getName();
        }
    }
    
    public AttributeTypeAndValue(String type, String name) {
        alphaAndNum = const_.S5(13557);
        // A type containing a dot is used as a dotted OID as it stands; any other type is passed
        // to OID.getAlgOid to get one.
        if (type.indexOf('.') != -1) {
            this.type = type;
        } else {
            this.type = OID.getAlgOid(type);
        }
        
        addComponent(new Oid(this.type));

        value = name;

        // Each character is looked up in alphaAndNum, and the first one not found ends the scan.
        // An empty name leaves printableEncoding true.
        boolean printableEncoding = true;
        for(int i=0; i<name.length(); i++){
            if(alphaAndNum.indexOf(name.charAt(i)) == -1){
                printableEncoding = false; 
                break; 
            }
        }

        // Values made only of printable characters are written as a PrintableString; any other
        // value is written as a UTF8String.
        if(printableEncoding == true)
            addComponent(new PrintableString(name));
        else {
            addComponent(new UTF8String(name));
        }
    }
    
    public AttributeTypeAndValue(byte[] b) throws Asn1Exception {
        alphaAndNum = const_.S5(13558);
        doDecode(b);

        // -- initialize type
        type = ((Oid)components.elementAt(0)).getOid();

        // -- initialize value
        asn1Obj = components.elementAt(1);
        if (asn1Obj instanceof PrintableString) {
            value = (((PrintableString)components.elementAt(1))).getName();
        } else if (asn1Obj instanceof T61String) {
            value = (((T61String)components.elementAt(1))).getName();
        } else if (asn1Obj instanceof BMPString) {
            value = (((BMPString)components.elementAt(1))).getName();
        } else if (asn1Obj instanceof IA5String) {
            value = (((IA5String)components.elementAt(1))).getName();
        } else if (asn1Obj instanceof UTF8String) {
            value = (((UTF8String)components.elementAt(1))).getName();
        }
    }

    /**
     * getName shows the type through OID.getAlgName, while getRawName below shows the dotted OID
     * itself. Both join it to value with a constant separator.
     */
    public String getName() {
        return new StringBuffer()
            .append(OID.getAlgName(type))
            .append(const_.S5(13559))
            .append(value)
            .toString();
    }
    public String getRawName() {
        return new StringBuffer()
            .append(type)
            .append(const_.S5(13560))
            .append(value)
            .toString();
    }
    /**
     * The getter names are crossed: getType returns the looked-up name, and getTypeName returns
     * the dotted OID.
     */
    public String getType() { return OID.getAlgName(type); }
    public String getTypeName() { return type; }
    public String getValue() { return value; }

    /**
     * asn1Obj is set only by the two decoding constructors, so this cast needs an object built
     * from decoded data.
     */
    public byte[] getValueBytes() {
        return ((Primitive)asn1Obj).getBytes();
    }
    public Object getValueObject() { return asn1Obj; }
}
