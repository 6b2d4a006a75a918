package kr.co.prilevio.kiwoomherosd.view.sise.chart;

// Constants for chart date, interval, hoga and indicator defaults, and the preference keys for chart settings.
public class JonghapChartConfig {
    /**
     * Date basis codes run 0 to 4 with no gaps. Keep them contiguous if they are used as indices.
     */
    public static final int DATEGB_DAY = 0;             //날짜기준
    public static final int DATEGB_WEEK = 1;            //날짜기준
    public static final int DATEGB_MONTH = 2;           //날짜기준
    public static final int DATEGB_MINUTE = 3;          //날짜기준
    public static final int DATEGB_TICK = 4;            //날짜기준
    /**
     * These reuse the DATEGB codes: day 0, minute 3, tick 4. A value from either set can be
     * compared against the other without conversion. Week and month (1, 2) have no DATE_
     * counterpart.
     */
    public static final int DATE_DAY = 0;               //날짜구분, 일
    public static final int DATE_MINUTE = 3;            //날짜구분, 분
    public static final int DATE_TICK = 4;              //날짜구분, 틱
    /**
     * All three interval constants are 0. They cannot tell minute, tick and hour apart, so the
     * date kind (DATE_MINUTE, DATE_TICK and so on) has to carry that distinction.
     */
    public static final int INTERVALGB_MINUTE = 0;      //날짜기준,구분 분갯수
    public static final int INTERVALGB_TICK = 0;        //날짜기준,구분 틱갯수
    public static final int INTERVALGB_HOUR = 0;        //날짜기준,구분 시간갯수
    public static final int HOGAGB_MAEDO = 0;           //호가구분, 매도
    public static final int HOGAGB_MAESOO = 1;          //호가구분, 매수
    public static final int HOGAGB_AVERAGE = 2;         //호가구분, 평균
    /**
     * This shares the value 2 with HOGAGB_AVERAGE. Code reading a hoga code must know which set
     * (normal or tick) it belongs to before comparing, or tick buy+sell and normal average cannot
     * be told apart.
     */
    public static final int HOGAGB_TICK_MAEDOMAESOO = 2;    //틱호가구분, 매도+매수
    /**
     * The tick hoga set puts average at 3, one past the normal set's average at 2. The two sets do
     * not line up index for index.
     */
    public static final int HOGAGB_TICK_AVERAGE = 3;   //틱호가구분, 평균
    /**
     * Default selection is 0 for date and 1 for indicator, in two separate fields. The same number
     * can mean different things depending on which field it is paired with.
     */
    public static final int INDICATOR_DEFAULT_DATE = 0;             //기본값, 날짜
    public static final int INDICATOR_DEFAULT_INDICATOR = 1;        //기본값, 지표
    /**
     * Hour, minute and tick intervals all default to index 0, the first entry of each list.
     */
    public static final int INDICATOR_DEFAULT_INTERVAL_HOUR = 0;    //기본값, 시간
    public static final int INDICATOR_DEFAULT_INTERVAL_MIN = 0;     //기본값, 분
    public static final int INDICATOR_DEFAULT_INTERVAL_TICK = 0;    //기본값, 틱
    public static final int INDICATOR_DEFAULT_OVERLAY_IDX1 = 0;     //기본값, 오버레이1
    /**
     * -1 marks the second overlay slot as unset. This matches INDICATOR_DEFAULT_OVERLAY_NUM = 1,
     * where only slot 1 (index 0) holds an overlay by default.
     */
    public static final int INDICATOR_DEFAULT_OVERLAY_IDX2 = -1;    //기본값, 오버레이2
    /**
     * The overlay count must stay in step with the IDX defaults above. Setting IDX2 to a real
     * index means raising this to 2.
     */
    public static final int INDICATOR_DEFAULT_OVERLAY_NUM = 1;      //기본값, 오버레이개수
    /**
     * This is the base key for the chart settings group. The per-item keys below follow the
     * pattern "KEY_FXCHART_CONFIG_<ITEM><n>_CHECK" / "_VALUE": one flag and one value per slot.
     */
    public static final String KEY_PREF_FXCHART_CHARTSETTING = "KEY_FXCHART_CONFIG";
    /**
     * Tick has 6 slots, while minute and hour have 8 each. Code that loops over these keys needs
     * the matching count for each kind.
     */
    public static final String KEY_PREF_FXCHART_CHARTSETTING_TICK1_CHECK = "KEY_FXCHART_CONFIG_TICK1_CHECK";
    public static final String KEY_PREF_FXCHART_CHARTSETTING_TICK1_VALUE = "KEY_FXCHART_CONFIG_TICK1_VALUE";
    public static final String KEY_PREF_FXCHART_CHARTSETTING_TICK2_CHECK = "KEY_FXCHART_CONFIG_TICK2_CHECK";
    public static final String KEY_PREF_FXCHART_CHARTSETTING_TICK2_VALUE = "KEY_FXCHART_CONFIG_TICK2_VALUE";
    public static final String KEY_PREF_FXCHART_CHARTSETTING_TICK3_CHECK = "KEY_FXCHART_CONFIG_TICK3_CHECK";
    public static final String KEY_PREF_FXCHART_CHARTSETTING_TICK3_VALUE = "KEY_FXCHART_CONFIG_TICK3_VALUE";
    public static final String KEY_PREF_FXCHART_CHARTSETTING_TICK4_CHECK = "KEY_FXCHART_CONFIG_TICK4_CHECK";
    public static final String KEY_PREF_FXCHART_CHARTSETTING_TICK4_VALUE = "KEY_FXCHART_CONFIG_TICK4_VALUE";
    public static final String KEY_PREF_FXCHART_CHARTSETTING_TICK5_CHECK = "KEY_FXCHART_CONFIG_TICK5_CHECK";
    public static final String KEY_PREF_FXCHART_CHARTSETTING_TICK5_VALUE = "KEY_FXCHART_CONFIG_TICK5_VALUE";
    public static final String KEY_PREF_FXCHART_CHARTSETTING_TICK6_CHECK = "KEY_FXCHART_CONFIG_TICK6_CHECK";
    public static final String KEY_PREF_FXCHART_CHARTSETTING_TICK6_VALUE = "KEY_FXCHART_CONFIG_TICK6_VALUE";
    /**
     * Minute slots 1 to 8. Each CHECK key pairs with the VALUE key of the same number.
     */
    public static final String KEY_PREF_FXCHART_CHARTSETTING_MINUTE1_CHECK = "KEY_FXCHART_CONFIG_MINUTE1_CHECK";
    public static final String KEY_PREF_FXCHART_CHARTSETTING_MINUTE1_VALUE = "KEY_FXCHART_CONFIG_MINUTE1_VALUE";
    public static final String KEY_PREF_FXCHART_CHARTSETTING_MINUTE2_CHECK = "KEY_FXCHART_CONFIG_MINUTE2_CHECK";
    public static final String KEY_PREF_FXCHART_CHARTSETTING_MINUTE2_VALUE = "KEY_FXCHART_CONFIG_MINUTE2_VALUE";
    public static final String KEY_PREF_FXCHART_CHARTSETTING_MINUTE3_CHECK = "KEY_FXCHART_CONFIG_MINUTE3_CHECK";
    public static final String KEY_PREF_FXCHART_CHARTSETTING_MINUTE3_VALUE = "KEY_FXCHART_CONFIG_MINUTE3_VALUE";
    public static final String KEY_PREF_FXCHART_CHARTSETTING_MINUTE4_CHECK = "KEY_FXCHART_CONFIG_MINUTE4_CHECK";
    public static final String KEY_PREF_FXCHART_CHARTSETTING_MINUTE4_VALUE = "KEY_FXCHART_CONFIG_MINUTE4_VALUE";
    public static final String KEY_PREF_FXCHART_CHARTSETTING_MINUTE5_CHECK = "KEY_FXCHART_CONFIG_MINUTE5_CHECK";
    public static final String KEY_PREF_FXCHART_CHARTSETTING_MINUTE5_VALUE = "KEY_FXCHART_CONFIG_MINUTE5_VALUE";
    public static final String KEY_PREF_FXCHART_CHARTSETTING_MINUTE6_CHECK = "KEY_FXCHART_CONFIG_MINUTE6_CHECK";
    public static final String KEY_PREF_FXCHART_CHARTSETTING_MINUTE6_VALUE = "KEY_FXCHART_CONFIG_MINUTE6_VALUE";
    public static final String KEY_PREF_FXCHART_CHARTSETTING_MINUTE7_CHECK = "KEY_FXCHART_CONFIG_MINUTE7_CHECK";
    public static final String KEY_PREF_FXCHART_CHARTSETTING_MINUTE7_VALUE = "KEY_FXCHART_CONFIG_MINUTE7_VALUE";
    public static final String KEY_PREF_FXCHART_CHARTSETTING_MINUTE8_CHECK = "KEY_FXCHART_CONFIG_MINUTE8_CHECK";
    public static final String KEY_PREF_FXCHART_CHARTSETTING_MINUTE8_VALUE = "KEY_FXCHART_CONFIG_MINUTE8_VALUE";
    /**
     * Hour slots 1 to 8 use the same CHECK/VALUE pairing as the minute slots.
     */
    public static final String KEY_PREF_FXCHART_CHARTSETTING_HOUR1_CHECK = "KEY_FXCHART_CONFIG_HOUR1_CHECK";
    public static final String KEY_PREF_FXCHART_CHARTSETTING_HOUR1_VALUE = "KEY_FXCHART_CONFIG_HOUR1_VALUE";
    public static final String KEY_PREF_FXCHART_CHARTSETTING_HOUR2_CHECK = "KEY_FXCHART_CONFIG_HOUR2_CHECK";
    public static final String KEY_PREF_FXCHART_CHARTSETTING_HOUR2_VALUE = "KEY_FXCHART_CONFIG_HOUR2_VALUE";
    public static final String KEY_PREF_FXCHART_CHARTSETTING_HOUR3_CHECK = "KEY_FXCHART_CONFIG_HOUR3_CHECK";
    public static final String KEY_PREF_FXCHART_CHARTSETTING_HOUR3_VALUE = "KEY_FXCHART_CONFIG_HOUR3_VALUE";
    public static final String KEY_PREF_FXCHART_CHARTSETTING_HOUR4_CHECK = "KEY_FXCHART_CONFIG_HOUR4_CHECK";
    public static final String KEY_PREF_FXCHART_CHARTSETTING_HOUR4_VALUE = "KEY_FXCHART_CONFIG_HOUR4_VALUE";
    public static final String KEY_PREF_FXCHART_CHARTSETTING_HOUR5_CHECK = "KEY_FXCHART_CONFIG_HOUR5_CHECK";
    public static final String KEY_PREF_FXCHART_CHARTSETTING_HOUR5_VALUE = "KEY_FXCHART_CONFIG_HOUR5_VALUE";
    public static final String KEY_PREF_FXCHART_CHARTSETTING_HOUR6_CHECK = "KEY_FXCHART_CONFIG_HOUR6_CHECK";
    public static final String KEY_PREF_FXCHART_CHARTSETTING_HOUR6_VALUE = "KEY_FXCHART_CONFIG_HOUR6_VALUE";
    public static final String KEY_PREF_FXCHART_CHARTSETTING_HOUR7_CHECK = "KEY_FXCHART_CONFIG_HOUR7_CHECK";
    public static final String KEY_PREF_FXCHART_CHARTSETTING_HOUR7_VALUE = "KEY_FXCHART_CONFIG_HOUR7_VALUE";
    public static final String KEY_PREF_FXCHART_CHARTSETTING_HOUR8_CHECK = "KEY_FXCHART_CONFIG_HOUR8_CHECK";
    public static final String KEY_PREF_FXCHART_CHARTSETTING_HOUR8_VALUE = "KEY_FXCHART_CONFIG_HOUR8_VALUE";

    /**
     * These MA keys use the "KEY_CHART_CONFIG" prefix rather than "KEY_FXCHART_CONFIG". The key
     * strings are what stored settings are looked up by, so changing any of them leaves values
     * saved under the old string unread.
     */
    public static final String KEY_PREF_FXCHART_CHARTSETTING_MA1_CHECK = "KEY_CHART_CONFIG_MA1_CHECK";                //지표(ma1)
    public static final String KEY_PREF_FXCHART_CHARTSETTING_MA1_VALUE = "KEY_CHART_CONFIG_MA1_VALUE";                //지표(ma1)
    /**
     * Line width and color keys for MA1 to MA6 use the "FXCHART" prefix, unlike the check and
     * value keys of the same line.
     */
    public static final String KEY_PREF_FXCHART_CHARTSETTING_MA1_LINEWIDTH = "KEY_FXCHART_CONFIG_MA1_LINEWIDTH";
    public static final String KEY_PREF_FXCHART_CHARTSETTING_MA1_LINECOLOR = "KEY_FXCHART_CONFIG_MA1_LINECOLOR";
    public static final String KEY_PREF_FXCHART_CHARTSETTING_MA2_CHECK = "KEY_CHART_CONFIG_MA2_CHECK";                //지표(ma2)
    public static final String KEY_PREF_FXCHART_CHARTSETTING_MA2_VALUE = "KEY_CHART_CONFIG_MA2_VALUE";                //지표(ma2)
    public static final String KEY_PREF_FXCHART_CHARTSETTING_MA2_LINEWIDTH = "KEY_FXCHART_CONFIG_MA2_LINEWIDTH";
    public static final String KEY_PREF_FXCHART_CHARTSETTING_MA2_LINECOLOR = "KEY_FXCHART_CONFIG_MA2_LINECOLOR";
    public static final String KEY_PREF_FXCHART_CHARTSETTING_MA3_CHECK = "KEY_CHART_CONFIG_MA3_CHECK";                //지표(ma3)
    public static final String KEY_PREF_FXCHART_CHARTSETTING_MA3_VALUE = "KEY_CHART_CONFIG_MA3_VALUE";                //지표(ma3)
    public static final String KEY_PREF_FXCHART_CHARTSETTING_MA3_LINEWIDTH = "KEY_FXCHART_CONFIG_MA3_LINEWIDTH";
    public static final String KEY_PREF_FXCHART_CHARTSETTING_MA3_LINECOLOR = "KEY_FXCHART_CONFIG_MA3_LINECOLOR";
    public static final String KEY_PREF_FXCHART_CHARTSETTING_MA4_CHECK = "KEY_CHART_CONFIG_MA4_CHECK";                //지표(ma4)
    public static final String KEY_PREF_FXCHART_CHARTSETTING_MA4_VALUE = "KEY_CHART_CONFIG_MA4_VALUE";                //지표(ma4)
    public static final String KEY_PREF_FXCHART_CHARTSETTING_MA4_LINEWIDTH = "KEY_FXCHART_CONFIG_MA4_LINEWIDTH";
    public static final String KEY_PREF_FXCHART_CHARTSETTING_MA4_LINECOLOR = "KEY_FXCHART_CONFIG_MA4_LINECOLOR";
    public static final String KEY_PREF_FXCHART_CHARTSETTING_MA5_CHECK = "KEY_CHART_CONFIG_MA5_CHECK";                //지표(ma5)
    public static final String KEY_PREF_FXCHART_CHARTSETTING_MA5_VALUE = "KEY_CHART_CONFIG_MA5_VALUE";                //지표(ma5)
    public static final String KEY_PREF_FXCHART_CHARTSETTING_MA5_LINEWIDTH = "KEY_FXCHART_CONFIG_MA5_LINEWIDTH";
    public static final String KEY_PREF_FXCHART_CHARTSETTING_MA5_LINECOLOR = "KEY_FXCHART_CONFIG_MA5_LINECOLOR";
    public static final String KEY_PREF_FXCHART_CHARTSETTING_MA6_CHECK = "KEY_CHART_CONFIG_MA6_CHECK";                //지표(ma6)
    public static final String KEY_PREF_FXCHART_CHARTSETTING_MA6_VALUE = "KEY_CHART_CONFIG_MA6_VALUE";                //지표(ma6)
    public static final String KEY_PREF_FXCHART_CHARTSETTING_MA6_LINEWIDTH = "KEY_FXCHART_CONFIG_MA6_LINEWIDTH";
    public static final String KEY_PREF_FXCHART_CHARTSETTING_MA6_LINECOLOR = "KEY_FXCHART_CONFIG_MA6_LINECOLOR";

    //BB
    public static final String KEY_PREF_FXCHART_CHARTSETTING_BB_PERIOD = "KEY_FXCHART_CONFIG_BB_PERIOD";                //지표(bollinger bands period)
    /**
     * The stored key ends in "_F", unlike the period keys, so this setting is kept under its own
     * name. Keep the string exactly as it is so saved rates still load.
     */
    public static final String KEY_PREF_FXCHART_CHARTSETTING_BB_RATE = "KEY_FXCHART_CONFIG_BB_RATE_F";                //지표(bollinger bands rate)
    public static final String KEY_PREF_FXCHART_CHARTSETTING_BB_LOWER_LINEWIDTH = "KEY_FXCHART_CONFIG_BB_LOWER_LINEWIDTH";                //지표(bollinger bands Lower lineWidth)
    public static final String KEY_PREF_FXCHART_CHARTSETTING_BB_LOWER_LINECOLOR = "KEY_FXCHART_CONFIG_BB_LOWER_LINECOLOR";                //지표(bollinger bands Lower lineColor)
    /**
     * The key string here is spelled differently from the matching lower and middle width keys.
     * Settings are saved and read by this exact string, so editing it would drop saved upper-band
     * widths.
     */
    public static final String KEY_PREF_FXCHART_CHARTSETTING_BB_UPPER_LINEWIDTH = "KEY_FXCHART_CONFIG_BB_UPPER_LINEWIDTHR";                //지표(bollinger bands Upper lineWidth)
    public static final String KEY_PREF_FXCHART_CHARTSETTING_BB_UPPER_LINECOLOR = "KEY_FXCHART_CONFIG_BB_UPPER_LINECOLOR";                //지표(bollinger bands Upper linecolor)
    public static final String KEY_PREF_FXCHART_CHARTSETTING_BB_MIDDLE_LINEWIDTH = "KEY_FXCHART_CONFIG_BB_MIDDLE_LINEWIDTH";                //지표(bollinger bands Middle lineWidth)
    public static final String KEY_PREF_FXCHART_CHARTSETTING_BB_MIDDLE_LINECOLOR = "KEY_FXCHART_CONFIG_BB_MIDDLE_LINECOLOR";                //지표(bollinger bands middle linecolor)

    //Envelope
    public static final String KEY_PREF_FXCHART_CHARTSETTING_ENV_PERIOD = "KEY_FXCHART_CONFIG_ENV_PERIOD";                //지표(envelope period)
    /**
     * Like the BB rate key, this key string ends in "_F". Leave it unchanged so the saved envelope
     * percent is still found.
     */
    public static final String KEY_PREF_FXCHART_CHARTSETTING_ENV_PERCENT = "KEY_FXCHART_CONFIG_ENV_PERCENT_F";                //지표(envelope percent)
    public static final String KEY_PREF_FXCHART_CHARTSETTING_ENV_UPPER_LINEWIDTH = "KEY_FXCHART_CONFIG_ENV_UPPER_LINEWIDTH";                //지표(envelope Upper lineWidth)
    public static final String KEY_PREF_FXCHART_CHARTSETTING_ENV_UPPER_LINECOLOR = "KEY_FXCHART_CONFIG_ENV_UPPER_LINECOLOR";                //지표(envelope Upper linecolor)
    public static final String KEY_PREF_FXCHART_CHARTSETTING_ENV_LOWER_LINEWIDTH = "KEY_FXCHART_CONFIG_ENV_LOWER_LINEWIDTH";                //지표(envelope Lower lineWidth)
    public static final String KEY_PREF_FXCHART_CHARTSETTING_ENV_LOWER_LINECOLOR = "KEY_FXCHART_CONFIG_ENV_LOWER_LINECOLOR";                //지표(envelope Lower linecolor)
    public static final String KEY_PREF_FXCHART_CHARTSETTING_ENV_MA_LINEWIDTH = "KEY_FXCHART_CONFIG_ENV_MA_LINEWIDTH";                //지표(envelope middle lineWidth)
    public static final String KEY_PREF_FXCHART_CHARTSETTING_ENV_MA_LINECOLOR = "KEY_FXCHART_CONFIG_ENV_MA_LINECOLOR";                //지표(envelope middle linecolor)

    //MACD
    public static final String KEY_PREF_FXCHART_CHARTSETTING_MACD_LONG = "KEY_FXCHART_CONFIG_MACD_LONG";                //지표(macd long)
    public static final String KEY_PREF_FXCHART_CHARTSETTING_MACD_SHORT = "KEY_FXCHART_CONFIG_MACD_SHORT";                //지표(macd short)
    public static final String KEY_PREF_FXCHART_CHARTSETTING_MACD_SIGNAL = "KEY_FXCHART_CONFIG_MACD_SIGNAL";                //지표(macd signal)

    //ER
    public static final String KEY_PREF_FXCHART_CHARTSETTING_ER_P1 = "KEY_FXCHART_CONFIG_ER_P1";                //지표(er p1)
    public static final String KEY_PREF_FXCHART_CHARTSETTING_ER_P2 = "KEY_FXCHART_CONFIG_ER_P2";                //지표(er p2)
    public static final String KEY_PREF_FXCHART_CHARTSETTING_ER_P3 = "KEY_FXCHART_CONFIG_ER_P3";                //지표(er p3)

    //CMO
    public static final String KEY_PREF_FXCHART_CHARTSETTING_CMO_P = "KEY_FXCHART_CONFIG_CMO_P";                //지표(CMO P)
    public static final String KEY_PREF_FXCHART_CHARTSETTING_CMO_AP = "KEY_FXCHART_CONFIG_CMO_AP";                //지표(CMO AP)
    //Ichimoku
    public static final String KEY_PREF_FXCHART_CHARTSETTING_ICHMOKU_BASELINE_LINEWIDTH = "KEY_FXCHART_CONFIG_ICHMOKU_BASELINE_LINEWIDTH";                //지표(ichimoku BaseLine lineWidth)
    public static final String KEY_PREF_FXCHART_CHARTSETTING_ICHMOKU_BASELINE_LINECOLOR = "KEY_FXCHART_CONFIG_ICHMOKU_BASELINE_LINECOLOR";                //지표(ichimoku BaseLine linecolor)
    public static final String KEY_PREF_FXCHART_CHARTSETTING_ICHMOKU_LEADINGSPAN1_LINEWIDTH = "KEY_FXCHART_CONFIG_ICHMOKU_LEADINGSPAN1_LINEWIDTH";                //지표(ichimoku Leading Span1 lineWidth)
    public static final String KEY_PREF_FXCHART_CHARTSETTING_ICHMOKU_LEADINGSPAN1_LINECOLOR = "KEY_FXCHART_CONFIG_ICHMOKU_LEADINGSPAN1_LINECOLOR";                //지표(ichimoku Leading Span1 linecolor)
    public static final String KEY_PREF_FXCHART_CHARTSETTING_ICHMOKU_LEADINGSPAN2_LINEWIDTH = "KEY_FXCHART_CONFIG_ICHMOKU_LEADINGSPAN2_LINEWIDTH";                //지표(ichimoku Leading Span2 lineWidth)
    public static final String KEY_PREF_FXCHART_CHARTSETTING_ICHMOKU_LEADINGSPAN2_LINECOLOR = "KEY_FXCHART_CONFIG_ICHMOKU_LEADINGSPAN2_LINECOLOR";                //지표(ichimoku Leading Span2 linecolor)
    public static final String KEY_PREF_FXCHART_CHARTSETTING_ICHMOKU_LAGGINGSPAN_LINEWIDTH = "KEY_FXCHART_CONFIG_ICHMOKU_LAGGINGSPAN_LINEWIDTH";                //지표(ichimoku LaggingSpan lineWidth)
    public static final String KEY_PREF_FXCHART_CHARTSETTING_ICHMOKU_LAGGINGSPAN_LINECOLOR = "KEY_FXCHART_CONFIG_ICHMOKU_LAGGINGSPAN_LINECOLOR";                //지표(ichimoku LaggingSpan linecolor)
    /**
     * The ONVERSIONLINE spelling is part of the stored key. Renaming the constant is harmless, but
     * changing the string is not.
     */
    public static final String KEY_PREF_FXCHART_CHARTSETTING_ICHMOKU_ONVERSIONLINE_LINEWIDTH = "KEY_FXCHART_CONFIG_ICHMOKU_ONVERSIONLINE_LINEWIDTH";                //지표(ichimoku Onversion Line lineWidth)
    public static final String KEY_PREF_FXCHART_CHARTSETTING_ICHMOKU_ONVERSIONLINE_LINECOLOR = "KEY_FXCHART_CONFIG_ICHMOKU_ONVERSIONLINE_LINECOLOR";                //지표(ichimoku Onversion Line linecolor)
    /**
     * Short, mid and long are the three period settings for Ichimoku, kept apart from the line
     * style keys above.
     */
    public static final String KEY_PREF_FXCHART_CHARTSETTING_ICHMOKU_SHORT = "KEY_FXCHART_CONFIG_ICHMOKU_SHORT";                //지표(ICHMOKU short)
    public static final String KEY_PREF_FXCHART_CHARTSETTING_ICHMOKU_MID = "KEY_FXCHART_CONFIG_ICHMOKU_MID";                //지표(ICHMOKU mid)
    public static final String KEY_PREF_FXCHART_CHARTSETTING_ICHMOKU_LONG = "KEY_FXCHART_CONFIG_ICHMOKU_LONG";                //지표(ICHMOKU long)

    //PB
    public static final String KEY_PREF_FXCHART_CHARTSETTING_PB_BC = "KEY_FXCHART_CONFIG_PB_BC";                //지표(PB BC)

    //QSTICK
    public static final String KEY_PREF_FXCHART_CHARTSETTING_QSTICK_AVG_PERIOD = "KEY_FXCHART_CONFIG_QSTICK_AVG_P";                //지표(QSTICK AVG PERIOD)
    public static final String KEY_PREF_FXCHART_CHARTSETTING_QSTICK_PERIOD = "KEY_FXCHART_CONFIG_QSTICK_P";                //지표(QSTICK PERIOD)

    //RCI
    public static final String KEY_PREF_FXCHART_CHARTSETTING_RCI_P1 = "KEY_FXCHART_CONFIG_RCI_P1";                //지표(rci p1)
    public static final String KEY_PREF_FXCHART_CHARTSETTING_RCI_P2 = "KEY_FXCHART_CONFIG_RCI_P2";                //지표(rci p2)
    public static final String KEY_PREF_FXCHART_CHARTSETTING_RCI_P3 = "KEY_FXCHART_CONFIG_RCI_P3";                //지표(rci p3)
    public static final String KEY_PREF_FXCHART_CHARTSETTING_RCI_P4 = "KEY_FXCHART_CONFIG_RCI_P4";                //지표(rci p4)
    //RSI
    public static final String KEY_PREF_FXCHART_CHARTSETTING_RSI_PERIOD = "KEY_FXCHART_CONFIG_RSI_PERIOD";                //지표(rsi period)
    //SS
    public static final String KEY_PREF_FXCHART_CHARTSETTING_SS_K = "KEY_FXCHART_CONFIG_SS_K";                //지표(ss K)
    public static final String KEY_PREF_FXCHART_CHARTSETTING_SS_D = "KEY_FXCHART_CONFIG_SS_D";                //지표(ss D)
    public static final String KEY_PREF_FXCHART_CHARTSETTING_SS_F = "KEY_FXCHART_CONFIG_SS_F";                //지표(ss F)
    //STOCHRSI
    public static final String KEY_PREF_FXCHART_CHARTSETTING_STOCHRSI_PERIOD1 = "KEY_FXCHART_CONFIG_STOCHRSI_P1";                //지표(stochrsi p1)
    public static final String KEY_PREF_FXCHART_CHARTSETTING_STOCHRSI_PERIOD2 = "KEY_FXCHART_CONFIG_STOCHRSI_P2";                //지표(stochrsi p2)
}
