/*
 * Fetches live-stream connection info from a fixed HTTPS endpoint keyed by the URL-encoded user
 * key, then parses the XML reply. Values from the url, ServerIP, ServerPort, nickName and banWord
 * tags go into the base-class fields. A usable URL leads to onFinishedSetInfo, and failures are
 * reported to the delegate as states. playVideo sends the request, and the reply reaches the
 * onResponse listener below.
 */
package kr.co.braterex.liveChat.Player;

import android.annotation.SuppressLint;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.StringReader;
import java.net.URLEncoder;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

@SuppressLint("DefaultLocale")
public class RemoteVideoStarter extends AbsVideoStarter {

	// 백스테이지 요청 주소 상수
	private final static String REQUEST_URL_COMMON = "https://live.example:1443/Service/G4/Data/liveInfo_xml_mobile.asp?pType=1&a_nick=%s";
	
	// 백스테이지 요청에 사용될 재생자 userKey
	private String bkey;

	// 백스테이지 요청 및 XML 파싱 응답처리
	private Response.Listener<String> onResponse = new Response.Listener<String>() {

		// Each XML start tag is matched by name, and its text content is read with nextText; other
		// event types are skipped.
		@Override
		public void onResponse(String response) {

			try {
				
				// XML 데이터 파싱
				XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
				XmlPullParser xpp = factory.newPullParser();
				xpp.setInput(new StringReader(response));
				
				int eventType = xpp.getEventType();
				while (eventType != XmlPullParser.END_DOCUMENT) {
					// getName is null for text events, but the tag is compared only inside the
					// START_TAG case.
					String tag = xpp.getName();
					switch (eventType) {
					case XmlPullParser.START_DOCUMENT:
						break;
					case XmlPullParser.START_TAG:
						// 재생 미디어 URL 파싱
						if (tag.equals("url")) {
							videoURL = xpp.nextText();
							// A missing or empty url ends parsing at once, reporting the failure
							// and closing chat; tags after url are then not read.
							if (videoURL == null) {
								delegate.onState(LiveChattedState.GET_CONNECT_INFO_FAIL, null);
								delegate.onState(LiveChattedState.CHATTING_CLOSE, null);
								return;
							}
							if (videoURL.equals("")) {
								delegate.onState(LiveChattedState.GET_CONNECT_INFO_FAIL, null);
								delegate.onState(LiveChattedState.CHATTING_CLOSE, null);
								return;
							}
							
						// 채팅서버 주소 파싱
						} else if (tag.equals("ServerIP")) {
							
							// Without a viewer nickname the chat IP stays null, and the player
							// then hides the chat panel.
							if (userNickName != null) chattServerIP = xpp.nextText();
							else chattServerIP = null;

						// 채팅서버 포트 파싱
						} else if (tag.equals("ServerPort")) {
							
							chattServerPort = xpp.nextText();
							
						// 방장 닉네임 파싱
						} else if (tag.equals("nickName")) {
							
							masterNickName = xpp.nextText();
							
						} else if (tag.equals("banWord")) {

							String banWordN = xpp.nextText();
							// The ban-word text is split on literal asterisks, e.g. "foo*bar*baz"
							// gives three words; an empty text gives one empty word.
							banWord = banWordN.split("\\*");
						}
						break;
					case XmlPullParser.END_TAG:
						break;
					}
					
					eventType = xpp.next();
				}
			} catch (Exception e) {
				// Any parser or factory exception reports an info failure and closes chat, the
				// same outcome as an empty url.
				e.printStackTrace();

				// XML 파싱 오류
				delegate.onState(LiveChattedState.GET_CONNECT_INFO_FAIL, null);
				delegate.onState(LiveChattedState.CHATTING_CLOSE, null);
				return;
			}
			
			// URL 길이 판별
			if (videoURL == null || videoURL.length() < 5) delegate.onState(LiveChattedState.GET_CONNECT_INFO_FAIL, null);
			else onFinishedSetInfo();
		}
	};

	/**
	 * The key is URL-encoded so it can be placed in the query string; a null title becomes an
	 * empty string.
	 */
	public RemoteVideoStarter(AbsStarterDelegate delegate, String bKey, String videoTitle, String userNickName) {

		super(delegate);

		if (videoTitle == null) videoTitle = "";

		try {

			// The title and nickname are assigned only after encoding succeeds, inside the same
			// try.
			this.bkey = URLEncoder.encode(bKey, "UTF-8");
			this.videoTitle = videoTitle;
			this.userNickName = userNickName;

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void playVideo() {
		
		// 백스테이지 정보 요청
		StringRequest request = new StringRequest(Request.Method.GET, String.format(REQUEST_URL_COMMON, bkey), onResponse,
				new Response.ErrorListener() {
			
					@Override
					public void onErrorResponse(VolleyError error) {

						// A server error is reported as WRONG_URL and the other listed types as an
						// info failure; error types not listed report no state.
						if (error instanceof TimeoutError) delegate.onState(LiveChattedState.GET_CONNECT_INFO_FAIL, null);
						else if (error instanceof NoConnectionError) delegate.onState(LiveChattedState.GET_CONNECT_INFO_FAIL, null);
		            	else if (error instanceof AuthFailureError) delegate.onState(LiveChattedState.GET_CONNECT_INFO_FAIL, null);
		            	else if (error instanceof ServerError) delegate.onState(LiveChattedState.WRONG_URL, null);
		            	else if (error instanceof NetworkError) delegate.onState(LiveChattedState.GET_CONNECT_INFO_FAIL, null);
		            	else if (error instanceof ParseError) delegate.onState(LiveChattedState.GET_CONNECT_INFO_FAIL, null);
					}
				});
		
		// A new request queue is built from the delegate's context on each playVideo call.
		RequestQueue queue = Volley.newRequestQueue(delegate.getContext());
		// Caching is disabled so each call fetches current stream info from the server.
		request.setShouldCache(false);
		queue.add(request);
	}
}
