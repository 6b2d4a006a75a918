/*
 * Supplies an X509 trust manager for TLS through the TrustManagerFactorySpi hooks. One of the
 * engineInit overloads fills a ChainTrustManager with anchor certificates, taken from a key store
 * (built from system properties when none is given) or from a parameter object, and
 * engineGetTrustManagers hands out that instance. On each check the manager resets its trusted
 * list to those anchors and may extend it with a key store fetched by reflection from a class
 * named in a property. It then walks the presented chain, checking validity, CA status and each
 * link's signature, and requires the last issuer to match a trusted subject whose key verifies the
 * last certificate. For three algorithm names, RSA signatures go through verifySignature, which
 * recomputes the digest and parses the decrypted block by hand; other algorithms use the
 * certificate's own verify.
 */
package dorlato.encoding2;

import dorlato.encoding.CertificateTrustParameters;
import dorlato.encoding.EmptyTrustParameters;
import dorlato.crypto.digest.Digest;
import dorlato.crypto.digest.DigestRegistry;
import dorlato.tool.RSA;
import dorlato.crypto.util.Util;

import com.stealien.const_;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.AccessController;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Principal;
import java.security.PrivilegedExceptionAction;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;

import javax.net.ssl.ManagerFactoryParameters;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactorySpi;
import javax.net.ssl.X509TrustManager;

/**
 * SSL 인증서 체인을 검증하는 TrustManagerFactory.
 */
public class CustomTrustManagerFactory extends TrustManagerFactorySpi {
    /**
     * Built once at class initialisation by joining property lookups and fixed strings.
     */
    private static final String logPrefix =
    		BTManagerImplementation.getProperty(const_.S1(2748)) +
    		BTManagerImplementation.getProperty(const_.S1(2749)) +
    		const_.S1(2750) +
    		BTManagerImplementation.getProperty(const_.S1(2749)) +
    		const_.S1(2751) +
    		BTManagerImplementation.getProperty(const_.S1(2749)) +
    		const_.S1(2752);
    
    /**
     * Read once when the class is initialised; every debug log below depends on it.
     */
    static final boolean debugEnabled = Config.debug;
    /**
     * Null until one engineInit overload runs, and engineGetTrustManagers rejects that state.
     */
    private ChainTrustManager trustManager;

    /**
     * Checks an RSA signature over dataToVerify by public-key exponentiation and parses the
     * resulting block by hand. It returns normally on success and throws IllegalArgumentException
     * on any mismatch in length, padding, header or hash.
     */
    public void verifySignature(Digest digest, 
    		                    byte[] dataToVerify, 
    		                    PublicKey publicKey, 
    		                    byte[] sig) {
        digest.update(dataToVerify, 0, dataToVerify.length);
        byte[] hash = digest.digest();
        BigInteger sigInt = new BigInteger(1, sig); // always positive
        // The cast throws ClassCastException for a non-RSA key; validateChain passes an
        // RSAPublicKey, either directly or through RsaPublicKeyAdapter.
        BigInteger decryptedSigInt = RSA.verify((RSAPublicKey) publicKey, sigInt);
        byte[] decryptedBytes = decryptedSigInt.toByteArray();
        // EM = 0x00 || 0x01 || PS (0xff...) || 0x00 || DigestInfo; toByteArray() drops the leading 0x00
        if (decryptedBytes.length != sig.length - 1 || decryptedBytes[0] != 1) {
            throw new IllegalArgumentException(const_.S1(2755));
        }
        // i scans the 0xff padding from index 1. Afterwards i - 1 is the number of padding bytes
        // and i points at the expected zero separator.
        int i = 1;
        while (i < decryptedBytes.length && decryptedBytes[i] == (byte)0xff) {
            i++;
        }
        // Requires at least 8 padding bytes followed by a zero separator. Running off the end of
        // the block also fails.
        if (i - 1 < 8 || i >= decryptedBytes.length || decryptedBytes[i] != 0) {
            throw new IllegalArgumentException(const_.S1(2753));
        }
        // Step past the separator so that i marks the start of the DigestInfo.
        i++;
        
        int digestLen = digest.getDigestSize();
        byte[] prefix = digestInfoPrefix(digestLen);
        // The remainder must be exactly the prefix plus the digest. Example with a 32-byte digest:
        // the prefix is 19 bytes, so 51 bytes must follow the separator. In a 255-byte block that
        // puts the separator at index 203, after 202 padding bytes. An unsupported digest size
        // gives a null prefix and fails here.
        if (prefix == null || decryptedBytes.length - i != prefix.length + digestLen) {
            throw new IllegalArgumentException(const_.S1(2753));
        }
        // Byte-for-byte comparison of the DER header; a single differing byte rejects the
        // signature.
        for (int j = 0; j < prefix.length; j++) {
            if (decryptedBytes[i + j] != prefix[j]) {
                throw new IllegalArgumentException(const_.S1(2753));
            }
        }
        // The trailing digestLen bytes are the embedded hash, which must equal the recomputed one.
        byte[] hashInSig = new byte[digestLen];
        System.arraycopy(decryptedBytes, i + prefix.length, hashInSig, 0, digestLen);
        if (!Arrays.equals(hash, hashInSig)) {
            throw new IllegalArgumentException(const_.S1(2754));
        }
    }

    /**
     * Returns the fixed DER DigestInfo header for the given digest size, or null for any size not
     * listed. Each hex string is decoded at two characters per byte, so the header is half the
     * string's length; for example, 38 characters give 19 bytes.
     */
    private static byte[] digestInfoPrefix(int digestLen) {
        String hex;
        switch (digestLen) {
            case 16: hex = "3020300c06082a864886f70d020505000410"; break;
            case 20: hex = "3021300906052b0e03021a05000414"; break;
            case 28: hex = "302d300d06096086480165030402040500041c"; break;
            case 32: hex = "3031300d060960864801650304020105000420"; break;
            case 48: hex = "3041300d060960864801650304020205000430"; break;
            case 64: hex = "3051300d060960864801650304020305000440"; break;
            default: return null;
        }
        byte[] prefix = new byte[hex.length() / 2];
        for (int j = 0; j < prefix.length; j++) {
            prefix[j] = (byte) Integer.parseInt(hex.substring(2 * j, 2 * j + 2), 16);
        }
        return prefix;
    }

	/*
	 * (non-Javadoc)
	 * @see javax.net.ssl.TrustManagerFactorySpi#engineGetTrustManagers()
	 */
	@Override
	protected TrustManager[] engineGetTrustManagers() {
		 // Returns the single shared manager. Repeated calls hand back the same instance, so its
		 // working state is shared by everyone who uses it.
		 if (trustManager == null) {
	            throw new IllegalStateException(const_.S1(2756));
	        }
	     return new TrustManager[] { trustManager };
	}

	/*
	 * (non-Javadoc)
	 * @see javax.net.ssl.TrustManagerFactorySpi#engineInit(java.security.KeyStore)
	 */
	@Override
	protected void engineInit(KeyStore ks) throws KeyStoreException {
		// Collects every X509 entry found in the key store; these become the manager's anchors.
		LinkedList certlist = new LinkedList();
		
		String tag = const_.S1(2757);
        // No store given: build one from system properties, falling back to the platform default
        // store type.
        if (ks == null) {
        	if (debugEnabled) {
                Log2.debug(tag, const_.S1(2758));
        	}
            String ksType = BTManagerImplementation.getProperty(const_.S1(2759));
            if ( ksType == null ){
            	ksType = KeyStore.getDefaultType();
            }
            ks = KeyStore.getInstance(ksType);
            try {
            	
        		final String trustStore = BTManagerImplementation.getProperty("javax.net.ssl.trustStore");
            	if (debugEnabled) {
                    Log2.debug(tag, "trustStore: " + trustStore);
                }
            	if ( trustStore != null ){
            		// The file is opened inside doPrivileged, so it is read with this code's
            		// permissions. A missing file arrives as PrivilegedActionException.
            		FileInputStream fis =
            				(FileInputStream) AccessController.doPrivileged(new PrivilegedExceptionAction() {
			                    public Object run() throws FileNotFoundException {
			                        return new FileInputStream(trustStore);
			                    }
			                });
            		String prop = BTManagerImplementation.getProperty("javax.net.ssl.trustStorePassword");
                    // If the password property is absent, null is passed to load.
                    ks.load(fis, (prop != null) ? (prop.toCharArray()) : null);
                    if (debugEnabled) {
                        Log2.debug(tag, "trustStore load success..");
                    }
            	} else {
	                ks.load(null, null); // prepare empty keystore
	                if (debugEnabled) {
	                    Log2.debug(tag, "prepare empty trustStore..");
	                }
            	}
            } catch (java.security.PrivilegedActionException e ){
            	throw new KeyStoreException(e.toString());
            }catch (java.io.IOException e ){
            	throw new KeyStoreException(e.toString());
            }catch (java.security.cert.CertificateException e ){
            	throw new KeyStoreException(e.toString());
            }catch (java.security.NoSuchAlgorithmException e ){
            	throw new KeyStoreException(e.toString());
            }
            
        } else {
            try {
            	// KeyStore methods throw on a caller's store that was never loaded. Loading it
            	// with null turns it into an empty store, which yields no anchors.
            	if (!isLoaded(ks)) {
            		ks.load(null, null);
            		if (debugEnabled) {
                        Log2.debug(tag, "initialize store ..");
                    }
            	}
            } catch (java.io.IOException e) {
            	throw new KeyStoreException(e.toString());
            } catch (java.security.cert.CertificateException e){
            	throw new KeyStoreException(e.toString());
            } catch (java.security.NoSuchAlgorithmException e ){
            	throw new KeyStoreException(e.toString());
            }
        }
        
        tag = const_.S1(2760);
        // Entries that are not X509, and aliases with no certificate, are skipped. Anchor order
        // follows the alias enumeration.
        if (ks != null) {
            Enumeration e = ks.aliases();
            if (debugEnabled) {
                Log2.debug(tag, const_.S1(2761));
            }
            while (e.hasMoreElements()) {
                String alias = (String) e.nextElement();
                Certificate cert = ks.getCertificate(alias);
                if (!(cert instanceof X509Certificate)) {
                	if (debugEnabled) {
                        Log2.debug(tag, const_.S1(2762) + alias + const_.S1(2763));
                    }
                    continue;
                }
                certlist.add(cert);
                if (debugEnabled) {
                    Log2.debug(tag, const_.S1(2762) + alias + const_.S1(2764));
                }
            }
        }
        // Replaces any previous manager. Managers already handed out keep their old anchors.
        trustManager = new ChainTrustManager((X509Certificate[]) certlist.toArray(new X509Certificate[certlist.size()]));
        if (debugEnabled) {
            Log2.debug(tag, certlist.size() + const_.S1(2765));
        }
	}

	/**
	 * KeyStore.size throws KeyStoreException on an uninitialised store, and that exception is used
	 * here as the test for whether the store is loaded.
	 */
	private static boolean isLoaded(KeyStore ks) {
		try {
			ks.size();
			return true;
		} catch (KeyStoreException e) {
			return false;
		}
	}

	/*
	 * (non-Javadoc)
	 * @see javax.net.ssl.TrustManagerFactorySpi#engineInit(javax.net.ssl.ManagerFactoryParameters)
	 */
	@Override
	protected void engineInit(ManagerFactoryParameters spec)
			throws InvalidAlgorithmParameterException {
		// Certificate parameters supply the anchors directly. Empty parameters give a manager that
		// can accept a chain only if the reflective store adds anchors during validation. Any
		// other type, including null, is rejected.
		if ( spec instanceof CertificateTrustParameters ){
            if (debugEnabled) {
                Log2.debug(const_.S1(2766), const_.S1(2767));
            }
			trustManager = new ChainTrustManager(((CertificateTrustParameters)spec).getCertificates());
		} else if (spec instanceof EmptyTrustParameters) {
			trustManager = new ChainTrustManager(new X509Certificate[0]);
		} else {
			throw new InvalidAlgorithmParameterException();
		}
	}
	
	/**
	 * Keeps the anchors fixed at construction in initialCertificates and a working list in
	 * trustedCertificates. validateChain rebuilds the working list on every call, and
	 * getAcceptedIssuers reads it.
	 */
	private class ChainTrustManager implements X509TrustManager {
		private X509Certificate [] initialCertificates;
		private X509Certificate [] trustedCertificates;
		
		
		ChainTrustManager(X509Certificate[] trustedCerts ){
			initialCertificates = trustedCerts;
		}
	    private void validateChain(X509Certificate[] certs, 
	    							String authType ) 
	    								throws CertificateException {
	        String tag = const_.S1(2719);	
	        
	        String topfile = "";
	        // 1. initialise trustedCertificates with initial certificate
	        if (debugEnabled) {
	            Log2.debug(tag, const_.S1(2718));
	        }
			// Reset on each call so that an extended list from an earlier call does not carry
			// over.
			trustedCertificates = initialCertificates;
	            
			
			 // The do/while(false) lets each break skip the rest of the extension step and fall
			 // through to the chain checks.
			 do {
				 
				 // The property names a class whose static methods are called by reflection.
				 // Without the property the anchors stay as initialised.
				 topfile = BTManagerImplementation.getProperty(const_.S1(2720));
				 if (topfile == null) {
					 break;
				 }

				 try {
					 
					 Class certLoader = Class.forName(topfile);
					 
					 // Both methods must be static and take no parameters. A missing method, or a
					 // null Boolean on unboxing, throws and is logged by the catch below, which
					 // leaves the initial anchors in place.
					 Method method = certLoader.getDeclaredMethod("getServerCertTrustFlag", null);
					 boolean flag = (Boolean) method.invoke(null, null);
					 
					 // flag off: the chain is checked against the initial certificates only
					 if (!flag) {
						if (debugEnabled) Log2.debug(tag, " ----- [checkTrusted] " + flag);
						break;
					 }
					 
					if (debugEnabled)
						Log2.debug(tag, " ----- re-initialize Trusted Certificates List " + flag);
					 
					// The extended list puts the key store's X509 entries first and appends the
					// initial anchors after them; duplicates are not removed.
					List certlist = new LinkedList();
					KeyStore keystore = null;
					
					 
					method = certLoader.getDeclaredMethod("getTrustedCertificates", null);
					keystore = (KeyStore) method.invoke(null, null);

					 if (keystore != null) {
						 Enumeration enumeration = keystore.aliases();
						 while (enumeration.hasMoreElements()) {
							 String alias = (String) enumeration.nextElement();
							 Certificate cert = keystore.getCertificate(alias);
							 if (!(cert instanceof X509Certificate)) {
								 if (debugEnabled)
								 Log2.debug(tag, const_.S1(2722) + alias + " skipped");
								 continue;
							 }
							 certlist.add(cert);
							 if (debugEnabled)
							 Log2.debug(tag, const_.S1(2722) + alias + const_.S1(2721));
						 }
					 }
					 
					 if (initialCertificates != null) {
						 for (int i = 0; i < initialCertificates.length; i++) {
							if (debugEnabled) Log2.debug(tag, "initial trusted alias." + 
								initialCertificates[i].getSubjectDN().toString()+ const_.S1(2721));
							certlist.add(initialCertificates[i]);
						 }
					 }
					 
					 // Assigned only once the list is fully built, so an exception partway through
					 // leaves trustedCertificates at the initial anchors.
					 trustedCertificates = (X509Certificate[])certlist.toArray(new X509Certificate[certlist.size()]);	
				 	} catch (Exception e) {
				 		// Any reflection or key store failure is swallowed, and validation
				 		// continues with the current anchors.
				 		if (debugEnabled) Log2.debug(tag, const_.S1(2723) + topfile + 
				 				const_.S1(2724) + e.getMessage());
				 	}
				 
	        } while(false);
	        
	        // Null or empty chains are rejected only after the extension step has run.
	        if (certs == null) {
	            throw new CertificateException(const_.S1(2747));
	        }
	        if (certs.length == 0) {
	            throw new CertificateException(const_.S1(2746));
	        }
	        
	        tag = const_.S1(2725);
    		if (debugEnabled) {
    			Log2.debug(tag, const_.S1(2718));
                Log2.debug(tag, const_.S1(2726) + authType + const_.S1(2727));                
    			Log2.debug(tag, const_.S1(2728) +certs[0].getSubjectDN());
    		}
    		//    
            // Verify host certificate validity
            certs[0].checkValidity();
    		if (debugEnabled) {
                Log2.debug(tag, const_.S1(2729));
    		}
    		//
            // verify signatures
            for (int i = 1; i < certs.length; i++) {
        		if (debugEnabled) {
                    Log2.debug(tag, const_.S1(2738) + i + const_.S1(2744) +certs[i].getSubjectDN());
        		}
                // Each link i must be currently valid. It must also carry CA basic constraints
                // (getBasicConstraints returns -1 for a non-CA) unless it is a self-issued last
                // element. Its key then verifies certs[i-1]. A one-element chain skips this loop
                // and goes straight to the anchor check.
                certs[i].checkValidity();
                // A self-signed root at the chain's end is checked against the trust store below.
                if (certs[i].getBasicConstraints() < 0
                        && !(i == certs.length - 1 && certs[i].getSubjectDN().equals(certs[i].getIssuerDN()))) {
                    throw new CertificateException("chain[" + i + "] is not a CA certificate");
                }
        		if (debugEnabled) {
                    Log2.debug(tag, const_.S1(2738) + i + const_.S1(2745));
        		}
                try {
                    // Key of issuing certificate i, used to check the signature on certificate
                    // i-1.
                    PublicKey key = certs[i].getPublicKey();
                    if (debugEnabled) Log2.debug(tag, "get chain[" + i + "] pubkey : " + key.getClass().getName() );
					
                    if (debugEnabled) {
                        Log2.debug(tag, const_.S1(2738) + (i-1) + const_.S1(2737) + certs[i-1].getSigAlgName() );                
					}
                    certs[i].getPublicKey();
                    RSAPublicKey prevRsaPubkey = null;
                    // A key that is not an RSAPublicKey is wrapped by RsaPublicKeyAdapter, so both
                    // the manual and the standard verify path receive an RSAPublicKey.
                    try {
                        prevRsaPubkey = (RSAPublicKey) key;
                    } catch (ClassCastException e) {
						if (debugEnabled) {
							Log2.debug(tag, const_.S1(2738) + i + "].pubkey not instanceof RSAPublicKey !!");                
						}
                    	
                    	prevRsaPubkey = new RsaPublicKeyAdapter(key);
				if (debugEnabled) Log2.debug(tag, "impl RSAPublicKey.. ok");					
                    }
                    // Names are upper-cased before comparison, so matching ignores case. Each of
                    // the three known names selects its digest for verifySignature, and any other
                    // name uses the certificate's own verify. IllegalArgumentException from
                    // verifySignature is not among the caught types and reaches the caller
                    // unwrapped.
                    String sigalgname = certs[i-1].getSigAlgName();
                    sigalgname = sigalgname.toUpperCase();
                    if (sigalgname.equals(const_.S1(2736))) {
                        verifySignature(DigestRegistry.getInstance(const_.S1(2734)), certs[i-1].getTBSCertificate(), prevRsaPubkey, certs[i-1].getSignature());
                    } else if (sigalgname.equals(const_.S1(2735))) {
                        verifySignature(DigestRegistry.getInstance(const_.S1(2732)), certs[i-1].getTBSCertificate(), prevRsaPubkey, certs[i-1].getSignature());
                    } else if (sigalgname.equals(const_.S1(2733))) {
                        verifySignature(DigestRegistry.getInstance(const_.S1(2731)), certs[i-1].getTBSCertificate(), prevRsaPubkey, certs[i-1].getSignature());
                    } else {
                        certs[i-1].verify(prevRsaPubkey);
                    }
            		if (debugEnabled) {
                        Log2.debug(tag, const_.S1(2738) + (i-1) + const_.S1(2730));
            		}
                } catch (NoSuchAlgorithmException e) {
                    // Checked verify failures become CertificateException carrying the cause's
                    // text.
                    throw new CertificateException(e.toString());
                } catch (NoSuchProviderException e) {
                    throw new CertificateException(e.toString());
                } catch (InvalidKeyException e) {
                    throw new CertificateException(e.toString());
                } catch (SignatureException e) {
                    throw new CertificateException(e.toString());
                }
            }
            
            // With no anchors at all, every chain is rejected here.
            if ((trustedCertificates == null) || (trustedCertificates.length == 0))
                throw new CertificateException(const_.S1(2743));
            
            // The anchor is looked up by the issuer DN of the chain's last certificate, so a chain
            // that ends in a self-signed root matches on the root's own subject.
            Principal principal = certs[certs.length-1].getIssuerDN();
    		if (debugEnabled) {
    			Log2.debug(tag, const_.S1(2739) + principal.toString());
    		}
            // found records that some trusted subject matched the issuer. It only decides whether
            // the final not-found message is logged.
            boolean found = false;
            for (int i = 0; i < trustedCertificates.length; i++) {
        		if (debugEnabled) {
                    Log2.debug(tag, const_.S1(2741) + i + const_.S1(2742)+ trustedCertificates[i].getSubjectDN());
        		}
				try {
					// Subjects are compared with Principal.equals. An exception during the
					// comparison skips that entry.
					if (!principal.equals(trustedCertificates[i].getSubjectDN())) {
						continue;
					}
				} catch(Exception e) {
		    		if (debugEnabled) {
		    			e.printStackTrace();
		    		}
		    		continue;
				}
				try {
					if (debugEnabled) {
						Log2.debug(tag, const_.S1(2741) + i + "] searched : " + trustedCertificates[i].getSubjectDN());
					}					
					if (debugEnabled) {
						Log2.debug(tag, const_.S1(2738) + (certs.length-1) + const_.S1(2737) + certs[certs.length-1].getSigAlgName());
					}					

					PublicKey pubkey = trustedCertificates[i].getPublicKey();
					RSAPublicKey rsapubkey = null;
					try {
					    // A trusted key that is not RSA is not wrapped here, so that candidate is
					    // skipped.
					    rsapubkey = (RSAPublicKey) pubkey;                								
					} catch (ClassCastException e) {
						if (debugEnabled) {
							Log2.debug(tag, const_.S1(2741) + i + "].pubkey not instanceof RSAPublicKey !");
						}					
						found=true;
				        continue;
					}
					
					
					if (debugEnabled) {
						Log2.debug(tag, " pubkey: " + Util.dumpString(pubkey.getEncoded()));
					}

					if (debugEnabled) {
						Log2.debug(tag, " pubkey modulus: " + Util.dumpString(rsapubkey.getModulus().toByteArray()));
					}

					if (debugEnabled) {
						Log2.debug(tag, " signature: " + Util.dumpString(certs[certs.length -1].getSignature()));                								
					}

					if (debugEnabled) {
						Log2.debug(tag, " trusted root -------------------------------");                								
					}
					if (debugEnabled) {
						Log2.debug(tag, trustedCertificates[i].toString());                        
					}
					if (debugEnabled) {
						Log2.debug(tag, " chain root -------------------------------");                								
						Log2.debug(tag, certs[certs.length - 1].toString());                        
					}

					// Uses the same algorithm dispatch as the chain links. The first anchor whose
					// key verifies the last certificate accepts the chain.
					String sigalgname = certs[certs.length - 1].getSigAlgName();
					sigalgname = sigalgname.toUpperCase();
					if (sigalgname.equals(const_.S1(2736))) {
						verifySignature(DigestRegistry.getInstance(const_.S1(2734)), certs[certs.length - 1].getTBSCertificate(), rsapubkey, certs[certs.length - 1].getSignature());
					} else if (sigalgname.equals(const_.S1(2735))) {
						verifySignature(DigestRegistry.getInstance(const_.S1(2732)), certs[certs.length - 1].getTBSCertificate(), rsapubkey, certs[certs.length - 1].getSignature());
					} else if (sigalgname.equals(const_.S1(2733))) {
						verifySignature(DigestRegistry.getInstance(const_.S1(2731)), certs[certs.length - 1].getTBSCertificate(), rsapubkey, certs[certs.length - 1].getSignature());
					} else {
						certs[certs.length - 1].verify(rsapubkey);
					}
					
					if (debugEnabled) {
						Log2.debug(tag, const_.S1(2738) + (certs.length-1) + const_.S1(2730));
					}					
					return;
				} catch(Exception e) {
					// Any failure, including IllegalArgumentException from verifySignature, moves
					// on to the next anchor with a matching subject.
					found = true;
		    		if (debugEnabled) {
		    			e.printStackTrace();
		    		}
				}
				
			}
			if (debugEnabled && (found == false)) {
				Log2.debug(tag, const_.S1(2740));
			}
			// Reached when no anchor verified the last certificate.
			throw new CertificateException();
	    }


		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * javax.net.ssl.X509TrustManager#checkClientTrusted(java.security
		 * .cert.X509Certificate[], java.lang.String)
		 */
		public void checkClientTrusted(X509Certificate[] chain, String authType)
				throws CertificateException {
			// Client and server chains go through identical checks; authType is used only in log
			// output.
			validateChain(chain, authType);
		}
		
		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * javax.net.ssl.X509TrustManager#checkServerTrusted(java.security
		 * .cert.X509Certificate[], java.lang.String)
		 */
		public void checkServerTrusted(X509Certificate[] chain, String authType)
				throws CertificateException {
                			validateChain(chain, authType);
		}


		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * javax.net.ssl.X509TrustManager#getAcceptedIssuers()
		 */
		public X509Certificate[] getAcceptedIssuers() {
			// Before any validation trustedCertificates is null, so the initial anchors are
			// adopted. After a validation it holds whatever list that call built, which may be
			// extended. A clone is returned so callers cannot alter the array.
			if (trustedCertificates == null) {
				trustedCertificates = initialCertificates;
			}
			
			if ( trustedCertificates == null ) return new X509Certificate[0];
			else return trustedCertificates.clone();
		}
	}

}
