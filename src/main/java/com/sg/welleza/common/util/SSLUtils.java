package com.sg.welleza.common.util;

import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * TLS set-up of connections.
 */
public class SSLUtils {

	/** Trusts the platform's default trust store for this connection. */
	public static void setTrustManager(HttpsURLConnection connection) {
		try {
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// A null key store makes the factory load the platform's default trust store.
			tmf.init((KeyStore) null);
			SSLContext context = SSLContext.getInstance("TLS");
			// No key managers, so no client certificate is offered.
			context.init(null, tmf.getTrustManagers(), null);
			connection.setSSLSocketFactory(context.getSocketFactory());
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
