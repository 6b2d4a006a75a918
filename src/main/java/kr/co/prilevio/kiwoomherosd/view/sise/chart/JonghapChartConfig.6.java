package kr.co.prilevio.kiwoomherosd.view.sise.chart;

import privovik.chart.MTSChartConfig;
import privovik.chart.MTSChartLineConfig;

import unnamed.PreferenceStore;

/**
 * Holds the default and current chart settings: moving-average checks and periods,
 * hour/minute/tick cycle values and checks, indicator parameters, and line colors and widths. The
 * current objects and the preference store are null until assigned from outside, so every method
 * here needs them set first.
 */
public class JonghapChartConfig {

    public static final String[] HOUR_DEFAULT_VALUE = {"1", "2", "3", "4", "5", "6", "7", "8"};
    public static final String[] MINUTE_DEFAULT_VALUE = {"1", "3", "5", "10", "15", "30", "45", "60"};
    public static final String[] TICK_DEFAULT_VALUE = {"1", "3", "5", "10", "15", "30", "45", "80"};
    public static final boolean[] MA_DEFAULT_CHECK = {true, true, true, true, true, false};
    /***************************************************************************
     * 차트 보조지표 이전 설정값 저장.
     ***************************************************************************/
    public void saveIndicatorConfigValue() {
        // The flag marks whether saved indicator settings exist. On the first call it writes the
        // same starting values the INDICATOR_USER_* fields are declared with, so the stored state
        // and the fields agree before any user change.
        if (!m_SharedPreference.getBoolean("KEY_FXCHART_INDICATOR_CONFIG")) {
            m_SharedPreference.putBoolean("KEY_FXCHART_INDICATOR_CONFIG", true);
            m_SharedPreference.putInt("KEY_FXCHART_INDICATOR_CONFIG_OVERLAY_NUM", 1);
            m_SharedPreference.putInt("KEY_FXCHART_INDICATOR_CONFIG_OVERLAY_IDX1", 0);
            // -1 for the second overlay index matches OVERLAY_NUM of 1, meaning only one overlay
            // slot is in use.
            m_SharedPreference.putInt("KEY_FXCHART_INDICATOR_CONFIG_OVERLAY_IDX2", -1);
            m_SharedPreference.putInt("KEY_FXCHART_INDICATOR_CONFIG_INDICATOR", 1);
            m_SharedPreference.putInt("KEY_FXCHART_INDICATOR_CONFIG_DATE", 0);
            m_SharedPreference.putInt("KEY_FXCHART_INDICATOR_CONFIG_INTERVAL_HOUR", 0);
            m_SharedPreference.putInt("KEY_FXCHART_INDICATOR_CONFIG_INTERVAL_MIN", 0);
            m_SharedPreference.putInt("KEY_FXCHART_INDICATOR_CONFIG_INTERVAL_TICK", 0);
        } else {
            // Once the flag is set, the current INDICATOR_USER_* field values overwrite the stored
            // ones on every call, so the fields must hold the user's choices before this runs.
            m_SharedPreference.putInt("KEY_FXCHART_INDICATOR_CONFIG_OVERLAY_NUM", INDICATOR_USER_OVERLAY_NUM);
            m_SharedPreference.putInt("KEY_FXCHART_INDICATOR_CONFIG_OVERLAY_IDX1", INDICATOR_USER_OVERLAY_IDX1);
            m_SharedPreference.putInt("KEY_FXCHART_INDICATOR_CONFIG_OVERLAY_IDX2", INDICATOR_USER_OVERLAY_IDX2);
            m_SharedPreference.putInt("KEY_FXCHART_INDICATOR_CONFIG_INDICATOR", INDICATOR_USER_INDICATOR);
            m_SharedPreference.putInt("KEY_FXCHART_INDICATOR_CONFIG_DATE", INDICATOR_USER_DATE);
            m_SharedPreference.putInt("KEY_FXCHART_INDICATOR_CONFIG_INTERVAL_HOUR", INDICATOR_USER_INTERVAL_HOUR);
            m_SharedPreference.putInt("KEY_FXCHART_INDICATOR_CONFIG_INTERVAL_MIN", INDICATOR_USER_INTERVAL_MIN);
            m_SharedPreference.putInt("KEY_FXCHART_INDICATOR_CONFIG_INTERVAL_TICK", INDICATOR_USER_INTERVAL_TICK);
        }
        // Nothing above is persisted until this commit, on both branches.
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
        // Both flags are written and committed before the branch below, so they are saved even
        // when _configType is not 0, 1 or 2 and nothing else is reset.
        m_SharedPreference.commit();

        // Only the group named by _configType is reset; the other groups keep their current
        // values. _selectedCombo is not read here.
        if (_configType == 0) {
            //이동평균
            for (int i = 0; i < MA_DEFAULT_CHECK.length; i++) {
                // Copies element by element into the existing array instead of assigning the
                // default array, so later edits to the current checks never change
                // MA_DEFAULT_CHECK. The loop runs over the default length, so MA_CURRENT_CHECK
                // must be at least 6 long.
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
                // The loop bound is HOUR_DEFAULT_CHECK.length (8), so HOUR_CURRENT_CHECK,
                // HOUR_CURRENT_VALUE and HOUR_DEFAULT_VALUE must each hold at least 8 entries or
                // this throws ArrayIndexOutOfBoundsException.
                HOUR_CURRENT_CHECK[i] = HOUR_DEFAULT_CHECK[i];
                HOUR_CURRENT_VALUE[i] = HOUR_DEFAULT_VALUE[i];
            }
            //분
            for (int i = 0; i < MINUTE_DEFAULT_CHECK.length; i++) {
                // Same rule as the hour loop: all minute arrays must have at least
                // MINUTE_DEFAULT_CHECK.length (8) entries.
                MINUTE_CURRENT_CHECK[i] = MINUTE_DEFAULT_CHECK[i];
                MINUTE_CURRENT_VALUE[i] = MINUTE_DEFAULT_VALUE[i];
            }
            //틱
            for (int i = 0; i < TICK_DEFAULT_CHECK.length; i++) {
                // Same rule for tick: all tick arrays must have at least 8 entries.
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
            // MA line colors are copied one index at a time for slots 0 through 5, so both arrays
            // need six entries to match the six moving averages.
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
     * These hold the user's indicator selection, and saveIndicatorConfigValue writes them to the
     * store. Their starting values equal the first-run values written there.
     */
    public int INDICATOR_USER_OVERLAY_NUM = 1;
    public int INDICATOR_USER_OVERLAY_IDX1 = 0;
    public int INDICATOR_USER_OVERLAY_IDX2 = -1;
    public int INDICATOR_USER_INDICATOR = 1;
    public int INDICATOR_USER_DATE = 0;
    public int INDICATOR_USER_INTERVAL_HOUR = 0;
    public int INDICATOR_USER_INTERVAL_MIN = 0;
    public int INDICATOR_USER_INTERVAL_TICK = 0;

    //MA
    public boolean[] MA_CURRENT_CHECK = {true, true, true, true, true, true};

    //시간차트 (주기설정)
    public String[] HOUR_CURRENT_VALUE = {"1", "2", "3", "4", "5", "6", "7", "8"};
    /**
     * Default hour checks: only cycles 1, 2, 4 and 8 are on. This is the state a reset with
     * _configType 0 restores.
     */
    public boolean[] HOUR_DEFAULT_CHECK = { true,true,false,true,false,false,false,true };
    public boolean[] HOUR_CURRENT_CHECK = { true,true,true,true,true,true,true,true };

    //분차트 (주기설정)
    public String[] MINUTE_CURRENT_VALUE = {"1", "3", "5", "10", "15", "30", "45", "60"};
    /**
     * Minute default checks are all on, so a reset turns every minute cycle back on.
     */
    public boolean[] MINUTE_DEFAULT_CHECK = { true,true,true,true,true,true,true,true };
    public boolean[] MINUTE_CURRENT_CHECK = { true,true,true,true,true,true,true,true };

    //틱차트 (주기설정)
    public String[] TICK_CURRENT_VALUE = {"1", "3", "5", "10", "15", "30", "45", "80"};
    /**
     * Tick default checks are all on as well, with the last cycle value being "80" rather than the
     * minute list's "60".
     */
    public boolean[] TICK_DEFAULT_CHECK = { true,true,true,true,true,true,true,true };
    public boolean[] TICK_CURRENT_CHECK = { true,true,true,true,true,true,true,true };

    /**
     * Must be assigned before either method runs; both methods call it without a null check.
     */
    public PreferenceStore m_SharedPreference;
    /**
     * The default objects are the source for resets and the current ones are the target. All must
     * be assigned before setDefaultchartConfig runs for the matching _configType.
     */
    public MTSChartConfig mDefaultChartConfig = null;
    public MTSChartConfig mCurrentChartConfig = null;
    public MTSChartLineConfig.MTSChartIndicatorColor mDefaultChartLineColorConfig = null;
    public MTSChartLineConfig.MTSChartIndicatorLineWidth mDefaultChartLineWidthConfig = null;
    public MTSChartLineConfig.MTSChartIndicatorColor mCurrentChartLineColorConfig = null;
    public MTSChartLineConfig.MTSChartIndicatorLineWidth mCurrentChartLineWidthConfig = null;
}
