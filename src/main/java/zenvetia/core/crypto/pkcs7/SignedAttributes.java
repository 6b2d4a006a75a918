/*
 * Encodes a set of attributes as an ASN.1 SET OF. Up to three fixed attribute types go first in a
 * set order, and the rest follow in the set's iteration order. The decoding constructor rebuilds
 * an Attribute from each component, and getSignedTime reads one further attribute type as a
 * UTCTime.
 */
package zenvetia.core.crypto.pkcs7;

import com.stealien.const_;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import zenvetia.core.crypto.asn1.Asn1;
import zenvetia.core.crypto.asn1.Asn1Exception;
import zenvetia.core.crypto.asn1.SetOf;
import zenvetia.core.crypto.asn1.UTCTime;
import zenvetia.core.crypto.x509.Attribute;

/**
 * Implement a class to encode the signed attribute for signature snapshot
 */
public final class SignedAttributes extends SetOf {

	private Set atts;

	public SignedAttributes(Set atts) {
		
		this.atts = atts;
		// If two attributes share one of the three front types, only the last one iterated is
		// encoded, since the second pass skips those types.
		Attribute firstAttr = null;
		Attribute secondAttr = null;
		Attribute thirdAttr = null;
		
		Iterator i = atts.iterator();
		while (i.hasNext()) {
			Attribute oif = (Attribute) i.next();

			if (oif.getType().equals(const_.S5(13410)))
				firstAttr = oif;
			else {
				if (oif.getType().equals(const_.S5(13409)))
					secondAttr = oif;
				else
					if (oif.getType().equals(const_.S5(13408)))
						thirdAttr = oif;
			}
		} // end-while

		// add these first, in this order
		if (firstAttr != null)
			addComponent(firstAttr);

		if (secondAttr != null)
			addComponent(secondAttr);

		if (thirdAttr != null)
			addComponent(thirdAttr);

		i = atts.iterator();
		while (i.hasNext()) {
			Attribute oif = (Attribute) i.next();
			if (!oif.getType().equals(const_.S5(13410))
					&& !oif.getType().equals(const_.S5(13409))
					&& !oif.getType().equals(const_.S5(13408)))
				addComponent(oif);
		}

		for (int x = 0; x < components.size(); x++) {
			Attribute attr = (Attribute) components.elementAt(x);
		}
	}
	
	public SignedAttributes(byte[] encoding) throws Asn1Exception {
		
		doDecode(encoding);
		
		atts = new HashSet();
		for (int i=0; i<components.size(); i++) {  
			atts.add(new Attribute(((Asn1) components.elementAt(i)).encode()));
		}	
	}
	
	public Set getAttributes() {
		return atts;
	}
	
	public UTCTime getSignedTime() {
		
		UTCTime signedTime = null;
		
		Iterator i = atts.iterator();
		while (i.hasNext()) {
			Attribute oif = (Attribute) i.next();
			// The first value of each match is taken, and a later matching attribute overwrites an
			// earlier one; null means none matched.
			if (oif.getType().equals(const_.S5(13411))) {
				signedTime = (UTCTime) oif.getValues().get(0);
			}
		}
		
		return signedTime;
	}
}
