/*
 * Obtains a signature, either locally or from a server over TLS, driven by a URL. sslSign parses
 * host, port and query from the URL. A sign parameter in the query is signed at once through the
 * shared SignContext and returned as a JavaScript call, with no connection made. Otherwise it
 * opens a TLS socket, optionally sets a session id taken from the query, sends a request carrying
 * the context's client data and returns the value read from the response. getP7Data reads the same
 * context, so it reflects the last signing.
 */
package dorlato.sslsign;

import dorlato.tls.client.SignContext;
import dorlato.tls.client.TlsCallback;
import dorlato.encoding2.TlsSocket;
import dorlato.tls.client.TlsSocketFactory;
import dorlato.util.Base64;

import com.stealien.StringTable;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URLDecoder;
import java.net.URLEncoder;

import javax.net.ssl.SSLSocket;

public class SignManager
{
  private static final String SIGNATURE_PREFIX = "javascript:(function() { setSignature('";
  private static final String SIGNATURE_SUFFIX = "');})()";
  private static final String SIGNATURE_SEPARATOR = "','";
  
  /**
   * Joins the Base64 signed data and client data with a separator from the string table; the early
   * return in sslSign joins the same two values with a vertical bar instead.
   */
  public static String getP7Data() {
    SignContext context = SignContext.getInstance();
    String signedData = Base64.encode(context.getSignedData());
    String clientData = Base64.encode(context.getClientData());
    return new StringBuilder(String.valueOf(signedData)).append(StringTable.S2(3483)).append(clientData).toString();
  }
  
  public static String sslSign(String url)throws Exception {
    // Default read timeout of 10000 milliseconds.
    return sslSign(url, 10000);
  }
  
  public static String sslSign(String url, int timeout)throws Exception {
    String signatureData = null;
    byte[] sessionId = null;
    // never assigned, so the optional signed part of the request is not sent
    byte[] dataToSign = null;
    
    String trimmed = url.trim();
    // The host starts at index 8 and ends at the first separator found from there; a URL without
    // that separator makes indexOf return -1 and substring throw.
    String host = trimmed.substring(8, trimmed.indexOf(StringTable.S2(3484), 8));
    int index = host.indexOf(StringTable.S2(3485));
    int port = 443;
    // A port suffix is used only when its separator follows at least one host character; otherwise
    // port 443 is kept.
    if (index > 0) {
      port = Integer.parseInt(host.substring(index + 1));
      host = host.substring(0, index);
    }
    SignContext context = SignContext.getInstance();
    
    index = trimmed.indexOf(StringTable.S2(3486));
    if (index > 0) {
      String query = trimmed.substring(index + 1);
      index = query.indexOf(StringTable.S2(3487));
      String separator = StringTable.S2(3488);
      int end;
      String charset = StringTable.S2(3489);
      if (index >= 0) {
        // Skips 3 characters past the start of the match to reach the value, which ends at the
        // next separator or at the end of the query.
        index += 3;
        end = query.indexOf(separator, index);
        String value = "";
        if (end < 0) {
          value = query.substring(index);
        } else {
          value = query.substring(index, end);
        }
        sessionId = Base64.decode(URLDecoder.decode(value, charset));
      }
      index = query.indexOf(StringTable.S2(3490));
      if (index != -1) {
        String param = "";
        // Same scheme with a 4-character skip; substring never yields null, so a matched parameter
        // always returns below without opening a connection.
        index += 4;
        end = query.indexOf(separator, index);
        if (end < 0) {
          param = query.substring(index);
        } else {
          param = query.substring(index, end);
        }
        if (param != null) {
          context.sign(Base64.decode(URLDecoder.decode(param, charset)));
          
          return new StringBuffer(SIGNATURE_PREFIX).append(Base64.encode(context.getSignedData()))
            .append("|").append(Base64.encode(context.getClientData())).append(SIGNATURE_SUFFIX).toString();
        }
      }
    }
    
    String[] cipherSuites = { StringTable.S2(3491), StringTable.S2(3492), StringTable.S2(3493), StringTable.S2(3494) };
    
    TlsSocketFactory factory = new TlsSocketFactory(null, null, null, new TlsCallback());
    SSLSocket socket = (SSLSocket)factory.createSocket(host, port);
    socket.setSoTimeout(timeout);
    socket.setEnabledCipherSuites(cipherSuites);
    
    if (sessionId != null) {
      // The cast requires the factory to hand back its own TlsSocket type, otherwise
      // ClassCastException is thrown.
      TlsSocket tlsSocket = (TlsSocket)socket;
      tlsSocket.setSessionId(sessionId);
    }
    
    socket.startHandshake();
    socket.getSession();
    
    BufferedOutputStream os = new BufferedOutputStream(socket.getOutputStream());
    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
    String req = null;
    byte[] client_data = context.getClientData();
    if (client_data != null) {
      req = new StringBuilder(StringTable.S2(3495)).append(URLEncoder.encode(Base64.encode(client_data))).toString();
      
      if (dataToSign != null) {
        req = new StringBuilder(String.valueOf(req)).append(StringTable.S2(3496)).append(URLEncoder.encode(Base64.encode(context.sign(dataToSign)))).toString();
      }
      req = new StringBuilder(String.valueOf(req)).append(StringTable.S2(3497)).toString();
    } else {
      req = StringTable.S2(3498);
    }
    byte[] makeRequest = req.getBytes();
    os.write(makeRequest);
    os.flush();
    // Reads until the server closes the stream; if several lines carry the marker the last one
    // wins, and if none does the result stays null.
    for (;;)
    {
      String line = in.readLine();
      if (line == null) {
        break;
      }
      if (line.startsWith(StringTable.S2(3499))) {
        signatureData = line.substring(10);
      }
      else if (line.startsWith(StringTable.S2(3500))) {
        line.substring(13);
      }
    }
    
    socket.close();
    return signatureData;
  }
}
