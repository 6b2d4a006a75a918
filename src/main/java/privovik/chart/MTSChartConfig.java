/*
 * Holds the tunable parameters for moving averages and the other chart indicators as public
 * fields, which the constructor fills with default periods and rates. Callers read and overwrite
 * the fields directly; the class does no calculation of its own.
 */
package privovik.chart;

public class MTSChartConfig
{
    /**
     * Allowed values for MA_Type; the constructor picks the simple one.
     */
    public static final int CHART_CONFIG_MA_TYPE_SIMPLE			= 0;
    public static final int CHART_CONFIG_MA_TYPE_WEIGHTED		= 1;

    /**
     * Allowed values for TradingVolume_ColorType; the constructor picks the PREV choice.
     */
    public static final int CHART_CONFIG_TRADING_VOLUME_COLOR_TYPE_PREV = 0;
    public static final int CHART_CONFIG_TRADING_VOLUME_COLOR_TYPE_PRICE = 1;

    public MTSChartConfig()
    {
        MA1_Period					= 5;
        MA2_Period					= 10;
        MA3_Period					= 20;
        MA4_Period					= 60;
        MA5_Period					= 120;
        MA6_Period					= 240;
        MA_Type						= CHART_CONFIG_MA_TYPE_SIMPLE;
        BollingerBand_Period		= 20;
        // Rate and percent are float fields, so the 2 and 6 assigned here are stored as 2.0f and
        // 6.0f.
        BollingerBand_Rate			= 2;
        Envelope_Period				= 20;
        Envelope_Percent			= 6;
        Ichmoku_Short_Period		= 9;
        Ichmoku_Mid_Period			= 26;
        Ichmoku_Long_Period			= 52;
        // The default of 10 lies inside the 2 to 20 range that MTSChartVolumePriceInfo.SetCount
        // keeps; counts outside that range are changed there.
        PriceVolume_BlockCount		= 10;
        TradingVolume_ColorType		= CHART_CONFIG_TRADING_VOLUME_COLOR_TYPE_PREV;
        StochasticsSlow_F_Period	= 12;
        StochasticsSlow_K_Period	= 5;
        StochasticsSlow_D_Period	= 5;
        RSI_Period					= 14;
        MACD_Short_Period			= 12;
        MACD_Long_Period			= 26;
        MACD_Signal					= 9;
        EstrangementRatio1_Period	= 5;
        EstrangementRatio2_Period	= 10;
        EstrangementRatio3_Period	= 20;
        RCI1_Period					= 9;
        RCI2_Period					= 13;
        RCI3_Period					= 18;
        RCI4_Period					= 26;
        CMO_Period					= 9;
        CMO_Avg_Period				= 9;
    }

    public int MA1_Period;
    public int MA2_Period;
    public int MA3_Period;
    public int MA4_Period;
    public int MA5_Period;
    public int MA6_Period;
    public int MA_Type;
    public int BollingerBand_Period;
    public float BollingerBand_Rate;
    public int Envelope_Period;
    public float Envelope_Percent;
    public int Ichmoku_Short_Period;
    public int Ichmoku_Mid_Period;
    public int Ichmoku_Long_Period;
    public int PriceVolume_BlockCount;
    public int TradingVolume_ColorType;
    public int StochasticsSlow_F_Period;
    public int StochasticsSlow_K_Period;
    public int StochasticsSlow_D_Period;
    public int RSI_Period;
    public int MACD_Short_Period;
    public int MACD_Long_Period;
    public int MACD_Signal;
    public int EstrangementRatio1_Period;
    public int EstrangementRatio2_Period;
    public int EstrangementRatio3_Period;
    public int RCI1_Period;
    public int RCI2_Period;
    public int RCI3_Period;
    public int RCI4_Period;
    public int CMO_Period;
    public int CMO_Avg_Period;

    /**
     * Not assigned in the constructor, so it starts at the Java default of 0.
     */
    public int FX_Indicator_DataIndex;
}
