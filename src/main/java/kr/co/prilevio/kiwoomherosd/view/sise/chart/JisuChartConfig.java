/*
 * Keeps the Jisu chart's settings in one named preference store and mirrors them in memory:
 * moving-average checks and periods, hour, minute and tick interval lists, indicator periods, line
 * colors and widths, overlay choices, and date, hoga, interval and market codes. Chart values
 * exist as default, user-changed and current copies. getChartConfig and the line getters load the
 * store, setSyncChartConfigValue copies current into user-changed, and saveChartConfigValue writes
 * defaults while KEY_JISUCHART_CONFIG is unset and the user-changed copies afterwards. The
 * constructor seeds the store by mode, overlay indices follow the same flag-then-write pattern,
 * and the single-code readers and writers commit at once.
 */
package kr.co.prilevio.kiwoomherosd.view.sise.chart;

import android.content.Context;
import java.lang.reflect.InvocationTargetException;
import kr.co.prilevio.kiwoomherosd.App;
import privovik.chart.MTSChartConfig;
import privovik.chart.MTSChartLineConfig;
import unnamed.PreferenceStore;
import android.graphics.Color;

/**
 * Constants of the Jisu chart configuration: date, hoga and indicator codes,
 * interval codes, and the preference keys for each chart setting.
 */
public class JisuChartConfig {
	//datejongGB 0:일, 1:주, 2:월, 3:분, 4:틱
	public static final int DATEGB_DAY               = 0;
	public static final int DATEGB_WEEK              = 1;
	public static final int DATEGB_MONTH             = 2;
	/**
	 * DATEGB_MINUTE and DATEGB_TICK are the only date codes that select an interval key.
	 * readChartIntervalGBToFile, getIntervalGB, readChartUnitFromFile, writeChartIntervalGBToFile
	 * and writeChartUnitToFile all test for exactly these two. For day, week and month they
	 * neither read nor store an interval, so mIntervalGB keeps whatever value it held before.
	 */
	public static final int DATEGB_MINUTE            = 3;
	public static final int DATEGB_TICK              = 4;

	//hogagb 0:매도, 1:매수, 2:평균, 3:틱매도매수
	public static final int HOGAGB_MAEDO             = 0;
	public static final int HOGAGB_MAESOO            = 1;
	/**
	 * readChartUnitFromFile uses 2 as the hoga code when the store holds none, and 2 is this
	 * constant's value.
	 */
	public static final int HOGAGB_AVERAGE           = 2;
	public static final int HOGAGB_TICK_MAEDOMAESOO  = 2;
	public static final int HOGAGB_TICK_AVERAGE      = 3;

	//intervalgb
	public static final int INTERVALGB_MINUTE        = 0;
	/**
	 * All three interval codes are 0, the first slot of an interval list. The interval readers
	 * pass that same number to getIntOrDefault as their fallback, so an unset interval and these
	 * constants agree.
	 */
	public static final int INTERVALGB_TICK          = 0;
	public static final int INTERVALGB_HOUR          = 0;

	//indicator 정보
	public static final int INDICATOR_DEFAULT_DATE               = 0;
	/**
	 * saveIndicatorConfigValue's first-run branch writes the same numbers as these defaults, but
	 * as literals rather than through the constants. The INDICATOR_USER_ and INDICATOR_CURRENT_
	 * initializers also repeat them as literals. A change made here alone therefore reaches
	 * neither the store nor the in-memory fields.
	 */
	public static final int INDICATOR_DEFAULT_INTERVAL_MIN       = 0;
	public static final int INDICATOR_DEFAULT_INTERVAL_TICK      = 0;
	public static final int INDICATOR_DEFAULT_INTERVAL_HOUR      = 0;
	public static final int INDICATOR_DEFAULT_INDICATOR          = 1;
	public static final int INDICATOR_DEFAULT_OVERLAY_NUM        = 1;
	public static final int INDICATOR_DEFAULT_OVERLAY_IDX1       = 0;
	/**
	 * An overlay index of -1 marks an empty slot. getOverlayIndicatorValue adds no bit for a slot
	 * holding -1, so the default pair 0 and -1 yields the mask 1.
	 */
	public static final int INDICATOR_DEFAULT_OVERLAY_IDX2       = -1;

	//환경설정 key
	public static final String KEY_PREF_JISUCHART_CHARTSETTING = "KEY_JISUCHART_CONFIG";

	/**
	 * The methods in this class spell out these key strings as literals instead of using the
	 * constants. A key renamed here must also be renamed at every literal that uses it; otherwise
	 * reads and writes will address different entries, and values saved under the old name will no
	 * longer be found.
	 */
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_MA1_VALUE = "KEY_JISUCHART_CONFIG_MA1_VALUE";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_MA1_CHECK = "KEY_JISUCHART_CONFIG_MA1_CHECK";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_MA1_LINECOLOR = "KEY_JISUCHART_CONFIG_MA1_LINECOLOR";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_MA1_LINEWIDTH = "KEY_JISUCHART_CONFIG_MA1_LINEWIDTH";

	public static final String KEY_PREF_JISUCHART_CHARTSETTING_MA2_VALUE = "KEY_JISUCHART_CONFIG_MA2_VALUE";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_MA2_CHECK = "KEY_JISUCHART_CONFIG_MA2_CHECK";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_MA2_LINECOLOR = "KEY_JISUCHART_CONFIG_MA2_LINECOLOR";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_MA2_LINEWIDTH = "KEY_JISUCHART_CONFIG_MA2_LINEWIDTH";

	public static final String KEY_PREF_JISUCHART_CHARTSETTING_MA3_VALUE = "KEY_JISUCHART_CONFIG_MA3_VALUE";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_MA3_CHECK = "KEY_JISUCHART_CONFIG_MA3_CHECK";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_MA3_LINECOLOR = "KEY_JISUCHART_CONFIG_MA3_LINECOLOR";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_MA3_LINEWIDTH = "KEY_JISUCHART_CONFIG_MA3_LINEWIDTH";

	public static final String KEY_PREF_JISUCHART_CHARTSETTING_MA4_VALUE = "KEY_JISUCHART_CONFIG_MA4_VALUE";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_MA4_CHECK = "KEY_JISUCHART_CONFIG_MA4_CHECK";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_MA4_LINECOLOR = "KEY_JISUCHART_CONFIG_MA4_LINECOLOR";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_MA4_LINEWIDTH = "KEY_JISUCHART_CONFIG_MA4_LINEWIDTH";

	public static final String KEY_PREF_JISUCHART_CHARTSETTING_MA5_VALUE = "KEY_JISUCHART_CONFIG_MA5_VALUE";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_MA5_CHECK = "KEY_JISUCHART_CONFIG_MA5_CHECK";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_MA5_LINECOLOR = "KEY_JISUCHART_CONFIG_MA5_LINECOLOR";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_MA5_LINEWIDTH = "KEY_JISUCHART_CONFIG_MA5_LINEWIDTH";

	public static final String KEY_PREF_JISUCHART_CHARTSETTING_MA6_VALUE = "KEY_JISUCHART_CONFIG_MA6_VALUE";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_MA6_CHECK = "KEY_JISUCHART_CONFIG_MA6_CHECK";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_MA6_LINECOLOR = "KEY_JISUCHART_CONFIG_MA6_LINECOLOR";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_MA6_LINEWIDTH = "KEY_JISUCHART_CONFIG_MA6_LINEWIDTH";

	/**
	 * Each tick, minute and hour slot has two keys. The _VALUE key holds the interval as a string,
	 * written with putString and read with getString. The _CHECK key holds a boolean. Slot n maps
	 * to index n-1 of the matching DEFAULT, USER and CURRENT arrays; for example, TICK3 pairs with
	 * TICK_CURRENT_VALUE[2] and TICK_CURRENT_CHECK[2].
	 */
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_TICK1_VALUE = "KEY_JISUCHART_CONFIG_TICK1_VALUE";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_TICK1_CHECK = "KEY_JISUCHART_CONFIG_TICK1_CHECK";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_TICK2_VALUE = "KEY_JISUCHART_CONFIG_TICK2_VALUE";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_TICK2_CHECK = "KEY_JISUCHART_CONFIG_TICK2_CHECK";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_TICK3_VALUE = "KEY_JISUCHART_CONFIG_TICK3_VALUE";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_TICK3_CHECK = "KEY_JISUCHART_CONFIG_TICK3_CHECK";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_TICK4_VALUE = "KEY_JISUCHART_CONFIG_TICK4_VALUE";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_TICK4_CHECK = "KEY_JISUCHART_CONFIG_TICK4_CHECK";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_TICK5_VALUE = "KEY_JISUCHART_CONFIG_TICK5_VALUE";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_TICK5_CHECK = "KEY_JISUCHART_CONFIG_TICK5_CHECK";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_TICK6_VALUE = "KEY_JISUCHART_CONFIG_TICK6_VALUE";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_TICK6_CHECK = "KEY_JISUCHART_CONFIG_TICK6_CHECK";

	/**
	 * Minute slots one to eight map to MINUTE_ array indices 0 to 7. Both branches of
	 * saveChartConfigValue write all eight, and getChartConfig reads all eight back.
	 */
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_MINUTE1_VALUE = "KEY_JISUCHART_CONFIG_MINUTE1_VALUE";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_MINUTE1_CHECK = "KEY_JISUCHART_CONFIG_MINUTE1_CHECK";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_MINUTE2_VALUE = "KEY_JISUCHART_CONFIG_MINUTE2_VALUE";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_MINUTE2_CHECK = "KEY_JISUCHART_CONFIG_MINUTE2_CHECK";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_MINUTE3_VALUE = "KEY_JISUCHART_CONFIG_MINUTE3_VALUE";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_MINUTE3_CHECK = "KEY_JISUCHART_CONFIG_MINUTE3_CHECK";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_MINUTE4_VALUE = "KEY_JISUCHART_CONFIG_MINUTE4_VALUE";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_MINUTE4_CHECK = "KEY_JISUCHART_CONFIG_MINUTE4_CHECK";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_MINUTE5_VALUE = "KEY_JISUCHART_CONFIG_MINUTE5_VALUE";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_MINUTE5_CHECK = "KEY_JISUCHART_CONFIG_MINUTE5_CHECK";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_MINUTE6_VALUE = "KEY_JISUCHART_CONFIG_MINUTE6_VALUE";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_MINUTE6_CHECK = "KEY_JISUCHART_CONFIG_MINUTE6_CHECK";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_MINUTE7_VALUE = "KEY_JISUCHART_CONFIG_MINUTE7_VALUE";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_MINUTE7_CHECK = "KEY_JISUCHART_CONFIG_MINUTE7_CHECK";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_MINUTE8_VALUE = "KEY_JISUCHART_CONFIG_MINUTE8_VALUE";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_MINUTE8_CHECK = "KEY_JISUCHART_CONFIG_MINUTE8_CHECK";
    
	/**
	 * Hour slots follow the same pairing as minute and tick slots, with HOUR1 at index 0 and HOUR8
	 * at index 7 of the HOUR_ arrays.
	 */
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_HOUR1_VALUE = "KEY_JISUCHART_CONFIG_HOUR1_VALUE";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_HOUR1_CHECK = "KEY_JISUCHART_CONFIG_HOUR1_CHECK";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_HOUR2_VALUE = "KEY_JISUCHART_CONFIG_HOUR2_VALUE";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_HOUR2_CHECK = "KEY_JISUCHART_CONFIG_HOUR2_CHECK";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_HOUR3_VALUE = "KEY_JISUCHART_CONFIG_HOUR3_VALUE";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_HOUR3_CHECK = "KEY_JISUCHART_CONFIG_HOUR3_CHECK";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_HOUR4_VALUE = "KEY_JISUCHART_CONFIG_HOUR4_VALUE";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_HOUR4_CHECK = "KEY_JISUCHART_CONFIG_HOUR4_CHECK";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_HOUR5_VALUE = "KEY_JISUCHART_CONFIG_HOUR5_VALUE";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_HOUR5_CHECK = "KEY_JISUCHART_CONFIG_HOUR5_CHECK";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_HOUR6_VALUE = "KEY_JISUCHART_CONFIG_HOUR6_VALUE";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_HOUR6_CHECK = "KEY_JISUCHART_CONFIG_HOUR6_CHECK";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_HOUR7_VALUE = "KEY_JISUCHART_CONFIG_HOUR7_VALUE";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_HOUR7_CHECK = "KEY_JISUCHART_CONFIG_HOUR7_CHECK";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_HOUR8_VALUE = "KEY_JISUCHART_CONFIG_HOUR8_VALUE";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_HOUR8_CHECK = "KEY_JISUCHART_CONFIG_HOUR8_CHECK";

	/**
	 * The BB period is stored with putInt and the BB rate with putFloat; getChartConfig reads them
	 * with getInt and getFloat. The type used for a key must stay the same on the write side and
	 * the read side.
	 */
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_BB_PERIOD = "KEY_JISUCHART_CONFIG_BB_PERIOD";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_BB_RATE   = "KEY_JISUCHART_CONFIG_BB_RATE_FO";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_BB_UPPER_LINECOLOR = "KEY_JISUCHART_CONFIG_BB_UPPER_LINECOLOR";
	/**
	 * The stored key ends in LINEWIDTHR. Every read and write of the upper Bollinger band width in
	 * this class uses that exact spelling, so changing it would leave previously saved widths
	 * unreachable.
	 */
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_BB_UPPER_LINEWIDTH = "KEY_JISUCHART_CONFIG_BB_UPPER_LINEWIDTHR";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_BB_MIDDLE_LINECOLOR = "KEY_JISUCHART_CONFIG_BB_MIDDLE_LINECOLOR";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_BB_MIDDLE_LINEWIDTH = "KEY_JISUCHART_CONFIG_BB_MIDDLE_LINEWIDTH";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_BB_LOWER_LINECOLOR = "KEY_JISUCHART_CONFIG_BB_LOWER_LINECOLOR";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_BB_LOWER_LINEWIDTH = "KEY_JISUCHART_CONFIG_BB_LOWER_LINEWIDTH";

	public static final String KEY_PREF_JISUCHART_CHARTSETTING_ENV_PERIOD = "KEY_JISUCHART_CONFIG_ENV_PERIOD";
	/**
	 * The envelope percent is a float written with putFloat and read with getFloat. getChartConfig
	 * replaces a stored 0.0 with 1.0, and saveChartConfigValue replaces a 0 field with 1 before
	 * writing.
	 */
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_ENV_PERCENT = "KEY_JISUCHART_CONFIG_ENV_PERCENT_FO";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_ENV_UPPER_LINECOLOR = "KEY_JISUCHART_CONFIG_ENV_UPPER_LINECOLOR";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_ENV_UPPER_LINEWIDTH = "KEY_JISUCHART_CONFIG_ENV_UPPER_LINEWIDTH";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_ENV_MA_LINECOLOR = "KEY_JISUCHART_CONFIG_ENV_MA_LINECOLOR";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_ENV_MA_LINEWIDTH = "KEY_JISUCHART_CONFIG_ENV_MA_LINEWIDTH";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_ENV_LOWER_LINECOLOR = "KEY_JISUCHART_CONFIG_ENV_LOWER_LINECOLOR";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_ENV_LOWER_LINEWIDTH = "KEY_JISUCHART_CONFIG_ENV_LOWER_LINEWIDTH";

	/**
	 * Within this class, getChartConfig reads the RSI, MACD, ER and SS periods back into
	 * mCurrentChartConfig. The RCI and CMO keys are written by saveChartConfigValue but not read
	 * back by getChartConfig.
	 */
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_RSI_PERIOD = "KEY_JISUCHART_CONFIG_RSI_PERIOD";
	/**
	 * MACD long is floored at 2 on both read and write, while MACD short and signal replace only 0
	 * with 1. A stored long period of 1 therefore comes back as 2, and a stored short period of 1
	 * stays 1.
	 */
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_MACD_LONG = "KEY_JISUCHART_CONFIG_MACD_LONG";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_MACD_SHORT = "KEY_JISUCHART_CONFIG_MACD_SHORT";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_MACD_SIGNAL = "KEY_JISUCHART_CONFIG_MACD_SIGNAL";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_ER_P1 = "KEY_JISUCHART_CONFIG_ER_P1";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_ER_P2 = "KEY_JISUCHART_CONFIG_ER_P2";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_ER_P3 = "KEY_JISUCHART_CONFIG_ER_P3";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_RCI_P1 = "KEY_JISUCHART_CONFIG_RCI_P1";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_RCI_P2 = "KEY_JISUCHART_CONFIG_RCI_P2";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_RCI_P3 = "KEY_JISUCHART_CONFIG_RCI_P3";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_RCI_P4 = "KEY_JISUCHART_CONFIG_RCI_P4";
	/**
	 * The slow stochastic F period is floored at 3 on read and write. K and D replace only 0 with
	 * 1, so a stored K of 2 is kept while a stored F of 2 becomes 3.
	 */
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_SS_K = "KEY_JISUCHART_CONFIG_SS_K";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_SS_D = "KEY_JISUCHART_CONFIG_SS_D";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_SS_F = "KEY_JISUCHART_CONFIG_SS_F";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_PB_BC = "KEY_JISUCHART_CONFIG_PB_BC";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_STOCHRSI_PERIOD1 = "KEY_JISUCHART_CONFIG_STOCHRSI_P1";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_STOCHRSI_PERIOD2 = "KEY_JISUCHART_CONFIG_STOCHRSI_P2";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_QSTICK_PERIOD = "KEY_JISUCHART_CONFIG_QSTICK_P";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_QSTICK_AVG_PERIOD = "KEY_JISUCHART_CONFIG_QSTICK_AVG_P";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_CMO_P = "KEY_JISUCHART_CONFIG_CMO_P";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_CMO_AP = "KEY_JISUCHART_CONFIG_CMO_AP";

	/**
	 * getChartConfig and saveChartConfigValue replace a 0 in each Ichmoku period with 1 and keep
	 * any other value, negatives included.
	 */
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_ICHMOKU_MID = "KEY_JISUCHART_CONFIG_ICHMOKU_MID";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_ICHMOKU_LONG = "KEY_JISUCHART_CONFIG_ICHMOKU_LONG";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_ICHMOKU_SHORT = "KEY_JISUCHART_CONFIG_ICHMOKU_SHORT";
	/**
	 * The key spells ONVERSIONLINE. Every color and width access for the Ichmoku conversion line
	 * in this class uses the same string, so it must keep this spelling to keep finding saved
	 * values.
	 */
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_ICHMOKU_ONVERSIONLINE_LINECOLOR = "KEY_JISUCHART_CONFIG_ICHMOKU_ONVERSIONLINE_LINECOLOR";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_ICHMOKU_ONVERSIONLINE_LINEWIDTH = "KEY_JISUCHART_CONFIG_ICHMOKU_ONVERSIONLINE_LINEWIDTH";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_ICHMOKU_BASELINE_LINECOLOR = "KEY_JISUCHART_CONFIG_ICHMOKU_BASELINE_LINECOLOR";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_ICHMOKU_BASELINE_LINEWIDTH = "KEY_JISUCHART_CONFIG_ICHMOKU_BASELINE_LINEWIDTH";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_ICHMOKU_LAGGINGSPAN_LINECOLOR = "KEY_JISUCHART_CONFIG_ICHMOKU_LAGGINGSPAN_LINECOLOR";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_ICHMOKU_LAGGINGSPAN_LINEWIDTH = "KEY_JISUCHART_CONFIG_ICHMOKU_LAGGINGSPAN_LINEWIDTH";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_ICHMOKU_LEADINGSPAN1_LINECOLOR = "KEY_JISUCHART_CONFIG_ICHMOKU_LEADINGSPAN1_LINECOLOR";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_ICHMOKU_LEADINGSPAN1_LINEWIDTH = "KEY_JISUCHART_CONFIG_ICHMOKU_LEADINGSPAN1_LINEWIDTH";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_ICHMOKU_LEADINGSPAN2_LINECOLOR = "KEY_JISUCHART_CONFIG_ICHMOKU_LEADINGSPAN2_LINECOLOR";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_ICHMOKU_LEADINGSPAN2_LINEWIDTH = "KEY_JISUCHART_CONFIG_ICHMOKU_LEADINGSPAN2_LINEWIDTH";
	//// 사용자 차트설정값 저장	

	// Shared Preference 사용시 Key값들...
    public static final String KEY_PREF_JISUCHART_CHARTSETTING_USER_CHANGE = "KEY_CHART_CONFIG_USER_CHANGE"; // 차트설정 환경설정 변경 유무...

    // Shared Preference 사용시 Key값들...
    public static final String KEY_PREF_JISUCHART_INDICATOR_SETTING = "KEY_JISUCHART_INDICATOR_CONFIG"; 
    /**
     * Overlay and indicator choices are stored as integer indices under the
     * KEY_JISUCHART_INDICATOR_CONFIG_ prefix. getIndicatorConfigValue loads them into the
     * INDICATOR_CURRENT_ fields, and getOverlayIndicatorValue turns the two overlay indices into a
     * bit mask.
     */
    public static final String KEY_PREF_JISUCHART_INDICATOR_SETTING_OVERLAY_NUM = "KEY_JISUCHART_INDICATOR_CONFIG_OVERLAY_NUM";
    public static final String KEY_PREF_JISUCHART_INDICATOR_SETTING_OVERLAY_IDX1 = "KEY_JISUCHART_INDICATOR_CONFIG_OVERLAY_IDX1";
    public static final String KEY_PREF_JISUCHART_INDICATOR_SETTING_OVERLAY_IDX2 = "KEY_JISUCHART_INDICATOR_CONFIG_OVERLAY_IDX2";
    public static final String KEY_PREF_JISUCHART_INDICATOR_SETTING_INDICATOR    = "KEY_JISUCHART_INDICATOR_CONFIG_INDICATOR";
    public static final String KEY_PREF_JISUCHART_INDICATOR_SETTING_DATE         = "KEY_JISUCHART_INDICATOR_CONFIG_DATE";
    /**
     * setSyncChartConfigValue writes 0 to these three interval keys and commits whenever the
     * indicator flag is set. Any hour, minute or tick interval index saved here is therefore back
     * at 0 after getChartConfig or any line getter runs.
     */
    public static final String KEY_PREF_JISUCHART_INDICATOR_SETTING_INTERVAL_HOUR    = "KEY_JISUCHART_INDICATOR_CONFIG_INTERVAL_HOUR";
    public static final String KEY_PREF_JISUCHART_INDICATOR_SETTING_INTERVAL_MIN     = "KEY_JISUCHART_INDICATOR_CONFIG_INTERVAL_MIN";
    public static final String KEY_PREF_JISUCHART_INDICATOR_SETTING_INTERVAL_TICK    = "KEY_JISUCHART_INDICATOR_CONFIG_INTERVAL_TICK";
    
    /**
     * Tick slots seven and eight are read and written exactly like slots one to six, at index 6
     * and index 7 of the TICK_ arrays.
     */
    public static final String KEY_PREF_JISUCHART_CHARTSETTING_TICK7_CHECK = "KEY_JISUCHART_CONFIG_TICK7_CHECK";
    public static final String KEY_PREF_JISUCHART_CHARTSETTING_TICK7_VALUE = "KEY_JISUCHART_CONFIG_TICK7_VALUE";
    public static final String KEY_PREF_JISUCHART_CHARTSETTING_TICK8_CHECK = "KEY_JISUCHART_CONFIG_TICK8_CHECK";
    public static final String KEY_PREF_JISUCHART_CHARTSETTING_TICK8_VALUE = "KEY_JISUCHART_CONFIG_TICK8_VALUE";
    
    // 이동평균 기본값 설정
    public static final boolean[] MA_DEFAULT_CHECK = { true, true, true, true, true, false };
    
	/**
	 * The single store behind every value in this class, opened in the constructor under the name
	 * CONF_JISOOCHART. Each method here that puts a value follows the put with commit() before
	 * returning.
	 */
	public PreferenceStore m_SharedPreference;
	
	// 지표설정 기본값 저장
	public int 	mOverlayIndicator;	// 시세종목 오버레이 지표기본값
    /**
     * mHogaGB, mDateGB, mIntervalGB and mIndicator cache codes read from or written to the store.
     * getHogaGB and getIndicator return the cache without reading the store, so
     * readChartUnitFromFile or readChartIndicatorFromFile must run first for these getters to
     * reflect saved codes.
     */
    public int 	mHogaGB;			// 호가표시여부 설정
    /**
     * getDateGB reads the store directly and ignores this field. writeChartIntervalGBToFile, in
     * contrast, chooses its interval key from this field, so the two can lead to different
     * outcomes when they disagree.
     */
    public int 	mDateGB;			// 날짜형 설정
    /**
     * Starts at 0 and is assigned only when a reader or writer sees a minute or tick date code.
     * Otherwise it keeps its previous value, and that previous value is what
     * readChartIntervalGBToFile and getIntervalGB return.
     */
    public int 	mIntervalGB;		// interval 구분
    public int 	mIndicator;			// 지표형 호가 표시여부
    public int 	mLineColor;			// 라인색상
	
	// 지표설정 사용자 변경값 저장
    public int 	INDICATOR_USER_OVERLAY_NUM = 1;  	// 오버레이틱 지표 설정
    /**
     * The USER indicator set is what saveIndicatorConfigValue writes once the indicator flag
     * exists. setSyncIndicatorConfigValue is the only method here that fills it, copying from the
     * CURRENT set.
     */
    public int 	INDICATOR_USER_OVERLAY_IDX1 = 0;	// Overlay Ticksource Index1
    /**
     * -1 in the second overlay slot means no second overlay, matching the value written on first
     * run.
     */
    public int 	INDICATOR_USER_OVERLAY_IDX2 = -1;	// Overlay Ticksource Index2
    public int 	INDICATOR_USER_INDICATOR = 1;  		// 시세종목의 기본차트타입
    public int 	INDICATOR_USER_DATE = 0;  			// 날짜형 index
    public int	INDICATOR_USER_INTERVAL_HOUR = 0; 	// 차트차수 index
    public int	INDICATOR_USER_INTERVAL_MIN = 0; 	// 차트차수 index
    public int	INDICATOR_USER_INTERVAL_TICK = 0; 	// 차트차수 index
    
    
    //지표설정 현재 사용중인 값 저장...
	public int INDICATOR_CURRENT_OVERLAY_NUM = 1;  	// 오버레이틱 지표 설정
    /**
     * getIndicatorConfigValue overwrites the CURRENT set from the store. getOverlayIndicatorValue
     * reads IDX1 and IDX2 from this set, not from the USER set.
     */
    public int INDICATOR_CURRENT_OVERLAY_IDX1 = 0;	// Overlay Ticksource Index1
    public int INDICATOR_CURRENT_OVERLAY_IDX2 = -1;	// Overlay Ticksource Index2
    public int INDICATOR_CURRENT_INDICATOR = 1;  		// 시세종목의 기본차트타입
    public int INDICATOR_CURRENT_DATE = 0;  			// 날짜형 index
    public int INDICATOR_CURRENT_INTERVAL_HOUR = 0; 	// 차트차수 index
    public int INDICATOR_CURRENT_INTERVAL_MIN = 0; 	// 차트차수 index
    public int INDICATOR_CURRENT_INTERVAL_TICK = 0; 	// 차트차수 index
	
	// 차트설정 기본/사용자/현재 값 저장	
    public boolean[] MA_USER_CHECK = { true, true, true, true, true, true };
    /**
     * MA arrays hold one flag per moving average, MA1 to MA6. setSyncChartConfigValue copies a
     * fixed six entries, so MA_USER_CHECK and MA_CURRENT_CHECK must keep at least six elements.
     */
    public boolean[] MA_CURRENT_CHECK = { true, true, true, true, true, true };
    
    /**
     * Each interval group has DEFAULT, USER and CURRENT arrays of eight string entries.
     * setSyncChartConfigValue copies a fixed eight entries per group, and setDefaultchartConfig
     * loops over the DEFAULT lengths, so every array in a group must keep length 8.
     */
    public static final String[] HOUR_DEFAULT_VALUE = { "1", "2", "3", "4", "5", "6", "7", "8" };
    public String[] HOUR_USER_VALUE = { "1", "2", "3", "4", "5", "6", "7", "8" };
    public String[] HOUR_CURRENT_VALUE = { "1", "2", "3", "4", "5", "6", "7", "8" };
    /**
     * Only some hour slots start checked in the defaults: indices 0, 1, 3 and 7, which are the
     * values 1, 2, 4 and 8. The minute and tick defaults are all checked.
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
     * The tick list differs from the minute list only in its last entry, 80 against 60.
     */
    public static final String[] TICK_DEFAULT_VALUE = { "1", "3", "5", "10", "15", "30", "45", "80" };
    public String[] TICK_USER_VALUE = { "1", "3", "5", "10", "15", "30", "45", "80" };
    public String[] TICK_CURRENT_VALUE = { "1", "3", "5", "10", "15", "30", "45", "80" };
    public boolean[] TICK_DEFAULT_CHECK = { true, true, true, true, true, true, true, true };
    public boolean[] TICK_USER_CHECK = { true, true, true, true, true, true, true, true };
    public boolean[] TICK_CURRENT_CHECK = { true, true, true, true, true, true, true, true };

	/**
	 * Three separate MTSChartConfig objects are built in the constructor. The default one supplies
	 * first-run values to saveChartConfigValue and reset values to setDefaultchartConfig. The
	 * changed one supplies later saves and is filled by setSyncChartConfigValue. The current one
	 * is filled by getChartConfig and returned to callers.
	 */
	public MTSChartConfig mDefaultChartConfig=null; 	// mts chart 설정 값 기본값 저장...
	public MTSChartConfig mChangedChartConfig=null; 	// mts chart 설정 값 사용자 변경값 저장...
    public MTSChartConfig mCurrentChartConfig=null; 	// mts chart 설정 값 현재 사용중인 값 저장 (실제 사용하는 값)...
	
	/**
	 * The color and width holders below are taken from this object through GetColor and
	 * GetLineWidth. getChartLineConfig and getCurrentLineConfig return this object itself.
	 */
	public MTSChartLineConfig m_pLineConfig=null;
	
	// 라인차트 정보...
	// 기본정의된 색상/두께 정보
    public MTSChartLineConfig.MTSChartIndicatorLineWidth mDefaultChartLineWidthConfig=null;
    /**
     * Getters fill the DEFAULT color and width holders from the store. setDefaultchartConfig
     * copies DEFAULT into CURRENT, setSyncChartConfigValue copies CURRENT into CHANGED, and
     * saveChartConfigValue writes CHANGED once the config flag is set.
     */
    public MTSChartLineConfig.MTSChartIndicatorColor mDefaultChartLineColorConfig=null;
    // 사용자 저장 색상/두께 정보
    public MTSChartLineConfig.MTSChartIndicatorLineWidth mChangedChartLineWidthConfig=null;
    public MTSChartLineConfig.MTSChartIndicatorColor mChangedChartLineColorConfig=null;
    // 현재 사용중인 색상/두께 정보
    public MTSChartLineConfig.MTSChartIndicatorLineWidth mCurrentChartLineWidthConfig=null;
    public MTSChartLineConfig.MTSChartIndicatorColor mCurrentChartLineColorConfig=null;
	
    /**
     * The config and line objects are created before any store access, because
     * saveChartConfigValue and saveIndicatorConfigValue read them. Mode 0 runs
     * saveChartConfigValue and returns without touching indicator keys. Mode 1 seeds indicator
     * keys only while their flag is unset. Mode 2 applies both checks. Any other mode writes
     * nothing. Example: mode 2 on a store with neither flag set writes the chart defaults and then
     * the indicator defaults, for two commits.
     */
    public JisuChartConfig(Context _context, int _what) { // 0:차트설정값 저장, 1:지표설정 저장된 적 없으면 기본값 저장, 2:차트/지표설정 저장된 적 없으면 각각 저장
    	mDefaultChartConfig = new MTSChartConfig();
    	mChangedChartConfig = new MTSChartConfig();
        mCurrentChartConfig = new MTSChartConfig();
        
        // Every key in this class lives in this one named preference view, so two instances share
        // the same saved values.
        m_SharedPreference = App.getInstance().getSettingManager().getViewSharedPreference().getViewSharedPreference("CONF_JISOOCHART");
        
        m_pLineConfig = new MTSChartLineConfig();
        // 기본 색상/두께 정보... 
        mDefaultChartLineColorConfig = m_pLineConfig.GetColor();
        mCurrentChartLineColorConfig = m_pLineConfig.GetColor();
        mChangedChartLineColorConfig = m_pLineConfig.GetColor(); 
        
        mDefaultChartLineWidthConfig = m_pLineConfig.GetLineWidth();
        mChangedChartLineWidthConfig = m_pLineConfig.GetLineWidth();
        mCurrentChartLineWidthConfig = m_pLineConfig.GetLineWidth();
        
        // In mode 0, saveChartConfigValue chooses between its first-run branch and its user branch
        // from the KEY_JISUCHART_CONFIG flag. On a fresh store it writes defaults; otherwise it
        // writes the USER arrays and mChangedChartConfig as they are in memory.
        if (_what == 0) {
			m_SharedPreference.getBoolean("KEY_JISUCHART_CONFIG");
			// 현재 차트설정값으로 저장함...
			saveChartConfigValue(); // 현재 저장값으로 저장...
			return;
		} else if (_what == 1) {
			// Mode 1 returns when the indicator flag is already set, so saved overlay and interval
			// choices are left untouched. When the flag is unset, control falls through to the
			// final saveIndicatorConfigValue call.
			if (m_SharedPreference.getBoolean(KEY_PREF_JISUCHART_INDICATOR_SETTING)) {
				return;
			}
		} else if (_what == 2) {
			// Mode 2 writes chart values only while the config flag is unset, so saved chart
			// settings are not rewritten here, unlike in mode 0.
			if (!m_SharedPreference.getBoolean("KEY_JISUCHART_CONFIG")) {
				// 복원설정했는지 혹은 신규설치인지 알 수 없지만 현재 차트설정값으로 초기값을 저장함...
				saveChartConfigValue(); // 현재 저장값으로 저장...
			}
			// After the chart check, mode 2 handles indicator keys exactly like mode 1.
			if (m_SharedPreference.getBoolean(KEY_PREF_JISUCHART_INDICATOR_SETTING)) {
				return;
			}
		} else {
			// Codes other than 0, 1 and 2 leave the store untouched; the objects built above
			// remain in memory.
			return;
		}

		// Control reaches this call only from modes 1 and 2 with the indicator flag unset.
		// saveIndicatorConfigValue therefore takes its first-run branch and writes the fixed
		// default indices.
		saveIndicatorConfigValue();
	}
    
 // 차트설정 정보 Load from Preference...
 	public MTSChartConfig getChartConfig() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
 		// Reads every chart setting from the store into the CURRENT arrays and
 		// mCurrentChartConfig, applying lower bounds to the indicator periods. It then calls
 		// setSyncChartConfigValue so that the USER arrays and mChangedChartConfig match what was
 		// just loaded. The returned object is the same instance getCurrentConfig returns.
 		int nValue = 0;
 		float fValue = (float) 0.0;

            // Check flags map key n to index n-1, so MA6 lands in MA_CURRENT_CHECK[5].
            MA_CURRENT_CHECK[0] = m_SharedPreference.getBoolean("KEY_JISUCHART_CONFIG_MA1_CHECK");
            MA_CURRENT_CHECK[1] = m_SharedPreference.getBoolean("KEY_JISUCHART_CONFIG_MA2_CHECK");
            MA_CURRENT_CHECK[2] = m_SharedPreference.getBoolean("KEY_JISUCHART_CONFIG_MA3_CHECK");
            MA_CURRENT_CHECK[3] = m_SharedPreference.getBoolean("KEY_JISUCHART_CONFIG_MA4_CHECK");
            MA_CURRENT_CHECK[4] = m_SharedPreference.getBoolean("KEY_JISUCHART_CONFIG_MA5_CHECK");
            MA_CURRENT_CHECK[5] = m_SharedPreference.getBoolean("KEY_JISUCHART_CONFIG_MA6_CHECK");

            // MA periods are taken exactly as stored, with no lower bound, unlike the indicator
            // periods further down.
            mCurrentChartConfig.MA1_Period = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_MA1_VALUE");
            mCurrentChartConfig.MA2_Period = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_MA2_VALUE");
            mCurrentChartConfig.MA3_Period = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_MA3_VALUE");
            mCurrentChartConfig.MA4_Period = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_MA4_VALUE");
            mCurrentChartConfig.MA5_Period = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_MA5_VALUE");
            mCurrentChartConfig.MA6_Period = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_MA6_VALUE");

            HOUR_CURRENT_CHECK[0] = m_SharedPreference.getBoolean("KEY_JISUCHART_CONFIG_HOUR1_CHECK");
            HOUR_CURRENT_CHECK[1] = m_SharedPreference.getBoolean("KEY_JISUCHART_CONFIG_HOUR2_CHECK");
            HOUR_CURRENT_CHECK[2] = m_SharedPreference.getBoolean("KEY_JISUCHART_CONFIG_HOUR3_CHECK");
            HOUR_CURRENT_CHECK[3] = m_SharedPreference.getBoolean("KEY_JISUCHART_CONFIG_HOUR4_CHECK");
            HOUR_CURRENT_CHECK[4] = m_SharedPreference.getBoolean("KEY_JISUCHART_CONFIG_HOUR5_CHECK");
            HOUR_CURRENT_CHECK[5] = m_SharedPreference.getBoolean("KEY_JISUCHART_CONFIG_HOUR6_CHECK");
            HOUR_CURRENT_CHECK[6] = m_SharedPreference.getBoolean("KEY_JISUCHART_CONFIG_HOUR7_CHECK");
            HOUR_CURRENT_CHECK[7] = m_SharedPreference.getBoolean("KEY_JISUCHART_CONFIG_HOUR8_CHECK");

            // Interval values stay strings; no parsing or range check happens here, so whatever
            // getString returns goes straight into the array.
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
            TICK_CURRENT_CHECK[6] = m_SharedPreference.getBoolean("KEY_JISUCHART_CONFIG_TICK7_CHECK");
            TICK_CURRENT_CHECK[7] = m_SharedPreference.getBoolean("KEY_JISUCHART_CONFIG_TICK8_CHECK");

            TICK_CURRENT_VALUE[0] = m_SharedPreference.getString("KEY_JISUCHART_CONFIG_TICK1_VALUE");
            TICK_CURRENT_VALUE[1] = m_SharedPreference.getString("KEY_JISUCHART_CONFIG_TICK2_VALUE");
            TICK_CURRENT_VALUE[2] = m_SharedPreference.getString("KEY_JISUCHART_CONFIG_TICK3_VALUE");
            TICK_CURRENT_VALUE[3] = m_SharedPreference.getString("KEY_JISUCHART_CONFIG_TICK4_VALUE");
            TICK_CURRENT_VALUE[4] = m_SharedPreference.getString("KEY_JISUCHART_CONFIG_TICK5_VALUE");
            TICK_CURRENT_VALUE[5] = m_SharedPreference.getString("KEY_JISUCHART_CONFIG_TICK6_VALUE");
            TICK_CURRENT_VALUE[6] = m_SharedPreference.getString("KEY_JISUCHART_CONFIG_TICK7_VALUE");
            TICK_CURRENT_VALUE[7] = m_SharedPreference.getString("KEY_JISUCHART_CONFIG_TICK8_VALUE");

 			// Indicator periods treat 0 as unset. A stored 0 becomes 1, so the chart does not get
 			// a zero period, while negative values pass through. Example: a stored 0 gives
 			// BollingerBand_Period 1, and a stored 20 gives 20.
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
 			// The price-volume block count follows the same rule, with 0 replaced by 1.
 			nValue = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_PB_BC");
 			if (nValue == 0) {
 				nValue = 1;
 			}
 			mCurrentChartConfig.PriceVolume_BlockCount = nValue;
 			
 			// Ichmoku short, mid and long are checked separately; nothing enforces any order
 			// between the three.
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
 			// The envelope percent is a float. Exactly 0.0 becomes 1.0, and any other value,
 			// including a negative one, is kept.
 			fValue = m_SharedPreference.getFloat("KEY_JISUCHART_CONFIG_ENV_PERCENT_FO");
 			if (fValue == 0) {
 				fValue = 1;
 			}
 			mCurrentChartConfig.Envelope_Percent = fValue;	
 			
 			nValue = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_MACD_SHORT");
 			if (nValue == 0) {
 				nValue = 1;
 			}
 			mCurrentChartConfig.MACD_Short_Period = nValue;	
 			// The MACD long period has a floor of 2 rather than a zero check, so a stored 0 or 1
 			// both become 2, and a stored 26 stays 26. Nothing compares it with the short period.
 			nValue = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_MACD_LONG");
 			if (nValue < 2) {
 				nValue = 2;
 			}
 			mCurrentChartConfig.MACD_Long_Period = nValue;	
 			nValue = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_MACD_SIGNAL");
 			if (nValue == 0) {
 				nValue = 1;
 			}
 			mCurrentChartConfig.MACD_Signal = nValue;	
 			
 			// The slow stochastic F period is floored at 3, so a stored 1 or 2 becomes 3. K and D
 			// below replace only 0 with 1.
 			nValue = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_SS_F");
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
 			
 			// RSI uses the plain zero-to-1 rule, as do the three ER periods after it.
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
 		
 		// The same mCurrentChartConfig instance is returned on every call, so callers holding an
 		// earlier result see these newly loaded values. RCI and CMO fields are not loaded here and
 		// keep whatever values the object already had.
 		return mCurrentChartConfig;
 	}


    /** Jisu chart line Color Config **/
    public MTSChartLineConfig.MTSChartIndicatorColor getChartLineColorConfig() {

        // Loads each line color from the store into mDefaultChartLineColorConfig, substituting a
        // fixed fallback with alpha 255 when the stored int is 0. As an ARGB int, 0 is fully
        // transparent black, so that color can never come back from the store as itself. The
        // method then syncs and returns mCurrentChartLineColorConfig.
        int nColor = 0x0;
        nColor = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_MA1_LINECOLOR");
        if (nColor == 0x0)
            nColor = Color.argb(255, 255, 127, 0);
        mDefaultChartLineColorConfig.s_crLineMA[0] = nColor;

        nColor = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_MA2_LINECOLOR");
        if (nColor == 0x0) nColor = Color.argb(255, 0, 255, 0);
        mDefaultChartLineColorConfig.s_crLineMA[1] = nColor;

        nColor = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_MA3_LINECOLOR");
        if (nColor == 0x0) nColor = Color.argb(255, 0, 255, 255);
        mDefaultChartLineColorConfig.s_crLineMA[2] = nColor;

        nColor = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_MA4_LINECOLOR");
        if (nColor == 0x0) nColor = Color.argb(255, 219, 27, 180);
        mDefaultChartLineColorConfig.s_crLineMA[3] = nColor;

        nColor = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_MA5_LINECOLOR");
        if (nColor == 0x0) nColor = Color.argb(255, 12, 155, 58);
        mDefaultChartLineColorConfig.s_crLineMA[4] = nColor;

        nColor = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_MA6_LINECOLOR");
        if (nColor == 0x0) nColor = Color.argb(255, 10, 165, 206);
        mDefaultChartLineColorConfig.s_crLineMA[5] = nColor;

        // The Bollinger middle fallback equals the envelope MA fallback, and the upper and lower
        // Bollinger fallbacks equal the envelope upper and lower ones. All of them match the
        // colors saveChartConfigValue writes on first run.
        nColor = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_BB_MIDDLE_LINECOLOR");
        if (nColor == 0x0) nColor = Color.argb(255, 213, 10, 231);
        mDefaultChartLineColorConfig.s_crLineBollingerBandMiddle = nColor;

        nColor = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_BB_UPPER_LINECOLOR");
        if (nColor == 0x0) nColor = Color.argb(255, 233, 0, 0);
        mDefaultChartLineColorConfig.s_crLineBollingerBandUpper = nColor;

        nColor = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_BB_LOWER_LINECOLOR");
        if (nColor == 0x0) nColor = Color.argb(255, 12, 170, 189);
        mDefaultChartLineColorConfig.s_crLineBollingerBandLower = nColor;

        // The Ichmoku conversion color is read under the ONVERSIONLINE spelling, the same key
        // saveChartConfigValue writes.
        nColor = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_ICHMOKU_ONVERSIONLINE_LINECOLOR");
        if (nColor == 0x0) nColor = Color.argb(255, 10, 154, 132);
        mDefaultChartLineColorConfig.s_crLineIchmokuConversionLine = nColor;

        nColor = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_ICHMOKU_BASELINE_LINECOLOR");
        if (nColor == 0x0) nColor = Color.argb(255, 120, 120, 120);
        mDefaultChartLineColorConfig.s_crLineIchmokuBaseLine = nColor;

        nColor = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_ICHMOKU_LAGGINGSPAN_LINECOLOR");
        if (nColor == 0x0) nColor = Color.argb(255, 167, 31, 223);
        mDefaultChartLineColorConfig.s_crLineIchmokuLaggingSpan = nColor;

        nColor = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_ICHMOKU_LEADINGSPAN1_LINECOLOR");
        if (nColor == 0x0) nColor = Color.argb(255, 247, 162, 106);
        mDefaultChartLineColorConfig.s_crLineIchmokuLeadingSpan1 = nColor;

        nColor = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_ICHMOKU_LEADINGSPAN2_LINECOLOR");
        if (nColor == 0x0) nColor = Color.argb(255, 106, 139, 239);
        mDefaultChartLineColorConfig.s_crLineIchmokuLeadingSpan2 = nColor;

        nColor = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_ENV_MA_LINECOLOR");
        if (nColor == 0x0) nColor = Color.argb(255, 213, 10, 231);
        mDefaultChartLineColorConfig.s_crLineEnvelopeMA = nColor;

        nColor = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_ENV_UPPER_LINECOLOR");
        if (nColor == 0x0) nColor = Color.argb(255, 233, 0, 0);
        mDefaultChartLineColorConfig.s_crLineEnvelopeUpper = nColor;

        nColor = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_ENV_LOWER_LINECOLOR");
        if (nColor == 0x0) nColor = Color.argb(255, 12, 170, 189);
        mDefaultChartLineColorConfig.s_crLineEnvelopeLower = nColor;

        // The sync also copies chart periods and check arrays and may reset the stored interval
        // indices. Calling this color getter therefore has those side effects too.
        setSyncChartConfigValue();
        // Returns mCurrentChartLineColorConfig; the colors loaded above were written into
        // mDefaultChartLineColorConfig.
        return mCurrentChartLineColorConfig;
    }


    /** Jisu chart line Config **/
    public MTSChartLineConfig getChartLineConfig()
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
	/* chart color config */
        int nColor = 0x0;
        // Performs the same color loading as getChartLineColorConfig, then the same width loading
        // as getChartLineWidthConfig, both into the DEFAULT holders. It syncs once at the end and
        // returns m_pLineConfig.
        nColor = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_MA1_LINECOLOR");
        if (nColor == 0x0) nColor = Color.argb(255, 255, 127, 0);
        mDefaultChartLineColorConfig.s_crLineMA[0] = nColor;

        nColor = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_MA2_LINECOLOR");
        if (nColor == 0x0) nColor = Color.argb(255, 0, 255, 0);
        mDefaultChartLineColorConfig.s_crLineMA[1] = nColor;

        nColor = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_MA3_LINECOLOR");
        if (nColor == 0x0) nColor = Color.argb(255, 0, 255, 255);
        mDefaultChartLineColorConfig.s_crLineMA[2] = nColor;

        nColor = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_MA4_LINECOLOR");
        if (nColor == 0x0) nColor = Color.argb(255, 219, 27, 180);
        mDefaultChartLineColorConfig.s_crLineMA[3] = nColor;

        nColor = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_MA5_LINECOLOR");
        if (nColor == 0x0) nColor = Color.argb(255, 12, 155, 58);
        mDefaultChartLineColorConfig.s_crLineMA[4] = nColor;

        nColor = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_MA6_LINECOLOR");
        if (nColor == 0x0) nColor = Color.argb(255, 10, 165, 206);
        mDefaultChartLineColorConfig.s_crLineMA[5] = nColor;

        nColor = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_BB_MIDDLE_LINECOLOR");
        if (nColor == 0x0) nColor = Color.argb(255, 213, 10, 231);
        mDefaultChartLineColorConfig.s_crLineBollingerBandMiddle = nColor;

        nColor = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_BB_UPPER_LINECOLOR");
        if (nColor == 0x0) nColor = Color.argb(255, 233, 0, 0);
        mDefaultChartLineColorConfig.s_crLineBollingerBandUpper = nColor;

        nColor = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_BB_LOWER_LINECOLOR");
        if (nColor == 0x0) nColor = Color.argb(255, 12, 170, 189);
        mDefaultChartLineColorConfig.s_crLineBollingerBandLower = nColor;

        nColor = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_ICHMOKU_ONVERSIONLINE_LINECOLOR");
        if (nColor == 0x0) nColor = Color.argb(255, 10, 154, 132);
        mDefaultChartLineColorConfig.s_crLineIchmokuConversionLine = nColor;

        nColor = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_ICHMOKU_BASELINE_LINECOLOR");
        if (nColor == 0x0) nColor = Color.argb(255, 120, 120, 120);
        mDefaultChartLineColorConfig.s_crLineIchmokuBaseLine = nColor;

        nColor = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_ICHMOKU_LAGGINGSPAN_LINECOLOR");
        if (nColor == 0x0) nColor = Color.argb(255, 167, 31, 223);
        mDefaultChartLineColorConfig.s_crLineIchmokuLaggingSpan = nColor;

        nColor = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_ICHMOKU_LEADINGSPAN1_LINECOLOR");
        if (nColor == 0x0) nColor = Color.argb(255, 247, 162, 106);
        mDefaultChartLineColorConfig.s_crLineIchmokuLeadingSpan1 = nColor;

        nColor = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_ICHMOKU_LEADINGSPAN2_LINECOLOR");
        if (nColor == 0x0) nColor = Color.argb(255, 106, 139, 239);
        mDefaultChartLineColorConfig.s_crLineIchmokuLeadingSpan2 = nColor;

        nColor = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_ENV_MA_LINECOLOR");
        if (nColor == 0x0) nColor = Color.argb(255, 213, 10, 231);
        mDefaultChartLineColorConfig.s_crLineEnvelopeMA = nColor;

        nColor = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_ENV_UPPER_LINECOLOR");
        if (nColor == 0x0) nColor = Color.argb(255, 233, 0, 0);
        mDefaultChartLineColorConfig.s_crLineEnvelopeUpper = nColor;

        nColor = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_ENV_LOWER_LINECOLOR");
        if (nColor == 0x0) nColor = Color.argb(255, 12, 170, 189);
        mDefaultChartLineColorConfig.s_crLineEnvelopeLower = nColor;

	/* chart lineWidth Config */
        float fLineWidth = 0x0;
        // Widths also treat 0 as unset. The MA lines, Ichmoku conversion line and lagging span
        // fall back to 1.0; Bollinger and envelope lines fall back to 1.5; the Ichmoku base line
        // and both leading spans fall back to 2.0. Comparing the float with 0x0 is a comparison
        // with 0.0.
        fLineWidth = m_SharedPreference.getFloat("KEY_JISUCHART_CONFIG_MA1_LINEWIDTH");
        if (fLineWidth == 0x0) fLineWidth = 1.0f;
        mDefaultChartLineWidthConfig.s_fLineMA[0] = fLineWidth;

        fLineWidth = m_SharedPreference.getFloat("KEY_JISUCHART_CONFIG_MA2_LINEWIDTH");
        if (fLineWidth == 0x0) fLineWidth = 1.0f;
        mDefaultChartLineWidthConfig.s_fLineMA[1] = fLineWidth;

        fLineWidth = m_SharedPreference.getFloat("KEY_JISUCHART_CONFIG_MA3_LINEWIDTH");
        if (fLineWidth == 0x0) fLineWidth = 1.0f;
        mDefaultChartLineWidthConfig.s_fLineMA[2] = fLineWidth;

        fLineWidth = m_SharedPreference.getFloat("KEY_JISUCHART_CONFIG_MA4_LINEWIDTH");
        if (fLineWidth == 0x0) fLineWidth = 1.0f;
        mDefaultChartLineWidthConfig.s_fLineMA[3] = fLineWidth;

        fLineWidth = m_SharedPreference.getFloat("KEY_JISUCHART_CONFIG_MA5_LINEWIDTH");
        if (fLineWidth == 0x0) fLineWidth = 1.0f;
        mDefaultChartLineWidthConfig.s_fLineMA[4] = fLineWidth;

        fLineWidth = m_SharedPreference.getFloat("KEY_JISUCHART_CONFIG_MA6_LINEWIDTH");
        if (fLineWidth == 0x0) fLineWidth = 1.0f;
        mDefaultChartLineWidthConfig.s_fLineMA[5] = fLineWidth;

        fLineWidth = m_SharedPreference.getFloat("KEY_JISUCHART_CONFIG_BB_MIDDLE_LINEWIDTH");
        if (fLineWidth == 0x0) fLineWidth = 1.5f;
        mDefaultChartLineWidthConfig.s_fLineBollingerBandMiddle = fLineWidth;

        // The upper Bollinger width is read under the LINEWIDTHR key, the same spelling both
        // branches of saveChartConfigValue write.
        fLineWidth = m_SharedPreference.getFloat("KEY_JISUCHART_CONFIG_BB_UPPER_LINEWIDTHR");
        if (fLineWidth == 0x0) fLineWidth = 1.5f;
        mDefaultChartLineWidthConfig.s_fLineBollingerBandUpper = fLineWidth;

        fLineWidth = m_SharedPreference.getFloat("KEY_JISUCHART_CONFIG_BB_LOWER_LINEWIDTH");
        if (fLineWidth == 0x0) fLineWidth = 1.5f;
        mDefaultChartLineWidthConfig.s_fLineBollingerBandLower = fLineWidth;

        fLineWidth = m_SharedPreference.getFloat("KEY_JISUCHART_CONFIG_ICHMOKU_ONVERSIONLINE_LINEWIDTH");
        if (fLineWidth == 0x0) fLineWidth = 1.0f;
        mDefaultChartLineWidthConfig.s_fLineIchmokuConversionLine = fLineWidth;

        fLineWidth = m_SharedPreference.getFloat("KEY_JISUCHART_CONFIG_ICHMOKU_BASELINE_LINEWIDTH");
        if (fLineWidth == 0x0) fLineWidth = 2.0f;
        mDefaultChartLineWidthConfig.s_fLineIchmokuBaseLine = fLineWidth;

        fLineWidth = m_SharedPreference.getFloat("KEY_JISUCHART_CONFIG_ICHMOKU_LAGGINGSPAN_LINEWIDTH");
        if (fLineWidth == 0x0) fLineWidth = 1.0f;
        mDefaultChartLineWidthConfig.s_fLineIchmokuLaggingSpan = fLineWidth;

        fLineWidth = m_SharedPreference.getFloat("KEY_JISUCHART_CONFIG_ICHMOKU_LEADINGSPAN1_LINEWIDTH");
        if (fLineWidth == 0x0) fLineWidth = 2.0f;
        mDefaultChartLineWidthConfig.s_fLineIchmokuLeadingSpan1 = fLineWidth;

        fLineWidth = m_SharedPreference.getFloat("KEY_JISUCHART_CONFIG_ICHMOKU_LEADINGSPAN2_LINEWIDTH");
        if (fLineWidth == 0x0) fLineWidth = 2.0f;
        mDefaultChartLineWidthConfig.s_fLineIchmokuLeadingSpan2 = fLineWidth;

        fLineWidth = m_SharedPreference.getFloat("KEY_JISUCHART_CONFIG_ENV_MA_LINEWIDTH");
        if (fLineWidth == 0x0) fLineWidth = 1.5f;
        mDefaultChartLineWidthConfig.s_fLineEnvelopeMA = fLineWidth;

        fLineWidth = m_SharedPreference.getFloat("KEY_JISUCHART_CONFIG_ENV_UPPER_LINEWIDTH");
        if (fLineWidth == 0x0) fLineWidth = 1.5f;
        mDefaultChartLineWidthConfig.s_fLineEnvelopeUpper = fLineWidth;

        fLineWidth = m_SharedPreference.getFloat("KEY_JISUCHART_CONFIG_ENV_LOWER_LINEWIDTH");
        if (fLineWidth == 0x0) fLineWidth = 1.5f;
        mDefaultChartLineWidthConfig.s_fLineEnvelopeLower = fLineWidth;

        // A single sync covers both the color and the width loading.
        setSyncChartConfigValue();

        return m_pLineConfig;
    }


    /** Jisu chart line Width Config **/
    public MTSChartLineConfig.MTSChartIndicatorLineWidth getChartLineWidthConfig()
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {

        // Width-only version of the loading in getChartLineConfig, with the same fallbacks. Only
        // exactly 0 is replaced, so a stored negative width is kept. Example: a stored 0 for the
        // lower envelope gives 1.5, and a stored 3.0 gives 3.0.
        float fLineWidth = 0x0;
        fLineWidth = m_SharedPreference.getFloat("KEY_JISUCHART_CONFIG_MA1_LINEWIDTH");
        if (fLineWidth == 0x0) fLineWidth = 1.0f;
        mDefaultChartLineWidthConfig.s_fLineMA[0] = fLineWidth;

        fLineWidth = m_SharedPreference.getFloat("KEY_JISUCHART_CONFIG_MA2_LINEWIDTH");
        if (fLineWidth == 0x0) fLineWidth = 1.0f;
        mDefaultChartLineWidthConfig.s_fLineMA[1] = fLineWidth;

        fLineWidth = m_SharedPreference.getFloat("KEY_JISUCHART_CONFIG_MA3_LINEWIDTH");
        if (fLineWidth == 0x0) fLineWidth = 1.0f;
        mDefaultChartLineWidthConfig.s_fLineMA[2] = fLineWidth;

        fLineWidth = m_SharedPreference.getFloat("KEY_JISUCHART_CONFIG_MA4_LINEWIDTH");
        if (fLineWidth == 0x0) fLineWidth = 1.0f;
        mDefaultChartLineWidthConfig.s_fLineMA[3] = fLineWidth;

        fLineWidth = m_SharedPreference.getFloat("KEY_JISUCHART_CONFIG_MA5_LINEWIDTH");
        if (fLineWidth == 0x0) fLineWidth = 1.0f;
        mDefaultChartLineWidthConfig.s_fLineMA[4] = fLineWidth;

        fLineWidth = m_SharedPreference.getFloat("KEY_JISUCHART_CONFIG_MA6_LINEWIDTH");
        if (fLineWidth == 0x0) fLineWidth = 1.0f;
        mDefaultChartLineWidthConfig.s_fLineMA[5] = fLineWidth;

        fLineWidth = m_SharedPreference.getFloat("KEY_JISUCHART_CONFIG_BB_MIDDLE_LINEWIDTH");
        if (fLineWidth == 0x0) fLineWidth = 1.5f;
        mDefaultChartLineWidthConfig.s_fLineBollingerBandMiddle = fLineWidth;

        fLineWidth = m_SharedPreference.getFloat("KEY_JISUCHART_CONFIG_BB_UPPER_LINEWIDTHR");
        if (fLineWidth == 0x0) fLineWidth = 1.5f;
        mDefaultChartLineWidthConfig.s_fLineBollingerBandUpper = fLineWidth;

        fLineWidth = m_SharedPreference.getFloat("KEY_JISUCHART_CONFIG_BB_LOWER_LINEWIDTH");
        if (fLineWidth == 0x0) fLineWidth = 1.5f;
        mDefaultChartLineWidthConfig.s_fLineBollingerBandLower = fLineWidth;

        fLineWidth = m_SharedPreference.getFloat("KEY_JISUCHART_CONFIG_ICHMOKU_ONVERSIONLINE_LINEWIDTH");
        if (fLineWidth == 0x0) fLineWidth = 1.0f;
        mDefaultChartLineWidthConfig.s_fLineIchmokuConversionLine = fLineWidth;

        fLineWidth = m_SharedPreference.getFloat("KEY_JISUCHART_CONFIG_ICHMOKU_BASELINE_LINEWIDTH");
        if (fLineWidth == 0x0) fLineWidth = 2.0f;
        mDefaultChartLineWidthConfig.s_fLineIchmokuBaseLine = fLineWidth;

        fLineWidth = m_SharedPreference.getFloat("KEY_JISUCHART_CONFIG_ICHMOKU_LAGGINGSPAN_LINEWIDTH");
        if (fLineWidth == 0x0) fLineWidth = 1.0f;
        mDefaultChartLineWidthConfig.s_fLineIchmokuLaggingSpan = fLineWidth;

        fLineWidth = m_SharedPreference.getFloat("KEY_JISUCHART_CONFIG_ICHMOKU_LEADINGSPAN1_LINEWIDTH");
        if (fLineWidth == 0x0) fLineWidth = 2.0f;
        mDefaultChartLineWidthConfig.s_fLineIchmokuLeadingSpan1 = fLineWidth;

        fLineWidth = m_SharedPreference.getFloat("KEY_JISUCHART_CONFIG_ICHMOKU_LEADINGSPAN2_LINEWIDTH");
        if (fLineWidth == 0x0) fLineWidth = 2.0f;
        mDefaultChartLineWidthConfig.s_fLineIchmokuLeadingSpan2 = fLineWidth;

        fLineWidth = m_SharedPreference.getFloat("KEY_JISUCHART_CONFIG_ENV_MA_LINEWIDTH");
        if (fLineWidth == 0x0) fLineWidth = 1.5f;
        mDefaultChartLineWidthConfig.s_fLineEnvelopeMA = fLineWidth;

        fLineWidth = m_SharedPreference.getFloat("KEY_JISUCHART_CONFIG_ENV_UPPER_LINEWIDTH");
        if (fLineWidth == 0x0) fLineWidth = 1.5f;
        mDefaultChartLineWidthConfig.s_fLineEnvelopeUpper = fLineWidth;

        fLineWidth = m_SharedPreference.getFloat("KEY_JISUCHART_CONFIG_ENV_LOWER_LINEWIDTH");
        if (fLineWidth == 0x0) fLineWidth = 1.5f;
        mDefaultChartLineWidthConfig.s_fLineEnvelopeLower = fLineWidth;

        setSyncChartConfigValue();

        // Returns mCurrentChartLineWidthConfig; the widths loaded above were written into
        // mDefaultChartLineWidthConfig.
        return mCurrentChartLineWidthConfig;
    }


    /**
     * 지수차트 현재 차트 설정값 리턴
     */
    public MTSChartConfig getCurrentConfig() {
        // Returns the cached object without reading the store. It reflects stored values only
        // after getChartConfig, or reset values after setDefaultchartConfig.
        return mCurrentChartConfig;
    }

    /**
     * Returns m_pLineConfig as it stands, without loading from the store; getChartLineConfig does
     * the loading.
     */
    public MTSChartLineConfig getCurrentLineConfig() {
        return m_pLineConfig;
    }

    /**
     * 지수차트 현재 일자유형 리턴
     */
    public int getDateGB() {
        // Reads the stored date code on each call, with 0 as fallback. It can differ from mDateGB,
        // because readChartIntervalGBToFile changes that field without storing it.
        return m_SharedPreference.getIntOrDefault("JISUCHART_DATEGB", 0);
    }

    /**
     * 지수차트 현재 호가구분 리턴
     */
    public int getHogaGB() {
        // Returns the cached code, which is 0 until readChartUnitFromFile, writeChartHogaGBToFile
        // or writeChartUnitToFile assigns it.
        return mHogaGB;
    }

    /**
     * 지수차트 현재 보조지표 설정값 리턴
     */
    public int getIndicator() {
        // Returns the cached code set by readChartIndicatorFromFile or writeChartIndicatorToFile;
        // it is 0 before either runs.
        return mIndicator;
    }

    /**
     * 지수차트 현재 오버레이지표 설정값 리턴
     */
    public int getOverlayIndicator() {
        // Returns the cached code set by readChartIndicatorFromFile or writeChartIndicatorToFile.
        // This is a separate value from the INDICATOR_CURRENT_OVERLAY_ indices.
        return mOverlayIndicator;
    }

    /**
     * 지수차트 현재 오버레이지표 설정값을 비트값으로 합쳐 리턴
     */
    public int getOverlayIndicatorValue() {
        // 오버레이지표1 설정값 setting
        int nIndik = 0;
        // Maps each overlay index to a bit: 0 to 1, 1 to 2, 2 to 8, 3 to 4, and any other index
        // except -1 to 1. The mask uses the CURRENT fields, so getIndicatorConfigValue must run
        // first to reflect the store. Examples: IDX1 2 with IDX2 3 gives 8|4 = 12; IDX1 0 with
        // IDX2 -1 gives 1; IDX1 -1 with IDX2 1 gives 2.
        if (INDICATOR_CURRENT_OVERLAY_IDX1 != -1) {
            if (INDICATOR_CURRENT_OVERLAY_IDX1 == 0) nIndik = 1;
            else if (INDICATOR_CURRENT_OVERLAY_IDX1 == 1) nIndik = 2;
            else if (INDICATOR_CURRENT_OVERLAY_IDX1 == 2) nIndik = 8;
            else if (INDICATOR_CURRENT_OVERLAY_IDX1 == 3) nIndik = 4;
            else nIndik = 1;
        }

        // 오버레이지표2 설정값 setting
        if (INDICATOR_CURRENT_OVERLAY_IDX2 != -1) {
            // Indices are compared before mapping. Two different indices that map to the same bit,
            // such as 0 and 7, just OR bit 1 twice and give 1.
            if (INDICATOR_CURRENT_OVERLAY_IDX2 == INDICATOR_CURRENT_OVERLAY_IDX1) {
                // 오버레이지표설정값1과 설정값2가 같은 값이면 설정값2는 설정되지 않은 것으로 처리
            } else {
                if (INDICATOR_CURRENT_OVERLAY_IDX2 == 0) nIndik = nIndik | 1;
                else if (INDICATOR_CURRENT_OVERLAY_IDX2 == 1)
                    nIndik = nIndik | 2;
                else if (INDICATOR_CURRENT_OVERLAY_IDX2 == 2)
                    nIndik = nIndik | 8;
                else if (INDICATOR_CURRENT_OVERLAY_IDX2 == 3) nIndik = nIndik | 4;
                else nIndik = nIndik | 1;
            }
        }

        // The result is 0 only when both slots hold -1; any other slot value contributes a nonzero
        // bit.
        return nIndik;
    }


    /**
     * 사용자가 차트 설정값을 변경하였는지를 리턴
     *
     * @return true: 설정했다. false: 설정하지 않았다.
     */
    public boolean isUserSettingChartConfig() {
        // Within this class, this flag becomes true through saveChartConfigValue's user branch or
        // through setDefaultchartConfig, while the first-run branch writes false.
        return m_SharedPreference.getBoolean("KEY_CHART_CONFIG_USER_CHANGE");
    }

    /**
     * Loads the eight stored indicator values into the CURRENT fields. To save them back, call
     * setSyncIndicatorConfigValue first, since saveIndicatorConfigValue writes the USER fields and
     * those keep whatever they held until the sync runs.
     */
    public void getIndicatorConfigValue() {
        INDICATOR_CURRENT_OVERLAY_NUM = m_SharedPreference.getInt("KEY_JISUCHART_INDICATOR_CONFIG_OVERLAY_NUM");
        INDICATOR_CURRENT_OVERLAY_IDX1 = m_SharedPreference.getInt("KEY_JISUCHART_INDICATOR_CONFIG_OVERLAY_IDX1");
        INDICATOR_CURRENT_OVERLAY_IDX2 = m_SharedPreference.getInt("KEY_JISUCHART_INDICATOR_CONFIG_OVERLAY_IDX2");
        INDICATOR_CURRENT_INDICATOR = m_SharedPreference.getInt("KEY_JISUCHART_INDICATOR_CONFIG_INDICATOR");
        INDICATOR_CURRENT_DATE = m_SharedPreference.getInt("KEY_JISUCHART_INDICATOR_CONFIG_DATE");
        INDICATOR_CURRENT_INTERVAL_HOUR = m_SharedPreference.getInt("KEY_JISUCHART_INDICATOR_CONFIG_INTERVAL_HOUR");
        INDICATOR_CURRENT_INTERVAL_MIN = m_SharedPreference.getInt("KEY_JISUCHART_INDICATOR_CONFIG_INTERVAL_MIN");
        INDICATOR_CURRENT_INTERVAL_TICK = m_SharedPreference.getInt("KEY_JISUCHART_INDICATOR_CONFIG_INTERVAL_TICK");
    }

    /**
     * 오버레이지표와 보조지표 설정값을 읽기
     */
    public void readChartIndicatorFromFile() {
        // The overlay code falls back to 1 and the indicator code to 0. These JISUCHART_ keys are
        // separate from the KEY_JISUCHART_INDICATOR_CONFIG_ group that getIndicatorConfigValue
        // reads.
        mOverlayIndicator = m_SharedPreference.getIntOrDefault("JISUCHART_OVERLAYINDICATOR", 1);
        mIndicator = m_SharedPreference.getIntOrDefault("JISUCHART_INDICATOR", 0);
    }

    /**
     * 일자유형을 저장하고 그에 맞는 조회간격 값을 읽어온다.
     */
    public int readChartIntervalGBToFile(int dateGB) {
        // Sets mDateGB without storing it, then loads the interval for minute or tick. For other
        // codes it returns the previous mIntervalGB. Example: dateGB 3 with a stored minute
        // interval of 2 returns 2, while dateGB 0 returns whatever mIntervalGB already held.
        mDateGB = dateGB;
        if (dateGB == DATEGB_MINUTE) {
            mIntervalGB = m_SharedPreference.getIntOrDefault("JISUCHART_INTERVALGB_MINUTE", 0);
        } else if (dateGB == DATEGB_TICK) {
            mIntervalGB = m_SharedPreference.getIntOrDefault("JISUCHART_INTERVALGB_TICK", 0);
        }
        return mIntervalGB;
    }

    /**
     * Same lookup as readChartIntervalGBToFile, but it leaves mDateGB alone. For minute and tick
     * it still overwrites mIntervalGB.
     */
    public int getIntervalGB(int dateGB) {
        if (dateGB == DATEGB_MINUTE) {
            mIntervalGB = m_SharedPreference.getIntOrDefault("JISUCHART_INTERVALGB_MINUTE", 0);
        } else if (dateGB == DATEGB_TICK) {
            mIntervalGB = m_SharedPreference.getIntOrDefault("JISUCHART_INTERVALGB_TICK", 0);
        }
        return mIntervalGB;
    }

    /**
     * Falls back to true when nothing is stored; writeChartStandardHogaToFile sets the value.
     */
    public Boolean readChartStandardHogaFromFile() {
        return m_SharedPreference.getBooleanOrDefault("JISUCHART_STANDARD_HOGA", true);
    }


    /**
     * Market type code, 0 when unset; setMarketTypeGB stores it.
     */
    public int getMarketTypeGB() {
        return m_SharedPreference.getIntOrDefault("JISUCHART_MARKET_TYPE", 0);
    }


    /**
     * 차트 조회단위를 읽기
     */
    public void readChartUnitFromFile() {
        // Hoga falls back to 2 and date to 0. For the default date 0 no interval is read, so
        // mIntervalGB keeps its earlier value.
        mHogaGB = m_SharedPreference.getIntOrDefault("JISUCHART_HOGAGB", 2);
        mDateGB = m_SharedPreference.getIntOrDefault("JISUCHART_DATEGB", 0);
        if (mDateGB == DATEGB_MINUTE) {
            mIntervalGB = m_SharedPreference.getIntOrDefault("JISUCHART_INTERVALGB_MINUTE", 0);
        } else if (mDateGB == DATEGB_TICK) {
            mIntervalGB = m_SharedPreference.getIntOrDefault("JISUCHART_INTERVALGB_TICK", 0);
        }
    }

    /**
     * Writes the whole chart setting set and commits once. While KEY_JISUCHART_CONFIG is unset,
     * the first branch sets it, writes user-change false and stores the constants and mDefault
     * objects. After that, each call writes the USER arrays and mChanged objects with user-change
     * true. Zero periods, colors and widths are replaced inside the source object before writing,
     * so the in-memory default or changed object is modified too.
     */
    public void saveChartConfigValue()
    {
        // 한번도 값을 설정하지 않은 경우 기본값을 설정
        if(!m_SharedPreference.getBoolean("KEY_JISUCHART_CONFIG") == true)
        {
            m_SharedPreference.putBoolean("KEY_JISUCHART_CONFIG", true);
            m_SharedPreference.putBoolean("KEY_CHART_CONFIG_USER_CHANGE", false);

            // MA check defaults come from MA_DEFAULT_CHECK, where the sixth average starts
            // unchecked, whereas MA_USER_CHECK and MA_CURRENT_CHECK start with all six true.
            m_SharedPreference.putBoolean("KEY_JISUCHART_CONFIG_MA1_CHECK", MA_DEFAULT_CHECK[0]);
            m_SharedPreference.putBoolean("KEY_JISUCHART_CONFIG_MA2_CHECK", MA_DEFAULT_CHECK[1]);
            m_SharedPreference.putBoolean("KEY_JISUCHART_CONFIG_MA3_CHECK", MA_DEFAULT_CHECK[2]);
            m_SharedPreference.putBoolean("KEY_JISUCHART_CONFIG_MA4_CHECK", MA_DEFAULT_CHECK[3]);
            m_SharedPreference.putBoolean("KEY_JISUCHART_CONFIG_MA5_CHECK", MA_DEFAULT_CHECK[4]);
            m_SharedPreference.putBoolean("KEY_JISUCHART_CONFIG_MA6_CHECK", MA_DEFAULT_CHECK[5]);
            // MA periods are written as held in mDefaultChartConfig, with no zero check, unlike
            // the indicator periods below.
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
            // Interval values are written as strings with putString, matching the getString reads
            // in getChartConfig.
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

            // These floors match the ones getChartConfig applies on read: 0 becomes 1, an MACD
            // long period below 2 becomes 2, and a slow stochastic F below 3 becomes 3. A period
            // saved here therefore reads back unchanged.
            if(this.mDefaultChartConfig.BollingerBand_Period == 0) this.mDefaultChartConfig.BollingerBand_Period = 1;
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_BB_PERIOD", mDefaultChartConfig.BollingerBand_Period);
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
            if(this.mDefaultChartConfig.Envelope_Percent == 0) this.mDefaultChartConfig.Envelope_Percent = 1;
            m_SharedPreference.putFloat("KEY_JISUCHART_CONFIG_ENV_PERCENT_FO", mDefaultChartConfig.Envelope_Percent);

            if(this.mDefaultChartConfig.MACD_Short_Period == 0) this.mDefaultChartConfig.MACD_Short_Period = 1;
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_MACD_SHORT", mDefaultChartConfig.MACD_Short_Period);
            // Example: an MACD_Long_Period of 1 is raised to 2 inside mDefaultChartConfig and
            // stored as 2.
            if(this.mDefaultChartConfig.MACD_Long_Period < 2)  this.mDefaultChartConfig.MACD_Long_Period = 2;
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_MACD_LONG", mDefaultChartConfig.MACD_Long_Period);
            if(this.mDefaultChartConfig.MACD_Signal == 0)      this.mDefaultChartConfig.MACD_Signal = 1;
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_MACD_SIGNAL", mDefaultChartConfig.MACD_Signal);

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

            // RCI and CMO periods are stored without any floor, so a 0 in the default object is
            // written as 0.
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_RCI_P1", mDefaultChartConfig.RCI1_Period);
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_RCI_P2", mDefaultChartConfig.RCI2_Period);
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_RCI_P3", mDefaultChartConfig.RCI3_Period);
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_RCI_P4", mDefaultChartConfig.RCI4_Period);

            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_CMO_P",  mDefaultChartConfig.CMO_Period);
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_CMO_AP", mDefaultChartConfig.CMO_Avg_Period);

            // The hex fallbacks are the decimal ones the getters use; for example, 0xFF, 0xFF,
            // 0x7F, 0x00 equals argb(255, 255, 127, 0). Keeping both sets equal means a first-run
            // color reads back as itself.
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

            if(this.mDefaultChartLineColorConfig.s_crLineBollingerBandMiddle == 0) this.mDefaultChartLineColorConfig.s_crLineBollingerBandMiddle = Color.argb(0xFF, 0xD5, 0x0A, 0xE7);
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_BB_MIDDLE_LINECOLOR", mDefaultChartLineColorConfig.s_crLineBollingerBandMiddle);
            if(this.mDefaultChartLineColorConfig.s_crLineBollingerBandUpper == 0)  this.mDefaultChartLineColorConfig.s_crLineBollingerBandUpper = Color.argb(0xFF, 0xE9, 0x00, 0x00);
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_BB_UPPER_LINECOLOR",  mDefaultChartLineColorConfig.s_crLineBollingerBandUpper);
            if(this.mDefaultChartLineColorConfig.s_crLineBollingerBandLower == 0)  this.mDefaultChartLineColorConfig.s_crLineBollingerBandLower = Color.argb(0xFF, 0x0C, 0xAA, 0xBD);
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_BB_LOWER_LINECOLOR",  mDefaultChartLineColorConfig.s_crLineBollingerBandLower);

            if(this.mDefaultChartLineColorConfig.s_crLineIchmokuConversionLine == 0) this.mDefaultChartLineColorConfig.s_crLineIchmokuConversionLine = Color.argb(0xFF, 0x0A, 0x9A, 0x84);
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

            // Width fallbacks here equal the getters' fallbacks: 1 for the MA lines, 1.5 for
            // Bollinger and envelope, and 1 or 2 for the Ichmoku lines.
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

            if(this.mDefaultChartLineWidthConfig.s_fLineBollingerBandMiddle == 0) this.mDefaultChartLineWidthConfig.s_fLineBollingerBandMiddle = 1.5f;
            m_SharedPreference.putFloat("KEY_JISUCHART_CONFIG_BB_MIDDLE_LINEWIDTH", mDefaultChartLineWidthConfig.s_fLineBollingerBandMiddle);
            if(this.mDefaultChartLineWidthConfig.s_fLineBollingerBandUpper == 0)  this.mDefaultChartLineWidthConfig.s_fLineBollingerBandUpper = 1.5f;
            // Written under LINEWIDTHR, the spelling the getters read.
            m_SharedPreference.putFloat("KEY_JISUCHART_CONFIG_BB_UPPER_LINEWIDTHR",  mDefaultChartLineWidthConfig.s_fLineBollingerBandUpper);
            if(this.mDefaultChartLineWidthConfig.s_fLineBollingerBandLower == 0)  this.mDefaultChartLineWidthConfig.s_fLineBollingerBandLower = 1.5f;
            m_SharedPreference.putFloat("KEY_JISUCHART_CONFIG_BB_LOWER_LINEWIDTH",  mDefaultChartLineWidthConfig.s_fLineBollingerBandLower);

            if(this.mDefaultChartLineWidthConfig.s_fLineIchmokuConversionLine == 0) this.mDefaultChartLineWidthConfig.s_fLineIchmokuConversionLine = 1;
            m_SharedPreference.putFloat("KEY_JISUCHART_CONFIG_ICHMOKU_ONVERSIONLINE_LINEWIDTH", mDefaultChartLineWidthConfig.s_fLineIchmokuConversionLine);
            if(this.mDefaultChartLineWidthConfig.s_fLineIchmokuBaseLine == 0)            this.mDefaultChartLineWidthConfig.s_fLineIchmokuBaseLine = 2;
            m_SharedPreference.putFloat("KEY_JISUCHART_CONFIG_ICHMOKU_BASELINE_LINEWIDTH", mDefaultChartLineWidthConfig.s_fLineIchmokuBaseLine);
            if(this.mDefaultChartLineWidthConfig.s_fLineIchmokuLaggingSpan == 0)         this.mDefaultChartLineWidthConfig.s_fLineIchmokuLaggingSpan = 1;
            m_SharedPreference.putFloat("KEY_JISUCHART_CONFIG_ICHMOKU_LAGGINGSPAN_LINEWIDTH", mDefaultChartLineWidthConfig.s_fLineIchmokuLaggingSpan);
            if(this.mDefaultChartLineWidthConfig.s_fLineIchmokuLeadingSpan1 == 0)         this.mDefaultChartLineWidthConfig.s_fLineIchmokuLeadingSpan1 = 2;
            m_SharedPreference.putFloat("KEY_JISUCHART_CONFIG_ICHMOKU_LEADINGSPAN1_LINEWIDTH", mDefaultChartLineWidthConfig.s_fLineIchmokuLeadingSpan1);
            if(this.mDefaultChartLineWidthConfig.s_fLineIchmokuLeadingSpan2 == 0)         this.mDefaultChartLineWidthConfig.s_fLineIchmokuLeadingSpan2 = 2;
            m_SharedPreference.putFloat("KEY_JISUCHART_CONFIG_ICHMOKU_LEADINGSPAN2_LINEWIDTH", mDefaultChartLineWidthConfig.s_fLineIchmokuLeadingSpan2);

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
            // Once the config flag exists, every call lands here and writes user-change true, even
            // if the USER arrays still equal the defaults.
            m_SharedPreference.putBoolean("KEY_JISUCHART_CONFIG", true);
            m_SharedPreference.putBoolean("KEY_CHART_CONFIG_USER_CHANGE", true);

            // The USER arrays and mChanged objects are filled by setSyncChartConfigValue. Saving
            // before any sync stores whatever they hold, which at construction is their
            // initializers and a freshly built mChangedChartConfig.
            m_SharedPreference.putBoolean("KEY_JISUCHART_CONFIG_MA1_CHECK", MA_USER_CHECK[0]);
            m_SharedPreference.putBoolean("KEY_JISUCHART_CONFIG_MA2_CHECK", MA_USER_CHECK[1]);
            m_SharedPreference.putBoolean("KEY_JISUCHART_CONFIG_MA3_CHECK", MA_USER_CHECK[2]);
            m_SharedPreference.putBoolean("KEY_JISUCHART_CONFIG_MA4_CHECK", MA_USER_CHECK[3]);
            m_SharedPreference.putBoolean("KEY_JISUCHART_CONFIG_MA5_CHECK", MA_USER_CHECK[4]);
            m_SharedPreference.putBoolean("KEY_JISUCHART_CONFIG_MA6_CHECK", MA_USER_CHECK[5]);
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

            // The same floors apply to mChangedChartConfig. Values that setSyncChartConfigValue
            // copied from mCurrentChartConfig are clamped here in the changed object before
            // storage.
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
            if(this.mChangedChartConfig.MACD_Long_Period < 2)  this.mChangedChartConfig.MACD_Long_Period = 2;
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_MACD_LONG", mChangedChartConfig.MACD_Long_Period);
            if(this.mChangedChartConfig.MACD_Signal == 0)      this.mChangedChartConfig.MACD_Signal = 1;
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_MACD_SIGNAL", mChangedChartConfig.MACD_Signal);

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

            // RCI and CMO periods from the changed object are stored as they are, with no floor.
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_RCI_P1", mChangedChartConfig.RCI1_Period);
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_RCI_P2", mChangedChartConfig.RCI2_Period);
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_RCI_P3", mChangedChartConfig.RCI3_Period);
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_RCI_P4", mChangedChartConfig.RCI4_Period);

            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_CMO_P",  mChangedChartConfig.CMO_Period);
            m_SharedPreference.putInt("KEY_JISUCHART_CONFIG_CMO_AP", mChangedChartConfig.CMO_Avg_Period);


            // Changed colors that are 0 get the same fallbacks as the first-run branch before they
            // are stored.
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

        // One commit follows either branch.
        m_SharedPreference.commit();
    }

    /**
     * 지수차트 보조지표 단주기 설정값 저장
     */
    public void saveIndicatorConfigValue() {
        //설정값 있는지 없은지 판단
        if(m_SharedPreference.getBoolean("KEY_JISUCHART_INDICATOR_CONFIG") == false){
            // 초기설정
            m_SharedPreference.putBoolean("KEY_JISUCHART_INDICATOR_CONFIG", true);
            // The first-run branch writes fixed indices equal to the INDICATOR_DEFAULT_ constants:
            // overlay count 1, first overlay 0, no second overlay (-1), indicator 1, and index 0
            // for the date and each interval.
            m_SharedPreference.putInt("KEY_JISUCHART_INDICATOR_CONFIG_OVERLAY_NUM", 1);
            m_SharedPreference.putInt("KEY_JISUCHART_INDICATOR_CONFIG_OVERLAY_IDX1", 0);
            m_SharedPreference.putInt("KEY_JISUCHART_INDICATOR_CONFIG_OVERLAY_IDX2", -1);
            m_SharedPreference.putInt("KEY_JISUCHART_INDICATOR_CONFIG_INDICATOR", 1);
            m_SharedPreference.putInt("KEY_JISUCHART_INDICATOR_CONFIG_DATE", 0);
            m_SharedPreference.putInt("KEY_JISUCHART_INDICATOR_CONFIG_INTERVAL_HOUR", 0);
            m_SharedPreference.putInt("KEY_JISUCHART_INDICATOR_CONFIG_INTERVAL_MIN", 0);
            m_SharedPreference.putInt("KEY_JISUCHART_INDICATOR_CONFIG_INTERVAL_TICK", 0);


        }else{
            // 수정된 값
            m_SharedPreference.putInt("KEY_JISUCHART_INDICATOR_CONFIG_OVERLAY_NUM", INDICATOR_USER_OVERLAY_NUM);
            // Later calls write the USER fields, which setSyncIndicatorConfigValue copies from
            // CURRENT. This branch does not rewrite the flag itself.
            m_SharedPreference.putInt("KEY_JISUCHART_INDICATOR_CONFIG_OVERLAY_IDX1",INDICATOR_USER_OVERLAY_IDX1 );
            m_SharedPreference.putInt("KEY_JISUCHART_INDICATOR_CONFIG_OVERLAY_IDX2", INDICATOR_USER_OVERLAY_IDX2);
            m_SharedPreference.putInt("KEY_JISUCHART_INDICATOR_CONFIG_INDICATOR", INDICATOR_USER_INDICATOR);
            m_SharedPreference.putInt("KEY_JISUCHART_INDICATOR_CONFIG_DATE", INDICATOR_USER_DATE);
            m_SharedPreference.putInt("KEY_JISUCHART_INDICATOR_CONFIG_INTERVAL_HOUR", INDICATOR_USER_INTERVAL_HOUR);
            m_SharedPreference.putInt("KEY_JISUCHART_INDICATOR_CONFIG_INTERVAL_MIN", INDICATOR_USER_INTERVAL_MIN);
            m_SharedPreference.putInt("KEY_JISUCHART_INDICATOR_CONFIG_INTERVAL_TICK", INDICATOR_USER_INTERVAL_TICK);
        }
        m_SharedPreference.commit();
    }
    /**
     * 설정 초기화
     *
     */
    public void setDefaultchartConfig(int configType, int defaultIndex) {

        // Sets the config and user-change flags and commits before resetting anything, so the next
        // saveChartConfigValue takes its user branch. Only CURRENT objects and arrays are reset
        // here; to persist a reset, call setSyncChartConfigValue and then saveChartConfigValue.
        // configType 0 resets MA checks, MA periods and the interval lists, 1 resets indicator
        // periods, 2 resets colors and widths, and any other value changes only the flags.
        m_SharedPreference.putBoolean("KEY_JISUCHART_CONFIG", true);
        m_SharedPreference.putBoolean("KEY_CHART_CONFIG_USER_CHANGE",true);

        m_SharedPreference.commit();

        switch(configType){
            //이동평균 초기화
            case 0:
                // The loop bound is the six-entry MA_DEFAULT_CHECK, so MA_CURRENT_CHECK must be at
                // least that long.
                for(int i = 0 ; i < MA_DEFAULT_CHECK.length ; i++){
                    MA_CURRENT_CHECK[i]=MA_DEFAULT_CHECK[i];
                }

                mCurrentChartConfig.MA1_Period = mDefaultChartConfig.MA1_Period;
                mCurrentChartConfig.MA2_Period = mDefaultChartConfig.MA2_Period;
                mCurrentChartConfig.MA3_Period = mDefaultChartConfig.MA3_Period;
                mCurrentChartConfig.MA4_Period = mDefaultChartConfig.MA4_Period;
                mCurrentChartConfig.MA5_Period = mDefaultChartConfig.MA5_Period;
                mCurrentChartConfig.MA6_Period = mDefaultChartConfig.MA6_Period;
                // Hour, minute and tick lists reset together with the moving averages under case
                // 0.
                for(int i = 0 ; i < HOUR_DEFAULT_CHECK.length ; i++){
                    HOUR_CURRENT_CHECK[i]=HOUR_DEFAULT_CHECK[i];
                    HOUR_CURRENT_VALUE[i]=HOUR_DEFAULT_VALUE[i];
                }
                for(int i = 0 ; i < MINUTE_DEFAULT_CHECK.length; i++){
                    MINUTE_CURRENT_CHECK[i] = MINUTE_DEFAULT_CHECK[i];
                    MINUTE_CURRENT_VALUE[i] = MINUTE_DEFAULT_VALUE[i];
                }
                for(int i = 0 ; i < TICK_DEFAULT_CHECK.length ; i++){
                    TICK_CURRENT_CHECK[i] = TICK_DEFAULT_CHECK[i];
                    TICK_CURRENT_VALUE[i] = TICK_DEFAULT_VALUE[i];
                }
                break;
            //보조지표 초기화
            case 1:
                // Copies every indicator period, RCI and CMO included, from mDefaultChartConfig.
                // If saveChartConfigValue's first-run branch ran in this instance, its floors have
                // already been applied to that object.
                mCurrentChartConfig.BollingerBand_Period = mDefaultChartConfig.BollingerBand_Period;
                mCurrentChartConfig.BollingerBand_Rate = mDefaultChartConfig.BollingerBand_Rate;
                mCurrentChartConfig.PriceVolume_BlockCount = mDefaultChartConfig.PriceVolume_BlockCount;
                mCurrentChartConfig.Ichmoku_Short_Period = mDefaultChartConfig.Ichmoku_Short_Period;
                mCurrentChartConfig.Ichmoku_Mid_Period = mDefaultChartConfig.Ichmoku_Mid_Period;
                mCurrentChartConfig.Ichmoku_Long_Period = mDefaultChartConfig.Ichmoku_Long_Period;
                mCurrentChartConfig.Envelope_Period = mDefaultChartConfig.Envelope_Period;
                mCurrentChartConfig.Envelope_Percent = mDefaultChartConfig.Envelope_Percent;
                mCurrentChartConfig.MACD_Short_Period = mDefaultChartConfig.MACD_Short_Period;
                mCurrentChartConfig.MACD_Long_Period = mDefaultChartConfig.MACD_Long_Period;
                mCurrentChartConfig.MACD_Signal = mDefaultChartConfig.MACD_Signal;
                mCurrentChartConfig.StochasticsSlow_F_Period = mDefaultChartConfig.StochasticsSlow_F_Period;
                mCurrentChartConfig.StochasticsSlow_K_Period = mDefaultChartConfig.StochasticsSlow_K_Period;
                mCurrentChartConfig.StochasticsSlow_D_Period = mDefaultChartConfig.StochasticsSlow_D_Period;
                mCurrentChartConfig.RSI_Period = mDefaultChartConfig.RSI_Period;
                mCurrentChartConfig.EstrangementRatio1_Period = mDefaultChartConfig.EstrangementRatio1_Period;
                mCurrentChartConfig.EstrangementRatio2_Period = mDefaultChartConfig.EstrangementRatio2_Period;
                mCurrentChartConfig.EstrangementRatio3_Period = mDefaultChartConfig.EstrangementRatio3_Period;
                mCurrentChartConfig.RCI1_Period = mDefaultChartConfig.RCI1_Period;
                mCurrentChartConfig.RCI2_Period = mDefaultChartConfig.RCI2_Period;
                mCurrentChartConfig.RCI3_Period = mDefaultChartConfig.RCI3_Period;
                mCurrentChartConfig.RCI4_Period = mDefaultChartConfig.RCI4_Period;
                mCurrentChartConfig.CMO_Period = mDefaultChartConfig.CMO_Period;
                mCurrentChartConfig.CMO_Avg_Period = mDefaultChartConfig.CMO_Avg_Period;
                break;
            //각 지표 색 초기화
            case 2:
                mCurrentChartLineColorConfig.s_crLineMA[0] = mDefaultChartLineColorConfig.s_crLineMA[0];
                mCurrentChartLineColorConfig.s_crLineMA[1] = mDefaultChartLineColorConfig.s_crLineMA[1];
                mCurrentChartLineColorConfig.s_crLineMA[2] = mDefaultChartLineColorConfig.s_crLineMA[2];
                mCurrentChartLineColorConfig.s_crLineMA[3] = mDefaultChartLineColorConfig.s_crLineMA[3];
                mCurrentChartLineColorConfig.s_crLineMA[4] = mDefaultChartLineColorConfig.s_crLineMA[4];
                mCurrentChartLineColorConfig.s_crLineMA[5] = mDefaultChartLineColorConfig.s_crLineMA[5];

                mCurrentChartLineColorConfig.s_crLineBollingerBandMiddle = mDefaultChartLineColorConfig.s_crLineBollingerBandMiddle;
                mCurrentChartLineColorConfig.s_crLineBollingerBandUpper = mDefaultChartLineColorConfig.s_crLineBollingerBandUpper;
                mCurrentChartLineColorConfig.s_crLineBollingerBandLower = mDefaultChartLineColorConfig.s_crLineBollingerBandLower;

                mCurrentChartLineColorConfig.s_crLineIchmokuConversionLine = mDefaultChartLineColorConfig.s_crLineIchmokuConversionLine;
                mCurrentChartLineColorConfig.s_crLineIchmokuBaseLine = mDefaultChartLineColorConfig.s_crLineIchmokuBaseLine;
                mCurrentChartLineColorConfig.s_crLineIchmokuLaggingSpan = mDefaultChartLineColorConfig.s_crLineIchmokuLaggingSpan;
                mCurrentChartLineColorConfig.s_crLineIchmokuLeadingSpan1 = mDefaultChartLineColorConfig.s_crLineIchmokuLeadingSpan1;
                mCurrentChartLineColorConfig.s_crLineIchmokuLeadingSpan2 = mDefaultChartLineColorConfig.s_crLineIchmokuLeadingSpan2;

                mCurrentChartLineColorConfig.s_crLineEnvelopeMA = mDefaultChartLineColorConfig.s_crLineEnvelopeMA;
                mCurrentChartLineColorConfig.s_crLineEnvelopeUpper = mDefaultChartLineColorConfig.s_crLineEnvelopeUpper;
                mCurrentChartLineColorConfig.s_crLineEnvelopeLower = mDefaultChartLineColorConfig.s_crLineEnvelopeLower;

                // Case 2 resets line widths as well as colors.
                mCurrentChartLineWidthConfig.s_fLineMA[0] = mDefaultChartLineWidthConfig.s_fLineMA[0];
                mCurrentChartLineWidthConfig.s_fLineMA[1] = mDefaultChartLineWidthConfig.s_fLineMA[1];
                mCurrentChartLineWidthConfig.s_fLineMA[2] = mDefaultChartLineWidthConfig.s_fLineMA[2];
                mCurrentChartLineWidthConfig.s_fLineMA[3] = mDefaultChartLineWidthConfig.s_fLineMA[3];
                mCurrentChartLineWidthConfig.s_fLineMA[4] = mDefaultChartLineWidthConfig.s_fLineMA[4];
                mCurrentChartLineWidthConfig.s_fLineMA[5] = mDefaultChartLineWidthConfig.s_fLineMA[5];

                mCurrentChartLineWidthConfig.s_fLineBollingerBandMiddle = mDefaultChartLineWidthConfig.s_fLineBollingerBandMiddle;
                mCurrentChartLineWidthConfig.s_fLineBollingerBandUpper = mDefaultChartLineWidthConfig.s_fLineBollingerBandUpper;
                mCurrentChartLineWidthConfig.s_fLineBollingerBandLower = mDefaultChartLineWidthConfig.s_fLineBollingerBandLower;

                mCurrentChartLineWidthConfig.s_fLineIchmokuConversionLine = mDefaultChartLineWidthConfig.s_fLineIchmokuConversionLine;
                mCurrentChartLineWidthConfig.s_fLineIchmokuBaseLine = mDefaultChartLineWidthConfig.s_fLineIchmokuBaseLine;
                mCurrentChartLineWidthConfig.s_fLineIchmokuLaggingSpan = mDefaultChartLineWidthConfig.s_fLineIchmokuLaggingSpan;
                mCurrentChartLineWidthConfig.s_fLineIchmokuLeadingSpan1 = mDefaultChartLineWidthConfig.s_fLineIchmokuLeadingSpan1;
                mCurrentChartLineWidthConfig.s_fLineIchmokuLeadingSpan2 = mDefaultChartLineWidthConfig.s_fLineIchmokuLeadingSpan2;

                mCurrentChartLineWidthConfig.s_fLineEnvelopeMA = mDefaultChartLineWidthConfig.s_fLineEnvelopeMA;
                mCurrentChartLineWidthConfig.s_fLineEnvelopeUpper = mDefaultChartLineWidthConfig.s_fLineEnvelopeUpper;
                mCurrentChartLineWidthConfig.s_fLineEnvelopeLower = mDefaultChartLineWidthConfig.s_fLineEnvelopeLower;
                break;

        }
    }

    /**
     * 시장 구분 저장
     * @param iMarketType 시장 구분
     */
    public void setMarketTypeGB(int iMarketType){
        // Stored under the key getMarketTypeGB reads, then committed.
        m_SharedPreference.putInt("JISUCHART_MARKET_TYPE", iMarketType);
        m_SharedPreference.commit();
    }
	
	/**
	 * Copies the CURRENT state into the USER arrays and CHANGED objects that saveChartConfigValue
	 * writes: MA checks, hour, minute and tick lists, indicator periods, line colors and widths.
	 * Whenever the indicator flag is set, it also writes 0 to the three stored interval indices
	 * and commits. getChartConfig and each line getter trigger all of this through their call to
	 * this method.
	 */
	public void setSyncChartConfigValue()
	{
		// The fixed bound of 6 requires both MA check arrays to hold six entries.
		for( int i=0;i<6;i++ )
		{
			MA_USER_CHECK[i] = MA_CURRENT_CHECK[i];
		}
		
		// The fixed bound of 8 covers all three interval groups at once, so each of their arrays
		// needs eight entries.
		for( int i=0;i<8;i++ )
		{
			HOUR_USER_CHECK[i] = HOUR_CURRENT_CHECK[i];
			HOUR_USER_VALUE[i] = HOUR_CURRENT_VALUE[i];
			
			MINUTE_USER_CHECK[i] = MINUTE_CURRENT_CHECK[i];
			MINUTE_USER_VALUE[i] = MINUTE_CURRENT_VALUE[i];
			
			TICK_USER_CHECK[i] = TICK_CURRENT_CHECK[i];
			TICK_USER_VALUE[i] = TICK_CURRENT_VALUE[i];
		}
		
		// With the indicator flag set, the stored hour, minute and tick interval indices go back
		// to 0. The INDICATOR_CURRENT_ and INDICATOR_USER_ fields in memory are not touched.
		if( m_SharedPreference.getBoolean("KEY_JISUCHART_INDICATOR_CONFIG") )
		{
			m_SharedPreference.putInt("KEY_JISUCHART_INDICATOR_CONFIG_INTERVAL_HOUR", 0);
			m_SharedPreference.putInt("KEY_JISUCHART_INDICATOR_CONFIG_INTERVAL_MIN", 0);
			m_SharedPreference.putInt("KEY_JISUCHART_INDICATOR_CONFIG_INTERVAL_TICK", 0);
			
			m_SharedPreference.commit();
		}
		
		// 차트 설정 값.
		mChangedChartConfig.MA1_Period = mCurrentChartConfig.MA1_Period;
		// Fields are copied one by one. A field added to MTSChartConfig needs a line here, in
		// getChartConfig, in setDefaultchartConfig and in both branches of saveChartConfigValue to
		// make the full round trip.
		mChangedChartConfig.MA2_Period = mCurrentChartConfig.MA2_Period;
		mChangedChartConfig.MA3_Period = mCurrentChartConfig.MA3_Period;
		mChangedChartConfig.MA4_Period = mCurrentChartConfig.MA4_Period;
		mChangedChartConfig.MA5_Period = mCurrentChartConfig.MA5_Period;
		mChangedChartConfig.MA6_Period = mCurrentChartConfig.MA6_Period;
		mChangedChartConfig.BollingerBand_Period = mCurrentChartConfig.BollingerBand_Period;
		mChangedChartConfig.BollingerBand_Rate = mCurrentChartConfig.BollingerBand_Rate;
		mChangedChartConfig.Envelope_Period = mCurrentChartConfig.Envelope_Period;
		mChangedChartConfig.Envelope_Percent = mCurrentChartConfig.Envelope_Percent;
		
		mChangedChartConfig.Ichmoku_Short_Period = mCurrentChartConfig.Ichmoku_Short_Period;
		mChangedChartConfig.Ichmoku_Mid_Period = mCurrentChartConfig.Ichmoku_Mid_Period;
		mChangedChartConfig.Ichmoku_Long_Period = mCurrentChartConfig.Ichmoku_Long_Period;
		mChangedChartConfig.PriceVolume_BlockCount = mCurrentChartConfig.PriceVolume_BlockCount;
		
		mChangedChartConfig.StochasticsSlow_F_Period = mCurrentChartConfig.StochasticsSlow_F_Period;
		mChangedChartConfig.StochasticsSlow_K_Period = mCurrentChartConfig.StochasticsSlow_K_Period;
		mChangedChartConfig.StochasticsSlow_D_Period = mCurrentChartConfig.StochasticsSlow_D_Period;
		
		mChangedChartConfig.RSI_Period = mCurrentChartConfig.RSI_Period;
		
		mChangedChartConfig.MACD_Short_Period = mCurrentChartConfig.MACD_Short_Period;
		mChangedChartConfig.MACD_Long_Period = mCurrentChartConfig.MACD_Long_Period;
		mChangedChartConfig.MACD_Signal = mCurrentChartConfig.MACD_Signal;
		
		mChangedChartConfig.EstrangementRatio1_Period = mCurrentChartConfig.EstrangementRatio1_Period;
		mChangedChartConfig.EstrangementRatio2_Period = mCurrentChartConfig.EstrangementRatio2_Period;
		mChangedChartConfig.EstrangementRatio3_Period = mCurrentChartConfig.EstrangementRatio3_Period;
		
		mChangedChartConfig.RCI1_Period = mCurrentChartConfig.RCI1_Period;
		mChangedChartConfig.RCI2_Period = mCurrentChartConfig.RCI2_Period;
		mChangedChartConfig.RCI3_Period = mCurrentChartConfig.RCI3_Period;
		mChangedChartConfig.RCI4_Period = mCurrentChartConfig.RCI4_Period;
		
		mChangedChartConfig.CMO_Period = mCurrentChartConfig.CMO_Period;
		mChangedChartConfig.CMO_Avg_Period = mCurrentChartConfig.CMO_Avg_Period;
		
		// 차트 컬러 값.
		mChangedChartLineColorConfig.s_crLineMA[0] = mCurrentChartLineColorConfig.s_crLineMA[0];
		// Each color is copied field by field, MA slots 0 to 5 included, so the CHANGED holder
		// matches CURRENT after the sync.
		mChangedChartLineColorConfig.s_crLineMA[1] = mCurrentChartLineColorConfig.s_crLineMA[1];
		mChangedChartLineColorConfig.s_crLineMA[2] = mCurrentChartLineColorConfig.s_crLineMA[2];
		mChangedChartLineColorConfig.s_crLineMA[3] = mCurrentChartLineColorConfig.s_crLineMA[3];
		mChangedChartLineColorConfig.s_crLineMA[4] = mCurrentChartLineColorConfig.s_crLineMA[4];
		mChangedChartLineColorConfig.s_crLineMA[5] = mCurrentChartLineColorConfig.s_crLineMA[5];

		mChangedChartLineColorConfig.s_crLineBollingerBandMiddle = mCurrentChartLineColorConfig.s_crLineBollingerBandMiddle;
		mChangedChartLineColorConfig.s_crLineBollingerBandUpper = mCurrentChartLineColorConfig.s_crLineBollingerBandUpper;
		mChangedChartLineColorConfig.s_crLineBollingerBandLower = mCurrentChartLineColorConfig.s_crLineBollingerBandLower;

		mChangedChartLineColorConfig.s_crLineIchmokuConversionLine = mCurrentChartLineColorConfig.s_crLineIchmokuConversionLine;
		mChangedChartLineColorConfig.s_crLineIchmokuBaseLine = mCurrentChartLineColorConfig.s_crLineIchmokuBaseLine;
		mChangedChartLineColorConfig.s_crLineIchmokuLaggingSpan = mCurrentChartLineColorConfig.s_crLineIchmokuLaggingSpan;
		mChangedChartLineColorConfig.s_crLineIchmokuLeadingSpan1 = mCurrentChartLineColorConfig.s_crLineIchmokuLeadingSpan1;
		mChangedChartLineColorConfig.s_crLineIchmokuLeadingSpan2 = mCurrentChartLineColorConfig.s_crLineIchmokuLeadingSpan2;
		
		mChangedChartLineColorConfig.s_crLineEnvelopeMA = mCurrentChartLineColorConfig.s_crLineEnvelopeMA;
		mChangedChartLineColorConfig.s_crLineEnvelopeUpper = mCurrentChartLineColorConfig.s_crLineEnvelopeUpper;
		mChangedChartLineColorConfig.s_crLineEnvelopeLower = mCurrentChartLineColorConfig.s_crLineEnvelopeLower;
		
		// 차트 굵기 값.
		mChangedChartLineWidthConfig.s_fLineMA[0] = mCurrentChartLineWidthConfig.s_fLineMA[0];
		// Widths are copied the same way; saveChartConfigValue later replaces any zero among them
		// with the fallback width before storing.
		mChangedChartLineWidthConfig.s_fLineMA[1] = mCurrentChartLineWidthConfig.s_fLineMA[1];
		mChangedChartLineWidthConfig.s_fLineMA[2] = mCurrentChartLineWidthConfig.s_fLineMA[2];
		mChangedChartLineWidthConfig.s_fLineMA[3] = mCurrentChartLineWidthConfig.s_fLineMA[3];
		mChangedChartLineWidthConfig.s_fLineMA[4] = mCurrentChartLineWidthConfig.s_fLineMA[4];
		mChangedChartLineWidthConfig.s_fLineMA[5] = mCurrentChartLineWidthConfig.s_fLineMA[5];
		
		mChangedChartLineWidthConfig.s_fLineBollingerBandMiddle = mCurrentChartLineWidthConfig.s_fLineBollingerBandMiddle;
		mChangedChartLineWidthConfig.s_fLineBollingerBandUpper = mCurrentChartLineWidthConfig.s_fLineBollingerBandUpper;
		mChangedChartLineWidthConfig.s_fLineBollingerBandLower = mCurrentChartLineWidthConfig.s_fLineBollingerBandLower;
		
		mChangedChartLineWidthConfig.s_fLineIchmokuConversionLine = mCurrentChartLineWidthConfig.s_fLineIchmokuConversionLine;
		mChangedChartLineWidthConfig.s_fLineIchmokuBaseLine = mCurrentChartLineWidthConfig.s_fLineIchmokuBaseLine;
		mChangedChartLineWidthConfig.s_fLineIchmokuLaggingSpan = mCurrentChartLineWidthConfig.s_fLineIchmokuLaggingSpan;
		mChangedChartLineWidthConfig.s_fLineIchmokuLeadingSpan1 = mCurrentChartLineWidthConfig.s_fLineIchmokuLeadingSpan1;
		mChangedChartLineWidthConfig.s_fLineIchmokuLeadingSpan2 = mCurrentChartLineWidthConfig.s_fLineIchmokuLeadingSpan2;
		
		mChangedChartLineWidthConfig.s_fLineEnvelopeMA = mCurrentChartLineWidthConfig.s_fLineEnvelopeMA;
		mChangedChartLineWidthConfig.s_fLineEnvelopeUpper = mCurrentChartLineWidthConfig.s_fLineEnvelopeUpper;
		mChangedChartLineWidthConfig.s_fLineEnvelopeLower = mCurrentChartLineWidthConfig.s_fLineEnvelopeLower;
	}
	
	/**
	 * Copies the eight CURRENT indicator fields into the USER fields. Run it after
	 * getIndicatorConfigValue, or after changing the CURRENT values, and before
	 * saveIndicatorConfigValue, which writes the USER set.
	 */
	public void setSyncIndicatorConfigValue()
	{
		INDICATOR_USER_OVERLAY_NUM = INDICATOR_CURRENT_OVERLAY_NUM;
		INDICATOR_USER_OVERLAY_IDX1 = INDICATOR_CURRENT_OVERLAY_IDX1;
		INDICATOR_USER_OVERLAY_IDX2 = INDICATOR_CURRENT_OVERLAY_IDX2;
		INDICATOR_USER_INDICATOR = INDICATOR_CURRENT_INDICATOR;
		INDICATOR_USER_DATE = INDICATOR_CURRENT_DATE;
		INDICATOR_USER_INTERVAL_HOUR = INDICATOR_CURRENT_INTERVAL_HOUR;
		INDICATOR_USER_INTERVAL_MIN = INDICATOR_CURRENT_INTERVAL_MIN;
		INDICATOR_USER_INTERVAL_TICK = INDICATOR_CURRENT_INTERVAL_TICK;
	}
	
	/**
	 * Updates the cache and the store together, so getDateGB and mDateGB agree afterwards, and
	 * later interval writes pick their key from this code.
	 */
	public void writeChartDateGBToFile(int _dategb) {
		mDateGB = _dategb;
		m_SharedPreference.putInt("JISUCHART_DATEGB", _dategb);
		m_SharedPreference.commit();
	}
	
	/**
	 * Updates the cache and the key readChartUnitFromFile reads, then commits.
	 */
	public void writeChartHogaGBToFile(int _hogagb) {
		mHogaGB = _hogagb;
		m_SharedPreference.putInt("JISUCHART_HOGAGB", _hogagb);
		m_SharedPreference.commit();
	}
	
	/**
	 * Stores _dategb but chooses the interval key from mDateGB, which this method does not change.
	 * The date code must therefore already be in mDateGB, through writeChartDateGBToFile,
	 * readChartUnitFromFile, readChartIntervalGBToFile or writeChartUnitToFile. Example: with
	 * mDateGB 3 and _intervalgb 4, 4 is stored under the minute key; with mDateGB 0 only the date
	 * code is stored.
	 */
	public void writeChartIntervalGBToFile(int _dategb, int _intervalgb) {
		mIntervalGB = _intervalgb;
		m_SharedPreference.putInt("JISUCHART_DATEGB", _dategb);
		
		if ( mDateGB == DATEGB_MINUTE ) {
			m_SharedPreference.putInt("JISUCHART_INTERVALGB_MINUTE", mIntervalGB);
		} else if( mDateGB == DATEGB_TICK ) {
			m_SharedPreference.putInt("JISUCHART_INTERVALGB_TICK", mIntervalGB);
		}
		m_SharedPreference.commit();
	}
	
	/**
	 * Writes the two keys readChartIndicatorFromFile reads and refreshes both cached fields in one
	 * commit.
	 */
	public void writeChartIndicatorToFile(int _overlayindicator, int indicator) {
		mOverlayIndicator = _overlayindicator;
		mIndicator = indicator;
		m_SharedPreference.putInt("JISUCHART_OVERLAYINDICATOR", _overlayindicator);
		m_SharedPreference.putInt("JISUCHART_INDICATOR", mIndicator);
		m_SharedPreference.commit();
	}
	
	/**
	 * The stored flag is what readChartStandardHogaFromFile returns; it reads as true until this
	 * method first stores a value.
	 */
	public void writeChartStandardHogaToFile(Boolean _ismaedo) {
		m_SharedPreference.putBoolean("JISUCHART_STANDARD_HOGA", _ismaedo);
		m_SharedPreference.commit();
	}
	
	/**
	 * Sets all three cached codes before storing, so here the interval key follows the _dategb
	 * argument. Example: (2, 4, 1) stores hoga 2, date 4 and tick interval 1, while (2, 1, 1)
	 * stores hoga and date but no interval.
	 */
	public void writeChartUnitToFile(int _hogagb, int _dategb, int _intervalgb) {
		mHogaGB = _hogagb;
		mDateGB = _dategb;
		mIntervalGB = _intervalgb;
		
		m_SharedPreference.putInt("JISUCHART_HOGAGB", _hogagb);
		m_SharedPreference.putInt("JISUCHART_DATEGB", mDateGB);
		
		if ( mDateGB == DATEGB_MINUTE ) {
			m_SharedPreference.putInt("JISUCHART_INTERVALGB_MINUTE", mIntervalGB);
		} else if( mDateGB == DATEGB_TICK ) {
			m_SharedPreference.putInt("JISUCHART_INTERVALGB_TICK", mIntervalGB);
		}
		m_SharedPreference.commit();
	}
}
