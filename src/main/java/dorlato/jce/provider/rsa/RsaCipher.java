/*
 * Performs raw RSA as a cipher engine. Init stores the key components, chooses public or private
 * mode and sizes a block buffer from the modulus. Each doFinal, and each update, which delegates
 * to it, treats its input as one complete block. Public mode applies PKCS#1 type-2 padding and
 * then exponentiates with the public exponent. Private mode exponentiates through
 * RsaOperations.crtModPow and then strips the padding. The key fields, buffer and mode are shared
 * across calls, so init must come first.
 */
package dorlato.jce.provider.rsa;

import dorlato.util.BigIntegerUtil;
import dorlato.util.PatternFiller;
import com.stealien.const_;

import java.math.BigInteger;
import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;

public class RsaCipher extends dorlato.xcrypto.CipherEngine{

	/**
	 * MODE_PUBLIC is 1, the value of Cipher.ENCRYPT_MODE. Init maps that opmode to public mode and
	 * every other opmode to private mode.
	 */
	private static final int MODE_NONE = 0;
	/**
	 * Public key mode (padded encryption).  
	 */
	private static final int MODE_PUBLIC = 1;
	/**
	 * Encryption mode.
	 */
	private static final int MODE_ENCRYPT = MODE_PUBLIC;
	/**
	 * Private key mode (decryption with padding removal). 
	 */
	private static final int MODE_PRIVATE = 2;
	
	
	/**
	 * Byte length of the modulus; a 2048-bit modulus gives 256. Both the input block and the
	 * output are sized by it.
	 */
	private int blockSize;
	
	private BigInteger modulus;
	private BigInteger publicExponent;
	private BigInteger privateExponent;
	
	private BigInteger primeP;
	private BigInteger primeQ;
	private BigInteger crtCoefficient;
	private byte [] buffer;
	/**
	 * The mode for the RSA cipher.
	 */
	private int opMode=MODE_NONE;
	
	private static final BigInteger ZERO = BigInteger.valueOf(0);
	
	private void initBuffer(){
		byte [] tmpArray = BigIntegerUtil.toUnsignedBytes(modulus);
		blockSize = tmpArray.length;
		buffer = new byte[blockSize];
	}
	
	@Override
	protected int engineGetBlockSize(){
		return blockSize;
	}

	@Override
	protected int engineGetOutputSize(int inputLen){
		// Returns one block whatever the input length, even in private mode, where the unpadded
		// result is shorter.
		return blockSize;
	}

	@Override
	protected int engineDoFinal(
		byte[] input,
		int inputOffset,
		int inputLen, 
		byte[] output, 
		int outputOffset
		) throws ShortBufferException, IllegalBlockSizeException, BadPaddingException{
		// The output of the array form is copied into the caller's buffer. Any copy failure, such
		// as an output array that is too short, is raised as a RuntimeException.
		byte[] key = engineDoFinal(input, inputOffset, inputLen);
		try{
			System.arraycopy(key, 0, output, outputOffset, key.length);
		}catch(Exception e){
			throw new RuntimeException(const_.S2(3380));
		}
		return key.length;
	}

	@Override
	protected Key engineUnwrap(byte[] wrappedKey, String wrappedKeyAlgorithm, int wrappedKeyType)
			throws InvalidKeyException, NoSuchAlgorithmException{
		return null;
	}

	@Override
	protected void engineInit(int opmode, Key cipherKey, AlgorithmParameters params, SecureRandom random)
			throws InvalidKeyException, InvalidAlgorithmParameterException{
		// The parameters are not read; only the key and mode affect init.
		engineInit(opmode, cipherKey, random);
	}

	@Override
	protected void engineInit(int opmode, Key cipherKey, SecureRandom random) throws InvalidKeyException{
		String errmsg = const_.S2(3381);
		if(opmode==MODE_ENCRYPT){
			try{
				//public mode
				this.opMode = MODE_PUBLIC;
				// A key that is not an RSAPublicKey fails this cast, and the catch turns the
				// failure into an InvalidKeyException.
				RSAPublicKey key = (RSAPublicKey)cipherKey;
				modulus = key.getModulus();
				publicExponent = key.getPublicExponent();
			}catch(Exception e){
				throw new InvalidKeyException(errmsg);
			}
		}else{
			try{
				this.opMode = MODE_PRIVATE;
				if(cipherKey instanceof CrtPrivateKey){
					CrtPrivateKey key = (CrtPrivateKey) cipherKey;
					modulus = key.getModulus();
					publicExponent = key.getPublicExponent();
					privateExponent = key.getPrivateExponentValue();
					primeP = key.getPrimePValue();
					primeQ = key.getPrimeQValue();
					crtCoefficient = key.getCrtCoefficientValue();
				}else if(cipherKey instanceof RSAPrivateCrtKey){
					RSAPrivateCrtKey key = (RSAPrivateCrtKey)cipherKey;

					modulus = key.getModulus();
					publicExponent = key.getPublicExponent();
					privateExponent = key.getPrivateExponent();
					primeP = key.getPrimeP();
					primeQ = key.getPrimeQ();
					crtCoefficient = key.getCrtCoefficient();

				}else{
					RSAPrivateKey key = (RSAPrivateKey)cipherKey;

					modulus = key.getModulus();
					privateExponent = key.getPrivateExponent();
					// Null primes send crtModPow down its blinded non-CRT path.
					primeP = primeQ = crtCoefficient = null;
				}
			}catch(Exception e){
				throw new InvalidKeyException(errmsg);
			}
		}
		// The buffer is sized only after the modulus is known, so it changes whenever init gets a
		// key of a different size.
		initBuffer();
		
	}

	@Override
	protected void engineInit(int opmode, Key cipherKey, AlgorithmParameterSpec params, SecureRandom random)
			throws InvalidKeyException, InvalidAlgorithmParameterException{
		engineInit(opmode, cipherKey, random);
	}

	@Override
	protected void engineSetMode(String mode) throws NoSuchAlgorithmException{
	}

	@Override
	protected byte[] engineWrap(Key key) throws IllegalBlockSizeException, InvalidKeyException{
		return null;
	}

	@Override
	protected byte[] engineUpdate(byte[] input, int inputOffset, int inputLen){
		try{
			// Each update runs the whole operation on its input and returns the result, so no data
			// is carried between calls. Any failure is rethrown as an IllegalArgumentException
			// with the cause text appended.
			return engineDoFinal( input, inputOffset, inputLen);
		}catch(Exception e){
			throw new IllegalArgumentException(const_.S2(3382) + e);
		}
	}

	@Override
	protected int engineUpdate(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset) throws ShortBufferException{
		try{
			return engineDoFinal( input, inputOffset, inputLen, output, outputOffset);
		}catch(Exception e){
			throw new IllegalArgumentException(const_.S2(3383) + e);
		}
	}

	@Override
	protected void engineSetPadding(String padding) throws NoSuchPaddingException{
	}

	@Override
	protected byte[] engineDoFinal(byte[] input, int inputOffset, int inputLen)
			throws IllegalBlockSizeException, BadPaddingException{
		
		// The input is copied first, so the caller's array is not modified.
		if(inputLen<0){
			throw new IllegalArgumentException(const_.S2(3384));
		}
		
		int cipherTextSize = blockSize;
		
		
		byte [] tmpB = new byte[inputLen];
		System.arraycopy(input, inputOffset, tmpB, 0, inputLen);
		byte [] crib = tmpB;
		
		// In public mode the plaintext is padded up to one block before exponentiation. In private
		// mode the input is used as-is and must already be a full block.
		if(opMode == MODE_PUBLIC){
			//need padding
			crib = Pkcs1Padding.pad(blockSize, tmpB, (byte)2, true);
		}
		
		PatternFiller.fill(buffer);
		// Exactly blockSize bytes are copied from crib starting at index 0, so private-mode input
		// shorter than blockSize throws an IndexOutOfBoundsException, and any bytes beyond that
		// are ignored.
		System.arraycopy(crib, 0, buffer, buffer.length - cipherTextSize, cipherTextSize);
		// The block is read as an unsigned big-endian integer.
		BigInteger bISrcNum = new BigInteger(1, buffer);
		BigInteger bigInt=null;

		//a non-positive modulus is reread as unsigned
		if(modulus.compareTo(ZERO)<=0){
			// The modulus field itself is replaced, so later calls use the positive value.
			byte [] tmpArray = modulus.toByteArray();
			modulus = new BigInteger(1,tmpArray);
		}
		if(opMode == MODE_PUBLIC){
			bigInt = RsaOperations.modPow2(bISrcNum, modulus, publicExponent);
		}

		byte [] pbDstBuff = BigIntegerUtil.toUnsignedBytes(opMode == MODE_PRIVATE ?
			RsaOperations.crtModPow(bISrcNum, modulus, publicExponent, privateExponent, primeP, primeQ, crtCoefficient) :
			bigInt);

		byte [] cipherText = new byte[cipherTextSize];
		// The result is right-aligned in a block-sized array. For example, a 255-byte result lands
		// at offset 1 of a 256-byte block, leaving one leading zero byte that the padding layout
		// expects.
		System.arraycopy(pbDstBuff,
			0,
			cipherText,
			cipherTextSize - pbDstBuff.length,
			pbDstBuff.length);
		

		// Padding is removed only after decryption, because only the decrypted block carries the
		// type-2 layout.
		if(opMode == MODE_PRIVATE){
			//need to get rid of the padding
			cipherText = Pkcs1Padding.unpad(blockSize, cipherText, false);
		}

		return cipherText;
	}

	
	protected byte[] getIv(){
		return null;
	}

	
	protected AlgorithmParameters getParameters(){
		return null;
	}

	
	/**
	 * Returns blockSize, a byte count, whatever the key argument is.
	 */
	protected int getKeySize(Key key){
		return blockSize;
	}

}
