/*
 * Models the PKCS #8 PrivateKeyInfo sequence of version, algorithm identifier and key octets. One
 * constructor builds it with version 0. The other decodes it by position and, when a fourth
 * component exists, extracts an extra random value.
 */
package zenvetia.core.crypto.pkcs;

import zenvetia.core.crypto.asn1.Asn1;
import zenvetia.core.crypto.asn1.Asn1Exception;
import zenvetia.core.crypto.asn1.BitString;
import zenvetia.core.crypto.asn1.Explicit;
import zenvetia.core.crypto.asn1.OctetString;
import zenvetia.core.crypto.asn1.Sequence;
import zenvetia.core.crypto.asn1.SetOf;
import zenvetia.core.crypto.x509.AlgorithmId;

public class PrivateKeyInfo extends Sequence {
	
	private AlgorithmId privAlgo;
	private byte[] encodedKey;
	private byte[] privAttribute= null;
	private byte[] random=null;
	/**
	 * Used only when building; the decoding constructor skips component 0 and leaves this at 0.
	 */
	private int version=0;
	
	public PrivateKeyInfo(AlgorithmId privAlgo , byte[] encodedKey) {
		addComponent(new zenvetia.core.crypto.asn1.Integer(version));
		this.privAlgo = privAlgo;
		addComponent(privAlgo);
		this.encodedKey = encodedKey;
		addComponent(new OctetString(encodedKey));
		
	}
	
	public PrivateKeyInfo(byte[] encoded) throws Asn1Exception {
		doDecode(encoded);
		// The component count decides whether optional attributes follow the three mandatory
		// parts.
		int len = components.size();
		
		
		privAlgo = new AlgorithmId((Asn1)components.elementAt(1));
		
        encodedKey = ((OctetString)components.elementAt(2)).getBytes();
        
        // optional attributes: the random value is read from the first attribute's value set
        if(len>3) {
        	// The path goes from the explicit-tagged attributes to the first attribute sequence,
        	// then to its second element, a set, whose first element is read as a bit string. Any
        	// other shape throws ClassCastException.
        	random = ((BitString)((SetOf)((Sequence)(((Explicit)components.elementAt(3)).getComponents().elementAt(0))).getComponents().elementAt(1)).getComponents().elementAt(0)).getBytes();
        }
	}
	
	public AlgorithmId getAlgorithmId() {
		return privAlgo;
	}
	
	public byte[] getEncodedKey() {
		return encodedKey;
	}
	
	public byte[] getRandom()
	{
	   return random;
	}
}
