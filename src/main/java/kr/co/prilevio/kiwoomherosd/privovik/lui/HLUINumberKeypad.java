/*
 * A numeric keypad popup that builds a value in the shared StringBuffer currentNumber and reports
 * it through OnLUINormalKeypadListener. A caller sets options such as order type, limits and
 * listener, then calls showKeypad, which loads the buffer, renders it with setInput, shows or
 * hides keys and side panels with setType, and opens the popup with onView. Every key press goes
 * to onClick, which picks one inputType routine by m_Type, handles confirm, cancel, backspace and
 * clear itself, and re-renders through setInput. The stock volume type keeps a quantity field and
 * an amount field; m_bIsVolume decides which one the keys edit, and calStockVolumePrice derives
 * the other. The stock price type can add a tick list built from the selected item's limit prices
 * and a layout that follows device orientation.
 */
package kr.co.prilevio.kiwoomherosd.privovik.lui;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.hardware.SensorManager;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.R;

import privovik.lui.LLUIButton;
import privovik.lui.LLUIRadioButton;
import privovik.lui.LLUIRadioButtonParam;
import privovik.popup.LUINotiPopup;
import privovik.sui.SUIButton;
import privovik.sui.SUILabel;
import privovik.sui.SUIPopup;
import privovik.sui.SUIRadioButton;

import unnamed.NumberFormatter;
import unnamed.StringDecoder;
import unnamed.JongmokUtil;
import unnamed.FontFactory;
import unnamed.DisplayScale;
import unnamed.ColorPalette;

/**
 * The view is its own click listener for every key and the limit labels, and its own item listener
 * for both list views, so onClick and onItemClick are the only entry points for input; they tell
 * the sender apart by reference equality.
 */
public class HLUINumberKeypad extends RelativeLayout implements View.OnClickListener, AdapterView.OnItemClickListener {

    public static final int EXCHANGE_NORMAL = 0; //국내
    public static final int EXCHANGE_USA = 1; //해외 미국
    public static final int EXCHANGE_JPY = 2; //해외 일본

    /**
     * The order type is stored in m_iJumunType through setJumunType. JUMUN_RESERVE makes
     * getJongmokJoengbo skip reloading max, min and base prices, and any type other than
     * JUMUN_BASE pins the stock layouts to portrait in setLayoutForStockStyle.
     */
    public static final int JUMUN_BASE = 0; // 주문을 사용하는경우
    public static final int JUMUN_RESERVE = 1; // 주문 예약
    public static final int JUMUN_OVERTIME = 2; // 시간외

    /**
     * With MARKET_BASE_VOL10, getDevideVolume rounds divided quantities down to a multiple of ten
     * in some cases; initLUINormalKeypad starts with MARKET_BASE_VOL1, which leaves them
     * unchanged.
     */
    public static final int MARKET_BASE_VOL10 = 0;
    public static final int MARKET_BASE_VOL1 = 1;

    /**
     * The keypad type passed to showKeypad becomes m_Type. Three switches read it: setType decides
     * which keys and panels are visible, onClick picks the input routine, and setInput picks how
     * the buffer is rendered.
     */
    public static final int KEYPAD_NORMAL_NONE = 0;
    public static final int KEYPAD_NORMAL_ACCOUNT = 1;
    public static final int KEYPAD_NORMAL_PASSWORD = 2;
    public static final int KEYPAD_JUMUN_VOLUME = 3;
    public static final int KEYPAD_JUMUN_VOLUME_NOSP = 4;
    public static final int KEYPAD_JUMUN_PRICE_MEASU = 5;
    public static final int KEYPAD_JUMUN_PRICE_MEASU_P = 6;
    public static final int KEYPAD_JUMUN_PRICE_MEADO = 7;
    public static final int KEYPAD_JUMUN_PRICE_MEADO_M = 8;
    public static final int KEYPAD_HWANJEON_NONE = 9;
    public static final int KEYPAD_NORMAL_WITH_LENGTH = 10;
    public static final int KEYPAD_STOCK_JUMUN_VOLUME = 11;
    public static final int KEYPAD_STOCK_JUMUN_PRICE = 12;
    public static final int KEYPAD_NORMAL_POINT = 13;
    public static final int KEYPAD_NORMAL_PLUSMINUS = 14;
    public static final int KEYPAD_NORMAL_CHART = 15;
    public static final int KEYPAD_IPCHULKUM = 16;


    /**
     * Static, so one value is shared by every keypad instance; in this class it is only read back
     * through getMaxVolume.
     */
    public static int mMaxVolume = 30;
    public static int getMaxVolume() {
        return mMaxVolume;
    }

    /**
     * onKeypadComplete gets true with the chosen text on confirm, on a list or row pick and on a
     * limit label tap, and gets false on cancel. onKeypadSpacial is fired by the special key in
     * the volume and price routines, before any local handling of that key.
     */
    public interface OnLUINormalKeypadListener {
        public abstract void onKeypadComplete(HLUINumberKeypad numberKeypad, boolean _value, String _string);
        public abstract void onKeypadSpacial(HLUINumberKeypad numberKeypad, boolean _value);
    }

    /**
     * Because the layout is inflated with this view as the attached root, the field refers to this
     * same RelativeLayout; it is also handed to mPopupWindow as the popup's content.
     */
    public RelativeLayout m_viNumberKeypad;
    public SUIPopup mPopupWindow;

    public TextView inputTextView;
    /**
     * Each array holds one text view per price list row. All 49 rows are created in
     * initLUINormalKeypad, and setPriceValue writes the price into mPriceView and the step label
     * into mPipView.
     */
    public TextView mPriceView[];
    public TextView mPipView[];
    public SUILabel m_SckVolInputVolume;
    public SUILabel m_SckVolInputPrice;
    public SUIButton m_TextViewNormal;
    public SUIButton m_number_0, m_number_1, m_number_2, m_number_3, m_number_4, m_number_5, m_number_6, m_number_7, m_number_8, m_number_9, m_number_00, m_number_000, m_number_dot,
            m_number_backspace, m_number_confirm, m_number_cancle, m_number_clear, m_number_up, m_number_down, m_number_spacial, m_number_PlusMinus;

    public SUIButton m_BtnSckVolUp, m_BtnSckVolDown;
    public SUIButton m_BtnStkVol2, m_BtnStkVol3,m_BtnStkVol4,m_BtnStkVol5,m_BtnStkVol1man, m_BtnStkVol10man, m_BtnStkVol50man, m_BtnStkVol100man;

    public View inputUpperView;
    public LinearLayout m_LayoutPriceHigh, m_LayoutPriceLow, m_LayoutKeypad, m_HelpPopupLayout, m_LayoutLeft, m_LayoutBasicBack,m_LayoutCenter,m_LayoutLogo;
    public FrameLayout m_LayoutStkVolBtn;
    public LinearLayout m_LayoutStkVolBtnVolume, m_LayoutStkVolBtnPrice;
    public LinearLayout m_LayoutNormalInput, m_LayoutStkVolRow1, m_LayoutStkVolRow2, m_LayoutStkVolRow3, m_LayoutStkVolInput, m_LayoutStkInput, m_LayoutStockPrice, m_LayoutHelpPopup;
    public LinearLayout[] mPriceListViewRows;
    public TextView m_jumunPrice, m_jumunPriceText;
    /**
     * The value being typed. Many routines replace the reference with a new StringBuffer instead
     * of editing it, so other code must read the field again after any input call and never keep
     * the old reference.
     */
    public StringBuffer currentNumber;
    /**
     * m_maxLength is checked before a key is applied, so keys that append two or three characters
     * can pass it unless the routine trims afterwards. m_maxLen1 and m_maxLen2 are the integer and
     * fraction digit limits used only by KEYPAD_NORMAL_POINT.
     */
    public int m_Type, m_maxLength, m_maxLen1, m_maxLen2;
    /**
     * The length cap used by inputTypeStkVolume while the amount field is active (m_bIsVolume
     * false); the quantity field uses m_maxLength instead.
     */
    public int m_MaxVolLeng = 11;
    public LinearLayout m_jumunVolumeView;
    public ListView m_jumunVolumeList, m_ListViewPrice;
    /**
     * Items shown by m_jumunVolumeList; onItemClick sends the string at the tapped position.
     */
    public ArrayList<String> m_jumunVolumeListArray;
    /**
     * One two-element entry per price list row, price text first; onClick sends element 0 of the
     * tapped row. initLUINormalKeypad pre-fills 49 entries so that setPriceValue can use set() by
     * index.
     */
    public ArrayList<String[]> m_jumunPriceListArray;
    /**
     * Rows of the stock tick list as {price, sign marker, rate}; makeTickList replaces the whole
     * list and onItemClick reads element 0.
     */
    public ArrayList<String[]> m_arrTickList;
    public RelativeLayout m_jumunPricelistView;
    public View m_jumunView, m_VolBg;
    public String listFormat, titleText;
    public ImageView mPriceListViewBG;
    public ScrollView mPriceListScrollView;
    public LinearLayout mPriceListView;
    public TickListAdapter m_TickListAdapter;
    /**
     * Set by showKeypad and setKeypad. The first digit, dot, 00 or 000 key pressed afterwards
     * empties the preset buffer, so typing replaces the shown value instead of extending it; any
     * key press clears the flag.
     */
    public boolean mCheckNumberKey;
    /**
     * Format string chosen by setOption and used by setPriceValue for the base price and every
     * list row.
     */
    public String mValueFormat;
    /**
     * Holds -1 until setOption first runs. Value 1 or 2 selects the fraction limit in isDotLimit
     * and the format used by the up and down keys; any other value uses the default branch.
     */
    public int m_option;
    /**
     * Step for the up and down keys in the non-stock price types and the spacing of the price
     * list. It starts at 0.0001; setOption sets 0.0001 for option 1 and 0.01 for option 2 and
     * leaves it unchanged for option 0.
     */
    public Double m_Pip;
    /**
     * Base of the price list in setPriceValue: 0.0 for the four KEYPAD_JUMUN_PRICE types, the
     * parsed price for other types, and unchanged for KEYPAD_STOCK_JUMUN_PRICE.
     */
    public Double number;

    public SUILabel m_LabVolTitle1, m_LabVolTitle2, m_LabVolTitle3, m_LabVolTitle4, m_LabVolTitle5, m_LabVolTitle6;
    public SUILabel m_LabVolLandTitle1, m_LabVolLandTitle2, m_LabVolLandTitle3, m_LabVolLandTitle4;
    public SUILabel m_SckVolPrice;
    public SUIRadioButton m_RabtnSckVol;

    public SUILabel m_LabPriceHigh, m_LabPriceLow, m_LabTitleHigh, m_LabTitleLow;
    /**
     * m_iMinPrice and m_iMaxPrice clamp the stock price up and down keys and bound the tick list;
     * m_iPriceBase is the reference for tick rates and for tens rounding; m_iPriceCurrent marks
     * the highlighted tick row and is restored by the special key.
     */
    public int m_iMarketType, m_iMinPrice, m_iMaxPrice, m_iPriceBase, m_iPriceCurrent, m_iJumunType, m_iJongmokGubun;
    /**
     * Step for the stock volume up and down keys, set by setPointValue. When it is above 1,
     * calStockVolumePrice also rounds a derived quantity down to a multiple of ten.
     */
    public int m_iVolMove = 1;
    /**
     * m_bIsVolume true means keys edit the quantity and the amount is derived; false means the
     * reverse. m_bNonZero makes confirm refuse zero. m_bELW is the result of getJongmokJoengbo for
     * the stock price type; it replaces min and max clamping with a floor at zero.
     */
    public boolean m_bIsVolume, m_bNonZero, m_bIsPortrait, m_bELW;
    /**
     * Recreated on each setSensorDedigator call; closeView disables it so rotation after closing
     * does not relayout the popup.
     */
    public OrientationEventListener m_Oel;
    public SUIButton m_BtnSckVolHelp, m_BtnSckVolHelpLan, m_BtnHelpPopupColse;
    public SUILabel m_HelpPopupTitle, m_HelpPopupText;
    public OnLUINormalKeypadListener normalKeypadListener;

    /**
     * Index in m_arrTickList of the row equal to m_iPriceCurrent, set by makeTickList and used to
     * scroll that row near the top of the list.
     */
    public int m_iCurrentIndex;


    /**
     * Lower bound for the volume down keys; -1 means no bound beyond the floor at zero.
     */
    public int mMinVolume = -1;

    /**
     * The layout is inflated and every view is bound before the popup is created, because setView
     * needs the inflated root and initLUINormalKeypad looks up views through m_viNumberKeypad.
     */
    public HLUINumberKeypad(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater li = (LayoutInflater) context.getSystemService(StringDecoder.decode(-1314955764, new byte[]{}, 917434792, -214905250, 643787647));
        // With a non-null root, inflate attaches the layout to this view and returns that root.
        m_viNumberKeypad = (RelativeLayout) li.inflate(R.layout.c_hluinomalkeypad, this);
        initLUINormalKeypad();
        mPopupWindow = new SUIPopup(getContext());
        mPopupWindow.setStyle(SUIPopup.POPUP_STYLE_USER_DEFINE);
        mPopupWindow.setView(m_viNumberKeypad);
        // Zero is accepted on confirm unless a caller later calls setNonZero(true).
        m_bNonZero = false;
    }

    /**
     * Drops one leading character when the whole buffer parses to zero, so a digit typed after "0"
     * replaces it: "0" plus 5 becomes "5". A lone "-" is kept so a sign can come before digits,
     * and a zero whose second character equals the string isFindDot searches for is kept. Anything
     * else must parse with Double.valueOf, or a NumberFormatException leaves this method.
     */
    private StringBuffer checkZero(StringBuffer _stbNumber) {
        if (_stbNumber.length() < 1) {
            return _stbNumber;
        }
        if (_stbNumber.length() == 1 && _stbNumber.charAt(0) == '-') {
            return _stbNumber;
        }
        if (Double.valueOf(String.valueOf(_stbNumber)).doubleValue() == 0.0) {
            if (_stbNumber.length() > 1 && _stbNumber.substring(1, 2).equals(StringDecoder.decode(-717730439, 894031289, new byte[]{}, -917453794))) {
                return _stbNumber;
            }
            // Only the first character is removed, so "00" becomes "0", not empty.
            _stbNumber.delete(0, 1);
        }
        return _stbNumber;
    }

    /**
     * Compares each one-character substring with the same decoded string used by checkZero and
     * isDotLimit; an empty buffer returns false.
     */
    private Boolean isFindDot(StringBuffer _stsCurrentNumber) {
        if (_stsCurrentNumber.length() < 1) {
            return false;
        }
        for (int a = 0; a < _stsCurrentNumber.length(); a++) {
            if (_stsCurrentNumber.substring(a, a + 1).equals(StringDecoder.decode(-717730439, 894031289, new byte[]{}, -917453794))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true when the characters from the separator to the end number more than DotLimit,
     * counting the separator itself. With option 2 (limit 3), "1.23" gives 4 minus 1, which is 3
     * and not over, so a fourth character is allowed; "1.234" gives 4 and blocks further entry.
     * inputTypePrice checks this before applying a key, so option 2 allows three fraction digits
     * and option 1 allows five.
     */
    private Boolean isDotLimit(StringBuffer _stsCurrentNumber) {
        if (_stsCurrentNumber.length() < 1) {
            return false;
        }
        int DotLimit = 100;
        switch (m_option) {
            case 1: {
                DotLimit = 5;
            }
            break;
            case 2: {
                DotLimit = 3;
            }
            break;
            case 0:
            default: {
                // 100 lets the fraction grow until m_maxLength stops it.
                DotLimit = 100;
            }
            break;
        }

        for (int a = 0; a < _stsCurrentNumber.length(); a++) {
            if (_stsCurrentNumber.substring(a, a + 1).equals(StringDecoder.decode(-717730439, 894031289, new byte[]{}, -917453794))) {
                if (_stsCurrentNumber.length() - a > DotLimit) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The price list is scrolled back to its first row on every show, so a reopened keypad does
     * not keep the old scroll position.
     */
    private void onView() {
        mPriceListScrollView.scrollTo(0, 0);
        mPopupWindow.setVisibility(View.VISIBLE);
        mPopupWindow.show();
    }

    /**
     * The null checks let this run before any orientation listener exists; it is reached from
     * confirm, cancel, list and row picks, limit labels and the radio notices.
     */
    public void closeView() {
        if (m_Oel != null)
            m_Oel.disable();
        if (mPopupWindow != null)
            mPopupWindow.close();
    }

    private void initLUINormalKeypad() {
        // setOnClickListener makes a view clickable even with a null listener, so taps on the
        // foreground panel are consumed and do not reach normalkeypad_close_bg behind it.
        m_viNumberKeypad.findViewById(R.id.normalkeypad_bg).setOnClickListener((OnClickListener) null);
        // Taps on the surrounding area go to onClick, which only re-renders the value for this
        // view and does not close.
        m_viNumberKeypad.findViewById(R.id.normalkeypad_close_bg).setOnClickListener(this);

        // Looked up through this view rather than m_viNumberKeypad; both are the same root, so the
        // result is the same.
        m_LayoutBasicBack = (LinearLayout) findViewById(R.id.normalkeypad_fg);
        m_LayoutNormalInput = (LinearLayout) m_viNumberKeypad.findViewById(R.id.keypad_normal_input);
        inputUpperView = m_viNumberKeypad.findViewById(R.id.keypad_normal_input_upperview);
        m_TextViewNormal = (SUIButton) m_viNumberKeypad.findViewById(R.id.normalkeypad_textview);
        m_TextViewNormal.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        m_TextViewNormal.setFont(FontFactory.getFont(16));
        m_TextViewNormal.setOnClickListener(this);
        m_LayoutKeypad = (LinearLayout) m_viNumberKeypad.findViewById(R.id.tablelayout);
        m_LayoutLeft = (LinearLayout) m_viNumberKeypad.findViewById(R.id.normalkeypad_landview);
        m_LayoutCenter = (LinearLayout) m_viNumberKeypad.findViewById(R.id.normalkeypad_view);
        m_LayoutLogo = (LinearLayout) m_viNumberKeypad.findViewById(R.id.normalkeypad_land_logoview);
        // Each key gets this class as its listener; onClick identifies keys only by comparing the
        // View reference with these fields.
        m_number_0 = (SUIButton) m_viNumberKeypad.findViewById(R.id.normalkeypad_nb0);
        m_number_0.setOnClickListener(this);
        m_number_0.setFont(FontFactory.getFont(26));
        m_number_0.setTextColorID(R.color.CalcuTextColorBlue);
        m_number_1 = (SUIButton) m_viNumberKeypad.findViewById(R.id.normalkeypad_nb1);
        m_number_1.setOnClickListener(this);
        m_number_1.setFont(FontFactory.getFont(26));
        m_number_1.setTextColorID(R.color.CalcuTextColorBlue);
        m_number_2 = (SUIButton) m_viNumberKeypad.findViewById(R.id.normalkeypad_nb2);
        m_number_2.setOnClickListener(this);
        m_number_2.setFont(FontFactory.getFont(26));
        m_number_2.setTextColorID(R.color.CalcuTextColorBlue);
        m_number_3 = (SUIButton) m_viNumberKeypad.findViewById(R.id.normalkeypad_nb3);
        m_number_3.setOnClickListener(this);
        m_number_3.setFont(FontFactory.getFont(26));
        m_number_3.setTextColorID(R.color.CalcuTextColorBlue);
        m_number_4 = (SUIButton) m_viNumberKeypad.findViewById(R.id.normalkeypad_nb4);
        m_number_4.setOnClickListener(this);
        m_number_4.setFont(FontFactory.getFont(26));
        m_number_4.setTextColorID(R.color.CalcuTextColorBlue);
        m_number_5 = (SUIButton) m_viNumberKeypad.findViewById(R.id.normalkeypad_nb5);
        m_number_5.setOnClickListener(this);
        m_number_5.setFont(FontFactory.getFont(26));
        m_number_5.setTextColorID(R.color.CalcuTextColorBlue);
        m_number_6 = (SUIButton) m_viNumberKeypad.findViewById(R.id.normalkeypad_nb6);
        m_number_6.setOnClickListener(this);
        m_number_6.setFont(FontFactory.getFont(26));
        m_number_6.setTextColorID(R.color.CalcuTextColorBlue);
        m_number_7 = (SUIButton) m_viNumberKeypad.findViewById(R.id.normalkeypad_nb7);
        m_number_7.setOnClickListener(this);
        m_number_7.setFont(FontFactory.getFont(26));
        m_number_7.setTextColorID(R.color.CalcuTextColorBlue);
        m_number_8 = (SUIButton) m_viNumberKeypad.findViewById(R.id.normalkeypad_nb8);
        m_number_8.setOnClickListener(this);
        m_number_8.setFont(FontFactory.getFont(26));
        m_number_8.setTextColorID(R.color.CalcuTextColorBlue);
        m_number_9 = (SUIButton) m_viNumberKeypad.findViewById(R.id.normalkeypad_nb9);
        m_number_9.setOnClickListener(this);
        m_number_9.setFont(FontFactory.getFont(26));
        m_number_9.setTextColorID(R.color.CalcuTextColorBlue);
        m_number_up = (SUIButton) m_viNumberKeypad.findViewById(R.id.normalkeypad_up);
        m_number_up.setOnClickListener(this);
        m_number_down = (SUIButton) m_viNumberKeypad.findViewById(R.id.normalkeypad_dwon);
        m_number_down.setOnClickListener(this);
        m_number_spacial = (SUIButton) m_viNumberKeypad.findViewById(R.id.normalkeypad_spacial);
        m_number_spacial.setOnClickListener(this);
        m_number_spacial.setFont(FontFactory.getFont(19));
        m_number_spacial.setTextColorID(R.color.CalcuTextColorBlue);
        m_number_PlusMinus = (SUIButton) m_viNumberKeypad.findViewById(R.id.normalkeypad_plusMinus);
        m_number_PlusMinus.setOnClickListener(this);
        m_number_PlusMinus.setFont(FontFactory.getFont(26));
        m_number_PlusMinus.setTextColorID(R.color.CalcuTextColorBlue);
        m_number_00 = (SUIButton) m_viNumberKeypad.findViewById(R.id.normalkeypad_nb00);
        m_number_00.setOnClickListener(this);
        m_number_00.setFont(FontFactory.getFont(26));
        m_number_00.setTextColorID(R.color.CalcuTextColorBlue);
        m_number_dot = (SUIButton) m_viNumberKeypad.findViewById(R.id.normalkeypad_nbdot);
        m_number_dot.setOnClickListener(this);
        m_number_dot.setFont(FontFactory.getFont(26));
        m_number_dot.setTextColorID(R.color.CalcuTextColorBlue);
        m_number_000 = (SUIButton) m_viNumberKeypad.findViewById(R.id.normalkeypad_nb000);
        m_number_000.setOnClickListener(this);
        m_number_000.setFont(FontFactory.getFont(26));
        m_number_000.setTextColorID(R.color.CalcuTextColorBlue);
        m_number_backspace = (SUIButton) m_viNumberKeypad.findViewById(R.id.normalkeypad_back);
        m_number_backspace.setOnClickListener(this);
        m_number_backspace.setFont(FontFactory.getFont(26));
        m_number_backspace.setTextColorID(R.color.CalcuTextColorBlue);
        m_number_clear = (SUIButton) m_viNumberKeypad.findViewById(R.id.normalkeypad_clear);
        m_number_clear.setOnClickListener(this);
        m_number_clear.setFont(FontFactory.getFont(19));
        m_number_clear.setTextColorID(R.color.CalcuTextColorBlue);
        m_number_confirm = (SUIButton) m_viNumberKeypad.findViewById(R.id.normalkeypad_confirm);
        m_number_confirm.setTextColorID(R.color.white);
        m_number_confirm.setOnClickListener(this);
        m_number_confirm.setFont(FontFactory.getFont(22));
        m_number_cancle = (SUIButton) m_viNumberKeypad.findViewById(R.id.normalkeypad_close);
        m_number_cancle.setTextColorID(R.color.white);
        m_number_cancle.setOnClickListener(this);
        m_number_cancle.setFont(FontFactory.getFont(22));


        m_jumunView = m_viNumberKeypad.findViewById(R.id.normalkeypad_spview);
        m_jumunVolumeView = (LinearLayout) m_viNumberKeypad.findViewById(R.id.normalkeypad_volume);
        m_jumunVolumeList = (ListView) m_viNumberKeypad.findViewById(R.id.normalkeypad_volumelist);
        m_jumunVolumeList.setOnItemClickListener(this);
        m_jumunVolumeList.setScrollingCacheEnabled(false);
        m_jumunVolumeListArray = new ArrayList();
        m_jumunPriceText = (TextView) m_viNumberKeypad.findViewById(R.id.normalkeypad_pricetext);
        m_jumunPrice = (TextView) m_viNumberKeypad.findViewById(R.id.normalkeypad_pricevalue);
        m_jumunPricelistView = (RelativeLayout) m_viNumberKeypad.findViewById(R.id.normalkeypad_price);
        m_jumunPriceListArray = new ArrayList();
        // Defaults before any showKeypad: plain type, a 30-character limit, m_option unset at -1
        // so the first setOption call is always applied, and the smallest price step.
        currentNumber = new StringBuffer();
        m_Type = KEYPAD_NORMAL_NONE;
        m_maxLength = 30;
        m_option = -1;
        m_Pip = 0.0001;
        mPriceListViewBG = (ImageView) m_viNumberKeypad.findViewById(R.id.normalkeypad_pricelist_view_bg);
        mPriceListScrollView = (ScrollView) m_viNumberKeypad.findViewById(R.id.normalkeypad_pricelist_scrollview);
        mPriceListView = (LinearLayout) m_viNumberKeypad.findViewById(R.id.normalkeypad_pricelist_view);
        // Fixed at 49 rows. The loop below, the row scan in onClick and the 3 to 51 offset loop in
        // setPriceValue all rely on this size.
        mPriceListViewRows = new LinearLayout[49];
        mPriceView = new TextView[49];
        mPipView = new TextView[49];

        m_VolBg = m_viNumberKeypad.findViewById(R.id.normalkeypad_stock_bg);
        m_LabVolTitle1 = (SUILabel) m_viNumberKeypad.findViewById(R.id.keypad_stockvolume_title1);
        m_LabVolTitle1.setTextColorID(R.color.CalcuGray1);
        m_LabVolTitle1.setFont(FontFactory.getFont(16));
        m_LabVolTitle2 = (SUILabel) m_viNumberKeypad.findViewById(R.id.keypad_stockvolume_title2);
        m_LabVolTitle2.setTextColorID(R.color.CalcuGray1);
        m_LabVolTitle2.setFont(FontFactory.getFont(16));
        m_LabVolTitle3 = (SUILabel) m_viNumberKeypad.findViewById(R.id.keypad_stockvolume_title3);
        m_LabVolTitle3.setTextColorID(R.color.CalcuGray1);
        m_LabVolTitle3.setFont(FontFactory.getFont(16));
        m_LabVolTitle4 = (SUILabel) m_viNumberKeypad.findViewById(R.id.keypad_stockvolume_title4);
        m_LabVolTitle4.setTextColorID(R.color.CalcuGray1);
        m_LabVolTitle4.setFont(FontFactory.getFont(16));
        m_LabVolTitle5 = (SUILabel) m_viNumberKeypad.findViewById(R.id.keypad_stockvolume_title5);
        m_LabVolTitle5.setTextColorID(R.color.CalcuGray1);
        m_LabVolTitle5.setFont(FontFactory.getFont(16));
        m_LabVolTitle6 = (SUILabel) m_viNumberKeypad.findViewById(R.id.keypad_stockvolume_title6);
        m_LabVolTitle6.setTextColorID(R.color.CalcuGray1);
        m_LabVolTitle6.setFont(FontFactory.getFont(16));


        m_LabVolLandTitle1 = (SUILabel) m_viNumberKeypad.findViewById(R.id.keypad_stockvolume_land_title1);
        m_LabVolLandTitle1.setTextColorID(R.color.CalcuGray1);
        m_LabVolLandTitle1.setFont(FontFactory.getFont(16));
        m_LabVolLandTitle2 = (SUILabel) m_viNumberKeypad.findViewById(R.id.keypad_stockvolume_land_title2);
        m_LabVolLandTitle2.setTextColorID(R.color.CalcuGray1);
        m_LabVolLandTitle2.setFont(FontFactory.getFont(16));
        m_LabVolLandTitle3 = (SUILabel) m_viNumberKeypad.findViewById(R.id.keypad_stockvolume_land_title3);
        m_LabVolLandTitle3.setTextColorID(R.color.CalcuGray1);
        m_LabVolLandTitle3.setFont(FontFactory.getFont(16));
        m_LabVolLandTitle4 = (SUILabel) m_viNumberKeypad.findViewById(R.id.keypad_stockvolume_land_title4);
        m_LabVolLandTitle4.setTextColorID(R.color.CalcuGray1);
        m_LabVolLandTitle4.setFont(FontFactory.getFont(16));

        m_LayoutStockPrice = (LinearLayout) m_viNumberKeypad.findViewById(R.id.keypad_stock_price_layout);
        m_LayoutPriceHigh = (LinearLayout) m_viNumberKeypad.findViewById(R.id.keypad_stock_price_high_layout);
        m_LabPriceHigh = (SUILabel) m_viNumberKeypad.findViewById(R.id.keypad_stock_price_high_label);
        m_LabPriceHigh.setFormatter(1);
        m_LabPriceHigh.setOnClickListener(this);
        m_LabTitleHigh = (SUILabel) m_viNumberKeypad.findViewById(R.id.keypad_stock_price_high_title);
        m_LabTitleHigh.setTextColorID(R.color.red);
        m_ListViewPrice = (ListView) m_viNumberKeypad.findViewById(R.id.keypad_stock_price_list);
        m_ListViewPrice.setBackgroundResource(R.color.WHITE);
        m_ListViewPrice.setSelector(R.color.TRANSPARENT);
        m_ListViewPrice.setScrollingCacheEnabled(false);
        m_ListViewPrice.setOnItemClickListener(this);
        // Replaced by makeTickList when the stock price type builds its list.
        m_arrTickList = new ArrayList<>();
        m_LayoutPriceLow = (LinearLayout) m_viNumberKeypad.findViewById(R.id.keypad_stock_price_low_layout);
        m_LabPriceLow = (SUILabel) m_viNumberKeypad.findViewById(R.id.keypad_stock_price_low_label);
        m_LabPriceLow.setFormatter(1);
        m_LabPriceLow.setOnClickListener(this);
        m_LabTitleLow = (SUILabel) m_viNumberKeypad.findViewById(R.id.keypad_stock_price_low_title);
        m_LabTitleLow.setTextColorID(R.color.bule);

        m_LayoutStkVolInput = (LinearLayout) m_viNumberKeypad.findViewById(R.id.keypad_stockvolume_layout);
        m_LayoutStkVolRow1 = (LinearLayout) m_viNumberKeypad.findViewById(R.id.keypad_stockvolume_layout_row1);
        m_LayoutStkVolRow2 = (LinearLayout) m_viNumberKeypad.findViewById(R.id.keypad_stockvolume_layout_row2);
        m_LayoutStkVolRow3 = (LinearLayout) m_viNumberKeypad.findViewById(R.id.keypad_stockvolume_layout_row3);
        m_LayoutStkInput = (LinearLayout) m_viNumberKeypad.findViewById(R.id.keypad_stockvolume_input_layout);


        // The stock volume panel starts in quantity mode; showKeypad also forces this each time
        // the stock volume type opens.
        m_bIsVolume = true;


        m_SckVolInputVolume = (SUILabel) m_viNumberKeypad.findViewById(R.id.keypad_stockvolume_volume_input);
        m_SckVolInputVolume.setFont(FontFactory.getFont(16));

        m_BtnSckVolUp = (SUIButton) m_viNumberKeypad.findViewById(R.id.keypad_stockvolume_up_btn);
        m_BtnSckVolUp.setOnClickListener(this);
        m_BtnSckVolDown = (SUIButton) m_viNumberKeypad.findViewById(R.id.keypad_stockvolume_down_btn);
        m_BtnSckVolDown.setOnClickListener(this);

        // Hidden until setType shows it for KEYPAD_STOCK_JUMUN_VOLUME.
        m_LayoutStkVolBtn = (FrameLayout) m_viNumberKeypad.findViewById(R.id.keypad_stockvolbtn_layout);
        m_LayoutStkVolBtn.setVisibility(View.GONE);
        m_LayoutStkVolBtnVolume = (LinearLayout) m_viNumberKeypad.findViewById(R.id.keypad_stockvolbtn_volume_layout);
        m_LayoutStkVolBtnPrice = (LinearLayout) m_viNumberKeypad.findViewById(R.id.keypad_stockvolbtn_price_layout);

        m_BtnStkVol2 = (SUIButton) m_viNumberKeypad.findViewById(R.id.keypad_stockvolbtn_2);
        m_BtnStkVol2.setOnClickListener(this);
        m_BtnStkVol2.setFont(FontFactory.getFont(26));
        m_BtnStkVol2.setTextColorID(R.color.CalcuTextColorBlue);
        m_BtnStkVol3 = (SUIButton) m_viNumberKeypad.findViewById(R.id.keypad_stockvolbtn_3);
        m_BtnStkVol3.setOnClickListener(this);
        m_BtnStkVol3.setFont(FontFactory.getFont(26));
        m_BtnStkVol3.setTextColorID(R.color.CalcuTextColorBlue);
        m_BtnStkVol4 = (SUIButton) m_viNumberKeypad.findViewById(R.id.keypad_stockvolbtn_4);
        m_BtnStkVol4.setOnClickListener(this);
        m_BtnStkVol4.setFont(FontFactory.getFont(26));
        m_BtnStkVol4.setTextColorID(R.color.CalcuTextColorBlue);
        m_BtnStkVol5 = (SUIButton) m_viNumberKeypad.findViewById(R.id.keypad_stockvolbtn_5);
        m_BtnStkVol5.setOnClickListener(this);
        m_BtnStkVol5.setFont(FontFactory.getFont(26));
        m_BtnStkVol5.setTextColorID(R.color.CalcuTextColorBlue);
        m_BtnStkVol1man = (SUIButton) m_viNumberKeypad.findViewById(R.id.keypad_stockvolbtn_1man);
        m_BtnStkVol1man.setOnClickListener(this);
        m_BtnStkVol1man.setFont(FontFactory.getFont(20));
        m_BtnStkVol1man.setTextColorID(R.color.CalcuTextColorBlue);
        m_BtnStkVol10man = (SUIButton) m_viNumberKeypad.findViewById(R.id.keypad_stockvolbtn_10man);
        m_BtnStkVol10man.setOnClickListener(this);
        m_BtnStkVol10man.setFont(FontFactory.getFont(20));
        m_BtnStkVol10man.setTextColorID(R.color.CalcuTextColorBlue);
        m_BtnStkVol50man = (SUIButton) m_viNumberKeypad.findViewById(R.id.keypad_stockvolbtn_50man);
        m_BtnStkVol50man.setOnClickListener(this);
        m_BtnStkVol50man.setFont(FontFactory.getFont(20));
        m_BtnStkVol50man.setTextColorID(R.color.CalcuTextColorBlue);
        m_BtnStkVol100man = (SUIButton) m_viNumberKeypad.findViewById(R.id.keypad_stockvolbtn_100man);
        m_BtnStkVol100man.setOnClickListener(this);
        m_BtnStkVol100man.setFont(FontFactory.getFont(18));
        m_BtnStkVol100man.setTextColorID(R.color.CalcuTextColorBlue);

        // Must run after m_SckVolInputVolume, the up and down buttons and both button layouts are
        // bound, because it ends in setStockVolumeInput and calStockVolumePrice, which use them;
        // it binds the portrait radio and labels first.
        setStockVolumeControl(true);

        m_LayoutHelpPopup = (LinearLayout) m_viNumberKeypad.findViewById(R.id.keypad_help_popup);
        m_LayoutHelpPopup.setVisibility(View.GONE);
        m_HelpPopupLayout = (LinearLayout) m_viNumberKeypad.findViewById(R.id.keypad_help_popup_layout);
        m_HelpPopupTitle = (SUILabel) m_viNumberKeypad.findViewById(R.id.keypad_help_popup_title);
        m_HelpPopupTitle.setTextColorID(R.color.white);
        m_HelpPopupText = (SUILabel) m_viNumberKeypad.findViewById(R.id.keypad_help_popup_text);
        m_HelpPopupText.setTextAutoFit(false);
        // Help text is set once here; the two help buttons below only show or hide the overlay and
        // do not change it.
        m_HelpPopupText.setText(StringDecoder.decode(new byte[]{}, -1966126880, -952022506, -2057266901, 997254777));
        m_BtnSckVolHelp = (SUIButton) m_viNumberKeypad.findViewById(R.id.keypad_stockvolume_help_btn);
        m_BtnSckVolHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_LayoutHelpPopup.setVisibility(View.VISIBLE);
            }
        });
        m_BtnSckVolHelpLan = (SUIButton) m_viNumberKeypad.findViewById(R.id.keypad_landview_stockvolume_help_btn);
        m_BtnSckVolHelpLan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_LayoutHelpPopup.setVisibility(View.VISIBLE);
            }
        });
        m_BtnHelpPopupColse = (SUIButton) m_viNumberKeypad.findViewById(R.id.keypad_help_popup_close_btn);
        m_BtnHelpPopupColse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_LayoutHelpPopup.setVisibility(View.GONE);
            }
        });

        // Rows are built once and reused. setPriceValue rewrites their text, and each row's click
        // reaches onClick, which checks rows before keys. A two-element entry is added per row so
        // that later set(index) calls have a slot.
        for (int i = 0; i < 49; i++) {
            String[] temp = new String[]{StringDecoder.decode(371317466, -54437760, new byte[]{}, -98392281), StringDecoder.decode(371317466, -54437760, new byte[]{}, -98392281)};
            LayoutInflater li = (LayoutInflater) getContext().getSystemService(StringDecoder.decode(-1314955764, new byte[]{}, 917434792, -214905250, 643787647));
            mPriceListViewRows[i] = (LinearLayout) li.inflate(R.layout.c_hluinormalkeypad_pricelist_row, (ViewGroup) null);
            mPriceListViewRows[i].setOnClickListener(this);
            mPriceView[i] = (TextView) mPriceListViewRows[i].findViewById(R.id.luinormalkeypad_pricelist_row1);
            mPipView[i] = (TextView) mPriceListViewRows[i].findViewById(R.id.luinormalkeypad_pricelist_row2);
            mPriceListView.addView(mPriceListViewRows[i]);
            m_jumunPriceListArray.add(temp);
        }
        // Initial values until a caller or getJongmokJoengbo changes them: VOL1 market, both limit
        // prices at -10000000 and the overtime order type.
        m_iMarketType = MARKET_BASE_VOL1;
        m_iMaxPrice = -10000000;
        m_iMinPrice = -10000000;
        m_iJumunType = JUMUN_OVERTIME;
        // Runs last because it resizes views bound above.
        initConversion();
    }

    /**
     * Scales layout sizes to the current screen using DisplayScale helpers.
     */
    private void initConversion() {
        int screenWidth = JongmokUtil.getScreenWidth();
        int screenHeight = JongmokUtil.getScreenHeight();

        // Both sides must differ from 480 by 800 for the block to run: a 720 by 1280 screen is
        // adjusted, but 480 by 854 is not, since its width equals 480.
        if (screenWidth != 480 && screenHeight != 800) {
            int paddingX = DisplayScale.scaleYPixel(7);
            int paddingY = DisplayScale.scaleYPixel(10);
            LinearLayout normalkeypad_textview_layout = (LinearLayout) m_viNumberKeypad.findViewById(R.id.normalkeypad_textview_layout);
            normalkeypad_textview_layout.setPadding(paddingX, paddingY, paddingX, paddingY);

            m_LayoutBasicBack.getLayoutParams().height = DisplayScale.scaleYPixel(666);
            m_LayoutNormalInput.getLayoutParams().height = DisplayScale.scaleYPixel(276);
            m_LayoutStkVolInput.getLayoutParams().height = DisplayScale.scaleYPixel(276);
            ((LinearLayout.LayoutParams) m_jumunView.getLayoutParams()).topMargin = DisplayScale.scaleYPixel(204);
            ((RelativeLayout.LayoutParams) m_VolBg.getLayoutParams()).topMargin = DisplayScale.scaleYPixel(175);
        }

        // These widths and the help popup sizes are applied on every screen, inside or outside the
        // block above.
        m_number_up.getLayoutParams().width = DisplayScale.scaleXPixel(64);
        m_number_down.getLayoutParams().width = DisplayScale.scaleXPixel(64);

        m_HelpPopupLayout.getLayoutParams().width = DisplayScale.scaleXPixel(300);
        // The height is scaled with the X helper too, so the help box stays square.
        m_HelpPopupLayout.getLayoutParams().height = DisplayScale.scaleXPixel(300);
        LinearLayout.LayoutParams btParams = (LinearLayout.LayoutParams)m_BtnHelpPopupColse.getLayoutParams();
        btParams.topMargin = DisplayScale.scaleXPixel(8);
        btParams.bottomMargin = DisplayScale.scaleXPixel(9);
        btParams.leftMargin = DisplayScale.scaleXPixel(8);
        btParams.rightMargin = DisplayScale.scaleXPixel(8);
        m_BtnHelpPopupColse.setLayoutParams(btParams);
    }

    /**
     * Shared by KEYPAD_NORMAL_NONE, WITH_LENGTH, PLUSMINUS and POINT. In the plus-minus type a
     * leading "-" is not counted toward m_maxLength, so "-123" counts as three characters.
     */
    private void inputTypeNormalNone(View v) {
        int nowLenght = currentNumber.length();
        if (this.m_Type == KEYPAD_NORMAL_PLUSMINUS) {
            String temp = String.valueOf(currentNumber);
            if (temp.length() > 0 && temp.charAt(0) == '-') {
                nowLenght = currentNumber.length() - 1;
            }
        }
        int a;
        // The limit is checked before the key, and nothing trims afterwards, so with a limit of 5,
        // "1234" plus 000 becomes "1234000".
        if (nowLenght < m_maxLength) {
            // On an empty or zero buffer, 00 yields a single "0": "0" is emptied by checkZero and
            // then gets one "0". On a non-zero value it appends two zeros.
            if (v.equals(m_number_00)) {
                currentNumber = checkZero(currentNumber);
                if (currentNumber.length() == 0) {
                    if (currentNumber.length() < 1) {
                        currentNumber.append("0");
                    }
                } else {
                    currentNumber.append("0");
                    currentNumber.append("0");
                }
            } else if (v.equals(m_number_0)) {
                // Both branches append one "0", so 0 always adds exactly one zero after checkZero;
                // "0" stays "0".
                currentNumber = checkZero(currentNumber);
                if (currentNumber.length() != 0) {
                    currentNumber.append("0");
                } else if (currentNumber.length() < 1) {
                    currentNumber.append("0");
                }
            } else if (v.equals(m_number_000)) {
                currentNumber = checkZero(currentNumber);
                if (currentNumber.length() == 0) {
                    if (currentNumber.length() < 1) {
                        currentNumber.append("0");
                    }
                } else {
                    currentNumber.append("0");
                    currentNumber.append("0");
                    currentNumber.append("0");
                }
            } else if (v.equals(m_number_dot)) {
                // A separator is added only after at least one character and only when none is
                // present.
                if (!(currentNumber.length() == 0 || isFindDot(currentNumber))) {
                    currentNumber.append('.');
                }
            } else if (v.equals(m_number_1)) {
                // checkZero before each digit turns "0" into the digit: "0" plus 7 gives "7".
                currentNumber = checkZero(currentNumber);
                currentNumber.append("1");
            } else if (v.equals(m_number_2)) {
                currentNumber = checkZero(currentNumber);
                currentNumber.append("2");
            } else if (v.equals(m_number_3)) {
                currentNumber = checkZero(currentNumber);
                currentNumber.append("3");
            } else if (v.equals(m_number_4)) {
                currentNumber = checkZero(currentNumber);
                currentNumber.append("4");
            } else if (v.equals(m_number_5)) {
                currentNumber = checkZero(currentNumber);
                currentNumber.append("5");
            } else if (v.equals(m_number_6)) {
                currentNumber = checkZero(currentNumber);
                currentNumber.append("6");
            } else if (v.equals(m_number_7)) {
                currentNumber = checkZero(currentNumber);
                currentNumber.append("7");
            } else if (v.equals(m_number_8)) {
                currentNumber = checkZero(currentNumber);
                currentNumber.append("8");
            } else if (v.equals(m_number_9)) {
                currentNumber = checkZero(currentNumber);
                currentNumber.append("9");
            }

            // 정수부/소수부 자릿수 제한을 넘으면 마지막 입력을 지운다
            if (this.m_Type == KEYPAD_NORMAL_POINT && m_maxLen1 < currentNumber.length()) {
                // With m_maxLen1 3 and m_maxLen2 2: "1234" has no separator within the first four
                // characters, so at a equal to 3 the last digit is removed, leaving "123". For
                // "12.345" the separator is at 2, and 6 minus 3 equals 3, which exceeds 2, so the
                // result is "12.34". numberString is a snapshot taken before any removal.
                String numberString = String.valueOf(currentNumber);
                boolean isFind = false;
                for (a = 0; a < m_maxLen1 + 1; a++) {
                    if (numberString.charAt(a) == '.') {
                        isFind = true;
                        break;
                    }
                    if (a == m_maxLen1) {
                        currentNumber.delete(currentNumber.length() - 1, currentNumber.length());
                    }
                }

                if (isFind && numberString.length() - (a + 1) > m_maxLen2) {
                    currentNumber.delete(currentNumber.length() - 1, currentNumber.length());
                }
            }
        }

        // The plus-minus key is handled outside the length check, so it works at full length. On
        // an empty buffer it inserts "-" so a sign can come first. A lone "-" is replaced by a
        // decoded constant before the integer conversion. Non-zero values are negated and zero
        // stays zero.
        if (this.m_Type == KEYPAD_NORMAL_PLUSMINUS && v.equals(m_number_PlusMinus)) {
            String temp = String.valueOf(currentNumber);
            if (temp.length() > 0) {
                if (temp.length() == 1 && temp.charAt(0) == '-') {
                    temp = StringDecoder.decode(293291652, new byte[]{}, -1077224533, 209378137, -211955833);
                }
                Integer CurrentData = JongmokUtil.toInteger(temp);
                if (CurrentData > 0 || CurrentData < 0) {
                    // x minus 2x is minus x: 15 becomes -15 and -15 becomes 15.
                    CurrentData = CurrentData - (CurrentData * 2);
                }
                currentNumber = new StringBuffer(String.valueOf(CurrentData));
            } else {
                currentNumber.append('-');
            }

        }
    }
    /**
     * Input routine for KEYPAD_IPCHULKUM. The 00 and 000 keys hold a 13-character ceiling of their
     * own on top of m_maxLength.
     */
    private void inputTypeNormalIpChul(View v) {
        int nowLenght = currentNumber.length();
        if (this.m_Type == KEYPAD_NORMAL_PLUSMINUS) {
            String temp = String.valueOf(currentNumber);
            if (temp.length() > 0 && temp.charAt(0) == '-') {
                nowLenght = currentNumber.length() - 1;
            }
        }
        if (nowLenght < m_maxLength) {
            if (v.equals(m_number_00)) {
                currentNumber = checkZero(currentNumber);
                // After checkZero, an empty buffer returns without adding anything, so 00 on "0"
                // leaves the buffer empty. At 12 or more characters only one zero is added; for 1
                // to 11 characters two are added, so "123456789012" grows to 13 characters.
                if (currentNumber.length() == 0 || (currentNumber.length() >= 12)) {
                    // 최대길이에서 0을 추가로 누른경우 그냥 두번째 0만 누른것처럼 처리한다.
                    if(currentNumber.length() < 12) {
                        return;
                    }
                    currentNumber.append("0");
                } else {
                    currentNumber.append("0");
                    currentNumber.append("0");
                }
            } else if (v.equals(m_number_0)) {
                currentNumber = checkZero(currentNumber);
                // The two tests together are always true, so one zero is always appended.
                if (currentNumber.length() != 0 || currentNumber.length() < 1) {
                    currentNumber.append("0");
                }
            } else if (v.equals(m_number_000)) {
                currentNumber = checkZero(currentNumber);
                // From 1 to 10 characters three zeros are added, at 11 two, at 12 one; an empty
                // buffer or 13 or more gets nothing, so "12345678901" plus 000 ends at 13
                // characters.
                if (currentNumber.length() != 0 && currentNumber.length() < 11) {
                    currentNumber.append("0");
                    currentNumber.append("0");
                    currentNumber.append("0");
                } else if (currentNumber.length() == 11) {
                    currentNumber.append("0");
                    currentNumber.append("0");
                } else if (currentNumber.length() == 12) {
                    currentNumber.append("0");
                }
            } else if (v.equals(m_number_dot)) {
                if (!(currentNumber.length() == 0 || isFindDot(currentNumber))) {
                    currentNumber.append('.');
                }
            } else if (v.equals(m_number_1)) {
                currentNumber = checkZero(currentNumber);
                currentNumber.append("1");
            } else if (v.equals(m_number_2)) {
                currentNumber = checkZero(currentNumber);
                currentNumber.append("2");
            } else if (v.equals(m_number_3)) {
                currentNumber = checkZero(currentNumber);
                currentNumber.append("3");
            } else if (v.equals(m_number_4)) {
                currentNumber = checkZero(currentNumber);
                currentNumber.append("4");
            } else if (v.equals(m_number_5)) {
                currentNumber = checkZero(currentNumber);
                currentNumber.append("5");
            } else if (v.equals(m_number_6)) {
                currentNumber = checkZero(currentNumber);
                currentNumber.append("6");
            } else if (v.equals(m_number_7)) {
                currentNumber = checkZero(currentNumber);
                currentNumber.append("7");
            } else if (v.equals(m_number_8)) {
                currentNumber = checkZero(currentNumber);
                currentNumber.append("8");
            } else if (v.equals(m_number_9)) {
                currentNumber = checkZero(currentNumber);
                currentNumber.append("9");
            }
        }
    }

    /**
     * Input routine for KEYPAD_NORMAL_CHART, where 00 adds zeros only after a first digit.
     */
    private void inputTypeNormalChart(View v) {
        int nowLenght = currentNumber.length();
        if (this.m_Type == KEYPAD_NORMAL_PLUSMINUS) {
            String temp = String.valueOf(currentNumber);
            if (temp.length() > 0 && temp.charAt(0) == '-') {
                nowLenght = currentNumber.length() - 1;
            }
        }
        if (nowLenght < m_maxLength) {
            if (v.equals(m_number_00)) {
                currentNumber = checkZero(currentNumber);
                // A single character gets two zeros, two or more characters get one, and an empty
                // buffer gets none: "5" becomes "500" and "50" also becomes "500".
                if (currentNumber.length() == 1) {
                    currentNumber.append("0");
                    currentNumber.append("0");
                } else if (currentNumber.length() <= 1) {
                } else {
                    currentNumber.append("0");
                }
            } else if (v.equals(m_number_0)) {
                currentNumber = checkZero(currentNumber);
                if (currentNumber.length() != 0 || currentNumber.length() < 1) {
                    currentNumber.append("0");
                }
            } else if (v.equals(m_number_000)) {
            } else if (v.equals(m_number_dot)) {
                if (!(currentNumber.length() == 0 || isFindDot(currentNumber))) {
                    currentNumber.append('.');
                }
            } else if (v.equals(m_number_1)) {
                currentNumber = checkZero(currentNumber);
                currentNumber.append("1");
            } else if (v.equals(m_number_2)) {
                currentNumber = checkZero(currentNumber);
                currentNumber.append("2");
            } else if (v.equals(m_number_3)) {
                currentNumber = checkZero(currentNumber);
                currentNumber.append("3");
            } else if (v.equals(m_number_4)) {
                currentNumber = checkZero(currentNumber);
                currentNumber.append("4");
            } else if (v.equals(m_number_5)) {
                currentNumber = checkZero(currentNumber);
                currentNumber.append("5");
            } else if (v.equals(m_number_6)) {
                currentNumber = checkZero(currentNumber);
                currentNumber.append("6");
            } else if (v.equals(m_number_7)) {
                currentNumber = checkZero(currentNumber);
                currentNumber.append("7");
            } else if (v.equals(m_number_8)) {
                currentNumber = checkZero(currentNumber);
                currentNumber.append("8");
            } else if (v.equals(m_number_9)) {
                currentNumber = checkZero(currentNumber);
                currentNumber.append("9");
            }
        }
    }

    /**
     * No checkZero call, so leading zeros are kept ("0012" stays as typed). The dot key is
     * ignored, and 00 or 000 can pass m_maxLength by up to two characters.
     */
    private void inputTypeNormalAccount(View v) {
        if (currentNumber.length() < m_maxLength) {
            if (v.equals(m_number_0)) {
                currentNumber.append("0");
            } else if (v.equals(m_number_1)) {
                currentNumber.append("1");
            } else if (v.equals(m_number_2)) {
                currentNumber.append("2");
            } else if (v.equals(m_number_3)) {
                currentNumber.append("3");
            } else if (v.equals(m_number_4)) {
                currentNumber.append("4");
            } else if (v.equals(m_number_5)) {
                currentNumber.append("5");
            } else if (v.equals(m_number_6)) {
                currentNumber.append("6");
            } else if (v.equals(m_number_7)) {
                currentNumber.append("7");
            } else if (v.equals(m_number_8)) {
                currentNumber.append("8");
            } else if (v.equals(m_number_9)) {
                currentNumber.append("9");
            } else if (v.equals(m_number_00)) {
                currentNumber.append("0");
                currentNumber.append("0");
            } else if (v.equals(m_number_000)) {
                currentNumber.append("0");
                currentNumber.append("0");
                currentNumber.append("0");
            }

        }
    }

    /**
     * Single digits only, so m_maxLength is a hard limit. The buffer starts empty because
     * showKeypad and setKeypad skip preset content for this type, and setType masks the display.
     */
    private void inputTypeNormalPassword(View v) {
        if (currentNumber.length() < m_maxLength) {
            if (v.equals(m_number_0)) {
                currentNumber.append("0");
            } else if (v.equals(m_number_1)) {
                currentNumber.append("1");
            } else if (v.equals(m_number_2)) {
                currentNumber.append("2");
            } else if (v.equals(m_number_3)) {
                currentNumber.append("3");
            } else if (v.equals(m_number_4)) {
                currentNumber.append("4");
            } else if (v.equals(m_number_5)) {
                currentNumber.append("5");
            } else if (v.equals(m_number_6)) {
                currentNumber.append("6");
            } else if (v.equals(m_number_7)) {
                currentNumber.append("7");
            } else if (v.equals(m_number_8)) {
                currentNumber.append("8");
            } else if (v.equals(m_number_9)) {
                currentNumber.append("9");
            }
        }
    }

    /**
     * The limit depends on the active field: m_maxLength for quantity and m_MaxVolLeng for amount.
     * 00 and 000 are trimmed back to that limit, so with a limit of 5, "1234" plus 000 gives
     * "12340".
     */
    private void inputTypeStkVolume(View v) {
        int maxLength;
        if (m_bIsVolume) {
            maxLength = m_maxLength;
        } else {
            maxLength = m_MaxVolLeng;
        }
        if (currentNumber.length() < maxLength) {
            if (v.equals(m_number_00)) {
                currentNumber = checkZero(currentNumber);
                if (currentNumber.length() == 0) {
                    if (currentNumber.length() < 1) {
                        currentNumber.append("0");
                    }
                } else {
                    currentNumber.append("0");
                    currentNumber.append("0");

                    while (currentNumber.length() > maxLength) {
                        currentNumber.delete(currentNumber.length() - 1, currentNumber.length());
                    }
                }
            } else if (v.equals(m_number_000)) {
                currentNumber = checkZero(currentNumber);
                if (currentNumber.length() != 0) {
                    currentNumber.append("0");
                    currentNumber.append("0");
                    currentNumber.append("0");
                    while (currentNumber.length() > maxLength) {
                        currentNumber.delete(currentNumber.length() - 1, currentNumber.length());
                    }
                } else if (currentNumber.length() < 1) {
                    currentNumber.append("0");
                }
            } else if (v.equals(m_number_0)) {
                currentNumber = checkZero(currentNumber);
                if (currentNumber.length() != 0 || currentNumber.length() < 1) {
                    currentNumber.append("0");
                }
            } else if (v.equals(m_number_dot)) {
                if (!(currentNumber.length() == 0 || isFindDot(currentNumber))) {
                    currentNumber.append('.');
                }
            } else if (v.equals(m_number_1)) {
                currentNumber = checkZero(currentNumber);
                currentNumber.append("1");
            } else if (v.equals(m_number_2)) {
                currentNumber = checkZero(currentNumber);
                currentNumber.append("2");
            } else if (v.equals(m_number_3)) {
                currentNumber = checkZero(currentNumber);
                currentNumber.append("3");
            } else if (v.equals(m_number_4)) {
                currentNumber = checkZero(currentNumber);
                currentNumber.append("4");
            } else if (v.equals(m_number_5)) {
                currentNumber = checkZero(currentNumber);
                currentNumber.append("5");
            } else if (v.equals(m_number_6)) {
                currentNumber = checkZero(currentNumber);
                currentNumber.append("6");
            } else if (v.equals(m_number_7)) {
                currentNumber = checkZero(currentNumber);
                currentNumber.append("7");
            } else if (v.equals(m_number_8)) {
                currentNumber = checkZero(currentNumber);
                currentNumber.append("8");
            } else if (v.equals(m_number_9)) {
                currentNumber = checkZero(currentNumber);
                currentNumber.append("9");
            } else if (v.equals(m_number_up)) {
                currentNumber = checkZero(currentNumber);
                if (currentNumber.length() <= 0) {
                    currentNumber.append("0");
                }
                Integer CurrentData = JongmokUtil.toInteger(String.valueOf(currentNumber)) + m_iVolMove;
                currentNumber = new StringBuffer(String.valueOf(CurrentData));
            } else if (v.equals(m_number_down)) {
                currentNumber = checkZero(currentNumber);
                if (currentNumber.length() <= 0) {
                    currentNumber.append("0");
                }
                Integer CurrentData = JongmokUtil.toInteger(String.valueOf(currentNumber)) - m_iVolMove;
                // The minimum volume is applied first, then the floor at zero, so the result is
                // never negative even with a negative mMinVolume.
                if (mMinVolume != -1 && CurrentData < mMinVolume) {
                    CurrentData = mMinVolume;
                }
                if (CurrentData < 0) {
                    CurrentData = 0;
                }
                currentNumber = new StringBuffer(String.valueOf(CurrentData));
            }
        }

        // This second block uses <= so the divide, step and 10000-style keys still work when the
        // buffer is exactly at its limit, which the block above refuses.
        if (currentNumber.length() <= maxLength) {
            if (v.equals(m_BtnStkVol2)) {
                currentNumber = checkZero(currentNumber);
                if (currentNumber.length() <= 0) {
                    currentNumber.append("0");
                }
                // Integer division, then getDevideVolume: 1234 divided by 2 is 617, and in a VOL10
                // market for gubun 2 it becomes 610.
                Integer CurrentData = getDevideVolume(JongmokUtil.toInteger(String.valueOf(currentNumber)) / 2);
                if (CurrentData < 0) CurrentData = 0;
                currentNumber = new StringBuffer(String.valueOf(CurrentData));
            } else if (v.equals(m_BtnStkVol3)) {
                currentNumber = checkZero(currentNumber);
                if (currentNumber.length() <= 0) {
                    currentNumber.append("0");
                }
                Integer CurrentData = getDevideVolume(JongmokUtil.toInteger(String.valueOf(currentNumber)) / 3);
                if (CurrentData < 0) CurrentData = 0;
                currentNumber = new StringBuffer(String.valueOf(CurrentData));
            } else if (v.equals(m_BtnStkVol4)) {
                currentNumber = checkZero(currentNumber);
                if (currentNumber.length() <= 0) {
                    currentNumber.append("0");
                }
                Integer CurrentData = getDevideVolume(JongmokUtil.toInteger(String.valueOf(currentNumber)) / 4);
                if (CurrentData < 0) CurrentData = 0;
                currentNumber = new StringBuffer(String.valueOf(CurrentData));
            } else if (v.equals(m_BtnStkVol5)) {
                currentNumber = checkZero(currentNumber);
                if (currentNumber.length() <= 0) {
                    currentNumber.append("0");
                }
                Integer CurrentData = getDevideVolume(JongmokUtil.toInteger(String.valueOf(currentNumber)) / 5);
                if (CurrentData < 0) CurrentData = 0;
                currentNumber = new StringBuffer(String.valueOf(CurrentData));
            } else if (v.equals(m_BtnSckVolUp)) {
                currentNumber = checkZero(currentNumber);
                if (currentNumber.length() <= 0) {
                    currentNumber.append("0");
                }
                // If the stepped value would be longer than m_maxLength the key is ignored and the
                // old value stays; onClick still re-renders it.
                Integer CurrentData = JongmokUtil.toInteger(String.valueOf(currentNumber)) + m_iVolMove;
                String curNumber = String.valueOf(CurrentData);
                if (curNumber.length() > m_maxLength) {
                    return;
                }
                currentNumber = new StringBuffer(String.valueOf(curNumber));
            } else if (v.equals(m_BtnSckVolDown)) {
                currentNumber = checkZero(currentNumber);
                if (currentNumber.length() <= 0) {
                    currentNumber.append("0");
                }
                Integer CurrentData = JongmokUtil.toInteger(String.valueOf(currentNumber)) - m_iVolMove;
                if (CurrentData < 0) CurrentData = 0;
                currentNumber = new StringBuffer(String.valueOf(CurrentData));
            } else if (v.equals(m_BtnStkVol1man)) {
                currentNumber = checkZero(currentNumber);
                if (currentNumber.length() <= 0) {
                    currentNumber.append("0");
                }
                // Parsed as long so large amounts do not overflow; "5" becomes "10005". The length
                // test uses m_maxLength in both modes, not the mode-specific limit used above.
                Long CurrentData = JongmokUtil.toLong(String.valueOf(currentNumber)) + 10000;
                String curNumber = String.valueOf(CurrentData);
                if (curNumber.length() > m_maxLength) {
                    return;
                }
                currentNumber = new StringBuffer(String.valueOf(curNumber));
            } else if (v.equals(m_BtnStkVol10man)) {
                currentNumber = checkZero(currentNumber);
                if (currentNumber.length() <= 0) {
                    currentNumber.append("0");
                }
                Long CurrentData = JongmokUtil.toLong(String.valueOf(currentNumber)) + 100000;
                String curNumber = String.valueOf(CurrentData);
                if (curNumber.length() > m_maxLength) {
                    return;
                }
                currentNumber = new StringBuffer(String.valueOf(curNumber));
            } else if (v.equals(m_BtnStkVol50man)) {
                currentNumber = checkZero(currentNumber);
                if (currentNumber.length() <= 0) {
                    currentNumber.append("0");
                }
                Long CurrentData = JongmokUtil.toLong(String.valueOf(currentNumber)) + 500000;
                String curNumber = String.valueOf(CurrentData);
                if (curNumber.length() > m_maxLength) {
                    return;
                }
                currentNumber = new StringBuffer(String.valueOf(curNumber));
            } else if (v.equals(m_BtnStkVol100man)) {
                currentNumber = checkZero(currentNumber);
                if (currentNumber.length() <= 0) {
                    currentNumber.append("0");
                }
                Long CurrentData = JongmokUtil.toLong(String.valueOf(currentNumber)) + 1000000;
                String curNumber = String.valueOf(CurrentData);
                if (curNumber.length() > m_maxLength) {
                    return;
                }
                currentNumber = new StringBuffer(String.valueOf(curNumber));
            }
        }
    }

    /**
     * Input routine for KEYPAD_JUMUN_VOLUME and its NOSP variant. Up and down step by exactly 1,
     * down is floored by mMinVolume and then zero, and the special key notifies the listener
     * whatever the length.
     */
    private void inputTypeVolume(View v) {
        if (currentNumber.length() < m_maxLength) {
            if (v.equals(m_number_00)) {
                currentNumber = checkZero(currentNumber);
                if (currentNumber.length() == 0) {
                    if (currentNumber.length() < 1) {
                        currentNumber.append("0");
                    }
                } else {
                    currentNumber.append("0");
                    currentNumber.append("0");
                }
            } else if (v.equals(m_number_0)) {
                currentNumber = checkZero(currentNumber);
                if (currentNumber.length() != 0 || currentNumber.length() < 1) {
                    currentNumber.append("0");
                }
            } else if (v.equals(m_number_000)) {
                currentNumber = checkZero(currentNumber);
                if (currentNumber.length() == 0) {
                    if (currentNumber.length() < 1) {
                        currentNumber.append("0");
                    }
                } else {
                    currentNumber.append("0");
                    currentNumber.append("0");
                    currentNumber.append("0");
                }
            } else if (v.equals(m_number_dot)) {
                if (!(currentNumber.length() == 0 || isFindDot(currentNumber))) {
                    currentNumber.append('.');
                }
            } else if (v.equals(m_number_1)) {
                currentNumber = checkZero(currentNumber);
                currentNumber.append("1");
            } else if (v.equals(m_number_2)) {
                currentNumber = checkZero(currentNumber);
                currentNumber.append("2");
            } else if (v.equals(m_number_3)) {
                currentNumber = checkZero(currentNumber);
                currentNumber.append("3");
            } else if (v.equals(m_number_4)) {
                currentNumber = checkZero(currentNumber);
                currentNumber.append("4");
            } else if (v.equals(m_number_5)) {
                currentNumber = checkZero(currentNumber);
                currentNumber.append("5");
            } else if (v.equals(m_number_6)) {
                currentNumber = checkZero(currentNumber);
                currentNumber.append("6");
            } else if (v.equals(m_number_7)) {
                currentNumber = checkZero(currentNumber);
                currentNumber.append("7");
            } else if (v.equals(m_number_8)) {
                currentNumber = checkZero(currentNumber);
                currentNumber.append("8");
            } else if (v.equals(m_number_9)) {
                currentNumber = checkZero(currentNumber);
                currentNumber.append("9");
            } else if (v.equals(m_number_up)) {
                currentNumber = checkZero(currentNumber);
                if (currentNumber.length() <= 0) {
                    currentNumber.append("0");
                }
                Integer CurrentData = JongmokUtil.toInteger(String.valueOf(currentNumber)) + 1;
                currentNumber = new StringBuffer(String.valueOf(CurrentData));
            } else if (v.equals(m_number_down)) {
                currentNumber = checkZero(currentNumber);
                if (currentNumber.length() <= 0) {
                    currentNumber.append("0");
                }
                Integer CurrentData = JongmokUtil.toInteger(String.valueOf(currentNumber)) - 1;
                if (mMinVolume != -1 && CurrentData < mMinVolume) {
                    CurrentData = mMinVolume;
                }
                if (CurrentData < 0) {
                    CurrentData = 0;
                }
                currentNumber = new StringBuffer(String.valueOf(CurrentData));
            }
        }
        if (v.equals(m_number_spacial)) {
            if (normalKeypadListener != null) {
                normalKeypadListener.onKeypadSpacial(this, true);
            }
        }
    }
    /**
     * Rounds down to a multiple of ten only in a VOL10 market, and then only for gubun 0 with a
     * base price under 50000, or for gubun 2; 617 becomes 610. Every other combination returns the
     * input unchanged.
     */
    private int getDevideVolume(int _num){
        int Volume = _num;
        if(m_iMarketType == MARKET_BASE_VOL10){
            if(m_iJongmokGubun == 0){
                if (m_iPriceBase < 50000) {
                    Volume = (Volume / 10 * 10);
                }
            } else if(m_iJongmokGubun == 2){
                Volume = (Volume / 10 * 10);
            }
        }
        return Volume;
    }

    /**
     * Used by the four KEYPAD_JUMUN_PRICE types, HWANJEON and the stock price type. Direct entry
     * stops at m_maxLength or when isDotLimit reports the fraction full, while up, down and
     * special keys below still work.
     */
    private void inputTypePrice(View v) {
        if (currentNumber.length() < m_maxLength && !isDotLimit(currentNumber)) {
            if (v.equals(m_number_00)) {
                currentNumber = checkZero(currentNumber);
                if (currentNumber.length() == 0) {
                    if (currentNumber.length() < 1) {
                        currentNumber.append("0");
                    }
                } else {
                    currentNumber.append("0");
                    currentNumber.append("0");
                }
            } else if (v.equals(m_number_0)) {
                currentNumber = checkZero(currentNumber);
                if (currentNumber.length() != 0 || currentNumber.length() < 1) {
                    currentNumber.append("0");
                }
            } else if (v.equals(m_number_000)) {
                currentNumber = checkZero(currentNumber);
                if (currentNumber.length() == 0) {
                    if (currentNumber.length() < 1) {
                        currentNumber.append("0");
                    }
                } else {
                    currentNumber.append("0");
                    currentNumber.append("0");
                    currentNumber.append("0");
                }
                // Trims 000 back to the limit: with a limit of 6, "1234" plus 000 becomes
                // "123400".
                while (currentNumber.length() > m_maxLength) {
                    currentNumber.delete(currentNumber.length() - 1, currentNumber.length());
                }
            } else if (v.equals(m_number_dot)) {
                if (!(currentNumber.length() == 0 || isFindDot(currentNumber))) {
                    currentNumber.append('.');
                }
            } else if (v.equals(m_number_1)) {
                currentNumber = checkZero(currentNumber);
                currentNumber.append("1");
            } else if (v.equals(m_number_2)) {
                currentNumber = checkZero(currentNumber);
                currentNumber.append("2");
            } else if (v.equals(m_number_3)) {
                currentNumber = checkZero(currentNumber);
                currentNumber.append("3");
            } else if (v.equals(m_number_4)) {
                currentNumber = checkZero(currentNumber);
                currentNumber.append("4");
            } else if (v.equals(m_number_5)) {
                currentNumber = checkZero(currentNumber);
                currentNumber.append("5");
            } else if (v.equals(m_number_6)) {
                currentNumber = checkZero(currentNumber);
                currentNumber.append("6");
            } else if (v.equals(m_number_7)) {
                currentNumber = checkZero(currentNumber);
                currentNumber.append("7");
            } else if (v.equals(m_number_8)) {
                currentNumber = checkZero(currentNumber);
                currentNumber.append("8");
            } else if (v.equals(m_number_9)) {
                currentNumber = checkZero(currentNumber);
                currentNumber.append("9");
            }
        }

        // Uses <= so the step keys work even at full length.
        if (currentNumber.length() <= m_maxLength) {
            if (v.equals(m_number_up)) {
                // Non-stock types step by |m_Pip| in double arithmetic and re-format with the
                // option's decoded pattern, so with m_Pip 0.01, "1.23" goes to about 1.24 before
                // formatting.
                if (m_Type != KEYPAD_STOCK_JUMUN_PRICE) {
                    currentNumber = checkZero(currentNumber);
                    if (currentNumber.length() <= 0) {
                        currentNumber.append("0");
                    }
                    Double CurrentData = Double.valueOf(String.valueOf(currentNumber)) + Math.abs(m_Pip);
                    String curNumber = null;
                    switch (m_option) {
                        case 1: {
                            curNumber = String.format(StringDecoder.decode(-2036989715, new byte[]{}, -1491429854, -1056653148, -1800303702), CurrentData);
                        }
                        break;
                        case 2: {
                            curNumber = String.format(StringDecoder.decode(new byte[]{}, -1071650205, 526434082, 111092128, -975718303), CurrentData);
                        }
                        break;
                        case 0:
                        default: {
                            curNumber = String.format(StringDecoder.decode(new byte[]{}, 2000831741, 1920782829, -1061743857, -835230042), CurrentData);
                        }
                        break;
                    }
                    currentNumber = new StringBuffer(curNumber);
                } else {
                    currentNumber = checkZero(currentNumber);
                    if (currentNumber.length() <= 0) {
                        currentNumber.append("0");
                    }
                    int CurrentData = JongmokUtil.toInteger(String.valueOf(currentNumber));
                    // The stock type adds the tick size for the current price band: with market
                    // gubun 0, 9990 plus 5 gives 9995, and 10000 plus 50 gives 10050.
                    CurrentData += getTickPriceUp(CurrentData);
                    if (m_bELW) {
                        if (CurrentData <= 0) {
                            CurrentData = 0;
                        }
                    } else {
                        // Outside m_bELW the result is clamped to the limits: at or below
                        // m_iMinPrice it becomes the minimum, at or above m_iMaxPrice the maximum.
                        // The tests are inclusive.
                        if (CurrentData > m_iMinPrice) {
                            if (CurrentData >= m_iMaxPrice) {
                                CurrentData = m_iMaxPrice;
                            }
                        } else {
                            CurrentData = m_iMinPrice;
                        }
                    }
                    currentNumber = new StringBuffer(StringDecoder.decode(371317466, -54437760, new byte[]{}, -98392281) + CurrentData);
                }
            } else if (v.equals(m_number_down)) {
                if (m_Type != KEYPAD_STOCK_JUMUN_PRICE) {
                    currentNumber = checkZero(currentNumber);
                    if (currentNumber.length() <= 0) {
                        currentNumber.append("0");
                    }
                    Double CurrentData = Double.valueOf(String.valueOf(currentNumber)) - Math.abs(m_Pip);
                    // Non-stock prices are floored at 0.0 before formatting.
                    if (CurrentData < 0) CurrentData = 0.0;
                    String curNumber = null;
                    switch (m_option) {
                        case 1: {
                            curNumber = String.format(StringDecoder.decode(-2036989715, new byte[]{}, -1491429854, -1056653148, -1800303702), CurrentData);
                        }
                        break;
                        case 2: {
                            curNumber = String.format(StringDecoder.decode(new byte[]{}, -1071650205, 526434082, 111092128, -975718303), CurrentData);
                        }
                        break;
                        case 0:
                        default: {
                            curNumber = String.format(StringDecoder.decode(new byte[]{}, 2000831741, 1920782829, -1061743857, -835230042), CurrentData);
                        }
                        break;
                    }
                    currentNumber = new StringBuffer(curNumber);
                } else {
                    currentNumber = checkZero(currentNumber);
                    if (currentNumber.length() <= 0) {
                        currentNumber.append("0");
                    }
                    int CurrentData = JongmokUtil.toInteger(String.valueOf(currentNumber));
                    // The down tick uses shifted band edges, so stepping down from the first price
                    // of a band uses the lower band's tick: with gubun 0, 10050 minus 50 gives
                    // 10000, and 10000 minus 10 gives 9990.
                    CurrentData -= getTickPriceDown(CurrentData);
                    if (m_bELW) {
                        if (CurrentData <= 0) {
                            CurrentData = 0;
                        }
                    } else {
                        if (CurrentData > m_iMinPrice) {
                            if (CurrentData >= m_iMaxPrice) {
                                CurrentData = m_iMaxPrice;
                            }
                        } else {
                            CurrentData = m_iMinPrice;
                        }
                    }
                    currentNumber = new StringBuffer(StringDecoder.decode(371317466, -54437760, new byte[]{}, -98392281) + CurrentData);
                }
            }
        }

        // The listener is told first; in the stock price type the buffer is then reset to the
        // current price loaded by getJongmokJoengbo.
        if (v.equals(m_number_spacial)) {
            if (normalKeypadListener != null) {
                normalKeypadListener.onKeypadSpacial(this, true);
            }

            if (m_Type == KEYPAD_STOCK_JUMUN_PRICE) {
                currentNumber = new StringBuffer(String.valueOf(m_iPriceCurrent));
            }
        }
    }

    /**
     * Static; each call reads the market gubun of the selected item from the App singleton. For
     * gubun 0 the bands are 1, 5, 10, 50, 100, 500 and 1000 from 1000, 5000, 10000, 50000, 100000
     * and 500000 upward. Gubun 1 stops at 100, and any other gubun always uses 5.
     */
    public static int getTickPriceUp(int _price) {
        if (App.getInstance().getSelectedjongmokManager().getJongmokMarketGubun() == 0) {
            if (_price > 499999) {
                return 1000;
            } else if (_price > 99999) {
                return 500;
            } else if (_price > 49999) {
                return 100;
            } else if (_price > 9999) {
                return 50;
            } else if (_price > 4999) {
                return 10;
            } else if (_price > 999) {
                return 5;
            } else {
                return 1;
            }
        } else if (App.getInstance().getSelectedjongmokManager().getJongmokMarketGubun() == 1) {
            if (_price > 49999) {
                return 100;
            } else if (_price > 9999) {
                return 50;
            } else if (_price > 4999) {
                return 10;
            } else if (_price > 999) {
                return 5;
            } else {
                return 1;
            }
        } else {
            return 5;
        }
    }

    /**
     * Same tick sizes as getTickPriceUp, but each band starts two above the matching up edge (over
     * 1001 instead of over 999), so a price at the bottom of a band steps down by the lower band's
     * tick; any gubun other than 0 or 1 uses 5.
     */
    public static int getTickPriceDown(int _price) {
        if (App.getInstance().getSelectedjongmokManager().getJongmokMarketGubun() == 0) {
            if (_price > 500001) {
                return 1000;
            } else if (_price > 100001) {
                return 500;
            } else if (_price > 50001) {
                return 100;
            } else if (_price > 10001) {
                return 50;
            } else if (_price > 5001) {
                return 10;
            } else if (_price > 1001) {
                return 5;
            } else {
                return 1;
            }
        } else if (App.getInstance().getSelectedjongmokManager().getJongmokMarketGubun() == 1) {
            if (_price > 50001) {
                return 100;
            } else if (_price > 10001) {
                return 50;
            } else if (_price > 5001) {
                return 10;
            } else if (_price > 1001) {
                return 5;
            } else {
                return 1;
            }
        } else {
            return 5;
        }
    }

    /**
     * m_option is replaced only while unset or by a non-zero option, so after option 2 a later
     * setOption(0) keeps option 2 with its format and its 0.01 step. Option 0 sets the default
     * format but leaves m_Pip as it was.
     */
    private void setOption(int option) {
        if (m_option == -1 || option != 0) {
            m_option = option;
        }

        switch (m_option) {
            case 1: {
                mValueFormat = StringDecoder.decode(-2036989715, new byte[]{}, -1491429854, -1056653148, -1800303702);
                m_Pip = 0.0001;
            }
            break;

            case 2: {
                mValueFormat = StringDecoder.decode(new byte[]{}, -1071650205, 526434082, 111092128, -975718303);
                m_Pip = 0.01;
            }
            break;

            case 0:
            default: {
                mValueFormat = StringDecoder.decode(new byte[]{}, 2000831741, 1920782829, -1061743857, -835230042);
            }
            break;
        }
    }

    /**
     * Fills the price panel for the KEYPAD_JUMUN_PRICE types. When price equals the decoded
     * constant, both labels take that text and the option and rows are left unchanged.
     */
    private void setPriceValue(int type, String price) {
        if (price.equals(StringDecoder.decode(371317466, -54437760, new byte[]{}, -98392281))) {
            m_jumunPriceText.setText(StringDecoder.decode(371317466, -54437760, new byte[]{}, -98392281));
            m_jumunPrice.setText(StringDecoder.decode(371317466, -54437760, new byte[]{}, -98392281));
            return;
        }
        // split takes a regular expression. No second part selects option 0; a fraction longer
        // than three characters selects option 1, and anything shorter selects option 2.
        if (price.split(StringDecoder.decode(-1112590410, 2053655744, 533209859, new byte[]{}, 1995602291)).length <= 1) {
            setOption(0);
        } else {
            if (price.split(StringDecoder.decode(-1112590410, 2053655744, 533209859, new byte[]{}, 1995602291))[1].length() > 3) {
                setOption(1);
            } else {
                setOption(2);
            }
        }

        // Each case sets title, title colour, row label format and base. The four order price
        // types start the list from 0.0, KEYPAD_STOCK_JUMUN_PRICE keeps the previous title, format
        // and base, and any other type parses price as the base, which throws on text
        // Double.valueOf cannot read.
        switch (type) {
            case KEYPAD_JUMUN_PRICE_MEADO: {
                titleText = StringDecoder.decode(1014688327, new byte[]{}, 2105073591, -1908127170, -768668469);
                m_jumunPriceText.setTextColor(ColorPalette.powderBlue);
                listFormat = StringDecoder.decode(-956759360, 1213397025, -1914464184, -606807667, new byte[]{});
                number = 0.0;
            }
            break;

            case KEYPAD_JUMUN_PRICE_MEADO_M: {
                titleText = StringDecoder.decode(1014688327, new byte[]{}, 2105073591, -1908127170, -768668469);
                m_jumunPriceText.setTextColor(ColorPalette.powderBlue);
                listFormat = StringDecoder.decode(-1982724703, new byte[]{}, -1399959249, 638539957, -635545278);
                number = 0.0;
            }
            break;

            case KEYPAD_JUMUN_PRICE_MEASU_P:{
                titleText = StringDecoder.decode(-1502645163, -1246603831, 2132176863, -1596747293, new byte[]{});
                m_jumunPriceText.setTextColor(ColorPalette.bubblegum);
                listFormat = StringDecoder.decode(-956759360, 1213397025, -1914464184, -606807667, new byte[]{});
                number = 0.0;
            }
            break;

            case KEYPAD_JUMUN_PRICE_MEASU: {
                titleText = StringDecoder.decode(-1502645163, -1246603831, 2132176863, -1596747293, new byte[]{});
                m_jumunPriceText.setTextColor(ColorPalette.bubblegum);
                listFormat = StringDecoder.decode(-1982724703, new byte[]{}, -1399959249, 638539957, -635545278);
                number = 0.0;
            }
            break;

            case KEYPAD_STOCK_JUMUN_PRICE:
                break;

            default: {
                titleText = StringDecoder.decode(371317466, -54437760, new byte[]{}, -98392281);
                listFormat = StringDecoder.decode(1855754198, 458249670, new byte[]{}, -1753942802, 449964468);
                number = Double.valueOf(price);
            }
            break;
        }

        m_jumunPriceText.setText(titleText);
        // The base value uses the same mValueFormat as the rows, so the label and the list share
        // one precision.
        m_jumunPrice.setText(String.format(mValueFormat, number));

        // Row i shows number plus (i + 3) times m_Pip, and the step label shows i + 3. With base
        // 0.0 and step 0.01, row 0 holds 0.03 and row 48 holds 0.51. Every row's entry in
        // m_jumunPriceListArray is replaced too, so a row tap sends the text now displayed.
        for (int a = 3; a < 52; a++) {
            String[] temp = new String[2];
            temp[0] = String.format(mValueFormat, (number + a * m_Pip));
            temp[1] = String.format(listFormat, a);

            mPriceView[a - 3].setText(temp[0]);
            mPipView[a - 3].setText(temp[1]);

            m_jumunPriceListArray.set(a - 3, temp);
        }
    }

    /**
     * Renders currentNumber with a formatter option chosen per type. Every type except
     * KEYPAD_STOCK_JUMUN_VOLUME first points inputTextView at the main display; that type writes
     * to whichever field setStockVolumeInput made active.
     */
    private void setInput() {
        switch (m_Type) {
            case KEYPAD_NORMAL_NONE:
            case KEYPAD_NORMAL_WITH_LENGTH:
            case KEYPAD_IPCHULKUM: {

                inputTextView = m_TextViewNormal;
                // Types missing from this switch leave the display unchanged.
                inputTextView.setText(NumberFormatter.formatNumber(currentNumber, 0, 65));
            }
            break;

            case KEYPAD_NORMAL_ACCOUNT:
            case KEYPAD_NORMAL_PASSWORD:
            case KEYPAD_JUMUN_VOLUME:
            case KEYPAD_JUMUN_VOLUME_NOSP:
            case KEYPAD_JUMUN_PRICE_MEASU:
            case KEYPAD_JUMUN_PRICE_MEASU_P:
            case KEYPAD_JUMUN_PRICE_MEADO:
            case KEYPAD_JUMUN_PRICE_MEADO_M:
            case KEYPAD_NORMAL_POINT: {

                inputTextView = m_TextViewNormal;
                inputTextView.setText(currentNumber);
            }
            break;

            case KEYPAD_HWANJEON_NONE:
            case KEYPAD_STOCK_JUMUN_PRICE:
            case KEYPAD_NORMAL_PLUSMINUS:
            case KEYPAD_NORMAL_CHART: {

                inputTextView = m_TextViewNormal;
                inputTextView.setText(NumberFormatter.formatNumber(currentNumber, 0, 1));
            }
            break;

            case KEYPAD_STOCK_JUMUN_VOLUME: {
                // Runs before rendering because it may rewrite currentNumber (stripping a zero or
                // inserting "0") and refreshes the passive field from it.
                calStockVolumePrice();
                inputTextView.setText(NumberFormatter.formatNumber(currentNumber, 0, 65));
            }
            break;
        }
    }

    /**
     * Quantity mode: the amount is price times quantity, so 12,300 with 15 gives 184500 in the
     * amount field. Amount mode: the quantity is the typed amount divided by the price, so
     * 1,000,000 with 12,300 gives 81, which becomes 80 when m_iVolMove is above 1. The price comes
     * from m_SckVolPrice with commas removed.
     */
    private void calStockVolumePrice() {
        String insertPrice = NumberFormatter.stripCommas(m_SckVolPrice.getText().toString());
        if (m_bIsVolume) {
            currentNumber = checkZero(currentNumber);
            if (currentNumber.length() <= 0) {
                currentNumber.append("0");
            }
            String curNumber = String.valueOf(currentNumber);
            // The cast to long comes before the multiply, so 500,000 times 10,000 does not
            // overflow int.
            long calPrice = ((long) JongmokUtil.toInteger(insertPrice)) * JongmokUtil.toInteger(curNumber);
            m_SckVolInputPrice.setText(NumberFormatter.format((StringDecoder.decode(371317466, -54437760, new byte[]{}, -98392281) + calPrice), 65));
        } else {
            currentNumber = checkZero(currentNumber);
            if (currentNumber.length() <= 0) {
                currentNumber.append("0");
            }
            String curNumber = String.valueOf(currentNumber);
            long calPrice = JongmokUtil.toLong(curNumber)/(long)JongmokUtil.toInteger(insertPrice);

            if(m_iVolMove > 1){
                calPrice = (calPrice/10)*10;
            }

            m_SckVolInputVolume.setText(NumberFormatter.format((StringDecoder.decode(371317466, -54437760, new byte[]{}, -98392281) + calPrice), 65));
        }

    }


    /**
     * Loads the current price with its first character dropped. Unless the type is JUMUN_RESERVE,
     * it also loads the max and min prices and a base price: from the ETF base price for
     * JUMUN_OVERTIME, otherwise from the first field of GetJongmokInfo with "19". It stores the
     * item's gubun and returns true only for gubun 2.
     */
    private boolean getJongmokJoengbo() {
        m_iPriceCurrent = JongmokUtil.toInteger(App.getInstance().getSelectedjongmokManager().getCurrentPrice().substring(1));
        String data = App.getInstance().getSelectedjongmokManager().getJongmokCode();
        if (m_iJumunType != JUMUN_RESERVE) {
            m_iMaxPrice = JongmokUtil.toInteger(App.getInstance().getSelectedjongmokManager().getMaxPrice().substring(1));
            m_iMinPrice = JongmokUtil.toInteger(App.getInstance().getSelectedjongmokManager().getMinPrice().substring(1));
            if (m_iJumunType == JUMUN_OVERTIME) {
                m_iPriceBase = JongmokUtil.toInteger(NumberFormatter.format(App.getInstance().getSelectedjongmokManager().getETFBasePrice().replaceAll(StringDecoder.decode(1391634443, new byte[]{}, -1694116033), StringDecoder.decode(371317466, -54437760, new byte[]{}, -98392281)), 4));
            } else {
                m_iPriceBase = JongmokUtil.toInteger(App.getInstance().getService().GetJongmokInfo(data, String.valueOf(19))[0]);
            }
        }
        m_iJongmokGubun = JongmokUtil.getJongmokGubun(data);
        return m_iJongmokGubun == 2;
    }

    /**
     * Has effect only in the stock volume type, so the price-type layout can call shared code
     * without showing this background.
     */
    private void setVolBg(boolean _bVisible) {
        if (m_Type == KEYPAD_STOCK_JUMUN_VOLUME) {
            if (_bVisible) {
                m_VolBg.setVisibility(View.VISIBLE);
            } else {
                m_VolBg.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Applies the portrait or landscape stock layout. For any order type other than JUMUN_BASE,
     * only the two stock types go on, and they are forced to portrait so rotation never changes
     * them. Price branches return directly, so only the volume type reaches setStockVolumeControl
     * at the end.
     */
    private void setLayoutForStockStyle(boolean _bPortrait) {
        if (m_iJumunType != JUMUN_BASE) {
            if (!(m_Type == KEYPAD_STOCK_JUMUN_VOLUME || m_Type == KEYPAD_STOCK_JUMUN_PRICE)) {
                return;
            }
            _bPortrait = true;
        }
        if (_bPortrait) {
            switch (m_Type) {
                case KEYPAD_STOCK_JUMUN_VOLUME: {
                    m_LayoutStkVolRow1.setVisibility(View.VISIBLE);
                    m_LayoutStkVolRow2.setVisibility(View.VISIBLE);
                    m_LayoutStkVolRow3.setVisibility(View.VISIBLE);
                    m_LayoutLeft.setVisibility(View.GONE);

                    RelativeLayout.LayoutParams basicBackParams = (RelativeLayout.LayoutParams) m_LayoutBasicBack.getLayoutParams();
                    basicBackParams.height = DisplayScale.scaleYPixel(666);
                    m_LayoutBasicBack.setLayoutParams(basicBackParams);

                    LinearLayout.LayoutParams stkVolInputParams = (LinearLayout.LayoutParams) m_LayoutStkVolInput.getLayoutParams();
                    stkVolInputParams.topMargin = 0;
                    stkVolInputParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                    stkVolInputParams.height = DisplayScale.scaleYPixel(276);
                    m_LayoutStkVolInput.setLayoutParams(stkVolInputParams);

                    LinearLayout.LayoutParams tableLayoutParams = (LinearLayout.LayoutParams) m_LayoutKeypad.getLayoutParams();
                    tableLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                    tableLayoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
                    m_LayoutKeypad.setLayoutParams(tableLayoutParams);

                    setVolBg(true);
                    m_LayoutStkInput.setBackgroundResource(0);
                    m_LayoutKeypad.setBackgroundResource(0);
                }
                break;

                case KEYPAD_STOCK_JUMUN_PRICE: {
                    inputUpperView.setVisibility(View.VISIBLE);

                    RelativeLayout.LayoutParams basicBackParams = (RelativeLayout.LayoutParams) m_LayoutBasicBack.getLayoutParams();
                    basicBackParams.height = DisplayScale.scaleYPixel(666);
                    m_LayoutBasicBack.setLayoutParams(basicBackParams);

                    LinearLayout.LayoutParams layoutCenterParams = (LinearLayout.LayoutParams) m_LayoutCenter.getLayoutParams();
                    layoutCenterParams.weight =  245f;
                    m_LayoutCenter.setLayoutParams(layoutCenterParams);
                    m_LayoutCenter.setPadding(0, 0, 0, 0);

                    LinearLayout.LayoutParams layoutJumunViewParams = (LinearLayout.LayoutParams) m_jumunView.getLayoutParams();
                    layoutJumunViewParams.topMargin = DisplayScale.scaleYPixel(207);
                    layoutJumunViewParams.rightMargin = 0;
                    layoutJumunViewParams.weight =  75f;
                    m_jumunView.setLayoutParams(layoutJumunViewParams);
                    m_jumunView.setPadding(0, 0, 0, 0);

                    LinearLayout.LayoutParams normalInputParams = (LinearLayout.LayoutParams) m_LayoutNormalInput.getLayoutParams();
                    normalInputParams.topMargin = 0;
                    normalInputParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                    normalInputParams.height = DisplayScale.scaleYPixel(276);
                    m_LayoutNormalInput.setLayoutParams(normalInputParams);
                    m_LayoutNormalInput.setPadding(0, 0, 0, 0);

                    LinearLayout.LayoutParams layoutKeypadParams = (LinearLayout.LayoutParams) m_LayoutKeypad.getLayoutParams();
                    layoutKeypadParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                    layoutKeypadParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
                    m_LayoutKeypad.setLayoutParams(layoutKeypadParams);
                    m_LayoutLogo.setVisibility(View.GONE);
                }
                // Returns here, so the stock volume controls are never rebound for the price type.
                return;

                default:
                    return;
            }

        } else {
            switch (m_Type) {
                case KEYPAD_STOCK_JUMUN_VOLUME: {
                    m_LayoutStkVolRow1.setVisibility(View.GONE);
                    m_LayoutStkVolRow2.setVisibility(View.GONE);
                    m_LayoutStkVolRow3.setVisibility(View.GONE);
                    m_LayoutLeft.setVisibility(View.VISIBLE);

                    RelativeLayout.LayoutParams basicBackParams = (RelativeLayout.LayoutParams) m_LayoutBasicBack.getLayoutParams();
                    basicBackParams.height = DisplayScale.scaleXPixel(441);
                    m_LayoutBasicBack.setLayoutParams(basicBackParams);

                    LinearLayout.LayoutParams stkVolInputParams = (LinearLayout.LayoutParams) m_LayoutStkVolInput.getLayoutParams();
                    stkVolInputParams.topMargin = 0;
                    stkVolInputParams.width = DisplayScale.scaleYPixel(510);
                    stkVolInputParams.height =  DisplayScale.scaleXPixel(72);
                    m_LayoutStkVolInput.setLayoutParams(stkVolInputParams);

                    LinearLayout.LayoutParams tableLayoutParams = (LinearLayout.LayoutParams) m_LayoutKeypad.getLayoutParams();
                    tableLayoutParams.width = DisplayScale.scaleYPixel(510);
                    tableLayoutParams.height =  DisplayScale.scaleXPixel(375);
                    m_LayoutKeypad.setLayoutParams(tableLayoutParams);
                    setVolBg(false);
                    m_LayoutStkInput.setBackgroundResource(R.drawable.c_calcu_title_bg);
                    m_LayoutKeypad.setBackgroundResource(R.drawable.c_calcu_bg);
                }
                break;

                case KEYPAD_STOCK_JUMUN_PRICE: {
                    inputUpperView.setVisibility(View.GONE);

                    RelativeLayout.LayoutParams basicBackParams = (RelativeLayout.LayoutParams) m_LayoutBasicBack.getLayoutParams();
                    basicBackParams.height = DisplayScale.scaleXPixel(441);
                    m_LayoutBasicBack.setLayoutParams(basicBackParams);

                    // The landscape price layout depends on m_jumunView visibility, so setType
                    // must set that visibility before calling setSensorDedigator. With the tick
                    // list shown, input and keys get width 387; without it they get width 501.
                    if (m_jumunView.getVisibility() == View.VISIBLE) {
                        LinearLayout.LayoutParams layoutCenterParams = (LinearLayout.LayoutParams) m_LayoutCenter.getLayoutParams();
                        layoutCenterParams.weight =  245f;
                        m_LayoutCenter.setLayoutParams(layoutCenterParams);
                        m_LayoutCenter.setPadding(0, 0, 0, 0);

                        LinearLayout.LayoutParams jumunViewParams = (LinearLayout.LayoutParams) m_jumunView.getLayoutParams();
                        jumunViewParams.topMargin = 0;

                        jumunViewParams.rightMargin = 0;
                        jumunViewParams.weight =  73f;
                        m_jumunView.setLayoutParams(jumunViewParams);
                        m_jumunView.setPadding(0, 0, 0, 0);

                        LinearLayout.LayoutParams normalInputParams = (LinearLayout.LayoutParams) m_LayoutNormalInput.getLayoutParams();
                        normalInputParams.topMargin = 0;
                        normalInputParams.width = DisplayScale.scaleYPixel(387);
                        normalInputParams.height = DisplayScale.scaleXPixel(75);
                        m_LayoutNormalInput.setLayoutParams(normalInputParams);
                        m_LayoutNormalInput.setPadding(0, DisplayScale.scaleYPixel(4), 0, 0);

                        LinearLayout.LayoutParams layoutKeypadParams = (LinearLayout.LayoutParams) m_LayoutKeypad.getLayoutParams();
                        layoutKeypadParams.width = DisplayScale.scaleYPixel(387);
                        layoutKeypadParams.height = DisplayScale.scaleXPixel(375);
                        m_LayoutKeypad.setLayoutParams(layoutKeypadParams);
                        m_LayoutLogo.setVisibility(View.VISIBLE);
                    } else {
                        LinearLayout.LayoutParams layoutCenterParams = (LinearLayout.LayoutParams) m_LayoutCenter.getLayoutParams();
                        layoutCenterParams.weight =  318f;
                        m_LayoutCenter.setLayoutParams(layoutCenterParams);
                        m_LayoutCenter.setPadding(0, 0, 0, 0);

                        LinearLayout.LayoutParams normalInputParams = (LinearLayout.LayoutParams) m_LayoutNormalInput.getLayoutParams();
                        normalInputParams.topMargin = 0;
                        normalInputParams.width = DisplayScale.scaleYPixel(501);
                        normalInputParams.height = DisplayScale.scaleXPixel(75);
                        m_LayoutNormalInput.setLayoutParams(normalInputParams);
                        m_LayoutNormalInput.setPadding(0, DisplayScale.scaleYPixel(4), 0, 0);

                        LinearLayout.LayoutParams layoutKeypadParams = (LinearLayout.LayoutParams) m_LayoutKeypad.getLayoutParams();
                        layoutKeypadParams.width = DisplayScale.scaleYPixel(501);
                        layoutKeypadParams.height = DisplayScale.scaleXPixel(375);
                        m_LayoutKeypad.setLayoutParams(layoutKeypadParams);
                        m_LayoutLogo.setVisibility(View.VISIBLE);
                    }
                }
                return;

                default:
                    return;
            }
        }

        // Rebinds radio and labels to the portrait or landscape set to match the layout just
        // applied.
        setStockVolumeControl(_bPortrait);
    }

    /**
     * Applies the layout for the current configuration, then follows the sensor. Orientation -1
     * (unknown) is ignored; readings above 180 and below 300 count as landscape, and all other
     * readings count as portrait, so 270 turns landscape while 90 stays portrait. The layout is
     * re-applied only when the state changes.
     */
    private void setSensorDedigator() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            m_bIsPortrait = true;
        } else {
            m_bIsPortrait = false;
        }
        setLayoutForStockStyle(m_bIsPortrait);

        // The previous listener is disabled before a new one is built, so repeated shows do not
        // stack listeners.
        if (m_Oel != null)
            m_Oel.disable();
        m_Oel = new OrientationEventListener(getContext(), SensorManager.SENSOR_DELAY_UI) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (orientation == -1){
                    return;
                }
                if (orientation < 300 && orientation > 180) {
                    if (!m_bIsPortrait) {
                        return;
                    }
                    m_bIsPortrait = false;
                } else {
                    if (m_bIsPortrait) {
                        return;
                    }
                    m_bIsPortrait = true;
                }
                setLayoutForStockStyle(m_bIsPortrait);
            }
        };
        m_Oel.enable();
    }

    /**
     * Configures the two-button radio with empty titles and restores the selected index passed in,
     * which setStockVolumeControl saved from the previously bound radio.
     */
    private void initRadio(int _iCurSel) {
        LLUIRadioButtonParam param = new LLUIRadioButtonParam();
        String[] narrBtnID = new String[] {
                StringDecoder.decode(new byte[]{}, 995267105, -1800247734, -209725141, -2021902190),
                StringDecoder.decode(1302115811, 1596900161, 1798527216, new byte[]{}, 874060234)
        };

        String[] narrBtnTitle = new String[] {
        };

        Integer[] arrBtnNormalImageID = new Integer[] {
                0, 0
        };

        Integer[] arrBtnSelectedImageID = new Integer[] {
                R.drawable.c_calcu_btn4, R.drawable.c_calcu_btn4
        };

        param.m_iShowingBtnCnt = 4;
        param.m_uifFont = FontFactory.getFont(15);
        param.m_narrBtnID.setValues(narrBtnID);
        param.m_narrBtnTitle.setValues(narrBtnTitle);
        param.m_arrBtnNormalImageID.setValues(arrBtnNormalImageID);
        param.m_arrBtnSelectedImageID.setValues(arrBtnSelectedImageID);
        param.m_iBackgroundImage = R.drawable.c_calcu_label;
        param.m_iTextColor = R.color.GRAY;
        param.m_iSelectedTextColor = R.color.WHITE;
        param.m_iMarginWidth = 5;
        m_RabtnSckVol.setInitValue(param);

        m_RabtnSckVol.setSelectButtonIndex(_iCurSel);
    }

    /**
     * Moves the stock volume controls to the portrait or landscape set of views. The old radio's
     * selection and the old labels' text are saved, the old radio's children are removed, and the
     * new set is bound and given the saved values. setStockVolumeInput(false) then styles the
     * fields without clearing their text or the buffer.
     */
    private void setStockVolumeControl(boolean _bPortrait) {
        int iSel = 0;
        // Used only when no label has been bound yet, which happens on the first call from
        // initLUINormalKeypad.
        String strPrice = StringDecoder.decode(293291652, new byte[]{}, -1077224533, 209378137, -211955833);
        String stkPrice = StringDecoder.decode(293291652, new byte[]{}, -1077224533, 209378137, -211955833);
        if (_bPortrait) {
            if (m_RabtnSckVol != null) {
                iSel = m_RabtnSckVol.getSelectButtonIndex();
                m_RabtnSckVol.removeAllViews();
            }
            m_RabtnSckVol = (SUIRadioButton) m_viNumberKeypad.findViewById(R.id.keypad_stockvolume_radio);
            // Portrait radio: the first ID switches to quantity mode only if it is not already
            // active. The second switches to amount mode only from quantity mode; if the price
            // label matches either decoded constant, a notice is shown and the keypad closes
            // instead. A real switch calls setStockVolumeInput(true), which clears both fields and
            // the buffer.
            m_RabtnSckVol.setListener(new LLUIRadioButton.OnRadioButtonListener() {
                @Override
                public void onSelected(LLUIRadioButton sender, LLUIButton selectedButton) {
                    if (selectedButton.getID().equals(StringDecoder.decode(-1052350694, 332854223, -1297487853, new byte[]{}, -1593466605))) {
                        if (!m_bIsVolume) {
                            m_bIsVolume = true;
                        } else {
                            return;
                        }
                    } else if (selectedButton.getID().equals(StringDecoder.decode(1718696100, -1775178864, -1112252280, new byte[]{}))) {
                        if (m_bIsVolume) {
                            String price = m_SckVolPrice.getText().toString();
                            if (price.equals(StringDecoder.decode(-1622009892, -1402596108, new byte[]{})) || price.equals(StringDecoder.decode(-1606544616, -1027857002, new byte[]{}, -849047197))) {
                                LUINotiPopup notiPopup = new LUINotiPopup(App.getInstance().getCurrentActivity(), StringDecoder.decode(1898628918, new byte[]{}, 1741111969, 496701101),
                                        StringDecoder.decode(-599002319, 1024699035, new byte[]{}), StringDecoder.decode(new byte[]{}, -1562094631, -1201586433));
                                notiPopup.showDialog();
                                closeView();
                                return;
                            } else {
                                m_bIsVolume = false;
                            }
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                    setStockVolumeInput(true);
                }
            });
            initRadio(iSel);

            if (m_SckVolPrice != null) {
                strPrice = m_SckVolPrice.getText().toString();
            }
            m_SckVolPrice = (SUILabel) m_viNumberKeypad.findViewById(R.id.keypad_stockvolume_curent_price);
            m_SckVolPrice.setFont(FontFactory.getFont(16));
            m_SckVolPrice.setTextColorID(R.color.CalcuGray2);
            m_SckVolPrice.setText(strPrice);

            if (m_SckVolInputPrice != null) {
                stkPrice = m_SckVolInputPrice.getText().toString();
            }
            m_SckVolInputPrice = (SUILabel) m_viNumberKeypad.findViewById(R.id.keypad_stockvolume_price_input);
            m_SckVolInputPrice.setText(stkPrice);
            m_SckVolInputPrice.setFont(FontFactory.getFont(16));
        } else {
            if (m_RabtnSckVol != null) {
                iSel = m_RabtnSckVol.getSelectButtonIndex();
                m_RabtnSckVol.removeAllViews();
            }
            m_RabtnSckVol = (SUIRadioButton) m_viNumberKeypad.findViewById(R.id.keypad_landview_stockvolume_radio);
            // Landscape radio: choosing quantity always re-initialises, even when quantity is
            // already active. The notice needs both the price label and the item's max price to
            // match the decoded constants, and choosing amount re-initialises even when amount is
            // already active.
            m_RabtnSckVol.setListener(new LLUIRadioButton.OnRadioButtonListener() {
                @Override
                public void onSelected(LLUIRadioButton sender, LLUIButton selectedButton) {
                    if (selectedButton.getID().equals(StringDecoder.decode(554263337, new byte[]{}, -59861085, 1309567515))) {
                        m_bIsVolume = true;
                    } else if (selectedButton.getID().equals(StringDecoder.decode(-976238128, new byte[]{}, 325584351))) {
                        String price = m_SckVolPrice.getText().toString();
                        String curMaxPrice = App.getInstance().getSelectedjongmokManager().getMaxPrice().substring(1);
                        if ((price.equals(StringDecoder.decode(292938390, 204982742, new byte[]{})) || price.equals(StringDecoder.decode(-894591481, -1426189826, -379521133, new byte[]{}, -1824735710)))
                                && (curMaxPrice.equals(StringDecoder.decode(292938390, 204982742, new byte[]{})) || curMaxPrice.equals(StringDecoder.decode(-894591481, -1426189826, -379521133, new byte[]{}, -1824735710)))) {
                            LUINotiPopup notiPopup = new LUINotiPopup(App.getInstance().getCurrentActivity(), StringDecoder.decode(-1333735493, new byte[]{}, 1259680904),
                                    StringDecoder.decode(-137263040, -852482208, new byte[]{}, 82235571), StringDecoder.decode(80057471, 1622190094, -2080445148, new byte[]{}, -636549180));
                            notiPopup.showDialog();
                            closeView();
                            return;
                        } else {
                            m_bIsVolume = false;
                        }
                    } else {
                        return;
                    }
                    setStockVolumeInput(true);
                }
            });
            initRadio(iSel);

            if (m_SckVolPrice != null) {
                strPrice = m_SckVolPrice.getText().toString();
            }
            m_SckVolPrice = (SUILabel) m_viNumberKeypad.findViewById(R.id.keypad_landview_stockvolume_curent_price);
            m_SckVolPrice.setText(strPrice);
            m_SckVolPrice.setFont(FontFactory.getFont(16));
            m_SckVolPrice.setTextColorID(R.color.CalcuGray2);

            if (m_SckVolInputPrice != null) {
                stkPrice = m_SckVolInputPrice.getText().toString();
            }
            m_SckVolInputPrice = (SUILabel) m_viNumberKeypad.findViewById(R.id.keypad_landview_stockvolume_price_input);
            m_SckVolInputPrice.setText(stkPrice);
            m_SckVolInputPrice.setFont(FontFactory.getFont(16));
            m_SckVolInputPrice.setPadding(0, 0, 8, 0);
        }
        setStockVolumeInput(false);
        m_SckVolInputPrice.invalidate();
        m_SckVolInputVolume.invalidate();
    }

    /**
     * Activates one stock field and greys the other, and points inputTextView at the active one so
     * setInput writes there. With _bInit true, both labels and the buffer are cleared. It always
     * ends by recomputing the passive field through calStockVolumePrice.
     */
    private void setStockVolumeInput(boolean _bInit) {
        if (m_bIsVolume) {
            m_LayoutStkVolBtnVolume.setVisibility(View.VISIBLE);
            m_LayoutStkVolBtnPrice.setVisibility(View.GONE);
            m_BtnSckVolUp.setEnable(true);
            m_BtnSckVolDown.setEnable(true);

            inputTextView = m_SckVolInputVolume;

            m_SckVolInputPrice.setBackgroundResource(R.drawable.c_calcu_label_blank);
            m_SckVolInputPrice.setTextColorID(R.color.CalcuGray1);
            m_SckVolInputPrice.setPadding(0, 0, 8, 0);
            if (_bInit) {
                m_SckVolInputPrice.setText(StringDecoder.decode(371317466, -54437760, new byte[]{}, -98392281));
            }
            m_SckVolInputPrice.setEnabled(false);

            m_SckVolInputVolume.setBackgroundResource(R.drawable.c_input_enable);
            // Opaque black for the active field; the greyed field uses a colour resource.
            m_SckVolInputVolume.setTextColor(0xFF000000);
            m_SckVolInputVolume.setPadding(0, 0, 8, 0);
            if (_bInit) {
                m_SckVolInputVolume.setText(StringDecoder.decode(371317466, -54437760, new byte[]{}, -98392281));
            }
            m_SckVolInputVolume.setEnabled(true);

            if (_bInit) {
                currentNumber.delete(0, currentNumber.length());
            }
            m_LabVolTitle3.setText(StringDecoder.decode(new byte[]{}, 589029745, 677224650));
            m_LabVolLandTitle3.setText(StringDecoder.decode(new byte[]{}, 589029745, 677224650));
        } else {
            m_LayoutStkVolBtnVolume.setVisibility(View.GONE);
            m_LayoutStkVolBtnPrice.setVisibility(View.VISIBLE);
            m_BtnSckVolUp.setEnable(false);
            m_BtnSckVolDown.setEnable(false);

            inputTextView = m_SckVolInputPrice;

            m_SckVolInputPrice.setBackgroundResource(R.drawable.c_input_enable);
            m_SckVolInputPrice.setTextColor(0xFF000000);
            m_SckVolInputPrice.setPadding(0, 0, 8, 0);
            if (_bInit) {
                m_SckVolInputPrice.setText(StringDecoder.decode(371317466, -54437760, new byte[]{}, -98392281));
            }
            m_SckVolInputPrice.setEnabled(true);

            m_SckVolInputVolume.setBackgroundResource(R.drawable.c_calcu_label_blank);
            m_SckVolInputVolume.setTextColorID(R.color.CalcuGray1);
            m_SckVolInputVolume.setPadding(0, 0, 8, 0);
            if (_bInit) {
                m_SckVolInputVolume.setText(StringDecoder.decode(371317466, -54437760, new byte[]{}, -98392281));
            }
            m_SckVolInputVolume.setEnabled(false);

            if (_bInit) {
                currentNumber.delete(0, currentNumber.length());
            }
            m_LabVolTitle3.setText(StringDecoder.decode(new byte[]{}, -485653410, -912202973));
            m_LabVolLandTitle3.setText(StringDecoder.decode(new byte[]{}, -485653410, -912202973));
        }
        calStockVolumePrice();
    }

    /**
     * Read by setType through getJongmokJoengbo and setLayoutForStockStyle, so it must be set
     * before showKeypad.
     */
    public void setJumunType(int _iJumunType) {
        m_iJumunType = _iJumunType;
    }

    public void setMarketType(int _iMarketType) {
        m_iMarketType = _iMarketType;
    }

    /**
     * The fraction is truncated by the cast: 10.9 gives a step of 10.
     */
    public void setPointValue(double _iPoint) {
        m_iVolMove = (int)_iPoint;
    }


    /**
     * Stored as absolute values, so -1500 becomes 1500. For the stock types, getJongmokJoengbo
     * overwrites max and min whenever the order type is not JUMUN_RESERVE, so these values last
     * only for reserve orders.
     */
    public void setMaxMinPrice(int _iMaxPrice, int _iMinPrice) {
        m_iMaxPrice = Math.abs(_iMaxPrice);
        m_iMinPrice = Math.abs(_iMinPrice);
    }

    public void setMaxMinPrice(int _iMaxPrice, int _iMinPrice, int _iBasePrice) {
        m_iMaxPrice = Math.abs(_iMaxPrice);
        m_iMinPrice = Math.abs(_iMinPrice);
        m_iPriceBase = Math.abs(_iBasePrice);
    }

    /**
     * When true, confirm parses the buffer with toInteger and shows a notice instead of completing
     * if the result is 0.
     */
    public void setNonZero(boolean _bZero) {
        m_bNonZero = _bZero;
    }
    /**
     * Pass -1 to remove the bound.
     */
    public void setMinVolume(int _minVolume) {
        mMinVolume = _minVolume;
    }

    /**
     * Shows or hides keys and panels for a type; setInput must run first, because several cases
     * use inputTextView. Keys a case does not mention keep the state left by the previous type;
     * the JUMUN_PRICE cases, for example, leave m_number_000 as it was. Most cases clear the text
     * transformation at the end; the password case masks instead, and the default case changes
     * nothing.
     */
    private void setType(int type) {
        switch (type) {
            case KEYPAD_NORMAL_CHART: {

                m_jumunView.setVisibility(View.GONE);
                m_number_up.setVisibility(View.GONE);
                m_number_down.setVisibility(View.GONE);
                m_number_spacial.setVisibility(View.GONE);
                m_number_PlusMinus.setVisibility(View.GONE);
                m_number_dot.setVisibility(View.GONE);
                m_number_00.setVisibility(View.VISIBLE);
                m_number_000.setVisibility(View.GONE);
            }
            break;

            case KEYPAD_NORMAL_WITH_LENGTH:
            case KEYPAD_NORMAL_ACCOUNT: {

                m_jumunView.setVisibility(View.GONE);
                m_number_up.setVisibility(View.GONE);
                m_number_down.setVisibility(View.GONE);
                m_number_spacial.setVisibility(View.GONE);
                m_number_PlusMinus.setVisibility(View.GONE);
                m_number_dot.setVisibility(View.GONE);
                m_number_00.setVisibility(View.INVISIBLE);
                m_number_000.setVisibility(View.INVISIBLE);
            }
            break;

            case KEYPAD_NORMAL_PASSWORD: {

                m_jumunView.setVisibility(View.GONE);
                m_number_up.setVisibility(View.GONE);
                m_number_down.setVisibility(View.GONE);
                m_number_spacial.setVisibility(View.GONE);
                m_number_PlusMinus.setVisibility(View.GONE);
                m_number_dot.setVisibility(View.INVISIBLE);
                m_number_00.setVisibility(View.INVISIBLE);
                m_number_000.setVisibility(View.GONE);

                PasswordTransformationMethod passMethod = new PasswordTransformationMethod();
                // inputTextView is the main display here, because setInput ran just before.
                inputTextView.setTransformationMethod(passMethod);
            }
            return;

            case KEYPAD_JUMUN_VOLUME:
            case KEYPAD_JUMUN_VOLUME_NOSP: {

                m_jumunView.setVisibility(View.GONE);
                m_number_up.setVisibility(View.VISIBLE);
                m_number_down.setVisibility(View.VISIBLE);
                // The special key shows only for KEYPAD_JUMUN_VOLUME; the NOSP variant hides it
                // and blanks its text.
                m_number_spacial.setVisibility(type == KEYPAD_JUMUN_VOLUME ? View.VISIBLE : View.GONE);
                m_number_PlusMinus.setVisibility(View.GONE);
                m_number_dot.setVisibility(View.INVISIBLE);
                m_number_00.setVisibility(View.INVISIBLE);
                m_number_000.setVisibility(View.GONE);

                m_number_up.setBackgroundResource(R.drawable.c_calcu_up_arrow);
                m_number_down.setBackgroundResource(R.drawable.c_calcu_down_arrow);

                if (type == KEYPAD_JUMUN_VOLUME) {
                    m_number_spacial.setText(StringDecoder.decode(1824302468, new byte[]{}, 172239299, -1493550471, -476251568));
                } else {
                    m_number_spacial.setText(StringDecoder.decode(371317466, -54437760, new byte[]{}, -98392281));
                }

            }
            break;

            case KEYPAD_JUMUN_PRICE_MEASU:
            case KEYPAD_JUMUN_PRICE_MEASU_P:{

                m_jumunView.setVisibility(View.VISIBLE);
                m_jumunVolumeView.setVisibility(View.GONE);
                m_jumunPricelistView.setVisibility(View.VISIBLE);
                m_LayoutStockPrice.setVisibility(View.GONE);

                m_number_up.setVisibility(View.VISIBLE);
                m_number_down.setVisibility(View.VISIBLE);
                m_number_spacial.setVisibility(View.VISIBLE);
                m_number_PlusMinus.setVisibility(View.GONE);
                m_number_dot.setVisibility(View.VISIBLE);
                m_number_00.setVisibility(View.VISIBLE);

                m_number_up.setBackgroundResource(R.drawable.c_calcu_tic_up_arrow);
                m_number_down.setBackgroundResource(R.drawable.c_calcu_tic_down_arrow);
                m_number_spacial.setText(StringDecoder.decode(850178372, -1568097482, -1345105501, -452365312, new byte[]{}));
                mPriceListViewBG.setBackgroundResource(R.drawable.c_calcu_maesu_bg);
                // Receives the text setInput has just rendered from the buffer, so the list starts
                // from the current value.
                setPriceValue(type, inputTextView.getText().toString());

            }
            break;

            case KEYPAD_JUMUN_PRICE_MEADO:
            case KEYPAD_JUMUN_PRICE_MEADO_M: {

                m_jumunView.setVisibility(View.VISIBLE);
                m_jumunVolumeView.setVisibility(View.GONE);
                m_jumunPricelistView.setVisibility(View.VISIBLE);
                m_LayoutStockPrice.setVisibility(View.GONE);

                mPriceListView.setVisibility(View.VISIBLE);

                m_number_up.setVisibility(View.VISIBLE);
                m_number_down.setVisibility(View.VISIBLE);
                m_number_spacial.setVisibility(View.VISIBLE);
                m_number_PlusMinus.setVisibility(View.GONE);
                m_number_dot.setVisibility(View.VISIBLE);
                m_number_00.setVisibility(View.VISIBLE);

                m_number_up.setBackgroundResource(R.drawable.c_calcu_tic_up_arrow);
                m_number_down.setBackgroundResource(R.drawable.c_calcu_tic_down_arrow);
                m_number_spacial.setText(StringDecoder.decode(850178372, -1568097482, -1345105501, -452365312, new byte[]{}));
                mPriceListViewBG.setBackgroundResource(R.drawable.c_calcu_maedo_bg);
                setPriceValue(type, inputTextView.getText().toString());

            }
            break;

            case KEYPAD_HWANJEON_NONE: {

                m_jumunView.setVisibility(View.GONE);
                m_number_up.setVisibility(View.GONE);
                m_number_down.setVisibility(View.GONE);
                m_number_spacial.setVisibility(View.GONE);

                m_number_000.setVisibility(View.GONE);
                m_number_PlusMinus.setVisibility(View.GONE);
                m_number_dot.setVisibility(View.VISIBLE);
                m_number_00.setVisibility(View.VISIBLE);

            }
            break;

            case KEYPAD_STOCK_JUMUN_VOLUME: {

                // Orientation setup and layout run before the panels switch, so the layout is
                // applied to the volume views; the getJongmokJoengbo call at the end loads prices
                // and the gubun, and its result is not used.
                setSensorDedigator();
                m_LayoutNormalInput.setVisibility(View.GONE);
                m_LayoutStkVolInput.setVisibility(View.VISIBLE);

                m_jumunView.setVisibility(View.GONE);
                m_jumunVolumeView.setVisibility(View.GONE);
                m_jumunPricelistView.setVisibility(View.GONE);

                m_number_up.setVisibility(View.GONE);
                m_number_down.setVisibility(View.GONE);
                m_number_spacial.setVisibility(View.GONE);
                m_number_PlusMinus.setVisibility(View.GONE);
                m_number_dot.setVisibility(View.GONE);
                m_number_00.setVisibility(View.VISIBLE);
                m_number_000.setVisibility(View.VISIBLE);

                m_LayoutStkVolBtn.setVisibility(View.VISIBLE);
                m_LayoutStkVolBtnVolume.setVisibility(View.VISIBLE);
                m_LayoutStkVolBtnPrice.setVisibility(View.GONE);

                m_number_up.setBackgroundResource(R.drawable.c_calcu_up_arrow);
                m_number_down.setBackgroundResource(R.drawable.c_calcu_down_arrow);
                m_number_spacial.setVisibility(View.GONE);
                getJongmokJoengbo();
            }
            break;

            case KEYPAD_STOCK_JUMUN_PRICE: {

                // The tick panel is shown only when getJongmokJoengbo returns false, that is, when
                // the gubun is not 2.
                m_bELW = getJongmokJoengbo();
                if(!m_bELW) {
                    m_jumunView.setVisibility(View.VISIBLE);
                } else {
                    m_jumunView.setVisibility(View.GONE);
                }
                m_jumunVolumeView.setVisibility(View.GONE);
                m_jumunPricelistView.setVisibility(View.GONE);
                m_LayoutStockPrice.setVisibility(View.VISIBLE);
                m_LayoutStkVolInput.setVisibility(View.GONE);

                m_number_up.setVisibility(View.VISIBLE);
                m_number_down.setVisibility(View.VISIBLE);
                m_number_spacial.setVisibility(View.VISIBLE);

                m_number_PlusMinus.setVisibility(View.GONE);
                m_number_dot.setVisibility(View.GONE);
                m_number_00.setVisibility(View.VISIBLE);
                m_number_000.setVisibility(View.VISIBLE);

                m_number_up.setBackgroundResource(R.drawable.c_calcu_tic_up_arrow);
                m_number_down.setBackgroundResource(R.drawable.c_calcu_tic_down_arrow);

                mPriceListViewBG.setBackgroundResource(R.drawable.c_calcu_maedo_bg);

                // The tick list is built only when this global setting is on; otherwise the side
                // panel is hidden. The list scrolls so the current price sits three rows below the
                // top: index 10 selects row 7, and indexes under 3 stay at the top.
                if(App.getInstance().getGlobalData().m_bAppSettingLockHogaUnit) {
                    m_arrTickList = makeTickList();
                    m_TickListAdapter = new TickListAdapter(m_viNumberKeypad.getContext(), 0, m_arrTickList);
                    m_ListViewPrice.setAdapter(m_TickListAdapter);
                    if (m_iCurrentIndex < 3) {
                        m_ListViewPrice.setSelection(0);
                    } else {
                        m_ListViewPrice.setSelection(m_iCurrentIndex - 3);
                    }
                } else {
                    m_jumunView.setVisibility(View.GONE);
                }

                // Runs after m_jumunView visibility is final, because the landscape price layout
                // reads it.
                setSensorDedigator();
                inputTextView.setTransformationMethod(null);
                // Reserve orders relabel the high and low limit titles.
                if(m_iJumunType == JUMUN_RESERVE) {
                    m_LabTitleHigh.setText(StringDecoder.decode(940597953, new byte[]{}, -2136728396, 1646482887, 2005201545));
                    m_LabTitleLow.setText(StringDecoder.decode(418226263, new byte[]{}, -1431625611, -1403091741));
                }
            }
            return;
            case KEYPAD_NORMAL_PLUSMINUS: {

                m_jumunView.setVisibility(View.GONE);
                m_number_up.setVisibility(View.GONE);
                m_number_down.setVisibility(View.GONE);
                m_number_spacial.setVisibility(View.GONE);
                m_number_PlusMinus.setVisibility(View.VISIBLE);
                m_number_dot.setVisibility(View.GONE);
                m_number_00.setVisibility(View.GONE);
                m_number_000.setVisibility(View.INVISIBLE);
            }
            break;

            case KEYPAD_NORMAL_NONE: {

                m_jumunView.setVisibility(View.GONE);
                m_number_up.setVisibility(View.GONE);
                m_number_down.setVisibility(View.GONE);
                m_number_spacial.setVisibility(View.GONE);
                m_number_PlusMinus.setVisibility(View.GONE);
                m_number_dot.setVisibility(View.GONE);
                m_number_00.setVisibility(View.VISIBLE);
                m_number_000.setVisibility(View.VISIBLE);
            }
            break;

            case KEYPAD_NORMAL_POINT: {

                m_jumunView.setVisibility(View.GONE);
                m_number_up.setVisibility(View.GONE);
                m_number_down.setVisibility(View.GONE);
                m_number_spacial.setVisibility(View.GONE);
                m_number_PlusMinus.setVisibility(View.GONE);
                m_number_dot.setVisibility(View.VISIBLE);
                m_number_00.setVisibility(View.INVISIBLE);
                m_number_000.setVisibility(View.GONE);
            }
            break;
            case KEYPAD_IPCHULKUM: {

                m_jumunView.setVisibility(View.GONE);
                m_number_up.setVisibility(View.GONE);
                m_number_down.setVisibility(View.GONE);
                m_number_spacial.setVisibility(View.GONE);
                m_number_PlusMinus.setVisibility(View.GONE);
                m_number_dot.setVisibility(View.GONE);
                m_number_00.setVisibility(View.VISIBLE);
                m_number_000.setVisibility(View.VISIBLE);
            }
            break;

            default:
                return;
        }

        inputTextView.setTransformationMethod(null);
    }

    /**
     * Strips commas and re-formats the content, resets the buffer and re-arms mCheckNumberKey so
     * the first typed key replaces the preset. The password type starts empty. The stock volume
     * type is forced back to quantity mode on radio index 0, and m_RabtnSckVol is already bound by
     * initLUINormalKeypad. The order setInput, setType, onView is needed, because setType uses the
     * field setInput selected.
     */
    public void showKeypad(CharSequence content, int type, int Len1) {
        String strContent = NumberFormatter.format(NumberFormatter.stripCommas(content.toString()), 4);
        m_Type = type;
        m_maxLength = Len1;
        mCheckNumberKey = true;
        currentNumber = new StringBuffer();
        if(m_Type != KEYPAD_NORMAL_PASSWORD) {
            if (m_Type != KEYPAD_STOCK_JUMUN_VOLUME) {
                currentNumber.append(strContent);
            } else {
                m_bIsVolume = true;
                m_RabtnSckVol.setSelectButtonIndex(0);
                currentNumber.append(strContent);
            }
        }
        setInput();
        setType(m_Type);
        onView();
    }
    /**
     * m_maxLength counts both digit groups plus one separator: Len1 5 and Len2 2 give 8. Unlike
     * the three-argument form, it does not reset the stock volume mode.
     */
    public void showKeypad(CharSequence content, int type, int Len1, int Len2) {
        String strContent = NumberFormatter.format(NumberFormatter.stripCommas(content.toString()), 4);
        m_Type = type;
        m_maxLength = Len1 + Len2 + 1;
        m_maxLen1 = Len1;
        m_maxLen2 = Len2;
        mCheckNumberKey = true;
        currentNumber = new StringBuffer();
        if(m_Type != KEYPAD_NORMAL_PASSWORD) {
            currentNumber.append(strContent);
        }
        setInput();
        setType(m_Type);
        onView();
    }

    public void setOnNormalKeypadListener(OnLUINormalKeypadListener normalKeypadListener) {
        this.normalKeypadListener = normalKeypadListener;
    }

    /**
     * Replaces the buffer and re-renders without touching mCheckNumberKey, so the next digit
     * extends this text unless the flag was still set. Password input ignores content.
     */
    public void setInput(String content) {
        currentNumber = new StringBuffer();
        if(m_Type != KEYPAD_NORMAL_PASSWORD) {
            currentNumber.append(content);
        } else {
            currentNumber = new StringBuffer();
        }
        setInput();
    }

    /**
     * Like setInput(String), but it re-arms mCheckNumberKey, so the next digit replaces the new
     * text.
     */
    public void setKeypad(CharSequence c) {

        currentNumber = new StringBuffer();
        mCheckNumberKey = true;

        if(this.m_Type != KEYPAD_NORMAL_PASSWORD) {
            currentNumber.append(c);
        }

        setInput();
    }

    /**
     * A leading plus or minus sign is removed before formatting, so "-12300" is shown unsigned.
     * The derived stock field is recomputed on the next setInput, not here.
     */
    public void setInputPriceForStockVolumeStyle(String _string) {
        if (_string.length() > 0 && (_string.charAt(0) == '+' || _string.charAt(0) == '-')) {
            m_SckVolPrice.setText(NumberFormatter.formatNumber(_string.substring(1), 0, 1));
        } else {
            m_SckVolPrice.setText(NumberFormatter.formatNumber(_string, 0, 1));
        }
    }

    /**
     * Adapter for the stock tick list. Each item is {price, sign marker, rate}; rows are two
     * stacked labels built by createLayout, and recycled rows are reused as given.
     */
    public class TickListAdapter extends ArrayAdapter<String[]> {

        public TickListAdapter(Context context, int textViewResourceId, List<String[]> objects) {
            super(context, textViewResourceId, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout view = (LinearLayout) convertView;
            if (view == null) {
                view = createLayout(position);
            }
            SUILabel PriceLabel = (SUILabel) view.getChildAt(0);
            SUILabel rateLabel = (SUILabel) view.getChildAt(1);
            // Element 0 is the price text from makeTickList and is shown with the same formatter
            // option as the stock price display.
            PriceLabel.setText(NumberFormatter.formatNumber(getItem(position)[0], 0, 1));

            // The marker in element 1 is compared with five decoded strings; each match picks a
            // text colour and the prefix and suffix around the rate. A marker that matches none
            // keeps whatever text and colour a recycled row had.
            if (getItem(position)[1].equals(StringDecoder.decode(new byte[]{-49}, 1754363047, -989885901, -1447965131))) {
                PriceLabel.setTextColor(ColorPalette.cobaltBlue);
                rateLabel.setTextColor(ColorPalette.cobaltBlue);
                rateLabel.setText(StringDecoder.decode(1041448417, new byte[]{}, -353900339) + getItem(position)[2] + StringDecoder.decode(-88422548, 1401579612, 439127037, 647702067, new byte[]{}));
            } else if (getItem(position)[1].equals(StringDecoder.decode(-1024021811, 817116478, new byte[]{}))) {
                PriceLabel.setTextColor(ColorPalette.raspberry);
                rateLabel.setTextColor(ColorPalette.raspberry);
                rateLabel.setText(StringDecoder.decode(1358782904, 1732013388, 2116245709, new byte[]{}, 1328791520) + getItem(position)[2] + StringDecoder.decode(-88422548, 1401579612, 439127037, 647702067, new byte[]{}));
            } else if (getItem(position)[1].equals(StringDecoder.decode(672314443, 170942349, new byte[]{}))) {
                PriceLabel.setTextColor(Color.BLACK);
                rateLabel.setTextColor(Color.BLACK);
                rateLabel.setText(getItem(position)[2] + StringDecoder.decode(-88422548, 1401579612, 439127037, 647702067, new byte[]{}));
            } else if (getItem(position)[1].equals(StringDecoder.decode(812909371, 485508803, -740318422, new byte[]{}))) {
                PriceLabel.setTextColor(ColorPalette.raspberry);
                rateLabel.setTextColor(ColorPalette.raspberry);
                rateLabel.setText(StringDecoder.decode(1358782904, 1732013388, 2116245709, new byte[]{}, 1328791520) + getItem(position)[2] + StringDecoder.decode(-88422548, 1401579612, 439127037, 647702067, new byte[]{}));
            } else if (getItem(position)[1].equals(StringDecoder.decode(13075598, -1662483537, 1497401473, 1407464259, new byte[]{}))) {
                PriceLabel.setTextColor(ColorPalette.cobaltBlue);
                rateLabel.setTextColor(ColorPalette.cobaltBlue);
                rateLabel.setText(StringDecoder.decode(1041448417, new byte[]{}, -353900339) + getItem(position)[2] + StringDecoder.decode(-88422548, 1401579612, 439127037, 647702067, new byte[]{}));
            }

            // The row whose price, with commas removed, equals the decoded prefix plus
            // m_iPriceCurrent gets the highlight background; all other rows get the plain one.
            String data = StringDecoder.decode(-612656451, -856204225, new byte[]{}, 1382730629, 913899280) + m_iPriceCurrent ;
            if (NumberFormatter.stripCommas(PriceLabel.getText().toString()).equals(data)) {
                view.setBackgroundResource(R.drawable.v_hoga_label3);
            } else {
                view.setBackgroundResource(R.drawable.c_calcu_side1);
            }
            return view;
        }

        /**
         * Builds a row of scaled height 50 holding two equal-weight centred labels; getView relies
         * on the price label at index 0 and the rate label at index 1.
         */
        private LinearLayout createLayout(int id) {

            LinearLayout view = null;
            int rowHeight = DisplayScale.scaleYPixel(50);
            view = new LinearLayout(getContext());
            AbsListView.LayoutParams param = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, rowHeight);
            view.setLayoutParams(param);
            view.setOrientation(LinearLayout.VERTICAL);

            SUILabel label = new SUILabel(getContext());
            LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0);
            labelParams.weight = 1;
            label.setLayoutParams(labelParams);
            label.setGravity(Gravity.CENTER);
			label.setFont(FontFactory.getFont(13));
            view.addView(label);

            SUILabel label2 = new SUILabel(getContext());
            LinearLayout.LayoutParams labelParams2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0);
            labelParams2.weight = 1f;
            labelParams2.bottomMargin = 2;
            label2.setLayoutParams(labelParams2);
            label2.setGravity(Gravity.CENTER);
			label2.setFont(FontFactory.getFont(12));
            view.addView(label2);

            return view;
        }
    }

    /**
     * Walks from m_iMaxPrice down to m_iMinPrice by getTickPriceDown. With gubun 0, max 10100 and
     * min 9980, the rows are 10100, 10050, 10000, 9990 and 9980; the next step to 9970 falls below
     * the minimum and stops the walk. Each row holds the price, a sign marker from the rate
     * against m_iPriceBase and the absolute rate formatted by df.
     */
    private ArrayList<String[]> makeTickList() {
        DecimalFormat df = new DecimalFormat(StringDecoder.decode(475860008, 787062097, new byte[]{}));
        int tickCnt = 0;
        // tickPrice and curHogaPrice start equal and are lowered by the same tick each pass, so
        // the price string always matches the price being rated.
        int curHogaPrice = m_iMaxPrice;
        int tickPrice = curHogaPrice;
        // Stays 0 when the current price equals the max or is never reached by the walk.
        m_iCurrentIndex = 0;

        m_LabPriceHigh.setText(StringDecoder.decode(371317466, -54437760, new byte[]{}, -98392281) + m_iMaxPrice);
        m_LabPriceHigh.setTextColorID(R.color.red);
        m_LabPriceHigh.setFont(FontFactory.getFont(13));

        m_LabPriceLow.setText(StringDecoder.decode(371317466, -54437760, new byte[]{}, -98392281) + m_iMinPrice);
        m_LabPriceLow.setTextColorID(R.color.bule);
        m_LabPriceLow.setFont(FontFactory.getFont(13));

        ArrayList<String[]> list = new ArrayList<>();
        double iTickRate;
        String iTickRateSign;
        String iTickPrice;
        // When m_iMaxPrice is below m_iMinPrice no row is added, and list.get(0) below throws.
        while (curHogaPrice - m_iMinPrice >= 0) {
            iTickRate = getPersent(m_iPriceBase, curHogaPrice);
            if (iTickRate > 0) {
                iTickRateSign = StringDecoder.decode(-903313335, new byte[]{}, 1120819198);
            } else if (iTickRate < 0) {
                iTickRateSign = StringDecoder.decode(1342626924, 389031027, 366849693, 1847413961, new byte[]{});
            } else {
                iTickRateSign = StringDecoder.decode(new byte[]{}, 573826644, 326737043);
            }
            iTickRate = Math.abs(iTickRate);

            iTickPrice = df.format(iTickRate);
            String[] temp = {StringDecoder.decode(371317466, -54437760, new byte[]{}, -98392281) + tickPrice, iTickRateSign, iTickPrice};
            list.add(temp);

            tickPrice = tickPrice - getTickPriceDown(curHogaPrice);
            tickCnt++;
            curHogaPrice = curHogaPrice - getTickPriceDown(curHogaPrice);
            // tickCnt has already been increased, so it equals the index the next row will get: in
            // the example above a current price of 10000 gives index 2.
            if(curHogaPrice == m_iPriceCurrent) {
                m_iCurrentIndex = tickCnt;
            }
        }

        // The first and last rows get special markers in place of their sign, so getView colours
        // the two limit rows on their own.
        String[] temp = list.get(0);
        temp[1] = StringDecoder.decode(-1554030206, new byte[]{}, 895570322, -1508717171);

        temp = list.get(tickCnt - 1);
        temp[1] = StringDecoder.decode(new byte[]{}, -2105912563, -1137551381);

        return list;
    }

    /**
     * The difference times 100 is computed in int before the double division: base 10000 and price
     * 10500 give 50000 divided by 10000, which is 5.0. A base of 0 gives an infinite or NaN
     * result.
     */
    private double getPersent(int _cal, int _pirce) {
        double returnPer = 0.0;
        double temp = (_pirce - _cal) * 100;
        returnPer = temp / (double) _cal;

        return returnPer;
    }

    /**
     * The popup closes before the listener runs, so a listener may reopen the keypad. Volume list
     * picks send the stored string, and tick list picks send the price in element 0.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        closeView();
        if (parent.equals(m_jumunVolumeList)) {
            if (normalKeypadListener != null) {
                String temp = m_jumunVolumeListArray.get(position);
                normalKeypadListener.onKeypadComplete(this, true, temp);
            }
        } else if (parent.equals(m_ListViewPrice)) {
            if (normalKeypadListener != null) {
                String temp = m_arrTickList.get(position)[0];
                normalKeypadListener.onKeypadComplete(this, true, temp);
            }
        }
    }

    /**
     * Price list rows are checked first and end handling at once. Then the first-key clearing
     * runs, the type's input routine runs, the control keys are handled, and the value is
     * re-rendered. The re-render also runs after confirm or cancel close the popup; only the zero
     * refusal returns before it.
     */
    @Override
    public void onClick(View v) {

        for (int a = 0; a < 49; a++) {
            if (v.equals(mPriceListViewRows[a])) {
                if (normalKeypadListener != null) {
                    String[] temp = m_jumunPriceListArray.get(a);
                    normalKeypadListener.onKeypadComplete(this, true, temp[0]);
                }
                closeView();
                return;
            }
        }

        // Only digit, dot and multi-zero keys clear the preset, but any key disarms the flag: with
        // "100" shown, backspace gives "10", and a later 5 gives "105".
        if (mCheckNumberKey) {
            if (v.equals(m_number_1) || v.equals(m_number_2) || v.equals(m_number_3) || v.equals(m_number_4) || v.equals(m_number_5) || v.equals(m_number_6) || v.equals(
                    m_number_7) || v.equals(m_number_8) || v.equals(m_number_9) || v.equals(m_number_dot) || v.equals(m_number_00) || v.equals(m_number_0) || v.equals(m_number_000)) {

                currentNumber.delete(0, currentNumber.length());
            }
            mCheckNumberKey = false;
        }

        switch (m_Type) {
            case KEYPAD_NORMAL_NONE:
            case KEYPAD_NORMAL_WITH_LENGTH:
            case KEYPAD_NORMAL_PLUSMINUS:
            case KEYPAD_NORMAL_POINT: {
                inputTypeNormalNone(v);
            }
            break;

            case KEYPAD_NORMAL_CHART: {
                inputTypeNormalChart(v);
            }
            break;

            case KEYPAD_NORMAL_ACCOUNT: {
                inputTypeNormalAccount(v);
            }
            break;

            case KEYPAD_NORMAL_PASSWORD: {
                inputTypeNormalPassword(v);
            }
            break;

            case KEYPAD_STOCK_JUMUN_VOLUME: {
                inputTypeStkVolume(v);
            }
            break;

            case KEYPAD_JUMUN_VOLUME:
            case KEYPAD_JUMUN_VOLUME_NOSP: {
                inputTypeVolume(v);
            }
            break;
            case KEYPAD_JUMUN_PRICE_MEADO:
            case KEYPAD_JUMUN_PRICE_MEADO_M:
            case KEYPAD_JUMUN_PRICE_MEASU:
            case KEYPAD_JUMUN_PRICE_MEASU_P:
            case KEYPAD_HWANJEON_NONE:
            case KEYPAD_STOCK_JUMUN_PRICE: {
                inputTypePrice(v);
            }
            break;

            case KEYPAD_IPCHULKUM: {
                inputTypeNormalIpChul(v);
            }
            break;
        }

        // Without a listener, confirm just closes.
        if (v.equals(m_number_confirm)) {
            if (normalKeypadListener != null) {
                // toInteger's result is widened to long, so the zero test uses the integer reading
                // of the buffer.
                long CurrentData = JongmokUtil.toInteger(String.valueOf(currentNumber));
                if (m_bNonZero && CurrentData == 0) {
                    LUINotiPopup notiPopup = new LUINotiPopup(App.getInstance().getCurrentActivity(), StringDecoder.decode(new byte[]{}, -1888148656, 2095294667, -1586493978, -521576008),
                            StringDecoder.decode(-1020238637, -1249157671, new byte[]{}), StringDecoder.decode(264116589, -1610001013, -427031718, new byte[]{}));
                    notiPopup.showDialog();
                    // Returns before closeView and setInput, so the keypad stays open with the
                    // typed value.
                    return;
                }
                // An empty buffer sends one decoded constant for the password, account and point
                // types and another for every other type.
                if (currentNumber.length() == 0) {
                    if (m_Type == KEYPAD_NORMAL_PASSWORD || m_Type == KEYPAD_NORMAL_ACCOUNT || m_Type == KEYPAD_NORMAL_POINT) {
                        normalKeypadListener.onKeypadComplete(this, true, StringDecoder.decode(371317466, -54437760, new byte[]{}, -98392281));
                    } else {
                        normalKeypadListener.onKeypadComplete(this, true, StringDecoder.decode(293291652, new byte[]{}, -1077224533, 209378137, -211955833));
                    }
                } else {
                    if (m_Type == KEYPAD_STOCK_JUMUN_VOLUME) {
                        // In amount mode the typed amount is not sent; the derived quantity label,
                        // with commas removed, is sent instead.
                        if (!m_bIsVolume) {
                            String price = m_SckVolInputVolume.getText().toString();
                            if (price.length() <= 0) {
                                price = StringDecoder.decode(293291652, new byte[]{}, -1077224533, 209378137, -211955833);
                            }
                            normalKeypadListener.onKeypadComplete(this, true, NumberFormatter.stripCommas(price));
                        } else {
                            normalKeypadListener.onKeypadComplete(this, true, String.valueOf(currentNumber));
                        }
                    } else if(m_Type == KEYPAD_NORMAL_POINT) {
                        // A trailing separator is dropped before sending, so "12." is sent as
                        // "12"; a separator with digits after it is kept.
                        String numberString = String.valueOf(currentNumber);
                        for(int a=0; a < numberString.length(); a++) {
                            if(numberString.charAt(a) == '.') {
                                if(a == numberString.length() - 1){
                                    currentNumber.delete(currentNumber.length()-1, currentNumber.length());
                                }
                                break;
                            }
                        }

                        normalKeypadListener.onKeypadComplete(this, true, String.valueOf(currentNumber));
                    } else {
                        normalKeypadListener.onKeypadComplete(this, true, String.valueOf(currentNumber));
                    }
                }
            }
            // Closed after the listener runs, for both the empty and non-empty cases.
            closeView();
        } else if (v.equals(m_number_cancle)) {
            if (normalKeypadListener != null) {
                normalKeypadListener.onKeypadComplete(this, false, StringDecoder.decode(371317466, -54437760, new byte[]{}, -98392281));
            }
            closeView();
        } else if (v.equals(m_number_backspace)) {
            // Backspace on an empty buffer does nothing.
            if (currentNumber.length() != 0) {
                currentNumber.delete(currentNumber.length() - 1, currentNumber.length());
            }
        } else if (v.equals(m_number_clear)) {
            currentNumber.delete(0, currentNumber.length());
        } else if (v == findViewById(R.id.normalkeypad_close_bg)) {
            // 배경 영역 터치는 별도로 처리하지 않는다
        }else if (v.equals(m_LabPriceHigh)) {
            // Tapping a limit label sends its price, with commas removed, as the result; the popup
            // closes before the listener runs.
            String value = NumberFormatter.stripCommas(m_LabPriceHigh.getText().toString());
            closeView();
            if (normalKeypadListener != null) {
                normalKeypadListener.onKeypadComplete(this, true, value);
            }
        } else if (v.equals(m_LabPriceLow)) {
            String value = NumberFormatter.stripCommas(m_LabPriceLow.getText().toString());
            closeView();
            if (normalKeypadListener != null) {
                normalKeypadListener.onKeypadComplete(this, true, value);
            }
        }

        // Re-renders after every key so the display always matches the buffer, including keys no
        // branch above matched.
        setInput();
    }


}
