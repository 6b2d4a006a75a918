package kr.co.braterex.liveChat.Player;

import java.net.HttpURLConnection;
import java.net.URLEncoder;

import wings.net.http.HttpRequester;
import wings.net.http.HttpResponderForString;

/**
 * Vod Stating - Vod 시청 관련 클래스
 *
 */
public class VodStarter extends AbsVideoStarter {
    // Vod
    private static final int VOD_STATE_FILENAME = 10;
    private static final int VOD_STATE_SEQ = 11;

    private static final String REQUEST_URL_FILENAME = "https://vod.example:1443/DataService/getRecFile_mobile.asp?fName=%s";
    private static final String REQUEST_URL_SEQ = "https://vod.example:1443/DataService/getHowtoStock_mobile.asp?seq=%s";

    private static final String SEPARATOR_TYPE = "\\|\\|";

    private static final int INDEX_VOD_RESULT = 0;
    private static final int INDEX_VOD_URL_IOS = 1;
    private static final int INDEX_VOD_URL_ANDROID = 2;

    private static final String VOD_SUCC = "SUCCESS";
    private static final String VOD_FAIL = "FAIL";

    private int vodState;            // Vod 일 경우, Sequence 인지 FileName 인지를 구분
    private String vodFilename = ""; // Vod 파일 이름
    private int vodSeq = -1;         // Vod 시퀀스 번호

    /**
     * Vod Starter 생성자
     *
     * @param delegate  delegate
     * @param vodTitle  vod 영상 제목
     * @param vodSeq    vod 시퀀스
     */
    public VodStarter(AbsStarterDelegate delegate, String vodTitle, int vodSeq) {
        super(delegate);

        vodTitle = vodTitle == null ? "" : vodTitle;

        try {
            this.vodState = VOD_STATE_SEQ;
            this.vodSeq = vodSeq;

            this.videoTitle = vodTitle;
            this.userNickName = "";
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Vod Starter 생성자
     *
     * @param delegate  delegate
     * @param vodTitle  vod 영상 제목
     * @param vodFilename   vod 영상 파일명
     */
    public VodStarter(AbsStarterDelegate delegate, String vodTitle, String vodFilename) {
        super(delegate);

        vodTitle = vodTitle == null ? "" : vodTitle;

        try {
            // The filename is URL-encoded because it is inserted into a query string. If encoding
            // throws, vodState stays 0, so playVideo falls back to the seq URL with vodSeq -1.
            vodFilename = URLEncoder.encode(vodFilename, "UTF-8");

            this.vodState = VOD_STATE_FILENAME;
            this.vodFilename = vodFilename;

            this.videoTitle = vodTitle;
            this.userNickName = "";
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void playVideo() {
        // Any state other than VOD_STATE_FILENAME uses the sequence request URL.
        String url = vodState == VOD_STATE_FILENAME ? String.format(REQUEST_URL_FILENAME, vodFilename) : String.format(REQUEST_URL_SEQ, vodSeq);

        HttpRequester.request(url, new HttpResponderForString<Void>() {
            private String resultString;

            @Override
            public boolean onResponse(String result) {
                this.resultString = result;
                // A null or empty body is reported as failure, so onFinished receives false and
                // resultString is never split.
                return result != null && result.length() != 0;
            }

            @Override
            public void onFinished(boolean succ) {
                super.onFinished(succ);

                // Every failure path reports VOD_INFO_ERROR first and then CHATTING_CLOSE, in that
                // order.
                if (!succ) {
                    delegate.onState(LiveChattedState.VOD_INFO_ERROR, null);
                    delegate.onState(LiveChattedState.CHATTING_CLOSE, null);
                } else {
                    // The response is fields separated by "||": the result at index 0 and the
                    // video URLs after it.
                    String[] strs = resultString.split(SEPARATOR_TYPE);

                    // An explicit FAIL, ignoring case, or a response without a URL field is treated
                    // as an error. Any other first field proceeds to read the URL.
                    if (strs.length <= INDEX_VOD_URL_IOS || strs[INDEX_VOD_RESULT].equalsIgnoreCase(VOD_FAIL)) {
                        delegate.onState(LiveChattedState.VOD_INFO_ERROR, null);
                        delegate.onState(LiveChattedState.CHATTING_CLOSE, null);
                    } else {
                        videoURL = strs[INDEX_VOD_URL_IOS];
                        chattServerIP = null;

                        onFinishedSetInfo();
                    }
                }
            }

            @Override
            protected boolean onServerErrorListen(int statusCode, HttpURLConnection conn) {
                delegate.onState(LiveChattedState.VOD_INFO_ERROR, null);
                delegate.onState(LiveChattedState.CHATTING_CLOSE, null);
                return true;
            }
        });
    }
}
