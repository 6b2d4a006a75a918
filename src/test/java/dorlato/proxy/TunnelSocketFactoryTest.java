package dorlato.proxy;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

/**
 * HTTPS through a CONNECT proxy: the part that runs here, up to the proxy's reply.
 */
public class TunnelSocketFactoryTest {

	@Test
	public void tunnelRequestToTheProxyNamesTheTarget() throws Exception {
		final ServerSocket proxy = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		final ByteArrayOutputStream seen = new ByteArrayOutputStream();
		Thread t = new Thread() {
			public void run() {
				try {
					Socket s = proxy.accept();
					s.setSoTimeout(10000);
					InputStream in = s.getInputStream();
					byte[] b = new byte[4096];
					int n = in.read(b);
					seen.write(b, 0, n);
					OutputStream out = s.getOutputStream();
					// A 502 reply refuses the tunnel, so createSocket is expected to throw.
					out.write("HTTP/1.1 502 Bad Gateway\r\nVia: test\r\n\r\n".getBytes("US-ASCII"));
					out.flush();
					s.close();
				} catch (IOException e) {
				}
			}
		};
		t.start();
		TunnelSocketFactory factory = new TunnelSocketFactory("127.0.0.1", proxy.getLocalPort());
		try {
			factory.createSocket("bank.example.test", 8443).close();
		} catch (IOException refusedByTheProxy) {
		}
		// Joining the thread before reading seen makes its writes visible here.
		t.join(10000);
		proxy.close();
		String request = seen.toString("ISO-8859-1");
		// The CONNECT request must carry the target's host and port.
		assertTrue(request, request.contains("bank.example.test"));
		assertTrue(request, request.contains("8443"));
	}
}
