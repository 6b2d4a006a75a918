/*
 * Fetches a response body as a Bitmap: onProcedure decodes a 200 body with InputStreamUtil, stores
 * it in responseObject and returns onResponse's verdict, while decoding failures are reported as
 * ERROR_RESPONSE_DATA_PROCESS and return false.
 */
package wings.net.http;

import android.graphics.Bitmap;

import com.stealien.const_;

import java.io.InputStream;
import java.net.HttpURLConnection;

import wings.data.InputStreamUtil;

public abstract class HttpResponderForImage<T1> extends
		AbsHttpResponder<T1, Bitmap> implements Runnable {

	public HttpResponderForImage() {
		
	}
	public HttpResponderForImage(T1 param) {
		super(param);
	}

	@Override
	boolean onProcedure(int responseCode, HttpURLConnection conn) throws Exception {
		setResponseCode(responseCode);

		boolean ret = false;
		if (responseCode == 200) {
			InputStream iStream = null;
			try {
				iStream = conn.getInputStream();
				responseObject = InputStreamUtil.inputStreamToBitmap(iStream);
				iStream.close();
				 ret = onResponse(responseObject);
			} catch (Exception e) {
				e.printStackTrace();
				setResponseCode(ERROR_RESPONSE_DATA_PROCESS);
				onClientErrorListen(ERROR_RESPONSE_DATA_PROCESS,
						e.getMessage());
			} finally {
				if (iStream != null)
					iStream.close();
			}			
		} else {
			// Any non-200 code goes to onServerErrorListen, whose result is ignored, and
			// onFinished still receives true.
			onServerErrorListen(responseCode, conn);
			System.out.println(const_.S5(14708) + responseCode + const_.S5(14709) + conn.getURL().toString());
			return true;// error가 아닌게 되는군.
		}
		return ret;
	}
	/**
	 * run calls onResponse again with the stored bitmap, which stays null until a 200 response has
	 * been decoded.
	 */
	@Override
	public void run() {
		onResponse(responseObject);
		
	}
}
