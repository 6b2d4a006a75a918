package kr.co.prilevio.kiwoomherosd.view.sise.chart;

import java.lang.reflect.InvocationTargetException;

import privovik.chart.MTSChartConfig;
import privovik.chart.MTSChartLineConfig;

import unnamed.PreferenceStore;

public class JonghapChartConfig {

    /**
     * These configuration objects start out null and are assigned by the caller. The getters below
     * return them as they stand.
     */
    public MTSChartConfig mCurrentChartConfig = null;
    public MTSChartLineConfig m_pLineConfig = null;
    public MTSChartLineConfig.MTSChartIndicatorLineWidth mDefaultChartLineWidthConfig = null;   //차트 설정 라인

    public MTSChartLineConfig.MTSChartIndicatorLineWidth mCurrentChartLineWidthConfig = null;

    /**
     * Every read in this class goes through this store, so it must be set before any method other
     * than the plain field getters is called.
     */
    public PreferenceStore m_SharedPreference;

    //차트 설정값
    public int mHogaGB, mDateGB, mIntervalGB;
    public int mIndicator, mOverlayIndicator;
    public int mJCDate;
    public int mJCInterval;

    //차트 설정값 default
    public int INDICATOR_CURRENT_OVERLAY_NUM = 1;
    public int INDICATOR_CURRENT_OVERLAY_IDX1 = 0;
    public int INDICATOR_CURRENT_OVERLAY_IDX2 = -1;
    public int INDICATOR_CURRENT_INDICATOR = 1;
    public int INDICATOR_CURRENT_DATE = 0;
    public int INDICATOR_CURRENT_INTERVAL_HOUR = 0;
    public int INDICATOR_CURRENT_INTERVAL_MIN = 0;
    public int INDICATOR_CURRENT_INTERVAL_TICK = 0;

    //=================== getChartLineWidthConfig ===============================
    //
    // desc : 차트 설정 라인 정보 반환 (라인 너비 설정, 저장값이 0이면 기본값 사용)
    // param : -
    // return : 현재 차트 라인 너비 설정
    //========================================================
    public MTSChartLineConfig.MTSChartIndicatorLineWidth getChartLineWidthConfig() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // A stored width of exactly 0.0f counts as "not set" and is replaced by a fixed fallback,
        // so a width of zero can never be kept. The fallbacks are 1.0 for the moving averages, the
        // Ichimoku conversion line and the lagging span, 1.5 for the Bollinger and Envelope lines,
        // and 2.0 for the Ichimoku base line and both leading spans. mDefaultChartLineWidthConfig
        // must already exist, with at least six moving-average slots, before this is called.
        float fLine;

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


        // This runs only after every default width above has been filled, so whatever it reads
        // from the default set already holds the stored or fallback widths.
        setSyncChartConfigValue();

        // The object returned is the current width set, not the default set filled above, so
        // callers never get the default set from this method.
        return mCurrentChartLineWidthConfig;
    }

    public MTSChartConfig getCurrentConfig() {
        return mCurrentChartConfig;
    }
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
        // Every field below is overwritten from the store with no explicit default. The field
        // initializers therefore apply only until this method has run.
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
        // Only date types 3 and 4 reload the interval, from the minute key and the tick key
        // respectively. Any other date type returns the last stored mIntervalGB unchanged. Unlike
        // readChartIntervalGBToFile, this leaves mDateGB untouched.
        if (_dategb == 3)
            mIntervalGB = m_SharedPreference.getIntOrDefault("FXCHART_INTERVALGB_MINUTE", 0);
        else if(_dategb == 4)
            mIntervalGB = m_SharedPreference.getIntOrDefault("FXCHART_INTERVALGB_TICK", 0);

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
        return mOverlayIndicator;
    }

    //=================== getOverlayIndicatorValue ===============================
    // desc : 차트 설정 - 메인 통합 차트 보조지표 값 반환 (비트 플래그 조합)
    // param : -
    // return : 보조지표 비트 플래그 값
    //========================================================
    public int getOverlayIndicatorValue()
    {
        // Builds a bit mask from the two overlay slots. Index 0 maps to 0x01, 1 to 0x02, 2 to 0x08
        // and 3 to 0x04, so indexes 2 and 3 do not follow bit order. For example, IDX1 = 0 and
        // IDX2 = 2 give 0x01 | 0x08 = 0x09.
        int nIndicatorValue = 0x00;
        //line 1
        switch(INDICATOR_CURRENT_OVERLAY_IDX1)
        {
            // An index of -1 in the first slot adds no bit, so a mask of 0 is possible when the
            // second slot is also -1 or the same as the first.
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
                nIndicatorValue |= 0x08;
                break;
            case 3:
                nIndicatorValue |= 0x04;
                break;
            // Any unlisted index falls back to the 0x01 bit rather than adding nothing.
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
                default:
                    nIndicatorValue |= 0x01;
                    break;
            }
        }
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

        // Both values fall back to 1 when nothing has been stored.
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
        // mDateGB is overwritten before the interval is looked up, so it always matches the date
        // type that was passed in.
        mDateGB = _dategb;
        // For date types other than 3 and 4, the previous mIntervalGB is kept and returned.
        if(mDateGB == 3)
            mIntervalGB = m_SharedPreference.getIntOrDefault("FXCHART_INTERVALGB_MINUTE", 0);
        else if(mDateGB == 4)
            mIntervalGB = m_SharedPreference.getIntOrDefault("FXCHART_INTERVALGB_TICK", 0);
        return mIntervalGB;
    }

    //=================== readChartStandardHogaFromFile ===============================
    //
    // desc : 파일로부터 기준 HOGA 정보를 읽어옴
    // param : -
    // return : 기준 HOGA 사용 여부
    //========================================================
    public Boolean readChartStandardHogaFromFile() {
        // Returns a boxed Boolean that defaults to true when the key is absent.
        return m_SharedPreference.getBooleanOrDefault("FXCHART_STANDARD_HOGA", true);
    }

    //=================== readChartUnitFromFile ===============================
    //
    // desc : 파일로부터 호가단위, 차트일자구분, 차트구간구분 정보를 읽어옴
    // param : -
    // return : -
    //========================================================
    public void readChartUnitFromFile() {
        // Falls back to hoga unit 2 and date type 0 when nothing has been stored. Date type 0
        // leaves mIntervalGB as it was.
        mHogaGB = m_SharedPreference.getIntOrDefault("FXCHART_HOGAGB", 2);
        mDateGB = m_SharedPreference.getIntOrDefault("FXCHART_DATEGB", 0);

        // The interval is refreshed only for date types 3 and 4. Any other date type keeps
        // whatever mIntervalGB held before.
        if (mDateGB == 3)
            mIntervalGB = m_SharedPreference.getIntOrDefault("FXCHART_INTERVALGB_MINUTE", 0);
        else if(mDateGB == 4)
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
        // Falls back to date type 0 when nothing has been stored, and that type reads no interval.
        mJCDate = m_SharedPreference.getIntOrDefault("HEROS2_JUMUNCHART_DATE", 0);
        // Tick (4) and minute (3) read separate keys. For any other date type, mJCInterval keeps
        // its earlier value.
        if (mJCDate == 4)
            mJCInterval = m_SharedPreference.getIntOrDefault("HEROS2_JUMUNCHART_INTERVAL_TICK", 0);
        else if(mJCDate == 3)
            mJCInterval = m_SharedPreference.getIntOrDefault("HEROS2_JUMUNCHART_INTERVAL_MINUTE", 0);
    }
}
