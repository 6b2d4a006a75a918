/*
 * Encrypts and decrypts a single RSA block with OAEP padding built on SHA-1 and MGF1, behind the
 * CipherEngine hooks. engineInit loads the key components into fields, records whether a public or
 * private key is in use, and sizes the input buffer. engineUpdate only appends to that buffer, and
 * engineDoFinal runs publicTransform or privateTransform on everything buffered, then clears it
 * for the next message. Encryption OAEP-encodes the buffered bytes and raises them to the public
 * exponent. Decryption expects exactly one modulus-length block, applies the CRT private operation
 * and OAEP-decodes the result. Wrapping and unwrapping reuse the same engineDoFinal path, and one
 * digest instance serves label hashing and both MGF1 masks.
 */
package dorlato.jce.provider.rsa;

import dorlato.jce.provider.key.SecretKeyBytes;
import dorlato.util.ByteArrays;
import dorlato.xcrypto.CipherEngine;
import com.stealien.const_;

import java.math.BigInteger;
import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.interfaces.RSAKey;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Arrays;
import java.util.Random;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.SecretKeySpec;

/**
 * RSA cipher with the modes ENCRYPT and DECRYPT. It pads according to OAEP
 * with SHA-1 and processes at most one block of input.
 */
public class RSACipher extends CipherEngine {
	/**
	 * Key kinds stored in keyType; they share the values 1 and 2 with MODE_ENCRYPT and
	 * MODE_DECRYPT, and engineInit sets the public kind for opmode 1 and the private kind for
	 * opmode 2.
	 */
	private static final int MODE_PUBLIC_KEY = 1;
	private static final int MODE_PRIVATE_KEY = 2;
    public static final int MODE_ENCRYPT = 1;
    public static final int MODE_DECRYPT = 2;
    public static final int MODE_WRAP = 3;
    private static final int MODE_NONE = 0;

    /**
     * Stays MODE_NONE until engineInit runs; engineUpdate refuses input while it is MODE_NONE, and
     * any value other than MODE_PUBLIC_KEY sends engineDoFinal down the private path.
     */
    private int keyType = MODE_NONE;
    private BigInteger privateExponent;
    private BigInteger publicExponent;

    /**
     * Set only for CRT private keys; a plain private key leaves all three CRT fields null.
     */
    private BigInteger primeP;
    private BigInteger primeQ;
    private BigInteger crtCoefficient;
    
    private BigInteger modulus;
    /**
     * Holds input gathered by engineUpdate; its length, set by resetBuffer, is the most input one
     * operation accepts, and bufferedLength counts the bytes filled so far.
     */
    private byte[] buffer;
    private int bufferedLength;
    /**
     * Empty OAEP label, hashed into lHash on both encode and decode, so both sides must use the
     * same label.
     */
    private byte[] oaepLabel = {};
    private MessageDigest digest;
    private Random random;

    /**
     * Throws InternalError if the SHA1 digest or SecureRandom can't be created, so construction
     * never yields an instance without a digest.
     */
    public RSACipher() {
        try {
            digest = MessageDigest.getInstance("SHA1");
            random = new SecureRandom();
        } catch (Exception e) {
        	throw new InternalError(const_.S2(3386));
        }
    }
    
    /**
     * Modulus length in whole bytes, rounding bits up: a 2048-bit modulus gives 256 and a 1025-bit
     * one gives 129. It needs a key loaded by engineInit, since modulus is null before that.
     */
    private int modulusBytes() {
        return (modulus.bitLength() + 7) / 8;
    }

    /**
     * Sizes the buffer for the current key and empties it by replacing the array. For encryption
     * the capacity is the largest OAEP message, modulus bytes minus twice the digest length minus
     * 2: with 256 bytes and SHA-1's 20, that is 256 - 40 - 2 = 214. For decryption it is the full
     * modulus length, since the ciphertext is one whole block.
     */
    private void resetBuffer() {
        int modulusBytes = modulusBytes();
        int digestLength = digest.getDigestLength();
        if (keyType == MODE_PUBLIC_KEY) {
            buffer = new byte[modulusBytes - 2 * digestLength - 2];
        } else {
            buffer = new byte[modulusBytes];
        }
        bufferedLength = 0;
    }
    
    @Override
    protected int engineGetBlockSize() {
        return 0;
    }
    
    /**
     * Reports the modulus length whatever the input length; this is exact for encryption and an
     * upper bound for decryption, whose OAEP-decoded result is shorter.
     */
    @Override
    protected int engineGetOutputSize(int inputLength) {
        return modulusBytes();
    }
    
	/**
	 * Computes the full result first and only then checks that it fits at offset2. On
	 * ShortBufferException the result is lost and the buffer has already been reset, so the input
	 * must be supplied again.
	 */
	@Override
	protected int engineDoFinal(byte[] input, int offset, int length,
			byte[] output, int offset2) throws ShortBufferException,
			IllegalBlockSizeException, BadPaddingException {
        byte[] result = engineDoFinal(input, offset, length);
        if (result.length + offset2 > output.length) {
            throw new ShortBufferException(const_.S2(3387));
        }
        System.arraycopy(result, 0, output, offset2, result.length);
        return result.length;
	}

	/**
	 * Decrypts the wrapped bytes with the current key, turning any failure, including a padding
	 * error, into RuntimeException. Only the secret key type yields a key; the private and public
	 * types are rejected with IllegalArgumentException and any other value with RuntimeException.
	 */
	@Override
	protected Key engineUnwrap(byte[] wrappedKey, String wrappedKeyAlgorithm,
			int wrappedKeyType) throws InvalidKeyException,
			NoSuchAlgorithmException {
        Key result;
        String oops = const_.S2(3388);
        byte[] data;
        try {
            data = engineDoFinal(wrappedKey, 0, wrappedKey.length);
        } catch (Exception e) {
            throw new RuntimeException(oops);
        }
        // Key types: 1 secret, 2 private, 3 public
        if (wrappedKeyType == 1) {
            // Two algorithm names get the SecretKeyBytes class; every other name is wrapped in a
            // SecretKeySpec over the decrypted bytes.
            if (wrappedKeyAlgorithm.equals(const_.S2(3389)) || wrappedKeyAlgorithm.equals(const_.S2(3390))) {
                result = new SecretKeyBytes(wrappedKeyAlgorithm, data);
            } else {
                result = new SecretKeySpec(data, wrappedKeyAlgorithm);
            }
        } else if (wrappedKeyType == 2) {
            throw new IllegalArgumentException(const_.S2(3392));
        } else if (wrappedKeyType == 3) {
            throw new IllegalArgumentException(const_.S2(3391));
        } else {
            throw new RuntimeException(oops);
        }
        return result;
	}

	/**
	 * The AlgorithmParameters are ignored; initialization depends only on opmode, key and random.
	 */
	@Override
	protected void engineInit(int opmode, Key key,
			AlgorithmParameters params, SecureRandom random) throws InvalidKeyException,
			InvalidAlgorithmParameterException {
		engineInit(opmode, key, random);
	}

	/**
	 * Loads key material for the opmode, then stores the random source and resizes the buffer for
	 * the new modulus. Opmode 1 needs an RSAPublicKey and opmode 2 a private key; a key of the
	 * wrong kind becomes InvalidKeyException carrying the key's class. Any other opmode, including
	 * MODE_WRAP's value 3, throws UnsupportedOperationException. keyType is assigned before the
	 * key is read.
	 */
	@Override
	protected void engineInit(int opmode, Key key, SecureRandom random)
			throws InvalidKeyException {
		String msg = const_.S2(3393);
		if (opmode == MODE_ENCRYPT) {
			try {
				keyType = MODE_PUBLIC_KEY;
				RSAPublicKey publicKey = (RSAPublicKey) key;
				modulus = publicKey.getModulus();
				publicExponent = publicKey.getPublicExponent();
			} catch (Exception e) {
				throw new InvalidKeyException(msg + key.getClass());
			}
		} else if (opmode  == MODE_DECRYPT) {
			try {
	            keyType = MODE_PRIVATE_KEY;
			    // CrtPrivateKey is read through its Value accessors; the RSAPrivateCrtKey branch
			    // below reads the same six values through the standard interface.
			    if (key instanceof CrtPrivateKey) {
			        CrtPrivateKey priv = (CrtPrivateKey) key;
			        modulus = priv.getModulus();
			        publicExponent = priv.getPublicExponent();
			        privateExponent = priv.getPrivateExponentValue();
			        primeP = priv.getPrimePValue();
			        primeQ = priv.getPrimeQValue();
			        crtCoefficient = priv.getCrtCoefficientValue();
			    } else if (key instanceof RSAPrivateCrtKey) {
	                RSAPrivateCrtKey priv = (RSAPrivateCrtKey) key;
	                modulus = priv.getModulus();
	                publicExponent = priv.getPublicExponent();
	                primeP = priv.getPrimeP();
	                primeQ = priv.getPrimeQ();
	                privateExponent = priv.getPrivateExponent();
	                crtCoefficient = priv.getCrtCoefficient();
			    } else {
		            // A key without CRT components: only modulus and private exponent are read,
		            // and the CRT fields are cleared so values from an earlier key are not carried
		            // over.
		            RSAPrivateKey priv = (RSAPrivateKey) key;
		            modulus = priv.getModulus();
		            privateExponent = priv.getPrivateExponent();
		            crtCoefficient = null;
		            primeP = null;
		            primeQ = null;
			    }
			} catch (Exception e) {
				throw new InvalidKeyException(msg + key.getClass());
			}
		} else {
		    throw new UnsupportedOperationException(const_.S2(3394) + opmode);
		}
		// May be null; oaepEncode then creates its own SecureRandom on first use.
		this.random = random;
		resetBuffer();
	}
	
	/**
	 * The parameter spec is ignored too, so no other OAEP digest or label can be selected.
	 */
	@Override
	protected void engineInit(int opmode, Key key,
			AlgorithmParameterSpec params, SecureRandom random)
			throws InvalidKeyException, InvalidAlgorithmParameterException {
		engineInit(opmode, key, random);
	}
	
	@Override
	protected void engineSetMode(String mode) throws NoSuchAlgorithmException {
		// The mode is ignored
	}

	/**
	 * Serializes the key, SecretKeyBytes through KeyWrapper and any other key through getEncoded,
	 * and encrypts the bytes as one OAEP block. The cipher must therefore be initialized for
	 * encryption, and the bytes must fit the buffer capacity, or engineUpdate throws
	 * IllegalArgumentException.
	 */
	@Override
	protected byte[] engineWrap(Key key) throws IllegalBlockSizeException,
			InvalidKeyException {
		byte[] input;
		if (key instanceof SecretKeyBytes) {
			KeyWrapper wrapper = new KeyWrapper((SecretKeyBytes) key);
			input = wrapper.toBytes();
		} else {
			input = key.getEncoded();
		}
		try {
			return engineDoFinal(input, 0, input.length);
		} catch (BadPaddingException e) {
			throw new RuntimeException(const_.S2(3395));
		}
	}

    /**
     * Builds a mask by hashing seed followed by a 4-byte big-endian counter 0, 1, 2 and so on,
     * concatenating the digests and cutting the result to maskLength. With 20-byte digests and
     * maskLength 107, 6 blocks give 120 bytes, trimmed to 107; maskLength 0 runs no block and
     * returns an empty array.
     */
    byte[] mgf1(byte[] seed, int maskLength) {
        int digestLength = digest.getDigestLength();
        byte[] mask = new byte[0];
        int blocks = (maskLength + digestLength - 1) / digestLength;
        for (int counter = 0; counter < blocks; counter++) {
            byte[] cb = new byte[] {
                    (byte) (counter >>> 24),
                    (byte) (counter >>> 16),
                    (byte) (counter >>>  8), 
                    (byte) counter};
            byte[] input = ByteArrays.concat(seed, cb);
            byte[] hash = digest.digest(input);
            mask = ByteArrays.concat(mask, hash);
        }
        // Shrink to required length
        byte[] result = new byte[maskLength];
        System.arraycopy(mask, 0, result, 0, maskLength);
        return result;
    }
	
	/**
	 * Copies input into the buffer and returns null, because the transforms run only in
	 * engineDoFinal. Input beyond the remaining capacity is refused whole with
	 * IllegalArgumentException and leaves the buffer unchanged.
	 */
	@Override
	protected byte[] engineUpdate(byte[] input, int inputOffset, int length) {
        if (keyType == MODE_NONE) {
        	throw new IllegalArgumentException(const_.S2(3397));
        }
        if (length + bufferedLength > buffer.length) {
            throw new IllegalArgumentException(const_.S2(3396));
        }
        System.arraycopy(input, inputOffset, buffer, bufferedLength, length);
        bufferedLength += length;
        return null;
	}
	
    /**
     * Builds EM as 0x00, then maskedSeed, then maskedDB, where DB is lHash, zero padding, 0x01 and
     * the message, filling every byte after the seed. Callers pass at most the capacity set by
     * resetBuffer, which keeps the 0x01 index at or after the end of lHash.
     */
    byte[] oaepEncode(byte[] msg, byte[] label) {
        int totalLength = modulusBytes();
        int digestLength = digest.getDigestLength();
        int messageLength = msg.length;

        // Compute lHash
        int DbLength = totalLength - digestLength - 1;
        // Clears leftover state so lHash covers only the label.
        digest.reset();
        byte[] lHash = digest.digest(label);
        byte[] DB = new byte[DbLength];
        System.arraycopy(lHash, 0, DB, 0, digestLength);
        
        // Compute PS: Do nothing - it is all 0x00
        
        // Place 0x01
        int ofsPs01 = DbLength - digestLength - messageLength -1 + digestLength;
        // The index reduces to DbLength - messageLength - 1, so the message ends exactly at the
        // end of DB. With a 128-byte modulus and SHA-1, DbLength is 107: a 16-byte message puts
        // 0x01 at 90 and the message at 91 to 106, and an 86-byte message, the largest allowed,
        // puts 0x01 at 20, right after lHash.
        DB[ofsPs01] = 0x01;

        // Place the message
        System.arraycopy(msg, 0, DB, ofsPs01 + 1, messageLength);
        
        // Generate a random bit string seed with length of digestLength
        byte[] seed = new byte[digestLength];
        // A null random from engineInit is replaced once here and kept for later calls.
        if (random == null) {
        	random = new SecureRandom();
        }
        random.nextBytes(seed);
        
        // Compute DBMask with the MGF1 function here: 
        byte[] dbMask =  mgf1(seed, DbLength);

        // Compute maskedDB: Let maskedDB = DB \xor dbMask.
        byte[] maskedDB =  new byte[DbLength];
        for (int i = 0; i < DbLength; i++) {
            maskedDB[i] = (byte) (DB[i] ^ dbMask[i]);
        }
        
        // Let seedMask = MGF(maskedDB, digestLength).
        byte[] seedMask = mgf1(maskedDB, digestLength);

        // Let maskedSeed = seed \xor seedMask.
        byte[] maskedSeed = new byte[digestLength];
        for (int i = 0; i < digestLength; i++) {
            maskedSeed[i] = (byte) (seed[i] ^ seedMask[i]);
        }

        // Let EM = maskedSeed || maskedDB.
        byte[] EM = new byte[totalLength];
        // With a 128-byte modulus and SHA-1 the layout is one leading byte, maskedSeed at 1 to 20
        // and maskedDB at 21 to 127.
        System.arraycopy(maskedSeed, 0, EM, 1, digestLength);
        System.arraycopy(maskedDB, 0, EM, digestLength + 1, DbLength);
        
        // Obs: 0x00 is already in its position
        
        return EM;
    }

	/**
	 * Buffers like the three-argument form and writes nothing to output, so it reports 0 bytes
	 * produced.
	 */
	@Override
	protected int engineUpdate(byte[] input, int inputOffset, int inputLength,
			byte[] output, int outputOffset) throws ShortBufferException {
		engineUpdate(input, inputOffset, inputLength);
		return 0;
	}

	@Override
	protected void engineSetPadding(String padding)
			throws NoSuchPaddingException {
		// RSA ciphers use OAEP - ignore this
	}

	/**
	 * Appends the last input, then runs the transform chosen by keyType; engineUpdate rejects the
	 * call first if no key is loaded. The buffer is reset only after a transform succeeds, so a
	 * transform that throws leaves the buffered bytes in place.
	 */
	@Override
	protected byte[] engineDoFinal(byte[] input, int inputOffset, int inputLength)
			throws IllegalBlockSizeException, BadPaddingException {
		byte[] result;
		engineUpdate(input, inputOffset, inputLength);
		if (keyType == MODE_PUBLIC_KEY) {
			result = publicTransform();
		} else {
			result = privateTransform();
		}
		resetBuffer();
		return result;
	}

	/**
	 * Reverses oaepEncode: unmasks the seed with a mask derived from maskedDB, then unmasks DB
	 * with a mask derived from the seed. The leading byte must be zero, DB must start with lHash,
	 * and the bytes after lHash must be zeros up to an 0x01. Every check ORs into bad and all are
	 * tested together at the end, so the same IllegalArgumentException is thrown whichever check
	 * fails.
	 */
	byte[] oaepDecode(byte[] msg, byte[] label) {
	    int totalLength = modulusBytes();
	    int digestLength = digest.getDigestLength();
	    int maxDataLength = totalLength - digestLength - 1;
	    
	    digest.reset();
        byte[] lHash = digest.digest(label);
        int bad = msg[0] & 0xff;
        byte[] maskedSeed = new byte[digestLength];
        System.arraycopy(msg, 1, maskedSeed, 0, digestLength);
        byte[] maskedDb = new byte[maxDataLength];
        System.arraycopy(msg, 1 + digestLength, maskedDb, 0, maxDataLength);
        byte[] seedMask = mgf1(maskedDb, digestLength);
        byte[] seed = new byte[digestLength];
        for (int i = 0; i < digestLength; i++) {
            seed[i] = (byte) (maskedSeed[i] ^ seedMask[i]);
        }
        byte[] dbMask = mgf1(seed, maxDataLength);
        byte[] db = new byte[maxDataLength];
        for (int i = 0; i < maxDataLength; i++) {
            db[i] = (byte) (maskedDb[i] ^ dbMask[i]);
        }
        for (int i = 0; i < digestLength; i++) {
            bad |= (lHash[i] ^ db[i]) & 0xff;
        }
        // Locate the 0x01 separator without branching on the data
        int found = 0;
        int ofsData = 0;
        // The first 0x01 after lHash sets ofsData to its index plus one. Before it, any byte that
        // is neither 0x00 nor 0x01 marks bad; after it, bytes are message data and aren't checked.
        // With a DB of 107 bytes, zeros at 20 to 89 and 0x01 at 90 give ofsData 91 and a 16-byte
        // result.
        for (int i = digestLength; i < maxDataLength; i++) {
            int b = db[i] & 0xff;
            // For b = 1, (b ^ 1) - 1 is -1, whose sign bit gives 1; any other byte from 0 to 255
            // makes b ^ 1 between 1 and 255, giving 0. isZero uses the same sign test on b - 1.
            int isOne = ((b ^ 1) - 1) >>> 31;
            int isZero = (b - 1) >>> 31;
            int notFound = 1 - found;
            int first = isOne & notFound;
            // -first is all ones only at the first 0x01, so ofsData is set once and later 0x01
            // bytes OR in zero.
            ofsData |= (-first) & (i + 1);
            bad |= notFound & (1 - isOne) & (1 - isZero);
            found |= isOne;
        }
        // Without any 0x01 there is no message boundary, which also fails.
        bad |= 1 - found;
        if (bad != 0) {
            throw new IllegalArgumentException(const_.S2(3400));
        }
        // An 0x01 in the last DB position yields an empty message.
        byte[] result = new byte[maxDataLength - ofsData];
        System.arraycopy(db, ofsData, result, 0, result.length);
        return result;
    }

	/**
	 * Keys that aren't an RSAKey fail the cast with ClassCastException.
	 */
	protected int engineGetKeySize(Key key) {
		RSAKey modKey = (RSAKey) key;
		return modKey.getModulus().bitLength();
	}
	
    /**
     * Encrypts the buffered bytes: OAEP-encodes them with the empty label, reads the encoding as a
     * non-negative big-endian integer, raises it to the public exponent modulo n, and returns it
     * as keyByteLength bytes.
     */
    byte[] publicTransform() {
        int keyByteLength = modulusBytes();
        byte[] input = new byte[bufferedLength];
        System.arraycopy(buffer, 0, input, 0, bufferedLength);
        byte[] paddedInput = oaepEncode(input, oaepLabel);
        BigInteger x = new BigInteger(1, paddedInput);
        x = RsaOperations.modPow2(x, modulus, publicExponent);
        return ByteArrays.toFixedLengthBytes(x, keyByteLength);
    }

	protected AlgorithmParameters engineGetParameters() {
		return null;
	}

    /**
     * Decrypts one block, which must be exactly the modulus length; a 2048-bit key needs 256
     * bytes, and any other length throws IllegalArgumentException naming the actual length. All
     * stored components go to crtModPow, with the CRT parts null for a plain private key, and the
     * result at modulus length is OAEP-decoded.
     */
    byte[] privateTransform() {
        int keyByteLength = modulusBytes();
        byte[] input = new byte[bufferedLength];
        System.arraycopy(buffer, 0, input, 0, bufferedLength);
        if (input.length != keyByteLength) {
            throw new IllegalArgumentException(const_.S2(3402) + input.length);
        }
        BigInteger x = new BigInteger(1, input);
        x = RsaOperations.crtModPow(x, modulus, publicExponent, privateExponent, 
                primeP, primeQ, crtCoefficient);
        byte[] paddedResult = ByteArrays.toFixedLengthBytes(x, keyByteLength);
        return oaepDecode(paddedResult, oaepLabel);
    }

	protected byte[] engineGetIV() {
		return null;
	}
}
