/*
 * Performs cipher, signature and key operations by writing a request Packet to a socket from the
 * shared pool and reading one reply Packet whose payload is the result. Each method tags the
 * packet with an operation code, adds its byte arrays as chunks, and returns the socket to the
 * pool only after a successful round trip. When no socket is available or an IOException occurs,
 * the same operation runs through LocalCrypto instead. publicDecrypt also records the reply's
 * completeness in verified, read back through getVerified.
 */
package dorlato.crypto;

import dorlato.crypto.net.SocketPool;
import dorlato.wire.Packet;

import com.stealien.const_;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.security.MessageDigest;

public class CryptoClient {
	
	SocketPool pool = SocketPool.getShared();
	boolean verified;
	MessageDigest digest;
	
	public void close() {
	}
	/**
	 * Inputs longer than this go straight to the local cipher without taking a socket.
	 */
	private static final int MAX_DATA_LENGTH = 1024000; 
	
	public static final int CODE_1 = 1;
	public static final int CODE_2 = 2;
	public static final int CODE_100 = 100;
	public static final int CODE_101 = 101;
	public static final int CODE_110 = 110;
	public static final int CODE_111 = 111;
	public static final int CODE_112 = 112;
	public static final int CODE_14 = 14;
	public static final int CODE_15 = 15;
	public static final int CODE_16 = 16;
	public static final int CODE_17 = 17;
	public static final int CODE_18 = 18;
	public static final int CODE_19 = 19;
	
	private static final boolean LOG_ENABLED = true;
	private static final boolean DEBUG_FLAG = false;
	private static final boolean USE_REMOTE = true;
	private static final boolean VERBOSE_SOCKET = false;
	private static final boolean TRACE_IO = false;
	private static final boolean FLAG_U = false;
	private static final boolean FLAG_R = false;

	/**
	 * The request code is algorithm plus 2, so SignatureEngine's CODE_2 sends 4. A reply whose
	 * first payload byte is 'T' means valid and anything else gives false; the local fallback
	 * checks SHA1withRSA whatever algorithm is.
	 */
	public boolean verifyRemote(
		int algorithm,
		byte[] certificate,
		byte[] signedData,
		byte[] signature) {
		boolean success = false;
		int code = algorithm + 2;
		Packet sent = new Packet(code);
		sent.addChunk(certificate);
		sent.addChunk(signedData);
		sent.addChunk(signature);
		Socket socket = USE_REMOTE ? pool.borrow(500) : null;
		// no server connection: verify locally
		if(socket == null) {
			return LocalCrypto.verifySha1Rsa(certificate, signedData, signature);
		}
		try {
			OutputStream os = socket.getOutputStream();
			os.write(sent.encode());
			os.flush();
			Packet received = new Packet(code);
			received.readFrom(socket.getInputStream());
			byte[] returnedData = received.getPayload();
			if(returnedData[0] == (byte) 'T') {
				success = true;
			}
			pool.release(socket);
		} catch (IOException e) {
			e.printStackTrace();			
			return LocalCrypto.verifySha1Rsa(certificate, signedData, signature);
		}
		return success;
	}

	/**
	 * Key and IV are cut to 16 bytes only after the size and socket checks, so those two fallbacks
	 * get the full arrays while the IOException fallback gets the shortened ones. The fallback
	 * hands algorithm to seedCipher, which returns null for codes outside 14 to 17.
	 */
	public byte[] encryptRemote(
		int algorithm, int padding, int paddingStrength, byte[] key, byte[] iv, byte[] input) {
		Socket socket;
		byte[] result = null;
		int oldCode = algorithm;
		byte[] inData = input;
		int dataSize = inData.length;
		if(dataSize > MAX_DATA_LENGTH) {
			if(LOG_ENABLED) {
				System.out.println(
					const_.S1(1495));
			}
			return LocalCrypto.seedCipher(oldCode, key, iv, input);
		} else {
			socket = pool.acquire();
		}
		if(socket == null) {
			if(LOG_ENABLED) {
				System.out.println(
					const_.S1(1495));
			}
			return LocalCrypto.seedCipher(oldCode, key, iv, input);
		}
		Packet sent = new Packet(algorithm);
		sent.setVersion(2);
		sent.setSequence(2);
		// the server takes at most 16 bytes of key and IV
		if(key.length > 16) {
			byte[] abbrKey = new byte[16];
			System.arraycopy(key, 0, abbrKey, 0, 16);
			key = abbrKey;
		}
		if(iv != null && iv.length > 16) {
			byte[] abbrIv = new byte[16];
			System.arraycopy(iv, 0, abbrIv, 0, 16);
			iv = abbrIv;
		}
		sent.addChunk(key);
		if(iv != null) {
			sent.addChunk(iv);
		}
		sent.addChunk(input);
		try {
			OutputStream os = socket.getOutputStream();
			System.out.println("--<1>--");
			os.write(sent.encode());
			System.out.println("--<2>--");
			os.flush();
			System.out.println("--<3>--");
			Packet received = new Packet();
			System.out.println("--<4>--");
			received.readFrom(socket.getInputStream());
			System.out.println("--<5>--");
			result = received.getPayload();
			System.out.println(" Crypto Acc");
			pool.release(socket);
		} catch (IOException e) {
			e.printStackTrace();
			 System.out
				.println(const_.S1(1496) + e.getMessage()
					+ const_.S1(1497));
			System.out.println(const_.S1(1495));
			return LocalCrypto.seedCipher(oldCode, key, iv, input);
		}
		return result;
	}
	/**
	 * Adds one to the code, turning an encrypt code into its decrypt partner: 14 becomes 15 and 16
	 * becomes 17, which seedCipher runs in DECRYPT_MODE.
	 */
	public byte[] encryptRemoteNext(
		int algorithm, int padding, int paddingStrength, byte[] key, byte[] iv, byte[] input) {
		return encryptRemote(algorithm + 1, padding, paddingStrength, key, iv, input);
	}
	
	/**
	 * Carries keyIndex in the packet's version field and reads the reply back into the same
	 * Packet. Code 6 falls back to local RSA decryption and any other code to local signing.
	 */
	public byte[] transact(int transactionCode, int keyIndex, byte[] input) {
		int code = transactionCode;
		byte[] inData = input;
		Socket socket = pool.acquire();
		byte[] result;
		if(socket == null) {
			if(code == 6) {
				return LocalCrypto.rsaDecrypt(
					LocalCrypto.lookupPrivateKey(keyIndex), input);
			} else {
				return LocalCrypto.sha1RsaSign(LocalCrypto
					.lookupPrivateKey(keyIndex), input);
			}
		}
		Packet sent = new Packet(transactionCode);
		sent.setVersion(keyIndex);
		sent.addChunk(inData);
		byte[] buf = sent.encode();
		try {
			OutputStream os = socket.getOutputStream();
			InputStream is = socket.getInputStream();
			os.write(buf);
			os.flush();
			sent.readFrom(is);
			result = sent.getPayload();
			pool.release(socket);
		} catch (IOException e) {
			e.printStackTrace();
			if(code != 6) {
				return LocalCrypto.sha1RsaSign(LocalCrypto
					.lookupPrivateKey(keyIndex), inData);
			} else {
				return LocalCrypto.rsaDecrypt(
					LocalCrypto.lookupPrivateKey(keyIndex), inData);
			}
		}
		return result;
	}
	public byte[] request(int keyIndex, byte[] input) {
		return transact(6, keyIndex, input);
	}

	/**
	 * Sends code 5 with key then data; the fallback passes data first to match rsaEncrypt's
	 * parameter order. On fallback, verified keeps its previous value.
	 */
	public byte[] publicDecrypt(byte[] key, byte[] data) {
		byte[] result;
		Socket socket = pool.acquire();
		if(socket == null) {
			System.out.println(const_.S1(1498));
			return LocalCrypto.rsaEncrypt(data, key);
		}
		Packet sent = new Packet(5);
		sent.addChunk(key);
		sent.addChunk(data);
		try {
			OutputStream os = socket.getOutputStream();
			os.write(sent.encode());
			os.flush();
			Packet received = new Packet(5);
			received.readFrom(socket.getInputStream());
			result = received.getPayload();
			verified = received.isComplete();
			pool.release(socket);
		} catch (IOException e) {
			e.printStackTrace();
			System.out.println(const_.S1(1498));
			result = LocalCrypto.rsaEncrypt(data, key);
		}
		return result;
	}
	public boolean getVerified() {
		return verified;
	}
	
}
