package dorlato.tls.client;

import dorlato.encoding2.ClientKeyStore;

import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.cert.X509Certificate;

/**
 * The signed data of an SSL sign: sign() signs the given data (SHA-1 with RSA) with the client
 * key of the ClientKeyStore and keeps the signature as the signed data and the client
 * certificate as the client data. Also keeps the session id of the last handshake.
 */
public final class SignContext {
	/**
	 * One instance per class loader. Its fields are shared by all callers, so every access is
	 * synchronized.
	 */
	private static final SignContext INSTANCE = new SignContext();

	private byte[] signedData;
	private byte[] clientData;
	private byte[] sessionId;

	private SignContext() {
	}

	public static SignContext getInstance() {
		return INSTANCE;
	}

	public synchronized byte[] sign(byte[] data) throws GeneralSecurityException {
		ClientKeyStore store = ClientKeyStore.getInstance();
		PrivateKey key = store.getPrivateKey(null);
		X509Certificate[] chain = store.getCertificateChain(null);
		// Nothing is overwritten unless both a key and a nonempty chain exist, so a failure leaves
		// earlier results as they were.
		if (key == null || chain == null || chain.length == 0) {
			throw new GeneralSecurityException("no client certificate and key loaded");
		}
		Signature signature = Signature.getInstance("SHA1withRSA");
		signature.initSign(key);
		signature.update(data);
		signedData = signature.sign();
		// The first certificate of the chain is kept DER-encoded.
		clientData = chain[0].getEncoded();
		return signedData;
	}

	/**
	 * Null until sign has succeeded once.
	 */
	public synchronized byte[] getSignedData() {
		return signedData;
	}

	public synchronized byte[] getClientData() {
		return clientData;
	}

	synchronized void setSessionId(byte[] id) {
		sessionId = id;
	}

	public synchronized byte[] getSessionId() {
		return sessionId;
	}
}
