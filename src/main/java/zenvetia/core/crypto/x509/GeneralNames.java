/*
 * Wraps a set of GeneralName objects as a SEQUENCE, building the components from a Set or
 * rebuilding the Set from encoded bytes.
 */
package zenvetia.core.crypto.x509;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import zenvetia.core.crypto.asn1.Asn1;
import zenvetia.core.crypto.asn1.Asn1Exception;
import zenvetia.core.crypto.asn1.Sequence;

public class GeneralNames extends Sequence {
    private Set names;

    public GeneralNames(Set names) {
        this.names = names;
        Iterator i = names.iterator();
        // Components follow the Set's iterator order, and each element must be a GeneralName.
        while (i.hasNext())
            addComponent((GeneralName)i.next());
    }
    
    public GeneralNames(byte[] b) throws Asn1Exception {
        doDecode(b);
        names = new HashSet();
        for (int i=0; i<components.size(); i++)
            names.add(new GeneralName(((Asn1)components.elementAt(i)).encode()));
    }

    public Set getNames() { return names; }
}
