package com.quarira.transkey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The keypad's encrypted input, built the way TransKeyCtrl encrypts each key (one SEED-CBC block of
 * keypad type and key index a character), and its decryption.
 */
public class TransKeyCipherTest {
	private static String encrypt(TransKeyCipher cipher, String text) {
		StringBuilder hex = new StringBuilder();
		for (char c : text.toCharArray()) {
			int index = 0;
			// A character missing from the table runs past its end and throws.
			while ((char) TransKeyCipher.DEC_WORD(KeypadView.STRING_TABLE5[index]) != c) {
				index++;
			}
			byte[] block = new byte[16];
			// Octet 0 is the keypad type plus one, and octet 1 is the 1-based key index.
			block[0] = (byte) (KeypadView.mTK_TYPE_KEYPAD_QWERTY_LOWER + 1);
			block[1] = (byte) (index + 1);
			block[9] = (byte) c; // the random tail
			for (byte b : cipher.encryptData(block, 16)) {
				// Two lowercase hex digits per octet make 32 digits for each character typed.
				hex.append(String.format("%02x", b));
			}
		}
		return hex.toString();
	}

	@Test
	public void encryptedKeypadInputDecrypts() {
		TransKeyCipher keypad = new TransKeyCipher("SEED");
		keypad.generateSecureKey();
		String cipherData = encrypt(keypad, "pass7word");

		TransKeyCipher reader = new TransKeyCipher("SEED");
		reader.setSecureKey(keypad.getSecureKey());
		// The buffer holds exactly one octet per character encrypted.
		byte[] clear = new byte[9];
		assertTrue(reader.getDecryptCipherData(cipherData, clear));
		assertEquals("pass7word", new String(clear));
	}

	@Test
	public void inputThatIsNotWholeBlocksIsRefused() {
		TransKeyCipher keypad = new TransKeyCipher("SEED");
		keypad.generateSecureKey();
		String cipherData = encrypt(keypad, "ab");

		// Dropping two hex digits leaves 31 octets, which is not a whole number of 16-octet
		// blocks.
		assertFalse(keypad.getDecryptCipherData(cipherData.substring(2), new byte[2]));
		// Prefixing "00" gives 33 octets, also not whole blocks.
		assertFalse(keypad.getDecryptCipherDataEx("00" + cipherData, new byte[2]));
	}
}
