/*
 * Shows a popup of 18 preset color buttons, plus an "other" button that opens the color picker
 * dialog for a custom color. The caller binds a color swatch layout and a title with
 * setPopupValue, sets the result listener, then calls onShow with two vertical positions to place
 * the popup. A preset click, or a color confirmed in the picker through colorChanged, repaints the
 * bound layout, reports that layout and the color to the listener and closes the popup. The
 * current color is kept as an "r,g,b" string so it can be handed to the picker as its start value.
 */
package kr.co.prilevio.kiwoomherosd.view.sise.chart;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import kr.co.prilevio.kiwoomherosd.R;

import privovik.sui.SUIButton;
import privovik.sui.SUIPopup;

public class JonghapChartSetting_PopupView_LineSettingColorPopup  extends RelativeLayout
        implements View.OnClickListener, JonghapChartSetting_PopupView_LineSettingColorPicker.OnColorChangedListener{

    //차트에 설정 가능한 색상을 미리정의하는것
    public final static int COLOR[] =
    {
        Color.rgb(142, 180, 227), Color.rgb(85, 142, 213),
        Color.rgb(23, 55, 94), Color.rgb(252, 213, 180),
        Color.rgb(250, 192, 144), Color.rgb(228, 108, 11),
        Color.rgb(230, 184, 184), Color.rgb(218, 150, 149),
        Color.rgb(149, 55, 53), Color.rgb(216, 228, 190),
        Color.rgb(195, 215, 156),Color.rgb(119, 147, 60),
        Color.rgb(205, 192, 218),Color.rgb(179, 161, 199),
        Color.rgb(96, 74, 123), Color.rgb(184, 222, 233),
        Color.rgb(148, 205, 222), Color.rgb(49, 133, 157)
    };

    /**
     * Set by onShow and cleared by onClick and dismiss; dismiss closes the popup only while this
     * is true.
     */
    public Boolean mIsOpened = false;
    public SUIPopup mPopupWindow;
    public SUIButton[] mColorBtn;
    public SUIButton mOtherBtn;
    public ImageView mUpView;
    public ImageView mMidLeftView;
    public ImageView mMidRightView;
    public ImageView mDownView;
    public RelativeLayout mPopup;
    public Dialog mDialog;
    /**
     * Swatch layout that gets recolored on each choice; setPopupValue must set it before any color
     * is chosen.
     */
    public LinearLayout ColorLayout ;
    /**
     * Start value passed to the picker; setPopupValue and colorChanged replace it without zero
     * padding, as in "12,0,255".
     */
    public String color = "255,000,000";	// default color
    public String mColorTitle;

    public OnLineSettingColorPopup mListener;

    /*
     * 컬러 선택을 위한 팝업 초기화
     */
    public JonghapChartSetting_PopupView_LineSettingColorPopup(Context context) {
        super(context);
        LayoutInflater inflater;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.v_chart_jonghapchart_setting_linecolor, this);
        initControls();
        // The popup window is created after the view is inflated, and onShow later puts this view
        // inside it.
        mPopupWindow = new SUIPopup(getContext());
    }

    /*
     * 컬러 선택을 위한 팝업 초기화
     */
    public JonghapChartSetting_PopupView_LineSettingColorPopup(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.v_chart_jonghapchart_setting_linecolor, this);
        initControls();
        mPopupWindow = new SUIPopup(getContext());
    }

    /**
     * 컬러 팝업 초기화
     */
    private void initControls() {
        mUpView = (ImageView)findViewById(R.id.popup_fxchart_linesetting_upview);
        mMidLeftView = (ImageView)findViewById(R.id.popup_fxchart_linesetting_midview_left);
        mMidRightView = (ImageView)findViewById(R.id.popup_fxchart_linesetting_midview_right);
        mDownView = (ImageView)findViewById(R.id.popup_fxchart_linesetting_downview);
        // The four views around the color panel also route to onClick; since they match no color
        // button, a tap on them only closes the popup.
        mUpView.setOnClickListener(this);
        mMidLeftView.setOnClickListener(this);
        mMidRightView.setOnClickListener(this);
        mDownView.setOnClickListener(this);
        mPopup = (RelativeLayout)findViewById(R.id.popup_fxchart_linesetting_popup);

        //색상 선택 버튼들에 대한 리스터를 설정한다.
        mColorBtn = new SUIButton[18];
        mColorBtn[0] = (SUIButton)findViewById(R.id.popup_color_popup_01);
        mColorBtn[1] = (SUIButton)findViewById(R.id.popup_color_popup_02);
        mColorBtn[2] = (SUIButton)findViewById(R.id.popup_color_popup_03);
        mColorBtn[3] = (SUIButton)findViewById(R.id.popup_color_popup_04);
        mColorBtn[4] = (SUIButton)findViewById(R.id.popup_color_popup_05);
        mColorBtn[5] = (SUIButton)findViewById(R.id.popup_color_popup_06);
        mColorBtn[6] = (SUIButton)findViewById(R.id.popup_color_popup_07);
        mColorBtn[7] = (SUIButton)findViewById(R.id.popup_color_popup_08);
        mColorBtn[8] = (SUIButton)findViewById(R.id.popup_color_popup_09);
        mColorBtn[9] = (SUIButton)findViewById(R.id.popup_color_popup_10);
        mColorBtn[10] = (SUIButton)findViewById(R.id.popup_color_popup_11);
        mColorBtn[11] = (SUIButton)findViewById(R.id.popup_color_popup_12);
        mColorBtn[12] = (SUIButton)findViewById(R.id.popup_color_popup_13);
        mColorBtn[13] = (SUIButton)findViewById(R.id.popup_color_popup_14);
        mColorBtn[14] = (SUIButton)findViewById(R.id.popup_color_popup_15);
        mColorBtn[15] = (SUIButton)findViewById(R.id.popup_color_popup_16);
        mColorBtn[16] = (SUIButton)findViewById(R.id.popup_color_popup_17);
        mColorBtn[17] = (SUIButton)findViewById(R.id.popup_color_popup_18);

        for(int i = 0 ; i < 18 ; i++)	{
            mColorBtn[i].setOnClickListener(this);
            // Button i shows and returns COLOR[i], so the array order must follow the
            // popup_color_popup_01 to _18 ids.
            mColorBtn[i].setBackgroundColor(COLOR[i]);
        }
        mOtherBtn = (SUIButton)findViewById(R.id.popup_color_popup_other);
        mOtherBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the picker with this popup as its listener, starting from the current
                // color string and title; only OK in the picker calls colorChanged back.
                mDialog = new JonghapChartSetting_PopupView_LineSettingColorPicker(getContext(), JonghapChartSetting_PopupView_LineSettingColorPopup.this, color, mColorTitle);
                mDialog.getWindow().setBackgroundDrawableResource(R.drawable.c_modal_bg);
                // The no-title feature has to be requested before the dialog's content is set,
                // which its onCreate does during show.
                mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                mDialog.show();
            }
        });
    }

    /**
     * 컬러 피커에서 색이 결정되면 레이아웃 색을 바꾸고
     * 상위 화면에도 결정 됬다는 이벤트를 날려주는 함수
     */
    public void colorChanged(int r, int g, int b) {
        // Example: picker values 12, 0 and 255 store "12,0,255", so the next picker opened starts
        // from this color.
        this.color = r+","+g+","+b;
        ColorLayout.setBackgroundColor(Color.rgb(r, g, b));
        mListener.onClickPopupBtn(ColorLayout, Color.rgb(r, g, b));
        // Closing here ends the whole selection, not only the picker dialog.
        mPopupWindow.close();

    }

    /**
     * 종료 코드
     */
    public void dismiss() {
        if (mIsOpened) {
            mIsOpened = false;
            mPopupWindow.close();
        }

    }

    /**
     * 버튼 처리 핸들러 부분
     */
    public void onClick(View v) {
        //결정된 버튼에 대해서 부모 화면에 해당 정보를 전달 
        for(int i = 0 ; i < 18 ; i++)	{
            // Compares against each button in turn; a view that matches none, such as a
            // surrounding image view, goes straight to the close below.
            if(v.equals(mColorBtn[i]))	{
                ColorLayout.setBackgroundColor(COLOR[i]);
                mListener.onClickPopupBtn(ColorLayout, COLOR[i]);
            }
        }
        mIsOpened = false;
        mPopupWindow.close();
    }

    /**
     * 컬러 팝업창 영역을 설정하고 팝업을 보여준다.
     */
    public void onShow(int _posy1, int _posy2)	{
        mIsOpened = true;

        android.view.ViewGroup.LayoutParams mUpViewLayout;
        mUpViewLayout = mUpView.getLayoutParams();
        // Example: _posy1 of 300 and _posy2 of 120 give a 295 px top spacer and a 170 px top
        // margin for the panel.
        mUpViewLayout.height = _posy1-5;
        mUpView.setLayoutParams(mUpViewLayout);

        // The cast needs the panel's parent to give it margin-capable layout params.
        MarginLayoutParams marginParams = (MarginLayoutParams)mPopup.getLayoutParams();
        marginParams.topMargin = _posy1 - _posy2-10;
        mPopup.setLayoutParams(marginParams);

        mPopupWindow.setStyle(SUIPopup.POPUP_STYLE_USER_DEFINE);
        mPopupWindow.setView(this);
        // Fully transparent, so only this view's own drawing shows.
        mPopupWindow.setBackgroundColor(Color.argb(0,0,0,0));
        mPopupWindow.show();
    }


    /**
     * 컬러 퍼커 팝업 리스너를 설정하는 부분
     */
    public void setOnLineSettingColorPopup(OnLineSettingColorPopup _listener) {
        mListener = _listener;
    }

    /**
     * 팔레트 결과 값
     *
     */
    public interface OnLineSettingColorPopup {
        /**
         * Gets back the layout passed to setPopupValue and the chosen opaque color.
         */
        void onClickPopupBtn(LinearLayout _idx, int _color);
    }


    /**
     * 색을 표시하는 레이아웃과 팝업 제목을 설정하고 레이아웃의 현재 색을 문자열로 저장한다.
     */
    public void setPopupValue(LinearLayout _idx, String _colorTitle) {
        // 색상 문자열을 생성한다.
        ColorLayout = _idx;
        // Takes the current color from the top-left pixel of the layout's rendered image rather
        // than from a stored value.
        ColorLayout.buildDrawingCache();
        int colorValue = ColorLayout.getDrawingCache().getPixel(0,0);
        ColorLayout.destroyDrawingCache();
        // Alpha is dropped: a pixel of 0xFF8EB4E3 gives "142,180,227".
        int red = colorValue >> 16 & 0xFF;
        int green = colorValue >> 8 & 0xFF;
        int blue = colorValue & 0xFF;
        this.color = red+","+green+","+blue;
        mColorTitle = _colorTitle; //컬러 타이틀 명 리스너로 전달
    }
}
