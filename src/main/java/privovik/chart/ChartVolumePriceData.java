/*
 * One price bucket: its volume, price bounds and fraction of total volume.
 */
package privovik.chart;

public class ChartVolumePriceData
{
    public long  lVolume;
    public float  fPriceMin, fPriceMax;
    public float  fPercent;
};
