package com.telsarix.v3mobileplus.interfaces.http;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Opens an HTTP GET to a URL and hands out the response body. Java's proxy settings
 * (http.proxyHost, http.proxyPort) apply, which is how a run here points the fixed addresses at
 * this machine.
 */
public class HttpConnectionMgr {
	private HttpURLConnection mConnection = null;

	/**
	 * Connects with the given connect and read timeout in milliseconds. Returns the HTTP status
	 * (200 when the body can be read), or -1 when the connection fails.
	 */
	public int setUrlAndConnection(String url, int timeout) {
		try {
			mConnection = (HttpURLConnection) new URL(url).openConnection();
			mConnection.setConnectTimeout(timeout);
			mConnection.setReadTimeout(timeout);
			mConnection.setUseCaches(false);
			int status = mConnection.getResponseCode();
			// Any status other than 200 also gives -1, and the connection is kept in that case.
			return status == HttpURLConnection.HTTP_OK ? status : -1;
		} catch (Exception e) {
			// Cleared so that getInputStreamFromInternet gives null after a failed connect.
			mConnection = null;
			return -1;
		}
	}

	/**
	 * The response body, or null when there is no open connection or it can't be read.
	 */
	public InputStream getInputStreamFromInternet() {
		if (mConnection == null) {
			return null;
		}
		try {
			return mConnection.getInputStream();
		} catch (Exception e) {
			return null;
		}
	}
}
