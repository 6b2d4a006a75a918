/*
 * Provides a chart setting popup that lets the user pick up to several overlay indicators through
 * five check buttons and one sub-indicator through six radio-like buttons. The view inflates its
 * own layout, wraps itself in an SUIPopup, and stays hidden until showPopup sizes and positions
 * the inner layout and shows it. Overlay choices are kept as a bit sum built from mOverlayList.
 * applyGlobalData restores both choices from the "CONF_JISOOCHART" preferences. Each change is
 * reported through OnOverLayListener and OnSubIndicatorListener, so both listeners must be
 * registered before applyGlobalData runs or any button is touched.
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

import privovik.lui.LLUICheckButton;
import privovik.sui.SUIButton;
import privovik.sui.SUICheckButton;
import privovik.sui.SUIPopup;

import unnamed.PreferenceStore;
import unnamed.JongmokUtil;
import unnamed.FontFactory;
import unnamed.DisplayScale;

public class JisuChart_IndexSettingPopup extends FrameLayout implements View.OnClickListener, LLUICheckButton.OnCheckButtonListener {

    /**
     * Created in popupSetting with this view as its content, so showing and closing this popup
     * shows and hides the whole view.
     */
    public SUIPopup				m_PopupWindow;
    public PreferenceStore			m_SharedPreference;

    /**
     * Check buttons in the order MA, Bollinger, SellingBand, BalanceCard, Envelope; index i maps
     * to the bit in mOverlayList[i].
     */
    public SUICheckButton			m_arrChkChartOverLay[] = new SUICheckButton[5];
    /**
     * Sub-indicator buttons in the order NONE, Volume, MACD, Stochastics, RSI, Disparity; the
     * array index is the value passed to OnSubIndicator.
     */
    public SUIButton				m_arrBtnChartIndicator[] = new SUIButton[6];
    public LinearLayout			m_LayoutCharIndexPopup;

    public interface OnOverLayListener{
        void OnOverLay(int overlayIndicator);
    }
    public OnOverLayListener mOverLayListener;
    public interface OnSubIndicatorListener{
        void OnSubIndicator(int subIndicator);
    }
    public OnSubIndicatorListener mSubIndicatorListener;


    /**
     * Acts like a radio group: only the clicked button gets the selected image, and every other
     * button is reset to unselected.
     */
    @Override
    public void onClick(View v) {
        for(int i=0; i<6; i++)
        {
            if(v.equals(m_arrBtnChartIndicator[i]))
            {
                changeButtonImage(true, m_arrBtnChartIndicator[i]);
                // The listener is dereferenced directly, so a click before
                // setOnSubIndicatorListener throws a NullPointerException.
                mSubIndicatorListener.OnSubIndicator(i);
            }
            else
            {
                changeButtonImage(false, m_arrBtnChartIndicator[i]);
            }
        }
    }

    public JisuChart_IndexSettingPopup(Context context) {
        super(context);
        initPopup();
    }

    /**
     * The order matters: the layout must be inflated before findViewById, and m_curDisplayResult
     * must be set before initOverLay, because the font and padding styling read it.
     */
    private void initPopup()
    {
        LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.v_chart_index_popup, this);
        m_curDisplayResult = getDisplayResult();
        initOverLay();
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        m_LayoutCharIndexPopup = (LinearLayout)findViewById(R.id.LayoutCharIndexPopup);


        popupSetting();

        // Runs after popupSetting has created m_PopupWindow, so the popup starts closed once the
        // view is attached to the message queue.
        post(new Runnable() {
            @Override
            public void run() {
                m_PopupWindow.close();
            }
        });

        // Loaded last; applyGlobalData depends on it and must not be called before construction
        // finishes.
        m_SharedPreference = App.getInstance().getDataManager().getViewSharedPreference().getViewSharedPreference("CONF_JISOOCHART");
    }

    // bit value per overlay check button (MA, Bollinger, SellingBand, BalanceCard, Envelope)
    public int[] mOverlayList = { 1, 2, 16, 8, 4 };
    /**
     * Bit sum of the checked overlays; rebuilt by setOverlayIndicator and restored by
     * applyGlobalData.
     */
    public int mOverlayIndicator = 0;

    public int m_curDisplayResult = 0;
    /**
     * Returns 480 only for an exact 480x800 display and 800 for every other size, for example
     * 720x1280.
     */
    private int getDisplayResult()
    {
        Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();

        if (width == 480 && height == 800)
            return 480;
        else
            return 800;

    }

    private void initOverLay()
    {
        m_arrChkChartOverLay[0] = (SUICheckButton)findViewById(R.id.ChkChartIndex_MA);
        m_arrChkChartOverLay[0].setTitleText("이동평균선");
        m_arrChkChartOverLay[0].setTextColorID(R.color.BLACK);
        m_arrChkChartOverLay[0].setListener(this);


        m_arrChkChartOverLay[1] = (SUICheckButton)findViewById(R.id.ChkChartIndex_Bollinger);
        m_arrChkChartOverLay[1].setTitleText("볼린져밴드");
        m_arrChkChartOverLay[1].setTextColorID(R.color.BLACK);
        m_arrChkChartOverLay[1].setListener(this);


        m_arrChkChartOverLay[2] = (SUICheckButton)findViewById(R.id.ChkChartIndex_SellingBand);
        m_arrChkChartOverLay[2].setTitleText("매물대차트");
        m_arrChkChartOverLay[2].setTextColorID(R.color.BLACK);
        m_arrChkChartOverLay[2].setListener(this);


        m_arrChkChartOverLay[3] = (SUICheckButton)findViewById(R.id.ChkChartIndex_BalanceCard);
        m_arrChkChartOverLay[3].setTitleText("일목균형표");
        m_arrChkChartOverLay[3].setTextColorID(R.color.BLACK);
        m_arrChkChartOverLay[3].setListener(this);


        m_arrChkChartOverLay[4] = (SUICheckButton)findViewById(R.id.ChkChartIndex_Envelope);
        m_arrChkChartOverLay[4].setTitleText("Envelope");
        m_arrChkChartOverLay[4].setTextColorID(R.color.BLACK);
        m_arrChkChartOverLay[4].setListener(this);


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

        // Styling runs after both arrays are filled, because both methods loop over every element.
        setBtnChartIndicator();
        setBtnChkChartOverLay();
    }


    /**
     * Swaps the left compound drawable between the selected and unselected images, scaled to 22x22
     * units.
     */
    private void changeButtonImage(boolean _check, SUIButton btn)
    {
        Drawable drawable = null;
        if(_check)
            drawable = getResources().getDrawable(R.drawable.c_option_btn_select);
        else
            drawable = getResources().getDrawable(R.drawable.c_option_btn_unselect);

        // setCompoundDrawables draws nothing unless bounds are set, so the bounds are required
        // here.
        drawable.setBounds(0, 0, DisplayScale.scaleXPixel(22), DisplayScale.scaleYPixel(22));
        btn.setCompoundDrawables(drawable, null, null, null);
    }



    private void popupSetting() {
        m_PopupWindow = new SUIPopup(getContext());
        m_PopupWindow.setStyle(SUIPopup.POPUP_STYLE_USER_DEFINE);
        m_PopupWindow.setView(this);
        m_PopupWindow.setBackgroundColor(Color.argb(0, 0, 0, 0));
        m_PopupWindow.setLocationBelowStatusBarForDefine(false);
        // The view stays invisible until showPopup makes it visible.
        setVisibility(View.INVISIBLE);
    }

    /**
     * Clears every control, then rebuilds the checks and the selection from the stored
     * preferences, then notifies both listeners.
     */
    public void applyGlobalData()
    {
        for(int i=0; i<5; i++)
        {
            m_arrChkChartOverLay[i].setCheck(false);
        }
        for(int i=0; i<6; i++)
        {
            changeButtonImage(false, m_arrBtnChartIndicator[i]);
        }

        // The default 1 checks only the moving-average button.
        mOverlayIndicator = m_SharedPreference.getIntOrDefault("JISUCHART_OVERLAYINDICATOR", 1);

        for(int i=0; i<5; i++)
        {
            // Bit position i is not array index i for two entries: bit 2 (value 4) belongs to
            // Envelope at index 4, and bit 4 (value 16) belongs to SellingBand at index 2,
            // matching mOverlayList. For example, a stored 19 (16+2+1) checks indexes 2, 1 and 0.
            if(((mOverlayIndicator >> i) & 1) == 1 )
            {
                if(i == 2)
                    m_arrChkChartOverLay[4].setCheck(true);
                else if(i== 4)
                    m_arrChkChartOverLay[2].setCheck(true);
                else
                m_arrChkChartOverLay[i].setCheck(true);
            }
        }

        // The default 1 selects the Volume button; a stored value outside 0 to 5 leaves every
        // button unselected but is still reported to the listener.
        int globalTarget = m_SharedPreference.getIntOrDefault("JISUCHART_INDICATOR", 1);
        for(int i=0; i<6; i++)
        {
            if(globalTarget == i)
                changeButtonImage(true, m_arrBtnChartIndicator[i]);
            else
                changeButtonImage(false, m_arrBtnChartIndicator[i]);
        }

        mOverLayListener.OnOverLay(mOverlayIndicator);
        mSubIndicatorListener.OnSubIndicator(globalTarget);

    }




    /**
     * Only acts when exactly three overlays are checked and the current one is among them. For
     * example, with 0, 1 and 3 checked and current 3, it clears 3, then changeCheckedMainValue
     * clears 1 and rechecks 3, leaving 0 and 3.
     */
    private void setCheckedCheckbox(int currentCheck)
    {
        int checkCount = getCheckedMainVlaueCount();
        if(checkCount == 3)
        {
            Boolean changeVal = false;
            if(m_arrChkChartOverLay[currentCheck].isCheck())
            {
                m_arrChkChartOverLay[currentCheck].setCheck(false);
                changeVal = true;
            }
            if(changeVal)
            {
                changeCheckedMainValue(currentCheck);
            }
        }
    }

    /**
     * Scans from the highest index down, clears the first checked button it finds, and checks the
     * button at add.
     */
    private void changeCheckedMainValue(int add)
    {
        for(int i=4; i>=0; i--)
        {
            if(m_arrChkChartOverLay[i].isCheck())
            {
                m_arrChkChartOverLay[i].setCheck(false);
                m_arrChkChartOverLay[add].setCheck(true);
                break;
            }
        }
    }

    private int getCheckedMainVlaueCount()
    {
        int sizeCount = 0;

        for(int i=0; i<5; i++)
        {
            Boolean bchk = m_arrChkChartOverLay[i].isCheck();
            if(bchk) sizeCount++;
        }

        return sizeCount;
    }

    /**
     * ORs the bit of each checked button; MA and Envelope checked give 1 | 4 = 5.
     */
    private void setOverlayIndicator()
    {
        mOverlayIndicator = 0;
        for(int i=0; i<5; i++)
        {
            if(m_arrChkChartOverLay[i].isCheck())
                mOverlayIndicator |= mOverlayList[i];
        }
    }


    /**
     * Only buttons in m_arrChkChartOverLay react; the limit is applied before the bit sum is
     * rebuilt and reported.
     */
    @Override
    public void onCheck(LLUICheckButton button, boolean which) {
        for(int i=0; i<5; i++)
        {
            if(button.equals(m_arrChkChartOverLay[i]))
            {
                setCheckedCheckbox(i);
                setOverlayIndicator();
                mOverLayListener.OnOverLay(mOverlayIndicator);
                return;
            }
        }
    }


    public void closePopup() {
        m_PopupWindow.close();
    }

    private void setBtnChkChartOverLay()
    {
        // The 480x800 case uses a larger font than other displays; only the other displays get a
        // left padding of 15 raw pixels.
        if(m_curDisplayResult == 480)
        {
            for(int i=0; i<m_arrChkChartOverLay.length; i++)
            {
                m_arrChkChartOverLay[i].setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                m_arrChkChartOverLay[i].setFont(FontFactory.getFont(12));
            }
        }else
        {
            for(int i=0; i<m_arrChkChartOverLay.length; i++)
            {
                m_arrChkChartOverLay[i].setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                m_arrChkChartOverLay[i].setFont(FontFactory.getFont(10));
                m_arrChkChartOverLay[i].setPadding(15, 0, 0, 0);
            }
        }
    }




    private void setBtnChartIndicator()
    {
        if(m_curDisplayResult == 480)
        {
            for(int i=0; i<m_arrBtnChartIndicator.length; i++)
            {
                m_arrBtnChartIndicator[i].setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                m_arrBtnChartIndicator[i].setFont(FontFactory.getFont(12));
            }
        }else
        {
            for(int i=0; i<m_arrBtnChartIndicator.length; i++)
            {
                m_arrBtnChartIndicator[i].setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                m_arrBtnChartIndicator[i].setFont(FontFactory.getFont(10));
            }

        }
    }


    /**
     * Places the inner layout at the given data point and sizes it as a fraction of the screen;
     * the returned layout params must be LinearLayout params, otherwise the cast throws.
     */
    public void showPopup(int dataX, int dataY, int width, int height, boolean isLand) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) m_LayoutCharIndexPopup.getLayoutParams();
        params.leftMargin = dataX + DisplayScale.scaleYPixel(5);

        int yOffset = 0;
        if(isLand)
        {
            yOffset = DisplayScale.scaleYPixel(10);
            // Landscape takes 45% of the screen height and 80% of the screen width.
            params.height = (int) (JongmokUtil.getScreenHeight() * 0.45d);
            params.width = (int) (JongmokUtil.getScreenWidth() * 0.80d);
        }
        else {
            yOffset = DisplayScale.scaleYPixel(8);
            // In portrait the screen width and height are used swapped: the height is 43% of the
            // width and the width is 80% of the height.
            params.height = (int) (JongmokUtil.getScreenWidth() * 0.43d);
            params.width = (int) (JongmokUtil.getScreenHeight() * 0.80d);
        }

        // Uses half of the width argument. For example, dataY 100 and width 60 give 130 plus the
        // scaled offset.
        params.topMargin = dataY + (width / 2) +yOffset;
        m_LayoutCharIndexPopup.setLayoutParams(params);


        setVisibility(View.VISIBLE);
        m_PopupWindow.show();
    }

    public void setOnOverLayListener(OnOverLayListener _listener)
    {
        mOverLayListener = _listener;
    }

    public void setOnSubIndicatorListener(OnSubIndicatorListener _listener)
    {
        mSubIndicatorListener = _listener;
    }
}
