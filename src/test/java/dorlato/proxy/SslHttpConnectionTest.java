package dorlato.proxy;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;

import org.junit.Test;

/**
 * The request that SslHttpConnection writes on its socket, taken before any network use.
 */
public class SslHttpConnectionTest {

	@Test
	public void aLongHeaderValueIsSentWhole() throws Exception {
		SslHttpConnection connection = new SslHttpConnection(new URL("https://bank.example.test/login"));
		String cookie = "session=" + "0123456789abcdef".repeat(6);
		connection.setRequestProperty("Cookie", cookie);
		ByteArrayOutputStream sent = new ByteArrayOutputStream();
		Field socketOut = SslHttpConnection.class.getDeclaredField("outputStream");
		socketOut.setAccessible(true);
		socketOut.set(connection, sent);
		Method writeRequest = SslHttpConnection.class.getDeclaredMethod("writeRequest");
		writeRequest.setAccessible(true);
		writeRequest.invoke(connection);
		String request = sent.toString("ISO-8859-1");
		assertTrue(request, request.contains("Cookie") && request.contains(cookie));
	}
}
