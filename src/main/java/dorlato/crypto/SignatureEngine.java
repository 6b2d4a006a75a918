/*
 * Collects data through update and hands the whole buffer to a new CryptoClient on sign or verify,
 * clearing it each time. setMode enters the signing state and initVerify or setKeyBytes the
 * verifying state, each also discarding buffered data; only STATE_NONE is rejected, so sign and
 * verify both work in either active state. sign passes mode as the key index.
 */
package dorlato.crypto;

import dorlato.util.ByteArrays;

import com.stealien.const_;

import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.cert.Certificate;

public class SignatureEngine {

	// states
	protected static int STATE_NONE = 0;
	protected static int STATE_SIGN = STATE_NONE + 1;
	protected static int STATE_VERIFY = STATE_SIGN + 1;
	
	// data
	int mode;
	byte[] keyBytes;
	protected int state = STATE_NONE;
	byte[] buffer;

	// constructor
	protected SignatureEngine(String algo) {}
	
	// factory method
	public static SignatureEngine getInstance(String algo) throws NoSuchAlgorithmException {
		if(!algo.equals(const_.S1(1489))) {
			throw new NoSuchAlgorithmException(const_.S1(1491));
		}
		return new SignatureEngine(const_.S1(1490));
	}

	public void setMode(int mode) {
		state = STATE_SIGN;
		buffer = null;
		this.mode = mode;
	}

	public void initVerify(PublicKey key) {
		state = STATE_VERIFY;
		buffer = null;
		keyBytes = key.getEncoded();
	}

	public void initVerifyCertificate(Certificate cert) {
		initVerify(cert.getPublicKey());
	}

	/**
	 * Sends keyBytes as the certificate chunk with code 2; the buffer is cleared before the call,
	 * so a retry needs the data supplied again.
	 */
	public boolean verify(byte[] signature) throws SignatureException {
		if(state == STATE_NONE) {
			throw new SignatureException(const_.S1(1492));
		}
		byte[] data = buffer;
		buffer = null;
		return new CryptoClient().verifyRemote(CryptoClient.CODE_2, keyBytes, data, signature);
	}

	public byte[] sign() throws SignatureException {
		if(state == STATE_NONE) {
			throw new SignatureException(const_.S1(1493));
		}
		byte[] data = buffer;
		buffer = null;
		return new CryptoClient().transact(
			CryptoClient.CODE_2, mode, data);
	}
	
	public void update(byte[] buffer) throws SignatureException {
		if(state == STATE_NONE) {
			throw new SignatureException(const_.S1(1494));
		}
		this.buffer = ByteArrays.concat(this.buffer, buffer);
	}

	public void setKeyBytes(byte[] keyBytes) {
		state = STATE_VERIFY;
		buffer = null;
		this.keyBytes = keyBytes;
	}
}
