/*
 * Responder without param or result whose onProcedure reports success for any code, never reading
 * the body.
 */
package wings.net.http;

import java.net.HttpURLConnection;

public abstract class HttpResponderForDummy extends AbsHttpResponder<Void, Void> {

	/**
	 * @return 항상 true
	 */
	@Override
	boolean onProcedure(int responseCode, HttpURLConnection conn){
		
		return true;
	}

}
