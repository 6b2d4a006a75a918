package kr.co.prilevio.kiwoomherosd.view.sise.chart;

import android.graphics.Color;

import privovik.chart.MTSChartConfig;
import privovik.chart.MTSChartLineConfig;
import unnamed.PreferenceStore;

// Default and user-changed chart settings for the composite chart,
// and the routine that writes them to shared preferences.
public class JonghapChartConfig {
	/**
	 * The store backing saveChartConfigValue. It is null until assigned, and the save dereferences
	 * it at once.
	 */
	public PreferenceStore m_SharedPreference									= null;

	/**
	 * Six user MA check flags, one per MA line, indexed 0 to 5.
	 */
	public boolean[]	MA_USER_CHECK				= {true, true, true, true, true, true};
	/**
	 * Eight hour slots, held as strings, that are written when a user save happens.
	 */
	public String[]		HOUR_USER_VALUE				= {"1", "2", "3", "4", "5", "6", "7", "8"};
	public boolean[]	HOUR_USER_CHECK				= {true, true, true, true, true, true, true, true};
	public String[]		MINUTE_USER_VALUE			= {"1", "3", "5", "10", "15", "30", "45", "60"};
	public boolean[]	MINUTE_USER_CHECK			= {true, true, true, true, true, true, true, true};
	public String[]		TICK_USER_VALUE				= {"1", "3", "5", "10", "15", "30", "45", "80"};
	public boolean[]	TICK_USER_CHECK				= {true, true, true, true, true, true, true, true};


	/**
	 * Instance defaults for the hour checks. Slots 3, 5, 6 and 7 start unchecked on first run.
	 */
	public boolean[]	HOUR_DEFAULT_CHECK			= {true, true, false, true, false, false, false, true};
	public boolean[]	MINUTE_DEFAULT_CHECK		= {true, true, true, true, true, true, true, true};
	public boolean[]	TICK_DEFAULT_CHECK			= {true, true, true, true, true, true, true, true};


	/**
	 * Static default slot values. These match the initial user arrays, so a first-run save and an
	 * unchanged user save store the same slot values.
	 */
	public static final String[]	HOUR_DEFAULT_VALUE		= {"1",  "2",  "3",  "4",  "5",  "6",  "7",  "8"             };
	public static final String[]	MINUTE_DEFAULT_VALUE	= {"1",  "3",  "5",  "10", "15", "30", "45", "60"            };
	public static final String[]	TICK_DEFAULT_VALUE		= {"1",  "3",  "5",  "10", "15", "30", "45", "80"            };
	/**
	 * One entry per MA line. Only the sixth line is off by default.
	 */
	public static final boolean[]	MA_DEFAULT_CHECK		= {true, true, true, true, true, false                       };

	// 차트 설정 변수
	public MTSChartConfig			mDefaultChartConfig     = null;
	/**
	 * The config saved on every call after the first. It is separate from mDefaultChartConfig, and
	 * the save clamps its fields in place.
	 */
	public MTSChartConfig			mChangedChartConfig		= null;

	/**
	 * Default line colors and widths read on the first save. Zero entries are filled in on the
	 * object as they are saved.
	 */
	public MTSChartLineConfig.MTSChartIndicatorColor	mDefaultChartLineColorConfig  = null;
	public MTSChartLineConfig.MTSChartIndicatorLineWidth mDefaultChartLineWidthConfig = null;

	/**
	 * Changed line colors and widths saved on later calls. They must be non-null once the flag is
	 * set.
	 */
	public MTSChartLineConfig.MTSChartIndicatorColor	mChangedChartLineColorConfig	= null;
	public MTSChartLineConfig.MTSChartIndicatorLineWidth mChangedChartLineWidthConfig= null;


	public void saveChartConfigValue() {
		// Branch on whether defaults were ever stored. The first call writes the defaults and sets
		// the flag, so every later call takes the else branch and writes the user arrays and
		// mChangedChartConfig instead. m_SharedPreference must be set before this runs, and so
		// must the default config objects on the first call and the changed ones on later calls.
		if (m_SharedPreference.getBoolean("KEY_FXCHART_CONFIG") == false) {
			m_SharedPreference.putBoolean("KEY_FXCHART_CONFIG"					, true);
			// The user-change flag starts false so that readers can tell the stored set came from
			// defaults, not from edits.
			m_SharedPreference.putBoolean("KEY_CHART_CONFIG_USER_CHANGE"       , false);
			// The MA default checks come from a static array where the sixth entry is false, so
			// the sixth line starts unchecked on first run.
			m_SharedPreference.putBoolean("KEY_CHART_CONFIG_MA1_CHECK"			, MA_DEFAULT_CHECK[0]);
			m_SharedPreference.putBoolean("KEY_CHART_CONFIG_MA2_CHECK"			, MA_DEFAULT_CHECK[1]);
			m_SharedPreference.putBoolean("KEY_CHART_CONFIG_MA3_CHECK"			, MA_DEFAULT_CHECK[2]);
			m_SharedPreference.putBoolean("KEY_CHART_CONFIG_MA4_CHECK"			, MA_DEFAULT_CHECK[3]);
			m_SharedPreference.putBoolean("KEY_CHART_CONFIG_MA5_CHECK"			, MA_DEFAULT_CHECK[4]);
			m_SharedPreference.putBoolean("KEY_CHART_CONFIG_MA6_CHECK"			, MA_DEFAULT_CHECK[5]);

			// MA periods are written with no zero check, unlike the indicator periods further
			// down, so a zero period is stored as it is.
			m_SharedPreference.putInt("KEY_CHART_CONFIG_MA1_VALUE"				, mDefaultChartConfig.MA1_Period);
			m_SharedPreference.putInt("KEY_CHART_CONFIG_MA2_VALUE"				, mDefaultChartConfig.MA2_Period);
			m_SharedPreference.putInt("KEY_CHART_CONFIG_MA3_VALUE"				, mDefaultChartConfig.MA3_Period);
			m_SharedPreference.putInt("KEY_CHART_CONFIG_MA4_VALUE"				, mDefaultChartConfig.MA4_Period);
			m_SharedPreference.putInt("KEY_CHART_CONFIG_MA5_VALUE"				, mDefaultChartConfig.MA5_Period);
			m_SharedPreference.putInt("KEY_CHART_CONFIG_MA6_VALUE"				, mDefaultChartConfig.MA6_Period);

			// Eight hour slots are written by index 0 to 7. Each CHECK array and its VALUE array
			// must have at least eight entries, or this throws ArrayIndexOutOfBoundsException.
			m_SharedPreference.putBoolean("KEY_FXCHART_CONFIG_HOUR1_CHECK"		, HOUR_DEFAULT_CHECK[0]);
			m_SharedPreference.putBoolean("KEY_FXCHART_CONFIG_HOUR2_CHECK"		, HOUR_DEFAULT_CHECK[1]);
			m_SharedPreference.putBoolean("KEY_FXCHART_CONFIG_HOUR3_CHECK"		, HOUR_DEFAULT_CHECK[2]);
			m_SharedPreference.putBoolean("KEY_FXCHART_CONFIG_HOUR4_CHECK"		, HOUR_DEFAULT_CHECK[3]);
			m_SharedPreference.putBoolean("KEY_FXCHART_CONFIG_HOUR5_CHECK"		, HOUR_DEFAULT_CHECK[4]);
			m_SharedPreference.putBoolean("KEY_FXCHART_CONFIG_HOUR6_CHECK"		, HOUR_DEFAULT_CHECK[5]);
			m_SharedPreference.putBoolean("KEY_FXCHART_CONFIG_HOUR7_CHECK"		, HOUR_DEFAULT_CHECK[6]);
			m_SharedPreference.putBoolean("KEY_FXCHART_CONFIG_HOUR8_CHECK"		, HOUR_DEFAULT_CHECK[7]);

			// Slot values are stored as strings, not ints, so readers must parse them.
			m_SharedPreference.putString("KEY_FXCHART_CONFIG_HOUR1_VALUE"		, HOUR_DEFAULT_VALUE[0]);
			m_SharedPreference.putString("KEY_FXCHART_CONFIG_HOUR2_VALUE"		, HOUR_DEFAULT_VALUE[1]);
			m_SharedPreference.putString("KEY_FXCHART_CONFIG_HOUR3_VALUE"		, HOUR_DEFAULT_VALUE[2]);
			m_SharedPreference.putString("KEY_FXCHART_CONFIG_HOUR4_VALUE"		, HOUR_DEFAULT_VALUE[3]);
			m_SharedPreference.putString("KEY_FXCHART_CONFIG_HOUR5_VALUE"		, HOUR_DEFAULT_VALUE[4]);
			m_SharedPreference.putString("KEY_FXCHART_CONFIG_HOUR6_VALUE"		, HOUR_DEFAULT_VALUE[5]);
			m_SharedPreference.putString("KEY_FXCHART_CONFIG_HOUR7_VALUE"		, HOUR_DEFAULT_VALUE[6]);
			m_SharedPreference.putString("KEY_FXCHART_CONFIG_HOUR8_VALUE"		, HOUR_DEFAULT_VALUE[7]);

			m_SharedPreference.putBoolean("KEY_FXCHART_CONFIG_MINUTE1_CHECK"	, MINUTE_DEFAULT_CHECK[0]);
			m_SharedPreference.putBoolean("KEY_FXCHART_CONFIG_MINUTE2_CHECK"	, MINUTE_DEFAULT_CHECK[1]);
			m_SharedPreference.putBoolean("KEY_FXCHART_CONFIG_MINUTE3_CHECK"	, MINUTE_DEFAULT_CHECK[2]);
			m_SharedPreference.putBoolean("KEY_FXCHART_CONFIG_MINUTE4_CHECK"	, MINUTE_DEFAULT_CHECK[3]);
			m_SharedPreference.putBoolean("KEY_FXCHART_CONFIG_MINUTE5_CHECK"	, MINUTE_DEFAULT_CHECK[4]);
			m_SharedPreference.putBoolean("KEY_FXCHART_CONFIG_MINUTE6_CHECK"	, MINUTE_DEFAULT_CHECK[5]);
			m_SharedPreference.putBoolean("KEY_FXCHART_CONFIG_MINUTE7_CHECK"	, MINUTE_DEFAULT_CHECK[6]);
			m_SharedPreference.putBoolean("KEY_FXCHART_CONFIG_MINUTE8_CHECK"	, MINUTE_DEFAULT_CHECK[7]);

			m_SharedPreference.putString("KEY_FXCHART_CONFIG_MINUTE1_VALUE"	, MINUTE_DEFAULT_VALUE[0]);
			m_SharedPreference.putString("KEY_FXCHART_CONFIG_MINUTE2_VALUE"	, MINUTE_DEFAULT_VALUE[1]);
			m_SharedPreference.putString("KEY_FXCHART_CONFIG_MINUTE3_VALUE"	, MINUTE_DEFAULT_VALUE[2]);
			m_SharedPreference.putString("KEY_FXCHART_CONFIG_MINUTE4_VALUE"	, MINUTE_DEFAULT_VALUE[3]);
			m_SharedPreference.putString("KEY_FXCHART_CONFIG_MINUTE5_VALUE"	, MINUTE_DEFAULT_VALUE[4]);
			m_SharedPreference.putString("KEY_FXCHART_CONFIG_MINUTE6_VALUE"	, MINUTE_DEFAULT_VALUE[5]);
			m_SharedPreference.putString("KEY_FXCHART_CONFIG_MINUTE7_VALUE"	, MINUTE_DEFAULT_VALUE[6]);
			m_SharedPreference.putString("KEY_FXCHART_CONFIG_MINUTE8_VALUE"	, MINUTE_DEFAULT_VALUE[7]);

			m_SharedPreference.putBoolean("KEY_FXCHART_CONFIG_TICK1_CHECK"	, TICK_DEFAULT_CHECK[0]);
			m_SharedPreference.putBoolean("KEY_FXCHART_CONFIG_TICK2_CHECK"	, TICK_DEFAULT_CHECK[1]);
			m_SharedPreference.putBoolean("KEY_FXCHART_CONFIG_TICK3_CHECK"	, TICK_DEFAULT_CHECK[2]);
			m_SharedPreference.putBoolean("KEY_FXCHART_CONFIG_TICK4_CHECK"	, TICK_DEFAULT_CHECK[3]);
			m_SharedPreference.putBoolean("KEY_FXCHART_CONFIG_TICK5_CHECK"	, TICK_DEFAULT_CHECK[4]);
			m_SharedPreference.putBoolean("KEY_FXCHART_CONFIG_TICK6_CHECK"	, TICK_DEFAULT_CHECK[5]);
			m_SharedPreference.putBoolean("KEY_FXCHART_CONFIG_TICK7_CHECK"	, TICK_DEFAULT_CHECK[6]);
			m_SharedPreference.putBoolean("KEY_FXCHART_CONFIG_TICK8_CHECK"	, TICK_DEFAULT_CHECK[7]);

			m_SharedPreference.putString("KEY_FXCHART_CONFIG_TICK1_VALUE"	, TICK_DEFAULT_VALUE[0]);
			m_SharedPreference.putString("KEY_FXCHART_CONFIG_TICK2_VALUE"	, TICK_DEFAULT_VALUE[1]);
			m_SharedPreference.putString("KEY_FXCHART_CONFIG_TICK3_VALUE"	, TICK_DEFAULT_VALUE[2]);
			m_SharedPreference.putString("KEY_FXCHART_CONFIG_TICK4_VALUE"	, TICK_DEFAULT_VALUE[3]);
			m_SharedPreference.putString("KEY_FXCHART_CONFIG_TICK5_VALUE"	, TICK_DEFAULT_VALUE[4]);
			m_SharedPreference.putString("KEY_FXCHART_CONFIG_TICK6_VALUE"	, TICK_DEFAULT_VALUE[5]);
			m_SharedPreference.putString("KEY_FXCHART_CONFIG_TICK7_VALUE"	, TICK_DEFAULT_VALUE[6]);
			m_SharedPreference.putString("KEY_FXCHART_CONFIG_TICK8_VALUE"	, TICK_DEFAULT_VALUE[7]);

			// Each zero guard rewrites the field on the config object itself, not just the stored
			// value. After the first save, mDefaultChartConfig holds the clamped value, for
			// example a BollingerBand_Period of 0 becomes 1.
			if( mDefaultChartConfig.BollingerBand_Period == 0) mDefaultChartConfig.BollingerBand_Period = 1;
			m_SharedPreference.putInt("KEY_FXCHART_CONFIG_BB_PERIOD"			, mDefaultChartConfig.BollingerBand_Period);	// 볼린저밴드 기간
			if( mDefaultChartConfig.BollingerBand_Rate == 0) mDefaultChartConfig.BollingerBand_Rate = 1;
			// The rate is stored as a float under the _F key. Only an exact 0 is replaced with 1.
			m_SharedPreference.putFloat("KEY_FXCHART_CONFIG_BB_RATE_F"		, mDefaultChartConfig.BollingerBand_Rate);		// 폭 (Xx)

			if( mDefaultChartConfig.PriceVolume_BlockCount == 0) mDefaultChartConfig.PriceVolume_BlockCount = 1;
			m_SharedPreference.putInt("KEY_FXCHART_CONFIG_PB_BC"			, mDefaultChartConfig.PriceVolume_BlockCount);	// 분할 단가 개수 (Xx)

			if( mDefaultChartConfig.Ichmoku_Short_Period == 0) mDefaultChartConfig.Ichmoku_Short_Period = 1;
			m_SharedPreference.putInt("KEY_FXCHART_CONFIG_ICHMOKU_SHORT"	, mDefaultChartConfig.Ichmoku_Short_Period);	// 전환기간(nD)
			if( mDefaultChartConfig.Ichmoku_Mid_Period == 0) mDefaultChartConfig.Ichmoku_Mid_Period = 1;
			m_SharedPreference.putInt("KEY_FXCHART_CONFIG_ICHMOKU_MID"	, mDefaultChartConfig.Ichmoku_Mid_Period);		// 기준기간(nD)
			if( mDefaultChartConfig.Ichmoku_Long_Period == 0) mDefaultChartConfig.Ichmoku_Long_Period = 1;
			m_SharedPreference.putInt("KEY_FXCHART_CONFIG_ICHMOKU_LONG"	, mDefaultChartConfig.Ichmoku_Long_Period);		// 시작기간(nD)

			if( mDefaultChartConfig.Envelope_Period == 0) mDefaultChartConfig.Envelope_Period = 1;
			m_SharedPreference.putInt("KEY_FXCHART_CONFIG_ENV_PERIOD"		, mDefaultChartConfig.Envelope_Period);
			// The envelope percent is stored as a float. Only an exact 0 is replaced with 1.
			if( mDefaultChartConfig.Envelope_Percent == 0) mDefaultChartConfig.Envelope_Percent = 1;
			m_SharedPreference.putFloat("KEY_FXCHART_CONFIG_ENV_PERCENT_F"		, mDefaultChartConfig.Envelope_Percent);// 폭(Xx)



			// MACD
			if( mDefaultChartConfig.MACD_Short_Period == 0) mDefaultChartConfig.MACD_Short_Period = 1;
			// Only an exact zero is replaced here. Negative periods pass through unchanged and are
			// stored as they are.
			m_SharedPreference.putInt("KEY_FXCHART_CONFIG_MACD_SHORT", mDefaultChartConfig.MACD_Short_Period);

			// MACD long period has a floor of 2, not 1, and any value below 2, including
			// negatives, is raised. For example 0 or 1 becomes 2, while 26 stays 26.
			if( mDefaultChartConfig.MACD_Long_Period < 2) mDefaultChartConfig.MACD_Long_Period = 2;
			m_SharedPreference.putInt("KEY_FXCHART_CONFIG_MACD_LONG", mDefaultChartConfig.MACD_Long_Period);
			if( mDefaultChartConfig.MACD_Signal == 0) mDefaultChartConfig.MACD_Signal = 1;
			m_SharedPreference.putInt("KEY_FXCHART_CONFIG_MACD_SIGNAL", mDefaultChartConfig.MACD_Signal);

			// Stochastics Slow
			if( mDefaultChartConfig.StochasticsSlow_F_Period < 3) mDefaultChartConfig.StochasticsSlow_F_Period = 3;
			m_SharedPreference.putInt("KEY_FXCHART_CONFIG_SS_F", mDefaultChartConfig.StochasticsSlow_F_Period);
			if( mDefaultChartConfig.StochasticsSlow_K_Period == 0) mDefaultChartConfig.StochasticsSlow_K_Period = 1;
			m_SharedPreference.putInt("KEY_FXCHART_CONFIG_SS_K", mDefaultChartConfig.StochasticsSlow_K_Period);
			if( mDefaultChartConfig.StochasticsSlow_D_Period == 0) mDefaultChartConfig.StochasticsSlow_D_Period = 1;
			m_SharedPreference.putInt("KEY_FXCHART_CONFIG_SS_D", mDefaultChartConfig.StochasticsSlow_D_Period);

			// RSI
			if( mDefaultChartConfig.RSI_Period == 0) mDefaultChartConfig.RSI_Period = 1;
			m_SharedPreference.putInt("KEY_FXCHART_CONFIG_RSI_PERIOD", mDefaultChartConfig.RSI_Period);

			// ER
			if( mDefaultChartConfig.EstrangementRatio1_Period == 0) mDefaultChartConfig.EstrangementRatio1_Period = 1;
			m_SharedPreference.putInt("KEY_FXCHART_CONFIG_ER_P1", mDefaultChartConfig.EstrangementRatio1_Period);
			if( mDefaultChartConfig.EstrangementRatio2_Period == 0) mDefaultChartConfig.EstrangementRatio2_Period = 1;
			m_SharedPreference.putInt("KEY_FXCHART_CONFIG_ER_P2", mDefaultChartConfig.EstrangementRatio2_Period);
			if( mDefaultChartConfig.EstrangementRatio3_Period == 0) mDefaultChartConfig.EstrangementRatio3_Period = 1;
			m_SharedPreference.putInt("KEY_FXCHART_CONFIG_ER_P3", mDefaultChartConfig.EstrangementRatio3_Period);

			// RCI
			m_SharedPreference.putInt("KEY_FXCHART_CONFIG_RCI_P1", mDefaultChartConfig.RCI1_Period);
			m_SharedPreference.putInt("KEY_FXCHART_CONFIG_RCI_P2", mDefaultChartConfig.RCI2_Period);
			m_SharedPreference.putInt("KEY_FXCHART_CONFIG_RCI_P3", mDefaultChartConfig.RCI3_Period);
			m_SharedPreference.putInt("KEY_FXCHART_CONFIG_RCI_P4", mDefaultChartConfig.RCI4_Period);
			// CMO
			m_SharedPreference.putInt("KEY_FXCHART_CONFIG_CMO_P", mDefaultChartConfig.CMO_Period);
			m_SharedPreference.putInt("KEY_FXCHART_CONFIG_CMO_AP", mDefaultChartConfig.CMO_Avg_Period);

			// A stored color of 0 is fully transparent black, so 0 is treated as unset and
			// replaced with an opaque default (alpha 255). A user who picks that exact value gets
			// the default back.
			if( mDefaultChartLineColorConfig.s_crLineMA[0]  == 0) mDefaultChartLineColorConfig.s_crLineMA[0] = Color.argb(255, 255, 127, 0);
			m_SharedPreference.putInt("KEY_FXCHART_CONFIG_MA1_LINECOLOR", mDefaultChartLineColorConfig.s_crLineMA[0]);

			if( mDefaultChartLineColorConfig.s_crLineMA[1]  == 0) mDefaultChartLineColorConfig.s_crLineMA[1] = Color.argb(255, 0, 255, 0);
			m_SharedPreference.putInt("KEY_FXCHART_CONFIG_MA2_LINECOLOR", mDefaultChartLineColorConfig.s_crLineMA[1]);

			if( mDefaultChartLineColorConfig.s_crLineMA[2]  == 0) mDefaultChartLineColorConfig.s_crLineMA[2] = Color.argb(255, 0, 255, 255);
			m_SharedPreference.putInt("KEY_FXCHART_CONFIG_MA3_LINECOLOR", mDefaultChartLineColorConfig.s_crLineMA[2]);

			if( mDefaultChartLineColorConfig.s_crLineMA[3]  == 0) mDefaultChartLineColorConfig.s_crLineMA[3] = Color.argb(255, 219, 27, 180);
			m_SharedPreference.putInt("KEY_FXCHART_CONFIG_MA4_LINECOLOR", mDefaultChartLineColorConfig.s_crLineMA[3]);

			if( mDefaultChartLineColorConfig.s_crLineMA[4]  == 0) mDefaultChartLineColorConfig.s_crLineMA[4] = Color.argb(255, 12, 155, 58);
			m_SharedPreference.putInt("KEY_FXCHART_CONFIG_MA5_LINECOLOR", mDefaultChartLineColorConfig.s_crLineMA[4]);

			if( mDefaultChartLineColorConfig.s_crLineMA[5]  == 0) mDefaultChartLineColorConfig.s_crLineMA[5] = Color.argb(255, 10, 165, 206);
			m_SharedPreference.putInt("KEY_FXCHART_CONFIG_MA6_LINECOLOR", mDefaultChartLineColorConfig.s_crLineMA[5]);


			if( mDefaultChartLineColorConfig.s_crLineBollingerBandMiddle == 0) mDefaultChartLineColorConfig.s_crLineBollingerBandMiddle = Color.argb(255, 213, 10, 231);
			m_SharedPreference.putInt("KEY_FXCHART_CONFIG_BB_MIDDLE_LINECOLOR", mDefaultChartLineColorConfig.s_crLineBollingerBandMiddle);

			if( mDefaultChartLineColorConfig.s_crLineBollingerBandUpper == 0) mDefaultChartLineColorConfig.s_crLineBollingerBandUpper = Color.argb(255, 233, 0, 0);
			m_SharedPreference.putInt("KEY_FXCHART_CONFIG_BB_UPPER_LINECOLOR", mDefaultChartLineColorConfig.s_crLineBollingerBandUpper);

			if( mDefaultChartLineColorConfig.s_crLineBollingerBandLower == 0) mDefaultChartLineColorConfig.s_crLineBollingerBandLower = Color.argb(255, 12, 170, 189);
			m_SharedPreference.putInt("KEY_FXCHART_CONFIG_BB_LOWER_LINECOLOR", mDefaultChartLineColorConfig.s_crLineBollingerBandLower);


			//////////////////////////////////////////////////////////////////////////////////////////////////////////////////
			//IchmokuConfig
			if( mDefaultChartLineColorConfig.s_crLineIchmokuConversionLine == 0) mDefaultChartLineColorConfig.s_crLineIchmokuConversionLine = Color.argb(255, 10, 154, 132);
			// The key spelling here is shared with the else branch and with readers, so renaming
			// it in one place orphans the stored color.
			m_SharedPreference.putInt("KEY_FXCHART_CONFIG_ICHMOKU_ONVERSIONLINE_LINECOLOR", mDefaultChartLineColorConfig.s_crLineIchmokuConversionLine);

			if( mDefaultChartLineColorConfig.s_crLineIchmokuBaseLine == 0) mDefaultChartLineColorConfig.s_crLineIchmokuBaseLine = Color.argb(255, 120, 120, 120);
			m_SharedPreference.putInt("KEY_FXCHART_CONFIG_ICHMOKU_BASELINE_LINECOLOR", mDefaultChartLineColorConfig.s_crLineIchmokuBaseLine);

			if( mDefaultChartLineColorConfig.s_crLineIchmokuLaggingSpan == 0) mDefaultChartLineColorConfig.s_crLineIchmokuLaggingSpan = Color.argb(255, 167, 31, 223);
			m_SharedPreference.putInt("KEY_FXCHART_CONFIG_ICHMOKU_LAGGINGSPAN_LINECOLOR", mDefaultChartLineColorConfig.s_crLineIchmokuLaggingSpan);

			if( mDefaultChartLineColorConfig.s_crLineIchmokuLeadingSpan1 == 0) mDefaultChartLineColorConfig.s_crLineIchmokuLeadingSpan1 = Color.argb(255, 247, 162, 106);
			m_SharedPreference.putInt("KEY_FXCHART_CONFIG_ICHMOKU_LEADINGSPAN1_LINECOLOR", mDefaultChartLineColorConfig.s_crLineIchmokuLeadingSpan1);

			if( mDefaultChartLineColorConfig.s_crLineIchmokuLeadingSpan2 == 0) mDefaultChartLineColorConfig.s_crLineIchmokuLeadingSpan2 = Color.argb(255, 106, 139, 239);
			m_SharedPreference.putInt("KEY_FXCHART_CONFIG_ICHMOKU_LEADINGSPAN2_LINECOLOR", mDefaultChartLineColorConfig.s_crLineIchmokuLeadingSpan2);

			if( mDefaultChartLineColorConfig.s_crLineEnvelopeMA == 0) mDefaultChartLineColorConfig.s_crLineEnvelopeMA = Color.argb(255, 213, 10, 231);
			m_SharedPreference.putInt("KEY_FXCHART_CONFIG_ENV_MA_LINECOLOR", mDefaultChartLineColorConfig.s_crLineEnvelopeMA);

			if( mDefaultChartLineColorConfig.s_crLineEnvelopeUpper == 0) mDefaultChartLineColorConfig.s_crLineEnvelopeUpper = Color.argb(255, 233, 0, 0);
			m_SharedPreference.putInt("KEY_FXCHART_CONFIG_ENV_UPPER_LINECOLOR", mDefaultChartLineColorConfig.s_crLineEnvelopeUpper);

			if( mDefaultChartLineColorConfig.s_crLineEnvelopeLower == 0) mDefaultChartLineColorConfig.s_crLineEnvelopeLower = Color.argb(255, 12, 170, 189);
			m_SharedPreference.putInt("KEY_FXCHART_CONFIG_ENV_LOWER_LINECOLOR", mDefaultChartLineColorConfig.s_crLineEnvelopeLower);
			//////////////////////////////////////////////////////////////////////////////////////////////////////////////

			//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
			// linewidth
			if( mDefaultChartLineWidthConfig.s_fLineMA[0]  == 0) mDefaultChartLineWidthConfig.s_fLineMA[0] = 1.0f;
			m_SharedPreference.putFloat("KEY_FXCHART_CONFIG_MA1_LINEWIDTH", mDefaultChartLineWidthConfig.s_fLineMA[0]);

			if( mDefaultChartLineWidthConfig.s_fLineMA[1]  == 0) mDefaultChartLineWidthConfig.s_fLineMA[1] = 1.0f;
			m_SharedPreference.putFloat("KEY_FXCHART_CONFIG_MA2_LINEWIDTH", mDefaultChartLineWidthConfig.s_fLineMA[1]);

			if( mDefaultChartLineWidthConfig.s_fLineMA[2]  == 0) mDefaultChartLineWidthConfig.s_fLineMA[2] = 1.0f;
			m_SharedPreference.putFloat("KEY_FXCHART_CONFIG_MA3_LINEWIDTH", mDefaultChartLineWidthConfig.s_fLineMA[2]);

			if( mDefaultChartLineWidthConfig.s_fLineMA[3]  == 0) mDefaultChartLineWidthConfig.s_fLineMA[3] = 1.0f;
			m_SharedPreference.putFloat("KEY_FXCHART_CONFIG_MA4_LINEWIDTH", mDefaultChartLineWidthConfig.s_fLineMA[3]);

			if( mDefaultChartLineWidthConfig.s_fLineMA[4]  == 0) mDefaultChartLineWidthConfig.s_fLineMA[4] = 1.0f;
			m_SharedPreference.putFloat("KEY_FXCHART_CONFIG_MA5_LINEWIDTH", mDefaultChartLineWidthConfig.s_fLineMA[4]);

			if( mDefaultChartLineWidthConfig.s_fLineMA[5]  == 0) mDefaultChartLineWidthConfig.s_fLineMA[5] = 1.0f;
			m_SharedPreference.putFloat("KEY_FXCHART_CONFIG_MA6_LINEWIDTH", mDefaultChartLineWidthConfig.s_fLineMA[5]);



			// Bollinger band lines default to 1.5f, thicker than the 1.0f used for the
			// moving-average lines.
			if( mDefaultChartLineWidthConfig.s_fLineBollingerBandMiddle == 0) mDefaultChartLineWidthConfig.s_fLineBollingerBandMiddle = 1.5f;
			m_SharedPreference.putFloat("KEY_FXCHART_CONFIG_BB_MIDDLE_LINEWIDTH", mDefaultChartLineWidthConfig.s_fLineBollingerBandMiddle);

			if( mDefaultChartLineWidthConfig.s_fLineBollingerBandUpper == 0) mDefaultChartLineWidthConfig.s_fLineBollingerBandUpper = 1.5f;
			// This key name must stay exactly as written. The else branch uses the same spelling,
			// and readers must match it character for character, or this width is lost.
			m_SharedPreference.putFloat("KEY_FXCHART_CONFIG_BB_UPPER_LINEWIDTHR", mDefaultChartLineWidthConfig.s_fLineBollingerBandUpper);

			if( mDefaultChartLineWidthConfig.s_fLineBollingerBandLower == 0) mDefaultChartLineWidthConfig.s_fLineBollingerBandLower = 1.5f;
			m_SharedPreference.putFloat("KEY_FXCHART_CONFIG_BB_LOWER_LINEWIDTH", mDefaultChartLineWidthConfig.s_fLineBollingerBandLower);

			//ichmoku
			if( mDefaultChartLineWidthConfig.s_fLineIchmokuConversionLine == 0) mDefaultChartLineWidthConfig.s_fLineIchmokuConversionLine = 1.0f;
			m_SharedPreference.putFloat("KEY_FXCHART_CONFIG_ICHMOKU_ONVERSIONLINE_LINEWIDTH", mDefaultChartLineWidthConfig.s_fLineIchmokuConversionLine);

			// The Ichimoku base line and both leading spans default to 2.0f, while the conversion
			// line and lagging span default to 1.0f.
			if( mDefaultChartLineWidthConfig.s_fLineIchmokuBaseLine == 0) mDefaultChartLineWidthConfig.s_fLineIchmokuBaseLine = 2.0f;
			m_SharedPreference.putFloat("KEY_FXCHART_CONFIG_ICHMOKU_BASELINE_LINEWIDTH", mDefaultChartLineWidthConfig.s_fLineIchmokuBaseLine);

			if( mDefaultChartLineWidthConfig.s_fLineIchmokuLaggingSpan == 0) mDefaultChartLineWidthConfig.s_fLineIchmokuLaggingSpan = 1.0f;
			m_SharedPreference.putFloat("KEY_FXCHART_CONFIG_ICHMOKU_LAGGINGSPAN_LINEWIDTH", mDefaultChartLineWidthConfig.s_fLineIchmokuLaggingSpan);

			if( mDefaultChartLineWidthConfig.s_fLineIchmokuLeadingSpan1 == 0) mDefaultChartLineWidthConfig.s_fLineIchmokuLeadingSpan1 = 2.0f;
			m_SharedPreference.putFloat("KEY_FXCHART_CONFIG_ICHMOKU_LEADINGSPAN1_LINEWIDTH", mDefaultChartLineWidthConfig.s_fLineIchmokuLeadingSpan1);

			if( mDefaultChartLineWidthConfig.s_fLineIchmokuLeadingSpan2 == 0) mDefaultChartLineWidthConfig.s_fLineIchmokuLeadingSpan2 = 2.0f;
			m_SharedPreference.putFloat("KEY_FXCHART_CONFIG_ICHMOKU_LEADINGSPAN2_LINEWIDTH", mDefaultChartLineWidthConfig.s_fLineIchmokuLeadingSpan2);

			if( mDefaultChartLineWidthConfig.s_fLineEnvelopeMA == 0) mDefaultChartLineWidthConfig.s_fLineEnvelopeMA = 1.5f;
			m_SharedPreference.putFloat("KEY_FXCHART_CONFIG_ENV_MA_LINEWIDTH", mDefaultChartLineWidthConfig.s_fLineEnvelopeMA);

			if( mDefaultChartLineWidthConfig.s_fLineEnvelopeUpper == 0) mDefaultChartLineWidthConfig.s_fLineEnvelopeUpper = 1.5f;
			m_SharedPreference.putFloat("KEY_FXCHART_CONFIG_ENV_UPPER_LINEWIDTH", mDefaultChartLineWidthConfig.s_fLineEnvelopeUpper);

			if( mDefaultChartLineWidthConfig.s_fLineEnvelopeLower == 0) mDefaultChartLineWidthConfig.s_fLineEnvelopeLower = 1.5f;

			m_SharedPreference.putFloat("KEY_FXCHART_CONFIG_ENV_LOWER_LINEWIDTH", mDefaultChartLineWidthConfig.s_fLineEnvelopeLower);
			//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
		} else {
			// Rewriting the flag as true keeps later calls on this branch.
			// KEY_CHART_CONFIG_USER_CHANGE becomes true here, which is how readers tell saved user
			// values from first-run defaults.
			m_SharedPreference.putBoolean("KEY_FXCHART_CONFIG"					, true);
			m_SharedPreference.putBoolean("KEY_CHART_CONFIG_USER_CHANGE"       , true);
			// MA_USER_CHECK must hold at least six entries, since indices 0 to 5 are read.
			m_SharedPreference.putBoolean("KEY_CHART_CONFIG_MA1_CHECK"			, MA_USER_CHECK[0]);
			m_SharedPreference.putBoolean("KEY_CHART_CONFIG_MA2_CHECK"			, MA_USER_CHECK[1]);
			m_SharedPreference.putBoolean("KEY_CHART_CONFIG_MA3_CHECK"			, MA_USER_CHECK[2]);
			m_SharedPreference.putBoolean("KEY_CHART_CONFIG_MA4_CHECK"			, MA_USER_CHECK[3]);
			m_SharedPreference.putBoolean("KEY_CHART_CONFIG_MA5_CHECK"			, MA_USER_CHECK[4]);
			m_SharedPreference.putBoolean("KEY_CHART_CONFIG_MA6_CHECK"			, MA_USER_CHECK[5]);

			// mChangedChartConfig must be non-null on every call after the first, since this
			// branch dereferences it throughout.
			m_SharedPreference.putInt("KEY_CHART_CONFIG_MA1_VALUE"				, mChangedChartConfig.MA1_Period);
			m_SharedPreference.putInt("KEY_CHART_CONFIG_MA2_VALUE"				, mChangedChartConfig.MA2_Period);
			m_SharedPreference.putInt("KEY_CHART_CONFIG_MA3_VALUE"				, mChangedChartConfig.MA3_Period);
			m_SharedPreference.putInt("KEY_CHART_CONFIG_MA4_VALUE"				, mChangedChartConfig.MA4_Period);
			m_SharedPreference.putInt("KEY_CHART_CONFIG_MA5_VALUE"				, mChangedChartConfig.MA5_Period);
			m_SharedPreference.putInt("KEY_CHART_CONFIG_MA6_VALUE"				, mChangedChartConfig.MA6_Period);

			m_SharedPreference.putBoolean("KEY_FXCHART_CONFIG_HOUR1_CHECK"		, HOUR_USER_CHECK[0]);
			m_SharedPreference.putBoolean("KEY_FXCHART_CONFIG_HOUR2_CHECK"		, HOUR_USER_CHECK[1]);
			m_SharedPreference.putBoolean("KEY_FXCHART_CONFIG_HOUR3_CHECK"		, HOUR_USER_CHECK[2]);
			m_SharedPreference.putBoolean("KEY_FXCHART_CONFIG_HOUR4_CHECK"		, HOUR_USER_CHECK[3]);
			m_SharedPreference.putBoolean("KEY_FXCHART_CONFIG_HOUR5_CHECK"		, HOUR_USER_CHECK[4]);
			m_SharedPreference.putBoolean("KEY_FXCHART_CONFIG_HOUR6_CHECK"		, HOUR_USER_CHECK[5]);
			m_SharedPreference.putBoolean("KEY_FXCHART_CONFIG_HOUR7_CHECK"		, HOUR_USER_CHECK[6]);
			m_SharedPreference.putBoolean("KEY_FXCHART_CONFIG_HOUR8_CHECK"		, HOUR_USER_CHECK[7]);

			m_SharedPreference.putString("KEY_FXCHART_CONFIG_HOUR1_VALUE"		, HOUR_USER_VALUE[0]);
			m_SharedPreference.putString("KEY_FXCHART_CONFIG_HOUR2_VALUE"		, HOUR_USER_VALUE[1]);
			m_SharedPreference.putString("KEY_FXCHART_CONFIG_HOUR3_VALUE"		, HOUR_USER_VALUE[2]);
			m_SharedPreference.putString("KEY_FXCHART_CONFIG_HOUR4_VALUE"		, HOUR_USER_VALUE[3]);
			m_SharedPreference.putString("KEY_FXCHART_CONFIG_HOUR5_VALUE"		, HOUR_USER_VALUE[4]);
			m_SharedPreference.putString("KEY_FXCHART_CONFIG_HOUR6_VALUE"		, HOUR_USER_VALUE[5]);
			m_SharedPreference.putString("KEY_FXCHART_CONFIG_HOUR7_VALUE"		, HOUR_USER_VALUE[6]);
			m_SharedPreference.putString("KEY_FXCHART_CONFIG_HOUR8_VALUE"		, HOUR_USER_VALUE[7]);

			m_SharedPreference.putBoolean("KEY_FXCHART_CONFIG_MINUTE1_CHECK"	, MINUTE_USER_CHECK[0]);
			m_SharedPreference.putBoolean("KEY_FXCHART_CONFIG_MINUTE2_CHECK"	, MINUTE_USER_CHECK[1]);
			m_SharedPreference.putBoolean("KEY_FXCHART_CONFIG_MINUTE3_CHECK"	, MINUTE_USER_CHECK[2]);
			m_SharedPreference.putBoolean("KEY_FXCHART_CONFIG_MINUTE4_CHECK"	, MINUTE_USER_CHECK[3]);
			m_SharedPreference.putBoolean("KEY_FXCHART_CONFIG_MINUTE5_CHECK"	, MINUTE_USER_CHECK[4]);
			m_SharedPreference.putBoolean("KEY_FXCHART_CONFIG_MINUTE6_CHECK"	, MINUTE_USER_CHECK[5]);
			m_SharedPreference.putBoolean("KEY_FXCHART_CONFIG_MINUTE7_CHECK"	, MINUTE_USER_CHECK[6]);
			m_SharedPreference.putBoolean("KEY_FXCHART_CONFIG_MINUTE8_CHECK"	, MINUTE_USER_CHECK[7]);

			m_SharedPreference.putString("KEY_FXCHART_CONFIG_MINUTE1_VALUE"	, MINUTE_USER_VALUE[0]);
			m_SharedPreference.putString("KEY_FXCHART_CONFIG_MINUTE2_VALUE"	, MINUTE_USER_VALUE[1]);
			m_SharedPreference.putString("KEY_FXCHART_CONFIG_MINUTE3_VALUE"	, MINUTE_USER_VALUE[2]);
			m_SharedPreference.putString("KEY_FXCHART_CONFIG_MINUTE4_VALUE"	, MINUTE_USER_VALUE[3]);
			m_SharedPreference.putString("KEY_FXCHART_CONFIG_MINUTE5_VALUE"	, MINUTE_USER_VALUE[4]);
			m_SharedPreference.putString("KEY_FXCHART_CONFIG_MINUTE6_VALUE"	, MINUTE_USER_VALUE[5]);
			m_SharedPreference.putString("KEY_FXCHART_CONFIG_MINUTE7_VALUE"	, MINUTE_USER_VALUE[6]);
			m_SharedPreference.putString("KEY_FXCHART_CONFIG_MINUTE8_VALUE"	, MINUTE_USER_VALUE[7]);

			m_SharedPreference.putBoolean("KEY_FXCHART_CONFIG_TICK1_CHECK"	, TICK_USER_CHECK[0]);
			m_SharedPreference.putBoolean("KEY_FXCHART_CONFIG_TICK2_CHECK"	, TICK_USER_CHECK[1]);
			m_SharedPreference.putBoolean("KEY_FXCHART_CONFIG_TICK3_CHECK"	, TICK_USER_CHECK[2]);
			m_SharedPreference.putBoolean("KEY_FXCHART_CONFIG_TICK4_CHECK"	, TICK_USER_CHECK[3]);
			m_SharedPreference.putBoolean("KEY_FXCHART_CONFIG_TICK5_CHECK"	, TICK_USER_CHECK[4]);
			m_SharedPreference.putBoolean("KEY_FXCHART_CONFIG_TICK6_CHECK"	, TICK_USER_CHECK[5]);
			m_SharedPreference.putBoolean("KEY_FXCHART_CONFIG_TICK7_CHECK"	, TICK_USER_CHECK[6]);
			m_SharedPreference.putBoolean("KEY_FXCHART_CONFIG_TICK8_CHECK"	, TICK_USER_CHECK[7]);

			m_SharedPreference.putString("KEY_FXCHART_CONFIG_TICK1_VALUE"	, TICK_USER_VALUE[0]);
			m_SharedPreference.putString("KEY_FXCHART_CONFIG_TICK2_VALUE"	, TICK_USER_VALUE[1]);
			m_SharedPreference.putString("KEY_FXCHART_CONFIG_TICK3_VALUE"	, TICK_USER_VALUE[2]);
			m_SharedPreference.putString("KEY_FXCHART_CONFIG_TICK4_VALUE"	, TICK_USER_VALUE[3]);
			m_SharedPreference.putString("KEY_FXCHART_CONFIG_TICK5_VALUE"	, TICK_USER_VALUE[4]);
			m_SharedPreference.putString("KEY_FXCHART_CONFIG_TICK6_VALUE"	, TICK_USER_VALUE[5]);
			m_SharedPreference.putString("KEY_FXCHART_CONFIG_TICK7_VALUE"	, TICK_USER_VALUE[6]);
			m_SharedPreference.putString("KEY_FXCHART_CONFIG_TICK8_VALUE"	, TICK_USER_VALUE[7]);

			// Same clamps as the default branch: zero becomes 1, the MACD long period is kept at 2
			// or more, and the slow stochastic F period is kept at 3 or more. The changed config
			// object is updated in place.
			if( mChangedChartConfig.BollingerBand_Period == 0) mChangedChartConfig.BollingerBand_Period = 1;
			m_SharedPreference.putInt("KEY_FXCHART_CONFIG_BB_PERIOD" , mChangedChartConfig.BollingerBand_Period);	// 볼린저밴드 기간
			if( mChangedChartConfig.BollingerBand_Rate == 0) mChangedChartConfig.BollingerBand_Rate = 1;
			m_SharedPreference.putFloat("KEY_FXCHART_CONFIG_BB_RATE_F", mChangedChartConfig.BollingerBand_Rate);		// 폭 (Xx)

			if( mChangedChartConfig.PriceVolume_BlockCount == 0) mChangedChartConfig.PriceVolume_BlockCount = 1;
			m_SharedPreference.putInt("KEY_FXCHART_CONFIG_PB_BC", mChangedChartConfig.PriceVolume_BlockCount);	// 분할 단가 개수 (Xx)

			if( mChangedChartConfig.Ichmoku_Short_Period == 0) mChangedChartConfig.Ichmoku_Short_Period = 1;
			m_SharedPreference.putInt("KEY_FXCHART_CONFIG_ICHMOKU_SHORT", mChangedChartConfig.Ichmoku_Short_Period);	// 전환기간(nD)
			if( mChangedChartConfig.Ichmoku_Mid_Period == 0) mChangedChartConfig.Ichmoku_Mid_Period = 1;
			m_SharedPreference.putInt("KEY_FXCHART_CONFIG_ICHMOKU_MID", mChangedChartConfig.Ichmoku_Mid_Period);		// 기준기간(nD)
			if( mChangedChartConfig.Ichmoku_Long_Period == 0) mChangedChartConfig.Ichmoku_Long_Period = 1;
			m_SharedPreference.putInt("KEY_FXCHART_CONFIG_ICHMOKU_LONG", mChangedChartConfig.Ichmoku_Long_Period);		// 시작기간(nD)

			if( mChangedChartConfig.Envelope_Period == 0) mChangedChartConfig.Envelope_Period = 1;
			m_SharedPreference.putInt("KEY_FXCHART_CONFIG_ENV_PERIOD", mChangedChartConfig.Envelope_Period);
			if( mChangedChartConfig.Envelope_Percent == 0) mChangedChartConfig.Envelope_Percent= 1;
			m_SharedPreference.putFloat("KEY_FXCHART_CONFIG_ENV_PERCENT_F", mChangedChartConfig.Envelope_Percent);// 폭(Xx)

			// MACD
			if( mChangedChartConfig.MACD_Short_Period == 0) mChangedChartConfig.MACD_Short_Period = 1;
			m_SharedPreference.putInt("KEY_FXCHART_CONFIG_MACD_SHORT", mChangedChartConfig.MACD_Short_Period);
			// Values below 2 become 2. For example a user entry of 1 is saved, and left on the
			// object, as 2.
			if( mChangedChartConfig.MACD_Long_Period < 2) mChangedChartConfig.MACD_Long_Period = 2;
			m_SharedPreference.putInt("KEY_FXCHART_CONFIG_MACD_LONG", mChangedChartConfig.MACD_Long_Period);
			if( mChangedChartConfig.MACD_Signal == 0) mChangedChartConfig.MACD_Signal = 1;
			m_SharedPreference.putInt("KEY_FXCHART_CONFIG_MACD_SIGNAL", mChangedChartConfig.MACD_Signal);

			// Stochastics Slow
			if( mChangedChartConfig.StochasticsSlow_F_Period < 3) mChangedChartConfig.StochasticsSlow_F_Period = 3;
			m_SharedPreference.putInt("KEY_FXCHART_CONFIG_SS_F", mChangedChartConfig.StochasticsSlow_F_Period);
			if( mChangedChartConfig.StochasticsSlow_K_Period == 0) mChangedChartConfig.StochasticsSlow_K_Period = 1;
			m_SharedPreference.putInt("KEY_FXCHART_CONFIG_SS_K", mChangedChartConfig.StochasticsSlow_K_Period);
			if( mChangedChartConfig.StochasticsSlow_D_Period == 0) mChangedChartConfig.StochasticsSlow_D_Period = 1;
			m_SharedPreference.putInt("KEY_FXCHART_CONFIG_SS_D", mChangedChartConfig.StochasticsSlow_D_Period);

			// RSI
			if( mChangedChartConfig.RSI_Period == 0) mChangedChartConfig.RSI_Period = 1;
			m_SharedPreference.putInt("KEY_FXCHART_CONFIG_RSI_PERIOD", mChangedChartConfig.RSI_Period);

			// ER
			if( mChangedChartConfig.EstrangementRatio1_Period == 0) mChangedChartConfig.EstrangementRatio1_Period = 1;
			m_SharedPreference.putInt("KEY_FXCHART_CONFIG_ER_P1", mChangedChartConfig.EstrangementRatio1_Period);
			if( mChangedChartConfig.EstrangementRatio2_Period == 0) mChangedChartConfig.EstrangementRatio2_Period = 1;
			m_SharedPreference.putInt("KEY_FXCHART_CONFIG_ER_P2", mChangedChartConfig.EstrangementRatio2_Period);
			if( mChangedChartConfig.EstrangementRatio3_Period == 0) mChangedChartConfig.EstrangementRatio3_Period = 1;
			m_SharedPreference.putInt("KEY_FXCHART_CONFIG_ER_P3", mChangedChartConfig.EstrangementRatio3_Period);

			// RCI
			m_SharedPreference.putInt("KEY_FXCHART_CONFIG_RCI_P1", mChangedChartConfig.RCI1_Period);
			m_SharedPreference.putInt("KEY_FXCHART_CONFIG_RCI_P2", mChangedChartConfig.RCI2_Period);
			m_SharedPreference.putInt("KEY_FXCHART_CONFIG_RCI_P3", mChangedChartConfig.RCI3_Period);
			m_SharedPreference.putInt("KEY_FXCHART_CONFIG_RCI_P4", mChangedChartConfig.RCI4_Period);

			// CMO
			m_SharedPreference.putInt("KEY_FXCHART_CONFIG_CMO_P", mChangedChartConfig.CMO_Period);
			m_SharedPreference.putInt("KEY_FXCHART_CONFIG_CMO_AP", mChangedChartConfig.CMO_Avg_Period);

			// The changed color objects get the same fallback colors as the default branch, so a
			// zero color always saves as the same opaque default either way.
			if( mChangedChartLineColorConfig.s_crLineMA[0]  == 0) mChangedChartLineColorConfig.s_crLineMA[0] = Color.argb(255, 255, 127, 0);
			m_SharedPreference.putInt("KEY_FXCHART_CONFIG_MA1_LINECOLOR", mChangedChartLineColorConfig.s_crLineMA[0]);

			if( mChangedChartLineColorConfig.s_crLineMA[1]  == 0) mChangedChartLineColorConfig.s_crLineMA[1] = Color.argb(255, 0, 255, 0);
			m_SharedPreference.putInt("KEY_FXCHART_CONFIG_MA2_LINECOLOR", mChangedChartLineColorConfig.s_crLineMA[1]);

			if( mChangedChartLineColorConfig.s_crLineMA[2]  == 0) mChangedChartLineColorConfig.s_crLineMA[2] = Color.argb(255, 0, 255, 255);
			m_SharedPreference.putInt("KEY_FXCHART_CONFIG_MA3_LINECOLOR", mChangedChartLineColorConfig.s_crLineMA[2]);

			if( mChangedChartLineColorConfig.s_crLineMA[3]  == 0) mChangedChartLineColorConfig.s_crLineMA[3] = Color.argb(255, 219, 27, 180);
			m_SharedPreference.putInt("KEY_FXCHART_CONFIG_MA4_LINECOLOR", mChangedChartLineColorConfig.s_crLineMA[3]);

			if( mChangedChartLineColorConfig.s_crLineMA[4]  == 0) mChangedChartLineColorConfig.s_crLineMA[4] = Color.argb(255, 12, 155, 58);
			m_SharedPreference.putInt("KEY_FXCHART_CONFIG_MA5_LINECOLOR", mChangedChartLineColorConfig.s_crLineMA[4]);

			if( mChangedChartLineColorConfig.s_crLineMA[5]  == 0) mChangedChartLineColorConfig.s_crLineMA[5] = Color.argb(255, 10, 165, 206);
			m_SharedPreference.putInt("KEY_FXCHART_CONFIG_MA6_LINECOLOR", mChangedChartLineColorConfig.s_crLineMA[5]);


			if( mChangedChartLineColorConfig.s_crLineBollingerBandMiddle == 0) mChangedChartLineColorConfig.s_crLineBollingerBandMiddle = Color.argb(255, 213, 10, 231);
			m_SharedPreference.putInt("KEY_FXCHART_CONFIG_BB_MIDDLE_LINECOLOR", mChangedChartLineColorConfig.s_crLineBollingerBandMiddle);

			if( mChangedChartLineColorConfig.s_crLineBollingerBandUpper == 0) mChangedChartLineColorConfig.s_crLineBollingerBandUpper = Color.argb(255, 233, 0, 0);
			m_SharedPreference.putInt("KEY_FXCHART_CONFIG_BB_UPPER_LINECOLOR", mChangedChartLineColorConfig.s_crLineBollingerBandUpper);

			if( mChangedChartLineColorConfig.s_crLineBollingerBandLower == 0) mChangedChartLineColorConfig.s_crLineBollingerBandLower = Color.argb(255, 12, 170, 189);
			m_SharedPreference.putInt("KEY_FXCHART_CONFIG_BB_LOWER_LINECOLOR", mChangedChartLineColorConfig.s_crLineBollingerBandLower);


			//////////////////////////////////////////////////////////////////////////////////////////////////////////////
			// Ichmoku
			if( mChangedChartLineColorConfig.s_crLineIchmokuConversionLine == 0) mChangedChartLineColorConfig.s_crLineIchmokuConversionLine = Color.argb(255, 10, 154, 132);
			m_SharedPreference.putInt("KEY_FXCHART_CONFIG_ICHMOKU_ONVERSIONLINE_LINECOLOR", mChangedChartLineColorConfig.s_crLineIchmokuConversionLine);

			if( mChangedChartLineColorConfig.s_crLineIchmokuBaseLine == 0) mChangedChartLineColorConfig.s_crLineIchmokuBaseLine = Color.argb(255, 120, 120, 120);
			m_SharedPreference.putInt("KEY_FXCHART_CONFIG_ICHMOKU_BASELINE_LINECOLOR", mChangedChartLineColorConfig.s_crLineIchmokuBaseLine);

			if( mChangedChartLineColorConfig.s_crLineIchmokuLaggingSpan == 0) mChangedChartLineColorConfig.s_crLineIchmokuLaggingSpan = Color.argb(255, 167, 31, 223);
			m_SharedPreference.putInt("KEY_FXCHART_CONFIG_ICHMOKU_LAGGINGSPAN_LINECOLOR", mChangedChartLineColorConfig.s_crLineIchmokuLaggingSpan);

			if( mChangedChartLineColorConfig.s_crLineIchmokuLeadingSpan1 == 0) mChangedChartLineColorConfig.s_crLineIchmokuLeadingSpan1 = Color.argb(255, 247, 162, 106);
			m_SharedPreference.putInt("KEY_FXCHART_CONFIG_ICHMOKU_LEADINGSPAN1_LINECOLOR", mChangedChartLineColorConfig.s_crLineIchmokuLeadingSpan1);

			if( mChangedChartLineColorConfig.s_crLineIchmokuLeadingSpan2 == 0) mChangedChartLineColorConfig.s_crLineIchmokuLeadingSpan2 = Color.argb(255, 106, 139, 239);
			m_SharedPreference.putInt("KEY_FXCHART_CONFIG_ICHMOKU_LEADINGSPAN2_LINECOLOR", mChangedChartLineColorConfig.s_crLineIchmokuLeadingSpan2);

			if( mChangedChartLineColorConfig.s_crLineEnvelopeMA == 0) mChangedChartLineColorConfig.s_crLineEnvelopeMA = Color.argb(255, 213, 10, 231);
			m_SharedPreference.putInt("KEY_FXCHART_CONFIG_ENV_MA_LINECOLOR", mChangedChartLineColorConfig.s_crLineEnvelopeMA);

			if( mChangedChartLineColorConfig.s_crLineEnvelopeUpper == 0) mChangedChartLineColorConfig.s_crLineEnvelopeUpper = Color.argb(255, 233, 0, 0);
			m_SharedPreference.putInt("KEY_FXCHART_CONFIG_ENV_UPPER_LINECOLOR", mChangedChartLineColorConfig.s_crLineEnvelopeUpper);

			if( mChangedChartLineColorConfig.s_crLineEnvelopeLower == 0) mChangedChartLineColorConfig.s_crLineEnvelopeLower = Color.argb(255, 12, 170, 189);
			m_SharedPreference.putInt("KEY_FXCHART_CONFIG_ENV_LOWER_LINECOLOR", mChangedChartLineColorConfig.s_crLineEnvelopeLower);
			//////////////////////////////////////////////////////////////////////////////////////////////////////////////

			//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
			// linewidth
			if( mChangedChartLineWidthConfig.s_fLineMA[0]  == 0) mChangedChartLineWidthConfig.s_fLineMA[0] = 1.0f;
			m_SharedPreference.putFloat("KEY_FXCHART_CONFIG_MA1_LINEWIDTH", mChangedChartLineWidthConfig.s_fLineMA[0]);

			if( mChangedChartLineWidthConfig.s_fLineMA[1]  == 0) mChangedChartLineWidthConfig.s_fLineMA[1] = 1.0f;
			m_SharedPreference.putFloat("KEY_FXCHART_CONFIG_MA2_LINEWIDTH", mChangedChartLineWidthConfig.s_fLineMA[1]);

			if( mChangedChartLineWidthConfig.s_fLineMA[2]  == 0) mChangedChartLineWidthConfig.s_fLineMA[2] = 1.0f;
			m_SharedPreference.putFloat("KEY_FXCHART_CONFIG_MA3_LINEWIDTH", mChangedChartLineWidthConfig.s_fLineMA[2]);

			if( mChangedChartLineWidthConfig.s_fLineMA[3]  == 0) mChangedChartLineWidthConfig.s_fLineMA[3] = 1.0f;
			m_SharedPreference.putFloat("KEY_FXCHART_CONFIG_MA4_LINEWIDTH", mChangedChartLineWidthConfig.s_fLineMA[3]);

			if( mChangedChartLineWidthConfig.s_fLineMA[4]  == 0) mChangedChartLineWidthConfig.s_fLineMA[4] = 1.0f;
			m_SharedPreference.putFloat("KEY_FXCHART_CONFIG_MA5_LINEWIDTH", mChangedChartLineWidthConfig.s_fLineMA[4]);

			if( mChangedChartLineWidthConfig.s_fLineMA[5]  == 0) mChangedChartLineWidthConfig.s_fLineMA[5] = 1.0f;
			m_SharedPreference.putFloat("KEY_FXCHART_CONFIG_MA6_LINEWIDTH", mChangedChartLineWidthConfig.s_fLineMA[5]);


			if( mChangedChartLineWidthConfig.s_fLineBollingerBandMiddle == 0) mChangedChartLineWidthConfig.s_fLineBollingerBandMiddle = 1.5f;
			m_SharedPreference.putFloat("KEY_FXCHART_CONFIG_BB_MIDDLE_LINEWIDTH", mChangedChartLineWidthConfig.s_fLineBollingerBandMiddle);

			if( mChangedChartLineWidthConfig.s_fLineBollingerBandUpper == 0) mChangedChartLineWidthConfig.s_fLineBollingerBandUpper = 1.5f;
			// The key spelling matches the default branch and must stay in step with it.
			m_SharedPreference.putFloat("KEY_FXCHART_CONFIG_BB_UPPER_LINEWIDTHR", mChangedChartLineWidthConfig.s_fLineBollingerBandUpper);

			if( mChangedChartLineWidthConfig.s_fLineBollingerBandLower == 0) mChangedChartLineWidthConfig.s_fLineBollingerBandLower = 1.5f;
			m_SharedPreference.putFloat("KEY_FXCHART_CONFIG_BB_LOWER_LINEWIDTH", mChangedChartLineWidthConfig.s_fLineBollingerBandLower);

			//ichmoku
			if( mChangedChartLineWidthConfig.s_fLineIchmokuConversionLine == 0) mChangedChartLineWidthConfig.s_fLineIchmokuConversionLine = 1.0f;
			m_SharedPreference.putFloat("KEY_FXCHART_CONFIG_ICHMOKU_ONVERSIONLINE_LINEWIDTH", mChangedChartLineWidthConfig.s_fLineIchmokuConversionLine);

			if( mChangedChartLineWidthConfig.s_fLineIchmokuBaseLine == 0) mChangedChartLineWidthConfig.s_fLineIchmokuBaseLine = 2.0f;
			m_SharedPreference.putFloat("KEY_FXCHART_CONFIG_ICHMOKU_BASELINE_LINEWIDTH", mChangedChartLineWidthConfig.s_fLineIchmokuBaseLine);

			if( mChangedChartLineWidthConfig.s_fLineIchmokuLaggingSpan == 0) mChangedChartLineWidthConfig.s_fLineIchmokuLaggingSpan = 1.0f;
			m_SharedPreference.putFloat("KEY_FXCHART_CONFIG_ICHMOKU_LAGGINGSPAN_LINEWIDTH", mChangedChartLineWidthConfig.s_fLineIchmokuLaggingSpan);

			if( mChangedChartLineWidthConfig.s_fLineIchmokuLeadingSpan1 == 0) mChangedChartLineWidthConfig.s_fLineIchmokuLeadingSpan1 = 2.0f;
			m_SharedPreference.putFloat("KEY_FXCHART_CONFIG_ICHMOKU_LEADINGSPAN1_LINEWIDTH", mChangedChartLineWidthConfig.s_fLineIchmokuLeadingSpan1);

			if( mChangedChartLineWidthConfig.s_fLineIchmokuLeadingSpan2 == 0) mChangedChartLineWidthConfig.s_fLineIchmokuLeadingSpan2 = 2.0f;
			m_SharedPreference.putFloat("KEY_FXCHART_CONFIG_ICHMOKU_LEADINGSPAN2_LINEWIDTH", mChangedChartLineWidthConfig.s_fLineIchmokuLeadingSpan2);

			if( mChangedChartLineWidthConfig.s_fLineEnvelopeMA == 0) mChangedChartLineWidthConfig.s_fLineEnvelopeMA = 1.5f;
			m_SharedPreference.putFloat("KEY_FXCHART_CONFIG_ENV_MA_LINEWIDTH", mChangedChartLineWidthConfig.s_fLineEnvelopeMA);

			if( mChangedChartLineWidthConfig.s_fLineEnvelopeUpper == 0) mChangedChartLineWidthConfig.s_fLineEnvelopeUpper = 1.5f;
			m_SharedPreference.putFloat("KEY_FXCHART_CONFIG_ENV_UPPER_LINEWIDTH", mChangedChartLineWidthConfig.s_fLineEnvelopeUpper);

			if( mChangedChartLineWidthConfig.s_fLineEnvelopeLower == 0) mChangedChartLineWidthConfig.s_fLineEnvelopeLower = 1.5f;

			m_SharedPreference.putFloat("KEY_FXCHART_CONFIG_ENV_LOWER_LINEWIDTH", mChangedChartLineWidthConfig.s_fLineEnvelopeLower);
			//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
		}

		// Every put above is staged and only committed here, so all keys written in one call are
		// persisted together. Returning early before this line would leave the whole batch
		// unsaved.
		m_SharedPreference.commit();
	}
}
