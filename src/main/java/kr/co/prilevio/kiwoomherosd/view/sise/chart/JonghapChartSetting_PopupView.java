/*
 * Runs a chart-settings popup with three tabs, each driven by one combo box: period units,
 * sub-indicator parameters, and indicator line colors and widths. setupView inflates the layout
 * and calls initView, which wires every row's views into HashMaps of PairControlInfo or
 * LineSettingControlInfo and creates the JonghapChartConfig that hands out the configs being
 * edited. Choosing a tab or combo item calls setPeriodControl, setIndicatorControl or
 * setLineSettingControl, and each first writes the rows on screen back into the config fields of
 * the item shown before, then fills the rows for the new item. Shared boolean flags skip that
 * write-back on a tab's first fill and right after a reset button restores defaults. The title
 * save action writes all pending rows and persists the config, while the color and width popups
 * edit line rows and redraw a preview.
 */
package kr.co.prilevio.kiwoomherosd.view.sise.chart;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Iterator;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.R;

import privovik.chart.MTSChartConfig;
import privovik.chart.MTSChartLineConfig;
import privovik.lui.HLUIComboButton;
import privovik.lui.HLUIComboParam;
import privovik.lui.LLUIButton;
import privovik.lui.LLUICheckButton;
import privovik.lui.LLUITabBar;
import privovik.sui.SUIButton;
import privovik.sui.SUICheckButton;
import privovik.sui.SUIComboButton;
import privovik.sui.SUILabel;
import privovik.sui.SUINumberInput;
import privovik.sui.SUIPopup;
import privovik.sui.SUITabBar;
import privovik.sui.SUITabBarParam;

import rentebex.base.PopupActivity;

import unnamed.ObjectList;
import unnamed.FontFactory;
import unnamed.DisplayScale;
import unnamed.ColorPalette;

/**
 * Acts as its own listener for the tab bar, the three combos, the period check buttons, the color
 * and width row areas and both line popups, so every user action on this screen arrives at a
 * method of this class and is told apart by view id or by the view it carries.
 */
public class JonghapChartSetting_PopupView
        extends PopupActivity
        implements
            LLUITabBar.OnTabBarListener,
            HLUIComboButton.OnComboListener,
            LLUICheckButton.OnCheckButtonListener,
            JonghapChartSetting_PopupView_LineSettingColorPopup.OnLineSettingColorPopup,
            View.OnClickListener,
            JonghapChartSetting_PopupView_LineSettingWidth.OnLineSettingWidth {

    /**
     * Pairs one row's key control with its numeric input. The key is an SUILabel for a fixed row,
     * which always counts as checked, or an SUICheckButton for an optional row; the value is
     * always cast to SUINumberInput. Both fields start as plain Objects, so initPeriod or
     * initIndicator must replace them before any method here is called, or the casts fail.
     */
    public class PairControlInfo {
        public Object key;
        public Object value;
        /**
         * Only setVisibility writes this field, so it stays 0 until that method has been called on
         * the row.
         */
        public int m_iVisible;

        public PairControlInfo() {
            key = new Object();
            value = new Object();
        }

        /**
         * The key's type is found by its exact class name: a label means the row cannot be
         * switched off, so it reports checked; otherwise the check button's state is returned.
         */
        public boolean getKey_Check() {
            if (key.getClass().getName().equals("privovik.sui.SUILabel")) {
                return true;
            } else {
                return ((SUICheckButton) key).isCheck();
            }
        }

        /**
         * An empty input becomes "0" so callers can pass the result straight to Integer.parseInt
         * or Float.parseFloat. The indicator save then raises that 0 to its minimum, so a cleared
         * Bollinger period is saved and shown as 1.
         */
        public String getValue_Input() {
            if (((SUINumberInput) value).getText().toString().equals("")) {
                return "0";
            } else {
                return ((SUINumberInput) value).getText().toString();
            }
        }

        public int getVisibility() {
            return m_iVisible;
        }

        /**
         * Paints only the key control; the row layout behind it and the caption label beside it
         * are colored separately by the striping methods.
         */
        public void setBackColor(int iBackcolor) {
            if (key.getClass().getName().equals("privovik.sui.SUILabel")) {
                ((SUILabel) key).setBackgroundColor(iBackcolor);
            } else {
                ((SUICheckButton) key).setBackgroundColor(iBackcolor);
            }
        }

        /**
         * Only check-button rows change: the box state and the input's enabled state are set
         * together, so an unchecked row cannot be edited. A label key, as in row 0, is left
         * untouched and its input keeps its state.
         */
        public void setKey_Check(boolean bPeriodcheck) {
            if (key.getClass().getName().equals("privovik.sui.SUICheckButton")) {
                ((SUICheckButton) key).setCheck(bPeriodcheck);
                ((SUINumberInput) value).setEnable(bPeriodcheck);
            }
        }

        public void setTitle_Label(String title) {
            ((SUILabel) key).setText(title);
        }

        public void setValueAlignment(int iAlignStyle) {
            ((SUINumberInput) value).setGravity(iAlignStyle);
        }

        public void setValueEnable(boolean bValueEnable) {
            ((SUINumberInput) value).setEnable(bValueEnable);
        }

        /**
         * Sets input type 15 before writing the text, the same type the indicator save forces on
         * all three rows, so every value written here uses the same input mode.
         */
        public void setValue_Input(int Value) {
            setValue_Input_Type(15);
            ((SUINumberInput) value).setText(String.valueOf(Value));
        }

        /**
         * The %.0f format rounds to a whole number, so 2.0f shows as "2" and 2.6f as "3"; read
         * back later with Float.parseFloat, the saved value carries no fractional part.
         */
        public void setValue_Input_Float(float fValue) {
            String fFloatToString = new String();
            fFloatToString = String.format("%.0f", fValue);
            setValue_Input_Type(15);
            ((SUINumberInput) value).setText(fFloatToString);
        }

        public void setValue_Input_Type(int type) {
            ((SUINumberInput) value).setType(type);
        }

        public void setValue_NonZero(boolean bCheckZero) {
            ((SUINumberInput) value).setNonZero(bCheckZero);
        }

        /**
         * Hides or shows the key and the input together and records the state in m_iVisible.
         */
        public void setVisibility(int iVisibility) {
            ((View) key).setVisibility(iVisibility);
            ((View) value).setVisibility(iVisibility);
            m_iVisible = iVisibility;
        }

    }

    /**
     * Period combo indexes in the order of arrPeriod: index 0 fills the six rows of
     * m_mapPeriodControl_MA, while indexes 1 and 2 share the eight rows of m_mapPeriodControl and
     * differ only in the arrays that feed them.
     */
    public static final int PERIOD_MA = 0;

    public static final int PERIOD_MINUTE = 1;

    public static final int PERIOD_TICK = 2;

    /**
     * Sub-indicator combo indexes, matching the eight entries of arrSubIndicator in order;
     * setIndicatorControl and saveSubIndicatorPrevSettingData both switch on these values.
     */
    public static final int INDICATOR_BOLLENGER = 0;

    public static final int INDICATOR_SELLBAND = 1;

    public static final int INDICATOR_ICHMOKU = 2;

    public static final int INDICATOR_ENVELOPE = 3;

    public static final int INDICATOR_MACD = 4;

    public static final int INDICATOR_STOCHASTIC = 5;

    public static final int INDICATOR_RSI = 6;

    public static final int INDICATOR_RATIO = 7;

    /**
     * Backgrounds for the four width choices: setWidth_layout shows index 1, 2 or 3 for widths 3,
     * 5 and 7, and index 0 for any other width.
     */
    public static final int[] LINE_WIDTH_DRAWABLE = {
        R.drawable.v_chart_linesetting_width_01, R.drawable.v_chart_linesetting_width_02,
        R.drawable.v_chart_linesetting_width_03, R.drawable.v_chart_linesetting_width_04};

    /**
     * Line-setting combo indexes, matching the four entries of arrLineSetting; the line methods
     * and both popup callbacks switch on them.
     */
    public static final int LINE_PERIOD_MA = 0;

    public static final int LINE_BOLLENGER = 1;

    public static final int LINE_ICHMOKU = 2;

    public static final int LINE_ENVELOPE = 3;

    /**
     * Last selected tab (0 to 2) and, in the next three fields, the last selected item of each
     * combo; setRefresh reselects from these when the view is shown again.
     */
    public int m_icurTabIndex = 0;

    public int m_icurComPeriodIndex = 0;

    public int m_icurComSubIndicator = 0;

    public int m_icurComLineSettingIndex = 0;

    /**
     * Combo item whose rows are on screen now. The save methods read these fields to know which
     * config fields the rows belong to, and each set...Control method overwrites its field after
     * loading the new item.
     */
    public int m_prevComPeriod = PERIOD_MA;

    /**
     * Starts at -1, which matches no case in saveSubIndicatorPrevSettingData, so a save before any
     * indicator has been shown writes no indicator field.
     */
    public int m_prevComSubIndicator = INDICATOR_BOLLENGER - 1;

    public int m_prevComLineSetting = LINE_PERIOD_MA;

    /**
     * Holds the minute and tick rows; onSelected for the period combo hides it when item 0 is
     * chosen.
     */
    public LinearLayout m_LayCheckChartConfig_period_0;

    /**
     * Holds the MA rows and is visible only while item 0 of the period combo is chosen.
     */
    public LinearLayout m_LayCheckChartConfig_period_1;

    /**
     * Containers of the three tabs in tab order; onSelected for the tab bar makes exactly one of
     * them visible.
     */
    public LinearLayout m_LayCheckChartConfig_period;

    public LinearLayout m_LayCheckChartConfig_SubIndicator;

    public LinearLayout m_LayCheckChartConfig_linesetting;

    /**
     * Three indicator rows keyed 0 (left), 1 (right) and 2 (plus); setIndicatorControl shows one
     * to three of them depending on the indicator.
     */
    public HashMap<Integer, PairControlInfo> m_mapSubIndicatorControl;

    /**
     * Eight rows keyed 0 to 7 shared by the minute and tick items; row 0 has a label key, rows 1
     * to 7 a check button.
     */
    public HashMap<Integer, PairControlInfo> m_mapPeriodControl;

    /**
     * Six rows keyed 0 to 5 for the MA item, built the same way: row 0 a label, rows 1 to 5 check
     * buttons.
     */
    public HashMap<Integer, PairControlInfo> m_mapPeriodControl_MA;

    /**
     * Six line-style rows keyed 0 to 5; three, five or all six of them are shown depending on the
     * line item.
     */
    public HashMap<Integer, LineSettingControlInfo> m_mapLineSettingControl;

    /**
     * True until the matching tab's rows are first filled; while true, the set...Control method
     * does not save the rows, which do not yet hold loaded values. onViewMove can set them back to
     * true.
     */
    public boolean m_bFirstLoadingPeriod = true;

    public boolean m_bFirstLoadingIndicator = true;

    public boolean m_bFirstLoadingLineSetting = true;

    /**
     * Set once the indicator or line tab has been filled, and checked by onUserTitleClick so a tab
     * that was never filled does not write its rows; onViewMove clears them.
     */
    public boolean m_bFirstComIndicator = false;

    public boolean m_bFirstComLineSetting = false;

    /**
     * Set by the reset buttons just before setInitConfig; the next set...Control call skips saving
     * the on-screen rows, which would otherwise overwrite the defaults just restored, and then
     * clears the flag.
     */
    public boolean m_bPeriodInitMode = false;

    public boolean m_bIndicatorInitMode = false;

    public boolean m_bLineSettingInitMode = false;

    /**
     * Config the period and indicator rows read from and write to; taken from m_ChartConfig in
     * setupView and setRefresh and replaced by the current config in setInitConfig.
     */
    public MTSChartConfig m_curMTsChartConfig;

    /**
     * Caption labels beside each row, six for MA and eight for minute and tick, filled by
     * setPeriodLabel and striped with their rows.
     */
    public SUILabel m_LabPeriodMAEmpty[];

    public SUILabel m_LabPeriodEmpty[];

    public SUITabBar m_TabBar;

    public SUIComboButton m_ComPeriod;

    public SUIComboButton m_ComSubIndicator;

    public SUIComboButton m_ComLineSetting;

    /**
     * Side labels of the three indicator rows, recolored together with the rows by
     * setLayoutColorIndicator.
     */
    public SUILabel m_arrLabChartConfig_SubIndicator_empty_left[];

    public SUILabel m_arrLabChartConfig_SubIndicator_empty_right[];

    public LinearLayout m_LayJonghapChartConfig;

    public LinearLayout m_LayoutChartConfig_ComboPeriod;

    public LinearLayout m_LayoutChartConfig_SubIndicator;

    public LinearLayout m_LayoutChartConfig_LineSetting;

    public LinearLayout m_LayoutBtnPeriodInit;

    public LinearLayout m_LayoutBtnIndicatorInit;

    public LinearLayout m_LayoutBtnLineSettingInit;

    /**
     * Six tappable areas and their inner color or width views, one per line row. onClick finds the
     * row by matching the tapped area; the color popup is handed the inner color view and the
     * width popup the area, and each callback matches on what it was handed.
     */
    public LinearLayout[] mColorBtnAera;

    public LinearLayout[] mColorBtn;

    public LinearLayout[] mWidthBtnAera;

    public LinearLayout[] mWidthBtn;

    /**
     * Row layouts filled by the initLayout methods; the indexes match the row keys of the maps so
     * that stripe i lines up with row i.
     */
    public LinearLayout[] m_LayPeriod;

    public LinearLayout[] m_LayMA;

    public LinearLayout[] m_LayIndicator;

    public LinearLayout[] m_LayLineSetting;

    /**
     * Preview redrawn from the visible rows' colors and widths whenever a line item is loaded or a
     * row is changed through a popup.
     */
    public JonghapChartSetting_PopupView_LinePreView mChartLingSettingPreView;

    /**
     * Both popups are created on the first tap of a color or width area and reused after that;
     * releaseView drops them.
     */
    public JonghapChartSetting_PopupView_LineSettingColorPopup mPopupLineSetting;

    public JonghapChartSetting_PopupView_LineSettingWidth mPopupWidthSetting;

    /**
     * Color-popup caption for each line row, rebuilt by setLineSettingControl and passed to the
     * popup when that row's color area is tapped.
     */
    public String[] mLineColorPopupTitle;

    public SUIButton m_BtnPeriodInit;

    public SUIButton m_BtnIndicatorInit;

    public SUIButton m_BtnLineSettingInit;

    /**
     * Scratch array refilled from m_mapLineSettingControl at the start of every method that uses
     * it, so its entries are always the map's rows.
     */
    public LineSettingControlInfo[] LineControl;

    /**
     * Groups one line row's views: caption label, tappable color area, color swatch, tappable
     * width area and width image. m_iColor and m_iWidth keep the values last applied, and the save
     * and preview code reads these fields, not the views. All Object fields start as placeholders
     * that initLineSetting replaces.
     */
    public class LineSettingControlInfo {
        public Object mTitle;
        public Object mColorLayout;
        public Object mColor;
        public Object mWidthLayout;
        public Object mWidth;
        public int m_iColor;
        public float m_iWidth;

        public LineSettingControlInfo() {
            mTitle = new Object();
            mColorLayout = new Object();
            mColor = new Object();
            mWidthLayout = new Object();
            mWidth = new Object();
        }

        public int getColor_layout() {
            return m_iColor;
        }

        public float getWidth_layout() {
            return m_iWidth;
        }

        /**
         * Paints the swatch and stores the color so getColor_layout returns it later for saving
         * and for the preview.
         */
        public void setColor_layout(int iColor) {
            ((LinearLayout) mColor).setBackgroundColor(iColor);
            m_iColor = iColor;
        }

        public void setTitle_Label(String title) {
            ((SUILabel) mTitle).setText(title);
        }

        /**
         * Hides or shows the title and both tappable areas of the row together.
         */
        public void setVisibility(int iVisible) {
            ((View) mTitle).setVisibility(iVisible);
            ((View) mColorLayout).setVisibility(iVisible);
            ((View) mWidthLayout).setVisibility(iVisible);
        }

        /**
         * An exact float match picks the image: 3, 5 and 7 select drawables 1 to 3, and every
         * other width, such as the 1, 1.5 or 2 the width popup gives for its first choice, falls
         * to drawable 0. The width itself is stored unchanged.
         */
        public void setWidth_layout(float iWidth) {
            if (iWidth == 3.0f) {
                ((LinearLayout) mWidth).setBackgroundResource(LINE_WIDTH_DRAWABLE[1]);
            } else if (iWidth == 5.0f) {
                ((LinearLayout) mWidth).setBackgroundResource(LINE_WIDTH_DRAWABLE[2]);
            } else if (iWidth == 7.0f) {
                ((LinearLayout) mWidth).setBackgroundResource(LINE_WIDTH_DRAWABLE[3]);
            } else {
                ((LinearLayout) mWidth).setBackgroundResource(LINE_WIDTH_DRAWABLE[0]);
            }
            m_iWidth = iWidth;
        }

    }

    /**
     * Line config created in initView when none exists yet and replaced by the current line config
     * when the line tab is reset.
     */
    public MTSChartLineConfig m_pLineConfig;

    /**
     * Color and width tables the line rows load from and save into; taken from m_ChartConfig in
     * setupView and setRefresh.
     */
    public MTSChartLineConfig.MTSChartIndicatorColor mChartLineColorConfig;

    public MTSChartLineConfig.MTSChartIndicatorLineWidth mChartLineWidthConfig;

    /**
     * Combo captions; each array's indexes are the PERIOD_, INDICATOR_ and LINE_ constants above.
     */
    public static String[] arrPeriod = {"이동평균선", "분차트 단위", "틱차트 단위"};

    public static String[] arrSubIndicator = {"볼린져밴드", "매물대챠트", "일목균형표", "Envelope", "MACD",
            "Stochastic Slow", "RSI", "이격도"};

    public static String[] arrLineSetting = {"이동평균선", "볼린져밴드", "일목균형표", "Envelope"};

    /**
     * Created in initView with this activity and the argument 2; holds the per-item check and
     * value arrays for the period rows and hands out the configs this view edits.
     */
    public JonghapChartConfig m_ChartConfig;

    public View view;

    /**
     * Passes packets straight to PopupActivity; this view handles none itself.
     */
    @Override
    public int OnReceivePacket(int nKind, Object pPaket, Object pDataController) {

        return super.OnReceivePacket(nKind, pPaket, pDataController);
    }

    /**
     * On a 480x800 display the root height is set to 685 raw pixels; on any other size 685 goes
     * through DisplayScale.scaleYPixel instead.
     */
    private void changeHeight() {
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display disply = wm.getDefaultDisplay();
        int width = disply.getWidth();
        int height = disply.getHeight();

        LinearLayout.LayoutParams paramRoot =
                (LinearLayout.LayoutParams) m_LayJonghapChartConfig.getLayoutParams();

        if ((width == 480) && (height == 800)) {
            paramRoot.height = 685;
        } else {
            paramRoot.height = DisplayScale.scaleYPixel(685);
        }
        m_LayJonghapChartConfig.setLayoutParams(paramRoot);
    }

    /**
     * Same 480x800 rule: raw padding of 10 at the top and 8 on the right, otherwise both values
     * scaled through scaleXPixel.
     */
    private void changePadding(SUILabel label) {
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display disply = wm.getDefaultDisplay();
        int width = disply.getWidth();
        int height = disply.getHeight();

        if ((width == 480) && (height == 800)) {
            label.setPadding(0, 10, 8, 0);
        } else {
            label.setPadding(0, DisplayScale.scaleXPixel(10), DisplayScale.scaleXPixel(8), 0);
        }
    }

    /*
     * LinearLayout이차지하는 영역 Padding 값을 지정.
     */
    private void changePaddingLayoutPeriod() {
        // Reads the display size once; every MA and period row then gets padding of 80 left, 7
        // top, 96 right and 7 bottom, raw on 480x800 and scaled otherwise. m_LayMA and m_LayPeriod
        // must already be filled, so initView calls this after the initLayout methods.
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display disply = wm.getDefaultDisplay();
        int width = disply.getWidth();
        int height = disply.getHeight();

        for (int i = 0; i < m_LayMA.length; i++) {
            if ((width == 480) && (height == 800)) {
                m_LayMA[i].setPadding(80, 7, 96, 7);
            } else {
                m_LayMA[i].setPadding(DisplayScale.scaleXPixel(80), DisplayScale.scaleYPixel(7),
                        DisplayScale.scaleXPixel(96), DisplayScale.scaleYPixel(7));
            }
        }

        for (int i = 0; i < m_LayPeriod.length; i++) {
            if ((width == 480) && (height == 800)) {
                m_LayPeriod[i].setPadding(80, 7, 96, 7);
            } else {
                m_LayPeriod[i].setPadding(DisplayScale.scaleXPixel(80),
                        DisplayScale.scaleYPixel(7), DisplayScale.scaleXPixel(96),
                        DisplayScale.scaleYPixel(7));
            }
        }
    }

    /**
     * Left padding of 80 on a check button, raw on 480x800 and scaled through scaleXPixel on any
     * other display.
     */
    private void changePadding_Ex(SUICheckButton Check) {
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display disply = wm.getDefaultDisplay();
        int width = disply.getWidth();
        int height = disply.getHeight();

        if ((width == 480) && (height == 800)) {
            Check.setPadding(80, 0, 0, 0);
        } else {
            Check.setPadding(DisplayScale.scaleXPixel(80), 0, 0, 0);
        }
    }

    /*
     * 배열을 지우는 함수
     * 
     * @param : arrObj(View 배열)
     */
    private void deleteArray(Object[] arrObj) {
        // Passes each element to deleteObj; the array and its elements are left in place.
        int i = 0;
        for (i = 0; i < arrObj.length; i++) {
            deleteObj(arrObj[i]);
        }
    }

    /*
     * View를 지우는 함수
     * 
     * @param : obj(View)
     */
    private void deleteObj(Object obj) {
        // Compares the exact class name, so only plain LinearLayout objects are emptied; labels,
        // buttons, combos and config objects passed here are left as they are.
        if (obj.getClass().getName().equals("android.widget.LinearLayout")) {
            ((LinearLayout) obj).removeAllViews();
        }
    }

    /*
     * ComboBox 초기화.
     * 
     * @param : SUIComboButton combobtn, 설정할 콤보박스.
     * 
     * @param : String[] arrAdapter, 콤보박스에 들어갈 항목들.
     * 
     * @param : int width, 목록 너비
     * 
     * @param : int height, 목록 높이
     */
    private void initCombo(SUIComboButton combobtn, String[] arrAdapter, int width, int height) {
        // Combo settings: background image, left-aligned title, list width and height from the
        // arguments, 50-pixel cells and two fonts, applied through setInitValue before the items
        // are set.
        HLUIComboParam param = new HLUIComboParam();

        param.m_iImageComboTitle = R.drawable.c_combo_bg;
        param.m_iComboTitleAlign = Gravity.CENTER_VERTICAL | Gravity.LEFT;

        param.m_iListWidth = width;
        param.m_iListHeight = height;
        param.m_iCellHeight = 50;
        param.m_iMaxList = 0;
        param.m_uifFntTitle = FontFactory.getFont(1);
        param.m_uifFntList = FontFactory.getFont(2);
        param.m_iBottomBlankHeight = 0;
        param.m_luibBlankButton = null;
        param.m_coverView = null;

        combobtn.setInitValue(param);
        // Items go in as given, so their positions are the combo indexes the PERIOD_, INDICATOR_
        // and LINE_ constants rely on.
        ObjectList<String> arrayList = new ObjectList<String>();
        arrayList.addItems(arrAdapter);
        combobtn.setArrList(arrayList);

        // All three combos report to onSelected, which tells them apart by view id.
        combobtn.setListener(this);
    }

    /*
     * 보조지표 행 Layout 배열 초기화.
     */
    private void initLayoutIndicator() {
        // The three indicator rows in screen order, matching keys 0 to 2 of
        // m_mapSubIndicatorControl for setLayoutColorIndicator.
        m_LayIndicator[0] = (LinearLayout) findViewById(R.id.LayChartConfig_SubIndicator_0);
        m_LayIndicator[1] = (LinearLayout) findViewById(R.id.LayChartConfig_SubIndicator_1);
        m_LayIndicator[2] = (LinearLayout) findViewById(R.id.LayChartConfig_SubIndicator_2);
    }

    /*
     * 지표라인설정 행 Layout 배열 초기화.
     */
    private void initLayoutLineSetting() {
        // The six line rows in order, matching keys 0 to 5 of m_mapLineSettingControl, for
        // striping.
        m_LayLineSetting[0] = (LinearLayout) findViewById(R.id.LayChartConfig_line_ma_0);
        m_LayLineSetting[1] = (LinearLayout) findViewById(R.id.LayChartConfig_line_ma_1);
        m_LayLineSetting[2] = (LinearLayout) findViewById(R.id.LayChartConfig_line_ma_2);
        m_LayLineSetting[3] = (LinearLayout) findViewById(R.id.LayChartConfig_line_ma_3);
        m_LayLineSetting[4] = (LinearLayout) findViewById(R.id.LayChartConfig_line_ma_4);
        m_LayLineSetting[5] = (LinearLayout) findViewById(R.id.LayChartConfig_line_ma_5);
    }

    /*
     * changePaddingLayoutPeriod()함수를 사용하기 위한 이동평균선 Layout 배열 초기화.
     */
    private void initLayoutMA() {
        // The six MA rows in order, matching keys 0 to 5 of m_mapPeriodControl_MA and the MA
        // caption labels.
        m_LayMA[0] = (LinearLayout) findViewById(R.id.LayChartConfig_period_ma_0);
        m_LayMA[1] = (LinearLayout) findViewById(R.id.LayChartConfig_period_ma_1);
        m_LayMA[2] = (LinearLayout) findViewById(R.id.LayChartConfig_period_ma_2);
        m_LayMA[3] = (LinearLayout) findViewById(R.id.LayChartConfig_period_ma_3);
        m_LayMA[4] = (LinearLayout) findViewById(R.id.LayChartConfig_period_ma_4);
        m_LayMA[5] = (LinearLayout) findViewById(R.id.LayChartConfig_period_ma_5);
    }

    /*
     * changePaddingLayoutPeriod()함수를 사용하기 위한 기간단위 Layout 배열 초기화.
     */
    private void initLayoutPeriod() {
        // The eight minute and tick rows in order, matching keys 0 to 7 of m_mapPeriodControl and
        // the period caption labels.
        m_LayPeriod[0] = (LinearLayout) findViewById(R.id.LayChartConfig_period_0);
        m_LayPeriod[1] = (LinearLayout) findViewById(R.id.LayChartConfig_period_1);
        m_LayPeriod[2] = (LinearLayout) findViewById(R.id.LayChartConfig_period_2);
        m_LayPeriod[3] = (LinearLayout) findViewById(R.id.LayChartConfig_period_3);
        m_LayPeriod[4] = (LinearLayout) findViewById(R.id.LayChartConfig_period_4);
        m_LayPeriod[5] = (LinearLayout) findViewById(R.id.LayChartConfig_period_5);
        m_LayPeriod[6] = (LinearLayout) findViewById(R.id.LayChartConfig_period_6);
        m_LayPeriod[7] = (LinearLayout) findViewById(R.id.LayChartConfig_period_7);
    }

    /*
     * 지표라인설정 컨트롤(색상팝업,두께팝업,컬러버튼,라벨) 객체를 생성하여 해시맵에 저장하는 초기화 함수
     */
    private void initLineSetting(Integer cLineSettingKey, Object Title_Label,
            Object colorlayoutView, Object colorView, Object widthlayoutView, Object widthView) {
        ((SUILabel) Title_Label).setGravity(Gravity.CENTER);

        // Stores the five views of line row cLineSettingKey; its color and width stay 0 until
        // setLineSettingControl applies config values.
        LineSettingControlInfo cLineSettingControlInfo = new LineSettingControlInfo();
        cLineSettingControlInfo.mTitle = Title_Label;
        cLineSettingControlInfo.mColorLayout = colorlayoutView;
        cLineSettingControlInfo.mColor = colorView;
        cLineSettingControlInfo.mWidthLayout = widthlayoutView;
        cLineSettingControlInfo.mWidth = widthView;

        // A repeated key replaces the earlier row; initView calls this once for each key 0 to 5.
        m_mapLineSettingControl.put(cLineSettingKey, cLineSettingControlInfo);
    }

    /*
     * 컨트롤(라벨,숫자입력) 객체 생성하여 해시맵에 저장하는 초기화 함수
     */
    private void initIndicator(Integer cIndicatorKey, Object Title_Label, Object Value_Input) {
        ((SUILabel) Title_Label).setGravity(Gravity.CENTER);

        PairControlInfo cPairControlInfo = new PairControlInfo();

        // Indicator rows have a label key, so getKey_Check always reports them as checked.
        cPairControlInfo.key = Title_Label;
        cPairControlInfo.value = Value_Input;

        // All indicator inputs are centered; the rows are then stored under keys 0 to 2.
        cPairControlInfo.setValueAlignment(Gravity.CENTER);

        m_mapSubIndicatorControl.put(cIndicatorKey, cPairControlInfo);
    }

    /*
     * 컨트롤(라벨,체크박스,숫자압력,) 객체 생성하여 해시맵에 저장하는 초기화 함수
     */
    private void initPeriod(Integer Nkey, String strTitle, Object Key_ctrl, Object Value_ctrl,
            HashMap<Integer, PairControlInfo> mapPeriodControl) {

        PairControlInfo cPairControlInfo;
        // Row 0 has a fixed label key in a size-14 font and cannot be unchecked; every other row
        // gets a check button wired to onCheck, so toggling it enables or disables that row's
        // input through setCheckRightButton.
        if (Nkey == 0) {
            SUILabel objkeyctrl = (SUILabel) Key_ctrl;
            objkeyctrl.setFont(FontFactory.getFontBySize(14));
            objkeyctrl.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            cPairControlInfo = new PairControlInfo();
        } else {
            SUICheckButton objkeyctrl = (SUICheckButton) Key_ctrl;
            objkeyctrl.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            objkeyctrl.setListener(this);
            cPairControlInfo = new PairControlInfo();
        }
        cPairControlInfo.key = Key_ctrl;
        cPairControlInfo.value = Value_ctrl;
        cPairControlInfo.setValueAlignment(Gravity.CENTER);

        // Stores into the map passed in, so the same helper builds both the minute/tick map and
        // the MA map; a repeated key replaces the earlier row.
        mapPeriodControl.put(Nkey, cPairControlInfo);
    }

    /*
     * 주기선설정,보조지표,지표라인설정 메뉴 탭을 정의.
     */
    private void initTabBar() {
        // Tabs are identified by the ids period, indicator and linesetting, and their order gives
        // the indexes 0 to 2 that onSelected and setInitConfig switch on.
        m_TabBar.setListener(this);
        SUITabBarParam param = new SUITabBarParam();
        String[] arrId = {"period", "indicator", "linesetting"};
        String[] arrTitle = {"기간단위", "보조지표", "지표라인설정"};

        Integer[] arrNomalImg =
                new Integer[] {R.drawable.c_jisoo_btn_disable, R.drawable.c_jisoo_btn_disable,
                        R.drawable.c_jisoo_btn_disable};
        Integer[] arrSelectImg =
                new Integer[] {R.drawable.c_jisoo_btn_enable, R.drawable.c_jisoo_btn_enable,
                        R.drawable.c_jisoo_btn_enable};

        // Three buttons shown at once, sharing one normal image and one selected image, with gray
        // text that turns black when selected.
        param.m_iShowingBtnCnt = 3;
        param.m_uifFont = FontFactory.getFont(1);
        param.m_narrBtnID.addItems(arrId);
        param.m_narrBtnTitle.addItems(arrTitle);
        param.m_arrBtnNormalImageID.addItems(arrNomalImg);
        param.m_arrBtnSelectedImageID.addItems(arrSelectImg);
        param.m_iTextColor = R.color.GRAY;
        param.m_iSelectedTextColor = R.color.BLACK;
        param.m_iMarginWidth = 2;

        // Parameters are applied first, then the period tab is selected.
        m_TabBar.setInitValue(param);
        m_TabBar.setSelectButtonID(arrId[0]);

    }

    /*
     * 이동평균설,분/틱,보조지표의 객체 생성및 변수 초기화, 초기화 함수 및 색상적용
     */
    private void initView() {

        // Resets every index and flag so a fresh setup starts with no pending save, no reset in
        // progress and each tab marked as not yet loaded.
        m_icurTabIndex = 0;
        m_icurComPeriodIndex = 0;
        m_icurComSubIndicator = 0;
        m_icurComLineSettingIndex = 0;

        m_bPeriodInitMode = false;
        m_bIndicatorInitMode = false;
        m_bLineSettingInitMode = false;
        m_bFirstComIndicator = false;
        m_bFirstComLineSetting = false;

        m_bFirstLoadingPeriod = true;
        m_bFirstLoadingIndicator = true;
        m_bFirstLoadingLineSetting = true;

        m_TabBar = (SUITabBar) findViewById(R.id.TabChartConfig_Type);
        m_LayCheckChartConfig_period = (LinearLayout) findViewById(R.id.LayCheckChartConfig_period);
        m_LayCheckChartConfig_SubIndicator =
                (LinearLayout) findViewById(R.id.LayCheckChartConfig_SubIndicator);
        m_LayCheckChartConfig_period_0 =
                (LinearLayout) findViewById(R.id.LayCheckChartConfig_period_0);
        m_LayCheckChartConfig_period_1 =
                (LinearLayout) findViewById(R.id.LayCheckChartConfig_period_1);
        m_LayCheckChartConfig_linesetting =
                (LinearLayout) findViewById(R.id.LayCheckChartConfig_linesetting);

        m_ComPeriod = (SUIComboButton) findViewById(R.id.ComChartConfig_Period);
        m_ComSubIndicator = (SUIComboButton) findViewById(R.id.ComChartConfig_SubIndicator);
        m_ComLineSetting = (SUIComboButton) findViewById(R.id.ComChartConfig_LineSeeting);

        mChartLingSettingPreView =
                (JonghapChartSetting_PopupView_LinePreView) findViewById(R.id.fxchart_linesetting_preview);

        // The maps are created before the init helpers below put rows into them, and before the
        // striping methods read them.
        m_mapPeriodControl = new HashMap<Integer, PairControlInfo>();
        m_mapPeriodControl_MA = new HashMap<Integer, PairControlInfo>();
        m_mapSubIndicatorControl = new HashMap<Integer, PairControlInfo>();
        m_mapLineSettingControl = new HashMap<Integer, LineSettingControlInfo>();

        initTabBar();

        // Minute and tick rows 0 to 7: row 0 takes a label as its key, rows 1 to 7 a check button.
        initPeriod(0, "기간1", findViewById(R.id.LabChartConfig_period_0),
                findViewById(R.id.NumChartConfig_Period_0), m_mapPeriodControl);
        initPeriod(1, "기간2", findViewById(R.id.CheckChartConfig_period_1),
                findViewById(R.id.NumChartConfig_Period_1), m_mapPeriodControl);
        initPeriod(2, "기간3", findViewById(R.id.CheckChartConfig_period_2),
                findViewById(R.id.NumChartConfig_Period_2), m_mapPeriodControl);
        initPeriod(3, "기간4", findViewById(R.id.CheckChartConfig_period_3),
                findViewById(R.id.NumChartConfig_Period_3), m_mapPeriodControl);
        initPeriod(4, "기간5", findViewById(R.id.CheckChartConfig_period_4),
                findViewById(R.id.NumChartConfig_Period_4), m_mapPeriodControl);
        initPeriod(5, "기간6", findViewById(R.id.CheckChartConfig_period_5),
                findViewById(R.id.NumChartConfig_Period_5), m_mapPeriodControl);
        initPeriod(6, "기간7", findViewById(R.id.CheckChartConfig_period_6),
                findViewById(R.id.NumChartConfig_Period_6), m_mapPeriodControl);
        initPeriod(7, "기간8", findViewById(R.id.CheckChartConfig_period_7),
                findViewById(R.id.NumChartConfig_Period_7), m_mapPeriodControl);

        /* 이동 평균선 */

        initPeriod(0, "기간1", findViewById(R.id.LabChartConfig_period_ma_0),
                findViewById(R.id.NumChartConfig_Period_ma_0), m_mapPeriodControl_MA);
        // MA rows 1 to 5 take check buttons, after the MA label row 0 above.
        initPeriod(1, "기간2", findViewById(R.id.CheckChartConfig_period_ma_1),
                findViewById(R.id.NumChartConfig_Period_ma_1), m_mapPeriodControl_MA);
        initPeriod(2, "기간3", findViewById(R.id.CheckChartConfig_period_ma_2),
                findViewById(R.id.NumChartConfig_Period_ma_2), m_mapPeriodControl_MA);
        initPeriod(3, "기간4", findViewById(R.id.CheckChartConfig_period_ma_3),
                findViewById(R.id.NumChartConfig_Period_ma_3), m_mapPeriodControl_MA);
        initPeriod(4, "기간5", findViewById(R.id.CheckChartConfig_period_ma_4),
                findViewById(R.id.NumChartConfig_Period_ma_4), m_mapPeriodControl_MA);
        initPeriod(5, "기간6", findViewById(R.id.CheckChartConfig_period_ma_5),
                findViewById(R.id.NumChartConfig_Period_ma_5), m_mapPeriodControl_MA);

        // Indicator rows keyed 0, 1 and 2, read back as left, right and plus.
        initIndicator(0, findViewById(R.id.LabChartConfig_SubIndicator_0),
                findViewById(R.id.NumChartConfig_SubIndicator_0));
        initIndicator(1, findViewById(R.id.LabChartConfig_SubIndicator_1),
                findViewById(R.id.NumChartConfig_SubIndicator_1));
        initIndicator(2, findViewById(R.id.LabChartConfig_SubIndicator_2),
                findViewById(R.id.NumChartConfig_SubIndicator_2));
        // Six line rows, each built from a title, a color area, a swatch, a width area and a width
        // image.
        initLineSetting(0, findViewById(R.id.fxchart_line_tilte_0),
                findViewById(R.id.fxchart_mColorBtn_Area0), findViewById(R.id.fxchart_mColor_0),
                findViewById(R.id.fxchart_mWidthBtn_Area0), findViewById(R.id.fxchart_mWidth_0));
        initLineSetting(1, findViewById(R.id.fxchart_line_tilte_1),
                findViewById(R.id.fxchart_mColorBtn_Area1), findViewById(R.id.fxchart_mColor_1),
                findViewById(R.id.fxchart_mWidthBtn_Area1), findViewById(R.id.fxchart_mWidth_1));
        initLineSetting(2, findViewById(R.id.fxchart_line_tilte_2),
                findViewById(R.id.fxchart_mColorBtn_Area2), findViewById(R.id.fxchart_mColor_2),
                findViewById(R.id.fxchart_mWidthBtn_Area2), findViewById(R.id.fxchart_mWidth_2));
        initLineSetting(3, findViewById(R.id.fxchart_line_tilte_3),
                findViewById(R.id.fxchart_mColorBtn_Area3), findViewById(R.id.fxchart_mColor_3),
                findViewById(R.id.fxchart_mWidthBtn_Area3), findViewById(R.id.fxchart_mWidth_3));
        initLineSetting(4, findViewById(R.id.fxchart_line_tilte_4),
                findViewById(R.id.fxchart_mColorBtn_Area4), findViewById(R.id.fxchart_mColor_4),
                findViewById(R.id.fxchart_mWidthBtn_Area4), findViewById(R.id.fxchart_mWidth_4));
        initLineSetting(5, findViewById(R.id.fxchart_line_tilte_5),
                findViewById(R.id.fxchart_mColorBtn_Area5), findViewById(R.id.fxchart_mColor_5),
                findViewById(R.id.fxchart_mWidthBtn_Area5), findViewById(R.id.fxchart_mWidth_5));

        // Caption labels: eight beside the minute and tick rows and six beside the MA rows.
        m_LabPeriodEmpty = new SUILabel[8];
        m_LabPeriodMAEmpty = new SUILabel[6];

        m_LabPeriodEmpty[0] = (SUILabel) findViewById(R.id.LabChartConfig_period_empty_0);
        m_LabPeriodEmpty[1] = (SUILabel) findViewById(R.id.LabChartConfig_period_empty_1);
        m_LabPeriodEmpty[2] = (SUILabel) findViewById(R.id.LabChartConfig_period_empty_2);
        m_LabPeriodEmpty[3] = (SUILabel) findViewById(R.id.LabChartConfig_period_empty_3);
        m_LabPeriodEmpty[4] = (SUILabel) findViewById(R.id.LabChartConfig_period_empty_4);
        m_LabPeriodEmpty[5] = (SUILabel) findViewById(R.id.LabChartConfig_period_empty_5);
        m_LabPeriodEmpty[6] = (SUILabel) findViewById(R.id.LabChartConfig_period_empty_6);
        m_LabPeriodEmpty[7] = (SUILabel) findViewById(R.id.LabChartConfig_period_empty_7);

        m_LabPeriodMAEmpty[0] = (SUILabel) findViewById(R.id.LabChartConfig_period_ma_empty_0);
        m_LabPeriodMAEmpty[1] = (SUILabel) findViewById(R.id.LabChartConfig_period_ma_empty_1);
        m_LabPeriodMAEmpty[2] = (SUILabel) findViewById(R.id.LabChartConfig_period_ma_empty_2);
        m_LabPeriodMAEmpty[3] = (SUILabel) findViewById(R.id.LabChartConfig_period_ma_empty_3);
        m_LabPeriodMAEmpty[4] = (SUILabel) findViewById(R.id.LabChartConfig_period_ma_empty_4);
        m_LabPeriodMAEmpty[5] = (SUILabel) findViewById(R.id.LabChartConfig_period_ma_empty_5);

        // Side labels for the three indicator rows, on the left and on the right.
        m_arrLabChartConfig_SubIndicator_empty_left = new SUILabel[3];
        m_arrLabChartConfig_SubIndicator_empty_right = new SUILabel[3];

        // Six slots each, one per line row, matching the views given to initLineSetting.
        mColorBtnAera = new LinearLayout[6];
        mColorBtn = new LinearLayout[6];

        mWidthBtnAera = new LinearLayout[6];
        mWidthBtn = new LinearLayout[6];

        mLineColorPopupTitle = new String[6];

        // Scratch slots for the six line rows; the methods that use them refill them from the map
        // first.
        LineControl = new LineSettingControlInfo[6];

        m_arrLabChartConfig_SubIndicator_empty_left[0] =
                (SUILabel) findViewById(R.id.LabChartConfig_SubIndicator_empty_left_0);
        m_arrLabChartConfig_SubIndicator_empty_left[1] =
                (SUILabel) findViewById(R.id.LabChartConfig_SubIndicator_empty_left_1);
        m_arrLabChartConfig_SubIndicator_empty_left[2] =
                (SUILabel) findViewById(R.id.LabChartConfig_SubIndicator_empty_left_2);

        m_arrLabChartConfig_SubIndicator_empty_right[0] =
                (SUILabel) findViewById(R.id.LabChartConfig_SubIndicator_empty_right_0);
        m_arrLabChartConfig_SubIndicator_empty_right[1] =
                (SUILabel) findViewById(R.id.LabChartConfig_SubIndicator_empty_right_1);
        m_arrLabChartConfig_SubIndicator_empty_right[2] =
                (SUILabel) findViewById(R.id.LabChartConfig_SubIndicator_empty_right_2);

        mColorBtnAera[0] = (LinearLayout) findViewById(R.id.fxchart_mColorBtn_Area0);
        mColorBtnAera[1] = (LinearLayout) findViewById(R.id.fxchart_mColorBtn_Area1);
        mColorBtnAera[2] = (LinearLayout) findViewById(R.id.fxchart_mColorBtn_Area2);
        mColorBtnAera[3] = (LinearLayout) findViewById(R.id.fxchart_mColorBtn_Area3);
        mColorBtnAera[4] = (LinearLayout) findViewById(R.id.fxchart_mColorBtn_Area4);
        mColorBtnAera[5] = (LinearLayout) findViewById(R.id.fxchart_mColorBtn_Area5);

        mColorBtn[0] = (LinearLayout) findViewById(R.id.fxchart_mColor_0);
        mColorBtn[1] = (LinearLayout) findViewById(R.id.fxchart_mColor_1);
        mColorBtn[2] = (LinearLayout) findViewById(R.id.fxchart_mColor_2);
        mColorBtn[3] = (LinearLayout) findViewById(R.id.fxchart_mColor_3);
        mColorBtn[4] = (LinearLayout) findViewById(R.id.fxchart_mColor_4);
        mColorBtn[5] = (LinearLayout) findViewById(R.id.fxchart_mColor_5);

        mWidthBtnAera[0] = (LinearLayout) findViewById(R.id.fxchart_mWidthBtn_Area0);
        mWidthBtnAera[1] = (LinearLayout) findViewById(R.id.fxchart_mWidthBtn_Area1);
        mWidthBtnAera[2] = (LinearLayout) findViewById(R.id.fxchart_mWidthBtn_Area2);
        mWidthBtnAera[3] = (LinearLayout) findViewById(R.id.fxchart_mWidthBtn_Area3);
        mWidthBtnAera[4] = (LinearLayout) findViewById(R.id.fxchart_mWidthBtn_Area4);
        mWidthBtnAera[5] = (LinearLayout) findViewById(R.id.fxchart_mWidthBtn_Area5);

        mWidthBtn[0] = (LinearLayout) findViewById(R.id.fxchart_mWidth_0);
        mWidthBtn[1] = (LinearLayout) findViewById(R.id.fxchart_mWidth_1);
        mWidthBtn[2] = (LinearLayout) findViewById(R.id.fxchart_mWidth_2);
        mWidthBtn[3] = (LinearLayout) findViewById(R.id.fxchart_mWidth_3);
        mWidthBtn[4] = (LinearLayout) findViewById(R.id.fxchart_mWidth_4);
        mWidthBtn[5] = (LinearLayout) findViewById(R.id.fxchart_mWidth_5);

        // Every color and width area sends its taps to onClick, which finds the row by comparing
        // the tapped view.
        for (int i = 0; i < 6; i++) {
            mColorBtnAera[i].setOnClickListener(this);
            mWidthBtnAera[i].setOnClickListener(this);

        }

        // The three combo bars and the three reset-button bars share the same gray background.
        m_LayoutChartConfig_ComboPeriod =
                (LinearLayout) findViewById(R.id.LayoutChartConfig_ComboPeriod);
        m_LayoutChartConfig_ComboPeriod.setBackgroundColor(Color.argb(255, 209, 209, 209));

        m_LayoutChartConfig_SubIndicator =
                (LinearLayout) findViewById(R.id.LayoutChartConfig_SubIndicator);
        m_LayoutChartConfig_SubIndicator.setBackgroundColor(Color.argb(255, 209, 209, 209));

        m_LayoutChartConfig_LineSetting =
                (LinearLayout) findViewById(R.id.LayoutChartConfig_ComboLineSetting);
        m_LayoutChartConfig_LineSetting.setBackgroundColor(Color.argb(255, 209, 209, 209));

        m_LayoutBtnPeriodInit = (LinearLayout) findViewById(R.id.LayoutBtnPeriodInit);
        m_LayoutBtnPeriodInit.setBackgroundColor(Color.argb(255, 209, 209, 209));
        m_LayoutBtnIndicatorInit = (LinearLayout) findViewById(R.id.LayoutBtnIndicatorInit);
        m_LayoutBtnIndicatorInit.setBackgroundColor(Color.argb(255, 209, 209, 209));
        m_LayoutBtnLineSettingInit = (LinearLayout) findViewById(R.id.LayoutBtnLineSettingInit);
        m_LayoutBtnLineSettingInit.setBackgroundColor(Color.argb(255, 209, 209, 209));

        // Each reset button sets its tab's init flag before setInitConfig, so the reload that
        // follows skips saving the on-screen rows over the defaults just restored.
        m_BtnIndicatorInit = (SUIButton) findViewById(R.id.BtnIndicatorInit);
        m_BtnIndicatorInit.setTextColor(ColorPalette.white);
        m_BtnIndicatorInit.setBold();
        m_BtnIndicatorInit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                m_bIndicatorInitMode = true;
                setInitConfig();
            }
        });

        m_BtnPeriodInit = (SUIButton) findViewById(R.id.BtnPeriodInit);
        m_BtnPeriodInit.setTextColor(ColorPalette.white);
        m_BtnPeriodInit.setBold();
        m_BtnPeriodInit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                m_bPeriodInitMode = true;
                setInitConfig();
            }
        });

        m_BtnLineSettingInit = (SUIButton) findViewById(R.id.BtnLineSettingInit);
        m_BtnLineSettingInit.setTextColor(ColorPalette.white);
        m_BtnLineSettingInit.setBold();
        m_BtnLineSettingInit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                m_bLineSettingInitMode = true;
                setInitConfig();
            }
        });

        // List heights 180, 430 and 240 are passed for the period, indicator and line combos; all
        // three use the width of the period container at the moment this runs.
        initCombo(m_ComPeriod, arrPeriod, m_LayCheckChartConfig_period.getWidth(), 180);
        initCombo(m_ComSubIndicator, arrSubIndicator, m_LayCheckChartConfig_period.getWidth(), 430);
        initCombo(m_ComLineSetting, arrLineSetting, m_LayCheckChartConfig_period.getWidth(), 240);

        // Row arrays are sized here and filled by the initLayout calls; the striping and padding
        // below need them filled and need the row maps built above.
        m_LayPeriod = new LinearLayout[8];
        m_LayMA = new LinearLayout[6];
        m_LayIndicator = new LinearLayout[3];
        m_LayLineSetting = new LinearLayout[6];

        initLayoutPeriod();
        initLayoutMA();
        initLayoutIndicator();
        initLayoutLineSetting();

        // setColorLayoutPeriod and setColorLayoutMA also read the period maps and caption labels,
        // so they must run after the initPeriod calls and the label lookups.
        setColorLayoutPeriod();
        setColorLayoutMA();
        setColorLayoutLineSetting();
        setPeriodLabel();

        changePaddingLayoutPeriod();

        // setupView reads the chart, color and width configs from this object right after initView
        // returns.
        m_ChartConfig = new JonghapChartConfig(this, 2);

        // Keeps a line config that already exists across repeated setups.
        if (this.m_pLineConfig == null) {
            this.m_pLineConfig = new MTSChartLineConfig();
        }

        // Root layout resized by changeHeight during setRefresh.
        m_LayJonghapChartConfig = (LinearLayout) findViewById(R.id.LayJonghapChartConfig);
    }

    /*
     * 팝업 기능을 사용하지 않거나 백그라운드로 빠졋을때의 동작상태 종료
     */
    private void pauseProcess() {
        // Closes any open combo list when the activity pauses, before PopupActivity handles the
        // pause.
        m_ComPeriod.setComboListClose();
        m_ComSubIndicator.setComboListClose();
        m_ComLineSetting.setComboListClose();
    }

    /*
     * 지표라인설정 이전설정을 저장한다.
     * 
     * @param : LineSettingControlInfo LineControl1 ~ LineControl6
     */
    private void saveLineSettingPrevSettingData(LineSettingControlInfo LineControl1,
            LineSettingControlInfo LineControl2, LineSettingControlInfo LineControl3,
            LineSettingControlInfo LineControl4, LineSettingControlInfo LineControl5,
            LineSettingControlInfo LineControl6) {

        // m_prevComLineSetting names the line item whose values are in the rows; each case copies
        // row colors and widths into that item's fields of the shared tables. Rows beyond the
        // item's line count are not read, e.g. Bollinger reads rows 0 to 2 as middle, upper and
        // lower.
        switch (m_prevComLineSetting) {

            case LINE_PERIOD_MA: {

                mChartLineColorConfig.s_crLineMA[0] = LineControl1.getColor_layout();
                mChartLineColorConfig.s_crLineMA[1] = LineControl2.getColor_layout();
                mChartLineColorConfig.s_crLineMA[2] = LineControl3.getColor_layout();
                mChartLineColorConfig.s_crLineMA[3] = LineControl4.getColor_layout();
                mChartLineColorConfig.s_crLineMA[4] = LineControl5.getColor_layout();
                mChartLineColorConfig.s_crLineMA[5] = LineControl6.getColor_layout();

                mChartLineWidthConfig.s_fLineMA[0] = LineControl1.getWidth_layout();
                mChartLineWidthConfig.s_fLineMA[1] = LineControl2.getWidth_layout();
                mChartLineWidthConfig.s_fLineMA[2] = LineControl3.getWidth_layout();
                mChartLineWidthConfig.s_fLineMA[3] = LineControl4.getWidth_layout();
                mChartLineWidthConfig.s_fLineMA[4] = LineControl5.getWidth_layout();
                mChartLineWidthConfig.s_fLineMA[5] = LineControl6.getWidth_layout();
            }
                break;
            // Three lines: rows 0, 1 and 2 hold middle, upper and lower.
            case LINE_BOLLENGER: {

                mChartLineColorConfig.s_crLineBollingerBandMiddle = LineControl1.getColor_layout();
                mChartLineColorConfig.s_crLineBollingerBandUpper = LineControl2.getColor_layout();
                mChartLineColorConfig.s_crLineBollingerBandLower = LineControl3.getColor_layout();

                mChartLineWidthConfig.s_fLineBollingerBandMiddle = LineControl1.getWidth_layout();
                mChartLineWidthConfig.s_fLineBollingerBandUpper = LineControl2.getWidth_layout();
                mChartLineWidthConfig.s_fLineBollingerBandLower = LineControl3.getWidth_layout();
            }
                break;
            // Five lines from rows 0 to 4, in the order setLineSettingControl fills them.
            case LINE_ICHMOKU: {

                mChartLineColorConfig.s_crLineIchmokuConversionLine =
                        LineControl1.getColor_layout();
                mChartLineColorConfig.s_crLineIchmokuBaseLine = LineControl2.getColor_layout();
                mChartLineColorConfig.s_crLineIchmokuLaggingSpan = LineControl3.getColor_layout();
                mChartLineColorConfig.s_crLineIchmokuLeadingSpan1 = LineControl4.getColor_layout();
                mChartLineColorConfig.s_crLineIchmokuLeadingSpan2 = LineControl5.getColor_layout();

                mChartLineWidthConfig.s_fLineIchmokuConversionLine = LineControl1.getWidth_layout();
                mChartLineWidthConfig.s_fLineIchmokuBaseLine = LineControl2.getWidth_layout();
                mChartLineWidthConfig.s_fLineIchmokuLaggingSpan = LineControl3.getWidth_layout();
                mChartLineWidthConfig.s_fLineIchmokuLeadingSpan1 = LineControl4.getWidth_layout();
                mChartLineWidthConfig.s_fLineIchmokuLeadingSpan2 = LineControl5.getWidth_layout();
            }
                break;
            // Three lines: rows 0, 1 and 2 hold MA, upper and lower.
            case LINE_ENVELOPE: {
                mChartLineColorConfig.s_crLineEnvelopeMA = LineControl1.getColor_layout();
                mChartLineColorConfig.s_crLineEnvelopeUpper = LineControl2.getColor_layout();
                mChartLineColorConfig.s_crLineEnvelopeLower = LineControl3.getColor_layout();

                mChartLineWidthConfig.s_fLineEnvelopeMA = LineControl1.getWidth_layout();
                mChartLineWidthConfig.s_fLineEnvelopeUpper = LineControl2.getWidth_layout();
                mChartLineWidthConfig.s_fLineEnvelopeLower = LineControl3.getWidth_layout();
            }
                break;
        }

        // Runs after every save so m_ChartConfig reflects the tables before another item is loaded
        // or the config is persisted.
        m_ChartConfig.setSyncChartConfigValue();
    }

    private void savePeriodMAValueSetting(int i, PairControlInfo cPairControlInfo) {

        // Parses the row's input, where an empty input gives 0, and writes it to the MA period
        // field for row i; a key outside 0 to 5 writes nothing.
        int value = Integer.parseInt(cPairControlInfo.getValue_Input());

        switch (i) {
            case 0:
                m_curMTsChartConfig.MA1_Period = value;
                break;
            case 1:
                m_curMTsChartConfig.MA2_Period = value;
                break;
            case 2:
                m_curMTsChartConfig.MA3_Period = value;
                break;
            case 3:
                m_curMTsChartConfig.MA4_Period = value;
                break;
            case 4:
                m_curMTsChartConfig.MA5_Period = value;
                break;
            case 5:
                m_curMTsChartConfig.MA6_Period = value;
                break;
        }
    }

    /*
     * 주기선설정 이전설정을 저장한다.
     */
    private void savePeriodPrevSettingData() {
        // Copies the rows of the item last loaded, m_prevComPeriod, into m_ChartConfig: MA rows go
        // to MA_CURRENT_CHECK and the MA period fields, minute and tick rows to their check array
        // and their value array as strings. HashMap key order does not matter because each key
        // writes its own slot.
        switch (m_prevComPeriod) {
            case PERIOD_MA: {

                for (Iterator<?> i = m_mapPeriodControl_MA.keySet().iterator(); i.hasNext();) {
                    Integer nKey = (Integer) i.next();
                    PairControlInfo cPairControlInfo = m_mapPeriodControl_MA.get(nKey);
                    m_ChartConfig.MA_CURRENT_CHECK[nKey] = cPairControlInfo.getKey_Check();
                    savePeriodMAValueSetting(nKey, cPairControlInfo);
                }
            }
                break;
            case PERIOD_MINUTE: {
                for (Iterator<?> i = m_mapPeriodControl.keySet().iterator(); i.hasNext();) {
                    Integer nKey = (Integer) i.next();
                    PairControlInfo cPairControlInfo = m_mapPeriodControl.get(nKey);
                    m_ChartConfig.MINUTE_CURRENT_CHECK[nKey] = cPairControlInfo.getKey_Check();
                    // Stored as text; an empty input is stored as "0", and setPeriodControl parses
                    // it back to an int when the item is loaded again.
                    m_ChartConfig.MINUTE_CURRENT_VALUE[nKey] = cPairControlInfo.getValue_Input();
                }
            }
                break;
            case PERIOD_TICK: {

                for (Iterator<?> i = m_mapPeriodControl.keySet().iterator(); i.hasNext();) {
                    Integer nKey = (Integer) i.next();
                    PairControlInfo cPairControlInfo = m_mapPeriodControl.get(nKey);
                    m_ChartConfig.TICK_CURRENT_CHECK[nKey] = cPairControlInfo.getKey_Check();
                    m_ChartConfig.TICK_CURRENT_VALUE[nKey] = cPairControlInfo.getValue_Input();
                }
            }
                break;
        }

        m_ChartConfig.setSyncChartConfigValue();
    }

    /*
     * 보조지표설정 이전설정을 저장한다.
     * 
     * @param : PairControlInfo Control_Left, Control_Right, Control_plus
     */
    private void saveSubIndicatorPrevSettingData(PairControlInfo Control_Left,
            PairControlInfo Control_Right, PairControlInfo Control_plus) {

        // All three inputs get type 15 first, whichever of them the indicator uses.
        Control_Left.setValue_Input_Type(15);

        Control_Right.setValue_Input_Type(15);

        Control_plus.setValue_Input_Type(15);

        // m_prevComSubIndicator names the indicator whose values are in the rows. Each case parses
        // the inputs, raises any value below its minimum, writes the corrected value back to the
        // input so the screen matches what is saved, and stores it in m_curMTsChartConfig. The
        // minimum is 1 unless noted.
        switch (m_prevComSubIndicator) {

            case INDICATOR_BOLLENGER:

                // Bollinger period comes from the left row and rate from the right row, the rows
                // setIndicatorControl fills for it.
                int BollingerBand_Period = Integer.parseInt(Control_Left.getValue_Input());
                if (BollingerBand_Period == 0) {
                    Control_Left.setValue_Input(1);
                    BollingerBand_Period = 1;
                }
                m_curMTsChartConfig.BollingerBand_Period = BollingerBand_Period;

                // A rate of 0 or an empty input is replaced by 1 and shown as "1" through the
                // no-decimal format.
                float BollingerBand_Rate = Float.parseFloat(Control_Right.getValue_Input());
                if (BollingerBand_Rate == 0) {
                    Control_Right.setValue_Input_Float(1);
                    BollingerBand_Rate = 1;
                }
                m_curMTsChartConfig.BollingerBand_Rate = BollingerBand_Rate;
                break;

            case INDICATOR_SELLBAND:

                // This indicator uses only the right row, the only one setIndicatorControl shows
                // for it.
                int BlockCount = Integer.parseInt(Control_Right.getValue_Input());
                if (BlockCount == 0) {
                    Control_Right.setValue_Input(1);
                    BlockCount = 1;
                }

                // The row title is set again here with the same text setIndicatorControl gives
                // this row.
                Control_Right.setTitle_Label("매물대수");
                m_curMTsChartConfig.PriceVolume_BlockCount = BlockCount;

                break;

            case INDICATOR_ICHMOKU:
                // Three periods from the left, right and plus rows, each raised from 0 to 1 before
                // the titles are set and the fields stored.
                int Ichmoku_Short_Period = Integer.parseInt(Control_Left.getValue_Input());

                if (Ichmoku_Short_Period == 0) {
                    Control_Left.setValue_Input(1);
                    Ichmoku_Short_Period = 1;
                }

                int Ichmoku_Mid_Period = Integer.parseInt(Control_Right.getValue_Input());
                if (Ichmoku_Mid_Period == 0) {
                    Control_Right.setValue_Input(1);
                    Ichmoku_Mid_Period = 1;
                }

                int Ichmoku_Long_Period = Integer.parseInt(Control_plus.getValue_Input());
                if (Ichmoku_Long_Period == 0) {
                    Control_plus.setValue_Input(1);
                    Ichmoku_Long_Period = 1;
                }

                Control_Left.setTitle_Label("Short Period");
                Control_Right.setTitle_Label("Mid Period");
                Control_plus.setTitle_Label("Long Period");

                m_curMTsChartConfig.Ichmoku_Short_Period = Ichmoku_Short_Period;
                m_curMTsChartConfig.Ichmoku_Mid_Period = Ichmoku_Mid_Period;
                m_curMTsChartConfig.Ichmoku_Long_Period = Ichmoku_Long_Period;

                break;

            case INDICATOR_ENVELOPE:

                // Period comes from the left row and percent from the right row, the same rows
                // setIndicatorControl fills for this indicator.
                int Envelope_Period = Integer.parseInt(Control_Left.getValue_Input());
                if (Envelope_Period == 0) {
                    Control_Left.setValue_Input(1);
                    Envelope_Period = 1;
                }

                Control_Right.setTitle_Label("Period");
                Control_plus.setTitle_Label("Percent");

                m_curMTsChartConfig.Envelope_Period = Envelope_Period;

                // Percent is parsed as a float; 0 or empty becomes 1.
                float Envelope_Percent = Float.parseFloat(Control_Right.getValue_Input());
                if (Envelope_Percent == 0) {
                    Control_Right.setValue_Input_Float(1);
                    Envelope_Percent = 1;
                }
                m_curMTsChartConfig.Envelope_Percent = Envelope_Percent;

                break;

            case INDICATOR_MACD:

                // All three values are parsed before any is corrected, then each is checked
                // against its own minimum.
                int MACD_Short_Period = Integer.parseInt(Control_Left.getValue_Input());
                int MACD_Long_Period = Integer.parseInt(Control_Right.getValue_Input());
                int MACD_Signal = Integer.parseInt(Control_plus.getValue_Input());

                Control_Left.setTitle_Label("Short");
                Control_Right.setTitle_Label("Long");
                Control_plus.setTitle_Label("Signal");

                if (MACD_Short_Period == 0) {
                    Control_Left.setValue_Input(1);
                    MACD_Short_Period = 1;
                }

                // Long period has a minimum of 2 instead of 1: an empty input parses to 0 and is
                // raised to 2, and an input of 1 is also raised to 2.
                if (MACD_Long_Period < 2) {
                    Control_Right.setValue_Input(2);
                    MACD_Long_Period = 2;
                }

                if (MACD_Signal == 0) {
                    Control_plus.setValue_Input(1);
                    MACD_Signal = 1;
                }

                m_curMTsChartConfig.MACD_Short_Period = MACD_Short_Period;
                m_curMTsChartConfig.MACD_Long_Period = MACD_Long_Period;
                m_curMTsChartConfig.MACD_Signal = MACD_Signal;
                break;

            case INDICATOR_STOCHASTIC:

                // The three stochastic periods come from the left, right and plus rows in that
                // order.
                int StochasticsSlow_F_Period = Integer.parseInt(Control_Left.getValue_Input());
                int StochasticsSlow_K_Period = Integer.parseInt(Control_Right.getValue_Input());
                int StochasticsSlow_D_Period = Integer.parseInt(Control_plus.getValue_Input());

                Control_Left.setTitle_Label("Sto1");
                Control_Right.setTitle_Label("Sto2");
                Control_plus.setTitle_Label("Sto3");

                // The first period has a minimum of 3, so an input of 2 is saved and shown as 3;
                // the other two periods only replace 0 with 1.
                if (StochasticsSlow_F_Period < 3) {
                    Control_Left.setValue_Input(3);
                    StochasticsSlow_F_Period = 3;
                }

                if (StochasticsSlow_K_Period == 0) {
                    Control_Right.setValue_Input(1);
                    StochasticsSlow_K_Period = 1;
                }

                if (StochasticsSlow_D_Period == 0) {
                    Control_plus.setValue_Input(1);
                    StochasticsSlow_D_Period = 1;
                }

                m_curMTsChartConfig.StochasticsSlow_F_Period = StochasticsSlow_F_Period;
                m_curMTsChartConfig.StochasticsSlow_K_Period = StochasticsSlow_K_Period;
                m_curMTsChartConfig.StochasticsSlow_D_Period = StochasticsSlow_D_Period;

                break;

            case INDICATOR_RSI:

                // RSI reads only the right row, the only one setIndicatorControl shows for it.
                int RSI_Period = Integer.parseInt(Control_Right.getValue_Input());
                Control_Right.setTitle_Label("Period");

                if (RSI_Period == 0) {
                    Control_Right.setValue_Input(1);
                    RSI_Period = 1;
                }

                m_curMTsChartConfig.RSI_Period = RSI_Period;

                break;

            // Three periods from the left, right and plus rows, each raised from 0 to 1.
            case INDICATOR_RATIO:

                int rate_1 = Integer.parseInt(Control_Left.getValue_Input());
                int rate_2 = Integer.parseInt(Control_Right.getValue_Input());
                int rate_3 = Integer.parseInt(Control_plus.getValue_Input());

                Control_Left.setTitle_Label("Period1");
                Control_Right.setTitle_Label("Period2");
                Control_plus.setTitle_Label("Period3");

                if (rate_1 == 0) {
                    Control_Left.setValue_Input(1);
                    rate_1 = 1;
                }

                if (rate_2 == 0) {
                    Control_Right.setValue_Input(1);
                    rate_2 = 1;
                }

                if (rate_3 == 0) {
                    Control_plus.setValue_Input(1);
                    rate_3 = 1;
                }
                m_curMTsChartConfig.EstrangementRatio1_Period = rate_1;
                m_curMTsChartConfig.EstrangementRatio2_Period = rate_2;
                m_curMTsChartConfig.EstrangementRatio3_Period = rate_3;

                break;
        }

        // Runs after every indicator save so m_ChartConfig reflects the new fields.
        m_ChartConfig.setSyncChartConfigValue();
    }

    private void setCheckRightButton(LLUICheckButton ctrlButton, boolean bCheck) {

        // Finds the row whose check button changed by its view id and enables or disables that
        // row's input to match. Row 0 of each map has a label, not a check button, so it has no
        // case.
        PairControlInfo cPairControlInfo = null;

        switch (ctrlButton.getId()) {
            case R.id.CheckChartConfig_period_1:
                cPairControlInfo = m_mapPeriodControl.get(1);
                break;
            case R.id.CheckChartConfig_period_2:
                cPairControlInfo = m_mapPeriodControl.get(2);
                break;
            case R.id.CheckChartConfig_period_3:
                cPairControlInfo = m_mapPeriodControl.get(3);
                break;
            case R.id.CheckChartConfig_period_4:
                cPairControlInfo = m_mapPeriodControl.get(4);
                break;
            case R.id.CheckChartConfig_period_5:
                cPairControlInfo = m_mapPeriodControl.get(5);
                break;
            case R.id.CheckChartConfig_period_6:
                cPairControlInfo = m_mapPeriodControl.get(6);
                break;
            case R.id.CheckChartConfig_period_7:
                cPairControlInfo = m_mapPeriodControl.get(7);
                break;

                /* 이동평균선 */
            case R.id.CheckChartConfig_period_ma_1:
                cPairControlInfo = m_mapPeriodControl_MA.get(1);
                break;
            case R.id.CheckChartConfig_period_ma_2:
                cPairControlInfo = m_mapPeriodControl_MA.get(2);
                break;
            case R.id.CheckChartConfig_period_ma_3:
                cPairControlInfo = m_mapPeriodControl_MA.get(3);
                break;
            case R.id.CheckChartConfig_period_ma_4:
                cPairControlInfo = m_mapPeriodControl_MA.get(4);
                break;
            case R.id.CheckChartConfig_period_ma_5:
                cPairControlInfo = m_mapPeriodControl_MA.get(5);
                break;
            // Any other id returns without touching a row.
            default:
                return;
        }

        cPairControlInfo.setValueEnable(bCheck);

    }

    /*
     * 라인 설정 라인의 배경색을 설정(홀수,짝수)
     */
    private void setColorLayoutLineSetting() {
        // Even rows get light gray (245, 245, 245) and odd rows white, e.g. row 0 gray, row 1
        // white.
        int i = 0;
        for (i = 0; i < m_LayLineSetting.length; i++) {
            if ((i % 2) == 0) {
                m_LayLineSetting[i].setBackgroundColor(Color.argb(255, 245, 245, 245));

            } else {
                m_LayLineSetting[i].setBackgroundColor(Color.WHITE);
            }
        }
    }

    /**
     * Same even-gray, odd-white striping for the six MA rows, applied to the row layout, its key
     * control and its caption label; needs m_mapPeriodControl_MA to hold keys 0 to 5.
     */
    private void setColorLayoutMA() {

        int i = 0;
        for (i = 0; i < m_LayMA.length; i++) {
            if ((i % 2) == 0) {
                m_LayMA[i].setBackgroundColor(Color.argb(255, 245, 245, 245));
                m_mapPeriodControl_MA.get(i).setBackColor(Color.argb(255, 245, 245, 245));

                m_LabPeriodMAEmpty[i].setBackgroundColor(Color.argb(255, 245, 245, 245));

            } else {
                m_LayMA[i].setBackgroundColor(Color.WHITE);
                m_mapPeriodControl_MA.get(i).setBackColor(Color.WHITE);
                m_LabPeriodMAEmpty[i].setBackgroundColor(Color.WHITE);
            }
        }
    }

    /*
     * 기간단위 설정 라인의 배경색을 설정(홀수,짝수)
     */
    private void setColorLayoutPeriod() {

        // Stripes the eight minute and tick rows on the row layout, key control and caption label,
        // with the test written as (i % 2) > 0 for white but the same result: even rows gray, odd
        // rows white.
        int i = 0;
        for (i = 0; i < m_LayPeriod.length; i++) {
            if ((i % 2) > 0) {
                m_LayPeriod[i].setBackgroundColor(Color.WHITE);
                m_mapPeriodControl.get(i).setBackColor(Color.WHITE);

                m_LabPeriodEmpty[i].setBackgroundColor(Color.WHITE);

            } else {
                m_LayPeriod[i].setBackgroundColor(Color.argb(255, 245, 245, 245));
                m_mapPeriodControl.get(i).setBackColor(Color.argb(255, 245, 245, 245));

                m_LabPeriodEmpty[i].setBackgroundColor(Color.argb(255, 245, 245, 245));
            }
        }

    }

    private void setDC() {
    }

    /*
     * 저장된 보조 지표를 설정함.(1)컨트롤 타이틀(2)컨트롤 밸류
     * 
     * @param : int iIndex
     */
    private void setIndicatorControl(int iIndex) {

        // The three indicator rows in screen order: left, right and plus.
        PairControlInfo Control_Left = m_mapSubIndicatorControl.get(0);
        PairControlInfo Control_Right = m_mapSubIndicatorControl.get(1);
        PairControlInfo Control_plus = m_mapSubIndicatorControl.get(2);

        // Saves the rows for the indicator shown before, unless this is the tab's first fill or a
        // reset has just restored defaults.
        if (!m_bFirstLoadingIndicator && !m_bIndicatorInitMode) {
            saveSubIndicatorPrevSettingData(Control_Left, Control_Right, Control_plus);
        }
        // Both flags are cleared and m_bFirstComIndicator is set, so later switches save the rows
        // and the title save action writes them too.
        m_bIndicatorInitMode = false;
        m_bFirstLoadingIndicator = false;
        m_bFirstComIndicator = true;

        // Each case shows the rows the indicator uses, titles them, fills them from
        // m_curMTsChartConfig and restripes by the number of visible rows. The rows chosen here
        // must match the rows saveSubIndicatorPrevSettingData reads for the same indicator.
        switch (iIndex) {
            case INDICATOR_BOLLENGER:
                Control_Left.setVisibility(View.VISIBLE);
                Control_Right.setVisibility(View.VISIBLE);
                Control_plus.setVisibility(View.GONE);

                Control_Left.setTitle_Label("Period");
                Control_Right.setTitle_Label("D1");

                Control_Left.setValue_Input(m_curMTsChartConfig.BollingerBand_Period);
                // The rate is shown rounded to a whole number by setValue_Input_Float.
                Control_Right.setValue_Input_Float(m_curMTsChartConfig.BollingerBand_Rate);

                // Two visible rows, left and right, so the stripes run gray then white.
                setLayoutColorIndicator(2);

                m_prevComSubIndicator = iIndex;
                break;

            case INDICATOR_SELLBAND:

                Control_Left.setVisibility(View.GONE);
                Control_Right.setVisibility(View.VISIBLE);
                Control_plus.setVisibility(View.GONE);

                Control_Right.setTitle_Label("매물대수");
                Control_Right.setValue_Input(m_curMTsChartConfig.PriceVolume_BlockCount);

                // One visible row, the middle one, which setLayoutColorIndicator(1) paints gray.
                setLayoutColorIndicator(1);

                m_prevComSubIndicator = iIndex;
                break;

            case INDICATOR_ICHMOKU:

                Control_Left.setVisibility(View.VISIBLE);
                Control_Right.setVisibility(View.VISIBLE);
                Control_plus.setVisibility(View.VISIBLE);

                Control_Left.setTitle_Label("Short Period");
                Control_Right.setTitle_Label("Mid Period");
                Control_plus.setTitle_Label("Long Period");

                Control_Left.setValue_Input(m_curMTsChartConfig.Ichmoku_Short_Period);
                Control_Right.setValue_Input(m_curMTsChartConfig.Ichmoku_Mid_Period);
                Control_plus.setValue_Input(m_curMTsChartConfig.Ichmoku_Long_Period);

                // Three visible rows, striped gray, white, gray.
                setLayoutColorIndicator(3);

                m_prevComSubIndicator = iIndex;
                break;

            case INDICATOR_ENVELOPE:

                Control_Left.setVisibility(View.VISIBLE);
                Control_Right.setVisibility(View.VISIBLE);
                Control_plus.setVisibility(View.GONE);

                Control_Left.setTitle_Label("Period");
                Control_Right.setTitle_Label("Percent");
                Control_Left.setValue_Input(m_curMTsChartConfig.Envelope_Period);
                Control_Right.setValue_Input_Float(m_curMTsChartConfig.Envelope_Percent);

                setLayoutColorIndicator(2);

                m_prevComSubIndicator = iIndex;
                break;

            case INDICATOR_MACD:

                Control_Left.setVisibility(View.VISIBLE);
                Control_Right.setVisibility(View.VISIBLE);
                Control_plus.setVisibility(View.VISIBLE);

                Control_Left.setTitle_Label("Short");
                Control_Right.setTitle_Label("Long");
                Control_plus.setTitle_Label("Signal");

                Control_Left.setValue_Input(m_curMTsChartConfig.MACD_Short_Period);
                Control_Right.setValue_Input(m_curMTsChartConfig.MACD_Long_Period);
                Control_plus.setValue_Input(m_curMTsChartConfig.MACD_Signal);

                setLayoutColorIndicator(3);

                m_prevComSubIndicator = iIndex;
                break;

            case INDICATOR_STOCHASTIC:

                Control_Left.setVisibility(View.VISIBLE);
                Control_Right.setVisibility(View.VISIBLE);
                Control_plus.setVisibility(View.VISIBLE);

                Control_Left.setTitle_Label("Sto1");
                Control_Right.setTitle_Label("Sto2");
                Control_plus.setTitle_Label("Sto3");

                Control_Left.setValue_Input(m_curMTsChartConfig.StochasticsSlow_F_Period);
                Control_Right.setValue_Input(m_curMTsChartConfig.StochasticsSlow_K_Period);
                Control_plus.setValue_Input(m_curMTsChartConfig.StochasticsSlow_D_Period);

                setLayoutColorIndicator(3);

                m_prevComSubIndicator = iIndex;
                break;

            case INDICATOR_RSI:

                Control_Left.setVisibility(View.GONE);
                Control_Right.setVisibility(View.VISIBLE);
                Control_plus.setVisibility(View.GONE);

                Control_Right.setTitle_Label("Period");
                Control_Right.setValue_Input(m_curMTsChartConfig.RSI_Period);

                setLayoutColorIndicator(1);

                m_prevComSubIndicator = iIndex;
                break;

            case INDICATOR_RATIO:

                Control_Left.setVisibility(View.VISIBLE);
                Control_Right.setVisibility(View.VISIBLE);
                Control_plus.setVisibility(View.VISIBLE);

                Control_Left.setTitle_Label("Period1");
                Control_Right.setTitle_Label("Period2");
                Control_plus.setTitle_Label("Period3");

                Control_Left.setValue_Input(m_curMTsChartConfig.EstrangementRatio1_Period);
                Control_Right.setValue_Input(m_curMTsChartConfig.EstrangementRatio2_Period);
                Control_plus.setValue_Input(m_curMTsChartConfig.EstrangementRatio3_Period);

                setLayoutColorIndicator(3);

                m_prevComSubIndicator = iIndex;
                break;

            // An index outside 0 to 7 only records itself and leaves the rows as they were; the
            // next save then matches no case.
            default:
                m_prevComSubIndicator = iIndex;
                break;
        }
    }

    private void setInitConfig() {

        // Resets only the selected tab's part: tab 0 period, 1 indicators, 2 line styles.
        int tab_idx = m_TabBar.getSelectButtonIndex();

        // Defaults for this tab are applied in m_ChartConfig and synced before the current config
        // is read back from it.
        m_ChartConfig.setDefaultchartConfig(tab_idx, 0);

        m_ChartConfig.setSyncChartConfigValue();

        m_curMTsChartConfig = m_ChartConfig.getCurrentConfig();

        SUIComboButton cSUIComboButton = null;

        switch (tab_idx) {
            case 0:
                cSUIComboButton = m_ComPeriod;
                break;

            case 1:
                cSUIComboButton = m_ComSubIndicator;
                break;

            // For the line tab, the current line config's colors and widths are also reset to
            // their defaults.
            case 2:
                cSUIComboButton = m_ComLineSetting;

                m_pLineConfig = m_ChartConfig.getCurrentLineConfig();
                m_pLineConfig.SetColorToDefault();
                m_pLineConfig.SetLineWidthToDefault();
                break;

            default:
                return;
        }

        // Reselects the combo's current item, the same step setRefresh uses to redisplay a tab;
        // the init flag set by the button keeps that reload from saving the old rows first.
        cSUIComboButton.setComboListSelect(cSUIComboButton.getSelectIndex());

    }

    /*
     * 보조지표 설정 배경색 설정
     * 
     * @param : 짝수홀수 설정
     */
    private void setLayoutColorIndicator(int iCount) {

        // iCount is how many rows the indicator shows, and the stripes follow the visible rows: 1
        // shows only the middle row, painted gray; 2 shows rows 0 and 1, gray then white; 3 gives
        // gray, white, gray. Any other count leaves the colors unchanged.
        if (iCount == 1) {
            m_LayIndicator[0].setBackgroundColor(Color.WHITE);
            m_LayIndicator[1].setBackgroundColor(Color.argb(255, 245, 245, 245));
            m_LayIndicator[2].setBackgroundColor(Color.WHITE);
            m_mapSubIndicatorControl.get(0).setBackColor(Color.WHITE);
            m_mapSubIndicatorControl.get(1).setBackColor(Color.argb(255, 245, 245, 245));
            m_mapSubIndicatorControl.get(2).setBackColor(Color.WHITE);
            m_arrLabChartConfig_SubIndicator_empty_left[0].setBackgroundColor(Color.WHITE);
            m_arrLabChartConfig_SubIndicator_empty_left[1].setBackgroundColor(Color
                    .argb(255, 245, 245, 245));
            m_arrLabChartConfig_SubIndicator_empty_left[2].setBackgroundColor(Color.WHITE);
            m_arrLabChartConfig_SubIndicator_empty_right[0].setBackgroundColor(Color.WHITE);
            m_arrLabChartConfig_SubIndicator_empty_right[1].setBackgroundColor(Color
                    .argb(255, 245, 245, 245));
            m_arrLabChartConfig_SubIndicator_empty_right[2].setBackgroundColor(Color.WHITE);
        } else if (iCount == 2) {
            m_LayIndicator[0].setBackgroundColor(Color.argb(255, 245, 245, 245));
            m_LayIndicator[1].setBackgroundColor(Color.WHITE);
            m_LayIndicator[2].setBackgroundColor(Color.WHITE);
            m_mapSubIndicatorControl.get(0).setBackColor(Color.argb(255, 245, 245, 245));
            m_mapSubIndicatorControl.get(1).setBackColor(Color.WHITE);
            m_mapSubIndicatorControl.get(2).setBackColor(Color.WHITE);
            m_arrLabChartConfig_SubIndicator_empty_left[0].setBackgroundColor(Color
                    .argb(255, 245, 245, 245));
            m_arrLabChartConfig_SubIndicator_empty_left[1].setBackgroundColor(Color.WHITE);
            m_arrLabChartConfig_SubIndicator_empty_left[2].setBackgroundColor(Color.WHITE);
            m_arrLabChartConfig_SubIndicator_empty_right[0].setBackgroundColor(Color
                    .argb(255, 245, 245, 245));
            m_arrLabChartConfig_SubIndicator_empty_right[1].setBackgroundColor(Color.WHITE);
            m_arrLabChartConfig_SubIndicator_empty_right[2].setBackgroundColor(Color.WHITE);
        } else if (iCount == 3) {
            m_LayIndicator[0].setBackgroundColor(Color.argb(255, 245, 245, 245));
            m_LayIndicator[1].setBackgroundColor(Color.WHITE);
            m_LayIndicator[2].setBackgroundColor(Color.argb(255, 245, 245, 245));
            m_mapSubIndicatorControl.get(0).setBackColor(Color.argb(255, 245, 245, 245));
            m_mapSubIndicatorControl.get(1).setBackColor(Color.WHITE);
            m_mapSubIndicatorControl.get(2).setBackColor(Color.argb(255, 245, 245, 245));
            m_arrLabChartConfig_SubIndicator_empty_left[0].setBackgroundColor(Color
                    .argb(255, 245, 245, 245));
            m_arrLabChartConfig_SubIndicator_empty_left[1].setBackgroundColor(Color.WHITE);
            m_arrLabChartConfig_SubIndicator_empty_left[2].setBackgroundColor(Color
                    .argb(255, 245, 245, 245));
            m_arrLabChartConfig_SubIndicator_empty_right[0].setBackgroundColor(Color
                    .argb(255, 245, 245, 245));
            m_arrLabChartConfig_SubIndicator_empty_right[1].setBackgroundColor(Color.WHITE);
            m_arrLabChartConfig_SubIndicator_empty_right[2].setBackgroundColor(Color
                    .argb(255, 245, 245, 245));
        }
    }

    /*
     * 지표 라인 설정 컨트롤을 설정한다.
     * 
     * @param : int combo index.
     */
    private void setLineSettingControl(int iIndex) {

        // Refreshes the scratch array from the map before anything is saved or loaded.
        for (int i = 0; i < 6; i++) {
            LineControl[i] = m_mapLineSettingControl.get(i);
        }

        // Saves the rows for the line item shown before unless this is the first fill or a reset
        // has just run, then marks the line tab as filled so later switches and the save action
        // write it.
        if (!m_bFirstLoadingLineSetting && !m_bLineSettingInitMode) {
            saveLineSettingPrevSettingData(LineControl[0], LineControl[1], LineControl[2],
                    LineControl[3], LineControl[4], LineControl[5]);
        }
        m_bLineSettingInitMode = false;
        m_bFirstLoadingLineSetting = false;
        m_bFirstComLineSetting = true;

        /* 이동 평균선 */
        String arrtitle[] = null;
        // MA rows show all six lines, captioned with the six MA periods from m_curMTsChartConfig.
        if (iIndex == LINE_PERIOD_MA) {
            int arrMA[] =
                    new int[] {m_curMTsChartConfig.MA1_Period, m_curMTsChartConfig.MA2_Period,
                            m_curMTsChartConfig.MA3_Period, m_curMTsChartConfig.MA4_Period,
                            m_curMTsChartConfig.MA5_Period, m_curMTsChartConfig.MA6_Period};
            for (int i = 0; i < 6; i++) {
                // When the period tab has been loaded, no reset is pending and its combo is on the
                // MA item, captions use the periods typed there even before they are saved; typing
                // 20 in the first MA row makes the first line row read "20일선".
                if (!m_bFirstLoadingPeriod && !m_bPeriodInitMode) {
                    if (m_ComPeriod.getSelectIndex() == 0) {
                        arrMA[i] =
                                Integer.parseInt(m_mapPeriodControl_MA.get(i).getValue_Input()
                                        .toString());
                    }
                }

                LineControl[i].setVisibility(View.VISIBLE);
                // Caption, color and width are applied per row, and the popup caption is built
                // from the same period.
                LineControl[i].setTitle_Label(arrMA[i] + "일선");
                LineControl[i].setColor_layout(mChartLineColorConfig.s_crLineMA[i]);
                LineControl[i].setWidth_layout(mChartLineWidthConfig.s_fLineMA[i]);

                /*
                 * 색상 Popup 제목 Setting ============================
                 */
                mLineColorPopupTitle[i] = " 이동평균선 - " + arrMA[i] + "일선";

            }

            // The first argument is the number of lines to draw; the other cases pass 0 for the
            // slots they do not use.
            mChartLingSettingPreView.setChartLineSetting(6, LineControl[0].getColor_layout(),
                    LineControl[1].getColor_layout(), LineControl[2].getColor_layout(),
                    LineControl[3].getColor_layout(), LineControl[4].getColor_layout(),
                    LineControl[5].getColor_layout(), LineControl[0].getWidth_layout(),
                    LineControl[1].getWidth_layout(), LineControl[2].getWidth_layout(),
                    LineControl[3].getWidth_layout(), LineControl[4].getWidth_layout(),
                    LineControl[5].getWidth_layout());

            /*
             * 볼린져 밴드
             */
        } else if (iIndex == LINE_BOLLENGER) {

            // Three captions for rows 0 to 2; the popup captions get the same text after a prefix.
            arrtitle = new String[] {"중심선", "상한선", "하한선"};
            for (int i = 0; i < arrtitle.length; i++) {
                LineControl[i].setVisibility(View.VISIBLE);
                LineControl[i].setTitle_Label(arrtitle[i]);
                /*
                 * 색상 Popup 제목 Setting ============================
                 */
                mLineColorPopupTitle[i] = " 볼린져밴드 - " + arrtitle[i];
            }

            // Three lines, so rows 3 to 5 are hidden.
            LineControl[3].setVisibility(View.GONE);
            LineControl[4].setVisibility(View.GONE);
            LineControl[5].setVisibility(View.GONE);

            // Rows 0, 1 and 2 load middle, upper and lower, the same order
            // saveLineSettingPrevSettingData writes them back.
            LineControl[0].setColor_layout(mChartLineColorConfig.s_crLineBollingerBandMiddle);
            LineControl[1].setColor_layout(mChartLineColorConfig.s_crLineBollingerBandUpper);
            LineControl[2].setColor_layout(mChartLineColorConfig.s_crLineBollingerBandLower);
            LineControl[0].setWidth_layout(mChartLineWidthConfig.s_fLineBollingerBandMiddle);
            LineControl[1].setWidth_layout(mChartLineWidthConfig.s_fLineBollingerBandUpper);
            LineControl[2].setWidth_layout(mChartLineWidthConfig.s_fLineBollingerBandLower);

            /*
             * preView
             */
            mChartLingSettingPreView.setChartLineSetting(3, LineControl[0].getColor_layout(),
                    LineControl[1].getColor_layout(), LineControl[2].getColor_layout(), 0, 0, 0,
                    LineControl[0].getWidth_layout(), LineControl[1].getWidth_layout(),
                    LineControl[2].getWidth_layout(), 0, 0, 0);

            /*
             * 일목균형표
             */
        } else if (iIndex == LINE_ICHMOKU) {

            // Five captions for rows 0 to 4, matching the five fields loaded below.
            arrtitle = new String[] {"전환선", "기준선", "후행선", "선행선1", "선행선2"};
            for (int i = 0; i < arrtitle.length; i++) {
                LineControl[i].setVisibility(View.VISIBLE);
                LineControl[i].setTitle_Label(arrtitle[i]);
                /*
                 * 색상 Popup 제목 Setting ============================
                 */
                mLineColorPopupTitle[i] = " 일목균형표 - " + arrtitle[i];
            }

            // Five lines, so only row 5 is hidden.
            LineControl[5].setVisibility(View.GONE);

            LineControl[0].setColor_layout(mChartLineColorConfig.s_crLineIchmokuConversionLine);
            LineControl[1].setColor_layout(mChartLineColorConfig.s_crLineIchmokuBaseLine);
            LineControl[2].setColor_layout(mChartLineColorConfig.s_crLineIchmokuLaggingSpan);
            LineControl[3].setColor_layout(mChartLineColorConfig.s_crLineIchmokuLeadingSpan1);
            LineControl[4].setColor_layout(mChartLineColorConfig.s_crLineIchmokuLeadingSpan2);

            LineControl[0].setWidth_layout(mChartLineWidthConfig.s_fLineIchmokuConversionLine);
            LineControl[1].setWidth_layout(mChartLineWidthConfig.s_fLineIchmokuBaseLine);
            LineControl[2].setWidth_layout(mChartLineWidthConfig.s_fLineIchmokuLaggingSpan);
            LineControl[3].setWidth_layout(mChartLineWidthConfig.s_fLineIchmokuLeadingSpan1);
            LineControl[4].setWidth_layout(mChartLineWidthConfig.s_fLineIchmokuLeadingSpan2);

            /*
             * preView
             */
            mChartLingSettingPreView.setChartLineSetting(5, LineControl[0].getColor_layout(),
                    LineControl[1].getColor_layout(), LineControl[2].getColor_layout(),
                    LineControl[3].getColor_layout(), LineControl[4].getColor_layout(), 0,
                    LineControl[0].getWidth_layout(), LineControl[1].getWidth_layout(),
                    LineControl[2].getWidth_layout(), LineControl[3].getWidth_layout(),
                    LineControl[4].getWidth_layout(), 0);

            /*
             * Envelope
             */
        } else if (iIndex == LINE_ENVELOPE) {

            // Three captions for rows 0 to 2, loaded from the MA, upper and lower fields below.
            arrtitle = new String[] {"중심선", "저항선", "지지선"};
            for (int i = 0; i < arrtitle.length; i++) {
                LineControl[i].setVisibility(View.VISIBLE);
                LineControl[i].setTitle_Label(arrtitle[i]);
                /*
                 * 색상 Popup 제목 Setting ============================
                 */
                mLineColorPopupTitle[i] = " Envelope - " + arrtitle[i];
            }

            // Three lines, so rows 3 to 5 are hidden.
            LineControl[3].setVisibility(View.GONE);
            LineControl[4].setVisibility(View.GONE);
            LineControl[5].setVisibility(View.GONE);

            LineControl[0].setColor_layout(mChartLineColorConfig.s_crLineEnvelopeMA);
            LineControl[1].setColor_layout(mChartLineColorConfig.s_crLineEnvelopeUpper);
            LineControl[2].setColor_layout(mChartLineColorConfig.s_crLineEnvelopeLower);
            LineControl[0].setWidth_layout(mChartLineWidthConfig.s_fLineEnvelopeMA);
            LineControl[1].setWidth_layout(mChartLineWidthConfig.s_fLineEnvelopeUpper);
            LineControl[2].setWidth_layout(mChartLineWidthConfig.s_fLineEnvelopeLower);

            /*
             * preView
             */
            mChartLingSettingPreView.setChartLineSetting(3, LineControl[0].getColor_layout(),
                    LineControl[1].getColor_layout(), LineControl[2].getColor_layout(), 0, 0, 0,
                    LineControl[0].getWidth_layout(), LineControl[1].getWidth_layout(),
                    LineControl[2].getWidth_layout(), 0, 0, 0);
        }

        // Recorded last so that the next call saves the rows into this item's fields.
        m_prevComLineSetting = iIndex;

    }

    /*
     * 저장된 주기선 설정컨트롤을 설정함.(1)컨트롤 타이틀(2)컨트롤 밸류
     * 
     * @param : int Combo index
     */
    private void setPeriodControl(int iIndex) {
        int value = 0;

        // Saves the rows of the period item shown before unless this is the first fill or a reset
        // has just run, then clears both flags.
        if (!m_bFirstLoadingPeriod && !m_bPeriodInitMode) {
            savePeriodPrevSettingData();
        }
        m_bPeriodInitMode = false;
        m_bFirstLoadingPeriod = false;

        /* 이동 평균일때 */
        if (iIndex == PERIOD_MA) {

            // MA rows: check state comes from MA_CURRENT_CHECK and the value from the MA period
            // fields through setPeriodMAValue.
            for (Iterator<?> i = m_mapPeriodControl_MA.keySet().iterator(); i.hasNext();) {

                Integer nKey = (Integer) i.next();
                PairControlInfo cPairControlInfo = m_mapPeriodControl_MA.get(nKey);
                cPairControlInfo.setKey_Check(m_ChartConfig.MA_CURRENT_CHECK[nKey]);
                setPeriodMAValue(nKey, cPairControlInfo);
                // setNonZero is false for the MA inputs here and true for the minute and tick
                // inputs below.
                cPairControlInfo.setValue_NonZero(false);
            }
        } else {

            /* 분차트 ,틱차트 일때 */
            for (Iterator<?> i = m_mapPeriodControl.keySet().iterator(); i.hasNext();) {
                Integer nKey = (Integer) i.next();
                PairControlInfo cPairControlInfo = m_mapPeriodControl.get(nKey);
                // Minute and tick share the same eight rows and differ only in the arrays that
                // fill them; the stored strings are parsed, so a value saved as "0" from an empty
                // input comes back as 0.
                if (iIndex == PERIOD_MINUTE) {
                    cPairControlInfo.setKey_Check(m_ChartConfig.MINUTE_CURRENT_CHECK[nKey]);
                    String minuteValue = m_ChartConfig.MINUTE_CURRENT_VALUE[nKey];
                    value = Integer.parseInt(minuteValue);
                } else {
                    cPairControlInfo.setKey_Check(m_ChartConfig.TICK_CURRENT_CHECK[nKey]);
                    String tickValue = m_ChartConfig.TICK_CURRENT_VALUE[nKey];
                    value = Integer.parseInt(tickValue);
                }
                cPairControlInfo.setValue_Input(value);
                cPairControlInfo.setValue_NonZero(true);
            }
        }
        // Recorded last so the next call saves into this item's arrays.
        m_prevComPeriod = iIndex;
    }

    /*
     * 주기선 설정 라벨설정
     */
    private void setPeriodLabel() {
        // Captions for the six MA rows and the eight minute and tick rows, each centered in a
        // size-14 font.
        m_LabPeriodMAEmpty[0].setText("기간1");
        m_LabPeriodMAEmpty[1].setText("기간2");
        m_LabPeriodMAEmpty[2].setText("기간3");
        m_LabPeriodMAEmpty[3].setText("기간4");
        m_LabPeriodMAEmpty[4].setText("기간5");
        m_LabPeriodMAEmpty[5].setText("기간6");

        for (int i = 0; i < m_LabPeriodMAEmpty.length; i++) {
            m_LabPeriodMAEmpty[i].setFont(FontFactory.getFontBySize(14));
            m_LabPeriodMAEmpty[i].setGravity(Gravity.CENTER);
        }

        m_LabPeriodEmpty[0].setText("기간1");
        m_LabPeriodEmpty[1].setText("기간2");
        m_LabPeriodEmpty[2].setText("기간3");
        m_LabPeriodEmpty[3].setText("기간4");
        m_LabPeriodEmpty[4].setText("기간5");
        m_LabPeriodEmpty[5].setText("기간6");
        m_LabPeriodEmpty[6].setText("기간7");
        m_LabPeriodEmpty[7].setText("기간8");

        for (int i = 0; i < m_LabPeriodEmpty.length; i++) {
            m_LabPeriodEmpty[i].setFont(FontFactory.getFontBySize(14));
            m_LabPeriodEmpty[i].setGravity(Gravity.CENTER);
        }
    }

    /**
     * Reverse of savePeriodMAValueSetting: row key 0 to 5 reads MA1_Period to MA6_Period into the
     * input.
     */
    private void setPeriodMAValue(int key, PairControlInfo cPairControlInfo) {

        int value = 0;

        switch (key) {

            case 0:
                value = m_curMTsChartConfig.MA1_Period;
                break;
            case 1:
                value = m_curMTsChartConfig.MA2_Period;
                break;
            case 2:
                value = m_curMTsChartConfig.MA3_Period;
                break;
            case 3:
                value = m_curMTsChartConfig.MA4_Period;
                break;
            case 4:
                value = m_curMTsChartConfig.MA5_Period;
                break;
            case 5:
                value = m_curMTsChartConfig.MA6_Period;
                break;

            // Any other key returns without writing to the input.
            default:
                return;
        }
        cPairControlInfo.setValue_Input(value);
    }

    /**
     * Called from onViewMove: resizes the root, reloads the configs from m_ChartConfig and
     * reselects the last item of the last tab so its rows are filled from them.
     */
    private void setRefresh() throws IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {

        changeHeight();

        // The configs are read again here so rows loaded after this point see values saved
        // elsewhere in m_ChartConfig.
        m_curMTsChartConfig = m_ChartConfig.getChartConfig();

        mChartLineColorConfig = m_ChartConfig.getChartLineColorConfig();
        mChartLineWidthConfig = m_ChartConfig.getChartLineWidthConfig();

        SUIComboButton cSUIComboButton = null;
        int cIndex = 0;

        // Tab 0 uses the period combo, tab 1 the indicator combo, and any other value the line
        // combo, each with its remembered item.
        if (m_icurTabIndex == 0) {
            cSUIComboButton = m_ComPeriod;
            cIndex = m_icurComPeriodIndex;
        } else if (m_icurTabIndex == 1) {
            cSUIComboButton = m_ComSubIndicator;
            cIndex = m_icurComSubIndicator;
        } else {
            cSUIComboButton = m_ComLineSetting;
            cIndex = m_icurComLineSettingIndex;
        }

        cSUIComboButton.setComboListSelect(cIndex);

    }

    /**
     * Shows a common-style SUIPopup with the text as its title.
     */
    private void showToastPopup(String _text) {

        SUIPopup popup = new SUIPopup(this);
        popup.setStyle(SUIPopup.POPUP_STYLE_SIMPLE_COMMON);
        popup.setTitle(_text);
        popup.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHandleMessage(Message _msg) {

    }

    /**
     * Combo lists are closed before PopupActivity's own pause runs.
     */
    @Override
    public void onPause() {

        pauseProcess();
        super.onPause();
    }

    /**
     * Dispatches by combo id and stores the chosen item after its rows are filled, for setRefresh
     * to reselect later.
     */
    @Override
    public void onSelected(HLUIComboButton combo, LLUIButton btn, int iIndex) {

        switch (combo.getId()) {
            case R.id.ComChartConfig_Period:
                // Item 0 shows the MA container and hides the minute/tick container; every other
                // item does the opposite.
                if (iIndex == PERIOD_MA) {
                    m_LayCheckChartConfig_period_1.setVisibility(View.VISIBLE);
                    m_LayCheckChartConfig_period_0.setVisibility(View.GONE);
                } else {
                    m_LayCheckChartConfig_period_1.setVisibility(View.GONE);
                    m_LayCheckChartConfig_period_0.setVisibility(View.VISIBLE);
                }

                setPeriodControl(iIndex);
                m_icurComPeriodIndex = iIndex;
                break;

            case R.id.ComChartConfig_SubIndicator:
                setIndicatorControl(iIndex);
                m_icurComSubIndicator = iIndex;
                break;

            case R.id.ComChartConfig_LineSeeting:
                setLineSettingControl(iIndex);
                m_icurComLineSettingIndex = iIndex;
                break;
        }
    }

    /**
     * Shows one tab container and stores the tab index for setRefresh. The period tab is not
     * refilled here.
     */
    @Override
    public void onSelected(LLUITabBar TabBtn, LLUIButton BtnView, int idx) {

        if (idx == 0) {
            m_LayCheckChartConfig_period.setVisibility(View.VISIBLE);
            m_LayCheckChartConfig_SubIndicator.setVisibility(View.GONE);
            m_LayCheckChartConfig_linesetting.setVisibility(View.GONE);
        } else if (idx == 1) {
            m_LayCheckChartConfig_period.setVisibility(View.GONE);
            m_LayCheckChartConfig_SubIndicator.setVisibility(View.VISIBLE);
            m_LayCheckChartConfig_linesetting.setVisibility(View.GONE);

            // On the first visit, item 0 of the combo is selected instead; later visits call the
            // setter with the remembered item, which first saves the rows on screen.
            if (!m_bFirstLoadingIndicator) {
                setIndicatorControl(m_icurComSubIndicator);
            } else {
                m_ComSubIndicator.setComboListSelect(0);
            }

        } else {
            m_LayCheckChartConfig_period.setVisibility(View.GONE);
            m_LayCheckChartConfig_SubIndicator.setVisibility(View.GONE);
            m_LayCheckChartConfig_linesetting.setVisibility(View.VISIBLE);

            // Same first-visit rule for the line tab.
            if (!m_bFirstLoadingLineSetting) {
                setLineSettingControl(m_icurComLineSettingIndex);
            } else {
                m_ComLineSetting.setComboListSelect(0);
            }
        }

        m_icurTabIndex = idx;
    }

    /**
     * Builds the view in a fixed order: the layout is inflated, placed as popup contents, and only
     * then can initView find its views.
     */
    @Override
    public void setupView() throws ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {

        super.setupView();

        // Inflates with the main activity's inflater and no parent.
        LayoutInflater inflate =
                (LayoutInflater) App.getInstance().getMainActivity().getSystemService(LAYOUT_INFLATER_SERVICE);
        view = inflate.inflate(R.layout.v_chart_jonghapchart_setting_popup, null);

        initTitle(2, null, "닫기", "저장", false);
        setPopupContents(view);

        // Configs are read after initView because m_ChartConfig is created there.
        initView();
        setDC();

        m_curMTsChartConfig = m_ChartConfig.getChartConfig();
        mChartLineColorConfig = m_ChartConfig.getChartLineColorConfig();
        mChartLineWidthConfig = m_ChartConfig.getChartLineWidthConfig();
    }

    /**
     * Empties and drops the containers, maps, row arrays and popups before PopupActivity's own
     * release.
     */
    @Override
    public void releaseView() throws IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {

        if (m_LayCheckChartConfig_period != null) {
            m_LayCheckChartConfig_period.removeAllViews();
        }
        m_LayCheckChartConfig_period = null;
        if (m_LayCheckChartConfig_SubIndicator != null) {
            m_LayCheckChartConfig_SubIndicator.removeAllViews();
        }
        m_LayCheckChartConfig_SubIndicator = null;
        if (m_LayCheckChartConfig_period_0 != null) {
            m_LayCheckChartConfig_period_0.removeAllViews();
        }
        m_LayCheckChartConfig_period_0 = null;
        if (m_LayCheckChartConfig_period_1 != null) {
            m_LayCheckChartConfig_period_1.removeAllViews();
        }
        m_LayCheckChartConfig_period_1 = null;
        if (m_LayCheckChartConfig_linesetting != null) {
            m_LayCheckChartConfig_linesetting.removeAllViews();
        }
        m_LayCheckChartConfig_linesetting = null;

        view = null;

        // The tab bar, combos, buttons and config objects go through deleteObj, which only empties
        // plain LinearLayouts, so these calls leave those objects as they are.
        deleteObj(m_TabBar);
        deleteObj(m_ComPeriod);
        deleteObj(m_ComSubIndicator);
        deleteObj(m_ComLineSetting);

        // Each map is cleared, then its field is set to null.
        if (m_mapPeriodControl != null) {
            m_mapPeriodControl.clear();
        }
        m_mapPeriodControl = null;
        if (m_mapPeriodControl_MA != null) {
            m_mapPeriodControl_MA.clear();
        }
        m_mapPeriodControl_MA = null;
        deleteArray(m_LabPeriodEmpty);
        deleteArray(m_LabPeriodMAEmpty);
        if (m_mapSubIndicatorControl != null) {
            m_mapSubIndicatorControl.clear();
        }
        m_mapSubIndicatorControl = null;
        if (m_mapLineSettingControl != null) {
            m_mapLineSettingControl.clear();
        }
        m_mapLineSettingControl = null;
        deleteObj(m_ChartConfig);
        deleteObj(m_curMTsChartConfig);
        deleteObj(m_pLineConfig);
        deleteObj(mChartLineColorConfig);
        deleteObj(mChartLineWidthConfig);

        // Row arrays are emptied view by view and their slots set to null; the arrays themselves
        // stay.
        if (m_LayPeriod != null) {

            for (int i = 0; i < m_LayPeriod.length; i++) {
                m_LayPeriod[i].removeAllViews();
                m_LayPeriod[i] = null;
            }
        }
        if (m_LayMA != null) {
            for (int i = 0; i < m_LayMA.length; i++) {
                m_LayMA[i].removeAllViews();
                m_LayMA[i] = null;
            }
        }
        if (m_LayIndicator != null) {
            for (int i = 0; i < m_LayIndicator.length; i++) {
                m_LayIndicator[i].removeAllViews();
                m_LayIndicator[i] = null;
            }
        }
        if (m_LayLineSetting != null) {
            for (int i = 0; i < m_LayLineSetting.length; i++) {
                m_LayLineSetting[i].removeAllViews();
                m_LayLineSetting[i] = null;
            }
        }

        deleteObj(m_BtnPeriodInit);
        deleteObj(m_BtnIndicatorInit);
        deleteObj(m_BtnLineSettingInit);

        if (m_LayJonghapChartConfig != null) {
            m_LayJonghapChartConfig.removeAllViews();
        }
        m_LayJonghapChartConfig = null;

        if (m_LayoutChartConfig_ComboPeriod != null) {
            m_LayoutChartConfig_ComboPeriod.removeAllViews();
        }
        m_LayoutChartConfig_ComboPeriod = null;

        if (m_LayoutChartConfig_SubIndicator != null) {
            m_LayoutChartConfig_SubIndicator.removeAllViews();
        }
        m_LayoutChartConfig_SubIndicator = null;

        if (m_LayoutChartConfig_LineSetting != null) {
            m_LayoutChartConfig_LineSetting.removeAllViews();
        }
        m_LayoutChartConfig_LineSetting = null;

        if (m_LayoutBtnPeriodInit != null) {
            m_LayoutBtnPeriodInit.removeAllViews();
        }
        m_LayoutBtnPeriodInit = null;
        if (m_LayoutBtnIndicatorInit != null) {
            m_LayoutBtnIndicatorInit.removeAllViews();
        }
        m_LayoutBtnIndicatorInit = null;

        if (m_LayoutBtnLineSettingInit != null) {
            m_LayoutBtnLineSettingInit.removeAllViews();
        }
        m_LayoutBtnLineSettingInit = null;

        // Popups are emptied and dropped, so a later tap would build new ones.
        if (mPopupLineSetting != null) {
            mPopupLineSetting.removeAllViews();
        }
        mPopupLineSetting = null;

        if (mPopupWidthSetting != null) {
            mPopupWidthSetting.removeAllViews();
        }
        mPopupWidthSetting = null;

        deleteArray(m_arrLabChartConfig_SubIndicator_empty_left);
        deleteArray(m_arrLabChartConfig_SubIndicator_empty_right);

        if (mColorBtnAera != null) {
            for (int i = 0; i < mColorBtnAera.length; i++) {
                mColorBtnAera[i].removeAllViews();
                mColorBtnAera[i] = null;
            }
        }

        if (mColorBtn != null) {
            for (int i = 0; i < mColorBtn.length; i++) {
                mColorBtn[i].removeAllViews();
                mColorBtn[i] = null;
            }
        }

        if (mWidthBtnAera != null) {
            for (int i = 0; i < mWidthBtnAera.length; i++) {
                mWidthBtnAera[i].removeAllViews();
                mWidthBtnAera[i] = null;
            }
        }

        if (mWidthBtn != null) {
            for (int i = 0; i < mWidthBtn.length; i++) {
                mWidthBtn[i].removeAllViews();
                mWidthBtn[i] = null;
            }
        }

        // PopupActivity's release runs last, after this view's own references are dropped.
        super.releaseView();
    }

    /**
     * Save action: writes the period rows always, the indicator and line rows only if those tabs
     * were filled since the view was shown, persists everything through saveChartConfigValue, then
     * runs the main activity's back action with 1.
     */
    @Override
    public void onUserTitleClick() {

        PairControlInfo Control_Left = m_mapSubIndicatorControl.get(0);
        PairControlInfo Control_Right = m_mapSubIndicatorControl.get(1);
        PairControlInfo Control_plus = m_mapSubIndicatorControl.get(2);

        // Refreshes the scratch array so the line save reads the current rows.
        for (int i = 0; i < 6; i++) {
            LineControl[i] = m_mapLineSettingControl.get(i);
        }

        // Period rows are written without a flag check.
        savePeriodPrevSettingData();

        // Writes the indicator rows only if that tab has been filled since the view was shown.
        if (m_bFirstComIndicator) {
            saveSubIndicatorPrevSettingData(Control_Left, Control_Right, Control_plus);
        }

        // Same rule for the line rows, through m_bFirstComLineSetting.
        if (m_bFirstComLineSetting) {
            saveLineSettingPrevSettingData(LineControl[0], LineControl[1], LineControl[2],
                    LineControl[3], LineControl[4], LineControl[5]);
        }

        // Persisting comes after all three writes, so it includes every pending row.
        m_ChartConfig.saveChartConfigValue();
        App.getInstance().getMainActivity().runBackkeyAction(1);
    }

    @Override
    public void onViewMove(int nMoveState) throws IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {

        // Id of the view shown before this one, from the main activity's send info.
        String strOldNum = App.getInstance().getMainActivity().getSendInfo().getOldViewId();

        m_bFirstComIndicator = false;
        m_bFirstComLineSetting = false;

        // Coming from view "0142" resets the reset and first-load flags, so each tab is treated as
        // new and its rows are loaded without saving.
        if (strOldNum.compareTo("0142") == 0) {
            m_bPeriodInitMode = false;
            m_bIndicatorInitMode = false;
            m_bLineSettingInitMode = false;
            m_bFirstLoadingPeriod = true;
            m_bFirstLoadingIndicator = true;
            m_bFirstLoadingLineSetting = true;
        }

        // Only move states 0 and 1 reload the rows; other states leave the view as it was.
        if ((nMoveState == 0) || (nMoveState == 1)) {
            setRefresh();
        }
    }

    /**
     * Every check-button change is applied through setCheckRightButton.
     */
    @Override
    public void onCheck(LLUICheckButton btnView, boolean selected) {
        setCheckRightButton(btnView, selected);
    }

    /**
     * Finds which of the six color or width areas was tapped by comparing the view with each area.
     */
    @Override
    public void onClick(View v) {
        for (int i = 0; i < 6; i++) {
            if (v.equals(mColorBtnAera[i])) {

                // The color popup is built on first use with this activity as its listener and
                // reused afterwards.
                if (mPopupLineSetting == null) {
                    mPopupLineSetting = new JonghapChartSetting_PopupView_LineSettingColorPopup(this, null);
                    mPopupLineSetting.setOnLineSettingColorPopup(this);
                }

                int[] location = new int[2];
                int[] location2 = new int[2];

                // location[1] is the tapped area's top in window coordinates; the popup is given
                // the row's swatch and caption.
                v.getLocationInWindow(location);
                int offsetY = 0;

                // For rows 2 to 5 the popup is lifted by 165 scaled pixels; rows 0 and 1 open at
                // the tap position.
                if (i != 0 && i != 1) {
                    mColorBtnAera[i].getLocationInWindow(location2);
                    mPopupLineSetting.setPopupValue(mColorBtn[i], mLineColorPopupTitle[i]);
                    offsetY = DisplayScale.scaleYPixel(165);
                    mPopupLineSetting.onShow(location[1] - offsetY, location2[1]);
                } else {
                    mColorBtnAera[i].getLocationInWindow(location2);
                    mPopupLineSetting.setPopupValue(mColorBtn[i], mLineColorPopupTitle[i]);
                    mPopupLineSetting.onShow(location[1], location2[1]);
                }
            }
        }

        // Same search over the width areas.
        for (int i = 0; i < 6; i++) {
            if (v.equals(mWidthBtnAera[i])) {

                // The width popup is built on first use and reused afterwards.
                if (mPopupWidthSetting == null) {
                    mPopupWidthSetting = new JonghapChartSetting_PopupView_LineSettingWidth(this, null);
                    mPopupWidthSetting.setOnLineSettingWidth(this);
                }

                int[] location = new int[2];
                int[] location2 = new int[2];

                int offsetX = 0;
                v.getLocationInWindow(location);

                // The popup is handed the tapped area, which comes back to onClickPopupBtn to
                // identify the row.
                mPopupWidthSetting.setPopupValue(mWidthBtnAera[i]);

                // Rows 0 to 2 open offset by the area's height; rows 3 to 5 use a scaled offset of
                // -200. The row index is passed along.
                if (i < 3) {
                    mPopupWidthSetting.onShow(location[1], location2[1], location[0], v
                            .getHeight() + offsetX, i);
                } else {
                    mPopupWidthSetting.onShow(location[1], location2[1], location[0],
                            DisplayScale.scaleYPixel(-200) + offsetX, i);
                }

            }
        }

    }

    /**
     * Width popup callback: the returned area identifies the row, and the chosen option maps to a
     * width that depends on the line item shown.
     */
    @Override
    public void onClickPopupBtn(LinearLayout layout, int mChangeWidth, int arg0) {

        // Refreshes the scratch array before editing a row.
        for (int i = 0; i < 6; i++) {
            LineControl[i] = m_mapLineSettingControl.get(i);
        }

        // Only rows used by the current item are checked: 6 for MA, 3 for Bollinger and Envelope,
        // 5 for LINE_ICHMOKU.
        switch (m_icurComLineSettingIndex) {

            case LINE_PERIOD_MA: {

                for (int j = 0; j < 6; j++) {
                    if (layout.equals(mWidthBtnAera[j])) {
                        // MA widths: options 1 to 4 give 1, 3, 5 and 7.
                        if (mChangeWidth == JonghapChartSetting_PopupView_LineSettingWidth.LINE_WIDTH_01) {
                            LineControl[j].setWidth_layout(1);
                        } else if (mChangeWidth == JonghapChartSetting_PopupView_LineSettingWidth.LINE_WIDTH_02) {
                            LineControl[j].setWidth_layout(3);
                        } else if (mChangeWidth == JonghapChartSetting_PopupView_LineSettingWidth.LINE_WIDTH_03) {
                            LineControl[j].setWidth_layout(5);
                        } else if (mChangeWidth == JonghapChartSetting_PopupView_LineSettingWidth.LINE_WIDTH_04) {
                            LineControl[j].setWidth_layout(7);
                        }
                    }
                }

                // Redraws the preview from all six rows after the change.
                mChartLingSettingPreView.setChartLineSetting(6, LineControl[0].getColor_layout(),
                        LineControl[1].getColor_layout(), LineControl[2].getColor_layout(),
                        LineControl[3].getColor_layout(), LineControl[4].getColor_layout(),
                        LineControl[5].getColor_layout(), LineControl[0].getWidth_layout(),
                        LineControl[1].getWidth_layout(), LineControl[2].getWidth_layout(),
                        LineControl[3].getWidth_layout(), LineControl[4].getWidth_layout(),
                        LineControl[5].getWidth_layout());

            }
                break;
            case LINE_BOLLENGER: {

                for (int j = 0; j < 3; j++) {
                    if (layout.equals(mWidthBtnAera[j])) {
                        if (mChangeWidth == JonghapChartSetting_PopupView_LineSettingWidth.LINE_WIDTH_01) {
                            // Bollinger uses 1.5 for option 1; it still shows drawable 0 because
                            // setWidth_layout only matches 3, 5 and 7.
                            LineControl[j].setWidth_layout(1.5f);
                        } else if (mChangeWidth == JonghapChartSetting_PopupView_LineSettingWidth.LINE_WIDTH_02) {
                            LineControl[j].setWidth_layout(3);
                        } else if (mChangeWidth == JonghapChartSetting_PopupView_LineSettingWidth.LINE_WIDTH_03) {
                            LineControl[j].setWidth_layout(5);
                        } else if (mChangeWidth == JonghapChartSetting_PopupView_LineSettingWidth.LINE_WIDTH_04) {
                            LineControl[j].setWidth_layout(7);
                        }
                    }
                }

                mChartLingSettingPreView.setChartLineSetting(3, LineControl[0].getColor_layout(),
                        LineControl[1].getColor_layout(), LineControl[2].getColor_layout(), 0, 0,
                        0, LineControl[0].getWidth_layout(), LineControl[1].getWidth_layout(),
                        LineControl[2].getWidth_layout(), 0, 0, 0);
            }
                break;
            case LINE_ICHMOKU: {

                for (int j = 0; j < 5; j++) {
                    if (layout.equals(mWidthBtnAera[j])) {
                        if (mChangeWidth == JonghapChartSetting_PopupView_LineSettingWidth.LINE_WIDTH_01) {
                            // For LINE_ICHMOKU, option 1 gives width 1 on rows 0 and 2 and width 2
                            // on rows 1, 3 and 4.
                            if (j == 0 || j == 2) {
                                LineControl[j].setWidth_layout(1);
                            } else {
                                LineControl[j].setWidth_layout(2);
                            }
                        } else if (mChangeWidth == JonghapChartSetting_PopupView_LineSettingWidth.LINE_WIDTH_02) {
                            LineControl[j].setWidth_layout(3);
                        } else if (mChangeWidth == JonghapChartSetting_PopupView_LineSettingWidth.LINE_WIDTH_03) {
                            LineControl[j].setWidth_layout(5);
                        } else if (mChangeWidth == JonghapChartSetting_PopupView_LineSettingWidth.LINE_WIDTH_04) {
                            LineControl[j].setWidth_layout(7);
                        }
                    }
                }

                mChartLingSettingPreView.setChartLineSetting(5, LineControl[0].getColor_layout(),
                        LineControl[1].getColor_layout(), LineControl[2].getColor_layout(),
                        LineControl[3].getColor_layout(), LineControl[4].getColor_layout(), 0,
                        LineControl[0].getWidth_layout(), LineControl[1].getWidth_layout(),
                        LineControl[2].getWidth_layout(), LineControl[3].getWidth_layout(),
                        LineControl[4].getWidth_layout(), 0);

            }
                break;
            case LINE_ENVELOPE: {

                for (int j = 0; j < 3; j++) {
                    if (layout.equals(mWidthBtnAera[j])) {
                        if (mChangeWidth == JonghapChartSetting_PopupView_LineSettingWidth.LINE_WIDTH_01) {
                            LineControl[j].setWidth_layout(1.5f);
                        } else if (mChangeWidth == JonghapChartSetting_PopupView_LineSettingWidth.LINE_WIDTH_02) {
                            LineControl[j].setWidth_layout(3);
                        } else if (mChangeWidth == JonghapChartSetting_PopupView_LineSettingWidth.LINE_WIDTH_03) {
                            LineControl[j].setWidth_layout(5);
                        } else if (mChangeWidth == JonghapChartSetting_PopupView_LineSettingWidth.LINE_WIDTH_04) {
                            LineControl[j].setWidth_layout(7);
                        }
                    }
                }

                mChartLingSettingPreView.setChartLineSetting(3, LineControl[0].getColor_layout(),
                        LineControl[1].getColor_layout(), LineControl[2].getColor_layout(), 0, 0,
                        0, LineControl[0].getWidth_layout(), LineControl[1].getWidth_layout(),
                        LineControl[2].getWidth_layout(), 0, 0, 0);
            }
                break;
        }

    }

    /**
     * Color popup callback: the swatch it was handed identifies the row, whose color is stored and
     * the preview redrawn.
     */
    @Override
    public void onClickPopupBtn(LinearLayout layout, int mColor) {
        for (int i = 0; i < 6; i++) {
            LineControl[i] = m_mapLineSettingControl.get(i);
        }

        // Only rows used by the current item are checked: 6, 3, 5 or 3 by line item.
        switch (m_icurComLineSettingIndex) {

            case LINE_PERIOD_MA: {

                for (int j = 0; j < 6; j++) {
                    // Matches on the swatch view, the one onClick passed to the color popup.
                    if (layout.equals(mColorBtn[j])) {
                        LineControl[j].setColor_layout(mColor);
                    }
                }

                mChartLingSettingPreView.setChartLineSetting(6, LineControl[0].getColor_layout(),
                        LineControl[1].getColor_layout(), LineControl[2].getColor_layout(),
                        LineControl[3].getColor_layout(), LineControl[4].getColor_layout(),
                        LineControl[5].getColor_layout(), LineControl[0].getWidth_layout(),
                        LineControl[1].getWidth_layout(), LineControl[2].getWidth_layout(),
                        LineControl[3].getWidth_layout(), LineControl[4].getWidth_layout(),
                        LineControl[5].getWidth_layout());
            }
                break;
            case LINE_BOLLENGER: {

                for (int j = 0; j < 3; j++) {
                    if (layout.equals(mColorBtn[j])) {
                        LineControl[j].setColor_layout(mColor);
                    }
                }

                mChartLingSettingPreView.setChartLineSetting(3, LineControl[0].getColor_layout(),
                        LineControl[1].getColor_layout(), LineControl[2].getColor_layout(), 0, 0,
                        0, LineControl[0].getWidth_layout(), LineControl[1].getWidth_layout(),
                        LineControl[2].getWidth_layout(), 0, 0, 0);
            }
                break;
            case LINE_ICHMOKU: {

                for (int j = 0; j < 5; j++) {
                    if (layout.equals(mColorBtn[j])) {
                        LineControl[j].setColor_layout(mColor);
                    }
                }

                mChartLingSettingPreView.setChartLineSetting(5, LineControl[0].getColor_layout(),
                        LineControl[1].getColor_layout(), LineControl[2].getColor_layout(),
                        LineControl[3].getColor_layout(), LineControl[4].getColor_layout(), 0,
                        LineControl[0].getWidth_layout(), LineControl[1].getWidth_layout(),
                        LineControl[2].getWidth_layout(), LineControl[3].getWidth_layout(),
                        LineControl[4].getWidth_layout(), 0);
            }
                break;
            case LINE_ENVELOPE: {

                for (int j = 0; j < 3; j++) {
                    if (layout.equals(mColorBtn[j])) {
                        LineControl[j].setColor_layout(mColor);
                    }
                }

                mChartLingSettingPreView.setChartLineSetting(3, LineControl[0].getColor_layout(),
                        LineControl[1].getColor_layout(), LineControl[2].getColor_layout(), 0, 0,
                        0, LineControl[0].getWidth_layout(), LineControl[1].getWidth_layout(),
                        LineControl[2].getWidth_layout(), 0, 0, 0);
            }
                break;
        }

    }

}
