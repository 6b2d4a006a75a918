/*
 * Reads the PBES2 parameters out of a full EncryptedPrivateKeyInfo encoding. The constructor walks
 * the decoded sequence by fixed positions and fills fields that the getters return unchanged. A
 * missing element or an unexpected element type surfaces as a runtime exception from the element
 * lookups or casts.
 */
package zenvetia.core.crypto.pkcs;

import java.util.Vector;

import zenvetia.core.crypto.asn1.Asn1Exception;
import zenvetia.core.crypto.asn1.OctetString;
import zenvetia.core.crypto.asn1.Oid;
import zenvetia.core.crypto.asn1.Sequence;

public class AlgorithmIdPBES2 extends Sequence {
	private String oidKeyDerivationFunc;
	private String oidEncryptionScheme;
	private byte[] salt;
	private int iterationCount;
	/**
	 * Nothing assigns this after the initializer, so getDKLen returns 16 whatever the encoding
	 * holds.
	 */
	private int dkLen = 16;
	private String encAlg;
	private byte[] iv;
	private byte[] encryptedKey;
	
	public AlgorithmIdPBES2(byte[] encoded) throws Asn1Exception {
		doDecode(encoded);
		// PBES2 parameters: key derivation function (salt, iteration count)
		// followed by the encryption scheme (algorithm, IV)
		Vector tmp = ((Sequence)components.elementAt(0)).getComponents();
		// Holds the OID at the head of the outer algorithm identifier, ahead of its parameter
		// sequence. Inside that sequence come the derivation function (OID, then salt and
		// iteration count) and the cipher (OID, then IV).
		oidEncryptionScheme = ((Oid)tmp.elementAt(0)).getOid();
		tmp = ((Sequence)tmp.elementAt(1)).getComponents();
		Vector tmpDeriv = ((Sequence)tmp.elementAt(0)).getComponents();
		oidKeyDerivationFunc = ((Oid)tmpDeriv.elementAt(0)).getOid();
		tmpDeriv = ((Sequence)tmpDeriv.elementAt(1)).getComponents();
		salt = ((OctetString)tmpDeriv.elementAt(0)).getContents();
		iterationCount = ((zenvetia.core.crypto.asn1.Integer)tmpDeriv.elementAt(1)).getInt();
		Vector tmpEnc = ((Sequence)tmp.elementAt(1)).getComponents();
		encAlg = ((Oid)tmpEnc.elementAt(0)).getOid();
		iv = ((OctetString)tmpEnc.elementAt(1)).getBytes();
		// The encrypted key is the second top-level component, beside the algorithm identifier
		// rather than inside it.
		encryptedKey = ((OctetString)components.elementAt(1)).getBytes();
	}
	
	public int getDKLen() {
		return dkLen;
	}
	
	public byte[] getEncryptedKey() {
		return encryptedKey;
	}
	
	public byte[] getIV() {
		return iv;
	}
	
	public int getIterationCount() {
		return iterationCount;
	}
	
	public byte[] getSalt() {
		return salt;
	}
}
