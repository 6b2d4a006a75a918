package com.ellazo.tls;

import javax.net.ssl.SSLContext;

/**
 * What one TLS connection hands to the next: its context, so that the next can resume the session.
 */
public class TlsSession {
	/**
	 * TlsClient.connect reuses this context when the session is set through setSession, instead of
	 * making a new one.
	 */
	final SSLContext context;

	TlsSession(SSLContext context) {
		this.context = context;
	}
}
