package dorlato.tls.client;

import javax.net.ssl.HandshakeCompletedEvent;
import javax.net.ssl.HandshakeCompletedListener;

/**
 * Told by each socket of the TlsSocketFactory when its handshake completes; keeps the session id
 * in the SignContext.
 */
public class TlsCallback implements HandshakeCompletedListener {
	@Override
	public void handshakeCompleted(HandshakeCompletedEvent event) {
		// Each completed handshake overwrites the session id of the one before.
		SignContext.getInstance().setSessionId(event.getSession().getId());
	}
}
