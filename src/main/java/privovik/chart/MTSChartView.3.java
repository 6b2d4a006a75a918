package privovik.chart;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.HorizontalScrollView;

/**
 * Horizontally scrolling chart view; DrawIndicatorArea paints the selected auxiliary indicator in
 * the band directly below the main chart, starting at y = m_nChartHeight.
 */
public class MTSChartView extends HorizontalScrollView implements MTSScrollView
{
	////////////////////////////////////////////////////
	// 챠트정보 영역(필수입력값)
	public int m_nChartHeight;						 // 챠트 Window 높이
	public int m_nIndicatorView; 					 // 보조지표가 표시되는 Window테이블

	// 상태값 영역
	public int m_nCntDataScrn;  					 // 화면에 표시되는 Data개수
	public int m_nCntDataDraw;  					 // 실제화면에 Draw되는 Data개수

	// Data영역(필수입력값)
	public int m_nCntDataTotal; 					 // 실제 m_pChartData의 총 개수
	public ChartData[] m_pChartData;				     // 실제 차트데이터

	// Scroll 영역
	public int m_nChartStartPos;					 // 현재 그리기 시작하는 Data 위치 (Left 기준)

	// 기타 Class변수
	public MTSChartConfig m_pConfig;
	public int m_nMinTradingVolume;
	public int m_nMaxTradingVolume;

	// Draw 영역
	public int m_nIndicatorTotalHeight;				 // 보조지표 영역 전체 높이
	public int m_nIndicatorHeight;					 // 보조지표가 표시되는 Window의 높이 (이 길이에서 _CHART_SIZE_INDICATOR_TOP_BAR_HEIGHT, _CHART_SIZE_INDICATOR_BOTTOM_BAR_HEIGHT만큼 제외범위안에서 Drawing함)
	public int _CHART_SIZE_INDICATOR_TOP_BAR_HEIGHT=  20; // 보조지표 상단 제외 높이
	public int _CHART_SIZE_INDICATOR_BOTTOM_BAR_HEIGHT  = 0;
	public int _CHART_SIZE_SEP_HEIGHT = 1;			 // 보조지표 테이블간 구분라인의 높이

	public int m_nColorSet;      					 // 현재 차트 저장되있는 ColorSet변수값

	public ChartColorInfo[] s_pChartColor;                // 화면 차트 컨트롤 Color Control
	public MTSChartLineConfig.MTSChartIndicatorColor  m_pLineColors;// 화면 차트 컨트롤 지표별 Line Color Control
	public MTSChartLineConfig.MTSChartIndicatorLineWidth m_pLineWidth; // 화면 차트 컨트롤 지표별 Line Width Control
	public float m_fBarWidth;					       // 차트 데이터 Draw BarWidth
	public float m_fBarSpace;					      // 차트 데이터 Draw Bar간격
	public Paint m_pPaint;
	public float m_xpOrg =0; 						 // 차트 데이터 Draw 기본 Offset Position
	public float m_fLinePosX, m_fLinePosY;           // 보조지표 LINE DATA 위치값

	public int m_nEstrangementRatioPeriod[];  		 // 이격도 지표 Period
	public int m_nCntEstrangementRatio; 			// 이격도 Graph그리는 개수
	public float m_fMaxIndicatorVal[];                // 보조지표의 최대값
	public float m_fMinIndicatorVal[];                // 보조지표의 최소값

	/**
	 * Draws the indicator chosen by m_nIndicatorView (1 volume, 2 MACD, 3 stochastics, 4 RSI, 5
	 * estrangement ratio, 6 basis, 7 open interest); any other value draws nothing. Data is walked
	 * from m_nChartStartPos downward, one bar per step of m_fBarSpace to the right.
	 */
	private void DrawIndicatorArea(Canvas canvas, int nChartWidth)
	{
		RectF rect = new RectF();
		float ix, fy;
		boolean bInit;

		// With no data or a zero-height indicator band there is nothing to draw.
		if (m_pChartData == null || m_nIndicatorTotalHeight <= 0)
			return;

		int m_nIndicatorView = this.m_nIndicatorView;
		int nWindow = 0;
		// nWindow stays 0, so the band always starts right at the bottom of the main chart.
		float fHeightOffset = m_nChartHeight + nWindow;
		float xp_Offset = m_xpOrg;

		// Other Indicator Initialize
		m_pPaint.setStrokeWidth(1);
		m_pPaint.setPathEffect(null);

		// Volume and MACD bars start at the left edge of a slot; line indicators are centred in
		// it, shifted right by half the bar width truncated to whole pixels, e.g. width 7 gives an
		// offset of 3.
		ix = xp_Offset + (m_nIndicatorView != 1 && m_nIndicatorView != 2 ? (int)(m_fBarWidth / 2.0f) : 0f);

		if (m_nIndicatorView == 1)
		{
			// direction carries over between bars, so a bar whose volume equals the previous one
			// keeps the previous bar's colour.
			int direction = 0;		// Mark : - Value는 거래량이 작음울의미고 + Value는 거래량이 큼을의미함.
			int lastValue = 0;
			int lastDirection = 1;
			// 시작 위치 Data와 거래량이 다른 다음 Data로 초기 방향을 구함
			if (m_nChartStartPos >= 0 && m_nChartStartPos < m_nCntDataTotal)
			{
				int sdIndex = m_nChartStartPos;
				ChartData sd=m_pChartData[sdIndex];
				// Seeds direction and lastValue from the first later entry whose volume differs
				// from the start entry. If every later volume is equal, direction stays 0 and is
				// drawn in the rising colour.
				for (int i=1; m_nChartStartPos+i<m_nCntDataTotal; i++)
				{

					ChartData sdpN = m_pChartData[m_nChartStartPos+i];
					if (sd.nTradingVolume != sdpN.nTradingVolume)
					{
						lastValue = sdpN.nTradingVolume;
						direction = sd.nTradingVolume > sdpN.nTradingVolume ? 1 : -1;
						break;
					}
				}
			}

			// The loop condition stops at index 0, so a negative m_nChartStartPos draws nothing;
			// indices at or past the total count are skipped but still advance ix, leaving blank
			// slots.
			for (int n = 0; n < m_nCntDataScrn && m_nChartStartPos - n >= 0; n++, ix += m_fBarSpace)
			{
				// 데이터 없는 부분 처리
				if( m_nChartStartPos-n >= m_nCntDataTotal )
					continue;

				int sdIndex = m_nChartStartPos - n;
				ChartData pData=m_pChartData[sdIndex];

				// Colour type 1 takes the colour from the candle body (close minus open) instead
				// of from the volume change.
				if( m_pConfig.TradingVolume_ColorType == 1 )
				{
					direction = pData.nClosingPrice - pData.nOpeningPrice;
					if( direction == 0 )
					{
						// A flat candle is compared against later entries: first their close
						// against this close, then their own body, until a non-zero difference is
						// found.
						for (int i=1; m_nChartStartPos-n+i<m_nCntDataTotal; i++)
						{
							ChartData sdpN = m_pChartData[m_nChartStartPos-n+i];

							direction = pData.nClosingPrice-sdpN.nClosingPrice;
							if( direction==0 ) {
								direction = sdpN.nClosingPrice - sdpN.nOpeningPrice;
							}
							if( direction!=0 ) {
								break;
							}
						}
					}
					// If no difference exists at all, the colour of the previous drawn bar is
					// reused; it starts at 1, the rising colour.
					if( direction == 0 ) direction = lastDirection;
					lastDirection = direction;
				}
				else						// Mark : 거래량 값으로 Color설정할시..
				{
					// Direction is updated before the m_nCntDataDraw check below, so entries that
					// are not drawn still move lastValue and keep the colour sequence continuous.
					if (pData.nTradingVolume != lastValue)
					{
						direction = pData.nTradingVolume > lastValue ? 1 : -1;
						lastValue = pData.nTradingVolume;
					}
				}

				if (m_nChartStartPos-n >= m_nCntDataDraw )
					continue;

				m_pPaint.setStyle(Paint.Style.FILL);
				m_pPaint.setColor(direction >= 0 ?s_pChartColor[m_nColorSet].s_crRed:s_pChartColor[m_nColorSet].s_crBlue);

				int value = pData.nTradingVolume;
				// Bars scale linearly between the min and max volume. Max of 0 (all volumes equal)
				// makes the double division give NaN or infinity; a NaN height fails fy > 0 and no
				// bar is drawn.
				int Max = m_nMaxTradingVolume-m_nMinTradingVolume;
				int nHeight = m_nIndicatorHeight-_CHART_SIZE_INDICATOR_TOP_BAR_HEIGHT-_CHART_SIZE_INDICATOR_BOTTOM_BAR_HEIGHT-_CHART_SIZE_SEP_HEIGHT;
				// The product is done in long because volume times pixel height can overflow int,
				// e.g. 50,000,000 x 100 is past 2^31.
				long numerator = (long)(value-m_nMinTradingVolume) * (long)((nHeight-0));
				double dCurrentY = (double)(numerator)/(double)(Max);

				fy = (float) (0+dCurrentY);
				if (fy > 0)
				{
					float nTop = (fHeightOffset + _CHART_SIZE_SEP_HEIGHT);
					// The bar grows upward from the bottom of the band, above the bottom bar and
					// separator.
					float fTop = m_nIndicatorHeight-_CHART_SIZE_INDICATOR_BOTTOM_BAR_HEIGHT-_CHART_SIZE_SEP_HEIGHT - fy + nTop;
					rect.set(ix, fTop, ix+m_fBarWidth, fTop+fy);
					canvas.drawRect(rect, m_pPaint);
				}
			}
		}
		else if (m_nIndicatorView == 2)
		{
			float nMaxTemp, nMinTemp;               // MACD 변수
			int aMaxTemp[] = { 0, 25, -25 };               // MACD 변수
			float fCurrentY;

			// The MACD scale uses the larger magnitude of the min and max values, so the +/- guide
			// lines are symmetric around zero.
			nMaxTemp = m_fMinIndicatorVal[0];
			if( nMaxTemp < 0.0 ) nMaxTemp *= -1;
			if( nMaxTemp < m_fMaxIndicatorVal[0] ) nMaxTemp = m_fMaxIndicatorVal[0];
			int nMaxValue = (int)nMaxTemp;
			// Below 10000 the magnitude is rounded down to the next step in the table, e.g. 1234
			// becomes 1000 and 20 becomes 0. The table ends with -1 so the loop always stops; 0
			// matches any non-negative value first.
			if( nMaxValue < 10000 )
			{
				int aMaxTemp1[] = { 5000, 3000, 2000, 1500, 1000,  500, 300, 200, 100, 50, 25, 0, -1 };

				for( int i = 0; aMaxTemp1[i] >= 0; i++ )
				{
					if( nMaxValue >= aMaxTemp1[i] )
					{
						nMaxValue = aMaxTemp1[i];
						break;
					}
				}
			}
			else
			{
				// At 10000 and above it is rounded down to a multiple of 10000, e.g. 34567 becomes
				// 30000.
				nMaxValue -= (nMaxValue%10000);
			}

			// When rounding gives 0 the default guides at +25 and -25 are kept.
			if( nMaxValue > 0 )
			{
				aMaxTemp[1] = nMaxValue;
				aMaxTemp[2] = nMaxValue * -1;
			}

			fCurrentY = 0;
			m_pPaint.setStyle(Paint.Style.STROKE);
			m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crHorzLine);
			for (int i=0; i < 3; i++)
			{
				// Guide lines outside the current min to max range are not drawn.
				if( m_fMaxIndicatorVal[0] < aMaxTemp[i] || m_fMinIndicatorVal[0] > aMaxTemp[i] ) continue;

				nMaxTemp = aMaxTemp[i] - m_fMinIndicatorVal[0]; nMinTemp/*Top*/ = 0;
				// Value-to-pixel mapping shared by all indicators here: the min value lands at the
				// bottom of the drawable band and the max at its top. It divides by max minus min,
				// so equal extremes yield infinity or NaN.
				fy = m_nIndicatorHeight-_CHART_SIZE_INDICATOR_BOTTOM_BAR_HEIGHT-_CHART_SIZE_SEP_HEIGHT-1 - nMaxTemp * (m_nIndicatorHeight-_CHART_SIZE_INDICATOR_TOP_BAR_HEIGHT-_CHART_SIZE_INDICATOR_BOTTOM_BAR_HEIGHT-_CHART_SIZE_SEP_HEIGHT-1) / (m_fMaxIndicatorVal[0]-m_fMinIndicatorVal[0]);
				// Rounded to a whole pixel and then offset by 0.5 so a 1-pixel horizontal line
				// falls on one pixel row.
				fy = (float)((int) (fy + (fHeightOffset +_CHART_SIZE_SEP_HEIGHT) +0.5));
				// fCurrentY is the zero baseline for the oscillator bars; it is set before those
				// bars are drawn and stays 0 if zero lies outside the range.
				if( aMaxTemp[i] == 0 ) fCurrentY = fy;
				fy += 0.5f;
				m_fLinePosX = nMinTemp;
				m_fLinePosY = fy;
				canvas.drawLine(nMinTemp, fy, nMinTemp+nChartWidth, fy, m_pPaint);
				m_fLinePosX = nMinTemp+nChartWidth;
				m_fLinePosY = fy;
			}

			// fCurrentY : 0 값 기준선의 위치 (Oscillator 막대의 기준)

			for (int i=0; i < 3; i++)
			{
				ix = xp_Offset;
				if( i > 0 ) ix += (int)(m_fBarWidth / 2.0f);
				if( i == 1 )
				{
					m_pPaint.setStrokeWidth(m_pLineWidth.s_fLine_MACD_MACD);
					m_pPaint.setStyle(Paint.Style.STROKE);
					m_pPaint.setColor(m_pLineColors.s_crLine_MACD_MACD);
				}
				else if( i == 2 )
				{
					m_pPaint.setStrokeWidth(m_pLineWidth.s_fLine_MACD_Signal);
					m_pPaint.setStyle(Paint.Style.STROKE);
					m_pPaint.setColor(m_pLineColors.s_crLine_MACD_Signal);
				}

				bInit = false;

				for (int n=0; n < m_nCntDataScrn && m_nChartStartPos-n >= 0; n++, ix += m_fBarSpace)
				{
					// Skips entries whose history is too short for the indicator: the long period
					// for MACD, plus the signal period for the oscillator and signal.
					if( m_nChartStartPos-n >= m_nCntDataDraw ||
							m_nChartStartPos-n+m_pConfig.MACD_Long_Period-1 >= m_nCntDataTotal ||
							(i != 1 && m_nChartStartPos-n+m_pConfig.MACD_Long_Period+m_pConfig.MACD_Signal-2 >= m_nCntDataTotal) )
						continue;

					int sdIndex = m_nChartStartPos - n;
					ChartData pData=m_pChartData[sdIndex];

					// A negative slot 3 or a zero nIndicatorFlag marks values that were not
					// computed.
					if( (i == 1 && pData.fIndicatorVal[0][3]<0.0) ||
							(i != 1 && pData.nIndicatorFlag==0) ) continue;

					nMinTemp = pData.fIndicatorVal[0][i] - m_fMinIndicatorVal[0];
					fy = fHeightOffset + _CHART_SIZE_SEP_HEIGHT + (m_nIndicatorHeight-_CHART_SIZE_INDICATOR_BOTTOM_BAR_HEIGHT-_CHART_SIZE_SEP_HEIGHT-1 - nMinTemp*(m_nIndicatorHeight-_CHART_SIZE_INDICATOR_TOP_BAR_HEIGHT-_CHART_SIZE_INDICATOR_BOTTOM_BAR_HEIGHT-_CHART_SIZE_SEP_HEIGHT-1) / (m_fMaxIndicatorVal[0]-m_fMinIndicatorVal[0]));

					if( i == 0)
					{
						if( pData.fIndicatorVal[0][i] < 0 )
						{
							m_pPaint.setStyle(Paint.Style.FILL);
							m_pPaint.setColor(m_pLineColors.s_crLine_MACD_OsDn);
							// Negative bars hang from the zero baseline down to the value;
							// positive bars below rise from the value to one pixel past the
							// baseline.
							rect.set(ix, fCurrentY, ix+m_fBarWidth, fy+fCurrentY-fCurrentY);
						}
						else
						{
							m_pPaint.setStyle(Paint.Style.FILL);
							m_pPaint.setColor(m_pLineColors.s_crLine_MACD_OsUp);
							rect.set(ix, fy, ix+m_fBarWidth, fy+fCurrentY+1.0f-fy);
						}
						// Bars of zero or inverted height are not drawn.
						if( rect.bottom > rect.top )
						{
							canvas.drawRect(rect, m_pPaint);
						}
					}
					else
					{
						// Line indicators connect each point to the previous drawn one; skipped
						// entries simply bridge the gap with a longer segment.
						if (!bInit)
						{
							m_fLinePosX = ix;
							m_fLinePosY = fy;
							bInit = true;
						}
						else
						{
							canvas.drawLine(m_fLinePosX, m_fLinePosY, ix, fy, m_pPaint);
							m_fLinePosX = ix;
							m_fLinePosY = fy;
						}
					}
				}
			}
		}
		else if (m_nIndicatorView == 4)
		{
			float nMaxTemp, nMinTemp;               // RSI 변수
			// RSI guide lines at 30, 50 and 70.
			int aMaxTemp[] = { 30, 50, 70 };               // RSI 변수
			bInit = false;

			m_pPaint.setStyle(Paint.Style.STROKE);
			m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crHorzLine);
			
			for (int i=0; i < 3; i++)
			{
				if( m_fMaxIndicatorVal[0] < aMaxTemp[i] || m_fMinIndicatorVal[0] > aMaxTemp[i] ) continue;
				nMaxTemp = aMaxTemp[i] - m_fMinIndicatorVal[0]; nMinTemp/*Top*/ = 0;
				fy = m_nIndicatorHeight-_CHART_SIZE_INDICATOR_BOTTOM_BAR_HEIGHT-_CHART_SIZE_SEP_HEIGHT-1 - nMaxTemp * (m_nIndicatorHeight-_CHART_SIZE_INDICATOR_TOP_BAR_HEIGHT-_CHART_SIZE_INDICATOR_BOTTOM_BAR_HEIGHT-_CHART_SIZE_SEP_HEIGHT-1) / (m_fMaxIndicatorVal[0]-m_fMinIndicatorVal[0]);
				fy = (int) (fy + (fHeightOffset +_CHART_SIZE_SEP_HEIGHT) +0.5);
				fy += 0.5f;
				m_fLinePosX = nMinTemp;
				m_fLinePosY = fy;
				canvas.drawLine(nMinTemp, fy, nMinTemp+nChartWidth, fy, m_pPaint);
				m_fLinePosX = nMinTemp+nChartWidth;
				m_fLinePosY = fy;
			}

			m_pPaint.setStrokeWidth(m_pLineWidth.s_fLineRSI);
			m_pPaint.setStyle(Paint.Style.STROKE);
			m_pPaint.setColor(m_pLineColors.s_crLineRSI);

			for (int n=0; n < m_nCntDataScrn && m_nChartStartPos-n >= 0; n++, ix += m_fBarSpace)
			{
				if( m_nChartStartPos-n >= m_nCntDataDraw ||
						m_nChartStartPos-n+m_pConfig.RSI_Period >= m_nCntDataTotal )
					continue;

				int sdIndex = m_nChartStartPos - n;
				ChartData pData=m_pChartData[sdIndex];
				// Negative RSI values mark entries that were not computed.
				if( pData.fIndicatorVal[0][0] < 0.0 ) continue;

				nMinTemp = pData.fIndicatorVal[0][0] - m_fMinIndicatorVal[0];
				fy = fHeightOffset + _CHART_SIZE_SEP_HEIGHT + (m_nIndicatorHeight-_CHART_SIZE_INDICATOR_BOTTOM_BAR_HEIGHT-_CHART_SIZE_SEP_HEIGHT-1 - nMinTemp*(m_nIndicatorHeight-_CHART_SIZE_INDICATOR_TOP_BAR_HEIGHT-_CHART_SIZE_INDICATOR_BOTTOM_BAR_HEIGHT-_CHART_SIZE_SEP_HEIGHT-1) / (m_fMaxIndicatorVal[0]-m_fMinIndicatorVal[0]));

				if (!bInit)
				{
					m_fLinePosX = ix;
					m_fLinePosY = fy;
					bInit = true;
				}
				else
				{
					canvas.drawLine(m_fLinePosX, m_fLinePosY, ix, fy, m_pPaint);
					m_fLinePosX = ix;
					m_fLinePosY = fy;
				}
			}
		}
		else if (m_nIndicatorView == 5)
		{
			float nMaxTemp, nMinTemp;               // 이격도 변수

			// The 100 line of the estrangement ratio is drawn only when 100 lies within the
			// current range.
			if( m_fMaxIndicatorVal[0] >= 100 && m_fMinIndicatorVal[0] <= 100 )
			{
				nMaxTemp = 100 - m_fMinIndicatorVal[0]; nMinTemp/*Top*/ = 0;
				fy = m_nIndicatorHeight-_CHART_SIZE_INDICATOR_BOTTOM_BAR_HEIGHT-_CHART_SIZE_SEP_HEIGHT-1 - nMaxTemp * (m_nIndicatorHeight-_CHART_SIZE_INDICATOR_TOP_BAR_HEIGHT-_CHART_SIZE_INDICATOR_BOTTOM_BAR_HEIGHT-_CHART_SIZE_SEP_HEIGHT-1) / (m_fMaxIndicatorVal[0]-m_fMinIndicatorVal[0]);
				fy = (int) (fy + (fHeightOffset +_CHART_SIZE_SEP_HEIGHT) +0.5);
				fy += 0.5f;
				m_pPaint.setStyle(Paint.Style.STROKE);
				m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crHorzLine);
				m_fLinePosX = nMinTemp;
				m_fLinePosY = fy;
				canvas.drawLine(nMinTemp, fy, nMinTemp+nChartWidth, fy, m_pPaint);
				m_fLinePosX = nMinTemp+nChartWidth;
				m_fLinePosY = fy;
			}

			for( int p = 0; p < m_nCntEstrangementRatio; p++ )
			{
				bInit = false;

				// Stroke settings are applied before the period check, so a disabled line with
				// period 0 or less still changes the paint but draws nothing.
				m_pPaint.setStrokeWidth(m_pLineWidth.s_fLineEstrangementRatio[p]);
				m_pPaint.setStyle(Paint.Style.STROKE);
				m_pPaint.setColor(m_pLineColors.s_crLineEstrangementRatio[p]);
				if( m_nEstrangementRatioPeriod[p] <= 0 ) continue;

				ix = xp_Offset + (int)(m_fBarWidth / 2.0f);
				for (int n=0; n < m_nCntDataScrn && m_nChartStartPos-n >= 0; n++, ix += m_fBarSpace)
				{
					if( m_nChartStartPos-n >= m_nCntDataDraw ||
							m_nChartStartPos-n+m_nEstrangementRatioPeriod[p] >= m_nCntDataTotal )
						continue;

					int sdIndex = m_nChartStartPos -n;
					ChartData pData=m_pChartData[sdIndex];

					if( pData.fIndicatorVal[0][p] < 0.0 ) continue;

					nMinTemp = pData.fIndicatorVal[0][p] - m_fMinIndicatorVal[0];
					fy = fHeightOffset + _CHART_SIZE_SEP_HEIGHT + (m_nIndicatorHeight-_CHART_SIZE_INDICATOR_BOTTOM_BAR_HEIGHT-_CHART_SIZE_SEP_HEIGHT-1 - nMinTemp*(m_nIndicatorHeight-_CHART_SIZE_INDICATOR_TOP_BAR_HEIGHT-_CHART_SIZE_INDICATOR_BOTTOM_BAR_HEIGHT-_CHART_SIZE_SEP_HEIGHT-1) / (m_fMaxIndicatorVal[0]-m_fMinIndicatorVal[0]));

					if (!bInit)
					{
						m_fLinePosX = ix;
						m_fLinePosY = fy;
						bInit = true;
					}
					else
					{
						canvas.drawLine(m_fLinePosX, m_fLinePosY, ix, fy, m_pPaint);
						m_fLinePosX = ix;
						m_fLinePosY = fy;
					}
				}
			}
		}
		else if (m_nIndicatorView == 3)
		{
			float nMaxTemp, nMinTemp;               // 스토캐스탁스 변수
			// Stochastics guide lines at 20 and 80.
			int aMaxTemp[] = { 20, 80 };               // 스토캐스탁스 변수

			m_pPaint.setStyle(Paint.Style.STROKE);
			m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crHorzLine);

			for (int i=0; i < 2; i++)
			{
				if( m_fMaxIndicatorVal[0] < aMaxTemp[i] || m_fMinIndicatorVal[0] > aMaxTemp[i] ) continue;

				nMaxTemp = aMaxTemp[i] - m_fMinIndicatorVal[0]; nMinTemp/*Top*/ = 0;
				fy = m_nIndicatorHeight-_CHART_SIZE_INDICATOR_BOTTOM_BAR_HEIGHT-_CHART_SIZE_SEP_HEIGHT-1 - nMaxTemp * (m_nIndicatorHeight-_CHART_SIZE_INDICATOR_TOP_BAR_HEIGHT-_CHART_SIZE_INDICATOR_BOTTOM_BAR_HEIGHT-_CHART_SIZE_SEP_HEIGHT-1) / (m_fMaxIndicatorVal[0]-m_fMinIndicatorVal[0]);
				fy = (int) (fy + (fHeightOffset +_CHART_SIZE_SEP_HEIGHT) +0.5);
				fy += 0.5f;

				m_fLinePosX = nMinTemp;
				m_fLinePosY = fy;
				canvas.drawLine(nMinTemp, fy, nMinTemp+nChartWidth, fy, m_pPaint);
				m_fLinePosX = nMinTemp+nChartWidth;
				m_fLinePosY = fy;
			}

			for (int i=0; i < 2; i++)
			{
				ix = xp_Offset + (int)(m_fBarWidth / 2.0f);
				bInit = false;
				if( i == 0 )
				{
					m_pPaint.setStrokeWidth(m_pLineWidth.s_fLineStochasticsSlowK);
					m_pPaint.setStyle(Paint.Style.STROKE);
					m_pPaint.setColor(m_pLineColors.s_crLineStochasticsSlowK);
				}
				else if( i == 1 )
				{
					m_pPaint.setStrokeWidth(m_pLineWidth.s_fLineStochasticsSlowD);
					m_pPaint.setStyle(Paint.Style.STROKE);
					m_pPaint.setColor(m_pLineColors.s_crLineStochasticsSlowD);
				}

				for (int n=0; n < m_nCntDataScrn && m_nChartStartPos-n >= 0; n++, ix += m_fBarSpace)
				{
					if( m_nChartStartPos-n >= m_nCntDataDraw ||
							m_nChartStartPos-n+m_pConfig.StochasticsSlow_F_Period+m_pConfig.StochasticsSlow_K_Period-2 >= m_nCntDataTotal )
						continue;

					int sdIndex = m_nChartStartPos - n;
					ChartData pData=m_pChartData[sdIndex];

					if( pData.fIndicatorVal[0][i] < 0.0 ) continue;

					nMinTemp = pData.fIndicatorVal[0][i] - m_fMinIndicatorVal[0];
					fy = fHeightOffset + _CHART_SIZE_SEP_HEIGHT + (m_nIndicatorHeight-_CHART_SIZE_INDICATOR_BOTTOM_BAR_HEIGHT-_CHART_SIZE_SEP_HEIGHT-1 - nMinTemp*(m_nIndicatorHeight-_CHART_SIZE_INDICATOR_TOP_BAR_HEIGHT-_CHART_SIZE_INDICATOR_BOTTOM_BAR_HEIGHT-_CHART_SIZE_SEP_HEIGHT-1) / (m_fMaxIndicatorVal[0]-m_fMinIndicatorVal[0]));

					if (!bInit)
					{
						m_fLinePosX = ix;
						m_fLinePosY = fy;
						bInit = true;
					}
					else
					{
						canvas.drawLine(m_fLinePosX, m_fLinePosY, ix, fy, m_pPaint);
						m_fLinePosX = ix;
						m_fLinePosY = fy;
					}
				}
			}
		}
		else if (m_nIndicatorView == 6)
		{
			float nMaxTemp, nMinTemp;               // 베이시스 변수

			m_pPaint.setStyle(Paint.Style.STROKE);
			m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crHorzLine);

			// The zero line of the basis is drawn only when the range crosses zero.
			if( m_fMaxIndicatorVal[0] >= 0 && m_fMinIndicatorVal[0] <= 0 )
			{
				nMaxTemp = 0 - m_fMinIndicatorVal[0]; nMinTemp/*Top*/ = 0;
				fy = m_nIndicatorHeight-_CHART_SIZE_INDICATOR_BOTTOM_BAR_HEIGHT-_CHART_SIZE_SEP_HEIGHT-1 - nMaxTemp * (m_nIndicatorHeight-_CHART_SIZE_INDICATOR_TOP_BAR_HEIGHT-_CHART_SIZE_INDICATOR_BOTTOM_BAR_HEIGHT-_CHART_SIZE_SEP_HEIGHT-1) / (m_fMaxIndicatorVal[0]-m_fMinIndicatorVal[0]);
				fy = (int) (fy + (fHeightOffset +_CHART_SIZE_SEP_HEIGHT) +0.5);
				fy += 0.5f;
				m_fLinePosX = nMinTemp;
				m_fLinePosY = fy;
				canvas.drawLine(nMinTemp, fy, nMinTemp+nChartWidth, fy, m_pPaint);
				m_fLinePosX = nMinTemp+nChartWidth;
				m_fLinePosY = fy;
			}

			m_pPaint.setStrokeWidth(m_pLineWidth.s_fLineBasis);
			m_pPaint.setStyle(Paint.Style.STROKE);
			m_pPaint.setColor(m_pLineColors.s_crLineBasis);
			bInit = false;

			// Basis and open interest have no warm-up or invalid-value check; every drawable entry
			// is plotted.
			for (int n=0; n < m_nCntDataScrn && m_nChartStartPos-n >= 0; n++, ix += m_fBarSpace)
			{
				if( m_nChartStartPos-n >= m_nCntDataDraw )
					continue;

				int sdIndex = m_nChartStartPos - n;
				ChartData pData=m_pChartData[sdIndex];

				nMinTemp = pData.fBasis - m_fMinIndicatorVal[0];
				fy = fHeightOffset + _CHART_SIZE_SEP_HEIGHT + (m_nIndicatorHeight-_CHART_SIZE_INDICATOR_BOTTOM_BAR_HEIGHT-_CHART_SIZE_SEP_HEIGHT-1 - nMinTemp*(m_nIndicatorHeight-_CHART_SIZE_INDICATOR_TOP_BAR_HEIGHT-_CHART_SIZE_INDICATOR_BOTTOM_BAR_HEIGHT-_CHART_SIZE_SEP_HEIGHT-1) / (m_fMaxIndicatorVal[0]-m_fMinIndicatorVal[0]));

				if (!bInit)
				{
					m_fLinePosX = ix;
					m_fLinePosY = fy;
					bInit = true;
				}
				else
				{
					canvas.drawLine(m_fLinePosX, m_fLinePosY, ix, fy, m_pPaint);
					m_fLinePosX = ix;
					m_fLinePosY = fy;
				}
			}
		}
		else if (m_nIndicatorView == 7)
		{
			float nMinTemp;               // 미결제 약정 변수

			m_pPaint.setStrokeWidth(m_pLineWidth.s_fLineOpenInterest);
			m_pPaint.setStyle(Paint.Style.STROKE);
			m_pPaint.setColor(m_pLineColors.s_crLineOpenInterest);
			bInit = false;

			for (int n=0; n < m_nCntDataScrn && m_nChartStartPos-n >= 0; n++, ix += m_fBarSpace)
			{
				if( m_nChartStartPos-n >= m_nCntDataDraw )
					continue;

				int sdIndex = m_nChartStartPos - n;
				ChartData pData=m_pChartData[sdIndex];

				nMinTemp = pData.fOpenInterest - m_fMinIndicatorVal[0];
				fy = fHeightOffset + _CHART_SIZE_SEP_HEIGHT + (m_nIndicatorHeight-_CHART_SIZE_INDICATOR_BOTTOM_BAR_HEIGHT-_CHART_SIZE_SEP_HEIGHT-1 - nMinTemp*(m_nIndicatorHeight-_CHART_SIZE_INDICATOR_TOP_BAR_HEIGHT-_CHART_SIZE_INDICATOR_BOTTOM_BAR_HEIGHT-_CHART_SIZE_SEP_HEIGHT-1) / (m_fMaxIndicatorVal[0]-m_fMinIndicatorVal[0]));

				if (!bInit)
				{
					m_fLinePosX = ix;
					m_fLinePosY = fy;
					bInit = true;
				}
				else
				{
					canvas.drawLine(m_fLinePosX, m_fLinePosY, ix, fy, m_pPaint);
					m_fLinePosX = ix;
					m_fLinePosY = fy;
				}
			}
		}
		// Resets the stroke width that the indicator lines changed.
		m_pPaint.setStrokeWidth(1);
	}
}
