/*
 * Adapts a standard JCE Cipher to the RsaCipherSPI contract and turns checked JCE failures into
 * SGCryptoException. A caller first runs one of the engineInit overloads, which create the cipher
 * field and bind it to a key, then feeds data through engineUpdate and engineDoFinal on the same
 * instance. Private-key initialization stores the key's provider name in providerName, and the
 * public-key path reads that same field, so a public-key init after a private-key init asks for
 * the remembered provider. getCipher falls back to default provider lookup when the named provider
 * is missing or lacks the algorithm.
 */
package com.sg.welleza.api.crypto.impl;

import com.sg.welleza.api.crypto.RsaCipherSPI;
import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.exception.SGException;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.SGPrivateKey;
import com.sg.welleza.api.key.impl.JCEWrapperPrivateKey;
import com.sg.welleza.api.key.impl.RAWCertificate;
import com.stealien.StringTable;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class JCEWrapperRsaCipher extends RsaCipherSPI {
    
    private static final String[] asCipherAlgo = new String[] {
        StringTable.get(10299),
        StringTable.get(10300),
    };
    
    /**
     * Assigned only by the engineInit overloads; engineUpdate refuses to run while it is still
     * null.
     */
    protected Cipher cipher;    
    /**
     * Filled only from a JCEWrapperPrivateKey; while null, both init paths use Cipher.getInstance
     * without a provider.
     */
    protected String providerName;
    /**
     * Transformation string handed to Cipher.getInstance; the no-argument constructor takes it
     * from the string table, the other constructor from its argument.
     */
    protected String algorithm;
    
	public JCEWrapperRsaCipher(){
		algorithm = StringTable.get(10301);
	}
	/**
	 * The caller's algorithm is the value left in the field once the constructor returns.
	 */
	public JCEWrapperRsaCipher(String algorithm) {
        this.algorithm = StringTable.get(10302);
		this.algorithm = algorithm;
	}

	/**
	 * Finishes the operation over plain[nOffset, nOffset+nLength) together with anything already
	 * buffered by engineUpdate, reporting block-size and padding errors as SGCryptoException.
	 */
	@Override
	public byte[] engineDoFinal(byte[] plain, int nOffset, int nLength) throws SGCryptoException {
        try{
            return cipher.doFinal(plain,nOffset,nLength);
        }catch(IllegalBlockSizeException e){
            throw new SGCryptoException(StringTable.get(10304), e);
        }catch(BadPaddingException e){
            throw new SGCryptoException(StringTable.get(10303), e);
		}
	}

	/**
	 * Only JCEWrapperPrivateKey is accepted. The SGCryptoException thrown for any other key type
	 * is raised inside the try, so the final catch wraps it again with the generic message, and a
	 * null pk surfaces the same way through its NullPointerException.
	 */
	@Override
	public void engineInit(int opmode, SGPrivateKey pk) throws SGCryptoException {
        try{
            if(pk instanceof JCEWrapperPrivateKey){

                providerName = ((JCEWrapperPrivateKey)pk).getProviderName();
                PrivateKey privKey = ((JCEWrapperPrivateKey)pk).getPrivateKey();
                cipher = this.getCipher(algorithm, providerName);
                // opmode 1 encrypts, anything else decrypts
                cipher.init(opmode==1?Cipher.ENCRYPT_MODE:Cipher.DECRYPT_MODE,privKey);
            }else{
                throw new SGCryptoException("invalid PrivateKey Object keyType: " + pk.getKeyType());
            }
        }catch(NoSuchAlgorithmException e){
            throw new SGCryptoException(StringTable.get(10308), new Object[]{algorithm}, e);
        }catch(NoSuchPaddingException e){
            throw new SGCryptoException(StringTable.get(10307), e);
        }catch(InvalidKeyException e){
            throw new SGCryptoException(StringTable.get(10306), e);
        }catch(Exception e){
            throw new SGCryptoException(StringTable.get(10305), e);
		}
	}

	/**
	 * Treats the certificate as a RAWCertificate and delegates to the PublicKey overload; a
	 * certificate of another type raises a ClassCastException, which this catch does not handle.
	 */
	@Override
	public void engineInit(SGCertificate cert) throws SGCryptoException {
        try{
            PublicKey publickey = ((RAWCertificate)cert).getPublicKey();
            engineInit(publickey);
        }catch(SGException e){
            SGCryptoException wrapper = new SGCryptoException(StringTable.get(10309), e);
            wrapper.initCause(e);
            throw wrapper;
        }
	}

	/**
	 * Defaults to opmode 2, which the two-argument overload maps to Cipher.DECRYPT_MODE.
	 */
	@Override
	public void engineInit(SGPrivateKey pk) throws SGCryptoException {
		engineInit(2, pk);
	}
	
	/**
	 * Always initializes for encryption. Unlike getCipher there is no fallback here, so a
	 * providerName left by an earlier private-key init that is not installed ends as a wrapped
	 * NoSuchProviderException.
	 */
	@Override
	public void engineInit(PublicKey publickey) throws SGCryptoException {
        try{
            cipher = providerName==null?Cipher.getInstance(algorithm):Cipher.getInstance(algorithm, providerName);
            cipher.init(Cipher.ENCRYPT_MODE,publickey);
        }
        catch (NoSuchAlgorithmException ex) {
            throw new SGCryptoException(StringTable.get(10313), new Object[]{algorithm},ex);
        }
        catch (NoSuchProviderException ex) {
            throw new SGCryptoException(StringTable.get(10312), ex);
        }
        catch (InvalidKeyException ex) {
            throw new SGCryptoException(StringTable.get(10311), ex);
        }catch(Exception e){
            throw new SGCryptoException(StringTable.get(10310), e);
        }
	}

	@Override
	public byte[] engineUpdate(byte[] plain, int nOffset, int nLength) throws SGCryptoException {
        if(cipher==null){
            throw new SGCryptoException(StringTable.get(10316));
        }
        try{
            return cipher.update(plain, nOffset, nLength);
        }catch(ArrayIndexOutOfBoundsException ex){
            throw new SGCryptoException(StringTable.get(10315), ex);
        }catch(Exception ex){
            throw new SGCryptoException(StringTable.get(10314), ex);
        }
	}
	
	/**
	 * Retries at most once: getCipher("RSA", "X") with X not installed throws
	 * NoSuchProviderException, recurses as getCipher("RSA", null), and if the default lookup also
	 * lacks the algorithm, providerName is null, so the exception is rethrown instead of recursing
	 * again.
	 */
	Cipher getCipher(String algorithm, String providerName) throws NoSuchAlgorithmException, NoSuchPaddingException {
		try{
			return providerName==null?Cipher.getInstance(algorithm):Cipher.getInstance(algorithm, providerName);
		}catch(NoSuchAlgorithmException e){
			if(providerName==null) throw e;
			else
				return getCipher(algorithm, null);
		}catch(NoSuchProviderException e){
			return getCipher(algorithm, null);
		}
	}

}
