package dorlato.jce.provider.pkcs12;

import dorlato.cert.asn1.ASN1Element;
import dorlato.cert.asn1.ASN1Sequence2;
import dorlato.cert.asn1.Asn1Parser;
import dorlato.cert.asn1.OctetStringData;
import dorlato.cert.asn1.SignatureValue;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.PKCS12Attribute;
import java.security.Provider;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

/**
 * A PKCS#12 file read by the platform's PKCS#12 key store. getKey gives the key as the
 * certificate store keeps it: a list of the PKCS#1 RSAPrivateKey bytes and the bytes of the
 * key's randomNum attribute (KISA, 1.2.410.200004.10.1.1.3), or null when it has none.
 */
public class Pkcs12KeyStore {
	public static final String RANDOM_NUM_OID = "1.2.410.200004.10.1.1.3";

	private final KeyStore store;
	private char[] password;

	public Pkcs12KeyStore(Provider provider) throws GeneralSecurityException {
		store = provider == null ? KeyStore.getInstance("PKCS12") : KeyStore.getInstance("PKCS12", provider);
	}

	public void load(InputStream in, char[] password) throws IOException, GeneralSecurityException {
		store.load(in, password);
		this.password = password == null ? null : password.clone();
	}

	public Enumeration aliases() throws GeneralSecurityException {
		return store.aliases();
	}

	/** The key of the alias, as a list of its PKCS#1 bytes and its randomNum (or null). */
	public Object getKey(String alias, char[] keyPassword) throws GeneralSecurityException, IOException {
		char[] pw = keyPassword != null ? keyPassword : password;
		KeyStore.Entry entry = store.getEntry(alias, new KeyStore.PasswordProtection(pw));
		if (!(entry instanceof KeyStore.PrivateKeyEntry)) {
			return null;
		}
		KeyStore.PrivateKeyEntry keyEntry = (KeyStore.PrivateKeyEntry) entry;
		// PrivateKeyInfo: version, algorithm, OCTET STRING with the PKCS#1 key
		ASN1Sequence2 info = (ASN1Sequence2) Asn1Parser.parse(keyEntry.getPrivateKey().getEncoded());
		List key = new ArrayList(2);
		key.add(info.getObjectAt(2, OctetStringData.class).getOctets());
		byte[] randomNum = null;
		for (Iterator it = keyEntry.getAttributes().iterator(); it.hasNext();) {
			Object a = it.next();
			if (a instanceof PKCS12Attribute && RANDOM_NUM_OID.equals(((PKCS12Attribute) a).getName())) {
				// Attribute: SEQUENCE { OID, SET { BIT STRING } }
				ASN1Sequence2 attribute = (ASN1Sequence2) Asn1Parser.parse(((PKCS12Attribute) a).getEncoded());
				ASN1Element value = attribute.getObjectAt(1, ASN1Sequence2.class).getEntries().nextElement();
				randomNum = value instanceof SignatureValue ? ((SignatureValue) value).getBytes() : value.getContent();
			}
		}
		key.add(randomNum);
		return key;
	}

	public Certificate getCertificate(String alias) throws GeneralSecurityException {
		return store.getCertificate(alias);
	}

	public Certificate[] getCertificateChain(String alias) throws GeneralSecurityException {
		return store.getCertificateChain(alias);
	}
}
