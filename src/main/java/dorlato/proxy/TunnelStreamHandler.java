/*
 * Every URL opened through this handler gets a new SslHttpConnection built from that URL.
 */
package dorlato.proxy;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

public class TunnelStreamHandler extends URLStreamHandler {

    public TunnelStreamHandler() {
    }

    @Override
    protected URLConnection openConnection(URL url) throws IOException {
	return new SslHttpConnection(url);
    }
	
}
