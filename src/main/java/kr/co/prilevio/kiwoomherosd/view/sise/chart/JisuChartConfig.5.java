package kr.co.prilevio.kiwoomherosd.view.sise.chart;
import android.graphics.Color;

import privovik.chart.MTSChartConfig;
import privovik.chart.MTSChartLineConfig;

import unnamed.PreferenceStore;

/**
 * Holds the jisu chart settings, split into a default and a changed copy, plus the period lists
 * and check flags, and saves them into the preference store.
 */
public class JisuChartConfig
{
    /*--------------------------------------------------------------------------------------------*/
    // Shared Preference
    /*--------------------------------------------------------------------------------------------*/
    public static final boolean []MA_DEFAULT_CHECK = new boolean[]{true, true, true, true, true, false};

    /**
     * These user flags start all true, including MA6, unlike MA_DEFAULT_CHECK. Until the user
     * edits them, a user save turns MA6 on.
     */
    public boolean []MA_USER_CHECK = new boolean[]{true, true, true, true, true, true};

    /**
     * These arrays need at least eight entries, matching keys 1 to 8. A shorter array throws
     * ArrayIndexOutOfBoundsException during a save. The values are saved as strings, not ints.
     */
    public static final String []HOUR_DEFAULT_VALUE     = new String[]{"1", "2", "3", "4", "5", "6", "7", "8"};
    public String []HOUR_USER_VALUE            = new String[]{"1", "2", "3", "4", "5", "6", "7", "8"};
    /**
     * Despite its name this array is not final and not static, so it can be changed per instance,
     * unlike HOUR_DEFAULT_VALUE.
     */
    public boolean []HOUR_DEFAULT_CHECK  = new boolean[]{true, true, false, true, false, false, false, true};
    public boolean []HOUR_USER_CHECK     = new boolean[]{true, true, true, true, true, true, true, true};

    public static final String []MINUTE_DEFAULT_VALUE     = new String[]{"1", "3", "5", "10", "15", "30", "45", "60"};
    public String []MINUTE_USER_VALUE            = new String[]{"1", "3", "5", "10", "15", "30", "45", "60"};
    public boolean []MINUTE_DEFAULT_CHECK  = new boolean[]{true, true, true, true, true, true, true, true};
    public boolean []MINUTE_USER_CHECK     = new boolean[]{true, true, true, true, true, true, true, true};

    /**
     * The tick list matches the minute list except for the last entry, which is 80 instead of 60.
     */
    public static final String []TICK_DEFAULT_VALUE       = new String[]{"1", "3", "5", "10", "15", "30", "45", "80"};
    public String []TICK_USER_VALUE              = new String[]{"1", "3", "5", "10", "15", "30", "45", "80"};
    public boolean []TICK_DEFAULT_CHECK    = new boolean[]{true, true, true, true, true, true, true, true};
    public boolean []TICK_USER_CHECK       = new boolean[]{true, true, true, true, true, true, true, true};


    /*--------------------------------------------------------------------------------------------*/
    // mDefaultChartConfig : 초기에 설정되어있는 차트설정값
    // mChangedChartConfig : 오브젝트 수정시 변경되어진 차트설정값
    /*--------------------------------------------------------------------------------------------*/
    public MTSChartConfig mDefaultChartConfig = null;
    /**
     * Stays null until the caller assigns it. It is required only when the saved flag is already
     * true, meaning the user-value branch.
     */
    public MTSChartConfig mChangedChartConfig = null;
    /**
     * The default colour and width objects are required on the first save. Their array fields need
     * at least six MA entries.
     */
    public MTSChartLineConfig.MTSChartIndicatorColor mDefaultChartLineColorConfig = null;
    public MTSChartLineConfig.MTSChartIndicatorLineWidth mDefaultChartLineWidthConfig = null;
    public MTSChartLineConfig.MTSChartIndicatorColor mChangedChartLineColorConfig = null;
    public MTSChartLineConfig.MTSChartIndicatorLineWidth mChangedChartLineWidthConfig = null;

    /**
     * This must be set before saveChartConfigValue is called, because every path uses it.
     */
    public PreferenceStore m_SharedPreference;

    /**
     * Writes the whole jisu chart setup to m_SharedPreference and commits once at the end. The
     * first call uses the mDefault* objects and the *_DEFAULT_* arrays. Every later call uses the
     * mChanged* objects and the *_USER_* arrays. Only the objects for the branch taken must be
     * non-null; a null there throws a NullPointerException before anything is committed. Zero or
     * out-of-range settings are corrected on the source object itself before storing, so after
     * this call the caller's config objects hold the same values that were saved.
     */
    public void saveChartConfigValue()
    {
        // 한번도 값을 설정하지 않은 경우 기본값을 설정
        if(!m_SharedPreference.getBoolean("KEY_JISUCHART_CONFIG") == true)
        {
            m_SharedPreference.putBoolean("KEY_JISUCHART_CONFIG", true);
            // On the first save this records that the values are defaults. The user branch sets it
            // to true.
            m_SharedPreference.putBoolean("KEY_CHART_CONFIG_USER_CHANGE", false);

            m_SharedPreference.putBoolean("KEY_JISUCHART_CONFIG_MA1_CHECK", MA_DEFAULT_CHECK[0]);
            m_SharedPreference.putBoolean("KEY_JISUCHART_CONFIG_MA2_CHECK", MA_DEFAULT_CHECK[1]);
            m_SharedPreference.putBoolean("KEY_JISUCHART_CONFIG_MA3_CHECK", MA_DEFAULT_CHECK[2]);
            m_SharedPreference.putBoolean("KEY_JISUCHART_CONFIG_MA4_CHECK", MA_DEFAULT_CHECK[3]);
            m_SharedPreference.putBoolean("KEY_JISUCHART_CONFIG_MA5_CHECK", MA_DEFAULT_CHECK[4]);
            m_SharedPreference.putBoolean("KEY_JISUCHART_CONFIG_MA6_CHECK", MA_DEFAULT_CHECK[5]);
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_MA1_VALUE", mDefaultChartConfig.MA1_Period);
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_MA2_VALUE", mDefaultChartConfig.MA2_Period);
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_MA3_VALUE", mDefaultChartConfig.MA3_Period);
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_MA4_VALUE", mDefaultChartConfig.MA4_Period);
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_MA5_VALUE", mDefaultChartConfig.MA5_Period);
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_MA6_VALUE", mDefaultChartConfig.MA6_Period);

            m_SharedPreference.putBoolean("KEY_JISUCHART_CONFIG_HOUR1_CHECK", HOUR_DEFAULT_CHECK[0]);
            m_SharedPreference.putBoolean("KEY_JISUCHART_CONFIG_HOUR2_CHECK", HOUR_DEFAULT_CHECK[1]);
            m_SharedPreference.putBoolean("KEY_JISUCHART_CONFIG_HOUR3_CHECK", HOUR_DEFAULT_CHECK[2]);
            m_SharedPreference.putBoolean("KEY_JISUCHART_CONFIG_HOUR4_CHECK", HOUR_DEFAULT_CHECK[3]);
            m_SharedPreference.putBoolean("KEY_JISUCHART_CONFIG_HOUR5_CHECK", HOUR_DEFAULT_CHECK[4]);
            m_SharedPreference.putBoolean("KEY_JISUCHART_CONFIG_HOUR6_CHECK", HOUR_DEFAULT_CHECK[5]);
            m_SharedPreference.putBoolean("KEY_JISUCHART_CONFIG_HOUR7_CHECK", HOUR_DEFAULT_CHECK[6]);
            m_SharedPreference.putBoolean("KEY_JISUCHART_CONFIG_HOUR8_CHECK", HOUR_DEFAULT_CHECK[7]);
            m_SharedPreference.putString("KEY_JISUCHART_CONFIG_HOUR1_VALUE", HOUR_DEFAULT_VALUE[0]);
            m_SharedPreference.putString("KEY_JISUCHART_CONFIG_HOUR2_VALUE", HOUR_DEFAULT_VALUE[1]);
            m_SharedPreference.putString("KEY_JISUCHART_CONFIG_HOUR3_VALUE", HOUR_DEFAULT_VALUE[2]);
            m_SharedPreference.putString("KEY_JISUCHART_CONFIG_HOUR4_VALUE", HOUR_DEFAULT_VALUE[3]);
            m_SharedPreference.putString("KEY_JISUCHART_CONFIG_HOUR5_VALUE", HOUR_DEFAULT_VALUE[4]);
            m_SharedPreference.putString("KEY_JISUCHART_CONFIG_HOUR6_VALUE", HOUR_DEFAULT_VALUE[5]);
            m_SharedPreference.putString("KEY_JISUCHART_CONFIG_HOUR7_VALUE", HOUR_DEFAULT_VALUE[6]);
            m_SharedPreference.putString("KEY_JISUCHART_CONFIG_HOUR8_VALUE", HOUR_DEFAULT_VALUE[7]);

            m_SharedPreference.putBoolean("KEY_JISUCHART_CONFIG_MINUTE1_CHECK", MINUTE_DEFAULT_CHECK[0]);
            m_SharedPreference.putBoolean("KEY_JISUCHART_CONFIG_MINUTE2_CHECK", MINUTE_DEFAULT_CHECK[1]);
            m_SharedPreference.putBoolean("KEY_JISUCHART_CONFIG_MINUTE3_CHECK", MINUTE_DEFAULT_CHECK[2]);
            m_SharedPreference.putBoolean("KEY_JISUCHART_CONFIG_MINUTE4_CHECK", MINUTE_DEFAULT_CHECK[3]);
            m_SharedPreference.putBoolean("KEY_JISUCHART_CONFIG_MINUTE5_CHECK", MINUTE_DEFAULT_CHECK[4]);
            m_SharedPreference.putBoolean("KEY_JISUCHART_CONFIG_MINUTE6_CHECK", MINUTE_DEFAULT_CHECK[5]);
            m_SharedPreference.putBoolean("KEY_JISUCHART_CONFIG_MINUTE7_CHECK", MINUTE_DEFAULT_CHECK[6]);
            m_SharedPreference.putBoolean("KEY_JISUCHART_CONFIG_MINUTE8_CHECK", MINUTE_DEFAULT_CHECK[7]);
            m_SharedPreference.putString("KEY_JISUCHART_CONFIG_MINUTE1_VALUE", MINUTE_DEFAULT_VALUE[0]);
            m_SharedPreference.putString("KEY_JISUCHART_CONFIG_MINUTE2_VALUE", MINUTE_DEFAULT_VALUE[1]);
            m_SharedPreference.putString("KEY_JISUCHART_CONFIG_MINUTE3_VALUE", MINUTE_DEFAULT_VALUE[2]);
            m_SharedPreference.putString("KEY_JISUCHART_CONFIG_MINUTE4_VALUE", MINUTE_DEFAULT_VALUE[3]);
            m_SharedPreference.putString("KEY_JISUCHART_CONFIG_MINUTE5_VALUE", MINUTE_DEFAULT_VALUE[4]);
            m_SharedPreference.putString("KEY_JISUCHART_CONFIG_MINUTE6_VALUE", MINUTE_DEFAULT_VALUE[5]);
            m_SharedPreference.putString("KEY_JISUCHART_CONFIG_MINUTE7_VALUE", MINUTE_DEFAULT_VALUE[6]);
            m_SharedPreference.putString("KEY_JISUCHART_CONFIG_MINUTE8_VALUE", MINUTE_DEFAULT_VALUE[7]);

            m_SharedPreference.putBoolean("KEY_JISUCHART_CONFIG_TICK1_CHECK", TICK_DEFAULT_CHECK[0]);
            m_SharedPreference.putBoolean("KEY_JISUCHART_CONFIG_TICK2_CHECK", TICK_DEFAULT_CHECK[1]);
            m_SharedPreference.putBoolean("KEY_JISUCHART_CONFIG_TICK3_CHECK", TICK_DEFAULT_CHECK[2]);
            m_SharedPreference.putBoolean("KEY_JISUCHART_CONFIG_TICK4_CHECK", TICK_DEFAULT_CHECK[3]);
            m_SharedPreference.putBoolean("KEY_JISUCHART_CONFIG_TICK5_CHECK", TICK_DEFAULT_CHECK[4]);
            m_SharedPreference.putBoolean("KEY_JISUCHART_CONFIG_TICK6_CHECK", TICK_DEFAULT_CHECK[5]);
            m_SharedPreference.putBoolean("KEY_JISUCHART_CONFIG_TICK7_CHECK", TICK_DEFAULT_CHECK[6]);
            m_SharedPreference.putBoolean("KEY_JISUCHART_CONFIG_TICK8_CHECK", TICK_DEFAULT_CHECK[7]);
            m_SharedPreference.putString("KEY_JISUCHART_CONFIG_TICK1_VALUE", TICK_DEFAULT_VALUE[0]);
            m_SharedPreference.putString("KEY_JISUCHART_CONFIG_TICK2_VALUE", TICK_DEFAULT_VALUE[1]);
            m_SharedPreference.putString("KEY_JISUCHART_CONFIG_TICK3_VALUE", TICK_DEFAULT_VALUE[2]);
            m_SharedPreference.putString("KEY_JISUCHART_CONFIG_TICK4_VALUE", TICK_DEFAULT_VALUE[3]);
            m_SharedPreference.putString("KEY_JISUCHART_CONFIG_TICK5_VALUE", TICK_DEFAULT_VALUE[4]);
            m_SharedPreference.putString("KEY_JISUCHART_CONFIG_TICK6_VALUE", TICK_DEFAULT_VALUE[5]);
            m_SharedPreference.putString("KEY_JISUCHART_CONFIG_TICK7_VALUE", TICK_DEFAULT_VALUE[6]);
            m_SharedPreference.putString("KEY_JISUCHART_CONFIG_TICK8_VALUE", TICK_DEFAULT_VALUE[7]);

            // A zero period is raised to 1 before saving, and the field on mDefaultChartConfig is
            // changed too, not just the stored copy. Only an exact 0 is caught, so a negative
            // value is saved unchanged.
            if(this.mDefaultChartConfig.BollingerBand_Period == 0) this.mDefaultChartConfig.BollingerBand_Period = 1;
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_BB_PERIOD", mDefaultChartConfig.BollingerBand_Period);
            // The rate is a float, so only an exact 0.0f is replaced by 1. A small value such as
            // 0.5f is kept.
            if(this.mDefaultChartConfig.BollingerBand_Rate == 0)   this.mDefaultChartConfig.BollingerBand_Rate = 1;
            m_SharedPreference.putFloat("KEY_JISUCHART_CONFIG_BB_RATE_FO", mDefaultChartConfig.BollingerBand_Rate);

            if(this.mDefaultChartConfig.PriceVolume_BlockCount == 0)     this.mDefaultChartConfig.PriceVolume_BlockCount = 1;
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_PB_BC", mDefaultChartConfig.PriceVolume_BlockCount);

            if(this.mDefaultChartConfig.Ichmoku_Short_Period == 0) this.mDefaultChartConfig.Ichmoku_Short_Period = 1;
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_ICHMOKU_SHORT", mDefaultChartConfig.Ichmoku_Short_Period);
            if(this.mDefaultChartConfig.Ichmoku_Mid_Period == 0)   this.mDefaultChartConfig.Ichmoku_Mid_Period = 1;
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_ICHMOKU_MID", mDefaultChartConfig.Ichmoku_Mid_Period);
            if(this.mDefaultChartConfig.Ichmoku_Long_Period == 0)  this.mDefaultChartConfig.Ichmoku_Long_Period = 1;
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_ICHMOKU_LONG", mDefaultChartConfig.Ichmoku_Long_Period);

            if(this.mDefaultChartConfig.Envelope_Period == 0)  this.mDefaultChartConfig.Envelope_Period = 1;
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_ENV_PERIOD", mDefaultChartConfig.Envelope_Period);
            // Envelope_Percent is stored as a float under a key ending in _FO. Readers must use
            // the float getter for this key.
            if(this.mDefaultChartConfig.Envelope_Percent == 0) this.mDefaultChartConfig.Envelope_Percent = 1;
            m_SharedPreference.putFloat("KEY_JISUCHART_CONFIG_ENV_PERCENT_FO", mDefaultChartConfig.Envelope_Percent);

            if(this.mDefaultChartConfig.MACD_Short_Period == 0) this.mDefaultChartConfig.MACD_Short_Period = 1;
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_MACD_SHORT", mDefaultChartConfig.MACD_Short_Period);
            // The MACD long period has a floor of 2, not 1, and this is a less-than test, so
            // negative values are raised as well. With a short period of 1 and a long period of 2
            // the two periods can still differ.
            if(this.mDefaultChartConfig.MACD_Long_Period < 2)  this.mDefaultChartConfig.MACD_Long_Period = 2;
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_MACD_LONG", mDefaultChartConfig.MACD_Long_Period);
            if(this.mDefaultChartConfig.MACD_Signal == 0)      this.mDefaultChartConfig.MACD_Signal = 1;
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_MACD_SIGNAL", mDefaultChartConfig.MACD_Signal);

            // The slow stochastic F period has a floor of 3. Any value below 3, including a
            // negative one, is stored as 3. The K and D periods below only replace an exact 0 with
            // 1.
            if(this.mDefaultChartConfig.StochasticsSlow_F_Period < 3) this.mDefaultChartConfig.StochasticsSlow_F_Period = 3;
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_SS_F", mDefaultChartConfig.StochasticsSlow_F_Period);
            if(this.mDefaultChartConfig.StochasticsSlow_K_Period == 0)  this.mDefaultChartConfig.StochasticsSlow_K_Period = 1;
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_SS_K", mDefaultChartConfig.StochasticsSlow_K_Period);
            if(this.mDefaultChartConfig.StochasticsSlow_D_Period == 0)  this.mDefaultChartConfig.StochasticsSlow_D_Period = 1;
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_SS_D", mDefaultChartConfig.StochasticsSlow_D_Period);

            if(this.mDefaultChartConfig.RSI_Period == 0) this.mDefaultChartConfig.RSI_Period = 1;
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_RSI_PERIOD", mDefaultChartConfig.RSI_Period);

            if(this.mDefaultChartConfig.EstrangementRatio1_Period == 0) this.mDefaultChartConfig.EstrangementRatio1_Period = 1;
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_ER_P1", mDefaultChartConfig.EstrangementRatio1_Period);
            if(this.mDefaultChartConfig.EstrangementRatio2_Period == 0) this.mDefaultChartConfig.EstrangementRatio2_Period = 1;
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_ER_P2", mDefaultChartConfig.EstrangementRatio2_Period);
            if(this.mDefaultChartConfig.EstrangementRatio3_Period == 0) this.mDefaultChartConfig.EstrangementRatio3_Period = 1;
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_ER_P3", mDefaultChartConfig.EstrangementRatio3_Period);

            // RCI and CMO periods are stored exactly as given, with no zero check. A 0 here is
            // saved and read back as 0.
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_RCI_P1", mDefaultChartConfig.RCI1_Period);
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_RCI_P2", mDefaultChartConfig.RCI2_Period);
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_RCI_P3", mDefaultChartConfig.RCI3_Period);
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_RCI_P4", mDefaultChartConfig.RCI4_Period);

            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_CMO_P",  mDefaultChartConfig.CMO_Period);
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_CMO_AP", mDefaultChartConfig.CMO_Avg_Period);

            // A colour of 0 means unset, so it is replaced by a fixed opaque colour before saving.
            // Fully transparent black therefore cannot be stored for any line. The same fallback
            // palette appears in the user branch, so change both places together.
            if(this.mDefaultChartLineColorConfig.s_crLineMA[0] == 0) this.mDefaultChartLineColorConfig.s_crLineMA[0] = Color.argb(0xFF, 0xFF, 0x7F, 0x00);
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_MA1_LINECOLOR", mDefaultChartLineColorConfig.s_crLineMA[0]);
            if(this.mDefaultChartLineColorConfig.s_crLineMA[1] == 0) this.mDefaultChartLineColorConfig.s_crLineMA[1] = Color.argb(0xFF, 0x00, 0xFF, 0x00);
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_MA2_LINECOLOR", mDefaultChartLineColorConfig.s_crLineMA[1]);
            if(this.mDefaultChartLineColorConfig.s_crLineMA[2] == 0) this.mDefaultChartLineColorConfig.s_crLineMA[2] = Color.argb(0xFF, 0x00, 0xFF, 0xFF);
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_MA3_LINECOLOR", mDefaultChartLineColorConfig.s_crLineMA[2]);
            if(this.mDefaultChartLineColorConfig.s_crLineMA[3] == 0) this.mDefaultChartLineColorConfig.s_crLineMA[3] = Color.argb(0xFF, 0xDB, 0x1B, 0xB4);
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_MA4_LINECOLOR", mDefaultChartLineColorConfig.s_crLineMA[3]);
            if(this.mDefaultChartLineColorConfig.s_crLineMA[4] == 0) this.mDefaultChartLineColorConfig.s_crLineMA[4] = Color.argb(0xFF, 0x0C, 0x9B, 0x3A);
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_MA5_LINECOLOR", mDefaultChartLineColorConfig.s_crLineMA[4]);
            if(this.mDefaultChartLineColorConfig.s_crLineMA[5] == 0) this.mDefaultChartLineColorConfig.s_crLineMA[5] = Color.argb(0xFF, 0x0A, 0xA5, 0xCE);
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_MA6_LINECOLOR", mDefaultChartLineColorConfig.s_crLineMA[5]);

            // The Bollinger middle line and the envelope MA line share one fallback colour. The
            // upper and lower lines of both indicators also share fallback colours.
            if(this.mDefaultChartLineColorConfig.s_crLineBollingerBandMiddle == 0) this.mDefaultChartLineColorConfig.s_crLineBollingerBandMiddle = Color.argb(0xFF, 0xD5, 0x0A, 0xE7);
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_BB_MIDDLE_LINECOLOR", mDefaultChartLineColorConfig.s_crLineBollingerBandMiddle);
            if(this.mDefaultChartLineColorConfig.s_crLineBollingerBandUpper == 0)  this.mDefaultChartLineColorConfig.s_crLineBollingerBandUpper = Color.argb(0xFF, 0xE9, 0x00, 0x00);
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_BB_UPPER_LINECOLOR",  mDefaultChartLineColorConfig.s_crLineBollingerBandUpper);
            if(this.mDefaultChartLineColorConfig.s_crLineBollingerBandLower == 0)  this.mDefaultChartLineColorConfig.s_crLineBollingerBandLower = Color.argb(0xFF, 0x0C, 0xAA, 0xBD);
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_BB_LOWER_LINECOLOR",  mDefaultChartLineColorConfig.s_crLineBollingerBandLower);

            if(this.mDefaultChartLineColorConfig.s_crLineIchmokuConversionLine == 0) this.mDefaultChartLineColorConfig.s_crLineIchmokuConversionLine = Color.argb(0xFF, 0x0A, 0x9A, 0x84);
            // Keys are compared character for character. This key and its width counterpart must
            // be spelled the same wherever they are read, even where the spelling differs from the
            // field name.
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_ICHMOKU_ONVERSIONLINE_LINECOLOR", mDefaultChartLineColorConfig.s_crLineIchmokuConversionLine);
            if(this.mDefaultChartLineColorConfig.s_crLineIchmokuBaseLine == 0)            this.mDefaultChartLineColorConfig.s_crLineIchmokuBaseLine = Color.argb(0xFF, 0x78, 0x78, 0x78);
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_ICHMOKU_BASELINE_LINECOLOR", mDefaultChartLineColorConfig.s_crLineIchmokuBaseLine);
            if(this.mDefaultChartLineColorConfig.s_crLineIchmokuLaggingSpan == 0)         this.mDefaultChartLineColorConfig.s_crLineIchmokuLaggingSpan = Color.argb(0xFF, 0xA7, 0x1F, 0xDF);
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_ICHMOKU_LAGGINGSPAN_LINECOLOR", mDefaultChartLineColorConfig.s_crLineIchmokuLaggingSpan);
            if(this.mDefaultChartLineColorConfig.s_crLineIchmokuLeadingSpan1 == 0)         this.mDefaultChartLineColorConfig.s_crLineIchmokuLeadingSpan1 = Color.argb(0xFF, 0xF7, 0xA2, 0x6A);
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_ICHMOKU_LEADINGSPAN1_LINECOLOR", mDefaultChartLineColorConfig.s_crLineIchmokuLeadingSpan1);
            if(this.mDefaultChartLineColorConfig.s_crLineIchmokuLeadingSpan2 == 0)         this.mDefaultChartLineColorConfig.s_crLineIchmokuLeadingSpan2 = Color.argb(0xFF, 0x6A, 0x8B, 0xEF);
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_ICHMOKU_LEADINGSPAN2_LINECOLOR", mDefaultChartLineColorConfig.s_crLineIchmokuLeadingSpan2);

            if(this.mDefaultChartLineColorConfig.s_crLineEnvelopeMA == 0)    this.mDefaultChartLineColorConfig.s_crLineEnvelopeMA = Color.argb(0xFF, 0xD5, 0x0A, 0xE7);
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_ENV_MA_LINECOLOR", mDefaultChartLineColorConfig.s_crLineEnvelopeMA);
            if(this.mDefaultChartLineColorConfig.s_crLineEnvelopeUpper == 0) this.mDefaultChartLineColorConfig.s_crLineEnvelopeUpper = Color.argb(0xFF, 0xE9, 0x00, 0x00);
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_ENV_UPPER_LINECOLOR", mDefaultChartLineColorConfig.s_crLineEnvelopeUpper);
            if(this.mDefaultChartLineColorConfig.s_crLineEnvelopeLower == 0) this.mDefaultChartLineColorConfig.s_crLineEnvelopeLower = Color.argb(0xFF, 0x0C, 0xAA, 0xBD);
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_ENV_LOWER_LINECOLOR", mDefaultChartLineColorConfig.s_crLineEnvelopeLower);

            // A width of 0 falls back to 1 for each moving-average line. Only an exact 0.0f is
            // replaced; negative widths are stored as given.
            if(this.mDefaultChartLineWidthConfig.s_fLineMA[0] == 0)    this.mDefaultChartLineWidthConfig.s_fLineMA[0] = 1;
            m_SharedPreference.putFloat("KEY_JISUCHART_CONFIG_MA1_LINEWIDTH", mDefaultChartLineWidthConfig.s_fLineMA[0]);
            if(this.mDefaultChartLineWidthConfig.s_fLineMA[1] == 0)    this.mDefaultChartLineWidthConfig.s_fLineMA[1] = 1;
            m_SharedPreference.putFloat("KEY_JISUCHART_CONFIG_MA2_LINEWIDTH", mDefaultChartLineWidthConfig.s_fLineMA[1]);
            if(this.mDefaultChartLineWidthConfig.s_fLineMA[2] == 0)    this.mDefaultChartLineWidthConfig.s_fLineMA[2] = 1;
            m_SharedPreference.putFloat("KEY_JISUCHART_CONFIG_MA3_LINEWIDTH", mDefaultChartLineWidthConfig.s_fLineMA[2]);
            if(this.mDefaultChartLineWidthConfig.s_fLineMA[3] == 0)    this.mDefaultChartLineWidthConfig.s_fLineMA[3] = 1;
            m_SharedPreference.putFloat("KEY_JISUCHART_CONFIG_MA4_LINEWIDTH", mDefaultChartLineWidthConfig.s_fLineMA[3]);
            if(this.mDefaultChartLineWidthConfig.s_fLineMA[4] == 0)    this.mDefaultChartLineWidthConfig.s_fLineMA[4] = 1;
            m_SharedPreference.putFloat("KEY_JISUCHART_CONFIG_MA5_LINEWIDTH", mDefaultChartLineWidthConfig.s_fLineMA[4]);
            if(this.mDefaultChartLineWidthConfig.s_fLineMA[5] == 0)    this.mDefaultChartLineWidthConfig.s_fLineMA[5] = 1;
            m_SharedPreference.putFloat("KEY_JISUCHART_CONFIG_MA6_LINEWIDTH", mDefaultChartLineWidthConfig.s_fLineMA[5]);

            // The Bollinger band lines fall back to 1.5f, not 1.
            if(this.mDefaultChartLineWidthConfig.s_fLineBollingerBandMiddle == 0) this.mDefaultChartLineWidthConfig.s_fLineBollingerBandMiddle = 1.5f;
            m_SharedPreference.putFloat("KEY_JISUCHART_CONFIG_BB_MIDDLE_LINEWIDTH", mDefaultChartLineWidthConfig.s_fLineBollingerBandMiddle);
            if(this.mDefaultChartLineWidthConfig.s_fLineBollingerBandUpper == 0)  this.mDefaultChartLineWidthConfig.s_fLineBollingerBandUpper = 1.5f;
            // This key ends in LINEWIDTHR, unlike the other BB width keys. The reader must use
            // exactly this string or it will get the store's default instead.
            m_SharedPreference.putFloat("KEY_JISUCHART_CONFIG_BB_UPPER_LINEWIDTHR",  mDefaultChartLineWidthConfig.s_fLineBollingerBandUpper);
            if(this.mDefaultChartLineWidthConfig.s_fLineBollingerBandLower == 0)  this.mDefaultChartLineWidthConfig.s_fLineBollingerBandLower = 1.5f;
            m_SharedPreference.putFloat("KEY_JISUCHART_CONFIG_BB_LOWER_LINEWIDTH",  mDefaultChartLineWidthConfig.s_fLineBollingerBandLower);

            if(this.mDefaultChartLineWidthConfig.s_fLineIchmokuConversionLine == 0) this.mDefaultChartLineWidthConfig.s_fLineIchmokuConversionLine = 1;
            m_SharedPreference.putFloat("KEY_JISUCHART_CONFIG_ICHMOKU_ONVERSIONLINE_LINEWIDTH", mDefaultChartLineWidthConfig.s_fLineIchmokuConversionLine);
            // The base line and both leading spans fall back to width 2. The conversion line and
            // lagging span fall back to 1.
            if(this.mDefaultChartLineWidthConfig.s_fLineIchmokuBaseLine == 0)            this.mDefaultChartLineWidthConfig.s_fLineIchmokuBaseLine = 2;
            m_SharedPreference.putFloat("KEY_JISUCHART_CONFIG_ICHMOKU_BASELINE_LINEWIDTH", mDefaultChartLineWidthConfig.s_fLineIchmokuBaseLine);
            if(this.mDefaultChartLineWidthConfig.s_fLineIchmokuLaggingSpan == 0)         this.mDefaultChartLineWidthConfig.s_fLineIchmokuLaggingSpan = 1;
            m_SharedPreference.putFloat("KEY_JISUCHART_CONFIG_ICHMOKU_LAGGINGSPAN_LINEWIDTH", mDefaultChartLineWidthConfig.s_fLineIchmokuLaggingSpan);
            if(this.mDefaultChartLineWidthConfig.s_fLineIchmokuLeadingSpan1 == 0)         this.mDefaultChartLineWidthConfig.s_fLineIchmokuLeadingSpan1 = 2;
            m_SharedPreference.putFloat("KEY_JISUCHART_CONFIG_ICHMOKU_LEADINGSPAN1_LINEWIDTH", mDefaultChartLineWidthConfig.s_fLineIchmokuLeadingSpan1);
            if(this.mDefaultChartLineWidthConfig.s_fLineIchmokuLeadingSpan2 == 0)         this.mDefaultChartLineWidthConfig.s_fLineIchmokuLeadingSpan2 = 2;
            m_SharedPreference.putFloat("KEY_JISUCHART_CONFIG_ICHMOKU_LEADINGSPAN2_LINEWIDTH", mDefaultChartLineWidthConfig.s_fLineIchmokuLeadingSpan2);

            // The envelope lines fall back to 1.5f, the same as the Bollinger band lines.
            if(this.mDefaultChartLineWidthConfig.s_fLineEnvelopeMA == 0)    this.mDefaultChartLineWidthConfig.s_fLineEnvelopeMA = 1.5f;
            m_SharedPreference.putFloat("KEY_JISUCHART_CONFIG_ENV_MA_LINEWIDTH", mDefaultChartLineWidthConfig.s_fLineEnvelopeMA);
            if(this.mDefaultChartLineWidthConfig.s_fLineEnvelopeUpper == 0) this.mDefaultChartLineWidthConfig.s_fLineEnvelopeUpper = 1.5f;
            m_SharedPreference.putFloat("KEY_JISUCHART_CONFIG_ENV_UPPER_LINEWIDTH", mDefaultChartLineWidthConfig.s_fLineEnvelopeUpper);
            if(this.mDefaultChartLineWidthConfig.s_fLineEnvelopeLower == 0) this.mDefaultChartLineWidthConfig.s_fLineEnvelopeLower = 1.5f;
            m_SharedPreference.putFloat("KEY_JISUCHART_CONFIG_ENV_LOWER_LINEWIDTH", mDefaultChartLineWidthConfig.s_fLineEnvelopeLower);
        }
        // 변경된 사용자 정보값 저장
        else
        {
            m_SharedPreference.putBoolean("KEY_JISUCHART_CONFIG", true);
            // This marks the stored values as user-changed. It is set on every save after the
            // first, even if no value actually differs from the defaults.
            m_SharedPreference.putBoolean("KEY_CHART_CONFIG_USER_CHANGE", true);

            // The six MA check flags come from MA_USER_CHECK in the same order as the default
            // branch, index 0 to MA1.
            m_SharedPreference.putBoolean("KEY_JISUCHART_CONFIG_MA1_CHECK", MA_USER_CHECK[0]);
            m_SharedPreference.putBoolean("KEY_JISUCHART_CONFIG_MA2_CHECK", MA_USER_CHECK[1]);
            m_SharedPreference.putBoolean("KEY_JISUCHART_CONFIG_MA3_CHECK", MA_USER_CHECK[2]);
            m_SharedPreference.putBoolean("KEY_JISUCHART_CONFIG_MA4_CHECK", MA_USER_CHECK[3]);
            m_SharedPreference.putBoolean("KEY_JISUCHART_CONFIG_MA5_CHECK", MA_USER_CHECK[4]);
            m_SharedPreference.putBoolean("KEY_JISUCHART_CONFIG_MA6_CHECK", MA_USER_CHECK[5]);
            // User MA periods are stored without any zero check, the same as in the default
            // branch.
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_MA1_VALUE", mChangedChartConfig.MA1_Period);
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_MA2_VALUE", mChangedChartConfig.MA2_Period);
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_MA3_VALUE", mChangedChartConfig.MA3_Period);
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_MA4_VALUE", mChangedChartConfig.MA4_Period);
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_MA5_VALUE", mChangedChartConfig.MA5_Period);
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_MA6_VALUE", mChangedChartConfig.MA6_Period);

            m_SharedPreference.putBoolean("KEY_JISUCHART_CONFIG_HOUR1_CHECK", HOUR_USER_CHECK[0]);
            m_SharedPreference.putBoolean("KEY_JISUCHART_CONFIG_HOUR2_CHECK", HOUR_USER_CHECK[1]);
            m_SharedPreference.putBoolean("KEY_JISUCHART_CONFIG_HOUR3_CHECK", HOUR_USER_CHECK[2]);
            m_SharedPreference.putBoolean("KEY_JISUCHART_CONFIG_HOUR4_CHECK", HOUR_USER_CHECK[3]);
            m_SharedPreference.putBoolean("KEY_JISUCHART_CONFIG_HOUR5_CHECK", HOUR_USER_CHECK[4]);
            m_SharedPreference.putBoolean("KEY_JISUCHART_CONFIG_HOUR6_CHECK", HOUR_USER_CHECK[5]);
            m_SharedPreference.putBoolean("KEY_JISUCHART_CONFIG_HOUR7_CHECK", HOUR_USER_CHECK[6]);
            m_SharedPreference.putBoolean("KEY_JISUCHART_CONFIG_HOUR8_CHECK", HOUR_USER_CHECK[7]);
            m_SharedPreference.putString("KEY_JISUCHART_CONFIG_HOUR1_VALUE", HOUR_USER_VALUE[0]);
            m_SharedPreference.putString("KEY_JISUCHART_CONFIG_HOUR2_VALUE", HOUR_USER_VALUE[1]);
            m_SharedPreference.putString("KEY_JISUCHART_CONFIG_HOUR3_VALUE", HOUR_USER_VALUE[2]);
            m_SharedPreference.putString("KEY_JISUCHART_CONFIG_HOUR4_VALUE", HOUR_USER_VALUE[3]);
            m_SharedPreference.putString("KEY_JISUCHART_CONFIG_HOUR5_VALUE", HOUR_USER_VALUE[4]);
            m_SharedPreference.putString("KEY_JISUCHART_CONFIG_HOUR6_VALUE", HOUR_USER_VALUE[5]);
            m_SharedPreference.putString("KEY_JISUCHART_CONFIG_HOUR7_VALUE", HOUR_USER_VALUE[6]);
            m_SharedPreference.putString("KEY_JISUCHART_CONFIG_HOUR8_VALUE", HOUR_USER_VALUE[7]);

            m_SharedPreference.putBoolean("KEY_JISUCHART_CONFIG_MINUTE1_CHECK", MINUTE_USER_CHECK[0]);
            m_SharedPreference.putBoolean("KEY_JISUCHART_CONFIG_MINUTE2_CHECK", MINUTE_USER_CHECK[1]);
            m_SharedPreference.putBoolean("KEY_JISUCHART_CONFIG_MINUTE3_CHECK", MINUTE_USER_CHECK[2]);
            m_SharedPreference.putBoolean("KEY_JISUCHART_CONFIG_MINUTE4_CHECK", MINUTE_USER_CHECK[3]);
            m_SharedPreference.putBoolean("KEY_JISUCHART_CONFIG_MINUTE5_CHECK", MINUTE_USER_CHECK[4]);
            m_SharedPreference.putBoolean("KEY_JISUCHART_CONFIG_MINUTE6_CHECK", MINUTE_USER_CHECK[5]);
            m_SharedPreference.putBoolean("KEY_JISUCHART_CONFIG_MINUTE7_CHECK", MINUTE_USER_CHECK[6]);
            m_SharedPreference.putBoolean("KEY_JISUCHART_CONFIG_MINUTE8_CHECK", MINUTE_USER_CHECK[7]);
            m_SharedPreference.putString("KEY_JISUCHART_CONFIG_MINUTE1_VALUE", MINUTE_USER_VALUE[0]);
            m_SharedPreference.putString("KEY_JISUCHART_CONFIG_MINUTE2_VALUE", MINUTE_USER_VALUE[1]);
            m_SharedPreference.putString("KEY_JISUCHART_CONFIG_MINUTE3_VALUE", MINUTE_USER_VALUE[2]);
            m_SharedPreference.putString("KEY_JISUCHART_CONFIG_MINUTE4_VALUE", MINUTE_USER_VALUE[3]);
            m_SharedPreference.putString("KEY_JISUCHART_CONFIG_MINUTE5_VALUE", MINUTE_USER_VALUE[4]);
            m_SharedPreference.putString("KEY_JISUCHART_CONFIG_MINUTE6_VALUE", MINUTE_USER_VALUE[5]);
            m_SharedPreference.putString("KEY_JISUCHART_CONFIG_MINUTE7_VALUE", MINUTE_USER_VALUE[6]);
            m_SharedPreference.putString("KEY_JISUCHART_CONFIG_MINUTE8_VALUE", MINUTE_USER_VALUE[7]);

            m_SharedPreference.putBoolean("KEY_JISUCHART_CONFIG_TICK1_CHECK", TICK_USER_CHECK[0]);
            m_SharedPreference.putBoolean("KEY_JISUCHART_CONFIG_TICK2_CHECK", TICK_USER_CHECK[1]);
            m_SharedPreference.putBoolean("KEY_JISUCHART_CONFIG_TICK3_CHECK", TICK_USER_CHECK[2]);
            m_SharedPreference.putBoolean("KEY_JISUCHART_CONFIG_TICK4_CHECK", TICK_USER_CHECK[3]);
            m_SharedPreference.putBoolean("KEY_JISUCHART_CONFIG_TICK5_CHECK", TICK_USER_CHECK[4]);
            m_SharedPreference.putBoolean("KEY_JISUCHART_CONFIG_TICK6_CHECK", TICK_USER_CHECK[5]);
            m_SharedPreference.putBoolean("KEY_JISUCHART_CONFIG_TICK7_CHECK", TICK_USER_CHECK[6]);
            m_SharedPreference.putBoolean("KEY_JISUCHART_CONFIG_TICK8_CHECK", TICK_USER_CHECK[7]);
            m_SharedPreference.putString("KEY_JISUCHART_CONFIG_TICK1_VALUE", TICK_USER_VALUE[0]);
            m_SharedPreference.putString("KEY_JISUCHART_CONFIG_TICK2_VALUE", TICK_USER_VALUE[1]);
            m_SharedPreference.putString("KEY_JISUCHART_CONFIG_TICK3_VALUE", TICK_USER_VALUE[2]);
            m_SharedPreference.putString("KEY_JISUCHART_CONFIG_TICK4_VALUE", TICK_USER_VALUE[3]);
            m_SharedPreference.putString("KEY_JISUCHART_CONFIG_TICK5_VALUE", TICK_USER_VALUE[4]);
            m_SharedPreference.putString("KEY_JISUCHART_CONFIG_TICK6_VALUE", TICK_USER_VALUE[5]);
            m_SharedPreference.putString("KEY_JISUCHART_CONFIG_TICK7_VALUE", TICK_USER_VALUE[6]);
            m_SharedPreference.putString("KEY_JISUCHART_CONFIG_TICK8_VALUE", TICK_USER_VALUE[7]);

            // The same zero and floor rules as the default branch apply here to
            // mChangedChartConfig, which is changed in place. Both branches must stay in step, or
            // a default save and a user save would store different ranges.
            if(this.mChangedChartConfig.BollingerBand_Period == 0) this.mChangedChartConfig.BollingerBand_Period = 1;
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_BB_PERIOD", mChangedChartConfig.BollingerBand_Period);
            if(this.mChangedChartConfig.BollingerBand_Rate == 0)   this.mChangedChartConfig.BollingerBand_Rate = 1;
            m_SharedPreference.putFloat("KEY_JISUCHART_CONFIG_BB_RATE_FO", mChangedChartConfig.BollingerBand_Rate);

            if(this.mChangedChartConfig.PriceVolume_BlockCount == 0)     this.mChangedChartConfig.PriceVolume_BlockCount = 1;
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_PB_BC", mChangedChartConfig.PriceVolume_BlockCount);

            if(this.mChangedChartConfig.Ichmoku_Short_Period == 0) this.mChangedChartConfig.Ichmoku_Short_Period = 1;
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_ICHMOKU_SHORT", mChangedChartConfig.Ichmoku_Short_Period);
            if(this.mChangedChartConfig.Ichmoku_Mid_Period == 0)   this.mChangedChartConfig.Ichmoku_Mid_Period = 1;
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_ICHMOKU_MID", mChangedChartConfig.Ichmoku_Mid_Period);
            if(this.mChangedChartConfig.Ichmoku_Long_Period == 0)  this.mChangedChartConfig.Ichmoku_Long_Period = 1;
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_ICHMOKU_LONG", mChangedChartConfig.Ichmoku_Long_Period);


            if(this.mChangedChartConfig.Envelope_Period == 0)  this.mChangedChartConfig.Envelope_Period = 1;
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_ENV_PERIOD", mChangedChartConfig.Envelope_Period);
            if(this.mChangedChartConfig.Envelope_Percent == 0) this.mChangedChartConfig.Envelope_Percent = 1;
            m_SharedPreference.putFloat("KEY_JISUCHART_CONFIG_ENV_PERCENT_FO", mChangedChartConfig.Envelope_Percent);

            if(this.mChangedChartConfig.MACD_Short_Period == 0) this.mChangedChartConfig.MACD_Short_Period = 1;
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_MACD_SHORT", mChangedChartConfig.MACD_Short_Period);
            // The floor here is 2, the same as on the default path.
            if(this.mChangedChartConfig.MACD_Long_Period < 2)  this.mChangedChartConfig.MACD_Long_Period = 2;
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_MACD_LONG", mChangedChartConfig.MACD_Long_Period);
            if(this.mChangedChartConfig.MACD_Signal == 0)      this.mChangedChartConfig.MACD_Signal = 1;
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_MACD_SIGNAL", mChangedChartConfig.MACD_Signal);

            // The floor here is 3, the same as on the default path.
            if(this.mChangedChartConfig.StochasticsSlow_F_Period < 3) this.mChangedChartConfig.StochasticsSlow_F_Period = 3;
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_SS_F", mChangedChartConfig.StochasticsSlow_F_Period);
            if(this.mChangedChartConfig.StochasticsSlow_K_Period == 0)  this.mChangedChartConfig.StochasticsSlow_K_Period = 1;
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_SS_K", mChangedChartConfig.StochasticsSlow_K_Period);
            if(this.mChangedChartConfig.StochasticsSlow_D_Period == 0)  this.mChangedChartConfig.StochasticsSlow_D_Period = 1;
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_SS_D", mChangedChartConfig.StochasticsSlow_D_Period);

            if(this.mChangedChartConfig.RSI_Period == 0) this.mChangedChartConfig.RSI_Period = 1;
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_RSI_PERIOD", mChangedChartConfig.RSI_Period);

            if(this.mChangedChartConfig.EstrangementRatio1_Period == 0) this.mChangedChartConfig.EstrangementRatio1_Period = 1;
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_ER_P1", mChangedChartConfig.EstrangementRatio1_Period);
            if(this.mChangedChartConfig.EstrangementRatio2_Period == 0) this.mChangedChartConfig.EstrangementRatio2_Period = 1;
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_ER_P2", mChangedChartConfig.EstrangementRatio2_Period);
            if(this.mChangedChartConfig.EstrangementRatio3_Period == 0) this.mChangedChartConfig.EstrangementRatio3_Period = 1;
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_ER_P3", mChangedChartConfig.EstrangementRatio3_Period);

            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_RCI_P1", mChangedChartConfig.RCI1_Period);
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_RCI_P2", mChangedChartConfig.RCI2_Period);
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_RCI_P3", mChangedChartConfig.RCI3_Period);
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_RCI_P4", mChangedChartConfig.RCI4_Period);

            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_CMO_P",  mChangedChartConfig.CMO_Period);
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_CMO_AP", mChangedChartConfig.CMO_Avg_Period);


            // This fallback palette must match the default branch entry by entry.
            if(this.mChangedChartLineColorConfig.s_crLineMA[0] == 0) this.mChangedChartLineColorConfig.s_crLineMA[0] = Color.argb(0xFF, 0xFF, 0x7F, 0x00);
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_MA1_LINECOLOR", mChangedChartLineColorConfig.s_crLineMA[0]);
            if(this.mChangedChartLineColorConfig.s_crLineMA[1] == 0) this.mChangedChartLineColorConfig.s_crLineMA[1] = Color.argb(0xFF, 0x00, 0xFF, 0x00);
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_MA2_LINECOLOR", mChangedChartLineColorConfig.s_crLineMA[1]);
            if(this.mChangedChartLineColorConfig.s_crLineMA[2] == 0) this.mChangedChartLineColorConfig.s_crLineMA[2] = Color.argb(0xFF, 0x00, 0xFF, 0xFF);
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_MA3_LINECOLOR", mChangedChartLineColorConfig.s_crLineMA[2]);
            if(this.mChangedChartLineColorConfig.s_crLineMA[3] == 0) this.mChangedChartLineColorConfig.s_crLineMA[3] = Color.argb(0xFF, 0xDB, 0x1B, 0xB4);
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_MA4_LINECOLOR", mChangedChartLineColorConfig.s_crLineMA[3]);
            if(this.mChangedChartLineColorConfig.s_crLineMA[4] == 0) this.mChangedChartLineColorConfig.s_crLineMA[4] = Color.argb(0xFF, 0x0C, 0x9B, 0x3A);
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_MA5_LINECOLOR", mChangedChartLineColorConfig.s_crLineMA[4]);
            if(this.mChangedChartLineColorConfig.s_crLineMA[5] == 0) this.mChangedChartLineColorConfig.s_crLineMA[5] = Color.argb(0xFF, 0x0A, 0xA5, 0xCE);
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_MA6_LINECOLOR", mChangedChartLineColorConfig.s_crLineMA[5]);

            if(this.mChangedChartLineColorConfig.s_crLineBollingerBandMiddle == 0) this.mChangedChartLineColorConfig.s_crLineBollingerBandMiddle = Color.argb(0xFF, 0xD5, 0x0A, 0xE7);
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_BB_MIDDLE_LINECOLOR", mChangedChartLineColorConfig.s_crLineBollingerBandMiddle);
            if(this.mChangedChartLineColorConfig.s_crLineBollingerBandUpper == 0) this.mChangedChartLineColorConfig.s_crLineBollingerBandUpper = Color.argb(0xFF, 0xE9, 0x00, 0x00);
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_BB_UPPER_LINECOLOR",  mChangedChartLineColorConfig.s_crLineBollingerBandUpper);
            if(this.mChangedChartLineColorConfig.s_crLineBollingerBandLower == 0) this.mChangedChartLineColorConfig.s_crLineBollingerBandLower = Color.argb(0xFF, 0x0C, 0xAA, 0xBD);
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_BB_LOWER_LINECOLOR",  mChangedChartLineColorConfig.s_crLineBollingerBandLower);

            if(this.mChangedChartLineColorConfig.s_crLineIchmokuConversionLine == 0) this.mChangedChartLineColorConfig.s_crLineIchmokuConversionLine = Color.argb(0xFF, 0x0A, 0x9A, 0x84);
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_ICHMOKU_ONVERSIONLINE_LINECOLOR", mChangedChartLineColorConfig.s_crLineIchmokuConversionLine);
            if(this.mChangedChartLineColorConfig.s_crLineIchmokuBaseLine == 0)            this.mChangedChartLineColorConfig.s_crLineIchmokuBaseLine = Color.argb(0xFF, 0x78, 0x78, 0x78);
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_ICHMOKU_BASELINE_LINECOLOR", mChangedChartLineColorConfig.s_crLineIchmokuBaseLine);
            if(this.mChangedChartLineColorConfig.s_crLineIchmokuLaggingSpan == 0)         this.mChangedChartLineColorConfig.s_crLineIchmokuLaggingSpan = Color.argb(0xFF, 0xA7, 0x1F, 0xDF);
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_ICHMOKU_LAGGINGSPAN_LINECOLOR", mChangedChartLineColorConfig.s_crLineIchmokuLaggingSpan);
            if(this.mChangedChartLineColorConfig.s_crLineIchmokuLeadingSpan1 == 0)         this.mChangedChartLineColorConfig.s_crLineIchmokuLeadingSpan1 = Color.argb(0xFF, 0xF7, 0xA2, 0x6A);
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_ICHMOKU_LEADINGSPAN1_LINECOLOR", mChangedChartLineColorConfig.s_crLineIchmokuLeadingSpan1);
            if(this.mChangedChartLineColorConfig.s_crLineIchmokuLeadingSpan2 == 0)         this.mChangedChartLineColorConfig.s_crLineIchmokuLeadingSpan2 = Color.argb(0xFF, 0x6A, 0x8B, 0xEF);
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_ICHMOKU_LEADINGSPAN2_LINECOLOR", mChangedChartLineColorConfig.s_crLineIchmokuLeadingSpan2);

            if(this.mChangedChartLineColorConfig.s_crLineEnvelopeMA == 0) this.mChangedChartLineColorConfig.s_crLineEnvelopeMA    = Color.argb(0xFF, 0xD5, 0x0A, 0xE7);
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_ENV_MA_LINECOLOR", mChangedChartLineColorConfig.s_crLineEnvelopeMA);
            if(this.mChangedChartLineColorConfig.s_crLineEnvelopeUpper == 0) this.mChangedChartLineColorConfig.s_crLineEnvelopeUpper = Color.argb(0xFF, 0xE9, 0x00, 0x00);
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_ENV_UPPER_LINECOLOR", mChangedChartLineColorConfig.s_crLineEnvelopeUpper);
            if(this.mChangedChartLineColorConfig.s_crLineEnvelopeLower == 0) this.mChangedChartLineColorConfig.s_crLineEnvelopeLower = Color.argb(0xFF, 0x0C, 0xAA, 0xBD);
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_ENV_LOWER_LINECOLOR", mChangedChartLineColorConfig.s_crLineEnvelopeLower);

            // 이동평법 1~6번째 선의 두께
            if(this.mChangedChartLineWidthConfig.s_fLineMA[0] == 0) this.mChangedChartLineWidthConfig.s_fLineMA[0] = 1;
            m_SharedPreference.putFloat("KEY_JISUCHART_CONFIG_MA1_LINEWIDTH", mChangedChartLineWidthConfig.s_fLineMA[0]);
            if(this.mChangedChartLineWidthConfig.s_fLineMA[1] == 0) this.mChangedChartLineWidthConfig.s_fLineMA[1] = 1;
            m_SharedPreference.putFloat("KEY_JISUCHART_CONFIG_MA2_LINEWIDTH", mChangedChartLineWidthConfig.s_fLineMA[1]);
            if(this.mChangedChartLineWidthConfig.s_fLineMA[2] == 0) this.mChangedChartLineWidthConfig.s_fLineMA[2] = 1;
            m_SharedPreference.putFloat("KEY_JISUCHART_CONFIG_MA3_LINEWIDTH", mChangedChartLineWidthConfig.s_fLineMA[2]);
            if(this.mChangedChartLineWidthConfig.s_fLineMA[3] == 0) this.mChangedChartLineWidthConfig.s_fLineMA[3] = 1;
            m_SharedPreference.putFloat("KEY_JISUCHART_CONFIG_MA4_LINEWIDTH", mChangedChartLineWidthConfig.s_fLineMA[3]);
            if(this.mChangedChartLineWidthConfig.s_fLineMA[4] == 0) this.mChangedChartLineWidthConfig.s_fLineMA[4] = 1;
            m_SharedPreference.putFloat("KEY_JISUCHART_CONFIG_MA5_LINEWIDTH", mChangedChartLineWidthConfig.s_fLineMA[4]);
            if(this.mChangedChartLineWidthConfig.s_fLineMA[5] == 0) this.mChangedChartLineWidthConfig.s_fLineMA[5] = 1;
            m_SharedPreference.putFloat("KEY_JISUCHART_CONFIG_MA6_LINEWIDTH", mChangedChartLineWidthConfig.s_fLineMA[5]);

            // 볼린져각밴드 상단,중간,하단선의 두께
            if(this.mChangedChartLineWidthConfig.s_fLineBollingerBandMiddle == 0) this.mChangedChartLineWidthConfig.s_fLineBollingerBandMiddle = 1.5f;
            m_SharedPreference.putFloat("KEY_JISUCHART_CONFIG_BB_MIDDLE_LINEWIDTH", mChangedChartLineWidthConfig.s_fLineBollingerBandMiddle);
            if(this.mChangedChartLineWidthConfig.s_fLineBollingerBandUpper == 0)  this.mChangedChartLineWidthConfig.s_fLineBollingerBandUpper  = 1.5f;
            m_SharedPreference.putFloat("KEY_JISUCHART_CONFIG_BB_UPPER_LINEWIDTHR", mChangedChartLineWidthConfig.s_fLineBollingerBandUpper);
            if(this.mChangedChartLineWidthConfig.s_fLineBollingerBandLower == 0)  this.mChangedChartLineWidthConfig.s_fLineBollingerBandLower  = 1.5f;
            m_SharedPreference.putFloat("KEY_JISUCHART_CONFIG_BB_LOWER_LINEWIDTH", mChangedChartLineWidthConfig.s_fLineBollingerBandLower);

            // 일목균형표 전환선,기준선,후행스팬,선행스팬1,선행스팬2번선 두께
            if(this.mChangedChartLineWidthConfig.s_fLineIchmokuConversionLine == 0) this.mChangedChartLineWidthConfig.s_fLineIchmokuConversionLine = 1;
            m_SharedPreference.putFloat("KEY_JISUCHART_CONFIG_ICHMOKU_ONVERSIONLINE_LINEWIDTH", mChangedChartLineWidthConfig.s_fLineIchmokuConversionLine);
            if(this.mChangedChartLineWidthConfig.s_fLineIchmokuBaseLine == 0)            this.mChangedChartLineWidthConfig.s_fLineIchmokuBaseLine            = 2;
            m_SharedPreference.putFloat("KEY_JISUCHART_CONFIG_ICHMOKU_BASELINE_LINEWIDTH", mChangedChartLineWidthConfig.s_fLineIchmokuBaseLine);
            if(this.mChangedChartLineWidthConfig.s_fLineIchmokuLaggingSpan == 0)         this.mChangedChartLineWidthConfig.s_fLineIchmokuLaggingSpan         = 1;
            m_SharedPreference.putFloat("KEY_JISUCHART_CONFIG_ICHMOKU_LAGGINGSPAN_LINEWIDTH", mChangedChartLineWidthConfig.s_fLineIchmokuLaggingSpan);
            if(this.mChangedChartLineWidthConfig.s_fLineIchmokuLeadingSpan1 == 0)         this.mChangedChartLineWidthConfig.s_fLineIchmokuLeadingSpan1        = 2;
            m_SharedPreference.putFloat("KEY_JISUCHART_CONFIG_ICHMOKU_LEADINGSPAN1_LINEWIDTH", mChangedChartLineWidthConfig.s_fLineIchmokuLeadingSpan1);
            if(this.mChangedChartLineWidthConfig.s_fLineIchmokuLeadingSpan2 == 0)         this.mChangedChartLineWidthConfig.s_fLineIchmokuLeadingSpan2        = 2;
            m_SharedPreference.putFloat("KEY_JISUCHART_CONFIG_ICHMOKU_LEADINGSPAN2_LINEWIDTH", mChangedChartLineWidthConfig.s_fLineIchmokuLeadingSpan2);

            // 엔벨로프 중간, 상단, 하단선 두께
            if(this.mChangedChartLineWidthConfig.s_fLineEnvelopeMA == 0)    this.mChangedChartLineWidthConfig.s_fLineEnvelopeMA    = 1.5f;
            m_SharedPreference.putFloat("KEY_JISUCHART_CONFIG_ENV_MA_LINEWIDTH",  mChangedChartLineWidthConfig.s_fLineEnvelopeMA);
            if(this.mChangedChartLineWidthConfig.s_fLineEnvelopeUpper == 0) this.mChangedChartLineWidthConfig.s_fLineEnvelopeUpper = 1.5f;
            m_SharedPreference.putFloat("KEY_JISUCHART_CONFIG_ENV_UPPER_LINEWIDTH",  mChangedChartLineWidthConfig.s_fLineEnvelopeUpper);
            if(this.mChangedChartLineWidthConfig.s_fLineEnvelopeLower == 0) this.mChangedChartLineWidthConfig.s_fLineEnvelopeLower = 1.5f;
            m_SharedPreference.putFloat("KEY_JISUCHART_CONFIG_ENV_LOWER_LINEWIDTH",  mChangedChartLineWidthConfig.s_fLineEnvelopeLower);
        }

        // All puts are saved together in a single commit. If an exception happens earlier, such as
        // a null config object, nothing from this call is committed.
        m_SharedPreference.commit();
    }
}
