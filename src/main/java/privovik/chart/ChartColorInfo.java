/*
 * Supplies one lazily built, shared set of ARGB colour ints for chart drawing. GetColorInfo
 * creates the array and its entry on first use and returns that same object afterwards, so every
 * caller reads, and any writer changes, one set of public fields.
 */
package privovik.chart;

import android.graphics.Color;

public class ChartColorInfo
{
    public static ChartColorInfo[] s_pInstance = null;

    /**
     * The shared array has one slot, so 0 is the only index this can serve; any other index throws
     * ArrayIndexOutOfBoundsException.
     */
    public static ChartColorInfo GetColorInfo(int nColorIndex)
    {
        if (s_pInstance == null)
        {
            s_pInstance = new ChartColorInfo[1];
        }

        if (s_pInstance[nColorIndex] == null)
        {
            s_pInstance[nColorIndex] = new ChartColorInfo(nColorIndex);
        }

        return s_pInstance[nColorIndex];
    }

    public int s_crRed;
    public int s_crBlue;
    public int s_crBlack;
    public int s_crBG;
    public int s_crGrey;
    public int s_crText;
    public int s_crLineChart;
    public int s_crHorzLine;
    public int s_crIndicatorFill;
    public int s_crDayDivVertLine;
    public int s_crToolTipBg;
    public int s_crToolTipTop;
    public int s_crSepBar;
    public int s_crTrans;

    private ChartColorInfo(int nColorIndex)
    {
        SetColor(nColorIndex);
    }

    private void SetColor(int nColorIndex)
    {
        // Color.argb packs alpha, red, green and blue into one int: alpha 255 is opaque, the
        // tooltip pair uses 192 so the chart partly shows through, and s_crTrans uses 0 so it
        // draws nothing.
        s_crRed = Color.argb(255, 255, 0, 0);
        s_crBlue = Color.argb(255, 0, 0, 255);
        s_crBlack = Color.argb(255, 0, 0, 0);
        s_crBG = Color.argb(255, 255, 255, 255);
        s_crGrey = Color.argb(255, 127, 127, 127);
        s_crText = Color.argb(255, 0, 0, 0);
        s_crLineChart = Color.argb(255, 0, 0, 0);
        s_crHorzLine = Color.argb(255, 190, 190, 190);
        s_crIndicatorFill = Color.argb(255, 163, 222, 244);
        s_crDayDivVertLine = Color.argb(255, 217, 71, 71);
        s_crToolTipBg = Color.argb(192, 244, 245, 250);
        s_crToolTipTop = Color.argb(192, 228, 231, 244);
        s_crSepBar = Color.argb(255, 85, 96, 152);
        s_crTrans = Color.argb(0, 0, 0, 0);
    }
}
