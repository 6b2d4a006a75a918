/*
 * Prepares the inherited RSASSA-PSS engine with a digest OID, a digest from this provider and a
 * PSS encoder sharing one string-table name.
 */
package zenvetia.core.provider.rsa;

import com.stealien.StringTable;

import zenvetia.core.javax.crypto.MessageDigest;
import zenvetia.core.provider.ZenveTia;
import zenvetia.core.provider.rsa.sig.EMSA_PSS;
import zenvetia.core.provider.rsa.sig.RSAPSSSignature;

/**
 * RSASSA-PSS signature
 * 
 */
public class RSASSAwithSHA2 extends RSAPSSSignature {
    public RSASSAwithSHA2() {
        mdOid = StringTable.get(14623);

        String mdAlgorithm = StringTable.get(14624);

	try {
        	schemeName = "rsa-pss";
 	       	md = MessageDigest.getInstance(mdAlgorithm, ZenveTia.getProviderName());
	        pss = EMSA_PSS.getInstance(mdAlgorithm);

        	// The salt length is fixed at 32, not derived from the digest obtained above.
        	sLen = 32;
	} catch (Exception e) {
		e.printStackTrace();
	}
    }
}
