package zenvetia.core.provider.cipher;

import static org.junit.Assert.assertArrayEquals;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

/** CBC chaining and PKCS #5 padding of BlockCipher, over the platform's AES block as the core. */
public class BlockCipherTest {
	private static final byte[] KEY = "0123456789abcdef".getBytes();
	private static final byte[] IV = "fedcba9876543210".getBytes();

	static final class AesCore extends BlockCipher {
		private Cipher block;

		AesCore() {
			super("AES", 16);
		}

		protected void coreInit(Key key, boolean decrypt) {
			try {
				block = Cipher.getInstance("AES/ECB/NoPadding");
				block.init(decrypt ? Cipher.DECRYPT_MODE : Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}

		protected void coreCrypt(byte[] input, int inOffset, byte[] output, int outOffset) {
			try {
				block.doFinal(input, inOffset, 16, output, outOffset);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
	}

	@Test
	public void cbcWithPaddingMatchesThePlatformBothWays() throws Exception {
		byte[] plain = "thirty-three bytes of plain text!".getBytes();
		Cipher jdk = Cipher.getInstance("AES/CBC/PKCS5Padding");
		jdk.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
		byte[] expected = jdk.doFinal(plain);

		AesCore enc = new AesCore();
		enc.engineSetMode("CBC");
		enc.engineSetPadding("PKCS5Padding");
		enc.engineInit(1, null, new zenvetia.core.javax.crypto.spec.IvParameterSpec(IV), null);
		byte[] first = enc.engineUpdate(plain, 0, 20);
		byte[] rest = enc.engineDoFinal(plain, 20, plain.length - 20);
		byte[] cipher = new byte[first.length + rest.length];
		System.arraycopy(first, 0, cipher, 0, first.length);
		System.arraycopy(rest, 0, cipher, first.length, rest.length);
		assertArrayEquals(expected, cipher);

		AesCore dec = new AesCore();
		dec.engineInit(2, null, new zenvetia.core.javax.crypto.spec.IvParameterSpec(IV), null);
		assertArrayEquals(plain, dec.engineDoFinal(cipher, 0, cipher.length));
	}

	@Test
	public void seedReadsTheBlockAtTheInputOffset() {
		byte[] input = "first block.....second block....".getBytes();
		byte[] atOffset = new byte[16];
		byte[] alone = new byte[16];
		SEED seed = new SEED();
		seed.coreCrypt(input, 16, atOffset, 0);
		seed.coreCrypt(java.util.Arrays.copyOfRange(input, 16, 32), 0, alone, 0);
		assertArrayEquals(alone, atOffset);
	}

	@Test(expected = zenvetia.core.javax.crypto.BadPaddingException.class)
	public void rejectsABadPadding() throws Exception {
		AesCore dec = new AesCore();
		dec.engineInit(2, null, new zenvetia.core.javax.crypto.spec.IvParameterSpec(IV), null);
		dec.engineDoFinal(new byte[32], 0, 32);
	}
}
