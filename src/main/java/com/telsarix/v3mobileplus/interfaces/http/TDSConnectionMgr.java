package com.telsarix.v3mobileplus.interfaces.http;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;

/**
 * Asks the admin (TDS) server for the status of a root check's auth code, on a worker thread.
 * The code names no address for that server: the setting (system property) "telsarix.tds.url"
 * gives the address the auth code is appended to. Without it, or when the server can't be
 * reached, the status is empty, which the caller reads as an unknown integrity.
 */
public class TDSConnectionMgr {
	public static final String SETTING_TDS_URL = "telsarix.tds.url";
	/**
	 * In milliseconds, and applied to the connect and the read separately.
	 */
	private static final int TIMEOUT = 10 * 1000;

	public interface TDSConnectionCallback {
		public void onTDSResult(String authStatus);
	}

	/**
	 * Each call starts its own thread, and the callback runs on that thread, not on the caller's.
	 */
	public void reuqestTdsAuth(final String authCode, final TDSConnectionCallback callback) {
		new Thread() {
			@Override
			public void run() {
				callback.onTDSResult(requestStatus(authCode));
			}
		}.start();
	}

	private String requestStatus(String authCode) {
		String tdsUrl = System.getProperty(SETTING_TDS_URL);
		if (tdsUrl == null) {
			return "";
		}
		try {
			HttpConnectionMgr mgr = new HttpConnectionMgr();
			// The auth code is URL-encoded before it is appended; for example, "a b" becomes
			// "a+b".
			if (mgr.setUrlAndConnection(tdsUrl + URLEncoder.encode(authCode, "UTF-8"), TIMEOUT) < 0) {
				return "";
			}
			InputStream in = mgr.getInputStreamFromInternet();
			if (in == null) {
				return "";
			}
			BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
			try {
				// Only the first line of the body counts as the status.
				String line = reader.readLine();
				return line == null ? "" : line.trim();
			} finally {
				reader.close();
			}
		} catch (Exception e) {
			// Every failure gives the same empty status as a missing setting.
			return "";
		}
	}
}
