/*
 * Holds a list of extensions as a SEQUENCE and keeps a parallel Vector, extns, of Extension
 * objects that the lookup methods search. The decoding constructors fill extns through
 * ExtensionFactory, so its entries are the typed subclasses. The Vector constructor instead keeps
 * the caller's objects and parses each one again into a plain Extension component.
 */
package zenvetia.core.crypto.x509;

import com.stealien.const_;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import zenvetia.core.crypto.asn1.Asn1;
import zenvetia.core.crypto.asn1.Asn1Exception;
import zenvetia.core.crypto.asn1.Sequence;

public class Extensions extends Sequence {
    private Vector extns;

    public Extensions(Object obj) throws Asn1Exception {
        if (!(obj instanceof Sequence))
            throw new Asn1Exception(const_.S5(13569));
        Sequence seq = (Sequence)obj;
        doDecode(seq.encode());

        // The decoded components are then replaced by the source Sequence's own component Vector,
        // so the two objects share it.
        components = seq.getComponents();
        extns = new Vector();

        for (int i=0; i < components.size(); i++)
            extns.add(ExtensionFactory.getExtension(components.elementAt(i)));
    }

    public Extensions(Vector extns) throws Asn1Exception {
        this.extns = extns;
        Iterator i = extns.iterator();
        while (i.hasNext()) {
            // Each element must be an Asn1; it is encoded and parsed back as a plain Extension for
            // the components.
            addComponent(new Extension(((Asn1)i.next()).encode()));
        }
    }
    
    public Extensions(byte[] b) throws Asn1Exception {
        doDecode(b);
        extns = new Vector();
        for (int i=0; i<components.size(); i++)
            extns.add(ExtensionFactory.getExtension(
                                                    ((Asn1)components.elementAt(i)).encode()));
    }

    /**
     * The results are HashSets, so order is lost and a repeated identifier appears once.
     */
    public Set getCriticalOIDs() {
        Set s = new HashSet();
        Iterator i = extns.iterator();
        while (i.hasNext()) {
            Extension ext = (Extension)i.next();
            if (ext.isCritical()) s.add(ext.getExtnID());
        }
        return s;
    }

    /**
     * Scans in stored order and returns the first match, or null when none matches; getValue below
     * works the same way.
     */
    public Extension getExtension(String oid) {
        Iterator i = extns.iterator();
        while (i.hasNext()) {
            Extension ext = (Extension)i.next();
            if (ext.getExtnID().equals(oid)) return ext;
        }
        return null;
    }
    

    public Set getNonCriticalOIDs() {
        Set s = new HashSet();
        Iterator i = extns.iterator();
        while (i.hasNext()) {
            Extension ext = (Extension)i.next();
            if (!ext.isCritical()) s.add(ext.getExtnID());
        }
        return s;
    }

    public byte[] getValue(String oid) {
        Iterator i = extns.iterator();
        while (i.hasNext()) {
            Extension ext = (Extension)i.next();
            if (ext.getExtnID().equals(oid)) return ext.getValue();
        }
        return null;
    }


    @Override
    public String toString() {
        StringBuffer s = new StringBuffer();
        Iterator i = extns.iterator();
        while (i.hasNext()) {
            Extension ext = (Extension)i.next();
            s.append(ext.toString());
        }
        return s.toString();
    }
}
