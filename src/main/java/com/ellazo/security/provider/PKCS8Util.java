/*
 * Encrypts and decrypts an RSA CRT private key held as a PKCS#8 EncryptedPrivateKeyInfo under a
 * password. The PrivateKey constructor sets priv for an encrypt call, and the byte[] constructor
 * parses encryptedKeyInfo for a decrypt call. Each call fills the other field, which the getters
 * then return. Decryption chooses its path by the algorithm OID: provider PBE ciphers for listed
 * OIDs, or an in-class PBKDF2-HMAC-SHA1 key with SEED-CBC for the other case. Both paths and every
 * encrypt overload carry an optional random-number attribute inside PrivateKeyInfo, held in
 * randomNum between calls.
 */
package com.ellazo.security.provider;

import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.ASN1Sequence;
import com.ellazo.security.asn1.DERBitString;
import com.ellazo.security.asn1.DERInteger;
import com.ellazo.security.asn1.DERObjectIdentifier;
import com.ellazo.security.asn1.DEROctetString;
import com.ellazo.security.asn1.DERSequence;
import com.ellazo.security.asn1.DERSet;
import com.ellazo.security.asn1.kisa.KISAObjectIdentifiers;
import com.ellazo.security.asn1.pkcs.Attribute;
import com.ellazo.security.asn1.pkcs.EncryptedPrivateKeyInfo;
import com.ellazo.security.asn1.pkcs.PBES2Parameters;
import com.ellazo.security.asn1.pkcs.PBKDF2Params;
import com.ellazo.security.asn1.pkcs.PrivateKeyInfo;
import com.ellazo.security.asn1.x509.AlgorithmIdentifier;
import com.ellazo.security.crypto.KeyParameter;
import com.ellazo.security.crypto.digests.SHA1Digest;
import com.ellazo.security.crypto.macs.HMac;
import com.ellazo.security.util.OID;
import com.stealien.const_;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;
import java.util.Enumeration;

import zenvetia.core.javax.crypto.Cipher;
import zenvetia.core.javax.crypto.MessageDigest;
import zenvetia.core.javax.crypto.SecretKeyFactory;
import zenvetia.core.javax.crypto.spec.IvParameterSpec;
import zenvetia.core.javax.crypto.spec.PBEParameterSpec;
import zenvetia.core.javax.crypto.spec.SecretKeySpec;
import zenvetia.core.provider.pbe.PBEKey;
import zenvetia.core.provider.pbe.PBEKeyDerivation;
import zenvetia.core.provider.random.Randomizer;
import zenvetia.core.provider.rsa.RSAPrivateCrtKey;

public class PKCS8Util {

	/**
	 * Set by the byte[] constructor or by any encrypt overload; read by decrypt, getEncoded and
	 * getKeyEncAlgorithm, which need it to be non-null.
	 */
	private EncryptedPrivateKeyInfo encryptedKeyInfo = null;
	/**
	 * Set by the PrivateKey constructor or by a successful decrypt; every encrypt overload
	 * re-parses its encoding, so it must be set before encrypting.
	 */
	private RSAPrivateCrtKey priv = null;
	private byte[] tempencoded = null;
	/**
	 * PBE iteration count written into every encrypted key this class produces; decryption instead
	 * reads the count from the stored parameters.
	 */
	private int ITERATION_COUNT = 1024;
	/**
	 * Salt bytes taken from the front of the 20 random bytes that each encrypt call draws.
	 */
	private int SALT_LENGTH = 8;
	/**
	 * Random-number attribute value: filled by decrypt when the attribute is present, by
	 * setRandom, or by an encrypt call given one, and reused by later encrypt calls that pass
	 * null.
	 */
	private byte[] randomNum;

	public PKCS8Util(PrivateKey privateKey) {

		// A key that is not an RSAPrivateCrtKey fails here with ClassCastException rather than
		// later in encrypt.
		priv = (RSAPrivateCrtKey) privateKey;
	}

	public PKCS8Util(byte[] data) {

		tempencoded = data;

		try {

			// Only the parse is done here; decryption waits until a password is given to decrypt.
			encryptedKeyInfo = EncryptedPrivateKeyInfo.getInstance(ASN1Object
					.fromByteArray(data));

		} catch (IOException ee) {

			// The IOException becomes an unchecked IllegalArgumentException, with the original
			// kept as its cause.
			IllegalArgumentException ill = new IllegalArgumentException(const_.S3(7872));

			ill.initCause(ee);

			throw ill;
		}
	}

	/**
	 * HMAC for KDF2
	 */

	private HMac hMac = new HMac(new SHA1Digest());

	// PBKDF2 block function: XOR of the iterated HMAC outputs, written to out at outoff
	private void deriveBlock(byte[] P, byte[] S, int count, byte[] Ti,
			byte[] out, int outoff) {

		// One PBKDF2 block is one MAC output, 20 bytes for SHA-1.
		int d = hMac.getMacSize();

		byte[] U = new byte[d];
		// U1 = HMAC(P, S || INT(i)); a null salt is left out, so only the block index is MACed.
		hMac.init(new KeyParameter(P));

		if (S != null)
			hMac.update(S, 0, S.length);
		hMac.update(Ti, 0, Ti.length);
		hMac.doFinal(U, 0);
		System.arraycopy(U, 0, out, outoff, U.length);

		// Each further round MACs the previous U and XORs it into out; for count = 3, out holds U1
		// ^ U2 ^ U3.
		for (int i = 1; i != count; i++) {

			hMac.init(new KeyParameter(P));
			hMac.update(U, 0, U.length);
			hMac.doFinal(U, 0);

			for (int j = 0; j != d; j++) {
				out[outoff + j] ^= U[j];
			}
		}
	}

	/**
	 * Reads salt and iteration count from the PBKDF2 parameters nested in the stored PBES2 header,
	 * so encryptedKeyInfo must hold a PBES2 AlgorithmIdentifier.
	 */
	private byte[] generateDerivedKey(int enKeySize, byte[] P) {

		PBES2Parameters params = new PBES2Parameters(
				DERSequence.getInstance(encryptedKeyInfo
						.getEncryptionAlgorithm().getParameters()));
		AlgorithmIdentifier o = params.getKeyDerivationFunc();

		PBKDF2Params kdp = PBKDF2Params.getInstance(o.getParameters());

		byte[] S = kdp.getSalt();
		int count = kdp.getIterationCount().intValue();

		byte[] Ti = new byte[4];

		int d = hMac.getMacSize();
		// The buffer is rounded up to whole MAC blocks; for enKeySize 16 and d 20 that is one
		// block of 20 bytes, later cut to 16.
		byte[] DK = new byte[((enKeySize + d - 1) / d) * d];
		int ki = 0;

		// Blocks are numbered from 1, as PBKDF2 needs; block i fills DK[(i-1)*d .. i*d).
		for (int i = 1; i <= (enKeySize + d - 1) / d; i++) {

			intToOctet(Ti, i);
			deriveBlock(P, S, count, Ti, DK, ki);
			ki += d;
		}

		byte[] result = new byte[enKeySize];
		System.arraycopy(DK, 0, result, 0, enKeySize);
		return result;
	}

	/**
	 * Same derivation as above, but the caller supplies salt and iteration count instead of them
	 * being read from encryptedKeyInfo.
	 */
	private byte[] generateDerivedKey(int enKeySize, byte[] P, byte[] S,
			int count) {

		byte[] Ti = new byte[4];

		int d = hMac.getMacSize();
		byte[] DK = new byte[((enKeySize + d - 1) / d) * d];
		int ki = 0;

		for (int i = 1; i <= (enKeySize + d - 1) / d; i++) {

			intToOctet(Ti, i);
			deriveBlock(P, S, count, Ti, DK, ki);
			ki += d;
		}

		byte[] result = new byte[enKeySize];
		System.arraycopy(DK, 0, result, 0, enKeySize);
		return result;
	}

	// big-endian 32-bit block index
	private void intToOctet(byte[] Ti, int i) {

		// Big-endian order: i = 1 gives 00 00 00 01.
		Ti[0] = (byte) (i >>> 24);
		Ti[1] = (byte) (i >>> 16);
		Ti[2] = (byte) (i >>> 8);
		Ti[3] = (byte) i;
	}

	public void decrypt(String PWD) throws InvalidKeySpecException {

		// No-argument getBytes uses the platform default charset, so the same password can give
		// different bytes on differently configured hosts.
		byte[] pwd = PWD.getBytes();

		decrypt(pwd);
	}

	public void decrypt(String password, PBEKeyDerivation style)
			throws InvalidKeySpecException, Exception {

		// The style object is only checked for its type; it decides how the password becomes
		// bytes, not how the key is derived.
		if (style instanceof PKCS5KeyDerivation) {

			byte[] pwd = password.getBytes();

			decrypt(pwd);

		} else if (style instanceof PKCS12KeyDerivation) {

			try {

				// PKCS#12 passwords are UTF-16 big-endian with no byte-order mark, followed by a
				// two-byte zero terminator; "ab" becomes 00 61 00 62 00 00.
				byte[] pwd = password.getBytes("UnicodeBigUnmarked");
				byte[] pkcs12pwd = new byte[pwd.length + 2];

				System.arraycopy(pwd, 0, pkcs12pwd, 0, pwd.length);

				pkcs12pwd[pwd.length] = 0;
				pkcs12pwd[pwd.length + 1] = 0;

				decrypt(pkcs12pwd);

			} catch (UnsupportedEncodingException ee) {

				// On an encoding failure the trace is printed and the method returns without
				// decrypting, leaving priv as it was.
				ee.printStackTrace();
			}

		} else {

			// Any other derivation style is rejected.
			throw new IllegalArgumentException(const_.S3(7873));
		}
	}

	public void decrypt(byte[] password) throws InvalidKeySpecException {

		PrivateKeyInfo priInfo = null;
		String rejectedKeyAlg = const_.S3(7874);
		String pbes2OID = const_.S3(7875);

		// The branch that parses no PBES2Parameters; it always returns or throws before the PBES2
		// code below.
		if (!encryptedKeyInfo.getEncryptionAlgorithm().getObjectId().getId()
				.equals(pbes2OID)) {

			try {

				PBEParameterSpec paramSpec = null;
				byte[] ciphertext = encryptedKeyInfo.getEncryptedData();
				String pkcs8Alg = encryptedKeyInfo.getEncryptionAlgorithm()
						.getObjectId().getId();

				String provider = const_.S3(7876);
				Cipher cipher = null;

				// Each supported OID maps to a provider PBE cipher name; the cipher does its own
				// key and IV derivation from password, salt and count.
				if (pkcs8Alg.equals("1.2.410.200004.1.15")) {

					cipher = Cipher.getInstance(
							"PBEwithSHA1andSEED-CBC2", provider);
				}

				else if (pkcs8Alg.equals("1.2.840.113549.1.5.3")) {
					cipher = Cipher.getInstance(
							"PBEwithMD5andDES-CBC", provider);
				}

				else if (pkcs8Alg.equals("1.2.840.113549.1.12.1.3")) {
					cipher = Cipher.getInstance(
							"PBEwithSHAandDESede-CBC", provider);
				}

				else if (pkcs8Alg.equals("1.2.410.200004.1.4")
						|| pkcs8Alg.equals("1.2.410.200004.1.4.2")
						|| pkcs8Alg
								.contains("1.2.410.200004.1.101.")) {

					// The OID 1.2.410.200004.1.4 or 1.2.410.200004.1.4.2, or any OID containing
					// the prefix 1.2.410.200004.1.101., maps to one cipher name taken from const_.
					cipher = Cipher.getInstance(const_.S3(7877), provider);
				} else {

					// Thrown inside the outer try, so it reaches the caller rewrapped by the catch
					// at the end of this branch.
					throw new InvalidKeySpecException("Unknown encryption algorithm!!");
				}

				AlgorithmParameters params = null;

				// First tries to decode the parameters through a provider AlgorithmParameters; if
				// anything fails, they are parsed directly as SEQUENCE { salt OCTET STRING,
				// iterations INTEGER }.
				try {

					params = AlgorithmParameters.getInstance(
							OID.getAlgName(pkcs8Alg), provider);

					params.init(encryptedKeyInfo.getEncryptionAlgorithm()
							.getParameters().getDERObject().getDEREncoded());

					paramSpec = params.getParameterSpec(PBEParameterSpec.class);

				} catch (Exception ee) {

					ASN1Sequence ASksInfo = ASN1Sequence
							.getInstance(encryptedKeyInfo
									.getEncryptionAlgorithm().getParameters());

					// A parameter sequence with fewer than two elements cannot supply both salt
					// and count.
					if (ASksInfo == null || ASksInfo.size() < 2)
						throw new InvalidKeySpecException(
								"Invalid Algorithm Parameter!");

					DEROctetString salt = DEROctetString.getInstance(ASksInfo
							.getObjectAt(0));

					paramSpec = new PBEParameterSpec(salt.getOctets(),
							DERInteger.getInstance(ASksInfo.getObjectAt(1))
									.getValue().intValue());
				}

				PBEKey pbeKey = new PBEKey(password);

				// The password bytes are used as they are; any charset handling has already
				// happened in the caller.
				cipher.init(Cipher.DECRYPT_MODE, pbeKey, paramSpec);

				// The plaintext must be a DER PrivateKeyInfo; a wrong password or bad padding
				// shows up here as an exception, which is reported through the outer catch.
				priInfo = PrivateKeyInfo.getInstance(ASN1Object
						.fromByteArray(cipher.doFinal(ciphertext)));

				// Takes the first random-number attribute that has a value; if none is found,
				// randomNum keeps whatever it held before.
				if (priInfo.getAttributes() != null) {

					Enumeration eNum = priInfo.getAttributes().getObjects();

					while (eNum.hasMoreElements()) {

						Attribute attr = Attribute
								.getInstance(eNum.nextElement());

						if (attr.getAttrType().equals(
								KISAObjectIdentifiers.id_randomNum)) {

							if (attr.getAttrValues() != null
									&& attr.getAttrValues().getObjectAt(0) != null) {

								randomNum = DERBitString.getInstance(
										attr.getAttrValues().getObjectAt(0))
										.getBytes();
								break;
							}

						}
					}
				}

				try {
					// Only RSA CRT keys are accepted; any other key type ends in
					// InvalidKeySpecException.
					priv = new RSAPrivateCrtKey(priInfo.getPrivateKey()
							.getDEREncoded());

				} catch (Exception ee) {

					throw new InvalidKeySpecException("private key is not rsa key: "
							+ ee.getMessage());
				}

			} catch (Exception e) {

				e.printStackTrace();

				// Every failure in this branch, including the InvalidKeySpecException thrown
				// above, is rewrapped with a fixed prefix plus the cause's message.
				throw new InvalidKeySpecException(const_.S3(7878) + e.getMessage());
			}

			// Without this return, decryption would fall through into the PBES2 path below.
			return;
		}

		if (!encryptedKeyInfo.getEncryptionAlgorithm().getObjectId().getId()
				.equals(pbes2OID)) {

			throw new InvalidKeySpecException(const_.S3(7879));
		}

		try {

			// 16 bytes of key come from PBKDF2-HMAC-SHA1, using the salt and count stored in the
			// header; the 20-byte block is cut down to 16.
			byte[] derivedKey = generateDerivedKey(16, password);

			// The CBC IV is the OCTET STRING parameter of the PBES2 encryption scheme.
			byte[] seedIv = DEROctetString.getInstance(
					(new PBES2Parameters(ASN1Sequence
							.getInstance(encryptedKeyInfo
									.getEncryptionAlgorithm().getParameters())))
							.getEncryptionScheme().getParameters()).getOctets();

			Cipher seedcipher = Cipher.getInstance(
					"SEED/CBC/PKCS5Padding", const_.S3(7876));

			// The raw derived bytes go through the provider's SEED key factory before the cipher
			// uses them.
			SecretKeyFactory sf = SecretKeyFactory.getInstance("SEED",
					const_.S3(7876));

			SecretKeySpec seedkey = new SecretKeySpec(derivedKey, "SEED");

			seedcipher.init(Cipher.DECRYPT_MODE,
					sf.generateSecret(seedkey), new IvParameterSpec(
							seedIv));

			priInfo = PrivateKeyInfo.getInstance(ASN1Object
					.fromByteArray(seedcipher.doFinal(encryptedKeyInfo
							.getEncryptedData())));

			// Same attribute scan as in the other branch: the first random-number attribute with a
			// value wins.
			if (priInfo.getAttributes() != null) {

				Enumeration eNum = priInfo.getAttributes().getObjects();

				while (eNum.hasMoreElements()) {

					Attribute attr = Attribute.getInstance(eNum.nextElement());

					if (attr.getAttrType().equals(
							KISAObjectIdentifiers.id_randomNum)) {

						if (attr.getAttrValues() != null
								&& attr.getAttrValues().getObjectAt(0) != null) {

							randomNum = DERBitString.getInstance(
									attr.getAttrValues().getObjectAt(0))
									.getBytes();
							break;
						}

					}
				}
			}

			// The decrypted key's algorithm OID is compared with a rejected value from const_; a
			// match throws, and anything else is parsed as an RSA CRT key.
			String algId = priInfo.getAlgorithmId().getObjectId().getId();

			if (algId != null && algId.equals(rejectedKeyAlg)) {

				if (algId.equals(rejectedKeyAlg)) {

					throw new Exception(const_.S3(7879));
				}

			} else {

				priv = new RSAPrivateCrtKey(priInfo.getPrivateKey()
						.getDEREncoded());
			}

		} catch (Exception e) {

			e.printStackTrace();

			// Unlike the other branch, the original exception is neither attached nor added to
			// this message.
			throw new InvalidKeySpecException(const_.S3(7880));
		}
	}

	/**
	 * The string argument is used as the password, encoded with the default charset; no new random
	 * number is given, so any held randomNum is reused.
	 */
	public void encrypt(String data) {

		encrypt(data.getBytes(), null, new PKCS5KeyDerivation());
	}

	/**
	 * The given OID is written into the output AlgorithmIdentifier in place of the default
	 * SEED-CBC OID.
	 */
	public void encrypt(String data, DERObjectIdentifier oid) {

		encrypt(data.getBytes(), null, new PKCS5KeyDerivation(), oid);
	}

	/**
	 * The first string is the password, encoded with the default charset; the second string is
	 * passed on as password2.
	 */
	public void encrypt(String data, String password) {

		encrypt(data.getBytes(), null, new PKCS5KeyDerivation(), password);
	}

	/**
	 * Uses the given bytes as the random-number attribute value and keeps them for later calls.
	 */
	public void encrypt(String data, byte[] randomNum) {

		encrypt(data.getBytes(), randomNum, new PKCS5KeyDerivation());
	}

	public void encrypt(byte[] password) {

		encrypt(password, null, new PKCS5KeyDerivation());
	}

	public void encrypt(byte[] password, byte[] randomNum) {

		encrypt(password, randomNum, new PKCS5KeyDerivation());
	}

	/**
	 * Builds a fresh salt, encrypts the DER PrivateKeyInfo of priv with PBE SEED-CBC, and replaces
	 * encryptedKeyInfo with the result; getEncoded returns it.
	 */
	public void encrypt(byte[] password, byte[] randomNum,
			PBEKeyDerivation style) {

		try {

			AlgorithmParameters algParams = null;
			Cipher cipher = null;
			String provider = const_.S3(7881);

			// Only the first SALT_LENGTH (8) of the 20 random bytes become the salt.
			byte[] rndData = generateRandom(20);
			byte[] salt = new byte[SALT_LENGTH];
			System.arraycopy(rndData, 0, salt, 0, SALT_LENGTH);

			PBEKey pbeKey = new PBEKey(password);
			PBEParameterSpec pbeParamSpec = new PBEParameterSpec(salt,
					ITERATION_COUNT);

			// Only PKCS5KeyDerivation is accepted, and only its type is checked.
			if (style instanceof PKCS5KeyDerivation) {

				algParams = AlgorithmParameters.getInstance(
						"PBEwithSHA1andSEED-CBC", provider); // SEED-CBC

				cipher = Cipher.getInstance(
						"PBEwithSHA1andSEED-CBC2", provider); // SEED-CBC
			}

			else {
				throw new Exception("Unsupported PBEKeyDerivation style");
			}

			// The same salt and count go into both the parameters object and the cipher, so the
			// encoded header matches the encryption actually done.
			algParams.init(pbeParamSpec);
			cipher.init(Cipher.ENCRYPT_MODE, pbeKey, pbeParamSpec);

			// Falling back to the held value lets a key that was decrypted and then re-encrypted
			// keep its random-number attribute.
			if (randomNum == null)
				randomNum = this.randomNum;

			PrivateKeyInfo priKeyInfo = PrivateKeyInfo
					.getInstance(ASN1Object.fromByteArray(priv.getEncoded()));

			if (randomNum != null) {

				// Replaces any attributes in the key encoding with a set holding only the
				// random-number attribute.
				priKeyInfo.setAttributes(new DERSet(new Attribute(
						KISAObjectIdentifiers.id_randomNum, new DERSet(
								new DERBitString(randomNum)))));

				this.randomNum = randomNum;
			}

			byte[] ciphertext = cipher.doFinal(priKeyInfo.getDEREncoded());

			// The header holds a fixed SEED-CBC-with-SHA1 OID and the DER encoding of the PBE
			// parameters.
			encryptedKeyInfo = new EncryptedPrivateKeyInfo(
					new AlgorithmIdentifier(KISAObjectIdentifiers.id_seedCBCWithSHA1,
							ASN1Object.fromByteArray(algParams.getEncoded())),
					ciphertext);

		} catch (Exception e) {

			// All failures, including a null priv, come out as an unchecked
			// IllegalArgumentException carrying the cause.
			IllegalArgumentException ill = new IllegalArgumentException(const_.S3(7882));

			ill.initCause(e);

			throw ill;
		}
	}

	/**
	 * Same steps as the three-argument overload, except that the output OID can be chosen.
	 */
	public void encrypt(byte[] password, byte[] randomNum,
			PBEKeyDerivation style, DERObjectIdentifier oid) {

		try {

			AlgorithmParameters algParams = null;
			Cipher cipher = null;
			String provider = const_.S3(7883);

			byte[] rndData = generateRandom(20);
			byte[] salt = new byte[SALT_LENGTH];
			System.arraycopy(rndData, 0, salt, 0, SALT_LENGTH);

			PBEKey pbeKey = new PBEKey(password);
			PBEParameterSpec pbeParamSpec = new PBEParameterSpec(salt,
					ITERATION_COUNT);

			if (style instanceof PKCS5KeyDerivation) {

				algParams = AlgorithmParameters.getInstance(
						"PBEwithSHA1andSEED-CBC", provider); // SEED-CBC
				cipher = Cipher.getInstance(
						"PBEwithSHA1andSEED-CBC2", provider); // SEED-CBC
			}

			else {
				throw new Exception("Unsupported PBEKeyDerivation style");
			}

			algParams.init(pbeParamSpec);
			cipher.init(Cipher.ENCRYPT_MODE, pbeKey, pbeParamSpec);

			if (randomNum == null)
				randomNum = this.randomNum;

			PrivateKeyInfo priKeyInfo = PrivateKeyInfo
					.getInstance(ASN1Object.fromByteArray(priv.getEncoded()));

			if (randomNum != null) {

				priKeyInfo.setAttributes(new DERSet(new Attribute(
						KISAObjectIdentifiers.id_randomNum, new DERSet(
								new DERBitString(randomNum)))));

				this.randomNum = randomNum;
			}

			byte[] ciphertext = cipher.doFinal(priKeyInfo.getDEREncoded());

			// The OID changes only the label in the header; the cipher and parameters stay
			// SEED-CBC either way.
			if (oid != null) {

				encryptedKeyInfo = new EncryptedPrivateKeyInfo(
						new AlgorithmIdentifier(oid,
								ASN1Object.fromByteArray(algParams
										.getEncoded())), ciphertext);
			} else {

				encryptedKeyInfo = new EncryptedPrivateKeyInfo(
						new AlgorithmIdentifier(KISAObjectIdentifiers.id_seedCBCWithSHA1, // SEED-CBC
								ASN1Object.fromByteArray(algParams
										.getEncoded())), ciphertext);
			}

		} catch (Exception e) {
			IllegalArgumentException ill = new IllegalArgumentException(const_.S3(7884));
			ill.initCause(e);
			throw ill;
		}
	}

	/**
	 * Same steps as the three-argument overload; here the cipher is looked up after the style
	 * check.
	 */
	public void encrypt(byte[] password, byte[] randomNum,
			PBEKeyDerivation style, String password2) {

		try {

			AlgorithmParameters algParams = null;
			Cipher cipher = null;
			String provider = const_.S3(7885);

			byte[] rndData = generateRandom(20);
			byte[] salt = new byte[SALT_LENGTH];
			System.arraycopy(rndData, 0, salt, 0, SALT_LENGTH);

			PBEKey pbeKey = new PBEKey(password);
			PBEParameterSpec pbeParamSpec = new PBEParameterSpec(salt,
					ITERATION_COUNT);

			if (style instanceof PKCS5KeyDerivation) {

				algParams = AlgorithmParameters.getInstance(
						"PBEwithSHA1andSEED-CBC", provider); // SEED-CBC
			}

			else {
				throw new Exception("Unsupported PBEKeyDerivation style");
			}

			cipher = Cipher
					.getInstance("PBEwithSHA1andSEED-CBC2", provider); // SEED-CBC

			algParams.init(pbeParamSpec);
			cipher.init(Cipher.ENCRYPT_MODE, pbeKey, pbeParamSpec);

			if (randomNum == null)
				randomNum = this.randomNum;

			PrivateKeyInfo priKeyInfo = PrivateKeyInfo
					.getInstance(ASN1Object.fromByteArray(priv.getEncoded()));

			if (randomNum != null) {

				priKeyInfo.setAttributes(new DERSet(new Attribute(
						KISAObjectIdentifiers.id_randomNum, new DERSet(
								new DERBitString(randomNum)))));

				this.randomNum = randomNum;
			}

			byte[] ciphertext = cipher.doFinal(priKeyInfo.getDEREncoded());

			encryptedKeyInfo = new EncryptedPrivateKeyInfo(
					new AlgorithmIdentifier(KISAObjectIdentifiers.id_seedCBCWithSHA1,
							ASN1Object.fromByteArray(algParams.getEncoded())),
					ciphertext);

		} catch (Exception e) {

			IllegalArgumentException ill = new IllegalArgumentException(const_.S3(7886));

			ill.initCause(e);

			throw ill;
		}
	}

	/**
	 * Starts a Randomizer thread and yields in a busy loop until it ends; the number of yields,
	 * which depends on thread scheduling, is returned as seed material.
	 */
	int genSeed(int len) {

		Randomizer object = new Randomizer(len);
		object.start();

		int yield = 0;

		while (object.isAlive()) {

			yield++;
			Thread.yield();
		}

		return yield;
	}

	byte[] generateRandom(int len) {

		try {

			// Seeded from the yield count before the first nextBytes call.
			SecureRandom PRNG = SecureRandom.getInstance("SHA1PRNG"); // SHA1PRNG
			byte[] pInputKey = new byte[len];
			PRNG.setSeed(genSeed(100));
			PRNG.nextBytes(pInputKey);

			return pInputKey;

		} catch (NoSuchAlgorithmException nsa) {
			// A missing SHA1PRNG is reported unchecked, so encrypt wraps it again as
			// IllegalArgumentException.
			throw new IllegalStateException(nsa.getMessage());
		}
	}

	public byte[] getEncoded() {

		// Needs encryptedKeyInfo, so an instance built from a PrivateKey must call encrypt first.
		return encryptedKeyInfo.getDEREncoded();
	}

	public String getKeyEncAlgorithm() {

		return encryptedKeyInfo.getEncryptionAlgorithm().getObjectId().getId();
	}

	public PrivateKey getPrivateKey() {

		// Stays null for an instance built from bytes until a decrypt succeeds.
		return priv;
	}

	public byte[] getRandom() {

		return randomNum;
	}

	public void setRandom(byte[] randomNum) {

		this.randomNum = randomNum;
	}

	/**
	 * PBKDF1-style derivation: hashes password || salt, then hashes each digest again until the
	 * iteration count is reached, and slices the final digest.
	 */
	class PKCS5KeyDerivation implements PBEKeyDerivation {

		MessageDigest md;
		int keyLen = 20;

		public PKCS5KeyDerivation() {

			// The default digest name comes from const_, and the digest is looked up in a fixed
			// provider.
			this(const_.S3(7866));
		}

		public PKCS5KeyDerivation(String algorithm) {

			try {

				md = MessageDigest.getInstance(algorithm,
						"ZenveTia_advance");

			} catch (Exception e) {

				// If the lookup fails, md stays null, and generateKey(Key, params) then fails its
				// digestAlg null check.
				e.printStackTrace();
			}
		}

		public PKCS5KeyDerivation(MessageDigest digestAlg) {

			md = digestAlg;
		}

		public byte[] generateKey(Key key, AlgorithmParameterSpec params)
				throws InvalidKeyException, InvalidAlgorithmParameterException {

			// Purpose 1 with keyLen 20 returns the first 20 bytes of the final digest.
			return generateKey(1, md, key, params, keyLen);
		}

		@Override
		public byte[] generateKey(int purpose, MessageDigest digestAlg,
				Key key, AlgorithmParameterSpec params, int keySize)
				throws InvalidKeyException, InvalidAlgorithmParameterException {

			// Only purposes 1 and 2 are valid here.
			if (purpose < 1 || purpose > 2)
				throw new IllegalArgumentException(const_.S3(7871));
			if (digestAlg == null)
				throw new NullPointerException(const_.S3(7870));
			if (!(key instanceof PBEKey))
				throw new InvalidKeyException(const_.S3(7869));
			if (!(params instanceof PBEParameterSpec))
				throw new InvalidAlgorithmParameterException(const_.S3(7868));

			byte[] derivedKey = new byte[keySize];

			byte[] password = ((PBEKey) key).getEncoded();

			PBEParameterSpec pbeParams = (PBEParameterSpec) params;
			byte[] salt = pbeParams.getSalt();
			int iterations = pbeParams.getIterationCount();

			// The first hash input is the password bytes followed by the salt.
			byte[] message = new byte[password.length + salt.length];
			System.arraycopy(password, 0, message, 0, password.length);
			System.arraycopy(salt, 0, message, password.length, salt.length);

			// Each round replaces message with the digest of the previous one; with an iteration
			// count of 1, the result is a single hash of password || salt.
			for (int i = 0; i < iterations; i++) {

				digestAlg.update(message);

				message = digestAlg.digest();
			}

			// Purpose 1 takes the leading keySize bytes; purpose 2 starts 8 bytes from the end, so
			// a 20-byte digest with keySize 8 gives bytes 12 to 19. A keySize past the digest's
			// end makes arraycopy throw.
			if (purpose == 1) {

				System.arraycopy(message, 0, derivedKey, 0, keySize);

			} else if (purpose == 2) {

				System.arraycopy(message, message.length - 8, derivedKey, 0,
						keySize);

			} else {

				throw new IllegalArgumentException(const_.S3(7867));
			}

			return derivedKey;
		}
	}

	/**
	 * PKCS#12 key derivation: purpose is the diversifier ID (1 key, 2 IV, 3 MAC), and salt and
	 * password are expanded into blocks of v bytes and hashed repeatedly.
	 */
	public class PKCS12KeyDerivation implements PBEKeyDerivation {

		@Override
		public byte[] generateKey(int purpose, MessageDigest digest, Key key,
				AlgorithmParameterSpec params, int keySize)
				throws InvalidKeyException, InvalidAlgorithmParameterException {

			if (purpose < 1 || purpose > 3)
				throw new IllegalArgumentException(const_.S3(7857));
			if (!(key instanceof PBEKey))
				throw new InvalidKeyException(const_.S3(7856));
			if (!(params instanceof PBEParameterSpec))
				throw new InvalidAlgorithmParameterException(const_.S3(7855));

			byte[] keyBytes = ((PBEKey) key).getEncoded();
			PBEParameterSpec pbeParams = (PBEParameterSpec) params;
			byte[] salt = pbeParams.getSalt();
			int iterations = pbeParams.getIterationCount();
			// Both sizes come from name lookups that return 0 for any name they don't list, so the
			// digest must be one of the listed algorithms.
			int v = getMessageDigestBlockSize(digest);
			int u = getMessageDigestOutputSize(digest);
			// Number of u-byte output blocks needed; keySize 24 with u 20 gives c = 2.
			int c = (int) Math.ceil((double) keySize / (double) u);
			ByteArrayOutputStream B = new ByteArrayOutputStream();

			// D is v copies of the purpose byte, as PKCS#12 specifies.
			byte[] D = new byte[v];

			for (int i = 0; i < v; i++) {

				D[i] = (byte) purpose;
			}

			// I = salt and password, each repeated to a multiple of v bytes
			try {
				// Salt is repeated up to the next multiple of v; an 8-byte salt with v 64 gives 8
				// whole copies and a remainder of 0. Empty salt or password adds nothing.
				if (salt.length != 0) {

					int sLen = (int) Math.ceil((double) salt.length
							/ (double) v) * v;

					for (int i = 0; i < sLen / salt.length; i++) {

						B.write(salt);
					}
					B.write(salt, 0, sLen % salt.length);
				}

				if (keyBytes.length != 0) {

					int pLen = (int) Math.ceil((double) keyBytes.length
							/ (double) v) * v;

					for (int i = 0; i < pLen / keyBytes.length; i++) {

						B.write(keyBytes);
					}
					B.write(keyBytes, 0, pLen % keyBytes.length);
				}
			} catch (Exception e) {

				e.printStackTrace();
			}

			byte[] I = B.toByteArray();

			try {
				B.close();
			} catch (IOException ioe) {

			}

			// v*u bytes always hold c*u bytes, since c*u stays within keySize + u.
			byte[] out = new byte[v * u];

			for (int i = 0; i < c; i++) {

				byte[] A;
				// Ai = H^iterations(D || I); the loop below adds iterations - 1 more hashes.
				digest.reset();
				digest.update(D);
				digest.update(I);

				for (int j = 1; j < iterations; j++) {

					A = digest.digest();
					digest.reset();
					digest.update(A);
				}
				byte[] Ai = digest.digest();

				// B1 is Ai repeated to fill v bytes; for u 20 and v 64 that is 3 full copies plus
				// 4 bytes.
				byte[] B1 = new byte[v];

				for (int j = 1; j <= v / u; j++) {

					System.arraycopy(Ai, 0, B1, ((j - 1) * u), Ai.length);
				}

				System.arraycopy(Ai, 0, B1, ((v / u) * u), v % u);

				// Only the first u bytes of B1, which are Ai itself, go into the output block i.
				System.arraycopy(B1, 0, out, i * u, u);

				for (int j = 1; j < I.length - 1; j += v) {

					byte[] In = new byte[v];
					System.arraycopy(I, (j - 1), In, 0, v);

					byte[] sum = new BigInteger(1, B1).add(BigInteger.ONE)
							.add(new BigInteger(1, In)).toByteArray();
					// BigInteger.toByteArray can be one byte longer (carry or sign byte) or
					// shorter than v; keeping the low n bytes, right-aligned over a zero fill,
					// gives exactly v bytes.
					int n = Math.min(sum.length, v);
					Arrays.fill(I, (j - 1), (j - 1) + v, (byte) 0);
					System.arraycopy(sum, sum.length - n, I, (j - 1) + v - n, n);
				}
			}

			byte[] derivedKey = new byte[keySize];

			// The output is truncated to keySize; for keySize 24 and u 20, that is block 0 plus 4
			// bytes of block 1.
			System.arraycopy(out, 0, derivedKey, 0, keySize);

			return derivedKey;
		}

		/**
		 * Each listed name has a 64-byte input block.
		 */
		int getMessageDigestBlockSize(MessageDigest digest) {

			if ((digest.getAlgorithm()).equals(const_.S3(7858))) {
				return 64;

			} else if ((digest.getAlgorithm()).equals(const_.S3(7859))) {
				return 64;

			} else if ((digest.getAlgorithm()).equals(const_.S3(7860))) {
				return 64;

			} else if ((digest.getAlgorithm()).equals(const_.S3(7861))) {
				return 64;

			} else {
				return 0;
			}
		}

		/**
		 * Each listed name gives either a 20-byte or a 16-byte digest.
		 */
		int getMessageDigestOutputSize(MessageDigest digest) {

			if ((digest.getAlgorithm()).equals(const_.S3(7862))) {
				return 20;

			} else if ((digest.getAlgorithm()).equals(const_.S3(7863))) {
				return 16;

			} else if ((digest.getAlgorithm()).equals(const_.S3(7864))) {
				return 16;

			} else if ((digest.getAlgorithm()).equals(const_.S3(7865))) {
				return 20;

			} else {
				return 0;
			}
		}
	}
}
