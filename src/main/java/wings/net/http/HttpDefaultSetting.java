/*
 * Holds process-wide static defaults for the HTTP classes: the connect timeout in milliseconds,
 * read on every request, the charset name each AbsHttpResponder turns into a Charset when
 * constructed, and an optional error listener.
 */
package wings.net.http;

import java.net.HttpURLConnection;

public class HttpDefaultSetting {
	public static String getDefaultEncoding() {
		return defaultEncoding;
	}
	static int getDefaultTimeout() {
		return timeout;
	}
	static boolean onErrorListenerByDefaultListener(int statusCode, AbsHttpResponder<?, ?> responder, HttpURLConnection conn)
	{
		// With no listener registered, server errors resolve to false.
		if (onErrorListener == null)
			return false;
		else 
			return onErrorListener.onErrorListener(statusCode, responder, conn);
	}
	public static void setDefaultEncoding(String defaultEncoding) {
		HttpDefaultSetting.defaultEncoding = defaultEncoding;
	}
	public static void setDefaultTimeout(int timeout) {
		HttpDefaultSetting.timeout = timeout;
	}
	public static void setOnErrorListener(HttpOnErrorListener onErrorListener) {
		HttpDefaultSetting.onErrorListener = onErrorListener;
	}
	public static interface HttpOnErrorListener
	{
		public boolean onErrorListener(int statusCode, AbsHttpResponder<?, ?> responder, HttpURLConnection conn);
	}
	private static int timeout = 10000;




	/**
	 * A name Charset.forName rejects makes later responder constructors throw.
	 */
	public static String defaultEncoding = "UTF-8";	


	private static HttpOnErrorListener onErrorListener ;
			

}
