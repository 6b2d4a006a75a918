package com.ellazo.smartweb.keypad_secure.main;

import android.content.Context;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Holds what is typed on the secure keypad, one entry per key, and hands it out plain or encrypted
 * with the symmetric key shared with the screen that started the keypad (AES-CBC, a fresh IV in
 * front of the cipher text). One instance per application.
 */
public class KeyDataManager {
    /**
     * Created on the first getInstance call; the context is not used.
     */
    private static KeyDataManager instance;

    private final List<byte[]> keys = new ArrayList<byte[]>();
    private byte[] symmetricKey;

    private KeyDataManager() {
    }

    public static synchronized KeyDataManager getInstance(Context context) {
        if (instance == null) {
            instance = new KeyDataManager();
        }
        return instance;
    }

    /** Adds one key's bytes. */
    public synchronized void appendKeyData(byte[] data) throws KeyDataException {
        if (data == null) throw new KeyDataException("no key data");
        // Copied, so the caller may clear or reuse its buffer.
        keys.add(data.clone());
    }

    /** Decrypts what getEncryptedData returned. */
    public byte[] getDecryptedData(byte[] encrypted) throws KeyDataException {
        // Needs at least the 16 IV bytes that getEncryptedData puts first.
        if (encrypted == null || encrypted.length < 16) throw new KeyDataException("no encrypted data");
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The first 16 bytes are the IV, and the rest is the cipher text.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(getSymmetricKey(), "AES"), new IvParameterSpec(encrypted, 0, 16));
            // A wrong key or damaged data normally fails the padding check and surfaces as
            // KeyDataException.
            return cipher.doFinal(encrypted, 16, encrypted.length - 16);
        } catch (Exception e) {
            throw new KeyDataException(e);
        }
    }

    public byte[] getEncryptedData() throws KeyDataException {
        try {
            // A new random IV on every call, so the same input encrypts differently each time.
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(getSymmetricKey(), "AES"), new IvParameterSpec(iv));
            // PKCS5 padding rounds the length up to the next multiple of 16. For example, 6 bytes
            // become 16, and 16 bytes become 32.
            byte[] body = cipher.doFinal(getPlainText());
            byte[] out = new byte[16 + body.length];
            System.arraycopy(iv, 0, out, 0, 16);
            System.arraycopy(body, 0, out, 16, body.length);
            return out;
        } catch (Exception e) {
            throw new KeyDataException(e);
        }
    }

    /** The encrypted data as Base64 text, to be passed on end to end as a string. */
    public byte[] getEncryptedE2eData() throws KeyDataException {
        // NO_WRAP keeps line breaks out of the Base64 output.
        return Base64.encode(getEncryptedData(), Base64.NO_WRAP);
    }

    public synchronized int getInputCount() {
        return keys.size();
    }

    public String getInputText() {
        // Decodes the bytes with the platform default charset.
        return new String(getPlainText());
    }

    public synchronized byte[] getPlainText() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Keys are joined in the order they were typed.
        for (byte[] key : keys) out.write(key, 0, key.length);
        return out.toByteArray();
    }

    /** The shared key; a fresh 16-byte key is made the first time none has been set. */
    public synchronized byte[] getSymmetricKey() {
        // Made on first use only if none was set; setSymmetricKey replaces it at any time.
        if (symmetricKey == null) {
            symmetricKey = new byte[16];
            new SecureRandom().nextBytes(symmetricKey);
        }
        return symmetricKey;
    }

    /** Starts a new input. */
    public synchronized void initialize() {
        // Clears the typed keys only; the symmetric key is kept.
        keys.clear();
    }

    public synchronized void removeAllKeyData() {
        keys.clear();
    }

    /** Removes the last key. */
    public synchronized void removeKeyData() {
        if (!keys.isEmpty()) keys.remove(keys.size() - 1);
    }

    public synchronized void setSymmetricKey(byte[] key) throws KeyDataException {
        // These are the AES key sizes: 128, 192 or 256 bits.
        if (key == null || (key.length != 16 && key.length != 24 && key.length != 32))
            throw new KeyDataException("the symmetric key must be 16, 24 or 32 bytes");
        // Copied, so later changes to the caller's array do not change the key.
        symmetricKey = key.clone();
    }
}
