/*
 * Holds the settings of the combined chart and mirrors them to a preference store opened under the
 * name CONF_JONGHAPCHART. Most setting groups exist in three copies: defaults in static arrays and
 * the mDefault objects, a user or changed copy that the save path writes out, and a current copy
 * that the load paths fill. Loaders read the store into the current copy, raise zero or too-small
 * periods, then call setSyncChartConfigValue to copy current into user and changed. Small
 * read/write pairs keep chart unit, hoga, interval and order-chart choices in single fields.
 */
package kr.co.prilevio.kiwoomherosd.view.sise.chart;

import android.content.Context;
import java.lang.reflect.InvocationTargetException;
import kr.co.prilevio.kiwoomherosd.App;
import privovik.chart.MTSChartConfig;
import privovik.chart.MTSChartLineConfig;
import unnamed.PreferenceStore;
import android.graphics.Color;

// Constants for chart date, interval, hoga and indicator defaults, and the preference keys for chart settings.
public class JonghapChartConfig {
    /**
     * Chart date unit codes. readChartUnitFromFile, readChartIntervalGBToFile and the write
     * methods compare mDateGB only against DATEGB_MINUTE (3) and DATEGB_TICK (4). Those are the
     * two units whose interval is stored; the other codes leave the interval alone.
     */
    public static final int DATEGB_DAY = 0;             //날짜기준
    public static final int DATEGB_WEEK = 1;            //날짜기준
    public static final int DATEGB_MONTH = 2;           //날짜기준
    public static final int DATEGB_MINUTE = 3;          //날짜기준
    public static final int DATEGB_TICK = 4;            //날짜기준
    /**
     * Date codes for the order-history chart (mJCDate). DATE_MINUTE and DATE_TICK share the values
     * 3 and 4 with the DATEGB codes, and readJumunChartUnit and writeJumunChartUnit pick the
     * interval key by them.
     */
    public static final int DATE_DAY = 0;               //날짜구분, 일
    public static final int DATE_MINUTE = 3;            //날짜구분, 분
    public static final int DATE_TICK = 4;              //날짜구분, 틱
    /**
     * All three interval constants are 0. Code that branches on them cannot tell them apart by
     * value.
     */
    public static final int INTERVALGB_MINUTE = 0;      //날짜기준,구분 분갯수
    public static final int INTERVALGB_TICK = 0;        //날짜기준,구분 틱갯수
    public static final int INTERVALGB_HOUR = 0;        //날짜기준,구분 시간갯수
    /**
     * Hoga unit codes stored under FXCHART_HOGAGB. readChartUnitFromFile falls back to 2, the
     * value of HOGAGB_AVERAGE, when nothing is stored.
     */
    public static final int HOGAGB_MAEDO = 0;           //호가구분, 매도
    public static final int HOGAGB_MAESOO = 1;          //호가구분, 매수
    public static final int HOGAGB_AVERAGE = 2;         //호가구분, 평균
    /**
     * The tick-chart hoga codes start from 2 here, so HOGAGB_TICK_MAEDOMAESOO has the same value
     * as HOGAGB_AVERAGE. A stored 2 has to be read in the context of the chart type.
     */
    public static final int HOGAGB_TICK_MAEDOMAESOO = 2;    //틱호가구분, 매도+매수
    public static final int HOGAGB_TICK_AVERAGE = 3;   //틱호가구분, 평균
    /**
     * Defaults for the indicator panel. saveIndicatorConfigValue writes these same numbers as
     * literals on first run, and the INDICATOR_USER_ and INDICATOR_CURRENT_ fields start from
     * them: one overlay, overlay slot 1 at index 0, slot 2 empty (-1), indicator 1.
     */
    public static final int INDICATOR_DEFAULT_DATE = 0;             //기본값, 날짜
    public static final int INDICATOR_DEFAULT_INDICATOR = 1;        //기본값, 지표
    public static final int INDICATOR_DEFAULT_INTERVAL_HOUR = 0;    //기본값, 시간
    public static final int INDICATOR_DEFAULT_INTERVAL_MIN = 0;     //기본값, 분
    public static final int INDICATOR_DEFAULT_INTERVAL_TICK = 0;    //기본값, 틱
    public static final int INDICATOR_DEFAULT_OVERLAY_IDX1 = 0;     //기본값, 오버레이1
    public static final int INDICATOR_DEFAULT_OVERLAY_IDX2 = -1;    //기본값, 오버레이2
    public static final int INDICATOR_DEFAULT_OVERLAY_NUM = 1;      //기본값, 오버레이개수
    /**
     * Its value is the flag key that the constructor and saveChartConfigValue check as a literal
     * string. Once it reads true, later saves take the user branch instead of writing defaults.
     */
    public static final String KEY_PREF_FXCHART_CHARTSETTING = "KEY_FXCHART_CONFIG";
    /**
     * Eight check/value key pairs per interval kind (tick, minute, hour). The check keys hold
     * booleans and the value keys hold strings, matching the TICK_, MINUTE_ and HOUR_ arrays index
     * for index: TICK1 goes with index 0, TICK8 with index 7.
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
     * Minute interval keys, read into MINUTE_CURRENT_CHECK and MINUTE_CURRENT_VALUE by
     * getChartConfig and written from the default or user arrays by saveChartConfigValue.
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
     * Hour interval keys. They follow the same pairing as the tick and minute keys, with HOUR1 to
     * HOUR8 mapping to array indexes 0 to 7.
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
     * The MA check and period keys use the KEY_CHART_CONFIG_ prefix. The MA line width and color
     * keys use KEY_FXCHART_CONFIG_. Code that reads or writes these entries must use the exact
     * literal strings shown.
     */
    public static final String KEY_PREF_FXCHART_CHARTSETTING_MA1_CHECK = "KEY_CHART_CONFIG_MA1_CHECK";                //지표(ma1)
    public static final String KEY_PREF_FXCHART_CHARTSETTING_MA1_VALUE = "KEY_CHART_CONFIG_MA1_VALUE";                //지표(ma1)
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
     * The rate is written with putFloat and read with getFloat, so the entry holds a float, not an
     * int like the period key above.
     */
    public static final String KEY_PREF_FXCHART_CHARTSETTING_BB_RATE = "KEY_FXCHART_CONFIG_BB_RATE_F";                //지표(bollinger bands rate)
    public static final String KEY_PREF_FXCHART_CHARTSETTING_BB_LOWER_LINEWIDTH = "KEY_FXCHART_CONFIG_BB_LOWER_LINEWIDTH";                //지표(bollinger bands Lower lineWidth)
    public static final String KEY_PREF_FXCHART_CHARTSETTING_BB_LOWER_LINECOLOR = "KEY_FXCHART_CONFIG_BB_LOWER_LINECOLOR";                //지표(bollinger bands Lower lineColor)
    /**
     * The stored key string ends in LINEWIDTHR. Every read and write of the upper-band width uses
     * that exact spelling, so changing it in one place alone would lose the saved width.
     */
    public static final String KEY_PREF_FXCHART_CHARTSETTING_BB_UPPER_LINEWIDTH = "KEY_FXCHART_CONFIG_BB_UPPER_LINEWIDTHR";                //지표(bollinger bands Upper lineWidth)
    public static final String KEY_PREF_FXCHART_CHARTSETTING_BB_UPPER_LINECOLOR = "KEY_FXCHART_CONFIG_BB_UPPER_LINECOLOR";                //지표(bollinger bands Upper linecolor)
    public static final String KEY_PREF_FXCHART_CHARTSETTING_BB_MIDDLE_LINEWIDTH = "KEY_FXCHART_CONFIG_BB_MIDDLE_LINEWIDTH";                //지표(bollinger bands Middle lineWidth)
    public static final String KEY_PREF_FXCHART_CHARTSETTING_BB_MIDDLE_LINECOLOR = "KEY_FXCHART_CONFIG_BB_MIDDLE_LINECOLOR";                //지표(bollinger bands middle linecolor)

    //Envelope
    public static final String KEY_PREF_FXCHART_CHARTSETTING_ENV_PERIOD = "KEY_FXCHART_CONFIG_ENV_PERIOD";                //지표(envelope period)
    /**
     * The envelope percent is a float entry, read with getFloat. getChartConfig raises a stored 0
     * to 1.0f.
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
    public static final String KEY_PREF_FXCHART_CHARTSETTING_ICHMOKU_ONVERSIONLINE_LINEWIDTH = "KEY_FXCHART_CONFIG_ICHMOKU_ONVERSIONLINE_LINEWIDTH";                //지표(ichimoku Onversion Line lineWidth)
    public static final String KEY_PREF_FXCHART_CHARTSETTING_ICHMOKU_ONVERSIONLINE_LINECOLOR = "KEY_FXCHART_CONFIG_ICHMOKU_ONVERSIONLINE_LINECOLOR";                //지표(ichimoku Onversion Line linecolor)
    /**
     * Ichimoku period keys. getChartConfig and both save branches raise a zero value to 1.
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
    /**
     * Slow stochastics D and F periods. The F period has a floor of 3; K and D are raised from 0
     * to 1.
     */
    public static final String KEY_PREF_FXCHART_CHARTSETTING_SS_D = "KEY_FXCHART_CONFIG_SS_D";                //지표(ss D)
    public static final String KEY_PREF_FXCHART_CHARTSETTING_SS_F = "KEY_FXCHART_CONFIG_SS_F";                //지표(ss F)
    //STOCHRSI
    public static final String KEY_PREF_FXCHART_CHARTSETTING_STOCHRSI_PERIOD1 = "KEY_FXCHART_CONFIG_STOCHRSI_P1";                //지표(stochrsi p1)
    public static final String KEY_PREF_FXCHART_CHARTSETTING_STOCHRSI_PERIOD2 = "KEY_FXCHART_CONFIG_STOCHRSI_P2";
	/* loading/saving chart settings to shared preferences */
	public static final String KEY_PREF_FXCHART_CHARTSETTING_USER_CHANGE	= "KEY_CHART_CONFIG_USER_CHANGE";

    /**
     * Tick keys 7 and 8, which complete the eight tick slots that the other tick keys start. They
     * are read and written at array indexes 6 and 7.
     */
    public static final String KEY_PREF_FXCHART_CHARTSETTING_TICK7_CHECK		= "KEY_FXCHART_CONFIG_TICK7_CHECK";
    public static final String KEY_PREF_FXCHART_CHARTSETTING_TICK7_VALUE		= "KEY_FXCHART_CONFIG_TICK7_VALUE";
    public static final String KEY_PREF_FXCHART_CHARTSETTING_TICK8_CHECK		= "KEY_FXCHART_CONFIG_TICK8_CHECK";
    public static final String KEY_PREF_FXCHART_CHARTSETTING_TICK8_VALUE		= "KEY_FXCHART_CONFIG_TICK8_VALUE";

    /**
     * Indicator panel keys. saveIndicatorConfigValue writes them and getIndicatorConfigValue reads
     * them into the INDICATOR_CURRENT_ fields.
     */
    public static final String KEY_PREF_FXCHART_INDICATOR_SETTING_OVERLAY_NUM	= "KEY_FXCHART_INDICATOR_CONFIG_OVERLAY_NUM";
    public static final String KEY_PREF_FXCHART_INDICATOR_SETTING_OVERLAY_IDX1	= "KEY_FXCHART_INDICATOR_CONFIG_OVERLAY_IDX1";
    public static final String KEY_PREF_FXCHART_INDICATOR_SETTING_OVERLAY_IDX2	= "KEY_FXCHART_INDICATOR_CONFIG_OVERLAY_IDX2";
    public static final String KEY_PREF_FXCHART_INDICATOR_SETTING_INDICATOR		= "KEY_FXCHART_INDICATOR_CONFIG_INDICATOR";
    public static final String KEY_PREF_FXCHART_INDICATOR_SETTING_DATE			= "KEY_FXCHART_INDICATOR_CONFIG_DATE";

    /**
     * setSyncChartConfigValue resets these three interval entries to 0 whenever the indicator flag
     * is set. Any stored nonzero interval is lost the next time a chart config getter runs.
     */
    public static final String KEY_PREF_FXCHART_INDICATOR_SETTING_INTERVAL_HOUR = "KEY_FXCHART_INDICATOR_CONFIG_INTERVAL_HOUR";
    public static final String KEY_PREF_FXCHART_INDICATOR_SETTING_INTERVAL_MIN	= "KEY_FXCHART_INDICATOR_CONFIG_INTERVAL_MIN";
    public static final String KEY_PREF_FXCHART_INDICATOR_SETTING_INTERVAL_TICK = "KEY_FXCHART_INDICATOR_CONFIG_INTERVAL_TICK";

    /**
     * The user copy of the indicator panel state. saveIndicatorConfigValue writes these fields
     * once the indicator flag is set, and setSyncIndicatorConfigValue fills them from the current
     * copy.
     */
    public int INDICATOR_USER_OVERLAY_NUM	= 1;
    public int INDICATOR_USER_OVERLAY_IDX1	= 0;
    public int INDICATOR_USER_OVERLAY_IDX2	= -1;
    public int INDICATOR_USER_INDICATOR		= 1;
    public int INDICATOR_USER_DATE			= 0;
    public int INDICATOR_USER_INTERVAL_HOUR = 0;
    public int INDICATOR_USER_INTERVAL_MIN	= 0;
    public int INDICATOR_USER_INTERVAL_TICK = 0;

    /**
     * The current copy, filled by getIndicatorConfigValue. getOverlayIndicatorValue builds its bit
     * mask from OVERLAY_IDX1 and OVERLAY_IDX2.
     */
    public int INDICATOR_CURRENT_OVERLAY_NUM	= 1;
    public int INDICATOR_CURRENT_OVERLAY_IDX1	= 0;
    public int INDICATOR_CURRENT_OVERLAY_IDX2	= -1;
    public int INDICATOR_CURRENT_INDICATOR		= 1;
    public int INDICATOR_CURRENT_DATE			= 0;
    public int INDICATOR_CURRENT_INTERVAL_HOUR	= 0;
    public int INDICATOR_CURRENT_INTERVAL_MIN	= 0;
    public int INDICATOR_CURRENT_INTERVAL_TICK	= 0;

    /**
     * The flag that marks the indicator entries as seeded. The constructor,
     * saveIndicatorConfigValue and setSyncChartConfigValue test it through the same literal
     * string.
     */
    public static final String KEY_PREF_FXCHART_INDICATOR_SETTING				= "KEY_FXCHART_INDICATOR_CONFIG";

    /**
     * Order-history chart date code. It is set by readJumunChartUnit and the writeJumunChart
     * methods, and decides which interval key mJCInterval is read from or written to.
     */
    public int 		 mJCDate;
    /**
     * The interval last read or written. The read methods overwrite it only when the date unit is
     * minute or tick, so for other units it keeps its previous value.
     */
    public int 		 mIntervalGB;
    /**
     * Interval for the order-history chart. It is left unchanged when mJCDate is neither DATE_TICK
     * nor DATE_MINUTE.
     */
    public int 		 mJCInterval;
    public int 		 mLineColor;
    /**
     * The hoga unit, kept in step with the FXCHART_HOGAGB entry by readChartUnitFromFile,
     * writeChartHogaGBToFile and writeChartUnitToFile.
     */
    public int 		 mHogaGB;
    public int 		 mOverlayIndicator_Check;

    /**
     * The main-chart overlay and the sub-indicator choice. Both default to 1 when read from the
     * store, and both are written together by writeChartIndicatorToFile.
     */
    public int 		 mOverlayIndicator;
    public int 		 mIndicator;
    /**
     * The chart date unit. writeChartIntervalGBToFile picks its key from this field rather than
     * from its own date argument, so the field must already hold the intended unit before that
     * call.
     */
    public int		 mDateGB;

    /* default values */
    public static final boolean[] MA_DEFAULT_CHECK = {true,  true,  true,  true,  true,  false};

    /**
     * Six MA slots. saveChartConfigValue writes the user array, getChartConfig and
     * setDefaultchartConfig fill the current array, and setSyncChartConfigValue copies current
     * into user.
     */
    public 		boolean[] MA_USER_CHECK		= {true, true, true, true, true, true};
    public 		boolean[] MA_CURRENT_CHECK	= {true, true, true, true, true, true};

    /**
     * Interval defaults are kept as strings, matching the putString and getString calls. Slot i
     * uses array index i-1.
     */
    public static final String[] HOUR_DEFAULT_VALUE = {"1",   "2",  "3",  "4",  "5", "6", "7", "8"};

    /**
     * Minute and tick defaults differ only in the last slot (60 and 80). setDefaultchartConfig
     * copies them into the current arrays, and the first-run save writes them to the store.
     */
    public static final String[] MINUTE_DEFAULT_VALUE = {"1",   "3",  "5",  "10",  "15", "30", "45", "60"};
    public static final String[] TICK_DEFAULT_VALUE	= {"1",   "3",  "5",  "10",  "15", "30", "45", "80"};

    /**
     * HOUR_USER_VALUE is what the user-branch save writes. HOUR_CURRENT_VALUE is filled by
     * getChartConfig or setDefaultchartConfig, then copied into the user array by
     * setSyncChartConfigValue.
     */
    public 		String[] HOUR_USER_VALUE 	= {"1",   "2",  "3",  "4",  "5", "6", "7", "8"};
    public 		String[] HOUR_CURRENT_VALUE	= {"1",   "2",  "3",  "4",  "5", "6", "7", "8"};

    /**
     * The default hour checks enable slots 1, 2, 4 and 8 only. setDefaultchartConfig copies this
     * array by index into HOUR_CURRENT_CHECK.
     */
    public 		boolean[] HOUR_DEFAULT_CHECK = {true,  true,  false,  true,  false, false, false, true};

    public 		boolean[] HOUR_USER_CHECK		= {true, true, true, true, true, true, true, true};
    public 		boolean[] HOUR_CURRENT_CHECK	= {true, true, true, true, true, true, true, true};

    /**
     * Minute user and current values follow the same load, sync and save path as the hour arrays.
     */
    public 		String[] MINUTE_USER_VALUE 	= {"1",   "3",  "5",  "10",  "15", "30", "45", "60"};
    public 		String[] MINUTE_CURRENT_VALUE	= {"1",   "3",  "5",  "10",  "15", "30", "45", "60"};

    /**
     * Every minute slot is enabled by default. saveChartConfigValue writes these on first run.
     */
    public 		boolean[] MINUTE_DEFAULT_CHECK = {true, true, true, true, true, true, true, true};

    /**
     * These start all true. Real values come from getChartConfig or setDefaultchartConfig, and
     * setSyncChartConfigValue then copies them across.
     */
    public 		boolean[] MINUTE_USER_CHECK	= {true, true, true, true, true, true, true, true};
    public 		boolean[] MINUTE_CURRENT_CHECK	= {true, true, true, true, true, true, true, true};

    /**
     * Tick user and current values. The current copy is loaded from the TICK1 to TICK8 value keys.
     */
    public 		String[] TICK_USER_VALUE 	= {"1", "3", "5", "10", "15", "30", "45", "80"};
    public 		String[] TICK_CURRENT_VALUE	= {"1", "3", "5", "10", "15", "30", "45", "80"};

    /**
     * Every tick slot is enabled by default.
     */
    public 		boolean[] TICK_DEFAULT_CHECK = {true, true, true, true, true, true, true, true};

    /**
     * Tick checks in the user and current roles. setSyncChartConfigValue copies all eight from
     * current to user.
     */
    public 		boolean[] TICK_USER_CHECK		= {true, true, true, true, true, true, true, true};
    public 		boolean[] TICK_CURRENT_CHECK	= {true, true, true, true, true, true, true, true};

    /**
     * The analysis settings in three roles. mDefault supplies first-run values and reset targets,
     * mChanged is what the user-branch save writes, and mCurrent is filled by getChartConfig and
     * returned to callers.
     */
    public MTSChartConfig 	mDefaultChartConfig		= null;
    public MTSChartConfig 	mChangedChartConfig 	= null;
    public MTSChartConfig 	mCurrentChartConfig 	= null;

    /**
     * The line-style holder. getChartLineConfig returns it, and the constructor takes the color
     * and width objects from it.
     */
    public MTSChartLineConfig	m_pLineConfig = null;
    /**
     * Color and width objects for the default, changed and current roles. The constructor takes
     * all three of each from the same GetColor or GetLineWidth accessor on m_pLineConfig.
     */
    public MTSChartLineConfig.MTSChartIndicatorColor	mDefaultChartLineColorConfig	= null;
    public MTSChartLineConfig.MTSChartIndicatorLineWidth	mDefaultChartLineWidthConfig	= null;
    public MTSChartLineConfig.MTSChartIndicatorColor	mChangedChartLineColorConfig	= null;
    public MTSChartLineConfig.MTSChartIndicatorLineWidth	mChangedChartLineWidthConfig	= null;
    public MTSChartLineConfig.MTSChartIndicatorColor	mCurrentChartLineColorConfig	= null;
    public MTSChartLineConfig.MTSChartIndicatorLineWidth	mCurrentChartLineWidthConfig	= null;

    /**
     * The backing store for every setting in this class. Writes go through put calls and take
     * effect through commit.
     */
    public PreferenceStore m_SharedPreference;

    /**
     * iType chooses which groups to seed on first use: 0 for chart settings, 1 for indicator
     * settings, 2 for both. Any other value seeds nothing and only builds the holder objects.
     */
    public JonghapChartConfig(Context context, int iType) {
        mDefaultChartConfig 	= new MTSChartConfig();
        mChangedChartConfig 	= new MTSChartConfig();
        mCurrentChartConfig 	= new MTSChartConfig();

        // Opens the store under the name CONF_JONGHAPCHART. Every read and write in this class
        // goes to that one store.
        m_SharedPreference = App.getInstance().getStorage().getViewSharedPreference().getViewSharedPreference("CONF_JONGHAPCHART");

        // The line config is built before the switch below. The first-run save reads and fills the
        // mDefault color and width objects, so they must exist before it runs.
        m_pLineConfig 				= new MTSChartLineConfig();
        mDefaultChartLineColorConfig= m_pLineConfig.GetColor();
        mCurrentChartLineColorConfig= m_pLineConfig.GetColor();
        mChangedChartLineColorConfig= m_pLineConfig.GetColor();
        mDefaultChartLineWidthConfig= m_pLineConfig.GetLineWidth();
        mChangedChartLineWidthConfig= m_pLineConfig.GetLineWidth();
        mCurrentChartLineWidthConfig= m_pLineConfig.GetLineWidth();

        // Each case seeds a group only while its flag reads false. Because saveChartConfigValue
        // tests the same flag, the constructor only reaches its default-writing branch.
        switch(iType){
            case 0:			// 차트 설정값
                // First run for chart settings: the save writes defaults, sets the flag and clears
                // the user-change mark.
                if(m_SharedPreference.getBoolean("KEY_FXCHART_CONFIG") == false){
                    saveChartConfigValue();
                }
                break;

            // First run for indicator settings: the save writes the INDICATOR_DEFAULT values and
            // sets the indicator flag.
            case 1: 		// 지표 설정값
                if(m_SharedPreference.getBoolean("KEY_FXCHART_INDICATOR_CONFIG") == false){
                    saveIndicatorConfigValue();
                }
                break;

            // Seeds both groups, each guarded by its own flag, so a store with one group already
            // seeded only gets the other one written.
            case 2: 		// 차트+지표 설정값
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
                // getChartConfig reloads the current copy in a fixed order: MA checks, MA periods,
                // hour, minute and tick slots, then indicator periods with lower bounds. It ends
                // with setSyncChartConfigValue, which copies everything into the user and changed
                // copies.
                MA_CURRENT_CHECK[1] = m_SharedPreference.getBoolean("KEY_CHART_CONFIG_MA2_CHECK");
                MA_CURRENT_CHECK[2] = m_SharedPreference.getBoolean("KEY_CHART_CONFIG_MA3_CHECK");
                MA_CURRENT_CHECK[3] = m_SharedPreference.getBoolean("KEY_CHART_CONFIG_MA4_CHECK");
                MA_CURRENT_CHECK[4] = m_SharedPreference.getBoolean("KEY_CHART_CONFIG_MA5_CHECK");
                MA_CURRENT_CHECK[5] = m_SharedPreference.getBoolean("KEY_CHART_CONFIG_MA6_CHECK");

                // MA periods are taken as stored, with no lower bound, unlike the indicator
                // periods further down.
                mCurrentChartConfig.MA1_Period = m_SharedPreference.getInt("KEY_CHART_CONFIG_MA1_VALUE");
                mCurrentChartConfig.MA2_Period = m_SharedPreference.getInt("KEY_CHART_CONFIG_MA2_VALUE");
                mCurrentChartConfig.MA3_Period = m_SharedPreference.getInt("KEY_CHART_CONFIG_MA3_VALUE");
                mCurrentChartConfig.MA4_Period = m_SharedPreference.getInt("KEY_CHART_CONFIG_MA4_VALUE");
                mCurrentChartConfig.MA5_Period = m_SharedPreference.getInt("KEY_CHART_CONFIG_MA5_VALUE");
                mCurrentChartConfig.MA6_Period = m_SharedPreference.getInt("KEY_CHART_CONFIG_MA6_VALUE");

                // Hour checks map key HOUR1 to index 0 through key HOUR8 to index 7.
                HOUR_CURRENT_CHECK[0] = m_SharedPreference.getBoolean("KEY_FXCHART_CONFIG_HOUR1_CHECK");
                HOUR_CURRENT_CHECK[1] = m_SharedPreference.getBoolean("KEY_FXCHART_CONFIG_HOUR2_CHECK");
                HOUR_CURRENT_CHECK[2] = m_SharedPreference.getBoolean("KEY_FXCHART_CONFIG_HOUR3_CHECK");
                HOUR_CURRENT_CHECK[3] = m_SharedPreference.getBoolean("KEY_FXCHART_CONFIG_HOUR4_CHECK");
                HOUR_CURRENT_CHECK[4] = m_SharedPreference.getBoolean("KEY_FXCHART_CONFIG_HOUR5_CHECK");
                HOUR_CURRENT_CHECK[5] = m_SharedPreference.getBoolean("KEY_FXCHART_CONFIG_HOUR6_CHECK");
                HOUR_CURRENT_CHECK[6] = m_SharedPreference.getBoolean("KEY_FXCHART_CONFIG_HOUR7_CHECK");
                HOUR_CURRENT_CHECK[7] = m_SharedPreference.getBoolean("KEY_FXCHART_CONFIG_HOUR8_CHECK");

                // Hour values come back as stored strings, with no parsing or range check here.
                HOUR_CURRENT_VALUE[0] = m_SharedPreference.getString("KEY_FXCHART_CONFIG_HOUR1_VALUE");
                HOUR_CURRENT_VALUE[1] = m_SharedPreference.getString("KEY_FXCHART_CONFIG_HOUR2_VALUE");
                HOUR_CURRENT_VALUE[2] = m_SharedPreference.getString("KEY_FXCHART_CONFIG_HOUR3_VALUE");
                HOUR_CURRENT_VALUE[3] = m_SharedPreference.getString("KEY_FXCHART_CONFIG_HOUR4_VALUE");
                HOUR_CURRENT_VALUE[4] = m_SharedPreference.getString("KEY_FXCHART_CONFIG_HOUR5_VALUE");
                HOUR_CURRENT_VALUE[5] = m_SharedPreference.getString("KEY_FXCHART_CONFIG_HOUR6_VALUE");
                HOUR_CURRENT_VALUE[6] = m_SharedPreference.getString("KEY_FXCHART_CONFIG_HOUR7_VALUE");
                HOUR_CURRENT_VALUE[7] = m_SharedPreference.getString("KEY_FXCHART_CONFIG_HOUR8_VALUE");


                // Minute checks, in the same one-to-eight slot order.
                MINUTE_CURRENT_CHECK[0] = m_SharedPreference.getBoolean("KEY_FXCHART_CONFIG_MINUTE1_CHECK");
                MINUTE_CURRENT_CHECK[1] = m_SharedPreference.getBoolean("KEY_FXCHART_CONFIG_MINUTE2_CHECK");
                MINUTE_CURRENT_CHECK[2] = m_SharedPreference.getBoolean("KEY_FXCHART_CONFIG_MINUTE3_CHECK");
                MINUTE_CURRENT_CHECK[3] = m_SharedPreference.getBoolean("KEY_FXCHART_CONFIG_MINUTE4_CHECK");
                MINUTE_CURRENT_CHECK[4] = m_SharedPreference.getBoolean("KEY_FXCHART_CONFIG_MINUTE5_CHECK");
                MINUTE_CURRENT_CHECK[5] = m_SharedPreference.getBoolean("KEY_FXCHART_CONFIG_MINUTE6_CHECK");
                MINUTE_CURRENT_CHECK[6] = m_SharedPreference.getBoolean("KEY_FXCHART_CONFIG_MINUTE7_CHECK");
                MINUTE_CURRENT_CHECK[7] = m_SharedPreference.getBoolean("KEY_FXCHART_CONFIG_MINUTE8_CHECK");

                // Minute values, as strings.
                MINUTE_CURRENT_VALUE[0] = m_SharedPreference.getString("KEY_FXCHART_CONFIG_MINUTE1_VALUE");
                MINUTE_CURRENT_VALUE[1] = m_SharedPreference.getString("KEY_FXCHART_CONFIG_MINUTE2_VALUE");
                MINUTE_CURRENT_VALUE[2] = m_SharedPreference.getString("KEY_FXCHART_CONFIG_MINUTE3_VALUE");
                MINUTE_CURRENT_VALUE[3] = m_SharedPreference.getString("KEY_FXCHART_CONFIG_MINUTE4_VALUE");
                MINUTE_CURRENT_VALUE[4] = m_SharedPreference.getString("KEY_FXCHART_CONFIG_MINUTE5_VALUE");
                MINUTE_CURRENT_VALUE[5] = m_SharedPreference.getString("KEY_FXCHART_CONFIG_MINUTE6_VALUE");
                MINUTE_CURRENT_VALUE[6] = m_SharedPreference.getString("KEY_FXCHART_CONFIG_MINUTE7_VALUE");
                MINUTE_CURRENT_VALUE[7] = m_SharedPreference.getString("KEY_FXCHART_CONFIG_MINUTE8_VALUE");


                // Tick checks, including slots 7 and 8.
                TICK_CURRENT_CHECK[0] = m_SharedPreference.getBoolean("KEY_FXCHART_CONFIG_TICK1_CHECK");
                TICK_CURRENT_CHECK[1] = m_SharedPreference.getBoolean("KEY_FXCHART_CONFIG_TICK2_CHECK");
                TICK_CURRENT_CHECK[2] = m_SharedPreference.getBoolean("KEY_FXCHART_CONFIG_TICK3_CHECK");
                TICK_CURRENT_CHECK[3] = m_SharedPreference.getBoolean("KEY_FXCHART_CONFIG_TICK4_CHECK");
                TICK_CURRENT_CHECK[4] = m_SharedPreference.getBoolean("KEY_FXCHART_CONFIG_TICK5_CHECK");
                TICK_CURRENT_CHECK[5] = m_SharedPreference.getBoolean("KEY_FXCHART_CONFIG_TICK6_CHECK");
                TICK_CURRENT_CHECK[6] = m_SharedPreference.getBoolean("KEY_FXCHART_CONFIG_TICK7_CHECK");
                TICK_CURRENT_CHECK[7] = m_SharedPreference.getBoolean("KEY_FXCHART_CONFIG_TICK8_CHECK");

                // Tick values, as strings.
                TICK_CURRENT_VALUE[0] = m_SharedPreference.getString("KEY_FXCHART_CONFIG_TICK1_VALUE");
                TICK_CURRENT_VALUE[1] = m_SharedPreference.getString("KEY_FXCHART_CONFIG_TICK2_VALUE");
                TICK_CURRENT_VALUE[2] = m_SharedPreference.getString("KEY_FXCHART_CONFIG_TICK3_VALUE");
                TICK_CURRENT_VALUE[3] = m_SharedPreference.getString("KEY_FXCHART_CONFIG_TICK4_VALUE");
                TICK_CURRENT_VALUE[4] = m_SharedPreference.getString("KEY_FXCHART_CONFIG_TICK5_VALUE");
                TICK_CURRENT_VALUE[5] = m_SharedPreference.getString("KEY_FXCHART_CONFIG_TICK6_VALUE");
                TICK_CURRENT_VALUE[6] = m_SharedPreference.getString("KEY_FXCHART_CONFIG_TICK7_VALUE");
                TICK_CURRENT_VALUE[7] = m_SharedPreference.getString("KEY_FXCHART_CONFIG_TICK8_VALUE");

            // A stored 0 period is raised to 1. For example, a fresh entry read as 0 gives
            // BollingerBand_Period 1, while a stored 20 stays 20.
            mCurrentChartConfig.BollingerBand_Period	= m_SharedPreference.getInt("KEY_FXCHART_CONFIG_BB_PERIOD");
            if(mCurrentChartConfig.BollingerBand_Period == 0)	mCurrentChartConfig.BollingerBand_Period = 1;

            mCurrentChartConfig.BollingerBand_Rate 		= m_SharedPreference.getFloat("KEY_FXCHART_CONFIG_BB_RATE_F");
            if(mCurrentChartConfig.BollingerBand_Rate == 0) mCurrentChartConfig.BollingerBand_Rate = (float) 0.0;

            // A block count of 0 becomes 1.
            mCurrentChartConfig.PriceVolume_BlockCount 	= m_SharedPreference.getInt("KEY_FXCHART_CONFIG_PB_BC");
            if(mCurrentChartConfig.PriceVolume_BlockCount == 0)	mCurrentChartConfig.PriceVolume_BlockCount = 1;

            // Each Ichimoku period is raised from 0 to 1 on its own. For example, stored short 9,
            // mid 0, long 52 load as 9, 1, 52.
            mCurrentChartConfig.Ichmoku_Short_Period 	= m_SharedPreference.getInt("KEY_FXCHART_CONFIG_ICHMOKU_SHORT");
            if(mCurrentChartConfig.Ichmoku_Short_Period == 0) 	mCurrentChartConfig.Ichmoku_Short_Period = 1;

            mCurrentChartConfig.Ichmoku_Mid_Period 		= m_SharedPreference.getInt("KEY_FXCHART_CONFIG_ICHMOKU_MID");
            if(mCurrentChartConfig.Ichmoku_Mid_Period == 0)		mCurrentChartConfig.Ichmoku_Mid_Period = 1;

            mCurrentChartConfig.Ichmoku_Long_Period 	= m_SharedPreference.getInt("KEY_FXCHART_CONFIG_ICHMOKU_LONG");
            if(mCurrentChartConfig.Ichmoku_Long_Period == 0)	mCurrentChartConfig.Ichmoku_Long_Period = 1;

            // A zero envelope period becomes 1.
            mCurrentChartConfig.Envelope_Period 		= m_SharedPreference.getInt("KEY_FXCHART_CONFIG_ENV_PERIOD");
            if(mCurrentChartConfig.Envelope_Period == 0)		mCurrentChartConfig.Envelope_Period = 1;

            // The float percent is compared with 0, and an exact 0.0f is replaced by 1.0f.
            mCurrentChartConfig.Envelope_Percent 		= m_SharedPreference.getFloat("KEY_FXCHART_CONFIG_ENV_PERCENT_F");
            if(mCurrentChartConfig.Envelope_Percent == 0)		mCurrentChartConfig.Envelope_Percent = 1.0f;

            // A zero MACD short period becomes 1.
            mCurrentChartConfig.MACD_Short_Period 		= m_SharedPreference.getInt("KEY_FXCHART_CONFIG_MACD_SHORT");
            if(mCurrentChartConfig.MACD_Short_Period == 0)		mCurrentChartConfig.MACD_Short_Period = 1;

            // The long period has a floor of 2, not 1: a stored 0 or 1 loads as 2, while 26 stays
            // 26.
            mCurrentChartConfig.MACD_Long_Period 		= m_SharedPreference.getInt("KEY_FXCHART_CONFIG_MACD_LONG");
            if(mCurrentChartConfig.MACD_Long_Period < 2)		mCurrentChartConfig.MACD_Long_Period = 2;

            // A zero signal period becomes 1.
            mCurrentChartConfig.MACD_Signal 			= m_SharedPreference.getInt("KEY_FXCHART_CONFIG_MACD_SIGNAL");
            if(mCurrentChartConfig.MACD_Signal == 0) 			mCurrentChartConfig.MACD_Signal = 1;

            // The slow stochastic F period has a floor of 3: a stored 1 or 2 loads as 3.
            mCurrentChartConfig.StochasticsSlow_F_Period= m_SharedPreference.getInt("KEY_FXCHART_CONFIG_SS_F");
            if(mCurrentChartConfig.StochasticsSlow_F_Period < 3)	mCurrentChartConfig.StochasticsSlow_F_Period = 3;

            // A zero K period becomes 1.
            mCurrentChartConfig.StochasticsSlow_K_Period= m_SharedPreference.getInt("KEY_FXCHART_CONFIG_SS_K");
            if(mCurrentChartConfig.StochasticsSlow_K_Period == 0)	mCurrentChartConfig.StochasticsSlow_K_Period = 1;

            // A zero D period becomes 1.
            mCurrentChartConfig.StochasticsSlow_D_Period= m_SharedPreference.getInt("KEY_FXCHART_CONFIG_SS_D");
            if(mCurrentChartConfig.StochasticsSlow_D_Period == 0)	mCurrentChartConfig.StochasticsSlow_D_Period = 1;

            // A zero RSI period becomes 1.
            mCurrentChartConfig.RSI_Period 				= m_SharedPreference.getInt("KEY_FXCHART_CONFIG_RSI_PERIOD");
            if(mCurrentChartConfig.RSI_Period == 0) 			mCurrentChartConfig.RSI_Period = 1;

            // The three estrangement-ratio periods are each raised from 0 to 1.
            mCurrentChartConfig.EstrangementRatio1_Period= m_SharedPreference.getInt("KEY_FXCHART_CONFIG_ER_P1");
            if(mCurrentChartConfig.EstrangementRatio1_Period == 0)		mCurrentChartConfig.EstrangementRatio1_Period = 1;

            mCurrentChartConfig.EstrangementRatio2_Period= m_SharedPreference.getInt("KEY_FXCHART_CONFIG_ER_P2");
            if(mCurrentChartConfig.EstrangementRatio2_Period == 0)	mCurrentChartConfig.EstrangementRatio2_Period = 1;

            mCurrentChartConfig.EstrangementRatio3_Period= m_SharedPreference.getInt("KEY_FXCHART_CONFIG_ER_P3");
            if(mCurrentChartConfig.EstrangementRatio3_Period == 0)	mCurrentChartConfig.EstrangementRatio3_Period = 1;

        // Copies the loaded current values into the user arrays and mChangedChartConfig. A later
        // saveChartConfigValue then writes back what was just loaded.
        setSyncChartConfigValue();

        // Returns the mCurrentChartConfig field itself, so changes made by the caller change this
        // object's current state.
        return mCurrentChartConfig;
    }

	/**
	 * Fills the mDefault color fields from the store, replacing any stored 0 with a built-in
	 * opaque color. It then syncs, and returns the current color object.
	 */
	public MTSChartLineConfig.MTSChartIndicatorColor getChartLineColorConfig()
	{
		// 저장된 값이 0이면 기본 색상을 쓴다.
		int nConfigInfo =  m_SharedPreference.getInt("KEY_FXCHART_CONFIG_MA1_LINECOLOR");
		// A stored int of 0 means no saved color. For example, a stored 0 becomes Color.argb(255,
		// 255, 127, 0), while any nonzero stored color passes through. A color whose packed value
		// is exactly 0 therefore cannot be kept.
		nConfigInfo = nConfigInfo == 0 ? Color.argb(255, 255, 127, 0) : nConfigInfo;
		// MA colors go into s_crLineMA at indexes 0 to 5, in the same order as the MA1 to MA6
		// keys.
		mDefaultChartLineColorConfig.s_crLineMA[0] = nConfigInfo;

		nConfigInfo =  m_SharedPreference.getInt("KEY_FXCHART_CONFIG_MA2_LINECOLOR");
		nConfigInfo = nConfigInfo == 0 ? Color.argb(255, 0, 255, 0) : nConfigInfo;
		mDefaultChartLineColorConfig.s_crLineMA[1] = nConfigInfo;

		nConfigInfo =  m_SharedPreference.getInt("KEY_FXCHART_CONFIG_MA3_LINECOLOR");
		nConfigInfo = nConfigInfo == 0 ? Color.argb(255, 0, 255, 255) : nConfigInfo;
		mDefaultChartLineColorConfig.s_crLineMA[2] = nConfigInfo;

		nConfigInfo =  m_SharedPreference.getInt("KEY_FXCHART_CONFIG_MA4_LINECOLOR");
		nConfigInfo = nConfigInfo == 0 ? Color.argb(255, 219, 27, 180) : nConfigInfo;
		mDefaultChartLineColorConfig.s_crLineMA[3] = nConfigInfo;

		nConfigInfo =  m_SharedPreference.getInt("KEY_FXCHART_CONFIG_MA5_LINECOLOR");
		nConfigInfo = nConfigInfo == 0 ? Color.argb(255, 12, 155, 58) : nConfigInfo;
		mDefaultChartLineColorConfig.s_crLineMA[4] = nConfigInfo;

		nConfigInfo =  m_SharedPreference.getInt("KEY_FXCHART_CONFIG_MA6_LINECOLOR");
		nConfigInfo = nConfigInfo == 0 ? Color.argb(255, 10, 165, 206) : nConfigInfo;
		mDefaultChartLineColorConfig.s_crLineMA[5] = nConfigInfo;

		// The Bollinger middle, upper and lower colors use the same zero-to-default rule. The
		// upper default matches the envelope upper default used later.
		nConfigInfo =  m_SharedPreference.getInt("KEY_FXCHART_CONFIG_BB_MIDDLE_LINECOLOR");
		nConfigInfo = nConfigInfo == 0 ? Color.argb(255, 213, 10, 231) : nConfigInfo;
		mDefaultChartLineColorConfig.s_crLineBollingerBandMiddle = nConfigInfo;

		nConfigInfo =  m_SharedPreference.getInt("KEY_FXCHART_CONFIG_BB_UPPER_LINECOLOR");
		nConfigInfo = nConfigInfo == 0 ? Color.argb(255, 233, 0,0) : nConfigInfo;
		mDefaultChartLineColorConfig.s_crLineBollingerBandUpper = nConfigInfo;

		nConfigInfo =  m_SharedPreference.getInt("KEY_FXCHART_CONFIG_BB_LOWER_LINECOLOR");
		nConfigInfo = nConfigInfo == 0 ? Color.argb(255, 12, 170, 189) : nConfigInfo;
		mDefaultChartLineColorConfig.s_crLineBollingerBandLower = nConfigInfo;

		// 일목
		// 전환선/기준선/후행/선행1/선행2
		nConfigInfo =  m_SharedPreference.getInt("KEY_FXCHART_CONFIG_ICHMOKU_ONVERSIONLINE_LINECOLOR");
		// Ichimoku colors in conversion, base, lagging, leading 1, leading 2 order. Each one falls
		// back to its own opaque default.
		nConfigInfo = nConfigInfo == 0 ? Color.argb(255, 10, 154,132) : nConfigInfo;
		mDefaultChartLineColorConfig.s_crLineIchmokuConversionLine = nConfigInfo;

		nConfigInfo =  m_SharedPreference.getInt("KEY_FXCHART_CONFIG_ICHMOKU_BASELINE_LINECOLOR");
		nConfigInfo = nConfigInfo == 0 ? Color.argb(255, 120, 120, 120) : nConfigInfo;
		mDefaultChartLineColorConfig.s_crLineIchmokuBaseLine = nConfigInfo;

		nConfigInfo =  m_SharedPreference.getInt("KEY_FXCHART_CONFIG_ICHMOKU_LAGGINGSPAN_LINECOLOR");
		nConfigInfo = nConfigInfo == 0 ? Color.argb(255, 167, 31, 223) : nConfigInfo;
		mDefaultChartLineColorConfig.s_crLineIchmokuLaggingSpan = nConfigInfo;

		nConfigInfo =  m_SharedPreference.getInt("KEY_FXCHART_CONFIG_ICHMOKU_LEADINGSPAN1_LINECOLOR");
		nConfigInfo = nConfigInfo == 0 ? Color.argb(255, 247, 162, 106) : nConfigInfo;
		mDefaultChartLineColorConfig.s_crLineIchmokuLeadingSpan1 = nConfigInfo;

		nConfigInfo =  m_SharedPreference.getInt("KEY_FXCHART_CONFIG_ICHMOKU_LEADINGSPAN2_LINECOLOR");
		nConfigInfo = nConfigInfo == 0 ? Color.argb(255, 106, 139, 239) : nConfigInfo;
		mDefaultChartLineColorConfig.s_crLineIchmokuLeadingSpan2 = nConfigInfo;

		// EnvelopeMa
		nConfigInfo =  m_SharedPreference.getInt("KEY_FXCHART_CONFIG_ENV_MA_LINECOLOR");
		// The envelope colors reuse the Bollinger middle, upper and lower defaults.
		nConfigInfo = nConfigInfo == 0 ? Color.argb(255, 213, 10, 231) : nConfigInfo;
		mDefaultChartLineColorConfig.s_crLineEnvelopeMA = nConfigInfo;

		nConfigInfo =  m_SharedPreference.getInt("KEY_FXCHART_CONFIG_ENV_UPPER_LINECOLOR");
		nConfigInfo = nConfigInfo == 0 ? Color.argb(255, 233,0,0) : nConfigInfo;
		mDefaultChartLineColorConfig.s_crLineEnvelopeUpper = nConfigInfo;

		nConfigInfo =  m_SharedPreference.getInt("KEY_FXCHART_CONFIG_ENV_LOWER_LINECOLOR");
		nConfigInfo = nConfigInfo == 0 ? Color.argb(255, 12, 170, 189) : nConfigInfo;
		mDefaultChartLineColorConfig.s_crLineEnvelopeLower = nConfigInfo;

		// Syncs current into the user and changed copies after the colors are loaded.
		setSyncChartConfigValue();
		return mCurrentChartLineColorConfig;
	}


	/**
	 * Loads the same colors as getChartLineColorConfig and also the line widths into the mDefault
	 * objects. It then syncs and returns the whole line config holder.
	 */
	public MTSChartLineConfig getChartLineConfig() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
	{
		// The color loading repeats getChartLineColorConfig step for step, with the same keys and
		// defaults. A change to a default must be made in both places, and in
		// saveChartConfigValue.
		int nConfigInfo =  m_SharedPreference.getInt("KEY_FXCHART_CONFIG_MA1_LINECOLOR");
		nConfigInfo = nConfigInfo == 0 ? Color.argb(255, 255, 127, 0) : nConfigInfo;
		mDefaultChartLineColorConfig.s_crLineMA[0] = nConfigInfo;

		nConfigInfo =  m_SharedPreference.getInt("KEY_FXCHART_CONFIG_MA2_LINECOLOR");
		nConfigInfo = nConfigInfo == 0 ? Color.argb(255, 0, 255, 0) : nConfigInfo;
		mDefaultChartLineColorConfig.s_crLineMA[1] = nConfigInfo;

		nConfigInfo =  m_SharedPreference.getInt("KEY_FXCHART_CONFIG_MA3_LINECOLOR");
		nConfigInfo = nConfigInfo == 0 ? Color.argb(255, 0, 255, 255) : nConfigInfo;
		mDefaultChartLineColorConfig.s_crLineMA[2] = nConfigInfo;

		nConfigInfo =  m_SharedPreference.getInt("KEY_FXCHART_CONFIG_MA4_LINECOLOR");
		nConfigInfo = nConfigInfo == 0 ? Color.argb(255, 219, 27, 180) : nConfigInfo;
		mDefaultChartLineColorConfig.s_crLineMA[3] = nConfigInfo;

		nConfigInfo =  m_SharedPreference.getInt("KEY_FXCHART_CONFIG_MA5_LINECOLOR");
		nConfigInfo = nConfigInfo == 0 ? Color.argb(255, 12, 155, 58) : nConfigInfo;
		mDefaultChartLineColorConfig.s_crLineMA[4] = nConfigInfo;

		nConfigInfo =  m_SharedPreference.getInt("KEY_FXCHART_CONFIG_MA6_LINECOLOR");
		nConfigInfo = nConfigInfo == 0 ? Color.argb(255, 10, 165, 206) : nConfigInfo;
		mDefaultChartLineColorConfig.s_crLineMA[5] = nConfigInfo;

		nConfigInfo =  m_SharedPreference.getInt("KEY_FXCHART_CONFIG_BB_MIDDLE_LINECOLOR");
		nConfigInfo = nConfigInfo == 0 ? Color.argb(255, 213, 10, 231) : nConfigInfo;
		mDefaultChartLineColorConfig.s_crLineBollingerBandMiddle = nConfigInfo;

		nConfigInfo =  m_SharedPreference.getInt("KEY_FXCHART_CONFIG_BB_UPPER_LINECOLOR");
		nConfigInfo = nConfigInfo == 0 ? Color.argb(255, 233, 0,0) : nConfigInfo;
		mDefaultChartLineColorConfig.s_crLineBollingerBandUpper = nConfigInfo;

		nConfigInfo =  m_SharedPreference.getInt("KEY_FXCHART_CONFIG_BB_LOWER_LINECOLOR");
		nConfigInfo = nConfigInfo == 0 ? Color.argb(255, 12, 170, 189) : nConfigInfo;
		mDefaultChartLineColorConfig.s_crLineBollingerBandLower = nConfigInfo;

		// 일목
		// 전환선/기준선/후행/선행1/선행2
		nConfigInfo =  m_SharedPreference.getInt("KEY_FXCHART_CONFIG_ICHMOKU_ONVERSIONLINE_LINECOLOR");
		nConfigInfo = nConfigInfo == 0 ? Color.argb(255, 10, 154,132) : nConfigInfo;
		mDefaultChartLineColorConfig.s_crLineIchmokuConversionLine = nConfigInfo;

		nConfigInfo =  m_SharedPreference.getInt("KEY_FXCHART_CONFIG_ICHMOKU_BASELINE_LINECOLOR");
		nConfigInfo = nConfigInfo == 0 ? Color.argb(255, 120, 120, 120) : nConfigInfo;
		mDefaultChartLineColorConfig.s_crLineIchmokuBaseLine = nConfigInfo;

		nConfigInfo =  m_SharedPreference.getInt("KEY_FXCHART_CONFIG_ICHMOKU_LAGGINGSPAN_LINECOLOR");
		nConfigInfo = nConfigInfo == 0 ? Color.argb(255, 167, 31, 223) : nConfigInfo;
		mDefaultChartLineColorConfig.s_crLineIchmokuLaggingSpan = nConfigInfo;

		nConfigInfo =  m_SharedPreference.getInt("KEY_FXCHART_CONFIG_ICHMOKU_LEADINGSPAN1_LINECOLOR");
		nConfigInfo = nConfigInfo == 0 ? Color.argb(255, 247, 162, 106) : nConfigInfo;
		mDefaultChartLineColorConfig.s_crLineIchmokuLeadingSpan1 = nConfigInfo;

		nConfigInfo =  m_SharedPreference.getInt("KEY_FXCHART_CONFIG_ICHMOKU_LEADINGSPAN2_LINECOLOR");
		nConfigInfo = nConfigInfo == 0 ? Color.argb(255, 106, 139, 239) : nConfigInfo;
		mDefaultChartLineColorConfig.s_crLineIchmokuLeadingSpan2 = nConfigInfo;

		// EnvelopeMa
		nConfigInfo =  m_SharedPreference.getInt("KEY_FXCHART_CONFIG_ENV_MA_LINECOLOR");
		nConfigInfo = nConfigInfo == 0 ? Color.argb(255, 213, 10, 231) : nConfigInfo;
		mDefaultChartLineColorConfig.s_crLineEnvelopeMA = nConfigInfo;

		nConfigInfo =  m_SharedPreference.getInt("KEY_FXCHART_CONFIG_ENV_UPPER_LINECOLOR");
		nConfigInfo = nConfigInfo == 0 ? Color.argb(255, 233,0,0) : nConfigInfo;
		mDefaultChartLineColorConfig.s_crLineEnvelopeUpper = nConfigInfo;

		nConfigInfo =  m_SharedPreference.getInt("KEY_FXCHART_CONFIG_ENV_LOWER_LINECOLOR");
		nConfigInfo = nConfigInfo == 0 ? Color.argb(255, 12, 170, 189) : nConfigInfo;
		mDefaultChartLineColorConfig.s_crLineEnvelopeLower = nConfigInfo;

		// 선 두께: 저장된 값이 0이면 기본 두께를 쓴다.
		float fConfigInfo =  m_SharedPreference.getFloat("KEY_FXCHART_CONFIG_MA1_LINEWIDTH");
		// A stored width of 0 becomes 1. For example, 0.0 gives 1.0, and 2.5 stays 2.5.
		fConfigInfo = fConfigInfo == 0 ? 1 : fConfigInfo;
		mDefaultChartLineWidthConfig.s_fLineMA[0] = fConfigInfo;

		fConfigInfo =  m_SharedPreference.getFloat("KEY_FXCHART_CONFIG_MA2_LINEWIDTH");
		fConfigInfo = fConfigInfo == 0 ? 1 : fConfigInfo;
		mDefaultChartLineWidthConfig.s_fLineMA[1] = fConfigInfo;

		fConfigInfo =  m_SharedPreference.getFloat("KEY_FXCHART_CONFIG_MA3_LINEWIDTH");
		fConfigInfo = fConfigInfo == 0 ? 1 : fConfigInfo;
		mDefaultChartLineWidthConfig.s_fLineMA[2] = fConfigInfo;

		fConfigInfo =  m_SharedPreference.getFloat("KEY_FXCHART_CONFIG_MA4_LINEWIDTH");
		fConfigInfo = fConfigInfo == 0 ? 1 : fConfigInfo;
		mDefaultChartLineWidthConfig.s_fLineMA[3] = fConfigInfo;

		fConfigInfo =  m_SharedPreference.getFloat("KEY_FXCHART_CONFIG_MA5_LINEWIDTH");
		fConfigInfo = fConfigInfo == 0 ? 1 : fConfigInfo;
		mDefaultChartLineWidthConfig.s_fLineMA[4] = fConfigInfo;

		fConfigInfo =  m_SharedPreference.getFloat("KEY_FXCHART_CONFIG_MA6_LINEWIDTH");
		fConfigInfo = fConfigInfo == 0 ? 1 : fConfigInfo;
		mDefaultChartLineWidthConfig.s_fLineMA[5] = fConfigInfo;

		fConfigInfo =  m_SharedPreference.getFloat("KEY_FXCHART_CONFIG_BB_MIDDLE_LINEWIDTH");
		// The Bollinger widths default to 1.5 rather than 1.
		fConfigInfo = fConfigInfo == 0 ? 1.5f : fConfigInfo;
		mDefaultChartLineWidthConfig.s_fLineBollingerBandMiddle = fConfigInfo;

		fConfigInfo =  m_SharedPreference.getFloat("KEY_FXCHART_CONFIG_BB_UPPER_LINEWIDTHR");
		// Reads the upper-band width under the key ending in LINEWIDTHR, the same string the save
		// branches write.
		fConfigInfo = fConfigInfo == 0 ? 1.5f : fConfigInfo;
		mDefaultChartLineWidthConfig.s_fLineBollingerBandUpper = fConfigInfo;

		fConfigInfo =  m_SharedPreference.getFloat("KEY_FXCHART_CONFIG_BB_LOWER_LINEWIDTH");
		fConfigInfo = fConfigInfo == 0 ? 1.5f : fConfigInfo;
		mDefaultChartLineWidthConfig.s_fLineBollingerBandLower = fConfigInfo;

		// 일목
		// 전환선/기준선/후행/선행1/선행2
		fConfigInfo =  m_SharedPreference.getFloat("KEY_FXCHART_CONFIG_ICHMOKU_ONVERSIONLINE_LINEWIDTH");
		// The Ichimoku conversion and lagging lines default to width 1. The base line and both
		// leading spans default to 2.
		fConfigInfo = fConfigInfo == 0 ? 1 : fConfigInfo;
		mDefaultChartLineWidthConfig.s_fLineIchmokuConversionLine = fConfigInfo;

		fConfigInfo =  m_SharedPreference.getFloat("KEY_FXCHART_CONFIG_ICHMOKU_BASELINE_LINEWIDTH");
		fConfigInfo = fConfigInfo == 0 ? 2 : fConfigInfo;
		mDefaultChartLineWidthConfig.s_fLineIchmokuBaseLine = fConfigInfo;

		fConfigInfo =  m_SharedPreference.getFloat("KEY_FXCHART_CONFIG_ICHMOKU_LAGGINGSPAN_LINEWIDTH");
		fConfigInfo = fConfigInfo == 0 ? 1 : fConfigInfo;
		mDefaultChartLineWidthConfig.s_fLineIchmokuLaggingSpan = fConfigInfo;

		fConfigInfo =  m_SharedPreference.getFloat("KEY_FXCHART_CONFIG_ICHMOKU_LEADINGSPAN1_LINEWIDTH");
		fConfigInfo = fConfigInfo == 0 ? 2 : fConfigInfo;
		mDefaultChartLineWidthConfig.s_fLineIchmokuLeadingSpan1 = fConfigInfo;

		fConfigInfo =  m_SharedPreference.getFloat("KEY_FXCHART_CONFIG_ICHMOKU_LEADINGSPAN2_LINEWIDTH");
		fConfigInfo = fConfigInfo == 0 ? 2 : fConfigInfo;
		mDefaultChartLineWidthConfig.s_fLineIchmokuLeadingSpan2 = fConfigInfo;

		// EnvelopeMa
		fConfigInfo =  m_SharedPreference.getFloat("KEY_FXCHART_CONFIG_ENV_MA_LINEWIDTH");
		// The envelope MA, upper and lower widths default to 1.5.
		fConfigInfo = fConfigInfo == 0 ? 1.5f : fConfigInfo;
		mDefaultChartLineWidthConfig.s_fLineEnvelopeMA = fConfigInfo;

		fConfigInfo =  m_SharedPreference.getFloat("KEY_FXCHART_CONFIG_ENV_UPPER_LINEWIDTH");
		fConfigInfo = fConfigInfo == 0 ? 1.5f : fConfigInfo;
		mDefaultChartLineWidthConfig.s_fLineEnvelopeUpper = fConfigInfo;

		fConfigInfo =  m_SharedPreference.getFloat("KEY_FXCHART_CONFIG_ENV_LOWER_LINEWIDTH");
		fConfigInfo = fConfigInfo == 0 ? 1.5f : fConfigInfo;
		mDefaultChartLineWidthConfig.s_fLineEnvelopeLower = fConfigInfo;

		// Syncs current into the changed copies before returning.
		setSyncChartConfigValue();
		// Returns the holder built in the constructor, which the color and width objects were
		// taken from.
		return m_pLineConfig;
	}

    //=================== getChartLineWidthConfig ===============================
    //
    // desc : 차트 설정 라인 정보 반환 (라인 너비 설정, 저장값이 0이면 기본값 사용)
    // param : -
    // return : 현재 차트 라인 너비 설정
    //========================================================
    public MTSChartLineConfig.MTSChartIndicatorLineWidth getChartLineWidthConfig() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Uses the same width defaults as getChartLineConfig: 1.0 for MA and the Ichimoku
        // conversion and lagging lines, 1.5 for the Bollinger and envelope lines, and 2.0 for the
        // Ichimoku base and leading spans.
        float fLine;

        // For example, a stored MA1 width of 0.0f becomes 1.0f, and a stored 3.0f is kept.
        fLine = m_SharedPreference.getFloat("KEY_FXCHART_CONFIG_MA1_LINEWIDTH");
        if(fLine == 0.0f) fLine = 1.0f;
        mDefaultChartLineWidthConfig.s_fLineMA[0] = fLine;

        fLine = m_SharedPreference.getFloat("KEY_FXCHART_CONFIG_MA2_LINEWIDTH");
        if(fLine == 0.0f) fLine = 1.0f;
        mDefaultChartLineWidthConfig.s_fLineMA[1] = fLine;

        fLine = m_SharedPreference.getFloat("KEY_FXCHART_CONFIG_MA3_LINEWIDTH");
        if(fLine == 0.0f) fLine = 1.0f;
        mDefaultChartLineWidthConfig.s_fLineMA[2] = fLine;

        fLine = m_SharedPreference.getFloat("KEY_FXCHART_CONFIG_MA4_LINEWIDTH");
        if(fLine == 0.0f) fLine = 1.0f;
        mDefaultChartLineWidthConfig.s_fLineMA[3] = fLine;

        fLine = m_SharedPreference.getFloat("KEY_FXCHART_CONFIG_MA5_LINEWIDTH");
        if(fLine == 0.0f) fLine = 1.0f;
        mDefaultChartLineWidthConfig.s_fLineMA[4] = fLine;

        fLine = m_SharedPreference.getFloat("KEY_FXCHART_CONFIG_MA6_LINEWIDTH");
        if(fLine == 0.0f) fLine = 1.0f;
        mDefaultChartLineWidthConfig.s_fLineMA[5] = fLine;

        fLine = m_SharedPreference.getFloat("KEY_FXCHART_CONFIG_BB_MIDDLE_LINEWIDTH");
        if(fLine == 0.0f) fLine = 1.5f;
        mDefaultChartLineWidthConfig.s_fLineBollingerBandMiddle = fLine;

        // Uses the key ending in LINEWIDTHR, the same key that both save branches write.
        fLine = m_SharedPreference.getFloat("KEY_FXCHART_CONFIG_BB_UPPER_LINEWIDTHR");
        if(fLine == 0.0f) fLine = 1.5f;
        mDefaultChartLineWidthConfig.s_fLineBollingerBandUpper = fLine;

        fLine = m_SharedPreference.getFloat("KEY_FXCHART_CONFIG_BB_LOWER_LINEWIDTH");
        if(fLine == 0.0f) fLine = 1.5f;
        mDefaultChartLineWidthConfig.s_fLineBollingerBandLower = fLine;

        fLine = m_SharedPreference.getFloat("KEY_FXCHART_CONFIG_ICHMOKU_ONVERSIONLINE_LINEWIDTH");
        if(fLine == 0.0f) fLine = 1.0f;
        mDefaultChartLineWidthConfig.s_fLineIchmokuConversionLine = fLine;

        fLine = m_SharedPreference.getFloat("KEY_FXCHART_CONFIG_ICHMOKU_BASELINE_LINEWIDTH");
        if(fLine == 0.0f) fLine = 2.0f;
        mDefaultChartLineWidthConfig.s_fLineIchmokuBaseLine = fLine;

        fLine = m_SharedPreference.getFloat("KEY_FXCHART_CONFIG_ICHMOKU_LAGGINGSPAN_LINEWIDTH");
        if(fLine == 0.0f) fLine = 1.0f;
        mDefaultChartLineWidthConfig.s_fLineIchmokuLaggingSpan = fLine;

        fLine = m_SharedPreference.getFloat("KEY_FXCHART_CONFIG_ICHMOKU_LEADINGSPAN1_LINEWIDTH");
        if(fLine == 0.0f) fLine = 2.0f;
        mDefaultChartLineWidthConfig.s_fLineIchmokuLeadingSpan1 = fLine;

        fLine = m_SharedPreference.getFloat("KEY_FXCHART_CONFIG_ICHMOKU_LEADINGSPAN2_LINEWIDTH");
        if(fLine == 0.0f) fLine = 2.0f;
        mDefaultChartLineWidthConfig.s_fLineIchmokuLeadingSpan2 = fLine;

        fLine = m_SharedPreference.getFloat("KEY_FXCHART_CONFIG_ENV_MA_LINEWIDTH");
        if(fLine == 0.0f) fLine = 1.5f;
        mDefaultChartLineWidthConfig.s_fLineEnvelopeMA = fLine;

        fLine = m_SharedPreference.getFloat("KEY_FXCHART_CONFIG_ENV_UPPER_LINEWIDTH");
        if(fLine == 0.0f) fLine = 1.5f;
        mDefaultChartLineWidthConfig.s_fLineEnvelopeUpper = fLine;

        fLine = m_SharedPreference.getFloat("KEY_FXCHART_CONFIG_ENV_LOWER_LINEWIDTH");
        if(fLine == 0.0f) fLine = 1.5f;
        mDefaultChartLineWidthConfig.s_fLineEnvelopeLower = fLine;


        // The sync runs after the defaults are filled. It copies the current widths into the
        // changed copy.
        setSyncChartConfigValue();

        // Returns the current width object, not the mDefault one filled above.
        return mCurrentChartLineWidthConfig;
    }

    /**
     * Returns mCurrentChartConfig without reading the store. Call getChartConfig first for stored
     * values.
     */
    public MTSChartConfig getCurrentConfig() {
        return mCurrentChartConfig;
    }
    /**
     * Returns the same holder that getChartLineConfig returns, without touching the store.
     */
    public MTSChartLineConfig getCurrentLineConfig() {
        return m_pLineConfig;
    }

    //=================== getDateGB ===============================
    //
    // desc : 차트일자구분 정보 반환
    // param : -
    // return : 차트일자구분 정보
    //========================================================
    public int getDateGB()
    {
        // Holds whatever readChartUnitFromFile, readChartIntervalGBToFile or one of the write
        // methods last set. Before any of those runs it is the int default 0.
        return mDateGB;
    }

    //=================== getHogaGB ===============================
    //
    // desc : 차트호가단위 정보 반환
    // param : -
    // return : 차트호가단위 정보
    //========================================================
    public int getHogaGB()
    {
        // Set by readChartUnitFromFile, with 2 as the fallback, or by the hoga write methods.
        return mHogaGB;
    }

    //=================== getIndicator ===============================
    //
    // desc : 차트 보조 지표 정보 반환
    // param : -
    // return : 차트 보조 지표 정보
    //========================================================
    public int getIndicator()
    {
        // Set by readChartIndicatorFromFile, with 1 as the fallback, or by
        // writeChartIndicatorToFile.
        return mIndicator;
    }


    //=================== getIndicatorConfigValue ===============================
    //
    // desc : 차트 지표 설정 정보를 읽어옴
    // param : -
    // return : -
    //========================================================
    public void getIndicatorConfigValue()
    {
        // Reads all eight indicator entries into the current fields. Call
        // setSyncIndicatorConfigValue afterwards if the user copy, which saveIndicatorConfigValue
        // writes, should match.
        INDICATOR_CURRENT_OVERLAY_NUM = m_SharedPreference.getInt("KEY_FXCHART_INDICATOR_CONFIG_OVERLAY_NUM");
        INDICATOR_CURRENT_OVERLAY_IDX1 = m_SharedPreference.getInt("KEY_FXCHART_INDICATOR_CONFIG_OVERLAY_IDX1");
        INDICATOR_CURRENT_OVERLAY_IDX2 = m_SharedPreference.getInt("KEY_FXCHART_INDICATOR_CONFIG_OVERLAY_IDX2");
        INDICATOR_CURRENT_INDICATOR = m_SharedPreference.getInt("KEY_FXCHART_INDICATOR_CONFIG_INDICATOR");
        INDICATOR_CURRENT_DATE = m_SharedPreference.getInt("KEY_FXCHART_INDICATOR_CONFIG_DATE");
        INDICATOR_CURRENT_INTERVAL_HOUR = m_SharedPreference.getInt("KEY_FXCHART_INDICATOR_CONFIG_INTERVAL_HOUR");
        INDICATOR_CURRENT_INTERVAL_MIN = m_SharedPreference.getInt("KEY_FXCHART_INDICATOR_CONFIG_INTERVAL_MIN");
        INDICATOR_CURRENT_INTERVAL_TICK = m_SharedPreference.getInt("KEY_FXCHART_INDICATOR_CONFIG_INTERVAL_TICK");
    }


    //=================== getIntervalGB ===============================
    //
    // desc : 차트구간구분 정보 반환
    // param : 차트일자구분
    // return : 차트구간구분 정보
    //========================================================
    public int getIntervalGB(int _dategb)
    {
        // The literals 3 and 4 are the values of DATEGB_MINUTE and DATEGB_TICK. For any other
        // argument mIntervalGB keeps its previous value and that value is returned. This does not
        // change mDateGB.
        if (_dategb == 3)
            mIntervalGB = m_SharedPreference.getIntOrDefault("FXCHART_INTERVALGB_MINUTE", 0);
        else if(_dategb == 4)
            mIntervalGB = m_SharedPreference.getIntOrDefault("FXCHART_INTERVALGB_TICK", 0);

        // Returns the shared field, so the value read here is also what later getters see.
        return mIntervalGB;
    }

    //=================== getJumunChartDate ===============================
    //
    // desc : 주문내역 체결표시 차트의 분/틱 정보
    // param : -
    // return : 주문내역 체결표시 차트의 분/틱 정보
    //========================================================
    public int getJumunChartDate()
    {
        // The order-chart date code from readJumunChartUnit or a writeJumunChart call.
        return mJCDate;
    }

    //=================== getJumunChartInterval ===============================
    //
    // desc : 주문내역 체결표시 차트의 구간 정보
    // param : -
    // return : 주문내역 체결표시 차트의 구간 정보
    //========================================================
    public int getJumunChartInterval()
    {
        // The order-chart interval. It is left as is when the date code is neither tick nor
        // minute.
        return mJCInterval;
    }

    //=================== getOverlayIndicator ===============================
    //
    // desc : 차트 보조지표/메인통합차트 정보 반환
    // param : -
    // return : 차트 보조지표/메인통합차트 정보
    //========================================================
    public int getOverlayIndicator()
    {
        // The overlay choice from readChartIndicatorFromFile or writeChartIndicatorToFile.
        return mOverlayIndicator;
    }

    //=================== getOverlayIndicatorValue ===============================
    // desc : 차트 설정 - 메인 통합 차트 보조지표 값 반환 (비트 플래그 조합)
    // param : -
    // return : 보조지표 비트 플래그 값
    //========================================================
    public int getOverlayIndicatorValue()
    {
        // Builds a bit mask from the two overlay slots. Each index maps to one bit: 0→0x01,
        // 1→0x02, 2→0x08, 3→0x04. An unknown index maps to 0x01.
        int nIndicatorValue = 0x00;
        //line 1
        switch(INDICATOR_CURRENT_OVERLAY_IDX1)
        {
            // An empty first slot adds no bit. The result can still gain a bit from slot 2.
            case -1:
                nIndicatorValue |= 0x00;
                break;
            case 0:
                nIndicatorValue |= 0x01;
                break;
            case 1:
                nIndicatorValue |= 0x02;
                break;
            case 2:
                // Index 2 maps to 0x08 and index 3 to 0x04. The bit order does not follow index
                // order, so keep this mapping when adding indexes.
                nIndicatorValue |= 0x08;
                break;
            case 3:
                nIndicatorValue |= 0x04;
                break;
            // Any index outside -1 to 3 falls back to the index-0 bit.
            default:
                nIndicatorValue |= 0x01;
                break;
        }

        //line 2
        if (INDICATOR_CURRENT_OVERLAY_IDX2 != -1 && INDICATOR_CURRENT_OVERLAY_IDX2 != INDICATOR_CURRENT_OVERLAY_IDX1 ) {
            switch (INDICATOR_CURRENT_OVERLAY_IDX2) {
                case 0:
                    nIndicatorValue |= 0x01;
                    break;
                case 1:
                    nIndicatorValue |= 0x02;
                    break;
                case 2:
                    nIndicatorValue |= 0x08;
                    break;
                case 3:
                    nIndicatorValue |= 0x04;
                    break;
                // An unknown second index also maps to 0x01, the same bit as index 0.
                default:
                    nIndicatorValue |= 0x01;
                    break;
            }
        }
        // For example, slot 1 at 1 and slot 2 at 3 give 0x02 | 0x04 = 0x06. Slot 1 at 2 with slot
        // 2 at 2 gives 0x08. Slot 1 at -1 with slot 2 at -1 gives 0.
        return nIndicatorValue;
    }

    //=================== isUserSettingChartConfig ===============================
    // desc : 차트 설정 - 사용자가 설정 변경 시 True 아니면 False 반환
    // param : -
    // return : isUserSettingChartConfig
    //========================================================
    public boolean isUserSettingChartConfig() {return m_SharedPreference.getBoolean("KEY_CHART_CONFIG_USER_CHANGE");}

    //=================== readChartIndicatorFromFile ===============================
    //
    // desc : 파일로부터 차트 보조 지표 정보를 읽어옴
    // param : -
    // return : -
    //========================================================
    public void readChartIndicatorFromFile() {

        // Both values fall back to 1 when getIntOrDefault finds nothing stored.
        mOverlayIndicator = m_SharedPreference.getIntOrDefault("FXCHART_OVERLAYINDICATOR", 1);
        mIndicator = m_SharedPreference.getIntOrDefault("FXCHART_INDICATOR", 1);
    }

    //=================== readChartIntervalGBToFile ===============================
    //
    // desc : 파일로부터 차트구간구분 정보를 읽어옴
    // param : 차트일자구분
    // return : 차트구간구분 정보
    //========================================================
    public int readChartIntervalGBToFile(int _dategb)
    {
        // Sets mDateGB from the argument before choosing the key. getIntervalGB does not change
        // it.
        mDateGB = _dategb;
        // Only the minute and tick units have an interval entry. For any other unit mIntervalGB is
        // kept as it was.
        if(mDateGB == DATEGB_MINUTE)
            mIntervalGB = m_SharedPreference.getIntOrDefault("FXCHART_INTERVALGB_MINUTE", 0);
        else if(mDateGB == DATEGB_TICK)
            mIntervalGB = m_SharedPreference.getIntOrDefault("FXCHART_INTERVALGB_TICK", 0);
        // Returns the shared field, as set here or earlier.
        return mIntervalGB;
    }

    //=================== readChartStandardHogaFromFile ===============================
    //
    // desc : 파일로부터 기준 HOGA 정보를 읽어옴
    // param : -
    // return : 기준 HOGA 사용 여부
    //========================================================
    public Boolean readChartStandardHogaFromFile() {
        // Falls back to true. writeChartStandardHogaToFile documents true as the sell-side hoga.
        return m_SharedPreference.getBooleanOrDefault("FXCHART_STANDARD_HOGA", true);
    }

    //=================== readChartUnitFromFile ===============================
    //
    // desc : 파일로부터 호가단위, 차트일자구분, 차트구간구분 정보를 읽어옴
    // param : -
    // return : -
    //========================================================
    public void readChartUnitFromFile() {
        // Falls back to hoga unit 2 and date unit 0 (DATEGB_DAY).
        mHogaGB = m_SharedPreference.getIntOrDefault("FXCHART_HOGAGB", 2);
        mDateGB = m_SharedPreference.getIntOrDefault("FXCHART_DATEGB", 0);

        // The interval is read only for minute or tick units. A day chart keeps the previous
        // mIntervalGB.
        if (mDateGB == DATEGB_MINUTE)
            mIntervalGB = m_SharedPreference.getIntOrDefault("FXCHART_INTERVALGB_MINUTE", 0);
        else if(mDateGB == DATEGB_TICK)
            mIntervalGB = m_SharedPreference.getIntOrDefault("FXCHART_INTERVALGB_TICK", 0);
    }
    //=================== readJumunChartUnit ===============================
    //
    // desc : 주문내역 체결표시를 위한 차트일자구분, 차트구간 정보를 읽어옴
    // param : -
    // return : -
    //========================================================
    public void readJumunChartUnit()
    {
        // The date code falls back to 0.
        mJCDate = m_SharedPreference.getIntOrDefault("HEROS2_JUMUNCHART_DATE", 0);
        // Tick and minute dates have separate interval keys. Other dates leave mJCInterval
        // unchanged.
        if (mJCDate == DATE_TICK)
            mJCInterval = m_SharedPreference.getIntOrDefault("HEROS2_JUMUNCHART_INTERVAL_TICK", 0);
        else if(mJCDate == DATE_MINUTE)
            mJCInterval = m_SharedPreference.getIntOrDefault("HEROS2_JUMUNCHART_INTERVAL_MINUTE", 0);
    }


	/**
	 * Writes all chart settings to the store in one commit. While the seeded flag reads false it
	 * writes defaults and clears the user-change mark. Otherwise it writes the user arrays and the
	 * mChanged objects and sets the mark. Any zero value is raised in the source object before it
	 * is written.
	 */
	public void saveChartConfigValue() {
		// This flag chooses the source: the first run uses the DEFAULT arrays and mDefault
		// objects, and later calls use USER arrays and mChanged objects.
		if (m_SharedPreference.getBoolean("KEY_FXCHART_CONFIG") == false) {
			m_SharedPreference.putBoolean("KEY_FXCHART_CONFIG"					, true);
			// Marks the stored values as defaults, which isUserSettingChartConfig then reports as
			// false.
			m_SharedPreference.putBoolean("KEY_CHART_CONFIG_USER_CHANGE"       , false);
			m_SharedPreference.putBoolean("KEY_CHART_CONFIG_MA1_CHECK"			, MA_DEFAULT_CHECK[0]);
			m_SharedPreference.putBoolean("KEY_CHART_CONFIG_MA2_CHECK"			, MA_DEFAULT_CHECK[1]);
			m_SharedPreference.putBoolean("KEY_CHART_CONFIG_MA3_CHECK"			, MA_DEFAULT_CHECK[2]);
			m_SharedPreference.putBoolean("KEY_CHART_CONFIG_MA4_CHECK"			, MA_DEFAULT_CHECK[3]);
			m_SharedPreference.putBoolean("KEY_CHART_CONFIG_MA5_CHECK"			, MA_DEFAULT_CHECK[4]);
			m_SharedPreference.putBoolean("KEY_CHART_CONFIG_MA6_CHECK"			, MA_DEFAULT_CHECK[5]);

			// Default MA periods are written as mDefaultChartConfig holds them, without any lower
			// bound.
			m_SharedPreference.putInt("KEY_CHART_CONFIG_MA1_VALUE"				, mDefaultChartConfig.MA1_Period);
			m_SharedPreference.putInt("KEY_CHART_CONFIG_MA2_VALUE"				, mDefaultChartConfig.MA2_Period);
			m_SharedPreference.putInt("KEY_CHART_CONFIG_MA3_VALUE"				, mDefaultChartConfig.MA3_Period);
			m_SharedPreference.putInt("KEY_CHART_CONFIG_MA4_VALUE"				, mDefaultChartConfig.MA4_Period);
			m_SharedPreference.putInt("KEY_CHART_CONFIG_MA5_VALUE"				, mDefaultChartConfig.MA5_Period);
			m_SharedPreference.putInt("KEY_CHART_CONFIG_MA6_VALUE"				, mDefaultChartConfig.MA6_Period);

			// Writes the eight default hour checks. Only slots 1, 2, 4 and 8 are enabled.
			m_SharedPreference.putBoolean("KEY_FXCHART_CONFIG_HOUR1_CHECK"		, HOUR_DEFAULT_CHECK[0]);
			m_SharedPreference.putBoolean("KEY_FXCHART_CONFIG_HOUR2_CHECK"		, HOUR_DEFAULT_CHECK[1]);
			m_SharedPreference.putBoolean("KEY_FXCHART_CONFIG_HOUR3_CHECK"		, HOUR_DEFAULT_CHECK[2]);
			m_SharedPreference.putBoolean("KEY_FXCHART_CONFIG_HOUR4_CHECK"		, HOUR_DEFAULT_CHECK[3]);
			m_SharedPreference.putBoolean("KEY_FXCHART_CONFIG_HOUR5_CHECK"		, HOUR_DEFAULT_CHECK[4]);
			m_SharedPreference.putBoolean("KEY_FXCHART_CONFIG_HOUR6_CHECK"		, HOUR_DEFAULT_CHECK[5]);
			m_SharedPreference.putBoolean("KEY_FXCHART_CONFIG_HOUR7_CHECK"		, HOUR_DEFAULT_CHECK[6]);
			m_SharedPreference.putBoolean("KEY_FXCHART_CONFIG_HOUR8_CHECK"		, HOUR_DEFAULT_CHECK[7]);

			// Default interval values go in as strings, for example MINUTE_DEFAULT_VALUE[3] as
			// "10".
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

			// The bound is applied to mDefaultChartConfig itself before writing, so later resets
			// through setDefaultchartConfig copy the raised value.
			if( mDefaultChartConfig.BollingerBand_Period == 0) mDefaultChartConfig.BollingerBand_Period = 1;
			m_SharedPreference.putInt("KEY_FXCHART_CONFIG_BB_PERIOD"			, mDefaultChartConfig.BollingerBand_Period);	// 볼린저밴드 기간
			// On this write path a zero rate becomes 1 before it is stored.
			if( mDefaultChartConfig.BollingerBand_Rate == 0) mDefaultChartConfig.BollingerBand_Rate = 1;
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
			if( mDefaultChartConfig.Envelope_Percent == 0) mDefaultChartConfig.Envelope_Percent = 1;
			m_SharedPreference.putFloat("KEY_FXCHART_CONFIG_ENV_PERCENT_F"		, mDefaultChartConfig.Envelope_Percent);// 폭(Xx)



			// MACD
			if( mDefaultChartConfig.MACD_Short_Period == 0) mDefaultChartConfig.MACD_Short_Period = 1;
			m_SharedPreference.putInt("KEY_FXCHART_CONFIG_MACD_SHORT", mDefaultChartConfig.MACD_Short_Period);

			// Here too the MACD long period has a floor of 2 and the slow stochastic F period a
			// floor of 3. The write path and getChartConfig keep the same bounds.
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

			// A zero default color is replaced in mDefaultChartLineColorConfig with the same
			// opaque colors the getters use, then stored. A later load finds nonzero values.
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
			// A zero default width is replaced with the same defaults the getters use: 1.0 for MA
			// lines.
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



			if( mDefaultChartLineWidthConfig.s_fLineBollingerBandMiddle == 0) mDefaultChartLineWidthConfig.s_fLineBollingerBandMiddle = 1.5f;
			m_SharedPreference.putFloat("KEY_FXCHART_CONFIG_BB_MIDDLE_LINEWIDTH", mDefaultChartLineWidthConfig.s_fLineBollingerBandMiddle);

			if( mDefaultChartLineWidthConfig.s_fLineBollingerBandUpper == 0) mDefaultChartLineWidthConfig.s_fLineBollingerBandUpper = 1.5f;
			// The upper-band width is stored under the key ending in LINEWIDTHR.
			m_SharedPreference.putFloat("KEY_FXCHART_CONFIG_BB_UPPER_LINEWIDTHR", mDefaultChartLineWidthConfig.s_fLineBollingerBandUpper);

			if( mDefaultChartLineWidthConfig.s_fLineBollingerBandLower == 0) mDefaultChartLineWidthConfig.s_fLineBollingerBandLower = 1.5f;
			m_SharedPreference.putFloat("KEY_FXCHART_CONFIG_BB_LOWER_LINEWIDTH", mDefaultChartLineWidthConfig.s_fLineBollingerBandLower);

			//ichmoku
			if( mDefaultChartLineWidthConfig.s_fLineIchmokuConversionLine == 0) mDefaultChartLineWidthConfig.s_fLineIchmokuConversionLine = 1.0f;
			m_SharedPreference.putFloat("KEY_FXCHART_CONFIG_ICHMOKU_ONVERSIONLINE_LINEWIDTH", mDefaultChartLineWidthConfig.s_fLineIchmokuConversionLine);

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
			// Rewrites the flag as true and sets the user-change mark, so isUserSettingChartConfig
			// reports true after any save past the first.
			m_SharedPreference.putBoolean("KEY_FXCHART_CONFIG"					, true);
			// Later saves always set the user-change mark, even when the saved values equal the
			// defaults.
			m_SharedPreference.putBoolean("KEY_CHART_CONFIG_USER_CHANGE"       , true);
			m_SharedPreference.putBoolean("KEY_CHART_CONFIG_MA1_CHECK"			, MA_USER_CHECK[0]);
			m_SharedPreference.putBoolean("KEY_CHART_CONFIG_MA2_CHECK"			, MA_USER_CHECK[1]);
			m_SharedPreference.putBoolean("KEY_CHART_CONFIG_MA3_CHECK"			, MA_USER_CHECK[2]);
			m_SharedPreference.putBoolean("KEY_CHART_CONFIG_MA4_CHECK"			, MA_USER_CHECK[3]);
			m_SharedPreference.putBoolean("KEY_CHART_CONFIG_MA5_CHECK"			, MA_USER_CHECK[4]);
			m_SharedPreference.putBoolean("KEY_CHART_CONFIG_MA6_CHECK"			, MA_USER_CHECK[5]);

			// Writes mChangedChartConfig, not mCurrentChartConfig. Edits made to the current copy
			// reach the store only after setSyncChartConfigValue has copied them.
			m_SharedPreference.putInt("KEY_CHART_CONFIG_MA1_VALUE"				, mChangedChartConfig.MA1_Period);
			m_SharedPreference.putInt("KEY_CHART_CONFIG_MA2_VALUE"				, mChangedChartConfig.MA2_Period);
			m_SharedPreference.putInt("KEY_CHART_CONFIG_MA3_VALUE"				, mChangedChartConfig.MA3_Period);
			m_SharedPreference.putInt("KEY_CHART_CONFIG_MA4_VALUE"				, mChangedChartConfig.MA4_Period);
			m_SharedPreference.putInt("KEY_CHART_CONFIG_MA5_VALUE"				, mChangedChartConfig.MA5_Period);
			m_SharedPreference.putInt("KEY_CHART_CONFIG_MA6_VALUE"				, mChangedChartConfig.MA6_Period);

			// Writes the user arrays. setSyncChartConfigValue fills them from the current arrays.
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

			// The same zero-to-1 bounds as the default branch, applied to mChangedChartConfig in
			// place. The saved object therefore also holds the raised values.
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
			// The floors of 2 for the MACD long period and 3 for the slow stochastic F period hold
			// here as well.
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

			// A zero changed color is replaced with the default color before it is stored. A color
			// whose packed value is 0 is saved as the default.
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
			// Changed MA widths: a zero is raised to 1.0 and then stored.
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
			// Uses the key ending in LINEWIDTHR, matching the readers.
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

		// A single commit covers every put in whichever branch ran.
		m_SharedPreference.commit();
	}
    /***************************************************************************
     * 차트 보조지표 이전 설정값 저장.
     ***************************************************************************/
    public void saveIndicatorConfigValue() {
        // On the first call it sets the flag and writes the default panel values. After that it
        // writes the INDICATOR_USER_ fields. In both cases it ends with one commit.
        if (!m_SharedPreference.getBoolean("KEY_FXCHART_INDICATOR_CONFIG")) {
            m_SharedPreference.putBoolean("KEY_FXCHART_INDICATOR_CONFIG", true);
            // These literals equal the INDICATOR_DEFAULT_ constants: one overlay, slot 1 at index
            // 0, slot 2 empty, indicator 1, date 0 and intervals 0.
            m_SharedPreference.putInt("KEY_FXCHART_INDICATOR_CONFIG_OVERLAY_NUM", 1);
            m_SharedPreference.putInt("KEY_FXCHART_INDICATOR_CONFIG_OVERLAY_IDX1", 0);
            m_SharedPreference.putInt("KEY_FXCHART_INDICATOR_CONFIG_OVERLAY_IDX2", -1);
            m_SharedPreference.putInt("KEY_FXCHART_INDICATOR_CONFIG_INDICATOR", 1);
            m_SharedPreference.putInt("KEY_FXCHART_INDICATOR_CONFIG_DATE", 0);
            m_SharedPreference.putInt("KEY_FXCHART_INDICATOR_CONFIG_INTERVAL_HOUR", 0);
            m_SharedPreference.putInt("KEY_FXCHART_INDICATOR_CONFIG_INTERVAL_MIN", 0);
            m_SharedPreference.putInt("KEY_FXCHART_INDICATOR_CONFIG_INTERVAL_TICK", 0);
        } else {
            // Writes the user copy. Call setSyncIndicatorConfigValue first if the current fields
            // were changed.
            m_SharedPreference.putInt("KEY_FXCHART_INDICATOR_CONFIG_OVERLAY_NUM", INDICATOR_USER_OVERLAY_NUM);
            m_SharedPreference.putInt("KEY_FXCHART_INDICATOR_CONFIG_OVERLAY_IDX1", INDICATOR_USER_OVERLAY_IDX1);
            m_SharedPreference.putInt("KEY_FXCHART_INDICATOR_CONFIG_OVERLAY_IDX2", INDICATOR_USER_OVERLAY_IDX2);
            m_SharedPreference.putInt("KEY_FXCHART_INDICATOR_CONFIG_INDICATOR", INDICATOR_USER_INDICATOR);
            m_SharedPreference.putInt("KEY_FXCHART_INDICATOR_CONFIG_DATE", INDICATOR_USER_DATE);
            m_SharedPreference.putInt("KEY_FXCHART_INDICATOR_CONFIG_INTERVAL_HOUR", INDICATOR_USER_INTERVAL_HOUR);
            m_SharedPreference.putInt("KEY_FXCHART_INDICATOR_CONFIG_INTERVAL_MIN", INDICATOR_USER_INTERVAL_MIN);
            m_SharedPreference.putInt("KEY_FXCHART_INDICATOR_CONFIG_INTERVAL_TICK", INDICATOR_USER_INTERVAL_TICK);
        }
        // The commit covers both branches.
        m_SharedPreference.commit();
    }

    /**
     * 차트 기본설정값 로드
     *
     * @param _configType   0:ma, 1:보조지표, 2:선형
     */
    public void setDefaultchartConfig(int _configType, int _selectedCombo) {

        //기본 차트설정
        m_SharedPreference.putBoolean("KEY_FXCHART_CONFIG", true);
        //사용자 변경여부
        m_SharedPreference.putBoolean("KEY_CHART_CONFIG_USER_CHANGE", true);
        // Commits both flags as true before any values change. The next saveChartConfigValue
        // therefore takes the user branch, even if nothing was saved before.
        m_SharedPreference.commit();

        // Type 0 resets the MA and hour, minute and tick slots. Type 1 resets the indicator
        // periods, including RCI and CMO. Type 2 resets line colors and widths. Any other type
        // only sets the flags. Only the current copy changes: call setSyncChartConfigValue and
        // then saveChartConfigValue to store the reset.
        if (_configType == 0) {
            //이동평균
            for (int i = 0; i < MA_DEFAULT_CHECK.length; i++) {
                // Copies element by element, so the current array stays a separate array from the
                // static default.
                MA_CURRENT_CHECK[i] = MA_DEFAULT_CHECK[i];
            }
            mCurrentChartConfig.MA1_Period = mDefaultChartConfig.MA1_Period;
            mCurrentChartConfig.MA2_Period = mDefaultChartConfig.MA2_Period;
            mCurrentChartConfig.MA3_Period = mDefaultChartConfig.MA3_Period;
            mCurrentChartConfig.MA4_Period = mDefaultChartConfig.MA4_Period;
            mCurrentChartConfig.MA5_Period = mDefaultChartConfig.MA5_Period;
            mCurrentChartConfig.MA6_Period = mDefaultChartConfig.MA6_Period;

            //시간
            for (int i = 0; i < HOUR_DEFAULT_CHECK.length; i++) {
                // Value strings and checks are reset together for each of the eight slots.
                HOUR_CURRENT_CHECK[i] = HOUR_DEFAULT_CHECK[i];
                HOUR_CURRENT_VALUE[i] = HOUR_DEFAULT_VALUE[i];
            }
            //분
            for (int i = 0; i < MINUTE_DEFAULT_CHECK.length; i++) {
                MINUTE_CURRENT_CHECK[i] = MINUTE_DEFAULT_CHECK[i];
                MINUTE_CURRENT_VALUE[i] = MINUTE_DEFAULT_VALUE[i];
            }
            //틱
            for (int i = 0; i < TICK_DEFAULT_CHECK.length; i++) {
                TICK_CURRENT_CHECK[i] = TICK_DEFAULT_CHECK[i];
                TICK_CURRENT_VALUE[i] = TICK_DEFAULT_VALUE[i];
            }
        } else if (_configType == 1) {
            //보조지표설정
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
        } else if (_configType == 2) {
            // The reset copies from the mDefault color and width objects. Their values come from
            // the last getter or first-run save that filled them.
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
            //여기까지 차트 선:색상

            mCurrentChartLineWidthConfig.s_fLineMA[0] = mDefaultChartLineWidthConfig.s_fLineMA[0];
            // Widths are reset field by field, in the same set of lines as the colors.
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
        }
    }

	/**
	 * Copies the current state into the user and changed copies that saveChartConfigValue writes.
	 * Every chart config getter ends with this call.
	 */
	public void setSyncChartConfigValue() {
		// Six MA slots, matching the array length.
		for ( int i = 0 ; i < 6 ; i++ ) {
			MA_USER_CHECK[i] = MA_CURRENT_CHECK[i];
		}

		// One loop covers all eight hour, minute and tick slots, since all six arrays have eight
		// entries.
		for ( int i = 0 ; i < 8 ; i++ ) {
			HOUR_USER_CHECK[i]		= HOUR_CURRENT_CHECK[i];
			HOUR_USER_VALUE[i]		= HOUR_CURRENT_VALUE[i];

			MINUTE_USER_CHECK[i]	= MINUTE_CURRENT_CHECK[i];
			MINUTE_USER_VALUE[i]	= MINUTE_CURRENT_VALUE[i];

			TICK_USER_CHECK[i]		= TICK_CURRENT_CHECK[i];
			TICK_USER_VALUE[i]		= TICK_CURRENT_VALUE[i];
		}

		// As a side effect, once the indicator flag is set, each sync stores 0 for the hour,
		// minute and tick indicator intervals and commits. The in-memory INDICATOR_ fields are not
		// touched.
		if ( m_SharedPreference.getBoolean("KEY_FXCHART_INDICATOR_CONFIG") ) {
			m_SharedPreference.putInt("KEY_FXCHART_INDICATOR_CONFIG_INTERVAL_HOUR", 0);
			m_SharedPreference.putInt("KEY_FXCHART_INDICATOR_CONFIG_INTERVAL_MIN", 0);
			m_SharedPreference.putInt("KEY_FXCHART_INDICATOR_CONFIG_INTERVAL_TICK", 0);
			m_SharedPreference.commit();
		}

		/*
		- CHART ANALYSIS CONFIG
		*/
		mChangedChartConfig.MA1_Period				= mCurrentChartConfig.MA1_Period;
		// Copies each analysis field from current to changed, including RCI and CMO, which
		// getChartConfig does not load.
		mChangedChartConfig.MA2_Period				= mCurrentChartConfig.MA2_Period;
		mChangedChartConfig.MA3_Period				= mCurrentChartConfig.MA3_Period;
		mChangedChartConfig.MA4_Period				= mCurrentChartConfig.MA4_Period;
		mChangedChartConfig.MA5_Period				= mCurrentChartConfig.MA5_Period;
		mChangedChartConfig.MA6_Period				= mCurrentChartConfig.MA6_Period;
		mChangedChartConfig.BollingerBand_Period	= mCurrentChartConfig.BollingerBand_Period;
		mChangedChartConfig.BollingerBand_Rate		= mCurrentChartConfig.BollingerBand_Rate;
		mChangedChartConfig.Envelope_Period			= mCurrentChartConfig.Envelope_Period;
		mChangedChartConfig.Envelope_Percent		= mCurrentChartConfig.Envelope_Percent;
		mChangedChartConfig.Ichmoku_Short_Period	= mCurrentChartConfig.Ichmoku_Short_Period;
		mChangedChartConfig.Ichmoku_Mid_Period		= mCurrentChartConfig.Ichmoku_Mid_Period;
		mChangedChartConfig.Ichmoku_Long_Period		= mCurrentChartConfig.Ichmoku_Long_Period;
		mChangedChartConfig.PriceVolume_BlockCount	= mCurrentChartConfig.PriceVolume_BlockCount;
		mChangedChartConfig.StochasticsSlow_F_Period= mCurrentChartConfig.StochasticsSlow_F_Period;
		mChangedChartConfig.StochasticsSlow_K_Period= mCurrentChartConfig.StochasticsSlow_K_Period;
		mChangedChartConfig.StochasticsSlow_D_Period= mCurrentChartConfig.StochasticsSlow_D_Period;
		mChangedChartConfig.RSI_Period				= mCurrentChartConfig.RSI_Period;
		mChangedChartConfig.MACD_Short_Period		= mCurrentChartConfig.MACD_Short_Period;
		mChangedChartConfig.MACD_Long_Period		= mCurrentChartConfig.MACD_Long_Period;
		mChangedChartConfig.MACD_Signal				= mCurrentChartConfig.MACD_Signal;
		mChangedChartConfig.EstrangementRatio1_Period = mCurrentChartConfig.EstrangementRatio1_Period;
		mChangedChartConfig.EstrangementRatio2_Period = mCurrentChartConfig.EstrangementRatio2_Period;
		mChangedChartConfig.EstrangementRatio3_Period = mCurrentChartConfig.EstrangementRatio3_Period;
		mChangedChartConfig.RCI1_Period				= mCurrentChartConfig.RCI1_Period;
		mChangedChartConfig.RCI2_Period				= mCurrentChartConfig.RCI2_Period;
		mChangedChartConfig.RCI3_Period				= mCurrentChartConfig.RCI3_Period;
		mChangedChartConfig.RCI4_Period				= mCurrentChartConfig.RCI4_Period;
		mChangedChartConfig.CMO_Period				= mCurrentChartConfig.CMO_Period;
		mChangedChartConfig.CMO_Avg_Period			= mCurrentChartConfig.CMO_Avg_Period;

		// Colors go from current to changed, the source for the user-branch save.
		mChangedChartLineColorConfig.s_crLineMA[0]			= mCurrentChartLineColorConfig.s_crLineMA[0];
		mChangedChartLineColorConfig.s_crLineMA[1]			= mCurrentChartLineColorConfig.s_crLineMA[1];
		mChangedChartLineColorConfig.s_crLineMA[2]			= mCurrentChartLineColorConfig.s_crLineMA[2];
		mChangedChartLineColorConfig.s_crLineMA[3]			= mCurrentChartLineColorConfig.s_crLineMA[3];
		mChangedChartLineColorConfig.s_crLineMA[4]			= mCurrentChartLineColorConfig.s_crLineMA[4];
		mChangedChartLineColorConfig.s_crLineMA[5]			= mCurrentChartLineColorConfig.s_crLineMA[5];
		mChangedChartLineColorConfig.s_crLineBollingerBandMiddle	= mCurrentChartLineColorConfig.s_crLineBollingerBandMiddle;
		mChangedChartLineColorConfig.s_crLineBollingerBandUpper	= mCurrentChartLineColorConfig.s_crLineBollingerBandUpper;
		mChangedChartLineColorConfig.s_crLineBollingerBandLower	= mCurrentChartLineColorConfig.s_crLineBollingerBandLower;
		mChangedChartLineColorConfig.s_crLineIchmokuConversionLine	= mCurrentChartLineColorConfig.s_crLineIchmokuConversionLine;
		mChangedChartLineColorConfig.s_crLineIchmokuBaseLine		= mCurrentChartLineColorConfig.s_crLineIchmokuBaseLine;
		mChangedChartLineColorConfig.s_crLineIchmokuLaggingSpan		= mCurrentChartLineColorConfig.s_crLineIchmokuLaggingSpan;
		mChangedChartLineColorConfig.s_crLineIchmokuLeadingSpan1	= mCurrentChartLineColorConfig.s_crLineIchmokuLeadingSpan1;
		mChangedChartLineColorConfig.s_crLineIchmokuLeadingSpan2 = mCurrentChartLineColorConfig.s_crLineIchmokuLeadingSpan2;
		mChangedChartLineColorConfig.s_crLineEnvelopeMA			= mCurrentChartLineColorConfig.s_crLineEnvelopeMA;
		mChangedChartLineColorConfig.s_crLineEnvelopeUpper		= mCurrentChartLineColorConfig.s_crLineEnvelopeUpper;
		mChangedChartLineColorConfig.s_crLineEnvelopeLower		= mCurrentChartLineColorConfig.s_crLineEnvelopeLower;

		// Widths go from current to changed in the same way.
		mChangedChartLineWidthConfig.s_fLineMA[0]					= mCurrentChartLineWidthConfig.s_fLineMA[0];
		mChangedChartLineWidthConfig.s_fLineMA[1]					= mCurrentChartLineWidthConfig.s_fLineMA[1];
		mChangedChartLineWidthConfig.s_fLineMA[2]					= mCurrentChartLineWidthConfig.s_fLineMA[2];
		mChangedChartLineWidthConfig.s_fLineMA[3]					= mCurrentChartLineWidthConfig.s_fLineMA[3];
		mChangedChartLineWidthConfig.s_fLineMA[4]					= mCurrentChartLineWidthConfig.s_fLineMA[4];
		mChangedChartLineWidthConfig.s_fLineMA[5]					= mCurrentChartLineWidthConfig.s_fLineMA[5];
		mChangedChartLineWidthConfig.s_fLineBollingerBandMiddle	= mCurrentChartLineWidthConfig.s_fLineBollingerBandMiddle;
		mChangedChartLineWidthConfig.s_fLineBollingerBandUpper	= mCurrentChartLineWidthConfig.s_fLineBollingerBandUpper;
		mChangedChartLineWidthConfig.s_fLineBollingerBandLower	= mCurrentChartLineWidthConfig.s_fLineBollingerBandLower;
		mChangedChartLineWidthConfig.s_fLineIchmokuConversionLine= mCurrentChartLineWidthConfig.s_fLineIchmokuConversionLine;
		mChangedChartLineWidthConfig.s_fLineIchmokuBaseLine		= mCurrentChartLineWidthConfig.s_fLineIchmokuBaseLine;
		mChangedChartLineWidthConfig.s_fLineIchmokuLaggingSpan	= mCurrentChartLineWidthConfig.s_fLineIchmokuLaggingSpan;
		mChangedChartLineWidthConfig.s_fLineIchmokuLeadingSpan1	= mCurrentChartLineWidthConfig.s_fLineIchmokuLeadingSpan1;
		mChangedChartLineWidthConfig.s_fLineIchmokuLeadingSpan2 = mCurrentChartLineWidthConfig.s_fLineIchmokuLeadingSpan2;
		mChangedChartLineWidthConfig.s_fLineEnvelopeMA			= mCurrentChartLineWidthConfig.s_fLineEnvelopeMA;
		mChangedChartLineWidthConfig.s_fLineEnvelopeUpper		= mCurrentChartLineWidthConfig.s_fLineEnvelopeUpper;
		mChangedChartLineWidthConfig.s_fLineEnvelopeLower		= mCurrentChartLineWidthConfig.s_fLineEnvelopeLower;
	}

	/**
	 * Copies the current indicator fields into the user fields that saveIndicatorConfigValue
	 * writes. Run it after getIndicatorConfigValue or after editing the current fields, and before
	 * saving.
	 */
	public void setSyncIndicatorConfigValue() {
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
	 * 차트 구분 단위를 설정해준다.
	 * @param 차트 구분 단위
	 */
	public void writeChartDateGBToFile(int _dategb) {
		// Updates the field and the FXCHART_DATEGB entry together. A later
		// writeChartIntervalGBToFile depends on this field.
		mDateGB = _dategb;
		m_SharedPreference.putInt("FXCHART_DATEGB", mDateGB);
		m_SharedPreference.commit();
	}

	/**
	 * 차트 호가 단위를 설정해준다.
	 * @param 차트 호가 단위
	 */
	public void writeChartHogaGBToFile(int _hogagb) {
		// Updates the hoga field and its entry, then commits.
		mHogaGB = _hogagb;
		m_SharedPreference.putInt("FXCHART_HOGAGB", mHogaGB);
		m_SharedPreference.commit();
	}
	
	/**
	 * Both values are stored with one commit. readChartIndicatorFromFile reads them back, with 1
	 * as the fallback.
	 */
	public void writeChartIndicatorToFile(int _overlayindicator,  int  _indicator) {
		mOverlayIndicator = _overlayindicator;
		mIndicator = _indicator;
		m_SharedPreference.putInt("FXCHART_OVERLAYINDICATOR", mOverlayIndicator);
		m_SharedPreference.putInt("FXCHART_INDICATOR", mIndicator);
		m_SharedPreference.commit();
	}
	
	/**
	 * The key is chosen from mDateGB, not from _dategb, so set the date unit first. For example,
	 * with mDateGB 3 the interval goes to FXCHART_INTERVALGB_MINUTE; with a day unit nothing is
	 * stored but the commit still runs.
	 */
	public void writeChartIntervalGBToFile(int _dategb, int _intervalgb) {
		mIntervalGB = _intervalgb;
		if (mDateGB==DATEGB_MINUTE)
			m_SharedPreference.putInt("FXCHART_INTERVALGB_MINUTE", mIntervalGB);
		else if (mDateGB==DATEGB_TICK)
			m_SharedPreference.putInt("FXCHART_INTERVALGB_TICK"	, mIntervalGB);
		m_SharedPreference.commit();
	}

	/**
	 * 호가 기준 설정을 설정해준다.
	 * @param 호가 기준( 매도호가(TRUE) / 매수호가(FALSE) )
	 */
	public void writeChartStandardHogaToFile(Boolean _ismaedo) {
		// Stores the standard-hoga flag that readChartStandardHogaFromFile reads, which falls back
		// to true.
		m_SharedPreference.putBoolean("FXCHART_STANDARD_HOGA", _ismaedo);
		m_SharedPreference.commit();
	}
	
	
	/**
	 * Sets all three fields, then stores hoga and date. The interval is stored only for minute or
	 * tick units, under the key matching the new date unit.
	 */
	public void writeChartUnitToFile(int _hogagb, int _dategb, int _intervalgb) {
		mHogaGB = _hogagb;
		mDateGB = _dategb;
		mIntervalGB = _intervalgb;
		m_SharedPreference.putInt("FXCHART_HOGAGB", mHogaGB);
		m_SharedPreference.putInt("FXCHART_DATEGB", mDateGB);
		if (mDateGB==DATEGB_MINUTE)
			m_SharedPreference.putInt("FXCHART_INTERVALGB_MINUTE", mIntervalGB);
		else if (mDateGB==DATEGB_TICK)
			m_SharedPreference.putInt("FXCHART_INTERVALGB_TICK"	, mIntervalGB);		
		m_SharedPreference.commit();
	}
	
	/**
	 * Stores only the date code. The interval entries are left unchanged.
	 */
	public void writeJumunChartDate(int _date){
		mJCDate= _date;
		m_SharedPreference.putInt("HEROS2_JUMUNCHART_DATE", mJCDate);
		m_SharedPreference.commit();
	}
	/**
	 * Stores the date code, and stores the interval under the tick or minute key that matches it.
	 * For other date codes only mJCInterval in memory changes.
	 */
	public void writeJumunChartUnit(final int _date, final int _interval){
		mJCDate = _date;
		mJCInterval = _interval;
		m_SharedPreference.putInt("HEROS2_JUMUNCHART_DATE", mJCDate);
		if (mJCDate==DATE_TICK)
			m_SharedPreference.putInt("HEROS2_JUMUNCHART_INTERVAL_TICK"	, mJCInterval);
		else if (mJCDate==DATE_MINUTE)
			m_SharedPreference.putInt("HEROS2_JUMUNCHART_INTERVAL_MINUTE"	, mJCInterval);
		
		
		// One commit covers the date and interval writes.
		m_SharedPreference.commit();
	}                //지표(stochrsi p2)
}
