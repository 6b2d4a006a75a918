package kr.co.braterex;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * The setting that points the code's fixed addresses at this machine: Java's HTTP and HTTPS proxy
 * settings name this proxy on 127.0.0.1, which answers each request itself from the pages the test
 * gives (host and path, query included), a 404 page otherwise. HTTPS tunnels end here with a test
 * certificate for live.example and vod.example, which the test's trust settings accept.
 */
public class LocalHostProxy implements AutoCloseable {
    /**
     * The names come in host/port pairs; the loop in the constructor steps by two and relies on
     * that order.
     */
    private static final String[] SETTINGS = {"http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort"};
    private final ServerSocket server;
    private final SSLContext serverTls;
    /**
     * This is captured before the constructor replaces the default, so close can put it back.
     */
    private final SSLSocketFactory previousFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
    public final Map<String, String> pages = new ConcurrentHashMap<>();
    public final List<String> requested = new CopyOnWriteArrayList<>();

    public LocalHostProxy() throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = LocalHostProxy.class.getResourceAsStream("localhost.p12")) {
            keys.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "changeit".toCharArray());
        serverTls = SSLContext.getInstance("TLS");
        serverTls.init(kmf.getKeyManagers(), null, null);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // The same store serves as trust material, so clients trust the certificate the proxy
        // presents.
        tmf.init(keys);
        SSLContext clientTls = SSLContext.getInstance("TLS");
        clientTls.init(null, tmf.getTrustManagers(), null);
        // This is a JVM-wide default that affects every HttpsURLConnection until close.
        HttpsURLConnection.setDefaultSSLSocketFactory(clientTls.getSocketFactory());

        // Port 0 picks a free port, and the socket listens on loopback only.
        server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        String port = String.valueOf(server.getLocalPort());
        for (int i = 0; i < SETTINGS.length; i += 2) {
            System.setProperty(SETTINGS[i], "127.0.0.1");
            System.setProperty(SETTINGS[i + 1], port);
        }
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    // Each connection gets its own thread, so an open tunnel does not hold up
                    // other requests.
                    new Thread(() -> serve(socket)).start();
                } catch (Exception e) {
                    // accept throws once the server is closed, which ends this thread.
                    return;
                }
            }
        });
        accept.setDaemon(true);
        accept.start();
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            // A client that stays silent releases its thread after 10 s.
            s.setSoTimeout(10000);
            String[] line = readHead(s.getInputStream());
            if (line[0].equals("CONNECT")) {
                // CONNECT names host:port; the port is dropped because pages are keyed by host
                // only.
                String host = line[1].substring(0, line[1].indexOf(':'));
                s.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                SSLSocket tls = (SSLSocket) serverTls.getSocketFactory().createSocket(s, host, s.getPort(), true);
                tls.setUseClientMode(false);
                String[] inner = readHead(tls.getInputStream());
                // Inside the tunnel the request line carries only the path, so the host is put
                // back in front to form the page key.
                answer(tls.getOutputStream(), host + inner[1]);
                tls.close();
            } else {
                // Requests through a proxy carry the absolute URL; stripping the scheme gives the
                // same host-and-path key.
                String url = line[1].replaceFirst("^http://", "");
                answer(s.getOutputStream(), url);
            }
        } catch (Exception e) {
            // the client went away
        }
    }

    /** Reads the request line and headers; returns the request line's parts. */
    private static String[] readHead(InputStream in) throws Exception {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.ISO_8859_1), 1);
        String first = reader.readLine();
        for (String header = reader.readLine(); header != null && !header.isEmpty(); header = reader.readLine()) {
            // headers are not needed
        }
        // A connection closed before any line gives null here, and the exception that follows ends
        // serve quietly.
        return first.split(" ");
    }

    private void answer(OutputStream out, String hostAndPath) throws Exception {
        requested.add(hostAndPath);
        String body = pages.get(hostAndPath);
        byte[] bytes = (body == null ? "not found" : body).getBytes(StandardCharsets.UTF_8);
        String head = (body == null ? "HTTP/1.1 404 Not Found" : "HTTP/1.1 200 OK")
                + "\r\nContent-Type: text/plain; charset=utf-8\r\nContent-Length: " + bytes.length
                + "\r\nConnection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.US_ASCII));
        out.write(bytes);
        out.flush();
    }

    @Override
    public void close() throws Exception {
        for (String setting : SETTINGS) {
            // The settings are cleared rather than set back to any earlier values.
            System.clearProperty(setting);
        }
        HttpsURLConnection.setDefaultSSLSocketFactory(previousFactory);
        server.close();
    }
}
