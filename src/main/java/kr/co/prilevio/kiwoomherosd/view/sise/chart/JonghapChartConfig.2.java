package kr.co.prilevio.kiwoomherosd.view.sise.chart;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;

import kr.co.prilevio.kiwoomherosd.App;

import privovik.chart.MTSChartConfig;
import privovik.chart.MTSChartLineConfig;

import unnamed.PreferenceStore;

/*
 * Loads and saves the chart and indicator settings kept in shared preferences, and builds the
 * current chart configuration from them.
 */
public class JonghapChartConfig {
	/* loading/saving chart settings to shared preferences */
	public static final String KEY_PREF_FXCHART_CHARTSETTING_USER_CHANGE	= "KEY_CHART_CONFIG_USER_CHANGE";

    public static final String KEY_PREF_FXCHART_CHARTSETTING_TICK7_CHECK		= "KEY_FXCHART_CONFIG_TICK7_CHECK";
    public static final String KEY_PREF_FXCHART_CHARTSETTING_TICK7_VALUE		= "KEY_FXCHART_CONFIG_TICK7_VALUE";
    public static final String KEY_PREF_FXCHART_CHARTSETTING_TICK8_CHECK		= "KEY_FXCHART_CONFIG_TICK8_CHECK";
    public static final String KEY_PREF_FXCHART_CHARTSETTING_TICK8_VALUE		= "KEY_FXCHART_CONFIG_TICK8_VALUE";

    public static final String KEY_PREF_FXCHART_INDICATOR_SETTING_OVERLAY_NUM	= "KEY_FXCHART_INDICATOR_CONFIG_OVERLAY_NUM";
    public static final String KEY_PREF_FXCHART_INDICATOR_SETTING_OVERLAY_IDX1	= "KEY_FXCHART_INDICATOR_CONFIG_OVERLAY_IDX1";
    public static final String KEY_PREF_FXCHART_INDICATOR_SETTING_OVERLAY_IDX2	= "KEY_FXCHART_INDICATOR_CONFIG_OVERLAY_IDX2";
    public static final String KEY_PREF_FXCHART_INDICATOR_SETTING_INDICATOR		= "KEY_FXCHART_INDICATOR_CONFIG_INDICATOR";
    public static final String KEY_PREF_FXCHART_INDICATOR_SETTING_DATE			= "KEY_FXCHART_INDICATOR_CONFIG_DATE";

    public static final String KEY_PREF_FXCHART_INDICATOR_SETTING_INTERVAL_HOUR = "KEY_FXCHART_INDICATOR_CONFIG_INTERVAL_HOUR";
    public static final String KEY_PREF_FXCHART_INDICATOR_SETTING_INTERVAL_MIN	= "KEY_FXCHART_INDICATOR_CONFIG_INTERVAL_MIN";
    public static final String KEY_PREF_FXCHART_INDICATOR_SETTING_INTERVAL_TICK = "KEY_FXCHART_INDICATOR_CONFIG_INTERVAL_TICK";

    /**
     * USER_* and CURRENT_* start with the same values. Only the CURRENT_* copy is overwritten when
     * settings are read.
     */
    public int INDICATOR_USER_OVERLAY_NUM	= 1;
    public int INDICATOR_USER_OVERLAY_IDX1	= 0;
    public int INDICATOR_USER_OVERLAY_IDX2	= -1;
    public int INDICATOR_USER_INDICATOR		= 1;
    public int INDICATOR_USER_DATE			= 0;
    public int INDICATOR_USER_INTERVAL_HOUR = 0;
    public int INDICATOR_USER_INTERVAL_MIN	= 0;
    public int INDICATOR_USER_INTERVAL_TICK = 0;

    public int INDICATOR_CURRENT_OVERLAY_NUM	= 1;
    public int INDICATOR_CURRENT_OVERLAY_IDX1	= 0;
    public int INDICATOR_CURRENT_OVERLAY_IDX2	= -1;
    public int INDICATOR_CURRENT_INDICATOR		= 1;
    public int INDICATOR_CURRENT_DATE			= 0;
    public int INDICATOR_CURRENT_INTERVAL_HOUR	= 0;
    public int INDICATOR_CURRENT_INTERVAL_MIN	= 0;
    public int INDICATOR_CURRENT_INTERVAL_TICK	= 0;

    public static final String KEY_PREF_FXCHART_INDICATOR_SETTING				= "KEY_FXCHART_INDICATOR_CONFIG";

    public int 		 mJCDate;
    public int 		 mIntervalGB;
    public int 		 mJCInterval;
    public int 		 mLineColor;
    public int 		 mHogaGB;
    public int 		 mOverlayIndicator_Check;

    public int 		 mOverlayIndicator;
    public int 		 mIndicator;
    public int		 mDateGB;

    /* default values */
    public static final boolean[] MA_DEFAULT_CHECK = {true,  true,  true,  true,  true,  false};

    /**
     * Both arrays have six slots, one per MA1 to MA6 key. Changing the length means changing the
     * reads in getChartConfig to match.
     */
    public 		boolean[] MA_USER_CHECK		= {true, true, true, true, true, true};
    public 		boolean[] MA_CURRENT_CHECK	= {true, true, true, true, true, true};

    /**
     * Every hour, minute and tick array has eight slots. Index i pairs with the preference key
     * numbered i + 1, for example index 7 with HOUR8.
     */
    public static final String[] HOUR_DEFAULT_VALUE = {"1",   "2",  "3",  "4",  "5", "6", "7", "8"};

    public static final String[] MINUTE_DEFAULT_VALUE = {"1",   "3",  "5",  "10",  "15", "30", "45", "60"};
    public static final String[] TICK_DEFAULT_VALUE	= {"1",   "3",  "5",  "10",  "15", "30", "45", "80"};

    public 		String[] HOUR_USER_VALUE 	= {"1",   "2",  "3",  "4",  "5", "6", "7", "8"};
    public 		String[] HOUR_CURRENT_VALUE	= {"1",   "2",  "3",  "4",  "5", "6", "7", "8"};

    /**
     * Four of the eight hour intervals are checked by default: slots 0, 1, 3 and 7.
     */
    public 		boolean[] HOUR_DEFAULT_CHECK = {true,  true,  false,  true,  false, false, false, true};

    public 		boolean[] HOUR_USER_CHECK		= {true, true, true, true, true, true, true, true};
    public 		boolean[] HOUR_CURRENT_CHECK	= {true, true, true, true, true, true, true, true};

    public 		String[] MINUTE_USER_VALUE 	= {"1",   "3",  "5",  "10",  "15", "30", "45", "60"};
    public 		String[] MINUTE_CURRENT_VALUE	= {"1",   "3",  "5",  "10",  "15", "30", "45", "60"};

    public 		boolean[] MINUTE_DEFAULT_CHECK = {true, true, true, true, true, true, true, true};

    public 		boolean[] MINUTE_USER_CHECK	= {true, true, true, true, true, true, true, true};
    public 		boolean[] MINUTE_CURRENT_CHECK	= {true, true, true, true, true, true, true, true};

    public 		String[] TICK_USER_VALUE 	= {"1", "3", "5", "10", "15", "30", "45", "80"};
    public 		String[] TICK_CURRENT_VALUE	= {"1", "3", "5", "10", "15", "30", "45", "80"};

    public 		boolean[] TICK_DEFAULT_CHECK = {true, true, true, true, true, true, true, true};

    public 		boolean[] TICK_USER_CHECK		= {true, true, true, true, true, true, true, true};
    public 		boolean[] TICK_CURRENT_CHECK	= {true, true, true, true, true, true, true, true};

    /**
     * Three separate instances hold the default, changed and current settings. getChartConfig
     * fills and returns only mCurrentChartConfig, and it returns that same object every time, not
     * a copy.
     */
    public MTSChartConfig 	mDefaultChartConfig		= null;
    public MTSChartConfig 	mChangedChartConfig 	= null;
    public MTSChartConfig 	mCurrentChartConfig 	= null;

    public MTSChartLineConfig	m_pLineConfig = null;
    public MTSChartLineConfig.MTSChartIndicatorColor	mDefaultChartLineColorConfig	= null;
    public MTSChartLineConfig.MTSChartIndicatorLineWidth	mDefaultChartLineWidthConfig	= null;
    public MTSChartLineConfig.MTSChartIndicatorColor	mChangedChartLineColorConfig	= null;
    public MTSChartLineConfig.MTSChartIndicatorLineWidth	mChangedChartLineWidthConfig	= null;
    public MTSChartLineConfig.MTSChartIndicatorColor	mCurrentChartLineColorConfig	= null;
    public MTSChartLineConfig.MTSChartIndicatorLineWidth	mCurrentChartLineWidthConfig	= null;

    public PreferenceStore m_SharedPreference;

    /**
     * Builds the three chart configs and three sets of line colour and width, then seeds
     * preferences on first use. iType 0 seeds the chart settings, 1 seeds the indicator settings
     * and 2 seeds both. Any other value writes nothing and only sets up the fields.
     */
    public JonghapChartConfig(Context context, int iType) {
        mDefaultChartConfig 	= new MTSChartConfig();
        mChangedChartConfig 	= new MTSChartConfig();
        mCurrentChartConfig 	= new MTSChartConfig();

        // All keys read and written by this class live in the "CONF_JONGHAPCHART" store, so the
        // same key name in another store is a separate value.
        m_SharedPreference = App.getInstance().getStorage().getViewSharedPreference().getViewSharedPreference("CONF_JONGHAPCHART");

        m_pLineConfig 				= new MTSChartLineConfig();
        // Each of the default, current and changed slots takes its own GetColor or GetLineWidth
        // result. Whether they share one object depends on MTSChartLineConfig.
        mDefaultChartLineColorConfig= m_pLineConfig.GetColor();
        mCurrentChartLineColorConfig= m_pLineConfig.GetColor();
        mChangedChartLineColorConfig= m_pLineConfig.GetColor();
        mDefaultChartLineWidthConfig= m_pLineConfig.GetLineWidth();
        mChangedChartLineWidthConfig= m_pLineConfig.GetLineWidth();
        mCurrentChartLineWidthConfig= m_pLineConfig.GetLineWidth();

        switch(iType){
            case 0:			// 차트 설정값
                // A false "KEY_FXCHART_CONFIG" flag marks chart settings never saved, so defaults
                // are written before any read. An unset boolean key reads as false here.
                if(m_SharedPreference.getBoolean("KEY_FXCHART_CONFIG") == false){
                    saveChartConfigValue();
                }
                break;

            case 1: 		// 지표 설정값
                // The indicator settings use their own flag, so they are seeded independently of
                // the chart settings.
                if(m_SharedPreference.getBoolean("KEY_FXCHART_INDICATOR_CONFIG") == false){
                    saveIndicatorConfigValue();
                }
                break;

            case 2: 		// 차트+지표 설정값
                // Case 2 checks each flag on its own. Only the group still missing is seeded.
                if(m_SharedPreference.getBoolean("KEY_FXCHART_CONFIG") == false){
                    saveChartConfigValue();
                }
                if(m_SharedPreference.getBoolean("KEY_FXCHART_INDICATOR_CONFIG") == false){
                    saveIndicatorConfigValue();
                }
                break;
        }
    }

    // SharedPreference에 저장된 설정 값 불러오기
    public MTSChartConfig getChartConfig() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {

                /* 사용자 저장 설정 값 */
                MA_CURRENT_CHECK[0] = m_SharedPreference.getBoolean("KEY_CHART_CONFIG_MA1_CHECK");
                MA_CURRENT_CHECK[1] = m_SharedPreference.getBoolean("KEY_CHART_CONFIG_MA2_CHECK");
                MA_CURRENT_CHECK[2] = m_SharedPreference.getBoolean("KEY_CHART_CONFIG_MA3_CHECK");
                MA_CURRENT_CHECK[3] = m_SharedPreference.getBoolean("KEY_CHART_CONFIG_MA4_CHECK");
                MA_CURRENT_CHECK[4] = m_SharedPreference.getBoolean("KEY_CHART_CONFIG_MA5_CHECK");
                MA_CURRENT_CHECK[5] = m_SharedPreference.getBoolean("KEY_CHART_CONFIG_MA6_CHECK");

                // The MA periods are stored as read, with no lower bound. A missing key therefore
                // reaches the chart as whatever getInt returns for it.
                mCurrentChartConfig.MA1_Period = m_SharedPreference.getInt("KEY_CHART_CONFIG_MA1_VALUE");
                mCurrentChartConfig.MA2_Period = m_SharedPreference.getInt("KEY_CHART_CONFIG_MA2_VALUE");
                mCurrentChartConfig.MA3_Period = m_SharedPreference.getInt("KEY_CHART_CONFIG_MA3_VALUE");
                mCurrentChartConfig.MA4_Period = m_SharedPreference.getInt("KEY_CHART_CONFIG_MA4_VALUE");
                mCurrentChartConfig.MA5_Period = m_SharedPreference.getInt("KEY_CHART_CONFIG_MA5_VALUE");
                mCurrentChartConfig.MA6_Period = m_SharedPreference.getInt("KEY_CHART_CONFIG_MA6_VALUE");

                // The interval checks and values overwrite the CURRENT arrays in place. Anything
                // holding a reference to these arrays sees the new contents.
                HOUR_CURRENT_CHECK[0] = m_SharedPreference.getBoolean("KEY_FXCHART_CONFIG_HOUR1_CHECK");
                HOUR_CURRENT_CHECK[1] = m_SharedPreference.getBoolean("KEY_FXCHART_CONFIG_HOUR2_CHECK");
                HOUR_CURRENT_CHECK[2] = m_SharedPreference.getBoolean("KEY_FXCHART_CONFIG_HOUR3_CHECK");
                HOUR_CURRENT_CHECK[3] = m_SharedPreference.getBoolean("KEY_FXCHART_CONFIG_HOUR4_CHECK");
                HOUR_CURRENT_CHECK[4] = m_SharedPreference.getBoolean("KEY_FXCHART_CONFIG_HOUR5_CHECK");
                HOUR_CURRENT_CHECK[5] = m_SharedPreference.getBoolean("KEY_FXCHART_CONFIG_HOUR6_CHECK");
                HOUR_CURRENT_CHECK[6] = m_SharedPreference.getBoolean("KEY_FXCHART_CONFIG_HOUR7_CHECK");
                HOUR_CURRENT_CHECK[7] = m_SharedPreference.getBoolean("KEY_FXCHART_CONFIG_HOUR8_CHECK");

                // Interval values are kept as strings, matching the *_DEFAULT_VALUE tables, and
                // are not parsed or range-checked here.
                HOUR_CURRENT_VALUE[0] = m_SharedPreference.getString("KEY_FXCHART_CONFIG_HOUR1_VALUE");
                HOUR_CURRENT_VALUE[1] = m_SharedPreference.getString("KEY_FXCHART_CONFIG_HOUR2_VALUE");
                HOUR_CURRENT_VALUE[2] = m_SharedPreference.getString("KEY_FXCHART_CONFIG_HOUR3_VALUE");
                HOUR_CURRENT_VALUE[3] = m_SharedPreference.getString("KEY_FXCHART_CONFIG_HOUR4_VALUE");
                HOUR_CURRENT_VALUE[4] = m_SharedPreference.getString("KEY_FXCHART_CONFIG_HOUR5_VALUE");
                HOUR_CURRENT_VALUE[5] = m_SharedPreference.getString("KEY_FXCHART_CONFIG_HOUR6_VALUE");
                HOUR_CURRENT_VALUE[6] = m_SharedPreference.getString("KEY_FXCHART_CONFIG_HOUR7_VALUE");
                HOUR_CURRENT_VALUE[7] = m_SharedPreference.getString("KEY_FXCHART_CONFIG_HOUR8_VALUE");


                MINUTE_CURRENT_CHECK[0] = m_SharedPreference.getBoolean("KEY_FXCHART_CONFIG_MINUTE1_CHECK");
                MINUTE_CURRENT_CHECK[1] = m_SharedPreference.getBoolean("KEY_FXCHART_CONFIG_MINUTE2_CHECK");
                MINUTE_CURRENT_CHECK[2] = m_SharedPreference.getBoolean("KEY_FXCHART_CONFIG_MINUTE3_CHECK");
                MINUTE_CURRENT_CHECK[3] = m_SharedPreference.getBoolean("KEY_FXCHART_CONFIG_MINUTE4_CHECK");
                MINUTE_CURRENT_CHECK[4] = m_SharedPreference.getBoolean("KEY_FXCHART_CONFIG_MINUTE5_CHECK");
                MINUTE_CURRENT_CHECK[5] = m_SharedPreference.getBoolean("KEY_FXCHART_CONFIG_MINUTE6_CHECK");
                MINUTE_CURRENT_CHECK[6] = m_SharedPreference.getBoolean("KEY_FXCHART_CONFIG_MINUTE7_CHECK");
                MINUTE_CURRENT_CHECK[7] = m_SharedPreference.getBoolean("KEY_FXCHART_CONFIG_MINUTE8_CHECK");

                MINUTE_CURRENT_VALUE[0] = m_SharedPreference.getString("KEY_FXCHART_CONFIG_MINUTE1_VALUE");
                MINUTE_CURRENT_VALUE[1] = m_SharedPreference.getString("KEY_FXCHART_CONFIG_MINUTE2_VALUE");
                MINUTE_CURRENT_VALUE[2] = m_SharedPreference.getString("KEY_FXCHART_CONFIG_MINUTE3_VALUE");
                MINUTE_CURRENT_VALUE[3] = m_SharedPreference.getString("KEY_FXCHART_CONFIG_MINUTE4_VALUE");
                MINUTE_CURRENT_VALUE[4] = m_SharedPreference.getString("KEY_FXCHART_CONFIG_MINUTE5_VALUE");
                MINUTE_CURRENT_VALUE[5] = m_SharedPreference.getString("KEY_FXCHART_CONFIG_MINUTE6_VALUE");
                MINUTE_CURRENT_VALUE[6] = m_SharedPreference.getString("KEY_FXCHART_CONFIG_MINUTE7_VALUE");
                MINUTE_CURRENT_VALUE[7] = m_SharedPreference.getString("KEY_FXCHART_CONFIG_MINUTE8_VALUE");


                TICK_CURRENT_CHECK[0] = m_SharedPreference.getBoolean("KEY_FXCHART_CONFIG_TICK1_CHECK");
                TICK_CURRENT_CHECK[1] = m_SharedPreference.getBoolean("KEY_FXCHART_CONFIG_TICK2_CHECK");
                TICK_CURRENT_CHECK[2] = m_SharedPreference.getBoolean("KEY_FXCHART_CONFIG_TICK3_CHECK");
                TICK_CURRENT_CHECK[3] = m_SharedPreference.getBoolean("KEY_FXCHART_CONFIG_TICK4_CHECK");
                TICK_CURRENT_CHECK[4] = m_SharedPreference.getBoolean("KEY_FXCHART_CONFIG_TICK5_CHECK");
                TICK_CURRENT_CHECK[5] = m_SharedPreference.getBoolean("KEY_FXCHART_CONFIG_TICK6_CHECK");
                TICK_CURRENT_CHECK[6] = m_SharedPreference.getBoolean("KEY_FXCHART_CONFIG_TICK7_CHECK");
                TICK_CURRENT_CHECK[7] = m_SharedPreference.getBoolean("KEY_FXCHART_CONFIG_TICK8_CHECK");

                TICK_CURRENT_VALUE[0] = m_SharedPreference.getString("KEY_FXCHART_CONFIG_TICK1_VALUE");
                TICK_CURRENT_VALUE[1] = m_SharedPreference.getString("KEY_FXCHART_CONFIG_TICK2_VALUE");
                TICK_CURRENT_VALUE[2] = m_SharedPreference.getString("KEY_FXCHART_CONFIG_TICK3_VALUE");
                TICK_CURRENT_VALUE[3] = m_SharedPreference.getString("KEY_FXCHART_CONFIG_TICK4_VALUE");
                TICK_CURRENT_VALUE[4] = m_SharedPreference.getString("KEY_FXCHART_CONFIG_TICK5_VALUE");
                TICK_CURRENT_VALUE[5] = m_SharedPreference.getString("KEY_FXCHART_CONFIG_TICK6_VALUE");
                TICK_CURRENT_VALUE[6] = m_SharedPreference.getString("KEY_FXCHART_CONFIG_TICK7_VALUE");
                TICK_CURRENT_VALUE[7] = m_SharedPreference.getString("KEY_FXCHART_CONFIG_TICK8_VALUE");

            // From here on, a stored 0, which is also what a missing key may read as, is replaced
            // by a usable period. Only an exact 0 is replaced. A negative stored value passes
            // through unchanged.
            mCurrentChartConfig.BollingerBand_Period	= m_SharedPreference.getInt("KEY_FXCHART_CONFIG_BB_PERIOD");
            if(mCurrentChartConfig.BollingerBand_Period == 0)	mCurrentChartConfig.BollingerBand_Period = 1;

            mCurrentChartConfig.BollingerBand_Rate 		= m_SharedPreference.getFloat("KEY_FXCHART_CONFIG_BB_RATE_F");
            if(mCurrentChartConfig.BollingerBand_Rate == 0) mCurrentChartConfig.BollingerBand_Rate = (float) 0.0;

            mCurrentChartConfig.PriceVolume_BlockCount 	= m_SharedPreference.getInt("KEY_FXCHART_CONFIG_PB_BC");
            if(mCurrentChartConfig.PriceVolume_BlockCount == 0)	mCurrentChartConfig.PriceVolume_BlockCount = 1;

            mCurrentChartConfig.Ichmoku_Short_Period 	= m_SharedPreference.getInt("KEY_FXCHART_CONFIG_ICHMOKU_SHORT");
            if(mCurrentChartConfig.Ichmoku_Short_Period == 0) 	mCurrentChartConfig.Ichmoku_Short_Period = 1;

            mCurrentChartConfig.Ichmoku_Mid_Period 		= m_SharedPreference.getInt("KEY_FXCHART_CONFIG_ICHMOKU_MID");
            if(mCurrentChartConfig.Ichmoku_Mid_Period == 0)		mCurrentChartConfig.Ichmoku_Mid_Period = 1;

            mCurrentChartConfig.Ichmoku_Long_Period 	= m_SharedPreference.getInt("KEY_FXCHART_CONFIG_ICHMOKU_LONG");
            if(mCurrentChartConfig.Ichmoku_Long_Period == 0)	mCurrentChartConfig.Ichmoku_Long_Period = 1;

            mCurrentChartConfig.Envelope_Period 		= m_SharedPreference.getInt("KEY_FXCHART_CONFIG_ENV_PERIOD");
            if(mCurrentChartConfig.Envelope_Period == 0)		mCurrentChartConfig.Envelope_Period = 1;

            mCurrentChartConfig.Envelope_Percent 		= m_SharedPreference.getFloat("KEY_FXCHART_CONFIG_ENV_PERCENT_F");
            // A 0 percent becomes 1.0, so an unset envelope still has a width.
            if(mCurrentChartConfig.Envelope_Percent == 0)		mCurrentChartConfig.Envelope_Percent = 1.0f;

            mCurrentChartConfig.MACD_Short_Period 		= m_SharedPreference.getInt("KEY_FXCHART_CONFIG_MACD_SHORT");
            if(mCurrentChartConfig.MACD_Short_Period == 0)		mCurrentChartConfig.MACD_Short_Period = 1;

            mCurrentChartConfig.MACD_Long_Period 		= m_SharedPreference.getInt("KEY_FXCHART_CONFIG_MACD_LONG");
            // The MACD long period uses "< 2", not "== 0". Any value below 2, including negatives
            // and 1, becomes 2, so the long period is at least 2.
            if(mCurrentChartConfig.MACD_Long_Period < 2)		mCurrentChartConfig.MACD_Long_Period = 2;

            mCurrentChartConfig.MACD_Signal 			= m_SharedPreference.getInt("KEY_FXCHART_CONFIG_MACD_SIGNAL");
            if(mCurrentChartConfig.MACD_Signal == 0) 			mCurrentChartConfig.MACD_Signal = 1;

            mCurrentChartConfig.StochasticsSlow_F_Period= m_SharedPreference.getInt("KEY_FXCHART_CONFIG_SS_F");
            // The slow stochastics F period is raised to at least 3. For example, a stored 0, 1 or
            // 2 becomes 3.
            if(mCurrentChartConfig.StochasticsSlow_F_Period < 3)	mCurrentChartConfig.StochasticsSlow_F_Period = 3;

            mCurrentChartConfig.StochasticsSlow_K_Period= m_SharedPreference.getInt("KEY_FXCHART_CONFIG_SS_K");
            if(mCurrentChartConfig.StochasticsSlow_K_Period == 0)	mCurrentChartConfig.StochasticsSlow_K_Period = 1;

            mCurrentChartConfig.StochasticsSlow_D_Period= m_SharedPreference.getInt("KEY_FXCHART_CONFIG_SS_D");
            if(mCurrentChartConfig.StochasticsSlow_D_Period == 0)	mCurrentChartConfig.StochasticsSlow_D_Period = 1;

            mCurrentChartConfig.RSI_Period 				= m_SharedPreference.getInt("KEY_FXCHART_CONFIG_RSI_PERIOD");
            if(mCurrentChartConfig.RSI_Period == 0) 			mCurrentChartConfig.RSI_Period = 1;

            // The three estrangement ratio periods follow the same rule: a stored 0 becomes 1.
            mCurrentChartConfig.EstrangementRatio1_Period= m_SharedPreference.getInt("KEY_FXCHART_CONFIG_ER_P1");
            if(mCurrentChartConfig.EstrangementRatio1_Period == 0)		mCurrentChartConfig.EstrangementRatio1_Period = 1;

            mCurrentChartConfig.EstrangementRatio2_Period= m_SharedPreference.getInt("KEY_FXCHART_CONFIG_ER_P2");
            if(mCurrentChartConfig.EstrangementRatio2_Period == 0)	mCurrentChartConfig.EstrangementRatio2_Period = 1;

            mCurrentChartConfig.EstrangementRatio3_Period= m_SharedPreference.getInt("KEY_FXCHART_CONFIG_ER_P3");
            if(mCurrentChartConfig.EstrangementRatio3_Period == 0)	mCurrentChartConfig.EstrangementRatio3_Period = 1;

        // The sync runs only after every field above is loaded and bounded, so it sees the final
        // values, not a mix of old and new.
        setSyncChartConfigValue();

        // The caller gets the live mCurrentChartConfig. Changes made to it also change what this
        // object holds.
        return mCurrentChartConfig;
    }

}
