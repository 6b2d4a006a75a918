/*
 * Opens SSL connections to a target host through a proxy. Every createSocket variant ends in the
 * four-argument form. That form connects a plain socket to the proxy and has sendConnectRequest
 * write a tunnel request and read the proxy's reply on it. It then wraps that socket with the
 * platform's default SSL factory and completes the handshake before returning. The proxy settings
 * and optional credentials are fixed at construction and only read afterwards, and cipher-suite
 * queries go straight to the same default factory.
 */
package dorlato.proxy;

import dorlato.encoding.Base642;
import dorlato.encoding2.Config;
import dorlato.encoding2.Log2;

import com.stealien.StringTable;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.HandshakeCompletedEvent;
import javax.net.ssl.HandshakeCompletedListener;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class TunnelSocketFactory extends SSLSocketFactory {

    /**
     * Read from Config once, when the class loads; every debug log call in this class checks it
     * first.
     */
    static final boolean DEBUG = Config.DEBUG;

    /**
     * Set to true only by the four-argument constructor; sendConnectRequest checks it to decide
     * whether to add the encoded credential part to the request.
     */
    private boolean useAuth = false;

    private String proxyHost;
    private int proxyPort;
    private String proxyUser;
    private String proxyPassword;

    private SSLSocketFactory delegate;


    public TunnelSocketFactory(String proxyHost, int proxyPort)  {

        if (DEBUG) Log2.debug(StringTable.get(1739), StringTable.get(1740));

        this.proxyHost = proxyHost;
        this.proxyPort = proxyPort;

        // SSLSocketFactory.getDefault supplies the platform factory, which layers TLS over the
        // tunnel socket and answers both cipher-suite queries.
        delegate = (SSLSocketFactory)getDefault();

        if (DEBUG) Log2.debug(StringTable.get(1739), StringTable.get(1741) + proxyHost + StringTable.get(1742) + proxyPort + StringTable.get(1743));

    }



    public TunnelSocketFactory(String proxyHost,
                               int proxyPort,
                               String proxyUser,
                               String proxyPassword)  {

        if (DEBUG) Log2.debug(StringTable.get(1744), StringTable.get(1745));

        this.proxyHost = proxyHost;
        this.proxyPort = proxyPort;

        this.proxyUser = proxyUser;
        this.proxyPassword = proxyPassword;
        useAuth = true;

        delegate = (SSLSocketFactory)getDefault();

        if (DEBUG) Log2.debug(StringTable.get(1744), StringTable.get(1746) + proxyHost + StringTable.get(1747) + proxyPort + StringTable.get(1748));

    }



    private void sendConnectRequest(Socket sock, String host, int port)  throws IOException {
        byte buf[];

        String charSet = StringTable.get(1749);

        if (DEBUG) Log2.debug(StringTable.get(1750), StringTable.get(1751));

        OutputStream raw = sock.getOutputStream();

        String req;
        if (DEBUG) Log2.debug(StringTable.get(1750), StringTable.get(1752));
        if (DEBUG) Log2.debug(StringTable.get(1750), StringTable.get(1753) + useAuth);

        if (useAuth) {
            // User and password are joined with the same table entry that separates host from
            // port. The result is turned into bytes with the platform default charset, then passed
            // to Base642 with flag 0.
            String usrPwd = proxyUser + StringTable.get(1759) + proxyPassword;
            String encoded = StringTable.get(1760) + Base642.encode(usrPwd.getBytes(), 0);
            req = StringTable.get(1758) + host + StringTable.get(1759) + port + StringTable.get(1757) + StringTable.get(1756) +
                StringTable.get(1755) + StringTable.get(1761) + encoded + StringTable.get(1754);
        } else {

            req = StringTable.get(1758) + host + StringTable.get(1759) + port + StringTable.get(1757) + StringTable.get(1756) +
                StringTable.get(1755) + StringTable.get(1754);

        }
        // If the charset named by the table is not supported, the platform default charset is used
        // instead, so the request is still written.
        try {
            buf = req.getBytes(charSet);
        } catch (UnsupportedEncodingException uee) {
            buf = req.getBytes();
        }
        raw.write(buf);
        raw.flush();
        if (DEBUG) Log2.debug(StringTable.get(1750), StringTable.get(1762));

        buf = new byte[200];
        int bLen = 200;

        if (DEBUG) Log2.debug(StringTable.get(1750), StringTable.get(1763));

        InputStream in = sock.getInputStream();

        if (DEBUG) Log2.debug(StringTable.get(1750), StringTable.get(1764));

        // keep only the status line, read until the blank line ending the headers
        int off = 0,
            nl = 0,
            b;
        boolean inHeader = false;
        // nl counts line feeds with only carriage returns between them, so the loop stops at the
        // first empty line. inHeader becomes true after the first line feed, so only bytes of the
        // first line are kept, at most 200. Trace: the bytes A CR LF B CR LF CR LF store only A,
        // leave off at 1 and end with nl at 2.
        while (nl < 2) {
            b = in.read();

            // A stream that ends before the empty line gives no complete reply, so the method
            // fails here.
            if (b < 0) {
                throw new IOException(StringTable.get(1770));
            }
            if (b == '\n') {
                nl++;
                inHeader = true;
            } else if (b != '\r') {
                nl = 0;
                if (!inHeader && off < bLen) {
                    buf[off++] = (byte)b;
                }
            }
        }

        String res;
        try {
            res = new String(buf, 0, off, charSet);
        } catch (UnsupportedEncodingException uee) {
            res = new String(buf, 0, off);
        }
        if (DEBUG) Log2.debug(StringTable.get(1750), StringTable.get(1765) + res);

        // The reply is accepted only if its lowercased first line contains the table's marker.
        // Otherwise the exception message includes the proxy host, the port and the line received.
        if (res.toLowerCase().indexOf(StringTable.get(1766)) == -1) {
            throw new IOException(StringTable.get(1767) + proxyHost + StringTable.get(1759) + proxyPort + StringTable.get(1768) +
                                  res + StringTable.get(1769));
        }

    }



    /**
     * Each shorter overload passes no existing socket and autoClose true, so closing the returned
     * SSL socket also closes the proxy socket beneath it.
     */
    @Override
    public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        return createSocket(null, host, port, true);
    }


    @Override
    public Socket createSocket(String host, int port, InetAddress localhost, int localport) throws IOException, UnknownHostException {
        return createSocket(null, host, port, true);
    }


    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        // getHostName supplies a name for the tunnel request; it may do a reverse lookup when the
        // address was created without a name.
        return createSocket(null, host.getHostName(), port, true);
    }


    @Override
    public Socket createSocket(InetAddress host, int port, InetAddress localHost, int localPort) throws IOException {
        return createSocket(null, host.getHostName(), port, true);
    }


    @Override
    public Socket createSocket(Socket sock, String host, int port, boolean autoClose) throws IOException, UnknownHostException {

        if (DEBUG) Log2.debug(StringTable.get(1771), StringTable.get(1772) + proxyHost + StringTable.get(1773) + proxyPort);

        // A new plain connection to the proxy is opened here; both the tunnel exchange and the TLS
        // layer run over it.
        sock = new Socket(proxyHost, proxyPort);

        if (DEBUG) Log2.debug(StringTable.get(1771), StringTable.get(1774));

        sendConnectRequest(sock, host, port);

        if (DEBUG) Log2.debug(StringTable.get(1771), StringTable.get(1775));

        // The delegate gets the target host and port, not the proxy's, so the TLS session is set
        // up for the destination server.
        SSLSocket sslSock = (SSLSocket)delegate.createSocket(sock, host, port, autoClose);

        if (DEBUG) Log2.debug(StringTable.get(1771), StringTable.get(1776));

        // The listener only logs the negotiated suite, the session and the peer host, and only
        // when DEBUG is on.
        sslSock.addHandshakeCompletedListener(new HandshakeCompletedListener() {
                @Override
                public void handshakeCompleted(HandshakeCompletedEvent evt) {
                    if (DEBUG) Log2.debug(StringTable.get(1734), StringTable.get(1735));
                    if (DEBUG) Log2.debug(StringTable.get(1734), StringTable.get(1736) + evt.getCipherSuite() +
                                      StringTable.get(1737) + evt.getSession() + StringTable.get(1738) + evt.getSession().getPeerHost());
                }
            });

        // Starting the handshake here makes TLS failures surface from createSocket rather than on
        // the first read or write.
        sslSock.startHandshake();

        return sslSock;

    }



    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }


    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

}
