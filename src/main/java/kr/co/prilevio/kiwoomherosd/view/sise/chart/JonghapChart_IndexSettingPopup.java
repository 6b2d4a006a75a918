/*
 * Builds the chart indicator settings popup: five overlay check boxes combined into a bit mask,
 * and six sub-indicator buttons, of which one is shown as selected. Construction inflates the
 * layout, wires the controls, wraps this view in an SUIPopup and posts a close call, so the view
 * starts out hidden. applyGlobalData restores both choices from the CONF_JONGHAPCHART preferences
 * and reports them. Later user changes go to the same two listeners, which must be set before any
 * of these calls. showPopup sizes and positions the inner panel and opens the popup, and
 * closePopup hides it.
 */
package kr.co.prilevio.kiwoomherosd.view.sise.chart;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.R;

import privovik.lui.LLUIButton;
import privovik.lui.LLUICheckButton;
import privovik.lui.LLUIRadioButton;
import privovik.sui.SUIButton;
import privovik.sui.SUICheckButton;
import privovik.sui.SUIPopup;

import unnamed.PreferenceStore;
import unnamed.JongmokUtil;
import unnamed.FontFactory;
import unnamed.DisplayScale;

public class JonghapChart_IndexSettingPopup extends FrameLayout implements View.OnClickListener,
        LLUIRadioButton.OnRadioButtonListener, LLUICheckButton.OnCheckButtonListener {

    public SUICheckButton[] m_arrChkChartOverLay = new SUICheckButton[5];
    public SUIButton[] m_arrBtnChartIndicator = new SUIButton[6];

    /**
     * Bit mask of the checked overlays; setOverlayIndicator rebuilds it and applyGlobalData loads
     * it from preferences.
     */
    public int mOverlayIndicator = 0;
    // overlay bit per checkbox: MA, Bollinger, SellingBand, BalanceCard, Envelope
    public int[] mOverlayList = {1,
            2,
            16,
            8,
            4};

    public LinearLayout m_LayoutCharIndexPopup;

    public PreferenceStore m_SharedPreference;

    /**
     * Holds 480 or 800 from getDisplayResult; it only decides the check-box padding.
     */
    public int m_curDisplayResult = 0;

    public SUIPopup m_PopupWindow;

    /*
     * OnOverLayListener
     */
    public interface OnOverLayListener {
        void OnOverLay(int overlayIndicator);
    }

    public OnOverLayListener mOverLayListener;

    public void setOnOverLayListener(OnOverLayListener _listener) {
        mOverLayListener = _listener;
    }


    /*
     * OnSubIndicatorListener
     */
    public interface OnSubIndicatorListener {
        void OnSubIndicator(int indicator);
    }

    public OnSubIndicatorListener mSubIndicatorListener;

    public void setOnSubIndicatorListener(OnSubIndicatorListener _listener) {
        mSubIndicatorListener = _listener;
    }

    public JonghapChart_IndexSettingPopup(Context context) {
        super(context);
        initPopup();
    }

    private void initPopup() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.v_chart_index_popup, this);

        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        // Must be computed before initOverLay, because the styling it triggers branches on this
        // value.
        m_curDisplayResult = getDisplayResult();

        initOverLay();

        m_LayoutCharIndexPopup = (LinearLayout) findViewById(R.id.LayoutCharIndexPopup);

        popupSetting();

        // Posted so the close runs after the current pass, by which time m_PopupWindow exists; the
        // popup then stays closed until showPopup.
        post(new Runnable() {
            @Override
            public void run() {
                m_PopupWindow.close();
            }
        });

        m_SharedPreference = App.getInstance().getPreferences().getViewSharedPreference().getViewSharedPreference("CONF_JONGHAPCHART");
    }

    private int getDisplayResult() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();

        // Only a display that reports exactly 480 by 800 yields 480; every other size, including
        // 800 by 480, yields 800.
        if ((width == 480) && (height == 800))
            return 480;

        return 800;
     }

    /*-- popupSetting ----------------------------------------------------*
     * @ popup 객체  setting
     *------------------------------------------------------------------*/
    private void popupSetting() {
        m_PopupWindow = new SUIPopup(getContext());
        m_PopupWindow.setStyle(SUIPopup.POPUP_STYLE_USER_DEFINE);
        m_PopupWindow.setView(this);
        m_PopupWindow.setBackgroundColor(Color.argb(0, 0, 0, 0));
        m_PopupWindow.setLocationBelowStatusBarForDefine(false);

        // The view stays invisible until showPopup makes it visible.
        setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Acts like a radio group: the clicked button gets the select icon, every other button
        // gets the unselect icon, and the clicked index (0 to 5) goes to mSubIndicatorListener. A
        // view that matches no button leaves all six unselected and reports nothing.
        for (int i = 0; i < m_arrBtnChartIndicator.length; i++) {
            if (v.equals(m_arrBtnChartIndicator[i])) {
                changeButtonImage(true, m_arrBtnChartIndicator[i]);
                mSubIndicatorListener.OnSubIndicator(i);
            } else {
                changeButtonImage(false, m_arrBtnChartIndicator[i]);
            }
        }
    }

    private void initOverLay() {

        m_arrChkChartOverLay[0] = (SUICheckButton) findViewById(R.id.ChkChartIndex_MA);
        m_arrChkChartOverLay[0].setTitleText("이동평균선");
        m_arrChkChartOverLay[0].setTextColorID(R.color.BLACK);
        m_arrChkChartOverLay[0].setListener(this);

        m_arrChkChartOverLay[1] = (SUICheckButton) findViewById(R.id.ChkChartIndex_Bollinger);
        m_arrChkChartOverLay[1].setTitleText("볼린져밴드");
        m_arrChkChartOverLay[1].setTextColorID(R.color.BLACK);
        m_arrChkChartOverLay[1].setListener(this);

        m_arrChkChartOverLay[2] = (SUICheckButton) findViewById(R.id.ChkChartIndex_SellingBand);
        m_arrChkChartOverLay[2].setTitleText("매물대차트");
        m_arrChkChartOverLay[2].setTextColorID(R.color.BLACK);
        m_arrChkChartOverLay[2].setListener(this);

        m_arrChkChartOverLay[3] = (SUICheckButton) findViewById(R.id.ChkChartIndex_BalanceCard);
        m_arrChkChartOverLay[3].setTitleText("일목균형표");
        m_arrChkChartOverLay[3].setTextColorID(R.color.BLACK);
        m_arrChkChartOverLay[3].setListener(this);

        m_arrChkChartOverLay[4] = (SUICheckButton) findViewById(R.id.ChkChartIndex_Envelope);
        m_arrChkChartOverLay[4].setTitleText("Envelope");
        m_arrChkChartOverLay[4].setTextColorID(R.color.BLACK);
        m_arrChkChartOverLay[4].setListener(this);

        // The array order, following these view ids, is the index reported to OnSubIndicator and
        // compared with FXCHART_INDICATOR in applyGlobalData.
        m_arrBtnChartIndicator[0] = (SUIButton) findViewById(R.id.RdoChartSubIndex_NONE);
        m_arrBtnChartIndicator[0].setOnClickListener(this);
        m_arrBtnChartIndicator[1] = (SUIButton) findViewById(R.id.RdoChartSubIndex_Volume);
        m_arrBtnChartIndicator[1].setOnClickListener(this);
        m_arrBtnChartIndicator[2] = (SUIButton) findViewById(R.id.RdoChartSubIndex_MACD);
        m_arrBtnChartIndicator[2].setOnClickListener(this);
        m_arrBtnChartIndicator[3] = (SUIButton) findViewById(R.id.RdoChartSubIndex_Stochastics);
        m_arrBtnChartIndicator[3].setOnClickListener(this);
        m_arrBtnChartIndicator[4] = (SUIButton) findViewById(R.id.RdoChartSubIndex_RSI);
        m_arrBtnChartIndicator[4].setOnClickListener(this);
        m_arrBtnChartIndicator[5] = (SUIButton) findViewById(R.id.RdoChartSubIndex_Disparity);
        m_arrBtnChartIndicator[5].setOnClickListener(this);

        setBtnChartIndicator();
        setBtnChkChartOverLay();
    }

    private void setBtnChartIndicator() {

        if (m_curDisplayResult == 480) {
            for (int i = 0; i < m_arrBtnChartIndicator.length; i++) {
                m_arrBtnChartIndicator[i].setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                m_arrBtnChartIndicator[i].setFont(FontFactory.createFont(12.0F));
            }
        }
        else {
            for (int i = 0; i < m_arrBtnChartIndicator.length; i++) {
                m_arrBtnChartIndicator[i].setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                m_arrBtnChartIndicator[i].setFont(FontFactory.createFont(12.0F));
            }
        }
    }

    private void setBtnChkChartOverLay() {

        if (m_curDisplayResult == 480) {
            for (int i = 0; i < m_arrChkChartOverLay.length; i++) {
                m_arrChkChartOverLay[i].setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                m_arrChkChartOverLay[i].setFont(FontFactory.createFont(12.0F));
            }
        }
        else {
            for (int i = 0; i < m_arrChkChartOverLay.length; i++) {
                m_arrChkChartOverLay[i].setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                m_arrChkChartOverLay[i].setFont(FontFactory.createFont(12.0F));
                // Only the non-480 case adds a 15-pixel left padding; otherwise both branches set
                // the same gravity and 12-point font.
                m_arrChkChartOverLay[i].setPadding(15, 0, 0, 0);
            }
        }
    }


    private void changeButtonImage(boolean bCheck, SUIButton button) {

        Drawable normalChkIcon;
        normalChkIcon = bCheck ? getResources().getDrawable(R.drawable.c_option_btn_select) : getResources().getDrawable(R.drawable.c_option_btn_unselect);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set here: a
        // scaled 22 by 22 icon at the left of the text.
        normalChkIcon.setBounds(0, 0, DisplayScale.scaleXPixel(22), DisplayScale.scaleYPixel(22));
        button.setCompoundDrawables(normalChkIcon,null,null,null);
    }

    @Override
    public void onSelected(LLUIRadioButton radio, LLUIButton button) {
    }

    @Override
    public void onCheck(LLUICheckButton check, boolean isChecked) {

        // Finds which overlay box fired, applies the three-box rule, rebuilds the mask and reports
        // it; break stops after the first match.
        for (int i = 0; i < m_arrChkChartOverLay.length; i++) {
            if (check.equals(m_arrChkChartOverLay[i])) {
                setCheckedCheckbox(i);
                setOverlayIndicator();
                mOverLayListener.OnOverLay(mOverlayIndicator);
                break;
            }
        }

    }

    private void setCheckedCheckbox(int _index) {

        // When three boxes are checked and the clicked one is among them, the clicked box is
        // unchecked, the highest-index box still checked is unchecked, and the clicked box is
        // checked again. Example: with boxes 0, 1 and 3 checked and box 3 clicked, 3 goes off, the
        // scan from index 4 down finds 1 and clears it, and 3 comes back, leaving 0 and 3 checked.
        // With any other count nothing changes.
        if (getCheckedMainVlaueCount() == 3) {
            Boolean IsLastCheckedReset = false;
            if (m_arrChkChartOverLay[_index].isCheck())
            {
                m_arrChkChartOverLay[_index].setCheck(false);
                IsLastCheckedReset = true;
            }
            if (IsLastCheckedReset)
                changeCheckedMainValue(_index);
        }
    }

    private void changeCheckedMainValue(int _index) {
        // Scans downward from index 4, so the highest-index checked box is the one cleared; break
        // limits this to a single swap.
        for( int i = m_arrChkChartOverLay.length-1; i >=0 ; i-- )
        {
            if( m_arrChkChartOverLay[i].isCheck() )
            {
                m_arrChkChartOverLay[i].setCheck( false );
                m_arrChkChartOverLay[_index].setCheck( true );
                break;
            }
        }
    }

    private int getCheckedMainVlaueCount() {
        int count = 0;
        for (int i = 0; i < m_arrChkChartOverLay.length; i++) {
            if (m_arrChkChartOverLay[i].isCheck())
                count++;
        }
        return count;
    }

    private void setOverlayIndicator() {

        // Reset first so that unchecked boxes leave no stale bits. Example: MA and Envelope
        // checked give 1 | 4 = 5; all five checked give 31.
        mOverlayIndicator = 0;

        for (int i = 0; i < m_arrChkChartOverLay.length; i++) {
            if (m_arrChkChartOverLay[i].isCheck()) {
                mOverlayIndicator |= mOverlayList[i];
            }
        }
    }

    public void closePopup() {
        m_PopupWindow.close();
    }

    public void applyGlobalData() {

        // Clears every box and button first so that only the stored choices end up shown.
        for (int i = 0; i < m_arrChkChartOverLay.length; i++)
            m_arrChkChartOverLay[i].setCheck(false);

        for (int i = 0; i < m_arrBtnChartIndicator.length; i++) {
            changeButtonImage(false, m_arrBtnChartIndicator[i]);
        }

        // With nothing stored, the default of 1 checks only the first box.
        mOverlayIndicator = m_SharedPreference.getIntOrDefault("FXCHART_OVERLAYINDICATOR", 1 );

        for (int i = 0; i < m_arrChkChartOverLay.length; i++) {
            // This tests bit i of the mask, but the values in mOverlayList are not in box order:
            // bit 2 (value 4) belongs to box 4 and bit 4 (value 16) belongs to box 2, which is why
            // those two are swapped. Example: a stored 21 = 1 + 4 + 16 checks boxes 0, 4 and 2.
            int check_index = ((mOverlayIndicator >> i) & 1);
            if( check_index == 1 )
            {
                if( i == 2 )
                    m_arrChkChartOverLay[4].setCheck(true);
                else if( i == 4 )
                    m_arrChkChartOverLay[2].setCheck(true);
                else
                    m_arrChkChartOverLay[i].setCheck(true);
            }

        }

        // The default of 1 selects the second button. A stored value outside 0 to 5 leaves all six
        // unselected but is still reported.
        int subInd = m_SharedPreference.getIntOrDefault("FXCHART_INDICATOR", 1);
        for (int i = 0; i < m_arrBtnChartIndicator.length; i++) {
            if (subInd == i)
                changeButtonImage(true, m_arrBtnChartIndicator[i]);
            else
                changeButtonImage(false, m_arrBtnChartIndicator[i]);
        }

        // Reports the stored mask as read, not one rebuilt from the boxes.
        mOverLayListener.OnOverLay(mOverlayIndicator);
        mSubIndicatorListener.OnSubIndicator(subInd);

    }

    /*
         * @ 화면 오픈.
         */
    public void showPopup(int _BarsCenterX, int _BarsconHeight, int _BarsconWidth, int _marginLeft, boolean _isShowUP) {
        int startX = 0;
        int startY = 0;
        int height = 0;

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) m_LayoutCharIndexPopup.getLayoutParams();
        // The left edge is the given center x plus a scaled 5.
        startX += (_BarsCenterX + DisplayScale.scaleYPixel( 5 ));

        // In the upward case, the top offset is half of _BarsconWidth plus a scaled 10, the height
        // is 45% of screen height and the width is 80% of screen width. Otherwise screen width and
        // height swap roles, and the offset is _marginLeft minus 2. Example on a 1080 by 1920
        // screen: upward gives 864 by 864; otherwise the width is 1536 and the height is 464.
        if( _isShowUP )
        {
            startY += ( _BarsconWidth / 2 +  DisplayScale.scaleYPixel( 10 ) );
            height = (int) (JongmokUtil.getScreenHeight() * 0.45);
            lp.width  = (int) (JongmokUtil.getScreenWidth()  * 0.8);
        }
        else
        {
            height = (int) (JongmokUtil.getScreenWidth()  * 0.43);
            lp.width  = (int) (JongmokUtil.getScreenHeight() * 0.8);
            startY += (_marginLeft-2);
        }

        lp.height = height;
        lp.leftMargin = startX;
        // _BarsconHeight is the base of the top offset in both cases.
        lp.topMargin =  _BarsconHeight + startY;

        m_LayoutCharIndexPopup.setLayoutParams(lp);
        // Visibility must be restored here because popupSetting left the view invisible.
        setVisibility(View.VISIBLE);
        m_PopupWindow.show();
    }

}
