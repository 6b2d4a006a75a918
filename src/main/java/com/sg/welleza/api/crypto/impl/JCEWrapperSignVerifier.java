/*
 * Verifies signatures through a zenvetia Signature behind the SignVerifierSPI contract. A caller
 * initializes with a certificate or a public key, streams the signed data through engineUpdate,
 * then passes the signature bytes to engineVerify. Because sign stays null until an init succeeds,
 * the other methods depend on that order. Certificate init asks for the provider named in the
 * code, while public-key init uses default lookup. Provider and key problems become
 * SGCryptoException, and other failures become SGException.
 */
package com.sg.welleza.api.crypto.impl;

import com.ellazo.logging.Logger;
import com.ellazo.logging.LoggerFactory;
import com.sg.welleza.api.crypto.SignVerifierSPI;
import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.exception.SGException;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.impl.RAWCertificate;
import com.sg.welleza.common.util.Base64;
import com.stealien.StringTable;

import java.security.InvalidKeyException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.SignatureException;

import zenvetia.core.javax.crypto.Signature;

/**
 * Verifier over a zenvetia Signature. sign is null until an engineInit call.
 */
public class JCEWrapperSignVerifier extends SignVerifierSPI{
    private static Logger log = LoggerFactory.getInstance().getLogger(JCEWrapperSignVerifier.class);
	protected Signature sign = null;
	/**
	 * The only constructor replaces this table default with its argument.
	 */
	protected String algorithm = StringTable.get(10317);
	public JCEWrapperSignVerifier(String algorithm) {
		this.algorithm = algorithm;
	}
	/**
	 * Only RAWCertificate is accepted, and the same message text is used both for a wrong
	 * certificate type and for a key the Signature rejects.
	 */
	@Override
	public void engineInit(SGCertificate certificate) throws SGCryptoException, SGException {
		if(!(certificate instanceof RAWCertificate)) throw new SGCryptoException(StringTable.get(10318));
		try {
			PublicKey key = ((RAWCertificate)certificate).getPublicKey();
			sign = Signature.getInstance(algorithm, "ZenveTia_advance");
			sign.initVerify(key);
        }catch(NoSuchProviderException e){
            throw new SGCryptoException(StringTable.get(10320), e);
        }catch(InvalidKeyException e){
            throw new SGCryptoException(StringTable.get(10318), e);
		}catch(Exception e){
            throw new SGException(StringTable.get(10319), e);
		}
	}
	
	/**
	 * No provider is named here, so the first installed provider that supports the algorithm is
	 * used.
	 */
	@Override
	public void engineInit(PublicKey publickey) throws SGCryptoException, SGException {
		try {
			sign = Signature.getInstance(algorithm);
			sign.initVerify(publickey);
        } catch (NoSuchProviderException e) {
            throw new SGCryptoException(StringTable.get(10323), e);
        } catch (InvalidKeyException e) {
            throw new SGCryptoException(StringTable.get(10322), e);
		}catch(Exception e){
            throw new SGException(StringTable.get(10321), e);
		}
	}
	/**
	 * A verify call returns the Signature to the state it had just after initVerify; its result
	 * and any exception are discarded.
	 */
	@Override
	public void engineReset() {
		try{
			sign.verify("".getBytes());
		}catch(Exception e){
		}
	}
	@Override
	public void engineUpdate(byte[] byte_arg) throws SGCryptoException, SGException {
        // A null array is ignored instead of being passed to the Signature.
        if(byte_arg==null) return;
		try {
			sign.update(byte_arg);
        }catch(SignatureException e){
            throw new SGCryptoException(StringTable.get(10324), e);
		}catch(Exception e){
			throw new SGException(e);
		}
	}
	@Override
	public void engineUpdate(byte[] byte_arg, int n_off_set, int n_len) throws SGCryptoException, SGException {
		try {
			sign.update(byte_arg, n_off_set, n_len);
        }catch(SignatureException e){
            throw new SGCryptoException(StringTable.get(10325), e);
		}catch(Exception e){
			throw new SGException(e);
		}
	}
	/**
	 * The verify call also resets the Signature for another round; with debug logging on, the
	 * signature is logged in Base64 along with the boolean result.
	 */
	@Override
	public boolean engineVerify(byte[] signdata) throws SGCryptoException, SGException {
        boolean bRet = false;
		try {
			bRet = sign.verify(signdata);
        } catch (Exception ex) {
            throw new SGException(StringTable.get(10328), ex);
        }
        if(log.isDebugEnabled()) {
            log.debug(new StringBuilder(StringTable.get(10326)).append(Base64.encode(signdata)).toString());
            log.debug(new StringBuilder(StringTable.get(10327)).append(bRet).toString());
        }
		return bRet;
	}
}
