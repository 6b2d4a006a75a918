package kr.co.prilevio.kiwoomherosd.view.sise.chart;

/**
 * Constants of the Jisu chart configuration: date, hoga and indicator codes,
 * interval codes, and the preference keys for each chart setting.
 */
public class JisuChartConfig {
	//datejongGB 0:일, 1:주, 2:월, 3:분, 4:틱
	public static final int DATEGB_DAY               = 0;
	/**
	 * These values are the datejongGB codes listed above, so they must keep matching that list: 0
	 * day, 1 week, 2 month, 3 minute, 4 tick.
	 */
	public static final int DATEGB_WEEK              = 1;
	public static final int DATEGB_MONTH             = 2;
	public static final int DATEGB_MINUTE            = 3;
	public static final int DATEGB_TICK              = 4;

	//hogagb 0:매도, 1:매수, 2:평균, 3:틱매도매수
	public static final int HOGAGB_MAEDO             = 0;
	public static final int HOGAGB_MAESOO            = 1;
	public static final int HOGAGB_AVERAGE           = 2;
	/**
	 * This code and HOGAGB_AVERAGE share the value 2. A hoga code therefore cannot be read on its
	 * own, and a switch over these constants cannot use both as separate case labels.
	 */
	public static final int HOGAGB_TICK_MAEDOMAESOO  = 2;
	/**
	 * The only hoga code with the value 3.
	 */
	public static final int HOGAGB_TICK_AVERAGE      = 3;

	//intervalgb
	public static final int INTERVALGB_MINUTE        = 0;
	/**
	 * INTERVALGB_MINUTE, INTERVALGB_TICK and INTERVALGB_HOUR are all 0, so the value alone does
	 * not tell which interval kind is meant. The caller has to track the kind separately.
	 */
	public static final int INTERVALGB_TICK          = 0;
	public static final int INTERVALGB_HOUR          = 0;

	//indicator 정보
	public static final int INDICATOR_DEFAULT_DATE               = 0;
	/**
	 * The three default interval constants are all 0, the same as the default date code.
	 */
	public static final int INDICATOR_DEFAULT_INTERVAL_MIN       = 0;
	public static final int INDICATOR_DEFAULT_INTERVAL_TICK      = 0;
	public static final int INDICATOR_DEFAULT_INTERVAL_HOUR      = 0;
	public static final int INDICATOR_DEFAULT_INDICATOR          = 1;
	/**
	 * The default overlay count is 1, matching the single non-negative default overlay index
	 * below.
	 */
	public static final int INDICATOR_DEFAULT_OVERLAY_NUM        = 1;
	public static final int INDICATOR_DEFAULT_OVERLAY_IDX1       = 0;
	/**
	 * The second default overlay index is -1, unlike the first, which is 0. Code that uses it as
	 * an array index must check for a negative value first.
	 */
	public static final int INDICATOR_DEFAULT_OVERLAY_IDX2       = -1;

	//환경설정 key
	public static final String KEY_PREF_JISUCHART_CHARTSETTING = "KEY_JISUCHART_CONFIG";

	/**
	 * The strings in this block are the keys under which settings are stored. Renaming a string
	 * makes values already saved under the old key unreachable, so the setting falls back to its
	 * default. The Java constant names can change freely, but the string values cannot.
	 */
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_MA1_VALUE = "KEY_JISUCHART_CONFIG_MA1_VALUE";
	/**
	 * Each moving-average slot, MA1 to MA6, has four keys: the period value, the on/off check, the
	 * line color and the line width. A new slot needs all four with the same naming pattern.
	 */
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
	 * Tick slots 1 to 6 store only a value and a check, with no color or width keys, unlike the MA
	 * slots.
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
	 * Minute slots run from 1 to 8, two more than the tick slots.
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
	 * Hour slots also run from 1 to 8, each with a value and a check key.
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

	public static final String KEY_PREF_JISUCHART_CHARTSETTING_BB_PERIOD = "KEY_JISUCHART_CONFIG_BB_PERIOD";
	/**
	 * The stored key ends in "_FO", so it does not follow the constant name. Keep the string as it
	 * is to keep reading saved values.
	 */
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_BB_RATE   = "KEY_JISUCHART_CONFIG_BB_RATE_FO";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_BB_UPPER_LINECOLOR = "KEY_JISUCHART_CONFIG_BB_UPPER_LINECOLOR";
	/**
	 * The stored key ends in "LINEWIDTHR", with an extra R compared with the constant name. Saved
	 * upper-band widths live under this exact string.
	 */
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_BB_UPPER_LINEWIDTH = "KEY_JISUCHART_CONFIG_BB_UPPER_LINEWIDTHR";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_BB_MIDDLE_LINECOLOR = "KEY_JISUCHART_CONFIG_BB_MIDDLE_LINECOLOR";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_BB_MIDDLE_LINEWIDTH = "KEY_JISUCHART_CONFIG_BB_MIDDLE_LINEWIDTH";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_BB_LOWER_LINECOLOR = "KEY_JISUCHART_CONFIG_BB_LOWER_LINECOLOR";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_BB_LOWER_LINEWIDTH = "KEY_JISUCHART_CONFIG_BB_LOWER_LINEWIDTH";

	public static final String KEY_PREF_JISUCHART_CHARTSETTING_ENV_PERIOD = "KEY_JISUCHART_CONFIG_ENV_PERIOD";
	/**
	 * As with the BB rate, this stored key carries a "_FO" suffix that the constant name lacks.
	 */
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_ENV_PERCENT = "KEY_JISUCHART_CONFIG_ENV_PERCENT_FO";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_ENV_UPPER_LINECOLOR = "KEY_JISUCHART_CONFIG_ENV_UPPER_LINECOLOR";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_ENV_UPPER_LINEWIDTH = "KEY_JISUCHART_CONFIG_ENV_UPPER_LINEWIDTH";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_ENV_MA_LINECOLOR = "KEY_JISUCHART_CONFIG_ENV_MA_LINECOLOR";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_ENV_MA_LINEWIDTH = "KEY_JISUCHART_CONFIG_ENV_MA_LINEWIDTH";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_ENV_LOWER_LINECOLOR = "KEY_JISUCHART_CONFIG_ENV_LOWER_LINECOLOR";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_ENV_LOWER_LINEWIDTH = "KEY_JISUCHART_CONFIG_ENV_LOWER_LINEWIDTH";

	public static final String KEY_PREF_JISUCHART_CHARTSETTING_RSI_PERIOD = "KEY_JISUCHART_CONFIG_RSI_PERIOD";
	/**
	 * MACD keeps three separate keys, long, short and signal, and each is read and written on its
	 * own.
	 */
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_MACD_LONG = "KEY_JISUCHART_CONFIG_MACD_LONG";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_MACD_SHORT = "KEY_JISUCHART_CONFIG_MACD_SHORT";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_MACD_SIGNAL = "KEY_JISUCHART_CONFIG_MACD_SIGNAL";
	/**
	 * ER uses three numbered period keys, P1 to P3, and RCI uses four, P1 to P4.
	 */
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_ER_P1 = "KEY_JISUCHART_CONFIG_ER_P1";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_ER_P2 = "KEY_JISUCHART_CONFIG_ER_P2";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_ER_P3 = "KEY_JISUCHART_CONFIG_ER_P3";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_RCI_P1 = "KEY_JISUCHART_CONFIG_RCI_P1";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_RCI_P2 = "KEY_JISUCHART_CONFIG_RCI_P2";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_RCI_P3 = "KEY_JISUCHART_CONFIG_RCI_P3";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_RCI_P4 = "KEY_JISUCHART_CONFIG_RCI_P4";
	/**
	 * The SS keys store the K, D and F values of that indicator separately.
	 */
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_SS_K = "KEY_JISUCHART_CONFIG_SS_K";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_SS_D = "KEY_JISUCHART_CONFIG_SS_D";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_SS_F = "KEY_JISUCHART_CONFIG_SS_F";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_PB_BC = "KEY_JISUCHART_CONFIG_PB_BC";
	/**
	 * The constant names say PERIOD1 and PERIOD2, but the stored strings are shortened to P1 and
	 * P2.
	 */
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_STOCHRSI_PERIOD1 = "KEY_JISUCHART_CONFIG_STOCHRSI_P1";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_STOCHRSI_PERIOD2 = "KEY_JISUCHART_CONFIG_STOCHRSI_P2";
	/**
	 * The QSTICK keys are likewise stored with the short forms P and AVG_P, not the words in the
	 * constant names.
	 */
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_QSTICK_PERIOD = "KEY_JISUCHART_CONFIG_QSTICK_P";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_QSTICK_AVG_PERIOD = "KEY_JISUCHART_CONFIG_QSTICK_AVG_P";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_CMO_P = "KEY_JISUCHART_CONFIG_CMO_P";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_CMO_AP = "KEY_JISUCHART_CONFIG_CMO_AP";

	/**
	 * Ichimoku keeps three period keys, mid, long and short, which are separate from the line
	 * style keys that follow.
	 */
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_ICHMOKU_MID = "KEY_JISUCHART_CONFIG_ICHMOKU_MID";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_ICHMOKU_LONG = "KEY_JISUCHART_CONFIG_ICHMOKU_LONG";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_ICHMOKU_SHORT = "KEY_JISUCHART_CONFIG_ICHMOKU_SHORT";
	/**
	 * The stored string repeats the constant's spelling "ONVERSIONLINE". Matching the name is not
	 * enough, because the exact string is what locates saved values.
	 */
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_ICHMOKU_ONVERSIONLINE_LINECOLOR = "KEY_JISUCHART_CONFIG_ICHMOKU_ONVERSIONLINE_LINECOLOR";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_ICHMOKU_ONVERSIONLINE_LINEWIDTH = "KEY_JISUCHART_CONFIG_ICHMOKU_ONVERSIONLINE_LINEWIDTH";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_ICHMOKU_BASELINE_LINECOLOR = "KEY_JISUCHART_CONFIG_ICHMOKU_BASELINE_LINECOLOR";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_ICHMOKU_BASELINE_LINEWIDTH = "KEY_JISUCHART_CONFIG_ICHMOKU_BASELINE_LINEWIDTH";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_ICHMOKU_LAGGINGSPAN_LINECOLOR = "KEY_JISUCHART_CONFIG_ICHMOKU_LAGGINGSPAN_LINECOLOR";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_ICHMOKU_LAGGINGSPAN_LINEWIDTH = "KEY_JISUCHART_CONFIG_ICHMOKU_LAGGINGSPAN_LINEWIDTH";
	/**
	 * The leading span 1 and leading span 2 keys each hold their own color and width, so the two
	 * spans are styled independently.
	 */
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_ICHMOKU_LEADINGSPAN1_LINECOLOR = "KEY_JISUCHART_CONFIG_ICHMOKU_LEADINGSPAN1_LINECOLOR";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_ICHMOKU_LEADINGSPAN1_LINEWIDTH = "KEY_JISUCHART_CONFIG_ICHMOKU_LEADINGSPAN1_LINEWIDTH";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_ICHMOKU_LEADINGSPAN2_LINECOLOR = "KEY_JISUCHART_CONFIG_ICHMOKU_LEADINGSPAN2_LINECOLOR";
	public static final String KEY_PREF_JISUCHART_CHARTSETTING_ICHMOKU_LEADINGSPAN2_LINEWIDTH = "KEY_JISUCHART_CONFIG_ICHMOKU_LEADINGSPAN2_LINEWIDTH";


}
