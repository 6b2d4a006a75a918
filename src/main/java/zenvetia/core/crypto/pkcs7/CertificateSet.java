/*
 * Pairs a set of X509Certificate objects with their ASN.1 SET OF encoding. The one-argument
 * constructor adds each certificate's DER form as its own component, while the two-argument one
 * nests them all in a single SEQUENCE. Decoding parses each component with a CertificateFactory.
 * If that fails, it retries on the first component as an explicitly tagged certificate.
 */
package zenvetia.core.crypto.pkcs7;

import com.stealien.const_;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import zenvetia.core.crypto.asn1.Asn1;
import zenvetia.core.crypto.asn1.Asn1Exception;
import zenvetia.core.crypto.asn1.Explicit;
import zenvetia.core.crypto.asn1.Sequence;
import zenvetia.core.crypto.asn1.SetOf;

/**
 * Implement CertificateSet for storing list of certificate
 */
public final class CertificateSet extends SetOf {

	// the unencoded certificate set
	private Set certs;

	public CertificateSet(Set certs) throws Asn1Exception, CertificateException {
		this.certs = certs;
		Iterator i = this.certs.iterator();
		
		while (i.hasNext()) {
			X509Certificate x509cert = (X509Certificate) i.next();
			addComponent(Asn1.decode(x509cert.getEncoded()));
		}	
	}
	
	public CertificateSet(Set certs, boolean oracleTSA) throws Asn1Exception, CertificateException {
		this.certs = certs;
		
		// The SET OF then holds one component, a SEQUENCE of all the certificates, instead of one
		// component per certificate.
		Sequence certSQ = new Sequence();
		
		Iterator i = this.certs.iterator();
		
		while (i.hasNext()) {
			X509Certificate x509cert = (X509Certificate) i.next();
			certSQ.addComponent(Asn1.decode(x509cert.getEncoded()));
		}	
		
		addComponent(certSQ);
	}
	
	public CertificateSet(byte[] encoding) throws Asn1Exception {
		
		String certFF = const_.S5(13405);
		doDecode(encoding);
		
		// Any exception, such as a component that is not a certificate, abandons this pass and
		// falls through to the single-certificate fallback below.
		try {
			CertificateFactory certFactory = CertificateFactory.getInstance(certFF);
			
			certs = new HashSet();
			for (int i=0; i<components.size(); i++) {
				certs.add((X509Certificate) certFactory.generateCertificate(new ByteArrayInputStream(((Asn1) components.elementAt(i)).encode())));
			}	
			return;			
		} catch (Exception e) {
		}
		
		// The fallback reads only the first component and unwraps its explicit tag before parsing.
		Explicit memberCert = (Explicit) components.elementAt(0);
		
		try {
			CertificateFactory certFactory = CertificateFactory.getInstance(certFF);
			X509Certificate cert = (X509Certificate) certFactory.generateCertificate(new ByteArrayInputStream(memberCert.getComponent().encode()));
			certs.add(cert);
		} catch (Exception e) {
			System.out.println(const_.S5(13406));
		}
	}
	
	public Set getCerts() {
		return certs;
	}
}
