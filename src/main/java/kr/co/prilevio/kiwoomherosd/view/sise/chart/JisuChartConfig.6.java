package kr.co.prilevio.kiwoomherosd.view.sise.chart;

import privovik.chart.MTSChartConfig;
import privovik.chart.MTSChartLineConfig;

import unnamed.PreferenceStore;

public class JisuChartConfig {
    //user config
    public int INDICATOR_USER_OVERLAY_NUM = 1;
    public int INDICATOR_USER_OVERLAY_IDX1 = 0;
    /**
     * A value of -1 is the starting value of the second overlay index, and it matches the value
     * saved on first setup.
     */
    public int INDICATOR_USER_OVERLAY_IDX2 = -1;
    public int INDICATOR_USER_INDICATOR = 1;
    public int INDICATOR_USER_DATE = 0;
    public int INDICATOR_USER_INTERVAL_HOUR = 0;
    public int INDICATOR_USER_INTERVAL_MIN = 0;
    public int INDICATOR_USER_INTERVAL_TICK = 0;

    /**
     * The MA arrays have six entries, one per MA1 to MA6 period. The default leaves the sixth
     * moving average unchecked, while the current copy starts with all six checked.
     */
    public static final boolean MA_DEFAULT_CHECK[] = {true, true, true, true, true, false};
    public boolean              MA_CURRENT_CHECK[] = {true, true, true, true, true, true};

    public static final String HOUR_DEFAULT_VALUE[] ={"1","2", "3", "4", "5", "6", "7", "8"};
    public String HOUR_CURRENT_VALUE[]={"1","2", "3", "4", "5", "6", "7", "8"};
    /**
     * Unlike the other DEFAULT arrays, this one is a non-static instance field, so it can be
     * changed per instance and a reset copies whatever it holds at that time.
     */
    public boolean HOUR_DEFAULT_CHECK[]={true,true,false, true, false, false, false, true};            //커스터마이즈 설정 값에서 초기화 버튼 눌렀을 때
    public boolean HOUR_CURRENT_CHECK[]={true,true,true, true, true, true, true, true};

    public static final String MINUTE_DEFAULT_VALUE[]={"1","3", "5", "10", "15", "30", "45", "60"};
    public String MINUTE_CURRENT_VALUE[]={"1","3", "5", "10", "15", "30", "45", "60"};
    public boolean MINUTE_DEFAULT_CHECK[]={true, true, true, true, true, true, true, true};
    public boolean MINUTE_CURRENT_CHECK[]={true, true, true, true, true, true, true, true};

    public static final String TICK_DEFAULT_VALUE[] ={"1","3", "5", "10", "15", "30", "45", "80"};
    public String TICK_CURRENT_VALUE[]={"1","3", "5", "10", "15", "30", "45", "80"};
    public boolean TICK_DEFAULT_CHECK[]={true, true, true, true, true, true, true, true};
    public boolean TICK_CURRENT_CHECK[]={true, true, true, true, true, true, true, true};

    public MTSChartConfig mDefaultChartConfig = null;
    public MTSChartConfig mCurrentChartConfig = null;

    //차트 라인 색상/두께 설정값 저장객체
    public MTSChartLineConfig.MTSChartIndicatorColor mDefaultChartLineColorConfig = null; // 초기 디폴트 설정값 객체
    public MTSChartLineConfig.MTSChartIndicatorLineWidth mDefaultChartLineWidthConfig = null; // 초기 디폴트 설정값 객체
    public MTSChartLineConfig.MTSChartIndicatorColor mCurrentChartLineColorConfig = null; // 화면에 표시되는 설정값 객체
    public MTSChartLineConfig.MTSChartIndicatorLineWidth mCurrentChartLineWidthConfig = null; // 화면에 표시되는 설정값 객체

    /**
     * This must be assigned before any save or reset method is called, since every method uses it
     * without a null check.
     */
    public PreferenceStore m_SharedPreference;

    /**
     * 지수차트 보조지표 단주기 설정값 저장
     */
    public void saveIndicatorConfigValue() {
        //설정값 있는지 없은지 판단
        if(m_SharedPreference.getBoolean("KEY_JISUCHART_INDICATOR_CONFIG") == false){
            // 초기설정
            m_SharedPreference.putBoolean("KEY_JISUCHART_INDICATOR_CONFIG", true);
            // On first save the stored values are fixed literals equal to the field initializers,
            // and any INDICATOR_USER_* values set before this call are not written. Only a second
            // call stores the user values.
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
            m_SharedPreference.putInt("KEY_JISUCHART_INDICATOR_CONFIG_OVERLAY_IDX1",INDICATOR_USER_OVERLAY_IDX1 );
            m_SharedPreference.putInt("KEY_JISUCHART_INDICATOR_CONFIG_OVERLAY_IDX2", INDICATOR_USER_OVERLAY_IDX2);
            m_SharedPreference.putInt("KEY_JISUCHART_INDICATOR_CONFIG_INDICATOR", INDICATOR_USER_INDICATOR);
            m_SharedPreference.putInt("KEY_JISUCHART_INDICATOR_CONFIG_DATE", INDICATOR_USER_DATE);
            m_SharedPreference.putInt("KEY_JISUCHART_INDICATOR_CONFIG_INTERVAL_HOUR", INDICATOR_USER_INTERVAL_HOUR);
            m_SharedPreference.putInt("KEY_JISUCHART_INDICATOR_CONFIG_INTERVAL_MIN", INDICATOR_USER_INTERVAL_MIN);
            m_SharedPreference.putInt("KEY_JISUCHART_INDICATOR_CONFIG_INTERVAL_TICK", INDICATOR_USER_INTERVAL_TICK);
        }
        // A single commit covers both branches, so the flag and the interval values are stored
        // together.
        m_SharedPreference.commit();
    }
    /**
     * 설정 초기화
     *
     */
    public void setDefaultchartConfig(int configType, int defaultIndex) {

        // setDefaultchartConfig sets both flags and commits before any reset, so they are stored
        // even when configType matches no case.
        m_SharedPreference.putBoolean("KEY_JISUCHART_CONFIG", true);
        m_SharedPreference.putBoolean("KEY_CHART_CONFIG_USER_CHANGE",true);

        m_SharedPreference.commit();

        // Any configType other than 0, 1 or 2 changes nothing apart from the two flags already
        // committed.
        switch(configType){
            //이동평균 초기화
            case 0:
                // The loops below run to the length of each DEFAULT array, so every CURRENT array
                // must be at least as long as its DEFAULT counterpart. A shorter one throws
                // ArrayIndexOutOfBoundsException.
                for(int i = 0 ; i < MA_DEFAULT_CHECK.length ; i++){
                    // The reset copies element by element instead of reassigning the array, so any
                    // other holder of the MA_CURRENT_CHECK reference sees the reset values.
                    MA_CURRENT_CHECK[i]=MA_DEFAULT_CHECK[i];
                }

                // Case 0 needs mCurrentChartConfig and mDefaultChartConfig to be assigned
                // beforehand. Both start as null, so calling this first throws
                // NullPointerException.
                mCurrentChartConfig.MA1_Period = mDefaultChartConfig.MA1_Period;
                mCurrentChartConfig.MA2_Period = mDefaultChartConfig.MA2_Period;
                mCurrentChartConfig.MA3_Period = mDefaultChartConfig.MA3_Period;
                mCurrentChartConfig.MA4_Period = mDefaultChartConfig.MA4_Period;
                mCurrentChartConfig.MA5_Period = mDefaultChartConfig.MA5_Period;
                mCurrentChartConfig.MA6_Period = mDefaultChartConfig.MA6_Period;
                // The moving average reset also restores the hour, minute and tick interval lists,
                // both the checked state and the text values.
                for(int i = 0 ; i < HOUR_DEFAULT_CHECK.length ; i++){
                    HOUR_CURRENT_CHECK[i]=HOUR_DEFAULT_CHECK[i];
                    // The String elements are shared with the static default array, which is fine
                    // because strings are immutable.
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
                // Case 1 resets only the indicator parameters listed here, and the moving average
                // periods are left unchanged.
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
                // Case 2 needs all four line color and width objects to be assigned, and each
                // s_crLineMA and s_fLineMA array must have at least six entries, indexes 0 to 5.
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
        // The market type is stored right away under its own key, separate from the indicator
        // config keys.
        m_SharedPreference.putInt("JISUCHART_MARKET_TYPE", iMarketType);
        m_SharedPreference.commit();
    }

}
