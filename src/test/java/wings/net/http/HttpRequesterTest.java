package wings.net.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpRequesterTest {
    // 6000 bytes of three-byte characters: a read of 4096 bytes ends inside one of them
    private static final String LONG_TEXT = "\uc2dc\uc138".repeat(1000);
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/page", exchange -> {
            byte[] body = "result||42".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) { out.write(body); }
        });
        server.createContext("/long", exchange -> {
            byte[] body = LONG_TEXT.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) { out.write(body); }
        });
        server.createContext("/missing", exchange -> {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Runs the request and idles the main looper until onFinished has run there. */
    private static boolean await(AtomicReference<Boolean> finished) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (finished.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return finished.get();
    }

    @Test
    public void stringResponderReadsTheBody() throws Exception {
        AtomicReference<String> body = new AtomicReference<>();
        AtomicReference<Boolean> finished = new AtomicReference<>();
        HttpRequester.request(base + "/page", new HttpResponderForString<Void>() {
            @Override
            public boolean onResponse(String result) {
                body.set(result);
                return result != null && result.length() != 0;
            }

            @Override
            public void onFinished(boolean succ) {
                finished.set(succ);
            }
        });
        assertTrue(await(finished));
        assertEquals("result||42", body.get());
    }

    @Test
    public void stringResponderKeepsCharactersAcrossReads() throws Exception {
        AtomicReference<String> body = new AtomicReference<>();
        AtomicReference<Boolean> finished = new AtomicReference<>();
        HttpRequester.request(base + "/long", new HttpResponderForString<Void>() {
            @Override
            public boolean onResponse(String result) {
                body.set(result);
                return true;
            }

            @Override
            public void onFinished(boolean succ) {
                finished.set(succ);
            }
        });
        assertTrue(await(finished));
        assertEquals(LONG_TEXT, body.get());
    }

    @Test
    public void non200GoesToTheServerErrorListener() throws Exception {
        AtomicReference<Integer> code = new AtomicReference<>();
        AtomicReference<Boolean> finished = new AtomicReference<>();
        HttpRequester.request(base + "/missing", new HttpResponderForString<Void>() {
            @Override
            protected boolean onServerErrorListen(int responseCode, java.net.HttpURLConnection conn) {
                code.set(responseCode);
                return false;
            }

            @Override
            public void onFinished(boolean succ) {
                finished.set(succ);
            }
        });
        assertTrue(await(finished));
        assertEquals(Integer.valueOf(404), code.get());
    }

    @Test
    public void postParamsAreJoinedRawWithoutEncoding() {
        java.util.Hashtable<String, String> params = new java.util.Hashtable<>();
        params.put("a", "b c");
        String joined = new String(HttpRequester.getPostValueFromParams(params, null));
        assertTrue(joined.startsWith("a") && joined.endsWith("b c")); // key, separator, raw value
        assertEquals(null, HttpRequester.getPostValueFromParams(new java.util.Hashtable<>(), null));
    }
}
