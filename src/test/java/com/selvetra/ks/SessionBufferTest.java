package com.selvetra.ks;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/** The relay connection that the PC copy (KSICRProtocol) and the key exchange talk through. */
public class SessionBufferTest {
	@Test
	public void framesAndRawPacketsTravelThroughARelay() throws Exception {
		// Port 0 takes any free port, with a backlog of 1, bound to loopback only.
		try (ServerSocket relay = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
			// accept gives up after 10 s, so a client that never connects cannot hang the peer
			// thread.
			relay.setSoTimeout(10000);
			Thread peer = new Thread(() -> {
				try (Socket s = relay.accept()) {
					DataInputStream in = new DataInputStream(s.getInputStream());
					OutputStream out = s.getOutputStream();
					// The typed frame is 1 type byte (0xF0 here), a 4-byte length and the 3 body
					// bytes.
					byte[] frame = new byte[1 + 4 + 3];
					in.readFully(frame);
					out.write(frame); // echo the typed frame
					byte[] raw = new byte[6];
					in.readFully(raw);
					out.write(raw); // and the raw packet
					out.flush();
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			});
			peer.start();

			SessionBuffer session = new SessionBuffer("127.0.0.1", relay.getLocalPort());
			session.send(new byte[] { 7, 8, 9 }, (byte) 0xF0);
			// receive returns only the body, without the type and length.
			assertArrayEquals(new byte[] { 7, 8, 9 }, session.receive());
			// write sends bytes as they are, with no framing, and readHeader and readBody each
			// fill their whole array.
			session.write(new byte[] { 'S', '1', 0, 2, 'o', 'k' });
			byte[] header = new byte[4];
			byte[] body = new byte[2];
			session.readHeader(header);
			session.readBody(body);
			assertArrayEquals(new byte[] { 'S', '1', 0, 2 }, header);
			assertArrayEquals(new byte[] { 'o', 'k' }, body);
			session.close();
			peer.join(10000);
		}
	}

	@Test(expected = SessionException.class)
	public void aRelayThatIsNotThereFailsToOpen() throws Exception {
		int port;
		// Closing the socket frees the port, so the connect below is refused.
		try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
			port = closed.getLocalPort();
		}
		new SessionBuffer("127.0.0.1", port);
	}
}
