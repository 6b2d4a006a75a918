/*
 * Holds one chart bar: prices, volume, date and time as packed ints, two float extras, and slots
 * for indicator and overlay values computed for that bar. The constructor sets every field to
 * zero, so a new bar reads as empty until a caller fills it.
 */
package privovik.chart;

public class ChartData
{
    public ChartData()
    {
        nOpeningPrice = 0;			// 시가
        nClosingPrice = 0;			// 종가(현재가)
        nHighestPrice = 0;			// 최고가
        nLowestPrice = 0;			// 최저가
        nTradingVolume = 0;			// 거래량
        nDate = 0;				// yyyymmdd
        nTime = 0;				// hhmmss
        fBasis = 0.0f;
        fOpenInterest = 0.0f;
        // Indicator values form one row of six floats and overlay values two rows of six, indexed
        // [row][0..5]; a row or column past these sizes throws.
        fIndicatorVal = new float[1][6];
        for( int i=0; i<1; ++i )
        {
            fIndicatorVal[i][0] = 0.0f;
            fIndicatorVal[i][1] = 0.0f;
            fIndicatorVal[i][2] = 0.0f;
            fIndicatorVal[i][3] = 0.0f;
            fIndicatorVal[i][4] = 0.0f;
            fIndicatorVal[i][5] = 0.0f;
        }
        fOverlayVal = new float[2][6];

        fOverlayVal[0][0] = 0.0f;
        fOverlayVal[0][1] = 0.0f;
        fOverlayVal[0][2] = 0.0f;
        fOverlayVal[0][3] = 0.0f;
        fOverlayVal[0][4] = 0.0f;
        fOverlayVal[0][5] = 0.0f;

        fOverlayVal[1][0] = 0.0f;
        fOverlayVal[1][1] = 0.0f;
        fOverlayVal[1][2] = 0.0f;
        fOverlayVal[1][3] = 0.0f;
        fOverlayVal[1][4] = 0.0f;
        fOverlayVal[1][5] = 0.0f;

        nIndicatorFlag = 0;
    }

    public int			nOpeningPrice;			// 시가
    public int			nClosingPrice;			// 종가(현재가)
    public int			nHighestPrice;			// 최고가
    public int			nLowestPrice;			// 최저가
    public int			nTradingVolume;			// 거래량
    public int			nDate;				// yyyymmdd
    /**
     * Packed as an int, the leading zero of the hour is lost, so 09:30:00 is stored as 93000.
     */
    public int			nTime;				// hhmmss
    public float		fBasis;
    public float		fOpenInterest;

    public float[][]	fIndicatorVal;
    public float[][]	fOverlayVal;
    public int			nIndicatorFlag;
};
