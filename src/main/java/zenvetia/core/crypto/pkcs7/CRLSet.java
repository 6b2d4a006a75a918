/*
 * Pairs a set of X509CRL objects with their ASN.1 SET OF encoding and builds either one from the
 * other. Encoding decodes each CRL's DER bytes into a component. Decoding rebuilds each component
 * as an X509CRLImpl.
 */
package zenvetia.core.crypto.pkcs7;

import java.security.cert.CRLException;
import java.security.cert.X509CRL;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import zenvetia.core.crypto.asn1.Asn1;
import zenvetia.core.crypto.asn1.Asn1Exception;
import zenvetia.core.crypto.asn1.SetOf;
import zenvetia.core.crypto.x509.X509CRLImpl;

/**
 * Implement CRLSet for storing list of certificate revocation list
 */
public final class CRLSet extends SetOf {

	// the unencoded cert revocation list
	private Set crls;
	
	public CRLSet(Set crls) throws Asn1Exception, CRLException {
		this.crls = crls;
		// Components are built once here, so CRLs added to the set later are not encoded.
		Iterator i = crls.iterator();
		
		while (i.hasNext()) {
			X509CRL x509crl = (X509CRL) i.next();
			addComponent(Asn1.decode(x509crl.getEncoded()));
		}	
	}
	
	public CRLSet(byte[] encoding) throws Asn1Exception {
		
		doDecode(encoding);
		
		crls = new HashSet();
		for (int i=0; i<components.size(); i++) { 
			crls.add(new X509CRLImpl(((Asn1) components.elementAt(i)).encode()));
		}	
	}
	
	public Set getCRLs() {
		return crls;
	}
}
