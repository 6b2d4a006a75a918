/*
 * A full-screen notice popup that shows a title and a web page, with a single button that closes
 * both the popup and the app. show must be called before the button can be used, because it sets
 * the title and URL and creates the PopupWindow that onClick dismisses.
 */
package kr.co.prilevio.kiwoomherosd.view.other;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.R;

import privovik.sui.SUIButton;
import privovik.sui.SUILabel;
import privovik.sui.SUIWebView;

import unnamed.DisplayScale;

/**
 * Description : 시스템 공지 팝업 화면.
 */
public class SystemAlrimPopup extends RelativeLayout implements View.OnClickListener {
    public SUILabel m_LabelTitle;
    public SUIButton m_ExitBtn;

    public PopupWindow m_PopupView;

    public ScrollView m_ScrollView;
    public SUIWebView m_imgWebView;

    public SystemAlrimPopup(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.v_popup_systemalrim, this);
        initUI();
    }

    private void initUI() {
        m_LabelTitle = (SUILabel) findViewById(R.id.SystemPopup_TitleLabel);
        //타이틀 텍스트 설정.
        m_LabelTitle.setTextColor(Color.WHITE);
        m_LabelTitle.setGravity(Gravity.CENTER);

        m_LabelTitle.setTextSize(DisplayScale.scaleFontX(15.0F));

        m_ScrollView = (ScrollView) findViewById(R.id.SystemPopup_service_info_scrollview);

        m_imgWebView = (SUIWebView) findViewById(R.id.SystemPopup_service_info_webview);
        m_imgWebView.clearTitleBtnArea();

        m_ExitBtn = (SUIButton) findViewById(R.id.SystemPopup_SinchungBTN);
        m_ExitBtn.setTextColor(Color.WHITE);
        m_ExitBtn.setTextSize(DisplayScale.scaleFontX(15.0F));
        m_ExitBtn.setText("종 료");
        // This view is its own click handler, so onClick must tell the buttons apart.
        m_ExitBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the exit button is handled. It dismisses the popup and then asks the connection
        // manager to finish the app.
        if (v.equals(m_ExitBtn)) {
            m_PopupView.dismiss();
            App.getInstance().getMainActivity().getConnectionManager().doAppFinish();
        }
    }

    public void show(String _title, String _url) {
        m_LabelTitle.setText(_title);
        m_imgWebView.setURL(_url);
        // A new focusable window is created on each call and anchored at the top of the main
        // activity's decor view.
        m_PopupView = new PopupWindow(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        m_PopupView.setContentView(this);
        m_PopupView.showAtLocation(App.getInstance().getMainActivity().getWindow().getDecorView(),
                Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
