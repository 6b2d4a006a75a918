package com.ellazo.tls;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLEngineResult;
import javax.net.ssl.SSLEngineResult.HandshakeStatus;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * The client side of TLS over a pair of streams (the platform's SSLEngine): connect runs the
 * handshake, then the streams carry application data.
 */
public class TlsClient {
	private final InputStream rawIn;
	private final OutputStream rawOut;
	private TlsSession session;
	private SSLEngine engine;
	private ByteBuffer netIn;
	private ByteBuffer appIn;

	public TlsClient(InputStream in, OutputStream out) {
		this.rawIn = in;
		this.rawOut = out;
	}

	public void close() throws IOException {
		if (engine != null) {
			engine.closeOutbound();
			wrapAndSend(ByteBuffer.allocate(0));
		}
		rawOut.close();
		rawIn.close();
	}

	/**
	 * Runs the handshake; keyManagers (null: none) authenticate the client, the verifier (null: the
	 * platform's trusted certificates) checks the server. Returns the session to hand to the next connection.
	 */
	public TlsSession connect(KeyManager[] keyManagers, X509TrustManager verifier) throws IOException {
		try {
			if (session == null) {
				SSLContext context = SSLContext.getInstance("TLS");
				context.init(keyManagers, verifier == null ? null : new TrustManager[] { verifier }, null);
				session = new TlsSession(context);
			}
		} catch (GeneralSecurityException e) {
			throw new IOException(e.getMessage(), e);
		}
		engine = session.context.createSSLEngine();
		engine.setUseClientMode(true);
		netIn = ByteBuffer.allocate(engine.getSession().getPacketBufferSize());
		appIn = ByteBuffer.allocate(engine.getSession().getApplicationBufferSize());
		appIn.flip();
		engine.beginHandshake();
		HandshakeStatus status = engine.getHandshakeStatus();
		while (status != HandshakeStatus.FINISHED && status != HandshakeStatus.NOT_HANDSHAKING) {
			if (status == HandshakeStatus.NEED_WRAP) {
				status = wrapAndSend(ByteBuffer.allocate(0)).getHandshakeStatus();
			} else if (status == HandshakeStatus.NEED_UNWRAP) {
				status = receive().getHandshakeStatus();
			} else if (status == HandshakeStatus.NEED_TASK) {
				Runnable task;
				while ((task = engine.getDelegatedTask()) != null) task.run();
				status = engine.getHandshakeStatus();
			} else {
				throw new IOException("TLS handshake stopped: " + status);
			}
		}
		return session;
	}

	public InputStream getInputStream() {
		return new InputStream() {
			@Override
			public int read() throws IOException {
				byte[] one = new byte[1];
				return read(one, 0, 1) == -1 ? -1 : one[0] & 0xff;
			}

			@Override
			public int read(byte[] b, int off, int len) throws IOException {
				while (!appIn.hasRemaining()) {
					if (receive().getStatus() == SSLEngineResult.Status.CLOSED) return -1;
				}
				int n = Math.min(len, appIn.remaining());
				appIn.get(b, off, n);
				return n;
			}
		};
	}

	public OutputStream getOutputStream() {
		return new OutputStream() {
			@Override
			public void write(int b) throws IOException {
				write(new byte[] { (byte) b }, 0, 1);
			}

			@Override
			public void write(byte[] b, int off, int len) throws IOException {
				ByteBuffer data = ByteBuffer.wrap(b, off, len);
				while (data.hasRemaining()) wrapAndSend(data);
			}
		};
	}

	public void setSession(TlsSession session) {
		this.session = session;
	}

	/** Unwraps one record, reading from the stream as needed; app data lands in appIn. */
	private SSLEngineResult receive() throws IOException {
		while (true) {
			netIn.flip();
			appIn.compact();
			SSLEngineResult result;
			try {
				result = engine.unwrap(netIn, appIn);
			} finally {
				netIn.compact();
				appIn.flip();
			}
			if (result.getStatus() == SSLEngineResult.Status.BUFFER_OVERFLOW) {
				ByteBuffer bigger = ByteBuffer.allocate(appIn.capacity() * 2);
				bigger.put(appIn).flip();
				appIn = bigger;
			} else if (result.getStatus() != SSLEngineResult.Status.BUFFER_UNDERFLOW) {
				return result;
			} else {
				byte[] chunk = new byte[netIn.remaining()];
				int n = rawIn.read(chunk);
				if (n == -1) throw new IOException("connection closed during TLS");
				netIn.put(chunk, 0, n);
			}
		}
	}

	private SSLEngineResult wrapAndSend(ByteBuffer data) throws IOException {
		ByteBuffer netOut = ByteBuffer.allocate(engine.getSession().getPacketBufferSize());
		SSLEngineResult result = engine.wrap(data, netOut);
		netOut.flip();
		rawOut.write(netOut.array(), 0, netOut.limit());
		rawOut.flush();
		return result;
	}
}
