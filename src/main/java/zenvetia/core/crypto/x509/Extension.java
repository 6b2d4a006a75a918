/*
 * Holds one certificate extension as a SEQUENCE of its identifier, an optional critical flag and
 * an OctetString value. The decoding constructors fill extnID, critical, extnValue and value from
 * the parsed components, and the getters and toString read those fields. The (String, byte[])
 * constructor builds a non-critical extension and sets only extnID and value. printHex is
 * available to subclasses for rendering bytes as hex.
 */
package zenvetia.core.crypto.x509;

import com.stealien.const_;

import java.util.Vector;

import zenvetia.core.crypto.asn1.Asn1Exception;
import zenvetia.core.crypto.asn1.OctetString;
import zenvetia.core.crypto.asn1.Oid;
import zenvetia.core.crypto.asn1.Sequence;

public class Extension extends Sequence {
    /**
     * Defaults to false, which is what any extension decoded without a Boolean element reports.
     */
    protected boolean critical = false;
    protected Vector vec;
    protected String extnID;
    protected byte[] extnValue;
    protected byte[] value;

    public Extension() {}
    
    public Extension(Object obj) throws Asn1Exception {
        if (!(obj instanceof Sequence))
            throw new Asn1Exception(const_.S5(13563));
            
        Sequence seq = (Sequence)obj;
        doDecode(seq.encode());

        // -- initialize extension ID
        vec = seq.getComponents();
        extnID =((Oid)(vec.elementAt(0))).getOid();

        // -- no assumption can be made regarding 
        // -- the presence of a 'critical' field
        if (vec.size() == 2) {
            // extnValue takes the OctetString's encode() output, while value takes its getBytes()
            // output.
            extnValue = ((OctetString)vec.elementAt(1)).encode();
            value = ((OctetString)vec.elementAt(1)).getBytes();
        } else if (vec.size() == 3)  {
            critical = (((zenvetia.core.crypto.asn1.Boolean)vec.elementAt(1))).getTruth();
            extnValue = ((OctetString)vec.elementAt(2)).encode();
            value = ((OctetString)vec.elementAt(2)).getBytes();
        } else {
            // Any component count other than two or three is rejected.
            throw new Asn1Exception(const_.S5(13562));
        }
    }

    /**
     * extnValue stays null here, so getExtnValue returns null for extensions built this way.
     */
    public Extension(String oid, byte[] ext) {
        addComponent(new Oid(oid));
        addComponent(new OctetString(ext));
        extnID = oid;
        value = ext;
    }

    public Extension(byte[] b) throws Asn1Exception {
        // -- initialize object
        doDecode(b);

        // -- initialize extension ID
        extnID = (((Oid)components.elementAt(0))).getOid();

        // -- no assumption can be made regarding 
        // -- the presence of a 'critical' field
        int index = 1;
        // A failed cast to Boolean means the second element is not a critical flag. index then
        // stays at 1, and the value is read from there.
        try {
            critical = 
                (((zenvetia.core.crypto.asn1.Boolean)components.elementAt(1)))
                .getTruth();
            index = 2;
        } catch (ClassCastException e) { }

        // -- initialize byte[] extension value
        extnValue = ((OctetString)components.elementAt(index)).encode();
        value = ((OctetString)components.elementAt(index)).getBytes();
    }

    protected static String printHex (byte[] b) {
        StringBuffer s = new StringBuffer();
        for (int i=0; i<b.length; i++)
            s.append(toHexDigit(b[i]));
        return s.append(const_.S5(13564)).toString();
    }
    
    private static String toHexDigit(byte b) {
        char[] cgar = new char[2];
        // Masking with 0x0F after the shift drops the sign bits, so a negative byte still maps to
        // two digits. For example, 0xFF gives high 15 and low 15, both written as 'f', and 0x3A
        // gives '3' and 'a'.
        int high = (char)((b >> 4) & 0x0F);
        if (high > 9) {
            high -= 10;
            high += 'a';
        } else {
            high += '0';
        }
        cgar[0] = (char)high;

        int low = (char)(b & 0x0F);
        if (low > 9) {
            low -= 10;
            low += 'a';
        } else {
            low += '0';
        }        
        cgar[1] = (char)low;

        return new String(cgar);
    }
    
    public String getExtnID() {
        return extnID;
    }

    public byte[] getExtnValue() {
        return extnValue;
    }

    public byte[] getValue() {
        return value;
    }
    

    public boolean isCritical() {
        return critical;
    }


    @Override
    public String toString() {

        // value is turned into text with the platform default charset.
        StringBuffer sb = new StringBuffer(const_.S5(13565));
        sb.append(new StringBuffer(const_.S5(13566))
                  .append(extnID)
                  .append(const_.S5(13567))
                  .toString())
            .append(
                    new StringBuffer(const_.S5(13568))
                    .append(new String(value))
                    .toString());

        return sb.toString();
    }
}
