/*
 * Sends HTTP GET and POST requests on AsyncTask workers and hands each result to an
 * AbsHttpResponder. Each request method first stores the URL, header map and body on the
 * responder; the task then calls onBeforRequest, opens and configures the connection in the
 * background, lets the responder's onProcedure read the response, and passes the boolean outcome
 * to onFinished. Exceptions while connecting or reading become onClientErrorListen with
 * ERROR_REQUESTFAIL and a false outcome. requestToString is the one synchronous call, and
 * getPostValueFromParams builds form bodies for the POST overloads.
 */
package wings.net.http;

import android.os.AsyncTask;

import com.stealien.const_;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import wings.data.InputStreamUtil;

public class HttpRequester {

	public final static String PROPERTY_CONTENT_TYPE = "Content-Type";
	public final static String PROPERTY_CONTENT_TYPE_URLENCODED = "application/x-www-form-urlencoded";
	public static final int RESPONSE_ERROR = -200;
	// 플랫폼 기본 hostname 검증에 위임한다.
	private static class CustomVF implements HostnameVerifier {
		/**
		 * Captures the platform default verifier when this class is loaded, before any request
		 * installs CustomVF as the default, so verify delegates to that verifier and not back to
		 * itself.
		 */
		private static final HostnameVerifier platformVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

		@Override
		public boolean verify(String host, SSLSession ssl) {
			return platformVerifier.verify(host, ssl);
		}
	};
	private static CustomVF httpsVF = new CustomVF();
	/**
	 * Returns null for an empty table or when URL-encoding fails; otherwise the pairs are joined
	 * with the eq and and separators in the Hashtable's own key order.
	 */
	public static byte[] getPostValueFromParams(
			Hashtable<String, String> params, String encoding) {
		byte[] postValue = null;

		final int paramSize = params.size();
		if (paramSize > 0) {
			final StringBuffer strbuff = new StringBuffer();

			final Enumeration<String> keys = params.keys();
			final String eq = const_.S5(14704);
			final String and = const_.S5(14705);
			// A null encoding writes keys and values unencoded.
			if (encoding == null) {
				while (keys.hasMoreElements()) {
					// The separator is added only once the buffer holds text, so the first pair
					// gets none and, e.g., three pairs get two separators.
					strbuff.append(strbuff.length() == 0 ? "" : and);
					String key = keys.nextElement();
					strbuff.append(key).append(eq).append(params.get(key));
				}
			} else {
				try {
					while (keys.hasMoreElements()) {
						strbuff.append(strbuff.length() == 0 ? "" : and);
						String key = keys.nextElement();
						strbuff.append(URLEncoder.encode(key, encoding))
								.append(eq)
								.append(URLEncoder.encode(params.get(key),
										encoding));
					}
				} catch (Exception e) {
					e.printStackTrace();
					return postValue;
				}
			}
			// The joined text becomes bytes in the platform default charset, not in encoding.
			postValue = strbuff.toString().getBytes();
		}
		return postValue;
	}
	public static void request(String urlString,
			HashMap<String, String> headerProperties, AbsHttpResponder<?, ?> responder) {
		responder.setUrlString(urlString);
		responder.setRequestProperties(headerProperties);

		System.out.println(const_.S5(14706) + urlString);

		// This task reads the captured responder parameter; AsyncTask runs onPreExecute and
		// onPostExecute on the main thread and doInBackground on a worker thread.
		AsyncTaskForRequester asyncRequest = new AsyncTaskForRequester() {

			@Override
			protected Boolean doInBackground(AbsHttpResponder<?, ?>... params) {
				Boolean ret = false;
				HttpURLConnection conn = null;
				try {
					final URL httpurl = new URL(responder.getUrlString());
					// Installing the verifier changes the default for every HttpsURLConnection in
					// the process, not just this one.
					if (responder.getUrlString().startsWith("https")) {
						javax.net.ssl.HttpsURLConnection
								.setDefaultHostnameVerifier(httpsVF);
					}
					conn = (HttpURLConnection) httpurl.openConnection();

					// Only the connect timeout comes from HttpDefaultSetting.
					conn.setConnectTimeout(HttpDefaultSetting
							.getDefaultTimeout());

					conn.setDoInput(true);// 기본값이지만 GET방식에서도 설정한다.
					conn.setUseCaches(responder.useCache());
					conn.setRequestMethod("GET");

					// header properties 설정
					if (responder.getRequestProperties() != null) {
						final Iterator<Map.Entry<String, String>> reqProperties;
						reqProperties = responder.getRequestProperties()
								.entrySet().iterator();
						while (reqProperties.hasNext()) {
							final Map.Entry<String, String> entry = reqProperties
									.next();
							conn.setRequestProperty(entry.getKey(),
									entry.getValue());
						}
					}

					// getResponseCode sends the request and waits for the reply, so every header
					// must be set before this line.
					final int responseCode = conn.getResponseCode();

					// Unlike the POST path, no setResponseCode call happens here before
					// onProcedure.
					ret = responder.onProcedure(responseCode, conn);

					conn.disconnect();
				} catch (Exception e) {
					e.printStackTrace();
					responder.onClientErrorListen(
							AbsHttpResponder.ERROR_REQUESTFAIL,
							e.getMessage());
					ret = false;
				}
				return ret;
			}

			@Override
			protected void onPostExecute(Boolean result) {
				super.onPostExecute(result);
				responder.onFinished(result);
			}

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				responder.onBeforRequest();
			}
		};

		asyncRequest.setResponder(responder);
		asyncRequest.execute(responder);

	}
	public static void request(String urlString, AbsHttpResponder<?, ?> responder) {
		request(urlString, null, responder);
	}
	public static void requestByPost(String urlString,
			HashMap<String, String> headerProperties,
			Hashtable<String, String> params, String encoding, AbsHttpResponder<?, ?> responder) {
		// A failed or empty parameter build gives a null body, which the byte[] overload sends as
		// a POST with nothing written.
		requestByPost(urlString, headerProperties, getPostValueFromParams(params,
				encoding), responder);
	}
	public static void requestByPost(String urlString,
			HashMap<String, String> headerProperties, byte[] params,
			AbsHttpResponder<?, ?> responder) {

		responder.setRequestProperties(headerProperties);
		responder.setRequestPostData(params);
		responder.setUrlString(urlString);

		System.out.println(const_.S5(14707) + urlString);

		AsyncTaskForRequester asyncRequest = new AsyncTaskForRequester() {
			@Override
			protected Boolean doInBackground(AbsHttpResponder<?, ?>... param) {
				boolean bool = false;
				// This task reads the responder from its argument, which execute supplies as the
				// same object passed in.
				final AbsHttpResponder<?, ?> responder = param[0];
				HttpURLConnection conn = null;
				InputStream iStream = null;
				OutputStream oStream = null;
				URL httpurl;
				try {
					httpurl = new URL(responder.getUrlString());
					if (responder.getUrlString().startsWith("https")) {
						javax.net.ssl.HttpsURLConnection
								.setDefaultHostnameVerifier(httpsVF);
					}
					conn = (HttpURLConnection) httpurl.openConnection();

					conn.setConnectTimeout(HttpDefaultSetting
							.getDefaultTimeout());

					conn.setDoInput(true);
					conn.setDoOutput(true);
					conn.setUseCaches(responder.useCache());
					conn.setRequestMethod("POST");

					// header properties 설정
					if (responder.getRequestProperties() != null) {
						final Iterator<Map.Entry<String, String>> reqProperties;
						reqProperties = responder.getRequestProperties()
								.entrySet().iterator();
						while (reqProperties.hasNext()) {
							final Map.Entry<String, String> entry = reqProperties
									.next();
							conn.setRequestProperty(entry.getKey(),
									entry.getValue());
						}
					}
					// The output stream is opened even with no body, and the body must be written
					// before getResponseCode below, which sends the request.
					oStream = conn.getOutputStream();

					if (responder.getRequestPostData() != null) {
						oStream.write(responder.getRequestPostData());
					}

					int responseCode = conn.getResponseCode();

					// The code is stored before onProcedure so the responder can read it through
					// getResponseCode.
					responder.setResponseCode(responseCode);
					if (!responder.onProcedure(responseCode, conn)) {
						// A false onProcedure makes the response body be read as an error message;
						// getInputStream sits outside the inner try, so if it throws, the outer
						// catch reports ERROR_REQUESTFAIL instead.
						iStream = conn.getInputStream();
						String errorMeg = null;
						try {
							errorMeg = InputStreamUtil.inputStreamToString(iStream,
									responder.getEncoding());
							responder.onClientErrorListen(responseCode,
									errorMeg);
						} catch (Exception e) {
							e.printStackTrace();
							responder.onClientErrorListen(responseCode,
									errorMeg);// errorMeg == null
						} finally {
							iStream.close();
						}
					} else
						bool = true;// error가 아닌경우

					oStream.close();
					conn.disconnect();
				} catch (Exception e) {
					e.printStackTrace();
					responder.onClientErrorListen(
							AbsHttpResponder.ERROR_REQUESTFAIL,
							e.getMessage());
					bool = false;
				}
				return bool;
			}

			@Override
			protected void onPostExecute(Boolean result) {
				super.onPostExecute(result);
				responder.onFinished(result);
			}

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				responder.onBeforRequest();
			}
		};

		asyncRequest.setResponder(responder);
		asyncRequest.execute(responder);

	}
	public static void requestByPost(String urlString,
			Hashtable<String, String> params, String encoding, AbsHttpResponder<?, ?> responder) {
		requestByPost(urlString, null,
				getPostValueFromParams(params, encoding), responder);
	}
	public static void requestByPost(String urlString, byte[] params, AbsHttpResponder<?, ?> responder) {

		requestByPost(urlString, null, params, responder);
	}
	/**
	 * Runs on the calling thread and blocks until done; returns null for any code other than 200
	 * or on any exception, and never uses the cache.
	 */
	public static String requestToString(String urlString, Charset encoding) {
		String data = null;
		try {
			final URL httpurl = new URL(urlString);

			System.out.println("[requestToString]:requestByPost URL:" + urlString);
			if (urlString.startsWith("https")) {
				javax.net.ssl.HttpsURLConnection
						.setDefaultHostnameVerifier(httpsVF);
			}

			HttpURLConnection conn = (HttpURLConnection) httpurl
					.openConnection();
			conn.setConnectTimeout(HttpDefaultSetting.getDefaultTimeout());

			conn.setDoInput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("GET");

			if (conn.getResponseCode() == 200) {
				InputStream iStream = conn.getInputStream();
				data = InputStreamUtil.inputStreamToString(iStream, encoding);
				iStream.close();
			}

			conn.disconnect();

		} catch (Exception e) {
			e.printStackTrace();
			data = null;
		}
		return data;
	}
	public static void requestUseCahche(String urlString,
			AbsHttpResponder<?, ?> responder) {
		// Caching stays on for this responder after the request, since the flag is stored on it.
		responder.setUseCache(true);
		request(urlString, responder);
	}
	/**
	 * Base for the request tasks: responders in, no progress type, a Boolean outcome out;
	 * setResponder keeps the responder in a field before execute.
	 */
	private static abstract class AsyncTaskForRequester extends
			AsyncTask<AbsHttpResponder<?, ?>, Void, Boolean> {
		AbsHttpResponder<?, ?> responder;

		public void setResponder(AbsHttpResponder<?, ?> responder) {
			this.responder = responder;
		}
	}
}
