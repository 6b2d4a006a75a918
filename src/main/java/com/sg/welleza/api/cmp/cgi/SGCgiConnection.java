package com.sg.welleza.api.cmp.cgi;

import com.sg.welleza.api.crypto.SGRandom;
import com.sg.welleza.api.exception.SGCryptoException;
import com.stealien.const_;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import zenvetia.core.javax.crypto.Cipher;
import zenvetia.core.javax.crypto.NoSuchPaddingException;
import zenvetia.core.javax.crypto.SecretKey;
import zenvetia.core.javax.crypto.SecretKeyFactory;
import zenvetia.core.javax.crypto.spec.DESKeySpec;
import zenvetia.core.provider.rsa.RSAPublicKey;

/**
 * Communication class with Certificate Management Protocol CGI Scripts.
 */
public class SGCgiConnection {

	/** 클라이언트의 요청시 사용되는 메시지 타입 */
	public static final byte CGIMSG_BINDREQ = 0x20;

	public static final byte CGIMSG_MSG = 0x22;

	private DataInputStream fromServerStream;

	/** 암호화 알고리즘 */
	private static String AsymmEncAlgo = "RSA";

	private Cipher decrypter;

	private Cipher encrypter;

	private Cipher rsacipher;

	/** 대칭 키 암호화 알고리즘 */
	private static String symmEncAlgo = "DES/OFB/PKCS5Padding";

	private String address = null;

	private int port = 0;

	private byte[] pubKeyBytes;

	private byte[] random;

	private SecretKey sessionKey;

	private DataOutputStream toServerStream;

	private String responseData;

	/**
	 * SGCgiConnection Constructor.
	 * 
	 */
	public SGCgiConnection(String address, int port) {
		this.address = address;
		this.port = port;
	}

	/**
	 * Converts in Binary Format to ASCII Format.
	 * 
	 * @param bin  Binary Format Data.
	 * @return ASCII Format Data, non-printable bytes shown as '.'.
	 * @see str2bin
	 */
	private static String bin2asc(byte[] bin) {
		StringBuffer temp = new StringBuffer(100);

		for (int i = 0; i < bin.length; i++) {
			// Bytes are signed, so values 0x80 and up are negative and print as '.'.
			if (bin[i] >= 0x20 && bin[i] <= 0x7E)
				temp.append((char) bin[i]);
			else
				temp.append('.');
		}

		return temp.toString();
	}

	public static final byte[] convertStr2Bin(String str) {
		try {
			return (str.getBytes("EUC-KR"));
		} catch (java.io.UnsupportedEncodingException e) {
			// Falls back to the platform default charset.
			return (str.getBytes());
		}
	}

	private static void dumpByteArray(byte[] bytes) {
		dumpByteArray(bytes, 0, bytes.length);
	}

	private static void dumpByteArray(byte[] bytes, long offset, long length) {
		long i;
		String outstr;
		String hexstr;

		i = offset;
		outstr = "";
		hexstr = "";

		while (i < offset + length) {
			// Each line holds 16 bytes and starts with its offset as six hex digits. A shorter
			// last line is printed after the loop.
			if (((i - offset) % 16) == 0x0)
				outstr = outstr + getHexString(i, 6) + const_.S4(9655);
			outstr = outstr + getHexString(bytes[(int) i]) + const_.S4(9656);
			int byteInt = bytes[(int) i] & 0xFF;
			if ((byteInt >= 0x20) && (byteInt < 0x7F))
				hexstr = hexstr + (char) byteInt;
			else
				hexstr = hexstr + const_.S4(9657);

			if (((i - offset) % 16) == 0xF) {
				System.out.println(outstr + const_.S4(9654) + hexstr);
				outstr = "";
				hexstr = "";
			}
			i++;
		}

		if (outstr != "") {
			System.out.println(outstr + const_.S4(9654) + hexstr);
		}
	}

	private static String getHexString(byte n) {
		return getHexString(n & 0xFF, 2);
	}

	private static String getHexString(long n, int digit) {
		long k;
		String outstr;
		int i;

		k = n;
		outstr = "";

		for (i = 0; i < digit; i++) {
			// Takes the low hex digit on each pass and builds the string from the right.
			// getHexString(0x1A3, 6) gives "0001A3"; digits beyond the requested count are
			// dropped.
			if ((int) (k & 0xFF) % 16 < 10) {
				outstr = (char) ((int) (k & 0xFF) % 16 + '0') + outstr;
			} else {
				outstr = (char) ((int) (k & 0xFF) % 16 + 'A' - 10) + outstr;
			}
			k = k / 16;
		}
		return outstr;
	}

	/**
	 * Requests Server's Public Key.
	 * 
	 * @return byte[] Public Key.
	 * @throws IOException
	 */
	private byte[] getPublicKey() throws IOException {
		byte[] bPubKey;
		byte[] dummy = new byte[1];

		// Length 2 covers the type byte and the one dummy byte that follow.
		toServerStream.writeInt(2);
		toServerStream.write(CGIMSG_BINDREQ);
		toServerStream.write(dummy);
		toServerStream.flush();

		// The length counts the type byte, so the payload is one byte shorter. The payload is hex
		// text.
		int msglen = fromServerStream.readInt();
		fromServerStream.readByte(); // message type, not checked
		byte[] charkey = new byte[msglen - 1];
		fromServerStream.readFully(charkey);

		bPubKey = str2bin(new String(charkey));

		return bPubKey;
	}

	/**
	 * 2 Bytes Host Endian to Network Endian
	 * 
	 * @param hostShort
	 *            Int 16 Data with Host Endian.
	 * @return netBytes Int 16 Data with Network Endian.
	 */
	private static byte[] htons(int hostShort) {
		byte[] netBytes = new byte[2];

		for (int i = 0; i < 2; i++) {
			// Keeps only the low 16 bits, big-endian. 300 gives {0x01, 0x2C}; lengths of 65536 or
			// more wrap.
			netBytes[i] = (byte) ((hostShort >> (8 * (1 - i))) & 0xff);
		}
		return netBytes;
	}

	/**
	 * Initializes a cryptography.
	 * 
	 * @throws SGCryptoException
	 */
	private void initCipher() throws SGCryptoException {
		String provName = const_.S4(9658);
		try {
			// The same 8 random bytes become the DES key and are later sealed with the server's
			// RSA key, so the server recovers the session key from them.
			SGRandom rnd = new SGRandom();
			random = rnd.generate(8);
			DESKeySpec desSpec = new DESKeySpec(random);
			SecretKeyFactory sf = SecretKeyFactory.getInstance("DES", provName); //$NON-NLS-1$
			sessionKey = sf.generateSecret(desSpec);

			encrypter = Cipher.getInstance(symmEncAlgo, provName);
			decrypter = Cipher.getInstance(symmEncAlgo, provName);
			rsacipher = Cipher.getInstance(AsymmEncAlgo, provName);

		} catch (NoSuchAlgorithmException nsae) {
			throw new SGCryptoException(nsae);
		} catch (NoSuchProviderException nspe) {
			throw new SGCryptoException(nspe);
		} catch (NoSuchPaddingException e) {
			throw new SGCryptoException(e);
		} catch (Exception e) {
			throw new SGCryptoException(const_.S4(9659), e);
		}
	}

	/**
	 * Reads Encrypted Data from CGI Scripts.
	 * 
	 * @return processedMessage Processed Decrypted Data.
	 * @throws SGCryptoException
	 */
	private String readResponse() throws SGCryptoException {
		try {
			int msglen = fromServerStream.readInt();
			fromServerStream.readByte(); // message type, not checked
			byte[] charReceive = new byte[msglen - 1];
			fromServerStream.readFully(charReceive);

			byte[] bReceive = str2bin(new String(charReceive));

			decrypter.init(Cipher.DECRYPT_MODE, sessionKey);
			bReceive = decrypter.doFinal(bReceive);

			try {
				return new String(bReceive, "EUC_KR");
			} catch (UnsupportedEncodingException e) {
				return new String(bReceive);
			}
		} catch (Exception e) {
			throw new SGCryptoException(const_.S4(9660), e);
		}
	}

	/**
	 * Converts in ASCII Format to Binary Format.
	 * 
	 * @param asc
	 *            ASCII Format Data.
	 * @return byte[] Binary Format Data.
	 * @see bin2asc
	 */
	public static byte[] str2bin(String asc) {
		ByteArrayOutputStream bos;
		bos = new ByteArrayOutputStream();

		// Each pair of hex digits gives exactly one byte, since a two-digit value is at most 0xFF
		// and nlen is then 1. "0aFF" gives {0x0A, (byte) 0xFF}. An odd length makes substring
		// throw, and non-hex text makes parseInt throw NumberFormatException.
		for (int i = 0; i < asc.length(); i += 2) {
			int n = Integer.parseInt(asc.substring(i, i + 2), 16);
			int nlen = (Integer.toHexString(n).length() + 1) / 2;
			byte[] temp = new byte[nlen];

			for (int j = 0; j < nlen; j++)
				temp[j] = (byte) ((n >>> (8 * (nlen - 1 - j))) & 0xff);
			try {
				bos.write(temp);
			} catch (IOException ioe) {
			}
		}
		return bos.toByteArray();
	}

	/**
	 * Encrypts Data and Write to CGI Scripts.
	 * 
	 * @param msgType
	 *            Type of message.
	 * @param request
	 *            EUC-KR Format Data requested to CGI Scripts.
	 * @throws com.sg.welleza.api.exception.SGCryptoException
	 */
	private void writeEncryptRequest(byte msgType, String request) throws SGCryptoException {
		byte[] msg = null;
		byte[] encrypted = null;
		
		try {
			RSAPublicKey RSAPubKey = new RSAPublicKey(pubKeyBytes);

			rsacipher.init(Cipher.ENCRYPT_MODE, RSAPubKey);
			// The raw 8 key bytes are sealed, not the SecretKey object.
			byte[] encryptedSessionKey = rsacipher.doFinal(random);

			if(encryptedSessionKey.length > 0) {
				encrypter.init(Cipher.ENCRYPT_MODE, sessionKey);
				encrypted = encrypter.doFinal(convertStr2Bin(request));
			} else {
				// This exception is caught below and wrapped again.
				throw new SGCryptoException("세션정보 암호화에 실패하였습니다. \n");
			}

			byte[] sessionl = htons(encryptedSessionKey.length);
			byte[] datal = htons(encrypted.length);

			// Layout is a 2-byte key length, the RSA-sealed key, a 2-byte data length, then the
			// DES ciphertext. A 128-byte sealed key and 24 bytes of ciphertext give 2+128+2+24 =
			// 156 bytes.
			msg = new byte[2 + encryptedSessionKey.length + 2 + encrypted.length];

			System.arraycopy(sessionl, 0, msg, 0, 2);
			System.arraycopy(encryptedSessionKey, 0, msg, 2, encryptedSessionKey.length);
			System.arraycopy(datal, 0, msg, 2 + encryptedSessionKey.length, 2);
			System.arraycopy(encrypted, 0, msg, 2 + encryptedSessionKey.length + 2, encrypted.length);
		} catch (Exception e) {
			throw new SGCryptoException(const_.S4(9661), e);
		}
		writeRequest(msgType, msg);
	}
	
	/**
	 * Write to CGI Scripts.
	 * 
	 * @param msgType
	 *            Type of message.
	 * @param msg
	 *            Encrypted Data requested to CGI Scripts.
	 * @throws com.sg.welleza.api.exception.SGCryptoException
	 */
	private void writeRequest(byte msgType, byte[] msg) throws SGCryptoException {
		try {
			// The length prefix counts the type byte too, so a 156-byte body is sent as 157.
			toServerStream.writeInt(msg.length + 1);
			toServerStream.write(msgType);
			toServerStream.write(msg);
			toServerStream.flush();
		} catch (IOException e) {
			throw new SGCryptoException(const_.S4(9662), e);
		}
	}

	/**
	 * Creates a TCP/IP Socket and Streams.
	 * 
	 * @throws IOException
	 */
	public void connect() throws IOException {
		// Must run before doOperation or sendAndReceive, because the streams stay null until then.
		Socket so;

		so = new Socket(address, port);
		fromServerStream = new DataInputStream(so.getInputStream());
		toServerStream = new DataOutputStream(so.getOutputStream());
	}

	/**
	 * Main processing method.
	 * 
	 * @param msg
	 *            EUC-KR Format Data requested to CGI scripts.
	 * @return processedMessage EUC-KR Format Processed Data received from CGI
	 *         scripts.
	 * @throws SGCryptoException
	 */
	public String doOperation(String msg) throws SGCryptoException {
		// Each call makes a fresh session key and fetches the server key again over the same
		// socket.
		initCipher();

		try {
			pubKeyBytes = getPublicKey();
		} catch (IOException e) {
			throw new SGCryptoException(const_.S4(9667), e);
		}

		writeEncryptRequest(CGIMSG_MSG, msg);
		String result = readResponse();
		if (result == null)
			throw new SGCryptoException(const_.S4(9666));
		// Without the prefix, the message is taken from the fifth character on. A reply shorter
		// than four characters throws StringIndexOutOfBoundsException instead.
		if (!result.startsWith(const_.S4(9664)))
			throw new SGCryptoException(result.substring(4, result.length()));
		else if (result.length() < 3)
			throw new SGCryptoException(const_.S4(9665));

		return result;
	}

	public String getData() {
		return responseData;
	}
	
	/**
	 * Reuses the session key and server key from the last doOperation. Called first, it fails with
	 * SGCryptoException because the ciphers are still null.
	 */
	public String sendAndReceive(byte msgType, String msg) throws SGCryptoException {
		writeEncryptRequest(msgType, msg);
		return readResponse();
	}
}
