package privovik.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.widget.HorizontalScrollView;

import unnamed.DisplayScale;
import unnamed.StringDecoder;

public class MTSChartView extends HorizontalScrollView implements MTSScrollView{
	public int m_nPriceDecimalPlacesVal;
	public int[] m_nOverlayIndicatorSet = new int[2];
	public int m_nCurStartOffset;
	public boolean m_bEnableChangeTextSize;

	public boolean m_bCrossLine;
	public PointF m_ptTouch;
	public float m_fLinePosX;
	public float m_fLinePosY;
	public int m_nCntActMA;

	public String m_strPriceStrFormat;

	public boolean m_bDrawOverlayMA;
	public boolean m_bIntPrice;
	public float m_fBarSpace;
	public float m_fBarWidth;
	public float m_fVertUnit;
	public int m_nChartStartPos;
	public int m_nCntDataDraw;
	public int m_nCntDataTotal;
	public int m_nCntMA;
	public int m_nCntOverlayIndicator;
	public int m_nColorSet;
	public int m_nHighestPrice;
	public int m_nHighestPriceVal;
	public int m_nLowestPriceVal;
	public int[] m_nMAPeriod;
	public int m_nPeriodKind;
	public ChartData[] m_pChartData;
	public Paint m_pPaint;
	public float m_xpOrg;
	public ChartColorInfo[] s_pChartColor;

	private void DrawCrossLineToolTip(Canvas canvas, RectF rcClnt, int nChartWidth, int nChartTopBarHeight)
	{
		RectF rcBox = new RectF();
		if(!m_bCrossLine) return;
		float fTemp = m_xpOrg - (int)(m_fBarSpace-m_fBarWidth)/2;
		int nIdx = (int)m_ptTouch.x;
		if(nIdx < 0 || nIdx >= 0+nChartWidth) return;
		m_pPaint.setStrokeWidth(1.0f);
		m_pPaint.setPathEffect(null);
		m_pPaint.setStyle(Paint.Style.STROKE);
		m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crBlack);

		float xp = (float)(nIdx)+0.5f;
		m_fLinePosX = xp;m_fLinePosY = 0;
		canvas.drawLine(xp, 0, xp, rcClnt.height()-0, m_pPaint);
		m_fLinePosX = xp;m_fLinePosY = rcClnt.height()-0;
		int i = -1;
		if(m_ptTouch.x >= fTemp) i = (int)((m_ptTouch.x-fTemp)/m_fBarSpace);
		if(i < 0 ||  m_nChartStartPos-i < 0 || m_nChartStartPos-i < m_nCurStartOffset || m_nChartStartPos-i >= m_nCntDataDraw) return;
		ChartData pSrcData = m_pChartData[m_nChartStartPos-i];

		float fChartYPos = (int)(((float)m_nHighestPrice-pSrcData.nClosingPrice) * m_fVertUnit) + 0 + nChartTopBarHeight + 0.5f;
		m_fLinePosX = 0;m_fLinePosY = fChartYPos;
		canvas.drawLine(0, fChartYPos, 0+nChartWidth, fChartYPos, m_pPaint);
		m_fLinePosX = 0+nChartWidth;m_fLinePosY = fChartYPos;

		int nBoxHeight,nBoxWidth,nStt,nTxtHeight,nHeight, nGap;
		if(m_bEnableChangeTextSize) {
			nStt = DisplayScale.scaleYPixel(18);nBoxWidth = DisplayScale.scaleXPixel(230);nHeight = DisplayScale.scaleYPixel(79); nGap = DisplayScale.scaleXPixel(7); DisplayScale.scaleXPixel(5); nTxtHeight = 17;
		} else {
			nStt = DisplayScale.scaleYPixel(15);nBoxWidth = DisplayScale.scaleXPixel(195);nHeight = DisplayScale.scaleYPixel(60); nGap = DisplayScale.scaleXPixel(4); DisplayScale.scaleXPixel(3); nTxtHeight = 13;
		}
		int nLineHeight = DisplayScale.scaleYPixel(nTxtHeight);
		nBoxHeight = nHeight + nLineHeight * 3;
		if(m_bDrawOverlayMA && m_nCntActMA > 0) {
			if(m_bEnableChangeTextSize) {
				nBoxHeight += (nLineHeight * m_nCntActMA + DisplayScale.scaleYPixel(9));
			} else {
				nBoxHeight += (nLineHeight * m_nCntActMA + DisplayScale.scaleYPixel(5));
			}
		}

		// The tooltip goes left of the vertical line, or right of it when there is no room on the left
		int ipBox;
		int ipBoxY;
		double dxp = (double)(xp);
		if(m_bEnableChangeTextSize) {
			ipBox = (int)(dxp-0.5) - nBoxWidth - DisplayScale.scaleXPixel(10);
			ipBoxY = DisplayScale.scaleYPixel(3) + 0;
		} else {
			ipBox = (int)(dxp-0.5) - nBoxWidth - DisplayScale.scaleXPixel(5);
			ipBoxY = DisplayScale.scaleYPixel(2) + 0;
		}
		if(ipBox < 0){
			if(m_bEnableChangeTextSize) {
				ipBox = nIdx + DisplayScale.scaleXPixel(10);
			} else {
				ipBox = nIdx + DisplayScale.scaleXPixel(6);
			}
			if(ipBox > (0+rcClnt.width()-nBoxWidth)) ipBox = 0;
		}
		float fWidPt = m_pPaint.measureText(StringDecoder.decode(887457954, 180254545, -865642629, new byte[]{}));
		float fWidOvW = m_pPaint.measureText(StringDecoder.decode(new byte[]{}, -291311507, -2125900729));
		float fWidPtW = m_pPaint.measureText(StringDecoder.decode(new byte[]{}, -737721641, 2019862116));
		float fWidW = fWidOvW < fWidPtW ? fWidPtW : fWidOvW;
		// Right-aligned columns: rate, marker, value
		float fLeftRate = (float)ipBox		+ (nBoxWidth-nGap-1);
		float fLeftPt = fLeftRate - fWidW;
		float fLeft = fLeftPt - fWidPt;

		rcBox.set(ipBox, ipBoxY, ipBox+nBoxWidth, ipBoxY+nStt);
		m_pPaint.setStyle(Paint.Style.FILL);

		m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crToolTipTop);
		canvas.drawRect(rcBox,m_pPaint);
		rcBox.set(ipBox, ipBoxY+nStt, ipBox+nBoxWidth,ipBoxY+nStt+nBoxHeight-nStt);
		m_pPaint.setStyle(Paint.Style.FILL);
		m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crToolTipBg);
		canvas.drawRect(rcBox,m_pPaint);

		rcBox.set(ipBox+0.5f, ipBoxY+0.5f, ipBox+nBoxWidth-1+0.5f, ipBoxY+nBoxHeight-1+0.5f);
		m_pPaint.setStyle(Paint.Style.STROKE);
		m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crBlack);
		canvas.drawRect(rcBox, m_pPaint);

		int xp1 = ipBox + nGap;

		m_pPaint.setStyle(Paint.Style.FILL);
		m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crText);

		String strText;
		// Period kinds 0, 4, 5 and 6 show the time as well as the date
		if(m_nPeriodKind == 0 || m_nPeriodKind == 4 || m_nPeriodKind == 5 || m_nPeriodKind == 6)
			strText = String.format(StringDecoder.decode(1353473237, new byte[]{}, -246462575),
					pSrcData.nDate / 10000, (pSrcData.nDate / 100) % 100, pSrcData.nDate % 100, pSrcData.nTime / 10000, (pSrcData.nTime / 100) % 100, pSrcData.nTime % 100);
		else
			strText = String.format(StringDecoder.decode(-2039194332, -770068623, -70523536, new byte[]{}),
					pSrcData.nDate / 10000, (pSrcData.nDate / 100) % 100, pSrcData.nDate % 100);

		float yp1 = ipBoxY + DisplayScale.scaleYFloat(m_bEnableChangeTextSize ? 4.0f : 2.0f);
		ChartDrawTextAtPoint(canvas, m_pPaint, xp1, yp1,strText,0);

		int nSrcPrice;
		ChartData pSrcData2 = null;
		yp1 += DisplayScale.scaleYFloat(m_bEnableChangeTextSize ? 22.0f : 15.0f);
		if(m_nChartStartPos-i+1 < m_nCntDataTotal) {
			pSrcData2 = m_pChartData[m_nChartStartPos-i+1];
			nSrcPrice = pSrcData2.nClosingPrice;
		} else {
			nSrcPrice = 0;
		}
		ChartDrawTextAtPoint(canvas, m_pPaint, xp1,yp1,StringDecoder.decode(-1351774357, new byte[]{}, 1620589925, 1822088941, 762607480),0);
		if(m_bIntPrice)
			strText = GetNumberString3(pSrcData.nOpeningPrice);
		else
			strText = GetNumberString3((pSrcData.nOpeningPrice / m_nPriceDecimalPlacesVal)) + String.format(m_strPriceStrFormat, pSrcData.nOpeningPrice % m_nPriceDecimalPlacesVal);
		ChartDrawTextAtPoint(canvas, m_pPaint, fLeft, yp1, strText,2);
		if(pSrcData2 != null) {
			ChartDrawTextAtPoint(canvas, m_pPaint, fLeftPt, yp1,StringDecoder.decode(-1343124573, -731773896, new byte[]{63}, 1406352476),2);
			double dRate = ((double)(pSrcData.nOpeningPrice - nSrcPrice)) * 100.0 / ((double)nSrcPrice);
			strText = String.format(StringDecoder.decode(-1247884764, -753265244, -850642943, new byte[]{}),dRate);
			ChartDrawTextAtPoint(canvas, m_pPaint, fLeftRate, yp1, strText,2);
		}
		yp1 += nLineHeight;
		ChartDrawTextAtPoint(canvas, m_pPaint, xp1,yp1,StringDecoder.decode(1434706726, 1485657912, new byte[]{}),0);
		if(m_bIntPrice)
			strText = GetNumberString3(pSrcData.nHighestPrice);
		else
			strText = GetNumberString3((pSrcData.nHighestPrice / m_nPriceDecimalPlacesVal)) + String.format(m_strPriceStrFormat, pSrcData.nHighestPrice % m_nPriceDecimalPlacesVal);
		ChartDrawTextAtPoint(canvas, m_pPaint, fLeft, yp1, strText,2);
		if(pSrcData2 != null) {
			ChartDrawTextAtPoint(canvas, m_pPaint, fLeftPt, yp1,StringDecoder.decode(-1343124573, -731773896, new byte[]{63}, 1406352476),2);
			double dRate = ((double)(pSrcData.nHighestPrice - nSrcPrice)) * 100.0 / ((double)nSrcPrice);
			strText = String.format(StringDecoder.decode(-1247884764, -753265244, -850642943, new byte[]{}),dRate);
			ChartDrawTextAtPoint(canvas, m_pPaint, fLeftRate, yp1, strText,2);
		}
		yp1 += nLineHeight;
		ChartDrawTextAtPoint(canvas, m_pPaint, xp1,yp1,StringDecoder.decode(489151821, 1563201305, new byte[]{}, -1070386937, 691173958),0);
		if(m_bIntPrice)
			strText = GetNumberString3(pSrcData.nLowestPrice);
		else
			strText = GetNumberString3((pSrcData.nLowestPrice / m_nPriceDecimalPlacesVal)) + String.format(m_strPriceStrFormat, pSrcData.nLowestPrice % m_nPriceDecimalPlacesVal);
		ChartDrawTextAtPoint(canvas, m_pPaint, fLeft, yp1, strText,2);
		if(pSrcData2 != null) {
			ChartDrawTextAtPoint(canvas, m_pPaint, fLeftPt, yp1,StringDecoder.decode(-1343124573, -731773896, new byte[]{63}, 1406352476),2);
			double dRate = ((double)(pSrcData.nLowestPrice - nSrcPrice)) * 100.0 / ((double)nSrcPrice);
			strText = String.format(StringDecoder.decode(-1247884764, -753265244, -850642943, new byte[]{}),dRate);
			ChartDrawTextAtPoint(canvas, m_pPaint, fLeftRate, yp1, strText,2);
		}
		yp1 += nLineHeight;
		ChartDrawTextAtPoint(canvas, m_pPaint, xp1,yp1,StringDecoder.decode(new byte[]{}, 30941024, -116286300, 1562642781),0);
		if(m_bIntPrice)
			strText = GetNumberString3(pSrcData.nClosingPrice);
		else
			strText = GetNumberString3((pSrcData.nClosingPrice / m_nPriceDecimalPlacesVal)) + String.format(m_strPriceStrFormat, pSrcData.nClosingPrice % m_nPriceDecimalPlacesVal);
		ChartDrawTextAtPoint(canvas, m_pPaint, fLeft, yp1, strText,2);
		if(pSrcData2 != null) {
			ChartDrawTextAtPoint(canvas, m_pPaint, fLeftPt, yp1,StringDecoder.decode(-1343124573, -731773896, new byte[]{63}, 1406352476),2);
			double dRate = ((double)(pSrcData.nClosingPrice - nSrcPrice)) * 100.0 / ((double)nSrcPrice);
			strText = String.format(StringDecoder.decode(-1247884764, -753265244, -850642943, new byte[]{}),dRate);
			ChartDrawTextAtPoint(canvas, m_pPaint, fLeftRate, yp1, strText,2);
		}
		yp1 += nLineHeight;
		ChartDrawTextAtPoint(canvas, m_pPaint, xp1,yp1,StringDecoder.decode(-1791970984, new byte[]{}, -1891404332),0);
		strText = GetNumberString3(pSrcData.nTradingVolume);
		ChartDrawTextAtPoint(canvas, m_pPaint, fLeft, yp1, strText,2);
		if(pSrcData2 != null) {
			ChartDrawTextAtPoint(canvas, m_pPaint, fLeftPt, yp1,StringDecoder.decode(-1343124573, -731773896, new byte[]{63}, 1406352476),2);
			double dRate = ((double)(pSrcData.nTradingVolume)) / ((double)pSrcData2.nTradingVolume) * 100.0;
			strText = String.format(StringDecoder.decode(-1247884764, -753265244, -850642943, new byte[]{}),dRate);
			ChartDrawTextAtPoint(canvas, m_pPaint, fLeftRate, yp1, strText,2);
		}
		float ff1 = 1.0f*pSrcData.nClosingPrice/m_nLowestPriceVal - 1.0f;
		float ff2 = 1.0f*pSrcData.nClosingPrice/m_nHighestPriceVal - 1.0f;
		ff1 *= 100;
		ff2 *= 100;
		yp1 += nLineHeight;
		strText = String.format(StringDecoder.decode(new byte[]{}, -1043391472, 571739544, -1329159547),ff1,ff2);
		ChartDrawTextAtPoint(canvas, m_pPaint, xp1,yp1,strText,0);

		if(m_bDrawOverlayMA && m_nCntActMA > 0) {
			int ii;
			double dNowPrice = (double)pSrcData.nClosingPrice;
			int i1, j, k;
			for(i1 = 0; i1 < m_nCntOverlayIndicator; i1++) {
				if(m_nOverlayIndicatorSet[i1] == 1) break;
			}
			if(i1 >= m_nCntOverlayIndicator) return;
			ii = i1;
			if(m_bEnableChangeTextSize) {
				yp1 += DisplayScale.scaleYFloat(9.0f);
			} else {
				yp1 += 9.0f;
			}
			for( i1 = 0; i1 < m_nCntMA; i1++) {
				j = m_nMAPeriod[i1];
				if(j <= 0) continue;
				yp1 += nLineHeight;
				strText = String.format(StringDecoder.decode(new byte[]{}, 1196795286, 1551153018, 1240483327, 467652300), j);
				ChartDrawTextAtPoint(canvas, m_pPaint, xp1,yp1,strText,0);
				k = m_nChartStartPos - i;
				if(k < m_nCntDataDraw) {
					if((k+j-1) < m_nCntDataTotal) {
						double dMAVal = pSrcData.fOverlayVal[ii][i1];
						long nVal;
						long nDiv;
						if(m_bIntPrice) {
							nVal = (long)(1000.0 * dMAVal + 0.5);
							nDiv = 1000L;
						} else {
							nVal = (long)(dMAVal +0.5);
							nDiv = m_nPriceDecimalPlacesVal;
						}
						double dRate = (dMAVal - dNowPrice) * 100.0 / dNowPrice;
						strText = GetNumberString3(nVal / nDiv);
						if(m_bIntPrice) {
							k = (int)(nVal % 1000L);
							strText += String.format(StringDecoder.decode(448655578, 18117465, -445640639, new byte[]{}), k);
						} else  {
							k = (int)(nVal % m_nPriceDecimalPlacesVal);
							strText += String.format(m_strPriceStrFormat, k);
						}
						ChartDrawTextAtPoint(canvas, m_pPaint, fLeft,yp1,strText,2);
						ChartDrawTextAtPoint(canvas, m_pPaint, fLeftPt, yp1,StringDecoder.decode(-1343124573, -731773896, new byte[]{63}, 1406352476),2);
						strText = String.format(StringDecoder.decode(-1247884764, -753265244, -850642943, new byte[]{}),dRate);
						ChartDrawTextAtPoint(canvas, m_pPaint, fLeftRate, yp1, strText,2);
					}
				}
			}
		}
	}

}
