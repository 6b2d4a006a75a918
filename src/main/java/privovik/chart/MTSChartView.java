package privovik.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.ProgressBar;
import raltavio.datamanager.MTSService;
import raltavio.ttsnet.TTSNetDataController;
import unnamed.DisplayScale;

/**
 * 사용자 Chart 뷰
 */
public class MTSChartView extends HorizontalScrollView implements MTSScrollView {

	public interface OnZoomListener {
		void onZoom();
	}

	public interface OnHeightChangedListener {
		boolean onHeightChanged();
	}

	public static final int _CHART_DEF_ZOOM_LEVEL = 3;


	/**
	 * IIndicator View 크기 바 사이즈
	 */
	public static final int _CHART_SIZE_BORDER_WIDTH = 0;			//BORDER 넓이
	/**
	 * These sizes start as unscaled pixel defaults and are replaced with display-scaled values by
	 * ConversionToTextSize.
	 */
	public int _CHART_SIZE_CHART_TOP_BAR_HEIGHT = 20;		//기준치 상단 바 높이
	public int _CHART_SIZE_CHART_BOTTOM_BAR_HEIGHT = 20;	//기준치  하단 바 높이
	public int _CHART_SIZE_INDICATOR_TOP_BAR_HEIGHT = 20;	//보조지표 상단 바 높이
	public int _CHART_SIZE_CHART_CURRENT_PRICE_HEIGHT =  20;//현재가 표시선 높이
	public int _CHART_SIZE_INDICATOR_BOTTOM_BAR_HEIGHT = 0;	//보조지표 하단 바 높이
	public int _CHART_SIZE_SEP_HEIGHT = 1;					//각 IIndicator View간 구분선 높이

	public int _CHART_SIZE_RIGHT_BAR_WIDTH = 74;			//가격 표시선 크기(Right)

	public int _CHART_DEF_BAR_SPACE = 7;
	public int _CHART_DEF_BAR_WIDTH = 5;
	public int _CHART_DEF_TAIL_WIDTH = 1;

	public static final int _CHART_MIN_VOLUME_SIZE = 0;
	/**
	 * Vertical align flags use the high nibble and horizontal flags use the low bits, so one of
	 * each can be ORed together, for example MIDDLE|RIGHT = 0x12. ChartDrawTextAtPoint reads only
	 * the horizontal bits; CENTER wins over RIGHT when both are set, and LEFT (0) is the fallback.
	 */
	public static final int _CHART_TEXT_ALIGN_TOP = 0x00;	//최상단위치
	public static final int _CHART_TEXT_ALIGN_MIDDLE = 0x10;//중간 위치
	public static final int _CHART_TEXT_ALIGN_BOTTOM = 0x20;	//위치
	public static final int _CHART_TEXT_ALIGN_LEFT = 0x00;	//좌측에서 위치
	public static final int _CHART_TEXT_ALIGN_CENTER = 0x01;//중간 위치
	public static final int _CHART_TEXT_ALIGN_RIGHT = 0x02;	//우측

	/**
	 * Zoom steps in ascending order, from 3 to 36. _CHART_DEF_ZOOM_LEVEL equals the first entry,
	 * 3, so code that looks up a level must stay within the 13 entries.
	 */
	public static final int s_nZoomLevel[] = new int[] {3, 4, 5, 7, 8, 10, 12, 16, 20, 24, 28, 32, 36};	//Chart 줌레벨
	/**
	 * Dash pattern of one unit drawn and one unit skipped, meant to be used with DashPathEffect.
	 */
	public static final float s_pDashedLine[]={1,1};															//점선 패턴
	public static final int[] s_nRows = {144, 144, 144, 144, 144, 144};

	/**
	 * 차트 리소스 컬러 구분 설정
	 */
	public static final int CHART_COLOR_WHITE = 0;
	/**
	 * Count of color sets, which is one past the last valid index.
	 */
	public static final int CHART_COLOR_MAX = 1;

	/**
	 * 차트 구분(Candle, Line)
	 */
	public static final int CHART_GRAPH_CANDLE = 0;
	public static final int CHART_GRAPH_LINE = 1;
	/**
	 * Count of graph kinds, which is one past the last valid m_nGraphView value.
	 */
	public static final int CHART_GRAPH_MAX = 2;

	/**
	 * 중첩지표 선택
	 */
	public static final int CHART_OVERLAY_MA = (1 << 0);
	public static final int CHART_OVERLAY_BOLLINGER_BAND = (1 << 1);
	public static final int CHART_OVERLAY_ENVELOPE = (1 << 2);
	public static final int CHART_OVERLAY_ICHMOKU = (1 << 3);
	public static final int CHART_OVERLAY_PRICE_VOLUME = (1 << 4);
	public static final int CHART_OVERLAY_PIVOT = (1 << 5);
	/**
	 * Bit mask with all six overlay bits set (0x3F). CHART_OVERLAY_MAX is the next free bit
	 * (0x40), not a valid overlay.
	 */
	public static final int CHART_OVERLAY_ALL = ((1 << 6) - 1);
	public static final int CHART_OVERLAY_MAX = (1 << 6);

	/**
	 * 보조지표의 종류
	 */
	public static final int CHART_INDICATOR_NONE = 0;
	public static final int CHART_INDICATOR_TRADING_VOLUME = 1;
	public static final int CHART_INDICATOR_MACD = 2;
	public static final int CHART_INDICATOR_STOCHASTICS_SLOW = 3;
	public static final int CHART_INDICATOR_RSI = 4;
	public static final int CHART_INDICATOR_ESTRANGEMENT_RATIO = 5;
	public static final int CHART_INDICATOR_BASIS  = 6;
	public static final int CHART_INDICATOR_OPEN_INTEREST = 7;
	/**
	 * Count of indicator kinds, which is one past the last valid m_nIndicatorView value.
	 */
	public static final int CHART_INDICATOR_MAX = 8;

	/**
	 * 차트 주기(Tick, Sec, Minute, Hour, Day, Week, Month)
	 */
	public static final int PERIOD_TICK = 0;
	public static final int PERIOD_SEC = 6;
	public static final int PERIOD_MINUTE = 4;
	public static final int PERIOD_HOUR = 5;

	public static final int PERIOD_WEEK = 2;
	public static final int PERIOD_MONTH = 1;
	public static final int PERIOD_DAY = 3;

	/**
	 * 색상
	 */
	public Paint m_pPaint;
	public DashPathEffect m_pDashPath;
	public ChartColorInfo[] s_pChartColor;

	//보조지표별(이평선, 볼린저밴드, 엔벨롭,일목균형표, table1,2,3) 지표 그리기 선언 여부(중첩지표)
	public boolean m_bDrawOverlayMA;
	public boolean m_bDrawOverlayBollingerBand;
	public boolean m_bDrawOverlayEnvelope;
	public boolean m_bDrawOverlayIchmoku;
	public boolean m_bDrawOverlayPriceVolume;

	//중첩지표 설정
	public int m_nOverlayIndicator;
	/**
	 * Fixed at two entries, so at most two overlay settings can be stored here.
	 */
	public int[] m_nOverlayIndicatorSet = new int[2];
	public int m_nCntOverlayIndicator;

	public boolean m_bFOChart;

	//연결된 chartinfo
    public ChartData[] m_pChartData;

    //조회 데이터 수
    public int m_nCntDataTotal;
    public int m_nCntDataScrn;				//실제 필요 데이터
    public int m_nCntDataOverlayCur;
    public int m_nCntDataOverlaySet;
    public int m_nCntDataScroll;			//스크롤 진행 데이터 수
    public int m_nCntDataDraw;			//화면에 그림
    
    //zoom 관련
    public int m_nZoomSize;		//차트 줌 사이즈
	public float m_fLinePosX;		//십자선 X좌표
	public float m_fLinePosY;		//십자선 y좌표
	public boolean m_bCrossLine;	//십자선 표시 여부
	public float m_fBarWidth;
	public float m_fBarSpace;
	public float m_fTailWidth;
	public float m_fContentWidth;
	public float m_fContentOffset;

	//현재 차트 종류 확인 변수
	public int m_nPeriodKind;			//현재 차트 기간단위 구분 값
	public int m_nPeriodVal;			//현재 차트 기간값
	public int m_nGraphView;	//캔들 종류 (Candle, Line)
	public int m_nColorSet;	//차트 컬러 값(Basic, Gray)
	public boolean m_bIntPrice;			//가격 단위
	public int m_nPriceDecimalPlacesVal;	//소수점 자리수
	public String m_strPriceStrFormat;		//소수점 가격 포맷

	public int m_nIndicatorView;			//보조지표 종류
	public int m_nMaxTradingVolume;		//보조지표 거래량    Data중 화면에서 가장 큰 값
	public int m_nMinTradingVolume;		//보조지표 거래량 Data중 화면에서 가장 작은 값
	public float[] m_fMaxIndicatorVal;
	public float[] m_fMinIndicatorVal;
	public int m_nIndicatorHeight;

	public int m_nHighestPrice;				//기준지표 최고가격 Data중 화면에서 가장 큰 값
	public int m_nLowestPrice;				//기준지표 최저가격 Data중 화면에서 가장 작은 값
	public boolean m_bEnableCrossLine;			//십자선 사용 여부
	public boolean m_bScroll;
	public boolean m_bDrawEnabled;
	public int m_nSTAT;
	public boolean m_bEnableChangeTextSize;
	public int m_nCntActMA;
	
	public MTSChartScrollSizeView m_pScrollSizeView;
	public int[] m_nCurPriceInfo;	//현재가 표시관련 (Data값, color, y좌표)

	//Multi Touch 관련
	public int m_PreZoomLv = 0;
	public float m_PreXYDistance = 0;
	public PointF m_ptPrevTouch;
	public PointF m_ptTouch;
	public boolean m_bMultiTouched = false;
	public boolean m_bWaitLongPress;
	public int m_nPrevStartOffset;
	public int m_nCurStartOffset;
	public float m_xpOrg;
	public int m_nMaxMAPeriod;
	public boolean m_bDataReceived;
	public int m_nIndicatorTotalHeight;
	public int m_nIndicatorSize;	//중첩지표 그래프 그리기 위해 필요한 변수
	public int m_nHighestPriceVal;
	public int m_nLowestPriceVal;
	
	public float m_fVertUnit;	//차트기준선 그림 단위 크기
	public int m_nChartHeight;	//기준선 그릴 영역 전체 크기
	public int m_nChartStartPos;

	public int m_nGID;
	/**
	 * 차트 조회 값 설정
	 */
	public int m_nSend;
	public String m_strIOName;
	public String m_strParam;
	public String m_strSave;

	public int[] m_nMAPeriod;		//이동 평균선 기간 값 설정
	public int[] m_nEstrangementRatioPeriod;		//이격도 기간 값 설정
	
	//계산된 중첩지표 값 (MA, Bollinger band, Envelope참조)
	public float[][] m_fOverlayVal;

	public ProgressBar m_pProgressBar;

	public TTSNetDataController m_pDC;
	public MTSService m_pService;

	//Handler
	public Handler m_ChartMsgHandler;

	public MTSChartVolumePriceInfo m_pVolumePriceInfo;

	public int m_nTapTimeout;
	public int m_nLongPressTimeout;

	/**
	 * 옵션 변수
	 */
	public int m_nCntMA;
	public int m_nCntEstrangementRatio;
	public MTSChartLineConfig m_pLineConfig;
	public MTSChartConfig m_pConfig;

	public OnHeightChangedListener m_HeightChangedListener;

	public OnZoomListener m_ZoomListener;

    public int m_nInitViewHeight;
	public MTSChartLineConfig.MTSChartIndicatorColor m_pLineColors;
	public MTSChartLineConfig.MTSChartIndicatorLineWidth m_pLineWidth;
	public int m_nLastTickCount;

	public int m_nHighestClosingPrice;
	public int m_nLowestClosingPrice;


	public MTSChartView(Context context) {
		super(context);
		initWithContext(context);
	}
	
	public MTSChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWithContext(context);
	}

	public MTSChartView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initWithContext(context);
	}

	/**
	 * Draws strText with yp treated as the top of the text box rather than the baseline, and
	 * returns its measured width rounded to whole pixels. The width is measured before the align
	 * is set, so callers get the same length whatever nAlign is.
	 */
	private int ChartDrawTextAtPoint(Canvas canvas, Paint pPaint, float xp, float yp, String strText, int nAlign) {
		//텍스트 기준 좌표 셋팅 조정 해야함
		float txTextPos = xp;

		// Shifts the baseline down by one scaled line height so yp marks the top edge, with 13
		// when larger text is enabled and 12 otherwise.
		float tyTextPos = yp + DisplayScale.scaleFontLarge(m_bEnableChangeTextSize ? 13.0f : 12.0f);

		//캔버스 안에 폰트 길이 안에 들어온 데이터 값 추출 (반올림)
		int textLen = (int)(pPaint.measureText(strText) + 0.5f);

		//텍스트 위치 정렬 방법에 따라 액션 처리를 결정한다.
		if ((nAlign & _CHART_TEXT_ALIGN_CENTER) != 0) {
			//중앙 align 처리
			pPaint.setTextAlign(Paint.Align.CENTER);
		}
		else if ((nAlign & _CHART_TEXT_ALIGN_RIGHT) != 0) {
			//오른쪽 align 처리
			pPaint.setTextAlign(Paint.Align.RIGHT);
		}
		else {
			//왼쪽 align 처리 즉 초기 값(Default 값)
			pPaint.setTextAlign(Paint.Align.LEFT);
		}

		//텍스트 그리기
		canvas.drawText(strText, txTextPos, tyTextPos, pPaint);	
		return textLen;
	}
	
	//텍스트 사이즈 변환 적용
	 private void ConversionToTextSize() {
	    	// Overwrites the instance size fields that were seeded with unscaled defaults, so it
	    	// must run before any layout or drawing reads them. Calling it again after
	    	// m_bEnableChangeTextSize changes switches every size to the other set.
	    	if(m_bEnableChangeTextSize) {
				//chartview 내부
				_CHART_SIZE_CHART_TOP_BAR_HEIGHT = DisplayScale.scaleYPixel(13);
				_CHART_SIZE_CHART_BOTTOM_BAR_HEIGHT = DisplayScale.scaleYPixel(20);
				_CHART_SIZE_INDICATOR_TOP_BAR_HEIGHT = DisplayScale.scaleYPixel(20);
				_CHART_SIZE_CHART_CURRENT_PRICE_HEIGHT = DisplayScale.scaleYPixel(15);
				_CHART_SIZE_INDICATOR_BOTTOM_BAR_HEIGHT = DisplayScale.scaleYPixel(0);
				_CHART_SIZE_SEP_HEIGHT = DisplayScale.scaleYPixel(1);

				_CHART_SIZE_RIGHT_BAR_WIDTH = DisplayScale.scaleXPixel(74);

				// Bar space is scaled on the Y axis while bar width is scaled on the X axis.
				// Mixing axes changes their ratio on screens whose X and Y scales differ.
				_CHART_DEF_BAR_SPACE = DisplayScale.scaleYPixel(7);
				_CHART_DEF_BAR_WIDTH = DisplayScale.scaleXPixel(5);
			}
		else {
			_CHART_SIZE_CHART_TOP_BAR_HEIGHT = DisplayScale.scaleYPixel(12);
			_CHART_SIZE_CHART_BOTTOM_BAR_HEIGHT = DisplayScale.scaleYPixel(15);
			_CHART_SIZE_INDICATOR_TOP_BAR_HEIGHT = DisplayScale.scaleYPixel(12);
			_CHART_SIZE_CHART_CURRENT_PRICE_HEIGHT = DisplayScale.scaleYPixel(13);
			_CHART_SIZE_INDICATOR_BOTTOM_BAR_HEIGHT = DisplayScale.scaleYPixel(0);
			_CHART_SIZE_SEP_HEIGHT = DisplayScale.scaleYPixel(1);

			_CHART_SIZE_RIGHT_BAR_WIDTH = DisplayScale.scaleXPixel(70);

			_CHART_DEF_BAR_SPACE = DisplayScale.scaleYPixel(5);
			_CHART_DEF_BAR_WIDTH = DisplayScale.scaleXPixel(3);
		}
		// Tail width is scaled the same in both text modes, so only the other sizes depend on
		// m_bEnableChangeTextSize.
		_CHART_DEF_TAIL_WIDTH = DisplayScale.scaleXPixel(1);
	 }

}
