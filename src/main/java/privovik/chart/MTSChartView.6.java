package privovik.chart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import raltavio.datamanager.MTSService;
import raltavio.ttsnet.TTSNetDataController;

@SuppressWarnings("deprecation")
public class MTSChartView extends HorizontalScrollView implements MTSScrollView
{
	public static final int s_nZoomLevel[] = { 3, 4, 5, 7, 8, 10, 12, 16, 20, 24, 28, 32, 36 };

	public int _CHART_SIZE_RIGHT_BAR_WIDTH = 74;

	public Handler m_ChartMsgHandler;
	public boolean m_bCrossLine;
	public boolean m_bDataReceived;
	public boolean m_bDrawEnabled;
	public boolean m_bEnableCrossLine;
	public boolean m_bIntPrice;
	public boolean m_bScroll;
	public boolean m_bWaitLongPress;
	public float m_fBarSpace;
	public float[] m_fMaxIndicatorVal;
	public float[] m_fMinIndicatorVal;
	public float[][] m_fOverlayVal;
	public int m_nCntDataDraw;
	public int m_nCntDataScrn;
	public int m_nCntDataScroll;
	public int m_nCntDataTotal;
	public int[] m_nCurPriceInfo;
	public int m_nCurStartOffset;
	public int m_nGID;
	public int m_nGraphView;
	public int m_nIndicatorSize;
	public int m_nIndicatorView;
	public int m_nInitViewHeight;
	public int m_nLastTickCount;
	public int m_nLongPressTimeout;
	public int m_nMaxMAPeriod;
	public int m_nPeriodKind;
	public int m_nPeriodVal;
	public int m_nPrevStartOffset;
	public int m_nSTAT;
	public int m_nSend;
	public int m_nTapTimeout;
	public int m_nZoomSize;
	public ChartData[] m_pChartData;
	public TTSNetDataController m_pDC;
	public DashPathEffect m_pDashPath;
	public MTSService m_pService;
	public MTSChartVolumePriceInfo m_pVolumePriceInfo;
	public PointF m_ptPrevTouch;
	public PointF m_ptTouch;
	public String m_strIOName;
	public String m_strParam;
	public String m_strSave;
	public ChartColorInfo[] s_pChartColor;

	public class ChartMsgHandler extends Handler
	{
		private ChartMsgHandler() { }

		@Override
	    public void handleMessage(Message msg)
        {
			// 1: long press, 2: refresh the chart
			if(msg.what == 1) OnLongPress();
			else if (msg.what == 2)
			{
				// Message 2 reapplies the bar size before the redraw, so width-dependent counts
				// match the current view.
				SetBarSize(m_nZoomSize);
				m_bDrawEnabled = true;
				invalidate();
			}
        }
    };

	private void SetMaxMAPeriod()
	{
		// Recomputed from scratch, so removing an overlay can lower the period.
		m_nMaxMAPeriod = 0;
		for(int i = 0; i < m_nCntOverlayIndicator; i++)
		{
			switch(m_nOverlayIndicatorSet[i])
			{
			case 1: // moving average
				for(int j = 0; j < m_nCntMA; j++) if(m_nMaxMAPeriod < m_nMAPeriod[j]) m_nMaxMAPeriod = m_nMAPeriod[j];
				break;

			case 4: // envelope
				if (m_nMaxMAPeriod < m_pConfig.Envelope_Period) m_nMaxMAPeriod = m_pConfig.Envelope_Period;
				break;

			case 2: // bollinger band
				if (m_nMaxMAPeriod < m_pConfig.BollingerBand_Period) m_nMaxMAPeriod = m_pConfig.BollingerBand_Period;
				break;

			case 8: // ichimoku
				{
					int nMaxPeriod = m_pConfig.Ichmoku_Long_Period;
					if(nMaxPeriod < m_pConfig.Ichmoku_Mid_Period) nMaxPeriod = m_pConfig.Ichmoku_Mid_Period;
					if(nMaxPeriod < m_pConfig.Ichmoku_Short_Period) nMaxPeriod = m_pConfig.Ichmoku_Short_Period;

					// Ichimoku needs its longest period plus a mid-period shift. E.g. 9/26/52
					// gives 52 + 25 = 77 bars.
					nMaxPeriod += m_pConfig.Ichmoku_Mid_Period - 1;
					if (m_nMaxMAPeriod < nMaxPeriod) m_nMaxMAPeriod = nMaxPeriod;
				}

				break;

			// This overlay needs at least two bars.
			case 32:
				if (m_nMaxMAPeriod < 2) m_nMaxMAPeriod = 2;
				break;
			}

		}
	}

	public int m_nCntMA;
	public int[] m_nMAPeriod;

	public int m_nOverlayIndicator;
	public int m_nCntOverlayIndicator;
	public int[] m_nOverlayIndicatorSet = new int[2];

	public boolean m_bDrawOverlayMA;
	public boolean m_bDrawOverlayBollingerBand;
	public boolean m_bDrawOverlayEnvelope;
	public boolean m_bDrawOverlayIchmoku;
	public boolean m_bDrawOverlayPriceVolume;

	public int m_nCntDataOverlaySet;
	public int m_nCntDataOverlayCur;
	public int[] m_nEstrangementRatioPeriod;

	public MTSChartConfig m_pConfig;
	public MTSChartLineConfig m_pLineConfig;
	public int m_nColorSet;
	public MTSChartLineConfig.MTSChartIndicatorColor m_pLineColors;
	public MTSChartLineConfig.MTSChartIndicatorLineWidth m_pLineWidth;
	public boolean m_bFOChart;

	private void SetMAVal(int nOffset)
	{
	}

	private void SetScrollSize(int nPrevDiff)
	{
		RectF rectContents = new RectF(0, 0, getWidth(), getHeight());
		int nNewStart = 0;
		int nCntVisible = 0;
		m_nCntDataDraw = m_nCntDataTotal;
		m_nCntDataScroll = m_nCntDataTotal;
		if((m_nSTAT & 2) != 0)
		{
			// While more data is pending (bit 2 of m_nSTAT), a quarter of the plot width left of
			// the right bar is kept as spare bars. E.g. width 474, bar 74, bar space 5: (400/4)/5
			// = 20 bars.
			nCntVisible = (int)(((rectContents.width()-nNewStart-_CHART_SIZE_RIGHT_BAR_WIDTH)/4)/m_fBarSpace);
			m_nCntDataDraw = m_nCntDataTotal - nCntVisible;
			// Never draw fewer bars than a full screen less the spare ones, and never more than
			// are loaded.
			if(m_nCntDataDraw < (m_nCntDataScrn-nCntVisible))
			{
				m_nCntDataDraw = m_nCntDataScrn-nCntVisible;
				if(m_nCntDataDraw > m_nCntDataTotal) m_nCntDataDraw = m_nCntDataTotal;
			}

			// With overlays on, keep at least m_nMaxMAPeriod-1 older bars out of the drawn range
			// so every drawn bar has enough history for its average.
			if(m_nMaxMAPeriod > 0 && nCntVisible < (m_nMaxMAPeriod-1))
			{
				int nMA = m_nMaxMAPeriod-1;
				int nLimit = m_nCntDataTotal-nMA;
				// nLimit <= 0 means too few bars for the longest period, so the cap is skipped
				// rather than made negative.
				if(nLimit > 0 && m_nCntDataDraw > nLimit) m_nCntDataDraw = nLimit;
			}
			m_nCntDataScroll = m_nCntDataDraw + nCntVisible;
		}
		// Overlay bars widen the scroll range but are taken back out of the start offset below.
		m_nCntDataScroll += m_nCntDataOverlayCur;
		float fWidth = (m_nCntDataScroll - m_nCntDataScrn) * m_fBarSpace;
		fWidth += rectContents.width();
		// The content is never narrower than the view, so short data still fills it.
		if(fWidth < rectContents.width()) fWidth = rectContents.width();
		// nPrevDiff keeps the same bars in view after data is added; a negative result is clamped
		// to the left edge.
		int nDraw = m_nCntDataScroll - m_nCntDataScrn - m_nCntDataOverlayCur - nPrevDiff;
		if(nDraw < 0) nDraw = 0;

		// With no data the content collapses to zero size and zero offset.
		if(m_nCntDataTotal > 0)
		{
			SetContentSize(fWidth, rectContents.height());
			SetContentOffset(nDraw*m_fBarSpace, 0, false);
		}
		else
		{
			SetContentSize(0, 0);
			SetContentOffset(0, 0, false);
		}
	}

	public ProgressBar m_pProgressBar;
	private void ShowActivityIndicator(boolean bShow)
	{
		if(m_pProgressBar != null)
		{
			m_pProgressBar.setVisibility(bShow ? VISIBLE : INVISIBLE);
		}
	}

	public static final float[] s_pDashedLine = new float[2];
	static
	{
		s_pDashedLine[0] = (float)1;
		s_pDashedLine[1] = (float)1;
	}

	public float m_fContentWidth;
	public float m_fContentOffset;
	public MTSChartScrollSizeView m_pScrollSizeView;

	private void initWithContext(Context context)
	{
		int i;
		s_pChartColor = new ChartColorInfo[1];
		for(i=0 ; i < 1 ; i++)
			s_pChartColor[i] = ChartColorInfo.GetColorInfo(i);

		m_fMaxIndicatorVal = new float[1];
		m_fMinIndicatorVal = new float[1];

		m_pChartData = null;
		m_nCntDataTotal = 0;
		m_nCntDataDraw = 0;
		m_nCntDataScroll = 0;

		m_nLastTickCount = 0;
		m_bDataReceived = false;

		m_nGraphView = 0;
		m_nIndicatorView = 0;
		// Negative means a percentage of the view height, here 33%.
		m_nIndicatorSize = 0-(11*3);
		m_bEnableCrossLine = true;

		m_nOverlayIndicator = 0;
		m_nCntOverlayIndicator = 0;
		m_bDrawOverlayMA = false;
		m_bDrawOverlayBollingerBand = false;
		m_bDrawOverlayEnvelope = false;
		m_bDrawOverlayIchmoku = false;
		m_bDrawOverlayPriceVolume = false;

		m_nCntDataOverlaySet = 0;
		m_nCntDataOverlayCur = 0;

		m_nMaxMAPeriod = 0;
		m_fOverlayVal = null;
		m_pVolumePriceInfo = new MTSChartVolumePriceInfo();

		m_bIntPrice = false;
		m_nPeriodKind = 0;
		m_nPeriodVal = 0;
		m_nCurPriceInfo = new int[2];

		m_pProgressBar = null;
		m_nInitViewHeight = 0;

		m_bDrawEnabled = true;
		m_ptTouch = new PointF(0, 0);
		m_ptPrevTouch = new PointF(0, 0);
		m_bWaitLongPress = false;
		m_nLongPressTimeout = 300;
		m_nTapTimeout = 0;
		m_ChartMsgHandler = new ChartMsgHandler();
		m_bCrossLine = false;
		m_bScroll = false;

		m_nCurStartOffset = 0;
		m_nPrevStartOffset = 0;

		m_pDC = null;
		m_pService = null;
		m_strIOName = null;
		m_strParam = null;
		m_nGID = 0;
		m_strSave = null;
		m_nSTAT = 0xFF;
		m_nSend = 0;
		m_pDashPath = new DashPathEffect(s_pDashedLine, 0);
		m_fContentWidth = 0;
		m_fContentOffset = -1;

    	setHorizontalFadingEdgeEnabled(false);
    	setWillNotDraw(false);
		setScrollBarStyle(SCROLLBARS_INSIDE_OVERLAY);
		setHorizontalScrollBarEnabled(true);
    	setScrollbarFadingEnabled(true);
    	setVerticalScrollBarEnabled(false);
		setSmoothScrollingEnabled(true);

		final LinearLayout pOuter = new LinearLayout(context);
		LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		addView(pOuter, lp);

		m_pScrollSizeView = new MTSChartScrollSizeView(context);
		m_pScrollSizeView.m_pView = this;
		// This 1x0 child is resized to set the scrollable content width.
		pOuter.addView(m_pScrollSizeView, new LinearLayout.LayoutParams(1, 0));

		m_nZoomSize = GetDefZoomSize();
		// The zoom size is read before the bar level is applied.
		SetBarSizeLevel(3);

		setBackgroundColor(Color.WHITE);
        SetContentSize(0, 0);

		m_nMAPeriod = new int[6];
		m_nEstrangementRatioPeriod = new int[3];

		m_nColorSet = 0;
		m_pConfig = null;
		SetConfig(null);

		m_pLineConfig = null;
		m_pLineColors = null;
		m_pLineWidth = null;
		SetLineConfig(null);
		m_bFOChart = false;
	}

	private void touchesBegan(float x, float y, long nDownTime)
	{
		m_ptTouch.set(x, y);
		m_ptPrevTouch.set(m_ptTouch);

		m_bCrossLine = false;
		m_bScroll = false;

		// Touch position is still recorded without data, but no cross line can start.
		if(m_pChartData == null) return;
		if(m_bEnableCrossLine)
		{
			m_bWaitLongPress = true;
	        m_ChartMsgHandler.removeMessages(1);
			// The long-press message is scheduled at an absolute uptime based on the touch-down
			// time, not the current time. Any earlier pending one is removed first so only one
			// long press can fire.
			m_ChartMsgHandler.sendEmptyMessageAtTime(1, nDownTime + m_nTapTimeout + m_nLongPressTimeout);
		}
	}

	private void touchesEnded()
	{
		// Read before the flag is cleared, so only an active cross line causes a redraw.
		boolean bInvalidate = m_bCrossLine;
		m_bWaitLongPress = false;
        m_ChartMsgHandler.removeMessages(1);
		m_bCrossLine = false;
		m_bScroll = false;

		if(m_pChartData == null) return;
		if(bInvalidate)
		{
			invalidate();
		}
	}

	private boolean touchesMoved(float x, float y)
	{
		boolean bInvalidate = false;		
		if(m_bCrossLine)
		{
			bInvalidate = true;
			m_ptTouch.set(x, y);
		}
		else
		{
			// Moving more than 10 px on either axis before the long press fires cancels it and
			// leaves the gesture to scrolling.
			if(y < m_ptPrevTouch.y-10 || y > m_ptPrevTouch.y+10 || x < m_ptPrevTouch.x-10 || x > m_ptPrevTouch.x+10)
			{
				m_bWaitLongPress = false;
		        m_ChartMsgHandler.removeMessages(1);
			}
			m_ptTouch.set(x, y);
			
		}

		if(bInvalidate && m_pChartData != null) invalidate();
		// True while a long press is pending or a cross line is shown.
		return m_bWaitLongPress || m_bCrossLine;
	}

	public int GetChartHeight()
	{
		int nHeight = getHeight();
		// Before layout getHeight() is 0, so the height given to InitChart is used.
		if(nHeight == 0) nHeight = m_nInitViewHeight;
		int nIndicatorHeight = 0;
		if(m_nIndicatorView > 0)
		{
			// a negative indicator size is a percentage of the view height
			if(m_nIndicatorSize > 0 && m_nIndicatorSize < nHeight) nIndicatorHeight = m_nIndicatorSize;
			else if(m_nIndicatorSize < 0) nIndicatorHeight = (int)(((float)nHeight * -m_nIndicatorSize) / 100.0);
		}
		return nHeight - nIndicatorHeight;
	}

	@Override
	public float GetScrollOffsetX()
	{
		return getScrollX();
	}

	@Override
	public float GetContentSizeWidth()
	{
		return m_fContentWidth;
	}

	public int IncreaseZoomLevel(int nZoom)
	{
		// Zero steps leaves the zoom unchanged and returns 0.
		if(nZoom == 0) return 0;
		int i;
		// If the current size is not in the table, i is the first larger level. Zooming in steps
		// back one first, so +1 lands on that larger level and -1 on the next smaller one. If the
		// size is past the end, i equals the table length.
		for(i=0; i<s_nZoomLevel.length; i++) if(m_nZoomSize == s_nZoomLevel[i]) break;
		else if(m_nZoomSize < s_nZoomLevel[i]) { if(nZoom > 0) i--; break; }
		return SetZoomLevel(i+nZoom);
	}

	public int GetZoomSize()
	{
		return m_nZoomSize;
	}

	public boolean AllDataReceived()
	{
		// Bit 2 of m_nSTAT is set while data is still expected. It starts at 0xFF, so this is
		// false until that bit is cleared.
		return (m_nSTAT & 2) == 0;
	}

	public void Close()
	{
		EndRealtimePacket();
	}

	public void InitChart(String strIOName, int nChartGraph, int nIndicator, int nWidth, int nViewHeight, int nChartHeight, int nDrawMA, int nCrossLine, int nIntPrice)
	{
		ConversionToTextSize();

		m_nInitViewHeight = nViewHeight;
		if(m_strIOName != null) m_strIOName = null;
		// Indicators 6 and 7 are allowed only on an FO chart. Any out-of-range value falls back to
		// 0.
		if(nIndicator<0 || nIndicator >= 8 || (m_bFOChart == false && (nIndicator == 6 || nIndicator == 7)))
			nIndicator = 0;
		// A chart height outside 0..view height is treated as 0, which gives the indicator no
		// fixed size.
		if(nChartHeight < 0 || nChartHeight > nViewHeight) nChartHeight = 0;

		m_strIOName = strIOName;

		m_nGraphView = nChartGraph;
		m_nIndicatorView = nIndicator;
		if(nChartHeight == 0) m_nIndicatorSize = 0;
		else m_nIndicatorSize = nViewHeight - nChartHeight;

		if(nDrawMA != 0)
		{
			m_bDrawOverlayMA = true;
			m_nOverlayIndicatorSet[0] = 1;
			m_nCntOverlayIndicator = 1;
		}
		else
		{
			m_bDrawOverlayMA = false;
			m_nCntOverlayIndicator = 0;
		}

		m_bEnableCrossLine = nCrossLine == 0 ? false : true;

		m_bIntPrice = nIntPrice == 0 ? false : true;
		// The MA overlay becomes the selected overlay only when it is turned on.
		if(m_bDrawOverlayMA) m_nOverlayIndicator = m_nOverlayIndicatorSet[0];

		SetBarSizeLevel(3);
	}

}
