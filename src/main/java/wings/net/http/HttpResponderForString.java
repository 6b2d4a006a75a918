/*
 * Turns an HTTP reply into text: onProcedure records the code and connection, then on 200 reads
 * the whole body as a string in the configured encoding, stores it in responseObject and passes it
 * to onResponse. Other codes go to the server-error hook and are logged.
 */
package wings.net.http;

import com.stealien.const_;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.nio.charset.Charset;

import wings.data.InputStreamUtil;

public abstract class HttpResponderForString<T1> extends AbsHttpResponder<T1, String> {

    public HttpResponderForString() {
        super();
    }

    public HttpResponderForString(T1 param) {
        super(param);
    }

    public HttpResponderForString(T1 param, Charset charset) {
        super(param);
        setEncoding(charset);
    }

    public HttpResponderForString(Charset charset) {
        super();
        setEncoding(charset);
    }

    @Override
    boolean onProcedure(final int code, final HttpURLConnection connection) throws Exception {

        this.setResponseCode(code);

        this.setConnection(connection);

        // Only exactly 200 counts as success; other 2xx codes such as 204 also take the else
        // branch.
        if (code == 200) {
            // 200
            InputStream inputStream = null;
            try {
                inputStream = connection.getInputStream();
                this.responseObject = InputStreamUtil.inputStreamToString(inputStream, this.getEncoding());

                return this.onResponse(responseObject);
            } catch (Exception e) {
                e.printStackTrace();
                // The 200 recorded above is overwritten with this code, and false is returned.
                this.setResponseCode(ERROR_RESPONSE_DATA_PROCESS);
                this.onClientErrorListen(ERROR_RESPONSE_DATA_PROCESS, e.getMessage());
                return false;
            } finally {
                // Closing in finally releases the stream on both the return and error paths; an
                // exception from close itself propagates.
                if (inputStream != null) inputStream.close();
            }

        } else {
            this.onServerErrorListen(code, connection);
            System.out.println(const_.S5(14712) + code + const_.S5(14713) + connection.getURL().toString());
            return true;
        }

    }
}
