package kr.co.prilevio.kiwoomherosd.view.sise.chart;

import android.graphics.Color;

import java.lang.reflect.InvocationTargetException;
import privovik.chart.MTSChartLineConfig;

import unnamed.PreferenceStore;

/**
 * Holds the line colours and widths for the index chart and fills them from saved preferences,
 * with a fixed default for each indicator line.
 */
public class JisuChartConfig {
    /**
     * Returned as is by getChartLineConfig, so it must be assigned before that call or the caller
     * gets null.
     */
    public MTSChartLineConfig m_pLineConfig = null;
    /**
     * Every getter writes into this object without a null check, so it must be assigned before any
     * getter runs.
     */
    public MTSChartLineConfig.MTSChartIndicatorColor mDefaultChartLineColorConfig = null;
    /**
     * Written by getChartLineConfig and getChartLineWidthConfig without a null check, so it must
     * be assigned before either runs.
     */
    public MTSChartLineConfig.MTSChartIndicatorLineWidth mDefaultChartLineWidthConfig = null;
    /**
     * Returned by getChartLineColorConfig after the sync call; it may still be null if it was
     * never assigned.
     */
    public MTSChartLineConfig.MTSChartIndicatorColor mCurrentChartLineColorConfig = null;
    public MTSChartLineConfig.MTSChartIndicatorLineWidth mCurrentChartLineWidthConfig = null;

    /**
     * Must be set before any getter, since every getter reads from it first.
     */
    public PreferenceStore m_SharedPreference;


    /** Jisu chart line Color Config **/
    public MTSChartLineConfig.MTSChartIndicatorColor getChartLineColorConfig() {

        // A value of 0 means "no colour saved", so a colour whose ARGB value is exactly 0 (fully
        // transparent black) can never be kept and always falls back to the default.
        int nColor = 0x0;
        nColor = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_MA1_LINECOLOR");
        // Fully opaque default; for example argb(255, 255, 127, 0) packs to 0xFFFF7F00, which is
        // never 0, so a default is never taken for "unset" on a later read.
        if (nColor == 0x0)
            nColor = Color.argb(255, 255, 127, 0);
        // Index 0 to 5 map to MA1 to MA6, so s_crLineMA must hold at least six entries or this
        // block throws.
        mDefaultChartLineColorConfig.s_crLineMA[0] = nColor;

        nColor = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_MA2_LINECOLOR");
        if (nColor == 0x0) nColor = Color.argb(255, 0, 255, 0);
        mDefaultChartLineColorConfig.s_crLineMA[1] = nColor;

        nColor = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_MA3_LINECOLOR");
        if (nColor == 0x0) nColor = Color.argb(255, 0, 255, 255);
        mDefaultChartLineColorConfig.s_crLineMA[2] = nColor;

        nColor = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_MA4_LINECOLOR");
        if (nColor == 0x0) nColor = Color.argb(255, 219, 27, 180);
        mDefaultChartLineColorConfig.s_crLineMA[3] = nColor;

        nColor = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_MA5_LINECOLOR");
        if (nColor == 0x0) nColor = Color.argb(255, 12, 155, 58);
        mDefaultChartLineColorConfig.s_crLineMA[4] = nColor;

        nColor = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_MA6_LINECOLOR");
        if (nColor == 0x0) nColor = Color.argb(255, 10, 165, 206);
        mDefaultChartLineColorConfig.s_crLineMA[5] = nColor;

        nColor = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_BB_MIDDLE_LINECOLOR");
        if (nColor == 0x0) nColor = Color.argb(255, 213, 10, 231);
        mDefaultChartLineColorConfig.s_crLineBollingerBandMiddle = nColor;

        nColor = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_BB_UPPER_LINECOLOR");
        if (nColor == 0x0) nColor = Color.argb(255, 233, 0, 0);
        mDefaultChartLineColorConfig.s_crLineBollingerBandUpper = nColor;

        nColor = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_BB_LOWER_LINECOLOR");
        if (nColor == 0x0) nColor = Color.argb(255, 12, 170, 189);
        mDefaultChartLineColorConfig.s_crLineBollingerBandLower = nColor;

        nColor = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_ICHMOKU_ONVERSIONLINE_LINECOLOR");
        if (nColor == 0x0) nColor = Color.argb(255, 10, 154, 132);
        mDefaultChartLineColorConfig.s_crLineIchmokuConversionLine = nColor;

        nColor = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_ICHMOKU_BASELINE_LINECOLOR");
        if (nColor == 0x0) nColor = Color.argb(255, 120, 120, 120);
        mDefaultChartLineColorConfig.s_crLineIchmokuBaseLine = nColor;

        nColor = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_ICHMOKU_LAGGINGSPAN_LINECOLOR");
        if (nColor == 0x0) nColor = Color.argb(255, 167, 31, 223);
        mDefaultChartLineColorConfig.s_crLineIchmokuLaggingSpan = nColor;

        nColor = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_ICHMOKU_LEADINGSPAN1_LINECOLOR");
        if (nColor == 0x0) nColor = Color.argb(255, 247, 162, 106);
        mDefaultChartLineColorConfig.s_crLineIchmokuLeadingSpan1 = nColor;

        nColor = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_ICHMOKU_LEADINGSPAN2_LINECOLOR");
        if (nColor == 0x0) nColor = Color.argb(255, 106, 139, 239);
        mDefaultChartLineColorConfig.s_crLineIchmokuLeadingSpan2 = nColor;

        nColor = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_ENV_MA_LINECOLOR");
        if (nColor == 0x0) nColor = Color.argb(255, 213, 10, 231);
        mDefaultChartLineColorConfig.s_crLineEnvelopeMA = nColor;

        nColor = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_ENV_UPPER_LINECOLOR");
        if (nColor == 0x0) nColor = Color.argb(255, 233, 0, 0);
        mDefaultChartLineColorConfig.s_crLineEnvelopeUpper = nColor;

        nColor = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_ENV_LOWER_LINECOLOR");
        if (nColor == 0x0) nColor = Color.argb(255, 12, 170, 189);
        mDefaultChartLineColorConfig.s_crLineEnvelopeLower = nColor;

        // Runs only after every default colour slot is filled, so whatever it reads from the
        // default object already has the saved or fallback values.
        setSyncChartConfigValue();
        // Returns the current object, not the default object just filled; callers see these
        // colours only through the sync step.
        return mCurrentChartLineColorConfig;
    }


    /** Jisu chart line Config **/
    public MTSChartLineConfig getChartLineConfig()
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
	/* chart color config */
        int nColor = 0x0;
        // Same keys and defaults as getChartLineColorConfig; change both together or the two paths
        // give different colours for the same line.
        nColor = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_MA1_LINECOLOR");
        if (nColor == 0x0) nColor = Color.argb(255, 255, 127, 0);
        mDefaultChartLineColorConfig.s_crLineMA[0] = nColor;

        nColor = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_MA2_LINECOLOR");
        if (nColor == 0x0) nColor = Color.argb(255, 0, 255, 0);
        mDefaultChartLineColorConfig.s_crLineMA[1] = nColor;

        nColor = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_MA3_LINECOLOR");
        if (nColor == 0x0) nColor = Color.argb(255, 0, 255, 255);
        mDefaultChartLineColorConfig.s_crLineMA[2] = nColor;

        nColor = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_MA4_LINECOLOR");
        if (nColor == 0x0) nColor = Color.argb(255, 219, 27, 180);
        mDefaultChartLineColorConfig.s_crLineMA[3] = nColor;

        nColor = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_MA5_LINECOLOR");
        if (nColor == 0x0) nColor = Color.argb(255, 12, 155, 58);
        mDefaultChartLineColorConfig.s_crLineMA[4] = nColor;

        nColor = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_MA6_LINECOLOR");
        if (nColor == 0x0) nColor = Color.argb(255, 10, 165, 206);
        mDefaultChartLineColorConfig.s_crLineMA[5] = nColor;

        nColor = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_BB_MIDDLE_LINECOLOR");
        if (nColor == 0x0) nColor = Color.argb(255, 213, 10, 231);
        mDefaultChartLineColorConfig.s_crLineBollingerBandMiddle = nColor;

        nColor = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_BB_UPPER_LINECOLOR");
        if (nColor == 0x0) nColor = Color.argb(255, 233, 0, 0);
        mDefaultChartLineColorConfig.s_crLineBollingerBandUpper = nColor;

        nColor = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_BB_LOWER_LINECOLOR");
        if (nColor == 0x0) nColor = Color.argb(255, 12, 170, 189);
        mDefaultChartLineColorConfig.s_crLineBollingerBandLower = nColor;

        nColor = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_ICHMOKU_ONVERSIONLINE_LINECOLOR");
        if (nColor == 0x0) nColor = Color.argb(255, 10, 154, 132);
        mDefaultChartLineColorConfig.s_crLineIchmokuConversionLine = nColor;

        nColor = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_ICHMOKU_BASELINE_LINECOLOR");
        if (nColor == 0x0) nColor = Color.argb(255, 120, 120, 120);
        mDefaultChartLineColorConfig.s_crLineIchmokuBaseLine = nColor;

        nColor = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_ICHMOKU_LAGGINGSPAN_LINECOLOR");
        if (nColor == 0x0) nColor = Color.argb(255, 167, 31, 223);
        mDefaultChartLineColorConfig.s_crLineIchmokuLaggingSpan = nColor;

        nColor = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_ICHMOKU_LEADINGSPAN1_LINECOLOR");
        if (nColor == 0x0) nColor = Color.argb(255, 247, 162, 106);
        mDefaultChartLineColorConfig.s_crLineIchmokuLeadingSpan1 = nColor;

        nColor = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_ICHMOKU_LEADINGSPAN2_LINECOLOR");
        if (nColor == 0x0) nColor = Color.argb(255, 106, 139, 239);
        mDefaultChartLineColorConfig.s_crLineIchmokuLeadingSpan2 = nColor;

        nColor = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_ENV_MA_LINECOLOR");
        if (nColor == 0x0) nColor = Color.argb(255, 213, 10, 231);
        mDefaultChartLineColorConfig.s_crLineEnvelopeMA = nColor;

        nColor = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_ENV_UPPER_LINECOLOR");
        if (nColor == 0x0) nColor = Color.argb(255, 233, 0, 0);
        mDefaultChartLineColorConfig.s_crLineEnvelopeUpper = nColor;

        nColor = m_SharedPreference.getInt("KEY_JISUCHART_CONFIG_ENV_LOWER_LINECOLOR");
        if (nColor == 0x0) nColor = Color.argb(255, 12, 170, 189);
        mDefaultChartLineColorConfig.s_crLineEnvelopeLower = nColor;

	/* chart lineWidth Config */
        float fLineWidth = 0x0;
        // A width of 0 is read as "unset" and replaced, so a zero width can never be saved; any
        // other value, negative included, is passed through.
        fLineWidth = m_SharedPreference.getFloat("KEY_JISUCHART_CONFIG_MA1_LINEWIDTH");
        // Moving average lines default to 1.0; Bollinger and envelope lines to 1.5; the Ichimoku
        // base line and leading spans to 2.0.
        if (fLineWidth == 0x0) fLineWidth = 1.0f;
        // s_fLineMA must hold at least six entries, one for each of MA1 to MA6.
        mDefaultChartLineWidthConfig.s_fLineMA[0] = fLineWidth;

        fLineWidth = m_SharedPreference.getFloat("KEY_JISUCHART_CONFIG_MA2_LINEWIDTH");
        if (fLineWidth == 0x0) fLineWidth = 1.0f;
        mDefaultChartLineWidthConfig.s_fLineMA[1] = fLineWidth;

        fLineWidth = m_SharedPreference.getFloat("KEY_JISUCHART_CONFIG_MA3_LINEWIDTH");
        if (fLineWidth == 0x0) fLineWidth = 1.0f;
        mDefaultChartLineWidthConfig.s_fLineMA[2] = fLineWidth;

        fLineWidth = m_SharedPreference.getFloat("KEY_JISUCHART_CONFIG_MA4_LINEWIDTH");
        if (fLineWidth == 0x0) fLineWidth = 1.0f;
        mDefaultChartLineWidthConfig.s_fLineMA[3] = fLineWidth;

        fLineWidth = m_SharedPreference.getFloat("KEY_JISUCHART_CONFIG_MA5_LINEWIDTH");
        if (fLineWidth == 0x0) fLineWidth = 1.0f;
        mDefaultChartLineWidthConfig.s_fLineMA[4] = fLineWidth;

        fLineWidth = m_SharedPreference.getFloat("KEY_JISUCHART_CONFIG_MA6_LINEWIDTH");
        if (fLineWidth == 0x0) fLineWidth = 1.0f;
        mDefaultChartLineWidthConfig.s_fLineMA[5] = fLineWidth;

        fLineWidth = m_SharedPreference.getFloat("KEY_JISUCHART_CONFIG_BB_MIDDLE_LINEWIDTH");
        if (fLineWidth == 0x0) fLineWidth = 1.5f;
        mDefaultChartLineWidthConfig.s_fLineBollingerBandMiddle = fLineWidth;

        // The key must match, character for character, the key used when this width is saved, or
        // the saved value is never found and 1.5 is always used.
        fLineWidth = m_SharedPreference.getFloat("KEY_JISUCHART_CONFIG_BB_UPPER_LINEWIDTHR");
        if (fLineWidth == 0x0) fLineWidth = 1.5f;
        mDefaultChartLineWidthConfig.s_fLineBollingerBandUpper = fLineWidth;

        fLineWidth = m_SharedPreference.getFloat("KEY_JISUCHART_CONFIG_BB_LOWER_LINEWIDTH");
        if (fLineWidth == 0x0) fLineWidth = 1.5f;
        mDefaultChartLineWidthConfig.s_fLineBollingerBandLower = fLineWidth;

        fLineWidth = m_SharedPreference.getFloat("KEY_JISUCHART_CONFIG_ICHMOKU_ONVERSIONLINE_LINEWIDTH");
        if (fLineWidth == 0x0) fLineWidth = 1.0f;
        mDefaultChartLineWidthConfig.s_fLineIchmokuConversionLine = fLineWidth;

        fLineWidth = m_SharedPreference.getFloat("KEY_JISUCHART_CONFIG_ICHMOKU_BASELINE_LINEWIDTH");
        if (fLineWidth == 0x0) fLineWidth = 2.0f;
        mDefaultChartLineWidthConfig.s_fLineIchmokuBaseLine = fLineWidth;

        fLineWidth = m_SharedPreference.getFloat("KEY_JISUCHART_CONFIG_ICHMOKU_LAGGINGSPAN_LINEWIDTH");
        if (fLineWidth == 0x0) fLineWidth = 1.0f;
        mDefaultChartLineWidthConfig.s_fLineIchmokuLaggingSpan = fLineWidth;

        fLineWidth = m_SharedPreference.getFloat("KEY_JISUCHART_CONFIG_ICHMOKU_LEADINGSPAN1_LINEWIDTH");
        if (fLineWidth == 0x0) fLineWidth = 2.0f;
        mDefaultChartLineWidthConfig.s_fLineIchmokuLeadingSpan1 = fLineWidth;

        fLineWidth = m_SharedPreference.getFloat("KEY_JISUCHART_CONFIG_ICHMOKU_LEADINGSPAN2_LINEWIDTH");
        if (fLineWidth == 0x0) fLineWidth = 2.0f;
        mDefaultChartLineWidthConfig.s_fLineIchmokuLeadingSpan2 = fLineWidth;

        fLineWidth = m_SharedPreference.getFloat("KEY_JISUCHART_CONFIG_ENV_MA_LINEWIDTH");
        if (fLineWidth == 0x0) fLineWidth = 1.5f;
        mDefaultChartLineWidthConfig.s_fLineEnvelopeMA = fLineWidth;

        fLineWidth = m_SharedPreference.getFloat("KEY_JISUCHART_CONFIG_ENV_UPPER_LINEWIDTH");
        if (fLineWidth == 0x0) fLineWidth = 1.5f;
        mDefaultChartLineWidthConfig.s_fLineEnvelopeUpper = fLineWidth;

        fLineWidth = m_SharedPreference.getFloat("KEY_JISUCHART_CONFIG_ENV_LOWER_LINEWIDTH");
        if (fLineWidth == 0x0) fLineWidth = 1.5f;
        mDefaultChartLineWidthConfig.s_fLineEnvelopeLower = fLineWidth;

        // Called once, after both colours and widths are filled, so one sync covers both.
        setSyncChartConfigValue();

        // Returns the shared line config object, not a copy, so changes made by the caller reach
        // every later user of this field.
        return m_pLineConfig;
    }


    /** Jisu chart line Width Config **/
    public MTSChartLineConfig.MTSChartIndicatorLineWidth getChartLineWidthConfig()
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {

        // Same keys and defaults as the width block in getChartLineConfig; keep them in step.
        float fLineWidth = 0x0;
        fLineWidth = m_SharedPreference.getFloat("KEY_JISUCHART_CONFIG_MA1_LINEWIDTH");
        if (fLineWidth == 0x0) fLineWidth = 1.0f;
        mDefaultChartLineWidthConfig.s_fLineMA[0] = fLineWidth;

        fLineWidth = m_SharedPreference.getFloat("KEY_JISUCHART_CONFIG_MA2_LINEWIDTH");
        if (fLineWidth == 0x0) fLineWidth = 1.0f;
        mDefaultChartLineWidthConfig.s_fLineMA[1] = fLineWidth;

        fLineWidth = m_SharedPreference.getFloat("KEY_JISUCHART_CONFIG_MA3_LINEWIDTH");
        if (fLineWidth == 0x0) fLineWidth = 1.0f;
        mDefaultChartLineWidthConfig.s_fLineMA[2] = fLineWidth;

        fLineWidth = m_SharedPreference.getFloat("KEY_JISUCHART_CONFIG_MA4_LINEWIDTH");
        if (fLineWidth == 0x0) fLineWidth = 1.0f;
        mDefaultChartLineWidthConfig.s_fLineMA[3] = fLineWidth;

        fLineWidth = m_SharedPreference.getFloat("KEY_JISUCHART_CONFIG_MA5_LINEWIDTH");
        if (fLineWidth == 0x0) fLineWidth = 1.0f;
        mDefaultChartLineWidthConfig.s_fLineMA[4] = fLineWidth;

        fLineWidth = m_SharedPreference.getFloat("KEY_JISUCHART_CONFIG_MA6_LINEWIDTH");
        if (fLineWidth == 0x0) fLineWidth = 1.0f;
        mDefaultChartLineWidthConfig.s_fLineMA[5] = fLineWidth;

        fLineWidth = m_SharedPreference.getFloat("KEY_JISUCHART_CONFIG_BB_MIDDLE_LINEWIDTH");
        if (fLineWidth == 0x0) fLineWidth = 1.5f;
        mDefaultChartLineWidthConfig.s_fLineBollingerBandMiddle = fLineWidth;

        fLineWidth = m_SharedPreference.getFloat("KEY_JISUCHART_CONFIG_BB_UPPER_LINEWIDTHR");
        if (fLineWidth == 0x0) fLineWidth = 1.5f;
        mDefaultChartLineWidthConfig.s_fLineBollingerBandUpper = fLineWidth;

        fLineWidth = m_SharedPreference.getFloat("KEY_JISUCHART_CONFIG_BB_LOWER_LINEWIDTH");
        if (fLineWidth == 0x0) fLineWidth = 1.5f;
        mDefaultChartLineWidthConfig.s_fLineBollingerBandLower = fLineWidth;

        fLineWidth = m_SharedPreference.getFloat("KEY_JISUCHART_CONFIG_ICHMOKU_ONVERSIONLINE_LINEWIDTH");
        if (fLineWidth == 0x0) fLineWidth = 1.0f;
        mDefaultChartLineWidthConfig.s_fLineIchmokuConversionLine = fLineWidth;

        fLineWidth = m_SharedPreference.getFloat("KEY_JISUCHART_CONFIG_ICHMOKU_BASELINE_LINEWIDTH");
        if (fLineWidth == 0x0) fLineWidth = 2.0f;
        mDefaultChartLineWidthConfig.s_fLineIchmokuBaseLine = fLineWidth;

        fLineWidth = m_SharedPreference.getFloat("KEY_JISUCHART_CONFIG_ICHMOKU_LAGGINGSPAN_LINEWIDTH");
        if (fLineWidth == 0x0) fLineWidth = 1.0f;
        mDefaultChartLineWidthConfig.s_fLineIchmokuLaggingSpan = fLineWidth;

        fLineWidth = m_SharedPreference.getFloat("KEY_JISUCHART_CONFIG_ICHMOKU_LEADINGSPAN1_LINEWIDTH");
        if (fLineWidth == 0x0) fLineWidth = 2.0f;
        mDefaultChartLineWidthConfig.s_fLineIchmokuLeadingSpan1 = fLineWidth;

        fLineWidth = m_SharedPreference.getFloat("KEY_JISUCHART_CONFIG_ICHMOKU_LEADINGSPAN2_LINEWIDTH");
        if (fLineWidth == 0x0) fLineWidth = 2.0f;
        mDefaultChartLineWidthConfig.s_fLineIchmokuLeadingSpan2 = fLineWidth;

        fLineWidth = m_SharedPreference.getFloat("KEY_JISUCHART_CONFIG_ENV_MA_LINEWIDTH");
        if (fLineWidth == 0x0) fLineWidth = 1.5f;
        mDefaultChartLineWidthConfig.s_fLineEnvelopeMA = fLineWidth;

        fLineWidth = m_SharedPreference.getFloat("KEY_JISUCHART_CONFIG_ENV_UPPER_LINEWIDTH");
        if (fLineWidth == 0x0) fLineWidth = 1.5f;
        mDefaultChartLineWidthConfig.s_fLineEnvelopeUpper = fLineWidth;

        fLineWidth = m_SharedPreference.getFloat("KEY_JISUCHART_CONFIG_ENV_LOWER_LINEWIDTH");
        if (fLineWidth == 0x0) fLineWidth = 1.5f;
        mDefaultChartLineWidthConfig.s_fLineEnvelopeLower = fLineWidth;

        // Runs only after all width slots are filled, as in the other getters.
        setSyncChartConfigValue();

        // Returns the current width object, which may be null if it was never assigned; the
        // default object is not returned.
        return mCurrentChartLineWidthConfig;
    }


}
