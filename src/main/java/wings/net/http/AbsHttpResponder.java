package wings.net.http;

import com.stealien.const_;

import java.net.HttpURLConnection;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;

/**
 * Base for HTTP callbacks: T1 is the caller's request object and T2 is what onProcedure turns the
 * response into. HttpRequester fills the URL, headers, body and connection before onProcedure
 * runs.
 */
public abstract class AbsHttpResponder<T1, T2> {

	public static final String COOKIE = "Cookie";
	public static final int ERROR_REQUESTFAIL = -201;
	public static final int ERROR_RESPONSE_DATA_PROCESS = -200;

	public static final String SET_COOKIE = "Set-Cookie";
	private Charset encoding;

	private String tag;

	/**
	 * request시 요청되어진 uri
	 */
	protected String urlString;

	/**
	 * request시 parameter - post방식일 경우 parameter/body data
	 */
	protected byte[] requestPostData;

	/**
	 * request시 요청되어진 header properties
	 */
	HashMap<String, String> reqProperties;

	/**
	 * request에 사용되는 connection
	 */
	private HttpURLConnection connection;

	/**
	 * response 데이터를 T2로 변환한 개체
	 */
	protected T2 responseObject;

	/**
	 * request할 때 사용하는 개체
	 */
	protected T1 param;


	protected HttpURLConnection getConnection() {
		return connection;
	}
	/**
	 * @return 응답 header에서 읽은 값 목록
	 */
	public List<String> getCookie()
	{
		// Needs setConnection to have run first, otherwise it throws on a null connection.
		return connection.getHeaderFields().get(const_.S5(14703));
	}



	Charset getEncoding() {
		return encoding;
	}
	public T1 getParam() {
		return param;
	}
	/**
	 * @return post방식일 경우 입력된 body data
	 */
	public byte[] getRequestPostData() {
		return requestPostData;
	}
	protected HashMap<String, String> getRequestProperties() {
		return reqProperties;
	}
	public int getResponseCode() {
		return responseCode;
	}
	public final T2 getResponseObject() {
		return responseObject;
	}
	public String getTag() {
		return tag;
	}
	public String getUrlString() {
		return urlString;
	}

	// request 시작 전에 호출된다.
	public void onBeforRequest() {
	}

	/**
	 * 에러 처리와 노티를 동시에 한다.
	 * 
	 * @param statusCode
	 *            - 에러 code
	 * @param responseError
	 *            - 에러 메시지
	 */
	protected void onClientErrorListen(int statusCode, String responseError) {
	}

	/**
	 * 
	 * @param bool
	 *            - onProcedure()함수 실행후 return값을 그대로 전달한다. true이면 성공, false면
	 *            error(nw fatal/client)
	 */
	public void onFinished(boolean bool) {
	}

	/**
	 * Runs on the background thread with the opened connection; the POST path reports the response
	 * body as a client error when this returns false.
	 */
	abstract boolean onProcedure(int responseCode, HttpURLConnection conn)
			throws Exception;

	private int responseCode;

	/**
	 * @param reponseObject
	 *            - T2로 변환된 response 데이터
	 * 
	 * @return - 기본 구현은 true를 반환한다.
	 */
	public boolean onResponse(T2 reponseObject) {
		return true;
	}

	/**
	 * error listen을 등록 하여 error처리를 한다.
	 * 
	 * @param responseCode
	 *            - 200 (succes code)가 아닌 code가 들어온다.
	 * @param conn
	 *            - 이 conn을 이용하여 ErrorStream을 직접 읽는다.
	 * @return - 기본 listener의 결과, listener가 없으면 false
	 */
	protected boolean onServerErrorListen(int responseCode,
			HttpURLConnection conn) {
		// Delegates to the global listener from HttpDefaultSetting and returns false when none is
		// set.
		return HttpDefaultSetting.onErrorListenerByDefaultListener(responseCode, this, conn);
	}

	void setConnection(HttpURLConnection mConnection) {
		this.connection = mConnection;
	}
	void setEncoding(Charset encoding) {
		this.encoding = encoding;
	}
	/**
	 * @param param
	 *            - request할 때 사용하는 개체
	 */
	public void setParam(T1 param) {
		this.param = param;
	}
	void setRequestPostData(byte[] requestPostData) {
		this.requestPostData = requestPostData;
	}
	void setRequestProperties(HashMap<String, String> reqProperties) {
		this.reqProperties = reqProperties;
	}
	void setResponseCode(int responseCode) {
		this.responseCode = responseCode;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	void setUrlString(String urlString) {
		this.urlString = urlString;
	}
	private boolean useCache;
	/*
	 * request시 cache 사용 여부를 설정한다.
	 */
	public void setUseCache(boolean useCache) {
		this.useCache = useCache;
	}
	public boolean useCache()
	{
		return useCache;
	}
	/**
	 * Reads the default encoding when constructed, so a later change to the default does not
	 * affect this instance.
	 */
	public AbsHttpResponder() {
		encoding = Charset.forName(HttpDefaultSetting.getDefaultEncoding());
	}	
	public AbsHttpResponder(T1 param)
	{
		encoding = Charset.forName(HttpDefaultSetting.getDefaultEncoding());
		this.param = param;
	}

	public AbsHttpResponder(Charset encoding) {
		final Charset defaultEncode = Charset.forName(HttpDefaultSetting.getDefaultEncoding());
		this.encoding = encoding == null ?defaultEncode : encoding;
	}

	/**
	 * A null encoding falls back to the default encoding.
	 */
	public AbsHttpResponder(T1 param, Charset encoding)
	{
		final Charset defaultEncode = Charset.forName(HttpDefaultSetting.getDefaultEncoding());
		this.encoding = defaultEncode; 
		this.param = param;

		this.encoding = encoding == null ?defaultEncode : encoding;
	}
	

}
