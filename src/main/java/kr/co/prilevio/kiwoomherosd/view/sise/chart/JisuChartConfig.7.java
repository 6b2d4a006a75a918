package kr.co.prilevio.kiwoomherosd.view.sise.chart;

import privovik.chart.MTSChartConfig;
import privovik.chart.MTSChartLineConfig;

import unnamed.PreferenceStore;

/**
 * Holds the index chart's settings in two sets: USER and Changed hold what is being edited, and
 * CURRENT and Current hold the applied values. It also persists chosen units and indicators
 * through m_SharedPreference, which must be set before any method here that writes preferences.
 */
public class JisuChartConfig {
	public int mDateGB;
	public int mHogaGB;
	public int mIndicator;
	public int mIntervalGB;
	public int mOverlayIndicator;
	
	public int INDICATOR_USER_OVERLAY_NUM = 1;
	public int INDICATOR_USER_OVERLAY_IDX1 = 0;
	public int INDICATOR_USER_OVERLAY_IDX2 = -1;
	public int INDICATOR_USER_INDICATOR = 1;
	public int INDICATOR_USER_DATE = 0;
	public int INDICATOR_USER_INTERVAL_HOUR = 0;
	public int INDICATOR_USER_INTERVAL_MIN = 0;
	public int INDICATOR_USER_INTERVAL_TICK = 0;
	
	public int INDICATOR_CURRENT_OVERLAY_NUM = 1;
	public int INDICATOR_CURRENT_OVERLAY_IDX1 = 0;
	public int INDICATOR_CURRENT_OVERLAY_IDX2 = -1;
	public int INDICATOR_CURRENT_INDICATOR = 1;
	public int INDICATOR_CURRENT_DATE = 0;
	public int INDICATOR_CURRENT_INTERVAL_HOUR = 0;
	public int INDICATOR_CURRENT_INTERVAL_MIN = 0;
	public int INDICATOR_CURRENT_INTERVAL_TICK = 0;
	
	public boolean MA_USER_CHECK[] = { true, true, true, true, true, true };
	public boolean MA_CURRENT_CHECK[] = { true, true, true, true, true, true };
	
	public String HOUR_USER_VALUE[] = { "1", "2", "3", "4", "5", "6", "7", "8" };
	public String HOUR_CURRENT_VALUE[] = { "1", "2", "3", "4", "5", "6", "7", "8" };
	
	public boolean HOUR_USER_CHECK[] = { true, true, true, true, true, true, true, true };
	public boolean HOUR_CURRENT_CHECK[] = { true, true, true, true, true, true, true, true };
	
	public String MINUTE_USER_VALUE[] = { "1", "3", "5", "10", "15", "30", "45", "60" };
	public String MINUTE_CURRENT_VALUE[] = { "1", "3", "5", "10", "15", "30", "45", "60" };
	
	public boolean MINUTE_USER_CHECK[] = { true, true, true, true, true, true, true, true };
	public boolean MINUTE_CURRENT_CHECK[] = { true, true, true, true, true, true, true, true };
	
	public String TICK_USER_VALUE[] = { "1", "3", "5", "10", "15", "30", "45", "80"};
	public String TICK_CURRENT_VALUE[] = { "1", "3", "5", "10", "15", "30", "45", "80"};
	
	public boolean TICK_USER_CHECK[] = { true, true, true, true, true, true, true, true };
	public boolean TICK_CURRENT_CHECK[] = { true, true, true, true, true, true, true, true };
	
	public MTSChartConfig mChangedChartConfig = null;
	public MTSChartConfig mCurrentChartConfig = null;
	public MTSChartLineConfig.MTSChartIndicatorColor mChangedChartLineColorConfig = null;
	public MTSChartLineConfig.MTSChartIndicatorLineWidth mChangedChartLineWidthConfig = null;
	public MTSChartLineConfig.MTSChartIndicatorColor mCurrentChartLineColorConfig = null;
	public MTSChartLineConfig.MTSChartIndicatorLineWidth mCurrentChartLineWidthConfig = null;
	
	public PreferenceStore m_SharedPreference;
	
	/**
	 * Copies every CURRENT or Current value over its USER or Changed counterpart. Afterwards the
	 * user set matches the applied one, so pending edits are discarded. m_SharedPreference,
	 * mChangedChartConfig, mCurrentChartConfig and the four line configs must all be non-null, or
	 * this throws NullPointerException partway through.
	 */
	public void setSyncChartConfigValue()
	{
		// The bound 6 matches the length of both MA check arrays. Changing one without the other
		// throws ArrayIndexOutOfBoundsException.
		for( int i=0;i<6;i++ )
		{
			MA_USER_CHECK[i] = MA_CURRENT_CHECK[i];
		}
		
		// The bound 8 matches the length of all six hour, minute and tick arrays. Every one of
		// those arrays must keep at least 8 entries.
		for( int i=0;i<8;i++ )
		{
			HOUR_USER_CHECK[i] = HOUR_CURRENT_CHECK[i];
			// The String references are shared, not copied. Strings are immutable, so later edits
			// replace the element rather than alter the shared one.
			HOUR_USER_VALUE[i] = HOUR_CURRENT_VALUE[i];
			
			MINUTE_USER_CHECK[i] = MINUTE_CURRENT_CHECK[i];
			MINUTE_USER_VALUE[i] = MINUTE_CURRENT_VALUE[i];
			
			TICK_USER_CHECK[i] = TICK_CURRENT_CHECK[i];
			TICK_USER_VALUE[i] = TICK_CURRENT_VALUE[i];
		}
		
		// The stored hour, minute and tick interval indices are reset to 0 only when this flag is
		// set. Otherwise the persisted intervals are left as they were.
		if( m_SharedPreference.getBoolean("KEY_JISUCHART_INDICATOR_CONFIG") )
		{
			m_SharedPreference.putInt("KEY_JISUCHART_INDICATOR_CONFIG_INTERVAL_HOUR", 0);
			m_SharedPreference.putInt("KEY_JISUCHART_INDICATOR_CONFIG_INTERVAL_MIN", 0);
			m_SharedPreference.putInt("KEY_JISUCHART_INDICATOR_CONFIG_INTERVAL_TICK", 0);
			
			m_SharedPreference.commit();
		}
		
		// 차트 설정 값.
		mChangedChartConfig.MA1_Period = mCurrentChartConfig.MA1_Period;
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
	 * Copies the applied indicator selection into the user selection. The fields start at 1
	 * overlay, with IDX1 = 0 and IDX2 = -1; -1 appears to mean the second overlay slot is unused.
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
	 * Updates the in-memory date unit and persists it at once.
	 */
	public void writeChartDateGBToFile(int _dategb) {
		mDateGB = _dategb;
		m_SharedPreference.putInt("JISUCHART_DATEGB", _dategb);
		m_SharedPreference.commit();
	}
	
	/**
	 * Updates the in-memory hoga unit and persists it at once.
	 */
	public void writeChartHogaGBToFile(int _hogagb) {
		mHogaGB = _hogagb;
		m_SharedPreference.putInt("JISUCHART_HOGAGB", _hogagb);
		m_SharedPreference.commit();
	}
	
	/**
	 * The interval goes to the minute key when mDateGB is 3 and to the tick key when it is 4. For
	 * any other value only the date unit is stored. The branch reads the field mDateGB, which this
	 * method does not assign; _dategb is written to preferences only.
	 */
	public void writeChartIntervalGBToFile(int _dategb, int _intervalgb) {
		mIntervalGB = _intervalgb;
		m_SharedPreference.putInt("JISUCHART_DATEGB", _dategb);
		
		// For example, if mDateGB is 3 and _intervalgb is 2, JISUCHART_INTERVALGB_MINUTE becomes 2
		// and the tick key is left unchanged.
		if ( mDateGB == 3 ) {
			m_SharedPreference.putInt("JISUCHART_INTERVALGB_MINUTE", mIntervalGB);
		} else if( mDateGB == 4 ) {
			m_SharedPreference.putInt("JISUCHART_INTERVALGB_TICK", mIntervalGB);
		}
		// One commit covers both puts, so the date unit and the interval are persisted together.
		m_SharedPreference.commit();
	}
	
	/**
	 * Stores the overlay indicator and the lower indicator together, so a reload restores both.
	 */
	public void writeChartIndicatorToFile(int _overlayindicator, int indicator) {
		mOverlayIndicator = _overlayindicator;
		mIndicator = indicator;
		m_SharedPreference.putInt("JISUCHART_OVERLAYINDICATOR", _overlayindicator);
		m_SharedPreference.putInt("JISUCHART_INDICATOR", mIndicator);
		m_SharedPreference.commit();
	}
	
	/**
	 * The flag is autoboxed from a Boolean. A null argument would fail when it is unboxed.
	 */
	public void writeChartStandardHogaToFile(Boolean _ismaedo) {
		m_SharedPreference.putBoolean("JISUCHART_STANDARD_HOGA", _ismaedo);
		m_SharedPreference.commit();
	}
	
	/**
	 * All three fields are assigned before the branch, so the interval key chosen below follows
	 * the new _dategb.
	 */
	public void writeChartUnitToFile(int _hogagb, int _dategb, int _intervalgb) {
		mHogaGB = _hogagb;
		mDateGB = _dategb;
		mIntervalGB = _intervalgb;
		
		m_SharedPreference.putInt("JISUCHART_HOGAGB", _hogagb);
		m_SharedPreference.putInt("JISUCHART_DATEGB", mDateGB);
		
		// A date unit of 3 stores the interval under the minute key and 4 under the tick key.
		// Other units leave both interval keys untouched, so an earlier minute or tick choice
		// survives a switch to another unit.
		if ( mDateGB == 3 ) {
			m_SharedPreference.putInt("JISUCHART_INTERVALGB_MINUTE", mIntervalGB);
		} else if( mDateGB == 4 ) {
			m_SharedPreference.putInt("JISUCHART_INTERVALGB_TICK", mIntervalGB);
		}
		// A single commit persists the hoga unit, date unit and interval together.
		m_SharedPreference.commit();
	}
}
