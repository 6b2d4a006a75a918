/*
 * Builds a JKS keystore holding one private key entry: the key is read from a file by
 * RSAPrivateCrtKeyImpl and paired with one X.509 certificate. The key's encoded form is also
 * written to the key file's path plus ".out". The JKS password protects both the entry and the
 * file, and failures are printed, not thrown.
 */
package dorlato.util;

import dorlato.jce.provider.rsa.RSAPrivateCrtKeyImpl;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

public class P1ToJksConverter {
	static String jksFile = "file.jks";
	static String jksPassword = "111111";
	static String alias = "1";
	
	public static void convert(String[] args) {		
		try {
			// All five arguments are required: the key file, the certificate file, the JKS file,
			// the JKS password and the alias.
			if (args.length < 5) {
				System.out.println("Usage: dorlato.util.ConvertP1toJKS p1key cert jks_file jks_pwd alias");
				System.exit(1);
			}
			String keyFile;
			String certFile;
			keyFile = args[0];
			certFile = args[1];
			jksFile = args[2];
			jksPassword = args[3];
			alias = args[4];
		    
		    // A blank or whitespace-only password leaves jksChars null for both the entry and the
		    // store.
		    char[] jksChars = null;
			if (jksPassword != null && (!jksPassword.trim().equals("")))
				jksChars = jksPassword.toCharArray();

			FileInputStream inpStream = new FileInputStream(keyFile);
			RSAPrivateCrtKeyImpl key = new RSAPrivateCrtKeyImpl(inpStream);
			inpStream.close();			
			
			
		    // write the encoded private key to <keyFile>.out
			FileOutputStream outStream = new FileOutputStream(keyFile + ".out");
			byte[] keyData = key.getEncoded();
			outStream.write(keyData);
			outStream.close();
			
		    // read certificate
			FileInputStream certStream = new FileInputStream(certFile);
			CertificateFactory cf = CertificateFactory.getInstance("X.509");
			// Only the first certificate in the file is read.
			Certificate cert = cf.generateCertificate(certStream);
			
		    KeyStore jks = KeyStore.getInstance("JKS");
		    jks.load(null, jksChars);		

			System.out.println("alias=[" + alias + "] " + key.getAlgorithm() +  " " + 
					key.getFormat());
			// The chain is just this one certificate; setKeyEntry needs a chain when the key is a
			// private key.
			Certificate[] chain = {cert};
	        jks.setKeyEntry(alias, key, jksChars, chain);

		    // Any existing file at jksFile is overwritten.
		    FileOutputStream out = new FileOutputStream(jksFile);
		    jks.store(out, jksChars);
		    out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
