package privovik.chart;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import raltavio.datamanager.MTSService;
import raltavio.ttsnet.TTSNetDataController;

import unnamed.StringDecoder;
import unnamed.JongmokUtil;

public class MTSChartView extends HorizontalScrollView implements MTSScrollView
{
	// 줌레벨별 봉너비
 	public static final int[] s_nZoomLevel = { 3, 4, 5, 7, 8, 10, 12, 16, 20, 24, 28, 32, 36 };
 	
	public interface OnZoomListener
	{
    	public void onZoom();
	}
    public OnZoomListener m_ZoomListener;
	
	public MTSService m_pService;
	public TTSNetDataController m_pDC;
	public MTSChartConfig m_pConfig;
	public MTSChartLineConfig m_pLineConfig;
	public MTSChartLineConfig.MTSChartIndicatorColor m_pLineColors;
	public MTSChartLineConfig.MTSChartIndicatorLineWidth m_pLineWidth;
	public ProgressBar m_pProgressBar;
	public MTSChartVolumePriceInfo m_pVolumePriceInfo;
	public MTSChartScrollSizeView m_pScrollSizeView;
	
	public String m_strIOName;
	public String m_strParam;
	public int m_nSend;
	public String m_strSave;
	
	public int m_nSTAT;
	public boolean m_bDataReceived;	// 한번이상의 데이터 수신여부
	public boolean m_bWaitLongPress;
	
	public int m_nGID;
	public boolean m_bIntPrice;
	public int m_nPeriodKind;
	public int m_nPeriodVal;			// 주기값
	public int m_nLastTickCount;
	
	public ChartData[] m_pChartData;
	public int m_nCntDataTotal;		// 수신데이터 개수		
	public int m_nCntDataDraw;			// 그리기용 데이터 개수
	public int m_nCntDataScroll;		// 스크롤용 데이터 개수

	public String m_strPriceStrFormat;
	public int m_nPriceDecimalPlacesVal;
	
    public float m_fContentOffset;
    public float m_fContentWidth;
	
    // Chart drawing params
    public int m_nGraphView;
    public int m_nIndicatorSize;	// 보조지표 영역 높이, 0이면 보조지표 영역 없음
    public int m_nIndicatorView;	// 보조지표 종류
    
    public int m_nZoomSize;
    
    public int m_nCurStartOffset;			
    
    // Overlay indicator params
    public int m_nCntDataOverlaySet;
    public int m_nCntDataOverlayCur;
    public float[][] m_fOverlayVal;
    public boolean m_bDrawOverlayMA;
    public boolean m_bDrawOverlayBollingerBand;
    public boolean m_bDrawOverlayEnvelope;
    public boolean m_bDrawOverlayIchmoku;
    public boolean m_bDrawOverlayPriceVolume;
    public int m_nOverlayIndicator;
    public int m_nCntOverlayIndicator;
    public int[] m_nOverlayIndicatorSet = new int[2];
    
    public int m_nInitViewHeight;
    public boolean m_bFOChart;
    public boolean m_bEnableCrossLine;

    // draw helper
    public Paint m_pPaint;
    public DashPathEffect m_pDashPath;	// 점선

        
	public void OnReceivePacket(Object pPacket)
	{
		m_nSend = 0;
		
		if(m_strSave != null)
		{
			m_strSave = null;
		}
		m_bDataReceived = true;
		
		String strRecv = (String) pPacket;
		String[] aRecvs = JongmokUtil.split(strRecv, (char) 9);
		
		int nPacketCount = aRecvs.length;
		// With fewer than six fields there is no header. The view only redraws, but the request is
		// already marked done and data as received.
		if(nPacketCount < 6)	// 최소 6개필드 필요
		{
			invalidate();
			return;
		}
		
		int nSType = Integer.parseInt(aRecvs[3]);
		// Type 0 clears old data first. Any other type appends to what is held.
		if(nSType == 0)
		{
			InitData();
		}
		
		// The continuation key is kept until the next packet clears it.
		m_nSTAT = Integer.parseInt(aRecvs[4]);	// STAT 필드 체크
		m_strSave = aRecvs[5];
		
		int nCntPerPeriod = m_bFOChart ? 8 : 6;
		// Each packet has six header fields, then one record of 6 fields (8 on futures/options
		// charts) per bar, then optional leftovers. With 19 fields on a normal chart, that is 2
		// bars with 1 field left over.
		int nCntData = (nPacketCount - 6) / nCntPerPeriod;
		int nCntRemain = (nPacketCount - 6) % nCntPerPeriod;
		int i, j;
		
		int nCntDataTotalSave = m_nCntDataTotal;
		if(nCntData > 0)
		{
			// 그리기용 Data구조체 멤버변수 할당
			int nCntDataDst = nCntData + m_nCntDataTotal;
			ChartData[] pChartDFWD = new ChartData[nCntDataDst];
			if(m_pChartData != null)
			{
				if(m_nCntDataTotal > 0) System.arraycopy(m_pChartData, 0, pChartDFWD, 0, m_nCntDataTotal);
				m_pChartData = null;
			}
			m_pChartData = pChartDFWD;
			m_nCntDataTotal = nCntDataDst;
			m_nCntDataDraw = m_nCntDataTotal;
			m_nCntDataScroll = m_nCntDataTotal;
			m_nLastTickCount = 0;
			
			int idxRecv = 6;
			for(i = 0; i < nCntData; i++)
			{
				ChartData pData = new ChartData();
				
				long nValue = 0;
				double dValue=0;
				for(j = 0; j < nCntPerPeriod; j++)
				{
					String str = aRecvs[idxRecv++].trim();
					// A leading '+' is always stripped. A '-' is stripped only from the first six
					// fields, so open interest and basis keep their sign.
					if(str.length()>0 && ( str.charAt(0) == '+' || (str.charAt(0) == '-' && j <6) ) ) str = str.substring(1);
					if(!m_bIntPrice && j <= 3)
					{
						// The value 1 means the price format is still unknown. It is then taken
						// from the first price string seen.
						if(m_nPriceDecimalPlacesVal == 1)
						{
							Object[] objValPriceFormat = GetPriceValFormat(str);
							m_nPriceDecimalPlacesVal = (Integer) objValPriceFormat[0];
							m_strPriceStrFormat = (String) objValPriceFormat[1];
						}
						
						dValue = Double.parseDouble(str);
						// Prices are scaled to integers and rounded half up. With a factor of 100,
						// "12.34" gives 1234.0 + 0.5, which truncates to 1234.
						nValue = (long) (m_nPriceDecimalPlacesVal * dValue + 0.5);
					} else {
						if(j>=6) {
							if(str.length()>0) {
								dValue = Double.parseDouble(str);
							} else dValue=0;
						}
						else nValue = Long.parseLong(str);
					}
					
					switch(j)
					{
					case 0:	pData.nClosingPrice = (int) nValue; break;
					case 1: pData.nOpeningPrice = (int) nValue; break;
					case 2:	pData.nHighestPrice = (int) nValue; break;
					case 3: pData.nLowestPrice = (int) nValue; break;
					// A value of nine or more digits carries the time in its last six digits.
					// 12345678123456 gives nDate 12345678 and nTime 123456.
					case 4:	if(nValue >= 100000000)
							{
								pData.nDate = (int) (nValue / 1000000L);
								pData.nTime = (int) (nValue % 1000000L);
							}
							else
							{
								pData.nDate = (int) nValue; 
								pData.nTime = 0;
							}
							break;
					case 5: pData.nTradingVolume = (int) nValue; break;
					case 6: pData.fOpenInterest = (float) dValue; break;	// 미결제약정
					case 7: pData.fBasis = (float) dValue; break;			//  베이시스
					}
				}

				// New bars go after the bars held before this packet, so the total is old plus
				// new.
				m_pChartData[nCntDataTotalSave + i] = pData;
			}
			
			// 마지막 봉의 틱 개수 계산
			if(m_nPeriodKind == 0 && m_nPeriodVal > 1)
			{
				m_nLastTickCount = 0;
				if(nCntRemain > 0)
				{
					String str = aRecvs[idxRecv++].trim();
					if(str.length()>0 && ( str.charAt(0) == '+' || str.charAt(0) == '-')) str = str.substring(1);
					m_nLastTickCount = Integer.parseInt(str);					
				}
				// The count wraps to within one period. With period 5, a count of 12 gives 2 and a
				// count of 10 gives 5. A count of 0 or less becomes 1.
				if(m_nLastTickCount > m_nPeriodVal)
				{
					m_nLastTickCount = m_nLastTickCount % m_nPeriodVal;
					if(m_nLastTickCount == 0)
						m_nLastTickCount = m_nPeriodVal;
				}
				else m_nLastTickCount = m_nLastTickCount < 1 ? 1 : m_nLastTickCount;
			}
		}
		
		int nOldOverlayCnt = m_nCntDataOverlayCur;
		SetCntDataOverlay();
		// If the view was pinned to the leftmost overlay offset, it stays pinned when the overlay
		// bar count changes.
		if (m_nCurStartOffset == nOldOverlayCnt * -1) {
			int nNewOverlayCnt = m_nCntDataOverlayCur;
			if (nOldOverlayCnt != nNewOverlayCnt) {
				m_nCurStartOffset = nNewOverlayCnt * -1;
			}
		}
		// Only bars from the previous total onward need their moving averages computed.
		SetMAVal(nCntDataTotalSave);
		SetScrollSize(m_nCurStartOffset);
		ShowActivityIndicator(false);
		invalidate();
	}
	
    public void OnReconnect() { m_nSend = 0; }
    
    public void SetChartParam(int nPeriod, int nGID, String strParam)
	{	
		if(m_strParam != null) m_strParam = null;
		m_strParam = strParam;

		m_nGID = nGID;
		// GIDs 3001 to 3005 carry integer prices, so no decimal scaling is applied.
		m_bIntPrice = (nGID >= 3001 && nGID <= 3005);

		m_nPeriodKind = nPeriod;
		m_nPeriodVal = 0;
		if((nPeriod == 0) ||
			   (nPeriod == 4) ||
			   (nPeriod == 5) ||
			   (nPeriod == 6))
			{
				int idx = strParam.indexOf(StringDecoder.decode(1996344397, new byte[]{84, 60, 24, -45, 79, 41}, -1220639794));
				// A match at position 0 is ignored. The period value starts six characters after
				// the match and runs to the next comma.
				if(idx > 0)
				{
					strParam = strParam.substring(idx + 6);
					int idx2 = strParam.indexOf(',');
					String str = (idx2 > 0) ? strParam.substring(0, idx2) : strParam;
					m_nPeriodVal = Integer.parseInt(str);
				}
			}
		
		InitData();
		// Realtime updates for the old parameters end before the new request goes out.
		EndRealtimePacket();
		
		// No new request is sent while one is still outstanding.
		if(m_nSend != 0) return;
		
		SendRequest(true);
		invalidate();
	}
	
	public void SetConfig(MTSChartConfig pConfig)
	{
		m_pConfig = pConfig;
		if(m_pConfig == null)
		{
			m_pConfig = new MTSChartConfig();
		}
		
		OnConfigChanged();
	}

	@Override
	public void SetContentOffset(float offsetX, float offsetY, boolean animated)
	{
		m_fContentOffset = offsetX;
		scrollTo((int)offsetX, 0);
	}
    
	@Override
	public void SetContentSize(float width, float height) {
        m_fContentWidth = width;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)width, (int)height);
		m_pScrollSizeView.setLayoutParams(params);		
	}
	
	public void SetCrossLine(boolean _on) { 
    	m_bEnableCrossLine = _on; 
    }

    public void SetDC(TTSNetDataController pDC) { m_pDC = pDC; }

    public void SetFOChart(boolean _o) { m_bFOChart = _o; }
        	
	public void SetIndicator(int nIndicator)
	{
		// Indicators 6 and 7 are allowed only on futures/options charts. Values out of range fall
		// back to 0.
		if(nIndicator < 0 || nIndicator >= 8)
			nIndicator = 0;
		else if(!m_bFOChart)
		{
			if(nIndicator == 6 || nIndicator == 7)
				nIndicator = 0;
		}

		if(m_nIndicatorView == nIndicator) return;
		m_nIndicatorView = nIndicator;
		
		// With no indicator area, nothing shown changes, so no redraw is needed.
		if(m_nIndicatorSize == 0) return;
		invalidate();
	}

	public void SetLineConfig(MTSChartLineConfig pLineConfig)
	{
		m_pLineConfig = pLineConfig;
		if(m_pLineConfig == null)
		{
			m_pLineConfig = new MTSChartLineConfig();
		}
		
		m_pLineColors = m_pLineConfig.GetColor();
		m_pLineWidth = m_pLineConfig.GetLineWidth();
		
		invalidate();
	}

    public void SetOption(int nGraphView, int nIndicatorSize)
    {
    	m_nGraphView = nGraphView;
    	m_nIndicatorSize = nIndicatorSize;
    	
    	invalidate();
    }
	
	public void SetOverlayIndicator(int nOverlayIndicator)
	{
		// Only the low six bits count. The loop records at most two set bits, lowest first, so any
		// further flags are dropped. Bit 0x20 sets no draw flag.
		nOverlayIndicator = nOverlayIndicator & 0x003F;
		if(m_nOverlayIndicator == nOverlayIndicator) return;
		m_nOverlayIndicator = nOverlayIndicator;
		m_nCntOverlayIndicator = 0;
		
		boolean  bDrawOverlayIchmokuOld = m_bDrawOverlayIchmoku;
		m_bDrawOverlayMA = 
		m_bDrawOverlayBollingerBand = 
		m_bDrawOverlayEnvelope = 
		m_bDrawOverlayIchmoku = 
		m_bDrawOverlayPriceVolume = false;
		
		int nTemp;
		for(nTemp = 1;
		    nTemp != 0x0040 && m_nCntOverlayIndicator < 2;
		    nTemp = nTemp << 1)
		{
			if((nOverlayIndicator & nTemp) != 0)
			{
				// 중복 처리 없다고 가정
				m_nOverlayIndicatorSet[m_nCntOverlayIndicator++] = nTemp;
				
				switch(nTemp)	// nTemp인 비트값의 변수 중 하나만 1임
				{
					case 1:		m_bDrawOverlayMA = true;
								break;
					case 2:		m_bDrawOverlayBollingerBand = true;
								break;
					case 4:		m_bDrawOverlayEnvelope = true;
								break;
					case 8:		m_bDrawOverlayIchmoku = true; 
								break;
					case 16:	m_bDrawOverlayPriceVolume = true;
								break;
				}
			}
		}

		// 이평 기간중 최장기간 설정 
		SetMaxMAPeriod();
		
		// The price-volume block count is 0 when that overlay is off.
		m_pVolumePriceInfo.SetCount(m_bDrawOverlayPriceVolume ? m_pConfig.PriceVolume_BlockCount : 0);

		// 일목균형표는 스크롤 조정 필요
		if(bDrawOverlayIchmokuOld != m_bDrawOverlayIchmoku)
		{
			if(bDrawOverlayIchmokuOld == false)
			{
				// 해당 Overlay를 그릴 수 있을만큼의 수신데이터가 충분한게 하기 위해 m_nCurStartOffset을 필요시 수정한다.
				m_nCntDataOverlaySet = m_pConfig.Ichmoku_Mid_Period - 1;
				SetCntDataOverlay();
				if(m_nCurStartOffset == 0)
				{
					m_nCurStartOffset -= m_nCntDataOverlayCur;
				}
			}
			else
			{	// m_nCurStartOffset, m_nCntDataOverlaySet 초기화
				m_nCntDataOverlaySet = 0;
				m_nCntDataOverlayCur = 0;
				if(m_nCurStartOffset < 0)
				{
					m_nCurStartOffset = 0;
				}
				
			}
			
			if(m_fOverlayVal != null)
			{
				m_fOverlayVal = null;
			}
			
			// The overlay buffer holds one row of two values per extra bar. It is reallocated only
			// when the Ichimoku state changes.
			if(m_nCntDataOverlaySet > 0)
			{
				m_fOverlayVal = new float[m_nCntDataOverlaySet][2];
			}
		}

		SetScrollSize(m_nCurStartOffset);
		invalidate();
	}

	public void SetPeriod(int nPeriod, int nVal)
	{
		m_nPeriodKind = nPeriod;
		m_nPeriodVal = nVal;
	}

	public void SetProgressBar(ProgressBar pProgressBar)
	{
		m_pProgressBar = pProgressBar;
	}
	
	public void SetServiceObject(MTSService pService)
	{
		m_pService = pService;
	}

	public void SetSize(int w, int h, int nIndicatorSize)
	{		
		m_nInitViewHeight = h;
		// Sizes below 0 or above the height mean no indicator area. Otherwise the stored value is
		// the height minus the given size.
		if(nIndicatorSize < 0 || nIndicatorSize > h)
			nIndicatorSize = 0;
		if(nIndicatorSize == 0)
			m_nIndicatorSize = 0;
		else
			m_nIndicatorSize = h - nIndicatorSize;		
	}
	
	public int SetZoomLevel(int nLevel)
	{
		// The level is clamped to the table. Equal bar widths return early without a redraw or
		// listener call.
		if(nLevel < 0)
			nLevel = 0;
		else if(nLevel >= s_nZoomLevel.length)
			nLevel = s_nZoomLevel.length - 1;
		
		if(s_nZoomLevel[nLevel] == m_nZoomSize) return nLevel;

		SetBarSizeLevel(nLevel);
		invalidate();
		if(m_ZoomListener != null) m_ZoomListener.onZoom();
		
		return nLevel;
	}
	
	public int SetZoomSize(int nSize)
	{
		// The size is clamped to the min/max zoom range. The listener is called only on a real
		// change.
		if(nSize < GetMinZoomSize()) nSize = GetMinZoomSize();
		else if(nSize > GetMaxZoomSize()) nSize = GetMaxZoomSize();
		if(nSize == m_nZoomSize) return m_nZoomSize;
		SetBarSize(nSize);
		invalidate();	
		if(m_ZoomListener != null) m_ZoomListener.onZoom();
		return m_nZoomSize;
	}
    
    @Override
	public void finalize()
	{
		// 클래스 멤버변수 DeAlloc
    	m_bWaitLongPress = false;
    	if(m_pChartData != null)
		{
    		for(int i = 0; i < m_nCntDataTotal; i++)
    		{
    			m_pChartData[i] = null;
    		}
			m_pChartData = null;
		}
    	m_nCntDataTotal = 0;
		m_nCntDataDraw = 0;
		m_nCntDataScroll = 0;
		m_nLastTickCount = 0;
    	if(m_strIOName != null) 
    	{
    		m_strIOName = null;
    	}
    	if(m_strParam != null)
    	{
    		m_strParam = null;
    	}
    	if(m_strSave != null)
    	{
    		m_strSave = null;
    	}
    	if(m_pPaint != null)
    	{
    		m_pPaint = null;
    	}
    	if(m_pDashPath != null)
    	{
    		m_pDashPath = null;
    	}
    	if(m_fOverlayVal != null)
    	{
    		m_fOverlayVal = null;
    	}
    	if(m_pVolumePriceInfo != null)
    	{
    		m_pVolumePriceInfo = null;
    	}
		
		// Errors from the superclass finalizer are ignored, so cleanup never throws.
		try {
			super.finalize();
		}
		catch (Throwable e) {
		}

	}    
}
