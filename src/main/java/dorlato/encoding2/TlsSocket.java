/*
 * Implements an SSL 3.0 and TLS 1.0 socket over either a wrapped Socket or the inherited one,
 * running the client or server handshake itself and then carrying application data in protected
 * records. setupStreams builds one RecordInput and separate handshake and application streams over
 * the raw socket streams. doClientHandshake and doServerHandshake send and receive handshake
 * messages through digesting wrappers, so two running transcript digests feed finishedVerifyData,
 * the master secret and the key block derived with an SSL 3.0 or TLS PRF. The negotiated MACs and
 * ciphers are installed into the record state shared with the streams. All negotiated data lives
 * in the ConnectionState held in session, which resumption replaces with a clone of a cached
 * session while keeping the live record state. startHandshake is the entry point, reached
 * directly, through checkHandshakeDone or from getSession, and the failure paths send an alert,
 * close the connection and throw.
 */
package dorlato.encoding2;

import dorlato.crypto.cipher.Cipher;
import dorlato.crypto.digest.AbstractDigest;
import dorlato.crypto.digest.Digest;
import dorlato.crypto.digest.DigestRegistry;
import dorlato.crypto.mac.Mac2;
import dorlato.crypto.prf.Prf;
import dorlato.crypto.prf.PrfException;
import dorlato.crypto.signature.SignatureAlgorithm;
import dorlato.tool.EME_PKCS1_V1_5;
import dorlato.tool.RSA;

import com.stealien.const_;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketException;
import java.nio.channels.SocketChannel;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.net.ssl.HandshakeCompletedEvent;
import javax.net.ssl.HandshakeCompletedListener;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLProtocolException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509KeyManager;
import javax.net.ssl.X509TrustManager;

/**
 * An SSLSocket whose handshake, key derivation and record protection are carried out in this
 * class; addressing and socket options go to underlyingSocket when one was supplied and to the
 * inherited socket otherwise, and every delegating method below follows that same rule.
 */
public final class TlsSocket extends SSLSocket
{
    /**
     * When non-null, raw streams, connect, bind, close and every socket option use this socket
     * instead of the inherited one; only the two constructors that take a Socket set it.
     */
    private Socket underlyingSocket;

    /**
     * Decides whether close() also closes underlyingSocket; closeSession does not look at it and
     * closes the wrapped socket in any case.
     */
    private boolean closeUnderlying;

    private int peerPort;

    /**
     * Peer host name that both handshakes compare with a cached session's host before resuming it
     * and store in each new session; constructors and connect fill it, falling back to the textual
     * address when the name is null.
     */
    private String peerHost;

    /**
     * Negotiated state of this connection: enabled versions and suites, keys, certificates, record
     * state and the SecureRandom; resumption replaces this reference with a clone of a cached
     * session.
     */
    ConnectionState session;

    /**
     * Selects which handshake startHandshake runs; it starts as false, so a socket acts as a
     * server until setUseClientMode(true) is called.
     */
    private boolean useClientMode;

    /**
     * When false, completed sessions are not put in the cache and a server refuses any handshake
     * that would need a new session.
     */
    private boolean enableSessionCreation = true;
    /**
     * needClientAuth fails a full server handshake whose client chain did not pass the trust
     * check, while wantClientAuth only asks for a certificate; either flag makes the server send a
     * CertificateRequest.
     */
    private boolean needClientAuth;
    private boolean wantClientAuth;
    /**
     * Only stored for getChannel; the handshake never uses it.
     */
    private SocketChannel channel;

    /* state flags */
    private boolean renegotiating;

    /**
     * True while a handshake runs, so getSession waits for it instead of starting another one.
     */
    private boolean handshakeStarted;

    /**
     * Set together with handshakeDone on failure, which ends the wait loop in getSession.
     */
    private boolean handshakeFailed;

    /**
     * Once true, a further startHandshake counts as a renegotiation and setUseClientMode refuses
     * to switch sides; failures also set it, so checkHandshakeDone does not retry.
     */
    private boolean handshakeDone;

    /**
     * Only used with debug output: it holds the start time until completeHandshake overwrites it
     * with the elapsed milliseconds.
     */
    private long handshakeStartTime;

    /**
     * Listeners called by completeHandshake; add and remove synchronize on this list.
     */
    LinkedList handshakeListeners;

    /* state variables */
    private byte[] sessionId = null;

    /**
     * When set, the server picks a different secondary transcript digest and builds its random as
     * an EncryptedPacket around this hint.
     */
    byte[] sessionIdHint;

    /**
     * Each socket gets its own cache unless setSessionCache shares one; the client searches it for
     * a session to resume and the server looks up the client's offered id in it.
     */
    SessionCache sessionCache = new SessionCache();

    /* streams */

    RecordInput recordLayer;

    /**
     * Unframed socket input; RecordInput parses records from it for both handshake and application
     * data.
     */
    private InputStream rawInput;

    /**
     * Alerts and ChangeCipherSpec records are written straight to this stream, bypassing the
     * buffered handshake output.
     */
    private OutputStream rawOutput;

    /**
     * Returned by getInputStream; reads FLAG_23 records from the shared RecordInput.
     */
    private InputStream appInputStream;

    /**
     * Returned by getOutputStream; writes FLAG_23 records under the shared record state.
     */
    private OutputStream appOutputStream;

    /**
     * Handshake input: FLAG_22 records from the same RecordInput, read through
     * DigestingInputStream during a handshake.
     */
    private InputStream decryptedInput;

    /**
     * Handshake output buffered in 8096-byte chunks, so a message reaches the socket only when the
     * handshake code flushes.
     */
    private OutputStream bufferedOutput;

    /**
     * debugLog routes messages through Log2, debugEnabled prints to out, and traceKeys prints both
     * hello randoms once a pre-master exists.
     */
    public static final boolean debugLog = Config.LOG;

    private static final boolean debugEnabled = Config.DEBUG;

    private static final boolean traceKeys = Config.TRACE_KEYS;

    private static final PrintStream out = System.out;

    /**
     * Default versions copied into each new session; being a TreeSet, last() returns the greatest
     * version by ProtocolVersion ordering, and the client offers that version in its hello.
     */
    static SortedSet supportedVersions = new TreeSet();

    /**
     * Default suites in the order the client offers them; initState copies this list, so changing
     * one socket's suites leaves the defaults alone.
     */
    static List defaultSuites = new ArrayList(9);

    static
    {
        TlsSocket.supportedVersions.add(ProtocolVersion.TLS_1_0);
        TlsSocket.supportedVersions.add(ProtocolVersion.SSL_3_0);

        TlsSocket.defaultSuites.add(CipherSuite.RSA_3DES_EDE_CBC_SHA);
        TlsSocket.defaultSuites.add(CipherSuite.RSA_AES_128_CBC_SHA);
        TlsSocket.defaultSuites.add(CipherSuite.RSA_AES_256_CBC_SHA);
        TlsSocket.defaultSuites.add(CipherSuite.DHE_RSA_3DES_EDE_CBC_SHA);
        TlsSocket.defaultSuites.add(CipherSuite.DHE_RSA_AES_128_CBC_SHA);
        TlsSocket.defaultSuites.add(CipherSuite.DHE_RSA_AES_256_CBC_SHA);
    }

    /**
     * Sender tags hashed into the SSL 3.0 Finished computation: CLNT for the client's Finished and
     * SRVR for the server's.
     */
    private static final byte[] clientSenderTag = { (byte) 'C', (byte) 'L', (byte) 'N', (byte) 'T' };

    private static final byte[] serverSenderTag = { (byte) 'S', (byte) 'R', (byte) 'V', (byte) 'R' };

    /**
     * Label that precedes client random and server random in the TLS seed for the 48-byte master
     * secret.
     */
    private static final byte[] masterLabel = { 'm', 'a', 's', 't', 'e', 'r', ' ', 's', 'e', 'c', 'r', 'e', 't' };

    /**
     * Label that precedes server random and client random in the TLS key expansion seed.
     */
    private static final byte[] expansionLabel = { 'k', 'e', 'y', ' ', 'e', 'x', 'p', 'a', 'n', 's', 'i', 'o', 'n' };

    /**
     * Labels for the final export write keys under TLS; both are followed by client random then
     * server random.
     */
    private static final byte[] clientWriteLabel = { 'c', 'l', 'i', 'e', 'n', 't', ' ', 'w', 'r', 'i', 't', 'e', ' ',
            'k', 'e', 'y' };

    private static final byte[] serverWriteLabel = { 's', 'e', 'r', 'v', 'e', 'r', ' ', 'w', 'r', 'i', 't', 'e', ' ',
            'k', 'e', 'y' };

    /**
     * Labels for the TLS Finished verify data, picked by which side's Finished is being computed.
     */
    private static final byte[] clientFinishedLabel = { 'c', 'l', 'i', 'e', 'n', 't', ' ', 'f', 'i', 'n', 'i', 's',
            'h', 'e', 'd' };

    private static final byte[] serverFinishedLabel = { 's', 'e', 'r', 'v', 'e', 'r', ' ', 'f', 'i', 'n', 'i', 's',
            'h', 'e', 'd' };

    /**
     * Label for the export IV block under TLS, drawn from a PRF keyed with an empty secret.
     */
    private static final byte[] ivLabel = { 'I', 'V', ' ', 'b', 'l', 'o', 'c', 'k' };

    /**
     * Creates an unconnected socket; connect() later fills peerHost from the address it reaches.
     */
    public TlsSocket() throws IOException
    {
        if (debugLog) Log2.debug(const_.S1(2334), const_.S1(2335));
        initState();
    }

    public TlsSocket(String host, int port) throws IOException
    {
        // The inherited SSLSocket constructor connects at once; peerHost keeps the name exactly as
        // given, which is what cached sessions are matched against.
        super(host, port);
        if (debugLog)
        {
            String params = new StringBuilder(const_.S1(2336)).append(host).append(const_.S1(2337)).append(port)
                    .append(const_.S1(2338)).toString();
            Log2.debug(const_.S1(2339), params);
        }
        initState();
        peerHost = host;
    }

    public TlsSocket(String host, int port, InetAddress localAddr, int localPort) throws IOException
    {
        // Connects from the given local address and port; peerHost is set the same way as in the
        // two-argument form.
        super(host, port, localAddr, localPort);
        if (debugLog)
        {
            String prefix = const_.S1(2340);
            StringBuilder builder = new StringBuilder(prefix).append(host);
            String separator = const_.S1(2341);
            builder.append(separator).append(port);
            String suffix = const_.S1(2342);
            String params = builder.append(suffix).append(prefix).append(localAddr).append(separator)
                    .append(localPort).append(suffix).toString();
            Log2.debug(const_.S1(2343), params);
        }
        initState();
        peerHost = host;
    }

    public TlsSocket(InetAddress host, int port) throws IOException
    {
        // peerHost takes the host name of the address, with the textual address as a fallback when
        // the name is null.
        super(host, port);
        if (debugLog)
        {
            String params = new StringBuilder(const_.S1(2344)).append(host).append(const_.S1(2345)).append(port)
                    .append(const_.S1(2346)).toString();
            Log2.debug(const_.S1(2347), params);
        }
        initState();
        peerHost = host.getHostName();
        if (peerHost == null)
        {
            peerHost = host.getHostAddress();
        }
    }

    public TlsSocket(InetAddress host, int port, InetAddress localAddr, int localPort) throws IOException
    {
        // Same peerHost rule as the InetAddress constructor, after binding to the given local
        // address.
        super(host, port, localAddr, localPort);
        if (debugLog)
        {
            String prefix = const_.S1(2348);
            StringBuilder builder = new StringBuilder(prefix).append(host);
            String separator = const_.S1(2349);
            builder.append(separator).append(port);
            String suffix = const_.S1(2350);
            String params = builder.append(suffix).append(prefix).append(localAddr).append(separator)
                    .append(localPort).append(suffix).toString();
            Log2.debug(const_.S1(2351), params);
        }
        initState();
        peerHost = host.getHostName();
        if (peerHost == null)
        {
            peerHost = host.getHostAddress();
        }
    }

    public TlsSocket(Socket socket, String peerHost, int peerPort, boolean closeSocket) throws IOException
    {
        if (debugLog)
        {
            StringBuilder builder = new StringBuilder(const_.S1(2352)).append(socket);
            String separator = const_.S1(2353);
            String params = builder.append(separator).append(peerHost).append(separator).append(peerPort)
                    .append(separator).append(closeSocket).append(const_.S1(2354)).toString();
            Log2.debug(const_.S1(2355), params);
        }
        // Layers the protocol over an already connected socket; all socket calls go to it, and
        // closeSocket decides whether close() closes it too.
        this.underlyingSocket = socket;
        this.peerHost = peerHost;
        this.peerPort = peerPort;
        this.closeUnderlying = closeSocket;
        initState();
    }

    public TlsSocket(Socket inner, SocketChannel channel)
    {
        if (debugLog)
        {
            String params = new StringBuilder(const_.S1(2356)).append(inner).append(const_.S1(2357)).append(channel)
                    .append(const_.S1(2358)).toString();
            Log2.debug(const_.S1(2359), params);
        }
        // peerHost stays unset until connect() or the server handshake fills it, and
        // closeUnderlying stays false, so close() leaves inner open.
        this.underlyingSocket = inner;
        this.channel = channel;
        initState();
    }

    /**
     * given the handshake hashes, computes the finished verify data
     */
    private FinishedMessage finishedVerifyData(ProtocolVersion version, Digest clientDigest, Digest serverDigest,
            boolean isClient)
    {
        // Both digests arrive holding the handshake transcript and are consumed here, which is why
        // callers pass clones unless this is the last use. For SSL 3.0 each digest computes
        // hash(secret + pad2 + hash(transcript + sender + secret + pad1)), with 48 pad bytes for
        // the primary digest and 40 for the secondary.
        if (version == ProtocolVersion.SSL_3_0)
        {
            // must create an inner, padded hash
            byte[] innerHash = null;
            // The sender tag makes the client's and the server's Finished differ even though both
            // hash the same transcript.
            if (isClient)
            {
                clientDigest.update(TlsSocket.clientSenderTag, 0, 4);
            }
            else
            {
                clientDigest.update(TlsSocket.serverSenderTag, 0, 4);
            }
            // next, the master secret
            byte[] secret = this.session.masterSecret;
            // The master secret comes from session, so deriving it must happen before any Finished
            // is computed.
            clientDigest.update(secret, 0, secret.length);
            // pad with 48 * 0x36
            for (int i = 0; i < 48; i++)
            {
                clientDigest.update((byte) 0x36);
            }
            // get the hash
            innerHash = clientDigest.digest();
            // prepend secret, and concat 48 * 0x5c
            clientDigest.update(secret, 0, secret.length);
            // The outer pass hashes the secret, then the 0x5c pad, then the inner hash, using the
            // same pad count as the inner pass of this digest.
            for (int i = 0; i < 48; i++)
            {
                clientDigest.update((byte) 0x5c);
            }
            // append hash of inner data, and finish it
            clientDigest.update(innerHash, 0, innerHash.length);

            // same again for the second digest, with 40 pad bytes
            if (isClient)
            {
                // The secondary digest repeats the construction with the same sender tag, giving
                // the second half of the SSL 3.0 Finished.
                serverDigest.update(TlsSocket.clientSenderTag, 0, 4);
            }
            else
            {
                serverDigest.update(TlsSocket.serverSenderTag, 0, 4);
            }
            serverDigest.update(secret, 0, secret.length);
            for (int i = 0; i < 40; i++)
            {
                serverDigest.update((byte) 0x36);
            }
            // Inner and outer passes here use 40 pad bytes each, against 48 for the primary
            // digest.
            innerHash = serverDigest.digest();
            serverDigest.update(secret, 0, secret.length);
            for (int i = 0; i < 40; i++)
            {
                serverDigest.update((byte) 0x5c);
            }
            serverDigest.update(innerHash, 0, innerHash.length);

            // return as pair
            return new FinishedMessage(clientDigest.digest(), serverDigest.digest());
        }
        else
        {
            // In TLS both transcript hashes are finalized and joined after the label, so the seed
            // is label + primary hash + secondary hash; a TlsPrf keyed with the master secret then
            // yields the verify data.
            byte[] clientFinished = clientDigest.digest();
            byte[] serverFinished = serverDigest.digest();

            // combine them
            byte[] seed = DerEncoding.concat(isClient ? TlsSocket.clientFinishedLabel : TlsSocket.serverFinishedLabel,
                    DerEncoding.concat(clientFinished, serverFinished));

            // use the prf-algo
            Prf prf = new TlsPrf();
            Map keyMap = new HashMap();

            // seed on master secret
            byte[] secret = this.session.masterSecret;
            keyMap.put(const_.S1(2360), secret);
            keyMap.put(const_.S1(2361), seed);
            prf.init(keyMap);

            // output array
            byte[] array = new byte[12];
            try
            {
                // Exactly 12 bytes are drawn; the receiving side compares getVerifyData() against
                // this array, so both ends depend on the same length.
                prf.nextBytes(array, 0, 12);
            }
            catch (PrfException btce)
            {
                // PRF failure is rethrown as a RuntimeException, which the IOException handler in
                // startHandshake does not catch.
                throw new RuntimeException(btce.toString());
            }

            return new FinishedMessage(array);
        }
    }

    /**
     * select a mutually supported ciphersuite
     * 
     * returns a matching instance of a suite, with the correct ProtocolVersion
     */
    private CipherSuite selectSuite(List clientSuites, ProtocolVersion version) throws IOException
    {
        if (TlsSocket.debugEnabled)
            TlsSocket.out.println(new StringBuilder(const_.S1(2362)).append(clientSuites).append(const_.S1(2363))
                    .append(session.enabledSuites).toString());

        Iterator serverChoice = null;
        CipherSuite suite = null;
        // The client's order wins: for each client suite in turn the enabled list is scanned for
        // an equal suite, so with client order [B, A] and enabled order [A, B] the result is B.
        for (Iterator clientChoice = clientSuites.iterator(); clientChoice.hasNext();)
        {
            // look for the first client-prefered ciphersuite that matches a server-prefered ciphersuite
            CipherSuite clientSuite = (CipherSuite) clientChoice.next();
            for (serverChoice = session.enabledSuites.iterator(); serverChoice.hasNext();)
            {
                suite = (CipherSuite) serverChoice.next();
                if (suite.equals(clientSuite))
                {
                    if (TlsSocket.debugEnabled) TlsSocket.out.println(suite + const_.S1(2364) + clientSuite);

                    // the key manager must offer a key for the suite
                    if (suite.getSignatureAlgorithm() != const_.S1(2365) && this.session.keyManager != null
                            && this.session.keyManager.chooseServerAlias(suite.getAuthType(), null, null) == null)
                    {
                        if (TlsSocket.debugEnabled)
                        {
                            TlsSocket.out.println(suite.getAuthType());
                            TlsSocket.out.println(this.session.keyManager.chooseServerAlias(suite.getAuthType(), null,
                                    null));
                            TlsSocket.out.println(suite + const_.S1(2366));
                        }
                        // The skip only continues the inner scan; with no duplicate entries
                        // nothing else equals this client suite, so the search moves on to the
                        // next client suite.
                        continue;
                    }

                    // return instance of that suite with the specified ProtocolVersion
                    return suite.forVersion(version);
                }
            }
        }

        // we could not find any suitable cipher
        Header alert = new Header(Header.Version.VERSION_2, Header.MessageType.TYPE_71);
        // No common suite: a TYPE_71 alert is sent under the current record state, the connection
        // is closed and the flags mark the handshake finished and failed before throwing, so a
        // waiting getSession stops.
        sendAlertRecord(alert);
        closeSession();
        this.handshakeFailed = true;
        this.handshakeDone = true;
        this.handshakeStarted = false;
        throw new AlertException(alert, true);
    }

    /**
     * send the specified alert
     */
    private void sendAlert(Header.MessageType type) throws IOException
    {
        // Sends a VERSION_2 alert of the given type, closes the connection and throws; it never
        // returns normally.
        Header alert = new Header(Header.Version.VERSION_2, type);
        this.sendAlertRecord(alert);
        this.closeSession();
        throw new AlertException(alert, true);
    }

    private static X509TrustManager platformTrustManager() throws Exception
    {
        // Initializing with a null KeyStore makes the factory use the platform's default trust
        // material; the first X509TrustManager found is returned, and NoSuchAlgorithmException
        // means none was produced.
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        TrustManager[] managers = factory.getTrustManagers();
        for (int i = 0; i < managers.length; i++)
        {
            if (managers[i] instanceof X509TrustManager) return (X509TrustManager) managers[i];
        }
        throw new NoSuchAlgorithmException();
    }

    private void writeBigInteger(SignatureAlgorithm writer, BigInteger value)
    {
        // Feeds a two-byte big-endian length and then the value bytes into the signature; a
        // 128-byte array gets the prefix 0x00 0x80. Both handshakes call it with the modulus first
        // and the exponent second, so signer and verifier hash identical data.
        byte[] array = DerEncoding.toUnsignedBytes(value);
        writer.update((byte) (array.length >>> 8));
        writer.update((byte) array.length);
        writer.update(array, 0, array.length);
    }

    private boolean isSessionValid()
    {
        // Any non-zero timestamp counts as valid; no expiry is checked here.
        return this.session.getTimestamp() != 0;
    }

    /*
     * handshaking
     */

    private byte[][] deriveKeys(byte[] serverRandom, byte[] clientRandom, ProtocolVersion version)
            throws PrfException, IOException
    {
        // sizes of the key block parts
        CipherSuite suite = this.session.suite;
        // MAC keys are 16 bytes when the MAC name contains the given substring and 20 otherwise;
        // both directions use the same size.
        int macKeySize = (suite.getMacAlgorithm().indexOf(const_.S1(2367)) >= 0) ? 16 : 20;
        int keyLength = suite.getKeyLength();
        String cipherName = suite.getCipherAlgorithm();
        String shortBlockCipher = const_.S1(2368);
        int ivLength;
        // IV length is 8 when the cipher name contains shortBlockCipher, 16 when it is one of the
        // two other named constants, and 0 otherwise, so stream ciphers get empty IV arrays.
        if (cipherName.indexOf(shortBlockCipher) >= 0)
        {
            ivLength = 8;
        }
        else if (cipherName != const_.S1(2369) && cipherName != const_.S1(2370))
        {
            ivLength = 0;
        }
        else
        {
            ivLength = 16;
        }

        // create array for the keys...
        byte[][] keys = new byte[][] { new byte[macKeySize], new byte[macKeySize], new byte[keyLength],
                new byte[keyLength], new byte[ivLength], new byte[ivLength] };

        // Parameter names shared by the TLS key expansion and the export step further down.
        String seedParam = const_.S1(2371);
        String secretParam = const_.S1(2372);

        // get the prf-algoritm we want to use
        Prf prf;

        // SSL 3.0 seeds with server random then client random and no label, TLS puts the key
        // expansion label before the same two randoms; both are keyed with the master secret, so a
        // resumed session still gets fresh keys from the new randoms.
        if (version == ProtocolVersion.SSL_3_0)
        {
            prf = new Ssl3Prf();

            Map keyParams = new HashMap();
            byte[] master = this.session.masterSecret;
            keyParams.put(const_.S1(2373), master);

            byte[] seed = DerEncoding.concat(serverRandom, clientRandom);
            keyParams.put(const_.S1(2374), seed);
            prf.init(keyParams);
        }
        else
        {
            prf = new TlsPrf();

            Map params = new HashMap();
            params.put(secretParam, this.session.masterSecret);
            params.put(seedParam, DerEncoding.concat(TlsSocket.expansionLabel,
                    DerEncoding.concat(serverRandom, clientRandom)));
            prf.init(params);
        }

        // put keys into the key block
        for (int i = 0; i < 6; i++)
        {
            // The block is cut in a fixed order: client write MAC, server write MAC, client write
            // key, server write key, client IV, server IV. The client uses [0], [2], [4] for
            // writing and the server for reading. With 20-byte MACs, 16-byte keys and 16-byte IVs
            // the loop draws 104 bytes.
            prf.nextBytes(keys[i], 0, keys[i].length);
        }

        // export suites derive their final write keys (and IVs) separately
        if (suite.isExportable())
        {
            // Export suites expand the short write keys from the key block into final write keys
            // of 8 or 16 bytes, chosen by comparing the cipher name with shortBlockCipher.
            int allocSize = (suite.getCipherAlgorithm() == shortBlockCipher) ? 8 : 16;

            if (version == ProtocolVersion.SSL_3_0)
            {
                // SSL 3.0 export: each write key becomes hash(key + randoms) truncated to
                // allocSize, client random first for the client key and server random first for
                // the server key; block ciphers take IVs from hashes of the randoms alone. One
                // digest object serves all four hashes.
                Digest ivDigest = DigestRegistry.getInstance(const_.S1(2375));
                ivDigest.update(keys[2], 0, keys[2].length);
                ivDigest.update(clientRandom, 0, clientRandom.length);
                ivDigest.update(serverRandom, 0, serverRandom.length);
                keys[2] = DerEncoding.truncate(ivDigest.digest(), allocSize);

                ivDigest.update(keys[3], 0, keys[3].length);
                ivDigest.update(serverRandom, 0, serverRandom.length);
                ivDigest.update(clientRandom, 0, clientRandom.length);
                keys[3] = DerEncoding.truncate(ivDigest.digest(), allocSize);

                if (!suite.isStreamCipher())
                {
                    ivDigest.update(clientRandom, 0, clientRandom.length);
                    ivDigest.update(serverRandom, 0, serverRandom.length);
                    keys[4] = DerEncoding.truncate(ivDigest.digest(), ivLength);

                    ivDigest.update(serverRandom, 0, serverRandom.length);
                    ivDigest.update(clientRandom, 0, clientRandom.length);
                    keys[5] = DerEncoding.truncate(ivDigest.digest(), ivLength);
                }
            }
            else
            {
                // TLS export: each write key is a PRF output keyed with the short key and seeded
                // with its label plus client random then server random; the same Prf object is
                // re-initialized for each output.
                Map params = new HashMap();

                params.put(secretParam, keys[2]);
                params.put(seedParam, DerEncoding.concat(TlsSocket.clientWriteLabel,
                        DerEncoding.concat(clientRandom, serverRandom)));
                prf.init(params);
                // get shortened output
                keys[2] = new byte[allocSize];
                prf.nextBytes(keys[2], 0, allocSize);

                params.put(secretParam, keys[3]);
                params.put(seedParam, DerEncoding.concat(TlsSocket.serverWriteLabel,
                        DerEncoding.concat(clientRandom, serverRandom)));
                prf.init(params);
                keys[3] = new byte[allocSize];
                prf.nextBytes(keys[3], 0, allocSize);

                if (!suite.isStreamCipher())
                {
                    // The IVs come from a PRF with an empty secret, and both are drawn in sequence
                    // from one output stream, client IV first, then server IV, reusing the arrays
                    // sized in the key block.
                    params.put(secretParam, new byte[0]);
                    params.put(seedParam, DerEncoding.concat(TlsSocket.ivLabel,
                            DerEncoding.concat(clientRandom, serverRandom)));
                    prf.init(params);
                    prf.nextBytes(keys[4], 0, keys[4].length);
                    prf.nextBytes(keys[5], 0, keys[5].length);
                }
            }
        }

        return keys;
    }

    /**
     * protocol bit - send notification via ChangeCipherSpec
     */
    private void sendChangeCipherSpec() throws IOException
    {
        // Writes a single byte 1 as a FLAG_20 record under the current write state, straight to
        // rawOutput and bypassing the handshake buffer. Callers flush buffered handshake messages
        // first, or the ChangeCipherSpec would overtake them, and install the new write MAC and
        // cipher only afterwards.
        RecordOutputStream out = new RecordOutputStream(this.rawOutput, Flag.FLAG_20, this.session.recordState);
        out.write(1);
    }

    /**
     * helper method to complete handshaking
     */
    private void completeHandshake()
    {
        // tag as done
        this.handshakeDone = true;
        // handshakeStarted drops back to false so getSession no longer waits.
        this.handshakeStarted = false;

        // notify any listeners
        HandshakeCompletedEvent event = new HandshakeCompletedEvent(this, this.session);
        // Every listener gets the same event; an exception from one listener stops neither the
        // others nor the caching below.
        Iterator handshakeCompletedListenerIter = this.handshakeListeners.iterator();
        while (handshakeCompletedListenerIter.hasNext())
        {
            try
            {
                ((HandshakeCompletedListener) handshakeCompletedListenerIter.next()).handshakeCompleted(event);
            }
            catch (Throwable ex)
            {
                // ignore exceptions within listeners
            }
        }

        // add session to cache
        if (this.enableSessionCreation)
        {
            // The session is cached under its id and touched while its lock is held; with session
            // creation disabled the session is never cached and cannot be resumed.
            synchronized (this.session)
            {
                this.sessionCache.put(this.session.sessionId, this.session);
                this.session.touch();
            }
        }
        if (TlsSocket.debugEnabled)
        {
            TlsSocket.out.println(new StringBuilder(const_.S1(2378)).append(Thread.currentThread()).toString());
            // handshakeStartTime becomes the elapsed milliseconds and is printed in whole seconds,
            // so 2500 ms prints as 2.
            this.handshakeStartTime = System.currentTimeMillis() - this.handshakeStartTime;
            TlsSocket.out.println(new StringBuilder(const_.S1(2379)).append(this.handshakeStartTime / 1000L)
                    .append(const_.S1(2380)).toString());
        }
    }

    /**
     * client side handshake: hello exchange, certificates/keys, session resumption
     */
    private void doClientHandshake() throws IOException
    {
        if (TlsSocket.debugEnabled)
            TlsSocket.out.println(new StringBuilder(const_.S1(2381)).append(Thread.currentThread()).toString());

        // indicate that we've started
        this.handshakeStarted = true;

        if (TlsSocket.debugLog) Log2.debug(const_.S1(2382), const_.S1(2383));

        // the two handshake digests
        if (TlsSocket.debugLog) Log2.debug(const_.S1(2384), const_.S1(2385));
        // Two transcript digests; every handshake byte read from or written to the wrapper streams
        // below updates both, and clones are taken wherever a signature or Finished value needs
        // the transcript so far.
        Digest primaryDigest = DigestRegistry.getInstance(const_.S1(2386));
        Digest secondaryDigest = DigestRegistry.getInstance(const_.S1(2387));

        // digesting streams - we will manually flush for clean effects
        DigestingInputStream inputStream = new DigestingInputStream(this.decryptedInput, primaryDigest,
                secondaryDigest);
        // Writes go into bufferedOutput, so nothing reaches the socket until outputStream.flush().
        DigestingOutputStream outputStream = new DigestingOutputStream(this.bufferedOutput, primaryDigest,
                secondaryDigest);

        // create the client hello
        if (TlsSocket.debugLog) Log2.debug(const_.S1(2388), const_.S1(2389));
        // An id set with setSessionId is offered when no cached session qualifies; without one an
        // empty id asks the server for a new session.
        byte[] requestedSessionId = new byte[0];
        if (this.sessionId != null) requestedSessionId = this.sessionId;

        CertificateFormat certFormat = CertificateFormat.DEFAULT;

        // look for a cached session to resume
        Enumeration sessionIter = this.sessionCache.getIds();
        ConnectionState chosen = null;
        byte[] resumeId;
        // Walks every cached id and stops at the first session whose version is enabled, whose
        // peer host equals peerHost exactly and which reports itself valid; if none qualifies,
        // chosen ends as null and resumeId falls back to requestedSessionId.
        while (true)
        {
            if (!sessionIter.hasMoreElements())
            {
                resumeId = requestedSessionId;
                chosen = null;
                break;
            }
            resumeId = (byte[]) sessionIter.nextElement();
            chosen = (ConnectionState) this.sessionCache.getSession(resumeId);
            if (chosen != null)
            {
                if (TlsSocket.debugLog) Log2.debug(const_.S1(2390), new StringBuilder(const_.S1(2391))
                        .append(DerEncoding.describe(chosen.getId())).append(const_.S1(2392)).toString());

                if (this.session.enabledVersions.contains(chosen.version))
                {
                    if (TlsSocket.debugLog) Log2.debug(const_.S1(2393), new StringBuilder(const_.S1(2394))
                            .append(chosen.getPeerHost()).append(const_.S1(2395)).append(chosen.isValid())
                            .append(const_.S1(2396)).toString());

                    if (TlsSocket.debugLog)
                        Log2.debug(const_.S1(2397), new StringBuilder(const_.S1(2398)).append(this.peerHost)
                                .toString());

                    // a valid session for the same host (case sensitive) can be reused
                    if (this.peerHost != null && this.peerHost.equals(chosen.getPeerHost()) && chosen.isValid())
                    {
                        break;
                    }
                }
            }
        }
        if (TlsSocket.debugLog) Log2.debug(const_.S1(2399), new StringBuilder(const_.S1(2400))
                .append(resumeId.length > 0 ? DerEncoding.toHex(resumeId) : const_.S1(2401)).toString());

        // outgoing hello
        ProtocolVersion useVersion = this.session.version;
        // The client random is the GMT time plus these 28 random bytes, and the same Packet is
        // later fed to signatures, the master secret and key derivation.
        byte[] bits = new byte[28];
        if (session.random == null)
        {
            try
            {
                // A SHA1PRNG is created on first use when setSecureRandom was never called.
                session.random = SecureRandom.getInstance("SHA1PRNG");
            }
            catch (NoSuchAlgorithmException e)
            {
                e.printStackTrace();
            }
        }
        session.random.nextBytes(bits);
        Packet clientPacket = new Packet(DerEncoding.gmtUnixTime(), bits);
        if (TlsSocket.debugLog) Log2.debug(const_.S1(2402), const_.S1(2403));
        // The hello offers the greatest enabled version, while useVersion, read before this
        // assignment, frames the hello record with the version held so far.
        this.session.version = (ProtocolVersion) this.session.enabledVersions.last();
        List methods = new ArrayList(1);
        // Only compression method ZERO is offered, but the server's choice is still read and
        // applied after the keys are derived.
        methods.add(SingleByteValue.ZERO);
        ClientHello clientHello = new ClientHello(this.session.version, clientPacket, resumeId,
                this.session.enabledSuites, methods, null);
        Handshake sentHandshake = new Handshake(Handshake.Type.CLIENT_HELLO, clientHello);
        if (TlsSocket.debugEnabled) TlsSocket.out.println(sentHandshake);
        sentHandshake.write(outputStream, useVersion);
        if (TlsSocket.debugLog) Log2.debug(const_.S1(2404), const_.S1(2405));
        // The hello stays in bufferedOutput until this flush.
        outputStream.flush();

        // recv the ServerHello
        if (TlsSocket.debugLog) Log2.debug(const_.S1(2406), const_.S1(2407));
        if (TlsSocket.debugLog) Log2.debug(const_.S1(2408), const_.S1(2409));
        sentHandshake = Handshake.read(inputStream);
        if (TlsSocket.debugLog) Log2.debug(const_.S1(2410), const_.S1(2411));
        if (TlsSocket.debugEnabled) TlsSocket.out.println(sentHandshake);
        // A ClientHello in reply means the peer is also acting as a client, so the connection is
        // closed with a protocol exception instead of an alert.
        if (sentHandshake.getType() == Handshake.Type.CLIENT_HELLO)
        {
            this.closeSession();
            throw new SSLProtocolException(const_.S1(2509));
        }

        if (sentHandshake.getType() != Handshake.Type.SERVER_HELLO)
        {
            this.unexpectedMessage();
        }
        ServerHello serverHello = (ServerHello) sentHandshake.getBody();

        Packet serverPacket = serverHello.getRandom();
        ProtocolVersion runVersion = serverHello.getVersion();
        if (TlsSocket.debugLog)
            Log2.debug(const_.S1(2412), new StringBuilder(const_.S1(2413)).append(runVersion).toString());
        // The server's version must be one this socket enabled; otherwise runVersion becomes null
        // and the connection fails below. The loop walks the enabled versions for logging only.
        if (!this.session.enabledVersions.contains(runVersion))
        {
            ProtocolVersion greatestVersion = null;
            for (Iterator versionChoice = this.session.enabledVersions.iterator(); versionChoice.hasNext();)
            {
                greatestVersion = (ProtocolVersion) versionChoice.next();
                if (TlsSocket.debugLog)
                    Log2.debug(const_.S1(2414), new StringBuilder(const_.S1(2415)).append(greatestVersion)
                            .toString());
                if (greatestVersion.compareTo(runVersion) > 0) break;
            }
            runVersion = null;
        }
        if (TlsSocket.debugLog)
            Log2.debug(const_.S1(2416), new StringBuilder(const_.S1(2417)).append(runVersion).toString());
        if (runVersion == null)
        {
            // The alert type depends on what the server chose: TYPE_40 when it picked SSL_3_0,
            // TYPE_70 otherwise; the alert is kept in pendingAlert before the connection closes.
            Header.MessageType mt = (serverHello.getVersion() == ProtocolVersion.SSL_3_0) ? Header.MessageType.TYPE_40
                    : Header.MessageType.TYPE_70;
            Header alert = new Header(Header.Version.VERSION_2, mt);
            this.sendAlertRecord(alert);
            this.session.pendingAlert = alert;
            this.closeSession();
            throw new AlertException(alert, true);
        }

        // store extensions
        if (serverHello.getExtensions() != null)
        {
            List extensions = serverHello.getExtensions();
            for (Iterator ext_iter = extensions.iterator(); ext_iter.hasNext();)
            {
                Frame ext = (Frame) ext_iter.next();
                // CODE_1 carries a maximum fragment length for the record state, CODE_7 selects
                // the certificate format used to parse the server's Certificate, and any other
                // kind is ignored.
                if (ext.getKind() == Frame.FrameKind.CODE_1)
                {
                    int maxRecordSize = ExtensionParser.maxFragmentLength(ext);
                    this.session.recordState.setMaxFragmentLength(maxRecordSize);
                    continue;
                }
                if (ext.getKind() == Frame.FrameKind.CODE_7)
                {
                    certFormat = ExtensionParser.certificateFormat(ext);
                }
            }
        }
        if (TlsSocket.debugLog) Log2.debug(const_.S1(2418), new StringBuilder(const_.S1(2419))
                .append(serverHello.getExtensions() != null).toString());
        // The server's suite is rebound to the negotiated version; a resumed session replaces it
        // with the cached suite below.
        CipherSuite suite = serverHello.getCipherSuite().forVersion(runVersion);

        // compare the session ids
        boolean freshSession;
        // Resumption happens only when a cached session was chosen and the server echoed its id;
        // any other reply means a full handshake.
        if (chosen != null && Arrays.equals(resumeId, serverHello.getSessionId()))
        {
            if (TlsSocket.debugLog) Log2.debug(const_.S1(2420),
                    new StringBuilder(const_.S1(2421)).append(resumeId).append(const_.S1(2422)).toString());
            // The clone keeps the live recordState because the record streams built in
            // setupStreams hold that object, and recordLayer is pointed at the new session.
            RecordState save = this.session.recordState;
            this.session = (ConnectionState) chosen.clone();
            this.session.recordState = save;
            this.recordLayer.setState(this.session);
            suite = this.session.suite;
            freshSession = false;
        }
        else
        {
            if (TlsSocket.debugLog) Log2.debug(const_.S1(2423),
                    new StringBuilder(const_.S1(2424)).append(resumeId).append(const_.S1(2425)).toString());
            // The offered id was not accepted, so it is dropped from the cache; this also runs
            // when resumeId came from setSessionId or is empty.
            this.sessionCache.remove(new ConnectionState.SessionId(resumeId));
            freshSession = true;
        }
        if (TlsSocket.debugLog)
            Log2.debug(const_.S1(2426), new StringBuilder(const_.S1(2427)).append(freshSession).toString());
        if (freshSession)
        {
            this.session.peerHost = this.peerHost;
            this.session.sessionId = new ConnectionState.SessionId(serverHello.getSessionId());
            this.session.suite = suite;
        }
        if (TlsSocket.debugLog)
            Log2.debug(const_.S1(2428), new StringBuilder(const_.S1(2429)).append(this.session.suite).toString());
        // Record protection is reset to none for the rest of the handshake; the new MACs and
        // ciphers are installed only around ChangeCipherSpec.
        this.session.recordState.setReadMac(null);
        this.session.recordState.setWriteMac(null);
        this.session.recordState.setReadCipher(null);
        this.session.recordState.setWriteCipher(null);
        this.session.pendingAlert = null;

        this.session.negotiated = true;
        this.session.version = runVersion;
        if (TlsSocket.debugLog) Log2.debug(const_.S1(2430), const_.S1(2431));
        if (freshSession)
        {
            PublicKey keyInfo;
            PublicKey serverKey;

            // the server certificates
            if (suite.getSignatureAlgorithm() != const_.S1(2432))
            {
                // A Certificate is read whenever the suite's signature algorithm differs from the
                // constant tested above, parsed in the format chosen by the CODE_7 extension.
                sentHandshake = Handshake.read(inputStream, certFormat);
                if (TlsSocket.debugLog) Log2.debug(const_.S1(2433), const_.S1(2434));
                if (TlsSocket.debugEnabled) TlsSocket.out.println(sentHandshake);
                if (sentHandshake.getType() != Handshake.Type.CERTIFICATE)
                {
                    this.unexpectedMessage();
                }
                X509Certificate[] serverCertificates = ((CertificateMessage) sentHandshake.getBody())
                        .getCertificates();
                serverKey = null;
                try
                {
                    if (TlsSocket.debugLog)
                    {
                        Log2.debug("SSLSocket.doClientHandshake()",
                                "check trusted(" + serverCertificates.length + ") start.. ");
                    }
                    // verify the chain with the configured trust manager, or the platform default
                    X509TrustManager chainChecker = this.session.trustManager != null ? this.session.trustManager
                            : platformTrustManager();
                    // Without setTrustManager the platform default trust manager checks the chain;
                    // any exception here, including a rejected chain, sends TYPE_40 through
                    // failHandshake.
                    chainChecker.checkServerTrusted(serverCertificates, suite.getAuthType());
                    if (TlsSocket.debugLog)
                    {
                        Log2.debug("SSLSocket.doClientHandshake()",
                                "check trusted(" + serverCertificates.length + ").. ok");
                    }
                    if (suite.getSignatureAlgorithm() == "RSA")
                    {
                        // Only RSA suites take the leaf certificate's key; a key object that is
                        // not an RSAPublicKey is wrapped in RsaPublicKeyAdapter so the RSA code
                        // below can use it.
                        serverKey = serverCertificates[0].getPublicKey();
                        if (!(serverKey instanceof RSAPublicKey))
                        {
                            if (TlsSocket.debugLog)
                                Log2.debug("SSLSocket.doClientHandshake()",
                                        "peerCerts[0].pubkey not instanceof RSAPublicKey !");
                            serverKey = new RsaPublicKeyAdapter(serverKey);
                            if (TlsSocket.debugLog)
                                Log2.debug("SSLSocket.doClientHandshake()", "impl RSAPublicKey.. ok");
                        }
                    }
                    else
                    {
                        serverKey = null;
                    }

                    // peerVerified and the chain are recorded only after the trust check passed.
                    this.session.peerVerified = true;
                    this.session.peerCertificates = serverCertificates;
                }
                catch (Exception tce)
                {
                    if (TlsSocket.debugLog) tce.printStackTrace();
                    this.session.peerVerified = false;
                    this.failHandshake();
                }
                keyInfo = serverKey;
            }
            else
            {
                keyInfo = null;
                serverKey = null;
            }
            // The read is given the suite and server key so a ServerKeyExchange can be parsed;
            // when the server sends none, this message is already the next one and the checks
            // below reuse it.
            sentHandshake = Handshake.read(inputStream, suite, serverKey);
            if (sentHandshake.getType() == Handshake.Type.SERVER_KEY_EXCHANGE)
            {
                if (TlsSocket.debugLog)
                    Log2.debug(const_.S1(2435), const_.S1(2436));
                if (TlsSocket.debugEnabled)
                    TlsSocket.out.println(sentHandshake);
                ServerKeyExchange serverKX = (ServerKeyExchange) sentHandshake.getBody();
                // From here keyInfo is the key carried in the ServerKeyExchange, so an RSA
                // pre-master is encrypted to it rather than to the certificate key.
                keyInfo = serverKX.getPublicKey();

                // check signature
                if (suite.getSignatureAlgorithm() != const_.S1(2437))
                {
                    SignatureAlgorithm sig;

                    // create signature validator
                    if (suite.getSignatureAlgorithm() == const_.S1(2438))
                    {
                        sig = new RsaSignature();
                    }
                    else
                    {
                        sig = null;
                    }
                    Map paramMap = Collections.singletonMap(const_.S1(2439), serverKey);
                    sig.setupVerify(paramMap);

                    // update all values that must be verified over
                    byte[] buf = clientPacket.getBytes();
                    sig.update(buf, 0, buf.length);
                    buf = serverPacket.getBytes();
                    sig.update(buf, 0, buf.length);

                    if (suite.getKeyExchange() == const_.S1(2440))
                    {
                        RSAPublicKey rsaKey = (RSAPublicKey) keyInfo;
                        writeBigInteger(sig, rsaKey.getModulus());
                        writeBigInteger(sig, rsaKey.getPublicExponent());
                    }

                    // get signature blob, and check
                    if (!sig.verify(serverKX.getSignature().getBytes()))
                    {
                        if (TlsSocket.debugLog)
                            Log2.debug(const_.S1(2441), const_.S1(2442));
                        // failHandshake always throws, so execution continues past this block only
                        // when the signature verified.
                        this.failHandshake();
                    }
                    if (TlsSocket.debugLog) Log2.debug(const_.S1(2443), const_.S1(2444));
                }

                sentHandshake = Handshake.read(inputStream, suite, serverKey);
            }

            CertificateRequest certificateRequest;
            // A CertificateRequest is optional; its contents are not inspected, only its presence
            // decides whether a client Certificate is sent.
            if (sentHandshake.getType() == Handshake.Type.CERTIFICATE_REQUEST)
            {
                if (TlsSocket.debugLog)
                    Log2.debug(const_.S1(2445), const_.S1(2446));
                if (TlsSocket.debugEnabled)
                    TlsSocket.out.println(sentHandshake);

                // client certificate was requested
                certificateRequest = (CertificateRequest) sentHandshake.getBody();

                // get new message
                sentHandshake = Handshake.read(inputStream);
            }
            else
            {
                certificateRequest = null;
            }

            if (TlsSocket.debugLog)
                Log2.debug(const_.S1(2447), const_.S1(2448));
            // ServerHelloDone must come next; anything else aborts with TYPE_90 through
            // unexpectedMessage.
            if (sentHandshake.getType() != Handshake.Type.SERVER_HELLO_DONE)
            {
                this.unexpectedMessage();
            }
            if (TlsSocket.debugEnabled)
                TlsSocket.out.println(sentHandshake);

            // send our certificate
            KeyPair myKeys;
            if (certificateRequest != null)
            {
                // look up our certificates
                String alias = const_.S1(2449);

                // The client chain and key come from the ClientKeyStore singleton under a fixed
                // alias, not from setKeyManager; with no chain an empty Certificate message is
                // still sent.
                ClientKeyStore keyStore = ClientKeyStore.getInstance();

                X509Certificate[] myCerts = keyStore.getCertificateChain(alias);
                PrivateKey myKey = keyStore.getPrivateKey(alias);
                if (myCerts == null)
                {
                    if (TlsSocket.debugLog)
                        Log2.debug(const_.S1(2450), const_.S1(2451));
                    myCerts = new X509Certificate[0];
                }
                if (TlsSocket.debugLog)
                    Log2.debug(const_.S1(2452), new StringBuilder(const_.S1(2453)).append(myCerts.length)
                            .toString());

                // send our certificates, and save the keys for later
                CertificateMessage certCarrier = new CertificateMessage(myCerts);
                Handshake sentCerts = new Handshake(Handshake.Type.CERTIFICATE, certCarrier);
                if (TlsSocket.debugEnabled)
                    TlsSocket.out.println(sentCerts);
                sentCerts.write(outputStream, runVersion);
                outputStream.flush();
                // A CertificateVerify follows only when certificates were sent; myKeys stays null
                // otherwise.
                if (myCerts.length > 0)
                {
                    this.session.localCertificates = myCerts;
                    myKeys = new KeyPair(myCerts[0].getPublicKey(), myKey);
                }
                else
                {
                    myKeys = null;
                }
                if (TlsSocket.debugLog)
                    Log2.debug(const_.S1(2454), const_.S1(2455));
            }
            else
            {
                myKeys = null;
            }

            byte[] enkey = null;
            ClientKeyExchange keyExchange;
            if (suite.getKeyExchange() == const_.S1(2456))
            {
                // create a pre-master
                ProtocolVersion keyVersion = (ProtocolVersion) this.session.enabledVersions.last();
                // The pre-master is the encoding of the greatest enabled version, the one offered
                // in the hello, followed by these 46 random bytes.
                byte[] session_bits = new byte[46];
                session.random.nextBytes(session_bits);
                enkey = DerEncoding.concat(keyVersion.getEncoded(), session_bits);

                // the key
                RSAPublicKey rsaKey = (RSAPublicKey) keyInfo;

                // encode the pre-master
                EME_PKCS1_V1_5 blinder = EME_PKCS1_V1_5.getInstance(rsaKey);

                if (TlsSocket.debugLog)
                    Log2.debug(const_.S1(2457), const_.S1(2458));
                // The pre-master is PKCS#1 v1.5 encoded for the key with random padding, read as a
                // positive integer and raised with the RSA public key; the unsigned bytes of the
                // result form the ClientKeyExchange body.
                BigInteger in = new BigInteger(1, blinder.encode(enkey, session.random));
                BigInteger decipher = RSA.encrypt(rsaKey, in);
                if (TlsSocket.debugLog)
                    Log2.debug(const_.S1(2463), const_.S1(2464));

                // put our pre-master in an Key-Exchange
                keyExchange = new ClientKeyExchange(DerEncoding.toUnsignedBytes(decipher));
            }
            else
            {
                // For the other listed key exchange the pre-master is generated locally and no
                // ClientKeyExchange body is sent; nextBytes overwrites the whole array, version
                // bytes included.
                if (suite.getKeyExchange() == const_.S1(2465))
                {
                    enkey = DerEncoding.concat(runVersion.getEncoded(), new byte[46]);
                    session.random.nextBytes(enkey);
                }
                keyExchange = null;
            }

            Handshake sentKeyExchange = new Handshake(Handshake.Type.CLIENT_KEY_EXCHANGE, keyExchange);

            // output it
            if (TlsSocket.debugEnabled)
                TlsSocket.out.println(sentKeyExchange);
            sentKeyExchange.write(outputStream, runVersion);
            outputStream.flush();
            if (TlsSocket.debugLog)
                Log2.debug(const_.S1(2466), const_.S1(2467));

            if (TlsSocket.traceKeys && enkey != null)
            {
                TlsSocket.out.println(new StringBuilder(const_.S1(2469))
                        .append(DerEncoding.toHex(clientPacket.getBytes(), ':')).toString());
                TlsSocket.out.println(new StringBuilder(const_.S1(2470))
                        .append(DerEncoding.toHex(serverPacket.getBytes(), ':')).toString());
            }

            Prf prf = null;
            Map keyMap = null;

            // Master secret: SSL 3.0 seeds its PRF with client random then server random, TLS puts
            // the master secret label first; both draw 48 bytes keyed by the pre-master.
            if (runVersion == ProtocolVersion.SSL_3_0)
            {
                prf = new Ssl3Prf();

                keyMap = new HashMap();

                // seed on pre-master secret
                keyMap.put(const_.S1(2471), enkey);
                keyMap.put(const_.S1(2472), DerEncoding.concat(clientPacket.getBytes(), serverPacket.getBytes()));

                prf.init(keyMap);
                if (TlsSocket.debugLog)
                    Log2.debug(const_.S1(2473), const_.S1(2474));
            }
            else
            {
                prf = new TlsPrf();
                keyMap = new HashMap();
                keyMap.put(const_.S1(2475), enkey);

                // build seed
                keyMap.put(const_.S1(2476), DerEncoding.concat(TlsSocket.masterLabel,
                        DerEncoding.concat(clientPacket.getBytes(), serverPacket.getBytes())));

                prf.init(keyMap);
                if (TlsSocket.debugLog)
                    Log2.debug(const_.S1(2477), const_.S1(2478));
            }

            this.session.masterSecret = new byte[48];
            try
            {
                prf.nextBytes(this.session.masterSecret, 0, 48);
                if (TlsSocket.debugLog)
                    Log2.debug("SSLSocket.doClientHandshake()", "generate masterSecret.. ok");

                // wipe the pre-master
                for (int i = 0; i < enkey.length; i++)
                {
                    // The pre-master is zeroed once the master secret exists, as nothing later
                    // reads it.
                    enkey[i] = 0;
                }
            }
            catch (PrfException btce)
            {
                this.fatalError();

                throw new Error(btce.toString());
            }
            // CertificateVerify signs clones of the transcript digests as they stand after
            // ClientKeyExchange, while the originals keep running for the Finished messages; the
            // server clones its digests at the same point before reading this message.
            if (certificateRequest != null && myKeys != null)
            {
                if (TlsSocket.debugLog)
                    Log2.debug(const_.S1(2480), const_.S1(2481));

                // copies of the handshake digests for signing
                Digest outerPrimary = (Digest) primaryDigest.clone();
                Digest outerSecondary = (Digest) secondaryDigest.clone();

                PrivateKey key = myKeys.getPrivate();
                Object sigBytes;
                String sigAlgorithm;
                try
                {
                    // A private key that is not an RSAPrivateKey is wrapped so RsaSignature can
                    // use it; any signing failure fails the handshake.
                    PrivateKey thekey = !(key instanceof RSAPrivateKey) ? new RsaPrivateKeyWrapper(key) : key;
                    RsaSignature certVerifier = new RsaSignature(outerPrimary, outerSecondary);
                    certVerifier.setupSign(Collections.singletonMap("dorlato.crypto.sig.private.key", thekey));
                    sigBytes = certVerifier.sign();
                    sigAlgorithm = "RSA";
                }
                catch (Exception e)
                {
                    sigBytes = null;
                    if (TlsSocket.debugLog) e.printStackTrace();
                    this.failHandshake();
                    sigAlgorithm = null;
                }

                // store a signed blob
                CertificateVerify certifyVerify = new CertificateVerify(sigBytes, sigAlgorithm);
                sentHandshake = new Handshake(Handshake.Type.CERTIFICATE_VERIFY, certifyVerify);
                if (TlsSocket.debugEnabled)
                    TlsSocket.out.println(sentHandshake);
                sentHandshake.write(outputStream, runVersion);

                if (TlsSocket.debugLog)
                    Log2.debug(const_.S1(2482), const_.S1(2483));
            }
            // This flush sends any buffered CertificateVerify before ChangeCipherSpec goes
            // straight to the socket.
            outputStream.flush();
        }

        // write and read ChangeCipherSpec
        byte[][] cryptoMaterial;
        // Keys are derived for full and resumed handshakes alike, and deriveKeys takes the server
        // random first; any failure sends TYPE_80 and throws from fatalError.
        try
        {
            // generate new material for connection state
            cryptoMaterial = deriveKeys(serverPacket.getBytes(), clientPacket.getBytes(), runVersion);
            if (TlsSocket.debugLog)
                Log2.debug("SSLSocket.doClientHandshake()", "generate keys.. ok");
        }
        catch (Exception e)
        {
            this.fatalError();

            throw new Error(e.toString());
        }
        Mac2 writeMac;
        Mac2 readMac;
        Cipher readAlgo;
        Cipher writeAlgo;
        try
        {
            if (TlsSocket.debugLog)
                Log2.debug("SSLSocket.doClientHandshake()", "setVersion: " + runVersion);
            // The record layer adopts the negotiated version before any new protection is
            // installed.
            this.session.recordState.setVersion(runVersion);
            Map writeParams = new HashMap();

            // The client writes with key-block entries [0], [2], [4] and reads with [1], [3], [5];
            // one parameter map is reused, each put replacing the previous key.
            writeMac = CipherSuite.createMac(suite.getMacAlgorithm());
            readMac = CipherSuite.createMac(suite.getMacAlgorithm());
            writeParams.put(Mac2.KEY_MATERIAL_PROPERTY, cryptoMaterial[0]);
            if (writeMac != null) writeMac.init(writeParams);
            writeParams.put(Mac2.KEY_MATERIAL_PROPERTY, cryptoMaterial[1]);
            if (readMac != null) readMac.init(writeParams);
            if (TlsSocket.debugLog)
                Log2.debug("SSLSocket.doClientHandshake()", "init mac.. ok");

            // Ciphers exist only for non-stream suites; for stream suites both stay null and no
            // cipher is installed below.
            if (!suite.isStreamCipher())
            {
                writeAlgo = CipherSuite.createCipher(suite.getCipherAlgorithm());
                readAlgo = CipherSuite.createCipher(suite.getCipherAlgorithm());
                writeAlgo.init(cryptoMaterial[2], cryptoMaterial[4]);
                readAlgo.init(cryptoMaterial[3], cryptoMaterial[5]);
                if (TlsSocket.debugLog)
                    Log2.debug("SSLSocket.doClientHandshake()", "init cipher.. ok");
            }
            else
            {
                readAlgo = writeAlgo = null;
            }
        }
        catch (InvalidKeyException ike)
        {
            this.fatalError();

            throw new Error(ike.toString());
        }

        if (TlsSocket.debugLog)
            Log2.debug(const_.S1(2484), new StringBuilder(const_.S1(2485)).append(freshSession).toString());

        // compression chosen by the server
        boolean useCompression;
        // Compression is switched on in both directions only when the server picked method ONE.
        if (serverHello.getCompressionMethod() == SingleByteValue.ONE)
        {
            useCompression = true;
        }
        else
        {
            useCompression = false;
        }

        // On a full handshake the client sends ChangeCipherSpec and Finished first; the write
        // state switches right after ChangeCipherSpec, so Finished is the first protected record,
        // with its sequence number reset to zero.
        if (freshSession)
        {
            this.sendChangeCipherSpec();
            if (TlsSocket.debugLog) Log2.debug(const_.S1(2486), const_.S1(2487));
            if (TlsSocket.debugLog)
                System.out.println(new StringBuilder(const_.S1(2488)).append(serverHello.getCompressionMethod())
                        .toString());
            this.session.recordState.setWriteCompression(useCompression);
            this.session.recordState.setWriteMac(writeMac);
            this.session.recordState.resetWriteSequence();
            if (writeAlgo != null)
            {
                if (TlsSocket.debugLog) Log2.debug(const_.S1(2489), const_.S1(2490));
                this.session.recordState.setWriteCipher(writeAlgo);
            }

            // compute and write finish hash
            FinishedMessage myFinishedMessage = this.finishedVerifyData(runVersion, (Digest) primaryDigest.clone(),
                    (Digest) secondaryDigest.clone(), true);
            // Finished is computed on clones because the server's Finished must still be checked
            // against digests that include this message.
            sentHandshake = new Handshake(Handshake.Type.FINISHED, myFinishedMessage);
            if (TlsSocket.debugEnabled) TlsSocket.out.println(sentHandshake);

            // write the finished
            sentHandshake.write(outputStream, runVersion);
            outputStream.flush();
            if (TlsSocket.debugLog)
                Log2.debug(const_.S1(2491), const_.S1(2492));
        }
        // see if there is a fatal alert pending
        if (this.session.pendingAlert != null
                && this.session.pendingAlert.getAlgorithm() == Header.Version.VERSION_2)
        {
            // A VERSION_2 alert recorded in the session stops the handshake here with the
            // connection closed.
            this.closeSession();
            throw new AlertException(this.session.pendingAlert, false);
        }

        // switch the read side to the new parameters
        synchronized (this.session.recordState)
        {
            // Locked on recordState: threads waiting on that object are woken by notifyAll only
            // after the new read compression, MAC, cipher and sequence are all in place.
            if (TlsSocket.debugLog)
                Log2.debug("SSLSocket.doClientHandshake()", "handle stream-param start..");
            // Blocks until a one-byte FLAG_20 record arrives; any value other than 1 throws
            // SSLProtocolException.
            readChangeCipherSpec();
            // set reader parameters
            this.session.recordState.setReadCompression(useCompression);
            this.session.recordState.setReadMac(readMac);
            if (readAlgo != null) this.session.recordState.setReadCipher(readAlgo);
            if (TlsSocket.debugLog)
                Log2.debug("SSLSocket.doClientHandshake()", "handle stream-param doing 2..");
            // reset counter, and allow writers in
            this.session.recordState.resetReadSequence();
            if (TlsSocket.debugLog)
                Log2.debug("SSLSocket.doClientHandshake()", "handle stream-param doing 3..");
            this.session.recordState.notifyAll();
            if (TlsSocket.debugLog)
                Log2.debug("SSLSocket.doClientHandshake()", "handle stream-param.. ok");
        }

        // compute the expected finish hash before reading anything
        FinishedMessage serverVerify = this.finishedVerifyData(runVersion, (Digest) primaryDigest.clone(),
                (Digest) secondaryDigest.clone(), false);

        // read ServerFinished
        if (TlsSocket.debugLog)
            Log2.debug(const_.S1(2493), const_.S1(2494));
        // Reading the Finished through the digesting stream adds it to the transcript, which is
        // why the expected value was computed first.
        sentHandshake = Handshake.read(inputStream, suite, null);

        // Without compression, any bytes still pending in the handshake stream after the Finished
        // are read and discarded; the cast relies on decryptedInput being the TlsInputStream built
        // in setupStreams.
        if (!useCompression)
        {
            int pad_len = ((TlsInputStream) this.decryptedInput).pendingBytes();
            byte[] pad = new byte[pad_len];
            if (pad_len > 0)
            {
                decryptedInput.read(pad);
            }
        }
        if (TlsSocket.debugLog)
            Log2.debug(const_.S1(2495), const_.S1(2496));

        // see if we got a FinishedMessage
        if (TlsSocket.debugEnabled) TlsSocket.out.println(sentHandshake);
        if (sentHandshake.getType() != Handshake.Type.FINISHED)
        {
            this.unexpectedMessage();
        }
        FinishedMessage serverKnownVerify = (FinishedMessage) sentHandshake.getBody();

        // check the verify data
        if (CipherSuite.createMac(suite.getMacAlgorithm()) != null)
        {
            // SSL 3.0 compares both hashes, TLS the 12-byte verify data; the check runs only when
            // the suite has a MAC, so a suite without one accepts any Finished.
            if (runVersion == ProtocolVersion.SSL_3_0
                    ? !Arrays.equals(serverKnownVerify.getFirstHash(), serverVerify.getFirstHash())
                            || !Arrays.equals(serverKnownVerify.getSecondHash(), serverVerify.getSecondHash())
                    : !Arrays.equals(serverKnownVerify.getVerifyData(), serverVerify.getVerifyData()))
            {
                this.failHandshake();
            }
            if (TlsSocket.debugLog)
                Log2.debug(const_.S1(2497), const_.S1(2498));
        }
        else
        {
            if (TlsSocket.debugLog)
                Log2.debug(const_.S1(2499), const_.S1(2500));
        }

        // On resumption the server has already sent its Finished, so the client answers second and
        // passes the original digests, which are not needed again.
        if (!freshSession)
        {
            // write our finished
            this.sendChangeCipherSpec();
            if (TlsSocket.debugLog)
                Log2.debug(const_.S1(2501), const_.S1(2502));
            this.session.recordState.setWriteCompression(useCompression);
            this.session.recordState.setWriteMac(writeMac);
            this.session.recordState.resetWriteSequence();
            if (writeAlgo != null) this.session.recordState.setWriteCipher(writeAlgo);
            if (TlsSocket.debugLog)
                Log2.debug(const_.S1(2503), const_.S1(2504));

            // compute and write finish hash
            FinishedMessage myFinishedMessage = this.finishedVerifyData(runVersion, primaryDigest, secondaryDigest,
                    true);
            sentHandshake = new Handshake(Handshake.Type.FINISHED, myFinishedMessage);
            if (TlsSocket.debugEnabled) TlsSocket.out.println(sentHandshake);
            sentHandshake.write(outputStream, runVersion);

            // immediate write
            outputStream.flush();
            if (TlsSocket.debugLog)
                Log2.debug(const_.S1(2505), const_.S1(2506));
        }

        // mark session as good
        this.completeHandshake();
        if (TlsSocket.debugLog)
            Log2.debug(const_.S1(2507), const_.S1(2508));
    }

    /*
     * Signal errors This returns an alert on the other end and allows us to get an exception.
     */

    private void failHandshake() throws IOException
    {
        // Sends a TYPE_40 alert, closes and throws; unlike unexpectedMessage it leaves the flags
        // to the handler in startHandshake.
        Header alert = new Header(Header.Version.VERSION_2, Header.MessageType.TYPE_40);
        this.sendAlertRecord(alert);
        this.closeSession();
        throw new AlertException(alert, true);
    }

    private void initState()
    {
        // Each socket gets its own copies of the default suites and versions, so
        // setEnabledCipherSuites and setEnabledProtocols, which edit these collections in place,
        // never touch the statics.
        this.session = new ConnectionState();
        this.session.enabledSuites = new ArrayList(TlsSocket.defaultSuites);
        this.session.enabledVersions = new TreeSet(TlsSocket.supportedVersions);
        // TLS_1_0 is the starting version of session and record layer, and the client's first
        // hello record is framed with it.
        this.session.version = ProtocolVersion.TLS_1_0;
        this.session.recordState.version = ProtocolVersion.TLS_1_0;
        this.handshakeListeners = new LinkedList();
        this.handshakeDone = false;
        this.handshakeStarted = false;
        this.handshakeFailed = false;

        if (TlsSocket.debugLog) Log2.debug(const_.S1(2510), const_.S1(2511));
    }

    private void unexpectedMessage() throws IOException
    {
        // Sends a TYPE_90 alert, then marks the handshake finished and failed as selectSuite does,
        // so getSession stops waiting.
        Header.MessageType alertType = Header.MessageType.TYPE_90;
        Header alert = new Header(Header.Version.VERSION_2, alertType);
        this.sendAlertRecord(alert);
        this.closeSession();
        this.handshakeFailed = true;
        this.handshakeDone = true;
        this.handshakeStarted = false;
        throw new AlertException(alert, true);
    }

    /**
     * close the session, either internally or externally
     */
    private void closeSession() throws IOException
    {
        // Invalidates the session so it cannot be resumed, then closes the transport without a
        // close alert; a wrapped socket is closed even when closeUnderlying is false.
        if (this.session != null)
        {
            this.session.invalidate();
        }

        // close the socket
        if (this.underlyingSocket != null)
        {
            this.underlyingSocket.close();
        }
        else
        {
            super.close();
        }
    }

    private void doServerHandshake() throws IOException
    {
        if (TlsSocket.debugEnabled)
            TlsSocket.out.println(new StringBuilder(const_.S1(2512)).append(Thread.currentThread()).toString());

        // indicate that we've started
        this.handshakeStarted = true;

        // get hostname
        if (this.peerHost == null && (this.peerHost = this.getInetAddress().getHostName()) == null)
        {
            // peerHost comes from the connected address when no constructor or connect set it,
            // with the textual address as a fallback.
            this.peerHost = this.getInetAddress().getHostAddress();
        }

        // digests
        Digest primaryDigest = DigestRegistry.getInstance(const_.S1(2513));
        // The secondary transcript digest depends on sessionIdHint; the client side always uses
        // its fixed pair.
        Digest secondaryDigest = DigestRegistry.getInstance(this.sessionIdHint != null ? const_.S1(2514)
                : const_.S1(2515));

        // our input streams
        DigestingInputStream inputStream = new DigestingInputStream(this.decryptedInput, primaryDigest,
                secondaryDigest);

        DigestingOutputStream outputStream = new DigestingOutputStream(this.bufferedOutput, primaryDigest,
                secondaryDigest);

        // read client hello which must come first
        Handshake sentHandshake = Handshake.read(inputStream);

        if (TlsSocket.debugEnabled) TlsSocket.out.println(sentHandshake);

        // The first message must be a ClientHello; a server blocks here until one arrives.
        if (sentHandshake.getType() != Handshake.Type.CLIENT_HELLO)
        {
            this.unexpectedMessage();
        }

        ClientHello clientHello = (ClientHello) sentHandshake.getBody();
        Packet clientPacket = clientHello.getRandom();
        ProtocolVersion proposedVersion = clientHello.getVersion();
        ProtocolVersion maxVersion = (ProtocolVersion) this.session.enabledVersions.last();
        // Compression method ONE is used whenever the client offers it, ZERO otherwise.
        SingleByteValue mCompression = clientHello.getCompressionMethods().contains(SingleByteValue.ONE)
                ? SingleByteValue.ONE : SingleByteValue.ZERO;

        // A client version below the greatest enabled one that is not itself enabled gets a
        // TYPE_70 alert, kept in pendingAlert; a proposal above the greatest enabled version is
        // answered with that maximum instead.
        if (!this.session.enabledVersions.contains(proposedVersion)
                && proposedVersion.compareTo(maxVersion) < 0)
        {
            Header alert = new Header(Header.Version.VERSION_2, Header.MessageType.TYPE_70);
            this.sendAlertRecord(alert);
            this.session.pendingAlert = alert;
            throw new AlertException(alert, true);
        }
        if (proposedVersion.compareTo(maxVersion) > 0)
        {
            proposedVersion = maxVersion;
        }

        // extensions
        List extensions;
        if (clientHello.getExtensions() != null)
        {
            extensions = null;
            List extObjects = clientHello.getExtensions();

            // CODE_0 and CODE_1 entries are copied into the reply list, and CODE_1 also sets the
            // maximum fragment length; CODE_6 is stored in the session and creates the list
            // without being added, so the reply can carry an empty list; every other kind is
            // skipped. With no extensions in the hello the list stays null.
            for (Iterator extIter = extObjects.iterator(); extIter.hasNext();)
            {
                Frame ext = (Frame) extIter.next();
                if (ext.getKind() == Frame.FrameKind.CODE_0)
                {
                    if (extensions == null)
                    {
                        extensions = new LinkedList();
                    }
                }
                else
                {
                    if (ext.getKind() != Frame.FrameKind.CODE_1)
                    {
                        if (ext.getKind() == Frame.FrameKind.CODE_6)
                        {
                            if (extensions == null)
                            {
                                extensions = new LinkedList();
                            }
                            byte[] o_data = ext.getData();
                            // The data starts with a one-byte length, so data [3, x, y, z] yields
                            // the three-character string xyz, stored in the session under a fixed
                            // key.
                            String server = new String(ext.getData(), 1, o_data[0] & 0xFF, const_.S1(2516));
                            this.session.putValue(const_.S1(2517), server);
                        }
                        continue;
                    }
                    int maxRecordSize = ExtensionParser.maxFragmentLength(ext);
                    this.session.recordState.setMaxFragmentLength(maxRecordSize);
                    if (extensions == null) extensions = new LinkedList();
                }

                extensions.add(ext);
            }
        }
        else
        {
            extensions = null;
        }

        // select cipher suite
        CipherSuite suite = this.selectSuite(clientHello.getCipherSuites(), proposedVersion);
        // selectSuite either returns a suite bound to proposedVersion or sends TYPE_71 and throws.
        if (TlsSocket.debugLog)
            Log2.debug(const_.S1(2518), new StringBuilder(const_.S1(2519)).append(suite).toString());
        if (suite == null) return;

        boolean fresh;

        if (TlsSocket.debugEnabled)
            TlsSocket.out.println(new StringBuilder(const_.S1(2520)).append(this.sessionCache).toString());

        // find session
        if (this.sessionCache.contains(new ConnectionState.SessionId(clientHello.getSessionId())))
        {
            // The fresh, not yet negotiated state is kept in case the cached session cannot be
            // resumed.
            ConnectionState currentState = this.session;

            this.session = (ConnectionState) this.sessionCache.getSession(clientHello.getSessionId());

            // the cached suite must still be offered
            if (!clientHello.getCipherSuites().contains(this.session.suite))
            {
                if (TlsSocket.debugEnabled)
                {
                    TlsSocket.out.println(const_.S1(2521));
                    TlsSocket.out.println(new StringBuilder(const_.S1(2522))
                            .append(this.session.getPeerHost().equals(this.peerHost)).toString());
                    TlsSocket.out.println(new StringBuilder(const_.S1(2523))
                            .append(currentState.enabledVersions.contains(this.session.version)).toString());
                }
                // A cached session whose suite the client no longer offers fails the whole
                // handshake instead of falling back to a full one.
                this.failHandshake();
            }

            // Resumption also requires the same peer host and a cached version that the fresh
            // state still enables; otherwise the fresh state is restored and a full handshake
            // follows.
            if (this.session.getPeerHost().equals(this.peerHost)
                    && currentState.enabledVersions.contains(this.session.version))
            {
                if (TlsSocket.debugEnabled)
                {
                    TlsSocket.out.println(new StringBuilder(const_.S1(2524)).append(clientHello.getSessionId())
                            .toString());
                    TlsSocket.out.println(new StringBuilder(const_.S1(2525))
                            .append(this.session.getPeerHost().equals(this.peerHost)).toString());
                    TlsSocket.out.println(new StringBuilder(const_.S1(2526))
                            .append(currentState.enabledVersions.contains(this.session.version)).toString());
                }

                // resume a copy of the cached session
                suite = (this.session = (ConnectionState) this.session.clone()).suite;
                // The reader follows the cloned session, and the clone takes over the live
                // recordState because the record streams hold that object; the cached suite
                // replaces the one selectSuite picked.
                this.recordLayer.setState(this.session);

                // get old writer, reset some vars
                this.session.pendingAlert = null;
                this.session.recordState = currentState.recordState;
                fresh = false;
            }
            else
            {
                if (TlsSocket.debugEnabled)
                {
                    TlsSocket.out.println(const_.S1(2527));
                    TlsSocket.out.println(new StringBuilder(const_.S1(2528))
                            .append(this.session.getPeerHost().equals(this.peerHost)).toString());
                    TlsSocket.out.println(new StringBuilder(const_.S1(2529))
                            .append(currentState.enabledVersions.contains(this.session.version)).toString());
                }

                // use new state
                this.session = currentState;
                currentState.peerHost = this.peerHost;
                fresh = true;
            }
        }
        else
        {
            if (TlsSocket.debugEnabled)
            {
                TlsSocket.out.println(const_.S1(2530));
                TlsSocket.out.println(new StringBuilder(const_.S1(2531))
                        .append(this.sessionCache.contains(new ConnectionState.SessionId(clientHello.getSessionId())))
                        .toString());
                TlsSocket.out.println(new StringBuilder(const_.S1(2532)).append(this.sessionCache).toString());
            }
            fresh = true;
        }

        // if we're new, alloc id
        if (fresh)
        {
            // A full handshake with session creation disabled is refused with TYPE_40.
            if (!this.enableSessionCreation)
            {
                if (TlsSocket.debugLog)
                    System.out.println(const_.S1(2533));
                failHandshake();
                throw new SSLException(const_.S1(2534));
            }
            // A random 32-byte id is drawn again until it differs from every cached id.
            byte[] raw = new byte[32];
            ConnectionState.SessionId newId;
            do
            {
                this.session.random.nextBytes(raw);
                newId = new ConnectionState.SessionId(raw);
            }
            while (this.sessionCache.contains(newId));
            this.session.sessionId = newId;
            if (TlsSocket.debugEnabled)
                TlsSocket.out.println(new StringBuilder(const_.S1(2535)).append(newId).append(const_.S1(2536))
                        .toString());
        }

        this.session.negotiated = true;
        this.session.peerHost = this.peerHost;
        this.session.suite = suite;
        // The version just chosen is written to session and record layer, replacing a resumed
        // session's cached version.
        this.session.version = proposedVersion;
        if (TlsSocket.debugEnabled)
            TlsSocket.out.println(new StringBuilder(const_.S1(2537)).append(proposedVersion).toString());
        if (TlsSocket.debugEnabled)
            TlsSocket.out.println(new StringBuilder(const_.S1(2538)).append(suite).toString());
        this.session.recordState.version = proposedVersion;

        // allocate new random data
        Packet serverPacket = this.sessionIdHint != null
                ? new EncryptedPacket(DerEncoding.gmtUnixTime(), this.sessionIdHint, this.session.random.generateSeed(8))
                : new Packet(DerEncoding.gmtUnixTime(), this.session.random.generateSeed(28));

        // send our hello
        ServerHello serverHello = new ServerHello(proposedVersion, serverPacket, this.session.getId(), suite,
                mCompression, extensions);
        // The ServerHello carries the chosen or new session id, the suite, the compression method
        // and the extension list built above.
        Handshake sentKeyExchange = new Handshake(Handshake.Type.SERVER_HELLO, serverHello);
        if (TlsSocket.debugEnabled)
            TlsSocket.out.println(sentKeyExchange);
        sentKeyExchange.write(outputStream, proposedVersion);
        outputStream.flush();

        if (fresh)
        {
            // certificates presented by the client
            X509Certificate[] peerCerts = null;
            X509Certificate[] myCerts;
            PrivateKey privateKey;

            if (suite.getSignatureAlgorithm() != const_.S1(2539))
            {
                // get cert from the keystore
                String alias = this.session.keyManager.chooseServerAlias(suite.getAuthType(), null, null);
                // The key manager picks the alias for the suite's auth type; a missing chain or
                // key fails the handshake before any Certificate is sent.
                myCerts = this.session.keyManager.getCertificateChain(alias);
                privateKey = this.session.keyManager.getPrivateKey(alias);

                if (myCerts == null || privateKey == null)
                {
                    this.failHandshake();
                }
                this.session.localCertificates = myCerts;

                // send a bundle of certificates
                CertificateMessage certCarrier = new CertificateMessage(myCerts);
                Handshake carrier = new Handshake(Handshake.Type.CERTIFICATE, certCarrier);
                if (TlsSocket.debugEnabled)
                    TlsSocket.out.println(carrier);
                carrier.write(outputStream, proposedVersion);
                outputStream.flush();
            }
            else
            {
                // Without a certificate myCerts is null here, as peerCerts is still null, so
                // myKeys stays null too.
                myCerts = peerCerts;
                privateKey = null;
            }
            KeyPair myKeys;
            if (myCerts != null)
            {
                myKeys = new KeyPair(myCerts[0].getPublicKey(), privateKey);
            }
            else
            {
                myKeys = null;
            }

            // check if a temporary key must be signed
            ServerKeyExchange exportedKeyMsg;
            // For an exportable suite with the matching key exchange, a server key longer than 512
            // bits is replaced by a temporary RSA pair: a 1024-bit key triggers it, a 512-bit key
            // does not. myKeys then switches to the temporary pair, so the ClientKeyExchange is
            // decrypted with it.
            if (suite.getKeyExchange() == const_.S1(2540) && suite.isExportable()
                    && ((RSAPrivateKey) privateKey).getModulus().bitLength() > 512)
            {
                // create key
                KeyPair tempKeys = EphemeralRsaKeys.generateKeyPair();
                RSAPublicKey tempPublicKey = (RSAPublicKey) tempKeys.getPublic();

                // build signature
                SignatureBlob sig;

                // The signature covers both randoms plus the temporary modulus and exponent, in
                // the order the client verifies them.
                if (suite.getSignatureAlgorithm() != const_.S1(2541))
                {
                    RsaSignature signator = new RsaSignature();
                    signator.setupSign(Collections.singletonMap(const_.S1(2542), myKeys.getPrivate()));

                    // update all values that must be signed
                    byte[] encoded = clientPacket.getBytes();
                    signator.update(encoded, 0, encoded.length);
                    encoded = serverPacket.getBytes();
                    signator.update(encoded, 0, encoded.length);

                    // modulus and publicExp
                    writeBigInteger(signator, tempPublicKey.getModulus());
                    writeBigInteger(signator, tempPublicKey.getPublicExponent());

                    // create signature
                    sig = new SignatureBlob(signator.sign(), const_.S1(2543));
                }
                else
                {
                    sig = null;
                }

                // create key-info
                exportedKeyMsg = new ServerKeyExchange(tempPublicKey, sig);
                myKeys = tempKeys;
            }
            else
            {
                exportedKeyMsg = null;
            }

            // if we have a server key-exchange, let us use it
            if (exportedKeyMsg != null)
            {
                Handshake keyExchangeMessage = new Handshake(Handshake.Type.SERVER_KEY_EXCHANGE, exportedKeyMsg);
                if (TlsSocket.debugEnabled) TlsSocket.out.println(keyExchangeMessage);
                keyExchangeMessage.write(outputStream, proposedVersion);
                outputStream.flush();
            }

            // send a certificate request
            if (this.wantClientAuth || this.needClientAuth)
            {
                // Only RSA certificates are requested; the accepted issuers are the subject names
                // of the trust manager's issuers, and any failure building them sends TYPE_80.
                Principal[] principals = null;
                CertificateRequest.SignatureVersion[] certTypes = { CertificateRequest.SignatureVersion.RSA };
                try
                {
                    principals = (Principal[]) DerEncoding.mapArray(this.session.trustManager.getAcceptedIssuers(),
                            Principal.class, "getSubjectDN", null);
                }
                catch (Exception ex)
                {
                    this.fatalError();
                }

                // send the list
                CertificateRequest requestor = new CertificateRequest(certTypes, principals);
                new Handshake(Handshake.Type.CERTIFICATE_REQUEST, requestor).write(outputStream, proposedVersion);
                outputStream.flush();
            }

            // say we're done
            sentKeyExchange = new Handshake(Handshake.Type.SERVER_HELLO_DONE, null);
            if (TlsSocket.debugEnabled)
                TlsSocket.out.println(sentKeyExchange);

            // ServerHelloDone ends the server's flight, and the client's reply is read next.
            sentKeyExchange.write(outputStream, proposedVersion);
            outputStream.flush();

            // get client key exchange (or client cert) etc
            try
            {
                // For RSA key exchange the read gets the server's current public key, which may be
                // the temporary one; any read error fails the handshake.
                if (suite.getKeyExchange() == "RSA")
                {
                    if (TlsSocket.debugLog)
                        Log2.debug("SSLSocket.doServerHandshake()", "suite.getKeyExchage() is RSA");
                    PublicKey keyToUse = myKeys.getPublic();
                    CertificateFormat format = CertificateFormat.DEFAULT;
                    sentHandshake = Handshake.read(inputStream, suite, keyToUse, format);
                }
                else
                {
                    if (TlsSocket.debugLog)
                        Log2.debug("SSLSocket.doServerHandshake()", "suite.getKeyExchage() is null");
                    sentHandshake = Handshake.read(inputStream, suite, null);
                }
            }
            catch (IOException ex)
            {
                this.failHandshake();
            }
            if (TlsSocket.debugLog)
                Log2.debug(const_.S1(2544), const_.S1(2545));

            // read certs if needed
            RsaPublicKeyAdapter clientPublicKey;
            boolean verify;
            // A client Certificate is optional at this point even with needClientAuth set; that
            // requirement is checked only after the client's Finished.
            if (sentHandshake.getType() == Handshake.Type.CERTIFICATE)
            {
                if (TlsSocket.debugEnabled) TlsSocket.out.println(sentHandshake);
                CertificateMessage carrier = (CertificateMessage) sentHandshake.getBody();
                if (TlsSocket.debugLog)
                    Log2.debug(const_.S1(2546), const_.S1(2547));

                peerCerts = carrier.getCertificates();
                if (TlsSocket.debugLog)
                    Log2.debug(const_.S1(2548), const_.S1(2549));
                // check if the peer certs are trusted
                try
                {
                    // A chain that passes the trust check is stored and marked verified, and its
                    // leaf key is kept for checking a CertificateVerify.
                    this.session.trustManager.checkClientTrusted(peerCerts, suite.getAuthType());
                    this.session.peerCertificates = peerCerts;
                    this.session.peerVerified = true;
                    clientPublicKey = new RsaPublicKeyAdapter(peerCerts[0].getPublicKey());
                }
                catch (Exception ex)
                {
                    // A rejected chain still keeps its leaf key; an empty chain lands here from
                    // the trust check or the index 0 access and leaves clientPublicKey null, so no
                    // CertificateVerify is read.
                    this.session.peerVerified = false;
                    if (TlsSocket.debugLog) ex.printStackTrace();
                    clientPublicKey = (peerCerts != null && peerCerts.length > 0)
                            ? new RsaPublicKeyAdapter(peerCerts[0].getPublicKey()) : null;
                }
                // verify gates reading a CertificateVerify after the master secret; it is false
                // when no usable key was found.
                verify = clientPublicKey instanceof RSAPublicKey;

                // After a client Certificate the next message must be the ClientKeyExchange.
                sentHandshake = Handshake.read(inputStream, suite, myKeys.getPublic());
            }
            else
            {
                clientPublicKey = null;
                verify = false;
            }

            // check key-exchange message
            if (TlsSocket.debugLog)
                Log2.debug(const_.S1(2550), const_.S1(2551));
            if (sentHandshake.getType() != Handshake.Type.CLIENT_KEY_EXCHANGE)
            {
                this.unexpectedMessage();
            }
            if (TlsSocket.debugEnabled) TlsSocket.out.println(sentHandshake);
            ClientKeyExchange sentKEX = (ClientKeyExchange) sentHandshake.getBody();

            byte[] enkey = null;
            if (suite.getKeyExchange() == const_.S1(2552))
            {
                // The encrypted pre-master is read as a positive integer and decrypted with the
                // server's private key, possibly the temporary one; the leading zero byte of the
                // encoded block is lost in the BigInteger, so one is prepended before PKCS#1 v1.5
                // decoding.
                byte[] raw_data = (byte[]) sentKEX.getEncoded();
                BigInteger decipher = new BigInteger(1, raw_data);
                try
                {
                    PrivateKey key = myKeys.getPrivate();
                    RSAPrivateKey thekey;
                    if (key instanceof RSAPrivateKey)
                    {
                        thekey = (RSAPrivateKey) key;
                    }
                    else
                    {
                        thekey = new RsaPrivateKeyWrapper(key);
                    }
                    BigInteger in = RSA.decrypt(thekey, decipher);
                    enkey = EME_PKCS1_V1_5.getInstance(thekey).decode(DerEncoding.concat(new byte[1], in.toByteArray()));
                }
                catch (Exception ex)
                {
                    if (TlsSocket.debugLog) ex.printStackTrace();

                    // continue with a random pre-master so the failure is not revealed
                    enkey = DerEncoding.concat(proposedVersion.getEncoded(), new byte[46]);
                    // The failure is not reported here: with a random pre-master the two sides
                    // derive different keys and the handshake fails at the Finished check.
                    this.session.random.nextBytes(enkey);
                }
            }
            else if (suite.getKeyExchange() == const_.S1(2553))
            {
                // For the other listed key exchange the server also generates its pre-master
                // locally; nextBytes overwrites all 48 bytes.
                enkey = DerEncoding.concat(proposedVersion.getEncoded(), new byte[46]);
                this.session.random.nextBytes(enkey);
            }

            if (TlsSocket.traceKeys && enkey != null)
            {
                TlsSocket.out.println(new StringBuilder(const_.S1(2555))
                        .append(DerEncoding.toHex(clientPacket.getBytes(), ':')).toString());
                TlsSocket.out.println(new StringBuilder(const_.S1(2556))
                        .append(DerEncoding.toHex(serverPacket.getBytes(), ':')).toString());
            }

            Prf prf = null;
            Map keyMap = null;

            // Same master secret derivation as the client, with client random before server random
            // in both branches.
            if (proposedVersion == ProtocolVersion.SSL_3_0)
            {
                prf = new Ssl3Prf();
                keyMap = new HashMap();

                // seed on pre-master secret
                keyMap.put(const_.S1(2557), enkey);
                keyMap.put(const_.S1(2558), DerEncoding.concat(clientPacket.getBytes(), serverPacket.getBytes()));

                prf.init(keyMap);
            }
            else
            {
                prf = new TlsPrf();
                keyMap = new HashMap();
                keyMap.put(const_.S1(2559), enkey);

                // build seed
                keyMap.put(const_.S1(2560), DerEncoding.concat(TlsSocket.masterLabel,
                        DerEncoding.concat(clientPacket.getBytes(), serverPacket.getBytes())));

                prf.init(keyMap);
            }

            this.session.masterSecret = new byte[48];
            try
            {
                prf.nextBytes(this.session.masterSecret, 0, 48);

                // wipe the pre-master
                for (int i = 0; i < enkey.length; i++)
                {
                    enkey[i] = 0;
                }
            }
            catch (PrfException btce)
            {
                // A PRF error sends TYPE_80 and throws from fatalError.
                this.fatalError();
            }

            // get client verify if any
            if (verify && (this.wantClientAuth || this.needClientAuth))
            {
                // sha_in keeps a copy of the secondary transcript up to the ClientKeyExchange,
                // stored with the signature once it verifies; the other two clones are what the
                // signature is checked against, taken before the CertificateVerify itself is read.
                Digest sha_in = (Digest) secondaryDigest.clone();
                Digest verifyPrimary = (Digest) primaryDigest.clone();
                Digest verifySecondary = (Digest) secondaryDigest.clone();

                // read what we got
                Handshake verifyMessage = Handshake.read(inputStream, suite, clientPublicKey);

                // Only a CertificateVerify is acted on, and a signature that fails to verify fails
                // the handshake.
                if (verifyMessage.getType() == Handshake.Type.CERTIFICATE_VERIFY)
                {
                    if (TlsSocket.debugLog)
                        Log2.debug(const_.S1(2562), const_.S1(2563));

                    CertificateVerify certSignatureMsg = (CertificateVerify) verifyMessage.getBody();

                    if (peerCerts != null && peerCerts.length > 0)
                    {
                        // copy digesters
                        Digest outerPrimary = (Digest) verifyPrimary.clone();
                        Digest outerSecondary = (Digest) verifySecondary.clone();

                        // retrieve key from certs
                        RsaPublicKeyAdapter peerKey = new RsaPublicKeyAdapter(peerCerts[0].getPublicKey());

                        if (peerKey instanceof RSAPublicKey)
                        {
                            if (TlsSocket.debugLog)
                                Log2.debug(const_.S1(2564), const_.S1(2565));
                            RsaSignature certVerifier = new RsaSignature(outerPrimary, outerSecondary);
                            if (TlsSocket.debugLog)
                                Log2.debug(const_.S1(2566), const_.S1(2567));

                            // provide key
                            certVerifier.setupVerify(Collections.singletonMap(const_.S1(2568), peerKey));
                            if (TlsSocket.debugLog)
                                Log2.debug(const_.S1(2569), const_.S1(2570));
                            if (!certVerifier.verify((byte[]) certSignatureMsg.getSignature()))
                            {
                                this.failHandshake();
                            }

                            // store the signature with the handshake digest
                            session.setVerifySignature((byte[]) certSignatureMsg.getSignature());
                            session.setVerifyDigest(((AbstractDigest) sha_in).getState());
                            session.setVerifyState(3);
                            if (TlsSocket.debugLog)
                                Log2.debug(const_.S1(2571), const_.S1(2572));
                        }
                    }
                }
            }
        }

        // write and read ChangeCipherSpec
        byte[][] cryptoMaterial;
        Mac2 writeMac;
        try
        {
            // generate new material for connection state
            cryptoMaterial = deriveKeys(serverPacket.getBytes(), clientPacket.getBytes(), proposedVersion);
            writeMac = null;
        }
        catch (Exception e)
        {
            this.fatalError();

            throw new Error(e.toString());
        }

        Mac2 readMac = null;
        Cipher writeAlgo = null;
        Cipher readAlgo = null;

        try
        {
            this.session.recordState.setVersion(proposedVersion);
            Map hashParams = new HashMap();
            writeMac = CipherSuite.createMac(suite.getMacAlgorithm());
            readMac = CipherSuite.createMac(suite.getMacAlgorithm());
            // Server key use mirrors the client: it writes with key-block entries [1], [3], [5]
            // and reads with [0], [2], [4].
            hashParams.put(Mac2.KEY_MATERIAL_PROPERTY, cryptoMaterial[1]);
            if (writeMac != null) writeMac.init(hashParams);
            hashParams.put(Mac2.KEY_MATERIAL_PROPERTY, cryptoMaterial[0]);
            if (readMac != null) readMac.init(hashParams);
            if (!suite.isStreamCipher())
            {
                writeAlgo = CipherSuite.createCipher(suite.getCipherAlgorithm());
                readAlgo = CipherSuite.createCipher(suite.getCipherAlgorithm());
                writeAlgo.init(cryptoMaterial[3], cryptoMaterial[5]);
                readAlgo.init(cryptoMaterial[2], cryptoMaterial[4]);
            }
        }
        catch (InvalidKeyException ike)
        {
            // A key error sends TYPE_80 and throws from fatalError.
            this.fatalError();
        }

        // a resumed session sends its finished first
        if (!fresh)
        {
            // On resumption the server sends ChangeCipherSpec and its Finished first, computed on
            // clones so the client's Finished can still be checked; compression follows
            // mCompression.
            if (TlsSocket.debugLog) Log2.debug(const_.S1(2573), const_.S1(2574));
            this.sendChangeCipherSpec();
            this.session.recordState.setWriteCompression(mCompression == SingleByteValue.ONE);
            this.session.recordState.setWriteMac(writeMac);
            this.session.recordState.resetWriteSequence();
            if (writeAlgo != null) this.session.recordState.setWriteCipher(writeAlgo);

            // compute and write finish hash
            FinishedMessage myFinishedMessage = this.finishedVerifyData(proposedVersion,
                    (Digest) primaryDigest.clone(), (Digest) secondaryDigest.clone(), false);
            sentHandshake = new Handshake(Handshake.Type.FINISHED, myFinishedMessage);
            if (TlsSocket.debugEnabled)
                TlsSocket.out.println(sentHandshake);
            sentHandshake.write(outputStream, proposedVersion);
            outputStream.flush();
        }
        // see if there is a fatal alert pending
        if (this.session.pendingAlert != null
                && this.session.pendingAlert.getAlgorithm() == Header.Version.VERSION_2)
        {
            this.closeSession();
            throw new AlertException(this.session.pendingAlert, false);
        }

        // switch the read side to the new parameters
        synchronized (this.session.recordState)
        {
            // Same read-side switch as the client: it blocks for ChangeCipherSpec, installs read
            // compression, MAC and cipher, resets the sequence and wakes threads waiting on
            // recordState.
            readChangeCipherSpec();

            // set reader parameters
            this.session.recordState.setReadCompression(mCompression == SingleByteValue.ONE);
            this.session.recordState.setReadMac(readMac);
            if (readAlgo != null) this.session.recordState.setReadCipher(readAlgo);

            // reset counter, and allow writers in
            this.session.recordState.resetReadSequence();

            this.session.recordState.notifyAll();
        }

        // get the hashes to compare
        Digest firstDigest = (Digest) primaryDigest.clone();
        Digest secondDigest = (Digest) secondaryDigest.clone();

        // The client's expected Finished is computed before reading it, because the read adds it
        // to the transcript.
        FinishedMessage clientVerifyData = this.finishedVerifyData(proposedVersion, firstDigest, secondDigest, true);

        sentHandshake = Handshake.read(inputStream, suite, null);

        // With mCompression ZERO, pending handshake bytes left after the Finished are read and
        // discarded.
        if (mCompression == SingleByteValue.ZERO)
        {
            int pad_len = ((TlsInputStream) this.decryptedInput).pendingBytes();
            byte[] pad = new byte[pad_len];
            if (pad_len > 0)
            {
                decryptedInput.read(pad);
            }
        }
        // see if we got a FinishedMessage
        if (sentHandshake.getType() != Handshake.Type.FINISHED)
        {
            this.unexpectedMessage();
        }
        if (TlsSocket.debugEnabled)
            TlsSocket.out.println(sentHandshake);
        FinishedMessage clientFinishedData = (FinishedMessage) sentHandshake.getBody();

        // compare with the expected verify data
        if (CipherSuite.createMac(suite.getMacAlgorithm()) != null)
        {
            // SSL 3.0 compares both hashes, TLS the verify data; a suite without a MAC skips the
            // check.
            if (proposedVersion == ProtocolVersion.SSL_3_0
                    ? !Arrays.equals(clientFinishedData.getFirstHash(), clientVerifyData.getFirstHash())
                            || !Arrays.equals(clientFinishedData.getSecondHash(), clientVerifyData.getSecondHash())
                    : !Arrays.equals(clientFinishedData.getVerifyData(), clientVerifyData.getVerifyData()))
            {
                this.failHandshake();
            }
        }
        else
        {
            if (TlsSocket.debugLog)
                Log2.debug(const_.S1(2575), const_.S1(2576));
        }
        if (fresh)
        {
            // if client auth is needed, make sure the client cert validated
            if (!this.session.peerVerified && this.needClientAuth)
            {
                if (TlsSocket.debugLog) Log2.debug(const_.S1(2577), new StringBuilder(const_.S1(2578))
                        .append(this.session.peerVerified).append(const_.S1(2579)).append(this.needClientAuth)
                        .toString());
                // needClientAuth fails a full handshake whose client chain did not pass the trust
                // check, including when none was sent; wantClientAuth alone accepts that.
                this.failHandshake();
            }

            // write our finished
            this.sendChangeCipherSpec();
            // On a full handshake the server's Finished comes last and uses the original digests,
            // since nothing follows.
            this.session.recordState.setWriteCompression(mCompression == SingleByteValue.ONE);
            this.session.recordState.setWriteMac(writeMac);
            this.session.recordState.resetWriteSequence();
            if (writeAlgo != null) this.session.recordState.setWriteCipher(writeAlgo);

            // compute and write finish hash
            FinishedMessage myFinishedMessage = this.finishedVerifyData(proposedVersion, primaryDigest,
                    secondaryDigest, false);
            sentHandshake = new Handshake(Handshake.Type.FINISHED, myFinishedMessage);
            if (TlsSocket.debugEnabled)
                TlsSocket.out.println(sentHandshake);
            sentHandshake.write(outputStream, proposedVersion);
            outputStream.flush();
        }

        this.completeHandshake();
    }

    /**
     * Creates the record layer and the wrapped streams, once.
     */
    private synchronized void setupStreams() throws IOException
    {
        // Runs once: later calls keep the streams already built, which stay bound to the
        // recordState object of the session at that time.
        if (this.recordLayer != null) return;

        if (TlsSocket.debugLog) Log2.debug("SSLSocket.setupIO()", "INIT_COUNT");
        if (this.underlyingSocket != null)
        {
            this.rawInput = this.underlyingSocket.getInputStream();
            this.rawOutput = this.underlyingSocket.getOutputStream();
            if (TlsSocket.debugLog)
                Log2.debug("SSLSocket.setupIO()", "init underlyingSocket.. ok");
        }
        else
        {
            // Without a wrapped socket the inherited input stream is wrapped in PlainInputStream.
            this.rawInput = new PlainInputStream(super.getInputStream());
            this.rawOutput = super.getOutputStream();
            if (TlsSocket.debugLog)
                Log2.debug("SSLSocket.setupIO()", "init super.socket.. ok");
        }

        // create instance of wrapped input stream
        this.recordLayer = new RecordInput(this.rawInput, this.session);
        // One RecordInput feeds both the application (FLAG_23) and handshake (FLAG_22) content
        // streams; the handshake streams take the extra false argument, and handshake output is
        // buffered in 8096-byte chunks until flushed.
        this.appInputStream = new TlsInputStream(new ContentInputStream(this.recordLayer, Flag.FLAG_23), this);
        this.appOutputStream = new TlsOutputStream(
                new RecordOutputStream(this.rawOutput, Flag.FLAG_23, this.session.recordState), this);
        this.decryptedInput = new TlsInputStream(new ContentInputStream(this.recordLayer, Flag.FLAG_22), this,
                false);
        this.bufferedOutput = new BufferedOutputStream(new TlsOutputStream(
                new RecordOutputStream(this.rawOutput, Flag.FLAG_22, this.session.recordState), this, false), 8096);
    }

    /**
     * read the ChangeCipherSpec message
     */
    private void readChangeCipherSpec() throws IOException
    {
        // A content stream over FLAG_20 records of the shared RecordInput; exactly one byte is
        // read and it must be 1, the byte sendChangeCipherSpec writes.
        ContentInputStream stream = new ContentInputStream(this.recordLayer, Flag.FLAG_20);
        String logTag = const_.S1(2580);
        if (TlsSocket.debugLog)
            Log2.debug(logTag, new StringBuilder(const_.S1(2581)).append(this.recordLayer == null).toString());
        if (stream.read() != 1)
        {
            throw new SSLProtocolException(const_.S1(2583));
        }
        if (TlsSocket.debugLog)
            Log2.debug(logTag, const_.S1(2582));
    }

    /**
     * send a final alert and then die
     */
    private void fatalError() throws IOException
    {
        // create a critical alert
        Header alert = new Header(Header.Version.VERSION_2, Header.MessageType.TYPE_80);
        // Sends a TYPE_80 alert, closes and throws; the handshakes use it for local failures such
        // as PRF, key and issuer-list errors.
        sendAlertRecord(alert);
        closeSession();
        throw new AlertException(alert, true);
    }

    /**
     * set internal cache
     */
    void setSessionCache(SessionCache sessionCache)
    {
        // Sockets given the same cache can resume each other's sessions.
        this.sessionCache = sessionCache;
    }

    /**
     * Sends the specified alert record to the other side.
     */
    void sendAlertRecord(Header alert) throws IOException
    {
        // Alerts go out as FLAG_21 records under the current write state, straight to the socket;
        // any error is swallowed so the caller's close and throw still happen.
        RecordOutputStream stream = new RecordOutputStream(this.rawOutput, Flag.FLAG_21, this.session.recordState);
        try
        {
            stream.write(alert.toBytes());
            stream.flush();
        }
        catch (Exception ex)
        {
            // ignore any errors here - we are dying anyway
        }
    }

    /**
     * Sets the SecureRandom that the session will use
     */
    public void setSecureRandom(SecureRandom bitstuff)
    {
        // Used for hello randoms, pre-masters, session ids and RSA padding.
        this.session.random = bitstuff;
    }

    /**
     * sets the enabled cipher suites to the new list
     */
    void setCipherSuiteList(List suites)
    {
        // Keeps the caller's list object itself, so later changes to it affect this socket, and
        // getEnabledCipherSuites and setEnabledCipherSuites lock on it.
        this.session.enabledSuites = suites;
    }

    /**
     * sets the protocolVersion list
     */
    void setVersionSet(SortedSet versions)
    {
        // The set's ordering decides which version last() returns as the greatest, both for the
        // client's offer and the server's cap.
        this.session.enabledVersions = versions;
    }

    public void setKeyManager(X509KeyManager km)
    {
        // Used by the server for its certificate and by selectSuite to skip suites without a key;
        // the client takes its own certificate from ClientKeyStore.
        this.session.keyManager = km;
    }

    public void setTrustManager(X509TrustManager tm)
    {
        // The client falls back to the platform trust manager when this is unset; the server uses
        // it to check client certificates and to list accepted issuers.
        this.session.trustManager = tm;
    }

    public void setSessionId(byte[] id)
    {
        // Offered by the client only when no cached session qualifies for resumption.
        this.sessionId = id;
    }

    public void setSessionIdHint(byte[] hint)
    {
        // Read only by the server handshake, where it changes the secondary digest and the server
        // random.
        this.sessionIdHint = hint;
    }

    /**
     * returns any pending alert, or null if nothing pending
     */
    Header getPendingAlert()
    {
        // Reads the alert stored in the current session, which resumption may have replaced.
        return this.session.pendingAlert;
    }

    /**
     * This checks for the handshake being finished. If not, it launches one.
     */
    synchronized void checkHandshakeDone() throws IOException
    {
        if (TlsSocket.debugLog) Log2.debug("SSLSocket.checkHandshakeDone", "handshakeDone: " + this.handshakeDone);
        // A completed or failed handshake is not rerun here, since failure also sets
        // handshakeDone; a VERSION_2 alert left in the session then surfaces as an exception.
        if (!this.handshakeDone)
        {
            this.startHandshake();
        }

        if (TlsSocket.debugLog) Log2.debug("SSLSocket.checkHandshakeDone", "handshakeDone2: " + this.handshakeDone);

        Header pending = getPendingAlert();
        if (pending != null && pending.getAlgorithm() == Header.Version.VERSION_2)
        {
            throw new AlertException(pending, false);
        }
    }

    /**
     * Adds a HandshakeCompletedListener to the end of the list, unless it is already registered.
     */
    @Override
    public void addHandshakeCompletedListener(HandshakeCompletedListener listener)
    {
        synchronized (this.handshakeListeners)
        {
            // A null listener throws NullPointerException, and a listener already registered is
            // not added twice.
            if (listener == null) throw new NullPointerException();
            if (TlsSocket.debugLog)
                Log2.debug("SSLSocket.addHandshakeCompletedListener()", "try to add listener: " + listener.toString());
            if (!this.handshakeListeners.contains(listener)) this.handshakeListeners.add(listener);
            if (TlsSocket.debugLog)
                Log2.debug("SSLSocket.addHandshakeCompletedListener()", "add listener: " + listener.toString());
        }
    }

    /**
     * Binds to the specified local address.
     */
    @Override
    public void bind(SocketAddress localAddr) throws IOException
    {
        // Binds the wrapped socket when there is one and the inherited socket otherwise.
        if (this.underlyingSocket != null)
        {
            this.underlyingSocket.bind(localAddr);
        }
        else
        {
            super.bind(localAddr);
        }
    }

    /**
     * Sends a close alert when the record layer is up, then closes the socket.
     */
    @Override
    public synchronized void close() throws IOException
    {
        if (TlsSocket.debugLog)
            Log2.debug("[SSLSocket.close()]", "close was called");
        // Before setupStreams there is no record layer, so no alert is sent; a wrapped socket is
        // closed only when closeUnderlying is set.
        if (this.recordLayer == null)
        {
            if (TlsSocket.debugLog)
                Log2.debug("[SSLSocket.close()]", " record input is null");

            if (this.underlyingSocket != null)
            {
                if (this.closeUnderlying)
                {
                    if (TlsSocket.debugLog)
                        Log2.debug("[SSLSocket.close()]", " underlyingSocet close");
                    this.underlyingSocket.close();
                }
            }
            else
            {
                super.close();
            }
            return;
        }
        if (TlsSocket.debugLog)
            Log2.debug("[SSLSocket.close()]", " send alert");
        // The VERSION_1/TYPE_0 alert goes out under the current record state; clearing recordLayer
        // afterwards makes a second close() skip the alert.
        this.sendAlertRecord(new Header(Header.Version.VERSION_1, Header.MessageType.TYPE_0));
        if (TlsSocket.debugLog)
            Log2.debug("[SSLSocket.close()]", " send alert done");
        boolean closeSocket = true;
        if (TlsSocket.debugLog)
            Log2.debug("[SSLSocket.close()]", " getclose: " + closeSocket);
        this.recordLayer = null;

        if (this.underlyingSocket != null)
        {
            if (this.closeUnderlying) this.underlyingSocket.close();
        }
        else
        {
            super.close();
        }
        if (TlsSocket.debugLog)
            Log2.debug("[SSLSocket.close()]", " CLOSE DONE");
    }

    /**
     * Connects this socket to the server.
     */
    @Override
    public void connect(SocketAddress remoteAddr) throws IOException
    {
        // peerHost is re-derived from the connected address, replacing any earlier value; it is
        // what session resumption matches on.
        if (this.underlyingSocket != null)
        {
            if (TlsSocket.debugLog)
                Log2.debug(const_.S1(2584), remoteAddr.toString());
            this.underlyingSocket.connect(remoteAddr);
            this.peerHost = this.underlyingSocket.getInetAddress().getHostName();
            if (this.peerHost == null)
            {
                this.peerHost = this.underlyingSocket.getInetAddress().getHostAddress();
            }
        }
        else
        {
            if (TlsSocket.debugLog)
                Log2.debug(const_.S1(2585), remoteAddr.toString());
            super.connect(remoteAddr);
            this.peerHost = super.getInetAddress().getHostName();
            if (this.peerHost == null)
            {
                this.peerHost = super.getInetAddress().getHostAddress();
            }
        }
    }

    /**
     * Connects this socket to the server with a specified timeout value.
     */
    @Override
    public void connect(SocketAddress remoteAddr, int timeout) throws IOException
    {
        String suffix = const_.S1(2586);
        String separator = const_.S1(2587);
        // Same as connect(SocketAddress) with the timeout passed through, and peerHost derived the
        // same way.
        if (this.underlyingSocket != null)
        {
            if (TlsSocket.debugLog)
                Log2.debug(const_.S1(2588), remoteAddr.toString() + separator + timeout + suffix);
            this.underlyingSocket.connect(remoteAddr, timeout);
            this.peerHost = this.underlyingSocket.getInetAddress().getHostName();
            if (this.peerHost == null)
            {
                this.peerHost = this.underlyingSocket.getInetAddress().getHostAddress();
            }
        }
        else
        {
            if (TlsSocket.debugLog)
                Log2.debug(const_.S1(2589), remoteAddr.toString() + separator + timeout + suffix);
            super.connect(remoteAddr, timeout);
            this.peerHost = super.getInetAddress().getHostName();
            if (this.peerHost == null)
            {
                this.peerHost = super.getInetAddress().getHostAddress();
            }
        }
    }

    /**
     * closes the socket when collected without a pending alert
     */
    @Override
    protected void finalize()
    {
        // Sockets with a pending alert are left as they are; others are closed, ignoring any
        // error.
        if (this.session.pendingAlert == null)
        {
            try
            {
                this.close();
            }
            catch (Exception ex)
            {
            }
        }
    }

    /**
     * Returns the channel associated with this socket, if any.
     */
    @Override
    public SocketChannel getChannel()
    {
        return this.channel;
    }

    /**
     * Returns the session creation flag.
     */
    @Override
    public boolean getEnableSessionCreation()
    {
        return this.enableSessionCreation;
    }

    /**
     * Returns the suites that are currently enabled on this connection.
     */
    @Override
    public String[] getEnabledCipherSuites()
    {
        synchronized (this.session.enabledSuites)
        {
            try
            {
                // Each enabled suite is turned into its toString() name through
                // DerEncoding.mapArray; a reflection failure becomes an Error.
                return (String[]) DerEncoding.mapArray(this.session.enabledSuites.toArray(), String.class,
                        "toString", null);
            }
            catch (Exception ex)
            {
                throw new Error(ex.toString());
            }
        }
    }

    /**
     * Returns the protocols that are currently enabled for this connection.
     */
    @Override
    public String[] getEnabledProtocols()
    {
        synchronized (this.session.enabledVersions)
        {
            try
            {
                return (String[]) DerEncoding.mapArray(this.session.enabledVersions.toArray(), String.class,
                        "toString", null);
            }
            catch (Exception ex)
            {
                throw new Error(ex.toString());
            }
        }
    }

    /**
     * Returns the address to which the socket is connected.
     */
    @Override
    public InetAddress getInetAddress()
    {
        // doServerHandshake also calls this to find the peer's host name.
        if (this.underlyingSocket != null)
        {
            return this.underlyingSocket.getInetAddress();
        }
        else
        {
            return super.getInetAddress();
        }
    }

    /**
     * Returns the application input stream, setting up the streams on first use.
     */
    @Override
    public InputStream getInputStream() throws IOException
    {
        // Streams are built on first request without starting a handshake.
        if (this.appInputStream == null) this.setupStreams();

        return this.appInputStream;
    }

    /**
     * Returns the value of the keepalive option.
     */
    @Override
    public boolean getKeepAlive() throws SocketException
    {
        if (this.underlyingSocket != null)
        {
            return this.underlyingSocket.getKeepAlive();
        }
        else
        {
            return super.getKeepAlive();
        }
    }

    /**
     * Returns the local address.
     */
    @Override
    public InetAddress getLocalAddress()
    {
        if (this.underlyingSocket != null)
        {
            return this.underlyingSocket.getLocalAddress();
        }
        else
        {
            return super.getLocalAddress();
        }
    }

    /**
     * Returns the port on which we are bound.
     */
    @Override
    public int getLocalPort()
    {
        if (this.underlyingSocket != null)
        {
            return this.underlyingSocket.getLocalPort();
        }
        else
        {
            return super.getLocalPort();
        }
    }

    /**
     * Returns the SocketAddress of the local host, or null if the connection has not been bound.
     */
    @Override
    public SocketAddress getLocalSocketAddress()
    {
        if (this.underlyingSocket != null)
        {
            return this.underlyingSocket.getLocalSocketAddress();
        }
        else
        {
            return super.getLocalSocketAddress();
        }
    }

    /**
     * Returns true if client authentication is required and false otherwise.
     */
    @Override
    public boolean getNeedClientAuth()
    {
        return this.needClientAuth;
    }

    /**
     * Returns the OOBINLINE setting.
     */
    @Override
    public boolean getOOBInline() throws SocketException
    {
        if (this.underlyingSocket != null)
        {
            return this.underlyingSocket.getOOBInline();
        }
        else
        {
            return super.getOOBInline();
        }
    }

    /**
     * Returns the output stream for this socket
     */
    @Override
    public OutputStream getOutputStream() throws IOException
    {
        if (this.appOutputStream == null) this.setupStreams();

        return this.appOutputStream;
    }

    /**
     * Returns the port
     */
    @Override
    public int getPort()
    {
        if (this.underlyingSocket != null)
        {
            return this.underlyingSocket.getPort();
        }
        else
        {
            return super.getPort();
        }
    }

    /**
     * Returns the receivebuffer size
     */
    @Override
    public int getReceiveBufferSize() throws SocketException
    {
        if (this.underlyingSocket != null)
        {
            return this.underlyingSocket.getReceiveBufferSize();
        }
        else
        {
            return super.getReceiveBufferSize();
        }
    }

    /**
     * Returns the socket address of the remote host, or null if not yet connected
     */
    @Override
    public SocketAddress getRemoteSocketAddress()
    {
        if (this.underlyingSocket != null)
        {
            return this.underlyingSocket.getRemoteSocketAddress();
        }
        else
        {
            return super.getRemoteSocketAddress();
        }
    }

    /**
     * Returns reuse address option
     */
    @Override
    public boolean getReuseAddress() throws SocketException
    {
        if (this.underlyingSocket != null)
        {
            return this.underlyingSocket.getReuseAddress();
        }
        else
        {
            return super.getReuseAddress();
        }
    }

    /**
     * Returns the sendbuffer size
     */
    @Override
    public int getSendBufferSize() throws SocketException
    {
        if (this.underlyingSocket != null)
        {
            return this.underlyingSocket.getSendBufferSize();
        }
        else
        {
            return super.getSendBufferSize();
        }
    }

    /**
     * return the session, handshaking or waiting for the handshake first if needed
     */
    @Override
    public SSLSession getSession()
    {
        try
        {
            // If another thread is already handshaking, this polls every 100 ms until that
            // handshake finishes or fails, bounded by SO_TIMEOUT; otherwise it runs the handshake
            // itself. getSession is not synchronized, so the poll does not hold the lock
            // startHandshake takes.
            if (!this.handshakeDone)
            {
                if (this.handshakeStarted)
                {
                    // wait for handshake to complete
                    int timeout = this.getSoTimeout();

                    int count = 1;
                    while (!this.handshakeDone && !this.handshakeFailed)
                    {
                        count++;
                        if (TlsSocket.debugEnabled && count % 10 == 0)
                        {
                            TlsSocket.out.println("wait for handshake done... " + (count * 100) + "handshakeStart["
                                    + this.handshakeStarted + "] handshakeDone[" + this.handshakeDone
                                    + "] handshakeFail[" + this.handshakeFailed + "]");
                        }
                        // count is incremented before this test, so the first check compares
                        // against 200 ms: with SO_TIMEOUT 500 the loop sleeps at counts 2 to 5 and
                        // breaks at 6, about 400 ms in all; with SO_TIMEOUT 0 it breaks at once
                        // without waiting.
                        if (timeout >= 0 && timeout < (count * 100))
                        {
                            break;
                        }
                        Thread.sleep(100L);
                    }
                }
                else
                {
                    // do handshake
                    startHandshake();
                }
            }
        }
        catch (Exception e)
        {
            if (TlsSocket.debugEnabled)
            {
                e.printStackTrace();
            }
            // Any failure leaves the session reporting NULL_WITH_NULL_NULL, which is also used
            // when no suite was negotiated yet.
            this.session.suite = CipherSuite.NULL_WITH_NULL_NULL;
        }
        // The cache is attached as the session context each time the session is returned.
        this.session.sessionContext = this.sessionCache;
        if (this.session.suite == null) this.session.suite = CipherSuite.NULL_WITH_NULL_NULL;

        return this.session;
    }

    /**
     * Returns the linger time
     */
    @Override
    public int getSoLinger() throws SocketException
    {
        if (this.underlyingSocket != null)
        {
            return this.underlyingSocket.getSoLinger();
        }
        else
        {
            return super.getSoLinger();
        }
    }

    /**
     * Returns the SO_TIMEOUT time
     */
    @Override
    public int getSoTimeout() throws SocketException
    {
        if (this.underlyingSocket != null)
        {
            return this.underlyingSocket.getSoTimeout();
        }
        else
        {
            return super.getSoTimeout();
        }
    }

    /**
     * Returns a list of ciphersuites that may be enabled by the user
     */
    @Override
    public String[] getSupportedCipherSuites()
    {
        return (String[]) CipherSuite.getNames().toArray(new String[0]);
    }

    /**
     * Returns a list of protocols that may be enabled by the user
     */
    @Override
    public String[] getSupportedProtocols()
    {
        return new String[] { const_.S1(2590), const_.S1(2591) };
    }

    /**
     * Returns the TCP_NODELAY setting
     */
    @Override
    public boolean getTcpNoDelay() throws SocketException
    {
        if (this.underlyingSocket != null)
        {
            return this.underlyingSocket.getTcpNoDelay();
        }
        else
        {
            return super.getTcpNoDelay();
        }
    }

    /**
     * Returns the trafficClass
     */
    @Override
    public int getTrafficClass() throws SocketException
    {
        if (this.underlyingSocket != null)
        {
            return this.underlyingSocket.getTrafficClass();
        }
        else
        {
            return super.getTrafficClass();
        }
    }

    /**
     * Returns whether client mode is used
     */
    @Override
    public boolean getUseClientMode()
    {
        return this.useClientMode;
    }

    /**
     * Returns the client auth
     */
    @Override
    public boolean getWantClientAuth()
    {
        return this.wantClientAuth;
    }

    /**
     * Tells if the connection is bound to a local address
     */
    @Override
    public boolean isBound()
    {
        if (this.underlyingSocket != null)
        {
            return this.underlyingSocket.isBound();
        }
        else
        {
            return super.isBound();
        }
    }

    /**
     * Tells whether we are closed
     */
    @Override
    public boolean isClosed()
    {
        // Reports the wrapped socket's state, which close() leaves open when closeUnderlying is
        // false.
        if (this.underlyingSocket != null)
        {
            return this.underlyingSocket.isClosed();
        }
        else
        {
            return super.isClosed();
        }
    }

    /**
     * Tells whether we are connected
     */
    @Override
    public boolean isConnected()
    {
        if (this.underlyingSocket != null)
        {
            return this.underlyingSocket.isConnected();
        }
        else
        {
            return super.isConnected();
        }
    }

    /**
     * Flag for if the input or output streams are shutdown
     */
    @Override
    public boolean isInputShutdown()
    {
        if (this.underlyingSocket != null)
        {
            return this.underlyingSocket.isInputShutdown();
        }
        else
        {
            return super.isInputShutdown();
        }
    }

    /**
     * @see #isInputShutdown()
     */
    @Override
    public boolean isOutputShutdown()
    {
        if (this.underlyingSocket != null)
        {
            return this.underlyingSocket.isOutputShutdown();
        }
        else
        {
            return super.isOutputShutdown();
        }
    }

    /**
     * Remove a listener.
     */
    @Override
    public void removeHandshakeCompletedListener(HandshakeCompletedListener listener)
    {
        // check
        if (listener == null)
        {
            // Null and unregistered listeners both throw IllegalArgumentException.
            throw new IllegalArgumentException();
        }

        // synchronize
        synchronized (this.handshakeListeners)
        {
            // an unknown listener is an error
            if (!this.handshakeListeners.remove(listener))
            {
                throw new IllegalArgumentException();
            }
        }
    }

    /**
     * urgent data is not supported
     */
    @Override
    public void sendUrgentData(int urgent) throws IOException
    {
        // Always throws UnsupportedOperationException.
        throw new UnsupportedOperationException(const_.S1(2592));
    }

    /**
     * Toggle sessioncreation
     */
    @Override
    public void setEnableSessionCreation(boolean allow)
    {
        // Read by completeHandshake for caching and by doServerHandshake before creating a session
        // id.
        this.enableSessionCreation = allow;
    }

    /**
     * set cipher suite list
     */
    @Override
    public void setEnabledCipherSuites(String[] suites)
    {
        if (suites == null)
        {
            throw new IllegalArgumentException();
        }
        // All names are validated before the list is touched, so one unknown name leaves the
        // enabled suites unchanged; the list is then refilled in place in the given order with
        // duplicates dropped, and that order is the one the client offers.
        for (int i = 0; i < suites.length; i++)
        {
            if (CipherSuite.forName(suites[i]) == null)
            {
                throw new IllegalArgumentException(new StringBuilder(const_.S1(2593)).append(suites[i]).toString());
            }
        }

        synchronized (this.session.enabledSuites)
        {
            this.session.enabledSuites.clear();
            for (int i = 0; i < suites.length; i++)
            {
                CipherSuite suite = CipherSuite.forName(suites[i]);
                if (!this.session.enabledSuites.contains(suite))
                {
                    if (TlsSocket.debugLog)
                        Log2.debug("SSLSocket.setEnabledCipherSuite", "add suite: " + suite);
                    this.session.enabledSuites.add(suite);
                }
                if (TlsSocket.debugLog)
                    Log2.debug("SSLSocket.setEnabledCipherSuite",
                            "EnabledCipherSuite count: " + this.session.enabledSuites.size());
            }
        }
    }

    @Override
    public void setEnabledProtocols(String[] protocols)
    {
        if (protocols == null)
        {
            throw new IllegalArgumentException();
        }
        for (int i = 0; i < protocols.length; i++)
        {
            // Every entry is validated first, case-insensitively, so a null or unknown name throws
            // before the set is cleared.
            if ((protocols[i] == null) || (
                            !protocols[i].equalsIgnoreCase(const_.S1(2594)) &&
                            !protocols[i].equalsIgnoreCase(const_.S1(2595))))
            {
                throw new IllegalArgumentException(new StringBuilder(const_.S1(2596)).append(protocols[i])
                        .toString());
            }
        }

        synchronized (this.session.enabledVersions)
        {
            this.session.enabledVersions.clear();
            for (int i = 0; i < protocols.length; i++)
            {
                if (protocols[i] == null)
                {
                    continue;
                }
                // The set is rebuilt in place from the literal names; an empty array leaves no
                // versions, and the handshakes' enabledVersions.last() would then throw
                // NoSuchElementException.
                if (protocols[i].equalsIgnoreCase("SSLv3"))
                {
                    this.session.enabledVersions.add(ProtocolVersion.SSL_3_0);
                }
                else if (protocols[i].equalsIgnoreCase("TLSv1"))
                {
                    this.session.enabledVersions.add(ProtocolVersion.TLS_1_0);
                }
            }
        }
    }

    @Override
    public void setKeepAlive(boolean keepAlive) throws SocketException
    {
        if (this.underlyingSocket != null)
        {
            this.underlyingSocket.setKeepAlive(keepAlive);
        }
        else
        {
            super.setKeepAlive(keepAlive);
        }
    }

    @Override
    public void setNeedClientAuth(boolean needAuth)
    {
        this.needClientAuth = needAuth;
    }

    @Override
    public void setOOBInline(boolean oobinline) throws SocketException
    {
        if (this.underlyingSocket != null)
        {
            this.underlyingSocket.setOOBInline(oobinline);
        }
        else
        {
            super.setOOBInline(oobinline);
        }
    }

    @Override
    public void setReceiveBufferSize(int size) throws SocketException
    {
        if (this.underlyingSocket != null)
        {
            this.underlyingSocket.setReceiveBufferSize(size);
        }
        else
        {
            super.setReceiveBufferSize(size);
        }
    }

    @Override
    public void setReuseAddress(boolean reuse) throws SocketException
    {
        if (this.underlyingSocket != null)
        {
            this.underlyingSocket.setReuseAddress(reuse);
        }
        else
        {
            super.setReuseAddress(reuse);
        }
    }

    @Override
    public void setSendBufferSize(int size) throws SocketException
    {
        if (this.underlyingSocket != null)
        {
            this.underlyingSocket.setSendBufferSize(size);
        }
        else
        {
            super.setSendBufferSize(size);
        }
    }

    @Override
    public void setSoLinger(boolean on, int timeout) throws SocketException
    {
        if (this.underlyingSocket != null)
        {
            this.underlyingSocket.setSoLinger(on, timeout);
        }
        else
        {
            super.setSoLinger(on, timeout);
        }
    }

    @Override
    public void setSoTimeout(int timeout) throws SocketException
    {
        // The timeout also bounds how long getSession waits for another thread's handshake.
        if (this.underlyingSocket != null)
        {
            this.underlyingSocket.setSoTimeout(timeout);
        }
        else
        {
            super.setSoTimeout(timeout);
        }
    }

    @Override
    public void setTcpNoDelay(boolean on) throws SocketException
    {
        if (this.underlyingSocket != null)
        {
            this.underlyingSocket.setTcpNoDelay(on);
        }
        else
        {
            super.setTcpNoDelay(on);
        }
    }

    @Override
    public void setTrafficClass(int tc) throws SocketException
    {
        if (this.underlyingSocket != null)
        {
            this.underlyingSocket.setTrafficClass(tc);
        }
        else
        {
            super.setTrafficClass(tc);
        }
    }

    /**
     * set client mode; it cannot change once the handshake is done
     */
    @Override
    public void setUseClientMode(boolean use)
    {
        // Switching sides after a completed handshake throws IllegalArgumentException; setting the
        // same mode again is allowed, and before any handshake the mode may change freely.
        if (this.handshakeDone && this.useClientMode != use)
        {
            throw new IllegalArgumentException();
        }
        this.useClientMode = use;
    }

    /**
     * set client auth
     */
    @Override
    public void setWantClientAuth(boolean want)
    {
        this.wantClientAuth = want;
    }

    /**
     * Shuts down the input side of the socket.
     */
    @Override
    public void shutdownInput() throws IOException
    {
        if (this.underlyingSocket != null)
        {
            this.underlyingSocket.shutdownInput();
        }
        else
        {
            super.shutdownInput();
        }
    }

    /**
     * Shuts down the output side of the socket.
     */
    @Override
    public void shutdownOutput() throws IOException
    {
        if (this.underlyingSocket != null)
        {
            this.underlyingSocket.shutdownOutput();
        }
        else
        {
            super.shutdownOutput();
        }
    }

    @Override
    synchronized public void startHandshake() throws IOException
    {
        try
        {
            if (TlsSocket.debugEnabled)
            {
                TlsSocket.out.println("startHandshake called in " + Thread.currentThread());
                this.handshakeStartTime = System.currentTimeMillis();
            }
            // A second call renegotiates over the streams that already exist.
            if (this.handshakeDone)
            {
                // A client renegotiates by running the client handshake again; it sends a new
                // ClientHello over the existing record state.
                if (this.useClientMode)
                {
                    this.handshakeDone = false;
                    doClientHandshake();
                    return;
                }
                // server side: send a hello-request, then handshake again
                this.handshakeDone = false;
                // The server sends a HelloRequest through the buffered handshake stream and
                // flushes it, then falls through to wait for the client's new ClientHello.
                Handshake sentHelloRequest = new Handshake(Handshake.Type.HELLO_REQUEST, null);
                sentHelloRequest.write(this.bufferedOutput, this.session.version);
                this.bufferedOutput.flush();
                this.renegotiating = true;
            }

            // setup our IO
            if (this.recordLayer == null) setupStreams();

            // The first handshake builds the streams, then useClientMode picks the side.
            if (this.useClientMode)
            {
                doClientHandshake();
            }
            else
            {
                doServerHandshake();
            }
            return;
        }
        catch (IOException e)
        {
            // Only IOException is handled here; RuntimeExceptions and Errors pass through without
            // updating the suite or the flags.
            System.err.println(" --> " + e);
            // mark the handshake as finished and failed, so the session is not closed again
            session.suite = CipherSuite.NULL_WITH_NULL_NULL;
            handshakeFailed = true;
            handshakeDone = true;
            handshakeStarted = false;

            throw e;
        }
    }

    @Override
    public String toString()
    {
        String suffix = const_.S1(2597);
        String prefix = const_.S1(2598);
        // Wraps the description of the wrapped socket, or of the inherited socket, in the class
        // name and two fixed strings.
        if (this.underlyingSocket != null)
        {
            return TlsSocket.class.getName() + prefix + underlyingSocket + suffix;
        }
        else
        {
            return TlsSocket.class.getName() + prefix + super.toString() + suffix;
        }
    }
}
