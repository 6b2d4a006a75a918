package dorlato.crypto.cipher;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;

import javax.crypto.spec.SecretKeySpec;

/**
 * A block cipher in CBC for one direction of a record layer: the block transform is the
 * platform's cipher in ECB; the chain value is the last ciphertext block sent or received.
 */
public final class Cipher {
    private final String algorithm;
    private final int blockSize;
    private javax.crypto.Cipher encryptor;
    private javax.crypto.Cipher decryptor;
    private byte[] chain;

    public Cipher(String algorithm, int blockSize) {
        this.algorithm = algorithm;
        this.blockSize = blockSize;
    }

    public void init(byte[] key, byte[] iv) throws InvalidKeyException {
        if (iv == null || iv.length != blockSize) {
            throw new InvalidKeyException("IV must be " + blockSize + " bytes");
        }
        try {
            SecretKeySpec spec = new SecretKeySpec(key, algorithm);
            encryptor = javax.crypto.Cipher.getInstance(algorithm + "/ECB/NoPadding");
            encryptor.init(javax.crypto.Cipher.ENCRYPT_MODE, spec);
            decryptor = javax.crypto.Cipher.getInstance(algorithm + "/ECB/NoPadding");
            decryptor.init(javax.crypto.Cipher.DECRYPT_MODE, spec);
        } catch (GeneralSecurityException e) {
            throw new InvalidKeyException(e.toString());
        }
        chain = iv.clone();
    }

    public int getBlockSize() {
        return blockSize;
    }

    public String getAlgorithm() {
        return algorithm;
    }

    /** Encrypts length bytes, a whole number of blocks. */
    public byte[] encrypt(byte[] in, int offset, int length) {
        check(length);
        byte[] out = new byte[length];
        byte[] block = new byte[blockSize];
        for (int i = 0; i < length; i += blockSize) {
            for (int j = 0; j < blockSize; j++) {
                block[j] = (byte) (in[offset + i + j] ^ chain[j]);
            }
            chain = transform(encryptor, block);
            System.arraycopy(chain, 0, out, i, blockSize);
        }
        return out;
    }

    /** Decrypts length bytes, a whole number of blocks. */
    public byte[] decrypt(byte[] in, int offset, int length) {
        check(length);
        byte[] out = new byte[length];
        byte[] block = new byte[blockSize];
        for (int i = 0; i < length; i += blockSize) {
            System.arraycopy(in, offset + i, block, 0, blockSize);
            byte[] plain = transform(decryptor, block);
            for (int j = 0; j < blockSize; j++) {
                out[i + j] = (byte) (plain[j] ^ chain[j]);
            }
            chain = block.clone();
        }
        return out;
    }

    private void check(int length) {
        if (encryptor == null) {
            throw new IllegalStateException("not initialised");
        }
        if (length % blockSize != 0) {
            throw new IllegalArgumentException("not a whole number of blocks: " + length);
        }
    }

    private static byte[] transform(javax.crypto.Cipher c, byte[] block) {
        try {
            return c.doFinal(block);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e.toString());
        }
    }
}
