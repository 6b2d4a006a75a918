package dorlato.jce.provider.cipher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.fail;


import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

/**
 * The block cipher engines under CryptoCipher: modes and padding against the JDK's ciphers.
 */
public class BlockCipherTest {
	private static final byte[] KEY = "0123456789abcdef".getBytes();
	private static final byte[] IV = "fedcba9876543210".getBytes();

	@Test
	public void aesCbcWithPkcs5MatchesTheJdkBothWays() throws Exception {
		byte[] data = new byte[37];
		for (int i = 0; i < data.length; i++) data[i] = (byte) i;
		AesCipher ours = new AesCipher();
		ours.setMode("CBC");
		ours.setPadding("PKCS5Padding");
		ours.init(1, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV), null);
		byte[] head = ours.update(data, 0, 20);
		byte[] tail = ours.doFinal(data, 20, 17);
		byte[] enc = new byte[head.length + tail.length];
		System.arraycopy(head, 0, enc, 0, head.length);
		System.arraycopy(tail, 0, enc, head.length, tail.length);
		Cipher jdk = Cipher.getInstance("AES/CBC/PKCS5Padding");
		jdk.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
		assertArrayEquals(jdk.doFinal(data), enc);

		AesCipher back = new AesCipher();
		back.setMode("CBC");
		back.setPadding("PKCS5Padding");
		back.init(2, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV), null);
		assertArrayEquals(data, back.doFinal(enc, 0, enc.length));
	}

	@Test
	public void badPaddingAndPartialBlocksAreRefused() throws Exception {
		AesCipher dec = new AesCipher();
		dec.setMode("CBC");
		dec.setPadding("PKCS5Padding");
		dec.init(2, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV), null);
		Cipher jdk = Cipher.getInstance("AES/CBC/NoPadding");
		jdk.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
		byte[] unpadded = jdk.doFinal(new byte[16]);
		try {
			dec.doFinal(unpadded, 0, 16);
			fail("a last byte of 0 is no PKCS#5 padding");
		} catch (BadPaddingException expected) {
		}
		AesCipher ecb = new AesCipher();
		ecb.init(1, new SecretKeySpec(KEY, "AES"), (java.security.SecureRandom) null);
		try {
			ecb.doFinal(new byte[15], 0, 15);
			fail("no padding needs whole blocks");
		} catch (IllegalBlockSizeException expected) {
		}
		Cipher jdkEcb = Cipher.getInstance("AES/ECB/NoPadding");
		jdkEcb.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
		ecb.init(1, new SecretKeySpec(KEY, "AES"), (java.security.SecureRandom) null);
		assertArrayEquals(jdkEcb.doFinal(Arrays.copyOf(IV, 32)), ecb.doFinal(Arrays.copyOf(IV, 32), 0, 32));
	}

	@Test
	public void tripleDesCbcMatchesTheJdk() throws Exception {
		byte[] data = "sixteen byte blk".getBytes();
		byte[] key8 = Arrays.copyOf(KEY, 8);
		byte[] key24 = "0123456789abcdefghijklmn".getBytes();
		FourthCipherEngine ede = new FourthCipherEngine();
		ede.setMode("CBC");
		ede.setPadding("None");
		ede.init(1, new SecretKeySpec(key24, "DESede"), new IvParameterSpec(key8), null);
		Cipher jdk3 = Cipher.getInstance("DESede/CBC/NoPadding");
		jdk3.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key24, "DESede"), new IvParameterSpec(key8));
		assertArrayEquals(jdk3.doFinal(data), ede.doFinal(data, 0, data.length));
	}

	@Test
	public void aModeSetWithoutALaterPaddingCallIsUsed() throws Exception {
		AesCipher ours = new AesCipher();
		ours.setMode("CBC");
		ours.init(1, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV), null);
		Cipher jdk = Cipher.getInstance("AES/CBC/NoPadding");
		jdk.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
		assertArrayEquals(jdk.doFinal(new byte[32]), ours.doFinal(new byte[32], 0, 32));
	}
}
