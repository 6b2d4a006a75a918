package com.selvetra.ks;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * A TCP connection to a relay or key server. write, readHeader and readBody move raw protocol
 * bytes; send and receive move typed frames: one type byte, a 4-byte big-endian length, the data.
 */
public class SessionBuffer {
	private static final int TIMEOUT_MS = 30000;

	private final Socket socket;
	private final DataInputStream in;
	private final DataOutputStream out;

	public SessionBuffer(String host, int port) throws SessionException {
		try {
			socket = new Socket();
			socket.connect(new InetSocketAddress(host, port), TIMEOUT_MS);
			// The same 30 s bound applies to connecting and to every read; a longer wait throws
			// SocketTimeoutException.
			socket.setSoTimeout(TIMEOUT_MS);
			in = new DataInputStream(socket.getInputStream());
			out = new DataOutputStream(socket.getOutputStream());
		} catch (IOException | IllegalArgumentException e) {
			throw new SessionException(host + ":" + port, e);
		}
	}

	public void write(byte[] data) throws IOException {
		out.write(data);
		out.flush();
	}

	public void readHeader(byte[] header) throws IOException {
		in.readFully(header);
	}

	public void readBody(byte[] body) throws IOException {
		in.readFully(body);
	}

	public void send(byte[] data, byte type) throws IOException {
		out.writeByte(type);
		out.writeInt(data.length);
		// The flush in write also pushes out the type and length written before it.
		write(data);
	}

	/** The data of the next frame. */
	public byte[] receive() throws IOException {
		// The type byte is read and dropped. Callers get only the data.
		in.readByte();
		// The length is not bounded, and a negative one throws NegativeArraySizeException.
		byte[] data = new byte[in.readInt()];
		in.readFully(data);
		return data;
	}

	public void close() throws SessionException {
		try {
			socket.close();
		} catch (IOException e) {
			throw new SessionException("close", e);
		}
	}
}
