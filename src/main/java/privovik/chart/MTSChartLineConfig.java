/*
 * Groups the drawing style for chart indicators: one set of line colours and one set of line
 * widths, each an object of public fields with its own SetDefault. The outer class owns one of
 * each. The getters hand out the live objects, so edits made through them change what this config
 * holds, and the setters store a caller's object by reference. Both style classes are inner and
 * non-static, so building one outside this class needs an enclosing instance, written as
 * config.new MTSChartIndicatorColor(0).
 */
package privovik.chart;

import android.graphics.Color;

public class MTSChartLineConfig
{
    /**
     * A one-element array; these methods only ever read or write slot 0.
     */
    public MTSChartIndicatorColor[] m_pColors;
    public MTSChartIndicatorLineWidth m_pLineWidth;

    public MTSChartLineConfig()
    {
        // Both style objects are built here, so the getters return null only if a setter was given
        // null.
        m_pColors = new MTSChartIndicatorColor[1];
        m_pColors[0] = new MTSChartIndicatorColor(0);
        m_pLineWidth = new MTSChartIndicatorLineWidth();
    }

    public MTSChartIndicatorColor GetColor()
    {
        return m_pColors[0];
    }

    public MTSChartIndicatorLineWidth GetLineWidth()
    {
        return m_pLineWidth;
    }

    /**
     * Stores the given reference without copying it, so later changes the caller makes to that
     * object show up here too.
     */
    public void SetColor(MTSChartIndicatorColor pColors)
    {
        m_pColors[0] = pColors;
    }

    /**
     * Resets the current colour object in place instead of replacing it, so any other holder of
     * the same object sees the reset as well.
     */
    public void SetColorToDefault()
    {
        m_pColors[0].SetDefault(0);
    }

    /**
     * Like SetColor, this keeps the caller's object itself; after a null here,
     * SetLineWidthToDefault throws NullPointerException.
     */
    public void SetLineWidth(MTSChartIndicatorLineWidth pLineWidth)
    {
        m_pLineWidth = pLineWidth;
    }

    public void SetLineWidthToDefault()
    {
        m_pLineWidth.SetDefault();
    }


    public class MTSChartIndicatorLineWidth
    {
        /**
         * The width shared by the Bollinger and envelope lines; it may be static inside this inner
         * class because it is a compile-time constant.
         */
        public static final float _CHART_OVERLAY_LINE_WIDTH			= 1.5f;

        public MTSChartIndicatorLineWidth()
        {
            // The arrays are allocated before SetDefault runs because it writes their elements; it
            // would throw NullPointerException on arrays that do not exist.
            s_fLineMA = new float[6];
            s_fLineEstrangementRatio = new float[3];
            SetDefault();
        }

        public void SetDefault()
        {
            // SetDefault overwrites every width, array elements included, but keeps the same
            // arrays, so references already taken to s_fLineMA or s_fLineEstrangementRatio still
            // point at the live values.
            s_fLineMA[0] = 1.0f;
            s_fLineMA[1] = 1.0f;
            s_fLineMA[2] = 1.0f;
            s_fLineMA[3] = 1.0f;
            s_fLineMA[4] = 1.0f;
            s_fLineMA[5] = 1.0f;

            s_fLineBollingerBandMiddle = _CHART_OVERLAY_LINE_WIDTH;
            s_fLineBollingerBandUpper = _CHART_OVERLAY_LINE_WIDTH;
            s_fLineBollingerBandLower = _CHART_OVERLAY_LINE_WIDTH;

            s_fLineEnvelopeMA = _CHART_OVERLAY_LINE_WIDTH;
            s_fLineEnvelopeUpper = _CHART_OVERLAY_LINE_WIDTH;
            s_fLineEnvelopeLower = _CHART_OVERLAY_LINE_WIDTH;

            // These integer literals are widened to float, so 1 and 2 are stored as 1.0f and 2.0f;
            // only the base line and the two leading spans get width 2.
            s_fLineIchmokuConversionLine = 1;
            s_fLineIchmokuBaseLine = 2;
            s_fLineIchmokuLaggingSpan = 1;
            s_fLineIchmokuLeadingSpan1 = 2;
            s_fLineIchmokuLeadingSpan2 = 2;

            s_fLine_MACD_MACD = 1;
            s_fLine_MACD_Signal = 1;
            s_fLineRSI = 1;
            s_fLineStochasticsSlowK = 1;
            s_fLineStochasticsSlowD = 1;
            s_fLineEstrangementRatio[0] = 1;
            s_fLineEstrangementRatio[1] = 1;
            s_fLineEstrangementRatio[2] = 1;

            s_fLinePivotPoint = 1;
            s_fLinePivotFirstSupport = 1;
            s_fLinePivotSecondSupport = 1;
            s_fLinePivotFirstResistance = 1;
            s_fLinePivotSecondResistance = 1;

            s_fLineBasis = 1;
            s_fLineOpenInterest = 1;
        }

        /**
         * Six entries, as many as the MA periods in MTSChartConfig.
         */
        public float[] s_fLineMA;
        public float s_fLineBollingerBandMiddle;
        public float s_fLineBollingerBandUpper;
        public float s_fLineBollingerBandLower;
        public float s_fLineEnvelopeMA;
        public float s_fLineEnvelopeUpper;
        public float s_fLineEnvelopeLower;
        public float s_fLineIchmokuConversionLine;
        public float s_fLineIchmokuBaseLine;
        public float s_fLineIchmokuLaggingSpan;
        public float s_fLineIchmokuLeadingSpan1;
        public float s_fLineIchmokuLeadingSpan2;
        public float s_fLine_MACD_MACD;
        public float s_fLine_MACD_Signal;
        public float s_fLineRSI;
        public float s_fLineStochasticsSlowK;
        public float s_fLineStochasticsSlowD;
        /**
         * Three entries, as many as the EstrangementRatio periods in MTSChartConfig.
         */
        public float[] s_fLineEstrangementRatio;
        public float s_fLinePivotPoint;
        public float s_fLinePivotFirstSupport;
        public float s_fLinePivotSecondSupport;
        public float s_fLinePivotFirstResistance;
        public float s_fLinePivotSecondResistance;
        public float s_fLineBasis;
        public float s_fLineOpenInterest;
    };

    public class MTSChartIndicatorColor
    {
        /**
         * As with the width class, the arrays must exist before SetDefault fills them.
         */
        public MTSChartIndicatorColor(int nColorIndex)
        {
            s_crLineMA = new int[6];
            s_crLineEstrangementRatio = new int[3];
            SetDefault(nColorIndex);
        }

        /**
         * Restores every colour to a fixed, fully opaque value and reuses the existing arrays
         * instead of replacing them.
         */
        public void SetDefault(int nColorIndex)
        {
            s_crLineMA[0] = Color.argb(255,255,127,0);
            s_crLineMA[1] = Color.argb(255,0,255,0);
            s_crLineMA[2] = Color.argb(255,0,255,255);
            s_crLineMA[3] = Color.argb(255,219,27,180);
            s_crLineMA[4] = Color.argb(255,12,155,58);
            s_crLineMA[5] = Color.argb(255,10,165,206);

            s_crLineBollingerBandMiddle = Color.argb(255,213,10,231);
            s_crLineBollingerBandUpper = Color.argb(255,233,0,0);
            s_crLineBollingerBandLower = Color.argb(255,12,170,189);

            // The envelope defaults reuse the Bollinger middle, upper and lower colours.
            s_crLineEnvelopeMA = Color.argb(255,213,10,231);
            s_crLineEnvelopeUpper = Color.argb(255,233,0,0);
            s_crLineEnvelopeLower = Color.argb(255,12,170,189);

            s_crLineIchmokuConversionLine = Color.argb(255,10,154,132);
            s_crLineIchmokuBaseLine = Color.argb(255,120,120,120);
            s_crLineIchmokuLaggingSpan = Color.argb(255,167,31,223);
            s_crLineIchmokuLeadingSpan1 = Color.argb(255,247,162,106);
            s_crLineIchmokuLeadingSpan2 = Color.argb(255,106,139,239);

            s_crPriceVolumeBar = Color.argb(255,246,234,214);
            s_crPriceVolumeText = Color.argb(255,134,104,53);
            s_crPriceVolumeFrame = Color.argb(255,128,128,128);

            s_crLine_MACD_MACD = Color.argb(255,255,102,0);
            s_crLine_MACD_Signal = Color.argb(255,141,26,130);
            s_crLine_MACD_OsUp = Color.argb(255,249,195,162);
            // This is the same value as ChartColorInfo.s_crIndicatorFill.
            s_crLine_MACD_OsDn = Color.argb(255,163,222,244);

            // RSI and slow K share the MACD line colour, and slow D shares the signal colour.
            s_crLineRSI = Color.argb(255,255,102,0);
            s_crLineStochasticsSlowK = Color.argb(255,255,102,0);
            s_crLineStochasticsSlowD = Color.argb(255,141,26,130);

            // These three defaults match the first three MA colours.
            s_crLineEstrangementRatio[0] = Color.argb(255,255,127,0);
            s_crLineEstrangementRatio[1] = Color.argb(255,0,255,0);
            s_crLineEstrangementRatio[2] = Color.argb(255,0,255,255);

            s_crLinePivotPoint = Color.argb(255,0,0,255);
            s_crLinePivotFirstSupport = Color.argb(255,0,142,47);
            s_crLinePivotSecondSupport = Color.argb(255,27,20,100);
            s_crLinePivotFirstResistance = Color.argb(255,255,0,216);
            s_crLinePivotSecondResistance = Color.argb(255,255,0,51);

            s_crLineBasis = Color.argb(255,0,128,0);
            s_crLineOpenInterest = Color.argb(255,153,51,255);
        }

        public int[] s_crLineMA;
        public int s_crLineBollingerBandMiddle;
        public int s_crLineBollingerBandUpper;
        public int s_crLineBollingerBandLower;
        public int s_crLineEnvelopeMA;
        public int s_crLineEnvelopeUpper;
        public int s_crLineEnvelopeLower;
        public int s_crLineIchmokuConversionLine;
        public int s_crLineIchmokuBaseLine;
        public int s_crLineIchmokuLaggingSpan;
        public int s_crLineIchmokuLeadingSpan1;
        public int s_crLineIchmokuLeadingSpan2;
        public int s_crPriceVolumeBar;
        public int s_crPriceVolumeText;
        public int s_crPriceVolumeFrame;
        public int s_crLine_MACD_MACD;
        public int s_crLine_MACD_Signal;
        public int s_crLine_MACD_OsUp;
        public int s_crLine_MACD_OsDn;
        public int s_crLineRSI;
        public int s_crLineStochasticsSlowK;
        public int s_crLineStochasticsSlowD;
        public int[] s_crLineEstrangementRatio;
        public int s_crLinePivotPoint;
        public int s_crLinePivotFirstSupport;
        public int s_crLinePivotSecondSupport;
        public int s_crLinePivotFirstResistance;
        public int s_crLinePivotSecondResistance;
        public int s_crLineBasis;
        public int s_crLineOpenInterest;
    }
}
