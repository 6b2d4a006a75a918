/*
 * Implements an HTTPS URL connection on top of a raw SSL socket. The constructor reads proxy
 * settings from system properties and, when both host and port are set, installs a tunnelling
 * socket factory. Request headers and an in-memory body are gathered until the first
 * getInputStream call, which connects if needed, writes the whole request once, parses the status
 * line and headers, and wraps the stream in ChunkedInputStream when the transfer header matches.
 * Request-property methods must therefore be called before getInputStream (they throw afterwards),
 * and the header getters need a prior connect.
 */
package dorlato.proxy;

import static com.stealien.const_.S1;

import dorlato.encoding2.Config;
import dorlato.encoding2.Log2;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;

public class SslHttpConnection extends HttpsURLConnection {
	static final boolean DEBUG = Config.DEBUG;

	/**
	 * Ordered list of HeaderEntry objects, created lazily by addRequestProperty or
	 * setRequestProperty. Keys are matched ignoring case, so each name appears at most once.
	 * writeRequest sets defaults through setRequestProperty before it iterates, so the list exists
	 * by then.
	 */
	private ArrayList requestHeaders;

	/**
	 * Stays null unless getOutputStream is called. The whole body is buffered so its size can be
	 * sent in a length header before the body itself.
	 */
	private ByteArrayOutputStream requestBody;

	/**
	 * Filled by readResponseHeaders in arrival order; the index-based getters read it by position.
	 */
	private ArrayList responseHeaders;

	/**
	 * Becomes true at the end of writeRequest; from then on the request-property accessors throw
	 * IllegalStateException.
	 */
	private boolean requestSent = false;

	private SSLSocket sslSocket;

	private OutputStream outputStream;

	private boolean usingProxy = false;

	private String proxyHost;

	private int proxyPort;

	private String proxyUser;

	private String proxyPassword;

	/**
	 * Set by readResponseHeaders; getInputStream checks it to decide whether to wrap the socket
	 * stream.
	 */
	private boolean chunked;

	public static final int DEFAULT_PORT = 443;

	public static final String USER_AGENT = "DorlatoJSSE/1.1.3";

	public static final String CHUNKED = "chunked";

	public static final String CONTENT_LENGTH = "Content-Length";

	/**
	 * Holds the socket stream and later, for chunked responses, the wrapper. Once non-null,
	 * getInputStream returns it without sending the request again.
	 */
	private InputStream responseStream;

	// constructor and private methods:
	protected SslHttpConnection(URL url) throws IOException {
		super(url);
		// Output starts disabled, so getOutputStream throws until the caller enables it.
		doOutput = false;

		responseHeaders = new ArrayList(10);
		proxyHost = System.getProperty(S1(1777));
		Integer iPort = Integer.getInteger(S1(1778));
		proxyUser = System.getProperty(S1(1779));
		proxyPassword = System.getProperty(S1(1780));

		if (DEBUG)
			Log2.log(S1(1781), S1(1782));

		if (DEBUG)
			Log2.log(S1(1781), S1(1783));

		if (DEBUG)
			Log2.log(S1(1781), S1(1784) + url + S1(1785));

		// Integer.getInteger yields null when the property is absent or not an integer, so the
		// proxy is used only when both a host and a valid port are present.
		if (proxyHost != null && iPort != null) {
			proxyPort = iPort.intValue();
			TunnelSocketFactory tunnel = null;

			// Credentials are passed only for a non-empty user name; a missing password becomes
			// the empty string.
			if (proxyUser != null && !proxyUser.equals("")) {
				if (proxyPassword == null)
					proxyPassword = "";

				tunnel = new TunnelSocketFactory(proxyHost, proxyPort, proxyUser, proxyPassword);
			} else {
				tunnel = new TunnelSocketFactory(proxyHost, proxyPort);
			}

			setSSLSocketFactory(tunnel);
			// This flag makes connect skip both the explicit handshake and the in-handshake host
			// check.
			usingProxy = true;

			if (DEBUG)
				Log2.log(S1(1781), S1(1786) + proxyHost + S1(1787) + proxyPort + S1(1788));
		}
	}

	private void writeRequest() throws IOException {
		if (DEBUG)
			Log2.log(S1(1789), S1(1790));

		// write request line:
		if (DEBUG)
			Log2.log(S1(1789), S1(1791));
		// The buffer collects the whole request and is flushed once at the end. It is never
		// closed, so the socket stays open for the response.
		BufferedOutputStream wr = new BufferedOutputStream(outputStream);

		// getFile includes any query string; an empty file part is sent as "/".
		wr.write(new String(getRequestMethod() + S1(1792) + (getURL().getFile().length() == 0 ? "/" : getURL().getFile()) + S1(1793)).getBytes());

		// set standard fields:
		if (getRequestProperty(S1(1794)) == null)
			setRequestProperty(S1(1794), getURL().getHost());
		if (getRequestProperty(S1(1795)) == null)
			setRequestProperty(S1(1795), S1(1796));
		// Each default is set only when the caller left the field empty. This field is the
		// exception: a caller's value has a separator and the fixed value appended. The defaults
		// must be set before the header loop below so they get written.
		if (getRequestProperty(S1(1797)) == null)
			setRequestProperty(S1(1797), S1(1798));
		else
			setRequestProperty(S1(1797), getRequestProperty(S1(1797)) + S1(1792) + S1(1798));
		if (getRequestProperty(S1(1799)) == null)
			setRequestProperty(S1(1799), S1(1800));
		if (getRequestProperty(S1(1801)) == null)
			setRequestProperty(S1(1801), S1(1802));

		// write header fields:
		if (DEBUG)
			Log2.log(S1(1789), S1(1803) + requestHeaders);

		// Headers are written in list order. setRequestProperty removes an entry and appends it
		// again, so a replaced field moves to the end.
		for (Iterator iter = requestHeaders.iterator(); iter.hasNext();) {
			HeaderEntry he = (HeaderEntry) iter.next();
			String key = (String) he.getKey();
			String value = (String) he.getValue();
			// Line length is key plus value plus the two separator characters; at 72 or more the
			// value is written in slices.
			int lineLength = key.length() + value.length() + 2;

			// Example: a 10-character key with a 59-character value gives 71, which is written in
			// one call; with a 100-character value it gives 112 and takes the slicing path.
			if (lineLength < 72) {
				wr.write(new String(key + S1(1813) + value + S1(1804)).getBytes());
			} else {
				// long values are written in slices on the same line, so the value stays intact
				wr.write(new String(key + S1(1813)).getBytes());
				// The first slice carries at most as many value characters as the key is long plus
				// two; the rest follows in slices.
				int first = Math.min(key.length() + 2, value.length());
				// Worked case: a key of 10 and a value of 100 give a first slice of 12 characters
				// and a rest of 88. The rest goes out as slices of 72 and 16. No separator is
				// written between slices, so the bytes sent equal the full value.
				wr.write(value.substring(0, first).getBytes());
				String rest = first < value.length() ? value.substring(first) : null;

				while (rest != null) {
					int i = Math.min(72, rest.length());
					wr.write(rest.substring(0, i).getBytes());

					if (i == rest.length()) {
						rest = null;
					} else {
						// Each continuation slice is at most 72 characters.
						rest = rest.substring(i);
					}
				}

				// A single line terminator after the last slice ends the header line.
				wr.write(S1(1804).getBytes());
			}
		}

		if (requestBody != null) {
			// The length header is added only when the caller has not set that field itself; its
			// value is the buffered byte count.
			if (getRequestProperty(S1(1805)) == null) {
				if (DEBUG)
					Log2.log(S1(1789), S1(1806));
				wr.write(new String(S1(1807) + requestBody.size() + S1(1804)).getBytes());
			} else {
				if (DEBUG)
					Log2.log(S1(1789), S1(1808));
			}
		}

		// end of header fields:
		wr.write(S1(1804).getBytes());

		// write request body only if there is output
		if (requestBody != null) {
			if (DEBUG) {
				// In debug mode the body is copied to an array so the same bytes can be both
				// logged and written.
				ByteArrayOutputStream bs = new ByteArrayOutputStream();
				requestBody.writeTo(bs);
				byte[] data = bs.toByteArray();
				Log2.log(S1(1789), S1(1809) + requestBody.size());
				Log2.log(S1(1789), S1(1810) + new String(data) + S1(1811));
				wr.write(data);
			} else {
				requestBody.writeTo(wr);
			}
		}

		wr.flush();
		Log2.log(S1(1789), S1(1812));
		requestSent = true;
	}

	/**
	 * Neither argument is read. The result is true only when the socket's parameters request HTTPS
	 * endpoint identification, which connect sets solely for direct connections using the default
	 * verifier.
	 */
	private boolean verifyCertificate(String host, X509Certificate cert) {
		// the host name has been matched during the handshake when HTTPS endpoint
		// identification is enabled; otherwise the hostname verifier decides
		SSLParameters params = sslSocket.getSSLParameters();
		return params != null && "HTTPS".equalsIgnoreCase(params.getEndpointIdentificationAlgorithm());
	}

	/**
	 * Reads one byte at a time so nothing past the current line is taken from responseStream. Each
	 * byte is appended as one char. At end of stream it returns whatever was collected, possibly
	 * an empty string.
	 */
	private String readLine() throws IOException {
		StringBuffer sb = new StringBuffer();

		while (true) {
			int in = responseStream.read();

			if (in == -1 || in == (int) '\n') {
				break;
			} else if (in != (int) '\r') {
				sb.append((char) in);
			}
		}

		return sb.toString();
	}

	private void readResponseHeaders() throws IOException {
		// read response code:
		String resp = readLine();
		int spaceindex = resp.indexOf(S1(1814));

		// At least five characters must follow the separator: three for the code, one gap and one
		// for the message. For example, with the separator at index 8 the line must be at least 14
		// long.
		if (spaceindex < 0 || resp.length() < spaceindex + 6) {
			throw new IOException(S1(1824));
		}

		resp = resp.substring(spaceindex + 1);
		String code = resp.substring(0, 3);

		try {
			responseCode = Integer.parseInt(code);
		} catch (NumberFormatException nfe) {
			throw new IOException(S1(1823) + code);
		}

		// The message starts after the three-digit code and one more character.
		responseMessage = resp.substring(4);

		// read headers:
		String key = null;
		StringBuffer value = new StringBuffer();
		String line;

		// Each header is held in key and value until the next header line or the blank line that
		// ends the block, so continuation lines can still be appended to it.
		while (true) {
			line = readLine();

			if (line.trim().length() == 0) {
				if (key != null) {
					responseHeaders.add(new HeaderEntry(key, value.toString()));
				}

				break;
			}

			if (line.startsWith(S1(1814)) || line.startsWith(S1(1821))) {
				// continuation of previous line:
				line = line.trim();

				while (true) {
					if (line.length() == 1) {
						throw new IOException(S1(1820));
					}

					line = line.substring(1);

					if (line.startsWith(S1(1814)) == false
							&& line.startsWith(S1(1821)) == false) {
						break;
					}
				}

				// A continuation is joined to the pending value with a single space.
				value.append(' ');
				value.append(line);
			} else {
				// The pending header is stored before a new one starts. Repeated names become
				// separate entries.
				if (key != null) {
					responseHeaders.add(new HeaderEntry(key, value.toString()));
					value.setLength(0);
				}

				int colonindex = line.indexOf(S1(1822));

				// A header line needs a colon.
				if (colonindex < 0) {
					throw new IOException(S1(1820));
				}

				// The key is kept as written, without trimming. The value is trimmed and then has
				// its leading separator characters stripped.
				key = line.substring(0, colonindex);
				line = line.substring(colonindex + 1).trim();

				while (true) {
					if (line.startsWith(S1(1814)) == false
							&& line.startsWith(S1(1821)) == false) {
						break;
					}

					if (line.length() == 1) {
						throw new IOException(S1(1820));
					}

					line = line.substring(1);
				}

				value.append(line);
			}
		}

		// The lookup ignores case in the name but compares the value exactly, using the first
		// matching entry only. getInputStream connects before calling this, which the getter
		// requires.
		String headerValue = getHeaderField(S1(1815));

		if (S1(1816).equals(headerValue)) {
			if (DEBUG) {
				String msg = S1(1817) + line + S1(1818);
				Log2.log(S1(1819), msg);
			}

			chunked = true;
		}
	}

	// java.net.URLConnection methods:
	public void addRequestProperty(String key, String value) {
		// Instead of adding a second entry, an existing name has the new value appended after a
		// separator, keeping the original key spelling. For example, adding "A","x" then "a","y"
		// leaves one entry "A" holding x, the separator and y.
		if (requestSent)
			throw new IllegalStateException(S1(1826));
		if (key == null || value == null)
			throw new NullPointerException();
		if (key.trim().length() == 0)
			throw new IllegalArgumentException();

		if (requestHeaders == null)
			requestHeaders = new ArrayList(10);

		// already present?
		for (Iterator iter = requestHeaders.iterator(); iter.hasNext();) {
			HeaderEntry he = (HeaderEntry) iter.next();

			if (((String) he.getKey()).equalsIgnoreCase(key)) {
				// combine values:
				he.setValue(he.getValue() + S1(1825) + value);

				return;
			}
		}

		// not present yet:
		requestHeaders.add(new HeaderEntry(key, value));
	}

	public synchronized void connect() throws IOException {
		String host = url.getHost();
		int port = url.getPort();

		// A URL without an explicit port uses 443.
		if (port == -1)
			port = DEFAULT_PORT;

		sslSocket = (SSLSocket) getSSLSocketFactory().createSocket(host, port);

		// Host name checking is moved into the handshake only for the default verifier on a direct
		// connection; otherwise the verifier is consulted after the handshake.
		if (usingProxy == false && getHostnameVerifier() == HttpsURLConnection.getDefaultHostnameVerifier()) {
			SSLParameters params = sslSocket.getSSLParameters();
			params.setEndpointIdentificationAlgorithm("HTTPS");
			sslSocket.setSSLParameters(params);
		}

		// The timeout is read in milliseconds from a security property; a value that does not
		// parse is ignored and the socket default stays.
		String timeout = Security.getProperty("dorlato.https.timeout");

		if (timeout != null) {
			try {
				sslSocket.setSoTimeout(Integer.parseInt(timeout));
			} catch (Exception ex) {
			}
		}

		// Through a proxy no handshake is started here; getSession below starts it if needed.
		if (usingProxy == false)
			sslSocket.startHandshake();

		// If verifyCertificate reports false, the configured hostnameVerifier decides. A
		// peer-unverified exception, such as one for missing certificates, also falls back to the
		// verifier and is rethrown only if the verifier rejects the host.
		try {
			if (verifyCertificate(host, (X509Certificate) sslSocket.getSession().getPeerCertificates()[0]) == false) {
				if (!hostnameVerifier.verify(host, sslSocket.getSession()))
					throw new SSLPeerUnverifiedException("hostname mismatch");
			}
		} catch (SSLPeerUnverifiedException spue) {
			if (!hostnameVerifier.verify(host, sslSocket.getSession()))
				throw spue;
		}

		// writeRequest writes to this stream, so connect must run before any request is sent.
		outputStream = sslSocket.getOutputStream();
		connected = true;
	}

	public void disconnect() {
		if (connected == false)
			return;

		try {
			sslSocket.close();
		} catch (IOException ieo) {
		}
	}

	public String getCipherSuite() {
		if (connected == false)
			throw new IllegalStateException(S1(1827));

		return sslSocket.getSession().getCipherSuite();
	}

	public String getContentEncoding() {
		return getHeaderField(S1(1828));
	}

	public int getContentLength() {
		return getHeaderFieldInt(S1(1829), -1);
	}

	public String getContentType() {
		return getHeaderField(S1(1830));
	}

	public long getExpiration() {
		return getHeaderFieldDate(S1(1831), 0);
	}

	/**
	 * Indexes count parsed header lines only; the status line is not included, so index 0 is the
	 * first header.
	 */
	public String getHeaderField(int n) {
		if (connected == false)
			throw new IllegalStateException(S1(1832));

		if (n < 0 || responseHeaders == null || n >= responseHeaders.size()) {
			return null;
		}

		HeaderEntry he = (HeaderEntry) responseHeaders.get(n);
		return (String) he.getValue();
	}

	public String getHeaderField(String name) {
		if (connected == false)
			throw new IllegalStateException(S1(1833));

		if (responseHeaders == null)
			return null;

		for (Iterator iter = responseHeaders.iterator(); iter.hasNext();) {
			HeaderEntry he = (HeaderEntry) iter.next();

			if (((String) he.getKey()).equalsIgnoreCase(name))
				return (String) he.getValue();
		}

		return null;
	}

	/**
	 * Parses the value as an English GMT date of the form day name, day, month, year and time. Any
	 * failure to parse, or a missing field, returns the default. Calling this before connecting
	 * still throws from getHeaderField.
	 */
	public long getHeaderFieldDate(String name, long Default) {
		long lDate = Default;

		try {
			DateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
			dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
			dateFormat.setLenient(true);
			// A missing header leaves the default.
			String field = getHeaderField(name);
			if (field != null)
				lDate = dateFormat.parse(field).getTime();
		} catch (ParseException pe) {
		}

		return lDate;
	}

	/**
	 * A missing header passes null to parseInt, which throws NumberFormatException and leaves the
	 * default. That is how getContentLength yields -1.
	 */
	public int getHeaderFieldInt(String name, int Default) {
		int i = Default;

		try {
			i = Integer.parseInt(getHeaderField(name));
		} catch (NumberFormatException nfe) {
		}

		return i;
	}

	public String getHeaderFieldKey(int n) {
		if (connected == false)
			throw new IllegalStateException(S1(1834));

		if (n < 0 || responseHeaders == null || n >= responseHeaders.size()) {
			return null;
		}

		HeaderEntry he = (HeaderEntry) responseHeaders.get(n);
		return (String) he.getKey();
	}

	public Map getHeaderFields() {
		if (responseHeaders == null)
			return null;

		// The HashMap compares keys with exact case, so names that differ only in case get
		// separate entries. Values keep arrival order, and both the lists and the map are returned
		// unmodifiable.
		Map map = new HashMap(responseHeaders.size());

		for (int i = 0; i < responseHeaders.size(); i++) {
			HeaderEntry he = (HeaderEntry) responseHeaders.get(i);

			if (map.containsKey(he.getKey())) {
				((List) map.get(he.getKey())).add(he.getValue());
			} else {
				List valueList = new LinkedList();
				valueList.add(he.getValue());
				map.put(he.getKey(), valueList);
			}
		}

		// make lists unmodifiable:
		for (Iterator iter = map.entrySet().iterator(); iter.hasNext();) {
			Map.Entry me = (Map.Entry) iter.next();
			me.setValue(Collections.unmodifiableList((List) me.getValue()));
		}

		// return unmodifiable map itself:
		return Collections.unmodifiableMap(map);
	}

	public long getIfModifiedSince() {
		return getHeaderFieldDate(S1(1835), 0);
	}

	/**
	 * The first call sends the request and reads the headers; later calls return the same stream.
	 * Anything written to the body buffer after the first call is never sent.
	 */
	public synchronized InputStream getInputStream() throws IOException {
		if (DEBUG)
			Log2.log("Connection.getInputStream()", "call getInputStream");

		if (responseStream != null)
			return responseStream;

		if (connected == false)
			connect();

		// The response stream is taken before writing so readResponseHeaders can read from it
		// right after the request.
		responseStream = sslSocket.getInputStream();
		writeRequest();
		readResponseHeaders();

		if (chunked) {
			responseStream = new ChunkedInputStream(responseStream);
		}

		return responseStream;
	}

	public Certificate[] getLocalCertificates() {
		if (connected == false)
			throw new IllegalStateException(S1(1836));

		return sslSocket.getSession().getLocalCertificates();
	}

	public synchronized OutputStream getOutputStream() throws IOException {
		if (DEBUG)
			Log2.log("Connection.getOutputStream()", "INIT_COUNT");

		if (DEBUG)
			Log2.log("Connection.getOutputStream()", "call getOutputStream");

		// The request method is forced to POST. The returned buffer is held in memory, and nothing
		// reaches the socket until getInputStream; repeated calls return the same buffer.
		if (doOutput == false)
			throw new IOException("not set up for output");

		if (method.equals("POST") == false)
			setRequestMethod("POST");

		if (connected == false) {
			if (DEBUG) Log2.log("Connection.getOutputStream()", "not connected...");
			connect();

			if (DEBUG) Log2.log("Connection.getOutputStream()", "connect success...");
		}

		if (requestBody == null)
			requestBody = new ByteArrayOutputStream();

		return requestBody;
	}

	public Map getRequestProperties() {
		if (requestSent)
			throw new IllegalStateException(S1(1837));

		if (requestHeaders == null)
			return Collections.EMPTY_MAP;

		// Each name maps to a one-element list, because addRequestProperty merges repeated names
		// into one entry.
		Map map = new HashMap(requestHeaders.size());

		for (Iterator iter = requestHeaders.iterator(); iter.hasNext();) {
			HeaderEntry he = (HeaderEntry) iter.next();
			map.put(he.getKey(), Collections.singletonList(he.getValue()));
		}

		// return unmodifiable map itself:
		return Collections.unmodifiableMap(map);
	}

	public String getRequestProperty(String field) {
		if (requestSent)
			throw new IllegalStateException(S1(1838));

		if (field == null || requestHeaders == null)
			return null;

		for (Iterator iter = requestHeaders.iterator(); iter.hasNext();) {
			HeaderEntry he = (HeaderEntry) iter.next();

			if (((String) he.getKey()).equalsIgnoreCase(field))
				return (String) he.getValue();
		}

		return null;
	}

	public Certificate[] getServerCertificates()
			throws SSLPeerUnverifiedException {
		if (connected == false)
			throw new IllegalStateException(S1(1839));

		return sslSocket.getSession().getPeerCertificates();
	}

	public void setRequestProperty(String key, String value) {
		if (requestSent)
			throw new IllegalStateException(S1(1840));
		if (key == null || value == null)
			throw new NullPointerException();
		if (key.trim().length() == 0)
			throw new IllegalArgumentException();

		if (requestHeaders == null)
			requestHeaders = new ArrayList(10);

		// remove old value:
		for (Iterator iter = requestHeaders.iterator(); iter.hasNext();) {
			HeaderEntry he = (HeaderEntry) iter.next();

			if (((String) he.getKey()).equalsIgnoreCase(key)) {
				iter.remove();
				break;
			}
		}

		// add new value:
		requestHeaders.add(new HeaderEntry(key, value));
	}

	// HttpURLConnection method:
	public boolean usingProxy() {
		return usingProxy;
	}

	// HeaderEntry class:
	private class HeaderEntry implements Map.Entry {
		private final String key;

		private String value;

		public HeaderEntry(String key, String value) {
			this.key = key;
			this.value = value;
		}

		public boolean equals(Object obj) {
			HeaderEntry he = (HeaderEntry) obj;

			return (he.key.equalsIgnoreCase(key) && he.value
					.equalsIgnoreCase(value));
		}

		public Object getKey() {
			return key;
		}

		public Object getValue() {
			return value;
		}

		public int hashCode() {
			return key.hashCode() ^ value.hashCode();
		}

		public Object setValue(Object obj) {
			String old = value;
			this.value = (String) obj;

			return old;
		}
	}
}
