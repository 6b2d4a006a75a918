/*
 * Identifies a certificate by issuer name and serial number, encoded as a two-element SEQUENCE of
 * the issuer and an INTEGER serial. Instances are built from a certificate or decoded from that
 * sequence, and equals compares both fields.
 */
package zenvetia.core.crypto.pkcs7;

import java.math.BigInteger;
import java.security.cert.X509Certificate;

import zenvetia.core.crypto.asn1.Asn1;
import zenvetia.core.crypto.asn1.Asn1Exception;
import zenvetia.core.crypto.asn1.Integer;
import zenvetia.core.crypto.asn1.Sequence;
import zenvetia.core.crypto.x509.X500Name;
import zenvetia.core.crypto.x509.X509CertImpl;

/**
 * Implement a class for certificate identification
 */
public final class IssuerAndSerialNumber extends Sequence {

	private X500Name issuer;
	private BigInteger serialNumber;
	
	public IssuerAndSerialNumber(X509Certificate x509) {
		
		try {
			// Re-parsing the encoding through X509CertImpl yields the issuer DN as an X500Name,
			// which the cast below requires.
			X509Certificate x = new X509CertImpl(x509.getEncoded());
			issuer = (X500Name) x.getIssuerDN();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		addComponent(issuer); 
		
		serialNumber = x509.getSerialNumber();
		addComponent(new Integer(serialNumber));
	}
	
	public IssuerAndSerialNumber(byte[] data) throws Asn1Exception {
		
		// decode the given data
		doDecode(data);
		issuer = new X500Name(((Asn1) components.elementAt(0)).encode());
		serialNumber = ((Integer) components.elementAt(1)).getBigInteger();
	}
	
	public boolean equals(Object anObject) {
		if (anObject == null)
			return(false);	
		
		IssuerAndSerialNumber obj = (IssuerAndSerialNumber) anObject;
		BigInteger objSerialNumber = obj.getSerialNumber();
		X500Name objIssuer = obj.getIssuer();
		
		// Serial numbers are compared first, so a mismatch there skips the name comparison.
		return (serialNumber.equals(objSerialNumber) &&
				issuer.equals(objIssuer) );
	}
	
	/**
	 * @return Returns the issuer.
	 */
	public X500Name getIssuer() {
		return issuer;
	}
	/**
	 * @return Returns the serialNumber.
	 */
	public BigInteger getSerialNumber() {
		return serialNumber;
	}
	
	public int hashCode() {
		// A constant hash keeps equal instances in agreement, and every instance lands in the same
		// hash bucket.
		return 42;
	}	
}
