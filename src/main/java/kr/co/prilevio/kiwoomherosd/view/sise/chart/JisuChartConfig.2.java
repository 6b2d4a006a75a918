package kr.co.prilevio.kiwoomherosd.view.sise.chart;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;

import kr.co.prilevio.kiwoomherosd.App;

import privovik.chart.MTSChartConfig;
import privovik.chart.MTSChartLineConfig;

import unnamed.PreferenceStore;

public class JisuChartConfig {
	//// 사용자 차트설정값 저장	

	// Shared Preference 사용시 Key값들...
    public static final String KEY_PREF_JISUCHART_CHARTSETTING_USER_CHANGE = "KEY_CHART_CONFIG_USER_CHANGE"; // 차트설정 환경설정 변경 유무...

    // Shared Preference 사용시 Key값들...
    public static final String KEY_PREF_JISUCHART_INDICATOR_SETTING = "KEY_JISUCHART_INDICATOR_CONFIG"; 
    /**
     * The indicator keys below all share the "KEY_JISUCHART_INDICATOR_CONFIG" prefix with the flag
     * key above. Keep them distinct from it so the flag never collides with a stored value.
     */
    public static final String KEY_PREF_JISUCHART_INDICATOR_SETTING_OVERLAY_NUM = "KEY_JISUCHART_INDICATOR_CONFIG_OVERLAY_NUM";
    public static final String KEY_PREF_JISUCHART_INDICATOR_SETTING_OVERLAY_IDX1 = "KEY_JISUCHART_INDICATOR_CONFIG_OVERLAY_IDX1";
    public static final String KEY_PREF_JISUCHART_INDICATOR_SETTING_OVERLAY_IDX2 = "KEY_JISUCHART_INDICATOR_CONFIG_OVERLAY_IDX2";
    public static final String KEY_PREF_JISUCHART_INDICATOR_SETTING_INDICATOR    = "KEY_JISUCHART_INDICATOR_CONFIG_INDICATOR";
    public static final String KEY_PREF_JISUCHART_INDICATOR_SETTING_DATE         = "KEY_JISUCHART_INDICATOR_CONFIG_DATE";
    public static final String KEY_PREF_JISUCHART_INDICATOR_SETTING_INTERVAL_HOUR    = "KEY_JISUCHART_INDICATOR_CONFIG_INTERVAL_HOUR";
    public static final String KEY_PREF_JISUCHART_INDICATOR_SETTING_INTERVAL_MIN     = "KEY_JISUCHART_INDICATOR_CONFIG_INTERVAL_MIN";
    public static final String KEY_PREF_JISUCHART_INDICATOR_SETTING_INTERVAL_TICK    = "KEY_JISUCHART_INDICATOR_CONFIG_INTERVAL_TICK";
    
    public static final String KEY_PREF_JISUCHART_CHARTSETTING_TICK7_CHECK = "KEY_JISUCHART_CONFIG_TICK7_CHECK";
    public static final String KEY_PREF_JISUCHART_CHARTSETTING_TICK7_VALUE = "KEY_JISUCHART_CONFIG_TICK7_VALUE";
    public static final String KEY_PREF_JISUCHART_CHARTSETTING_TICK8_CHECK = "KEY_JISUCHART_CONFIG_TICK8_CHECK";
    public static final String KEY_PREF_JISUCHART_CHARTSETTING_TICK8_VALUE = "KEY_JISUCHART_CONFIG_TICK8_VALUE";
    
    // 이동평균 기본값 설정
    public static final boolean[] MA_DEFAULT_CHECK = { true, true, true, true, true, false };
    
	public PreferenceStore m_SharedPreference;
	
	// 지표설정 기본값 저장
	public int 	mOverlayIndicator;	// 시세종목 오버레이 지표기본값
    public int 	mHogaGB;			// 호가표시여부 설정
    public int 	mDateGB;			// 날짜형 설정
    public int 	mIntervalGB;		// interval 구분
    public int 	mIndicator;			// 지표형 호가 표시여부
    public int 	mLineColor;			// 라인색상
	
	// 지표설정 사용자 변경값 저장
    public int 	INDICATOR_USER_OVERLAY_NUM = 1;  	// 오버레이틱 지표 설정
    public int 	INDICATOR_USER_OVERLAY_IDX1 = 0;	// Overlay Ticksource Index1
    /**
     * -1 in the second overlay index means no second overlay source is picked, and the first index
     * starts at 0.
     */
    public int 	INDICATOR_USER_OVERLAY_IDX2 = -1;	// Overlay Ticksource Index2
    public int 	INDICATOR_USER_INDICATOR = 1;  		// 시세종목의 기본차트타입
    public int 	INDICATOR_USER_DATE = 0;  			// 날짜형 index
    public int	INDICATOR_USER_INTERVAL_HOUR = 0; 	// 차트차수 index
    public int	INDICATOR_USER_INTERVAL_MIN = 0; 	// 차트차수 index
    public int	INDICATOR_USER_INTERVAL_TICK = 0; 	// 차트차수 index
    
    
    //지표설정 현재 사용중인 값 저장...
	public int INDICATOR_CURRENT_OVERLAY_NUM = 1;  	// 오버레이틱 지표 설정
    public int INDICATOR_CURRENT_OVERLAY_IDX1 = 0;	// Overlay Ticksource Index1
    /**
     * Current values start equal to the user values above. Keep both sets in step when changing a
     * default.
     */
    public int INDICATOR_CURRENT_OVERLAY_IDX2 = -1;	// Overlay Ticksource Index2
    public int INDICATOR_CURRENT_INDICATOR = 1;  		// 시세종목의 기본차트타입
    public int INDICATOR_CURRENT_DATE = 0;  			// 날짜형 index
    public int INDICATOR_CURRENT_INTERVAL_HOUR = 0; 	// 차트차수 index
    public int INDICATOR_CURRENT_INTERVAL_MIN = 0; 	// 차트차수 index
    public int INDICATOR_CURRENT_INTERVAL_TICK = 0; 	// 차트차수 index
	
	// 차트설정 기본/사용자/현재 값 저장	
    public boolean[] MA_USER_CHECK = { true, true, true, true, true, true };
    public boolean[] MA_CURRENT_CHECK = { true, true, true, true, true, true };
    
    /**
     * The reference is final but the array contents are not, so writing into this shared array
     * changes the defaults for every instance.
     */
    public static final String[] HOUR_DEFAULT_VALUE = { "1", "2", "3", "4", "5", "6", "7", "8" };
    public String[] HOUR_USER_VALUE = { "1", "2", "3", "4", "5", "6", "7", "8" };
    public String[] HOUR_CURRENT_VALUE = { "1", "2", "3", "4", "5", "6", "7", "8" };
    /**
     * Hour defaults turn on only slots 1, 2, 4 and 8 (values "1", "2", "4", "8").
     */
    public boolean[] HOUR_DEFAULT_CHECK = { true, true, false, true, false, false, false, true };
    public boolean[] HOUR_USER_CHECK = { true, true, true, true, true, true, true, true };
    public boolean[] HOUR_CURRENT_CHECK = { true, true, true, true, true, true, true, true };
    
    public static final String[] MINUTE_DEFAULT_VALUE = { "1", "3", "5", "10", "15", "30", "45", "60" };
    public String[] MINUTE_USER_VALUE = { "1", "3", "5", "10", "15", "30", "45", "60" };
    public String[] MINUTE_CURRENT_VALUE = { "1", "3", "5", "10", "15", "30", "45", "60" };
    public boolean[] MINUTE_DEFAULT_CHECK = { true, true, true, true, true, true, true, true };
    public boolean[] MINUTE_USER_CHECK = { true, true, true, true, true, true, true, true };
    public boolean[] MINUTE_CURRENT_CHECK = { true, true, true, true, true, true, true, true };
    
    /**
     * Tick choices end at "80", where the minute list ends at "60".
     */
    public static final String[] TICK_DEFAULT_VALUE = { "1", "3", "5", "10", "15", "30", "45", "80" };
    public String[] TICK_USER_VALUE = { "1", "3", "5", "10", "15", "30", "45", "80" };
    public String[] TICK_CURRENT_VALUE = { "1", "3", "5", "10", "15", "30", "45", "80" };
    public boolean[] TICK_DEFAULT_CHECK = { true, true, true, true, true, true, true, true };
    public boolean[] TICK_USER_CHECK = { true, true, true, true, true, true, true, true };
    public boolean[] TICK_CURRENT_CHECK = { true, true, true, true, true, true, true, true };

	/**
	 * Default, changed and current configs are three separate instances built in the constructor,
	 * so editing one does not edit the others.
	 */
	public MTSChartConfig mDefaultChartConfig=null; 	// mts chart 설정 값 기본값 저장...
	public MTSChartConfig mChangedChartConfig=null; 	// mts chart 설정 값 사용자 변경값 저장...
    public MTSChartConfig mCurrentChartConfig=null; 	// mts chart 설정 값 현재 사용중인 값 저장 (실제 사용하는 값)...
	
	public MTSChartLineConfig m_pLineConfig=null;
	
	// 라인차트 정보...
	// 기본정의된 색상/두께 정보
    public MTSChartLineConfig.MTSChartIndicatorLineWidth mDefaultChartLineWidthConfig=null;
    public MTSChartLineConfig.MTSChartIndicatorColor mDefaultChartLineColorConfig=null;
    // 사용자 저장 색상/두께 정보
    public MTSChartLineConfig.MTSChartIndicatorLineWidth mChangedChartLineWidthConfig=null;
    public MTSChartLineConfig.MTSChartIndicatorColor mChangedChartLineColorConfig=null;
    // 현재 사용중인 색상/두께 정보
    public MTSChartLineConfig.MTSChartIndicatorLineWidth mCurrentChartLineWidthConfig=null;
    public MTSChartLineConfig.MTSChartIndicatorColor mCurrentChartLineColorConfig=null;
	
    /**
     * _what selects the start-up work: 0 always rewrites the chart settings and stops there; 1
     * writes the indicator defaults only when the indicator flag is not already set; 2 does the
     * same as 1 but first writes the chart settings when "KEY_JISUCHART_CONFIG" is not set. Any
     * other value leaves preferences untouched.
     */
    public JisuChartConfig(Context _context, int _what) { // 0:차트설정값 저장, 1:지표설정 저장된 적 없으면 기본값 저장, 2:차트/지표설정 저장된 적 없으면 각각 저장
    	mDefaultChartConfig = new MTSChartConfig();
    	mChangedChartConfig = new MTSChartConfig();
        mCurrentChartConfig = new MTSChartConfig();
        
        // All keys in this class live in the "CONF_JISOOCHART" store. Changing that name leaves
        // earlier saved values unread, and the constructor then writes fresh ones.
        m_SharedPreference = App.getInstance().getSettingManager().getViewSharedPreference().getViewSharedPreference("CONF_JISOOCHART");
        
        m_pLineConfig = new MTSChartLineConfig();
        // 기본 색상/두께 정보... 
        mDefaultChartLineColorConfig = m_pLineConfig.GetColor();
        mCurrentChartLineColorConfig = m_pLineConfig.GetColor();
        mChangedChartLineColorConfig = m_pLineConfig.GetColor(); 
        
        // The same holds for line widths taken from GetLineWidth.
        mDefaultChartLineWidthConfig = m_pLineConfig.GetLineWidth();
        mChangedChartLineWidthConfig = m_pLineConfig.GetLineWidth();
        mCurrentChartLineWidthConfig = m_pLineConfig.GetLineWidth();
        
        if (_what == 0) {
			m_SharedPreference.getBoolean("KEY_JISUCHART_CONFIG");
			// 현재 차트설정값으로 저장함...
			saveChartConfigValue(); // 현재 저장값으로 저장...
			// Mode 0 returns here, so it never writes the indicator defaults even when none are
			// stored.
			return;
		} else if (_what == 1) {
			// The same flag is checked in modes 1 and 2, so both stop at the same point once
			// indicator settings exist.
			if (m_SharedPreference.getBoolean(KEY_PREF_JISUCHART_INDICATOR_SETTING)) {
				return;
			}
		} else if (_what == 2) {
			// This flag is a literal key, not one of the constants above. Renaming it here without
			// changing the writer would make every mode-2 construction rewrite the chart settings
			// again.
			if (!m_SharedPreference.getBoolean("KEY_JISUCHART_CONFIG")) {
				// 복원설정했는지 혹은 신규설치인지 알 수 없지만 현재 차트설정값으로 초기값을 저장함...
				saveChartConfigValue(); // 현재 저장값으로 저장...
			}
			if (m_SharedPreference.getBoolean(KEY_PREF_JISUCHART_INDICATOR_SETTING)) {
				return;
			}
		} else {
			return;
		}

		// Reached only for _what 1 or 2, and only when KEY_PREF_JISUCHART_INDICATOR_SETTING is not
		// set, so stored indicator choices are not overwritten on later constructions.
		saveIndicatorConfigValue();
	}
    
 // 차트설정 정보 Load from Preference...
 	public MTSChartConfig getChartConfig() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
 		int nValue = 0;
 		float fValue = (float) 0.0;

            // Each index 0..5 pairs with key MA1..MA6, so the arrays and keys must stay six long
            // and in the same order.
            MA_CURRENT_CHECK[0] = m_SharedPreference.getBoolean("KEY_JISUCHART_CONFIG_MA1_CHECK");
            MA_CURRENT_CHECK[1] = m_SharedPreference.getBoolean("KEY_JISUCHART_CONFIG_MA2_CHECK");
            MA_CURRENT_CHECK[2] = m_SharedPreference.getBoolean("KEY_JISUCHART_CONFIG_MA3_CHECK");
            MA_CURRENT_CHECK[3] = m_SharedPreference.getBoolean("KEY_JISUCHART_CONFIG_MA4_CHECK");
            MA_CURRENT_CHECK[4] = m_SharedPreference.getBoolean("KEY_JISUCHART_CONFIG_MA5_CHECK");
            MA_CURRENT_CHECK[5] = m_SharedPreference.getBoolean("KEY_JISUCHART_CONFIG_MA6_CHECK");

            mCurrentChartConfig.MA1_Period = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_MA1_VALUE");
            mCurrentChartConfig.MA2_Period = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_MA2_VALUE");
            mCurrentChartConfig.MA3_Period = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_MA3_VALUE");
            mCurrentChartConfig.MA4_Period = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_MA4_VALUE");
            mCurrentChartConfig.MA5_Period = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_MA5_VALUE");
            mCurrentChartConfig.MA6_Period = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_MA6_VALUE");

            // Hour, minute and tick each use eight slots, indices 0..7 pairing with keys 1..8.
            HOUR_CURRENT_CHECK[0] = m_SharedPreference.getBoolean("KEY_JISUCHART_CONFIG_HOUR1_CHECK");
            HOUR_CURRENT_CHECK[1] = m_SharedPreference.getBoolean("KEY_JISUCHART_CONFIG_HOUR2_CHECK");
            HOUR_CURRENT_CHECK[2] = m_SharedPreference.getBoolean("KEY_JISUCHART_CONFIG_HOUR3_CHECK");
            HOUR_CURRENT_CHECK[3] = m_SharedPreference.getBoolean("KEY_JISUCHART_CONFIG_HOUR4_CHECK");
            HOUR_CURRENT_CHECK[4] = m_SharedPreference.getBoolean("KEY_JISUCHART_CONFIG_HOUR5_CHECK");
            HOUR_CURRENT_CHECK[5] = m_SharedPreference.getBoolean("KEY_JISUCHART_CONFIG_HOUR6_CHECK");
            HOUR_CURRENT_CHECK[6] = m_SharedPreference.getBoolean("KEY_JISUCHART_CONFIG_HOUR7_CHECK");
            HOUR_CURRENT_CHECK[7] = m_SharedPreference.getBoolean("KEY_JISUCHART_CONFIG_HOUR8_CHECK");

            // Interval values are stored and read as strings, matching the String arrays, so the
            // store must hold them as strings and not as ints.
            HOUR_CURRENT_VALUE[0] = m_SharedPreference.getString("KEY_JISUCHART_CONFIG_HOUR1_VALUE");
            HOUR_CURRENT_VALUE[1] = m_SharedPreference.getString("KEY_JISUCHART_CONFIG_HOUR2_VALUE");
            HOUR_CURRENT_VALUE[2] = m_SharedPreference.getString("KEY_JISUCHART_CONFIG_HOUR3_VALUE");
            HOUR_CURRENT_VALUE[3] = m_SharedPreference.getString("KEY_JISUCHART_CONFIG_HOUR4_VALUE");
            HOUR_CURRENT_VALUE[4] = m_SharedPreference.getString("KEY_JISUCHART_CONFIG_HOUR5_VALUE");
            HOUR_CURRENT_VALUE[5] = m_SharedPreference.getString("KEY_JISUCHART_CONFIG_HOUR6_VALUE");
            HOUR_CURRENT_VALUE[6] = m_SharedPreference.getString("KEY_JISUCHART_CONFIG_HOUR7_VALUE");
            HOUR_CURRENT_VALUE[7] = m_SharedPreference.getString("KEY_JISUCHART_CONFIG_HOUR8_VALUE");

            MINUTE_CURRENT_CHECK[0] = m_SharedPreference.getBoolean("KEY_JISUCHART_CONFIG_MINUTE1_CHECK");
            MINUTE_CURRENT_CHECK[1] = m_SharedPreference.getBoolean("KEY_JISUCHART_CONFIG_MINUTE2_CHECK");
            MINUTE_CURRENT_CHECK[2] = m_SharedPreference.getBoolean("KEY_JISUCHART_CONFIG_MINUTE3_CHECK");
            MINUTE_CURRENT_CHECK[3] = m_SharedPreference.getBoolean("KEY_JISUCHART_CONFIG_MINUTE4_CHECK");
            MINUTE_CURRENT_CHECK[4] = m_SharedPreference.getBoolean("KEY_JISUCHART_CONFIG_MINUTE5_CHECK");
            MINUTE_CURRENT_CHECK[5] = m_SharedPreference.getBoolean("KEY_JISUCHART_CONFIG_MINUTE6_CHECK");
            MINUTE_CURRENT_CHECK[6] = m_SharedPreference.getBoolean("KEY_JISUCHART_CONFIG_MINUTE7_CHECK");
            MINUTE_CURRENT_CHECK[7] = m_SharedPreference.getBoolean("KEY_JISUCHART_CONFIG_MINUTE8_CHECK");

            MINUTE_CURRENT_VALUE[0] = m_SharedPreference.getString("KEY_JISUCHART_CONFIG_MINUTE1_VALUE");
            MINUTE_CURRENT_VALUE[1] = m_SharedPreference.getString("KEY_JISUCHART_CONFIG_MINUTE2_VALUE");
            MINUTE_CURRENT_VALUE[2] = m_SharedPreference.getString("KEY_JISUCHART_CONFIG_MINUTE3_VALUE");
            MINUTE_CURRENT_VALUE[3] = m_SharedPreference.getString("KEY_JISUCHART_CONFIG_MINUTE4_VALUE");
            MINUTE_CURRENT_VALUE[4] = m_SharedPreference.getString("KEY_JISUCHART_CONFIG_MINUTE5_VALUE");
            MINUTE_CURRENT_VALUE[5] = m_SharedPreference.getString("KEY_JISUCHART_CONFIG_MINUTE6_VALUE");
            MINUTE_CURRENT_VALUE[6] = m_SharedPreference.getString("KEY_JISUCHART_CONFIG_MINUTE7_VALUE");
            MINUTE_CURRENT_VALUE[7] = m_SharedPreference.getString("KEY_JISUCHART_CONFIG_MINUTE8_VALUE");

            TICK_CURRENT_CHECK[0] = m_SharedPreference.getBoolean("KEY_JISUCHART_CONFIG_TICK1_CHECK");
            TICK_CURRENT_CHECK[1] = m_SharedPreference.getBoolean("KEY_JISUCHART_CONFIG_TICK2_CHECK");
            TICK_CURRENT_CHECK[2] = m_SharedPreference.getBoolean("KEY_JISUCHART_CONFIG_TICK3_CHECK");
            TICK_CURRENT_CHECK[3] = m_SharedPreference.getBoolean("KEY_JISUCHART_CONFIG_TICK4_CHECK");
            TICK_CURRENT_CHECK[4] = m_SharedPreference.getBoolean("KEY_JISUCHART_CONFIG_TICK5_CHECK");
            TICK_CURRENT_CHECK[5] = m_SharedPreference.getBoolean("KEY_JISUCHART_CONFIG_TICK6_CHECK");
            // These two keys have the same text as KEY_PREF_JISUCHART_CHARTSETTING_TICK7_CHECK and
            // TICK8_CHECK. Changing one side without the other splits reads from writes.
            TICK_CURRENT_CHECK[6] = m_SharedPreference.getBoolean("KEY_JISUCHART_CONFIG_TICK7_CHECK");
            TICK_CURRENT_CHECK[7] = m_SharedPreference.getBoolean("KEY_JISUCHART_CONFIG_TICK8_CHECK");

            TICK_CURRENT_VALUE[0] = m_SharedPreference.getString("KEY_JISUCHART_CONFIG_TICK1_VALUE");
            TICK_CURRENT_VALUE[1] = m_SharedPreference.getString("KEY_JISUCHART_CONFIG_TICK2_VALUE");
            TICK_CURRENT_VALUE[2] = m_SharedPreference.getString("KEY_JISUCHART_CONFIG_TICK3_VALUE");
            TICK_CURRENT_VALUE[3] = m_SharedPreference.getString("KEY_JISUCHART_CONFIG_TICK4_VALUE");
            TICK_CURRENT_VALUE[4] = m_SharedPreference.getString("KEY_JISUCHART_CONFIG_TICK5_VALUE");
            TICK_CURRENT_VALUE[5] = m_SharedPreference.getString("KEY_JISUCHART_CONFIG_TICK6_VALUE");
            // Same as above for KEY_PREF_JISUCHART_CHARTSETTING_TICK7_VALUE and TICK8_VALUE.
            TICK_CURRENT_VALUE[6] = m_SharedPreference.getString("KEY_JISUCHART_CONFIG_TICK7_VALUE");
            TICK_CURRENT_VALUE[7] = m_SharedPreference.getString("KEY_JISUCHART_CONFIG_TICK8_VALUE");

 			// Integer periods here only turn an exact 0 into 1, so a stored negative value passes
 			// through unchanged.
 			nValue = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_BB_PERIOD");
 			if (nValue == 0) {
 				nValue = 1;
 			}
 			mCurrentChartConfig.BollingerBand_Period = nValue;
 			
 			fValue = m_SharedPreference.getFloat("KEY_JISUCHART_CONFIG_BB_RATE_FO");
 			if (fValue == 0) {
 				fValue = 0;
 			}
 			mCurrentChartConfig.BollingerBand_Rate = fValue;	
 			nValue = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_PB_BC");
 			if (nValue == 0) {
 				nValue = 1;
 			}
 			mCurrentChartConfig.PriceVolume_BlockCount = nValue;
 			
 			nValue = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_ICHMOKU_SHORT");
 			if (nValue == 0) {
 				nValue = 1;
 			}
 			mCurrentChartConfig.Ichmoku_Short_Period = nValue;	
 			nValue = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_ICHMOKU_MID");
 			if (nValue == 0) {
 				nValue = 1;
 			}
 			mCurrentChartConfig.Ichmoku_Mid_Period = nValue;	
 			nValue = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_ICHMOKU_LONG");
 			if (nValue == 0) {
 				nValue = 1;
 			}
 			mCurrentChartConfig.Ichmoku_Long_Period = nValue;	
 			
 			nValue = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_ENV_PERIOD");
 			if (nValue == 0) {
 				nValue = 1;
 			}
 			mCurrentChartConfig.Envelope_Period = nValue;	
 			fValue = m_SharedPreference.getFloat("KEY_JISUCHART_CONFIG_ENV_PERCENT_FO");
 			// A zero envelope percent becomes 1, unlike the Bollinger rate above, which keeps a
 			// stored 0.
 			if (fValue == 0) {
 				fValue = 1;
 			}
 			mCurrentChartConfig.Envelope_Percent = fValue;	
 			
 			nValue = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_MACD_SHORT");
 			if (nValue == 0) {
 				nValue = 1;
 			}
 			mCurrentChartConfig.MACD_Short_Period = nValue;	
 			nValue = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_MACD_LONG");
 			// The MACD long period is kept at 2 or more, so 0, 1 and negatives all become 2. The
 			// short period below only replaces 0 with 1.
 			if (nValue < 2) {
 				nValue = 2;
 			}
 			mCurrentChartConfig.MACD_Long_Period = nValue;	
 			nValue = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_MACD_SIGNAL");
 			if (nValue == 0) {
 				nValue = 1;
 			}
 			mCurrentChartConfig.MACD_Signal = nValue;	
 			
 			nValue = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_SS_F");
 			// The slow stochastic F period is kept at 3 or more, so any lower stored value,
 			// including a negative one, becomes 3.
 			if (nValue < 3) {
 				nValue = 3;
 			}
 			mCurrentChartConfig.StochasticsSlow_F_Period = nValue;	
 			nValue = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_SS_K");
 			if (nValue == 0) {
 				nValue = 1;
 			}
 			mCurrentChartConfig.StochasticsSlow_K_Period = nValue;	
 			nValue = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_SS_D");
 			if (nValue == 0) {
 				nValue = 1;
 			}
 			mCurrentChartConfig.StochasticsSlow_D_Period = nValue;	
 			
 			nValue = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_RSI_PERIOD");
 			if (nValue == 0) {
 				nValue = 1;
 			}
 			mCurrentChartConfig.RSI_Period = nValue;	
 			
 			nValue = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_ER_P1");
 			if (nValue == 0) {
 				nValue = 1;
 			}
 			mCurrentChartConfig.EstrangementRatio1_Period = nValue;	
 			nValue = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_ER_P2");
 			if (nValue == 0) {
 				nValue = 1;
 			}
 			mCurrentChartConfig.EstrangementRatio2_Period = nValue;	
 			nValue = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_ER_P3");
 			if (nValue == 0) {
 				nValue = 1;
 			}
 			mCurrentChartConfig.EstrangementRatio3_Period = nValue;
 			
 			//chartsetting sync...
 	        setSyncChartConfigValue();
 		
 		return mCurrentChartConfig;
 	}
}
