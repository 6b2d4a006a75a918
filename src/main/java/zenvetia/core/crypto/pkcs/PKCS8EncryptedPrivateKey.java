/*
 * Holds one private key, either given directly or recovered by password from an
 * EncryptedPrivateKeyInfo encoding. For a decoded instance, decrypt must run before getPrivateKey
 * or getRandom return anything. It rejects one algorithm OID, maps the others to a named
 * password-based cipher, and gets the salt and iteration count from the algorithm parameters. It
 * then decrypts and parses the plaintext as a PrivateKeyInfo whose key becomes an RSA CRT private
 * key.
 */
package zenvetia.core.crypto.pkcs;

import com.stealien.const_;

import java.security.AlgorithmParameters;
import java.security.PrivateKey;
import java.security.spec.InvalidKeySpecException;

import zenvetia.core.crypto.asn1.Asn1;
import zenvetia.core.crypto.asn1.Asn1Exception;
import zenvetia.core.crypto.asn1.OctetString;
import zenvetia.core.crypto.asn1.Sequence;
import zenvetia.core.crypto.x509.AlgorithmId;
import zenvetia.core.javax.crypto.Cipher;
import zenvetia.core.javax.crypto.spec.PBEParameterSpec;
import zenvetia.core.provider.ZenveTia;
import zenvetia.core.provider.pbe.PBEKey;
import zenvetia.core.provider.rsa.RSAPrivateCrtKey;

public class PKCS8EncryptedPrivateKey {
    private EncryptedPrivateKeyInfo epki = null;

    private PrivateKey priv = null;
    private int ITERATION_COUNT = 1024;
    private int SALT_LENGTH = 8;
 
    
    private byte[] randomNum;

    /**
     * cache to keep (repeatable) Class reference of PBEParameterSpec 
     */
    static Class  cachedPbeSpecClass;

    public PKCS8EncryptedPrivateKey(PrivateKey priv) {
        this.priv = priv;
    }

    public PKCS8EncryptedPrivateKey(byte[] encoded) throws Asn1Exception {

        ((Sequence) Asn1.decode(encoded)).getComponents();

        try {
            // A ClassCastException here is only printed and epki stays null, so decrypt and
            // getKeyEncAlgorithm would then throw NullPointerException.
            epki = new EncryptedPrivateKeyInfo(encoded);
        } catch (ClassCastException evt) {
            evt.printStackTrace();
        }

    }

    public void decrypt(String pin) throws java.security.spec.InvalidKeySpecException, Exception {
        // Uses the platform default charset, so a non-ASCII PIN yields platform-dependent bytes.
        decrypt(pin.getBytes());
    }

    public void decrypt(byte[] pwd) throws java.security.spec.InvalidKeySpecException, Exception {

    	// This check sits outside the try, so its exception reaches the caller without being
    	// rewrapped, and no decryption is attempted.
    	if(epki.getEncryptionAlgorithm().getOid().equals(const_.S5(13402))) throw new Exception(const_.S5(13404));
    	
        try {
            byte[] data = epki.getEncryptedKey();
            AlgorithmId id = epki.getEncryptionAlgorithm();

            Cipher myCipher;
            // Each supported OID selects a provider cipher by name. An unknown OID throws below,
            // and the outer catch rewraps that exception too.
            if (id.getOid().equals("1.2.410.200004.1.15"))  {
                myCipher = Cipher.getInstance("PBEwithSHA1andSEED-CBC2", ZenveTia.getProviderName());
            }
          else if (id.getOid().equals("1.2.840.113549.1.5.3"))
    { myCipher = Cipher.getInstance("PBEwithMD5andDES-CBC", ZenveTia.getProviderName()); 
    }
    else if (id.getOid().equals("1.2.840.113549.1.12.1.3"))
    	{myCipher = Cipher.getInstance("PBEwithSHAandDESede-CBC", ZenveTia.getProviderName());
	}
   else if (id.getOid().equals("1.2.410.200004.1.4")) {
        myCipher = Cipher.getInstance("PBEwithSHA1andSEED-CBC", ZenveTia.getProviderName());
    } else {
                throw new InvalidKeySpecException("Unknown encryption algorithm!!");
            }
            

            PBEParameterSpec pbeSpec = null;
            try {
                AlgorithmParameters pbePrm = id.getParams();

                // The static cache means Class.forName runs at most once per loaded class. A
                // lookup failure becomes NoClassDefFoundError, an Error, so neither catch here
                // intercepts it.
                Class cls = cachedPbeSpecClass;        // try use previous class reference
                if( cls == null) {
                    try {
                        cls = Class.forName( "zenvetia.core.javax.crypto.spec.PBEParameterSpec");
                    } catch (ClassNotFoundException ce) {
                        NoClassDefFoundError ne = new NoClassDefFoundError(ce.getMessage());
                        throw ne;
                    }
                    cachedPbeSpecClass = cls;    // remember last class reference
                }
                pbeSpec = (PBEParameterSpec) pbePrm.getParameterSpec(cls);
            } catch (Exception e) {                // fall back to decoding salt and iteration count directly
                // Fallback: the raw parameter bytes are decoded as a sequence holding the salt
                // octet string first, then the iteration count integer.
                Sequence seqID = (Sequence) Asn1.decode(id.getp());
                OctetString saltInPbeSpec =
                    (OctetString) seqID.getComponents().elementAt(0);
                zenvetia.core.crypto.asn1.Integer itr =
                    (zenvetia.core.crypto.asn1.Integer) (seqID
                        .getComponents().elementAt(1));

                pbeSpec =
                    new PBEParameterSpec(
                        saltInPbeSpec.getContents(),
                        itr.getInt());
            }

            // 2 = decrypt mode
            myCipher.init(2, new PBEKey(pwd), pbeSpec);
            // A failure here, in the PrivateKeyInfo parse, or in building the key is rethrown by
            // the outer catch as one exception carrying the original as its cause.
            data = myCipher.doFinal(data);

            PrivateKeyInfo pki = new PrivateKeyInfo(data); 
            randomNum = pki.getRandom();
            // The key bytes are always built as an RSA CRT key, whatever algorithm the
            // PrivateKeyInfo names.
            priv = new RSAPrivateCrtKey(pki.getEncodedKey());

            
        } catch (Exception ev) {
			throw new Exception(const_.S5(13403),ev);
        }

    }
    
    public String getKeyEncAlgorithm() {
		return epki.getEncryptionAlgorithm().getOid();
	}

    public PrivateKey getPrivateKey() {
        // Null for an instance built from an encoding until decrypt succeeds.
        return priv;
    }

    public byte[] getRandom() {
        // Null unless decrypt succeeded and the PrivateKeyInfo carried attributes.
        return randomNum;
    }

}
