/*
 * Hands a 200 response body to onResponse as a raw InputStream and returns its verdict; exceptions
 * there set ERROR_RESPONSE_DATA_PROCESS and return false, and non-200 codes go to
 * onServerErrorListen while returning true.
 */
package wings.net.http;

import com.stealien.const_;

import java.io.InputStream;
import java.net.HttpURLConnection;

public abstract class HttpResponderForInputStream<T1> extends
		AbsHttpResponder<T1, InputStream> {

	public HttpResponderForInputStream() {
	}

	public HttpResponderForInputStream(T1 param) {
		super(param);
	}


	@Override
	boolean onProcedure(int responseCode, HttpURLConnection conn) throws Exception
	{
		setResponseCode(responseCode);

		boolean ret = false;
		if (responseCode == 200) {
			try {
				responseObject = conn.getInputStream();
				ret = onResponse(responseObject);
				// The stream is closed as soon as onResponse returns, so an implementation must
				// finish reading it before returning.
				responseObject.close();

				
			} catch (Exception e) {
				e.printStackTrace();
				setResponseCode(ERROR_RESPONSE_DATA_PROCESS);
				onClientErrorListen(ERROR_RESPONSE_DATA_PROCESS,
						e.getMessage());
			} finally {
				// If getInputStream throws, responseObject may still be null here, so it is checked
				// before closing.
				if (responseObject != null)
					responseObject.close();
			}
		} else {
			onServerErrorListen(responseCode, conn);
			System.out.println(const_.S5(14710) + responseCode + const_.S5(14711) + conn.getURL().toString());
			return true;// error가 아닌게 되는군.
		}
		return ret;
	}
	@Override
	public abstract boolean onResponse(InputStream iStream);
}
