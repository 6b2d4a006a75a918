package kr.co.prilevio.kiwoomherosd.view.sise.chart;

import privovik.chart.MTSChartConfig;
import privovik.chart.MTSChartLineConfig;

import unnamed.PreferenceStore;

/**
 * Holds paired user and current chart settings, plus the last chart units written to the
 * preference store. Each write method updates the matching field first and then commits, so the
 * field and the stored value agree after a successful call.
 */
public class JonghapChartConfig{

	public int					INDICATOR_USER_OVERLAY_NUM				= 1;
	public int					INDICATOR_USER_OVERLAY_IDX1				= 0;
	/**
	 * -1 here appears to leave the second overlay slot unused, while INDICATOR_USER_OVERLAY_NUM
	 * starts at 1.
	 */
	public int					INDICATOR_USER_OVERLAY_IDX2				= -1;
	public int					INDICATOR_USER_INDICATOR = 1;

	public int					INDICATOR_USER_DATE						= 0;

	public int					INDICATOR_USER_INTERVAL_HOUR			= 0;
	public int					INDICATOR_USER_INTERVAL_MIN				= 0;
	public int					INDICATOR_USER_INTERVAL_TICK 			= 0;

	public int					INDICATOR_CURRENT_OVERLAY_NUM			= 1;
	public int					INDICATOR_CURRENT_OVERLAY_IDX1			= 0;
	public int					INDICATOR_CURRENT_OVERLAY_IDX2			= -1;
	public int					INDICATOR_CURRENT_INDICATOR = 1;

	public int					INDICATOR_CURRENT_DATE					= 0;

	public int					INDICATOR_CURRENT_INTERVAL_HOUR			= 0;
	public int					INDICATOR_CURRENT_INTERVAL_MIN			= 0;
	public int					INDICATOR_CURRENT_INTERVAL_TICK			= 0;

	public boolean				MA_USER_CHECK[]							= new boolean[] {true, true, true, true, true, true};
	public boolean				MA_CURRENT_CHECK[]						= new boolean[] {true, true, true, true, true, true};

	public String				HOUR_USER_VALUE[]						= new String[]{ "1","2","3","4","5","6","7","8"};
	public String				HOUR_CURRENT_VALUE[]					= new String[]{ "1","2","3","4","5","6","7","8"};
	public boolean				HOUR_USER_CHECK[]						= new boolean[]{true, true, true, true, true, true, true, true};
	public boolean				HOUR_CURRENT_CHECK[]					= new boolean[]{true, true, true, true, true, true, true, true};

	public String				MINUTE_USER_VALUE[]						= new String[]{ "1","3","5","10","15","30","45","60"};
	public String				MINUTE_CURRENT_VALUE[]					= new String[]{ "1","3","5","10","15","30","45","60"};
	public boolean				MINUTE_USER_CHECK[]						= new boolean[]{true, true, true, true, true, true, true, true};
	public boolean				MINUTE_CURRENT_CHECK[]					= new boolean[]{true, true, true, true, true, true, true, true};

	public String				TICK_USER_VALUE[]						= new String[]{ "1","3","5","10","15","30","45","80"};
	public String				TICK_CURRENT_VALUE[]					= new String[]{ "1","3","5","10","15","30","45","80"};
	public boolean				TICK_USER_CHECK[]						= new boolean[]{true, true, true, true, true, true, true, true};
	public boolean				TICK_CURRENT_CHECK[]					= new boolean[]{true, true, true, true, true, true, true, true};

    public int                  mDateGB;
    public int                  mHogaGB;
    public int                  mIntervalGB;
    public int                  mIndicator;
    public int                  mOverlayIndicator;
    public int                  mJCDate;
    public int                  mJCInterval;
	public PreferenceStore 		m_SharedPreference;

	/*
	- CHART ANALYSIS CONFIG
	*/
	public MTSChartConfig					mChangedChartConfig							= null;
	public MTSChartConfig					mCurrentChartConfig							= null;
	public MTSChartLineConfig.MTSChartIndicatorColor		mChangedChartLineColorConfig	= null;
	public MTSChartLineConfig.MTSChartIndicatorLineWidth	mChangedChartLineWidthConfig	= null;
	public MTSChartLineConfig.MTSChartIndicatorColor		mCurrentChartLineColorConfig	= null;
	public MTSChartLineConfig.MTSChartIndicatorLineWidth	mCurrentChartLineWidthConfig	= null;

	/**
	 * Copies every current setting into the user or changed copy, element by element, so the two
	 * arrays and config objects remain separate instances that can diverge again.
	 * m_SharedPreference and all six chart config objects must be set before calling, or this
	 * throws a NullPointerException.
	 */
	public void setSyncChartConfigValue() {
		// The bound 6 is fixed, so both moving average check arrays need at least 6 entries.
		for ( int i = 0 ; i < 6 ; i++ ) {
			MA_USER_CHECK[i] = MA_CURRENT_CHECK[i];
		}

		// The bound 8 is fixed and shared by hour, minute and tick, so each of those six arrays
		// needs at least 8 entries. The string values are copied as references.
		for ( int i = 0 ; i < 8 ; i++ ) {
			HOUR_USER_CHECK[i]		= HOUR_CURRENT_CHECK[i];
			HOUR_USER_VALUE[i]		= HOUR_CURRENT_VALUE[i];

			MINUTE_USER_CHECK[i]	= MINUTE_CURRENT_CHECK[i];
			MINUTE_USER_VALUE[i]	= MINUTE_CURRENT_VALUE[i];

			TICK_USER_CHECK[i]		= TICK_CURRENT_CHECK[i];
			TICK_USER_VALUE[i]		= TICK_CURRENT_VALUE[i];
		}

		// The stored interval selections are reset to 0 only when this flag is set. Otherwise they
		// keep their saved values.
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

		// Only these fields of the colour config are brought over. Any other field in the changed
		// config keeps its own value.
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

		// Uses the same field list as the colour copy above, so add a new line to both blocks
		// together.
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
	 * Copies only the indicator fields from current to user. Chart analysis values and arrays are
	 * left untouched; setSyncChartConfigValue handles those.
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
		mDateGB = _dategb;
		// The value is committed right away, so each call persists on its own without waiting for
		// a later write.
		m_SharedPreference.putInt("FXCHART_DATEGB", mDateGB);
		m_SharedPreference.commit();
	}

	/**
	 * 차트 호가 단위를 설정해준다.
	 * @param 차트 호가 단위
	 */
	public void writeChartHogaGBToFile(int _hogagb) {
		mHogaGB = _hogagb;
		m_SharedPreference.putInt("FXCHART_HOGAGB", mHogaGB);
		m_SharedPreference.commit();
	}
	
	/**
	 * Both values are saved under separate keys and committed together in one call.
	 */
	public void writeChartIndicatorToFile(int _overlayindicator,  int  _indicator) {
		mOverlayIndicator = _overlayindicator;
		mIndicator = _indicator;
		m_SharedPreference.putInt("FXCHART_OVERLAYINDICATOR", mOverlayIndicator);
		m_SharedPreference.putInt("FXCHART_INDICATOR", mIndicator);
		m_SharedPreference.commit();
	}
	
	/**
	 * The key is picked from the mDateGB field as it stands when this runs: 3 stores the interval
	 * under the minute key, 4 under the tick key, and any other value stores nothing, though the
	 * commit still runs and mIntervalGB is still updated. Set the date unit first, for example
	 * through writeChartDateGBToFile, if the interval must be saved.
	 */
	public void writeChartIntervalGBToFile(int _dategb, int _intervalgb) {
		mIntervalGB = _intervalgb;
		if (mDateGB==3)
			m_SharedPreference.putInt("FXCHART_INTERVALGB_MINUTE", mIntervalGB);
		else if (mDateGB==4)
			m_SharedPreference.putInt("FXCHART_INTERVALGB_TICK"	, mIntervalGB);
		m_SharedPreference.commit();
	}

	/**
	 * 호가 기준 설정을 설정해준다.
	 * @param 호가 기준( 매도호가(TRUE) / 매수호가(FALSE) )
	 */
	public void writeChartStandardHogaToFile(Boolean _ismaedo) {
		// The boxed Boolean is passed straight through. A null argument fails if putBoolean takes
		// a primitive.
		m_SharedPreference.putBoolean("FXCHART_STANDARD_HOGA", _ismaedo);
		m_SharedPreference.commit();
	}
	
	
	/**
	 * Saves the quote unit, date unit and interval in one commit, in place of separate
	 * writeChartHogaGBToFile and writeChartIntervalGBToFile calls.
	 */
	public void writeChartUnitToFile(int _hogagb, int _dategb, int _intervalgb) {
		mHogaGB = _hogagb;
		mDateGB = _dategb;
		mIntervalGB = _intervalgb;
		m_SharedPreference.putInt("FXCHART_HOGAGB", mHogaGB);
		m_SharedPreference.putInt("FXCHART_DATEGB", mDateGB);
		// mDateGB is assigned above, so the interval key follows the new date unit passed in. With
		// _dategb 3 the interval goes to the minute key, with 4 to the tick key, otherwise it is
		// held only in mIntervalGB.
		if (mDateGB==3)
			m_SharedPreference.putInt("FXCHART_INTERVALGB_MINUTE", mIntervalGB);
		else if (mDateGB==4)
			m_SharedPreference.putInt("FXCHART_INTERVALGB_TICK"	, mIntervalGB);		
		m_SharedPreference.commit();
	}
	
	public void writeJumunChartDate(int _date){
		mJCDate= _date;
		m_SharedPreference.putInt("HEROS2_JUMUNCHART_DATE", mJCDate);
		m_SharedPreference.commit();
	}
	/**
	 * Same scheme as writeChartUnitToFile, but under the separate HEROS2_JUMUNCHART keys with its
	 * own fields, so it never changes the FXCHART settings.
	 */
	public void writeJumunChartUnit(final int _date, final int _interval){
		mJCDate = _date;
		mJCInterval = _interval;
		m_SharedPreference.putInt("HEROS2_JUMUNCHART_DATE", mJCDate);
		// Unlike the FXCHART methods this tests 4 first, but both branches are exclusive, so the
		// order makes no difference. Any other date value saves only the date.
		if (mJCDate==4)
			m_SharedPreference.putInt("HEROS2_JUMUNCHART_INTERVAL_TICK"	, mJCInterval);
		else if (mJCDate==3)
			m_SharedPreference.putInt("HEROS2_JUMUNCHART_INTERVAL_MINUTE"	, mJCInterval);
		
		
		m_SharedPreference.commit();
	}
}
