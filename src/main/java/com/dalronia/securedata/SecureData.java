package com.dalronia.securedata;

import android.os.Parcel;
import android.os.Parcelable;

import com.selvetra.ks.KSException;
import com.stealien.StringTable;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 
 * A class for protecting sensitive data.<br>
 * Sensitive data is encrypted by using secret key only the instance can know.<br>
 * Sensitive data is stored to SecureData object, and can retrieve with calling getData().<br>
 * 
 * This class keeps sensitive data in memory in encrypted state.<br>
 *
 */
public class SecureData implements Parcelable, ProtectedData {
	public static final String TAG = "SecureData";
	
	// error code
	public static final int ERR_SECUREDATA_NORMAL = 0;
	public static final int ERR_SECUREDATA_NOSUCHALGORITHM = -1;
	public static final int ERR_SECUREDATA_NOSUCHPADDING = -2;
	public static final int ERR_SECUREDATA_INVALIDKEY = -3;
	public static final int ERR_SECUREDATA_INVALIDALGORITHM = -4;
	public static final int ERR_SECUREDATA_INVALIDALGORITHMPARAM = -5;
	public static final int ERR_SECUREDATA_ILLEGALBLOCKSIZE = -6;
	public static final int ERR_SECUREDATA_BADPADDING = -7;
	public static final int ERR_SECUREDATA_PLAINTEXTISEMPTY = -20;
	
	protected byte[] iv = null;
	protected byte[] key = null;
	protected byte[] encryptedData = null;
	protected byte[] decryptedData = null;
	protected SecureRandom random = null;
	
	protected int lastError;
	
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		@Override
		public SecureData createFromParcel(Parcel source) {
			return new SecureData(source);
		}

		@Override
		public SecureData[] newArray(int size) {
			return new SecureData[size];
		}
		
	};
	
	/**
	 * Each instance gets its own random 16-byte AES key and IV. Only this object, or a parcel copy
	 * of it, can decrypt its data.
	 */
	public SecureData() {
		random = new SecureRandom();
		iv = new byte[16];
		random.nextBytes(iv);
		key = new byte[16];
		random.nextBytes(key);
		lastError = ERR_SECUREDATA_NORMAL;
	}

	/**
	 * Reads the fields in the order writeToParcel writes them: key, IV, ciphertext, plaintext. A
	 * length of 0 leaves the field null. random and lastError are not restored; random is created
	 * lazily when first needed.
	 */
	public SecureData(Parcel source) {
		int len = source.readInt();
		if (len > 0) {
			key = new byte[len];
			source.readByteArray(key);
		}
		len = source.readInt();
		if (len > 0) {
			iv = new byte[len];
			source.readByteArray(iv);
		}
		len = source.readInt();
		if (len > 0) {
			encryptedData = new byte[len];
			source.readByteArray(encryptedData);
		}
		len = source.readInt();
		if (len > 0) {
			decryptedData = new byte[len];
			source.readByteArray(decryptedData);
		}
	}

	/**
	 * Constructor
	 * @param data The byte[] form data to be protected.
	 */
	public SecureData(byte[] data) {
		this();
		setData(data);
	}
	
	public static String getVersion() {
		return StringTable.S4(11415);
	}
	
	/**
	 * A null array and an empty array are both written as length 0, so an empty array reads back
	 * as null.
	 */
	protected void writeBytes(Parcel dest, byte[] data) {
		if (data == null || data.length == 0) {
			dest.writeInt(0);
			return;
		}
		dest.writeInt(data.length);
		dest.writeByteArray(data);
	}
	
	protected void fillRandom(byte[] target) {
		if (target != null) {
			if (this.random == null)
				this.random = new SecureRandom();
			this.random.nextBytes(target);
		}
	}
	
	/**
	 * XOR with 0x82 is its own inverse, so it is applied before encryption and again after
	 * decryption. For example, 0x41 becomes 0xC3 and then 0x41 again. Works on a copy and leaves
	 * the input array unchanged.
	 */
	protected byte[] xorMask(byte[] source) {
		byte[] result = Arrays.copyOf(source, source.length);
		for (int index = 0; index < result.length; index++)
			result[index] = (byte) (result[index] ^ (byte) 0x82);
		return result;
	}
	
	/**
	 * An API clear the internal buffer data.
	 * 
	 * Internal buffer has decrypted data as byte[] form internally.
	 * This internal buffer will be cleared with random data.
	 * 
	 */
	@Override
	public void clear() {
		if (this.decryptedData != null) {
			if (this.random == null)
				this.random = new SecureRandom();
			this.random.nextBytes(this.decryptedData);
		}
	}
	
	/**
	 * Also scrambles the key and IV, so getData() can no longer recover the stored data. hasData()
	 * still returns true afterwards.
	 */
	public void clearAll() {
		fillRandom(this.iv);
		fillRandom(this.key);
		fillRandom(this.encryptedData);
		fillRandom(this.decryptedData);
	}
	
	public void clearPlain() {
		clear();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * An API decrypts internal encrypted data and returns data that had protected.
	 * @return byte[] form decrypted data
	 */
	@Override
	public byte[] getData() throws KSException {
		if (this.encryptedData == null || this.encryptedData.length == 0)
			throw new KSException(-3801);
		try {
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			SecretKeySpec skey = new SecretKeySpec(this.key, "AES");
			IvParameterSpec ivParam = new IvParameterSpec(this.iv);
			cipher.init(Cipher.DECRYPT_MODE, skey, ivParam);
			this.decryptedData = xorMask(cipher.doFinal(this.encryptedData));
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			throw new KSException(-3802);
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
			throw new KSException(-3802);
		} catch (InvalidKeyException e) {
			e.printStackTrace();
			throw new KSException(-3802);
		} catch (InvalidAlgorithmParameterException e) {
			e.printStackTrace();
			throw new KSException(-3802);
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
			throw new KSException(-3802);
		} catch (BadPaddingException e) {
			e.printStackTrace();
			throw new KSException(-3802);
		}
		return this.decryptedData;
	}
	
	/**
	 * Only setData() sets this value.
	 */
	public int getLastError() {
		return this.lastError;
	}
	
	/**
	 * An API check if this object has any protected data.
	 * 
	 * @return true when the object has any data. 
	 */
	public boolean hasData() {
		return this.encryptedData != null;
	}

	/**
	 * An API store the plain text data to internal byte[] array.
	 * @param plainData The plain text data to be stored.
	 * @return ERR_SECUREDATA_*
	 */
	public int setData(byte[] plainData) {
		if (plainData == null || plainData.length == 0) {
			this.lastError = SecureData.ERR_SECUREDATA_PLAINTEXTISEMPTY;
			return this.lastError;
		}
		// The old ciphertext is randomized before the new encryption is tried, so after a failure
		// below it no longer decrypts to the earlier data. The same key and IV are reused on every
		// call.
		if (this.encryptedData != null)
			fillRandom(this.encryptedData);
		SecretKeySpec skey = new SecretKeySpec(key, StringTable.S4(11416));
		try {
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, skey, new IvParameterSpec(iv));
			this.encryptedData = cipher.doFinal(xorMask(plainData));
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			this.lastError = ERR_SECUREDATA_NOSUCHALGORITHM;
			return this.lastError;
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
			this.lastError = ERR_SECUREDATA_NOSUCHPADDING;
			return ERR_SECUREDATA_NOSUCHALGORITHM;
		} catch (InvalidKeyException e) {
			e.printStackTrace();
			this.lastError = ERR_SECUREDATA_INVALIDKEY;
			return this.lastError;
		} catch (InvalidAlgorithmParameterException e) {
			e.printStackTrace();
			this.lastError = ERR_SECUREDATA_INVALIDALGORITHMPARAM;
			return this.lastError;
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
			this.lastError = ERR_SECUREDATA_ILLEGALBLOCKSIZE;
			return this.lastError;
		} catch (BadPaddingException e) {
			e.printStackTrace();
			this.lastError = ERR_SECUREDATA_BADPADDING;
			return this.lastError;
		}
		return ERR_SECUREDATA_NORMAL;
	}

	/**
	 * The key and any decrypted plaintext go into the parcel along with the ciphertext.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		writeBytes(dest, this.key);
		writeBytes(dest, this.iv);
		writeBytes(dest, this.encryptedData);
		writeBytes(dest, this.decryptedData);
	}
}
