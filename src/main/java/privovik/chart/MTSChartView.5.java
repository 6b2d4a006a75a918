package privovik.chart;
import android.widget.HorizontalScrollView;
import java.math.BigDecimal;

public class MTSChartView extends HorizontalScrollView implements MTSScrollView {

    // 데이터
    public int 				m_nCntMA, m_nCntOverlayIndicator, m_nCntEstrangementRatio;		// [이평선수], [오버레이(가격범위제외)지표수], [이격도수]
    public int					m_nCntDataTotal;					// [전체 데이터수], (로딩된 전체 챠트데이터수)
    public int					m_nCntDataOverlayCur;				// [오버레이현재수]
    public int 				m_nCntDataScrn;						// [화면데이터수]
    public int					m_nCntDataDraw;						// [그리기 위한 데이터 개수]
    public int					m_nChartStartPos, m_nCurStartOffset;// [시작원점], [스크롤시작Offset]
    public ChartData[]			m_pChartData;						// [챠트데이터]
    public float[][]			m_fOverlayVal;						// [오버레이현재 값]
    public MTSChartVolumePriceInfo		m_pVolumePriceInfo;			// [거래량 가격차트]
    public int[]				m_nCurPriceInfo;					// [챠트시작부분의 가격정보(종가, 가격변화량)]
    public MTSChartConfig		m_pConfig;							// [차트설정값들]

    // 그밖에 필요한 Parameter
    public int					m_nHighestPrice,m_nLowestPrice;			// [챠트 및 오버레이(가격범위제외)의 (최고/최저)가]
    public int					m_nHighestPriceVal, m_nLowestPriceVal;	// [챠트데이터의 (최고/최저)가]
    public int					m_nIndicatorView, m_nIndicatorTotalHeight;
    public float[]				m_fMaxIndicatorVal, m_fMinIndicatorVal;
    public int[]				m_nMAPeriod;							// [이평선 기간들]
    public int[]				m_nEstrangementRatioPeriod;				// [이격도 기간들]
    public boolean             m_bDrawOverlayPriceVolume, m_bDrawOverlayMA, m_bDrawOverlayIchmoku;
    public int[]               m_nOverlayIndicatorSet = new int[2];

    public int					m_nHighestClosingPrice, m_nLowestClosingPrice;	// [현재 화면에 유지되고 있는 봉들의 종가 중 (고/저점) 가격]
    public int					m_nMaxTradingVolume, m_nMinTradingVolume;		// [현재 챠트데이터들의 거래량 중 (최대/최소)거래량]

    //=============================================================================================
    //====== 현재 Scroll의 위치에 따라 데이터를 업데이트 한다. 지표범위는 Screen에 보여지는 데이터에 한해서만 갱신 =====================================
    //=============================================================================================
    private void SetIndicatorValues() {
        m_nHighestClosingPrice=0;  m_nLowestClosingPrice=0;  m_nHighestPriceVal = 0;  m_nLowestPriceVal = 0;
        if( m_pChartData == null ) {
            // With no data the range collapses to zero, and the price step is set to 1 rather than
            // 0 so later division by the step stays defined.
            m_nHighestPrice = m_nLowestPrice = 0;  m_nCurPriceInfo[0] = 0;  m_nCurPriceInfo[1] = 1;  m_nMaxTradingVolume = 0;  m_nMinTradingVolume = 0;		return;
        }
        m_nHighestPrice = m_nLowestPrice = 0;  m_nMaxTradingVolume = 0;  m_nMinTradingVolume = 0;

        // ### 현재 기준점의 크기(가격변화량)를 구한다...
        int n = (m_nCurStartOffset > 0 ? m_nCurStartOffset : 0);
        // The reference bar is the scroll offset clamped at 0. Its step is the first non-zero
        // difference to an older close; for example, closes 1000, 1000, 990 give step 10.
        int nClosingPrice = m_pChartData[n].nClosingPrice, nStep=0;
        while( nStep==0 && n < (m_nCntDataTotal-1) ) {
            nStep = nClosingPrice - m_pChartData[++n].nClosingPrice;
        }
        // If all closes from here to the oldest bar are equal, or this is the oldest bar, the step
        // falls back to 1 so it is never zero.
        if( nStep == 0 ) nStep = 1;
        m_nCurPriceInfo[0] = nClosingPrice;
        m_nCurPriceInfo[1] = nStep;


        // ### 현재 기준부분의 화면에 보일 데이터들만 고려해서 가격범위를 구한다..
        for(int i=0; i<m_nCntDataScrn; i++ ) {
            // Visible bars run from m_nChartStartPos downward. Once the index would go negative,
            // every remaining bar is off the left edge, so the loop stops.
            if( 0 > m_nChartStartPos-i ) break;
            if( 0 <= m_nChartStartPos-i && m_nChartStartPos-i < m_nCntDataDraw ) {
                ChartData pData = m_pChartData[m_nChartStartPos-i];

                // ### 스크롤이 멈춰있는 상태에서 거래량가격선 분석을 위한 준비
                if( m_nHighestClosingPrice < pData.nClosingPrice )		// [최고가 변경]
                    m_nHighestClosingPrice = pData.nClosingPrice;
                // Zero means "not yet set". A genuine price of 0 would therefore be replaced by
                // the next bar's low instead of being kept.
                if( m_nLowestClosingPrice == 0 || m_nLowestClosingPrice > pData.nClosingPrice )	// [최저가 변경]
                    m_nLowestClosingPrice = pData.nClosingPrice;

                // ### 오른쪽 Chart에 표시하기 위한 가격대 구하기 작업 ###
                if( m_nHighestPriceVal < pData.nHighestPrice )		// [최고가 변경]
                    m_nHighestPriceVal = pData.nHighestPrice;
                if( m_nLowestPriceVal == 0 || m_nLowestPriceVal > pData.nLowestPrice )	// [최저가 변경]
                    m_nLowestPriceVal = pData.nLowestPrice;
            }
        }
        // The volume-price overlay is initialised from the visible close range before the main
        // loop adds volumes into it, so this must run first.
        if( m_bDrawOverlayPriceVolume )
            m_pVolumePriceInfo.InitPrice(m_nHighestClosingPrice, m_nLowestClosingPrice, m_nCurPriceInfo[0]);


        // ### 현재지표에 따른 범위를 초기화
        m_fMaxIndicatorVal[0] = 0;  m_fMinIndicatorVal[0] = -1;

        // ### Screen에 표시될 데이터와, 이동평균선 데이터를 구하기 위한 루틴...
        int nStartOffset, nHighest,nLowest;
        // Holds the data index where the MACD seed was taken. The signal line can only start once
        // MACD_Signal values exist at or before this index.
        int nLast26 = -1;	// [장기이평의 마지막 위치]
        int nCalcCnt = 0;	// [지표값을 구한 횟수]
        // Oscillators that feed on their own previous value (MACD, Stochastics, RSI) are run 200
        // extra bars back. This lets the recursion settle before the visible bars are reached.
        int nCntMinDataSet = m_nCntDataScrn-1;
        if( m_nIndicatorView==2 ||
                m_nIndicatorView==3 ||
                m_nIndicatorView==4 )
            nCntMinDataSet += 200;	// [MACD/Stochastics/RSI]는 이전 데이터 200개를 더 계산한다

        // These seed values set the minimum span each indicator axis starts with. For example, RSI
        // always shows at least 30 to 70, even when every value lies inside that band.
        switch( m_nIndicatorView ) {
            case 1: 				// [거래량]
                m_fMinIndicatorVal[0] = 0; m_fMaxIndicatorVal[0] = 100; break;
            case 2:					// [MACD]
                m_fMaxIndicatorVal[0] = m_fMinIndicatorVal[0] = 0; break;
            case 3:			// [Stochastics]
                m_fMaxIndicatorVal[0] = 80; m_fMinIndicatorVal[0] = 20; break;
            case 4:		// [RSI]
                m_fMaxIndicatorVal[0] = 70; m_fMinIndicatorVal[0] = 30; break;
            case 5: 	        		// [이격도]
                m_fMaxIndicatorVal[0] = 100; m_fMinIndicatorVal[0] = 100; break;
            case 6:					// [베이시스]
                m_fMinIndicatorVal[0] = 0; m_fMaxIndicatorVal[0] = 0; break;
            case 7: 		        // [미결제약정]
                m_fMinIndicatorVal[0] = 0; m_fMaxIndicatorVal[0] = 0; break;
        }
        // ### 시작 Offset이 음수일 때 계산범위를 보정...
        if( m_nCurStartOffset<0 && m_nCurStartOffset+nCntMinDataSet<0 )
            nCntMinDataSet = m_nCurStartOffset*(-1);
        // The loop walks from the oldest computed bar toward the newest (i descending). Recursive
        // indicators read bar i+1, which must already be filled earlier in the same pass.
        for(int i=nCntMinDataSet; i>=0; i-- ) {
            nStartOffset = m_nCurStartOffset+i;
            if( 0 > nStartOffset ) break;
            // Indices past the loaded data are skipped, but the loop continues, because smaller i
            // can still be in range.
            if( nStartOffset < m_nCntDataTotal  ) {
                ChartData pData = m_pChartData[nStartOffset];

                // ### 오른쪽 Chart에 표시하기 위한 가격대 구하기 작업 ###
                if( i < m_nCntDataScrn ) {
                    if( m_nHighestPrice < pData.nHighestPrice ) 		m_nHighestPrice = pData.nHighestPrice;
                    if( m_nLowestPrice == 0 || m_nLowestPrice > pData.nLowestPrice ) 	m_nLowestPrice = pData.nLowestPrice;
                }

                // #########################################################################
                // ### ★ Main Chart 오버레이 계산 ★
                // #########################################################################
                for(int k=0; k<m_nCntOverlayIndicator; k++ ) {
                    // The overlay type codes are bit values (1, 2, 4, 8, 16, 32), but each slot
                    // holds exactly one of them and is compared with ==.
                    if( m_nOverlayIndicatorSet[k] == 1 ) {		// [일반이동평균선]
                        for(int kk=0; kk<m_nCntMA; kk++ ) {
                            pData.fOverlayVal[k][kk] = -1;
                            // An average is computed only when a full window of period bars exists
                            // behind this one. Otherwise the value stays at -1, which marks "no
                            // value".
                            if( m_nMAPeriod[kk]>0 && m_nCurStartOffset+i+m_nMAPeriod[kk]-1 < m_nCntDataTotal ) {
                                long lMAdata=0,lWeightSum=0;
                                int lIndex=0;
                                // In the weighted average the newest bar gets weight N, down to 1
                                // for the oldest. For example, with N=3 and closes 30, 20, 10 the
                                // result is (90+40+10)/6 = 23.33.
                                if( m_pConfig.MA_Type==1 ) {	// [가중이동평균: 최근 데이터일수록 가중치가 크다]
                                    while( lIndex < m_nMAPeriod[kk] ) {
                                        long lWeight = m_nMAPeriod[kk] - lIndex;
                                        lMAdata += m_pChartData[m_nCurStartOffset+i+lIndex++].nClosingPrice * lWeight;
                                        lWeightSum += lWeight;
                                    }
                                }
                                else {
                                    lWeightSum = m_nMAPeriod[kk];
                                    while( lIndex < m_nMAPeriod[kk] ) {
                                        lMAdata += (long)m_pChartData[m_nCurStartOffset+i+lIndex++].nClosingPrice;
                                    }
                                }
                                pData.fOverlayVal[k][kk] = (float)((double)lMAdata/(double)lWeightSum);
                                if( i<m_nCntDataScrn ) { // ### 화면에 보여지는 데이터에 한해서만 Max값을 구함...
                                    // The value is widened by half a unit each way before
                                    // rounding, so the price axis fully contains the line.
                                    int l1 = (int)(pData.fOverlayVal[k][kk] + 0.5);
                                    int l2 = (int)(pData.fOverlayVal[k][kk] - 0.5);
                                    if( m_nHighestPrice < l1 ) m_nHighestPrice = l1;	// [최고가 변경]
                                    if( m_nLowestPrice > l2 ) m_nLowestPrice = l2;		// [최저가 변경]
                                }
                            }
                        }
                    }
                    else if( m_nOverlayIndicatorSet[k] == 2 ) {	// [볼린저밴드]
                        // The upper and lower bands use the population standard deviation (divided
                        // by N, not N-1) of the typical price (H+L+C)/3.
                        pData.fOverlayVal[k][0] = pData.fOverlayVal[k][1] = pData.fOverlayVal[k][2] = -1;
                        // ### 중심선 : (고+저+종)/3의 N일 평균 & 상한선:중심선 + (N일표준편차 * 배수) & 하한선:중심선 - (N일표준편차 * 배수)
                        if( m_nCurStartOffset+i+m_pConfig.BollingerBand_Period-1 < m_nCntDataTotal  ) {
                            ChartData pTmp;
                            long lSum=0;
                            double dSum=0.0, dMA=0.0, dVar=0.0, dStddev=0.0, dDiff;
                            for(int j=0; j<m_pConfig.BollingerBand_Period; j++ ) {
                                pTmp = m_pChartData[m_nCurStartOffset+i+j];
                                lSum = pTmp.nHighestPrice + pTmp.nLowestPrice + pTmp.nClosingPrice;
                                dSum += lSum / 3.0;
                            }
                            dMA = dSum / (double)m_pConfig.BollingerBand_Period;	// [중심선]
                            for(int j=0; j<m_pConfig.BollingerBand_Period; j++ ) {	// 표준편차분산을 구한다.
                                pTmp = m_pChartData[m_nCurStartOffset+i+j];
                                lSum = pTmp.nHighestPrice + pTmp.nLowestPrice + pTmp.nClosingPrice;
                                dDiff = lSum / 3.0 - dMA;
                                dVar += dDiff * dDiff;
                            }
                            dStddev = Math.sqrt( dVar / (double)m_pConfig.BollingerBand_Period );	// [표준편차]
                            float f = (float)(dStddev * (double)m_pConfig.BollingerBand_Rate);
                            pData.fOverlayVal[k][0] = (float)dMA;
                            pData.fOverlayVal[k][1] = pData.fOverlayVal[k][0] + f;	// [상한선]
                            pData.fOverlayVal[k][2] = pData.fOverlayVal[k][0] - f;	// [하한선]
                            if( i<m_nCntDataScrn ) {
                                int l1 = (int)(pData.fOverlayVal[k][1] + 0.5);
                                int l2 = (int)(pData.fOverlayVal[k][2] - 0.5);
                                if( m_nHighestPrice < l1 ) m_nHighestPrice = l1;	// [최고가 변경]
                                if( m_nLowestPrice > l2 ) m_nLowestPrice = l2;		// [최저가 변경]
                            }
                        }
                    }
                    else if( m_nOverlayIndicatorSet[k] == 4 ) {	// [엔벨라프]
                        pData.fOverlayVal[k][0] = pData.fOverlayVal[k][1] = pData.fOverlayVal[k][2] = -1;
                        int Period = m_pConfig.Envelope_Period;
                        if(	m_nCurStartOffset+i+Period-1 < m_nCntDataTotal ) {
                            // [중심선]
                            float fEvpBase;
                            long lEvpTmp=0;
                            for(int j=0; j<Period; j++ ) {
                                lEvpTmp += (long)m_pChartData[m_nCurStartOffset+i+j].nClosingPrice;
                            }
                            fEvpBase = (float)((double)lEvpTmp / (double)Period);

                            // [상.하한선]
                            float l_fEvpPer = (float)m_pConfig.Envelope_Percent / 100.0f;
                            pData.fOverlayVal[k][0] = fEvpBase;
                            pData.fOverlayVal[k][1] = (l_fEvpPer+1) * fEvpBase;	// [상한선]
                            pData.fOverlayVal[k][2] = fEvpBase * (1-l_fEvpPer);	// [하한선]
                            if( i < m_nCntDataScrn ) {
                                int l1 = (int)(pData.fOverlayVal[k][1] + 0.5);
                                int l2 = (int)(pData.fOverlayVal[k][2] - 0.5);
                                if( m_nHighestPrice < l1 ) m_nHighestPrice = l1;	// [최고가 변경]
                                if( m_nLowestPrice > l2 ) m_nLowestPrice = l2;		// [최저가 변경]
                            }
                        }
                    }
                    else if( m_nOverlayIndicatorSet[k] == 8 ) {	// [일목균형표]
                        // 기본 : 기준선 - 26일간 (고점+저점) 합 / 2, 전환선 - 9일간 (고점+저점) 합 / 2
                        // 선행스팬1 - "기준선과 전환선을 더해서 2로 나눈 값"을 26일 앞에 그리기
                        // 선행스팬2 - "52일간 (고점+저점)/2"을 26일앞에 그리기
                        // 후행스팬 - 당일 종가를 26일 뒤에 그리기(과거값을 표시하게 되므로 최근 26 Index값은 표시안함~`
                        int Period1,Period2,Period3;
                        int i2;
                        pData.fOverlayVal[k][0] = pData.fOverlayVal[k][1] = pData.fOverlayVal[k][2] = pData.fOverlayVal[k][3] = pData.fOverlayVal[k][4] = -1;
                        // This reassigns the scroll position while the loop is running. Later bars
                        // in this pass use the new offset.
                        if( m_bDrawOverlayIchmoku && m_nChartStartPos < 0 ) {	// [★★★ 일목균형표전용변수 ★★★]
                            m_nChartStartPos = 1; m_nCurStartOffset = 0;
                        }
                        Period1 = m_pConfig.Ichmoku_Short_Period;
                        Period2 = m_pConfig.Ichmoku_Mid_Period;
                        Period3 = m_pConfig.Ichmoku_Long_Period;
                        nHighest = pData.nHighestPrice;  nLowest = pData.nLowestPrice;

                        // ★ 전환선 ★
                        if( m_nCurStartOffset+i+Period1-1 < m_nCntDataTotal ) {
                            for(int j=1; j<Period1; j++ ) {
                                ChartData pTmp = m_pChartData[m_nCurStartOffset+i+j];
                                if( nHighest < pTmp.nHighestPrice ) nHighest = pTmp.nHighestPrice;
                                if( nLowest > pTmp.nLowestPrice ) nLowest = pTmp.nLowestPrice;
                            }
                            pData.fOverlayVal[k][0] = (float)(nHighest+nLowest) / 2.0f;
                        }

                        // ★ 기준선 ★
                        if( m_nCurStartOffset+i+Period2-1 < m_nCntDataTotal ) {
                            int j;
                            // When the short period is not longer than the mid period, the extreme
                            // values already gathered over Period1 bars are reused and extended
                            // from j=Period1. Otherwise the scan restarts from the bar itself.
                            if( Period1 > Period2 ) {
                                nHighest = pData.nHighestPrice;  nLowest = pData.nLowestPrice;  j=1;
                            }
                            else j=Period1;
                            for( ; j<Period2; j++ ) {
                                ChartData pTmp = m_pChartData[m_nCurStartOffset+i+j];
                                if( nHighest < pTmp.nHighestPrice ) nHighest = pTmp.nHighestPrice;
                                if( nLowest > pTmp.nLowestPrice ) nLowest = pTmp.nLowestPrice;
                            }
                            pData.fOverlayVal[k][1] = (float)(nHighest+nLowest) / 2.0f;

                            // ★ 선행스팬1 ★
                            int nShift = Period2-1;	// [선행스팬을 앞으로 옮기는 거리]
                            int l1, l2;
                            int nStartIdx = 0;
                            // Only on the newest bar (data index 0) are the future span points
                            // past the last bar also filled. They go into m_fOverlayVal, whose
                            // entry j-1 holds the point j bars ahead.
                            if( m_nCurStartOffset+i == 0 ) nStartIdx = m_nCntDataOverlayCur+1;
                            else nStartIdx = 1;

                            for( j=0; j<nStartIdx; j++ ) {
                                if( j > 0 ) {
                                    m_fOverlayVal[j-1][0] = m_fOverlayVal[j-1][1] = -1;
                                }

                                // l1 here is the longer of the two lookbacks. The source bar needs
                                // that many older bars for both lines.
                                l1 = (Period1>Period2)?Period1-1:Period2-1;
                                if( m_nCurStartOffset+i-j+nShift+l1 < m_nCntDataTotal ) {
                                    ChartData pTmp = m_pChartData[m_nCurStartOffset+i-j+nShift];

                                    // Source bars older than the computed range have not had their
                                    // conversion and base lines filled in this pass, so both are
                                    // recomputed here.
                                    if( i-j+nShift > nCntMinDataSet ) { // [계산범위를 넘어선 데이터는 전환선/기준선을 다시 구한다]
                                        nHighest = pTmp.nHighestPrice;  nLowest = pTmp.nLowestPrice;
                                        for( i2=1; i2<Period1; i2++ ) {
                                            ChartData pTmp2 = m_pChartData[m_nCurStartOffset+i-j+nShift+i2];
                                            if( nHighest < pTmp2.nHighestPrice ) nHighest = pTmp2.nHighestPrice;
                                            if( nLowest > pTmp2.nLowestPrice ) nLowest = pTmp2.nLowestPrice;
                                        }
                                        pTmp.fOverlayVal[k][0] = (float)(nHighest+nLowest) / 2.0f;

                                        if( Period1 > Period2 ) { // [기준선]
                                            nHighest = pTmp.nHighestPrice;  nLowest = pTmp.nLowestPrice;
                                            i2 = 1;
                                        }
                                        else i2 = Period1;
                                        for( ; i2<Period2; i2++ ) {
                                            ChartData pTmp2 = m_pChartData[m_nCurStartOffset+i-j+nShift+i2];
                                            if( nHighest < pTmp2.nHighestPrice ) nHighest = pTmp2.nHighestPrice;
                                            if( nLowest > pTmp2.nLowestPrice ) nLowest = pTmp2.nLowestPrice;
                                        }
                                        pTmp.fOverlayVal[k][1] = (float)(nHighest+nLowest) / 2.0f;
                                    }

                                    // ### 정상적인 처리
                                    float midbase = (pTmp.fOverlayVal[k][0] + pTmp.fOverlayVal[k][1]) / 2.0f;
                                    // For j==0 the value goes on the bar itself. Future points go
                                    // into the shared array instead.
                                    if( j == 0 ) pData.fOverlayVal[k][3] = midbase;
                                    else m_fOverlayVal[j-1][0] = midbase;
                                    l1 = (int)(midbase + 0.5);
                                    l2 = (int)(midbase - 0.5);
                                    if( i < m_nCntDataScrn ) {
                                        if( m_nHighestPrice < l1 ) m_nHighestPrice = l1;	// [최고가 변경]
                                        if( m_nLowestPrice > l2 ) m_nLowestPrice = l2;		// [최저가 변경]
                                    }
                                }


                                // ★ 선행스팬2 ★
                                if( m_nCurStartOffset+i-j+(Period3-1)+nShift < m_nCntDataTotal ) {
                                    ChartData pTmp = m_pChartData[m_nCurStartOffset+i-j+nShift];
                                    nHighest = pTmp.nHighestPrice;  nLowest = pTmp.nLowestPrice;
                                    for( i2=1; i2<Period3; i2++ ) {
                                        ChartData pTmp2 = m_pChartData[m_nCurStartOffset+i-j+nShift+i2];
                                        if( nHighest < pTmp2.nHighestPrice ) nHighest = pTmp2.nHighestPrice;
                                        if( nLowest > pTmp2.nLowestPrice ) nLowest = pTmp2.nLowestPrice;
                                    }
                                    float midbase = (float)(nHighest+nLowest) / 2.0f;
                                    if( j == 0 ) pData.fOverlayVal[k][4] = midbase;
                                    else m_fOverlayVal[j-1][1] = midbase;
                                    l1 = (int)(midbase + 0.5);
                                    l2 = (int)(midbase - 0.5);
                                    if( i < m_nCntDataScrn ) {
                                        if( m_nHighestPrice < l1 ) m_nHighestPrice = l1;	// [최고가 변경]
                                        if( m_nLowestPrice > l2 ) m_nLowestPrice = l2;		// [최저가 변경]
                                    }
                                }
                            }
                        }


                        // ★ 후행스팬 ★
                        if( m_nCurStartOffset+i >= (Period2-1) ) {
                            ChartData pTmp = m_pChartData[m_nCurStartOffset+i-(Period2-1)];
                            pData.fOverlayVal[k][2] = pTmp.nClosingPrice;
                        }

                        // ★ 가격범위 반영 ★
                        if( i < m_nCntDataScrn ) {
                            // A negative value means "not computed" and is left out of the range.
                            // A real negative price would be left out too.
                            for( int j=0; j<5; j++ ) {
                                if( pData.fOverlayVal[k][j] < 0 ) continue;
                                int l1 = (int)(pData.fOverlayVal[k][j] + 0.5);
                                int l2 = (int)(pData.fOverlayVal[k][j] - 0.5);
                                if( m_nHighestPrice < l1 ) m_nHighestPrice = l1;	// [최고가 변경]
                                if( m_nLowestPrice > l2 ) m_nLowestPrice = l2;		// [최저가 변경]
                            }
                        }
                    }
                    else if( m_nOverlayIndicatorSet[k] == 16 ) {	// [가격거래량분석]
                        // Volume is added only for bars that are on screen or newer, and inside
                        // the drawable count.
                        if( (m_nCurStartOffset+i) <= m_nChartStartPos ) {
                            if( (m_nCurStartOffset+i) < m_nCntDataDraw ) {
                                m_pVolumePriceInfo.AddVolume( pData.nClosingPrice, pData.nTradingVolume, pData.nLowestPrice );
                            }
                        }
                    }
                    else if( m_nOverlayIndicatorSet[k] == 32 ) {	// [피봇]
                        pData.fOverlayVal[k][0] = pData.fOverlayVal[k][1] = pData.fOverlayVal[k][2] = pData.fOverlayVal[k][3] = pData.fOverlayVal[k][4] = -1;
                        int nPivotTmp;
                        // ★★★ [1. 일일피봇] : PP(피벗포인트)=(전고가+전저가+전종가)/3
                        // ★★★ [2. 펀드멘탈] : R2=PP+(전고가-전저가), R1=(2*PP)-전저가,S1=(2*PP)-전고가, S2=PP-(전고가-전저가),PP는 중심선
                        if(	m_nCurStartOffset+i+1 < m_nCntDataTotal ) {
                            ChartData pTmp = m_pChartData[m_nCurStartOffset+i+1];
                            nPivotTmp = (pTmp.nHighestPrice + pTmp.nLowestPrice + pTmp.nClosingPrice);
                            // nPivotTmp is an int, and dividing by 3.0 keeps the fraction; for
                            // example, 301/3.0 = 100.33.
                            float fpt = (float)(nPivotTmp / 3.0);  // [일일피봇의 PP중심값]
                            pData.fOverlayVal[k][0] = pTmp.nHighestPrice + fpt - pTmp.nLowestPrice;	// [R2 = PP+(전고가-전저가)]
                            float f = 2.0f * fpt;
                            pData.fOverlayVal[k][1] = f - pTmp.nLowestPrice;			// [R1 = (2*PP)-전저가]
                            pData.fOverlayVal[k][2] = fpt;								// PP
                            pData.fOverlayVal[k][3] = f - pTmp.nHighestPrice;			// [S1 = (2*PP)-전고가]
                            pData.fOverlayVal[k][4] = fpt - pTmp.nHighestPrice + pTmp.nLowestPrice;		// [S2 = PP-(전고가-전저가)]
                            if( i < m_nCntDataScrn ) {
                                for( int kk=0; kk<5; kk++ ) {
                                    int l1 = (int)(pData.fOverlayVal[k][kk] + 0.5);
                                    int l2 = (int)(pData.fOverlayVal[k][kk] - 0.5);
                                    if( m_nHighestPrice < l1 ) m_nHighestPrice = l1;	// [최고가 변경]
                                    if( m_nLowestPrice > l2 ) m_nLowestPrice = l2;		// [최저가 변경]
                                }
                            }
                        }
                    }
                } // for(k)

                if( m_nIndicatorTotalHeight>0 ) // ### 지표그리기가 허용일 때에만...
                {
                    switch( m_nIndicatorView )
                    {
                        case 1: // [거래량]
                        {
                            if( i < m_nCntDataScrn ) {
                                if( m_fMaxIndicatorVal[0] < pData.nTradingVolume )	// [최고값 변경]
                                    m_fMaxIndicatorVal[0] = pData.nTradingVolume;
                                // The axis seed is 0, so this "< 0" test is never true here. The
                                // minimum only moves down, and it is reset to 0 after the loop
                                // anyway.
                                if( m_fMinIndicatorVal[0] < 0 || m_fMinIndicatorVal[0] > pData.nTradingVolume )
                                    m_fMinIndicatorVal[0] = pData.nTradingVolume;	// [최저값 변경]
                                if( m_nMaxTradingVolume < pData.nTradingVolume )	// [거래량최고값 변경]
                                    m_nMaxTradingVolume = pData.nTradingVolume;
                                // The volume minimum starts at 0, so it can only change from the
                                // moving average in line 424, and it is forced back to 0 after the
                                // loop.
                                if( m_nMinTradingVolume < 0 || m_nMinTradingVolume > pData.nTradingVolume )
                                    m_nMinTradingVolume = pData.nTradingVolume;	// [거래량최저값 변경]
                            }

                            // ### 거래량이동평균선
                            if( m_bDrawOverlayMA ) {
                                for(int kk=0; kk<m_nCntMA; kk++ ) {
                                    pData.fIndicatorVal[0][kk] = -1;
                                    if( m_nMAPeriod[kk]>0 && m_nCurStartOffset+i+m_nMAPeriod[kk]-1 < m_nCntDataTotal ) {
                                        long lMAdata=0,lWeightSum=0;
                                        int lIndex=0;
                                        if( m_pConfig.MA_Type==1 ) {	// [가중이동평균: 최근 데이터일수록 가중치가 크다]
                                            while( lIndex < m_nMAPeriod[kk] ) {
                                                long lWeight = m_nMAPeriod[kk] - lIndex;
                                                ChartData pTmpChart = m_pChartData[m_nCurStartOffset+i+lIndex++];
                                                lMAdata += pTmpChart.nTradingVolume * lWeight;
                                                lWeightSum += lWeight;
                                            }
                                        }
                                        else {
                                            lWeightSum = m_nMAPeriod[kk];
                                            while( lIndex < m_nMAPeriod[kk] ) {
                                                ChartData pTmpChart = m_pChartData[m_nCurStartOffset+i+lIndex++];
                                                lMAdata += (long)pTmpChart.nTradingVolume;
                                            }
                                        }

                                        pData.fIndicatorVal[0][kk] = (float)((double)lMAdata/(double)lWeightSum);
                                        if( i < m_nCntDataScrn ) {
                                            if( m_fMaxIndicatorVal[0] < pData.fIndicatorVal[0][kk] )	m_fMaxIndicatorVal[0] = pData.fIndicatorVal[0][kk];	// [최고값 변경]
                                            if( m_fMinIndicatorVal[0] > pData.fIndicatorVal[0][kk] )	m_fMinIndicatorVal[0] = pData.fIndicatorVal[0][kk];	// [최저값 변경]

                                            int l1 = (int)(0.5f + pData.fIndicatorVal[0][kk]); int l2 = (int)pData.fIndicatorVal[0][kk];
                                            if( m_nMaxTradingVolume < l1 ) m_nMaxTradingVolume = l1;	// [거래량최고값 변경]
                                            if( m_nMinTradingVolume < 0 || m_nMinTradingVolume > l2 ) m_nMinTradingVolume = l2;	// [거래량최저값 변경]
                                        }
                                    }
                                }
                            }

                            break;
                        }
                        case 2: // [MACD]
                        {
                            // A bar gets MACD only when a full long-period window lies behind it.
                            // Bars older than that are marked -1 in every slot.
                            if( m_nCurStartOffset+i+m_pConfig.MACD_Long_Period-1 < m_nCntDataTotal ) {
                                ChartData pPrevClose = m_pChartData[m_nCurStartOffset+i+1];
                                // On the first computable bar (the oldest one), both averages are
                                // seeded by running the recursion over the long window from oldest
                                // to newest.
                                if( nCalcCnt==0 ) {
                                    BigDecimal big1 = new BigDecimal(1.0);		// 1
                                    BigDecimal big2 = new BigDecimal(2.0);		// 2
                                    BigDecimal bigLong = new BigDecimal(m_pConfig.MACD_Long_Period+1);	// 장기이평
                                    BigDecimal bigShort = new BigDecimal(m_pConfig.MACD_Short_Period+1);	// 단기이평
                                    // 1 - 2/(N+1) is the decay factor of the exponential average,
                                    // rounded to 5 places. For N=26 it is 1 - 0.07407 = 0.92593.
                                    BigDecimal bigLongTmp =	big1.subtract(big2.divide(bigLong, 5, BigDecimal.ROUND_HALF_UP));	// 1 - (2/장기기간+1)
                                    BigDecimal bigShortTmp = big1.subtract(big2.divide(bigShort, 5, BigDecimal.ROUND_HALF_UP));	// 1 - (2/단기기간+1)
                                    float fShort=0, fLong=0;
                                    for( int j=m_pConfig.MACD_Long_Period-1; j>=0; j-- ) {
                                        pPrevClose = m_pChartData[m_nCurStartOffset+i+j];
                                        // The oldest loaded bar starts both averages at its close.
                                        if( m_nCurStartOffset+i+j == m_pChartData.length-1	) {	// [제일 처음데이터일 경우엔 시작점을 잡아준다]
                                            fShort = pPrevClose.nClosingPrice;
                                            fLong  = pPrevClose.nClosingPrice;
                                        }
                                        else {
                                            // nClosingPrice*2/(N+1) is integer division, so the
                                            // new-bar share is truncated; for example, 1005*2/27 =
                                            // 74, not 74.44.
                                            fShort = (pPrevClose.nClosingPrice * 2 / (m_pConfig.MACD_Short_Period+1)) + (fShort * bigShortTmp.floatValue());
                                            fLong = (pPrevClose.nClosingPrice * 2 / (m_pConfig.MACD_Long_Period+1)) + (fLong * bigLongTmp.floatValue());
                                        }
                                    }
                                    pData.fIndicatorVal[0][3] = fShort;
                                    pData.fIndicatorVal[0][4] = fLong;
                                    nLast26 = m_nCurStartOffset+i; 	// [장기이평의 마지막 위치를 기억]
                                }
                                else {
                                    // Each later bar applies the standard update prev + (close -
                                    // prev)*2/(N+1), using the older neighbour at i+1.
                                    pData.fIndicatorVal[0][3] = (float)(pData.nClosingPrice - pPrevClose.fIndicatorVal[0][3]) / (float)(m_pConfig.MACD_Short_Period+1) * 2 + pPrevClose.fIndicatorVal[0][3];
                                    pData.fIndicatorVal[0][4] = (float)(pData.nClosingPrice - pPrevClose.fIndicatorVal[0][4]) / (float)(m_pConfig.MACD_Long_Period+1) * 2 + pPrevClose.fIndicatorVal[0][4];
                                }
                                pData.fIndicatorVal[0][1] = pData.fIndicatorVal[0][3] - pData.fIndicatorVal[0][4];
                                nCalcCnt++;
                                if( i < m_nCntDataScrn ) {
                                    if( m_fMaxIndicatorVal[0] < pData.fIndicatorVal[0][1] )	m_fMaxIndicatorVal[0] = pData.fIndicatorVal[0][1];	// [최고값 변경]
                                    // The first computed MACD value replaces the seed minimum of 0
                                    // outright, so the minimum can rise above zero here; it is
                                    // clamped back later.
                                    if( nCalcCnt == 1 || m_fMinIndicatorVal[0] > pData.fIndicatorVal[0][1] )	m_fMinIndicatorVal[0] = pData.fIndicatorVal[0][1];	// [최저값 변경]
                                }

                                // ### Signal 구해주기...
                                if( nLast26 < 0 || m_nCurStartOffset+i+m_pConfig.MACD_Signal-1 > nLast26 ) {
                                    pData.fIndicatorVal[0][0] = -1;
                                    pData.fIndicatorVal[0][2] = -1;
                                    pData.nIndicatorFlag = 0;
                                }
                                else {
                                    // The first signal value is the plain mean of the last
                                    // MACD_Signal MACD values. After that it uses the exponential
                                    // update from the older bar.
                                    if( m_nCurStartOffset+i+m_pConfig.MACD_Signal-1 == nLast26 ) {
                                        float fSignal=0;
                                        for( int j=0; j<m_pConfig.MACD_Signal; j++ ) {
                                            ChartData pTmp = m_pChartData[m_nCurStartOffset+i+j];
                                            fSignal += pTmp.fIndicatorVal[0][1];
                                        }
                                        pData.fIndicatorVal[0][2] = fSignal / m_pConfig.MACD_Signal;	// [Signal의 첫 기준을 마련]
                                    }
                                    else {
                                        pData.fIndicatorVal[0][2] = (float)(pData.fIndicatorVal[0][1] - pPrevClose.fIndicatorVal[0][2]) / (float)(m_pConfig.MACD_Signal+1) * 2 + pPrevClose.fIndicatorVal[0][2];
                                    }
                                    pData.fIndicatorVal[0][0] = pData.fIndicatorVal[0][1] - pData.fIndicatorVal[0][2];
                                    pData.nIndicatorFlag = 1;
                                    if( i < m_nCntDataScrn ) {
                                        if( m_fMaxIndicatorVal[0] < pData.fIndicatorVal[0][0] )	m_fMaxIndicatorVal[0] = pData.fIndicatorVal[0][0];	// [최고값 변경]
                                        if( m_fMinIndicatorVal[0] > pData.fIndicatorVal[0][0] )	m_fMinIndicatorVal[0] = pData.fIndicatorVal[0][0];	// [최저값 변경]
                                        if( m_fMaxIndicatorVal[0] < pData.fIndicatorVal[0][2] )	m_fMaxIndicatorVal[0] = pData.fIndicatorVal[0][2];	// [최고값 변경]
                                        if( m_fMinIndicatorVal[0] > pData.fIndicatorVal[0][2] )	m_fMinIndicatorVal[0] = pData.fIndicatorVal[0][2];	// [최저값 변경]
                                    }
                                }
                            }
                            else {
                                pData.fIndicatorVal[0][0] = pData.fIndicatorVal[0][2] = -1;
                                pData.fIndicatorVal[0][1] = -1;
                                pData.fIndicatorVal[0][3] = pData.fIndicatorVal[0][4] = -1;
                                pData.nIndicatorFlag = 0;
                            }

                            break;
                        }
                        case 3: // [Stochastics]
                        {
                            // %K needs K_Period windows of F_Period bars each, which is F+K-2 bars
                            // of lookback beyond this one.
                            if( m_nCurStartOffset+i+m_pConfig.StochasticsSlow_F_Period+m_pConfig.StochasticsSlow_K_Period-2 < m_nCntDataTotal ) {
                                float fStochasticsK=0; int nMaxTmp=0, nMinTmp=0, nSumChuka=0, nSumPyungka=0;
                                for( int j=0; j<m_pConfig.StochasticsSlow_K_Period; j++ ) {
                                    ChartData pTmp = m_pChartData[m_nCurStartOffset+i+j];
                                    nMaxTmp = pTmp.nHighestPrice; nMinTmp = pTmp.nLowestPrice;
                                    for( int l=1; l<m_pConfig.StochasticsSlow_F_Period; l++ ) {
                                        ChartData pTmp2 = m_pChartData[m_nCurStartOffset+i+j+l];
                                        if( nMaxTmp < pTmp2.nHighestPrice ) nMaxTmp = pTmp2.nHighestPrice;
                                        if( nMinTmp > pTmp2.nLowestPrice ) nMinTmp = pTmp2.nLowestPrice;
                                    }
                                    // The numerator and denominator are summed over K windows
                                    // before dividing, which makes this a smoothed %K. A zero
                                    // range gives 0 instead of dividing by zero.
                                    nSumChuka += ( pTmp.nClosingPrice - nMinTmp );
                                    nSumPyungka += ( nMaxTmp - nMinTmp );
                                }
                                if( nSumPyungka == 0 ) {
                                    pData.fIndicatorVal[0][0] = 0;
                                }
                                else {
                                    fStochasticsK = (float)nSumChuka/(float)nSumPyungka * 100;		// [Stochastics %K]
                                    pData.fIndicatorVal[0][0] = fStochasticsK;
                                }
                                if( i < m_nCntDataScrn ) {
                                    if( m_fMaxIndicatorVal[0] < pData.fIndicatorVal[0][0] )		// [최고값 변경]
                                        m_fMaxIndicatorVal[0] = pData.fIndicatorVal[0][0];
                                    if( m_fMinIndicatorVal[0] < 0 || m_fMinIndicatorVal[0] > pData.fIndicatorVal[0][0] )	// [최저값 변경]
                                        m_fMinIndicatorVal[0] = pData.fIndicatorVal[0][0];
                                }
                                nCalcCnt++;
                            }
                            else
                                pData.fIndicatorVal[0][0] = -1;

                            if( m_nCurStartOffset+i+m_pConfig.StochasticsSlow_F_Period+m_pConfig.StochasticsSlow_K_Period-2+m_pConfig.StochasticsSlow_D_Period-1 < m_nCntDataTotal )
                            {
                                // %D starts only after D_Period %K values exist. The first one is
                                // their simple mean, and later ones are exponential updates from
                                // the older bar.
                                if( nCalcCnt<m_pConfig.StochasticsSlow_D_Period )
                                    pData.fIndicatorVal[0][1] = -1;	// [Stochastics %D]
                                else {
                                    if( nCalcCnt==m_pConfig.StochasticsSlow_D_Period ) {
                                        float fStochasticsD=0;
                                        for( int j=0; j<m_pConfig.StochasticsSlow_D_Period; j++ ) {
                                            ChartData pTmp = m_pChartData[m_nCurStartOffset+i+j];
                                            fStochasticsD += pTmp.fIndicatorVal[0][0];
                                        }
                                        pData.fIndicatorVal[0][1] = fStochasticsD / m_pConfig.StochasticsSlow_D_Period;	// [Stochastics %D]
                                    }
                                    else {	// ### Slow Stochastics
                                        ChartData pTmpChart = m_pChartData[m_nCurStartOffset+i+1];
                                        pData.fIndicatorVal[0][1] = (float)(pData.fIndicatorVal[0][0] - pTmpChart.fIndicatorVal[0][1]) / (float)(m_pConfig.StochasticsSlow_D_Period+1) * 2 + pTmpChart.fIndicatorVal[0][1];
                                    }
                                    if( i < m_nCntDataScrn ) {
                                        if( m_fMaxIndicatorVal[0] < pData.fIndicatorVal[0][1] )	// [최고값 변경]
                                            m_fMaxIndicatorVal[0] = pData.fIndicatorVal[0][1];
                                        if( m_fMinIndicatorVal[0] < 0 || m_fMinIndicatorVal[0] > pData.fIndicatorVal[0][1] )	// [최저값 변경]
                                            m_fMinIndicatorVal[0] = pData.fIndicatorVal[0][1];
                                    }
                                }
                            }
                            else
                                pData.fIndicatorVal[0][1] = -1;
                            break;
                        }
                        case 4: // [RSI]
                        {
                            // The seed needs RSI_Period price changes, which takes RSI_Period+1
                            // bars.
                            if( m_nCurStartOffset+i+m_pConfig.RSI_Period < m_nCntDataTotal ) {
                                ChartData pPrev = null;  float lChuka=0, lPyung=0;
                                if( nCalcCnt == 0 ) {
                                    float fUpCnt=0, fDownCnt=0;
                                    for( int j=0; j<m_pConfig.RSI_Period; j++ ) {
                                        ChartData pTmp1 = m_pChartData[m_nCurStartOffset+i+j];
                                        ChartData pTmp2 = m_pChartData[m_nCurStartOffset+i+j+1];
                                        if( pTmp1.nClosingPrice > pTmp2.nClosingPrice )
                                            fUpCnt += (float)(pTmp1.nClosingPrice - pTmp2.nClosingPrice);
                                        else
                                            fDownCnt += (float)(pTmp2.nClosingPrice - pTmp1.nClosingPrice);
                                    }
                                    lChuka = fUpCnt;
                                    lPyung = fDownCnt;
                                }
                                else {
                                    pPrev = m_pChartData[m_nCurStartOffset+i+1];
                                    // Wilder smoothing: the previous averages times (N-1) plus
                                    // today's gain or loss, then divided by N on line 599. An
                                    // unchanged close counts as a zero loss.
                                    lChuka = pPrev.fIndicatorVal[0][1] * (m_pConfig.RSI_Period-1);
                                    lPyung = pPrev.fIndicatorVal[0][2] * (m_pConfig.RSI_Period-1);
                                    if( pData.nClosingPrice > pPrev.nClosingPrice )
                                        lChuka += pData.nClosingPrice - pPrev.nClosingPrice;
                                    else
                                        lPyung += pPrev.nClosingPrice - pData.nClosingPrice;
                                }
                                // When there are no gains and no losses at all, RSI is set to 0
                                // rather than undefined.
                                if( lChuka + lPyung == 0 )
                                    pData.fIndicatorVal[0][0] = 0;
                                else
                                    pData.fIndicatorVal[0][0] = lChuka/(lChuka + lPyung) * 100;
                                pData.fIndicatorVal[0][1] = lChuka / m_pConfig.RSI_Period;
                                pData.fIndicatorVal[0][2] = lPyung / m_pConfig.RSI_Period;
                                nCalcCnt++;
                                if( i < m_nCntDataScrn ) {
                                    if( m_fMaxIndicatorVal[0] < pData.fIndicatorVal[0][0] )	// [최고값 변경]
                                        m_fMaxIndicatorVal[0] = pData.fIndicatorVal[0][0];
                                    if( m_fMinIndicatorVal[0] < 0 || m_fMinIndicatorVal[0] > pData.fIndicatorVal[0][0] )	// [최저값 변경]
                                        m_fMinIndicatorVal[0] = pData.fIndicatorVal[0][0];
                                }
                            }
                            else
                                pData.fIndicatorVal[0][0] = -1;
                            break;
                        }
                        case 5: 		// [이격도]
                        {
                            for(int kk=0; kk<m_nCntEstrangementRatio; kk++ ) {
                                pData.fIndicatorVal[0][kk] = -1;
                                if( m_nEstrangementRatioPeriod[kk]>0 && m_nCurStartOffset+i+m_nEstrangementRatioPeriod[kk]-1 < m_nCntDataTotal ) {
                                    long lMAdata=0;
                                    int lIndex=0;
                                    while( lIndex < m_nEstrangementRatioPeriod[kk] ) {
                                        ChartData pTmpChart = m_pChartData[m_nCurStartOffset+i+lIndex++];
                                        lMAdata += (long)pTmpChart.nClosingPrice;
                                    }

                                    // ### 이격도 = (종가/N일이평)*100;
                                    float fEstrangement = ((float)pData.nClosingPrice / (float)((double)lMAdata/(double)m_nEstrangementRatioPeriod[kk])) * 100;
                                    pData.fIndicatorVal[0][kk] = fEstrangement;
                                    if( i < m_nCntDataScrn ) {
                                        if( m_fMaxIndicatorVal[0] < pData.fIndicatorVal[0][kk] )	m_fMaxIndicatorVal[0] = pData.fIndicatorVal[0][kk];	// [최고값 변경]
                                        if( m_fMinIndicatorVal[0] < 0 || m_fMinIndicatorVal[0] > pData.fIndicatorVal[0][kk] )	m_fMinIndicatorVal[0] = pData.fIndicatorVal[0][kk];	// [최저값 변경]
                                    }
                                }
                            }
                            break;
                        }
                        case 6:		// [베이시스]
                        {
                            if( i < m_nCntDataScrn ) {
                                // The first visible bar replaces the zero seeds, so the range
                                // reflects only real values.
                                if( nCalcCnt==0 || m_fMaxIndicatorVal[0] < pData.fBasis ) m_fMaxIndicatorVal[0] = pData.fBasis;
                                if( nCalcCnt==0 || m_fMinIndicatorVal[0] > pData.fBasis ) m_fMinIndicatorVal[0] = pData.fBasis;
                                nCalcCnt++;
                            }
                            break;
                        }
                        case 7: 		// [미결제약정]
                        {
                            if( i < m_nCntDataScrn ) {
                                if( nCalcCnt==0 || m_fMaxIndicatorVal[0] < pData.fOpenInterest ) m_fMaxIndicatorVal[0] = pData.fOpenInterest;
                                if( nCalcCnt==0 || m_fMinIndicatorVal[0] > pData.fOpenInterest ) m_fMinIndicatorVal[0] = pData.fOpenInterest;
                                nCalcCnt++;
                            }
                            break;
                        }
                    }
                }
            }
        } // for(i)

        switch( m_nIndicatorView ) {
            case 1: 		// ★★★ [거래량]
                // The volume axis always starts at 0, whatever the minimum found.
                m_fMinIndicatorVal[0] = 0; m_nMinTradingVolume = 0; break;
            case 2: // ★★★ [MACD]
                // The MACD axis always contains 0 and is widened outward to whole units; for
                // example, -2.3 becomes -3 and 4.1 becomes 5.
                if( m_fMinIndicatorVal[0] > 0 ) m_fMinIndicatorVal[0] = 0;
                else if( m_fMinIndicatorVal[0] < 0 ) m_fMinIndicatorVal[0] = (int)(m_fMinIndicatorVal[0] - 1); // [여분을 조금 남겨두자]
                if( m_fMaxIndicatorVal[0] < 0 ) m_fMaxIndicatorVal[0] = 0;
                else if( m_fMaxIndicatorVal[0] > 0 ) m_fMaxIndicatorVal[0] = (int)(m_fMaxIndicatorVal[0] + 1); // [위쪽 여분을 조금 남겨두자]
                break;
            case 3: // ★★★ [Stochastics]
                if( m_fMinIndicatorVal[0] > 20 ) m_fMinIndicatorVal[0] = 20;
                if( m_fMaxIndicatorVal[0] < 80 ) m_fMaxIndicatorVal[0] = 80;
                break;
            case 4: // ★★★ [RSI]
                if( m_fMinIndicatorVal[0] > 30 ) m_fMinIndicatorVal[0] = 30;
                if( m_fMaxIndicatorVal[0] < 70 ) m_fMaxIndicatorVal[0] = 70;
                break;
            case 5: // ★★★ [이격도]
            {
                // The disparity axis always includes 100. The floor of 0 applies only when the
                // maximum had to be raised.
                if( m_fMinIndicatorVal[0] > 100 ) m_fMinIndicatorVal[0] = 100;
                else if( m_fMaxIndicatorVal[0] < 100 ) {	// [100을 제일 위쪽에 표시하게 해준다]
                    m_fMaxIndicatorVal[0] = 100;
                    if( m_fMinIndicatorVal[0] < 0 ) m_fMinIndicatorVal[0] = 0;		// [이격도는 "0"은 더 밑으로 내려가면 안됨]
                }
                break;
            }
        }

        // An empty span would make scaling divide by zero, so it is widened: by 100 upward for
        // volume, and by 1 each way otherwise.
        if( m_fMinIndicatorVal[0] == m_fMaxIndicatorVal[0] ) {
            if( m_nIndicatorView == 1 )
                m_fMaxIndicatorVal[0] += 100;
            else {
                m_fMinIndicatorVal[0] -= 1;
                m_fMaxIndicatorVal[0] += 1;
            }
        }
        if( m_nHighestPrice == m_nLowestPrice ) // ### [가격범위 조절-시/종가가 일치하는 경우!] ###
        {
            // A flat price range is widened by about 15% of the price, rounded down to a tick unit
            // that grows with the price. For example, price 20000 uses unit 50 and padding 3000.
            int nUnit = (m_nHighestPrice<5000)?5:(m_nHighestPrice<10000)?10:(m_nHighestPrice
                    <50000)?50:(m_nHighestPrice<100000)?100:(m_nHighestPrice<500000)?500:1000;
            int l1 = m_nHighestPrice*15/100;
            l1 -= (l1%nUnit);
            // The padding is at least 1, and the low is clamped at 0 so it never goes negative.
            if( l1 < 1 ) l1=1;
            if( m_nLowestPrice > l1 ) m_nLowestPrice -= l1;
            else m_nLowestPrice = 0;
            m_nHighestPrice += l1;
        }

        // The volume percentages are finalised only after all AddVolume calls in the loop.
        if( m_bDrawOverlayPriceVolume )
            m_pVolumePriceInfo.SetPercent();
    }

} // class MTSChartView
