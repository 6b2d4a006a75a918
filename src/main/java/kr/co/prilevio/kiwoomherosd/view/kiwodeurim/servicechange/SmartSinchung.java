/*
 * Shows the service change request screen as a web view. setupView inflates the layout and binds
 * the SUIWebView. The page is loaded only when onViewMove reports tab index 1, not when the screen
 * is created.
 */
package kr.co.prilevio.kiwoomherosd.view.kiwodeurim.servicechange;

import android.os.Bundle;
import android.os.Message;

import java.lang.reflect.InvocationTargetException;

import kr.co.prilevio.kiwoomherosd.R;

import privovik.sui.SUIWebView;

import rentebex.base.BaseActivity;

/**
 * 서비스 변경신청 WebView
 */
public class SmartSinchung extends BaseActivity {

    public SUIWebView webView;

    private void initWebView(){
        webView = (SUIWebView)findViewById( R.id.kiwodeurim_servicechange);
    }

    private void initSubviews(){
    }
    private void loadFinanceUrl(){
        // Loads the page through the web view's finance URL setter, passing the argument 11
        // unchanged.
        webView.setURLFinance(11);
    }

    @Override
    public void setupView() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        setContentView( R.layout.v_kiwodeurim_servicechange);
        initWebView();
        initSubviews();
        // The layout is set and webView is bound before the base setupView call. loadFinanceUrl
        // dereferences webView, so binding must come first, before any onViewMove(1).
        super.setupView();
    }
    @Override
    public int OnReceivePacket(int nKind, Object pPaket, Object pDataController) {
        return super.OnReceivePacket(nKind, pPaket, pDataController);
    }

    @Override
    public void onViewMove(int _TabIndex) {
        // 화면 표시 상태(1)일 때 URL 로드
        if(_TabIndex == 1)
            loadFinanceUrl();
    }

    @Override
    public void onHandleMessage(Message _Msg) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onPause() {
        super.onPause();
    }
}
