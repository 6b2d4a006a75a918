package dorlato.jce.provider.rsa;

import dorlato.xcrypto.KatSecureRandom;
import com.stealien.const_;

import java.math.BigInteger;

/**
 * The operations for the RSA. Performs various mod power operations.
 */
public final class RsaOperations{
	//one 
	private static final BigInteger ONE		= BigInteger.valueOf(1);
	private static KatSecureRandom random = null;
	private static boolean blindingEnabled = true;
	
	
	/**
	 * Constructor.
	 */
	private RsaOperations(){
	}
	
	/**
	 * Random blinding value between half and the full modulus length in bytes.
	 */
	private static final BigInteger generateBlindingFactor(BigInteger publicModulus){
		BigInteger result = null;
		// Rounds the modulus up to whole bytes, e.g. 2048 bits gives 256 bytes and a minimum of
		// 128.
		int byteLen = (publicModulus.bitLength() + 7) >> 3;
		int minLen = byteLen >>> 1;
		byte [] lenbuffer = new byte[2];
		int i;
		// The generator is created lazily on first use and then shared by all callers.
		if(random == null){
			random = KatSecureRandom.create(const_.S2(3370));
		}
		// Two random bytes are drawn and reduced into [minLen, byteLen], so moduli above 255
		// bytes are covered.
		do{
			random.nextBytes(lenbuffer);
			i = minLen + ((((lenbuffer[0] & 0x0ff) << 8) | (lenbuffer[1] & 0x0ff)) % (byteLen - minLen + 1));
		}while( (i<minLen) || (i>byteLen));
		byte [] buffer = new byte[i];
		random.nextBytes(buffer);
		// Read as unsigned so the factor is never negative; it may still exceed the modulus or
		// share a factor with it.
		result = new BigInteger(1,buffer);
		return result;
	}
	
	/**
	 * Plain modular exponentiation.
	 * @param message The message.
	 * @param modulus The modulus.
	 * @param exponent The exponent.
	 * @return the computed result.
	 */
	public static BigInteger modPow2(BigInteger message, BigInteger modulus, BigInteger exponent){
		return message.modPow(exponent, modulus);
	}
	
	/**
	 * Modular exponentiation with blinding (to 
	 * protect the secret key and against Kocher's Timing Attack).
	 * @param message The message.
	 * @param publicModulus The public modulus.
	 * @param publicExponent The public exponent.
	 * @param privateExponent The private exponent.
	 * @return the output.
	 */
	public static BigInteger blindedModPow(
		BigInteger message, 
		BigInteger publicModulus, 
        BigInteger publicExponent,
        BigInteger privateExponent
        ){
		/*
		 *  1.0 - enable and disable blinding in the code.
		 *  2.0 - perform the blinding operation
		 *  3.0 - perform the modPow.
		 *  4.0 - remove the blinding effect
		 */
		boolean bBlinding = blindingEnabled;
		BigInteger result = null;
		
		BigInteger blinder = null;
		// Blinding needs the public exponent to raise the factor, so keys without one fall back to
		// the unblinded path.
		if( (bBlinding==true) && ((publicExponent == null))){
			bBlinding = false;
		}
		if(bBlinding==true){
			blinder = generateBlindingFactor(publicModulus);
			// Multiplies the message by r^e mod n, so the private exponentiation sees a randomized
			// value.
			message = blinder.modPow(publicExponent,publicModulus).multiply(message).mod(publicModulus);
		}
		result = message.modPow(privateExponent, publicModulus);
		if(bBlinding==true){
			// Dividing out r removes the blinding, since (r^e * m)^d = r * m^d mod n.
			result = result.multiply(blinder.modInverse(publicModulus)).mod(publicModulus);
		}
		return result;
	}

	
	/**
	 * The modPow operation.
	 * @param input The input.
	 * @param publicModulus The public modulus.
	 * @param publicExponent The public exponent.
	 * @param privateExponent The private exponent.
	 * @param prime1 The p prime.
	 * @param prime2 The Q prime.
	 * @param crtCoefficient the CRT Coefficient.
	 * @return the result of the operation.
	 */
	public static BigInteger crtModPow(
		BigInteger input,
		BigInteger publicModulus,
		BigInteger publicExponent,
		BigInteger privateExponent,
		BigInteger prime1,
		BigInteger prime2,
	    BigInteger crtCoefficient
		){
		
		BigInteger result = null;
		
		// Without primes there is no CRT data, so the plain private exponent is used.
		if(prime1==null){
			result = blindedModPow(input, publicModulus, publicExponent, privateExponent);
		}else{
			
			// dp and dq are derived here from d rather than taken from the key.
			BigInteger dp = privateExponent.mod(prime1.subtract(ONE));
			BigInteger dq = privateExponent.mod(prime2.subtract(ONE));
			result = crtModPowChecked(
				input,
				publicModulus,
				publicExponent,
				privateExponent,
				prime1,
				prime2,
				dp,
				dq,
				crtCoefficient
				);
	}
		
		return result;
	}
	
	
	/**
	 * Operation using Chinese remainder theorem with blinding (to 
	 * protect the secret key and against Kocher's Timing Attack).
	 * @param message The message.
	 * @param publicModulus The public modulus.
	 * @param publicExponent The public exponent.
	 * @param privateExponent The private exponent.
	 * @param prime1 The p prime.
	 * @param prime2 The Q prime.
	 * @param dp the d mod p-1
	 * @param dq the d mod q-1
	 * @return the output.
	 */
	public static BigInteger crtModPowChecked(
		BigInteger message,
		BigInteger publicModulus,
        BigInteger publicExponent,
        BigInteger privateExponent,
        BigInteger prime1,
        BigInteger prime2,
        BigInteger dp,
        BigInteger dq,
    	BigInteger crtCoefficient
		){

		/*
		 * Check to see which is p and q.
		 */
		
		BigInteger coefficientCheck = prime2.modInverse(prime1);
		// The coefficient must equal q^-1 mod p; if it does not, p and q (and dp, dq) are swapped
		// so the recombination below uses the matching roles.
		if(crtCoefficient.equals(coefficientCheck)==false){
			BigInteger temp;
			temp = prime1;
			prime1 = prime2;
			prime2 = temp;
			temp = dp;
			dp = dq;
			dq = temp;				
		}
		
		/*
		 *  1.0 - enable and disable blinding in the code.
		 *  2.0 - perform the blinding operation
		 *  3.0 - perform the dp,dq modPow.
		 *  4.0 - remove the blinding effect.
		 */
		boolean bBlinding = blindingEnabled;
		BigInteger blinder = null;
		if( (bBlinding==true)&&((publicExponent == null))){
			bBlinding = false;
		}
		if(bBlinding==true){
			blinder = generateBlindingFactor(publicModulus);
			message = blinder.modPow(publicExponent,publicModulus).multiply(message).mod(publicModulus);
		}
		
		BigInteger sp1 = message.mod(prime1).modPow(dp, prime1);
		BigInteger sq1 = message.mod(prime2).modPow(dq, prime2);
		
		
		
		// Garner recombination: s = sq + q * (((sp - sq) mod p) * qInv mod p), giving a value
		// below p*q.
		BigInteger result = prime2.multiply(sp1.subtract(sq1).mod(prime1).multiply(crtCoefficient).mod(prime1)).add(sq1);

		if(bBlinding==true){
			result = result.multiply(blinder.modInverse(publicModulus)).mod(publicModulus);
		}
		
		return result;
	}

}
