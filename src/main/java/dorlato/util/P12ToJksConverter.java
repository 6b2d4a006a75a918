/*
 * Copies the private-key entries of a PKCS12 keystore into a new JKS keystore file. convert takes
 * the PKCS12 path, its password, the JKS path and an optional JKS password, and stores them in the
 * static fields, so these fields keep the values of the last call.
 */
package dorlato.util;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.KeyStore;
import java.util.Enumeration;

public class P12ToJksConverter {
	public static String p12File = "file.p12";
	public static String jksFile = "file.jks";
	public static String jksPassword = "111111";
	
	public static void convert(String[] args) {		
		try {
			if (args.length < 3) {
				System.out.println("Usage: dorlato.util.ConvertP12toJKS p12_file p12_pwd jks_file [jks_pwd]");
				System.exit(1);
			}
			String p12Password;
			p12File = args[0];
			p12Password = args[1];
			jksFile = args[2];
			// Without a fourth argument, jksPassword keeps its current value.
			if (args.length > 3)
				jksPassword = args[3];
		    
		    KeyStore p12 = KeyStore.getInstance("PKCS12");		    

		    
		    FileInputStream inpStream = new FileInputStream(p12File);          

		    
		    // A blank or whitespace-only JKS password leaves jksChars null. That null is then used
		    // both for each key entry and for storing the file.
		    char[] jksChars = null;
			if (jksPassword != null && (!jksPassword.trim().equals("")))
				jksChars = jksPassword.toCharArray();			
		    
		    p12.load(inpStream, p12Password.toCharArray());

		    inpStream.close();

		    KeyStore jks = KeyStore.getInstance("JKS");
		    // Loading from a null stream creates an empty keystore. This must happen before
		    // setKeyEntry or store, which throw on an uninitialized keystore.
		    jks.load(null, jksChars);		

		    Enumeration eAliases = p12.aliases();
		    while (eAliases.hasMoreElements()) {
		        String strAlias = (String)eAliases.nextElement();
		        System.out.println("alias=[" + strAlias + "]");
		        // Certificate-only entries are skipped. Each key is recovered with the PKCS12
		        // password and stored under the same alias with the same certificate chain.
		        if ( p12.isKeyEntry(strAlias) ) {
		           jks.setKeyEntry(strAlias, p12.getKey(strAlias, p12Password.toCharArray()),
		        		   jksChars, p12.getCertificateChain(strAlias));
		           System.out.println("set Key Entry: " + strAlias);
		        }
		    }
		    FileOutputStream out = new FileOutputStream(jksFile);
		    jks.store(out, jksChars);
		    out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
