/*
 * Builds a screen that hosts an SUIWebView inside the layout's LinearLayout, registers a JsBridge
 * on the inner WebView and loads a URL from a branch on globalData. When the page calls the
 * one-argument onClickItem with a consult number, the number is stored in selectedItem. A separate
 * thread then asks the UI thread to copy it into the static ExpertIntroduce_PopupView.consultNo
 * and move to another view with gotoView. postUpdate posts an ExpertIntroducePostUpdate through
 * the shared handler. setupView must call setContentView before the container lookup, and must
 * attach the web view before reading its layout params.
 */
package kr.co.prilevio.kiwoomherosd.view.kiwodeurim.kiwodeurimguide;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.LinearLayout;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.R;
import kr.co.prilevio.kiwoomherosd.view.other.JavascriptCallback;

import privovik.sui.SUIWebView;

import rentebex.base.BaseActivity;

import unnamed.StringDecoder;

/**
 * 전문가 소개.
 */
public class ExpertIntroduce extends BaseActivity {
    
    // 웹뷰
    public SUIWebView webView;
    // 웹뷰 콜백 처리에 사용할 핸들러.
    public final Handler handler = new Handler();
    // 팝업 이동 시 전달할 선택된 항목번호.
    public String selectedItem;
    
    /**
     * The order matters: the layout is inflated, the web view is built and attached, the bridge
     * and URL are set, and BaseActivity's setupView runs last.
     */
    @Override
    public void setupView() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        setContentView(R.layout.v_kiwodeurim_expertintroduce);
        
        // The container is only found after setContentView above; the web view takes App's current
        // activity as its context.
        LinearLayout layout = (LinearLayout) findViewById(R.id.WebKiwoDeurim_expertIntroduce_layout);
        webView = new SUIWebView(App.getInstance().getCurrentActivity(), false);
        // Calls, by reflection, a method of the layout that takes one View, named by the decoded
        // string, with the new web view; the cast on the next line expects LinearLayout params to
        // exist by then.
        layout.getClass()
                .getMethod(StringDecoder.decode(new byte[]{}, 516618850, -1979759077), View.class)
                .invoke(layout, webView);
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) webView.getLayoutParams();
        // The params object is edited in place so the web view fills the container in both
        // directions.
        param.width     = ViewGroup.LayoutParams.MATCH_PARENT;
        param.height    = ViewGroup.LayoutParams.MATCH_PARENT;
        
        webView.setBackgroundColor(Color.WHITE);
        
        setupWebView();
        initLayout();
        
        super.setupView();
    }
    
    // 웹뷰 설정.
    private void setupWebView() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // 자바스크립트 콜백 설정.
        WebView wv = webView.getWebview();
        // JsBridge is an inner class, so its callbacks write this activity's selectedItem and use
        // its handler.
        JsBridge jsInterface = new JsBridge();
        String bridgeLabel = StringDecoder.decode(1576566568, -123417296, -940075141, new byte[]{});
        // A method taking an Object and a String is looked up by decoded name on the WebView's
        // runtime class and invoked with the bridge and the label.
        Method method = wv.getClass().getMethod(StringDecoder.decode(1335885002, -1704589325, new byte[]{}),
                Object.class, String.class);
        method.invoke(wv, jsInterface, bridgeLabel);

        // 웹뷰 컨텐츠 호출.
        if (globalData.getChangeTestAndReal()){
            webView.setURL(StringDecoder.decode(new byte[]{}, -524595486, 700346219, -132397053, 685066374));
        } else {
            webView.setURL(StringDecoder.decode(new byte[]{}, -524595486, 700346219, -132397053, 685066374));
        }

    }
    
    // 웹뷰에서 호출할 자바스크립트 콜백.
    public class JsBridge implements JavascriptCallback {

        /**
         * Private constructor: only this activity creates the bridge, in setupWebView.
         */
        private JsBridge() {
        }
        
        // 상담아이템 선택시 콜백.
        @Override
        @JavascriptInterface
        public void onClickItem(String consultNo) throws IllegalAccessException, NoSuchMethodException,
                InvocationTargetException {
            // 팝업 화면으로 이동.
			selectedItem = consultNo; // 클릭한 상담항목번호를 클래스멤버에 저장.
			// selectedItem is set on the calling thread before this thread exists, and the
			// UI-thread runnable reads it later, so a second click landing before that runnable
			// runs replaces the number it sends.
			Thread thread = new Thread(new Runnable() { // 별도 스레드에서 UI 스레드로 화면 이동 요청.
			    @Override
			    public void run() {
			        runOnUiThread(new Runnable(){
			            @Override
                        public void run() {

                            // The number goes through the static field of
                            // ExpertIntroduce_PopupView and is then passed from that field as the
                            // third argument to gotoView on the app's current activity.
                            ExpertIntroduce_PopupView.consultNo = selectedItem;
                            App.getInstance().getCurrentActivity().gotoView(
                                StringDecoder.decode(-251200188, -1750052592, 1880979140, -1158119497, new byte[]{}),
                                true, ExpertIntroduce_PopupView.consultNo, true);

			            }
			        });
			    }
			});
			// Calls a no-argument method on the thread object, found by reflection under the
			// decoded name; onClickItem's throws clause carries the reflection exceptions.
			thread.getClass()
                    .getMethod(StringDecoder.decode(-823653756, -669119066, -697215671, new byte[]{}))
                    .invoke(thread);
        }
        
        /**
         * This overload, the three- and four-argument ones, onClickImg and loadData have empty
         * bodies, so those page calls change nothing here.
         */
        @Override
        @JavascriptInterface
        public void onClickItem(String consultNo, String brCode) {
        }
        
        // 프로필 선택시 콜백.
        @Override
        @JavascriptInterface
        public void onClickItem(String consultNo, String brCode, String brName) {
        }
        
        @Override
        @JavascriptInterface
        public void onClickItem(String consultNo, String brCode, String brName, String empCode){
        }
        
        // 이미지 클릭시 콜백.
        @Override
        @JavascriptInterface
        public void onClickImg(String imgNo) {
        }
        
        // 데이터 갱신.
        @Override
        @JavascriptInterface
        public void loadData() {

        }
        
        // 웹뷰쪽 통신.
        @JavascriptInterface
        public void postUpdate(final String callbackName) throws IllegalAccessException, NoSuchMethodException,
                InvocationTargetException {
            // A one-argument Runnable method of the handler, found by decoded name, receives a new
            // ExpertIntroducePostUpdate holding this bridge.
            handler.getClass()
                    .getMethod(StringDecoder.decode(-212129870, 1085310619, -865244614, new byte[]{}, 1412111518),
                    Runnable.class).invoke(handler, new ExpertIntroducePostUpdate(this));
        }
        
    }
    
    // 레이아웃 초기화.
    private void initLayout() {
        
    }
    
    /**
     * onViewMove and onHandleMessage are empty; onCreate, onPause and onDestroy only delegate to
     * BaseActivity.
     */
    @Override
    public void onViewMove(int nStep) {
        
    }

    @Override
    public void onHandleMessage(Message _msg) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Packets go to BaseActivity unchanged and its result is returned as is.
     */
    @Override
    public int OnReceivePacket(int _kind, Object _packet, Object _master) {
        return super.OnReceivePacket(_kind, _packet, _master);
    }

}
