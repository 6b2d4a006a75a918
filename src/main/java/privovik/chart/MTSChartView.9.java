package privovik.chart;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.HorizontalScrollView;

import unnamed.DisplayScale;
import unnamed.StringDecoder;

public class MTSChartView extends HorizontalScrollView implements MTSScrollView {
    public boolean m_bCrossLine;
    public boolean m_bDataReceived;
    public boolean m_bDrawEnabled;
    public boolean m_bDrawOverlayIchmoku;
    public boolean m_bDrawOverlayMA;
    public boolean m_bDrawOverlayPriceVolume;
    public boolean m_bEnableChangeTextSize;
    public boolean m_bIntPrice;
    public float m_fBarSpace;
    public float m_fBarWidth;
    public float m_fLinePosX;
    public float m_fLinePosY;
    public float[] m_fMaxIndicatorVal;
    public float[] m_fMinIndicatorVal;
    public float[][] m_fOverlayVal;
    public float m_fTailWidth;
    public float m_fVertUnit;
    public int m_nChartHeight;
    public int m_nChartStartPos;
    public int m_nCntDataDraw;
    public int m_nCntDataOverlayCur;
    public int m_nCntDataScrn;
    public int m_nCntDataScroll;
    public int m_nCntDataTotal;
    public int m_nCntEstrangementRatio;
    public int m_nCntMA;
    public int m_nCntOverlayIndicator;
    public int m_nColorSet;
    public int[] m_nCurPriceInfo; //0: price, 1: diff
    public int m_nCurStartOffset;
    public int[] m_nEstrangementRatioPeriod;
    public int m_nGraphView; //0: candle, 1: line
    public int m_nHighestClosingPrice;
    public int m_nHighestPrice;
    public int m_nIndicatorHeight;
    public int m_nIndicatorSize;
    public int m_nIndicatorTotalHeight;
    public int m_nIndicatorView; //0: none, 1: volume, 2: macd, 3: stochastics slow
    public int m_nLowestClosingPrice;
    public int m_nLowestPrice;
    public int[] m_nMAPeriod;
    public int m_nMaxTradingVolume;
    public int m_nMinTradingVolume;
    public int m_nOverlayIndicator; //0: none
    public int m_nPeriodKind;
    public int m_nPeriodVal;
    public int m_nPriceDecimalPlacesVal;
    public int m_nSTAT;
    public ChartData[] m_pChartData;
    public MTSChartConfig m_pConfig;
    public DashPathEffect m_pDashPath;
    public MTSChartLineConfig.MTSChartIndicatorColor m_pLineColors;
    public MTSChartLineConfig.MTSChartIndicatorLineWidth m_pLineWidth;
    public Paint m_pPaint;
    public MTSChartVolumePriceInfo m_pVolumePriceInfo;
    public String m_strPriceStrFormat;
    public float m_xpOrg;
    public ChartColorInfo[] s_pChartColor;
    public int _CHART_SIZE_CHART_TOP_BAR_HEIGHT = 20;
    public int _CHART_SIZE_CHART_BOTTOM_BAR_HEIGHT = 20;
    public int _CHART_SIZE_INDICATOR_TOP_BAR_HEIGHT = 20;
    public int _CHART_SIZE_CHART_CURRENT_PRICE_HEIGHT = 20;
    public int _CHART_SIZE_INDICATOR_BOTTOM_BAR_HEIGHT = 0;
    public int _CHART_SIZE_SEP_HEIGHT = 1;
    public int _CHART_SIZE_RIGHT_BAR_WIDTH = 74;
    public int[] m_nOverlayIndicatorSet = new int[2];

    @Override
    public void onDraw(Canvas canvas) {
        RectF rcClnt = new RectF();
        rcClnt.set(0.0F, 0.0F, getWidth(), getHeight());
        canvas.drawColor(s_pChartColor[m_nColorSet].s_crBG);

        if (!m_bDrawEnabled)
            return;
        RectF rcCell = new RectF();
        RectF rcDraw = new RectF();

        int xSize = (int) rcClnt.width();
        int ySize = (int) rcClnt.height();
        int nChartWidth = xSize - _CHART_SIZE_RIGHT_BAR_WIDTH;
        // a period of kind 0 with value 1 is always drawn as a line chart
        int nGraphView = (m_nPeriodKind == 0 && m_nPeriodVal == 1) ? 1 : m_nGraphView;
        int nChartTopBarHeight = _CHART_SIZE_CHART_TOP_BAR_HEIGHT * (m_nCntOverlayIndicator <= 0 ? 1 : m_nCntOverlayIndicator);
        float yChartTop = nChartTopBarHeight;
        float xp, yp;
        String strText;

        m_xpOrg = nChartWidth - (int) (m_nCntDataScrn * m_fBarSpace);
        if (m_fBarSpace - m_fBarWidth >= 2)
            m_xpOrg += (int) ((m_fBarSpace - m_fBarWidth) / 2);
        if ((int) (m_fBarWidth - m_fTailWidth) % 2 != 0)
            m_xpOrg -= 0.5f;

        //Scroll offset start position
        xp = GetScrollOffsetX();
        m_nCurStartOffset = m_nCntDataScroll - m_nCntDataScrn - (int) ((xp < 0 ? 0 : xp) / m_fBarSpace + 0.5f);
        float fTranslateX = 0;
        if (xp > 0) {
            float fContentWidth = GetContentSizeWidth();
            if (xp > fContentWidth - rcClnt.width())
                xp = fContentWidth - rcClnt.width();
            canvas.translate(xp, 0);
            fTranslateX = xp;
        }

        if (m_nCurStartOffset > m_nCntDataScroll - m_nCntDataScrn)
            m_nCurStartOffset = m_nCntDataScroll - m_nCntDataScrn;
        if (m_nCurStartOffset < 0)
            m_nCurStartOffset = 0;

        //Data offset
        m_nCurStartOffset -= m_nCntDataOverlayCur;

        //Request more data when scrolled past the loaded data
        if (m_pChartData != null && m_nCurStartOffset > m_nCntDataDraw - m_nCntDataScrn && (m_nSTAT & 2) != 0) {
            SendRequest(false);
        }
        m_nChartStartPos = m_nCurStartOffset + m_nCntDataScrn - 1;

        m_nIndicatorTotalHeight = 0;
        m_nIndicatorHeight = 0;
        if (m_nIndicatorView > 0) {
            if (m_nIndicatorSize > 0 && m_nIndicatorSize < ySize) //Pixel units
                m_nIndicatorTotalHeight = m_nIndicatorSize;
            else if (m_nIndicatorSize < 0) //Percentage units
                m_nIndicatorTotalHeight = (int) ((float) ySize * (m_nIndicatorSize * -1) / 100.0);
            if (m_nIndicatorTotalHeight > 0)
                m_nIndicatorHeight = m_nIndicatorTotalHeight - _CHART_SIZE_INDICATOR_BOTTOM_BAR_HEIGHT;
        }
        m_nChartHeight = ySize - m_nIndicatorTotalHeight;

        SetIndicatorValues();
        m_fVertUnit = (float) (m_nChartHeight - nChartTopBarHeight - _CHART_SIZE_CHART_BOTTOM_BAR_HEIGHT - 1) / (m_nHighestPrice - m_nLowestPrice);
        int nCntXLine = (nChartWidth / 4 >= 85 && m_bEnableChangeTextSize) ? 3 : 2;
        if (m_pPaint == null)
            return;

        m_pPaint.setStrokeWidth(1);
        m_pPaint.setStrokeCap(Paint.Cap.BUTT);
        m_pPaint.setStrokeJoin(Paint.Join.MITER);
        m_pPaint.setPathEffect(m_pDashPath);
        m_pPaint.setStyle(Paint.Style.STROKE);
        m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crGrey);
        for (int i = 0; i < nCntXLine; i++) {
            xp = (int) ((float) nChartWidth / (nCntXLine + 1) * (i + 1) + 0.5f) + 0.5f;
            m_fLinePosX = xp;
            m_fLinePosY = 0;
            canvas.drawLine(xp, 0, xp, m_nChartHeight - _CHART_SIZE_CHART_BOTTOM_BAR_HEIGHT, m_pPaint);
            m_fLinePosX = xp;
            m_fLinePosY = m_nChartHeight - _CHART_SIZE_CHART_BOTTOM_BAR_HEIGHT;
            if (m_nIndicatorTotalHeight > 0) {
                m_fLinePosX = xp;
                m_fLinePosY = m_nChartHeight + _CHART_SIZE_SEP_HEIGHT;
                canvas.drawLine(xp, m_fLinePosY, xp, m_nChartHeight + m_nIndicatorTotalHeight - _CHART_SIZE_INDICATOR_BOTTOM_BAR_HEIGHT, m_pPaint);
                m_fLinePosX = xp;
                m_fLinePosY = m_nChartHeight + m_nIndicatorTotalHeight - _CHART_SIZE_INDICATOR_BOTTOM_BAR_HEIGHT;
            }
        }
        yp = yChartTop + 0.5f;
        m_fLinePosX = 0;
        m_fLinePosY = yp;
        canvas.drawLine(0, yp, nChartWidth, yp, m_pPaint);
        m_fLinePosX = nChartWidth;
        m_fLinePosY = yp;
        yp = m_nChartHeight - _CHART_SIZE_CHART_BOTTOM_BAR_HEIGHT - 1 + 0.5f;
        m_fLinePosX = 0;
        m_fLinePosY = yp;
        canvas.drawLine(0, yp, nChartWidth, yp, m_pPaint);
        m_fLinePosX = nChartWidth;
        m_fLinePosY = yp;
        for (int i = 0; i < 3; i++) {
            yp = (int) ((m_nChartHeight - nChartTopBarHeight - _CHART_SIZE_CHART_BOTTOM_BAR_HEIGHT - 1) / 4.0f * (i + 1) + 0.5f) + yChartTop + 0.5f;
            m_fLinePosX = 0;
            m_fLinePosY = yp;
            canvas.drawLine(0, yp, nChartWidth, yp, m_pPaint);
            m_fLinePosX = nChartWidth;
            m_fLinePosY = yp;
        }

        if (m_nIndicatorTotalHeight > 0) {
            m_pPaint.setStyle(Paint.Style.STROKE);
            m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crGrey);
            yp = m_nChartHeight + _CHART_SIZE_SEP_HEIGHT + _CHART_SIZE_INDICATOR_TOP_BAR_HEIGHT + 0.5f;
            m_fLinePosX = 0;
            m_fLinePosY = yp;
            canvas.drawLine(0, yp, nChartWidth, yp, m_pPaint);
            m_fLinePosX = nChartWidth;
            m_fLinePosY = yp;
        }

        //Draw line between days
        if (m_pChartData != null && m_nCntDataDraw > 1 && m_nChartStartPos > 0
                && (m_nPeriodKind == 0 || m_nPeriodKind == 6 || m_nPeriodKind == 4 || m_nPeriodKind == 5)) {
            int nStartOffsetSrc = m_nCurStartOffset;
            int nStartPosSrc = m_nChartStartPos;

            if (nStartPosSrc > m_nCntDataDraw - 1)
                nStartPosSrc = m_nCntDataDraw - 1;
            if (nStartOffsetSrc < 0)
                nStartOffsetSrc = 0;
            if (m_pChartData[nStartPosSrc].nDate != m_pChartData[nStartOffsetSrc].nDate) {
                float xBase;
                if ((int) (m_fBarWidth - m_fTailWidth) % 2 == 0)
                    xBase = m_xpOrg - 0.5f;
                else if (m_fBarSpace - m_fBarWidth >= 2)
                    xBase = m_xpOrg - 1.0f;
                else
                    xBase = m_xpOrg;
                m_pPaint.setPathEffect(null);
                m_pPaint.setStyle(Paint.Style.STROKE);
                m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crDayDivVertLine);
                for (int day = nStartPosSrc - 1; day >= nStartOffsetSrc; day--) {
                    if (m_pChartData[day + 1].nDate != m_pChartData[day].nDate) {
                        xp = xBase + m_fBarSpace * (m_nChartStartPos - day);
                        m_fLinePosX = xp;
                        m_fLinePosY = 0;
                        canvas.drawLine(xp, 0, xp, m_nChartHeight - _CHART_SIZE_CHART_BOTTOM_BAR_HEIGHT, m_pPaint);
                        m_fLinePosX = xp;
                        m_fLinePosY = m_nChartHeight - _CHART_SIZE_CHART_BOTTOM_BAR_HEIGHT;
                        if (m_nIndicatorTotalHeight > 0) {
                            m_fLinePosX = xp;
                            m_fLinePosY = m_nChartHeight + _CHART_SIZE_SEP_HEIGHT;
                            canvas.drawLine(xp, m_fLinePosY, xp, m_nChartHeight + m_nIndicatorTotalHeight - _CHART_SIZE_INDICATOR_BOTTOM_BAR_HEIGHT, m_pPaint);
                            m_fLinePosX = xp;
                            m_fLinePosY = m_nChartHeight + m_nIndicatorTotalHeight - _CHART_SIZE_INDICATOR_BOTTOM_BAR_HEIGHT;
                        }
                    }
                }
            }
        }

        if (m_nIndicatorTotalHeight > 0) {
            m_pPaint.setStyle(Paint.Style.FILL);
            m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crSepBar);
            yp = m_nChartHeight;
            rcDraw.set(0, yp, xSize, _CHART_SIZE_SEP_HEIGHT + yp);
            canvas.drawRect(rcDraw, m_pPaint);
        }
        m_pPaint.setPathEffect(null);
        m_pPaint.setStrokeCap(Paint.Cap.ROUND);
        m_pPaint.setStrokeJoin(Paint.Join.ROUND);

        if (m_pChartData != null) {
            //draw accumulated trading volume per price block
            if (m_bDrawOverlayPriceVolume && m_pVolumePriceInfo.IsValid()) {
                int nTotalCount = m_pVolumePriceInfo.m_nCount;
                int nTop = (int) ((m_nHighestPrice - m_nHighestClosingPrice) * m_fVertUnit) + 1 + nChartTopBarHeight;
                int nTotalHeight = (int) ((m_nHighestPrice - m_nLowestClosingPrice) * m_fVertUnit) + nChartTopBarHeight - nTop;
                int nBarHeight = (nTotalHeight - (nTotalCount - 1)) / nTotalCount;
                if (nBarHeight >= 1) {
                    int nBlockGap = 1;
                    if (nBarHeight > 15) {
                        nBarHeight--;
                        nBlockGap = 2;
                    }
                    nTop += (nTotalHeight - (nBarHeight * nTotalCount + (nTotalCount - 1) * nBlockGap)) / 2;

                    int nIndexCurPrice = m_pVolumePriceInfo.m_nCurrentPriceIndex;
                    int nMaxVolPercentIndex = m_pVolumePriceInfo.m_nMaxVolumePriceIndex;
                    ChartVolumePriceData[] pData = m_pVolumePriceInfo.m_pData;
                    yp = nTop;
                    if (m_bEnableChangeTextSize)
                        m_pPaint.setTextSize(DisplayScale.scaleFontLarge(13.0f));
                    else
                        m_pPaint.setTextSize(DisplayScale.scaleFontLarge(10.0f));
                    m_pPaint.setFakeBoldText(false);
                    for (int nCount = 0; nCount < nTotalCount; nCount++) {
                        int nAccum = nTotalCount - nCount - 1; //Blocks are drawn from the last index downwards
                        int nBarWidth = (int) (pData[nAccum].fPercent / pData[nMaxVolPercentIndex].fPercent * (nChartWidth - 7));
                        if (nBarWidth > 0) {
                            int nFillHeight = nBarHeight;
                            float yFill = yp;
                            if (nAccum == nIndexCurPrice) { //Draw current price frame
                                m_pPaint.setStyle(Paint.Style.FILL);
                                m_pPaint.setColor(m_pLineColors.s_crPriceVolumeFrame);
                                rcDraw.set(0f, yp, nBarWidth, nBarHeight + yp);
                                canvas.drawRect(rcDraw, m_pPaint);

                                nBarWidth--;
                                nFillHeight = nBarHeight - 2;
                                yFill = yp + 1;
                            }
                            if (nFillHeight > 0 && nBarWidth > 0) {
                                m_pPaint.setStyle(Paint.Style.FILL);
                                m_pPaint.setColor(m_pLineColors.s_crPriceVolumeBar);
                                rcDraw.set(0f, yFill, nBarWidth, nFillHeight + yFill);
                                canvas.drawRect(rcDraw, m_pPaint);
                            }
                        }
                        if (nBarHeight >= 4) {
                            strText = GetNumberString3(pData[nAccum].lVolume)
                                    + String.format(StringDecoder.decodeIntIntBytes(-1443082541, -2094817063, new byte[]{}),
                                    pData[nAccum].fPercent * 100.0f);
                            if (nAccum == nMaxVolPercentIndex)
                                strText += String.format(StringDecoder.decodeBytesFourInts(new byte[]{}, -232147539, 1426898005, 522870205, 330169481),
                                        pData[nAccum].fPriceMax, pData[nAccum].fPriceMin);
                            int nAlign;
                            if (m_pPaint.measureText(strText) > nBarWidth - 10) {
                                xp = 7.0f;
                                nAlign = 0;
                            } else {
                                xp = nBarWidth - 1 - 3;
                                nAlign = 2;
                            }
                            float yText = (nBarHeight - 7) / 2 + yp - 5.0f;
                            m_pPaint.setStyle(Paint.Style.FILL);
                            m_pPaint.setColor(m_pLineColors.s_crPriceVolumeText);
                            ChartDrawTextAtPoint(canvas, m_pPaint, xp, yText, strText, nAlign);
                        }
                        yp += nBarHeight + nBlockGap;
                    }

                    if (m_bEnableChangeTextSize)
                        m_pPaint.setTextSize(DisplayScale.scaleFontLarge(15.0f));
                    else
                        m_pPaint.setTextSize(DisplayScale.scaleFontLarge(13.0f));
                    m_pPaint.setFakeBoldText(true);
                }
            }

            if (m_bDrawOverlayIchmoku) {
                //Draw ichmoku cloud between the leading spans
                int nLine = 0;
                for (int iOverlay = 0; iOverlay < m_nCntOverlayIndicator; iOverlay++) {
                    if (m_nOverlayIndicatorSet[iOverlay] == 8) {
                        nLine = iOverlay;
                        break;
                    }
                }
                canvas.save();
                rcCell.set(0, yChartTop, nChartWidth, m_nChartHeight - _CHART_SIZE_CHART_BOTTOM_BAR_HEIGHT);
                canvas.clipRect(rcCell);

                m_pPaint.setStrokeWidth(1);
                m_pPaint.setPathEffect(null);
                xp = (int) (m_xpOrg + (int) (m_fBarWidth / 2.0f) + 0.5f);

                for (int pos = 0; pos < m_nCntDataScrn && m_nChartStartPos - pos + (m_pConfig.Ichmoku_Mid_Period - 1) >= 0; pos++, xp += m_fBarSpace) {
                    float fSpan1, fSpan2;
                    if (m_nChartStartPos - pos < m_nCntDataDraw) {
                        if (m_nChartStartPos - pos >= 0) {
                            ChartData chartData = m_pChartData[m_nChartStartPos - pos];
                            fSpan1 = chartData.fOverlayVal[nLine][3];
                            fSpan2 = chartData.fOverlayVal[nLine][4];
                        } else {
                            fSpan1 = m_fOverlayVal[pos - m_nChartStartPos - 1][0];
                            fSpan2 = m_fOverlayVal[pos - m_nChartStartPos - 1][1];
                        }
                    } else {
                        fSpan1 = -1;
                        fSpan2 = -1;
                    }
                    if (fSpan1 >= 0 && fSpan2 >= 0 && fSpan1 != fSpan2) {
                        m_pPaint.setStyle(Paint.Style.STROKE);
                        m_pPaint.setColor(fSpan1 > fSpan2 ? m_pLineColors.s_crLineIchmokuLeadingSpan1 : m_pLineColors.s_crLineIchmokuLeadingSpan2);
                        yp = (m_nHighestPrice - fSpan1) * m_fVertUnit + yChartTop;
                        m_fLinePosX = xp;
                        m_fLinePosY = yp;
                        float yp2 = (m_nHighestPrice - fSpan2) * m_fVertUnit + yChartTop;
                        canvas.drawLine(xp, yp, xp, yp2, m_pPaint);
                        m_fLinePosX = xp;
                        m_fLinePosY = yp2;
                    }
                }
                canvas.restore();
            }

            for (int iOverlay = 0; iOverlay < m_nCntOverlayIndicator; iOverlay++) {
                int nOverlayKind = m_nOverlayIndicatorSet[iOverlay];
                if (nOverlayKind == 1) { //Moving average
                    canvas.save();
                    rcCell.set(0, yChartTop, nChartWidth, m_nChartHeight - _CHART_SIZE_CHART_BOTTOM_BAR_HEIGHT);
                    canvas.clipRect(rcCell);
                    m_pPaint.setPathEffect(null);
                    for (int k = 0; k < m_nCntMA; k++) {
                        xp = m_xpOrg + (int) (m_fBarWidth / 2.0f);
                        m_pPaint.setStrokeWidth(m_pLineWidth.s_fLineMA[k]);
                        m_pPaint.setStyle(Paint.Style.STROKE);
                        m_pPaint.setColor(m_pLineColors.s_crLineMA[k]);
                        int nPeriod = m_nMAPeriod[k];
                        if (nPeriod <= 0)
                            continue;
                        int nInd = 0;
                        for (int m = 0; m < m_nCntDataScrn; m++, xp += m_fBarSpace) {
                            if (m_nChartStartPos - m < 0)
                                break;
                            float fVal;
                            if (m_nChartStartPos - m < m_nCntDataDraw && m_nChartStartPos - m + nPeriod - 1 < m_nCntDataTotal)
                                fVal = m_pChartData[m_nChartStartPos - m].fOverlayVal[iOverlay][k];
                            else
                                fVal = -1;
                            if (fVal >= 0) {
                                yp = (m_nHighestPrice - fVal) * m_fVertUnit + yChartTop;
                                if (nInd == 0) {
                                    m_fLinePosX = xp;
                                    m_fLinePosY = yp;
                                } else {
                                    canvas.drawLine(m_fLinePosX, m_fLinePosY, xp, yp, m_pPaint);
                                    m_fLinePosX = xp;
                                    m_fLinePosY = yp;
                                }
                                nInd++;
                            }
                        }
                    }
                    canvas.restore();
                } else if (nOverlayKind == 2) { //Bollinger band
                    canvas.save();
                    rcCell.set(0, yChartTop, nChartWidth, m_nChartHeight - _CHART_SIZE_CHART_BOTTOM_BAR_HEIGHT);
                    canvas.clipRect(rcCell);

                    m_pPaint.setPathEffect(null);
                    int nPeriod = m_pConfig.BollingerBand_Period;
                    for (int k = 0; k < 3; k++) {
                        xp = m_xpOrg + (int) (m_fBarWidth / 2.0f);
                        if (k == 0) {
                            m_pPaint.setStrokeWidth(m_pLineWidth.s_fLineBollingerBandMiddle);
                            m_pPaint.setStyle(Paint.Style.STROKE);
                            m_pPaint.setColor(m_pLineColors.s_crLineBollingerBandMiddle);
                        } else if (k == 1) {
                            m_pPaint.setStrokeWidth(m_pLineWidth.s_fLineBollingerBandUpper);
                            m_pPaint.setStyle(Paint.Style.STROKE);
                            m_pPaint.setColor(m_pLineColors.s_crLineBollingerBandUpper);
                        } else {
                            m_pPaint.setStrokeWidth(m_pLineWidth.s_fLineBollingerBandLower);
                            m_pPaint.setStyle(Paint.Style.STROKE);
                            m_pPaint.setColor(m_pLineColors.s_crLineBollingerBandLower);
                        }
                        int nInd = 0;
                        for (int m = 0; m < m_nCntDataScrn; m++, xp += m_fBarSpace) {
                            if (m_nChartStartPos - m < 0)
                                break;
                            float fVal;
                            boolean bValid;
                            if (m_nChartStartPos - m < m_nCntDataDraw && m_nChartStartPos - m + nPeriod - 1 < m_nCntDataTotal) {
                                fVal = m_pChartData[m_nChartStartPos - m].fOverlayVal[iOverlay][k];
                                bValid = true;
                            } else {
                                fVal = -1;
                                bValid = false;
                            }
                            if (bValid) {
                                yp = (m_nHighestPrice - fVal) * m_fVertUnit + yChartTop;
                                if (nInd == 0) {
                                    m_fLinePosX = xp;
                                    m_fLinePosY = yp;
                                } else {
                                    canvas.drawLine(m_fLinePosX, m_fLinePosY, xp, yp, m_pPaint);
                                    m_fLinePosX = xp;
                                    m_fLinePosY = yp;
                                }
                                nInd++;
                            }
                        }
                    }
                    canvas.restore();
                } else if (nOverlayKind == 4) { //Envelope
                    canvas.save();
                    rcCell.set(0, yChartTop, nChartWidth, m_nChartHeight - _CHART_SIZE_CHART_BOTTOM_BAR_HEIGHT);
                    canvas.clipRect(rcCell);

                    m_pPaint.setPathEffect(null);
                    int nPeriod = m_pConfig.Envelope_Period;
                    for (int k = 0; k < 3; k++) {
                        xp = m_xpOrg + (int) (m_fBarWidth / 2.0f);
                        if (k == 0) {
                            m_pPaint.setStrokeWidth(m_pLineWidth.s_fLineEnvelopeMA);
                            m_pPaint.setStyle(Paint.Style.STROKE);
                            m_pPaint.setColor(m_pLineColors.s_crLineEnvelopeMA);
                        } else if (k == 1) {
                            m_pPaint.setStrokeWidth(m_pLineWidth.s_fLineEnvelopeUpper);
                            m_pPaint.setStyle(Paint.Style.STROKE);
                            m_pPaint.setColor(m_pLineColors.s_crLineEnvelopeUpper);
                        } else {
                            m_pPaint.setStrokeWidth(m_pLineWidth.s_fLineEnvelopeLower);
                            m_pPaint.setStyle(Paint.Style.STROKE);
                            m_pPaint.setColor(m_pLineColors.s_crLineEnvelopeLower);
                        }
                        int nInd = 0;
                        for (int m = 0; m < m_nCntDataScrn; m++, xp += m_fBarSpace) {
                            if (m_nChartStartPos - m < 0)
                                break;
                            float fVal;
                            boolean bValid;
                            if (m_nChartStartPos - m < m_nCntDataDraw && m_nChartStartPos - m + nPeriod - 1 < m_nCntDataTotal) {
                                fVal = m_pChartData[m_nChartStartPos - m].fOverlayVal[iOverlay][k];
                                bValid = true;
                            } else {
                                fVal = -1;
                                bValid = false;
                            }
                            if (bValid) {
                                yp = (m_nHighestPrice - fVal) * m_fVertUnit + yChartTop;
                                if (nInd == 0) {
                                    m_fLinePosX = xp;
                                    m_fLinePosY = yp;
                                } else {
                                    canvas.drawLine(m_fLinePosX, m_fLinePosY, xp, yp, m_pPaint);
                                    m_fLinePosX = xp;
                                    m_fLinePosY = yp;
                                }
                                nInd++;
                            }
                        }
                    }
                    canvas.restore();
                } else if (nOverlayKind == 8) { //Ichmoku
                    canvas.save();
                    rcCell.set(0, yChartTop, nChartWidth, m_nChartHeight - _CHART_SIZE_CHART_BOTTOM_BAR_HEIGHT);
                    canvas.clipRect(rcCell);

                    m_pPaint.setStrokeWidth(1);
                    m_pPaint.setPathEffect(null);
                    for (int k = 0; k < 5; k++) {
                        xp = m_xpOrg + (int) (m_fBarWidth / 2.0f);
                        if (k == 0) {
                            m_pPaint.setStrokeWidth(m_pLineWidth.s_fLineIchmokuConversionLine);
                            m_pPaint.setStyle(Paint.Style.STROKE);
                            m_pPaint.setColor(m_pLineColors.s_crLineIchmokuConversionLine);
                        } else if (k == 1) {
                            m_pPaint.setStrokeWidth(m_pLineWidth.s_fLineIchmokuBaseLine);
                            m_pPaint.setStyle(Paint.Style.STROKE);
                            m_pPaint.setColor(m_pLineColors.s_crLineIchmokuBaseLine);
                        } else if (k == 2) {
                            m_pPaint.setStrokeWidth(m_pLineWidth.s_fLineIchmokuLaggingSpan);
                            m_pPaint.setStyle(Paint.Style.STROKE);
                            m_pPaint.setColor(m_pLineColors.s_crLineIchmokuLaggingSpan);
                        } else if (k == 3) {
                            m_pPaint.setStrokeWidth(m_pLineWidth.s_fLineIchmokuLeadingSpan1);
                            m_pPaint.setStyle(Paint.Style.STROKE);
                            m_pPaint.setColor(m_pLineColors.s_crLineIchmokuLeadingSpan1);
                        } else {
                            m_pPaint.setStrokeWidth(m_pLineWidth.s_fLineIchmokuLeadingSpan2);
                            m_pPaint.setStyle(Paint.Style.STROKE);
                            m_pPaint.setColor(m_pLineColors.s_crLineIchmokuLeadingSpan2);
                        }
                        int nInd = 0;
                        for (int m = 0; m < m_nCntDataScrn; m++, xp += m_fBarSpace) {
                            // the leading spans reach ahead of the first bar
                            if (k < 3 ? m_nChartStartPos - m < 0 : m_nChartStartPos - m + (m_pConfig.Ichmoku_Mid_Period - 1) < 0)
                                break;
                            float fVal = -1;
                            if (m_nChartStartPos - m < m_nCntDataDraw) {
                                if (m_nChartStartPos - m >= 0) {
                                    fVal = m_pChartData[m_nChartStartPos - m].fOverlayVal[iOverlay][k];
                                } else if (k >= 3) {
                                    fVal = m_fOverlayVal[m - m_nChartStartPos - 1][k - 3];
                                }
                            }
                            if (fVal >= 0) {
                                yp = (m_nHighestPrice - fVal) * m_fVertUnit + yChartTop;
                                if (nInd == 0) {
                                    m_fLinePosX = xp;
                                    m_fLinePosY = yp;
                                } else {
                                    canvas.drawLine(m_fLinePosX, m_fLinePosY, xp, yp, m_pPaint);
                                    m_fLinePosX = xp;
                                    m_fLinePosY = yp;
                                }
                                nInd++;
                            }
                        }
                    }
                    canvas.restore();
                } else if (nOverlayKind == 32) { //Pivot
                    canvas.save();
                    rcCell.set(0, yChartTop, nChartWidth, m_nChartHeight - _CHART_SIZE_CHART_BOTTOM_BAR_HEIGHT);
                    canvas.clipRect(rcCell);

                    m_pPaint.setPathEffect(null);
                    for (int k = 0; k < 5; k++) {
                        xp = m_xpOrg + (int) (m_fBarWidth / 2.0f);
                        if (k == 0) {
                            m_pPaint.setStrokeWidth(m_pLineWidth.s_fLinePivotSecondResistance);
                            m_pPaint.setStyle(Paint.Style.STROKE);
                            m_pPaint.setColor(m_pLineColors.s_crLinePivotSecondResistance);
                        } else if (k == 1) {
                            m_pPaint.setStrokeWidth(m_pLineWidth.s_fLinePivotFirstResistance);
                            m_pPaint.setStyle(Paint.Style.STROKE);
                            m_pPaint.setColor(m_pLineColors.s_crLinePivotFirstResistance);
                        } else if (k == 2) {
                            m_pPaint.setStrokeWidth(m_pLineWidth.s_fLinePivotPoint);
                            m_pPaint.setStyle(Paint.Style.STROKE);
                            m_pPaint.setColor(m_pLineColors.s_crLinePivotPoint);
                        } else if (k == 3) {
                            m_pPaint.setStrokeWidth(m_pLineWidth.s_fLinePivotFirstSupport);
                            m_pPaint.setStyle(Paint.Style.STROKE);
                            m_pPaint.setColor(m_pLineColors.s_crLinePivotFirstSupport);
                        } else {
                            m_pPaint.setStrokeWidth(m_pLineWidth.s_fLinePivotSecondSupport);
                            m_pPaint.setStyle(Paint.Style.STROKE);
                            m_pPaint.setColor(m_pLineColors.s_crLinePivotSecondSupport);
                        }
                        int nInd = 0;
                        for (int pos = 0; pos < m_nCntDataScrn; pos++, xp += m_fBarSpace) {
                            if (m_nChartStartPos - pos < 0)
                                break;
                            float fVal;
                            boolean bValid;
                            if (m_nChartStartPos - pos < m_nCntDataDraw && m_nChartStartPos - pos + 1 < m_nCntDataTotal) {
                                fVal = m_pChartData[m_nChartStartPos - pos].fOverlayVal[iOverlay][k];
                                bValid = true;
                            } else {
                                fVal = -1;
                                bValid = false;
                            }
                            if (bValid) {
                                yp = (m_nHighestPrice - fVal) * m_fVertUnit + yChartTop;
                                if (nInd == 0) {
                                    m_fLinePosX = xp;
                                    m_fLinePosY = yp;
                                } else {
                                    canvas.drawLine(m_fLinePosX, m_fLinePosY, xp, yp, m_pPaint);
                                    m_fLinePosX = xp;
                                    m_fLinePosY = yp;
                                }
                                nInd++;
                            }
                        }
                    }
                    canvas.restore();
                }
            }
            m_pPaint.setStrokeWidth(1);
        }

        if (m_pChartData != null) {
            //Display candle or line chart
            if (nGraphView == 1) {
                m_pPaint.setStrokeWidth(2);
                m_pPaint.setPathEffect(null);
            }
            xp = m_xpOrg;
            if (nGraphView == 1) {
                xp += (int) (m_fBarWidth / 2);
                m_pPaint.setStyle(Paint.Style.STROKE);
                m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crLineChart);
            }
            int nPrev = 0;
            int nSign = 1;
            for (int m = 0; m < m_nCntDataScrn; m++, xp += m_fBarSpace) {
                if (m_nChartStartPos - m < 0)
                    break;
                if (m_nChartStartPos - m >= m_nCntDataDraw)
                    continue;
                ChartData chartData = m_pChartData[m_nChartStartPos - m];
                if (nGraphView == 0) {
                    // an unchanged candle takes the colour of the last price move found
                    int nDiff = chartData.nClosingPrice - chartData.nOpeningPrice;
                    if (nDiff == 0) {
                        for (int k = 1; m_nChartStartPos - m + k < m_nCntDataTotal; k++) {
                            ChartData prevData = m_pChartData[m_nChartStartPos - m + k];
                            nDiff = chartData.nClosingPrice - prevData.nClosingPrice;
                            if (nDiff == 0)
                                nDiff = prevData.nClosingPrice - prevData.nOpeningPrice;
                            if (nDiff != 0)
                                break;
                        }
                    }
                    if (nDiff != 0)
                        nSign = nDiff;
                    m_pPaint.setStyle(Paint.Style.FILL);
                    m_pPaint.setColor(nSign > 0 ? s_pChartColor[m_nColorSet].s_crRed : s_pChartColor[m_nColorSet].s_crBlue);
                    int nBody = chartData.nClosingPrice - chartData.nOpeningPrice;
                    if (nBody < 0)
                        nBody *= -1;
                    yp = (float) m_nHighestPrice - (chartData.nClosingPrice > chartData.nOpeningPrice ? chartData.nClosingPrice : chartData.nOpeningPrice);
                    float fHeight = nBody * m_fVertUnit;
                    if (fHeight < 1)
                        fHeight = 1;
                    yp = yp * m_fVertUnit + yChartTop;
                    rcDraw.set(xp, yp, m_fBarWidth + xp, fHeight + yp);
                    canvas.drawRect(rcDraw, m_pPaint);
                    int nRange = chartData.nHighestPrice - chartData.nLowestPrice;
                    yp = (m_nHighestPrice - chartData.nHighestPrice) * m_fVertUnit + yChartTop;
                    fHeight = m_fVertUnit * nRange;
                    if (fHeight < 1)
                        fHeight = 1;
                    rcDraw.set((m_fBarWidth - m_fTailWidth) / 2 + xp, yp, (m_fBarWidth - m_fTailWidth) / 2 + xp + m_fTailWidth, fHeight + yp);
                    canvas.drawRect(rcDraw, m_pPaint);
                } else if (nGraphView == 1) {
                    yp = ((float) m_nHighestPrice - chartData.nClosingPrice) * m_fVertUnit + yChartTop;
                    if (nPrev == 0) {
                        m_fLinePosX = xp;
                        m_fLinePosY = yp;
                    } else {
                        canvas.drawLine(m_fLinePosX, m_fLinePosY, xp, yp, m_pPaint);
                        m_fLinePosX = xp;
                        m_fLinePosY = yp;
                    }
                    nPrev++;
                }
            }
        }
        DrawIndicatorArea(canvas, nChartWidth);

        if (m_pChartData != null && m_bDrawOverlayMA && m_nIndicatorTotalHeight > 0) {
            if (m_nIndicatorView == 1) {
                //Moving averages over the volume indicator
                float yIndicator = m_nChartHeight;
                canvas.save();
                rcCell.set(0, _CHART_SIZE_SEP_HEIGHT + yIndicator + _CHART_SIZE_INDICATOR_TOP_BAR_HEIGHT, nChartWidth,
                        _CHART_SIZE_SEP_HEIGHT + yIndicator + _CHART_SIZE_INDICATOR_TOP_BAR_HEIGHT + m_nIndicatorHeight
                                - _CHART_SIZE_INDICATOR_TOP_BAR_HEIGHT - _CHART_SIZE_INDICATOR_BOTTOM_BAR_HEIGHT - _CHART_SIZE_SEP_HEIGHT);
                canvas.clipRect(rcCell);

                m_pPaint.setPathEffect(null);
                for (int k = 0; k < m_nCntMA; k++) {
                    xp = m_xpOrg + (int) (m_fBarWidth / 2.0f);
                    m_pPaint.setStrokeWidth(m_pLineWidth.s_fLineMA[k]);
                    m_pPaint.setStyle(Paint.Style.STROKE);
                    m_pPaint.setColor(m_pLineColors.s_crLineMA[k]);
                    int nPeriod = m_nMAPeriod[k];
                    if (nPeriod <= 0)
                        continue;
                    int nInd = 0;
                    for (int m = 0; m < m_nCntDataScrn; m++, xp += m_fBarSpace) {
                        if (m_nChartStartPos - m < 0)
                            break;
                        double d;
                        if (m_nChartStartPos - m < m_nCntDataDraw && m_nChartStartPos - m + nPeriod - 1 < m_nCntDataTotal)
                            d = m_pChartData[m_nChartStartPos - m].fIndicatorVal[0][k];
                        else
                            d = -1;
                        if (d >= 0) {
                            int nMinVolume = m_nMinTradingVolume;
                            double dHeight = m_nIndicatorHeight - _CHART_SIZE_INDICATOR_TOP_BAR_HEIGHT - _CHART_SIZE_INDICATOR_BOTTOM_BAR_HEIGHT - _CHART_SIZE_SEP_HEIGHT;
                            double dRange = m_nMaxTradingVolume - nMinVolume;
                            yp = m_nIndicatorHeight - _CHART_SIZE_INDICATOR_BOTTOM_BAR_HEIGHT - _CHART_SIZE_SEP_HEIGHT
                                    - (float) ((d - nMinVolume) * dHeight / dRange) + (_CHART_SIZE_SEP_HEIGHT + yIndicator);
                            if (nInd == 0) {
                                m_fLinePosX = xp;
                                m_fLinePosY = yp;
                            } else {
                                canvas.drawLine(m_fLinePosX, m_fLinePosY, xp, yp, m_pPaint);
                                m_fLinePosX = xp;
                                m_fLinePosY = yp;
                            }
                            nInd++;
                        }
                    }
                }
                canvas.restore();
            }
            m_pPaint.setStrokeWidth(1);
        }

        //Display price
        m_pPaint.setStyle(Paint.Style.FILL);
        m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crText);
        if (m_pChartData != null) {
            //Draw time string
            for (int i = 0; i < nCntXLine; i++) {
                xp = (int) ((float) nChartWidth / (nCntXLine + 1) * (i + 1) + 0.5f);
                int nBar = (int) ((xp - (m_xpOrg - (int) (m_fBarSpace - m_fBarWidth) / 2)) / m_fBarSpace);
                String strEmpty = StringDecoder.decodeFourIntsBytes(-1920689077, 859313019, -1770365327, -8256007, new byte[0]);
                if (m_nChartStartPos >= nBar && m_nChartStartPos - nBar < m_nCntDataDraw) {
                    ChartData chartData = m_pChartData[m_nChartStartPos - nBar];
                    if (m_nPeriodKind == 0 || m_nPeriodKind == 6) {
                        if (nCntXLine >= 3)
                            strText = String.format(StringDecoder.decodeBytesThreeInts(new byte[]{}, -207908829, 448893566, 681730143),
                                    chartData.nTime / 10000, chartData.nTime / 100 % 100, chartData.nTime % 100);
                        else
                            strText = String.format(StringDecoder.decodeBytesThreeInts(new byte[]{}, -1095327004, -1251023530, 1380435670),
                                    chartData.nTime / 10000, chartData.nTime / 100 % 100);
                    } else if (m_nPeriodKind == 4 || m_nPeriodKind == 5) {
                        if (nCntXLine >= 3)
                            strText = String.format(StringDecoder.decodeIntIntBytesIntInt(839943397, -1759176564, new byte[]{}, -396123094, -265204101),
                                    chartData.nDate / 100 % 100, chartData.nDate % 100, chartData.nTime / 10000, chartData.nTime / 100 % 100);
                        else
                            strText = String.format(StringDecoder.decodeBytesThreeInts(new byte[]{}, -1095327004, -1251023530, 1380435670),
                                    chartData.nTime / 10000, chartData.nTime / 100 % 100);
                    } else {
                        if (nCntXLine >= 3)
                            strText = String.format(StringDecoder.decodeThreeIntsBytes(-2039194332, -770068623, -70523536, new byte[]{}),
                                    chartData.nDate / 10000, chartData.nDate / 100 % 100, chartData.nDate % 100);
                        else
                            strText = String.format(StringDecoder.decodeBytesIntInt(new byte[]{}, 1880552022, -1495032446),
                                    chartData.nDate / 100 % 100, chartData.nDate % 100);
                    }
                } else {
                    strText = strEmpty;
                }
                ChartDrawTextAtPoint(canvas, m_pPaint, xp, m_nChartHeight - _CHART_SIZE_CHART_BOTTOM_BAR_HEIGHT + 2, strText, 1);
            }

            //Draw price string
            float xPrice = xSize - 3 - 1;
            float fTextOffsetY = -7;
            strText = m_bIntPrice ?
                    GetNumberString3(m_nHighestPrice) :
                    (GetNumberString3(m_nHighestPrice / m_nPriceDecimalPlacesVal) +
                            String.format(m_strPriceStrFormat, m_nHighestPrice % m_nPriceDecimalPlacesVal));
            ChartDrawTextAtPoint(canvas, m_pPaint, xPrice, yChartTop + fTextOffsetY, strText, 2);
            yp = m_nChartHeight - _CHART_SIZE_CHART_BOTTOM_BAR_HEIGHT - 1;
            strText = m_bIntPrice ?
                    GetNumberString3(m_nLowestPrice) :
                    (GetNumberString3(m_nLowestPrice / m_nPriceDecimalPlacesVal) +
                            String.format(m_strPriceStrFormat, m_nLowestPrice % m_nPriceDecimalPlacesVal));
            ChartDrawTextAtPoint(canvas, m_pPaint, xPrice, yp + fTextOffsetY, strText, 2);

            for (int i = 0; i < 3; i++) {
                yp = (int) ((m_nChartHeight - nChartTopBarHeight - _CHART_SIZE_CHART_BOTTOM_BAR_HEIGHT - 1) / 4.0f * (i + 1) + 0.5f) + yChartTop;
                float fStep = (m_nHighestPrice - m_nLowestPrice) / 4.0f;
                float fPrice = (3 - i) * fStep + m_nLowestPrice;
                int nPrice = (int) (fPrice + 0.5f);
                float fDiff = nPrice - fPrice;
                if (fDiff < 0)
                    fDiff *= -1.0f;
                // small steps only get a label where the price is a whole number
                if (fStep >= 3.0f || fDiff < 0.01f) {
                    strText = m_bIntPrice ?
                            GetNumberString3(nPrice) :
                            (GetNumberString3(nPrice / m_nPriceDecimalPlacesVal) +
                                    String.format(m_strPriceStrFormat, nPrice % m_nPriceDecimalPlacesVal));
                    ChartDrawTextAtPoint(canvas, m_pPaint, xPrice, yp + fTextOffsetY, strText, 2);
                }
            }

            if (m_nCurPriceInfo[0] > 0) {
                int nCurPrice = m_nCurPriceInfo[0];
                int nDiff = m_nCurPriceInfo[1];
                if (nCurPrice >= m_nLowestPrice && nCurPrice <= m_nHighestPrice) {
                    yp = (int) ((m_nHighestPrice - nCurPrice) * m_fVertUnit + 0.5f) + yChartTop;
                    if (nDiff >= 0) {
                        m_pPaint.setStyle(Paint.Style.FILL);
                        m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crRed);
                    } else {
                        m_pPaint.setStyle(Paint.Style.FILL);
                        m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crBlue);
                    }
                    yp += fTextOffsetY;
                    rcDraw.set(xSize - _CHART_SIZE_RIGHT_BAR_WIDTH, yp - 3.0f, xSize - _CHART_SIZE_RIGHT_BAR_WIDTH + _CHART_SIZE_RIGHT_BAR_WIDTH,
                            _CHART_SIZE_CHART_CURRENT_PRICE_HEIGHT + yp);
                    canvas.drawRect(rcDraw, m_pPaint);
                    m_pPaint.setStyle(Paint.Style.FILL);
                    m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crBG);
                    strText = m_bIntPrice ?
                            GetNumberString3(nCurPrice) :
                            (GetNumberString3(nCurPrice / m_nPriceDecimalPlacesVal) +
                                    String.format(m_strPriceStrFormat, nCurPrice % m_nPriceDecimalPlacesVal));
                    ChartDrawTextAtPoint(canvas, m_pPaint, xPrice, yp, strText, 2);
                }
                m_pPaint.setStyle(Paint.Style.FILL);
                m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crText);
            }

            if (m_nIndicatorTotalHeight > 0) {
                int nIndicatorView = m_nIndicatorView;
                yp = m_nChartHeight + _CHART_SIZE_SEP_HEIGHT + _CHART_SIZE_INDICATOR_TOP_BAR_HEIGHT;

                if (nIndicatorView == 1) { //Draw volume
                    if (m_nMaxTradingVolume >= 10000000)
                        strText = GetNumberString3(m_nMaxTradingVolume / 1000) + StringDecoder.decodeBytesIntInt(new byte[]{}, 1864971172, -544052078);
                    else
                        strText = GetNumberString3(m_nMaxTradingVolume);
                } else if (nIndicatorView == 2) {
                    strText = GetNumberString3((int) m_fMaxIndicatorVal[0]);
                } else if (nIndicatorView == 6 || nIndicatorView == 7) {
                    float fVal = m_fMaxIndicatorVal[0];
                    String strSign;
                    if (fVal >= 0) {
                        strSign = StringDecoder.decodeFourIntsBytes(-1920689077, 859313019, -1770365327, -8256007, new byte[0]);
                    } else {
                        fVal *= -1.0f;
                        strSign = StringDecoder.decodeFourIntsBytes(408080294, -352657340, -336074556, -1834418799, new byte[]{});
                    }
                    long l = (long) ((double) (fVal * 100.0f) + 0.5);
                    strText = strSign + GetNumberString3(l / 100L)
                            + String.format(StringDecoder.decodeIntIntBytesIntInt(-2107110469, -1352814632, new byte[]{}, -969674612, 1720242702), (int) (l % 100L));
                } else {
                    strText = String.format(StringDecoder.decodeIntIntBytesIntInt(-799994240, 693630451, new byte[]{}, 1230416961, -584680681), m_fMaxIndicatorVal[0]);
                }
                ChartDrawTextAtPoint(canvas, m_pPaint, xPrice, yp + fTextOffsetY, strText, 2);

                yp = m_nChartHeight + m_nIndicatorTotalHeight - _CHART_SIZE_INDICATOR_BOTTOM_BAR_HEIGHT - DisplayScale.scaleYPixel(15);
                if (nIndicatorView == 1) { //Draw volume
                    if (m_nMinTradingVolume <= 0)
                        strText = null;
                    else
                        strText = GetNumberString3(m_nMinTradingVolume);
                } else if (nIndicatorView == 2) {
                    strText = GetNumberString3((int) m_fMinIndicatorVal[0]);
                } else if (nIndicatorView == 6 || nIndicatorView == 7) {
                    float fVal = m_fMinIndicatorVal[0];
                    String strSign;
                    if (fVal >= 0) {
                        strSign = StringDecoder.decodeFourIntsBytes(-1920689077, 859313019, -1770365327, -8256007, new byte[0]);
                    } else {
                        fVal *= -1.0f;
                        strSign = StringDecoder.decodeFourIntsBytes(408080294, -352657340, -336074556, -1834418799, new byte[]{});
                    }
                    long l = (long) ((double) (fVal * 100.0f) + 0.5);
                    strText = strSign + GetNumberString3(l / 100L)
                            + String.format(StringDecoder.decodeIntIntBytesIntInt(-2107110469, -1352814632, new byte[]{}, -969674612, 1720242702), (int) (l % 100L));
                } else {
                    strText = String.format(StringDecoder.decodeIntIntBytesIntInt(-799994240, 693630451, new byte[]{}, 1230416961, -584680681), m_fMinIndicatorVal[0]);
                }
                if (strText != null)
                    ChartDrawTextAtPoint(canvas, m_pPaint, xPrice, yp, strText, 2);

                if (nIndicatorView == 1) {
                    //Volume of the first bar on screen
                    yp = m_nChartHeight + _CHART_SIZE_SEP_HEIGHT + _CHART_SIZE_INDICATOR_TOP_BAR_HEIGHT
                            + (m_nIndicatorHeight - _CHART_SIZE_SEP_HEIGHT - _CHART_SIZE_INDICATOR_TOP_BAR_HEIGHT) / 2;
                    int pos = m_nCurStartOffset <= 0 ? 0 : m_nCurStartOffset;
                    int nVolume = m_pChartData[pos].nTradingVolume;
                    if (nVolume >= 10000000)
                        strText = GetNumberString3(nVolume / 1000) + StringDecoder.decodeBytesIntInt(new byte[]{}, 1864971172, -544052078);
                    else
                        strText = GetNumberString3(nVolume);
                    m_pPaint.setStyle(Paint.Style.FILL);
                    m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crText);
                    yp += fTextOffsetY;
                    rcDraw.set(xSize - _CHART_SIZE_RIGHT_BAR_WIDTH, yp - 3.0f, xSize - _CHART_SIZE_RIGHT_BAR_WIDTH + _CHART_SIZE_RIGHT_BAR_WIDTH,
                            _CHART_SIZE_CHART_CURRENT_PRICE_HEIGHT + yp);
                    canvas.drawRect(rcDraw, m_pPaint);
                    m_pPaint.setStyle(Paint.Style.FILL);
                    m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crBG);
                    ChartDrawTextAtPoint(canvas, m_pPaint, xPrice, yp, strText, 2);

                    m_pPaint.setStyle(Paint.Style.FILL);
                    m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crText);
                }
            }
        }

        //Overlay indicator legends
        if (m_nOverlayIndicator != 0) {
            float fSize = DisplayScale.scaleXPixel(12);
            float fColorSize;
            if (m_bEnableChangeTextSize)
                fColorSize = DisplayScale.scaleXPixel(8);
            else
                fColorSize = 8.0f;
            float fPadNow;

            if (m_bDrawOverlayPriceVolume) {
                m_pPaint.setStyle(Paint.Style.FILL);
                m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crBlack);
                strText = String.format(StringDecoder.decodeIntIntBytes(-31225115, 1788532471, new byte[]{}), m_pConfig.PriceVolume_BlockCount);
                ChartDrawTextAtPoint(canvas, m_pPaint, 4.0f, 3.0f, strText, 0);
                fPadNow = _CHART_SIZE_CHART_TOP_BAR_HEIGHT + 3.0f;
            } else {
                fPadNow = 3.0f;
            }
            for (int iOverlay = 0; iOverlay < m_nCntOverlayIndicator; iOverlay++) {
                int nOverlayKind = m_nOverlayIndicatorSet[iOverlay];
                if (nOverlayKind == 1) {
                    if (m_pConfig.MA_Type == 1)
                        strText = StringDecoder.decodeBytesFourInts(new byte[]{}, -1308511110, 183391032, 1370307969, 1865879370);
                    else
                        strText = StringDecoder.decodeBytesThreeInts(new byte[]{}, -1702328915, -207964967, -1970587064);
                    float fY = (fSize - fColorSize) / 2.0f + fPadNow;
                    rcDraw.set(4.0f, fY, 4.0f + fColorSize, fY + fColorSize);
                    m_pPaint.setStyle(Paint.Style.FILL);
                    m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crBlack);
                    float fPad = 4.0f + (ChartDrawTextAtPoint(canvas, m_pPaint, 4.0f, fPadNow, strText, 0) + 7);
                    for (int i = 0; i < m_nCntMA; i++) {
                        m_pPaint.setStyle(Paint.Style.FILL);
                        m_pPaint.setColor(m_pLineColors.s_crLineMA[i]);
                        int nPeriod = m_nMAPeriod[i];
                        if (nPeriod <= 0)
                            continue;
                        strText = Integer.toString(nPeriod);
                        rcDraw.offsetTo(fPad, rcDraw.top);
                        canvas.drawRect(rcDraw, m_pPaint);
                        fPad += fColorSize + 2.0f;
                        fPad += ChartDrawTextAtPoint(canvas, m_pPaint, fPad, fPadNow, strText, 0) + 7;
                    }
                } else if (nOverlayKind == 2) {
                    float fY = (fSize - fColorSize) / 2.0f + fPadNow;
                    rcDraw.set(4.0f, fY, 4.0f + fColorSize, fY + fColorSize);
                    m_pPaint.setStyle(Paint.Style.FILL);
                    m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crBlack);
                    strText = String.format(StringDecoder.decodeIntIntBytes(-579311771, -1104362486, new byte[]{}),
                            m_pConfig.BollingerBand_Period, GetFloatString(m_pConfig.BollingerBand_Rate));
                    float fPad = 4.0f + (ChartDrawTextAtPoint(canvas, m_pPaint, 4.0f, fPadNow, strText, 0) + 7);
                    for (int i = 0; i < 3; i++) {
                        if (i == 0) {
                            m_pPaint.setStyle(Paint.Style.FILL);
                            m_pPaint.setColor(m_pLineColors.s_crLineBollingerBandMiddle);
                            strText = StringDecoder.decodeIntBytesIntInt(-1559641035, new byte[]{}, 1406110356, 603655886);
                        } else if (i == 1) {
                            m_pPaint.setStyle(Paint.Style.FILL);
                            m_pPaint.setColor(m_pLineColors.s_crLineBollingerBandUpper);
                            strText = StringDecoder.decodeIntBytesThreeInts(-476960969, new byte[]{}, 1770570867, -262781320, -1906986530);
                        } else if (i == 2) {
                            m_pPaint.setStyle(Paint.Style.FILL);
                            m_pPaint.setColor(m_pLineColors.s_crLineBollingerBandLower);
                            strText = StringDecoder.decodeBytesIntInt(new byte[]{}, 1761283707, 1819723028);
                        }
                        rcDraw.offsetTo(fPad, rcDraw.top);
                        canvas.drawRect(rcDraw, m_pPaint);
                        fPad += fColorSize + 2.0f;
                        fPad += ChartDrawTextAtPoint(canvas, m_pPaint, fPad, fPadNow, strText, 0) + 7;
                    }
                } else if (nOverlayKind == 4) {
                    float fY = (fSize - fColorSize) / 2.0f + fPadNow;
                    rcDraw.set(4.0f, fY, 4.0f + fColorSize, fY + fColorSize);
                    m_pPaint.setStyle(Paint.Style.FILL);
                    m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crBlack);
                    strText = String.format(StringDecoder.decodeIntIntBytes(-1504295507, 385664719, new byte[]{}),
                            m_pConfig.Envelope_Period, GetFloatString(m_pConfig.Envelope_Percent));
                    float fPad = 4.0f + (ChartDrawTextAtPoint(canvas, m_pPaint, 4.0f, fPadNow, strText, 0) + 7);
                    for (int i = 0; i < 3; i++) {
                        if (i == 0) {
                            m_pPaint.setStyle(Paint.Style.FILL);
                            m_pPaint.setColor(m_pLineColors.s_crLineEnvelopeMA);
                            strText = StringDecoder.decodeIntBytesIntInt(-1559641035, new byte[]{}, 1406110356, 603655886);
                        } else if (i == 1) {
                            m_pPaint.setStyle(Paint.Style.FILL);
                            m_pPaint.setColor(m_pLineColors.s_crLineEnvelopeUpper);
                            strText = StringDecoder.decodeThreeIntsBytesInt(-275481529, -1311723826, 638977017, new byte[]{}, 1699083660);
                        } else if (i == 2) {
                            m_pPaint.setStyle(Paint.Style.FILL);
                            m_pPaint.setColor(m_pLineColors.s_crLineEnvelopeLower);
                            strText = StringDecoder.decodeIntBytesIntInt(-934354748, new byte[]{}, -1730678823, 398326505);
                        }
                        rcDraw.offsetTo(fPad, rcDraw.top);
                        canvas.drawRect(rcDraw, m_pPaint);
                        fPad += fColorSize + 2.0f;
                        fPad += ChartDrawTextAtPoint(canvas, m_pPaint, fPad, fPadNow, strText, 0) + 7;
                    }
                } else if (nOverlayKind == 8) {
                    float fY = (fSize - fColorSize) / 2.0f + fPadNow;
                    rcDraw.set(4.0f, fY, 4.0f + fColorSize, fY + fColorSize);
                    m_pPaint.setStyle(Paint.Style.FILL);
                    m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crBlack);
                    strText = String.format(StringDecoder.decodeThreeIntsBytes(-1201244745, -1034265127, 1271041086, new byte[]{}),
                            m_pConfig.Ichmoku_Short_Period, m_pConfig.Ichmoku_Mid_Period, m_pConfig.Ichmoku_Long_Period);
                    float fPad = 4.0f + (ChartDrawTextAtPoint(canvas, m_pPaint, 4.0f, fPadNow, strText, 0) + 7);
                    for (int i = 0; i < 5; i++) {
                        if (i == 0) {
                            m_pPaint.setStyle(Paint.Style.FILL);
                            m_pPaint.setColor(m_pLineColors.s_crLineIchmokuConversionLine);
                            strText = StringDecoder.decodeIntIntBytes(-949877695, -432009115, new byte[]{});
                        } else if (i == 1) {
                            m_pPaint.setStyle(Paint.Style.FILL);
                            m_pPaint.setColor(m_pLineColors.s_crLineIchmokuBaseLine);
                            strText = StringDecoder.decodeIntBytesIntInt(1403561022, new byte[]{}, 1945832056, 1253400986);
                        } else if (i == 2) {
                            m_pPaint.setStyle(Paint.Style.FILL);
                            m_pPaint.setColor(m_pLineColors.s_crLineIchmokuLaggingSpan);
                            strText = StringDecoder.decodeIntIntBytesIntInt(-2023188828, -1550252757, new byte[]{}, -1780202691, 226786436);
                        } else if (i == 3) {
                            m_pPaint.setStyle(Paint.Style.FILL);
                            m_pPaint.setColor(m_pLineColors.s_crLineIchmokuLeadingSpan1);
                            strText = StringDecoder.decodeIntIntBytes(-1462487190, 2022951406, new byte[]{});
                        } else if (i == 4) {
                            m_pPaint.setStyle(Paint.Style.FILL);
                            m_pPaint.setColor(m_pLineColors.s_crLineIchmokuLeadingSpan2);
                            strText = StringDecoder.decodeIntBytesThreeInts(646215029, new byte[]{}, -522262965, 1347991452, -480086593);
                        }
                        rcDraw.offsetTo(fPad, rcDraw.top);
                        canvas.drawRect(rcDraw, m_pPaint);
                        fPad += fColorSize + 2.0f;
                        fPad += ChartDrawTextAtPoint(canvas, m_pPaint, fPad, fPadNow, strText, 0) + 7;
                    }
                } else if (nOverlayKind == 32) {
                    float fY = (fSize - fColorSize) / 2.0f + fPadNow;
                    rcDraw.set(4.0f, fY, 4.0f + fColorSize, fY + fColorSize);
                    m_pPaint.setStyle(Paint.Style.FILL);
                    m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crBlack);
                    strText = StringDecoder.decodeThreeIntsBytesInt(-1772090133, -1474315973, -528311165, new byte[]{}, 329077270);
                    float fPad = 4.0f + (ChartDrawTextAtPoint(canvas, m_pPaint, 4.0f, fPadNow, strText, 0) + 7);
                    for (int i = 0; i < 5; i++) {
                        if (i == 0) {
                            m_pPaint.setStyle(Paint.Style.FILL);
                            m_pPaint.setColor(m_pLineColors.s_crLinePivotSecondResistance);
                            strText = StringDecoder.decodeIntIntBytesIntInt(1429294004, 1674165051, new byte[]{}, -58700512, -95543844);
                        } else if (i == 1) {
                            m_pPaint.setStyle(Paint.Style.FILL);
                            m_pPaint.setColor(m_pLineColors.s_crLinePivotFirstResistance);
                            strText = StringDecoder.decodeThreeIntsBytesInt(1760256167, -910843340, 471630900, new byte[]{}, -35326167);
                        } else if (i == 2) {
                            m_pPaint.setStyle(Paint.Style.FILL);
                            m_pPaint.setColor(m_pLineColors.s_crLinePivotPoint);
                            strText = StringDecoder.decodeIntIntBytesInt(527414237, 1642318881, new byte[]{}, 1656495074);
                        } else if (i == 3) {
                            m_pPaint.setStyle(Paint.Style.FILL);
                            m_pPaint.setColor(m_pLineColors.s_crLinePivotFirstSupport);
                            strText = StringDecoder.decodeFourIntsBytes(1164069197, -184478746, -1060895339, -1916959425, new byte[]{});
                        } else if (i == 4) {
                            m_pPaint.setStyle(Paint.Style.FILL);
                            m_pPaint.setColor(m_pLineColors.s_crLinePivotSecondSupport);
                            strText = StringDecoder.decodeBytesThreeInts(new byte[]{}, -1881299675, 1933754636, 343583783);
                        }
                        rcDraw.offsetTo(fPad, rcDraw.top);
                        canvas.drawRect(rcDraw, m_pPaint);
                        fPad += fColorSize + 2.0f;
                        fPad += ChartDrawTextAtPoint(canvas, m_pPaint, fPad, fPadNow, strText, 0) + 7;
                    }
                }
                fPadNow += _CHART_SIZE_CHART_TOP_BAR_HEIGHT;
            }
        }

        //Indicator legend
        if (m_nIndicatorTotalHeight > 0) {
            int nIndicatorView = m_nIndicatorView;
            float yLegend = m_nChartHeight + _CHART_SIZE_SEP_HEIGHT + 3;
            float fSize = DisplayScale.scaleXPixel(12);
            float fColorSize;
            if (m_bEnableChangeTextSize)
                fColorSize = DisplayScale.scaleXPixel(8);
            else
                fColorSize = 8.0f;
            float fY = (fSize - fColorSize) / 2.0f + yLegend;
            rcDraw.set(4.0f, fY, 4.0f + fColorSize, fY + fColorSize);
            float fPad;
            switch (nIndicatorView) {
                case 1: //volume
                    if (m_bDrawOverlayMA) {
                        if (m_pConfig.MA_Type == 1)
                            strText = StringDecoder.decodeBytesFourInts(new byte[]{}, -1308511110, 183391032, 1370307969, 1865879370);
                        else
                            strText = StringDecoder.decodeBytesThreeInts(new byte[]{}, -1702328915, -207964967, -1970587064);
                        m_pPaint.setStyle(Paint.Style.FILL);
                        m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crBlack);
                        fPad = ChartDrawTextAtPoint(canvas, m_pPaint, 4.0f, yLegend, strText, 0) + 7 + 4.0f;
                        for (int i = 0; i < m_nCntMA; i++) {
                            m_pPaint.setStyle(Paint.Style.FILL);
                            m_pPaint.setColor(m_pLineColors.s_crLineMA[i]);
                            int nPeriod = m_nMAPeriod[i];
                            if (nPeriod <= 0)
                                continue;
                            strText = Integer.toString(nPeriod);
                            rcDraw.offsetTo(fPad, rcDraw.top);
                            canvas.drawRect(rcDraw, m_pPaint);
                            fPad += fColorSize + 2.0f;
                            fPad += ChartDrawTextAtPoint(canvas, m_pPaint, fPad, yLegend, strText, 0) + 7;
                        }
                    }
                    break;
                case 2: //MACD
                    m_pPaint.setStyle(Paint.Style.FILL);
                    m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crBlack);
                    strText = String.format(StringDecoder.decodeBytesFourInts(new byte[]{}, 85287588, 1972052226, 425203875, -545328833),
                            m_pConfig.MACD_Short_Period, m_pConfig.MACD_Long_Period, m_pConfig.MACD_Signal);
                    fPad = ChartDrawTextAtPoint(canvas, m_pPaint, 4.0f, yLegend, strText, 0) + 7 + 4.0f;

                    m_pPaint.setStyle(Paint.Style.FILL);
                    m_pPaint.setColor(m_pLineColors.s_crLine_MACD_MACD);
                    rcDraw.offsetTo(fPad, rcDraw.top);
                    canvas.drawRect(rcDraw, m_pPaint);
                    fPad += fColorSize + 2.0f;
                    fPad += ChartDrawTextAtPoint(canvas, m_pPaint, fPad, yLegend,
                            StringDecoder.decodeIntIntBytesIntInt(488367571, 565111780, new byte[]{}, -1781463402, 861203341), 0) + 7;

                    m_pPaint.setStyle(Paint.Style.FILL);
                    m_pPaint.setColor(m_pLineColors.s_crLine_MACD_Signal);
                    rcDraw.offsetTo(fPad, rcDraw.top);
                    canvas.drawRect(rcDraw, m_pPaint);
                    fPad += fColorSize + 2.0f;
                    strText = StringDecoder.decodeIntBytesInt(-128739583, new byte[]{}, -1597364526);
                    ChartDrawTextAtPoint(canvas, m_pPaint, fPad, yLegend, strText, 0);
                    break;
                case 3: //Stochastics slow
                    m_pPaint.setStyle(Paint.Style.FILL);
                    m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crBlack);
                    fPad = ChartDrawTextAtPoint(canvas, m_pPaint, 4.0f, yLegend,
                            StringDecoder.decodeBytesThreeInts(new byte[]{}, 1800493216, 1262766875, 831402856), 0) + 7 + 4.0f;

                    m_pPaint.setStyle(Paint.Style.FILL);
                    m_pPaint.setColor(m_pLineColors.s_crLineStochasticsSlowK);
                    rcDraw.offsetTo(fPad, rcDraw.top);
                    canvas.drawRect(rcDraw, m_pPaint);
                    fPad += fColorSize + 2.0f;
                    strText = String.format(StringDecoder.decodeThreeIntsBytesInt(925757019, -502544447, -885800898, new byte[]{}, 791648762),
                            m_pConfig.StochasticsSlow_F_Period, m_pConfig.StochasticsSlow_K_Period);
                    fPad += ChartDrawTextAtPoint(canvas, m_pPaint, fPad, yLegend, strText, 0) + 7;

                    m_pPaint.setStyle(Paint.Style.FILL);
                    m_pPaint.setColor(m_pLineColors.s_crLineStochasticsSlowD);
                    rcDraw.offsetTo(fPad, rcDraw.top);
                    canvas.drawRect(rcDraw, m_pPaint);
                    fPad += fColorSize + 2.0f;
                    strText = String.format(StringDecoder.decodeIntIntBytesInt(-635950186, -2107752067, new byte[]{}, -2046220111),
                            m_pConfig.StochasticsSlow_D_Period);
                    ChartDrawTextAtPoint(canvas, m_pPaint, fPad, yLegend, strText, 0);
                    break;
                case 4: //RSI
                    m_pPaint.setStyle(Paint.Style.FILL);
                    m_pPaint.setColor(m_pLineColors.s_crLineRSI);
                    strText = String.format(StringDecoder.decodeIntBytesInt(-132404431, new byte[]{}, -638795093), m_pConfig.RSI_Period);
                    ChartDrawTextAtPoint(canvas, m_pPaint, 4.0f, yLegend, strText, 0);
                    break;
                case 5: //Estrangement ratio
                    StringDecoder.decodeFourIntsBytes(-1920689077, 859313019, -1770365327, -8256007, new byte[0]);
                    m_pPaint.setStyle(Paint.Style.FILL);
                    m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crBlack);
                    fPad = ChartDrawTextAtPoint(canvas, m_pPaint, 4.0f, yLegend,
                            StringDecoder.decodeIntBytesThreeInts(1358874111, new byte[]{}, 1585926724, 66353912, 452129023), 0) + 7 + 4.0f;
                    for (int i = 0; i < m_nCntEstrangementRatio; i++) {
                        int nColor = m_pLineColors.s_crLineEstrangementRatio[i];
                        int nPeriod = m_nEstrangementRatioPeriod[i];
                        if (nPeriod <= 0)
                            continue;
                        strText = Integer.toString(nPeriod);
                        m_pPaint.setStyle(Paint.Style.FILL);
                        m_pPaint.setColor(nColor);
                        rcDraw.offsetTo(fPad, rcDraw.top);
                        canvas.drawRect(rcDraw, m_pPaint);
                        fPad += fColorSize + 2.0f;
                        fPad += ChartDrawTextAtPoint(canvas, m_pPaint, fPad, yLegend, strText, 0) + 7;
                    }
                    break;
                case 6: //Basis
                    m_pPaint.setStyle(Paint.Style.FILL);
                    m_pPaint.setColor(m_pLineColors.s_crLineBasis);
                    strText = StringDecoder.decodeBytesIntInt(new byte[]{}, 663630591, -1176513833);
                    ChartDrawTextAtPoint(canvas, m_pPaint, 4.0f, yLegend, strText, 0);
                    break;
                case 7: //Open interest
                    m_pPaint.setStyle(Paint.Style.FILL);
                    m_pPaint.setColor(m_pLineColors.s_crLineOpenInterest);
                    strText = StringDecoder.decodeFourIntsBytes(2783464, 1864476598, -620777776, -1406667620, new byte[]{});
                    ChartDrawTextAtPoint(canvas, m_pPaint, 4.0f, yLegend, strText, 0);
                    break;
                default:
                    break;
            }
        }

        if (m_bCrossLine)
            DrawCrossLineToolTip(canvas, rcClnt, nChartWidth, nChartTopBarHeight);

        //Message box while no chart data has arrived
        if (m_bDataReceived && m_pChartData == null) {
            m_pPaint.setStrokeWidth(1);
            m_pPaint.setPathEffect(null);

            float xBox = ((int) rcClnt.width() - 232) / 2;
            float yBox = ((int) rcClnt.height() - 29) / 3;
            RectF rcMsgBox = new RectF();
            rcMsgBox.set(xBox, yBox, xBox + 232, yBox + 29);
            m_pPaint.setStyle(Paint.Style.FILL);
            m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crToolTipBg);
            canvas.drawRect(rcMsgBox, m_pPaint);
            rcMsgBox.set(xBox + 0.5f, yBox + 0.5f, 232 + (xBox + 0.5f) - 1.0f, 29 + (yBox + 0.5f) - 1.0f);
            m_pPaint.setStyle(Paint.Style.STROKE);
            m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crBlack);
            canvas.drawRect(rcMsgBox, m_pPaint);
            m_pPaint.setStyle(Paint.Style.FILL);
            m_pPaint.setColor(s_pChartColor[m_nColorSet].s_crText);
            ChartDrawTextAtPoint(canvas, m_pPaint, xBox + 116, yBox + 8.0f,
                    StringDecoder.decodeThreeIntsBytes(490572480, 1197872020, -1548712763, new byte[]{}), 1);
        }

        if (fTranslateX != 0)
            canvas.translate(fTranslateX * -1.0f, 0);
    }
}
