/*
 * Configures the inherited PKCS #1 v1.5 signature engine by filling in its digest OID and scheme
 * name, plus a digest from this provider and an encoder, both looked up by one string-table name.
 */
package zenvetia.core.provider.rsa;

import com.stealien.StringTable;

import zenvetia.core.javax.crypto.MessageDigest;
import zenvetia.core.provider.ZenveTia;
import zenvetia.core.provider.rsa.sig.EMSA_PKCS1_V1_5;
import zenvetia.core.provider.rsa.sig.RSAPKCS1V1_5Signature;

/**
 * RSASSA-PKCS1-v1.5 This class implements RSA and Public Key Cryptography
 * Standard #1 Version 1.5
 * 
 */
public class RSASSA_PKCS1_V1_5withSHA1 extends RSAPKCS1V1_5Signature {
    public RSASSA_PKCS1_V1_5withSHA1() {
        mdOid = StringTable.get(14617);

        String mdAlgorithm = StringTable.get(14618);

	// A failure in either lookup is printed and not rethrown, so construction still completes.
	try {
        	schemeName = "rsa-pkcs1-v1.5";
 	       	md = MessageDigest.getInstance(mdAlgorithm, ZenveTia.getProviderName());
	        pkcs1 = EMSA_PKCS1_V1_5.getInstance(mdAlgorithm);
	} catch (Exception e) {
		e.printStackTrace();
	}
    }
}
