package kr.co.prilevio.kiwoomherosd.view.sise.chart;

import android.graphics.Color;

import java.lang.reflect.InvocationTargetException;
import privovik.chart.MTSChartLineConfig;

import unnamed.PreferenceStore;

public class JonghapChartConfig
{
	/**
	 * Returned by getChartLineConfig. It stays null unless assigned elsewhere, so the caller may
	 * get null back.
	 */
	public MTSChartLineConfig m_pLineConfig = null;
	/**
	 * Source of every colour and width read here. Both getters dereference it, so it must be set
	 * before either one is called.
	 */
	public PreferenceStore m_SharedPreference;

	// 넓이, 색상 관리 객체  ( 초기값 ) : 저장된 설정에서 꺼내 온다.
	public MTSChartLineConfig.MTSChartIndicatorColor mDefaultChartLineColorConfig = null;
	/**
	 * Filled only by getChartLineConfig. getChartLineColorConfig leaves it untouched.
	 */
	public MTSChartLineConfig.MTSChartIndicatorLineWidth mDefaultChartLineWidthConfig = null;

	// 넓이, 색상 관리 객체  ( 현재값 )
	public MTSChartLineConfig.MTSChartIndicatorColor mCurrentChartLineColorConfig = null;

	/**
	 * Rebuilds the default colour table from stored preferences on every call, so each call
	 * reflects the latest saved values. It needs m_SharedPreference and
	 * mDefaultChartLineColorConfig to be assigned first; both start null, and a call before then
	 * throws NullPointerException.
	 */
	public MTSChartLineConfig.MTSChartIndicatorColor getChartLineColorConfig()
	{
		// 저장된 값이 0이면 기본 색상을 쓴다.
		int nConfigInfo =  m_SharedPreference.getInt("KEY_FXCHART_CONFIG_MA1_LINECOLOR");
		// A stored 0 is treated as "not set", so a saved colour whose int value is 0 (fully
		// transparent black) can never take effect and is replaced by this opaque fallback. Each
		// fallback has alpha 255, so it is never 0 itself and the test gives the same result on
		// every call.
		nConfigInfo = nConfigInfo == 0 ? Color.argb(255, 255, 127, 0) : nConfigInfo;
		// The indexes 0 to 5 match the MA1 to MA6 keys, so s_crLineMA must have at least six slots
		// or this block throws ArrayIndexOutOfBoundsException.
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

		// This runs only after all default entries are filled, so it sees a complete set of
		// colours. Moving it above the reads would work from values left by the previous call or
		// from unset fields.
		setSyncChartConfigValue();
		// The values above go into the default colour object, but the current colour object is
		// returned. Whatever the caller gets depends on setSyncChartConfigValue, because this
		// method never writes mCurrentChartLineColorConfig.
		return mCurrentChartLineColorConfig;
	}


	/**
	 * Reads the same colours as getChartLineColorConfig, then the line widths, and returns
	 * m_pLineConfig, which starts null. mDefaultChartLineWidthConfig must also be assigned before
	 * this is called.
	 */
	public MTSChartLineConfig getChartLineConfig() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
	{
		// These colour keys and fallbacks repeat the ones in getChartLineColorConfig. A key or
		// default changed in only one place makes the two methods give different colours for the
		// same saved settings.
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
		// A stored width of 0 counts as unset and becomes 1. A zero width can therefore never be
		// saved, but negative or other non-zero values pass through unchanged.
		fConfigInfo = fConfigInfo == 0 ? 1 : fConfigInfo;
		// The indexes 0 to 5 match the MA1 to MA6 width keys, so s_fLineMA needs at least six
		// entries.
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
		// Bollinger band and envelope lines fall back to 1.5, while MA lines and most Ichimoku
		// lines fall back to 1.
		fConfigInfo = fConfigInfo == 0 ? 1.5f : fConfigInfo;
		mDefaultChartLineWidthConfig.s_fLineBollingerBandMiddle = fConfigInfo;

		// This key string is read exactly as written, so it must match the key used when the upper
		// band width is saved, or the stored value is never found and 1.5 is used.
		fConfigInfo =  m_SharedPreference.getFloat("KEY_FXCHART_CONFIG_BB_UPPER_LINEWIDTHR");
		fConfigInfo = fConfigInfo == 0 ? 1.5f : fConfigInfo;
		mDefaultChartLineWidthConfig.s_fLineBollingerBandUpper = fConfigInfo;

		fConfigInfo =  m_SharedPreference.getFloat("KEY_FXCHART_CONFIG_BB_LOWER_LINEWIDTH");
		fConfigInfo = fConfigInfo == 0 ? 1.5f : fConfigInfo;
		mDefaultChartLineWidthConfig.s_fLineBollingerBandLower = fConfigInfo;

		// 일목
		// 전환선/기준선/후행/선행1/선행2
		fConfigInfo =  m_SharedPreference.getFloat("KEY_FXCHART_CONFIG_ICHMOKU_ONVERSIONLINE_LINEWIDTH");
		fConfigInfo = fConfigInfo == 0 ? 1 : fConfigInfo;
		mDefaultChartLineWidthConfig.s_fLineIchmokuConversionLine = fConfigInfo;

		fConfigInfo =  m_SharedPreference.getFloat("KEY_FXCHART_CONFIG_ICHMOKU_BASELINE_LINEWIDTH");
		// The Ichimoku base line and both leading spans fall back to width 2. The conversion line
		// and lagging span fall back to 1.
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
		fConfigInfo = fConfigInfo == 0 ? 1.5f : fConfigInfo;
		mDefaultChartLineWidthConfig.s_fLineEnvelopeMA = fConfigInfo;

		fConfigInfo =  m_SharedPreference.getFloat("KEY_FXCHART_CONFIG_ENV_UPPER_LINEWIDTH");
		fConfigInfo = fConfigInfo == 0 ? 1.5f : fConfigInfo;
		mDefaultChartLineWidthConfig.s_fLineEnvelopeUpper = fConfigInfo;

		fConfigInfo =  m_SharedPreference.getFloat("KEY_FXCHART_CONFIG_ENV_LOWER_LINEWIDTH");
		fConfigInfo = fConfigInfo == 0 ? 1.5f : fConfigInfo;
		mDefaultChartLineWidthConfig.s_fLineEnvelopeLower = fConfigInfo;

		// Called only after both the colour and width defaults are complete, so it never sees a
		// mix of new colours and old widths.
		setSyncChartConfigValue();
		return m_pLineConfig;
	}


}
