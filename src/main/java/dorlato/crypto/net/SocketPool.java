package dorlato.crypto.net;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.LinkedList;

/**
 * Connections to the remote crypto server, kept open for reuse. The server is set by the system
 * property dorlato.crypto.server (host:port); without it, or when it cannot be reached, acquire
 * and borrow give null and CryptoClient works locally.
 */
public final class SocketPool {
	public static final String SERVER_PROPERTY = "dorlato.crypto.server";
	private static final SocketPool SHARED = new SocketPool();
	private static final int CONNECT_TIMEOUT = 3000;

	private final LinkedList idle = new LinkedList();

	public static SocketPool getShared() {
		return SHARED;
	}

	/** An idle or new connection, or null. */
	public Socket acquire() {
		return borrow(CONNECT_TIMEOUT);
	}

	/** As acquire, waiting at most timeout milliseconds for a new connection. */
	public Socket borrow(int timeout) {
		synchronized (idle) {
			// Closed or never-connected idle sockets are dropped from the list until a usable one
			// is found.
			while (!idle.isEmpty()) {
				Socket s = (Socket) idle.removeFirst();
				if (!s.isClosed() && s.isConnected()) {
					return s;
				}
			}
		}
		// The property is read on every call, so a change takes effect for the next new
		// connection. The lock is not held here, so a slow connect does not block other threads.
		String server = System.getProperty(SERVER_PROPERTY);
		if (server == null || server.lastIndexOf(':') < 0) {
			return null;
		}
		// The last colon splits host from port, so a host containing colons still works. For
		// example, "::1:9000" gives host "::1" and port 9000.
		int colon = server.lastIndexOf(':');
		Socket socket = new Socket();
		try {
			socket.connect(new InetSocketAddress(server.substring(0, colon),
					Integer.parseInt(server.substring(colon + 1))), timeout);
			return socket;
		} catch (IOException | NumberFormatException e) {
			try {
				socket.close();
			} catch (IOException ignored) {
			}
			return null;
		}
	}

	/** Gives a connection back for reuse. */
	public void release(Socket socket) {
		// Closed sockets and null are not pooled.
		if (socket != null && !socket.isClosed()) {
			synchronized (idle) {
				idle.addLast(socket);
			}
		}
	}
}
