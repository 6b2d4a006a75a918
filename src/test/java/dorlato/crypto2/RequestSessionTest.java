package dorlato.crypto2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

/**
 * A CMP exchange with a CA run on 127.0.0.1 over the TCP transport: a 4-byte length, a type byte
 * (0 a PKI request, 5 a PKI reply, 6 an error message) and the message.
 */
public class RequestSessionTest {

	/** Answers one framed request with a frame of the given type and body; keeps what it got. */
	private static ServerSocket ca(final int type, final byte[] reply, final AtomicReference<byte[]> got) throws IOException {
		// Port 0 takes a free port; a backlog of 1 suits the single connection.
		final ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		new Thread(() -> {
			try (Socket s = server.accept()) {
				DataInputStream in = new DataInputStream(s.getInputStream());
				// The length prefix counts the type byte too, so this frame is the type byte
				// followed by the message.
				byte[] frame = new byte[in.readInt()];
				in.readFully(frame);
				got.set(frame);
				DataOutputStream out = new DataOutputStream(s.getOutputStream());
				// One more than the reply, for the type byte written ahead of it.
				out.writeInt(reply.length + 1);
				out.write(type);
				out.write(reply);
				out.flush();
			} catch (IOException e) {
				// A failed exchange leaves null, so the length check below fails instead of
				// reading an earlier frame.
				got.set(null);
			}
		}).start();
		return server;
	}

	@Test
	public void sendFramesTheRequestAndReturnsTheReply() throws Exception {
		byte[] request = new byte[300];
		request[0] = 0x30;
		byte[] reply = { 0x30, 0x03, 0x02, 0x01, 0x07 };
		AtomicReference<byte[]> got = new AtomicReference<byte[]>();
		ServerSocket server = ca(5, reply, got);
		try {
			assertArrayEquals(reply, new RequestSession(21).send("127.0.0.1", server.getLocalPort(), request));
		} finally {
			server.close();
		}
		// 301 is the type byte 0 for a PKI request plus the 300 request bytes.
		assertEquals(301, got.get().length);
		assertEquals(0, got.get()[0]);
		assertArrayEquals(request, java.util.Arrays.copyOfRange(got.get(), 1, 301));

		// Type 6 is an error message; send must raise an IOException whose message ends with the
		// body.
		server = ca(6, "bad request".getBytes(), got);
		try {
			new RequestSession(21).send("127.0.0.1", server.getLocalPort(), request);
			fail("an error message from the CA is an IOException");
		} catch (IOException expected) {
			assertTrue(expected.getMessage().endsWith("bad request"));
		} finally {
			server.close();
		}
	}
}
