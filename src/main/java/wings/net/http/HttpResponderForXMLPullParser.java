/*
 * Exposes a 200 response body as an XmlPullParser. The parser is created from the factory, bound
 * to the response stream with the responder's encoding name, stored in responseObject and passed
 * to the abstract onResponse, which subclasses must implement. Failures while reading become
 * ERROR_RESPONSE_DATA_PROCESS, and non-200 codes go to the server-error hook and are logged.
 */
package wings.net.http;

import com.stealien.const_;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.nio.charset.Charset;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public abstract class HttpResponderForXMLPullParser<T1> extends AbsHttpResponder<T1, XmlPullParser> {

    public HttpResponderForXMLPullParser() {
        super();
    }

    public HttpResponderForXMLPullParser(T1 param) {
        super(param);
    }

    public HttpResponderForXMLPullParser(T1 param, Charset charset) {
        super(param);
        setEncoding(charset);
    }

    public HttpResponderForXMLPullParser(Charset charset) {
        super(charset);
    }

    @Override
    boolean onProcedure(final int responseCode, final HttpURLConnection connection) throws Exception {

        this.setResponseCode(responseCode);

        if (responseCode == 200) {
            // 200
            InputStream inputStream = null;
            try {
                inputStream = connection.getInputStream();
                // A fresh factory and parser are built for each response, so no parser state
                // carries over between requests.
                XmlPullParser xmlParser = XmlPullParserFactory.newInstance().newPullParser();
                this.responseObject = xmlParser;
                xmlParser.setInput(inputStream, this.getEncoding().name());
                // onResponse must finish pulling events before it returns, because the finally
                // block closes the stream the parser reads from.
                return this.onResponse(xmlParser);
            } catch (Exception e) {
                e.printStackTrace();
                this.setResponseCode(ERROR_RESPONSE_DATA_PROCESS);
                this.onClientErrorListen(ERROR_RESPONSE_DATA_PROCESS, e.getMessage());
                return false;
            } finally {
                if (inputStream != null) inputStream.close();
            }

        } else {
            this.onServerErrorListen(responseCode, connection);
            System.out.println(const_.S5(14714) + responseCode + const_.S5(14715) + connection.getURL().toString());
            return true;
        }
    }

    @Override
    public abstract boolean onResponse(XmlPullParser result);
}
