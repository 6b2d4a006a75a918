/*
 * Implements RSASSA-PSS signing and verification as a signature engine. Message bytes flow through
 * engineUpdate into one shared digest. engineSign turns that hash into a salted, MGF1-masked
 * encoded block and exponentiates it with the private key through RsaOperations. engineVerify
 * exponentiates the signature with the public exponent and checks the recovered block in
 * verifyPss. The key fields are set only by the init methods, so an init call must come before
 * sign or verify, and the static salt length is shared by every instance.
 */
package dorlato.jce.provider.rsa;

import dorlato.cert.names.EncodedBlock;
import dorlato.util.ByteArrays;
import dorlato.xcrypto.SignatureEngine;
import com.stealien.const_;

import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.SignatureException;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Arrays;
import java.util.Random;

/**
 * Base class for RSASSA-PSS signatures (PKCS#1).
 */

public abstract class AbstractPssSignature extends SignatureEngine{
	/**
	 * The salt length on this PSS. Default is 20.
	 */
	public static int saltLength = 20;
	
	/**
	 * The same digest hashes the message, the M' block and every MGF1 round. Each digest() call
	 * resets it, so the message hash must be taken before any of those other uses.
	 */
	private final MessageDigest digest;
	
	private BigInteger modulus;
	private BigInteger publicExponent;
	private BigInteger privateExponent;
	
	private BigInteger primeP;
	private BigInteger primeQ;
	private BigInteger crtCoefficient;
	
	/**
	 * Source of salt bytes in encodePss. A SecureRandom passed to engineInitSign replaces it.
	 */
	private Random random;

	
	/**
	 * @param digestType The digest type.
	 */
	AbstractPssSignature(String digestType){
		super();
		
		try{
			// Any lookup failure is rethrown as an InternalError naming the requested digest.
			digest = MessageDigest.getInstance(digestType);
		}catch(Exception my_e){
			throw new InternalError(const_.S2(3372) + digestType);
		}
		
		random = new SecureRandom();
	}
	
	/**
	 * MGF1 builds the mask block by block, hashing seed plus a 4-byte big-endian counter and
	 * truncating the result to maskLen. For example, with hlen 32 and maskLen 223, (223+31)/32
	 * gives 7 rounds of 224 bytes, cut to 223. A maskLen of 0 runs no rounds and returns an empty
	 * array.
	 */
	private byte [] mgf1(byte [] seed, int maskLen){
		int hlen = digest.getDigestLength();
		byte [] mask = new byte[0];
		int counter;
		
		for(counter = 0; counter < (maskLen + hlen - 1)/hlen; counter++){
			byte [] c = {
				(byte)(counter >>> 24),
				(byte)(counter >>> 16),
				(byte)(counter >>> 8),
				(byte)(counter)
			};
			mask = ByteArrays.concat(mask, digest.digest(ByteArrays.concat(seed, c)));
		}

		byte [] T = new byte[maskLen];
		System.arraycopy(mask, 0, T, 0, maskLen);
		
		return T;
	}
	
	private boolean verifyPss(byte [] em){
		// The sizes follow from the modulus: for a 2048-bit modulus, modBits is 2047 and emLen is
		// 256. With a 32-byte hash and salt length 20, dbLen is 223 and psLen is 202.
		int modBits = modulus.bitLength() - 1;
		int emLen = (modBits + 7)/8;
		int sLen = saltLength;
		int hlen = digest.getDigestLength();
		int dbLen = emLen - hlen - 1;
		int psLen = dbLen - sLen - 1;
		byte [] mHash = digest.digest();
		
		// The encoded block must end with the fixed trailer byte, or it is rejected before any
		// hashing is done.
		if(em[emLen-1] != (byte)0xbc){
			return false;
		}
		
		byte [] maskedDB = new byte[dbLen];
		System.arraycopy(em, 0, maskedDB, 0, dbLen);
		byte [] H = new byte[hlen];
		System.arraycopy(em, dbLen, H, 0, hlen);
		// zeroBits is the number of high bits of em that lie above modBits; for 2047 modBits it is
		// 256*8-2047 = 1. Those top bits of the masked DB must already be zero.
		int zeroBits = emLen * 8 - modBits;
		if(zeroBits > 0){
			if(((maskedDB[0] & 0x0ff) >>> (8 - zeroBits)) != 0){
				return false;
			}
		}
		
		byte [] dbMask = mgf1(H, dbLen);
		byte [] DB = new byte[dbLen];
		
		for(int i=0; i < dbLen; i++){
			DB[i] = (byte)(maskedDB[i] ^ dbMask[i]);
		}
		
		if(zeroBits > 0){
			// The same top bits are cleared after unmasking, so the checks below see the DB value
			// that encodePss built.
			DB[0] &= 0xff >>> zeroBits;
		}
		
		// The leading psLen bytes of DB must all be zero, followed by a single 0x01 separator at
		// index psLen.
		for(int i=0; i < psLen; i++){
			if(DB[i] != 0){
				return false;
			}
		}
		
		if(DB[psLen] != 1){
			return false;
		}
		
		byte [] salt = new byte[sLen];
		if(sLen > 0){
			System.arraycopy(DB, psLen+1, salt, 0, sLen);
		}
		
		// M' is 8 zero bytes, then the message hash, then the salt. The new array is zero-filled,
		// so the 8-byte prefix needs no explicit write.
		byte [] MPrime = new byte[8 + hlen + sLen];
		System.arraycopy(mHash, 0, MPrime, 8, hlen);
		if(sLen > 0){
			System.arraycopy(salt, 0, MPrime, 8 + hlen, sLen);
		}
		byte [] tmpHPrime = digest.digest(MPrime);
		
		return Arrays.equals(H, tmpHPrime);
	}
	/**
	 * Runs at the end of each init call and discards any data already fed to the digest. It
	 * requires emLen ≥ saltLength + hlen + 2 so that psLen is not negative; for example, a 32-byte
	 * hash with salt 20 needs at least 54 bytes.
	 */
	private void checkKeyLength() throws InvalidKeyException{
		digest.reset();
		int modBits = modulus.bitLength() - 1;
		int emLen = (modBits + 7)/8;
		
		if(emLen < saltLength + 1 + digest.getDigestLength() + 1){
			throw new InvalidKeyException(const_.S2(3373));
		}
	}
	
	/**
	 * Mirrors verifyPss. It hashes the message, hashes M' into H, places the salt after a 0x01
	 * separator in a zero-filled DB, masks DB with MGF1(H), and appends H and the trailer byte.
	 */
	private byte [] encodePss() throws SignatureException{
		int modBits = modulus.bitLength() - 1;
		int emLen = (modBits + 7)/8;
		int sLen = saltLength;
		int hlen = digest.getDigestLength();
		int dbLen = emLen - hlen - 1;
		int psLen = dbLen - sLen - 1;
		byte [] mHash = digest.digest();
		
		byte [] salt = new byte[sLen];
		if(sLen > 0){
			random.nextBytes(salt);
		}
		
		byte [] MPrime = new byte[8 + hlen + sLen];
		System.arraycopy(mHash, 0, MPrime, 8, hlen);
		if(sLen > 0){
			System.arraycopy(salt, 0, MPrime, 8 + hlen, sLen);
		}
		
		byte [] tmpH = digest.digest(MPrime);
		byte [] DB = new byte[dbLen];
		DB[psLen] = 1;
		if (sLen > 0 )
		{
    			System.arraycopy(salt, 0, DB, psLen+1, salt.length);
		}
		
		byte [] dbMask = mgf1(tmpH, dbLen);
		
		byte [] maskedDB = new byte[dbLen];
		for(int i=0; i < dbLen; i++){
			maskedDB[i] = (byte)(DB[i] ^ dbMask[i]);
		}
		
		int zeroBits = emLen * 8 - modBits;
		if(zeroBits > 0){
			// Clearing the top zeroBits bits keeps the encoded integer below 2^modBits and
			// therefore below the modulus.
			maskedDB[0] &= 0xff >>> zeroBits;
		}
	
		byte [] EM = new byte[emLen];
		System.arraycopy(maskedDB, 0, EM, 0, dbLen);
		System.arraycopy(tmpH, 0, EM, dbLen, hlen);
		EM[emLen-1] = (byte)0xbc;
		
		return EM;
	}
	

	/**
	 * @return Modulus length in bytes.
	 */
	private int modulusLength(){
		// Full modulus byte length k; a 2048-bit modulus gives 256. This can be one byte more than
		// emLen; for example, a 2049-bit modulus gives k 257 but emLen 256.
		return (modulus.bitLength() + 7)/8;
	}

	@Override
	protected void engineUpdate(byte b) throws SignatureException{
		digest.update(b);
	}

	@Override
	protected void engineSetParameter(String param, Object value) throws InvalidParameterException{
		throw new InvalidParameterException(const_.S2(3374));
	}

	@Override
	protected void engineInitSign(PrivateKey privateKey) throws InvalidKeyException{
		// CRT keys supply every component. A plain RSAPrivateKey leaves the primes null, which
		// sends crtModPow down its non-CRT blinded path. Any other key type fails the cast with a
		// ClassCastException.
		if(privateKey instanceof CrtPrivateKey){
			CrtPrivateKey key = (CrtPrivateKey) privateKey;
			modulus = key.getModulus();
			publicExponent = key.getPublicExponent();
			privateExponent = key.getPrivateExponentValue();
			primeP = key.getPrimePValue();
			primeQ = key.getPrimeQValue();
			crtCoefficient = key.getCrtCoefficientValue();
		}else if(privateKey instanceof RSAPrivateCrtKey){
		RSAPrivateCrtKey key = (RSAPrivateCrtKey)privateKey;

		modulus = key.getModulus();
		publicExponent = key.getPublicExponent();
		privateExponent = key.getPrivateExponent();
		primeP = key.getPrimeP();
		primeQ = key.getPrimeQ();
		crtCoefficient = key.getCrtCoefficient();
		}else{
			RSAPrivateKey key = (RSAPrivateKey)privateKey;

			modulus = key.getModulus();
			privateExponent = key.getPrivateExponent();
			primeP = primeQ = crtCoefficient = null;
		}
		checkKeyLength();
	}

	@Override
	protected void engineInitSign(PrivateKey privateKey, SecureRandom secureRandom)
			throws InvalidKeyException{
		// The supplied source is stored before delegating, so later salts are drawn from it.
		random = secureRandom;
		engineInitSign(privateKey);
	}

	@Override
	protected void engineInitVerify(PublicKey publicKey) throws InvalidKeyException{
		
		// Other key types are re-read from their encoding as an "spki" block. Any failure in that
		// path, including a too-short key reported by checkKeyLength, comes back as a single
		// generic InvalidKeyException.
		if(publicKey instanceof RSAPublicKey){
			RSAPublicKey key = (RSAPublicKey)publicKey;
			modulus = key.getModulus();
			publicExponent = key.getPublicExponent();
			primeP = primeQ = crtCoefficient = null;
			checkKeyLength();
		}else{

			try{
				byte[] tmpKeyBytes = publicKey.getEncoded();
				EncodedBlock tmpBlock = new EncodedBlock("spki");
				tmpBlock.decode(tmpKeyBytes);
				tmpKeyBytes = (byte[]) tmpBlock.getParameters().getValue();
				RSAPublicKeyDorlato key = new RSAPublicKeyDorlato(tmpKeyBytes);
				
				modulus = key.getModulus();
				publicExponent = key.getPublicExponent();
				primeP = primeQ = crtCoefficient = null;
				checkKeyLength();
			}
			catch(Exception my_e){
				throw new InvalidKeyException(const_.S2(3375));
			}
		}
	}

	
	@Override
	protected void engineSetParameter(AlgorithmParameterSpec spec)
			throws InvalidAlgorithmParameterException{
		throw new InvalidAlgorithmParameterException(const_.S2(3376));
	}

	@Override
	protected void engineUpdate(byte[] input, int offset, int len) throws SignatureException{
		digest.update(input, offset, len);
	}

	@Override
	protected boolean engineVerify(byte[] signature) throws SignatureException{
		// The signature must be exactly k bytes. The recovered value is then laid out in emLen
		// bytes, which verifyPss indexes from both ends.
		int emLen = (modulus.bitLength() - 1 + 7) / 8;
		int kLen = modulusLength();
		
		if(signature.length != kLen){
			throw new SignatureException(const_.S2(3377));
		}
		
		BigInteger s = new BigInteger(1, signature);
		s = RsaOperations.modPow2(s, modulus, publicExponent);

		byte [] em = ByteArrays.toFixedLengthBytes(s, emLen);
		
		return verifyPss(em);
	}

	@Override
	protected byte[] engineSign() throws SignatureException{
		int kLen = modulusLength();
		// encodePss consumes and resets the digest, so the next signature starts from an empty
		// hash.
		byte [] em = encodePss();

		BigInteger bint = new BigInteger(1, em);
		// crtModPow uses the CRT path when primes are present; otherwise it uses blinded
		// exponentiation with the full private exponent.
		bint = RsaOperations.crtModPow(
			bint, 
			modulus, 
			publicExponent,
			privateExponent,
			primeP,
			primeQ,
			crtCoefficient
			);

		// The output is sized to k bytes, the same length engineVerify requires.
		byte [] s = ByteArrays.toFixedLengthBytes(bint, kLen);
		
		return s;
	}

	/**
	 * This method throws on every call, so its Object return type is never used.
	 */
	protected Object rejectParameter(String param)
		throws InvalidParameterException
	{
		throw new InvalidParameterException(const_.S2(3378));
	}

	
}
