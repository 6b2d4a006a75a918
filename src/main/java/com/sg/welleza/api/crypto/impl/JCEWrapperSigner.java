/*
 * Produces signatures with a java.security.Signature behind the SignerSPI contract. engineInit
 * with an SGPrivateKey records the key's provider name, then runs the PrivateKey overload. That
 * overload checks the key algorithm against the configured signature algorithm, obtains a
 * Signature from the recorded provider or the default lookup, and calls initSign. Data then flows
 * through engineUpdate and engineSign. engineReset discards the Signature, so a new init must come
 * before further use.
 */
package com.sg.welleza.api.crypto.impl;

import com.ellazo.logging.Logger;
import com.ellazo.logging.LoggerFactory;
import com.sg.welleza.api.crypto.SignerSPI;
import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.SGPrivateKey;
import com.sg.welleza.api.key.impl.JCEWrapperPrivateKey;
import com.stealien.StringTable;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.Security;
import java.security.Signature;
import java.security.SignatureException;

public class JCEWrapperSigner extends SignerSPI {
    private static Logger log = LoggerFactory.getInstance().getLogger(JCEWrapperSigner.class);
    
    protected Signature sign = null;
    protected String algorithm = StringTable.get(10329);
    /**
     * Set only from a JCEWrapperPrivateKey and never cleared, so a later init with a raw
     * PrivateKey reuses it.
     */
    String providerName;
    
	public JCEWrapperSigner(String algorithm) {
		this.algorithm = algorithm;
	}

	/**
	 * Substring test: with algorithm "SHA256withRSA", an "RSA" key passes because indexOf finds
	 * it, while an "EC" key gives -1. Rejection is an unchecked IllegalArgumentException, not
	 * SGCryptoException.
	 */
	private void checkAlgorithm(PrivateKey pk) {
        if(algorithm==null || algorithm.length()<1){
            throw new IllegalArgumentException(StringTable.get(10333));
        }
		if(this.algorithm.indexOf(pk.getAlgorithm())==-1){
			throw new IllegalArgumentException(new StringBuilder(StringTable.get(10330)).append(algorithm).append(StringTable.get(10331)).append(pk.getAlgorithm()).append(StringTable.get(10332)).toString());
		}
	}

	/**
	 * Produces a signature only to discard it along with any exception; sign() also resets the
	 * Signature for new data.
	 */
	@Override
	public void engineDoFinal() {
		try{
			sign.sign();
		}catch(Exception e){
		}
	}

	@Override
	public void engineInit(SGPrivateKey pk) throws SGCryptoException {
		if(!(pk instanceof JCEWrapperPrivateKey)){
            throw new SGCryptoException(new StringBuilder(StringTable.get(10334)).append(pk.getKeyType()).toString());
		}
		JCEWrapperPrivateKey jpk = (JCEWrapperPrivateKey)pk;
		providerName = jpk.getProviderName();
		engineInit(jpk.getPrivateKey());
	}
        
	/**
	 * The certificate is not used; initialization depends on the private key alone.
	 */
	@Override
	public void engineInit(SGPrivateKey pk, SGCertificate cert) throws SGCryptoException {
		engineInit(pk);
	}

	@Override
	public void engineInit(PrivateKey pk) throws SGCryptoException {
		checkAlgorithm(pk);
		try{
			// If the provider-specific lookup fails for any reason, including an unknown provider
			// name, default lookup is tried. Only when that also lacks the algorithm is the
			// failure reported, as a NoSuchProviderException naming both algorithm and provider.
			sign = providerName == null ? Signature.getInstance(algorithm) : Signature.getInstance(algorithm, Security.getProvider(providerName));
        }catch(Exception e){
            try{
                sign = Signature.getInstance(algorithm);
            }catch(NoSuchAlgorithmException e2){
                String msg = new StringBuilder(StringTable.get(10336)).append(algorithm).append(StringTable.get(10337)).append(providerName).append(StringTable.get(10338)).toString();
                NoSuchProviderException ex = new NoSuchProviderException(msg);
                throw new SGCryptoException(StringTable.get(10339), ex);
            }
		}
		try{
			sign.initSign(pk);
		}catch(InvalidKeyException e){
            throw new SGCryptoException(StringTable.get(10335), e);
		}
	}

	/**
	 * After this, engineUpdate and engineSign hit a null Signature, and the resulting
	 * NullPointerException is wrapped as SGCryptoException.
	 */
	@Override
	public void engineReset() {
        sign = null;
	}

	@Override
	public byte[] engineSign() throws SGCryptoException {
		try {
			return sign.sign();
        }catch(SignatureException e){
            throw new SGCryptoException(StringTable.get(10340), e);
		}catch(Exception e){
			throw new SGCryptoException(e);
		}
	}

	@Override
	public void engineUpdate(byte[] byte_arg) throws SGCryptoException {
		try {
			sign.update(byte_arg);
        }catch(SignatureException e){
            throw new SGCryptoException(StringTable.get(10341), e);
		}catch(Exception e){
			throw new SGCryptoException(e);
		}
	}

	@Override
	public void engineUpdate(byte[] byte_arg, int n_off_set, int n_len) throws SGCryptoException {
		try {
			sign.update(byte_arg, n_off_set, n_len);
        }catch(SignatureException e){
            throw new SGCryptoException(StringTable.get(10342), e);
		}catch(Exception e){
			throw new SGCryptoException(e);
		}
	}
}
