package com.sg.welleza.api.cmp;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

/**
 * TCP connection to a CA, framed as in the TCP-based management protocol of RFC 2510 (5.2): each
 * message is a 4-byte length (of what follows), a 1-byte type and the value; type 0 (pkiMsg) and
 * 5 (finalMsgRep) carry a DER PKIMessage, type 6 (errorMsgRep) a text error.
 */
public class CMPConnection {
	static final int PKI_MSG = 0;
	static final int FINAL_MSG_REP = 5;
	static final int ERROR_MSG_REP = 6;

	private final String host;
	private final int port;
	private static final int TIMEOUT = 30000;
	private Socket socket;

	public CMPConnection(String host, int port) {
		this.host = host;
		this.port = port;
	}

	public void close() throws IOException {
		if (socket != null) {
			socket.close();
			socket = null;
		}
	}

	public void connect() throws IOException {
		// Only reads are bounded by TIMEOUT. The connect itself sets no timeout here.
		socket = new Socket(host, port);
		socket.setSoTimeout(TIMEOUT);
	}

	/** Sends one PKIMessage and reads the answer. */
	public byte[] sendAndReceive(byte[] request) throws IOException {
		// Needs connect first. After close the socket is null again.
		if (socket == null) throw new IllegalStateException("not connected");
		DataOutputStream out = new DataOutputStream(socket.getOutputStream());
		// The length counts the type byte, so a 300-byte request is sent as 301.
		out.writeInt(request.length + 1);
		out.writeByte(PKI_MSG);
		out.write(request);
		out.flush();

		DataInputStream in = new DataInputStream(socket.getInputStream());
		int length = in.readInt();
		// A length of 0 would leave no room for the type byte, and below 0 no array can be made.
		if (length < 1) throw new IOException("bad CMP frame length " + length);
		int type = in.readUnsignedByte();
		// The whole value is read before the type is judged.
		byte[] value = new byte[length - 1];
		in.readFully(value);
		if (type == PKI_MSG || type == FINAL_MSG_REP) return value;
		if (type == ERROR_MSG_REP) throw new IOException("CA error: " + new String(value, "UTF-8"));
		throw new IOException("unexpected CMP frame type " + type);
	}

}
