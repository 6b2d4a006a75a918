package kr.co.prilevio.kiwoomherosd.view.sise.chart;

import privovik.chart.MTSChartConfig;
import privovik.chart.MTSChartLineConfig;
import unnamed.PreferenceStore;

/*
 * Keeps the settings for the index chart.
 */
public class JisuChartConfig {
    /**
     * Must be assigned before any read method is called, since every lookup goes through it.
     */
    public PreferenceStore m_SharedPreference;

    public int mIndicator;
    public int mOverlayIndicator;
    public int mDateGB;
    public int mIntervalGB;
    public int mHogaGB;
    public int INDICATOR_CURRENT_OVERLAY_NUM = 1;            // 오버레이지표 갯수 설정값
    public int INDICATOR_CURRENT_OVERLAY_IDX1 = 0;    // 오버레이지표1 설정값
    public int INDICATOR_CURRENT_OVERLAY_IDX2 = -1;    // 오버레이지표2 설정값
    public int INDICATOR_CURRENT_INDICATOR = 1;                // 보조지표 설정값
    public int INDICATOR_CURRENT_DATE = 0;
    public int INDICATOR_CURRENT_INTERVAL_HOUR = 0;
    public int INDICATOR_CURRENT_INTERVAL_MIN = 0;
    public int INDICATOR_CURRENT_INTERVAL_TICK = 0;

    public MTSChartConfig mCurrentChartConfig = null;
    public MTSChartLineConfig m_pLineConfig = null;


    /**
     * 지수차트 현재 차트 설정값 리턴
     */
    public MTSChartConfig getCurrentConfig() {
        return mCurrentChartConfig;
    }

    public MTSChartLineConfig getCurrentLineConfig() {
        return m_pLineConfig;
    }

    /**
     * 지수차트 현재 일자유형 리턴
     */
    public int getDateGB() {
        // Reads the stored value directly and does not use mDateGB, so it can differ from a date
        // type set through readChartIntervalGBToFile.
        return m_SharedPreference.getIntOrDefault("JISUCHART_DATEGB", 0);
    }

    /**
     * 지수차트 현재 호가구분 리턴
     */
    public int getHogaGB() {
        return mHogaGB;
    }

    /**
     * 지수차트 현재 보조지표 설정값 리턴
     */
    public int getIndicator() {
        return mIndicator;
    }

    /**
     * 지수차트 현재 오버레이지표 설정값 리턴
     */
    public int getOverlayIndicator() {
        return mOverlayIndicator;
    }

    /**
     * 지수차트 현재 오버레이지표 설정값을 비트값으로 합쳐 리턴
     */
    public int getOverlayIndicatorValue() {
        // 오버레이지표1 설정값 setting
        int nIndik = 0;
        // A slot of -1 adds no bit, so both slots at -1 return 0.
        if (INDICATOR_CURRENT_OVERLAY_IDX1 != -1) {
            if (INDICATOR_CURRENT_OVERLAY_IDX1 == 0) nIndik = 1;
            else if (INDICATOR_CURRENT_OVERLAY_IDX1 == 1) nIndik = 2;
            else if (INDICATOR_CURRENT_OVERLAY_IDX1 == 2) nIndik = 8;
            else if (INDICATOR_CURRENT_OVERLAY_IDX1 == 3) nIndik = 4;
            else nIndik = 1;
        }

        // 오버레이지표2 설정값 setting
        if (INDICATOR_CURRENT_OVERLAY_IDX2 != -1) {
            // An IDX2 equal to IDX1 adds nothing to the mask, so a duplicate selection is treated
            // as one overlay.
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

        return nIndik;
    }


    /**
     * 사용자가 차트 설정값을 변경하였는지를 리턴
     *
     * @return true: 설정했다. false: 설정하지 않았다.
     */
    public boolean isUserSettingChartConfig() {
        return m_SharedPreference.getBoolean("KEY_CHART_CONFIG_USER_CHANGE");
    }

    /**
     * Loads the indicator fields from the KEY_JISUCHART_* keys with getInt, which takes no
     * default, and overwrites the field initial values such as IDX2 = -1.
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
        // Defaults apply when nothing is stored: overlay 1 and indicator 0.
        mOverlayIndicator = m_SharedPreference.getIntOrDefault("JISUCHART_OVERLAYINDICATOR", 1);
        mIndicator = m_SharedPreference.getIntOrDefault("JISUCHART_INDICATOR", 0);
    }

    /**
     * 일자유형을 저장하고 그에 맞는 조회간격 값을 읽어온다.
     */
    public int readChartIntervalGBToFile(int dateGB) {
        mDateGB = dateGB;
        // Only date type 3 (minute key) and 4 (tick key) read an interval; for any other date type
        // mIntervalGB keeps its previous value, which is returned as is.
        if (dateGB == 3) {
            mIntervalGB = m_SharedPreference.getIntOrDefault("JISUCHART_INTERVALGB_MINUTE", 0);
        } else if (dateGB == 4) {
            mIntervalGB = m_SharedPreference.getIntOrDefault("JISUCHART_INTERVALGB_TICK", 0);
        }
        return mIntervalGB;
    }

    /**
     * Same lookup as readChartIntervalGBToFile but leaves mDateGB unchanged.
     */
    public int getIntervalGB(int dateGB) {
        if (dateGB == 3) {
            mIntervalGB = m_SharedPreference.getIntOrDefault("JISUCHART_INTERVALGB_MINUTE", 0);
        } else if (dateGB == 4) {
            mIntervalGB = m_SharedPreference.getIntOrDefault("JISUCHART_INTERVALGB_TICK", 0);
        }
        return mIntervalGB;
    }

    /**
     * Defaults to true when nothing is stored.
     */
    public Boolean readChartStandardHogaFromFile() {
        Boolean showStandardHoga = m_SharedPreference.getBooleanOrDefault("JISUCHART_STANDARD_HOGA", true);
        return showStandardHoga;
    }


    public int getMarketTypeGB() {
        return m_SharedPreference.getIntOrDefault("JISUCHART_MARKET_TYPE", 0);
    }


    /**
     * 차트 조회단위를 읽기
     */
    public void readChartUnitFromFile() {
        // Default hoga type is 2 and default date type is 0.
        mHogaGB = m_SharedPreference.getIntOrDefault("JISUCHART_HOGAGB", 2);
        mDateGB = m_SharedPreference.getIntOrDefault("JISUCHART_DATEGB", 0);
        // The date type must be loaded first because it picks which interval key is read; for
        // types other than 3 or 4 mIntervalGB is left as it was.
        if (mDateGB == 3) {
            mIntervalGB = m_SharedPreference.getIntOrDefault("JISUCHART_INTERVALGB_MINUTE", 0);
        } else if (mDateGB == 4) {
            mIntervalGB = m_SharedPreference.getIntOrDefault("JISUCHART_INTERVALGB_TICK", 0);
        }
    }
}
