package dorlato.tls.client;

import dorlato.encoding2.TlsSocket;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.SecureRandom;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509KeyManager;
import javax.net.ssl.X509TrustManager;

/**
 * Makes client sockets of the part's own TLS stack. A null key manager, trust manager or random
 * leaves the socket's default (the client key store, the platform's trust manager, SHA1PRNG);
 * the callback, if any, hears of each completed handshake.
 */
public class TlsSocketFactory extends SSLSocketFactory {
	private final X509KeyManager keyManager;
	private final X509TrustManager trustManager;
	private final SecureRandom random;
	private final TlsCallback callback;

	public TlsSocketFactory(X509KeyManager keyManager, X509TrustManager trustManager, SecureRandom random,
			TlsCallback callback) {
		this.keyManager = keyManager;
		this.trustManager = trustManager;
		this.random = random;
		this.callback = callback;
	}

	private Socket setUp(TlsSocket socket) {
		// Every socket from this factory is a client socket.
		socket.setUseClientMode(true);
		if (keyManager != null) socket.setKeyManager(keyManager);
		if (trustManager != null) socket.setTrustManager(trustManager);
		if (random != null) socket.setSecureRandom(random);
		// The same callback instance is added to every socket this factory makes.
		if (callback != null) socket.addHandshakeCompletedListener(callback);
		return socket;
	}

	@Override
	public Socket createSocket(String host, int port) throws IOException {
		return setUp(new TlsSocket(host, port));
	}

	@Override
	public Socket createSocket(String host, int port, InetAddress localAddress, int localPort) throws IOException {
		return setUp(new TlsSocket(host, port, localAddress, localPort));
	}

	@Override
	public Socket createSocket(InetAddress host, int port) throws IOException {
		return setUp(new TlsSocket(host, port));
	}

	@Override
	public Socket createSocket(InetAddress host, int port, InetAddress localAddress, int localPort) throws IOException {
		return setUp(new TlsSocket(host, port, localAddress, localPort));
	}

	@Override
	public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
		// Layers TLS over an already connected socket. autoClose decides whether closing this
		// socket also closes that one.
		return setUp(new TlsSocket(socket, host, port, autoClose));
	}

	@Override
	public String[] getDefaultCipherSuites() {
		// The default suites are all the supported ones.
		return getSupportedCipherSuites();
	}

	@Override
	public String[] getSupportedCipherSuites() {
		try {
			// An unconnected socket is made only to ask for its suites; an IOException gives an
			// empty list.
			TlsSocket socket = new TlsSocket();
			String[] suites = socket.getSupportedCipherSuites();
			socket.close();
			return suites;
		} catch (IOException e) {
			return new String[0];
		}
	}
}
