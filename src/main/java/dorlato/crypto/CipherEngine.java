/*
 * Runs a block cipher whose work is done by a CryptoClient, either in one call or streamed so that
 * only whole blocks are sent. A constructor or factory fixes the algorithm, padding and IV codes,
 * then init must set mode, key and IV; until then each processing method throws
 * IllegalStateException. The streaming methods go through processBlocks, which sends the longest
 * prefix that is a multiple of the key length and parks the rest in pending, and doFinal sends
 * what is left. The single-call methods prepend pending, send everything at once and clear it.
 */
package dorlato.crypto;

import dorlato.util.ByteArrays;

import com.stealien.const_;

import java.security.NoSuchAlgorithmException;
import java.util.StringTokenizer;

import javax.crypto.NoSuchPaddingException;

public class CipherEngine {

	// modes
	private final static int NO_MODE = 0;
	public final static int DECRYPT_MODE = 1;
	public final static int ENCRYPT_MODE = 2;

	// data
	int mode = NO_MODE;
	/**
	 * Operation code that processBlocks passes to the client; only the default constructor and the
	 * first algorithm choice in the option constructor set it, otherwise it stays 0.
	 */
	int keyKind;
	byte[] key;
	int algorithmCode;
	int ivKind;
	int paddingCode;
	/**
	 * Bytes received but not yet sent because they did not fill a whole block; null when nothing
	 * is held.
	 */
	byte[] pending;
	/**
	 * Kept by reference from init and overwritten in place by processBlocks, so the caller's array
	 * changes as data is streamed.
	 */
	byte[] iv;
	CryptoClient engine;

	final static boolean TRACE = false;

	// defaults
	protected static int defaultAlgorithm = 12;
	protected static int defaultKeyKind = 11;
	protected static int defaultPadding = 13;

	// constructors
	protected CipherEngine() {
		engine = new CryptoClient();
		algorithmCode = CryptoClient.CODE_16;
		keyKind = CryptoClient.CODE_14;
		paddingCode = CryptoClient.CODE_101;
		ivKind = CryptoClient.CODE_110;
	}

	/**
	 * Expects exactly three tokens: algorithm, padding and IV kind, each matched against fixed
	 * strings. Fewer tokens leave a null entry and equals throws NullPointerException, more than
	 * three overflow the array, and an unknown token throws NoSuchAlgorithmException naming it.
	 */
	protected CipherEngine(String option) throws NoSuchAlgorithmException,
		NoSuchPaddingException {
		engine = new CryptoClient();
		StringTokenizer tok = new StringTokenizer(option, const_.S1(1505));
		String[] parts = new String[3];
		int partIndex = 0;
		while (tok.hasMoreTokens()) {
			parts[partIndex++] = tok.nextToken();
		}
		if(parts[0].equals(const_.S1(1506))) {
			algorithmCode = CryptoClient.CODE_16;
			keyKind = CryptoClient.CODE_14;
		} else if(parts[0].equals(const_.S1(1507))) {
			algorithmCode = CryptoClient.CODE_1;
		} else if(parts[0].equals(const_.S1(1508))) {
			algorithmCode = CryptoClient.CODE_18;
		} else {
			throw new NoSuchAlgorithmException(
				const_.S1(1515) + parts[0]);
		}
		if(parts[1].equals(const_.S1(1509))) {
			paddingCode = CryptoClient.CODE_101;
		} else if(parts[1].equals(const_.S1(1510))) {
			paddingCode = CryptoClient.CODE_100;
		} else {
			throw new NoSuchAlgorithmException(
				const_.S1(1514) + parts[1]);
		}
		if(parts[2].equals(const_.S1(1511))) {
			ivKind = CryptoClient.CODE_111;
		} else if(parts[2].equals(const_.S1(1512))) {
			ivKind = CryptoClient.CODE_110;
		} else {
			throw new NoSuchAlgorithmException(
				const_.S1(1513) + parts[2]);
		}
	}

	// factory methods
	public static CipherEngine create() {
		return new CipherEngine();
	}

	public static CipherEngine getInstance(String option)
		throws NoSuchAlgorithmException, NoSuchPaddingException {
		return new CipherEngine(option);
	}

	// processes whole blocks and keeps the remainder in pending
	private byte[] processBlocks(byte[] in) {
		byte[] result = null;
		int length = in.length;
		if(length < key.length) {
			pending = in;
		}
		int s = length % key.length;
		if(s != 0) {
			int l = length - s;
			byte[] chunkable = new byte[l];
			pending = new byte[s];
			System.arraycopy(in, 0, chunkable, 0, l);
			System.arraycopy(in, l, pending, 0, s);
			in = chunkable;
		} else {
			pending = null;
		}
		length = in.length;
		if(length >= key.length) {
			// Decryption goes through encryptRemoteNext. The next IV is the last ciphertext block,
			// which is the output when encrypting and the input when decrypting, so consecutive
			// calls chain as one stream.
			result = mode == ENCRYPT_MODE ? 
				engine.encryptRemote(keyKind, paddingCode, CryptoClient.CODE_112, key, iv, in)
				: engine.encryptRemoteNext(keyKind, paddingCode, CryptoClient.CODE_112, key, iv, in);
			// using tail as IV for next block
			System.arraycopy(mode == ENCRYPT_MODE ? result : in, 
				(mode == ENCRYPT_MODE ? result.length : length) - 16, iv, 0, 16);
		}
		return result;
	}

	/**
	 * Sends the held remainder with algorithmCode and ivKind rather than the fixed code
	 * processBlocks uses, then clears pending; returns null when nothing is held.
	 */
	public byte[] doFinal() throws IllegalStateException {
		if(mode == NO_MODE) {
			throw new IllegalStateException(
				const_.S1(1523));
		}
		byte[] buf = pending;
		if(buf == null) {
			return null;
		}
		byte[] result = mode == ENCRYPT_MODE ? engine.encryptRemote(
			algorithmCode, paddingCode, ivKind, key, iv, buf) : engine
			.encryptRemoteNext(algorithmCode, paddingCode, ivKind,
				key, iv, buf);
		pending = null;
		return result;
	}

	/**
	 * Reads key.length first, so init must have run. For encryption, with a 16-byte key, 20 gives
	 * 32, 32 gives 32 and 0 gives 16; decryption returns inputLen unchanged.
	 */
	public int getOutputSize(int inputLen) throws IllegalStateException {
		int inputSize = key.length;
		switch(mode) {
		case NO_MODE:
			throw new IllegalStateException(
				const_.S1(1516));
		case ENCRYPT_MODE:
			int x = inputLen / inputSize;
			if(inputLen % inputSize != 0 || x % key.length == 0) {
				x += 1;
			}
			return x * inputSize;
		case DECRYPT_MODE:
			return inputLen;
		}
		return inputLen;
	}

	/**
	 * Leaves pending alone, so bytes held from an earlier stream are prepended to the next one.
	 * Any opmode other than ENCRYPT_MODE is processed as decryption, and 0 keeps every processing
	 * method throwing.
	 */
	public void init(int opmode, byte[] kk, byte[] iv) {
		mode = opmode;
		key = kk;
		this.iv = iv;
	}

	/**
	 * Despite the name, goes through processBlocks, so a trailing partial block stays in pending
	 * until doFinal.
	 */
	public byte[] doFinalBytes(byte[] input) throws IllegalStateException {
		if(mode == NO_MODE) {
			throw new IllegalStateException(
				const_.S1(1524));
		}
		return processBlocks(pending == null ? input : ByteArrays.concat(pending, input));
	}

	public byte[] doFinalRange(byte[] buf, int offset, int length)
		throws IllegalStateException {
		if(mode == NO_MODE) {
			throw new IllegalStateException(
				const_.S1(1525));
		}
		byte[] data;
		if(pending != null) {
			data = ByteArrays.concat(pending, ByteArrays.copyRange(buf, offset, offset + length));
		} else {
			data = new byte[length];
			System.arraycopy(buf, offset, data, 0, length);
		}
		return processBlocks(data);
	}
	/**
	 * Appends input to pending and lets doFinal send everything at once; if both are null the
	 * result is null.
	 */
	public byte[] doFinalWithBuffered(byte[] input) throws IllegalStateException {
		if(mode == NO_MODE) {
			throw new IllegalStateException(
				const_.S1(1526));
		}
		pending = pending != null ? ByteArrays.concat(pending, input) : input;
		return doFinal();
	}
	
	/**
	 * Sends pending plus the input range in one call with no block splitting, clears pending and
	 * copies the whole result into out from index 0, so out must be at least that long.
	 */
	public int updateTo(byte[] in, int offIn, int lenIn, byte[] out)
		throws IllegalStateException {
		if(mode == NO_MODE) {
			throw new IllegalStateException(
				const_.S1(1518));
		}
		byte[] result = null;
		byte[] data;
		if(pending != null) {
			int l = pending.length;
			data = new byte[pending.length + lenIn];
			System.arraycopy(pending, 0, data, 0, pending.length);
			System.arraycopy(in, offIn, data, pending.length, lenIn);
			pending = null;
		} else {
			data = new byte[lenIn];
			System.arraycopy(in, offIn, data, 0, lenIn);
		}
		result = mode == ENCRYPT_MODE ? engine.encryptRemote(algorithmCode,
			paddingCode, ivKind, key, iv, data) : engine.encryptRemoteNext(
			algorithmCode, paddingCode, ivKind, key, iv, data);

		int length = result.length;
		System.arraycopy(result, 0, out, 0, length);
		return length;
	}
	/**
	 * Same single-call path as updateTo, but returns the client's array instead of copying it.
	 */
	public byte[] update(byte[] in, int offIn, int lenIn)
		throws IllegalStateException {
		if(mode == NO_MODE) {
			throw new IllegalStateException(
				const_.S1(1520));
		}
		byte[] data;
		if(pending != null) {
			int l = pending.length;
			data = new byte[pending.length + lenIn];
			System.arraycopy(pending, 0, data, 0, pending.length);
			System.arraycopy(in, offIn, data, pending.length, lenIn);
			pending = null;
		} else {
			data = new byte[lenIn];
			System.arraycopy(in, offIn, data, 0, lenIn);
		}
		return mode == ENCRYPT_MODE ? engine.encryptRemote(algorithmCode,
			paddingCode, ivKind, key, iv, data) : engine.encryptRemoteNext(
			algorithmCode, paddingCode, ivKind, key, iv, data);
	}

	/**
	 * Block-splits through processBlocks and writes any output at finalBuffer[ptr]; returns 0 when
	 * pending plus input is shorter than one block.
	 */
	public int updateToAt(byte[] buf, int offIn, int lenIn, byte[] finalBuffer, int ptr)
		throws IllegalStateException {
		byte[] data = null;
		if(mode == NO_MODE) {
			throw new IllegalStateException(
				const_.S1(1519));
		}
		if(pending != null) {
			data = ByteArrays.concat(pending, ByteArrays.copyRange(buf, offIn, offIn + lenIn));
		} else {
			data = new byte[lenIn];
			System.arraycopy(buf, offIn, data, 0, lenIn);
		}
		byte[] result = processBlocks(data);
		int length = result == null ? 0 : result.length;
		if(length > 0) {
			System.arraycopy(result, 0, finalBuffer, ptr, length);
		}
		return length;
	}
	
	
	/**
	 * Like updateToAt but writes from index 0; a partial block stays in pending.
	 */
	public int doFinalTo(byte[] input, int offIn, int lenIn, byte[] finalBuffer) throws IllegalStateException {
		if(mode == NO_MODE) {
			throw new IllegalStateException(
				const_.S1(1521));
		}
		byte[] result = null;
		byte[] data;
		if(pending != null) {
			data = ByteArrays.concat(pending, ByteArrays.copyRange(input, offIn, offIn + lenIn));
		} else {
			data = new byte[lenIn];
			System.arraycopy(input, offIn, data, 0, lenIn);
		}
		result = processBlocks(data);
		int length = result == null ? 0 : result.length;
		if(length > 0) {
			System.arraycopy(result, 0, finalBuffer, 0, length);
		}
		return length;
	}
	/**
	 * Sends pending plus input in one call; pending is cleared only after the copy, so a failure
	 * before it leaves the bytes held.
	 */
	public int doFinalToAt(byte[] input, int offIn, int lenIn, byte[] finalBuffer, int ptr)
		throws IllegalStateException {
		if(mode == NO_MODE) {
			throw new IllegalStateException(
				const_.S1(1522));
		}
		byte[] result = null;
		byte[] data;
		if(pending != null) {
			int l = pending.length;
			data = new byte[pending.length + lenIn];
			System.arraycopy(pending, 0, data, 0, pending.length);
			System.arraycopy(input, offIn, data, pending.length, lenIn);
		} else {
			data = new byte[lenIn];
			System.arraycopy(input, offIn, data, 0, lenIn);
		}
		result = mode == ENCRYPT_MODE ? engine.encryptRemote(algorithmCode,
			paddingCode, ivKind, key, iv, data) : engine.encryptRemoteNext(
			algorithmCode, paddingCode, ivKind, key, iv, data);
		int resultLen = result.length;
		System.arraycopy(result, 0, finalBuffer, ptr, resultLen);
		pending = null;
		return resultLen;
	}
}
