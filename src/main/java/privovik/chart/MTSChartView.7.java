package privovik.chart;

import android.os.Handler;
import android.widget.HorizontalScrollView;

import java.util.Calendar;
import java.util.GregorianCalendar;

import raltavio.datamanager.MTSRealtimePacket;
import raltavio.datamanager.MTSService;

// CHART CONTROL

public class MTSChartView extends HorizontalScrollView implements MTSScrollView {
    public MTSChartVolumePriceInfo m_pVolumePriceInfo;	// 차트 가격 거래량 정보
    public MTSChartConfig m_pConfig;
    public MTSService m_pService;
    public int m_nZoomSize;			// 차트 확대 축소
    public int m_nSTAT;
    public String m_strSave;
    public boolean m_bFOChart;		// Future or Option Chart
    public boolean m_bIntPrice;		// 소수점 자리수 없이 가격 표시
    public int[] m_nMAPeriod;				// 이동 평균 주기
    public int m_nCntMA;
    public int m_nCntActMA;				// 실재 존재하는 이평선 개수
    public int[] m_nEstrangementRatioPeriod;	// 이격도 주기
    public int m_nCntEstrangementRatio;

    // 캔들, 이평선, 거래량 데이터
    public ChartData[] m_pChartData;
    public int m_nCntDataTotal;
    public int m_nCntDataDraw, m_nCntDataScroll;
    public int m_nPeriodKind;
    public int m_nPeriodVal;
    public int m_nLastTickCount;
    public int m_nPriceDecimalPlacesVal;
    // 일목균형표
    public boolean m_bDrawOverlayIchmoku;
    public int m_nCntDataOverlaySet;		// 설정된 일목 데이터 수
    public int m_nCntDataOverlayCur;		// 현재 일목 데이터 수
    // 가격 거래량
    public boolean m_bDrawOverlayPriceVolume;

    public float[][] m_fOverlayVal;

    public int m_nCurStartOffset;
    public boolean m_bScroll;
    public int m_nPrevStartOffset;

    public boolean m_bWaitLongPress;
    public boolean m_bCrossLine;
    public Handler m_ChartMsgHandler;

    public void InitData() {
        ShowActivityIndicator(false);

        m_bWaitLongPress = false;
        // Drops any pending long-press message so a stale press cannot turn on the cross line
        // after a reset.
        m_ChartMsgHandler.removeMessages(1);

        // 차트 데이터 삭제
        if (m_pChartData != null) {
            for (int i = 0; i < m_nCntDataTotal; i++)
                m_pChartData[i] = null;

            m_pChartData = null;
        }

        m_nCntDataTotal = 0;
        m_nCntDataDraw = 0;
        m_nCntDataScroll = 0;
        m_nLastTickCount = 0;

        m_nPriceDecimalPlacesVal = 1;

        SetCntDataOverlay();
        if (m_strSave != null) {
            m_strSave = null;
        }

        // 255 marks the state as reset before new data is loaded.
        m_nSTAT = 255;

        m_nCurStartOffset = 0;
        m_bCrossLine = false;

        m_bScroll = false;

        SetBarSize(m_nZoomSize);
    }

    public int OnConfigChanged() {
        int nResult = 0;

        // 차트 설정 - 이동평균선
        if (m_pConfig == null) {
            return nResult;
        }

        m_nCntMA = 6;
        m_nMAPeriod[0] = m_pConfig.MA1_Period;
        m_nMAPeriod[1] = m_pConfig.MA2_Period;
        m_nMAPeriod[2] = m_pConfig.MA3_Period;
        m_nMAPeriod[3] = m_pConfig.MA4_Period;
        m_nMAPeriod[4] = m_pConfig.MA5_Period;
        m_nMAPeriod[5] = m_pConfig.MA6_Period;
        m_nCntActMA = 0;
        // Only MA slots with a positive period count as active lines.
        for (int i = 0; i < m_nCntMA; i++) {
            if (m_nMAPeriod[i] > 0) {
                m_nCntActMA++;
            }
        }

        m_nCntEstrangementRatio = 3;
        m_nEstrangementRatioPeriod[0] = m_pConfig.EstrangementRatio1_Period;
        m_nEstrangementRatioPeriod[1] = m_pConfig.EstrangementRatio2_Period;
        m_nEstrangementRatioPeriod[2] = m_pConfig.EstrangementRatio3_Period;

        SetMaxMAPeriod();

        // 차트 설정 - 가격 거래량 Config
        m_pVolumePriceInfo.SetCount(m_bDrawOverlayPriceVolume ? m_pConfig.PriceVolume_BlockCount : 0);

        // 차트 설정 - 일목균형표 Config
        if (m_bDrawOverlayIchmoku && m_nCntDataOverlaySet != m_pConfig.Ichmoku_Mid_Period-1) {
            m_nCntDataOverlaySet = m_pConfig.Ichmoku_Mid_Period-1;
            SetCntDataOverlay();
            // Keeps the start offset from running further right than the overlay area allows.
            if (m_nCurStartOffset < m_nCntDataOverlayCur * -1) {
                m_nCurStartOffset = m_nCntDataOverlayCur * -1;
            }

            if (m_fOverlayVal != null) {
                m_fOverlayVal = null;
            }

            if (m_nCntDataOverlaySet > 0) {
                m_fOverlayVal = new float[m_nCntDataOverlaySet][2];
            }
        }

        SetScrollSize(m_nCurStartOffset);
        SetMAVal(0);

        invalidate();

        return nResult;
    }

    // 롱프레스 시 해당 이벤트 호출
    public void OnLongPress() {
        // A long press shows the cross line only when the user is not scrolling and the cross line
        // is not already visible.
        m_bWaitLongPress = false;
        if (!m_bCrossLine && !m_bScroll) {
            m_bCrossLine = true;
            invalidate();
        }
    }

    // 서버에서 들어오는 실시간 데이터( 캔들, 거래량 ) 처리
    public void OnRealtimePacket(Object pPacket) {
        int nGIDC, nCnt;
        String[] strSrcVal = null;

        MTSRealtimePacket realData = (MTSRealtimePacket) pPacket;
        nGIDC = realData.GIDC;
        nCnt = realData.Count;
        strSrcVal = realData.FIDVal;

        // The group ID arrives as a signed byte. Adding 256 maps it back to 0..255 for comparison
        // with 75, 79 and 82.
        if (nGIDC < 0) {
            nGIDC += 256;
        }

        if (nCnt <= 0 || strSrcVal == null) {
            return;
        }

        if (m_pChartData == null) {
            return;
        }

        ChartData chartData = new ChartData();

        int[][] rtIdx = {
                { 10, 20, 15 },								// Domestic
                { 10, 20, 15, 195 },						// Future
                { 10, 20, 15, 195, 183 },					// Option
                { 10, 20 }									// Foreign
        };
        // Unrecognised group IDs fall back to the domestic field list.
        int nIdx = 0;
        if (m_bFOChart) {
            if (nGIDC == 75) {
                // Future
                nIdx = 1;
            } else if (nGIDC == 79) {
                // Option
                nIdx = 2;
            }
        } else {
            if (nGIDC == 82) {
                // Foreign
                nIdx = 3;
            }
        }

        for (int i = 0; i < rtIdx[nIdx].length; i++) {
            short sFid = (short) rtIdx[nIdx][i];
            String strVal;

            nCnt = m_pService.GetRtDataIndex(rtIdx[nIdx][i], (byte) nGIDC);

            // Any missing FID abandons the whole packet, so a partial bar is never applied.
            if (nCnt < 0 || nCnt >= realData.Count) {
                return;
            }

            strVal = strSrcVal[nCnt].trim();

            // 부호 제거 ( 미결제약정, 베이시스는 음수 부호 유지 )
            if (strVal.length() > 0) {
                // Leading '+' is always stripped. A leading '-' is kept only for basis (183) and
                // open interest (195), because only those values may be negative.
                if (strVal.charAt(0) == '+'
                        || (strVal.charAt(0) == '-' && (sFid != 195 && sFid != 183))) {
                    strVal = strVal.substring(1);
                }
            }

            // 현재가, 거래량, 일자, 시간, etc ...
            switch (sFid) {
                case 10:	// 현재가
                    chartData.nClosingPrice = (int) (m_bIntPrice ? ParseLongStr(strVal) : ParseDoubleStrToLong(strVal, m_nPriceDecimalPlacesVal));
                    break;
                case 15:	// 거래량
                    chartData.nTradingVolume = (int) ParseLongStr(strVal);
                    break;
                case 20:	// 체결시간
                    long nDateTime = ParseLongStr(strVal);
                    // The value carries a date only when it has at least 9 digits, as in
                    // yyyymmddhhmmss. For example, 20240105093015 gives nDate 20240105 and nTime
                    // 93015. Shorter values are time only, and nDate 0 means the date is taken
                    // from the last bar below.
                    if (nDateTime >= 100000000) {
                        chartData.nDate = (int) (nDateTime / 1000000);
                        nDateTime = (nDateTime % 1000000);
                    } else
                        chartData.nDate = 0;

                    chartData.nTime = (int) nDateTime;
                    break;
                case 183:	// 베이시스
                    chartData.fBasis = (float) Double.parseDouble(strVal);
                    break;
                case 195:	// 미결제약정
                    chartData.fOpenInterest = (float) Double.parseDouble(strVal);
                    break;
            }
        }

        // 현재가 정보 없음
        if (chartData.nClosingPrice == 0) {
            return;
        }

        ChartData pLastCd = null;

        if (m_pChartData != null) {
            pLastCd = m_pChartData[0];
        }

        // 수신 데이터에 date 없는 경우 마지막 데이터의 date 사용
        if (chartData.nDate == 0) {
            // This assumes m_pChartData[0] is non-null, meaning at least one bar was loaded before
            // realtime data arrives.
            chartData.nDate = pLastCd.nDate;
        }

        // Daily, weekly and monthly bars ignore the time of day.
        if (m_nPeriodKind == 1 || m_nPeriodKind == 2 || m_nPeriodKind == 3) {
            chartData.nTime = 0;
        } else if (m_nPeriodKind == 5) {	// 시
            chartData.nTime = (chartData.nTime / 10000);

            // Snaps the hour down to the start of its period, but only when the period divides 24.
            // For example, with a 4-hour period, 14h becomes 12h.
            if (m_nPeriodVal > 1 && m_nPeriodVal <= 24 && (24 % m_nPeriodVal == 0)) {
                chartData.nTime = (chartData.nTime - (chartData.nTime % m_nPeriodVal));
            }

            chartData.nTime *= 10000;
        } else if (m_nPeriodKind == 4) {	// 분
            int nHour = (chartData.nTime / 10000);
            int nMinute = (chartData.nTime / 100) % 100;

            // With a 5-minute period, 09:37 becomes 09:35. Periods that do not divide 60 are left
            // unsnapped here and are handled by the calendar walk.
            if (m_nPeriodVal > 1 && m_nPeriodVal <= 60 && 60 % m_nPeriodVal == 0) {
                nMinute = (nMinute - (nMinute % m_nPeriodVal));
            }

            chartData.nTime = (nHour * 10000) + (nMinute * 100);
        } else if (m_nPeriodKind == 6) {	// 초
            // For second charts nTime is read as mmss, not hhmmss. It is split into a leading part
            // and the seconds, and only the seconds are snapped.
            int nHour = (chartData.nTime / 100);
            int nSecond = (chartData.nTime % 100);

            if (m_nPeriodVal > 1 && m_nPeriodVal <= 60 && 60 % m_nPeriodVal == 0) {
                nSecond = (nSecond - (nSecond % m_nPeriodVal));
            }

            chartData.nTime = (nHour * 100) + nSecond;
        }

        boolean bNewData = true;

        if (pLastCd != null) {
            if (m_nPeriodKind == 1) {
                // Monthly bars start a new bar only when yyyymm changes. For example, 20240131 and
                // 20240201 give 202401 and 202402.
                bNewData = ((pLastCd.nDate / 100) != (chartData.nDate / 100));
            } else if (m_nPeriodKind == 2) {
                // Weekly bars never start a new bar from realtime data, so every tick updates the
                // last bar.
                bNewData = false;
            } else if (m_nPeriodKind == 3) {
                bNewData = (pLastCd.nDate != chartData.nDate);
            } else if (m_nPeriodKind == 5 || m_nPeriodKind == 4 || m_nPeriodKind == 6) {
                // Periods that divide the hour or day evenly were already snapped to slot starts
                // above, so comparing date and time is enough. Other periods, such as 7 minutes,
                // need the calendar walk below.
                if ((m_nPeriodKind == 5 && m_nPeriodVal <= 24 && (24 % m_nPeriodVal == 0))
                        || (m_nPeriodKind == 4 && m_nPeriodVal <= 60 && 60 % m_nPeriodVal == 0)
                        || (m_nPeriodKind == 6 && m_nPeriodVal <= 60 && 60 % m_nPeriodVal == 0)) {
                    bNewData = ((pLastCd.nDate != chartData.nDate) || (pLastCd.nTime != chartData.nTime));
                } else {
                    int y, m, d, h, s, t, nNext, nNextTime, nNextDate, nSlotTime = 0;
                    long lCur, lNext, lNextTime = 0;
                    GregorianCalendar gc;
                    y = pLastCd.nDate / 10000;
                    // Calendar 의 월은 0 부터 시작
                    m = (pLastCd.nDate / 100) % 100 - 1;
                    d = pLastCd.nDate % 100;
                    h = pLastCd.nTime / 10000;
                    s = (pLastCd.nTime / 100) % 100;
                    t = pLastCd.nTime % 100;
                    gc = new GregorianCalendar(y, m, d, h, s, t);

                    nNextDate = pLastCd.nDate;
                    lCur = gc.getTimeInMillis();
                    lNext = lCur;

                    if (m_nPeriodKind == 5) {
                        lNextTime = (long) m_nPeriodVal * 3600;
                    } else if (m_nPeriodKind == 4) {
                        lNextTime = (long) m_nPeriodVal * 60;
                    } else if (m_nPeriodKind == 6) {
                        lNextTime = m_nPeriodVal;
                    }
                    lNextTime *= 1000;

                    // 마지막 봉 이후 주기 단위로 이동하며 수신 시각이 속한 구간을 찾음
                    bNewData = false;
                    // Steps forward one period at a time from the last bar's start until the next
                    // boundary passes the received time. The bar's slot ends up as the last
                    // boundary at or before that time. A received time earlier than the first step
                    // leaves bNewData false, so the tick is merged into the last bar.
                    do {
                        lNext += lNextTime;
                        gc.setTimeInMillis(lNext);
                        nNext = gc.get(Calendar.YEAR) * 10000 + (gc.get(Calendar.MONTH) + 1) * 100 + gc.get(Calendar.DAY_OF_MONTH);
                        // Each time the date rolls over, the clock is reset to 09:00:00 on the new
                        // date. Slots on a new day are therefore counted from 09:00 rather than
                        // carried over from the previous day's grid.
                        if (nNext != nNextDate) {
                            // 날짜가 바뀌면 09:00:00 부터 다시 계산
                            gc.set(Calendar.HOUR_OF_DAY, 9);
                            gc.set(Calendar.MINUTE, 0);
                            gc.set(Calendar.SECOND, 0);
                            lNext = gc.getTimeInMillis();
                        }
                        nNextTime = gc.get(Calendar.HOUR_OF_DAY) * 10000 + gc.get(Calendar.MINUTE) * 100 + gc.get(Calendar.SECOND);
                        if (chartData.nDate < nNext || (chartData.nDate == nNext && chartData.nTime < nNextTime)) {
                            break;
                        }
                        nSlotTime = nNextTime;
                        nNextDate = nNext;
                        bNewData = true;
                    } while (true);

                    if (bNewData) {
                        chartData.nDate = nNextDate;
                        chartData.nTime = nSlotTime;
                    }
                }
            } else if (m_nPeriodKind == 0) {	// 틱
                // Tick charts open a new bar once the last bar has collected m_nPeriodVal ticks. A
                // period of 1 or less opens a new bar on every tick.
                if (m_nPeriodVal <= 1 || m_nLastTickCount >= m_nPeriodVal)
                    bNewData = true;
                else
                    bNewData = false;
            } else {
                bNewData = true;
            }
        }

        if (bNewData) {
            chartData.nOpeningPrice = chartData.nClosingPrice;
            chartData.nHighestPrice = chartData.nClosingPrice;
            chartData.nLowestPrice = chartData.nClosingPrice;

            // Index 0 always holds the newest bar, so existing bars shift up by one and the new
            // bar goes in front.
            ChartData[] CdTemp = new ChartData[m_nCntDataTotal + 1];
            if (m_pChartData != null) {
                for (int i = 0; i < m_nCntDataTotal; i++) {
                    CdTemp[i + 1] = m_pChartData[i];
                }

                m_pChartData = null;
            }

            m_pChartData = CdTemp;
            m_nCntDataTotal++;
            m_nCntDataDraw = m_nCntDataTotal;
            m_nCntDataScroll = m_nCntDataTotal;
            m_nLastTickCount = 1;

            m_pChartData[0] = chartData;

            // Saves the old overlay count so the code can tell whether the view sat at the newest
            // position before SetCntDataOverlay changes it.
            nCnt = m_nCntDataOverlayCur;
            SetCntDataOverlay();

            // When the view is scrolled into history (positive offset), the offset is bumped so
            // the same bars stay on screen.
            if (m_nCurStartOffset > 0) {
                // 새 데이터가 추가된 만큼 startOffset 을 1 칸 밀어줌
                m_nCurStartOffset += 1;
                if (m_bScroll) {
                    m_nPrevStartOffset += 1;
                }
            } else if (m_nCurStartOffset == nCnt * -1) {
                // 최신 위치에 있던 경우 현재 일목 데이터 수에 맞춤
                m_nCurStartOffset = m_nCntDataOverlayCur * -1;
                if (m_bScroll) {
                    m_nPrevStartOffset = m_nCntDataOverlayCur * -1;
                }
            }

            SetScrollSize(m_nCurStartOffset);
        } else {
            // 기존데이터 처리
            pLastCd.nClosingPrice = chartData.nClosingPrice;
            if (pLastCd.nHighestPrice < chartData.nClosingPrice) {
                pLastCd.nHighestPrice = chartData.nClosingPrice;
            }
            if (pLastCd.nLowestPrice > chartData.nClosingPrice) {
                pLastCd.nLowestPrice = chartData.nClosingPrice;
            }
            pLastCd.nTradingVolume += chartData.nTradingVolume;
            pLastCd.fBasis = chartData.fBasis;
            pLastCd.fOpenInterest = chartData.fOpenInterest;

            m_nLastTickCount++;
        }

        invalidate();
    }

}
